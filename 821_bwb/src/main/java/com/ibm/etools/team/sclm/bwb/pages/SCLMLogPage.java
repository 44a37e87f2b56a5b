/*
 * Shows the operation log tree on a wizard page and lets the user view, delete and zip the stored
 * log files. The constructor takes the shared SCLMLog and drops entries whose files no longer
 * exist. createControl then builds a multi-select tree next to a text viewer. Selecting a node
 * loads the log file into the text viewer with certain lines colored blue, and double-clicking
 * copies the first log found into a read-only workspace file and opens it in an editor. The three
 * buttons from getButtons are dispatched by index in buttonPressed, which either deletes files and
 * tree nodes together or zips every file in the configured log directory.
 */
package com.ibm.etools.team.sclm.bwb.pages;

import com.ibm.etools.team.sclm.bwb.operations.ZipOperation;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.EditorManagement;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.ResourceOperations;
import com.ibm.etools.team.sclm.bwb.util.SCLMLog;
import com.ibm.etools.team.sclm.bwb.view.SCLMViewContentProvider;
import com.ibm.etools.team.sclm.bwb.view.TreeElement;
import com.ibm.etools.team.sclm.bwb.view.TreeLog;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourceAttributes;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.TextPresentation;
import org.eclipse.jface.text.TextViewer;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.ui.PlatformUI;

/**
 * The log contents are displayed on this page.
 */
public class SCLMLogPage extends SCLMPage {
	public static final String copyright = "Licensed Materials - Property of IBM " //$NON-NLS-1$
			+ "5724-T07" //$NON-NLS-1$
			+ "(C) Copyright IBM Corp. 2009 All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Created in createControl; buttonPressed reads its selection, so it must not run before the
	 * control exists.
	 */
	private TreeViewer viewer;
	private SCLMViewContentProvider sclmViewContent;
	/**
	 * Shared log model from SCLMLog.getLog(). It supplies the tree's content and maps each TreeLog
	 * to its file.
	 */
	private SCLMLog sclmLog;
	/**
	 * The parent passed to createControl; the text viewer is added to it as a sibling of the tree.
	 */
	private Composite main;
	/**
	 * Button ids equal the positions of the labels in getButtons, so the label order there and
	 * these values must change together.
	 */
	private static final int CLEAR_SELECTED = 0;
	private static final int CLEAR_ALL = 1;
	private static final int ZIP_LOGS = 2;
	/**
	 * Color ranges for the log most recently shown; rebuilt on each selection.
	 */
	private TextPresentation style;
	private TextViewer textViewer;

	public SCLMLogPage() {
		super(SCLMLogPage.class.getName(), null, null);
		setTitle(NLS.getString("SCLMLogPage.Title")); //$NON-NLS-1$
		sclmLog = SCLMLog.getLog();
		hasCancelButton = false;
		resizable = true;
		// Runs once at construction, before any control exists, so the first tree the page shows
		// already lacks entries for deleted files.
		cullTree();
	}

	/**
	 * Culls the tree browser.  If log entries are found where no physical logs are stored, 
	 * remove them.
	 */
	private void cullTree() {

		// Two-level walk: the log's children are day nodes, and their children are TreeLog
		// entries.
		Object[] dayNodes = sclmLog.getChildren();

		for (Object dayNode : dayNodes) {
			if (dayNode instanceof TreeElement) {
				Object[] treeLogs = ((TreeElement) dayNode).getChildren();
				for (Object treeLog : treeLogs) {
					if (treeLog instanceof TreeLog) {
						File file = sclmLog.getLogFile((TreeLog) treeLog);
						// An entry with a null file is kept; only one whose file is known and
						// missing is dropped.
						if (file != null && !file.exists()) {
							((TreeElement) dayNode).removeChild((TreeElement) treeLog);
						}
					}
				}
				// A day node left with no logs is removed as well, which createControl relies on
				// when it selects the first log of the first day.
				if (((TreeElement) dayNode).getChildren().length == 0) {
					sclmLog.removeChild((TreeElement) dayNode);
				}
			}
		}

	}

