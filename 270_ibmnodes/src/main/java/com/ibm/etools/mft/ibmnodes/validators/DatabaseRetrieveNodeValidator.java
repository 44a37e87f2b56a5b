/*
 * Validates the properties of a database retrieve node in a message flow, adding problem markers
 * to the edited file and returning the first error message, or null when no error is found.
 * validateNodeProperties first warns about unconnected terminals. It then checks each supplied
 * property feature by name and stops at the first failure. Next it walks the query table rows,
 * checking table name, column name, operator, value type and value with property editors. Last it
 * walks the data element rows, checking column and message element. Every error becomes an error
 * marker and ends validation, while some value problems only add a warning or info marker and let
 * checking go on.
 */
package com.ibm.etools.mft.ibmnodes.validators;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.fcb.validators.INodePropertiesValidator;
import com.ibm.etools.mft.flow.MsgFlowStrings;
import com.ibm.etools.mft.flow.builder.MessageFlowMarkers;
import com.ibm.etools.mft.ibmnodes.editors.DBColumnNamePropertyEditor;
import com.ibm.etools.mft.ibmnodes.editors.DBColumnValuePropertyEditor;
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
 * 
 *The validation of properties for com.ibm.etools.mft.ibmnodes.DatabaseRetrieve
 * 
 */
public class DatabaseRetrieveNodeValidator implements INodePropertiesValidator {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " +
							"(c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government " +
							"Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP " +
							"Schedule Contract with IBM Corp.";


	/**
	 * Names of the node's property features; the loop over propertyFeatures matches each feature's
	 * getName() against these to pick its check.
	 */
	public final static String DATASOURCE_PROPERTY = "dataSourceName";
	public final static String QUERY_TABLE_PROPERTY = "queryElements";
	public final static String DATA_ELEMENT_TABLE_PROPERTY = "dataElements";
	public final static String SQL_QUERY_PROPERTY = "sqlQuery";
	public final static String NS_MAPPING_PROPERTY = "nsMappingTable";


