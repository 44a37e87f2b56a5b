/*
 * Builds a preference page with a checkbox that turns a row limit on or off, an integer field for
 * the maximum row count and, only when a bundle named com.ibm.etools.sqlbuilder is installed, a
 * checkbox for validating queries before saving. The page listens to the limit checkbox itself and
 * enables or disables the count field to match, then rechecks validity so that a bad count in a
 * disabled field does not block the page. The nested field editor accepts whole numbers from 1 to
 * Integer.MAX_VALUE, and it reads its label's enabled state to decide whether to validate at all.
 */
package com.ibm.etools.rsc.core.ui.view;

import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.rsc.core.ui.internal.gui.ViewUtility;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.Bundle;

public class RSCCoreUIPreferencePage extends FieldEditorPreferencePage implements
		IWorkbenchPreferencePage {

	private Composite limitComp;

	private Composite validateComp;

	private BooleanFieldEditor limitRowsBoolean;

	private SQLQueryLimitIntegerFieldEditor maxResultRowsPref;

	private BooleanFieldEditor validateBoolean;

	public RSCCoreUIPreferencePage() {
		// FLAT lays the field editors out directly in the composite returned by
		// getFieldEditorParent, which createFieldEditors then fills.
		super(FLAT);
		setPreferenceStore(RSCCoreUIPlugin.getRSCCoreUIPlugin().getPreferenceStore());
	}

	/**
	 * @see IWorkbenchPreferencePage#init(IWorkbench)
	 */
	public void init(IWorkbench workbench) {
	}
	/**
	 * @see FieldEditorPreferencePage#createFieldEditors()
	 */
	protected void createFieldEditors() {
		
		// These strings are the preference store keys as well as names, so changing one changes
		// which stored value is read and written.
		final String limitRowsName = "Limit rows returned from SQL statement execution";
		final String maxRowsName = "Maximum rows returned from SQL statement execution";
		final String validateName = "Validate query statements before saving";
		
		IPreferenceStore preferenceStore = getPreferenceStore();
		Composite parent = getFieldEditorParent();
		GridLayout layout = new GridLayout();
		layout.verticalSpacing = 15;
		parent.setLayout(layout);
		
		// Create group for executing queries section
		limitComp = new Composite(parent, SWT.NONE);
		GridData limitCompData = new GridData();
		limitCompData.widthHint = 400;
		limitComp.setLayoutData(limitCompData);
		GridLayout limitLayout = new GridLayout();
		limitLayout.numColumns = 2;
		limitComp.setLayout(limitLayout);
		
		limitRowsBoolean = new BooleanFieldEditor(
				limitRowsName, 
				RSCCoreUIPlugin.getString("_UI_SET_QUERY_OUTPUT_LIMIT"), 
				limitComp);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(limitComp, "com.ibm.etools.rsc.sqlp0001");
		// Routes the checkbox's value changes to this page's propertyChange, which keeps the count
		// field's enabled state in step with the checkbox.
		limitRowsBoolean.setPropertyChangeListener(this);
		addField(limitRowsBoolean);
		
		ViewUtility.createHorizontalFiller(limitComp, 1);
		
		// A text limit of 6 characters means the largest count a user can type is 999999, far
		// below the editor's upper bound.
		maxResultRowsPref = new SQLQueryLimitIntegerFieldEditor(
				this,
				maxRowsName,
				RSCCoreUIPlugin.getString("_UI_MAX_ROWS_IN_QUERY_OUTPUT"),
				limitComp, 6);
		Label limitFieldLabel = maxResultRowsPref.getLabelControl(limitComp);
		GridData labelGD = new GridData();
		labelGD.horizontalIndent = 25;
		limitFieldLabel.setLayoutData(labelGD);
		addField(maxResultRowsPref);
		
		// The stored limit flag decides the field's starting state: focused if limiting is on,
		// greyed out otherwise.
		if (preferenceStore.getBoolean(limitRowsName))
		{
			maxResultRowsPref.setFocus();
		}
		else
		{
			maxResultRowsPref.setEnabled(false, limitComp);
		}

		
		
		// Platform.getBundles can return null when no bundle matches, hence the null check before
		// the length test.
		Bundle[] desc = Platform.getBundles("com.ibm.etools.sqlbuilder", null);
		
		if (desc != null && desc.length > 0) {
			
			ViewUtility.createHorizontalFiller(parent, 1);
			
			// create group for validate query section
			validateComp = new Composite(parent, SWT.NONE);
			GridData validateCompData = new GridData();
			validateCompData.widthHint = 400;
			validateComp.setLayoutData(validateCompData);
			GridLayout validateLayout = new GridLayout();
			validateComp.setLayout(validateLayout);
			
			
			validateBoolean = new BooleanFieldEditor(
					validateName,
					RSCCoreUIPlugin.getString("_UI_VALIDATE_PREFERENCE_LABEL"),
					validateComp);
			addField(validateBoolean);
			PlatformUI.getWorkbench().getHelpSystem().setHelp(validateComp, "com.ibm.etools.rsc.sqlp0002");
		}
	}
	
	public void propertyChange(PropertyChangeEvent event)
	{
		// Only the limit checkbox is handled here; every other event goes to the superclass, which
		// tracks the page's valid state.
		if (event.getSource() == limitRowsBoolean)
		{
			Label limitFieldLabel = maxResultRowsPref.getLabelControl(limitComp);
			if (limitRowsBoolean.getBooleanValue() == true)
			{
				// Validity is refreshed only when the enabled state actually flips. For example,
				// ticking the box while the field holds "abc" re-enables it, its checkState fails,
				// and checkState here marks the page invalid.
				if (limitFieldLabel.isEnabled() == false)
				{
					maxResultRowsPref.setEnabled(true, limitComp);
					maxResultRowsPref.refreshValidState();
					checkState();
				}
				else
				{
					maxResultRowsPref.setEnabled(true, limitComp);
				}
			}
			else
			{
				if (limitFieldLabel.isEnabled() == true)
				{
					maxResultRowsPref.setEnabled(false, limitComp);
					maxResultRowsPref.refreshValidState();
					checkState();
				}
				else
				{
					maxResultRowsPref.setEnabled(false, limitComp);
				}
			}
		}
		else
		{
			super.propertyChange(event);
		}
	}
	
	/**
	 * Performs special processing when this page's Restore Defaults button has
	 * been pressed. Re-enables or disables the row limit field to match the
	 * restored limit setting.
	 */
	protected void performDefaults() {
		super.performDefaults();
		// Restoring defaults reloads the values but not the enabled state, so the field is synced
		// to the restored checkbox value.
		maxResultRowsPref.setEnabled(limitRowsBoolean.getBooleanValue(), limitComp);
	}

	public static class SQLQueryLimitIntegerFieldEditor extends StringFieldEditor {

		private int minValidValue;

		private int maxValidValue;

		final RSCCoreUIPreferencePage preferencePage;

		/**
		 * Creates a new integer field editor
		 */
		public SQLQueryLimitIntegerFieldEditor(RSCCoreUIPreferencePage prefPage, String name,
				String labelText, Composite parent, int textLimit) {
			
			// The valid range is set before the editor is initialized and its
			// control is created, since validation reads it
			preferencePage = prefPage;
			minValidValue = 0;
			maxValidValue = Integer.MAX_VALUE;
			
			super.init(name, labelText);
			// An empty field is treated as invalid rather than as zero.
			setEmptyStringAllowed(false);
			setErrorMessage(JFaceResources.getString("IntegerFieldEditor.errorMessage"));//$NON-NLS-1$
			createControl(parent);
		}

		/*
		 * (non-Javadoc) Method declared on StringFieldEditor (and It overrode
		 * the StringFieldEditor.) Checks whether the entered String is a valid
		 * integer or not.
		 */
		protected boolean checkState() {

			Text text = getTextControl();

			if (text == null) {
				return false;
			}

			Label label = getLabelControl();
			// A disabled label means limiting is off, so any text is accepted and a stale error
			// message is cleared.
			if (label.isEnabled()) {
				String numberString = text.getText();
				try {
					// Traced: "0" parses and is in range but gets the greater-than-zero message;
					// "-5" is out of range and "12x" throws, so both fall through to the generic
					// integer error.
					int number = Integer.valueOf(numberString).intValue();
					if (number >= minValidValue && number <= maxValidValue) {
						clearErrorMessage();
						if (number == 0)
						{
							showErrorMessage(RSCCoreUIPlugin.getString("_UI_ERROR_VALUE_GREATER_THAN_0"));
							return false;
						}
						else
						{
							return true;
						}
					}
				} catch (NumberFormatException e1) {
					// Do nothing - an error message will be shown below.
				}

				showErrorMessage();
				return false;
			}
			else {
				clearErrorMessage();
				return true;
			}
		}
		
		public void refreshValidState()
		{
			// Widens the protected FieldEditor method to public so the owning page can force
			// revalidation after toggling the field.
			super.refreshValidState();
		}

		/**
		 * Returns the <code>int</code> value.
		 * 
		 * @return the <code>int</code> value
		 * @exception NumberFormatException
		 *                if the field does not contain a valid
		 *                <code>int</code>
		 */
		public int getIntValue() throws NumberFormatException {
			// Throws NumberFormatException if the stored text is not a valid int, for example an
			// empty string.
			return (new Integer(getStringValue())).intValue();
		}

	}
}
