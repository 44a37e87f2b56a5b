package com.ibm.etools.portlet;

import com.ibm.etools.portal.model.PortletAppModel;
import com.ibm.etools.portal.model.PortletAppResource;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jst.j2ee.componentcore.EnterpriseArtifactEdit;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.wst.common.componentcore.ArtifactEdit;
import org.eclipse.wst.common.componentcore.internal.ArtifactEditModel;
import org.eclipse.wst.common.componentcore.internal.util.IArtifactEditFactory;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class PortletArtifactEdit extends EnterpriseArtifactEdit implements IArtifactEditFactory {
	
	/**
	 * Return a portlet artifact edit on the component represented by the
	 * provided component.  If the given module does not represent a valid portlet module, return null.
	 * This artifact edit may be used to access and edit the content of the component as defined 
	 * by when the time this method is called. 
	 * Note that this artifact edit cannot be used to access
	 * resources other than those modeled explicitly in this module nor can it itself participate in
	 * an edit that spans multiple components.
	 * @param aModule
	 * @return PortletArtifactEdit
	 */
	public static PortletArtifactEdit getPortletArtifactEditForRead(IVirtualComponent aModule) {
		if (isValidPortletModule(aModule)) {
			IProject project = aModule.getProject();
			// Read access, not for create; the project type key selects the portlet edit model.
			return new PortletArtifactEdit(project, true, false, "etools.portlet");
		}
		return null;
	}
	/**
	 * Return a portlet artifact edit on the component represented by the
	 * provided component.  If the given module does not represent a valid portlet module, return null.
	 * This artifact edit may be used to access and edit the content of the component as defined 
	 * by when the time this method is called. 
	 * Note that this artifact edit cannot be used to access
	 * resources other than those modeled explicitly in this module nor can itself participate in
	 * an edit that spans multiple components.
	 * @param aModule
	 * @return PortletArtifactEdit
	 */
	public static PortletArtifactEdit getPortletArtifactEditForWrite(IVirtualComponent aModule) {
		if (isValidPortletModule(aModule)) {
			IProject project = aModule.getProject();
			// Write access, not for create; same project type key as the read variant.
			return new PortletArtifactEdit(project, false, false, "etools.portlet");
		}
		return null;
	}
	/**
	 * Answers whether the specified module is a portlet module. 
	 * @param aModule - this should not be null, if it is, answer false 
	 */
	public static boolean isValidPortletModule(IVirtualComponent aModule) {
		if(aModule == null) return false;
		ArtifactEdit webModel = null;
		try {
		    //A portlet module is a web module that contains a portlet deployment descriptor.
		    if(!WebArtifactEdit.isValidWebModule(aModule) || !aModule.getRootFolder().getUnderlyingFolder().exists(new Path("WEB-INF/portlet.xml"))){ //$NON-NLS-1$
				return false;
		    }
		    //check that the portlet application content model exists
			webModel = WebArtifactEdit.getWebArtifactEditForRead(aModule);
			// The project is the lock, so this lookup is serialized against other code that
			// synchronizes on the same project while it loads or changes its resources.
			synchronized (aModule.getProject()){
				Resource res = ((ArtifactEditModel)webModel.getAdapter(ArtifactEditModel.ADAPTER_TYPE)).getResource(IPortletEditModelConstants.PORTLETAPP_DD_URI_OBJ);
				// The file can exist while the edit model has no resource registered for the
				// portlet DD URI; such a module is not treated as a portlet module.
				if(res == null){
					return false;
				}		
			}
		} catch (RuntimeException e) {
			// A URI that cannot be resolved means no portlet module, not an error for the caller.
			return false;
		}finally {
			// The web edit is opened only after both file checks pass, so it is null on the early
			// return and must not be disposed then; otherwise it is always released, even when the
			// URI cannot be resolved.
			if(webModel != null){
				webModel.dispose();
			}
		}
		 return true;
	}
	public ArtifactEdit createArtifactEditForRead(IVirtualComponent aComponent) {
		return getPortletArtifactEditForRead(aComponent);
	}
	public ArtifactEdit createArtifactEditForWrite(IVirtualComponent aComponent) {
		return getPortletArtifactEditForWrite(aComponent);
	}
	
	/**
	 * No-arg constructor for ServiceFactory
	 */
	public PortletArtifactEdit() {
		super();
	}
/**
 * EnterpriseArtifactEdit constructor.
 *
 * @param aProject, non-null
 * @param toAccessAsReadOnly, true if this should be a read-only version otherwise write access.
 * @param forCreate, true if the model is being created.
 * @param projectType, the project type of the edit model.
 */
public PortletArtifactEdit(IProject aProject, boolean toAccessAsReadOnly, boolean forCreate, String projectType) throws IllegalArgumentException {
	
	super(aProject, toAccessAsReadOnly, forCreate, projectType);
	}
public int getJ2EEVersion() {		
	// The version is taken from a separate read-only web edit on the same component, and that edit
	// is not disposed here.
	return ((WebArtifactEdit)WebArtifactEdit.getArtifactEditForRead(this.getComponent())).getJ2EEVersion();
}

public EObject createModelRoot() {
	return createModelRoot(getJ2EEVersion());
}
/**
 * The version is ignored; the root is always the model already held by the portlet DD resource.
 */
public EObject createModelRoot(int version) {
	return getPortletAppModel();
}

public Resource getDeploymentDescriptorResource() {
	// Portlet initialization runs before each resource lookup, so it must be callable more than
	// once.
	PortletInit.init();
	return (PortletAppResource)getArtifactEditModel().getResource(IPortletEditModelConstants.PORTLETAPP_DD_URI_OBJ);
}
/**
 * Answers the model object on the 'portlet.xml' resource.  Allows for the access and modifications to the core portlet application DD model.
 * @return PortletAppModel
 */
public PortletAppModel getPortletAppModel() {
	// Unlike getPortletType, there is no null check, so a missing DD resource fails here.
	PortletAppResource res = (PortletAppResource) getDeploymentDescriptorResource();
	return (PortletAppModel) res.getRootObject();
}
public EObject getContentModelRoot() {
	return getPortletAppModel();
}
/**
 * Answers an array of portlet names found in the "portlet.xml" whose type is the type of
 * this class.
 * @return String[]
 */
public String[] getPortletNames() {
	return getPortletAppModel().getPortletNames();
}
/**
 * Answers the portlet type of the "portlet.xml" resource, or null if there is no such resource.
 * @return String
 */
public String getPortletType() {
	PortletAppResource dd = (PortletAppResource)getDeploymentDescriptorResource();
	if(dd != null){
		return dd.getPortletType();
	}
	return null;
}

public Resource getExtensionResource(URI uri){
	return getArtifactEditModel().getResource(uri);
}


}
