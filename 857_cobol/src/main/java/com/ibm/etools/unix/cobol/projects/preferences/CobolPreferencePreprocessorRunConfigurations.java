/*
 * Lays out a preference page for named run configurations. The top part is a single-selection list
 * of configurations with Add and Remove buttons. The bottom group holds a name field and a list of
 * preprocessor definitions with add, remove, up and down buttons. This page is registered as the
 * SelectionListener of each of the six buttons, so every button click reaches its widgetSelected.
 * A description link at the top points to the preprocessor definitions page by its id. The page
 * does not read or write the preference store.
 */
package com.ibm.etools.unix.cobol.projects.preferences;

import com.ibm.etools.unix.cobol.projects.CblMessages;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.dialogs.PreferencesUtil;

public class CobolPreferencePreprocessorRunConfigurations extends
		PreferencePage implements IWorkbenchPreferencePage, SelectionListener {

	/**
	 * The configuration list. SWT.SINGLE allows at most one configuration to be selected at a
	 * time.
	 */
	private List list;

	private Button addButton;

	private Button removeButton;

	/**
	 * Group that holds the values of one configuration: the name row, the order label and the
	 * definitions row.
	 */
	private Group bottom;

	private Label nameLabel;

	private Text nameField;

	private Label orderLabel;

	/**
	 * The preprocessor definitions list, placed beside the add, remove, up and down buttons.
	 */
	private List orderList;

	private Button addPreprocessorButton;

	private Button removePreprocessorButton;

	private Button upButton;

	private Button downButton;

	/**
	 * Create page
	 * 
	 * @see org.eclipse.jface.preference.PreferencePage#createContents(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createContents(Composite parent) {
		// The outer composite has one column, so the description, the top row and the bottom group
		// are stacked vertically, and it fills the page in both directions.
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout());
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		// SWT.WRAP together with widthHint 400 makes the long description wrap at about 400 pixels
		// instead of widening the whole page.
		Link description = new Link(composite, SWT.WRAP);
		GridData gd = new GridData(SWT.LEFT, SWT.TOP, false, false);
		gd.widthHint = 400;
		description.setLayoutData(gd);
		description
				.setText(CblMessages.CobolPreferencePreprocessorRunConfigurations_description);
		// Copied into a final local so the anonymous listener can capture it, because the Java
		// language requires captured locals to be final here.
		final Composite parent2 = parent;
		description.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// open the preprocessor definitions preference page
				String id = "aix.cobol.preferences.preprocessorDefinitions";
				// Builds a preference dialog focused on the page with this id. The two null
				// arguments give no filter of displayed pages and no data for the page.
				PreferencesUtil.createPreferenceDialogOn(parent2.getShell(), id, null, null);
			}
		});
		description.setToolTipText(CblMessages.CobolPreferencePreprocessorRunConfigurations_linkPreprocessorDefinitionsToolTip);

		Composite top = new Composite(composite, SWT.NONE);
		// Two columns with unequal widths: the list on the left grabs the extra space and the
		// button column on the right keeps its preferred size.
		top.setLayout(new GridLayout(2, false));
		top.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));

		list = new List(top, SWT.SINGLE | SWT.BORDER);
		list.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));

		Composite topButtons = new Composite(top, SWT.NONE);
		topButtons.setLayout(new GridLayout());
		topButtons.setLayoutData(new GridData(GridData.FILL, GridData.FILL,
				false, false));

		// Every button registers this page as its listener, so one widgetSelected serves all of
		// them. The clicked button is available as event.widget.
		addButton = new Button(topButtons, SWT.PUSH);
		addButton.setText(CblMessages.CobolPreferencePreprocessorRunConfigurations_addConfiguration);
		addButton.setLayoutData(new GridData(SWT.FILL, SWT.TOP, false, false));
		addButton.setToolTipText(CblMessages.CobolPreferencePreprocessorRunConfigurations_addConfigurationToolTip);
		addButton.addSelectionListener(this);

		removeButton = new Button(topButtons, SWT.PUSH);
		removeButton.setText(CblMessages.CobolPreferencePreprocessorRunConfigurations_removeConfiguration);
		removeButton
				.setLayoutData(new GridData(SWT.FILL, SWT.TOP, false, false));
		removeButton.setToolTipText(CblMessages.CobolPreferencePreprocessorRunConfigurations_remoteConfigurationToolTip);
		removeButton.addSelectionListener(this);

		bottom = new Group(composite, SWT.NONE);
		bottom.setText(CblMessages.CobolPreferencePreprocessorRunConfigurations_configurationValues);
		bottom.setLayout(new GridLayout());
		bottom.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true,
				true));

		// The name row uses two columns, so the label and the text field sit side by side.
		Composite name = new Composite(bottom, SWT.NONE);
		name.setLayout(new GridLayout(2, false));
		name.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));

		nameLabel = new Label(name, SWT.NONE);
		nameLabel.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false, false));
		nameLabel.setText(CblMessages.CobolPreferencePreprocessorRunConfigurations_name);

		nameField = new Text(name, SWT.BORDER);
		nameField.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
		nameField.setToolTipText(CblMessages.CobolPreferencePreprocessorRunConfigurations_nameToolTip);

		// Added directly to the one-column group, so this label sits on its own line above the
		// definitions row.
		orderLabel = new Label(bottom, SWT.NONE);
		orderLabel.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false, false));
		orderLabel.setText(CblMessages.CobolPreferencePreprocessorRunConfigurations_definitionsGroupLabel);

		// The definitions row has two columns, the list and its button column, and it takes the
		// group's remaining height.
		Composite order = new Composite(bottom, SWT.NONE);
		order.setLayout(new GridLayout(2, false));
		order.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true,
				true));

		orderList = new List(order, SWT.BORDER);
		orderList.setLayoutData(new GridData(GridData.FILL, GridData.FILL,
				true, true));

		Composite listButtons = new Composite(order, SWT.NONE);
		listButtons.setLayout(new GridLayout());
		listButtons.setLayoutData(new GridData(SWT.FILL, SWT.TOP, false,
				false));

		addPreprocessorButton = new Button(listButtons, SWT.PUSH);
		addPreprocessorButton.setText(CblMessages.CobolPreferencePreprocessorRunConfigurations_addDefinition);
		addPreprocessorButton.setToolTipText(CblMessages.CobolPreferencePreprocessorRunConfigurations_addDefinitionToolTip);
		addPreprocessorButton.setLayoutData(new GridData(SWT.FILL, SWT.TOP,
				true, false));
		addPreprocessorButton.addSelectionListener(this);

		removePreprocessorButton = new Button(listButtons, SWT.PUSH);
		removePreprocessorButton.setText(CblMessages.CobolPreferencePreprocessorRunConfigurations_removeDefinition);
		removePreprocessorButton.setToolTipText(CblMessages.CobolPreferencePreprocessorRunConfigurations_removeDefinitionToolTip);
		removePreprocessorButton.setLayoutData(new GridData(SWT.FILL,
				SWT.TOP, true, false));
		removePreprocessorButton.addSelectionListener(this);

		// A Button created with no style flag is a push button in SWT, so the up and down buttons
		// look like the add and remove buttons.
		upButton = new Button(listButtons, SWT.NONE);
		upButton.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
		upButton.setText(CblMessages.CobolPreferencePreprocessorRunConfigurations_up);
		upButton.setToolTipText(CblMessages.CobolPreferencePreprocessorRunConfigurations_upToolTip);
		upButton.addSelectionListener(this);

		downButton = new Button(listButtons, SWT.NONE);
		downButton.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
		downButton.setText(CblMessages.CobolPreferencePreprocessorRunConfigurations_down);
		downButton.setToolTipText(CblMessages.CobolPreferencePreprocessorRunConfigurations_downToolTip);
		downButton.addSelectionListener(this);

		// Both lists start empty, because nothing fills them when the page is created.
		return composite;
	}

	/**
	 * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
	 */
	public void init(IWorkbench workbench) {
		// not needed
	}

	/**
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent event) {
	}

	/**
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent event) {
	}
}
