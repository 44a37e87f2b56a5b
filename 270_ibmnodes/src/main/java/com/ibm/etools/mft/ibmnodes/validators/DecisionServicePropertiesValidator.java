package com.ibm.etools.mft.ibmnodes.validators;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.decision.service.model.JAXBUtils;
import com.ibm.etools.mft.decision.service.ui.utils.ILOGHelper;
import com.ibm.etools.mft.flow.builder.MessageFlowMarkers;
import com.ibm.etools.mft.flow.compiler.PropertyCompilerException;
import com.ibm.etools.mft.ibmnodes.editors.EditorUtilities;
import com.ibm.etools.mft.ibmnodes.editors.decision.ParameterTableRow;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesPlugin;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;
import com.ibm.wmb.rulesmodel.DecisionService;
import com.ibm.wmb.rulesmodel.Parameter;
import com.ibm.wmb.rulesmodel.Parameters;
import com.ibm.wmb.rulesmodel.RuleSet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.osgi.util.NLS;

/**
 * This class is used to validate the properties of the DecisionService node.
 */
public class DecisionServicePropertiesValidator extends ExternalFilesPropertiesValidator {
	public static final  String copyright="Licensed Material - Property of " +
														 "IBM 5724-E11, 5724-E26 " +
														 "(c)Copyright IBM Corporation 2002, 2015 - " +
														 "All Rights Reserved. " +
														 "US Government Users Restricted Rights - Use," +							 			 "duplication or disclosure " +
														 "restricted by GSA ADP Schedule " +						"Contract with IBM Corp."; 
	/**
	 * errorMessage, 
	 * resource,
	 * filename to be locally referenced
	 * ( required ) 
	 * across many operations 
	 */
	protected String errorMessage;

	protected IResource resource;
	/**
	 * href identifies the node 
	 * for the markers to be added
	 */
	protected String href;

	/**
	 * node to be validated properties
	 */
	protected FCMNode node;
	/**
	 * complete list of properties ( on which validation has to be performed )
	 */
	protected List<EStructuralFeature> properties;

	/**
	 * signature is a combination of the input parameters for the rule-set selected.
	 */
	private String signature = null;
	/**
	 * nodeDisplayName
	 * display name of the node.
	 */
	private String nodeDisplayName;
	
	private EStructuralFeature complexPropertyFeature = null;
	private ILOGHelper ilogHelper = null;
	private DecisionService ds = null;
	
