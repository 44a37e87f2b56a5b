package com.ibm.etools.mft.ibmnodes.editors.decision;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.decision.service.ui.utils.ILOGHelper;
import com.ibm.etools.mft.flow.compiler.PropertyCompilerException;
import com.ibm.etools.mft.flow.compiler.SymbolAndReferenceTableUtils;
import com.ibm.etools.mft.flow.properties.IColumnPropertyEditorRowDecorator;
import com.ibm.etools.mft.flow.properties.IPropertyEditorNodeDecorator;
import com.ibm.etools.mft.flow.properties.celleditors.DefaultCellPropertyEditor;
import com.ibm.etools.mft.ibmnodes.editors.monitoring.MonitoringUtility;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesPlugin;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;
import com.ibm.wmb.rulesmodel.Parameter;
import com.ibm.wmb.rulesmodel.RuleSet;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Cust Prop Editor for Parameter Name Field.
 * 
 * 
 */

public class ParameterNameCellPropertyEditor extends DefaultCellPropertyEditor implements IColumnPropertyEditorRowDecorator,IPropertyEditorNodeDecorator {

	protected Object row = null;

	public void setRow(Object row) {
		this.row = row;
	}

	protected FCMNode node = null;

	public ParameterNameCellPropertyEditor() {
		super();
	}

	public void setPropertyEditors(List list) {
	}


	/**
	 * This method returns the XPath expression cell's value
	 * of the given row.
	 */

	private String getXPath(Object row) {
		// Get the XPath editor's field value
		String xpath = null;
		// A row that is not an EObject gives null. A missing attribute value gives the string
		// "null" because of the concatenation below.
		if (row != null && row instanceof EObject) {
			EObject enRow = (EObject) row;
			Object oExpression = MonitoringUtility
				.getComplexPropertyAttributeValueFromRow("xpathExpression",
					enRow);
			xpath = "" + oExpression;
		}
		return xpath;
	}
	/**
	 * Gets the appropriate rules file from the symbol table.
	 * @param uri
	 * @param project
	 * @return IFile
	 */
	protected IFile findFile(String uri, IProject project){
		IFile theFile = null;
		// This is the workspace-relative name tried as a fallback when the symbol table has no
		// entry for the uri.
		String symbol = uri+ ".rules";
		IProject targetProject = project;
		// Projects inside an application or library are resolved against the first application or
		// library that references them.
		if(ApplicationLibraryHelper.doesProjectBelongToAnApplicationOrLibrary(project)){
			targetProject = ApplicationLibraryHelper.getFirstApplicationOrLibraryReferencingProject(project);
		}
		
		try {
			theFile = SymbolAndReferenceTableUtils.getFileFromSymbol(uri,targetProject);
		
			if(theFile == null){
				// Falls back to a plain workspace lookup, which only accepts an existing member.
				if(targetProject.findMember(symbol) !=null && targetProject.findMember(symbol).exists()){
					theFile = (IFile)targetProject.findMember(symbol);
				}
			}
		} catch (PropertyCompilerException pce) {
			//symbol cannot be found. So return null
			IBMNodesPlugin.getLogger().log(
				Level.SEVERE,
					pce.getLocalizedMessage(), pce);
		}
		
		
		return theFile;
	}



	/**
	 * Whole-row validation always passes; only the name cell is checked, through the two-argument
	 * form.
	 */
	public IStatus isValid(Object row) {
		return null;
	}
	
