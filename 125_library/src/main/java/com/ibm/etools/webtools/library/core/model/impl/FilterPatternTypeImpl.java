package com.ibm.etools.webtools.library.core.model.impl;

import com.ibm.etools.webtools.library.core.model.FilterPatternType;
import com.ibm.etools.webtools.library.core.model.LibraryPackage;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Implementation of {@link FilterPatternType}. Its features are kept in the object's dynamic settings
 * (no static feature count), so the feature ids of subclasses in other packages follow its own.
 */
public class FilterPatternTypeImpl extends EObjectImpl implements FilterPatternType {
	protected FilterPatternTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return LibraryPackage.eINSTANCE.getFilterPatternType();
	}

	protected int eStaticFeatureCount() {
		return 0;
	}

	public String getValue() {
		return (String) eGet(LibraryPackage.eINSTANCE.getFilterPatternType_Value(), true);
	}

	public void setValue(String value) {
		eSet(LibraryPackage.eINSTANCE.getFilterPatternType_Value(), value);
	}

	public String getDispatchers() {
		return (String) eGet(LibraryPackage.eINSTANCE.getFilterPatternType_Dispatchers(), true);
	}

	public void setDispatchers(String value) {
		eSet(LibraryPackage.eINSTANCE.getFilterPatternType_Dispatchers(), value);
	}
}
