package com.ibm.etools.mft.eou.wizards;

import com.ibm.etools.mft.eou.operations.EouCommands;
import com.ibm.etools.mft.eou.operations.LinuxEouCommands;

import java.io.IOException;

/* Linux runnable for the Setup Wizard.
 * Supplies the main commands and the removal commands, each built on its own shell script. */

public final class LinuxRunnable extends EouRunnable {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	private static final String nlRunnableKey  = "LinuxRunnable."; //$NON-NLS-1$

	private static final String BATCHFILE = "wizard.sh"; //$NON-NLS-1$
	private static final String RBATCHFILE = "wizardr.sh"; //$NON-NLS-1$

	// Location of MQSI batchfile
	private static final String MQSIBATCHFILE = "/bin/mqsiprofile"; //$NON-NLS-1$

	public final String getOsNlRunnableKey() {
		return nlRunnableKey;
	}

    protected EouCommands newMainCommands() throws IOException {
		EouCommands cmds = new LinuxEouCommands(this, pluginBatchDir, BATCHFILE, mqsiBatchFileDir, MQSIBATCHFILE);
		return cmds;
	}
	protected EouCommands newRemovalCommands() throws IOException {
		EouCommands cmds = new LinuxEouCommands(this, pluginBatchDir, RBATCHFILE, mqsiBatchFileDir, MQSIBATCHFILE);
		return cmds;
	}
}
