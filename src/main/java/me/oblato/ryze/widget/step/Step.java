package me.oblato.ryze.widget.step;

// One step of HorizontalStepView: its label and state (-1 not reached, 0 current, 1 done).
public class Step {
    private final CharSequence text;
    private int state;

    public Step(CharSequence text, int state) {
        this.text = text;
        this.state = state;
    }

    public CharSequence getText() {
        return text;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
