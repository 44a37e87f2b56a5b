package com.ibm.etools.qev.internal.edit;

import java.util.ResourceBundle;

import org.eclipse.jface.text.source.IVerticalRulerInfo;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.texteditor.MarkerRulerAction;

/**
 * Ruler action that adds or removes bookmark markers on the clicked editor line. It passes the
 * standard resources bookmark marker type and asks the user for a label when it creates one.
 */
public class BookmarkRulerAction extends MarkerRulerAction {

	public BookmarkRulerAction(ResourceBundle bundle, String prefix, ITextEditor itexteditor, IVerticalRulerInfo iverticalruler) {
		super(bundle, prefix, itexteditor, iverticalruler, "org.eclipse.core.resources.bookmark", true); //$NON-NLS-1$
	}

}
