/*
 * Builds a server-editor form section with username, password and HTTPS port fields plus a
 * test-connection link, and keeps those fields in two-way sync with an LMCServer model. Edits
 * typed into the fields go to the server working copy as commands through execute, while model
 * property changes are pushed back into the fields by a PropertyChangeListener. The shared
 * updating flag stops each direction from echoing into the other. createSection relies on init
 * having set lmcServer first, because initialize reads from it without a null check. Validation
 * messages feed both the editor's error line and the save status.
 */
package com.ibm.etools.lmc.server.ui.sections;

import com.ibm.etools.lmc.server.core.internal.LMCServer;
import com.ibm.etools.lmc.server.ui.command.SetLMCHttpsPasswordCommand;
import com.ibm.etools.lmc.server.ui.command.SetLMCHttpsPortNumCommand;
import com.ibm.etools.lmc.server.ui.command.SetLMCHttpsUsernameCommand;
import com.ibm.etools.lmc.server.ui.core.LMCServerUIPlugin;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.wst.server.ui.editor.IServerEditorPartInput;
import org.eclipse.wst.server.ui.editor.ServerEditorSection;

public class LMCServerEditorHttpsSettingsSection extends ServerEditorSection {
	protected LMCServer lmcServer;
	protected Text lmcusername;
	protected Text lmcpassword;
	protected Text lmcport;
	protected Link testConnectionHyperlink;
	/**
	 * True while this section is itself writing to the widgets or the model; every listener
	 * returns early when it is set, so a field edit that updates the model does not bounce back
	 * into the field, and a model change does not re-run a command.
	 */
	protected boolean updating;
	protected boolean readOnly;
	protected PropertyChangeListener listener;
	protected FormToolkit toolkit;

