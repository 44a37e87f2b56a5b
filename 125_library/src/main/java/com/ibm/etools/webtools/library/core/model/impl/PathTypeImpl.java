package com.ibm.etools.webtools.library.core.model.impl;

import com.ibm.etools.webtools.library.core.model.LibraryPackage;
import com.ibm.etools.webtools.library.core.model.PathType;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Implementation of {@link PathType}. Its features are kept in the object's dynamic settings
 * (no static feature count), so the feature ids of subclasses in other packages follow its own.
 */
public class PathTypeImpl extends EObjectImpl implements PathType {
	protected PathTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return LibraryPackage.eINSTANCE.getPathType();
	}

	protected int eStaticFeatureCount() {
		return 0;
	}

	public EList<String> getPath() {
		return (EList<String>) eGet(LibraryPackage.eINSTANCE.getPathType_Path(), true);
	}
}
