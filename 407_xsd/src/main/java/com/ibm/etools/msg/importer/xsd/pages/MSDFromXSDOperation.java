/*
 * Converts an XML Schema file into a message definition file inside a message set and adds message
 * definitions to it. The constructors fix the source schema, the target file or message set
 * folder, and any import options. commandLineInvokeOperation loads and validates the schema, works
 * out the target file and then calls execute. executeOperation builds the message collection,
 * passes the selection keys to the definition step, rewrites include and import locations, can
 * import an external file, and saves. The loaded schema and the target file are shared fields, so
 * a value set by one step is reused by the next. On failure the partly written target is deleted,
 * and the source file is deleted afterwards whenever that was requested.
 */
package com.ibm.etools.msg.importer.xsd.pages;

import com.ibm.etools.mft.uri.SchemaLocationResolver;
import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.MSGCoreModelFactory;
import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.ICoreModelUtilitiesNLConstants;
import com.ibm.etools.msg.coremodel.utilities.TimeMeasurementUtil;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.exceptions.MSGModelCoreException;
import com.ibm.etools.msg.coremodel.utilities.exceptions.SchemaLoadErrorException;
import com.ibm.etools.msg.coremodel.utilities.exceptions.UnsupportedXSDFeatureException;
import com.ibm.etools.msg.coremodel.utilities.preferences.CoreModelPreferenceHelper;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.resource.MXSDResourceSetHelper;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDSchemaTargetNamespaceHelper;
import com.ibm.etools.msg.importer.framework.ExternalFileImporter;
import com.ibm.etools.msg.importer.framework.IGenMsgDefinitionConstants;
import com.ibm.etools.msg.importer.xsd.XSDDefinitionConstants;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;
import com.ibm.etools.msg.msgmodel.utilities.namespace.MSGURIToPackageGeneratorHelper;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;
import com.ibm.etools.msg.msgmodel.utilities.wsdlhelpers.DeployableWSDLHelper;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.eclipse.core.internal.resources.ResourceException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDSchema;

/**
 * An operation to create an .mxsd based on an existing .xsd
 */
@SuppressWarnings("restriction")
public class MSDFromXSDOperation extends MessageCreationOperation {
	public final static String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$

	/**
	 * Trace component used below to log include and import locations that could not be rewritten.
	 */
	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory
			.register(MSDFromXSDOperation.class, "WBIMessageModel"); //$NON-NLS-1$

	/**
	 * The message definition file that this operation creates
	 */
	protected IFile fMSDFile;

	/**
	 * The .xsd file to create this from
	 */
	protected IFile fSourceFile = null;
	
	/**
	 * The message set folder to create the models in
	 */
	private IFolder msetFolder = null;

	/**
	 * Validator for the source XSD schema
	 */
	private MSGValidateSchema fMSGValidateSchema;

	/**
	 * Resource set helper
	 */
	private ResourceSetHelper fMSGResourceSetHelper;
	
	/**
	 * Delete Source File
	 */
	private boolean fDeleteSrcFile = false;

		
	/**
	 * XSD external Schema path
	 */
	private IPath fXSDSchemaExternalPath = null;
	
	/**
	 * XSD import option
	 */
	private XSDImportOptions fXSDImportOptions;
	
	/**
	 * Qualified names ("{namespace}localPart") of the elements/types in the schema for which message definitions need to be generated.
	 */
	private HashSet<String> fMessagesToCreateFor = null;

	/**
	 * Targets a message set folder rather than a fixed file, so fMSDFile stays unset here.
	 * commandLineInvokeOperation derives it from the schema's target namespace, and
	 * fMessagesToCreateFor stays null.
	 */
	public MSDFromXSDOperation(IMSGReport report, IFolder messageSetFolder, IFile sourceFile,
			final boolean createOneMessageForEachGlobalElement, String selectedTargetNamespace) {
		super(createOneMessageForEachGlobalElement, selectedTargetNamespace);
		fSourceFile = sourceFile;
		this.fReport = report;
		msetFolder = messageSetFolder;
	}
	
