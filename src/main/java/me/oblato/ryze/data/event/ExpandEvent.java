package me.oblato.ryze.data.event;

/**
 * Asks the list that shows the expand row to fold or unfold its hidden items.
 */
public class ExpandEvent {
}
