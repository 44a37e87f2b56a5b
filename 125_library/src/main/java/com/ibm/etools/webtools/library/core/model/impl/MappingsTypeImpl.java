package com.ibm.etools.webtools.library.core.model.impl;

import com.ibm.etools.webtools.library.core.model.LibraryPackage;
import com.ibm.etools.webtools.library.core.model.MappingType;
import com.ibm.etools.webtools.library.core.model.MappingsType;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Implementation of {@link MappingsType}. Its features are kept in the object's dynamic settings
 * (no static feature count), so the feature ids of subclasses in other packages follow its own.
 */
public class MappingsTypeImpl extends EObjectImpl implements MappingsType {
	protected MappingsTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return LibraryPackage.eINSTANCE.getMappingsType();
	}

	protected int eStaticFeatureCount() {
		return 0;
	}

	public EList<MappingType> getMapping() {
		return (EList<MappingType>) eGet(LibraryPackage.eINSTANCE.getMappingsType_Mapping(), true);
	}
}
