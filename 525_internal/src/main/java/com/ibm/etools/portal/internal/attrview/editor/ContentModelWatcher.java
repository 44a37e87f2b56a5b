/*
 * Watches a list of EMF objects by attaching the factory's shared change adapter to each one, and
 * relays their change notifications to registered listeners. The factory is built with this
 * watcher as its notifier, so a model change goes from the adapter to fireNotifyChanged here, then
 * to each listener in registration order. stop detaches the adapter only from the objects in the
 * most recently watched list.
 */
package com.ibm.etools.portal.internal.attrview.editor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.INotifyChangedListener;

public class ContentModelWatcher implements AVEMFEditorWatcher {

	private List watchList;
	private ContentModelChangeAdapterFactory factory;
	private List listeners = new ArrayList();

	ContentModelWatcher() {
		factory = new ContentModelChangeAdapterFactory(this);
	}

	/*
	 * @see AVEditorWatcher#stop()
	 */
	public void stop() {
		if (watchList != null) {
			Iterator iter = watchList.iterator();
			while (iter.hasNext()) {
				EObject obj = (EObject) iter.next();
				factory.remove(obj);
			}
			watchList = null;
		}
	}

	/*
	 * @see AVEMFEditorWatcher#watch(List)
	 */
	public void watch(List objectList) {
		Iterator iter = objectList.iterator();
		while (iter.hasNext()) {
			EObject obj = (EObject) iter.next();
			factory.adapt(obj, EObject.class);
		}
		// An empty list is stored as null, so a following stop does nothing.
		watchList = (objectList.size() > 0) ? objectList : null;
	}

	/*
	 * @see IChangeNotifier#addListener(INotifyChangedListener)
	 */
	public void addListener(INotifyChangedListener listener) {
		// Null and duplicate listeners are ignored, so each listener is told once per change.
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/*
	 * @see IChangeNotifier#fireNotifyChanged(Notification)
	 */
	public void fireNotifyChanged(Notification notification) {
	
		// adapter removal notifications are not interesting
		if (notification.getEventType() == 
		    Notification.REMOVING_ADAPTER)
			return;
		
		Iterator iter = listeners.iterator();
		while (iter.hasNext()) {
			((INotifyChangedListener) iter.next()).notifyChanged(notification);
		}
	}

	/*
	 * @see IChangeNotifier#removeListener(INotifyChangedListener)
	 */
	public void removeListener(INotifyChangedListener listener) {
		if (listener != null && listeners.contains(listener)) {
			listeners.remove(listener);
		}
	}
}
