package com.ibm.etools.msg.generator.xsd;

import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDResourceImpl;
import com.ibm.etools.msg.coremodel.utilities.BaseOperation;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.coremodel.utilities.report.MSGReport;
import com.ibm.etools.msg.coremodel.utilities.resource.MXSDResourceSetHelper;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.generator.MsgGeneratorPlugin;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;

/**
 * Drives XSD generation for a message set. All per-file state is kept in the shared
 * XGenMessageFileList singleton, so only one operation can be prepared at a time: each constructor
 * calls initialize(), which clears files queued by any earlier instance.
 */
public class XGenSchemaOperation extends BaseOperation {
	public final static String copyright = "Licensed Material - Property of Acme Vendor 5724-E11, 5724-E26 (c)Copyright Acme Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor."; //$NON-NLS-1$

	protected IFile fMSDFile, fXSDFile, fMXSDFile;
	protected IFile fSourceFile = null;
	private IFolder msetFolder = null;
	private IProgressMonitor fMonitor = null;
	private boolean fGenLax = false;
	private String fWireFormat = null;
	private IContainer fGenFolder = null;
	private ResourceSetHelper msgResSetHelper = null;
	private MSGMessageSetHelper msetHelper = null;
	private MRXMLMessageSetRep xmlRep = null;
	public final static boolean debug_enable = false;
	protected void debug(String msg) {
		if (debug_enable)
			System.out.println(msg);

	}
	
	private boolean toExportFile;
	private IPath externalExportDirectoryPath;
	private IPath fNSPath = null;
	private boolean fFromGenerateWizard = false;
	private boolean fIncludeNSInPath = true;
	/**
	 * Constructor for XGenSchemaOperation. The executeOperation method will do both lax and strict Schema generation.
	 */
	public XGenSchemaOperation(IFolder msetFolder, IFile inputFile, String wireformatName, boolean genLax, IContainer genFolder, IMSGReport report) {
		// The four constructors differ only in input (one file or a list) and target (workspace
		// folder or external directory). Every one must call initialize() before queuing files,
		// because initialize() empties the shared list.
		this.msetFolder = msetFolder;
		this.fWireFormat = wireformatName;
		this.fGenFolder = genFolder;
		this.fGenLax = genLax;
		this.toExportFile = false;
		this.externalExportDirectoryPath = null;
		this.fOperationBundle = MsgGeneratorPlugin.getPlugin().getResourceBundle();
		this.fReport = report;
		initialize();
		//do Global Element, Local Anonymous Element and Local named and anonymous complex type processing for lax and strict processing
		XGenMessageFile mf = new XGenMessageFile(msetFolder, inputFile);
		XGenMessageFileList.getInstance().add(mf);

	}

	public XGenSchemaOperation(IFolder msetFolder, List inputFiles, String wireformatName, boolean genLax, IContainer genFolder, IMSGReport report) {
		this.msetFolder = msetFolder;
		this.fWireFormat = wireformatName;
		this.fGenFolder = genFolder;
		this.fGenLax = genLax;
		this.toExportFile = false;
		this.externalExportDirectoryPath = null;
		this.fOperationBundle = MsgGeneratorPlugin.getPlugin().getResourceBundle();
		this.fReport = report;
		initialize();
		//do Global Element, Local Anonymous Element and Local named and anonymous complex type processing for lax and strict processing
		for (Iterator iter = inputFiles.iterator(); iter.hasNext();) {
			IFile inputElement = (IFile) iter.next();
			XGenMessageFileList.getInstance().add(new XGenMessageFile(msetFolder, inputElement));
		}
	}

	/**
	 * Export variant: fGenFolder stays null and toExportFile is true, so saveGeneratedFiles writes
	 * through exportFile, never through getGenFile.
	 */
	public XGenSchemaOperation(IFolder msetFolder, IFile inputFiles, String wireformatName, boolean genLax, Path externalExportDirectoryPath, IMSGReport report) {
		this.msetFolder = msetFolder;
		this.fWireFormat = wireformatName;
		this.fGenFolder = null;
		this.fGenLax = genLax;
		this.externalExportDirectoryPath = externalExportDirectoryPath;
		this.toExportFile = true;
		this.fOperationBundle = MsgGeneratorPlugin.getPlugin().getResourceBundle();
		this.fReport = report;
		initialize();
		XGenMessageFileList.getInstance().add(new XGenMessageFile(msetFolder, inputFiles));
	}

