package com.ibm.etools.webtools.library.core.model.impl;

import com.ibm.etools.webtools.library.core.model.FilterPatternType;
import com.ibm.etools.webtools.library.core.model.FilterUrlMappingType;
import com.ibm.etools.webtools.library.core.model.LibraryPackage;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Implementation of {@link FilterUrlMappingType}. Its features are kept in the object's dynamic settings
 * (no static feature count), so the feature ids of subclasses in other packages follow its own.
 */
public class FilterUrlMappingTypeImpl extends EObjectImpl implements FilterUrlMappingType {
	protected FilterUrlMappingTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return LibraryPackage.eINSTANCE.getFilterUrlMappingType();
	}

	protected int eStaticFeatureCount() {
		return 0;
	}

	public EList<FilterPatternType> getPattern() {
		return (EList<FilterPatternType>) eGet(LibraryPackage.eINSTANCE.getFilterUrlMappingType_Pattern(), true);
	}
}
