/*
 * Shows a dialog where the user picks where generated jQuery initialization code goes and which
 * JavaScript namespace it uses. The code can go either into an external file, whose path defaults
 * to js_init.jspf, or js_init.js for a portlet name ending in ".html", under the project's web
 * content folder, or into the portlet page itself. createDialogArea builds the widgets, init fills
 * in the defaults and addEventListeners wires every change to validateDialog. validateDialog
 * rebuilds the two status fields, shows one of them and enables OK only when that one has OK
 * severity. okPressed copies the widget values into fields that the getters return after the
 * dialog has closed.
 */
package com.ibm.etools.portlet.jquery.ui.internal.palette.dialog;

import com.ibm.etools.portlet.jquery.ui.PortletjQueryUIPlugin;
import com.ibm.etools.portlet.jquery.ui.nls.JqueryUIMessages;
import com.ibm.etools.portlet.wizard.dojo.util.CodeGenUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

public class ExternalizejQueryFilesDialog extends TitleAreaDialog {

	/**
	 * Set only by okPressed, and only when the external option is chosen; otherwise it stays null.
	 */
	String jspFilePath;
	String jsNamespace;
	Button btnOk;
	Button generateIntoExtJSPRadioButton;
	Text jspFilePathText;
	Button browseForJSPFileButton;
	Button generateIntoPortletJSPButton;
	IProject project;
	Text namespaceText;

	/**
	 * init sets this to true and the two radio listeners flip it; okPressed and getJspFilePath
	 * both branch on it.
	 */
	boolean isExternal;
	/**
	 * Both statuses start as OK with an empty message and are replaced by checkJSPFilePathText and
	 * checkNamespace on every validation.
	 */
	IStatus jspFilePathStatus;
	IStatus namespaceStatus;
	/**
	 * init sets this to true and isGenerateJSClasses returns it.
	 */
	boolean isGenerate;
	
	/**
	 * A name ending in ".html" switches the dialog to html/js wording, default path and extension
	 * check; anything else, null included, uses jsp/jspf.
	 */
	private String portletName;
	
	public ExternalizejQueryFilesDialog(Shell parentShell, IProject project, String pname) {
		super(parentShell);
		
		// Adds RESIZE to the inherited shell style so the user can resize the dialog.
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.project = project;
		jspFilePathStatus = new Status( IStatus.OK, "com.ibm.etools.portlet.jQuery.ui",0,"",null); //$NON-NLS-1$
		namespaceStatus = new Status( IStatus.OK, "com.ibm.etools.portlet.jQuery.ui",0,"",null); //$NON-NLS-1$
		this.portletName = pname;
	}

	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.TitleAreaDialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createDialogArea(Composite parent) {
		setTitle(JqueryUIMessages._UI_ExternalizejQueryFilesDialog_0);
		setMessage(JqueryUIMessages._UI_ExternalizejQueryFilesDialog_1);
		
		Label lineTop = new Label( parent,SWT.SEPARATOR | SWT.HORIZONTAL | SWT.TOP);
		GridData lineData = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
		lineTop.setLayoutData(lineData);
		
		// Declare layout
		Composite composite = new Composite(parent, SWT.NONE);

		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite,
		"com.ibm.etools.portlet.jQuery.ui.externalizejQueryFilesDlg"); //$NON-NLS-1$

