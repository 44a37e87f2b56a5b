package com.ibm.etools.jsf.client.pagedata;

import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.etools.jsf.client.ODCToolsPlugin;
import com.ibm.etools.jsf.client.pagedata.model.IODCBindingAttribute;
import com.ibm.etools.jsf.client.pagedata.model.IODCPageDataNode;
import com.ibm.etools.jsf.databind.commands.builder.BindingUtil;
import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.webedit.core.WebProject;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelUtil;
import com.ibm.etools.webtools.pagedataview.data.IEClassPageDataNode;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Utility methods for ODC page data nodes.
 */
public class ODCPDUtil {

	/**
	 * This method examines the parents of the node if any to retrieve the Root node.
	 * If the Root is found to be the Parent itself then the function returns the input node 
	 * as it will be a child of root.
	 * @param node IPageDataNode
	 * @return IPageDataNode
	 */
	public static IPageDataNode getRootData(IPageDataNode node) {

		IPageDataNode root = node.getPageDataModel().getRoot();
		IPageDataNode prevParent = node;
		IPageDataNode parent = prevParent.getParent();

		// Stops at the node whose parent is the model root. A node with no parent, or the root
		// itself, is returned as it is.
		while ((parent != null) && (root != parent)) {
			prevParent = parent;
			parent = prevParent.getParent();
		}
		return prevParent;
	}

	/**
	 * Get the ValueRef string for node
	 * 
	 * @param node node for which to get ValueRef string
	 * @return ValueRef string
	 */
	public static String generateValueRef(IPageDataNode node) {
		String val = null;
		
		IBindingAttribute bindAttr = (IBindingAttribute)node.getAdapter(IBindingAttribute.ADAPTER_KEY);
		if (bindAttr == null)
			return val;
		
		String refStr = bindAttr.getReferenceString(node);
		val = BindingUtil.makeVbl(refStr);
		
		return val;
	}

	/**
	 * Get the ValueRef string for node, built from the parent part of its
	 * reference string and the node name, without any index.
	 *              
	 * @param node At which ValueRef string is generated
	 * @return ValueRef string
	 */
	public static String generateArrayValueRef(IPageDataNode node) {
		String val = null;

		IBindingAttribute bindAttr = (IBindingAttribute)node.getAdapter(IBindingAttribute.ADAPTER_KEY);
		if (bindAttr == null)
			return val;

		String refStr = bindAttr.getReferenceString(node);
		String parentRef = "";
		// Everything up to and including the last '.' is kept as the prefix. The last segment,
		// which may carry an index like "[2]", is replaced by the bare name. A reference with no
		// '.' becomes just the name.
		int pos = refStr.lastIndexOf('.');
		if (pos >= 0)
			parentRef = refStr.substring(0, pos + 1);

		String name = bindAttr.getName(node);
		refStr = parentRef + name;
		val = BindingUtil.makeVbl(refStr);
		
		return val;
	}

	public static String generateJSValueRef(IPageDataNode node) {
		String val = null;
		
		String refStr;
		IBindingAttribute bindAttr = (IBindingAttribute)node.getAdapter(IBindingAttribute.ADAPTER_KEY);
		if (bindAttr == null)
			return val;

		if (bindAttr instanceof IODCBindingAttribute)
			refStr = ((IODCBindingAttribute)bindAttr).getRelativeReferenceString(null, node, true);
		else
			refStr = bindAttr.getReferenceString(node);

		val = BindingUtil.makeVbl(refStr);
		
		return val;
	}

	public static String getNodeName(IPageDataNode node) {
		Object attrAdapter = node.getAdapter(IBindingAttribute.ADAPTER_KEY);
		if (attrAdapter == null)
			return "";	//$NON-NLS-1$
		
		String name = ((IBindingAttribute)attrAdapter).getName(node);
		
		return name;
	}

	public static String getModelName(IPageDataNode node) {
		if (node == null)
			return null;
		
		if (!(node instanceof IODCPageDataNode))
			return null;
		
		Node domNode = null;
		
		// Climbs to the nearest ancestor that has a DOM node, since intermediate data nodes may
		// have none. The model name is read from that ancestor's element.
		while (node != null) {
			domNode = node.getDOMNode();
			if (domNode != null)
					break;
			node = node.getParent();
		}
		
		if (domNode == null || domNode.getNodeType() != Node.ELEMENT_NODE)
			return null;
		Element modele = (Element)domNode;
		String modelName = modele.getAttribute("modelName");	//$NON-NLS-1$

		return modelName;
	}

