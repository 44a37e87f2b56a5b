package com.ibm.etools.portlet.cooperative.commands;

import com.ibm.etools.portlet.designtime.commands.DesignTimeNodeFactory;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

/**
 * Creates the FORM of a semantic C2A target (class and action are pushed by the caller), holding
 * what EditSemanticC2ATargetCommand keeps up to date in an existing form: the hidden
 * "c2a:typename" SPAN with the type name, the "c2a:action-param" text INPUT with the given id and
 * the hidden "c2a:action-label" SPAN with the action label.
 */
public class SemanticC2ATargetNodeFactory extends DesignTimeNodeFactory {

	private final String typeName;
	private final String actionLabel;
	private final String inputId;

	public SemanticC2ATargetNodeFactory(String typeName, String actionLabel, String inputId) {
		super(null, "FORM"); //$NON-NLS-1$
		this.typeName = typeName;
		this.actionLabel = actionLabel;
		this.inputId = inputId;
	}

	protected List getAttributes() {
		List attrs = new ArrayList(2);
		attrs.add("class"); //$NON-NLS-1$
		attrs.add("action"); //$NON-NLS-1$
		return attrs;
	}

	public Node createNode(Document document, Range range) {
		Node node = super.createNode(document, range);
		if (node instanceof Element) {
			Element form = (Element) node;
			form.appendChild(SemanticC2ASourceNodeFactory.createHiddenSpan(document, "c2a:typename", typeName)); //$NON-NLS-1$
			Element input = document.createElement("INPUT"); //$NON-NLS-1$
			input.setAttribute("class", "c2a:action-param"); //$NON-NLS-1$ //$NON-NLS-2$
			if (inputId != null)
				input.setAttribute("id", inputId); //$NON-NLS-1$
			input.setAttribute("type", "text"); //$NON-NLS-1$ //$NON-NLS-2$
			form.appendChild(input);
			form.appendChild(SemanticC2ASourceNodeFactory.createHiddenSpan(document, "c2a:action-label", actionLabel)); //$NON-NLS-1$
		}
		return node;
	}
}
