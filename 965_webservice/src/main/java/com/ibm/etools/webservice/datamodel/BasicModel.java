package com.ibm.etools.webservice.datamodel;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A model holding its elements in the order they were added. The first element added to a model
 * that has no root becomes its root.
 */
public class BasicModel implements Model {
	private String fName;
	private final Vector fElements = new Vector();
	private Element fRootElement;

	public BasicModel(String name) {
		fName = name;
	}

	public void setName(String name) {
		fName = name;
	}

	public String getName() {
		return fName;
	}

	/** Fails for an element of another model. */
	public boolean setRootElement(Element element) {
		if (element != null && !containsElement(element))
			return false;
		fRootElement = element;
		return true;
	}

	public Element getRootElement() {
		return fRootElement;
	}

	public Vector getElementsByName(String name) {
		Vector result = new Vector();
		for (int i = 0; i < fElements.size(); i++) {
			Element e = (Element) fElements.get(i);
			if (name == null ? e.getName() == null : name.equals(e.getName()))
				result.add(e);
		}
		return result;
	}

	/** Adds an element that names this model as its own and is not in it yet. */
	public boolean addElement(Element anElement) {
		if (anElement == null || anElement.getModel() != this || containsElement(anElement))
			return false;
		fElements.add(anElement);
		if (fRootElement == null)
			fRootElement = anElement;
		return true;
	}

	public boolean removeElement(Element anElement) {
		boolean removed = fElements.remove(anElement);
		if (removed && fRootElement == anElement)
			fRootElement = null;
		return removed;
	}

	public Enumeration getElements() {
		return fElements.elements();
	}

	public int getNumberOfElements() {
		return fElements.size();
	}

	public boolean containsElement(Element anElement) {
		return fElements.contains(anElement);
	}
}
