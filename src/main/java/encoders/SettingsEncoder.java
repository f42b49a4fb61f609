package encoders;

import java.io.IOException;

public final class SettingsEncoder implements f9.d_2 {

  public static final SettingsEncoder INSTANCE = new SettingsEncoder();

  public static final f9.c_2 PERFORMANCE =
      f9.c_2.a("performance");
  public static final f9.c_2 CRASHLYTICS =
      f9.c_2.a("crashlytics");
  public static final f9.c_2 SESSION_SAMPLING_RATE =
      f9.c_2.a("sessionSamplingRate");

  @Override
  public final void a(final Object source, final Object target) throws IOException {
    final Object encode = source;
    final f9.e encoderContext = (f9.e)target;
    encoderContext.e(SettingsEncoder.PERFORMANCE, ((Settings2)encode).performance);
    encoderContext.e(SettingsEncoder.CRASHLYTICS, ((Settings2)encode).crashlytics);
    encoderContext.a(SettingsEncoder.SESSION_SAMPLING_RATE, ((Settings2)encode).sessionSamplingRate);
  }
}
