/*
 * Provides the launch-dialog tab where the user picks the customize or bind command and types
 * extra project options. initializeFrom copies the stored options and command attributes into the
 * text field, the two radio buttons and the customizeCmd flag. Edits to the field or the customize
 * button refresh the dialog, and performApply writes the field and the flag, as the string from
 * getCmdType, back to the configuration. Each time the tab is activated, it first lets any
 * PackagesTab in the same dialog apply a pending long package name change.
 */
package com.ibm.etools.sqlj.customize;

import com.ibm.etools.sqlj.ResourceHandler;
import com.ibm.etools.sqlj.SQLJPlugin;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.debug.ui.ILaunchConfigurationTab;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ControlEditor;
import org.eclipse.swt.custom.TableCursor;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class CommandTab extends AbstractLaunchConfigurationTab {

	protected TableCursor cursor;
	protected ControlEditor ceditor;
	protected PreferenceStore projProps;
	protected Table parmTable;
	protected IContainer element;
	protected Button customizeRB;
	protected Button bindRB;
	protected Text optionsText;

	/**
	 * Options string last read from the configuration; performApply saves the text field, not this
	 * field.
	 */
	protected String projOptions;
	protected String cmdType;
	/**
	 * True for the customize command and false for bind; getCmdType converts it to the stored
	 * string.
	 */
	protected boolean customizeCmd;

	public CommandTab() {
		super();
	}

	public Image getImage() {
		return SQLJPlugin.getDefault().getImage("customize/options_command"); //$NON-NLS-1$
	}

	/**
	 * Two-column grid: labels spanning both columns stack vertically, while the options label and
	 * its text field share one row.
	 */
	public void createControl(Composite parent) {
		Composite comp = new Composite(parent, SWT.NONE);
		comp.setFont(parent.getFont());

		setControl(comp);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.verticalSpacing = 12;
		comp.setLayout(layout);

		PlatformUI.getWorkbench().getHelpSystem().setHelp(comp,
				"com.ibm.etools.sqlj.customize_command"); //$NON-NLS-1$

		createCommandControls(comp);
	}

	public void setDefaults(ILaunchConfigurationWorkingCopy configuration) {
	}

	public void initializeFrom(ILaunchConfiguration configuration) {
		try {

			// Missing attributes read as empty strings, because setDefaults writes nothing.
			projOptions = configuration.getAttribute(
					"com.ibm.etools.sqlj.ATTR_CUSTOMIZE_PROJECT_OPTIONS", ""); //$NON-NLS-1$
			optionsText.setText(projOptions);

			cmdType = configuration.getAttribute(
					"com.ibm.etools.sqlj.ATTR_CUSTOMIZE_COMMAND", ""); //$NON-NLS-1$
			// Only the exact value "bind" selects bind; an empty or any other value, for example
			// "", sets customizeCmd true and checks the customize button.
			if (cmdType.equals("bind")) { //$NON-NLS-1$
				customizeCmd = false;
				bindRB.setSelection(true);
				customizeRB.setSelection(false);				
			} else {
				customizeCmd = true;
				customizeRB.setSelection(true);
				bindRB.setSelection(false);				
			} 
			
		} catch (CoreException e) {
			// A read failure is only logged, leaving the widgets and fields as they were.
			SQLJPlugin.getDefault().writeLog(e.getStatus());
		}
	}

	/**
	 * Applies the packages tab's pending change to the working copy first, then shows the default
	 * prompt only when no other message is already set.
	 */
	public void activated(ILaunchConfigurationWorkingCopy workingCopy) {
		checkLongpkgnameSettingChanged(workingCopy);
		if (getMessage() == null) {
			setMessage(ResourceHandler
					.getString("SQLJGlobal.CreateCustomizeConfig"));
		}
	}

	/**
	 * Saves the text field as it now reads, so options edited since initializeFrom replace the
	 * ones read then.
	 */
	public void performApply(ILaunchConfigurationWorkingCopy configuration) {
		configuration.setAttribute(
				"com.ibm.etools.sqlj.ATTR_CUSTOMIZE_PROJECT_OPTIONS",
				optionsText.getText());

		configuration.setAttribute(
				"com.ibm.etools.sqlj.ATTR_CUSTOMIZE_COMMAND", getCmdType());
	}

	public void deactivated(ILaunchConfigurationWorkingCopy workingCopy) {
	}

	public String getName() {
		return ResourceHandler.getString("SQLJCommand.tabName");
	}

	protected void createCommandControls(Composite parent) {
		Label lbl = new Label(parent, SWT.LEFT);
		lbl.setText(ResourceHandler.getString("SQLJCommand.specifyCommand"));
		GridData data = new GridData();
		data.horizontalSpan = 2;
		lbl.setLayoutData(data);

		customizeRB = createRadioButton(parent, ResourceHandler
				.getString("SQLJCommand.customize"));
		data = new GridData();
		data.horizontalSpan = 2;
		customizeRB.setLayoutData(data);
		
		bindRB = createRadioButton(parent, ResourceHandler
				.getString("SQLJCommand.bind"));
		data = new GridData();
		data.horizontalSpan = 2;
		bindRB.setLayoutData(data);
		bindRB.setSelection(false);		

		lbl = new Label(parent, SWT.LEFT);
		lbl.setText(ResourceHandler.getString("SQLJCommand.specifyOptions"));
		data = new GridData();
		data.horizontalSpan = 2;
		lbl.setLayoutData(data);

		lbl = new Label(parent, SWT.LEFT);
		lbl.setText(ResourceHandler.getString("SQLJCommand.options"));
		data = new GridData();
		data.horizontalSpan = 1;
		lbl.setLayoutData(data);

		optionsText = new Text(parent, SWT.LEFT);
		optionsText.setText(""); //$NON-NLS-1$
		optionsText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				updateLaunchConfigurationDialog();
			}
		});
		data = new GridData();
		data.horizontalSpan = 1;
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		optionsText.setLayoutData(data);


		// Only the customize button has a listener; SWT also sends a selection event to a radio
		// button when it is deselected, so choosing bind reaches here with getSelection false and
		// sets the flag to bind.
		customizeRB.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				setCustomize(customizeRB.getSelection());
				updateLaunchConfigurationDialog();
			}
		});

	}

	protected boolean isCustomizeCommand() {
		return customizeCmd;
	}

	protected void setCustomize(boolean val) {
		customizeCmd = val;
	}
	
	/**
	 * Returns the exact strings initializeFrom tests, so "bind" round-trips and every other value
	 * comes back as "customize".
	 */
	protected String getCmdType() {
		if (customizeCmd)
			return "customize";
		else
			return "bind";			
	}


	/**
	 * Scans every tab in the dialog; for each PackagesTab that reports a changed long package name
	 * setting, it applies that tab into the given configuration, clears the tab's flag so the next
	 * activation skips it, and refreshes the dialog.
	 */
	protected void checkLongpkgnameSettingChanged(
			ILaunchConfigurationWorkingCopy configuration) {
		PackagesTab pktab = null;

		ILaunchConfigurationTab[] tabGroup = getLaunchConfigurationDialog()
				.getTabs();

		for (int i = 0; i < tabGroup.length; i++) {
			if (tabGroup[i] instanceof PackagesTab) {
				pktab = (PackagesTab) tabGroup[i];
				if (pktab.isLongpkgnameSettingChanged()) {
					pktab.performApply(configuration);
					pktab.setLongpkgnameSettingChanged(false);
					updateLaunchConfigurationDialog();
				}
			}
		}
	}
}
