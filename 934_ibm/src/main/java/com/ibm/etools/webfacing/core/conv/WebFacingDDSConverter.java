package com.ibm.etools.webfacing.core.conv;

import com.ibm.as400ad.webfacing.convert.WebfaceInvoker;
import com.ibm.etools.iseries.core.api.ISeriesConnection;
import com.ibm.etools.iseries.dds.dom.ErrorContainer;
import com.ibm.etools.iseries.webfacing.convert.gen.tag.TagGeneratorLoader;
import com.ibm.etools.iseries.webfacing.convert.settings.DefaultAIDKeyLabelListCreator;
import com.ibm.etools.iseries.webfacing.convert.settings.EditCodeMappingHandler;
import com.ibm.etools.iseries.webfacing.convert.settings.ExportSettings;
import com.ibm.etools.iseries.webfacing.convert.settings.MNUDDSPatternHandler;
import com.ibm.etools.iseries.webfacing.convert.settings.RuletFactory;
import com.ibm.etools.iseries.webfacing.convert.settings.WebSettingRulesHandler;
import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.core.model.IDDSFile;
import com.ibm.etools.webfacing.log.dds.dom.DDSConvLogFactory;
import com.ibm.etools.webfacing.log.dds.dom.IDDSConvLog;

import java.io.InputStream;

/**
 * Controls the instantiation of the DDS conversion process, ensuring the
 * information required is available, caught, and provided to the correct
 * elements of the DDS conversion process for initialization.
 */
public class WebFacingDDSConverter implements com.ibm.as400ad.code400.dom.constants.ENUM_EventLogID {

	public static final String COPYRIGHT = new String("(C) Copyright Sample Vendor 1999-2005" + " all rights reserved"); //$NON-NLS-1$ //$NON-NLS-2$

	private com.ibm.etools.webfacing.core.WebFacingProcessControl control;
	private org.eclipse.core.runtime.IProgressMonitor monitor;
	private com.ibm.etools.webfacing.core.model.IWebFacingProject project;
	private String loggingTmpDir;
	private LibraryListMaintainer libraryList;
	private com.ibm.etools.iseries.core.api.ISeriesConnection as400Connection;
	private String tmpDir;
	private java.util.ResourceBundle res;
	private boolean previousCachingState;


	private static String ddsminxmlDir = new StringBuffer().append(com.ibm.etools.webfacing.WebFacingPlugin.getPlugin().getStateDirectory()).append(java.io.File.separatorChar).append("ddsmin").toString(); 

	/**
	 * This is the constructor for the dds converter.
	 * 
	 * @param theProjectControl
	 *            The process control object driving this conversion.
	 * @param tmpDir
	 *            String representation of the location to which all temporary
	 *            files should be written.
	 */
	public WebFacingDDSConverter(com.ibm.etools.webfacing.core.WebFacingProcessControl theProjectControl, String tmpDir) {
		control = theProjectControl;
		res = com.ibm.etools.webfacing.WebFacingPlugin.loadResourceBundle("webfacingview"); //$NON-NLS-1$
		libraryList = new LibraryListMaintainer();
		as400Connection = null;
		this.tmpDir = tmpDir;
	}

	/**
	 * This is the method invoked from the processControl when running the DDS
	 * conversion process
	 * 
	 * @param monitor
	 *            the progress monitor to use to display progress and field user
	 *            requests to cancel
	 */
	public void go(org.eclipse.core.runtime.IProgressMonitor monitor) {

		this.monitor = monitor;
		project = control.getProject();

		// The backslash suffix ties this path to Windows separators, unlike the separatorChar used
		// elsewhere.
		loggingTmpDir = com.ibm.etools.webfacing.WebFacingPlugin.getPlugin().getStateDirectory().concat("\\tmp"); //$NON-NLS-1$

		setupLogDir();

		com.ibm.etools.webfacing.WebFacingPlugin.getPlugin().setHomePage("DspfLogPage"); //$NON-NLS-1$
		com.ibm.etools.webfacing.WFTrace.logInfo("Before Conversion Memory=" + Runtime.getRuntime().totalMemory()); //$NON-NLS-1$
		processDDS();
		// Project-level singletons are reset after every run so the next project does not inherit
		// this one's settings.
		resetProjectLevelSettings();
		com.ibm.etools.webfacing.WFTrace.logInfo("After Conversion Memory=" + Runtime.getRuntime().totalMemory()); //$NON-NLS-1$
	}