	public XGenSchemaOperation(IFolder msetFolder, List inputFiles, String wireformatName, boolean genLax, Path externalExportDirectoryPath, IMSGReport report) {
		this.msetFolder = msetFolder;
		this.fWireFormat = wireformatName;
		this.fGenFolder = null;
		this.fGenLax = genLax;
		this.toExportFile = true;
		this.externalExportDirectoryPath = externalExportDirectoryPath;
		this.fOperationBundle = MsgGeneratorPlugin.getPlugin().getResourceBundle();
		this.fReport = report;
		initialize();
		//do Global Element, Local Anonymous Element and Local named and anonymous complex type processing for lax and strict processing
		for (Iterator iter = inputFiles.iterator(); iter.hasNext();) {
			IFile inputElement = (IFile) iter.next();
			XGenMessageFileList.getInstance().add(new XGenMessageFile(msetFolder, inputElement));
		}
	}

	/**
	 * Resets the shared file list and hands it the report, helpers and lax flag. xmlRep becomes
	 * the first XML representation whose name equals fWireFormat. If none matches it stays null,
	 * which later skips phase 2 of generateSchemaStrict.
	 */
	private void initialize() {
		XGenMessageFileList.getInstance().initialize();
		XGenMessageFileList.getInstance().setGenerationReport(fReport);
		msetHelper = new MSGMessageSetHelper(this.msetFolder);
		msgResSetHelper = msetHelper.getResourceSetHelper();
		java.util.Iterator it = msetHelper.getMRXMLMessageSetRep().iterator();
		while (it.hasNext()) {
			MRXMLMessageSetRep rep = (MRXMLMessageSetRep) it.next();
			// A null fWireFormat never matches, so xmlRep remains null.
			if (rep.getName().equals(this.fWireFormat)) {
				xmlRep = rep;
				break;
			}
		}
		XGenMessageFileList.getInstance().setXmlRep(xmlRep);
		XGenMessageFileList.getInstance().setMsetHelper(msetHelper);
		XGenMessageFileList.getInstance().setGenLax(fGenLax);
		return;
	}

	/**
	 * Method generate.
	 */
	public void generate() {
		generate(new NullProgressMonitor());
	}

	/**
	 * Generation must finish before saving, because saving serializes the schemas held in each
	 * file's loaded collection.
	 */
	public void generate(IProgressMonitor monitor) {
		generateSchemaStrict(monitor);
		saveGeneratedFiles(monitor);
	}

	/**
	 * Method saveGeneratedFiles.
	 * 
	 * @param monitor
	 */
	public void saveGeneratedFiles(IProgressMonitor monitor) {
		// The two worked(5) calls, three in each generateSchema pass and one in processLaxGen
		// count against the 25 units started in executeOperation.
		monitor.setTaskName(MsgGeneratorPlugin.getMSGString("GENERATOR_SCHEMA_SAVE_GENERATED_SCHEMA_FILES")); //$NON-NLS-1$
		monitor.worked(5);
		List fileList = XGenMessageFileList.getInstance().getAll();
		Iterator it = fileList.iterator();

		while (it.hasNext()) {
			XGenMessageFile file = (XGenMessageFile) it.next();
			// These support files are never written out. Their imports and includes are also
			// stripped from the saved schemas by removeWMQI21FileImportAndInclude.
			if (file.getMSDFile().getName().equals(".wmqi21.xsd") || file.getMSDFile().getName().equals(".wmqi21.mxsd")) { //$NON-NLS-1$ //$NON-NLS-2$
				continue;
			}
			if (!toExportFile) {
				saveFile(monitor, file);
			}
			else {
				exportFile(monitor, file);
			}
		}
		// The report is closed after the last file, so no report calls should follow this method.
		// A generate wizard's operation that runs this one with its own report goes on writing to
		// it, so the report is left open for that operation to close.
		if (!fFromGenerateWizard) {
			fReport.close(//newline
					"XGenSchema.Report.Summary.File.Count");//$NON-NLS-1$
		}
	}

