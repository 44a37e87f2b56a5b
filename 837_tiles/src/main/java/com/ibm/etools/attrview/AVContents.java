package com.ibm.etools.attrview;

import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Widget;

/** Attributes view framework: what the view shows for one editor selection (a folder of pages, typically). */
public interface AVContents {
	Control getControl();
	AVTabItem[] getTabs();
	void selectTab(int tab);
	void updateData(AVEditorContextProvider editorContext);
	void updateControl();
	Widget getFocusControl();
	void setFocus();
	void dispose();
}
