// Stand-in for the mini-game engine's runtime framework: it only lets a game page reach the
// JS bridge of Page (window.LetoNative). LetoJSBridge.invoke(event, params, callback) calls an
// API, LetoJSBridge.on(event, handler) receives events the app sends to the game.
window.LetoJSBridge = {
    _callbacks: {}, _handlers: {}, _nextId: 1,
    invoke: function (event, params, callback) {
        var id = callback ? String(this._nextId++) : "";
        if (callback) this._callbacks[id] = callback;
        var result = LetoNative.invoke(event, JSON.stringify(params || {}), id);
        return result ? JSON.parse(result) : result;
    },
    invokeCallbackHandler: function (id, result) {
        var callback = this._callbacks[id];
        delete this._callbacks[id];
        if (callback) callback(JSON.parse(result));
    },
    on: function (event, handler) {
        this._handlers[event] = handler;
    },
    subscribeHandler: function (event, params) {
        var handler = this._handlers[event];
        if (handler) handler(JSON.parse(params));
    }
};
