/*
 * Supplies the shared NotifyForwarder to nodes on demand: adapt returns the forwarder already on a
 * node or attaches the singleton, so each node it adapts gets the same instance.
 * DesignTimeTagManagerImpl.addAdapters registers this factory under NotifyForwarder.class, which
 * isFactoryForType matches.
 */
package com.ibm.etools.webedit.editparts.vct;

import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapterFactory;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;

public class NotifyForwarderFactory implements INodeAdapterFactory {

	/* (non-Javadoc)
	 * @see org.eclipse.wst.sse.core.internal.provisional.INodeAdapterFactory#adapt(org.eclipse.wst.sse.core.internal.provisional.INodeNotifier)
	 */
	public INodeAdapter adapt(INodeNotifier object) {
		if(object == null) return null;
		// Returning an existing forwarder keeps a node from having it attached twice.
		INodeAdapter adapter = object.getExistingAdapter(NotifyForwarder.class);
		if(adapter != null) {
			return adapter;
		}
		adapter = NotifyForwarder.getInstance();
		if(adapter != null) {
			object.addAdapter(adapter);
	    }
	    return adapter;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.wst.sse.core.internal.provisional.INodeAdapterFactory#isFactoryForType(java.lang.Object)
	 */
	public boolean isFactoryForType(Object type) {
 		return type.equals(NotifyForwarder.class);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.wst.sse.core.internal.provisional.INodeAdapterFactory#release()
	 */
	public void release() {
	}

	/* (non-Javadoc)
	 * @see org.eclipse.wst.sse.core.internal.provisional.INodeAdapterFactory#copy()
	 */
	public INodeAdapterFactory copy() {
		// The factory holds no state, so a new instance serves as a full copy, and release has
		// nothing to free.
		return new NotifyForwarderFactory();
	}

}
