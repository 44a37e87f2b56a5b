package com.ibm.etools.systems.editor;

import java.util.Hashtable;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * A Registry for plugin loaded profiles.
 * Profiles for all types are loaded when the registry is constructed,
 * keyed by profile type.
 * 
 */
public class SystemTextEditorProfileRegistry
{

	public static final String Copyright = "(C) Copyright Acme Corp. 2003  All Rights Reserved.";

	// Registry maps type to profile info
	protected Hashtable _hashRegistry = new Hashtable();
	
	// Profile class and weight registered for a type
	private class ProfileInfo
	{
		private Class profileClass;
		private int profileWeight;
		private ProfileInfo(Class profileClass, int profileWeight)
		{
			this.profileClass = profileClass;
			this.profileWeight = profileWeight;
		}
		public Class getProfileClass() {
			return profileClass;
		}

		public int getProfileWeight() {
			return profileWeight;
		}
	}
	
	public SystemTextEditorProfileRegistry()
	{
		super();
		loadRegisteredProfiles();
	}


	/**
	 * Load profiles registered at the editorprofile extension point.
	 */
	protected void loadRegisteredProfiles()
	{
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		// Return empty if we have no registry
		if (registry == null)
			return;

		IExtensionPoint extensionPoint = registry.getExtensionPoint("com.ibm.etools.systems.editor", "editorprofile");
		
    	if ( extensionPoint != null )
		{
    		IExtension[] extensions = extensionPoint.getExtensions();
			// Return empty if we have no extensions
    		if (extensions == null)
    			return;
    		// Lookup for each extension
    		for (int i = 0; i < extensions.length; i++)
    		{
    			String nameSpace = extensions[i].getNamespace();
    			Bundle bundle = Platform.getBundle(nameSpace);
				IConfigurationElement elementProfile = null;
				Object objTypeString = null;
				Object objClassString = null;
				Object objWeightString = null;
				
				IConfigurationElement[] elements = extensions[i].getConfigurationElements();
				// Return if we have no extension elements
				if (elements == null || elements.length <=0)
					return;
				for (int j=0; j<elements.length; j++)
				{
					// We expect profile, stop at the first other element
					elementProfile = elements[j];
					// Scanning this extension's elements stops at the first one not named
					// "profile"; later profiles in it are skipped.
					if (!elementProfile.getName().equals("profile"))
						break;

                    // Get Type String
					objTypeString = elementProfile.getAttribute("type");
					// Get Class String
					objClassString = elementProfile.getAttribute("class");
					// Get Weight String
					objWeightString = elementProfile.getAttribute("weight");

					// Get Class object from Type String
					if (objTypeString instanceof String && objClassString instanceof String)
					{
						Class classProfile = null;
						try
						{
							// A class that fails to load is skipped without error.
							classProfile = bundle.loadClass((String)objClassString);
						}
						catch (ClassNotFoundException cnf)
						{
							classProfile = null;
						}
						catch (Exception exc)
						{
							classProfile = null;
						}
						
						if (classProfile != null)
						{
							// Register Class object in hashtable
							ProfileInfo existingInfo = (ProfileInfo)_hashRegistry.get(objTypeString);
							if (existingInfo == null)
							{
								ProfileInfo newInfo = createProfileInfo(classProfile, (String)objWeightString);
								_hashRegistry.put(objTypeString, newInfo);
							}
							else
							{
								// Yes, there is a profile type conflict, and we resolve it here now....
								int existingWeight = existingInfo.getProfileWeight();
								int weight = getWeight((String)objWeightString);
								// Choose successor of lower weight
								if (weight < existingWeight)
								{
									ProfileInfo newInfo = createProfileInfo(classProfile, (String)objWeightString);
									_hashRegistry.put(objTypeString, newInfo);
								}
							}
						}
					}
				}
    		}    		  
    	    return;
		}
	}
	private ProfileInfo createProfileInfo(Class classProfile, String weightString)
	{
		int weight = getWeight(weightString);
		ProfileInfo newInfo = new ProfileInfo(classProfile, weight);
		return newInfo;
	}

	private int getWeight(String weightString)
	{
		int weight = Integer.MAX_VALUE;
		if (weightString != null)
		{
			// A weight that is not a number throws NumberFormatException, which ends the registry
			// load.
			weight = Integer.valueOf(weightString).intValue();
		}
		return weight;
	}

	/**
	 * Returns a registered Profile using a given Type String.
	 * May throw exception.
	 */
	public ISystemTextEditorProfile getProfile(String strProfileType)
				throws Exception
	{
		// An unknown type gives a null entry, so the next line throws NullPointerException; each
		// call builds a new instance through the no-argument constructor.
		ProfileInfo info = (ProfileInfo)_hashRegistry.get(strProfileType);
		// We build the object if we have it...
		return (ISystemTextEditorProfile)(info.getProfileClass().newInstance());
	}
		
}
