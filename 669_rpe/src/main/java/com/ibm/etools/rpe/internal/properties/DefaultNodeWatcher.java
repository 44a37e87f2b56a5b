/*
 * Tracks a set of DOM notifier nodes by attaching one shared INodeAdapter to each of them.
 * Qualifying change notifications are relayed to the registered NodeChangeListeners as AVEvents
 * whose source is the changed notifier. watch adds nodes, and each NodeList entry brings its
 * parent along. stop detaches the adapter from every watched node and forgets them, and dispose
 * drops all listeners and then stops. The same adapter instance is used to attach and to detach,
 * which is what lets stop remove it.
 */
package com.ibm.etools.rpe.internal.properties;

import com.ibm.etools.attrview.AVEvent;
import com.ibm.etools.webedit.common.attrview.NodeNotifierWatcher;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Default implementations of the NodeNotifierWatcher. 
 * This impl creates its own INodeAdapter and when this adapter gets notified a 
 * NodeChangeListener.modelChanged will be called. Only notifier events of type
 * 1, 4 and 5 are considered.
 * 
 *
 */
public class DefaultNodeWatcher implements NodeNotifierWatcher {

	private List listeners = new ArrayList();
	private List watchList;
	private INodeAdapter adapter = new INodeAdapter() {
		// Answers false for every type, so the adapter never claims to serve a requested adapter
		// type and acts only as a change listener.
		public boolean isAdapterForType(Object type) {
			return false;
		}

		public void notifyChanged(INodeNotifier notifier, int eventType, Object changedFeature, Object oldValue, Object newValue, int pos) {
			// event types 1, 4 and 5 of INodeNotifier
			if ((eventType == 1) || (eventType == 4) || (eventType == 5)) {
				fireModelChange(notifier);
			}
		}
	};
	

	public DefaultNodeWatcher() {
	}
	
	/*
	 * @see NodeNotifierWatcher#addListener(NodeChangeListener)
	 */
	public void addListener(NodeChangeListener listener) {
		// Null and duplicate listeners are ignored, so each listener is notified at most once per
		// event.
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}
	
	
	/*
	 * @see NodeNotifierWatcher#dispose()
	 */
	public void dispose() {
		listeners.clear();
		listeners = null;
		stop();
	}

	/**
	 * fire NodeChangeListener.modelChange
	 */
	private void fireModelChange(Object source) {	
		// A fresh AVEvent is built for each listener, and each one wraps the same notifier.
		for (int i = 0; i < listeners.size(); i++) {
			NodeChangeListener listener = (NodeChangeListener) listeners.get(i);
			listener.modelChanged(new AVEvent(source));
		}
	}

	/*
	 * @see NodeNotifierWatcher#removeListener(NodeChangeListener)
	 */
	public void removeListener(NodeChangeListener listener) {

		if (listener != null && listeners.contains(listener)) {
    	   listeners.remove(listener);
        }
	}

	/*
	 * @see NodeNotifierWatcher#stop()
	 */
	public void stop() {
	
		if (watchList != null) {
			final int len = watchList.size();
			INodeNotifier node;
			for (int i = 0; i < len; i++) {
				node = (INodeNotifier) watchList.get(i);
				node.removeAdapter(adapter);
			}
			// Resetting the list to null lets a later watch call start a new list.
			watchList = null;
		}
	}

	/*
	 * @see NodeNotifierWatcher#watch(INodeNotifier)
	 */
	public void watch(INodeNotifier node) {
		
		if(node == null) return;
		
		if(watchList == null)
		  watchList = new ArrayList();
		
		// The contains check means a node carries the adapter once and appears in the list once,
		// no matter how often it is watched.
		if(!watchList.contains(node)) {
		   node.addAdapter(adapter);
		   watchList.add(node);
		}
	}


	/*
	 * @see NodeNotifierWatcher#watch(NodeList)
	 */
	public void watch(NodeList nodeList) {
		
		if(nodeList == null) return;

		Node node;
		final int len = nodeList.getLength();
		for (int i = 0; i < len; i++) {
			node = nodeList.item(i);
			if(node instanceof IDOMNode)
				watch((IDOMNode)node);

			// watch the parent node also
			node = node.getParentNode();
			if(node instanceof IDOMNode)
				watch((IDOMNode)node);
		}
		
	}
}
