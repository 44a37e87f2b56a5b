/*
 * Abstract combo-box property editor that lists the wire format names of one message set, chosen
 * by the ID set through setMessageSetID. enable(true) rebuilds the combo items from
 * getComboValues, and enable(false) empties, blanks and greys the combo. Subclasses supply
 * notifyChanged.
 */
package com.ibm.etools.mft.patterns.properties;

import com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;
import com.ibm.etools.patterns.model.edit.IPOVEditorAdapter;
import com.ibm.etools.patterns.properties.EnumPropertyEditor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;

public abstract class MRMessageFormatPropertyEditor
	extends EnumPropertyEditor {

	/**
	 * Message set name to match; while it is null, getComboValues adds nothing and an enabled
	 * combo shows no items.
	 */
	private String mSetID;

	public abstract void notifyChanged(IPOVEditorAdapter adapter);

	public String getMessageSetID() {
		return this.mSetID;
	}

	public void setMessageSetID(String mSetID) {
		this.mSetID = mSetID;
	}

	public MRMessageFormatPropertyEditor() {
		super();
	}

	/*
	 * @see IPropertyEditor#isEnabled()
	 */
	public boolean isEnabled() {
		return combo.isEnabled();
	}

	/*
	 * @see IPropertyEditor#enable(boolean)
	 */
	public void enable(boolean flag) {
		if (combo != null && !combo.isDisposed()) {
			if (flag) {
				List<String> l = new ArrayList<String>();
				List<String> vals = new ArrayList<String>();
				// Only the display list is filled here; the first list stays empty and is not
				// used.
				getComboValues(l, vals);
				// setItems replaces every earlier item, so formats left over from a previously
				// chosen message set disappear.
				combo.setItems((String[]) vals.toArray(new String[vals.size()]));
				combo.setEnabled(true);
			} else {
				if (combo.getItemCount() > 0)
					combo.removeAll();
				if (!combo.getText().equals("")) //$NON-NLS-1$
					combo.setText(""); //$NON-NLS-1$
				combo.setEnabled(false);
				combo.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WIDGET_LIGHT_SHADOW));
			}
		}

	}
	
	/**
	 * If a message set id is set, collects the wire format names of that message set
	 * as display values.
	 * 
	 * @param values
	 * @param displayValues
	 */
	protected void getComboValues(List<String> values, List<String> displayValues) {
		String msetID = getMessageSetID();
		if (msetID != null) {
			List<IFile> msetFiles = MSGMessageSetUtils.getAllMessageSetFiles();
			for (IFile msetFile : msetFiles) {
				MSGMessageSetHelper msetHelper = new MSGMessageSetHelper(msetFile);
				// Matching is by message set name, so if several message set files share the name,
				// the formats of each are appended and may repeat.
				if (msetHelper.getMessageSetName().equals(msetID)) {
					List<MRMessageSetWireFormatRep> msetWFMR = msetHelper.getMRMessageSetWireFormatRep();
					for (MRMessageSetWireFormatRep wfmr : msetWFMR) {
						displayValues.add(wfmr.getName());
					}
				}
			}
		}
	}
	

}
