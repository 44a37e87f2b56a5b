package com.ibm.etools.performance.optimize.core;

/**
 * Convenience class for representing the results of an Optimize framework run.
 * <br/><br/>
 * Each return level will have the following ranges: <br/>
 * <code>PASSED, 0</code>  - The rule did not detect any issues in the scope which it operated
 * <code>LOW, 1-25</code> - Low priority
 * <code>AVERAGE, 26-75</code> - Average priority
 * <code>HIGH, 76-100</code> - High priority
 * <br/><br/>
 * Values of > <code>100</code> are clipped to <code>100</code>
 */
public class OptimizeResultPriority {
    private final int priority;
    private final String message;

    public OptimizeResultPriority(int priority) {
        this(priority, null);
    }

    /**
     * Constructor for a result priority which defines the priority level as well as
     * a message explaining the basis for the result.
     * @param priorityLevel
     * @param message
     */
    public OptimizeResultPriority(int priorityLevel, String message) {
        // Only the top is clipped, so 150 becomes 100; negatives are kept and match none of the
        // pass, low, average or high checks.
        if (priorityLevel > 100) {
            priority = 100;
        } else {
            priority = priorityLevel;
        }

        this.message = message;
    }

    /**
     * @return integer priority expected from the result of an analysis
     */
    public int getPriorityLevel() {
        return priority;
    }

    /**
     * @return true if level is equal <code>0</code>
     */
    public final boolean isPassPriority() {
        if (priority == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Extracts a priority of this result from the value set and returns true
     * if the value of it is within range/equal to the low priority case
     *
     * @return true if level is <code>> 0</code> and <code><= 25</code>
     *
     * @see #getPriorityLevel()
     */
    public final boolean isLowPriority() {
        if (priority > 0 && priority <= 25) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Extracts a priority of this result from the value set and returns true
     * if the value of it is within range/equal to the average priority case
     *
     * @return true if level is <code>> 25</code> and <code><= 75</code>
     *
     * @see #getPriorityLevel()
     */
    public final boolean isAveragePriority() {
        if (priority > 25 && priority <= 75) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Extracts a priority of this result from the value set and returns true
     * if the value of it is within range/equal to the high priority case
     *
     * @return true if level is <code>> 75</code> and <code><= 100</code>
     *
     * @see #getPriorityLevel()
     */
    public final boolean isHighPriority() {
        if (priority > 75 && priority <= 100) {
            return true;
        } else {
            return false;
        }
    }

	public String getMessage() {
		return this.message;
	}
}
