// Stand-in for the integration developer's visual editor utilities (com.ibm.wbit.visual.utils, the maker's library):
// a command on an edit model that names the resources it reads and those it changes.
package com.ibm.wbit.visual.utils.editmodel;

import org.eclipse.emf.ecore.resource.Resource;

public interface IEditModelCommand {

	/** The resources the command works on. */
	Resource[] getResources();

	/** The resources the command changes. */
	Resource[] getModifiedResources();
}
