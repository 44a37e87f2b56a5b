/*
 * Builds and runs the general editor page for a remote server instance, binding text fields and
 * check boxes to the instance's properties in both directions. Edits made in a widget become
 * command objects run through the editor's command manager, while property change events from the
 * instance are written back into the matching widget. A shared updating flag stops each direction
 * from re-triggering the other. createPartControl must run before initialize or addChangeListener
 * touch the widgets, and isValid checks the RFT file path that the selection dialog offers.
 */
package com.ibm.etools.websphere.tools.editor;

import com.ibm.etools.java.server.JavaServerInstance;
import com.ibm.etools.rft.RFTInstanceSelectionDialog;
import com.ibm.etools.rft.RemoteFileTransferPlugin;
import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.etools.websphere.tools.WebSphereRemoteServerInstance;
import com.ibm.etools.websphere.tools.command.SetInstanceNameCommand;
import com.ibm.etools.websphere.tools.command.SetJspSrcDebugCommand;
import com.ibm.etools.websphere.tools.command.SetProfileCommand;
import com.ibm.etools.websphere.tools.command.SetRemoteDb2LocationCommand;
import com.ibm.etools.websphere.tools.command.SetRemoteDeployDirCommand;
import com.ibm.etools.websphere.tools.command.SetRemoteGeneratePluginCfgCommand;
import com.ibm.etools.websphere.tools.command.SetRemoteHostAddressCommand;
import com.ibm.etools.websphere.tools.command.SetRemoteInstallPathCommand;
import com.ibm.etools.websphere.tools.command.SetRemoteRftInstanceCommand;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ISelectionValidator;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.part.WorkbenchPart;

/**
 * This class provides a GeneralEditorPage to edit the remote WebSphere server instance
 * attributes.
 */
public class RemoteInstanceGeneralEditorPage extends InstanceGeneralEditorPage implements
		ISelectionValidator {
	public static final String copyright = "(c) Copyright Example Corporation 2001.";
protected RemoteInstanceGeneralEditorPage(InstanceEditor editor) {
	super(editor);
}
	/**
	 * Widget fields are created in createPartControl and stay null until then, so initialize and
	 * the property listener rely on the controls already existing.
	 */
	protected Text hostAddress;
	protected Text wasInstallPath;
	protected Text deployDir;
	protected Text db2Location;
	protected Text rftInstanceText;
	protected Button browse;
	protected Button generatePluginCfg;
	protected String validationErrorStr=null;
/**
 * Method declared on ISelectionValidator
 * presents most error messages to user
 */
public String isValid(Object newValue) {
		// Starts as an empty string, so a value that is null or not a String comes back as "" with
		// no lookup done.
		String errorStr="";
	if (newValue != null && newValue instanceof String) {
			String loadFileStr = (String)newValue;
			// An empty path is refused with the same message as a path not found in the workspace,
			// without asking the workspace root.
			if (loadFileStr == null || loadFileStr.equals("")){ 
				errorStr = RemoteFileTransferPlugin.getResourceStr("E-LoadFileNotExist"); 
				return errorStr; 
			}
			IContainer root = ResourcesPlugin.getWorkspace().getRoot();
			// The path is resolved against the workspace root, so it must be workspace-relative,
			// such as "/Proj/host.rft", not a file system path.
			IResource loadFileRes = root.findMember(new Path(loadFileStr));
			// A missing resource and a file that loadFile cannot parse (it returns null) get
			// different messages; a file that loads leaves errorStr as "".
			if (loadFileRes == null) { errorStr = RemoteFileTransferPlugin.getResourceStr("E-LoadFileNotExist"); }
			else if (RemoteFileTransferPlugin.getInstance().loadFile(loadFileRes) == null) { errorStr = RemoteFileTransferPlugin.getResourceStr("E-InvalidLoadFile"); }
	}
	return errorStr;
}
/**
 * @see InstanceGeneralEditorPage
 */
protected void addChangeListener() {
	// The listener maps each property name to one widget; names not listed are ignored, and the
	// casts assume String values for text properties and Boolean values for check box properties.
	listener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent event) {
			// While the page itself is running a command, updating is already true, so the
			// resulting property event is dropped because the widget already shows that value.
			if (updating)
				return;
			// Setting updating before setText keeps the modify listeners from turning this
			// model-to-widget copy back into a new command.
			updating = true;
			if ("name".equals(event.getPropertyName())) //$NON-NLS-1$
			{
				String newValue = (String)event.getNewValue();
				name.setText(newValue);
			} else if ("hostAddress".equals(event.getPropertyName())) //$NON-NLS-1$
			{
				String newValue = (String)event.getNewValue();
				hostAddress.setText(newValue);
			} else if ("webSphereInstallPath".equals(event.getPropertyName())) //$NON-NLS-1$
			{
				String newValue = (String)event.getNewValue();
				wasInstallPath.setText(newValue);
			} else if ("appDeployDir".equals(event.getPropertyName())) //$NON-NLS-1$
			{
				String newValue = (String)event.getNewValue();
				deployDir.setText(newValue);
			} else if ("db2Location".equals(event.getPropertyName())) //$NON-NLS-1$
			{
				String newValue = (String)event.getNewValue();
				db2Location.setText(newValue);
			} else if ("connectDataFileName".equals(event.getPropertyName())) //$NON-NLS-1$
			{
				String newValue = (String)event.getNewValue();
				rftInstanceText.setText(newValue);
			} else if ("profile".equals(event.getPropertyName())) //$NON-NLS-1$
			{
				Boolean newValue = (Boolean)event.getNewValue();
				profile.setSelection(newValue.booleanValue());
			} else if ("jspSrcDebug".equals(event.getPropertyName())) //$NON-NLS-1$
			{
				Boolean newValue = (Boolean)event.getNewValue();
				jspSourceDebug.setSelection(newValue.booleanValue());
			}else if ("generatePluginCfg".equals(event.getPropertyName())) //$NON-NLS-1$
			{
				Boolean newValue = (Boolean)event.getNewValue();
				generatePluginCfg.setSelection(newValue.booleanValue());
			}

			updating = false;
		}
	};
	// The same listener object is kept in the listener field, so it can be the one removed from
	// the instance later.
	instance.addPropertyChangeListener(listener);
}
/**
 * Opens the RFT Instance Selection Dialog.
 */