	/**
	 * The node must be an FCMBlock, as it is cast to one before its properties are read. The
	 * returned string is the message of the marker that stopped validation; null means every check
	 * passed, though warning or info markers may still have been added.
	 */
	public String validateNodeProperties(FCMNode node, 
			List<EStructuralFeature> propertyFeatures,
			IResource fileBeingEdited, String projectName) {
		String nodeName = node.getDisplayName();
		String errorString = null;
		
		InternalEList queryTable = null;
		InternalEList dataTable = null;
		InternalEList nsTable = null;
		
		
		// If there are no outgoing connections or incoming connections with nodes having a dynamic
		// outgoing terminal or a static terminal, logs an warning
		EList outTerminals = node.getOutbound();
		EList inTerminals = node.getInbound();
		// The warning is raised only when the node declares dynamic output terminals yet has no
		// outbound connection, so a node without dynamic terminals is never warned here.
		if (node.getDynamicOutTerminals().size() > 0) {
			if (outTerminals.size() == 0)
				MessageFlowMarkers.addNodeMarker(fileBeingEdited,
						IMarker.SEVERITY_WARNING, NLS.bind(
								IBMNodesResources.Warning_NoRoutingTerminalConnected, nodeName),
								projectName);
		}
		if (node.getInTerminals().size() > 0) {
			if (inTerminals.size() == 0)
				MessageFlowMarkers.addNodeMarker(fileBeingEdited,
						IMarker.SEVERITY_WARNING, NLS.bind(
								IBMNodesResources.Warning_inputTerminalNotConnected, nodeName),
								projectName);
		}
		
		// With no features to check, a warning marker is added, yet the message is still returned,
		// so the caller gets a non-null result for a warning-level problem.
		if (propertyFeatures.size() == 0) {
			String errorMessage = IBMNodesResources.PropertyNotFoundOnNode;
			MessageFlowMarkers.addNodeMarker(fileBeingEdited,
					IMarker.SEVERITY_WARNING, errorMessage,
					projectName);
			return errorMessage;
		}
		
		FCMBlock block = (FCMBlock) node;
		// Every failing branch below returns right away, so errorString is null at the start of
		// each pass, and only the first failing feature in list order is reported.
		for (int i = 0; i < propertyFeatures.size(); i++) {
			
			EStructuralFeature propertyFeature = propertyFeatures.get(i);

			
			if (propertyFeature.getName().equals(DATASOURCE_PROPERTY)) {
				String dataSource = (String) block.eGet(propertyFeature);
				// A value made only of spaces counts as empty, because the value is trimmed before
				// its length is tested.
				if (dataSource == null || dataSource.trim().length() == 0) {
					errorString = NLS.bind(IBMNodesResources.Error_NullDataSourceName,nodeName);
				}
			}else
			if (propertyFeature.getName().equals(QUERY_TABLE_PROPERTY)) {
				queryTable = (InternalEList) block.eGet(propertyFeature);
				if (queryTable == null || queryTable.size() ==0) {
					errorString = NLS.bind(IBMNodesResources.Error_NullQueryElements,nodeName);
				}
			}else
			if (propertyFeature.getName().equals(SQL_QUERY_PROPERTY)) {
				String query = (String) block.eGet(propertyFeature);
				if (query == null || query.trim().length() == 0) {
					errorString = NLS.bind(IBMNodesResources.Error_NullSqlQuery,nodeName);
				}else{
					// These are case-sensitive substring tests for presence only, not order:
					// "select a from t where x" fails with the missing-SELECT error, while "WHERE
					// x FROM t SELECT a" passes all three.
					int index = query.indexOf("SELECT");
					if(index == -1){
						errorString = NLS.bind(IBMNodesResources.Error_NoSelectSqlClause,nodeName);
					}else{
						index = query.indexOf("FROM");
						if(index == -1){
							errorString = NLS.bind(IBMNodesResources.Error_NoFromSqlClause,nodeName);
						}else{
							index = query.indexOf("WHERE");
							if(index == -1){
								errorString = NLS.bind(IBMNodesResources.Error_NoWhereSqlClause,nodeName);
							}
						}
					}					
				}
			}else
			if (propertyFeature.getName().equals(DATA_ELEMENT_TABLE_PROPERTY)) {
				dataTable = (InternalEList) block.eGet(propertyFeature);
				if (dataTable == null || dataTable.size() == 0) {
					errorString = NLS.bind(IBMNodesResources.Error_NullDataElementTable,nodeName);
				}
			}else
			if (propertyFeature.getName().equals(NS_MAPPING_PROPERTY)) {
				nsTable = (InternalEList) block.eGet(propertyFeature);
				// An empty namespace table is accepted, and a missing one (null) is too, so this
				// feature never fails validation.
				if (nsTable != null && nsTable.size() == 0) {
					// we could give a warning that ns table has not been set
					errorString = null;
				}
			}
			if (errorString != null) {
				MessageFlowMarkers.addNodeMarker(fileBeingEdited,
						IMarker.SEVERITY_ERROR, errorString, projectName);
				return errorString;
			}
		}
		// One-based row number put into the row messages, so the first query row is reported as
		// row 1.
		int index = 1;
		// Each editor is made once and reused for every row. getEnumChoices is called before any
		// isValid call and its result is dropped, so it is called only for its effect on the
		// editor.
		DBTableNamePropertyEditor tableNameEditor = new DBTableNamePropertyEditor();
		tableNameEditor.setNode(node);
		tableNameEditor.getEnumChoices();
		DBColumnNamePropertyEditor columnNameEditor = new DBColumnNamePropertyEditor();
		columnNameEditor.setNode(node);
		columnNameEditor.getEnumChoices();
		DBOperatorPropertyEditor operatorEditor = new DBOperatorPropertyEditor();
		operatorEditor.setNode(node);
		operatorEditor.getEnumChoices();
		DBValueTypePropertyEditor valueTypeEditor = new DBValueTypePropertyEditor();
		valueTypeEditor.setNode(node);
		valueTypeEditor.getEnumChoices();
		DBQualifiedColNamePropertyEditor colValEditor = new DBQualifiedColNamePropertyEditor();
		// The column value editor is given this comma-separated list of names through setArgument,
		// and, unlike the other editors, it gets no getEnumChoices call.
		String arg = "InputRoot,InputBody,InputProperties,InputLocalEnvironment,InputDestinationList,InputExceptionList,Environment";
		colValEditor.setArgument(arg);
		colValEditor.setNode(node);
		// queryTable is the list read in the feature loop above, where an empty list was already
		// rejected. Any break below leaves errorString set for the error marker after the loop.
		for (Iterator iter = queryTable.iterator(); iter.hasNext();) {
			DynamicEObjectImpl element = (DynamicEObjectImpl) iter.next();
			String tableName = null;
			// Each row is a dynamic EMF object, so its features are looked up by name in its
			// EClass and read by feature ID through dynamicGet.
			EStructuralFeature feature = element.eClass()
					.getEStructuralFeature(
							"tableName");
			int featureId = feature.getFeatureID();
			tableName = (String) element.dynamicGet(featureId);
			if (tableName == null || tableName.trim().equals("")) {
				errorString = NLS.bind(IBMNodesResources.Error_NullTableName, new Object[] {nodeName, Integer.toString(index)});
				break;
			}
			IStatus status = tableNameEditor.isValid(tableName, true);
			if (status != null) {
				if (!status.isOK()) {
					String message = status.getMessage();
					// When the editor's message is just the rejected value, only the standard
					// message is used. Otherwise the editor's text goes in front of it; for
					// example, a message "Unknown table" gives "Unknown table " followed by the
					// invalid table name message for this row.
					if (message.equals(tableName)) {
						errorString = NLS.bind(IBMNodesResources.Error_InvalidTableName, new Object[] {nodeName, Integer.toString(index)});
					} else {
						errorString = message
								+ " "
								+ NLS.bind(IBMNodesResources.Error_InvalidTableName, new Object[] {nodeName, Integer.toString(index)});
					}
					break;
				}
			}
			String columnName = null;
			EStructuralFeature columnFeature = element.eClass()
					.getEStructuralFeature(
							"columnName");
			int columnFeatureId = columnFeature.getFeatureID();
			columnName = (String) element.dynamicGet(columnFeatureId);
			if (columnName == null || columnName.trim().equals("")) {
				errorString = NLS.bind(IBMNodesResources.Error_NullColumnName, new Object[] { nodeName, Integer.toString(index) });
				break;
			}
			IStatus columnNameStatus = columnNameEditor.isValid(columnName,
					true);
			if (columnNameStatus != null) {
				if (!columnNameStatus.isOK()) {
					String message = columnNameStatus.getMessage();
					if (message.equals(columnName)) {
						errorString = NLS.bind(IBMNodesResources.Error_InvalidColumnName, new Object[] {nodeName, Integer.toString(index)});
					} else {
						errorString = message
								+ " "
								+ NLS.bind(IBMNodesResources.Error_InvalidColumnName, new Object[] {nodeName, Integer.toString(index)});
					}
					break;
				}
			}
			String operator = null;
			EStructuralFeature oFeature = element.eClass()
					.getEStructuralFeature(
							"operator");
			int oFeatureId = oFeature.getFeatureID();
			operator = (String) element.dynamicGet(oFeatureId);
			if (operator == null || operator.trim().equals("")) {
				errorString =  NLS.bind(IBMNodesResources.Error_NullOperator, new Object[] { nodeName, Integer.toString(index) });
				break;
			}
			// Unlike the name editors, the operator editor is called with the operator alone,
			// without a second argument.
			IStatus oStatus = operatorEditor.isValid(operator);
			if (oStatus != null) {
				if (!oStatus.isOK()) {
					String message = oStatus.getMessage();
					if (message.equals(operator)) {
						errorString = NLS.bind(IBMNodesResources.Error_InvalidOperator, new Object[] { nodeName, Integer.toString(index) });
					} else {
						errorString = message
								+ " "
								+ NLS.bind(IBMNodesResources.Error_InvalidOperator, new Object[] { nodeName, Integer.toString(index) });
					}
					break;
				}
			}
			String valueType = "";
			String value = "";
			// Ordering and null-test operators take no value
			if(operator.equals("ASC") || operator.equals("DESC") ||
					operator.equals("IS NULL") || operator.equals("IS NOT NULL")){
				index++;
				continue;
			}
			EStructuralFeature vTypeFeature = element.eClass()
					.getEStructuralFeature(
							"valueType");
			int vTypeFeatureId = vTypeFeature.getFeatureID();
			valueType = (String) element.dynamicGet(vTypeFeatureId);
			// Besides null, the blank choice of the value type list counts as no value type.
			if (valueType == null
					|| valueType.equals(MsgFlowStrings.DBValueTypeProperties_blank)) {
				errorString = NLS.bind(IBMNodesResources.Error_NullORNoneValueType, new Object[] { nodeName, Integer.toString(index) });
				break;
			}
			// The value type is validated together with the operator, so whether a type is allowed
			// depends on the row's operator.
			IStatus valueTypeStatus = valueTypeEditor.isValid(valueType, operator);
			if (valueTypeStatus != null) {
				if (!valueTypeStatus.isOK()) {
					String message = valueTypeStatus.getMessage();
					if (message.equals(valueType)) {
						errorString = NLS.bind(IBMNodesResources.Error_InvalidValueType, new Object[] { nodeName, Integer.toString(index) });
					} else {
						errorString = message
								+ " "
								+ NLS.bind(IBMNodesResources.Error_InvalidValueType, new Object[] { nodeName, Integer.toString(index) });
					}
					break;
				}
			}

			EStructuralFeature vFeature = element.eClass()
					.getEStructuralFeature(
							"value");
			int vFeatureId = vFeature.getFeatureID();
			value = (String) element.dynamicGet(vFeatureId);
			if (value == null || value.trim().equals("")) {
				errorString = NLS.bind(IBMNodesResources.Error_NullValueName, new Object[] { nodeName, Integer.toString(index) });				
				break;
			}
			// The value is checked against its value type, so the same text can pass for one type
			// and fail for another.
			IStatus vStatus = colValEditor.isValid(value, valueType);
			if (vStatus != null) {
				if (!vStatus.isOK()) {
					String message = vStatus.getMessage();
					if (message.equals(value)) {
						errorString = NLS.bind(IBMNodesResources.Error_InvalidValueName, new Object[] { nodeName, Integer.toString(index) });
					} else {
						errorString = message
								+ " "
								+ NLS.bind(IBMNodesResources.Error_InvalidValueName, new Object[] { nodeName, Integer.toString(index) });
					}
										
					// Only an error (or an unlisted severity) stops the loop and becomes an error
					// marker. A warning or info status adds its own marker at that severity and
					// clears errorString, so this row counts as valid and the next row is checked.
					if (IStatus.ERROR == vStatus.getSeverity()) {
						break;
					} else if (IStatus.WARNING == vStatus.getSeverity()) {
						MessageFlowMarkers
								.addNodeMarker(
										fileBeingEdited,
										IMarker.SEVERITY_WARNING,
										errorString,
										projectName);
						errorString = null;
					} else if (IStatus.INFO == vStatus.getSeverity()) {
						MessageFlowMarkers.addNodeMarker(fileBeingEdited,
								IMarker.SEVERITY_INFO, errorString, projectName);
						errorString = null;
					} else
						break;
				}
			}
			index++;
		}
		// A break from the query loop leaves the row's message here; it is reported as an error
		// and the data element table is not checked.
		if (errorString != null) {
			MessageFlowMarkers.addNodeMarker(fileBeingEdited,
					IMarker.SEVERITY_ERROR, errorString, projectName);
			return errorString;
		}

		// Data element rows use their own editor, and index restarts at 1 so their row numbers
		// count from this table's first row.
		DBColumnValuePropertyEditor columnValueEditor = new DBColumnValuePropertyEditor();
		columnValueEditor.setNode(node);
		columnValueEditor.getEnumChoices();
		index = 1;
		for (Iterator iter = dataTable.iterator(); iter.hasNext();) {
			DynamicEObjectImpl element = (DynamicEObjectImpl) iter.next();
			String columnValue = null;
			EStructuralFeature feature = element.eClass()
					.getEStructuralFeature(
							"columnName");
			int featureId = feature.getFeatureID();
			// The row's "columnName" feature holds the column value that is checked below.
			columnValue = (String) element.dynamicGet(featureId);
			if (columnValue == null || columnValue.trim().equals("")) {
				errorString = NLS.bind(IBMNodesResources.Error_NullColumnValue, new Object[] { nodeName, Integer.toString(index) });
				break;
			}
			IStatus valueStatus = columnValueEditor.isValid(columnValue);
			if (valueStatus != null) {
				if (!valueStatus.isOK()) {
					String message = valueStatus.getMessage();
					if (message.equals(columnValue)) {
						errorString = NLS.bind(IBMNodesResources.Error_InvalidColumnValue, new Object[] { nodeName, Integer.toString(index) });						
					} else {
						errorString = message
								+ " "
								+ NLS.bind(IBMNodesResources.Error_InvalidColumnValue, new Object[] { nodeName, Integer.toString(index) });
					}
					break;
				}
			}
			String mElement = null;
			EStructuralFeature mFeature = element.eClass()
					.getEStructuralFeature(
							"messageElement");
			int mFeatureId = mFeature.getFeatureID();
			mElement = (String) element.dynamicGet(mFeatureId);
			// The message element is checked only for being non-blank; no editor validates its
			// content.
			if (mElement == null || mElement.trim().equals("")) {
				errorString = NLS.bind(IBMNodesResources.Error_NullMessageElement, new Object[] { nodeName, Integer.toString(index) });				
				break;
			}
			index++;
		}
		if (errorString != null) {
			MessageFlowMarkers.addNodeMarker(fileBeingEdited,
					IMarker.SEVERITY_ERROR, errorString, projectName);
			return errorString;
		}
		
		// null tells the caller that no error-level problem was found.
		return null;
	}

}
