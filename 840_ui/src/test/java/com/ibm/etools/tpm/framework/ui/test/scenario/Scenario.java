/*
 * Drives the TPM editor inside a running workbench and returns a text transcript of what it
 * showed. run creates the display and the workbench; once startup finishes, openEditors builds a
 * project with a UML model and three .tpm files and opens each one. For a TPMEditor it then edits
 * parameters, runs the transforms and chooses transforms, in that order, each step working on the
 * editor state the previous one left. The report, rows, find and button helpers walk the SWT
 * widget tree to read what the editor displays, and the text gathered in ShopUIProvider.LOG is
 * copied into the transcript between steps.
 */
package com.ibm.etools.tpm.framework.ui.test.scenario;

import com.ibm.etools.tpm.framework.transform.model.AppliedTransform;
import com.ibm.etools.tpm.framework.transform.model.ModelFactory;
import com.ibm.etools.tpm.framework.transform.model.ModelObjectParameters;
import com.ibm.etools.tpm.framework.transform.model.Transform;
import com.ibm.etools.tpm.framework.transform.model.TransformModel;
import com.ibm.etools.tpm.framework.transform.model.TransformOptions;
import com.ibm.etools.tpm.framework.ui.actions.SelectTransformAction;
import com.ibm.etools.tpm.framework.ui.editor.TPMEditor;
import com.ibm.etools.tpm.framework.ui.editor.TPMEditorInput;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.ide.IDE;
import org.eclipse.uml2.uml.Class;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.UMLFactory;

/**
 * Runs in the workbench: a project with a UML model (shop.uml: package orders, class Order) and two
 * transformation parameters models: shop.tpm, with one transform applied and set on Order, and
 * lost.tpm, whose target model file is missing (the harmless mistake), and a text file notes.tpm.
 * They are opened as a user opens a .tpm file; the answer says what the editor shows.
 */
public class Scenario {

	public static String run() {
		final StringBuilder out = new StringBuilder();
		// The display must exist before the workbench is created, and it is disposed in the
		// finally block even when the workbench fails.
		final Display display = PlatformUI.createDisplay();
		try {
			PlatformUI.createAndRunWorkbench(display, new WorkbenchAdvisor() {
				public String getInitialWindowPerspectiveId() {
					return "org.eclipse.ui.resourcePerspective"; //$NON-NLS-1$
				}

				// Runs once the workbench window is open, so there is an active page to open
				// editors in.
				public void postStartup() {
					try {
						openEditors(out);
					} catch (Throwable t) {
						StringWriter trace = new StringWriter();
						t.printStackTrace(new PrintWriter(trace));
						out.append("failed: ").append(trace);
					}
					// The close is queued rather than done here so that postStartup returns first;
					// the workbench's event loop then handles the close, createAndRunWorkbench
					// returns, and run can return the transcript.
					display.asyncExec(new Runnable() {
						public void run() {
							PlatformUI.getWorkbench().close();
						}
					});
				}
			});
		} finally {
			display.dispose();
		}
		return out.toString();
	}

	static void openEditors(StringBuilder out) throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("shop"); //$NON-NLS-1$
		// project.create throws if the project already exists, so each run needs a fresh
		// workspace.
		project.create(null);
		project.open(null);

		// One resource set holds both the model and the .tpm files, so the parameters that point
		// at Order can be saved as a reference into shop.uml.
		ResourceSet resourceSet = new ResourceSetImpl();
		Resource umlResource = resourceSet.createResource(URI.createPlatformResourceURI("/shop/shop.uml", true)); //$NON-NLS-1$
		Model model = UMLFactory.eINSTANCE.createModel();
		model.setName("shop"); //$NON-NLS-1$
		umlResource.getContents().add(model);
		Package orders = model.createNestedPackage("orders"); //$NON-NLS-1$
		Class order = orders.createOwnedClass("Order", false); //$NON-NLS-1$
		order.createOwnedAttribute("number", null); //$NON-NLS-1$
		// Saved before the .tpm files are written, so the reference in shop.tpm points to a saved
		// file.
		umlResource.save(null);

