// Stand-in for org.eclipse.wst.ws.internal.datamodel.BasicModel (Eclipse Web Tools' web service
// framework, not served). The first element added to a model without a root becomes its root.
package org.eclipse.wst.ws.internal.datamodel;

import java.util.Enumeration;
import java.util.Vector;

public class BasicModel implements Model {
	private final String name;
	private final Vector elements = new Vector();
	private Element root;

	public BasicModel(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Element getRootElement() {
		return root;
	}

	public boolean setRootElement(Element element) {
		if (element != null && !containsElement(element))
			return false;
		root = element;
		return true;
	}

	public boolean addElement(Element element) {
		if (element == null || element.getModel() != this || containsElement(element))
			return false;
		elements.add(element);
		if (root == null)
			root = element;
		return true;
	}

	public boolean removeElement(Element element) {
		boolean removed = elements.remove(element);
		if (removed && root == element)
			root = null;
		return removed;
	}

	public boolean containsElement(Element element) {
		return elements.contains(element);
	}

	public Enumeration getElements() {
		return elements.elements();
	}
}
