// Stand-in for the portal server's SAP mediator API com.ibm.wps.wpai.mediator.sap (the maker's, not served): just what the SAP portlet tools call.
package com.ibm.wps.wpai.mediator.sap;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;

/**
 * The EMF package of the SAP mediator model, known by the namespace URI its callers use; holds the
 * SAPFault class of the faults the mediator reports. Registered in the EMF package registry.
 */
public class SapPackage {
	public static final SapPackage eINSTANCE = new SapPackage();

	private final EClass sapFault;

	private SapPackage() {
		EPackage pkg = EcoreFactory.eINSTANCE.createEPackage();
		pkg.setName("sap");
		pkg.setNsURI("http:///com/ibm/wps/wpai/mediator/sap.ecore");
		sapFault = EcoreFactory.eINSTANCE.createEClass();
		sapFault.setName("SAPFault");
		pkg.getEClassifiers().add(sapFault);
		EPackage.Registry.INSTANCE.put(pkg.getNsURI(), pkg);
	}

	public EClass getSAPFault() {
		return sapFault;
	}
}
