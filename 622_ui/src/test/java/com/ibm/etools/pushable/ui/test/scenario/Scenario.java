/*
 * Drives the pushable UI in a running workbench and returns a transcript of what a user would see.
 * run creates the display and the workbench. postStartup then runs the steps in a fixed order,
 * each appending lines to one shared StringBuilder, and finally schedules the workbench to close.
 * The order matters. The project must exist before Enable Push. The editor opened by mapping is
 * reused by editorActions and closed at the end. The push makes the remote equal the local file,
 * which is why the first comparison finds no changes. Compare's remote change gives Synchronize
 * its incoming change. Modal dialogs are answered through onDialog, which is armed before the
 * blocking action runs. Any Throwable ends the remaining steps and appends "failed:" with its
 * stack trace.
 */
package com.ibm.etools.pushable.ui.test.scenario;

import com.ibm.etools.pushable.sync.PushableSubscriber;
import com.ibm.etools.pushable.ui.action.AutomaticallySynchronizeDelegate;
import com.ibm.etools.pushable.ui.action.CompareWithPushable;
import com.ibm.etools.pushable.ui.action.EnablePushAction;
import com.ibm.etools.pushable.ui.action.RemotePropertiesAction;
import com.ibm.etools.pushable.ui.action.SimplePushDelegate;
import com.ibm.etools.pushable.ui.action.SynchronizeWithRemote;
import com.ibm.etools.pushable.ui.editor.PushableManifestEditor;
import com.ibm.etools.pushable.ui.internal.PushableUINLS;
import com.ibm.etools.pushable.ui.sync.PullChangesAction;
import com.ibm.ftt.resources.zos.zosfactory.impl.ZOSResourceIdentifierUtility;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.team.core.synchronize.SyncInfo;
import org.eclipse.team.ui.TeamUI;
import org.eclipse.team.ui.synchronize.ISynchronizeParticipantReference;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.ide.IDE;

/**
 * Runs in the workbench: Enable Push on a project, the Remote Mapping editor, Push, Compare With,
 * Synchronize with Remote, the remote properties and the toggle. The answer says what a user sees.
 */
public class Scenario {

	/**
	 * The single remote member that gets mapped, pushed, compared and copied back.
	 */
	private static final String MEMBER = "USER1.COBOL(PAYROLL)";

	public static String run() {
		final StringBuilder out = new StringBuilder();
		final Display display = PlatformUI.createDisplay();
		try {
			// Blocks until the workbench closes; postStartup runs on the UI thread inside the
			// workbench's event loop.
			PlatformUI.createAndRunWorkbench(display, new WorkbenchAdvisor() {
				public String getInitialWindowPerspectiveId() {
					return "org.eclipse.ui.resourcePerspective"; //$NON-NLS-1$
				}

				public void initialize(org.eclipse.ui.application.IWorkbenchConfigurer configurer) {
					// as the IDE application does: workbench adapters (names, images) of resources
					IDE.registerAdapters();
				}

				public void postStartup() {
					try {
						IProject project = project();
						enablePush(display, project, out);
						IEditorPart editor = mapping(display, project, out);
						editorActions(display, editor, out);
						push(display, project, out);
						compare(display, project, out);
						synchronize(display, project, out);
						properties(display, project, out);
						toggle(out);
						// Closes without saving, so the row changes editorActions made are
						// discarded along with the editor.
						editor.getSite().getPage().closeAllEditors(false);
					} catch (Throwable t) {
						StringWriter trace = new StringWriter();
						t.printStackTrace(new PrintWriter(trace));
						out.append("failed: ").append(trace);
					}
					// Deferred with asyncExec, so the close runs from the event loop after
					// postStartup has returned.
					display.asyncExec(new Runnable() {
						public void run() {
							PlatformUI.getWorkbench().close();
						}
					});
				}
			});
		} finally {
			// Runs even when the workbench fails to start, so the display is always released
			// before the transcript is returned.
			display.dispose();
		}
		return out.toString();
	}

