/*
 * Models one join from an originating resource table to a target resource table as a type code
 * plus an ordered list of column-pair conditions. addJoinCondition enforces table ownership and
 * keeps each column in at most one condition; isXToOne and getResultingResourceProperties then
 * read that list against the target table's primary key and columns to decide how the joined data
 * appears as properties. initializeFromDOM resolves table and column names against the data
 * model's selected tables and rebuilds a condition, and generateContentsToDOM writes those same
 * names back, so the two form a round trip.
 */
package com.ibm.etools.portlet.personalization.internal.model;

import com.ibm.etools.portlet.personalization.PznPlugin;
import com.ibm.etools.portlet.personalization.nls.PersonalizationMsg;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Vector;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A join between two resource tables.
 *
 */
public class Join implements IJoin {

	/**
	 * Starts as LEFT_OUTER, so a join whose type is never set, or whose stored type text is
	 * unrecognized, writes out as LEFT OUTER.
	 */
	protected int joinType = IJoin.LEFT_OUTER;
	private IResourceTable originatingTable;
	private IResourceTable targetTable;
	
	/**
	 * Read only in initializeFromDOM, to fetch the selected tables that table names are resolved
	 * against.
	 */
	private IDataModel dataModel;
	
	public Join( IDataModel model , IResourceTable originatingTable, IResourceTable targetTable )
	{
		dataModel = model;
		this.originatingTable = originatingTable;
		this.targetTable = targetTable;
	}

	
    /**
     * Leaves both tables null; initializeFromDOM must fill them before equals, addJoinCondition,
     * isXToOne or generateContentsToDOM, which all dereference them.
     */
    public Join( IDataModel model )
    {
        dataModel = model;
    }	
	
	public int getJoinType() {
		return joinType;
	}
	
	public String getJoinTypeString() {
		// Any code other than INNER, including an out-of-range value such as 2, comes back as the
		// LEFT OUTER keyword.
		return joinType == IJoin.INNER ? INNER_STRING : LEFT_OUTER_STRING;
	}
	
	/**
	 * Stores the code as given with no range check.
	 */
	public void setJoinType(int joinType) {
		this.joinType = joinType;
	}
	
    /**
     * Matches the keywords case-insensitively, so "inner" gives INNER. Null resets to LEFT_OUTER,
     * but any other unrecognized text keeps the current type.
     */
    public void setJoinType(String joinType)
    {
    	if( joinType != null )
    	{
    		if( joinType.equalsIgnoreCase(INNER_STRING) )
                this.joinType = IJoin.INNER;
    		else if( joinType.equalsIgnoreCase(LEFT_OUTER_STRING))
    			this.joinType = IJoin.LEFT_OUTER;
    	}
    	else
    		this.joinType = IJoin.LEFT_OUTER;
    }	
	
	/**
	 * True only when the target table has a primary key and every key column appears among the
	 * condition target columns. Example: key {ID} with targets [ID] gives true; key {A, B} with
	 * targets [A] fails the size test, 2 > 1, and gives false. With no conditions the list is
	 * empty, so any non-empty key fails and the result is false.
	 */
	public boolean isXToOne()
	{
		boolean xToOne = false;
		Vector targetColumns = getTargetColumns();
		if( targetColumns != null )
		{
			IResourceColumn primaryKey[] = getTargetTable().getResourcePrimaryKeyColumns();
			if( primaryKey != null &&
				primaryKey.length <= targetColumns.size() &&
				primaryKey.length > 0 &&
				targetColumns.containsAll(Arrays.asList(primaryKey)) )
			{
				xToOne = true;
			}
		}
		
		return xToOne;
	}

