package me.oblato.ryze.data.event;

/**
 * Asks the main screen to show the quick-test tab.
 */
public class GotoQuickEvent {
}
