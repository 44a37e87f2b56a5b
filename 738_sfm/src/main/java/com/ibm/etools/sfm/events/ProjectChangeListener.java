/* Own gap (com.ibm.etools.sfm.events, held by no part): see ProjectChangeEvent. */
package com.ibm.etools.sfm.events;

import java.util.EventListener;

/** Told when the project chosen in a project combo changes. */
public interface ProjectChangeListener extends EventListener {
	void projectChanged(ProjectChangeEvent event);
}