	/**
	 * Same as the folder-based constructor, but it also records which definitions to create as
	 * string keys.
	 */
	public MSDFromXSDOperation(IMSGReport report, IFolder messageSetFolder, IFile sourceFile,final boolean createOneMessageForEachGlobalElement, 
			List<QName> messagesToCreateFor, String selectedTargetNamespace){
		super(createOneMessageForEachGlobalElement, selectedTargetNamespace);
		fSourceFile = sourceFile;
		this.fReport = report;
		msetFolder = messageSetFolder;
		fMessagesToCreateFor = new HashSet<String>();
		// Each QName becomes "{namespace}localPart", or just the local part when the namespace is
		// empty. For example, urn:a with Order gives "{urn:a}Order", and a no-namespace Order
		// gives "Order". QName stores a missing namespace as the empty string, so isEmpty is the
		// only check needed, and duplicate names collapse in the set.
		for (QName qName : messagesToCreateFor) {
			String namespaceURI = qName.getNamespaceURI();
			String localpart = qName.getLocalPart();
			String key = "";
			if (!namespaceURI.isEmpty()) {
				key = "{" + namespaceURI + "}";
			}
			key = key + localpart;
			fMessagesToCreateFor.add(key);
		}
	}

	/**
	 *
	 * @param report
	 * @param messageSetFolder
	 * @param sourceFile
	 * @param createOneMessageForEachGlobalElement
	 */
	public MSDFromXSDOperation(IMSGReport report, IFolder messageSetFolder, IFile sourceFile,
		final boolean createOneMessageForEachGlobalElement) {
		// Delegates with a null target namespace, leaving the selection set null.
		this(report, messageSetFolder, sourceFile, createOneMessageForEachGlobalElement, null);
	}

	/**
	 * Constructor
	 *
	 * @param sourceFile
	 * @param targetFile
	 * @param createOneMessageForEachGlobalXmlRootElement
	 */
	public MSDFromXSDOperation(IMSGReport report, IFile sourceFile, IFile targetFile,
		List createOneMessageForEachGlobalXmlRootElement) {
		// Passes the list of chosen root elements to the superclass with no preloaded schema, so
		// the schema is loaded from sourceFile later. init then records the target file and looks
		// up the message set folder from it.
		super(createOneMessageForEachGlobalXmlRootElement, null);
		init(report, sourceFile, targetFile);
	}

	/**
	 *
	 * @param report
	 * @param sourceFile
	 * @param targetFile
	 * @param createOneMessageForEachGlobalXmlRootElement
	 * @param schema
	 */
	public MSDFromXSDOperation(IMSGReport report, IFile sourceFile, IFile targetFile,
		List createOneMessageForEachGlobalXmlRootElement, final XSDSchema schema) {
		// Supplies an already loaded schema, which commandLineInvokeOperation and executeOperation
		// both reuse instead of loading sourceFile.
		super(createOneMessageForEachGlobalXmlRootElement, schema);
		init(report, sourceFile, targetFile);
	}
	
	/**
	 *
	 * @param report
	 * @param targetFile
	 * @param xsdImportOptions  XSDImportOptions which contains all the import options
	 */
	public MSDFromXSDOperation(IMSGReport report, IFile targetFile,
			XSDImportOptions xsdImportOptions) {
			// All settings come from the options object. When there is no source file,
			// commandLineInvokeOperation uses the external path to place the target, and
			// executeOperation uses the options for its external-file import step.
			super(xsdImportOptions.getCreateMessageForDefinition(), xsdImportOptions.getXSDSchema());
			this.fXSDSchemaExternalPath = xsdImportOptions.getExternalResourcePath();
			this.fXSDImportOptions = xsdImportOptions;
			init(report, xsdImportOptions.getSourceFile(), targetFile);
		}

	/**
	 * When deleteSrc is true, executeOperation deletes the source file in its finally block,
	 * whether or not the conversion succeeded.
	 */
	public MSDFromXSDOperation(IMSGReport report, IFile sourceFile, IFile targetFile,
			List createOneMessageForEachGlobalXmlRootElement, boolean deleteSrc) {
		super(createOneMessageForEachGlobalXmlRootElement, null);
		fDeleteSrcFile = deleteSrc;
		init(report, sourceFile, targetFile);
	}

