package com.ibm.etools.webtools.library.core.model.impl;

import com.ibm.etools.webtools.library.core.model.BaseLibraryConfigType;
import com.ibm.etools.webtools.library.core.model.LibraryPackage;
import com.ibm.etools.webtools.library.core.model.MappingsType;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Implementation of {@link BaseLibraryConfigType}. Its features are kept in the object's dynamic settings
 * (no static feature count), so the feature ids of subclasses in other packages follow its own.
 */
public abstract class BaseLibraryConfigTypeImpl extends EObjectImpl implements BaseLibraryConfigType {
	protected BaseLibraryConfigTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return LibraryPackage.eINSTANCE.getBaseLibraryConfigType();
	}

	protected int eStaticFeatureCount() {
		return 0;
	}

	public MappingsType getFileMappings() {
		return (MappingsType) eGet(LibraryPackage.eINSTANCE.getBaseLibraryConfigType_FileMappings(), true);
	}

	public void setFileMappings(MappingsType value) {
		eSet(LibraryPackage.eINSTANCE.getBaseLibraryConfigType_FileMappings(), value);
	}
}
