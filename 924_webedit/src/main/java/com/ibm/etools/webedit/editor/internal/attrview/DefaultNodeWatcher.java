/*
 * Watches DOM nodes, and the parent of each, by attaching one shared INodeAdapter to every XMLNode
 * handed to watch(). Notifications of event types 1 or 4 reach registered listeners as
 * modelChanged calls carrying an AVEvent. watchList records which nodes carry the adapter so that
 * stop() can detach it from exactly those nodes. dispose() clears the listeners and then stops
 * watching.
 */
package com.ibm.etools.webedit.editor.internal.attrview;

import com.ibm.etools.attrview.AVEvent;
import com.ibm.etools.webedit.common.attrview.HTMLNodeList;
import com.ibm.etools.webedit.common.attrview.NodeWatcher;
import com.ibm.sse.model.INodeAdapter;
import com.ibm.sse.model.INodeNotifier;
import com.ibm.sse.model.xml.document.XMLNode;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class DefaultNodeWatcher implements NodeWatcher {
	/**
	 * Nodes that currently carry the adapter. It is null when nothing is watched.
	 */
	private NodeList watchList;
	private ArrayList listeners = new ArrayList();
	
	private INodeAdapter adapter = new INodeAdapter() {
		public boolean isAdapterForType(Object type) {
			return false;
		}
		public void notifyChanged(INodeNotifier notifier, int eventType, Object feature, Object oldValue, Object newValue, int pos) {
			// Only event types 1 and 4 are forwarded. Every other notification is ignored.
			if( eventType == 1 ||
			    eventType == 4 )
				fireModelChange( notifier );
		}
	};
	
	public void addListener(NodeChangeListener l) {
		// Null and duplicate listeners are ignored, so each listener is notified once per change.
		if( l != null && !listeners.contains(l) ) {
			listeners.add(l);
		}
	}
	
	public void dispose() {
		listeners.clear();
		// After dispose the list is null, so addListener and removeListener must not be called on
		// this watcher again.
		listeners = null;
		stop();
	}
	
	private void fireModelChange(Object source) {
		for( int i=0; i < listeners.size(); i++ ) {
			NodeChangeListener l = (NodeChangeListener)listeners.get(i);
			// Each listener gets its own AVEvent, whose source is the notifier that changed.
			l.modelChanged( new AVEvent(source) );
		}
	}
	
	public void removeListener(NodeChangeListener l) {
		if( l != null && listeners.contains(l) ) {
			listeners.remove(l);
		}
	}
	
	public void stop() {
		if( watchList != null ) {
			for( int i=0; i < watchList.getLength(); i++ ) {
				Node n = watchList.item(i);
				// Only XMLNode entries were given the adapter in watch(), so only those are
				// detached.
				if( n instanceof XMLNode ) {
					((XMLNode)n).removeAdapter(adapter);
				}
			}
			watchList = null;
		}
	}
	
	public void watch(NodeList list) {
		if( list != null ) {
			HTMLNodeList newList = new HTMLNodeList( watchList );
			for( int i=0; i < list.getLength(); i++ ) {
				Node n = list.item(i);
				// Nodes already in newList are skipped, so no node gets the adapter twice.
				if( n instanceof XMLNode && !newList.contains(n) ) {
					((XMLNode)n).addAdapter(adapter);
					newList.add(n);
				}
				Node parent = n.getParentNode();
				// The parent is watched as well, so a change reported on the parent also reaches
				// listeners. Non-XMLNode items still have their parent considered.
				if( parent instanceof XMLNode && !newList.contains(parent) ) {
					((XMLNode)parent).addAdapter(adapter);
					newList.add(parent);
				}
			}
			// An empty result is stored as null, so stop() has nothing to walk.
			watchList = (newList.getLength() > 0)? newList : null;
		}
	}
}
