/*
 * Lets the user pick one of two import wizards from a list dialog, then opens the chosen wizard in
 * a modal wizard dialog over the explorer view's shell. getWizards looks up both descriptors in
 * the import wizard registry. The nested label provider renders each descriptor's label and icon
 * in the list, and run ties the pieces together. Images created for the list are tracked so that
 * they are released when the list dialog disposes its label provider.
 */
package com.ibm.etools.multicore.tuning.views.explorer.actions;

import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.model.ui.explorer.PerformanceExplorerView;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IWorkbenchWizard;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ListDialog;
import org.eclipse.ui.wizards.IWizardDescriptor;
import org.eclipse.ui.wizards.IWizardRegistry;

public class ActivityImportAction extends Action {

	// private fields
	private PerformanceExplorerView view;

	public ActivityImportAction(PerformanceExplorerView view) {
		super(Messages.NL_ActivityImportAction_name);
		this.view = view;
	}

	/**
	 * createImage allocates a new SWT image on every getImage call, so each image is kept in
	 * images and all of them are disposed together in dispose.
	 */
	private static class WizardDescriptorLabelProvider extends LabelProvider {
		private List<Image> images = new ArrayList<Image>();

		@Override
		public Image getImage(Object element) {
			Image image = ((IWizardDescriptor) element).getImageDescriptor()
			.createImage();
			images.add(image);
			return image;
		}

		@Override
		public String getText(Object element) {
			return ((IWizardDescriptor) element).getLabel();
		}

		@Override
		public void dispose() {
			for (Image image : images)
				image.dispose();
		}
	}

	/**
	 * Builds the two-entry list offered in the dialog, always in this order: activity import
	 * first, then external data import. Each entry is whatever findWizard returns for its id.
	 */
	private IWizardDescriptor[] getWizards() {
		IWizardRegistry registry = PlatformUI.getWorkbench()
				.getImportWizardRegistry();
		return new IWizardDescriptor[] {
				registry.findWizard("com.ibm.etools.multicore.tuning.tools.importexport.wizards.ActivityImportWizard"), //$NON-NLS-1$
				registry.findWizard("com.ibm.etools.multicore.tuning.tools.importexport.wizards.ImportExternalDataWizard") //$NON-NLS-1$
		};
	}

	@Override
	public void run() {
		ListDialog listDialog = new ListDialog(view.getSite().getShell());
		listDialog.setTitle(Messages.NL_ActivityImportAction_dialogTitle);
		listDialog.setMessage(Messages.NL_ActivityImportAction_dialogMessage);
		listDialog.setContentProvider(new ArrayContentProvider());
		listDialog.setLabelProvider(new WizardDescriptorLabelProvider());
		listDialog.setInput(getWizards());
		listDialog.create();
		// Only OK goes on to open a wizard, and getResult()[0] takes the first selected entry. The
		// wizard is opened without calling init, so it receives no selection from the view.
		if (listDialog.open() == Window.OK) {
			IWizardDescriptor wd = (IWizardDescriptor)listDialog.getResult()[0];
			try {
				IWorkbenchWizard wizard = wd.createWizard();

				WizardDialog dialog = new WizardDialog(view.getSite().getShell(), wizard);
				dialog.create();
				dialog.open();
			} catch (CoreException e) {
				Activator.logError(e.getMessage(), e);
			}
		}
	}
}
