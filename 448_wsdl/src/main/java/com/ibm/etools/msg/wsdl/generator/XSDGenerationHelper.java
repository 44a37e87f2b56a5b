package com.ibm.etools.msg.wsdl.generator;

import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMessageCategoryMember;
import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.coremodel.utilities.report.MSGReport;
import com.ibm.etools.msg.generator.xsd.XGenMessageFile;
import com.ibm.etools.msg.generator.xsd.XGenMessageFileList;
import com.ibm.etools.msg.generator.xsd.XGenSchemaOperation;
import com.ibm.etools.msg.msgmodel.utilities.MRMessageCategoryHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;
import com.ibm.etools.msg.wsdl.IWSDLMSGModelNLConstants;
import com.ibm.etools.msg.wsdl.util.WSDLUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.osgi.util.NLS;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDResourceImpl;

/**
 * Generates XSDs from mxsd files and maps each mxsd back to its generated schema. The target is
 * either a workspace container or, in export mode, a file system path. Instances are filled by
 * generateXMLSchemaFiles and queried afterwards.
 */
public class XSDGenerationHelper {

	/**
	 * Pairs a source mxsd with its generated schema. Exactly one of the workspace file and the
	 * external file is non-null, depending on which constructor built it.
	 */
	public class XMLSchemaFile {

		public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

		private IFile fMXSDFile;
		private IFile fXSDFile;
		private File fExternalXSDFile;
		private XSDSchema fSchema;

		public XMLSchemaFile(IFile mxsdFile, IFile xsdFile, XSDSchema schema) {
			super();
			fMXSDFile = mxsdFile;
			fXSDFile = xsdFile;
			fExternalXSDFile = null;
			fSchema = schema;
		}

		public XMLSchemaFile(IFile mxsdFile, File xsdFile, XSDSchema schema) {
			super();
			fMXSDFile = mxsdFile;
			fXSDFile = null;
			fExternalXSDFile = xsdFile;
			fSchema = schema;
		}

		/**
		 * @return the mxsdFile
		 */
		public IFile getMXSDFile() {
			return fMXSDFile;
		}

		/**
		 * @return the xsdFile
		 */
		public IFile getXSDFile() {
			return fXSDFile;
		}

		/**
		 * @return the external xsdFile
		 */
		public File getExternalXSDFile() {
			return fExternalXSDFile;
		}

		/**
		 * @return the schema
		 */
		public XSDSchema getSchema() {
			return fSchema;
		}

	}

	private List fMessageCategoryHelpers = null;
	private List<MRMessage> fWSDLMRMessages = null;
	private boolean fExportXSDsFlat = false;
	private MSGMessageSetHelper fMessageSetHelper;
	private IContainer fGenXSDFolder; // Folder where we will generate the XSDs
	private List fXMLSchemaFiles; // Will be a list of XMLSchemaFile objects
	/**
	 * When true, generation writes under exportPath and fGenXSDFolder is null; when false, the
	 * reverse holds.
	 */
	private boolean toExportFile;
	private Path exportPath;

	/**
	 * This is the XSDGenerationHelper constructor. It takes three arguments and
	 * initializes the instance variables.
	 *
	 * @param - messageSetHelper - the MessageSetHelper object that was passed into
	 *          the WSDLGenerationHelper
	 * @param - genXSDFolder - the physical IContainer folder where the generated
	 *          XSDs should be placed
	 * @param - messageCategoryHelpers - the Message category helpers with all the
	 *          Messages to be generated
	 * @return - This constructor does not return a value
	 *
	 */
	public XSDGenerationHelper(MSGMessageSetHelper messageSetHelper, IContainer genXSDFolder, List messageCategoryHelpers) {

		fMessageSetHelper = messageSetHelper;
		fMessageCategoryHelpers = messageCategoryHelpers;
		fGenXSDFolder = genXSDFolder;
		exportPath = null;
		toExportFile = false;

	}

	/**
	 * Export-mode constructor; generated schemas are written outside the workspace.
	 */
	public XSDGenerationHelper(MSGMessageSetHelper messageSetHelper, Path exportPath, List messageCategoryHelpers) {

		fMessageSetHelper = messageSetHelper;
		fMessageCategoryHelpers = messageCategoryHelpers;
		fGenXSDFolder = null;
		this.exportPath = exportPath;
		toExportFile = true;
	}

	/**
	 * Generates from the files of individual messages instead of from category helpers.
	 */
	public XSDGenerationHelper(MSGMessageSetHelper messageSetHelper, List<MRMessage> wsdlMessages, IContainer genXSDFolder) {

		fMessageSetHelper = messageSetHelper;
		fWSDLMRMessages = wsdlMessages;
		fGenXSDFolder = genXSDFolder;
		exportPath = null;
		toExportFile = false;
	}

