package com.ibm.etools.portal.internal.tempweb.editmodel;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.wst.common.componentcore.ArtifactEdit;
import org.eclipse.wst.common.componentcore.ModuleCoreNature;
import org.eclipse.wst.common.componentcore.UnresolveableURIException;
import org.eclipse.wst.common.componentcore.internal.ArtifactEditModel;
import org.eclipse.wst.common.componentcore.internal.util.IArtifactEditFactory;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Edits the temporary web.xml copy rather than the module's own deployment descriptor; every
 * resource lookup goes through TEMPORARY_WEB_XML_URI_OBJ.
 */
public class TempWebArtifactEdit extends ArtifactEdit implements TempWebEditModelConstants, IArtifactEditFactory {

    /**
     * Default constructor
     */
    public TempWebArtifactEdit() {
    }

    /**
     * Constructor
     * 
     * @param anArtifactEditModel
     */
    public TempWebArtifactEdit(final ArtifactEditModel anArtifactEditModel) {
        super(anArtifactEditModel);
    }

    /**
     * Constructor for an ArtifactEdit. An exception is thrown when a project which is not a java or
     * module project is passed in. The edit model access is granted on a read only basis when
     * toAccessAsReadOnly is true or read/edit if false.
     * 
     * @param aProject
     *            a project for which the ArtifactEdit will be created on
     * @param toAccessAsReadOnly
     *            grant access as read only.
     * @throws IllegalArgumentException
     *             incorrect project type
     */
    public TempWebArtifactEdit(final IProject aProject, final boolean toAccessAsReadOnly) throws IllegalArgumentException {
        super(aProject, toAccessAsReadOnly);
    }

    /**
     * Constructor for an ArtifactEdit. The edit model access is granted on a read only basis when
     * toAccessAsReadOnly is true or read/edit if false.
     * 
     * @param aNature
     * @param aModule
     *            a module for which the ModuleArtifactEdit will be created on
     * @param toAccessAsReadOnly
     *            grant a accessing as read only.
     */
    public TempWebArtifactEdit(final ModuleCoreNature aNature, final IVirtualComponent aModule, final boolean toAccessAsReadOnly) {
        super(aNature, aModule, toAccessAsReadOnly);
    }

    /**
     * Gets the TempWebArtifactEdit for this project on the temp web copy for READ access. Returns
     * null if the project is not of a suitable type. This method is effectively for web only.
     * 
     * @param aProject
     * @return TempWebArtifactEdit
     */
    public static TempWebArtifactEdit getTempWebArtifactEditForRead(IProject aProject) {
        TempWebArtifactEdit artifactEdit = null;
        try {
            // The project constructor throws IllegalArgumentException for an unsuitable project;
            // callers get null instead and must check for it.
            artifactEdit = new TempWebArtifactEdit(aProject, true);
        }
        catch (IllegalArgumentException e) {
            artifactEdit = null;
        }
        return artifactEdit;
    }

    /**
     * Gets the TempWebArtifactEdit for this project on the temp web copy for WRITE access. Returns
     * null if the project is not of a suitable type. This method is effectively for web only.
     * 
     * @param aProject
     * @return TempWebArtifactEdit
     */
    public static TempWebArtifactEdit getTempWebArtifactEditForWrite(IProject aProject) {
        TempWebArtifactEdit artifactEdit = null;
        try {
            // Same as the read variant but opened for write; a non-null result must be disposed by
            // the caller.
            artifactEdit = new TempWebArtifactEdit(aProject, false);
        }
        catch (IllegalArgumentException e) {
            artifactEdit = null;
        }
        return artifactEdit;
    }

    /**
     * Gets the TempWebArtifactEdit for this module component on the temp web copy for READ access.
     * Returns null if the component is not a valid temp web module. This method should be used for
     * web projects only.
     * 
     * @param aComponent
     * @return TempWebArtifactEdit
     */
    public static TempWebArtifactEdit getTempWebArtifactEditForRead(IVirtualComponent aComponent) {
        try {
            // The check opens and disposes its own read edit, so a second edit model is created
            // below for the returned object.
            if (!isValidTempWebModule(aComponent))
                return null;
            IProject project = aComponent.getProject();
            ModuleCoreNature nature = ModuleCoreNature.getModuleCoreNature(project);
            return new TempWebArtifactEdit(nature, aComponent, true);
        }
        catch (UnresolveableURIException e) {
            return null;
        }
    }

