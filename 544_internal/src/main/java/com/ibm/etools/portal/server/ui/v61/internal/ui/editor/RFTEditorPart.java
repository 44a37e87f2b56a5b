package com.ibm.etools.portal.server.ui.v61.internal.ui.editor;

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

/**
 * Server editor page that hosts the RFT connection control and sends RFT commands into the
 * editor's undo history.
 */
public class RFTEditorPart extends ServerEditorPart implements IEditableElementEditor {
	protected IWPServer remoteServer;
	protected IServerWorkingCopy swc;
	protected boolean readOnly;
	/**
	 * Set while an RFT command is being executed, so events raised by that execution are not
	 * handled again.
	 */
	protected boolean updating; // used to prevent endless loop
	protected RFTConnectionData rftConnectionData;
	/**
	 * The title of the editor.
	 */
	protected String title;
	
	/**
	 * The description of the editor.
	 */
	protected String description;
	
	protected PropertyChangeListener listener;
	protected IPropertyChangeListener rftListener;
	
    protected FormToolkit toolkit = null;
	
	/*
	 * Add an IPropertyChangeListener to get ICommands
	 */	
	private void addChangeListener()
	{
		rftListener = new IPropertyChangeListener(){

			public void handlePropertyChange(PropertyChangeEvent event) {
				// if updating, the change comes from within so don't need to listen
				
				if (updating)
					return;

				// Events are cast through Object because the RFT event types are not declared as
				// subtypes of PropertyChangeEvent.
				if ((Object) event instanceof RFTCommandManagerEvent){
					RFTCommandManagerEvent control = 
						(RFTCommandManagerEvent) (Object) event;
					// The flag is reset only if executeRFTcommand returns normally; an exception
					// would leave it set, and later commands would be ignored.
					updating = true;
					ICommand command = control.getRftCommand();					
					executeRFTcommand(command);
					updating = false;
				}
				else if ((Object) event instanceof RFTValidationEvent)
				{
					RFTValidationEvent rftEvent = (RFTValidationEvent) (Object) event;
					boolean rc = rftEvent.getRc();
					// A valid result clears the error message; an invalid result leaves the
					// current message unchanged.
					if (rc)  //cfg is valid
						setErrorMessage(null);
				}
			}};
		
		// The listener is added in the same way whether or not a remote server was found.
		rftConnectionData.addPropertyChangeListener(rftListener);			
	}

	/**
	 * Create a control for this section.
	 *
	 * @param parent the parent
	 */
	public void createPartControl(Composite parent) {
		// Any failure while building the page is printed and swallowed, so the editor still opens
		// with a partial page.
		try {
		toolkit = new FormToolkit(parent.getDisplay());
		ScrolledForm scroll = toolkit.createScrolledForm(parent);
		scroll.setText(getPartTitle());
		scroll.getBody().setLayout(new GridLayout(1, false));
				
		Composite page = toolkit.createComposite(scroll.getBody());
		page.setLayout(new GridLayout(1, false));
		 
        Section RFTsection = toolkit.createSection(page, ExpandableComposite.TWISTIE | ExpandableComposite.TITLE_BAR | Section.DESCRIPTION | ExpandableComposite.EXPANDED);
		RFTsection.setDescription(getSectionDescription());
		RFTsection.setLayout(new GridLayout(1, false));
			
		Composite RFTcomp = toolkit.createComposite(RFTsection);
		RFTcomp.setLayout(new GridLayout(1, false));

		createRFTControl(RFTcomp);

		RFTsection.setClient(RFTcomp);
                         		
 		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	public String getPartTitle() {
		return Messages.RFTEditorGeneralPage_0;
	}

	public String getSectionDescription() {
		return Messages.RFTEditorPart_0;
	}

	protected void createRFTControl(Composite parent) {
		try {
		Composite mainComposite =  toolkit.createComposite(parent);
		GridLayout layout =  new GridLayout();
        layout.numColumns = 1;
        mainComposite.setLayout(layout);
        mainComposite.setLayoutData (  new GridData ( GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL ) );
        toolkit.paintBordersFor(mainComposite);
		
		// show the RFT Composite now
		remoteServer.getPortalRFTConnectionData().createPartControl(mainComposite,false);

		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Dispose of the SWT resources used by this section part.
	 */
	public void dispose()
	{
		if (toolkit != null)
			toolkit.dispose();

		// The listener field is only tested here and is never assigned in this class; rftListener
		// is not removed.
		if (server != null)
		{
			if (listener != null)
				swc.removePropertyChangeListener(listener);
		}
	}

	/**
	 * Method declared on ISaveablePart.
	 */
	public void doSave(IProgressMonitor monitor) {
		// not used
	}

	/**
	 * Saves the contents of this part to another object.
	 */
	public void doSaveAs() {
		// not used
	}

	/*
	 * Execute RFT Command
	 */
	protected void executeRFTcommand(ICommand rftCommand)
	{
		// Each RFT command becomes its own undoable operation in the editor history.
		IUndoableOperation cmd =  new RFTEditorCommand(this, rftCommand);
		execute(cmd);
	}
	
	public CommandManager getCommandManager() {
		// The command manager is built with a null resource and is tied only to the connection
		// data; a new one is created on every call.
		IResource resrc = null;
		
		// command manager bound to the RFT connection data, without a resource
		return new CommandManager(resrc,rftConnectionData);
	}
	
	public IEditableElement getEditableElement() {
		/* Returns the active connection data of the RFT connection, not the
		 * connection data object itself.
		 */
		return rftConnectionData.getActiveConnectionData();
	}
	
	public IStatus[] getSaveStatus() {
		return super.getSaveStatus();
	}
	
	public void gotoMarker(IMarker marker) {
		// not used
	}
	
	public void init(IEditorSite site, IEditorInput input) {
		super.init(site, input);
		
		// The editor wiring below happens only for server editor inputs; with any other input the
		// fields stay null.
		if (input instanceof IServerEditorPartInput) {
			IServerEditorPartInput sepi = (IServerEditorPartInput) input;
			// The working copy comes from the superclass's server field, which super.init has
			// already set.
			this.swc = this.server;
			remoteServer = (IWPServer) swc.getAdapter(IWPServer.class);		
			if (remoteServer != null)
			{
				rftConnectionData = remoteServer.getPortalRFTConnectionData();
				// Registers this part as the editor of the connection data so its commands reach
				// this part.
				rftConnectionData.setEditor(this);
			}
			addChangeListener();
			readOnly = sepi.isServerReadOnly();
		}
	}
	
	/**
	 * Returns whether the "save as" operation is supported by this part.
	 *
	 * @return <code>true</code> if "save as" is supported, and
	 *    <code>false</code> otherwise
	 */
	public boolean isSaveAsAllowed() {
		return false;
	}

	public boolean isDirty() {
		// Never dirty; changes are recorded only through the executed operations.
		return false;
	}
	
	public boolean isUpdating() {
		return updating;
	}
	
	/**
	 * @see IWorkbenchPart#setFocus()
	 */
	public void setFocus() {
		// not used
	}

	public void setUpdating(boolean curUpdating) {
		this.updating = curUpdating;
	}
}
