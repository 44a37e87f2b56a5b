package com.ibm.etools.mft.patterns.properties;

import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MRMessageCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheManager;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;
import com.ibm.etools.patterns.model.edit.IPOVEditorAdapter;
import com.ibm.etools.patterns.properties.EnumPropertyEditor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;

/**
 * Message types property editor.
 */
public abstract class MRMessageTypePropertyEditor
	extends EnumPropertyEditor {

	private static final String NS_DELIM_1 = "{"; //$NON-NLS-1$
	private static final String NS_DELIM_2 = "}"; //$NON-NLS-1$
	private static final String N_DELIM_1 = "("; //$NON-NLS-1$
	private static final String N_DELIM_2 = ")"; //$NON-NLS-1$

	private String mSetID;

	public abstract void notifyChanged(IPOVEditorAdapter adapter);

	public String getMessageSetID() {
		return this.mSetID;
	}

	public void setMessageSetID(String mSetID) {
		this.mSetID = mSetID;
	}

	/**
	 * The setCurrentValue is passed the internal message name value,
	 * we need to convert the internal message name into a displayed message name.
	 */
	public void setCurrentValue(Object value) {
		// The internal form "{ns}:name" is changed to the display form "name (ns)" before it is
		// shown.
		String msgInternalName = (String) value;
		msgInternalName = getDisplayName(msgInternalName);
		super.setCurrentValue(msgInternalName);
	}

	/**
	 * The getter method gets the currently displayed message name (display format) from the
	 * editor's combo box. If a value is returned we need to convert the display form to
	 * an internal format.
	 */
	public Object getValue() {
		String msgInternalName = (String) super.getValue();
		if (msgInternalName != null) {
			msgInternalName = getInternalName(msgInternalName);
			return msgInternalName;
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.patterns.properties.EnumPropertyEditor#getComboValues()
	 */
	protected void getComboValues(List<String> values, List<String> displayValues) {

		boolean msgSetExists = false;

		if (mSetID != null) {

			MessageSetCacheManager cmgr = MessageSetCacheManager.getInstance();
			List<IFile> msetFiles = MSGMessageSetUtils.getAllMessageSetFiles();
			Iterator iter = msetFiles.iterator();
			// Stops at the first message set whose name matches, so only one set's messages are
			// listed.
			while (iter.hasNext() && !msgSetExists) {
				IFile msetFile = (IFile) iter.next();
				MSGMessageSetHelper msetObj = new MSGMessageSetHelper(msetFile);
				String msetName = msetObj.getMessageSetName();
				// Throws if a message set file has no name.
				if (msetName.equals(mSetID)) {
					msgSetExists = true;
					List<MRMessageCache> msgNames = cmgr.getMessageSetCache(msetObj.getMessageSetFolder()).getMRMessages("*"); // get all messages //$NON-NLS-1$
					for (MRMessageCache msgN : msgNames) {
						String ns = msgN.getTargetNamespace();
						String mName = msgN.getName();
						String dispVal = getMessageDisplayValue(ns, mName);
						displayValues.add(dispVal);
					}
				}
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.patterns.properties.EnumPropertyEditor#isEnabled()
	 */
	public boolean isEnabled() {
		return combo.isEnabled();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.patterns.properties.EnumPropertyEditor#enable(boolean)
	 */
	public void enable(boolean flag) {
		if (combo == null || combo.isDisposed())
			return;

		if (flag) {
			List<String> l = new ArrayList<String>();
			List<String> vals = new ArrayList<String>();
			getComboValues(l, vals);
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

	private String getMessageInternalValue(String ns, String name) {
		// An empty or null namespace gives "{}:name".
		String msgName = NS_DELIM_1 + (ns != null ? ns : "") + NS_DELIM_2 + ":" + name; //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$		
		return msgName;
	}

	private String getMessageDisplayValue(String ns, String name) {
		// A blank namespace is shown with the no-target-namespace text instead of empty
		// parentheses.
		String msgName = name + " " + N_DELIM_1 + (((ns == null || ns.trim().length() < 1)) ? IBMNodesResources.MsgNoTargetNameSpace : ns) + N_DELIM_2; //$NON-NLS-1$

		return msgName;
	}

	/**
	 * 
	 * @param displayFormat
	 * @return the message name in internal format
	 */
	protected String getInternalName(String displayFormat) {
		if (displayFormat == null || displayFormat.trim().length() < 1)
			return displayFormat;

		// lastIndexOf is used so that parentheses inside the message name do not split it; e.g. "A
		// (urn:x)" gives name "A" and namespace "urn:x".
		int nameStartIndex = displayFormat.lastIndexOf(N_DELIM_1);
		int nameEndIndex = displayFormat.lastIndexOf(N_DELIM_2);
		if (nameStartIndex < 0 || nameEndIndex < 0)
			return displayFormat;

		// Drops the space before "("; this assumes exactly the layout made by
		// getMessageDisplayValue.
		String name = displayFormat.substring(0, (nameStartIndex - 1)).trim();
		String noTargetNamespace = IBMNodesResources.MsgNoTargetNameSpace;
		String ns = displayFormat.substring(nameStartIndex + 1, nameEndIndex).trim();
		// The no-target-namespace text maps back to the empty namespace, so "{}:name" round-trips.
		if (ns.equals(noTargetNamespace))
			ns = ""; //$NON-NLS-1$
		String msgName = getMessageInternalValue(ns, name);

		return msgName;
	}

	/* Converts the new internal format to the old display format
	 * 
	 * For example:
	 * "{Namespace1}:MessageName1" converts to "MessageName1 (Namespace1)"
	 * 
	 */
	protected String getDisplayName(String internalFormat) {
		String ns = null;
		String name = null;
		if (internalFormat == null || internalFormat.trim().length() < 1)
			return internalFormat;

		internalFormat = internalFormat.trim();

		int nsStartIndex = 0;
		int nsLen = 1;
		int nsEndIndex = 0;
		int nameStartIndex = 0;
		// Skips "}" and ":": for "{ns}:M", "}" is at 3 and the name starts at 5.
		int nameLen = 2;
		
		// namespace begin char index is 0, if not its invalid
		if (internalFormat.lastIndexOf(NS_DELIM_1) != 0)
			return internalFormat;

		nsEndIndex = internalFormat.indexOf(NS_DELIM_2);

		// Also rejects a string with no "}".
		if (nsEndIndex <= 0)
			return internalFormat;

		ns = internalFormat.substring(nsStartIndex + nsLen, nsEndIndex);
		
		nameStartIndex = nsEndIndex + nameLen;
		
		name = internalFormat.substring(nameStartIndex);

		String display = getMessageDisplayValue(ns, name);
		return display;
	}

}
