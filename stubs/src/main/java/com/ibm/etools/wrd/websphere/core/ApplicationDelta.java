// Stand-in for the rapid deployment tools' application delta (com.ibm.etools.wrd.websphere.core): the files of
// an application added, deleted and changed since its last publish; the server tools implement it.
package com.ibm.etools.wrd.websphere.core;

import java.util.List;

public interface ApplicationDelta {
	List<ApplicationDeltaInfo> getNewFiles();
	List<ApplicationDeltaInfo> getModifiedFiles();
	List<ApplicationDeltaInfo> getDeletedFiles();
}