	/**
	 * Method generateSchemaLax.
	 * 
	 * @param monitor
	 */
	public void generateSchemaLax(IProgressMonitor monitor) {
		// next() returns an unprocessed file or null. Marking each file processed is what moves
		// the loop on; without setProcessed(true) the same file would come back forever.
		while (true) {
			XGenMessageFile file = XGenMessageFileList.getInstance().next();
			if (file != null) {
				monitor.setTaskName(MsgGeneratorPlugin.getMSGString("GENERATOR_SCHEMA_GENERATE_SCHEMA_FOR_WIREFORMAT")); //$NON-NLS-1$
				monitor.worked(5);
				processLaxGen(monitor, file);
				file.setProcessed(true);
			}
			else {
				break;
			}
		}
	}

	public void processLaxGen(IProgressMonitor monitor, XGenMessageFile file) {
		IFile msdFile = file.getMSDFile();
		debug(" Walk whole schema contents in the File : " + msdFile); //$NON-NLS-1$
		// A null collection has already been reported as error 313, so the file is simply skipped.
		MRMsgCollection msgCol = getOrLoadMRMsgCollection(file);
		if (msgCol == null) {
			return;
		}
		monitor.worked(5);
		XGenHandleLaxGeneration processLaxGen = new XGenHandleLaxGeneration(file, msgCol, this.xmlRep);
		processLaxGen.update();
	}

	/**
	 * Method generateSchemaStrict.
	 * 
	 * @param monitor
	 */
	public void generateSchemaStrict(IProgressMonitor monitor) {
		// Report the chosen representation and mode up front. In strict mode, also list the
		// structural rewrites that will be applied.
		if (xmlRep != null) {
			fReport.addInfo(//newline
					"XGenSchema.Report.XmlRep",//$NON-NLS-1$
					xmlRep.getName());
		}
		else {
			fReport.addInfo(//newline
					"XGenSchema.Report.NO.XmlRep",//$NON-NLS-1$
					""); //$NON-NLS-1$
		}
		if (this.fGenLax) {
			fReport.addInfo(//newline
					"XGenSchema.Report.Lax",//$NON-NLS-1$
					""); //$NON-NLS-1$
		}
		else {
			fReport.addInfo(//newline
					"XGenSchema.Report.Strict",//$NON-NLS-1$
					""); //$NON-NLS-1$
			fReport.addInfo(//newline
					"GENERATOR_SCHEMA_REPORT_OPEN_OPEN_DEFINED_TO_CLOSED_IF_STRICT",//$NON-NLS-1$
					""); //$NON-NLS-1$
			fReport.addInfo(//newline
					"GENERATOR_SCHEMA_REPORT_ORDERED_SET_UNORDERED_SET_TO_SEQUENCE_IF_STRICT",//$NON-NLS-1$
					""); //$NON-NLS-1$
			fReport.addInfo(//newline
					"GENERATOR_SCHEMA_REPORT_MESSAGE_TO_CHOICE_IF_STRICT",//$NON-NLS-1$
					""); //$NON-NLS-1$
		}
		debug("" //newline
				+ " *********************** >>>>   Start Phase 1    <<<< *********************************** ");//$NON-NLS-1$
		/**
		 * Phase 1: analyse the dependencies of the files. Report output is not serialized to file during this phase.
		 */
		try {
			// Phase 1 only gathers dependency information. Report serialization is switched off so
			// its messages are not written out, and the finally block always switches it back on.
			if (fReport instanceof MSGReport) {
				((MSGReport) fReport).setSerializingToFile(false);
			}
			monitor.setTaskName(MsgGeneratorPlugin.getMSGString("GENERATOR_SCHEMA_ANALYSE_DEPENDENCIES")); //$NON-NLS-1$
			generateSchema(monitor);
		}
		catch (Exception e1) {
			//continue on impacted Wireformat
		}
		finally {
			if (fReport instanceof MSGReport) {
				((MSGReport) fReport).setSerializingToFile(true);
			}
		}

		// Phase 2 needs a wire format. It reloads everything through a new message set helper, so
		// collections changed in phase 1 are not reused.
		if (xmlRep != null) {
			monitor.setTaskName(MsgGeneratorPlugin.getMSGString("GENERATOR_SCHEMA_GENERATE_SCHEMA_FOR_WIREFORMAT")); //$NON-NLS-1$
			debug("" //newline
					+ " *********************** >>>>   Start Phase 2   <<<< *********************************** ");//$NON-NLS-1$
			/**
			 * Phase 2: a complete second pass over freshly reinitialized files and message set helpers for the selected wire format.
			 */
			XGenMessageFileList.getInstance().reinitialize();
			msetHelper = new MSGMessageSetHelper(this.msetFolder);
			msgResSetHelper = msetHelper.getResourceSetHelper();
			XGenMessageFileList.getInstance().setXmlRep(xmlRep);
			XGenMessageFileList.getInstance().setMsetHelper(msetHelper);
			generateSchema(monitor);
		}
		// The lax pass always runs, even without an XML representation. Flags must be reset first,
		// or next() would find every file already processed.
		XGenMessageFileList.getInstance().resetProcessedFlagOnAllFiles();
		while (true) {
			XGenMessageFile file = XGenMessageFileList.getInstance().next();
			if (file != null) {
				processFileForLax(monitor, file);
				file.setProcessed(true);
			}
			else {
				break;
			}
		}
	}

