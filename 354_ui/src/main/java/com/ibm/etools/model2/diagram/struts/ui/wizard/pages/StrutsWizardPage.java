/*
 * Lets the user pick a default Struts module for a new diagram and saves that choice as a
 * persisted property on the diagram. setProject must run before createControl, because
 * createControl builds the combo items from the module names that setProject loads. The combo's
 * selection listener writes into selectedModule, and modifyInitialDiagram later reads it and
 * stores it under the key struts.module.name.key.
 */
package com.ibm.etools.model2.diagram.struts.ui.wizard.pages;

import com.ibm.etools.diagram.model.internal.Debug;
import com.ibm.etools.diagram.model.internal.emf.DiagramModelFactory;
import com.ibm.etools.diagram.model.internal.emf.MDiagram;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.diagram.struts.nls.Messages;
import com.ibm.etools.model2.diagram.struts.ui.properties.sections.StrutsDiagramLevelSection;
import com.ibm.etools.model2.diagram.web.ui.wizards.WebWizardPage;
import com.ibm.etools.struts.configFile.id.contributions.ConfigFileIdentifierQuizMaster;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class StrutsWizardPage extends WebWizardPage
{
	private CCombo moduleText;
	/**
	 * Raw module names for the project's component, filled by setProject and converted to display
	 * text in createControl.
	 */
	private String[] moduleNames;
	/**
	 * Holds combo display text, not a raw name; it starts as the display form of the empty module
	 * name, so the default is kept if the user never selects anything.
	 */
	private String selectedModule;

	public StrutsWizardPage()
	{
		super(Messages.StrutsWizardPage);
		setTitle(Messages.StrutsProperties);
		setDescription(Messages.UseThisPageToSetStrutsSpecificProps);
		selectedModule = StrutsDiagramLevelSection.convertModulesToDisplayString(""); //$NON-NLS-1$
	}

	public void createControl(Composite parent)
	{
		Composite c = new Composite(parent, SWT.NONE);
		c.setLayout(new GridLayout());
		c.setLayoutData(new GridData());

		Label struts = new Label(c, SWT.NONE);
		struts.setText(""); //$NON-NLS-1$

		Composite col2 = new Composite(c, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		col2.setLayout(layout);
		col2.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));

		Label module = new Label(col2, SWT.NONE);
		module.setText(Messages.DefaultModuleForNewAction);

		moduleText = new CCombo(col2, SWT.BORDER);
		moduleText.setEditable(false);
		moduleText.setBackground(getShell().getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND));

		// Each raw name is mapped to its display form, so the combo and selectedModule both work
		// in display strings.
		String[] displayNames = new String[moduleNames.length];
		for (int i = 0; i < moduleNames.length; i++)
		{
			displayNames[i] = StrutsDiagramLevelSection.convertModulesToDisplayString(moduleNames[i]);
		}
		moduleText.setItems(displayNames);
		// Presetting the text does not fire a selection event; selectedModule keeps its
		// constructor value, which is the same default string.
		if (displayNames.length > 0)
		{
			moduleText.setText(StrutsDiagramLevelSection.convertModulesToDisplayString("")); //$NON-NLS-1$
		}

		moduleText.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e)
			{
				selectedModule = moduleText.getText();
			}
		});
		moduleText.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));

		setControl(c);
	}

	public void setProject(IProject project)
	{
		moduleNames = ConfigFileIdentifierQuizMaster.getAllConfiguredStrutsModuleNamesForComponent(Model2Util.findComponent(project));
		Debug.noop();
	}

	public void modifyInitialDiagram(MDiagram diagram)
	{
		Property moduleName = DiagramModelFactory.eINSTANCE.createProperty();
		moduleName.setName("struts.module.name.key"); //$NON-NLS-1$
		// The default display string is turned back into an empty value; any other choice is
		// stored as its display text.
		if (StrutsDiagramLevelSection.convertModulesToDisplayString("").equals(selectedModule)) //$NON-NLS-1$
		{
			moduleName.setValue(""); //$NON-NLS-1$
		}
		else
		{
			moduleName.setValue(selectedModule);
		}
		diagram.getPersistedProperties().add(moduleName);
	}
}
