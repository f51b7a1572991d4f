/*
 * Collects package names into a process-wide set, where adding the same name twice keeps one
 * entry.
 */
package com.vallavan.lib.leto;

import java.util.HashSet;
import java.util.Set;

/**
 * Accounts of the mini-game platform; the host lists the app packages that may share them.
 */
public class MgcAccountManager {
    private static final Set<String> _packageNameWhite = new HashSet<>();

    public static void addPackageNameWhite(String packageName) {
        _packageNameWhite.add(packageName);
    }
}
