/*
 * Lets callers block until the scheduler has processed a search scope, either the whole workspace
 * or a set of paths. setReady flips an atomic flag, releases one permit on a zero-permit semaphore
 * and removes the condition from the scheduler. Waiters go through a UISafeConditionalWait built
 * on this object, which calls back into tryWait, tryLock and the other ICondition methods. tryLock
 * polls the semaphore after taking a job-manager lock that the proxy job also holds. waitSuccess
 * gives the permit back so later waiters also pass. startProxy and forceTerminateProxy run and
 * stop a job that performs the same wait.
 */
package com.ibm.etools.references.internal.management;

import com.ibm.etools.references.InternalAPI;
import com.ibm.etools.references.internal.CountUpDownLatch;
import com.ibm.etools.references.internal.friend.Logger;
import com.ibm.etools.references.internal.nls.Messages;
import com.ibm.etools.references.internal.search.WorkspaceSearchScope;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.search.SearchScope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.ILock;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.osgi.util.NLS;

public class SchedulerCondition implements UISafeConditionalWait.ICondition {
	
    /**
     * This rule contains and conflicts only with itself, so it blocks only jobs that use this same
     * rule instance.
     */
    public static class WaitForConditionRule implements ISchedulingRule {

        /*
         * @see org.eclipse.core.runtime.jobs.ISchedulingRule#contains(org.eclipse.core.runtime.jobs.ISchedulingRule)
         */
        public boolean contains(ISchedulingRule rule) {
            if (rule == this) {
                return true;
            }
            return false;
        }

        /*
         * @see org.eclipse.core.runtime.jobs.ISchedulingRule#isConflicting(org.eclipse.core.runtime.jobs.ISchedulingRule)
         */
        public boolean isConflicting(ISchedulingRule rule) {
            if (rule == this) {
                return true;
            }
            return false;
        }
    }
    
    /**
     * The proxy job runs the same UI-safe wait inside a job at INTERACTIVE priority, under the
     * condition's own rule.
     */
    public class WaitForConditionJob extends Job {

        /**
         * run counts the latch down when it starts and back up in its finally block, and
         * awaitStart waits on this latch.
         */
        private final CountUpDownLatch running = new CountUpDownLatch(1);
        
        public WaitForConditionJob(SearchScope scope) {
            super(NLS.bind(Messages.waitingUntilThePathsXareIndexed_job0, scope.toString()));
            this.setProperty(InternalReferenceManager.ICON, InternalAPI.Compatibility.getBundle(this.getClass()).getEntry("/icons/obj16/link_index_wait.gif")); //$NON-NLS-1$
            this.setPriority(Job.INTERACTIVE);
        }

        /*
         * @see org.eclipse.core.runtime.jobs.Job#run(org.eclipse.core.runtime.IProgressMonitor)
         */
        public IStatus run(IProgressMonitor monitor) {
            running.countDown();
            try {
                // This is the same ILock that tryLock takes, so the job's wait and a direct
                // tryLock contend for it.
                LOCK.acquire();
                try {
                    schedulerConditionWait.uiSafeWait(InternalAPI.Tweaks.WAIT_TIME, monitor, false, false);
                } catch(OperationCanceledException oce) {
                    // Cancellation, reference failures and other runtime errors are each turned
                    // into a job status instead of escaping the job.
                    return Status.CANCEL_STATUS;
                } catch (ReferenceException e) {
                    return e.getStatus();
                } catch (RuntimeException e) {
                    return new ReferenceStatus(IStatus.ERROR, 10000, "Error performing operation", e); //$NON-NLS-1$
                } finally {
                    LOCK.release();
                }
            } finally {
                // The count-up runs after LOCK is released, even on the early return paths.
                running.countUp();
            }
            return Status.OK_STATUS;
        }

        /*
         * @see org.eclipse.core.runtime.jobs.Job#belongsTo(java.lang.Object)
         */
        public boolean belongsTo(Object family) {
            // Joining the ReferenceManager.class job family also matches this job.
            if (family == ReferenceManager.class) {
                return true;
            }
            return false;
        }
        
        public boolean awaitStart(long checkInterval) throws InterruptedException {
            return running.await(checkInterval, TimeUnit.MILLISECONDS);
        }
    }
    