	public ArrayList getButtons() {
		ArrayList buttons = new ArrayList();

		buttons.add(NLS.getString("SCLM.ClearSelected")); //$NON-NLS-1$
		buttons.add(NLS.getString("SCLM.ClearAll")); //$NON-NLS-1$
		buttons.add(NLS.getString("SCLM.ZipLogs")); //$NON-NLS-1$

		return buttons;
	}

	/**
	 * Event handler when a button is pressed.
	 */
	public void buttonPressed(int id) {
		File logFile;
		String[] logs;
		ZipOperation zip;

		// id is the index of the pressed button's label in getButtons; any other value does
		// nothing.
		switch (id) {
		case CLEAR_SELECTED:
			List list = ((StructuredSelection) viewer.getSelection()).toList();

			for (int i = 0; i < list.size(); i++) {
				Object sel = list.get(i);

				// Selecting the root removes nothing, so Clear Selected cannot wipe every log at
				// once; Clear All covers that case and asks first.
				if (sel == sclmLog) {
					// The root was selected, do nothing
				} else if (sel instanceof TreeLog) {
					// A single log has its file deleted and is removed from its day node, but an
					// emptied day node stays in the tree.
					clearLogs(new Object[] { sel });
				} else if (sel instanceof TreeElement) {
					// For a day node, every log under it is deleted first, then the node itself is
					// taken off the root.
					clearLogs(((TreeElement) sel).getChildren());
					sclmLog.removeChild((TreeElement) sel);
				}
			}
			// The model was changed directly, so the viewer must be refreshed to drop the removed
			// nodes.
			viewer.refresh();
			break;

		case CLEAR_ALL:
			if (MessageDialog.openConfirm(getShell(), NLS.getString("SCLM.ClearLog"), //$NON-NLS-1$
					NLS.getString("SCLMLogPage.ClearAllWarning"))) { //$NON-NLS-1$

				// Each top-level child is cast to TreeElement and treated as a day node holding
				// TreeLog entries.
				Object[] logs2 = sclmLog.getChildren();

				for (int i = 0; i < logs2.length; i++) {
					clearLogs(((TreeElement) logs2[i]).getChildren());
					sclmLog.removeChild((TreeElement) logs2[i]);
				}
				viewer.refresh();
			}
			break;

		case ZIP_LOGS:
			FileDialog dialog = new FileDialog(Display.getCurrent().getActiveShell(), SWT.SAVE);

			String[] extensions = new String[] { "*.zip", "*.*" }; //$NON-NLS-2$ //$NON-NLS-1$
			dialog.setFilterExtensions(extensions);

			dialog.setFileName("logs.zip"); //$NON-NLS-1$

			// open() returns null on cancel, which ends the action with nothing written.
			String selectedFileName = dialog.open();
			if (selectedFileName == null) {
				return;
			}

			logFile = new File(selectedFileName);
			// An existing file is used only after the user confirms overwriting it, and its name
			// is kept as chosen. A new name gets .zip added unless it already ends with it in any
			// case: 'logs' becomes 'logs.zip', but 'a.ZIP' is kept.
			if (logFile.exists()) {
				if (!MessageDialog.openConfirm(Display.getCurrent().getActiveShell(),
						NLS.getFormattedString("SCLM.FileExists", logFile.getName()), //$NON-NLS-1$
						NLS.getFormattedString("SCLMLogPage.FileExistWarning", //$NON-NLS-1$
								logFile.getAbsolutePath()))) {
					return;
				}
			} else if (!selectedFileName.toUpperCase().endsWith(".ZIP")) { //$NON-NLS-1$
				selectedFileName += ".zip"; //$NON-NLS-1$
			}

			// The zip takes every file in the configured log directory, not just the logs shown in
			// the tree.
			logs = getAllLogFileNames();

			if (logs.length == 0) {
				MessageDialog.openInformation(getShell(), NLS.getString("SCLM.NoLogs"), //$NON-NLS-1$
						NLS.getString("SCLMLogPage.NoLogsMsg")); //$NON-NLS-1$
				return;
			}

			// executeOperation runs the zip, and a false result is reported in an error dialog.
			zip = new ZipOperation(logs, selectedFileName);
			if (!executeOperation(zip)) {
				MessageDialog.openError(Display.getCurrent().getActiveShell(), NLS
						.getString("SCLM.ZipFailed"), NLS.getString("SCLMLogPage.ZipFailed")); //$NON-NLS-1$
			}
		}
	}

