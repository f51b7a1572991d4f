/*
 * Checks RomUtils' device detection under Robolectric. Manufacturer and brand checks read Build
 * fields set through ShadowBuild, while the other checks read system properties overridden through
 * ShadowSystemProperties.
 */
package com.vallavan.lib.leto.utils.rom;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class RomUtilsTest {
    @Test
    public void buildFields() {
        ShadowBuild.setManufacturer("HUAWEI");
        assertTrue(RomUtils.isHuawei());
        // The manufacturer comparison is case-sensitive, so the lower-case spelling no longer
        // matches.
        ShadowBuild.setManufacturer("huawei");
        assertFalse(RomUtils.isHuawei());
        ShadowBuild.setManufacturer("OPPO");
        assertTrue(RomUtils.isOppo());
        assertFalse(RomUtils.isSamsung());
        // The brand field is checked separately from the manufacturer, which is still set from the
        // previous step.
        ShadowBuild.setBrand("Meizu");
        assertTrue(RomUtils.isMeizu());
    }

    @Test
    public void systemProperties() {
        // Both checks are false until their system properties are set.
        assertFalse(RomUtils.isMiui());
        assertFalse(RomUtils.isVivo());
        ShadowSystemProperties.override("ro.miui.ui.version.name", "V12");
        ShadowSystemProperties.override("ro.vivo.os.name", "Funtouch");
        assertTrue(RomUtils.isMiui());
        assertTrue(RomUtils.isVivo());
    }
}