	/**
	 * Sets the progress monitor.
	 * 
	 * @param monitor
	 *            The monitor that is available to display and manipulate
	 *            progress for this thread.
	 */
	public void setMonitor(org.eclipse.core.runtime.IProgressMonitor monitor) {
		this.monitor = monitor;
	}

	/**
	 * Get the connection for this file
	 * 
	 * @param curFile
	 *            the file
	 */
	private ISeriesConnection getAS400Connection(IDDSFile curFile) {
		ISeriesConnection rc = ISeriesConnection.getConnection(curFile.getAs400Name());
		if (null == rc) {
			ConnectionNotFoundException e = new ConnectionNotFoundException(this, curFile.getAs400Name());
			com.ibm.etools.webfacing.WFTrace.logError(e.getMessage(), e);
		}

		return rc;
	}

	/**
	 * Actually does all the work that goes into running the DDS conversion
	 * process for the current project
	 */
	private void processDDS() {
		com.ibm.etools.iseries.dds.dom.DdsModel model = null;
		int numberProcessed = 0;

		ExportSettings.setJavaSourceFolderName(com.ibm.etools.webfacing.WebFacingPlugin.getPlugin().getJavaSourceFolder(project.getProject()).getName());
		ExportSettings.setWebContentFolderName(com.ibm.etools.webfacing.WebFacingPlugin.getPlugin().getWebContentFolder(project.getProject()).getName());
		ExportSettings.setProjectType(project.getDefinition().getProjectType());

		java.util.Vector ddsFiles = control.getDDSFiles();
		String prevAS400Name = ""; //$NON-NLS-1$

		int numberToProcess = ddsFiles.size();
		int i;

		if (numberToProcess > 0) {
			monitor.subTask(res.getString("com.ibm.etools.webfacing.core.WebFacingProcessControl.process2")); //$NON-NLS-1$

			// initialize the export settings
			ExportSettings.initializeExportSettings(project.getProject().getLocation().toOSString());
			IDDSConvLog dDSConvLog = null;

			if (System.getProperty("wfnoconvlog") == null) { //$NON-NLS-1$

				dDSConvLog = DDSConvLogFactory.createDDSLog(project.getProject().getName());

				System.getProperties();

			}

			for (i = 0; i < numberToProcess; i++) {
				numberProcessed++;
				monitor.setTaskName(res.getString("com.ibm.etools.webfacing.core.WebFacingProcessControl.process3") + " " + numberProcessed + " - " + ddsFiles.size() + ".");

				IDDSFile curFile = (IDDSFile) ddsFiles.elementAt(i);
				curFile.setLastConvert(com.ibm.as400ad.webfacing.common.Version.getDTStamp());
				boolean AS400ChangedFromPrev = !prevAS400Name.equals(curFile.getAs400Name());

				monitor.subTask(res.getString("com.ibm.etools.webfacing.core.WebFacingProcessControl.processParsing") + curFile.getFullyQualifiedName()); //$NON-NLS-1$
				// Passing whether the system name changed lets getDdsModel reuse the connection
				// across consecutive files on one system, so ordering files by system avoids
				// reconnects.
				model = getDdsModel(curFile, AS400ChangedFromPrev, i == numberToProcess - 1);

				prevAS400Name = curFile.getAs400Name();

				if (model.getFileLevel() != null) {
					if (monitor.isCanceled()) {
						// Setting the index past the end ends the loop after this pass; caching is
						// restored here because the lastFile path in getDdsModel will not be
						// reached.
						i = ddsFiles.size(); /* This is a "break" statement */
						as400Connection.getCacheManager().setCachingDisabled(previousCachingState);
						control.setWasCanned(true);
					} else {
						monitor.subTask(res.getString("com.ibm.etools.webfacing.core.WebFacingProcessControl.process4") + curFile.getFullyQualifiedName()); //$NON-NLS-1$

						java.util.Hashtable fGen = com.ibm.etools.webfacing.core.extensions.ExtensionPointManager.getInstance().getFieldGenerators();
						java.util.Hashtable wsGen = com.ibm.etools.webfacing.core.extensions.ExtensionPointManager.getInstance().getWebsettingGenerators();
						java.util.Hashtable subWsGen = com.ibm.etools.webfacing.core.extensions.ExtensionPointManager.getInstance().getSubWebsettingGenerators();
						com.ibm.etools.iseries.webfacing.convert.gen.tag.CustomTagExtensions cte = new com.ibm.etools.iseries.webfacing.convert.gen.tag.CustomTagExtensions(fGen, wsGen, subWsGen);

						/*
						 * Following the call to invoke, the model's
						 * errorContainer will hold the conversion errors
						 */
						ErrorContainer errContainer = model.getErrorContainer();
						WebfaceInvoker.invokeWebFacing(model, loggingTmpDir, tmpDir, project.getProject().getLocation().toOSString(), errContainer, null, cte);

						// Only when no conversion actions are registered are DDW0004 and DDW0005
						// dropped from the error container, before the log reads it.
						if (com.ibm.etools.webfacing.core.extensions.ExtensionPointManager.getInstance().getConversionActions().size() == 0) {
							java.util.Iterator errors = errContainer.getErrors().iterator();
							while (errors.hasNext()) {
								com.ibm.etools.iseries.dds.dom.CompileError error = (com.ibm.etools.iseries.dds.dom.CompileError) errors.next();
								// without conversion actions, DDW0004 and DDW0005 are not reported
								if (error.getMessageId().equalsIgnoreCase("DDW0004") || error.getMessageId().equalsIgnoreCase("DDW0005")) {
									errors.remove();
								}
							}
						}

						try {
							GenerateDdsMinXmlVisitor.generateDdsMinXml(model, getDdsMinXmlName(curFile));
						} catch (java.io.IOException e) {
							com.ibm.etools.webfacing.WFTrace.logError(e.getMessage(), e);
						}

					}	

				}
				// For raw file logging...
				try {
					if (dDSConvLog != null) {
						dDSConvLog.logMember(model);
					}
				} catch (Throwable e) {
					com.ibm.etools.webfacing.WFTrace.logError(e.getMessage(), e);
				}
			}

			if (dDSConvLog != null) {
				dDSConvLog.persistXML();

			}

			// A cancel flag is cleared once handled, so the monitor can be reused by later steps.
			if (monitor.isCanceled() == false) {
				monitor.setTaskName(res.getString("com.ibm.etools.webfacing.core.WebFacingProcessControl.process6")); //$NON-NLS-1$
			} else {
				monitor.setCanceled(false);
			}

			// Runs after all files so a library added for a member is removed once, not per file.
			libraryList.removeLibraryIfTemporarilyAddedToList();
		}
		// When the loop ended early (cancel), the file list is cut back so only files before the
		// last one counted stay recorded as converted; the counted file is dropped because its
		// conversion may be incomplete. Example: cancel seen on the 3rd of 5 files keeps the first
		// 2.
		if (numberProcessed < control.getDDSFiles().size()) {
			if (numberProcessed > 0) {
				numberProcessed--;
			}
			java.util.Vector newFiles = new java.util.Vector(10, 5);
			for (i = 0; i < numberProcessed; i++) {
				newFiles.addElement(control.getDDSFiles().elementAt(i));
			}
			control.setDDSFiles(newFiles);
		}
	}

