/*
 * Builds the wizard page that picks an RSE connection and, when filter entry is enabled, a project
 * filter of up to eight characters. Every edit of either list marks the page modified and
 * revalidates it. Validation also copies the current choices into fields, which getLocation and
 * getFilter then return. finish revalidates and adds the filter to the stored history in the
 * dialog settings.
 */
package com.ibm.etools.team.sclm.bwb.connector.RseConnection;

import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocationPage;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamConstants;
import com.ibm.etools.team.sclm.bwb.rseconnector.plugin.SCLMRseConnectorPlugin;
import com.ibm.etools.team.sclm.bwb.util.FilterFieldVerifier;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * The location page of the RSE transport: the RSE connection (a z/OS system with file and shell
 * services) and, where asked for, the SCLM project filter.
 */
public class SCLMRseLocationPage extends ISCLMLocationPage {

	private Combo systemCombo;
	private Combo filterCombo;
	private String remotesys;
	private String filter;
	/**
	 * Starts true so a page that was never edited still counts as modified.
	 */
	private boolean modified = true;
	/**
	 * Read only in createControl, so lockLocation must be called before the controls are built to
	 * disable the system list.
	 */
	private boolean locked = false;

	public SCLMRseLocationPage(boolean enableFilterEntry) {
		super(ISCLMLocationPage.class.getName(), NLS.getString("SCLM.SCLMLocation"), null, //$NON-NLS-1$
				enableFilterEntry);
		setDescription(NLS.getString("SCLMLocationPage.Description")); //$NON-NLS-1$
	}

	public void createControl(Composite parent) {
		Composite composite = createComposite(parent, 2);

		createLabel(composite, NLS.getString("SCLMRSELocationPage.RemoteSystem")); //$NON-NLS-1$
		systemCombo = new Combo(composite, SWT.READ_ONLY);
		systemCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		IHost[] hosts = SCLMRseConnectorPlugin.getAllUSSSubSystemConnections();
		if (hosts != null) {
			for (IHost host : hosts) {
				systemCombo.add(host.getAliasName());
			}
		}
		// A location handed in takes precedence over the first listed connection.
		if (lockedLocation != null) {
			systemCombo.setText(lockedLocation.toString());
		} else if (systemCombo.getItemCount() > 0) {
			systemCombo.select(0);
		}
		systemCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				modified = true;
				setPageComplete(validateFields());
			}
		});

		Label filterLabel = createLabel(composite, NLS.getString("SCLM.ProjectFilter")); //$NON-NLS-1$
		filterCombo = createEditableCombo(composite, SCLMTeamConstants.EightCharWidthHint, true);
		filterCombo.setItems(getStoredValues("filterCombo")); //$NON-NLS-1$
		filterCombo.setTextLimit(8);
		filterCombo.setText(filterCombo.getItem(0));
		filterCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				modified = true;
				setPageComplete(validateFields());
			}
		});
		filterCombo.addVerifyListener(new FilterFieldVerifier());
		// The filter controls are always built but hidden when filter entry is off, so finish
		// still records the filter history.
		filterCombo.setVisible(enableFilterEntry);
		filterLabel.setVisible(enableFilterEntry);

		if (locked) {
			systemCombo.setEnabled(false);
		}
		setPageComplete(validateFields());
		setControl(composite);
	}

	private boolean validateFields() {
		String system = systemCombo.getText().trim();
		// An empty system clears remotesys, so getLocation then yields a location whose text is
		// empty.
		if (system.length() == 0) {
			setMessage(NLS.getString("SCLMRSELocationPage.NoSystems"), IMessageProvider.ERROR); //$NON-NLS-1$
			remotesys = null;
			return false;
		}
		remotesys = system;
		// The filter is checked only when it can be entered; otherwise filter stays null and
		// getFilter returns an empty string.
		if (enableFilterEntry) {
			String value = filterCombo.getText().trim();
			if (value.length() == 0) {
				setMessage(NLS.getString("SCLM.InvalidFilter"), IMessageProvider.ERROR); //$NON-NLS-1$
				filter = null;
				return false;
			}
			filter = value;
		}
		setMessage(getDescription());
		return true;
	}

	public boolean finish() {
		if (!validateFields()) {
			return false;
		}
		// The history is saved only after a successful validation.
		addText(filterCombo, true);
		getSettings().put("filterCombo", filterCombo.getItems()); //$NON-NLS-1$
		saveDialogSettings();
		return true;
	}

	public boolean isModified() {
		return modified;
	}

	public void setModified(boolean b) {
		modified = b;
	}

	public ISCLMLocation getLocation() {
		return new SCLMRseLocation(remotesys);
	}

	public void lockLocation() {
		locked = true;
	}

	public String getFilter() {
		// The filter comes back in upper case, so an entry of proj1 gives PROJ1.
		return filter == null ? "" : filter.toUpperCase(); //$NON-NLS-1$
	}
}
