package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.properties.StringPropertyEditor;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Shows a message set stored by id or by name as "name (id)", and turns that display form back
 * into the id or the name as the model expects.
 */
public abstract class AbstractReadOnlyMessageSetEditor extends
		StringPropertyEditor {

	@Override
	public abstract void notifyChanged(IPropertyEditor propertyEditor);

	public abstract boolean expectsIdValue();

	@Override
	public Object getValue() {
		// The text holds the display form, so it is mapped back to the model value before
		// returning.
		return getModelValue((String) super.getValue());
	}

	@Override
	public void setCurrentValue(Object newValue) {
		if (newValue != null) {
			newValue = newValue.toString();
		}
		currentValue = newValue;
		if (text != null && !text.isDisposed()) {
			text.setText(getDisplayName((String) currentValue));
		}
	}

	@Override
	public void createControls(Composite parent) {
		label = new Label(parent, SWT.NONE);

		if (required) {
			label.setText(displayName + "*"); //$NON-NLS-1$
		} else {
			label.setText(displayName);
		}

		// Style we want
		int style = SWT.SINGLE | SWT.BORDER;

		if (readOnly) {
			style = style | SWT.READ_ONLY;
		}

		text = new Text(parent, style);
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		if (currentValue != null) {
			text.setText(getDisplayName((String) currentValue));
		}

		text.addModifyListener(this);
	}

	protected String getDisplayName(String value) {
		if (value == null)
			return ""; //$NON-NLS-1$

		// If this is a Shared Library Qualifier just point that out
		if (WorkspaceHelper.isSharedLibQualifier(value)) {
			// Shared library qualifiers are shown unchanged, without a message set lookup.
			return value;
		}

		// Get a list of MSGMessageSets
		List msgSets = MSGMessageSetUtils.getAllMessageSetFiles();
		for (Iterator it = msgSets.iterator(); it.hasNext();) {
			IFile curFile = (IFile) it.next();
			MSGMessageSetHelper helper = new MSGMessageSetHelper(curFile);
			// Skip files that have no message set
			if (helper.getMessageSet() == null) {
				continue;
			}

			String id = helper.getCurrentMessageSetIDString();
			String name = helper.getMessageSetName();
			// A value matches on either the id or the name, so both stored forms display the same
			// way.
			if (id.equals(value) || name.equals(value)) {
				// Show the message set's name together with its id.
				return name + " (" + id + ")"; //$NON-NLS-1$ //$NON-NLS-2$
			}
		}

		// If we could not find a match then just display what we got from the
		// model.
		return value;
	}

	/**
	 * Reverses getDisplayName. Text that matches no "name (id)" pair, including a typed value, is
	 * returned unchanged.
	 */
	private Object getModelValue(String value) {
		if (value != null) {
			// Get a list of MSGMessageSets
			List msgSets = MSGMessageSetUtils.getAllMessageSetFiles();
			for (Iterator it = msgSets.iterator(); it.hasNext();) {
				IFile curFile = (IFile) it.next();
				MSGMessageSetHelper helper = new MSGMessageSetHelper(curFile);
				// Skip files that have no message set
				if (helper.getMessageSet() == null) {
					continue;
				}

				String id = helper.getCurrentMessageSetIDString();
				String display = helper.getMessageSetName() + " (" + id + ")"; //$NON-NLS-1$ //$NON-NLS-2$
				if (value.equals(display)) {
					// Subclasses decide whether the model stores the id or the name.
					if (this.expectsIdValue()) {
						return id;
					} else {
						return helper.getMessageSetName();
					}
				}
			}
			return value;
		}
		return value;
	}

}