protected void browseFiles() { 
	// The cast requires that this page is a WorkbenchPart; its site supplies the shell that
	// parents the dialog.
	WorkbenchPart part = (WorkbenchPart)this;
	// The current RFT file name is handed to the dialog so it can open with that entry
	// preselected.
	String loadFileStr= ((WebSphereRemoteServerInstance)instance).getConnectDataFileName(); 
	RFTInstanceSelectionDialog rftDialog = new RFTInstanceSelectionDialog(part.getSite().getShell(),loadFileStr);
	rftDialog.open();
	// A cancelled dialog, or an OK with no selected file (null), leaves both the text field and
	// the instance unchanged.
	if (rftDialog.getReturnCode() == Window.OK) { 
		loadFileStr = rftDialog.getSelectedRftInstanceFileName(); 
		if(loadFileStr != null){ 
			// The extension is added only when missing, so a selection of "server1" is stored as
			// "server1.rft" and "server1.rft" stays as it is.
			if(!loadFileStr.endsWith(".rft"))
				loadFileStr = loadFileStr + ".rft";  //$NON-NLS-1$
			// The text field is read-only, so this call and the property listener are the only
			// ways its value changes.
			rftInstanceText.setText(loadFileStr);
			SetRemoteRftInstanceCommand cmd = new SetRemoteRftInstanceCommand((WebSphereRemoteServerInstance)instance, loadFileStr);
			// The browse button listener has already set updating to true, so the property event
			// this command fires is not echoed back.
			editor.getCommandManager().executeCommand(cmd);
		}
	}
}
/**
 * @see InstanceGeneralEditorPage
 * 
 */
