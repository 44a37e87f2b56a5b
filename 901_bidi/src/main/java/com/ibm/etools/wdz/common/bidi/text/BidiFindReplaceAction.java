package com.ibm.etools.wdz.common.bidi.text;

import com.ibm.etools.wdz.common.bidi.CommonBidiTools;

import java.util.ResourceBundle;

import org.eclipse.jface.text.IFindReplaceTarget;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.texteditor.FindReplaceAction;

/**
 * Find/Replace in text shown in visual order: what the user types (in logical order) is turned
 * into visual order before it is searched for or put in.
 */
public class BidiFindReplaceAction extends FindReplaceAction {

	public BidiFindReplaceAction(ResourceBundle bundle, String prefix, Shell shell, IFindReplaceTarget target) {
		super(bundle, prefix, shell, new VisualTarget(target));
	}

	/** Passes everything to the viewer's target, the find and replace strings made visual. */
	static class VisualTarget implements IFindReplaceTarget {
		private final IFindReplaceTarget target;

		VisualTarget(IFindReplaceTarget target) {
			this.target = target;
		}

		public boolean canPerformFind() {
			return target.canPerformFind();
		}

		public int findAndSelect(int widgetOffset, String findString, boolean searchForward, boolean caseSensitive, boolean wholeWord) {
			return target.findAndSelect(widgetOffset, CommonBidiTools.searchStringTransform(findString, false, true),
					searchForward, caseSensitive, wholeWord);
		}

		public Point getSelection() {
			return target.getSelection();
		}

		public String getSelectionText() {
			return target.getSelectionText();
		}

		public boolean isEditable() {
			return target.isEditable();
		}

		public void replaceSelection(String text) {
			target.replaceSelection(CommonBidiTools.replaceStringTransform(text, false, true));
		}
	}
}
