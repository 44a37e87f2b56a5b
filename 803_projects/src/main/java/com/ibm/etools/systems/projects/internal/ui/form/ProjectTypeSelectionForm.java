package com.ibm.etools.systems.projects.internal.ui.form;

import com.ibm.etools.systems.projects.internal.ui.ProjectsUIResources;

import org.eclipse.rse.ui.messages.ISystemMessageLine;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;

/**
 * Radio buttons for the kind of remote project: remote (files only on the host), mounted (the
 * project's folder is a mount of the remote folder), synchronized (a local copy pushed and pulled)
 * or local (on this machine). Which kinds are offered is a bit mask of the ProjectType flags; a
 * kind can be disabled later (disableTypes) and all offered kinds enabled again (reset).
 */
public class ProjectTypeSelectionForm extends Composite {

	/** The kinds of project, with their flag bits. */
	public enum ProjectType {
		REMOTE(1), MOUNTED(2), SYNC(4), LOCAL(8);

		private final int flag;

		ProjectType(int flag) {
			this.flag = flag;
		}

		public int getFlag() {
			return flag;
		}
	}

	private final Button[] buttons = new Button[ProjectType.values().length];
	private final int flags;
	private Listener listener;
	private ISystemMessageLine messageLine;

	/**
	 * @param flags the kinds offered (sum of ProjectType flags)
	 * @param defaultType the flag of the kind selected first (none if it is not offered)
	 */
	public ProjectTypeSelectionForm(Composite parent, int style, int flags, int defaultType) {
		super(parent, style);
		this.flags = flags;
		setLayout(new GridLayout(1, false));
		setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		String[] names = { ProjectsUIResources.ProjectTypeSelectionForm_Pure_Remote_Project_Type,
				ProjectsUIResources.ProjectTypeSelectionForm_Mounted_Project_Type,
				ProjectsUIResources.ProjectTypeSelectionForm_Synchronized_Project_Type,
				ProjectsUIResources.ProjectTypeSelectionForm_Local_Project_Type };
		String[] descriptions = { ProjectsUIResources.ProjectTypeSelectionForm_Pure_Remote_Project_Description,
				ProjectsUIResources.ProjectTypeSelectionForm_Mounted_Project_Description,
				ProjectsUIResources.ProjectTypeSelectionForm_Synchronized_Project_Description,
				ProjectsUIResources.RemoteProjectTypeSelectionPage_Local_Project_Description };
		ProjectType[] types = ProjectType.values();
		for (int i = 0; i < types.length; i++) {
			if ((flags & types[i].getFlag()) == 0)
				continue;
			buttons[i] = new Button(this, SWT.RADIO);
			buttons[i].setText(names[i]);
			buttons[i].setData(types[i]);
			buttons[i].setSelection(types[i].getFlag() == defaultType);
			buttons[i].addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					fireChanged();
				}
			});
			Label description = new Label(this, SWT.WRAP);
			description.setText(descriptions[i]);
			GridData gd = new GridData(GridData.FILL_HORIZONTAL);
			gd.horizontalIndent = 20;
			gd.widthHint = 500;
			description.setLayoutData(gd);
		}
	}

	private void fireChanged() {
		if (listener != null)
			listener.handleEvent(new Event());
	}

	/** Told when the selection changes. */
	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public void setMessageLine(ISystemMessageLine messageLine) {
		this.messageLine = messageLine;
	}

	/** The selected kind; null when none is selected. */
	public ProjectType getSelectedProjectType() {
		for (int i = 0; i < buttons.length; i++)
			if (buttons[i] != null && !buttons[i].isDisposed() && buttons[i].getSelection() && buttons[i].isEnabled())
				return (ProjectType) buttons[i].getData();
		return null;
	}

	/** Disables the kinds of the flags; a disabled kind that was selected is deselected. */
	public void disableTypes(int typeFlags) {
		for (int i = 0; i < buttons.length; i++) {
			if (buttons[i] != null && (typeFlags & ProjectType.values()[i].getFlag()) != 0) {
				buttons[i].setEnabled(false);
				buttons[i].setSelection(false);
			}
		}
		fireChanged();
	}

	/** Enables every offered kind again. */
	public void reset() {
		for (int i = 0; i < buttons.length; i++)
			if (buttons[i] != null)
				buttons[i].setEnabled(true);
	}

	/** A kind must be selected; else the error goes to the message line. */
	public boolean validate() {
		if (getSelectedProjectType() == null) {
			if (messageLine != null)
				messageLine.setErrorMessage(ProjectsUIResources.ProjectTypeSelectionForm_error_message);
			return false;
		}
		if (messageLine != null)
			messageLine.clearErrorMessage();
		return true;
	}

	/** The kinds offered. */
	public int getFlags() {
		return flags;
	}
}
