package com.ibm.etools.siteedit.site.editor;

import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;

/*
 * This wizard page prompts for a site file name
 */
public class CreateSimpleSitePage extends WizardNewFileCreationPage implements MouseListener {
	private IWorkbench workbench;

	/**
	 * Static, so the suggested name number is shared by all wizard instances and rises only after
	 * a successful finish.
	 */
	private static int exampleCount = 1;
	private Button model1 = null;
	private Button model2 = null;
	private Button model3 = null;
	private Button model4 = null;

	private int modelSelected = 1;

	/**
	 * Create a new wizard page instance.
	 * 
	 * @param workbench the workbench used to open the new file
	 * @param selection the current selection
	 */
	public CreateSimpleSitePage(IWorkbench workbench, IStructuredSelection selection) {

		super("sampleSitePage1", selection); //$NON-NLS-1$
		setTitle("Create Site file"); //$NON-NLS-1$
		setDescription("Create a new Site file"); //$NON-NLS-1$
		// The icon is resolved relative to this class's package.
		setImageDescriptor(ImageDescriptor.createFromFile(this.getClass(), "icons/" + "newsite_wiz.gif")); //$NON-NLS-1$ //$NON-NLS-2$
		this.workbench = workbench;
	}

	/**
	 * Add the top level elements to the page
	 */
	public void createControl(Composite parent) {

		super.createControl(parent);

		// Pre-fills a unique-looking name such as newsite1.site, then validates it so the page's
		// completion state matches the filled name.
		setFileName("newsite" + exampleCount + ".site"); //$NON-NLS-2$ //$NON-NLS-1$
		setPageComplete(validatePage());
	}

	/**
	 * Create the file
	 */
	public boolean finish() {
		// create the new file and cache it if successful
		IFile file = createNewFile();
		if (file == null)
			return false;
		try {
			// open an editor on the new file
			IWorkbenchPage page = workbench.getActiveWorkbenchWindow().getActivePage();
			if (page != null)
				org.eclipse.ui.ide.IDE.openEditor(page, file);
		} catch (PartInitException exception) {
			exception.printStackTrace();
			return false;
		}

		// Only counted after the editor opened, or when no page was active.
		exampleCount++;
		return true;
	}

	/**
	 * Return no initial contents
	 */
	protected InputStream getInitialContents() {
		// Null makes the created file empty.
		return null;
	}

	public void mouseDoubleClick(MouseEvent e) {}
	public void mouseDown(MouseEvent e) {}

	/**
	 * @See org.eclipse.swt.events.MouseListener#mouseUp(MouseEvent)
	 */
	public void mouseUp(MouseEvent e) {
		Object control = e.widget;
		// Only model1 is handled. model1 through model4 are never created in this class, so this
		// matches only while they stay null and e.widget is also null.
		if (control.equals(model1)) {
			modelSelected = 1;
			String baseName = new String("emptyModel" + exampleCount + ".site"); //$NON-NLS-1$ //$NON-NLS-2$
			setFileName(baseName);
		}
	}
}
