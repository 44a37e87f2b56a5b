/*
 * Lets the user pick an external file and turns its contents into a new workspace file, whose name
 * defaults to the picked file's base name. The base creation page builds its controls and calls
 * createAdvancedControls to add a path field, an overwrite checkbox, a hidden coefficient group
 * and two hidden combos filled from extension contributions. Radio clicks keep coeffAuto and
 * coeffManuel as opposites, and the wizard reads them through the public getters.
 * getInitialContents later opens whatever path the field holds at that moment.
 */
package com.ibm.etools.pacdesign.common.wizards;

import com.ibm.etools.pacdesign.common.Activator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.preference.FileFieldEditor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;

/**
 * The page used by the import wizard to select
 * the input file and settings
 * 
 */
public class ImportWizardPage extends WizardNewFileCreationPage {

	public final static String copyright = 
		"Licensed Materials - Property of Example Corp\n" +
		"5725-H03\n" +
		"(C) Copyright Example Corp. 2015.   All rights reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; 

    /**
     * Protected, so a subclass or the owning wizard can read the path, spinner value and combo
     * choices even while their widgets are hidden.
     */
    protected FileFieldEditor editor;
    protected Spinner spinnerEditor;
    protected Combo comboMethod;
    protected Combo comboModeler;
    
    private Button checkButtonCoeffAuto;
    private Button checkRadioCoeffManuel;
    /**
     * Starts true to match the automatic radio, which is preselected during control creation.
     */
    private boolean coeffAuto = true;
    private boolean coeffManuel = false;

	private Button overwrite;

    public ImportWizardPage(final String pageName, final IStructuredSelection selection) {
		super(pageName, selection);
		setTitle(pageName);
        setDescription(Messages.getString("ImportWizardPage.IMPORT_GRAPHE_PACDESIGN_DESCRIPTION"));
	}

