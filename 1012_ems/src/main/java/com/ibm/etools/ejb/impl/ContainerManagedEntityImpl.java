package com.ibm.etools.ejb.impl;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jdt.core.IType;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.ibm.etools.ejb.CMPAttribute;
import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.java.impl.JavaClassImpl;

/**
 * An entity bean whose persistence-type is Container, with its cmp-fields read from its element.
 */
public class ContainerManagedEntityImpl extends EntityImpl implements ContainerManagedEntity {

	protected List persistentAttributes = new ArrayList();

	protected ContainerManagedEntityImpl(EJBJarImpl ejbJar, Element element) {
		super(ejbJar, element);
		NodeList nodes = element.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++)
			if (nodes.item(i) instanceof Element && "cmp-field".equals(EJBJarImpl.localName(nodes.item(i)))) //$NON-NLS-1$
				persistentAttributes.add(new CMPAttributeImpl(this, EJBJarImpl.childText((Element) nodes.item(i), "field-name"))); //$NON-NLS-1$
	}

	public List getPersistentAttributes() {
		return persistentAttributes;
	}

	public List getKeyAttributes() {
		List keys = new ArrayList();
		String primKeyField = EJBJarImpl.childText(element, "primkey-field"); //$NON-NLS-1$
		if (primKeyField != null) {
			CMPAttribute attribute = getPersistentAttribute(primKeyField);
			if (attribute != null)
				keys.add(attribute);
			return keys;
		}
		// A compound key: the cmp-fields that are fields of the prim-key-class.
		JavaClassImpl keyClass = JavaClassImpl.forName(EJBJarImpl.childText(element, "prim-key-class"), ejbJar.getJavaProject()); //$NON-NLS-1$
		IType type = keyClass == null ? null : keyClass.getType();
		if (type != null)
			for (int i = 0; i < persistentAttributes.size(); i++)
				if (type.getField(((CMPAttribute) persistentAttributes.get(i)).getName()).exists())
					keys.add(persistentAttributes.get(i));
		return keys;
	}

	/** The cmp-field of the given name, or null. */
	protected CMPAttribute getPersistentAttribute(String name) {
		for (int i = 0; i < persistentAttributes.size(); i++)
			if (((CMPAttribute) persistentAttributes.get(i)).getName().equals(name))
				return (CMPAttribute) persistentAttributes.get(i);
		return null;
	}
}