	public XSDGenerationHelper(MSGMessageSetHelper messageSetHelper, List<MRMessage> wsdlMessages, Path exportPath) {

		fMessageSetHelper = messageSetHelper;
		fWSDLMRMessages = wsdlMessages;
		fGenXSDFolder = null;
		this.exportPath = exportPath;
		toExportFile = true;
	}

	/**
	 * This is the XSDGenerationHelper method signature that generates the XSDs
	 *
	 * @param - IMSGReport report - report to put error/warning/info messages
	 * @param - IProgressMonitor pm - progress monitor
	 * @param - int operationCount - unused
	 * @return - List - returns a List of the generated schema files
	 *
	 */
	public List generateXMLSchemaFiles(IMSGReport report, IProgressMonitor pm, int operationCount) throws CoreException {

		// First build up a list of IFiles representing MXSDs

		List mxsdsList = new ArrayList();
		// The list is replaced on every call, so results from an earlier run are discarded; the
		// lookup methods below throw a NullPointerException if called before this method has run
		// once.
		fXMLSchemaFiles = new ArrayList();
		// Create a new progress monitor to change the task name
		IProgressMonitor taskPm = new SubProgressMonitor(pm, 10);
		taskPm.setTaskName(NLS.bind(IWSDLMSGModelNLConstants.GEN_WSDL_PM_GEN_XSD, null));
		report.addInfo(IWSDLMSGModelNLConstants.GEN_XSDs_FROM_MXSDs);
		// Category helpers take precedence; the MRMessage list is used only when no helpers were
		// given. With neither, the operation runs on an empty file list.
		if (fMessageCategoryHelpers != null) {
			Iterator iter = fMessageCategoryHelpers.iterator();
			MRMessageCategoryHelper messageCategoryHelper = null;

			// Loop through each Message Category helper getting all mxsd files
			// and adding them to the list
			while (iter.hasNext()) {
				messageCategoryHelper = (MRMessageCategoryHelper) iter.next();
				List tempList = messageCategoryHelper.getMXSDFiles();
				mxsdsList.addAll(tempList);
			}
		} else if (fWSDLMRMessages != null) {
			// Collect the existing files of the given MRMessages
			for (MRMessage mr : fWSDLMRMessages) {
				IFile mrMessageFile = MSGResourceHelper.getIFileFromEMFObject(mr);
				// Messages whose backing file is missing or cannot be found are left out instead
				// of failing the whole generation.
				if (mrMessageFile != null && mrMessageFile.exists()) {
					mxsdsList.add(mrMessageFile);
				}
			}
		}

		// Run the export command on all of the mxsd files
		if (!toExportFile) {
			// Create the XGen engine
			XGenSchemaOperation xgenXSDOperation = new XGenSchemaOperation(fMessageSetHelper.getMessageSetFolder(), // set folder
					mxsdsList, // set files
					null, // set project
					false, // project is source
					fGenXSDFolder, // gen project/folder
					(MSGReport) report);

			xgenXSDOperation.setFromGenerateWizard(true);

			// Flat export drops the namespace from the generated path, so schemas from different
			// namespaces land in one folder.
			if (fExportXSDsFlat) {
				xgenXSDOperation.setIncludeNSInPath(false);
			}

			xgenXSDOperation.commandLineInvokeOperation(taskPm);
			// Results are read from the XGenMessageFileList singleton, not from the operation, so
			// they reflect whatever that shared list holds once commandLineInvokeOperation has
			// returned; the call above must finish first.
			Iterator genFiles = XGenMessageFileList.getInstance().getAll().iterator();
			while (genFiles.hasNext()) {
				try {
					XGenMessageFile currentMessageFile = (XGenMessageFile) genFiles.next();
					IFile mxsdFile = currentMessageFile.getMSDFile();
					IFile xsdFile = xgenXSDOperation.getGenFile(currentMessageFile);
					// load the XSD
					XSDSchema schema = fMessageSetHelper.getResourceSetHelper().loadXSDFile(xsdFile);

					XMLSchemaFile schemaFile = new XMLSchemaFile(mxsdFile, xsdFile, schema);
					fXMLSchemaFiles.add(schemaFile);
					tc.info("generateXMLSchemaFiles(), xsd file = " + xsdFile, new Object[] { xsdFile }); //$NON-NLS-1$
					report.addInfo(IWSDLMSGModelNLConstants.GEN_XSD_FROM_MXSD, mxsdFile.getFullPath().toOSString(), xsdFile.getFullPath().toOSString());

				} catch (Exception e) {
					// Skip this file and carry on with the remaining ones
				}
			}
		} else {
			XGenSchemaOperation xgenXSDOperation = new XGenSchemaOperation(fMessageSetHelper.getMessageSetFolder(), // set folder
					mxsdsList, // set files
					null, // set project
					false, // project is source
					exportPath, // gen project/folder
					(MSGReport) report);

			xgenXSDOperation.setFromGenerateWizard(true);

			if (fExportXSDsFlat) {
				xgenXSDOperation.setIncludeNSInPath(false);
			}

			xgenXSDOperation.commandLineInvokeOperation(taskPm);
			// Export mode differs from the workspace branch above only in writing to exportPath
			// and recording java.io.File results instead of IFiles.
			Iterator genFiles = XGenMessageFileList.getInstance().getAll().iterator();			
			while (genFiles.hasNext()) {
				try {
					XGenMessageFile currentMessageFile = (XGenMessageFile) genFiles.next();
					IFile mxsdFile = currentMessageFile.getMSDFile();
					File xsdFile = xgenXSDOperation.getExternalGenFile(currentMessageFile);
					// load the XSD
					XSDSchema schema = loadXSDSchemaFromExternalPath(new Path(xgenXSDOperation.getExternalGenFile(currentMessageFile).getAbsolutePath()));

					XMLSchemaFile schemaFile = new XMLSchemaFile(mxsdFile, xsdFile, schema);
					fXMLSchemaFiles.add(schemaFile);
					tc.info("generateXMLSchemaFiles(), xsd file = " + xsdFile, new Object[] { xsdFile }); //$NON-NLS-1$
					report.addInfo(IWSDLMSGModelNLConstants.GEN_XSD_FROM_MXSD, mxsdFile.getFullPath().toOSString(), xsdFile.getPath());

				} catch (Exception e) {
					// Skip this file and carry on with the remaining ones
				}
			}

		}

		return fXMLSchemaFiles;
	}

