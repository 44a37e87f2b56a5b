package com.ibm.etools.model2.base.wizards;

import com.ibm.etools.model2.base.util.WizardUtils;

import org.eclipse.swt.widgets.Combo;

/**
 * Simple implementation of a reuse control backed by a single combo.
 */
public abstract class SimpleReuseControl implements IReuseControl {

	protected Combo src = null;
	
	/**
	 * Default constructor
	 */
	public SimpleReuseControl() {
	}
	
	public void setData(String key, Object val) {
		// src must have been set by a subclass before any of these delegating calls, or they throw
		// NullPointerException.
		src.setData(key, val);
	}

	public void setEnabled(boolean enabled) {
		src.setEnabled(enabled);
	}
	
	public boolean isEnabled() {
		return src.isEnabled();
	}
	
	public void init(IModel2RegionData srd) {
		String[] thingies = getOurThingies(srd);
		// With no items the combo keeps its current contents and selection.
		if (WizardUtils.isEmpty(thingies)) {
			
		}
		else {
			src.setItems(thingies);
			// The first item is selected so the combo never starts out blank when it has items.
			src.select(0);
		}
	}
	
	/**
	 * Returns the items to show in the combo.
	 */
	protected abstract String[] getOurThingies(IModel2RegionData srd);
}
