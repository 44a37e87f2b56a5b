/*
 * Wraps a column from the database model (fRDBColumn) and, optionally, a mediator metadata column
 * (fColumn) as a tree node under a table node. Checking the node adds the metadata column to its
 * table's column list, and unchecking removes it together with any order-by on it, each change
 * followed by a query data notification. The checked state is read back from that same list.
 * Primary key, foreign key and unsupported columns are shown greyed. The table node must be set
 * before most calls, since metadata, query data, parent, key checks and checked state all go
 * through it. Static helpers map JDBC types, Java class names and labels to WDO type codes.
 */
package com.ibm.etools.sdo.jdbc.ui.internal.nodes;

import com.ibm.etools.sdo.jdbc.ui.internal.IJDBCRdbTagConstants;
import com.ibm.etools.sdo.jdbc.ui.internal.data.IQueryData;
import com.ibm.etools.sdo.jdbc.ui.internal.nls.ResourceHandler;
import com.ibm.etools.sdo.jdbc.ui.internal.util.RDBUtil;
import com.ibm.etools.sdo.ui.provisional.datahandlers.MediatorException;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Key;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Metadata;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.OrderBy;
import com.ibm.websphere.wdo.rdb.datahandlers.RelationalToWDOTypeMap;

import java.sql.Types;
import java.util.Iterator;
import java.util.List;

import org.eclipse.datatools.connectivity.sqm.core.rte.jdbc.JDBCColumn;
import org.eclipse.datatools.modelbase.sql.datatypes.ExactNumericDataType;
import org.eclipse.datatools.modelbase.sql.datatypes.NumericalDataType;
import org.eclipse.swt.graphics.Image;

public class ColumnNode extends TreeNode implements IColumnNode
{
	private ITableNode fTableNode;
	
	/**
	 * One shared placeholder column, passed to the image service when no database column is set,
	 * so getImage still asks for a column icon.
	 */
	private static JDBCColumn DUMMY_COLUMN = new JDBCColumn();
	/**
	 * The  wrapped RDBM column
	 */
	private org.eclipse.datatools.modelbase.sql.tables.Column fRDBColumn;
	
	/**
	 * May be null; while it is, checking only changes the flag kept by TreeNode and no metadata is
	 * touched.
	 */
	private com.ibm.websphere.sdo.mediator.jdbc.metadata.Column fColumn;

	/**
	 * Whether this column is unsupported
	 */
	private boolean fUnsupported = false;
	
	public com.ibm.websphere.sdo.mediator.jdbc.metadata.Column getColumn()
	{
		return fColumn;
	}

	public org.eclipse.datatools.modelbase.sql.tables.Column getRDBColumn()
	{
		return fRDBColumn;
	}

	public boolean isPrimaryKey()
	{
		boolean ret = false;
		// check to see if the column is in the primary key list for this column's table
		Key primKey = getTableNode().getTable().getPrimaryKey();
		// A table with no primary key gives false; otherwise membership is tested on the key's
		// column list.
		if (primKey != null)
		{
			if (primKey.getColumns().contains(getColumn()))
			{
				ret = true;
			}
		}
		return ret;
	}
	
	public boolean isForeignKey()
	{
		boolean ret = false;
		
		// check to see if the column is in any of the forign key lists for this column's table columns
		List foreignKeys = getTableNode().getTable().getForeignKeys();
		// Stops at the first foreign key that lists this column; a null list or no match gives
		// false.
		if (foreignKeys != null)
		{
			for (Iterator iter = foreignKeys.iterator(); iter.hasNext();)
			{
				Key foreignKey = (Key) iter.next();
				
				if (foreignKey.getColumns().contains(getColumn()))
				{
					ret = true;
					break;
				}
			}				
		}
		
		return ret;
	}	
	
	/**
	 * @param column
	 */
	public void setColumn(com.ibm.websphere.sdo.mediator.jdbc.metadata.Column column)
	{
		fColumn = column;
	}
	
