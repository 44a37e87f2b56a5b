/*
 * Converts a project's DDS source members in two stages and then turns the conversion events into
 * a log. go() must run first because it fills in the monitor, the executable path, the temp
 * directories and the project that every later method reads. processDDS walks control's DDS files
 * in order. For each one it runs the external webface executable through runInSync, then calls
 * WebfaceInvoker on that member's XML file under the WDT temp "xml" directory. Progress and cancel
 * both go through the shared IProgressMonitor. Finally, processEvent passes outTempDir to
 * WebFacingDDSResultHandler, which reads the event file left there.
 */
package com.ibm.etools.webfacing.core;

import com.ibm.as400ad.code400.designer.runner.RunProgram;
import com.ibm.as400ad.code400.dom.WebfaceInvoker;
import com.ibm.as400ad.webfacing.common.Version;
import com.ibm.etools.systems.as400.api.AS400Connection;
import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.definition.WFRecordFinder;
import com.ibm.etools.webfacing.model.ICnvBaseObject;
import com.ibm.etools.webfacing.model.IDDSFile;
import com.ibm.etools.webfacing.model.IMemberObject;
import com.ibm.etools.webfacing.model.IWebfacingProject;
import com.ibm.etools.webfacing.stats.StatFileControl;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;

public class WebFacingDDSConverter {
	private WebFacingProcessControl control;
	private IProgressMonitor monitor;
	private IWebfacingProject project;
	private String wdtInstallDir;
	private String executable;
	private String wdtTempDir;
	private String outTempDir;
	private ResourceBundle res;
	/**
	 * Caches the semicolon-separated classpath built by getClasspath; once it is non-null, later
	 * calls return it without rebuilding.
	 */
	private String classPathJars = null;
	private String javawPath = null;
	/**
	 * Environment array for the child JVM started by launchConversion.
	 */
	private String[] envVar = null;

	/**
	 * Per-member connection data: the CODE alias goes into the webface command argument, the host
	 * name only into the progress text, and the flag decides whether webface is run.
	 */
	class ObjectInfo {
		private String codeAliasName;
		private String hostName;
		private boolean useDSUToConvert;

		public ObjectInfo() {}

		public void setCodeAliasName(String name) {
			codeAliasName = name;
		}

		public void setHostName(String name) {
			hostName = name;
		}

		public void setUseDSU(boolean use) {
			useDSUToConvert = use;
		}

		public String getCodeAliasName() {
			return codeAliasName;
		}

		public String getHostName() {
			return hostName;
		}

		public boolean useDSU() {
			return useDSUToConvert;
		}
	}

	/**
	 * Drains one child-process stream into the trace log until setDone is called, then closes the
	 * stream.
	 */
	static class ThreadReader extends Thread {
		private InputStream in;
		boolean done;
		private final WebFacingDDSConverter converter;

		public ThreadReader(WebFacingDDSConverter converter, InputStream stream) {
			this.converter = converter;
			done = false;
			in = stream;
		}

		public void setDone() {
			done = true;
		}

		public void run() {
			try {
				do {
					if ((in != null) && (in.available() > 0)) {
						// The buffer is sized to what is readable right now, so each pass logs at
						// most one chunk without blocking.
						byte[] bytes = new byte[in.available()];
						in.read(bytes);
						WFTrace.logInfo(new String(bytes));
					}
					// Polls every 100 ms instead of blocking in read, so the done flag is checked
					// even when the stream is quiet.
					sleep(100);
				} while (!done);

				// Closing happens only after done, so the reader keeps ownership of the stream for
				// the whole life of the child process.
				in.close();
				in = null;
			}
			catch (Exception e) {
				WFTrace.logError("WebFacingDDSConverter.run()", e); //$NON-NLS-1$
			}
		}
	}

	public WebFacingDDSConverter(WebFacingProcessControl processControl) {
		control = processControl;
		// Every progress string shown on the monitor is looked up in this bundle.
		res = WebFacingPlugin.loadResourceBundle("webfacingview"); //$NON-NLS-1$
	}

