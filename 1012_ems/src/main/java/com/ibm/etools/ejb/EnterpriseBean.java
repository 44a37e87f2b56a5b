package com.ibm.etools.ejb;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.ENamedElement;

import com.ibm.etools.java.JavaClass;

/**
 * A bean of an EJB deployment descriptor; its name is its ejb-name.
 */
public interface EnterpriseBean extends ENamedElement {

	EJBJar getEjbJar();

	JavaClass getEjbClass();

	/** The remote home interface, or null when the bean has none. */
	JavaClass getHomeInterface();

	/** The remote interface, or null when the bean has none. */
	JavaClass getRemoteInterface();

	/** The local home interface, or null when the bean has none. */
	JavaClass getLocalHomeInterface();

	/** The local interface, or null when the bean has none. */
	JavaClass getLocalInterface();

	/** The bean's ejb-refs (com.ibm.etools.j2ee.common.EjbRef); adding to it adds to the descriptor. */
	EList getEjbRefs();

	/** The bean's ejb-local-refs (com.ibm.etools.j2ee.common.EJBLocalRef). */
	EList getEjbLocalRefs();

	/** The bean's resource-refs (com.ibm.etools.j2ee.common.ResourceRef). */
	EList getResourceRefs();

	/** Whether the descriptor gives the remote home interface (home). */
	default boolean isSetHomeInterface() {
		return getHomeInterfaceName() != null;
	}

	/** Whether the descriptor gives the remote interface (remote). */
	default boolean isSetRemoteInterface() {
		return getRemoteInterface() != null;
	}

	/** Whether the descriptor gives the local home interface (local-home). */
	default boolean isSetLocalHomeInterface() {
		return getLocalHomeInterfaceName() != null;
	}

	/** Whether the descriptor gives the local interface (local). */
	default boolean isSetLocalInterface() {
		return getLocalInterface() != null;
	}

	boolean isSession();

	boolean isEntity();

	boolean isMessageDriven();

	/** True in a version 1.x descriptor. */
	boolean isVersion1_X();

	/** True in a version 2.x descriptor. */
	boolean isVersion2_X();

	/** An entity bean whose persistence-type is Container. */
	default boolean isContainerManagedEntity() {
		return false;
	}

	/** An entity bean whose persistence-type is Bean. */
	default boolean isBeanManagedEntity() {
		return false;
	}

	/** Whether the bean has a local client view (local home and local interface). */
	default boolean hasLocalClient() {
		return getLocalHomeInterface() != null && getLocalInterface() != null;
	}

	/** Whether the bean has a remote client view (home and remote interface). */
	default boolean hasRemoteClient() {
		return getHomeInterface() != null && getRemoteInterface() != null;
	}

	/** The qualified name of the remote home interface, or null. */
	default String getHomeInterfaceName() {
		JavaClass c = getHomeInterface();
		return c == null ? null : c.getQualifiedName();
	}

	/** The qualified name of the local home interface, or null. */
	default String getLocalHomeInterfaceName() {
		JavaClass c = getLocalHomeInterface();
		return c == null ? null : c.getQualifiedName();
	}
}
