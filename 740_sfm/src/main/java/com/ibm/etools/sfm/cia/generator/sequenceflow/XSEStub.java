package com.ibm.etools.sfm.cia.generator.sequenceflow;

import com.ibm.etools.mft.esql.mapping.literals.DbcsLiteralsMapping;
import com.ibm.etools.sfm.Ras;
import com.ibm.etools.sfm.msgs.MsgsPlugin;
import com.ibm.etools.sfm.runtime.cia.CiaCobolGenerationException;
import com.ibm.etools.sfm.runtime.cia.CiaCommonPlugin;
import com.ibm.etools.sfm.runtime.cia.CiaGeneratedFiles;
import com.ibm.etools.terminal.common.util.AssertUtil;
import com.ibm.etools.terminal.common.util.DBCSUtil;
import com.ibm.etools.xmlent.batch.BatchProcessPlugin;
import com.ibm.etools.xmlent.batch.processing.BatchProcess;
import com.ibm.etools.xmlent.batch.processing.BatchUtil;
import com.ibm.etools.xmlent.batch.util.BatchConfig.BatchProcessConstants;
import com.ibm.etools.xmlent.batch.util.BatchConfig.IXSEBatchConfigGenerationConstants;
import com.ibm.etools.xmlent.batch.util.BatchConfig.XSEBatchConfigGeneratorException;
import com.ibm.etools.xmlent.cobol.xform.gen.model.ConverterGenerationOptions;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

/**
 * Maintains a stub for XSE conversion generation
 */
public class XSEStub implements IXSEBatchConfigGenerationConstants, BatchProcessConstants {
	public static final String copyright =
			"Licensed Materials - Property of IBM " + // $NON-NLS-1$
					"AIMCSFM00 5724T07" + // $NON-NLS-1$
					"(C) Copyright IBM Corp. 2005, 2008 All Rights Reserved. " + // $NON-NLS-1$
					"US Government Users Restricted Rights - Use, duplication " + // $NON-NLS-1$
					"or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; // $NON-NLS-1$

	/**
	 * Fixed names of the driver and converter files that the batch run writes into the work
	 * directory; ConcatenateDrivers joins them.
	 */
	public static final String inConvFileName = "XMLENABI.CBL"; //$NON-NLS-1$

	public static final String outConvFileName = "XMLENABO.CBL"; //$NON-NLS-1$

	public static final String driverFileName = "XMLENABD.CBL"; //$NON-NLS-1$
	/**
	 * When files are passed around as byte stream they are marked by non-zero
	 * boolean
	 */
	private static final boolean BINARY = true;

	/**
	 * Whether debugging output is written to the console
	 */
	private static boolean debug = false;

	/**
	 * Passed to readGeneratedFile to read the file as text rather than bytes.
	 */
	private static final boolean NONBINARY = false;

	/**
	 * Image of the XML enablement copybook written to the work project
	 */
	private StringBuffer copybookImage = null;

	/**
	 * Where the hashes of byte streams representing the generated files are
	 * stored
	 */
	private CiaGeneratedFiles generatedFiles = null;

	/**
	 * And the effect of this generation is all going to be contained within
	 * this one temporary project
	 */
	private IProject generationTempProject = null;

	/**
	 * Names of copybooks copied into the work project before generation, in the order they were
	 * added.
	 */
	private Vector copybooks = null;

	/**
	 * The file name for the concatenated driver file
	 */
	private String concatenatedFilename = null;

	/**
	 * The program name for the concatenated driver file
	 */
	private String concatenatedProgramName = null;

	/**
	 * These are the name-value pairs that comprise our conversion options
	 */
	private HashMap options;

	/**
	 * Where we started
	 */
	private IPath sourcePath = null;

	/**
	 * Starting breakdown
	 */
	private String[] sourcePathSegments = null;

	/**
	 * All the files that were part of the generation
	 */
	private Vector vFileNames = null;

	/**
	 * The work-proj realization of where we started...expressed as IPath
	 */
	private IPath workDirectory = null;

	/**
	 * Index of Input items, used as per the rule: each item shall have a unique
	 * increment appended to it
	 */
	private int inputItemIndex = 0;

	/**
	 * Index of Output items, used as per the rule: each item shall have a unique
	 * increment appended to it
	 */
	private int outputItemIndex = 0;

	/**
	 * Name of the class
	 */
	private final String moduleName = getClass().getName();

	//this is used to cache the native ccsids
	private Set nativeCodePageSet = new HashSet(NATIVE_PARSE_CCSIDS.length);

	/**
	 * Whether full headers are used
	 */
	private boolean useFullHeaders;

	/**
	 * Constructor
	 */
	public XSEStub(CiaGeneratedFiles generatedFiles, IPath sourcePath, Vector vFileNames) {
		// Fields must be set before init, which reads sourcePath.
		this.generatedFiles = generatedFiles;
		this.sourcePath = sourcePath;
		this.vFileNames = vFileNames;
		this.copybooks = new Vector(2);
		init();
	}

