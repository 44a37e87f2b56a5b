/*
 * Drives the remote index search UI inside a running workbench and records what a user would see
 * as lines of text in one shared StringBuilder. run starts the display and workbench, and
 * postStartup calls six steps in a fixed order, each appending to that buffer; a throwable ends
 * the steps and is appended with its stack trace, and the workbench is then closed asynchronously.
 * Dialogs are opened without blocking and driven by locating widgets in their trees (first Combo,
 * first editable Text, the button carrying the OK id). Dialogs opened by actions are answered by
 * display timers scheduled before the action runs. Nested classes build a connection with a file
 * subsystem and the Lucene search subsystem around the folder /home/me/src.
 */
package com.ibm.etools.remote.search.test.scenario;

import com.ibm.etools.remote.search.model.RemoteIndexSearchResult;
import com.ibm.etools.remote.search.model.RemoteIndexSearchSet;
import com.ibm.etools.remote.search.subsystem.UniversalLuceneSearchSubSystem;
import com.ibm.etools.remote.search.ui.actions.CreateIndexDialog;
import com.ibm.etools.remote.search.ui.actions.IndexFolderAction;
import com.ibm.etools.remote.search.ui.actions.LuceneSearchDialog;
import com.ibm.etools.remote.search.ui.actions.RemoteIndexSearchClearHistoryAction;
import com.ibm.etools.remote.search.ui.actions.ShowSearchResultsJob;
import com.ibm.etools.remote.search.ui.propertypages.LastIndexedPropertyPage;
import com.ibm.etools.remote.search.ui.util.SaveRemoteIndexSearchInformation;
import com.ibm.etools.remote.search.ui.util.SaveRemoteIndexSearchResultsToFileDialog;
import com.ibm.etools.remote.search.ui.view.SearchUI;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.core.subsystems.IServerLauncherProperties;
import org.eclipse.rse.connectorservice.dstore.DStoreConnectorService;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.core.subsystems.SubSystem;
import org.eclipse.rse.subsystems.files.core.servicesubsystem.FileServiceSubSystem;
import org.eclipse.rse.internal.ui.view.search.SystemSearchViewPart;
import org.eclipse.rse.services.clientserver.SystemSearchString;
import org.eclipse.rse.services.files.IHostFile;
import org.eclipse.rse.services.files.IHostFilePermissions;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.rse.subsystems.files.core.subsystems.RemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.RemoteSearchResultConfiguration;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.WorkbenchAdvisor;

/**
 * Runs in the workbench: the index search dialog (a search string starting with a wildcard, then a
 * good one and OK), a set of results shown in the Remote Index Search view through ShowSearchResultsJob,
 * the view's history menu and Clear History, and the second results view. The answer says what a user sees.
 */
public class Scenario {

	/**
	 * Returns only after the workbench loop has ended, because createAndRunWorkbench blocks until
	 * the workbench closes; every step therefore runs on the UI thread from inside postStartup.
	 */
	public static String run() {
		final StringBuilder out = new StringBuilder();
		final Display display = PlatformUI.createDisplay();
		try {
			PlatformUI.createAndRunWorkbench(display, new WorkbenchAdvisor() {
				public String getInitialWindowPerspectiveId() {
					return "org.eclipse.ui.resourcePerspective"; //$NON-NLS-1$
				}

				// Called once the first window exists, so each step can use the active window's
				// shell and page; the call order fixes the order of lines in the answer, which the
				// caller compares as a single string.
				public void postStartup() {
					try {
						searchDialog(out);
						createIndexDialog(out);
						propertyPage(out);
						indexFolderAction(out);
						searchFolderAction(out);
						resultsView(out);
					} catch (Throwable t) {
						StringWriter trace = new StringWriter();
						t.printStackTrace(new PrintWriter(trace));
						out.append("failed: ").append(trace);
					}
					// Deferring the close lets postStartup return first; closing the workbench is
					// what makes createAndRunWorkbench return.
					display.asyncExec(new Runnable() {
						public void run() {
							PlatformUI.getWorkbench().close();
						}
					});
				}
			});
		} finally {
			// Disposed in finally so the display is released even when the workbench fails to
			// start.
			display.dispose();
		}
		return out.toString();
	}

