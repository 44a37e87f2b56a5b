/*
 * Builds an XML resource from a schema-described file. load derives an extension-free location,
 * builds the schema and content models from it, and builds an XMLDocument. It then records the MOF
 * id path of each node the visitor reaches, looks each path up again in the document, and wraps
 * the document in a new extent. Any exception is printed and turns into a null result.
 */
package com.ibm.etools.mapping.util.resource;

import com.ibm.etools.contentmodel.mofimpl.XSDImpl;
import com.ibm.etools.contentmodel.util.CMDocumentBuilderRegistry;
import com.ibm.etools.emf.ref.Extent;
import com.ibm.etools.emf.ref.impl.ExtentImpl;
import com.ibm.etools.emf.resource.Resource;
import com.ibm.etools.emf.resource.ResourceSet;
import com.ibm.etools.emf.resource.impl.URIImpl;
import com.ibm.etools.xml.XMLDocument;
import com.ibm.etools.xml.XMLNode;
import com.ibm.etools.xml.util.XMLKey;
import com.ibm.etools.xml.util.XMLPath;
import com.ibm.etools.xml.util.XMLResourceImpl;
import com.ibm.etools.xml.util.XMLUtil;
import com.ibm.etools.xml.util.XMLVisitor;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class XSDXMLResourceImpl extends XMLResourceImpl
{
	public static final String copyright = "(c) Copyright IBM Corporation 2000, 2001, 2002.";

public XSDXMLResourceImpl() {
	}

  public XSDXMLResourceImpl(String uriSpec)
  {
    super(uriSpec);
  }

  public XSDXMLResourceImpl(String uriSpec, Extent extent)
  {
    super(uriSpec, extent);
  }

  /**
   * Puts docRoot alone into a new extent, registers an XMLKey built over that extent, and names
   * the resource with baseLocation.
   */
  public static XSDXMLResourceImpl createResourceImpl(XMLDocument docRoot, String baseLocation)
 {
    ExtentImpl extent = new ExtentImpl();
    extent.add(docRoot);
    extent.addKey(new XMLKey(extent));
    return new XSDXMLResourceImpl(baseLocation, extent);
  }

	public static Resource load(ResourceSet aResourceSet, String aFileName) throws Exception
	{
		try{
		// Two extensions are stripped: for "a/b.xsd.xmx" ipath is "a/b.xsd", fileExt is "xsd" and
		// noExtLocation is "a/b" in OS form.
		IPath ipath = new Path(aFileName).removeFileExtension();
		String fileExt = ipath.getFileExtension();
		String noExtLocation = ipath.removeFileExtension().toOSString();
		new URIImpl(noExtLocation);
    XSDImpl.buildXSDModel(noExtLocation);

		XMLDocument xmlDocument = XMLUtil.buildXMLDocument(CMDocumentBuilderRegistry.getInstance().buildCMDocument(noExtLocation), noExtLocation, 	fileExt, 1, true);
		Vector list = new Vector();
		getIds(xmlDocument, list);
		getNodes(xmlDocument, list);
		// The resource is named with the full original file name, not the stripped location.
		Resource resource = createResourceImpl(xmlDocument, aFileName);
		resource.setURI(aFileName);
		return resource;
		}
		catch (Exception e)
		{
			// Failures return null rather than propagating, so callers must check the result
			// despite the throws clause.
			e.printStackTrace();
			return null;
		}
	}

	// Collects the MOF id path of every visited node into the given vector
	static class  XMLVisitorForId extends XMLVisitor{
		Vector vector;
		  XMLVisitorForId( Vector ref ){
		  vector = ref;
		  }
		  /**
		   * Records this node's path, then hands the node to the base visitor.
		   */
		  public  void visitXMLNode(XMLNode node){
		 String idPath = XMLPath.getMofIdPath(node);
		 	vector.add(idPath);
		  super.visitXMLNode(node);
		  }
		}
	public static void getIds(XMLDocument doc, Vector vector)
	{
		XMLVisitor visitor = new XSDXMLResourceImpl.XMLVisitorForId(vector);
		visitor.visitXMLDocument(doc);
	}
	/**
	 * Elements of list must be Strings, or the cast throws ClassCastException.
	 */
	public static void getNodes(XMLDocument doc, Vector list)
	{
		 String path ;
		 for (Iterator i = list.iterator(); i.hasNext();){
		 	path = (String)(i.next());
		 XMLPath.getNodeWithMofIdPath(doc, path);
		 }
	}

}
