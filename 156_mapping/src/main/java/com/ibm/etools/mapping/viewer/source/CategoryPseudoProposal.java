package com.ibm.etools.mapping.viewer.source;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.jface.text.contentassist.IContextInformation;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;

/**
 * The header row of a function category in the content assist list: shows the category name and
 * inserts nothing when chosen.
 */
class CategoryPseudoProposal implements ICompletionProposal {
	private final int docOffset;
	private final ContentAssistCategory category;

	CategoryPseudoProposal(int docOffset, ContentAssistCategory category) {
		this.docOffset = docOffset;
		this.category = category;
	}

	public void apply(IDocument document) {
	}

	public Point getSelection(IDocument document) {
		return new Point(docOffset, 0);
	}

	public String getAdditionalProposalInfo() {
		return null;
	}

	public String getDisplayString() {
		return category.getDisplayString();
	}

	public Image getImage() {
		return null;
	}

	public IContextInformation getContextInformation() {
		return null;
	}
}