	/**
	 * Only the last path level is created; the parent must already exist, so callers create levels
	 * in order.
	 */
	private void ensureDirExists(String dirPath) {
		java.io.File dir = new java.io.File(dirPath);
		if (!dir.exists()) dir.mkdir();
	}

	/**
	 * Builds ddsmin/library/srcpf/member under the state directory, creating each folder level as
	 * needed; the returned path is the member file itself.
	 */
	private String getDdsMinXmlName(IDDSFile curFile) {

		char fc = java.io.File.separatorChar;

		ensureDirExists(ddsminxmlDir);
		String tmpDirName1 = new StringBuffer().append(ddsminxmlDir).append(fc).append(com.ibm.etools.webfacing.definition.WFRecordFinder.returnDSUMangle(curFile.getLibraryName())).toString();
		ensureDirExists(tmpDirName1);
		String tmpDirName2 = new StringBuffer().append(tmpDirName1).append(fc).append(com.ibm.etools.webfacing.definition.WFRecordFinder.returnDSUMangle(curFile.getSrcpfName())).toString();
		ensureDirExists(tmpDirName2);
		return new StringBuffer().append(tmpDirName2).append(fc).append(com.ibm.etools.webfacing.definition.WFRecordFinder.returnDSUMangle(curFile.getMemberName())).toString();
	}

	/**
	 * Resets all the project-level settings used during the conversion.
	 */
	private void resetProjectLevelSettings() {
		ExportSettings.reset();
		/*
		 * reset the current default AID Keys/Labels creator singleton for the
		 * current project.
		 */
		DefaultAIDKeyLabelListCreator.resetCreater();
		/* reset the current RuletFactory singleton for the current project */
		RuletFactory.resetRuletFactory();
		/* reset the current MNUDDSPatternHandle singleton for the current project */
		MNUDDSPatternHandler.resetHandler();
		/* reset the editcode mapping handler */
		EditCodeMappingHandler.resetHandler();
		/* reset the singleton for the WebSettingRulesHandler */
		WebSettingRulesHandler.resetHandler();
		/* reset the tag generator loader */
		TagGeneratorLoader.resetTagGeneratorLoader();
	}

