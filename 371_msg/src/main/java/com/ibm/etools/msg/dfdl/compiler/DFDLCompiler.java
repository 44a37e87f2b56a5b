package com.ibm.etools.msg.dfdl.compiler;

import com.ibm.etools.mft.applib.intf.IMBApplAndLibBase;
import com.ibm.etools.mft.applib.intf.MBResourceFactory;
import com.ibm.etools.mft.applib.utils.ApplicationLibraryContentsHelper;
import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.bar.model.AbstractBarMultipleGeneratorDelegate;
import com.ibm.etools.mft.bar.model.IBarMultipleGeneratorDelegate;
import com.ibm.etools.mft.logicalmodelhelpers.FileTypeHelper;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.msg.dictionary.DictionaryPluginMessages;
import com.ibm.etools.msg.dictionary.XSDZipReport;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

/**
 * Main class for packaging XSDZips (based on WSDLs and DFDLs) within bars.
 */
public class DFDLCompiler extends AbstractBarMultipleGeneratorDelegate implements IBarMultipleGeneratorDelegate {

	protected static final String XSDZIP_SUFFIX = "xsdzip"; //$NON-NLS-1$

	public DFDLCompiler() {
		super();
	}

	/**
	 * Keeps only the message broker projects that contain XSD or WSDL files.
	 */
	public List filterFiles(List inFiles) {
		List outFiles = new ArrayList();

		for (Object inFile : inFiles) {
			// Only projects are kept; other resources are dropped without a message.
			if (!(inFile instanceof IProject)) {
				continue;
			}
			IProject project = (IProject) inFile;
			if (WorkspaceHelper.isMessageBrokerProject(project)) {
				if (FileTypeHelper.doesProjectHaveAFileWithFollowingExtension(
						"xsd", project)
						|| FileTypeHelper
								.doesProjectHaveAFileWithFollowingExtension(
										"wsdl", project)) {
					outFiles.add(inFile);
				}
			}
		}

		return outFiles;
	}

	/**
	 * Checks whether an xsdzip (from XSD and WSDL files) can be built from the
	 * given resource.
	 * <p>
	 * It will return a positive status if the given resource is an application,
	 * a library or a broker project that contains an XSD or WSDL file, and a
	 * cancel status otherwise.
	 */
	public IStatus canAddToBarFile(IResource resource) {
		if (resource instanceof IProject) {

			IProject project = (IProject) resource;

			if (ApplicationLibraryHelper
					.isApplicationOrLibraryProject(project)) {

				IMBApplAndLibBase eppbjREF = null;

				if (ApplicationLibraryHelper
						.isApplicationProject(project)) {
					eppbjREF = MBResourceFactory
							.eINSTANCE
							.createMBApplication(project);
				} else if (ApplicationLibraryHelper
						.isLibraryProject(project)) {
					eppbjREF = MBResourceFactory
							.eINSTANCE
							.createMBLibrary(project);
				}

				// The false argument is passed to both checks, the same as in
				// addMultipleToBarFile.
				if (ApplicationLibraryContentsHelper
						.doesAppOrLibHaveFilesOfExtension(
								"xsd", eppbjREF, false)
						|| ApplicationLibraryContentsHelper
								.doesAppOrLibHaveFilesOfExtension(
										"wsdl", eppbjREF,
										false)) {
					return getStatusForFileToAddToBar(project);
				}

			} else if (WorkspaceHelper.isMessageBrokerProject(project)) {
				if (FileTypeHelper.doesContainerHaveAFileWithFollowingExtension(
						"xsd", project)
						|| FileTypeHelper
								.doesContainerHaveAFileWithFollowingExtension(
										"wsdl", project)) {
					return getStatusForFileToAddToBar(project);
				}
			}

		}

		// Reached for non-projects and for projects without XSD or WSDL files.
		String msg = NLS.bind(DictionaryPluginMessages.DFDLGen_canAddToBAR_error,
				resource.getName());

		// A CANCEL status, not an error, so the resource is just not offered for the bar.
		return new Status(IStatus.CANCEL, "com.ibm.etools.msg.dictionary", 0, msg, null);
	}

