// Stand-in for the push SDK's logger interface (no registry serves the SDK): the members the app calls.
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {
    void setTag(String tag);

    void log(String message, Throwable throwable);

    void log(String message);
}
