package com.ibm.etools.webservice.udf;

import com.ibm.db2.tools.dev.dc.cm.model.ModelFactory;
import com.ibm.db2.tools.dev.dc.cm.model.ModelTracker;
import com.ibm.db2.tools.dev.dc.cm.model.ModelUtil;
import com.ibm.db2.tools.dev.dc.cm.model.ParameterType;
import com.ibm.etools.emf.ecore.utilities.copy.EtoolsCopyUtility;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.resource.Resource;
import com.ibm.etools.rdblib.RDBPlugin;
import com.ibm.etools.rdbschema.RDBDistinctType;
import com.ibm.etools.rdbschema.RDBMemberType;
import com.ibm.etools.rdbschema.RDBPredefinedType;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rlogic.RLParameter;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.rlogic.RLUDF;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIUtil;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.view.RoutineParameter;
import com.ibm.etools.webservice.command.SingleTask;
import com.ibm.etools.webservice.udf.wsUDFGen.WSFunction;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.jface.dialogs.MessageDialog;

/**
 * Generates functions specified by the user, and asks to create a new SQL UDF in DB for them.
 * For each new UDF found, this task also have the functionality to delete an old UDF that has
 * the same input parameters list.
 * 
 */
public class CreateUDFsTask extends SingleTask {

	public static final String copyright = 
    "Licensed Materials -- Property of IBM\n" + //$NON-NLS-1$
    "(c) Copyright International Business Machines Corporation, 2000,2002\n" + //$NON-NLS-1$
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	private WSUDFGeneratorModel myGeneratorModel = null;
	
	/**
	 * Constructor for Command.
	 * @param name String - Task name
	 * @param description String - task description
	 */
	public CreateUDFsTask(String name, String description) {
		super(name,description);
	}
	
	public CreateUDFsTask(WSUDFGeneratorModel generatorModel)
	{
		this("",""); //$NON-NLS-2$ //$NON-NLS-1$
		myGeneratorModel = generatorModel;
	}
	
	/**
	 * Creates and deploys all previously selected function.
	 * 
	 */
	public boolean createAndDeployUDF()
	{
		boolean result = true;
		// Matches are computed before anything is created, so UDFs created below are never picked
		// up as duplicates of themselves.
		List sameUDFs = getSameUDFs(myGeneratorModel.getSchema(),myGeneratorModel.getSelectedFunctionsVector());
		// Without drop-existing, the user must confirm before matching UDFs are replaced; with it,
		// the matches are deleted without asking.
		if (!myGeneratorModel.isDropExisting())
		{
			if (sameUDFs != null && !sameUDFs.isEmpty())
			{
				StringBuffer names = new StringBuffer();
				for (Iterator i= sameUDFs.iterator(); i.hasNext();)
				{
					RLUDF sameUDF = (RLUDF) i.next();
					// Comma separator goes only between entries, giving a list like "F1(INTEGER),
					// F2(VARCHAR(10))".
					if (names.length() > 0) {names.append(", ");}
					names.append(sameUDF.toString()).append("(").append(getParameterSignature(sameUDF)).append(")");

				}	
				Object[] messageArg = {names.toString()};
				String dialogTitle = WSUDFWizardPlugin.getResourceMsg("_UI_IDENTICALUDFTITLE");
				String dialogMsg;
				// The plural message is chosen when more than one matching UDF was found.
				if (sameUDFs.size() > 1)
				{
					dialogMsg = WSUDFWizardPlugin.getResourceMsg("_UI_IDENTICALUDF2");
				}
				else
				{
					dialogMsg = WSUDFWizardPlugin.getResourceMsg("_UI_IDENTICALUDF");

				}
				MessageFormat formatter = new MessageFormat(dialogMsg);
				String msg = formatter.format(messageArg);
		        // Creation comes before deletion, so if creating fails the old UDFs are still
		        // deleted afterwards; cancelling leaves both untouched and returns false.
		        if (MessageDialog.openConfirm(myGeneratorModel.getShell(), dialogTitle, msg))
		        {
	        		createAndDeploy(myGeneratorModel.getSelectedFunctionsVector());
		        	deleteUDF(sameUDFs);
		        }
		        else
		        {
		        	result = false; //We don't need to create UDFs
		        }
			}
		    else
		    {
		    	//just create the UDF the user picked
		    	createAndDeploy(myGeneratorModel.getSelectedFunctionsVector());
		    }
		}
		else
		{
			createAndDeploy(myGeneratorModel.getSelectedFunctionsVector());
			//There maybe function by the function name but has a different input param list.
			//User have to delete them manually by opening the DB BP editor
			deleteUDF(sameUDFs);

		}
		return result;		
	}
	
