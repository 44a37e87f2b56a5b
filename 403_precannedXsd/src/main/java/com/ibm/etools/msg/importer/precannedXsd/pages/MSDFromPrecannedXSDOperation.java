package com.ibm.etools.msg.importer.precannedXsd.pages;

import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.MSGCoreModelFactory;
import com.ibm.etools.msg.coremodel.helpers.MRMapperHelper;
import com.ibm.etools.msg.coremodel.utilities.BaseOperation;
import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.exceptions.MSGModelCoreException;
import com.ibm.etools.msg.coremodel.utilities.exceptions.UnsupportedXSDFeatureException;
import com.ibm.etools.msg.coremodel.utilities.preferences.CoreModelPreferenceHelper;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.resource.MXSDResourceSetHelper;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.importer.framework.GenMsgDefinitionPlugin;
import com.ibm.etools.msg.importer.precannedXsd.pages.PrecannedXSDImportOptions.PrecannedXSDImportDefinitionAndMessageName;
import com.ibm.etools.msg.msgmodel.MSGModelFactory;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MRUpdateModelFromSchemaHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;
import com.ibm.etools.msg.msgmodel.utilities.namespace.MSGURIToPackageGeneratorHelper;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDSchema;

/**
 * Operation to create a MessageSet Message Definition File from a Precanned XSD file.
 */

public class MSDFromPrecannedXSDOperation extends BaseOperation {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(MSDFromPrecannedXSDOperation.class, "WBIMessageModel"); //$NON-NLS-1$

	protected IFile fMSDFile;

	protected IFile fSourceFile = null;

	private List selectedElements = new ArrayList(); // list of PrecannedXSDImportDefinitionAndMessageName name

	private boolean fGenMessagesForAllTypes = false;

	// message set folder in which message definition should be created
	private IFolder msetFolder = null;

	// monitor for status reporting
	private IProgressMonitor fMonitor = null;

	private MSGValidateSchema fMSGValidateSchema;

	private ResourceSetHelper fMSGResourceSetHelper;

	/**
	 * Operation Constructor
	 */
	public MSDFromPrecannedXSDOperation(IMSGReport fReport, IFolder msetFolder, IFile fSourceFile, boolean fGenMessagesForAllTypes) {
		// Used by the bulk path: no target file is given here, so fMSDFile stays null until
		// commandLineInvokeOperation derives it from the source namespace.
		this.fSourceFile = fSourceFile;
		this.fReport = fReport;
		this.fGenMessagesForAllTypes = fGenMessagesForAllTypes;
		this.msetFolder = msetFolder;
		this.fMSGResourceSetHelper = MSGResourceSetHelperFactory.getResourceSetHelper(fSourceFile);
		fOperationBundle = GenMsgDefinitionPlugin.getPlugin().getResourceBundle();

	}

	/**
	 * Operation Constructor
	 */
	public MSDFromPrecannedXSDOperation(IMSGReport fReport, IFile fSourceFile, IFile fMSDFile, List selectedNodes) {
		this.fSourceFile = fSourceFile;
		this.fMSDFile = fMSDFile;
		this.fReport = fReport;
		// The message set folder is taken from the target file, so fMSDFile must already lie
		// inside a message set folder.
		this.msetFolder = MSGMessageSetUtils.getMessageSetFolder(fMSDFile);
		// The caller's list is kept by reference, not copied; later adds in
		// commandLineInvokeOperation go into that same list.
		this.selectedElements = selectedNodes;
		this.fMSGResourceSetHelper = MSGResourceSetHelperFactory.getResourceSetHelper(fSourceFile);
		fOperationBundle = GenMsgDefinitionPlugin.getPlugin().getResourceBundle();
	}

	/**
	 * @return Returns the fMSDFile.
	 */
	public IFile getTargetMessageDefinitionFile() {
		return fMSDFile;
	}