	/**
	 * Returns an empty array when the target has no resource columns or the join has no
	 * conditions. Otherwise a one-row join contributes the target's columns directly, and a
	 * many-row join contributes one multi-valued property: a copy of the single column, or a
	 * wrapper around the whole target table and this join.
	 */
	public IResourceProperty[] getResultingResourceProperties()
	{
		IResourceProperty props[] = null;
		IResourceTable targetTable = getTargetTable();
		IResourceColumn includedColumns[] = targetTable.getResourceColumns();
		if( includedColumns != null &&
			includedColumns.length > 0)
		{
			IJoinCondition conditions[] = getJoinConditions();
			if( conditions != null &&
				conditions.length > 0 )
			{
				if( isXToOne() )
				{
					// Returns the same array the target table gave, without copying it.
					props = includedColumns;
				}
				else		
				{
					if (includedColumns.length == 1) {
					    // 1 to *
                        props = new IResourceProperty[1];
                        // setMultiValue acts on the result of clone, not on the column held by the
                        // target table.
                        props[0] = (IResourceColumn)includedColumns[0].clone(); 
                        props[0].setMultiValue(true);
                    } else {
                        // 1 to *, but with multiple columns -- need a bean
               			props = new IResourceProperty[1];
                        if (targetTable.isNestedResourceEnabled())
                            props[0] = new NestedResourceProperty(targetTable, this);
                        else
                            props[0] = new AssociationProperty(targetTable, this);

                        props[0].setMultiValue(true);
	                }
				}
			}
		}

		// Callers never receive null; they get a zero-length array.
		if( props == null )
			props = new IResourceProperty[0];
		
		return props;
	}

	public IResourceTable getOriginatingTable() {
		return originatingTable;
	}

	public IResourceTable getTargetTable() {
		return targetTable;
	}

	/**
	 * Conditions in insertion order; addJoinCondition keeps any column from appearing in more than
	 * one entry.
	 */
	private Vector joinConditionsVector = new Vector();
	
    /**
     * Copies into a fresh array, so changing the result does not touch the stored conditions; with
     * none it is zero-length.
     */
    public IJoinCondition[] getJoinConditions() {
    	IJoinCondition[] joinOnClauses = new IJoinCondition[joinConditionsVector.size()];
    	joinConditionsVector.copyInto(joinOnClauses);
		return joinOnClauses;
	}
 
    /**
     * Rejects the pair unless each column belongs to its side's table and neither column already
     * appears on either side of an existing condition. Example: after joining A.x to B.y, adding
     * A.x to B.z returns false because A.x is already used.
     */
    public synchronized boolean addJoinCondition(IResourceColumn originatingColumn, IResourceColumn targetColumn)
    {
    	boolean success = false;
    	if( getOriginatingTable().equals(originatingColumn.getOwningTable()) &&
    		getTargetTable().equals(targetColumn.getOwningTable()) &&
    		!isAlreadyJoinedOn(originatingColumn) &&
    		!isAlreadyJoinedOn(targetColumn) )
    	{
    		IJoinCondition joinOnClause = new JoinCondition( originatingColumn, targetColumn );
        	joinConditionsVector.add(joinOnClause);
        	
        	success = true;
    	}
    	return success;
    }

    /**
     * Removes only the first condition matching both columns exactly; a swapped pair never
     * matches, and columns from the wrong tables return false at once.
     */
    public synchronized boolean removeJoinCondition(IResourceColumn originatingColumn, IResourceColumn targetColumn)
    {
    	boolean success = false;
    	
    	if( getOriginatingTable().equals(originatingColumn.getOwningTable()) &&
        	getTargetTable().equals(targetColumn.getOwningTable()) )    	
		{
	    	for( int i = 0; 
	    		 i < joinConditionsVector.size() && 
	    		 !success; 
	    		 i++)
	    	{
	    		IJoinCondition joinOnClause = (IJoinCondition) joinConditionsVector.elementAt(i);
	    		if( originatingColumn.equals(joinOnClause.getOriginatingColumn()) &&
	    			targetColumn.equals(joinOnClause.getTargetColumn()))
	    		{
	    			joinConditionsVector.remove(i);
	    			success = true;
	    		}
	    	}
		}
	    return success;
    }
    
    /**
     * Removes the first condition that uses the column on either side; since addJoinCondition
     * allows each column in only one condition, that is the only match.
     */
    public synchronized boolean removeJoinConditions(IResourceColumn joinColumn)
    {
    	boolean success = false;
    	
    	if( getOriginatingTable().equals(joinColumn.getOwningTable()) ||
    		getTargetTable().equals(joinColumn.getOwningTable()) )    	
		{
	    	for( int i = 0; 
	    		 i < joinConditionsVector.size() && 
	    		 !success; 
	    		 i++)
	    	{
	    		IJoinCondition joinOnClause = (IJoinCondition) joinConditionsVector.elementAt(i);
	    		if( joinColumn.equals(joinOnClause.getOriginatingColumn()) ||
	    			joinColumn.equals(joinOnClause.getTargetColumn()))
	    		{
	    			joinConditionsVector.remove(i);
	    			success = true;
	    		}
	    	}
		}
	    return success;
    }
    
