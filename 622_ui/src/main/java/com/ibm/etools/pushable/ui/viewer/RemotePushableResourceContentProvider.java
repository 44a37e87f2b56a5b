/*
 * Builds a tree of remote content: hosts at the top, one node per provider id on each host, and
 * below that whatever the provider's own content provider returns. Every node below a host is an
 * ObjectWrapper carrying host, id and the provider's object, which is null for the provider node
 * itself. The label provider uses these fields to pick its delegate. Delegate content providers
 * are created lazily for each id and host pair, cached in map, given the host as input, and all
 * disposed in dispose.
 */
package com.ibm.etools.pushable.ui.viewer;

import com.ibm.etools.pushable.internal.PushableProviderManager;
import com.ibm.etools.pushable.ui.internal.PushableProviderUIManager;

import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * TreeContentProvider for RemotePushableResources
 *
 */
public class RemotePushableResourceContentProvider implements ITreeContentProvider {

	/**
	 * The copyright.
	 */
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 2007 All Rights Reserved"; //$NON-NLS-1$
	
	/***
	 * A wrapper of Object
	 *
	 */
	public class ObjectWrapper {
		
		private String host;
		private String id;
		private Object object;

		/**
		 * Only this provider creates wrappers; a null object marks a provider-level node.
		 */
		private ObjectWrapper(String host, String id, Object object) {
			this.host = host;
			this.id = id;
			this.object = object;
		}
		
		public String getHost() {
			return host;
		}
		public String getId() {
			return id;
		}
		public Object getObject() {
			return object;
		}
	}	

	/**
	 * Keyed by id followed by host, e.g. id "a" on host "h1" gives "ah1", so the same provider
	 * gets a separate delegate on each host.
	 */
	private HashMap<String, ITreeContentProvider> map = new HashMap<String, ITreeContentProvider>();
	/**
	 * Passed to each delegate when it is created.
	 */
	private Viewer viewer;
	
	/*-
	 * (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
	 */
	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof String) {
			//This "parentElement" is a host name, we need to display all the providers on this host.
			String[] ids = PushableProviderManager.getIdsByHost((String)parentElement);
			ObjectWrapper[] results = new ObjectWrapper[ids.length];
			for (int i = 0; i < ids.length; i++) {
				// Provider nodes carry a null object, which getChildren and hasChildren read as
				// "ask for the delegate's top-level elements".
				results[i] = new ObjectWrapper((String)parentElement, ids[i], null);
			}
			return results;
		} else if (parentElement instanceof ObjectWrapper) {
			
			Object obj = ((ObjectWrapper)parentElement).getObject();
			String id = ((ObjectWrapper)parentElement).getId();
			String host = ((ObjectWrapper)parentElement).getHost();
			ITreeContentProvider cp = (ITreeContentProvider)map.get(id + host);
			if (cp == null) {
				cp = PushableProviderUIManager.getNewContentProviderById(id);
				map.put(id + host, cp);
				// A new delegate is given the host as its new input before its first query.
				cp.inputChanged(viewer, null, host);
			}
			Object[] objs = new Object[0];
			if (obj == null) {
				// A provider node asks for the host's top-level elements; a deeper node asks for
				// the children of its wrapped object.
				objs = cp.getElements(host);
			} else {
				objs = cp.getChildren(obj);
			}
			// A null delegate result becomes an empty array; each child is rewrapped with the same
			// host and id so expanding it finds the same cached delegate.
			Object[] newObjs = new Object[objs != null ? objs.length : 0];
			if (objs != null) {
				for (int i = 0; i < objs.length; i++) {
					newObjs[i] = new ObjectWrapper(host, id, objs[i]);
				}
				return newObjs;
			} else
				return newObjs;
		} else {
			// Anything that is neither a host nor a wrapper has no children.
			return null;
		}
	}

	/*-
	 * (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
	 */
	public Object getParent(Object element) {
		// Parents are not tracked, so reveal and expand-to-element cannot walk upward.
		return null;
	}

	/*-
	 * (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
	 */
	public boolean hasChildren(Object element) {
		if (element instanceof String) {
			//This element is a host name; it has children if any provider is on this host.
			String[] ids = PushableProviderManager.getIdsByHost((String)element);
			// A host is expandable when at least one provider id is registered for it.
			if (ids.length > 0) {
				return true;
			} else
				return false;
		} else  if (element instanceof ObjectWrapper) {
			
			Object obj = ((ObjectWrapper)element).getObject();
			String id = ((ObjectWrapper)element).getId();
			String host = ((ObjectWrapper)element).getHost();
			ITreeContentProvider cp = (ITreeContentProvider)map.get(id + host);
			if (cp == null) {
				cp = PushableProviderUIManager.getNewContentProviderById(id);
				// An id with no registered content provider is shown as a leaf.
				if (cp == null)
					return false;
				// Cached under the same id+host key that getChildren reads.
				map.put(id + host, cp);
				cp.inputChanged(viewer, host, null);
			}
			if (obj == null) {
				// A provider node is expandable when its delegate has any top-level elements for
				// the host.
				if (cp.getElements(host).length > 0)
					return true;
				else
					return false;
			} else {
				// Deeper nodes defer entirely to the delegate.
				return cp.hasChildren(obj);
			}
		} else
			return false;
	}

	/*-
	 * (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
	 */
	public Object[] getElements(Object inputElement) {
		//Return the host list as elements
		return PushableProviderManager.getHostList();
	}

	/*-
	 * (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
	 */
	public void dispose() {
		//Dispose each ITreeContentProvider
		Iterator cps = map.values().iterator();
		// Every cached delegate is disposed, then the map is cleared so later queries create fresh
		// ones.
		while (cps.hasNext()) {
			ITreeContentProvider cp = (ITreeContentProvider)cps.next();
			cp.dispose();
		}
		map.clear();
	}

	/*-
	 * (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// Only the viewer is kept; the roots come from the host list whatever the input is.
		this.viewer = viewer;
	}

}
