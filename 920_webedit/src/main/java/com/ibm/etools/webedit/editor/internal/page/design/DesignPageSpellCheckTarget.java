/*
 * Adapts the design page to the spell-check dialog. It walks the rendered document sentence by
 * sentence from the current selection, passes each sentence's text to the assigned checker, and
 * selects the first misspelled whole word it can select in the viewer. Replacing, searching and
 * editability checks go to the find/replace target, and undo recording goes to the DOM model that
 * owns the range's start node. setViewer and setSpellChecker must be called before
 * getAndSelectNextMisspelledElement, which uses the viewer, mediator and range manager without
 * null checks. Until a checker is set, every canPerform method returns false.
 */
package com.ibm.etools.webedit.editor.internal.page.design;

import com.ibm.etools.webedit.editor.internal.selection.HTMLViewerSelectionMediator;
import com.ibm.etools.webedit.editor.internal.spellcheck.SpellCheckElement;
import com.ibm.etools.webedit.editor.internal.spellcheck.SpellCheckException;
import com.ibm.etools.webedit.editor.internal.spellcheck.SpellCheckOptionDialog;
import com.ibm.etools.webedit.editor.internal.spellcheck.SpellCheckSelectionManager;
import com.ibm.etools.webedit.editor.internal.spellcheck.SpellCheckTarget;
import com.ibm.etools.webedit.editor.internal.spellcheck.SpellChecker;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewer;
import com.ibm.etools.webedit.range.RangeManager;
import com.ibm.etools.webedit.range.SentenceEditParts;
import com.ibm.etools.webedit.range.SentenceEditPartsFinder;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.wst.sse.core.internal.model.AbstractStructuredModel;
import org.eclipse.wst.xml.core.internal.document.NodeImpl;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

public class DesignPageSpellCheckTarget implements SpellCheckTarget {
	private EditPartViewer viewer = null;
	private HTMLSelectionMediator mediator = null;
	private RangeManager rangeManager = null;
	private SpellChecker checker;
	/**
	 * Find/replace target that receives the same viewer in setViewer and performs selection
	 * validation, replacement, searching and editability checks.
	 */
	private DesignPageFindReplaceTarget target;

	public DesignPageSpellCheckTarget(DesignPageFindReplaceTarget target) {
		this.target=target;
	}
	