	/**
	 * Returns the full paths of the regular files directly inside the directory stored under the
	 * 'log location' preference. An empty preference, a missing path or a non-directory gives an
	 * empty array, and subdirectories are skipped.
	 */
	private String[] getAllLogFileNames() {

		ArrayList<String> list = new ArrayList<String>();

		PreferenceStore preferences = SCLMTeamPlugin.getSCLMData();
		String logDirName = preferences.getString("log location"); //$NON-NLS-1$

		if (logDirName.length() == 0) {
			return new String[0];
		}

		File logDir = new File(logDirName);
		if (!logDir.exists() || !logDir.isDirectory()) {
			return new String[0];
		}

		String[] logFiles = logDir.list();

		for (int i = 0; i < logFiles.length; i++) {
			File logFile = new File(logDirName + File.separator + logFiles[i]);

			if (logFile.isFile()) {
				list.add(logFile.toString());
			}
		}

		String[] fileNames = new String[list.size()];

		for (int i = 0; i < list.size(); i++) {
			fileNames[i] = list.get(i);
		}

		return fileNames;
	}

	/**
	 * Create this page's UI
	 */
	public void createControl(Composite parent) {
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent,
				"com.ibm.etools.team.sclm.bwb.cshelp.Operation_Log"); //$NON-NLS-1$

		main = parent;

