package encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class SettingsEncoder implements ObjectEncoder<Object> {

  public static final SettingsEncoder INSTANCE = new SettingsEncoder();

  public static final FieldDescriptor PERFORMANCE =
      FieldDescriptor.of("performance");
  public static final FieldDescriptor CRASHLYTICS =
      FieldDescriptor.of("crashlytics");
  public static final FieldDescriptor SESSION_SAMPLING_RATE =
      FieldDescriptor.of("sessionSamplingRate");

  @Override
  public final void encode(final Object encode, final ObjectEncoderContext encoderContext) throws IOException {
    encoderContext.add(SettingsEncoder.PERFORMANCE, ((Settings2)encode).performance);
    encoderContext.add(SettingsEncoder.CRASHLYTICS, ((Settings2)encode).crashlytics);
    encoderContext.add(SettingsEncoder.SESSION_SAMPLING_RATE, ((Settings2)encode).sessionSamplingRate);
  }
}
