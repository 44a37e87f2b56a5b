package com.ibm.etools.ejb.impl;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.ibm.etools.ejb.Relationships;

/**
 * The relationships element of a deployment descriptor, with its ejb-relations.
 */
public class RelationshipsImpl extends EObjectImpl implements Relationships {

	protected EJBJarImpl ejbJar;
	protected List ejbRelations = new ArrayList();

	protected RelationshipsImpl(EJBJarImpl ejbJar, Element element) {
		super();
		this.ejbJar = ejbJar;
		NodeList nodes = element.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++)
			if (nodes.item(i) instanceof Element && "ejb-relation".equals(EJBJarImpl.localName(nodes.item(i)))) //$NON-NLS-1$
				ejbRelations.add(new EJBRelationImpl(ejbJar, (Element) nodes.item(i)));
	}

	/** The relationships belong to the resource of their descriptor. */
	public Resource eResource() {
		return ejbJar.eResource();
	}

	public List getEjbRelations() {
		return ejbRelations;
	}
}
