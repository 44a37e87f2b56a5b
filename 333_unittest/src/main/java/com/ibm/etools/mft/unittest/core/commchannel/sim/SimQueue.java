package com.ibm.etools.mft.unittest.core.commchannel.sim;

import java.util.LinkedList;
import java.util.List;

public class SimQueue {

	/**
	 * All access to _queue goes through synchronized blocks on the list itself, and adders wake
	 * every waiter with notifyAll.
	 */
	public static final String copyright = "Licensed Material - Property of Example Corp " //$NON-NLS-1$
		+ " 5724-I66 (C) Copyright Example Corporation 2005, 2006 - All Rights Reserved. " //$NON-NLS-1$
		+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
	public LinkedList _queue = new LinkedList();
	
	/**
	 * Adding always wakes every thread blocked in either getObjects method, so each one re-checks
	 * its own condition.
	 */
	public void addObject(Object object){
		synchronized (_queue){
			_queue.add(object);
			_queue.notifyAll();
		}
	}

	/**
	 * Blocks until at least one object is present, then drains and returns the whole queue in
	 * insertion order. Interrupts are swallowed, so waiting continues until something is added.
	 */
	public Object[] getObjects(){

		synchronized (_queue) {
			//if the queue is empty wait for someone to notify
			while(_queue.size() == 0){
				try{
					_queue.wait();
				}catch (InterruptedException ie){} 
			}

			//copy the queue to an array
			Object[] objects = _queue.toArray(new Object[_queue.size()]);
			
			//clear the queue
			_queue.clear();
			
			return objects;
		}
	}

	/**
	 * Blocks until the filter accepts at least one object. Accepted objects leave the queue;
	 * rejected ones stay for other readers.
	 */
	public Object[] getObjects(Filter filter){

		synchronized (_queue) {
	
			//make a fresh list
			List content = new LinkedList();
	
			// Once a pass finds nothing, the flag forces a fresh wait, so the same rejected
			// objects are not rescanned until the queue changes.
			boolean sentNotify = false;
					
			//while the content array is empty
			while(content.size() == 0){
	
				//if the queue is empty wait for someone to notify
				while(_queue.size() == 0 || sentNotify){
					sentNotify = false;
					try{
						_queue.wait();
					}catch (InterruptedException ie){} 
				}
	
				//copy the queue to an array
				Object[] objects = _queue.toArray(new Object[_queue.size()]);
	
				//send a notification of this edge case
				if(objects.length == 0) filter.accept(null);
				
				//loop throught the objects in the queue
				for(int i=0; i<objects.length; i++){
					//determine if this object should be retured
					if(filter.accept(objects[i])){
						content.add(objects[i]);
						// remove() drops the first element equal to this object, so equal
						// duplicates are removed in order.
						_queue.remove(objects[i]);
					}
				}
				
				sentNotify = true;
			}
			
			return content.toArray(new Object[content.size()]);
		}
	}


	/**
	 * Never blocks: an empty queue, or nothing accepted, yields an empty array.
	 */
	public Object[] getObjectsNoWait(Filter filter){

		synchronized (_queue) {

			//if the queue is empty stop now without moving
			if(_queue.size() == 0) 
				return new Object[0];
			
			//make a fresh list
			List content = new LinkedList();
	
			//copy the queue to an array
			Object[] objects = _queue.toArray(new Object[_queue.size()]);
	
			//loop throught the objects in the queue
			for(int i=0; i<objects.length; i++){
				//determine if this object should be retured
				if(filter.accept(objects[i])){
					content.add(objects[i]);
					_queue.remove(objects[i]);
				}
			}
				
			return content.toArray(new Object[content.size()]);
		}
	}

	public interface Filter{
		boolean accept(Object o);
	}
}
