package com.obvitor.tt2sdk.service.parking;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.JsonReader;

import java.io.IOException;

/**
 * Moshi adapter that reads a JSON null into a primitive field as its default value (0, 0L, 0.0 or
 * false) instead of failing. Non-null values are read as usual. Writing is left to Moshi's own
 * adapters.
 */
public class NullPrimitiveAdapter {

    @FromJson
    public int intFromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            return 0;
        }
        return reader.nextInt();
    }

    @FromJson
    public long longFromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            return 0L;
        }
        return reader.nextLong();
    }

    @FromJson
    public double doubleFromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            return 0.0;
        }
        return reader.nextDouble();
    }

    @FromJson
    public boolean booleanFromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            return false;
        }
        return reader.nextBoolean();
    }
}
