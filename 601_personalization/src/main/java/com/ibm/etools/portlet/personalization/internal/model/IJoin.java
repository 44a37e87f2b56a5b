/*
 * Declares a join from an originating resource table to a target resource table: its type as an
 * int code or SQL keyword, the column pairs it joins on, whether it yields one or many target
 * rows, and the properties it adds to the originating side. Join in this document implements it,
 * writing a Join element whose originatingTable, targetTable and type attributes use the constants
 * below and reading the same names back.
 */
package com.ibm.etools.portlet.personalization.internal.model;

import org.eclipse.core.runtime.IStatus;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A join between two resource tables.
 *
 */
public interface IJoin
{
	// constants for xml
    static final String JOIN_NODE = "Join"; //$NON-NLS-1$
    static final String ORIGINATING_TABLE_ATTR = "originatingTable"; //$NON-NLS-1$
    static final String TARGET_TABLE_ATTR = "targetTable"; //$NON-NLS-1$
    static final String TYPE_ATTR = "type"; //$NON-NLS-1$

    /**
     * INNER and LEFT_OUTER are the two named type codes; Join turns every code except INNER into
     * the LEFT OUTER keyword.
     */
    public static final int INNER = 1;
    public static final int LEFT_OUTER = 3;
    public static final String LEFT_OUTER_STRING = "LEFT OUTER"; //$NON-NLS-1$
    public static final String INNER_STRING = "INNER"; //$NON-NLS-1$

    public int getJoinType();
	public String getJoinTypeString();
	
	public void setJoinType(int joinType);
	public IJoinCondition[] getJoinConditions();
	
	public IResourceTable getOriginatingTable();
	public IResourceTable getTargetTable();
	
	public boolean addJoinCondition(IResourceColumn originatingColumn, IResourceColumn targetColumn);
	public boolean removeJoinCondition(IResourceColumn originatingColumn, IResourceColumn targetColumn);
	public boolean removeJoinConditions(IResourceColumn joinColumn);
	
	public boolean isAlreadyJoinedOn(IResourceColumn column);
	
	public boolean isXToOne();
	public IResourceProperty[] getResultingResourceProperties();
	
	public IStatus initializeFromDOM( Element joinElement );
	public Node generateContentsToDOM( Node parent );
}
