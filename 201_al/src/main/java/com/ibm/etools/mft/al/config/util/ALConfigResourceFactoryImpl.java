package com.ibm.etools.mft.al.config.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.ExtendedMetaData;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceFactoryImpl;

/**
 * <!-- begin-user-doc --> The <b>Resource Factory</b> associated with the package. <!--
 * end-user-doc -->
 * @see com.ibm.etools.mft.al.config.util.ALConfigResourceImpl
 * @generated
 */
public class ALConfigResourceFactoryImpl extends XMLResourceFactoryImpl {
    public static final String  copyright =
        "Licensed Material - Property of Acme Vendor  5724-I66 (C) Copyright Acme Vendor Inc. 2005, 2011 "
        + "- All Rights Reserved." + "Note to U.S. Government Users Restricted Rights - Use, "
        + "duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Acme Vendor Inc." //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$

                                                                    .intern();
    /**
     * Creates an instance of the resource factory. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public ALConfigResourceFactoryImpl() {
        super();
    }

    /**
     * The extendedMetaData to cache in the resource implementation. First initialize it as the global instance.
     * @generated
     */
    protected ExtendedMetaData extendedMetaData = ExtendedMetaData.INSTANCE;

    /**
     * Creates an instance of the resource. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * @generated NOT
     */
    @Override
    public Resource createResource(URI uri) {
        XMLResource result = new ALConfigResourceImpl(uri);

        result.getDefaultSaveOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, extendedMetaData);
        result.getDefaultLoadOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, extendedMetaData);

        result.getDefaultSaveOptions().put(XMLResource.OPTION_SCHEMA_LOCATION, Boolean.TRUE);
        result.getDefaultSaveOptions().put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE, Boolean.TRUE);

        result.getDefaultLoadOptions().put(XMLResource.OPTION_USE_LEXICAL_HANDLER, Boolean.TRUE);

        return result;
    }
} //ALConfigResourceFactoryImpl
