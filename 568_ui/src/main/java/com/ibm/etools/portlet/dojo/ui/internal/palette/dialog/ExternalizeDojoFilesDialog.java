/*
 * Collects where generated Dojo initialization code goes: either an external include file inside
 * the project's web content folder (a .jspf file, or a .js file when the portlet name ends in
 * .html) or the portlet page itself, plus whether JavaScript helper classes are generated and
 * under which namespace. createDialogArea builds the controls, init fills in defaults, and the
 * listeners call validateDialog on every edit, focus or selection change. validateDialog
 * recomputes the two status fields, shows the most severe one and enables OK only when it is OK.
 * okPressed copies the chosen path and namespace into fields that the getters return after the
 * dialog has closed.
 */
package com.ibm.etools.portlet.dojo.ui.internal.palette.dialog;

import com.ibm.etools.portlet.dojo.ui.PortletDojoUIPlugin;
import com.ibm.etools.portlet.dojo.ui.nls.DojoUIMessages;
import com.ibm.etools.portlet.wizard.dojo.util.CodeGenUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.window.Window;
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

/**
 * This is the external Dojo file dialog, which allows user to specify the JSP file to write
 * Dojo initialization.
 */
public class ExternalizeDojoFilesDialog extends TitleAreaDialog {
	/**
	 * Set only in okPressed, so it stays null when the dialog is cancelled.
	 */
	String jspFilePath;
	String jsNamespace;
	
	/**
	 * Null until createButtonsForButtonBar runs, yet every validateDialog call enables or disables
	 * it, so validation must not run before the button bar exists.
	 */
	Button btnOk;
	Button generateIntoExtJSPRadioButton; // generate Dojo init in external JSP inc file
	Text jspFilePathText;
	Button browseForJSPFileButton;
	Button generateIntoPortletJSPButton; // generate Dojo init in portlet JSP
	IProject project;

	// support for external JavaScript	
	Button generateHelperClassesChkBox;
	Text namespaceText;
	
	/**
	 * Mirrors the two radio buttons; when false, getJspFilePath returns the reserved key instead
	 * of the typed path.
	 */
	boolean isExternal;
	/**
	 * Replaced by checkJSPFilePathText on each validation; applyToStatusLine compares by identity
	 * against this field to decide which title to show.
	 */
	IStatus jspFilePathStatus;
	/**
	 * Replaced by checkNamespace on each validation; when the helper checkbox is cleared it is
	 * always OK.
	 */
	IStatus namespaceStatus;
	/**
	 * Mirrors the helper classes checkbox and is returned by isGenerateJSClasses.
	 */
	boolean isGenerate;
	
	private String portletName;

	
	/**
	 * portletName chooses between the HTML variant (.js include, .html page) and the JSP variant
	 * (.jspf include, .jsp page) throughout the dialog.
	 */
	public ExternalizeDojoFilesDialog(Shell parentShell, IProject project, String portletName) {
		super(parentShell);
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.project = project;
		this.portletName = portletName;
		// Both statuses start as OK with an empty message, so a check that has not run yet never
		// blocks the OK button.
		jspFilePathStatus = new Status(IStatus.OK, "com.ibm.etools.portlet.dojo.ui", IStatus.OK, "", null);
		namespaceStatus = new Status(IStatus.OK, "com.ibm.etools.portlet.dojo.ui", IStatus.OK, "", null);
	}
		
