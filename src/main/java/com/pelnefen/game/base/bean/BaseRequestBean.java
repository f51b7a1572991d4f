package com.pelnefen.game.base.bean;

/**
 * Base of the request beans that Gson sends to the servers.
 */
public class BaseRequestBean {
}
