/*
 * Maps Struts configuration model objects and their backing XML DOM nodes to what a validator
 * needs: integer part-type codes, element names, identifying names, child lists and source
 * positions. Part codes tie the pieces together. getPartType turns an EMF object or an element
 * name into a code, getChildrenListForType and getNameMatchedList pick the child list and matcher
 * for that code, and the matcher keeps the parts whose identifying name equals a given string.
 * Positions come from the DOM node reached through the object's EMF2DOMAdapter, falling back to
 * caller defaults when no node is attached. The hierarchy methods walk DOM ancestors outward for
 * as long as each one is a known part.
 */
package com.ibm.etools.struts.strutsconfig.validator;

import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;
import com.ibm.etools.struts.emf.strutsconfig.Controller;
import com.ibm.etools.struts.emf.strutsconfig.DataSource;
import com.ibm.etools.struts.emf.strutsconfig.Exception0;
import com.ibm.etools.struts.emf.strutsconfig.FormBean;
import com.ibm.etools.struts.emf.strutsconfig.FormProperty;
import com.ibm.etools.struts.emf.strutsconfig.Forward;
import com.ibm.etools.struts.emf.strutsconfig.MessageResources;
import com.ibm.etools.struts.emf.strutsconfig.Plugin0;
import com.ibm.etools.struts.emf.strutsconfig.SetProperty;
import com.ibm.etools.struts.emf.strutsconfig.SetPropertyContainer;
import com.ibm.etools.struts.emf.strutsconfig.StrutsConfig;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IRegion;
import org.eclipse.wst.common.internal.emf.resource.EMF2DOMAdapter;
import org.eclipse.wst.sse.core.internal.provisional.IndexedRegion;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class StrutsConfigPartsUtil {

	/**
	 * Base for the per-type name matchers: a subclass supplies only getPartName, and the inherited
	 * methods do the filtering. The shown matchers keep no fields, so the shared static instances
	 * can be reused across calls.
	 */
	private static abstract class StrutsPartsMatcher {

		/**
		 * Walks the list in order and keeps every part whose name matches, so duplicate names all
		 * appear in the result; a list with no match yields an empty ArrayList, not null.
		 */
		private ArrayList getNameMatchedPart(EList list, String nameToMatch) {
			Iterator iter = list.iterator();
			Object part;
			ArrayList matchedList = new ArrayList();
			while (iter.hasNext()) {
				part = iter.next();
				if (matched(part, nameToMatch))
					matchedList.add(part);
			}
			return matchedList;
		}

		/**
		 * Accepts either an EList of parts or a single part, because getChildrenListForType
		 * returns whatever the model getter gives. A null part, or a single part that does not
		 * match, returns null, while an EList with no match returns an empty list, so callers must
		 * handle both.
		 */
		public ArrayList getNameMatchedPart(Object part, String nameToMatch) {
			if (part == null) {
				return null;
			}
			if (part instanceof EList) {
				return getNameMatchedPart((EList) part, nameToMatch);
			} else if (matched(part, nameToMatch)) {
				ArrayList list = new ArrayList();
				list.add(part);
				return list;
			} else
				return null;
		}

		protected abstract String getPartName(Object part);

		/**
		 * An unset name, which arrives as null from getPartName, is compared as "". Searching for
		 * "" therefore finds the parts whose identifying attribute is unset, and a null
		 * nameToMatch never matches.
		 */
		private boolean matched(Object part, String nameToMatch) {
			String name = getPartName(part);
			if (name == null) {
				name = "";
			}
			if (name.equals(nameToMatch))
				return true;
			return false;
		}
	}

	/**
	 * One matcher per part type, each delegating to the getUniqueNameFor method of its type. The
	 * cast throws ClassCastException if the list holds another type, so the matcher must agree
	 * with the part code chosen in getNameMatchedList.
	 */
	private static final StrutsPartsMatcher actionMappingMatcher = new StrutsPartsMatcher() {
		protected String getPartName(Object obj) {
			return getUniqueNameForActionMapping((ActionMapping) obj);
		}
	};
	private static final StrutsPartsMatcher forwardMatcher = new StrutsPartsMatcher() {
		protected String getPartName(Object obj) {
			return getUniqueNameForForward((Forward) obj);
		}
	};
	private static final StrutsPartsMatcher formBeanMatcher = new StrutsPartsMatcher() {
		protected String getPartName(Object obj) {
			return getUniqueNameForFormBean((FormBean) obj);
		}
	};
	private static final StrutsPartsMatcher dataSourceMatcher = new StrutsPartsMatcher() {
		protected String getPartName(Object obj) {
			return getUniqueNameForDataSource((DataSource) obj);
		}
	};
	private static final StrutsPartsMatcher setPropertyMatcher = new StrutsPartsMatcher() {
		protected String getPartName(Object obj) {
			return getUniqueNameForSetProperty((SetProperty) obj);
		}
	};
	private static final StrutsPartsMatcher exceptionMatcher = new StrutsPartsMatcher() {
		protected String getPartName(Object obj) {
			return getUniqueNameForException((Exception0) obj);
		}
	};

	private static final StrutsPartsMatcher controllerMatcher = new StrutsPartsMatcher() {
		protected String getPartName(Object obj) {
			return getUniqueNameForController((Controller) obj);
		}
	};
	private static final StrutsPartsMatcher formPropertyMatcher = new StrutsPartsMatcher() {
		protected String getPartName(Object obj) {
			return getUniqueNameForFormProperty((FormProperty) obj);
		}
	};
	private static final StrutsPartsMatcher messageResourcesMatcher = new StrutsPartsMatcher() {
		protected String getPartName(Object obj) {
			return getUniqueNameForMessageResources((MessageResources) obj);
		}
	};
	private static final StrutsPartsMatcher pluginMatcher = new StrutsPartsMatcher() {
		protected String getPartName(Object obj) {
			return getUniqueNameForPlugin((Plugin0) obj);
		}
	};

	/**
	 * Gives the end offset of the attribute's value text. If the attribute is absent it uses the
	 * end of the whole element, and if there is no node it uses the caller's default.
	 */
	public static int getCharEndForAttribute(EObject refObject, String attribute, int defaultCharEnd) {
		IDOMNode node = (IDOMNode) getNodeForAttribute(refObject, attribute);
		if (node != null) {
			if (node.getValueRegion() != null) {
				// The value region's length can exceed its text length, for example by trailing
				// whitespace, so the difference is taken off the end. End offset 120, region
				// length 8 and text length 6 give 120 - 8 + 6 = 118.
				return node.getEndOffset() - node.getValueRegion().getLength() + node.getValueRegion().getTextLength();
			} else
				return node.getEndOffset();
		}
		return getCharEndForPart(refObject, defaultCharEnd);
	}

	private static int getCharEndForPart(EObject refObject, int defaultCharEnd) {
		IDOMNode node = (IDOMNode) getNode(refObject);
		if (node != null) {
			return node.getEndOffset();
		} else
			return defaultCharEnd;
	}

	/**
	 * Falls back in the same steps as getCharEndForAttribute: the attribute node's start, then the
	 * element's start, then the default.
	 */
	public static int getCharStartForAttribute(EObject refObject, String attribute, int defaultCharStart) {
		IDOMNode node = (IDOMNode) getNodeForAttribute(refObject, attribute);
		if (node != null) {
			return node.getStartOffset();
		} else
			return getCharStartForPart(refObject, defaultCharStart);
	}

	private static int getCharStartForPart(EObject refObject, int defaultCharStart) {
		IDOMNode node = (IDOMNode) getNode(refObject);
		if (node != null) {
			return node.getStartOffset();
		} else
			return defaultCharStart;
	}

	/**
	 * Maps a parent and a part code to the getter that holds that kind of child. The same code can
	 * mean different lists: code 5 returns global forwards on a StrutsConfig but an action's own
	 * forwards on an ActionMapping. Any other pairing, including a null parent, returns null.
	 */
	public static Object getChildrenListForType(Object parent, int childrenType) {
		if (parent instanceof StrutsConfig) {
			if (parent != null) {
				switch (childrenType) {
					case 0 : {
						return ((StrutsConfig) parent).getActionMappings();
					}
					case 10 : {
						return ((StrutsConfig) parent).getController();
					}
					case 2 : {
						return ((StrutsConfig) parent).getDataSources();
					}
					case 8 : {
						return ((StrutsConfig) parent).getGlobalExceptions();
					}
					case 4 : {
						return ((StrutsConfig) parent).getFormBeans();
					}
					case 5 : {
						return ((StrutsConfig) parent).getGlobalForwards();
					}
					case 11 : {
						return ((StrutsConfig) parent).getMessageResources();
					}
					case 12 : {
						return ((StrutsConfig) parent).getPlugins();
					}
				}
			}
		} else if (parent instanceof SetPropertyContainer && childrenType == 6) {
			return ((SetPropertyContainer) parent).getSetProperties();
		} else if (parent instanceof FormBean && childrenType == 9) {
			return ((FormBean) parent).getFormProperties();
		} else if (parent instanceof ActionMapping) {
			if (childrenType == 5)
				return ((ActionMapping) parent).getForwards();
			else if (childrenType == 8)
				return ((ActionMapping) parent).getExceptions();
		}
		return null;
	}

	protected static String getElementName(Node node) {
		return node.getNodeName();
	}

	/**
	 * Structured document line indices start at 0, while results here start at 1, hence the + 1.
	 * With no node, or no structured document, the default is returned unchanged.
	 */
	public static int getLineNumber(EObject refObject, int defaultLine) {
		IDOMNode node = (IDOMNode) getNode(refObject);
		if ((node != null) && (node.getStructuredDocument() != null)) {
			return node.getStructuredDocument().getLineOfOffset(node.getStartOffset()) + 1;
		} else
			return defaultLine;
	}

	/**
	 * Same one-based conversion, used by the ancestor walk for a node already in hand.
	 */
	protected static int getLineNumber(IDOMNode node, int defaultLine) {
		if (node != null) {
			return node.getStructuredDocument().getLineOfOffset(node.getStartOffset()) + 1;
		} else
			return defaultLine;
	}

	/**
	 * Prefers the attribute's own line, which can differ from the element's start line when
	 * attributes wrap. It then falls back to the element's line, then to the default.
	 */
	public static int getLineNumberForAttribute(EObject refObject, String attribute, int defaultLine) {
		IDOMNode node = (IDOMNode) getNodeForAttribute(refObject, attribute);
		if ((node != null) && (node.getStructuredDocument() != null)) {
			return node.getStructuredDocument().getLineOfOffset(node.getStartOffset()) + 1;
		} else
			return getLineNumber(refObject, defaultLine);
	}

	/**
	 * Uses the same part codes as getPartType, and the list should come from
	 * getChildrenListForType with the same code so the matcher's cast fits its elements. Codes
	 * with no matcher return null.
	 */
	public static ArrayList getNameMatchedList(Object list, int partType, String nameToMatch) {
		switch (partType) {
			case 0 : {
				return actionMappingMatcher.getNameMatchedPart(list, nameToMatch);
			}
			case 10 : {
				return controllerMatcher.getNameMatchedPart(list, nameToMatch);
			}
			case 2 : {
				return dataSourceMatcher.getNameMatchedPart(list, nameToMatch);
			}
			case 8 : {
				return exceptionMatcher.getNameMatchedPart(list, nameToMatch);
			}
			case 4 : {
				return formBeanMatcher.getNameMatchedPart(list, nameToMatch);
			}
			case 9 : {
				return formPropertyMatcher.getNameMatchedPart(list, nameToMatch);
			}
			case 5 : {
				return forwardMatcher.getNameMatchedPart(list, nameToMatch);
			}
			case 11 : {
				return messageResourcesMatcher.getNameMatchedPart(list, nameToMatch);
			}
			case 12 : {
				return pluginMatcher.getNameMatchedPart(list, nameToMatch);
			}
			case 6 : {
				return setPropertyMatcher.getNameMatchedPart(list, nameToMatch);
			}
		}
		return null;
	}

	private static Node getNode(EObject refObject) {
		if (refObject != null) {
			// The EMF object and its DOM node are linked by an EMF2DOMAdapter in the object's
			// adapter list. Without one there is no node, and every position lookup falls back to
			// its default.
			EMF2DOMAdapter emfAdapter = (EMF2DOMAdapter) EcoreUtil.getAdapter(refObject.eAdapters(), EMF2DOMAdapter.ADAPTER_CLASS);
			if (emfAdapter != null) {
				return emfAdapter.getNode();
			}
		}
		return null;
	}
	/** Returns the node at the given offset of the model, or null if there is none.
	 */
	public static Node getNode(IDOMModel model, int charStart) {
		if (model != null && charStart >= 0) {
			IndexedRegion region = model.getIndexedRegion(charStart);
			if (region instanceof Node)
				return (Node) region;
		}
		return null;
	}

	/**
	 * Returns the attribute node only if the element carries that attribute; DOM gives non-element
	 * nodes no attribute map, so they yield null here.
	 */
	private static Node getNodeForAttribute(EObject refObject, String attribute) {
		Node node = getNode(refObject);
		if (node != null) {
			NamedNodeMap map = node.getAttributes();
			return (map == null) ? null : map.getNamedItem(attribute);
		}
		return null;
	}

	/**
	 * Finds the element for a one-based marker line. It scans the line's offsets from the start
	 * and returns the first whose indexed region is an element node, so text such as leading
	 * whitespace is skipped. A line below 1, or one outside the document, returns null; the latter
	 * raises BadLocationException, which is caught.
	 */
	public static Node getNodeFromMarkerLine(IDOMModel model, int line) {
		if (line > 0) {
			try {
				// Document line indices start at 0, while marker lines start at 1.
				line--;
				IRegion region = model.getStructuredDocument().getLineInformation(line);
				int offset = region.getOffset();
				int endoffset = region.getLength() + offset;
				for (int i = offset; i < endoffset; i++) {
					IndexedRegion iRegion = model.getIndexedRegion(i);
					if (iRegion instanceof Node) {
						Node node = (Node) iRegion;
						if (node.getNodeType() == Node.ELEMENT_NODE) {
							return node;
						}
					}
				}
			} catch (BadLocationException e) {
			}
		}
		return null;
	}


	/**
	 * Starting from the node's parent, appends the line of each ancestor that is a known part,
	 * innermost first, each followed by the delimiter. It stops at the first ancestor that is not
	 * a part, and returns null when the direct parent is already one of those.
	 */
	protected static String getParentLineNumberHierarchyForNode(Node node,
			int defaultLine, char delimiter) {

		Node parent = node.getParentNode();
		if (getPartType(parent) == -1)
			return null;
		StringBuffer buffer = new StringBuffer();
		do {
			int line_num = getLineNumber((IDOMNode) parent, defaultLine);
			buffer.append(line_num);
			buffer.append(delimiter);
			parent = parent.getParentNode();
		} while (getPartType(parent) != -1);
		return buffer.toString();
	}

	/**
	 * Same walk as the line hierarchy, but it records each ancestor's identifying attribute,
	 * trimmed. A missing attribute is written as "" so the delimiters still line up. For example,
	 * a set-property inside an action with path "/login " gives "/login," with ',' as delimiter.
	 */
	protected static String getParentNameHierarchyForNode(Node node,
			char delimiter) {

		Node parent = node.getParentNode();
		if (getPartType(parent) == -1)
			return null;
		StringBuffer buffer = new StringBuffer();
		do {
			String name = getUniqueNameForElement(parent);
			name = (name == null) ? "" : name.trim();
			buffer.append(name);
			buffer.append(delimiter);
			parent = parent.getParentNode();
		} while (getPartType(parent) != -1);
		return buffer.toString();
	}

	/**
	 * Records part codes instead of names. For a forward inside an action inside action-mappings,
	 * with ',' as delimiter, the result is "0,", because action-mappings maps to -1 and ends the
	 * walk.
	 */
	public static String getParentTypeHierarchyForNode(Node node,
			char delimiter) {

		Node parent = node.getParentNode();
		int partType = getPartType(parent);
		if (partType == -1)
			return null;
		StringBuffer buffer = new StringBuffer();
		do {
			buffer.append(partType);
			buffer.append(delimiter);
			parent = parent.getParentNode();
			partType = getPartType(parent);
		} while (partType != -1);
		return buffer.toString();
	}

	/**
	 * The code table for the whole class. The EObject and element-name overloads must give the
	 * same code for the same kind of part, and getPartTypeString maps objects to the matching
	 * element names. Any other type gets -1, which the hierarchy walks use as their stop signal.
	 */
	public static int getPartType(EObject refObject) {
		if (refObject == null) {
			return -1;
		}
		if (refObject instanceof ActionMapping) {
			return 0;
		} else if (refObject instanceof DataSource) {
			return 2;
		} else if (refObject instanceof FormBean) {
			return 4;
		} else if (refObject instanceof Forward) {
			return 5;
		} else if (refObject instanceof SetProperty) {
			return 6;
		} else if (refObject instanceof Exception0) {
			return 8;
		} else if (refObject instanceof Controller) {
			return 10;
		} else if (refObject instanceof FormProperty) {
			return 9;
		} else if (refObject instanceof MessageResources) {
			return 11;
		} else if (refObject instanceof Plugin0) {
			return 12;
		} else
			return -1;
	}

	/**
	 * Works from the DOM node name, so only elements can match; document and text nodes, whose
	 * names begin with "#", give -1.
	 */
	protected static int getPartType(Node node) {

		String nodeElement = getElementName(node);
		if (nodeElement != null) {
			return getPartType(nodeElement);
		}
		return -1;
	}

	/**
	 * Comparison is exact and case-sensitive against the element names of the Struts configuration
	 * file.
	 */
	public static int getPartType(String elementName) {
		if (elementName == null) {
			return -1;
		}
		if (elementName.equals("action")) { //$NON-NLS-1$
			return 0;
		} else if (elementName.equals("data-source")) { //$NON-NLS-1$
			return 2;
		} else if (elementName.equals("form-bean")) { //$NON-NLS-1$
			return 4;
		} else if (elementName.equals("forward")) { //$NON-NLS-1$
			return 5;
		} else if (elementName.equals("set-property")) { //$NON-NLS-1$
			return 6;
		} else if (elementName.equals("exception")) { //$NON-NLS-1$
			return 8;
		} else if (elementName.equals("controller")) { //$NON-NLS-1$
			return 10;
		} else if (elementName.equals("form-property")) { //$NON-NLS-1$
			return 9;
		} else if (elementName.equals("message-resources")) { //$NON-NLS-1$
			return 11;
		} else if (elementName.equals("plug-in")) { //$NON-NLS-1$
			return 12;
		} else
			return -1;
	}

	/**
	 * Returns "" rather than null for null or unknown objects, so callers can use the result
	 * without a null check.
	 */
	public static String getPartTypeString(EObject refObject) {
		if (refObject == null) {
			return ""; //$NON-NLS-1$
		}
		if (refObject instanceof ActionMapping) {
			return "action"; //$NON-NLS-1$
		} else if (refObject instanceof DataSource) {
			return "data-source"; //$NON-NLS-1$
		} else if (refObject instanceof FormBean) {
			return "form-bean"; //$NON-NLS-1$
		} else if (refObject instanceof Forward) {
			return "forward"; //$NON-NLS-1$
		} else if (refObject instanceof SetProperty) {
			return "set-property"; //$NON-NLS-1$
		} else if (refObject instanceof Exception0) {
			return "exception"; //$NON-NLS-1$
		} else if (refObject instanceof Controller) {
			return "controller"; //$NON-NLS-1$
		} else if (refObject instanceof FormProperty) {
			return "form-property"; //$NON-NLS-1$
		} else if (refObject instanceof MessageResources) {
			return "message-resources"; //$NON-NLS-1$
		} else if (refObject instanceof Plugin0) {
			return "plug-in"; //$NON-NLS-1$
		} else
			return ""; //$NON-NLS-1$
	}

	/**
	 * Dispatches on the runtime type and returns null for null or for any object that is not one
	 * of the ten part types.
	 */
	public static String getUniqueName(Object refObject) {
		if (refObject instanceof ActionMapping) {
			return getUniqueNameForActionMapping((ActionMapping) refObject);
		} else if (refObject instanceof DataSource) {
			return getUniqueNameForDataSource((DataSource) refObject);
		} else if (refObject instanceof FormBean) {
			return getUniqueNameForFormBean((FormBean) refObject);
		} else if (refObject instanceof Forward) {
			return getUniqueNameForForward((Forward) refObject);
		} else if (refObject instanceof SetProperty) {
			return getUniqueNameForSetProperty((SetProperty) refObject);
		} else if (refObject instanceof Exception0) {
			return getUniqueNameForException((Exception0) refObject);
		} else if (refObject instanceof Controller) {
			return getUniqueNameForController((Controller) refObject);
		} else if (refObject instanceof FormProperty) {
			return getUniqueNameForFormProperty((FormProperty) refObject);
		} else if (refObject instanceof MessageResources) {
			return getUniqueNameForMessageResources((MessageResources) refObject);
		} else if (refObject instanceof Plugin0) {
			return getUniqueNameForPlugin((Plugin0) refObject);
		} else
			return null;
	}

	/**
	 * 
	 * @param node
	 * @param attrib
	 * @return null to distinguish between a value (like "" or null) in the attribute and
	 * a missing attribute
	 */
	private static String getUniqueNameFor(Node node, String attrib) {
		// Callers pass only elements whose name matched a part, since other node types have no
		// attribute map here.
		NamedNodeMap map = node.getAttributes();
		Node attribNode = map.getNamedItem(attrib);
		return attribNode == null ? null : attribNode.getNodeValue();
	}

	/**
	 * EMF's isSet tells an attribute never given apart from one given any value. So an absent path
	 * returns null, while path="" returns "".
	 */
	public static String getUniqueNameForActionMapping(ActionMapping action) {
		return action.isSetPath() ? action.getPath() : null;
	}

	public static String getUniqueNameForController(Controller controller) {
		return controller.isSetClassName() ? controller.getClassName() : null;
	}

	public static String getUniqueNameForDataSource(DataSource dataSource) {
		return dataSource.isSetKey() ? dataSource.getKey() : null;
	}

	/**
	 * 
	 * @param node
	 * @return null to distinguish between a value (like "" or null) in the attribute and
	 * a missing attribute
	 */
	protected static String getUniqueNameForElement(Node node) {

		// Reads from the DOM the same identifying attribute that the model-side methods read: path
		// for actions, className for controllers and plug-ins, key for data sources, type for
		// exceptions, and parameter for message resources. Form beans, forwards and form
		// properties use name. For set-property only the property attribute is read, whereas
		// getUniqueNameForSetProperty prefers key when it is set.
		String nodeElement = getElementName(node);
		if (nodeElement != null) {
			switch (getPartType(nodeElement)) {
				case 0 : {
					return getUniqueNameFor(node, "path");
				}
				case 10 : {
					return getUniqueNameFor(node, "className");
				}
				case 2 : {
					return getUniqueNameFor(node, "key");
				}
				case 8 : {
					return getUniqueNameFor(node, "type");
				}
				case 4 : {
					return getUniqueNameFor(node, "name");
				}
				case 12 : {
					return getUniqueNameFor(node, "className");
				}
				case 5 : {
					return getUniqueNameFor(node, "name");
				}
				case 11 : {
					return getUniqueNameFor(node, "parameter");
				}
				case 6 : {
					return getUniqueNameFor(node, "property");
				}
				case 9 : {
					return getUniqueNameFor(node, "name");
				}
			}
		}
		return null;
	}
	
	/**
	 * Trims the DOM value, so " /home " becomes "/home"; getUniqueNameForElement itself keeps
	 * surrounding whitespace.
	 */
	protected static String getUniqueNameForElement_MOF(Node node) {
		String name = getUniqueNameForElement(node);
		return name==null?null:name.trim();
	}

	public static String getUniqueNameForException(Exception0 exception) {
		return exception.isSetType() ? exception.getType() : null;
	}

	public static String getUniqueNameForFormBean(FormBean formBean) {
		return formBean.isSetName() ? formBean.getName() : null;
	}

	public static String getUniqueNameForFormProperty(FormProperty formProperty) {
		return formProperty.isSetName() ? formProperty.getName() : null;
	}

	public static String getUniqueNameForForward(Forward forward) {
		return forward.isSetName() ? forward.getName() : null;
	}

	public static String getUniqueNameForMessageResources(MessageResources messageResources) {
		return messageResources.isSetParameter() ? messageResources.getParameter() : null;
	}

	public static String getUniqueNameForPlugin(Plugin0 plugin) {
		return plugin.isSetClassName() ? plugin.getClassName() : null;
	}

	/**
	 * Key takes precedence over property: a set-property with both set is named by its key, and
	 * one with neither gets null.
	 */
	public static String getUniqueNameForSetProperty(SetProperty setProperty) {
		if (setProperty.isSetKey()) {
			return setProperty.getKey();
		} else if (setProperty.isSetProperty()) {
			return setProperty.getProperty();
		}
		return null;
	}

	/**
	 * Returns the unique name for the EObject. The object is first cast to the
	 * type given by the part type argument; if the part type is unknown or the
	 * cast fails, the name is looked up from the object's own type.
	 * @param refObject
	 * @param partType
	 * @return the unique name for the object 
	 */
	public String getUniqueName(EObject refObject, int partType) {
		// With code 5 and an ActionMapping, the Forward cast fails and the exception is ignored,
		// so the type-based getUniqueName returns the action's path instead.
		try {
			switch (partType) {
				case 0 : {
					return getUniqueNameForActionMapping((ActionMapping) refObject);
				}
				case 10 : {
					return getUniqueNameForController((Controller) refObject);
				}
				case 2 : {
					return getUniqueNameForDataSource((DataSource) refObject);
				}
				case 8 : {
					return getUniqueNameForException((Exception0) refObject);
				}
				case 4 : {
					return getUniqueNameForFormBean((FormBean) refObject);
				}
				case 9 : {
					return getUniqueNameForFormProperty((FormProperty) refObject);
				}
				case 5 : {
					return getUniqueNameForForward((Forward) refObject);
				}
				case 11 : {
					return getUniqueNameForMessageResources((MessageResources) refObject);
				}
				case 12 : {
					return getUniqueNameForPlugin((Plugin0) refObject);
				}
				case 6 : {
					return getUniqueNameForSetProperty((SetProperty) refObject);
				}
			}
		} catch (ClassCastException e) {
		}
		// Also reached for codes with no case, such as -1, so the code only picks a cast and never
		// limits which name comes back.
		return getUniqueName(refObject);
	}
}
