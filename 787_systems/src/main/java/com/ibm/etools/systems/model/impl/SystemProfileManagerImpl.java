package com.ibm.etools.systems.model.impl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.systems.core.ui.ValidatorProfileName;
import com.ibm.etools.systems.model.ModelPackage;
import com.ibm.etools.systems.model.SystemProfile;
import com.ibm.etools.systems.model.SystemProfileManager;
import com.ibm.etools.systems.model.gen.impl.SystemProfileManagerGenImpl;

/**
 * The one manager of the system profiles: the profiles by name (in the order made) and which of
 * them are active. The system registry keeps it in the workspace with the connections.
 */
public class SystemProfileManagerImpl extends SystemProfileManagerGenImpl implements SystemProfileManager {

	private static SystemProfileManagerImpl instance;

	private final Set activeNames = new HashSet();

	protected SystemProfileManagerImpl() {
		super();
	}

	/** The manager, made empty on first use (the connection model's package made first). */
	public static synchronized SystemProfileManager getSystemProfileManager() {
		if (instance == null) {
			if (!RefRegister.isRegistered("model.xmi")) //$NON-NLS-1$
				new ModelPackageImpl(); // registers the connection model under model.xmi
			ModelPackage pkg = (ModelPackage) RefRegister.getPackage("model.xmi"); //$NON-NLS-1$
			instance = (SystemProfileManagerImpl) pkg.getModelFactory().createSystemProfileManager();
		}
		return instance;
	}

	public SystemProfile[] getSystemProfiles() {
		return (SystemProfile[]) getProfiles().toArray(new SystemProfile[getProfiles().size()]);
	}

	public String[] getSystemProfileNames() {
		SystemProfile[] all = getSystemProfiles();
		String[] names = new String[all.length];
		for (int i = 0; i < all.length; i++)
			names[i] = all[i].getName();
		return names;
	}

	public Vector getSystemProfileNamesVector() {
		Vector v = new Vector();
		String[] names = getSystemProfileNames();
		for (int i = 0; i < names.length; i++)
			v.add(names[i]);
		return v;
	}

	/** The profile of that name (case ignored); null when there is none. */
	public SystemProfile getSystemProfile(String name) {
		SystemProfile[] all = getSystemProfiles();
		for (int i = 0; i < all.length; i++)
			if (all[i].getName().equalsIgnoreCase(name))
				return all[i];
		return null;
	}

	/** A validator of new profile names: not empty, a valid folder name, not one already there but the given one. */
	public ValidatorProfileName getProfileNameValidator(String profileName) {
		Vector names = getSystemProfileNamesVector();
		if (profileName != null)
			names.remove(profileName);
		return new ValidatorProfileName(names);
	}

	public ValidatorProfileName getProfileNameValidator(SystemProfile profile) {
		return getProfileNameValidator(profile == null ? null : profile.getName());
	}

	/** Makes a profile; an exception with the validator's message when the name is empty, invalid or taken. */
	public SystemProfile createSystemProfile(String name, boolean makeActive) throws Exception {
		checkName(name, null);
		SystemProfileImpl profile = (SystemProfileImpl) ((ModelPackage) RefRegister.getPackage("model.xmi")) //$NON-NLS-1$
				.getModelFactory().createSystemProfile();
		profile.setName(name);
		profile.setProfileManager(this);
		getProfiles().add(profile);
		if (makeActive)
			activeNames.add(name);
		return profile;
	}

	private void checkName(String name, String oldName) throws Exception {
		ValidatorProfileName v = getProfileNameValidator(oldName);
		String msg = v.isValid(name);
		if (msg != null)
			throw new Exception(msg);
	}

	public void renameSystemProfile(SystemProfile profile, String newName) throws Exception {
		String oldName = profile.getName();
		checkName(newName, oldName);
		boolean active = activeNames.remove(oldName);
		profile.setName(newName);
		if (active)
			activeNames.add(newName);
	}

	public void deleteSystemProfile(SystemProfile profile) {
		activeNames.remove(profile.getName());
		getProfiles().remove(profile);
	}

	public boolean isSystemProfileActive(String name) {
		return activeNames.contains(name);
	}

	public void setSystemProfileActive(SystemProfile profile, boolean active) {
		if (active)
			activeNames.add(profile.getName());
		else
			activeNames.remove(profile.getName());
	}

	public SystemProfile[] getActiveSystemProfiles() {
		List found = new ArrayList();
		SystemProfile[] all = getSystemProfiles();
		for (int i = 0; i < all.length; i++)
			if (activeNames.contains(all[i].getName()))
				found.add(all[i]);
		return (SystemProfile[]) found.toArray(new SystemProfile[found.size()]);
	}

	public String[] getActiveSystemProfileNames() {
		SystemProfile[] active = getActiveSystemProfiles();
		String[] names = new String[active.length];
		for (int i = 0; i < active.length; i++)
			names[i] = active[i].getName();
		return names;
	}
}
