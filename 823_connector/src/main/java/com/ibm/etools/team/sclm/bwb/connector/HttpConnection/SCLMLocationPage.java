package com.ibm.etools.team.sclm.bwb.connector.HttpConnection;

import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocationPage;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamConstants;
import com.ibm.etools.team.sclm.bwb.util.FilterFieldVerifier;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;

/**
 * This class present the user with a page for entry of a location parameters: -
 * Host - Port - Project filter
 */
public class SCLMLocationPage extends ISCLMLocationPage {

	/* The copyright notice property */
	public static final String copyright = "Licensed Materials - Property of IBM "
			+ "5655-R37 (C) Copyright IBM Corp. 2005, 2006 All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	/** Port specification. */
	private Combo portCombo;

	/** Host name or URL specification. */
	private Combo hostCombo;

	/** The serialized project filter specification. */
	private Combo filterCombo;

	/** Port specification. */
	private String port;

	/** Host name or URL specification. */
	private String host;

	/**
	 * The serialized project filter string to filter project retrievals.
	 */
	private String filter;

	/** has anything been changed? Initially, assume it will be. */
	private boolean modified = true;

	/** Is this page locked? */
	private boolean locked = false;

	/**
	 * Construct the location page
	 * <p>
	 * 
	 * @param enableFilterEntry
	 *            Allow entering the filter
	 */
	public SCLMLocationPage(boolean enableFilterEntry) {
		super(ISCLMLocationPage.class.getName(), NLS.getString("SCLM.SCLMLocation"), null, //$NON-NLS-1$
				enableFilterEntry);
		setDescription(NLS.getString("SCLMLocationPage.Description")); //$NON-NLS-1$
	}

