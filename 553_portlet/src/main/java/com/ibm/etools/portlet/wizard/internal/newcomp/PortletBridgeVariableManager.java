package com.ibm.etools.portlet.wizard.internal.newcomp;

import com.ibm.etools.portlet.wizard.PortletWizardPlugin;
import com.ibm.etools.portlet.wizard.nls.WizardMsg;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Preferences;
import org.eclipse.core.runtime.Status;

/**
 * A class which manages a set of bridge variables.  Each variable
 * has an associated name and value, stored in the plug-in preferences.
 */
public class PortletBridgeVariableManager {

	// Prefix for the name saved in the preferences
	static final String VARIABLE_PREFIX = "bridgeName."; //$NON-NLS-1$
	/**
	 * Preferences are read from the plug-in's own store, so every manager instance sees the same
	 * variables.
	 */
	private Preferences preferences;
	
	public PortletBridgeVariableManager() {
		super();
		preferences = PortletWizardPlugin.getDefault().getPluginPreferences();
	}

	/**
	 * Checks that the given name is a valid variable name.  If it is not, throws a
	 * CoreException.
	 * 
	 * @throws CoreException if the given name is not a valid variable name
	 *
	 */
	private void checkIsValidName(String name) throws CoreException {
		IStatus status = validateName(name);
		
		if (!status.isOK())
			throw new CoreException(status);
	}

	/**
	 * Builds a key for the name that can be stored in the preferences
	 */
	private String getKeyForName(String varName) {
		// Example: the name "MyBridge" is stored under the key "bridgeName.MyBridge".
		return VARIABLE_PREFIX + varName;
	}
	
	/**
	 * Returns all variable names stored in the preferences. If the preferences
	 * hold no properties at all, the default bridge name is returned.
	 * 
	 * @return the defined names
	 */
	public String[] getBridgeVariableNames() {
		List<String> result = new LinkedList<String>();
		String[] names = preferences.propertyNames();
		
		// The default bridge is listed only when the store holds no properties at all; if any
		// property exists, it is listed only when it is actually stored.
		if (names.length == 0) {
			result.add("IBM Bridge");
		}
		for (int i = 0; i < names.length; i++) { 
			if (names[i].startsWith(VARIABLE_PREFIX)) {
				// The prefix is stripped, so callers get plain names that getValue can accept
				// again.
				String key = names[i].substring(VARIABLE_PREFIX.length()); 
				result.add(key);
			}
		}
		
		return result.toArray(new String[result.size()]);
	}
	
	/**
	 * Returns the value defined for the given variable name Returns null if no value
	 * is defined for the given name. Use <code>isDefined</code> to test if a name
	 * should be defined or not. If the variable is the default bridge, then the value is 
	 * a default value if the preferences does not find an entry.
	 * 
	 * @return the value defined for the given variable name
	 */
	public String getValue(String varName) {
		String key = getKeyForName(varName);
		String value = preferences.getString(key);
		
		String keyValue = getKeyForName("IBM Bridge");
		// The default bridge falls back to a built-in path when nothing is stored for it; any
		// other unset name returns null.
		if ((value.length() == 0) && (key.equals(keyValue))) {
			value = "com.ibm.etools.portlet.jsf/runtime/jsf-portletbridge.jar";
        }
		
		return (value.length() == 0) ? null : value;
	}
	
	/**
	 * Returns the JSR 168 value stored for the given variable name, or null if
	 * neither a JSR 168 nor a JSR 286 value is stored for it.
	 * 
	 * @return the JSR 168 value for the given variable name
	 */
	public String isDuplicate(String varName) {
		String key = getKeyForName(varName);
		// Keys with a "JSR168" or "JSR286" suffix are stored separately from the plain key that
		// getValue reads.
		String value = preferences.getString(key + "JSR168"); 
        String value286 = preferences.getString(key + "JSR286"); 
		
		String keyValue = getKeyForName("IBM Bridge");
		if (value.length() == 0 && value286.length() == 0 && key.equals(keyValue))  {
			value = "com.ibm.etools.portlet.jsf/runtime/jsf-portletbridge.jar";
        }
		
		// The result can be an empty string when only the JSR 286 value exists; it is non-null, so
		// isDefined still reports true.
		return (value.length() == 0 && value286.length() == 0) ? null : value;
	}

	/**
	 * Returns <code>true</code> if a value is defined for the variable with the 
	 * given name and <code>false</code> otherwise.
	 * 
	 * @return <code>boolean</code>
	 */
	public boolean isDefined(String varName) {
	    if (isDuplicate(varName) != null) 
            return true;
        
        return false;
	}
	
	/**
	 * Sets the value of the given variable in the preferences. A null value
	 * resets the variable to its default.
	 * 
	 * @param varName name of the variable
	 * @param newValue value of the variable
	 * @exception CoreException If the name is invalid
	 */
	public void setValue(String varName, String newValue) throws CoreException {
		// The name is checked before locking, so an invalid name throws a CoreException without
		// changing the store.
		checkIsValidName(varName);
		synchronized(this) {
			// The read and the write happen under the same lock, so two setValue calls on this
			// instance cannot interleave between the comparison and the store.
			String currentValue = getValue(varName);
			
			boolean variableExists = (currentValue != null);
			
			// Writes are skipped when nothing would change: an unset variable being cleared, or a
			// value set to what it already is.
			if (!variableExists && newValue == null) 
				return; 
			if (variableExists && currentValue.equals(newValue)) 
				return;
			if (newValue == null) {
				preferences.setToDefault(getKeyForName(varName));
			} else {
				preferences.setValue(getKeyForName(varName), newValue);
			}
		}
	} 

	/**
	 * Checks that the given name is valid and returns an IStatus
	 * with severity <code>IStatus.ERROR</code> if it is not.  Otherwise
	 * returns a status with a severity <code>IStatus.OK</code>.
	 */
	public IStatus validateName(String name) {
		
		if (name.length() == 0) 
			return new Status(
			IStatus.ERROR,
			PortletWizardPlugin.PLUGIN_ID,
			WizardMsg.PortletBridgeGroup_NameEmpty);

		char first = name.charAt(0);
		
		// A name must start with a letter or an underscore; later characters are not checked.
		// Example: "_x1" passes, while "1x" is rejected.
		if (!Character.isLetter(first) && first != '_') 
			return new Status(
			IStatus.ERROR,
			PortletWizardPlugin.PLUGIN_ID,
			WizardMsg.PortletBridgeGroup_NameInvalid);

		return Status.OK_STATUS;
	}

	/**
	 * Checks that the given value is valid and returns an IStatus
	 * with severity <code>IStatus.ERROR</code> if it is not.  Otherwise
	 * returns a status with a severity <code>IStatus.OK</code>.
	 */
	public IStatus validateValue(IPath value) {
        // A null path and the built-in default bridge path are accepted without touching the file
        // system, because the default path is not a real file location.
        if (value == null ||
                value.toString().equals("com.ibm.etools.portlet.jsf/runtime/jsf-portletbridge.jar"))
            return Status.OK_STATUS;
		File f = value.toFile();
		if (f != null && (!f.exists() || !f.canRead())) {
			return new Status(IStatus.ERROR,
					PortletWizardPlugin.PLUGIN_ID,
					WizardMsg.PortletBridgeGroup_InvalidFilePath);
		}
		return Status.OK_STATUS;
	}

}
