package com.ibm.etools.sdo.jdbc.ui.internal.data;

import com.ibm.etools.sdo.jdbc.ui.internal.consts.UIConstants;
import com.ibm.etools.sdo.jdbc.ui.internal.nls.ResourceHandler;
import com.ibm.etools.sdo.jdbc.ui.internal.nodes.RelationNode;
import com.ibm.etools.sdo.jdbc.ui.internal.util.RDBUtil;
import com.ibm.etools.sdo.ui.internal.Status;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.impl.RelationshipImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.datatools.modelbase.sql.constraints.PrimaryKey;
import org.eclipse.datatools.modelbase.sql.tables.BaseTable;
import org.eclipse.datatools.modelbase.sql.tables.Column;
import org.eclipse.datatools.modelbase.sql.tables.Table;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.graphics.Image;

/**
 * RelationshipData is the model used for the AddEditRelationDialog.
 *
 */
public class RelationshipData implements Cloneable {
	// set int the setter method for whether the relationship is an exclusive relationship
	private boolean fExclusive = false;
	private RelationNode fRelationNode;
	//There might be multiple primary key columns.  This variable holds the primary key columns from the parent table
	private Column[] fParentPrimKeyColumns;
	//There might be multiple primary key columns.  This variable holds the primary key columns from the child table
	private Column[] fChildPrimKeyColumns;
	//There might be multiple foreign key columns.  This variable holds the foreign key columns from the child table
	private Column[] fChildColumns;
	/**
	 * The relation type used the parents perspective.  
	 */
	private int fRelationType = 0;
	// Foreign key is in the child table, Non-primary relationship
	public static final int PRIMARY_FOREIGN = 0;
	// Foreign key is in the parent table, Non-primary relationship
	public static final int FOREIGN_PRIMARY = 1;
	// Primary key in the parent is also the primary key in the child, primary relationship
	public static final int PRIMARY_PRIMARY = 2;
	public static String PRIMARY_FOREIGN_LABEL = ResourceHandler.RelationshipData_prim_for_label;
	public static String PRIMARY_PRIMARY_LABEL = ResourceHandler.RelationshipData_prim_prim_label;
	public static String FOREING_PRIMARY_LABEL = ResourceHandler.RelationshipData_for_prim_label;
	public static String[] RELATION_TYPES_LABELS = { PRIMARY_FOREIGN_LABEL, FOREING_PRIMARY_LABEL, PRIMARY_PRIMARY_LABEL };
	
	private RelationData relationData;
	String fRelationName;

	Table childRDBCommonTable;
	Table parentRDBCommonTable;

	List parentColumnsList = new ArrayList();

	public RelationshipData(RelationData relationData) {
		this.relationData = relationData;
	}

	/**
	 * The list is copied so the clone can change its parent columns without touching the original;
	 * the column arrays and tables are still shared.
	 */
	public Object clone() {
		Object o = null;

		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		((RelationshipData) o).parentColumnsList = new ArrayList(parentColumnsList);

		return o;
	}

    /**
     *  setes up the default AddEditRelationDialog model data.  Sets up the default relation type
     * 
     * @param relNode
     */
    public void initalize(RelationNode relNode) {
        // save the original realation node if it is not null
        this.fRelationNode = relNode; 
        // set up the exclusive flag
        this.setIsExclusive(relNode.getRelationShip().isExclusive());
        //  Set the parent
        setParentRDBCommonTable(relNode.getParentTableNode().getRDBCommonTable());
        // The parent's primary key columns serve both as the parent columns of the relation and as
        // its stored primary key columns.
        Column[] parentPrimKeyColumns = MetadataHelper.getRDBColumns(relNode.getParentTableNode(), relNode.getParentTableNode().getPrimaryKeyNode().getPrimaryKeyColumnNodes());
        setParentColumns(parentPrimKeyColumns);        
        setParentPrimKeyColumns(parentPrimKeyColumns);

        // get the child table
        setChildRDBCommonTable(relNode.getChildTableNode().getRDBCommonTable());
        // get the primary key columns for the child
        Column[] childPrimKeyColumns = MetadataHelper.getRDBColumns(relNode.getChildTableNode(), relNode.getChildTableNode().getPrimaryKeyNode().getPrimaryKeyColumnNodes());

        // check multiplicy to see if this is a primary key relationship
        if (!(((RelationshipImpl) relNode.getRelationShip()).isToMany())) {
            // determine the relation type
            setRelationType(PRIMARY_PRIMARY);
            // set up the child columns
            setChildColumns(childPrimKeyColumns);
        } else {
            // check to see if we are starting from the parent
            if (relNode.getParent() == relNode.getParentTableNode()) {
                setRelationType(PRIMARY_FOREIGN);
            } else {
                setRelationType(FOREIGN_PRIMARY);
            }
            setChildColumns(MetadataHelper.getRDBColumns(relNode.getChildTableNode(), relNode.getChildKey().getColumns(), this.getQueryData()));
        }
        // Converting through a list gives a new array of the same columns, so it is not the array
        // used as child columns above.
        List tempList = Arrays.asList(childPrimKeyColumns);

        // set the primary key columns for the child
        setChildPrimKeyColumns((Column[]) tempList.toArray(new Column[tempList.size()]));
    }
    
