/*
 * Delays partition rebuilding while a document is being edited. Each scheduleRefresh cancels that
 * document's pending task and schedules a new one whose delay grows with document size. When a
 * task fires, refresh disconnects and reconnects the partitioner to the document on the SWT UI
 * thread. document2Task is shared between the caller's thread and the timer thread.
 */
package com.ibm.etools.mft.esql.editor.partition;

import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;

import org.eclipse.jface.text.IDocument;
import org.eclipse.swt.widgets.Display;

/**
 * Schedules delayed refreshes of ESQL document partitions, keeping at most
 * one pending refresh task per document.
 */
public class EsqlRefreshPartitionTimer extends Timer {

	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 "
		+ "(c)Copyright Sample Vendor Ltd. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,"
		+ "duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd.";
	/**
	 * Timer.schedule reads delays in milliseconds, so documents under 20000 characters wait 1000
	 * ms.
	 */
	private static final int MIN_DELAY_IN_MICROSECONDS = 1000; 
	private static final int MAX_DOC_SIZE_USING_MIN_DEALY = 20000; 
	private static final int DELAY_FACTOR = 1; 
	protected Hashtable document2Task = new Hashtable();
	
	private static boolean _debug_ = false;
	
	void scheduleRefresh(final EsqlDocumentPartitioner partitioner,  final IDocument document){
		
		// Cancel the pending refresh for this document, if any
		TimerTask  timerTask = (TimerTask)document2Task.get(document);
		// Cancelling stops the older task if it has not run yet, so only the newest request fires.
		if( timerTask != null){
			timerTask.cancel();
			if( _debug_)
				System.out.println("cancelled scheduled refresh for document.hashCode() = " + document.hashCode());
		}
		timerTask = new TimerTask() {
			public void run() {
		    	  EsqlRefreshPartitionTimer.this.refresh(partitioner, document);
		    	  // The entry is removed only if it still maps to this task. A newer task
		    	  // scheduled meanwhile must stay so that it can still be cancelled.
		    	  synchronized (EsqlRefreshPartitionTimer.this.document2Task) {
		    		  if (EsqlRefreshPartitionTimer.this.document2Task.get(document) == this)
		    			  EsqlRefreshPartitionTimer.this.document2Task.remove(document);
		    	  }
			}
		  };
		  
		document2Task.put(document, timerTask);
		int docSize = document.getLength();
		// Example: a 50000-character document waits 50000/1 = 50000 ms. A document of exactly
		// 20000 waits 20000 ms.
		int delay = docSize < MAX_DOC_SIZE_USING_MIN_DEALY ? MIN_DELAY_IN_MICROSECONDS : docSize/EsqlRefreshPartitionTimer.DELAY_FACTOR;  
		schedule(timerTask, delay);
		if( _debug_)
			System.out.println("scheduled a refresh with delay of " + delay +" for document.hashCode() = " + document.hashCode());
		
	}
	protected void refresh(final EsqlDocumentPartitioner partitioner,  final IDocument document){
		if( _debug_)
			System.out.println(">>>Refresh partition for document.hashCode() = " + document.hashCode());
		  
		// The timer runs on a background thread, so the partitioner work is handed to the UI
		// thread through asyncExec.
		Display display = Display.getDefault();
		if (display != null){
			display.asyncExec(new Runnable() {public void run() {

				partitioner.disconnect();						 
				partitioner.connect(document);						
			}});
		}
	}
}
