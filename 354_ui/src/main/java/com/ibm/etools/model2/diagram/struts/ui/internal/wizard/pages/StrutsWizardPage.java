/*
 * Wizard page that lets the user pick the default Struts module for new actions and stores that
 * choice as a persisted property of the new diagram. setProject has to run before createControl,
 * because createControl sizes the combo from the module names it fills in. The combo shows display
 * strings, a selection listener copies the chosen text into selectedModule, and
 * modifyInitialDiagram writes it under "struts.module.name.key".
 */
package com.ibm.etools.model2.diagram.struts.ui.internal.wizard.pages;

import com.ibm.etools.diagram.model.internal.emf.DiagramModelFactory;
import com.ibm.etools.diagram.model.internal.emf.MDiagram;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.model2.diagram.struts.internal.nls.Messages;
import com.ibm.etools.model2.diagram.struts.ui.internal.properties.sections.StrutsDiagramLevelSection;
import com.ibm.etools.model2.diagram.web.ui.internal.wizards.WebWizardPage;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.web.struts.StrutsReferencesUtil;

import java.util.Collection;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 *  Wizard page for the Struts-specific properties of a new diagram
 */
public class StrutsWizardPage extends WebWizardPage {

	private CCombo moduleText;
	/**
	 * Raw module names of the project, set by setProject; the empty array stands in when lookup
	 * fails.
	 */
	private String[] moduleNames;
	/**
	 * Display text of the chosen module, not the raw name.
	 */
	private String selectedModule;

	public StrutsWizardPage() {
		super(Messages.StrutsWizardPage);
		setTitle(Messages.StrutsProperties);
		setDescription(Messages.UseThisPageToSetStrutsSpecificProps);
		// Starts as the display form of the empty (default) module name, so a user who never
		// touches the combo ends up with an empty stored value.
		selectedModule = StrutsDiagramLevelSection.convertModulesToDisplayString("");
	}

	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		Composite c = new Composite(parent, SWT.NONE);
		c.setLayout(new GridLayout());
		c.setLayoutData(new GridData());
		
		Label struts = new Label(c,SWT.NONE);
		struts.setText("");
		
		Composite col2 = new Composite(c,SWT.NONE);
		GridLayout layout = new GridLayout(2,false);
		layout.marginWidth=0;
		col2.setLayout(layout);
		col2.setLayoutData(new GridData(GridData.FILL,1,true,false));
		Label module = new Label(col2,SWT.NONE);
		module.setText(Messages.DefaultModuleForNewAction);
		
		moduleText  = new CCombo(col2,SWT.BORDER);
		moduleText.setEditable(false);
		moduleText.setBackground(getShell().getDisplay().getSystemColor(
				SWT.COLOR_LIST_BACKGROUND));
		// Each raw module name is converted to display text, and that text is what fills the
		// combo.
		String[] displayNames = new String[moduleNames.length];
		for (int i=0;i<moduleNames.length;i++){			
			displayNames[i] = StrutsDiagramLevelSection.convertModulesToDisplayString(moduleNames[i]);			
		}
		moduleText.setItems(displayNames);		
		// Only the visible text is preset; selectedModule already holds the same default string
		// from the constructor.
		if (displayNames.length > 0)
			moduleText.setText(StrutsDiagramLevelSection.convertModulesToDisplayString(""));//$NON-NLS-1$

		moduleText.addSelectionListener(new SelectionAdapter() {
			/**
			 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
			 */
			public void widgetSelected(SelectionEvent e) {
				// Keeps the shown text, which modifyInitialDiagram turns back into a raw name only
				// for the default module.
				selectedModule = moduleText.getText();
			}
		});
		
		moduleText.setLayoutData(new GridData(GridData.FILL,1,true,false));
		
		setControl(c);
	}

	/**
	 * @see com.ibm.etools.model2.diagram.web.ui.internal.wizards.WebWizardPage#modifyInitialDiagram(com.ibm.etools.diagram.model.internal.emf.MDiagram)
	 */
	public void modifyInitialDiagram(MDiagram diagram) {
		Property moduleName = DiagramModelFactory.eINSTANCE.createProperty();
		moduleName.setName("struts.module.name.key");		
		// The default module's display string maps back to an empty value, while any other
		// selection is stored exactly as it was shown in the combo.
		if (StrutsDiagramLevelSection.convertModulesToDisplayString("").equals(selectedModule))
			moduleName.setValue("");
		else
			moduleName.setValue(selectedModule);		
		diagram.getPersistedProperties().add(moduleName);
	}
	
	/**
	 * @see com.ibm.etools.model2.diagram.web.ui.internal.wizards.WebWizardPage#setProject(org.eclipse.core.resources.IProject)
	 */
	public void setProject(IProject project) {
		try {
			// A ReferenceException leaves an empty module list, so createControl builds an empty
			// combo and no preset text.
			Collection<String> mods = StrutsReferencesUtil.getModulesForProject(project, null);
			moduleNames = mods.toArray(new String[mods.size()]);
		} catch (ReferenceException e) {
			moduleNames = new String[0];
		}
	}
}
