/*
 * Wraps the inherited complex property editor's controls in a collapsible form section titled with
 * the user-defined headers label. createControls stacks a Form, its body, a section and a client
 * composite, each with a grid layout that fills both directions.
 */
package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.mft.flow.properties.ComplexPropertyEditor;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.Form;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

public class UserDefinedHeader extends ComplexPropertyEditor {
	protected Section section;
	protected String sectionTitle = IBMNodesResources.UserDefinedHeaders;
	protected Composite sectionClient;
	protected FormToolkit toolkit;

	public void createControls(Composite parent) {
		
		toolkit = new FormToolkit(parent.getDisplay());
		Form form = toolkit.createForm(parent);
		GridLayout layout = new GridLayout();
		form.setLayout(layout);
		GridData gliData = new GridData(GridData.FILL_BOTH);
		form.setLayoutData(gliData);

		layout = new GridLayout();
		form.getBody().setLayout(layout);

		gliData = new GridData(GridData.FILL_BOTH);
		form.getBody().setLayoutData(gliData);

		// TWISTIE gives the section an expand and collapse toggle next to its title.
		section = toolkit.createSection(form.getBody(), Section.TWISTIE);

		gliData = new GridData(GridData.FILL_BOTH);
		layout = new GridLayout();
		section.setLayout(layout);
		section.setLayoutData(gliData);
		section.setText(sectionTitle);

		sectionClient = toolkit.createComposite(section);
		layout = new GridLayout();
		sectionClient.setLayout(layout);
		gliData = new GridData(GridData.FILL_BOTH);
		sectionClient.setLayoutData(gliData);
		
		// The superclass draws its controls into the client composite, and setClient then hands
		// that filled composite to the section.
		super.createControls(sectionClient);

		section.setClient(sectionClient);

	}

}
