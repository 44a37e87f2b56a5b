package com.ibm.etools.ejb.impl;

import org.eclipse.emf.ecore.impl.ENamedElementImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.w3c.dom.Element;

import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EJBRelationshipRole;
import com.ibm.etools.ejb.EnterpriseBean;

/**
 * An ejb-relationship-role of a relation: its multiplicity (One or Many) and its
 * relationship-role-source.
 */
public class EJBRelationshipRoleImpl extends ENamedElementImpl implements EJBRelationshipRole {

	protected EJBRelationImpl relation;
	protected String multiplicity;
	protected String sourceName;

	protected EJBRelationshipRoleImpl(EJBRelationImpl relation, Element element) {
		super();
		this.relation = relation;
		setName(EJBJarImpl.childText(element, "ejb-relationship-role-name")); //$NON-NLS-1$
		multiplicity = EJBJarImpl.childText(element, "multiplicity"); //$NON-NLS-1$
		Element source = EJBJarImpl.child(element, "relationship-role-source"); //$NON-NLS-1$
		sourceName = source == null ? null : EJBJarImpl.childText(source, "ejb-name"); //$NON-NLS-1$
	}

	/** The role belongs to the resource of its descriptor. */
	public Resource eResource() {
		return relation.eResource();
	}

	public String getRoleName() {
		return getName();
	}

	public int getValueMultiplicity() {
		return "Many".equalsIgnoreCase(multiplicity) ? 1 : 0; //$NON-NLS-1$
	}

	public boolean isMany() {
		EJBRelationshipRole opposite = getOpposite();
		return opposite != null && opposite.getValueMultiplicity() == 1;
	}

	public boolean isForward() {
		EJBRelationshipRole opposite = getOpposite();
		if (opposite == null)
			return false;
		if (getValueMultiplicity() != opposite.getValueMultiplicity())
			return getValueMultiplicity() == 1;
		return getValueMultiplicity() == 0 && relation.getFirstRole() == this;
	}

	public EJBRelationshipRole getOpposite() {
		return relation.getOppositeRole(this);
	}

	public ContainerManagedEntity getSourceEntity() {
		EnterpriseBean bean = sourceName == null ? null : relation.getEjbJarImpl().getEnterpriseBeanNamed(sourceName);
		return bean instanceof ContainerManagedEntity ? (ContainerManagedEntity) bean : null;
	}

	public String toString() {
		return getName();
	}
}