	/**
	 * This method validates that the decision service file exists,
	 * that it has rule-sets, that the selected rule-set exists
	 * and that it has parameters.
	 */
	public String validateNodeProperties(FCMNode node, 
										 List<EStructuralFeature> properties, 
										 IResource resource, 
										 String href) {
		
		this.node = node;
		this.properties = properties;
		this.resource = resource;
		this.href = href;
		
		// Get the display name from the Node.
		nodeDisplayName = MOF.getNodeDisplayName(node);
		
		//Construct the ilogHelper
		ilogHelper = new ILOGHelper(); 
		
		if (properties.size() == 0) {
			errorMessage = IBMNodesResources.PropertyNotFoundOnNode;
			MessageFlowMarkers.addNodeMarker(resource,IMarker.SEVERITY_WARNING,errorMessage,href);
			return errorMessage;
		}
		
		//get it from XML Node
		EStructuralFeature fileNameFeature = properties.get(0);
		EStructuralFeature ruleSetNameFeature = properties.get(1);
		complexPropertyFeature = properties.get(2);
		
		String fileName = (String) node.eGet(fileNameFeature);
		String ruleSetName = (String) node.eGet(ruleSetNameFeature);

		if (fileName != null) {
			try {
				//Get the decision service file 
				IFile ruleFile = findFile(fileName,resource.getProject());
				//get the enhanced rule-set from the file.
				if (ruleFile != null) {
					errorMessage = checkDecisionServiceRuleFile(ruleFile);
					if( errorMessage != null )
					{
						MessageFlowMarkers.addNodeMarker(resource,IMarker.SEVERITY_ERROR,errorMessage,href);
						return errorMessage ;
					}
					// check for atleast one rule-set availability in the DS.
					RuleSet currentRuleSet = ilogHelper.getFirstRuleSet(ds);					
					if(currentRuleSet== null)
					{
						errorMessage = NLS.bind(IBMNodesResources.DS_DecisionServiceHasNoRuleSets,fileName);
						MessageFlowMarkers.addNodeMarker(resource,IMarker.SEVERITY_ERROR,errorMessage,href);
						return errorMessage ;						
					}
					if(ruleSetName !=null && !ILOGHelper.EMPTY_STRING.equals(ruleSetName))
					{
						//check for the existence of the named rule-set
						RuleSet ruleset = getRuleSet(ruleSetName,ds);
						if( ruleset == null )
						{
							errorMessage = NLS.bind(IBMNodesResources.DS_RuleSetNotFoundInDS,new String[]{ruleSetName,ruleFile.getFullPath().toPortableString()});
							MessageFlowMarkers.addNodeMarker(resource,IMarker.SEVERITY_ERROR,errorMessage,href);
							return errorMessage ;
						}
						//check for atleast one parameter in the rule-set.
						List parameters =  ilogHelper.getParameters( ruleset );			
						if(parameters== null || parameters.size() ==0)
						{
							errorMessage = NLS.bind(IBMNodesResources.DS_RuleSetHasNoParameters,ruleSetName);
							MessageFlowMarkers.addNodeMarker(resource,IMarker.SEVERITY_ERROR,errorMessage,href);
							return errorMessage ;						
						}	
						//reset signature to an empty value
						signature = ILOGHelper.EMPTY_STRING;
						// construct a rule-set ( with right parameter type ) upon node info. 
						RuleSet dummySelectedRuleSet = createDummyRuleSetWithParameters_From_Node_Info(ruleSetName,getExistingParameterTableRows());
						if( dummySelectedRuleSet != null )
						{
							//generate the signature for the constructed rule-set
							String sig = ilogHelper.generateSignatureForRuleSet (dummySelectedRuleSet );
							if( sig != null ) {
								signature = sig;
							}
						}						
						// A reference to the decision service file is recorded only when the flow
						// resource is a file.
						if(resource instanceof IFile){
							referenceTable.addReference((IFile)resource , fileName , href , ILOGHelper.EMPTY_STRING , signature) ;
						}
					}
					else
					{
						//ruleSetName still not chosen.
						errorMessage = IBMNodesResources.DS_RuleSetNotSpecified;
						MessageFlowMarkers.addNodeMarker(resource,IMarker.SEVERITY_ERROR,errorMessage,href);
						return errorMessage ;
					}
				}
				else {
					errorMessage = NLS.bind(IBMNodesResources.DecisionServiceNameProperty_fileNotFound, new Object[]{fileName});
					MessageFlowMarkers.addNodeMarker(resource,IMarker.SEVERITY_ERROR,errorMessage,href);
					return errorMessage ;
				}
				return null;
			}
			catch (Exception exc) {
				//add the exception into the Logger.
				IBMNodesPlugin.getLogger().log(Level.SEVERE, exc.getLocalizedMessage(), exc);
				return null;
			}
		}
		else {
			errorMessage = NLS.bind(IBMNodesResources.DS_Mandatory_File_Name_Not_Specified, 
			                        IBMNodesResources.DecisionServiceNameProperty);
			MessageFlowMarkers.addNodeMarker(resource, IMarker.SEVERITY_ERROR, errorMessage, href);
			return errorMessage;
		}		
	}
	/**
	 * Create a dummy RuleSet from node information
	 * @param ruleSetName
	 * @param parameterTableRows
	 * @return RuleSet
	 */
	private RuleSet createDummyRuleSetWithParameters_From_Node_Info(String ruleSetName,List<ParameterTableRow> parameterTableRows) {
		RuleSet dummySelectedRuleSet = new RuleSet(); // a rule-set which represents the rule-set selected on node.

		// add the rule-set name.
		dummySelectedRuleSet.setName( ruleSetName );		
		// setup the parameters list.
		Parameters parametersOfSelectedRuleSet = new Parameters() ;
		dummySelectedRuleSet.setParameters( parametersOfSelectedRuleSet );
		
		List<Parameter> parameterList = new ArrayList<Parameter>();		
		if ( null != parameterTableRows && parameterTableRows.size() > 0)
		{
			for (Iterator iter = parameterTableRows.iterator(); iter.hasNext();)
			{
				ParameterTableRow thisParameterTableRow = (ParameterTableRow) iter.next();
				//Construct a Parameter from Node information.
				Parameter nodeParameter = new Parameter();
				nodeParameter.setName( thisParameterTableRow.getParameterName() );				
				nodeParameter.setKind(ILOGHelper.getParameterKind( thisParameterTableRow.getParameterDirection() ));				
				String pmtype = thisParameterTableRow.getParameterType()  ;
				// A type such as "Foo{urn:x}" becomes the QName with namespace "urn:x" and local
				// part "Foo". Text after the "}" is dropped. A type with no braces, or with them
				// in the wrong order, gets an empty namespace.
				int startNsIndex = pmtype.indexOf("{");
				int endNsIndex = pmtype.indexOf("}");
												
				QName paramType = null;
				if( -1 != startNsIndex  && -1 != endNsIndex  && endNsIndex > startNsIndex)
				{
					String tagName = pmtype.substring(0,startNsIndex);
					String nameSpace = pmtype.substring(startNsIndex+1,endNsIndex) ;
					paramType = new QName( nameSpace , tagName );
				}
				else
				{
					paramType = new QName( ILOGHelper.EMPTY_STRING  ,pmtype );
				}
				
				nodeParameter.setType( paramType);				
				nodeParameter.setVerbalization( thisParameterTableRow.getParameterVerbalization() );
				//add the parameter into the parameter List
				parameterList.add( nodeParameter );
			}
			// add the set of parameters to RuleSet Parameters
			parametersOfSelectedRuleSet.getParameter().addAll( parameterList );
		}
		return dummySelectedRuleSet;
	}
	
