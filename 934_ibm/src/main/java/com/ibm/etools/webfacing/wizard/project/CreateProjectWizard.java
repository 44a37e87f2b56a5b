/*
 * Builds a JFace wizard whose four pages run in a fixed order: DSPF source selection, CL command,
 * style and finish creation. The dialog calls addPages when it is created, and the pages are built
 * there on first use. performFinish returns true, so Finish closes the wizard without further
 * work. main opens the wizard on its own in a new display and shell.
 */
package com.ibm.etools.webfacing.wizard.project;

import com.ibm.etools.webfacing.wizard.lookandfeel.StylePage;
import com.ibm.etools.webfacing.wizard.util.WFImages;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class CreateProjectWizard extends Wizard {
	private DSPFSourceSelectionPage dspfSourceSelectionPage = null;
	private CLCommandPage clCommandPage = null;
	private StylePage stylePage = null;
	private FinishCreationPage finishCreationPage = null;

	String projectName = null;

	public CreateProjectWizard() {
		super();
		WFImages.loadImages();
	}

	public void addPages() {
		setNeedsProgressMonitor(true);
		setWindowTitle("Project Wizard");
		// The null checks reuse existing page objects, so a repeated addPages call creates no
		// second instance of a page.
		if (dspfSourceSelectionPage == null)
			dspfSourceSelectionPage = new DSPFSourceSelectionPage();
		addPage(dspfSourceSelectionPage);
		if (clCommandPage == null)
			clCommandPage = new CLCommandPage();
		addPage(clCommandPage);
		if (stylePage == null)
			stylePage = new StylePage();
		addPage(stylePage);
		if (finishCreationPage == null)
			finishCreationPage = new FinishCreationPage();
		addPage(finishCreationPage);
	}

	public boolean performFinish() {
		return true;
	}
    /**
    * @see IWizard#getWizardImage()
    */
    public ImageDescriptor getWizardImage() {
        // Returning null gives the wizard no image of its own.
        return null;
	}

	public static void main(String[] args) {
		Display display = new Display();
		Shell shell = new Shell(display);
		CreateProjectWizard wizard = new CreateProjectWizard();
		WizardDialog dialog = new WizardDialog(shell, wizard);
		dialog.create();
		// The shell is resized after dialog.create(), which has already built the dialog.
		shell.setSize(400, 350);
		dialog.open();

	}

}
