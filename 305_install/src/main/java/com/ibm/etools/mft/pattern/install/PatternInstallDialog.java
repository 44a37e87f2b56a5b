package com.ibm.etools.mft.pattern.install;

import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.Timer;

/**
 * This is the main class for the pattern installation.
 */
public class PatternInstallDialog  {

	// Progress - period of progress
	private static final int interval = 1000;

	private int i;
	private static Timer timer;

	private JFrame frame;
	private JProgressBar pb;
	private JLabel mainTaskLabel;
	private JLabel subTaskLabel;
	private String baseFeature;
	private String nlFeature;
	private String featureVersion;
	private String baseFeatureName;
	private String nlFeatureName;
	private String fileInput;
	// -destination argument
	private String toolkitRoot;
	private boolean processFinished = false;
	// pattern repository used and cleaned up after the pattern install
	private String reposStr;

	// name for the pattern temp folder
	private static String PATTERN_SUB_DIRECTORY = "patternTemp";

	// option to install fully silently
	private boolean isBatch = false;

	// option to uninstall the base and nl feature if -uninstall flag is passed
	private boolean isUninstall = false;

	// Batch flag
	private static final String BATCH_FLAG = "-batch";

	// Batch uninstall flag
	private static final String UNINSTALL_FLAG = "-uninstall";

	private ByteArrayOutputStream logFileStream;

	private File logFile;

	// Log file format constants
	private static final String PATTERN_LOG_PREFFIX = "InstallPattern_";
	private static final String PATTERN_LOG_SUFFIX =".log";
	private static final String EMPTY_SPACE = " ";
	private static final String EOL = "\r\n";
	private static final String STATUS_SEPARATOR = ":";

	private static final String UNDERSCORE = "_";
	private static final String FWD_SLASH_STRING = "/";
	private static final char FWD_SLASH ='/';
	private static final String FEATURE_SUFFIX = ".Feature";
	private static final String FEATURE_NL_SUFFIX = ".Feature.NL";
	private static final String PATTERN_EXT = ".pattern";
	private static final String FILE_EXT = ".patternzip";
	private static final String FEATURES_FOLDER = File.separator + "features";
	private static final String NL_SUFFIX = ".NL";

	private static final String FEATURE_GROUP_SUFFIX = ".feature.group";
	private static final String JAR_SUFFIX = ".jar";

	// Cmd strings
	private static final String NOTEPAD_CMD = "notepad";

	// Identifies the OS
	private static final boolean isWin = "\\".equals(File.separator);

	// Path to the icon to use for the dialog
	private static final String PATTERN_ICON = "/images/importPattern.gif";

	private static final String TRASH_SUFFIX = ".trash";

	// Package constants for the different commands
	// Java command
	private static final String JAVA_CMD = File.separator + "jdk" + File.separator + "bin" + File.separator + "java";

	// Possible cwd
	private static final String LINUX_JAVA_CMD = File.separator + "." + File.separator + "jdk" + File.separator + "bin" + File.separator + "java";

	// Launcher jar, relative to the toolkit root
	private static final String LAUNCHER_PATH = File.separator + "plugins/org.eclipse.equinox.launcher_1.1.1.R36x_v20101122_1400.jar";

	// Main class for the launcher
	private static final String LAUNCHER_MAIN = "org.eclipse.equinox.launcher.Main";
	// PARAMETERS

	// Arguments for the launcher:
	private static final String CP = "-cp";

	private static final String APPLICATION = "-application";

	private static final String P2_APP_NAME = "org.eclipse.equinox.p2.director";

	private static final String META_REPO = "-metadatarepository";

	private static final String ARTIFACT_REPO = "-artifactrepository";

	private static final String UNINSTALL_IU = "-uninstallIU";

	private static final String INSTALL_IU = "-installIU";


	private static final String DEST = "-destination";
	private static final String PROFILE = "-profile";
	private static final String BOOT_PROFILE = "bootProfile";
	// sub task strings
	private static final String SUB_TASK_HEADER = "<HTML><font size=2>";
	private static final String SUB_TASK_FOOTER = "</font></HTML>";


	// Debug flag
	private static final String DEBUG_FLAG = "-debug";

