/*
 * Supplies the ILetoContainer that a caller should work with.
 */
package com.vallavan.lib.leto.interfaces;

public interface ILetoContainerProvider {
    ILetoContainer getLetoContainer();
}
