package com.ibm.etools.websphere.tools.editor;

import com.ibm.etools.java.server.ISystemPropertyEditor;
import com.ibm.etools.java.server.IVMArgumentEditor;
import com.ibm.etools.java.server.JavaServerUI;
import com.ibm.etools.java.server.SystemProperty;
import com.ibm.etools.websphere.tools.UnitTestServerInstance;
import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.etools.websphere.tools.WebSphereRemoteServerInstance;
import com.ibm.etools.websphere.tools.command.AddSystemPropertyCommand;
import com.ibm.etools.websphere.tools.command.EditSystemPropertyCommand;
import com.ibm.etools.websphere.tools.command.RemoveSystemPropertyCommand;
import com.ibm.etools.websphere.tools.command.SetRemotePlatformCommand;
import com.ibm.etools.websphere.tools.command.SetVMArgumentCommand;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.part.EditorPart;

/**
 * Editor page for the environment settings of a server instance.
 */
public class InstanceEnvironmentEditorPage extends EditorPart implements IInstanceEditor {
	public static final String copyright = "(c) Copyright Example Corporation 2001.";

	// The parent editor
	protected InstanceEditor editor;
	// The server
	protected UnitTestServerInstance instance;
	// Java server UI
	protected JavaServerUI javaServerUI;
	// The "remote machine platform" group
	protected Group remotePlatformGroup;
	// Windows and others buttons
	protected Button windowsButton;
	protected Button othersButton;
	// The flag is true when updating the GUI
	protected boolean updating;
	// The property change listener
	protected PropertyChangeListener listener;
/**
 * InstanceEnvironmentEditorPage constructor.
 */
protected InstanceEnvironmentEditorPage(InstanceEditor editor) {
	super();
	this.editor = editor;
}
/**
 * Add change listener.
 */
protected void addChangeListener() {
	// Add property change listener
	listener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent event) {
			// The updating flag prevents feedback loops: model changes made by this page's own
			// buttons are not echoed back into the GUI.
			if (updating)
				return;
			updating = true;
			
			if ("remotePlatform".equals(event.getPropertyName())) {
				// This assumes the remotePlatform event carries an Integer; a null value throws
				// while auto-unboxing.
				Integer value = (Integer) event.getNewValue();
				setRemotePlatformButtonToGUI(value);
			}
			updating = false;
		}
	};
	instance.addPropertyChangeListener(listener);
}
/**
 * Create the editor page.
 * 
 * @param parent the parent composite
 */
public void createPartControl(Composite parent) {
	ScrolledComposite sc = new ScrolledComposite(parent, SWT.H_SCROLL | SWT.V_SCROLL);

	Composite composite = new Composite(sc, SWT.NONE);

	GridLayout layout = new GridLayout();
	layout.numColumns = 1;
	layout.marginHeight = 0;
	layout.marginWidth = 0;
	layout.verticalSpacing = 0;
	composite.setLayout(layout);

	GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
	composite.setLayoutData(data);
	
	// Create UI to edit VM arguments.
	IVMArgumentEditor vmArgumentEditor = new IVMArgumentEditor() {
		/**
	 	 * Update the arguments in the editing mode.
	 	 * @see IVMArgumentEditor#setVMArguments(String[])
	 	 */
		public void setVMArguments(String[] arguments) {
			SetVMArgumentCommand command = new SetVMArgumentCommand(instance, arguments);
			editor.getCommandManager().executeCommand(command);
		}
	};

	ISystemPropertyEditor systemPropertyEditor = new ISystemPropertyEditor() {
		/* (non-Javadoc)
		 * @see ISystemPropertyEditor#addSystemProperty(SystemProperty)
		 */
		public void addSystemProperty(SystemProperty property) {
			AddSystemPropertyCommand command = new AddSystemPropertyCommand(instance, property);
			editor.getCommandManager().executeCommand(command);
		}
		/* (non-Javadoc)
		 * @see ISystemPropertyEditor#modifySystemProperty(SystemProperty, SystemProperty)
		 */
		public void modifySystemProperty(SystemProperty oldProperty, SystemProperty newProperty) {
			EditSystemPropertyCommand command = new EditSystemPropertyCommand(instance, oldProperty, newProperty);
			editor.getCommandManager().executeCommand(command);
		}
		/* (non-Javadoc)
		 * @see ISystemPropertyEditor#removeSystemProperty(SystemProperty)
		 */
		public void removeSystemProperty(SystemProperty property) {
			RemoveSystemPropertyCommand command = new RemoveSystemPropertyCommand(instance, property);
			editor.getCommandManager().executeCommand(command);
		}
	};

	// Create the UI using Java Server UI.
	javaServerUI = new JavaServerUI(getEditorSite().getShell(), "com.ibm.etools.websphere.tools.iesp0000");
	javaServerUI.createVMArgumentUI(composite, vmArgumentEditor);
	javaServerUI.createSystemPropertyUI(composite, systemPropertyEditor);

	(new Label(composite, SWT.NONE)).setText(" ");
	
	// "Remote Machine Platform" create editor
	remotePlatformGroup = new Group(composite, SWT.NONE);

	GridLayout groupLayout = new GridLayout();
	remotePlatformGroup.setLayout(groupLayout);

	remotePlatformGroup.setText(WebSpherePlugin.getResourceStr("L-RemoteMachinePlatform"));

	GridData groupData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	groupData.horizontalIndent = 8;
	remotePlatformGroup.setLayoutData(groupData);

	windowsButton = new Button(remotePlatformGroup, SWT.RADIO);
	windowsButton.setText(WebSpherePlugin.getResourceStr("L-Windows"));

	data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	windowsButton.setLayoutData(data);

	windowsButton.addSelectionListener(new SelectionAdapter() {
		public void widgetSelected(SelectionEvent event) {
			if (updating)
				return;
			// Selecting the platform that is already set adds no command, which keeps redundant
			// entries out of undo history.
			if (instance instanceof WebSphereRemoteServerInstance) {
				if (((WebSphereRemoteServerInstance)instance).getRemotePlatform() == 0)
					return;
			}
			// Updating is set while the command runs so that the model's remotePlatform event does
			// not re-set the buttons.
			updating = true;

			SetRemotePlatformCommand command = 
				new SetRemotePlatformCommand((WebSphereRemoteServerInstance)instance, 0);
			editor.getCommandManager().executeCommand(command);
			updating = false;
		}
	});
	WorkbenchHelp.setHelp(windowsButton,
						  new String[] {"com.ibm.etools.websphere.tools.iesp0001",
									    "com.ibm.etools.websphere.tools.iesp0000"});

	othersButton = new Button(remotePlatformGroup, SWT.RADIO);
	othersButton.setText(WebSpherePlugin.getResourceStr("L-Others"));

	data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	othersButton.setLayoutData(data);

	othersButton.addSelectionListener(new SelectionAdapter() {
		public void widgetSelected(SelectionEvent event) {
			if (updating)
				return;
			if (instance instanceof WebSphereRemoteServerInstance) {
				if (((WebSphereRemoteServerInstance)instance).getRemotePlatform() == 1)
					return;
			}
			updating = true;

			SetRemotePlatformCommand command = 
				new SetRemotePlatformCommand((WebSphereRemoteServerInstance)instance, 1);
			editor.getCommandManager().executeCommand(command);
			updating = false;
		}
	});
	WorkbenchHelp.setHelp(othersButton,
						  new String[] {"com.ibm.etools.websphere.tools.iesp0002",
									    "com.ibm.etools.websphere.tools.iesp0000"});

	// Set up the scrolled content
	sc.setContent(composite);

	// The preferred size of the content becomes the scroll minimum, so the page scrolls instead of
	// squashing when the view is smaller.
	Point point = composite.computeSize(SWT.DEFAULT, SWT.DEFAULT);

	sc.setExpandHorizontal(true);
	sc.setMinWidth(point.x);
	sc.setExpandVertical(true);
	sc.setMinHeight(point.y);
}
/**
 * Dispose the Java server UI.
 */