public void createPartControl(Composite parent) {
	ScrolledComposite swtScrollComposite = new ScrolledComposite(parent, SWT.H_SCROLL | SWT.V_SCROLL);
	Composite composite = new Composite(swtScrollComposite, SWT.NONE);
	GridLayout layout = new GridLayout();
	// Three columns: each text row holds a caption, the field and a blank padding label, while the
	// RFT row uses the third column for the Browse button.
	layout.numColumns = 3;
	layout.marginHeight = 7;
	layout.marginWidth = 7;
	composite.setLayout(layout);
	GridData gd = new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL);
	composite.setLayoutData(gd);
	WorkbenchHelp.setHelp(composite, new String[] { "com.ibm.etools.websphere.tools.rege0000"} );

	// The name field is the first in the grid; the padding label created below fills the third
	// column of its row.
	name = createTextField(composite,"L-InstanceName",true);
	gd = new GridData(GridData.FILL_HORIZONTAL);
	name.setLayoutData(gd);
	name.addModifyListener(new ModifyListener() {
		public void modifyText(ModifyEvent e) {
			if (updating)
				return;
			updating = true;
			// Each keystroke creates and runs a separate rename command, because the command
			// manager is called from every modify event.
			SetInstanceNameCommand cmd = new SetInstanceNameCommand(instance, name.getText());
			editor.getCommandManager().executeCommand(cmd);
			updating = false;
		}
	});
	WorkbenchHelp.setHelp(name, new String[] { "com.ibm.etools.websphere.tools.rege0001", "com.ibm.etools.websphere.tools.rege0000" } );
	
	Label label1=new Label(composite,SWT.NONE);//Padding
	hostAddress = createTextField(composite,"L-HostAddress",false);
	// This GridData replaces the one createTextField set, so the 170-pixel width hint for the host
	// field does not stay in effect.
	gd = new GridData(GridData.FILL_HORIZONTAL);
	hostAddress.setLayoutData(gd);
	hostAddress.addModifyListener(new ModifyListener() {
		public void modifyText(ModifyEvent e) {
			if (updating)
				return;
			updating = true;
			SetRemoteHostAddressCommand cmd = new SetRemoteHostAddressCommand((WebSphereRemoteServerInstance)instance, hostAddress.getText());
			editor.getCommandManager().executeCommand(cmd);
			updating = false;
		}
	});
	WorkbenchHelp.setHelp(hostAddress, new String[] { "com.ibm.etools.websphere.tools.rege0002", "com.ibm.etools.websphere.tools.rege0000"} );
	
	label1=new Label(composite,SWT.NONE);//Padding
	wasInstallPath = createTextField(composite,"L-WasInstallPath",true);
	gd =new GridData(GridData.FILL_HORIZONTAL);
	wasInstallPath.setLayoutData(gd);
	wasInstallPath.addModifyListener(new ModifyListener() {
		public void modifyText(ModifyEvent e) {
			if (updating)
				return;
			updating = true;
			SetRemoteInstallPathCommand cmd = new SetRemoteInstallPathCommand((WebSphereRemoteServerInstance)instance, wasInstallPath.getText());
			editor.getCommandManager().executeCommand(cmd);
			updating = false;
		}
	});
	WorkbenchHelp.setHelp(wasInstallPath, new String[] { "com.ibm.etools.websphere.tools.rege0003", "com.ibm.etools.websphere.tools.rege0000"} );
	
	label1=new Label(composite,SWT.NONE);//Padding
	deployDir = createTextField(composite,"L-DeployDir",true);
	gd =new GridData(GridData.FILL_HORIZONTAL);
	deployDir.setLayoutData(gd);
	deployDir.addModifyListener(new ModifyListener() {
		public void modifyText(ModifyEvent e) {
			if (updating)
				return;
			updating = true;
			SetRemoteDeployDirCommand cmd = new SetRemoteDeployDirCommand((WebSphereRemoteServerInstance)instance, deployDir.getText());
			editor.getCommandManager().executeCommand(cmd);
			updating = false;
		}
	});
	WorkbenchHelp.setHelp(deployDir, new String[] { "com.ibm.etools.websphere.tools.rege0004", "com.ibm.etools.websphere.tools.rege0000" } );

	label1=new Label(composite,SWT.NONE);//Padding
	
	db2Location = createTextField(composite,"L-Db2Location",true);
	gd =new GridData(GridData.FILL_HORIZONTAL);
	db2Location.setLayoutData(gd);
	db2Location.addModifyListener(new ModifyListener() {
		public void modifyText(ModifyEvent e) {
			if (updating)
				return;
			updating = true;
			SetRemoteDb2LocationCommand cmd = new SetRemoteDb2LocationCommand((WebSphereRemoteServerInstance)instance, db2Location.getText());
			editor.getCommandManager().executeCommand(cmd);
			updating = false;
		}
	});
	WorkbenchHelp.setHelp(db2Location, new String[] { "com.ibm.etools.websphere.tools.rege0009", "com.ibm.etools.websphere.tools.rege0000" } );
	
	label1=new Label(composite,SWT.NONE);//Padding
	
	label1 = new Label(composite, SWT.NONE);
	label1.setText(WebSpherePlugin.getResourceStr("L-RemoteFileTransfer"));
	rftInstanceText = new Text(composite,SWT.BORDER);
	// Read-only so that the value can come only from browseFiles, which adds the .rft extension
	// and runs the command.
	rftInstanceText.setEditable(false);
	gd = new GridData(GridData.FILL_HORIZONTAL);
	rftInstanceText.setLayoutData(gd);
	WorkbenchHelp.setHelp(rftInstanceText, new String[] { "com.ibm.etools.websphere.tools.rege0006"} );	
	
	browse = new Button(composite, SWT.PUSH);
	browse.setText(WebSpherePlugin.getResourceStr("L-Browse"));
	gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	browse.setLayoutData(gd);
	browse.addSelectionListener(new SelectionAdapter() {
		public void widgetSelected(SelectionEvent e) {
			// The same updating flag guards the button, so a click during a widget or model update
			// does not open the dialog.
			if (updating)
				return;
			updating = true;
			browseFiles();
			updating = false;
		}
	});
	WorkbenchHelp.setHelp(browse, new String[] { "com.ibm.etools.websphere.tools.rege0007", "com.ibm.etools.websphere.tools.rege0000" } );
	//label for spacing
	Label label= new Label(composite,SWT.NONE);
	gd= new GridData();
	// Spanning all three columns, this blank label puts a full empty row between the text fields
	// and the check boxes.
	gd.horizontalSpan=3;
	label.setLayoutData(gd);
	//Generate Plugin configuration
	generatePluginCfg = new Button(composite,SWT.CHECK);
	generatePluginCfg.setText(WebSpherePlugin.getResourceStr("L-EnableGeneratePluginCfg"));
	gd = new GridData(GridData.FILL_HORIZONTAL);
	// Each check box spans the first two columns, and the blank label created after it fills the
	// third, so each box gets its own row.
	gd.horizontalSpan=2;
	generatePluginCfg.setLayoutData(gd);
	generatePluginCfg.addSelectionListener(new SelectionAdapter() {
		public void widgetSelected(SelectionEvent e) {
			if (updating)
				return;
			updating = true;
			// The check box's new state is read after the click and passed as the value of the
			// command.
			SetRemoteGeneratePluginCfgCommand cmd = new SetRemoteGeneratePluginCfgCommand((WebSphereRemoteServerInstance)instance, generatePluginCfg.getSelection());
			editor.getCommandManager().executeCommand(cmd);
			updating = false;
		}
	});
	WorkbenchHelp.setHelp(generatePluginCfg, new String[] { "com.ibm.etools.websphere.tools.rege0010", "com.ibm.etools.websphere.tools.rege0000" } );

	//label for spacing
	label= new Label(composite,SWT.NONE);
	
	profile = new Button(composite, SWT.CHECK);
	profile.setText(WebSpherePlugin.getResourceStr("L-EnableProfile"));
	gd = new GridData(GridData.FILL_HORIZONTAL);
	gd.horizontalSpan=2;
	profile.setLayoutData(gd);
	profile.addSelectionListener(new SelectionAdapter() {
		public void widgetSelected(SelectionEvent e) {
			if (updating)
				return;
			updating = true;
			SetProfileCommand cmd = new SetProfileCommand(instance, profile.getSelection());
			editor.getCommandManager().executeCommand(cmd);
			updating = false;
		}
	});
	WorkbenchHelp.setHelp(profile, new String[] { "com.ibm.etools.websphere.tools.rege0005", "com.ibm.etools.websphere.tools.rege0000" } );
	//label for spacing
	label= new Label(composite,SWT.NONE);

	jspSourceDebug = new Button(composite,SWT.CHECK);
	jspSourceDebug.setText(WebSpherePlugin.getResourceStr("L-EnableJspSrcDebug"));
	gd= new GridData(GridData.FILL_HORIZONTAL);
	gd.horizontalSpan=2;
	jspSourceDebug.setLayoutData(gd);
	jspSourceDebug.addSelectionListener(new SelectionAdapter() {
		public void widgetSelected(SelectionEvent e) {
			if (updating)
				return;
			updating = true;
			SetJspSrcDebugCommand cmd = new SetJspSrcDebugCommand(instance, jspSourceDebug.getSelection());
			editor.getCommandManager().executeCommand(cmd);
			updating = false;
		}
	});
	WorkbenchHelp.setHelp(jspSourceDebug, new String[] { "com.ibm.etools.websphere.tools.iege0003", "com.ibm.etools.websphere.tools.rege0000" } );
	//label for spacing
	label= new Label(composite,SWT.NONE);

	
	label = new Label(composite, SWT.NONE);
	// The warning label sits under the JSP source debug box, indented 20 pixels so it reads as a
	// note on that option.
	label.setText(WebSpherePlugin.getResourceStr("L-CleanJSPCacheWarning"));
	gd=new GridData(GridData.FILL_HORIZONTAL);
	gd.horizontalSpan=2;
	gd.horizontalIndent=20;
	label.setLayoutData(gd);
	//empty line
	
	label=new Label(composite,SWT.NONE);

	
	// Sizing must run after every child is added; the preferred size then sets the minimum width
	// and height, so scroll bars appear whenever the editor is smaller than the form.
	swtScrollComposite.setContent(composite);
	Point size = composite.computeSize(SWT.DEFAULT, SWT.DEFAULT);
	swtScrollComposite.setExpandHorizontal(true);
	swtScrollComposite.setMinWidth(size.x);
	swtScrollComposite.setExpandVertical(true);
	swtScrollComposite.setMinHeight(size.y);
}
/**
 * Adds a caption label and a bordered text field as two grid cells; the caption is the resource
 * string for attrName with a colon added.
 */
