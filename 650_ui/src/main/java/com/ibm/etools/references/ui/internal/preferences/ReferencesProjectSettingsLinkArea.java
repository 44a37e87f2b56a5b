package com.ibm.etools.references.ui.internal.preferences;

import com.ibm.etools.references.ui.internal.nls.Messages;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Link;
import org.eclipse.ui.dialogs.ListDialog;
import org.eclipse.ui.dialogs.PreferencesUtil;

/**
 * The "Configure project specific settings..." link of a preference page: picks an open project
 * and opens the given property page on it.
 */
public class ReferencesProjectSettingsLinkArea {
	private final Link link;

	public ReferencesProjectSettingsLinkArea(Composite parent, final String propertyPageId) {
		link = new Link(parent, SWT.NONE);
		link.setText(Messages.ReferencesProjectSettingsLinkArea_ConfigureProjectSettings);
		link.setLayoutData(new GridData(SWT.END, SWT.BEGINNING, true, false));
		link.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				IProject project = chooseProject();
				if (project != null) {
					PreferencesUtil.createPropertyDialogOn(link.getShell(), project, propertyPageId,
							new String[] { propertyPageId }, null).open();
				}
			}
		});
	}

	IProject chooseProject() {
		java.util.List<IProject> open = new java.util.ArrayList<IProject>();
		for (IProject project : ResourcesPlugin.getWorkspace().getRoot().getProjects()) {
			if (project.isOpen()) {
				open.add(project);
			}
		}
		ListDialog dialog = new ListDialog(link.getShell());
		dialog.setTitle(Messages.ReferencesProjectSelectionDialog_ProjectSelectionDialogTitle);
		dialog.setContentProvider(new ArrayContentProvider());
		dialog.setLabelProvider(new LabelProvider() {
			@Override
			public String getText(Object element) {
				return ((IProject) element).getName();
			}
		});
		dialog.setInput(open);
		if (dialog.open() != Window.OK || dialog.getResult() == null || dialog.getResult().length == 0) {
			return null;
		}
		return (IProject) dialog.getResult()[0];
	}

	public void setVisible(boolean visible) {
		link.setVisible(visible);
		Object data = link.getLayoutData();
		if (data instanceof GridData) {
			((GridData) data).exclude = !visible;
		}
		link.getParent().layout();
	}

	public Link getControl() {
		return link;
	}
}
