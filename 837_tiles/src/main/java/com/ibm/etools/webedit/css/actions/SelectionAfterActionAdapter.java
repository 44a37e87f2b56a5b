package com.ibm.etools.webedit.css.actions;

import org.eclipse.wst.sse.core.internal.provisional.IndexedRegion;

/**
 * Told by a CSS action manager which nodes an action added, changed or removed, so a view can
 * select them afterwards.
 */
public interface SelectionAfterActionAdapter {
	void added(IndexedRegion[] nodes);

	void modified(IndexedRegion node);

	void removed(IndexedRegion[] nodes);
}
