/* Stand-in for the Hyphenate SDK: the settings a new group is created with. */
package com.hyphenate.chat;

public class EMGroupOptions {
    public int maxUsers = 200;
    public EMGroupManager.EMGroupStyle style;
}
