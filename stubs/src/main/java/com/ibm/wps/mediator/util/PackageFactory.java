// Stand-in for the portal server's mediator API com.ibm.wps.mediator (the maker's, not served): just what the EIS tools call.
package com.ibm.wps.mediator.util;

import com.ibm.wps.mediator.CommandMediatorMetaData;

import java.util.Map;
import java.util.WeakHashMap;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;

/** Keeps the dynamic EPackage that holds the schema classes of each mediator metadata, registered under its nsURI. */
public class PackageFactory {
  private static final Map packages = new WeakHashMap();

  /** The metadata's package, created and registered on first request. */
  public static synchronized EPackage getEPackage(CommandMediatorMetaData metaData) {
    EPackage pkg = (EPackage) packages.get(metaData);
    if (pkg == null) {
      pkg = EcoreFactory.eINSTANCE.createEPackage();
      pkg.setName(metaData.getName());
      pkg.setNsURI("http:///mediator/" + metaData.getName() + "/" + System.identityHashCode(metaData) + ".ecore");
      EPackage.Registry.INSTANCE.put(pkg.getNsURI(), pkg);
      packages.put(metaData, pkg);
    }
    return pkg;
  }
}
