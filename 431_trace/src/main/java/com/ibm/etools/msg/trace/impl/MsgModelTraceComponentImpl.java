package com.ibm.etools.msg.trace.impl;

import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.extensions.ITraceListener;

/**
 * Fans each trace call out to every listener in array order. A listener that throws stops delivery
 * to the listeners after it, and the exception reaches the caller.
 */
public class MsgModelTraceComponentImpl implements MsgModelTraceComponent
{
	
	private ITraceListener[] traceListeners;
	
	/**
	 * The array is stored as given, so the caller must not pass null: every method reads its
	 * length without a check. An empty array makes every call a no-op.
	 */
	public MsgModelTraceComponentImpl( ITraceListener[] traceListeners )
	{
		this.traceListeners = traceListeners;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.trace.MsgModelTraceComponent#entry(java.lang.String)
	 */
	public void entry(String methodName)
	{
		// Delivery order matches the array order for every method, so listeners see events in a
		// consistent sequence.
		for( int i=0; i < traceListeners.length; i++ )
		{
			traceListeners[i].entry( methodName );
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.trace.MsgModelTraceComponent#entry(java.lang.String, java.lang.Object[])
	 */
	public void entry(String methodName, Object[] params)
	{
		for( int i=0; i < traceListeners.length; i++ )
		{
			traceListeners[i].entry( methodName, params );
		}

	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.trace.MsgModelTraceComponent#exit(java.lang.String)
	 */
	public void exit(String methodName)
	{
		for( int i=0; i < traceListeners.length; i++ )
		{
			traceListeners[i].exit( methodName );
		}

	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.trace.MsgModelTraceComponent#exit(java.lang.String, java.lang.Object)
	 */
	public void exit(String methodName, Object result)
	{
		for( int i=0; i < traceListeners.length; i++ )
		{
			traceListeners[i].exit( methodName, result );
		}

	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.trace.MsgModelTraceComponent#info(java.lang.String)
	 */
	public void info(String text)
	{
		for( int i=0; i < traceListeners.length; i++ )
		{
			traceListeners[i].info( text );
		}

	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.trace.MsgModelTraceComponent#info(java.lang.String, java.lang.Object[])
	 */
	public void info(String text, Object[] params)
	{
		for( int i=0; i < traceListeners.length; i++ )
		{
			traceListeners[i].info( text, params );
		}

	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.trace.MsgModelTraceComponent#warning(java.lang.String)
	 */
	public void warning(String text)
	{
		for( int i=0; i < traceListeners.length; i++ )
		{
			traceListeners[i].warning( text );
		}

	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.trace.MsgModelTraceComponent#warning(java.lang.String, java.lang.Object[])
	 */
	public void warning(String text, Object[] params)
	{
		for( int i=0; i < traceListeners.length; i++ )
		{
			traceListeners[i].warning( text, params );
		}

	}	

	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.trace.MsgModelTraceComponent#error(java.lang.String)
	 */
	public void error(String text)
	{
		for( int i=0; i < traceListeners.length; i++ )
		{
			traceListeners[i].error( text );
		}

	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.trace.MsgModelTraceComponent#error(java.lang.String, java.lang.Object[])
	 */
	public void error(String text, Object[] params)
	{
		for( int i=0; i < traceListeners.length; i++ )
		{
			traceListeners[i].error( text, params );
		}

	}	
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.trace.MsgModelTraceComponent#fatal(java.lang.String)
	 */
	public void fatal( String text )
	{
		for( int i=0; i < traceListeners.length; i++ )
		{
			traceListeners[i].fatal( text );
		}

	}

	/**
	 * Passes the exception to the FFDC handling of each listener.
	 * @param e The exception providing FFDC for the generated tracing event
	 * @param additionalText Additional text if any, otherwise null.
	 */
	public void FFDC( Exception e, String additionalText )
	{
		for( int i=0; i < traceListeners.length; i++ )
		{
			traceListeners[i].FFDC( e, additionalText );
 		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.trace.MsgModelTraceComponent#fatal(java.lang.String, java.lang.Object[])
	 */
	public void fatal(String text, Object[] params)
	{
		for( int i=0; i < traceListeners.length; i++ )
		{
			traceListeners[i].fatal( text, params );
		}

	}

}
