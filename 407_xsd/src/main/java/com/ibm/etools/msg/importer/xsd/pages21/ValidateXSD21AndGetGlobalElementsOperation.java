/*
 * Loads an XSD file as a workspace operation, then fills the shared import options with either
 * errors or import definitions. execute clears the options' errors, loads the schema and checks
 * for load errors, then runs XSD21ImportValidator with the options' preferences. A non-empty error
 * list from either step is stored as the error messages and ends the run. Only when both lists are
 * empty does updateImportDefinitions replace the definitions with one entry per global element
 * whose type passes the user-defined complex type check. Callers read the outcome from the options
 * object, since execute returns nothing.
 */
package com.ibm.etools.msg.importer.xsd.pages21;

import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.importer.framework.GenMsgDefinitionPlugin;
import com.ibm.etools.msg.importer.framework.wizards.ImportOptions;
import com.ibm.etools.msg.importer.xsd.XsdPlugin;
import com.ibm.etools.msg.importer.xsd.pages.MSGValidateSchema;
import com.ibm.etools.msg.importer.xsd.pages.XSDImportOptions;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.validation.diagnostic.EMFObjectDiagnostic;
import com.ibm.etools.msg.validation.diagnostic.MSGDiagnostic;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

/**
 * Operation that validates an XML Schema file and populates the import
 * definitions from the global element declarations of the schema.
 */
public 	class ValidateXSD21AndGetGlobalElementsOperation extends WorkspaceModifyOperation {

	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/* file from xsdProject to be validated and from whose global elements
	 * message definitions will be generated */
	private IFile fXSDFile;
	private XSDImportOptions importOptions = null;



	/* the model of the resource specified by fXSDFile*/
	private XSDSchema fXSDSchema = null;

	private List unSupportedFeature = new ArrayList();
	private List errorMessages = new ArrayList();


	public ValidateXSD21AndGetGlobalElementsOperation(IFile xsdFile, XSDImportOptions options) {
		fXSDFile = xsdFile;
		importOptions = options;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.actions.WorkspaceModifyOperation#execute(org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected void execute(IProgressMonitor monitor) throws CoreException {
		try {
			// A null file posts an error and returns before beginTask; the finally block still
			// calls monitor.done().
			if (fXSDFile == null) {
				String displayString = CoreModelUtilitiesPlugin.getMSGString("MSGModel.IncorrectParamsError.Title"); //$NON-NLS-1$
				Object[] inserts = new Object[] {this.getClass().toString()+"execute()"}; //$NON-NLS-1$
				MSGUtilitiesPlugin.getPlugin().postError(114, displayString, null, inserts, null);
				return;
			}

			// The 10 units are split 5 after validation and 5 after the definitions are built; an
			// early return leaves work unreported, and done in finally closes the task.
			monitor.beginTask("", 10); //$NON-NLS-1$
			monitor.setTaskName(XsdPlugin.getMSGString("GenMsgDefinition.MsgDefinition.Progress.Validate.Schema")); //$NON-NLS-1$
			monitor.subTask(fXSDFile.getFullPath().toString());

			// Clearing first keeps errors from an earlier run from staying on the options after a
			// run that succeeds.
			getImportOptions().clearErrorMessages();
			/* Validate XSD file and get XSDSchema Object */
			fXSDSchema = MSGResourceSetHelperFactory.getResourceSetHelper(fXSDFile).loadXSDFile(fXSDFile);
						
			List schemaLoadErrors = MSGValidateSchema.checkSchemaLoadErrors(fXSDSchema);
			// Returning here means the validator only runs on a schema that loaded with no
			// reported errors.
			if (!schemaLoadErrors.isEmpty()) {
				getImportOptions().setErrorMessages(schemaLoadErrors);
				return;
			}

			/* Check for unsupported features in the schema */
			XSD21ImportValidator importValidator = new XSD21ImportValidator(fXSDSchema, importOptions.getXSD21ImportPreferences());
			importValidator.validateModel();
			monitor.worked(5);
			if (!importValidator.getUnsupportedDiagnostics().isEmpty()) {
				getImportOptions().setErrorMessages(importValidator.getUnsupportedDiagnostics());
				return;
			}
						/* ****************************************************************
			 * All validation has succeeded.  Now create the Import Definitions
			 * *****************************************************************/
			monitor.setTaskName(GenMsgDefinitionPlugin.getMSGString("GenMsgDefinition.MsgDefinition.Progress.Get.Global.Element.List")); //$NON-NLS-1$
			monitor.subTask(fXSDFile.getFullPath().toString());
			updateImportDefinitions();
			monitor.worked(5);
		} catch (Exception e) {
			// A CoreException reaches the caller unchanged; any other exception is posted as an
			// error naming the file's OS path and is not thrown.
			if (e instanceof CoreException) {
				throw (CoreException)e;
			}
			String displayString = CoreModelUtilitiesPlugin.getMSGString("MSGModel.CreateMessageDefinitionError.Title"); //$NON-NLS-1$
			Object[] inserts = new Object[] {fXSDFile.getFullPath().toOSString()};
			CoreModelUtilitiesPlugin.getPlugin().postError(116, displayString, null, inserts, e);
		} finally {
			monitor.done();
		}

	}

	/**
	 * Uses the fXSDSchema that execute loaded. It removes all existing definitions first, so
	 * repeated runs do not pile up duplicates; global elements whose type fails the complex type
	 * check add nothing.
	 */
	public void updateImportDefinitions() {
		List globalElements = XSDHelper.getSchemaHelper().getGlobalElements(fXSDSchema);
		getImportOptions().removeAllImportDefinitions();
		for (Iterator itr = globalElements.iterator(); itr.hasNext();) {
			XSDElementDeclaration element = (XSDElementDeclaration)itr.next();
			if (XSDHelper.getComplexTypeDefinitionHelper().isUDComplexType(element.getTypeDefinition())) {
				// The cast holds because getImportOptions returns the XSDImportOptions given to
				// the constructor.
				XSDImportOptions.XSDImportDefinitionAndMessageName typeAndName = ((XSDImportOptions)getImportOptions()).createTypeAndMessageName(element);
				getImportOptions().getImportDefinitions().add(typeAndName);
			}
		}
		
	}

	public ImportOptions getImportOptions() {
		return importOptions;
	}

	/**
	 * Formats the message from the key and inserts through the framework plugin, and attaches it
	 * to the given model object in an EMFObjectDiagnostic with the fixed value 2 as its third
	 * argument.
	 */
	protected MSGDiagnostic createDiagnostic(EObject element, String key, Object[] inserts) {
		String message = GenMsgDefinitionPlugin.getPlugin().getMessageFormat(key, inserts);
		return new EMFObjectDiagnostic(element, message, 2);		
	}
}
