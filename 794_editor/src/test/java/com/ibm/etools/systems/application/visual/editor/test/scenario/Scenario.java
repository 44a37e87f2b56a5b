/*
 * Starts a workbench and records in a string what a user would see when opening two diagrams.
 * After startup it creates the project hr, writes two models with their diagrams, deletes the
 * model file behind lost.appmdl_diagram, and opens both diagrams through the IDE. For the payroll
 * diagram the transcript gets the tree of edit parts, the result of running Collapse on PAYROLL,
 * and whether saving wrote the collapsed state. For the lost diagram it gets the texts of any
 * dialogs shown while opening and the editor that opened. Every step appends to one shared
 * StringBuilder, which run returns once the workbench has closed.
 */
package com.ibm.etools.systems.application.visual.editor.test.scenario;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collections;
import java.util.Iterator;

import com.ibm.etools.systems.app.model.ApplicationModel;
import com.ibm.etools.systems.app.model.Artifact;
import com.ibm.etools.systems.app.model.ModelFactory;
import com.ibm.etools.systems.app.model.src.CallableBlock;
import com.ibm.etools.systems.app.model.src.CallsRelationship;
import com.ibm.etools.systems.app.model.src.SourceContainer;
import com.ibm.etools.systems.app.model.src.SrcFactory;
import com.ibm.etools.systems.application.visual.editor.SystemGraphicalEditor;
import com.ibm.etools.systems.application.visual.editor.actions.CollapseFigureActionDelegate;
import com.ibm.etools.systems.application.visual.editor.editparts.ICollapsableEditPart;
import com.ibm.etools.systems.application.visual.editor.srcinfo.ui.properties.SourceNodeEditPartPropertySectionFilter;
import com.ibm.etools.systems.application.visual.editor.utils.SystemGraphicalEditorUtils;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.ide.IDE;

/**
 * Runs in the workbench: a project with an application model (payroll.appmdl: the source member
 * PAYROLL with three procedures, calling the member TAXES with one) and its diagram
 * (payroll.appmdl_diagram), and a second diagram, lost.appmdl_diagram, whose model file has been
 * deleted (the harmless mistake). They are opened as a user opens a diagram file; the answer says
 * what the editor shows and does.
 */
public class Scenario {

