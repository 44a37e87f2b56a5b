/*
 * Writes tag and attribute elements with description placed first. In place of a fixed rtexprvalue
 * it adds a deferred-value or deferred-method element chosen from the attribute's type. addTagNode
 * hides the inherited static method of the same signature. addTagAttribute takes an extra type
 * argument and so sits beside the inherited four-argument version. Which method runs depends on
 * the class named at the call site.
 */
package com.ibm.etools.jsf.composite.internal.util;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class TaglibUtil12 extends TaglibUtil {

	/**
	 * Same structure as TaglibUtil.addTagNode, except that description comes first and is skipped
	 * when it is null or empty.
	 */
	public static Node addTagNode(Document doc, String tagName,
			String className, String description) {
		Node root = doc.getElementsByTagName("taglib").item(0); //$NON-NLS-1$

		Node tag = doc.createElement("tag"); //$NON-NLS-1$
		root.appendChild(tag);

		if (description != null && description.length() > 0) {
			Node descr = doc.createElement("description"); //$NON-NLS-1$
			tag.appendChild(descr);

			descr.appendChild(doc.createTextNode(description));
		}
		
		Node name = doc.createElement("name"); //$NON-NLS-1$
		tag.appendChild(name);
		name.appendChild(doc.createTextNode(tagName));

		Node tagClass = doc.createElement("tag-class"); //$NON-NLS-1$
		tag.appendChild(tagClass);
		tagClass.appendChild(doc.createTextNode(className));

		Node bodyContent = doc.createElement("body-content"); //$NON-NLS-1$
		tag.appendChild(bodyContent);
		bodyContent.appendChild(doc.createTextNode("JSP")); //$NON-NLS-1$

		return tag;
	}
	
	/**
	 * After the optional description, name and required, exactly one element follows. The name id
	 * gets rtexprvalue true. Any other name whose attrType is not javax.el.MethodExpression gets a
	 * deferred-value holding that type, and the rest get deferred-method. attrType must be
	 * non-null for every name except id.
	 */
	public static void addTagAttribute(Node tag, String attrName,
			boolean attrRequired, String attrDescription, String attrType) {
		Document doc = tag.getOwnerDocument();
		Node attr = doc.createElement("attribute"); //$NON-NLS-1$
		tag.appendChild(attr);

		if (attrDescription != null && attrDescription.length() > 0) {
			Node descr = doc.createElement("description"); //$NON-NLS-1$
			attr.appendChild(descr);

			descr.appendChild(doc.createTextNode(attrDescription));
		}
		
		Node nameNode = doc.createElement("name"); //$NON-NLS-1$
		attr.appendChild(nameNode);
		nameNode.appendChild(doc.createTextNode(attrName));

		Node required = doc.createElement("required"); //$NON-NLS-1$
		attr.appendChild(required);
		required
				.appendChild(doc.createTextNode(attrRequired ? "true" : "false")); //$NON-NLS-1$ //$NON-NLS-2$

		if (attrName.equals("id")) { //$NON-NLS-1$
			Node rtexprvalue = doc.createElement("rtexprvalue"); //$NON-NLS-1$
			attr.appendChild(rtexprvalue);
			rtexprvalue.appendChild(doc.createTextNode("true")); //$NON-NLS-1$
		} else if (!attrType.equals("javax.el.MethodExpression")) { //$NON-NLS-1$
			Node deferredValue = doc.createElement("deferred-value"); //$NON-NLS-1$
			attr.appendChild(deferredValue);
			Node type = doc.createElement("type"); //$NON-NLS-1$
			deferredValue.appendChild(type);
			type.appendChild(doc.createTextNode(attrType));
		} else {
			Node deferredMethod = doc.createElement("deferred-method"); //$NON-NLS-1$
			attr.appendChild(deferredMethod);

			Node signature = doc.createElement("method-signature"); //$NON-NLS-1$
			deferredMethod.appendChild(signature);

			// Only action, actionListener, validator and valueChangeListener get signature text;
			// e.g. action yields java.lang.Object action(). Any other name leaves method-signature
			// empty.
			if (attrName.equals("action")) { //$NON-NLS-1$
				signature.appendChild(doc.createTextNode("java.lang.Object action()")); //$NON-NLS-1$
			} else if (attrName.equals("actionListener")) { //$NON-NLS-1$
				signature.appendChild(doc.createTextNode("void actionListener(javax.faces.event.ActionEvent)")); //$NON-NLS-1$
			} else if (attrName.equals("validator")) { //$NON-NLS-1$
				signature.appendChild(doc.createTextNode("void validate(javax.faces.context.FacesContext, javax.faces.component.UIComponent, java.lang.Object)")); //$NON-NLS-1$
			} else if (attrName.equals("valueChangeListener")) { //$NON-NLS-1$
				signature.appendChild(doc.createTextNode("void valueChange(javax.faces.event.ValueChangeEvent)")); //$NON-NLS-1$
			}
			
		}
	}
}
