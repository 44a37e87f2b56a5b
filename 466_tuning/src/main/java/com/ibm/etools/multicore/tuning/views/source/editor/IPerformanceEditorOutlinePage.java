package com.ibm.etools.multicore.tuning.views.source.editor;

import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

/**
 * Outline page that represents the code shown in a performance editor.
 */
public interface IPerformanceEditorOutlinePage extends IContentOutlinePage {
	/**
	 * Refreshes the outline page.
	 */
	public void refresh();
}
