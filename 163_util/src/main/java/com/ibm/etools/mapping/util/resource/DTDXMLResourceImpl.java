/*
 * Builds in-memory XML model resources for a named element of a DTD or XML Schema, or for a plain
 * XML file. It reads URIs of the form grammar path, element name, dtdxml, which generateURI
 * produces. load splits such a URI with the extension helpers and turns the grammar path into a
 * local file through getFullPath. It then builds an XMLDocument, walks it with getIds and
 * getNodes, and wraps it through createResourceImpl. The static rmxFile gives getFullPath a
 * fallback folder, so setRMXFile must be called again before each load that needs it.
 */
package com.ibm.etools.mapping.util.resource;

import com.ibm.etools.contentmodel.CMDocument;
import com.ibm.etools.contentmodel.CMElementDeclaration;
import com.ibm.etools.contentmodel.modelqueryimpl.ModelQueryImpl;
import com.ibm.etools.contentmodel.util.CMDocumentBuilderRegistry;
import com.ibm.etools.emf.ref.Extent;
import com.ibm.etools.emf.ref.impl.ExtentImpl;
import com.ibm.etools.emf.resource.Resource;
import com.ibm.etools.emf.resource.ResourceSet;
import com.ibm.etools.emf.resource.URI;
import com.ibm.etools.emf.workbench.ProjectResourceSet;
import com.ibm.etools.mapping.util.MappingUtilPlugin;
import com.ibm.etools.xml.XMLDocument;
import com.ibm.etools.xml.XMLElement;
import com.ibm.etools.xml.XMLNode;
import com.ibm.etools.xml.impl.XMLFactoryImpl;
import com.ibm.etools.xml.util.XMLKey;
import com.ibm.etools.xml.util.XMLModelQueryImpl;
import com.ibm.etools.xml.util.XMLPath;
import com.ibm.etools.xml.util.XMLResourceImpl;
import com.ibm.etools.xml.util.XMLUtil;
import com.ibm.etools.xml.util.XMLVisitor;
import com.ibm.etools.xmlschema.XSDObject;
import com.ibm.etools.xmlutility.uri.URIHelper;

import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.w3c.dom.Node;

