package com.ibm.etools.systems.editor;

import java.util.Hashtable;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * SystemTextEditorProfileRegistry is a registry for instances of ISystemTextEditorProfile
 * based on their types.
 */
public class SystemTextEditorProfileRegistry
{

	public static final String Copyright = "(C) Copyright IBM Corp. 2003  All Rights Reserved.";

	/**
	 * Maps each profile type to the ProfileInfo holding the winning class and weight; filled once
	 * by the constructor.
	 */
	protected Hashtable _hashRegistry = new Hashtable();

	public SystemTextEditorProfileRegistry()
	{
		super();
		loadRegisteredProfiles();
	}


	/**
	 * Loads the profiles contributed to the editorprofile extension point. For each type,
	 * the profile with the lowest weight is kept.
	 */
	protected void loadRegisteredProfiles()
	{
		// With no extension registry the map stays empty, and getProfile then fails for every
		// type.
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		// if no registry then return
		if (registry == null) return;

		IExtensionPoint extensionPoint = registry.getExtensionPoint("com.ibm.etools.systems.editor", "editorprofile");

		if (extensionPoint != null)
		{

			IExtension[] extensions = extensionPoint.getExtensions();
			if (extensions == null) return;

			for (int i=0; i<extensions.length; i++)
			{
				// Profile classes are loaded through the contributing bundle so that bundle's own
				// class path is used.
				Bundle profileBundle = Platform.getBundle(extensions[i].getNamespace());
				Class profileClass = null;
				String type = null;
				String classname = null;
				String weight = null;
				IConfigurationElement[] configElements = extensions[i].getConfigurationElements();
				if (configElements == null || configElements.length <= 0) return;
				for (int j = 0; j < configElements.length; j++)
				{
					IConfigurationElement element = configElements[j];
					if (!element.getName().equals("profile"))
					{
						// Scanning of this extension's elements stops at the first one not named
						// profile.
						break;
					}
					type = element.getAttribute("type");
					classname = element.getAttribute("class");
					weight = element.getAttribute("weight");

					// Both tests are null checks; an element lacking type or class is skipped,
					// while weight may be absent.
					if (type instanceof String && classname instanceof String)
					{
						try
						{
							profileClass = profileBundle.loadClass(classname);
						}
						catch (ClassNotFoundException ex)
						{
							profileClass = null;
						}
						catch (Exception ex){
							// Any load failure just drops this contribution.
							profileClass = null;
						}
						if (profileClass != null)
						{
							ProfileInfo info = (ProfileInfo)_hashRegistry.get(type);
							if (info == null)
							{
								info = createProfileInfo(profileClass, weight);
								_hashRegistry.put(type, info);
							}
							else
							{
								int currentWeight = info.getProfileWeight();
								// Lower weight wins, and on a tie the profile registered first is
								// kept. Example: existing weight 20, new weight 10 replaces it.
								if (getWeight(weight) < currentWeight) 
								{
									info = createProfileInfo(profileClass, weight);
									_hashRegistry.put(type, info);
								}
							}
						}
					}
				} 
			}
		}
	}

	private ProfileInfo createProfileInfo(Class profileClass, String strWeight)
	{
		int weight = getWeight(strWeight);
		return new ProfileInfo(profileClass, weight);
	}

	/**
	 * Get the weight associated with the given strWeight.  The default weight
	 * is Integer.MAX_VALUE.
	 * @return int The weight associated with the profile.
	 * @param strWeight java.lang.String The string representation of the weight.
	 */
	private int getWeight(String strWeight)
	{
		// An absent weight sorts last, so any numbered profile for the same type replaces it. A
		// non-numeric string throws NumberFormatException.
		int weight = Integer.MAX_VALUE;
		if (strWeight != null)
		{
			weight = Integer.valueOf(strWeight).intValue();
		}
		return weight;
	}

	/**
	 * Return a new instance of the profile class registered for the given type.
	 * @return ISystemTextEditorProfile The new profile instance.
	 * @param profileType The type the profile was registered with.
	 */
	public ISystemTextEditorProfile getProfile(String profileType) throws Exception
	{
		// Each call creates a new instance, so the class needs an accessible no-argument
		// constructor. An unregistered type gives a NullPointerException.
		return (ISystemTextEditorProfile) ((ProfileInfo) _hashRegistry.get(profileType)).getProfileClass().newInstance();
	}

	private class ProfileInfo
	{
		private Class profileClass;
		private int profileWeight;

		private ProfileInfo(Class profileClass, int profileWeight)
		{
			super();
			this.profileClass = profileClass;
			this.profileWeight = profileWeight;
		}
		
		public Class getProfileClass()
		{
			return profileClass;
		}
		
		public int getProfileWeight()
		{
			return profileWeight;
		}
	}
}
