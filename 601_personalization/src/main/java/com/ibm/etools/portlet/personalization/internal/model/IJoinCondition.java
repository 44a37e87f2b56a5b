package com.ibm.etools.portlet.personalization.internal.model;

import org.w3c.dom.Node;

/**
 * The 'on' part of an SQL join statement. This associates two columns. 
 * When forming the actual SQL query, this lets you compare #1 to #2.
 *
 */
public interface IJoinCondition
{
	// constants for xml
    static final String JOIN_CONDITION_NODE = "JoinCondition"; //$NON-NLS-1$
    static final String ORIGINATING_COLUMN_ATTR = "originatingColumn"; //$NON-NLS-1$
    static final String TARGET_COLUMN_ATTR = "targetColumn"; //$NON-NLS-1$

    public IResourceColumn getOriginatingColumn();
	public IResourceColumn getTargetColumn();
	
	/**
	 * Appends a JoinCondition element to the parent and returns it.
	 */
	public Node generateContentsToDOM( Node parent );
}
