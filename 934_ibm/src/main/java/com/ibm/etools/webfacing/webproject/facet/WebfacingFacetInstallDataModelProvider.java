package com.ibm.etools.webfacing.webproject.facet;

import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.webfacing.core.model.impl.WebFacingProject;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.common.componentcore.datamodel.FacetInstallDataModelProvider;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetDataModelProperties;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties;
import org.eclipse.wst.common.frameworks.datamodel.DataModelEvent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelListener;

public class WebfacingFacetInstallDataModelProvider extends FacetInstallDataModelProvider
		implements IWebfacingFacetDataModelProperties, IDataModelListener
{
	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2008  All Rights Reserved."; //$NON-NLS-1$

	/**
	 * Looks up the Webfacing provider among the facet models of a project creation model; returns
	 * null when the model has no facet map or no facet has the given id.
	 */
	public static WebfacingFacetInstallDataModelProvider findProvider(IDataModel model, String facetId)
	{
		IFacetProjectCreationDataModelProperties.FacetDataModelMap map = null;
		try
		{
			// A model without this property throws a RuntimeException here, which is treated as
			// having no facet map.
			map = (IFacetProjectCreationDataModelProperties.FacetDataModelMap) model.getProperty(IFacetProjectCreationDataModelProperties.FACET_DM_MAP);
		}
		catch (RuntimeException e)
		{
			map = null;
		}
		if (map != null)
		{
			Iterator iterator = map.values().iterator();
			while (iterator.hasNext())
			{
				IDataModel facetModel = (IDataModel) iterator.next();
				String id = facetModel.getStringProperty(IFacetDataModelProperties.FACET_ID);
				// Assumes each facet model has a non-null FACET_ID.
				if (id.compareTo(facetId) == 0)
				{
					WebfacingFacetInstallDataModelProvider provider = (WebfacingFacetInstallDataModelProvider) facetModel
							.getProperty(DATA_MODEL_PROVIDER);
					return provider;
				}
			}
		}
		return null;
	}

	public Object create()
	{
		IDataModel model = (IDataModel) super.create();
		// Stores the provider in its own model so findProvider can get it back from the facet map.
		model.setProperty(DATA_MODEL_PROVIDER, this);
		model.addListener(this);
		return model;
	}

	public Set getPropertyNames()
	{

		Set names = super.getPropertyNames();
		// Each property name has to be registered here or the data model will not accept it.
		names.add(DATA_MODEL_PROVIDER);
		names.add(CONVERT_NOW);
		names.add(PREVIOUS_STYLE_NAME);
		names.add(SELECTED_STYLE_NAME);
		names.add(USE_WEBSITE_STYLE);
		names.add(CLCOMMAND_LIST);
		names.add(CONNECTION);
		names.add(CONVERSION_LIST);
		names.add(USE_WEBSITE_TOOLING);
		names.add(WF_PROJECT);
		names.add(HATS_ENABLED);

		return names;
	}

	public Object getDefaultProperty(String propertyName)
	{
		if (IFacetDataModelProperties.FACET_ID.equals(propertyName))
		{
			return WebfacingFacetConstants.WEBFACING_FACET_ID;
		}
		else if (CONVERT_NOW.equals(propertyName))
		{
			return Boolean.FALSE;
		}

		else if (PREVIOUS_STYLE_NAME.equals(propertyName))
		{
			return "";

		}

		else if (SELECTED_STYLE_NAME.equals(propertyName))
		{
			return "";
		}
		else if (USE_WEBSITE_STYLE.equals(propertyName))
		{
			return Boolean.FALSE;
		}
		else if (USE_WEBSITE_TOOLING.equals(propertyName))
		{
			return Boolean.FALSE;
		}
		else if (CLCOMMAND_LIST.equals(propertyName))
		{
			// A new set is returned on each call so models never share a default list; the linked
			// set keeps insertion order.
			return new LinkedHashSet();
		}
		else if (CONNECTION.equals(propertyName))
		{
			// No connection or Webfacing project until one is set, so the getters for these return
			// null by default.
			return null;
		}
		else if (CONVERSION_LIST.equals(propertyName))
		{
			return new LinkedHashSet();
		}
		else if (WF_PROJECT.equals(propertyName))
		{
			return null;
		}  
		else if (HATS_ENABLED.equals(propertyName))
		{
			return Boolean.FALSE;
		} 

		return super.getDefaultProperty(propertyName);
	}

	public IProject getProject()
	{
		String projectName = (String) getProperty(IFacetDataModelProperties.FACET_PROJECT_NAME);
		if (projectName != null)
		{
			return ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
		}
		return null;
	}

	/**
	 * 
	 * @return boolean
	 */
	public boolean getConvertNow()
	{
		Boolean prop = (Boolean) getProperty(CONVERT_NOW);
		// Unboxing throws NullPointerException if the property was set to null; the default is
		// FALSE.
		return prop;
	}

	/**
	 * 
	 * 
	 * @param boolean
	 *            prop The boolean true if the model will be converted now. The boolean false if the model will be converted later.
	 */
	public void setConvertNow(boolean prop)
	{
		Boolean b = new Boolean(prop);
		setProperty(CONVERT_NOW, b);
	}

	/**
	 * 
	 * @return String The name of the style before you get in the dialog which lets you select a style or a website.
	 */
	public String getPreviousStyleName()
	{
		String prop = (String) getProperty(PREVIOUS_STYLE_NAME);
		return prop;
	}

	/**
	 * 
	 * 
	 * @param String
	 *            prop The name of the style before you get in the dialog which lets you select a style or a website.
	 */
	public void setPreviousStyleName(String prop)
	{
		setProperty(PREVIOUS_STYLE_NAME, prop);
	}

	/**
	 * 
	 * @return String The name of the style that was selected during the dailog which lets you set the style or a website.
	 */
	public String getSelectedStyleName()
	{
		String prop = (String) getProperty(SELECTED_STYLE_NAME);
		return prop;
	}

	/**
	 * 
	 * 
	 * @param String
	 *            prop Name of the style that was selected during the dailog which lets you set the style or a website.
	 */
	public void setSelectedStyleName(String prop)
	{
		setProperty(SELECTED_STYLE_NAME, prop);
	}

	/**
	 * 
	 * @return boolean
	 */
	public boolean getUseWebsiteStyle()
	{
		Boolean prop = (Boolean) getProperty(USE_WEBSITE_STYLE);
		return prop;
	}

	/**
	 * 
	 * 
	 * @param boolean
	 *            prop The boolean true if the model will be converted to a website style.
	 */
	public void setUseWebsiteStyle(boolean prop)
	{
		Boolean b = new Boolean(prop);
		setProperty(USE_WEBSITE_STYLE, b);
	}

	/**
	 * 
	 * @return boolean
	 */
	public boolean getUseWebsiteTooling()
	{
		Boolean prop = (Boolean) getProperty(USE_WEBSITE_TOOLING);
		return prop;
	}

	/**
	 * 
	 * 
	 * @param boolean
	 *            prop The boolean true if the facet withh be installed with website tooling.
	 */
	public void setUseWebsiteTooling(boolean prop)
	{
		Boolean b = new Boolean(prop);
		setProperty(USE_WEBSITE_TOOLING, b);
	}

	/**
	 * 
	 * @return IBMiConnection
	 */
	public IBMiConnection getConnection()
	{
		IBMiConnection prop = (IBMiConnection) getProperty(CONNECTION);
		return prop;
	}

	/**
	 * 
	 * 
	 * @param IBMiConnection
	 *            prop The connection
	 */
	public void setConnection(IBMiConnection prop)
	{
		setProperty(CONNECTION, prop);
	}

	/**
	 * 
	 * @return Set
	 */
	public Set getCLCommandList()
	{
		Set prop = (Set) getProperty(CLCOMMAND_LIST);
		return prop;
	}

	/**
	 * 
	 * 
	 * @param Set
	 *            prop The CL Commands
	 */
	public void setCLCommandList(Set prop)
	{
		setProperty(CLCOMMAND_LIST, prop);
	}

	/**
	 * @return Set
	 */
	public Set getConversionList()
	{
		Set prop = (Set) getProperty(CONVERSION_LIST);
		return prop;
	}

	/**
	 * @param Set
	 *            prop The Conversion List
	 */
	public void setConversionList(Set prop)
	{
		setProperty(CONVERSION_LIST, prop);
	}

	/**
	 * 
	 * @return WebFacingProject
	 */
	public WebFacingProject getWFProject()
	{
		WebFacingProject prop = (WebFacingProject) getProperty(WF_PROJECT);
		return prop;
	}

	/**
	 * @param WebFacingProject
	 *            prop The WebFacing Project
	 */
	public void setWFProject(WebFacingProject prop)
	{
		setProperty(WF_PROJECT, prop);
	}

	/**
	 * @return boolean
	 */
	public boolean getHATSEnabled()
	{
		Boolean prop = (Boolean) getProperty(HATS_ENABLED);
		return prop;
	}

	/**
	 * @param boolean
	 *            prop The HATS Enabled property
	 */
	public void setHATSEnabled(boolean prop)
	{
		setProperty(HATS_ENABLED, new Boolean(prop));
	}
	
	/**
	 * Validates the given property using the superclass validation.
	 * 
	 * @param propertyName
	 *            the name of the property that you want to validate
	 */
	public IStatus validate(String propertyName)
	{
		IStatus status = super.validate(propertyName);
		// Returns whatever the superclass gives, including null.
		if(status != null)
		{
			return status;
		}
		return null;
	}

	/**
	 * @param event the event fired by the model
	 */
	public void propertyChanged(DataModelEvent event)
	{
	}
}