	/** The connection's search subsystem as the dialog sees it: a home folder and no saved index folders. */
	private static SubSystem subsystem() {
		// Answers only the host name and the home directory; host and server launcher properties
		// are null. The dialogs built on this connector offer an index folder under this home
		// directory.
		IConnectorService connector = new IConnectorService() {
			public String getHostName() {
				return "dev.example.com"; //$NON-NLS-1$
			}

			public IHost getHost() {
				return null;
			}

			public IServerLauncherProperties getRemoteServerLauncherProperties() {
				return null;
			}

			public String getHomeDirectory() {
				return "/home/me"; //$NON-NLS-1$
			}
		};
		// A SubSystem with no host and no overridden members, so any value it supplies to the
		// dialogs comes from the connector above.
		return new SubSystem(null, connector) {
		};
	}

	/**
	 * With blocking off, open returns at once so the method can type into the live widgets. The
	 * first string starts with a wildcard and is expected to give an error and a disabled OK; the
	 * second, with file patterns, should clear both. Firing Selection on OK runs the dialog's own
	 * OK handling, after which its getters report the search string, patterns, index folder and
	 * scope.
	 */
	static void searchDialog(StringBuilder out) {
		Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		LuceneSearchDialog dlg = new LuceneSearchDialog(shell, subsystem());
		dlg.setBlockOnOpen(false);
		dlg.open();
		// Assumes the search string is the first Combo in depth-first order and the patterns field
		// the first Text that is not read-only.
		Combo search = find(dlg.getShell(), Combo.class);
		Text patterns = editableText(dlg.getShell());
		Button ok = okButton(dlg.getShell());
		search.setText("*main"); //$NON-NLS-1$
		out.append("search \"*main\": ").append(dlg.getErrorMessage()).append(", OK ").append(ok.isEnabled()).append('\n');
		search.setText("main"); //$NON-NLS-1$
		patterns.setText("*.c, *.h"); //$NON-NLS-1$
		out.append("search \"main\": ").append(dlg.getErrorMessage()).append(", OK ").append(ok.isEnabled()).append('\n');
		ok.notifyListeners(SWT.Selection, null);
		// Only the first index directory is printed; an empty array here would throw.
		out.append("searched for ").append(dlg.getCmdStr()).append(" in ").append(Arrays.toString(dlg.getFilePatterns()))
				.append(", index ").append(dlg.getIndexDirectories()[0]).append(", scope ").append(dlg.getScopeType()).append('\n');
	}

	/**
	 * Opens the create index dialog for /home/me/src, lists the index locations it offers, presses
	 * OK and then reads the chosen folder and the compact indexing flag.
	 */
	static void createIndexDialog(StringBuilder out) {
		Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		CreateIndexDialog dlg = new CreateIndexDialog(shell, subsystem(), "/home/me/src", false); //$NON-NLS-1$
		dlg.setBlockOnOpen(false);
		dlg.open();
		Combo locations = find(dlg.getShell(), Combo.class);
		out.append("create index \"").append(dlg.getShell().getText()).append("\": locations ").append(Arrays.toString(locations.getItems()))
				.append('\n');
		okButton(dlg.getShell()).notifyListeners(SWT.Selection, null);
		out.append("index in ").append(dlg.getSelectedIndexDirectory()).append(", compact ").append(dlg.isCompactIndexing()).append('\n');
	}

	/** A connection with a file subsystem and the Lucene search subsystem, both on one dstore connector. */
	static class Connection implements IHost {
		/**
		 * Starts empty and is filled in folderOnAConnection, because both subsystems need this
		 * host in their constructors before the array can hold them.
		 */
		ISubSystem[] subsystems = new ISubSystem[0];

		public String getAliasName() {
			return "dev"; //$NON-NLS-1$
		}

		public ISubSystem[] getSubSystems() {
			return subsystems;
		}
	}

	/**
	 * A file subsystem on which every requested path is a directory, every folder lists empty,
	 * createFolders hands back its argument, and upload, download and disconnect do nothing.
	 */
	static class Files extends FileServiceSubSystem {
		Files(IHost host, IConnectorService connector) {
			super(host, connector);
		}

