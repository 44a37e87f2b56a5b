/*
 * Callbacks a frame view uses to reach the editor and report activation and disposal.
 */
package com.ibm.etools.webedit.editor.internal.page.design;

import com.ibm.etools.webedit.editor.HTMLEditor;
import com.ibm.etools.webedit.frame.FrameView;

interface FrameViewOwner {
	HTMLEditor getEditor();
	void setActiveFrame(FrameView view);
	void frameDisposed(FrameView view);
}