	/**
	 * Runs the DDS stage and then the event stage; processEvent runs even when processDDS stops
	 * early or finds no files.
	 */
	public void go(IProgressMonitor mon) {
		monitor = mon;
		wdtInstallDir = WebFacingPlugin.getPlugin().getWDTInstallLocation();
		executable = wdtInstallDir;
		// Adds a separator only when one is missing. For example, "C:\wdt" and "C:\wdt\" both
		// become "C:\wdt\webface".
		if (!executable.endsWith(File.separator)) {
			executable = executable.concat(File.separator);
		}
		executable = executable.concat("webface");  //$NON-NLS-1$
		wdtTempDir = WebFacingPlugin.getPlugin().getWDTtmpDirectory();
		outTempDir = control.getTmpDir();
		project = control.getProject();

		WebFacingPlugin.getPlugin().setHomePage("DspfLogPage");
		WFTrace.logInfo("Before Conversion Memory=" + Runtime.getRuntime().totalMemory());

		processDDS();
		WFTrace.logInfo("Before Event processing Memory=" + Runtime.getRuntime().totalMemory());

		processEvent();
		WFTrace.logInfo("After Event processing Memory=" + Runtime.getRuntime().totalMemory());
	}

	private void processDDS() {
		try {

			Vector ddsFiles = control.getDDSFiles();

			System.out.println(project.getProject().getFullPath().toOSString());
            System.out.println(project.getProject().getLocation().toOSString());
            
			// With an empty vector, nothing is converted and the final task name is not set.
			if (ddsFiles.size() > 0) {

				monitor.subTask(res.getString("com.ibm.etools.webfacing.core.WebFacingProcessControl.process2")); //$NON-NLS-1$

				// One array is reused for every member; all six slots are overwritten each pass,
				// so no value leaks from the previous file.
				String[] commandStr = new String[6];

				int counter = 0;

				for (int i = 0; i < ddsFiles.size(); i++) {
					counter++;

					monitor.setTaskName(res.getString("com.ibm.etools.webfacing.core.WebFacingProcessControl.process3") + " " + counter + " - " + ddsFiles.size() + "."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

					IDDSFile file = (IDDSFile) ddsFiles.elementAt(i);
					((ICnvBaseObject) file).setLastConvert(Version.getDTStamp());
					ObjectInfo objInfo = optimizeConversion(file);

					// A failed connection lookup returns from the whole method, so the remaining
					// members are skipped.
					if (objInfo == null)
						return;

					// With alias SYS1, library LIB, source file QDDSSRC and member SCR, this
					// yields "<SYS1>LIB/QDDSSRC(SCR)".
					String fullFile = "<" + objInfo.getCodeAliasName() + ">" + ((IMemberObject) file).getLibraryName() + "/" + ((IMemberObject) file).getSrcpfName() + "(" + ((IMemberObject) file).getMemberName() + ")"; //$NON-NLS-1$ //$NON-NLS-2$  //$NON-NLS-3$ //$NON-NLS-4$  //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$
					String displayFullFile = "<" + objInfo.getHostName() + ">" + ((IMemberObject) file).getLibraryName() + "/" + ((IMemberObject) file).getSrcpfName() + "(" + ((IMemberObject) file).getMemberName() + ")"; //$NON-NLS-1$ //$NON-NLS-2$  //$NON-NLS-3$ //$NON-NLS-4$  //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$

					commandStr[0] = executable;
					commandStr[1] = "/FX";
					// The quotes keep the member spec as one token, because runInSync joins the
					// arguments into a single space-separated string.
					commandStr[2] = "\"" + fullFile + "\"";
					commandStr[3] = "/XD";
					commandStr[4] = "\"" + outTempDir + "\"";
					commandStr[5] = "/NR";

					monitor.subTask(res.getString("com.ibm.etools.webfacing.core.WebFacingProcessControl.process4") + displayFullFile); //$NON-NLS-1$

					// A webface failure is logged per member, and the loop still goes on to the
					// cancel check and the invoker call.
					try {
						if (objInfo.useDSU()) {
							runInSync(commandStr);
						}
					}
					catch (Exception e) {
						WFTrace.logError("WebFacingDDSConvert.processDDS(1)", e); //$NON-NLS-1$
					}

					if (monitor.isCanceled()) {
						// Setting i to the size ends the for loop after this pass.
						i = ddsFiles.size();
						control.setWasCanned(true);
					} else {
						monitor.subTask(res.getString("com.ibm.etools.webfacing.core.WebFacingProcessControl.process4") + displayFullFile); //$NON-NLS-1$

                        // Runs in this JVM on the XML file named by getXMLName. Its output goes to
                        // outTempDir, and the project's file-system location is passed along with
                        // it.
                        WebfaceInvoker.invokeWebFacing(getXMLName(file),WebFacingPlugin.getPlugin().getInstallLocation(), outTempDir,project.getProject().getLocation().toOSString());                        
					}

				}
				if (!monitor.isCanceled())
					monitor.setTaskName(res.getString("com.ibm.etools.webfacing.core.WebFacingProcessControl.process6")); //$NON-NLS-1$
				else
					monitor.setCanceled(false);
			}
		}
		catch (Exception e) {
			WFTrace.logError("WebFacingDDSConverter.processDDS(2)", e); //$NON-NLS-1$
		}
	}

	/**
	 * Looks up the connection by the member's system name. Any exception from the connection calls
	 * makes the result null.
	 */
	private ObjectInfo optimizeConversion(IDDSFile dds) {
		AS400Connection connection = AS400Connection.getConnection(((IMemberObject) dds).getAs400Name());
		ObjectInfo info = new ObjectInfo();

		try {
			info.setCodeAliasName(connection.getCODEAlias());
			info.setHostName(connection.getHostName());
			info.setUseDSU(true);
			return info;
		}
		catch (Exception e) {
			WFTrace.logError("WebFacingDDSConverter.optimizeConversion()", e); //$NON-NLS-1$
		}
		return null;
	}

	/**
	 * Creates the converted library/source-file directories under the XML directory and asks the
	 * project's config/webfacing.statistics to write "<converted member>.xml" there. Returns false
	 * on any exception.
	 */
	private boolean getXmlFile(IDDSFile dds) {
		try {
			IProject p = project.getProject();
			IFolder c = p.getFolder("config"); //$NON-NLS-1$
			IFile statsFile = c.getFile("webfacing.statistics"); //$NON-NLS-1$
			StatFileControl statFile = new StatFileControl(statsFile);

			String[] convertedNames = new String[2];
			convertedNames[0] = ((IMemberObject) dds).getConvertedLibraryName();
			convertedNames[1] = ((IMemberObject) dds).getConvertedSrcpfName();

			// For converted names CL and CS, dirPath becomes "<WDT temp>\xml\CL\CS".
			String dirPath = getXMLDir();
			dirPath = dirPath.concat(File.separator);
			dirPath = dirPath.concat(convertedNames[0]);
			dirPath = dirPath.concat(File.separator);
			dirPath = dirPath.concat(convertedNames[1]);

			File dirFile = new File(dirPath);
			dirFile.mkdirs();
			dirFile = null;

			statFile.retrieveFileTo(dirPath, convertedNames, ((IMemberObject) dds).getConvertedMemberName() + ".xml"); //$NON-NLS-1$
		}
		catch (Exception e) {
			WFTrace.logError("WebFacingDDSConverter.getXmlFile()", e); //$NON-NLS-1$
			return false;
		}
		return true;
	}

	/**
	 * Prefers RunProgram with the first element as the program and the rest as one parameter
	 * string. If that throws anything, it executes the array directly.
	 */
	private void runInSync(String[] cmd) throws IOException, InterruptedException {
		try {
			final RunProgram runner = new RunProgram();
			runner.setProgram(cmd[0]);

			String parms = ""; //$NON-NLS-1$
			// For {exe, "/FX", "\"x\""}, parms becomes "/FX \"x\" ", with a trailing space.
			for (int i = 1; i < cmd.length; i++)
				parms = parms + cmd[i] + ' ';

			runner.setParms(parms);
			runner.runProgram();
		}
		catch (Throwable e) {
			// fall back to running the command directly
			Process process = Runtime.getRuntime().exec(cmd);
			// Blocks until the fallback process exits; its output streams are not read here.
			process.waitFor();
		}
	}

	/**
	 * Builds "<WDT temp>\xml\<lib>\<srcpf>\<member>.xml", passing each part through
	 * WFRecordFinder.returnDSUMangle.
	 */
	private String getXMLName(IDDSFile file) {
		String name = getXMLDir();
		name = name.concat(File.separator);
		name = name.concat(WFRecordFinder.returnDSUMangle(((IMemberObject) file).getLibraryName()));
		name = name.concat(File.separator);
		name = name.concat(WFRecordFinder.returnDSUMangle(((IMemberObject) file).getSrcpfName()));
		name = name.concat(File.separator);
		name = name.concat(WFRecordFinder.returnDSUMangle(((IMemberObject) file).getMemberName()).concat(".xml"));
		return name;
	}

	/**
	 * Both "C:\tmp" and "C:\tmp\" give "C:\tmp\xml".
	 */
	private String getXMLDir() {
		String name = wdtTempDir;
		if (!name.endsWith(File.separator)) {
			name = name.concat(File.separator);
		}
		name = name.concat("xml");
		return name;
	}

	/**
	 * Hands outTempDir and the project name to the result handler, which reads the event file
	 * written there during conversion.
	 */
	private void processEvent() {
		monitor.subTask(res.getString("com.ibm.etools.webfacing.core.WebFacingProcessControl.process7")); //$NON-NLS-1$

		try {
			WebFacingDDSResultHandler events = new WebFacingDDSResultHandler(project.getProject());

			events.setTmpDir(outTempDir);
			events.setProjectName(project.getProject().getName());
			events.process();
		}
		catch (Exception e) {
			WFTrace.logError("WebFacingDDSConverter.processEvent()", e); //$NON-NLS-1$
		}
	}

	/**
	 * Runs WebfaceInvoker in a separate javaw process with the same four path arguments used by
	 * the in-process call, after removeBlanks is applied to each.
	 */
	private void launchConversion(IDDSFile file) {
		String[] cmd = new String[6];

		cmd[0] = "javaw.exe";
		cmd[1] = "com.ibm.as400ad.code400.dom.WebfaceInvoker";
		cmd[2] = WebfaceInvoker.removeBlanks(getXMLName(file));
		cmd[3] = WebfaceInvoker.removeBlanks(WebFacingPlugin.getPlugin().getInstallLocation());
		cmd[4] = WebfaceInvoker.removeBlanks(outTempDir);
		cmd[5] = WebfaceInvoker.removeBlanks(project.getProject().getLocation().toOSString());

		ThreadReader readerOut = null;
		ThreadReader readerErr = null;

		try {
			// Runtime.exec with an environment array gives the child only these variables.
			Process proc = Runtime.getRuntime().exec(cmd, getEnvironmentVars());
			// Both child streams are drained on their own threads, so the child is not stalled by
			// a full output pipe while waitFor blocks.
			readerErr = new ThreadReader(this, proc.getInputStream());
			readerOut = new ThreadReader(this, proc.getErrorStream());

			readerErr.start();
			readerOut.start();

			proc.waitFor();

			// Signals the readers only after the child exits; each then stops after its current
			// 100 ms sleep.
			readerOut.setDone();
			readerErr.setDone();

		}
		catch (Throwable e) {
			WFTrace.logError("WebFacingDDSConverter.launchConversion(IDDSFile)", e); //$NON-NLS-1$
		}
	}

	/**
	 * Builds a Windows classpath from paths relative to Platform.getLocation and the plugin
	 * install location, and caches it in classPathJars.
	 */
	private String getClasspath() {
		if (classPathJars != null) {
			return classPathJars;
		}

		classPathJars = Platform.getLocation().toOSString();
		// The "..\jre" paths resolve against the parent of the platform location.
		classPathJars = classPathJars.concat("\\..\\jre\\lib\\rt.jar;");
		classPathJars = classPathJars.concat(Platform.getLocation().toOSString());
		classPathJars = classPathJars.concat("\\..\\plugins\\org.apache.xerces\\xerces.jar;");

		classPathJars = classPathJars.concat(WebFacingPlugin.getPlugin().getInstallLocation());
		// The jar names are appended straight onto the install location, so that location must
		// already end with a separator.
		classPathJars = classPathJars.concat("jcpp.jar;");
		
        classPathJars = classPathJars.concat(WebFacingPlugin.getPlugin().getInstallLocation());
		classPathJars = classPathJars.concat("runtime\\WFRun.jar;");
		classPathJars = classPathJars.concat(WebFacingPlugin.getPlugin().getInstallLocation());
        classPathJars = classPathJars.concat("runtime\\evfwfcvt.jar;");

        // add the install location itself, without its trailing separator
        classPathJars = classPathJars.concat(WebFacingPlugin.getPlugin().getInstallLocation());
        classPathJars = classPathJars.substring(0, classPathJars.length() - 1);
        classPathJars = classPathJars.concat(";");
        classPathJars = classPathJars.concat(WebFacingPlugin.getPlugin().getInstallLocation());
        classPathJars = classPathJars.concat("ProjectTemplate\\source;");

		return classPathJars;
	}

	/**
	 * Returns the java.exe path relative to the platform location, caching it in javawPath.
	 */
	private String getJavawExec() {

		if (javawPath != null) {
			return javawPath;
		}

		javawPath = Platform.getLocation().toOSString();
		javawPath = javawPath.concat("\\..\\jre\\bin\\java.exe");

		return javawPath;
	}

	/**
	 * Builds a path entry that puts the platform's JRE bin folder first, and a classpath entry
	 * from getClasspath.
	 */
	private String[] getEnvironmentVars() {

		if (this.envVar != null) {
			return this.envVar;
		}

		String[] envVar = new String[2];

		envVar[0] = "path=" + Platform.getLocation().toOSString();
		envVar[0] = envVar[0].concat("\\..\\jre\\bin;%path%");
		envVar[1] = "classpath=" + getClasspath();

		return envVar;
	}

}
