package com.ibm.etools.performance.optimize.core;

import com.ibm.etools.performance.optimize.core.internal.AbstractOptimizationArtifact;
import com.ibm.etools.performance.optimize.core.internal.Activator;
import com.ibm.etools.performance.optimize.core.internal.OptimizeWorkspacePreferences;
import com.ibm.etools.performance.optimize.core.internal.OptimizeWorkspaceResult;
import com.ibm.etools.performance.optimize.core.internal.ResultPersistence;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.ISafeRunnable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.SafeRunner;
import org.osgi.service.prefs.BackingStoreException;

/**
 * Base class for providers of analysis objects that generate Optimize
 * analysis results. <br>
 * <b>IMPORTANT</b>: Clients that extend this class must provide a zero parameter
 * constructor.
 * 
 * @see IOptimizeWorkspaceRule
 */
public abstract class AbstractOptimizeWorkspaceRule extends AbstractOptimizationArtifact
                                                    implements IOptimizeWorkspaceRule {

    /**
     * Constructs an artifact instance
     */
    protected AbstractOptimizeWorkspaceRule() {
        // The null id, name and description are filled in later; the version starts at 1 until
        // setVersion replaces it.
        super(null, null, null, 1); //defaults version to 1
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.etools.performance.optimize.core.internal.IOptimizationArtifact#toString()
     */
    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder(super.toString());
        buffer.append(", dynamic=");
        buffer.append(dynamic);
        buffer.append(", longRunning=");
        buffer.append(longRunning);
        return buffer.toString();
    }

    /**
     * Flushes the preferences of this rule, if any were created, and saves the
     * current result, if there is one.
     * 
     * @see org.osgi.service.prefs.Preferences#flush()
     */
    @Override
    public final void flush() {
        // Preferences exist only once getPreferences has been called, so a rule that never read
        // them has nothing to flush.
        if (this.prefs != null) {
            try {
                this.prefs.flush();
            } catch (BackingStoreException backingStoreEx)
            {
                // A failed flush is logged, not thrown, so the result below is still saved.
                Activator.log(backingStoreEx, IStatus.ERROR);
            }
        }

        if (result != null) {
            ResultPersistence.save(result);
        }
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.etools.performance.optimize.core.IOptimizeWorkspaceRule#init()
     */
    @Override
    public void init() {
        //does nothing
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.etools.performance.optimize.core.IOptimizeWorkspaceRule#execute(org.eclipse.core.runtime.IProgressMonitor)
     */
    @Override
    public void execute(IProgressMonitor monitor) {
        if (monitor == null) {
            monitor = new NullProgressMonitor();
        }

        // A dynamic rule skips the running guard because the dynamic launcher sets running to true
        // before calling execute, so checking it here would stop every run.
        if (dynamic) {
            run(monitor);
        } else {
            // A static rule already in progress makes a second call return at once without
            // touching the current result.
            if (!running) {
                running = true;

                run(monitor);

                // This line is only reached when run returns normally, which SafeRunner ensures by
                // catching what the rule throws.
                running = false;
            }
        }
    }

    /**
     * Runs the rule execution code
     * 
     * @param monitor
     *        the monitor for tracking progress
     */
    private final void run(final IProgressMonitor monitor) {
        //create a new root node
        result = OptimizeWorkspaceResult.createNewRoot();
        //set the parent rule for this result
        ((OptimizeWorkspaceResult) result).setRule(this);
        ((OptimizeWorkspaceResult) result).setName(this.getName());

        // The timestamp marks the start of the run, not its end, and is kept even when executeRule
        // fails.
        result.setLastRun(System.currentTimeMillis());

        SafeRunner.run(new ISafeRunnable() {
            @Override
            public void run() throws Exception {
                //executes the rule
                executeRule(monitor, result);

                //after the rule finishes executing, ask the rule author for the final result priority
                OptimizeResultPriority priority = getResultPriority();
                // A rule that returns no priority is recorded as passed, level 0.
                if (priority == null) {
                    priority = new OptimizeResultPriority(0);
                }
                result.setPriority(priority);
            }

            @Override
            public void handleException(Throwable exception) {
                // Cancellation is the normal way to stop a rule and is not logged as an error.
                if (!(exception instanceof OperationCanceledException)) {
                    Activator.log(exception, IStatus.ERROR);
                }
            }
        });
        
        // Saved even after a failure or cancellation, so a partial result with its last-run time
        // and no new priority is persisted.
        ResultPersistence.save(result);
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.etools.performance.optimize.core.IOptimizeWorkspaceRule#getResult()
     */
    @Override
    public final IOptimizeWorkspaceResult getResult() {
        return result;
    }

    /**
     * Executes the logic for this rule.
     * 
     * @param monitor
     *        for workspace validation progress
     * @param result
     *        into which any data produced by the rule execution will be set
     * @throws Exception
     */
    public abstract void executeRule(IProgressMonitor monitor, IOptimizeWorkspaceResult result) throws Exception;

    /**
     * Gets the result priority to set on the result node
     * 
     * @return the result priority
     */
    public abstract OptimizeResultPriority getResultPriority();

    /**
     * Sets the result node for this artifact
     * 
     * @param result
     *        the result to set
     */
    public final void setResult(IOptimizeWorkspaceResult result) {
        this.result = result;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.etools.performance.optimize.core.IOptimizeWorkspaceRule#isRunning()
     */
    @Override
    public boolean isRunning() {
        return this.running;
    }

    /**
     * Flag to set when rule begins running and false when rule completes running
     * 
     * @param running
     *        the running to set
     */
    public void setRunning(boolean running) {
        this.running = running;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.etools.performance.optimize.core.IOptimizeWorkspaceRule#isDynamic()
     */
    @Override
    public boolean isDynamic() {
        return this.dynamic;
    }

    /**
     * Sets whether the work of the rule changes based on conditions of the
     * workspace.
     * 
     * @param dynamic
     *        true if the rule is dynamic and false otherwise.
     */
    public void setDynamic(boolean dynamic) {
        this.dynamic = dynamic;

    }

    /*
     * (non-Javadoc)
     * @see com.ibm.etools.performance.optimize.core.IOptimizeWorkspaceRule#getDynamicReloadInterval()
     */
    @Override
    public long getDynamicReloadInterval() {
        return this.dynamicReloadInterval;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.etools.performance.optimize.core.IOptimizeWorkspaceRule#setDynamicReloadInterval(long)
     */
    @Override
    public void setDynamicReloadInterval(long interval) {
        this.dynamicReloadInterval = interval;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.etools.performance.optimize.core.IOptimizeWorkspaceRule#isDynamicTerminate()
     */
    @Override
    public boolean isDynamicTerminate() {
        return dynamicTerminate;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.etools.performance.optimize.core.IOptimizeWorkspaceRule#setDynamicTerminate(boolean)
     */
    @Override
    public void setDynamicTerminate(boolean terminate) {
        this.dynamicTerminate = terminate;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.etools.performance.optimize.core.IOptimizeWorkspaceRule#isLongRunning()
     */
    @Override
    public boolean isLongRunning() {
        return longRunning;
    }

    /**
     * Set the long running flag
     * 
     * @param isLongRunning
     *        the long running flag
     */
    public void setLongRunning(boolean isLongRunning) {
        this.longRunning = isLongRunning;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.etools.performance.optimize.core.IOptimizeWorkspaceRule#getLongRunningDescription()
     */
    @Override
    public String getLongRunningDescription() {
        return longRunningDescription;
    }

    /**
     * Set a description for the long running operation
     * 
     * @param description
     *        the description for the long running operation
     */
    public void setLongRunningDescription(String description) {
        this.longRunningDescription = description;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.etools.performance.optimize.core.IOptimizeWorkspaceRule#getPreferences()
     */
    @Override
    public IOptimizeWorkspacePreferences getPreferences() {
        if (this.prefs == null) {
            this.prefs = new OptimizeWorkspacePreferences(this.getId());
        }
        return this.prefs;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.etools.performance.optimize.core.IOptimizeWorkspaceRule#getVersion()
     */
    @Override
    public int getVersion() {
        return this.version;
    }

    /**
     * Sets the version from its string form; an unparsable value resets the
     * version to 1 and null leaves it unchanged.
     * 
     * @param version
     *        the version to set
     */
    public void setVersion(String version) {
        if (version != null) {
            try {
                this.version = Integer.valueOf(version);
            } catch (NumberFormatException numFormatEx)
            {
                this.version = 1;
            }
        }
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.etools.performance.optimize.core.IOptimizeWorkspaceRule#getTicks()
     */
    @Override
    public int getTicks() {
        // Static rules always report 10 ticks; dynamic ones report UNKNOWN since their number of
        // runs is open-ended.
        int ticks = IProgressMonitor.UNKNOWN;

        if (!isDynamic()) {
            ticks = 10;
        }

        return ticks;
    }

    /**
     * Package-visible and replaced on every run, so a caller holding an older result keeps the old
     * tree.
     */
    IOptimizeWorkspaceResult result = null;
    private boolean running = false;
    private boolean dynamic = false;
    /**
     * Milliseconds between dynamic runs; 5000 waits about five seconds.
     */
    private long dynamicReloadInterval = 5000;
    private boolean dynamicTerminate = false;
    private boolean longRunning = false;
    private int version = 1;
    private String longRunningDescription = null;
    private OptimizeWorkspacePreferences prefs = null;
}