	/**
	 * Method generateSchema.
	 * 
	 * @param monitor
	 */
	public void generateSchema(IProgressMonitor monitor) {
		while (true) {
			XGenMessageFile file = XGenMessageFileList.getInstance().next();
			if (file != null) {
				fReport.addInfoExternalFile(//newline
						"GENERATOR_SCHEMA_REPORT_PROCESSING_FILE",//$NON-NLS-1$
						file.getFullName());
				processComplexTypesInFile(monitor, file);
				file.setProcessed(true);
			}
			else {
				break;
			}
		}
		monitor.worked(5);
		XGenMessageFileList.getInstance().resetProcessedFlagOnAllFiles();
		while (true) {
			XGenMessageFile file = XGenMessageFileList.getInstance().next();
			if (file != null) {
				processFile(monitor, file);
				file.setProcessed(true);
			}
			else {
				break;
			}
		}
		monitor.worked(5);
		// Run this only after every file has passed through processFile, so the set of elements to
		// delete is complete.
		removeElementsRenderedAsAttributesFromGroups();
		XGenMessageFileList.getInstance().resetProcessedFlagOnAllFiles();
		monitor.worked(5);
		while (true) {
			XGenMessageFile file = XGenMessageFileList.getInstance().next();
			if (file != null) {
				processGlobalElementsAndMessages(monitor, file);
				file.setProcessed(true);
			}
			else {
				break;
			}
		}
	}

	/**
	 * Processes the messages and global elements of the file.
	 */
	public void processGlobalElementsAndMessages(IProgressMonitor monitor, XGenMessageFile file) {
		MRMsgCollection msgCollection = getOrLoadMRMsgCollection(file);
		if (msgCollection == null) {
			return;
		}
		XGenHandleMessagesAndGlobalElements handleGlobals = new XGenHandleMessagesAndGlobalElements(file, msgCollection, this.xmlRep);
		handleGlobals.update();
	}

	/**
	 * Processes the global elements and the group references in the complex types of the file.
	 * 
	 * @param monitor
	 * @param file
	 */
	public void processComplexTypesInFile(IProgressMonitor monitor, XGenMessageFile file) {
		// Global elements are handled before group references in complex types. The debug text
		// says anonymous types are turned into global types here.
		IFile msdFile = file.getMSDFile();
		MRMsgCollection msgCollection = getOrLoadMRMsgCollection(file);
		if (msgCollection == null) {
			return;
		}
		debug(" >>>>>>>>>>> Walk Global elements -> Convert Anonymous types to Global Types in file : " + msdFile); //$NON-NLS-1$
		XGenHandleGlobalElements handleElements = new XGenHandleGlobalElements(file, msgCollection, this.xmlRep);
		handleElements.update();
		debug(" >>>>>>>>>>>  Process complex types in file : " + file.getMSDFile()); //$NON-NLS-1$
		XGenHandleGroupRefInComplexTypes groupRefHandler = new XGenHandleGroupRefInComplexTypes(file, msgCollection, this.xmlRep);
		groupRefHandler.update();

	}

	public void processFile(IProgressMonitor monitor, XGenMessageFile file) {
		MRMsgCollection msgCollection = getOrLoadMRMsgCollection(file);
		if (msgCollection == null) {
			return;
		}
		// Records the target namespace on the file before the schema is processed.
		file.setTargetNamespace(msgCollection.getXSDSchema().getTargetNamespace());
		XGenProcessSchemaFile handleFiles = new XGenProcessSchemaFile(file, msgCollection, this.xmlRep);
		handleFiles.update();
	}