	/**
	 * This is the getGeneratedElementDeclaration method	
	 * @param messageCatMember
	 *
	 * @return - XSDElementDeclaration - returns the xsd element declaration for the
	 *  message category member that is passed or null if could not be obtained
	 *
	 */
	public XSDElementDeclaration getGeneratedElementDeclaration(MRMessageCategoryMember messageCatMember) {
		XSDElementDeclaration genElement = null;
		XSDElementDeclaration element = WSDLUtil.getElementDeclaration(messageCatMember);
		
		if (element != null) {
			IFile mxsdFile = MSGResourceHelper.getIFileFromEMFObject(element);
			XSDSchema xsdSchema = getGeneratedXSDSchemaFromMXSDFile(mxsdFile);
			// Resolution is by local name against the generated schema, so the match relies on the
			// generator keeping element names unchanged.
			if (xsdSchema != null)
			genElement = xsdSchema.resolveElementDeclaration(element.getName());
		}
		return genElement;
	}
	/**
	 * This is the getGeneratedElementDeclaration method	
	 * @param msg
	 *
	 * @return - XSDElementDeclaration - returns the xsd element declaration for the
	 *  MRMessage that is passed or null if could not be obtained
	 *
	 */
	public XSDElementDeclaration getGeneratedElementDeclaration(MRMessage msg) {
		XSDElementDeclaration genElement = null;
		MRMessageHelper contentHelper = MRMessageHelper.getInstance();
		XSDElementDeclaration element = contentHelper.getXSDElementDeclaration(msg);
		
		if (element != null) {
			IFile mxsdFile = MSGResourceHelper.getIFileFromEMFObject(element);
			XSDSchema xsdSchema = getGeneratedXSDSchemaFromMXSDFile(mxsdFile);
			if (xsdSchema != null)
			genElement = xsdSchema.resolveElementDeclaration(element.getName());
		}
		return genElement;
	}
	
	/**
	 * This is the getGeneratedXSDFileFromMXSDFile method signature
	 *
	 * @param - IFile mxsdFile - the mxsd file
	 * @return - IFile - returns the IFile representing the XSD corresponding to the
	 *         mxsd file
	 *
	 */
	public IFile getGeneratedXSDFileFromMXSDFile(IFile mxsdFile) {
		if (mxsdFile == null) {
			return null;
		}

		Iterator it = fXMLSchemaFiles.iterator();
		XMLSchemaFile xmlSchemaFile;
		while (it.hasNext()) {
			xmlSchemaFile = (XMLSchemaFile) it.next();
			// The first entry whose mxsd matches wins; later entries for the same mxsd are never
			// returned.
			if (mxsdFile.equals(xmlSchemaFile.getMXSDFile())) {
				// In export mode this returns null even for a match, because only the external
				// File is set there.
				return xmlSchemaFile.getXSDFile();
			}
		}

		return null;
	}
	
