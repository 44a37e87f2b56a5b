package com.ibm.etools.performance.optimize.core;

import java.util.EventListener;

/**
 * Interface for RuleCompleteEvent listeners.
 */
public interface RuleCompleteListener extends EventListener
{
    /**
     * Invoked when a rule has been completed. The implementation should there process any results or
     * perform some action based upon the results.
     * 
     * @param result The result of a rule optimization.
     */
    public void ruleComplete(IOptimizeWorkspaceResult result);
    
    /**
     * The ruleId that triggers the event.
     * 
     * @return the id of the rule this listener is interested in
     */
    public String getRuleId();
}