	public void processFileForLax(IProgressMonitor monitor, XGenMessageFile file) {
		MRMsgCollection msgCollection = getOrLoadMRMsgCollection(file);
		if (msgCollection == null) {
			return;
		}
		XGenProcessLax lax = new XGenProcessLax(file, msgCollection, this.xmlRep);
		lax.update();
	}

	/**
	 * Loads the collection once per file and caches it on the file. Later passes reuse it until
	 * reinitialize(). A load failure is reported as an exception and also as error 313 with the
	 * file path, and null is returned.
	 */
	public MRMsgCollection getOrLoadMRMsgCollection(XGenMessageFile file) {
		IFile msdFile = file.getMSDFile();
		MRMsgCollection msgCol = file.getMsgCol();
		if (msgCol == null) {
			try {
				msgCol = msgResSetHelper.loadMRMsgCollection(msdFile);
				file.setMsgCol(msgCol);
			}
			catch (Exception e) {
				fReport.addException("getOrLoadMRMsgCollection", e);//$NON-NLS-1$
			}
		}
		if (msgCol == null) {
			fReport.addError(//newline
					313,//newline
					msdFile.toString());
		}
		return msgCol;
	}

	/**
	 * Saves the schema: 1. change import/include schemaLocations to the ".xsd" extension 2. remove the ".wmqi21" imports and includes 3. call the resource helper to save it into the
	 * generation folder
	 */
	public void saveFile(IProgressMonitor monitor, XGenMessageFile file) {
		//update the XSDFile present in the msgCol
		XSDSchema xSDSchema = file.getMsgCol().getXSDSchema();
		updateFileExtensionInSchemaLocation(xSDSchema);
		removeWMQI21FileImportAndInclude(xSDSchema);
		IFile outF = getGenFile(file);
		debug("Saving File : " + outF); //$NON-NLS-1$
		fReport.addInfo(//newline
				"GENERATOR_SCHEMA_REPORT_SAVING_FILE",//$NON-NLS-1$
				outF.getFullPath().toString());

		// The summary header is added again for every saved file.
		String[] headerTemplate = { //newline
			"XGenSchema.Report.Summary.Error.Count", //$NON-NLS-1$
			"XGenSchema.Report.Summary.Warning.Count", //$NON-NLS-1$
			"XGenSchema.Report.Summary.Object.Count", //$NON-NLS-1$
			"XGenSchema.Report.Summary.Elapsed.Time", //$NON-NLS-1$
		};
		fReport.addSummary(headerTemplate);

		try {
			// save all changes in the resource
			((MXSDResourceSetHelper) msgResSetHelper).saveMXSDwithoutWMQIAppInfo(monitor, xSDSchema, outF, 10);
		}
		catch (Exception e) {
			fReport.addException("saveFile", e);//$NON-NLS-1$
		}
	}

	public void exportFile(IProgressMonitor monitor, XGenMessageFile file) {
		//update the XSDFile present in the msgCol
		XSDSchema xSDSchema = file.getMsgCol().getXSDSchema();
		updateFileExtensionInSchemaLocation(xSDSchema);
		removeWMQI21FileImportAndInclude(xSDSchema);
		// Same preparation as saveFile, but the output goes to a java.io.File under the external
		// directory.
		File outF = getExternalGenFile(file);
		debug("Exporting File : " + outF); //$NON-NLS-1$
		fReport.addInfo(//newline
				"GENERATOR_SCHEMA_REPORT_SAVING_FILE",//$NON-NLS-1$
				outF.getPath());

		String[] headerTemplate = { //newline
			"XGenSchema.Report.Summary.Error.Count", //$NON-NLS-1$
			"XGenSchema.Report.Summary.Warning.Count", //$NON-NLS-1$
			"XGenSchema.Report.Summary.Object.Count", //$NON-NLS-1$
			"XGenSchema.Report.Summary.Elapsed.Time", //$NON-NLS-1$
		};
		fReport.addSummary(headerTemplate);

		try {
			// export xsd content to external directory
			exportContent(monitor, xSDSchema, outF, 10);
		}
		catch (Exception e) {
			fReport.addException("exportFile", e);//$NON-NLS-1$
		}
	}