	private static IProject project() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("payroll");
		// The project gets the name "payroll", which appears later in the participant's name and
		// resource paths.
		project.create(null);
		project.open(null);
		IFolder src = project.getFolder("src");
		src.create(true, true, null);
		// The second line's trimmed text, "PROGRAM-ID. PAYROLL.", is what the push step reports
		// after the member receives it.
		src.getFile("payroll.cbl").create(stream("       IDENTIFICATION DIVISION.\n       PROGRAM-ID. PAYROLL.\n"), true, null);
		return project;
	}

	/**
	 * Enable Push: managed synchronization with the default mappings (they use &lt;HLQ&gt;) on a
	 * system the workbench is not signed on to is refused; without managed synchronization the
	 * wizard finishes and the project becomes pushable.
	 */
	private static void enablePush(final Display display, final IProject project, final StringBuilder out) throws Exception {
		ZOSResourceIdentifierUtility.REGISTRY.registerSystem("SYS1", null);
		EnablePushAction action = new EnablePushAction();
		IAction ui = new Action("Enable Push...") {
		};
		// Enablement is read before the wizard and again after it. The expected values are true
		// and then false, once the project has the nature.
		action.selectionChanged(ui, new StructuredSelection(project));
		out.append("Enable Push enabled ").append(ui.isEnabled()).append('\n');
		// Must be armed before action.run, because run blocks in the wizard's modal loop. The
		// timer callback fires from inside that loop.
		onDialog(display, org.eclipse.jface.wizard.WizardDialog.class, out, new OnShell() {
			public void run(Shell shell) {
				out.append("wizard \"").append(shell.getText()).append("\"\n");
				Button enable = button(shell, PushableUINLS.ENABLE_MANG_SYNC);
				Button finish = button(shell, IDialogConstants.FINISH_LABEL);
				enable.setSelection(true);
				// setSelection alone sends no Selection event in SWT, so the event is sent
				// explicitly to let the wizard re-validate its page.
				enable.notifyListeners(SWT.Selection, new Event());
				out.append("managed sync on: ").append(message(shell)).append(", Finish ").append(finish.isEnabled()).append('\n');
				enable.setSelection(false);
				enable.notifyListeners(SWT.Selection, new Event());
				out.append("managed sync off: Finish ").append(finish.isEnabled()).append('\n');
				// Pressing Finish closes the wizard, which lets action.run return to the next
				// line.
				finish.notifyListeners(SWT.Selection, new Event());
			}
		});
		action.run(ui);
		out.append("natures ").append(Arrays.toString(project.getDescription().getNatureIds())).append('\n');
		out.append(".RemoteSyntaxProperties ").append(project.getFile(".RemoteSyntaxProperties").exists()).append('\n');
		action.selectionChanged(ui, new StructuredSelection(project));
		out.append("Enable Push enabled ").append(ui.isEnabled()).append('\n');
	}

	/**
	 * The mapping file with a type no provider has: the builder's problem, opened in the Remote
	 * Mapping editor (the line's row selected); the row mapped with the remote tree and Apply, then
	 * saved.
	 */
	private static IEditorPart mapping(Display display, IProject project, StringBuilder out) throws Exception {
		// Seeds both members at version 1, so the remote tree shows "[v1]" for each.
		MemoryTransfer.change(MEMBER, "old\n");
		MemoryTransfer.change("USER1.COBOL(TAXES)", "taxes\n");
		IFile mapping = project.getFile(".RemoteMapping");
		// The first line names the host SYS1. The second maps the file to the type "mvz", which no
		// provider registers, so the builder creates a mapping problem for it.
		String text = "|SYS1\nsrc/payroll.cbl|mvz|" + MEMBER + "\n";
		// Overwrites the file if Enable Push already wrote one, and creates it otherwise.
		if (mapping.exists())
			mapping.setContents(stream(text), true, false, null);
		else
			mapping.create(stream(text), true, null);
		// Waits for the auto-build, so the builder's marker exists before it is looked up.
		Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, null);
		IMarker[] markers = mapping.findMarkers("com.ibm.etools.pushable.mappingProblem", false, IResource.DEPTH_ZERO);
		IMarker marker = null;
		for (IMarker m : markers) {
			out.append("problem ").append(m.getAttribute(IMarker.LOCATION)).append(": ").append(m.getAttribute(IMarker.MESSAGE)).append('\n');
			// The marker for this file is chosen by its location. If none matches, marker stays
			// null and opening the editor fails, which postStartup reports.
			if ("src/payroll.cbl".equals(m.getAttribute(IMarker.LOCATION)))
				marker = m;
		}
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		// Opening on the marker, rather than on the file, makes the editor select the row the
		// problem points to.
		IEditorPart editor = IDE.openEditor(page, marker);
		// Processes events so the editor can finish creating and selecting its rows before they
		// are read.
		spin(display, 500);
		out.append("editor ").append(editor.getClass().getSimpleName()).append(" \"").append(editor.getTitle()).append("\"\n");
		TreeViewer local = viewer(editor, "localTreeViewer");
		TreeViewer remote = viewer(editor, "remoteTreeViewer");
		out.append("selected row ").append(local.getTree().getSelection()[0].getText(0)).append(" | ")
				.append(local.getTree().getSelection()[0].getText(1)).append(" | ").append(local.getTree().getSelection()[0].getText(2)).append('\n');
		// Expanding first creates the tree's items, so the three nested loops over host, provider
		// and member find them.
		remote.expandAll();
		spin(display, 300);
		List<String> remoteRows = new ArrayList<String>();
		Object payroll = null;
		for (org.eclipse.swt.widgets.TreeItem host : remote.getTree().getItems()) {
			remoteRows.add(host.getText());
			for (org.eclipse.swt.widgets.TreeItem provider : host.getItems()) {
				remoteRows.add("  " + provider.getText());
				for (org.eclipse.swt.widgets.TreeItem member : provider.getItems()) {
					remoteRows.add("    " + member.getText());
					// Labels end in a version such as " [v1]", so the member is matched by prefix.
					// Its data is the object the remote tree holds.
					if (member.getText().startsWith(MEMBER))
						payroll = member.getData();
				}
			}
		}
		out.append("remote tree ").append(remoteRows).append('\n');
		// Selecting the remote member is what makes Apply enabled for the selected local row.
		remote.setSelection(new StructuredSelection(payroll), true);
		spin(display, 300);
		Button apply = null;
		// Apply buttons sit as children of the local tree, and each carries its row's
		// LocalPushableResource as data. The button for payroll.cbl is the one picked.
		for (Control c : local.getTree().getChildren()) {
			if (c instanceof Button && c.getData() instanceof com.ibm.etools.pushable.resource.LocalPushableResource
					&& ((com.ibm.etools.pushable.resource.LocalPushableResource) c.getData()).getResource().getName().equals("payroll.cbl"))
				apply = (Button) c;
		}
		out.append("Apply \"").append(apply.getToolTipText()).append("\" enabled ").append(apply.isEnabled()).append('\n');
		apply.notifyListeners(SWT.Selection, new Event());
		out.append("dirty ").append(editor.isDirty()).append('\n');
		// The save is followed by another build wait, so the problem count reflects the rewritten
		// mapping file. The expected count is 0.
		editor.doSave(new NullProgressMonitor());
		Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, null);
		out.append("saved, dirty ").append(editor.isDirty()).append(", problems ")
				.append(mapping.findMarkers("com.ibm.etools.pushable.mappingProblem", false, IResource.DEPTH_ZERO).length).append('\n');
		// Newlines are escaped so the file's two lines fit on one transcript line.
		out.append(".RemoteMapping ").append(read(mapping).replace("\n", "\\n")).append('\n');
		return editor;
	}

	/**
	 * The editor's row actions: Properties (the dialog lists the provider types; a new remote name)
	 * and Delete (the row's mapping cleared); left unsaved.
	 */
	private static void editorActions(final Display display, IEditorPart editor, final StringBuilder out) throws Exception {
		TreeViewer local = viewer(editor, "localTreeViewer");
		// The editor keeps its row actions in private fields, so they are read by reflection, as
		// the viewers are.
		Field f = PushableManifestEditor.class.getDeclaredField("propertiesAction");
		f.setAccessible(true);
		final IAction properties = (IAction) f.get(editor);
		f = PushableManifestEditor.class.getDeclaredField("deleteAction");
		f.setAccessible(true);
		IAction delete = (IAction) f.get(editor);
		org.eclipse.swt.widgets.TreeItem row = local.getTree().getSelection()[0];
		out.append("row ").append(row.getText(0)).append(" | ").append(row.getText(1)).append(" | ").append(row.getText(2))
				.append(": Properties ").append(properties.isEnabled()).append(", Delete ").append(delete.isEnabled()).append('\n');
		// Armed before properties.run, which blocks while the dialog is open.
		onDialog(display, com.ibm.etools.pushable.ui.editor.LocalPushablePropertiesDialog.class, out, new OnShell() {
			public void run(Shell shell) {
				out.append("dialog \"").append(shell.getText()).append("\" types ")
						.append(Arrays.toString(((org.eclipse.swt.widgets.Combo) find(shell, org.eclipse.swt.widgets.Combo.class)).getItems())).append('\n');
				((org.eclipse.swt.widgets.Text) find(shell, org.eclipse.swt.widgets.Text.class)).setText("USER1.COBOL(PAYROLL2)");
				button(shell, IDialogConstants.OK_LABEL).notifyListeners(SWT.Selection, new Event());
			}
		});
		properties.run();
		spin(display, 300);
		row = local.getTree().getSelection()[0];
		out.append("row ").append(row.getText(0)).append(" | ").append(row.getText(1)).append(" | ").append(row.getText(2)).append('\n');
		delete.run();
		spin(display, 300);
		row = local.getTree().getSelection()[0];
		out.append("deleted: row ").append(row.getText(0)).append(" | ").append(row.getText(1)).append(" | ").append(row.getText(2))
				.append(", dirty ").append(editor.isDirty()).append('\n');
	}

	/**
	 * Searches depth-first and returns the first control of the type in child order, or null when
	 * there is none.
	 */
	private static Control find(Composite c, Class<?> type) {
		for (Control child : c.getChildren()) {
			if (type.isInstance(child))
				return child;
			if (child instanceof Composite) {
				Control found = find((Composite) child, type);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** Push on the file: the member on SYS1 gets the file's contents. */
	private static void push(Display display, IProject project, StringBuilder out) throws Exception {
		IFile file = project.getFile("src/payroll.cbl");
		SimplePushDelegate push = new SimplePushDelegate();
		IAction ui = new Action("Push") {
		};
		// .project has no mapping, so Push is expected to be disabled for it, and enabled for
		// payroll.cbl.
		push.selectionChanged(ui, new StructuredSelection(project.getFile(".project")));
		out.append("Push on .project enabled ").append(ui.isEnabled()).append('\n');
		push.selectionChanged(ui, new StructuredSelection(file));
		out.append("Push on payroll.cbl enabled ").append(ui.isEnabled()).append('\n');
		// The member may change after run returns, so the loop polls for up to about ten seconds
		// until it starts with the file's first line.
		push.run(ui);
		for (int i = 0; i < 100 && !MemoryTransfer.MEMBERS.get(MEMBER).startsWith("       IDENTIFICATION"); i++)
			spin(display, 100);
		spin(display, 300);
		// Reports version 2 (seeded at 1, plus one push) and the pushed second line.
		out.append("pushed ").append(MEMBER).append(" v").append(MemoryTransfer.VERSIONS.get(MEMBER)).append(": ")
				.append(MemoryTransfer.MEMBERS.get(MEMBER).split("\n")[1].trim()).append('\n');
	}

	/** Compare With > Remote Resource: in sync after the push; after a change on SYS1 the compare editor. */
	private static void compare(final Display display, IProject project, final StringBuilder out) throws Exception {
		IFile file = project.getFile("src/payroll.cbl");
		CompareWithPushable compare = new CompareWithPushable();
		IAction ui = new Action("Remote Resource") {
		};
		compare.selectionChanged(ui, new StructuredSelection(file));
		// The label comes from the UI action's text, while enablement is read from the compare
		// action itself.
		out.append("compare label \"").append(ui.getText()).append("\" enabled ").append(compare.isEnabled()).append('\n');
		// One watcher answers only the first dialog, "No Changes", from the in-sync comparison.
		// The second comparison opens an editor instead.
		onDialog(display, MessageDialog.class, out, new OnShell() {
			public void run(Shell shell) {
				out.append("dialog \"").append(shell.getText()).append("\": ").append(message(shell)).append('\n');
				((MessageDialog) shell.getData()).close();
			}
		});
		compare.execute(ui);
		// Raises the member to version 3 with different text, so the next comparison finds a
		// difference.
		MemoryTransfer.change(MEMBER, "       IDENTIFICATION DIVISION.\n       PROGRAM-ID. PAYROLL2.\n");
		compare.execute(ui);
		IEditorPart compareEditor = null;
		// Polls for up to about five seconds for an editor whose id is the compare editor's.
		for (int i = 0; i < 50 && compareEditor == null; i++) {
			spin(display, 100);
			for (IEditorReference ref : PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getEditorReferences())
				if (ref.getId().equals("org.eclipse.compare.CompareEditor"))
					compareEditor = ref.getEditor(true);
		}
		out.append("compare editor \"").append(compareEditor == null ? null : compareEditor.getTitle()).append("\"\n");
		// After the outside change, the subscriber is expected to report an incoming change for
		// the file.
		SyncInfo info = PushableSubscriber.getInstance().getSyncInfo(file);
		out.append("sync ").append(SyncInfo.kindToString(info.getKind())).append('\n');
	}

	/** Synchronize with Remote: the participant with the file's incoming change; Copy to Local on it. */
	private static void synchronize(Display display, IProject project, StringBuilder out) throws Exception {
		// stay in the resource perspective (the user's answer to the Team prompt)
		org.eclipse.team.internal.ui.TeamUIPlugin.getPlugin().getPreferenceStore().setValue(
				org.eclipse.team.internal.ui.IPreferenceIds.SYNCHRONIZING_COMPLETE_PERSPECTIVE, org.eclipse.jface.dialogs.MessageDialogWithToggle.NEVER);
		SynchronizeWithRemote sync = new SynchronizeWithRemote();
		IAction ui = new Action("Synchronize with Remote") {
		};
		sync.selectionChanged(ui, new StructuredSelection(project));
		sync.execute(ui);
		// Lets the operation start, waits for synchronize operations to finish, and then lets the
		// view update from their results.
		spin(display, 1500);
		Job.getJobManager().join(org.eclipse.team.ui.synchronize.ISynchronizeManager.FAMILY_SYNCHRONIZE_OPERATION, null);
		spin(display, 500);
		com.ibm.etools.pushable.ui.sync.PushableSynchronizeParticipant participant = null;
		// Looked up by id. If no such participant exists it stays null, and the next line fails
		// inside the caught block.
		for (ISynchronizeParticipantReference ref : TeamUI.getSynchronizeManager().getSynchronizeParticipants())
			if (ref.getId().equals("com.ibm.etools.pushable.ui.sync"))
				participant = (com.ibm.etools.pushable.ui.sync.PushableSynchronizeParticipant) ref.getParticipant();
		out.append("participant \"").append(participant.getName()).append("\": ")
				.append(Arrays.toString(participant.getSyncInfoSet().getResources())).append('\n');
		org.eclipse.team.ui.synchronize.ISynchronizeView view = (org.eclipse.team.ui.synchronize.ISynchronizeView) PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow().getActivePage().findView(org.eclipse.team.ui.synchronize.ISynchronizeView.VIEW_ID);
		// Shows the participant in the Synchronize view. The view's current page then provides
		// both the configuration and the viewer that the Copy to Local action works on.
		view.display(participant);
		spin(display, 500);
		org.eclipse.team.internal.ui.synchronize.AbstractSynchronizePage page = (org.eclipse.team.internal.ui.synchronize.AbstractSynchronizePage) ((org.eclipse.ui.part.PageBookView) view)
				.getCurrentPage();
		org.eclipse.team.ui.synchronize.ISynchronizePageConfiguration conf = page.getConfiguration();
		org.eclipse.jface.viewers.StructuredViewer viewer = (org.eclipse.jface.viewers.StructuredViewer) page.getViewer();
		((org.eclipse.jface.viewers.AbstractTreeViewer) viewer).expandAll();
		spin(display, 300);
		// Built on the page's configuration, so its enablement and run follow the selection set in
		// that page's viewer.
		PullChangesAction copy = new PullChangesAction(conf);
		Object element = null;
		// all flattens the expanded tree. If several rows start with the file name, the last one
		// is selected.
		for (org.eclipse.swt.widgets.TreeItem item : all(((Tree) viewer.getControl()).getItems()))
			if (item.getText().startsWith("payroll.cbl"))
				element = item.getData();
		viewer.setSelection(new StructuredSelection(element));
		spin(display, 200);
		out.append("\"").append(copy.getText()).append("\" enabled ").append(copy.isEnabled()).append('\n');
		copy.run();
		// The copy may finish later, so the loop polls for up to about five seconds until the
		// local file contains PAYROLL2.
		for (int i = 0; i < 50 && !read(project.getFile("src/payroll.cbl")).contains("PAYROLL2"); i++)
			spin(display, 100);
		spin(display, 300);
		// After the copy, the file's second line and its sync kind are expected to be PAYROLL2 and
		// in-sync.
		out.append("local after copy: ").append(read(project.getFile("src/payroll.cbl")).split("\n")[1].trim()).append(", sync ")
				.append(SyncInfo.kindToString(PushableSubscriber.getInstance().getSyncInfo(project.getFile("src/payroll.cbl")).getKind())).append('\n');
	}

	/** Remote Properties on the project: the property dialog with the Remote Synchronization page. */
	private static void properties(final Display display, IProject project, final StringBuilder out) throws Exception {
		RemotePropertiesAction action = new RemotePropertiesAction();
		IAction ui = new Action("Remote Properties...") {
		};
		// Expected disabled for a file and enabled for the project.
		action.selectionChanged(ui, new StructuredSelection(project.getFile("src/payroll.cbl")));
		out.append("Remote Properties on a file enabled ").append(ui.isEnabled()).append('\n');
		action.selectionChanged(ui, new StructuredSelection(project));
		out.append("Remote Properties on the project enabled ").append(ui.isEnabled()).append('\n');
		onDialog(display, org.eclipse.jface.preference.PreferenceDialog.class, out, new OnShell() {
			public void run(Shell shell) {
				out.append("dialog \"").append(shell.getText()).append("\" sync box ")
						.append(button(shell, PushableUINLS.ENABLE_MANG_SYNC) != null).append('\n');
				// Either button closes the preference dialog. The dialog shows one or the other,
				// so whichever is found is pressed.
				Button ok = button(shell, "Apply and Close");
				(ok != null ? ok : button(shell, IDialogConstants.OK_LABEL)).notifyListeners(SWT.Selection, new Event());
			}
		});
		action.run(ui);
	}

	/** Synchronize Automatically: the toggle follows the preference. */
	private static void toggle(StringBuilder out) {
		AutomaticallySynchronizeDelegate delegate = new AutomaticallySynchronizeDelegate();
		IAction ui = new Action("Synchronize Automatically", IAction.AS_CHECK_BOX) {
		};
		// init reads the stored preference into the check state, which is expected to be false at
		// first.
		delegate.init(ui);
		out.append("auto sync ").append(ui.isChecked());
		ui.setChecked(true);
		// run stores the new check state, and the line after it reads the AUTO_SYNC core
		// preference back to confirm it is true.
		delegate.run(ui);
		out.append(" -> ").append(com.ibm.etools.pushable.ui.Activator.getDefault().getPushableCorePreferenceStore().getBoolean("AUTO_SYNC"))
				.append('\n');
	}

	/**
	 * Allows a dialog callback to throw; onDialog catches the Throwable and closes the dialog.
	 */
	interface OnShell {
		void run(Shell shell) throws Exception;
	}

	/** Acts on the dialog of that type once it is the active shell (a modal dialog's loop runs it). */
	private static void onDialog(final Display display, final Class<?> type, final StringBuilder out, final OnShell body) {
		// Retries every 100 ms, up to 150 tries (about fifteen seconds). If the dialog never
		// shows, the transcript gets "no" and the type's name.
		display.timerExec(100, new Runnable() {
			int tries;

			public void run() {
				Shell shell = null;
				for (Shell open : display.getShells())
					if (open.isVisible() && type.isInstance(open.getData()))
						shell = open;
				if (shell == null) {
					if (++tries < 150)
						display.timerExec(100, this);
					else
						out.append("no ").append(type.getSimpleName()).append('\n');
					return;
				}
				try {
					body.run(shell);
				} catch (Throwable t) {
					// Closing the dialog after a failure lets the blocked action return, so the
					// remaining steps still run.
					out.append("failed in dialog: ").append(t).append('\n');
					((Window) shell.getData()).close();
				}
			}
		});
	}

	/**
	 * Flattens the items in pre-order: each item comes before its descendants.
	 */
	private static List<org.eclipse.swt.widgets.TreeItem> all(org.eclipse.swt.widgets.TreeItem[] items) {
		List<org.eclipse.swt.widgets.TreeItem> list = new ArrayList<org.eclipse.swt.widgets.TreeItem>();
		for (org.eclipse.swt.widgets.TreeItem item : items) {
			list.add(item);
			list.addAll(all(item.getItems()));
		}
		return list;
	}

	private static TreeViewer viewer(Object editor, String name) throws Exception {
		Field f = PushableManifestEditor.class.getDeclaredField(name);
		f.setAccessible(true);
		return (TreeViewer) f.get(editor);
	}

	/**
	 * Searches depth-first for a button whose text equals the label exactly, and returns null if
	 * there is none. The properties step prints that null check as the "sync box" value.
	 */
	private static Button button(Composite c, String text) {
		for (Control child : c.getChildren()) {
			if (child instanceof Button && text.equals(((Button) child).getText()))
				return (Button) child;
			if (child instanceof Composite) {
				Button b = button((Composite) child, text);
				if (b != null)
					return b;
			}
		}
		return null;
	}

	/** The dialog's message: the text of its labels (of a wizard page, its error message). */
	private static String message(Shell shell) {
		Object dialog = shell.getData();
		if (dialog instanceof org.eclipse.jface.wizard.WizardDialog)
			return ((org.eclipse.jface.wizard.WizardDialog) dialog).getCurrentPage().getErrorMessage();
		StringBuilder text = new StringBuilder();
		labels(shell, text);
		return text.toString();
	}

	private static void labels(Composite c, StringBuilder text) {
		for (Control child : c.getChildren()) {
			// Empty labels are skipped, and the others are joined with " | ".
			if (child instanceof org.eclipse.swt.widgets.Label && ((org.eclipse.swt.widgets.Label) child).getText().length() > 0)
				text.append(text.length() == 0 ? "" : " | ").append(((org.eclipse.swt.widgets.Label) child).getText());
			if (child instanceof Composite)
				labels((Composite) child, text);
		}
	}

	/**
	 * Runs the event loop for about ms milliseconds and sleeps 10 ms whenever no event is waiting.
	 * An interrupt ends it early.
	 */
	private static void spin(Display display, long ms) {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			if (!display.readAndDispatch()) {
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}

	private static InputStream stream(String s) {
		return new ByteArrayInputStream(s.getBytes());
	}

	private static String read(IFile file) throws Exception {
		// Refreshing first keeps getContents from failing on a file that changed on disk outside
		// the workspace.
		file.refreshLocal(IResource.DEPTH_ZERO, null);
		// The \A delimiter makes the whole stream one token, and an empty file yields "".
		Scanner s = new Scanner(file.getContents()).useDelimiter("\\A");
		try {
			return s.hasNext() ? s.next() : "";
		} finally {
			s.close();
		}
	}
}
