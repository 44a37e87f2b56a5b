package com.ibm.etools.msg.coremodel.helpers;

import com.ibm.etools.msg.coremodel.MSGCoreModelFactory;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDPackage;

/**
 *EMF Utility base class
 * @generated
 */
public class EMFUtilBase {
	
	public static final String copyright="Licensed Material - Property of Example Corp "  //$NON-NLS-1$
		  +"5724-E11, 5724-E26 " //$NON-NLS-1$
		  +"(c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
		  +"US Government Users Restricted Rights - Use," //$NON-NLS-1$
		  +"duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
		  +"Contract with Example Corp."; //$NON-NLS-1$
	
	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(EMFUtilBase.class, "WBIMessageModel"); //$NON-NLS-1$
		
	/**
	* Creates a new EMFUtilBase
	*/
	public EMFUtilBase() {
		tc.entry("EMFUtilBase"); //$NON-NLS-1$
		tc.exit("EMFUtilBase"); //$NON-NLS-1$
	}
	
	/**
	 * Gets the ECore factory.
	 * 
	 * @return EcoreFactory
	 * @generated
	 */
	public static EcoreFactory getEcoreFactory() {
		tc.entry("getEcoreFactory", new Object[0]); //$NON-NLS-1$
		EcoreFactory res = EcorePackage.eINSTANCE.getEcoreFactory();
		tc.exit("getEcoreFactory", res); //$NON-NLS-1$
		return res;
	}
	
	/**
	 * Gets the ECore package.
	 * 
	 * @return EcorePackage
	 * @generated
	 */
	public static EcorePackage getEcorePackage() {
		tc.entry("getEcorePackage", new Object[0]); //$NON-NLS-1$
		EcorePackage res = EcorePackage.eINSTANCE;
		tc.exit("getEcorePackage", res); //$NON-NLS-1$
		return res;
	}
	
	/**
	 * Gets the MSGcore model factory.
	 * 
	 * @return MSGCoreModelFactory
	 * @generated
	 */
	public static MSGCoreModelFactory getMSGCoreModelFactory() {
		tc.entry("getMSGcoreModelFactory", new Object[0]); //$NON-NLS-1$
		MSGCoreModelFactory res = MSGCoreModelPackage.eINSTANCE.getMSGCoreModelFactory();
		tc.exit("getMSGcoreModelFactory", res); //$NON-NLS-1$
		return res;
	}
	
	/**
	 * Gets the MSGcore model package.
	 * 
	 * @return MSGCoreModelPackage
	 * @generated
	 */
	public static MSGCoreModelPackage getMSGCoreModelPackage() {
		tc.entry("getMSGCoreModelPackage", new Object[0]); //$NON-NLS-1$
		MSGCoreModelPackage res = MSGCoreModelPackage.eINSTANCE;
		tc.exit("getMSGCoreModelPackage", res); //$NON-NLS-1$
		return res;
	}
	
	/**
	 * Gets the XSD factory.
	 * 
	 * @return XSDFactory
	 * @generated
	 */
	public static XSDFactory getXSDFactory() {
		tc.entry("getXSDFactory", new Object[0]); //$NON-NLS-1$
		XSDFactory res = XSDPackage.eINSTANCE.getXSDFactory();
		tc.exit("getXSDFactory", res); //$NON-NLS-1$
		return res;
	}
	
	/**
	 * Gets the XSD package.
	 * 
	 * @return XSDPackage
	 * @generated
	 */
	public static XSDPackage getXSDPackage() {
		tc.entry("getXSDPackage", new Object[0]); //$NON-NLS-1$
		XSDPackage res = XSDPackage.eINSTANCE;
		tc.exit("getXSDPackage", res); //$NON-NLS-1$
		return res;
	}

}
