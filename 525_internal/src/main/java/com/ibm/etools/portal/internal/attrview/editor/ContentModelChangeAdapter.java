/*
 * An EMF adapter that forwards each notification from the objects it is attached to onto one
 * IChangeNotifier, then lets the base adapter handle it. The notifier must be set before any
 * notification arrives.
 */
package com.ibm.etools.portal.internal.attrview.editor;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.IChangeNotifier;

public class ContentModelChangeAdapter extends AdapterImpl 
{
	IChangeNotifier notifier;
		
	ContentModelChangeAdapter()
	{
	}

	public void notifyChanged(Notification notification)
	{
		fireNotifyChanged(notification);
		super.notifyChanged(notification);
	}
	
	private void fireNotifyChanged(Notification notification)
	{
		notifier.fireNotifyChanged(notification);
	}
	
	void setNotifier(IChangeNotifier aNotifier)
	{
		notifier = aNotifier;
	}
	
	IChangeNotifier getNotifier()
	{
		return notifier;
	}



	/**
	 * Reports only EObject.class as its type, the same key the factory adapts with.
	 */
	public boolean isAdapterForType(Object type) 
	{
		if (type == EObject.class)
				return true;
		return false;
	}

}
