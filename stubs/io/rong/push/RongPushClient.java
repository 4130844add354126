// Stand-in for RongCloud Push's RongPushClient: the conversation types a push names.
package io.rong.push;

public class RongPushClient {
    public enum ConversationType { PRIVATE, CUSTOMER_SERVICE, SYSTEM }
}
