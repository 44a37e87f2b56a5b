package com.ibm.etools.multicore.tuning.views.hotspots.view.util;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * CompositeSelectionProvider tracks a set of delegate selection providers and
 * notifies all registered listeners when any selection changes.
 */
public class CompositeSelectionProvider implements
		ISelectionProvider {

	private Set<ISelectionProvider> providers;

	private ListenerList listeners;
	
	/**
	 * Starts as the empty selection and stays so until a delegate reports a change.
	 */
	private ISelection lastSelection = StructuredSelection.EMPTY; 

	private ISelectionChangedListener listener = new ISelectionChangedListener() { 
		public void selectionChanged(SelectionChangedEvent event) 
		{
			// Stored before forwarding, so listeners that call getSelection() during the event see
			// the new value. The forwarded event keeps the delegate as its source.
			lastSelection = event.getSelection(); 
			for (Object l : listeners.getListeners()) {
				((ISelectionChangedListener)l).selectionChanged(event);
			}
		} 
	};
	
	/**
	 * Construct a CompositeSelectionProvider with an optional set of
	 * initial selection providers.
	 * @param initialProviders
	 */
	public CompositeSelectionProvider(ISelectionProvider... initialProviders) {

		providers = new HashSet<ISelectionProvider>(3);
		listeners = new ListenerList();

		for (ISelectionProvider sp : initialProviders) 
		{
			addSelectionProvider(sp);
		} 
	}

	/**
	 * Add a delegate selection provider and begin tracking when its
	 * selection state changes.
	 * @param sp
	 */
	public void addSelectionProvider(ISelectionProvider sp) {
		sp.addSelectionChangedListener(listener);
		providers.add(sp);
	}

	/**
	 * Remove a delegate selection provider from tracking when its
	 * selection state changes.
	 * @param sp
	 */
	public void removeSelectionProvider(ISelectionProvider sp) {
		sp.removeSelectionChangedListener(listener);
		providers.remove(sp);
	}
	
	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		listeners.add(listener);
	}

	public void removeSelectionChangedListener(
			ISelectionChangedListener listener) {
		listeners.remove(listener);
	}

	public ISelection getSelection() {
		// Returns the selection last reported by any delegate. It survives removal of that
		// delegate.
		return lastSelection;
	}

	public void setSelection(ISelection selection) {
		// Each delegate that fires a change overwrites lastSelection. HashSet order is
		// unspecified, so which one ends up current is not fixed.
		for ( ISelectionProvider sp : providers ) {
			sp.setSelection(selection);
		}

	}

}
