package sdk.compat

import android.os.Build
import android.os.ext.SdkExtensions
import java.util.Locale

object BuildVersions {
  @JvmStatic
  fun isCodenameAtLeast(targetCodename: String, curCodename: String): Boolean {
    return if ("REL" == curCodename) false else curCodename.uppercase(Locale.ROOT)
      .compareTo(targetCodename.uppercase(Locale.ROOT)) >= 0
  }

  object ExtensionVersions {
    fun getExtensionVersion(extension: Int): Int {
      return SdkExtensions.getExtensionVersion(extension)
    }
  }

  @JvmStatic
  fun isSdkSOrLater() =
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && isCodenameAtLeast("S", Build.VERSION.CODENAME);


  @JvmStatic
  fun isSdkTiramisuOrLater() =
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2 && isCodenameAtLeast("Tiramisu", Build.VERSION.CODENAME);

  init {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) ExtensionVersions.getExtensionVersion(Build.VERSION_CODES.R)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) ExtensionVersions.getExtensionVersion(Build.VERSION_CODES.S)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) ExtensionVersions.getExtensionVersion(Build.VERSION_CODES.TIRAMISU)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) ExtensionVersions.getExtensionVersion(SdkExtensions.AD_SERVICES)
  }
}
