package encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class ApplicationInfoEncoder implements ObjectEncoder<Object> {

  public static final ApplicationInfoEncoder INSTANCE = new ApplicationInfoEncoder();

  public static final FieldDescriptor PACKAGE_NAME =
      FieldDescriptor.of("packageName");
  public static final FieldDescriptor VERSION_NAME =
      FieldDescriptor.of("versionName");
  public static final FieldDescriptor APP_BUILD_VERSION =
      FieldDescriptor.of("appBuildVersion");
  public static final FieldDescriptor DEVICE_MANUFACTURER =
      FieldDescriptor.of("deviceManufacturer");

  @Override
  public final void encode(final Object encode, final ObjectEncoderContext encoderContext) throws IOException {
    encoderContext.add(ApplicationInfoEncoder.PACKAGE_NAME, ((AppInfo)encode).packageName);
    encoderContext.add(ApplicationInfoEncoder.VERSION_NAME, ((AppInfo)encode).versionName);
    encoderContext.add(ApplicationInfoEncoder.APP_BUILD_VERSION, ((AppInfo)encode).appBuildVersion);
    encoderContext.add(ApplicationInfoEncoder.DEVICE_MANUFACTURER, ((AppInfo)encode).deviceManufacturer);
  }
}
