/*
 * Extends the compare framework's text merge viewer with a visual mode read from the parent
 * composite's data. The constructor reads that flag before the superclass is built and, when it is
 * set, installs a bidi content provider. The superclass passes each text viewer to
 * configureTextViewer, which records it. getTitle copies the flag into the instance, and the first
 * updateContent after that attaches a find action, a focus listener and a text change listener to
 * each recorded viewer. One shared find target forwards every search to whichever viewer last
 * gained focus.
 */
package com.ibm.etools.wdz.common.bidi.compare;

import com.ibm.etools.wdz.common.bidi.CommonBidiTools;
import com.ibm.etools.wdz.common.bidi.text.BidiFindReplaceAction;
import com.ibm.etools.wdz.common.bidi.text.BidiTextChangeListener;

import org.eclipse.compare.CompareConfiguration;
import org.eclipse.compare.contentmergeviewer.TextMergeViewer;
import org.eclipse.compare.internal.Utilities;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.text.IFindReplaceTarget;
import org.eclipse.jface.text.TextViewer;
import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.jface.text.source.SourceViewerConfiguration;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.custom.StyledTextContent;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;

/**
 * 
 * Customized TextMergeViewer for generation
 * 
 */
public class BidiTextMergeViewer extends TextMergeViewer {
	/**
	 * Viewers in the order the superclass configures them; the array holds three, and vInd is the
	 * next free slot.
	 */
	private TextViewer[] viewers;
	private int vInd = 0;

	boolean isVisual;
	/**
	 * Set by the first visual updateContent, so listeners are attached once and later content
	 * updates do not add them again.
	 */
	boolean isFirstStep;

	/**
	 * Static, so each construction overwrites it for all instances, and getTitle reads whatever
	 * the latest constructor stored.
	 */
	static boolean bVisual;

	private TextViewer fFocusPart;
	private IFindReplaceTarget fFindReplaceTarget;

	public BidiTextMergeViewer(Composite comp, CompareConfiguration cc) {
		this(comp, 0, cc);
	}

	public BidiTextMergeViewer(Composite comp, int style, CompareConfiguration cc) {
		// checkVisual runs inside the super call because no statement may come before it; it
		// returns comp unchanged and only sets bVisual.
		super(checkVisual(comp), style, cc);
		if (bVisual) {
			setContentProvider(new BidiMergeViewerContentProvider(cc));
		}
	}

	/*
	 * Checks whether the parent composite is marked for visual mode
	 */
	protected static Composite checkVisual(Composite comp) {

		bVisual = false;
		// A missing key leaves standard mode; a present value must be a Boolean, or the cast
		// fails.
		if ((comp.getData(CommonBidiTools.VISUAL) != null)) {
			bVisual = (Boolean) comp.getData(CommonBidiTools.VISUAL);
		}

		return comp;
	}

	/**
	 * Override to add find action, focus and text change listeners in visual mode
	 */
	protected void updateContent(Object ancestor, Object left, Object right) {

		super.updateContent(ancestor, left, right);
		// In this class isVisual is assigned only in getTitle, so the wiring below happens only
		// after getTitle has seen bVisual true.
		if (isVisual) {
			if (!isFirstStep) {
				isFirstStep = true;
			} else {
				return;
			}
		} else {
			return;
		}
		for (int i = 0; i < viewers.length; i++) {
			if (viewers[i] != null) {
				StyledText st = viewers[i].getTextWidget();
				final TextViewer tw = viewers[i];
				contributeFindAction(tw);

				st.addFocusListener(new FocusAdapter() {
					public void focusGained(FocusEvent fe) {
						fFocusPart = tw;
					}

					public void focusLost(FocusEvent fe) {
					}
				});

				StyledTextContent content = st.getContent();
				content.addTextChangeListener(new BidiTextChangeListener(st));
			}
		}
	}

	/**
	 * Override to remember the text viewers and configure source viewers
	 */
	protected void configureTextViewer(TextViewer textViewer) {

		if (viewers == null) {
			viewers = new TextViewer[3];
		}

		viewers[vInd++] = textViewer;

		if (textViewer instanceof SourceViewer) {
			SourceViewerConfiguration configuration = new SourceViewerConfiguration();
			((SourceViewer) textViewer).configure(configuration);
		}
	}

	public String getTitle() {
		isVisual = bVisual;
		String key = (!isVisual) ? "compare.title.standard" : "compare.title.visual";
		return CommonBidiTools.getString(key) + " " + Utilities.getString(getResourceBundle(), "title");//$NON-NLS-1$//$NON-NLS-2$
	}

	private void contributeFindAction(TextViewer viewer) {
		getCompareConfiguration().getContainer().getWorkbenchPart();
		IAction action = new BidiFindReplaceAction(CommonBidiTools.getResourceBundle(), "Editor.BidiFindReplace.",
				viewer.getControl().getShell(), getFindReplaceTarget());
		action.setActionDefinitionId("org.eclipse.ui.edit.findReplace"); //$NON-NLS-1$
	}

	private IFindReplaceTarget getFindReplaceTarget() {
		if (fFindReplaceTarget == null)
			fFindReplaceTarget = new FindReplaceTarget();
		return fFindReplaceTarget;
	}

	private class FindReplaceTarget implements IFindReplaceTarget {
		/**
		 * The other methods use fFocusPart without a check, so callers should ask this first.
		 */
		public boolean canPerformFind() {
			if (fFocusPart != null)
				return true;
			else
				return false;
		}

		public int findAndSelect(int widgetOffset, String findString, boolean searchForward, boolean caseSensitive,
				boolean wholeWord) {
			return fFocusPart.getFindReplaceTarget().findAndSelect(widgetOffset, findString, searchForward,
					caseSensitive, wholeWord);
		}

		public Point getSelection() {
			return fFocusPart.getFindReplaceTarget().getSelection();
		}

		public String getSelectionText() {
			return fFocusPart.getFindReplaceTarget().getSelectionText();
		}

		public boolean isEditable() {
			return fFocusPart.getFindReplaceTarget().isEditable();
		}

		public void replaceSelection(String text) {
			fFocusPart.getFindReplaceTarget().replaceSelection(text);
		}
	}
}
