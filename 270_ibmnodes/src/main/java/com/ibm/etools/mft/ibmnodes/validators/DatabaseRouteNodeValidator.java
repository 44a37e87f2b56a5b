/*
 * Checks a database routing node in a message flow and records each problem as a marker on the
 * given resource. It first adds warnings for unwired routing outputs or input, without stopping.
 * Next it scans the named properties and stops at the first mandatory value that is missing or
 * malformed. Then it walks the query element rows (table, column, operator, value type, value)
 * through property editors bound to this node. Last it checks that each filter row names an
 * existing dynamic output terminal. The first error's text is returned, or null when every check
 * passes.
 */
package com.ibm.etools.mft.ibmnodes.validators;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.OutTerminal;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.validators.INodePropertiesValidator;
import com.ibm.etools.mft.flow.MsgFlowStrings;
import com.ibm.etools.mft.flow.builder.MessageFlowMarkers;
import com.ibm.etools.mft.ibmnodes.editors.DBColumnNamePropertyEditor;
import com.ibm.etools.mft.ibmnodes.editors.DBOperatorPropertyEditor;
import com.ibm.etools.mft.ibmnodes.editors.DBQualifiedColNamePropertyEditor;
import com.ibm.etools.mft.ibmnodes.editors.DBTableNamePropertyEditor;
import com.ibm.etools.mft.ibmnodes.editors.DBValueTypePropertyEditor;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.osgi.util.NLS;

/**
 * This class is used to validate DatabaseRoute Node.
 */

public class DatabaseRouteNodeValidator implements INodePropertiesValidator 
{

	public static final  String copyright = 
                 "Licensed Material - Property of "
			+ "IBM 5724-E11, 5724-E26 "
			+ "(c)Copyright IBM Corporation 2002, 2015 - "
			+ "All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use," +							 			 "duplication or disclosure "
			+ "restricted by GSA ADP Schedule "
			+						"Contract with IBM Corp."; 
	/**
	 * Property features are matched by these names; features with any other name pass through the
	 * loop unchecked.
	 */
	public static final String DATASOURCE_PROPERTY = "dataSourceName";
	public static final String QUERY_TABLE_PROPERTY = "queryElements";
	public static final String FILTER_TABLE_PROPERTY = "filterTable";
	public static final String SQL_QUERY_PROPERTY = "sqlQuery";
	public static final String NS_MAPPING_PROPERTY = "nsMappingTable";
	
