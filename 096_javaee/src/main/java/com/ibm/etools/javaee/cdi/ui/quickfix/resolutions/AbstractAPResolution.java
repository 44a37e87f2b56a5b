/*
 * Base for quick fixes whose subclasses fill in the target compilation unit, a character range and
 * a completion proposal before the fix runs. The label shown to the user is the proposal's display
 * string. Running the fix reuses an editor already open on the unit, or opens one and selects the
 * stored range. It then applies the proposal to that editor's document.
 */
package com.ibm.etools.javaee.cdi.ui.quickfix.resolutions;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.internal.ui.javaeditor.EditorUtility;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jdt.ui.text.java.IJavaCompletionProposal;
import org.eclipse.jface.text.IDocument;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IMarkerResolution2;
import org.eclipse.ui.texteditor.ITextEditor;

public abstract class AbstractAPResolution implements IMarkerResolution2 {

	protected ICompilationUnit icu_; 
	protected int startOffset_;
	protected int length_;
	/**
	 * Set by each subclass constructor; getLabel and run dereference it without a null check.
	 */
	protected IJavaCompletionProposal proposal_;
	
	@Override
	public String getDescription() {
		return null;
	}

	@Override
	public Image getImage() {
		return null;
	}

	@Override
	public String getLabel() {
		return proposal_.getDisplayString();
	}

	@Override
	public void run(IMarker marker) {
		IEditorPart part = EditorUtility.isOpenInEditor(icu_);
		// The stored range is selected only when a new editor has to be opened, not when the unit
		// is already open.
		if (part == null){
			try {
				part = JavaUI.openInEditor(icu_, true, false);
				if (part instanceof ITextEditor){
					((ITextEditor) part).selectAndReveal(startOffset_, length_);
				}
			} catch (CoreException e) {
				//ignore
			} 
		}
		// If opening failed, the CoreException was swallowed and part is still null, so the
		// proposal is not applied.
		if (part != null){
			IEditorInput input = part.getEditorInput();
			IDocument doc = JavaUI.getDocumentProvider().getDocument(input);
			proposal_.apply(doc);
		}
	}

}
