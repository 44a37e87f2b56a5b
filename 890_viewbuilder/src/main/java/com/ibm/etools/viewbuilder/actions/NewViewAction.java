/*
 * Creates a database view from the two values entered in a dialog, saves it, and opens it in an
 * editor. updateSelection takes the target database, and optionally a schema, from the first
 * selected element or from its item-provider parent. It reloads them through the plugin and
 * enables the action only when the database's domain allows views. run checks that the database
 * and schema files may be edited, reloads the references again, builds the view, saves it and
 * opens its file. run(IAction) launches the new-view wizard on the page selection instead.
 */
package com.ibm.etools.viewbuilder.actions;

import com.ibm.etools.b2b.gui.WorkbenchUtility;
import com.ibm.etools.emf.edit.provider.ItemProvider;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.resource.Resource;
import com.ibm.etools.emf.workbench.ReferencedXMIResourceImpl;
import com.ibm.etools.emf.workbench.plugin.EMFWorkbenchPlugin;
import com.ibm.etools.rdblib.RDBPlugin;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.rsc.ui.actions.NewBaseToolbarAction;
import com.ibm.etools.sqlmodel.SQLModelPlugin;
import com.ibm.etools.sqlquery.RDBView;
import com.ibm.etools.viewbuilder.ViewBuilderPlugin;
import com.ibm.etools.viewbuilder.ViewResourceImpl;
import com.ibm.etools.viewbuilder.dialogs.NewViewDialog;
import com.ibm.etools.viewbuilder.wizards.NewViewWizard;

import java.io.File;
import java.net.URL;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

public class NewViewAction extends NewBaseToolbarAction {
	public static final String copyright =
		"(c) Copyright Sample Vendor Inc. 2000, 2001, 2002.";
	/**
	 * Active page, captured on each selection change.
	 */
	IWorkbenchPage wbPage;

	/**
	 * Null when the selection is a database or its provider, so the view then belongs to the
	 * database alone.
	 */
	private RDBSchema schema;

	private RDBDatabase database;

	private RDBView view;

	public void run() {

		NewViewDialog dialog =
			new NewViewDialog(
				Display.getCurrent().getActiveShell(),
				getText(),
				database,
				schema);

		dialog.create();
		dialog.setBlockOnOpen(true);

		if (dialog.open() == dialog.OK) {
			Object[] result = dialog.getResult();
			// One file for the database, plus a second when a schema is set. For example, a null
			// schema gives a one-element array.
			IFile[] files = new IFile[(schema != null) ? 2 : 1];

			files[0] =
				(IFile) ((ReferencedXMIResourceImpl) database
					.refResource())
					.getFile();
			if (schema != null)
				files[1] =
					(IFile) ((ReferencedXMIResourceImpl) schema
						.refResource())
						.getFile();

			ViewBuilderPlugin plugin =
				(ViewBuilderPlugin) ViewBuilderPlugin.getPlugin();
			// Asks the workspace whether these files may be edited before anything changes; any
			// severity other than OK cancels quietly.
			IStatus validateStatus =
				plugin.getWorkspace().validateEdit(
					files,
					Display.getCurrent().getActiveShell());

			if (validateStatus.getSeverity() != IStatus.OK)
				return;

			// Swaps in the reloaded database and schema so the new view is attached to current
			// model objects. A null result aborts.
			Object[] result2 =
				((RSCCoreUIPlugin) ViewBuilderPlugin.getPlugin())
					.reloadReferences(database, schema);
			if (result2 == null)
				return;
			database = (RDBDatabase) result2[0];
			schema = (RDBSchema) result2[1];
			// The dialog's first result is passed as a string. Its second is parsed as an int, so
			// a non-numeric value throws NumberFormatException.
			view =
				ViewResourceImpl.createNewView(
					(String) result[0],
					database,
					schema,
					(new Integer((String) result[1]).intValue()));
			// invoke the View Statement tool!
			saveDocument(view);
			// Saving first gives the view a resource whose file the editor can open.
			openStatement(view);
		}

	}