    public void setIsExclusive(boolean isExclusive) {
        this.fExclusive = isExclusive;
    }
    
	public String getText() {
        if (isParent()) {
            return RDBUtil.getQualifiedName(parentRDBCommonTable) + "<-" + RDBUtil.getQualifiedName(childRDBCommonTable);
        } else {
            return RDBUtil.getQualifiedName(childRDBCommonTable) + "->" + RDBUtil.getQualifiedName(parentRDBCommonTable);
        }
    }

	public Image getImage() {
		return UIConstants.RELATION_IMG;
	}

	public Column[] getChildColumns() {
		return fChildColumns;
	}

	public Table getChildRDBCommonTable() {
		return childRDBCommonTable;
	}

	public String getRelationName() {
		return fRelationName;
	}

	/**
	 * Always returns a new array; an empty list gives a zero-length array, never null.
	 */
	public Column[] getParentColumns() {

		Column[] ret = (Column[]) null;
		ret = (Column[]) parentColumnsList.toArray(new Column[parentColumnsList.size()]);
		return ret;
	}

	public Table getParentRDBCommonTable() {
		return parentRDBCommonTable;
	}

	public void setChildColumns(Column[] columns) {
		fChildColumns = columns;
	}

	public void setChildRDBCommonTable(Table table) {
		childRDBCommonTable = table;
	}

	public void setRelationName(String string) {
		fRelationName = string;
	}

	/**
	 * Only one set of parent columns is kept; each call replaces the previous contents.
	 */
	public void setParentColumns(Column[] columns) {
        // Clear this out in case it has something in it already.  Only save one relation for
        // the parent columns
        parentColumnsList.clear();     	
        // Arrays.asList throws a NullPointerException on a null array, so callers must pass a
        // non-null array.
        parentColumnsList.addAll(Arrays.asList(columns));
	}

	public void setParentRDBCommonTable(Table table) {
		parentRDBCommonTable = table;
	}
	
    /**
     * @return parent/child relationship
     */
    public int getRelationType() {
        return fRelationType;
    }

    public void setRelationType(int relationType) {
        this.fRelationType = relationType;
    }

    /**
     * @return parent/child relationship based on the parent in the tree viewer being the parent
     */
    public boolean isParent() {
        if (getRelationType() == PRIMARY_FOREIGN || getRelationType() == PRIMARY_PRIMARY) {
            return true;
        }
        return false;
    }

    /**
     * @return parent's primary key columns can only be edited if the parent table is not already in the metadata.
     */
    public boolean isParentKeyColsModifiable() {
        // Keys are editable only when the parent table cannot be found in the query data.
        if (getParentTable() == null) {
            return true;
        }
        return false;
    }

	public com.ibm.websphere.sdo.mediator.jdbc.metadata.Table getChildTable() {
		return getQueryData().getTable(childRDBCommonTable);
	}

	public com.ibm.websphere.sdo.mediator.jdbc.metadata.Table getParentTable() {
		return getQueryData().getTable(parentRDBCommonTable);
	}

