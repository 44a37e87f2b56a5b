/*
 * Builds the cloud group row, made of a label, a read-only text field and a select button, for
 * both the server wizard and the server editor. Both entry points call createComposite. Its
 * anonymous control validates the field and initializes it from the working copy's cloudGroupName
 * and cloudGroupID attributes. In editor mode it also follows cloudGroupName changes through a
 * property listener that dispose removes. The button opens a group selection dialog: the wizard
 * writes the choice straight into working copy attributes, and the editor sends it through the
 * runner as SetCloudGroupCommand and SetDeployToCommand. The provider holds a single set of widget
 * and server fields, so each new control replaces the references kept for the previous one.
 */
package com.ibm.etools.iwd.ui.internal.server.capabilities;

import com.ibm.etools.iwd.core.internal.signature.IWDSignature;
import com.ibm.etools.iwd.ui.internal.dialogs.SelectCloudGroupDialog;
import com.ibm.etools.iwd.ui.internal.messages.Messages;
import com.ibm.etools.iwd.ui.internal.server.editor.command.SetCloudGroupCommand;
import com.ibm.etools.iwd.ui.internal.server.editor.command.SetDeployToCommand;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.internal.Server;
import org.eclipse.wst.server.core.internal.ServerWorkingCopy;

public class IWD30ServerCapabilitiesControlProvider implements
		IWDServerCapabilitiesControlProvider {

	/**
	 * Widgets and server state of the most recently built control, shared by the anonymous control
	 * and the button listeners.
	 */
	private Text cloudGroupText;
	private IServerWorkingCopy server;
	private IWDConnectionProvider connectionProvider;

	private FormToolkit toolkit;
	private Button selectCloudGroupButton;
	private String cloudGroupID;

	/**
	 * Created only during editor-mode initialize, and removed from the server when the control is
	 * disposed.
	 */
	protected PropertyChangeListener propertyChangeListener;
	
	/**
	 * Set by the entry point before createComposite; initialize uses it to decide whether to
	 * register the property listener.
	 */
	private boolean isEditorControl;

	@Override
	public IWDServerCapabilitiesControl getServerWizardControl(
			Composite parent, IWDSignature signature) {
		if (signature == null) {
			return null;
		}
		// A null toolkit makes createLabel, createText and createButton build plain SWT widgets
		// instead of form-styled ones.
		this.toolkit = null;
		this.isEditorControl = false;
		IWDServerCapabilitiesControl composite = createComposite(parent);
		this.selectCloudGroupButton.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			@Override
			public void widgetSelected(SelectionEvent event) {
				// connectionProvider is assigned only in initialize, so the control must be
				// initialized before this button is used.
				SelectCloudGroupDialog dialog = new SelectCloudGroupDialog(Display.getCurrent().getActiveShell(), IWD30ServerCapabilitiesControlProvider.this.connectionProvider.getConnection());
				dialog.create();
				if (dialog.open() == Dialog.OK) {
					IWD30ServerCapabilitiesControlProvider.this.cloudGroupText.setText(dialog.getGroupName());
					// Without a server working copy the choice only appears in the text field.
					// With one, the group ID, the name, and deployTo set to "cloudGroup" are
					// written directly, assuming the working copy is a ServerWorkingCopy.
					if(IWD30ServerCapabilitiesControlProvider.this.server != null)
					{
						((ServerWorkingCopy) IWD30ServerCapabilitiesControlProvider.this.server).setAttribute("cloudGroupID", dialog.getGroupID());
						((ServerWorkingCopy) IWD30ServerCapabilitiesControlProvider.this.server).setAttribute("cloudGroupName", dialog.getGroupName());
						((ServerWorkingCopy) IWD30ServerCapabilitiesControlProvider.this.server).setAttribute("deployTo", "cloudGroup");
					}
				}
			}
		});
		
		return composite;
	}

	private IWDServerCapabilitiesControl createComposite(Composite parent) {
		IWDServerCapabilitiesControl composite = new IWDServerCapabilitiesControl(parent,SWT.NONE) {
			@Override
			public void dispose() {				
				// The listener exists only for editor controls, so wizard controls skip the
				// removal.
				if(server != null && propertyChangeListener != null) {
					server.removePropertyChangeListener(propertyChangeListener);
				}
				super.dispose();
			}

			@Override
			public void addListener(final int eventType, final Listener listener) {
				// Only SWT.Modify is forwarded, to the text field, so callers are told whenever
				// the group name is set; other event types are ignored.
				if(eventType == SWT.Modify) {
					cloudGroupText.addListener(SWT.Modify, listener);
				}
			}

			@Override
			public IStatus validate() {
				if(cloudGroupText != null) {
					// An empty field yields a WARNING status rather than an error; otherwise the
					// result is OK.
					if(cloudGroupText.getText().isEmpty()){
						return new Status(IStatus.WARNING, "com.ibm.etools.iwd.ui", Messages.SERVER_EDITOR_SERVER_SECTION_WARNING_CLOUD_GROUP_NOT_SELECTED);
					}
				}
				return Status.OK_STATUS;
			}

			@Override
			public void initialize(IServerWorkingCopy server,
					IWDConnectionProvider connectionProvider) {
				IWD30ServerCapabilitiesControlProvider.this.server = server;
				IWD30ServerCapabilitiesControlProvider.this.connectionProvider = connectionProvider;
				// Cleared first so no ID from an earlier server is kept. An empty stored name
				// leaves the text field unchanged, but the stored ID is still read.
				IWD30ServerCapabilitiesControlProvider.this.cloudGroupID = null;
				if(IWD30ServerCapabilitiesControlProvider.this.cloudGroupText != null)
				{
					String cloudGroup = ((Server) server).getAttribute("cloudGroupName", "");
					if(!cloudGroup.isEmpty() )
					{
						IWD30ServerCapabilitiesControlProvider.this.cloudGroupText.setText(cloudGroup);
					}
					IWD30ServerCapabilitiesControlProvider.this.cloudGroupID = ((Server) server).getAttribute("cloudGroupID", (String) null); 
				}

				// The listener is built and registered only on the first editor-mode initialize;
				// later calls keep the existing one.
				if (propertyChangeListener == null && isEditorControl) {
					propertyChangeListener = new PropertyChangeListener() {
						public void propertyChange(PropertyChangeEvent event) {
							if ("cloudGroupName".equals(event.getPropertyName())) {
								String name = (String)event.getNewValue();
								if(IWD30ServerCapabilitiesControlProvider.this.cloudGroupText != null)
									IWD30ServerCapabilitiesControlProvider.this.cloudGroupText.setText(name);
				             }
				         }
				     };
				     server.addPropertyChangeListener(propertyChangeListener);
				}					

			}
		};
		
		// Drops references to widgets of any earlier control before the new ones are created and
		// assigned below.
		cleanupUIControls();
		
		GridLayout layout = new GridLayout();
		// Three columns place the label, the text field and the button on one row.
		layout.numColumns = 3;
		((Composite)composite).setLayout(layout);
		
		GridData data = new GridData(
				GridData.FILL_BOTH |
				GridData.GRAB_HORIZONTAL |
				GridData.GRAB_VERTICAL);
		((Composite)composite).setLayoutData(data);
		
		Label label = createLabel(((Composite)composite),
				Messages.SERVER_EDITOR_SERVER_SECTION_CLOUD_GROUP);
		label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		
		this.cloudGroupText = createText((Composite)composite,
				SWT.BORDER);
		this.cloudGroupText.setLayoutData(new GridData(
				GridData.FILL_HORIZONTAL));
		// Read-only, so the field changes only through the selection dialog or the property
		// listener.
		this.cloudGroupText.setEditable(false);
		
		this.selectCloudGroupButton = createButton((Composite)composite,
				Messages.SERVER_EDITOR_SERVER_SECTION_SELECT_CLOUD_GROUP, SWT.PUSH);

		return composite;
	}

	@Override
	public IWDServerCapabilitiesControl getServerEditorControl(
			Composite parent, IWDSignature signature, FormToolkit toolkit, final IEditorCommandRunner runner) {
		// Toolkit and editor mode are stored before the null check, so a call that returns null
		// still changes them.
		this.toolkit = toolkit;
		this.isEditorControl = true;
		if (signature == null || toolkit == null || runner == null) {
			return null;
		}

		IWDServerCapabilitiesControl composite = createComposite(parent);
		this.selectCloudGroupButton.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			@Override
			public void widgetSelected(SelectionEvent event) {
				SelectCloudGroupDialog dialog = new SelectCloudGroupDialog(Display.getCurrent().getActiveShell(), IWD30ServerCapabilitiesControlProvider.this.connectionProvider.getConnection());
				dialog.create();
				if (dialog.open() == Dialog.OK) {
					IWD30ServerCapabilitiesControlProvider.this.cloudGroupText.setText(dialog.getGroupName());
					// Unlike the wizard path, the editor also keeps the chosen ID in the
					// provider's field.
					IWD30ServerCapabilitiesControlProvider.this.cloudGroupID = dialog.getGroupID();
					if(IWD30ServerCapabilitiesControlProvider.this.server != null)
					{
						String cloudGroupName = IWD30ServerCapabilitiesControlProvider.this.cloudGroupText.getText();
						// Both changes go through the editor's runner as undoable operations; the
						// name passed is read back from the text field just set.
						runner.execute(new SetCloudGroupCommand(IWD30ServerCapabilitiesControlProvider.this.server,cloudGroupName,IWD30ServerCapabilitiesControlProvider.this.cloudGroupID));
						runner.execute(new SetDeployToCommand(IWD30ServerCapabilitiesControlProvider.this.server,"cloudGroup"));
					}
				}
			}
		});
		
		return composite;
	}
	
	/**
	 * With a toolkit the label gets form styling; without one a plain SWT label is built and its
	 * text set.
	 */
	private Label createLabel(Composite composite, String text) {
		if(this.toolkit != null) {
			return this.toolkit.createLabel(composite, text);
		} else {
			Label label = new Label(composite, SWT.NONE);
			label.setText(text);
			return label;
		}
	}
	
	private Text createText(Composite composite, int style) {
		return (this.toolkit != null)?
				this.toolkit.createText(composite, "", style) :
					new Text(composite, style);
	}
	
	private Button createButton(Composite composite, String text, int style) {
		if(this.toolkit != null) {
			return this.toolkit.createButton(composite, text, style);
		} else {
			Button button = new Button(composite, style);
			button.setText(text);
			return button;
		}
	}

	private void cleanupUIControls() {
		this.cloudGroupText = null;
		this.selectCloudGroupButton = null;
	}
}
