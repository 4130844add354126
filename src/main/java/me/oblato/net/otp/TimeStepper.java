package me.oblato.net.otp;

/**
 * Provides counter output for a given time according to a specified time step.
 */
public class TimeStepper {

    private final long timeStep;
    private final long epoch;

    /**
     * Creates a timer with the given step size and epoch.
     */
    public TimeStepper(long timeStep, long epoch) {
        if (timeStep < 1) {
            throw new IllegalArgumentException("Time step must be positive: " + timeStep);
        }
        checkNotNegative(epoch);
        this.timeStep = timeStep;
        this.epoch = epoch;
    }

    private static void checkNotNegative(long value) {
        if (value < 0) {
            throw new IllegalArgumentException("Negative time: " + value);
        }
    }

    /**
     * Get the counter value for a point in time.
     *
     * @param secondsSinceEpoch the point in time
     * @return the counter value for that time
     */
    public long counterAt(long secondsSinceEpoch) {
        checkNotNegative(secondsSinceEpoch);
        long delta = secondsSinceEpoch - epoch;
        return delta >= 0
                ? delta / timeStep
                : ((delta + 1) / timeStep) - 1; // careful, it's easy to get fooled by integer division
    }
}
