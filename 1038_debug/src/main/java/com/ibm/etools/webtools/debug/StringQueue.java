package com.ibm.etools.webtools.debug;

import java.util.LinkedList;
import java.util.concurrent.TimeoutException;

/**
 * A synchronized FIFO of strings. Readers wait for a message to arrive;
 * when a timeout message is set, a reader that gets nothing within the
 * timeout receives a TimeoutException carrying that message.
 */
public class StringQueue implements IStringAcceptor, IStringOfferer {
	
	/**
	 * The queued string messages, oldest first.
	 */
	protected LinkedList queue = new LinkedList();
	
	public synchronized void put( String msg ){
		queue.addLast( msg );
		// Wakes every reader blocked in waitOnQueue so each rechecks the queue.
		notifyAll();
	}
	
	public synchronized void clear(){
		queue.clear();
	}
	
	/**
	 * Obtain a message by pulling it off the queue.
	 */
	public synchronized String take( ) 
	throws TimeoutException{
		// A non-null result is interruption text; it is returned in place of a message and nothing
		// is removed.
		String msg = waitOnQueue(); //First wait for a message.
		if (msg == null)
			msg = (String)queue.removeFirst(); //Then pull the first one off the queue.)
		return msg;
	}

	/**
	 * Obtain a message without removing it from the queue.
	 * This code is literally copied from take(), however the effective removeFirst
	 * is being dodged via the get call.
	 */
	public synchronized String peek( )
	throws TimeoutException{
		String msg = waitOnQueue();
		if (msg == null)
			msg = (String)queue.getFirst();
		return msg;
	}
	
	
	
	/**
	 * Waits on the queue until a message comes. Returns null when one is
	 * available, or the interruption text if the wait was interrupted.
	 */
	private String waitOnQueue( ) throws TimeoutException {
		while( queue.isEmpty() ) {
			try {
				// A timeout of 0 waits until put notifies. When a timeout message is set, any
				// wakeup that still finds the queue empty counts as a timeout; otherwise the loop
				// waits again.
				wait(timeout);
			} catch( InterruptedException e ) {
				return e.toString();	}
			if (queue.isEmpty() && (timeoutMessage != null))
				throw new TimeoutException( timeoutMessage );
		}
		return null;
	}
	
	/**
	 * The message carried by the TimeoutException; null means wait without timing out.
	 */
	private String timeoutMessage;
	
	/**
	 * The time to wait, in milliseconds, before giving up on the StringQueue operation.
	 */
	private int timeout;
	
	public synchronized int setTimeout(int secondsToWait) {
		int previous = timeout;
		timeout = 1000 * secondsToWait;
		return previous;
	}

	/**
	 * Construct a timeoutMessage that gets returned by the timeout exception with message_to_send_if_timeout
	 * and an int specifying seconds.
	 */
	public StringQueue(String message_to_send_if_timeout, int secondsToWait){
		timeoutMessage = message_to_send_if_timeout;
		// Seconds to milliseconds, e.g. 30 gives 30000.
		timeout = 1000 * secondsToWait;
	}
}
