/*
 * Edits a single UnixCobolPreprocessorConfig in a resizable status dialog that wraps a
 * CobolPreprocessorConfigComposite. The constructor removes the edited config's own name from the
 * names already in use. createDialogArea passes the composite's status to the dialog and fills the
 * composite from the config. okPressed replaces the config with the one the composite builds, and
 * getPreprocessorConfig returns whichever config is current.
 */
package com.ibm.etools.unix.cobol.projects.preferences;

import com.ibm.etools.unix.cobol.projects.CblMessages;
import com.ibm.etools.unix.cobol.projects.preprocessors.UnixCobolPreprocessorConfig;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.StatusDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;

public class CobolPreferencePreprocessorDialog extends StatusDialog {

	private CobolPreprocessorConfigComposite configComposite;

	private UnixCobolPreprocessorConfig preprocessorConfig;

	/**
	 * Names of the other configurations, passed to the composite so it can reject a name that is
	 * already taken. For example, editing SQL with used names {SQL, CICS} leaves {CICS}, so
	 * keeping the name SQL is not flagged.
	 */
	private List<String> usedNames;

	/**
	 * Create dialog
	 * 
	 * @param parent
	 *            parent shell
	 * @param config
	 *            config
	 */
	public CobolPreferencePreprocessorDialog(Shell parent,
			UnixCobolPreprocessorConfig config, String[] usedNames) {
		super(parent);
		setTitle(CblMessages.CobolPreferencePreprocessorDialog_preprocessorConfiguration);
		setShellStyle(getShellStyle() | SWT.RESIZE);
		preprocessorConfig = config;
		this.usedNames = new ArrayList<String>();
		for (String name : usedNames) {
			// config must be non-null here, and a null entry in usedNames would throw on
			// name.equals.
			if (!name.equals(config.getName())) {
				this.usedNames.add(name);
			}
		}
	}

	/**
	 * Create controls
	 * 
	 * @param parent
	 *            parent composite
	 * @return control
	 */
	protected Control createDialogArea(Composite parent) {
		configComposite = new CobolPreprocessorConfigComposite(parent,
				SWT.NONE, usedNames);
		configComposite.setLayout(new GridLayout());
		GridData gd = new GridData(GridData.FILL, GridData.FILL, true, true);
		gd.widthHint = 450;
		configComposite.setLayoutData(gd);
		configComposite.addStatusListener(new Listener() {
			public void handleEvent(Event event) {
				// Passing the composite's status to updateStatus lets the dialog's message area
				// and OK button follow the composite's validation.
				updateStatus(configComposite.getStatus());
			}
		});

		// Called after the status listener is attached, so any status the composite reports while
		// it is being filled reaches the dialog.
		configComposite.initFromConfig(preprocessorConfig, true);

		return configComposite;
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	protected void okPressed() {
		// The field is replaced before super.okPressed closes the dialog. After OK,
		// getPreprocessorConfig returns the new object; after Cancel, it returns the config passed
		// to the constructor.
		preprocessorConfig = configComposite.createPreprocessorConfig();
		super.okPressed();
	}

	/**
	 * Returns the preprocessor config
	 * 
	 * @return the preprocessor config
	 */
	public UnixCobolPreprocessorConfig getPreprocessorConfig() {
		return preprocessorConfig;
	}
}