    /**
     * Lists each condition's target column in condition order; never null, and empty when there
     * are no conditions.
     */
    protected Vector getTargetColumns()
    {
    	Vector v = new Vector();
    	for( int i = 0; 
    		 i < joinConditionsVector.size(); 
    		 i++)
    	{
    		IJoinCondition joinOnClause = (IJoinCondition) joinConditionsVector.elementAt(i);
    		v.add(joinOnClause.getTargetColumn());
    	}
    	
    	return v;
    }
    
    /**
     * Checks both sides of each condition and stops at the first hit.
     */
    public boolean isAlreadyJoinedOn(IResourceColumn column)
    {
    	boolean columnFound = false;
    	for( int i = 0; 
		 i < joinConditionsVector.size() && 
		 !columnFound; 
		 i++)
    	{
    		IJoinCondition joinOnClause = (IJoinCondition) joinConditionsVector.elementAt(i);
    		if( column.equals(joinOnClause.getOriginatingColumn()) ||
    			column.equals(joinOnClause.getTargetColumn()))
    		{
    			columnFound = true;
    		}
    	}
    	
    	return columnFound;
    }
    
    /**
     * The constructor is private, so conditions are created only by addJoinCondition in the
     * enclosing Join.
     */
    public class JoinCondition implements IJoinCondition
    {
    	private IResourceColumn originatingColumn;
    	private IResourceColumn targetColumn;
    	
    	private JoinCondition( IResourceColumn originatingColumn, IResourceColumn targetColumn )
    	{
    		this.originatingColumn = originatingColumn;
    		this.targetColumn = targetColumn;
    	}

    	public IResourceColumn getOriginatingColumn()
    	{
    		return originatingColumn;
    	}
    	
    	public IResourceColumn getTargetColumn()
    	{
    		return targetColumn;
    	}

    	/* (non-Javadoc)
    	 * @see com.ibm.etools.portlet.personalization.internal.model.IJoinCondition#generateContentsToDOM(org.w3c.dom.Node)
    	 */
    	public Node generateContentsToDOM(Node parent) {
    		Element joinConditionNode = null;
    		if( parent instanceof Document )
    		{
    			joinConditionNode = ((Document)parent).createElement(JOIN_CONDITION_NODE);
    		}
    		else
    		{
    			joinConditionNode = parent.getOwnerDocument().createElement(JOIN_CONDITION_NODE);
    		}
    		joinConditionNode.setAttribute(ORIGINATING_COLUMN_ATTR, getOriginatingColumn().getName(false, false));
    		joinConditionNode.setAttribute(TARGET_COLUMN_ATTR, getTargetColumn().getName(false, false));
    		
            parent.appendChild(joinConditionNode);
            
			return joinConditionNode;
		}    	
    }
    
    /**
     * Two joins are equal when they share originating and target tables; type and conditions are
     * ignored.
     */
    public boolean equals( Object o )
    {
    	if( o != this && 
    		( !(o instanceof Join) ||
    		  !getOriginatingTable().equals(((Join)o).getOriginatingTable()) ||
    	  	  !getTargetTable().equals(((Join)o).getTargetTable()) ) )
    	{
    		return false;
    	}
    	else
    		return true;
    }

