/*
 * Looks up one spool file on the host from the viewer input's file name and job name, number and
 * user, and reads its page count, falling back to 1.
 */
package com.ibm.etools.iseries.rse.ui.view.splf;

import com.ibm.etools.iseries.comm.filters.ISeriesSplfFilterString;
import com.ibm.etools.iseries.comm.interfaces.ISeriesHostSpoolFileBasic;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSObjectSubSystem;

public class SplfUtil {
	
	public static Object[] retrieveSplfDetail(SplfViewerInput input){
		Object[] elements = null;
		QSYSObjectSubSystem objectSubSystem = input.connection.getQSYSObjectSubSystem();
		ISeriesSplfFilterString sfid = new ISeriesSplfFilterString();
		sfid.setFile(input.splfName);
		sfid.setJobName(input.jobName);
		sfid.setJobNumber(input.jobNumber);
		sfid.setJobUser(input.jobUser);
		try {
			// The filter is resolved with the *SPOOL() prefix and no progress monitor; any
			// exception turns into a null result.
			elements = (Object[]) objectSubSystem.internalResolveFilterString("*SPOOL() " + sfid.toString(), false, null); //$NON-NLS-1$
		} catch (Exception e) {
			elements = null;
		}
		return elements;
	}

	public static int getTotalPages(SplfViewerInput input) {
		Object[] obj = retrieveSplfDetail(input);
		// Zero results, several matches, or an element that is not a spool file, such as a
		// message, all give 1.
		if (obj != null && obj.length == 1 && obj[0] instanceof ISeriesHostSpoolFileBasic){
			ISeriesHostSpoolFileBasic element = (ISeriesHostSpoolFileBasic)obj[0];
			return element.getTotalPages();
		}
		return 1;
	}
	
}
