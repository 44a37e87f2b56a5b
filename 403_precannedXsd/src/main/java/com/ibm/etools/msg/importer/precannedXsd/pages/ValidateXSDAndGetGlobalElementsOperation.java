/*
 * Validates an external XSD as a workspace operation and fills the supplied import options with
 * candidate definitions. execute loads the schema from the path and runs MSGValidateSchema on it.
 * If unsupported features are found, their messages are stored in the options and processing
 * stops. Otherwise updateImportDefinitions replaces the option's definitions with one entry per
 * qualifying global element. Callers read the outcome from the options object, not from a return
 * value.
 */
package com.ibm.etools.msg.importer.precannedXsd.pages;

import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.ICoreModelUtilitiesNLConstants;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.importer.framework.ExternalFileImporter;
import com.ibm.etools.msg.importer.framework.IGenMsgDefinitionConstants;
import com.ibm.etools.msg.importer.framework.operations.MSGValidateSchema;
import com.ibm.etools.msg.importer.framework.wizards.ImportOptions;
import com.ibm.etools.msg.importer.precannedXsd.PrecannedXSDDefinitionConstants;
import com.ibm.etools.msg.importer.precannedXsd.pages.PrecannedXSDImportOptions;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class ValidateXSDAndGetGlobalElementsOperation extends WorkspaceModifyOperation{
	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft."; //$NON-NLS-1$

	private IPath fExternalXSDPath;
	ImportOptions importOptions = null;
	XSDSchema fXSDSchema = null;
	List unSupportedFeature = new ArrayList();
	List errorMessages = new ArrayList();
	
	public ValidateXSDAndGetGlobalElementsOperation(IPath externalXSDPath, PrecannedXSDImportOptions importOptions){
		super();
		
		fExternalXSDPath = externalXSDPath;
		this.importOptions = importOptions;
	}
	
	/**
	 * Progress is ten units: five for loading and validation, five for collecting global elements.
	 */
	protected void execute(IProgressMonitor monitor) throws CoreException {
		try{
			// A missing path is reported as error 114 and the operation returns without touching
			// the import options.
			if (fExternalXSDPath == null) {
				String title = NLS.bind(ICoreModelUtilitiesNLConstants._INCORRECT_PARAMS_ERROR_TITLE,
					null);
				Object[] arguments = { this.getClass().toString() + "execute()" }; //$NON-NLS-1$
				CoreModelUtilitiesPlugin.getPlugin().postError(114, title, null, arguments,
					null);
				return;			
			}
			monitor.beginTask("", 10); //$NON-NLS-1$

			monitor
				.setTaskName(NLS
					.bind(
						PrecannedXSDDefinitionConstants._UI_GENERATE_MSG_DEF_PROGRESS_VALIDATE_SCHEMA,
						null));
			monitor.subTask(fExternalXSDPath.toString());
			// Cleared first so messages from an earlier run are not left behind when this schema
			// validates cleanly.
			getImportOptions().clearErrorMessages();
			fXSDSchema = ExternalFileImporter.loadXSDSchemaFromExternalPath(fExternalXSDPath);
			MSGValidateSchema validator = new MSGValidateSchema(fXSDSchema);
			validator.validate();
			monitor.worked(5);
			// Returning here leaves the import definitions from any previous run in place, because
			// they are only replaced in updateImportDefinitions.
			if (validator.hasUnsupportedFeatures()){
				getImportOptions().setErrorMessages(validator.getUnsupportedErrorMessages());
				return;
			}
			monitor
				.setTaskName(NLS
					.bind(
						IGenMsgDefinitionConstants._UI_GENERATE_MSG_DEF_PROGRESS_GET_GLOBAL_ELEMENT_LIST,
						null));
			monitor.subTask(fExternalXSDPath.toString());
			updateImportDefinitions();
			monitor.worked(5);
		} catch(Exception e){
			// Other failures are posted as error 116 naming the OS path and are not rethrown;
			// CoreException propagates to the caller.
			if (!(e instanceof CoreException)){
				String title = NLS.bind(
					ICoreModelUtilitiesNLConstants._CREATE_NEW_MSG_DEF_ERROR_TITLE,
					null);
				Object[] arguments = { fExternalXSDPath.toOSString() };
				CoreModelUtilitiesPlugin.getPlugin().postError(116, title, null,
					arguments, e);
			}
			else
				throw (CoreException)e;				
		}
		finally{
			// Runs on every exit path, including the early returns.
			monitor.done();
		}
		
	}
	/**
	 * Requires fXSDSchema to have been loaded by execute. All existing definitions are removed,
	 * then one is added per global element whose type isUDComplexType accepts; elements of other
	 * types are skipped. The cast holds because the constructor accepts only
	 * PrecannedXSDImportOptions.
	 */
	public void updateImportDefinitions() {
		List xsdGlobalElements = XSDHelper.getSchemaHelper().getGlobalElements(fXSDSchema);
		getImportOptions().removeAllImportDefinitions();
		for (int i = 0; i < xsdGlobalElements.size(); i ++){
			XSDElementDeclaration xsdElement = (XSDElementDeclaration) xsdGlobalElements.get(i);
			if (XSDHelper.getComplexTypeDefinitionHelper().isUDComplexType(xsdElement.getTypeDefinition())){
				PrecannedXSDImportOptions.PrecannedXSDImportDefinitionAndMessageName impDef = ((PrecannedXSDImportOptions)getImportOptions()).createTypeAndMessageName(xsdElement);
				getImportOptions().getImportDefinitions().add(impDef);
			}
		}
	}
	public ImportOptions getImportOptions() {
		return importOptions;
	}

}
