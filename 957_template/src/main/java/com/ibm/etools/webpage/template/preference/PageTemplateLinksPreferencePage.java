/*
 * Builds a preference page of radio groups that choose how link paths are written. One group
 * covers page templates, one covers templates applied to JSPs, and one covers dynamic templates;
 * the last is built only when Java EE support is installed. createContents builds the widgets,
 * then initializeValues loads the stored choices into them. performDefaults loads the default
 * choices, and performOk writes the buttons back. The stored values are split between
 * TemplatePlugin and WebToolsWebEditCommonPlugin. The dynamic-template buttons exist only with
 * Java EE installed, so every use of them sits behind the same registry check.
 */
package com.ibm.etools.webpage.template.preference;

import com.ibm.etools.webedit.common.JavaEEInstallContributorRegistry;
import com.ibm.etools.webpage.template.ResourceHandler;
import com.ibm.etools.webpage.template.TemplatePlugin;
import com.ibm.etools.webtools.webedit.common.WebToolsWebEditCommonPlugin;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.dialogs.PreferenceLinkArea;
import org.eclipse.ui.preferences.IWorkbenchPreferenceContainer;

/**
 * 
 * Page Template Links page in Preferences
 *
 */
public class PageTemplateLinksPreferencePage extends PreferencePage implements IWorkbenchPreferencePage {

	/**
	 * Only useDocRelativeButton's selection is stored; the second button of this pair just shows
	 * the opposite value.
	 */
	private Button useDocRelativeButton;
	private Button followLinksModelSettingButton;
	/**
	 * This button and followLinksModelSettingButton2 stay null unless Java EE is installed.
	 */
	private Button useJspExpressionForContextPath;
	private Button followLinksModelSettingButton2;

	/**
	 * This three-way choice is stored as two booleans: "same as templates" in the common plugin
	 * and "doc root" in the template plugin.
	 */
	private Button applyJspTplDocRelativeButton;
	private Button applyJspTplDocRootRelativeButton;
	private Button applyJspTplSameAsTemplatesLinksButton;

	/**
	 * @see org.eclipse.jface.preference.IPreferencePage#createControl(Composite)
	 */
	protected Control createContents(Composite parent) {
		// The sibling page's helper copies the parent's grid spacing, so both pages line up alike.
		Composite composite = PageTemplatePreferencePage.createPageComposite(parent);

		// The link opens the editor's Links page inside the same preference container. The cast
		// assumes this page is shown in a workbench preference container.
		PreferenceLinkArea area = new PreferenceLinkArea(composite, SWT.NONE, "com.ibm.etools.webedit.editor.internal.preference.LinksPreferencePage", ResourceHandler._UI_PageTemplateLinkPreference_Link1, (IWorkbenchPreferenceContainer) getContainer(), null); //$NON-NLS-1$
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		area.getControl().setLayoutData(data);

		// Create [Default link path for Page Templates (*.htpl/*.jtpl) ] preference
		createStaticTemplateControl(composite);
		
		// Create [Default link path for Page Templates Applied To JSPs] preference
		createStaticTemplateJSPControl(composite);
		
		// Create [Default link path for Applied Dynamic Page Templates ] preference
		if(JavaEEInstallContributorRegistry.isJavaEEInstalled()) {
			createDynamicTemplateControl(composite);
		}

		// This must run after every button exists, because it sets their selection.
		initializeValues();

		return composite;
	}

	/**
	 * Makes a single-column container, indented 10 pixels, that holds one group's explanation and
	 * its radio buttons.
	 */
	protected Composite createCompositeGroup(Composite composite) {
		Composite parent = new Composite(composite, SWT.NONE);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalIndent = 10;
		parent.setLayoutData(data);
		parent.setLayout(new GridLayout(1, false));
		return parent;
	}