    /**
     * Gets the TempWebArtifactEdit for this module component on the temp web copy for WRITE access.
     * Returns null if the component is not a valid temp web module. This method should be used for
     * web projects only.
     * 
     * @param aComponent
     * @return TempWebArtifactEdit
     */
    public static TempWebArtifactEdit getTempWebArtifactEditForWrite(IVirtualComponent aComponent) {
        try {
            if (!isValidTempWebModule(aComponent))
                return null;
            IProject project = aComponent.getProject();
            ModuleCoreNature nature = ModuleCoreNature.getModuleCoreNature(project);
            return new TempWebArtifactEdit(nature, aComponent, false);
        }
        catch (UnresolveableURIException e) {
            return null;
        }
    }

    /**
     * Checks whether a the underlying module is a valid temp web module
     * 
     * @param aModule
     * @return boolean
     */
    public static boolean isValidTempWebModule(IVirtualComponent aModule) throws UnresolveableURIException {
        // Returns false before opening any edit when the component is not a web module, so only
        // web modules pay the cost of loading the edit model.
        ArtifactEdit artifactEdit = null;
        try {
            // check for a valid web module that also has the temporary web.xml resource
            if (!WebArtifactEdit.isValidWebModule(aModule))
                return false;
            artifactEdit = WebArtifactEdit.getWebArtifactEditForRead(aModule);
            // The edit is opened only to reach the edit model; the temporary web.xml is a separate
            // resource under tempWebInf, so a valid web module without it is still rejected.
            Resource res = ((ArtifactEditModel) artifactEdit.getAdapter(ArtifactEditModel.ADAPTER_TYPE)).getResource(TEMPORARY_WEB_XML_URI_OBJ);
            if (res == null)
                return false;
        }
        finally {
            // Runs on every path, including the early false returns and any exception, so the read
            // edit opened here is always released.
            if (artifactEdit != null)
                artifactEdit.dispose();
        }
        return true;
    }

    /**
     * Method from IArtifactEditFactory. Creates an ArtifactEdit on READ access mode for this
     * class's ArtifactEdit.
     * 
     * @param aComponent
     *            the Module to create the ArtifactEdit on
     * @return an ArtifactEdit over aModule
     */
    public ArtifactEdit createArtifactEditForRead(IVirtualComponent aComponent) {
        // Lets the component core factory hand out this class; null follows the same rules as the
        // static getters.
        return getTempWebArtifactEditForRead(aComponent);
    }

    /**
     * Method from IArtifactEditFactory. Creates an ArtifactEdit on WRITE access mode for this
     * class's ArtifactEdit.
     * 
     * @param aComponent
     *            the Module to create the ArtifactEdit on
     * @return an ArtifactEdit over aModule
     */
    public ArtifactEdit createArtifactEditForWrite(IVirtualComponent aComponent) {
        return getTempWebArtifactEditForWrite(aComponent);
    }

    /**
     * Gets the first webApp represented in the web Resource
     * 
     * @return the first Web represented in the web xmiResource
     */
    public WebApp getWebApp() {
        Resource dd = getWebXmiResource();
        if (dd != null) {
            EList extent = dd.getContents();
            // An empty resource has no root, so the size check keeps getRoot from being asked
            // about empty contents.
            if (extent.size() > 0) {
                Object webApp = ArtifactEditModel.getRoot(dd);
                // Any root that is not a WebApp yields null rather than a cast failure.
                if (webApp instanceof WebApp)
                    return (WebApp) webApp;
            }
        }
        return null;
    }

    /**
     * Returns the dependency web.xml resource.
     * 
     * @return
     */
    public Resource getWebXmiResource() {
        // May return null when the temporary web.xml is not loaded; getWebApp relies on that
        // check.
        return ((ArtifactEditModel) getAdapter(ArtifactEditModel.ADAPTER_TYPE)).getResource(TEMPORARY_WEB_XML_URI_OBJ);
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.wst.common.componentcore.ArtifactEdit#getDeploymentDescriptorResource()
     */
    public Resource getDeploymentDescriptorResource() {
        // Makes the base class treat the temporary copy as this edit's deployment descriptor.
        return getWebXmiResource();
    }

    public Object getRootObject() {
        return getWebApp();
    }
}
