/*
 * Server editor page that hosts the portal's RFT connection controls and routes RFT command events
 * into the editor's undoable operations. init takes the working copy, looks up the IWPServer
 * adapter, registers this part as the editor of its RFT connection data and attaches a listener.
 * createPartControl then builds a scrolled form whose one section is filled by that connection
 * data's own controls. The updating flag, shared by the listener and by setUpdating and
 * isUpdating, makes events that arrive while a command runs get ignored. Save state is not tracked
 * here: isDirty and isSaveAsAllowed return false, and the save methods do nothing.
 */
package com.ibm.etools.portal.server.tools.common.ui.editor;

import com.ibm.etools.portal.server.tools.common.IWPServer;
import com.ibm.etools.rft.api.ICommand;
import com.ibm.etools.rft.api.IEditableElement;
import com.ibm.etools.rft.api.IEditableElementEditor;
import com.ibm.etools.rft.event.internal.IPropertyChangeListener;
import com.ibm.etools.rft.event.internal.PropertyChangeEvent;
import com.ibm.etools.rft.event.internal.RFTCommandManagerEvent;
import com.ibm.etools.rft.event.internal.RFTValidationEvent;
import com.ibm.etools.rft.internal.editor.CommandManager;
import com.ibm.etools.rft.internal.provisional.impl.RFTConnectionData;

import java.beans.PropertyChangeListener;

import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.ui.editor.IServerEditorPartInput;
import org.eclipse.wst.server.ui.editor.ServerEditorPart;