	/**
	 * Returns null when valid, otherwise one ERROR status. Later checks are skipped once a status
	 * is set, so only the first mismatch is reported. Validation is skipped entirely when the name
	 * is null or no rule set is cached for this node's URI.
	 */
	public IStatus isValid(Object cellValue, Object newValue) {
		IStatus is = null;
		
		String newParameterName = (String)newValue;
		
		getXPath(cellValue);
		
		if(newParameterName!=null){
			Hashtable nodeRuleSetHashTable = ParametersComplexPropertyEditor.getNodeRuleSetHashTable();
			// node must have been set through setNode before validation.
			String nodeUri = EcoreUtil.getURI(node).toString();
			
			if(nodeRuleSetHashTable != null && nodeUri != null && nodeRuleSetHashTable.containsKey(nodeUri)){
				
				RuleSet ruleSet = (RuleSet)nodeRuleSetHashTable.get(nodeUri);
				
				
				//get parameters from ruleSet
				List<Parameter> ruleSetParameters =  ruleSet.getParameters().getParameter();
				if(ruleSetParameters == null){
					ruleSetParameters = new ArrayList<Parameter>();					
				}
				
				
				// Reports an error when the rule set has no parameters or when the typed name is
				// not one of them.
				if(ruleSetParameters== null || (ruleSetParameters!=null && ruleSetParameters.size()==0) || ruleSetParameters!= null && !parameterExists(ruleSetParameters,newParameterName)){
					//PROBLEM...The user has decided to change the parameter name in the table.
					//Warn them the table is out of synch
					setDisplayName(IBMNodesResources.Parameters_Group);
					is = new Status(IStatus.ERROR, "com.ibm.etools.mft.ibmnodes",
							IStatus.OK,IBMNodesResources.ParametersTableOutOfSynchWithFile, null);				
				}
				
				//get parameter table rows
				List<ParameterTableRow> tableRows = getExistingParameterTableRows();
				
				
				
				if(is == null){
				
					Parameter ruleSetParameter = getParameter(ruleSetParameters, newParameterName);
					ParameterTableRow parameterTableRow = findParameterTableRow(newParameterName,tableRows);
					if(parameterTableRow !=null && ruleSetParameter!=null){
						//begin comparing each value to to ensure complete synchronisation
						
						String tableParamType = parameterTableRow.getParameterType();
						// Nulls on both sides are turned into empty strings, so a missing value
						// matches an empty one and equals never sees null.
						if(tableParamType==null)tableParamType=ILOGHelper.EMPTY_STRING;
						
						String tableParamDirection = parameterTableRow.getParameterDirection();
						if(tableParamDirection==null)tableParamDirection=ILOGHelper.EMPTY_STRING;
						
						String tableParamVerb = parameterTableRow.getParameterVerbalization();
						if(tableParamVerb==null)tableParamVerb=ILOGHelper.EMPTY_STRING;
						
						
						//get ruleSetParameter values
						String ruleSetParamType = ILOGHelper.convert_QName_to_String(ruleSetParameter.getType());
						if(ruleSetParamType==null)ruleSetParamType=ILOGHelper.EMPTY_STRING;
						
						
						// The direction is compared with the string value of the rule set
						// parameter's kind.
						String ruleSetParamDirection = ruleSetParameter.getKind().value();
						if(ruleSetParamDirection==null)ruleSetParamDirection=ILOGHelper.EMPTY_STRING;
						
						String ruleSetParamVerb = ruleSetParameter.getVerbalization();
						if(ruleSetParamVerb==null)ruleSetParamVerb=ILOGHelper.EMPTY_STRING;
						
						
						
						if(!ruleSetParamType.equals(tableParamType)){
							//PROBLEM...The parameter type in the table differs from the rule set.
							//Warn them the table is out of synch
							setDisplayName(IBMNodesResources.Parameters_Group);
							is = new Status(IStatus.ERROR, "com.ibm.etools.mft.ibmnodes",
									IStatus.OK,IBMNodesResources.ParametersTableOutOfSynchWithFile, null);
						}
						if(is==null && !ruleSetParamDirection.equals(tableParamDirection)){
							//PROBLEM...The parameter direction in the table differs from the rule set.
							//Warn them the table is out of synch
							setDisplayName(IBMNodesResources.Parameters_Group);
							is = new Status(IStatus.ERROR, "com.ibm.etools.mft.ibmnodes",
									IStatus.OK,IBMNodesResources.ParametersTableOutOfSynchWithFile, null);
						}
						if(is==null && !ruleSetParamVerb.equals(tableParamVerb)){
							//PROBLEM...The parameter verbalization in the table differs from the rule set.
							//Warn them the table is out of synch
							setDisplayName(IBMNodesResources.Parameters_Group);
							is = new Status(IStatus.ERROR, "com.ibm.etools.mft.ibmnodes",
									IStatus.OK,IBMNodesResources.ParametersTableOutOfSynchWithFile, null);
						}
						
					}				
				}
				
				//if this row is the last row in the table, then..
				//check if the table rows == the same size as the ruleset Parameters
				if(is==null && tableRows !=null  && isLastRowInTable((EObject)cellValue,tableRows) 
						&& (tableRows.size()!= ruleSetParameters.size()) ){
					//tablerows do NOT match ruleset parameters. Warn user
					setDisplayName(IBMNodesResources.Parameters_Group);
					is = new Status(IStatus.ERROR, "com.ibm.etools.mft.ibmnodes",
							IStatus.OK,IBMNodesResources.ParametersTableOutOfSynchWithFile, null);
				}
				
				
			}
		}
		
		return is;
	}

