/*
 * Runs as a workspace operation that loads an XSD file and validates it in stages, recording the
 * outcome on the shared import options. The schema is loaded from the workspace or from an
 * external path, depending on the options. The stages are: parse, the platform XSD validator, the
 * schema's load diagnostics, and the message-model check for unsupported features. A parse
 * failure, load errors or unsupported features stop the run with those messages recorded. If the
 * run gets through all stages, updateImportDefinitions fills the options with one import
 * definition per eligible global element and per global complex type. Callers read the results
 * back through getImportOptions().
 */
package com.ibm.etools.msg.importer.xsd.pages;

import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.ICoreModelUtilitiesNLConstants;
import com.ibm.etools.msg.coremodel.utilities.TimeMeasurementUtil;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.importer.framework.ExternalFileImporter;
import com.ibm.etools.msg.importer.framework.IGenMsgDefinitionConstants;
import com.ibm.etools.msg.importer.framework.wizards.ImportOptions;
import com.ibm.etools.msg.importer.xsd.XSDDefinitionConstants;
import com.ibm.etools.msg.importer.xsd.XsdPluginMessages;
import com.ibm.etools.msg.validation.diagnostic.MSGDiagnostic;
import com.ibm.etools.msg.validation.logical.mxsd.UPAFilter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.wst.validation.AbstractValidator;
import org.eclipse.wst.validation.Validator;
import org.eclipse.wst.validation.internal.ExtensionValidators;
import org.eclipse.wst.xml.core.internal.validation.core.AbstractNestedValidator;
import org.eclipse.wst.xml.core.internal.validation.core.NestedValidatorContext;
import org.eclipse.wst.xml.core.internal.validation.core.ValidationMessage;
import org.eclipse.wst.xml.core.internal.validation.core.ValidationReport;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class ValidateXSDAndGetGlobalElementsOperation extends WorkspaceModifyOperation {

	public static final String            copyright = "Licensed Material - Property of Northwind 5724-E11, 5724-E26 (c)Copyright Northwind 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind."; //$NON-NLS-1$

	IFile fXSDFile = null;

	IPath fExternalXSDPath = null;
	ImportOptions importOptions = null;

	XSDSchema             fXSDSchema           = null;

	List                  unSupportedFeature   = new ArrayList();

	List                  errorMessages        = new ArrayList();


	/**
	 * Sets only the workspace file, so execute() can succeed only when the options say not to use
	 * an external resource.
	 */
	public ValidateXSDAndGetGlobalElementsOperation(IFile file, XSDImportOptions xsdImportOptions) {
		super();

		fXSDFile = file;
		fExternalXSDPath = null;
		importOptions = xsdImportOptions;


	}
	

	/**
	 * Sets only the external path, for runs where the options select an external resource.
	 */
	public ValidateXSDAndGetGlobalElementsOperation(IPath fXSDFile2, XSDImportOptions xsdImportOptions) {
		super();

		fXSDFile = null;
		fExternalXSDPath = fXSDFile2;
		importOptions = xsdImportOptions;
	}
	




	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.actions.WorkspaceModifyOperation#execute(org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected void execute(IProgressMonitor monitor) throws CoreException {

		// Holds the file path shown in progress messages; the outer catch also passes it when
		// posting an error.
		String filePathToShowProgress = null;
		try {
			// The options flag, not the constructor used, picks the source. If the matching field
			// is null, the operation posts error 114 and returns without loading anything.
			if (getImportOptions().isToUseExternalResource() == false) {
				if (fXSDFile == null) {
					String title = NLS.bind(ICoreModelUtilitiesNLConstants._INCORRECT_PARAMS_ERROR_TITLE, (Object[]) null);

					Object[] parameters = new Object[] { this.getClass().toString() + "execute()" }; //$NON-NLS-1$
					CoreModelUtilitiesPlugin.getPlugin().postError(114, title, null, parameters, null);
					return;
				}
				filePathToShowProgress = fXSDFile.getFullPath().toString();
			} else {
				if (fExternalXSDPath == null ) {
					String title = NLS.bind(ICoreModelUtilitiesNLConstants._INCORRECT_PARAMS_ERROR_TITLE, (Object[]) null);

					Object[] parameters = new Object[] { this.getClass().toString() + "execute()" }; //$NON-NLS-1$
					CoreModelUtilitiesPlugin.getPlugin().postError(114, title, null, parameters, null);
					return;
				}
				filePathToShowProgress = fExternalXSDPath.toString();
			}
			// Ten units of work in total: five after message-model validation and five after the
			// import definitions are built.
			monitor.beginTask("", 10); //$NON-NLS-1$

			monitor.setTaskName(NLS.bind(XSDDefinitionConstants._UI_GENERATE_MSG_DEF_PROGRESS_VALIDATE_SCHEMA, (Object[]) null));
			monitor.subTask(filePathToShowProgress);
			// Cleared before loading so that messages from an earlier run on the same options do
			// not stay behind.
			getImportOptions().clearErrorMessages();

			String timePhase="loadSchema"; //$NON-NLS-1$
			TimeMeasurementUtil localtimeMeasurementUtil = TimeMeasurementUtil.getInstance();
			TimeMeasurementUtil timeMeasurementUtil = localtimeMeasurementUtil.begin(timePhase);



			if (getImportOptions().isToUseExternalResource() == false) {
				ResourceSetHelper resourceSetHelper =  MSGResourceSetHelperFactory.getResourceSetHelper(fXSDFile);
				
				try {
					fXSDSchema = resourceSetHelper.loadXSDFile(fXSDFile);
				} catch (Exception e) {
					// Report the parse failure together with the underlying message, if any.
					List errorMsgs = new ArrayList();
					MSGDiagnostic diagnostic = new MSGDiagnostic();
					diagnostic.setSeverity(2);
					diagnostic.setMessage(NLS.bind(XsdPluginMessages.GenXsdDefinition_WizardPage_Mset_ErrorParsing, new Object[] { fXSDFile.getName() }));
					errorMsgs.add(diagnostic);
					// The second diagnostic is added only when the exception has a non-empty
					// localized message, so the list holds one or two entries.
					if (e.getLocalizedMessage() != null && e.getLocalizedMessage().equals("") == false) {
						diagnostic = new MSGDiagnostic();
						diagnostic.setSeverity(2);
						diagnostic.setMessage(e.getLocalizedMessage());
						errorMsgs.add(diagnostic);
					}
					getImportOptions().setErrorMessages(errorMsgs);

					return;
				}

				fXSDFile.getFullPath();
				fXSDFile.getProject();

			} else {
				fXSDSchema = ExternalFileImporter.loadXSDSchemaFromExternalPath(fExternalXSDPath);
			}
			timeMeasurementUtil.endAndPrintMeasurements();


			 // Builds a file URI for the validator. For a workspace file it appends the file's
			 // full path to the workspace root location; for example, root /ws and file
			 // /proj/a.xsd give file:/ws/proj/a.xsd.
			 String fQURAMURI = getImportOptions().isToUseExternalResource() ? URI.createFileURI(fExternalXSDPath.toString()).toString() : URI.createFileURI(
					 ResourcesPlugin.getWorkspace().getRoot().getLocation().append(fXSDFile.getFullPath()).toString()).toString();
			 
			
			
			ValidationReport report = null;
			 // Takes the first registered V2 validator with the XSD id whose delegate is an
			 // AbstractNestedValidator. If none matches, report stays null and this stage adds
			 // nothing.
			 for(Iterator iter = ExtensionValidators.instance().getMapV2Copy().values().iterator();iter.hasNext();) {
			         Validator element = (Validator) iter.next();
			         if(element.getId().equals("org.eclipse.wst.xsd.core.xsd") && element instanceof Validator.V2) { //$NON-NLS-1$
			             AbstractValidator delegate = ((Validator.V2)element).getDelegatedValidator();
			             if(delegate instanceof AbstractNestedValidator) {
			                 report = ((AbstractNestedValidator)delegate).validateWithSetup(fQURAMURI, null, new NestedValidatorContext());
			                 break;
			             }
			         }    
			     
			 }
			
			 if (report != null) {
			
				 ValidationMessage[] vMsgs = report.getValidationMessages() ;
				
				 // The messages pass through UPAFilter before they are converted.
				 vMsgs = UPAFilter.filterUPAErrors(vMsgs);
				
				 
				 List errorMsgs = new ArrayList();
	               for (int idx = 0; idx < vMsgs.length; idx++) {

	                   MSGDiagnostic diagnostic = new MSGDiagnostic();
	                  
	                   // Validation messages of severity 4 are reported as warnings, all others as errors.
	                   int severity = 2;
	                   if(vMsgs[idx].getSeverity() == 4)
	                       severity = 1;

	                   diagnostic.setSeverity(severity);
	                   diagnostic.setMessage(vMsgs[idx].getMessage());
	                   errorMsgs.add(diagnostic);

	          
	          
				 }
				 // The messages are appended to the list cleared above and do not stop the run.
				 if (errorMsgs.size() > 0) {
					getImportOptions().getErrorMessages().addAll(errorMsgs);

				}
			 }

			((XSDImportOptions) getImportOptions()).setXSDSchema(fXSDSchema);

			// The schema has already been stored on the options, so callers get it even when load
			// errors end the run here.
			List veList = MSGValidateSchema.checkSchemaLoadErrors(fXSDSchema);

			if (veList.isEmpty() == false) {

				getImportOptions().setErrorMessages(veList);

				return;

			}

			timePhase="validateSchema"; //$NON-NLS-1$
			localtimeMeasurementUtil = TimeMeasurementUtil.getInstance();
			timeMeasurementUtil = localtimeMeasurementUtil.begin(timePhase);
			
			MSGValidateSchema msgSchemaValidator = new MSGValidateSchema(fXSDSchema);

			// The boolean result and the error list are not used. Only the unsupported-feature
			// list decides whether the run ends below.
			msgSchemaValidator.validate();

			monitor.worked(5);

			timeMeasurementUtil.endAndPrintMeasurements();

			if (msgSchemaValidator.hasUnsupportedFeatures() == true) {

				List eList = msgSchemaValidator.getUnsupportedErrorMessages();

				getImportOptions().setErrorMessages(eList);

				return;
			}

			monitor.setTaskName(IGenMsgDefinitionConstants._UI_GENERATE_MSG_DEF_PROGRESS_GET_GLOBAL_ELEMENT_LIST);
			monitor.subTask(filePathToShowProgress);

			timePhase="updateImportDefinitions"; //$NON-NLS-1$
			localtimeMeasurementUtil = TimeMeasurementUtil.getInstance();
			timeMeasurementUtil = localtimeMeasurementUtil.begin(timePhase);
			
			// Reached only when none of the earlier stages returned early.
			updateImportDefinitions();
			 
			 timeMeasurementUtil.endAndPrintMeasurements();
			 
			monitor.worked(5);

		} catch (Exception ee) {
			// A CoreException is rethrown to the caller. Any other exception is posted as error
			// 116 with the file path and is not rethrown.
			if (!(ee instanceof CoreException)) {
				// Report on this.
				String title = NLS.bind(ICoreModelUtilitiesNLConstants._CREATE_NEW_MSG_DEF_ERROR_TITLE, (Object[]) null);

				Object[] args = new Object[] { filePathToShowProgress };
				CoreModelUtilitiesPlugin.getPlugin().postError(116, title, null, args, ee);
			} else {
				throw (CoreException) ee;
			}
		} finally {
			// Runs on every exit path, including the early returns inside the try block.
			monitor.done();
		}
	}

	
	/**
	 * Rebuilds the definition list from fXSDSchema, so execute() must have loaded it first.
	 * Existing definitions are removed. Global elements are added first, but only those whose type
	 * is a user-defined complex type. Every global complex type follows. The options are cast to
	 * XSDImportOptions, the type both constructors receive.
	 */
	public void updateImportDefinitions() {
		 
		List elements = XSDHelper.getSchemaHelper().getGlobalElements(fXSDSchema);
		
		getImportOptions().removeAllImportDefinitions();

		for (Iterator iter = elements.iterator(); iter.hasNext();) {

			XSDElementDeclaration element = (XSDElementDeclaration) iter.next();

			if (!XSDHelper.getComplexTypeDefinitionHelper().isUDComplexType(element.getTypeDefinition())) {
				continue;
			}

			XSDImportOptions.XSDImportDefinitionAndMessageName typeAndMessageName = ((XSDImportOptions)getImportOptions()).createTypeAndMessageName(element);
			getImportOptions().getImportDefinitions().add(typeAndMessageName);
		} 

		List elementsTypes = XSDHelper.getSchemaHelper().getGlobalComplexTypes(fXSDSchema);

		for (Iterator iter = elementsTypes.iterator(); iter.hasNext();) {

			XSDComplexTypeDefinition element = (XSDComplexTypeDefinition) iter.next();

			XSDImportOptions.XSDImportDefinitionAndMessageName typeAndMessageName = ((XSDImportOptions)getImportOptions()).createTypeAndMessageName(element);
			getImportOptions().getImportDefinitions().add(typeAndMessageName);
		} 

		

	}


	/**
	 * @return Returns the import options.
	 */

	public ImportOptions getImportOptions() {
		return importOptions;
	}

}