private Text createTextField(Composite parent, String attrName, boolean fillHorizontal){
	Label label=new Label(parent,SWT.NONE);
	label.setText(WebSpherePlugin.getResourceStr(attrName)+":");  //$NON-NLS-1$
	Text  textField = new Text(parent, SWT.BORDER);
	GridData gd=null;
	if (fillHorizontal)
	{
	gd = new GridData(GridData.FILL_HORIZONTAL);
	}
	else{
	// Fields that do not fill the row keep their preferred start position with a width hint of 170
	// pixels.
	gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
	gd.widthHint=170;
	}
	textField.setLayoutData(gd);
	return textField;
}
/**
 * @see InstanceEditorPart
 */
protected void initialize() {
	// Every setText below fires the field's modify listener, so updating stays true until all
	// widgets are filled to keep that from turning into commands.
	updating = true;
	// The name is read through the JavaServerInstance cast while the host address is read without
	// a cast; the other values need the remote instance type.
	name.setText(((JavaServerInstance) instance).getName());
	hostAddress.setText(instance.getHostAddress());
	wasInstallPath.setText(((WebSphereRemoteServerInstance) instance).getWebSphereInstallPath());
	deployDir.setText(((WebSphereRemoteServerInstance) instance).getAppDeployDir());
	db2Location.setText(((WebSphereRemoteServerInstance) instance).getDb2Location());
	profile.setSelection(((WebSphereRemoteServerInstance) instance).getIsEnableProfiling());
	jspSourceDebug.setSelection(((WebSphereRemoteServerInstance) instance).getIsEnableJspSrcDebug());
	generatePluginCfg.setSelection(((WebSphereRemoteServerInstance) instance).getIsGeneratePluginCfg());
	rftInstanceText.setText(((WebSphereRemoteServerInstance) instance).getConnectDataFileName());

	updating = false;
}
}
