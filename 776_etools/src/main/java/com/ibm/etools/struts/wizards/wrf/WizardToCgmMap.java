package com.ibm.etools.struts.wizards.wrf;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import com.ibm.etools.struts.wizards.actions.IActionRegionData;
import com.ibm.etools.webtools.wizards.cgen.impl.WebRegionCodeGenModel;

/**
 * For one wizard, the code generation model to use for a set of project facets: the models
 * registered with a {@code facets} attribute (comma separated facet ids) map those facets to
 * their id.
 */
public class WizardToCgmMap extends HashMap {

	private static final long serialVersionUID = 1L;

	public WizardToCgmMap(IActionRegionData ard, String wizardId) {
		WebRegionCodeGenModel[] cgms = WebRegionCodeGenModel.getModels(wizardId);
		for (int i = 0; i < cgms.length; i++) {
			String facets = cgms[i].getAttribute("facets"); //$NON-NLS-1$
			if (facets != null && facets.trim().length() > 0)
				put(facets.trim(), cgms[i].getId());
		}
	}

	/** The model whose facets the project all has; the one naming the most facets wins. */
	public String facetIds2CgmId(Set facetIds) {
		String ret = null;
		int best = -1;
		for (Iterator it = entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			String[] needed = ((String) e.getKey()).split("\\s*,\\s*"); //$NON-NLS-1$
			boolean all = true;
			for (int i = 0; i < needed.length && all; i++)
				all = facetIds != null && facetIds.contains(needed[i]);
			if (all && needed.length > best) {
				best = needed.length;
				ret = (String) e.getValue();
			}
		}
		return ret;
	}
}