	/**
	 * Looks for the `node' that has a value reference value matching `valRef'. 
	 * Some of the parts (if not all) in `valRef' may be omitted.
	 * @param valRef string of form "#{a.b.c}"
	 * @param context node to look for the data nodes. All the PageDataModels are looked in this XMLNode
	 * @return the matching node, or `null' if nothing is found.
	 */
	public static IPageDataNode resolveClientValue(String valRef, Node context) {
		IPageDataNode node = null;
		IPageDataModel model = PageDataModelUtil.getPageDataModel((IDOMNode)context);
		if (valRef == null || valRef.length() == 0 || model == null)
			return node;

		IPageDataNode root = model.getRoot();
		List children = root.getChildren();
		if (children == null)
			return node;

		int startPos = 0;
		valRef = stripVbl(valRef);
		for (int i = 0; i < children.size(); i++) {
			IPageDataNode cand = (IPageDataNode)children.get(i);
			// Only the top-level "Client Side" branches are searched, and the first branch that
			// matches wins.
			if ("Client Side".equals(cand.getDataCategory())) {	//$NON-NLS-1$
				IPageDataNode val = resolveValueLoop(valRef, startPos, cand);
				if (val != null) {
					node = val;
					break;
				}
			}
		}
		return node;
	}

	private static IPageDataNode resolveValueLoop(String value, int pos, IPageDataNode node) {

		Object attrAdapter = node.getAdapter(IBindingAttribute.ADAPTER_KEY);

		if (attrAdapter == null)
			return null;

		// get reference string
		IBindingAttribute bindAttr = (IBindingAttribute)attrAdapter;
		String refStr = bindAttr.getRelativeReferenceString(node.getParent(), node);
		// The index is cut from the reference string so that "items[0]" matches "items" followed
		// by any index in the value.
		int arrayOffset = refStr.indexOf('[');
		if (arrayOffset >= 0)
			refStr = refStr.substring(0, arrayOffset);
	
		if (refStr != null) {
			int matchLen = refStr.length();
			// The reference string must match at exactly pos; a node whose relative reference
			// string is empty matches without consuming input, so the walk descends into its
			// children at the same position.
			if (!value.regionMatches(pos, refStr, 0, matchLen))
				return null;
			pos += matchLen;
			// An index in the value, such as "[3]" in "a.b[3].c", is skipped without checking its
			// contents, so any index selects the same node. If no closing ']' follows, the value
			// cannot match.
			if (pos < value.length() && value.charAt(pos) == '[') {
				for (; pos < value.length() && value.charAt(pos) != ']'; pos++)
					;
				if (pos == value.length())
					return null;
				pos += 1;
			}
			if (pos == value.length())
				return node;
			// After a matched segment only '.' may follow. This keeps "ab" from matching a node
			// named "a".
			if (value.charAt(pos) != '.')
				return null;
			pos += 1;
		}
		List children = node.getChildren();
		if (children == null)
			return null;

		for (int i = 0; i < children.size(); i++) {
			IPageDataNode child = (IPageDataNode)children.get(i);
			IPageDataNode val = resolveValueLoop(value, pos, child);
			if (val != null)
				return val;
		}
		return null;
	}

	/**
	 * Looks for the `node' that has a value reference value matching `valRef'.
	 * @param valRef string of form "#{a.b.c}"
	 * @param context node to look for the data nodes. All the PageDataModels are looked in this XMLNode
	 * @return the matching node, or `null' if nothing is found.
	 */
	public static IPageDataNode resolveJSValue(String valRef, Node context) {
		IPageDataNode node = null;
		IPageDataModel model = PageDataModelUtil.getPageDataModel((IDOMNode)context);
		if (valRef == null || valRef.length() == 0 || model == null)
			return node;

		IPageDataNode root = model.getRoot();
		List children = root.getChildren();
		if (children == null)
			return node;

		int startPos = 0;
		valRef = stripVbl(valRef);
		for (int i = 0; i < children.size(); i++) {
			IPageDataNode cand = (IPageDataNode)children.get(i);
			if ("Client Side".equals(cand.getDataCategory())) {	//$NON-NLS-1$
				IPageDataNode val = resolveJSValueLoop(valRef, startPos, cand);
				if (val != null) {
					node = val;
					break;
				}
			}
		}
		return node;
	}

