package com.ibm.etools.rpe.jsp.internal.visualizer;

import com.ibm.etools.rpe.util.NodeUtil;
import com.ibm.etools.rpe.visualizer.api.IVisualizationContext;
import com.ibm.etools.rpe.visualizer.api.VisualizerBase;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SimpleTextOutputVisualizer extends VisualizerBase {
	
	private String attrName = "value"; //$NON-NLS-1$

	/** 
	 * ctor
	 */
	public SimpleTextOutputVisualizer() {

	}

	/**
	 * Set the name of the attribute that holds the value 
	 * that will be used to visualize text for the node.
	 * 
	 * by default the attribute name is "value"
	 * attribute name is used to retrieve tag's text value
	 * 
	 * @param name
	 */
	protected void setAttributeName(String name)
	{
		// Subclasses set this in their constructor before any visualization.
		attrName = name;
	}
	
	/**
	 * This method is protected so that it can be overriden
	 * Gets the attribute value from the node
	 * 
	 * @param node
	 * @return the value of the configured attribute
	 */
	protected String getAttributeValue(Node node)
	{
		return ((Element)node).getAttribute(attrName);
	}
	
	
	/**
	 * Always returns a SPAN holding the attribute text; a null value becomes empty text, so the
	 * node is never null.
	 */
	public Node getVisualizationNode(final Node node, final IVisualizationContext context) {	  
	  	String value = getAttributeValue(node);

	  	if(value == null)
	  		value = ""; //$NON-NLS-1$
	  	
	  	Document doc= NodeUtil.getDocument(node);
	  	Element span = doc.createElement("SPAN"); //$NON-NLS-1$
		span.appendChild(doc.createTextNode(value));
		return span;
	  }
}
