/*
 * Palette provider that records the given edit domain through EditDomainUtil, then builds the
 * items with the inherited no-argument providePaletteItems.
 */
package com.ibm.etools.jsf.facelet.internal.palette;

import com.ibm.etools.jsf.util.EditDomainUtil;
import com.ibm.etools.palette.model.PaletteData;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.palette.PaletteProvider3;

public class CompositeInstancePaletteProviderRPE extends CompositeInstancePaletteProvider implements PaletteProvider3 {

    public PaletteData[] providePaletteItems(HTMLEditDomain domain) {
	// Recorded before the call, since the inherited method takes no domain argument.
	EditDomainUtil.setEditDomain(domain);
	return providePaletteItems();
    }

}
