/*
 * Contract for an outline page tied to a text editor that also serves as a content outline page;
 * the COLUMN_ constants are tree column positions in creation order, from scope to percent.
 */
package com.ibm.etools.multicore.tuning.views.source.heatoutline;

import org.eclipse.swt.graphics.Font;
import org.eclipse.ui.part.IPageBookViewPage;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

public interface IHeatOutlinePage extends IPageBookViewPage, IContentOutlinePage {
	public final static int COLUMN_SCOPE = 0;
	public final static int COLUMN_HEAT = 1;
	public final static int COLUMN_TICKS = 2;
	public final static int COLUMN_PERCENT = 3;

	ITextEditor getEditor();

	boolean isShowingTicks();

	Font getTreeFont();

	void refresh();
}
