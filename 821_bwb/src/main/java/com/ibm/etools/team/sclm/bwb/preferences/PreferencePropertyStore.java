package com.ibm.etools.team.sclm.bwb.preferences;

import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;

/**
 * The store of a page shown both as a preference page and as a property page: in the property
 * page, values are persistent properties of the resource (under the store's qualifier); a value
 * the resource does not set comes from the workbench preference store.
 */
public class PreferencePropertyStore extends PreferenceStore {

	private final IResource resource;
	private final IPreferenceStore workbenchStore;
	private final String qualifier;

	public PreferencePropertyStore(IResource resource, IPreferenceStore workbenchStore) {
		this(resource, workbenchStore, "com.ibm.etools.team.sclm.bwb.provider.SCLMProvider"); //$NON-NLS-1$
	}

	public PreferencePropertyStore(IResource resource, IPreferenceStore workbenchStore, String qualifier) {
		this.resource = resource;
		this.workbenchStore = workbenchStore;
		this.qualifier = qualifier;
	}

	public IResource getResource() {
		return resource;
	}

	public IPreferenceStore getWorkbenchStore() {
		return workbenchStore;
	}

	public String getQualifier() {
		return qualifier;
	}

	/** The persistent property that holds the preference of the name. */
	public QualifiedName getQualifiedName(String name) {
		return new QualifiedName(qualifier, name);
	}

	/** The resource's value of the preference; null where the resource does not set it. */
	public String getProperty(String name) throws CoreException {
		return resource.getPersistentProperty(getQualifiedName(name));
	}

	private String value(String name) {
		try {
			String value = getProperty(name);
			return value != null ? value : workbenchStore.getString(name);
		} catch (CoreException e) {
			SCLMTeamPlugin.log(IStatus.ERROR, "PreferencePropertyStore", e); //$NON-NLS-1$
			return workbenchStore.getString(name);
		}
	}

	public String getString(String name) {
		return value(name);
	}

	public boolean getBoolean(String name) {
		return Boolean.valueOf(value(name)).booleanValue();
	}

	public int getInt(String name) {
		try {
			return Integer.parseInt(value(name).trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	public long getLong(String name) {
		try {
			return Long.parseLong(value(name).trim());
		} catch (RuntimeException e) {
			return 0L;
		}
	}

	public double getDouble(String name) {
		try {
			return Double.parseDouble(value(name).trim());
		} catch (RuntimeException e) {
			return 0.0;
		}
	}

	public float getFloat(String name) {
		return (float) getDouble(name);
	}

	public boolean contains(String name) {
		return workbenchStore.contains(name) || getString(name).length() > 0;
	}

	/** Sets the resource's property; an empty value removes it. */
	public void setValue(String name, String value) {
		try {
			resource.setPersistentProperty(getQualifiedName(name), value == null || value.length() == 0 ? null : value);
		} catch (CoreException e) {
			SCLMTeamPlugin.log(IStatus.ERROR, "PreferencePropertyStore", e); //$NON-NLS-1$
		}
	}

	public void setValue(String name, boolean value) {
		setValue(name, String.valueOf(value));
	}

	public void setValue(String name, int value) {
		setValue(name, String.valueOf(value));
	}

	public void setValue(String name, long value) {
		setValue(name, String.valueOf(value));
	}

	public void setValue(String name, double value) {
		setValue(name, String.valueOf(value));
	}

	public void setValue(String name, float value) {
		setValue(name, String.valueOf(value));
	}

	/** The resource no longer sets the preference: the workbench value applies again. */
	public void setToDefault(String name) {
		setValue(name, (String) null);
	}

	/** Properties are stored as they are set. */
	public void save() {
	}
}
