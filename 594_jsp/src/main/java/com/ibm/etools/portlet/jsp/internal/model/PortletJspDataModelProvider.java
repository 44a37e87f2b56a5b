/*
 * Supplies the property names, defaults, choice lists, enablement rules and validation for a
 * wizard page that creates a portlet JSP, as a provider plugged into the Eclipse WTP data model
 * framework. Most lookups first find the target project by scanning the nesting models for one
 * that holds the web page creation PROJECT key, then read that project's facets, its portlet
 * descriptor or its persistent properties. getDefaultProperty and getPropertyDescriptor reuse the
 * choice lists from getValidPropertyDescriptors, so the lists also drive defaults and labels.
 * propertySet fires change events so that dependent properties are re-evaluated, and it writes the
 * WEB2_ENABLE choice back to the project.
 */
package com.ibm.etools.portlet.jsp.internal.model;

import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.ibm.util.PortletUtil;
import com.ibm.etools.portlet.jsp.internal.nls.PortletJspUI;
import com.ibm.etools.portlet.jsp.model.IPortletJspDataModelProperties;
import com.ibm.etools.portlet.wizard.ext.NamingConventions;
import com.ibm.etools.portlet.wizard.internal.newcomp.PortletComponentCreationWizard;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.plugin.WTPCommonPlugin;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * Data model provider for the portlet JSP page creation properties.
 */
