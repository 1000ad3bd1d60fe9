/*
 * Maps a country code to a flag drawable id and falls back to a default flag when no drawable
 * matches. The static block runs once, when the class loads, and builds a map from country code to
 * display name from the locales the runtime reports.
 */
package app.flags;

import android.text.TextUtils;

import com.mirarex.vpn.base.R;

import java.util.HashMap;
import java.util.Locale;

import util.AppContext;

public abstract class CountryFlags {

  public static final HashMap countryNames;

  public static int getFlagResourceId(String countryCode) {
    try {
      if (!TextUtils.isEmpty(countryCode)) {
        // getIdentifier returns 0 when no drawable is named by the lower-cased code; the default
        // flag stands in for it.
        int id = AppContext.get().getResources().getIdentifier(countryCode.toLowerCase(Locale.ROOT), "drawable", AppContext.get().getPackageName());
        return id != 0 ? id : R.drawable.default_flag;
      }
      // A null or empty code skips the lookup and returns the default flag.
      return R.drawable.default_flag;
    } catch (Exception e) {
      e.printStackTrace();
      return R.drawable.default_flag;
    }
  }

  static {
    HashMap map = new HashMap<>();
    // Locales that share a country overwrite each other's entry, so only the last one seen is
    // kept; names come from getDisplayCountry in the default display locale.
    for (Locale locale : Locale.getAvailableLocales()) {
      String country = locale.getCountry();
      // Language-only locales have an empty country and are left out.
      if (country.length() != 0) {
        map.put(country, locale.getDisplayCountry());
      }
    }
    countryNames = map;
  }
}
