/*
 * Builds the portal settings section of a server editor: a collapsible form section whose body
 * holds a PortalSettingsComposite. Before building that body, a server on the local host gets its
 * install location checked against its runtime. A stub runtime raises an error dialog. A set
 * install location that differs from the runtime's location makes the user choose whether to adopt
 * the runtime's location. On yes, the change runs through the editor's execute as an operation,
 * and an information dialog follows. The section is built in every case.
 */
package com.ibm.etools.portal.server.ui.v61.internal.ui.editor;

import com.ibm.etools.portal.runtime.core.internal.WPSRuntime;
import com.ibm.etools.portal.server.tools.common.IWPServer;
import com.ibm.etools.portal.server.ui.v61.internal.ui.wizard.PortalSettingsComposite;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.wst.server.ui.editor.ServerEditorSection;

public class PortalSettingsServerEditorSection extends ServerEditorSection {

	/**
	 * Set only at the end of createSection; until then it stays null.
	 */
	PortalSettingsComposite comp = null;

	@Override
	public void createSection(Composite parent)
	{
		super.createSection(parent);

		// Create the main Form
		FormToolkit toolkit = new FormToolkit(parent.getDisplay());
		// The style gives a title bar with a twistie that starts expanded, with the description
		// shown under the title.
		Section section = toolkit.createSection(parent, ExpandableComposite.TWISTIE | ExpandableComposite.FOCUS_TITLE | ExpandableComposite.EXPANDED | Section.DESCRIPTION | ExpandableComposite.TITLE_BAR);
		section.setText(getText());
		section.setDescription(getDescription());
		// Fills the width and takes spare horizontal space but not vertical space, sitting at the
		// top.
		section.setLayoutData(new GridData(GridData.FILL, SWT.TOP, true, false));

		section.setLayout(new GridLayout(1, false));

		// Client composite for the section; the settings composite goes inside it and is attached
		// with setClient at the end.
		Composite c = toolkit.createComposite(section);
		c.setLayout(new GridLayout(1, false));
		toolkit.paintBordersFor(c);

		// Check the Install Location

		// local host only, we are not in charge of remote hosts

		IWPServer wpServer = (IWPServer) server.loadAdapter(IWPServer.class, null);
		if (wpServer.getHost().equals("localhost") || wpServer.getHost().equals("127.0.0.1"))
		{
			WPSRuntime wpsRuntime = (WPSRuntime) wpServer.getIServer().getRuntime().loadAdapter(WPSRuntime.class, null);
			// prevent running against a non-existent portal home
			if (wpsRuntime.isStub())
			{
				// Only a dialog is shown; the settings composite is still created below.
				MessageBox msg = new MessageBox(parent.getShell(), SWT.ICON_ERROR);
				msg.setText(Messages.PortalSettingsServerEditorSection_2);
				msg.setMessage(Messages.PortalSettingsServerEditorSection_3);
				msg.open();
			} else
			{
				final String installLocationStr = wpServer.getPortalInstallLocation();
				// A null or empty install location skips the comparison, so no question is asked.
				if (installLocationStr != null && installLocationStr.length() > 0)
				{
					IPath installLocation = new Path(wpServer.getPortalInstallLocation());
					// Both sides are compared as IPath values, not as raw strings.
					if (!installLocation.equals(wpsRuntime.getWpsLocation()))
					{
						// The wp server install location is != the runtime
						// location, there may be a mismatch.
						// Query if the user want to change it in the WPServer
						MessageBox msg = new MessageBox(parent.getShell(), SWT.ICON_QUESTION | SWT.YES | SWT.NO);
						msg.setText(Messages.PortalSettingsServerEditorSection_4);
						// Text is: prefix and server location, a line break, prefix and runtime
						// location, a line break, then the question; the same text also labels the
						// operation.
						String m = Messages.PortalSettingsServerEditorSection_5 + wpServer.getPortalInstallLocation();
						m = m + System.getProperty("line.separator"); //$NON-NLS-1$
						m = m + Messages.PortalSettingsServerEditorSection_6 + wpsRuntime.getWpsLocation().toString(); 
						m = m + System.getProperty("line.separator"); //$NON-NLS-1$
						m = m + Messages.PortalSettingsServerEditorSection_7;
						msg.setMessage(m);
						if (msg.open() == SWT.YES)
						{
							// Passing the change through execute as an operation routes it via the
							// editor rather than setting the server directly; undo and redo only
							// return OK status.
							AbstractOperation op = new AbstractOperation(m)
							{
								public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException
								{
									return Status.OK_STATUS;
								}

								public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException
								{
									return Status.OK_STATUS;
								}

								public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException
								{
									// Writes the runtime location's string form into the server
									// when the operation runs.
									wpServer.setPortalInstallLocation(wpsRuntime.getWpsLocation().toString());
									return Status.OK_STATUS;
								}
							};
							execute(op);
							MessageBox msg2 = new MessageBox(parent.getShell(), SWT.ICON_INFORMATION);
							msg2.setText(Messages.PortalSettingsServerEditorSection_8);
							msg2.setMessage(Messages.PortalSettingsServerEditorSection_9);
							msg2.open();
						}
					}
				}
			}
		}

		// The section itself is passed so the composite can reach back to this editor section.
		comp = new PortalSettingsComposite(c, wpServer, toolkit, this);
		section.setClient(c);
	}

	protected String getText()
	{
		return Messages.PortalSettingsServerEditorSection_0;
	}

	protected String getDescription()
	{
		return Messages.PortalSettingsServerEditorSection_1;
	}

}
