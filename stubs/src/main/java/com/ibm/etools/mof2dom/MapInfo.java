package com.ibm.etools.mof2dom;

import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Stand-in for the maker's MOF-to-DOM mapping framework (com.ibm.etools.mof2dom), not served: one row of
 * a node adapter's map, tying a DOM name to an EMF feature. The name is a child element's name, or a DOM
 * attribute's name when the flags have DOM_ATTRIBUTE, or TEXT_VALUE for the element's own text; a child
 * element mapped to an object gets an adapter of adapterClass.
 */
public class MapInfo {
	public static final int DOM_ATTRIBUTE = 1;
	public static final String TEXT_VALUE = "$TEXT_ATTRIBUTE_VALUE"; //$NON-NLS-1$

	protected final String domName;
	protected final EStructuralFeature feature;
	protected final Class adapterClass;
	protected final int flags;

	public MapInfo(String domName, EStructuralFeature feature) {
		this(domName, feature, null, 0);
	}

	public MapInfo(String domName, EStructuralFeature feature, Class adapterClass) {
		this(domName, feature, adapterClass, 0);
	}

	public MapInfo(String domName, EStructuralFeature feature, int flags) {
		this(domName, feature, null, flags);
	}

	protected MapInfo(String domName, EStructuralFeature feature, Class adapterClass, int flags) {
		this.domName = domName;
		this.feature = feature;
		this.adapterClass = adapterClass;
		this.flags = flags;
	}

	public String getDOMName() {
		return domName;
	}

	public EStructuralFeature getFeature() {
		return feature;
	}

	public Class getAdapterClass() {
		return adapterClass;
	}

	public boolean isDOMAttribute() {
		return (flags & DOM_ATTRIBUTE) != 0;
	}

	public boolean isTextValue() {
		return TEXT_VALUE.equals(domName);
	}
}
