package com.ibm.etools.webedit.common.internal.attrview;

/** Told when the All page's filter action is switched on or off. */
public interface IAllPropertiesFilterChangeListener {
	void filterChanged(boolean isEnabled);
}