	/**
	 * Returns the message of the first error, which is also added as an error marker, or null.
	 * Warning and info markers may be added along the way without changing the result.
	 */
	public String validateNodeProperties(FCMNode dbRouteNode, List<EStructuralFeature> properties, IResource resource, String filename) 
	{		
		FCMBlock dbRouteBlock;
		InternalEList queryTable = null;
		EList outTerminals = dbRouteNode.getOutbound();
		EList inTerminals = dbRouteNode.getInbound();
		List dynamicOutputTerminals = dbRouteNode.getDynamicOutTerminals();	
		InternalEList filterTable = null; 
		String warningMsg = null;
		String errorMsg = null;
				
		String componentName = dbRouteNode.getDisplayName();		
		EStructuralFeature property;
		
		// Warns when routing terminals are declared but the outbound list is empty; checking goes
		// on.
		if (dynamicOutputTerminals.size() > 0 && outTerminals.size() == 0)
		{
			warningMsg = NLS.bind(IBMNodesResources.Warning_NoRoutingTerminalConnected, componentName);
        	MessageFlowMarkers.addNodeMarker(resource, IMarker.SEVERITY_WARNING, warningMsg, filename);
		}
		
		// Same test for the input side: declared input terminals but an empty inbound list.
		if (dbRouteNode.getInTerminals().size() > 0 && inTerminals.size() == 0)
		{
			warningMsg = NLS.bind(IBMNodesResources.Warning_inputTerminalNotConnected, componentName);
        	MessageFlowMarkers.addNodeMarker(resource, IMarker.SEVERITY_WARNING, warningMsg, filename);
		}
		
		// With no property features nothing can be checked, so the method returns here; this case
		// is marked as a warning, though its message is still returned.
		if (properties.size() == 0)
		{
			errorMsg = IBMNodesResources.PropertyNotFoundOnNode;
			MessageFlowMarkers.addNodeMarker(resource, IMarker.SEVERITY_WARNING, errorMsg, filename);		
			return errorMsg;
		}
		
		dbRouteBlock = (FCMBlock) dbRouteNode;
		Object newObj = null;
		
		// At most one branch sets errorMsg per property, and it is reported at once, so the first
		// failing property in list order wins. For example, a blank data source listed first stops
		// the checks before the query elements are read.
		for (int i=0; i< properties.size(); i++)
		{
			property = properties.get(i);
			if (property.getName().equals(DATASOURCE_PROPERTY))
			{
				String dataSourceName = (String) dbRouteBlock.eGet(property);
				// A value of only spaces counts as missing, since trim leaves length 0.
				if (dataSourceName == null || dataSourceName.trim().length() == 0) 
				{
					errorMsg = NLS.bind(IBMNodesResources.Error_NullDataSourceName, componentName);
				}
			}
			else if (property.getName().equals(QUERY_TABLE_PROPERTY))
			{				
				// Kept for the row-by-row checks, which run only after this loop finishes.
				queryTable = (InternalEList) dbRouteBlock.eGet(property);					
				
				if (queryTable == null || queryTable.size() == 0)
				{
					errorMsg = NLS.bind(IBMNodesResources.Error_NullQueryElements, componentName);
				}				
			}
			else if (property.getName().equals(SQL_QUERY_PROPERTY))
			{
				String sqlQuery = (String) dbRouteBlock.eGet(property);
				
				// The clause checks are case-sensitive substring searches in the order SELECT,
				// FROM, WHERE, and only the first missing keyword is reported. For example,
				// "select a from t" fails at SELECT, and "SELECT a FROM t" fails at WHERE.
				if (sqlQuery != null && sqlQuery.trim().length() != 0)
				{
					if (sqlQuery.indexOf("SELECT") == -1)
					{
						errorMsg = NLS.bind(IBMNodesResources.Error_NoSelectSqlClause, componentName);
					}
					else
					{
						if (sqlQuery.indexOf("FROM") == -1)
						{
							errorMsg = NLS.bind(IBMNodesResources.Error_NoFromSqlClause, componentName);
						}
						else
						{
							if (sqlQuery.indexOf("WHERE") == -1)
							{
								errorMsg = NLS.bind(IBMNodesResources.Error_NoWhereSqlClause, componentName);
							}
						} 
					}
				}
				else
				{
					errorMsg = NLS.bind(IBMNodesResources.Error_NullSqlQuery, componentName);
				}
			}
			else if (property.getName().equals(FILTER_TABLE_PROPERTY))
			{				
				// Kept for the filter row checks, which run after the query rows pass.
				filterTable = (InternalEList) dbRouteBlock.eGet(property);					
				
				if (filterTable == null || filterTable.size() == 0)
				{
					errorMsg = NLS.bind(IBMNodesResources.Error_NullFilterTable, componentName);
				}				
			}
			else if (property.getName().equals(NS_MAPPING_PROPERTY))
			{				
				InternalEList nsMapping = (InternalEList) dbRouteBlock.eGet(property);					
				
				// An empty namespace mapping table is accepted, so this branch never sets an
				// error.
				if (nsMapping != null && nsMapping.size() == 0)
				{
					//nsMapping is not mandatory - do not put error message.
					newObj = null;
				}				
			} 
		
			// Add an error marker
			if (errorMsg != null)
			{
				MessageFlowMarkers.addNodeMarker(resource, IMarker.SEVERITY_ERROR, errorMsg, filename);
				return errorMsg;
			} 		
		}		
	
		
		/*
		 * Validate the rows of Query Elements Table. 
		 */
		int rowNum = 1;
		
		
		/* Get the property editors used to validate the 
		 * contents of the corresponding tables
		 */
		DBTableNamePropertyEditor tableNameEditor = new DBTableNamePropertyEditor();
		// Each editor is bound to the node and its getEnumChoices is called before any isValid
		// call on it; the returned choices are discarded here.
		tableNameEditor.setNode(dbRouteNode);
		tableNameEditor.getEnumChoices();
		
		DBColumnNamePropertyEditor columnNameEditor = new DBColumnNamePropertyEditor();
		columnNameEditor.setNode(dbRouteNode);
		columnNameEditor.getEnumChoices();
		
		DBOperatorPropertyEditor operatorEditor = new DBOperatorPropertyEditor ();
		operatorEditor.setNode(dbRouteNode);
		operatorEditor.getEnumChoices();
		
		DBValueTypePropertyEditor valueTypeEditor = new DBValueTypePropertyEditor();
		valueTypeEditor.setNode(dbRouteNode);
		valueTypeEditor.getEnumChoices();
		
		DBQualifiedColNamePropertyEditor qualifiedColNamePropertyEditor = new DBQualifiedColNamePropertyEditor();
		// A comma-separated list of root names is handed to the qualified column editor before it
		// validates row values.
		qualifiedColNamePropertyEditor.setArgument("Root,Body,Properties,LocalEnvironment,DestinationList,ExceptionList,Environment");
		qualifiedColNamePropertyEditor.setNode(dbRouteNode);
		
		// Fields are checked in the order table, column, operator, then value type and value. The
		// first error breaks the loop with errorMsg set and rowNum as the 1-based row. For
		// example, a blank column in the second row gives Error_NullColumnName with row "2".
		for (Iterator iterator = queryTable.iterator(); iterator.hasNext();)
		{
			DynamicEObjectImpl row = (DynamicEObjectImpl) iterator.next();				
			
			// Get the table name of each row
			String featureName = "tableName";	
			// Each field is found by name on the row's class and then read through dynamicGet by
			// its feature ID.
			int  featureId = row.eClass().getEStructuralFeature(featureName).getFeatureID();
			String tableNameValue = (String) row.dynamicGet(featureId);
			
			if (tableNameValue == null || tableNameValue.trim().equals("")) 
  	  		{
				errorMsg = NLS.bind(IBMNodesResources.Error_NullTableName, new Object[]{componentName, Integer.toString(rowNum)});
  				break;
  	  		}
			
			IStatus status = tableNameEditor.isValid(tableNameValue,true);
			if (status != null && !status.isOK())
			{
				String msg = status.getMessage();
				// When the editor's message is just the value itself, only the localized text is
				// used; otherwise the editor's message is put in front of it. The column,
				// operator, value type and value checks follow the same pattern.
				if(msg.equals(tableNameValue))
				{
					errorMsg = NLS.bind(IBMNodesResources.Error_InvalidTableName, new Object[]{componentName, Integer.toString(rowNum)});
				}
				else
				{
					errorMsg = msg + " " + NLS.bind(IBMNodesResources.Error_InvalidTableName, new Object[]{componentName, Integer.toString(rowNum)});
				}
				break;
			}
  			
			// Get the column name of each row
			          	
  			featureName = "columnName";	
  			featureId = row.eClass().getEStructuralFeature(featureName).getFeatureID();
  			String colNameValue = (String) row.dynamicGet(featureId);
  			  			
			if (colNameValue == null || colNameValue.trim().equals("")) 
  	  		{
				errorMsg = NLS.bind(IBMNodesResources.Error_NullColumnName, new Object[]{componentName, Integer.toString(rowNum)});
  				break;
  	  		}
			
			
			status = columnNameEditor.isValid(colNameValue, true);
			if (status != null && !status.isOK())
			{
				String msg = status.getMessage();
				if(msg.equals(colNameValue))
				{
					errorMsg = NLS.bind(IBMNodesResources.Error_InvalidColumnName, new Object[]{componentName, Integer.toString(rowNum)});
				}
				else
				{
					errorMsg = msg + " " + NLS.bind(IBMNodesResources.Error_InvalidColumnName, new Object[]{componentName, Integer.toString(rowNum)});
				}
				break;
			}
			
			// Get the operator of each row
						
			featureName = "operator";
			featureId = row.eClass().getEStructuralFeature(featureName).getFeatureID();
			String operatorValue = (String) row.dynamicGet(featureId);
			
			if (operatorValue == null || operatorValue.trim().equals("")) 
  	  		{
				errorMsg = NLS.bind(IBMNodesResources.Error_NullOperator, new Object[]{componentName, Integer.toString(rowNum)});
  				break;
  	  		}
			
			status = operatorEditor.isValid(operatorValue);
			if (status != null && !status.isOK()) 
			{
				String msg = status.getMessage();
				if(msg.equals(operatorValue))
				{
					errorMsg = NLS.bind(IBMNodesResources.Error_InvalidOperator, new Object[]{componentName, Integer.toString(rowNum)});
				}
				else
				{
					errorMsg = msg + " " + NLS.bind(IBMNodesResources.Error_InvalidOperator, new Object[]{componentName, Integer.toString(rowNum)});
				}
				break;
			}
			
			String valueTypeValue = "", valueNameValue = "";
			
			// These four operators take no comparison value, so value type and value are skipped.
			// rowNum is still advanced before continue, so later rows keep the right numbers.
			if (operatorValue.equals("ASC") || operatorValue.equals("DESC") || operatorValue.equals("IS NULL") || operatorValue.equals("IS NOT NULL")) {
				rowNum++;
				continue;
			} else {
				
				// Get the value type of each row
				featureName = "valueType"; 
				featureId = row.eClass().getEStructuralFeature(featureName).getFeatureID();
				valueTypeValue = (String) row.dynamicGet(featureId);
											
				// The value type is compared with the blank choice string and is not trimmed, so
				// only an exact match counts as unset.
				if (valueTypeValue == null || valueTypeValue.equals(MsgFlowStrings.DBValueTypeProperties_blank)) 
	  	  		{
					errorMsg = NLS.bind(IBMNodesResources.Error_NullORNoneValueType, new Object[]{componentName, Integer.toString(rowNum)});
	  				break;
	  	  		}
				
				// The value type is validated against this row's operator.
				status = valueTypeEditor.isValid(valueTypeValue,operatorValue);
				if (status != null && !status.isOK()) 
				{
					String msg = status.getMessage();
					if(msg.equals(valueTypeValue))
					{
						errorMsg = NLS.bind(IBMNodesResources.Error_InvalidValueType, new Object[]{componentName, Integer.toString(rowNum)});
			  			break;
					}
					else
					{
						errorMsg = msg + " " + NLS.bind(IBMNodesResources.Error_InvalidValueType, new Object[]{componentName, Integer.toString(rowNum)});
			  			break;
					}				
				}
				
				// Get the value name of each row
				featureName = "value"; 
				featureId = row.eClass().getEStructuralFeature(featureName).getFeatureID();
				valueNameValue = (String) row.dynamicGet(featureId);
												
				if (valueNameValue == null || valueNameValue.trim().equals(""))
	  	  		{
					errorMsg = NLS.bind(IBMNodesResources.Error_NullValueName, new Object[]{componentName, Integer.toString(rowNum)});
	  				break;
	  	  		}
				
				// The value is checked against its value type. Unlike the earlier checks, the
				// status severity decides what happens next.
				status = qualifiedColNamePropertyEditor.isValid(valueNameValue,valueTypeValue);
				if (status != null && !status.isOK()) 
				{
					String msg = status.getMessage();
					if(msg.equals(valueNameValue))
					{
						errorMsg = NLS.bind(IBMNodesResources.Error_InvalidValueName, new Object[]{componentName, Integer.toString(rowNum)});
					}
					else
					{
						errorMsg = msg + " " + NLS.bind(IBMNodesResources.Error_InvalidValueName, new Object[]{componentName, Integer.toString(rowNum)});
					}
					
					// ERROR stops the scan with errorMsg kept. WARNING and INFO add a marker of
					// that severity, clear errorMsg so the final check does not report it again,
					// and move on to the next row. Any other severity also stops with errorMsg
					// kept.
					if (IStatus.ERROR==status.getSeverity())
					{
						break;
					}
					// Warnings and infos are reported as markers and validation goes on
					if (IStatus.WARNING==status.getSeverity())
					{
						MessageFlowMarkers.addNodeMarker(resource, IMarker.SEVERITY_WARNING, errorMsg, filename);
						errorMsg = null;
						rowNum++;
						continue;
					}
					if (IStatus.INFO==status.getSeverity())
					{
						MessageFlowMarkers.addNodeMarker(resource, IMarker.SEVERITY_INFO, errorMsg, filename);
						errorMsg = null;
						rowNum++;
						continue;
					}
					break;
				}
			}
			rowNum++;		
		}
		
		// Add an error marker
		if (errorMsg != null)
		{
			// A query-row error is reported here, so the filter rows are not checked.
			MessageFlowMarkers.addNodeMarker(resource, IMarker.SEVERITY_ERROR, errorMsg, filename);
			return errorMsg;
		} 
		
				
		// Validate Filter Table
		int filterTableRowNum = 1;
		// Each filter row needs a non-blank pattern and a routing terminal name. The first failing
		// row ends the loop, with filterTableRowNum counting from 1.
		for (Iterator it = filterTable.iterator(); it.hasNext();)
		{
			DynamicEObjectImpl row = (DynamicEObjectImpl) it.next();		
			
			String featureName = "filterPattern";	
			int  featureId = row.eClass().getEStructuralFeature(featureName).getFeatureID();
			String filterPattern = (String) row.dynamicGet(featureId);
						
			if (filterPattern == null || filterPattern.trim().equals("")) 
	  		{
				errorMsg = NLS.bind(IBMNodesResources.Error_NullFilterPattern, new Object[]{componentName, Integer.toString(filterTableRowNum)});
	  			break;
	  	  	}
			
			
			featureName = "routingOutputTerminal";	
			featureId = row.eClass().getEStructuralFeature(featureName).getFeatureID();
			String termName = (String)row.dynamicGet(featureId);
					
			if (termName == null || termName.trim().equals("")) 
	  		{
				errorMsg = NLS.bind(IBMNodesResources.Error_NullRoutingTerminal, new Object[]{componentName, Integer.toString(filterTableRowNum)});
	  			break;
	  	  	}
			
			// The dynamic terminal list is read again for each row before the name lookup.
			dynamicOutputTerminals = dbRouteNode.getDynamicOutTerminals();
						
			boolean foundTerm = false;
			for (int j=0; j<dynamicOutputTerminals.size(); j++)
			{
				OutTerminal term = (OutTerminal) dynamicOutputTerminals.get(j);
				String currentTermName = MOF.getTerminalDisplayName(term);
				// A match needs exact, case-sensitive equality with the terminal's display name.
				if (currentTermName.equals(termName))
				{
					foundTerm = true;
					break;
				}
			}
		
			  	  
			if (!foundTerm) 
			{
				// The message arguments are the terminal name, the node name and the row number,
				// in that order.
				errorMsg = NLS.bind(IBMNodesResources.Error_NoRoutingTerminal, new Object[]{termName, componentName, Integer.toString(filterTableRowNum)});  				
				break;
			}
		
			filterTableRowNum++;
		}
		
		// Add an error marker
		if (errorMsg != null)
		{
			MessageFlowMarkers.addNodeMarker(resource, IMarker.SEVERITY_ERROR, errorMsg, filename);
			return errorMsg;
		}
		// Reached only when no error remains; warning or info markers from the value checks may
		// still have been added.
		return null;
	}
	
}
