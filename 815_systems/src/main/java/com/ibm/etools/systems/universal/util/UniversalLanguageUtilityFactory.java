/*
 * Keeps one language-utility factory per remote file sub-system in a lazily built static map, and
 * each factory creates a Java utility bound to its sub-system when asked for "Java".
 */
package com.ibm.etools.systems.universal.util;

import com.ibm.etools.systems.subsystems.RemoteFileSubSystem;
import com.ibm.etools.systems.subsystems.util.AbstractLanguageUtilityFactory;
import com.ibm.etools.systems.subsystems.util.ILanguageUtility;
import com.ibm.etools.systems.subsystems.util.ILanguageUtilityFactory;

import java.util.HashMap;
import java.util.Map;

public class UniversalLanguageUtilityFactory extends AbstractLanguageUtilityFactory
{
	/**
	 * Keyed by sub-system and created on the first getInstance call, not at class load.
	 */
	private static Map instances;
	
	private UniversalLanguageUtilityFactory(RemoteFileSubSystem subsystem)
	{
		super(subsystem);
	}
	
	public static ILanguageUtilityFactory getInstance(RemoteFileSubSystem subsystem)
	{
		if (instances == null)
		{
			instances = new HashMap();
		}
		
		ILanguageUtilityFactory utilFactory = (ILanguageUtilityFactory)instances.get(subsystem);
		
		// one factory per sub-system, created on first request
		if (utilFactory == null)
		{
			utilFactory = new UniversalLanguageUtilityFactory(subsystem);
			instances.put(subsystem, utilFactory);
		}
		
		return utilFactory;
	}
	
	public ILanguageUtility getUtility(String language)
	{
		// The match is exact and case-sensitive, so "java" returns null, and a null language
		// throws NullPointerException.
		if (language.equals("Java"))
		{
			// A new utility is built on every call and is not cached.
			return new UniversalJavaLanguageUtility(getSubSystem(), language);
		}
		
		return null;
	}
}
