/*
 * Drives a full workbench session and returns what it saw as text. run starts the workbench, and
 * once the window is up postStartup calls openEditor, startWizard and openPreferences in that
 * order, each appending lines to one shared StringBuilder. A Throwable from any step skips the
 * steps after it, and its stack trace is appended instead, so a result still comes back. Every
 * step runs on the UI thread and drives widgets directly, sending by hand the SWT events that
 * programmatic calls do not send. The text, label and find helpers locate widgets by a depth-first
 * walk of the control tree.
 */
package com.ibm.etools.wdz.uml.transform.ui.test.scenario;

import com.ibm.etools.tpm.framework.transform.model.AppliedTransform;
import com.ibm.etools.tpm.framework.transform.model.ModelFactory;
import com.ibm.etools.tpm.framework.transform.model.ModelObjectParameters;
import com.ibm.etools.tpm.framework.transform.model.Transform;
import com.ibm.etools.tpm.framework.transform.model.TransformModel;
import com.ibm.etools.tpm.framework.ui.editor.TPMEditor;
import com.ibm.etools.tpm.framework.ui.editor.pages.TPMEditorDetailsPart;
import com.ibm.etools.wdz.uml.transform.ui.util.ZapgMessages;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWizard;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.eclipse.ui.forms.IDetailsPage;
import org.eclipse.ui.forms.IFormPart;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.wizards.IWizardDescriptor;
import org.eclipse.uml2.uml.Class;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.UMLFactory;

/**
 * Runs in the workbench: a project with a UML model (bank.uml: package accounts with a class Account
 * holding a property number, and an abstract class Party) and bank.tpm, which applies the UML to
 * z/OS application data transformation to the model, both classes and the property. bank.tpm is
 * opened as a user opens a .tpm file, elements are selected in the transformation's column, a table
 * name is typed and saved; then the new project wizard is started. The answer says what came back.
 */
public class Scenario {

	/**
	 * The same ID is written both on the AppliedTransform and on every element's Transform in
	 * writeTpm.
	 */
	static final String TRANSFORM_ID = "com.ibm.etools.wdz.uml.transform.zapgdata.root"; //$NON-NLS-1$

	/**
	 * Blocks until the workbench has closed, so the returned text holds everything postStartup
	 * appended; the workbench's exit code is ignored.
	 */
	public static String run() {
		final StringBuilder out = new StringBuilder();
		final Display display = PlatformUI.createDisplay();
		try {
			// createAndRunWorkbench runs the event loop and returns only once the workbench
			// closes, which the runnable queued at the end of postStartup brings about.
			PlatformUI.createAndRunWorkbench(display, new WorkbenchAdvisor() {
				public String getInitialWindowPerspectiveId() {
					return "org.eclipse.ui.resourcePerspective"; //$NON-NLS-1$
				}

				// Catching Throwable, not just Exception, keeps errors such as a
				// NullPointerException from a missing widget inside the transcript, and the close
				// below is still queued.
				public void postStartup() {
					try {
						openEditor(out);
						startWizard(out);
						openPreferences(out);
					} catch (Throwable t) {
						StringWriter trace = new StringWriter();
						t.printStackTrace(new PrintWriter(trace));
						out.append("failed: ").append(trace);
					}
					// Closing is queued rather than called here, so it runs after postStartup
					// returns and the event loop is running; without it createAndRunWorkbench
					// would never return.
					display.asyncExec(new Runnable() {
						public void run() {
							PlatformUI.getWorkbench().close();
						}
					});
				}
			});
		} finally {
			// Disposed even when the workbench fails to start.
			display.dispose();
		}
		return out.toString();
	}

