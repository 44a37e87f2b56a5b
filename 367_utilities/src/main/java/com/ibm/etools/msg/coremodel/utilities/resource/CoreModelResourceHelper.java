/*
 * Helpers for Eclipse workspace resources and the EMF models loaded from them. Some methods find
 * the first root object of a given type in a loaded Resource. Others turn workspace paths and
 * platform URIs into each other, and a few load a file into a ResourceSet and return its root
 * object or message collection. The rest create missing projects, folders and files, building the
 * parent containers through generateContainer before the file or folder itself is created.
 */
package com.ibm.etools.msg.coremodel.utilities.resource;

import com.ibm.etools.msg.coremodel.MRMessageCategory;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDResourceImpl;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceStatus;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xsd.XSDSchema;

public class CoreModelResourceHelper {
  public static final String copyright = "Licensed Material - Property of Exemplar 5724-E11, 5724-E26 " + //$NON-NLS-1$
    "(c)Copyright Exemplar Ltd. 2002, 2006 - All Rights Reserved. US Government Users Restricted " + //$NON-NLS-1$
    "Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Exemplar Ltd."; //$NON-NLS-1$

  public static final String fPluginProtocol = "platform:/plugin/"; //$NON-NLS-1$
  /**
   * Prefix that getIFileFromURI strips from a URI path. For platform:/resource/P/a.mxsd,
   * URI.path() is "/resource/P/a.mxsd", and stripping leaves the workspace path "P/a.mxsd".
   */
  public static final String fResourceProtocol = "/resource/"; //$NON-NLS-1$

  public CoreModelResourceHelper() {
    super();
  }

  /**
   * Scans only the resource's top-level contents and returns the first MRMsgCollection found, or
   * null if none is there. The three getters below work the same way for their own type.
   */
  public static MRMsgCollection getMRMsgCollection(Resource resource) {
    for (Iterator iter = resource.getContents().iterator(); iter.hasNext();) {
      Object object = iter.next();
      if (object instanceof MRMsgCollection) {
        return (MRMsgCollection) object;
      }
    }
    return null;
  }

  public static XSDSchema getXSDSchema(Resource resource) {
    for (Iterator iter = resource.getContents().iterator(); iter.hasNext();) {
      Object object = iter.next();
      if (object instanceof XSDSchema) {
        return (XSDSchema) object;
      }
    }
    return null;
  }

  /**
   * Decides by file extension alone; a null file yields false rather than an exception.
   */
  public static boolean isMessageCategory(IFile file) {
    if (file != null) { return "category" //$NON-NLS-1$
      .equals(file.getFileExtension()); }
    return false;
  }

  public static MRMessageSet getMRMessageSet(Resource resource) {
    for (Iterator iter = resource.getContents().iterator(); iter.hasNext();) {
      Object object = iter.next();
      if (object instanceof MRMessageSet) {
        return (MRMessageSet) object;
      }
    }
    return null;
  }

  public static MRMessageCategory getMRMessageCategory(Resource resource) {
    for (Iterator iter = resource.getContents().iterator(); iter.hasNext();) {
      Object object = iter.next();
      if (object instanceof MRMessageCategory) {
        return (MRMessageCategory) object;
      }
    }
    return null;
  }

  /**
   * Turns a platform resource URI into a project-relative path and keeps any fragment. For
   * example, "platform:/resource/P/d/a.mxsd#//x" gives the fragment "#//x" and the path
   * "/P/d/a.mxsd". Dropping the project segment leaves "d/a.mxsd", and the fragment is then added
   * back to give "d/a.mxsd#//x".
   */
  public static String getURIForPath(String path) {

    String fullPath = path;
    String fullURI = ""; //$NON-NLS-1$

    // See if there's any part of the URI that we should reconstruct
    int hrefLocation = fullPath.indexOf("#"); //$NON-NLS-1$
    String href = ""; //$NON-NLS-1$

    // The fragment is split off first so that the segment work on the Path cannot change anything
    // after the '#'.
    if (hrefLocation != -1) {
      href = path.substring(hrefLocation);
      path = path.substring(0, hrefLocation);
    }

    // subtracting 'platform:/resource' from the start of the URI
    // This will leave us with the project name and the filename

    if (path.startsWith("platform:/resource")) { //$NON-NLS-1$
      path = path.substring("platform:/resource".length()); //$NON-NLS-1$
    }

    // Without the platform prefix, a plain "P/d/a.mxsd" is also handled, because its first segment
    // is likewise taken as the project.
    IPath ipath = new Path(path);

    // remove the first segment, this is the project name.
    // Thanks to the above, we should now be left with a nice, clean relative URI

    fullURI = ipath.removeFirstSegments(1).toString() + href;
    return fullURI;
  }

