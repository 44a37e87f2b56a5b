package com.ibm.etools.webtools.wizards.taglibwizard;

import com.ibm.etools.webtools.javaee.nls.ResourceHandler;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;

/**
 * Imports a JSP tag library JAR into a web project: copies the JAR into WEB-INF/lib, then lets the
 * page add the alias URI to the deployment descriptor.
 */
public class TagLibImportWizard extends Wizard implements IImportWizard {
	private IStructuredSelection fSelection;
	private TagSelectionPage fPage;
	private boolean fProjectSelectable = true;

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		fSelection = selection;
		setWindowTitle(ResourceHandler.Import_a_tag_library_4);
	}

	public void setProjectSelectable(boolean selectable) {
		fProjectSelectable = selectable;
		if (fPage != null)
			fPage.setComponentSelectable(selectable);
	}

	public void addPages() {
		fPage = new TagSelectionPage("TagSelectionPage", fSelection); //$NON-NLS-1$
		fPage.setComponentSelectable(fProjectSelectable);
		addPage(fPage);
	}

	public boolean performFinish() {
		try {
			getContainer().run(false, false, fPage.getTagLibImportOperation());
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			return false;
		} catch (InterruptedException e) {
			return false;
		}
		return fPage.performFinish();
	}
}
