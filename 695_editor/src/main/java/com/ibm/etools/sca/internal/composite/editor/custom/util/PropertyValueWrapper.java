package com.ibm.etools.sca.internal.composite.editor.custom.util;

import javax.xml.namespace.QName;

import com.ibm.etools.sca.PropertyValue;

import org.eclipse.emf.ecore.util.BasicFeatureMap;

/**
 * The property sheet's row for one name among the property values a component sets (name, type or element, many, file, source): the PropertyValue objects of that name, read
 * through the first of them.
 */
public class PropertyValueWrapper extends BasePropertyWrapper {

	public PropertyValueWrapper(String name) {
		this.name = name;
	}

	/** The first PropertyValue of the name, or null when none is attached. */
	protected PropertyValue getFirst() {
		for (Object object : getPropertyObjects()) {
			if (object instanceof PropertyValue)
				return (PropertyValue) object;
		}
		return null;
	}

	public QName getType() {
		PropertyValue first = getFirst();
		return first == null ? null : first.getType();
	}

	public QName getElement() {
		PropertyValue first = getFirst();
		return first == null ? null : first.getElement();
	}

	public BasicFeatureMap getMixed() {
		PropertyValue first = getFirst();
		return first == null ? null : (BasicFeatureMap) first.getMixed();
	}

	public boolean isMany() {
		PropertyValue first = getFirst();
		return first != null && first.isMany();
	}

	public boolean isSetMany() {
		PropertyValue first = getFirst();
		return first != null && first.isSetMany();
	}

	public String getFile() {
		PropertyValue first = getFirst();
		return first == null ? null : first.getFile();
	}

	public String getSource() {
		PropertyValue first = getFirst();
		return first == null ? null : first.getSource();
	}
}