  /**
   * Returns true only when the stream opens and reports zero available bytes. Any failure to open
   * or read the file leaves the result false.
   */
  public static boolean isEmptyFile(IFile file) {
    boolean isEmptyFile = false;
    InputStream is = null;
    try {
      is = file.getContents();
    } catch (CoreException exc) {
      // Only an out-of-sync error earns a refresh and a second read; any other CoreException
      // leaves the stream null, so the result is false.
      if (exc.getStatus().getCode() == IResourceStatus.OUT_OF_SYNC_LOCAL) {
        try {
          // Refresh the out-of-sync file and read it again
          file.refreshLocal(IResource.DEPTH_ZERO, null);
          is = file.getContents();
        } catch (CoreException e1) {
        }
      }
    }
    try {
      // available() is used as the emptiness test, so no bytes are read from the stream.
      if (is != null && is.available() == 0) {
        isEmptyFile = true;
      }
    } catch (Exception e) {
    } finally {
      // The stream is closed in every case, and an error while closing is ignored so the computed
      // result is still returned.
      try {
        if (is != null) {
          is.close();
        }
      } catch (IOException ioe) {
      }
    }
    return isEmptyFile;
  }

  public static URI getHref(EObject eObject) {
    // EcoreUtil.getURI gives the resource URI plus the object's fragment, so the URI points at
    // this object and not just its file.
    if (eObject != null) { return EcoreUtil.getURI(eObject); }
    return null;
  }

  public static String getStringHref(EObject eObject) {
    URI href = getHref(eObject);
    return href != null ? href.toString() : null;
  }

  /**
   * Returns the URI of the object's resource, with no fragment, or null when the object is null or
   * is not in a resource.
   */
  public static URI getURIWithoutRef(EObject eObject) {
    if (eObject != null && eObject.eResource() != null) { return eObject.eResource().getURI(); }
    return null;
  }

  /**
   * Follows eContainer links up to the object that has no container. refObj must not be null, and
   * an object with no container is returned as is.
   */
  public static EObject getRootContainer(EObject refObj) {
    EObject root = refObj;
    EObject parent;

    while ((parent = root.eContainer()) != null) {
      root = parent;
    }

    return root;
  }

  public static IFile getIFileFromURI(URI uri) {
    return getIFileFromURI(uri, null);
  }

  /**
   * A URI whose path starts with "/resource/" becomes a workspace path. Any other path is taken as
   * relative to the project of the given resource. Any exception is printed and turns into a null
   * result.
   */
  public static IFile getIFileFromURI(URI uri, IResource resource) {

    try {
      String uriString = uri.path();
      if (resource != null)
      {
       String resourcePath = resource.getFullPath().toString();
      }
      IPath filePath = null;
      if (uriString.startsWith(fResourceProtocol) ) {
        filePath = new Path(uriString.substring(fResourceProtocol.length()));
      } else {
        // A relative path without a protocol is resolved against the
        // project of the given resource.
        filePath = resource.getProject().getFile(uriString).getFullPath();
      }
 
      // The result is a workspace handle, so the file may not exist on disk.
      return getFile(filePath);
    } catch (Exception exe) {
      System.out.println("Exception raised during getIFileFromURI"); //$NON-NLS-1$
      exe.printStackTrace();
      return null;
    }

  }

  public static IFile getIFileFromURI(String uri, IResource resource) {
    return getIFileFromURI(URI.createURI(uri), resource);
  }

  /**
   * Returns the workspace file for the given path, or null on failure.
   */
  protected static IFile getFile(IPath path) {

    // Any exception from the workspace lookup is swallowed and leaves the result null.
    IWorkspace workspace = null;
    IWorkspaceRoot root = null;
    IFile file = null;

    try {
      workspace = ResourcesPlugin.getWorkspace();
      root = workspace.getRoot();
      file = root.getFile(path);
    } catch (Exception e) {
    }

    return file; 
  }

  /**
   * Like isMessageCategory this checks only the extension, while isMessageSetFile below needs the
   * exact file name "messageSet.mset".
   */
  public static boolean isMXSDFile(IFile file) {
    if (file != null) { return "mxsd".equals(file //$NON-NLS-1$
      .getFileExtension()); }
    return false;
  }