	static void openEditor(StringBuilder out) throws Exception {
		// Requires that no project named bank exists yet: IProject.create throws a CoreException
		// for an existing resource.
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("bank"); //$NON-NLS-1$
		project.create(null);
		project.open(null);

		// The UML model and the .tpm are created in one resource set, so the .tpm's references to
		// model elements can be saved as references into bank.uml.
		ResourceSet resourceSet = new ResourceSetImpl();
		Resource umlResource = resourceSet.createResource(URI.createPlatformResourceURI("/bank/bank.uml", true)); //$NON-NLS-1$
		Model model = UMLFactory.eINSTANCE.createModel();
		model.setName("bank"); //$NON-NLS-1$
		umlResource.getContents().add(model);
		Package accounts = model.createNestedPackage("accounts"); //$NON-NLS-1$
		Class account = accounts.createOwnedClass("Account", false); //$NON-NLS-1$
		Property number = account.createOwnedAttribute("number", null); //$NON-NLS-1$
		// The second argument is isAbstract: Account is concrete, Party is abstract.
		Class party = accounts.createOwnedClass("Party", true); //$NON-NLS-1$
		umlResource.save(null);

		IFile tpmFile = project.getFile("bank.tpm"); //$NON-NLS-1$
		// The accounts package gets no entry; the model, Account, number and Party each get one,
		// in that order.
		writeTpm(resourceSet, tpmFile, "/bank/bank.uml", new EModelElement[] { model, account, number, party }); //$NON-NLS-1$
		// writeTpm saves through a file-system URI, outside the workspace, so without this refresh
		// the workspace would not know bank.tpm and the IFile could not be opened.
		project.refreshLocal(IResource.DEPTH_INFINITE, null);

		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		IEditorPart part = IDE.openEditor(page, tpmFile);
		// Records "bank.tpm: " and the editor's class name; with any editor other than TPMEditor
		// the line ends there and the rest of the method is skipped.
		out.append(part.getEditorInput().getName()).append(": ").append(part.getClass().getSimpleName()); //$NON-NLS-1$
		if (!(part instanceof TPMEditor)) {
			out.append('\n');
			return;
		}
		TPMEditor editor = (TPMEditor) part;
		// The first Tree found in the form body is taken as the model tree; its column headers are
		// recorded.
		Tree tree = find(editor.getEditorPage().getManagedForm().getForm().getBody(), Tree.class);
		out.append(", columns"); //$NON-NLS-1$
		for (int i = 0; i < tree.getColumnCount(); i++) {
			out.append(" [").append(tree.getColumn(i).getText()).append(']'); //$NON-NLS-1$
		}
		out.append('\n');

		// Row 0 is the model bank; its first child is the accounts package.
		TreeItem bank = tree.getItem(0);
		select(out, editor, tree, bank);
		TreeItem accountsRow = bank.getItem(0);
		// TreeItem.setExpanded sends no SWT.Expand event, so the event goes out first to let any
		// expand listener act as on a user's click before the children are read.
		Event expand = new Event();
		expand.item = accountsRow;
		tree.notifyListeners(SWT.Expand, expand);
		accountsRow.setExpanded(true);
		// These indices assume the rows follow the order the classes were created in: Account,
		// then Party.
		TreeItem accountRow = accountsRow.getItem(0);
		TreeItem partyRow = accountsRow.getItem(1);
		select(out, editor, tree, partyRow);
		// The same Event object is reused with a new item.
		expand.item = accountRow;
		tree.notifyListeners(SWT.Expand, expand);
		accountRow.setExpanded(true);
		// Item 0 of Account is the number property; Account is selected last, so its page is the
		// one showing when the table name is typed.
		select(out, editor, tree, accountRow.getItem(0));
		select(out, editor, tree, accountRow);

		// the user names Account's table and saves
		Text tableName = text(editor.getEditorPage().getManagedForm().getForm().getBody(), ZapgMessages.TableNameString_tooltip);
		tableName.setText("ACCOUNTS"); //$NON-NLS-1$
		out.append("typed table name ACCOUNTS, dirty ").append(editor.isDirty()).append('\n'); //$NON-NLS-1$
		editor.doSave(null);
		// The saved file is read straight from disk as UTF-8 and searched for the attribute text
		// rather than parsed as a model.
		String saved = new String(java.nio.file.Files.readAllBytes(tpmFile.getLocation().toFile().toPath()), "UTF-8"); //$NON-NLS-1$
		out.append("saved, dirty ").append(editor.isDirty()).append(", table name in file ") //$NON-NLS-1$ //$NON-NLS-2$
				.append(saved.contains("tableName=\"ACCOUNTS\"")).append('\n'); //$NON-NLS-1$
	}

