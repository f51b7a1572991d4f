/*
 * Builds a frameless dialog from a layout resolved by name, showing a title, a message, an
 * optional icon, and cancel, OK and close buttons. With a listener, the buttons and the back key
 * report to it: OK sends BUTTON_POSITIVE, the rest send BUTTON_NEGATIVE. The buttons then leave
 * dismissal to the listener. Without a listener, each button just dismisses. The width is the
 * device width minus 27dp on each side.
 */
package com.pelnefen.game.cgc.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.DensityUtil;
import com.pelnefen.game.base.util.MResource;

@Keep
public class GeneralDialog extends Dialog {
    private TextView _msgLabel;
    private ImageView _iconView;
    private Button _cancelButton;
    private Button _okButton;

    /**
     * May be null; every click handler checks it before falling back to dismiss().
     */
    private DialogInterface.OnClickListener _listener;

    /**
     * Delegates with the cancel button hidden and no listener.
     */
    public GeneralDialog(@NonNull Context context, String title, String message, int icon) {
        this(context, title, message, icon, false);
    }

    /**
     * Delegates with no listener, so every button simply dismisses.
     */
    public GeneralDialog(@NonNull Context context, String title, String message, int icon, boolean showCancel) {
        this(context, title, message, icon, showCancel, null);
    }

    public GeneralDialog(@NonNull Context context, String title, String message, int icon, boolean showCancel, DialogInterface.OnClickListener listener) {
        // The style, layout and all view ids are resolved by name through MResource, and each view
        // found is used with no null check.
        super(context, MResource.getIdByName(context, "R.style.CGC_Dialog_NoFrame"));
        View contentView = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_cgc_general_dialog"), null);
        _listener = listener;

        TextView titleLabel = contentView.findViewById(MResource.getIdByName(context, "R.id.title"));
        _msgLabel = contentView.findViewById(MResource.getIdByName(context, "R.id.msg"));
        _iconView = contentView.findViewById(MResource.getIdByName(context, "R.id.icon"));
        _cancelButton = contentView.findViewById(MResource.getIdByName(context, "R.id.cancel"));
        _okButton = contentView.findViewById(MResource.getIdByName(context, "R.id.ok"));
        ImageView closeButton = contentView.findViewById(MResource.getIdByName(context, "R.id.close"));

        titleLabel.setText(title);
        _msgLabel.setText(message);
        // An icon id of 0 means no icon, so the view is removed from layout rather than left
        // blank.
        if (icon == 0) {
            _iconView.setVisibility(View.GONE);
        } else {
            _iconView.setImageResource(icon);
        }
        // The hidden cancel button still gets a listener below; the close button is never hidden.
        if (!showCancel) {
            _cancelButton.setVisibility(View.GONE);
        }

        _cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (_listener != null) {
                    _listener.onClick(GeneralDialog.this, DialogInterface.BUTTON_NEGATIVE);
                } else {
                    dismiss();
                }
            }
        });

        _okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (_listener != null) {
                    _listener.onClick(GeneralDialog.this, DialogInterface.BUTTON_POSITIVE);
                } else {
                    dismiss();
                }
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (_listener != null) {
                    _listener.onClick(GeneralDialog.this, DialogInterface.BUTTON_NEGATIVE);
                } else {
                    dismiss();
                }
            }
        });

        setContentView(contentView);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // E.g. on a 1080px-wide screen where 27dp converts to 81px, the width is 1080 - 81 * 2 =
        // 918px.
        int width = BaseAppUtil.getDeviceWidth(context) - DensityUtil.dip2px(context, 27.0F) * 2;
        params.width = width;
    }

    /**
     * Only the OK label can change after construction.
     */
    public void setOkButtonText(String okButtonText) {
        _okButton.setText(okButtonText);
    }

    @Override
    public void onBackPressed() {
        // The listener hears BUTTON_NEGATIVE first, and super.onBackPressed still runs afterwards.
        // So unlike the buttons, back also cancels the dialog when it is cancelable, even with a
        // listener set.
        if (_listener != null) {
            _listener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
        }
        super.onBackPressed();
    }
}
