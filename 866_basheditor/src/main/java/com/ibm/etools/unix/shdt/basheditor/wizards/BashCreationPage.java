/*
 * Extends the workbench new-file page with a radio group that picks the file's opening comment and
 * a check box that opens the file when done. Both selections are written to the plug-in preference
 * store as soon as they change. finish reads them back from the store rather than from the
 * widgets. finish first creates the file through the base page and fills it with the chosen text
 * under a progress dialog, then opens it in the default editor if asked.
 */
package com.ibm.etools.unix.shdt.basheditor.wizards;

import com.ibm.etools.unix.shdt.basheditor.Activator;
import com.ibm.etools.unix.shdt.basheditor.util.BashEditorDialog;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;
import org.eclipse.ui.part.FileEditorInput;

public class BashCreationPage extends WizardNewFileCreationPage {

	// preference.store items
	private final static String	_dftInit		= "com.ibm.etools.unix.shdt.basheditor.wizards.BashCreationPage.initialized";						// //$NON-NLS-1$
	private final static String	_dftStyle		= "com.ibm.etools.unix.shdt.basheditor.wizards.BashCreationPage.style";							// //$NON-NLS-1$
	private final static String	_dftOpen		= "com.ibm.etools.unix.shdt.basheditor.wizards.BashCreationPage.open";								// //$NON-NLS-1$

	// Group for choices
	private static String[]	_buttonText	= new String[] {	Messages.BashCreationPageChoiceEnvComment,
															Messages.BashCreationPageChoiceBashComment,
															Messages.BashCreationPageChoiceNoComment };
	private static String[]	_initText		= new String[] {	Messages.BashCreationPageTextEnvComment,
															Messages.BashCreationPageTextBashComment,
															Messages.BashCreationPageTextNoComment };
	private Button[]			_choice;
	private Button				_openEditor;
	private static String		_openOnCompleteText			= Messages.BashCreationPageOpenOnComplete;

