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
    Build.VERSION.SDK_INT >= 31 || Build.VERSION.SDK_INT >= 30 && isCodenameAtLeast("S", Build.VERSION.CODENAME);


  @JvmStatic
  fun isSdkTiramisuOrLater() =
    Build.VERSION.SDK_INT >= 33 || Build.VERSION.SDK_INT >= 32 && isCodenameAtLeast("Tiramisu", Build.VERSION.CODENAME);

  init {
    if (Build.VERSION.SDK_INT >= 30) ExtensionVersions.getExtensionVersion(30)
    if (Build.VERSION.SDK_INT >= 30) ExtensionVersions.getExtensionVersion(31)
    if (Build.VERSION.SDK_INT >= 30) ExtensionVersions.getExtensionVersion(33)
    if (Build.VERSION.SDK_INT >= 30) ExtensionVersions.getExtensionVersion(1000000)
  }
}
