package com.ibm.etools.performance.optimize.core;

import com.ibm.etools.performance.optimize.core.internal.Activator;
import com.ibm.etools.performance.optimize.core.internal.Messages;
import com.ibm.etools.performance.optimize.core.internal.Trace;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.core.runtime.jobs.IJobChangeListener;
import org.eclipse.core.runtime.jobs.Job;

/**
 * Provides static methods to run jobs for rule execution
 */
public class RuleLauncher {
    /**
     * The family for which we scope the search for jobs.
     */
    @SuppressWarnings("nls")
    public static final Object OPTIMIZE_JOB_FAMILY = new Object();

    /**
     * The property prefix
     */
    @SuppressWarnings("nls")
    private static final String PROPERTY_PREFIX = "com.ibm.etools.performance.optimize.core.launcher";

    /**
     * The property for the rule that is currently running
     */
    @SuppressWarnings("nls")
    public static final QualifiedName RUNNING_RULE_PROPERTY = new QualifiedName(PROPERTY_PREFIX, "running");

    /**
     * The property for the last rule that was run
     */
    @SuppressWarnings("nls")
    public static final QualifiedName LAST_RULE_PROPERTY = new QualifiedName(PROPERTY_PREFIX, "last");

    /**
     * The property for rules that are currently scheduled or running
     */
    @SuppressWarnings("nls")
    public static final QualifiedName ALL_RULES_PROPERTY = new QualifiedName(PROPERTY_PREFIX, "rules");

    /**
     * Launches a job to execute Optimize framework rules. Static rules are
     * executed in the job; dynamic rules are launched in their own jobs.
     * 
     * @param rulesToRun
     *        collection of rule instances to run
     * @param listener
     *        listener added to the job (can be null)
     * @param monitor
     *        to track how much work has been completed (can be null)
     */
    public static final void launchRules(final Collection<IOptimizeWorkspaceRule> rulesToRun,
                                         IJobChangeListener listener,
                                         final IProgressMonitor monitor) {
        if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
            Activator.getTrace().traceEntry("/debug", rulesToRun); //$NON-NLS-1$
        }

        final Job runRulesJob = new Job(Messages.RunRuleJobLabel) {
            @Override
            public boolean belongsTo(Object family) {
                // All launcher jobs share this family so they can be found or cancelled together
                // through the job manager.
                return (family.equals(OPTIMIZE_JOB_FAMILY));
            }

            protected IStatus run(IProgressMonitor jobMonitor) {
                if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
                    Activator.getTrace().traceEntry("/debug"); //$NON-NLS-1$
                }

                IStatus result = Status.OK_STATUS;

                //Job property used for updating view and notifying of all run rules
                setProperty(ALL_RULES_PROPERTY, rulesToRun);

                //count up ticks
                Iterator<IOptimizeWorkspaceRule> rulesToRunIterator = rulesToRun.iterator();
                // Every rule is initialized here before any runs, so init happens once per launch
                // even for rules that are never reached after a cancel.
                int totalTicksForRules = 0;
                while (rulesToRunIterator.hasNext()) {
                    IOptimizeWorkspaceRule rule = rulesToRunIterator.next();
                    rule.init();
                    // Dynamic rules add IProgressMonitor.UNKNOWN, a negative value, to this sum;
                    // for example two static rules and one dynamic give 10 + 10 + UNKNOWN.
                    totalTicksForRules += rule.getTicks();
                }
                // Progress goes to the caller's monitor, not the job's; a null caller monitor
                // gives a SubMonitor that reports nowhere.
                SubMonitor subMonitor = SubMonitor.convert(monitor, Messages.RunRuleJobLabel, totalTicksForRules);

                try {
                    rulesToRunIterator = rulesToRun.iterator();

                    int ticksRemaining = totalTicksForRules;
                    // Cancelling stops before the next rule starts; the current rule has to watch
                    // its own child monitor.
                    while (rulesToRunIterator.hasNext() && !subMonitor.isCanceled()) {
                        IOptimizeWorkspaceRule rule = rulesToRunIterator.next();

                        //Job property used for updating view and notifying of running rule
                        setProperty(RUNNING_RULE_PROPERTY, rule);

                        subMonitor.subTask(rule.getName());

                        int ruleTicks = rule.getTicks();

                        ticksRemaining = ticksRemaining - ruleTicks;

                        if (rule.isDynamic()) {
                            if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
                                Activator.getTrace().trace("/debug", "Executing the dynamic rule: " + rule.toString()); //$NON-NLS-1$
                            }

                            // A dynamic rule only gets a separate job scheduled here, so this loop
                            // moves on without waiting for it.
                            launchDynamicRule(rule, null, null, subMonitor.newChild(ruleTicks));
                        } else {
                            if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
                                Activator.getTrace()
                                         .trace("/debug", "Beginning execution of the static rule: " + rule.toString()); //$NON-NLS-1$
                            }

                            rule.execute(subMonitor.newChild(ruleTicks));

                            if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
                                Activator.getTrace()
                                         .trace("/debug", "Completed execution of the static rule: " + rule.toString()); //$NON-NLS-1$
                            }
                        }

