package me.oblato.ryze.widget.step;

// The steps of the quick-test purchase, as the presenter names them.
public class StepItem extends Step {
    public StepItem(String text, int state) {
        super(text, state);
    }
}
