// Stand-in for the extension runtime's FREObject: an ActionScript value handed across. Asking for
// the wrong type throws, as the runtime does.
package com.adobe.fre;

public class FREObject {
    private final Object m_value;

    private FREObject(Object value) {
        m_value = value;
    }

    public static FREObject newObject(String value) {
        return new FREObject(value);
    }

    public static FREObject newObject(boolean value) {
        return new FREObject(value);
    }

    public String getAsString() {
        return as(String.class);
    }

    public boolean getAsBool() {
        return as(Boolean.class);
    }

    private <T> T as(Class<T> type) {
        if (!type.isInstance(m_value)) {
            throw new IllegalStateException("Type mismatch: " + m_value + " is not a " + type.getSimpleName());
        }
        return type.cast(m_value);
    }
}
