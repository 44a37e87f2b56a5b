package com.ibm.etools.struts.wizards.wrf;

import java.util.HashMap;

import com.ibm.etools.struts.wizards.actions.IActionRegionData;
import com.ibm.etools.webtools.wizards.cgen.impl.WebRegionCodeGenModel;

/**
 * The default superclass of each code generation model of the region data (the models'
 * {@code superclass} attribute), by model id.
 */
public class CGMtoSuperclassMap extends HashMap {

	private static final long serialVersionUID = 1L;

	public CGMtoSuperclassMap(IActionRegionData ard) {
		WebRegionCodeGenModel[] cgms = ard.getCodeGenModels();
		for (int i = 0; cgms != null && i < cgms.length; i++) {
			String sc = cgms[i].getAttribute("superclass"); //$NON-NLS-1$
			if (sc != null && sc.length() > 0)
				put(cgms[i].getId(), sc);
		}
	}
}