  public static boolean isMessageSetFile(IFile file) {
    if (file != null) { return ("messageSet.mset".equals(file.getName())); } //$NON-NLS-1$
    return false;
  }

  public static IFile getMXSDFileFromLangFile(IFile langFile) {
    return CoreModelResourceHelper.getABCFileFromXYZFile(langFile, "mxsd"); //$NON-NLS-1$
  }

  public static IFile getXSDFileFromLangFile(IFile langFile) {
    return CoreModelResourceHelper.getABCFileFromXYZFile(langFile, "xsd"); //$NON-NLS-1$
  }

  /**
   * Swaps the file's extension and returns a handle for that path in the same folder. For example,
   * "/P/m/a.b" with "mxsd" becomes "/P/m/a.mxsd". The result is null if langFile is null or the
   * lookup fails.
   */
  public static IFile getABCFileFromXYZFile(IFile langFile, String extension) {

    IFile mxsdFile = null;

    if (langFile != null) {
      try {

        IPath mxsdIPath = langFile.getFullPath().removeFileExtension().addFileExtension(extension);
        mxsdFile = CoreModelResourceHelper.getFile(mxsdIPath);
      } catch (Exception e) {
      }
    }
    return mxsdFile;
  }

  /**
   * Creates without force, marked local. The cancel check comes only after create returns, so a
   * cancelled monitor still leaves the new folder in place. The monitor must not be null.
   */
  public static IFolder createFolder(IFolder folderHandle, IProgressMonitor monitor) throws CoreException {

    folderHandle.create(false, true, monitor);
    if (monitor.isCanceled()) { throw new OperationCanceledException(); }
    return folderHandle;
  }

  public static IProject createProject(IProject projectHandle, IProgressMonitor monitor) throws CoreException {
    try {
      // The 2000 units are split evenly, 1000 for create and 1000 for open. done() runs in the
      // finally block, so it is called even when cancelling throws.
      monitor.beginTask("", 2000); //$NON-NLS-1$

      projectHandle.create(new SubProgressMonitor(monitor, 1000));

      if (monitor.isCanceled()) { throw new OperationCanceledException(); }

      projectHandle.open(new SubProgressMonitor(monitor, 1000));

      if (monitor.isCanceled()) { throw new OperationCanceledException(); }
    } finally {
      monitor.done();
    }
    return projectHandle;
  }

  public static XSDSchema loadXSDFile(ResourceSet resourceSet, IFile xsdFile) throws Exception {
    XSDSchema schema = null;
    if (xsdFile != null && xsdFile.exists()) {
      String fileNameURI = getURIForResource(xsdFile);
      // Builds "platform:/resource/<project>/<project-relative path>", so the file is loaded by
      // its full platform URI.
      fileNameURI = "platform:/resource/" + xsdFile.getProject().getName() + "/" + fileNameURI; //$NON-NLS-1$ //$NON-NLS-2$
      // Passing true loads the resource on demand if the ResourceSet does not hold it yet.
      Resource resource = resourceSet.getResource(URI.createURI(fileNameURI), true);

      // Only the first root object is checked; null is returned if it is not an XSDSchema or the
      // resource is empty.
      Object object = !resource.getContents().isEmpty() ? resource.getContents().get(0) : null;
      if (object != null && object instanceof XSDSchema) { 
        schema = (XSDSchema) object;
      }
    }
    return schema;
  }

  public static void createEmptyNewFolder(IProgressMonitor monitor, IFolder folder) throws CoreException {
    if (monitor == null) {
      monitor = new NullProgressMonitor();
    }
    // The folder's own full path is passed, so generateContainer creates the folder itself along
    // with any missing parents. A sub-monitor of zero ticks consumes none of the caller's
    // progress.
    CoreModelResourceHelper.generateContainer(folder.getFullPath(), new SubProgressMonitor(monitor, 0));

  }

  public static void createEmptyNewFile(IProgressMonitor monitor, IFile file) throws CoreException {
    if (monitor == null) {
      monitor = new NullProgressMonitor();
    }

    // Only the parent path is ensured; the file is then created with zero bytes and without force.
    IPath path = file.getFullPath().removeLastSegments(1);
    CoreModelResourceHelper.generateContainer(path, new SubProgressMonitor(monitor, 0));

    file.create(new ByteArrayInputStream(new byte[0]), false, monitor);

  }