	@Override
	protected void createAdvancedControls(final Composite parent) {
        // create the composite to hold the widgets
        final Composite fileSelectionArea = new Composite(parent, SWT.NONE);
        final GridData fileSelectionData = new GridData(GridData.FILL_HORIZONTAL);
        fileSelectionArea.setLayoutData(fileSelectionData);
        
        final GridLayout fileSelectionLayout = new GridLayout();
        // FileFieldEditor lays out its label, text box and browse button as one row, so the area
        // needs exactly three columns.
        fileSelectionLayout.numColumns = 3;
        fileSelectionLayout.makeColumnsEqualWidth = false;
        fileSelectionLayout.marginWidth = 0;
        fileSelectionLayout.marginHeight = 0;
        fileSelectionArea.setLayout(fileSelectionLayout);
        
        editor = new FileFieldEditor("fileSelect", Messages.getString("ImportWizardPage.PACDESIGN_FILE"), fileSelectionArea); //$NON-NLS-1$
		editor.getTextControl(fileSelectionArea).addModifyListener(new ModifyListener() {
			
			@Override
			public void modifyText(final ModifyEvent e) {

				// Get path of pacdesign file to use as default for model name of output
				IPath path = new Path(editor.getStringValue());
				// Every keystroke rederives the model name, so "/data/orders.pac" becomes
				// "orders".
				setFileName(path.removeFileExtension().lastSegment());

			}
		});
        // A single "*.*" filter lets the browse dialog show files of any extension.
        final String []extensions = {"*.*"}; //$NON-NLS-1$
        editor.setFileExtensions(extensions);

        //moves the file selection area to the top.
        fileSelectionArea.moveAbove(null);

        overwrite = new Button(parent, SWT.CHECK);
        overwrite.setText(Messages.getString("ImportWizardPage.OVERWRITE"));

        // Space variance coefficient selection
        final Group coeffSpaceGroup = new Group(parent, SWT.NONE);
        coeffSpaceGroup.setText(Messages.getString("ImportWizardPage.SPACE_COEFF"));
        coeffSpaceGroup.setLayout(new GridLayout(2, false));
		// The radio buttons only update the flags through their listeners; calling setSelection
		// from code does not change coeffAuto or coeffManuel.
		checkRadioCoeffManuel = new Button(coeffSpaceGroup, SWT.RADIO);
        checkRadioCoeffManuel.setText(Messages.getString("ImportWizardPage.MANUAL_COEFF"));
		checkRadioCoeffManuel.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				setCoeffManuel();
			}
		});
		spinnerEditor = new Spinner(coeffSpaceGroup, SWT.BORDER);
        // The spinner starts at the plugin preference "coeffDilat", so a value set in preferences
        // carries into each import.
        spinnerEditor.setSelection(Activator.getDefault().getPluginPreferences().getInt("coeffDilat"));
        checkButtonCoeffAuto = new Button(coeffSpaceGroup, SWT.RADIO);
        checkButtonCoeffAuto.setText(Messages.getString("ImportWizardPage.AUTO_COEFF"));
		checkButtonCoeffAuto.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				setCoeffAuto();
			}
		});
		checkButtonCoeffAuto.setSelection(true);
		// The whole group stays hidden, so the flags keep their automatic default unless some code
		// makes it visible.
		coeffSpaceGroup.setVisible(false);

		String extensionPointId = "com.ibm.etools.pacdesign.common.method"; //$NON-NLS-1$
		IConfigurationElement[] contributions = Platform.getExtensionRegistry()
				.getConfigurationElementsFor(extensionPointId);
		final Composite operatorComposite = new Composite(parent, SWT.NONE);
		operatorComposite.setLayout(new GridLayout(2, true));
		Label comboLabel = new Label(operatorComposite, SWT.NONE);
		comboLabel.setText(Messages.getString("ImportWizardPage.METHOD")); //$NON-NLS-1$
		comboLabel.setVisible(false);
		// Filled with each contribution's "methodName", and the first entry is selected only when
		// there is at least one contribution. An empty combo gives no selection.
		comboMethod = new Combo(operatorComposite, SWT.NONE);
        for (int i = 0; i < contributions.length; i++) {
            comboMethod.add(contributions[i].getAttribute("methodName")); //$NON-NLS-1$
		}
		if (contributions.length > 0)
			comboMethod.select(0);
		comboMethod.setVisible(false);

		extensionPointId = "com.ibm.etools.pacdesign.common.modeler"; //$NON-NLS-1$
		contributions = Platform.getExtensionRegistry().getConfigurationElementsFor(extensionPointId);
		comboLabel = new Label(operatorComposite, SWT.NONE);
		comboLabel.setText(Messages.getString("ImportWizardPage.MODELER")); //$NON-NLS-1$
		comboLabel.setVisible(false);
		// Built like the method combo, but from the modeler extension point's "modelerId"
		// attribute, and also hidden.
		comboModeler = new Combo(operatorComposite, SWT.NONE);
        for (int i = 0; i < contributions.length; i++) {
            comboModeler.add(contributions[i].getAttribute("modelerId")); //$NON-NLS-1$
		}
		if (contributions.length > 0)
			comboModeler.select(0);
		comboModeler.setVisible(false);


	}

	@Override
	protected void createLinkTarget() {
		// Empty implementation: no link option is displayed
	}

	@Override
	protected InputStream getInitialContents() {
        try {
            // Opens the path as it stands when the base page asks for contents, so it reflects the
            // latest edit to the field.
            final FileInputStream fileInputStream = new FileInputStream(new File(editor.getStringValue()));
            return fileInputStream;
		} catch (final FileNotFoundException e) {
			// Returns null
		}
		// A path that does not name an existing file gives null instead of an exception.
		return null;
	}

	@Override
	protected String getNewFileLabel() {
		// Change file label
		return Messages.getString("ImportWizardPage.MODEL_NAME"); //$NON-NLS-1$
	}
	
	@Override
	protected IStatus validateLinkedResource() {
        // Always reports OK because createLinkTarget adds no link controls, so there is never a
        // linked resource to check.
        return new Status(IStatus.OK, "TransitionPacDToUML", IStatus.OK, "", null); //$NON-NLS-1$$
	}
	
    private void setCoeffManuel(){
        coeffAuto = false;
        coeffManuel = true;
    }
    
    private void setCoeffAuto(){
        coeffAuto = true;
        coeffManuel = false;
    }

    public boolean isCoeffAuto(){
        return coeffAuto;
    
    }
    public boolean isCoeffManuel(){
        return coeffManuel;
    
    }

	/**
	 * Reads the checkbox directly, so it can only be called after createAdvancedControls has built
	 * the widget.
	 */
	public boolean getOverwrite() {
		return overwrite.getSelection();
	}
}
