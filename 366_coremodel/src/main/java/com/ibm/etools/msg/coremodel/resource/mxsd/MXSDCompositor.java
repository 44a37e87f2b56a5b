/*
 * Reshapes DOM elements that hold MR application information. compose handles one direction: it
 * drops an element holding nothing but a messageSetDefaultRep attribute, flattens a cwfSimpleRep
 * through handleMRCWFSimpleRepFWD, and passes any other element through. decompose goes the other
 * way by offering the element to each reader extension in turn. handleTopMRObjectCASEFWD and
 * handleTopMRObjectCASEBWD move content between an object element and its nested properties
 * element. Both work on clones, so the caller's element is not changed.
 */
package com.ibm.etools.msg.coremodel.resource.mxsd;

import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MXSDCompositor {
	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(MXSDCompositor.class, "WBIMessageModel"); //$NON-NLS-1$

	/**
	 * Shared instance handed out by getInstance; it is created on the first call and reused
	 * afterwards.
	 */
	private static MXSDCompositor compositor = null;

	/**
	 * Names of elements to be composed; the constructor fills it with the single name
	 * cwfSimpleRep.
	 */
	protected Set toBeComposed;
	/**
	 * Holds fourteen MR object type names, from MRMessage through the element, attribute, type,
	 * attribute group and model group kinds.
	 */
	protected Set topMRObject;

	public MXSDCompositor() {
		super();
		tc.entry("MXSDCompositor"); //$NON-NLS-1$
		toBeComposed = new HashSet();
		toBeComposed.add("cwfSimpleRep"); //$NON-NLS-1$
		topMRObject = new HashSet();
		topMRObject.add("MRMessage"); //$NON-NLS-1$

		topMRObject.add("MRGlobalElement"); //$NON-NLS-1$
		topMRObject.add("MRLocalElement"); //$NON-NLS-1$
		topMRObject.add("MRElementRef"); //$NON-NLS-1$

		topMRObject.add("MRGlobalAttribute"); //$NON-NLS-1$
		topMRObject.add("MRLocalAttribute"); //$NON-NLS-1$
		topMRObject.add("MRAttributeRef"); //$NON-NLS-1$

		topMRObject.add("MRSimpleType"); //$NON-NLS-1$
		topMRObject.add("MRComplexType"); //$NON-NLS-1$

		topMRObject.add("MRAttributeGroup"); //$NON-NLS-1$
		topMRObject.add("MRAttributeGroupRef"); //$NON-NLS-1$

		topMRObject.add("MRGlobalGroup"); //$NON-NLS-1$
		topMRObject.add("MRGroupRef"); //$NON-NLS-1$
		topMRObject.add("MRLocalGroup"); //$NON-NLS-1$

		tc.exit("MXSDCompositor"); //$NON-NLS-1$
	}

	public static MXSDCompositor getInstance() {
		tc.entry("getInstance", new Object[0]); //$NON-NLS-1$
		if (compositor == null) {
			compositor = new MXSDCompositor();
		}
		tc.exit("getInstance", compositor); //$NON-NLS-1$
		return compositor;
	}

	/**
	 * Null input and the message set default case both yield null, which drops the element. Only
	 * an element named cwfSimpleRep is rebuilt; any other element is returned as the same object,
	 * not a copy.
	 */
	public Element compose(Element mrElement) {
		tc.entry("compose", new Object[] {mrElement}); //$NON-NLS-1$
		if (mrElement == null) {
			tc.exit("compose", null); //$NON-NLS-1$
			return null;
		} else if (ismessageSetDefaultRepCASE(mrElement)) {
			// remove the default rep application information for the schema
			tc.exit("compose", null); //$NON-NLS-1$
			return null;
		} else if (mrElement.getNodeName().equals("cwfSimpleRep")) { //$NON-NLS-1$
			// compose this element
			Element composedElement = handleMRCWFSimpleRepFWD(mrElement);
			tc.exit("compose", composedElement); //$NON-NLS-1$
			return composedElement;
		} else {
			tc.exit("compose", mrElement); //$NON-NLS-1$
			return mrElement;
		}
	}

	/**
	 * Each registered reader extension is offered the element in order. The first non-null result
	 * replaces the element and stops the search; if every extension returns null, the input itself
	 * is returned.
	 */
	public static Element decompose(Element mrElement) {
		tc.entry("decompose", new Object[] {mrElement}); //$NON-NLS-1$
		if (mrElement == null) {
			tc.exit("decompose", null); //$NON-NLS-1$
			return null;
		}

		for (Iterator itr = MXSDReader.getReviveModelObjectsExtension().iterator(); itr.hasNext();) {
			IMXSDReaderExtension readerExtension = (IMXSDReaderExtension) itr.next();
			Element result = readerExtension.decompose(mrElement);
			if (result != null) {
				mrElement = result;
				break;
			}
		}

		tc.exit("decompose", mrElement); //$NON-NLS-1$
		return mrElement;
	}

	/**
	 * Copies each named attribute from the old element onto the new one; other attributes of the
	 * new element stay in place.
	 */
	public static void setAttributes(Element oldElement, Element newElement, String[] attributes) {
		tc.entry("setAttributes", new Object[] {oldElement, newElement, attributes}); //$NON-NLS-1$

		for (int i = 0; i < attributes.length; i++) {
			String attribute = attributes[i];
			String attrValue = oldElement.getAttribute(attribute);
			if (attrValue != null) {
				newElement.setAttribute(attribute, attrValue);
			}
		}
		tc.exit("setAttributes"); //$NON-NLS-1$
	}

	/**
	 * True only when messageSetDefaultRep is the element's single attribute and the helper finds
	 * no child with attributes or content. For example, an element with that attribute plus one
	 * more has two attributes and gives false.
	 */
	public boolean ismessageSetDefaultRepCASE(Element mrElement) {
		tc.entry("ismessageSetDefaultRepCASE", new Object[] {mrElement}); //$NON-NLS-1$
		if (mrElement != null) {
			String rootName = mrElement.getNodeName();
			NamedNodeMap attributes = mrElement.getAttributes();
			int size = attributes.getLength();
			Attr attribute = mrElement.getAttributeNode("messageSetDefaultRep"); //$NON-NLS-1$
			// the only attribute is messageSetDefaultRep and there is no further content
			if (size == 1 && attribute != null) {
				if (!MXSDAppInfoHelper.hasElementWithAttributesOrContents(mrElement)) {
					// message set default rep
					tc.exit("ismessageSetDefaultRepCASE", Boolean.TRUE); //$NON-NLS-1$
					return true;
				}
			}
		}
		tc.exit("ismessageSetDefaultRepCASE", Boolean.FALSE); //$NON-NLS-1$
		return false;
	}

	public Element handleTopMRObjectCASEFWD(Element mrElement) {
		tc.entry("handleTopMRObjectCASEFWD", new Object[] {mrElement}); //$NON-NLS-1$

		// Works on a deep copy, so the caller's element is left untouched.
		Element returnElement = (Element) mrElement.cloneNode(true);

		NodeList children = returnElement.getChildNodes();
		int numChildern = children.getLength();

		for (int i = 0; i < numChildern; i++) {
			Node child = children.item(i);
			if (child instanceof Element) {
				Element properties = (Element) child;

				MXSDAppInfoHelper.moveElements(properties, returnElement);

				// A child element left with no attributes after its elements were moved up is
				// removed.
				if (properties.getAttributes().getLength() == 0) {
					returnElement.removeChild(properties);
				}
			}
		}

		tc.exit("handleTopMRObjectCASEFWD", returnElement); //$NON-NLS-1$
		return returnElement;
	}

	public Element handleTopMRObjectCASEBWD(Element mrElement, String propertiesName) {
		tc.entry("handleTopMRObjectCASEBWD", new Object[] {mrElement, propertiesName}); //$NON-NLS-1$

		// The deep copy is the working source, which gets emptied. The shallow copy keeps only the
		// name and attributes and becomes the result.
		Element returnElement = (Element) mrElement.cloneNode(true);
		Element newElement = (Element) mrElement.cloneNode(false);

		Element messageElement = null;
		Element properties = null;

		// Reuses the first existing element named propertiesName, or creates a fresh one in the
		// same document when there is none.
		NodeList elements = returnElement.getElementsByTagName(propertiesName);
		if (elements.getLength() > 0) {
			properties = (Element) elements.item(0);
			returnElement.removeChild(properties);
		} else {
			properties = returnElement.getOwnerDocument().createElement(propertiesName);
		}

		newElement.appendChild(properties);

		if (propertiesName.equals("MRGlobalElement")) { //$NON-NLS-1$
			// for a global element, message-level children go into a separate "MRMessage" element

			elements = returnElement.getElementsByTagName("MRMessage"); //$NON-NLS-1$
			if (elements.getLength() > 0) {
				messageElement = (Element) elements.item(0);
				returnElement.removeChild(messageElement);
			} else {
				messageElement = returnElement.getOwnerDocument().createElement("MRMessage"); //$NON-NLS-1$
			}

			// Every remaining node is taken off the copy one at a time. Element children whose
			// name ends in MsgRep, or equals the mapped message rules name, go under MRMessage;
			// other elements go under properties; non-element nodes such as whitespace are
			// dropped. For example, children xMsgRep and y end up as MRMessage holding xMsgRep and
			// properties holding y.
			while (returnElement.hasChildNodes()) {
				Node childNode = returnElement.getFirstChild();
				// remove the node
				returnElement.removeChild(childNode);

				if (childNode instanceof Element) {
					Element childElement = (Element) childNode;
					String childName = childElement.getNodeName();

					if (childName.endsWith("MsgRep") || childName.equals(MXSDNamingService.getInstance().getMappedNameForward("MRRuleMessageCoExistence_messageRules"))) { //$NON-NLS-1$ //$NON-NLS-2$
						messageElement.appendChild(childElement);
					} else {
						properties.appendChild(childElement);
					}
				}
			}

			// MRMessage is added to the result only if it has children or attributes, so an empty
			// one is never written.
			if (messageElement.hasChildNodes() || messageElement.hasAttributes()) {
				newElement.appendChild(messageElement);
			}

		} else {
			MXSDAppInfoHelper.moveElements(returnElement, properties);
		}

		MXSDAppInfoHelper.copyElements(newElement, returnElement);

		tc.exit("handleTopMRObjectCASEBWD", newElement); //$NON-NLS-1$
		return newElement;
	}

	public Element handleMRCWFSimpleRepFWD(Element mrElement) {
		tc.entry("handleMRCWFSimpleRepFWD", new Object[] {mrElement}); //$NON-NLS-1$

		// The new element is created in the same document but not inserted anywhere; when the call
		// succeeds it is returned detached.
		Element returnElement = mrElement.getOwnerDocument().createElement(mrElement.getNodeName());

		MXSDAppInfoHelper.copyAttributes(mrElement, returnElement);

		NodeList children = mrElement.getChildNodes();
		int numElementChildern = 0;

		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			if (child instanceof Element) {
				numElementChildern++;
			}
		}

		// More than one element child cannot be folded into a single element, so the input is
		// returned unchanged. With no element child, the later loop also falls through and returns
		// the input.
		if (numElementChildern > 1) {
			// do not do anything
			return mrElement;
		}

		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			if (child instanceof Element) {
				Element simpleType = (Element) child;
				String simpleTypeName = simpleType.getNodeName();
				// Each known child name maps to typeName by dropping its _MRCWFSimpleTD suffix. An
				// unknown name is traced as an error and the input is returned as it was.
				if (simpleTypeName.equals("MRCWFBaseNumberRep_MRCWFSimpleTD")) { //$NON-NLS-1$
					returnElement.setAttribute("typeName", "MRCWFBaseNumberRep"); //$NON-NLS-1$ //$NON-NLS-2$
				} else if (simpleTypeName.equals("MRCWFBinaryRep_MRCWFSimpleTD")) { //$NON-NLS-1$
					returnElement.setAttribute("typeName", "MRCWFBinaryRep"); //$NON-NLS-1$ //$NON-NLS-2$
				} else if (simpleTypeName.equals("MRCWFDateTimeRep_MRCWFSimpleTD")) { //$NON-NLS-1$
					returnElement.setAttribute("typeName", "MRCWFDateTimeRep"); //$NON-NLS-1$ //$NON-NLS-2$
				} else if (simpleTypeName.equals("MRCWFStringRep_MRCWFSimpleTD")) { //$NON-NLS-1$
					returnElement.setAttribute("typeName", "MRCWFStringRep"); //$NON-NLS-1$ //$NON-NLS-2$
				} else if (simpleTypeName.equals("MRCWFFloatRep_MRCWFSimpleTD")) { //$NON-NLS-1$
					returnElement.setAttribute("typeName", "MRCWFFloatRep"); //$NON-NLS-1$ //$NON-NLS-2$
				} else if (simpleTypeName.equals("MRCWFNumberRep_MRCWFSimpleTD")) { //$NON-NLS-1$
					returnElement.setAttribute("typeName", "MRCWFNumberRep"); //$NON-NLS-1$ //$NON-NLS-2$
				} else if (simpleTypeName.equals("MRCWFExternalDecimalRep_MRCWFSimpleTD")) { //$NON-NLS-1$
					returnElement.setAttribute("typeName", "MRCWFExternalDecimalRep"); //$NON-NLS-1$ //$NON-NLS-2$
				} else if (simpleTypeName.equals("MRCWFIntegerRep_MRCWFSimpleTD")) { //$NON-NLS-1$
					returnElement.setAttribute("typeName", "MRCWFIntegerRep"); //$NON-NLS-1$ //$NON-NLS-2$
				} else if (simpleTypeName.equals("MRCWFPackedDecimalRep_MRCWFSimpleTD")) { //$NON-NLS-1$
					returnElement.setAttribute("typeName", "MRCWFPackedDecimalRep"); //$NON-NLS-1$ //$NON-NLS-2$
				} else {
					tc.error("handleMRCWFSimpleRepFWD(..), Unknown type encountered in compositor.", new Object[] {child});
					return mrElement;
				}

				// Example: a cwfSimpleRep with attribute a, holding an
				// MRCWFStringRep_MRCWFSimpleTD with attribute b, becomes one cwfSimpleRep with a,
				// typeName MRCWFStringRep and b, plus the child's own child elements.
				MXSDAppInfoHelper.copyAttributes(simpleType, returnElement);
				MXSDAppInfoHelper.copyElements(simpleType, returnElement);
				tc.exit("handleMRCWFSimpleRepFWD", returnElement); //$NON-NLS-1$
				return returnElement;
			}
		}
		tc.exit("handleMRCWFSimpleRepFWD", mrElement); //$NON-NLS-1$
		return mrElement;
	}

}
