package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.MsgFlowStrings;
import com.ibm.etools.mft.flow.properties.AbstractStringPropertyEditor;
import com.ibm.etools.mft.flow.properties.ComplexPropertyEditor;
import com.ibm.etools.mft.flow.properties.IPropertyEditorNodeDecorator;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * This class is used to construct a SQL query from the columns specified in the property "Query Elements"
 * which is a table and when anything is changed in that table, then this class updates its string field
 * with the SQL query and stores it in the sqlQuery attribute of the node. This class
 * does not allow editing of the query.
 **/

public class DBSQLStatementPropertyEditor extends AbstractStringPropertyEditor implements
		   IPropertyEditorNodeDecorator {
	

	/**
	 * Read-only view of a query assembled from the Query Elements table; each change rebuilds the
	 * text and writes it to the node's sqlQuery attribute.
	 */
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2009, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";															
	
	/**
	 * Set by setNode; notifyChanged dereferences it without a check, so it must be set before any
	 * table change arrives.
	 */
	private FCMNode node = null;
	
	public void createControls(Composite parent) {
		
		label = new Label(parent, SWT.NONE);
		GridData labelgd = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		labelgd.heightHint = 50;
		label.setLayoutData(labelgd);
		label.setText(displayName);
		// Read-only multi-line text; the value only ever comes from notifyChanged.
		text = new Text(parent, SWT.MULTI | SWT.READ_ONLY | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		GridData textgd = new GridData(GridData.FILL_BOTH);
		text.setLayoutData (textgd);		
		text.setText((String)currentValue);	
	}
	
	public String isValid() {
		return null;
	}

	public String isValid(Object property, FCMNode node) {
		return null;
	}	
	
	public void setNode(FCMNode node) {
		this.node = node;
	}
	
	// Update the sql query whenever the user modifies any of the column properties
	public void notifyChanged(IPropertyEditor editor){
		if( editor instanceof ComplexPropertyEditor) {
			// Only the complex editor whose display name is the localized Query Elements label
			// triggers a rebuild; all other notifications are ignored.
			if (!((ComplexPropertyEditor)editor).getDisplayName().equals(getResourceString("Property.queryElements"))){ //$NON-NLS-1$
				return;
			}
		} else {
			return;
		}
		
		String tableName;
		String sqlStatement = "";  //$NON-NLS-1$
		String columnName;
		
		String sqlWhereStatement = "";  //$NON-NLS-1$
		String sqlOrderByStatement = "";  //$NON-NLS-1$
		String sqlSelectStatement = "";  //$NON-NLS-1$		
		String sqlFromStatement = "";  //$NON-NLS-1$
			
		EStructuralFeature theQueryElements = node.eClass().getEStructuralFeature("queryElements");  //$NON-NLS-1$
		
		EStructuralFeature eStructuralFeature = node.eClass().getEStructuralFeature(theQueryElements.getFeatureID()); 	
				
		InternalEList elInternalEList = ((InternalEList)node.eGet(eStructuralFeature));		
		Iterator elementListIterator = elInternalEList.iterator();
		DynamicEObjectImpl elInternalEObject=null;
		 		
		// Holds different table names 
		Vector uniqueTableNamesVector = new Vector();
		// Holds fully qualified column names
		Vector fullyQualifiedColumnsVector = new Vector();
		
		Vector operatorVector = new Vector();
		
		Vector whereStatementValuesVector = new Vector();
			
		// Rows with no table, no column or no operator are skipped, as are value-taking rows whose
		// value type is blank or whose value is empty; a skipped row adds nothing to any clause.
		while(elementListIterator.hasNext()){
			// Get the table name in the current row
			elInternalEObject = (DynamicEObjectImpl)elementListIterator.next();
			EStructuralFeature qualifiedTableNameEStrFeature = elInternalEObject.eClass().getEStructuralFeature("tableName");  //$NON-NLS-1$
			tableName = (String)elInternalEObject.dynamicGet(qualifiedTableNameEStrFeature.getFeatureID());
			
			if(tableName != null && !tableName.equals("")) { //$NON-NLS-1$
				
				EStructuralFeature columnNameEStrFeature = elInternalEObject.eClass().getEStructuralFeature("columnName");  //$NON-NLS-1$
				columnName = (String)elInternalEObject.dynamicGet(columnNameEStrFeature.getFeatureID());
				
				if(columnName == null || columnName.equals("")) continue; //$NON-NLS-1$
				
				EStructuralFeature operatorEStrFeature = elInternalEObject.eClass().getEStructuralFeature("operator");  //$NON-NLS-1$
				String operator = (String)elInternalEObject.dynamicGet(operatorEStrFeature.getFeatureID());
				
				String valueType = ""; //$NON-NLS-1$
				String valueTypeString = ""; //$NON-NLS-1$
				
				boolean whereClause = false;
				boolean withValues = false;
				if (operator == null) continue;
				
				// ASC and DESC rows feed SELECT and ORDER BY; all other operators become WHERE
				// predicates, and only IS NULL and IS NOT NULL take no operand.
				if (operator.equals("ASC") || //$NON-NLS-1$
						operator.equals("DESC")) { //$NON-NLS-1$
				} else { 
					whereClause = true;
					if (operator.equals("IS NULL") || //$NON-NLS-1$
						operator.equals("IS NOT NULL")) { //$NON-NLS-1$
						} else {
						withValues = true;	
						EStructuralFeature valueTypeEStrFeature = elInternalEObject.eClass().getEStructuralFeature("valueType");  //$NON-NLS-1$	
						valueType = (String)elInternalEObject.dynamicGet(valueTypeEStrFeature.getFeatureID());
						if (valueType == null || valueType.equals(MsgFlowStrings.DBValueTypeProperties_blank)) continue; 
						EStructuralFeature valueTypeStringEStrFeature = elInternalEObject.eClass().getEStructuralFeature("value");  //$NON-NLS-1$	
						valueTypeString = (String)elInternalEObject.dynamicGet(valueTypeStringEStrFeature.getFeatureID());			
						if (valueTypeString == null || valueTypeString.equals("")) continue; //$NON-NLS-1$
						}
				}
						
				// The table list keeps the untrimmed name; only the column qualifier below uses
				// the text from the first space onward, which keeps that space, so "T1 A" yields "
				// A.COL".
				if (!uniqueTableNamesVector.contains(tableName)) {
					uniqueTableNamesVector.add(tableName);
				}
				// Qualify the column with whatever follows the first space of the table name
				int index = tableName.indexOf(" "); //$NON-NLS-1$
				String tablePrefix = ""; //$NON-NLS-1$
				if (index != -1) {
					tableName = tableName.substring(index);
				}
				String fullyQualifiedColumn = tableName + "." + columnName;  //$NON-NLS-1$
				
				// If there is no where clause, then don't add duplicate columns - otherwise do (e.g. between (x) and (y)
				if (!whereClause) {
					if (!fullyQualifiedColumnsVector.contains(fullyQualifiedColumn)) {
						fullyQualifiedColumnsVector.add(fullyQualifiedColumn);
						operatorVector.add(operator);
					}
				} 
				
				if (whereClause) {
					String operatorStringValue = fullyQualifiedColumn +  " " + operator; //$NON-NLS-1$
					if (withValues) {
						if (valueType.equals(MsgFlowStrings.DBValueTypeProperties_column)) {
							// For a column value, everything up to and including the first ")" is
							// dropped, so "(T) X.C" becomes " X.C".
							int closeIndex = valueTypeString.indexOf(")"); //$NON-NLS-1$
							if (closeIndex != -1) {
								valueTypeString = valueTypeString.substring(closeIndex+1);
							}
						} else if (valueType.equals(MsgFlowStrings.DBValueTypeProperties_element)) {
							// Element values become a "?" parameter marker instead of literal
							// text.
							valueTypeString = "?";   //$NON-NLS-1$ 		
						} else if (valueType.equals(MsgFlowStrings.DBValueTypeProperties_string) || 
								valueType.equals(MsgFlowStrings.DBValueTypeProperties_date) || 
								valueType.equals(MsgFlowStrings.DBValueTypeProperties_time) ||
								valueType.equals(MsgFlowStrings.DBValueTypeProperties_timestamp)) {
							// String, date, time and timestamp values are wrapped in single
							// quotes; quotes inside the value are not escaped.
							valueTypeString = "'" + valueTypeString + "'";   //$NON-NLS-1$ //$NON-NLS-2$ 			
						}
						operatorStringValue += (" " + valueTypeString);  //$NON-NLS-1$
					}
				
					// Identical predicate texts are kept only once, while different predicates on
					// one column are all kept.
					if (!whereStatementValuesVector.contains(operatorStringValue)) {
						whereStatementValuesVector.add(operatorStringValue);
					}
				}
					
			} // End if
			 	  
		} // End while
				
				Object[] fullyQualifiedColumnsArray = fullyQualifiedColumnsVector.toArray();
				Object[] uniqueTableArray = uniqueTableNamesVector.toArray();
				Object[] operatorArray = operatorVector.toArray();
				Object[] whereStatementValuesArray = whereStatementValuesVector.toArray();
				
				for (int i = 0; i < fullyQualifiedColumnsArray.length; i++ ) {
					if (i == 0) {
						sqlSelectStatement = "SELECT " + fullyQualifiedColumnsArray[i].toString(); //$NON-NLS-1$
						// Index i in the column and operator lists always refers to the same row,
						// since both are appended together.
						sqlOrderByStatement = "ORDER BY " + fullyQualifiedColumnsArray[i].toString() + " " + operatorArray[i].toString(); //$NON-NLS-1$ //$NON-NLS-2$
					} else {
						sqlSelectStatement += ", " + fullyQualifiedColumnsArray[i].toString(); //$NON-NLS-1$
						sqlOrderByStatement += ", " + fullyQualifiedColumnsArray[i].toString() + " " + operatorArray[i].toString(); //$NON-NLS-1$ //$NON-NLS-2$
					}
				}	
				
				for (int i = 0; i < uniqueTableArray.length; i++ ) {
					String name = uniqueTableArray[i].toString();
					// Removes the text before the first "("; the two substrings rejoin to the rest
					// of the name unchanged, so "S (T)" becomes "(T)". A "(" with no ")" after it
					// throws.
					int openIndex = name.indexOf("("); //$NON-NLS-1$
					if (openIndex != -1) {
						String altName = name.substring(openIndex);
						int closeIndex = altName.indexOf(")"); //$NON-NLS-1$
						name = altName.substring(0,closeIndex) + altName.substring(closeIndex);
					}
	
					if (i == 0) {
						sqlFromStatement = "FROM " + name; //$NON-NLS-1$
					} else {
						sqlFromStatement += ", " + name; //$NON-NLS-1$
					}
				}				
				
				for (int i = 0; i < whereStatementValuesArray.length; i++ ) {
					if (i == 0) {
						sqlWhereStatement = "WHERE " + whereStatementValuesArray[i].toString(); //$NON-NLS-1$
					} else {
						sqlWhereStatement += "\nAND " + whereStatementValuesArray[i].toString(); //$NON-NLS-1$
					}
				}					
			
				// Now build the SQL query from its parts
				
				sqlStatement = "";  //$NON-NLS-1$
				
				if (!sqlSelectStatement.equals("")) sqlStatement += sqlSelectStatement + "\n";  //$NON-NLS-1$ //$NON-NLS-2$
				if (!sqlFromStatement.equals("")) sqlStatement += sqlFromStatement + "\n";  //$NON-NLS-1$ //$NON-NLS-2$
				// The WHERE part is appended even when empty, leaving a blank line between FROM
				// and ORDER BY.
				sqlStatement += sqlWhereStatement + "\n"; //$NON-NLS-1$
				if (!sqlOrderByStatement.equals("")) sqlStatement += sqlOrderByStatement; //$NON-NLS-1$
				
				setCurrentValue(sqlStatement);
				
				// Retrieve the sqlQuery attribute of the node
				
				EAttribute sqlQueryEAttribute = getAttribute(this.node);
				
				// Now store back the value			
     			this.node.eSet(sqlQueryEAttribute, sqlStatement );	
     			
	}
	
	private EAttribute getAttribute(FCMNode node) {
		
		EAttribute eAttribute = null;
		// Scans the node's attributes for sqlQuery; if none matches, the last attribute checked is
		// returned instead of null.
		FCMComposite fcdEnumeration = (FCMComposite)((FCMNode)node).eClass();
		Iterator iterator = ((FCMComposite)fcdEnumeration).getEAttributes().iterator();
	
		while (iterator.hasNext())  {
			eAttribute = (EAttribute)iterator.next();
			if (eAttribute.getName().equals("sqlQuery")) {  //$NON-NLS-1$
				break;
			}
		}
		return eAttribute;

	}
}