	public void setViewer(EditPartViewer viewer, HTMLSelectionMediator mediator, RangeManager rangeManager) {
		this.viewer = viewer;
		this.mediator = mediator;
		this.rangeManager = rangeManager;
		// Forwarding the viewer keeps the find/replace target on the same selection, which
		// validateSelection and isRangeNormalized read during the misspelling search.
		this.target.setViewer(viewer, mediator, rangeManager);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.webedit.editor.internal.spellcheck.SpellCheckTarget#setSpellChecker(com.ibm.etools.webedit.editor.internal.spellcheck.SpellChecker)
	 */
	public void setSpellChecker(SpellChecker checker) {
		this.checker = checker;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.webedit.editor.internal.spellcheck.SpellCheckTarget#canPerformSpellCheck()
	 */
	public boolean canPerformSpellCheck() {
		return (this.checker != null);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.webedit.editor.internal.spellcheck.SpellCheckTarget#canPerformIgnore()
	 */
	public boolean canPerformIgnore() {
		return (this.checker != null);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.webedit.editor.internal.spellcheck.SpellCheckTarget#canPerformIgnoreAll()
	 */
	public boolean canPerformIgnoreAll() {
		return (this.checker != null);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.webedit.editor.internal.spellcheck.SpellCheckTarget#canPerformChange()
	 */
	public boolean canPerformChange() {
		// Change and change-all need both a checker and an editable document, while the ignore
		// actions only need a checker.
		return (this.checker != null)? target.isEditable(): false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.webedit.editor.internal.spellcheck.SpellCheckTarget#canPerformChangeAll()
	 */
	public boolean canPerformChangeAll() {
		return canPerformChange();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.webedit.editor.internal.spellcheck.SpellCheckTarget#getAndSelectNextMisspelledElement(boolean)
	 */
	public SpellCheckElement getAndSelectNextMisspelledElement(boolean init) throws SpellCheckException {
		if(checker == null) return null;
		// Without a range there is no start point, so a viewer selection mediator supplies its
		// range hint.
		if(mediator.getRange() == null) {
			mediator.setRange((mediator instanceof HTMLViewerSelectionMediator)? ((HTMLViewerSelectionMediator)mediator).getRangeHint(): null);
		}
		SentenceEditPartsFinder finder = new SentenceEditPartsFinder();
		// On the first call the search restarts from a collapsed selection at offset 0 of the find
		// root; later calls continue from the current selection after the find/replace target
		// validates it.
		if (init) {
			EditPart root = finder.getFindRoot(viewer);
			rangeManager.setSelection(root, 0, root, 0);
		} else {
			target.validateSelection();
		}
		SentenceEditParts sentence = null;
		int index = 0;

		Range range = mediator.getRange();
		// When the find/replace target reports the range as normalized, the search starts at the
		// range end, otherwise at its start.
		boolean normalized=target.isRangeNormalized();
		EditPart startPart=((HTMLGraphicalViewer)viewer).getActiveEditPartFor(normalized?range.getEndContainer():range.getStartContainer());
		int startOffset = normalized?range.getEndOffset():range.getStartOffset();
		
		// With a collapsed caret past offset 0, the start offset steps back one position at a time
		// until the sentence found from it is empty or begins with a space, so checking starts at
		// the beginning of the word under the caret. The loop runs at most offset + 1 times and
		// stops at 0; for example, a caret at offset 5 allows at most 6 passes.
		if(range.getStartOffset() > 0 && range.getStartOffset() == range.getEndOffset()) {
			int total = startOffset;
			for(int i=0;i<=total && startOffset>0;i++) { // at most the number of current position + 1
				Object findObject = finder.getStartPosition(startPart, startOffset, true);
				// A position or sentence that cannot be resolved leaves the offset unchanged but
				// still uses up one pass, which keeps the loop bounded.
				if (findObject==null) continue;
				SentenceEditParts sen = finder.getSentence(findObject);
				if (sen==null || !sen.isValid()) continue;
				String text = sen.toString();
				if (text==null || text.length()==0 || text.charAt(0) == ' ') break;
				startOffset--;
			}
		}
		
		// Scans forward sentence by sentence until getNextPosition returns null; reaching that
		// point means no selectable misspelling remains and null is returned.
		Object findObject = finder.getStartPosition(startPart, startOffset, true);
		while (findObject != null) {
			SentenceEditParts sen = finder.getSentence(findObject);
			if (sen!=null && sen.isValid()) {
				String text = sen.toString();
				SpellCheckElement[] elms = checker.checkSpelling(text);
				if (elms != null) {
					for (int i = 0; i < elms.length; i++) {
						SpellCheckElement element = elms[i];
						if (element.isSpellError()) {
							String findString = element.getString();
							// Only the first occurrence of the reported word in the sentence is
							// located, and it is accepted only when it stands as a whole word, so
							// "teh" found first inside "tehran" is rejected.
							int j = text.indexOf(findString);
							if (j >= 0 && sen.isWholeWord(j, j + findString.length())) {
								sentence = sen;
								index = j;
							}
							// check whether can select
							if (sentence != null && sentence.select(rangeManager, index, index + findString.length()))
								return element;
						}
					}
				}
			}
			// The scan also moves on after a sentence whose errors could not be selected.
			findObject = finder.getNextPosition(findObject);
		}

		// not found
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.webedit.editor.internal.spellcheck.SpellCheckTarget#replaceSelection(java.lang.String, org.eclipse.swt.widgets.Shell)
	 */
	public void replaceSelection(String text, Shell shell) {
		// Replacement is delegated to the find/replace target; the shell is not used.
		target.replaceSelection(text);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.webedit.editor.internal.spellcheck.SpellCheckTarget#findAndSelect(int, java.lang.String)
	 */
	public int findAndSelect(int pos, String find) {
		// calls 5-parameters-version
		return target.findAndSelect(pos, find, true, true, true);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.webedit.editor.internal.spellcheck.SpellCheckTarget#getOptionDialog()
	 */
	public SpellCheckOptionDialog getOptionDialog() {
		// The design page offers no option dialog.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.webedit.editor.internal.spellcheck.SpellCheckTarget#beginRecording(java.lang.Object, java.lang.String)
	 */
	public void beginRecording(Object requester, String label) {
		// Undo recording is opened on the structured model that owns the range's start node; for a
		// node or model of another type, nothing is recorded.
		Node node = mediator.getRange().getStartContainer();
		if(node instanceof NodeImpl) {
			IDOMModel model = ((NodeImpl)node).getModel();
			if(model instanceof AbstractStructuredModel) {
				((AbstractStructuredModel)model).beginRecording(requester, label);
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.webedit.editor.internal.spellcheck.SpellCheckTarget#endRecording(java.lang.Object)
	 */
	public void endRecording(Object requester) {
		// The model is found the same way as in beginRecording, so the pair only matches while the
		// range start stays in that model.
		Node node = mediator.getRange().getStartContainer();
		if(node instanceof NodeImpl) {
			IDOMModel model = ((NodeImpl)node).getModel();
			if(model instanceof AbstractStructuredModel) {
				((AbstractStructuredModel)model).endRecording(requester);
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.webedit.editor.internal.spellcheck.SpellCheckTarget#setTextEditor(org.eclipse.ui.texteditor.ITextEditor)
	 */
	public void setTextEditor(ITextEditor editor) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.webedit.editor.internal.spellcheck.SpellCheckTarget#getSpellCheckSelectionManager()
	 */
	public SpellCheckSelectionManager getSpellCheckSelectionManager() {
		// No separate selection manager exists for the design page.
		return null;
	}

}