	/**
	 * Returns the transcript built while the workbench ran. createAndRunWorkbench blocks until the
	 * workbench closes, so all text appended in postStartup is in out when the string is taken.
	 */
	public static String run() {
		final StringBuilder out = new StringBuilder();
		// The display is disposed in the finally block whether the workbench returns normally or
		// throws.
		final Display display = PlatformUI.createDisplay();
		try {
			PlatformUI.createAndRunWorkbench(display, new WorkbenchAdvisor() {
				public String getInitialWindowPerspectiveId() {
					return "org.eclipse.ui.resourcePerspective"; //$NON-NLS-1$
				}

				// postStartup runs once the workbench window is up, so openEditors finds an active
				// window and page.
				public void postStartup() {
					try {
						openEditors(out);
					} catch (Throwable t) {
						StringWriter trace = new StringWriter();
						t.printStackTrace(new PrintWriter(trace));
						out.append("failed: ").append(trace);
					}
					// The close is posted to the event loop rather than done directly, so startup
					// completes first; closing the workbench is what makes createAndRunWorkbench
					// return.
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
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("hr"); //$NON-NLS-1$
		// create throws if a project named hr already exists, so the scenario needs a workspace
		// without one; the project must be open before writeModel saves under /hr.
		project.create(null);
		project.open(null);
		writeModel("payroll"); //$NON-NLS-1$
		writeModel("lost"); //$NON-NLS-1$
		// Refreshing makes the workspace match the files on disk before lost.appmdl is deleted
		// through it; only the model is deleted, so lost.appmdl_diagram remains and refers to a
		// model file that is gone.
		project.refreshLocal(IResource.DEPTH_INFINITE, null);
		project.getFile("lost.appmdl").delete(true, null); //$NON-NLS-1$

		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		IFile payroll = project.getFile("payroll.appmdl_diagram"); //$NON-NLS-1$
		// openEditor chooses the editor registered for the file; only its simple class name and
		// dirty flag go to the transcript.
		IEditorPart part = IDE.openEditor(page, payroll);
		out.append("payroll.appmdl_diagram: ").append(part.getClass().getSimpleName()).append(", dirty ").append(part.isDirty()).append('\n'); //$NON-NLS-1$ //$NON-NLS-2$
		if (part instanceof SystemGraphicalEditor) {
			SystemGraphicalEditor editor = (SystemGraphicalEditor)part;
			EditPart diagram = editor.getDiagramEditPart();
			out.append("  model of ").append(((Artifact)editor.getApplicationModel().getArtifacts().get(0)).getName()).append('\n'); //$NON-NLS-1$
			EditPart payrollPart = null;
			// Each top-level child is described recursively; the child whose element is named
			// PAYROLL is kept for the collapse, and if several match, the last one wins.
			for (Iterator i = diagram.getChildren().iterator(); i.hasNext();) {
				EditPart child = (EditPart)i.next();
				describe(out, child, "  "); //$NON-NLS-1$
				if ("PAYROLL".equals(nameOf(child))) //$NON-NLS-1$
					payrollPart = child;
			}
			collapse(out, editor, payrollPart);
			// Saves with no progress monitor, then reads the file back from disk and checks it for
			// collapsed="true" to see whether the collapse reached the saved diagram.
			editor.doSave(null);
			String saved = new String(readAll(payroll), "UTF-8"); //$NON-NLS-1$
			out.append("saved, dirty ").append(editor.isDirty()).append(", collapsed in file ").append(saved.contains("collapsed=\"true\"")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					.append('\n');
		}

		final StringBuilder dialogs = new StringBuilder();
		// The timer is armed before openEditor because a modal dialog opened during the open would
		// block that call; the timer fires inside the dialog's event loop, logs the dialog and
		// closes it, so openEditor can return.
		closeMessageDialogs(Display.getCurrent(), dialogs, 100);
		IEditorPart lost = IDE.openEditor(page, project.getFile("lost.appmdl_diagram")); //$NON-NLS-1$
		// The workspace location is replaced by WORKSPACE so the transcript does not depend on
		// where the workspace lives.
		out.append(dialogs.toString().replace(ResourcesPlugin.getWorkspace().getRoot().getLocation().toString(), "WORKSPACE")); //$NON-NLS-1$
		out.append("lost.appmdl_diagram: ").append(lost.getClass().getSimpleName()); //$NON-NLS-1$
		// The viewer's contents are printed only for a SystemGraphicalEditor; any other editor is
		// shown by its class name alone.
		if (lost instanceof SystemGraphicalEditor)
			out.append(", contents ").append(((SystemGraphicalEditor)lost).getDiagramGraphicalViewer().getContents()); //$NON-NLS-1$
		out.append('\n');
	}

	/** An edit part: its kind, its element's name, its connections and (for a container) its children. */
	private static void describe(StringBuilder out, EditPart part, String indent) {
		// A part whose nameOf is null prints as "null", because StringBuilder appends a null
		// String that way.
		out.append(indent).append(part.getClass().getSimpleName()).append(' ').append(nameOf(part));
		if (part instanceof GraphicalEditPart) {
			for (Iterator i = ((GraphicalEditPart)part).getSourceConnections().iterator(); i.hasNext();) {
				ConnectionEditPart c = (ConnectionEditPart)i.next();
				// Each outgoing connection is written as " -Name-> target", where Name is the
				// EClass name of the element of the connection's view, or "(no target part)" when
				// the connection has no target part.
				out.append(" -").append(((View)c.getModel()).getElement().eClass().getName()).append("-> ") //$NON-NLS-1$ //$NON-NLS-2$
						.append(c.getTarget() == null ? "(no target part)" : nameOf(c.getTarget())); //$NON-NLS-1$ //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		// Incoming connections are only counted (for example " <-1"), so each connection is named
		// once, at its source.
		if (part instanceof GraphicalEditPart && !((GraphicalEditPart)part).getTargetConnections().isEmpty())
			out.append(" <-").append(((GraphicalEditPart)part).getTargetConnections().size()); //$NON-NLS-1$
		out.append('\n');
		// A child without a named element is treated as a compartment: it is not printed, and its
		// children are described one level deeper than the container, so procedures appear
		// directly under their member.
		for (Iterator i = part.getChildren().iterator(); i.hasNext();) {
			EditPart child = (EditPart)i.next();
			if (nameOf(child) == null) { // a compartment: its children are listed under the container
				for (Iterator j = child.getChildren().iterator(); j.hasNext();)
					describe(out, (EditPart)j.next(), indent + "  "); //$NON-NLS-1$
			} else
				describe(out, child, indent + "  "); //$NON-NLS-1$
		}
	}

	/**
	 * Returns null for a model that is not a View, for a view with no element set, and for an
	 * element that is not an Artifact; describe relies on that null to recognise compartments.
	 */
	private static String nameOf(EditPart part) {
		Object model = part.getModel();
		if (!(model instanceof View) || !((View)model).isSetElement() || !(((View)model).getElement() instanceof Artifact))
			return null;
		return ((Artifact)((View)model).getElement()).getName();
	}

	/** As a user does: selects PAYROLL in the diagram and runs Collapse from its context menu. */
	private static void collapse(StringBuilder out, SystemGraphicalEditor editor, EditPart payroll) {
		editor.getDiagramGraphicalViewer().select(payroll);
		// The property-section filter is asked about PAYROLL, and about the first child of its
		// first child, or PAYROLL again when it has no children; when it has children, the first
		// one must have at least one child.
		out.append("PAYROLL selected: source filter ").append(new SourceNodeEditPartPropertySectionFilter().select(payroll)) //$NON-NLS-1$
				.append(", procedure filter ").append(new SourceNodeEditPartPropertySectionFilter().select(payroll.getChildren().isEmpty() ? payroll //$NON-NLS-1$
						: ((EditPart)payroll.getChildren().get(0)).getChildren().get(0))).append('\n');
		// setActivePart and selectionChanged come before isEnabled is read, so the value printed
		// is whatever the delegate set on the action for this selection.
		CollapseFigureActionDelegate delegate = new CollapseFigureActionDelegate();
		// An anonymous subclass, since JFace's Action is abstract.
		Action action = new Action("Collapse") { //$NON-NLS-1$
		};
		delegate.setActivePart(action, editor);
		delegate.selectionChanged(action, new StructuredSelection(payroll));
		out.append("Collapse enabled ").append(action.isEnabled()); //$NON-NLS-1$
		delegate.run(action);
		// Counts the children of PAYROLL's first child after the run; the model gives PAYROLL
		// three procedures, so three means none were hidden.
		int shown = ((EditPart)payroll.getChildren().get(0)).getChildren().size();
		out.append(", collapsed ").append(((ICollapsableEditPart)payroll).isCollapsed()).append(", procedures shown ").append(shown) //$NON-NLS-1$ //$NON-NLS-2$
				.append(", dirty ").append(editor.isDirty()).append('\n'); //$NON-NLS-1$
		// The selection is sent again to see whether Collapse stays enabled on a part that is
		// already collapsed.
		delegate.selectionChanged(action, new StructuredSelection(payroll));
		out.append("Collapse enabled again ").append(action.isEnabled()).append('\n'); //$NON-NLS-1$
	}

	/** Closes the message dialogs that open (their id and text go to the log), checking every delay ms. */
	private static void closeMessageDialogs(final Display display, final StringBuilder log, final int delay) {
		// timerExec runs the task once; the task schedules itself again with this, so visible
		// shells whose title starts with SNAV are logged as "dialog <title>:" plus their label
		// texts and then closed, every delay ms.
		display.timerExec(delay, new Runnable() {
			public void run() {
				for (Shell shell : display.getShells()) {
					if (shell.isVisible() && shell.getText().startsWith("SNAV")) { //$NON-NLS-1$
						log.append("dialog ").append(shell.getText()).append(':'); //$NON-NLS-1$
						texts(shell, log);
						log.append('\n');
						shell.close();
					}
				}
				// The check keeps timerExec from being called on a disposed display, which SWT
				// rejects with an exception.
				if (!display.isDisposed())
					display.timerExec(delay, this);
			}
		});
	}

	/**
	 * Walks the control tree depth first and appends each non-empty Label text, each preceded by a
	 * space.
	 */
	private static void texts(Control control, StringBuilder log) {
		if (control instanceof Label && ((Label)control).getText().length() > 0)
			log.append(' ').append(((Label)control).getText());
		if (control instanceof org.eclipse.swt.widgets.Composite)
			for (Control child : ((org.eclipse.swt.widgets.Composite)control).getChildren())
				texts(child, log);
	}

	/** The model (PAYROLL calls TAXES) and its diagram, as files of the project hr. */
	private static void writeModel(String name) throws Exception {
		// Model and diagram are created in one resource set, so the diagram resource can refer to
		// the model's elements; the model is saved to its platform resource URI before the diagram
		// is created.
		ResourceSet set = new ResourceSetImpl();
		Resource modelResource = set.createResource(URI.createPlatformResourceURI("/hr/" + name + ".appmdl", true)); //$NON-NLS-1$ //$NON-NLS-2$
		ApplicationModel model = ModelFactory.eINSTANCE.createApplicationModel();
		model.setModelVersion("2.0"); //$NON-NLS-1$
		modelResource.getContents().add(model);
		SrcFactory src = SrcFactory.eINSTANCE;
		SourceContainer payroll = src.createSourceContainer(model, "PAYROLL", "member", "RPGLE", "HR/QRPGLESRC"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		// Blocks are added in the order printPay, calcPay, CALCTAX, not sorted by start position.
		payroll.getCallableblocks().add(block("printPay", 120, 160)); //$NON-NLS-1$
		payroll.getCallableblocks().add(block("calcPay", 10, 95)); //$NON-NLS-1$
		payroll.getCallableblocks().add(block("CALCTAX", 100, 118)); //$NON-NLS-1$
		SourceContainer taxes = src.createSourceContainer(model, "TAXES", "member", "RPGLE", "HR/QRPGLESRC"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		taxes.getCallableblocks().add(block("taxRate", 5, 40)); //$NON-NLS-1$
		CallsRelationship call = src.createCallsRelationship();
		call.setSource(payroll);
		call.setTarget(taxes);
		// Position 102 lies within CALCTAX's range of 100 to 118.
		call.setSourcePosition(102);
		model.getRelationships().add(call);
		modelResource.save(Collections.EMPTY_MAP);
		Resource diagramResource = set.createResource(URI.createPlatformResourceURI("/hr/" + name + ".appmdl_diagram", true)); //$NON-NLS-1$ //$NON-NLS-2$
		SystemGraphicalEditorUtils.getInstance().createDiagram(model, diagramResource);
	}

	/**
	 * No check is made that start is at most end.
	 */
	private static CallableBlock block(String name, int start, int end) {
		CallableBlock block = SrcFactory.eINSTANCE.createCallableBlock();
		block.setName(name);
		block.setType("procedure"); //$NON-NLS-1$
		block.setSubtype("RPGLE"); //$NON-NLS-1$
		block.setStartPosition(start);
		block.setEndPosition(end);
		return block;
	}

	private static byte[] readAll(IFile file) throws Exception {
		// A depth-zero refresh syncs just this file with the workspace before its bytes are read
		// straight from disk through its local location.
		file.refreshLocal(IResource.DEPTH_ZERO, null);
		return java.nio.file.Files.readAllBytes(file.getLocation().toFile().toPath());
	}
}
