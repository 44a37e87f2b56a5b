/*
 * Moves work off the caller's thread. Callers add Runnables to a shared thread-safe queue, and a
 * single system Job drains them in FIFO order. Each enqueue schedules the job, and Eclipse
 * reschedules a running job once it finishes, so a runnable added while the job is draining still
 * runs.
 */
package com.ibm.etools.sca.internal.core.model;

import com.ibm.etools.sca.internal.core.Activator;
import com.ibm.etools.sca.internal.core.Trace;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 * Runs queued event handling in order on a background system job instead of
 * on the caller's thread.
 */
public class ProcessQueue {

    /**
     * Family name matched by belongsTo, so callers can join or cancel queued model work through
     * the job manager.
     */
    public final static String SCA_JOBS_FAMILY = "_oasis_sca_job_"; //$NON-NLS-1$
    
    /**
     * The only instance, because the constructor is private.
     */
    final static ProcessQueue INSTANCE = new ProcessQueue();
    
    private Queue<Runnable> queue;
    private Job dequeuer = null;
    
    private ProcessQueue () {
        queue = new ConcurrentLinkedQueue<Runnable>();
        dequeuer = new Job (ModelMessages.SCA_JOB_NAME) {
            
            @Override
            protected IStatus run(IProgressMonitor monitor) {
                Runnable runnable = null;
                // Polls until the queue is empty, so one run handles every runnable queued before
                // it ends, one at a time on the job's thread.
                while ((runnable = queue.poll()) != null) {
                    if (Trace.MODEL_QUEUE)
                        Activator.getTrace().trace(null, ModelMessages.bind(ModelMessages.QUEUE_ABOUT_TO_RUN, runnable));
                    runnable.run();
                }
                
                if (Trace.MODEL_QUEUE)
                    Activator.getTrace().trace(null, ModelMessages.IDLE_MODEL_QUEUE);
                
                return Status.OK_STATUS;
            }
            
            @Override
            public boolean belongsTo(Object family) {
                return SCA_JOBS_FAMILY.equals(family.toString());
            }
        };
        // System jobs are not shown in the progress UI.
        dequeuer.setSystem(true);
    }
    
    void enqueue (Runnable runnable) {
        // The runnable is added before scheduling, so the job always finds it when it runs.
        queue.offer(runnable);
        dequeuer.schedule();
    }
}
