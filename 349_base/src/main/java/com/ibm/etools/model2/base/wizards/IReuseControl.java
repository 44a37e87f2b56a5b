package com.ibm.etools.model2.base.wizards;

/**
 * This object encapsulates the widgets associated with "existing" vocabulary.
 */
public interface IReuseControl {
	public void setData(String key, Object val);
	public void setEnabled(boolean enabled);
	public boolean isEnabled();
	/**
	 * The page passed in lets the control reach the wizard page it lives on.
	 */
	public void init(IModel2RegionData srd, Model2RegionDataPage rdp);
}
