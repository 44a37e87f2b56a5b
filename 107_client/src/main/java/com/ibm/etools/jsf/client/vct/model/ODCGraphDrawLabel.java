/*
 * Models the label element of a graph. It holds the name of the attribute that supplies the label
 * text and a list of converters applied to the labels. setNode reads that attribute name, then
 * walks the direct child elements once. Each date-time, number or mask converter is wrapped in its
 * model class and appended to the base class child list in document order. Other children are
 * skipped.
 */
package com.ibm.etools.jsf.client.vct.model;

import com.ibm.etools.jsf.client.core.utils.ODCNames;
import com.ibm.etools.jsf.client.internal.nls.Messages;
import com.ibm.etools.jsf.client.vct.command.InsertODCSolidCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.factories.NodeFactory;

import org.w3c.dom.Node;

public class ODCGraphDrawLabel extends AbstractODCControl implements ODCControl, ODCNames {

	private static final String CONTROL_NAME = Messages._UI_ODC_TOOLS_ODCGraphDrawLabel_Graph_Labels_1;

	/** local tag name */
	public static final String TAG_NAME = "graphDrawLabels"; //$NON-NLS-1$

	/** id prefix */
	public static final String ID_PREFIX = "graphDrawLabels"; //$NON-NLS-1$

	// ===============================================================================
	// INSTANCE
	// ===============================================================================
	private String fLabelAttributeName;
	// ===============================================================================
	// PUBLIC
	// ===============================================================================	
	public String getLabelAttributeName()
	{
		return fLabelAttributeName;
	}

	public void setLabelAttributeName(String attrName)
	{
		fLabelAttributeName = attrName;
	}

	/**
	 * @see AbstractODCControl#getInsertCommand(NodeFactory)
	 */
	protected HTMLCommand getInsertCommand(NodeFactory odcFactory) {
		return new InsertODCSolidCommand(odcFactory);
	}

	/**
	 * @see AbstractODCControl#getControlName()
	 */
	protected String getControlName() {
		return CONTROL_NAME;
	}

	protected String getLocalTagName() {
		return TAG_NAME;
	}

	/**
	 * @see AbstractODCControl#getIdPrefix()
	 */
	@Override
	protected String getIdPrefix() {
		return ID_PREFIX;
	}

	@Override
	public void setNode(Node node)
	{
		super.setNode(node);
		// The label source is read from the node's "attributeName" attribute, the same attribute
		// name a data series reads.
		fLabelAttributeName = getAttribute("attributeName");
		Node n = node.getFirstChild();
		while (n != null) {
			// The next sibling is saved before the current child is wrapped, and the walk advances
			// from it.
			Node sibling = n.getNextSibling();
			// Prefixes are fixed literals: "f" for the date-time and number converters and "hx"
			// for the mask converter. The document's own prefix mapping is not consulted here, so
			// elements under other prefixes produce no converter children.
			if ("f".equals(n.getPrefix()) && //$NON-NLS-1$
					"convertDateTime".equals(n.getLocalName())){ //$NON-NLS-1$
				ODCDateTimeConverter converter = new ODCDateTimeConverter();
				converter.setNode(n);
				addChild(converter);
			}
			if ("f".equals(n.getPrefix()) && //$NON-NLS-1$
					"convertNumber".equals(n.getLocalName())){ //$NON-NLS-1$
				ODCNumberConverter converter = new ODCNumberConverter();
				converter.setNode(n);
				addChild(converter);
			}
			if ("hx".equals(n.getPrefix()) && //$NON-NLS-1$
					ODCMaskConverter.TAG_NAME.equals(n.getLocalName())){
				ODCMaskConverter converter = new ODCMaskConverter();
				converter.setNode(n);
				addChild(converter);
			}
			n = sibling;
		}
	}

}
