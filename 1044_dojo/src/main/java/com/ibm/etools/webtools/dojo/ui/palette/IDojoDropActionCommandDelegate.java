/*
 * Declares one callback that builds a compound HTML command from a palette item and an HTML edit
 * domain.
 */
package com.ibm.etools.webtools.dojo.ui.palette;

import com.ibm.etools.palette.model.PaletteItemData;
import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

public interface IDojoDropActionCommandDelegate {
	public CompoundHTMLCommand getDojoDropActionCommand( PaletteItemData paletteItem, HTMLEditDomain editDomain );
}
