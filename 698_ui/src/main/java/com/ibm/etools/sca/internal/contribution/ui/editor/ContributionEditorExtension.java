package com.ibm.etools.sca.internal.contribution.ui.editor;

import com.ibm.etools.sca.internal.contribution.ui.Activator;
import com.ibm.etools.sca.internal.contribution.ui.editor.extensions.IImportExportContentProviderDelegate;
import com.ibm.etools.sca.internal.contribution.ui.editor.extensions.IImportExportEditHelper;
import com.ibm.etools.sca.internal.contribution.ui.editor.extensions.IImportExportLabelProviderDelegate;
import com.ibm.etools.sca.internal.contribution.ui.editor.extensions.IImportExportObjectFactory;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Entity wrapper for the registered extension within the plugin.xml
 */
public class ContributionEditorExtension implements Comparable<ContributionEditorExtension>
{

	// 'attr' signifies extension point XSD attribute
	private static final String TAGNAME_ATTR = "tagName"; //$NON-NLS-1$
	private static final String ICON_ATTR = "icon"; //$NON-NLS-1$
	private static final String FACTORY_ATTR = "factory"; //$NON-NLS-1$
	private static final String CONTENT_ATTR = "contentProvider"; //$NON-NLS-1$
	private static final String LABEL_ATTR = "labelProvider"; //$NON-NLS-1$
	private static final String EDITHELPER_ATTR = "editHelper"; //$NON-NLS-1$

	private IConfigurationElement config;
	private boolean isImport;
	private String contributorId = null;
	private String iconPath = null;

	private IImportExportObjectFactory factory = null;
	private IImportExportContentProviderDelegate contentProvider = null;
	private IImportExportLabelProviderDelegate labelProvider = null;

	/**
	 * Constructor creating this entity based on the associated config
	 * 
	 * @param config
	 */
	public ContributionEditorExtension(IConfigurationElement config, boolean isImport)
	{
		this.config = config;
		this.isImport = isImport;
		this.contributorId = config.getContributor().getName();
		this.iconPath = config.getAttribute(ICON_ATTR);
	}

	/**
	 * Get the tag name associated with this extension
	 * 
	 * @return
	 */
	public String getTagName()
	{
		return config.getAttribute(TAGNAME_ATTR);
	}

	/**
	 * Get the icon associated with this extension
	 * 
	 * @return
	 */
	public Image getImage()
	{
		if (iconPath == null)
			return null;

		// The registry key joins the icon path with the contributor id, so identical paths from
		// different plug-ins do not collide.
		String key = iconPath + "_" + contributorId; //$NON-NLS-1$

		Image image = Activator.getDefault().getImageRegistry().get(key);
		if (image == null)
		{
			// The descriptor is registered even when imageDescriptorFromPlugin finds nothing; the
			// image is then read back from the registry.
			ImageDescriptor descriptor = AbstractUIPlugin.imageDescriptorFromPlugin(contributorId, iconPath);
			Activator.getDefault().getImageRegistry().put(key, descriptor);
			image = Activator.getDefault().getImageRegistry().get(key);
		}
		return image;
	}

	/**
	 * Get the object factory for this extension
	 * 
	 * @return
	 */
	public IImportExportObjectFactory getObjectFactory()
	{
		// The factory is created once and cached. If creation fails, the error is logged, null is
		// returned, and creation is retried on the next call.
		if (factory == null)
		{
			try
			{
				factory = (IImportExportObjectFactory) config.createExecutableExtension(FACTORY_ATTR);
			}
			catch (CoreException e)
			{
				Activator.getDefault().getLog().log(e.getStatus());
			}
		}

		return factory;
	}

	/**
	 * Get the content provider for this extension
	 * 
	 * @return
	 */
	public IImportExportContentProviderDelegate getContentProvider()
	{
		if (contentProvider == null)
		{
			try
			{
				contentProvider = (IImportExportContentProviderDelegate) config.createExecutableExtension(CONTENT_ATTR);
			}
			catch (CoreException e)
			{
				Activator.getDefault().getLog().log(e.getStatus());
			}
		}

		return contentProvider;
	}

	/**
	 * Get the associated label provider for this extension
	 * 
	 * @return
	 */
	public IImportExportLabelProviderDelegate getLabelProvider()
	{
		if (labelProvider == null)
		{
			try
			{
				labelProvider = (IImportExportLabelProviderDelegate) config.createExecutableExtension(LABEL_ATTR);
			}
			catch (CoreException e)
			{
				Activator.getDefault().getLog().log(e.getStatus());
			}
		}

		return labelProvider;
	}

	/**
	 * Return an edit helper for this extension
	 * 
	 * @return
	 */
	public IImportExportEditHelper getEditHelper()
	{
		try
		{
			// Unlike the other delegates, the edit helper is not cached, so a new instance is
			// created on every call.
			return (IImportExportEditHelper) config.createExecutableExtension(EDITHELPER_ATTR);
		}
		catch (CoreException e)
		{
			Activator.getDefault().getLog().log(e.getStatus());
		}
		return null;
	}

	/**
	 * Ask if this extension is an import or export
	 * 
	 * @return
	 */
	public boolean isImport()
	{
		return isImport;
	}

	public int compareTo(ContributionEditorExtension o)
	{
		// Ordering is by tag name; a null tagName attribute on this element throws here.
		return getTagName().compareTo(o.getTagName());
	}

}