		// SWT.MULTI lets several nodes be selected for Clear Selected; one provider object serves
		// as both content and label provider.
		viewer = new TreeViewer(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		sclmViewContent = new SCLMViewContentProvider();
		viewer.setContentProvider(sclmViewContent);
		viewer.setLabelProvider(sclmViewContent);

		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		// Font height in points from the first FontData entry, used as a rough line height.
		int fontHeight = viewer.getTree().getFont().getFontData()[0].getHeight();

		// Set the tree to show these many lines
		data.heightHint = fontHeight * 20;
		viewer.getTree().setLayoutData(data);

		viewer.addSelectionChangedListener(getListener());

		textViewer = new TextViewer(main, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);

		data = new GridData(GridData.FILL_BOTH);
		// Set the text viewer to take up 60% of the screen
		data.widthHint = (int) (Display.getCurrent().getBounds().width * 0.60);

		fontHeight = textViewer.getControl().getFont().getFontData()[0].getHeight();

		// Set the text viewer to 80% of the screen height less 40 lines
		int maxHeight = (int) (Display.getCurrent().getBounds().height * 0.80)
				- fontHeight * 40;

		// The larger of 20 lines and the screen-based value. On a 1000-pixel-high display with
		// 9-point text, 800 - 360 = 440 beats 180, so the hint is 440.
		data.heightHint = Math.max(fontHeight * 20, maxHeight);
		textViewer.getControl().setLayoutData(data);
		// The log text uses a named font from the JFace font registry.
		textViewer.getControl().setFont(
				JFaceResources
						.getFont("com.ibm.etools.team.sclm.bwb.browserFont")); //$NON-NLS-1$

		viewer.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent e) {
				try {
					StringBuffer sbLine = new StringBuffer(4000);
					// Starts as 'deltmp/logFile' plus only the digits of the current
					// Date.toString(), since the pattern strips every non-digit.
					String editFileName = "deltmp/logFile" //$NON-NLS-1$
							+ new Date().toString().replaceAll("[\\D :]*", "") //$NON-NLS-1$ //$NON-NLS-2$
							+ ".out"; //$NON-NLS-1$

					boolean done = false;
					List list = ((StructuredSelection) viewer.getSelection()).toList();

					// The loop stops at the first selected item that resolves to a TreeLog,
					// because done is then set.
					for (int i = 0; i < list.size() & !done; i++) {
						Object sel = list.get(i);

						// The selected object is a date node or a group
						// Drill down two levels to get down to the actual log.  Later selections
						// in a multi-selection do not matter; just use the first log found.
						for (int iter = 0; iter < 2; iter++) {
							if (sel instanceof TreeElement) {
								Object[] t = ((TreeElement) sel).getChildren();

								if (t != null && t.length > 0) {
									sel = t[0];
								}
							}
						}
						if (sel instanceof TreeLog) {
							// Rebuilds the name as 'deltmp/log' plus the digits of the previous
							// name, so the final path is deltmp/log<digits>.out.
							editFileName = "deltmp/log" //$NON-NLS-1$
									+ editFileName.replaceAll("[\\D]", "") //$NON-NLS-1$ //$NON-NLS-2$
									+ ".out"; //$NON-NLS-1$

							done = true;
							// Only the first log reached is read; each line gets a '\n' appended
							// because readLine drops line terminators.
							File logFile = sclmLog.getLogFile((TreeLog) sel);

							BufferedReader in = null;
							try {
								in = new BufferedReader(new FileReader(logFile));
								String line;

								while ((line = in.readLine()) != null) {
									sbLine.append(line).append('\n');
								}
							} catch (IOException e1) {
								// A read failure is shown on the page; whatever was read before it
								// is still opened if non-empty.
								setMessage(NLS.getString("SCLM.LogRdErr"), WizardPage.ERROR); //$NON-NLS-1$
							} finally {
								if (in != null) {
									try {
										in.close();
									} catch (IOException e1) {
									}
								}
							}
						}
					}

					// Nothing is written when no log was found or the file was empty.
					if (sbLine.length() > 0) {
						// The text goes into the config project under the generated path. It is
						// marked read-only and refreshed so the editor opens the current copy as
						// non-editable.
						IFile file = ResourceOperations.writeFile(SCLMTeamPlugin
								.getConfigProject(), editFileName, new ByteArrayInputStream(
								sbLine.toString().getBytes()));

						ResourceAttributes ra = new ResourceAttributes();
						ra.setReadOnly(true);
						file.setResourceAttributes(ra);

						file.refreshLocal(IResource.DEPTH_ZERO, null);
						EditorManagement.openEditor(file);
					}
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		});

		// The log is registered with the content provider, the workspace becomes the input object,
		// and the tree is then opened one level below the log.
		sclmViewContent.addContent(sclmLog);

		viewer.setInput(ResourcesPlugin.getWorkspace());
		viewer.expandToLevel(sclmLog, 1);

