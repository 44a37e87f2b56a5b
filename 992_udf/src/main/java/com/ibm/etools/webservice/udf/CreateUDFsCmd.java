/*
 * Turns the functions selected in a web-service UDF generator model into DB2 user-defined
 * functions in the schema model and opens each one in an editor. It can also replace existing
 * functions that have the same name and parameter types. execute first collects matching existing
 * UDFs through getSameUDFs and getSameUDF. Then, depending on the drop-existing flag and a
 * confirmation dialog, it calls createAndDeploy and only afterwards deleteUDF on those matches.
 * createAndDeploy builds each function, derives its return type (a copied scalar data type or a
 * result table of columns) and passes it to SubuilderNexus.addSQLUDF. Every method reads the
 * schema, connection info, shell and flags from the generator model given to the constructor.
 */
package com.ibm.etools.webservice.udf;

import com.ibm.datatools.common.util.SQLIdentifier;
import com.ibm.datatools.project.dev.util.EMFUtilities2;
import com.ibm.datatools.routines.core.model.ModelFactory;
import com.ibm.datatools.routines.core.model.ParameterType;
import com.ibm.datatools.routines.core.ui.parameter.RoutineParameter;
import com.ibm.db.models.db2.DB2Schema;
import com.ibm.db.models.db2.DB2UserDefinedFunction;
import com.ibm.etools.webservice.udf.nls.WSUDFMessages;
import com.ibm.etools.webservice.udf.wsUDFGen.WSFunction;

import java.util.ArrayList;
import java.util.Vector;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.rdb.internal.models.sql.datatypes.DataType;
import org.eclipse.wst.rdb.internal.models.sql.datatypes.PredefinedDataType;
import org.eclipse.wst.rdb.internal.models.sql.routines.Parameter;
import org.eclipse.wst.rdb.internal.models.sql.routines.RoutineResultTable;
import org.eclipse.wst.rdb.internal.models.sql.tables.Column;
import org.eclipse.wst.rdb.internal.models.sql.tables.SQLTablesFactory;

public class CreateUDFsCmd extends AbstractDataModelOperation
{
	/**
	 * Set once in the constructor and read by every method for schema, connection info, selected
	 * functions, dialog shell and the populate and drop-existing flags.
	 */
	private WSUDFGeneratorModel myGeneratorModel = null;
	/**
	 * Used only to lay out the text of the warning and error dialogs.
	 */
	private String NEWLINE = "\n";

	public CreateUDFsCmd(WSUDFGeneratorModel model) {
		super();
		myGeneratorModel = model;
	}

