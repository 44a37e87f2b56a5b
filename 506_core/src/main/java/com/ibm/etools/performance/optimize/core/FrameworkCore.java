package com.ibm.etools.performance.optimize.core;

import com.ibm.etools.performance.optimize.core.internal.Activator;
import com.ibm.etools.performance.optimize.core.internal.ExtPointUtils;

/**
 * Provides access to workspace optimization rules.
 */
public final class FrameworkCore {
    /**
     * Returns an Optimize workspace rule for the specified rule ID
     * @param ruleID ID of the rule
     * @return workspace rule or null if a rule could not be found
     */
    public static final IOptimizeWorkspaceRule getRule(String ruleID) {
        // Stays null when lookup fails; the failure is logged rather than passed on, so callers
        // must check for null.
        IOptimizeWorkspaceRule rule = null;

        try {
            rule = ExtPointUtils.getRule(ruleID);
        } catch (OptimizeWorkspaceException ex) {
            Activator.getInstance().getLog().log(ex.getStatus());
        }

        return rule;
    }
}
