package app.media.util;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import java.util.LinkedList;
import java.util.List;

/**
 * Helper class to detect specific devices that should be treated as
 * televisions.
 */
public class DeviceTvDetector {

  /**
   * Manufacturer entries checked by {@link #isFireTv(Context)}. Currently only
   * contains Amazon, matching all of its devices.
   */
  public static final List<ManufacturerEntry> manufacturers = new LinkedList<>();

  static {
    manufacturers.add(new ManufacturerEntry("Amazon"));
  }

  /**
   * An entry built with the one-argument constructor has a null device. matchAllDevices must stay
   * true for such entries, since equalsIgnoreCase(null) is always false.
   */
  public static class ManufacturerEntry {
    public final String manufacturer;
    public final String device;

    public boolean matchAllDevices;

    public ManufacturerEntry(String manufacturer) {
      this.manufacturer = manufacturer;
      this.device = null;
      this.matchAllDevices = true;
    }
  }

  /**
   * Entries are checked in list order and the first match ends the scan. Without a match the
   * method returns true at once. With one, the result also needs an Amazon manufacturer and either
   * TV mode or API 21 or higher.
   */
  public boolean isFireTv(Context context) {
    final int version = Build.VERSION.SDK_INT;

    // Devices that match no entry in the list are always reported as matching
    boolean matchesOverride = false;
    for (final ManufacturerEntry entry : manufacturers) {
      if (Build.MANUFACTURER.equalsIgnoreCase(entry.manufacturer)
          && (entry.matchAllDevices || Build.DEVICE.equalsIgnoreCase(entry.device))) {
        matchesOverride = true;
        break;
      }
    }

    if (!matchesOverride) return true;

    // Check to make sure it's both what we want to override and a TV
    return Build.MANUFACTURER.equalsIgnoreCase("Amazon") && (isTelevision(context)
        || Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
  }

  public boolean isTelevision(Context context) {
    final int version = Build.VERSION.SDK_INT;

    // Below API 21 this always reports false without asking the system service.
    if (version < Build.VERSION_CODES.LOLLIPOP) {
      return false;
    } else {
      UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
      // A missing UiModeManager counts as not a television.
      return uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }
  }
}
