package com.ibm.etools.iseries.dds.dom.annotation;


/**
 * The 'WSHyperlink' model object of the DDS model; WSHyperlinkImpl is its implementation.
 */
public interface WSHyperlink extends WebSetting {

	boolean isOverrideAppearance();

	void setOverrideAppearance(boolean newOverrideAppearance);

	HyperlinkAction getAction();

	void setAction(HyperlinkAction newAction);

	void setActionGen(HyperlinkAction newAction);

	void setValue(String newValue);

	String getValue();

	WebSettingType getWebSettingType();

}
