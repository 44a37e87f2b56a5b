/*
 * Hands out one adapter to every object adapted through any factory instance, because the adapter
 * is kept in a static field. The factory can also detach that adapter from an object. Whenever the
 * adapter's current notifier differs from the calling factory's, it is repointed at that factory's
 * notifier.
 */
package com.ibm.etools.portal.internal.attrview.editor;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.IChangeNotifier;

public class ContentModelChangeAdapterFactory extends AdapterFactoryImpl 
{

	private static Adapter adapter;
	IChangeNotifier notifier;
	ContentModelChangeAdapterFactory(IChangeNotifier changeNotifier)
	{
		this.notifier = changeNotifier;
	}
	
	protected Adapter createAdapter(Notifier target) 
	{
		if (adapter == null)
		{
			adapter = new ContentModelChangeAdapter();
			((ContentModelChangeAdapter)adapter).setNotifier(notifier);
		}
		// The static adapter may have been made by another factory, so it is rebound to this
		// factory's notifier and events reach the current watcher.
		if (((ContentModelChangeAdapter)adapter).getNotifier()!= null && !((ContentModelChangeAdapter)adapter).getNotifier().equals(notifier))
			((ContentModelChangeAdapter)adapter).setNotifier(notifier);
		return adapter;
	}

	public boolean isFactoryForType(Object type) 
	{
		if (type == EObject.class)
			return true;
		return false;
	}
	
	/**
	 * Takes the shared adapter out of the object's adapter list. Nothing happens if no adapter was
	 * ever created.
	 */
	void remove(Notifier target)
	{
		if (adapter != null)
		{
			EList adapters = target.eAdapters();
			adapters.remove(adapter);
		}
	}

}
