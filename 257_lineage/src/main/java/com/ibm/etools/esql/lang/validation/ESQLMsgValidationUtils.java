package com.ibm.etools.esql.lang.validation;

import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.search.ApplicationsLibraryVisibleArtifactsSearchPath;
import com.ibm.etools.mft.uri.search.MessagingSearchPath;

import org.eclipse.core.resources.IProject;

/**
 * Helpers of the ESQL message validation: the search path message definitions are looked up in.
 */
public class ESQLMsgValidationUtils {

	private ESQLMsgValidationUtils() {
	}

	/**
	 * A project that belongs to an application or library sees only the artifacts visible to it;
	 * any other project sees the message definitions of the workspace.
	 */
	public static ISearchPath getAppropriateSearchPath(IProject project) {
		if (ApplicationLibraryHelper.doesProjectBelongToAnApplicationOrLibrary(project)) {
			return new ApplicationsLibraryVisibleArtifactsSearchPath(project);
		}
		return new MessagingSearchPath();
	}
}
