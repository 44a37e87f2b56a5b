package com.ibm.etools.multicore.tuning.views.scopeoutline;

import org.eclipse.swt.graphics.Font;
import org.eclipse.ui.part.IPageBookViewPage;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

/**
 * Source Scope Outline interface
 */

public interface IScopeOutlinePage extends IPageBookViewPage, IContentOutlinePage {

	/**
	 * Scope column identifier
	 */
	public static final int COLUMN_SCOPE = 0;

	/**
	 * Heat column identifier
	 */
	public static final	int COLUMN_HEAT = 1;

	/**
	 * Ticks column identifier
	 */
	public static final int COLUMN_TICKS = 2;

	/**
	 * Percentage column identifier
	 */
	public static final int COLUMN_PERCENT = 3;

	/**
	 * Lines column identifier
	 */
	public static final int COLUMN_LINES = 4;

	/**
	 * @return The text editor this page is attached to
	 */
	public ITextEditor getEditor();

	/**
	 * @return true if the page is showing ticks. False otherwise.
	 */
	public boolean isShowingTicks();

	/**
	 * @return the font for the page the user has selected
	 */
	public Font getTreeFont();

	/**
	 * Refresh the contents of the page
	 */
	public void refresh();

}
