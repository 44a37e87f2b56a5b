package com.ibm.etools.qev.internal.edit;

import java.util.ResourceBundle;

import org.eclipse.jface.text.source.IVerticalRulerInfo;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.texteditor.MarkerRulerAction;

/**
 * Ruler action adding or removing a task on the clicked line (as BookmarkRulerAction does for
 * bookmarks), asking for the task's text.
 */
public class TaskRulerAction extends MarkerRulerAction {

	public TaskRulerAction(ResourceBundle bundle, String prefix, ITextEditor itexteditor, IVerticalRulerInfo iverticalruler) {
		super(bundle, prefix, itexteditor, iverticalruler, "org.eclipse.core.resources.taskmarker", true); //$NON-NLS-1$
	}
}
