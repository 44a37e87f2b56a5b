// Stand-in for the integration developer's visual editor utilities (com.ibm.wbit.visual.utils, the maker's library):
// a command on an edit model that names the resources it changes.
package com.ibm.wbit.visual.utils.editmodel;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gef.commands.Command;

public abstract class AbstractEditModelCommand extends Command {

	public AbstractEditModelCommand() {
	}

	public AbstractEditModelCommand(String label) {
		super(label);
	}

	/** The resources the command changes. */
	public abstract Resource[] getResources();
}
