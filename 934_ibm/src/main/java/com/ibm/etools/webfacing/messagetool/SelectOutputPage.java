/*
 * Wizard page where the user picks the output format and output folder of the message tool, with
 * the choices stored in LinkingModule. createControl builds two radio groups and then calls
 * createProjectLocation, and the project type read from LinkingModule decides which controls start
 * selected or enabled. The format radios call LinkingModule.setPrintFormat with 0 or 1 when
 * chosen, and a default is written while the page is built, so a value exists even if the user
 * changes nothing. The location text field is handed to LinkingModule, and its content is changed
 * by the default-location checkbox, typing, or the Browse button.
 */
package com.ibm.etools.webfacing.messagetool;

import com.ibm.etools.webfacing.WebFacingPlugin;

import java.util.ResourceBundle;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;

/*
 * 
 * Choose output file location page
 * 
 */
public class SelectOutputPage
		extends WizardPage {

	/**
	 * Root composite of the page; the Browse listener uses its shell as the parent of the
	 * directory dialog.
	 */
	Composite topLevel;
	private Button generateJavaScriptButton, generateJavaPropertyButton;
	private Button generateWithControlButton, generateLocationButton;
	Label locationLabel;
	Text locationText;
	Button browseButton, useDefaultLocationButton;
	
	/**
	 * The page reports itself complete from the start; the workbench and selection arguments are
	 * not used.
	 */
	public SelectOutputPage(IWorkbench workbench, IStructuredSelection selection) {
		super("MessageToolPage4");
		setTitle(res.getString("SelectOutputPage.Title")); //$NON-NLS-1$
		setPageComplete(true);		
	}
	/**
	 * Although it is declared after the constructor, this initializer runs after super(...) and
	 * before the constructor body, so res is already loaded when setTitle reads it.
	 */
	private ResourceBundle res = WebFacingPlugin.loadResourceBundle("messagetool");	//$NON-NLS-1$

	/**
	 * 
	 * The UI and callbacks for choosing the output location will be defined here
	 * 
	 * @param parent the parent composite
	 * 
	 * @see IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		topLevel = new Composite(parent, SWT.NONE);
		setControl(topLevel);

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		topLevel.setLayout(gridLayout);
		new Label(topLevel, SWT.NONE).setText(res.getString("SelectOutputPage.Label1")); //$NON-NLS-1$

		Group optionsObjectGroup = new Group(topLevel, SWT.NONE);
		FillLayout fillLayout = new FillLayout();
		fillLayout.type = SWT.VERTICAL;
		optionsObjectGroup.setLayout(fillLayout);
		// Both buttons share one parent group, so SWT keeps them mutually exclusive as radio
		// buttons.
		generateJavaScriptButton = new Button(optionsObjectGroup, SWT.RADIO);
		generateJavaPropertyButton = new Button(optionsObjectGroup, SWT.RADIO);
		generateJavaScriptButton.setText(res.getString("SelectOutputPage.generateJavaScriptButton.Text")); //$NON-NLS-1$
		generateJavaScriptButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// The first radio stores format 0 and the second stores format 1.
				LinkingModule.setPrintFormat(0);
			}
		});

		generateJavaPropertyButton.setText(res.getString("SelectOutputPage.generateJavaPropertyButton.Text")); //$NON-NLS-1$
		generateJavaPropertyButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				LinkingModule.setPrintFormat(1);
			}
		});

		// project type 1 only gets JavaScript output
		if (LinkingModule.getProjectType() == 1) {
			// For project type 1 the first format is forced: it is selected, both radios are
			// disabled and format 0 is stored, while every other type starts on format 1 with the
			// radios usable.
			generateJavaScriptButton.setSelection(true);
			generateJavaPropertyButton.setSelection(false);
			generateJavaScriptButton.setEnabled(false);
			generateJavaPropertyButton.setEnabled(false);

			LinkingModule.setPrintFormat(0);
		} else {

			generateJavaScriptButton.setSelection(false);
			generateJavaPropertyButton.setSelection(true);

			LinkingModule.setPrintFormat(1);
		}
		// An empty label acts as a blank row between the two groups.
		new Label(topLevel, SWT.NONE).setText(""); //$NON-NLS-1$
		new Label(topLevel, SWT.NONE).setText(res.getString("SelectOutputPage.Label2")); //$NON-NLS-1$

		Group optionsFileGroup = new Group(topLevel, SWT.NONE);
		fillLayout = new FillLayout();
		fillLayout.type = SWT.VERTICAL;
		optionsFileGroup.setLayout(fillLayout);
		generateWithControlButton = new Button(optionsFileGroup, SWT.RADIO);
		generateLocationButton = new Button(optionsFileGroup, SWT.RADIO);
		generateWithControlButton.setText(res.getString("SelectOutputPage.generateWithControlButton.Text")); //$NON-NLS-1$
		// Both location-mode radios are always disabled, so their selection only shows which mode
		// the project type implies.
		generateWithControlButton.setEnabled(false);

		generateLocationButton.setText(res.getString("SelectOutputPage.generateLocationButton.Text")); //$NON-NLS-1$
		generateLocationButton.setEnabled(false);

		// Types 1 and 2 build the location controls with the checkbox disabled, which keeps the
		// project location; any other type enables the checkbox so a folder can be chosen.
		if ((LinkingModule.getProjectType() == 1) || 
		    (LinkingModule.getProjectType() == 2)) {
			generateWithControlButton.setSelection(true);
			generateLocationButton.setSelection(false);
			createProjectLocation(topLevel, false);
		} else {

			generateWithControlButton.setSelection(false);
			generateLocationButton.setSelection(true);
			createProjectLocation(topLevel, true);
		}
	}
	/**
	 * Creates the output location controls
	 * @param parent the parent composite
	 */
	public void createProjectLocation(Composite parent, boolean enabled) {
		// value field group
		Composite locationComposite = new Composite(parent, SWT.NONE);
		// Three columns hold the label, the text field and the Browse button, and the checkbox
		// spans all three on its own row.
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 3;
		locationComposite.setLayout(gridLayout);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalIndent = 5;
		locationComposite.setLayoutData(gridData);

		// Use default location field
		useDefaultLocationButton = new Button(locationComposite, SWT.CHECK | SWT.RIGHT);
		gridData = new GridData();
		gridData.horizontalSpan = 3;
		useDefaultLocationButton.setLayoutData(gridData);
		useDefaultLocationButton.setText(res.getString("SelectOutputPage.useDefaultLocationButton.Text")); //$NON-NLS-1$
		// The enabled argument controls only the checkbox; the label, text field and Browse button
		// start disabled in both cases, and the box starts checked.
		useDefaultLocationButton.setEnabled(enabled);
		useDefaultLocationButton.setSelection(true);
		useDefaultLocationButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Unchecking the box enables manual entry and clears the field; checking it again
				// disables the controls and restores the project's file-system location.
				boolean enabled = !useDefaultLocationButton.getSelection();
				locationLabel.setEnabled(enabled);
				locationText.setEnabled(enabled);
				if (enabled) {
					locationText.setText(""); //$NON-NLS-1$
				} else {
					locationText.setText(LinkingModule.getProject().getLocation().toOSString());
				}
				browseButton.setEnabled(enabled);
			}
		});

		locationLabel = new Label(locationComposite, SWT.NONE);
		locationLabel.setText(res.getString("SelectOutputPage.locationLabel.Text")); //$NON-NLS-1$
		locationLabel.setEnabled(false);
		locationText = new Text(locationComposite, SWT.BORDER);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		locationText.setLayoutData(gridData);
		// The field starts with the project location as an OS path, matching the checked default.
		locationText.setText(LinkingModule.getProject().getLocation().toOSString());
		locationText.setEnabled(false);

		// LinkingModule receives the widget itself rather than a string, so it can see later
		// changes made by the checkbox, by typing or by Browse.
		LinkingModule.setLocationText(locationText);

		browseButton = new Button(locationComposite, SWT.PUSH);
		browseButton.setText(res.getString("SelectOutputPage.browseButton.Text")); //$NON-NLS-1$
		browseButton.setEnabled(false);

		browseButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				DirectoryDialog dialog = new DirectoryDialog(topLevel.getShell());
				// open() returns null when the dialog is cancelled, and the field is then left
				// unchanged.
				String directoryName = dialog.open();
				if (directoryName != null) {
					locationText.setText(directoryName);
				}
			}
		});
	}
}
