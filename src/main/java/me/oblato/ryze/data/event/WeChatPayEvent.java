package me.oblato.ryze.data.event;

/**
 * WeChat's answer to a payment request; errCode 0 is paid.
 */
public class WeChatPayEvent {
    public int errCode;

    public WeChatPayEvent(int errCode) {
        this.errCode = errCode;
    }
}