	private static IPageDataNode resolveJSValueLoop(String value, int pos, IPageDataNode node) {

		Object attrAdapter = node.getAdapter(IBindingAttribute.ADAPTER_KEY);

		if (attrAdapter == null)
			return null;

		// get reference string
		IBindingAttribute bindAttr = (IBindingAttribute)attrAdapter;
		String refStr;
		if (bindAttr instanceof IODCBindingAttribute)
			refStr = ((IODCBindingAttribute)bindAttr).getRelativeReferenceString(node.getParent(), node, true);
		else
			refStr = bindAttr.getRelativeReferenceString(node.getParent(), node);

		if (refStr != null) {
			// Unlike resolveValueLoop, only the last '[' is cut here, so an index earlier in the
			// relative reference string must match the value literally.
			int pos2 = refStr.lastIndexOf('[');
			if (pos2 >= 0)
				refStr = refStr.substring(0, pos2);
			int matchLen = refStr.length();
			if (!value.regionMatches(pos, refStr, 0, matchLen))
				return null;
			pos += matchLen;
			if (pos < value.length() && value.charAt(pos) == '[') {
				for (; pos < value.length() && value.charAt(pos) != ']'; pos++)
					;
				if (pos == value.length())
					return null;
				pos += 1;
			}
			if (pos == value.length())
				return node;
			if (value.charAt(pos) != '.')
				return null;
			pos += 1;
		}
		List children = node.getChildren();
		if (children == null)
			return null;

		for (int i = 0; i < children.size(); i++) {
			IPageDataNode child = (IPageDataNode)children.get(i);
			IPageDataNode val = resolveJSValueLoop(value, pos, child);
			if (val != null)
				return val;
		}
		return null;
	}

	/**
	 * Looks for a child `node' that has a nodeType matching `nodeType'. 
	 * @param nodeType
	 * @param context node to look for the data nodes.
     * @param category the filter category
	 * @return IPageDataNode.
	 */
	public static IPageDataNode findDataNodeByClass(String nodeType, Node context, String category) {
		IPageDataNode node = null;
		IPageDataModel model = PageDataModelUtil.getPageDataModel((IDOMNode)context);
		if (nodeType == null || nodeType.length() == 0 || model == null)
			return node;

		IPageDataNode root = model.getRoot();
		List children = root.getChildren();
		// The root is checked only after getChildren has been called on it.
		if (root == null)
			return node;

		for (int i = 0; i < children.size(); i++) {
			IPageDataNode cand = (IPageDataNode)children.get(i);
			IPageDataNode val = findDataNodeByClass(nodeType, cand, category);
			if (val != null) {
				node = val;
				break;
			}
		}
		return node;
	}

	/**
	 * Looks for the `node' that has a nodeType matching `nodeType'. 
	 * @param nodeType
	 * @param node PageDataNode
	 * @return the matching node, if not found, `null'.
     * @param category the filter category
	 */
	public static IPageDataNode findDataNodeByClass(String nodeType, IPageDataNode node, String category) {
		return findDataNodeByClassLoop(node, nodeType, new HashSet(), category);
	}

	private static IPageDataNode findDataNodeByClassLoop(IPageDataNode node, String nodeType, Set arrayTypes, String category) {

		// A category filter prunes the whole subtree: if a node is outside the category, none of
		// its descendants are searched.
		if (category != null && !category.equals(node.getDataCategory()))
			return null;

		Object attrAdapter = node.getAdapter(IBindingAttribute.ADAPTER_KEY);

		if (attrAdapter != null) {
			// if a class name matches, return it
			String nodeTypeName = ODCPDUtil.getNodeClassName(node);
			if (nodeType.equals(nodeTypeName))
				return node;
			// stop descending into a class that was already visited
			if (nodeTypeName != null && nodeTypeName.length() != 0) {
				// Set.add returns false for a class name already seen, which stops the search from
				// descending again into a type it has already searched. This cuts off recursive or
				// repeated structures. The set is shared across sibling branches, so a later
				// branch with the same type is never searched.
				if (!arrayTypes.add(nodeTypeName))
					return null;
			}
		}
		List children = node.getChildren();
		if (children == null)
			return null;

		for (int i = 0; i < children.size(); i++) {
			IPageDataNode cand = (IPageDataNode)children.get(i);
			IPageDataNode val = findDataNodeByClassLoop(cand, nodeType, arrayTypes, category);
			if (val != null)
				return val;
		}
		return null;
	}

