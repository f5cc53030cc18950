package com.dorromex.imchat.ui.main.find.friendcircle;

public class Event {
}
