/*
 * Stand-in for the maker's client library: the channel this build is published on, and the
 * device's locale.
 */
package cn.belrotor.client.info;

import java.util.Locale;

public class ChannelInfo {
    static final String CHANNEL = "notifications";

    public String getChannelName() {
        return CHANNEL;
    }

    public static String getLocale() {
        return Locale.getDefault().toString();
    }
}
