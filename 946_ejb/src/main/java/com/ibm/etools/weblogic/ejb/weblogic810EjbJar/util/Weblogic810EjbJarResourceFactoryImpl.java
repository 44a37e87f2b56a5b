package com.ibm.etools.weblogic.ejb.weblogic810EjbJar.util;

import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.Weblogic810EjbJarPackage;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageRegistryImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.BasicExtendedMetaData;
import org.eclipse.emf.ecore.util.ExtendedMetaData;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceFactoryImpl;

/**
 * <!-- begin-user-doc -->
 * The <b>Resource Factory</b> associated with the package.
 * <!-- end-user-doc -->
 * @see com.ibm.etools.weblogic.ejb.weblogic810EjbJar.util.Weblogic810EjbJarResourceImpl
 * @generated
 */
public class Weblogic810EjbJarResourceFactoryImpl extends XMLResourceFactoryImpl {
	protected ExtendedMetaData extendedMetaData = new BasicExtendedMetaData(new EPackageRegistryImpl(EPackage.Registry.INSTANCE));
	/**
	  * Creates an instance of the resource factory.
	  * <!-- begin-user-doc -->
	  * <!-- end-user-doc -->
	  * @generated NOT
	  */
	public Weblogic810EjbJarResourceFactoryImpl() {
		super();
		extendedMetaData.putPackage(null, Weblogic810EjbJarPackage.eINSTANCE);
		
	}

	/**
	  * Creates an instance of the resource.
	  * <!-- begin-user-doc -->
	  * <!-- end-user-doc -->
	  * @generated NOT
	  */
	public Resource createResource(URI uri) {
		XMLResource result = new Weblogic810EjbJarResourceImpl(uri);
		result.getDefaultSaveOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, extendedMetaData);
		result.getDefaultLoadOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, extendedMetaData);
		result.getDefaultLoadOptions().put(XMLResource.OPTION_USE_LEXICAL_HANDLER, Boolean.TRUE);
		return result;
	}

} //Weblogic810EjbJarResourceFactoryImpl
