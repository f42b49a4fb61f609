package encoders;

import java.io.IOException;

public final class ApplicationInfoEncoder implements f9.d_2 {

  public static final ApplicationInfoEncoder INSTANCE = new ApplicationInfoEncoder();

  public static final f9.c_2 PACKAGE_NAME =
      f9.c_2.a("packageName");
  public static final f9.c_2 VERSION_NAME =
      f9.c_2.a("versionName");
  public static final f9.c_2 APP_BUILD_VERSION =
      f9.c_2.a("appBuildVersion");
  public static final f9.c_2 DEVICE_MANUFACTURER =
      f9.c_2.a("deviceManufacturer");

  @Override
  public final void a(final Object source, final Object target) throws IOException {
    final Object encode = source;
    final f9.e encoderContext = (f9.e)target;
    encoderContext.e(ApplicationInfoEncoder.PACKAGE_NAME, ((AppInfo)encode).packageName);
    encoderContext.e(ApplicationInfoEncoder.VERSION_NAME, ((AppInfo)encode).versionName);
    encoderContext.e(ApplicationInfoEncoder.APP_BUILD_VERSION, ((AppInfo)encode).appBuildVersion);
    encoderContext.e(ApplicationInfoEncoder.DEVICE_MANUFACTURER, ((AppInfo)encode).deviceManufacturer);
  }
}
