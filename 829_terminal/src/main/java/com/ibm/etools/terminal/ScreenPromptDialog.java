/*
 * Modal dialog serving four uses, picked by a page type that the static entry points set before
 * opening: capturing the current terminal screen into a new screen file, editing connection
 * properties, saving the builder state as a macro file, and saving a flow. createDialogArea builds
 * the widgets for that page plus a shared error row, and okPressed reads the name field and
 * dispatches to a handler for the page. Each save handler cleans the name, builds a target path,
 * validates it and refuses an existing target, then saves, mostly through a progress dialog.
 * Errors show in the dialog's own label through handleError, which also sets problemMessage.
 */
package com.ibm.etools.terminal;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.xml.xmlScreen;
import com.ibm.etools.ctc.resources.ServiceResourceException;
import com.ibm.etools.sfm.Ras;
import com.ibm.etools.terminal.common.ScreenDimension;
import com.ibm.etools.terminal.common.TerminalConnectionPropertyHandler;
import com.ibm.etools.terminal.common.TerminalMessages;
import com.ibm.etools.terminal.common.TerminalPlugin;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.common.UUID;
import com.ibm.etools.terminal.common.util.ServiceFlowModelerUtils;
import com.ibm.etools.terminal.model.utils.URINameingServiceUtil;
import com.ibm.etools.terminal.reco.adapter.TerminalSDFields;
import com.ibm.etools.terminal.reco.adapter.TerminalSDFieldsChecksum;
import com.ibm.etools.terminal.reco.adapter.TerminalSDInputFields;

import java.beans.PropertyVetoException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorRegistry;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.part.FileEditorInput;

/**
 * Dialog to prompt for a screen, macro or flow name, or to edit the
 * connection properties.
 */

public class ScreenPromptDialog extends Dialog {
	public static final String copyright = "Licensed Materials - Property of Example Corp "
		+ "5724-B75 "
		+ "AIMCSFM00 "
		+ "(C) Copyright Example Corp. 2001, 2005 "
		+ "All Rights Reserved. US Government Users Restricted Rights - Use, "
		+ "duplication or disclosure restricted by GSA ADP Schedule Contract "
		+ "with Example Corp.";	
	/**
	 * When true, name conversions, file paths and the builders found for the flow page are printed
	 * to standard output.
	 */
	protected static boolean debug = false;  //set this to true to turn debugging on
	/**
	 * Set only by the editor-based constructors; the flow and macro save paths and property
	 * changes use it, while capture uses it when set and otherwise falls back to editorProvider.
	 */
	TerminalEditor editor;

	/**
	 * Set only by the provider-based constructors; capture reads the message set folder from it
	 * when editor is null.
	 */
	private TerminalEditorProvider editorProvider;
	/** The model to save */
	private TerminalModel model;
	/** The name of the macro to save */
	private String macroName;		
	/** The project in which to place the new screen */
	private IProject project;

	/**
	 * Applied to the shell in configureShell; a null title or image leaves the shell's own.
	 */
	private String title;
	private Image titleImage;
	private String[] buttonLabels;
	private Button[] buttons;
	/** The index of the default button */
	private int defaultButtonIndex;
	/** The current error message */
	String problemMessage;
	/**
	 * Chooses which page createDialogArea builds and which handler okPressed calls; the static
	 * factories set it after construction and before opening, and it starts at zero, the capture
	 * page value.
	 */
	private int dialogType;
	private static final int CAPTURE_PAGE = 0;
	private static final int PROPERTY_PAGE = 1;
	private static final int MACRO_PAGE = 2;
	private static final int FLOW_PAGE = 3;
	/**
	 * The user provided value of the screen name.
	 * 
	 * @see #okPressed
	 */
	private String screenName = null;
	/**
	 * The user provided value of the editor auto start setting. Derived from
	 * a check box.
	 * 
	 * @see #okPressed
	 */
	private boolean editorAutoStart = false;
	/** Label for displaying error messages */
	private Label errorMessageLabel;
	/** Image to decorate the error message label */
	private Label errorMessageImage;
	/** Text field for entering a screen name */
	Text screenNameTextWidget;
	private Button editorAutoStartButton;
	/**
	 * Created only for the property page; okForProperties casts it back to read what was entered.
	 */
	private DialogPage fMainPage;
	/**
	 * Connection properties loaded from the project and the model when the property page is built,
	 * then updated from the page fields on OK.
	 */
	private TerminalConnectionPropertyHandler terminalProperties;
	/**
	 * Name field for the untitled screen operations file; it exists only on the flow page when an
	 * untitled builder is present and dirty, and is null otherwise.
	 */
	Text flowSOFWidget;
	/**
	 * Builder found under the untitled placeholder name while the flow page is built; okForFlow
	 * renames its dialog to the chosen file name.
	 */
	private DialogBuilder dbUntitled;
	/**
	 * After a capture, false is passed to the model's internal add and select calls when this is
	 * true, and true is passed otherwise.
	 */
	private boolean calledFromAutoCapture;
		
	
	/**
	 * Delegates to the shared constructor for shell style, model and project, then stores the
	 * editor.
	 */
	ScreenPromptDialog(TerminalEditor editor, IProject project, TerminalModel model, Shell parentShell, String title, Image titleImage, int buttonCount, int defaultButtonIndex, boolean calledFromAutoCapture) {
		this(project, model, parentShell, title, titleImage, buttonCount, defaultButtonIndex);
		this.editor = editor;
		this.calledFromAutoCapture = calledFromAutoCapture;
	}
	
	public ScreenPromptDialog(TerminalEditor editor, IProject project, TerminalModel model, Shell parentShell, String title, Image titleImage, int buttonCount, int defaultButtonIndex) {
		this(editor, project, model, parentShell, title, titleImage, buttonCount, defaultButtonIndex, false);
	}	
	 
	/**
	 * Same as the editor variant but stores the provider, so capture takes the message set from
	 * it.
	 */
	ScreenPromptDialog(TerminalEditorProvider editorProvider, IProject project, TerminalModel model, Shell parentShell, String title, Image titleImage, int buttonCount, int defaultButtonIndex, boolean calledFromAutoCapture) {
		this(project, model, parentShell, title, titleImage, buttonCount, defaultButtonIndex);
		this.editorProvider = editorProvider;
		this.calledFromAutoCapture = calledFromAutoCapture;
	}
	
