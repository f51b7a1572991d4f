/*
 * A frameless, non-cancellable dialog that shows a title and the coin amount as "+N". Its OK
 * button reports the amount to the listener. The dialog never dismisses itself, so the listener is
 * responsible for closing it.
 */
package com.vallavan.lib.minigame.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.pelnefen.game.base.util.MResource;
import com.vallavan.lib.leto.widget.ClickGuard;

/**
 * Shows the coins the user is about to receive; its button hands them over through the listener,
 * and the caller closes the dialog once they are credited.
 */
public class CustomCoinDialog extends Dialog {
    /**
     * From the OK button it is called with mul false and sc equal to the coin count given to the
     * constructor.
     */
    public interface GameEndCoinDialogListener {
        void onExit(boolean mul, int sc);
    }

    private final String _title;
    private final int _coinCount;
    private final GameEndCoinDialogListener _listener;

    public CustomCoinDialog(Context context, String title, int coinCount, GameEndCoinDialogListener listener) {
        super(context, MResource.getIdByName(context, "R.style.CGC_Dialog_NoFrame"));
        _title = title;
        _coinCount = coinCount;
        _listener = listener;
        // Back presses and outside taps can't close it, so the OK button and the listener are the
        // only way out.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context ctx = getContext();
        setContentView(MResource.getIdByName(ctx, "R.layout.leto_mgc_dialog_custom_coin"));
        ((TextView) findViewById(MResource.getIdByName(ctx, "R.id.title"))).setText(_title);
        ((TextView) findViewById(MResource.getIdByName(ctx, "R.id.coin"))).setText(String.format("+%d", _coinCount));
        findViewById(MResource.getIdByName(ctx, "R.id.ok")).setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                // mul is always false from this dialog; the listener receives the coin count
                // unchanged.
                _listener.onExit(false, _coinCount);
                return true;
            }
        });
    }
}
