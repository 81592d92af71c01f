/*
 * Robolectric tests that check the generated R constants against the resources the app really
 * loads: the manifest's label, icon, theme and one meta-data integer, the names behind every
 * resource id, two themes' window flags, and reading attributes back through styleable indices.
 * Every test works through the one application context.
 */
package com.brivatro.adventure.world.run;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void appPackageLoads() throws Exception {
    PackageManager manager = context.getPackageManager();
    ApplicationInfo info = manager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
    assertEquals("Program", info.loadLabel(manager).toString());
    assertEquals(R.mipmap.app_icon, info.icon);
    assertEquals(R.style.UnityThemeSelector, info.theme);
    assertEquals(12451000, info.metaData.getInt("com.google.android.gms.version"));
  }

  @Test
  public void everyIdNamesItsOwnEntry() throws Exception {
    for (Class<?> type : R.class.getClasses()) {
      // Styleable fields are attribute arrays and index positions, not resource ids, so they
      // cannot be looked up by entry name.
      if (type == R.styleable.class) continue;
      for (Field field : type.getFields()) {
        // Resource names with dots appear with underscores in R, so "Theme.IAPTheme" must compare
        // equal to the field Theme_IAPTheme.
        assertEquals(field.getName(), context.getResources().getResourceEntryName(field.getInt(null)).replace('.', '_'));
      }
    }
  }

  @Test
  public void themesAreFullScreenOrTranslucent() {
    assertArrayEquals(new boolean[] {true, true}, windowFlags(R.style.UnityThemeSelector_Translucent));
    assertArrayEquals(new boolean[] {false, true}, windowFlags(R.style.Theme_IAPTheme));
  }

  /**
   * Returns {fullscreen, translucent}, with false for a flag the style leaves unset;
   * Theme_IAPTheme gives {false, true}.
   */
  private boolean[] windowFlags(int style) {
    TypedArray flags = context.obtainStyledAttributes(style, new int[] {android.R.attr.windowFullscreen, android.R.attr.windowIsTranslucent});
    return new boolean[] {flags.getBoolean(0, false), flags.getBoolean(1, false)};
  }

  @Test
  public void adViewAttributesReadBack() {
    AttributeSet set = Robolectric.buildAttributeSet().addAttribute(R.attr.adSize, "BANNER").addAttribute(R.attr.adUnitId, "unit").build();
    TypedArray ads = context.obtainStyledAttributes(set, R.styleable.AdsAttrs);
    assertEquals("BANNER", ads.getString(R.styleable.AdsAttrs_adSize));
    assertEquals("unit", ads.getString(R.styleable.AdsAttrs_adUnitId));
    // The attribute set gives no adSizes value, so its slot reads back as null.
    assertNull(ads.getString(R.styleable.AdsAttrs_adSizes));
  }
}