	/**
	 * Create the content
	 * <p>
	 * 
	 * @param parent
	 */
	public void createControl(Composite parent) {
		Composite composite = createComposite(parent, 2);
		PlatformUI
				.getWorkbench()
				.getHelpSystem()
				.setHelp(parent, "com.ibm.etools.team.sclm.bwb.dthelp.Location_Page"); //$NON-NLS-1$

		// host name
		createLabel(composite, NLS.getString("SCLM.Host")); //$NON-NLS-1$
		hostCombo = createEditableCombo(composite, false);
		hostCombo.setItems(getStoredValues("hostCombo")); //$NON-NLS-1$
		// getItem(0) throws if no values are stored, so getStoredValues must return at least one
		// item.
		hostCombo.setText(hostCombo.getItem(0));
		hostCombo.setFocus();

		// create a listener to verify host content
		hostCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				modified = true;
				// The page is only marked complete when every field is valid, not just the field
				// that changed.
				if (!validateHost()) {
					setPageComplete(false);
				}
				else {
					if (validateFields()) {
						setPageComplete(true);
					}
				}
			}
		});

		// port name
		createLabel(composite, NLS.getString("SCLM.Port")); //$NON-NLS-1$
		portCombo = createEditableCombo(composite,
				SCLMTeamConstants.EightCharWidthHint, false);
		portCombo.setItems(getStoredValues("portCombo")); //$NON-NLS-1$
		portCombo.setText(portCombo.getItem(0));

		// create a listener to verify port content
		portCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				modified = true;
				if (!validatePort()) {
					setPageComplete(false);
				}
				else {
					if (validateFields()) {
						setPageComplete(true);
					}
				}
			}
		});
		portCombo.addVerifyListener(new VerifyListener() {
			public void verifyText(VerifyEvent e) {
				// Rejects keystrokes or pastes that do not match the pattern, before the text
				// changes.
				e.doit = SCLMTeamConstants.simpleAlphaNumericNationalPattern
						.matcher(e.text).matches();
			}
		});

		// project filter
		Label filterLabel = createLabel(composite, NLS
				.getString("SCLM.ProjectFilter")); //$NON-NLS-1$
		filterCombo = createEditableCombo(composite,
				SCLMTeamConstants.EightCharWidthHint, true);
		filterCombo.setItems(getStoredValues("filterCombo")); //$NON-NLS-1$
		// The filter is limited to 8 characters.
		filterCombo.setTextLimit(8);
		filterCombo.setText(filterCombo.getItem(0));

		// create a listener to verify filter content
		filterCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				modified = true;
				if (!validateFilter()) {
					setPageComplete(false);
				}
				else {
					if (validateFields()) {
						setPageComplete(true);
					}
				}
			}
		});
		filterCombo.addVerifyListener(new FilterFieldVerifier());

		if (enableFilterEntry) {
			filterCombo.setVisible(true);
			filterLabel.setVisible(true);
		}
		else {
			filterCombo.setVisible(false);
			filterLabel.setVisible(false);
		}

		if (locked) {
			hostCombo.setEnabled(false);
			portCombo.setEnabled(false);
		}

		// Sets the starting state from the prefilled values, since the modify listeners only run
		// on later edits.
		setPageComplete(validateFields());
		setControl(composite);
	}

	/**
	 * Validate None of the fields may be blank.
	 * <p>
	 * 
	 * @return boolean True if validation succeeds
	 */
	private boolean validateFields() {
		if (!validateHost()) {
			return false;
		}

		if (!validatePort()) {
			return false;
		}

		if (enableFilterEntry) {
			if (!validateFilter()) {
				return false;
			}

		}

		setMessage(getDescription());
		return true;
	}

	/**
	 * Validate host
	 * <p>
	 * 
	 * @return boolean True if validation succeeds
	 */
	private boolean validateHost() {
		String value = hostCombo.getText().trim();
		// A colon would break the host:port format parsed by SCLMLocation(String).
		if (value.length() == 0 || value.indexOf(':') != -1) {
			setMessage(NLS.getString("SCLM.InvalidHost"), IMessageProvider.ERROR); //$NON-NLS-1$
			host = null;
			return false;
		}

		// always store the host name/URL as uppercase
		host = value.toUpperCase();
		return true;
	}

	/**
	 * Validate port
	 * <p>
	 * 
	 * @return boolean True if validation succeeds
	 */
	private boolean validatePort() {
		String value = portCombo.getText().trim();
		if (value.length() == 0) {
			setMessage(NLS.getString("SCLM.InvalidPort"), IMessageProvider.ERROR); //$NON-NLS-1$
			port = null;
			return false;
		}

		// is the port a number?
		try {
            // Only checks that the value is an int; there is no range check, so "0" or "-1" pass.
            Integer.parseInt(value);
		} catch (NumberFormatException e) {
            setMessage(NLS.getString("SCLM.InvalidPort"), IMessageProvider.ERROR); //$NON-NLS-1$
            port = null;
            return false;
		}
		port = value;
		return true;
	}

	/**
	 * Validate filter
	 * <p>
	 * 
	 * @return boolean True if validation succeeds
	 */
	private boolean validateFilter() {
		String value = filterCombo.getText().trim();
		if (value.length() == 0) {
			setMessage(NLS.getString("SCLM.InvalidFilter"), IMessageProvider.ERROR); //$NON-NLS-1$
			filter = null;
			return false;
		}

		filter = value;
		return true;
	}

	/**
	 * Finish the page
	 * <p>
	 * 
	 * @return boolean Return true if success
	 */
	public boolean finish() {
		// Validation runs again so that host, port and filter hold the current text before
		// getLocation is called.
		if (!validateFields()) {
			return false;
		}

		// add the text fields to the cache
		addText(hostCombo, true);
		addText(portCombo, true);
		addText(filterCombo, true);

		// store the data in the dialog settings
		getSettings().put("hostCombo", hostCombo.getItems()); //$NON-NLS-1$
		getSettings().put("portCombo", portCombo.getItems()); //$NON-NLS-1$
		getSettings().put("filterCombo", filterCombo.getItems()); //$NON-NLS-1$
		saveDialogSettings();

		return true;
	}

	/**
	 * Return whether the page has been modified or not
	 * 
	 * @return boolean returns modification status
	 */
	public boolean isModified() {
		return modified;
	}

	/**
	 * Sets the modified flag
	 * 
	 * @param b
	 *            modification state
	 */
	public void setModified(boolean b) {
		modified = b;
	}

	/**
	 * Get a location element instance from settings
	 * <p>
	 * 
	 * @return ISCLMLocation location instance
	 */
	public ISCLMLocation getLocation() {
		// Host or port is null if the last validation of that field failed.
		return new SCLMLocation(host, port);
	}

	/**
	 * Lock the page from changes
	 */
	public void lockLocation() {
		locked = true;
	}

	/**
	 * Return the project filter in uppercase, or an empty string if none
	 */
	public String getFilter() {
		if (filter != null) {
			return filter.toUpperCase();
		}
		return ""; //$NON-NLS-1$
	}

	/**
	 * Return the host property
	 * <p>
	 * 
	 * @return host
	 */
	public String getHost() {
		return host;
	}

	/**
	 * Return the port property
	 * <p>
	 * 
	 * @return port
	 */
	public String getPort() {
		return port;
	}

	/**
	 * Compare to pages to see if they have the same host and port
	 * 
	 * @param o
	 *            The second page to compare
	 * @return <code>true</code> if both pages have the same host and port
	 */
	public boolean equals(Object o) {
		if (o instanceof SCLMLocationPage) {
			SCLMLocationPage otherPage = (SCLMLocationPage) o;
			String otherHost = otherPage.getHost();
			String otherPort = otherPage.getPort();
			// A page with a null host or port never equals another page, not even itself.
			if (otherHost != null && otherPort != null
					&& otherHost.equalsIgnoreCase(host)
					&& otherPort.equalsIgnoreCase(port)) {
				return true;
			}
		}
		return false;
	}
}