		/** The id of RSE's dstore file subsystem configuration. */
		public String getConfigurationId() {
			return "ibm.files"; //$NON-NLS-1$
		}

		public IRemoteFile getRemoteFileObject(String path, IProgressMonitor monitor) {
			return new RemoteFileOf(path) {
				public boolean isDirectory() {
					return true;
				}

				public IRemoteFileSubSystem getParentRemoteFileSubSystem() {
					return Files.this;
				}
			};
		}

		public IRemoteFile[] list(IRemoteFile folder, IProgressMonitor monitor) {
			return new IRemoteFile[0];
		}

		public IRemoteFile createFolders(IRemoteFile folder, IProgressMonitor monitor) {
			return folder;
		}

		public void upload(String localPath, String srcEncoding, String remotePath, String rmtEncoding, IProgressMonitor monitor) {
		}

		public void download(IRemoteFile file, String localPath, String encoding, IProgressMonitor monitor) {
		}

		public void disconnect(boolean collapseTree) {
		}
	}

	/** The folder /home/me/src on a connection with a file subsystem and the Lucene search subsystem. */
	static RemoteFile folderOnAConnection() {
		// Both subsystems share one connector, so they report the same home directory /home/me.
		Connection host = new Connection();
		DStoreConnectorService connector = new DStoreConnectorService(host) {
			public String getHomeDirectory() {
				return "/home/me"; //$NON-NLS-1$
			}
		};
		final Files files = new Files(host, connector);
		// Stores a configured index folder as a vendor attribute of the file subsystem; the
		// property page shows it as a second row after the default folder.
		files.setVendorAttribute("com.ibm.etools.remote.search", "index.directory", "/shared/INDEX"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		host.subsystems = new ISubSystem[] { files, new UniversalLuceneSearchSubSystem(host, connector) };
		// Reports the file subsystem as its parent, so actions and pages reach the connection and
		// its search subsystem through the folder.
		return new RemoteFileOf("/home/me/src") { //$NON-NLS-1$
			public boolean isDirectory() {
				return true;
			}

			public IRemoteFileSubSystem getParentRemoteFileSubSystem() {
				return files;
			}
		};
	}

	/** The Remote Index property page of a folder on that connection, never indexed. */
	static void propertyPage(StringBuilder out) {
		// A fresh folder and connection each time, so nothing from an earlier step carries over.
		RemoteFile folder = folderOnAConnection();
		LastIndexedPropertyPage page = new LastIndexedPropertyPage();
		page.setElement(folder);
		// A child shell of the workbench window hosts the page controls and is disposed
		// afterwards, together with the page.
		Shell shell = new Shell(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
		page.createControl(shell);
		// Each table row is an index location in column 0 and its status in column 1; with no
		// server answering, every row says the folder is not indexed.
		for (org.eclipse.swt.widgets.TableItem row : find(shell, org.eclipse.swt.widgets.Table.class).getItems())
			out.append("index of /home/me/src in ").append(row.getText(0)).append(": ").append(row.getText(1)).append('\n');
		page.dispose();
		shell.dispose();
	}

	/**
	 * Create Index on the folders selected in a view: with nothing selected the action says so (the mistake
	 * it checks for); with the folder selected it asks where to keep the index (OK pressed) and runs the
	 * index job, which the connection's server (none here) cannot serve.
	 */
	static void indexFolderAction(StringBuilder out) throws Exception {
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		// The action is initialised with the Problems view as its part, and it receives a plain
		// Action as its IAction so the enabled state it sets can be read back.
		IndexFolderAction action = new IndexFolderAction();
		action.init(page.showView("org.eclipse.ui.views.ProblemView")); //$NON-NLS-1$
		org.eclipse.jface.action.Action proxy = new org.eclipse.jface.action.Action("Create Index...") { //$NON-NLS-1$
		};
		action.selectionChanged(proxy, org.eclipse.jface.viewers.StructuredSelection.EMPTY);
		// The answer is scheduled before run because run opens a modal dialog and blocks; the
		// timer fires inside that dialog's event loop. false presses the first button, which
		// dismisses the refusal message.
		answerNextDialog(out, false);
		action.run(proxy);
		action.selectionChanged(proxy, new org.eclipse.jface.viewers.StructuredSelection(folderOnAConnection()));
		out.append("Create Index enabled ").append(proxy.isEnabled()).append('\n');
		// Copy-on-write because job listeners may be called from worker threads while this UI
		// thread iterates over the list.
		final java.util.List<org.eclipse.core.runtime.jobs.IJobChangeEvent> done = new java.util.concurrent.CopyOnWriteArrayList<org.eclipse.core.runtime.jobs.IJobChangeEvent>();
		org.eclipse.core.runtime.jobs.IJobChangeListener listener = new org.eclipse.core.runtime.jobs.JobChangeAdapter() {
			public void done(org.eclipse.core.runtime.jobs.IJobChangeEvent event) {
				if (event.getJob() instanceof com.ibm.etools.remote.search.ui.actions.CreateIndexJob)
					done.add(event);
			}
		};
		org.eclipse.core.runtime.jobs.Job.getJobManager().addJobChangeListener(listener);
		answerNextDialog(out, true);
		action.run(proxy);
		Display display = Display.getCurrent();
		// Pumps UI events for up to 20 seconds until the index job reports done, sleeping 20 ms
		// whenever no event is waiting; if the job never finishes no job line is written.
		long end = System.currentTimeMillis() + 20000;
		while (done.isEmpty() && System.currentTimeMillis() < end)
			if (!display.readAndDispatch())
				Thread.sleep(20);
		// The listener is removed before the results are written so that later steps' jobs are not
		// collected.
		org.eclipse.core.runtime.jobs.Job.getJobManager().removeJobChangeListener(listener);
		for (org.eclipse.core.runtime.jobs.IJobChangeEvent e : done)
			out.append("job \"").append(e.getJob().getName()).append("\": ").append(e.getResult().getMessage()).append('\n');
	}

	/** Search Index on the folder: the search dialog (main, OK), then the search job (no index, no server here). */
	static void searchFolderAction(StringBuilder out) throws Exception {
		// Unlike the index step, every job whose class lies in the search plug-in's packages is
		// collected, since the search action may run more than one job.
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		com.ibm.etools.remote.search.ui.actions.SearchFolderAction action = new com.ibm.etools.remote.search.ui.actions.SearchFolderAction();
		action.init(page.showView("org.eclipse.ui.views.ProblemView")); //$NON-NLS-1$
		org.eclipse.jface.action.Action proxy = new org.eclipse.jface.action.Action("Search Index...") { //$NON-NLS-1$
		};
		action.selectionChanged(proxy, new org.eclipse.jface.viewers.StructuredSelection(folderOnAConnection()));
		final java.util.List<org.eclipse.core.runtime.jobs.IJobChangeEvent> done = new java.util.concurrent.CopyOnWriteArrayList<org.eclipse.core.runtime.jobs.IJobChangeEvent>();
		org.eclipse.core.runtime.jobs.IJobChangeListener listener = new org.eclipse.core.runtime.jobs.JobChangeAdapter() {
			public void done(org.eclipse.core.runtime.jobs.IJobChangeEvent event) {
				if (event.getJob().getClass().getName().startsWith("com.ibm.etools.remote.search")) //$NON-NLS-1$
					done.add(event);
			}
		};
		org.eclipse.core.runtime.jobs.Job.getJobManager().addJobChangeListener(listener);
		// Answers every dialog during the next 3 seconds by typing main into its first combo and
		// confirming; this covers the search dialog and the no-index message that follows it.
		answerDialogs(out, "main", 3000); //$NON-NLS-1$
		action.run(proxy);
		Display display = Display.getCurrent();
		// Always waits the full 5 seconds instead of stopping at the first done job, so that a
		// dialog opened after the job can still be answered and recorded.
		long end = System.currentTimeMillis() + 5000;
		while (System.currentTimeMillis() < end)
			if (!display.readAndDispatch())
				Thread.sleep(20);
		org.eclipse.core.runtime.jobs.Job.getJobManager().removeJobChangeListener(listener);
		for (org.eclipse.core.runtime.jobs.IJobChangeEvent e : done)
			out.append("job \"").append(e.getJob().getName()).append("\": ").append(e.getResult().getMessage()).append('\n');
	}

	/**
	 * For a while, answers every dialog that opens: types the text into its first combo, if it has one,
	 * then presses OK (or the default button); says what each showed.
	 */
	private static void answerDialogs(final StringBuilder out, final String type, long millis) {
		// The first check is after 300 ms and then every 200 ms until the deadline passes. Each
		// tick takes the last visible shell other than the workbench window, records its title and
		// labels, and answers it once.
		final Display display = Display.getCurrent();
		final Shell workbench = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		final long end = System.currentTimeMillis() + millis;
		display.timerExec(300, new Runnable() {
			public void run() {
				Shell active = null;
				for (Shell shell : display.getShells())
					if (shell != workbench && !shell.isDisposed() && shell.isVisible())
						active = shell;
				if (active != null) {
					out.append("dialog \"").append(active.getText()).append("\"");
					for (String text : texts(active, new java.util.ArrayList<String>()))
						out.append(" | ").append(text);
					out.append('\n');
					Combo combo = find(active, Combo.class);
					if (combo != null && type != null)
						combo.setText(type);
					Button button = okButton(active);
					// Uses the default button when there is no OK button or OK is disabled; with
					// neither, the shell is simply closed so the step cannot hang.
					if (button == null || !button.isEnabled())
						button = active.getDefaultButton();
					if (button != null)
						button.notifyListeners(SWT.Selection, null);
					else
						active.close();
				}
				if (System.currentTimeMillis() < end)
					display.timerExec(200, this);
			}
		});
	}

	/** Answers the next dialog that opens (OK or its first button) and says what it showed. */
	private static void answerNextDialog(final StringBuilder out, final boolean ok) {
		answerNextDialog(out, ok, null);
	}

	/** Types the text into the dialog's first combo before answering. */
	private static void answerNextDialog(final StringBuilder out, final boolean ok, final String type) {
		// Waits 300 ms, then checks for an active shell other than the workbench every 100 ms for
		// at most 50 retries, giving up silently after roughly 5.3 seconds.
		final Display display = Display.getCurrent();
		final Shell workbench = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		display.timerExec(300, new Runnable() {
			int tries;

			public void run() {
				Shell active = display.getActiveShell();
				if (active == null || active == workbench) {
					if (tries++ < 50)
						display.timerExec(100, this);
					return;
				}
				out.append("dialog \"").append(active.getText()).append("\"");
				for (String text : texts(active, new java.util.ArrayList<String>()))
					out.append(" | ").append(text);
				out.append('\n');
				if (type != null)
					find(active, Combo.class).setText(type);
				// ok=true presses the button with the OK id; ok=false presses the first Button
				// found depth-first, which for a message dialog is its only button.
				Button button = ok ? okButton(active) : find(active, Button.class);
				if (button != null)
					button.notifyListeners(SWT.Selection, null);
				else
					active.close();
			}
		});
	}

	/**
	 * Collects, depth-first, the text of every Label that is not empty, appending to the given
	 * list and returning that same list.
	 */
	private static java.util.List<String> texts(Composite c, java.util.List<String> into) {
		for (Control child : c.getChildren()) {
			if (child instanceof org.eclipse.swt.widgets.Label && ((org.eclipse.swt.widgets.Label) child).getText().length() > 0)
				into.add(((org.eclipse.swt.widgets.Label) child).getText());
			if (child instanceof Composite)
				texts((Composite) child, into);
		}
		return into;
	}

	/** The save dialog of the results view's Save action: a location in a missing folder, then a good one. */
	static void saveDialog(StringBuilder out, RemoteIndexSearchResult result) throws Exception {
		Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		// RSE's view adapter of remote files (not in the stand-ins): the file's name and path as properties
		org.eclipse.core.runtime.Platform.getAdapterManager().registerAdapters(new org.eclipse.core.runtime.IAdapterFactory() {
			public Object getAdapter(Object adaptable, Class type) {
				return new org.eclipse.rse.internal.files.ui.view.SystemViewRemoteSearchResultAdapter() {
					public org.eclipse.ui.views.properties.IPropertyDescriptor[] getPropertyDescriptors() {
						return new org.eclipse.ui.views.properties.IPropertyDescriptor[] {
								new org.eclipse.ui.views.properties.PropertyDescriptor("name", "Name"), //$NON-NLS-1$ //$NON-NLS-2$
								new org.eclipse.ui.views.properties.PropertyDescriptor("path", "Path") }; //$NON-NLS-1$ //$NON-NLS-2$
					}
				};
			}

			public Class[] getAdapterList() {
				return new Class[] { org.eclipse.rse.ui.view.ISystemViewElementAdapter.class };
			}
		}, RemoteFile.class);
		// the result selected in the view, as the Properties view asks it for its property source
		result.getAdapter(org.eclipse.ui.views.properties.IPropertySource.class);
		SaveRemoteIndexSearchResultsToFileDialog dlg = new SaveRemoteIndexSearchResultsToFileDialog(shell, 1, false,
				new SaveRemoteIndexSearchInformation(result));
		dlg.setBlockOnOpen(false);
		dlg.open();
		Text location = editableText(dlg.getShell());
		Button ok = okButton(dlg.getShell());
		// A path inside a missing folder should give an error message and a disabled OK; the next
		// path lies in the system temp folder, which exists.
		location.setText("/no-such-folder/results.txt"); //$NON-NLS-1$
		out.append("save to /no-such-folder/results.txt: ").append(dlg.getMessage()).append(", OK ").append(ok.isEnabled()).append('\n');
		java.io.File target = new java.io.File(System.getProperty("java.io.tmpdir"), "results.txt"); //$NON-NLS-1$ //$NON-NLS-2$
		location.setText(target.getPath());
		out.append("save to a writable folder: OK ").append(ok.isEnabled()).append('\n');
		ok.notifyListeners(SWT.Selection, null);
		// Writes true only if the output file the dialog kept shows the same path as the one
		// typed.
		out.append("save to ").append(dlg.getInformation().getOutputFile().getDisplayName().equals(target.getPath()))
				.append('\n');
	}

	static void resultsView(StringBuilder out) throws Exception {
		// Activating the results view first means the later Show and Clear History steps have an
		// open view to act on.
		SystemSearchViewPart view = SearchUI.getInstance().activateSearchResultsView();
		out.append("view ").append(view.getClass().getSimpleName()).append('\n');

		SystemSearchString searchString = new SystemSearchString("main", false, false, "*.c", false, false, false); //$NON-NLS-1$ //$NON-NLS-2$
		// One set holding one search configuration that holds one result for main.c; updateName
		// builds the set's title, which later appears as the history menu entry.
		RemoteIndexSearchSet set = new RemoteIndexSearchSet("/home/me/src", "main", new String[] { "*.c" }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		RemoteSearchResultConfiguration config = new RemoteSearchResultConfiguration(set, new Object(), searchString);
		RemoteIndexSearchResult result = new RemoteIndexSearchResult(config, null, searchString, file("/home/me/src/main.c")); //$NON-NLS-1$
		config.addResult(result);
		set.addSearchConfiguration(config);
		set.updateName(null);
		// the job's work, on the UI thread as the job does it
		out.append("show job: ").append(new ShowSearchResultsJob("show", set).runInUIThread(new NullProgressMonitor()).isOK()).append('\n'); //$NON-NLS-1$

		StructuredViewer viewer = view.getCurrentViewer();
		Tree tree = (Tree) viewer.getControl();
		for (TreeItem item : tree.getItems())
			out.append("  result ").append(item.getText()).append('\n');
		IContributionItem[] menu = view.getViewSite().getActionBars().getMenuManager().getItems();
		RemoteIndexSearchClearHistoryAction clear = null;
		for (IContributionItem item : menu) {
			if (item instanceof ActionContributionItem) {
				// Newlines in the title become spaces and everything after Search performed is
				// replaced by a fixed mark, so the time of the search never enters the answer; for
				// example a title ending in Search performed at some time becomes Search performed
				// <now>.
				out.append("  menu ").append(((ActionContributionItem) item).getAction().getText().replace('\n', ' ')
						.replaceAll("Search performed .*", "Search performed <now>.")).append('\n'); //$NON-NLS-1$ //$NON-NLS-2$
				if (((ActionContributionItem) item).getAction() instanceof RemoteIndexSearchClearHistoryAction)
					clear = (RemoteIndexSearchClearHistoryAction) ((ActionContributionItem) item).getAction();
			}
		}
		// Only toolbar items whose ids start with the plug-in's prefix are listed, leaving out
		// contributions from other plug-ins.
		for (IContributionItem item : view.getViewSite().getActionBars().getToolBarManager().getItems())
			if (item.getId() != null && item.getId().startsWith("com.ibm.etools.remote.search")) //$NON-NLS-1$
				out.append("  tool ").append(item.getId()).append('\n');
		// The save dialog runs before Clear History, while the result is still shown in the view.
		saveDialog(out, result);
		// If no Clear History entry was found in the menu, no cleared line is written, and the
		// answer differs from the expected text.
		if (clear != null) {
			clear.run();
			out.append("cleared, viewer ").append(view.getCurrentViewer()).append('\n');
		}

		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		// Opens the second results view by its id and records the class actually created for it.
		IViewPart tree2 = page.showView("com.ibm.etools.remote.search.ui.view.SearchResultsTreeViewPart"); //$NON-NLS-1$
		out.append("view ").append(tree2.getClass().getSimpleName()).append('\n');
	}

	private static RemoteFile file(final String path) {
		return new RemoteFileOf(path);
	}

	/**
	 * A remote file whose answers come only from its path: it always exists, is writable, is not a
	 * root and has no parent, subsystem, permissions or host file unless a subclass overrides
	 * them.
	 */
	static class RemoteFileOf extends RemoteFile {
		private final String path;

		RemoteFileOf(String path) {
		this.path = path;
		}

		public String getName() {
			// Takes the text after the last slash, so /home/me/src/main.c gives main.c; a path
			// with no slash gives lastIndexOf -1 and thus the whole path.
			return path.substring(path.lastIndexOf('/') + 1);
		}

		public String getAbsolutePath() {
			return path;
		}

		public boolean exists() {
			return true;
		}

		public boolean isDirectory() {
			return false;
		}

		public boolean canWrite() {
			return true;
		}

		public boolean isRoot() {
			return false;
		}

		public IRemoteFile getParentRemoteFile() {
			return null;
		}

		public IRemoteFileSubSystem getParentRemoteFileSubSystem() {
			return null;
		}

		public IHostFilePermissions getPermissions() {
			return null;
		}

		public IHostFile getHostFile() {
			return null;
		}
	}

	/**
	 * Searches depth-first, testing each child before its descendants, and returns the first
	 * control of the given type, or null if none is found.
	 */
	private static <T> T find(Composite c, Class<T> type) {
		for (Control child : c.getChildren()) {
			if (type.isInstance(child))
				return type.cast(child);
			if (child instanceof Composite) {
				T t = find((Composite) child, type);
				if (t != null)
					return t;
			}
		}
		return null;
	}

	private static Text editableText(Composite c) {
		for (Control child : c.getChildren()) {
			// A Text counts only if its style lacks the READ_ONLY bit, so labels drawn as
			// read-only text fields are skipped.
			if (child instanceof Text && (child.getStyle() & SWT.READ_ONLY) == 0)
				return (Text) child;
			if (child instanceof Composite) {
				Text t = editableText((Composite) child);
				if (t != null)
					return t;
			}
		}
		return null;
	}

	private static Button okButton(Composite c) {
		for (Control child : c.getChildren()) {
			// JFace dialogs store each button's id as its data; boxing OK_ID lets equals compare
			// the stored Integer by value.
			if (child instanceof Button && Integer.valueOf(IDialogConstants.OK_ID).equals(child.getData()))
				return (Button) child;
			if (child instanceof Composite) {
				Button b = okButton((Composite) child);
				if (b != null)
					return b;
			}
		}
		return null;
	}
}
