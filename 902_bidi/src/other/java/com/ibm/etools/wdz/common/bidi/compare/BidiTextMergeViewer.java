/*
 * Extends the standard text merge viewer with a visual bidi mode, chosen at construction from a
 * Boolean stored in the parent composite's data. In that mode a bidi content provider is
 * installed. On the first content update each captured pane gets a text change listener, a focus
 * tracker and a find/replace action. The panes are collected as the superclass configures them,
 * and the shared find/replace target sends each call to the pane that last gained focus.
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
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.custom.StyledTextContent;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;

public class BidiTextMergeViewer extends TextMergeViewer {
	// Text viewers of the compare panes
	private TextViewer[] viewers;
	private int vInd = 0;
	boolean isVisual;
	boolean isFirstStep;
	/**
	 * Static and therefore shared by all instances; each constructor overwrites it, and getTitle
	 * copies it into the instance field isVisual.
	 */
	static boolean bVisual;
	private TextViewer fFocusPart;
	private IFindReplaceTarget fFindReplaceTarget;
	
	/**
	 * Constructor for BidiTextMergeViewer.
	 * @param parent
	 * @param configuration
	 */
	public BidiTextMergeViewer(Composite parent,
			CompareConfiguration configuration) {
		this(parent, SWT.NONE, configuration);
	}

	/**
	 * Constructor for BidiTextMergeViewer.
	 * @param parent
	 * @param style
	 * @param configuration
	 */
	public BidiTextMergeViewer(Composite parent, int style,
			CompareConfiguration configuration) {
		// checkVisual runs before the superclass constructor, so bVisual is already set when the
		// content provider is chosen just below.
		super(checkVisual(parent), style, configuration);
		if (bVisual)
			setContentProvider(new BidiMergeViewerContentProvider(configuration));
	}
	
	protected static Composite checkVisual(Composite parent)
	{
		bVisual = false;
		if (parent.getData(CommonBidiTools.VISUAL) != null)
			bVisual = ((Boolean)parent.getData(CommonBidiTools.VISUAL)).booleanValue();
		return parent;
	}
	/**
	 * 
	 * @see TextMergeViewer#updateContent(Object, Object, Object)
	 */
	protected void updateContent(Object ancestor, Object left, Object right) {
		super.updateContent(ancestor, left, right);
		if (!isVisual)
			return;
		// Returns early unless getTitle has already copied the visual flag. The listeners and
		// actions are added only once, on the first visual update, because isFirstStep is never
		// reset.
		if (!isFirstStep) {
			isFirstStep = true;
			for (int i=0; i< viewers.length;i++)
				if (viewers[i] != null) {
					StyledText st = viewers[i].getTextWidget();
					final TextViewer tw = viewers[i];
					contributeFindAction(tw);
					st.addFocusListener(new FocusAdapter() {
						public void focusGained(FocusEvent fe) {
							// Remembered so the find/replace target knows which pane to search.
							fFocusPart = tw;
						}
						public void focusLost(FocusEvent fe) {
						}
					});

					StyledTextContent content = st.getContent();
					content.addTextChangeListener(new BidiTextChangeListener(
							st));
				}

		}
	}
	/**
	 * @see TextMergeViewer#configureTextViewer(TextViewer)
	 */
	protected void configureTextViewer(TextViewer textViewer) {

		// The array has room for three viewers, so this relies on at most three calls per
		// instance.
		if (viewers == null) viewers = new TextViewer[3];
		viewers[vInd++] = textViewer;

		if (textViewer instanceof SourceViewer) {
			SourceViewerConfiguration configuration = new SourceViewerConfiguration();
			((SourceViewer) textViewer).configure(configuration);
		}
	}
	public String getTitle() {

		// Besides building the title, this latches the static mode into the instance, and
		// updateContent depends on that.
		isVisual = bVisual; 
		String s = !isVisual ? CommonBidiTools.getString("compare.title.standard") :  //$NON-NLS-1$
			                    CommonBidiTools.getString("compare.title.visual"); //$NON-NLS-1$
		return s + " " + Utilities.getString(getResourceBundle(), "title"); //$NON-NLS-2$//$NON-NLS-1$

	}
	private void contributeFindAction(TextViewer viewer) {
		getCompareConfiguration().getContainer().getWorkbenchPart();
		// The action is bound to this viewer's shell and to the shared target, so it searches
		// whichever pane has focus rather than the viewer passed in.
		IAction action = new BidiFindReplaceAction(CommonBidiTools
				.getResourceBundle(), "Editor.BidiFindReplace.", viewer
				.getControl().getShell(), getFindReplaceTarget());
		action.setActionDefinitionId("org.eclipse.ui.edit.findReplace"); //$NON-NLS-1$
	}
	private IFindReplaceTarget getFindReplaceTarget() {
		if (fFindReplaceTarget == null) {
				fFindReplaceTarget= new FindReplaceTarget();
		}
		return fFindReplaceTarget;
	}
	
	private class FindReplaceTarget implements IFindReplaceTarget {
	
		/*
		 * @see org.eclipse.jface.text.IFindReplaceTarget#canPerformFind()
		 */
		public boolean canPerformFind() {
			// Search is offered only after some pane has gained focus; the other methods below
			// dereference fFocusPart and so expect canPerformFind to have returned true first.
			if (fFocusPart != null)
				return true;
			return false;
		}
	
		/*
		 * @see org.eclipse.jface.text.IFindReplaceTarget#findAndSelect(int, java.lang.String, boolean, boolean, boolean)
		 */
		public int findAndSelect(int widgetOffset, String findString,
				boolean searchForward, boolean caseSensitive, boolean wholeWord) {
			return fFocusPart.getFindReplaceTarget().findAndSelect(widgetOffset, findString, searchForward, caseSensitive, wholeWord);
		}
	
		/*
		 * @see org.eclipse.jface.text.IFindReplaceTarget#getSelection()
		 */
		public Point getSelection() {
			return fFocusPart.getFindReplaceTarget().getSelection();
		}
	
		/*
		 * @see org.eclipse.jface.text.IFindReplaceTarget#getSelectionText()
		 */
		public String getSelectionText() {
			return fFocusPart.getFindReplaceTarget().getSelectionText();
		}
	
		/*
		 * @see org.eclipse.jface.text.IFindReplaceTarget#isEditable()
		 */
		public boolean isEditable() {
			return fFocusPart.getFindReplaceTarget().isEditable();
		}
	
		/*
		 * @see org.eclipse.jface.text.IFindReplaceTarget#replaceSelection(java.lang.String)
		 */
		public void replaceSelection(String text) {
			fFocusPart.getFindReplaceTarget().replaceSelection(text);
		}
	
	}
}
