/*
 * Runs one overridable unit of work, call(), on a ScheduledThreadPoolExecutor supplied through
 * setExecutor, with an atomic integer state machine deciding what each call may do. schedule()
 * moves the job to WAITING and submits the inner runner, or marks a running job RESCHEDULED. The
 * runner claims WAITING or RESCHEDULED as RUNNING, runs the work, and loops while another schedule
 * arrived during the run. cancel() and cancelJoin() move the job to CANCELED and interrupt its
 * thread, or leave a pending interrupt for the next run. join(), get() and cancelJoin() wait on a
 * latch that counts submitted runner tasks; setExecutor must come before the first schedule.
 */
package com.ibm.etools.references.internal;

import static com.ibm.etools.references.internal.friend.Logger.SHOULD_TRACE_JOB_STATE_CHANGES;
import static com.ibm.etools.references.internal.friend.Logger.trace;

import com.ibm.etools.references.internal.ThreadSupport.IExecutorProvider;
import com.ibm.etools.references.internal.friend.Logger;
import com.ibm.etools.references.internal.friend.Logger.Category;
import com.ibm.etools.references.internal.management.ReferenceStatus;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.management.ReferenceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IProgressMonitorWithBlocking;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;

public class InternalReferencesJob {

  /**
   * Records progress calls until the actual monitor is set, then replays them.
   */
  private class ProxyMonitor implements IProgressMonitor, IProgressMonitorWithBlocking {

    /**
     * Recorded calls waiting for a real monitor; every monitor method synchronizes on this list,
     * so no call can slip in between the replay in setActual and the clear that follows it.
     */
    List<Runnable> history = Collections.synchronizedList(new ArrayList<Runnable>());
    
    IProgressMonitor actual;
    
    IProgressMonitor getActual() {
      return actual;
    }

    /**
     * Replays the recorded calls in their original order against the new monitor and then clears
     * them; passing null drops whatever was recorded.
     */
    public void setActual(IProgressMonitor monitor) {
      synchronized(history) {
        this.actual = monitor;
        
        if (actual != null) {
          for (Runnable r : history) {
            r.run();
          }
        }
        
        history.clear();
      }
    }
    
    /**
     * A blocked state is forwarded only when the real monitor supports blocking; otherwise it is
     * ignored, both now and on replay.
     */
    public void setBlocked(final IStatus reason) {
      synchronized(history) {
        if (actual == null) {
          history.add(new Runnable() {
            public void run() {
              IProgressMonitor p = getActual();
      
              if (p instanceof IProgressMonitorWithBlocking) {
                ((IProgressMonitorWithBlocking)p).setBlocked(reason);
              }
            }
          });
        } else {
          IProgressMonitor p = getActual();
          
          if (p instanceof IProgressMonitorWithBlocking) {
            ((IProgressMonitorWithBlocking)p).setBlocked(reason);
          }
        }
      }
    }

    public void clearBlocked() {
      synchronized (history) {
        if (actual == null) {
          history.add(new Runnable() {
            public void run() {
              IProgressMonitor p = getActual();
              
              if (p instanceof IProgressMonitorWithBlocking) {
                ((IProgressMonitorWithBlocking)p).clearBlocked();
              }
            }
          });
        } else {
          if (actual instanceof IProgressMonitorWithBlocking) {
            ((IProgressMonitorWithBlocking)actual).clearBlocked();
          }
        }
      }
    }

    public void beginTask(final String name, final int totalWork) {
      synchronized (history) {
        if (actual == null) {
          history.add(new Runnable() {
            public void run() {
              IProgressMonitor p = getActual();
              
              p.beginTask(name, totalWork);
            }
          });
        } else {
          actual.beginTask(name, totalWork);
        }
      }
    }

    public void done() {
      synchronized (history) {
        if (actual == null) {
          history.add(new Runnable() {
            public void run() {
              IProgressMonitor p = getActual();
              
              p.done();
            }
          });
        } else {
          actual.done();
        }
      }
    }

    public void internalWorked(final double work) {
      synchronized (history) {
        if (actual == null) {
          history.add(new Runnable () { 
            public void run() {
              IProgressMonitor p = getActual();
              
              p.internalWorked(work);
            }
          });
        } else {
          actual.internalWorked(work);
        }
      }
    }

    /**
     * Until a real monitor is attached, nothing can be canceled, so this reports false.
     */
    public boolean isCanceled() {
      synchronized (history) {
        if (actual != null) {
          return actual.isCanceled();
        }
        
        return false;
      }
    }

