/*
 * Exposes one generate extension of a pattern, reading its identifier from the capture model and
 * copying its key/value configuration into a map on first request. It follows the same scheme as
 * the package extension wrapper but reads the generate-extension model type. It also holds a back
 * link to the owning extension-point collection.
 */
package com.ibm.etools.patterns.api.impl;

import com.ibm.etools.patterns.api.PatternExtensionPoints;
import com.ibm.etools.patterns.api.PatternInstanceExtensionPoint;
import com.ibm.patterns.capture.ConfigurationType;
import com.ibm.patterns.capture.GenerateExtensionType;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.EList;

public class PatternInstanceExtensionPointImpl implements PatternInstanceExtensionPoint
{
	private GenerateExtensionType extension;
	private Map<String, String> configuration;
	private PatternExtensionPoints extensionPoints;
	
	public PatternInstanceExtensionPointImpl(GenerateExtensionType extension, PatternExtensionPoints extensionPoints)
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
		if (configuration == null)
		{
			configuration = new HashMap<String, String>();
			EList<?> items = this.extension.getExtensionConfiguration().getConfiguration();
			for (int i=0; i<items.size(); i++)
			{
				ConfigurationType next = (ConfigurationType) items.get(i);
				// Duplicate keys keep the last value. The returned map is the cached instance, so
				// edits made by callers persist across calls.
				configuration.put(next.getKey(), next.getValue());	
			}
		}
		return configuration;
	}

}