	public static IPageDataNode findServerData(String refStr, IDOMNode context) {
		IPageDataNode serverNode = null;
		
		IPageDataModel pdm = PageDataModelUtil.getPageDataModel(context);
		IPageDataNode root = (pdm != null) ? pdm.getRoot() : null;
		List nodes = (root != null) ? root.getChildren() : null;

		if (nodes == null || refStr == null || refStr.length() == 0)
			return null;
		
		for (int i = 0; i < nodes.size(); i++) {
			IPageDataNode cand = (IPageDataNode)nodes.get(i);
			// Client-side branches are skipped, so only server data at the top level can match.
			// The comparison uses the index-free value reference form.
			if ("Client Side".equals(cand.getDataCategory()))	//$NON-NLS-1$
				continue;
			String val = generateArrayValueRef(cand);
			if (refStr.equals(val)) {
				serverNode = cand;
				break;
			}
		}
		
		return serverNode;
	}

	public static IPageDataNode findServerDataNode(IPageDataNode node) {
		if (node instanceof IODCPageDataNode)
			return ((IODCPageDataNode)node).getServerData();
		return null;
	}

	/**
	 * Look in loaded *.emap files to find a file that contains class `type' 
	 * @param type
	 * @param context XMLNode used to locate the project.
	 * @param returnEcoreName if `true', this method returns a string of "mediator name". Otherwise, returns full path of the ecore file. 
	 * @return String path of ecore file or `null'. 
	 */
	public static String findWDO4JSMediator(String type, Node context, boolean returnEcoreName) {
		if (context == null || type == null || type.length() == 0)
			return null;

		J2EEWebNatureRuntime javaNature = getJ2EEWebNature(context);
		if (javaNature == null)
			return null;		
		IPath srcPath = javaNature.getSourceFolder().getLocation();
		
		Properties props = getOBFProperties(srcPath);
		// getOBFProperties returns null when the properties file is missing or unreadable, and
		// StringTokenizer needs a non-null string, so the file and its ECORE_FILES key are both
		// required.
		String ecoreFiles = props.getProperty("ECORE_FILES");	//$NON-NLS-1$
		StringTokenizer st = new StringTokenizer(ecoreFiles, " ");	//$NON-NLS-1$

		Element emapRoot = null;
		String ecoreFile = null;
		while (st.hasMoreTokens()) {
			String name = st.nextToken();

			// Each token must contain ".ecore"; otherwise lastIndexOf returns -1 and substring
			// throws. The stem without the extension is used because loadEMap and loadECore each
			// append their own extension.
			ecoreFile = name.substring(0, name.lastIndexOf(".ecore"));	//$NON-NLS-1$
			IPath ecorePathIPath = srcPath.append(ecoreFile);
			String ecorePath = ecorePathIPath.toOSString();
			emapRoot = loadEMap(ecorePath);
			if (emapRoot == null) 
				continue;
			Element classMap = findEClassMapByType(emapRoot, type);
			if (classMap != null) {
				if (returnEcoreName)
					return ecoreFile;
				else
					return ecorePathIPath.toOSString();
			}
		}
		return null;
	}

	/**
	 * Looks for an eClassMap with the app_class attribute containing the name `type'
	 * @return the eClassMap Element or `null' if not found.
	 */
	public static Element findEClassMapByType(Element emapRoot, String type) {
		Element classMap = null;
		// Classes are searched exactly two element levels below the root: the root's child
		// elements, then their child elements. Deeper or shallower app_class attributes are never
		// seen.
		Node pNode = emapRoot.getFirstChild();
		while (pNode != null) {
			Node matKindNode = pNode;
			pNode = pNode.getNextSibling();
			if (!(matKindNode instanceof Element))
				continue;
			Node candNode = matKindNode.getFirstChild();
			while (candNode != null) {
				Node eClassMapNode = candNode;
				candNode = candNode.getNextSibling();
				if (!(eClassMapNode instanceof Element))
					continue;
				Element eCand = (Element)eClassMapNode;
				String app_class = eCand.getAttribute("app_class");
				if (type.equals(app_class))
					return eCand;
			}
		}
		return classMap;
	}

