// Stand-in for the analytics tracker's event (an analytics service, not rebuilt): nothing is
// recorded or sent.
package com.sdk;

import java.util.Date;

public class EventBuilder {
    public static EventBuilder create() {
        return new EventBuilder();
    }

    public void setStatus(Status status) {
    }

    public void setDate(Date date) {
    }

    public enum Status {
        UNKNOWN
    }
}
