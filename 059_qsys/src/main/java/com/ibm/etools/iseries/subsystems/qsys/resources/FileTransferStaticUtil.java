/*
 * Opens a DDM sequential file and, when the edit CCSID result asks for it, switches the host job
 * to the hex CCSID around the open. The method is static and synchronized, so opens through it
 * cannot interleave their job CCSID changes. If the switch fails, recoverCcsid restores the result
 * CCSID and the open proceeds with the job CCSID unchanged.
 */
package com.ibm.etools.iseries.subsystems.qsys.resources;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Exception;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.access.AS400SecurityException;
import com.ibm.as400.access.SequentialFile;
import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;
import com.ibm.etools.iseries.subsystems.qsys.objects.EditCcsidResult;

import java.io.IOException;

public class FileTransferStaticUtil {

	public static synchronized void openFile_DdmSync(SequentialFile seqFile, int readWrite, EditCcsidResult editCcsid, AS400 as400)
			throws AS400Exception, AS400SecurityException,
			InterruptedException, IOException {
		int oldCcsid = -1;
		boolean toggleOpenCcsid = false;
		if ((editCcsid != null) && (as400 != null)) {
			toggleOpenCcsid = editCcsid.useHexCcsidForOpen();
		}
		if (toggleOpenCcsid) {
			try {
				oldCcsid = as400.getCcsid();
				AS400Message[] msgs = seqFile.runCommand("CHGJOB CCSID(*HEX)"); //$NON-NLS-1$
				// A first message with nonzero severity is treated as a failed CHGJOB.
				if ((msgs != null) && (msgs.length > 0) && (msgs[0] != null) && (msgs[0].getSeverity() > 0)) {
					toggleOpenCcsid = false;
					editCcsid.recoverCcsid();
					QSYSSubSystemPlugin.logError("FileTransferStaticUtil: Error changing DDM job CCSID: " + msgs[0].getID() + " " + msgs[0].getText()); //$NON-NLS-1$ //$NON-NLS-2$
				}
			} catch (Exception e) {
				toggleOpenCcsid = false;
				editCcsid.recoverCcsid();
				QSYSSubSystemPlugin.logError("FileTransferStaticUtil: Error changing DDM job CCSID", e); //$NON-NLS-1$
			}
		}
		try {
			// blocking factor and commit lock level
			seqFile.open(readWrite, 4740, 3);
		} finally {
			// Runs whether the open succeeds or throws, but only when the switch succeeded and a
			// positive CCSID was read from the AS400 object.
			if (toggleOpenCcsid && (oldCcsid > 0)) {
				try {
					seqFile.runCommand("CHGJOB CCSID(" + oldCcsid + ")"); //$NON-NLS-1$ //$NON-NLS-2$
				} catch (Exception e) {
					QSYSSubSystemPlugin.logError("FileTransferStaticUtil: Error restoring DDM job CCSID", e); //$NON-NLS-1$
				}
			}
		}

	}

}