	/**
	 *
	 * @param report
	 * @param sourceFile
	 * @param targetFile
	 */
	private void init(IMSGReport report, IFile sourceFile, IFile targetFile) {
		// Shared by the file-based constructors. The message set folder is derived from
		// targetFile, so later include-path computations are relative to the message set that
		// holds the target.
		fSourceFile = sourceFile;
		fMSDFile = targetFile;
		this.fReport = report;
		msetFolder = MSGMessageSetUtils.getMessageSetFolder(targetFile);
	}

	/**
	 * @return the message definition file this operation creates
	 */
	public IFile getTargetMessageDefinitionFile() {
		return fMSDFile;
	}

	/**
	 * Performs the initial work to kick-off the operation on the command line
	 *
	 * @param monitor
	 * @throws CoreException
	 */
	public void commandLineInvokeOperation(IProgressMonitor monitor) throws CoreException {

		try {

			// Reuses a schema handed in by a constructor and loads from the source file only when
			// none was given.
			if(fXSDSchema == null) {
				// Load XSD - check for errors
				fMSGResourceSetHelper = MSGResourceSetHelperFactory.getResourceSetHelper(fSourceFile);
				fXSDSchema = (XSDSchema) fMSGResourceSetHelper.loadXSDFile(fSourceFile);
			}
			// Any load error aborts before feature validation. The exception reaches the caller as
			// a CoreException through the catch below, either directly or wrapped.
			List schemaLoadErrorMsgList = MSGValidateSchema.checkSchemaLoadErrors(fXSDSchema);

			if(!schemaLoadErrorMsgList.isEmpty()) {
				throw new SchemaLoadErrorException(schemaLoadErrorMsgList);
			}

			// Validate XSD for supported features
			fMSGValidateSchema = new MSGValidateSchema(fXSDSchema);
			fMSGValidateSchema.validate();

			// Unsupported constructs also abort the import, and callers can read the validator
			// afterwards through getSchemaValidator.
			if(fMSGValidateSchema.hasUnsupportedFeatures()) {
				//Cannot import yet - fix the XSD and re-import
				List unSupportedErrorMsgList = fMSGValidateSchema.getUnsupportedErrorMessages();
				throw new UnsupportedXSDFeatureException(unSupportedErrorMsgList);
			}
			String nameSpaceURI = getTargetNameSpaceURI(fXSDSchema);
			String mxsdExtension = CoreModelPreferenceHelper.getInstance().getMRMsgCollectionExtension();

			// The target keeps the source file's name, with its extension replaced by the
			// preferred collection extension. It is then resolved against the message set folder
			// and the schema's target namespace by the URI-to-package helper.
			if(fSourceFile != null) {
				IFile mxsdFile = MSGResourceHelper.getABCFileFromXYZFile(fSourceFile, mxsdExtension);
				fMSDFile = MSGURIToPackageGeneratorHelper.getFileFromNamespaceURI(msetFolder, nameSpaceURI,
						mxsdFile.getName());
			} else if(fXSDSchemaExternalPath != null) {			
				// Without a source file, the external schema path is reused under the namespace
				// path. For example, namespace path p and external path a/b.xsd give p/a/b with
				// the preferred extension. When the namespace yields no path, the result is just
				// a/b with that extension.
				IPath p = MSGURIToPackageGeneratorHelper.getPathFromNamespaceURI(nameSpaceURI);
				IPath destPath = null;
				if(p != null) {
					destPath = ((IPath) p).append(fXSDSchemaExternalPath.removeFileExtension().addFileExtension(CoreModelPreferenceHelper.getInstance().getMRMsgCollectionExtension()));
				} else {
					destPath = fXSDSchemaExternalPath.removeFileExtension().addFileExtension(CoreModelPreferenceHelper.getInstance().getMRMsgCollectionExtension());
				}
				fMSDFile = msetFolder.getFile(destPath);
			}
			// Runs the operation now that the target file is fixed.
			this.execute(monitor);

		} catch(Exception e) {
			// CoreExceptions pass through unchanged, and anything else is wrapped, so callers only
			// ever see a CoreException.
			if(e instanceof CoreException) {
				throw (CoreException) e;
			} else {
				throw new MSGModelCoreException(e);
			}
		}
	}