	/**
	 * Builds the selected functions and adds each of them as an SQL UDF to the schema.
	 * @param selectedFunctions Vector - function that the user has selected
	 * from the previous page.
	 */
	protected void createAndDeploy(Vector selectedFunctions)
	{
		// The generator gets the same selection that is built below.
		myGeneratorModel.getUdfGen().setFunctions(selectedFunctions);
		ModelFactory factory = ModelFactory.getInstance();

		for (int i=0;i<selectedFunctions.size();i++)
		{
			// The outer catch covers build() failures for one function; the loop then goes on with
			// the next one.
			try {	
				WSFunction nextFunction = (WSFunction)selectedFunctions.elementAt(i);
				nextFunction.build();
				try{
					Object udfReturnRDBObject = null;
					Vector outputList = nextFunction.getOutputParameterList();
					// 1001: scalar return type
					if (nextFunction.getUDFReturnType() == 1001 && outputList.size() == 1)
					{
						
						RDBMemberType returnTypeCopy = null;
						RDBMemberType returnType = ((RoutineParameter)(outputList.get(0))).getDatatype().getType();
						if (returnType instanceof RDBPredefinedType)
						{
							// The predefined type is copied rather than shared, so the new UDF
							// does not alias a type owned by another model.
							returnTypeCopy = ((RDBPredefinedType)returnType).getCopyWithOriginalPrimitiveType();
						}
						else if (returnType instanceof RDBDistinctType)
						{
							EtoolsCopyUtility copyUtil = new EtoolsCopyUtility();
							// After the copy, the source type is set to the original's, and any
							// originating type the copy carries is unset.
							returnTypeCopy = (RDBMemberType)copyUtil.copyObject((RDBDistinctType)returnType, null);
							if (((RDBDistinctType)returnType).getSourceType() != null)
							{
								((RDBDistinctType)returnTypeCopy).setSourceType(((RDBDistinctType)returnType).getSourceType());
							}
							if (((RDBDistinctType)returnType).isSetOriginatingType())
							{
								((RDBDistinctType)returnTypeCopy).unsetOriginatingType();
							}
						}
						
						udfReturnRDBObject = returnTypeCopy;
					}
					// 1002: table return type
					else if (nextFunction.getUDFReturnType() == 1002 && outputList.size() >= 1)
					{
						// Table returns are built as an unnamed table with one column per output
						// parameter, in output order.
						RDBTable udfReturnTable = factory.createTable(""); //$NON-NLS-1$
						
						for (int j=0;j<outputList.size();j++)
						{
							RoutineParameter outParam = (RoutineParameter)outputList.elementAt(j);
							factory.createColumn(udfReturnTable, outParam.getSqlName(),outParam.getDatatype());
						}
						udfReturnRDBObject = udfReturnTable;
					}
					
					Vector inputParamList = new Vector();
					// The input list is copied into a new Vector before it is handed to addSQLUDF.
					inputParamList.addAll(nextFunction.getInputParameterList());
					
					RLUDF udf = nextFunction.getRLUDF();
					((RLRoutine)udf).setName(nextFunction.getUDFName());
					((RLRoutine)udf).setSpecificName(nextFunction.getUDFSpecName());

					SubuilderNexus.addSQLUDF(udf,
										 myGeneratorModel.getSchema(),
										 nextFunction.getCreateStatement(),
										 nextFunction.getUDFComment(),
										 udfReturnRDBObject, 
										 inputParamList, 
										 false, 
										 false, 
										 false,
										 myGeneratorModel.isPopulateDatabase(),
										 myGeneratorModel.isDropExisting());
				}
				catch (Exception e) {
					WSUDFWizardPlugin.getPlugin().writeLog(4,0,  WSUDFWizardPlugin.getResourceMsg("_UI_GENERROR"), e);					 //$NON-NLS-1$
					// The warning text depends on whether the database was also being populated;
					// both log the exception first.
					if (myGeneratorModel.isPopulateDatabase())
					{
						MessageDialog.openWarning(myGeneratorModel.getShell(),
								  WSUDFWizardPlugin.getResourceMsg("_UI_WARNINGMSGTITLE"),  //$NON-NLS-1$
								  WSUDFWizardPlugin.getResourceMsg("_UI_MODELERRORDB")//$NON-NLS-1$
										+ "\n\n" + WSUDFWizardPlugin.getResourceMsg("_UI_NESTEDEXC") + "\n" //$NON-NLS-1$ //$NON-NLS-2$
										+ e);

					}
					else
					{
						MessageDialog.openWarning(myGeneratorModel.getShell(),
								  WSUDFWizardPlugin.getResourceMsg("_UI_WARNINGMSGTITLE"),  //$NON-NLS-1$
								  WSUDFWizardPlugin.getResourceMsg("_UI_MODELERROR") //$NON-NLS-1$
										+ "\n\n" + WSUDFWizardPlugin.getResourceMsg("_UI_NESTEDEXC") + "\n" //$NON-NLS-1$ //$NON-NLS-2$
										+ e);
					}

				}
			}
			catch (Exception e) {
				WSUDFWizardPlugin.getPlugin().writeLog(4,0,  WSUDFWizardPlugin.getResourceMsg("_UI_GENERROR"), e);					 //$NON-NLS-1$
				MessageDialog.openError(myGeneratorModel.getShell(),
										WSUDFWizardPlugin.getResourceMsg("_UI_ERRORMSGTITLE"), //$NON-NLS-1$
										WSUDFWizardPlugin.getResourceMsg("_UI_STOREERROR")  //$NON-NLS-1$
											+ "\n\n" + WSUDFWizardPlugin.getResourceMsg("_UI_NESTEDEXC") + "\n" //$NON-NLS-1$ //$NON-NLS-2$
											+ e);
				
			}
		}
	}
	
