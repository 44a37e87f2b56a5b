package com.ibm.etools.mft.pattern.dotnet.code.editors;

import com.ibm.broker.config.appdev.patterns.ui.BasePatternPropertyEditor;
import com.ibm.broker.config.appdev.patterns.ui.PatternPropertyEditorSite;
import com.ibm.etools.mft.pattern.dotnet.code.Messages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * Pattern property editor that hosts the .NET assembly composite. It validates the
 * settings and reports whether they are valid.
 * 
 * @see com.ibm.broker.config.appdev.patterns.ui.BasePatternPropertyEditor
 * 
 */
public class DotNetEditor extends BasePatternPropertyEditor {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2010, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private DotNetComposite composite;
	private String configurationValues;

	@Override
	public void configureEditor(PatternPropertyEditorSite site, boolean showAllValues, String configValues) {
		super.configureEditor(site, showAllValues, configValues);
		// The configuration values are stored, but this class never reads them.
		this.configurationValues = configValues;
	}
	
	/**
	 * Creates the composite that holds the editor controls. The initial value is
	 * applied separately through setValue.
	 */
	@Override
	public void createControls(Object parent) {

		Composite parentComposite = (Composite) parent;
		PatternPropertyEditorSite site = getSite();

		composite = new DotNetComposite(parentComposite, SWT.NONE, site);
	}

	/**
	 * Return an error message if the page is invalid, or null if it is valid.
	 */
	@Override
	public String isValid() {
		String retVal = getValue();
		if (retVal != null) {
			// no error message
			return null;
		} else {
			// there was an error, return the message to be displayed.
			return Messages.getString("DotNetEditor.selectAssembly");
		}
	}

	/**
	 * Initialize the composite's initial value.
	 */
	@Override
	public void setValue(String value) {
		// A null value leaves the composite's current state unchanged.
		if (value != null) {
			composite.setValue(value);
		}
	}
	
	/**
	 * Translate the value of the controls to the String format that can be saved in
	 * the configurableProperties set.
	 */
	@Override
	public String getValue() {
		// The composite exists only after createControls, so this and the other delegating methods
		// must not be called before it.
		return composite.getValue();
	}

	/**
	 * Sets the enabled state of the composite.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		composite.setEnabled(enabled);
	}
}