    /**
     * Resolves the originating and then the target table, reads at most one condition, and
     * collects findings in a MultiStatus that begins at OK and rises to the worst child severity.
     * An unknown table or column adds an ERROR and returns at once, leaving later fields unset.
     */
    public IStatus initializeFromDOM( Element joinElement )
    {
		String originatingTableAttr = joinElement.getAttribute(ORIGINATING_TABLE_ATTR);
		String targetTableAttr = joinElement.getAttribute(TARGET_TABLE_ATTR);
		
        MultiStatus status = new MultiStatus(
        	    PznPlugin.getDefault().getBundle().getSymbolicName(),
        	    IStatus.OK,
        	    MessageFormat.format("PROBLEMS_INITIALIZING_JOIN",new String[] {originatingTableAttr,targetTableAttr}), //$NON-NLS-1$
        	    null);		
		
		// Table names are resolved only against this selected-tables array from the data model.
		IResourceTable[] tables = (IResourceTable[]) dataModel.getProperty("IResourceDataModelProperties.SelectedTables"); //$NON-NLS-1$
		
		// A missing or unrecognized type attribute keeps the current type.
		setJoinType(joinElement.getAttribute(TYPE_ATTR));
		
		IResourceTable schemaChanged = null;
		// Takes the text after the last dot, e.g. S1.T becomes T; with no dot lastIndexOf gives
		// -1, so the whole string is used.
		String originatingTableAttrNoSchema = originatingTableAttr.substring(originatingTableAttr.lastIndexOf('.')+1);
		// Runs only while originatingTable is null, so a table passed to the constructor is never
		// replaced; an exact qualified match ends the loop, while a bare-name match is only noted
		// and can be overwritten by a later one.
		for( int i = 0; i < tables.length && originatingTable == null; i++)
		{
			// Look for the specified originating table in the selected tables. If we find it, we're done.
			if( tables[i].getName(true).equals(originatingTableAttr))
			{
				originatingTable = tables[i];
			}
			else if( tables[i].getName(false).equals(originatingTableAttrNoSchema) )
			{
				// If we don't find it but find an identical table (not schema-qualified) 
				// in a selected table, then remember that one in case we need to resort to it.
				schemaChanged = tables[i];
			}
		}
		
		if( originatingTable == null )
		{
			if( schemaChanged == null )
			{
				status.add(new Status(IStatus.ERROR,
						   	  PznPlugin.getDefault().getBundle().getSymbolicName(), 
				           	  IStatus.OK,
				           	  NLS.bind(PersonalizationMsg.JOIN_TABLE_NOT_FOUND, new String[] { originatingTableAttr }),
				           	  null));
				return status;
			}
			else
			{
				// The warning names the bare table, the stored schema text before the last dot and
				// the schema of the bare-name match, and then processing continues.
				status.add(new Status(IStatus.WARNING,
				   	  PznPlugin.getDefault().getBundle().getSymbolicName(), 
			           	  IStatus.OK,
			           	  NLS.bind(PersonalizationMsg.JOIN_TABLE_NOT_FOUND_IN_SCHEMA,
			           			   new String[] { originatingTableAttrNoSchema,
			           			   				 originatingTableAttr.substring(0, originatingTableAttr.lastIndexOf('.')),
			           			   				 schemaChanged.getSchemaName() }),
				           	  null));
			}
		}
		
		// Cleared so a bare-name match left over from the originating search cannot be reported
		// for the target.
		schemaChanged = null;
		String targetTableAttrNoSchema = targetTableAttr.substring(targetTableAttr.lastIndexOf('.')+1);
		for( int i = 0; i < tables.length && targetTable == null; i++)
		{
			// Look for the specified target table in the selected tables. If we find it, we're done.
			if( tables[i].getName(true).equals(targetTableAttr))
			{
				targetTable = tables[i];
			}
			else if( tables[i].getName(false).equals(targetTableAttrNoSchema))
			{
				// If we don't find it but find an identical table (not schema-qualified) 
				// in a selected table, then remember that one in case we need to resort to it.
				schemaChanged = tables[i]; 
			}
		}
		
		if( targetTable == null )
		{
			if( schemaChanged == null )
			{
				status.add(new Status(IStatus.ERROR,
						   	  PznPlugin.getDefault().getBundle().getSymbolicName(), 
				           	  IStatus.OK,
				           	  NLS.bind(PersonalizationMsg.JOIN_TABLE_NOT_FOUND, new String[] { targetTableAttr }),
				           	  null));
				return status;
			}
			else
			{
				status.add(new Status(IStatus.WARNING,
				   	  PznPlugin.getDefault().getBundle().getSymbolicName(), 
			           	  IStatus.OK,
			           	  NLS.bind(PersonalizationMsg.JOIN_TABLE_NOT_FOUND_IN_SCHEMA,
			           			  new String[] { targetTableAttrNoSchema ,
			           				targetTableAttr.substring(0, targetTableAttr.lastIndexOf('.')),
			           			   schemaChanged.getSchemaName() }),
			           			   null));
			}
		}
        
		// getElementsByTagName searches all descendants, not only direct children.
		NodeList nodes = joinElement.getElementsByTagName(IJoinCondition.JOIN_CONDITION_NODE);
		int nodeCount = nodes.getLength();
		// Multiple join conditions are not supported
		if( nodeCount > 1 )
		{
			// With more than one condition, none is added and the method returns with only this
			// warning.
			status.add(new Status(IStatus.WARNING,
			   	  PznPlugin.getDefault().getBundle().getSymbolicName(),
		           	  IStatus.OK,
		           	  NLS.bind(PersonalizationMsg.MULTIPLE_JOIN_CONDITIONS_NOT_SUPPORTED, new String[] { originatingTableAttr, targetTableAttr }),
			           			   null)); 
			return status;
		}
		else if( nodeCount == 1 )
		{
			Element joinCondition = (Element)nodes.item( 0 );
			String originatingColumnAttr = joinCondition.getAttribute(IJoinCondition.ORIGINATING_COLUMN_ATTR);
			String targetColumnAttr = joinCondition.getAttribute(IJoinCondition.TARGET_COLUMN_ATTR);
			// Only the originating table's domain columns are searched, using the same bare,
			// undelimited name form that JoinCondition writes.
			IResourceColumn columns[] = originatingTable.getDomainColumns();
			IResourceColumn originatingColumn = null;
			
			for( int i = 0; i < columns.length && originatingColumn == null; i++ )
			{
				if( columns[i].getName(false, false).equals(originatingColumnAttr) )
				{
					originatingColumn = columns[ i ];
				}
			}
			
			if( originatingColumn == null )
			{
				status.add(new Status(IStatus.ERROR,
					   	  PznPlugin.getDefault().getBundle().getSymbolicName(), 
			           	  IStatus.OK,
			           	  NLS.bind(PersonalizationMsg.JOIN_COLUMN_NOT_FOUND, new String[] { originatingColumnAttr }),
			           	  null));
				return status;
			}
			else
			{
				columns = targetTable.getDomainColumns();
				IResourceColumn targetColumn = null;
				
				for( int i = 0; i < columns.length && targetColumn == null; i++ )
				{
					if( columns[i].getName(false, false).equals(targetColumnAttr) )
					{
						targetColumn = columns[ i ];
					}
				}
				if( targetColumn == null )
				{
					status.add(new Status(IStatus.ERROR,
						   	  PznPlugin.getDefault().getBundle().getSymbolicName(), 
			           	  IStatus.OK,
			           	  NLS.bind(PersonalizationMsg.JOIN_COLUMN_NOT_FOUND, new String[] { targetColumnAttr }),
			           	  null));
					return status;
				}
				else 
				{
					// The boolean result is ignored, so a pair rejected for ownership or reuse
					// leaves no condition and adds nothing to the status.
					this.addJoinCondition(originatingColumn, targetColumn);
				}
			}
		}
		
		// A Join element with no JoinCondition children ends here with zero conditions and, if
		// nothing went wrong, an OK status.
		return status;
    }