	/**
	 * take the driver file and the inbound and outbound converter files and
	 * concatenate them into a single file
	 */
	private void ConcatenateDrivers() throws CiaCobolGenerationException {

		String thisMethod = "ConcatenateDrivers"; //$NON-NLS-1$

		IProject workproject = (IProject) getGenerationTempProject();

		// The project segment is dropped because getFile on a project takes a project-relative
		// path.
		String workDir = workDirectory.removeFirstSegments(1).toString() + '/';

		String finalFileName = getConcatenatedFilename();
		// A program name with DBCS characters is swapped for its mapped name, and the final file
		// name becomes that name plus .CBL; the new name is saved so generate reads back the same
		// file.
		if (DBCSUtil.containDBCSChar(getConcatenatedProgramName())) {
			finalFileName =
					DbcsLiteralsMapping.getInstance().addProgramNameMapping(
							getConcatenatedProgramName())
							+ ".CBL";
			setConcatenatedFilename(finalFileName);
		}

		IFile driverFile = workproject.getFile(workDir + driverFileName);
		IFile inCnvFile = workproject.getFile(workDir + inConvFileName);
		IFile outCnvFile = workproject.getFile(workDir + outConvFileName);
		IFile finalFile = workproject.getFile(workDir + finalFileName);

		File jfile = new File(inCnvFile.getLocation().toOSString());
		InputStream fis = null;
		try {
			// Append order is driver, then inbound, then outbound. The driver is only renamed to
			// the final name when both converter files exist; otherwise the final file is never
			// created.
			if (jfile.exists()) {
				fis = new FileInputStream(jfile);
				driverFile.appendContents(fis, true, false, null);
				fis.close();

				jfile = new File(outCnvFile.getLocation().toOSString());
				if (jfile.exists()) {
					fis = new FileInputStream(jfile);
					driverFile.appendContents(fis, true, false, null);
					fis.close();

					driverFile.move(finalFile.getFullPath(), true, null);
				}
			}
		} catch (Exception e) {
			String errorMsg =
					CiaCommonPlugin.getString("CIA_XSE_GEN_7800", //$NON-NLS-1$
							new Object[] { thisMethod, e.getLocalizedMessage() });
			Status status =
					new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle()
							.getSymbolicName(), 0, errorMsg, null);

			Ras.writeTrace(Level.FINEST.intValue(), errorMsg, e);
			Ras.writeMsg(IStatus.ERROR, errorMsg, e);

			throw new CiaCobolGenerationException(status);
		} finally {
			try {
				if (fis != null) {
					fis.close();
				}
			} catch (IOException e1) {
			}
		}

	}

	/**
	 * After the temporary project has been created, prior to generation
	 * copies copybook passed in from a real project resource into said
	 * temporary project
	 * 
	 * @param inFileName
	 *        name of File considered to be a COBOL copybook
	 */
	private void copyCopyBookToWorkProject(final String inFileName) throws CiaCobolGenerationException {

		boolean isLinux = System.getProperty("os.name").startsWith("Linux"); //$NON-NLS-1$//$NON-NLS-2$

		String thisMethod = "copyCopyBookToWorkProject"; //$NON-NLS-1$

		String fullFileName = sourcePath.removeFirstSegments(1).toString() + '/' + inFileName;

		IProject workproject = (IProject) getGenerationTempProject();

		IFile inFile = findProject(sourcePathSegments[0]).getFile(fullFileName);

		IPath outPath;

		// Off Linux the copybook name is lower-cased to match the lower-cased folder names created
		// for the work directory; on Linux the name keeps its case.
		if (isLinux) {
			outPath =
					new Path(workDirectory.addTrailingSeparator().append(inFileName)
							.toString());
		} else {
			outPath =
					new Path(workDirectory.addTrailingSeparator().append(
							inFileName.toLowerCase()).toString());
		}

		IFile outFile = workproject.getFile(outPath.removeFirstSegments(1));

		try {

			// Any existing target is deleted first because copying onto an existing workspace
			// resource fails even with force set.
			try {
				IFile checkFile = workproject.getFile(outPath.removeFirstSegments(1));
				if (checkFile.exists()) {
					checkFile.delete(true, false, null);
				}
			} catch (CoreException e) {
				String errorMsg =
						CiaCommonPlugin.getString("CIA_XSE_GEN_7800", //$NON-NLS-1$
								new Object[] { thisMethod, e.getLocalizedMessage() });
				Status status =
						new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle()
								.getSymbolicName(), 0, errorMsg, null);

				Ras.writeTrace(Level.FINEST.intValue(), errorMsg, e);
				Ras.writeMsg(IStatus.ERROR, errorMsg, e);

				throw new CiaCobolGenerationException(status);
			}
			// If the copybook exists in the source project, copy it
			if (inFile.exists()) {
				inFile.copy(outPath, true, null);
			} else {
				// Otherwise write it from the generated copy members
				GenerationFile cbl_out =
						new GenerationFile(outFile.getLocation().toOSString());
				cbl_out.append(((String) this.generatedFiles.getCopyMemberFiles()
						.get(inFileName)));
				cbl_out.write();
			}
		} catch (Exception e) {
			String errorMsg =
					CiaCommonPlugin.getString("CIA_XSE_GEN_7800", //$NON-NLS-1$
							new Object[] { thisMethod, e.getLocalizedMessage() });
			Status status =
					new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle()
							.getSymbolicName(), 0, errorMsg, null);

			Ras.writeTrace(Level.FINEST.intValue(), errorMsg, e);
			Ras.writeMsg(IStatus.ERROR, errorMsg, e);

			throw new CiaCobolGenerationException(status);
		}

	}

	/**
	 * Create a (temporary) project to support generation.
	 * <p>
	 * The project is named after the EIS project and contains a folder path
	 * derived from the output folder URI.
	 * </p>
	 */
	private void createGenerationTempProject() throws CiaCobolGenerationException {
		String thisMethod = "createGenerationTempProject"; //$NON-NLS-1$
		IWorkspace workspace = ResourcesPlugin.getWorkspace();

		// the temp project is named after the EIS project
		generationTempProject =
				workspace.getRoot().getProject(getEISProjectName());

		// remove any project left over from a previous generation
		this.deleteGenerationTempProject();

		try {
			if (!generationTempProject.exists()) {
				generationTempProject.create(null);
				generationTempProject.open(null);
			}
		} catch (CoreException e) {
			generationTempProject = null;
			String errorMsg =
					CiaCommonPlugin.getString("CIA_XSE_GEN_7800", //$NON-NLS-1$
							new Object[] { thisMethod, e.getLocalizedMessage() });
			Status status =
					new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle()
							.getSymbolicName(), 0, errorMsg, null);

			Ras.writeTrace(Level.FINEST.intValue(), errorMsg, e);
			Ras.writeMsg(IStatus.ERROR, errorMsg, e);

			throw new CiaCobolGenerationException(status);
		}

		// get the path from the output folder URI
		IPath targetedPath =
				BatchUtil.getPathFromNamespaceURI(getOutputFolderURI());

		// create a workDir based on the tempname and the path we will use
		this.workDirectory =
				new Path(new StringBuilder().append('/').append(
						(String) getTempProjectName()).append('/').append(targetedPath)
						.toString());

		// create each folder level below the project, lower-cased
		try {
			IPath folderName = new Path(""); //$NON-NLS-1$
			// The index starts at 1 to skip the project segment. For /EIS/com/x this creates
			// folders com and then com/x, each name lower-cased.
			for (int segmentIndex = 1; segmentIndex < workDirectory.segmentCount(); ++segmentIndex) {
				folderName =
						folderName.addTrailingSeparator()
								.append(
										workDirectory.segment(segmentIndex)
												.toLowerCase());
				IFolder newFolder = generationTempProject.getFolder(folderName);
				if (!newFolder.exists()) {
					newFolder.create(true, true, null);
				}
			}
		} catch (Exception e) {
			String errorMsg =
					CiaCommonPlugin.getString("CIA_XSE_GEN_7800", //$NON-NLS-1$
							new Object[] { thisMethod, e.getLocalizedMessage() });
			Status status =
					new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle()
							.getSymbolicName(), 0, errorMsg, null);

			MsgsPlugin.getDefault().getLog().log(status);

			throw new CiaCobolGenerationException(status);
		}
	}

	/**
	 * Attempts to delete the generationTempProject. If it can't do it for whatever reason
	 * it logs the error and carries on.
	 */
	public void deleteGenerationTempProject() {
		IProject projectToDelete = getGenerationTempProject();

		// Failures are only logged, so callers can always continue, including the cleanup called
		// from createGenerationTempProject.
		if (projectToDelete != null && projectToDelete.exists()) {
			projectToDelete.getFolder("deployment");
			try {
				projectToDelete.delete(true, true, null);
			} catch (CoreException e) {
				Ras.writeMsg(IStatus.ERROR, e.getMessage(), e);
			}
		}
	}

	/**
	 * given a project name, finds it in the workspace
	 * 
	 * @param initialProjectName
	 * @return IProject
	 */
	private IProject findProject(final String initialProjectName) {
		IProject[] ps = getProjects();

		// The workspace must hold at least one project. Returns null when no project has the given
		// name.
		AssertUtil.Assert((ps != null && ps.length > 0),
				"XSEStub.findProject-expecting valid project list");

		IProject p = null;
		for (int i = 0; i < ps.length; ++i) {
			if (ps[i].getName().equals(initialProjectName)) {
				p = ps[i];
				break;
			}
		}
		return p;
	}

	/**
	 * formatMapForDebugging
	 * 
	 * @return a nicely formatted version of the HashMap that holds the
	 *         generation options for the purpose of debugging
	 */
	public String formatMapForDebugging() {
		StringBuffer debugLine = new StringBuffer(2000);
		debugLine.append("\n" + moduleName + " "); //$NON-NLS-1$ //$NON-NLS-2$

		// Pads the header line to about 100 columns; when moduleName has 100 or more characters no
		// dashes are added.
		for (int index = 0; index < 100 - moduleName.length(); ++index) {
			debugLine.append("-"); //$NON-NLS-1$
		}
		debugLine.append("\n");//$NON-NLS-1$

		Set s = options.keySet();
		Object[] keyArray = s.toArray();
		int x, y;

		// Keys are sorted in place by swapping pairs so the options print in ascending string
		// order. This needs every key to be a String.
		for (x = 0; x < keyArray.length - 1; ++x) {
			for (y = x + 1; y < keyArray.length; ++y) {
				if (((String) keyArray[x]).compareTo((String) keyArray[y]) > 0) {
					Object temp = keyArray[x];

					keyArray[x] = keyArray[y];
					keyArray[y] = temp;
				}
			}
		}

		String key;

		for (x = 0; x < keyArray.length; ++x) {
			key = (String) keyArray[x];

			debugLine.append("\t").append(key).append(" "); //$NON-NLS-1$ //$NON-NLS-2$

			// Dots pad each key out to 60 columns; a longer key gets no dots.
			for (int index = 0; index < 60 - key.length(); ++index) {
				debugLine.append("."); //$NON-NLS-1$
			}

			debugLine.append(" \"").append(options.get(key)).append("\"\n"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		for (int index = 0; index < 100; ++index) {
			debugLine.append("-"); //$NON-NLS-1$
		}
		debugLine.append("\n"); //$NON-NLS-1$

		return debugLine.toString();
	}

	/**
	 * instantiates a BatchProcess and invokes runBatch on it with a HashMap of
	 * the generation options
	 * 
	 * @throws CiaCobolGenerationException
	 */
	public boolean generate() throws CiaCobolGenerationException {
		String thisMethod = "generate";//$NON-NLS-1$

		if (debug) {
			System.out.println(formatMapForDebugging());
		}

		// Refreshing the source folder picks up copybooks changed outside the workspace; if it
		// fails, generation still goes ahead with the current workspace state.
		try {
			IFolder sourceFolder =
					findProject(sourcePathSegments[0]).getFolder(
							sourcePath.removeFirstSegments(1));
			sourceFolder.refreshLocal(IResource.DEPTH_INFINITE, null);
		} catch (CoreException e) {
			/* a failed refresh is not fatal */
		}

		// Order matters: the work project and its folders must exist before the enablement
		// copybook and the copybooks are written into it, and all of them must be there before
		// runBatch reads them.
		createGenerationTempProject();

		generateTemporaryXMLEnablementFile();

		for (int i = 0; i < copybooks.size(); ++i) {
			copyCopyBookToWorkProject((String) copybooks.get(i));
		}

		try {
			BatchProcess batchProc = new BatchProcess();

			if (debug) {
				BatchProcessPlugin.DEBUG = true;
			}

			// The mapped name is stored before runBatch, and setConcatenatedProgramName also
			// updates the vendor converter option, so the batch run uses the mapped name.
			if (DBCSUtil.containDBCSChar(getConcatenatedProgramName())) {
				String programName =
						DbcsLiteralsMapping.getInstance().addProgramNameMapping(
								getConcatenatedProgramName());
				setConcatenatedProgramName(programName);
			}

			// runBatch hands back either an Exception or an Integer return code, and both cases
			// are handled here.
			Object result = batchProc.runBatch(options);
			if (result instanceof Exception) {
				String errorMsg = ((Exception) result).getLocalizedMessage();
				Status status =
						new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle()
								.getSymbolicName(), 0, errorMsg, null);

				Ras.writeTrace(Level.FINEST.intValue(), errorMsg, (Exception) result);
				Ras.writeMsg(IStatus.ERROR, errorMsg, (Exception) result);

				throw new CiaCobolGenerationException(status);
			} else {

				int rc = ((Integer) result).intValue();

				// Copy back the wsbind log file if generation is not successful
				if (rc != 0) {
					String fn = getWsbindFileName();
					int extLoc = fn.lastIndexOf(".wsbind"); //$NON-NLS-1$
					if (extLoc != -1) {
						fn = fn.substring(0, extLoc);
						IProject workproject = (IProject) getGenerationTempProject();
						IPath outPath =
								new Path(workDirectory.addTrailingSeparator().append(
										fn + ".log").toString()); //$NON-NLS-1$

						IFile logFile = workproject.getFile(outPath
								.removeFirstSegments(1));
						outPath =
								new Path(sourcePath.addTrailingSeparator().append(fn + ".log")
										.toString());

						logFile.copy(outPath, true, new NullProgressMonitor());
					}

					String errorMsg =
							CiaCommonPlugin.getString("CIA_XSE_GEN_7802", //$NON-NLS-1$
									new Object[] { thisMethod });
					Status status =
							new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle()
									.getSymbolicName(), 0, errorMsg, null);

					MsgsPlugin.getDefault().getLog().log(status);
					throw new CiaCobolGenerationException(status);
				}
				// CICS web service generation yields a wsbind file, read as bytes, and a WSDL
				// file; the concatenated COBOL is only built for compiled conversion. Other driver
				// types yield only the two converter sources.
				if (getDriverType().equals("WEB_SERVICES_CICS")) {
					if (getOtherEntry("com.ibm.etools.xmlent.ui.GEN_CONVERSION_TYPE")
							.equals("compiled")) {
						ConcatenateDrivers();
						readGeneratedFile(getConcatenatedFilename(),
								generatedFiles.getCobolSourceFiles(), NONBINARY);
					}
					readGeneratedFile(getWsbindFileName(), generatedFiles
							.getServiceWsbindFiles(), BINARY);
					readGeneratedFile(getWsdlFileName(), generatedFiles
							.getServiceWsdlFiles(), NONBINARY);
				} else {
					readGeneratedFile(getInboundConverterFileName(), generatedFiles
							.getCobolSourceFiles(), NONBINARY);
					readGeneratedFile(getOutboundConverterFileName(), generatedFiles
							.getCobolSourceFiles(), NONBINARY);
				}
			}
		} catch (XSEBatchConfigGeneratorException e) {
			Status status =
					new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle()
							.getSymbolicName(), IStatus.ERROR,
							e.getLocalizedMessage(), null);

			Ras.writeTrace(Level.FINEST.intValue(), e.getMessage(), e);
			Ras.writeMsg(IStatus.ERROR, e.getMessage(), e);

			throw new CiaCobolGenerationException(status);
		} catch (CiaCobolGenerationException cgg) {
			throw cgg;
		} catch (Exception e) {
			String errorMsgPart = e.getLocalizedMessage();

			// An InvocationTargetException often carries no message of its own, so the message of
			// its cause is used instead.
			if (errorMsgPart == null) {
				if (e instanceof InvocationTargetException) {
					Throwable t =
							((InvocationTargetException) e).getTargetException();
					if (t != null) {
						errorMsgPart = t.getLocalizedMessage();
					}
				}
			}

			String errorMsg =
					CiaCommonPlugin.getString("CIA_XSE_GEN_7800", //$NON-NLS-1$
							new Object[] { thisMethod, errorMsgPart });
			Status status =
					new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle()
							.getSymbolicName(), 0, errorMsg, null);

			Ras.writeTrace(Level.FINEST.intValue(), errorMsg, e);
			Ras.writeMsg(IStatus.ERROR, errorMsg, e);

			throw new CiaCobolGenerationException(status);
		}
		return true;
	}

	/**
	 * Construct a temporary file for COBOL elements that enable XSE to know what XML
	 * elements must be present in the XML data stream for processing. This is
	 * needed in cases where there is no COBOL copybook for this information
	 */
	private void generateTemporaryXMLEnablementFile() throws CiaCobolGenerationException {
		// Nothing is written when no image was set or it is empty, so xmlenabl.cpy exists only
		// when there is content for it.
		if (copybookImage != null && copybookImage.length() != 0) {
			String thisMethod = "generateTemporaryXMLEnablementFile"; //$NON-NLS-1$

			IProject workproject = (IProject) getGenerationTempProject();

			IPath outPath =
					workDirectory.addTrailingSeparator().append("xmlenabl.cpy"); //$NON-NLS-1$

			IFile outFile = workproject.getFile(outPath.removeFirstSegments(1));

			String fileNameAndPath = outFile.getLocation().toOSString();

			try {
				GenerationFile cbl_out = new GenerationFile(fileNameAndPath);
				cbl_out.append(copybookImage);
				cbl_out.write();
			} catch (Exception e) {
				String errorMsg =
						CiaCommonPlugin.getString("CIA_XSE_GEN_7800", //$NON-NLS-1$
								new Object[] { thisMethod, e.getLocalizedMessage() });
				Status status =
						new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle()
								.getSymbolicName(), 0, errorMsg, null);

				MsgsPlugin.getDefault().getLog().log(status);

				throw new CiaCobolGenerationException(status);
			}
		}
	}

	/**
	 * get the Business Program Name
	 * 
	 * @return String
	 */
	public String getBusinessProgramName() {
		String fn =
				(String) options
						.get("ServiceSpecification.DriverSpec.businessPgmName"); //$NON-NLS-1$
		return fn == null ? "" : fn; //$NON-NLS-1$
	}

	/**
	 * get the name of the Driver file
	 * 
	 * @return String
	 */
	public String getDriverFileName() {
		String fn = (String) options.get("ServiceSpecification.DriverSpec.fileName"); //$NON-NLS-1$
		return fn == null ? "" : fn; //$NON-NLS-1$

	}

	/**
	 * get the name of the Driver program
	 * 
	 * @return String
	 */
	public String getDriverProgramName() {
		return (String) options.get("ServiceSpecification.DriverSpec.programName"); //$NON-NLS-1$

	}

	/**
	 * get the name of the Driver Type
	 * 
	 * @return String
	 */
	public String getDriverType() {
		String fn = (String) options.get("ServiceSpecification.DriverSpec.driverType"); //$NON-NLS-1$
		return fn == null ? "" : fn; //$NON-NLS-1$

	}

	/**
	 * getEISProjectName
	 * 
	 * @return String
	 */
	public String getEISProjectName() {
		String fn = (String) options.get("ServiceSpecification.EISProject.name"); //$NON-NLS-1$
		return fn == null ? "" : fn; //$NON-NLS-1$
	}

	/**
	 * get the uri
	 * 
	 * @return String
	 */
	public String getEndPointURI() {
		String uri =
				(String) options
						.get("PlatformProperties.ConnectionProperty.connectionURI"); //$NON-NLS-1$

		return uri == null ? "" : uri; //$NON-NLS-1$
	}

	/**
	 * get the generateWSDL flag
	 * 
	 * @return boolean
	 */
	public boolean getGenerateWSDL() {
		// init always stores a Boolean here; replacing it through setOtherEntry with a non-Boolean
		// or null breaks this cast or unboxing.
		return ((Boolean) options.get("Container.generateWSDL")).booleanValue(); //$NON-NLS-1$
	}

	/**
	 * get the GenerationTempProject
	 * 
	 * @return IProject
	 */
	private IProject getGenerationTempProject() {
		return generationTempProject;
	}

	/**
	 * getImportDirectory
	 * 
	 * @return String
	 */
	public String getImportDirectory() {
		String fn =
				(String) options
						.get("ServiceSpecification.InputMessage.importDirectory"); //$NON-NLS-1$
		return fn == null ? "" : fn; //$NON-NLS-1$
	}

	/**
	 * get the name of the Inbound Converter file
	 * 
	 * @return String
	 */
	public String getInboundConverterFileName() {
		String fn = (String) options.get("ServiceSpecification.ConverterSpecIn.fileName"); //$NON-NLS-1$
		return fn == null ? "" : fn; //$NON-NLS-1$
	}

	/**
	 * get the name of the input copy book file
	 * 
	 * @return String
	 */
	public String getInputCopyBookFileName() {
		String fn = (String) options.get("ServiceSpecification.InputMessage.importFile"); //$NON-NLS-1$
		return fn == null ? "" : fn; //$NON-NLS-1$
	}

	public String getInputStructure() {
		String istruct = (String) options.get("ServiceSpecification.Input.itemName.1"); //$NON-NLS-1$

		return istruct == null ? "" : istruct; //$NON-NLS-1$
	}

	/**
	 * get the local uri
	 * 
	 * @return String
	 */
	public String getLocalURI() {
		String uri = (String) options.get("ServiceSpecification.WSBindSpec.uri"); //$NON-NLS-1$

		return uri == null ? "" : uri; //$NON-NLS-1$
	}

	/**
	 * 
	 * @param inputKey
	 * @return key value requested, or, if key not found zero length string
	 */
	public String getOtherEntry(String inputKey) {
		String returnValue = (String) options.get(inputKey);

		// Missing keys give an empty string, so callers may call equals on the result without
		// checking for null.
		return returnValue == null ? "" : returnValue;
	}

	/**
	 * get the name of the output converter file
	 * 
	 * @return String
	 */
	public String getOutboundConverterFileName() {
		String fn =
				(String) options.get("ServiceSpecification.ConverterSpecOut.fileName"); //$NON-NLS-1$
		return fn == null ? "" : fn; //$NON-NLS-1$
	}

	/**
	 * get the name of the output converter program
	 * 
	 * @return String
	 */
	public String getOutboundConverterProgramName() {
		return (String) options
				.get("ServiceSpecification.ConverterSpecOut.programName"); //$NON-NLS-1$

	}

	/**
	 * get the name of the inbound converter program
	 * 
	 * @return String
	 */
	public String getInboundConverterProgramName() {
		return (String) options
				.get("ServiceSpecification.ConverterSpecIn.programName"); //$NON-NLS-1$

	}

	/**
	 * get the name of the output folder URI
	 * 
	 * @return String
	 */
	public String getOutputFolderURI() {
		String uri =
				(String) options
						.get("ServiceSpecification.EISService.targetFilesURI"); //$NON-NLS-1$

		return uri == null ? "" : uri; //$NON-NLS-1$
	}

	public String getOutputStructure() {
		String ostruct = (String) options.get("ServiceSpecification.Output.itemName.1"); //$NON-NLS-1$

		return ostruct == null ? "" : ostruct; //$NON-NLS-1$
	}

	/**
	 * Get all the projects in the workspace
	 * 
	 * @return array of IProjects
	 */
	private IProject[] getProjects() {
		return ResourcesPlugin.getWorkspace().getRoot().getProjects();
	}

	/**
	 * getTempProjectName
	 * 
	 * @return java.lang.String, the name of the temporary project
	 */
	private String getTempProjectName() {
		// Null until createGenerationTempProject has set the project.
		if (generationTempProject == null) {
			return null;
		}
		return ((IProject) getGenerationTempProject()).getName();
	}

	/**
	 * get the name of the Wsbind file
	 * 
	 * @return String
	 */
	public String getWsbindFileName() {
		String wsbindFN =
				(String) options.get("ServiceSpecification.WSBindSpec.fileName"); //$NON-NLS-1$
		return wsbindFN == null ? "" : wsbindFN; //$NON-NLS-1$
	}

	/**
	 * get the name of the Wsdl file
	 * 
	 * @return String
	 */
	public String getWsdlFileName() {
		String wsdlFN = (String) options.get("ServiceSpecification.EISService.name"); //$NON-NLS-1$
		// Example: service Svc gives Svc.wsdl; an unset name gives an empty string, which
		// readGeneratedFile skips.
		return wsdlFN == null ? "" : wsdlFN + ".wsdl"; //$NON-NLS-1$
	}

	/**
	 * get the HFS path for the wsdl
	 * 
	 * @return String
	 */
	public String getWsdlHFSpath() {
		String fn = (String) options.get("ServiceSpecification.WSBindSpec.wsdlloc"); //$NON-NLS-1$
		return fn == null ? "" : fn; //$NON-NLS-1$
	}

	/**
	 * Set up the initial HashMap...in other words this records
	 * default options in the generator
	 */
	private void init() {
		if (Ras.debug) {
			XSEStub.debug = true;
		}
		options = new HashMap();

		ConverterGenerationOptions go = new ConverterGenerationOptions();

		// Importer defaults are loaded first so the explicit defaults below replace any value for
		// the same key.
		options.putAll(go.getImporterOptions());

		// initial defaults
		setDriverType("BATCH"); //$NON-NLS-1$

		options.put("ServiceSpecification.DriverSpec.overwrite", new Boolean(true)); //$NON-NLS-1$

		options.put("ServiceSpecification.ConverterSpecIn.overwrite", new Boolean(true)); //$NON-NLS-1$

		options.put("ServiceSpecification.ConverterSpecOut.overwrite", new Boolean(true)); //$NON-NLS-1$
		options.put("ServiceSpecification.XsdSpecIn.overwrite", new Boolean(true)); //$NON-NLS-1$
		options.put("ServiceSpecification.XsdSpecOut.overwrite", new Boolean(true)); //$NON-NLS-1$
		options.put("ServiceSpecification.WSBindSpec.overwrite", new Boolean(true)); //$NON-NLS-1$

		options.put("Container.generateWSDL", new Boolean(false)); //$NON-NLS-1$
		options.put("Container.generateConverters", new Boolean(true)); //$NON-NLS-1$

		copybookImage = new StringBuffer();

		// sourcePath must not be null here, since it is split into segments during construction;
		// segment 0 is the source project name used by findProject.
		sourcePathSegments = sourcePath.segments();

		// These native CCSIDs are cached as Integers so setHostCodePage can test membership.
		for (int s = 0; s < NATIVE_PARSE_CCSIDS.length; s++) {
			nativeCodePageSet.add(new Integer(NATIVE_PARSE_CCSIDS[s]));
		}

	}

	/**
	 * Extract a generated file from its (TEMPORARY) location and put into a field
	 * in the generatedFiles.
	 * 
	 * @param filename
	 *        The name of the file to read
	 * @param genFilesHashTable
	 *        where it goes
	 */
	private void readGeneratedFile(String filename, Hashtable genFilesHashTable, boolean bReadAsBinary) throws CiaCobolGenerationException {
		// A null or empty name means nothing was configured for this output, which is not an
		// error.
		if (filename == null || filename.equals("")) { //$NON-NLS-1$
			return;
		}

		String thisMethod = "readGeneratedFile"; //$NON-NLS-1$
		// The name is split into a base and an extension, and the base is reused below as the
		// program name written into converter source.
		String[] segments =
				filename.split(File.separator + "."); //$NON-NLS-1$
		if ((2 == segments.length) && (segments[1].equalsIgnoreCase(".cbl"))) { //$NON-NLS-1$
			filename =
					segments[0].toUpperCase() + "." + segments[1].toLowerCase(); //$NON-NLS-1$
		}

		// locate the generated file in the work directory
		String[] workPathSegments = workDirectory.segments();
		IProject project = getGenerationTempProject();
		// The first work directory segment is the temp project itself, so index 1 is the top
		// folder under it; refreshing it makes files written by the batch run outside the
		// workspace API visible to getFile.
		IFolder topLevel = project.getFolder(workPathSegments[1]);

		try {
			topLevel.refreshLocal(IResource.DEPTH_INFINITE, null);
		} catch (CoreException e) {
		}

		IFile ifile =
				project.getFile(workDirectory.removeFirstSegments(1)
						.addTrailingSeparator().append(filename));

		File jfile = new File(ifile.getLocation().toOSString());
		InputStream fis = null;

		if (debug) {
			System.out.println(moduleName
					+ ": readGeneratedFiles(\"" + filename + "\") \"" //$NON-NLS-1$ //$NON-NLS-3$
					+ ifile.getProjectRelativePath().toString() + "\""); //$NON-NLS-1$
		}

		if (jfile.exists()) {
			if (bReadAsBinary) {
				try {
					fis = new FileInputStream(jfile);
					DataInputStream dis = new DataInputStream(fis);
					// The length is cast to int, so this path reads whole files into one array;
					// readFully fails if the file is shorter than the length taken here.
					int filelength = (int) jfile.length();
					byte[] fileBytes = new byte[filelength];

					dis.readFully(fileBytes);
					dis.close();
					genFilesHashTable.put(filename, fileBytes);
				} catch (Exception e) {
					String errorMsg =
							CiaCommonPlugin.getString("CIA_XSE_GEN_7800", //$NON-NLS-1$
									new Object[] { thisMethod, e.getLocalizedMessage() });
					Status status =
							new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle()
									.getSymbolicName(), 0, errorMsg, null);

					Ras.writeTrace(Level.FINEST.intValue(), errorMsg, e);
					Ras.writeMsg(IStatus.ERROR, errorMsg, e);

					throw new CiaCobolGenerationException(status);
				} finally {
					if (fis != null) {
						try {
							fis.close();
						} catch (IOException e1) {
						}
					}
				}
			} else {
				try {
					fis = new FileInputStream(jfile);

					// Text is decoded with the platform default charset.
					InputStreamReader isr = new InputStreamReader(fis);
					BufferedReader br = new BufferedReader(isr);
					StringBuffer sb = new StringBuffer(""); //$NON-NLS-1$
					// available() only sizes the read buffer; the loop reads until end of stream,
					// so a zero or short estimate still reads the whole file, using a 1024 char
					// buffer when it is zero.
					int availableBytes = fis.available();
					char[] filedata = new char[availableBytes > 0 ? availableBytes : 1024];
					int charsRead;

					while (-1 != (charsRead = br.read(filedata))) {
						sb.append(filedata, 0, charsRead);
					}

					br.close();

					String dataString = sb.toString();

					if (filename.equals(getInboundConverterFileName())
							|| filename.equals(getOutboundConverterFileName())) {
						String suffixToRemove =
								filename.equals(getInboundConverterFileName()) ? "I" : "O";
						String originalPrefix =
								getOutboundConverterFileName().split(
										File.separator + ".")[0];
						String finalPrefix = segments[0];

						String regex = "'" + originalPrefix + suffixToRemove + "'";
						String target = "'" + finalPrefix + "'";

						// replaceAll treats the quoted prefix as a regular expression, so
						// characters in the prefix that have regex meaning change what matches.
						dataString = dataString.replaceAll(regex, target);
					}
					genFilesHashTable.put(filename, dataString);
				} catch (Exception e) {
					String errorMsg =
							CiaCommonPlugin.getString("CIA_XSE_GEN_7800", //$NON-NLS-1$
									new Object[] { thisMethod, e.getLocalizedMessage() });
					Status status =
							new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle()
									.getSymbolicName(), 0, errorMsg, null);

					Ras.writeTrace(Level.FINEST.intValue(), errorMsg, e);
					Ras.writeMsg(IStatus.ERROR, errorMsg, e);

					throw new CiaCobolGenerationException(status);
				} finally {
					if (fis != null) {
						try {
							fis.close();
						} catch (IOException e1) {
						}
					}
				}
			}
			// Only files that were read successfully are recorded in vFileNames; a missing file
			// throws instead of being skipped.
			vFileNames.add(filename);
		} else {
			String errorMsg =
					CiaCommonPlugin.getString("CIA_XSE_GEN_7801", //$NON-NLS-1$
							new Object[] { filename });
			Status status =
					new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle()
							.getSymbolicName(), 0, errorMsg, null);

			Ras.writeMsg(IStatus.ERROR, errorMsg, status.getException());

			throw new CiaCobolGenerationException(status);
		}
	}

	/**
	 * set the Business Program Name
	 * 
	 * @param businessProgramName
	 */
	public void setBusinessProgramName(String businessProgramName) {
		// Program names are upper-cased before storing; a null argument throws.
		options.put("ServiceSpecification.DriverSpec.businessPgmName", //$NON-NLS-1$
				businessProgramName.toUpperCase());
	}

	/**
	 * Sets the image of the XML enablement copybook written to the work project.
	 */
	public void setCopybookImage(StringBuffer copybookImage) {
		this.copybookImage = copybookImage;
	}

	/**
	 * set the name of the Driver file
	 * 
	 * @param filename
	 */
	public void setDriverFileName(String filename) {
		// Upper-cased when given, otherwise the key is set to null; the getter then returns an
		// empty string.
		if (filename != null && filename instanceof String) {
			options.put("ServiceSpecification.DriverSpec.fileName", filename //$NON-NLS-1$
					.toUpperCase());
		} else {
			options.put("ServiceSpecification.DriverSpec.fileName", null); //$NON-NLS-1$
		}
	}

	/**
	 * set the name of the Driver program
	 * 
	 * @param progname
	 */
	public void setDriverProgramName(String progname) {
		if (progname != null && progname instanceof String) {
			options.put("ServiceSpecification.DriverSpec.programName", //$NON-NLS-1$
					progname.toUpperCase());
		} else {
			options.put("ServiceSpecification.DriverSpec.programName", null); //$NON-NLS-1$
		}

	}

	/**
	 * set the name of the Vendor Converter 
	 * 
	 * @param convname
	 */
	public void setVendorConverterName(String convname) {
		if (convname != null && convname instanceof String) {
			options.put("ServiceSpecification.WSBindSpec.vendorConverterName", //$NON-NLS-1$
					convname.toUpperCase());
		} else {
			options.put("ServiceSpecification.WSBindSpec.vendorConverterName", null); //$NON-NLS-1$
		}

	}

	/**
	 * set the type of the Driver
	 * 
	 * @param driverType
	 */
	public void setDriverType(String driverType) {
		options.put("ServiceSpecification.DriverSpec.driverType", driverType); //$NON-NLS-1$
	}

	/**
	 * setEISProjectName
	 * 
	 * @param EISProjectName
	 */
	public void setEISProjectName(String EISProjectName) {
		options.put("ServiceSpecification.EISProject.name", EISProjectName); //$NON-NLS-1$
	}

	/**
	 * set the uri
	 * 
	 * @param value
	 */
	public void setEndPointURI(String value) {
		// The same trimmed value goes to both the connection URI and the wsbind URI, so the two
		// stay the same; a null value throws.
		options.put("PlatformProperties.ConnectionProperty.connectionURI", //$NON-NLS-1$
				value.trim());

		options.put("ServiceSpecification.WSBindSpec.uri", value.trim()); //$NON-NLS-1$
	}

	/**
	 * set the generateWSDL flag
	 * 
	 * @param wsdlgen
	 *        a <code> boolean</code> value
	 */
	public void setGenerateWSDL(boolean wsdlgen) {
		options.put("Container.generateWSDL", new Boolean(wsdlgen)); //$NON-NLS-1$
	}

	/**
	 * set the generateXSD flag
	 * 
	 * @param xsdgen
	 *        a <code> boolean</code> value
	 */
	public void setGenerateXSD(boolean xsdgen) {
		// The XSD flag controls overwriting of both the outbound XSD and the wsbind file.
		options.put("ServiceSpecification.XsdSpecOut.overwrite", new Boolean(xsdgen)); //$NON-NLS-1$
		options.put("ServiceSpecification.WSBindSpec.overwrite", new Boolean(xsdgen)); //$NON-NLS-1$
	}

	/**
	 * setHostCodePage
	 * 
	 * @param hostCodepage
	 */
	public void setHostCodePage(String hostCodepage, boolean forInterpretive) {
		// hostCodepage must be a decimal number, otherwise new Integer throws
		// NumberFormatException. A code page outside the native set puts 1200 in the in and out
		// lists, while GEN_CP_LIST always keeps the given value.
		if (!nativeCodePageSet.contains(new Integer(hostCodepage))) {
			options.put("com.ibm.etools.xmlent.ui.GEN_IN_CP_LIST", //$NON-NLS-1$
					"1200"); //$NON-NLS-1$
			options.put("com.ibm.etools.xmlent.ui.GEN_OUT_CP_LIST", //$NON-NLS-1$
					"1200"); //$NON-NLS-1$
		} else {
			options.put("com.ibm.etools.xmlent.ui.GEN_IN_CP_LIST", hostCodepage); //$NON-NLS-1$
			options.put("com.ibm.etools.xmlent.ui.GEN_OUT_CP_LIST", hostCodepage); //$NON-NLS-1$

		}

		options.put("com.ibm.etools.xmlent.ui.GEN_CP_LIST", hostCodepage); //$NON-NLS-1$

		// The wsbind CCSID is only set for interpretive conversion.
		if (forInterpretive) {
			options.put("ServiceSpecification.WSBindSpec.ccsid", hostCodepage);
		}

	}

	/**
	 * setImportDirectory
	 * 
	 * @param directory
	 */
	public void setImportDirectory(String directory) {
		// One directory is used for both input and output message imports.
		options.put("ServiceSpecification.InputMessage.importDirectory", //$NON-NLS-1$
				directory);
		options.put("ServiceSpecification.OutputMessage.importDirectory", //$NON-NLS-1$
				directory);

	}

	/**
	 * set the name of the Inbound Converter file
	 * 
	 * @param filename
	 */
	public void setInboundConverterFileName(Object filename) {
		// Takes an Object; anything that is not a String clears the option to null.
		if (filename != null && filename instanceof String) {
			options.put("ServiceSpecification.ConverterSpecIn.fileName", //$NON-NLS-1$
					((String) filename).toUpperCase());
		} else {
			options.put("ServiceSpecification.ConverterSpecIn.fileName", null); //$NON-NLS-1$
		}
	}

	/**
	 * set the name of the inbound converter program
	 * 
	 * @param progname
	 */
	public void setInboundConverterProgramName(String progname) {
		options.put("ServiceSpecification.ConverterSpecIn.programName", //$NON-NLS-1$
				progname);
	}

	/**
	 * set the filename of the input copy book
	 * 
	 * @param filename
	 */
	public void setInputCopyBookFileName(String filename) {
		// The input and output messages are both imported from this one copybook.
		options.put("ServiceSpecification.InputMessage.importFile", filename); //$NON-NLS-1$
		options.put("ServiceSpecification.OutputMessage.importFile", filename); //$NON-NLS-1$
	}

	public void setInputStructure(String _01_structure) {
		options.put("ServiceSpecification.InputMessage.nativeTypeName", //$NON-NLS-1$
				_01_structure);
	}
	
	/**
	 * Adds an input structure item. Each item key gets a unique increasing
	 * index appended to it.
	 * 
	 * @param item - pretty much any structure name, substitutions of '_' with '-' allowed 
	 */
	public void addInputStructureItem(String item){
		String cobolName = item.replaceAll("_", "-"); //$NON-NLS-1$ //$NON-NLS-2$
		// Pre-increment makes the first key end in .1, which is the key getInputStructure reads.
		// Example: MY_REC is stored as MY-REC under itemName.1, and the next item goes under
		// itemName.2.
		options.put("ServiceSpecification.Input.itemName." + Integer.toString(++inputItemIndex), cobolName); //$NON-NLS-1$
	}
	/**
	 * Adds an output structure item. Each item key gets a unique increasing
	 * index appended to it.
	 * 
	 * @param item - pretty much any structure name, substitutions of '_' with '-' allowed 
	 */

	public void addOutputStructureItem(String item){
		String cobolName = item.replaceAll("_", "-"); //$NON-NLS-1$ //$NON-NLS-2$
		// Same numbering as the input items, with its own counter, so the first output item lands
		// on itemName.1 as read by getOutputStructure.
		options.put("ServiceSpecification.Output.itemName." + Integer.toString(++outputItemIndex), cobolName); //$NON-NLS-1$
	}

	public void setLocalURI(String localuri) {
		// not used
	}

	/**
	 * setOtherEntry
	 * 
	 * @param inputKey
	 * @param newValue
	 */
	public void setOtherEntry(String inputKey, Object newValue) {
		options.put(inputKey, newValue);
	}

	/**
	 * set the name of the output converter file
	 * 
	 * @param filename
	 */
	public void setOutboundConverterFileName(String filename) {
		if (filename != null && filename instanceof String) {
			options.put("ServiceSpecification.ConverterSpecOut.fileName", //$NON-NLS-1$
					filename.toUpperCase());
		} else {
			options.put("ServiceSpecification.ConverterSpecOut.fileName", null); //$NON-NLS-1$
		}
	}

	/**
	 * set the name of the output converter program
	 * 
	 * @param progname
	 */
	public void setOutboundConverterProgramName(String progname) {
		if (progname != null && progname instanceof String) {
			options.put("ServiceSpecification.ConverterSpecOut.programName", //$NON-NLS-1$
					progname.toUpperCase());
		} else {
			options.put("ServiceSpecification.ConverterSpecOut.programName", null); //$NON-NLS-1$
		}

	}

	/**
	 * set the name of the output folder URI
	 * 
	 * @param targetURI
	 */
	public void setOutputFolderURI(String targetURI) {
		options.put("ServiceSpecification.EISService.targetFilesURI", targetURI); //$NON-NLS-1$
	}

	public void setOutputStructure(String _01_structure) {
		options.put("ServiceSpecification.OutputMessage.nativeTypeName", //$NON-NLS-1$
				_01_structure);
	}

	/**
	 * set the name of the Wsbind file
	 * 
	 * @param wsbindfile
	 */
	public void setWsbindFileName(String wsbindfile) {
		String wsbfn = wsbindfile;

		// Example: SVC becomes SVC.wsbind, and a name already ending in .wsbind is stored as
		// given. A null argument throws.
		if (!wsbfn.endsWith(".wsbind")) { //$NON-NLS-1$
			wsbfn = wsbfn + ".wsbind"; //$NON-NLS-1$
		}
		options.put("ServiceSpecification.WSBindSpec.fileName", wsbfn); //$NON-NLS-1$
	}

	/**
	 * set the name of the Wsdl file
	 * 
	 * @param EISServiceName
	 */
	public void setWsdlFileName(String EISServiceName) {
		options.put("ServiceSpecification.EISService.name", EISServiceName); //$NON-NLS-1$
	}

	/**
	 * set the HFS path for the wsdl
	 * 
	 * @param value
	 */
	public void setWsdlHFSpath(String value) {
		options.put("ServiceSpecification.WSBindSpec.wsdlloc", value.trim()); //$NON-NLS-1$
	}

	public boolean isUseFullHeaders() {
		return useFullHeaders;
	}

	public void setUseFullHeaders(boolean useFullHeaders) {
		this.useFullHeaders = useFullHeaders;
	}

	/**
	 * Add a copybook to the list that are required to process this object.
	 * 
	 * @param cpy
	 */
	public void addCopybook(String cpy) {
		copybooks.add(cpy);
	}

	/**
	 * Gets the Concatenated generator file name
	 */
	public String getConcatenatedFilename() {
		return this.concatenatedFilename;
	}

	/**
	 * Sets the Concatenated generator file name
	 */
	public void setConcatenatedFilename(String concatenatedFilename) {
		this.concatenatedFilename = concatenatedFilename;
	}

	/**
	 * Gets the Concatenated program name
	 */
	public String getConcatenatedProgramName() {
		return this.concatenatedProgramName;
	}

	/**
	 * Sets the Concatenated program name
	 */
	public void setConcatenatedProgramName(String concatenatedProgramName) {
		// Keeps the vendor converter name, upper-cased, in step with the concatenated program
		// name.
		this.concatenatedProgramName = concatenatedProgramName;
		setVendorConverterName(concatenatedProgramName);
	}
	
	/**
	 * get the Wsdl Version
	 * 
	 * @return String
	 */
	public String getWsdlVersion() {	
		String version =
				(String) options
						.get("com.ibm.etools.xmlent.ui.GEN_WSDL_VERSION"); //$NON-NLS-1$
		return version == null ? "" : version; //$NON-NLS-1$
	}

	/**
	 * set the Wsdl Version
	 * 
	 * @param version
	 */
	public void setWsdlVersion(String version) {	
		options.put("com.ibm.etools.xmlent.ui.GEN_WSDL_VERSION", version); //$NON-NLS-1$
	}

	/**
	 * get the Soap Version
	 * 
	 * @return String
	 */
	public String getSoapVersion() {	
		String version =
				(String) options
						.get("com.ibm.etools.xmlent.ui.GEN_SOAP_VERSION"); //$NON-NLS-1$
		return version == null ? "" : version; //$NON-NLS-1$
	}

	/**
	 * set the Soap Version
	 * 
	 * @param version
	 */
	public void setSoapVersion(String version) {	
		options.put("com.ibm.etools.xmlent.ui.GEN_SOAP_VERSION", version); //$NON-NLS-1$
	}

	/**
	 * set the Namespace for the service
	 * 
	 * @param wsdlNS
	 */
	public void setWsdlNamespace(String wsdlNS) {	
		options.put("ServiceSpecification.EISService.targetNameSpace", wsdlNS); //$NON-NLS-1$
	}

	/**
	 * set the Operation Name 
	 * 
	 * @param operationName
	 */
	public void setOperationName(String operationName) {	
		options.put("ServiceSpecification.Operation.name", operationName); //$NON-NLS-1$
	}

	/**
	 * set the Namespace for the service request
	 * 
	 * @param reqNS
	 */
	public void setRequestNamespace(String reqNS) {	
		options.put("ServiceSpecification.XsdSpecIn.targetNamespace", reqNS); //$NON-NLS-1$
	}

	/**
	 * set the Namespace for the service response
	 * 
	 * @param respNS
	 */
	public void setResponseNamespace(String respNS) {	
		options.put("ServiceSpecification.XsdSpecOut.targetNamespace", respNS); //$NON-NLS-1$
	}

}
