package encoders;

import java.io.IOException;

public final class EventEncoder implements f9.d_2 {

  public static final EventEncoder INSTANCE = new EventEncoder();

  public static final f9.c_2 EVENT_TYPE =
      f9.c_2.a("eventType");
  public static final f9.c_2 SESSION_DATA =
      f9.c_2.a("sessionData");
  public static final f9.c_2 APPLICATION_INFO =
      f9.c_2.a("applicationInfo");

  @Override
  public final void a(final Object source, final Object target) throws IOException {
    final Object encode = source;
    final f9.e encoderContext = (f9.e)target;
    encoderContext.e(EventEncoder.EVENT_TYPE, ((Event)encode).eventType);
    encoderContext.e(EventEncoder.SESSION_DATA, ((Event)encode).sessionData);
    encoderContext.e(EventEncoder.APPLICATION_INFO, ((Event)encode).applicationInfo);
  }
}
