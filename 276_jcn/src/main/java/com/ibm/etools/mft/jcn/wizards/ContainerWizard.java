package com.ibm.etools.mft.jcn.wizards;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.wizard.Wizard;

/**
 * A class for the wizard to identify the container to store the node
 * code.
 * 
 */
public class ContainerWizard extends Wizard {

	private IProject project;
	private ContainerWizardPage page;
	private IPackageFragmentRoot root;

	public ContainerWizard(IProject project) {
		super();
		this.project = project;
		setWindowTitle("Select Java source location"); //$NON-NLS-1$
	}

	/**
	 * return the source container project.
	 * 
	 * @return IProject - the project to store the generated source code.
	 */
	public IProject getProject() {
		return project;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.Wizard#addPages()
	 */
	@Override
	public void addPages() {
		// The page is kept so performFinish can read the selection; performFinish depends on
		// addPages having run first.
		addPage(page = new ContainerWizardPage(project));
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.Wizard#performFinish()
	 */
	@Override
	public boolean performFinish() {
		// With no Java project selected, root stays null, yet finish still returns true; callers
		// of getRoot must handle null.
		if(page.getSelectedJavaProject() != null){
			IProject javaProject = page.getSelectedJavaProject();
			IJavaProject js = JavaCore.create(javaProject);
			// The whole Java project is used as its own package fragment root, matching the source
			// entry set to the project path when the project is created.
			root = js.getPackageFragmentRoot(javaProject);
		}
		return true;
	}
	
	/**
	 * return the PackageFragment root identified by user.
	 * 
	 * @return IPackageFragmentRoot - the PackageFragmentRoot identified by user
	 */
	public IPackageFragmentRoot getRoot(){
		return root;
	}
}