public class DTDXMLResourceImpl
  extends XMLResourceImpl {

  public static final String copyright = "(c) Copyright IBM Corporation 2000, 2001, 2002.";

  protected static final String WORKSPACE_PROTOCOL = "workspace:";
  protected static final String PLATFORM_RESOURCE_PROTOCOL =
    "platform:/resource";

  // The .rmx file used as a fallback base folder when resolving paths;
  // cleared after each load or path lookup.
  protected static IFile rmxFile = null;

  public DTDXMLResourceImpl() {
  }

  public DTDXMLResourceImpl(String uri) {
    super(uri);
  }

  public DTDXMLResourceImpl(String uri, Extent oneThing) {
    super(uri, oneThing);
  }

  public static void setRMXFile(IFile file) {
    rmxFile = file;
  }

  /**
   * Puts the document into a fresh extent with an XMLKey attached, then builds the resource on
   * that extent under the given URI.
   */
  public static DTDXMLResourceImpl createResourceImpl(
    XMLDocument dtd,
    String uri) {
    ExtentImpl extent = new ExtentImpl();
    extent.add(dtd);
    extent.addKey(new XMLKey(extent));
    DTDXMLResourceImpl rc = new DTDXMLResourceImpl(uri, extent);
    return rc;

  }

  /**
   * Splits the URI in three steps: po.xsd.Order.dtdxml gives uriNoExt po.xsd.Order, model Order
   * and base po.xsd. Returns null when the path cannot be resolved or when any step inside the try
   * throws.
   */
  public static Resource load(ResourceSet resources, String uri) throws Exception {
	MappingUtilPlugin.getPlugin().getMsgLogger().write(
	  "DTDXMLResourceImpl::load(resources,uri).." + uri);
    Resource resource = null;
    String uriNoExt = removeFileExtension(uri);
    String model = getFileExtension(uriNoExt);
    String base = removeFileExtension(uriNoExt);
    String fullPath = getFullPath(resources, new Path(base));
    if (fullPath != null) {
      try {
        XMLDocument document = null;
        // Grammar files get a document built from their content model, and any other file is
        // parsed as an XML instance document.
        if (fullPath.endsWith(".dtd") || fullPath.endsWith(".xsd")) {
          if (model != null) {
            CMDocument cmDocument = CMDocumentBuilderRegistry.getInstance().buildCMDocument(fullPath);
            // Finds the requested element declaration by name among the grammar's top-level
            // elements.
            CMElementDeclaration cmElement = (CMElementDeclaration)cmDocument.getElements().getNamedItem(model);
            document = (new XMLFactoryImpl()).createXMLDocument();
            document.setName(fullPath);
            ((XMLNode)document).setOrigin(cmDocument);
            String grammarURIBased = null;
            // Grammars whose notifier is an XSDObject are keyed by the URL-encoded path, and all
            // others by the raw path.
            if ((cmDocument == null) || (!(XMLUtil.getNotifier(cmDocument) instanceof XSDObject))) {
              grammarURIBased = fullPath;
            }
            else {
              grammarURIBased = URLEncoder.encode(fullPath);
            }
            XMLModelQueryImpl mqi = null;
            // Takes the model query from the document itself, or from its owner document if the
            // node is not a document node.
            if (document.getNodeType() == Node.DOCUMENT_NODE) {
              mqi = XMLModelQueryImpl.getModelQuery(document);
            }
            else {
              mqi = XMLModelQueryImpl.getModelQuery((XMLDocument)document.getOwnerDocument());
            }
            String grammarURI = mqi.resolveGrammarURI(document, null, grammarURIBased);
            ModelQueryImpl mqImpl = (ModelQueryImpl)mqi;
            // Seeds the model query's grammar cache with the CMDocument already built here, under
            // the URI the model query resolved for it.
            mqImpl.getCMDocumentManager().getCMDocumentCache().putCMDocument(grammarURI, cmDocument);
            // Creates the element for the requested model and ties it to its declaration. The
            // document is made its surrogate, and the element is kept in the document's orphan
            // list rather than appended as a child.
            XMLElement element = (XMLElement)document.createElement(model);
            element.setOrigin(cmElement);
            element.setSurrogate(document);
            document.getOrphanList().add(element);
          }
        } else {
          document = XMLUtil.buildXMLDocument(fullPath);
        }
        // Collects the MOF id path of every node, then looks each path up in the document again.
        Vector paths = new Vector();
        getIds(document, paths);
        getNodes(document, paths);
        resource = createResourceImpl(document, uri);
        resource.setURI(uri);
      } catch (Exception e) {
      }
    }
    // Clears the shared fallback file so that a later load does not reuse this load's .rmx folder.
    if (rmxFile != null)
      rmxFile = null;
    return resource;
  }

  /**
   * Turns a platform URL into a local file path via Platform.resolve. A malformed URL or an
   * unresolvable location throws, and callers turn that into null.
   */
  protected static String resolvePathString(String urlStr) throws Exception {
    URL url = new URL(urlStr);
    return Platform.resolve(url).getFile().toString();
  }

  /**
   * With a ProjectResourceSet, platform resource paths are rebased onto the set's project and
   * workspace: paths become platform resource paths, while any other form yields null. With any
   * other set, a bare file name is placed beside a loaded .xmx or .rmx resource.
   */
  public static String getFullPath(ResourceSet resources, IPath fullPathName) {
    Object resource = null;
      
    String actualPath = fullPathName.toString();
    boolean isProjectSet = resources instanceof ProjectResourceSet;
    String altPath = null;

    if (isProjectSet) {
      if (URIHelper.isPlatformResourceProtocol(actualPath)) {
        actualPath = URIHelper.removePlatformResourceProtocol(actualPath);
        Path tmpPath = new Path(actualPath);
        // A single-segment name is kept as altPath for the later retry beside the .rmx file.
        if (tmpPath.segmentCount() == 1)
         altPath = tmpPath.toString(); 

        // Prepend standard resource URI header to actual path, taking
        // from the existing context of the ProjectResourceSet
        ProjectResourceSet prjRsrcSet = (ProjectResourceSet) resources;
        IResource project = prjRsrcSet.getProject();
        String projectFullPath = project.getFullPath().toString();
        // If po.xsd remains after stripping and the project's full path is /Proj, actualPath
        // becomes platform:/resource/Proj/po.xsd.
        actualPath =
          PLATFORM_RESOURCE_PROTOCOL
            + projectFullPath
            + "/"
            + actualPath;
      } else if (isProjectSet && actualPath.startsWith(WORKSPACE_PROTOCOL)) {
        // Replace the workspace protocol with the platform resource protocol
        String subString = actualPath.substring(WORKSPACE_PROTOCOL.length());
        // For example workspace:/Other/po.xsd becomes platform:/resource/Other/po.xsd, so files in
        // another project can be reached.
        actualPath = PLATFORM_RESOURCE_PROTOCOL + subString;
      } else {
        // This early return skips the rmxFile reset at the end of the method.
        return null;
      }
    } else {
      // Look through the loaded resources for an rmx or xmx file whose
      // folder is used as the basis for finding the file.
      // If its a platform URI, chop it.
      String actualPath2 = actualPath;
      String actualPathFile = actualPath;
      if (URIHelper.isPlatformResourceProtocol(actualPath))
        actualPathFile = URIHelper.removePlatformResourceProtocol(actualPath);
      
      IPath actualFilePath = new Path(actualPathFile);
      // Only bare file names are resolved against a loaded mapping file, and paths with folders
      // pass through unchanged.
      if (actualFilePath.segmentCount() == 1) {
        List lst = resources.getResources();
        Iterator itr = lst.iterator();
        while (itr.hasNext()) {
          Resource grmx = (Resource) itr.next();
          URI uri = grmx.getURI();
          IPath path = new Path(uri.getFile());
          String fExt = path.getFileExtension();
          // Each matching resource overwrites actualPath2, so the last .xmx or .rmx in the set's
          // resource list decides the folder.
          if (fExt != null && (fExt.equals("xmx") || fExt.equals("rmx"))) {
            actualPath2 = path.removeLastSegments(1).append(actualPathFile).toString();
            if (actualPath2 != null && (!actualPath2.startsWith("platform:"))) {
              actualPath2 = "platform:" + actualPath2;
            }
          }
        }
      }
      actualPath = actualPath2;
    }

    String actualPathFinal = null;
    try {
			actualPathFinal = resolvePathString(actualPath);
			// The retry runs only when the first resolution succeeded but the workspace has no
			// member at that path.
			if (isProjectSet && actualPath.startsWith(PLATFORM_RESOURCE_PROTOCOL)) {
			  // Path not found in the workspace; if an rmx file is set, try
			  // using its folder as base for finding altPath
			  String workspacePath = actualPath.substring(PLATFORM_RESOURCE_PROTOCOL.length());
			  if (ResourcesPlugin.getWorkspace().getRoot().findMember(workspacePath) == null
			      && altPath != null && rmxFile != null) {
					String rmxXMITPath = rmxFile.getFullPath().toString();
					// Subtracting the file name's length leaves the folder with its trailing
					// slash. For /Proj/maps/a.rmx that is 16 - 5 = 11, giving /Proj/maps/ and then
					// platform:/resource/Proj/maps/po.xsd.
					int indx =
						rmxXMITPath.length()  - (rmxFile.getName().toString().length());
					String rmxXMITPathSmaller =
					  rmxXMITPath.substring(0, indx);
					String rmxRelativePath = PLATFORM_RESOURCE_PROTOCOL + rmxXMITPathSmaller + altPath;
					try {
						actualPathFinal = resolvePathString(rmxRelativePath);
					} catch (Exception e2) {
						actualPathFinal = null;
					}
			  }
			}
		} catch (Exception e) {
			actualPathFinal = null;
		}
    
    if (rmxFile != null)
    	rmxFile = null;

    return actualPathFinal;
  }

  /**
   * Appends each visited node's MOF id path to paths in visiting order. The super call keeps the
   * visitor's default handling of each node.
   */
  public static void getIds(XMLDocument document, final Vector paths) {
    XMLVisitor visitor = (new XMLVisitor() {
      public void visitXMLNode(XMLNode node) {
        String path = XMLPath.getMofIdPath(node);
        paths.add(path);
        super.visitXMLNode(node);
      }
    });
    visitor.visitXMLDocument(document);
  }

  /**
   * Looks each collected path up in the document, and the nodes it returns are discarded.
   */
  public static void getNodes(XMLDocument document, Vector paths) {
    Iterator itr = paths.iterator();
    while (itr.hasNext())
      XMLPath.getNodeWithMofIdPath(document, (String) itr.next());
  }

  /**
   * The comparison is case-sensitive, so only the exact extension rmx counts and a.RMX gives
   * false.
   */
  protected static boolean isRMXFile(IFile file) {
    String fileExtension = file.getFullPath().getFileExtension();
    if (fileExtension != null && fileExtension.equals("rmx"))
      return true;
    else
      return false;
  }

  /**
   * Builds the URI that load later splits apart: grammar location, then element name, then dtdxml.
   * For an .rmx mapping file, a same-project grammar gets its project-relative path under the
   * platform resource protocol, and a grammar in another project gets workspace: plus its full
   * path. For other mapping files, a grammar in the same folder gets its bare name.
   */
  public static String generateURI(
    IFile guidedMappingFileHandle,
    IFile xsdFile,
    String xsdModelNode) {
    String relativeRSCModelNode = null;
    String absoluteRSCModelNode = null;

    if (isRMXFile(guidedMappingFileHandle)) {
      if (guidedMappingFileHandle.getProject().equals(xsdFile.getProject())) {
        relativeRSCModelNode =
          xsdFile.getFullPath().removeFirstSegments(1).toOSString();
        absoluteRSCModelNode =
          URIHelper.normalize(
            URIHelper.prependPlatformResourceProtocol(
              relativeRSCModelNode));
      } else {
        String stringPath = xsdFile.getFullPath().toOSString();
        absoluteRSCModelNode =
          URIHelper.normalize(WORKSPACE_PROTOCOL + stringPath);
      }
    } else {
      if (guidedMappingFileHandle
        .getParent()
        .equals(xsdFile.getParent()))

        relativeRSCModelNode = xsdFile.getName();
      else
        relativeRSCModelNode = xsdFile.getFullPath().toOSString();

      absoluteRSCModelNode =
        URIHelper.normalize(
          URIHelper.prependPlatformResourceProtocol(
            relativeRSCModelNode));
    }
    // For xsdModelNode Order this appends .Order.dtdxml, which load removes again with two calls
    // to removeFileExtension.
    String result =
      absoluteRSCModelNode + "." + xsdModelNode + "." + "dtdxml";
    return result;
  }

  /**
   * Returns the file extension portion of the URI.
   * 
   * @return the file extension portion of the URI, without the dot;
   *   null if none
   */
  public static String getFileExtension(String fullPath) {
    String fileExtension = null;
    // For dir/po.xsd.Order the text after the last dot is Order.
    int index = getExtensionDotIndex(fullPath);
    if (index != -1) {
      fileExtension = fullPath.substring(index + 1);
    }
    return fileExtension;
  }

  /**
   * Returns the URI minus the file extension portion.
   *
   * @return the URI minus the file extension portion; null if none
   */
  public static String removeFileExtension(String fullPath) {
    String fullPathMinusExtension = null;
    // For dir/po.xsd.Order this keeps dir/po.xsd. A name without a dot gives null, not the input.
    int index = getExtensionDotIndex(fullPath);
    if (index != -1) {
      fullPathMinusExtension = fullPath.substring(0, index);
    }
    return fullPathMinusExtension;
  }

  /**
   * Returns index of period denoting start of the file extension; -1
   * if none.
   */
  protected static int getExtensionDotIndex(String fullPath) {
    int index = -1;
    // Both / and \ count as separators, so paths in OS form from toOSString are handled too.
    int possibleIndex = fullPath.lastIndexOf(".");
    int lastSeparatorIndex =
      Math.max(fullPath.lastIndexOf("/"), fullPath.lastIndexOf("\\"));
    // If we do not find a dot then return -1
    // Else we have found a dot
    //    If we do not find a separator then return the index of the dot
    //    Elseif the separator is before the dot then return the index of the dot
    // Else return -1
    if (possibleIndex != -1) { // Have a dot
      if (lastSeparatorIndex != -1) { // Have a separator
        // For a.b/c the dot at 1 comes before the separator at 3, so the dot belongs to a folder
        // name.
        if (lastSeparatorIndex < possibleIndex) {
          index = possibleIndex;
        } else {
          index = -1;
        }
      } else {
        index = possibleIndex;
      }
    }
    return index;
  }
}