    /**
     * With no real monitor and nothing recorded yet, the request is dropped rather than queued, so
     * a cancel issued before any progress call is never replayed.
     */
    public void setCanceled(final boolean value) {
      synchronized (history) {
        if (actual == null) {
          if (history.isEmpty()) {
            return;
          }
          
          history.add(new Runnable() {
            public void run() {
              IProgressMonitor p = getActual();
              
              p.setCanceled(value);
            }
          });
        } else {
          actual.setCanceled(value);
        }
      }
    }

    public void setTaskName(final String name) {
      synchronized (history) {
        if (actual == null) {
          history.add(new Runnable() {
            public void run() {
              IProgressMonitor p = getActual();
              
              p.setTaskName(name);
            }
          });
        } else {
          actual.setTaskName(name);
        }
      }
    }

    public void subTask(final String name) {
      synchronized (history) {
        if (actual == null) {
          history.add(new Runnable() {
            public void run() {
              IProgressMonitor p = getActual();
              
              p.subTask(name);
            }
          });
        } else {
          actual.subTask(name);
        }
      }
    }

    public void worked(final int work) {
      synchronized (history) {
        if (actual == null) {
          history.add(new Runnable() {
            public void run() {
              IProgressMonitor p = getActual();
              
              p.worked(work);
            }
          });
        } else {
          actual.worked(work);
        }
      }
    }
    
  }
  
  /**
   * When this returns false and a monitoring job exists, runRunnable reports the start to the
   * monitoring job itself.
   */
  public boolean canControlMonitoringJob() {
    return false;
  }
 
  /**
   * Job states kept in the state field; NONE (0) is the initial value of the AtomicInteger.
   */
  protected static final int NONE = 0;
  protected static final int WAITING = 1;
  protected static final int RUNNING = 2;
  protected static final int RAN = 3;
  protected static final int RESCHEDULED = 4;
  protected static final int CANCELED = 5;
  /**
   * Set when a cancel finds no running thread; the next runRunnable consumes it and interrupts its
   * own thread, and a normal RUNNING to RAN change clears it.
   */
  private AtomicBoolean threadInterrupted = new AtomicBoolean(false);
  
  private class InternalRunner implements Runnable, IExecutorProvider {

    /**
     * Keeps two executor tasks from running the work at once; the one that loses the compareAndSet
     * reports that it did not run.
     */
    AtomicBoolean running = new AtomicBoolean(false);
    
    @Override
    public void run() {
      // NONE, RAN, RUNNING and CANCELED all end this task; only WAITING or RESCHEDULED is claimed.
      // If both compareAndSets fail because another thread changed the state between reads, the
      // loop simply tries again.
      OUTER:  
      for (;;) {
        
        if (state.get() == CANCELED) {
          if (SHOULD_TRACE_JOB_STATE_CHANGES && canLog()) {
            trace(Category.JOB_STATE_CHANGES,
                "IRJ: " + InternalReferencesJob.this.toString() + " Was CANCELED, aborting");
          }
          break OUTER;
        }
        
        if (state.get() == RAN) {
          if (SHOULD_TRACE_JOB_STATE_CHANGES && canLog()) {
            trace(Category.JOB_STATE_CHANGES,
                "IRJ: " + InternalReferencesJob.this.toString() + " Was RAN, aborting");
          }
          break OUTER;
        }
        
        if (state.get() == NONE) {
          if (SHOULD_TRACE_JOB_STATE_CHANGES && canLog()) {
            trace(Category.JOB_STATE_CHANGES,
                "IRJ: " + InternalReferencesJob.this.toString() + " Was NONE, aborting");
          }
          break OUTER;
        }
        
        if (state.get() == RUNNING) {
          if (SHOULD_TRACE_JOB_STATE_CHANGES && canLog()) {
            trace(Category.JOB_STATE_CHANGES,
                "IRJ: " + InternalReferencesJob.this.toString() + " Was RUNNING, aborting");
          }
          break OUTER;
        }
        
        // Example: schedule() during a run turns RUNNING into RESCHEDULED, doRun then returns
        // false, and the next pass turns RESCHEDULED back into RUNNING and runs again within this
        // same executor task.
        if (state.compareAndSet(WAITING, RUNNING)) {
          if (SHOULD_TRACE_JOB_STATE_CHANGES && canLog()) {
            trace(Category.JOB_STATE_CHANGES,
                "IRJ: " + InternalReferencesJob.this.toString() + " WAITING TO RUNNING");
          }
          
          final boolean needBreak = doRun();
          
          if (needBreak)
            break OUTER;

        } else if (state.compareAndSet(RESCHEDULED, RUNNING)) {
          if (SHOULD_TRACE_JOB_STATE_CHANGES && canLog()) {
            trace(Category.JOB_STATE_CHANGES,
                "IRJ: " + InternalReferencesJob.this.toString() + " RESCHEDULED TO RUNNING");
          }
          
          final boolean needBreak = doRun();
          
          if (needBreak)
            break OUTER;

        } else {
          if (SHOULD_TRACE_JOB_STATE_CHANGES) {
            trace(Category.JOB_STATE_CHANGES,
                "IRJ: " + InternalReferencesJob.this.toString() + "  Whoa! State in active transition, SPINNING");
          }
        }
      }
      
      // Balances the countUp made in doSchedule, whether this task ran the work or only aborted.
      scheduledJobLatch.countDown();        
    }

