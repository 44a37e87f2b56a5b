/*
 * Reads and writes persistent properties on workspace resources for build settings, falling back
 * to preferences when a resource carries no value. getPropertyOrOverride searches the resource and
 * its parents, then a language-specific child store, then the plug-in's preference store. The
 * other lookups are narrower forms of that chain. Property keys are qualified through
 * SyntaxPreferencePropertyStore.getDefaultQualifiedName, so reads and writes share the same
 * qualifier choice.
 */
package com.ibm.etools.team.sclm.bwb.sclmzservices.preferences;

import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.preferences.INestingPreferenceStore;
import com.ibm.etools.team.sclm.bwb.sclmzservices.Activator;
import com.ibm.etools.team.sclm.bwb.util.PrptyMng;
import com.ibm.ftt.core.impl.utils.LocalResourcePropertyUtils;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.QualifiedName;

public class SCLMLocalResourcePropertyUtils extends LocalResourcePropertyUtils 
{

	public static final String copyright = 	"Licensed Materials - Property of IBM " +
												"5724-T07" +
												"(C) Copyright IBM Corp. 2009 " +
												"All Rights Reserved. " +
												"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * Captured once when the class loads, whereas getPreferenceStore asks the Activator on every
	 * call.
	 */
	protected static INestingPreferenceStore defaultSCLMPrefs = (INestingPreferenceStore) Activator.getDefault().getPreferenceStore();
	
	public SCLMLocalResourcePropertyUtils() {
	}
	
	public static INestingPreferenceStore getDefaultSCLMPrefs() 
	{
		return defaultSCLMPrefs;
	}

	public static final INestingPreferenceStore getPreferenceStore()
	{
 		return (INestingPreferenceStore) Activator.getDefault().getPreferenceStore();
	}
	
	/**
	 * Example: with nothing set on a file but "X" set on its project, the first lookup is blank
	 * and the parent walk returns "X". The walk re-reads res itself before climbing. A
	 * CoreException is logged and the walk moves on to the parent.
	 */
	public static String getPropertyOrOverride(IResource res, String propertyName, String language)
	{
		QualifiedName qName = SCLMLocalResourcePropertyUtils.getDefaultQualifiedName(propertyName);
		String value = PrptyMng.getPersistentProperty(res, qName);
		if(isEmptyString(value))
		{
			IResource resource = res;
			while(resource != null)
			{
				try
				{
					value = resource.getPersistentProperty(qName);
					// A non-null value ends the search even if it is blank, so preferences are
					// then never consulted.
					if(value != null)
					{
						return value;
					}
				}
				catch (CoreException ce)
				{
					SCLMTeamPlugin.log(IStatus.ERROR, "getPropertyOrOverride: " + propertyName, ce);
				}
				Object parent = resource.getParent();
				if(parent != null && parent instanceof IResource)
				{
					resource = (IResource) parent;
				}
				else
				{
					resource = null;
				}
			}
			// no override on the resource or its parents, check language specific preference
			if (isEmptyString(value))
			{
				// A null or blank language skips straight to the plug-in's own store.
				if (isNonEmptyString(language))
				{
					INestingPreferenceStore languagePreferences = defaultSCLMPrefs.getChildPreferenceStore(language);
					value = languagePreferences.getString(propertyName);
				}
				if (isEmptyString(value)) 
				{
					value = defaultSCLMPrefs.getString(propertyName);
				}
			}
		}
		return value;
	}	
	
	/**
	 * Passes no language, so only the resource chain and the plug-in store are searched.
	 */
	public static String getPropertyOrOverride(String name, IResource resource)
	{
		return SCLMLocalResourcePropertyUtils.getPropertyOrOverride(resource, name, null);
	}
	
	/**
	 * Unlike getPropertyOrOverride, this passes the language to getChildPreferenceStore without
	 * checking it for null or blank.
	 */
	public static String getPreference(String prefName, String language)
	{
		String value = "";
		INestingPreferenceStore languagePreferences = defaultSCLMPrefs.getChildPreferenceStore(language);
		value = languagePreferences.getString(prefName);
		if (isEmptyString(value))
		{
			value = defaultSCLMPrefs.getString(prefName);
		}
		return value;
	}
	
	public static boolean getBooleanPropertyOrOverride(IResource res, String propertyName, String language)
	{
		String property = SCLMLocalResourcePropertyUtils.getPropertyOrOverride(res, propertyName, language);
		
		// Matches case-insensitively: "true" gives true; "yes", null or blank give false.
		if (isNonEmptyString(property) && property.equalsIgnoreCase("TRUE"))
		{
			return true;
		}
		else 
		{
			return false;
		}
		
	}
	
	/**
	 * Returns "" for a missing resource or a closed project, but null when no property is set or
	 * reading fails, so callers must handle both.
	 */
	public static String getProperty(IResource resource, String name)
	{
		String value = "";
		QualifiedName qname = SCLMLocalResourcePropertyUtils.getDefaultQualifiedName(name);

		try
		{
			// A resource that does not exist has no properties
			if(!resource.exists()) return "";
			
			// A closed project has no readable properties
			if(resource instanceof IProject)
			{
				IProject proj = (IProject)resource;
				if(!proj.isOpen())
				{
					return "";
				}
			}
			
			value = resource.getPersistentProperty(qname);
		}
		catch (CoreException e)
		{
			value = null;
		}
		
		return value;
	}

	public static String getPreference(String name, IResource resource)
	{
		return getPropertyOrOverride(name, resource);
	}

	public static void setProperty(IResource resource, String name, String value)
	{
		QualifiedName qname = SCLMLocalResourcePropertyUtils.getDefaultQualifiedName(name);
		try
		{
			// A null value removes the property. A CoreException is ignored, so the caller gets no
			// signal of a failed write.
			resource.setPersistentProperty(qname, value);
		}
		catch (CoreException e)
		{
		}
	}
	
	/**
	 * Returns the default QualifiedName object.  A QualifiedName specifies the name and plugin id for this property.
	 * The qualifier is chosen by {@link SyntaxPreferencePropertyStore#getDefaultQualifiedName(String)}.
	 * 
	 * @param name The name of the property.
	 * @return the qualified name for the property
	 */
	public static QualifiedName getDefaultQualifiedName( String name )
	{
		return SyntaxPreferencePropertyStore.getDefaultQualifiedName(name);
	}
	
	public static final boolean isEmptyString( String str )
	{
		return !isNonEmptyString(str);
	}
		
	public static final boolean isNonEmptyString( String str )
	{
		// Whitespace counts as empty: "  " gives false.
		if( str == null || str.trim().length() <= 0 )
		{
			return false;
		}
		return true;
	}
	
}
