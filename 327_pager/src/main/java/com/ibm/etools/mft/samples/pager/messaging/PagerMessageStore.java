package com.ibm.etools.mft.samples.pager.messaging;

import java.util.Vector;

public class PagerMessageStore 
{

    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	Vector v = new Vector();
	
	/**
	 * Adds a pager message to the message store.
	 * @param message The PagerMessage to add
	 */
	public void add(PagerMessage message) {
		// add locks the vector, while clear locks the store object, so the two do not exclude each
		// other.
		synchronized(v) {
			v.add(message);
		}
	}
	
	/**
	 * Returns the count of PagerMessages in the store
	 */
	public int getMessageCount() {
		return v.size();
	}
	
	/**
	 * Returns the count of unread PagerMessages in the store
	 */
	public int getUnreadMessageCount() {
		int count = 0;
		synchronized(v) {
			int len = v.size();
			while (len-- > 0) if (!((PagerMessage) v.elementAt(len)).isRead()) count++;
		}
		return count;
	}

	/**
	 * Returns a given PagerMessage
	 * @param index The index of the PagerMessage
	 */
	public PagerMessage getMessage(int index) {
		// Throws ArrayIndexOutOfBoundsException for an index outside 0 to count minus 1.
		return (PagerMessage) v.elementAt(index);
	}
	
	/**
	 * Returns all PagerMessages in the store
	 */
	public Object[] getMessages() { return v.toArray(); } 
	
	/**
	 * Clear the message store.
	 */
	public synchronized void clear() { v.clear(); }
}