    /**
     * @return true if needs to break out of the schedule loop
     */
    private boolean doRun() {
      
      boolean ran = false;
      
      try {
        // A thrown Exception still counts as a run, so the state settles at RAN instead of
        // triggering another schedule.
        ran = runRunnable();
      } catch (Exception e) {
        ran = true;
        Logger.logException("Exception during references job: ", e);
      } finally {
                    
        if (ran) {
          // This succeeds only if nothing changed the state during the run; a cancel (CANCELED) or
          // a schedule (RESCHEDULED) leaves its own value in place.
          if (state.compareAndSet(RUNNING, RAN)) {
            threadInterrupted.set(false);
            
            if (SHOULD_TRACE_JOB_STATE_CHANGES && canLog()) {
              trace(Category.JOB_STATE_CHANGES,
                  "IRJ: " + InternalReferencesJob.this.toString() + " RUNNING TO RAN");
            }
          }
        }
        
      }
      
      if (SHOULD_TRACE_JOB_STATE_CHANGES && canLog()) {
        trace(Category.JOB_STATE_CHANGES,
          "IRJ: " + InternalReferencesJob.this.toString() + " runRunnable() actually ran: " + ran);
      }
      
      // Not running means another runner held the running flag; schedule() then finds RUNNING and
      // marks it RESCHEDULED, so the runner still working sees RESCHEDULED when it finishes and
      // loops again.
      if (!ran) {
        InternalReferencesJob.this.schedule();
        return true;
      } else {
        // RESCHEDULED here means schedule() was called during the run, so the outer loop runs the
        // work once more.
        if (state.get() == RESCHEDULED) {
          return false;
        } else {
          return true;
        }
      }
    }
    
    private boolean runRunnable() throws Exception 
    {
      // Claims the single-run flag; false means another task is already inside and nothing is done
      // here.
      boolean didRun = running.compareAndSet(false, true);

      if (didRun) {
        try {
          // When shouldRun() declines, nothing executes, but the method still returns true, so the
          // job counts as RAN.
          if (shouldRun()) {
            final Thread currentThread = Thread.currentThread();
            boolean controlsMonitor = canControlMonitoringJob();

            if (!controlsMonitor && monitoringJob != null) {
              monitoringJob.started(currentThread);
            }

            IStatus status = null;
            
            try {
              // Publishing the thread lets doInterrupt and doJoin reach it from a cancelling
              // thread.
              runningThread = currentThread;
        
              // Applies an interrupt requested by a cancel that arrived before this thread was
              // published.
              if (threadInterrupted.compareAndSet(true, false))
                runningThread.interrupt();
              
              status = call();
            } catch (ReferenceException e) {
              status = e.getStatus();
              // Exceptions are rethrown after the status is recorded; doRun logs them and treats
              // the job as having run.
              throw e;
            } catch (Exception e) {
              status = new ReferenceStatus(IStatus.ERROR, 10000, "Error executing task", e);
              throw e;
            } catch (LinkageError e) {
              status = new ReferenceStatus(IStatus.ERROR, 10000, "Error executing task", e);
              throw e;
            } catch (VirtualMachineError e) {
              throw e;
            } catch (ThreadDeath e) {
              throw e;
            } catch (Error e) {
              status = new ReferenceStatus(IStatus.ERROR, 10000, "Error executing task", e);
              throw e;
            } finally {
              runningThread = null;
              
              // The monitoring job always receives a non-null status, whether call() returned
              // normally or threw.
              if (monitoringJob != null) {
                if (status == null) {
                  status = new ReferenceStatus(IStatus.ERROR, 10000, "Unknown error executing task");
                }
                monitoringJob.ended(status);
              } 
            }
          }
        } finally {
          running.set(false);
        }
      }

      return didRun;
    }
    
