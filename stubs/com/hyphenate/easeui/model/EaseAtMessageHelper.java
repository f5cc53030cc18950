/* Stand-in for EaseUI's @-mention helper: nothing records mentions here, so there is none to remove. */
package com.hyphenate.easeui.model;

public class EaseAtMessageHelper {
    private static final EaseAtMessageHelper instance = new EaseAtMessageHelper();

    public static EaseAtMessageHelper get() {
        return instance;
    }

    public synchronized void removeAtMeGroup(String groupId) {
    }
}
