package com.ibm.etools.webtools.library.core.model.impl;

import com.ibm.etools.webtools.library.core.model.LibraryPackage;
import com.ibm.etools.webtools.library.core.model.ServletMapping;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Implementation of {@link ServletMapping}. Its features are kept in the object's dynamic settings
 * (no static feature count), so the feature ids of subclasses in other packages follow its own.
 */
public class ServletMappingImpl extends EObjectImpl implements ServletMapping {
	protected ServletMappingImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return LibraryPackage.eINSTANCE.getServletMapping();
	}

	protected int eStaticFeatureCount() {
		return 0;
	}

	public EList<String> getMappingUrl() {
		return (EList<String>) eGet(LibraryPackage.eINSTANCE.getServletMapping_MappingUrl(), true);
	}
}