	protected void createStaticTemplateControl(Composite composite) {
		Label label = new Label(composite, SWT.NULL);
		label.setText(ResourceHandler._UI_Default_link_path_for_Page_Template____htpl____jtpl__3); //$NON-NLS-1$;
		GridData labelData = new GridData(GridData.FILL_HORIZONTAL);
		labelData.verticalIndent = 10;
		label.setLayoutData(labelData);

		Composite parent = createCompositeGroup(composite);

		Label text = new Label(parent, SWT.NULL);
		text.setText(ResourceHandler._UI_When_you_save_a_file_containing_link_paths_beginning_with_file_____those_links_will_be_made_4); //$NON-NLS-1$

		// Radio buttons that share a parent composite act as one exclusive group. Each section
		// therefore gets its own composite from createCompositeGroup.
		useDocRelativeButton = new Button(parent, SWT.RADIO);
		useDocRelativeButton.setText(ResourceHandler._UI_Relative_to_the_Document__Root_Directory_5); //$NON-NLS-1$
		useDocRelativeButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		followLinksModelSettingButton = new Button(parent, SWT.RADIO);
		followLinksModelSettingButton.setText(ResourceHandler._UI__Follow_setting_in_Links_page_6); //$NON-NLS-1$
		followLinksModelSettingButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	}

	protected void createStaticTemplateJSPControl(Composite composite) {		
		Label label = new Label(composite, SWT.NULL);
		label.setText(ResourceHandler._UI_Default_link_path_for_Page_Template_Applied_To_JSPs_1); //$NON-NLS-1$;
		GridData labelData = new GridData(GridData.FILL_HORIZONTAL);
		labelData.verticalIndent = 10;
		label.setLayoutData(labelData);

		Composite parent = createCompositeGroup(composite);

		Label text = new Label(parent, SWT.NULL);
		text.setText(ResourceHandler._UI_When_you_apply_a_design__time_template_to_a_JSP__links_will_be_made_2); //$NON-NLS-1$
					
		// The creation order sets the display order: doc root relative, then document relative,
		// then "same as templates".
		applyJspTplDocRootRelativeButton = new Button(parent, SWT.RADIO);
		applyJspTplDocRootRelativeButton.setText(ResourceHandler._UI_JSP_Link_Path_Relative_to_the_Document__Root_Directory_3); //$NON-NLS-1$
		applyJspTplDocRootRelativeButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		applyJspTplDocRelativeButton = new Button(parent, SWT.RADIO);
		applyJspTplDocRelativeButton.setText(ResourceHandler._UI_JSP_Link_Path_Relative_to_the_Document__Directory_4); //$NON-NLS-1$
		applyJspTplDocRelativeButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		applyJspTplSameAsTemplatesLinksButton = new Button(parent, SWT.RADIO);
		applyJspTplSameAsTemplatesLinksButton.setText(ResourceHandler._UI_JSP_Link_Path_The_Same_As_Templates_Links_5); //$NON-NLS-1$
		applyJspTplSameAsTemplatesLinksButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	}

	protected void createDynamicTemplateControl(Composite composite) {
		Label label = new Label(composite, SWT.NULL);
		label.setText(ResourceHandler._UI_PageTemplateLinkPreference_Label1); //$NON-NLS-1$
		GridData labelData = new GridData(GridData.FILL_HORIZONTAL);
		labelData.verticalIndent = 10;
		label.setLayoutData(labelData);

		Composite parent = createCompositeGroup(composite);

		Label text = new Label(parent, SWT.NULL);
		text.setText(ResourceHandler._UI_When_you_save_a_file_containing_link_paths_beginning_with_file_____those_links_will_be_made_4); //$NON-NLS-1$
		useJspExpressionForContextPath = new Button(parent, SWT.RADIO);
		useJspExpressionForContextPath.setText(ResourceHandler._UI_PageTemplateLinkPreference_Button); //$NON-NLS-1$

		// This explanation sits between the two radio buttons and is indented 20 pixels, so it
		// reads as part of the first choice.
		text = new Label(parent, SWT.NULL);
		text.setText(ResourceHandler._UI_PageTemplateLinkPreference_Label2); //$NON-NLS-1$
		labelData = new GridData(GridData.FILL_HORIZONTAL);
		labelData.horizontalIndent = 20;
		text.setLayoutData(labelData);
		useJspExpressionForContextPath.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		followLinksModelSettingButton2 = new Button(parent, SWT.RADIO);
		followLinksModelSettingButton2.setText(ResourceHandler._UI__Follow_setting_in_Links_page_6); //$NON-NLS-1$
		followLinksModelSettingButton2.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	}