	/** As a user does: the row, then the transformation's column; says which page shows. */
	private static void select(StringBuilder out, TPMEditor editor, Tree tree, TreeItem row) {
		// setSelection sends no events, so a selection event goes to the tree and then to column
		// 1, the transformation's column; getColumn(1) throws if the tree has fewer than two
		// columns.
		tree.setSelection(row);
		Event select = new Event();
		select.item = row;
		tree.notifyListeners(SWT.Selection, select);
		tree.getColumn(1).notifyListeners(SWT.Selection, new Event());
		IDetailsPage shown = currentPage(editor);
		out.append("selected ").append(row.getText()).append(": ") //$NON-NLS-1$ //$NON-NLS-2$
				.append(shown == null ? "no page" : shown.getClass().getSimpleName()); //$NON-NLS-1$
		Composite body = editor.getEditorPage().getManagedForm().getForm().getBody();
		Text tableName = text(body, ZapgMessages.TableNameString_tooltip);
		// Field details are added only when the page class is named TablePage and the table name
		// field is visible, so fields of hidden pages are never reported.
		if (shown != null && shown.getClass().getSimpleName().equals("TablePage") && tableName != null) { //$NON-NLS-1$
			out.append(", table name field enabled ").append(tableName.isEnabled()); //$NON-NLS-1$
			// Appends the abstract message only when a visible label shows exactly that text.
			if (label(body, ZapgMessages.AbstractString) != null) {
				out.append(", says: ").append(ZapgMessages.AbstractString); //$NON-NLS-1$
			}
		}
		out.append('\n');
	}

	/**
	 * Takes the first TPMEditorDetailsPart among the form's parts; null when there is none, or
	 * when it shows no page.
	 */
	private static IDetailsPage currentPage(TPMEditor editor) {
		IFormPart[] parts = editor.getEditorPage().getManagedForm().getParts();
		for (int i = 0; i < parts.length; i++) {
			if (parts[i] instanceof TPMEditorDetailsPart) {
				return ((TPMEditorDetailsPart) parts[i]).getCurrentPage();
			}
		}
		return null;
	}

	/**
	 * The new project wizard as the New wizard dialog starts it: the licence check refuses (no
	 * product is installed), the wizard shows the refusal and has no pages. The refusal's dialogs
	 * are closed here as a user closes them.
	 */
	static void startWizard(final StringBuilder out) throws Exception {
		// Non-null because this runs on the UI thread, called from postStartup.
		final Display display = Display.getCurrent();
		Runnable closer = new Runnable() {
			public void run() {
				Shell shell = display.getActiveShell();
				// Closes only the active shell and only when it belongs to a Dialog; otherwise
				// that run does nothing.
				if (shell != null && shell.getData() instanceof Dialog) {
					out.append("dialog: ").append(shell.getText()).append(" - ") //$NON-NLS-1$ //$NON-NLS-2$
							.append(((Dialog) shell.getData()) instanceof ErrorDialog ? "error" : "message").append('\n'); //$NON-NLS-1$ //$NON-NLS-2$
					((Dialog) shell.getData()).close();
				}
			}
		};
		// Queued twice, once for each refusal dialog; each runnable runs when an open dialog's
		// event loop dispatches events, and records the dialog's title and whether it is an
		// ErrorDialog.
		display.asyncExec(closer);
		display.asyncExec(closer);
		// findWizard returns null for an unregistered ID, and createWizard would then throw.
		IWizardDescriptor descriptor = PlatformUI.getWorkbench().getNewWizardRegistry()
				.findWizard("com.ibm.etools.wdz.uml.transform.ui.wizards.ZapgProjectWizard"); //$NON-NLS-1$
		IWorkbenchWizard wizard = descriptor.createWizard();
		wizard.init(PlatformUI.getWorkbench(), StructuredSelection.EMPTY);
		// addPages is called by hand, as the wizard dialog would call it, so getPageCount reflects
		// what the dialog would show.
		wizard.addPages();
		out.append("new project wizard ").append(descriptor.getLabel()).append(": pages ").append(wizard.getPageCount()) //$NON-NLS-1$ //$NON-NLS-2$
				.append('\n');
	}

