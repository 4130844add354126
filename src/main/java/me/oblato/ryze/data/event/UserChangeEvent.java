package me.oblato.ryze.data.event;

/**
 * The signed-in account changed.
 */
public class UserChangeEvent {
}
