package com.ibm.etools.mft.patterns.properties;

import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;
import com.ibm.etools.patterns.model.edit.IPOVEditorAdapter;
import com.ibm.etools.patterns.properties.EnumPropertyEditor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.widgets.Display;

/**
 * Broker properties Page editor to display the message sets in the workspace.
 */
public abstract class MRMessageSetNamePropertyEditor extends EnumPropertyEditor {

    public abstract void notifyChanged(IPOVEditorAdapter adapter);

    /**
     * Tries to match the msetName with the list of known message sets and translate the name into
     * one of those message sets. Used when the message set name value for the property was
     * acquired from the model (via setCurrentValue()).
     * 
     * @param mSetName
     *            the message set name.
     * @return converted message set name.
     */
    protected String getMsetNameNoProject(String mSetName) {

        List<IFile> allMsetFiles = MSGMessageSetUtils.getAllMessageSetFiles();
        for (IFile mSetFile : allMsetFiles) {
            MSGMessageSetHelper mSetHelper = new MSGMessageSetHelper(mSetFile);
            if (mSetHelper.getMessageSet() == null)
                continue;
            String msetN = mSetHelper.getMessageSetName();
            IProject proj = mSetFile.getProject();
            // Matches a full "/project/set" name; e.g. "/P1/MS1" returns "MS1".
            if (proj != null && composeFullMsetName(msetN, proj.getName()).equals(mSetName))
                return msetN;
        }
        // A name that matches no set, including one already short, is returned unchanged.
        return mSetName;
    }

    /**
     * Composes the full message set name with project name.
     * 
     * @param msetName
     *            the message set name.
     * @param projectName
     *            the name of the project containing the mset.
     * @return full message set name.
     */
    protected String composeFullMsetName(String msetName, String projectName) {
        // For example project "P1" and set "MS1" give "/P1/MS1".
        StringBuilder sb = new StringBuilder().append("/").append(projectName).append("/").append(msetName); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        return sb.toString();
    }

    /*
     * Will get a list of message set name values with the proper project name if needed.
     */
	/**
	 * @param l			full message set names
	 * @param displayValues	short message set names
	 */
	protected void getComboValues(List<String> l, List<String> displayValues) {
		// Both lists grow together, so the same index in each refers to the same message set.
		List<IFile> allMsetFiles = MSGMessageSetUtils.getAllMessageSetFiles();
		for (IFile mSetFile : allMsetFiles) {
			MSGMessageSetHelper mSetHelper = new MSGMessageSetHelper(mSetFile);
			if (mSetHelper.getMessageSet() == null)
				continue;
			String msetN = mSetHelper.getMessageSetName();
			displayValues.add(msetN);
			IProject proj = mSetFile.getProject();
			if (proj != null)
				l.add(composeFullMsetName(msetN, proj.getName()));
			else
				l.add(msetN);
		}	
	}

	/*
	 * @see com.ibm.etools.patterns.properties.EnumPropertyEditor#setCurrentValue(java.lang.Object)
	 */
    @Override
    public void setCurrentValue(Object arg0) {
        // the value passed in here may be a full name; convert it to the short name
        String valToSet = getMsetNameNoProject((String) arg0);
        // The combo holds short names, so the stored full name is shortened before it is shown.
        super.setCurrentValue(valToSet);
    }

    /**
     * Set the watermark value for the currently selected option.
     * 
     * @param watermarkMessage
     *            the watermark message.
     */
    public void setCurrentValueWatermark(String watermarkMessage) {
        if (combo == null || combo.isDisposed())
            return;
        int itemCount = combo.getItemCount();
        if (itemCount > 0) {
            String firstItem = combo.getItem(0);
            // Inserts the watermark at the top only once; repeated calls do not stack copies.
            if (firstItem != null && !firstItem.equals(watermarkMessage))
                combo.add(watermarkMessage, 0);
        } else {
            combo.add(watermarkMessage);
        }
        combo.select(0);
    }

    /*
     * @see com.ibm.etools.patterns.properties.EnumPropertyEditor#getValue()
     */
    @Override
    public Object getValue() {
        // convert the short name to the full message set name
        Object value = super.getValue();
        if (value != null) {
            // Converts back to the full name; with two sets of the same short name, the first file
            // listed wins.
            String valToSet = getMsetNameHasProject((String) value);
            return valToSet;
        }
        return null;
    }

    /**
     * Tries to match the shortMsetName with the list of known message sets and translate the name
     * into the full name of that message set. Use when the message set name value is coming from
     * a setter.
     * 
     * @param shortMsetName
     *            the message set name to process.
     * @return full name of the matching message set or the given name if no match is found.
     */
    protected String getMsetNameHasProject(String shortMsetName) {
        List<IFile> allMsetFiles = MSGMessageSetUtils.getAllMessageSetFiles();
        String conv = shortMsetName;
        for (IFile mSetFile : allMsetFiles) {
            MSGMessageSetHelper mSetHelper = new MSGMessageSetHelper(mSetFile);
            if (mSetHelper.getMessageSet() == null)
                continue;
            String msetN = mSetHelper.getMessageSetName();
            if (msetN == null)
                continue;
            if (msetN.equals(shortMsetName)) {
                IProject proj = mSetFile.getProject();
                // proj is not checked for null here, unlike in getComboValues.
                conv = composeFullMsetName(msetN, proj.getName());
                break;
            }
        }
        return conv;
    }

    /*
     * @see com.ibm.etools.patterns.properties.IPropertyEditor#isEnabled()
     */
    public boolean isEnabled() {
        return combo.isEnabled();
    }

    /*
     * @see com.ibm.etools.patterns.properties.IPropertyEditor#enable(boolean)
     */
    public void enable(boolean flag) {
        if (combo == null || combo.isDisposed())
            return;
        if (flag) {
            // populate with list of sets
            List<String> l = new ArrayList<String>();
            List<String> vals = new ArrayList<String>();
            getComboValues(l, vals);
            // The current value is kept only when the combo already has items; an empty combo is
            // filled without a selection.
            if (combo.getItemCount() > 0) {
                // get current value and see if it can be selected, if not, add
                // into the list
                String currVal = (String) getValue();
                // l holds full names and getValue returns a full name, so the index found in l
                // selects the matching short name in vals.
                if (l.contains(currVal)) {
                    combo.setItems((String[]) vals.toArray(new String[vals.size()]));
                    combo.select(l.indexOf(currVal));
                } else {
                    // An unknown current value is put first so the selection survives; the
                    // inserted entry is the full name, not the short one.
                    vals.add(0, currVal);
                    combo.setItems((String[]) vals.toArray(new String[vals.size()]));
                    combo.select(0);
                }
            } else {
                combo.setItems((String[]) vals.toArray(new String[vals.size()]));
            }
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

    /**
     * Adds a FocusListener to the underlying combo
     * 
     * @param fl
     *            the listener to add.
     */
    public void addFocusListener(FocusListener fl) {
        if (combo == null || combo.isDisposed())
            return;
        // Ignored without error when the combo is missing or disposed.
        combo.addFocusListener(fl);
    }
}