	/**
	 * @param rdbColumn
	 */
	public void setRDBColumn(org.eclipse.datatools.modelbase.sql.tables.Column rdbColumn)
	{
		fRDBColumn = rdbColumn;
	}
	
	public Image getImage()
	{
		Image ret = null;
		// The icon comes from the database column, or from the placeholder when none is set.
		if (getRDBColumn() == null)
		{
			ret = imageService.getLabelService(DUMMY_COLUMN).getIcon();
		}
		else
		{
			ret = imageService.getLabelService(getRDBColumn()).getIcon();
		}
		return ret;
	}

	public String getText()
	{
		// Fallback label when neither column is set; a metadata column gives "name : type label",
		// for example "id : " followed by the label of its WDO type.
		String ret = ResourceHandler.ColumnNode_0;

		if (getColumn() != null)
		{
			ret = getName() + " : " + ColumnNode.getLabelForWDODataType(getColumn().getType()); //$NON-NLS-1$
		}
		else if (getRDBColumn() != null)
		{
			ret = getRDBColumn().getName();
		}

		// The unsupported suffix is added whichever of the three labels was chosen.
		if (isUnsupported())
		{
			ret += " " + ResourceHandler.ColumnNode_Unsupported; //$NON-NLS-1$
		}

		return ret;
	}
	
	public ITableNode getTableNode()
	{
		return fTableNode;
	}
	
	/**
	 * @param node
	 */
	public void setTableNode(ITableNode node)
	{
		fTableNode = node;
	}
	
	/**
	 * @see IMetadataNode#getMetadata()
	 */
	public Metadata getMetadata()
	{
		return getTableNode().getMetadata();
	}	
	
	/**
	 * @see ITreeNode#getChildren()
	 */	
	public ITreeNode[] getChildren()
	{
		// A column is a leaf, so there are no children.
		return null;
	}
	
	/**
	 * @see ITreeNode#getParent()
	 */
	public ITreeNode getParent()
	{
		return getTableNode();
	}
	
	/**
	 * @see ITreeNode#isChecked()
	 */
	public boolean isChecked()
	{
		// With no metadata column, or for an unsupported one, the TreeNode flag decides; otherwise
		// the node is checked exactly when the table's column list holds the column.
		if (getColumn() == null || isUnsupported())
		{
			return super.isChecked();
		}
				
		return getTableNode().getTable().getColumns().contains(getColumn());
	}
	
