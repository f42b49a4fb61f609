package encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class EventEncoder implements ObjectEncoder<Object> {

  public static final EventEncoder INSTANCE = new EventEncoder();

  public static final FieldDescriptor EVENT_TYPE =
      FieldDescriptor.of("eventType");
  public static final FieldDescriptor SESSION_DATA =
      FieldDescriptor.of("sessionData");
  public static final FieldDescriptor APPLICATION_INFO =
      FieldDescriptor.of("applicationInfo");

  @Override
  public final void encode(final Object encode, final ObjectEncoderContext encoderContext) throws IOException {
    encoderContext.add(EventEncoder.EVENT_TYPE, ((Event)encode).eventType);
    encoderContext.add(EventEncoder.SESSION_DATA, ((Event)encode).sessionData);
    encoderContext.add(EventEncoder.APPLICATION_INFO, ((Event)encode).applicationInfo);
  }
}
