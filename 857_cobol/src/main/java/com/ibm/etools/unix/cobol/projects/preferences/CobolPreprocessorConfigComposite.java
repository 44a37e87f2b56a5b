/*
 * Provides the SWT fields for editing one preprocessor configuration: a name, an enabled flag, an
 * optional input filter and an output filename with a button that inserts variables. Every edit in
 * these fields calls validate, which rebuilds a single Status and then calls each registered
 * listener. Callers read that Status through getStatus, and can load the fields from a
 * UnixCobolPreprocessorConfig or build a new config from them. The names held in usedNames make a
 * name that is already taken an error.
 */
package com.ibm.etools.unix.cobol.projects.preferences;

import com.ibm.etools.unix.cobol.projects.CblMessages;
import com.ibm.etools.unix.cobol.projects.preprocessors.UnixCobolPreprocessorConfig;

import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/**
 * Composite that provides fields to edit a preprocessor configuration. Each 
 * change re-validates the fields and notifies the registered status listeners.
 * 
 */
public class CobolPreprocessorConfigComposite extends Composite {
	/**
	 * Holder for every row of widgets; it is created on the parent passed to the constructor and
	 * is given a width hint of 400 pixels.
	 */
	private Composite composite;
	private Text nameField;
	private Button enableCheckbox;
	private Button filterCheckbox;
	private Text filterField;
	private Text outputFileField;
	private Button outFileVarsButton;
	/**
	 * Rebuilt by each validate call; because the constructor ends with validate, this is set
	 * before any caller can read it.
	 */
	private Status status;
	/**
	 * Names that the trimmed name field must not equal; they are compared exactly as stored, with
	 * no trimming and with case kept.
	 */
	private List<String> usedNames;
	/**
	 * Listeners are called with a null event after every validation, so they must read getStatus
	 * rather than the event.
	 */
	private ListenerList listeners;
	
