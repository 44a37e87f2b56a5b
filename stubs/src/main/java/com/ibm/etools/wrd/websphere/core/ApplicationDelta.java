// Stand-in for the rapid deployment tools' application delta (com.ibm.etools.wrd.websphere.core): the files of
// an application added, deleted and changed since its last publish (lists of ApplicationDeltaInfo).
package com.ibm.etools.wrd.websphere.core;

import java.util.ArrayList;
import java.util.List;

public class ApplicationDelta {
	private final List newFiles = new ArrayList();
	private final List deletedFiles = new ArrayList();
	private final List modifiedFiles = new ArrayList();

	public List getNewFiles() { return newFiles; }
	public List getDeletedFiles() { return deletedFiles; }
	public List getModifiedFiles() { return modifiedFiles; }
}
