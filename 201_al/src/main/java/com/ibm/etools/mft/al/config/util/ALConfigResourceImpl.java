package com.ibm.etools.mft.al.config.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

/**
 * <!-- begin-user-doc --> The <b>Resource </b> associated with the package. <!--
 * end-user-doc -->
 * @see com.ibm.etools.mft.al.config.util.ALConfigResourceFactoryImpl
 * @generated
 */
public class ALConfigResourceImpl extends XMLResourceImpl {
    public static final String  copyright =
        "Licensed Material - Property of Acme Vendor  5724-I66 (C) Copyright Acme Vendor Inc. 2005, 2011 "
        + "- All Rights Reserved." + "Note to U.S. Government Users Restricted Rights - Use, "
        + "duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Acme Vendor Inc." //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$

                                                                    .intern();
    /**
     * Creates an instance of the resource. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * @param uri the URI of the new resource.
     * @generated
     */
    public ALConfigResourceImpl(URI uri) {
        super(uri);
    }

} //ALConfigResourceImpl
