package com.ibm.etools.mft.flow.properties;

import org.eclipse.swt.graphics.Image;

/**
 * A table-column property editor that decides how its cells look: the text and image shown for a
 * stored value, and the value stored for a chosen text.
 */
public interface IColumnPropertyEditorCellDecorator {

	Object getColumnValue(String text);

	String getColumnText(Object value);

	Image getColumnImage(Object value);
}
