/*
 * Provides the plug-in's single instance, which the constructor records, and posts error dialogs.
 */
package com.ibm.etools.mapping.emf;

import com.ibm.etools.mft.util.MFTAbstractUIPlugin;

import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;

public final class MaplangPlugin extends MFTAbstractUIPlugin {
	public static final String PLUGIN_ID = "com.ibm.etools.mft.mapping.maplang";

	private static MaplangPlugin instance;

	public static final MaplangPlugin getInstance() {
		if (instance == null)
			throw new IllegalAccessError();
		return instance;
	}

	public MaplangPlugin(IPluginDescriptor descriptor) {
		super(descriptor);
		instance = this;
	}

	public final void postError(String title, String msg) {
		String[] options = new String[] { IDialogConstants.OK_LABEL };
		final MessageDialog dialog = new MessageDialog(getShell(), title, null,
				msg, MessageDialog.ERROR, options, 0);

		// The dialog is built on the calling thread but opened later on the shell's display
		// thread, so postError returns before it is shown.
		getShell().getDisplay().asyncExec(new Runnable() {
			public void run() {
				dialog.open();
			}
		});
	}
}
