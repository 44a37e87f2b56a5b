package com.ibm.etools.msg.utilities.mxsd;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDAppInfoHelper;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDNamingService;

import com.ibm.etools.msg.msgmodel.utils.EMFUtil;
import com.ibm.etools.msg.utilities.report.MSGTrace;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MXSDCompositor {
	public static final String copyright = "Licensed Material - Property of Example Vendor. All Rights Reserved.";

	// Singleton class.
	private static MXSDCompositor compositor = null;

	/**
	 * The set of MR_Modelling classes whose fields need to be restored
	 */
	protected Set toBeComposed;
	/**
	 * The set of MR-Modelling classes that are top-level objects
	 */
	protected Set topMRObject;

	/**
	 * MXSDCompositor constructor.
	 * 
	 */
	public MXSDCompositor() {
		super();

		toBeComposed = new HashSet();
		toBeComposed.add("cwfSimpleRep");

		topMRObject = new HashSet();

		topMRObject.add("MRMessage");
		topMRObject.add("MRGlobalElement");
		topMRObject.add("MRLocalElement");
		topMRObject.add("MRElementRef");
		topMRObject.add("MRGlobalAttribute");
		topMRObject.add("MRLocalAttribute");
		topMRObject.add("MRAttributeRef");
		topMRObject.add("MRSimpleType");
		topMRObject.add("MRComplexType");
		topMRObject.add("MRAttributeGroup");
		topMRObject.add("MRAttributeGroupRef");
		topMRObject.add("MRGlobalGroup");
		topMRObject.add("MRGroupRef");
		topMRObject.add("MRLocalGroup");

	}

	/**
	 * @return the shared compositor instance, created on first use
	 */
	public static MXSDCompositor getInstance() {
		// Lazy creation is not synchronized, so two threads calling at once on first use can each
		// build their own instance.
		if (compositor == null) {
			compositor = new MXSDCompositor();
		}
		return compositor;
	}

	/**
	 * The composition of a MessageObjectImpl can be any of the following <br>
	 * 1) The part of the object that must be written to appinfo <br>
	 * 2) The part of the object that must be written to attribute <br>
	 * 3) The part of the object that must be written to element and its doc <br>
	 * 
	 * 
	 * @param element
	 * @return the composed element, or null if nothing is to be written
	 */
	public Element compose(Element element) {
		if (element == null)
			return null;

		// Check if the element needs to be changed or even written out
		if (this.ismessageSetDefaultRepCASE(element))
			return null;

		// A cwfSimpleRep holds a single typed child element; it is folded
		// into one element carrying a typeName attribute.
		if (element.getNodeName().equals("cwfSimpleRep"))
			return handleMRCWFSimpleRepFWD(element);
		else
			return element;
	}

	/**
	 * The decomposition of XSD to a MessageObjectImpl can be any of the following <br>
	 * 
	 * 1) The part of the object that must be written to appinfo <br>
	 * 2) The part of the object that must be written to attribute <br>
	 * 3) The part of the object that must be written to element and its doc <br>
	 * 
	 * 
	 * @param element
	 * @return the decomposed element, or null if element is null
	 */
	public static Element decompose(Element element) {
		if (element == null)
			return null;

		if (element.getNodeName().equals("cwfSimpleRep"))
			return handleMRCWFSimpleRepBWD(element);
		else
			return element;
	}

	/**
	 * Helper method to set attributes of an element
	 * 
	 * @param from
	 *            The Element whose attributes are to be replicated
	 * @param to
	 *            The Element which is to possess the attributes
	 * @param attrs
	 *            The set of attributes (Strings)
	 */
	public static void setAttributes(Element from, Element to, String[] attrs) {

		for (int i = 0; i < attrs.length; i++) {
			String attrName = attrs[i];
			String attrValue = from.getAttribute(attrName);

			// DOM getAttribute returns an empty string rather than null for a missing attribute,
			// so absent names are copied as empty values.
			if (attrValue != null)
				to.setAttribute(attrName, attrValue);
		}
	}

	/**
	 * Checks whether the element only carries the messageSetDefaultRep
	 * attribute and nothing else worth writing out.
	 * 
	 * @param element
	 * @return true if the XSD form of the element can be ignored
	 * 
	 */
	public boolean ismessageSetDefaultRepCASE(Element element) {
		if (element != null) {
			String nodeName = element.getNodeName();

			// The count covers every attribute on the element, so a second attribute of any name
			// keeps the element.
			int attrLength = element.getAttributes().getLength();
			Attr messageSetDefaultRep = element.getAttributeNode("messageSetDefaultRep");

			// If there is only one attribute and
			// That attribute is messageSetDefaultRep, then we return true
			// so that the XSD form is ignored.
			// However, if there are any elements, then we return false since
			// the full-blown XSD form must be preserved.
			if (attrLength == 1 && messageSetDefaultRep != null) {
				if (MXSDAppInfoHelper.hasElementWithAttributesOrContents(element))
					return false;
				return true;
			}
		}
		return false;
	}

	/**
	 * Handles an element that is one of the entries in topMRObject: the
	 * contents of its child elements are moved up into a copy of the element.
	 * 
	 * @param element
	 * @return the flattened copy of the element
	 */
	public Element handleTopMRObjectCASEFWD(Element element) {
		// Works on a deep clone, so the caller's element is left unchanged.
		Element newElement = (Element) element.cloneNode(true);
		Node node;

		NodeList children = newElement.getChildNodes();
		// The length is read once; removing a child inside the loop shifts the live NodeList, so
		// the next sibling is skipped and late indexes can return null.
		int length = children.getLength();

		for (int i = 0; i < length; i++) {
			node = children.item(i);

			if (node instanceof Element) {
				Element child = (Element) node;

				MXSDAppInfoHelper.moveElements(child, newElement);

				// Lastly, we remove any child element that do not have any attributes
				// since they are just place-holders!
				if (child.getAttributes().getLength() == 0)
					newElement.removeChild(child);
			}
		}

		return newElement;
	}

	/**
	 * 
	 * @param element
	 * @param docNodeName
	 * @return a shallow copy of the element holding the rebuilt doc node
	 */
	public Element handleTopMRObjectCASEBWD(Element element, String docNodeName) {
		// The deep clone is consumed as children are moved out, while the shallow clone keeps only
		// the element name and attributes to receive the rebuilt content.
		Element newElement = (Element) element.cloneNode(true);
		Element newParent = (Element) element.cloneNode(false);

		Element docNode = null;
		Node modelNode = null;
		NodeList modelNodes = null;

		// getElementsByTagName searches all descendants, but removeChild needs a direct child, so
		// a doc node nested deeper than one level makes this call throw.
		modelNodes = newElement.getElementsByTagName(docNodeName);

		if (modelNodes.getLength() > 0) {
			docNode = (Element) modelNodes.item(0);
			newElement.removeChild(docNode);
		} else {
			docNode = newElement.getOwnerDocument().createElement(docNodeName);
		}

		// We append the docNode to the parent node
		newParent.appendChild(docNode);

		if (docNodeName.equals("MRGlobalElement")) {

			modelNode = null;

			modelNodes = newElement.getElementsByTagName("MRMessage");

			if (modelNodes.getLength() > 0) {
				modelNode = (Element) modelNodes.item(0);
				newElement.removeChild(modelNode);
			} else {
				modelNode = newElement.getOwnerDocument().createElement("MRMessage");
			}

			// For all other sub-elements. Decide now which goes to
			// the MRMessage and which goes to the MRGlobalElement
			while (newElement.hasChildNodes()) {
				Node node = newElement.getFirstChild();
				newElement.removeChild(node);

				// The MR Message will contain the message rules and
				// all the appInfo elements that have MsgRep in the names.
				if (node instanceof Element) {
					String childName = ((Element) node).getNodeName();

					// Children whose names end in MsgRep, or that match the mapped message-rules
					// name, go to MRMessage; everything else goes to the doc node.
					if (childName.endsWith("MsgRep")
							|| childName.equals(MXSDNamingService.getInstance()
									.getMappedNameForward("MRRuleMessageCoExistence_messageRules")))
						modelNode.appendChild(node);
					else
						docNode.appendChild(node);
				} else {
					// Drop all other nodes.
				}
			}

			// An MRMessage with no children and no attributes is left out, so a global element
			// without message data gets no empty sibling.
			if (modelNode.hasChildNodes() || modelNode.hasAttributes()) {
				newParent.appendChild(modelNode);
			}
		}
		else {
			MXSDAppInfoHelper.moveElements(newElement, docNode);
		}

		// Any nodes still left in the working copy are copied after the doc node.
		MXSDAppInfoHelper.copyElements(newParent, newElement);

		return newParent;
	}

	/**
	 * @param element -
	 *            There is only one mappableType that can be possibly included in a
	 *            MRCWFSimpleRep PLUS other doc Elements are possible.
	 * 
	 */
	public Element handleMRCWFSimpleRepFWD(Element element) {
		Element newElement = element.getOwnerDocument().createElement(element.getNodeName());

		// Copy over the attributes.
		MXSDAppInfoHelper.copyAttributes(element, newElement);

		// Find the mappableType child element
		NodeList children = element.getChildNodes();
		int length = children.getLength();
		int elementLength = 0;

		// We must first figure out if there are more than 1 Elements.
		// If so, we must not process this node
		for (int i = 0; i < length; i++) {
			Node childNode = children.item(i);
			if (childNode instanceof Element) {
				elementLength++;
			}
		}

		if (elementLength > 1)
			return element;

		// else we have to process.
		for (int i = 0; i < length; i++) {
			Node childNode = children.item(i);

			if (childNode instanceof Element) {
				Element childElement = (Element) childNode;
				String nodeName = childElement.getNodeName();

				// The typeName is the child name without its _MRCWFSimpleTD suffix; for example,
				// MRCWFStringRep_MRCWFSimpleTD gives MRCWFStringRep.
				if (nodeName.equals("MRCWFBaseNumberRep_MRCWFSimpleTD"))
					newElement.setAttribute("typeName", "MRCWFBaseNumberRep");
				else if (nodeName.equals("MRCWFBinaryRep_MRCWFSimpleTD"))
					newElement.setAttribute("typeName", "MRCWFBinaryRep");
				else if (nodeName.equals("MRCWFDateTimeRep_MRCWFSimpleTD"))
					newElement.setAttribute("typeName", "MRCWFDateTimeRep");
				else if (nodeName.equals("MRCWFStringRep_MRCWFSimpleTD"))
					newElement.setAttribute("typeName", "MRCWFStringRep");
				else if (nodeName.equals("MRCWFFloatRep_MRCWFSimpleTD"))
					newElement.setAttribute("typeName", "MRCWFFloatRep");
				else if (nodeName.equals("MRCWFNumberRep_MRCWFSimpleTD"))
					newElement.setAttribute("typeName", "MRCWFNumberRep");
				else if (nodeName.equals("MRCWFExternalDecimalRep_MRCWFSimpleTD"))
					newElement.setAttribute("typeName", "MRCWFExternalDecimalRep");
				else if (nodeName.equals("MRCWFIntegerRep_MRCWFSimpleTD"))
					newElement.setAttribute("typeName", "MRCWFIntegerRep");
				else if (nodeName.equals("MRCWFPackedDecimalRep_MRCWFSimpleTD"))
					newElement.setAttribute("typeName", "MRCWFPackedDecimalRep");
				else {
					// An unrecognised child name leaves the element unfolded rather than writing a
					// partial result.
					MSGTrace.error(this, "handleMRCWFSimpleRepFWD", "Unknown type encountered in compositor.", null);
					return element;
				}

				// The child's attributes and elements are merged into the new element after the
				// parent's attributes, so a child attribute with the same name overrides the
				// parent's.
				MXSDAppInfoHelper.copyAttributes(childElement, newElement);
				MXSDAppInfoHelper.copyElements(childElement, newElement);

				return newElement;
			}
		}

		// Reached when there are no child elements at all, so the element is returned unchanged.
		return element;
	}

	/**
	 * Rebuilds the typed child element of a cwfSimpleRep from its typeName
	 * attribute.
	 * 
	 * @return the rebuilt element, or the given element if it has no typeName
	 */
	public static Element handleMRCWFSimpleRepBWD(Element element) {

		Element newParent = (Element) element.cloneNode(true);
		Element newChild = null;
		Attr messageTypeNode = newParent.getAttributeNode("typeName");
		String messageType;

		// Without a typeName there is nothing to decompose.
		if (messageTypeNode != null)
			messageType = messageTypeNode.getValue();
		else
			return element;

		EPackage pkg = (EPackage) EMFUtil.getMSGModelPackage();
		// typeName must name a class in the message model package; otherwise eClass is null and
		// the create call fails.
		EClass eClass = (EClass) pkg.getEClassifier(messageType);
		EFactory factory = (EFactory) EMFUtil.getMSGModelFactory();

		Object obj = factory.create(eClass);

		// This MUST instanceof EObject
		if (obj instanceof EObject) {
			EObject eObject = (EObject) obj;

			String doc = eClass.getName();
			// This inverts the forward fold: for example, a typeName of MRCWFStringRep rebuilds a
			// child named MRCWFStringRep_MRCWFSimpleTD.
			String nodeName = doc + "_MRCWFSimpleTD";

			newChild = newParent.getOwnerDocument().createElement(nodeName);
			// All child elements move into the rebuilt child before the attributes are split.
			MXSDAppInfoHelper.moveElements(newParent, newChild);

			List attributes = eObject.eClass().getEAllAttributes();

			// Move every attribute of the class from the parent to the child.
			for (int i = 0; i < attributes.size(); i++) {

				EAttribute attribute = (EAttribute) attributes.get(i);
				String attributeName = attribute.getName();

				Attr attrNode = null;

				attrNode = newParent.getAttributeNode(attributeName);

				if (attrNode != null) {
					newParent.removeAttribute(attributeName);
					newChild.setAttribute(attributeName, attrNode.getValue());
				}
			}

			// typeName is dropped last because the forward fold adds it again.
			newParent.removeAttribute("typeName");
			newParent.appendChild(newChild);

			return newParent;
		}

		// Nothing has changed
		return newParent;
	}

}