    /**
     * Shared by the proxy job's run and tryLock.
     */
    private final ILock LOCK = Job.getJobManager().newLock();
    /**
     * Synchronized because waitUntilReady adds and removes the current thread from any caller
     * thread.
     */
    private final List<Thread> waitingThreads = Collections.synchronizedList(new ArrayList<Thread>());
    /**
     * compareAndSet on this flag makes only the first setReady release a semaphore permit.
     */
    private final AtomicBoolean ready = new AtomicBoolean(false);
    private final ReferenceProcessor processor;
    private final WaitForConditionJob conditionJobWithRule;
    private final WaitForConditionRule conditionRule;
    private final Scheduler scheduler;
    /**
     * Starts with zero permits, so tryAcquire fails until setReady or waitSuccess releases one.
     */
    private final Semaphore semaphore;
    private final SearchScope scope;
    final boolean workspace;
    final Set<IPath> paths;  // don't insert the same path twice!
    private final UISafeConditionalWait schedulerConditionWait;

    public SchedulerCondition(SearchScope scope, Scheduler scheduler, ReferenceProcessor processor) {
        this.scope = scope;
        // A workspace scope keeps an empty path set. Other scopes copy their paths into a HashSet,
        // so duplicate paths collapse into one.
        if (scope instanceof WorkspaceSearchScope) {
            this.paths = Collections.emptySet();
            workspace = true;
        } else {
            this.paths = new HashSet<IPath>(Arrays.asList(scope.getPaths()));
            workspace = false;
        }
        this.scheduler = scheduler;
        this.processor = processor;
        this.conditionJobWithRule = new WaitForConditionJob(scope);
        this.conditionRule = new WaitForConditionRule();
        // The rule is fixed on the job here and is also what getConflictingRule hands out.
        this.conditionJobWithRule.setRule(conditionRule);
        this.semaphore = new Semaphore(0);
        if (Logger.SHOULD_TRACE_DEBUG_CONDITIONS) {
            Logger.trace(Logger.Category.DEBUG_CONDITIONS, this.hashCode() + " is " + this.toString(), new Throwable[]{null}); //$NON-NLS-1$
        }
        // Built last because it receives this object as its condition.
        this.schedulerConditionWait = new UISafeConditionalWait(this);
    }
    
    /**
     * Marks this condition as ready and removes it from the scheduler
     */
    @SuppressWarnings("nls")
    public void setReady() {
        try {
            // Holding the scheduler lock keeps the flag change and the removal from the scheduler
            // together as one step.
            scheduler.getLock().lock();
            if (Logger.SHOULD_TRACE_DEBUG_CONDITIONS) {
                String setReady = "READY=true for " + this.getDebugName();
                Logger.trace(Logger.Category.DEBUG_CONDITIONS, setReady, new Throwable[]{ null });
            }
            if (ready.compareAndSet(false, true)) {
                semaphore.release();
            } else {
                // A repeated setReady is expected while the scheduler's readiness latch is still
                // counting, so the warning is logged only once the count has reached zero.
                if (scheduler.readinessLatch.getCount() > 0L) {
                    // don't warn while readiness is still pending
                } else {
                    Logger.logWarning(Logger.Category.REFERENCE_MANAGER, Logger.Mode.USER, "Condition (" + this.toString() + ") was already ready");
                }
            }
            // Removal happens on every call, including repeated ones.
            scheduler.removeCondition(this);
        } finally {
            scheduler.getLock().unlock();
        }
    }

    /*
     * @see com.ibm.etools.references.internal.management.UISafeConditionalWait.ICondition#isReady()
     */
    public boolean isReady() {
        return ready.get();
    }

    /*
     * @see com.ibm.etools.references.internal.management.UISafeConditionalWait.ICondition#getDebugName()
     */
    public String getDebugName() {
        return "Condition: " + scope + " (" + hashCode() + ")";
    }
    
    /*
     * @see com.ibm.etools.references.internal.management.UISafeConditionalWait.ICondition#tryWait(long)
     */
    public boolean tryWait(long timeout) throws InterruptedException, OperationCanceledException {
        // The wait is cancelled, not left to time out, when the condition is not ready, the
        // processor cannot become active and the scheduler reports its add job ready.
        if (!isReady() && !scheduler.getProcessor().canBeActive() && scheduler.isAddJobReady()) {
            Logger.logWarning(Logger.Category.REFERENCE_MANAGER, Logger.Mode.DEV_MANDATORY, 
                    "Condition wait job not ready and processor not active... aborting wait (" + this.getDebugName() + ")"); //$NON-NLS-1$ //$NON-NLS-2$
            throw new OperationCanceledException();
        }
        return tryLock(timeout);
    }
    
    /*
     * @see com.ibm.etools.references.internal.management.UISafeConditionalWait.ICondition#getRemainingWorkBeforeReady()
     */
    public long getRemainingWorkBeforeReady() {
        return scheduler.getItemsBeforeConditionMarker(this);
    }
    
