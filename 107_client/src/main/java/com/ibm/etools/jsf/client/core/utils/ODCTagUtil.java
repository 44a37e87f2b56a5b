/*
 * Static helpers that find the namespace prefix a page maps to the ODC browser-framework, RTE and
 * JSF HTML taglib URIs, and use it to sort nodes. The Node-based lookups first resolve the
 * Document (the node itself when it is one) and then ask TaglibPrefixUtil for the URI's prefix.
 * getODCTagPrefix(Node) is the exception: when the edit domain's class name contains "rpe" it
 * reads the document's namespace map instead. isODCTag compares a node's prefix with that result
 * and feeds requiresListData and requiresClassData. collectAttributeNames resolves a binding
 * through ClientDataUtil and returns the names of its single-attribute children, or an empty array
 * on any failure.
 */
package com.ibm.etools.jsf.client.core.utils;

import com.ibm.etools.jsf.client.internal.pagedata.ClientDataUtil;
import com.ibm.etools.jsf.support.Debug;
import com.ibm.etools.jsf.util.EditDomainUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.rpe.util.NodeNamespaceUtil;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.wst.xml.core.internal.contentmodel.CMElementDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.modelquery.ModelQuery;
import org.eclipse.wst.xml.core.internal.modelquery.ModelQueryUtil;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/*
 * Collection of routines for common functions for ODC taglibs
 */
public class ODCTagUtil {
	// Returns the render root node for the given node, or null if there is no edit query
	public static Node getBodyElement(Node theNode) {
		Node retNode = null;
		// When the node has no edit query, retNode stays null and is returned as is.
		EditModelQuery modelQuery = EditQueryUtil.getEditQuery(theNode);
		if (modelQuery != null)
			retNode = modelQuery.getRenderRootNode(theNode, true);
		return retNode;
	}
	//Returns true if the given node belongs to a custom ODC taglib
	public static boolean isODCTag(Node node) {
		String prefix = node.getPrefix();
		if (prefix == null || prefix.length() == 0)
			return false;
		// If the document maps no prefix to the ODC URI, the lookup gives null and equals returns
		// false.
		return prefix.equals(getODCTagPrefix(node));
	}
	public static String getODCTagPrefix(Node node) {
		
		boolean isRPE = false;
		 try {
			 // A null edit domain makes getClass throw NullPointerException; the catch treats that
			 // case as non-RPE.
			 isRPE = EditDomainUtil.getEditDomain().getClass().toString().contains("rpe");	//TODO: Need a better way to get this information
		 }	catch (NullPointerException e1) {
			 isRPE = false;
		 }
		
		Document document = null;
		// A Document has no owner document, so it is used directly rather than through
		// getOwnerDocument.
		if (node instanceof Document)
			document = (Document) node;
		else
			document = node.getOwnerDocument();
		
		if (isRPE) {
			String retVal = null;
			Map<String, String> ns = NodeNamespaceUtil.getPrefixToUriMap(document);
			// When the ODC URI is not declared, a new prefix is made that no namespace in the
			// document already binds.
			if (!ns.containsValue("http://www.ibm.com/jsf/BrowserFramework")) { //$NON-NLS-1$
				//If not included in the JSF file, then we will place it ourself.
				retVal = "odc"; //$NON-NLS-1$
				int count = 1;
				String tempPrefix = retVal;
				// Example: if "odc" and "odc1" are both bound, the loop moves to "odc1", then
				// "odc2", and returns "odc2" because it is unbound.
				while(NodeNamespaceUtil.getUriForPrefix(document, retVal) != null) {
					retVal = tempPrefix + count++;
				}
			} else {
				//If displaying a JSF file, we must get the prefix that is mapped to our URI!
				Iterator<String> prefixes = ns.keySet().iterator();
				// The loop stops at the first prefix mapped to the URI, so if several prefixes
				// match, the map's iteration order decides which one is returned.
				while (prefixes.hasNext() && retVal == null) {
					String temp = prefixes.next();
					if (ns.get(temp).equals("http://www.ibm.com/jsf/BrowserFramework")) //$NON-NLS-1$
						retVal = temp;
				}
			}
			return retVal;
		} else {
			TaglibPrefixUtil tpu = TaglibPrefixUtil.getMapperUtil(document);
			return tpu.getPrefixForUri("http://www.ibm.com/jsf/BrowserFramework"); //$NON-NLS-1$
		}
	}
	/**
	 * The model overload always uses TaglibPrefixUtil and never takes the RPE namespace-map path.
	 */
	public static String getODCTagPrefix(IDOMModel model) {
		Document document = model.getDocument();
		TaglibPrefixUtil tpu = TaglibPrefixUtil.getMapperUtil(document);
		return tpu.getPrefixForUri("http://www.ibm.com/jsf/BrowserFramework"); //$NON-NLS-1$
	}
	
	
	//RTE specific methods
	public static String getODCRTETagPrefix(Node node) {
		Document document = null;
		if (node instanceof Document)
			document = (Document) node;
		else
			document = node.getOwnerDocument();
		TaglibPrefixUtil tpu = TaglibPrefixUtil.getMapperUtil(document);
		return tpu.getPrefixForUri("http://www.ibm.com/jsf/rte"); //$NON-NLS-1$
	}
	public static String getODCRTETagPrefix(IDOMModel model) {
		Document document = model.getDocument();
		TaglibPrefixUtil tpu = TaglibPrefixUtil.getMapperUtil(document);
		return tpu.getPrefixForUri("http://www.ibm.com/jsf/rte"); //$NON-NLS-1$
	}
	public static String getJSFTagPrefix(Node node) {
		Document document = null;
		if (node instanceof Document)
			document = (Document) node;
		else
			document = node.getOwnerDocument();
		TaglibPrefixUtil tpu = TaglibPrefixUtil.getMapperUtil(document);
		return tpu.getPrefixForUri("http://java.sun.com/jsf/html"); //$NON-NLS-1$
	}
	