	private RuleSet getRuleSet(String ruleSetName,DecisionService ds)
	{
		RuleSet ruleset = null;
		if( ruleSetName != null && ds != null )
		{
			ruleset = ilogHelper.getRuleSet(ds,ruleSetName);
		}
		return ruleset;
	}
	
	/**
	 * 
	 * @param ruleFile
	 * @return String ( containing the error 
	 * if enhanced Rule-set is in error or null if no error) 
	 */
	private String checkDecisionServiceRuleFile(IFile ruleFile)
	{
		String errorMessage = null;
		Exception exception = null;
		try {			
			 ds = JAXBUtils.deserialize_DecisionService(ruleFile);
		}catch( Exception exc)
		{
			exception = exc;
		}

		// case : Exception happened
		// meaning : deserialization of rule file failed 
		// Construct the error-message for the notification.
		
		if( exception != null )
		{
			errorMessage =  NLS.bind(IBMNodesResources.Error_loading_DecisionService_file,
									 new Object[] { 
									 				ruleFile.getFullPath().toString(),
									 				exception.getLocalizedMessage()
									             });
		}		
		return errorMessage;
	}
	
	/**
	 * @param filename file name or symbol to look up
	 * @param project project in which the filename should be searched for
	 * @return IFile returns the filename in the project if found, otherwise null
	 */
	protected IFile findFile(String filename, IProject project)
	{
		IProject projectToSearch = project;
		IFile resourceFile = null;
		
		// When the project belongs to an application or library, the lookup moves to the first
		// application or library that references it.
		if(ApplicationLibraryHelper.doesProjectBelongToAnApplicationOrLibrary(project))
		{
			projectToSearch = ApplicationLibraryHelper.getFirstApplicationOrLibraryReferencingProject(project);
		}
		
		try
		{
			/**
			 * If it is symbolic it will fetch the actual name from the symbolic name 
			 * else returns null since its not symbolic
			 */
			resourceFile = EditorUtilities.getFileFromSymbol(filename, projectToSearch);
		
			//If it is a normal file name then we need to get the file from the IProject
			if(resourceFile== null && projectToSearch.findMember(filename)!= null 
					&& projectToSearch.findMember(filename).exists())
			{
				resourceFile = (IFile)(projectToSearch.findMember(filename));
			}
		}
		catch(PropertyCompilerException e)
		{
			IBMNodesPlugin.getLogger().log(Level.SEVERE, e.getLocalizedMessage(), e);
		}
		return resourceFile;
		
	}
	
	/**
	 * Wraps each row of the node's "parameterTable" reference. The result is an empty list if the
	 * feature is missing or is not a reference.
	 */
	private List<ParameterTableRow> getExistingParameterTableRows()
	{			
		List existingParameterTableRows = new ArrayList();
		EStructuralFeature feat = MOF.getEStructuralFeature((FCMBlock) node ,"parameterTable");
		if (null != feat && feat instanceof EReference )
		{
			// get rows of the parameter table
			EReference featureReference = (EReference) feat;		
			List existingParametersList = null;
			Object thisParameterObj = null;
			
			existingParametersList = (List) node.eGet(featureReference);
			for (Iterator iter = existingParametersList.iterator(); iter.hasNext();)
			{
				thisParameterObj = iter.next();
				ParameterTableRow thisParameterTableRow = new ParameterTableRow((FCMBlock)node,(EObject)thisParameterObj);
				existingParameterTableRows.add(thisParameterTableRow);
			}
		}
		return existingParameterTableRows;
	}
	

}