	/**
	 * This is the getGeneratedXSDPathFromMXSDFile method signature
	 *
	 * @param - IFile mxsdFile - the mxsd file
	 * @return - IPath - returns the IPath representing the XSD corresponding to the
	 *         mxsd file
	 *
	 */
	public IPath getGeneratedXSDPathFromMXSDFile(IFile mxsdFile) {
		if (mxsdFile == null) {
			return null;
		}

		Iterator it = fXMLSchemaFiles.iterator();
		XMLSchemaFile xmlSchemaFile;
		while (it.hasNext()) {
			xmlSchemaFile = (XMLSchemaFile) it.next();
			if (mxsdFile.equals(xmlSchemaFile.getMXSDFile())) {
				// In export mode the workspace IFile is null, so the path must come from the
				// external File; the two XMLSchemaFile constructors set exactly one of them.
				if (toExportFile)
					return new Path(xmlSchemaFile.getExternalXSDFile().getPath());
				return xmlSchemaFile.getXSDFile().getFullPath();
			}
		}

		return null;
	}

	/**
	 * This is the getGeneratedXSDSchemaFromMXSDFile method signature
	 *
	 * @param - IFile mxsdFile - the mxsd file
	 * @return - XSDSchema - returns the XSDSchema for the XSD that was generated
	 *         from the mxsd file
	 *
	 */
	public XSDSchema getGeneratedXSDSchemaFromMXSDFile(IFile mxsdFile) {

		if (mxsdFile == null) {
			return null;
		}
		// loop through the list of files looking for the one that has the
		// given mxsdFile
		Iterator it = fXMLSchemaFiles.iterator();
		XMLSchemaFile xmlSchemaFile;
		while (it.hasNext()) {
			xmlSchemaFile = (XMLSchemaFile) it.next();
			if (mxsdFile.equals(xmlSchemaFile.getMXSDFile())) {
				return xmlSchemaFile.getSchema();
			}
		}

		return null;

	}
	
	/**
	 * This is the loadXSDSchemaFromExternalPath method signature
	 *
	 * @param - IPath path - the xsdFile pathname
	 * @return - XSDSchema - returns the XSDSchema for the XSD file pathname
	 *
	 */
	public XSDSchema loadXSDSchemaFromExternalPath(IPath path) {
		XSDSchema xsdSchema = null;
		ResourceSet resourceSet = fMessageSetHelper.getResourceSetHelper().getResourceSet();
		File xsdFile = new File(path.toOSString());
		Resource xsdResource = resourceSet.createResource(URI.createFileURI(xsdFile.getAbsolutePath()));
		InputStream stream = null;
		try {
			stream = new FileInputStream(xsdFile);
			((XSDResourceImpl) xsdResource).load(stream, new HashMap());
		} catch (FileNotFoundException fileNotFoundException) {
			// The error is posted and loading carries on, so callers see only a null schema, never
			// an exception.
			CoreModelUtilitiesPlugin.getPlugin().postError(330, NLS.bind(NLS.bind(IWSDLMSGModelNLConstants.GEN_WSDLFILE_ERROR_TITLE, null), null), null, new Object[] { path.toOSString() }, fileNotFoundException);
		} catch (IOException ioException) {
			CoreModelUtilitiesPlugin.getPlugin().postError(330, NLS.bind(NLS.bind(IWSDLMSGModelNLConstants.GEN_WSDLFILE_ERROR_TITLE, null), null), null, new Object[] { path.toOSString() }, ioException);
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException ioException) {
					CoreModelUtilitiesPlugin.getPlugin().postError(330, NLS.bind(NLS.bind(IWSDLMSGModelNLConstants.GEN_WSDLFILE_ERROR_TITLE, null), null), null, new Object[] { path.toOSString() }, ioException);
				}
			}
		}
		// A load that failed above leaves the resource empty, and the result is then null. The
		// resource stays registered in the shared resource set either way.
		EObject object = (!xsdResource.getContents().isEmpty()) ? (EObject) xsdResource.getContents().get(0) : null;
		if (object instanceof XSDSchema) {
			xsdSchema = (XSDSchema) object;
		}
		return xsdSchema;
	}

	/**
	 * This is the getGeneratedFiles method signature
	 *
	 * @return - returns the List of all generated files
	 *
	 */
	public List<XMLSchemaFile> getGeneratedFiles() {

		return fXMLSchemaFiles;
	}

	/**
	 * Must be set before generateXMLSchemaFiles to take effect.
	 */
	public void setExportXSDsFlat(boolean exportXSDsFlat) {
		fExportXSDsFlat = exportXSDsFlat;
	}

	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(XSDGenerationHelper.class, "WBIMessageModel"); //$NON-NLS-1$
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

}
