/*
 * Turns a table document from the workspace into an EMF resource, and builds the URI that refers
 * to one. load drops the extension from the given URI and has getFile resolve the remaining name
 * beside an rmx file already in the resource set. It then parses that file through RSCUtil and
 * wraps the table in a one-element extent via createResourceImpl. generateURI gives a short
 * relative name when both files share a folder, and a platform resource URI otherwise.
 */
package com.ibm.etools.mapping.util.resource;

import com.ibm.etools.emf.ref.Extent;
import com.ibm.etools.emf.ref.impl.ExtentImpl;
import com.ibm.etools.emf.resource.Resource;
import com.ibm.etools.emf.resource.ResourceSet;
import com.ibm.etools.emf.resource.URI;
import com.ibm.etools.emf.resource.impl.ResourceImpl;
import com.ibm.etools.emf.resource.impl.URIImpl;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rsc.ui.util.RSCUtil;
import com.ibm.etools.xmlutility.uri.URIHelper;

import java.util.Iterator;
import java.util.Collection;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class RDBXMLResourceImpl extends ResourceImpl {

  public static final String copyright = "(c) Copyright IBM Corporation 2000, 2001, 2002.";
  
  public RDBXMLResourceImpl() {
	super();
  }

  public RDBXMLResourceImpl(String uri) {
    super(uri);
  }

  public RDBXMLResourceImpl(String uri, Extent oneThing) {
    super(uri, oneThing);
  }

  /**
   * The table becomes the sole content of a fresh extent that backs the new resource.
   */
  public static RDBXMLResourceImpl createResourceImpl(RDBTable table, String uri) {
    ExtentImpl extent = new ExtentImpl();
    extent.add(table);
    RDBXMLResourceImpl rc = new RDBXMLResourceImpl(uri, extent);
    return rc;
  }

  public static Resource load( ResourceSet resources, String uri) throws Exception {
    // load RDBXML doc

    Resource resource = null;
    // For example "T1.rdbxml" becomes the one-segment path "T1", which getFile can resolve.
    IPath fullPathName = new Path(uri).removeFileExtension();
    // Any exception during lookup or parsing leaves resource null, so callers receive null instead
    // of an exception.
    try {
      RDBTable table = RSCUtil.loadTableDoc(getFile(resources, fullPathName));
      resource = createResourceImpl(table, uri);
      resource.setURI(uri);
    }
    catch (Exception e) {
    }
    return resource;
  }
  
  public static IFile getFile(ResourceSet resources, IPath fullPathName) {
	IFile file = null;
    // Only single-segment names are resolved; any other path returns null.
    if (fullPathName.segmentCount() ==  1) {
      // Look up the file relative to the folder of an rmx file in the set
      Collection lst = resources.getResources();
      Iterator itr = lst.iterator();
      while (itr.hasNext()) {
        Resource grmx = (Resource) itr.next();
        URI uri = new URIImpl(grmx.getURI());
        IPath path = new Path(uri.getFile());
        String fExt = path.getFileExtension();
        // Each rmx resource in the set is tried and a later match overwrites an earlier result, so
        // the last rmx resource in iteration order decides the file.
        if (fExt != null && (fExt.equals("rmx"))) {
          IPath path2 = path.removeLastSegments(1);

          IContainer rsrcContainer =
            ResourcesPlugin.getWorkspace().getRoot().getContainerForLocation(
              (Path) path2);

          file = (IFile) rsrcContainer.findMember(
            fullPathName.toString());
        }
      }
    }
    return file;
  }

  public static String generateURI(
	IFile guidedMappingFileHandle,
	IFile tableDocDirHandle) {
	String rscModelNode = null;

	// When both share a parent folder, the URI is just the directory name plus ".rdbxml".
	if (guidedMappingFileHandle.getParent().equals(tableDocDirHandle.getParent()))
	  return tableDocDirHandle.getName() + "." + "rdbxml";

	return URIHelper.normalize(URIHelper.prependPlatformResourceProtocol(tableDocDirHandle.getFullPath().toOSString()));
  }
}