public class RFTEditorPart extends ServerEditorPart implements
		IEditableElementEditor {

	protected IServerWorkingCopy swc;
	protected String description, title;
	protected boolean readOnly, updating;
	protected IWPServer remoteServer;

	// RFT variables
	protected IPropertyChangeListener rftListener;
	protected PropertyChangeListener listener;
	protected RFTConnectionData rftConnectionData;

	protected FormToolkit toolkit = null;

	private void addChangeListener() {
		rftListener = new IPropertyChangeListener() {

			public void handlePropertyChange(PropertyChangeEvent event) {
				// Events that arrive while updating is set are dropped, including any fired while
				// executeRFTcommand below is running.
				if (updating) {
					return;
				}
				if (event instanceof RFTCommandManagerEvent) {
					RFTCommandManagerEvent control = (RFTCommandManagerEvent) event;
					updating = true;
					ICommand command = control.getRftCommand();
					executeRFTcommand(command);
					updating = false;
				} else if (event instanceof RFTValidationEvent) {
					RFTValidationEvent rftEvent = (RFTValidationEvent) event;
					boolean rc = rftEvent.getRc();
					// Only a successful validation clears the error message; a failed one leaves
					// the current message in place.
					if (rc) {
						RFTEditorPart.this.setErrorMessage(null);
					}
				}
			}
		};
		// Registers on the connection data that init obtained from the server adapter.
		rftConnectionData.addPropertyChangeListener(rftListener);
	}

	/**
	 * Create the top level control for the Editor.
	 * 
	 * @param parent -
	 *            parent composite in which to create the controls
	 */
	public void createPartControl(Composite parent) {
		// Any Throwable raised while building controls is printed and swallowed, so a failure
		// leaves a partly built page rather than failing the editor.
		try {
			toolkit = new FormToolkit(parent.getDisplay());
			// Create the top form and set the title for the form.
			ScrolledForm scroll = toolkit.createScrolledForm(parent);
			scroll.setText(getPartTitle());
			scroll.getBody().setLayout(new GridLayout(1, false));

			Composite page = toolkit.createComposite(scroll.getBody());
			page.setLayout(new GridLayout(1, false));

			// This section gets a description but no title text.
			Section RFTsection = toolkit.createSection(page,
					Section.TITLE_BAR | Section.DESCRIPTION
							| ExpandableComposite.TWISTIE
							| ExpandableComposite.EXPANDED);
			RFTsection.setDescription(getSectionDescription());
			RFTsection.setLayout(new GridLayout(1, false));

			Composite RFTcomp = toolkit.createComposite(RFTsection);
			RFTcomp.setLayout(new GridLayout(1, false));

			// Create the controls for the Editor section
			createRFTControl(RFTcomp);
			RFTsection.setClient(RFTcomp);
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	/**
	 * Obtain the Title for the Page.
	 * 
	 * @return the page title
	 */
	public String getPartTitle() {
		return Messages.RFTEditorGeneralPage_0;
	}

	/**
	 * Get the section description
	 * 
	 * @return String the description for the section.
	 */
	public String getSectionDescription() {
		return Messages.RFTEditorPart_0;
	}

	/**
	 * Create the contents for the top level editor.
	 * 
	 * @param parent
	 *            Composite
	 */
	protected void createRFTControl(Composite parent) {
		try {
			Composite mainComposite = toolkit.createComposite(parent);
			GridLayout layout = new GridLayout();
			layout.numColumns = 1;
			mainComposite.setLayout(layout);
			mainComposite.setLayoutData(new GridData(
					GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));

			toolkit.paintBordersFor(mainComposite);
			// The connection data draws its own controls into mainComposite, so the fields shown
			// come from it and not from this class.
			remoteServer.getPortalRFTConnectionData().createPartControl(
					mainComposite, false);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * The toolkit is disposed only if createPartControl created it; the listener is removed only
	 * when both server and listener are set.
	 */
	public void dispose() {
		if (toolkit != null)
			toolkit.dispose();
		if (server != null && listener != null) {
			swc.removePropertyChangeListener(listener);
		}
	}

	public void doSave(IProgressMonitor monitor) {
	}

	public void doSaveAs() {
	}

	/**
	 * Runs through the base part's execute so the command enters the editor's operation history;
	 * RFTEditorCommand then hands it to getCommandManager for the actual work.
	 */
	protected void executeRFTcommand(ICommand rftCommand) {
		IUndoableOperation cmd = new RFTEditorCommand(this, rftCommand);
		super.execute(cmd);
	}

	/**
	 * A new CommandManager is built on each call, with no resource and the current connection
	 * data; nothing is cached between calls.
	 */
	public CommandManager getCommandManager() {
		IResource resrc = null;
		return new CommandManager(resrc, rftConnectionData);
	}

	public IEditableElement getEditableElement() {

		// The element being edited is the connection data's active connection data.
		return rftConnectionData.getActiveConnectionData();
	}

	public IStatus[] getSaveStatus() {
		return super.getSaveStatus();
	}

	public void gotoMarker(IMarker marker) {
	}

	public void init(IEditorSite site, IEditorInput input) {
		super.init(site, input);

		// Obtain the Server instance to be edited by this editor.
		if (input instanceof IServerEditorPartInput) {
			IServerEditorPartInput sepi = (IServerEditorPartInput) input;

			// server is the working copy held by the base part after super.init.
			swc = server;

			remoteServer = (IWPServer) swc.getAdapter(IWPServer.class);
			// Without the adapter, rftConnectionData is not set here.
			if (remoteServer != null) {
				rftConnectionData = remoteServer.getPortalRFTConnectionData();
				rftConnectionData.setEditor(this);

			}

			addChangeListener();
			// Records whether the editor input marks the server read-only.
			readOnly = sepi.isServerReadOnly();

		}
	}

	/**
	 * @see org.eclipse.ui.ISaveablePart#isDirty()
	 */
	public boolean isDirty() {
		return false;
	}

	/**
	 * @see org.eclipse.ui.ISaveablePart#isSaveAsAllowed()
	 */
	public boolean isSaveAsAllowed() {
		return false;
	}

	public boolean isUpdating() {
		return updating;
	}

	public void setFocus() {
	}

	public void setUpdating(boolean curUpdating) {
		updating = curUpdating;
	}

}
