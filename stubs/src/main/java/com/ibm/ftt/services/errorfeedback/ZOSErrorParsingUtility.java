/*
 * Stand-in for the maker's error feedback service (com.ibm.ftt.services.errorfeedback), which no
 * registry serves: it posts a build's error feedback (XML read from the host) as task markers.
 * There is no z/OS host here, so no feedback file can be read. Only the called members are present.
 */
package com.ibm.ftt.services.errorfeedback;

import java.util.Vector;

import com.ibm.ftt.resources.zos.zosphysical.IZOSDataSetMember;

/** Reads error feedback files from the host and posts their errors as markers. */
public class ZOSErrorParsingUtility {
	/**
	 * Posts the errors of the groupings' feedback files. The files are on the host, which cannot be
	 * reached here: fails (IllegalStateException) when there is any feedback file to read.
	 */
	public void postErrorsToTaskList(IZOSDataSetMember member, Vector<ErrorFeedbackGrouping> groupings, String resolverId,
			Object context) {
		for (int i = 0; i < groupings.size(); i++) {
			if (!groupings.get(i).getGlistOfErrorFeedbackFiles().isEmpty())
				throw new IllegalStateException("No z/OS host: cannot read error feedback " //-NLS-1$
						+ groupings.get(i).getGlistOfErrorFeedbackFiles().get(0).getErrorFeedbackXMLFileName());
		}
	}
}
