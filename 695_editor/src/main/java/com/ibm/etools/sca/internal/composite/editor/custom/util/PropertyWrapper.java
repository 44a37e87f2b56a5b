package com.ibm.etools.sca.internal.composite.editor.custom.util;

import javax.xml.namespace.QName;

import com.ibm.etools.sca.Property;

import org.eclipse.emf.ecore.util.BasicFeatureMap;

/**
 * The property sheet's row for one name among the properties a composite or component type declares (name, type or element, many, must supply): the Property objects of that name, read
 * through the first of them.
 */
public class PropertyWrapper extends BasePropertyWrapper {

	public PropertyWrapper(String name) {
		this.name = name;
	}

	/** The first Property of the name, or null when none is attached. */
	protected Property getFirst() {
		for (Object object : getPropertyObjects()) {
			if (object instanceof Property)
				return (Property) object;
		}
		return null;
	}

	public QName getType() {
		Property first = getFirst();
		return first == null ? null : first.getType();
	}

	public QName getElement() {
		Property first = getFirst();
		return first == null ? null : first.getElement();
	}

	public BasicFeatureMap getMixed() {
		Property first = getFirst();
		return first == null ? null : (BasicFeatureMap) first.getMixed();
	}

	public boolean isMany() {
		Property first = getFirst();
		return first != null && first.isMany();
	}

	public boolean isSetMany() {
		Property first = getFirst();
		return first != null && first.isSetMany();
	}

	public boolean getMustSupply() {
		Property first = getFirst();
		return first != null && first.isMustSupply();
	}
}