		GridLayout layout = new GridLayout();
		layout.marginTop = 10;
		layout.marginLeft = 10;
		layout.marginRight = 10;
		layout.marginBottom = 10;
		layout.numColumns = 3;
		// Negative spacing pulls the grid rows closer together than the default.
		layout.verticalSpacing = -3;
		composite.setLayout(layout);
		GridData detailsData = new GridData(SWT.FILL, SWT.BEGINNING, true, true);
		composite.setLayoutData(detailsData);
		
		
		// The grid has three columns: the external radio, the path text and the Browse button
		// share the first row, and the later controls span all three.
		generateIntoExtJSPRadioButton = new Button(composite, SWT.RADIO);
		// html js.
		String externalOption = null;
		String generateJspOrHtmlOption = null;
		// NLS.bind puts the extension into the option text, so "view.html" gives the "js"/"html"
		// labels and any other name gives "jspf"/"jsp".
		if (portletName != null && portletName.endsWith(".html")) {
			externalOption = NLS.bind(JqueryUIMessages._UI_ExternalizejQueryFilesDialog_GenerateExternalOption, "js");
			generateJspOrHtmlOption = NLS.bind(JqueryUIMessages._UI_ExternalizejQueryFilesDialog_GeneratePortletJspOption, "html");
		}
		else {
			// jsp jspf
			externalOption = NLS.bind(JqueryUIMessages._UI_ExternalizejQueryFilesDialog_GenerateExternalOption, "jspf");
			generateJspOrHtmlOption = NLS.bind(JqueryUIMessages._UI_ExternalizejQueryFilesDialog_GeneratePortletJspOption, "jsp");
		}
		generateIntoExtJSPRadioButton.setText(externalOption); 
		
		jspFilePathText = new Text(composite, SWT.BORDER);
		GridData jspPathTextData = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
		jspFilePathText.setLayoutData(jspPathTextData);
		
