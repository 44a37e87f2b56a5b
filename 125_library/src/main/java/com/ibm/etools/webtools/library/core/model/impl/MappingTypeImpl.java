package com.ibm.etools.webtools.library.core.model.impl;

import com.ibm.etools.webtools.library.core.model.LibraryPackage;
import com.ibm.etools.webtools.library.core.model.MappingType;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Implementation of {@link MappingType}. Its features are kept in the object's dynamic settings
 * (no static feature count), so the feature ids of subclasses in other packages follow its own.
 */
public class MappingTypeImpl extends EObjectImpl implements MappingType {
	protected MappingTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return LibraryPackage.eINSTANCE.getMappingType();
	}

	protected int eStaticFeatureCount() {
		return 0;
	}

	public String getSourcePath() {
		return (String) eGet(LibraryPackage.eINSTANCE.getMappingType_SourcePath(), true);
	}

	public void setSourcePath(String value) {
		eSet(LibraryPackage.eINSTANCE.getMappingType_SourcePath(), value);
	}

	public String getTargetPath() {
		return (String) eGet(LibraryPackage.eINSTANCE.getMappingType_TargetPath(), true);
	}

	public void setTargetPath(String value) {
		eSet(LibraryPackage.eINSTANCE.getMappingType_TargetPath(), value);
	}
}