	private boolean parameterExists(List<Parameter> ruleSetParameters,
			String newParameterName) {
		boolean exists = false;
		if(ruleSetParameters != null && ruleSetParameters.size()>0){
			Parameter ruleSetParameter = null;
			Iterator iter = ruleSetParameters.iterator();
			while(iter.hasNext()){
				ruleSetParameter = (Parameter)iter.next();
				// Names are compared exactly, including case. A parameter with a null name would
				// throw here.
				if(ruleSetParameter.getName().equals(newParameterName)){
					exists = true;
					break;
				}
			}		
		}
		return exists;
	}
	
	private Parameter getParameter(List<Parameter> ruleSetParameters,
			String newParameterName) {
		Parameter param = null;
		if(ruleSetParameters != null && ruleSetParameters.size()>0){
			Parameter ruleSetParameter = null;
			Iterator iter = ruleSetParameters.iterator();
			while(iter.hasNext()){
				ruleSetParameter = (Parameter)iter.next();
				if(ruleSetParameter.getName().equals(newParameterName)){
					param = ruleSetParameter;
					break;
				}
			}		
		}
		return param;
	}
	
	private ParameterTableRow findParameterTableRow(String paramName,List<ParameterTableRow> paramTableRows){
		
		ParameterTableRow row = null;
		
		if(paramName!=null && paramTableRows != null && paramTableRows.size()>0){
			 
			Iterator iter = paramTableRows.iterator();
			while(iter.hasNext()){
				ParameterTableRow tableRow  = (ParameterTableRow)iter.next();
				// The first row with a matching name wins, so duplicate names in the table hide
				// each other.
				if(tableRow.getParameterName().equals(paramName)){
					row = tableRow;
					break;
				}				
			}
			
			
		}
		
		return row;
	}

	
	private boolean isLastRowInTable(EObject cellValue, List<ParameterTableRow> rows){		
		boolean isLast = false;		
		if(cellValue!=null && rows!=null && rows!= null && rows.size()>0){
			ParameterTableRow lastRow = rows.get(rows.size()-1);
			// Rows are matched by hashCode, not by reference or equals.
			if(lastRow != null && cellValue.hashCode()==lastRow.getComplexPropertyRowEObject().hashCode()){
				isLast = true;
			}			
		}		
		return isLast;
	}
	
	private List<ParameterTableRow> getExistingParameterTableRows() {
		List<ParameterTableRow> parameterTableRows = new ArrayList<ParameterTableRow>();

		// Get the parameterTable feature of the node.
		EStructuralFeature esFeature = MOF.getEStructuralFeature(
			(FCMBlock) node, "parameterTable");
		// If exists and of expected type
		if (esFeature != null && esFeature instanceof EReference) {
			// cast to ecore reference
			EReference esReference = (EReference) esFeature;
			// This builds fresh wrappers on every call, each one over the node's live row objects.
			List<EObject> rows = (List<EObject>) node.eGet(esReference);
			Iterator<EObject> iter = rows.iterator();
			while (iter.hasNext()) {
				EObject eRow = iter.next();
				ParameterTableRow ptRow = new ParameterTableRow((FCMBlock)node,eRow);
				//Now add to parameterTableRows
				parameterTableRows.add(ptRow);
			}
		}

		return parameterTableRows;
	}
	
	public String isValid() {
		return null;
	}


	public void setNode(FCMNode node) {
		this.node = node;
	}

}
