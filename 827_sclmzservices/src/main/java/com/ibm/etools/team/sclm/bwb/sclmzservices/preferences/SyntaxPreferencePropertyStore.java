package com.ibm.etools.team.sclm.bwb.sclmzservices.preferences;

import com.ibm.etools.team.sclm.bwb.preferences.INestingPreferenceStore;
import com.ibm.etools.team.sclm.bwb.preferences.PreferencePropertyStore;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.QualifiedName;

public class SyntaxPreferencePropertyStore extends PreferencePropertyStore implements INestingPreferenceStore {


	public static final String copyright = 	"Licensed Materials - Property of IBM " +
												"5724-T07" +
												"(C) Copyright IBM Corp. 2009 " +
												"All Rights Reserved. " +
												"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	public static final String LocalResourcePropertyUtilsGLOBAL_ID = "com.ibm.ftt.ui.views.navigator";
	/**
	 * This is not final, so reassigning it changes key routing for every caller.
	 */
	public static String ZSERVICES_PREFIX = "PRE_PBBLD";

	public SyntaxPreferencePropertyStore(IResource resource,
			SyntaxPreferenceStore workbenchStore) {
		super(resource, workbenchStore);
	}

	public SyntaxPreferencePropertyStore(IResource resource,
			SyntaxPreferenceStore workbenchStore, String altQualifier) {
		super(resource, workbenchStore, altQualifier);
	}

	public QualifiedName getQualifiedName(String name) {
		String qualifierString = getQualifier();
		
		// build keys are stored under the navigator qualifier
		if (name.startsWith(ZSERVICES_PREFIX) || name.startsWith(LocalResourcePropertyUtilsGLOBAL_ID)) {
			qualifierString = LocalResourcePropertyUtilsGLOBAL_ID;
		}
		
		QualifiedName qName = new QualifiedName(qualifierString, name);
		return qName;
	}
	
	public static QualifiedName getDefaultQualifiedName(String name)
	{
		// use the SCLM provider ID
		String qualifierString = "com.ibm.etools.team.sclm.bwb.provider.SCLMProvider";
		if (name.startsWith(ZSERVICES_PREFIX) || name.startsWith(LocalResourcePropertyUtilsGLOBAL_ID)) {
			qualifierString = LocalResourcePropertyUtilsGLOBAL_ID;
		}
		QualifiedName qName = new QualifiedName(qualifierString, name);
		return qName;
	}
	
	public SyntaxPreferencePropertyStore getChildPreferenceStore(String nodeName) {
		SyntaxPreferenceStore childPrefs = (SyntaxPreferenceStore) getSyntaxPreferences()
				.getChildPreferenceStore(nodeName);
		// The child store keeps the same resource, so per-resource properties still override the
		// language-specific workbench values.
		return new SyntaxPreferencePropertyStore(getResource(), childPrefs);
	}

	public SyntaxPreferenceStore getSyntaxPreferences() {
		return (SyntaxPreferenceStore) getWorkbenchStore();
	}

	
	/*
	 * Returns the resource property if set, otherwise the
	 * workbench preference value
	 */
	public boolean getBoolean(String name) {
		// A set property wins even if its text is empty; otherwise the workbench preference is
		// used.
		if (isPropertySet(name))
			return super.getBoolean(name);

		return getWorkbenchStore().getBoolean(name);
	}

	/*
	 * Returns the resource property if set, otherwise the
	 * workbench preference value
	 */
	public double getDouble(String name) {
		if (isPropertySet(name))
			return super.getDouble(name);

		return getWorkbenchStore().getDouble(name);
	}

	/*
	 * Returns the resource property if set, otherwise the
	 * workbench preference value
	 */
	public float getFloat(String name) {
		if (isPropertySet(name))
			return super.getFloat(name);

		return getWorkbenchStore().getFloat(name);
	}

	/*
	 * Returns the resource property if set, otherwise the
	 * workbench preference value
	 */
	public int getInt(String name) {
		if (isPropertySet(name))
			return super.getInt(name);

		return getWorkbenchStore().getInt(name);
	}

	/*
	 * Returns the resource property if set, otherwise the
	 * workbench preference value
	 */
	public long getLong(String name) {
		if (isPropertySet(name))
			return super.getLong(name);

		return getWorkbenchStore().getLong(name);
	}

	/*
	 * Returns the resource property, or the workbench preference
	 * value if the property is null
	 */
	public String getProperty(String name) throws CoreException {
		String value = super.getProperty(name);
		// Unlike the typed getters, this falls back only on null, not by checking isPropertySet.
		if (value == null) {
			value = getWorkbenchStore().getString(name);
		}
		return value;
	}

	/*
	 * Returns the resource property if set, otherwise the
	 * workbench preference value
	 */
	public String getString(String name) {
		if (isPropertySet(name))
			return super.getString(name);

		return getWorkbenchStore().getString(name);
	}

	/*
	 * Returns whether the resource has a persistent property for the
	 * qualified name of the given key.
	 */
	public final boolean isPropertySet(String name) {
		// A null or empty key is never considered set, so the getters fall through to the
		// workbench store.
		if (name == null || name.length() == 0)
			return false;

		QualifiedName qName = getQualifiedName(name);
		if (qName == null)
			return false;

		try {
			if (getResource().getPersistentProperty(qName) != null)
				return true;
		} catch (CoreException e) {
			/*
			 * tolerate error return false
			 */
		}
		return false;
	}
}