    /*
     * @see com.ibm.etools.references.internal.management.UISafeConditionalWait.ICondition#getRemainingWorkLabel(long)
     */
    public String getRemainingWorkLabel(long remaining) {
        if (remaining == -1) {
            return Messages.reference_processor_unknown_file_amount;
        }
        
        // The label shows remaining + 1 files, so a remaining count of 4 shows 5.
        return NLS.bind(Messages.reference_processor_Xfilestoindex_Y,
                remaining + 1, processor.getCurrentIndexItemLabel());
    }
    
    /*
     * @see com.ibm.etools.references.internal.management.UISafeConditionalWait.ICondition#aboutToWait()
     */
    public void aboutToWait() {
        // Raises the processor's priority before the caller starts blocking.
        processor.boostPriority();
    }
    
    /*
     * @see com.ibm.etools.references.internal.management.UISafeConditionalWait.ICondition#waitSuccess()
     */
    public void waitSuccess() {
        // Make sure the ready hint has been handled if it hasn't yet
        while(true) {
            try {
                // Interrupts are cleared with Thread.interrupted and the await is retried, so this
                // loop returns only after the latch opens, and the interrupt status is dropped.
                scheduler.readinessLatch.await();
                break;
            } catch (InterruptedException e) {
                // swallow the interrupt while waiting for the readiness latch
                Thread.interrupted();
            }
        }
        // setReady releases one permit and a successful tryLock takes it. Releasing it here keeps
        // one permit available, so the next waiter's tryAcquire succeeds too.
        semaphore.release();
    }


    /*
     * @see com.ibm.etools.references.internal.management.UISafeConditionalWait.ICondition#getConflictingRule()
     */
    public ISchedulingRule getConflictingRule() {
        return conditionRule;
    }

    
    /**
     * Waits until this condition is ready, using UI-safe wrappers
     * that keep pumping events while waiting.
     * @param monitor
     */
    public void waitUntilReady(IProgressMonitor monitor) {
        // Registering the thread lets the finally block know whether any other thread is still
        // waiting.
        getWaitingThreads().add(Thread.currentThread());
        try{
            schedulerConditionWait.uiSafeWait(InternalAPI.Tweaks.WAIT_TIME, monitor);
        } finally {
            getWaitingThreads().remove(Thread.currentThread());
            // When the last waiter leaves before the condition is ready, the scheduler stops
            // tracking a condition nobody waits for.
            if (!isReady() && getWaitingThreads().size() == 0) {
                scheduler.removeCondition(this);
            }
        }
    }
    
    /**
     * Try to enter the critical section within the given timeout. Return false if the
     * section couldn't be entered in that time.
     * 
     * @return true if the lock was acquired successfully
     */
    boolean tryLock(long timeout) throws InterruptedException {
        boolean gotLock = false;
        boolean gotUIlock = false;
        try {
            // The lock and the semaphore each get the full timeout, so one call can take up to
            // about twice the timeout, for example about 200 ms for a 100 ms timeout. The
            // semaphore is still tried when the lock was not obtained.
            gotUIlock = LOCK.acquire(timeout);
            gotLock = semaphore.tryAcquire(timeout, TimeUnit.MILLISECONDS);
        } finally {
            // The lock is held only while polling the semaphore and is released only if it was
            // acquired.
            if (gotUIlock) {
                LOCK.release();
            }
        }
        return gotLock;
    }
    
    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
    	return getDebugName();
    }

    public SearchScope getScope() {
    	return scope;
    }
    
    public List<Thread> getWaitingThreads() {
        return waitingThreads;
    }

    /*
     * @see com.ibm.etools.references.internal.management.UISafeConditionalWait.ICondition#startProxy()
     */
    public boolean startProxy(long checkInterval) {
        // The job is scheduled with a 1 ms delay unless it is already running.
        if (conditionJobWithRule.getState() != Job.RUNNING) {
            conditionJobWithRule.schedule(1L);
        }
        boolean interrupted = false;
        while (true) {
            try{
                  return conditionJobWithRule.awaitStart(checkInterval);
            }catch(InterruptedException e){
                  interrupted = true;
            }finally{
                  // A caught interrupt is re-asserted on the thread before awaitStart is tried
                  // again.
                  if(interrupted){
                      Thread.currentThread().interrupt();
                  }
            }
        }
    }

    /*
     * @see com.ibm.etools.references.internal.management.UISafeConditionalWait.ICondition#forceTerminateProxy()
     */
    public void forceTerminateProxy() {
        // After cancelling, the job is joined until it finishes. Interrupts during the join are
        // recorded and re-asserted, and the join is retried.
        conditionJobWithRule.cancel();
        boolean interrupted = false;
        do{
            try {
                conditionJobWithRule.join();
                break;
            } catch (InterruptedException e) {
                // don't return, let the Job die...
                interrupted = true;
            }finally{
                if(interrupted){
                    Thread.currentThread().interrupt();
                }
            }
        }while(true);
    }
}
