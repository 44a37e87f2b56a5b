/*
 * Fans each trace call out to every listener registered in one shared, process-wide instance. Each
 * public method walks the shared listener list in registration order and passes its arguments to
 * the matching ITrace method. Every listener call sits in its own try block, so an Exception from
 * one listener is discarded and the remaining listeners still receive the event. With no listeners
 * registered, every method does nothing.
 */
package com.ibm.etools.mft.bar.trace;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TraceFactory 
{
    public static final String copyright = "Licensed Material - Property of IBM " + "5724-E11, 5724-E26 " //$NON-NLS-1$ //$NON-NLS-2$
		+ "(c)Copyright IBM Corp. 2002, 2006 - "  //$NON-NLS-1$
		+ "All Rights Reserved." //$NON-NLS-1$
        + " US Government Users Restricted Rights - " //$NON-NLS-1$
        + "Use,duplication or disclosure restricted by" //$NON-NLS-1$
        + " GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
        
    /**
     * Raw, unsynchronized list of ITrace listeners, kept in registration order; register,
     * unRegister and every dispatch method share it.
     */
    private List fTraceObjects = new ArrayList(); 
    
    /**
     * The one instance that callers register listeners with and send trace calls through.
     */
    public static TraceFactory eINSTANCE = new TraceFactory();
    
    /**
     * Private, so the only instance is the one held in eINSTANCE.
     */
    private TraceFactory() 
    {
        
    }

    public void register(ITrace trace) 
    {
        // Duplicates are not checked; a listener registered twice receives each event twice.
        fTraceObjects.add(trace); 
    }
    
    public void unRegister(ITrace trace)
    {
        // List.remove(Object) drops only the first entry equal to the argument, so a listener
        // registered twice must be unregistered twice; removing one that was never registered
        // changes nothing.
        fTraceObjects.remove(trace);  
    }
    
    public void entry(Class classObj, String message) 
    {
    	ITrace trace; 
    	// The list is iterated directly, so register or unRegister must not be called during a
    	// dispatch (for example from inside a listener): the next iterator.next() would throw
    	// ConcurrentModificationException, and that call is outside the try block, so it reaches
    	// the caller.
    	for(Iterator iterator = fTraceObjects.iterator(); iterator.hasNext();) 
    	{
    	    trace = (ITrace) iterator.next(); 
			// Only Exception is caught; an Error thrown by a listener ends the loop and skips the
			// listeners after it.
			try
			{
				trace.entry(classObj, message);
			}
			catch (Exception e)
			{
				// no op
			} 
    	}	
    }
    
    public void entry(Class classObj, String message, Object args[]) 
    {
    	ITrace trace; 
    	for(Iterator iterator = fTraceObjects.iterator(); iterator.hasNext();) 
    	{
    	    trace = (ITrace) iterator.next(); 
			try
			{
				trace.entry(classObj, message, args);
			}
			catch (Exception e)
			{
				// no op
			} 
    	}	
    }
    
    public void exit(Class classObj, String message) 
    {
    	ITrace trace; 
    	for(Iterator iterator = fTraceObjects.iterator(); iterator.hasNext();) 
    	{
    	    trace = (ITrace) iterator.next(); 
			try
			{
				trace.exit(classObj, message);
			}
			catch (Exception e)
			{
				// no op
			} 
    	}	
    }
    
    public void exit(Class classObj, String message, Object returnValue) 
    {
    	ITrace trace; 
    	for(Iterator iterator = fTraceObjects.iterator(); iterator.hasNext();) 
    	{
    	    trace = (ITrace) iterator.next(); 
			try
			{
				trace.exit(classObj, message, returnValue);
			}
			catch (Exception e)
			{
				// no op
			} 
    	}	
    }
    
	public void info(Class classObj, String message) 
	{
    	ITrace trace; 
    	for(Iterator iterator = fTraceObjects.iterator(); iterator.hasNext();) 
    	{
    	    trace = (ITrace) iterator.next();
			try
			{
				trace.info(classObj, message);
			}
			catch (Exception e)
			{
				// no op
			}  
    	}	
	}
    
	public void info(Class classObj, String message, Object args[]) 
	{
    	ITrace trace; 
    	for(Iterator iterator = fTraceObjects.iterator(); iterator.hasNext();) 
    	{
    	    trace = (ITrace) iterator.next();
    	    try
			{
				trace.info(classObj, message, args);
			}
			catch (Exception e)
			{
				// no op
			}
    	}	
	}
	
	public void warning(Class classObj, String message) 
	{
    	ITrace trace; 
    	for(Iterator iterator = fTraceObjects.iterator(); iterator.hasNext();) 
    	{
    	    trace = (ITrace) iterator.next(); 
			try
			{
				trace.warning(classObj, message);
			}
			catch (Exception e)
			{
				// no op
			} 
    	}	
	}
	
	/**
	 * Class-less variant, for callers that have no Class object to pass.
	 */
	public void warning(String message) 
	{
    	ITrace trace; 
    	for(Iterator iterator = fTraceObjects.iterator(); iterator.hasNext();) 
    	{
    	    trace = (ITrace) iterator.next(); 
    	    try
			{
				trace.warning(message);
			}
			catch (Exception e)
			{
				// no op
			}
    	}	
	}
	
	public void info(String message) 
	{
    	ITrace trace; 
    	for(Iterator iterator = fTraceObjects.iterator(); iterator.hasNext();) 
    	{
    	    trace = (ITrace) iterator.next();
			try
			{
				trace.info(message);
			}
			catch (Exception e)
			{
				// no op
			}  
    	}	
	}
	
	public void warning(Class classObj, String message, Object args[]) 
	{
    	ITrace trace; 
    	for(Iterator iterator = fTraceObjects.iterator(); iterator.hasNext();) 
    	{
    	    trace = (ITrace) iterator.next(); 
			try
			{
				trace.warning(classObj, message, args);
			}
			catch (Exception e)
			{
				// no op
			} 
    	}	
	}
	
	public void error(String message) 
	{
    	ITrace trace; 
    	for(Iterator iterator = fTraceObjects.iterator(); iterator.hasNext();) 
    	{
    	    trace = (ITrace) iterator.next();
			try
			{
				trace.error(message);
			}
			catch (Exception e)
			{
				// no op
			} 
    	}	
	}
	
	public void error(Class classObj, String message) 
	{
    	ITrace trace; 
    	for(Iterator iterator = fTraceObjects.iterator(); iterator.hasNext();) 
    	{
    	    trace = (ITrace) iterator.next();
			try
			{
				trace.error(classObj, message);
			}
			catch (Exception e)
			{
				// no op
			} 
    	}	
	}

	public void error(Class classObj, String message, Object args[]) 
	{
    	ITrace trace; 
    	for(Iterator iterator = fTraceObjects.iterator(); iterator.hasNext();) 
    	{
    	    trace = (ITrace) iterator.next();
			try
			{
				trace.error(classObj, message, args);
			}
			catch (Exception e)
			{
			    // no op
			} 
    	}	
	}
	
	public void fatal(Class classObj, String message) 
	{
    	ITrace trace; 
    	for(Iterator iterator = fTraceObjects.iterator(); iterator.hasNext();) 
    	{
    	    trace = (ITrace) iterator.next(); 
			try
			{
				trace.fatal(classObj, message);
			}
			catch (Exception e)
			{
				// no op
			} 
    	}	
	}
	
	public void fatal(String message) 
	{
    	ITrace trace; 
    	for(Iterator iterator = fTraceObjects.iterator(); iterator.hasNext();) 
    	{
    	    trace = (ITrace) iterator.next(); 
			try
			{
				trace.fatal(message);
			}
			catch (Exception e)
			{
				// no op
			} 
    	}	
	}

	public void fatal(Class classObj, String message, Object args[]) 
	{
    	ITrace trace; 
    	for(Iterator iterator = fTraceObjects.iterator(); iterator.hasNext();) 
    	{
    	    trace = (ITrace) iterator.next();
			try
			{
				trace.fatal(classObj, message, args);
			}
			catch (Exception e)
			{
				// no op
			} 
    	}	
	}

	public void FFDC(Class classObj, String message, Throwable throwable) 
	{
    	ITrace trace; 
    	for(Iterator iterator = fTraceObjects.iterator(); iterator.hasNext();) 
    	{
    	    trace = (ITrace) iterator.next(); 
			try
			{
				// Calls the listener's class-and-throwable form, the same call that FFDC(Class,
				// Throwable) makes.
				trace.FFDC(classObj, throwable);
			}
			catch (Exception e)
			{
				// no op
			} 
    	}	
	}
		
	public void FFDC(Class classObj, Throwable throwable) 
	{
    	ITrace trace; 
    	for(Iterator iterator = fTraceObjects.iterator(); iterator.hasNext();) 
    	{
    	    trace = (ITrace) iterator.next(); 
			try
			{
				trace.FFDC(classObj, throwable);
			}
			catch (Exception e)
			{
				// no op
			} 
    	}	
	}
	
	/**
	 * Passes both strings and the throwable to the listener's three-argument FFDC form.
	 */
	public void FFDC(String message, String message2, Throwable throwable) 
	{
    	ITrace trace; 
    	for(Iterator iterator = fTraceObjects.iterator(); iterator.hasNext();) 
    	{
    	    trace = (ITrace) iterator.next();
			try
			{
				trace.FFDC(message, message2, throwable);
			}
			catch (Exception e)
			{
				// no op
			} 
    	}	
	}
		
	public void FFDC(String message, Throwable throwable) 
	{
    	ITrace trace; 
    	for(Iterator iterator = fTraceObjects.iterator(); iterator.hasNext();) 
    	{
    	    trace = (ITrace) iterator.next();
			try
			{
				trace.FFDC(message, throwable);
			}
			catch (Exception e)
			{
				// no op
			} 
    	}	
	}
}
