/*
 * Keeps a list of makefile templates, filled once when the shared instance is built from this
 * plugin's makefileTemplates extension point, and extended afterwards through addTemplate. Each
 * template element yields either an instance of its class attribute or a MakefileTemplate built
 * from its name, description, template path and declaring bundle. getTemplates returns the list as
 * a new array in registration order.
 */
package com.ibm.etools.systems.projects.ui;

import com.ibm.etools.systems.projects.internal.ui.MakefileTemplate;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * This manages and provides access to makefile templates that are associated with local projects.
 */
public class MakefileTemplatesManager
{
	/**
	 * The static instance field
	 */
	private static MakefileTemplatesManager _instance = new MakefileTemplatesManager();
	
	/**
	 * @return the (static) instance of this manager
	 */	
	public static MakefileTemplatesManager getInstance()
	{
		return _instance;
	}
	
	/**
	 * Grows in append order; duplicates are not checked.
	 */
	private List<IMakefileTemplate> templates;
	
	/**
	 * Constructor.
	 */
	public MakefileTemplatesManager()
	{
		// The list must exist before loadExtensions, which fills it through addTemplate.
		templates = new ArrayList<IMakefileTemplate>();
		loadExtensions();
	}
	
	/**
	 * @return an array of all known makefile templates
	 */ 
	public IMakefileTemplate[] getTemplates()
	{
		// Returns a fresh array, so changes to it do not affect the manager's list.
		return templates.toArray(new IMakefileTemplate[templates.size()]);
	}

	/**
	 * Add a makefile template
	 * @param makefileTemplate the makefile template to add
	 */ 
	public void addTemplate(IMakefileTemplate makefileTemplate)
	{
		templates.add(makefileTemplate);
	}
	
    /**
     * Load all registered extensions
     */
	private void loadExtensions()
	{
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IExtensionPoint point = registry.getExtensionPoint(ProjectsUIPlugin.PLUGIN_ID, "makefileTemplates"); //$NON-NLS-1$
		// When the extension point is not found, no templates are loaded and the list stays empty.
		if (point != null)
		{
			final IExtension[] extensions = point.getExtensions();
			for (final IExtension extension : extensions)
			{
				final IConfigurationElement[] elements = extension.getConfigurationElements();
				for (final IConfigurationElement element : elements)
				{
					if (element.getName().equals("template")) //$NON-NLS-1$
					{
						String id = element.getAttribute("id"); //$NON-NLS-1$
						String name = element.getAttribute("name"); //$NON-NLS-1$
						String description = element.getAttribute("description"); //$NON-NLS-1$
						String templatePath = element.getAttribute("template"); //$NON-NLS-1$
						String className = element.getAttribute("class"); //$NON-NLS-1$

						// Elements without an id are ignored entirely.
						if (id != null)
						{
							// A class attribute takes precedence, and the name, description and
							// template attributes are then not read.
							if (className != null)
							{
								try
								{	
								    Object templateType = element.createExecutableExtension("class"); //$NON-NLS-1$
								    // An object that does not implement IMakefileTemplate, or a
								    // class that fails to instantiate (CoreException), is skipped
								    // without notice.
								    if (templateType instanceof IMakefileTemplate)
								    {
								    	IMakefileTemplate makefileTemplate = (IMakefileTemplate)templateType;
										addTemplate(makefileTemplate);
								    }
								}
								catch (CoreException e)
								{
								}
							}
							else
							{
								// Without a class attribute, all three of name, description and
								// template path are required, or the element is dropped.
								if ((name != null) && (description != null) && (templatePath != null))
								{
									String namespace = element.getDeclaringExtension().getNamespaceIdentifier();
									Bundle bundle = Platform.getBundle(namespace);
									// Templates from uninstalled bundles are skipped.
									if (bundle.getState() != Bundle.UNINSTALLED)
									{
										IMakefileTemplate makefileTemplate = new MakefileTemplate(id, bundle, name, description, templatePath);
										addTemplate(makefileTemplate);
									}
								}
							}
						}
					}
				}
			}
		}
	}
}
