/*
 * Loads the outline label providers contributed through the Eclipse extension registry, orders
 * them by their priority attribute, and answers text and image queries by asking each provider in
 * turn. The single shared instance builds the ordered provider list once, in its constructor.
 * getText and getImage then walk that list and return the first non-null answer, skipping any
 * provider that throws. Callers get null when no provider answers.
 */
package com.ibm.etools.rpe.internal.outline;

import com.ibm.etools.rpe.IEditorContext;
import com.ibm.etools.rpe.outline.IOutlineLabelProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.graphics.Image;
import org.osgi.framework.Bundle;
import org.w3c.dom.Node;

public class ExtensibleOutlineLabelProviderManager 
{
	private static final String EXTENSION_ID = "com.ibm.etools.rpe.OutlineLabelProviders";
	private static final String CONTRIBUTOR_ELEMENT_NAME = "label_provider";
	private static final String CONTRIBUTOR_CLASS_ATTRIBUTE_NAME = "class";
	private static final String CONTRIBUTOR_CLASS_ATTRIBUTE_PRIORITY = "priority";
	/**
	 * Created on the first getInstance call and reused afterwards.
	 */
	private static ExtensibleOutlineLabelProviderManager instance;
	
	/**
	 * Holds high-priority providers first, then medium, then low. It is filled only in the
	 * constructor, so providers added to the registry later are never seen.
	 */
	private List<IOutlineLabelProvider> contributors = new ArrayList<IOutlineLabelProvider>();

	public static ExtensibleOutlineLabelProviderManager getInstance()
	{
		if (ExtensibleOutlineLabelProviderManager.instance == null)
		{
			ExtensibleOutlineLabelProviderManager.instance = new ExtensibleOutlineLabelProviderManager();
		}
		
		return ExtensibleOutlineLabelProviderManager.instance;
	}

	/**
	 * Each label_provider element with a class attribute is loaded and instantiated, and objects
	 * that are not IOutlineLabelProvider are dropped. A priority of "high" or "low" picks that
	 * bucket, and any other value, including a missing one, means medium. Registry order is kept
	 * within a bucket: elements A(low), B(no priority), C(high) end up as C, B, A.
	 */
	private ExtensibleOutlineLabelProviderManager()
	{
		List<IOutlineLabelProvider> highPriorityContributors = new ArrayList<IOutlineLabelProvider>();
		List<IOutlineLabelProvider> mediumPriorityContributors = new ArrayList<IOutlineLabelProvider>();
		List<IOutlineLabelProvider> lowPriorityContributors = new ArrayList<IOutlineLabelProvider>();
		
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IConfigurationElement[] configurationElements = 
			registry.getConfigurationElementsFor(EXTENSION_ID);

		for (int i=0; i < configurationElements.length; i++)
		{
			IConfigurationElement cfgElement = configurationElements[i];
			
			if (CONTRIBUTOR_ELEMENT_NAME.equals(cfgElement.getName()))
			{
				String contributorClassName = cfgElement.getAttribute(CONTRIBUTOR_CLASS_ATTRIBUTE_NAME);

				if (contributorClassName != null)
				{
					// The class is loaded through the contributing bundle, whose class loader can
					// see the provider class.
					Bundle bundle = Platform.getBundle(cfgElement.getContributor().getName());

					try
					{
						Class<?> contributorClass = bundle.loadClass(contributorClassName);
						
						if (contributorClass != null)
						{
							Object contributorObject = contributorClass.newInstance();

							if (contributorObject instanceof IOutlineLabelProvider)
							{
								IOutlineLabelProvider contributor = (IOutlineLabelProvider) contributorObject;
								
								String prioritizedAttribute = cfgElement.getAttribute(CONTRIBUTOR_CLASS_ATTRIBUTE_PRIORITY);
								
								if ("high".equals(prioritizedAttribute))
								{
									highPriorityContributors.add(contributor);
								}
								else if ("low".equals(prioritizedAttribute))
								{
									lowPriorityContributors.add(contributor);
								}
								else
								{
									mediumPriorityContributors.add(contributor);
								}
							}
						}
					}
					catch ( Exception e )
					{
						e.printStackTrace();
					}
				}
			}
		}
		
		// Joining the buckets in this order fixes the order in which getText and getImage ask the
		// providers.
		contributors.addAll(highPriorityContributors);
		contributors.addAll(mediumPriorityContributors);
		contributors.addAll(lowPriorityContributors);
	}
	
	/**
	 * The first non-null text wins, so a higher-priority provider shadows lower ones for the same
	 * node. An exception from a provider is swallowed and the next provider is asked.
	 */
	public String getText( Node node, IEditorContext editorContext, int labelStyle )
	{
		Iterator<IOutlineLabelProvider> iterator = contributors.iterator();
		
		while (iterator.hasNext())
		{
			IOutlineLabelProvider contributor = (IOutlineLabelProvider) iterator.next();
			
			try
			{
				String text = contributor.getText(node, editorContext, labelStyle);
				
				if (text != null) 
				{
					return text;
				}
			}
			catch ( Exception e )
			{
			}
		}
		
		return null;
	}
	
	/**
	 * Same first-non-null rule as getText, applied to images.
	 */
	public Image getImage( Node node, IEditorContext editorContext )
	{
		Iterator<IOutlineLabelProvider> iterator = contributors.iterator();
		
		while (iterator.hasNext())
		{
			IOutlineLabelProvider contributor = (IOutlineLabelProvider) iterator.next();
			
			try
			{
				Image image = contributor.getImage(node, editorContext);
				
				if (image != null) 
				{
					return image;
				}
			}
			catch ( Exception e )
			{
			}
		}
		
		return null;
	}
}
