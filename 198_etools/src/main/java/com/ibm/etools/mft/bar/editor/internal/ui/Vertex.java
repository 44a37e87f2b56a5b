/*
 * Wraps an XML element with a level flag so the same element can appear as either a head or a
 * bottom tree node. Equality compares the wrapped element and that flag, but not the flow-level
 * flag.
 */
package com.ibm.etools.mft.bar.editor.internal.ui;

import org.w3c.dom.Element;

/**
 * Adapter class for the tree vertexes
 */
public class Vertex {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights " + //$NON-NLS-1$
		"- Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	Element element;
	boolean state;
	/**
	 * HEAD (false) marks a group node and BOTTOM (true) a leaf property node; the label and
	 * content providers branch on this value.
	 */
	static final boolean HEAD = false;
	static final boolean BOTTOM = true;
	private boolean fIsFlowLevel = false;
	
	Vertex( Element element, boolean state)
	{
		this.state = state;
		this.element = element;
	}
	
	/**
	 * Used for the vertices listed directly under a compiled flow.
	 */
	Vertex( Element element, boolean state, boolean isFlowLevel)
	{
		this.fIsFlowLevel = isFlowLevel;
		this.state = state;
		this.element = element;
	}
	
	Element getElement()
	{
		return this.element;
	}
	
	boolean getState()
	{
		return this.state;
	}
	
	boolean isFlowLevel()
	{
		return this.fIsFlowLevel;
	}
	
	public boolean equals( Object obj )
	{
		if( this == obj )
		{
			return true;
		}
		if ((obj == null) || ( getClass() != obj.getClass()))
		{
			return false;
		}
		Vertex element = (Vertex) obj;
		if ( this.element.equals( element.getElement() ) && (this.state == element.getState() ))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
}
