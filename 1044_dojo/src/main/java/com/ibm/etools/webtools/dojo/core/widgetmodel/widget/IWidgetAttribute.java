package com.ibm.etools.webtools.dojo.core.widgetmodel.widget;

/** A property a Dojo widget takes (in data-dojo-props or as a markup attribute). Written: the widget model is in no part. */
public interface IWidgetAttribute {

	String getName();

	/** @return the property's documentation from the widget source, or null */
	String getDescription();
}