	/**
	 * Removes each recorded element's particle from its parent model group. An element with no
	 * parent model group is left untouched.
	 */
	public void removeElementsRenderedAsAttributesFromGroups() {
		HashSet elementsToBeDeleted = XGenMessageFileList.getInstance().getElementsToBeDeletedFromGroup();
		for (Iterator iter = elementsToBeDeleted.iterator(); iter.hasNext();) {
			XSDElementDeclaration element = (XSDElementDeclaration) iter.next();
			// The element's container is taken to be its particle; that particle is what gets
			// removed.
			XSDParticle particle = (XSDParticle) element.eContainer();
			XSDModelGroup modelGroup = XSDHelper.getElementDeclarationHelper().getParentModelGroup(element);
			debug("modelGroup : " + modelGroup + " element : " + element + " particle : " + particle); //$NON-NLS-1$
			if (modelGroup != null) modelGroup.getContents().remove(particle);
		}
	}

	/**
	 * Set by a generate wizard's operation (WSDL generation) that runs this one with its own report:
	 * the report is then not closed when the generated files are saved.
	 */
	public void setFromGenerateWizard(boolean fromGenerateWizard) {
		fFromGenerateWizard = fromGenerateWizard;
	}

	/**
	 * Whether the generated files go into folders named after their target namespace (the
	 * default), or all straight into the generation folder (false: a flat export).
	 */
	public void setIncludeNSInPath(boolean includeNSInPath) {
		fIncludeNSInPath = includeNSInPath;
	}

	public IFile getGenFile(XGenMessageFile file) {
		//get the path to create the directories to hold the file
		fNSPath = fIncludeNSInPath ? file.getFilePath() : Path.EMPTY;
		IPath filePath = fNSPath.append(new Path(file.getFileName()));
		IContainer target = this.fGenFolder;
		IFile targetFile = target.getFile(filePath.removeFileExtension().addFileExtension("xsd")); //$NON-NLS-1$
		return targetFile;
	}

	public File getExternalGenFile(XGenMessageFile file) {
		//get the path to create the directories to hold the file
		fNSPath = fIncludeNSInPath ? file.getFilePath() : Path.EMPTY;
		// For example, export directory "/out", file path "ns/a" and name "Msg.mxsd" give
		// "/out/ns/a/Msg.xsd".
		IPath filePath = this.externalExportDirectoryPath.append(fNSPath).append(new Path(file.getFileName()));
		return new File(filePath.removeFileExtension().addFileExtension("xsd").toOSString()); //$NON-NLS-1$
	}

	/**
	 * Rewrites every import and include location to end in ".xsd", to match the names the
	 * generated files are saved under.
	 */
	public void updateFileExtensionInSchemaLocation(XSDSchema xSDSchema) {
		List imports = XSDHelper.getSchemaHelper().getImports(xSDSchema);
		for (Iterator iter = imports.iterator(); iter.hasNext();) {
			XSDImport imp = (XSDImport) iter.next();
			String location = imp.getSchemaLocation();
			location = changeFileExtensionToXSD(location);
			imp.setSchemaLocation(location);
		}
		List includes = XSDHelper.getSchemaHelper().getIncludes(xSDSchema);
		for (Iterator iter = includes.iterator(); iter.hasNext();) {
			XSDInclude include = (XSDInclude) iter.next();
			String location = include.getSchemaLocation();
			location = changeFileExtensionToXSD(location);
			include.setSchemaLocation(location);
		}
	}

	/**
	 * Only the last extension is replaced: "x/Types.mxsd" becomes "x/Types.xsd", and "Types"
	 * becomes "Types.xsd".
	 */
	public String changeFileExtensionToXSD(String location) {
		IPath path = new Path(location);
		path = path.removeFileExtension();
		return path.addFileExtension("xsd").toString(); //$NON-NLS-1$
	}

