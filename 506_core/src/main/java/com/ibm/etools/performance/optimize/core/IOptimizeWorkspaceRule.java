package com.ibm.etools.performance.optimize.core;

import com.ibm.etools.performance.optimize.core.internal.IOptimizationArtifact;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Optimize framework rule capable of generating Optimize analysis results. <br>
 * <br>
 * <b>IMPORTANT</b>: Implementations must provide a zero parameter
 * constructor.
 * <br>
 * A dynamic rule (see {@linkplain #isDynamic}) is executed repeatedly, waiting
 * {@linkplain #getDynamicReloadInterval()} milliseconds between runs, for as
 * long as it is running. If {@linkplain #isDynamic} is false then the rule is
 * executed once.
 */
public interface IOptimizeWorkspaceRule extends IOptimizationArtifact {
    /**
     * Gives access to the rule for any set up logic which is needed to be run
     * once before the rule runs.
     */
    public void init();

    /**
     * Executes this rule for the scope of the progress monitor. It is
     * recommended that this command is run within an Eclipse Job instance.
     * 
     * @param monitor
     *        of whichever work is being done by this rule. If running as a
     *        part of a larger Job it would be a sub monitor.
     */
    public void execute(IProgressMonitor monitor);

    /**
     * Flag to represent whether the rule is running.
     * 
     * @return true if the rule is running
     */
    public boolean isRunning();

    /**
     * Flag to represent whether the workspace involved in the analysis can
     * dynamically change making it necessary to update the rule continually. The
     * frequency of updates is configurable via the
     * {@link #getDynamicReloadInterval()} method.
     * 
     * @see AbstractOptimizeWorkspaceRule#executeRule(IProgressMonitor,
     *      IOptimizeWorkspaceResult)
     * 
     * @return true if the analysis of the workspace needs to be updated whenever
     *         the workspace changes, false otherwise.
     */
    public boolean isDynamic();

    /**
     * Gets the result node for this rule
     * 
     * @return the result that was produced by calling corresponding
     *         {@linkplain AbstractOptimizeWorkspaceRule#executeRule(IProgressMonitor, IOptimizeWorkspaceResult)}.
     */
    public IOptimizeWorkspaceResult getResult();

    /**
     * Returns the time in milliseconds between runs of this rule, if this rule
     * is a dynamic rule.
     * 
     * @see #isDynamic()
     * @return the dynamicReloadInterval
     */
    public long getDynamicReloadInterval();

    /**
     * Sets the time in milliseconds between runs of this rule, if this rule is
     * a dynamic rule.
     * 
     * @param interval
     *        in milliseconds to set between runs of the rule.
     */
    public void setDynamicReloadInterval(long interval);

    /**
     * Test for whether a dynamic rule can terminate once for a given execution
     * 
     * @see #isDynamic
     * @return true once dynamicTerminate is set for a given execution, false
     *         otherwise.
     */
    public boolean isDynamicTerminate();

    /**
     * Flag for a dynamic rule to terminate execution
     * 
     * @param terminate
     *        if a dynamic rule should terminate execution on completion, false
     *        if it should check for updates at {@link #getDynamicReloadInterval()} intervals.
     */
    public void setDynamicTerminate(boolean terminate);

    /**
     * Flag for determining whether this job is a long running, potentially
     * blocking job.
     * 
     * @return true if the rule is long running and false otherwise
     */
    public boolean isLongRunning();

    /**
     * Returns a description of the operation for long running jobs, so that it is
     * clear to the user what the job is doing.
     * 
     * @return The description of this job
     */
    public String getLongRunningDescription();

    /**
     * Returns a preference store for the given artifact
     * 
     * @return preference store for this artifact
     */
    public IOptimizeWorkspacePreferences getPreferences();

    /**
     * Returns the version of this artifact
     * 
     * @return the version of this artifact
     */
    public int getVersion();

    /**
     * Returns the number of ticks for this rule. This is added as a convenience
     * so that when dealing with a set of rules the corresponding number
     * of ticks for a rule can be passed down to it via
     * {@linkplain org.eclipse.core.runtime.SubMonitor#newChild(int)}.
     * 
     * @see IProgressMonitor#UNKNOWN
     * @return ticks for this rule or unknown for dynamic rules.
     */
    public int getTicks();
}
