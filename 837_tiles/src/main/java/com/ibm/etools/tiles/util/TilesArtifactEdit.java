/*
 * Wraps one Tiles definitions XML file of a web component as an EMF-backed edit session, read-only
 * or writable depending on the factory used. The file path is kept as a URI. On the first resource
 * access, a TilesDefinitionsResourceFactory is registered in the edit model's resource set under
 * the file's last path segment, so loading that URI gives a TilesDefinitionsResource whose first
 * content object is the TilesDefinitions root. getTilesDefinitions reads that root and setRoot
 * inserts one, getFile maps the same path to a workspace file, and validateEdit checks only this
 * one resource through a validate-edit listener.
 */
package com.ibm.etools.tiles.util;

import com.ibm.etools.tiles.definitions.TilesDefinitions;
import com.ibm.etools.tiles.definitions.xml.TilesDefinitionsResource;
import com.ibm.etools.tiles.definitions.xml.TilesDefinitionsResourceFactory;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jst.j2ee.internal.listeners.ValidateEditListener;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.componentcore.ArtifactEdit;
import org.eclipse.wst.common.componentcore.internal.impl.WTPResourceFactoryRegistry;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFile;
import org.eclipse.wst.common.componentcore.resources.IVirtualResource;
import org.eclipse.wst.common.internal.emfworkbench.validateedit.ResourceStateInputProvider;
import org.eclipse.wst.common.internal.emfworkbench.validateedit.ResourceStateValidatorImpl;

public class TilesArtifactEdit extends ArtifactEdit {

    /**
     * Path of the definitions file, used both as the EMF resource URI and as the lookup path under
     * the component's root folder in getFile.
     */
    private final URI uri;
    
    /**
     * Set once the resource factory is registered, so the registration in
     * getTilesDefinitionsResource runs at most once for each instance.
     */
    private boolean registered;

    /**
     * @param component The component to load
     * @param filePath The path of the xml file to load as the only resource.
     * @return A new read-only TilesArtifactEdit that can load the given path.
     */
    public static TilesArtifactEdit getTilesArtifactEditForRead(IVirtualComponent component, String filePath) {
        return new TilesArtifactEdit(component, filePath, true);
    }
    
    /**
     * Writable counterpart of getTilesArtifactEditForRead; it passes false for read-only access.
     */
    public static TilesArtifactEdit getTilesArtifactEditForWrite(IVirtualComponent component, String filePath) {
        return new TilesArtifactEdit(component, filePath, false);
    }
    
    
    /**
     * @param component The component.
     * @param filePath The path of the xml file (relative to the web root) to
     *            load as the only resource.
     * @param toAccessAsReadOnly
     */
    public TilesArtifactEdit(IVirtualComponent component, String filePath, boolean toAccessAsReadOnly) {
        // The edit model is opened on the component's whole project, not just on the component.
        super(component.getProject(), toAccessAsReadOnly);
        
        // The path string is parsed as given, so its form is carried unchanged into both the
        // resource lookup and getFile.
        uri = URI.createURI(filePath);
    }

    /**
     * @return The first element of the first resource or null.
     */
    public TilesDefinitions getTilesDefinitions() {
        TilesDefinitionsResource resource = getTilesDefinitionsResource();
        if (resource != null) {
            // Only the first content object counts; an empty resource, or one whose first object
            // is another type, gives null rather than an exception.
            List contents = resource.getContents();
            if (contents.size() > 0) {
                Object rootObject = contents.get(0);
                if (rootObject instanceof TilesDefinitions) {
                    return (TilesDefinitions) contents.get(0);
                }
            }
        }
        return null;
    }
    
    public void setRoot(TilesDefinitions defs) {
        TilesDefinitionsResource resource = getTilesDefinitionsResource();
        if (resource != null) {
            List contents = resource.getContents();
            // The new root goes to position 0 so getTilesDefinitions finds it; any object already
            // there shifts to position 1 and stays in the resource.
            contents.add(0, defs);
        }
    }
    
    private TilesDefinitionsResource getTilesDefinitionsResource() {
        // The factory is keyed by the last segment, for example tiles-defs.xml for
        // WEB-INF/tiles-defs.xml, and must be registered before getResource loads the URI, or the
        // resource set would pick another factory and the cast below would not hold; any file with
        // the same name in this resource set is then loaded with this factory.
        if (!registered) {
            ResourceSet resSet = getArtifactEditModel().getResourceSet();
            WTPResourceFactoryRegistry registry = 
                (WTPResourceFactoryRegistry)resSet.getResourceFactoryRegistry();
            registry.registerLastFileSegment(uri.lastSegment(), new TilesDefinitionsResourceFactory());
            registered = true;
        }
        TilesDefinitionsResource resource =
            (TilesDefinitionsResource)getArtifactEditModel().getResource(uri);
        return resource;
    }
    
    public IFile getFile() {
        // Looks the path up under the component's root folder; a missing member or a folder at
        // that path yields null.
        IVirtualResource resource = getComponent().getRootFolder().findMember(uri.toString());
        if (resource != null && resource.getType() == IVirtualResource.FILE) {
            return ((IVirtualFile) resource).getUnderlyingFile();
        }
        return null;
    }

    /**
     * Gives the resource state validator exactly the one definitions resource of this edit, so
     * validateEdit checks only that file.
     */
    class TilesResourceStateInputProvider implements ResourceStateInputProvider {
        
        /**
         * Read-only non-resource files are cached in the shared edit model rather than here.
         */
        public void cacheNonResourceValidateState(List roNonResourceFiles) {    
            getArtifactEditModel().cacheNonResourceValidateState(roNonResourceFiles);
        }
        
        public List getNonResourceFiles() {
            // not known in this context
            return null;
        }
        
        public List getNonResourceInconsistentFiles() {
            //not known in this context
            return null;
        }

        /**
         * A new single-element list is built on each call.
         */
        public List getResources() {
            List resources = new ArrayList();
            resources.add(getArtifactEditModel().getResource(uri));
            return resources;
        }
        
        /**
         * Dirty state is the modified flag of the loaded EMF resource.
         */
        public boolean isDirty() {
            return getArtifactEditModel().getResource(uri).isModified();
        }
        
    }

    public ResourceStateInputProvider getResourceStateInputProvider() {
        return new TilesResourceStateInputProvider();
    }

    public IStatus validateEdit() {
        // The listener gets no shell at creation; it is set below once found.
        ValidateEditListener listener = new ValidateEditListener(null, new ResourceStateValidatorImpl(getResourceStateInputProvider()));

        // A one-element array lets the Runnable, which can only capture final locals, hand the
        // shell back to the calling thread.
        final Shell[] shells = new Shell[1];
        // Outside a running workbench, the shell stays null and the listener validates without
        // one.
        if(PlatformUI.isWorkbenchRunning()) {
            final Display display = PlatformUI.getWorkbench().getDisplay();
            // syncExec runs the Runnable on the UI thread and blocks until it finishes, so
            // getActiveShell is called on the thread that owns the display and shells[0] is set
            // before it is read below.
            display.syncExec(new Runnable() {
                public void run() {
                    shells[0] = display.getActiveShell();
                }
            });
        }
        listener.setShell(shells[0]);
        return listener.validateState();
    }
}