		browseForJSPFileButton = new Button(composite, SWT.PUSH);
		GridData browseData = new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false);
		browseForJSPFileButton.setLayoutData(browseData);
		browseForJSPFileButton.setText(JqueryUIMessages._UI_ExternalizejQueryFilesDialog_Browse);
		generateIntoPortletJSPButton = new Button(composite, SWT.RADIO);
		generateIntoPortletJSPButton.setText(generateJspOrHtmlOption); 

		GridData generateIntoScriptButtonData = new GridData();
		generateIntoScriptButtonData.horizontalSpan = 3;
		generateIntoPortletJSPButton.setLayoutData(generateIntoScriptButtonData);
		// separator composite
		Composite separatorComp = new Composite(composite, SWT.NONE);
		GridLayout separatorLayout = new GridLayout();
		separatorLayout.marginTop = 10;
		separatorLayout.marginBottom = 10;
		separatorComp.setLayout(separatorLayout);
		GridData separatorData = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
		separatorData.horizontalSpan = 3;
		separatorComp.setLayoutData(separatorData);
		
		Label separator = new Label(separatorComp, SWT.HORIZONTAL | SWT.SEPARATOR);
		separator.setLayoutData(separatorData);
		
		Group group = new Group(composite,SWT.NONE);
		group.setText(JqueryUIMessages._UI_ExternalizejQueryFilesDialog_PortletHelper_3);
		GridLayout groupLayout = new GridLayout();
		groupLayout.numColumns = 2;
		group.setLayout(groupLayout);
		GridData groupLayoutData = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
		groupLayoutData.horizontalSpan = 3;
		group.setLayoutData(groupLayoutData);
		
		
		Label lblNamespace = new Label(group,SWT.NONE);
		lblNamespace.setText(JqueryUIMessages._UI_ExternalizejQueryFilesDialog_JavaScriptNamespace);
		namespaceText = new Text(group, SWT.BORDER);
		GridData namespaceTextData =  new GridData(SWT.FILL, SWT.BEGINNING, true, false);
		namespaceText.setLayoutData(namespaceTextData);		
		
		
		// init must run after every widget exists because it writes to them. Listeners are added
		// afterwards so the default texts cause no validation before the OK button has been
		// created.
		init();
		addEventListeners();
		return composite;
	}

	private void init(){
		setTitleImage(ImageDescriptor.createFromURL(FileLocator.find(PortletjQueryUIPlugin.getDefault().getBundle(), new Path("icons/dialog/jQuery_settings.png"), null)).createImage()); //$NON-NLS-1$
		// The default path is "/" + project name + "/" + CodeGenUtil.getWebContent() +
		// "/js_init.jspf"; for project "P" and folder "WebContent" it gives
		// "/P/WebContent/js_init.jspf".
		String path =  new StringBuilder().append('/').append(project.getName()).append('/').append(CodeGenUtil.getWebContent()).append('/').append("js_init.jspf").toString(); //$NON-NLS-1$
		if (portletName != null && portletName.endsWith(".html")) {
			// html
			path =  new StringBuilder().append('/').append(project.getName()).append('/').append(CodeGenUtil.getWebContent()).append('/').append("js_init.js").toString(); //$NON-NLS-1$
		}
		jspFilePathText.setText(path);
		isExternal = true;
		isGenerate = true;
		
		// The default namespace comes from CodeGenUtil.getUID with the prefix
		// "portlet_namespace_".
		namespaceText.setText(CodeGenUtil.getUID("portlet_namespace_"));
		
		// The radios start with the external option selected, which matches isExternal.
		generateIntoExtJSPRadioButton.setSelection(isExternal);
		generateIntoPortletJSPButton.setSelection(!isExternal);
	}
	
	private void addEventListeners(){
		
		// Each edit of the path revalidates with the path section as the one whose message is
		// shown when neither section has an error.
		jspFilePathText.addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent e) {
				validateDialog(true);
			}
		});
		
		jspFilePathText.addFocusListener(new FocusListener(){
			public void focusGained(FocusEvent e) {
				// Focusing the path retitles the dialog to its main title, and focusing the
				// namespace field retitles it to the helper group title.
				setTitle(true);
				validateDialog(true);
			}
			public void focusLost(FocusEvent e) {
			}
		});
		
		// Browsing shows the workspace tree rooted at the project. Only an IResource result
		// replaces the path text, and Cancel leaves the text as it was.
		browseForJSPFileButton.addSelectionListener(new SelectionListener() {
			
			public void widgetSelected(SelectionEvent e) {
				
				ITreeContentProvider contentProvider = new WorkbenchContentProvider();
				ILabelProvider labelProvider = new DecoratingLabelProvider(new WorkbenchLabelProvider(), PlatformUI.getWorkbench().getDecoratorManager().getLabelDecorator());
				ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(getShell(), labelProvider, contentProvider);
				dialog.setTitle(JqueryUIMessages._UI_ExternalizejQueryFilesDialog_SelectFileOrFolder);
				dialog.setMessage(NLS.bind(JqueryUIMessages._UI_ExternalizejQueryFilesDialog_BrowseInsideWebContentFolder, CodeGenUtil.getWebContent()));
				dialog.setInput(project);
				if (dialog.open() == IDialogConstants.OK_ID) {
					final Object element = dialog.getFirstResult();
					if (element instanceof IResource) {
						IResource resource = (IResource) element;
						String newContainerPathString = resource.getFullPath().toString();
						jspFilePathText.setText(newContainerPathString);
					}
				}				
			}
			
			public void widgetDefaultSelected(SelectionEvent e) {
				
			}
		});
		
		// Choosing the external file re-enables the path controls, so its path is checked again.
		generateIntoExtJSPRadioButton.addSelectionListener(new SelectionListener(){
			
			public void widgetSelected(SelectionEvent e) {
				browseForJSPFileButton.setEnabled(true);
				jspFilePathText.setEnabled(true);
				isExternal = true;
				validateDialog(true);
				setTitle(true);
			}
			
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		
		// Choosing the portlet page disables the path controls, and checkJSPFilePathText then
		// reports OK whatever text they hold.
		generateIntoPortletJSPButton.addSelectionListener(new SelectionListener(){
			
			public void widgetSelected(SelectionEvent e) {
				browseForJSPFileButton.setEnabled(false);
				jspFilePathText.setEnabled(false);
				isExternal = false;
				validateDialog(true);
				setTitle(true);
			}
			
			public void widgetDefaultSelected(SelectionEvent e) {		
			}
		});
		
		namespaceText.addFocusListener(new FocusListener(){
			public void focusGained(FocusEvent e) {
				setTitle(false);
				validateDialog(false);
			}
			public void focusLost(FocusEvent e) {
			}
		});
		
		namespaceText.addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent e) {
				validateDialog(false);
			}
		});
		
	}
	
	/**
	 * true selects the dialog's main title; false selects the helper group title.
	 */
	void setTitle(boolean forFirst){
		if (forFirst){
			setTitle(JqueryUIMessages._UI_ExternalizejQueryFilesDialog_0);
		}else{
			setTitle(JqueryUIMessages._UI_ExternalizejQueryFilesDialog_PortletHelper_3);
		}
	}
	
	/**
	 * Both checks run before findMostSevereStatus so it compares fresh statuses. An error in
	 * either section disables OK, even when the user is editing the other one.
	 */
	void validateDialog(boolean isFirstControl){
		checkJSPFilePathText();
		checkNamespace();
		IStatus mostSevereStatus = findMostSevereStatus(isFirstControl);		
		applyToStatusLine(mostSevereStatus);
		setButtonsEnablement(isOK(mostSevereStatus));
	}
	
    /**
     * An empty message becomes null so the message area is cleared. The default branch covers
     * ERROR and CANCEL: it shows the message as an error and retitles the dialog to the section
     * that owns the status, found by comparing identity with jspFilePathStatus.
     */
    private  void applyToStatusLine(IStatus status) {
		String message = status.getMessage();
		if (message.length() == 0) message = null;
		switch (status.getSeverity()) {
			case IStatus.OK:	
				setErrorMessage(null);
				setMessage(message);
				break;
			case IStatus.WARNING:
				setErrorMessage(null);
				setMessage(message, IMessageProvider.WARNING);
				break;
			case IStatus.INFO:
				setErrorMessage(null);
				setMessage(message, IMessageProvider.INFORMATION);
				break;
			default:
				setErrorMessage(message);
				setMessage(null);
				setTitle(status == jspFilePathStatus);
				break;				
		}
	}
	
	/**
	 * A path error wins over a namespace error. With no error, the status of the section being
	 * edited is returned so that its OK message is shown.
	 */
	private IStatus findMostSevereStatus(boolean isFirst){
		if (jspFilePathStatus.matches(IStatus.ERROR))
			return jspFilePathStatus;
		if (namespaceStatus.matches(IStatus.ERROR))
			return namespaceStatus;
		if (isFirst)
			return jspFilePathStatus;
		return namespaceStatus;
	}

	private  boolean isOK( IStatus mostSevereStatus) {
		return mostSevereStatus.getSeverity() == IStatus.OK;
	}
	
	/**
	 * The checks run in order: empty, leading dot, trailing dot, then the pattern of letters,
	 * digits and underscores only. "my.ns" passes the dot checks but fails the pattern, while
	 * "ns_1" is OK. The pattern is matched against the untrimmed text, so surrounding spaces fail
	 * it.
	 */
	protected void checkNamespace(){
		if (namespaceText == null)
			return;
		String namespace = namespaceText.getText().trim();
		
		if (namespace.equals("")){ //$NON-NLS-1$
			namespaceStatus = new Status( IStatus.ERROR, "com.ibm.etools.portlet.jQuery.ui", 0, JqueryUIMessages._UI_ExternalizejQueryFilesDialog_EmptyNamespace , null); //$NON-NLS-1$
		}else if (namespace.startsWith(".")){ //$NON-NLS-1$
			namespaceStatus = new Status( IStatus.ERROR, "com.ibm.etools.portlet.jQuery.ui", 0, JqueryUIMessages._UI_ExternalizejQueryFilesDialog_NamespaceStartsWithDot , null); //$NON-NLS-1$
		}else if (namespace.endsWith(".")) { //$NON-NLS-1$
			namespaceStatus = new Status( IStatus.ERROR, "com.ibm.etools.portlet.jQuery.ui", 0, JqueryUIMessages._UI_ExternalizejQueryFilesDialog_NamespaceEndsWithDot , null); //$NON-NLS-1$
		}else {
			String regex = "^[a-zA-Z_0-9\\_]+$"; //$NON-NLS-1$
			 
			Pattern p = Pattern.compile(regex);
			Matcher m = p.matcher(namespaceText.getText()); 
			if (!m.matches()) {
				namespaceStatus = new Status( IStatus.ERROR, "com.ibm.etools.portlet.jQuery.ui", 0, JqueryUIMessages._UI_ExternalizejQueryFilesDialog_NamespaceError , null); //$NON-NLS-1$
			} else {
				namespaceStatus = new Status( IStatus.OK, "com.ibm.etools.portlet.jQuery.ui",0,JqueryUIMessages._UI_ExternalizejQueryFilesDialog_PortletHelper_7 , null); //$NON-NLS-1$
			}
		}
	}
	/**
	 * Returns early when the widgets do not exist yet. With the portlet page chosen the path is
	 * not checked at all.
	 */
	protected void checkJSPFilePathText() {
		if (jspFilePathText == null)
			return;
		if (generateIntoPortletJSPButton.getSelection()) {
			jspFilePathStatus = new Status( IStatus.OK, "com.ibm.etools.portlet.jQuery.ui", 0,JqueryUIMessages._UI_ExternalizejQueryFilesDialog_11, null); //$NON-NLS-1$
			return;
		}
		String fileName = jspFilePathText.getText().trim();
		if (fileName.equals("")){ //$NON-NLS-1$
			jspFilePathStatus = new Status( IStatus.ERROR, "com.ibm.etools.portlet.jQuery.ui", 0, JqueryUIMessages._UI_ExternalizejQueryFilesDialog_JSPF_EMPTY , null); //$NON-NLS-1$
		}else {
			// The extension is everything after the first dot anywhere in the whole path. In
			// "/P/WebContent/a.b.jspf" it is "b.jspf", which matches no allowed extension.
			int index = fileName.indexOf(".");			 //$NON-NLS-1$
			if (index < 0) {
				jspFilePathStatus = new Status( IStatus.ERROR, "com.ibm.etools.portlet.jQuery.ui", 0, JqueryUIMessages._UI_ExternalizejQueryFilesDialog_JSPF_File_Required , null); //$NON-NLS-1$
			}else {
				// The web content prefix is compared without case, so "/p/webcontent/x.jspf" is
				// accepted for project "P" and folder "WebContent"; okPressed restores the exact
				// case later.
				String path =  new StringBuilder().append('/').append(project.getName()).append('/').append(CodeGenUtil.getWebContent()).append('/').toString();
				if (!fileName.toLowerCase().startsWith(path.toLowerCase())) {
					jspFilePathStatus = new Status( IStatus.ERROR, "com.ibm.etools.portlet.jQuery.ui", 0, NLS.bind(JqueryUIMessages._UI_ExternalizejQueryFilesDialog_JSPF_WEBCONTENT_MEMBER_REQUIRED, CodeGenUtil.getWebContent()) , null); //$NON-NLS-1$
				}else {
					String namePart = fileName.trim().substring(0,index);
					String extensionPart = fileName.trim().substring(index+1);
					// A portlet name ending in "html" requires the "js" extension; any other name
					// requires "jspf". The comparison ignores case.
					if (portletName != null && portletName.endsWith("html")) {
						// js file
						if ((namePart != null) && (extensionPart != null)
								&& (extensionPart.equalsIgnoreCase("js"))) { //$NON-NLS-1$
							jspFilePathStatus = new Status(IStatus.OK,
									"com.ibm.etools.portlet.jQuery.ui", 0, //$NON-NLS-1$
									JqueryUIMessages._UI_ExternalizejQueryFilesDialog_1,
									null);
						} else {
							jspFilePathStatus = new Status(
									IStatus.ERROR,
									"com.ibm.etools.portlet.jQuery.ui", //$NON-NLS-1$
									0,
									JqueryUIMessages._UI_ExternalizejQueryFilesDialog_JS_File_Required,
									null);
						} // end else
					}
					else {
						// jspf file
						if ((namePart != null) && (extensionPart != null)
								&& (extensionPart.equalsIgnoreCase("jspf"))) { //$NON-NLS-1$
							jspFilePathStatus = new Status(IStatus.OK,
									"com.ibm.etools.portlet.jQuery.ui", 0, //$NON-NLS-1$
									JqueryUIMessages._UI_ExternalizejQueryFilesDialog_1,
									null);
						} else {
							jspFilePathStatus = new Status(
									IStatus.ERROR,
									"com.ibm.etools.portlet.jQuery.ui", //$NON-NLS-1$
									0,
									JqueryUIMessages._UI_ExternalizejQueryFilesDialog_JSPF_File_Required,
									null);
						}// end else				
					}
				}//end else
			}
		}
	}
	
	/**
	 * Reads the widgets before super.okPressed closes the dialog, because the getters are called
	 * after the widgets are gone.
	 */
	protected void okPressed() {
		// the path is only used (and only validated) for an external file
		if (isExternal) {
			jspFilePath = makePathInProperCase(jspFilePathText.getText().trim());
		}
		jsNamespace = namespaceText.getText().trim();
		super.okPressed();
	}
	
	
	/**
	 * Strips the leading slash, splits the path on "/" and replaces the first two segments with
	 * the exact project name and web content folder name. It relies on checkJSPFilePathText having
	 * confirmed that prefix. For project "P" and folder "WebContent", "/p/webcontent/js/a.jspf"
	 * becomes "/P/WebContent/js/a.jspf".
	 */
	private String makePathInProperCase(String pathToModify){
		//remove leading '/'
		String path = pathToModify.substring(1);
		
		String[]segments = path.split("/"); //$NON-NLS-1$
		
		//project name
		segments[0] = project.getName();
		
		//web content
		segments[1] = CodeGenUtil.getWebContent();
		
		//create the path
		String newPath = ""; //$NON-NLS-1$
		// Each segment is added after a "/", so the rebuilt path starts with a slash just as the
		// input did.
		for(String segment : segments){			
			newPath =  new StringBuilder(String.valueOf(newPath)).append('/').append(segment).toString();			
		}
		
		return newPath;
		
	}

	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
	 */
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(JqueryUIMessages._UI_ExternalizejQueryFilesDialog);
	}
	
	
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#createButtonsForButtonBar(org.eclipse.swt.widgets.Composite)
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		// btnOk must be assigned before the first validateDialog, because setButtonsEnablement
		// writes to it. JFace creates the button bar after createDialogArea, so the widgets being
		// checked already exist at this point.
		btnOk = getButton(OK);
		initializeDialogControl();
	}
	
	private void initializeDialogControl(){		
		validateDialog(true);
	}
	
	private void setButtonsEnablement(boolean enable){
		btnOk.setEnabled(enable);
	}
    
    /**
     * When the portlet page is chosen this returns the fixed marker "__portlet-jsp__" instead of a
     * path; jspFilePath is then null.
     */
    public String getJspFilePath(){
    	if (isExternal){
    		return jspFilePath;
    	}else{
    		return "__portlet-jsp__"; //$NON-NLS-1$
    	}
    }
    
    public String getJsNamespace(){
    	return jsNamespace;
    }
  
    public boolean isGenerateJSClasses(){
    	return isGenerate;
    }
	
}
