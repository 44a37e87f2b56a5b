/*
 * Supplies template-related properties by building a delegate resolver from the template
 * descriptor held in a page creation data model and forwarding queries to it. init picks a
 * reference object according to the descriptor's category: a tiles definition element or workspace
 * file for category 2, a content path or tiles sample element for category 1. Category 0 makes
 * init decline. PropertyResolverFactory turns the key and that reference into the delegate, which
 * is kept in a field. hasProperty and getProperty read that field and clear disposes it, so
 * queries only work between a successful init and clear.
 */
package com.ibm.etools.webpage.tiles.template.core.internal.model;

import com.ibm.etools.webpage.template.internal.SampleTemplateDescriptor;
import com.ibm.etools.webpage.template.selection.core.ITemplateDescriptor;
import com.ibm.etools.webpage.template.tiles.TilesDefinitionElement;
import com.ibm.etools.webpage.template.tiles.TilesTemplateDescriptor;
import com.ibm.etools.webpage.template.validation.IPropertyResolver;
import com.ibm.etools.webpage.template.validation.IPropertyResolverContributor;
import com.ibm.etools.webpage.template.validation.IPropertyResolverForContributor;
import com.ibm.etools.webpage.template.validation.PropertyResolverFactory;
import com.ibm.etools.webpage.template.wizards.tiles.TilesSampleDefinitionElement;
import com.ibm.etools.webtools.webpage.core.internal.util.WebPageModelUtil;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Property contributor for properties related to the template
 * property of IDataModels using the WebPageCreationDataModelProvider
 * and for any other dataModels that decide to participate
 * and store their template properties keyed under the 
 * IWebPageDataModelProperties.TEMPLATE
 */
public class WebPageCreationDMTemplatePropContributor implements IPropertyResolverContributor
{
	/**
	 * Set by a successful init and disposed and set to null by clear; null means no template state
	 * is available.
	 */
	private IPropertyResolver delegatingResolver;
	
	/**
	 * Names that may be answered through the delegate; whether each one is actually available is
	 * decided by the delegate's hasProperty.
	 */
	public Set getPropertySet() 
	{
		HashSet result = new HashSet();
		result.add("page.file");
		result.add("page.path");
		result.add("page.model");
		result.add("template.content-area");
		result.add("template.type");
		result.add("tiles.type");
		return result;
	}

	public boolean init(String key, IPropertyResolverForContributor parent)
	{
		IDataModel model = getDataModel(parent);
		String id = model.getID();
		// Other data models are declined and any existing delegate is kept.
		if (id.equals("com.ibm.etools.webtools.webpage.core.WebPageCreationDataModelProvider"))
		{
			ITemplateDescriptor desc = (ITemplateDescriptor) model.getProperty(
						"IWebPageDataModelProperties.TEMPLATE");
			Object ref = null;
			
			if (desc == null)
			{
				// no template: the resolver is created without a reference
			}
			else if (desc.getCategory() == 0)
			{
				// No resolver is built and false is returned, so the caller treats this
				// contributor as not applying to category 0 templates.
				return false;
			}
			else if (desc.getCategory() == 2)
			{
				if (desc.isTiles())
				{
					// Assert.isLegal throws IllegalArgumentException when a tiles descriptor is
					// not a TilesTemplateDescriptor, so the cast below cannot fail silently.
					Assert.isLegal(desc instanceof TilesTemplateDescriptor);
					TilesTemplateDescriptor tdesc = (TilesTemplateDescriptor) desc;
					IVirtualComponent p = (IVirtualComponent) 
								tdesc.getProject().getAdapter(IVirtualComponent.class);
					String id2 = tdesc.getID();
					ref = new TilesDefinitionElement(id2, p);
				}
				else
				{
					// The descriptor ID is taken as a full workspace path and resolved under the
					// workspace root; the handle is made whether or not the file exists.
					IPath path = new Path(desc.getID());
			        final IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(path);       
					ref = file;
				}
			}
			else if (desc.getCategory() == 1)
			{
				if (desc.isTiles())
				{
					throw new RuntimeException("not implemented yet");
				}
				else
				{
					// The sample's content path is the reference unless the tiles conversion below
					// replaces it.
					SampleTemplateDescriptor sample = (SampleTemplateDescriptor) desc;
					IPath loc = sample.getContentPath();
					ref = loc;
					
					// If a dynamic page, and this is supposed to be a tiles sample
					// template wrap it in a series of adapters so that the correct
					// methods are invoked on it.
					IDataModel pageModel = WebPageModelUtil.getBasePageModel(model);
					// The page type is read from the base page model, while the conversion flag is
					// read from this model; the flag must exist, be enabled and be true, and if
					// any of these fails the plain path stays the reference.
					if ("DYNAMIC".equals(pageModel.getStringProperty("IWebPageDataModelProperties.PAGE_TYPE")))
					{
						if (model.isProperty("IWebPageDataModelProperties.CONVERT_TEMPLATE_TO_TILES")
								&& model.isPropertyEnabled("IWebPageDataModelProperties.CONVERT_TEMPLATE_TO_TILES") 
								&& model.getBooleanProperty("IWebPageDataModelProperties.CONVERT_TEMPLATE_TO_TILES"))
						{
							IVirtualComponent p = WebPageModelUtil.getComponent(model);
							ref = new TilesSampleDefinitionElement(p, loc);
						}
					}
				}
			}
			// A null descriptor, or one whose category is not 0, 1 or 2, reaches here with a null
			// reference.
			delegatingResolver = PropertyResolverFactory.createResolver(key, ref);
			return true;
		}
		return false;
	}
		
	/**
	 * Returns false when init has not built a delegate.
	 */
	public boolean hasProperty(String propertyName, IPropertyResolverForContributor parent) 
	{
		if (delegatingResolver != null && delegatingResolver.hasProperty(propertyName))
			return true;
		return false;
	}


	/**
	 * Without a delegate this throws IllegalArgumentException naming the property, so callers
	 * should check hasProperty first.
	 */
	public Object getProperty(String propertyName, IPropertyResolverForContributor resolver) 
	{
		if (delegatingResolver != null)
		{
			return delegatingResolver.getProperty(propertyName);
		}
		else
		{
			throw new IllegalArgumentException(propertyName);
		}
	}

	/**
	 * The parent exposes the model under "object"; any other value yields null.
	 */
	private IDataModel getDataModel(IPropertyResolverForContributor parent) 
	{
		Object o = parent.getProperty("object");
		if (o instanceof IDataModel)
			return (IDataModel) o;
		return null;
	}

	public void clear() 
	{
		// A second call does nothing because the field is cleared after dispose.
		if (delegatingResolver != null)
		{
			delegatingResolver.dispose();
			delegatingResolver = null;
		}
	}
}
