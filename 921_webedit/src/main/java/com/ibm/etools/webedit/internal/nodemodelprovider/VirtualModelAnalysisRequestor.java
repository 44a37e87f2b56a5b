package com.ibm.etools.webedit.internal.nodemodelprovider;

import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.management.ResourceChange;

import org.eclipse.core.resources.IFile;

/**
 * Requests analysis of virtual models.
 */
public class VirtualModelAnalysisRequestor {

	/**
	 * Does nothing for files that exist; only non-existent virtual files get analysis queued.
	 */
	public static void requestAnalysis(IFile virtualFile) {

		// A virtual file does not exist on disk, so the change analysis is requested directly.
		if (!virtualFile.exists()) {
			ReferenceManager refManager = ReferenceManager.getReferenceManager();
			// The change kind is passed as a raw int code and no progress monitor is supplied.
			refManager.requestChangeAnalysis(new ResourceChange(virtualFile, 4), null);
		}
	}
}
