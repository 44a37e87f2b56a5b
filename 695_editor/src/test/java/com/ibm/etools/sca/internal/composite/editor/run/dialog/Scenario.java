/*
 * Creates two SCA projects, opens the checked-tree composite selection dialog for
 * /shop/orders.composite and drives it as a user would, appending each observation to a
 * StringBuilder that run returns. run starts a workbench on a new display; once the workbench is
 * up, postStartup runs runDialog and then queues the workbench's close so that run can return the
 * text. runDialog first checks the two composites that share a qualified name, then closes the
 * dialog, opens a fresh one, checks orders with stock's inventory and presses OK. check, tree and
 * control reach the dialog's non-public members by reflection.
 */
package com.ibm.etools.sca.internal.composite.editor.run.dialog;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.util.Collections;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.ide.IDE;

import com.ibm.etools.sca.internal.composite.editor.custom.controls.common.CompositeSelectionControlFactory;
import com.ibm.etools.sca.internal.composite.editor.custom.controls.common.CompositeSelectionDialog;
import com.ibm.etools.sca.internal.composite.editor.custom.controls.common.ICompositeSelectionDialog;
import com.ibm.etools.sca.internal.core.SCAPlatform;
import com.ibm.etools.sca.internal.core.model.ISCAComposite;
import com.ibm.etools.sca.internal.core.platform.extensions.IImplementationType;

/**
 * The composite selection dialog with a checked tree, as the editor's callers open it for the composite
 * /shop/orders.composite: SCA projects "shop" (orders.composite and orders-copy.composite, both
 * {urn:shop}orders, and billing.composite) and "stock" (inventory.composite). Checking both orders
 * composites (the slip: the same qualified name twice) is refused; orders and stock's inventory draw the
 * warning that stock is not a project shop references; OK returns the checked composites.
 */
public class Scenario {

	/**
	 * Returns whatever runDialog wrote, or "failed: " and the stack trace when it threw part way,
	 * after whatever it had already written.
	 */
	public static String run() {
		final StringBuilder out = new StringBuilder();
		final Display display = PlatformUI.createDisplay();
		try {
			// createAndRunWorkbench blocks until the workbench closes. The scenario runs in
			// postStartup because open parents the dialog on the active workbench window's shell,
			// which exists only once startup is done.
			PlatformUI.createAndRunWorkbench(display, new WorkbenchAdvisor() {
				public String getInitialWindowPerspectiveId() {
					return "org.eclipse.ui.resourcePerspective"; //$NON-NLS-1$
				}

				public void postStartup() {
					try {
						// Registers the IDE's adapter factories for workspace resources, which a
						// bare WorkbenchAdvisor does not do.
						IDE.registerAdapters();
						runDialog(out);
					} catch (Throwable t) {
						StringWriter trace = new StringWriter();
						t.printStackTrace(new PrintWriter(trace));
						out.append("failed: ").append(trace);
					}
					// The close is queued with asyncExec, so it runs from the event loop after
					// postStartup returns; closing the workbench ends createAndRunWorkbench and so
					// lets run return.
					display.asyncExec(new Runnable() {
						public void run() {
							PlatformUI.getWorkbench().close();
						}
					});
				}
			});
		} finally {
			// The display is disposed whether the workbench ended normally or threw.
			display.dispose();
		}
		return out.toString();
	}