		// When logs exist, selecting the first log of the first day fires the selection listener
		// and loads it into the text viewer. The second call moves the selection to the root and
		// scrolls to it. This assumes the first day node holds a log, which cullTree ensures by
		// removing emptied days.
		if (((TreeElement) sclmLog.getRoot()).hasChildren()) {

			StructuredSelection s = new StructuredSelection(((TreeElement) sclmLog
					.getChildren()[0]).getChildren()[0]);

			viewer.setSelection(s, false);
			viewer.setSelection(new StructuredSelection((TreeElement) sclmLog.getRoot()),
					true);
		}
	}

	/**
	 * Log selection changed listener.  When the user selects a log line, 
	 * this method is called.  In this method, the selected log is displayed and the lines
	 * starting with FLMxxxxx, MSG:, RC= or ***** are marked with color.
	 */
	private ISelectionChangedListener getListener() {
		// Selecting a day node shows its first log; only one level is drilled, and any other
		// selection leaves the text as it was.
		return new ISelectionChangedListener() {

			public void selectionChanged(SelectionChangedEvent event) {
				File logFile;
				BufferedReader in = null;
				Object selection = ((StructuredSelection) event.getSelection())
						.getFirstElement();

				if (selection instanceof TreeElement) {
					Object[] t = ((TreeElement) selection).getChildren();

					if (t != null && t.length > 0) {
						selection = t[0];
					}
				}

				if (selection instanceof TreeLog) {
					logFile = sclmLog.getLogFile((TreeLog) selection);

					try {
						style = new TextPresentation();
						int len = 0;
						// Lines were read without terminators and each gets one '\n' back, so
						// offsets advance by line length + 1.
						int crLen = "\n".length(); //$NON-NLS-1$
						int topScroll = 0;
						int lineNumber = 0;
						// While set, continuation lines after an FLM message are colored until a
						// closing marker line.
						boolean forceHilite = false;
						in = new BufferedReader(new FileReader(logFile));
						StringBuffer sbLine = new StringBuffer(4000);
						// FLM followed by five digits at the start of the line, e.g. 'FLM12345
						// text'.
						Pattern flmMessagePattern = Pattern.compile("^FLM[0-9]{5}.*"); //$NON-NLS-1$
						String line;

						while ((line = in.readLine()) != null) {
							sbLine.append(line).append('\n');
							boolean startsWithFLMxxx = flmMessagePattern.matcher(line)
									.lookingAt();

							// Color some things blue.
							if (forceHilite
									|| startsWithFLMxxx
									|| line.startsWith("MSG:") //$NON-NLS-1$
									|| line.startsWith("RC=") //$NON-NLS-1$
									|| line.startsWith("*****")) { //$NON-NLS-1$
								// A closing marker line is itself colored, because the flag is
								// cleared only after the test that chose to color it. Outside
								// forced mode, a '*****' line is colored without changing the
								// flag.
								if (startsWithFLMxxx) {
									// Turn on forcing color for folded lines
									forceHilite = true;
								} else if (forceHilite && line.startsWith("*****")) { //$NON-NLS-1$
									// Turn off forcing color
									forceHilite = false;
								} else if (forceHilite && line.startsWith("</DTINFO>")) { //$NON-NLS-1$
									// Turn off forcing color
									forceHilite = false;
								} else if (forceHilite && line.startsWith("~~ INFO END ~~")) { //$NON-NLS-1$
									// Turn off forcing color
									forceHilite = false;
								}
								// Offset example: after line 'abc', len is 4, so a following
								// 'RC=0' line gets a range starting at 4 with length 4.
								style.addStyleRange(new StyleRange(len, line.length(),
										new Color(null, 0, 0, 255), null));
								// 0 doubles as 'not yet set'; the viewer is later scrolled to the
								// recorded line.
								if (topScroll == 0) {
									topScroll = lineNumber;
								}
							}
							len += line.length() + crLen;
							lineNumber++;
						}
						in.close();

						// The presentation ranges index into this new document, so it must be set
						// before the colors are applied.
						textViewer.setDocument(new Document(sbLine.toString()));
						textViewer.changeTextPresentation(style, true);
						textViewer.setTopIndex(topScroll);
					} catch (IOException e) {
						if (in != null) {
							try {
								in.close();
							} catch (IOException e1) {
							}
						}
						setMessage(NLS.getString("SCLM.LogRdErr"), WizardPage.ERROR); //$NON-NLS-1$
					}
				}
			}
		};
	}

	/**
	 * Clear an array of logs: deletes each log file and removes it from the log tree.
	 * 
	 * @param logs  The list of TreeLogs to be removed.
	 */
	private void clearLogs(Object[] logs) {
		// Each element must be a TreeLog; a parentless one stops the whole loop, leaving later
		// entries untouched.
		for (int i = 0; i < logs.length; i++) {
			TreeLog log = (TreeLog) (logs[i]);
			if (log.getParent() == null) { // Root node
				return;
			}

			File logFile = sclmLog.getLogFile(log);
			// The node is removed from its parent whether or not the delete succeeds.
			logFile.delete();
			TreeElement parent = log.getParent();
			parent.removeChild(log);
		}
	}
}