	/**
	 * @return the schema validator used by the last command line invocation
	 */
	public MSGValidateSchema getSchemaValidator() {
		return fMSGValidateSchema;
	}

	/**
	 * Performs the conversion and save. Its steps are the guard, the schema load, collection
	 * creation, definition creation, location rewriting, the optional external import and the
	 * save.
	 */
	@Override
    protected void executeOperation(IProgressMonitor monitor) throws CoreException {
		MRMsgCollection msgCollection = null;
		MSGCoreModelFactory factory = EMFUtil.getMSGCoreModelFactory();

		try {

			// With neither a source nor a target there is nothing to convert, so an error is
			// posted and the method returns before the monitor is started.
			if(fSourceFile == null && fMSDFile == null) {
				String errorMsg = NLS.bind(ICoreModelUtilitiesNLConstants._INCORRECT_PARAMS_ERROR_TITLE, null);
				String callStack = getClass().toString() + "execute()"; //$NON-NLS-1$
				Object[] inserts = {
					callStack
				};
				MSGUtilitiesPlugin.getPlugin().postError(114, errorMsg, null, inserts, null);
				return;
			}
			// The five worked(5) calls below add up to the 25 units declared here.
			monitor.beginTask("", 25); //$NON-NLS-1$
			String mainProgTaskMsg = NLS.bind(IGenMsgDefinitionConstants._UI_GENERATE_MSG_DEF_PROGRESS, null);
			monitor.setTaskName(mainProgTaskMsg);
			// Refreshes the whole workspace first, so files written outside the workbench are
			// visible to the resource loads that follow.
			WorkbenchUtil.getWorkspaceRoot().refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
			if(fXSDSchema == null) {
				fMSGResourceSetHelper = MSGResourceSetHelperFactory.getResourceSetHelper(fSourceFile);
				fXSDSchema = (XSDSchema) fMSGResourceSetHelper.loadXSDFile(fSourceFile);
			}
			String taskMsg = fMSDFile.getFullPath().toString();
			monitor.subTask(taskMsg);
			MSGMessageSetHelper messageSetHelper = new MSGMessageSetHelper(fMSDFile);
			monitor.worked(5);
			TimeMeasurementUtil mxsdCreationTimer = TimeMeasurementUtil.getInstance().begin("createMessageModelFromSchema"); //$NON-NLS-1$
			// Only a target with the mxsd extension gets a message collection. fXSDSchema is then
			// replaced by the schema the new collection holds, so the definitions and location
			// rewrites below apply to that schema.
			if (fMSDFile.getFileExtension().equals("mxsd")) { //$NON-NLS-1$
				msgCollection = ((MXSDResourceSetHelper) messageSetHelper.getResourceSetHelper()).createMRMsgCollectionFromXSDSchema(
						fXSDSchema, fMSDFile);
				fXSDSchema = msgCollection.getXSDSchema();
			}
			
			mxsdCreationTimer.endAndPrintMeasurements();
			
			monitor.worked(5);
			// Set XSDSchema not to do incremental updates
			fXSDSchema.setIncrementalUpdate(false);
			// Create the required message definitions
			TimeMeasurementUtil messageDefsCreationTimer = TimeMeasurementUtil.getInstance().begin("createMessageDefs"); //$NON-NLS-1$

			// The selection set is null for every constructor except the one taking a QName list.
			createMessageDefinitionsForSelectedGlobalElementsAndTypes(factory, msgCollection, fXSDSchema, fMessagesToCreateFor);

			monitor.worked(5);
			// Rebuilds the schema's DOM in one pass after the bulk changes, so that pass runs
			// while incremental updating is still off.
			fXSDSchema.updateElement();
			// Reset incremental updates (see above)
			fXSDSchema.setIncrementalUpdate(true);
			messageDefsCreationTimer.endAndPrintMeasurements();
			// Change the schema locations of schemas include that can be resolved into local path
			List includeSchemaLocations = XSDHelper.getSchemaHelper().getIncludes(fXSDSchema);
			List importSchemaLocations = XSDHelper.getSchemaHelper().getImports(fXSDSchema);
			// Each include is pointed at the converted file. No-namespace includes, found relative
			// to the source file's folder, get a path relative to the target file that leads to
			// the same name in the message set root. Other includes are cut to the bare file name.
			// For example, ../common/types.xsd with a namespace and an mxsd target becomes
			// types.mxsd.
			for(Iterator<XSDInclude> iterator = includeSchemaLocations.iterator(); iterator.hasNext();){
				XSDInclude schemaInclude = iterator.next();
				String schemaLocation = schemaInclude.getSchemaLocation();
				// do not change the schema location if the include is a http or ftp.
				if(!modifySchemaLocation(schemaLocation)){
					continue;
				}
	    		try {
	    			IPath oldPath = new Path(schemaLocation);
	    			boolean isSourceFileTargetNameSpaceNull = false;
	    			// Without a source file the included file cannot be looked up, so the include
	    			// is treated as having a namespace.
	    			if(fSourceFile != null) {
						// Check whether the included schema has no target namespace
						IResource sourceFileResource = fSourceFile.getParent().findMember(oldPath); 
						if(sourceFileResource instanceof IFile) {
							IFile importfile = (IFile) sourceFileResource;							
							String targertNameSpace = XSDSchemaTargetNamespaceHelper.getInstance().getTargetNameSpaceURI(importfile);
							if(targertNameSpace == null || targertNameSpace.isEmpty()) {
								isSourceFileTargetNameSpaceNull = true;
							}
						}
	    			}
	    			
	                // Swaps the extension only when the target itself is an mxsd file; otherwise
	                // the original name is kept.
	                if (fMSDFile.getFileExtension().equals("mxsd")) { //$NON-NLS-1$
	                		oldPath = oldPath.removeFileExtension().addFileExtension("mxsd"); //$NON-NLS-1$
	                }
	        		if(!isSourceFileTargetNameSpaceNull) {
	        			// Target namespace is not null. Refactor the schema location to just the file name.
		    			schemaInclude.setSchemaLocation(oldPath.lastSegment());
		    		} else {
		    			// compute the path to which the source schema will be copied.	
		    			IPath pathFromMessageSet = msetFolder.getFullPath().append(oldPath.lastSegment());
		    			String relPathMsdToImportFile = DeployableWSDLHelper.getRelativePath(fMSDFile.getFullPath(), pathFromMessageSet).toString();
		    			schemaInclude.setSchemaLocation(relPathMsdToImportFile);
		    		}
	        		fReport.addInfo(XSDDefinitionConstants.XMLSCHEMA_IMPORT_REPORT_MODIFIED_INCLUDE, new String[]{schemaInclude.getSchemaLocation()});
	    		} catch(Exception e) {
	    			// A failing include is logged and posted, and the loop goes on, so one bad
	    			// location does not stop the conversion.
	    			tc.info("Unable to update schema location in the imported schema : " + schemaLocation); //$NON-NLS-1$
	    			String errorMsg = NLS.bind(ICoreModelUtilitiesNLConstants._CREATE_NEW_MSG_DEF_ERROR_TITLE, null);
	    			String resourceName = fMSDFile.getFullPath().toOSString();
	    			Object[] inserts = {
	    					resourceName
	    			};
	    			CoreModelUtilitiesPlugin.getPlugin().postError(116, errorMsg, null, inserts,
	    					e);
	    		}
			}
			for(Iterator<XSDImport> importsIter = importSchemaLocations.iterator(); importsIter.hasNext();){
				XSDImport schemaImport = importsIter.next();
				String schemaLocation = schemaImport.getSchemaLocation();
				// modifySchemaLocation returns true for null, so this explicit null check is what
				// skips imports without a location.
				if(!modifySchemaLocation(schemaLocation) || schemaLocation == null){
					continue;
				}
	    		try {
		            
	    			IFolder messageSetLocation = messageSetHelper.getMessageSetFolder();
	    			String nameSpaceURI = fXSDSchema.getTargetNamespace();
	    			String importNameSpaceURI = schemaImport.getNamespace();
	    			
	    			// The new location is the folder path the helper computes from the message
	    			// set, this schema's namespace and the imported namespace, followed by the old
	    			// file name. For example, import ../b/addr.xsd with helper path ../c and an
	    			// mxsd target gives ../c/addr.mxsd.
	    			String path = MSGURIToPackageGeneratorHelper.getSchemaLocation(messageSetLocation, nameSpaceURI, importNameSpaceURI);
	    			IPath oldPath = new Path(schemaLocation);
	                if (fMSDFile.getFileExtension().equals("mxsd")) { //$NON-NLS-1$
	                		oldPath = oldPath.removeFileExtension().addFileExtension("mxsd"); //$NON-NLS-1$
	                }
	    			IPath newPath = new Path(path).append(oldPath.lastSegment());
	    			
	    			String nSLpath = SchemaLocationResolver.getInstance().resolveSchemaLocation(fXSDSchema, schemaImport.getNamespace(), null);
	    			
	    			// When the imported namespace resolves to a file: URI, the location is
	    			// removed, so the import falls back on namespace resolution instead of a path.
	    			if(nSLpath != null && nSLpath.startsWith("file:")){ //$NON-NLS-1$
	    				schemaImport.setSchemaLocation(null);
	    			}else{
	    				String newSchemaLocation = newPath.toString();
	        			schemaImport.setSchemaLocation(newSchemaLocation);
	    			}
	    			
	    			fReport.addInfo(XSDDefinitionConstants.XMLSCHEMA_IMPORT_REPORT_MODIFIED_IMPORT, new String[]{schemaImport.getSchemaLocation()});
	    		} catch(Exception e) {
	    			// As with includes, a failed import rewrite is traced and posted without
	    			// ending the loop.
	    			tc.error("execute(), Unable to update schema location in the imported schema : " + schemaLocation); //$NON-NLS-1$
	    			String errorMsg = NLS.bind(ICoreModelUtilitiesNLConstants._CREATE_NEW_MSG_DEF_ERROR_TITLE, null);
	    			String resourceName = fMSDFile.getFullPath().toOSString();
	    			Object[] inserts = {
	    					resourceName
	    			};
	    			CoreModelUtilitiesPlugin.getPlugin().postError(116, errorMsg, null, inserts,
	    					e);
	    		}
			}
			monitor.worked(5);
			
			// Runs only when the options ask both to import the resource and to use the external
			// one. The external file maps to the first segment of the msd path, then importFiles,
			// then the external path in UNC form.
			if(fXSDImportOptions != null && fXSDImportOptions.isToImportResource()&& fXSDImportOptions.isToUseExternalResource()) {				
				HashMap<IPath, IPath> importFiles = new HashMap<IPath, IPath>();
				IPath dest =  new Path(fXSDImportOptions.getMsdFile().segment(0)).append("importFiles").append(fXSDImportOptions.getExternalResourcePath().makeUNC(true)); //$NON-NLS-1$
				importFiles.put(fXSDImportOptions.getExternalResourcePath(), dest);
				ExternalFileImporter.importExternalXSDFiles(importFiles);
			}
			
			TimeMeasurementUtil saveMxsdTimer = TimeMeasurementUtil.getInstance().begin("saveMXSDFile"); //$NON-NLS-1$
			// Saves the collection to the target and gives the save 5 monitor units of its own.
			messageSetHelper.getResourceSetHelper().saveEMFFile(monitor, msgCollection, fMSDFile, 5);
			
			saveMxsdTimer.endAndPrintMeasurements();

			monitor.worked(5);

		} catch(Exception e) {
			// Delete the partially created message definition file
			if(fMSDFile.exists()) {
				fMSDFile.delete(false, monitor);
			}
			// Only CoreExceptions propagate. Other failures are posted as an error against the
			// target file, and the method then returns normally.
			if(!(e instanceof CoreException)) {
				String errorMsg = NLS.bind(ICoreModelUtilitiesNLConstants._CREATE_NEW_MSG_DEF_ERROR_TITLE, null);
				String resourceName = fMSDFile.getFullPath().toOSString();
				Object[] inserts = {
					resourceName
				};
				CoreModelUtilitiesPlugin.getPlugin().postError(116, errorMsg, null, inserts, e);
			} else {
				throw (CoreException) e;
			}
		} finally {
			// Runs on success and failure alike. A ResourceException from the delete is logged
			// rather than thrown, and monitor.done follows.
			if(fDeleteSrcFile) {
				try {
					fSourceFile.delete(true, monitor);
				} catch(ResourceException e) {
					String errorMsg = NLS.bind(ICoreModelUtilitiesNLConstants._CREATE_NEW_MSG_DEF_ERROR_TITLE, null);
					CoreModelUtilitiesPlugin.getPlugin().getLog().log(
							new Status(IStatus.ERROR, "MSDFromXSDOperation" //$NON-NLS-1$
									, IStatus.ERROR, errorMsg, e));
					e.printStackTrace();
				}
			}
			monitor.done();
		}

	}