	/**
	 * Returns the RLUDF (in the database model) that has the same input parameters list as the function passed in.
	 * @param aSchema RDBSchema - The schema that the function will be added to.
	 * @param aFunction WSFunction - The function.
	 * @return RLUDF - UDF in the model that has the same function input list. Returns null if no UDF 
	 * has the same input list.
	 */
	protected RLUDF getSameUDF(RDBSchema aSchema, WSFunction aFunction)
	{
		RLUDF same = null;
		// The first UDF that matches is returned; later routines are not examined.
		Iterator i = ((List)aSchema.getRoutines()).iterator();
		while (same == null && i.hasNext())
		{
			Object obj = i.next();
			if (obj instanceof RLUDF)
			{
				RLUDF udf = (RLUDF)obj;
				String name = ((RLRoutine)udf).getName();
				//Look for UDF with the same name and the same input parm list
				if (aSchema.getDomain().isEqualIdentifiers(name, aFunction.getUDFName())
					//Just to be sure we don't be tempted to delete a new function we just created
					&& aFunction.getRLUDF() != udf) 
				{
					Vector functionInParams = aFunction.getInputParameterList();
					// A null input list never matches.
					if (functionInParams != null)
					{
						List udfInParams = ((RLRoutine)udf).getParms();
						if (functionInParams.size() == udfInParams.size())
						{
							//no input parm, of course the udf is the same
							if (udfInParams.size() == 0) 
							{
								same = udf;
							}
							else
							{
								//check for parm type mismatch 
								for (int parmIndex = 0; same == null && parmIndex < functionInParams.size(); parmIndex++)
								{
									Object functionParm = functionInParams.get(parmIndex);
									RDBMemberType udfParmType = ((RLParameter)udfInParams.get(parmIndex)).getType();
									if (functionParm instanceof RoutineParameter)
									{
										ParameterType funcParmType = ((RoutineParameter)functionParm).getDatatype();
										if (funcParmType.getType() instanceof RDBPredefinedType
											&& udfParmType instanceof RDBPredefinedType)
										{
											String rendStr1 = ((RDBPredefinedType)funcParmType.getType()).getRenderedString();
											String rendStr2 = ((RDBPredefinedType)udfParmType).getRenderedString();
											if (rendStr1.equalsIgnoreCase(rendStr2))
											{
												if (parmIndex == functionInParams.size()-1)
												{
													same = udf;
												}
											}
											else
											{
												break;
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		
		return same;
	}
	
	/**
	 * Returns a list of UDFs with the same input parameters list as the functions passed in.
	 * @param aSchema RDBSchema - The schema that the function will be added to.
	 * @param aFunctionVector Vector - WSFunctions to check
	 * @return List - list of all UDFs that has the same signature as the selected functions.
	 * Returns an empty list if nothing is found.
	 */
	protected List getSameUDFs(RDBSchema aSchema, Vector aFunctionVector)
	{
		// Never returns null; one entry is added for each function that has a match, so the same
		// UDF can appear more than once.
		List sameUDFs = new ArrayList();
		
	
		if (aFunctionVector != null)
		{
			Enumeration funcEnum = aFunctionVector.elements();
			while (funcEnum.hasMoreElements())
			{
				WSFunction nextFunction = (WSFunction)funcEnum.nextElement();
				RLUDF sameUDF = getSameUDF(aSchema,nextFunction);
				if (sameUDF != null)
				{
					sameUDFs.add(sameUDF);
				}
			}
		}
		
		return sameUDFs;
	}
	
	
	/**
	 * Deletes all UDFs in the list from the resource
	 * @param aUDFList List - the list of UDFs to be deleted
	 */
	protected void deleteUDF(List aUDFList)
	{
		if (aUDFList != null)
		{
			// Each UDF is deleted on its own; a failure in one does not stop the rest.
			for (Iterator i = aUDFList.iterator();i.hasNext();)
			{
				RLUDF aUDF = (RLUDF)i.next();
				deleteUDF(aUDF);
			}
		}
	}
	
	/**
	 * Deletes this UDF from the resource
	 * @param aUDF RLUDF - the UDF to be deleted
	 */
	protected void deleteUDF(RLUDF aUDF)
	{
		if (aUDF != null)
		{
			try {
				// Resource and schema are read before the object is removed from the model.
				Resource refResource = ((RefBaseObject)aUDF).refResource();
				RDBSchema rdbSchema = ((RLRoutine)aUDF).getSchema();
				ModelTracker.removeObject(aUDF);
				ModelUtil.removeObject(aUDF);
				RSCCoreUIUtil.deleteResource(refResource);
				if (rdbSchema != null)
				{
					((List)rdbSchema.getRoutines()).remove(aUDF);
					// The schema resource is saved only when the UDF had a schema.
					RDBPlugin.save(((RefBaseObject)rdbSchema).refResource());
				}
			} catch (Exception e) {
				SUBuilderPlugin.getPlugin().writeLog(4,0, e.getMessage(), e);
			}
		}
	}
	
	/**
	 * Builds a comma-separated type list for display; parameters with a null type are skipped, and
	 * null gives an empty string.
	 */
	protected String getParameterSignature(RLUDF aUDF)
	{
		StringBuffer parmStr = new StringBuffer(); 
		
		if (aUDF != null)
		{
			List inputParms = ((RLRoutine)aUDF).getParms();
			for (int i=0;i<inputParms.size();i++)
			{
				RDBMemberType parmType = ((RLParameter)inputParms.get(i)).getType();
				if (parmType != null)
				{
					if (parmStr.length() > 0) {parmStr.append(", ");}
					if (parmType instanceof RDBPredefinedType)
					{
						parmStr.append(((RDBPredefinedType)parmType).getRenderedString());
					}
					else
					{
						parmStr.append(parmType.getName());
					}
				}
			}
		}
		return parmStr.toString();
	}

	public boolean hasCommandLine()
	{
		return false;
	}
}
