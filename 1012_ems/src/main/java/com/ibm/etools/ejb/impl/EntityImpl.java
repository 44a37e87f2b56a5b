package com.ibm.etools.ejb.impl;

import org.w3c.dom.Element;

import com.ibm.etools.ejb.Entity;

/**
 * An entity bean read from its entity element.
 */
public class EntityImpl extends EnterpriseBeanImpl implements Entity {

	protected EntityImpl(EJBJarImpl ejbJar, Element element) {
		super(ejbJar, element);
	}
}