	/**
	 * Removes the imports and includes whose schemaLocation ends in ".wmqi21.mxsd" or ".wmqi21.xsd".
	 */
	public void removeWMQI21FileImportAndInclude(XSDSchema xSDSchema) {
		// Matches are collected first and removed afterwards, so the schema contents are not
		// changed while they are being iterated.
		List toBeDeleted = new ArrayList();
		// remove includes ".wmqi21.mxsd and ".wmqi21.xsd"
		List includes = XSDHelper.getSchemaHelper().getIncludes(xSDSchema);
		for (Iterator iter = includes.iterator(); iter.hasNext();) {
			XSDInclude include = (XSDInclude) iter.next();
			String location = include.getSchemaLocation();
			IPath pathImport = new Path(location);
			if (pathImport.lastSegment().equals(".wmqi21.xsd") || pathImport.lastSegment().equals(".wmqi21.mxsd")) //$NON-NLS-1$ //$NON-NLS-2$
			{
				toBeDeleted.add(include);
			}
		}

		//	remove imports ".wmqi21.mxsd or ".wmqi21.xsd"
		List imports = XSDHelper.getSchemaHelper().getImports(xSDSchema);
		for (Iterator iter = imports.iterator(); iter.hasNext();) {
			XSDImport imp = (XSDImport) iter.next();
			String location = imp.getSchemaLocation();
			IPath pathImport = new Path(location);
			if (pathImport.lastSegment().equals(".wmqi21.xsd") || pathImport.lastSegment().equals(".wmqi21.mxsd")) //$NON-NLS-1$ //$NON-NLS-2$
			{
				toBeDeleted.add(imp);
			}
		}
		for (Iterator iter2 = toBeDeleted.iterator(); iter2.hasNext();) {
			XSDConcreteComponent element = (XSDConcreteComponent) iter2.next();
			xSDSchema.getContents().remove(element);
		}
		// Rebuilds the schema's DOM after its contents have changed.
		xSDSchema.updateElement(true);
	}

	protected void executeOperation(IProgressMonitor monitor) throws CoreException {
		try {
			// 25 work units in total, consumed by the worked(5) calls during generation and
			// saving.
			monitor.beginTask("", //newline
					25);//$NON-NLS-1$
			//Generate XSD for strict and Lax 
			generate(monitor);
		}
		catch (Exception e) {
			throw (CoreException) e;
		}
		finally {
			monitor.done();
		}
	}

	/**
	 * @param xSDSchema
	 * @param elementName
	 */
	public XSDElementDeclaration getGlobalElement(XSDSchema xSDSchema, String elementName) {
		// Returns the first global element with this exact name, or null if there is none.
		List elements = XSDHelper.getSchemaHelper().getGlobalElements(xSDSchema);
		for (Iterator iter = elements.iterator(); iter.hasNext();) {
			XSDElementDeclaration element = (XSDElementDeclaration) iter.next();
			if (element.getName().equals(elementName)) {
				return element;
			}
		}
		return null;
	}

	/**
	 * @param monitor
	 * @throws CoreException
	 */
	public void commandLineInvokeOperation(IProgressMonitor monitor) throws CoreException {
		//Generate XSD files for strict or lax 
		executeOperation(monitor);
	}

	/**
	 * Serializes the schema's MXSD resource into memory and then writes it to the target file,
	 * creating any missing parent directories. An object with no resource raises
	 * IllegalArgumentException. Any failure is reported and then rethrown.
	 */
	public void exportContent(IProgressMonitor monitor, EObject eobject, File target, int totalWork) throws CoreException, Exception {
		FileOutputStream out = null;
		InputStream in = null;
		try {
			in = null;
			if (eobject.eResource() != null) {
				Resource resource = eobject.eResource();
				ByteArrayOutputStream bis = new ByteArrayOutputStream();
				HashMap map = new HashMap();
				((MXSDResourceImpl)resource).save(bis, map, true);
				in = new ByteArrayInputStream(bis.toByteArray());
			}
			else {
				throw new IllegalArgumentException();
			}

			if (target.getParentFile()!=null && !target.getParentFile().exists()) {
			    target.getParentFile().mkdirs();
			}
			out = new FileOutputStream(target.getAbsolutePath());

			//Transfer bytes
			byte[] buffer = new byte[in.available()];
			int len = in.read(buffer);
			while ((len) > 0) {
				out.write(buffer);
				len = in.read(buffer);
			}
		}
		catch (Exception e) {
			fReport.addException("exportContent", e);//$NON-NLS-1$
			throw e;
		}
		finally {
			if (out != null) out.close();
			if (in != null) in.close();
		}

	}

	/**
	 * @return toExportFile
	 */
	public boolean isToExportFile() {
		return toExportFile;
	}
	
	public IPath getNSPath() {
		return fNSPath;
	}

}
