/*
 * Supplies and guards two page-wizard properties: whether a linked sample template is converted to
 * Tiles, and the Tiles content mapping (a put map) used for the page. Enablement and defaults are
 * read from the base page model that WebPageModelUtil returns. The provider also listens to that
 * model: a template change clears the stored mapping until a file is set, and changes to linking
 * or to the conversion flag fire enablement and value events so dependent properties are checked
 * again.
 */
package com.ibm.etools.webpage.tiles.template.core.internal.model;

import com.ibm.etools.webpage.template.internal.MyTemplateDescriptor;
import com.ibm.etools.webpage.template.internal.SampleTemplateDescriptor;
import com.ibm.etools.webpage.template.selection.core.ITemplateDescriptor;
import com.ibm.etools.webpage.template.tiles.util.TilesConfigContentAreaUtil;
import com.ibm.etools.webpage.template.validation.IPropertyResolver;
import com.ibm.etools.webpage.template.validation.PropertyResolverFactory;
import com.ibm.etools.webpage.template.wizards.tiles.TilesSampleDefinitionElement;
import com.ibm.etools.webpage.template.wizards.tiles.areas.ITilesPutMap;
import com.ibm.etools.webpage.tiles.template.core.internal.util.PutMapImpl;
import com.ibm.etools.webtools.webpage.core.internal.util.ProjectFacetsUtil;
import com.ibm.etools.webtools.webpage.core.internal.util.WebPageModelUtil;
import com.ibm.etools.webtools.webpage.core.model.ITilesDataModelProperties;

import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelEvent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelListener;

public class TilesDataModelProvider extends AbstractDataModelProvider implements ITilesDataModelProperties, IDataModelListener {

	/**
	 * Becomes true once a non-null FILE is set and is never reset here; from then on, template
	 * changes no longer clear the content mapping.
	 */
	private boolean wizardOpIsRunning = false;

	public Set getPropertyNames() {
		Set propertyNames = super.getPropertyNames();
		propertyNames.add("IWebPageDataModelProperties.CONVERT_TEMPLATE_TO_TILES"); //$NON-NLS-1$
		propertyNames.add("IWebPageDataModelProperties.TILES_CONTENT_MAPPING"); //$NON-NLS-1$
		return propertyNames;
	}

	public boolean isPropertyEnabled(String propertyName) {
		// Conversion is offered only when all four conditions hold: the template is a sample, the
		// page type is DYNAMIC, linking to the template is both enabled and checked, and the
		// template's content does not opt out. A user template on a JSP page, for instance, gives
		// false.
		if ("IWebPageDataModelProperties.CONVERT_TEMPLATE_TO_TILES".equals(propertyName)) { //$NON-NLS-1$
			IDataModel baseModel = WebPageModelUtil.getBasePageModel(model);					
			ITemplateDescriptor template = (ITemplateDescriptor) baseModel.getProperty("IWebPageDataModelProperties.TEMPLATE"); //$NON-NLS-1$
			// category 1 is a sample template
			boolean isSampleTemplate = (template != null && template.getCategory() == 1);
			boolean isJSP = (baseModel.getStringProperty("IWebPageDataModelProperties.PAGE_TYPE").equals("DYNAMIC")); //$NON-NLS-1$ //$NON-NLS-2$
			boolean linkToPage = (baseModel.isPropertyEnabled("IWebPageDataModelProperties.LINK_PAGE_TO_TEMPLATE") && baseModel.getBooleanProperty("IWebPageDataModelProperties.LINK_PAGE_TO_TEMPLATE")); //$NON-NLS-1$ //$NON-NLS-2$
			
			if (isSampleTemplate && isJSP && linkToPage && isConvertibleToTiles(template))
				return true;
			else
				return false;
		}
		else if ("IWebPageDataModelProperties.TILES_CONTENT_MAPPING".equals(propertyName)) { //$NON-NLS-1$
			// When conversion is offered, the mapping is enabled only if conversion is checked.
			// When conversion is not offered at all, the mapping stays enabled, for example for a
			// template that is already Tiles.
			boolean isConvertEnabled = model.isPropertyEnabled("IWebPageDataModelProperties.CONVERT_TEMPLATE_TO_TILES"); //$NON-NLS-1$
			if (isConvertEnabled) {
				return model.getBooleanProperty("IWebPageDataModelProperties.CONVERT_TEMPLATE_TO_TILES"); //$NON-NLS-1$
			}
			else {
				return true;
			}
		}
		return super.isPropertyEnabled(propertyName);
	}

