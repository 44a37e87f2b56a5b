// Stand-in for EMF SDO (org.eclipse.emf.ecore.sdo, not served): just what the portlet tools call.
package org.eclipse.emf.ecore.sdo;

import commonj.sdo.DataGraph;

/** An SDO data graph whose root object's type is an EMF class found by namespace URI and name. */
public interface EDataGraph extends DataGraph {
}
