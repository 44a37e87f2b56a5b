/*
 * Builds the runtime page form as a two-column grid. The action section fills the first row across
 * both columns. The second row holds a left column with the project section and a right column
 * with the Pc section. Once all three sections exist, the two lower ones are handed to the action
 * section so its update button can refresh the project section. initialize sets the title and lays
 * the form out again.
 */
package com.ibm.etools.webfacing.editor.manifest;

import com.ibm.etools.webfacing.editor.forms.ScrollableForm;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class RuntimeForm extends ScrollableForm {

	private ManifestRuntimePage page;
	private RuntimeActionSection actionSection;
	private RuntimeProjectSection projectSection;
	private RuntimePCSection pcSection;
	public static final String TITLE = "Project Runtime"; //$NON-NLS-1$

	public RuntimeForm(ManifestRuntimePage pg) {
		this.page = pg;
		// The form is not scrollable.
		setScrollable(false);
	}
	
	protected void createFormClient(Composite parent) {
		GridLayout layout = new GridLayout();
		// The two columns let the second row's composites sit side by side; the action section
		// spans both.
		layout.numColumns = 2;
		layout.marginWidth = 10;
		layout.horizontalSpacing = 15;
		parent.setLayout(layout);
		
		// first row should span both columns
		// Create action section.
		actionSection = new RuntimeActionSection(page);
		Control control = actionSection.createControl(parent, getFactory());
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		control.setLayoutData(gd);
		
		// second row should have a two column container layout with
		// Runtime info and Runtime Project

		Composite leftColumn = getFactory().createComposite(parent);
		gd = new GridData(GridData.FILL_BOTH);
		leftColumn.setLayoutData(gd);
		GridLayout leftLayout = new GridLayout();
		leftLayout.verticalSpacing = 10;
		leftLayout.marginWidth = 0;
		leftColumn.setLayout(leftLayout);
		
		Composite rightColumn = getFactory().createComposite(parent);
		gd = new GridData(GridData.FILL_BOTH);
		rightColumn.setLayoutData(gd);
		GridLayout rightLayout = new GridLayout();
		rightLayout.verticalSpacing = 10;
		rightLayout.marginWidth = 0;
		rightColumn.setLayout(rightLayout);

		// Left column
		projectSection = new RuntimeProjectSection(page);
		projectSection.setTitleAsHyperlink(true);
		control = projectSection.createControl(leftColumn, getFactory());
		gd = new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.FILL_HORIZONTAL);
		control.setLayoutData(gd);
		
		// Right column
		pcSection = new RuntimePCSection(page);
		pcSection.setTitleAsHyperlink(true);
		control = pcSection.createControl(rightColumn, getFactory());
		gd = new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.FILL_HORIZONTAL);
		control.setLayoutData(gd);
		
		// This must follow the creation of both sections, or the action section's button would
		// find no project section to refresh.
		actionSection.setSections(projectSection, pcSection);
				
	}

	public void expandTo(Object object) {
	}

	public void initialize(Object model) {
		setTitle("Runtime Information");
		super.initialize(model);
		// layout(true) drops cached child sizes, so the widgets are measured again after
		// initialization.
		getControl().layout(true);
	}
}
