package com.ibm.etools.ejb;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * The EJB deployment descriptor (ejb-jar.xml) of an EJB module.
 */
public interface EJBJar extends EObject {

	String getDisplayName();

	/** "1.1", "2.0" or "2.1". */
	String getVersion();

	/** All beans (EnterpriseBean), session, entity and message-driven, in descriptor order. */
	List getEnterpriseBeans();

	/** The session beans (Session). */
	List getSessionBeans();

	/** The message-driven beans (MessageDriven). */
	List getMessageDrivenBeans();

	/** The bean of the given ejb-name, or null. */
	EnterpriseBean getEnterpriseBeanNamed(String name);

	/** The container-managed entities (ContainerManagedEntity), in descriptor order. */
	List getContainerManagedBeans();

	/** The relationships element, or null when the descriptor has none. */
	Relationships getRelationshipList();

	/** Whether the descriptor is of version 1.1. */
	default boolean isVersion1_1Descriptor() {
		return "1.1".equals(getVersion()); //$NON-NLS-1$
	}

	/** Whether any bean is a container-managed entity. */
	default boolean containsContainerManagedBeans() {
		for (Object bean : getEnterpriseBeans())
			if (((EnterpriseBean) bean).isContainerManagedEntity())
				return true;
		return false;
	}
}