    /**
     * Lets the executor come from the job itself when a subclass implements IExecutorProvider.
     */
    public ExecutorService getThreadPoolExecutor() {
      if (InternalReferencesJob.this instanceof IExecutorProvider) {
        return ((IExecutorProvider)InternalReferencesJob.this).getThreadPoolExecutor();
      }
      
      return null;
    }
  }


  private final AtomicInteger state = new AtomicInteger();

  /**
   * Counts runner tasks submitted but not yet finished; join(), get() and cancelJoin() block until
   * it returns to zero.
   */
  private final CountUpDownLatch scheduledJobLatch = new CountUpDownLatch(0);
  
  private final InternalRunner runner = new InternalRunner();

  private final ProxyMonitor proxyMonitor;

  private final ReferencesMonitoringJob monitoringJob;
  
  private final String name;
  
  private boolean system;
  
  private boolean user;

  /**
   * Volatile so that cancelling threads see the thread that is currently running the work.
   */
  private volatile Thread runningThread;

  public InternalReferencesJob() {
    this("");
  }
  
  /**
   * needsMonitor() is called during construction, before any subclass field initializers run, so
   * an override must not depend on subclass instance fields.
   */
  public InternalReferencesJob(String name) {
    super();
    this.name = name;

    if (needsMonitor()) {
      this.monitoringJob = new ReferencesMonitoringJob(this);
      this.proxyMonitor = new ProxyMonitor();
    } else {
      this.monitoringJob = null;
      this.proxyMonitor = null;
    }
    
    if (SHOULD_TRACE_JOB_STATE_CHANGES && canLog()) {
      trace(Category.JOB_STATE_CHANGES,
        "IRJ: " + this.toString() + " started");
    }
  }

  /**
   * Tracing applies only when a filter pattern is configured and it matches the whole runtime
   * class name; with no pattern, nothing is logged.
   */
  private boolean canLog() {
    Pattern pattern = (Pattern)Logger.Category.JOB_STATE_CHANGES_FILTER.getData();
    
    if (pattern == null) {
      return false;
    }
    
    Matcher matcher = pattern.matcher(getClass().getName());
    
    return matcher.matches();
  }

  private ScheduledThreadPoolExecutor executor;

  public void setExecutor(ScheduledThreadPoolExecutor executor) {
    this.executor = executor;
  }
  
  protected String getName() {
    return this.name;
  }

  protected boolean needsMonitor() {
    return false;
  }

  /**
   * Valid only when needsMonitor() returned true at construction; otherwise the proxy is null.
   */
  final void setMonitor(IProgressMonitor progressMonitor) {
    this.proxyMonitor.setActual(progressMonitor);
  }

  /**
   * Without a proxy, each call returns a fresh NullProgressMonitor, so a cancel flag set on it is
   * not seen by later callers.
   */
  public final IProgressMonitor getProgressMonitor() {
    return (this.proxyMonitor == null) ?
        new NullProgressMonitor() :
          this.proxyMonitor;
  }

  /**
   * Default work that does nothing and succeeds; subclasses override it, and the returned status
   * goes to the monitoring job.
   */
  protected IStatus call() {
    return Status.OK_STATUS;
  }

  public final void cancelJoin() {
    doCancel(true);
  }
  
  public final void cancel() {
    doCancel(false);
  }