	/**
	 * Entry point for the first constructor: works out the target file, validates the schema,
	 * optionally selects every global element, then runs execute. Any non-CoreException is wrapped
	 * in MSGModelCoreException.
	 */
	public void commandLineInvokeOperation(IProgressMonitor monitor) throws CoreException {
		try {
			String targetNamespaceURI = getTargetNameSpaceURI(fSourceFile);
			String msdFileExtension = CoreModelPreferenceHelper.getInstance().getMRMsgCollectionExtension();
			// The target file name comes from the source file name with the message collection
			// extension, placed under the folder mapped from the target namespace; a null
			// namespace is passed through as is.
			fMSDFile = MSGURIToPackageGeneratorHelper.getFileFromNamespaceURI(msetFolder, targetNamespaceURI, MSGResourceHelper.getABCFileFromXYZFile(fSourceFile, msdFileExtension).getName());

			XSDSchema schema = (XSDSchema) fMSGResourceSetHelper.loadXSDFile(fSourceFile);

			// load schema validator
			this.fMSGValidateSchema = new MSGValidateSchema(schema);
			// Validation runs before anything is written, so a schema with unsupported features
			// leaves no partial definition file behind.
			fMSGValidateSchema.validate();
			if (fMSGValidateSchema.hasUnsupportedFeatures()) {
				// stop generation of messages if there are unsupported features
				List errorMessages = fMSGValidateSchema.getUnsupportedErrorMessages();
				throw new UnsupportedXSDFeatureException(errorMessages);
			}

			// check if user has chose option fGenMessagesForAllTypes
			if (fGenMessagesForAllTypes) {
				List schemaElements = XSDHelper.getSchemaHelper().getGlobalElements(schema);
				Iterator iterator = schemaElements.iterator();
				while (iterator.hasNext()) {
					XSDElementDeclaration definition = (XSDElementDeclaration) iterator.next();
					// create a PrecannedXSDImportDefinitionAndMessageName
					PrecannedXSDImportDefinitionAndMessageName defAndName = (new PrecannedXSDImportOptions()).createTypeAndMessageName(definition);
					// Elements are appended to the list, so a list already populated by the caller
					// gets duplicates for elements it already held.
					selectedElements.add(defAndName);
				}
			}
			this.execute(monitor);
		} catch (Exception ex) {
			if (ex instanceof CoreException)
				throw ((CoreException) ex);
			throw new MSGModelCoreException(ex);
		}
	}

	/**
	 * To be used with commandLineInvokeOperation(monitor)
	 */
	public MSGValidateSchema getSchemaValidator() {
		return this.fMSGValidateSchema;
	}

