package com.ibm.etools.siteedit.site.contributions;

import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.LabelProviderChangedEvent;

/**
 * A label change reported for changed resources; each subclass says which site designer elements a
 * changed resource affects (written: no part holds this class; only the members its callers use).
 */
public abstract class SiteLabelProviderChangedEvent extends LabelProviderChangedEvent {
	private static final long serialVersionUID = 1L;

	public SiteLabelProviderChangedEvent(IBaseLabelProvider source, Object[] changedResources) {
		super(source, changedResources);
	}

	protected abstract boolean isAffectedElementFor(Object element, Object changedResource);

	/** Whether any of the changed resources affects the element. */
	public boolean isChangeFor(Object element) {
		Object[] changed = getElements();
		for (int i = 0; changed != null && i < changed.length; i++) {
			if (isAffectedElementFor(element, changed[i])) return true;
		}
		return false;
	}
}