	public static EPackage loadECore(String ecoreFile) {
		EPackage pkg = null;
		URI ecoreURI = URI.createFileURI(ecoreFile + (".ecore"));	//$NON-NLS-1$
		Resource ecoreRes = new XMIResourceImpl(ecoreURI);
		Map loadOptions = ((XMLResource)ecoreRes).getDefaultLoadOptions();
		loadOptions.put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE, Boolean.TRUE);
		
		try {
			// A failed load returns null. A loaded resource is assumed to hold the EPackage as its
			// first content object.
			ecoreRes.load(loadOptions);
			List content = ecoreRes.getContents();
			pkg = (EPackage)content.get(0);
		}
		catch (IOException ex) {
		}
	
		return pkg;
	}

	public static Element loadEMap(String emapFile) {
		DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
		DocumentBuilder dbBuilder;
		Element emapRoot = null;
	
		try {
			// do not resolve external entities
			dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
			dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
			File fTest = new File(emapFile + (".emap")); //$NON-NLS-1$
			dbBuilder = dbFactory.newDocumentBuilder();
			// Any parse or I/O failure leaves emapRoot null, so callers treat an unreadable .emap
			// file like a missing one.
			Document emapDoc = dbBuilder.parse(fTest);
			emapRoot = emapDoc.getDocumentElement();
		}
		catch (ParserConfigurationException ex) {
		}
		catch (SAXException ex) {
		}
		catch (IOException ex) {
		}
	
		return emapRoot;
	}

	/**
	 * If `expr' has an expression of form '#{...}', strips away the control characters and returns a substring.
	 * Otherwise, returns `expr'. 
	 * @param expr string of form '#{a.b.c}'.
	 * @return stripped "a.b.c".
	 */
	public static String stripVbl(String expr) {
		int startPos = expr.indexOf("#{");	//$NON-NLS-1$
		int endPos = expr.lastIndexOf('}');
		// A value with no "#{", or with no '}' after it, is returned unchanged. Text outside
		// "#{...}" is dropped, so "x#{a.b}y" gives "a.b".
		if (startPos < 0 || startPos > endPos)
			return expr;
		return expr.substring(startPos + 2, endPos);
	}

	/**
	 * Find out if the given node has a simple type, which can either be an attribute or
	 * a single element node without attributeson it.
	 * 
	 * @param node The node
	 * @return The information whether the node is an attribute.
	 */
	public static boolean isSingleAttribute(IPageDataNode node) {
		if (node == null)
			return false;
		// get attribute
		Object attrAdapter = node.getAdapter(IBindingAttribute.ADAPTER_KEY);
		
		if (attrAdapter == null) {
			return false;
		}

		IBindingAttribute bindAttr = (IBindingAttribute)attrAdapter;
		if (!node.hasChildren() && !bindAttr.isArrayType(node))
			return true;
		else
			return false;
	}

	public static String getNodeClassName(IPageDataNode node) {
		String className;
		
		if (node == null)
			return null;
		
		if (node instanceof IODCPageDataNode) {
			className = ((IODCPageDataNode) node).getType();
		}
		else if (node instanceof IEClassPageDataNode) {
			className = makeComplexName(((IEClassPageDataNode)node).getEClass());
		}
		else {
			Object attrAdapter = node.getAdapter(IBindingAttribute.ADAPTER_KEY);
			
			// get attribute
			if (attrAdapter == null) {
				className = null;
			} else {
				IBindingAttribute bindAttr = (IBindingAttribute)attrAdapter;
				className = bindAttr.getRuntimeType(node);
			}
		}
		
		if (className == null)
			return null;
		
		// indexOf starts at length - 2, so only a trailing "[]" is found. For example, "Foo[]"
		// becomes "Foo" and "Foo[]Bar" stays unchanged.
		int pos = className.indexOf("[]", className.length() - 2);
		if (pos >= 0)
			className = className.substring(0, className.length() - 2);
		
		return className;
	}

	/**
	 * Uses a list of parents to find a appropriate name relative to `base'. 
	 * @param base a parent in PageDataNode tree.
	 * @param descendent a node that should be in below `base'
	 * @return String
	 */
	public static String determineNodeName(IPageDataNode base, IPageDataNode descendent) {
		StringBuffer nameBuf = new StringBuffer();
		List topDown = new ArrayList();
	
		// create list of nodes from `base' to `descendent'
		while (descendent != base && descendent.getParent() != null) {
			topDown.add(0, descendent);
			descendent = descendent.getParent();
		}

		IPageDataNode node;
		for (int i = 0; i < topDown.size(); i++) {
			node = (IPageDataNode)topDown.get(i);
			IBindingAttribute bindAttr = (IBindingAttribute)node.getAdapter(IBindingAttribute.ADAPTER_KEY);
			// Every node on the path must have a binding attribute adapter; otherwise this throws
			// a NullPointerException.
			String name = bindAttr.getName(node);
			nameBuf.append(name);
			// Each collection or array segment gets index "[0]" so the name points at a single
			// element. For example, base > orders(array) > id gives "orders[0].id".
			if (bindAttr.getCollectionType(node) == 1 || bindAttr.isArrayType(node))
				nameBuf.append("[0]"); //$NON-NLS-1$
			if (i < topDown.size() - 1)
				nameBuf.append(".");
		}

		return nameBuf.toString();
	}

	/**
	 * Get the J2EE Java project nature for the given node.
	 * 
	 * @param context A node in the project.
	 * @return The J2EE Java project nature of the project of the node.
	 */
	public static J2EEWebNatureRuntime getJ2EEWebNature(Node context) {
		if (!(context instanceof IDOMNode))
			return null;
		
		String path = ((IStructuredModel)((IDOMNode) context).getModel()).getBaseLocation();
		
		IPath bxPath = new Path(path);
		
		IProject iProject = WebProject.getProjectForIPath(bxPath);
		if (iProject == null)
			return null;
			
		return J2EEWebNatureRuntime.getRuntime(iProject);
	}

	public static Properties getOBFProperties(IPath sourcePath) {
		File boxFile = sourcePath.append("OdysseyBrowserFramework.properties").toFile();	//$NON-NLS-1$
		if (boxFile == null)
			return null;
	
		try {
			InputStream is = new FileInputStream(boxFile);
			if (is == null)
				return null;
	
			Properties props = new Properties();
			props.load(is);
			is.close();
	
			return props;
	
		}
		catch (FileNotFoundException e) {
			((AbstractMessageLogger) ODCToolsPlugin.getDefault().getMsgLogger()).write(5, e);
		}
		catch (IOException e) {
			((AbstractMessageLogger) ODCToolsPlugin.getDefault().getMsgLogger()).write(5, e);
		}
		
		return null;
	}

	static Class dataObjectClass = null;

	public static String makeComplexName(EClassifier eType) {
		String pkg = ((ENamedElement) eType.getEPackage()).getName();
		StringBuffer buf = new StringBuffer();
		// The DataObject class is loaded lazily, once, and cached. A missing class raises
		// NoClassDefFoundError here. The result looks like "<DataObject class
		// name>(DynWDO`pkg`Type)".
		Class cls = (dataObjectClass != null) ?
				dataObjectClass :
				(dataObjectClass = loadClass("com.ibm.etools.wdo.DataObject"));	//$NON-NLS-1$
		buf.append(cls.getName());
		buf.append("(DynWDO`").append(pkg).append('`');	//$NON-NLS-1$
		buf.append(((ENamedElement) eType).getName()).append(')');
		return buf.toString();
	}

	/**
	 * Loads a class, turning a missing class into a NoClassDefFoundError.
	 * 
	 * @param name full class name, such as "java.util.List"
	 * @return loaded class corresponding to `name', never null
	 */
	static Class loadClass(String name) {
		Class result = null;
		try {
			result = Class.forName(name);
		}
		catch (ClassNotFoundException e) {
			// Converting to an Error lets callers skip a checked exception. It also means the
			// failure is not caught as an ordinary Exception.
			throw new NoClassDefFoundError(e.getMessage());
		}
		return result;
	}
}