	/** 
	 * This is where the core operation of creating an MSET message definition happens.
	 */
	protected void executeOperation(IProgressMonitor monitor) throws CoreException {
		MRMsgCollection msgCollection = null;

		MSGModelFactory factory = (MSGModelFactory) EMFUtil.getMSGModelFactory();
		MSGCoreModelFactory coreModelFactory = (MSGCoreModelFactory) EMFUtil.getMSGCoreModelFactory();

		try {
			//check that the source or target file is set
			if (fSourceFile != null || fMSDFile != null) {

				//load not validated model from the file
				XSDSchema schema = (XSDSchema) this.fMSGResourceSetHelper.loadXSDFile(fSourceFile);

				// start the message definition generation operation
				monitor.beginTask("", 15); //$NON-NLS-1$
				monitor.setTaskName(GenMsgDefinitionPlugin.getMSGString("GenMsgDefinition.MsgDefinition.Progress")); //$NON-NLS-1$

				// fMSDFile must be non-null from here on; the guard above also lets a set source
				// file with a null target through.
				monitor.subTask(fMSDFile.getFullPath().toString());

				MSGMessageSetHelper helper = new MSGMessageSetHelper(fMSDFile);
				monitor.worked(5);

				// create MRMessage collection in the target file
				msgCollection = helper.getResourceSetHelper().createMRMsgCollection(fMSDFile);
				if (msgCollection != null && schema != null) {
					msgCollection.setXSDSchema(schema);
					MRUpdateModelFromSchemaHelper helper2 = new MRUpdateModelFromSchemaHelper(factory, msgCollection, schema);
					helper2.update();
					monitor.worked(5);
				}

				// For mxsd targets the collection is rebuilt from the schema and the schema is
				// swapped for the collection's copy, so later edits to includes and imports apply
				// to the schema that gets saved.
				if (fMSDFile.getFileExtension().equals("mxsd")) {
					msgCollection = (MRMsgCollection) ((MXSDResourceSetHelper) helper.getResourceSetHelper()).createMRMsgCollectionFromXSDSchema(schema, fMSDFile);
					schema = ((MRMsgCollection) msgCollection).getXSDSchema();
				}
				createMessageDefinitionsForSelectedGlobalElements(coreModelFactory, msgCollection, schema);

				//modify the schema location attributes of the imports and includes
				List includes = XSDHelper.getSchemaHelper().getIncludes(schema);
				List imports = XSDHelper.getSchemaHelper().getImports(schema);

				//update the includes
				Iterator iter = includes.iterator();
				while (iter.hasNext()) {
					XSDInclude include = (XSDInclude) iter.next();
					String strIncl = include.getSchemaLocation();

					//if included file (Schema location) is NOT from http or ftp location, 
					//update 
					if (modifySchemaLocation(strIncl)) {
						try {
							IPath pathIncl = new Path(strIncl);
							if (fMSDFile.getFileExtension().equals("mxsd")) {
								pathIncl = pathIncl.removeFileExtension().addFileExtension("mxsd");
							}
							// Only the last segment is kept, so the include resolves as a sibling
							// file. For example "../common/types.xsd" becomes "types.mxsd" for an
							// mxsd target.
							include.setSchemaLocation(pathIncl.lastSegment());
							fReport.addInfo("XMLSCHEMA_IMPORT_REPORT_MODIFIED_INCLUDE", //$NON-NLS-1$ 
									new String[] { include.getSchemaLocation()});
						} catch (Exception e) {
							// the schema location entry in the includes or import cannot be updated hence ignore the error and log the problem
							tc.info("Unable to update schema location in the imported schema : " + strIncl); //$NON-NLS-1$ 
							String txt = CoreModelUtilitiesPlugin.getMSGString("MSGModel.CreateMessageDefinitionError.Title"); //$NON-NLS-1$
							CoreModelUtilitiesPlugin.getPlugin().postError(116, txt, null, new Object[] { fMSDFile.getFullPath().toOSString()}, e);
						}
					}

				}

				//update the imports
				Iterator iterImp = imports.iterator();
				while (iterImp.hasNext()) {
					XSDImport xsdImp = (XSDImport) iterImp.next();
					String strImp = xsdImp.getSchemaLocation();

					//if imported file (Schema location) is NOT from http or ftp location, 
					//update
					if (modifySchemaLocation(strImp)) {
						try {
							// Imports differ from includes: their location is rebuilt from the
							// folder mapped from the imported namespace relative to this schema's
							// namespace, then the file name is appended.
							String strLocPath = MSGURIToPackageGeneratorHelper.getSchemaLocation(helper.getMessageSetFolder(), schema.getTargetNamespace(), xsdImp.getNamespace());

							IPath pathImp = new Path(strImp);
							if (fMSDFile.getFileExtension().equals("mxsd")) {
								pathImp = pathImp.removeFileExtension().addFileExtension("mxsd");
							}
							IPath filePath = new Path(strLocPath).append(pathImp.lastSegment());

							xsdImp.setSchemaLocation(filePath.toString());
							fReport.addInfo("XMLSCHEMA_IMPORT_REPORT_MODIFIED_IMPORT", new String[] { xsdImp.getSchemaLocation()}); //$NON-NLS-1$
						} catch (Exception e) {
							// the schema location entry in the includes or import cannot be updated hence ignore the error and log the problem
							tc.error("execute(), Unable to update schema location in the imported schema : " + strImp); //$NON-NLS-1$ 
							String txt = CoreModelUtilitiesPlugin.getMSGString("MSGModel.CreateMessageDefinitionError.Title"); //$NON-NLS-1$
							CoreModelUtilitiesPlugin.getPlugin().postError(116, txt, null, new Object[] { fMSDFile.getFullPath().toOSString()}, e);
						}
					}

				}

				// The save adds the last 5 units of the 15 begun above; the finally block adds the
				// remaining 5.
				helper.getResourceSetHelper().saveEMFFile(monitor, msgCollection, fMSDFile, 5);

			} else {
				String msgText = CoreModelUtilitiesPlugin.getMSGString("MSGModel.IncorrectParamsError.Title"); //$NON-NLS-1$
				MSGUtilitiesPlugin.getPlugin().postError(114, msgText, null, new Object[] { this.getClass().toString() + "execute()"}, null); //$NON-NLS-1$
			}
		} catch (Exception ex) {
			// Deleting the partly written target avoids leaving an invalid definition file. Only
			// exceptions that are not CoreException are reported through postError; CoreExceptions
			// are rethrown.
			if (fMSDFile.exists()) {
				fMSDFile.delete(false, monitor);
			}
			if (ex instanceof CoreException) {
				throw ((CoreException) ex);
			}

			String msgText = CoreModelUtilitiesPlugin.getMSGString("MSGModel.CreateMessageDefinitionError.Title"); //$NON-NLS-1$
			CoreModelUtilitiesPlugin.getPlugin().postError(116,	msgText, null, new Object[] { fMSDFile.getFullPath().toOSString()}, ex);
		} finally {
			// delete folder ImportedFromPluginSpace 
			IFolder folder = this.msetFolder.getProject().getFolder("ImportedFromPluginSpace"); //$NON-NLS-1$

			// Runs even on failure, so the temporary plugin-space copy never outlives the
			// operation; the refresh then syncs the whole workspace with the deletion.
			ResourcesPlugin.getWorkspace().delete(new IResource[] { folder }, true, new NullProgressMonitor());
			ResourcesPlugin.getWorkspace().getRoot().refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());

			monitor.worked(5);
			monitor.done();
		}
	}

	/**
	 * Check if the Schema location of the import/include needs to be modified or not.
	 * If it has to be modified then return true.
	 * @param s
	 * @return
	 */
	private boolean modifySchemaLocation(String s) {
		// Only an http or ftp prefix marks a remote location, so "https" is left untouched as
		// well.
		if ((s != null) && (s.startsWith("http") || s.startsWith("ftp"))) { //$NON-NLS-1$ //$NON-NLS-2$
			return false;
		}
		return true;
	}

	/**
	 * Create Message definitions from the list of selected elements.
	 * @param coreModelFactory
	 * @param msgCollection
	 * @param schema
	 */
	public void createMessageDefinitionsForSelectedGlobalElements(MSGCoreModelFactory coreModelFactory, MRMsgCollection msgCollection, XSDSchema schema) {
		// Elements whose type is not a user-defined complex type are skipped silently, with no
		// message and no report entry.
		List selectedElements = getSelectedElements();
		Iterator iter = selectedElements.iterator();
		while (iter.hasNext()) {
			// retrieve XSD of the selected element
			PrecannedXSDImportDefinitionAndMessageName defAndMsgName = (PrecannedXSDImportDefinitionAndMessageName) iter.next();
			XSDElementDeclaration rootElement = (XSDElementDeclaration) defAndMsgName.getDefinition();
			// The element is looked up again by name in this schema, because the stored definition
			// may belong to a different load of the schema, such as the mxsd copy. A name with no
			// match gives null here, and the next line then throws.
			XSDElementDeclaration xsdElement = getGlobalElement(schema, rootElement.getName());

			if (!XSDHelper.getComplexTypeDefinitionHelper().isUDComplexType(xsdElement.getTypeDefinition()))
				continue;

			//get or create the MR global element for the XSD element
			MRMapperHelper mrHelper = new MRMapperHelper(msgCollection);
			MRGlobalElement element = mrHelper.getOrCreateAndAddMRGlobalElement(xsdElement);

			// create MRMessage
			MRMessage mrMessage = coreModelFactory.createMRMessage();
			mrMessage.setMessageDefinition(element);

			msgCollection.getMRMessage().add(mrMessage);
			fReport.addInfoObject("XMLSCHEMA_IMPORT_REPORT_GENERATED_MESSAGE", rootElement.getQName(), rootElement.getQName()); //$NON-NLS-1$

		}
	}

	public XSDElementDeclaration getGlobalElement(XSDSchema schema, String elementName) {
		List globalElements = XSDHelper.getSchemaHelper().getGlobalElements(schema);
		Iterator iter = globalElements.iterator();
		while (iter.hasNext()) {
			XSDElementDeclaration element = (XSDElementDeclaration) iter.next();
			// Matches on local name only, so the first global element with that name wins whatever
			// its namespace.
			if (element.getName().equals(elementName)) {
				return element;
			}
		}
		return null;
	}

	/**
	 * Returns the targetNamesapceURI of the schema present in the IFile
	 * @param file
	 * @return null or the URI
	 */
	public static String getTargetNameSpaceURI(IFile file) {
		try {
			// Any load failure gives null rather than an exception.
			XSDSchema schema = (XSDSchema) MSGResourceSetHelperFactory.getResourceSetHelper(file).loadXSDFile(file);
			return getTargetNameSpaceURI(schema);
		} catch (Exception e) {
			//do nothing
		}
		return null;
	}

	/**
	 * returns the targetNameSpaceURI of the schema
	 * @param schema
	 * @return targetNamespaceURI
	 */
	public static String getTargetNameSpaceURI(XSDSchema schema) {
		if (schema == null)
			return null;
		else
			return schema.getTargetNamespace();
	}

	/**
	 * Gets the selected elements
	 */
	public List getSelectedElements() {
		return selectedElements;
	}

	public void setSelectedElements(List selectedNodes) {
		this.selectedElements = selectedNodes;
	}

}
