// Stand-in for firebase-encoders' ObjectEncoder, which the copied session encoders (encoders/*) implement.
package com.google.firebase.encoders;

import java.io.IOException;

public interface ObjectEncoder<T> {
    void encode(T obj, ObjectEncoderContext ctx) throws IOException;
}
