package com.ibm.etools.portlet.wizard.internal;

import com.ibm.etools.portlet.wizard.PortletWizardPlugin;
import com.ibm.etools.portlet.wizard.internal.ext.IPortletAPIExtensionDataModelProperties;
import com.ibm.etools.portlet.wizard.internal.newcomp.IPortletComponentCreationDataModelProperties;
import com.ibm.etools.portlet.wizard.internal.newportlet.IPortletCreationDataModelProperties;
import com.ibm.etools.portlet.wizard.nls.WizardMsg;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.jst.j2ee.common.CommonFactory;
import org.eclipse.jst.j2ee.common.EjbRef;
import org.eclipse.jst.j2ee.common.EjbRefType;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectTemplate;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;

/**
 * Utility class for getting and setting properties in the data model heirarchies
 * used by the portlet component wizards.  Also contains some utilty methods
 * for dealing with EJB references.  
 */
public class PortletDataModelUtil implements
											IPortletComponentCreationDataModelProperties,
											IPortletCreationDataModelProperties,
											IPortletAPIExtensionDataModelProperties{

	/**
	 * Returns true if a new component should be created when the wizard is
	 * run, false if the target component is already set on the data model.
	 */
	public static boolean isCreatingNewComponent(IDataModel model){
		// The property may be owned by an enclosing model; the helpers below walk up to it.
		return getBooleanProperty(model, "IPortletCreationDataModelProperties.NEW_COMPONENT" );
	}
	
	/**
	 * Returns the target (or just created) project associated with the data model.
	 * Will return null if the target project has not been specified yet or could
	 * not be determined (e.g. the app edit model is not yet initialized).
	 */
	public static IProject getTargetProject(IDataModel model){
		IProject result = null;
		// For a new component the project may not exist yet; getProject only returns a handle, so
		// a non-null result does not mean the project exists.
		if (isCreatingNewComponent(model)) {
			String name = getStringProperty(model, "IFacetDataModelProperties.FACET_PROJECT_NAME");
			if (name != null && name.length() != 0) {
				result = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
			}
		}
		else{
			IVirtualComponent module = (IVirtualComponent) getProperty(model, "IPortletCreationDataModelProperties.PORTLET_MODULE" );
			if(module != null){
				result = module.getProject();
			}
		}
		return result;
	}
	
	/**
	 * Returns the selected target server runtime associated with the data model.
	 * Will return null if the target runtime has not been specified yet or could
	 * not be determined (e.g. the app edit model is not yet initialized).
	 */
	public static IRuntime getTargetRuntime(IDataModel model){
		if (isCreatingNewComponent(model)) {
			return (IRuntime) getProperty(model, "IFacetProjectCreationDataModelProperties.FACET_RUNTIME");
		} else {
			IProject project = getTargetProject(model);
			if (project != null){
			try {
				// A CoreException is printed and null is returned, the same as for no project.
				return ProjectFacetsManager.create(project).getRuntime();
			} catch (CoreException e) {
				e.printStackTrace();
			}
			}
			return null;
		}
	}

	/**
	 * Gives the latest version of each fixed facet of the jst.web template that the target runtime
	 * supports; a null runtime is passed on as is.
	 */
	public static Set getBaseFacets(IDataModel model){
		IRuntime runtime = getTargetRuntime(model);
		IFacetedProjectTemplate template = ProjectFacetsManager.getTemplate("template.jst.web");
		Set fixed = template.getFixedProjectFacets();
		
		try {
            Set ret = new HashSet( fixed.size() );
			Iterator itr = fixed.iterator();
            while( itr.hasNext() )
            {
                ret.add( ((IProjectFacet)itr.next()).getLatestSupportedVersion( runtime ) );
            }
            return ret;
		} catch (CoreException e) {
            // On a failure the partial set is dropped and an empty set is returned.
            PortletWizardPlugin.getLogger().log(e);
		}
		return new HashSet();
	}
	
	/**
	 * Notifies a property has changed for a data model.  If the property is owned
	 * by the model, the model is notified directly.  If not, the owning model is
	 * notified.  
	 * @param model
	 * @param propertyName
	 * @param kind
	 */
	public static void notifyPropertyChange(IDataModel model, String propertyName, int kind){
		// Only the first nesting model is followed, so a model nested in several parents always
		// resolves through one of them.
		if (model.isProperty(propertyName))
				model.notifyPropertyChange(propertyName, kind);
		else{
	  		Collection nestingModels = model.getNestingModels();
	  		if(!nestingModels.isEmpty())
	  			notifyPropertyChange((IDataModel)nestingModels.toArray()[0], propertyName, kind);
		}
	}
	
	
	
	/**
	 * Retrieves the default value of a property for a data model.  If the property
	 * is owned by the model, the value is retrieved from that model directly.  If not, 
	 * it is retrieved from the owner model.
	 * @return the default value
	 */
	public static Object getDefaultProperty(IDataModel model, String propertyName){

		// At the top of the hierarchy the lookup falls back to this model even though it does not
		// own the property, and the data model then decides the outcome.
		if (model.isProperty(propertyName))
				return model.getDefaultProperty(propertyName);
		else{
	  		Collection nestingModels = model.getNestingModels();
	  		if(nestingModels.isEmpty())
	  			return model.getDefaultProperty(propertyName);
	  		return getDefaultProperty((IDataModel)nestingModels.toArray()[0], propertyName);
		}
	}
	/**
	 * Retrieves a String property for a data model.  If the property
	 * is owned by the model, the value is retrieved from that model directly.  If not, 
	 * it is retrieved from the owner model.
	 * @return the property value
	 */
	public static String getStringProperty(IDataModel model, String propertyName){
		if (model.isProperty(propertyName))
				return model.getStringProperty(propertyName);
		else{
	  		Collection nestingModels = model.getNestingModels();
	  		if(nestingModels.isEmpty())
	  			return model.getStringProperty(propertyName);
	  		return getStringProperty((IDataModel)nestingModels.toArray()[0], propertyName);
		}
	}
	
	/**
	 * Retrieves a boolean property for a data model.  If the property
	 * is owned by the model, the value is retrieved from that model directly.  If not, 
	 * it is retrieved from the owner model.
	 * @return the property value
	 */
	public static boolean getBooleanProperty(IDataModel model, String propertyName){
		if (model.isProperty(propertyName))
				return model.getBooleanProperty(propertyName);
		else{
	  		Collection nestingModels = model.getNestingModels();
	  		if(nestingModels.isEmpty())
	  			return model.getBooleanProperty(propertyName);
	  		return getBooleanProperty((IDataModel)nestingModels.toArray()[0], propertyName);
		}
	}
	
	/**
	 * Retrieves an int property for a data model.  If the property
	 * is owned by the model, the value is retrieved from that model directly.  If not, 
	 * it is retrieved from the owner model.
	 * @return the property value
	 */
	public static int getIntProperty(IDataModel model, String propertyName){
		if (model.isProperty(propertyName))
				return model.getIntProperty(propertyName);
		else{
	  		Collection nestingModels = model.getNestingModels();
	  		if(nestingModels.isEmpty())
	  			return model.getIntProperty(propertyName);
	  		return getIntProperty((IDataModel)nestingModels.toArray()[0], propertyName);
		}
	}

	
	/**
	 * Retrieves generic property for a data model.  If the property
	 * is owned by the model, the value is retrieved from that model directly.  If not, 
	 * it is retrieved from the owner model.
	 * @return the property value
	 */
	public static Object getProperty(IDataModel model, String propertyName){
		if (model.isProperty(propertyName))
				return model.getProperty(propertyName);
		else{
	  		Collection nestingModels = model.getNestingModels();
	  		if(nestingModels.isEmpty())
	  			return model.getProperty(propertyName);
	  		return getProperty((IDataModel)nestingModels.toArray()[0], propertyName);
		}
	}

	
	/**
	 * Sets a String property for a data model.  The value is set on the model
	 * if it owns the property, and is then passed on to the owner model if
	 * there is one.
	 */
	public static void setStringProperty( IDataModel model, String propertyName, String propertyValue){
		// The value is written on every level from here up to the root, and it is written twice on
		// the root when the root owns the property.
		if (model.isProperty(propertyName))
				model.setStringProperty(propertyName, propertyValue);
  		Collection nestingModels = model.getNestingModels();
  			if(nestingModels.isEmpty())
  	  			model.setStringProperty(propertyName, propertyValue);
  			else
  				setStringProperty((IDataModel)nestingModels.toArray()[0], propertyName, propertyValue);
	}
	
	/**
	 * Sets a boolean property for a data model.  The value is set on the model
	 * if it owns the property, and is then passed on to the owner model if
	 * there is one.
	 */
	public static void setBooleanProperty(IDataModel model, String propertyName, boolean propertyValue){
		if (model.isProperty(propertyName))
				model.setBooleanProperty(propertyName, propertyValue);
  		Collection nestingModels = model.getNestingModels();
  			if(nestingModels.isEmpty())
  	  			model.setBooleanProperty(propertyName, propertyValue);
  			else
  				setBooleanProperty((IDataModel)nestingModels.toArray()[0], propertyName, propertyValue);
	}
		
	
	/**
	 * Sets an int property for a data model.  The value is set on the model
	 * if it owns the property, and is then passed on to the owner model if
	 * there is one.
	 */
	public static void setIntProperty(IDataModel model, String propertyName, int propertyValue){
		if (model.isProperty(propertyName))
				model.setIntProperty(propertyName, propertyValue);
  		Collection nestingModels = model.getNestingModels();
  			if(nestingModels.isEmpty())
  	  			model.setIntProperty(propertyName, propertyValue);
  			else
  				setIntProperty((IDataModel)nestingModels.toArray()[0], propertyName, propertyValue);
	}
	
	/**
	 * Sets a property for a data model.  The value is set on the model
	 * if it owns the property, and is then passed on to the owner model if
	 * there is one.
	 */
	public static void setProperty( IDataModel model, String propertyName, Object propertyValue){
		if (model.isProperty(propertyName))
				model.setProperty(propertyName, propertyValue);
  		Collection nestingModels = model.getNestingModels();
		if(nestingModels.isEmpty())
  			model.setProperty(propertyName, propertyValue);
		else
			setProperty((IDataModel)nestingModels.toArray()[0], propertyName, propertyValue);
	}

	/*
	 * Combines two statuses into one, adding to an existing MultiStatus
	 * when possible.
	 */
	public static IStatus assembleReturnStatus(IStatus returnObj, IStatus newStatus)
	{
		// A null accumulator returns newStatus itself; a null newStatus is passed on without a
		// check.
		if( returnObj == null )
		{
			return newStatus;
		}
		
        // An existing MultiStatus is changed in place and returned.
        if( returnObj instanceof MultiStatus )
        {
        	((MultiStatus)returnObj).add( newStatus );
        	return returnObj;
        }
        
        // Otherwise the two statuses are wrapped in a new MultiStatus, so later calls add to it.
        IStatus[] newChildren = new IStatus[ 2 ];
        
        newChildren[ 0 ] = returnObj;
        newChildren[ 1 ] = newStatus;
        
        returnObj = new MultiStatus( PortletWizardPlugin.PLUGIN_ID,  //$NON-NLS-1$
                                       IStatus.OK, 
                                       newChildren,
                                       WizardMsg.PortletDataModelUtil_Error,  //$NON-NLS-1$
                                       null );
        return returnObj;
	}
		
	private static String getRuntimeVersion(IRuntime runtime, String type){
		if ((runtime == null) || (type == null))
			return null;
		// Returns the version of the first component whose type id matches, or null.
		List components = runtime.getRuntimeComponents();
		if (components == null)
			return null;
		Iterator it = components.iterator();
		while (it.hasNext()) {
			IRuntimeComponent component = (IRuntimeComponent) it.next();
			if (type.equals(component.getRuntimeComponentType().getId()))
				return component.getRuntimeComponentVersion().getVersionString();
		}
		return null;
	}

	public static void createBusinessProcessEJBRef(WebApp webApp, IDataModel model){

		String refName = IPortletWizardConstants.EJB_REF_NAME;//$NON-NLS-1$
		String refHome = IPortletWizardConstants.EJB_REF_HOME;//$NON-NLS-1$
		String refRemote = IPortletWizardConstants.EJB_REF_REMOTE;//$NON-NLS-1$
		
		IRuntime targetRuntime = PortletDataModelUtil.getTargetRuntime(model);
		if (targetRuntime != null){
			String version = getRuntimeVersion(targetRuntime,"com.ibm.etools.portal.runtime");
			// Only an exact "5.1" switches to the older reference names; every other version or a
			// missing runtime uses the defaults.
			if (version != null && version.equals("5.1")){
				refName = IPortletWizardConstants.EJB_REF_NAME_51;
				refHome = IPortletWizardConstants.EJB_REF_HOME_51;
				refRemote = IPortletWizardConstants.EJB_REF_REMOTE_51;
			}
		}
		
		//construct ejb ref for BPE api
		java.util.List ejbs = webApp.getEjbRefs();
		
		boolean found = false;
		// Matching is by name only, so an existing reference with a different home or remote is
		// left as it is.
		if (ejbs != null && ejbs.size() > 0) {
			for (int i=0; i< ejbs.size(); i++){
				EjbRef ref = (EjbRef)ejbs.get(i);
				if (ref.getName().equals(refName))
				{
					found=true;
					break;
				}
			}
		}
		if (!found){
			EjbRef ref = CommonFactory.eINSTANCE.createEjbRef();
			ref.setName(refName);//$NON-NLS-1$
			ref.setType(EjbRefType.SESSION_LITERAL);
			ref.setHome(refHome);//$NON-NLS-1$
			ref.setRemote(refRemote);//$NON-NLS-1$
			// Adds to the list returned by the WebApp, so a null list from getEjbRefs throws here.
			ejbs.add(ref);
		}
	}
	
	/**
	 * This method might produce NPEs if applied to incorrect data models.  As
	 * it stands, it will only work for newComponent.
	 */
	public static String getTargetEARProject(IDataModel model) {

		IFacetProjectCreationDataModelProperties.FacetDataModelMap fdmap = (IFacetProjectCreationDataModelProperties.FacetDataModelMap) getProperty( model, "IFacetProjectCreationDataModelProperties.FACET_DM_MAP" );
		// The "jst.web" facet model must be present in the map, otherwise this throws
		// NullPointerException.
		IDataModel webFacetModel = (IDataModel) fdmap.get( "jst.web" );
		
		boolean addToEar = webFacetModel.getBooleanProperty( "IJ2EEFacetInstallDataModelProperties.ADD_TO_EAR" );
            
        // Returns null when the web project is not added to an EAR.
        if( addToEar )
        {
            String earName = webFacetModel.getStringProperty( "IJ2EEFacetInstallDataModelProperties.EAR_PROJECT_NAME" );
            
            return earName;
        }
        return null;
    }

}