	public boolean updateSelection(IStructuredSelection selection) {
		database = null;
		schema = null;
		wbPage =
			PlatformUI
				.getWorkbench()
				.getActiveWorkbenchWindow()
				.getActivePage();

		// Only the first selected element is examined; the others are ignored.
		if (selection instanceof IStructuredSelection) {
			Iterator it = ((IStructuredSelection) selection).iterator();
			if (it.hasNext()) {
				Object element = it.next();
				// For an item provider, its parent object decides the target.
				if (element instanceof ItemProvider) {
					Object parent = ((ItemProvider) element).getParent();
					if (parent instanceof RDBSchema) {
						schema = (RDBSchema) parent;
						database = ((RDBSchema) parent).getDatabase();
					}
					else if (parent instanceof RDBDatabase) {
						database = (RDBDatabase) parent;
						schema = null;
					}
				}
				else if (element instanceof RDBSchema) {
					schema = (RDBSchema) element;
					database = ((RDBSchema) element).getDatabase();
				}
				else if (element instanceof RDBDatabase) {
					schema = null;
					database = (RDBDatabase) element;
				}
			}
		}

		Object[] result =
			((RSCCoreUIPlugin) ViewBuilderPlugin.getPlugin())
				.reloadReferences(database, schema);
		// A null reload result keeps the values found above.
		if (result != null) {
			database = (RDBDatabase) result[0];
			schema = (RDBSchema) result[1];
		}

		// With no database found, enablement rests on the superclass alone.
		if (database == null)
			return super.updateSelection(selection);

		return super.updateSelection(selection)
			&& database.getDomain().isAllowViews();

	}

	public NewViewAction() {
		super(ViewBuilderPlugin.getVBString("_UI_ACTION_MENU_NEW_VIEW"));
		setToolTipText(ViewBuilderPlugin.getVBString("VB_NEWVIEW_TOOLTIP_UI_"));

		// A failure while building the icon URL is printed and leaves the action without an image.
		try {
			URL installURL =
				ViewBuilderPlugin.getPlugin().getInstallURL();
			setImageDescriptor(
				ImageDescriptor.createFromURL(
					new URL(
						installURL,
						"icons"
							+ File.separator
							+ "NewRDBView.gif")));
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the view's resource under the database's document path, adds it to the plugin's
	 * resource set, then saves the view, the database and, when the domain allows schemas, the
	 * schema. A failing save is printed and the later saves are skipped.
	 */
	void saveDocument(RDBView view) {
		Resource res =
			SQLModelPlugin.getHelper().makeViewResource(
				view,
				database.getDocumentPath(),
				false);

		((RDBPlugin) ViewBuilderPlugin.getPlugin()).getResourceSet().add(res);
		try {
			res.save(); // Save the view resource

			((RefBaseObject) view.getDatabase()).refResource().save();
			if (view.getDatabase().getDomain().isAllowSchemas())
				((RefBaseObject) view.getSchema()).refResource().save();
		}
		catch (Exception e) {
			e.printStackTrace();
		}

	}

	void openStatement(RDBView view) {
		IFile theFile = null;
		EMFWorkbenchPlugin.getDefault();
		theFile =
			EMFWorkbenchPlugin.getResourceHelper().getFile(
				view.refResource());
		// Nothing opens if the view's resource maps to no workspace file.
		if (theFile != null)
			WorkbenchUtility.openEditor(theFile);
	}

	/**
	 * Entry point that takes an IAction. It opens the new-view wizard on the active page's
	 * selection, cast to a structured selection.
	 */
	public void run(IAction action) {
		NewViewWizard wizard = new NewViewWizard();
		wizard.init(
			PlatformUI.getWorkbench(),
			(IStructuredSelection) super.window.getActivePage().getSelection());
		WizardDialog wizardDialog =
			new WizardDialog(
				PlatformUI
					.getWorkbench()
					.getActiveWorkbenchWindow()
					.getActivePage()
					.getWorkbenchWindow()
					.getShell(),
				wizard);
		wizardDialog.create();
		wizardDialog.open();
	}
}
