package com.ibm.etools.iseries.dds.dom.annotation;


/**
 * The 'WSHyperlinkStatic' model object of the DDS model; WSHyperlinkStaticImpl is its implementation.
 */
public interface WSHyperlinkStatic extends HyperlinkAction {

	String getUrl();

	void setUrl(String newUrl);

	String getTarget();

	void setTarget(String newTarget);

	void setValue(String newValue);

	String getValue();

}