	/**
	 * The dialog is never given open(): after initialize it already has a shell (runDialog reads
	 * its title), and no modal loop blocks the scenario.
	 */
	static ICompositeSelectionDialog open(IFile current) {
		ICompositeSelectionDialog dialog = CompositeSelectionControlFactory
				.createCompositeSelectionDialogWithCheckedTree(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
		dialog.setCurrentResource(current);
		dialog.initialize();
		return dialog;
	}

	/** Checks the files' composites in the tree, as the user ticks them, and lets the dialog validate. */
	static void check(StringBuilder out, ICompositeSelectionDialog dialog, IFile... files) throws Exception {
		// Holds the checked files' full paths, e.g. " /shop/orders.composite
		// /shop/orders-copy.composite".
		StringBuilder names = new StringBuilder();
		for (IFile file : files) {
			dialog.select(file);
			names.append(' ').append(file.getFullPath());
		}
		// getDeclaredMethod finds only methods declared on the runtime class itself, not inherited
		// ones. validate is called once after all selections, so the error, message and OK state
		// reflect the whole set.
		Method validate = dialog.getClass().getDeclaredMethod("validate"); //$NON-NLS-1$
		validate.setAccessible(true);
		validate.invoke(dialog);
		TitleAreaDialog d = (TitleAreaDialog) dialog;
		// getButton is protected on JFace's Dialog, so it is looked up on Dialog.class; OK_ID
		// gives the OK button, whose enabled state shows whether the selection is accepted.
		Method button = org.eclipse.jface.dialogs.Dialog.class.getDeclaredMethod("getButton", int.class); //$NON-NLS-1$
		button.setAccessible(true);
		// Writes one line such as "checked /shop/orders.composite /shop/orders-copy.composite -> 2
		// composite(s); error …; message …; OK enabled false"; an unset error or message is
		// appended as "null".
		out.append("checked").append(names).append(" -> ").append(control(dialog).getSelectedComposites().size()).append(" composite(s); error ") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				.append(d.getErrorMessage()).append("; message ").append(d.getMessage()).append("; OK enabled ") //$NON-NLS-1$ //$NON-NLS-2$
				.append(((org.eclipse.swt.widgets.Button) button.invoke(d, IDialogConstants.OK_ID)).getEnabled()).append('\n');
	}

	/** Lists the tree as the user sees it: each project and, expanded, its composites. */
	static void tree(StringBuilder out, org.eclipse.swt.widgets.Control control) {
		// SWT's Tree is itself a Composite, so it must be tested first; otherwise the recursion
		// would walk the tree's internals instead of listing its items. Only two levels are
		// printed, projects and their direct children.
		if (control instanceof org.eclipse.swt.widgets.Tree) {
			org.eclipse.swt.widgets.Tree tree = (org.eclipse.swt.widgets.Tree) control;
			for (org.eclipse.swt.widgets.TreeItem item : tree.getItems()) {
				out.append("  ").append(item.getText()).append(':'); //$NON-NLS-1$
				for (org.eclipse.swt.widgets.TreeItem child : item.getItems()) {
					out.append(' ').append(child.getText());
				}
				out.append('\n');
			}
		} else if (control instanceof org.eclipse.swt.widgets.Composite) {
			for (org.eclipse.swt.widgets.Control c : ((org.eclipse.swt.widgets.Composite) control).getChildren()) {
				tree(out, c);
			}
		}
	}

	/**
	 * The field is looked up on CompositeSelectionDialog, where it is declared, rather than on
	 * dialog.getClass(), so this also works when the dialog is a subclass.
	 */
	static com.ibm.etools.sca.internal.composite.editor.custom.controls.common.ICompositeSelectionControl control(ICompositeSelectionDialog dialog) throws Exception {
		java.lang.reflect.Field f = CompositeSelectionDialog.class.getDeclaredField("compositeSelection"); //$NON-NLS-1$
		f.setAccessible(true);
		return (com.ibm.etools.sca.internal.composite.editor.custom.controls.common.ICompositeSelectionControl) f.get(dialog);
	}

	static void runDialog(StringBuilder out) throws Exception {
		IProject shop = SCAPlatform.createSCAProject("shop", Collections.<IImplementationType> emptySet(), new NullProgressMonitor()); //$NON-NLS-1$
		// orders and orders-copy get the same name and namespace, which gives the duplicate
		// qualified name {urn:shop}orders.
		SCAPlatform.createSCAComposite("orders.composite", shop.getFullPath(), "orders", "urn:shop", false); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		SCAPlatform.createSCAComposite("orders-copy.composite", shop.getFullPath(), "orders", "urn:shop", false); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		SCAPlatform.createSCAComposite("billing.composite", shop.getFullPath(), "billing", "urn:shop", false); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		IProject stock = SCAPlatform.createSCAProject("stock", Collections.<IImplementationType> emptySet(), new NullProgressMonitor()); //$NON-NLS-1$
		// inventory lives in a second project with its own namespace, so in the second check only
		// the project boundary sets it apart.
		SCAPlatform.createSCAComposite("inventory.composite", stock.getFullPath(), "inventory", "urn:stock", false); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		out.append("SCA projects shop (orders, orders-copy: both {urn:shop}orders; billing), stock (inventory)\n"); //$NON-NLS-1$
		IFile current = shop.getFile("orders.composite"); //$NON-NLS-1$
		ICompositeSelectionDialog dialog = open(current);
		TitleAreaDialog d = (TitleAreaDialog) dialog;
		// The message is read before anything is checked, so it shows the dialog's opening
		// message.
		out.append("dialog: ").append(d.getShell().getText()).append("; ").append(d.getMessage()).append('\n'); //$NON-NLS-1$ //$NON-NLS-2$
		// getDeclaredMethod on CompositeSelectionDialog requires that class to declare
		// getDialogArea itself. The control it returns is the root that tree searches for the
		// Tree.
		Method area = CompositeSelectionDialog.class.getDeclaredMethod("getDialogArea"); //$NON-NLS-1$
		area.setAccessible(true);
		java.lang.reflect.Field group = com.ibm.etools.sca.internal.composite.editor.custom.controls.common.CompositeSelectionControl.class.getDeclaredField("compositeResourceGroup"); //$NON-NLS-1$
		group.setAccessible(true);
		((com.ibm.etools.sca.internal.composite.editor.custom.controls.common.CompositeTreeGroup) group.get(control(dialog))).expandAll();
		tree(out, (org.eclipse.swt.widgets.Control) area.invoke(dialog));
		// The first check ticks the pair with the same qualified name.
		check(out, dialog, current, shop.getFile("orders-copy.composite")); //$NON-NLS-1$
		// The dialog is closed and a new one opened, so the first check's ticks do not carry into
		// the second.
		d.close();
		dialog = open(current);
		d = (TitleAreaDialog) dialog;
		check(out, dialog, current, stock.getFile("inventory.composite")); //$NON-NLS-1$
		// okPressed is looked up on the concrete class and invoked in place of a click on OK.
		// Window.OK is 0 and CANCEL is 1, so the printed return code shows how the dialog ended.
		Method ok = d.getClass().getDeclaredMethod("okPressed"); //$NON-NLS-1$
		ok.setAccessible(true);
		ok.invoke(d);
		StringBuilder chosen = new StringBuilder();
		// The selection is read after okPressed has run, so the dialog must still hold its result
		// once it has closed.
		for (ISCAComposite c : dialog.getSelectedComposites()) {
			chosen.append(' ').append(c.getName());
		}
		out.append("OK: return code ").append(d.getReturnCode()).append(", selected").append(chosen).append('\n'); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
