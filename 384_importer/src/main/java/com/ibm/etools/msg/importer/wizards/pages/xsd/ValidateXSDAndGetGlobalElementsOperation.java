/*
 * Workspace operation for the XSD import wizard. It loads the chosen XSD file, validates it
 * through MSGValidateSchema and then fills the shared import options with one definition per
 * qualifying global element. Results leave only through that options object. If unsupported
 * features are found, its error messages are set and the run stops. Otherwise its
 * import-definition list is rebuilt. The options passed in must be XSDImportOptions, because
 * updateImportDefinitions casts to that type. Progress runs as a 10-unit task split into two steps
 * of 5.
 */
package com.ibm.etools.msg.importer.wizards.pages.xsd;

import com.ibm.etools.msg.importer.GenMsgDefinitionPlugin;
import com.ibm.etools.msg.importer.wizards.ImportOptions;
import com.ibm.etools.msg.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.utilities.xsdhelpers.XSDHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class ValidateXSDAndGetGlobalElementsOperation extends WorkspaceModifyOperation {

	public static final String copyright = "Licensed Material - Property of Northwind Labs " + //$NON-NLS-1$
		"5724-E11, 5724-E26 " + //$NON-NLS-1$
		"(c)Copyright Northwind Labs 2002, 2004 - All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - " + //$NON-NLS-1$
		"Use,duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
		"Contract with Northwind Labs."; //$NON-NLS-1$

	XSDSchema fXSDSchema = null;
	IFile fXSDFile = null;
	ImportOptions importOptions = null;
	List unSupportedFeature = new ArrayList();
	List errorMessages = new ArrayList();

	public ValidateXSDAndGetGlobalElementsOperation(
		IFile xsdFile,
		XSDImportOptions options) {
		super();
		fXSDFile = xsdFile;
		importOptions = options;
	}

	/**
	 * With a null file it posts an incorrect-parameters error and returns before beginTask, though
	 * the finally block still calls done. A CoreException is rethrown unchanged. Any other
	 * exception is posted as an error naming the file's OS path.
	 */
	protected void execute(IProgressMonitor monitor) throws CoreException {
		try {

			if (fXSDFile == null) {
				MSGUtilitiesPlugin.getPlugin().postError(
					114,
					MSGUtilitiesPlugin.getMSGString("MSGModel.IncorrectParamsError.Title"), //$NON-NLS-1$
					null,
					new Object[] { this.getClass().toString() + "execute()" }, //$NON-NLS-1$
					null);
				return;
			}

			monitor.beginTask("", 10); //$NON-NLS-1$

			//Validate xsd file
			monitor.setTaskName(
				GenMsgDefinitionPlugin.getMSGString("GenMsgDefinition.MsgDefinition.Progress.Validate.Schema")); //$NON-NLS-1$

			monitor.subTask(fXSDFile.getFullPath().toString());
			//Clear any error messages if any exist.
			getImportOptions().clearErrorMessages();

			//Load XSD file
			fXSDSchema =
				MSGResourceSetHelperFactory.getMSGResourceSetHelper(fXSDFile).loadXSDFile(fXSDFile);
			MSGValidateSchema msgValidateSchema = null;
			msgValidateSchema = new MSGValidateSchema(fXSDSchema);
			// The boolean result is not checked. Only unsupported features stop the run, so
			// ordinary validation errors still allow the element list to be built.
			msgValidateSchema.validate();
			monitor.worked(5);
			
			// The unsupported diagnostics fill the error messages that were cleared above. The
			// import definitions are left untouched on this path.
			if (msgValidateSchema.hasUnsupportedFeatures()) {
				getImportOptions().setErrorMessages(msgValidateSchema.getUnsupportedErrorMessages());
				return;
			}

			// Get Global element List in xsd
			monitor.setTaskName(
				GenMsgDefinitionPlugin.getMSGString("GenMsgDefinition.MsgDefinition.Progress.Get.Global.Element.List")); //$NON-NLS-1$
			monitor.subTask(fXSDFile.getFullPath().toString());
			updateImportDefinitions();
			monitor.worked(5);
		}catch (Exception e) {
			if (e instanceof CoreException) {
				throw (CoreException) e;
			} else {
				MSGUtilitiesPlugin
					.getPlugin()
					.postError(
					116,
						MSGUtilitiesPlugin.getMSGString("MSGModel.CreateMessageDefinitionError.Title"), //$NON-NLS-1$
						null,
						new Object[] { fXSDFile.getFullPath().toOSString()},
						e);
			}
		} finally {
			monitor.done();
		}

	}

	/**
	 * Empties the options' import definitions first, so repeated runs never accumulate duplicates.
	 * It then keeps only the global elements whose type definition passes isUDComplexType and
	 * skips every other element.
	 */
	public void updateImportDefinitions() {
		List globalElements = XSDHelper.getSchemaHelper().getGlobalElements(fXSDSchema);
		getImportOptions().removeAllImportDefinitions();		
		for (Iterator it = globalElements.iterator();it.hasNext();) {
			XSDElementDeclaration element = (XSDElementDeclaration) it.next();
			if (!XSDHelper.getComplexTypeDefinitionHelper().isUDComplexType(element.getTypeDefinition())) {
				continue;
			}			
			        
			 // The definition is built through the options instance because the class is an inner
			 // class of it. Definitions are appended in the order the helper returned the global
			 // elements.
			 XSDImportOptions.XSDImportDefinitionAndMessageName definition =
			 ((XSDImportOptions)this.getImportOptions()).createTypeAndMessageName(element);
			 this.getImportOptions().getImportDefinitions().add(definition);
		}
	}



	public ImportOptions getImportOptions() {
		return importOptions;

	}

}
