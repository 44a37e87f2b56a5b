package com.ibm.etools.performance.optimize.core;

import java.util.EventListener;

/**
 * Listener to the run of dynamic rules.
 */
public interface DynamicRuleListener extends EventListener {
    /**
     * Notification that a dynamic rule is in the middle of being run
     */
    public void running();

    /**
     * Notification that a run of the dynamic rule has finished, with the
     * result produced by that run.
     * 
     * @param result
     *        created as part of the rule run
     */
    public void done(IOptimizeWorkspaceResult result);
}
