/*
 * Builds a DIV node factory with these children in order: a bold heading span, a line break, a
 * smaller description span, another break, and optionally a caller-supplied factory with a
 * trailing break. createNode sets the div's style and id before the base class builds the node.
 */
package com.ibm.etools.model2.diagram.web.edithelper.cmds.factories;

import com.ibm.etools.model2.diagram.web.nls.Messages;
import com.ibm.etools.webedit.commands.factories.BRFactory;
import com.ibm.etools.webedit.commands.factories.SpanFactory;
import com.ibm.etools.webedit.common.commands.factories.AbstractNodeFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

public class DivFactory extends AbstractNodeFactory {
	
	/**
	 * With no extra factory, the div holds only the heading and description spans and their
	 * breaks.
	 */
	public DivFactory() {
		this(null);
	}
	
	public DivFactory(AbstractNodeFactory factoryIn) {
		super("DIV");

		SpanFactory spanFactory1a = new SpanFactory();
		spanFactory1a.setTextSourceAsChild(Messages.NewLinksFromWDEHEading);
		spanFactory1a.pushAttribute("style", "font: bold 12pt sans-serif");
		appendChildFactory(spanFactory1a);
		appendChildFactory(new BRFactory());

		SpanFactory spanFactory1b = new SpanFactory();
		spanFactory1b.setTextSourceAsChild(Messages.NewLinksFromWDEDesc);
		spanFactory1b.pushAttribute("style", "font:  10pt sans-serif");
		appendChildFactory(spanFactory1b);
		appendChildFactory(new BRFactory());
		
		// A null factoryIn adds nothing, so no trailing break follows the description break.
		if (factoryIn!=null) {
			appendChildFactory(factoryIn);
			appendChildFactory(new BRFactory());
		}
	}

	/**
	 * @see com.ibm.etools.webedit.common.commands.factories.AbstractNodeFactory#createNode(org.w3c.dom.Document, org.w3c.dom.ranges.Range)
	 */
	public Node createNode(Document doc, Range range) {
		// style="margin: 20px; padding: 10px; border: 2px dashed #aaa; background-color: #eee"
		this.pushAttribute("style", "margin: 20px; padding: 10px; border: 2px dashed #aaa; background-color: #eee");

		// id="WebDiagramContributions"
		this.pushAttribute("id", "WebDiagramContributions");
		// The attributes are pushed first so that the base class creates the div with them.
		Node result = super.createNode(doc, range);
		return result;
	}
}
