/*
 * Records references from a source (parent) element to a target (child) element within a resource,
 * each row holding the resource URI, the type, namespace and local name of both ends, a properties
 * string and a MarkSweep state. addElementRef splits the two QNames into namespace and local name,
 * normalising an empty namespace to "[null]", then selects candidate rows on every key column
 * except the target type. It reuses the best updateable candidate, rewriting any target column or
 * properties that differ and marking the row UPDATED, or UNCHANGED if nothing changed. With no
 * usable candidate it calls insertElementRefRow, which adds a row marked ADDED.
 */
package com.ibm.etools.mft.index.model;

import com.ibm.bpm.index.util.QName;
import com.ibm.etools.mft.builder.engine.IColumn;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.ISchema;
import com.ibm.etools.mft.builder.engine.MarkSweep;
import com.ibm.etools.mft.builder.engine.impl.DefaultRow;
import com.ibm.etools.mft.builder.engine.impl.column.SingletonStringColumn;
import com.ibm.etools.mft.builder.engine.impl.column.StringColumn;
import com.ibm.etools.mft.builder.engine.index.DefaultColumnIndex;

public class ElementRefTable extends BaseIndexTable implements
		IIndexTableConstants
{
	/**
	 * The PARENT_ and CHILD_ columns are stored under SOURCE_ and TARGET_ names; those stored
	 * names are what selectRows filters on in addElementRef.
	 */
	public final IColumn PARENT_ELEMENT_TYPE_COLUMN = new QNameColumn(this, "SOURCE_ELEMENT_TYPE", false);
	public final IColumn PARENT_NAMESPACE_COLUMN = new SingletonStringColumn(this, "SOURCE_NAMESPACE", false);
	public final IColumn PARENT_LNAME_COLUMN = new SingletonStringColumn(this, "SOURCE_LNAME", false);
	public final IColumn CHILD_ELEMENT_TYPE_COLUMN = new QNameColumn(this, "TARGET_ELEMENT_TYPE", false);
	public final IColumn CHILD_NAMESPACE_COLUMN = new SingletonStringColumn(this, "TARGET_NAMESPACE", false);
	public final IColumn CHILD_LNAME_COLUMN = new SingletonStringColumn(this, "TARGET_LNAME", false);

	
	public final IColumn PROPERTIES_COLUMN = new StringColumn(this, "PROPERTIES", false);
	
	public ElementRefTable(ISchema parentSchema) {
		super(parentSchema, "MBTK.Index.ElementRefTable");
		
		new DefaultColumnIndex("objURIIndex", OBJ_ABSOLUTE_URI_COLUMN, this);
				
		new DefaultColumnIndex("objSourceNSIndex", PARENT_NAMESPACE_COLUMN, this);
		new DefaultColumnIndex("objSourceNameIndex", PARENT_LNAME_COLUMN, this);
		new DefaultColumnIndex("objSourceTypeIndex", PARENT_ELEMENT_TYPE_COLUMN, this);
		
		new DefaultColumnIndex("objTargetNSIndex", CHILD_NAMESPACE_COLUMN, this);
		new DefaultColumnIndex("objTargetNameIndex", CHILD_LNAME_COLUMN, this);
		new DefaultColumnIndex("objTargetTypeIndex", CHILD_ELEMENT_TYPE_COLUMN, this);
	}
	



	/**
	 * 
	 * @param absUri
	 * @param parentElementType
	 * @param parentNamespace
	 * @param parentLocalName
	 * @param childElementType
	 * @param childNamespace
	 * @param childLocalName
	 * @param properties
	 */
	protected void insertElementRefRow(String absUri, QName parentElementType, String parentNamespace,  String parentLocalName, 
														QName childElementType, String childNamespace,  String childLocalName, String properties)
	{
		// Stores the values as given; addElementRef has already replaced empty namespaces and null
		// properties before calling.
		DefaultRow objDefRow = new DefaultRow(this);
		objDefRow.setColumnValue(OBJ_ABSOLUTE_URI_COLUMN, absUri);
		objDefRow.setColumnValue(PARENT_ELEMENT_TYPE_COLUMN, parentElementType);
		objDefRow.setColumnValue(PARENT_NAMESPACE_COLUMN, parentNamespace);
		objDefRow.setColumnValue(PARENT_LNAME_COLUMN, parentLocalName);
		objDefRow.setColumnValue(CHILD_ELEMENT_TYPE_COLUMN, childElementType);
		objDefRow.setColumnValue(CHILD_NAMESPACE_COLUMN, childNamespace);
		objDefRow.setColumnValue(CHILD_LNAME_COLUMN, childLocalName);

		objDefRow.setColumnValue(MARKSWEEP_COLUMN, MarkSweep.ADDED);
		
		objDefRow.setColumnValue(PROPERTIES_COLUMN, properties);
		
		objDefRow = (DefaultRow)insert(objDefRow);	
	}


	/**
	 * 
	 * @param absUri
	 * @param parentElementType
	 * @param parentName
	 * @param childElementType
	 * @param childName
	 * @param properties
	 * @throws IllegalArgumentException if absUri does not start with "platform:/" 
	 */
	public void addElementRef(String absUri,  QName parentElementType, QName parentName,  QName childElementType, QName childName,
							  String properties)
	{
		if (absUri.startsWith("platform:/") == false)
			throw new IllegalArgumentException("absUri must be platform protocol");
		if (properties == null)
			properties = "";
		

		// Parent and child namespaces are normalised the same way as in ElementDefTable, so a
		// missing namespace is stored and searched as "[null]".
		String pNS = parentName.getNamespace();
		if (pNS == null || pNS.isEmpty() || pNS.equals(""))
			pNS =  "[null]";

		String parentNamespace = pNS;
		String parentLocalName = parentName.getLocalName();
		
		
		String cNS = childName.getNamespace();
		if (cNS == null || cNS.isEmpty() || cNS.equals(""))
			cNS =  "[null]";

		String childNamespace = cNS;
		String childLocalName = childName.getLocalName();
		
		
		// TARGET_ELEMENT_TYPE is left out of the filter, so a row whose child differs only in its
		// type is still a candidate and gets its type rewritten below instead of a second row
		// being added.
		String[] cols = new String[] {
				"OBJ_ABSOLUTE_URI", 
				"SOURCE_ELEMENT_TYPE", 
				"SOURCE_NAMESPACE", 
				"SOURCE_LNAME",
				"TARGET_NAMESPACE",
				"TARGET_LNAME"
				};
		
		IRow[] candidateRows = selectRows(cols, new Object[] {absUri, parentElementType, parentNamespace, parentLocalName, childNamespace, childLocalName });
		
		
		if (candidateRows.length == 0)
			insertElementRefRow(absUri, parentElementType, parentNamespace,  parentLocalName, childElementType, childNamespace, childLocalName, properties);
		else
		{
			// Example: candidates A (child type T1) and B (child type T2), both updateable and in
			// that order, with T1 passed in: the loop leaves perfectRow at A and markRow at B, A
			// is chosen and, if its properties match, is marked UNCHANGED. If T3 were passed in,
			// no candidate matches fully, so B, the last updateable one, is rewritten to T3 and
			// marked UPDATED.
			IRow markRow = null;
			IRow perfectRow = null;
			
			MarkSweep ms = MarkSweep.UNCHANGED;
			
			// XSD files can contain same name elements/attributes under a group/ set / etc. so need to cope with multiples here.
			// an exact match on the child columns is preferred, otherwise the last updateable row is used.
			for (int i = 0; i < candidateRows.length; i++)
			{
				if (isUpdateableRow(candidateRows[i]) == true)
				{
					// if the child type, namespace & lname fully match, prefer it over other updateable rows
					if (candidateRows[i].getColumnValue(CHILD_ELEMENT_TYPE_COLUMN).equals(childElementType)
							&& candidateRows[i].getColumnValue(CHILD_NAMESPACE_COLUMN).equals(childNamespace)
							&& candidateRows[i].getColumnValue(CHILD_LNAME_COLUMN).equals(childLocalName)
					)
					{
						perfectRow = candidateRows[i];
					}
					// otherwise, remember the last updateable one
					markRow = candidateRows[i];
				}
					
				
			}
			
			if (perfectRow != null)
				markRow = perfectRow;	// prefer the exact match
			
			// No candidate is updateable, so a new row is added beside the existing ones.
			if (markRow == null)
			{
				insertElementRefRow(absUri, parentElementType, parentNamespace,  parentLocalName, childElementType, childNamespace, childLocalName, properties);
				return;
			}
			
			// mark the row as updated when any of these columns changed
			if (markRow.getColumnValue(PROPERTIES_COLUMN).equals(properties) == false)
			{
				ms = MarkSweep.UPDATED;
				markRow.setColumnValue(PROPERTIES_COLUMN, properties);
			}
			// For an exact match the three child checks below find no difference, so only a
			// properties change can mark it UPDATED.
			if (markRow.getColumnValue(CHILD_ELEMENT_TYPE_COLUMN).equals(childElementType) == false)
			{
				ms = MarkSweep.UPDATED;
				markRow.setColumnValue(CHILD_ELEMENT_TYPE_COLUMN, childElementType);
			}
					
			if (markRow.getColumnValue(CHILD_NAMESPACE_COLUMN).equals(childNamespace) == false)
			{
				ms = MarkSweep.UPDATED;
				markRow.setColumnValue(CHILD_NAMESPACE_COLUMN, childNamespace);
			}
			if (markRow.getColumnValue(CHILD_LNAME_COLUMN).equals(childLocalName) == false)
			{
				ms = MarkSweep.UPDATED;
				markRow.setColumnValue(CHILD_LNAME_COLUMN, childLocalName);
			}
			
			// ms stays UNCHANGED only if the properties and all three child columns already
			// equalled the inputs.
			markRow.setColumnValue(MARKSWEEP_COLUMN, ms);
			
			
			
		}		
	}
}
