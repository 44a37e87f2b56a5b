/*
 * Supplies the Win32 command objects for the wizard runner. Both factory methods build
 * Win32EouCommands from the inherited plugin batch and product directories and differ only in the
 * batch file. The key prefix selects the Win32 localized strings.
 */
package com.ibm.etools.mft.eou.wizards;

import com.ibm.etools.mft.eou.operations.EouCommands;
import com.ibm.etools.mft.eou.operations.Win32EouCommands;

import java.io.IOException;

/**
 * <p>Title: EOU</p>
 * <p>Description: Win32Runnable invokes batchfile on win32 platform </p>
 */
public final class Win32Runnable
    extends com.ibm.etools.mft.eou.wizards.EouRunnable {

  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Prefix for the Win32-specific resource keys, returned by getOsNlRunnableKey.
	 */
	private static final String nlRunnableKey = "Win32Runnable."; //$NON-NLS-1$
	private static final String BATCHFILE = "wizard.bat"; //$NON-NLS-1$
	private static final String RBATCHFILE = "wizardr.bat"; //$NON-NLS-1$
	private static final String MQSIBATCHFILE = "\\bin\\mqsiprofile.cmd"; //$NON-NLS-1$


 /**
  *
  * @return String
 */
  public final String getOsNlRunnableKey() {
    return nlRunnableKey;
  }

public Win32Runnable() {

}

public Win32Runnable( String libPath ) {
	
	// Loads a native library from the given absolute path at construction; an invalid path throws
	// UnsatisfiedLinkError.
	System.load( libPath ) ;
}


	/**
	 * @throws IOException
	 * @return EouCommands
	*/
	protected EouCommands newMainCommands() throws java.io.IOException {
		return new Win32EouCommands(
			this,
			this.pluginBatchDir,
			BATCHFILE,
			this.mqsiBatchFileDir,
			MQSIBATCHFILE);
	}

	/**
	 * @throws IOException
	 * @return EouCommands
	*/
	protected EouCommands newRemovalCommands() throws java.io.IOException {
		// Same arguments as newMainCommands except for the removal batch file.
		return new Win32EouCommands(
			this,
			this.pluginBatchDir,
			RBATCHFILE,
			this.mqsiBatchFileDir,
			MQSIBATCHFILE);

	}
}