	/**
	 * Create a listener to update the user input if the underlying model
	 * changes (event from outside the UI, such as a workspace resource refresh
	 * or undo).
	 */
	protected void addChangeListener() {
		// Only one listener is ever registered, so the model never notifies this section twice for
		// one change.
		if (listener != null)
			return;

		listener = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				// A model change caused by this section's own command arrives while updating is
				// true and is ignored, so the field being typed in is not reset under the cursor.
				if (updating)
					return;

				updating = true;

				// Property names must match those fired by LMCServer; any other name falls through
				// and changes nothing. Each new value, the port included, is cast to String.
				if ("lmcHttpsUsername".equals(event.getPropertyName())) {
					lmcusername.setText((String) event.getNewValue());

				} else if ("lmcHttpsPassword".equals(event.getPropertyName())) {
					lmcpassword.setText((String) event.getNewValue());
					setErrorMessage(getValidationErrMsg());
				}else if ("lmcHttpsPortNum".equals(event.getPropertyName())) {
					lmcport.setText((String) event.getNewValue());
				}
				updating = false;
			}
		};

		lmcServer.addPropertyChangeListener(listener);
	}

	public void createSection(Composite parent) {
		super.createSection(parent);
		
		// The toolkit belongs to this section and is released in dispose.
		toolkit = new FormToolkit(parent.getDisplay());

		// create the composite section
		Section section = (Section) toolkit.createSection(parent, ExpandableComposite.TITLE_BAR | Section.DESCRIPTION | ExpandableComposite.TWISTIE | ExpandableComposite.EXPANDED | ExpandableComposite.FOCUS_TITLE);
		section.setText(LMCServerUIPlugin.getResourceStr("L-LMCHttpsSettingsTitle"));
		section.setDescription(LMCServerUIPlugin.getResourceStr("L-LMCHttpsSettingsDescription"));
		section.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));

		Composite composite = toolkit.createComposite(section);
		GridLayout layout = new GridLayout();
		// Two columns put each label on the left and its text field on the right; the hyperlink
		// later takes a single cell.
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 10;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 15;
		composite.setLayout(layout);
		GridData data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
		composite.setLayoutData(data);
		section.setClient(composite);

		Control curLabel = null;
		
		/*
		 *	username
		 */
		curLabel = toolkit.createLabel(composite, LMCServerUIPlugin.getResourceStr("L-LmcHttpsUsername")+":");
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalIndent = 20;
		curLabel.setLayoutData(data);

		lmcusername = toolkit.createText(composite, "");
		data = new GridData(GridData.FILL_HORIZONTAL);
		lmcusername.setLayoutData(data);
		
		// Username listener
		lmcusername.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (updating)
					return;
				updating = true;
				// The value goes to the working copy as a command through execute rather than a
				// direct setter, so the editor's command handling can undo it.
				execute(new SetLMCHttpsUsernameCommand(lmcServer.getServerWorkingCopy(), lmcusername.getText()));
				updating = false;
				// Validation runs after the command, so it reads the username and password just
				// stored in the model.
				setErrorMessage(getValidationErrMsg());
			}
		});
		
		/*
		 *	Password row
		 */
		curLabel = toolkit.createLabel(composite, LMCServerUIPlugin.getResourceStr("L-LmcHttpsPassword")+":");
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalIndent = 20;
		curLabel.setLayoutData(data);
		
		lmcpassword = toolkit.createText(composite, "");
		data = new GridData(GridData.FILL_HORIZONTAL);
		lmcpassword.setLayoutData(data);
		// Masks the typed password with '*'.
		lmcpassword.setEchoChar('*');
		
		// Password listener
		lmcpassword.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (updating)
					return;
				
				updating = true;
				execute(new SetLMCHttpsPasswordCommand(lmcServer.getServerWorkingCopy(), lmcpassword.getText()));
				updating = false;
				setErrorMessage(getValidationErrMsg());
			}
		});
		
		/*
		 *	Port row
		 */
		curLabel = toolkit.createLabel(composite, LMCServerUIPlugin.getResourceStr("L-LMCHttpsPort")+":");
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalIndent = 20;
		curLabel.setLayoutData(data);
		
		lmcport = toolkit.createText(composite, "");
		
		// Port listener
		lmcport.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (updating)
					return;
				
				updating = true;
				try{
					// Example: "8443" parses and is stored on the working copy. "84a3" or an empty
					// field throws, so no command runs, the model keeps its previous port and only
					// the error message is refreshed.
					int port = Integer.parseInt(lmcport.getText());
					execute(new SetLMCHttpsPortNumCommand(lmcServer.getServerWorkingCopy(), port));
				} catch (Exception e1){
					setErrorMessage(getValidationErrMsg());
				}
				updating = false;
			}
		});

		// Draws form-style borders around the text fields that were created on composite.
		toolkit.paintBordersFor(composite);

		// test connection hyperlink
		final Composite comp = composite;
		testConnectionHyperlink = createHyperlink(composite, LMCServerUIPlugin.getResourceStr("L-TestConnection"), SWT.NONE);
		testConnectionHyperlink.addListener(SWT.Selection, new Listener() {
			// These fields carry the status and monitor from the background runnable back to this
			// handler after dialog.run returns.
			IStatus testConnStatus;
			IProgressMonitor connProgressMon;
			public void handleEvent(org.eclipse.swt.widgets.Event event) {
				IRunnableWithProgress runnable = new IRunnableWithProgress() {
					public void run(IProgressMonitor monitor) throws java.lang.reflect.InvocationTargetException, InterruptedException {
						// testConnection gets its own NullProgressMonitor rather than the dialog's
						// monitor, so the dialog's progress bar is not driven by it.
						connProgressMon = new NullProgressMonitor();
						connProgressMon.beginTask(LMCServerUIPlugin.getResourceStr("L-TestConnection"), 100);
						connProgressMon.setTaskName(LMCServerUIPlugin.getResourceStr("L-TestConnection"));
						testConnStatus = lmcServer.testConnection(connProgressMon);		
					}
				};

				ProgressMonitorDialog dialog = new ProgressMonitorDialog(comp.getShell());
				try {
					// fork=true runs the test off the UI thread and cancelable=true shows a cancel
					// button; run returns once the runnable ends, and any exception is only
					// printed.
					dialog.run(true, true, runnable);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				// Results appear only when the monitor is not canceled: an OK status opens an
				// information dialog, and any other status opens an error dialog, each showing the
				// status message.
				if(!connProgressMon.isCanceled()){
					if(testConnStatus.isOK()){
						MessageDialog.openInformation(getShell(), LMCServerUIPlugin.getResourceStr("L-TestConnection"), testConnStatus.getMessage());
					}else{
						MessageDialog.openError(getShell(), LMCServerUIPlugin.getResourceStr("L-TestConnectionError"), testConnStatus.getMessage()); //$NON-NLS-1$
					}
				}
			}
		});

		// Fills the new widgets from the model; the earlier call from init skipped them because
		// they were still null.
		initialize();
	}



	/**
	 * Disposes of this section's widgets. Subclasses should override if they
	 * need to dispose of any resources managed by this section.
	 */
	public void dispose() {
		// Unregisters the listener added in addChangeListener, so the model no longer calls into
		// disposed widgets.
		if (lmcServer != null)
			lmcServer.removePropertyChangeListener(listener);
		if(toolkit != null){
			toolkit.dispose();
		}
		super.dispose();
	}


	/**
	 * Return true if we are to enable the 'Auto-Accept SSL Signer Certificate' checkbox
	 * on the editor page.
	 */
	protected boolean enabledAutoAcceptSignerCheckBox() {
		// Always returns true.
		return true;

	}

	
	/**
	 * Combine the validation error messages into one message.
	 * @return the combined messages, or null if there are none
	 */
	protected String getValidationErrMsg(){
		// Joins validatePage's messages with the platform line separator, adding none before the
		// first: ["a","b"] gives "a\nb" on Unix. An empty list gives null, which clears the
		// editor's error message.
		List errMsgLst = this.validatePage();
		String errMsg = null;
		if(errMsgLst.size() > 0){
			String lineSeparator = System.getProperty( "line.separator" );
			StringBuffer errMsgBuf = new StringBuffer();
			Iterator errMsgIter = errMsgLst.iterator();
			boolean isSkipLineSeparator = true;
			while(errMsgIter.hasNext()){
				String curErrMsg = (String) errMsgIter.next();
				if(isSkipLineSeparator){
					isSkipLineSeparator = false;
				}else{
					errMsgBuf.append(lineSeparator);
				}
				errMsgBuf.append(curErrMsg);
			}
			errMsg = errMsgBuf.toString();
		}
		
		return errMsg;
	}
	
	/**
	 * Load the data to the UI.
	 */	
	public void init(IEditorSite site, IEditorInput input) {
		super.init(site, input);
		if (input instanceof IServerEditorPartInput) {
			IServerEditorPartInput sepi = (IServerEditorPartInput) input;
			lmcServer = (LMCServer) sepi.getServer().loadAdapter(LMCServer.class, null);
			addChangeListener();
			readOnly = sepi.isServerReadOnly();
			initialize();
		}
	}

	/**
	 * Initialize field values.
	 */
	protected void initialize() {
		// Set while filling the fields, so each setText's modify event does not execute a command
		// back into the model.
		updating = true;

		/**
		 * User name
		 */
		if (lmcusername != null) {
			// A null model value is shown as an empty field.
			String lmcUsernameStr = lmcServer.getLMCUsername();
			if (lmcUsernameStr == null)
				lmcUsernameStr = "";
			lmcusername.setText(lmcUsernameStr);
		}
		
		/**
		 * Password info 
		 */
		String lmcPasswordStr = lmcServer.getLMCPassword();
		if (lmcPasswordStr == null)
			lmcPasswordStr = "";

		if (lmcpassword != null)
			lmcpassword.setText(lmcPasswordStr);
		
		/**
		 *  Port Number
		 */
		int lmcPortNum = lmcServer.getLMCPortNumber();
		String lmcPortStr;
		
		// -1 from the model is shown as an empty field; 9443, for example, is shown as "9443".
		if (lmcPortNum == -1)
			lmcPortStr = "";
		else
			lmcPortStr = lmcPortNum+"";
		
		if (lmcport != null)
			this.lmcport.setText(lmcPortStr+"");
		
		updating = false;

		
		// Runs after updating is cleared so the error line reflects the values just loaded.
		setErrorMessage(getValidationErrMsg());
		
		
	
	}

	
	/**
	 * Returns at most one message. The port check reads the text field, while the credentials
	 * check reads the model and overwrites displayMsg, so when both fail only the missing-data
	 * message is reported.
	 */
	public List validatePage() {
		List errMsgLst = new ArrayList();
		String displayMsg= "";
			
		/*
		 * The port field must hold an integer.
		 */
		if (lmcport != null) {
			try {
				Integer.parseInt(this.lmcport.getText());
			}
			catch (Exception e){
				displayMsg=LMCServerUIPlugin.getResourceStr("E-InvalidLMCHttpsPort");
			}
		}
				
		/*
		 * If the username or password is missing, report it so the
		 * file cannot be saved.
		 */
		if (lmcusername != null && lmcpassword != null) {
			String name = lmcServer.getLMCUsername();
			// Because || binds looser than &&, this is true whenever the model username is null or
			// empty, or the model password is null or empty.
			if (( name == null) && (lmcusername.getText() == null) || name == null || (name.length()) == 0 || lmcServer.getLMCPassword() == null || lmcServer.getLMCPassword().length() == 0 ) {
				displayMsg = LMCServerUIPlugin.getResourceStr("E-MissingSecurityRequiredData");
				
			}
		}
		if(!displayMsg.equals("")){
			errMsgLst.add(LMCServerUIPlugin.getResourceStr(displayMsg));
		}
		return errMsgLst;
	}
	
	/**
	 * Create a Text widget which will act like a label (not editable, but not
	 * grayed out).
	 */
	protected Text createTextLabel(Composite parent, String string) {
		// Wraps the text in a zero-margin composite so it lines up like a plain label.
		Composite composite = toolkit.createComposite(parent);
		GridLayout gl = new GridLayout();
		gl.numColumns = 1;
		gl.marginHeight = 0;
		gl.marginWidth = 0;
		composite.setLayout(gl);
		composite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));

		int currentBorderStyle = toolkit.getBorderStyle();
		// The toolkit's border style is cleared only while this text is created and is then
		// restored, so widgets made afterwards keep the normal border.
		toolkit.setBorderStyle(SWT.NULL);

		// Read only text without a border
		Text label = toolkit.createText(composite, string, SWT.READ_ONLY);
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		toolkit.setBorderStyle(currentBorderStyle);
		return label;
	}

	/**
	 * Create a hyperlink.
	 */
	private Link createHyperlink(Composite parent, String text, int style) {
		Link link = new Link(parent, style);
		// The <A> tags make the whole text the clickable part of the Link, which fires the
		// SWT.Selection listener.
		link.setText("<A>"+text+"</A>");
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		link.setLayoutData(data);
		return link;
	}
	
	public IStatus[] getSaveStatus() {
		String errorMessage = getValidationErrMsg();
		IStatus[] os = null;
		// Returns null, letting the save go ahead, when there is no error or the combined message
		// equals the "L-ShouldEnableSecurity" text; otherwise returns one ERROR status carrying
		// the message, which stops the save.
		if(errorMessage != null && !errorMessage.equals(LMCServerUIPlugin.getResourceStr("L-ShouldEnableSecurity"))){
			os = new Status[1];
			os[0] = new Status(IStatus.ERROR, "com.ibm.etools.lmc.server.ui", errorMessage); 
		}
		
		IStatus[] retStatus = os;
		return retStatus;
	}

}