	protected Control createDialogArea(Composite container) {		
		setTitle(DojoUIMessages._UI_ExternalizeDojoFilesDialog_0);
		setMessage(DojoUIMessages._UI_ExternalizeDojoFilesDialog_1);
		
		// Horizontal separating line
		Label lineTop = new Label(container, SWT.HORIZONTAL | SWT.SEPARATOR | SWT.TOP);
		GridData lineData = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
		lineTop.setLayoutData(lineData);

		Composite composite= new Composite(container, SWT.NULL);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.etools.portlet.dojo.ui.externalizeDojoFilesDlg"); //$NON-NLS-1$

		GridLayout layout = new GridLayout();

		layout.marginTop = 10;
		layout.marginLeft = 10;
		layout.marginRight = 10;
		layout.marginBottom = 10;

		// The first row holds the radio, the path text and the Browse button; later controls span
		// all three columns.
		layout.numColumns = 3;
		
		composite.setLayout(layout);
		GridData detailsData = new GridData(SWT.FILL, SWT.BEGINNING, true, true);
		composite.setLayoutData(detailsData);
				
		generateIntoExtJSPRadioButton = new Button(composite, SWT.RADIO);
		String externalOption = null;
		
		String generateJspOrHtmlOption = null;
		// For example, a portlet name "view.html" binds the labels with "js" and "html", and any
		// other name binds them with "jspf" and "jsp".
		if ((portletName != null) && portletName.endsWith(".html")) {
			externalOption = NLS.bind(DojoUIMessages._UI_ExternalizeDojoFilesDialog_GenerateExternalOption, "js");
			generateJspOrHtmlOption = NLS.bind(DojoUIMessages._UI_ExternalizeDojoFilesDialog_GeneratePortletJspOption, "html"); //$NON-NLS-1$
			
		} else {
			externalOption = NLS.bind(DojoUIMessages._UI_ExternalizeDojoFilesDialog_GenerateExternalOption, "jspf");
			generateJspOrHtmlOption = NLS.bind(DojoUIMessages._UI_ExternalizeDojoFilesDialog_GeneratePortletJspOption, "jsp"); //$NON-NLS-1$
		}
		
		generateIntoExtJSPRadioButton.setText(externalOption);

		jspFilePathText = new Text(composite, SWT.BORDER);
		GridData jspPathTextData = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
		jspFilePathText.setLayoutData(jspPathTextData);
	
		browseForJSPFileButton = new Button(composite, SWT.PUSH);
		GridData browseData = new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false);
		browseForJSPFileButton.setLayoutData(browseData);
		browseForJSPFileButton.setText(DojoUIMessages._UI_ExternalizeDojoFilesDialog_Browse);
		
		generateIntoPortletJSPButton = new Button(composite, SWT.RADIO);
		generateIntoPortletJSPButton.setText(generateJspOrHtmlOption);
		
		GridData generateIntoScriptButtonData = new GridData();
		generateIntoScriptButtonData.horizontalSpan = 3;
		generateIntoPortletJSPButton.setLayoutData(generateIntoScriptButtonData);
		
		// Horizontal separating line
		Composite separatorComp = new Composite(composite, SWT.NULL);
		GridLayout separatorLayout = new GridLayout();
		separatorLayout.marginTop = 10;
		separatorLayout.marginBottom = 10;
		separatorComp.setLayout(separatorLayout);
		GridData separatorData = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
		separatorData.horizontalSpan = 3;
		separatorComp.setLayoutData(separatorData);
		Label separator = new Label (separatorComp, SWT.HORIZONTAL | SWT.SEPARATOR);
		separator.setLayoutData (separatorData);
			
		Group group = new Group(composite, SWT.NONE);
		group.setText(DojoUIMessages._UI_ExternalizeDojoFilesDialog_PortletHelper_3);
		GridLayout groupLayout = new GridLayout();
		groupLayout.numColumns = 2;
		group.setLayout(groupLayout);
		GridData groupLayoutData = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
		groupLayoutData.horizontalSpan = 3;
		group.setLayoutData(groupLayoutData);

		generateHelperClassesChkBox = new Button(group, SWT.CHECK);
		generateHelperClassesChkBox.setText(DojoUIMessages._UI_ExternalizeDojoFilesDialog_PortletHelper_1);
		GridData genGridData = new GridData();
		genGridData.horizontalSpan = 2;
		generateHelperClassesChkBox.setLayoutData(genGridData);

		Label lblNamespace = new Label(group, SWT.NONE);
		lblNamespace.setText(DojoUIMessages._UI_ExternalizeDojoFilesDialog_JavaScriptNamespace);

		namespaceText = new Text(group, SWT.BORDER);
		GridData namespaceTextData = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
		namespaceText.setLayoutData(namespaceTextData);
		
