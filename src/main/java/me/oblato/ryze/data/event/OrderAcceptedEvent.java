package me.oblato.ryze.data.event;

/**
 * The chat connection was taken over by another sign-in: the main screen asks to sign in again.
 */
public class OrderAcceptedEvent {
}
