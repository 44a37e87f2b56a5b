/*
 * Runs as a workspace operation that loads an external XSD file, checks it against the XSD 2.1
 * import preferences, and, if no unsupported features are reported, rebuilds the import
 * definitions in the shared options from the schema's global elements. Validation problems go back
 * through the options' error messages. Other failures are posted as plugin errors, except
 * CoreException, which is rethrown. updateImportDefinitions reads the schema that execute loads,
 * so execute must run first.
 */
package com.ibm.etools.msg.importer.precannedXsd.pages21;

import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.ICoreModelUtilitiesNLConstants;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.importer.framework.ExternalFileImporter;
import com.ibm.etools.msg.importer.framework.IGenMsgDefinitionConstants;
import com.ibm.etools.msg.importer.framework.wizards.ImportOptions;
import com.ibm.etools.msg.importer.precannedXsd.PrecannedXSDDefinitionConstants;
import com.ibm.etools.msg.importer.precannedXsd.pages.PrecannedXSDImportOptions;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.validation.diagnostic.DiagnosticFactory;
import com.ibm.etools.msg.validation.diagnostic.EMFObjectDiagnostic;
import com.ibm.etools.msg.validation.diagnostic.MSGDiagnostic;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class ValidateXSD21AndGetGlobalElementsOperation extends
		WorkspaceModifyOperation {

	private IPath fExternalXSDPath;
	private PrecannedXSDImportOptions importOptions = null;
	/**
	 * Set by execute; updateImportDefinitions reads it, so it is null until a load has happened.
	 */
	private XSDSchema fXSDSchema = null;
	
	@SuppressWarnings("unchecked")
	private List unSupportedFeature = new ArrayList();
	@SuppressWarnings("unchecked")
	private List errorMessages = new ArrayList();

	public ValidateXSD21AndGetGlobalElementsOperation(IPath fExternalXSDPath, PrecannedXSDImportOptions importOptions) {
		this.fExternalXSDPath   = fExternalXSDPath;
		this.importOptions	    = importOptions;
		
	}
	
	@Override
	protected void execute(IProgressMonitor monitor) throws CoreException {
		try {
			// A null path posts an error naming this class plus ".execute()" and returns before
			// beginTask; the finally block still calls done.
			if (fExternalXSDPath == null) {
				String title = NLS.bind(ICoreModelUtilitiesNLConstants._INCORRECT_PARAMS_ERROR_TITLE, null);
				Object[] substitutions = { new StringBuilder(
						String.valueOf(this.getClass().toString())).append(
						".execute()").toString() }; 
				MSGUtilitiesPlugin.getPlugin().postError(114,
						title, null, substitutions,
						null);
				return;
			}
			
			// Ten units in total: five after validation and five after the definitions are
			// rebuilt.
			monitor.beginTask("", 10); 
			monitor.setTaskName(NLS.bind(PrecannedXSDDefinitionConstants._UI_GENERATE_MSG_DEF_PROGRESS_VALIDATE_SCHEMA, null)); 
			monitor.subTask(fExternalXSDPath.toString());
			
			// Old messages are cleared so that the options only report this run.
			getImportOptions().clearErrorMessages();
			
			fXSDSchema = ExternalFileImporter.loadXSDSchemaFromExternalPath(fExternalXSDPath);

			XSD21ImportValidator importValidator = new 
			XSD21ImportValidator(fXSDSchema, importOptions.getXSD21ImportPreferences());

			importValidator.validateModel();
			
			monitor.worked(5);
			// Stop if the schema uses unsupported features
			if( !importValidator.getUnsupportedDiagnostics().isEmpty() ) {
				getImportOptions().setErrorMessages(importValidator.getUnsupportedDiagnostics());
				return;
			}

			
			monitor.setTaskName(NLS.bind(IGenMsgDefinitionConstants._UI_GENERATE_MSG_DEF_PROGRESS_GET_GLOBAL_ELEMENT_LIST, null)); 
			monitor.subTask(fExternalXSDPath.toString());
			
			this.updateImportDefinitions();

			monitor.worked(5);
			
		}
		catch(Exception e){
			// CoreException passes through unchanged; any other exception is posted with the
			// file's OS path as its substitution.
			if (e instanceof CoreException){
				throw (CoreException)e;
			}
			else {
				String title = NLS.bind(ICoreModelUtilitiesNLConstants._CREATE_NEW_MSG_DEF_ERROR_TITLE, null);
				Object[] substitutions = { fExternalXSDPath.toOSString() }; 
				
				CoreModelUtilitiesPlugin.getPlugin().postError(116, 
						title, null,substitutions,
						e);
			}
		}
		finally {
			monitor.done();
		}
	}
	
	@SuppressWarnings("unchecked")
	public void updateImportDefinitions()
	{
		List<XSDElementDeclaration> globalElements = 
			XSDHelper.getSchemaHelper().getGlobalElements(fXSDSchema);
		
		// The list is emptied and then refilled; only global elements whose type is a user-defined
		// complex type produce a definition. The cast relies on the options given to the
		// constructor being PrecannedXSDImportOptions.
		getImportOptions().removeAllImportDefinitions();
		for (XSDElementDeclaration oneElement : globalElements) {

			
			
			if (XSDHelper.getComplexTypeDefinitionHelper().
					isUDComplexType(oneElement.getTypeDefinition())) {

				PrecannedXSDImportOptions.PrecannedXSDImportDefinitionAndMessageName definition =
					((PrecannedXSDImportOptions)getImportOptions()).createTypeAndMessageName(oneElement);

				getImportOptions().getImportDefinitions().add(definition);
			}
		}

	}
	
	public ImportOptions getImportOptions() {
		return importOptions;
	}
	
	/**
	 * Binds the arguments into the message with NLS, then wraps it with the fixed value 2 and the
	 * object's line number from DiagnosticFactory.
	 */
	protected MSGDiagnostic createDiagnostic(EObject o, String message,
			Object[] bindings) {
		String messageToUse = NLS.bind(message, bindings);
		return new EMFObjectDiagnostic(o, messageToUse, 2,
				DiagnosticFactory.getLineNumber(o));
	}

}