                        // Rescaling with the running remainder keeps the bar consistent even if a
                        // rule used fewer ticks than it was given.
                        subMonitor = subMonitor.setWorkRemaining(ticksRemaining);

                        //Clear the running job from the property store and add it to the last job store
                        setProperty(RUNNING_RULE_PROPERTY, null);
                        setProperty(LAST_RULE_PROPERTY, rule);
                    }
                } finally {
                    //finished running the job
                    if (monitor != null) {
                        monitor.done();
                    }

                    jobMonitor.done();
                }

                if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
                    Activator.getTrace().traceExit("/debug", result); //$NON-NLS-1$
                }

                return result;
            }
        };

        // A background system job, hidden from the user's progress dialogs.
        runRulesJob.setUser(false); //the job is not a user job
        runRulesJob.setSystem(true);
        runRulesJob.setPriority(Job.LONG);

        if (listener != null) {
            runRulesJob.addJobChangeListener(listener);
        }

        runRulesJob.schedule();

        if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
            Activator.getTrace().traceExit("/debug"); //$NON-NLS-1$
        }
    }

    /**
     * Launches a dynamic rule, this will only run one rule.
     * 
     * @param runnableRule
     *        is the rule that will be run
     * @param jobListener
     *        is a listener that will manage the job
     * @param ruleListener
     *        is a listener that will receive feedback about the rule
     * @param monitor
     *        tracker for the progress of the rule (can be null)
     */
    public static final void launchDynamicRule(final IOptimizeWorkspaceRule runnableRule,
                                               IJobChangeListener jobListener,
                                               final DynamicRuleListener ruleListener,
                                               final IProgressMonitor monitor) {
        if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
            Activator.getTrace().traceEntry("/debug", runnableRule); //$NON-NLS-1$
        }

        final Job runRuleJob = new Job(Messages.RunRuleJobLabel) {
            @Override
            public boolean belongsTo(Object family) {
                return (family.equals(OPTIMIZE_JOB_FAMILY));
            }

            protected IStatus run(IProgressMonitor jobRuleMonitor) {
                if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
                    Activator.getTrace().traceEntry("/debug"); //$NON-NLS-1$
                }

                IStatus result = Status.OK_STATUS;

                Collection<IOptimizeWorkspaceRule> allRules = new LinkedList<IOptimizeWorkspaceRule>();
                allRules.add(runnableRule);

                //Job property used for updating view and notifying of all run rules
                setProperty(ALL_RULES_PROPERTY, allRules);

                //avoids blocking on running a dynamic rule if it is already running
                if (!runnableRule.isRunning()) {
                    final String label = Messages.RunRuleTaskLabel;
                    runnableRule.init();
                    jobRuleMonitor.beginTask(label, runnableRule.getTicks());
                    SubMonitor subMonitor = SubMonitor.convert(monitor, label, runnableRule.getTicks());
                    try {
                        if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
                            Activator.getTrace()
                                     .trace("/debug", "Notifying rule that it can run: " + runnableRule); //$NON-NLS-1$
                        }

                        //Job property used for updating view and notifying of running rule
                        setProperty(RUNNING_RULE_PROPERTY, runnableRule);

                        ((AbstractOptimizeWorkspaceRule) runnableRule).setRunning(true);

                        boolean monitorCancelled = false;

                        subMonitor.subTask(runnableRule.getName());
                        jobRuleMonitor.subTask(runnableRule.getName());

                        do {
                            if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
                                Activator.getTrace()
                                         .trace("/debug", "Beginning execution of the dynamic rule: " + runnableRule.toString()); //$NON-NLS-1$
                            }

                            if (ruleListener != null) {
                                ruleListener.running();
                            }

                            final long startTime = System.currentTimeMillis();

                            // The same SubMonitor is passed on every pass instead of a new child
                            // for each run.
                            runnableRule.execute(subMonitor);

                            final long endTime = System.currentTimeMillis();

                            if (ruleListener != null) {
                                ruleListener.done(runnableRule.getResult());
                            }

                            if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
                                Activator.getTrace()
                                         .trace("/debug", "Launch of the dynamic rule took: " + (endTime - startTime) + "ms.");
                            }

                            // Cancellation is checked on both monitors, since the caller and the
                            // job manager can each cancel.
                            monitorCancelled = subMonitor.isCanceled() || jobRuleMonitor.isCanceled();

                            if (!monitorCancelled) {
                                //wait for the reload interval before running the rule again
                                final long currentTime = System.currentTimeMillis();
                                monitorCancelled = subMonitor.isCanceled() || jobRuleMonitor.isCanceled();

                                // Sleeps in 100 ms steps so a cancel or setRunning(false) is
                                // noticed within about a tenth of a second instead of after the
                                // whole interval.
                                while (runnableRule.isRunning() && !monitorCancelled &&
                                (System.currentTimeMillis() - currentTime) <= runnableRule.getDynamicReloadInterval()) {
                                    try {
                                        Thread.sleep(100);
                                    } catch (InterruptedException e) {
                                        // Clears the interrupt and turns it into a cancel so the
                                        // loop stops.
                                        Thread.interrupted();
                                        subMonitor.setCanceled(true);
                                    }
                                    monitorCancelled = subMonitor.isCanceled() || jobRuleMonitor.isCanceled();
                                }
                            }

                        } while (!monitorCancelled && runnableRule.isRunning());
                    } finally {
                        if (monitor != null) {
                            monitor.done();
                        }

                        jobRuleMonitor.done();

                        if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
                            Activator.getTrace()
                                     .trace("/debug", "Notifying rule to stop running: " + runnableRule); //$NON-NLS-1$
                        }

                        ((AbstractOptimizeWorkspaceRule) runnableRule).setRunning(false);

                        //Clear the running job from the property store and add it to the last job store
                        setProperty(RUNNING_RULE_PROPERTY, null);
                        setProperty(LAST_RULE_PROPERTY, runnableRule);
                    }
                }

                if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
                    Activator.getTrace().traceExit("/debug", result); //$NON-NLS-1$
                }

                return result;
            }
        };
        runRuleJob.setUser(false);
        runRuleJob.setSystem(true);
        // Starts after a 30 ms delay; the job listener is added after scheduling, so a very fast
        // job could finish before the listener sees it.
        runRuleJob.schedule(30);

        if (jobListener != null) {
            runRuleJob.addJobChangeListener(jobListener);
        }

        if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
            Activator.getTrace().traceExit("/debug"); //$NON-NLS-1$
        }
    }

    /**
     * Launches a static rule, this will only run one rule.
     * 
     * @param runnableRule
     *        is the rule that will be run
     * @param jobListener
     *        is a listener that will manage the job
     * @param monitor
     *        tracker for the progress of the rule (can be null)
     */
    public static final void launchStaticRule(final IOptimizeWorkspaceRule runnableRule,
                                              IJobChangeListener jobListener,
                                              final IProgressMonitor monitor) {
        if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
            Activator.getTrace().traceEntry("/debug", runnableRule); //$NON-NLS-1$
        }

        final Job runRuleJob = new Job(Messages.RunRuleJobLabel) {
            @Override
            public boolean belongsTo(Object family) {
                return (family.equals(OPTIMIZE_JOB_FAMILY));
            }

            protected IStatus run(IProgressMonitor jobMonitor) {
                if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
                    Activator.getTrace().traceEntry("/debug"); //$NON-NLS-1$
                }

                IStatus result = Status.OK_STATUS;

                Collection<IOptimizeWorkspaceRule> allRules = new LinkedList<IOptimizeWorkspaceRule>();
                allRules.add(runnableRule);

                //Job property used for updating view and notifying of all run rules
                setProperty(ALL_RULES_PROPERTY, allRules);

                final String label = Messages.RunRuleTaskLabel;

                runnableRule.init();

                final int ruleTicks = runnableRule.getTicks();

                jobMonitor.beginTask(label, ruleTicks);
                SubMonitor subMonitor = SubMonitor.convert(monitor, label, ruleTicks);
                try {
                    //Job property used for updating view and notifying of running rule
                    setProperty(RUNNING_RULE_PROPERTY, runnableRule);

                    subMonitor.subTask(runnableRule.getName());

                    if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
                        Activator.getTrace()
                                 .trace("/debug", "Beginning execution of the static rule: " + runnableRule.toString()); //$NON-NLS-1$
                    }

                    // Asks for 100 child ticks when the rule declared 10; SubMonitor caps the
                    // request at the work remaining.
                    runnableRule.execute(subMonitor.newChild(100));

                    if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
                        Activator.getTrace()
                                 .trace("/debug", "Completed execution of the static rule: " + runnableRule.toString()); //$NON-NLS-1$
                    }
                } finally {
                    //Clear the running job from the property store and add it to the last job store
                    setProperty(RUNNING_RULE_PROPERTY, null);
                    setProperty(LAST_RULE_PROPERTY, runnableRule);

                    //finished running the job
                    if (monitor != null) {
                        monitor.done();
                    }

                    jobMonitor.done();
                }

                if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
                    Activator.getTrace().traceExit("/debug", result); //$NON-NLS-1$
                }

                return result;
            }
        };
        runRuleJob.setUser(false);
        runRuleJob.setSystem(true);
        runRuleJob.setPriority(Job.LONG);

        if (jobListener != null) {
            runRuleJob.addJobChangeListener(jobListener);
        }

        runRuleJob.schedule();

        if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
            Activator.getTrace().traceExit("/debug"); //$NON-NLS-1$
        }
    }
}
