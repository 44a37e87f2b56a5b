package com.ibm.etools.mft.pattern.worklight.service.code.editors;

import com.ibm.broker.config.appdev.patterns.ui.BasePatternPropertyEditor;
import com.ibm.broker.config.appdev.patterns.ui.PatternPropertyEditorSite;
import com.ibm.etools.mft.pattern.worklight.service.code.Messages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * This editor is used to add/manage Worklight Services
 * 
 */
public class ServiceEditor extends BasePatternPropertyEditor {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private ServiceComposite composite;

	private String configurationValues;

	/**
	 * Constructor
	 */
	public ServiceEditor() {
		super();
	}

	@Override
	public void configureEditor(PatternPropertyEditorSite site,
			boolean readOnly, String configKeyValuePairs) {
		super.configureEditor(site, readOnly, configKeyValuePairs);
		// The raw configuration string is stored but not read anywhere else in this class.
		this.configurationValues = configKeyValuePairs;

	}

	/**
	 * Create the page contents
	 */
	@Override
	public void createControls(Object whereToCreateIt) {
		Composite parent = (Composite) whereToCreateIt;
		PatternPropertyEditorSite site = getSite();
		// createControls must run before setValue, getValue or setEnabled, because those
		// dereference the composite.
		composite = new ServiceComposite(parent, SWT.NONE, site);
	}

	/**
	 * Test if the page is valid
	 */
	@Override
	public String isValid() {
		// A null return means the page is valid. A missing value reuses the dialog prompt as the
		// error text.
		String retval = null;
		String currentValue = getValue();
		if (currentValue == null) {
			retval = Messages.getString("ServiceDialog.txtCodeBannerPrompt.text"); //$NON-NLS-1$
		}
		return retval;
	}

	/**
	 * Set the model into the ServiceComposite
	 */
	public void setValue(String value) {
		// A null value is ignored, leaving the composite's current content unchanged.
		if (value != null) {
			composite.setValue(value);
		}
	}

	/**
	 * Get the model from the ServiceComposite
	 */
	@Override
	public String getValue() {
		return composite.getValue();
	}

	/**
	 * please disable or enable my contents
	 * @param enable
	 */
	public void setEnabled(boolean enable) {
		composite.setEnabled(enable);
	}

}