	//Some ODC tags require value bindings to be list data values
	//tags include graph
	public static boolean requiresListData(Node node) {
		if (isODCTag(node)) {
			String tagName = node.getLocalName();
			// Only the graphDraw ODC tag is matched here.
			if ("graphDraw".equals(tagName))
				return true;
		}
		return false;
	}
	
	public static boolean requiresClassData(Node node) {
		if (isODCTag(node)) {
			String tagName = node.getLocalName();
			// Only the tree ODC tag is matched here.
			if ("tree".equals(tagName))
				return true;
		}
		return false;
	}
	
	
	/**
	 * True for a JSF tag whose content model declares a value attribute: client data is bound
	 * through that attribute, which ConvertClientBindingCommand then moves into a clientBinder child.
	 */
	public static boolean canClientBinding(Node node) {
		if (!(node instanceof Element) || !JsfComponentUtil.isJsfTag(node))
			return false;
		ModelQuery mq = ModelQueryUtil.getModelQuery(node.getOwnerDocument());
		// If there is no model query or no element declaration, the method returns false.
		CMElementDeclaration decl = mq == null ? null : mq.getCMElementDeclaration((Element) node);
		return decl != null && decl.getAttributes() != null && decl.getAttributes().getNamedItem("value") != null; //$NON-NLS-1$
	}

	public static boolean isBindingExpression(String valueStr) {
		// "#{}" is the shortest accepted form. "#{a.b}" passes, while "${a}" and "#{a" fail.
		if (valueStr == null || valueStr.length() < 3)
			return false;
		if (valueStr.charAt(0) != '#')
			return false;
		if (valueStr.charAt(1) != '{' || valueStr.charAt(valueStr.length()-1) != '}')
			return false;
		return true;
	}
	
	public static String[] collectAttributeNames(String cbValue, String refName, Document document) {
		// The cast selects the Node overload. Without it, this call would resolve to this same
		// Document overload and recurse forever.
		return collectAttributeNames(cbValue, refName, (Node)document);
	}
	public static String[] collectAttributeNames(String cbValue, String refName, Node node) {
		return collectAttributeNames(cbValue, refName, node, true);
	}
	public static String[] collectAttributeNames(String cbValue, String refName, Node node, boolean bClient) {
		String[] names = new String[0];
		try {
			if (cbValue == null || cbValue.equals(""))
				return names;
	
			String target = ClientDataUtil.stripVbl(cbValue);
			// A non-empty refName is joined with a dot after the stripped value, so the resolved
			// node is that child of the bound value.
			if (refName != null && refName.length() > 0)
				target = target + '.' + refName;
			// If the target does not resolve to a page data node, the method returns the empty
			// array.
			IPageDataNode pdNode = ClientDataUtil.resolveServerValue(target, node, false);
			if (pdNode == null)
				return names;
			List children = pdNode.getChildren();
			if (children == null)
				return names;
			List<String> attrs = new ArrayList<String>();
			for (int i = 0; i < children.size(); i++) {
				IPageDataNode child = (IPageDataNode) children.get(i);
				// Only children that ClientDataUtil treats as single attributes and that have a
				// non-empty name are kept, in child order.
				if (ClientDataUtil.isSingleAttribute(child)) {
					String name = ClientDataUtil.getNodeName(child);
					if (name != null && !name.equals(""))
						attrs.add(name);
				}
			}
			if (attrs.size() == 0)
				return names;
			names = new String[attrs.size()];
			for (int i = 0; i < attrs.size(); i++)
				names[i] = (String) attrs.get(i);
		} catch (Exception e) {
			Debug.log(2, "ODCTagUtil.collectAttributeNames(): " + e.getMessage());
			return names;
		}
		return names;
	}
}
