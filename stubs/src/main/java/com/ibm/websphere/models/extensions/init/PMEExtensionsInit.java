/*
 * Stand-in for the application server's programming model extensions deployment model
 * (com.ibm.websphere.models.extensions, the maker's, not served): the root of an EJB module's
 * extension document (ibm-ejb-jar-ext-pme.xmi) as a dynamic EMF model built in code.
 */
package com.ibm.websphere.models.extensions.init;

import com.ibm.websphere.models.extensions.cmmejbext.impl.CmmejbextPackageImpl;
import com.ibm.websphere.models.extensions.pmeext.impl.PmeextPackageImpl;

/** Registers the extension models' packages. */
public class PMEExtensionsInit {

	public static void init() {
		CmmejbextPackageImpl.init();
		PmeextPackageImpl.init();
	}
}
