/*
 * Wraps a captured package extension model element for the pattern API, exposing its id, the
 * extension points that own it, and its settings as a string map. The map is built from the
 * model's configuration entries on the first getConfiguration call and cached, so later calls
 * return that same map instance.
 */
package com.ibm.etools.patterns.api.impl;

import com.ibm.etools.patterns.api.PackageExtensionPoint;
import com.ibm.etools.patterns.api.PatternExtensionPoints;
import com.ibm.patterns.capture.ConfigurationType;
import com.ibm.patterns.capture.PackageExtensionType;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.EList;

public class PackageExtensionPointImpl implements PackageExtensionPoint
{
	private PackageExtensionType extension;
	private Map<String, String> configuration;
	private PatternExtensionPoints extensionPoints;
	
	public PackageExtensionPointImpl(PackageExtensionType extension, PatternExtensionPoints extensionPoints)
	{
		this.extension = extension;
		this.extensionPoints = extensionPoints;
	}
	
	public String getExtensionId() 
	{
		return this.extension.getExtensionId();
	}

	public PatternExtensionPoints getExtensionPoints() 
	{
		return extensionPoints;
	}

	public Map<String, String> getConfiguration() 
	{
		// The map is filled only once, so model changes made after the first call are not seen. If
		// the model repeats a key, the later entry's value overwrites the earlier one.
		if (configuration == null)
		{
			configuration = new HashMap<String, String>();
			EList<?> items = this.extension.getExtensionConfiguration().getConfiguration();
			for (int i=0; i<items.size(); i++)
			{
				// Each entry is cast to ConfigurationType, so the list must hold only that type.
				ConfigurationType next = (ConfigurationType) items.get(i);
				configuration.put(next.getKey(), next.getValue());	
			}
		}
		return configuration;
	}

	/**
	 * The model keeps no separate class: an extension is contributed with its class as its
	 * extension id (the extension point manager matches the contribution's class attribute
	 * against the id).
	 */
	public String getExtensionClass()
	{
		return getExtensionId();
	}
}