  /**
   * The monitor is marked canceled first, then the state moves to CANCELED. Only a RUNNING or
   * already CANCELED job is interrupted or joined; WAITING, RESCHEDULED and NONE just change
   * state, and a runner already queued then sees CANCELED and exits.
   */
  private void doCancel(boolean join) {
    IProgressMonitor monitor = getProgressMonitor();

    if (monitor != null) {
      monitor.setCanceled(true);
    }

    OUTER:
    for (;;) {
      if (state.get() == RAN) {
        if (SHOULD_TRACE_JOB_STATE_CHANGES && canLog()) {
          trace(Category.JOB_STATE_CHANGES,
              "IRJ: " + this.toString() + " Cancelation not needed," +
              " job already RAN");
        }
        break OUTER;
      } else if (state.get() == CANCELED) {
        if (SHOULD_TRACE_JOB_STATE_CHANGES && canLog()) {
          trace(Category.JOB_STATE_CHANGES,
              "IRJ: " + this.toString() + " Cancelation not required, but" +
              " canceling again anyways. Job already CANCELED. join:" + join);
        }

        doInterrupt();

        if (join) {
          doJoin();
        }

        break OUTER;

      } else if (state.compareAndSet(NONE, CANCELED)) {
        if (SHOULD_TRACE_JOB_STATE_CHANGES && canLog()) {
          trace(Category.JOB_STATE_CHANGES,
              "IRJ: " + this.toString() + " NONE TO CANCELED");
        }
        break OUTER;
      } else if (state.compareAndSet(RESCHEDULED, CANCELED)) {
        if (SHOULD_TRACE_JOB_STATE_CHANGES && canLog()) {
          trace(Category.JOB_STATE_CHANGES,
              "IRJ: " + this.toString() + " RESCHEDULED TO CANCELED");
        }
        break OUTER;
      } else if (state.compareAndSet(WAITING, CANCELED)) {
        if (SHOULD_TRACE_JOB_STATE_CHANGES && canLog()) {
          trace(Category.JOB_STATE_CHANGES,
              "IRJ: " + this.toString() + " WAITING TO CANCELED");
        }
        break OUTER;
      } else if (state.compareAndSet(RUNNING, CANCELED)) {
        if (SHOULD_TRACE_JOB_STATE_CHANGES && canLog()) {
          trace(Category.JOB_STATE_CHANGES,
              "IRJ: " + this.toString() + " RUNNING TO CANCELED" +
              ", join=" + join);
        }
        // Because the state is now CANCELED, the run's final RUNNING to RAN change fails and doRun
        // ends the loop.
        doInterrupt();
        
        if (join) {
          doJoin();
        }
        
        break OUTER;
      } else {
        if (SHOULD_TRACE_JOB_STATE_CHANGES && canLog()) {
          trace(Category.JOB_STATE_CHANGES,
              "IRJ: " + this.toString() + "  Whoa! State in active transition, SPINNING");
        }
      }
    } 
  }

  /**
   * With no published thread, the interrupt is deferred through threadInterrupted to the next
   * runRunnable.
   */
  private void doInterrupt() {
    Thread t = runningThread;
    
    if (t != null) {
      t.interrupt();
    } else {
      threadInterrupted.set(true);
    }
  }

  /**
   * Interrupts the running thread, if any, then waits until every submitted runner task has
   * finished.
   */
  private void doJoin() {
    Thread t = runningThread;
    
    if (t != null) {
      t.interrupt();
    }
    
    await();
  }

  /**
   * Keeps waiting through interrupts and restores the caller's interrupt status afterwards, so the
   * wait cannot be cut short.
   */
  private void await() {
    boolean interrupted = false;
    
    try {
      for (;;) {
        try {
          scheduledJobLatch.await();
          break;
        } catch (InterruptedException e) {
          interrupted = true;
        }
      }
    } finally {
      if (interrupted) {
        Thread.currentThread().interrupt();
      }
    }
  }

  /**
   * Only CANCELED and RAN count as done.
   */
  public final boolean isDone() {
    int s = state.get();
    if (s != CANCELED && s != RAN)
      return false;
    else
      return true;
  }
  
  public final boolean isRunning() {
    if (state.get() == RUNNING)
      return true;
    else
      return false;
  }
  
  public final boolean isWaiting() {
    if (state.get() == WAITING)
      return true;
    else
      return false;
  }
  
  /**
   * True for the three states in which a runner task is queued or executing.
   */
  public final boolean canBeActive() {
    int s = state.get();
    if (s != WAITING && s != RUNNING && s != RESCHEDULED)
      return false;
    else
      return true;
  }
  
  public final boolean isCancelled() {
    if (state.get() == CANCELED)
      return true;
    else
      return false;
  }
  
  /**
   * Blocks until no submitted runner task is outstanding; it returns no result.
   */
  public final void get() {
    await();
  }
  