	public BashCreationPage(IWorkbench workbench, IStructuredSelection selection) {
		super(Messages.BashCreationPageTitle, selection);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.ui.dialogs.WizardNewFileCreationPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	public void createControl(Composite parent) {
		super.createControl(parent);
		Composite composite = (Composite) getControl();

		// create group
		final Group choiceGroup = new Group(composite, SWT.NONE);
		choiceGroup.setLayout(new RowLayout(SWT.VERTICAL));
		choiceGroup.setText(Messages.BashCreationPageChoiceGroup);
		// One radio button per choice, created in array order so that a button's position among
		// the group's children equals its choice index.
		_choice = new Button[_buttonText.length];
		for (int i = 0; i < _buttonText.length; i++) {
			_choice[i] = new Button(choiceGroup, SWT.RADIO);
			_choice[i].setText(_buttonText[i]);
			_choice[i].setSelection(false);
			_choice[i].addListener(SWT.Selection, new Listener() {
				public void handleEvent(Event event) {
					if (event.widget instanceof Button) {
						// see what it is
						Button pressedButton = (Button) event.widget;
						Control[] children = choiceGroup.getChildren();
						// Selects the pressed button, clears the others by hand and stores the
						// pressed one's child index as the style. For example, pressing the second
						// button stores 1, which finish later turns into _initText[1].
						for (int i = 0; i < children.length; i++) {
							Control child = children[i];
							if (child instanceof Button) {
								if ((child.getStyle() & SWT.RADIO) != 0) {
									Button childButton = (Button) child;
									if (childButton.equals(pressedButton)) {
										childButton.setSelection(true);
										getStore().setValue(_dftStyle, i);
									} else
										childButton.setSelection(false);
								}
							}
						}
					}
				}
			});
		}
		_openEditor = new Button(composite, SWT.CHECK);
		_openEditor.setText(_openOnCompleteText);

		// get the PreferenceStore
		establishPreferences();

		// now set the listeners on the editor check button
		_openEditor.addListener(SWT.Selection, new Listener() {

			@Override
			public void handleEvent(Event event) {
				if (event.widget instanceof Button) {
					// see what it is
					Button pressedButton = (Button) event.widget;
					if (pressedButton instanceof Button) {
						if ((pressedButton.getStyle() & SWT.CHECK) != 0) {
							if (pressedButton.equals(_openEditor)) {
								getStore().setValue(_dftOpen, _openEditor.getSelection());
							}
						}
					}
				}
			}
		});
	}

	/**
	 * Returns false only when no file came back. Opening the editor is skipped unless the stored
	 * open flag is true.
	 */
	public boolean finish() {

		// create the file
		String initialText = _initText[getStore().getInt(_dftStyle)];
		IFile path = createBashFile(initialText);
		if (path == null)
			return false;

		// and open the file if required
		if (getStore().getBoolean(_dftOpen))
			openBashFile(path);

		return true;
	}

	private void openBashFile(IFile path) {
		// Picks the default editor registered for the file's name. With none registered, a warning
		// is queued instead, and an editor that fails to open queues an error.
		IWorkbenchPage activePage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		IEditorDescriptor desc = PlatformUI.getWorkbench().getEditorRegistry().getDefaultEditor(path.getName());
		try {
			String id = (desc == null ? null : desc.getId());
			if (id != null) {
				FileEditorInput fei = new FileEditorInput(path);
				IEditorPart iep = activePage.openEditor(fei, id);
				iep.setFocus();
			} else {
				BashEditorDialog.warning(getShell(), Messages.BashCreationPageErrorTitle, NLS.bind(Messages.BashCreationPageErrorNoEditor, null));
			}
		} catch (PartInitException e) {
			BashEditorDialog.error(getShell(), Messages.BashCreationPageErrorTitle, Messages.BashCreationPageErrorOpenFile);
		}
	}

	/**
	 * The base page's createNewFile makes the file. Its contents are then replaced with
	 * initialText inside a forked, cancelable progress dialog, and the handle is returned whether
	 * or not that write succeeded.
	 */
	private IFile createBashFile(final String initialText) {
		final IFile file = createNewFile();

		// use a progress monitor dialog to get the creation
		ProgressMonitorDialog pmd = new ProgressMonitorDialog(getShell());
		try {
			// run the monitor dialog and wait for the job to be done
			pmd.run(true, true, new IRunnableWithProgress() {

				@Override
				public void run(IProgressMonitor pm) {
					// Three units of work: one before the write, one after it and one at the end.
					pm.beginTask(Messages.BashCreationPageCreateFileProgress, 3);
					ByteArrayInputStream bis = new ByteArrayInputStream(initialText.getBytes());
					try {
						pm.worked(1);
						file.setContents(bis, IFile.FORCE, pm);
						pm.worked(1);
					} catch (CoreException e) {
						// Runs off the UI thread because the dialog is forked, so the error is
						// queued with asyncExec rather than opened directly.
						BashEditorDialog.error(getShell(), Messages.BashCreationPageErrorTitle, Messages.BashCreationPageErrorCreateFile);
					}
					pm.worked(1);
					pm.done();
				}
			});
		} catch (InvocationTargetException e) {
			// ignored
		} catch (InterruptedException e) {
			// ignored
		}
		return file;
	}

	private IPreferenceStore getStore() {
		return Activator.getDefault().getPreferenceStore();
	}

	/**
	 * Writes defaults when the init flag reads false: style 0, the first choice, with opening
	 * enabled. It then copies the stored values into the widgets. The stored style must lie in 0
	 * to 2 to index _choice.
	 */
	private void establishPreferences() {

		IPreferenceStore store = getStore();
		boolean inited = store.getBoolean(_dftInit);
		if (!inited) {
			// latch this indication, as its now initialized
			store.setDefault(_dftInit, true);

			// create the defaults
			store.setDefault(_dftStyle, 0);
			store.setDefault(_dftOpen, true);
		}

		// now, set the state of the buttons here
		_openEditor.setSelection(store.getBoolean(_dftOpen));
		_choice[store.getInt(_dftStyle)].setSelection(true);
	}

	/**
	 * Requires the base page's validation plus a file name that is not blank, so a name made only
	 * of spaces keeps Finish disabled.
	 */
	public boolean canFinish() {

		if (!validatePage())
			return false;

		// required a filename be present
		String name = getFileName();
		if (name == null || name.trim().equals("")) //$NON-NLS-1$
			return false;

		return true;
	}
}