	/**
	 * Return an OK status that will be used if we can add the resource of the
	 * given project to a bar.
	 * 
	 * @param resource the project the xsdzip is built from
	 * @return an OK status naming the xsdzip entry
	 */
	protected IStatus getStatusForFileToAddToBar(IProject resource) {
		IStatus st = null;
		String msg = null;

		// Any project that is not an application gets the library message, including plain broker
		// projects.
		if (ApplicationLibraryHelper.isApplicationProject(resource)) {

			msg = NLS.bind(
					DictionaryPluginMessages.DFDLGen_canAddToBAR_success_application,
					new Object[] { resource.getName() + '.' + XSDZIP_SUFFIX });

		} else {

			msg = NLS.bind(
					DictionaryPluginMessages.DFDLGen_canAddToBAR_success_library,
					new Object[] { resource.getName() + '.' + XSDZIP_SUFFIX });

		}

		st = new Status(IStatus.OK, "com.ibm.etools.msg.dictionary", 0, msg, null);

		return st;
	}

	/**
	 * Return string to go with OK status that will be used if we can add the
	 * resource of the given project to a bar.
	 * 
	 * @param resource the project the xsdzip is built from
	 * @return the message naming the xsdzip entry
	 */
	protected String getStatusMessageForFileToAddToBar(IProject resource) {
		// The status built below is never returned; only the message is.
		IStatus st = null;
		String msg = null;

		if (ApplicationLibraryHelper.isApplicationProject(resource)) {

			msg = NLS.bind(
					DictionaryPluginMessages.DFDLGen_canAddToBAR_success_application,
					new Object[] { resource.getName() + '.' + XSDZIP_SUFFIX });

		} else if (ApplicationLibraryHelper.isLibraryProject(resource)) {

			msg = NLS.bind(
					DictionaryPluginMessages.DFDLGen_canAddToBAR_success_library,
					new Object[] { resource.getName() + '.' + XSDZIP_SUFFIX });

		} else {

			// Plain broker projects get their own message, unlike getStatusForFileToAddToBar.
			msg = NLS.bind(
					DictionaryPluginMessages.DFDLGen_canAddToBAR_success_project,
					new Object[] { resource.getName() + '.' + XSDZIP_SUFFIX });

		}

		st = new Status(IStatus.OK, "com.ibm.etools.msg.dictionary", 0, msg, null);

		return msg;
	}

