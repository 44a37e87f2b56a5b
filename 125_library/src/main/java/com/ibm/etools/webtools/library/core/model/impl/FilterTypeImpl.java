package com.ibm.etools.webtools.library.core.model.impl;

import com.ibm.etools.webtools.library.core.model.FilterServletMappingType;
import com.ibm.etools.webtools.library.core.model.FilterType;
import com.ibm.etools.webtools.library.core.model.FilterUrlMappingType;
import com.ibm.etools.webtools.library.core.model.LibraryPackage;
import com.ibm.etools.webtools.library.core.model.ParamType;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Implementation of {@link FilterType}. Its features are kept in the object's dynamic settings
 * (no static feature count), so the feature ids of subclasses in other packages follow its own.
 */
public class FilterTypeImpl extends EObjectImpl implements FilterType {
	protected FilterTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return LibraryPackage.eINSTANCE.getFilterType();
	}

	protected int eStaticFeatureCount() {
		return 0;
	}

	public String getName() {
		return (String) eGet(LibraryPackage.eINSTANCE.getFilterType_Name(), true);
	}

	public void setName(String value) {
		eSet(LibraryPackage.eINSTANCE.getFilterType_Name(), value);
	}

	public String getClass_() {
		return (String) eGet(LibraryPackage.eINSTANCE.getFilterType_Class(), true);
	}

	public void setClass(String value) {
		eSet(LibraryPackage.eINSTANCE.getFilterType_Class(), value);
	}

	public String getDescription() {
		return (String) eGet(LibraryPackage.eINSTANCE.getFilterType_Description(), true);
	}

	public void setDescription(String value) {
		eSet(LibraryPackage.eINSTANCE.getFilterType_Description(), value);
	}

	public FilterUrlMappingType getUrlMappings() {
		return (FilterUrlMappingType) eGet(LibraryPackage.eINSTANCE.getFilterType_UrlMappings(), true);
	}

	public void setUrlMappings(FilterUrlMappingType value) {
		eSet(LibraryPackage.eINSTANCE.getFilterType_UrlMappings(), value);
	}

	public FilterServletMappingType getServletMappings() {
		return (FilterServletMappingType) eGet(LibraryPackage.eINSTANCE.getFilterType_ServletMappings(), true);
	}

	public void setServletMappings(FilterServletMappingType value) {
		eSet(LibraryPackage.eINSTANCE.getFilterType_ServletMappings(), value);
	}

	public EList<ParamType> getInitParam() {
		return (EList<ParamType>) eGet(LibraryPackage.eINSTANCE.getFilterType_InitParam(), true);
	}
}