	/* (non-Javadoc)
	 * @see com.ibm.etools.portlet.personalization.internal.model.IJoin#generateContentsToDOM(org.w3c.dom.Node)
	 */
	public Node generateContentsToDOM(Node parent) {
		Element joinNode = null;
		if( parent instanceof Document )
		{
			joinNode = ((Document)parent).createElement(JOIN_NODE);
		}
		else
		{
			joinNode = parent.getOwnerDocument().createElement(JOIN_NODE);
		}
		// Writes schema-qualified names, which initializeFromDOM first tries to match exactly with
		// getName(true).
		joinNode.setAttribute(ORIGINATING_TABLE_ATTR,getOriginatingTable().getName(true));
		joinNode.setAttribute(TARGET_TABLE_ATTR, getTargetTable().getName(true));
		joinNode.setAttribute(TYPE_ATTR, getJoinTypeString());
		
		IJoinCondition[] conditions = getJoinConditions();
		for(int i = 0; i < conditions.length; ++i )
		{
			conditions[i].generateContentsToDOM(joinNode);
		}
		
		// The join is only written out when it has at least one condition
		if( conditions.length > 0 )
			parent.appendChild(joinNode);
		
		// When there are no conditions the element is still returned, but it is not attached to
		// parent.
		return joinNode;
	}    
}