	/**
	 * This method actually creates the xsdzip file.
	 */
	public Map addMultipleToBarFile(IResource inResource,
			OutputStream outReportStream, OutputStream errReportStream,
			Set altFiles, Set extractRefs, IProgressMonitor monitor,
			Properties properties) throws Exception {

		// Entries keep insertion order; at most one entry is ever added, keyed by the bar entry
		// name.
		Map outMap = new LinkedHashMap();

		if (!(inResource instanceof IProject)) {
			return outMap;
		}

		IProject prj = (IProject) inResource;

		List<IResource> xsdsAndWSDLs = new ArrayList<IResource>();

		if (ApplicationLibraryHelper.isApplicationOrLibraryProject(prj)) {

			IMBApplAndLibBase eppbj = null;

			if (ApplicationLibraryHelper.isApplicationProject(prj)) {
				eppbj = MBResourceFactory.eINSTANCE
						.createMBApplication(prj);
			} else if (ApplicationLibraryHelper.isLibraryProject(prj)) {
				eppbj = MBResourceFactory.eINSTANCE
						.createMBLibrary(prj);
			}

			// XSD files are added before WSDL files, and the generator copies them in this order.
			List<IFile> filesInLib = new ArrayList<IFile>();
			List<IFile> tmpFilesInLib = ApplicationLibraryContentsHelper
					.getAllVisibleFilesInAppOrLib("xsd", eppbj, false);
			filesInLib.addAll(tmpFilesInLib);
			tmpFilesInLib = ApplicationLibraryContentsHelper
					.getAllVisibleFilesInAppOrLib("wsdl", eppbj, false);
			filesInLib.addAll(tmpFilesInLib);

			xsdsAndWSDLs.addAll(filesInLib);

		} else {

			// Plain broker projects are recorded in extractRefs; application and library projects
			// are not.
			extractRefs.add(prj);

			List<IFile> dfdlFiles = FileTypeHelper
					.getAllFilesOfTypeWithinProject("xsd", prj);
			xsdsAndWSDLs.addAll(dfdlFiles);

			List<IFile> wsdlFiles = FileTypeHelper
					.getAllFilesOfTypeWithinProject("wsdl", prj);
			xsdsAndWSDLs.addAll(wsdlFiles);

		}

		// This stream is never written to; it is only closed at the end.
		ByteArrayOutputStream entryStream = new ByteArrayOutputStream();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// The zip writes into baos, which becomes the value placed in the returned map.
		ZipOutputStream baros = new ZipOutputStream(baos);
		IProject appOrLibResource = null;

		XSDZipReport report = new XSDZipReport(outReportStream);

		// log command line input
		if (ApplicationLibraryHelper.isLibraryProject(prj)) {
			report.addInfo(
					DictionaryPluginMessages.DFDLGen_UserLog_Generating_XSDZip_library,
					prj.getName());
		} else if (ApplicationLibraryHelper.isApplicationProject(prj)) {
			report.addInfo(
					DictionaryPluginMessages.DFDLGen_UserLog_Generating_XSDZip_application,
					prj.getName());
		} else {
			report.addInfo(
					DictionaryPluginMessages.DFDLGen_UserLog_Generating_XSDZip_brokerProject,
					prj.getName());
		}

		DFDLXSDZipGenerator xsdZipGen = new DFDLXSDZipGenerator(prj,
				xsdsAndWSDLs, monitor, report);
		// Fills the zip with the fixed copies of the collected schemas before the zip is finished.
		xsdZipGen.extractSchema(baros);

		report.addInfo(getStatusMessageForFileToAddToBar(prj));

		// finish() writes the zip central directory; without it the bytes in baos are not a
		// readable zip.
		baros.finish();
		baros.close();
		baos.close();

		// Titles are given in the order errors, warnings, objects, time.
		final String summaryTitles[] = { DictionaryPluginMessages.DictGen_UserLog_Summary_Errors,
				DictionaryPluginMessages.DictGen_UserLog_Summary_Warnings,
				DictionaryPluginMessages.DictGen_UserLog_Summary_Objects,
				DictionaryPluginMessages.DictGen_UserLog_Summary_Time };
		report.addSummary(summaryTitles);
		report.close(DictionaryPluginMessages.DictGen_UserLog_Complete);

		
	    String addedBarEntryName = null;
		addedBarEntryName = this.getAddedBarEntryNameLocal(prj, properties, XSDZIP_SUFFIX);
        
		// The map holds the stream itself, so the caller reads the zip bytes through baos.
		outMap.put(addedBarEntryName, baos);

		// Both report streams are closed here, so the caller must not write to them after this
		// call.
		outReportStream.close();
		errReportStream.close();

		// Closing the zip and byte streams again after the first close has no further effect.
		baros.close();

		baos.close();
		entryStream.close();

		return outMap;
	}

	/**
	 * Builds the bar entry name from the project name, the optional
	 * "versionNumber" property (appended after an underscore) and the given
	 * extension.
	 */
	public String getAddedBarEntryNameLocal(IProject project, Properties properties, String entryExtension) {

		String fileName = project.getName();

		if (properties != null) {

			String kVersionNumber = properties.getProperty("versionNumber");

			// An empty version is ignored, so the name has no trailing underscore.
			if ((kVersionNumber != null) && (!kVersionNumber.isEmpty())) {
				fileName = fileName + '_' + kVersionNumber;
			}
		}

		// For project "P" and version "2" this gives "P_2.xsdzip"; with no version, "P.xsdzip".
		return new Path(fileName).addFileExtension(entryExtension).toString();

	}

	

}
