package com.ibm.etools.portal.internal.model.base;

import com.ibm.etools.portal.internal.model.base.impl.BasePackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * Registry of the portal base model's EMF metadata (the titles, descriptions, national language
 * strings and references and the parameters that the topology model's elements contain): one int ID
 * per class and per feature, plus accessors for each EClass, EReference and EAttribute.
 */
public interface BasePackage extends EPackage {
	String eNAME = "base";

	/** The portal's composite base namespace, as the portal's own requests write nls-string into. */
	String eNS_URI = "http://www.ibm.com/xmlns/prod/websphere/portal/v6.0/ibm-portal-composite-base";

	String eNS_PREFIX = "base";

	BasePackage eINSTANCE = BasePackageImpl.init();

	int DESCRIPTION = 0;

	int DESCRIPTION__NLS_REF = 0;

	int DESCRIPTION__NLS_STRING = 1;

	int DESCRIPTION_FEATURE_COUNT = 2;

	int NLS_REF = 1;

	int NLS_REF__KEY = 0;

	int NLS_REF__LOCATION_NAME = 1;

	int NLS_REF_FEATURE_COUNT = 2;

	int NLS_STRING = 2;

	int NLS_STRING__VALUE = 0;

	int NLS_STRING__LANG = 1;

	int NLS_STRING_FEATURE_COUNT = 2;

	int PARAMETER = 3;

	int PARAMETER__VALUE = 0;

	int PARAMETER__NAME = 1;

	int PARAMETER_FEATURE_COUNT = 2;

	int TITLE = 4;

	int TITLE__NLS_REF = 0;

	int TITLE__NLS_STRING = 1;

	int TITLE_FEATURE_COUNT = 2;

	EClass getDescription();

	EReference getDescription_NlsRef();

	EReference getDescription_NlsString();

	EClass getNlsRef();

	EAttribute getNlsRef_Key();

	EAttribute getNlsRef_LocationName();

	EClass getNlsString();

	EAttribute getNlsString_Value();

	EAttribute getNlsString_Lang();

	EClass getParameter();

	EAttribute getParameter_Value();

	EAttribute getParameter_Name();

	EClass getTitle();

	EReference getTitle_NlsRef();

	EReference getTitle_NlsString();

	BaseFactory getBaseFactory();
}