		writeTpm(resourceSet, project.getFile("shop.tpm"), "/shop/shop.uml", order); //$NON-NLS-1$ //$NON-NLS-2$
		// lost.tpm names /shop/lost.uml, which is never created, and is given no element, so it
		// holds no parameters.
		writeTpm(resourceSet, project.getFile("lost.tpm"), "/shop/lost.uml", null); //$NON-NLS-1$ //$NON-NLS-2$
		// A plain text file with a .tpm name, which holds no model for the editor to load.
		project.getFile("notes.tpm").create(new java.io.ByteArrayInputStream("to do: shop model".getBytes("UTF-8")), true, null); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// writeTpm saves through a file-system URI, outside the workspace API, so a refresh is
		// needed before the workspace sees the new files and can open them.
		project.refreshLocal(IResource.DEPTH_INFINITE, null);

		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		IEditorPart shop = IDE.openEditor(page, project.getFile("shop.tpm")); //$NON-NLS-1$
		report(out, shop);
		// The further steps run only for a TPMEditor; any other editor yields just its report
		// line.
		if (shop instanceof TPMEditor) {
			editParameters(out, (TPMEditor) shop, project.getFile("shop.tpm")); //$NON-NLS-1$
			runTransforms(out, (TPMEditor) shop);
			chooseTransforms(out, (TPMEditor) shop);
		}
		report(out, IDE.openEditor(page, project.getFile("lost.tpm"))); //$NON-NLS-1$
		report(out, IDE.openEditor(page, project.getFile("notes.tpm"))); //$NON-NLS-1$
	}

	/**
	 * As a user does: selects the Order row and the transform's column, which shows the
	 * transform's details page; an edit on the page is saved with the model.
	 */
	private static void editParameters(StringBuilder out, TPMEditor editor, IFile file) throws Exception {
		// The editor's element tree is the first Tree found under the form body.
		Tree tree = find(editor.getEditorPage().getManagedForm().getForm().getBody());
		// Item 0 is the model row (shop), and its first child is the orders package.
		TreeItem orders = tree.getItem(0).getItem(0);
		Event expand = new Event();
		expand.item = orders;
		// setExpanded sends no Expand event, so the event is sent first; this lets the tree's
		// Expand listeners run before getItem(0) reads the Order row.
		tree.notifyListeners(SWT.Expand, expand);
		orders.setExpanded(true);
		TreeItem order = orders.getItem(0);
		// setSelection sends no Selection event either, so one is sent with the selected item.
		tree.setSelection(order);
		Event select = new Event();
		select.item = order;
		tree.notifyListeners(SWT.Selection, select);
		// Column 0 is the element column (empty header); column 1 is the applied transform's
		// column, Shop.
		tree.getColumn(1).notifyListeners(SWT.Selection, new Event());
		out.append("selected ").append(order.getText()).append(" in column ").append(tree.getColumn(1).getText()).append('\n'); //$NON-NLS-1$ //$NON-NLS-2$
		out.append(ShopUIProvider.LOG);
		// Cleared after copying, so the next step appends only its own log text.
		ShopUIProvider.LOG.setLength(0);
		// Marks the transform's page dirty as a user edit would, which should make the editor
		// dirty.
		ShopUIProvider.page.setDirty(true);
		out.append("edited, dirty ").append(editor.isDirty()).append('\n'); //$NON-NLS-1$
		editor.doSave(null);
		out.append(ShopUIProvider.LOG);
		ShopUIProvider.LOG.setLength(0);
		// Reads the file straight from disk, to check that the save wrote parameter elements and
		// did not merely clear the dirty flag.
		String saved = new String(java.nio.file.Files.readAllBytes(file.getLocation().toFile().toPath()), "UTF-8"); //$NON-NLS-1$
		out.append("saved, dirty ").append(editor.isDirty()).append(", parameters in file ") //$NON-NLS-1$ //$NON-NLS-2$
				.append(saved.contains("<transformParameter")).append('\n'); //$NON-NLS-1$
	}

	/**
	 * Runs the transforms as a user does: the Run button opens the run configuration wizard, which
	 * is finished as it opens (its target container is the file's project, every source element is
	 * chosen); the choice is kept in the model's options.
	 */
	private static void runTransforms(final StringBuilder out, TPMEditor editor) throws Exception {
		final Display display = Display.getCurrent();
		// The wizard runs as a modal dialog inside the Run button's listener, which does not
		// return until the dialog closes. The runnable is therefore queued first, and the dialog's
		// own event loop runs it once the dialog is open.
		display.asyncExec(new Runnable() {
			public void run() {
				// A JFace window stores itself as its shell's data; anything other than a
				// WizardDialog means no wizard opened.
				Object dialog = display.getActiveShell() == null ? null : display.getActiveShell().getData();
				if (!(dialog instanceof WizardDialog)) {
					out.append("no run wizard\n"); //$NON-NLS-1$
					return;
				}
				IWizardPage page = ((WizardDialog) dialog).getCurrentPage();
				out.append("run wizard: ").append(page.getTitle()).append(", complete ").append(page.isPageComplete()) //$NON-NLS-1$ //$NON-NLS-2$
						.append('\n');
				try {
					// finishPressed is protected, so it is called by reflection; it finishes the
					// wizard as the Finish button would and closes the dialog when finishing
					// succeeds.
					java.lang.reflect.Method finish = WizardDialog.class.getDeclaredMethod("finishPressed"); //$NON-NLS-1$
					finish.setAccessible(true);
					finish.invoke(dialog);
				} catch (Exception e) {
					out.append("finish failed: ").append(e).append('\n'); //$NON-NLS-1$
				}
			}
		});
		// Found by its label, mnemonic ampersand included; a missing button gives null and fails
		// the next line.
		Button run = button(editor.getEditorPage().getManagedForm().getForm().getBody(), "&Run Transformations..."); //$NON-NLS-1$
		// Returns only after the wizard has closed, so the log and options read below already
		// reflect the finished run.
		run.notifyListeners(SWT.Selection, new Event());
		out.append(ShopUIProvider.LOG);
		// The wizard's target container and source elements are read back from the model's options
		// to show that they were kept.
		TransformOptions options = ((TPMEditorInput) editor.getEditorInput()).getEditorModel().getModelOptions();
		out.append("ran, target container ").append(options.getDefaultTargetContainer()).append(", sources ") //$NON-NLS-1$ //$NON-NLS-2$
				.append(options.getDefaultSourceElements()).append('\n');
	}

	/**
	 * The choice of the Manage Applied Transformations dialog made the model's: a newly chosen
	 * transformation (Audit) goes in at its place, one left out is removed.
	 */
	private static void chooseTransforms(StringBuilder out, TPMEditor editor) {
		TransformModel model = ((TPMEditorInput) editor.getEditorInput()).getEditorModel();
		// The single applied transform that writeTpm put in the model.
		Object shop = model.getAppliedTransforms().get(0);
		IConfigurationElement audit = null;
		// Searches every transformation provider for a transformation named Audit; if several
		// match the last one wins, and if none does, audit stays null.
		IConfigurationElement[] providers = Platform.getExtensionRegistry()
				.getConfigurationElementsFor("com.ibm.xtools.transform.core.transformationProviders"); //$NON-NLS-1$
		for (int i = 0; i < providers.length; i++) {
			IConfigurationElement[] transformations = providers[i].getChildren("Transformation"); //$NON-NLS-1$
			for (int j = 0; j < transformations.length; j++) {
				if ("Audit".equals(transformations[j].getAttribute("name"))) { //$NON-NLS-1$ //$NON-NLS-2$
					audit = transformations[j];
				}
			}
		}
		SelectTransformAction action = new SelectTransformAction(editor, null);
		// The array order becomes the model's order, Audit before Shop; the second call, with Shop
		// alone, drops Audit.
		action.performSelectTransformAction(new Object[] { audit, shop });
		out.append("chose Audit, Shop: ").append(names(model)).append('\n'); //$NON-NLS-1$
		action.performSelectTransformAction(new Object[] { shop });
		out.append("chose Shop: ").append(names(model)).append('\n'); //$NON-NLS-1$
	}

	private static String names(TransformModel model) {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < model.getAppliedTransforms().size(); i++) {
			// Names are comma-separated, with no separator before the first.
			names.append(i == 0 ? "" : ", ").append(((AppliedTransform) model.getAppliedTransforms().get(i)).getTransformName()); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return names.toString();
	}

	private static Button button(Control control, String text) {
		// Depth-first over the widget tree in child order; the first button whose text matches
		// exactly is returned.
		if (control instanceof Button && text.equals(((Button) control).getText())) {
			return (Button) control;
		}
		if (control instanceof Composite) {
			Control[] children = ((Composite) control).getChildren();
			for (int i = 0; i < children.length; i++) {
				Button button = button(children[i], text);
				if (button != null) {
					return button;
				}
			}
		}
		return null;
	}

	private static void writeTpm(ResourceSet resourceSet, IFile file, String target, Class element) throws Exception {
		TransformModel tpm = ModelFactory.eINSTANCE.createTransformModel();
		tpm.setTargetModelFile(target);
		AppliedTransform applied = ModelFactory.eINSTANCE.createAppliedTransform();
		// The same transform ID is used on the element's Transform below, tying those parameters
		// to this applied transform.
		applied.setTransformID("com.example.shop.transform"); //$NON-NLS-1$
		tpm.getAppliedTransforms().add(applied);
		// A null element gives a model that has the applied transform but no element parameters.
		if (element != null) {
			ModelObjectParameters parameters = ModelFactory.eINSTANCE.createModelObjectParameters();
			parameters.setTargetModelObject(element);
			Transform transform = ModelFactory.eINSTANCE.createTransform();
			transform.setTransformID("com.example.shop.transform"); //$NON-NLS-1$
			transform.setIsEnabled(true);
			parameters.getTransform().add(transform);
			tpm.getModelObjectParameters().add(parameters);
		}
		// A file URI on the file's disk location, which is why openEditors refreshes the project
		// afterwards.
		Resource resource = resourceSet.createResource(URI.createFileURI(file.getLocation().toOSString()));
		resource.getContents().add(tpm);
		resource.save(null);
	}

	/** The editor's kind and its element tree: columns, then the rows it shows, indented. */
	private static void report(StringBuilder out, IEditorPart editor) {
		out.append(editor.getEditorInput().getName()).append(": ").append(editor.getClass().getSimpleName()); //$NON-NLS-1$
		// A part other than TPMEditor, such as the error part for notes.tpm, reports only its
		// class name.
		if (!(editor instanceof TPMEditor)) {
			out.append('\n');
			return;
		}
		Tree tree = find(((TPMEditor) editor).getEditorPage().getManagedForm().getForm().getBody());
		out.append(", columns"); //$NON-NLS-1$
		for (int i = 0; i < tree.getColumnCount(); i++) {
			out.append(" [").append(tree.getColumn(i).getText()).append(']'); //$NON-NLS-1$
		}
		out.append(", dirty ").append(editor.isDirty()).append('\n'); //$NON-NLS-1$
		// Rows start at a two-space indent, and each tree level adds two more.
		rows(out, tree.getItems(), "  "); //$NON-NLS-1$
	}

	private static void rows(StringBuilder out, TreeItem[] items, String indent) {
		for (int i = 0; i < items.length; i++) {
			// Items that carry no data are skipped together with their children.
			if (items[i].getData() == null) {
				continue;
			}
			out.append(indent).append(items[i].getText()).append('\n');
			// Only expanded items list their children, so a collapsed row shows alone.
			if (items[i].getExpanded()) {
				rows(out, items[i].getItems(), indent + "  "); //$NON-NLS-1$
			}
		}
	}

	private static Tree find(Control control) {
		// Depth-first like button; the first Tree found is taken, and null means the body holds
		// none.
		if (control instanceof Tree) {
			return (Tree) control;
		}
		if (control instanceof Composite) {
			Control[] children = ((Composite) control).getChildren();
			for (int i = 0; i < children.length; i++) {
				Tree tree = find(children[i]);
				if (tree != null) {
					return tree;
				}
			}
		}
		return null;
	}
}