	/**
	 * The transformation's preference pages as Window > Preferences shows them (the MVS and USS pages
	 * offer the z/OS systems defined: none can be read here, so their target lists are empty).
	 */
	static void openPreferences(StringBuilder out) {
		// Each dialog is filtered to all four IDs and opens on ids[i]; for example, the third
		// opens on the MVS page.
		String prefix = "com.ibm.etools.wdz.uml.transform.ui.preferences."; //$NON-NLS-1$
		String[] pages = { "ZapgPreferences", "ZapgCICSPreferences", "ZapgMVSPreferences", "ZapgUSSPreferences" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		String[] ids = new String[pages.length];
		for (int i = 0; i < pages.length; i++) {
			ids[i] = prefix + pages[i];
		}
		for (int i = 0; i < pages.length; i++) {
			PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn(null, ids[i], ids, null);
			// Without this, open would run a modal loop and wait for a user to close the dialog.
			dialog.setBlockOnOpen(false);
			dialog.open();
			Object page = dialog.getSelectedPage();
			out.append("preferences ").append(pages[i]).append(": ") //$NON-NLS-1$ //$NON-NLS-2$
					.append(page == null ? "none" : page.getClass().getSimpleName() + ", " + ((PreferencePage) page).getTitle()); //$NON-NLS-1$ //$NON-NLS-2$
			Combo targets = page == null ? null : find(((PreferencePage) page).getControl(), Combo.class);
			// Indices 2 and 3 are the MVS and USS pages; the first Combo on the page is counted as
			// their target list.
			if (targets != null && i >= 2) {
				out.append(", target systems ").append(targets.getItemCount()); //$NON-NLS-1$
			}
			out.append('\n');
			// Each dialog is closed before the next one opens.
			dialog.close();
		}
	}

	/**
	 * Builds one AppliedTransform for the model file and, for each element in the given order, one
	 * ModelObjectParameters entry holding a single enabled Transform with the same ID.
	 */
	private static void writeTpm(ResourceSet resourceSet, IFile file, String target, EModelElement[] elements) throws Exception {
		TransformModel tpm = ModelFactory.eINSTANCE.createTransformModel();
		tpm.setTargetModelFile(target);
		AppliedTransform applied = ModelFactory.eINSTANCE.createAppliedTransform();
		applied.setTransformID(TRANSFORM_ID);
		tpm.getAppliedTransforms().add(applied);
		for (int i = 0; i < elements.length; i++) {
			ModelObjectParameters parameters = ModelFactory.eINSTANCE.createModelObjectParameters();
			parameters.setTargetModelObject(elements[i]);
			Transform transform = ModelFactory.eINSTANCE.createTransform();
			transform.setTransformID(TRANSFORM_ID);
			transform.setIsEnabled(true);
			parameters.getTransform().add(transform);
			tpm.getModelObjectParameters().add(parameters);
		}
		// Saves to the file's OS path through a file URI, which bypasses the workspace; the caller
		// refreshes the project afterwards.
		Resource resource = resourceSet.createResource(URI.createFileURI(file.getLocation().toOSString()));
		resource.getContents().add(tpm);
		resource.save(null);
	}

	private static Text text(Control control, String toolTip) {
		// Control.isVisible is false when the control or any ancestor is hidden, so fields on
		// pages not being shown are skipped.
		if (control instanceof Text && toolTip.equals(((Text) control).getToolTipText()) && control.isVisible()) {
			return (Text) control;
		}
		// Pre-order and depth-first: a control is tested before its children, and the first match
		// wins.
		if (control instanceof Composite) {
			Control[] children = ((Composite) control).getChildren();
			for (int i = 0; i < children.length; i++) {
				Text text = text(children[i], toolTip);
				if (text != null) {
					return text;
				}
			}
		}
		return null;
	}

	private static Label label(Control control, String label) {
		// Matches on the label's exact text, with the same visibility and order rules as text.
		if (control instanceof Label && label.equals(((Label) control).getText()) && control.isVisible()) {
			return (Label) control;
		}
		if (control instanceof Composite) {
			Control[] children = ((Composite) control).getChildren();
			for (int i = 0; i < children.length; i++) {
				Label found = label(children[i], label);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	private static <T> T find(Control control, java.lang.Class<T> kind) {
		// Unlike text and label, this does not check visibility; the cast cannot fail because
		// isInstance has just been checked.
		if (kind.isInstance(control)) {
			return (T) control;
		}
		if (control instanceof Composite) {
			Control[] children = ((Composite) control).getChildren();
			for (int i = 0; i < children.length; i++) {
				T found = find(children[i], kind);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