  /**
   * Returns false when shouldSchedule() declines or a run is already pending. Example: two quick
   * calls on a new job move NONE to WAITING and submit once, then the second sees WAITING and
   * returns false. During a run, only RESCHEDULED is set and nothing new is submitted.
   */
  public final boolean schedule(long delay, TimeUnit unit) {
    
    if (!shouldSchedule()) {
      return false;
    }

    OUTER:  
    for (;;) {
      
      if (state.get() == RESCHEDULED) {
        if (SHOULD_TRACE_JOB_STATE_CHANGES && canLog()) {
          trace(Category.JOB_STATE_CHANGES,
              "IRJ: " + this.toString() + " scheduled while RESCHEDULED, no schedule necessary");
        }
        return false;
      }
      
      if (state.get() == WAITING) {
        if (SHOULD_TRACE_JOB_STATE_CHANGES && canLog()) {
          trace(Category.JOB_STATE_CHANGES,
              "IRJ: " + this.toString() + " scheduled while WAITING, no schedule necessary");
        }
        return false;
      }
      
      if (state.compareAndSet(RUNNING, RESCHEDULED)) {
        if (SHOULD_TRACE_JOB_STATE_CHANGES && canLog()) {
          trace(Category.JOB_STATE_CHANGES,
              "IRJ: " + this.toString() + " RUNNING TO RESCHEDULED");
        }
        return true;
      } else if (state.compareAndSet(NONE, WAITING)) {
        if (SHOULD_TRACE_JOB_STATE_CHANGES && canLog()) {
          trace(Category.JOB_STATE_CHANGES,
              "IRJ: " + this.toString() + " NONE TO WAITING");
        }
        doSchedule(delay, unit);
        return true;
      } else if (state.compareAndSet(RAN, WAITING)) {
        if (SHOULD_TRACE_JOB_STATE_CHANGES && canLog()) {
          trace(Category.JOB_STATE_CHANGES,
              "IRJ: " + this.toString() + " RAN TO WAITING");
        }
        doSchedule(delay, unit);
        return true;
      } else if (state.compareAndSet(CANCELED, WAITING)) {
        if (SHOULD_TRACE_JOB_STATE_CHANGES && canLog()) {
          trace(Category.JOB_STATE_CHANGES,
              "IRJ: " + this.toString() + " CANCELED TO WAITING");
        }
        doSchedule(delay, unit);
        return true;
      } else {
        if (SHOULD_TRACE_JOB_STATE_CHANGES) {
          trace(Category.JOB_STATE_CHANGES,
              "IRJ: " + this.toString() + "  Whoa! State in active transition, SPINNING");
        }
      }
    }
  }
  
  /**
   * Schedules with no delay.
   */
  public void schedule() {
    this.schedule(0, TimeUnit.MILLISECONDS);
  }
  
  /**
   * Cancels this job, waits for it to finish, and schedules it again.
   */
  public void wakeUp() {
    // Because cancelJoin waits for every outstanding runner to finish, the schedule that follows
    // starts from CANCELED or RAN and submits a fresh task.
    cancelJoin();
    schedule(0, TimeUnit.MILLISECONDS);
  }

  /**
   * The latch is raised before submission, so a join cannot see zero between the submit and the
   * start of the runner.
   */
  private void doSchedule(long delay, TimeUnit unit) {
    scheduledJobLatch.countUp();

    if (SHOULD_TRACE_JOB_STATE_CHANGES && canLog()) {
      trace(Category.JOB_STATE_CHANGES,
        "IRJ: " + this.toString()
        + " Scheduling with delay " + delay + " " + unit.toString());
    }
    if (executor == null) {
      throw new RuntimeException("Executor not set");
    }
    executor.schedule(runner, delay, unit);
  }
  
  /**
   * Hook checked at the start of every schedule call; returning false leaves the state unchanged.
   */
  protected boolean shouldSchedule() {
    return true;
  }
  
  /**
   * Hook checked inside the run; returning false skips call() but still counts as a completed run.
   */
  protected boolean shouldRun() {
    return true;
  }
  
  public void setSystem(boolean system) {
    this.system = system;
  }
  
  public boolean isSystem() {
    return this.system;
  }
  
  public final void setUser(boolean user) {
    this.user = user;
  }
  
  public boolean isUser() {
    return this.user;
  }

  /**
   * @return the thread currently running this job, or null if it is not running
   */
  public final Thread getThread() {
    return runningThread;
  }
  
  protected final ReferencesMonitoringJob getMonitoringJob() {
    return monitoringJob;
  }

  /**
   * Matches only when the family is the ReferenceManager class object itself.
   */
  public boolean belongsTo(Object family) {
    if (ReferenceManager.class == family)
      return true;
    else
      return false;
  }

  /**
   * Same wait as get(): returns once no submitted runner task remains.
   */
  public final void join() {
    await();
  }
  
}
