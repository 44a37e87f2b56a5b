/*
 * Works as a countdown timer on its own thread for the thread that created it. Each pass sleeps
 * about one second and lowers waitTime by one. When the count reaches zero and done is still
 * false, it builds a diagnostic for the watched thread and fires it through the system registry as
 * event type 888. The constructor records the calling thread, so the timer must be built on the
 * thread to be watched.
 */
package com.ibm.etools.iseries.subsystems.qsys.comm;

import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSObjectSubSystem;

import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.events.ISystemResourceChangeEvent;
import org.eclipse.rse.core.events.SystemResourceChangeEvent;

// Timer thread that fires a diagnostic event once the wait time has run out
public class WaitForTimeout extends Thread
{
	public static final String copyright = "(c) Copyright Example Vendor 2008."; //$NON-NLS-1$
		
	public static final int WAIT_REQUESTED = 0;
	public static final int CANCEL_WAIT_REQUESTED = 1;

	protected boolean done = false;
	protected Thread targetThread;
	protected int waitTime;
    private QSYSObjectSubSystem system = null;
    private String name = null;
    private boolean quiet = false;

	public WaitForTimeout(boolean quiet, QSYSObjectSubSystem system, int waitTime) 
	{
		this.quiet = quiet;
        this.system = system;
		this.waitTime = waitTime;

		// This runs on the creating thread, not on the timer thread.
		targetThread = Thread.currentThread();
        name = targetThread.getName();
        setName("Diagnostic timer for "+name); //$NON-NLS-1$
    }
	
	@Override
	public void run() 
	{
	    while (!done)
        {

           try
           {
        	   // An interrupt only cuts the sleep short. The count is still lowered and the loop
        	   // goes on.
        	   Thread.sleep(1000);
           }
           catch (InterruptedException x)
           {
           }
           waitTime--;
           // Checking done here stops the event if setDone(true) was called during the sleep. With
           // waitTime 30, the event fires after about 30 passes.
           if (waitTime<=0 && !done)
           {
               QSYSCommunicationsDiagnostic diagnostic = getQSYSCommunicationsDiagnostic();
               fireEvent(new SystemResourceChangeEvent(diagnostic, 888, null)); 
               setDone(true);
           }
        } 
        // done is reset after the loop, so it reads false again once run returns.
        setDone(false);
	}

	public void setDone(boolean done)
	{
		this.done = done;
	}
    
    protected QSYSCommunicationsDiagnostic getQSYSCommunicationsDiagnostic()
    {
        return new QSYSCommunicationsDiagnostic(name, quiet, system, targetThread);
    }
    protected void fireEvent (ISystemResourceChangeEvent event)
    {
        RSECorePlugin.getTheSystemRegistry().fireEvent(event);
    }
}
