package com.ibm.etools.rpe.jsp.internal.visualizer;

import com.ibm.etools.rpe.jsp.api.AbstractJspIncludeLinkRewriter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * Lazily built singleton that reads the "contributor" elements of the JspIncludeLinkRewriter
 * extension point once, and creates each rewriter class on first request.
 */
public class JspIncludeLinkRewriterRegistryReader
{
	private static JspIncludeLinkRewriterRegistryReader instance = null;

	private static final String EXTENSION_ID = "JspIncludeLinkRewriter";
	private static final String ELEMENT_CONTRIBUTOR = "contributor";
	private static final String ATTR_CLASSNAME = "className";

	private List<IConfigurationElement> contributorElementsList;

	/**
	 * A map that uses the configuration-elements of all the contributed
	 * extensions and the (one and only) corresponding AbstractJspIncludeLinkRewriter
	 * instances.
	 */
	private Map<IConfigurationElement, AbstractJspIncludeLinkRewriter> contributorInstancesMap;

	/**
	 * Synchronized, so that concurrent first calls build a single instance.
	 */
	public synchronized static JspIncludeLinkRewriterRegistryReader getInstance()
	{
		if (instance == null)
			instance = new JspIncludeLinkRewriterRegistryReader();

		return instance;
	}

	private JspIncludeLinkRewriterRegistryReader()
	{
		contributorElementsList = new ArrayList<IConfigurationElement>();
		contributorInstancesMap = new HashMap<IConfigurationElement, AbstractJspIncludeLinkRewriter>();

		IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();
		IExtensionPoint point = extensionRegistry.getExtensionPoint(
				"com.ibm.etools.rpe.jsp", EXTENSION_ID);

		if (point != null)
		{
			IConfigurationElement[] elements = point
					.getConfigurationElements();
			for (int i = 0; i < elements.length; i++)
			{
				IConfigurationElement element = elements[i];

				// Other child element names under the extension point are ignored.
				if (ELEMENT_CONTRIBUTOR.equals(element.getName()))
				{
					contributorElementsList.add(element);
				}
			}
		}
	}

	/**
	 * Returns an AbstractJspIncludeLinkRewriter contribution. If available, returns
	 * a cached instance for each corresponding contribution, so that the
	 * implementing class has to take care of resetting its state (if needed).
	 * 
	 * Instance creation of the provided contribution classes needs to be quick.
	 * 
	 * @return all registered AbstractJspIncludeLinkRewriter extensions or an empty
	 *         list if none exist
	 */
	public synchronized List<AbstractJspIncludeLinkRewriter> getLinkRewriters()
	{
		List<AbstractJspIncludeLinkRewriter> contributors = new ArrayList<AbstractJspIncludeLinkRewriter>();

		for (Iterator<IConfigurationElement> iter = contributorElementsList
				.iterator(); iter.hasNext();)
		{
			IConfigurationElement element = iter.next();
			AbstractJspIncludeLinkRewriter contributor = contributorInstancesMap.get(element);
			// Creation is tried again on every call for contributions that failed or have the
			// wrong type, since nothing is cached for them.
			if (contributor == null)
			{
				try
				{
					Object o = element
							.createExecutableExtension(ATTR_CLASSNAME);
					// Results of other types are dropped without notice; this also removes null.
					if (o instanceof AbstractJspIncludeLinkRewriter)
					{
						contributor = (AbstractJspIncludeLinkRewriter) o;
						if (contributor != null)
						{
							contributorInstancesMap.put(element, contributor);
						}
					}
				}
				catch (CoreException e)
				{
					// ignore
				}
			}
			if (contributor != null)
				contributors.add(contributor);
		}

		// The order follows the registry's configuration elements, and IncludeVisualizer uses only
		// the first entry.
		return contributors;
	}
}
