package com.ibm.etools.sca.internal.core.validation;

import javax.xml.namespace.QName;

/**
 * Names of the SCA assembly attributes that the validation rules read from the elements of a
 * composite or contribution document (unqualified attributes).
 */
public interface IValidationConstants {

	QName NAME_ATTR = new QName("name"); //$NON-NLS-1$

	QName TARGET_ATTR = new QName("target"); //$NON-NLS-1$

	QName PROMOTE_ATTR = new QName("promote"); //$NON-NLS-1$

	QName COMPOSITE_ATTR = new QName("composite"); //$NON-NLS-1$

	QName MULTIPLICITY_ATTR = new QName("multiplicity"); //$NON-NLS-1$

	QName AUTOWIRE_ATTR = new QName("autowire"); //$NON-NLS-1$

	QName INTERFACE_ATTR = new QName("interface"); //$NON-NLS-1$

	QName CALLBACK_INTERFACE_ATTR = new QName("callbackInterface"); //$NON-NLS-1$

	QName CLASS_ATTR = new QName("class"); //$NON-NLS-1$

	QName TYPE_ATTR = new QName("type"); //$NON-NLS-1$

	QName ELEMENT_ATTR = new QName("element"); //$NON-NLS-1$

	QName URI_ATTR = new QName("uri"); //$NON-NLS-1$
}
