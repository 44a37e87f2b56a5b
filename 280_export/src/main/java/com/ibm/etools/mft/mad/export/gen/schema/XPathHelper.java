/*
 * Resolves an XPath expression to the schema object it points to, for the message flow node that
 * supplies the resources. It builds an XPath model from a fixed configuration string and the
 * expression, then attaches the node's resource set. The model feature of the last token is the
 * result. Typed getters narrow that result to an element or attribute declaration and return null
 * otherwise. One shared instance is handed out, both directly and through the getInstance that
 * hides SchemaHelper's.
 */
package com.ibm.etools.mft.mad.export.gen.schema;

import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.mft.flow.xpath.MFTXPathBuilderFactory;
import com.ibm.etools.msg.coremodel.utilities.resource.CoreModelResourceHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.SchemaHelper;
import com.ibm.msl.xml.xpath.IXPathModel;
import com.ibm.msl.xml.xpath.XPathTokenNode;
import com.ibm.msl.xml.xpath.impl.XPathModel;

import java.util.HashMap;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFeature;

public class XPathHelper extends SchemaHelper
{
	public final static String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 " 
	      + "(c)Copyright Acme Corporation 2002, 2015 - All Rights Reserved. "
	      + "US Government Users Restricted Rights - Use," 
	      + "duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	public static XPathHelper eInstance = new XPathHelper();

	protected XPathHelper()
	{
		super();
	}

	/**
	 * Lazily recreates the shared instance if the public field has been set to null.
	 */
	public static XPathHelper getXPathHelperInstance()
	{
		if (eInstance == null)
		{
			eInstance = new XPathHelper();
		}
		return eInstance;
	}
	
	/**
	 * The result is whatever model feature the final path token resolved to, and it may be null.
	 * If the model produces no tokens, get(-1) throws IndexOutOfBoundsException.
	 */
	public Object getSchemaObject(String xPathExpression, FCMNode node)
	{
		XPathTokenNode xPathNode;
		IXPathModel xPathModel = (XPathModel) MFTXPathBuilderFactory.createXPathModel("com.ibm.etools.mft.ibmnodes.editors.xpath.XPathReadWriteCellPropertyEditor:Root,Body,Properties,LocalEnvironment,DestinationList,ExceptionList,Environment", xPathExpression);
		MFTXPathBuilderFactory.setResourceSetFromNode(xPathModel, node);
		List xPathTokens = xPathModel.getXPathTokens();
		xPathNode = (XPathTokenNode) xPathTokens.get(xPathTokens.size() - 1);
		return xPathNode.getModelFeature();
	}
	
	/**
	 * Returns the result only when it is an element or an attribute declaration; anything else
	 * gives null.
	 */
	public XSDFeature getXSDFeature(String xPathString, FCMNode node)
	{
		XSDFeature feature = null;
		Object _xpathObject = getSchemaObject(xPathString, node);
		if ((_xpathObject != null && _xpathObject instanceof XSDElementDeclaration)
				|| _xpathObject instanceof XSDAttributeDeclaration)
		{
			feature = (XSDFeature) _xpathObject;
		}
		return feature;
	}

	/**
	 * Returns null unless the resolved object is an element declaration.
	 */
	public XSDElementDeclaration getXSDElementDeclaration(String xPathString, FCMNode node)
	{
		XSDElementDeclaration elementDeclaration = null;
		Object _xpathObject = getSchemaObject(xPathString, node);
		if (_xpathObject != null && _xpathObject instanceof XSDElementDeclaration)
		{
			elementDeclaration = (XSDElementDeclaration) _xpathObject;
		}
		return elementDeclaration;
	}

	/**
	 * Returns null unless the resolved object is an attribute declaration.
	 */
	public XSDAttributeDeclaration getXSDAttributeDeclaration(String xPathString, FCMNode node)
	{
		XSDAttributeDeclaration attributeDeclaration = null;
		Object _xpathObject = getSchemaObject(xPathString, node);
		if (_xpathObject != null && _xpathObject instanceof XSDAttributeDeclaration)
		{
			attributeDeclaration = (XSDAttributeDeclaration) _xpathObject;
		}
		return attributeDeclaration;
	}
	
	public void storeXpathString(String xpathString, EObject target)
	{
		String URIString = target.eResource().getURI().toString();
		ResourceSet eResourceSet = target.eResource().getResourceSet();
		Resource eResource = target.eResource();
		IFile iFile = CoreModelResourceHelper.getIFileFromURI(target.eResource().getURI());
		
		
		HashMap<IFile, String> xpathToXSDStringMap = new HashMap<IFile, String>();
		
		xpathToXSDStringMap.put(iFile, xpathString);
		
	}

	// Hides SchemaHelper.getInstance() so that callers get the XPath helper
	public static SchemaHelper getInstance()
	{
		return getXPathHelperInstance();
	}
}
