/*
 * Watches workspace changes after they complete and reacts to projects that have the remote unix
 * nature, change open state and are accepted by the main wizard page as candidates. For each such
 * project it queues work on the display thread that may ask the user whether to convert, then
 * opens the conversion wizard. The constructor registers only the first instance as a workspace
 * listener; later instances are built but never registered. The user's answer is kept in the IDE
 * preference store under two keys: one holds the yes/no value and one says whether to reuse it. A
 * flag set under the class lock lets only one prompt run at a time; runnables that find it set do
 * nothing.
 */
package com.ibm.etools.unix.jazz.ui;

import com.ibm.etools.unix.jazz.messages.Messages;
import com.ibm.etools.unix.jazz.ui.wizards.ConvertToRemoteProjectWizard;
import com.ibm.etools.unix.jazz.ui.wizards.ConvertToRemoteProjectWizardMainPage;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.internal.Workbench;
import org.eclipse.ui.internal.ide.IDEWorkbenchPlugin;

public class ConvertToRemoteProjectListener implements IResourceChangeListener {

	static final String ALWAYS_CONVERT_STRING = "com.ibm.etools.unix.jazz.ui.wizards.ConvertToRemoteBridgedProjectWizard.ALWAYS_CONVERT_STRING";
	static final String REMEMBER_ALWAYS_CONVERT_STRING = "com.ibm.etools.unix.jazz.ui.wizards.ConvertToRemoteBridgedProjectWizard.REMEMBER_ALWAYS_CONVERT_STRING";

	/**
	 * Set by the first constructed listener; the constructor checks it so the workspace gets at
	 * most one registration.
	 */
	static ConvertToRemoteProjectListener instance = null;
	/**
	 * Read when each wizard is built in launchWizard, so it is null there until
	 * setConfigurationElement has been called.
	 */
	private IConfigurationElement configElement = null;

	public ConvertToRemoteProjectListener() {
		if (instance != null) {
			return;
		}

		instance = this;
		ResourcesPlugin.getWorkspace().addResourceChangeListener(this, IResourceChangeEvent.POST_CHANGE);
	}

	@Override
	public void resourceChanged(IResourceChangeEvent event) {
		IResourceDelta delta = event.getDelta();

		// Only direct children of the root delta are scanned. The OPEN flag marks a change of open
		// state in either direction, and for a project that was just closed hasNature throws,
		// which the catch below skips.
		for (IResourceDelta d : delta.getAffectedChildren()) {
			if ((d.getFlags() & IResourceDelta.OPEN) == 0) {
				continue;
			}
			if (!(d.getResource() instanceof IProject)) {
				continue;
			}

			IProject prj = (IProject) d.getResource();
			try {
				if (!prj.hasNature("com.ibm.etools.systems.projects.core.remoteunixnature")) {
					continue;
				}
			} catch (CoreException e) {
				continue; // project is closed.
			}

			if (ConvertToRemoteProjectWizardMainPage.isCandidate(prj)) {
				launchWizard(prj);
			}
		}
	}

	/**
	 * True while a prompt or wizard is showing; it is read and set under the class lock so that
	 * two queued runnables cannot both pass.
	 */
	private volatile boolean isAsking = false;

	private void launchWizard(final IProject prj) {
		// The wizard is built here, before the runnable is queued; asyncExec runs the runnable
		// later on the display thread, where dialogs can be opened.
		final ConvertToRemoteProjectWizard wizard = new ConvertToRemoteProjectWizard(configElement);

		Workbench.getInstance().getDisplay().asyncExec(new Runnable() {

			@Override
			public void run() {
				// A runnable that returns here never enters the try, so its finally cannot clear
				// the flag that the running prompt set.
				synchronized (ConvertToRemoteProjectListener.class) {
					if (isAsking) {
						return;
					}
					isAsking = true;
				}

				try {
					Shell shell = new Shell();

					IPreferenceStore store = IDEWorkbenchPlugin.getDefault().getPreferenceStore();
					boolean alwaysConvert = store.getBoolean(ALWAYS_CONVERT_STRING);
					boolean rememberAlwaysConvert = store.getBoolean(REMEMBER_ALWAYS_CONVERT_STRING);
					// The stored preferences give three cases. Remember with always true converts
					// without asking. Remember with always false returns silently. Without
					// remember, the dialog decides.
					boolean doConversion = alwaysConvert && rememberAlwaysConvert;

					if (rememberAlwaysConvert && !alwaysConvert) {
						return;
					}

					if (!rememberAlwaysConvert) {
						MessageDialogWithToggle messageBox = MessageDialogWithToggle.openYesNoQuestion(shell,
								Messages.getString("ConvertToRemoteBridgedProjectListener.newProjectDialogTitle"), //$NON-NLS-1$
								Messages.getString("ConvertToRemoteBridgedProjectListener.newProjectDialogText"), null, //$NON-NLS-1$
								false, store, ALWAYS_CONVERT_STRING);

						int result = messageBox.getReturnCode();
						switch (result) {
						case IDialogConstants.YES_ID:
							doConversion = true;
							break;
						case IDialogConstants.NO_ID:
							doConversion = false;
							break;
						// Any other return code, such as closing the dialog, abandons the
						// conversion without saving either preference.
						default:
							return;
						}

						// With the toggle checked, Yes saves always=true and remember=true, so
						// later opens convert silently. No saves false and true, so later opens
						// are skipped. With the toggle unchecked, both are saved false and the
						// question comes back next time.
						boolean preferenceValue = false;
						boolean rememberChoice;
						if (messageBox.getToggleState()) {
							rememberChoice = true;
							if (result == IDialogConstants.YES_ID) {
								preferenceValue = true;
							} else {
								preferenceValue = false;
							}
						} else {
							rememberChoice = false;
						}
						store.setValue(ALWAYS_CONVERT_STRING, preferenceValue);
						store.setValue(REMEMBER_ALWAYS_CONVERT_STRING, rememberChoice);
					}

					if (doConversion) {
						WizardDialog dialog = new WizardDialog(shell, wizard);
						dialog.create();
						dialog.open();
					}
				} finally {
					// Cleared after the wizard closes, when a call fails, and on the early return
					// for a remembered No.
					isAsking = false;
				}
			}
		});
	}

	/**
	 * Sets the configuration element that will be used to set data in the wizard
	 * 
	 * @param config
	 *            the configuration element
	 */
	public void setConfigurationElement(IConfigurationElement config) {
		// Affects only wizards built after this call, because launchWizard reads the field each
		// time it builds one.
		configElement = config;
	}

	/**
	 * Returns the configuration element
	 * 
	 * @return the configuration element for this wizard
	 */
	public IConfigurationElement getConfigurationElement() {
		return configElement;
	}
}
