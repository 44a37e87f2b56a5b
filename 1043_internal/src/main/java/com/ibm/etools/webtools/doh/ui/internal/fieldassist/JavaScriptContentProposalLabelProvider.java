/*
 * Renders JavaScriptContentProposal elements for a JFace viewer by showing the proposal's image
 * and a text built from its content and label.
 */
package com.ibm.etools.webtools.doh.ui.internal.fieldassist;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class JavaScriptContentProposalLabelProvider extends
		LabelProvider {

	@Override
	public Image getImage(Object element) {
		// Any element that is not a JavaScriptContentProposal throws ClassCastException here and
		// in getText.
		JavaScriptContentProposal prop = (JavaScriptContentProposal)element;
		return prop.getImage();
	}

	@Override
	public String getText(Object element) {
		JavaScriptContentProposal prop = (JavaScriptContentProposal)element;
		return getTextForJsContentProposal(prop);
	}


	/**
	 * Joins content and label with " - ", so content "Foo" and label "a.b.Foo" give "Foo -
	 * a.b.Foo". A null or empty label gives the content alone.
	 */
	protected String getTextForJsContentProposal(JavaScriptContentProposal proposal) {
		StringBuilder result = new StringBuilder(proposal.getContent());

		String desc = proposal.getLabel();
		if (desc != null && !desc.isEmpty()) {
			result.append(" - ");
			result.append(desc);
		}

		return result.toString();
	}

}