	  /**
	   * Check whether to modify the input schemaLocation string. Used to not modify http or ftp protocol schema location.
	   * @param s - input schema location.
	   * @return - True (modify the schema location), False (do not modify the schema location).
	   */
	private boolean modifySchemaLocation(String s) {
		// This is a prefix test only, so https and ftps locations are also left alone, while null
		// and relative paths return true.
		if (s != null && (s.startsWith("http") || s.startsWith("ftp"))) { //$NON-NLS-1$ //$NON-NLS-2$
			return false;
		}else{
			return true;
		}
	}

	/**
	 * Creates the required MRMessage for the XsdGlobalElement requested
	 *
	 * @param factory
	 * @param xsdGlobalElement
	 * @param list
	 */
	public void createMessageDefinitions(MSGCoreModelFactory factory, XSDElementDeclaration xsdGlobalElement, Vector list) {
		// Appends two objects to list in order: first a global-element wrapper around the
		// declaration, then a message whose definition is that wrapper.
		MRGlobalElement messageDef;
		MRMessage msgDef;

		messageDef = factory.createMRGlobalElement();
		messageDef.setSchemaObject(xsdGlobalElement);

		msgDef = factory.createMRMessage();
		msgDef.setMessageDefinition(messageDef);

		list.add(messageDef);
		list.add(msgDef);
	}