		// init sets the text fields before the listeners are attached, so its setText calls
		// trigger no validation while btnOk is still null.
		init();
		addEventListeners();
		
		return composite;
	}

	/**
	 * With project P and the CodeGenUtil web content name W, the default path is
	 * "/P/W/js_init.jspf", or "/P/W/js_init.js" when the portlet name ends in .html.
	 */
	private void init() {
		setTitleImage(ImageDescriptor.createFromURL(
			FileLocator.find(
				PortletDojoUIPlugin.getDefault().getBundle(),
				new Path("icons/dialog/dojo_settings.gif"), //$NON-NLS-1$
				null)).createImage());
		
		String path = '/' + project.getName() + '/' +
	      CodeGenUtil.getWebContent() + '/' + "js_init.jspf";  //$NON-NLS-1$
		
		if (portletName.endsWith(".html")) { //$NON-NLS-1$
			path = '/' + project.getName() + '/' +
			CodeGenUtil.getWebContent() + '/' + "js_init.js";  //$NON-NLS-1$
		}
		jspFilePathText.setText(path);
		
		isExternal = true;
		isGenerate = true;
		generateHelperClassesChkBox.setSelection(true);
		// The default namespace comes from CodeGenUtil.getUID with the prefix
		// "portlet.namespace_", so it starts with a letter and passes checkNamespace's dot checks.
		namespaceText.setText(CodeGenUtil.getUID("portlet.namespace_")); //$NON-NLS-1$
		
		generateIntoExtJSPRadioButton.setSelection(isExternal);
		generateIntoPortletJSPButton.setSelection(!isExternal);
	}
	
	/**
	 * Path-related events pass true and namespace-related events pass false; the flag picks which
	 * section's status and title are shown when neither section has an error.
	 */
	private void addEventListeners() {
		jspFilePathText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {				
				validateDialog(true);

			}
		});
		jspFilePathText.addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
				setTitle(true);
				validateDialog(true);
			}
			public void focusLost(FocusEvent e) {}
		});
		// The tree is rooted at the project, and any chosen resource, file or folder, has its full
		// path copied into the text. That setText fires the modify listener, which validates the
		// new path.
		browseForJSPFileButton.addSelectionListener(
			new SelectionListener() {
				public void widgetDefaultSelected(SelectionEvent e) {}
				public void widgetSelected(SelectionEvent e) {
					ITreeContentProvider contentProvider = new WorkbenchContentProvider();
					ILabelProvider labelProvider =
						new DecoratingLabelProvider(
							new WorkbenchLabelProvider(),
							PlatformUI
								.getWorkbench()
								.getDecoratorManager()
								.getLabelDecorator());

					ElementTreeSelectionDialog dialog =
						new ElementTreeSelectionDialog(getShell(), labelProvider, contentProvider);
					dialog.setTitle(DojoUIMessages._UI_ExternalizeDojoFilesDialog_SelectFileOrFolder);
					dialog.setMessage(
						NLS.bind(DojoUIMessages._UI_ExternalizeDojoFilesDialog_BrowseInsideWebContentFolder, CodeGenUtil.getWebContent()));
	
					dialog.setInput(project);
					
					if (dialog.open() == Window.OK) {
						Object element = dialog.getFirstResult();
						if (element instanceof IResource) {
							IResource resource = (IResource) element;
							String newContainerPathString = resource.getFullPath().toString();
							jspFilePathText.setText(newContainerPathString);
						}
					}
				}
			});
		generateIntoExtJSPRadioButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}
			public void widgetSelected(SelectionEvent e) {
				browseForJSPFileButton.setEnabled(true);
				jspFilePathText.setEnabled(true);
				isExternal = true;
				validateDialog(true);
				setTitle(true);
			}
		});
		generateIntoPortletJSPButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}
			// Disabling the path controls leaves their text in place; checkJSPFilePathText ignores
			// it while this radio is selected.
			public void widgetSelected(SelectionEvent e) {
				browseForJSPFileButton.setEnabled(false);
				jspFilePathText.setEnabled(false);
				isExternal = false;
				validateDialog(true);
				setTitle(true);
			}
		});
		generateHelperClassesChkBox.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}
			public void widgetSelected(SelectionEvent e) {
				boolean selected = generateHelperClassesChkBox.getSelection();
				namespaceText.setEnabled(selected);
				isGenerate = selected;
				setTitle(false);
				validateDialog(false);
				checkNamespace();
			}
		});
		namespaceText.addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
				setTitle(false);
				validateDialog(false);
			}
			public void focusLost(FocusEvent e) {
			}
		});
		namespaceText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateDialog(false);
			}			
		});			
	}
	
	/**
	 * true shows the main dialog title and false shows the helper group title.
	 */
	void setTitle(boolean forFirst) {
		if (forFirst)
			setTitle(DojoUIMessages._UI_ExternalizeDojoFilesDialog_0);
		else
			setTitle(DojoUIMessages._UI_ExternalizeDojoFilesDialog_PortletHelper_3);
	}
	
	/**
	 * Both checks run on every call, so a stale error from the section not being edited is
	 * refreshed before the most severe status is chosen.
	 */
	void validateDialog(boolean isFirstControl) {
		checkJSPFilePathText();	
		checkNamespace();
		IStatus mostSevereStatus = findMostSevereStatus(isFirstControl);
		applyToStatusLine(mostSevereStatus);
		
		setButtonsEnablement(isOK(mostSevereStatus));
	}	

	/**
	 * An empty message becomes null so the message area is cleared rather than left showing blank
	 * text. For an error, the title switches to the section that owns it.
	 */
	private void applyToStatusLine(IStatus status) {
		String message= status.getMessage();
		if (message.length() == 0) message= null;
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
				setTitle(status == jspFilePathStatus? true: false);
				break;		
		}		
	}	

	/**
	 * A path error wins over a namespace error. Without errors, the status of the section in focus
	 * is shown. For example, path OK, namespace ERROR and isFirst true returns the namespace
	 * status.
	 */
	private IStatus findMostSevereStatus(boolean isFirst) {
		if (jspFilePathStatus.matches(IStatus.ERROR))
			return jspFilePathStatus;
		if (namespaceStatus.matches(IStatus.ERROR))
			return namespaceStatus;
				
		return isFirst? jspFilePathStatus: namespaceStatus;
	}

	/**
	 * Only severity OK enables the OK button, so a WARNING or INFO status would disable it too.
	 */
	private boolean isOK(IStatus mostSevereStatus) {
		switch (mostSevereStatus.getSeverity()) {
			case IStatus.OK:
				return true;
			default:
				return false;
		}
	}

	/**
	 * The null check covers calls made before the controls exist. The empty and dot checks use
	 * trimmed text, but the pattern is matched against the raw text. "my.ns" passes, "my-ns"
	 * fails, and " my.ns" passes the dot checks but fails the pattern because of the space. "a..b"
	 * is accepted.
	 */
	protected void checkNamespace() {
		if (namespaceText == null)
			return;
		if (!generateHelperClassesChkBox.getSelection()) {
			namespaceStatus = new Status(
					IStatus.OK
					, "com.ibm.etools.portlet.dojo.ui" //$NON-NLS-1$
					, IStatus.OK
					, DojoUIMessages._UI_ExternalizeDojoFilesDialog_PortletHelper_7
					, null);
			return;
		}
		String namespace = namespaceText.getText().trim(); 
		if (namespace.equals("")) { //$NON-NLS-1$
			namespaceStatus = new Status(
				IStatus.ERROR
				, "com.ibm.etools.portlet.dojo.ui" //$NON-NLS-1$
				, IStatus.OK
				, DojoUIMessages._UI_ExternalizeDojoFilesDialog_EmptyNamespace
				, null);
		}		
		else if (namespace.startsWith(".")) { //$NON-NLS-1$
			namespaceStatus = new Status(
					IStatus.ERROR
					, "com.ibm.etools.portlet.dojo.ui" //$NON-NLS-1$
					, IStatus.OK
					, DojoUIMessages._UI_ExternalizeDojoFilesDialog_NamespaceStartsWithDot
					, null);
		}
		else if (namespace.endsWith(".")) { //$NON-NLS-1$
			namespaceStatus = new Status(
					IStatus.ERROR
					, "com.ibm.etools.portlet.dojo.ui" //$NON-NLS-1$
					, IStatus.OK
					, DojoUIMessages._UI_ExternalizeDojoFilesDialog_NamespaceEndsWithDot
					, null);
		}
		else {
			String regex = "^[a-zA-Z_0-9\\.]+$"; //$NON-NLS-1$
			Pattern p = Pattern.compile(regex);
			Matcher m = p.matcher(namespaceText.getText());
			if (!m.matches()) {
				namespaceStatus = new Status(
					IStatus.ERROR
					, "com.ibm.etools.portlet.dojo.ui" //$NON-NLS-1$
					, IStatus.OK
					, DojoUIMessages._UI_ExternalizeDojoFilesDialog_NamespaceError
					, null);
			}
			else {
				namespaceStatus = new Status(
						IStatus.OK
						, "com.ibm.etools.portlet.dojo.ui" //$NON-NLS-1$
						, IStatus.OK
						, DojoUIMessages._UI_ExternalizeDojoFilesDialog_PortletHelper_7
						, null);
				}
		}  
	}
	
	/**
	 * When the external option is selected, the path must be non-empty, contain a dot, and start
	 * with "/project/webcontent/" ignoring case. Its extension, taken after the last dot, must be
	 * "js" for an HTML portlet. Otherwise the extension must be "jspf" and the part before the dot
	 * must be non-empty.
	 */
	protected void checkJSPFilePathText() {
		if (jspFilePathText == null)
			return;
		if (generateIntoPortletJSPButton.getSelection()) {	
			jspFilePathStatus = new Status(
				IStatus.OK
				, "com.ibm.etools.portlet.dojo.ui" //$NON-NLS-1$
				, IStatus.OK
				, DojoUIMessages._UI_ExternalizeDojoFilesDialog_11
				, null);
			return;
		}
		String fileName = jspFilePathText.getText().trim();		
		if (fileName.equals("")) { //$NON-NLS-1$
			jspFilePathStatus = new Status(
				IStatus.ERROR
				, "com.ibm.etools.portlet.dojo.ui" //$NON-NLS-1$
				, IStatus.OK
				, DojoUIMessages._UI_ExternalizeDojoFilesDialog_JSPF_EMPTY
				, null);
			return;
		}
		else {
			// the extension starts at the last dot, so dots in project or folder names are allowed
			int i = fileName.lastIndexOf("."); //$NON-NLS-1$
			
			// The last dot can fall inside a folder name, for example "/P/W/dir.v2/init", whose
			// extension becomes "v2/init", so the extension check fails.
			if (i >= 0) {
				String path = '/' + project.getName() + '/'
					+ CodeGenUtil.getWebContent() + '/';
				
				// The prefix check ignores case. makePathInProperCase later restores the exact
				// case of these two segments.
				if (! fileName.toLowerCase().startsWith(path.toLowerCase())) {
					jspFilePathStatus = new Status(
						IStatus.ERROR
						, "com.ibm.etools.portlet.dojo.ui" //$NON-NLS-1$
						, IStatus.OK
						, NLS.bind(DojoUIMessages._UI_ExternalizeDojoFilesDialog_JSPF_WEBCONTENT_MEMBER_REQUIRED, CodeGenUtil.getWebContent())
						, null);
					return;
				}
				
				// s1 holds everything before the last dot, including the folders, so it is empty
				// only when the text begins with the dot.
				String s1 = fileName.trim().substring(0, i); 
				String s2 = fileName.trim().substring(i+1); 

				// This check uses "html" without the leading dot, unlike the ".html" checks in
				// createDialogArea and init.
				if (portletName != null && portletName.endsWith("html")) { //$NON-NLS-1$					
					if (s1 != null && s2 != null && s2.equalsIgnoreCase("js")) { //$NON-NLS-1$				
						jspFilePathStatus = new Status(
								IStatus.OK
								, "com.ibm.etools.portlet.dojo.ui" //$NON-NLS-1$
								, IStatus.OK
								, DojoUIMessages._UI_ExternalizeDojoFilesDialog_1
								, null);
						
					}
					else {
						jspFilePathStatus = new Status(
								IStatus.ERROR
								, "com.ibm.etools.portlet.dojo.ui" //$NON-NLS-1$
								, IStatus.OK
								, DojoUIMessages._UI_ExternalizeDojoFilesDialog_JS_File_Required
								, null);
						return;
					}
				} else {
					if (s1.isEmpty() || s2.isEmpty() || ! s2.equalsIgnoreCase("jspf")) { //$NON-NLS-1$
						jspFilePathStatus = new Status(
								IStatus.ERROR
								, "com.ibm.etools.portlet.dojo.ui" //$NON-NLS-1$
								, IStatus.OK
								, DojoUIMessages._UI_ExternalizeDojoFilesDialog_JSPF_File_Required
								, null);
						return;					
					}
					
					jspFilePathStatus = new Status(
							IStatus.OK
							, "com.ibm.etools.portlet.dojo.ui" //$NON-NLS-1$
							, IStatus.OK
							, DojoUIMessages._UI_ExternalizeDojoFilesDialog_1
							, null);
					
				}
				
			} else {
				jspFilePathStatus = new Status(
					IStatus.ERROR
					, "com.ibm.etools.portlet.dojo.ui" //$NON-NLS-1$
					, IStatus.OK
					, DojoUIMessages._UI_ExternalizeDojoFilesDialog_JSPF_File_Required
					, null);
				return;
			}
		}
	}
	
	/**
	 * The values are captured before super.okPressed closes the dialog and disposes the widgets,
	 * after which the text controls can no longer be read.
	 */
	protected void okPressed() {
		jspFilePath = makePathInProperCase(jspFilePathText.getText().trim());
		jsNamespace = namespaceText.getText().trim();
		super.okPressed();
	}

	/**
	 * Expects a leading slash and at least two segments, as checkJSPFilePathText ensures for the
	 * external option. For example, "/myproj/webcontent/js/init.jspf" becomes
	 * "/MyProj/WebContent/js/init.jspf" when the project is named MyProj and the web content
	 * folder is WebContent. A trailing slash is dropped because split discards trailing empty
	 * strings.
	 */
	private String makePathInProperCase(String pathToModify) {
		// restore the exact case of the project and web content segments
		String path = pathToModify.substring(1);
		String[] segments = path.split("/"); //$NON-NLS-1$
		segments[0] = project.getName();
		segments[1] = CodeGenUtil.getWebContent();
		String newPath = ""; //$NON-NLS-1$
		for (String segment : segments) {
			newPath += '/' + segment;
		}
		return newPath;
	}

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(DojoUIMessages._UI_ExternalizeDojoFilesDialog);
	}

	/**
	 * Button id 0 is the JFace OK button. The first validation runs here because this is the
	 * earliest point where btnOk exists.
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		btnOk = getButton(0);
		initializeDialogControl();
	}

	private void initializeDialogControl() {
		validateDialog(true);
	}

	private void setButtonsEnablement(boolean buttonsEnabled) {
		btnOk.setEnabled(buttonsEnabled);
	}

	/**
	 * When the portlet page is chosen, the reserved key replaces any path the user typed.
	 */
	public String getJspFilePath() {
		if (isExternal)
			return jspFilePath;
		else
			// reserved key for generating the JavaScript into the portlet JSP
			return "__portlet-jsp__"; //$NON-NLS-1$ 
	}

	/**
	 * Trimmed namespace text captured in okPressed; null if the dialog was cancelled.
	 */
	public String getJsNamespace() {
		return jsNamespace;
	}
	
	/**
	 * Reflects the checkbox's last state even if the dialog was cancelled.
	 */
	public boolean isGenerateJSClasses() {
		return isGenerate;
	}
}
