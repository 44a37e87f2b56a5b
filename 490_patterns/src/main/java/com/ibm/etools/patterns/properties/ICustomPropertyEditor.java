package com.ibm.etools.patterns.properties;

import org.eclipse.swt.graphics.Color;

/**
 * A pattern parameter editor contributed by another plug-in (extension point
 * <code>com.ibm.etools.patterns.ui.POVEditor</code>), configured by the arguments given there.
 */
public interface ICustomPropertyEditor extends IPropertyEditor {

	void setConfigArguments(Object arguments);

	void setConfigArgumentsSeparator(Object separator);

	void setForeground(Color color);

	void setBackground(Color color);

	void setVisible(boolean visible);
}
