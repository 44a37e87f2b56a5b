/*
 * Builds the wizard that renames a managed bean in a faces config resource. The constructor wraps
 * a RenameManagedBeanProcessor in an LTK RenameRefactoring and keeps the old and new names. When
 * the wizard framework calls addUserInputPages, the names go to one inner page. That page shows a
 * question icon beside a message built from both names and has no input fields, so it only
 * confirms the rename.
 */
package com.ibm.etools.jsf.pagecode.pdm.ui;

import com.ibm.etools.jsf.pagecode.java.internal.nls.Messages;

import org.eclipse.core.resources.IResource;
import org.eclipse.ltk.core.refactoring.participants.RenameRefactoring;
import org.eclipse.ltk.ui.refactoring.RefactoringWizard;
import org.eclipse.ltk.ui.refactoring.UserInputWizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

@SuppressWarnings("restriction")
public class RenameManagedBeanWizard extends RefactoringWizard {

	private final String oldManagedBeanName;
	private final String newManagedBeanName;
	
	public RenameManagedBeanWizard(IResource facesConfig, String oldManagedBeanName, String newManagedBeanName){
		// The processor gets both names directly; the fields set below are kept only so that
		// addUserInputPages can hand them to the page.
		super(new RenameRefactoring(new RenameManagedBeanProcessor(facesConfig, oldManagedBeanName, newManagedBeanName)), 12);
		setDefaultPageTitle(Messages.Rename_ManagedBean);
		setWindowTitle(Messages.Rename_ManagedBean);
		this.oldManagedBeanName = oldManagedBeanName;
		this.newManagedBeanName = newManagedBeanName;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.ltk.ui.refactoring.RefactoringWizard#addUserInputPages()
	 */
	@Override
	protected void addUserInputPages() {
		addPage(new RenameManagedBeanRefactoringConfigurationPage(oldManagedBeanName, newManagedBeanName));		
	}
	
	private static class RenameManagedBeanRefactoringConfigurationPage extends UserInputWizardPage {

		private final String oldManagedBeanName;
		private final String newManagedBeanName;
		
		public RenameManagedBeanRefactoringConfigurationPage(String oldManagedBeanName, String newManagedBeanName) {
			super("RenameResourceRefactoringInputPage"); //$NON-NLS-1$
			
			this.oldManagedBeanName = oldManagedBeanName;
			this.newManagedBeanName = newManagedBeanName;
		}

		/* (non-Javadoc)
		 * @see org.eclipse.ltk.ui.refactoring.UserInputWizardPage#createControl(org.eclipse.swt.widgets.Composite)
		 */
		public void createControl(Composite parent) {
			// Set the composite to be the page's control so that appropriate
			// methods in WizardPage will work. 
			Composite composite= new Composite(parent, SWT.NONE);
			// Two columns: the icon, when one is found, goes in the first, and the message label
			// goes after it.
			composite.setLayout(new GridLayout(2, false));
			composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL , true, true));
			composite.setFont(parent.getFont());

			Image information = getImage(SWT.ICON_QUESTION);
			// If no system image is returned, the icon label is skipped and the message takes the
			// first column.
			if (information != null) {
				Label imageLabel= new Label(composite, SWT.NONE);
				information.setBackground(imageLabel.getBackground()); 
				imageLabel.setImage(information);
			}

			Label informationLabel= new Label(composite, SWT.NONE);
			// NLS.bind puts the old name in placeholder {0} and the new name in {1} of the
			// localized message.
			informationLabel.setText(NLS.bind(Messages.Rename_ManagedBean_label, oldManagedBeanName, newManagedBeanName));

			informationLabel.setLayoutData(new GridData());	
			// The composite must be set as the page control, or the WizardPage methods that use it
			// cannot work.
			setControl(composite);
		}

		private Image getImage(final int imageID) {

			Shell shell= getShell();
			final Display display;
			// Uses the page shell's display while the shell is live, and otherwise the display of
			// the calling thread.
			if (shell != null && !shell.isDisposed()) {
				display= shell.getDisplay();
			} else {
				display= Display.getCurrent();
			}

			// A one-element array carries the result out of the anonymous Runnable, which can only
			// capture final locals. syncExec blocks until run finishes on the UI thread, so
			// image[0] is set before it is returned.
			final Image[] image= new Image[1];
			display.syncExec(new Runnable() {
				@Override
				public void run() {
					image[0]= display.getSystemImage(imageID);
				}
			});
			return image[0];
		}	
	}

}
