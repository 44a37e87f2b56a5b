package com.ibm.etools.iseries.rse.ui.view.bnddir;

import com.ibm.etools.iseries.rse.ui.view.bnddir.BndDirProvider.BndDirItem;
import com.ibm.etools.iseries.services.qsys.api.IQSYSObject;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

/**
 * Input of the binding directory view (written gap: in no part): the binding directory and its
 * connection, plus the results that BndDirProvider loads in the background and hands to the view.
 */
public class BndDirViewInput {

	static final BndDirItem[] NO_RESULTS = new BndDirItem[0];

	final IBMiConnection connection;
	final IQSYSObject obj;

	/** entries as loaded from the host (tree form) */
	BndDirItem[] rawResults;
	/** what the viewer shows now, and what it shows at its next refresh (null: nothing new) */
	Object[] currentResults = NO_RESULTS;
	Object[] newResults;
	boolean isEmpty;
	boolean refreshJobScheduled;
	BndDirProvider.BndDirLoaderJob job;

	public BndDirViewInput(IBMiConnection connection, IQSYSObject bndDir) {
		this.connection = connection;
		this.obj = bndDir;
	}

	void resetRefreshJobScheduled() {
		refreshJobScheduled = false;
	}
}