	/**
	 * Each function is handled in its own try block, so a failure for one function is logged and
	 * shown, and the loop goes on with the next one.
	 */
	protected void createAndDeploy(Vector aSelectedFunctions)
	{
		// The generator receives the whole selection before any single function is built.
		myGeneratorModel.getUdfGen().setFunctions(aSelectedFunctions);
		ModelFactory mf = ModelFactory.getInstance();
		for (int i=0; i<aSelectedFunctions.size(); ++i)
		{
			try
			{
				WSFunction function = (WSFunction) aSelectedFunctions.elementAt(i);
				// A function with its own schema name keeps it; only a function without one takes
				// the name of the model's schema.
				if (function.getSchemaName() == null && myGeneratorModel.getSchema() != null)
				{
					function.setSchemaName(myGeneratorModel.getSchema().getName());
				}
				// The function is built before its output parameters, UDF object, names and create
				// statement are read below.
				function.build();
				try
				{
					// Stays null when neither return form applies, for example return type 1001
					// with two output parameters; addSQLUDF then receives a null return object.
					Object rtnObj = null;
					Vector retList = function.getOutputParameterList();
					// 1001: single return value, 1002: result table
					if (function.getUDFReturnType() == 1001 && retList.size() == 1)
					{
						RoutineParameter rt = (RoutineParameter)retList.get(0);
						Object obj = rt.getDatatype().getType();
						if (obj instanceof DataType)
						{
							// EcoreUtil.copy gives the UDF its own copy of the data type, so the
							// parameter's EMF object is not moved into the UDF.
							rtnObj = EcoreUtil.copy((DataType)obj);
						}
					}
					else
					if (function.getUDFReturnType() == 1002 && retList.size() >= 1)
					{
						// Each output parameter becomes one column in list order; for example,
						// three output parameters give a result table of three columns typed by
						// getRDBMemberType.
						RoutineResultTable tableObj = mf.createRoutineResultTable(function.getUDF());
						for (int idx = 0; idx < retList.size(); idx++)
						{
							RoutineParameter parameter = (RoutineParameter) retList.elementAt(idx);
							Column col = SQLTablesFactory.eINSTANCE.createColumn();
							col.setDataType(parameter.getRDBMemberType());
							tableObj.getColumns().add(col);
						}
						rtnObj = tableObj;
					}
					// A new Vector holding the input parameters is what addSQLUDF receives.
					Vector parameters = new Vector();
					parameters.addAll(function.getInputParameterList());

					DB2UserDefinedFunction rlUDF = function.getUDF();
					// The UDF name is converted to catalog format for the current connection
					// before it is set on the model object.
					String UDFNameCatalogFormat = SQLIdentifier.toCatalogFormat(function.getUDFName(), myGeneratorModel.getConnectionInfo());
					rlUDF.setName(UDFNameCatalogFormat);
					rlUDF.setSpecificName(function.getUDFSpecName());

					//Call for the UDF to be added to the model.
					SubuilderNexus.addSQLUDF(rlUDF, myGeneratorModel.getSchema(), function.getCreateStatement(),
						function.getUDFComment(), rtnObj, parameters, false, false, false,
						myGeneratorModel.isPopulateDatabase(), myGeneratorModel.isDropExisting());

					//Open the routine on the editor
					openEditor(rlUDF);
				}
				catch (Exception ex)
				{
					// Failures while adding the UDF to the model are logged and shown as a
					// warning. The text differs depending on whether the database is also being
					// populated.
					WSUDFPlugin.getDefault().writeLog(IStatus.ERROR, 0, WSUDFMessages._UI_GENERROR, ex);
					if (myGeneratorModel.isPopulateDatabase())
					{
						MessageDialog.openWarning(
							myGeneratorModel.getShell(),
							WSUDFMessages._UI_WARNINGMSGTITLE,
							WSUDFMessages._UI_MODELERRORDB + NEWLINE + NEWLINE
								+ WSUDFMessages._UI_NESTEDEXC + NEWLINE + ex);
					}
					else
					{
						MessageDialog.openWarning(
							myGeneratorModel.getShell(),
							WSUDFMessages._UI_WARNINGMSGTITLE,
							WSUDFMessages._UI_MODELERROR + NEWLINE + NEWLINE
								+ WSUDFMessages._UI_NESTEDEXC + NEWLINE + ex);
					}
				}
			}
			catch (Exception ex)
			{
				// Failures before that point, such as in build(), are logged and shown as an error
				// dialog with the store-error text.
				WSUDFPlugin.getDefault().writeLog(IStatus.ERROR, 0, WSUDFMessages._UI_GENERROR, ex);
				MessageDialog.openError(
					myGeneratorModel.getShell(),
					WSUDFMessages._UI_ERRORMSGTITLE,
					WSUDFMessages._UI_STOREERROR + NEWLINE + NEWLINE 
						+ WSUDFMessages._UI_NESTEDEXC + NEWLINE + ex);
			}
		}
	}