	/**
	 * @param schema
	 * @param elementName
	 * @return The requested XSDGlobalElement if found.
	 */
	public XSDElementDeclaration getGlobalElement(XSDSchema schema, String elementName) {
		// Linear scan that compares only the local name, so the first global element with that
		// name wins whatever its namespace. Returns null when nothing matches.
		List globalElems = XSDHelper.getSchemaHelper().getGlobalElements(schema);
		for(Iterator iter = globalElems.iterator(); iter.hasNext();) {
			XSDElementDeclaration element = (XSDElementDeclaration) iter.next();
			if(element.getName().equals(elementName)) {
				return element;
			}
		}
		return null;
	}

	/**
	 *
	 * @param file
	 * @return  The target namespaceURI of this XSD file
	 */
	public static String getTargetNameSpaceURI(IFile file) {
		// Loads the file through a resource set helper and delegates to the schema overload. Any
		// exception while loading is swallowed and yields null.
		String nameSpaceURI = null;

		try {

			// Load XSD
			ResourceSetHelper messageSetHelper = null;
			messageSetHelper = MSGResourceSetHelperFactory.getResourceSetHelper(file);
			XSDSchema xsdSchema = (XSDSchema) messageSetHelper.loadXSDFile(file);

			nameSpaceURI = getTargetNameSpaceURI(xsdSchema);

		} catch(Exception e) {
			// A schema that cannot be loaded has no known target namespace
		}
		return nameSpaceURI;

	}

	/**
	 *
	 * @param schema
	 * @return  The target namespaceURI of this XSD Schema
	 */
	public static String getTargetNameSpaceURI(XSDSchema schema) {
		// A null schema gives null instead of failing.
		return (schema == null) ? null : schema.getTargetNamespace();
	}

}
