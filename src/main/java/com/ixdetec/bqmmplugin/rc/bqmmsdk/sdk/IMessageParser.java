package com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk;

import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.Emoji;

import java.util.List;

/** Splits a message text into plain strings and the Emoji objects its codes stand for. */
public interface IMessageParser {
    List<Object> parse(String text, List<Emoji> emojis);
}
