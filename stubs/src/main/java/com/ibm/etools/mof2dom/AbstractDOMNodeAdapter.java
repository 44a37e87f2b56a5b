/*
 * The adapter's state is the node and a lazily made target: getTarget calls createMOFObject on
 * first use, which yields null unless overridden. Both update directions walk the getMaps rows in
 * order and pick, for each row, the element's text, a DOM attribute or the matching child
 * elements. Child rows with an adapter class recurse through a new adapter, built by reflection
 * from a (Node) or (EObject, Node) constructor; an IllegalStateException is thrown when that
 * construction fails. Attribute values pass through EcoreUtil string conversion.
 */
package com.ibm.etools.mof2dom;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stand-in for the maker's MOF-to-DOM framework (com.ibm.etools.mof2dom), not served: keeps one DOM element
 * and one EMF object in step through the subclass's maps. updateMOF reads the element into the object
 * (creating it with createMOFObject); updateDOM writes the object's mapped features into the element.
 */
public abstract class AbstractDOMNodeAdapter {
	protected Node node;
	protected EObject target;

	public AbstractDOMNodeAdapter(Node node) {
		this.node = node;
	}

	public AbstractDOMNodeAdapter(EObject object, Node node) {
		this.target = object;
		this.node = node;
	}

	protected abstract MapInfo[] getMaps();

	protected EObject createMOFObject() {
		return null;
	}

	public Node getNode() {
		return node;
	}

	public EObject getTarget() {
		if (target == null)
			target = createMOFObject();
		return target;
	}

	/** Reads the DOM element into the EMF object and returns the object. */
	public EObject updateMOF() {
		EObject object = getTarget();
		MapInfo[] maps = getMaps();
		for (int i = 0; maps != null && i < maps.length; i++) {
			MapInfo map = maps[i];
			EStructuralFeature f = map.getFeature();
			if (map.isTextValue())
				setValue(object, f, textOf(node).trim());
			else if (map.isDOMAttribute()) {
				Attr a = node instanceof Element ? ((Element) node).getAttributeNode(map.getDOMName()) : null;
				if (a != null)
					setValue(object, f, a.getValue());
			} else {
				for (Iterator it = childElements(node, map.getDOMName()).iterator(); it.hasNext();) {
					Node child = (Node) it.next();
					if (map.getAdapterClass() != null)
						setObject(object, f, createAdapter(map.getAdapterClass(), child).updateMOF());
					else
						setValue(object, f, textOf(child).trim());
				}
			}
		}
		return object;
	}

	/** Writes the object's mapped features into the DOM element, replacing its mapped children. */
	public void updateDOM() {
		if (!(node instanceof Element) || target == null)
			return;
		Element element = (Element) node;
		Document doc = element.getOwnerDocument();
		MapInfo[] maps = getMaps();
		for (int i = 0; maps != null && i < maps.length; i++) {
			MapInfo map = maps[i];
			EStructuralFeature f = map.getFeature();
			if (map.isTextValue()) {
				Object v = target.eGet(f);
				element.setTextContent(v == null ? "" : toString(f, v)); //$NON-NLS-1$
				continue;
			}
			if (map.isDOMAttribute()) {
				if (target.eIsSet(f))
					element.setAttribute(map.getDOMName(), toString(f, target.eGet(f)));
				else
					element.removeAttribute(map.getDOMName());
				continue;
			}
			for (Iterator it = childElements(element, map.getDOMName()).iterator(); it.hasNext();)
				element.removeChild((Node) it.next());
			for (Iterator it = values(f).iterator(); it.hasNext();) {
				Object v = it.next();
				Element child = doc.createElement(map.getDOMName());
				element.appendChild(child);
				if (map.getAdapterClass() != null)
					createAdapter(map.getAdapterClass(), (EObject) v, child).updateDOM();
				else
					child.setTextContent(toString(f, v));
			}
		}
	}

	private List values(EStructuralFeature f) {
		List list = new ArrayList();
		if (f == null || !target.eIsSet(f))
			return list;
		Object v = target.eGet(f);
		if (f.isMany())
			list.addAll((List) v);
		else if (v != null)
			list.add(v);
		return list;
	}

	private static String toString(EStructuralFeature f, Object v) {
		return f instanceof EAttribute ? EcoreUtil.convertToString(((EAttribute) f).getEAttributeType(), v) : String.valueOf(v);
	}

	protected static AbstractDOMNodeAdapter createAdapter(Class adapterClass, Node child) {
		try {
			return (AbstractDOMNodeAdapter) adapterClass.getConstructor(new Class[] { Node.class }).newInstance(new Object[] { child });
		} catch (Exception e) {
			throw new IllegalStateException(adapterClass.getName() + ": " + e); //$NON-NLS-1$
		}
	}

	protected static AbstractDOMNodeAdapter createAdapter(Class adapterClass, EObject object, Node child) {
		try {
			return (AbstractDOMNodeAdapter) adapterClass.getConstructor(new Class[] { EObject.class, Node.class }).newInstance(new Object[] { object, child });
		} catch (Exception e) {
			throw new IllegalStateException(adapterClass.getName() + ": " + e); //$NON-NLS-1$
		}
	}

	private static void setValue(EObject object, EStructuralFeature f, String text) {
		if (f instanceof EAttribute)
			setObject(object, f, EcoreUtil.createFromString(((EAttribute) f).getEAttributeType(), text));
	}

	private static void setObject(EObject object, EStructuralFeature f, Object value) {
		if (object == null || f == null || value == null)
			return;
		if (f.isMany())
			((List) object.eGet(f)).add(value);
		else
			object.eSet(f, value);
	}

	protected static List childElements(Node parent, String name) {
		List list = new ArrayList();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
			if (n.getNodeType() == Node.ELEMENT_NODE && name.equals(n.getNodeName()))
				list.add(n);
		return list;
	}

	private static String textOf(Node n) {
		String t = n.getTextContent();
		return t == null ? "" : t; //$NON-NLS-1$
	}
}
