/*
 * Lets the user pick a session bean: the workspace projects that SaveEJBInfoTask accepts as EJB
 * projects fill a read-only combo, and choosing one refills the list with that project's session
 * bean names. Every combo or list selection ends in updateSelection, which copies the chosen names
 * into fields the caller reads through the getters, and enables OK only while a bean is selected.
 * When any EJB project exists, the first one is preselected and its beans are listed.
 */
package com.ibm.etools.webservice.consumption.ui.wizard.ejb;

import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;

import com.ibm.etools.webservice.consumption.ejb.tasks.SaveEJBInfoTask;
import com.ibm.etools.webservice.consumption.ui.wizard.WebServicePage;
import com.ibm.etools.webservice.datamodel.Model;

/**
 * Lets the user pick a session bean of an EJB project of the workspace: the EJB projects in a combo,
 * the chosen project's session beans in a list. OK is enabled once a bean is selected.
 */
public class EJBBrowseDialog extends Dialog {

	private final Model model_;

	private Combo projectCombo_;

	private List beanList_;

	private String selectedProject_;

	private String selectedBean_;

	public EJBBrowseDialog(Shell shell, Model model) {
		super(shell);
		model_ = model;
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(WebServicePage.getMessage("%DIALOG_TITLE_EJB_BROWSE")); //$NON-NLS-1$
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		composite.setLayout(new GridLayout(2, false));
		new Label(composite, SWT.NONE).setText(WebServicePage.getMessage("%LABEL_EJB_PROJECT")); //$NON-NLS-1$
		projectCombo_ = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
		projectCombo_.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		for (int i = 0; i < projects.length; i++) {
			if (SaveEJBInfoTask.isEJBProject(projects[i]))
				projectCombo_.add(projects[i].getName());
		}
		Label beansLabel = new Label(composite, SWT.NONE);
		beansLabel.setText(WebServicePage.getMessage("%LABEL_EJB_BEANS")); //$NON-NLS-1$
		beansLabel.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		beanList_ = new List(composite, SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.heightHint = 120;
		data.widthHint = 300;
		beanList_.setLayoutData(data);
		projectCombo_.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				fillBeans();
			}
		});
		beanList_.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				updateSelection();
			}
		});
		// This runs before the button bar exists, so the updateSelection inside fillBeans finds no
		// OK button; createButtonsForButtonBar sets OK's first state instead.
		if (projectCombo_.getItemCount() > 0) {
			projectCombo_.select(0);
			fillBeans();
		}
		return composite;
	}

	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		// Called after the buttons are made, so OK starts disabled unless a bean is already
		// selected.
		updateSelection();
	}

	private void fillBeans() {
		// Clearing first keeps beans of the previously chosen project out of the list and drops
		// the old bean selection, so OK is disabled again until a bean of the new project is
		// picked.
		beanList_.removeAll();
		int index = projectCombo_.getSelectionIndex();
		if (index >= 0) {
			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectCombo_.getItem(index));
			Vector names = SaveEJBInfoTask.getSessionBeanNames(project);
			for (int i = 0; i < names.size(); i++)
				beanList_.add((String) names.elementAt(i));
		}
		updateSelection();
	}

	private void updateSelection() {
		// A widget that does not exist yet counts as no selection (-1), as does an empty one.
		int project = projectCombo_ == null ? -1 : projectCombo_.getSelectionIndex();
		int bean = beanList_ == null ? -1 : beanList_.getSelectionIndex();
		// The names are kept as strings, so the getters still answer after the dialog closes and
		// its widgets are gone.
		selectedProject_ = project >= 0 ? projectCombo_.getItem(project) : null;
		selectedBean_ = bean >= 0 ? beanList_.getItem(bean) : null;
		// No OK button during createDialogArea; the check skips enabling then.
		if (getButton(IDialogConstants.OK_ID) != null)
			getButton(IDialogConstants.OK_ID).setEnabled(selectedBean_ != null);
	}

	public String getSelectedBean() {
		return selectedBean_;
	}

	public String getSelectedProject() {
		return selectedProject_;
	}

	public Model getModel() {
		return model_;
	}
}
