package com.ibm.etools.webtools.dojo.core.widgetmodel.widget;

import java.util.List;

/** A Dojo widget class, e.g. dijit.form.Button. Written: the widget model is in no part. */
public interface IWidgetDescription {

	/** @return the widget's dotted class name */
	String getName();

	/** @return the widget's properties, its own first, then those it inherits */
	List<IWidgetAttribute> getAttributes();

	/** @return the markup inserted for the widget (its sample content), or null when the widget is inserted as an element carrying its type */
	String getContent();

	/** @return the style sheets the widget needs besides the theme, as paths relative to the Dojo root, or null when none */
	List<String> getRequiredCSS();
}