	/**
	 * getDdsModel
	 * 
	 * Get the DDSModel for this file
	 * 
	 * @param curFile
	 *            the file
	 * @param connectionChanged
	 *            has the connection changed from last member processed
	 * @param lastFile
	 *            this is the last file to be processed
	 * 
	 */
	private com.ibm.etools.iseries.dds.dom.DdsModel getDdsModel(IDDSFile curFile, boolean connectionChanged, boolean lastFile) {

		// Caching is switched off per connection and the earlier state saved, so it must be
		// restored on the old connection before another one replaces it. Files for the same system
		// share one connection and one saved state.
		if (connectionChanged) {
			if (as400Connection != null) {
				as400Connection.getCacheManager().setCachingDisabled(previousCachingState);
			}

			new ConvertableObjectHandler().checkDefineConnection(curFile.getAs400Name());
			as400Connection = getAS400Connection(curFile);
			if (as400Connection != null) {
				com.ibm.etools.iseries.core.cache.CacheManager cm = as400Connection.getCacheManager();
				previousCachingState = cm.isCachingDisabled();
				cm.setCachingDisabled(true);
			}
		}

		libraryList.setCurrentMembersLibrary(as400Connection, curFile.getLibraryName());
		com.ibm.etools.iseries.dds.dom.DdsModel model = com.ibm.etools.iseries.dds.parser.DdsParser.parseMember(as400Connection, curFile.getLibraryName(), curFile.getSrcpfName(), curFile.getMemberName());

		// References are resolved only when parsing produced a file level; the caller skips
		// conversion for the same condition.
		if (model.getFileLevel() != null) {
			model.resolveReferences();
		}

		// The final file restores the caching state now because no later connection change will do
		// it.
		if (lastFile) {
			if (as400Connection != null) {
				as400Connection.getCacheManager().setCachingDisabled(previousCachingState);
			}
		}

		return model;
	}

	/**
	 * Run the merge with any existing log and setup the resultHandler
	 */
	private void setupLogDir() {
		try {
			boolean mergeXML = true;

			// Merging with the stored log is turned off only when every DDS file in the project is
			// being converted, since then the whole log is rebuilt.
			if (((project != null) && (project.getDDSFolder() != null) && (project.getDDSFolder().getDDSFilesVector() != null)) && ((control.getDDSFiles().size() == project.getDDSFolder().getDDSFilesVector().size()))) {

				mergeXML = false;
			} // merge only if some but not all dds files are converted for this project

			com.ibm.etools.webfacing.core.conv.WebFacingResultHandler resultHandler = new com.ibm.etools.webfacing.core.conv.WebFacingResultHandler(project.getProject(), mergeXML, "webfacinglog.xml");

			resultHandler.setUp();
		} catch (Exception e) {
			com.ibm.etools.webfacing.WFTrace.logError("WebFacingDDSConverter.processEvent()", e); //$NON-NLS-1$
		}
	}

	static class ConnectionNotFoundException extends Exception {
		String _connectionName;

		ConnectionNotFoundException(WebFacingDDSConverter converter, String connectionName) {
			super("AS400 connection " + connectionName + " not found.");
			this._connectionName = connectionName;
		}

		public String getConnectionName() {
			return this._connectionName;
		}
	}

	static class ThreadReader extends Thread {
		private InputStream in;
		boolean done;

		public ThreadReader(WebFacingDDSConverter converter, InputStream in) {
			done = false;
			this.in = in;
		}

		public void setDone() {
			done = true;
		}

		/**
		 * Polls every 100 ms and traces whatever bytes are available until setDone is called; the
		 * stream is closed only after that.
		 */
		public void run() {
			try {
				// poll the stream and trace whatever is available until told to stop
				do {
					if (in != null && in.available() > 0) {
						byte[] buffer = new byte[in.available()];
						in.read(buffer);
						WFTrace.logInfo(new String(buffer));
					}
					Thread.sleep(100L);
				} while (!done);
				in.close();
				in = null;
			} catch (Exception e) {
				WFTrace.logError("WebFacingDDSConverter.run()", e); //$NON-NLS-1$
			}
		}
	}
}
