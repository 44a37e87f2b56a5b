/*
 * Adds a collapsible portal-settings section to the server editor. When the server's host is a
 * loopback address, createSection first checks the runtime. A stub runtime only produces an error
 * dialog. A real runtime whose location differs from the configured portal install location leads
 * to an offer to overwrite that setting with the runtime's location, done through an editor
 * operation. After these checks, the section's body is filled by a PortalSettingsComposite built
 * over the same server adapter, the toolkit and this section.
 */
package com.ibm.etools.portal.server.tools.common.ui.editor;

import com.ibm.etools.portal.runtime.core.internal.WPSRuntime;
import com.ibm.etools.portal.server.tools.common.IWPServer;
import com.ibm.etools.portal.server.tools.common.ui.PortalSettingsComposite;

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

public class PortalSettingsServerEditorSection extends ServerEditorSection
{

	/**
	 * Holds the settings composite created at the end of createSection; it stays null until that
	 * method runs.
	 */
	PortalSettingsComposite comp = null;

	@Override
	public void createSection( Composite parent )
	{
		super.createSection(parent);

		FormToolkit toolkit = new FormToolkit(parent.getDisplay());
		// The section starts expanded but has a twistie, so the user can collapse it.
		Section section = toolkit.createSection(parent, Section.DESCRIPTION | ExpandableComposite.TITLE_BAR | ExpandableComposite.TWISTIE | ExpandableComposite.EXPANDED | Section.FOCUS_TITLE);
		section.setText(getText());
		section.setDescription(getDescription());
		GridData data = new GridData(SWT.FILL, SWT.TOP, true, false);
		section.setLayoutData(data);
		GridLayout lytMain = new GridLayout(1, false);
		section.setLayout(lytMain);

		// This composite becomes the section's client only at the end, after the settings
		// composite has been built inside it.
		Composite c = toolkit.createComposite(section);
		c.setLayout(new GridLayout(1, false));
		toolkit.paintBordersFor(c);

		// The adapter is used without a null check, so this section relies on the server adapting
		// to IWPServer.
		IWPServer wpServer = (IWPServer) server.loadAdapter(IWPServer.class, null);
		if (wpServer.getHost().equals("localhost") || wpServer.getHost().equals("127.0.0.1")) //$NON-NLS-1$ //$NON-NLS-2$
		{
			WPSRuntime wpsRuntime = (WPSRuntime) wpServer.getIServer().getRuntime().loadAdapter(WPSRuntime.class, null);
			// A stub runtime gets the error box only, and the location comparison is skipped.
			if (wpsRuntime.isStub())
			{
				MessageBox msg = new MessageBox(parent.getShell(), SWT.ICON_ERROR);
				msg.setText( Messages.PortalSettingsServerEditorSection_2);
				msg.setMessage( Messages.PortalSettingsServerEditorSection_3);
				msg.open();
			}
			// If the server is the local installation and the install location is configured, but does not
			// match the install location from the runtime, present a dialog to the admin allowing them
			// to change the PI PortalInstallLocation setting.
			else
			{
				String installLocationStr = wpServer.getPortalInstallLocation();
				// A null or empty configured location means nothing is set, so there is nothing to
				// compare and no prompt.
				if (installLocationStr != null && installLocationStr.length() > 0)
				{
					IPath installLocation = new Path(wpServer.getPortalInstallLocation());
					// Both locations are compared as IPath values, not as raw strings.
					if (!installLocation.equals(wpsRuntime.getWpsLocation()))
					{
						MessageBox msg = new MessageBox(parent.getShell(), SWT.ICON_QUESTION | SWT.YES | SWT.NO);
						msg.setText( Messages.PortalSettingsServerEditorSection_4);
						// The message has three parts, joined by the platform line separator: the
						// configured location, the runtime location, and the closing question.
						String m =  Messages.PortalSettingsServerEditorSection_5 + wpServer.getPortalInstallLocation();
						m = m + System.getProperty("line.separator"); //$NON-NLS-1$
						m = m + Messages.PortalSettingsServerEditorSection_6 + wpsRuntime.getWpsLocation().toString();
						m = m + System.getProperty("line.separator"); //$NON-NLS-1$
						m = m +  Messages.PortalSettingsServerEditorSection_7;

						msg.setMessage(m);

						if (msg.open() == SWT.YES)
						{
							// The change goes through execute so it enters the editor's operation
							// history; undo and redo only return OK and leave the location as it
							// is.
							execute(new AbstractOperation(m)
							{
								public IStatus undo(IProgressMonitor monitor, IAdaptable info)
										throws ExecutionException
								{
									return Status.OK_STATUS;
								}

								public IStatus redo(IProgressMonitor monitor, IAdaptable info)
										throws ExecutionException
								{
									return Status.OK_STATUS;
								}

								public IStatus execute(
										IProgressMonitor monitor, IAdaptable info)
										throws ExecutionException
								{

									// Stores the runtime's location as a string on the server.
									wpServer.setPortalInstallLocation(wpsRuntime.getWpsLocation().toString());
									return Status.OK_STATUS;
								}
							});

							// This notice appears only after the change has been executed, and
							// only on a Yes answer.
							MessageBox msg2 = new MessageBox(parent.getShell(), SWT.ICON_INFORMATION);
							msg2.setText( Messages.PortalSettingsServerEditorSection_8);
							msg2.setMessage( Messages.PortalSettingsServerEditorSection_9);
							msg2.open();
						}
					}
				}
			}
		}

		// Built after any dialogs have closed, and given this section so the composite can act
		// through it.
		comp = new PortalSettingsComposite(c, wpServer, toolkit, this);

		section.setClient(c);
	}

	/**
	 * Supplies the title that createSection puts on the section.
	 */
	protected String getText()
	{
		return Messages.PortalSettingsServerEditorSection_0;
	}

	protected String getDescription()
	{
		return Messages.PortalSettingsServerEditorSection_1;
	}
}