	/**
	 * Loads the stored preferences into the buttons, turning each boolean pair into exactly one
	 * selected radio.
	 */
	private void initializeValues() {
		boolean docRootPreference = TemplatePlugin.getDefault().getDocRootPreference();
		useDocRelativeButton.setSelection(docRootPreference);
		followLinksModelSettingButton.setSelection(!docRootPreference);

		// Add jsp template link preference
		if(WebToolsWebEditCommonPlugin.getDefault().getJspTplSameAsTemplatesLinksPreference()) {
			applyJspTplSameAsTemplatesLinksButton.setSelection(true);
		}
		else if(TemplatePlugin.getDefault().getJspTplLinkDocRootPreference()) {
			applyJspTplDocRootRelativeButton.setSelection(true);
		}
		else {
			applyJspTplDocRelativeButton.setSelection(true);
		}
		
		// Update [Default link path for Applied Dynamic Page Templates ] preference		
		boolean contextPathPreference = TemplatePlugin.getDefault().getContextpathPreference();
		// The value is always read, but it is applied only when the dynamic-template buttons were
		// built.
		if(JavaEEInstallContributorRegistry.isJavaEEInstalled()) {
			useJspExpressionForContextPath.setSelection(contextPathPreference);
			followLinksModelSettingButton2.setSelection(!contextPathPreference);
		}
	}

	/**
	 * @see IWorkbenchPreferencePage#init(IWorkbench)
	 */
	public void init(IWorkbench workbench) {
		setPreferenceStore(TemplatePlugin.getDefault().getPreferenceStore());
	}

	/**
	 * Does what initializeValues does, but with the plugins' default values. Nothing is stored
	 * until performOk.
	 */
	protected void performDefaults() {
		// Update [Default link path for Page Templates (*.htpl/*.jtpl) ] preference
		boolean docRootPreference = TemplatePlugin.getDefault().getDefaultDocRootPreference();
		useDocRelativeButton.setSelection(docRootPreference);
		followLinksModelSettingButton.setSelection(!docRootPreference);

		// Add jsp template link preference
		if(WebToolsWebEditCommonPlugin.getDefault().getDefaultJspTplSameAsTemplatesLinksPreference()) {
			applyJspTplSameAsTemplatesLinksButton.setSelection(true);
		}
		else if(TemplatePlugin.getDefault().getDefaultJspTplLinkPreference()) {
			applyJspTplDocRootRelativeButton.setSelection(true);
		}
		else {
			applyJspTplDocRelativeButton.setSelection(true);
		}
		
		// Update [Default link path for Applied Dynamic Page Templates ] preference
		boolean contextPathPreference = TemplatePlugin.getDefault().getDefaultContextpathPreference();
		if(JavaEEInstallContributorRegistry.isJavaEEInstalled()) {
			useJspExpressionForContextPath.setSelection(contextPathPreference);
			followLinksModelSettingButton2.setSelection(!contextPathPreference);
		}

		super.performDefaults();
	}

	/**
	 * Writes the button states back. The JSP choice becomes two flags that initializeValues
	 * decodes in the same order of precedence.
	 */
	public boolean performOk() {
		// Update [Default link path for Page Templates (*.htpl/*.jtpl) ] preference
		TemplatePlugin.getDefault().setDocRootPreference(useDocRelativeButton.getSelection());

		// Add jsp template link preference
		if(applyJspTplSameAsTemplatesLinksButton.getSelection()) {
			// When "same as templates" is chosen, the doc-root flag is cleared. That way only one
			// flag is ever true.
			TemplatePlugin.getDefault().setJspTplLinkDocRootPreference(false);
			WebToolsWebEditCommonPlugin.getDefault().setJspTplSameAsTemplatesLinksPreference(true);
		}
		else {
			// A false value here means document relative, the third radio button.
			TemplatePlugin.getDefault().setJspTplLinkDocRootPreference(applyJspTplDocRootRelativeButton.getSelection());
			WebToolsWebEditCommonPlugin.getDefault().setJspTplSameAsTemplatesLinksPreference(false);
		}
		
		// Update [Default link path for Applied Dynamic Page Templates ] preference
		if(JavaEEInstallContributorRegistry.isJavaEEInstalled()) {
			// Only the JSP-expression button is stored. The "follow Links page" choice is simply
			// the false value.
			TemplatePlugin.getDefault().setContextpathPreference(useJspExpressionForContextPath.getSelection());
		}

		return super.performOk();
	}
}