  /**
   * As createEmptyNewFile, but the new file gets the content read from the stream.
   */
  public static void createNewFile(IProgressMonitor monitor, IFile file, InputStream contents) throws CoreException {
    if (monitor == null) {
      monitor = new NullProgressMonitor();
    }

    IPath path = file.getFullPath().removeLastSegments(1);
    CoreModelResourceHelper.generateContainer(path, new SubProgressMonitor(monitor, 0));
    file.create(contents, false, monitor);
  }

  public static void createNewFolder(IProgressMonitor monitor, IFolder folder) throws CoreException {
    if (monitor == null) {
      monitor = new NullProgressMonitor();
    }

    IPath path = folder.getFullPath();
    CoreModelResourceHelper.generateContainer(path, new SubProgressMonitor(monitor, 0));
    folder.create(false, true, monitor);

  }

  /**
   * Returns at once when a resource already exists at the full path. Otherwise it walks the path
   * from the root: segment 0 is found or created as a project, and each later segment as a folder.
   * Each step reports 1000 units. For example, with "/P/a/b" and only P existing, P adds 1000
   * through worked, and a and b are then created.
   */
  public static IContainer generateContainer(IPath containerFullPath, IProgressMonitor monitor) throws CoreException {
    IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
    IContainer container = (IContainer) root.findMember(containerFullPath);
    if (container != null) { return container; }

    Object currentFolder = root;
    // Walk one segment of the path at a time, creating the project and folders as needed.
    for (int i = 0; i < containerFullPath.segmentCount(); i++) {
      String currentSegment = containerFullPath.segment(i);
      IResource resource = ((IContainer) currentFolder).findMember(currentSegment);
      IContainer newContainer;
      if (resource != null) {
        newContainer = (IContainer) resource;
        ((IProgressMonitor) monitor).worked(1000);
      }
      else if (i == 0) {
        // Create and open the project.
        IProject projectHandle = root.getProject(currentSegment);
        newContainer = (IProject) createProject(projectHandle, new SubProgressMonitor(monitor, 1000));

      }
      else {
        IFolder folderHandle = ((IContainer) currentFolder).getFolder(new Path(currentSegment));
        newContainer = createFolder(folderHandle, new SubProgressMonitor(monitor, 1000));
      }
      currentFolder = newContainer;
    }
    return (IContainer) currentFolder;
  }

  /**
   * Gives the path relative to the project, without the project name, or null for a null resource.
   */
  public static String getURIForResource(IResource resource) {
    if (resource != null) {
      IPath projectRelativePath = resource.getProjectRelativePath();
      String nsURI = projectRelativePath.toString();
      return nsURI;
    }
    return null;
  }

  /**
   * Unlike loadXSDFile, this passes the bare project-relative path as the URI, with no platform
   * prefix. It returns the first root object, or null when the resource is empty.
   */
  public static Object loadResource(ResourceSet resourceSet, IFile iFile) throws Exception {
    String fileNameURI = getURIForResource(iFile);
    Resource resource = resourceSet.getResource(URI.createURI(fileNameURI), true);
    return !resource.getContents().isEmpty() ? resource.getContents().get(0) : null;
  }

  public static MRMsgCollection loadMRMsgCollection(ResourceSet resourceSet, IFile mxsdFile) throws Exception {
    MRMsgCollection msgCollection = null;
    if (mxsdFile != null && mxsdFile.exists()) {
      Object object = CoreModelResourceHelper.loadResource(resourceSet, mxsdFile);
      if (object != null) {
        // An .mxsd file can load as an XSDSchema whose resource is an MXSDResourceImpl, and the
        // collection is then taken from that resource. A resource whose root is already an
        // MRMsgCollection is returned directly.
        if (object instanceof XSDSchema && ((XSDSchema) object).eResource() instanceof MXSDResourceImpl) {
          MXSDResourceImpl resource = (MXSDResourceImpl) ((XSDSchema) object).eResource();
          msgCollection = resource.getMRMsgCollection();
        }
        else if (object instanceof MRMsgCollection) {
          msgCollection = (MRMsgCollection) object;
        }
      }
    }
    return msgCollection;
  }

  /**
   * The object must belong to a resource that sits in a ResourceSet. The set's URIConverter then
   * maps the resource URI to its normalized form.
   */
  public static URI getNormalizedURIFromEObject(EObject eObject) {

    URI uri = eObject.eResource().getURI();
    uri = eObject.eResource().getResourceSet().getURIConverter().normalize(uri);

    return uri;
  }
}