	/**
	 * An explicitly set array wins; otherwise keys come from the metadata table, then from the
	 * database base table, else an empty array.
	 */
	public Column[] getParentPrimKeyColumns() {
        Column[] ret = new Column[0];
        if(fParentPrimKeyColumns!=null){
            ret = fParentPrimKeyColumns;
        }else {
            // there may be more than one primary key so we need to return an array of columns
            if (getParentTable() != null) {
                // only list primary keys selected by user
                List primKeyList = new ArrayList();
                List colsList = getParentTable().getPrimaryKey().getColumns();
                Iterator iter = colsList.iterator();
                while (iter.hasNext()) {
                    com.ibm.websphere.sdo.mediator.jdbc.metadata.Column col = (com.ibm.websphere.sdo.mediator.jdbc.metadata.Column) iter.next();
                    primKeyList.add(getQueryData().getRDBColumn(col));
                }
                ret = (Column[]) primKeyList.toArray(new Column[primKeyList.size()]);
            } else if (getParentRDBCommonTable() != null) {
                PrimaryKey sqlRef = null;
                if (getParentRDBCommonTable() instanceof BaseTable)
                    sqlRef = ((BaseTable) getParentRDBCommonTable()).getPrimaryKey();
                // Views and other non-base tables have no primary key here, so the result stays
                // empty.
                if (sqlRef != null && sqlRef.getMembers() != null)
                    ret = (Column[]) sqlRef.getMembers().toArray(new Column[sqlRef.getMembers().size()]);
            }
        }
        return ret;
	}

	/**
	 * Same lookup order as the parent case: explicit array, metadata table, database base table,
	 * empty array.
	 */
	public Column[] getChildPrimKeyColumns() {
		Column[] ret = new Column[0];
        if(fChildPrimKeyColumns!=null){
            ret = fChildPrimKeyColumns;
        }else {
            if (getChildTable() != null) {
                // list selected primary keys
                List primKeyList = new ArrayList();
                List colsList = getChildTable().getPrimaryKey().getColumns();
                Iterator iter = colsList.iterator();
                while (iter.hasNext()) {
                    com.ibm.websphere.sdo.mediator.jdbc.metadata.Column col = (com.ibm.websphere.sdo.mediator.jdbc.metadata.Column) iter.next();
                    primKeyList.add(getQueryData().getRDBColumn(col));
                }
                ret = (Column[]) primKeyList.toArray(new Column[primKeyList.size()]);
            } else if (getChildRDBCommonTable() != null) {
                PrimaryKey sqlRef = null;
                if (getChildRDBCommonTable() instanceof BaseTable)
                    sqlRef = ((BaseTable) getChildRDBCommonTable()).getPrimaryKey();
                if (sqlRef != null && sqlRef.getMembers() != null)
                    ret = (Column[]) sqlRef.getMembers().toArray(new Column[sqlRef.getMembers().size()]);
            }
        }
        return ret;
	}

	public IQueryData getQueryData() {
		return getRelationData().getQueryData();
	}

	public boolean reverseRelationship() {
		boolean ret = false; 

		Table parentRDBCommonTable = getParentRDBCommonTable(); 
		Table childRDBCommonTable = getChildRDBCommonTable(); 
		// The child's primary key becomes the new parent columns, and the child columns are
		// cleared, so they must be chosen again after a reversal.
		setParentColumns(getChildPrimKeyColumns()); 
		setChildColumns(null);
		Object[] temp = fParentPrimKeyColumns;
		fParentPrimKeyColumns = fChildPrimKeyColumns;
		fChildPrimKeyColumns = (Column[])temp;
		setParentRDBCommonTable(childRDBCommonTable); 
		setChildRDBCommonTable(parentRDBCommonTable);
		
		// PRIMARY_PRIMARY is left unchanged because swapping sides keeps it symmetric.
		if (getRelationType() == RelationshipData.PRIMARY_FOREIGN) {
			//flip relation type to FOREIGN_PRIMARY
			setRelationType(RelationshipData.FOREIGN_PRIMARY);
		} else if (getRelationType() == RelationshipData.FOREIGN_PRIMARY) {
			//flip relation type to PRIMARY_FOREIGN
			setRelationType(RelationshipData.PRIMARY_FOREIGN);
		} 
		// Always returns true.
		ret= true;

		return ret;
	}

