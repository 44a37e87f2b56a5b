/*
 * A read-only summary page that shows one table row per selected project, with its name, chosen
 * type and target location. createControl must build the table before init runs. init reads the
 * main page, found by its PAGE_ID, so the summary reflects that page's current selections.
 */
package com.ibm.etools.unix.jazz.ui.wizards;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.projects.internal.ui.form.ProjectTypeSelectionForm;
import com.ibm.etools.unix.jazz.messages.Messages;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

public class ConvertToRemoteProjectWizardOverviewPage extends WizardPage {
    public static final String PAGE_ID = "ConvertToRemoteProjectWizardOverviewPage"; //$NON-NLS-1$
	
	/**
	 * Created in createControl and refilled by each call to init.
	 */
	private Table table;
	
	/**
	 * Constructor for ConvertToRemoteProjectWizardOverviewPage.
	 */
	public ConvertToRemoteProjectWizardOverviewPage() {
		super(PAGE_ID);
		setTitle(Messages.getString("WizardProjectConversion.title")); //$NON-NLS-1$
	}
	
	public void createControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		setControl(container);
		
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		container.setLayout(layout);

		Label labelWidget = new Label(container, SWT.NONE);
		labelWidget.setText(Messages.getString("ConvertToRemoteProjectWizardOverviewPage.1")); //$NON-NLS-1$

		table = new Table(container, SWT.MULTI | SWT.BORDER | SWT.FULL_SELECTION);
		table.setLinesVisible(true);
		table.setHeaderVisible(true);
		
		GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
		// The fill layout lets the table grow, and heightHint sets its preferred height to 200
		// pixels.
		data.heightHint = 200;
		
		
		table.setLayoutData(data);
		
		// The three columns are filled by index 0, 1 and 2 in init, so their order must match.
		TableColumn column = new TableColumn(table, SWT.NONE);
		column.setText(Messages.getString("ConvertToRemoteProjectWizardOverviewPage.2")); //$NON-NLS-1$
		column.setWidth(200);
		
		column = new TableColumn(table, SWT.NONE);
		column.setText(Messages.getString("ConvertToRemoteProjectWizardOverviewPage.5")); //$NON-NLS-1$
		column.setWidth(200);
		
		column = new TableColumn(table, SWT.NONE);
		column.setText(Messages.getString("ConvertToRemoteProjectWizardOverviewPage.3")); //$NON-NLS-1$
		column.setWidth(300);
	}
	
	public void init() {
		// Clears old rows so that calling init again does not repeat projects.
		table.removeAll();
		
		ConvertToRemoteProjectWizardMainPage mainPage = (ConvertToRemoteProjectWizardMainPage)getWizard().getPage(ConvertToRemoteProjectWizardMainPage.PAGE_ID);
		IProject[] selection = mainPage.getSelectedProjects();
		IRemoteContext remoteLocation = mainPage.getRemoteContext();
		
		// Shared workbench image, used for every row.
		Image projectIcon = PlatformUI.getWorkbench().getSharedImages().getImage(IDE.SharedImages.IMG_OBJ_PROJECT);
		
		for (IProject project : selection) {
			TableItem item = new TableItem(table, SWT.NONE);
			item.setImage(projectIcon);
			item.setText(0, project.getName());
			item.setText(1, mainPage.getSelectedProjectType().toString());
			// For LOCAL a fixed message replaces the location; otherwise the context's string form
			// is joined with the project folder name, so a context shown as host:/work and folder
			// app give host:/work/app.
			if (mainPage.getSelectedProjectType().equals(ProjectTypeSelectionForm.ProjectType.LOCAL)) {
				item.setText(2, Messages.getString("ConvertToRemoteProjectWizardOverviewPage.0")); //$NON-NLS-1$
			} else {
				item.setText(2, remoteLocation + "/" + project.getLocation().lastSegment()); //$NON-NLS-1$
			}
		}
		
		// Redraws the table so the new rows appear at once.
		table.update();
	}

    /**
     * There is no next page.
     * @see IWizardPage#canFlipToNextPage()
     */
    public boolean canFlipToNextPage() {
        // Always false, because this is the wizard's last page.
        return false;
    }
    
    /**
     * @see IDialogPage#setVisible(boolean)
     */
    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (visible) {
            // set focus back to composite control
            Control control = getControl();
            // If focus cannot be set now, it is requested again on the UI thread via asyncExec.
            if (!control.setFocus()) {
                postSetFocus(control);
            }
        }
    }
	
	/**
	 * Sets the focus on the given control asynchronously.
	 * 
	 * @param control
	 */
	private void postSetFocus(final Control control) {
		Display display = control.getDisplay();
        if (display != null) {
            display.asyncExec(new Runnable() {
				
				@Override
				public void run() {
                    control.setFocus();
				}
				
			});
        }
	}
}