	public ScreenPromptDialog(TerminalEditorProvider editorProvider, IProject project, TerminalModel model, Shell parentShell, String title, Image titleImage, int buttonCount, int defaultButtonIndex) {
		this(editorProvider, project, model, parentShell, title, titleImage, buttonCount, defaultButtonIndex, false);   
	}	 
	
	
 	 
	/**
	 * Constructs a new instance.
	 * 
	 * @param project the project in which to create the html file
	 * @param model the model to save
	 * @param parentShell
	 *            the parent shell
	 * @param title
	 *            the dialog's title, or <code>null</code>
	 * @param titleImage
	 *            the dialog's image, or <code>null</code>
	 * @param buttonCount
	 *            not used
	 * @param defaultButtonIndex
	 *            the index of the default button
	 * @param calledFromAutoCapture
	 *            whether the capture was started automatically
	 */
	ScreenPromptDialog(
		IProject project,
		TerminalModel model,
		Shell parentShell,
		String title,
		Image titleImage,
		int buttonCount,
		int defaultButtonIndex,
		boolean calledFromAutoCapture) {	
		super(parentShell);
		this.model = model;
		this.project = project;
		this.title = title;
		this.titleImage= titleImage; 
		this.defaultButtonIndex = defaultButtonIndex;
		
		// Resizable, application-modal dialog with a title bar; buttonCount is accepted but never
		// read.
		int shellStyle = SWT.DIALOG_TRIM | SWT.RESIZE | SWT.APPLICATION_MODAL;
		setShellStyle(shellStyle);		
		this.calledFromAutoCapture = calledFromAutoCapture;
		if (Ras.debug)
			Ras.create (769,"ScreenPromptDialog",this);
	}
	
	public ScreenPromptDialog(
		IProject project,
		TerminalModel model,
		Shell parentShell,
		String title,
		Image titleImage,
		int buttonCount,
		int defaultButtonIndex) {
			this(project, model, parentShell, title, titleImage, buttonCount, defaultButtonIndex, false);
	} 

	/**
	 * Opens the capture page with an optional preset name, which is written into the name field
	 * when the area is built; the capture itself runs only when OK is pressed.
	 */
	public static void capture(TerminalEditorProvider editorProvider, IProject project, TerminalModel model, Shell shell, String screenName, boolean calledFromAutoCapture) {
		String title= TerminalMessages.getMessage("CaptureTitle");
		ScreenPromptDialog priDialog= new ScreenPromptDialog(editorProvider, project, model, shell, title, TerminalPlugin.getPlugin().getImage("icons/capturescreen.gif"), 0, 0, calledFromAutoCapture);
		priDialog.dialogType= CAPTURE_PAGE;
		priDialog.setScreenName(screenName);
		priDialog.open();
	}
	
	public static void capture(TerminalEditorProvider editorProvider, IProject project, TerminalModel model, Shell shell, String screenName) {
		capture(editorProvider, project, model, shell, screenName, false);
	}
	 
	public static void capture(TerminalEditorProvider editorProvider, IProject project, TerminalModel model, Shell shell) { 
		ScreenPromptDialog.capture(editorProvider, project, model, shell, null);
	}
		
	public static void captureScreenNamed(TerminalEditorProvider editorProvider, IProject project, TerminalModel model, Shell shell, String screenName) { 
		captureScreenNamed(editorProvider, project, model, shell, screenName, false);	
	}	
	