	boolean isDebug = false;

	private void debug(String out) {
		if (isDebug) {
			System.out.println(out);
		}
	}

	public PatternInstallDialog() {
		super();
	}


	/**
	 * Shows the installation dialog
	 */
	public void show() {

		frame = new JFrame(getMessage(Messages.getString("DownloadPatternDialogTitle")));

		frame.setIconImage(getFDImage());
		// should not be resizable

		frame.setResizable(false);

		// center the dialog
		int height = Toolkit.getDefaultToolkit().getScreenSize().height;
		int width = Toolkit.getDefaultToolkit().getScreenSize().width;

		// top panel
		JPanel panelParent = new JPanel();
		panelParent.setLayout(new BorderLayout(0, 10));

		// status panel
		JPanel panelNorth = new JPanel();
		panelParent.add(panelNorth, BorderLayout.NORTH);

		// Header task label -> default: Install a pattern
		mainTaskLabel = new JLabel(getMessage(Messages.getString("InstallPatternTask")));
		panelNorth.add(mainTaskLabel, BorderLayout.NORTH);

		// The range 0 to 600 matches the timer: one step per 1000 ms tick, so about ten minutes
		// fill the bar unless processFinished ends it earlier.
		pb = new JProgressBar(0, 600);
		pb.setValue(0);
		pb.setStringPainted(true);
		pb.setSize(pb.getSize().width, 5);
		panelParent.add(pb, BorderLayout.CENTER);

		JPanel panelSouth = new JPanel();
		panelParent.add(panelSouth, BorderLayout.SOUTH);

		// subtask label
		subTaskLabel = new JLabel(getMessage(Messages.getString("DownloadAndUnzipLabel")) + EOL);

		panelSouth.setLayout(new BorderLayout(0, 10));
		panelSouth.add(subTaskLabel, BorderLayout.WEST);
		panelSouth.add(subTaskLabel);

		// add an empty border for the panel
		panelParent.setBorder(BorderFactory.createEmptyBorder(10, 5, 10, 5));

		frame.setContentPane(panelParent);
		frame.doLayout();
		frame.pack();

		frame.setVisible(true);
		// The value 3 is JFrame.EXIT_ON_CLOSE, so closing the progress window ends the JVM.
		frame.setDefaultCloseOperation(3);

		// locate the frame -> center
		frame.setLocation((width / 2) - (frame.getSize().width / 2), (height / 2) - (frame.getSize().height / 2));

		// timer to refresh the dialog while downloading - unzipping
		timer = new Timer(interval, new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				// if download and unzip has finished - set the progress bar value to max
				if (processFinished) {
					pb.setValue(600);
					timer.stop();
				} else {
					// increment the counter for the download - unzip
					pb.setValue(i++);
				}
			}
		});

		timer.start();

	}

	/**
	 * Utility to unzip the zip file in the temp folder.
	 *
	 * @param file
	 * @throws ZipException
	 * @throws IOException
	 */
	private void extractFeaturesFromFile(File file) throws ZipException, IOException {

		writeMessage("INFO", Messages.getString("UnzipTraceMsg"), null); //$NON-NLS-1$

		ZipFile zip = new ZipFile(file);

		Enumeration entries = zip.entries();
		while (entries.hasMoreElements()) {
			ZipEntry entry = (ZipEntry) entries.nextElement();
			// every entry has to resolve to a location inside the repository
			checkRepositoryEntry(entry.getName());
			if (entry.isDirectory()) {
				// create the dir
				writeMessage("INFO", entry.getName(), null); //$NON-NLS-1$
				new File(entry.getName()).mkdir();
				continue;
			}

			// For nested entries, every parent segment is created one level at a time under the
			// repository before the file is written. For "features/a_1.0.jar" this creates
			// "<repos>/features" and then copies the file.
			if (entry.getName().indexOf(FWD_SLASH_STRING) != -1) {
				String[] segments = entry.getName().split(FWD_SLASH_STRING);
				for (int i = 0; i < segments.length; i++) {
					// Only the last segment is the file name; all earlier segments are directory
					// names.
					if (i < segments.length - 1) {
						File tmp = new File(reposStr + File.separator + segments[i]);
						if (!tmp.exists()) {
							writeMessage("INFO", tmp.getName(), null);
							tmp.mkdir();
						}
					} else {
						writeMessage("INFO", entry.getName(), null);
						// must be a file - copy to the repository
						copyInputStream(zip.getInputStream(entry),
								new BufferedOutputStream(new FileOutputStream(reposStr + File.separator + entry.getName())));
					}
				}
			} else {
				writeMessage("INFO", entry.getName(), null); //$NON-NLS-1$

				// copy the entry from the zip to the repository
				copyInputStream(zip.getInputStream(entry),
						new BufferedOutputStream(new FileOutputStream(reposStr + File.separator + entry.getName())));

			}
		}
		// close zip file
		zip.close();

	}

	private void checkRepositoryEntry(String name) throws IOException {
		File base = new File(reposStr).getCanonicalFile();
		// Both paths are resolved canonically, so "..", "." and symbolic links are settled before
		// the prefix test.
		File target = new File(base, name).getCanonicalFile();
		// The separator is appended to the base so that a sibling such as "patternTemp2/x" does
		// not pass as inside "patternTemp". The base itself also fails this test, so an entry that
		// resolves to the repository root is rejected.
		if (!target.getPath().startsWith(base.getPath() + File.separator)) {
			throw new ZipException("Entry is outside of the target directory: " + name);
		}
	}

	private void createFeatureIU() {

		File repoDir = new File(reposStr + FEATURES_FOLDER);
		// get the uppercase feature
		if (repoDir.exists() && repoDir.list() != null){

			// Each file in the features folder is expected to be named "<id>_<version>.jar". The
			// text before the first underscore becomes the feature id.
			String features[] = repoDir.list();
			for (int i=0; i<features.length; i++){
				String feature = features[i].toUpperCase();

				// The name was upper-cased, so ".nl" and ".NL" both mark the NL feature. Any other
				// entry is taken as the base feature. If several entries of a kind exist, the last
				// one listed wins.
				if (feature.indexOf(NL_SUFFIX) != -1){
					nlFeature = features[i].substring(0, features[i].indexOf(UNDERSCORE));
					nlFeatureName = nlFeature;
					// append suffix
					nlFeature = nlFeature + FEATURE_GROUP_SUFFIX;
				}else{
					baseFeature = features[i].substring(0, features[i].indexOf(UNDERSCORE));
					// The version is the text between the first underscore and ".jar". For
					// "com.x.Feature_1.0.0.jar" this gives "1.0.0" and base id "com.x.Feature",
					// which becomes the IU "com.x.Feature.feature.group".
					featureVersion = features[i].substring(features[i].indexOf(UNDERSCORE) + 1, features[i].indexOf(JAR_SUFFIX));
					baseFeatureName = baseFeature;
					// append suffix
					baseFeature = baseFeature + FEATURE_GROUP_SUFFIX;
				}

			}
		}

	}

	/**
	 * This reports the error in a dialog or on the console, flushes the buffered log to disk and
	 * removes the temporary repository. It exits the JVM only in dialog mode; in batch mode it
	 * returns and the caller must stop.
	 */
	private void killDialogWithError(Exception e) {

		if (!isBatch) {
			if (frame != null) {
				// kill the progress frame
				frame.dispose();
			}

			JFrame infoframe = new JFrame(getMessage(Messages.getString("InstallationFailedMsg")));

			infoframe.setIconImage(getFDImage());
			// should not be resizable
			infoframe.setResizable(false);
			// center the dialog
			int height = Toolkit.getDefaultToolkit().getScreenSize().height;
			int width = Toolkit.getDefaultToolkit().getScreenSize().width;
			infoframe.setLocation((width / 2) - (infoframe.getSize().width / 2), (height / 2) - (infoframe.getSize().height / 2));

			if (e instanceof InvocationTargetException) {
				JOptionPane.showMessageDialog(infoframe, ((InvocationTargetException) e).getTargetException().getMessage(), getMessage(Messages
						.getString("InstallationFailedMsg")), JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$
			}

			else {
				JOptionPane.showMessageDialog(infoframe, e.getMessage(), getMessage(Messages.getString("InstallationFailedMsg")), JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$
			}
		} else {
			// on batch flow write to console
			if (e instanceof InvocationTargetException) {
				System.out.println(((InvocationTargetException) e).getTargetException().getMessage());
				writeMessage("ERROR", ((InvocationTargetException) e).getTargetException().getMessage(), null);
			} else {
				System.out.println(Messages.getString("") + e.getMessage());
				writeMessage("ERROR", e.getMessage(), null);
			}
		}

		// write the stream to the log file
		if (logFile != null && logFileStream != null) {
			File dir = logFile.getAbsoluteFile().getParentFile();
			try {
				FileOutputStream fileStream = new FileOutputStream(logFile);
				logFileStream.writeTo(fileStream);

				fileStream.close();
				logFileStream.close();
				// With the stream cleared, later writeMessage calls print to the console instead
				// of buffering.
				logFileStream = null;
			} catch (IOException ex) {
				writeMessage("ERROR", ex.getMessage(), null);
			}

			// clean up the File system - delete all trash file from the file system
			cleanFileSystemTrace(dir);
		}
		// clean up the File system
		if (reposStr != null) {
			cleanFileSystem(reposStr);
		}

	 	// if windows - open the log file
		if (!isBatch) {
			if (isWin) {
				try {
					// Notepad is launched as a separate process to show the log file; a failure to
					// start it is ignored.
					Runtime.getRuntime().exec(new String[] { NOTEPAD_CMD, logFile.getAbsolutePath() });
				} catch (IOException e1) {
				}
			}
			// stop the timer
			if (timer != null) {
				timer.stop();
			}

			// The exit status is 0 even on failure, so callers cannot tell failure from success by
			// exit code in dialog mode.
			System.exit(0);

		}

	}

	public static void main(String[] args) {

		PatternInstallDialog dialog = new PatternInstallDialog();
		// init the log
		try {
			dialog.initLogFile();
		} catch (IOException ex) {
			dialog.writeMessage("ERROR", ex.getMessage(), null);
			dialog.debug(ex.getMessage());
			dialog = null;
			return;
		}

		// check if the uses is an admin or elevated
		if (!isWindowsAdminUser()) {
			// kill the dialog with error about admin user
			dialog.killDialogWithError(new Exception(getMessage(Messages.getString("NoWindowsAdminAuth"))));
			dialog = null;
			return;
		}

		if (args == null && args.length < 2) {
			dialog.killDialogWithError(new IllegalArgumentException(getMessage(Messages.getString("NoArgumentsPassed_Msg"))));
			dialog = null;
			return;
		}

		// Flags match case-insensitively. Any other argument counts as a path only if it contains
		// the platform separator: if it contains ".patternzip" it is the archive, otherwise it is
		// the toolkit root. A later argument of either kind replaces an earlier one.
		for (int i = 0; i < args.length; i++) {
			if (args[i].equalsIgnoreCase(DEBUG_FLAG)) {
				dialog.isDebug = true;
			} else if (args[i].equalsIgnoreCase(BATCH_FLAG)) {
				dialog.isBatch = true;
			} else if (args[i].equalsIgnoreCase(UNINSTALL_FLAG)) {
				dialog.isUninstall = true;
			} else if (args[i] != null && args[i].length() > 0 && args[i].indexOf(File.separator) != -1) {
				// the different possible creat tk paths
				if (args[i].indexOf(FILE_EXT) != -1) {
					dialog.fileInput = args[i];
					dialog.writeMessage("INFO", Messages.getString("ArgumentsPassed_Msg"), dialog.fileInput);
				} else {
					dialog.toolkitRoot = args[i];

					// All single quotes are stripped, so a quoted path such as "'C:\tk'" becomes
					// "C:\tk".
					if (dialog.toolkitRoot.indexOf("'")!= -1){
						dialog.toolkitRoot = dialog.toolkitRoot.replaceAll("'", "");
					}

					// remove the last /
					if (dialog.toolkitRoot.endsWith(File.separator)) {
						// One trailing separator is removed, so "C:\tk\" becomes "C:\tk" before
						// the launcher paths are appended.
						dialog.toolkitRoot = dialog.toolkitRoot.substring(0, dialog.toolkitRoot.lastIndexOf(File.separator));
					}
					dialog.writeMessage("INFO", Messages.getString("ArgumentsPassed_Msg"), dialog.toolkitRoot);
				}
			}

		}
		// both the pattern archive and the toolkit root are required
		if (dialog.fileInput == null || dialog.toolkitRoot == null) {
			dialog.killDialogWithError(new IllegalArgumentException(getMessage(Messages.getString("NoArgumentsPassed_Msg"))));
			dialog.debug(getMessage(Messages.getString("NoArgumentsPassed_Msg")));
			dialog = null;
			return;
		}

		if (!dialog.isBatch) {
			dialog.show();
		}

		// create a temp folder for the pattern zip
		dialog.writeMessage("INFO", Messages.getString("TargetDirCreated_Msg"), dialog.reposStr);

		// The temporary repository must exist before extraction, because entries are written under
		// reposStr.
		dialog.createTempFolder();

		// back-end flow from here on
		File file = new File(dialog.fileInput);

		// A missing file or an empty (zero-length) file is rejected as an invalid archive before
		// any unzip is tried.
		if (!file.exists() || file.length() <= 0) {
			dialog.killDialogWithError(new Exception(getMessage(Messages.getString("NotValidPatternArchive_Msg"))));
			dialog.debug(getMessage(Messages.getString("NotValidPatternArchive_Msg")));
			dialog = null;
			return;
		}

		if (file.exists()) {
			try {
				dialog.setSubTask(getMessage(Messages.getString("DownloadUnzipTask")) + dialog.fileInput); //$NON-NLS-1$
				// log - download -unzip task
				dialog.writeMessage("INFO", Messages.getString("DownloadUnzipTask"), dialog.fileInput);
				// unzip the archive to a temp folder
				dialog.extractFeaturesFromFile(file);
				// determine if nl feature is present - isolate the nl
				dialog.createFeatureIU();

			} catch (ZipException ex) {
				dialog.killDialogWithError(ex);
				dialog.debug(ex.getMessage());
				dialog = null;
				return;

			} catch (IOException ex) {
				dialog.killDialogWithError(ex);
				dialog.debug(ex.getMessage());
				dialog = null;
				return;
			}
		}

		// install the features
		if (dialog.baseFeature != null) {

			// Starts as nonzero so that a failure is assumed unless installFeature returns 0.
			int retCode = -1;

			try {
				dialog.setSubTask(getMessage(Messages.getString("InstallingBaseFeatureSubTask")) + dialog.baseFeatureName); //$NON-NLS-1$
				// log message for feature install
				dialog.writeMessage("INFO", Messages.getString("InstallingBaseFeatureSubTask"), dialog.baseFeature);

				retCode = dialog.installFeature(dialog.baseFeature);

			} catch (IOException e) {
				dialog.killDialogWithError(e);
				dialog.debug(e.getMessage());
				dialog = null;
				return;
			}

			if (retCode != 0) {
				dialog.killDialogWithError(new Exception(getMessage(Messages.getString("PatternInstallFailed_Msg")) + EOL + dialog.logFile.getAbsolutePath()));
				dialog.debug(getMessage(Messages.getString("PatternInstallFailed_Msg")) + dialog.logFile.getAbsolutePath());
				dialog = null;
				return;
			}

			if (dialog.nlFeature != null && retCode == 0) {
				if (!dialog.isBatch) {
					// The bar runs from 0 to 600, so 300 marks the halfway point between the base
					// and the NL install.
					dialog.pb.setValue(300);
				}
				try {
					dialog.setSubTask(getMessage(Messages.getString("InstallingBaseFeatureSubTask")) + dialog.nlFeatureName); //$NON-NLS-1$

					// The NL feature is installed only after the base feature succeeds. The same
					// featureVersion, taken from the base jar, is appended to it in getCmd.
					dialog.writeMessage("INFO", Messages.getString("InstallingFeatureTask"), dialog.nlFeature);

					retCode = dialog.installFeature(dialog.nlFeature);

				} catch (IOException e) {
					dialog.killDialogWithError(e);
					dialog.debug(e.getMessage());
					dialog = null;
					return;
				}
			}

			if (!dialog.isBatch) {
				dialog.pb.setValue(600);
				dialog.processFinished = true;
			}

			if (retCode != 0) {
				dialog.killDialogWithError(new Exception(getMessage(Messages.getString("PatternInstallFailed_Msg")) + EOL + dialog.logFile.getAbsolutePath()));
				dialog.debug(getMessage(Messages.getString("PatternInstallFailed_Msg")) + dialog.logFile.getAbsolutePath());
				dialog = null;
				return;
			}

		}

		dialog.finish();

	}

	private static boolean isWindowsAdminUser() {
		if (OSUtils.isWindows()) {
			if (OSUtils.isWindows("Windows Vista") || OSUtils.isWindows("Windows 7")) {
				if (!OSUtils.isWindowsAdminUser()) {
					return false;
				}
			}
		}

		return true;
	}

    private static String getMessage(String string) {

        // Placeholders are removed rather than filled in; any argument is appended separately by
        // writeMessage.
        if (string.indexOf("{0}") != -1) {
            string = string.replace("{0}", ""); //$NON-NLS-1$
        }

        if (string.indexOf("{1}") != -1) {
            string = string.replace("{1}", ""); //$NON-NLS-1$
        }

        return string;
    }

	private void finish() {

		// finish with the dialog display, status
		if (!isBatch) {
			// The timer is stopped before the success dialog so the bar no longer advances.
			timer.stop();

			JFrame infoframe = new JFrame(Messages.getString(Messages.getString("PatternInstalledTitle")));
			infoframe.setIconImage(getFDImage());
			// should not be resizable
			infoframe.setResizable(false);
			// center the dialog
			int height = Toolkit.getDefaultToolkit().getScreenSize().height;
			int width = Toolkit.getDefaultToolkit().getScreenSize().width;
			infoframe.setLocation((width / 2) - (infoframe.getSize().width / 2), (height / 2) - (infoframe.getSize().height / 2));

			// log the successful install message
			writeMessage("INFO", Messages.getString("PatternInstalledCmdLineMsg"), null);
			JOptionPane.showMessageDialog(infoframe, getMessage(Messages.getString("PatternInstalledCmdLineMsg")), Messages.getString("PatternInstalledTitle"),
					JOptionPane.INFORMATION_MESSAGE);
		}else{
			writeMessage("INFO", Messages.getString("PatternInstalledCmdLineMsg"), null);
			System.out.println("INFO" + STATUS_SEPARATOR + getMessage(Messages.getString("PatternInstalledCmdLineMsg")));

		}

		// write the stream to the file
		if (logFile != null && logFileStream != null) {
			File dir = logFile.getAbsoluteFile().getParentFile();
			try {
				FileOutputStream fileStream = new FileOutputStream(logFile);
				logFileStream.writeTo(fileStream);

				fileStream.close();
				logFileStream.close();
			} catch (IOException e) {
				writeMessage("ERROR", e.getMessage(), null);
			}

			// clean up the File system - delete all trash file from the file system
			cleanFileSystemTrace(dir);
		}

		// clean up the File system
		cleanFileSystem(reposStr);

		// exit when running with the dialog
		if (!isBatch) {
			// The JVM exits only in dialog mode, because the Swing frame would otherwise keep it
			// alive; batch mode returns normally.
			System.exit(0);
		}

	}


	/**
	 * This runs the p2 director as a child process and waits for it to end. All stderr lines are
	 * logged as ERROR before stdout is read; stdout lines are logged as INFO. It returns the
	 * process exit code, where 0 means success.
	 */
	private int installFeature(String featureIU) throws IOException {

		Process process = Runtime.getRuntime().exec(getCmd(featureIU));

		InputStream stderr = process.getErrorStream();
		InputStream stdout = process.getInputStream();

		InputStreamReader isr = new InputStreamReader(stderr);
		InputStreamReader isrout = new InputStreamReader(stdout);

		BufferedReader br = new BufferedReader(isr);
		String line = null;
		while ((line = br.readLine()) != null) {
			// redirect output to a file
			writeMessage("ERROR", line, null);

			System.out.println(line);

		}

		BufferedReader brout = new BufferedReader(isrout);
		String line1 = null;
		while ((line1 = brout.readLine()) != null) {
			writeMessage("INFO", line1, null);

			// show process in batch output
			if (isBatch) {
				System.out.println(line1);
			}

		}

		try {
			int prCode = process.waitFor();

			if (prCode != 0) {
				writeMessage("INFO", Messages.getString("FailedInstalledFeature"), "" + prCode);
			}
			return prCode;
		} catch (InterruptedException e) {
			// Any nonzero value makes the caller treat the install as failed.
			return 13;
		}
	}

	private void setSubTask(String string) {

		if (isBatch) {
			return;
		}

		subTaskLabel.setText(SUB_TASK_HEADER + string + SUB_TASK_FOOTER); //$NON-NLS-1$
		frame.doLayout();
		frame.pack();
	}

	private void createTempFolder() {
		reposStr = System.getProperty("java.io.tmpdir");
		if (!reposStr.endsWith(File.separator)) {
			// A separator is added only when tmpdir lacks one. For "/tmp" the result is
			// "/tmp/patternTemp"; for "/tmp/" it is the same.
			reposStr += File.separator + PATTERN_SUB_DIRECTORY;
		} else {
			reposStr += PATTERN_SUB_DIRECTORY;
		}
		File repos = new File(reposStr);
		if (!repos.exists()) {
			repos.mkdirs();
		}
	}

	// clean up the repository
	private void cleanFileSystem(String location) {
		File repoFile = new File(location);
		if (repoFile.exists() && repoFile.listFiles().length > 0) {
			File[] repoFiles = repoFile.listFiles();
			for (int i = 0; i < repoFiles.length; i++) {
				if (repoFiles[i].isFile() && repoFiles[i].exists()) {
					if (!repoFiles[i].delete()) {
						// Files that cannot be deleted now, for example because they are still
						// open, are scheduled for deletion when the JVM exits.
						repoFiles[i].deleteOnExit();
					}
				} else if (repoFiles[i].isDirectory() && repoFiles[i].exists()) {
					// Directory contents are removed first, because File.delete fails on a
					// non-empty directory.
					cleanFileSystem(repoFiles[i].getAbsolutePath());
					if (!repoFiles[i].delete()) {
						repoFiles[i].deleteOnExit();
					}
				}
			}
		}

	}

	// utility for copying files
	public final static void copyInputStream(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int len;

		// read returns -1 only at end of stream; a zero-length read just loops again.
		while ((len = in.read(buffer)) >= 0) {
			out.write(buffer, 0, len);
		}

		// Both streams are closed here, so callers must not reuse them.
		in.close();
		out.close();

	}

	/**
	 * Returns the image to use for this application.
	 * @return the image to use for this application
	 */
	protected static Image getFDImage() {

		URL imgURL = PatternInstallDialog.class.getResource(PATTERN_ICON);
		if (imgURL != null) {
			return new ImageIcon(imgURL).getImage();
		} else {
			return null;
		}
	}

	private String[] getCmd(String installableUnit){
		if (toolkitRoot.endsWith(FWD_SLASH_STRING)){
			toolkitRoot = toolkitRoot.substring(0, toolkitRoot.lastIndexOf(FWD_SLASH_STRING));
			if (isWin){
				toolkitRoot = toolkitRoot.replace(FWD_SLASH, File.separatorChar);
			}
		}

		// All 16 slots are filled below, so the array holds no nulls when passed to exec.
		String cmd[] = new String[16];

		if (!isWin){
			cmd[0] = toolkitRoot + LINUX_JAVA_CMD;
		}else {
			cmd[0] = toolkitRoot + JAVA_CMD;
		}

		cmd[1] = CP;
		cmd[2] = toolkitRoot + LAUNCHER_PATH;
		cmd[3] = LAUNCHER_MAIN;
		cmd[4] = APPLICATION;
		cmd[5] = P2_APP_NAME;

		URL repoURL = null;
		try {
			repoURL = getReposLocationAsURL();
		} catch (MalformedURLException e) {
			// clean up the file system
			cleanFileSystem(reposStr);

		}

		cmd[6] = META_REPO;
		// The metadata and artifact repositories are the same extracted folder, given as a file:
		// URL.
		cmd[7] = repoURL.toString();

		// same as meta data

		cmd[8] = ARTIFACT_REPO;
		cmd[9] = repoURL.toString();

		if (!isUninstall) {
			cmd[10] = INSTALL_IU;
			cmd[11] = installableUnit;

			// append the version if known and not null
			if (featureVersion != null && featureVersion.length() > 0) {
				// A known version pins the IU, for example "x.feature.group/1.0.0". Uninstall
				// passes the IU id without a version.
				cmd[11] = cmd[11].concat(FWD_SLASH_STRING + featureVersion);
			}

		} else {
			cmd[10] = UNINSTALL_IU;
			cmd[11] = installableUnit;
		}

		cmd[12] = DEST;
		cmd[13] = toolkitRoot;
		cmd[14] = PROFILE;
		// The install always targets the "bootProfile" profile inside the toolkit root.
		cmd[15] = BOOT_PROFILE;

		StringBuffer cmdString = new StringBuffer();
		for (int i = 0; i < cmd.length; i++) {
			cmdString.append(cmd[i]).append(EMPTY_SPACE);
		}

		writeMessage("INFO", cmdString.toString(), null);

		if (isBatch){
			System.out.println(Messages.getString("InstallPatternTask"));
		}

		return cmd;
	}

	// file URL uri and then toURL
	public URL getReposLocationAsURL() throws MalformedURLException {
		File reposLocation = new File(reposStr);
		URI uri = reposLocation.toURI();
		return uri.toURL();
	}

	// Begin Log File Utilities

	// log file always written in the cwd
	private void initLogFile() throws IOException {
		logFileStream = new ByteArrayOutputStream();
		// The log name is relative, so it lands in the working directory, for example
		// "InstallPattern_1300000000000.log". It is only buffered in memory until finish or
		// killDialogWithError writes it.
		logFile = new File(PATTERN_LOG_PREFFIX + Calendar.getInstance().getTimeInMillis() + PATTERN_LOG_SUFFIX);

		if (!logFile.exists()) {
			logFile.createNewFile();
		}

		if (logFile.exists() && logFile.canWrite()) {
			writeMessage("INFO", Messages.getString("LogFileCreated_Msg"), logFile.getAbsolutePath());
		} else {
			writeMessage("ERROR", Messages.getString("LogFileNotCreated_Msg"), logFile.getAbsolutePath());
			// Thrown so that main stops before any argument is processed.
			throw new IOException(getMessage(Messages.getString("LogFileNotCreated_Msg") + logFile.getAbsolutePath()));
		}

	}

	// writes to the log file too
	private void writeMessage(String status, String string, String arg) {
		// Placeholders are stripped first; each line has the form "STATUS:message arg" followed by
		// CRLF.
		string = getMessage(string);

		StringBuffer line = new StringBuffer(status).append(STATUS_SEPARATOR).append(string);

		if (arg != null) {
			line.append(EMPTY_SPACE).append(arg);
		}

		line.append(EOL);

		// print to console
		debug(line.toString());

		// if for some reason the stream is null
		if (logFileStream == null) {
			System.out.println(line.toString());
			return;
		}

		try {
			// getBytes uses the platform default charset.
			logFileStream.write(line.toString().getBytes());
		} catch (IOException e) {
			debug(e.getMessage());
		}

	}

	private void cleanFileSystemTrace(File dir) {
		File[] children = dir.listFiles(new FilenameFilter() {

			public boolean accept(File dir, String name) {
				// The match is on ".trash" anywhere in the lower-cased name, not only at the end.
				// Directories are never deleted here.
				if (name.toLowerCase().indexOf(TRASH_SUFFIX) != -1) {
					return true;
				}
				return false;
			}
		});
		if (children == null) {
			return;
		}

		for (int i = 0; i < children.length; i++) {
			if (!children[i].isDirectory()) {
				if (!children[i].delete()) {
					children[i].deleteOnExit();
				}
			}
		}

	}

	// End Log File Utilities

}