	/**
	 * @see ITreeNode#isGrayed()
	 */	
	public boolean isGrayed()
	{
		// Any key column and any unsupported column is greyed, whatever its checked state.
		if (isPrimaryKey() || isForeignKey() || isUnsupported())
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * @see ITreeNode#setIsChecked(boolean)
	 */	
	public void setIsChecked(boolean isChecked)
	{
		// The TreeNode flag is set first, so it changes even when there is no metadata column to
		// update.
		super.setIsChecked(isChecked);
		
		// update metadata
		if (getColumn() != null)
		{
			if (isChecked == true)
			{
				// The membership test prevents a duplicate entry and a notification when nothing
				// changed.
				if (getTableNode().getTable().getColumns().contains(getColumn()) == false)
				{
					getTableNode().getTable().getColumns().add(getColumn());
					try
					{
						getQueryData().notifyWDOPageDataNodeChanged();
					}
					catch (MediatorException e)
					{
						// The failure is only printed; the column stays added.
						e.printStackTrace();
					}			
				}
			}
			else
			{
				if (getTableNode().getTable().getColumns().contains(getColumn()))
				{
					// The order-by is removed from the metadata and detached before the column
					// goes, so no order-by still points at a column that was taken out of the
					// list.
					OrderBy ord = getOrderByForColumn(getColumn());
					if (ord != null)
					{
						getColumn().getTable().getMetadata().getOrderBys().remove(ord);
						ord.setColumn(null);
					}

					getTableNode().getTable().getColumns().remove(getColumn());
					try
					{
						getQueryData().notifyWDOPageDataNodeChanged();
					}
					catch (MediatorException e)
					{
						e.printStackTrace();
					}			
				}			
			}
		}
	}
	
	/**
	 * @see IMetadataNode#getQueryData()
	 */	
	public IQueryData getQueryData()
	{
		return getTableNode().getQueryData();
	}
	
	/**
	 * Returns -1 when the column or its data type is null. DECIMAL and NUMERIC with scale 0 are
	 * narrowed by precision: 0 gives INTEGER, 1-4 SMALLINT, 5-9 INTEGER, 10-18 BIGINT, 19 or more
	 * stays as is. NUMERIC(7,0) becomes INTEGER; NUMERIC(7,2) stays NUMERIC. A numeric type that
	 * is not exact counts as scale 0.
	 */
	public static int getWDODataTypeForJDBC(org.eclipse.datatools.modelbase.sql.tables.Column column)
	{
		int type = -1;
		if (column != null && column.getDataType() != null)
		{
			int jdbcType = RDBUtil.getJDBCType(column.getDataType());
	
	
			if (jdbcType == Types.DECIMAL || jdbcType == Types.NUMERIC)
			{
				if (column.getDataType() instanceof NumericalDataType)
				{
					NumericalDataType numeric = (NumericalDataType)column.getDataType();
					// If reading precision or scale throws NumberFormatException, the type stays
					// DECIMAL or NUMERIC.
					try
					{
						int precision = numeric.getPrecision();
						int scale = 0;
						if (numeric instanceof ExactNumericDataType)
						{
							scale = ((ExactNumericDataType)numeric).getScale();
						}
						if (scale == 0)
						{
							if (precision == 0)
							{
								jdbcType = Types.INTEGER;
							}
							else if (precision < 5)
							{
								jdbcType = Types.SMALLINT;
							}
							else if (precision < 10)
							{
								jdbcType = Types.INTEGER;
							}
							else if (precision < 19)
							{
								jdbcType = Types.BIGINT;
							}
						}
					}
					catch (NumberFormatException e)
					{
						// ignore this and treat it as DECIMAL
					}
				}
			}
			
			type = getWDODataTypeForJDBC(jdbcType);			
		}

		return type;
	}

	public static int getWDODataTypeForJDBC(int sqlType)
	{
		return RelationalToWDOTypeMap.getRelationalTypeForJDBC(sqlType);
	}	
	
	/**
	 * typeName must not be null. Primitive and wrapper names map to the same JDBC type, and any
	 * name not listed falls through to VARCHAR.
	 */
	public static int getWDODataTypeForRuntime(String typeName)
	{
		if (typeName.equals(java.lang.String.class.getName()))
		{
			return getWDODataTypeForJDBC(Types.VARCHAR);
		}
		else if (typeName.equals(java.math.BigDecimal.class.getName()))
		{
			return getWDODataTypeForJDBC(Types.NUMERIC);
		}
		else if (typeName.equals(java.lang.Boolean.class.getName()) || typeName.equals(boolean.class.getName()))
		{
			return getWDODataTypeForJDBC(Types.BIT);
		}
		else if (typeName.equals(java.lang.Integer.class.getName()) || typeName.equals(int.class.getName()))
		{
			return getWDODataTypeForJDBC(Types.INTEGER);
		}
		else if (typeName.equals(java.lang.Long.class.getName()) || typeName.equals(long.class.getName()))
		{
			return getWDODataTypeForJDBC(Types.BIGINT);
		}
		else if (typeName.equals(java.lang.Float.class.getName()) || typeName.equals(float.class.getName()))
		{
			return getWDODataTypeForJDBC(Types.REAL);
		}
		else if (typeName.equals(java.lang.Double.class.getName()) || typeName.equals(double.class.getName()))
		{
			return getWDODataTypeForJDBC(Types.DOUBLE);
		}
		else if (typeName.equals(short.class.getName()) || typeName.equals(java.lang.Short.class.getName()))
		{
			return getWDODataTypeForJDBC(Types.SMALLINT);
		}
		else if (typeName.equals(byte[].class.getName()))
		{
			return getWDODataTypeForJDBC(Types.BINARY);
		}
		else if (typeName.equals(java.util.Date.class.getName()))
		{
			return getWDODataTypeForJDBC(Types.DATE);
		}
		else if (typeName.equals(java.sql.Time.class.getName()))
		{
			return getWDODataTypeForJDBC(Types.TIME);
		}
		else if (typeName.equals(java.sql.Timestamp.class.getName()))
		{
			return getWDODataTypeForJDBC(Types.TIMESTAMP);
		}
        else if (typeName.equals(java.sql.Clob.class.getName()))
        {
            return getWDODataTypeForJDBC(Types.CLOB);
        }
        else if (typeName.equals(java.sql.Blob.class.getName()))
        {
            return getWDODataTypeForJDBC(Types.BLOB);
        }
        else if (typeName.equals(java.sql.Array.class.getName()))
        {
            return getWDODataTypeForJDBC(Types.ARRAY);
        }
        else if (typeName.equals(java.sql.Struct.class.getName()))
        {
            return getWDODataTypeForJDBC(Types.STRUCT);
        }
        else if (typeName.equals(java.sql.Ref.class.getName()))
        {
            return getWDODataTypeForJDBC(Types.REF);
        }
		else
		{
			return getWDODataTypeForJDBC(Types.VARCHAR);
		}
	}

	public static String getLabelForWDODataType(int wdoType)
	{
		return RelationalToWDOTypeMap.getLabelForWDODataType(wdoType);
	}

	/**
	 * Matches labels case-insensitively in a list parallel to VARIABLE_TYPES (same index); with no
	 * match the first type is returned.
	 */
	public static int getWDODataTypeForLabel(String wdoTypeLabel)
	{
		int ret = IJDBCRdbTagConstants.VARIABLE_TYPES[0];
		for (int i = 0; i < IJDBCRdbTagConstants.VARIABLE_TYPES.length; i++)
		{
			if (IJDBCRdbTagConstants.VARIABLE_TYPES_LABELS[i].equalsIgnoreCase(wdoTypeLabel))
			{
				ret = IJDBCRdbTagConstants.VARIABLE_TYPES[i];
				break;
			}
		}
		return ret;
	}
	
	/**
	 * @param ordCol
	 * @return the order by that refers to the given column, or <code>null</code>
	 */
	public static OrderBy getOrderByForColumn(com.ibm.websphere.sdo.mediator.jdbc.metadata.Column ordCol)
	{
		OrderBy ord = null;
		// Scans the order-bys of the metadata reached through the column's own table and returns
		// the first one whose column is this exact object, matched by identity.
		for (Iterator iterator = ordCol.getTable().getMetadata().getOrderBys().iterator(); iterator.hasNext();)
		{
			OrderBy thisOrderBy = (OrderBy) iterator.next();
			if (thisOrderBy.getColumn() == ordCol)
			{
				ord = thisOrderBy;
				break;
			}
		}
		return ord;
	}

	/**
	 * @see IColumnNode#isUnsupported()
	 */
	public boolean isUnsupported()
	{
		return fUnsupported;
	}

	/**
	 * Marks this column as unsupported; an unsupported column is unchecked.
	 */
	public void setUnsupported(boolean unsupported)
	{
		// Marking a column unsupported also unchecks it, which removes it and its order-by from
		// the metadata; clearing the flag leaves the checked state as it is.
		fUnsupported = unsupported;
		if (unsupported == true)
		{
			setIsChecked(false);
		}
	}

	public String getName()
	{
		// Returned when there is no metadata column; otherwise the property name wins over the
		// column name.
		String ret = "<null>"; //$NON-NLS-1$
		if (getColumn() != null)
		{
			if (getColumn().getPropertyName() != null)
			{
				ret = getColumn().getPropertyName();
			}
			else
			{
				ret = getColumn().getName();
			}
		}
		return ret;
	}

	public void setName(String name)
	{
		// Needs a metadata column; the property name set here is what getName then returns.
		getColumn().setPropertyName(name);
	}

}
