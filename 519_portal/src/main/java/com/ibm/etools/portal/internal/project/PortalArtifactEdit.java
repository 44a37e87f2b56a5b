/*
 * Gives read and write access to a portal web component's topology model, kept in the file
 * PortalConfiguration/ibm-portal-topology.xml. The static factories and the IArtifactEditFactory
 * methods check the module and then open an edit on its project. getIbmPortalTopology loads the
 * file through getPortalXmiResource and returns the topology held by the DocumentRoot. Before each
 * load, getPortalXmiResource reads the component's resource mappings and wraps or unwraps the
 * resource set's URI converter in PortalURIConverter, which moves the topology URI to a
 * PortalConfiguration folder under the first two path segments. getEditorTargetResource works out
 * the matching file from the root folder's parent.
 */
package com.ibm.etools.portal.internal.project;

import com.ibm.etools.portal.internal.model.ModelInit;
import com.ibm.etools.portal.internal.model.topology.DocumentRoot;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.wst.common.componentcore.ArtifactEdit;
import org.eclipse.wst.common.componentcore.ModuleCoreNature;
import org.eclipse.wst.common.componentcore.UnresolveableURIException;
import org.eclipse.wst.common.componentcore.internal.ArtifactEditModel;
import org.eclipse.wst.common.componentcore.internal.ComponentResource;
import org.eclipse.wst.common.componentcore.internal.StructureEdit;
import org.eclipse.wst.common.componentcore.internal.WorkbenchComponent;
import org.eclipse.wst.common.componentcore.internal.impl.ComponentCoreURIConverter;
import org.eclipse.wst.common.componentcore.internal.util.IArtifactEditFactory;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public class PortalArtifactEdit extends ArtifactEdit implements PortalArtifactEditConstants, IArtifactEditFactory {

    /**
     * Project type that every static factory below passes to the four-argument ArtifactEdit
     * constructor.
     */
    static final String PORTALPROJECTTYPE = "etools.portal";

    /**
     * Wraps the resource set's existing component converter. normalize and deNormalize rewrite
     * only the topology file's URI, and every other method forwards unchanged to the wrapped
     * instance.
     */
    public class PortalURIConverter extends ComponentCoreURIConverter {
        /**
         * The wrapped converter; getPortalXmiResource reads this field directly to put the
         * original converter back when the wrapper is no longer wanted.
         */
        private ComponentCoreURIConverter uriConverter = null;

        public PortalURIConverter(ComponentCoreURIConverter uriConverter) {
            this.uriConverter = uriConverter;
        }

        @Override
        public URI normalize(URI aURI) {
            URI normalizedUri = uriConverter.normalize(aURI);
            // Only a URI whose path ends with PortalConfiguration/ibm-portal-topology.xml is
            // rewritten; every other result, including null, passes through as the wrapped
            // converter returned it.
            if (normalizedUri != null && normalizedUri.path().endsWith(IBM_PORTAL_TOPOLOGY_URI)) {
                String[] segments = {PORTAL_CONFIGURATION, IBM_PORTAL_TOPOLOGY_SHORT_NAME};
                int segmentCount = normalizedUri.segmentCount();
                // Keeps the first two segments and appends the folder and file name. For example,
                // /resource/MyProj/WebContent/PortalConfiguration/ibm-portal-topology.xml has five
                // segments, trimSegments(3) leaves /resource/MyProj, and the result is
                // /resource/MyProj/PortalConfiguration/ibm-portal-topology.xml.
                normalizedUri = normalizedUri.trimSegments(segmentCount - 2);
                normalizedUri = normalizedUri.appendSegments(segments);
            }
            return normalizedUri;
        }

        @Override
        public URI deNormalize(URI uri) {
            URI denormalizedUri = uriConverter.deNormalize(uri);
            if (denormalizedUri != null && denormalizedUri.path().endsWith(IBM_PORTAL_TOPOLOGY_URI)) {
                // Any matching URI maps back to the relative constant, the same URI
                // getPortalXmiResource uses to request the resource.
                return IBM_PORTAL_TOPOLOGY_URI_OBJ;
            }
            return denormalizedUri;

        }

        @Override
        public IVirtualComponent findComponent(IResource res) {
            return uriConverter.findComponent(res);
        }

        @Override
        public void addInputContainer(IContainer aContainer) {
            uriConverter.addInputContainer(aContainer);
        }

        @Override
        public void addInputContainers(List containers) {
            uriConverter.addInputContainers(containers);
        }

        @Override
        public boolean canGetUnderlyingResource(String aFileName) {
            return uriConverter.canGetUnderlyingResource(aFileName);
        }

        @Override
        public InputStream createPlatformResourceInputStream(String platformResourcePath) throws IOException {
            return uriConverter.createPlatformResourceInputStream(platformResourcePath);
        }

        @Override
        public OutputStream createPlatformResourceOutputStream(String platformResourcePath) throws IOException {
            return uriConverter.createPlatformResourceOutputStream(platformResourcePath);
        }

        @Override
        public IFile getFile(IPath path) {
            return uriConverter.getFile(path);
        }

        @Override
        public IFile getFile(String uri) {
            return uriConverter.getFile(uri);
        }

        @Override
        public IContainer getInputContainer() {
            return uriConverter.getInputContainer();
        }

        @Override
        public List getInputContainers() {
            return uriConverter.getInputContainers();
        }

        @Override
        public IFile getInputFile(IContainer con, IPath path) {
            return uriConverter.getInputFile(con, path);

        }

        @Override
        public IContainer getOutputContainer() {
            return uriConverter.getOutputContainer();
        }

        @Override
        public IFile getOutputFile(IPath aPath) {
            return uriConverter.getOutputFile(aPath);
        }

        @Override
        public IFile getOutputFile(String uri) {
            return uriConverter.getOutputFile(uri);
        }

        @Override
        public IFile getOutputFileWithMappingApplied(String uri) {
            return uriConverter.getOutputFileWithMappingApplied(uri);
        }

        @Override
        public boolean isForceSaveRelative() {
            return uriConverter.isForceSaveRelative();
        }

        @Override
        public boolean removeInputContainer(IContainer aContainer) {
            return uriConverter.removeInputContainer(aContainer);
        }

        @Override
        public void setForceSaveRelative(boolean forceSaveRelative) {
            uriConverter.setForceSaveRelative(forceSaveRelative);
        }

        @Override
        public void setOutputContainer(IContainer newOutputContainer) {
            uriConverter.setOutputContainer(newOutputContainer);
        }

        @Override
        public InputStream createInputStream(URI uri) throws IOException {
            return uriConverter.createInputStream(uri);
        }

        @Override
        public OutputStream createOutputStream(URI uri) throws IOException {
            return uriConverter.createOutputStream(uri);
        }

        @Override
        public Map getURIMap() {

            return uriConverter.getURIMap();
        }

    }

    public PortalArtifactEdit() {
    }

    public PortalArtifactEdit(ArtifactEditModel anArtifactEditModel) {
        super(anArtifactEditModel);
    }

    public PortalArtifactEdit(IProject aProject, boolean toAccessAsReadOnly) throws IllegalArgumentException {
        super(aProject, toAccessAsReadOnly);
    }

    public PortalArtifactEdit(ModuleCoreNature aNature, IVirtualComponent aModule, boolean toAccessAsReadOnly) {
        super(aNature, aModule, toAccessAsReadOnly);

    }

    /**
     * Used by the static factories with PORTALPROJECTTYPE; they catch the IllegalArgumentException
     * this may throw and return null instead.
     */
    public PortalArtifactEdit(IProject aProject, boolean toAccessAsReadOnly, boolean forCreate, String projectType) throws IllegalArgumentException {
        super(aProject, toAccessAsReadOnly, forCreate, projectType);
    }

    /**
     * Returns null rather than throwing when the constructor rejects the project, so callers must
     * check for null.
     */
    public static PortalArtifactEdit getPortalArtifactEditForRead(IProject aProject) {

        try {
            return new PortalArtifactEdit(aProject, true, false, PORTALPROJECTTYPE);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static PortalArtifactEdit getPortalArtifactEditForWrite(IProject aProject) {
        try {
            return new PortalArtifactEdit(aProject, false, false, PORTALPROJECTTYPE);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Checks the module with isValidPortalModule before opening a read-only edit on its project;
     * returns null for an invalid module or on UnresolveableURIException.
     */
    public static PortalArtifactEdit getPortalArtifactEditForRead(IVirtualComponent aModule) {
        try {
            if (!isValidPortalModule(aModule))
                return null;
            IProject project = aModule.getProject();
            return new PortalArtifactEdit(project, true, false, PORTALPROJECTTYPE);

        } catch (UnresolveableURIException e) {
            return null;
        }
    }

    /**
     * Same checks as the read variant, but opens the edit as writable.
     */
    public static PortalArtifactEdit getPortalArtifactEditForWrite(IVirtualComponent aModule) {
        try {
            if (!isValidPortalModule(aModule))
                return null;
            IProject project = aModule.getProject();
            return new PortalArtifactEdit(project, false, false, PORTALPROJECTTYPE);

        } catch (UnresolveableURIException e) {
            return null;
        }

    }



    /**
     * A module qualifies only if it is non-null, is a web module, and either has a meta resource
     * path whose first segment is PortalConfiguration or belongs to a project with the web.portal
     * facet.
     */
    public static boolean isValidPortalModule(IVirtualComponent aModule) throws UnresolveableURIException {
        if (aModule != null && WebArtifactEdit.isValidWebModule(aModule)) {
            IPath[] metaResources = aModule.getMetaResources();
            // Meta resources are checked first, so a matching folder skips the facet lookup.
            for (int cnt = 0; cnt < metaResources.length; cnt++) {
                if (PORTAL_CONFIGURATION.equals(metaResources[cnt].segment(0))) {
                    return true;
                }
            }
            // A CoreException while reading facets counts as not a portal module; an
            // UnresolveableURIException from the web-module check is still passed to the caller.
            try {
                IFacetedProject facetedProject = ProjectFacetsManager.create(aModule.getProject());
                if (facetedProject == null) {
                    return false;
                }
                IProjectFacet projectFacet = ProjectFacetsManager.getProjectFacet("web.portal");
                if (projectFacet == null) {
                    return false;
                }
                return facetedProject.hasProjectFacet(projectFacet);
            } catch (CoreException e) {
                return false;
            }
        }
        return false;
    }



    /**
     * The factory entry points go through the module-based static methods, so they get the same
     * validation and the same null results.
     */
    public ArtifactEdit createArtifactEditForRead(IVirtualComponent aModule) {
        return getPortalArtifactEditForRead(aModule);
    }

    public ArtifactEdit createArtifactEditForWrite(IVirtualComponent aModule) {
        return getPortalArtifactEditForWrite(aModule);
    }

    public int getJ2EEVersion() {
        // Opens a separate read edit on this project and casts it to WebArtifactEdit, so it relies
        // on that edit being of that type.
        return ((WebArtifactEdit) ArtifactEdit.getArtifactEditForRead(getProject())).getJ2EEVersion();
    }

    /**
     * Returns null when the resource is missing, has no contents, or has a root that is not a
     * DocumentRoot.
     */
    public IbmPortalTopology getIbmPortalTopology() {

        Resource topologyResource = getPortalXmiResource();
        if (topologyResource != null) {
            EList extent = topologyResource.getContents();
            if (extent.size() > 0) {
                Object object = ArtifactEditModel.getRoot(topologyResource);
                if (object instanceof DocumentRoot) {
                    DocumentRoot dRoot = (DocumentRoot) object;
                    return dRoot.getIbmPortalTopology();
                }
            }

        }
        return null;

    }

    public Resource getPortalXmiResource() {
        // Runs ModelInit.init before the resource set is touched or the resource is requested.
        ModelInit.init();

        // swap the URI converter depending on whether the component maps a PortalConfiguration
        // resource, so the topology file resolves to the correct location
        ResourceSet resourceSet = getArtifactEditModel().getResourceSet();
        if (resourceSet != null) {
            URIConverter uriConverter = resourceSet.getURIConverter();
            // PortalURIConverter is tested first because it is itself a ComponentCoreURIConverter;
            // with the checks the other way round, an already wrapped converter could be wrapped
            // again.
            if (uriConverter instanceof PortalURIConverter) {
                if (hasPortalConfigurationResource()) {
                    // With a mapped PortalConfiguration folder, the component converter resolves
                    // the file itself, so the wrapper is removed.
                    resourceSet.setURIConverter(((PortalURIConverter) uriConverter).uriConverter);
                }
            } else if (uriConverter instanceof ComponentCoreURIConverter) {
                if (!hasPortalConfigurationResource()) {
                    // Without that mapping, the wrapper moves the topology URI to a
                    // PortalConfiguration folder under the first two path segments.
                    resourceSet.setURIConverter(new PortalURIConverter((ComponentCoreURIConverter) uriConverter));
                }
            }
        }

        // Requested with the relative URI; the converter now set on the resource set decides where
        // it resolves.
        return getArtifactEditModel().getResource(IBM_PORTAL_TOPOLOGY_URI_OBJ);
    }

    /**
     * True only when a component resource's source path string is exactly PortalConfiguration; a
     * path such as /PortalConfiguration or WebContent/PortalConfiguration does not match.
     */
    protected boolean hasPortalConfigurationResource() {

        StructureEdit core = null;
        try {
            // Opens a write StructureEdit on every call; the finally block disposes it even when
            // the loop returns early.
            core = StructureEdit.getStructureEditForWrite(getProject());
            WorkbenchComponent workbenchComponent = core.getComponent();
            EList resourceList = workbenchComponent.getResources();
            for (Iterator itr = resourceList.iterator(); itr.hasNext();) {
                Object obj = itr.next();
                if (obj instanceof ComponentResource) {
                    // found resource, check if it is the PortalConfiguration folder
                    if (PORTAL_CONFIGURATION.equals(((ComponentResource) obj).getSourcePath().toString())) {
                        return true;
                    }
                }
            }
        } finally {
            if (core != null)
                core.dispose();

        }
        return false;
    }

    public IResource getEditorTargetResource() {

        IVirtualComponent component = getComponent();
        // Takes the project-relative path of the root folder's parent. With a WebContent root
        // directly under the project, this path is empty and the result is
        // PortalConfiguration/ibm-portal-topology.xml at the project root, the location the
        // normalize example above also produces.
        IPath path = component.getRootFolder().getUnderlyingFolder().getParent().getProjectRelativePath();

        IPath filepath = new Path(IBM_PORTAL_TOPOLOGY_URI);

        return component.getProject().getFile(path.append(filepath));
    }
}
