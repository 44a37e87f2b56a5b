/*
 * Facet install page that, for a batch project, shows a checkbox bound to the
 * generate-J2EE-projects flag plus combos for choosing an EAR and an EJB project; for any other
 * project it shows only a notice label. Controls are bound to data model properties through
 * synchHelper, so the model holds the chosen names. loadProjectCombos fills the combos from the
 * workspace before they are bound. The checkbox listener then enables or disables both combos and
 * their labels together.
 */
package com.ibm.etools.wcg.ui.wizards;

import com.ibm.etools.wcg.core.BatchProjectUtilities;
import com.ibm.etools.wcg.core.facet.WCGFacetInstallDataModelProperties;
import com.ibm.etools.wcg.ui.Messages;

import java.util.Arrays;
import java.util.HashMap;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jem.util.emf.workbench.ProjectUtilities;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jst.j2ee.project.JavaEEProjectUtilities;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.wst.web.ui.internal.wizards.DataModelFacetInstallPage;

public class WCGBatchFacetInstallPage extends DataModelFacetInstallPage implements WCGFacetInstallDataModelProperties {

	private Button generateJ2EEProjectsButton;
	private Label earProjectNameLabel;
	private Combo earProjectCombo;

	private Label ejbProjectNameLabel;
	private Combo ejbProjectCombo;

	public WCGBatchFacetInstallPage() {
		super("wcg.facet.install.page");
		setTitle(Messages.FacetInstallPage_TITLE);
		setDescription(Messages.FacetInstallPage_DESC);
	}

	protected String[] getValidationPropertyNames() {
		// The same three strings are used for the synchHelper bindings below, tying validation to
		// the checkbox and the two combos.
		return new String[] { "WCGFacetInstallDataModelProperties.EAR_PROJECT_NAME",
				"WCGFacetInstallDataModelProperties.EJB_PROJECT_NAME",
				"WCGFacetInstallDataModelProperties.GENERATE_J2EE_PROJECTS" };
	}

	protected Composite createTopLevelComposite(Composite parent) {

		// If there is any context help then set control with its Info Pop ID.
		setInfopopID("com.ibm.etools.wcg.ui.wcgw1001");

		// Create composite.
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(1, false));

		// The layout is chosen once, when the controls are built, from the project name the data
		// model holds at that moment.
		if (isBatchProject()) {
			// create the generate j2ee projects
			generateJ2EEProjectsButton = new Button(composite, SWT.CHECK);
			generateJ2EEProjectsButton.setText(Messages.WCGBatchFacetInstallPage_0);
			GridDataFactory.defaultsFor(generateJ2EEProjectsButton).span(3, 1)
					.applyTo(generateJ2EEProjectsButton);
			// Binds the checkbox to the generate flag, so toggling it updates the data model.
			synchHelper.synchCheckbox(generateJ2EEProjectsButton, "WCGFacetInstallDataModelProperties.GENERATE_J2EE_PROJECTS",
					null);

			earProjectNameLabel = new Label(composite, SWT.NONE);
			earProjectNameLabel.setText(Messages.WCGBatchFacetInstallPage_1);
			earProjectNameLabel.setLayoutData(gdhfill());

			earProjectCombo = new Combo(composite, SWT.BORDER);
			earProjectCombo.setLayoutData(gdhfill());
			earProjectCombo.setData("label", earProjectNameLabel);

			ejbProjectNameLabel = new Label(composite, SWT.NONE);
			ejbProjectNameLabel.setText(Messages.WCGBatchFacetInstallPage_2);
			ejbProjectNameLabel.setLayoutData(gdhfill());

			ejbProjectCombo = new Combo(composite, SWT.BORDER);
			ejbProjectCombo.setLayoutData(gdhfill());
			ejbProjectCombo.setData("label", ejbProjectNameLabel);
			// Items are loaded before the combos are synched, so they already list the workspace
			// projects when bound to the model.
			loadProjectCombos();
			synchHelper.synchCombo(earProjectCombo, "WCGFacetInstallDataModelProperties.EAR_PROJECT_NAME",
					new Control[] { earProjectNameLabel });
			synchHelper.synchCombo(ejbProjectCombo, "WCGFacetInstallDataModelProperties.EJB_PROJECT_NAME", null);

			// Keeps both label and combo pairs in step with the checkbox; this listener sets no
			// initial state.
			generateJ2EEProjectsButton.addSelectionListener(new SelectionListener() {
				public void widgetSelected(SelectionEvent e) {
					boolean associate = generateJ2EEProjectsButton.getSelection();
					earProjectNameLabel.setEnabled(associate);
					earProjectCombo.setEnabled(associate);
					ejbProjectNameLabel.setEnabled(associate);
					ejbProjectCombo.setEnabled(associate);
				}

				public void widgetDefaultSelected(SelectionEvent e) {
				}
			});

		} else {
			// not a batch project: show a notice label instead
			earProjectNameLabel = new Label(composite, SWT.NONE);
			earProjectNameLabel.setText(Messages.WCGBatchFacetInstallPage_NotBatch);
			earProjectNameLabel.setLayoutData(gdhfill());
		}

		Dialog.applyDialogFont(parent);

		return composite;
	}

	private boolean isBatchProject() {
		String projName = getDataModel().getStringProperty(
				"IFacetDataModelProperties.FACET_PROJECT_NAME");
		
		// an empty project name is treated as a batch project
		if (projName.isEmpty())
			return true;

		// A name that doesn't resolve to a project, or a project not reported as batch, gets the
		// notice layout.
		IProject proj = JavaEEProjectUtilities.getProject(projName);

		if ((null != proj) && (BatchProjectUtilities.isBatchProject(proj))) {
			return true;
		}

		return false;
	}

	/**
	 * Splits workspace projects into EAR and EJB name lists; a project counted as EAR is never
	 * also listed as EJB, and names are map keys so each appears once.
	 */
	private void loadProjectCombos() {

		IProject projects[] = ProjectUtilities.getAllProjects();
		HashMap<String, IProject> itemsEAR = new HashMap<String, IProject>();
		HashMap<String, IProject> itemsEJB = new HashMap<String, IProject>();

		for (int i = 0; i < projects.length; i++) {

			IProject project = projects[i];
			if (isProjectValid(project)) {
				if (JavaEEProjectUtilities.isEARProject(project)) {
					itemsEAR.put(project.getName(), project);
				} else if (JavaEEProjectUtilities.isEJBProject(project)) {
					itemsEJB.put(project.getName(), project);
				}
			}
		}

		// A combo with no candidates is disabled, e.g. a workspace with no EAR projects leaves the
		// EAR combo greyed out.
		if (itemsEAR.isEmpty()) {
			earProjectCombo.setEnabled(false);
		}

		if (itemsEJB.isEmpty()) {
			ejbProjectCombo.setEnabled(false);
		}

		// Sorting gives alphabetical combo order instead of HashMap order.
		String[] names = itemsEAR.keySet().toArray(new String[itemsEAR.size()]);
		Arrays.sort(names);
		earProjectCombo.setItems(names);

		names = itemsEJB.keySet().toArray(new String[itemsEJB.size()]);
		Arrays.sort(names);
		ejbProjectCombo.setItems(names);
	}

	private boolean isProjectValid(IProject project) {

		boolean result = false;
		try {
			// Only accessible projects with the module core nature qualify; a CoreException from
			// these checks leaves the result false.
			if (project.isAccessible() && project.hasNature("org.eclipse.wst.common.modulecore.ModuleCoreNature")) {
				result = true;
			}
		} catch (CoreException e) {
			// ignore exception and return false;
		}
		return result;
	}

}