public class PortletJspDataModelProvider extends AbstractDataModelProvider
		implements IPortletJspDataModelProperties {

	/**
	 * Used as the default for SUPER_CLASS_NAME and compared in propertySet against the selected
	 * portlet's class name to decide GENERATE_CUSTOM.
	 */
	private static String DEFAULT_SUPER_CLASS = "com.ibm.faces.portlet.FacesPortlet"; //$NON-NLS-1$

	@SuppressWarnings("unchecked")
	@Override
	public Set getPropertyNames() {
		// Extends the set returned by the superclass, so the framework's own properties stay
		// registered alongside these interface constants.
		Set<String> propertyNames = super.getPropertyNames();

		propertyNames.add(INITIAL_PAGE);
		propertyNames.add(PORTLET_ID);
		propertyNames.add(MODE);
		propertyNames.add(TYPE);
		propertyNames.add(WEB2_ENABLE);
		propertyNames.add(ASA_ENABLE);
		propertyNames.add(MOBILE);
		propertyNames.add(IPHONE);
		propertyNames.add(TABLET);
		propertyNames.add(USER_AGENT_SUPPORT_LIST);
		propertyNames.add(GENERATE_CUSTOM);
		propertyNames.add(CLASS_PREFIX);
		propertyNames.add(SUPER_CLASS_NAME);
		propertyNames.add(PACKAGE_PREFIX);
		return propertyNames;
	}

	/**
	 * Builds the choice lists for MODE, TYPE and PORTLET_ID from the project found in the nesting
	 * models; project stays null when no nesting model carries the key, and every other property
	 * is passed to the superclass.
	 */
	@Override
	public DataModelPropertyDescriptor[] getValidPropertyDescriptors(String propertyName) {
		IProject project = null;
		Collection names = model.getNestingModels();
		Iterator iter = names.iterator();
		while (iter.hasNext()) {
			IDataModel nestingModel = (IDataModel) iter.next();
			// The key is matched as a literal string, and the break keeps the first nesting model
			// that has it.
			if (nestingModel.getAllProperties().contains(
					"IWebPageCreationDataModelProperties.PROJECT")) { //$NON-NLS-1$
				project = (IProject) nestingModel
						.getProperty("IWebPageCreationDataModelProperties.PROJECT"); //$NON-NLS-1$
				break;
			}
		}
		if (MODE.equals(propertyName)) {
			String[] vals = null;
			String[] desc = null;
			// A project with the WAS 6.1 facet gets three modes (view, edit, help); any other
			// project, including a null one, gets a fourth "config" entry at index 3, so the array
			// sizes must match the entries filled in below.
			if(isWAS61(project)){
				vals =new String[3];
				desc= new String[3];
			}else{
				vals=new String[4];	
				desc=new String[4];
				desc[3] = "config"; //$NON-NLS-1$
				vals[3] = "com.ibm.faces.portlet.page.config"; //$NON-NLS-1$
			}
			desc[0] = "view"; //$NON-NLS-1$
			desc[1] = "edit"; //$NON-NLS-1$
			desc[2] = "help"; //$NON-NLS-1$ 
			
			vals[0] = "com.ibm.faces.portlet.page.view"; //$NON-NLS-1$
			vals[1] = "com.ibm.faces.portlet.page.edit"; //$NON-NLS-1$
			vals[2] = "com.ibm.faces.portlet.page.help"; //$NON-NLS-1$
			
			// Values and descriptions are paired by index, so vals[1] "...page.edit" is shown as
			// "edit".
			return DataModelPropertyDescriptor.createDescriptors(vals, desc);
		}

		if (TYPE.equals(propertyName)) {
			List vals = new ArrayList();
			List desc = new ArrayList();
			// Without a project, or without either faces facet, both lists stay empty and an empty
			// descriptor array is returned, which makes the TYPE default fall back to the simple
			// type.
			if (project != null) {
				IVirtualComponent module = ComponentCore.createComponent(project);
				 try{
				 Set installedFacets=ProjectFacetsManager.create(module.getProject()).getProjectFacets();
                 Iterator iter1 = installedFacets.iterator();
                 while (iter1.hasNext()){
                  IProjectFacet facet = ((IProjectFacetVersion)iter1.next()).getProjectFacet();
                  // Each installed facet that equals the IBM or JSR faces facet adds the Faces and
                  // Basic pair to the lists.
                  if (facet.equals(ProjectFacetsManager.getProjectFacet("ibmportlet.faces"))||facet.equals(ProjectFacetsManager.getProjectFacet("jsr.faces"))){ //$NON-NLS-1$ //$NON-NLS-2$
                       vals.add("com.ibm.etools.portal.designtime.portlet.jsf"); //$NON-NLS-1$
                       desc.add("Faces Portlet JSP");   //$NON-NLS-1$
                       vals.add("com.ibm.etools.portal.designtime.portlet.simple"); //$NON-NLS-1$
                       desc.add("Basic Portlet JSP");  //$NON-NLS-1$
                   }
                 }
				 }catch (CoreException e) {}				
			}
			// Descriptions are copied into a String array to match the description parameter of
			// createDescriptors.
			String[] descArray = new String[desc.size()];
			for(int i=0;i<desc.size();i++){
				descArray[i] = (String)desc.get(i);
			}
			return DataModelPropertyDescriptor.createDescriptors(vals.toArray(), descArray);
		}
		if (PORTLET_ID.equals(propertyName)) {
			List vals = new ArrayList();
			List desc = new ArrayList();
			if (project != null) {
				IVirtualComponent module = ComponentCore.createComponent(project);
				// The map's keys become the choice values and its values become the shown
				// descriptions; the order follows the map's key iteration.
				Map map = PortletUtil.getPortlets(module);
				if (map != null) {
					// The list is built only when the portlet artifact edit can be opened for
					// read, and that edit is disposed once the loop ends.
					PortletArtifactEdit portletModel = PortletArtifactEdit.getPortletArtifactEditForRead(module);
					if (portletModel != null) {
						Iterator ids = map.keySet().iterator();
						while (ids.hasNext()) {
							String id = (String) ids.next();
							vals.add(id);
							desc.add(map.get(id));							
						}
						portletModel.dispose();
						String[] descArray = new String[desc.size()];
						for(int i=0;i<desc.size();i++){
							descArray[i] = (String)desc.get(i);
						}
						return DataModelPropertyDescriptor.createDescriptors(vals.toArray(), descArray);
					}
				}
			}
			// Fallback when there is no project, no portlet map or no artifact edit: both lists
			// are empty here.
			return DataModelPropertyDescriptor.createDescriptors(vals.toArray(new String[vals.size()]), (String[]) desc.toArray(new String[vals.size()]));
		}
		return super.getValidPropertyDescriptors(propertyName);
	}

	@Override
	public Object getDefaultProperty(String propertyName) {
		// Properties with no rule below, or whose rule finds nothing, take the superclass default.
		if (INITIAL_PAGE.equals(propertyName)) {
			return Boolean.FALSE;
		} else if(CLASS_PREFIX.equals(propertyName)){
			// The class prefix is derived from the current portlet id; with a null id the
			// superclass default is used.
			String portletId = getStringProperty(PORTLET_ID);
			if(portletId!=null){
				return NamingConventions.getPortletClassPrefix(portletId);
			}
		}else if(SUPER_CLASS_NAME.equals(propertyName)){
			return DEFAULT_SUPER_CLASS;
		}else if(PACKAGE_PREFIX.equals(propertyName)){
			// Unlike getValidPropertyDescriptors this loop has no break, so the last nesting model
			// holding the key supplies the project.
			IProject project = null;
			Collection names = model.getNestingModels();
			Iterator iter = names.iterator();
			while (iter.hasNext()) {
				IDataModel nestingModel = (IDataModel) iter.next();
				if (nestingModel.getAllProperties().contains(
						"IWebPageCreationDataModelProperties.PROJECT")) { //$NON-NLS-1$
					project = (IProject) nestingModel
							.getProperty("IWebPageCreationDataModelProperties.PROJECT"); //$NON-NLS-1$
				}
			}
			return NamingConventions.getPortletPackagePrefix(project.getName());
		}else if(WEB2_ENABLE.equals(propertyName)){
			IProject project = null;
			Collection names = model.getNestingModels();
			Iterator iter = names.iterator();
			while (iter.hasNext()) {
				IDataModel nestingModel = (IDataModel) iter.next();
				if (nestingModel.getAllProperties().contains(
						"IWebPageCreationDataModelProperties.PROJECT")) { //$NON-NLS-1$
					project = (IProject) nestingModel
							.getProperty("IWebPageCreationDataModelProperties.PROJECT"); //$NON-NLS-1$
				}
			}
			String choice1=null;
			try {
				// The choice persisted on the project by propertySet is read back; only a value
				// Boolean.valueOf reads as true (for example "TRUE" or "true") gives TRUE, while a
				// missing value, other text or a read failure gives FALSE.
				choice1 = project.getPersistentProperty(PortletComponentCreationWizard.WEB2_ENABLE_SETTING);
			} catch (CoreException e) {
				e.printStackTrace();
			}
			if(choice1!=null){
				if(Boolean.valueOf(choice1)==Boolean.TRUE)
					return Boolean.TRUE;
			}
			return Boolean.FALSE;
		}else if(GENERATE_CUSTOM.equals(propertyName)){
			// Custom class generation defaults on when either the mobile or the tablet option is
			// set.
			if((model.getBooleanProperty(MOBILE))||model.getBooleanProperty(TABLET))
				return true;
			else
				return false;
		}else if(ASA_ENABLE.equals(propertyName)){
			IProject project = null;
			Collection names = model.getNestingModels();
			Iterator iter = names.iterator();
			while (iter.hasNext()) {
				IDataModel nestingModel = (IDataModel) iter.next();
				if (nestingModel.getAllProperties().contains(
						"IWebPageCreationDataModelProperties.PROJECT")) { //$NON-NLS-1$
					project = (IProject) nestingModel
							.getProperty("IWebPageCreationDataModelProperties.PROJECT"); //$NON-NLS-1$
				}
			}
			String choice=null;
			try {
				// Same persisted-setting pattern as WEB2_ENABLE, read from the ASA setting key;
				// nothing in this provider writes that key back.
				choice = project.getPersistentProperty(PortletComponentCreationWizard.ASA_ENABLE_SETTING);
			} catch (CoreException e) {
				e.printStackTrace();
			}
			if(choice!=null){
				if(Boolean.valueOf(choice)==Boolean.TRUE)
					return Boolean.TRUE;
			}
			return Boolean.FALSE;
		}else if(MOBILE.equals(propertyName)){
			return false;
		}else if(TABLET.equals(propertyName)){
			return false;
		}else if(USER_AGENT_SUPPORT_LIST.equals(propertyName)){
			// No user agents are selected by default.
			return new String[0];
		}else if (MODE.equals(propertyName)) {
			return "com.ibm.faces.portlet.page.view"; //$NON-NLS-1$
		} else if (TYPE.equals(propertyName)) {
			// Prefers the Faces type when it is among the offered choices, otherwise the simple
			// type; for example a project with the jsr.faces facet defaults to "...portlet.jsf",
			// while one without faces facets gets an empty list and "...portlet.simple".
			DataModelPropertyDescriptor[] descriptors = getValidPropertyDescriptors(propertyName);
			if (descriptors != null) {
				for (int i = 0; i < descriptors.length; i++) {
					String val = (String) descriptors[i].getPropertyValue();
					if (val.equals("com.ibm.etools.portal.designtime.portlet.jsf")) { //$NON-NLS-1$
						return "com.ibm.etools.portal.designtime.portlet.jsf"; //$NON-NLS-1$
					}
				}
				return "com.ibm.etools.portal.designtime.portlet.simple"; //$NON-NLS-1$
			} else {
				return "com.ibm.etools.portal.designtime.portlet.simple"; //$NON-NLS-1$
			}
		} else if (PORTLET_ID.equals(propertyName)) {
			// Defaults to the first portlet id in the choice list; with no portlets the superclass
			// default applies.
			DataModelPropertyDescriptor[] descriptors = getValidPropertyDescriptors(propertyName);
			if (descriptors != null && descriptors.length > 0) {
				return descriptors[0].getPropertyValue();
			}
		}
		return super.getDefaultProperty(propertyName);
	}

	@Override
	public DataModelPropertyDescriptor getPropertyDescriptor(String propertyName) {
		// Finds the choice whose value equals the current value so that its description label is
		// returned; when nothing matches, the superclass descriptor is returned.
		DataModelPropertyDescriptor[] descriptors = getValidPropertyDescriptors(propertyName);
		Object val = getProperty(propertyName);
		if (descriptors != null) {
			for (int i = 0; i < descriptors.length; i++) {
				if (descriptors[i].getPropertyValue().equals(val)) {
					return descriptors[i];
				}
			}
		}
		return super.getPropertyDescriptor(propertyName);
	}

	@Override
	public boolean isPropertyEnabled(String propertyName) {
		// MODE and PORTLET_ID are editable only when an initial page is requested and the Faces
		// type is chosen.
		if (MODE.equals(propertyName) || PORTLET_ID.equals(propertyName)) {
			if (getBooleanProperty(INITIAL_PAGE) 
					&& getStringProperty(TYPE).equals("com.ibm.etools.portal.designtime.portlet.jsf")) { //$NON-NLS-1$
				return true;
			} else {
				return false;
			}
		}else if (GENERATE_CUSTOM.equals(propertyName)){
			return true;
		} else if(PORTLET_ID.equals(propertyName)){
			if(getValidPropertyDescriptors(PORTLET_ID).length>1){
			return true;
			}else{
				return false;
			}
		}else if(INITIAL_PAGE.equals(propertyName)){
			// The initial page option is offered only for the Faces type and only when the project
			// has at least one portlet id.
			if(getStringProperty(TYPE).equals("com.ibm.etools.portal.designtime.portlet.jsf")&&getValidPropertyDescriptors(PORTLET_ID).length>0) //$NON-NLS-1$
				return true;
			else
				return false;
		}
		return super.isPropertyEnabled(propertyName);
	}

	@Override
	public boolean propertySet(String propertyName, Object propertyValue) {
		// change event codes: 3 for the page settings, 2 for the custom class flag
		if (INITIAL_PAGE.equals(propertyName)) {
			// Listeners re-evaluate MODE and PORTLET_ID, whose enablement depends on INITIAL_PAGE.
			model.notifyPropertyChange(MODE, 3);
			model.notifyPropertyChange(PORTLET_ID, 3);
		} else if (TYPE.equals(propertyName)) {
			// Leaving the Faces type clears INITIAL_PAGE, since isPropertyEnabled would no longer
			// let the user change it, then INITIAL_PAGE's enablement is refreshed.
			if (!getStringProperty(TYPE).equals("com.ibm.etools.portal.designtime.portlet.jsf")) { //$NON-NLS-1$
				model.setBooleanProperty(INITIAL_PAGE, false);
			}
			model.notifyPropertyChange(INITIAL_PAGE, 3);
		}
		if (MOBILE.equals(propertyName)) {
			// GENERATE_CUSTOM's default depends on MOBILE and TABLET, so a change to either
			// re-notifies it.
			model.notifyPropertyChange(GENERATE_CUSTOM, 2);
		}
		if (TABLET.equals(propertyName)) {
			model.notifyPropertyChange(GENERATE_CUSTOM, 2);
		}
		if(PACKAGE_PREFIX.equals(propertyName)){
			// Here the project is read from this model's own PROJECT property rather than from the
			// nesting models.
			String id = getStringProperty(PORTLET_ID);
			IProject project = (IProject)model.getProperty("IWebPageCreationDataModelProperties.PROJECT"); //$NON-NLS-1$
			IVirtualComponent module = ComponentCore.createComponent(project);	
			String portletClassName = PortletUtil.getPortletClassName(module,id);
			// When the selected portlet's class is the default Faces portlet class, custom class
			// generation is switched on and true is returned; otherwise it is switched off and
			// false is returned, and in both cases the superclass handler is skipped.
			if(portletClassName.equals(DEFAULT_SUPER_CLASS)){
				model.setBooleanProperty(GENERATE_CUSTOM, true);
				return true;
			}else{
				model.setBooleanProperty(GENERATE_CUSTOM, false);
			return false;}
		}else if (SUPER_CLASS_NAME.equals(propertyName)){
			// Returning false here skips the superclass handler for SUPER_CLASS_NAME and
			// CLASS_PREFIX.
			return false;
		}else if(CLASS_PREFIX.equals(propertyName)){
			return false;
		}else if(WEB2_ENABLE.equals(propertyName)){
			IProject project = null;
			Collection names = model.getNestingModels();
			Iterator iter = names.iterator();
			while (iter.hasNext()) {
				IDataModel nestingModel = (IDataModel) iter.next();
				if (nestingModel.getAllProperties().contains(
						"IWebPageCreationDataModelProperties.PROJECT")) { //$NON-NLS-1$
					project = (IProject) nestingModel
							.getProperty("IWebPageCreationDataModelProperties.PROJECT"); //$NON-NLS-1$
				}
			}
			// Stores the flag as "true" or "false" on the project so that getDefaultProperty
			// restores it the next time the page is opened.
			String newvalue = String.valueOf(model.getBooleanProperty(WEB2_ENABLE));
			try {
				project.setPersistentProperty(PortletComponentCreationWizard.WEB2_ENABLE_SETTING,newvalue);
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
		return super.propertySet(propertyName, propertyValue);
	}

	@Override
	public IStatus validate(String propertyName) {
		if (PORTLET_ID.equals(propertyName)) {
			String id = getStringProperty(PORTLET_ID);
			// A null or empty portlet id is an error only while an initial page is requested.
			if ((id == null || id.length() < 1) 
					&& getBooleanProperty(INITIAL_PAGE)) {
				return WTPCommonPlugin.createErrorStatus(PortletJspUI.PortletJspDataModelProvider_5);
			}
		}else if(TYPE.equals(propertyName)){
			// Choosing the Basic type on a project carrying a faces facet yields a warning rather
			// than an error, so the page can still finish.
			if(getStringProperty(TYPE).equals("com.ibm.etools.portal.designtime.portlet.simple")){ //$NON-NLS-1$
				IProject project = null;
				Collection names = model.getNestingModels();
				Iterator iter = names.iterator();
				while (iter.hasNext()) {
					IDataModel nestingModel = (IDataModel) iter.next();
					if (nestingModel.getAllProperties().contains(
							"IWebPageCreationDataModelProperties.PROJECT")) { //$NON-NLS-1$
						project = (IProject) nestingModel
								.getProperty("IWebPageCreationDataModelProperties.PROJECT"); //$NON-NLS-1$
						break;
					}
				}
				IVirtualComponent module = ComponentCore.createComponent(project);
				try{
					 Set installedFacets=ProjectFacetsManager.create(module.getProject()).getProjectFacets();
	                 Iterator iter1 = installedFacets.iterator();
	                 while (iter1.hasNext()){
	                  IProjectFacet facet = ((IProjectFacetVersion)iter1.next()).getProjectFacet();
	                  if (facet.equals(ProjectFacetsManager.getProjectFacet("ibmportlet.faces"))||facet.equals(ProjectFacetsManager.getProjectFacet("jsr.faces"))){ //$NON-NLS-1$ //$NON-NLS-2$
	                       return WTPCommonPlugin.createWarningStatus(PortletJspUI.PortletJspDataModelProvider_8);
	                   }
	                 }
				}catch (CoreException e) {
					// If the facets cannot be read, the exception is printed and validation falls
					// through to the superclass.
					e.printStackTrace();
				}
			}
		}
		return super.validate(propertyName);
	}

	/**
	 * True only when the project has the jsr.was facet at version 6.1; a null project or a facet
	 * read failure gives false, which selects the four-mode list.
	 */
	private boolean isWAS61(IProject project) {
		
		try{
		if(project==null)
			return false;
		IFacetedProject fProject = ProjectFacetsManager.create(project);
		return fProject.hasProjectFacet(ProjectFacetsManager.getProjectFacet("jsr.was").getVersion("6.1"));
		} catch(CoreException ce) {
			ce.printStackTrace();
		}
		return false;
	}
}
