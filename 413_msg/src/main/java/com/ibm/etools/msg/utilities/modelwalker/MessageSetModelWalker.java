/*
 * Walks one message set in two stages. First, each registered message-set listener receives the
 * set and its helper. Then each message collection that the helper returns for the set is walked
 * by a fresh MXSDShallowModelWalker, and every registered MSD listener is attached to it. Both
 * listener lists are read only when walk() runs, so listeners registered after a walk starts are
 * not called. The progress monitor is shared by the helper and every collection walker.
 */
package com.ibm.etools.msg.utilities.modelwalker;
import com.ibm.etools.msg.coremodel.modelwalker.IMXSDModelListener;

import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.utilities.msgmodel.MessageSetHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

public class MessageSetModelWalker {

	private MRMessageSet fMessageSet;
	private MessageSetHelper fMessageSetHelper;
	private List fMessageSetListeners = new ArrayList();
	private List fMSDListeners = new ArrayList();
	private IProgressMonitor fProgressMonitor;


	public MessageSetModelWalker(MRMessageSet messageSet) {
		this(messageSet, null);
	}

	/**
	 * A null monitor is replaced by a NullProgressMonitor, so the helper and the collection
	 * walkers always receive a usable monitor.
	 */
	public MessageSetModelWalker(MRMessageSet messageSet, IProgressMonitor progressMonitor) {
		fProgressMonitor = progressMonitor;
		if(fProgressMonitor == null) {
			fProgressMonitor = new NullProgressMonitor();
		}
		fMessageSet = messageSet;
		fMessageSetHelper = new MessageSetHelper(fMessageSet);
	}

	public void registerMessageSetListeners(IMessageSetModelListener listener) {
		this.fMessageSetListeners.add(listener);
	}

	public void registerMSDListeners(IMXSDModelListener listener) {
		this.fMSDListeners.add(listener);
	}
	
	/**
	 * Every message-set listener is called before any collection is fetched. Each collection then
	 * gets its own walker, with the MSD listeners registered in the order they were added. The
	 * same listener instances therefore receive callbacks from every collection in turn.
	 */
	public void walk() {
		
		for(Iterator iter = fMessageSetListeners.iterator(); iter.hasNext();) {
			IMessageSetModelListener listener = (IMessageSetModelListener)iter.next();
			listener.handleMessageSet(fMessageSet, fMessageSetHelper);
		}

		// The monitor is passed through, so fetching the collections can report progress on the
		// same monitor the walkers use.
		Collection coll = fMessageSetHelper.getMessageSetMRMesageCollections(fProgressMonitor);

		for(Iterator iter = coll.iterator(); iter.hasNext();) {
			MRMsgCollection msgColl = (MRMsgCollection)iter.next();
			MXSDShallowModelWalker msdWalker = new MXSDShallowModelWalker(msgColl, fProgressMonitor);
			for(Iterator iterator = fMSDListeners.iterator(); iterator.hasNext();) {
				IMXSDModelListener msdListener = (IMXSDModelListener)iterator.next();
				msdWalker.register(msdListener);
			}
			msdWalker.walk();
		}
	}
}