	public IStatus validateRelaionship() {
		IStatus ret = new Status(IStatus.OK, "");
		if (getParentRDBCommonTable() != null) {
			if (getChildRDBCommonTable() != null) {
				Table tableInMetadata = this.getRelationData().getTableNode().getRDBCommonTable();
				// One side of the relation must be the table the dialog was opened on.
				if (getParentRDBCommonTable() == tableInMetadata || getChildRDBCommonTable() == tableInMetadata) {
					if (getParentRDBCommonTable() != getChildRDBCommonTable()) {
						//check if the new table is already in this branch.
						Table otherRDBCommonTable = (getParentRDBCommonTable() == tableInMetadata) ? getChildRDBCommonTable() : getParentRDBCommonTable(); 
						// Adding a table already in the query is only reported as INFO, and only
						// for a new relation; editing an existing node skips this check.
						if (getQueryData().getTable(otherRDBCommonTable) != null && getRelationNode() == null) {
							ret = new Status(IStatus.INFO, NLS.bind(ResourceHandler.RelationshipData_table_already_exists, new Object[]{otherRDBCommonTable.getName()}));
						} else {
							//make sure the parent has primary key columnes
							if ( getParentPrimKeyColumns().length > 0 && getChildPrimKeyColumns().length > 0) {
								if (getRelationType() == PRIMARY_PRIMARY) {
									if (getParentPrimKeyColumns().length != getChildPrimKeyColumns().length) {
										ret = new Status(IStatus.ERROR, ResourceHandler.RelationshipData_num_cols_notequal);
									}
								} else {
									//foreign key
									int numOfParentKeys = 0, numOfChildKeys = 0;
									if (getParentColumns() != null) {
										numOfParentKeys = Arrays.asList(getParentColumns()).size();
									}
									if (getChildColumns() != null) {
										// Null entries count as unselected, so only chosen foreign
										// key columns are counted, for example [A, null, B] counts
										// 2.
										for (int i = 0; i < getChildColumns().length; i++){
											Column col = getChildColumns()[i];
											if (col != null) {
												numOfChildKeys++;
											}
										}
									}
									
									// Counts must match, for example two parent columns against
									// one chosen child column is an error.
									if (numOfParentKeys > 0 && numOfChildKeys > 0) {
										if (numOfParentKeys != numOfChildKeys)
											ret = new Status(IStatus.ERROR, ResourceHandler.RelationshipData_mismatch_cols);											
									} else if (numOfParentKeys == 0) {
										ret = new Status(IStatus.ERROR, NLS.bind(ResourceHandler.RelationshipData_prim_not_empty, new Object[]{getParentRDBCommonTable().getName()}));																				
									} else {
										// No chosen child columns is INFO, not ERROR, so it does
										// not block on its own.
										ret = new Status(IStatus.INFO, NLS.bind(ResourceHandler.RelationshipData_foreign_not_empty, new Object[]{getChildRDBCommonTable().getName()}));																				
									}
								}
                            } else if (getParentPrimKeyColumns().length == 0) {
                                ret = new Status(IStatus.ERROR, NLS.bind(ResourceHandler.RelationshipData_prim_not_empty, new Object[]{getParentRDBCommonTable().getName()}));
							} else {
								ret = new Status(IStatus.INFO, NLS.bind(ResourceHandler.RelationshipData_table_has_no_prim_key, new Object[]{getChildRDBCommonTable().getName()}));
							}
						}
					} else {
						//relationship to itself
						ret = new Status(IStatus.ERROR, NLS.bind(ResourceHandler.RelationshipData_cannot_create_self, new Object[]{getParentRDBCommonTable().getName()}));
					}
				} else {
					//make sure the drop table is parent or child
					ret = new Status(IStatus.ERROR, NLS.bind(ResourceHandler.RelationshipData_not_parent_and_child, new Object[]{tableInMetadata.getName()}));

				}
			} else { //child not selected
				ret = new Status(IStatus.ERROR, ResourceHandler.RelationshipData_select_child);
			}
		} else {
			//No parent table is selectd
			ret = new Status(IStatus.ERROR, ResourceHandler.RelationshipData_select_parent);
		}
		// Integrity checks run only for an existing relation that already passed the checks above.
		if (ret.isOK() && getRelationNode() != null) {
			//perform all the other tests and verificaitons before going to any persistence activity			
			ret = validateRelationIntegrity();
		}
		return ret;
	}
	/**
	 * validates relation integrity.  This is only done when an existing relation is changed 
	 * @return IStauts.OK,WARNING,or ERROR
	 */
	private IStatus validateRelationIntegrity() {
		// Currently always returns OK.
		IStatus ret = new Status(IStatus.OK, "");
		return ret;
	}
	/**
	 * This is the object in the model onto which this object is applied.
	 * @return AddEditRelationDialog model
	 */
	public RelationData getRelationData(){
		return relationData;
	}

	public void setParentPrimKeyColumns(Column[] columns) {
		fParentPrimKeyColumns = columns;
	}

	public void setChildPrimKeyColumns(Column[] columns) {
		fChildPrimKeyColumns = columns;
	}

	/**
	 * @return may return null
	 */
	public RelationNode getRelationNode() {
		return fRelationNode;
	}

	public boolean isExclusive() {
		return fExclusive;
	}

}
