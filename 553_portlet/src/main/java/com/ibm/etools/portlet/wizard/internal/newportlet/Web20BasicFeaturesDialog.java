/*
 * Shows a resizable, scrollable title-area dialog with two checkboxes. Their starting state comes
 * from boolean properties of the wizard data model, and their final state is copied into fields
 * when the dialog closes. A second, separately built set of controls asks for a script namespace
 * and a target file, prefills them from a saved property map, and checks both into two status
 * fields after each edit. The worse of those statuses is shown in the message area and decides
 * whether OK is enabled. createDojoSettings must run before initForjQuery, reset or
 * addEventListenerForDojoConfig, because they use the widgets it creates.
 */
package com.ibm.etools.portlet.wizard.internal.newportlet;

import com.ibm.etools.portlet.wizard.PortletWizardPlugin;
import com.ibm.etools.portlet.wizard.dojo.nls.DojoUIMessages;
import com.ibm.etools.portlet.wizard.dojo.util.PortletDojoSettings;
import com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil;
import com.ibm.etools.portlet.wizard.jQuery.nls.JQueryUIMessages;
import com.ibm.etools.portlet.wizard.dojo.util.CodeGenUtil;
import com.ibm.etools.portlet.dojo.util.DojoUtil;
import com.ibm.etools.portlet.wizard.nls.WizardUI;
import com.ibm.jee.jpa.entity.config.util.UIPartsUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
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
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class Web20BasicFeaturesDialog extends TitleAreaDialog {

	/**
	 * Wizard data model. It supplies the checkbox defaults, the selected portlet type and the
	 * saved script settings, and PortletDataModelUtil uses it to find the target project.
	 */
	protected IDataModel model;

	/**
	 * When false, the client-side checkbox is shown disabled and unchecked instead of taking its
	 * state from the model.
	 */
	protected boolean isClientSideEnabled;

	/**
	 * When false, the ASA checkbox is shown disabled and unchecked instead of taking its state
	 * from the model.
	 */
	protected boolean isASAEnabled;

	/**
	 * Checkbox results. clientSide is set only in close; asa is set when the checkboxes are built
	 * and again in close. The setters can overwrite both.
	 */
	protected boolean clientSide;

	protected boolean asa;

	protected Button clientEnableButton;

	protected Button asaButton;

	protected boolean jSFrameworkSelected = false;
	
	protected Group dojoNameSpaceSettingsGroup;

	protected Group dojoFileSelectionGroup;

	/**
	 * jspFilePath and jsNamespace hold the trimmed path and namespace captured in okPressed. They
	 * are set only when the target project has the Dojo facet and no Dojo init JSP yet; otherwise
	 * they keep earlier values or stay null.
	 */
	protected String jspFilePath;

	protected Button btnOk;

	protected Button generateIntoExtJSPRadioButton;

	protected Text jspFilePathText;

	protected Button browseForJSPFileButton;

	protected Button generateIntoPortletJSPButton;

	protected IProject project;

	protected Button generateHelperClassesChkBox;

	protected Text namespaceText;

	/**
	 * Becomes true when the user picks the external-file radio, or when OK is pressed while the
	 * path field is enabled. Only the portlet-JSP radio sets it back to false. getJspFilePath uses
	 * it to choose between the typed path and the portlet-JSP marker.
	 */
	protected boolean isExternal;

	/**
	 * Results of the last file-path and namespace checks. Both start null, so clearStatus or
	 * validate must set them before findMostSevereStatus reads them.
	 */
	protected IStatus jspFilePathStatus;

	protected IStatus namespaceStatus;

	protected boolean isGenerate;

	protected Group dojoMainGroup;

	protected String jsNamespace;

	protected Label dojoNameSpaceSettingsGroupLabel1;

	protected Label dojoNameSpaceSettingsGroupLabel2;

	protected Label dojoNameSpaceSettingsGroupLabel3;

	protected Label dojoNameSpaceSettingsGroupLabel4;

	protected Label dojoFileSelectionGroupLabel;

	protected Label dojoFileSelectionGroupLabel1;

	/**
	 * Web20BasicFeaturesDialog constructor
	 * @param parentShell
	 * @param isClientSideEnabled
	 * @param isASAEnabled
	 * @param model
	 */

	//CHECKSTYLE:OFF
	public Web20BasicFeaturesDialog(Shell parentShell, boolean isClientSideEnabled, boolean isASAEnabled, IDataModel model) {
		super(parentShell);
		// Adds SWT.RESIZE so the user can enlarge the shell; the scrolled content then stretches
		// to fill it.
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.isClientSideEnabled = isClientSideEnabled;
		this.isASAEnabled = isASAEnabled;
		this.model = model;
	}
	//CHECKSTYLE:ON

	protected Control createDialogArea(Composite parent) {
		// Wraps the content in a scroller so it stays reachable when the shell is smaller than its
		// preferred size. setSize must run after setContent so the scroller learns the minimum
		// size.
		ScrolledComposite sc = new ScrolledComposite(parent, SWT.H_SCROLL | SWT.V_SCROLL);
		sc.setLayoutData(new GridData(GridData.FILL_BOTH));
		Composite dialogArea = (Composite) super.createDialogArea(sc);
		setTitle(WizardUI.PortletComponentCreationPage_Web2);
		initializeDialogUnits(dialogArea);
		setMessage(WizardUI.Web20FeaturesDialog_Message);
		Image image = PortletWizardPlugin.getImageDescriptor("icons/full/wizban/web20Feature.gif").createImage(); //$NON-NLS-1$
		setTitleImage(image);
		// context sensitive help
		PlatformUI.getWorkbench().getHelpSystem().setHelp(getShell(), "com.ibm.etools.portlet.wizard.web20Features"); //$NON-NLS-1$
		// The checkbox group is returned, while dialogArea, its parent, becomes the scroller
		// content.
		Control web2Control = createWeb20Group(dialogArea);
		sc.setContent(dialogArea);
		setSize(dialogArea);
		return web2Control;
	}

	/**
	 * Sizes the composite to its preferred size and gives that size to the scroller as its
	 * minimum. With expand on both axes, the content grows to fill a larger scroller, and
	 * scrollbars appear only when the scroller is smaller than the minimum. Null is ignored, and
	 * the scroller step is skipped when the parent is not a ScrolledComposite.
	 */
	private void setSize(Composite composite) {
		if (composite != null) {
			Point minSize = composite.computeSize(SWT.DEFAULT, SWT.DEFAULT);
			composite.setSize(minSize);
			if (composite.getParent() instanceof ScrolledComposite) {
				ScrolledComposite sc = (ScrolledComposite) composite.getParent();
				sc.setMinSize(minSize);
				sc.setExpandHorizontal(true);
				sc.setExpandVertical(true);
			}
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
	 */
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(WizardUI.Web20FeaturesDialog_ShellText);
	}
	
	/**
	 * 
	 * @return jSFrameworkSelected
	 */
	public boolean getJS()
	{
		return jSFrameworkSelected;
	}


	/**
	 * Builds the two checkboxes. The result of the target-project lookup is discarded, and any
	 * exception it throws is swallowed, so a failed lookup does not stop the dialog from opening.
	 */
	protected Composite createWeb20Group(Composite parent) {
		Group web2Group = new Group(parent, SWT.NONE);
		web2Group.setLayout(new GridLayout());
		web2Group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		web2Group.setVisible(true);
		try {
			PortletDataModelUtil.getTargetProject(model);
		} catch (Exception e) {
			// a failed project lookup is ignored
		}

		asaButton = new Button(web2Group, SWT.CHECK);
		asaButton.setText(WizardUI.PortletComponentCreationPage_ASA);
		
		clientEnableButton = new Button(web2Group, SWT.CHECK);
		clientEnableButton.setText(WizardUI.PortletComponentCreationPage_ClientSideCapabilities);

		// A disabled box is forced unchecked, so close records false for it. An enabled box takes
		// the model's WEB2_ENABLE or ASA_ENABLE flag.
		if (this.isClientSideEnabled) {
			setC2aSelection();
		} else {
			clientEnableButton.setEnabled(false);
			clientEnableButton.setSelection(false);
		}
		
		if (!this.isASAEnabled) {
			asaButton.setEnabled(false);
			asaButton.setSelection(false);
		} else {
			setAsaSelection();
		}

		// asa holds the starting state even before close; clientSide stays unset until close.
		asa = asaButton.getSelection();
		return web2Group;
	}

	public boolean getClientSide() {
		return this.clientSide;
	}
	
	public void setClientSide(boolean set) {
		this.clientSide = set;
	}

	public boolean getASA() {
		return this.asa;
	}
	
	public void setASA(boolean set) {
		this.asa = set;
	}

	/**
	 * Copies the widget states before super.close disposes the widgets, because reading a disposed
	 * SWT widget throws. This also runs when the dialog is cancelled, not only on OK.
	 */
	public boolean close() {
		clientSide = clientEnableButton.getSelection();
		asa = asaButton.getSelection();
		return super.close();
	}
	
	
	/**
	 * Called only when client-side support is enabled; it copies the model flag into the checkbox.
	 */
	protected void setC2aSelection() {
		clientEnableButton.setSelection(model.getBooleanProperty("IPortletCreationDataModelProperties.WEB2_ENABLE"));
	}
	
	protected void setAsaSelection() {
		asaButton.setSelection(model.getBooleanProperty("IPortletCreationDataModelProperties.ASA_ENABLE"));
	}


	/**
	 * Create the Dojo Library panels
	 * @param web2Group
	 */
	public void createDojoSettings(Group web2Group) {

		createComposite(web2Group, 3, 1);

		//create namespace settings UI
		dojoNameSpaceSettingsGroup = createGroup(web2Group, 3, 3, DojoUIMessages.DojoSettingsPage_NamespaceGroup);
		dojoNameSpaceSettingsGroupLabel1 = UIPartsUtil.createLabel(dojoNameSpaceSettingsGroup, "", 1);
		dojoNameSpaceSettingsGroupLabel2 = UIPartsUtil.createLabel(dojoNameSpaceSettingsGroup, DojoUIMessages.DojoSettingsPage_AboutNamespace, 2);
		dojoNameSpaceSettingsGroupLabel3 = UIPartsUtil.createLabel(dojoNameSpaceSettingsGroup, DojoUIMessages._UI_ExternalizeDojoFilesDialog_JavaScriptNamespace, 1);
		namespaceText = UIPartsUtil.createTextField(dojoNameSpaceSettingsGroup, 2);
		dojoNameSpaceSettingsGroupLabel4 = UIPartsUtil.createLabel(dojoNameSpaceSettingsGroup, "", 1);

		//Create the JSPF Group
		String generateExternalOption = null;
		String generatePortletJsp = null;
		String jspfGroupText = null;
		// Portlet types ending in html get js and html wording; every other type, including null,
		// gets jspf and jsp. initForjQuery, checkJSPFilePathText and reset use the same test, so
		// all four must change together.
		String type = model.getStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE");
		if (type!=null && type.endsWith("html")) {
			generateExternalOption = NLS.bind(DojoUIMessages._UI_ExternalizeDojoFilesDialog_GenerateExternalOption, "js");
			generatePortletJsp = NLS.bind(DojoUIMessages._UI_ExternalizeDojoFilesDialog_GeneratePortletJspOption, "html");
			jspfGroupText = NLS.bind(DojoUIMessages._UI_ExternalizeDojoFilesDialog_0, "js");
			
		}
		else {
			generateExternalOption = NLS.bind(DojoUIMessages._UI_ExternalizeDojoFilesDialog_GenerateExternalOption, "jspf");
			generatePortletJsp = NLS.bind(DojoUIMessages._UI_ExternalizeDojoFilesDialog_GeneratePortletJspOption, "jsp");
			jspfGroupText = NLS.bind(DojoUIMessages._UI_ExternalizeDojoFilesDialog_0, "jspf");

		}
		dojoFileSelectionGroup = createGroup(web2Group, 2, 3,jspfGroupText);
		dojoFileSelectionGroupLabel = UIPartsUtil.createLabel(dojoFileSelectionGroup, "", 1);
		dojoFileSelectionGroupLabel1 = UIPartsUtil.createLabel(dojoFileSelectionGroup, DojoUIMessages.DojoSettingsPage_AboutExternalJspf, 2);
		// The external-file radio starts selected and the portlet-JSP radio unselected;
		// initForjQuery may override this from saved settings.
		generateIntoExtJSPRadioButton = UIPartsUtil.createRadioButton(dojoFileSelectionGroup, generateExternalOption, 1, true);
		jspFilePathText = UIPartsUtil.createTextField(dojoFileSelectionGroup, 1);
		generateIntoPortletJSPButton = UIPartsUtil.createRadioButton(dojoFileSelectionGroup, generatePortletJsp, 1, false);
	}

	private Composite createComposite(Composite parent, int numColumns, int span) {
		Composite composite = new Composite(parent, SWT.NONE);
		setLayout(composite, numColumns, span);
		return composite;
	}

	private Group createGroup(Composite parent, int numColumns, int span, String text) {
		Group group = new Group(parent, SWT.NONE);
		setLayout(group, numColumns, span);
		group.setText(text);
		return group;
	}

	/**
	 * Gives the composite a grid of numColumns and lets it fill horizontally across span columns
	 * of its parent's grid.
	 */
	private void setLayout(Composite composite, int numColumns, int span) {
		GridLayout layout = new GridLayout();
		layout.numColumns = numColumns;
		composite.setLayout(layout);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.grabExcessHorizontalSpace = true;
		data.horizontalSpan = span;
		composite.setLayoutData(data);

	}

	/**
	 * Prefills the namespace and file controls. Saved JQUERY_PROPS values win and re-enable their
	 * controls. Without saved values, defaults are shown and enablement decides whether they can
	 * be edited. Example: with no saved map and enablement false, the default path and a generated
	 * namespace are shown, both disabled, and the radios are disabled too.
	 */
	public void initForjQuery(boolean enablement) {
		String extJspFilePath = null;
		String isPrevChoiceExternal = null;
		
		// The default target is /<web content folder>/js_init.jspf, or js_init.js for html portlet
		// types.
		String path = new StringBuilder()
			.append('/')
			.append(CodeGenUtil.getWebContent())
			.append('/')
			.append("js_init.jspf")
			.toString();

		String type = model.getStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE");
		if (type!=null && type.endsWith("html")) {
			path = new StringBuilder()
			.append('/')
			.append(CodeGenUtil.getWebContent())
			.append('/')
			.append("js_init.js")
			.toString();
		}
		
		String prevNameSpace = null;
		Map<String, String> jQueryPropsMap = (HashMap<String, String>) model.getProperty("IPortletCreationDataModelProperties.JQUERY_PROPS");
		if (jQueryPropsMap != null) {
			prevNameSpace = jQueryPropsMap.get("namespace");
			extJspFilePath = jQueryPropsMap.get("extJspFilePath"); 
			isPrevChoiceExternal = jQueryPropsMap.get("isExternal");
		}
		// A saved isExternal of "Y" selects the external radio; any other saved value selects the
		// portlet-JSP radio. Only the radio selection changes here; the isExternal field is left
		// to the listeners and okPressed.
		if (isPrevChoiceExternal != null) {
			if (isPrevChoiceExternal.equals("Y")) {
				//if external jsp file
				generateIntoExtJSPRadioButton.setSelection(true);
				generateIntoPortletJSPButton.setSelection(false);
			} else {
				//if internal jspf file               	              	
				generateIntoPortletJSPButton.setSelection(true);
				generateIntoExtJSPRadioButton.setSelection(false);
			}
		} else {
			generateIntoPortletJSPButton.setEnabled(enablement);
			generateIntoExtJSPRadioButton.setEnabled(enablement);
		}

		// Remember the last jsp file selection. External file name vs.
   	 	// "__portlet-jsp__"
		if (extJspFilePath != null) {
			jspFilePathText.setEnabled(true);
			generateIntoExtJSPRadioButton.setEnabled(true);
			generateIntoPortletJSPButton.setEnabled(true);
			// The saved marker __portlet-jsp__ means the code went into the portlet JSP, so the
			// default path is shown but locked.
			if (!extJspFilePath.equals("__portlet-jsp__")) { // external JSP
				jspFilePathText.setText(extJspFilePath);
			} else {  // internal JSP
				jspFilePathText.setText(path);
				jspFilePathText.setEnabled(false);  
			}
			
		} else {
			// jQuery was not chosen in this session previously.  Used default value and enablement
			jspFilePathText.setText(path);
			jspFilePathText.setEnabled(enablement);
			
		}
		isGenerate = true; //all files will be generated into project

		if (prevNameSpace != null) {
			namespaceText.setEnabled(true);
			namespaceText.setText(prevNameSpace);
		} else {
			// Uses a generated unique name when nothing was saved.
			namespaceText.setText(CodeGenUtil.getUID("portlet.namespace_"));
			namespaceText.setEnabled(enablement);
		}

		// The groups are enabled whatever enablement is; each child control keeps the enabled
		// state set above.
		dojoNameSpaceSettingsGroup.setEnabled(true);
		dojoFileSelectionGroup.setEnabled(true);
	} 

	
	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		// Keeps the OK button so setButtonsEnablement can toggle it. Before this runs, btnOk is
		// null and enablement changes are ignored.
		btnOk = getButton(IDialogConstants.OK_ID);
	}

	/**
	 * Errors take priority: a file-path error first, then a namespace error. With no error, the
	 * flag picks which status to show: true returns the file-path status, false the namespace
	 * status. Warnings get no priority. Example: the namespace listener passes true, so when
	 * nothing fails the file-path message is shown.
	 */
	private IStatus findMostSevereStatus(boolean isFirst) {
		if (jspFilePathStatus.matches(IStatus.ERROR) ) {
			return jspFilePathStatus;
		}
		if (namespaceStatus.matches(IStatus.ERROR) ) {
			return namespaceStatus;
		}
		if (isFirst) {
			return jspFilePathStatus;
		}
		return namespaceStatus;

	}

	/**
	 * Only OK severity enables the OK button. ERROR and WARNING return false, and INFO or CANCEL
	 * fall through to the final false as well.
	 */
	private boolean isOK(IStatus mostSevereStatus) {
		switch (mostSevereStatus.getSeverity()) {
		case IStatus.OK:
			return true;
		case IStatus.ERROR:
		case IStatus.WARNING:
			return false;
		default:
			break;
		}
		return false;
	}
	/**
	 * Ignores the flag and resets the title to the one createDialogArea sets.
	 */
	void setTitle(boolean forFirst) {
		setTitle(WizardUI.PortletComponentCreationPage_Web2);

	}

	/**
	 * Returns the marker __portlet-jsp__ unless the external choice is active, so callers test for
	 * that marker rather than for a null path.
	 */
	public String getJspFilePath() {
		if (isExternal)	{
			return jspFilePath;
		} else {
			return "__portlet-jsp__";
		}
	}

	public String getJsNamespace() {
		return jsNamespace;
	}
	
	public boolean isExternal() {
		return isExternal;
	}
	
	/**
	 * An empty message becomes null, so the area clears instead of showing blank text. OK, WARNING
	 * and INFO clear the error line and show the message with the matching icon. ERROR and any
	 * other severity put the message on the error line and reset the title.
	 */
	private void applyToStatusLine(IStatus status) {
		String message = status.getMessage();
		if (message.length() == 0)
			message = null;
		switch (status.getSeverity()) {
		case IStatus.OK :
			setErrorMessage(null);
			setMessage(message);
			break;
		case IStatus.WARNING :
			setErrorMessage(null);
			setMessage(message, IMessageProvider.WARNING);
			break;			
		case IStatus.INFO :
			setErrorMessage(null);
			setMessage(message, IMessageProvider.INFORMATION);
			break;			
		default:
			setErrorMessage(message);
			setMessage(null);
			setTitle(status==jspFilePathStatus);
			break;			
		}
	}
	/**
	 * Runs both checks each time so neither status is stale. The flag tells which field the user
	 * is in; it matters only when neither status is an error.
	 */
	public void validate(boolean isFirstControl) {
		checkNamespace_jQuery();
		checkJSPFilePathText();
		IStatus mostSevereStatus = findMostSevereStatus(isFirstControl);
		applyToStatusLine(mostSevereStatus);
		setButtonsEnablement(isOK(mostSevereStatus));	
	}

	/**
	 * Returns early when the widget was never created, which leaves namespaceStatus unchanged. The
	 * empty, leading-dot and trailing-dot tests use trimmed text; the pattern then requires one or
	 * more letters, digits or underscores. Example: my_ns1 passes, while a.b fails the pattern.
	 */
	protected void checkNamespace_jQuery() {
		if (namespaceText == null) {
			return;
		}
		String namespace = namespaceText.getText().trim();
		if(namespace.equals("")) { //$NON-NLS-1$
			namespaceStatus = new Status(IStatus.ERROR,PortletWizardPlugin.PLUGIN_ID, IStatus.OK, DojoUIMessages._UI_ExternalizeDojoFilesDialog_EmptyNamespace, null);
		} else if (namespace.startsWith(".")) { //$NON-NLS-1$
			namespaceStatus = new Status(IStatus.ERROR,PortletWizardPlugin.PLUGIN_ID, IStatus.OK, DojoUIMessages._UI_ExternalizeDojoFilesDialog_NamespaceStartsWithDot,  null);
		} else if (namespace.endsWith(".")) { //$NON-NLS-1$
			namespaceStatus = new Status(IStatus.ERROR,PortletWizardPlugin.PLUGIN_ID, IStatus.OK, DojoUIMessages._UI_ExternalizeDojoFilesDialog_NamespaceEndsWithDot,  null);
		} else {
			 //Allow to have numbers too.
			String regex = "^[a-zA-Z_0-9\\_]+$"; //$NON-NLS-1$
			Pattern p = Pattern.compile(regex);
			Matcher m = p.matcher(namespaceText.getText());
			if(!m.matches()) {
				namespaceStatus = new Status(IStatus.ERROR, PortletWizardPlugin.PLUGIN_ID, IStatus.OK, JQueryUIMessages._UI_ExternalizejQueryFilesDialog_NamespaceError, null);
			} else {
				namespaceStatus = new Status(IStatus.OK, PortletWizardPlugin.PLUGIN_ID, IStatus.OK, WizardUI.Web20FeaturesDialog_Message, null);
			} 
		}
	}

	private void setButtonsEnablement(boolean enable) {
		if (btnOk != null)
			btnOk.setEnabled(enable);
	}

	/**
	 * Validate the entered JSPF file path
	 */
	protected void checkJSPFilePathText() {
		if (jspFilePathText == null) {
			return;
		}
		// When the portlet-JSP radio is chosen, the typed path is not checked at all.
		if (generateIntoPortletJSPButton.getSelection()) {
			jspFilePathStatus = new Status(IStatus.OK, PortletWizardPlugin.PLUGIN_ID , IStatus.OK, DojoUIMessages._UI_ExternalizeDojoFilesDialog_11, null);
			return;
		}
		String fileName = jspFilePathText.getText().trim();
		if(fileName.equals("")) { //$NON-NLS-1$
			jspFilePathStatus = new Status(IStatus.ERROR, PortletWizardPlugin.PLUGIN_ID, IStatus.OK, DojoUIMessages._UI_ExternalizeDojoFilesDialog_JSPF_EMPTY, null);
		} else {
			// Splits the path at the first dot. Example with a web content folder named W:
			// /W/js_init.jspf gives extension jspf and passes for non-html types. /W/a.b.jspf
			// gives extension b.jspf and fails. A path that does not start with /W/, compared
			// case-insensitively, fails before its extension is examined.
			int index = fileName.indexOf("."); //$NON-NLS-1$
			if (index >= 0) {
				String path = new StringBuilder()
					.append('/')
					.append(CodeGenUtil.getWebContent())
					.append('/')
					.toString();
				if (!fileName.toLowerCase().startsWith(path.toLowerCase())) {
					jspFilePathStatus = new Status(IStatus.ERROR, PortletWizardPlugin.PLUGIN_ID, IStatus.OK,
						NLS.bind(DojoUIMessages._UI_ExternalizeDojoFilesDialog_JSPF_WEBCONTENT_MEMBER_REQUIRED, CodeGenUtil.getWebContent()),
						null);
				} else {
					String namePart = fileName.trim().substring(0, index);
					String extensionPart = fileName.trim().substring(index + 1);

					String type = model.getStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE");
					//JSF Portlet */.xhtml

					if (type!=null && type.endsWith("html")) {
						if (namePart != null && extensionPart != null && extensionPart.equalsIgnoreCase("js")) {
							jspFilePathStatus = new Status(IStatus.OK, PortletWizardPlugin.PLUGIN_ID, IStatus.OK, WizardUI.Web20FeaturesDialog_Message, null);
						} else {
							jspFilePathStatus = new Status(IStatus.ERROR, PortletWizardPlugin.PLUGIN_ID, IStatus.OK, DojoUIMessages._UI_ExternalizeDojoFilesDialog_JS_File_Required, null);
						}
						
					}
					else if (namePart != null && extensionPart != null && extensionPart.equalsIgnoreCase("jspf")) {
						jspFilePathStatus = new Status(IStatus.OK, PortletWizardPlugin.PLUGIN_ID, IStatus.OK, WizardUI.Web20FeaturesDialog_Message, null);
					} else {
						jspFilePathStatus = new Status(IStatus.ERROR, PortletWizardPlugin.PLUGIN_ID, IStatus.OK, DojoUIMessages._UI_ExternalizeDojoFilesDialog_JSPF_File_Required, null);
					}					
				}
			} else {
				// A path with no dot gets the JSPF-required message, even for html portlet types.
				jspFilePathStatus = new Status(IStatus.ERROR, PortletWizardPlugin.PLUGIN_ID, IStatus.OK, DojoUIMessages._UI_ExternalizeDojoFilesDialog_JSPF_File_Required, null);
			}
		}
	}

	/**
	 * Sets both statuses to OK with the default message, so the message area shows that text and
	 * OK is enabled. It also makes both statuses non-null before any listener calls validate.
	 */
	public void clearStatus() {
		jspFilePathStatus = new Status(IStatus.OK, PortletWizardPlugin.PLUGIN_ID, IStatus.OK, WizardUI.Web20FeaturesDialog_Message, null);
		namespaceStatus = new Status(IStatus.OK, PortletWizardPlugin.PLUGIN_ID, IStatus.OK, WizardUI.Web20FeaturesDialog_Message, null);
		IStatus mostSevereStatus = findMostSevereStatus(true);
		applyToStatusLine(mostSevereStatus);
		setButtonsEnablement(isOK(mostSevereStatus));
	}
	
	/**
	 * Must run after createDojoSettings. Edits and focus on the path field validate with false;
	 * edits and focus on the namespace field validate with true. The radios also switch the path
	 * field's enabled state and the isExternal flag before validating.
	 */
	public void addEventListenerForDojoConfig() {		
		jspFilePathText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validate(false);	
			}
		});

		jspFilePathText.addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
				setTitle(false);
				validate(false);
			}

			public void focusLost(FocusEvent e) {
			}
		});

		generateIntoExtJSPRadioButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				jspFilePathText.setEnabled(true);
				isExternal=true;
				validate(false);
			}
		});
		
		generateIntoPortletJSPButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				jspFilePathText.setEnabled(false);
				isExternal=false;
				validate(false);
			}
		});
		
		namespaceText.addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
				setTitle(false);
				validate(true);
			}

			public void focusLost(FocusEvent e) {
			}
		});

		namespaceText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validate(true);
			}
		});
	}
	
	/**
	 * Captures the inputs only for a project that has the Dojo facet and no Dojo init JSP recorded
	 * yet. Otherwise, including when the project is null, the fields keep what they already held.
	 */
	protected void okPressed() {
       //get the project where the Dojo facet is 
		IProject project = PortletDataModelUtil.getTargetProject(model);
		if (project!=null) {
			boolean hasDojo = DojoUtil.hasDojoFacet(project);
			String dojoInitJsp = PortletDojoSettings.getDojoInitJSP(project); 
			if (hasDojo && dojoInitJsp == null) {
				//remember the chosen file path and namespace
				jspFilePath = jspFilePathText.getText().trim();
				// An enabled path field counts as an external choice, even if the radio was never
				// clicked.
				if (jspFilePathText.getEnabled())
					isExternal =  true;
				jsNamespace = namespaceText.getText().trim();
				
				
			}
		}
		super.okPressed();
	}	

	/**
	 * Restores the same defaults initForjQuery uses when nothing was saved, and disables the
	 * groups, labels, radios and both fields so none can be edited.
	 */
	protected void reset() {
		String path = new StringBuilder()
			.append('/')
			.append(CodeGenUtil.getWebContent())
			.append('/')
			.append("js_init.jspf")
			.toString();

		String type = model.getStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE");
		if (type!=null && type.endsWith("html")) {
			path = new StringBuilder()
			.append('/')
			.append(CodeGenUtil.getWebContent())
			.append('/')
			.append("js_init.js")
			.toString();
			
		} 
		
		dojoNameSpaceSettingsGroup.setEnabled(false);
		dojoNameSpaceSettingsGroup.setEnabled(false);
		dojoNameSpaceSettingsGroupLabel1.setEnabled(false);
		dojoNameSpaceSettingsGroupLabel2.setEnabled(false);
		dojoNameSpaceSettingsGroupLabel3.setEnabled(false);
		dojoFileSelectionGroupLabel.setEnabled(false);
		dojoFileSelectionGroupLabel1.setEnabled(false);
		generateIntoPortletJSPButton.setEnabled(false);
		generateIntoExtJSPRadioButton.setEnabled(false);		
		jspFilePathText.setText(path);
		jspFilePathText.setEnabled(false);
		namespaceText.setText(CodeGenUtil.getUID("portlet.namespace_"));
		namespaceText.setEnabled(false);	
	}	
}