public void dispose() {
	// Only the Java server UI is disposed here; the instance listener added in setInstance is
	// never removed.
	javaServerUI.dispose();
}
/**
 * Not implemented
 * 
 * @param monitor
 */
public void doSave(IProgressMonitor monitor) {
}
/**
 * Not implemented.
 */
public void doSaveAs() {
}
/**
 * Not implemented.
 * 
 * @param marker
 */
public void gotoMarker(IMarker marker) {
}
/**
 * Perform initialization for this page.
 */
public void init(IEditorSite site, IEditorInput input) throws PartInitException {
	setSite(site);
	setInput(input);
}
/**
 * Initialize the GUI.
 */
protected void initialize() {
	// Updating stays true while the widgets are set from the model so their listeners issue no
	// commands.
	updating = true;
	
	// "Remote Machine Platform"
	if (instance instanceof WebSphereRemoteServerInstance) {
		WebSphereRemoteServerInstance aInstance = (WebSphereRemoteServerInstance)instance;
		setRemotePlatformButtonToGUI(aInstance.getRemotePlatform());
	} else {
		// Instances that are not remote have no platform setting, so the whole group is hidden.
		remotePlatformGroup.setVisible(false);
	}
	updating = false;
}
/**
 * Returns whether the contents of this editor have changed since the last save operation.
 * 
 * @return boolean
 */
public boolean isDirty() {
	if ((editor != null) && (editor.getCommandManager() != null))
		return editor.getCommandManager().isDirty();
	else
		return false;
}
/**
 * Save as is not allowed.
 * 
 * @return boolean
 */
public boolean isSaveAsAllowed() {
	return false;
}
/**
 * Set focus to this editor page.
 * 
 * @see IEditorPart
 */
public void setFocus() {
}
/**
 * Set the instance the page is working on.
 * 
 * @param instance 
 */
public void setInstance(UnitTestServerInstance instance) {
	this.instance = instance;
	// This needs createPartControl to have run first, because javaServerUI and the buttons are
	// built there.
	javaServerUI.setJavaServerInstance(instance);
	initialize();
	addChangeListener();
}
/**
 * Sets GUI for the "Remote Machine Platform" radio buttons.
 */
private void setRemotePlatformButtonToGUI(int platformValue) {
	// Nothing to do until the buttons exist
	if ((windowsButton == null) || (othersButton == null))
		return;
	
	// The caller's flag is saved and restored rather than cleared, because this method runs from
	// within listeners that have already set it.
	boolean orgStatus = updating;
	updating = true;

	// Any value other than Windows selects "Others"
	if (platformValue == 0) {
		windowsButton.setSelection(true);
		othersButton.setSelection(false);
	} else {
		windowsButton.setSelection(false);
		othersButton.setSelection(true);
	}

	// Restore the flag
	updating = orgStatus;
}
}
