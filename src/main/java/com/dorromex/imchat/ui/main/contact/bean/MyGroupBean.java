package com.dorromex.imchat.ui.main.contact.bean;

import com.dorromex.imchat.ui.main.message.social.GroupBean;

/**
 * 我的群聊: the same row as a common group
 */
public class MyGroupBean extends GroupBean {
}
