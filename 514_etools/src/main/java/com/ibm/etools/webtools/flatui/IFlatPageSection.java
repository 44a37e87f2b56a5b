package com.ibm.etools.webtools.flatui;

import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;

/**
 * A section of a flat editor page as its page and the page's table sections see it. It hears of changes of
 * the page's state; a null event asks it to refresh all it shows.
 */
public interface IFlatPageSection extends IPropertyChangeListener {

	/** The listener that makes this section follow the selection of a table of the same page (null if it does not). */
	ISelectionChangedListener createTblSelChngLstnr();
}
