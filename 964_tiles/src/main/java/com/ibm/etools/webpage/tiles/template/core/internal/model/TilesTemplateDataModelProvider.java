/*
 * Adapts the Tiles page provider to template creation. Conversion and content mapping are always
 * disabled, and conversion defaults to false. A Tiles definition name is added for templates
 * generated as dynamic. Unless a custom name is chosen, that name is derived from the file prefix
 * and made unique against the project's existing Tiles definitions, which are cached per project,
 * and validation rejects an empty or already used name. Flags are read through a breadth-first
 * search over the nesting models, since they may live in an enclosing model rather than in this
 * one.
 */
package com.ibm.etools.webpage.tiles.template.core.internal.model;

import com.ibm.etools.tiles.util.TilesDefinitionUtil;
import com.ibm.etools.webpage.tiles.template.Activator;
import com.ibm.etools.webpage.tiles.template.internal.nls.Messages;
import com.ibm.etools.webtools.webpage.core.internal.util.WebPageModelUtil;
import com.ibm.etools.webtools.webpage.core.model.IWebPageDataModelProperties;
import com.ibm.etools.webtools.webpage.template.internal.model.contrib.IWebPageTemplateDataModelProperties;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.DataModelEvent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class TilesTemplateDataModelProvider extends TilesDataModelProvider implements ITilesTemplateDataModelProperties, IWebPageTemplateDataModelProperties, IWebPageDataModelProperties {

	/**
	 * Holds the Tiles definition names of the project stored in the next field; getDefinitions
	 * rebuilds this list only when the page's project changes.
	 */
	private List existingDefinitions;
	private IProject project;

	public Set getPropertyNames() {
		Set propertyNames = super.getPropertyNames();
		propertyNames.add("IWebPageTemplateDataModelProperties.DEFINITION_NAME"); //$NON-NLS-1$
		return propertyNames;
	}
	
	public Object getDefaultProperty(String propertyName) {
		if ("IWebPageDataModelProperties.CONVERT_TEMPLATE_TO_TILES".equals(propertyName)) { //$NON-NLS-1$
			// Tiles conversion does not apply to templates; the property only stays among the inherited property names
			return Boolean.FALSE;
		}		 
		return super.getDefaultProperty(propertyName);
	}

	public boolean isPropertyEnabled(String propertyName) {
		if ("IWebPageTemplateDataModelProperties.DEFINITION_NAME".equals(propertyName)) { //$NON-NLS-1$
			// The definition name is enabled only when the template is generated as dynamic;
			// Boolean.valueOf only rewraps the flag.
			return Boolean.valueOf(getBooleanProperty(model, "IWebPageTemplateDataModelProperties.TEMPLTATE_TYPE_TO_GEN_DYNAMIC")).booleanValue(); //$NON-NLS-1$
		}
		else if("IWebPageDataModelProperties.CONVERT_TEMPLATE_TO_TILES".equals(propertyName)) { //$NON-NLS-1$
			// Not offered for templates
			return false;
		}
		else if("IWebPageDataModelProperties.TILES_CONTENT_MAPPING".equals(propertyName)) { //$NON-NLS-1$
			// Not offered for templates
			return false;
		}
		return super.isPropertyEnabled(propertyName);
	}

	public String getID() {
		// Reports the parent provider's class name as its ID, so this provider carries the same ID
		// as TilesDataModelProvider.
		return TilesDataModelProvider.class.getName();
	}

	/**
	 * A missing value reads as false; a non-Boolean value fails the cast.
	 */
	private static boolean getBooleanProperty(IDataModel model, String propName) {
		Object prop = getProperty(model, propName);
		if (prop == null)
			return false;
		return ((Boolean)prop).booleanValue();
	}

	/**
	 * A missing value reads as an empty string.
	 */
	private static String getStringProperty(IDataModel model, String propName) {
		Object prop = getProperty(model, propName);
		if (prop == null)
			return ""; //$NON-NLS-1$
		return (String)prop;
	}

	/**
	 * Returns the value from this model if it defines the property, otherwise from the first
	 * nesting model found in breadth-first order. A RuntimeException is thrown when there are no
	 * nesting models or when none of them defines the property.
	 */
	private static Object getProperty(IDataModel model, String name) {
		if (model.isProperty(name)) return model.getProperty(name);
		// breadth first search for properties via nestedModels.
		List<IDataModel> queue = new ArrayList<IDataModel>();
		Collection<IDataModel> nesting = model.getNestingModels();
		if (nesting == null || nesting.size() == 0) throw new RuntimeException();
		queue.addAll(nesting);
		IDataModel current = queue.remove(0);
		while (current!=null) {
			if (current.isProperty(name)) return current.getProperty(name);
			Collection<IDataModel> nestedModels = current.getNestingModels();
			if (nestedModels!=null && nestedModels.size()>0) queue.addAll(nestedModels);
			// Takes the next queued model in first-in, first-out order; an empty queue ends the
			// loop.
			current = queue.isEmpty() ? null : queue.remove(0);
		}
		throw new RuntimeException(); 
	}

	public void propertyChanged(DataModelEvent event) {
		if ("IWebPageTemplateDataModelProperties.CUSTOM_DEF_NAME".equals(event.getPropertyName())) { //$NON-NLS-1$
			model.notifyPropertyChange("IWebPageTemplateDataModelProperties.DEFINITION_NAME", IDataModel.ENABLE_CHG); //$NON-NLS-1$
		} else if ("IWebPageTemplateDataModelProperties.TEMPLTATE_TYPE_TO_GEN_DYNAMIC".equals(event.getPropertyName())) { //$NON-NLS-1$
			model.notifyPropertyChange("IWebPageTemplateDataModelProperties.DEFINITION_NAME", IDataModel.ENABLE_CHG); //$NON-NLS-1$
		}
		// With a dynamic template type and no custom name, a change to the file name, the type or
		// the custom flag regenerates the definition name from FILE_PREFIX.
		if (("IWebPageDataModelProperties.FILE_NAME".equals(event.getPropertyName()) ||  //$NON-NLS-1$
				"IWebPageTemplateDataModelProperties.TEMPLTATE_TYPE_TO_GEN_DYNAMIC".equals(event.getPropertyName()) || //$NON-NLS-1$
				"IWebPageTemplateDataModelProperties.CUSTOM_DEF_NAME".equals(event.getPropertyName())) &&  //$NON-NLS-1$
				getBooleanProperty(model, "IWebPageTemplateDataModelProperties.TEMPLTATE_TYPE_TO_GEN_DYNAMIC") &&  //$NON-NLS-1$
				!getBooleanProperty(model,"IWebPageTemplateDataModelProperties.CUSTOM_DEF_NAME")) { //$NON-NLS-1$
			String defName = getStringProperty(model,"IWebPageDataModelProperties.FILE_PREFIX"); //$NON-NLS-1$
			// Prepends underscores until the name is unused: for prefix home, with existing
			// definitions home and _home, the loop yields __home.
			while (getDefinitions().contains(defName)){ 
				defName = "_" + defName;  //$NON-NLS-1$
			}
			model.setProperty("IWebPageTemplateDataModelProperties.DEFINITION_NAME", defName); //$NON-NLS-1$
		}
		// super still handles the inherited template, file and link events.
		super.propertyChanged(event);
	}

	public IStatus validate(String propertyName) {
		if ("IWebPageTemplateDataModelProperties.DEFINITION_NAME".equals(propertyName)) { //$NON-NLS-1$
			if (getBooleanProperty(model, "IWebPageTemplateDataModelProperties.TEMPLTATE_TYPE_TO_GEN_DYNAMIC")) { //$NON-NLS-1$
				// If page's filename was blank and definition name
				// is default, then ignore the issue (from the template's context)
				// for the template's data model provider and just worry
				// about any issue at the page's context during final validation steps
				IDataModel baseModel = WebPageModelUtil.getBasePageModel(model);
				if (baseModel != null && baseModel.isProperty("IWebPageDataModelProperties.FILE_NAME")) { //$NON-NLS-1$
					String fileName = baseModel.getStringProperty("IWebPageDataModelProperties.FILE_NAME"); //$NON-NLS-1$
					boolean isFileNameEmpty = (fileName == null || fileName.trim().isEmpty());
					if (!isFileNameEmpty || baseModel.isPropertySet("IWebPageTemplateDataModelProperties.DEFINITION_NAME")) { //$NON-NLS-1$
						String defName = model.getStringProperty("IWebPageTemplateDataModelProperties.DEFINITION_NAME"); //$NON-NLS-1$
						// An empty definition name gives an error with code 4, and a name already
						// among the project's definitions gives an error that names it.
						if (defName == null || defName.length() <= 0) {
							return new Status(IStatus.ERROR, Activator.getDefault().getBundle().getSymbolicName(), 4, Messages._UI_WebPageTemplateDataModelProvider_0, null);
						}
						if (getDefinitions().contains(defName)) {						
							String message = NLS.bind(Messages._UI_WebPageTemplateDataModelProvider_1, defName);
							return new Status(IStatus.ERROR, Activator.getDefault().getBundle().getSymbolicName(), 4,message,null);
						}
					}
				}
			}		
		}
		return super.validate(propertyName);
	}	

	/**
	 * Returns the cached list while the page's project is unchanged, so definitions added after
	 * the first lookup are not seen until the project changes. A null project gives an empty list,
	 * and the TilesDefinitionUtil is disposed even if reading the definitions fails.
	 */
	protected List getDefinitions() {
		IDataModel pageModel = WebPageModelUtil.getBasePageModel(model);
		IProject newProject = (IProject) pageModel.getProperty("IWebPageCreationDataModelProperties.PROJECT"); //$NON-NLS-1$
		if (newProject == null || !newProject.equals(project)) {
			if (newProject == null) {
				project = null;
				existingDefinitions = Collections.EMPTY_LIST;
			} else {
				project = newProject;
				IVirtualComponent component = ComponentCore.createComponent(project);
				TilesDefinitionUtil util = new TilesDefinitionUtil(component);
				try {	
					existingDefinitions = Arrays.asList(util.getDefinitions());
				} finally {
					util.dispose();
				}
			}			
		}
		return existingDefinitions;
	}
}