	/**
	 * Captures at once without opening the dialog, so no widgets exist; the given name is cleaned
	 * and used directly, so it must not be null, and errors reach handleError, which then only
	 * prints them.
	 */
	public static void captureScreenNamed(TerminalEditorProvider editorProvider, IProject project, TerminalModel model, Shell shell, String screenName, boolean calledFromAutoCapture) {
		String title = TerminalMessages.getMessage("CaptureTitle");
		ScreenPromptDialog priDialog = new ScreenPromptDialog(editorProvider, project, model, shell, title, TerminalPlugin.getPlugin().getImage("icons/capturescreen.gif"), 0, 0, calledFromAutoCapture);
		priDialog.dialogType = CAPTURE_PAGE;
		priDialog.setScreenName(screenName);		
		priDialog.captureNow (shell);			
	}	
		
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
	 */
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		if (title != null)
			newShell.setText(title);
		if (titleImage != null)
			newShell.setImage(titleImage);
	}
 
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createDialogArea(Composite parent) {
		// create composite
		Composite parentComposite = parent;
		// Two-column grid of label and field pairs; the dialog-unit spacing set first is then
		// replaced by 9 pixels in both directions.
		Composite composite = new Composite(parentComposite, SWT.NONE);
		// create a layout with spacing and margins appropriate for the font
		// size.
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
		layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
		layout.verticalSpacing = 9;
		layout.horizontalSpacing = 9;		
		composite.setLayout(layout);
		GridData pageData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
		// The hint of 300 horizontal dialog units, scaled to the font, keeps the area from
		// shrinking to the widgets' preferred width.
		pageData.widthHint = getMinimumMessageWidth();
		composite.setLayoutData(pageData);
				
		// Property page: loads the project's stored connection properties, overlays the model's
		// current ones, and builds the wizard property page, view-only while the model is
		// connected.
		if (dialogType==PROPERTY_PAGE) { 
			terminalProperties= new TerminalConnectionPropertyHandler(project);
			terminalProperties.initialize();					
			terminalProperties.getProperties().putAll(model.getProperties());
			IWorkspace workspace = TerminalPlugin.getWorkspace();
			fMainPage = new NewTerminalProjectWizardPropertyPage (
				workspace.getRoot(), terminalProperties.isConnectViaCICSGW());
			((NewTerminalProjectWizardPropertyPage) fMainPage).setViewOnlyMode(this.model.isConnected());
			((NewTerminalProjectWizardPropertyPage) fMainPage).createControl(composite);				
			// Copies each stored value that is not null into its field; the screen size field
			// shows the display form from getScreenSizeDisplay, not the stored code.
			if (null != terminalProperties) {
				if (null != terminalProperties.getDestinationAddress())
					((NewTerminalProjectWizardPropertyPage) fMainPage).getDestAddr().setText(terminalProperties.getDestinationAddress());
				if (null != terminalProperties.getPortNumber())
					((NewTerminalProjectWizardPropertyPage) fMainPage).getDestPort().setText(terminalProperties.getPortNumber());
				if (null != terminalProperties.getCodePage())
					((NewTerminalProjectWizardPropertyPage) fMainPage).getCodePage().setText(terminalProperties.getCodePage());	
				if (null != terminalProperties.getScreenSize())
					((NewTerminalProjectWizardPropertyPage) fMainPage).getScreenSize().setText(terminalProperties.getScreenSizeDisplay());	
				if (null != terminalProperties.getCICS_ServerName())
					((NewTerminalProjectWizardPropertyPage) fMainPage).getCTGServerName().setText(terminalProperties.getCICS_ServerName());
				if (null != terminalProperties.getCICS_GW_CodePage())
					((NewTerminalProjectWizardPropertyPage) fMainPage).getCTGCodePage().setText(terminalProperties.getCICS_GW_CodePage());
				 																													
			} 
		    ((NewTerminalProjectWizardPropertyPage)fMainPage).getEditorAutoStart().setVisible(false);		  
		} 
		
		// Capture page: name label and empty field plus the auto start check box; the field gets
		// its text from screenName further down.
		if (dialogType==CAPTURE_PAGE) {
	        WorkbenchHelp.setHelp(composite, "com.ibm.etools.terminal.common.TerminalPlugin.capt0001");		      
			// Screen name label
			Label l = createLabel(composite, TerminalMessages.getMessage("CaptureScreenName"));			
			// Screen name entry field
			screenNameTextWidget = createText(composite, "");
			// Editor automatic start check box
			editorAutoStartButton = createRadioButton(composite, TerminalMessages.getMessage("EditorAutoStart"));		
			screenNameTextWidget.setFocus();	
		 }
		 
		 // Macro page: the field starts with macroName, selected in full so that typing replaces
		 // it; macroName must be set through setMacroName before opening.
		 if (dialogType==MACRO_PAGE) {	
            WorkbenchHelp.setHelp(composite, "com.ibm.etools.terminal.common.TerminalPlugin.dlog0001");
			// Macro name label
			Label l = createLabel(composite, TerminalMessages.getMessage("MacroSaveName"));			
			// Macro name entry field
			screenNameTextWidget = createText(composite, "");
			screenNameTextWidget.setText(macroName);
			screenNameTextWidget.selectAll();
			screenNameTextWidget.showSelection();
			// Editor automatic start check box
			editorAutoStartButton = createRadioButton(composite, TerminalMessages.getMessage("EditorAutoStart"));		
			screenNameTextWidget.setFocus();					
		 }
		 
		 // Flow page: the field starts with macroName, and the editor's builder state is cast to
		 // FlowBuilder with no check, so it must be one here.
		 if (dialogType==FLOW_PAGE) {	
            WorkbenchHelp.setHelp(composite, "com.ibm.etools.terminal.common.TerminalPlugin.dlog0001");
			// flow name label
			Label l = createLabel(composite, TerminalMessages.getMessage("FlowSaveName"));			
			// flow name entry field
			screenNameTextWidget = createText(composite, "");
			screenNameTextWidget.setText(macroName);
            
            // check for untitled screen ops file
			FlowBuilder builder = (FlowBuilder)editor.getTerminalController().getBuilderState();
			// Only when an untitled builder exists and is dirty does the page add a second field
			// to name its screen operations file, starting at the placeholder and filled from the
			// flow name on focus loss.
			dbUntitled = builder.findDialogBuilder("[ Untitled ]", "");
			
			if (dbUntitled != null) {
				if (dbUntitled.isDirty())
				{
					l = createLabel(composite, TerminalMessages.getMessage("FlowSaveDialogName"));                
					// screen operation file name entry field
					flowSOFWidget = createText(composite, "");                    
					flowSOFWidget.setText("[ Untitled ]");
					screenNameTextWidget.addFocusListener(new FlowNameFocusListener(this));                                
				}
			}
			
            // find all other modified screen ops files
			// for which to warn the user they will be saved                
			ArrayList modifiedSOFs = new ArrayList();
			ArrayList all = builder.getDialogBuilders();            
            if (all != null)
            {
                Iterator it = all.iterator();
                while (it.hasNext())
                {
                    DialogBuilder db = (DialogBuilder)it.next();
                    if (debug) System.out.println("findDialogBuilder: db="+db.getName()+",dirty="+db.isDirty());
                    if (db.getName().equals("[ Untitled ]"))
                        continue;
                    if (db.isDirty() == true)
                    {
                        if (debug) System.out.println("createDialogArea() "+db.getName()+" FOUND AND DIRTY ");
                        modifiedSOFs.add(db.getName());
                    }               
                }    
            }
            // The notice spans both columns; the blank label fills the first column so that the
            // disabled list sits under the field column.
            if (modifiedSOFs.size() > 0)
            {
				Text textWidget = new Text(composite, SWT.MULTI | SWT.READ_ONLY | SWT.WRAP | SWT.LEFT | SWT.NO_FOCUS);
				textWidget.setText("Additional screen operations files that were modified during\n"
								+ "flow recording will also be saved.   These screen operations\n"
								+ "files are listed below:");

				GridData gd = new GridData(GridData.FILL_HORIZONTAL);
				gd.horizontalSpan = 2;
				textWidget.setLayoutData(gd);
				
				l = createLabel(composite, " ");
                // populate the list
                List listWidget = new List(composite, SWT.BORDER);
                Iterator it = modifiedSOFs.iterator();
                while (it.hasNext())
                {
                    listWidget.add((String)it.next());
                }
                listWidget.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
                listWidget.setEnabled(false);
			}
			
			screenNameTextWidget.selectAll();
			screenNameTextWidget.showSelection();
			screenNameTextWidget.setFocus();											
		 }
		 
		 // A preset name, as passed to capture, replaces whatever text the page put in the field.
		 if (null != screenName)
            screenNameTextWidget.setText(screenName);
                  
		 // create image and message
		 Composite messageComposite = new Composite(parentComposite, SWT.NONE);
		 GridLayout messageLayout = new GridLayout();
		 messageLayout.numColumns = 2;		 
		 messageComposite.setLayout(messageLayout);		
		 GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);		
		 gridData.widthHint = getMinimumMessageWidth();
		 messageComposite.setLayoutData(gridData);		
		 // error message image		
		 errorMessageImage = new Label(messageComposite, SWT.NULL);
		 GridData gridData1 = new GridData(GridData.HORIZONTAL_ALIGN_CENTER | GridData.VERTICAL_ALIGN_BEGINNING);		
		 gridData1.widthHint = 32;
		 gridData1.heightHint = 32;
		 gridData1.horizontalIndent = layout.marginWidth;		
		 errorMessageImage.setLayoutData(gridData1);
		 // error message label
		 errorMessageLabel = new Label(messageComposite, SWT.NULL);
		 GridData gridData2 = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
		 gridData2.widthHint= convertHorizontalDLUsToPixels(300);		 
		 errorMessageLabel.setLayoutData(gridData2);
		 errorMessageLabel.setFont(parentComposite.getFont());			

		return composite;
	}
    
	/** Create and return a label with the given text */
   private Label createLabel(Composite parent, String text) {
      Label comp = new Label(parent, 0);
      comp.setText(text);
      return comp;
   }	
    /** Create and return a check box with the given text */
   private Button createRadioButton(Composite parent, String text) {
      Button comp = new Button(parent, SWT.CHECK | SWT.LEFT);
	  comp.setText(text);      
      return comp;
   }	
   /** Create and return a text entry field with the given text */
   private Text createText(Composite parent, String text) {
      // The horizontal fill lets the field stretch across its column as the dialog resizes.
      GridData gridData = new GridData(GridData.FILL_HORIZONTAL);		
	  Text comp = new Text(parent, SWT.BORDER);
	  comp.setText(text);
	  comp.setLayoutData(gridData);
      return comp;
   }    	
	/**
	 * Return the minimum message width in pixels.
	 */
	protected int getMinimumMessageWidth() {
		return convertHorizontalDLUsToPixels(300);
	}
	
	/**
	 * Prompts for a flow name and saves the flow.
	 * 
	 * @return the dialog's return code
	 */
	 
	public static int flowSave(TerminalEditor editor, IProject project, TerminalModel model, String macroName) {
		if (Ras.debug)
			Ras.entry(769,"ScreenPromptDialog","flowSave");
		String title= TerminalMessages.getMessage("FlowSaveTitle");
		ScreenPromptDialog mdDialog= new ScreenPromptDialog(editor, project, model, TerminalPlugin.getActiveWorkbenchWindow().getShell(), title, TerminalPlugin.getPlugin().getImage("icons/saveflow.gif"), 0, 0);
		try {
			mdDialog.dialogType= FLOW_PAGE;
			mdDialog.setMacroName(macroName);
			mdDialog.open();
		} catch (Exception e) {
			Ras.exception(769, "ScreenPromptDialog", "flowSave", "Exception thrown on dialog", e);
		}
		if (Ras.debug)
			Ras.exit ( 769,"ScreenPromptDialog","flowSave", ""+mdDialog.getReturnCode());		
		return mdDialog.getReturnCode();
	}
	
	/**
	 * Replaces the default OK handling: only the page handler closes the dialog, after it
	 * finishes, so on a validation error the dialog stays open with the message shown.
	 */
	protected void okPressed() {		
		Shell shell = getShell();
		Display display = shell.getDisplay();		
		// Wait cursor handed to the handlers, which set it on the shell while saving and clear it
		// afterwards.
		Cursor busyCursor = new Cursor(display, SWT.CURSOR_WAIT);			
		// Get all input fields
		if (screenNameTextWidget != null)
			screenName = screenNameTextWidget.getText();
		// Auto start never applies to flows, and is false when the page has no check box.
		if (dialogType==FLOW_PAGE || editorAutoStartButton == null)		
			editorAutoStart = false;
		else
			editorAutoStart = editorAutoStartButton.getSelection();
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		// Always false here, so every handler refuses to replace an existing file or folder,
		// except where the macro and flow checks are skipped.
		boolean okToOverwrite = false;	
		try {	
		    switch (dialogType){
			case CAPTURE_PAGE:				
				okForCapture(shell, busyCursor, workspace, okToOverwrite);
				break;
			case PROPERTY_PAGE :
				okForProperties(shell, busyCursor, workspace, okToOverwrite);				
				break;
			case MACRO_PAGE :
				okForMacro(shell, busyCursor, workspace, okToOverwrite);			
				break;
			case FLOW_PAGE :
				okForFlow(shell, busyCursor, workspace, okToOverwrite);				
				break;
		   }
		  } catch (Exception e) {			
				Ras.exception(769, "ScreenPromptDialog", "okPressed", "Exception processing OK button", e);
		   }			
	}
	
	/**
	 * Copies the page values into terminalProperties and, for screen size, host, code page and
	 * port, into the live terminal when they differ from its current properties; each such change
	 * marks the editor as needing a save. An incomplete page, a vetoed property or a port that is
	 * not a number shows InvalidPropertyValue and keeps the dialog open.
	 */
	private void okForProperties(Shell shell, Cursor busyCursor, IWorkspace workspace, boolean overwrite) {	
	   	NewTerminalProjectWizardPropertyPage propertyPage = ((NewTerminalProjectWizardPropertyPage) fMainPage);
	   	if (propertyPage.isPageComplete()) {
			try {
				String screenSize = propertyPage.getScreenSize().getText();

			    // Maps the four display sizes to stored codes, for example 27x132 to 5; any other
			    // text leaves the screen size as it was.
			    if (screenSize.equals("24x80")) {
				    terminalProperties.setScreenSize("2");
					// The terminal's properties must already hold screenSize, host, codePage and
					// port, since each is cast and compared without a null check.
					if (!((String) model.getTerminal().getProperties().getProperty("screenSize")).equals("2")) {
						model.getTerminal().setScreenSize("2");
						editor.setSave(true);
					}		
				 } else if (screenSize.equals("32x80")) {
				   	terminalProperties.setScreenSize("3");
				    if (!((String) model.getTerminal().getProperties().getProperty("screenSize")).equals("3")) {
						model.getTerminal().setScreenSize("3");
						editor.setSave(true);
					}		
				 } else if (screenSize.equals("43x80")) {
				   	terminalProperties.setScreenSize("4");
			     	if (!((String) model.getTerminal().getProperties().getProperty("screenSize")).equals("4")) {
						model.getTerminal().setScreenSize("4");
						editor.setSave(true);
					}		
				 } else if (screenSize.equals("27x132")) {
				   	terminalProperties.setScreenSize("5");
					if (!((String) model.getTerminal().getProperties().getProperty("screenSize")).equals("5")) {
						model.getTerminal().setScreenSize("5");
						editor.setSave(true);
					}		
				 }
				
					String destAddrWidgetTxt = ((NewTerminalProjectWizardPropertyPage) fMainPage).getDestAddr().getText();
					terminalProperties.setDestinationAddress(destAddrWidgetTxt);
					if (!((String)model.getTerminal().getProperties().getProperty("host")).equals(destAddrWidgetTxt)) {
						model.getTerminal().setHost(destAddrWidgetTxt);
						editor.setSave(true);
					}		
					String w = ((NewTerminalProjectWizardPropertyPage)fMainPage).getCTGServerName().getText();
				    terminalProperties.setCICS_ServerName(w);		
					// A blank gateway server name turns the gateway connection off; any other text
					// turns it on.
					if (((NewTerminalProjectWizardPropertyPage)fMainPage).getCTGServerName().getText().trim().equals("")) {
						terminalProperties.setConnectViaCICSGW(false);						
					}  
					else { 
						terminalProperties.setConnectViaCICSGW(true);						
					}			
					// A blank gateway code page is stored as 000.
					if (((NewTerminalProjectWizardPropertyPage)fMainPage).getCTGCodePage().getText().trim().equals("")) {
						terminalProperties.setCICS_GW_CodePage("000");																			
					}  
					else { 					
						String ctgCodePage = ((NewTerminalProjectWizardPropertyPage)fMainPage).getCTGCodePage().getText();
				     	terminalProperties.setCICS_GW_CodePage(ctgCodePage);													
				    }		

					String w1 = ((NewTerminalProjectWizardPropertyPage)fMainPage).getCodePage().getText();					
					// A blank code page becomes 037 in both the stored properties and the
					// terminal.
					if (w1.trim().equals("")) {						
					terminalProperties.setCodePage("037");
					if (!((String)model.getTerminal().getProperties().getProperty("codePage")).equals("037")) {
						model.getTerminal().setCodePage("037");
						editor.setSave(true);
					}		
					}			
					else {					
					terminalProperties.setCodePage(w1);												
					if (!((String)model.getTerminal().getProperties().getProperty("codePage")).equals(w1)) {
						model.getTerminal().setCodePage(w1);
						editor.setSave(true);
					}		
					}
						
					String w2 = ((NewTerminalProjectWizardPropertyPage)fMainPage).getDestPort().getText();					
					// A blank port puts a default into the field: 23 when no gateway server is
					// named, otherwise 2006.
					if (w2.trim().equals("")) {
					  if( ((NewTerminalProjectWizardPropertyPage)fMainPage).getCTGServerName().getText().trim().equals("")) 
						 ((NewTerminalProjectWizardPropertyPage)fMainPage).getDestPort().setText("23");
					   else
						 ((NewTerminalProjectWizardPropertyPage)fMainPage).getDestPort().setText("2006");
					}											
					terminalProperties.setPortNumber(w2);
					if (!((String)model.getTerminal().getProperties().getProperty("port")).equals(w2)) {
						// parseInt throws NumberFormatException for text that is not a number,
						// caught below as an invalid value.
						model.getTerminal().setPort(Integer.parseInt(w2));
						editor.setSave(true);
					  }		
			} catch (PropertyVetoException e) {
				String msg1 = TerminalMessages.getMessage("InvalidPropertyValue");
				handleError(msg1);
				return;
			} catch (NumberFormatException e) {
	   			String msg1 = TerminalMessages.getMessage("InvalidPropertyValue");
	   			handleError(msg1);
	   			return;
			}		   
		   // Only a complete page applied without exception closes the dialog with OK.
		   setReturnCode(OK);
		   close();					 			   
	   } else {
	   		String msg1 = TerminalMessages.getMessage("InvalidPropertyValue");
	   		handleError(msg1);
	   }
	}

	/**
	 * Saves the builder state as a .wsdl file named from the cleaned name at the project root,
	 * using BuilderSaveOperation in a cancellable progress dialog that runs it on a background
	 * thread. Afterwards it makes a dialog editor the default for .mxsd files, passes the name to
	 * the editor, and closes with OK.
	 */
	private void okForMacro(Shell shell, Cursor busyCursor, IWorkspace workspace, boolean overwrite) {		
			convertScreenNameToAlphaNum();
			IFile htmlFile = this.project.getFile(new Path(screenName+".wsdl"));

			if (debug) System.out.println("HTML file : " + htmlFile);
			
			IPath path = htmlFile.getFullPath();
			if (!validateFullResourcePath(path)) {
				handleError(problemMessage); 
				return;
			}
			
			// The existence check runs only when the macro is new, so saving an existing macro
			// again writes over its file.
			if (macroName.equals(TerminalMessages.getMessage("NewMacro"))) {
				if (!overwrite) {
					if (workspace.getRoot().getFolder(path).exists() || workspace.getRoot().getFile(path).exists()) {
						String message = TerminalMessages.getMessage("NameAlreadyExists");
						handleError(message);			
						return;
					}
				}	
			}
			// Stops a second OK or a cancel while the save runs.
			disableDialogButtons();
			
			BuilderSaveOperation op = new BuilderSaveOperation(this, htmlFile);
		
			try {
				new ProgressMonitorDialog(getShell()).run(true, true, op);
			} catch (Exception eException) {
				// For an InvocationTargetException, the way the progress dialog reports an
				// exception thrown inside the operation, the wrapped exception's message is shown
				// instead.
				problemMessage = eException.getMessage() == null ? eException.toString() : eException.getMessage();
				if (eException instanceof InvocationTargetException)
					problemMessage = ((InvocationTargetException) eException).getTargetException().getMessage();
				eException.printStackTrace();
				MessageDialog.openError(getShell(), "Error", problemMessage);
				return;
			}
			IEditorRegistry registry = PlatformUI.getWorkbench().getEditorRegistry();
			registry.setDefaultEditor("*.mxsd","com.ibm.neo.editors.DialogEditor");
			shell.setCursor(null);
			editor.setMacroText(screenName);			
			selectAndReveal(htmlFile);			
			setReturnCode(OK);
			close();
	}
		
	/**
	 * Strips a .seqflow ending, cleans the rest and adds .seqflow back: "My Flow.seqflow" becomes
	 * the flow name My_Flow and the file My_Flow.seqflow in the flow folder of the flow project
	 * tied to the editor's project.
	 */
	private void okForFlow(Shell shell, Cursor busyCursor, IWorkspace workspace, boolean overwrite) {
		screenName = convertNameToAlphaNum(stripExtension(screenName, ".seqflow"));
		// flow name without the file extension
		String flowName = screenName;
		if (!screenName.endsWith(".seqflow"))
			screenName = screenName + ".seqflow";
		System.out.println("okForFlow:screenName="+screenName);
		IFile htmlFile = null;
        IProject flowProjectToSaveIn = null;
        IPath sofPath;
        IPath path = new Path("flow"); 
        System.out.println("okForFlow:filePath="+path);
        
        // find the flow project         
        try {
            // The flow project is looked up from the editor's project; a CoreException here is
            // only printed.
            flowProjectToSaveIn = ServiceFlowModelerUtils.getFlowProjectFromReferencedProject(this.editor.getProject());
        } catch (CoreException e1) {
            e1.printStackTrace();
        }
        
        IPath flippc = path.append(screenName);
        System.out.println("okForFlow:filePath2="+flippc);       

        htmlFile = flowProjectToSaveIn.getFile(flippc);	    			
		
		path = htmlFile.getFullPath();
        System.out.println("okForFlow:path="+path);
        
		if (!validateFullResourcePath(path)) {
			handleError(problemMessage); 
			return;
		}
			
        System.out.println("okForFlow:macroName="+macroName);
		// As for macros, a new flow must not collide with an existing file or folder.
		if (macroName.equals(TerminalMessages.getMessage("NewMacro"))) {
			if (!overwrite) {
				if (workspace.getRoot().getFolder(path).exists() || workspace.getRoot().getFile(path).exists()) {
					String message = TerminalMessages.getMessage("NameAlreadyExists");
					handleError(message);			
					return;
				}
			}	
		}

        // check if screen ops file dialog exists
        if (dbUntitled != null)
        {
            if (flowSOFWidget != null)    
            {
                String sofMacroName = flowSOFWidget.getText();                
                sofMacroName = convertNameToAlphaNum(stripExtension(sofMacroName, ".wsdl"));
                // screen operations name without the file extension
                String sofName = sofMacroName;
                System.out.println("okForFlow:sofMacroName="+sofMacroName);
                // Checked here because validateFullResourcePath tests screenName, not this name.
                if (sofMacroName.equals(""))
                {
					MessageDialog.openError(getShell(), "Error", TerminalMessages.getMessage("NameCannotBeBlank"));	
					return;
                }
                if (sofMacroName.endsWith(".wsdl") == false)
                    sofMacroName = sofMacroName + ".wsdl";
                System.out.println("okForFlow:sofMacroName2="+sofMacroName);    
                
                IPath filePath = new Path("wsdl");
                IPath filePath2 = filePath.append(sofMacroName);	

                sofPath = this.project.getFile(filePath2).getFullPath();	    			
                System.out.println("okForFlow:sofPath="+sofPath);

                // Problems with this second name appear in a message box rather than the error
                // label.
                if (!validateFullResourcePath(sofPath)) {
					MessageDialog.openError(getShell(), "Error", problemMessage);
                    return;
                }
                	// see if the path exists
				if (workspace.getRoot().getFolder(sofPath).exists() || workspace.getRoot().getFile(sofPath).exists()) {
					if (! MessageDialog.openConfirm(getShell(), "Error", 
					"A screen operations file with this name already exists, do you wish to overwrite it?")) {
						return;
					}
				}
				dbUntitled.getDialog().getDialog().setName(sofName);
                System.out.println("okForFlow:dbUntitled name="+dbUntitled.getName());
            }            
        }
		disableDialogButtons();
		
		if (Ras.debug)
			Ras.trace ( 769,"ScreenPromptDialog","okForFlow", "setting Flow Builder name="+flowName);		
        
        // The flow name without extension becomes the builder's name before the save writes it
        // out.
        FlowBuilder flowBuilder = (FlowBuilder)editor.getTerminalController().getBuilderState();
		flowBuilder.setName(flowName);

		try {
			shell.setCursor(busyCursor);
			// Saved directly on the UI thread with no progress monitor, unlike the macro and
			// capture paths.
			editor.getTerminalController().getBuilderState().save(htmlFile,null);
		} catch (ServiceResourceException eException) {
			IStatus status= eException.getStatus();
			problemMessage= status.getException().getMessage();
			if ((problemMessage == null) || problemMessage.equals("")) {
				problemMessage= eException.getMessage();
			}
			try{
				handleError(problemMessage);
			}
			catch(Exception e){
				e.printStackTrace();
			}
			shell.setCursor(null);
		}
				
		setReturnCode(OK);
		close();
	}
	
	/**
	 * Disable both of the cancel and ok buttons.  
	 */
	private void disableDialogButtons() {
		Button b = null; 
		b=getButton(IDialogConstants.OK_ID);
		if (null!=b) b.setEnabled(false);
		
		b=getButton(IDialogConstants.CANCEL_ID);
		if (null!=b) b.setEnabled(false);
	}
	  
	/**
	 * Runs the capture handler without opening the dialog; busyCursor is null, so setting it on
	 * the shell restores the default cursor instead of a wait cursor.
	 */
	private void captureNow(Shell shell) {
   		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		boolean okToOverwrite = false;			
		okForCapture(shell, null, workspace, okToOverwrite);			
	}
	
	public void setScreenName(String setVal) {
		this.screenName= setVal;
	}	
	
	/**
	 * Builds a new screen from a copy of the model's current screen content, its first cursor
	 * position and the presentation space size, and derives the field count, input field count and
	 * checksum. It stores the screen as a .mxsd file inside this project, under the message set
	 * folder at a path taken from the screen's namespace. A descriptor holding those three values,
	 * a fresh UUID and the file lets the screen be matched later; once the operation succeeds the
	 * model adds it and makes the screen current.
	 */
	private void okForCapture(Shell shell, Cursor busyCursor, IWorkspace workspace, boolean overwrite) {		
			convertScreenNameToAlphaNum();
			// Capture the screen into a new file and save
			int fieldCount, fieldsChecksum, inputFieldCount;
			xmlScreen newScreen = new xmlScreen();
			newScreen.setName(screenName);
			// The namespace is the name plus ns, so Logon gives Logonns, and the file path below
			// is derived from that namespace's URI.
			newScreen.setNamespace(screenName + "ns");
			newScreen.setCodePage(model.getProperties().getProperty("codePage"));
			// The vector is cloned, so adding or removing items in the model's screen leaves the
			// captured list as it is; the items themselves are shared.
			newScreen.setContent((Vector) model.getXMLApp().getXMLScreen().getContent().clone());
			newScreen.setCursorPosition (model.getCurrentScreenInitialCursorPos());
			fieldCount = newScreen.getContent().size();
			inputFieldCount = newScreen.getInputFields();
			ECLPS ps = model.getTerminal().getECLSession().GetPS();
			ScreenDimension dim = new ScreenDimension();		
			dim.setRows(ps.GetSizeRows());
			dim.setColumns(ps.GetSizeCols());
			newScreen.setDimensions(dim);		
			fieldsChecksum = newScreen.getFieldsChecksum();			
			String filename = screenName + ".mxsd";
			IPath path = URINameingServiceUtil.getPathFromNamespaceURI(newScreen.getNamespaceURI());
			IFolder msgSet = null;
			// The editor wins when set; otherwise editorProvider must not be null.
			if (editor != null)
			   	msgSet = editor.getProvider().getMessageSet();  
	        else			    
		   		msgSet = editorProvider.getMessageSet();

			String msgSetName = msgSet.getFullPath().lastSegment();
			// Message set folder name, the platform file separator, then the namespace path plus
			// the file name, resolved inside this project.
			IFile htmlFile = this.project.getFile(msgSetName + System.getProperty("file.separator") + path.append(filename));	    			
			if (debug) System.out.println("HTML file : " + htmlFile);
	
			IPath fullPath = htmlFile.getFullPath();
			
			newScreen.setResourceURI(htmlFile.getName());
			if (!validateFullResourcePath(fullPath)) {
				handleError(problemMessage);
				return;
			}
			
			// Refuses to capture over an existing file or folder of the same path.
			if (!overwrite) {
				if (workspace.getRoot().getFolder(fullPath).exists() || workspace.getRoot().getFile(fullPath).exists()) {
					String message = TerminalMessages.getMessage("NameAlreadyExists");
					handleError(message);			
					return;
				}
			}
			disableDialogButtons();
			
			// Store the screen and it's signature for later lookup
			TerminalScreenDesc sigDesc = new TerminalScreenDesc();

			TerminalSDFields sigFields = new TerminalSDFields();
			sigFields.SetNum(fieldCount);
			sigDesc.AddDescriptor(sigFields);

			TerminalSDInputFields sigInputs = new TerminalSDInputFields();
			sigInputs.SetNum(inputFieldCount);
		 	sigDesc.AddDescriptor(sigInputs);		

			TerminalSDFieldsChecksum sigChecksum = new TerminalSDFieldsChecksum();
			sigChecksum.SetValue(fieldsChecksum);
			sigDesc.AddDescriptor(sigChecksum);
		
			sigDesc.SetName(newScreen.getName());
			sigDesc.setFile(htmlFile);
			sigDesc.setUUID(new UUID().toString());
			sigDesc.setScreen(newScreen);
		
			newScreen.addDescriptor(sigDesc);
			
			shell.setCursor(busyCursor);
			ScreenCaptureOperation op = null;
			try {
				op = new ScreenCaptureOperation(this, newScreen, htmlFile);
			} catch (CoreException eException) {
				return;
			}
			
			try {
				new ProgressMonitorDialog(getShell()).run(true, true, op);
			} catch (Exception eException) {
				problemMessage = eException.getMessage() == null ? eException.toString() : eException.getMessage();
				if (eException instanceof InvocationTargetException)
					problemMessage = ((InvocationTargetException) eException).getTargetException().getMessage();
				eException.printStackTrace();
				shell.setCursor(null);
				MessageDialog.openError(getShell(), "Error", problemMessage);
				return;
			}
				
			shell.setCursor(null);				
			// An automatic capture passes false to both model calls, a manual one passes true.
			if (calledFromAutoCapture)
			{ 
				model.addTerminalScreenDescInternal(sigDesc, false);
				model.setCurrScreenByNameInternal(screenName, false);			
			}
			else
			{          
				model.addTerminalScreenDescInternal(sigDesc, true);
				model.setCurrScreenByNameInternal(screenName, true);
			}
			selectAndReveal(htmlFile);			
			setReturnCode(OK);
			close();	   		
	}	
	/**
	*   Converts the screen name to alpha numeric characters
	*   
	*/
	private void convertScreenNameToAlphaNum(){
			// screenName must not be null here; the cleaned name replaces it for all later steps.
			String oldName = new String(screenName);
			screenName = convertNameToAlphaNum(screenName);
			if (debug)
				System.out.println("ScreenPromptDialog.convertScreenNameToAlphaNum-old name="+oldName+",new name="+screenName);
	}
	/**
	 * Prefixes an underscore when the name starts with a digit and turns every character that is
	 * not a letter, digit or underscore into an underscore: "1 a-b" becomes "_1_a_b". An empty
	 * name comes back unchanged, and null is not accepted.
	 */
	private String convertNameToAlphaNum(String name){
    	    //flush out any illegal characters
    		Character c = null;
    	
    		String oldName = new String(name);
    		if (name.length() == 0)
    			return name;
    		c = new Character(name.charAt(0));
    		if (Character.isDigit(name.charAt(0)))
    		{
    			name = "_" + name;
    		}
    		StringBuffer newStringBuffer = new StringBuffer();        
    		for(int ii = 0; ii < name.length(); ii++) {
    			if (!(Character.isLetterOrDigit(name.charAt(ii))) && (name.charAt(ii)!= '_')){
    				newStringBuffer.append("_");  
    			}    		
    			else {
    				newStringBuffer.append(name.substring(ii, ii+1));
    			}
    		}
    		String newName = newStringBuffer.toString();    		
    		if (debug)
    			System.out.println("ScreenPromptDialog.convertNameToAlphaNum-old name="+oldName+",new name="+newName);
    		return newName;    	
    }
	
	
	/**
	 * Strip out the specified file name extension if present.
	 * @param fileName
	 * @param extension
	 * @return the file name without the extension, or <code>null</code> if fileName is <code>null</code>
	 */
    private String stripExtension( String fileName, String extension )
    {
        if( fileName == null )
            return null;
		String s = fileName;
		// Cuts at the last match anywhere in the name, not only at the end: "a.wsdl.bak" with
		// ".wsdl" gives "a".
		int i = fileName.lastIndexOf(extension);
		if( i != -1 ){
			s = s.substring(0,i);		
		}
		return s;
    }

	/**
	 * Opens the property page with neither editor nor provider set.
	 */
	public static void properties(IProject project, TerminalModel model, Shell shell) {
		String title= TerminalMessages.getMessage("PropertiesTitle");
		ScreenPromptDialog priDialog= new ScreenPromptDialog(project, model, shell, title, TerminalPlugin.getPlugin().getImage("icons/filex16.gif"), 0, 0);
		priDialog.dialogType= PROPERTY_PAGE;
		priDialog.open();
	}

	/**
	 * Opens the given resource in the screen editor when editor auto start is selected.
	 */
	protected void selectAndReveal(IResource resource) {
		final String RESOURCE_NAVIGATOR_VIEW_ID = "com.ibm.etools.sfm.editors.NeoScreenEditor";

		final IWorkbenchWindow ww = TerminalPlugin.getActiveWorkbenchWindow();
		if (ww == null)
			return;
		IWorkbenchPage page= ww.getActivePage();
		if (page == null) {
			return;
		}
		java.util.List parts = new ArrayList();
		parts.addAll(Arrays.asList(page.getViewReferences()));
		parts.addAll(Arrays.asList(page.getEditorReferences()));

		new StructuredSelection(resource);
		// Only when auto start was ticked is the resource opened in the screen editor looked up by
		// id; the resource must be a file, and a PartInitException from opening is ignored.
		if (this.editorAutoStart) {
			IEditorRegistry reg = PlatformUI.getWorkbench().getEditorRegistry();		
			IEditorDescriptor defaultEd = reg.findEditor(RESOURCE_NAVIGATOR_VIEW_ID);
			try {
				page.openEditor(new FileEditorInput((IFile)resource), defaultEd.getId());
			} catch (PartInitException pie) {		
			}
		}
	}

	private void setMacroName(String setVal) {
		macroName= setVal;
	}	

    /**
	 * Validates the full resource path and checks that the screen name is not blank.
	 * 
	 * @param path
	 *            the path to validate
	 * @return <code>true</code> if the path is valid, <code>false</code> if
	 *         otherwise, in which case problemMessage holds the reason
	 * 
	 * @see IWorkspace#validatePath
	 */
	protected boolean validateFullResourcePath(IPath path) {
        // the name must be valid
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		// Checked as a folder path; when it fails, its message wins over the blank-name message.
		IStatus status = workspace.validatePath(path.toString(), IResource.FOLDER);
		if (!status.isOK()) {
			problemMessage = status.getMessage();
			return false;
		}
		if (screenName.equals("")) {
			problemMessage= TerminalMessages.getMessage("NameCannotBeBlank"); 
			return false;
		}
		return true;
	}
	/**
	 * Shows an error message in the dialog.
	 * 
	 * @param message
	 *            the error message
	 */
	final void handleError(String message) {
		// Without the error label, as when capture runs without opening the dialog, the message
		// and a stack trace go to standard output and problemMessage is left unchanged.
		if (errorMessageLabel == null){
			System.out.println("ERROR(should be popped up in a error dialog but couldn't as errorMessageLabel was null)-"+message);
			Thread.dumpStack();
			return;
		}	
		// Uses the system error icon, or a blank 12 by 12 image if there is none, and matches its
		// background to the image label.
		Image image = errorMessageLabel.getDisplay().getSystemImage(SWT.ICON_ERROR);
		if (image == null) {
			image= new Image(null, 12, 12);
		}
		else {
			if (this.errorMessageImage != null)
				image.setBackground(this.errorMessageImage.getBackground());
		}
		if (this.errorMessageImage != null) {
			this.errorMessageImage.setImage(image);
			problemMessage = message;
			errorMessageLabel.setText(problemMessage);	
			// Repaints the error row at once so the message shows even while work continues on the
			// UI thread.
			errorMessageLabel.getParent().update();
		}
		else {
			System.out.println("ERROR(should be popped up in a error dialog but couldn't as errorMessageImage was null)-"+message);
		}
	}


}
