package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Umeng push SDK (com.umeng.message): a message from the push service, with the
 * key-value extras its sender set (this project's own small replacement; the real library is not
 * served by any registry).
 */
public class UMessage {

    public Map<String, String> extra = new HashMap<>();
}
