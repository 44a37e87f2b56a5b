package com.ibm.etools.iseries.remotebuild.util;

import com.ibm.etools.iseries.core.IISeriesSubSystem;
import com.ibm.etools.iseries.core.IISeriesSubSystemCommandExecutionProperties;
import com.ibm.etools.iseries.core.ISeriesSubSystemHelpers;
import com.ibm.etools.iseries.core.compile.ISeriesCompileUtilities;
import com.ibm.etools.iseries.remotebuild.RBMember;
import com.ibm.etools.systems.as400filesubsys.FileSubSystemFactory;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.ui.compile.ISystemCompileCommandSubstitutor;
import com.ibm.etools.systems.core.ui.compile.SystemCompileCommand;
import com.ibm.etools.systems.core.ui.compile.SystemCompileManager;
import com.ibm.etools.systems.core.ui.compile.SystemCompileProfile;
import com.ibm.etools.systems.core.ui.compile.SystemCompileType;
import com.ibm.etools.systems.model.SystemConnection;
import com.ibm.etools.systems.model.SystemProfile;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Static helpers that look up compile profiles, compile types and commands across the active
 * system profiles, and sort build members.
 */
public class CompileCommandUtil
{
	
	
	/**
	 * Return the system compile manager
	 */
	private static SystemCompileManager getCompileManager()
	{
		FileSubSystemFactory factory = ISeriesSubSystemHelpers.getISeriesObjectsSubSystemFactory();
		SystemCompileManager manager = factory.getCompileManager();
		return manager;
	}
	
	
	/**
	 * Return the default private system profile
	 */
	private static SystemProfile getDefaultPrivateSystemProfile()
	{
		SystemProfile[]activeProfiles = SystemPlugin.getTheSystemRegistry().getActiveSystemProfiles();
		for(int i=0; i < activeProfiles.length; i++)
		{
			SystemProfile profile = activeProfiles[i];
			// The first active profile flagged as default private wins; null when none is flagged.
			if(profile.isDefaultPrivate())
			{
				return profile;
			}
		}
		return null;
	}
	
	
	/**
	 * Return the system profile that has the given name
	 */
	private static SystemProfile getSystemProfile(String name)
	{
		SystemProfile[]activeProfiles = SystemPlugin.getTheSystemRegistry().getActiveSystemProfiles();
		for(int i=0; i < activeProfiles.length; i++)
		{
			SystemProfile profile = activeProfiles[i];
			// Exact, case-sensitive name match; null when no active profile has the name.
			if(profile.getName().equals(name))
			{
				return profile;
			}
		}
		return null;
	}
	
	
	/**
	 * Return the compile profile from a system profile
	 */
	private static SystemCompileProfile getCompileProfile(SystemProfile profile)
	{
		SystemCompileProfile compileProfile = getCompileManager().getCompileProfile(profile);
		return compileProfile;
	}
	
	
	/**
	 * Return the compile type that has the given name from a system profile.
	 */
	private static SystemCompileType getCompileType(String sourceType, SystemProfile profile)
	{
		SystemCompileProfile compileProfile = getCompileProfile(profile);
		// May return null when the profile has no compile type for this source type; callers check
		// for that.
		SystemCompileType compileType = compileProfile.getCompileType(sourceType);
		return compileType;
	}
	
	
	/**
	 * Return a list of compile types that have the given source type.
	 */
	public static List getCompileTypes(String sourceType)
	{
		List typeList = new Vector();
		// A null or empty source type yields an empty list instead of querying every profile.
		if (sourceType == null || sourceType.equals(""))
		{
			return typeList;
		}	
		
		SystemProfile[]activeProfiles = SystemPlugin.getTheSystemRegistry().getActiveSystemProfiles();
		for(int i=0; i < activeProfiles.length; i++)
		{
			SystemProfile profile = activeProfiles[i];
			SystemCompileType type = getCompileType(sourceType, profile);
			if(type != null)
			{
				// The list follows the registry's order of active profiles, and profiles with no
				// matching type are skipped.
				typeList.add(type);
			}
		}
		
		return typeList;
	}
	
	
	/**
	 * Return the last used profile.
	 */
	public static String getLastUsedProfileName()
	{
		IPreferenceStore store = SystemPlugin.getDefault().getPreferenceStore();
		String value = store.getString("LastUsedProfileName");
		// An unset preference comes back as an empty string, so empty and null both become null
		// here.
		if(value == null || value.length() == 0)
		{
			return null;
		}
		else
		{
			return value;
		}
	}
	
	
	/**
	 * Set the last used profile.
	 */
	public static void setLastUsedProfileName(String name)
	{
		IPreferenceStore store = SystemPlugin.getDefault().getPreferenceStore();
		// The value is stored under the same key that getLastUsedProfileName reads.
		store.setValue("LastUsedProfileName", name);
	}
	
	
	/**
	 * Get the last used compile command, look in following order:
	 * 1. last used profile;
	 * 2. default private profile;
	 * 3. all other profiles;
	 * 4. default compile command for default private profile;
	 * Return null if none of the above is applicable for the given source type.
	 */
	public static SystemCompileCommand getLastUsedCompileCommand(String sourceType)
	{
		// 1. look in last used profile
		SystemProfile profile = null;
		// list of profiles to search in
		List profiles = new Vector(5);
		
		String profileName = getLastUsedProfileName();
		if (profileName != null)
		{
			profile = getSystemProfile(profileName);
		}
		// A remembered name that no longer matches an active profile is ignored.
		if (profile != null)
		{
			profiles.add(profile); // last used profile
		}
		
		SystemProfile defaultProfile = getDefaultPrivateSystemProfile();
		if (defaultProfile != null)
		{
			profiles.add(defaultProfile);
		}
		
		SystemCompileCommand command = null;			
		Iterator iterator = profiles.iterator();
		// The loop stops at the first profile whose type has a last used command, so the last used
		// profile takes precedence over the default private one.
		while(iterator.hasNext() && command == null)
		{
			profile = (SystemProfile) iterator.next();
			SystemCompileType compileType = getCompileType(sourceType, profile);
			if (compileType != null)
			{
				command = compileType.getLastUsedCompileCommand();
			}
		}
		
		// look in all other profiles
		if (command == null)
		{
			// This pass also revisits the two profiles above, which is harmless because they
			// already yielded nothing.
			List compileTypes = getCompileTypes(sourceType);
			Iterator iter = compileTypes.iterator();
			while(iter.hasNext() && command == null)
			{
				SystemCompileType type = (SystemCompileType) iter.next();
				command = type.getLastUsedCompileCommand();
			}
		}
			
		// look in default private profile for the default compile command
		if (command == null && defaultProfile != null)
		{
			SystemCompileType type = getCompileType(sourceType, defaultProfile);
			// The guard on the command count keeps getCompileCommand(0) from running on an empty
			// type.
			if (type != null && type.getNumOfCommands() > 0)
			{
				command = type.getCompileCommand(0);
			}	
		}
				
		return command;
	}
	
	
	/**
	 * Interface for substituting the value for a substitution variable.
	 */
	public static ISystemCompileCommandSubstitutor getSubstitutor(final SystemConnection connection)
	{
		ISystemCompileCommandSubstitutor substitutor = new ISystemCompileCommandSubstitutor()
		{
			/**
			 * @see com.ibm.etools.systems.core.ui.compile.ISystemCompileCommandSubstitutor#getSubstitutionValue(String, Object)
			 * Return the substitution value for the given variable.
			 */
			public String getSubstitutionValue(String variable, Object provider)
			{
				// The subsystem and its properties are fetched again on every call, so current
				// settings are used.
				IISeriesSubSystem subsystem = ISeriesSubSystemHelpers.getISeriesCommandsSubSystem(connection);
				IISeriesSubSystemCommandExecutionProperties properties = subsystem.getCommandExecutionProperties();
				
				if (provider instanceof RBMember)
				{
					RBMember member = (RBMember) provider;
					
					// Only RBMember providers are substituted; any other provider or an unknown
					// variable returns null.
					if (variable.equals("&F"))
					{
						return member.getObjectName(); // member's object name
					}
					else if (variable.equals("&L"))
					{
						return member.getLibraryName(); // member's library name
					}
					else if (variable.equals("&M"))
					{
						return member.getMemberName(); // member's source member name
					}
					else if (variable.equals("&N"))
					{
						return member.getMemberName(); // member's source member name
					}
					else if (variable.equals("&O"))
					{
						String objLibName = properties.getObjectLibrary(); // properties's object library name
						// "*SRCLIB" means the object goes into the member's own source library.
						if (objLibName.equals("*SRCLIB"))
						{
							objLibName = member.getLibraryName();
						}
						return objLibName;
					}
					else if (variable.equals("&R"))
					{
						boolean replaceValue = properties.getReplaceObject();
						// The flag becomes the literal "*YES" or "*NO".
						return replaceValue ? "*YES" : "*NO"; // properties' replace value
					}
					else
					{
						return null;
					}			
				}			
				else
				{
					return null;
				}
			}
			
			
			/**
			 * Not used
			 */
			public void setConnection(SystemConnection connection)
			{			
			}			
		};
		return substitutor;
	}
	
	
	/**
	 * Sort a list of members by source type. Source types are sorted by importance.
	 */
	public static List sortMembers(List members)
	{
		// group members by source type
		Map chains = new HashMap(20);
		Iterator iterator = members.iterator();
		while(iterator.hasNext())
		{
			RBMember member = (RBMember)iterator.next();
			// Grouping is case-insensitive, so "rpgle" and "RPGLE" end up in one chain. A null
			// source type would throw here.
			String sourceType = member.getSourceType().toUpperCase();
			LinkedList list = (LinkedList) chains.get(sourceType);
			if (list == null)
			{
				list = new LinkedList();
				chains.put(sourceType, list);
			}				
			// Members are appended at the end, so their input order is kept within each type.
			list.addLast(member);
		}

		// collect the used source types
		Object[] objects = chains.keySet().toArray();
		String[] usedTypes = new String[objects.length];
		for(int i=0; i<usedTypes.length; i++)
		{
			usedTypes[i] = (String) objects[i];
		}
				
		// sort out the source types
		usedTypes = ISeriesCompileUtilities.getDefault().putTypesInOrder(usedTypes);

		// group the members according to ordered source types
		LinkedList sortedMembers = new LinkedList();
		for (int i=0; i<usedTypes.length; i++)
		{
			LinkedList chain = (LinkedList) chains.get(usedTypes[i]);
			// Each type comes from the map's own keys, so its chain is present, provided
			// putTypesInOrder returns only those keys.
			sortedMembers.addAll(chain);
		}
		return sortedMembers;
	}
	
	
}