	public Object getDefaultProperty(String propertyName) {
		if ("IWebPageDataModelProperties.CONVERT_TEMPLATE_TO_TILES".equals(propertyName)) { //$NON-NLS-1$
			// Defaults to true only when the project has the web.struts.tiles facet and the page
			// is linked to its template; a CoreException from the facet check leaves hasTiles
			// false.
			IDataModel pageModel = WebPageModelUtil.getBasePageModel(model);
			IProject project = (IProject) pageModel.getProperty("IWebPageCreationDataModelProperties.PROJECT"); //$NON-NLS-1$
			boolean hasTiles = false;
			try {
				hasTiles = (ProjectFacetsUtil.projectHasFacet(project, "web.struts.tiles", null)); //$NON-NLS-1$
			} catch (CoreException e) {								
			}	
			boolean linkToTemplate = pageModel.getBooleanProperty("IWebPageDataModelProperties.LINK_PAGE_TO_TEMPLATE"); //$NON-NLS-1$
			
			boolean convertToTiles = hasTiles && linkToTemplate;			
					
			return new Boolean(convertToTiles);			
		}
		else if ("IWebPageDataModelProperties.TILES_CONTENT_MAPPING".equals(propertyName)) { //$NON-NLS-1$
			PutMapImpl map = null;
			IDataModel baseModel = WebPageModelUtil.getBasePageModel(model);
			// A mapping is built only when a valid project and a non-null template are present,
			// and only for a Tiles template or one whose conversion is enabled; otherwise the
			// default is null.
			if(baseModel.isPropertyValid("IWebPageCreationDataModelProperties.PROJECT") && baseModel.isPropertySet("IWebPageDataModelProperties.TEMPLATE") && baseModel.getProperty("IWebPageDataModelProperties.TEMPLATE") != null) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				ITemplateDescriptor template = (ITemplateDescriptor) baseModel.getProperty("IWebPageDataModelProperties.TEMPLATE"); //$NON-NLS-1$
				if (template.isTiles() || baseModel.isPropertyEnabled("IWebPageDataModelProperties.CONVERT_TEMPLATE_TO_TILES")) { //$NON-NLS-1$
					map = new PutMapImpl();
					map.setProject((IProject) baseModel.getProperty("IWebPageCreationDataModelProperties.PROJECT")); //$NON-NLS-1$
					// Sample templates supply the definition from their content path inside the
					// page's component; any other template is looked up by its name.
					if (template.getCategory() == 1) {
						IPath sampleLocation = ((SampleTemplateDescriptor)template).getContentPath();
						TilesSampleDefinitionElement sampleElement = new TilesSampleDefinitionElement(WebPageModelUtil.getComponent(baseModel), sampleLocation);
						map.setTilesDefinition(sampleElement);
					}
					else {
						map.setTilesDefinition(template.getName());						
					}																		
					// If a "documentTitle" put exists, change its default value
					if (map.getPutValues(null).get("documentTitle") != null) { //$NON-NLS-1$
						// Replaces the existing documentTitle put's value with data generated from
						// the page's FILE_PREFIX property.
						map.getPutValues(null).put("documentTitle", TilesConfigContentAreaUtil.generateData(4, baseModel.getStringProperty("IWebPageDataModelProperties.FILE_PREFIX"))); //$NON-NLS-1$ //$NON-NLS-2$
					}
				}									
			}
			return map;
		}
		return super.getDefaultProperty(propertyName);
	}

	public void propertyChanged(DataModelEvent event) {
		if ("IWebPageDataModelProperties.TEMPLATE".equals(event.getPropertyName())) { //$NON-NLS-1$
			// Clears the stored mapping so that one built for the previous template is not kept;
			// this is skipped once a file has been set.
			if (!wizardOpIsRunning) {
				model.setProperty("IWebPageDataModelProperties.TILES_CONTENT_MAPPING", null); //$NON-NLS-1$
			}
		}
		// Once the file is set the wizard's operation is running; stop resetting the Tiles mapping
		else if ("IWebPageCreationDataModelProperties.FILE".equals(event.getPropertyName())) { //$NON-NLS-1$
			if (event.getProperty() != null) {
				wizardOpIsRunning = true;
			}
		}
		else if ("IWebPageDataModelProperties.LINK_PAGE_TO_TEMPLATE".equals(event.getPropertyName())) { //$NON-NLS-1$
			// Conversion's enablement depends on the link flag, so listeners are told to check it
			// again.
			model.notifyPropertyChange("IWebPageDataModelProperties.CONVERT_TEMPLATE_TO_TILES", IDataModel.ENABLE_CHG); //$NON-NLS-1$
		}
	}

	public IStatus validate(String propertyName) {
		if ("IWebPageDataModelProperties.TILES_CONTENT_MAPPING".equals(propertyName)) { //$NON-NLS-1$
			// A disabled or unset mapping is not checked and reports OK_STATUS.
			if(model.isPropertyEnabled("IWebPageDataModelProperties.TILES_CONTENT_MAPPING") && model.isPropertySet("IWebPageDataModelProperties.TILES_CONTENT_MAPPING")) { //$NON-NLS-1$ //$NON-NLS-2$
				ITilesPutMap putMap = (ITilesPutMap) model.getProperty("IWebPageDataModelProperties.TILES_CONTENT_MAPPING"); //$NON-NLS-1$
				return TilesConfigContentAreaUtil.validate(putMap,null);
			}
			return OK_STATUS;
		}
		return super.validate(propertyName);
	}

	public boolean propertySet(String propertyName, Object propertyValue) {
		if ("IWebPageDataModelProperties.CONVERT_TEMPLATE_TO_TILES".equals(propertyName)) { //$NON-NLS-1$
			// The mapping's enablement depends on the conversion flag, so that enablement is
			// announced again. A TEMPLATE value change is also fired before the result of
			// super.propertySet is returned.
			model.notifyPropertyChange("IWebPageDataModelProperties.TILES_CONTENT_MAPPING", IDataModel.ENABLE_CHG); //$NON-NLS-1$
			model.notifyPropertyChange("IWebPageDataModelProperties.TEMPLATE", IDataModel.VALUE_CHG); //$NON-NLS-1$
		}
		
		return super.propertySet(propertyName, propertyValue);
	}
	
	/**
	 * Reads template.tiles-convertible from the content of a sample (category 1) or user (category
	 * 2) template. Other categories, and templates without a content path, give false. A missing
	 * resolver or missing property gives true. The resolver is disposed in the finally block even
	 * on the early return.
	 */
	private boolean isConvertibleToTiles(ITemplateDescriptor template) {
		if (template == null)
			return false;
		IPath location = null;
		// category 1 is a sample template, category 2 a user template
		if (template.getCategory()==1) {
			location = ((SampleTemplateDescriptor)template).getContentPath();
		}
		else if (template.getCategory()==2) {
			location = ((MyTemplateDescriptor)template).getContentPath();
		}
		if (location == null)
			return false;
		
		IPropertyResolver resolver = PropertyResolverFactory.createResolver("template", location); //$NON-NLS-1$
		try {
			if (resolver!=null && resolver.hasProperty("template.tiles-convertible"))   //$NON-NLS-1$ 
				return ((Boolean)resolver.getProperty("template.tiles-convertible")).booleanValue();  //$NON-NLS-1$ 
			return true;
		}
		finally {
			if (resolver != null)
				resolver.dispose();
		}
	}
}