	public CobolPreprocessorConfigComposite(Composite parent, int style, List<String> usedNames) {
		super(parent, style);
		this.usedNames = usedNames;
		listeners = new ListenerList();
		composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(1, false));
		GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, false);
		gridData.widthHint = 400;
		composite.setLayoutData(gridData);
		
		// name
		Composite rowComposite = new Composite(composite, SWT.NONE);
		GridLayout gridLayout = new GridLayout(2, false);
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		rowComposite.setLayout(gridLayout);
		rowComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
		// - label
		Label nameLabel = new Label(rowComposite, SWT.NONE);
		nameLabel.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false, false));
		nameLabel.setText(CblMessages.CobolPreferencePreprocessorDefinitions_nameLabel);
		// - field
		nameField = new Text(rowComposite, SWT.BORDER);
		nameField.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
		nameField.setToolTipText(CblMessages.CobolPreferencePreprocessorDialog_nameTooltip);
		nameField.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validate();
			}
		});
				
		// enabled
		enableCheckbox = new Button(composite, SWT.CHECK);
		enableCheckbox.setText(CblMessages.CobolPreferencePreprocessorDialog_enabled);
		enableCheckbox.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false, false, 3, 1));
		enableCheckbox.setToolTipText(CblMessages.CobolPreferencePreprocessorDialog_enabledTooltip);
		enableCheckbox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				validate();
			}
		});
		
		// filter
		rowComposite = new Composite(composite, SWT.NONE);
		gridLayout = new GridLayout(2, false);
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		rowComposite.setLayout(gridLayout);
		rowComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
		// - checkbox
		filterCheckbox = new Button(rowComposite, SWT.CHECK);
		filterCheckbox.setText(CblMessages.CobolPreferencePreprocessorDialog_filter);
		filterCheckbox.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false, false));
		filterCheckbox.setToolTipText(CblMessages.CobolPreferencePreprocessorDialog_FilterTooltip);
		filterCheckbox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Keeps the filter field enabled only while the filter checkbox is ticked, then
				// validates again because an empty filter only counts as an error when the box is
				// ticked.
				if(filterCheckbox.getSelection())
					filterField.setEnabled(true);
				else
					filterField.setEnabled(false);
				validate();
			}
		});		
		// - field
		filterField = new Text(rowComposite, SWT.BORDER);
		filterField.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
		filterField.setToolTipText(CblMessages.CobolPreferencePreprocessorDialog_FilterFieldTooltip);
		// Starts disabled to match the unticked filter checkbox.
		filterField.setEnabled(false); // default to disabled
		filterField.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validate();
			}
		});
		
		// output filename
		rowComposite = new Composite(composite, SWT.NONE);
		gridLayout = new GridLayout(3, false);
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		rowComposite.setLayout(gridLayout);
		rowComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
		// - label 
		Label outputFileLabel = new Label(rowComposite, SWT.NONE);
		outputFileLabel.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false, false));
		outputFileLabel.setText(CblMessages.CobolPreferencePreprocessorDefinitions_outputFile);
		// - field
		outputFileField = new Text(rowComposite, SWT.BORDER);
		outputFileField.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
		outputFileField.setToolTipText(CblMessages.CobolPreferencePreprocessorDefinitions_outputFileToolTip);
		outputFileField.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validate();
			}
		});
		// - variable insert button
		outFileVarsButton = new Button(rowComposite, SWT.PUSH);
		outFileVarsButton.setText(CblMessages.CobolPreferencePreprocessorDefinitions_outputFileInsertVariable);
		outFileVarsButton.setToolTipText(CblMessages.CobolPreferencePreprocessorDefinitions_outputFileInsertVariableToolTip);
		outFileVarsButton.setLayoutData(new GridData(SWT.FILL, SWT.TOP, false, false));
		outFileVarsButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// The dialog is opened modally, so its return code and chosen variable are read
				// only after it closes.
				CobolPreferencePreprocessorVariablesDialog dialog = new CobolPreferencePreprocessorVariablesDialog(
						outFileVarsButton.getShell());
				dialog.open();
				if(dialog.getReturnCode() == Window.OK) {
					// Replaces the current selection, or inserts at the caret, by joining the text
					// before selection.x, the variable and the text from selection.y on. For
					// example, with ".cbl" and the caret at 0, choosing "${basefilename}" gives
					// "${basefilename}.cbl" with the caret placed at 15.
					String textToCursor = outputFileField.getText().substring(0, outputFileField.getSelection().x);
					String textAfterCursor = outputFileField.getText().substring(outputFileField.getSelection().y);
					outputFileField.setText(textToCursor + dialog.getVariable() + textAfterCursor);
					outputFileField.setSelection(textToCursor.length() + dialog.getVariable().length());
				}
				// Runs on both OK and cancel, so focus goes back to the output field and the
				// status is refreshed either way.
				outputFileField.setFocus();
				validate();
			}
		});
		
		// No listener can be registered yet, so this call only sets the initial status and
		// notifies no one.
		validate();
	}

	/**
	 * The checks run in a fixed order and each failing check overwrites the message, so the last
	 * failure wins: a duplicate name beats an empty name, which beats an empty filter, which beats
	 * an empty output filename. For example, with both the name and the output empty, the message
	 * asks for a configuration name.
	 */
	public void validate() {
		int severity = (IStatus.OK);
		String message = null;
		// output
		if(outputFileField.getText().trim().length() == 0) {
			severity = (IStatus.ERROR);
			message = CblMessages.CobolPreferencePreprocessorDialog_errorSpecifyOutputFilename;
		}
		
		// filter specification
		if(filterCheckbox.getSelection() && filterField.getText().trim().length() == 0) {
			severity = (IStatus.ERROR);
			message = CblMessages.CobolPreferencePreprocessorDialog_errorSpecifyFilter;
		}
		
		// name specification
		if(nameField.getText().trim().length() == 0) {
			severity = (IStatus.ERROR);
			message = CblMessages.CobolPreferencePreprocessorDialog_errorSpecifyConfigurationName;
		}
		
		// configuration name unique
		for(String usedName : usedNames) {
			if(nameField.getText().trim().equals(usedName)) {
				severity = (IStatus.ERROR);
				message = CblMessages.CobolPreferencePreprocessorDialog_errorConfigurationUnique;
			}
		}
		
		// When every check passes, severity stays OK and the message stays null.
		status = new Status(severity, "com.ibm.etools.unix.cobol.projects", message); //$NON-NLS-1$
		
		for(Object listener : listeners.getListeners())
			((Listener)listener).handleEvent(null);
	}
	
	public Text getNameField() {
		return nameField;
	}

	public Button getEnableCheckbox() {
		return enableCheckbox;
	}

	public Button getFilterCheckbox() {
		return filterCheckbox;
	}

	public Text getFilterField() {
		return filterField;
	}

	public Text getOutputFileField() {
		return outputFileField;
	}

	public Button getOutFileVarsButton() {
		return outFileVarsButton;
	}

	public Status getStatus() {
		return status;
	}
	
	/**
	 * Each setText call fires the modify listeners, so validate runs several times while the
	 * fields are loading. When overrideEmptyOutputFilename is true and the stored output filename
	 * is empty, "${basefilename}.cbl" is filled in instead.
	 */
	public void initFromConfig(UnixCobolPreprocessorConfig preprocessorConfig, boolean overrideEmptyOutputFilename) {
		nameField.setText(preprocessorConfig.getName());
		enableCheckbox.setSelection(preprocessorConfig.isEnabled());
		filterCheckbox.setSelection(preprocessorConfig.filterByInput());
		// The enabled state of the field follows the stored filter flag, because setSelection does
		// not fire the checkbox's selection listener.
		filterField.setEnabled(preprocessorConfig.filterByInput());
		filterField.setText(preprocessorConfig.getFilter());
		if(overrideEmptyOutputFilename && preprocessorConfig.getOutputFilename().length() == 0)
			outputFileField.setText("${basefilename}.cbl");
		else
			outputFileField.setText(preprocessorConfig.getOutputFilename());
	}
	
	public void initFromConfig(UnixCobolPreprocessorConfig preprocessorConfig) {
		initFromConfig(preprocessorConfig, false);
	}

	/**
	 * Text in the filter field is kept only while the filter checkbox is ticked; otherwise the
	 * filter is saved as an empty string.
	 */
	public UnixCobolPreprocessorConfig createPreprocessorConfig() {
		return new UnixCobolPreprocessorConfig(
				nameField.getText(),
				outputFileField.getText(),
				enableCheckbox.getSelection(),
				filterCheckbox.getSelection() ? filterField.getText() : "");
	}
	
	public void addStatusListener(Listener listener) {
		listeners.add(listener);
	}

	/**
	 * Programmatic setSelection does not fire the selection listeners, but each setText still
	 * triggers validate. The final status is an error because the name and output filename are now
	 * empty.
	 */
	public void clear() {
		nameField.setText("");
		enableCheckbox.setSelection(false);
		filterCheckbox.setSelection(false);
		filterField.setText("");
		outputFileField.setText("");
	}

	/**
	 * The new names only take effect on the next validate call; this method does not validate by
	 * itself.
	 */
	public void setUsedNames(String[] items) {
		usedNames = Arrays.asList(items);
	}
}
