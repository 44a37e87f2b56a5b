/*
 * Supplies property names, defaults, choice lists, enabled states, change reactions and validation
 * for a portlet JSP page data model. The Eclipse project is found by scanning the nesting models
 * for one holding the "IWebPageCreationDataModelProperties.PROJECT" key. That project's facets and
 * persistent properties drive the choices: portal facet versions size the MODE list, faces facets
 * offer the Faces TYPE, and the module's portlets fill PORTLET_ID. Defaults for TYPE and
 * PORTLET_ID are taken from those choice lists. propertySet sends change notices so that
 * INITIAL_PAGE, MODE, PORTLET_ID and GENERATE_CUSTOM follow TYPE, MOBILE and TABLET, and it writes
 * WEB2_ENABLE back to a project persistent property.
 */
package com.ibm.etools.portlet.jsp.internal.model;

import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.ibm.util.Portlet20Util;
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
 * This is the DataModelProvider for portal jsp creation snippet
 */
public class Portlet20JspDataModelProvider extends AbstractDataModelProvider
implements IPortletJspDataModelProperties {

	/**
	 * Default value of SUPER_CLASS_NAME. propertySet also compares it with the selected portlet's
	 * class name when PACKAGE_PREFIX is set, to decide GENERATE_CUSTOM.
	 */
	private static String DEFAULT_SUPER_CLASS = "com.ibm.faces.portlet.FacesPortlet"; //$NON-NLS-1$

	@SuppressWarnings("unchecked")
	public Set getPropertyNames() {
		// Adds to the base name set, so each key listed here becomes a property the model accepts
		// and routes through the methods below.
		Set propertyNames = super.getPropertyNames();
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
	 * Builds the choice lists for MODE, TYPE and PORTLET_ID from the current project and passes
	 * any other property to the base class. The lists are rebuilt on every call, so they follow
	 * facet or portlet changes.
	 */
	public DataModelPropertyDescriptor[] getValidPropertyDescriptors(
			String propertyName) {
		IProject project = null;
		// Takes the project from the first nesting model that exposes the literal key string. With
		// no such model the project stays null, and each facet check below then answers false.
		Collection names = model.getNestingModels();
		Iterator iter = names.iterator();
		while(iter.hasNext()){
			IDataModel nestingModel = (IDataModel)iter.next();
			if(nestingModel.getAllProperties().contains("IWebPageCreationDataModelProperties.PROJECT")){
				project = (IProject)nestingModel.getProperty("IWebPageCreationDataModelProperties.PROJECT");
				break;
			}
		}	
		if (MODE.equals(propertyName)) {
			String [] vals = null;
			String [] desc = null;
			// Sizes the list by facet, and the jsr.was 6.1 check wins if several match. That facet
			// gives 3 modes (view, edit, help). jsr.portal 6.1, 6.1.7, 7.0 or 8.0 gives 5, adding
			// config and edit_defaults. Anything else, including a null project, gives 4, adding
			// config. Slots 0 to 2 are filled after the branch.
			if(isWAS61(project)){
				vals = new String [3];
				desc = new String [3];
			}
			else if(isJSRWP61(project) || isJSRWP70(project) || isJSRWP80(project)){
				vals = new String [5];
				desc = new String [5];
				desc[3] = "config";
				vals[3] = "com.ibm.faces.portlet.page.config";
				desc[4] = "edit_defaults";
				vals[4] = "com.ibm.faces.portlet.page.edit_defaults";
			}
			else{
				vals = new String [4];
				desc = new String [4];
				desc[3] = "config";
				vals[3] = "com.ibm.faces.portlet.page.config";				
			}
			desc[0] = "view"; //$NON-NLS-1$
			desc[1] = "edit"; //$NON-NLS-1$
			desc[2] = "help"; //$NON-NLS-1$
			vals[0] = "com.ibm.faces.portlet.page.view"; //$NON-NLS-1$
			vals[1] = "com.ibm.faces.portlet.page.edit"; //$NON-NLS-1$
			vals[2] = "com.ibm.faces.portlet.page.help"; //$NON-NLS-1$
			return DataModelPropertyDescriptor
			.createDescriptors(vals, desc);
		}
		else if(TYPE.equals(propertyName)){
			List vals = new ArrayList();
			List desc = new ArrayList();
			// With no project both lists stay empty and an empty descriptor array is returned. The
			// Faces and Basic pair is appended once for each installed ibmportlet.faces or
			// jsr.faces facet. A project with neither facet offers no TYPE choices, and a
			// CoreException is ignored, keeping whatever was collected so far.
			if(project != null){
				IVirtualComponent module = ComponentCore.createComponent(project);
				try {
					Set installedFacets = ProjectFacetsManager.create(module.getProject()).getProjectFacets();
					for (Iterator iter2 = installedFacets.iterator(); iter2.hasNext();) {
						IProjectFacet facet = ((IProjectFacetVersion) iter2.next()).getProjectFacet();
						if(facet.equals(ProjectFacetsManager.getProjectFacet("ibmportlet.faces")) || //$NON-NLS-1$
								facet.equals(ProjectFacetsManager.getProjectFacet("jsr.faces"))){ //$NON-NLS-1$
							vals.add("com.ibm.etools.portal.designtime.portlet.jsf");
							desc.add("Faces Portlet JSP");
							vals.add("com.ibm.etools.portal.designtime.portlet.simple");
							desc.add("Basic Portlet JSP");							
						}
					}
				} catch (CoreException e) {
				}
			}
			// Values are passed as an Object array but descriptions must be a String array, hence
			// this copy.
			String [] descArray = new String[desc.size()];
			for(int i = 0; i < desc.size(); i++){
				descArray[i] = (String)desc.get(i);
			}
			return DataModelPropertyDescriptor
			.createDescriptors(vals.toArray(), descArray);
		}
		else if(PORTLET_ID.equals(propertyName)){
			List vals = new ArrayList();
			List desc = new ArrayList();
			if(project != null){
				IVirtualComponent module = ComponentCore.createComponent(project);
				// The map is keyed by portlet id. Each key becomes a choice value, and the entry
				// it maps to becomes that choice's description.
				Map map = Portlet20Util.getPortlets(module);
				if(map != null){
					// The artifact edit is opened for read and disposed once the ids are copied.
					// If it cannot be opened, no ids are listed and the empty arrays at the end
					// are returned.
					PortletArtifactEdit portletModel = PortletArtifactEdit.getPortletArtifactEditForRead(module);
					if(portletModel != null){
						Iterator ids = map.keySet().iterator();
						while (ids.hasNext()) {
							String id = (String) ids.next();
							vals.add(id);
							desc.add(map.get(id));
						}
						portletModel.dispose();
						String [] descArray = new String[desc.size()];
						for(int i = 0; i < desc.size(); i++){
							descArray[i] = (String)desc.get(i);
						}						
						return DataModelPropertyDescriptor
						.createDescriptors(vals.toArray(), descArray);
					}
				}

			}
			// Reached when there is no project, no portlet map or no artifact edit, so both arrays
			// are empty here.
			return DataModelPropertyDescriptor.createDescriptors((String[])vals.toArray(new String[vals.size()]), 
					(String[])desc.toArray(new String[vals.size()]));
		}
		return super.getValidPropertyDescriptors(propertyName);
	}

	/**
	 * Several defaults are derived from other properties, from project persistent properties or
	 * from the choice lists built above. Any branch that does not return falls through to the base
	 * default.
	 */
	public Object getDefaultProperty(String propertyName) {
		if (INITIAL_PAGE.equals(propertyName)) {
			return Boolean.FALSE;
		}
		else if(CLASS_PREFIX.equals(propertyName)){
			String portletId = getStringProperty(PORTLET_ID);
			// A null PORTLET_ID gives the base default instead of a derived prefix.
			if(portletId != null){
				return NamingConventions.getPortletClassPrefix(portletId);
			}
		}
		else if(SUPER_CLASS_NAME.equals(propertyName)){
			return DEFAULT_SUPER_CLASS;
		}
		else if(PACKAGE_PREFIX.equals(propertyName)){
			IProject project = null;
			// Unlike getValidPropertyDescriptors this loop has no break, so the last matching
			// nesting model supplies the project.
			Collection names = model.getNestingModels();
			Iterator iter = names.iterator();
			while(iter.hasNext()){
				IDataModel nestingModel = (IDataModel)iter.next();
				if(nestingModel.getAllProperties().contains("IWebPageCreationDataModelProperties.PROJECT")){
					project = (IProject)nestingModel.getProperty("IWebPageCreationDataModelProperties.PROJECT");
				}
			}	
			return NamingConventions.getPortletPackagePrefix(project.getName());
		}
		else if(WEB2_ENABLE.equals(propertyName)){
			IProject project = null;
			// Same project lookup as for PACKAGE_PREFIX.
			Collection names = model.getNestingModels();
			Iterator iter = names.iterator();
			while(iter.hasNext()){
				IDataModel nestingModel = (IDataModel)iter.next();
				if(nestingModel.getAllProperties().contains("IWebPageCreationDataModelProperties.PROJECT")){
					project = (IProject)nestingModel.getProperty("IWebPageCreationDataModelProperties.PROJECT");
				}
			}
			String choice = null;
			try {
				// Reads the project-level setting that propertySet stores. A missing value or a
				// CoreException leaves choice null, which yields FALSE.
				choice = project.getPersistentProperty(PortletComponentCreationWizard.WEB2_ENABLE_SETTING);
			} catch (CoreException e) {
				e.printStackTrace();
			}
			if(choice != null){
				// Boolean.valueOf returns the shared Boolean.TRUE instance for "true" in any
				// letter case, so the identity test works. For example, "TRUE" gives TRUE and
				// "yes" gives FALSE.
				if(Boolean.valueOf(choice) == Boolean.TRUE){
					return Boolean.TRUE;
				}
				else{
					return Boolean.FALSE;
				}
			}
			else{
				return Boolean.FALSE;
			}
			
		}
		else if(GENERATE_CUSTOM.equals(propertyName)){
			// Defaults on when either MOBILE or TABLET is set. propertySet re-notifies
			// GENERATE_CUSTOM whenever either of those changes.
			if(model.getBooleanProperty(MOBILE) || model.getBooleanProperty(TABLET)){
				return true;
			}else{
				return false;
			}
		}
		else if(ASA_ENABLE.equals(propertyName)){
			IProject project = null;
			Collection names = model.getNestingModels();
			Iterator iter = names.iterator();
			while(iter.hasNext()){
				IDataModel nestingModel = (IDataModel)iter.next();
				if(nestingModel.getAllProperties().contains("IWebPageCreationDataModelProperties.PROJECT")){
					project = (IProject)nestingModel.getProperty("IWebPageCreationDataModelProperties.PROJECT");
				}
			}
			String choice = null;
			try {
				// Same lookup as for WEB2_ENABLE but with the ASA setting key. propertySet never
				// writes this setting, so here it is only read.
				choice = project.getPersistentProperty(PortletComponentCreationWizard.ASA_ENABLE_SETTING);
			} catch (CoreException e) {
				e.printStackTrace();
			}
			if(choice != null){
				if(Boolean.valueOf(choice) == Boolean.TRUE){
					return Boolean.TRUE;
				}
				else{
					return Boolean.FALSE;
				}
			}
			else{
				return Boolean.FALSE;
			}	
			
		}
		else if(MOBILE.equals(propertyName)){
			return false;
		}
		else if(TABLET.equals(propertyName)){
			return false;
		}
		else if(USER_AGENT_SUPPORT_LIST.equals(propertyName)){
			return new String[0];
		}
		else if (MODE.equals(propertyName)) {
			return "com.ibm.faces.portlet.page.view"; //$NON-NLS-1$
		}
		else if (TYPE.equals(propertyName)) {
			// Prefers the Faces type whenever the project offers it; for example, a jsr.faces
			// project defaults to jsf. With an empty choice list it still returns the simple
			// value.
			DataModelPropertyDescriptor[] descriptors = getValidPropertyDescriptors(propertyName);
			for(int i = 0; i < descriptors.length; i++){
				String val = (String)descriptors[i].getPropertyValue();
				if(val.equals("com.ibm.etools.portal.designtime.portlet.jsf")){
					return "com.ibm.etools.portal.designtime.portlet.jsf";
				}
			}
			return "com.ibm.etools.portal.designtime.portlet.simple";
		}
		else if (PORTLET_ID.equals(propertyName)) {
			// Defaults to the first portlet id in the map's iteration order. With no portlets it
			// falls through to the base default.
			DataModelPropertyDescriptor []descriptors = getValidPropertyDescriptors(propertyName);
			if(descriptors != null && descriptors.length > 0){
				return descriptors[0].getPropertyValue();
			}
		}
		return super.getDefaultProperty(propertyName);
	}

	/**
	 * Returns the descriptor whose value equals the current property value, so its description can
	 * be shown. When nothing matches, or the property has no choice list, the base class answers.
	 */
	public DataModelPropertyDescriptor getPropertyDescriptor(String propertyName) {

		// Rebuilds the choice list, which may scan facets or open the portlet artifact edit.
		DataModelPropertyDescriptor[] descriptors =getValidPropertyDescriptors(propertyName);
		Object val = getProperty(propertyName);

		if(descriptors != null){
			for(int i = 0; i < descriptors.length; i++){
				if(descriptors[i].getPropertyValue().equals(val)){
					return descriptors[i];
				}
			}
		}
		return super.getPropertyDescriptor(propertyName);
	}

	public boolean isPropertyEnabled(String propertyName) {
		// MODE and PORTLET_ID can only be edited when an initial page is requested for a Faces
		// JSP.
		if(MODE.equals(propertyName) || PORTLET_ID.equals(propertyName)){
			if(getBooleanProperty(INITIAL_PAGE) && 
					getStringProperty(TYPE).equals("com.ibm.etools.portal.designtime.portlet.jsf")){
				return true;
			}
			else{
				return false;
			}
		}
		else if(GENERATE_CUSTOM.equals(propertyName)){
			return true;
		}

		else if(PORTLET_ID.equals(propertyName)){
			if(getValidPropertyDescriptors(PORTLET_ID).length > 1){
				return true;
			}
			return false;
		}
		else if(INITIAL_PAGE.equals(propertyName)){
			// INITIAL_PAGE needs the Faces type and at least one portlet to choose from.
			if(getStringProperty(TYPE).equals("com.ibm.etools.portal.designtime.portlet.jsf") &&
					getValidPropertyDescriptors(PORTLET_ID).length > 0){
				return true;
			}
			else{
				return false;
			}
		}
		else{
			return super.isPropertyEnabled(propertyName);	
		}
	}

	/**
	 * Notifies the properties that depend on the one just set. The base class supplies the return
	 * value, except for PACKAGE_PREFIX, SUPER_CLASS_NAME and CLASS_PREFIX, which return directly.
	 */
	public boolean propertySet(String propertyName, Object propertyValue) {
		if(INITIAL_PAGE.equals(propertyName)){
			// The enabled state of MODE and PORTLET_ID depends on INITIAL_PAGE, so listeners are
			// told to query them again.
			model.notifyPropertyChange(MODE, 3);
			model.notifyPropertyChange(PORTLET_ID, 3);
		}
		else if(TYPE.equals(propertyName)){
			// Switching away from the Faces type clears INITIAL_PAGE. This stops isPropertyEnabled
			// and validate from asking for a portlet id on a page that cannot be an initial page.
			if(!getStringProperty(TYPE).equals("com.ibm.etools.portal.designtime.portlet.jsf")){
				model.setBooleanProperty(INITIAL_PAGE, false);
			}
			model.notifyPropertyChange(INITIAL_PAGE, 3);	
		}
		if(MOBILE.equals(propertyName)){
			// GENERATE_CUSTOM's default is derived from MOBILE and TABLET.
			model.notifyPropertyChange(GENERATE_CUSTOM, 2);	
		}
		if(TABLET.equals(propertyName)){
			model.notifyPropertyChange(GENERATE_CUSTOM, 2);	
		}	
		if(PACKAGE_PREFIX.equals(propertyName)){
			// Looks up the class of the selected portlet. If it is exactly DEFAULT_SUPER_CLASS,
			// custom generation is switched on and true is returned; otherwise it is switched off
			// and false is returned. Here the project is read from this model's own property, not
			// from the nesting models.
			String id = getStringProperty(PORTLET_ID);
			IProject project = (IProject)model.getProperty("IWebPageCreationDataModelProperties.PROJECT");
			IVirtualComponent module = ComponentCore.createComponent(project);
			String portletClassName = Portlet20Util.getPortletClassName(module, id);
			if(portletClassName.equals(DEFAULT_SUPER_CLASS)){
				model.setBooleanProperty(GENERATE_CUSTOM, true);
				return true;
			}
			else{
				model.setBooleanProperty(GENERATE_CUSTOM, false);
				return false;
			}
		}
		// These two properties return false without calling the base class.
		if(SUPER_CLASS_NAME.equals(propertyName)){
			return false;
		}
		if(CLASS_PREFIX.equals(propertyName)){
			return false;
		}
		else if (WEB2_ENABLE.equals(propertyName)){
			IProject project = null;
			Collection names = model.getNestingModels();
			Iterator iter = names.iterator();
			while(iter.hasNext()){
				IDataModel nestingModel = (IDataModel)iter.next();
				if(nestingModel.getAllProperties().contains("IWebPageCreationDataModelProperties.PROJECT")){
					project = (IProject)nestingModel.getProperty("IWebPageCreationDataModelProperties.PROJECT");
				}
			}
			// Stores the new WEB2_ENABLE value on the project as "true" or "false", where
			// getDefaultProperty reads it for later pages. A CoreException is printed and ignored.
			String newvalue = String.valueOf(model.getBooleanProperty(WEB2_ENABLE));
			try {
				project.setPersistentProperty(PortletComponentCreationWizard.WEB2_ENABLE_SETTING, newvalue);
			} catch (CoreException e) {
				e.printStackTrace();
			}			
		}
		return super.propertySet(propertyName, propertyValue);

	}

	/**
	 * Reports an error only for an empty PORTLET_ID while INITIAL_PAGE is set. Reports a warning
	 * when the Basic type is chosen on a project with a faces facet. Every other case goes to the
	 * base class.
	 */
	public IStatus validate(String propertyName) {
		if(PORTLET_ID.equals(propertyName)){
			String id = getStringProperty(PORTLET_ID);
			if((id == null || id.length() < 1) && getBooleanProperty(INITIAL_PAGE)){
				return WTPCommonPlugin.createErrorStatus(PortletJspUI.PortletJspDataModelProvider_5);
			}			
		}
		else if(TYPE.equals(propertyName)){
			if(getStringProperty(TYPE).equals("com.ibm.etools.portal.designtime.portlet.simple")){
				IProject project = null;
				Collection names = model.getNestingModels();
				Iterator iter = names.iterator();
				while(iter.hasNext()){
					IDataModel nestingModel = (IDataModel)iter.next();
					if(nestingModel.getAllProperties().contains("IWebPageCreationDataModelProperties.PROJECT")){
						project = (IProject)nestingModel.getProperty("IWebPageCreationDataModelProperties.PROJECT");
						break;
					}
				}
				IVirtualComponent module = ComponentCore.createComponent(project);
				try {
					Set installedFacets = ProjectFacetsManager.create(module.getProject()).getProjectFacets();
					for (Iterator iter2 = installedFacets.iterator(); iter2.hasNext();) {
						IProjectFacet facet = ((IProjectFacetVersion) iter2.next()).getProjectFacet();
						if(facet.equals(ProjectFacetsManager.getProjectFacet("ibmportlet.faces")) || //$NON-NLS-1$
								facet.equals(ProjectFacetsManager.getProjectFacet("jsr.faces"))){ //$NON-NLS-1$
							return WTPCommonPlugin.createWarningStatus(PortletJspUI.PortletJspDataModelProvider_8);
						}
					}
				} catch (CoreException e) {
					e.printStackTrace();
				}
			}
		}
		return super.validate(propertyName);
	}

	/**
	 * Checks for version 6.1 of the jsr.was facet. A null project or a CoreException gives false.
	 */
	private boolean isWAS61(IProject project){
		try{
			if(project == null)
				return false;
			IFacetedProject fProject = ProjectFacetsManager.create(project);
			return(fProject.hasProjectFacet(ProjectFacetsManager.getProjectFacet("jsr.was").getVersion("6.1"))); //$NON-NLS-1$
		}
		catch(CoreException e){
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * True when jsr.portal 6.1 or 6.1.7 is installed; a null project or a CoreException gives
	 * false.
	 */
	private boolean isJSRWP61(IProject project){
		try{
			if(project == null)
				return false;
			IFacetedProject fProject = ProjectFacetsManager.create(project);
			if(fProject.hasProjectFacet(ProjectFacetsManager.getProjectFacet("jsr.portal").getVersion("6.1")) ||
			   fProject.hasProjectFacet(ProjectFacetsManager.getProjectFacet("jsr.portal").getVersion("6.1.7"))){
				return true;
			}else{
				return false;
			}
		}
		catch(CoreException e){
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Same pattern as above, for jsr.portal version 7.0.
	 */
	private boolean isJSRWP70(IProject project){
		try{
			if(project == null)
				return false;
			IFacetedProject fProject = ProjectFacetsManager.create(project);
			return(fProject.hasProjectFacet(ProjectFacetsManager.getProjectFacet("jsr.portal").getVersion("7.0")));
		}
		catch(CoreException e){
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Same pattern as above, for jsr.portal version 8.0.
	 */
	private boolean isJSRWP80(IProject project){
		try{
			if(project == null)
				return false;
			IFacetedProject fProject = ProjectFacetsManager.create(project);
			return(fProject.hasProjectFacet(ProjectFacetsManager.getProjectFacet("jsr.portal").getVersion("8.0")));
		}
		catch(CoreException e){
			e.printStackTrace();
			return false;
		}
	}
}
