/*
 * An application delta that describes a single new file, the one info entry it holds, and reports
 * no modified or deleted files. The deploy operation sets the info before passing the delta on, so
 * the partial update it yields adds exactly one jar.
 */
package com.ibm.etools.portal.server.tools.common.ui.operations;

import com.ibm.etools.wrd.websphere.core.ApplicationDelta;
import com.ibm.etools.wrd.websphere.core.ApplicationDeltaInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The class implementing {@link ApplicationDelta}
 * 
 *
 */
public class WABProjectDelta implements ApplicationDelta{
	/**
	 * Package-private; set through setApplicationDeltaInfo and read by getNewFiles.
	 */
	ApplicationDeltaInfo info = null;
	/* (non-Javadoc)
	 * @see com.ibm.etools.wrd.websphere.core.ApplicationDelta#getNewFiles()
	 */
	public List<ApplicationDeltaInfo> getNewFiles() {
		List<ApplicationDeltaInfo> list = new ArrayList<ApplicationDeltaInfo>();
		// If no info was set, an empty WABProjectInfo is created, so the list always has exactly
		// one entry, whose fields are all null.
		if (info == null)
			info =  new WABProjectInfo();
		list.add(info);
		return list;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.wrd.websphere.core.ApplicationDelta#getModifiedFiles()
	 */
	public List<ApplicationDeltaInfo> getModifiedFiles() {
		// A new empty list on every call, so callers can iterate it without a null check.
		return new ArrayList<ApplicationDeltaInfo>();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.wrd.websphere.core.ApplicationDelta#getDeletedFiles()
	 */
	public List<ApplicationDeltaInfo> getDeletedFiles() {
		return new ArrayList<ApplicationDeltaInfo>();
	}
	
	public void setApplicationDeltaInfo(ApplicationDeltaInfo info) {
		this.info = info;
	}

}
