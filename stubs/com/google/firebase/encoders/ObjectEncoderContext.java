// Stand-in for firebase-encoders' ObjectEncoderContext, as far as the copied session encoders (encoders/*) use it.
package com.google.firebase.encoders;

import java.io.IOException;

public interface ObjectEncoderContext {
    ObjectEncoderContext add(FieldDescriptor field, Object obj) throws IOException;

    ObjectEncoderContext add(FieldDescriptor field, double value) throws IOException;
}
