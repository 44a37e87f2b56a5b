/*
 * Stand-in for Eclipse JavaScript Development Tools UI (org.eclipse.wst.jsdt.ui), which no registry
 * serves at the release the project builds against (Maven Central holds its core only). Only the
 * members the project calls are present.
 */
package org.eclipse.wst.jsdt.internal.ui.text.java;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.jface.text.contentassist.IContextInformation;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;

/** A type proposal: replaces a range with the type's name and knows its qualified name. */
public class JavaTypeCompletionProposal implements ICompletionProposal {
	private final String fReplacementString;
	private final int fReplacementOffset;
	private final int fReplacementLength;
	private final Image fImage;
	private final String fDisplayString;
	/** Read by callers through reflection, as in the original. */
	protected final String fFullyQualifiedTypeName;

	public JavaTypeCompletionProposal(String replacementString, int replacementOffset, int replacementLength, Image image,
			String displayString, String fullyQualifiedTypeName) {
		fReplacementString = replacementString;
		fReplacementOffset = replacementOffset;
		fReplacementLength = replacementLength;
		fImage = image;
		fDisplayString = displayString;
		fFullyQualifiedTypeName = fullyQualifiedTypeName;
	}

	public String getReplacementString() {
		return fReplacementString;
	}

	public void apply(IDocument document) {
		try {
			document.replace(fReplacementOffset, fReplacementLength, fReplacementString);
		} catch (BadLocationException e) {
			// the document changed under the proposal: nothing to apply
		}
	}

	public Point getSelection(IDocument document) {
		return new Point(fReplacementOffset + fReplacementString.length(), 0);
	}

	public String getAdditionalProposalInfo() {
		return fFullyQualifiedTypeName;
	}

	public String getDisplayString() {
		return fDisplayString;
	}

	public Image getImage() {
		return fImage;
	}

	public IContextInformation getContextInformation() {
		return null;
	}
}
