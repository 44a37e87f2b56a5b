package com.ibm.etools.tiles.pd.vct.palette;

import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;

/**
 * The command of a Tiles palette action: the taglib directive the tag needs (when the page lacks it)
 * and the tag insert, run and undone as one command under the given name.
 */
public class TilesCommand extends CompoundHTMLCommand {

	public TilesCommand(String name) {
		super(name);
	}
}
