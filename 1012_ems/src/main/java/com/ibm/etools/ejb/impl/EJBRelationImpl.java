package com.ibm.etools.ejb.impl;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.impl.ENamedElementImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.ibm.etools.ejb.EJBRelation;
import com.ibm.etools.ejb.EJBRelationshipRole;

/**
 * An ejb-relation of a deployment descriptor, with its two ejb-relationship-roles.
 */
public class EJBRelationImpl extends ENamedElementImpl implements EJBRelation {

	protected EJBJarImpl ejbJar;
	protected List roles = new ArrayList();

	protected EJBRelationImpl(EJBJarImpl ejbJar, Element element) {
		super();
		this.ejbJar = ejbJar;
		setName(EJBJarImpl.childText(element, "ejb-relation-name")); //$NON-NLS-1$
		NodeList nodes = element.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++)
			if (nodes.item(i) instanceof Element && "ejb-relationship-role".equals(EJBJarImpl.localName(nodes.item(i)))) //$NON-NLS-1$
				roles.add(new EJBRelationshipRoleImpl(this, (Element) nodes.item(i)));
	}

	/** The relation belongs to the resource of its descriptor. */
	public Resource eResource() {
		return ejbJar.eResource();
	}

	public EJBRelationshipRole getFirstRole() {
		return roles.size() > 0 ? (EJBRelationshipRole) roles.get(0) : null;
	}

	public EJBRelationshipRole getSecondRole() {
		return roles.size() > 1 ? (EJBRelationshipRole) roles.get(1) : null;
	}

	/** The role of the relation other than the given one, or null. */
	public EJBRelationshipRole getOppositeRole(EJBRelationshipRole role) {
		if (role == getFirstRole())
			return getSecondRole();
		if (role == getSecondRole())
			return getFirstRole();
		return null;
	}

	EJBJarImpl getEjbJarImpl() {
		return ejbJar;
	}

	public String toString() {
		return getName();
	}
}