	/**
	 * Finds a UDF in the schema that is not this function's own UDF object, whose name equals the
	 * function's UDF name under SQLIdentifier rules, and whose input parameters match in count
	 * and, position by position, in primitive type. Returns the first such UDF, or null.
	 */
	protected DB2UserDefinedFunction getSameUDF(DB2Schema aSchema, WSFunction aWSFun)
	{
		DB2UserDefinedFunction sameUDF = null;
		java.util.List routineList = aSchema.getRoutines();
		java.util.Iterator iter = routineList.iterator();
		// The scan ends as soon as a match has been set.
		while (sameUDF == null && iter.hasNext())
		{
			Object r = iter.next();
			if (r instanceof DB2UserDefinedFunction)
			{
				DB2UserDefinedFunction sUDF = (DB2UserDefinedFunction)r;
				String sUdfName = sUDF.getName();
				if (SQLIdentifier.equals(sUdfName, aWSFun.getUDFName(), myGeneratorModel.getConnectionInfo()))
				{
					// Excludes the function's own UDF so it can never match itself.
					if ( aWSFun.getUDF() != sUDF)
					{
						Vector parmVec = aWSFun.getInputParameterList();
						if (parmVec != null)
						{
							java.util.List sUDFParmList = sUDF.getParameters();
							// First check if number parameters of same
							if (parmVec.size() == sUDFParmList.size())
							{
								// Two empty parameter lists count as identical.
								if (sUDFParmList.size() == 0)
								{
									//No parms in either so identical
									sameUDF = sUDF;
								}
								else
								{
									// sameUDF is set only on reaching the last index with every
									// type equal. With INTEGER/INTEGER at index 0 and
									// VARCHAR/VARCHAR at index 1, the match is set at j=1, while a
									// mismatch at index 0 breaks out. An entry that is not a
									// RoutineParameter, or has no predefined type, is passed over
									// without a break.
									for (int j=0; sameUDF == null && j<parmVec.size(); ++j)
									{
										Object obj = parmVec.get(j);
										Parameter rlParm = (Parameter)sUDFParmList.get(j);
										PredefinedDataType dt = (PredefinedDataType)rlParm.getDataType();
										if (obj instanceof RoutineParameter)
										{
											RoutineParameter rp = (RoutineParameter)obj;
											ParameterType type = rp.getDatatype();
											if (type.getType() instanceof PredefinedDataType)
											{
												PredefinedDataType pdt = (PredefinedDataType)type.getType();
												// Only the primitive type value is compared, so
												// differing lengths or precisions still count as
												// equal.
												if (pdt.getPrimitiveType().getValue() == dt.getPrimitiveType().getValue())
												{
													//equal so far
													if (j== parmVec.size()-1)
													{
														sameUDF = sUDF;
													}
												}
												else
												{
													//not same so stop checking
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
		}
		return sameUDF;
	}


	/**
	 * Calls getSameUDF for each function in order and gathers the non-null results. The same UDF
	 * appears twice if two functions match it, and a null vector yields an empty list, never null.
	 */
	protected java.util.List getSameUDFs(DB2Schema aSchema, Vector aFunctionVector)
	{
		java.util.List aUDFList = new ArrayList();
		if (aFunctionVector != null)
		{
			java.util.Enumeration enumFuncs = aFunctionVector.elements();
			while (enumFuncs.hasMoreElements())
			{
				WSFunction wsFun = (WSFunction)enumFuncs.nextElement();
				DB2UserDefinedFunction udf = getSameUDF(aSchema, wsFun);
				if (udf != null)
					aUDFList.add(udf);
			}
			return aUDFList;
		}
		else
			return aUDFList;
	}


	/**
	 * A null list does nothing; otherwise each UDF is deleted in list order.
	 */
	protected void deleteUDF(java.util.List aList)
	{
		if (aList != null)
		{
			java.util.Iterator iter = aList.iterator();
			while (iter.hasNext())
			{
				DB2UserDefinedFunction udf = (DB2UserDefinedFunction)iter.next();
				deleteUDF(udf);
			}
		}
	}


	/**
	 * Null is ignored. Errors are only logged, so one failed delete does not stop the rest of the
	 * list.
	 */
	protected void deleteUDF(DB2UserDefinedFunction aUdf)
	{
		if (aUdf != null)
		{
			try
			{
				// Resource and schema are read before the cleanup and removal that follow.
				Resource res = aUdf.eResource();
				DB2Schema schema = (DB2Schema)aUdf.getSchema();
				EMFUtilities2.cleanUpAndRemoveFromResourceSet(res);
				schema.getRoutines().remove(aUdf);
			}
			catch (Exception e)
			{
				WSUDFPlugin.getDefault().writeLog(IStatus.ERROR, 0, e.getMessage(), e);
			}
		}
	}


	/**
	 * Joins the parameter types of a UDF with ", ", using the label for predefined types and the
	 * name for other types. Parameters without a data type are skipped, and a null UDF gives an
	 * empty string.
	 */
	protected String getParameterSignature(DB2UserDefinedFunction aUdf)
	{
		StringBuffer sb = new StringBuffer();
		if (aUdf != null)
		{
			java.util.List parms = aUdf.getParameters();
			for (int i=0; i<parms.size(); ++i)
			{
				Parameter rlParm = (Parameter)parms.get(i);
				DataType dt = rlParm.getDataType();
				if (dt != null)
				{
					// The separator goes only before the second and later entries, so two typed
					// parameters give "A, B" with no trailing comma.
					if (sb.length() > 0)
					{
						sb.append(", ");
					}
					if (dt instanceof PredefinedDataType)
					{
						sb.append(((PredefinedDataType)dt).getLabel());
					}
					else
					{
						sb.append(dt.getName());
					}
				}
			}
		}
		return sb.toString();
	}


	/*
	 * @see IDataModelOperation#execute(IProgressMonitor, IAdaptable)
	 */
	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException
	{
		// Remains OK unless the user declines the replacement prompt.
		IStatus status = Status.OK_STATUS;
		
		// Matches are found before anything is created, and are deleted only after createAndDeploy
		// has run.
		java.util.List existingUDFs = getSameUDFs(myGeneratorModel.getSchema(), myGeneratorModel.getSelectedFunctionsVector());
		// Without drop-existing, any matches must be confirmed by the user; declining creates
		// nothing and returns a WARNING status.
		if (!myGeneratorModel.isDropExisting())
		{
			if (existingUDFs != null && !existingUDFs.isEmpty())
			{
				StringBuffer sb = new StringBuffer();
				java.util.Iterator iter = existingUDFs.iterator();
				while (iter.hasNext())
				{
					DB2UserDefinedFunction udf = (DB2UserDefinedFunction)iter.next();
					if (sb.length()>0)
					{
						sb.append(", ");
					}
					// Each match is listed as its toString followed by its parameter signature in
					// parentheses.
					sb.append(udf.toString()).append("(").append(getParameterSignature(udf)).append(")");
				}
				Object[] msgArgs = new Object[1];
				msgArgs[0] = sb.toString();
				String title = WSUDFMessages._UI_IDENTICALUDFTITLE;
		
				String begMsg;
				// The plural message is used when more than one UDF matches.
				if (existingUDFs.size() > 1)
					begMsg = WSUDFMessages._UI_IDENTICALUDF2;
				else
					begMsg = WSUDFMessages._UI_IDENTICALUDF;
		
				// The joined list of matches fills argument {0} of the chosen message.
				String message = java.text.MessageFormat.format(begMsg, msgArgs);
				if (MessageDialog.openConfirm(myGeneratorModel.getShell(), title, message))
				{
					createAndDeploy(myGeneratorModel.getSelectedFunctionsVector());
					deleteUDF(existingUDFs);
				}
				else
				{
					status = new Status(IStatus.WARNING, "com.ibm.etools.webservice.udf", IStatus.WARNING, "", null);
				}
			}
			else
			{
				createAndDeploy(myGeneratorModel.getSelectedFunctionsVector());
			}
		}
		else
		{
			// With drop-existing set, matches are replaced without asking.
			createAndDeploy(myGeneratorModel.getSelectedFunctionsVector());
			deleteUDF(existingUDFs);
		}
		return status;
	}


	//Open the routine on the editor
	public void openEditor(DB2UserDefinedFunction anUDF)
	{
		// Opens the file behind the UDF's EMF resource in the active workbench page and activates
		// the editor. A PartInitException is ignored, so UDF creation goes on.
		IWorkbenchPage wbPage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		Resource routineRes = anUDF.eResource();
		IFile r = EMFUtilities2.getIFile(routineRes);
		try
		{
			IDE.openEditor(wbPage, r, true);
		}
		catch (PartInitException e)
		{
			//Error opening routine in the editor: continue without error
		}
	}




}
