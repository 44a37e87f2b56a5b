package com.ibm.etools.portal.server.remote.v51.ui.internal.editor;

import com.ibm.etools.portal.server.remote.v51.internal.WP51AttachServer;
import com.ibm.etools.rft.api.ICommand;
import com.ibm.etools.rft.api.IEditableElement;
import com.ibm.etools.rft.api.IEditableElementEditor;
import com.ibm.etools.rft.event.internal.IPropertyChangeListener;
import com.ibm.etools.rft.event.internal.PropertyChangeEvent;
import com.ibm.etools.rft.event.internal.RFTCommandManagerEvent;
import com.ibm.etools.rft.event.internal.RFTValidationEvent;
import com.ibm.etools.rft.internal.editor.CommandManager;
import com.ibm.etools.rft.internal.provisional.impl.RFTConnectionData;
import com.ibm.etools.websphere.tools.v5.common.internal.command.RFTConnectDataCommand;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;

import java.beans.PropertyChangeListener;

import org.eclipse.core.commands.operations.IUndoableOperation;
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

public class RFTEditorGeneralPage extends ServerEditorPart implements
		IEditableElementEditor {

	protected String description = "";

	protected FormToolkit toolkit = null;

	protected IPropertyChangeListener rftListener;

	protected PropertyChangeListener listener;

	protected WP51AttachServer remoteServer;

	protected RFTConnectionData rftConnectionData;

	protected IServerWorkingCopy swc;

	protected boolean readOnly;

	protected boolean updating;

	private void addChangeListener() {
		rftListener = new IPropertyChangeListener() {
			public void handlePropertyChange(PropertyChangeEvent event) {
				if (updating)
					return;

				if (event instanceof RFTCommandManagerEvent) {
					RFTCommandManagerEvent control = (RFTCommandManagerEvent) event;
					updating = true;
					ICommand command = control.getRftCommand();

					// execute the command through the CDT, so that undo
					// and modified flags work
					executeRFTcommand(command);

					updating = false;
				}

				else if (event instanceof RFTValidationEvent) {
					RFTValidationEvent rftEvent = (RFTValidationEvent) event;
					boolean rc = rftEvent.getRc();
					if (rc) {
						setErrorMessage(null);
					}

					else {
						String errMsg = WebSpherePluginV51.getResourceStr("L-Error") + ": " + rftEvent.getMessage();
						setErrorMessage(errMsg);
					}
				}

			}
		};

		// register the change listener with the CDT.
		rftConnectionData.addPropertyChangeListener(rftListener);
	}

	/**
	 * Create the Remote Access General Page
	 */
	public void createPartControl(Composite parent) {

		try {

			// initialize the toolkit
			toolkit = new FormToolkit(parent.getDisplay());
			ScrolledForm scroll = toolkit.createScrolledForm(parent);

			scroll.setText(Messages.RFTEditorGeneralPage_0);

			scroll.getBody().setLayout(new GridLayout(1, false));

			// create a general/wrapper composite
			Composite page = toolkit.createComposite(scroll.getBody());
			page.setLayout(new GridLayout(1, false));

			// create the Remote Access section
			Section RFTsection = toolkit.createSection(page,
					(Section.DESCRIPTION | ExpandableComposite.TWISTIE
							| ExpandableComposite.EXPANDED
							| ExpandableComposite.TITLE_BAR));

			
			RFTsection.setText(Messages.RFTEditorGeneralPage_0);
			RFTsection.setDescription(description);

			RFTsection.setLayout(new GridLayout(1, false));

			// create remote access composite
			Composite RFTcomp = toolkit.createComposite(RFTsection);

			RFTcomp.setLayout(new GridLayout(1, false));

			createRFTControl(RFTcomp);

			// assign a general/wrapper composite to the section
			RFTsection.setClient(RFTcomp);

		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	/**
	 * Create the Remote Access section
	 * 
	 * @param parent
	 */
	protected void createRFTControl(Composite parent) {
		try {
			// create configuration area
			Composite mainComposite = toolkit.createComposite(parent);
			GridLayout layout = new GridLayout();
			layout.numColumns = 1;
			mainComposite.setLayout(layout);
			mainComposite.setLayoutData(new GridData(
					GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));

			toolkit.paintBordersFor(mainComposite);

			// create the RFT editor controls
			remoteServer.getRFTConnectionData().createPartControl(
					mainComposite, false);
		}

		catch (Throwable e) {
			// trap error case to assist with custom editor troubleshooting
			e.printStackTrace();
		}

	}

	/**
	 * Dispose of the General Page
	 */
	public void dispose() {
		if (toolkit != null)
			toolkit.dispose();
		if (server != null && listener != null) {
			swc.removePropertyChangeListener(listener);
		}

	}

	/**
	 * Perform nothing for the Save command
	 */
	public void doSave(IProgressMonitor monitor) {
	}

	/**
	 * Perform nothing for the Save As command
	 */
	public void doSaveAs() {
	}

	/**
	 * Utility method to run a RFT command
	 * 
	 * @param rftCommand
	 */
	protected void executeRFTcommand(ICommand rftCommand) {

		// delegate all commands to the CDTs operation manager, so that
		// undo works.
		IUndoableOperation cmd = new RFTConnectDataCommand(null, this,
				rftCommand);

		execute(cmd);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.etools.rft.api.IEditableElementEditor#getCommandManager()
	 */
	public CommandManager getCommandManager() {
		IResource resrc = null;

		return new CommandManager(resrc,
				rftConnectionData.getActiveConnectionData());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.etools.rft.api.IEditableElementEditor#getEditableElement
	 * ()
	 */
	public IEditableElement getEditableElement() {
		return rftConnectionData.getActiveConnectionData();

	}

	/**
	 * Override the Save processing to include the Remote Access processing
	 */
	public IStatus[] getSaveStatus() {

		remoteServer.saveRFTConnectionDataAttribute();

		return super.getSaveStatus();
	}

	/**
	 * Initialize the General data and listeners
	 */
	public void init(IEditorSite site, IEditorInput input) {
		super.init(site, input);

		if (input instanceof IServerEditorPartInput) {
			IServerEditorPartInput sepi = (IServerEditorPartInput) input;

			swc = server;

			// Get the persisted attribute data
			remoteServer = (WP51AttachServer) swc.getAdapter(WP51AttachServer.class);

			if (remoteServer != null) {
				// Obtain pointer to RFT connection data
				rftConnectionData = remoteServer.getRFTConnectionData();
				rftConnectionData.setEditor(this);
			}
			// Register the wrapper change listener on the Server
			addChangeListener();

			// is the server in a read only state? (i.e. can we allow saves?)
			readOnly = sepi.isServerReadOnly();

		}

	}

	public boolean isDirty() {
		return false;
	}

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
