/*
 * Builds a wizard page that collects the settings for a Struts exception entry and validates them.
 * The settings are the project, the Struts configuration file, the exception type, the path and an
 * optional handler class. They also cover an extends value, a global or action-local context, and
 * an error message key, resource bundle and scope. Widget listeners write their values into the
 * configuration object held by the owning wizard, and most then call validatePage. validatePage
 * runs its checks in a fixed order and reports only the first failure. Choosing a project
 * refreshes every dependent control in turn, since config files, action mappings, bundles and
 * extends values all come from the selected component. Page completeness follows the message type
 * through the overridden setMessage.
 */
package com.ibm.etools.struts.wizards.exception;

import com.ibm.etools.j2ee.common.dialogs.ProjectSelectionDialog;
import com.ibm.etools.model2.base.util.CommonDialogManager;
import com.ibm.etools.model2.base.util.JavaResourceFinder;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.base.util.WidgetUtils;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.web.struts.StrutsReferencesUtil;
import com.ibm.etools.struts.Images;
import com.ibm.etools.struts.StrutsPlugin;
import com.ibm.etools.struts.core.util.StrutsProjectCoreUtil;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.util.StrutsSearchUtil;
import com.ibm.etools.struts.util.StrutsUtil;
import com.ibm.etools.struts.utilities.JDTUtils;
import com.ibm.etools.struts.wizards.StrutsProjectSelectionDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class StrutsExceptionWizardPage extends WizardPage {	

	/**
	 * Creates the Type and Handler hyperlinks; createControl gives it the parent's background so
	 * those links match the page.
	 */
	private FormToolkit formToolKit;
	
	/**
	 * Required superclass for the exception type: it filters the type browser, seeds the new-class
	 * wizard and is checked by validatePage.
	 */
	private static final String CREATION_SUPERCLASS = "java.lang.Exception"; //$NON-NLS-1$
	/**
	 * Acts as the Type label; it is enabled and underlined only while a config file exists and the
	 * typed name does not resolve to a type in that file's project, so clicking it can create the
	 * class.
	 */
	private Hyperlink typeHyperlink;
	/**
	 * Same behaviour as typeHyperlink, but for the optional handler class, whose superclass is
	 * ExceptionHandler.
	 */
	private Hyperlink handlerHyperlink;
	private Text projectText;
	private Combo strutsConfigFileCombo;
	private Combo extendsCombo;
	private Text typeText;
	private Button typeBrowseButton;
	private Text pathText;
	private Text handlerText;
	private Button handlerBrowseButton;
	private Group contextGroup;
	private Button globalButton;
	private Combo actionMappingCombo;
	private Combo resourceBundleCombo;
	private Text keyText;
	private Combo scopeCombo;
	/**
	 * Display text for the "no explicit value" entry at index 0 of the bundle and scope combos;
	 * the handlers store it as an empty bundle name or a null scope.
	 */
	private static final String DEFAULT = ResourceHandler.Provider_Default_label;

	public StrutsExceptionWizardPage(String pageName) {
		super(pageName, ResourceHandler.strutsExceptionWizard_pageTitle,
				Images.getExceptionWizardDescriptor());
		setDescription(ResourceHandler.strutsExceptionWizard_description);
		// Built against the default display so it exists before createControl asks it for
		// hyperlinks.
		formToolKit = new FormToolkit(Display.getDefault());
	}

	/**
	 * Builds the Global/Local radio pair with the action mapping combo beside Local; only Global
	 * has a listener, and the handler reads its state, which covers a toggle in either direction.
	 */
	private void createContextControl(Composite composite) {
		contextGroup = WidgetUtils.createGroup(composite, 2, 
				ResourceHandler.strutsExceptionWizard_context);
		globalButton = WidgetUtils.createRadioButton(contextGroup, 
				ResourceHandler.strutsExceptionWizard_global);
		// Empty filler in the second column so the Local button starts the next row with the combo
		// beside it.
		WidgetUtils.createLabel(contextGroup, ""); //$NON-NLS-1$
		Button localButton = WidgetUtils.createRadioButton(contextGroup, 
				ResourceHandler.strutsExceptionWizard_local);
		globalButton.setSelection(getConfiguration().isContextGlobal());
		// Exactly one radio is selected at start, taken from the configuration's context flag.
		if (getConfiguration().isContextGlobal()) {
			globalButton.setSelection(true);
		} else {
			localButton.setSelection(true);
		}
		globalButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleContextChanged(((Button) e.widget).getSelection());
			}
		});
		actionMappingCombo = WidgetUtils.createCombo(contextGroup, 12, GridData.FILL_HORIZONTAL);
		actionMappingCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleActionMappingComboSelected();
			}
		});
		WidgetUtils.setAccessibility(actionMappingCombo, 
				ResourceHandler.strutsExceptionWizard_local);
		// The combo is usable only in local context; updateContext also disables it when no config
		// file is known.
		actionMappingCombo.setEnabled(!getConfiguration().isContextGlobal());
		globalButton.setSelection(getConfiguration().isContextGlobal());
		// Fills the mapping names from the current config file; this needs actionMappingCombo and,
		// through updateExtendsCombo, extendsCombo to exist already.
		updateContext();
	}

	public void createControl(Composite parent) {

		 // Matches the toolkit's background to the parent before any hyperlink is created below.
		 formToolKit.setBackground(parent.getBackground());
		
		Composite composite = WidgetUtils.createComposite(parent);
		org.eclipse.ui.PlatformUI.getWorkbench().getHelpSystem().setHelp(composite,"com.ibm.etools.struts.xcpt0001");  //$NON-NLS-1$
		// Two-column grid: each create*Control call adds a label or hyperlink, then a field
		// composite, so each must add exactly two cells.
		Composite basics = WidgetUtils.createComposite(composite, 2);
		createProjectControl(basics);
		createStrutsConfigFileControl(basics);
		createTypeControl(basics);
		createPathControl(basics);
		createHandlerControl(basics);

		// Must run before createContextControl, because updateContext ends in updateExtendsCombo,
		// which uses extendsCombo.
		createExtendsControl(basics);
		createContextControl(composite);
		createErrorMessageControl(composite);
		setControl(composite);
		// Runs once so that the first problem is shown and page completeness is set before the
		// user edits anything.
		validatePage();
	}

	/**
	 * Builds the key, resource bundle and scope fields; each writes into the configuration
	 * whenever its text changes.
	 */
	private void createErrorMessageControl(Composite composite) {
		Group group = WidgetUtils.createGroup(composite, 2, 
				ResourceHandler.strutsExceptionWizard_error_message);
		WidgetUtils.createLabel(group, ResourceHandler.key_colon__UI_);
		keyText = WidgetUtils.createText(group);
		keyText.setText(getConfiguration().getKey());
		keyText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				handleKeyTextModified();
			}
		});
		
		WidgetUtils.createLabel(group, ResourceHandler.facet_install_page_label_bundleLabel);
		this.resourceBundleCombo = WidgetUtils.createCombo(group,12, GridData.FILL_HORIZONTAL);
		// Lists DEFAULT plus the project's bundles and selects the configured bundle, falling back
		// to index 0.
		updateResourceBundleCombo();
		resourceBundleCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				handleResourceBundleTextModified();
			}
		});

		WidgetUtils.createLabel(group, ResourceHandler.Scope_colon__UI_);
		this.scopeCombo = WidgetUtils.createCombo(group,12, GridData.FILL_HORIZONTAL);
		// Index 0 is DEFAULT, which is stored as a null scope; "request" and "session" are stored
		// as typed.
		scopeCombo.setItems(new String[] {DEFAULT, "request", "session"});  //$NON-NLS-1$//$NON-NLS-2$
		updateScopeCombo();
		scopeCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				handleScopeComboModified();
			}
		});
		
		// Disables the key field when no component is selected.
		updateKeyText();
	}

	/**
	 * The extends combo is filled and enabled only for Struts 1.3 projects; updateExtendsCombo
	 * decides that, and it runs again when the project, context or action mapping changes.
	 */
	private void createExtendsControl(Composite parent) {
		WidgetUtils.createLabel(parent, 
				NLS.bind(ResourceHandler.wizard_common_extends_label, 
						ResourceHandler.wizard_common_extends_exception));
		Composite composite = WidgetUtils.createSkinnyComposite(parent);
		extendsCombo = WidgetUtils.createCombo(composite, 12, GridData.FILL_HORIZONTAL);
		extendsCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleExtendsComboSelected();
			}
		});
		WidgetUtils.setAccessibility(extendsCombo, NLS.bind(
				ResourceHandler.wizard_common_extends_label, 
				ResourceHandler.wizard_common_extends_exception));
		WidgetUtils.setToolTipText(extendsCombo, NLS.bind(
				ResourceHandler.wizard_common_extends_tool_tip, 
				ResourceHandler.wizard_common_extends_exception));
		
		updateExtendsCombo();
	}

	private void createHandlerControl(Composite parent) {
		
		handlerHyperlink = formToolKit.createHyperlink(parent,ResourceHandler.handler_colon__UI_ ,SWT.NONE);
		handlerHyperlink.addHyperlinkListener(new IHyperlinkListener(){
			public void linkActivated(HyperlinkEvent e) {
				doHandlerHyperlinkClickAction();
			}
			public void linkEntered(HyperlinkEvent e) {
				// Hovering rechecks whether the typed handler exists, so the link reflects the
				// current text and project.
				updateHandlerHyperlinkState();
			}
			public void linkExited(HyperlinkEvent e) {
				//do nothing
			}
		});
		
	
		Composite composite = WidgetUtils.createSkinnyComposite(parent, 2);
		handlerText = WidgetUtils.createText(composite);
		// The field is prefilled only when the configuration already holds a resolved handler
		// type.
		if (getConfiguration().getHandler() != null) {
			handlerText.setText(getConfiguration().getHandler().getFullyQualifiedName());
		}
		handlerText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				handleHandlerTextModified();
			}
		});
		WidgetUtils.setAccessibility(handlerText, ResourceHandler.handler_colon__UI_);
		
		handlerBrowseButton = WidgetUtils.createPushButton(composite, ResourceHandler.Browse__UI_);
		handlerBrowseButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				handleHandlerBrowseButtonSelected();
			}
		});
		// Both updates run after the widgets exist; the hyperlink check reads handlerText and the
		// enable check compares against handlerBrowseButton.
		updateHandlerControl();
		updateHandlerHyperlinkState();
	}
	
	private void createPathControl(Composite parent) {
		WidgetUtils.createLabel(parent, ResourceHandler.Path_colon__UI_);
		Composite composite = WidgetUtils.createSkinnyComposite(parent);
		pathText = WidgetUtils.createText(composite);
		if (getConfiguration().getPath() != null) {
			pathText.setText(getConfiguration().getPath());
		}		
		pathText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				handlePathTextModified();
			}
		});		
		WidgetUtils.setAccessibility(pathText, ResourceHandler.Path_colon__UI_);		
		// Enables the path field only when a component is selected.
		updatePathText();
	}

	private void createProjectControl(Composite parent) {
		WidgetUtils.createLabel(parent, ResourceHandler.strutsExceptionWizard_project_label);
		Composite composite = WidgetUtils.createSkinnyComposite(parent, 2);
		// Read-only: the project changes only through Browse, which triggers the full refresh in
		// handleProjectBrowseButtonSelected.
		projectText = WidgetUtils.createText(composite, SWT.BORDER
				| SWT.READ_ONLY);
		projectText.setText(getConfiguration().getComponentName());
		WidgetUtils.setAccessibility(projectText,
				ResourceHandler.strutsExceptionWizard_project_label);
		Button button = WidgetUtils.createPushButton(composite, 
				ResourceHandler.Browse__UI_);
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				handleProjectBrowseButtonSelected();
			}
		});
	}

	private void createStrutsConfigFileControl(Composite parent) {
		WidgetUtils.createLabel(parent, ResourceHandler.strutsExceptionWizard_scf_label);
		Composite composite = WidgetUtils.createSkinnyComposite(parent);
		strutsConfigFileCombo = WidgetUtils.createCombo(composite, 12, GridData.FILL_HORIZONTAL);
		strutsConfigFileCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleStrutsConfigFileComboSelected();
			}
		});
		WidgetUtils.setAccessibility(strutsConfigFileCombo, 
				ResourceHandler.strutsExceptionWizard_scf_label);
		// Fills the combo from the component's config files and may set the configuration's config
		// path as a side effect.
		updateStrutsConfigFileCombo();
	}

	private void createTypeControl(Composite parent) {
		
		typeHyperlink = formToolKit.createHyperlink(parent,ResourceHandler.Type_colon__UI_ ,SWT.NONE);
		typeHyperlink.addHyperlinkListener(new IHyperlinkListener(){
			public void linkActivated(HyperlinkEvent e) {
				doTypeHyperlinkClickAction();
			}
			public void linkEntered(HyperlinkEvent e) {
				updateTypeHyperlinkState();
			}
			public void linkExited(HyperlinkEvent e) {
				//do nothing
			}
		});
		
		
		Composite composite = WidgetUtils.createSkinnyComposite(parent, 2);
		typeText = WidgetUtils.createText(composite);
		// The field is prefilled only when the configuration already holds a resolved exception
		// type.
		if (getConfiguration().getType() != null) {
			typeText.setText(getConfiguration().getType().getFullyQualifiedName());
		}
		typeText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				handleTypeTextModified();
			}
		});
		WidgetUtils.setAccessibility(typeText, ResourceHandler.Type_colon__UI_);
		
		typeBrowseButton = WidgetUtils.createPushButton(composite, 
				ResourceHandler.Browse__UI_);
		typeBrowseButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				handleTypeBrowseButtonSelected();
			}
		});
		// Enables text and browse only with a component, then sets the link state for the
		// prefilled name.
		updateTypeControl();
		updateTypeHyperlinkState();	}
	
	/**
	 * Opens a new-class wizard prefilled with the handler text and the ExceptionHandler
	 * superclass, located through the config file's path; on a non-null result the text is
	 * replaced, which fires handleHandlerTextModified to resolve and validate the class.
	 */
	private void doHandlerHyperlinkClickAction(){
		// Nothing happens without a config file, since the finder is built from that file's full
		// path.
		if(getConfiguration().getStrutsConfigFile() != null ){
			String createdClassName = handlerText.getText();
			JavaResourceFinder finder = new JavaResourceFinder(getConfiguration().getStrutsConfigFile().getFullPath());
			createdClassName = CommonDialogManager.openJavaWizard(createdClassName, finder, "org.apache.struts.action.ExceptionHandler", null); //$NON-NLS-1$
			if(createdClassName != null){
				handlerText.setText(createdClassName);
				handlerText.setFocus();
			}
		}	   		
	}
	
	/**
	 * Same flow as doHandlerHyperlinkClickAction, but for the exception type with
	 * java.lang.Exception as the superclass.
	 */
	private void doTypeHyperlinkClickAction(){
		if(getConfiguration().getStrutsConfigFile() != null ){
			String createdClassName = typeText.getText();
			JavaResourceFinder finder = new JavaResourceFinder(getConfiguration().getStrutsConfigFile().getFullPath());
			createdClassName = CommonDialogManager.openJavaWizard(createdClassName, finder, CREATION_SUPERCLASS, null);
			if(createdClassName != null){
				typeText.setText(createdClassName);
				typeText.setFocus();
			}
		}	   		
	}

	
	/**
	 * Casts the owning wizard, so this page must belong to a StrutsExceptionWizard; all entered
	 * values live in the returned configuration, not in this page.
	 */
	private StrutsExceptionConfiguration getConfiguration() {
		return ((StrutsExceptionWizard) getWizard()).getConfiguration();
	}

	/**
	 * Reconciles a stored config path with combo entries that may differ only by a leading slash.
	 * An empty list or an exact match returns the path unchanged. Otherwise the slash is toggled:
	 * "/WEB-INF/a.xml" becomes "WEB-INF/a.xml", and "WEB-INF/a.xml" becomes "/WEB-INF/a.xml". The
	 * result is not checked against the list; the caller's indexOf does that.
	 */
	private String getPossibleMatchingPath(Collection<String> list, String path) {
		if (list.isEmpty()) {
			return path;
		}
		for (Iterator<String> iter = list.iterator(); iter.hasNext();) {
			if (path.equals(iter.next())) {
				return path;
			}
		}
		if (path.startsWith("/")) { //$NON-NLS-1$
			return path.substring(1);
		}
		return new String("/"+path); //$NON-NLS-1$
	}

	/**
	 * Returns null when no component is selected, otherwise whatever Model2Util.getType finds in
	 * the component's project; validatePage treats null as an unresolved name.
	 */
	private IType getType(String name) {
		IVirtualComponent component = getConfiguration().getComponent();
		if (component != null) {
			return Model2Util.getType(component.getProject(), name);
		} 
		return null;
	}

	private void handleActionMappingComboSelected() {
		getConfiguration().setActionMapping(actionMappingCombo.getText());
		// Extends values are looked up per action mapping, so they are reloaded on each choice.
		updateExtendsCombo();
		validatePage();
	}

	/**
	 * Global context clears the stored mapping; local context takes whatever the combo shows,
	 * which may be empty and then fails the action check in validatePage.
	 */
	private void handleContextChanged(boolean isContextGlobal) {
		getConfiguration().setContextGlobal(isContextGlobal);
		if (isContextGlobal) {
			getConfiguration().setActionMapping(null);
		} else {
			getConfiguration().setActionMapping(actionMappingCombo.getText());
		}
		// Extends values depend on the mapping just set, so they are refreshed before validation.
		actionMappingCombo.setEnabled(!isContextGlobal);
		updateExtendsCombo();
		validatePage();
		
	}

	private void handleExtendsComboSelected() {
		getConfiguration().setExtends(extendsCombo.getText());
		validatePage();
	}

	/**
	 * Browses only ExceptionHandler subclasses with a "*Handler*" name filter; setting the text
	 * fires handleHandlerTextModified, which does the storing.
	 */
	private void handleHandlerBrowseButtonSelected() {
		IVirtualComponent component = getConfiguration().getComponent();
		if (component != null) {
			String handler = CommonDialogManager.openClassBrowser(
				component.getProject(),
				"org.apache.struts.action.ExceptionHandler", //$NON-NLS-1$
				"*Handler*"); //$NON-NLS-1$
			if (handler != null) {
				handlerText.setText(handler);
			}
		} 
	}
	
	private void handleHandlerTextModified() {
		// Stores the resolved type or null; validatePage uses the raw text to tell an empty field
		// from an unresolved name.
		getConfiguration().setHandler(getType(handlerText.getText()));
		updateHandlerHyperlinkState();
		validatePage();
	}

	private void handleKeyTextModified() {
		getConfiguration().setKey(keyText.getText());
		validatePage();
	}

	private void handlePathTextModified() {
		getConfiguration().setPath(pathText.getText());
		validatePage();
	}
	
	/**
	 * A return code of 0 from the dialog is taken as confirmation, and any other result changes
	 * nothing. After the component changes, the config file combo is refreshed before
	 * updateContext and the hyperlink states, because those read the selected config file.
	 * validatePage runs last.
	 */
	private void handleProjectBrowseButtonSelected() {
		ProjectSelectionDialog dialog = new StrutsProjectSelectionDialog(
				getShell(), 1);
		if (dialog.open() == 0) {
			IProject project = dialog.getProject();
			IVirtualComponent component = Model2Util.findComponent(project);
			getConfiguration().setComponent(component);
			projectText.setText(getConfiguration().getComponentName());
			updateTypeControl();
			updateHandlerControl();
			updateStrutsConfigFileCombo();
			updateContext();
			updateResourceBundleCombo();
			updateHandlerHyperlinkState();
			updateTypeHyperlinkState();
			updateScopeCombo();
			updatePathText();
			updateKeyText();
			validatePage();
		}
	}

	private void handleResourceBundleTextModified() {
		String bundle = resourceBundleCombo.getText();
		// DEFAULT is stored as an empty bundle name, unlike scope, where DEFAULT becomes null.
		getConfiguration().setResourceBundle(bundle.equals(DEFAULT) ? "" : bundle); //$NON-NLS-1$
		validatePage();
	}

	private void handleScopeComboModified() {
		String scope = scopeCombo.getText();
		getConfiguration().setScope(scope.equals(DEFAULT) ? null : scope);
		validatePage();
	}
	
	private void handleStrutsConfigFileComboSelected() {
		// The combo holds doc-root-relative path strings; the new path also determines the action
		// mappings listed by updateContext.
		getConfiguration().setStrutsConfigPath(
			new Path(strutsConfigFileCombo.getText()));
		updateContext();
		validatePage();
	}

	/**
	 * Browses subclasses of java.lang.Exception with an "*Exception*" name filter; the modify
	 * listener on typeText stores the result.
	 */
	private void handleTypeBrowseButtonSelected() {
		IVirtualComponent component = getConfiguration().getComponent();
		if (component != null) {
			String type = CommonDialogManager.openClassBrowser(
					component.getProject(),
					CREATION_SUPERCLASS,
					"*Exception*"); //$NON-NLS-1$
			if (type != null) {
				typeText.setText(type);
			}
		} 
	}

	private void handleTypeTextModified() {
		getConfiguration().setType(getType(typeText.getText()));
		updateTypeHyperlinkState();
		validatePage();
	}
	
	/**
	 * Any ERROR message marks the page incomplete and any other type completes it, so
	 * validatePage's final setMessage(null, NONE) is what allows the wizard to continue.
	 */
	@Override
	public void setMessage(String message, int type) {
		super.setMessage(message, type);
		setPageComplete(type != ERROR);
	}
	
	/**
	 * Reloads action mapping names from the selected config file. If the search throws or finds no
	 * mappings, the combo keeps its previous items. The context group is enabled only when a
	 * config file exists, and the combo also needs Local to be selected.
	 */
	private void updateContext() {
		IFile file = getConfiguration().getStrutsConfigFile();
		if (file != null) {
			Set<ILink> mappings = null;
			try {
				mappings = StrutsSearchUtil.getAllActionMappingsInStrutsConfigFile(
					file, new NullProgressMonitor());
			} catch (ReferenceException e) {
				e.printStackTrace();
			}
			if (mappings != null && mappings.size() > 0) {
				List<String> items = new ArrayList<String>();
				for (Iterator<ILink> iterator = mappings.iterator(); iterator.hasNext();) {
					ILink link = iterator.next();
					items.add(link.getName());
				}
				actionMappingCombo.setItems(items.toArray(new String[items.size()]));
			} 
		} else {
			// With no config file the combo is emptied, which leaves local context without any
			// mapping to pick.
			actionMappingCombo.setItems(new String[0]);
		}
		boolean enabled = file != null;
		WidgetUtils.setEnabled(contextGroup, enabled);
		actionMappingCombo.setEnabled(enabled && !globalButton.getSelection());
		updateExtendsCombo();
	}

	/**
	 * Struts 1.3 projects get the extends values found for exception elements in the config file.
	 * The lookup is scoped to the current action mapping, which is null in global context. Any
	 * other project, or no component, gets an empty, disabled combo.
	 */
	private void updateExtendsCombo() {
		if (getConfiguration().getComponent() != null  &&  StrutsProjectCoreUtil.isStruts1_3(getConfiguration().getComponent().getProject())) {
			StrutsExceptionConfiguration	strutsExceptionConfig;
			strutsExceptionConfig = (StrutsExceptionConfiguration) getConfiguration();
			
			java.util.List<String>		handlers;
			
			handlers = StrutsUtil.getAllExtendsValues (strutsExceptionConfig.getStrutsConfigFile(),
													   StrutsUtil.ElementType.EXCEPTION,	
													   strutsExceptionConfig.getActionMapping	());	
			extendsCombo.setEnabled	(true);
			extendsCombo.removeAll	();
			// An empty first entry lets the user choose no extends value.
			extendsCombo.add		(""); //$NON-NLS-1$
			for (String handler : handlers) {
				extendsCombo.add(handler);
			}
			// The shown text is reset to empty on every refresh, so an earlier choice is not
			// carried over to a new project, context or mapping.
			extendsCombo.setText("");
		} else {
			extendsCombo.removeAll();
			extendsCombo.setEnabled(false);
		}
	}

	/**
	 * Toggles text and browse button as a pair; comparing against the button's state skips
	 * redundant calls, which relies on the two always being toggled together.
	 */
	private void updateHandlerControl() {
		boolean enabled = getConfiguration().getComponent() != null;
		if (handlerBrowseButton.isEnabled() != enabled) {
			handlerText.setEnabled(enabled);
			handlerBrowseButton.setEnabled(enabled);
		}		
	}
	
	/**
	 * The null check covers calls made before handlerText is created. The link is active only when
	 * a config file exists and the typed name is not found in that file's Java project. A
	 * JavaModelException is logged and handled as "not found", which leaves the link enabled.
	 */
	private void updateHandlerHyperlinkState() {
		if (handlerText != null) {
			String typeName = handlerText.getText();
			if (typeName == null) {
				typeName = ""; //$NON-NLS-1$
				handlerText.setText(typeName);
			}
			if (getConfiguration().getStrutsConfigFile() != null) {
				IJavaProject jp = JavaCore.create(getConfiguration().getStrutsConfigFile().getProject());
				IType type = null;
				boolean typeExists = false;
				try {
					type = jp.findType(typeName);
					if (type != null) {
						typeExists = true;
					}
				} catch (JavaModelException e1) {
					StrutsPlugin.getLogger().log(e1);
				}
				if (typeExists) {
					handlerHyperlink.setEnabled(false);
					handlerHyperlink.setUnderlined(false);
				}else { 
					handlerHyperlink.setEnabled(true);
					handlerHyperlink.setUnderlined(true);
				}
			}else{
				handlerHyperlink.setEnabled(false);
				handlerHyperlink.setUnderlined(false);
			}
		}
	}
	
	
	/**
	 * Enables the key field only with a selected component.
	 */
	private void updateKeyText() {
		boolean enabled = getConfiguration().getComponent() != null;
		if (keyText.isEnabled() != enabled) {
			keyText.setEnabled(enabled);
		}
	}

	
	/**
	 * Enables the path field only with a selected component.
	 */
	private void updatePathText() {
		boolean enabled = getConfiguration().getComponent() != null;
		if (pathText.isEnabled() != enabled) {
			pathText.setEnabled(enabled);
		}
	}

	/**
	 * With bundles found, the items are DEFAULT followed by the names; for example, bundles
	 * {"a","b"} give {DEFAULT,"a","b"}. The configured bundle is then selected. A null bundle maps
	 * to DEFAULT, and an unlisted one selects index 0; that includes the empty string stored for
	 * DEFAULT.
	 */
	private void updateResourceBundleCombo() {
		IVirtualComponent component = getConfiguration().getComponent();
		if (component != null) {
			IJavaProject javaProject = JavaCore.create(component.getProject());
			String[] bundles = JDTUtils.getResourceBundleNames(javaProject);
			if (bundles.length > 0) {
				String[] items = new String[bundles.length + 1];
				items[0] = DEFAULT;
				System.arraycopy(bundles, 0, items, 1, bundles.length);
				resourceBundleCombo.setItems(items);
				String item = getConfiguration().getResourceBundle();
				if (item == null) {
					item = DEFAULT;
				}
				int i = resourceBundleCombo.indexOf(item);
				resourceBundleCombo.select(i == -1 ? 0 : i);
				resourceBundleCombo.setEnabled(true);
				return;
			}
		} 
			
		// Reached with no component or no bundles: only DEFAULT is shown, disabled.
		resourceBundleCombo.setItems(new String[]{DEFAULT});
		resourceBundleCombo.select(0);
		resourceBundleCombo.setEnabled(false);
	}

	/**
	 * A null scope maps to DEFAULT at index 0, and a scope not among the three items also selects
	 * 0; without a component the text is blanked and the combo disabled.
	 */
	private void updateScopeCombo() {
		boolean enabled = getConfiguration().getComponent() != null;
		if (enabled) {
			scopeCombo.setEnabled(true);
			String item = getConfiguration().getScope();
			if (item == null) {
				item = DEFAULT;
			}
			int i = scopeCombo.indexOf(item);
			scopeCombo.select(i == -1 ? 0 : i);
		} else {
			scopeCombo.setText(""); //$NON-NLS-1$
			scopeCombo.setEnabled(false);
		}
	}
	
	/**
	 * Lists the project's Struts config files as doc-root-relative path strings. A stored path is
	 * matched while allowing for a leading-slash difference, and the selection is cleared if it
	 * still has no match. With no stored path, the first listed file becomes the configured path.
	 * With no files, the path is cleared, so validatePage fails its config file checks. A
	 * ReferenceException is printed and handled as an empty set.
	 */
	private void updateStrutsConfigFileCombo() {
		IVirtualComponent component = getConfiguration().getComponent();
		if (component != null) {
			Set<ILink> s;
			try {
				s = StrutsReferencesUtil.getStrutsConfigFileLinks(
					component.getProject(), null);
			} catch (ReferenceException e) {
				e.printStackTrace();
				s = Collections.emptySet();
			}
			Collection<String> list = StrutsSearchUtil.convertPathsToStrings(
				StrutsSearchUtil.convertFilesToDocRootRelativePaths(
					StrutsSearchUtil.convertLinksToFiles(s)));
			if (!list.isEmpty()) {
				if (strutsConfigFileCombo != null && !strutsConfigFileCombo.isEnabled()) {
					strutsConfigFileCombo.setEnabled(true);	
				}
				strutsConfigFileCombo.setItems(list.toArray(new String[list.size()]));
				IPath path = getConfiguration().getStrutsConfigPath();
				if (path != null) {
					String possibleMatchingPath = getPossibleMatchingPath(list, path.toString());
					int i = strutsConfigFileCombo.indexOf(possibleMatchingPath);
					if (i != -1) {
						strutsConfigFileCombo.select(i);
					} else {
						strutsConfigFileCombo.deselectAll();
					}
				} else {
					// The list was checked non-empty, so the first entry exists and corresponds to
					// index 0 of the items just set.
					getConfiguration().setStrutsConfigPath(
						new Path(list.iterator().next()));
					strutsConfigFileCombo.select(0);
					strutsConfigFileCombo.setEnabled(true);	
				}
				// Returning here means the removeAll/disable tail below runs only when there is no
				// component or no config files.
				return;
			} else {
				getConfiguration().setStrutsConfigPath(null);
				if (strutsConfigFileCombo != null && strutsConfigFileCombo.isEnabled()) {
					strutsConfigFileCombo.setEnabled(false);	
				}
			}
		} 
		strutsConfigFileCombo.removeAll();
		strutsConfigFileCombo.setEnabled(false);
	}

	/**
	 * Same paired toggle as updateHandlerControl, keyed on typeBrowseButton's current state.
	 */
	private void updateTypeControl() {
		boolean enabled = getConfiguration().getComponent() != null;
		if (typeBrowseButton.isEnabled() != enabled) {
			typeText.setEnabled(enabled);
			typeBrowseButton.setEnabled(enabled);
		}		
	}
	/**
	 * Same rule as updateHandlerHyperlinkState, applied to the exception type field and
	 * typeHyperlink.
	 */
	private void updateTypeHyperlinkState(){
		if(typeText != null){
			String typeName = typeText.getText();
			if(typeName == null){
				typeName = ""; //$NON-NLS-1$
				typeText.setText(typeName);
			}
			if(getConfiguration().getStrutsConfigFile() != null ){
				IJavaProject jp = null;
				jp = JavaCore.create(getConfiguration().getStrutsConfigFile().getProject());
				IType type = null;
				boolean typeExists = false;
				try{
					type = jp.findType(typeName);
					if(type != null){
						typeExists = true;
					}
				}catch (JavaModelException e1) {
					StrutsPlugin.getLogger().log(e1);
				}
				if(typeExists){
					typeHyperlink.setEnabled(false);
					typeHyperlink.setUnderlined(false);
				}else { 
					typeHyperlink.setEnabled(true);
					typeHyperlink.setUnderlined(true);
				} 
			}else{
				typeHyperlink.setEnabled(false);
				typeHyperlink.setUnderlined(false);
			}
		}	   		
	}
	
	/**
	 * Checks run in this order and stop at the first failure: component, config file, config path,
	 * exception type, optional handler, action mapping in local context, then the key.
	 */
	private void validatePage() {
		if (getConfiguration().getComponent() == null) {
			setMessage(ResourceHandler.strutsExceptionWizard_error_noProject, ERROR);
			return;
		}
		IProject project = getConfiguration().getComponent().getProject();
	
		if( getConfiguration().getStrutsConfigFile() == null  ) {
			setMessage(ResourceHandler.wizard_common_mapping_error_noSCF, ERROR);
			return;
		}
		if( getConfiguration().getStrutsConfigPath() == null  ) {
			setMessage(ResourceHandler.strutsExceptionWizard_error_noSCF, ERROR);
			return;
		}
		
		// An unresolved type gets one of three messages: an empty name, a name that is not a legal
		// Java type name, or a legal name that does not resolve in the project.
		if (getConfiguration().getType() == null) {
			String typeName = typeText.getText();
			if (typeName.length() == 0) {
				setMessage(ResourceHandler.strutsExceptionWizard_error_noType, ERROR);
				return;
			}
			// The project's Java version is passed as both the source and the compliance level.
			IStatus status = JavaConventions.validateJavaTypeName(typeName,
					StrutsProjectCoreUtil.getJavaVersion(project), StrutsProjectCoreUtil.getJavaVersion(project));
			if (status.getSeverity() == IStatus.ERROR) {
				setMessage(NLS.bind(ResourceHandler.strutsExceptionWizard_error_badType,
						status.getMessage()), ERROR);
				return;
			}
			setMessage(ResourceHandler.strutsExceptionWizard_error_awolType, ERROR);
			return;
		} else if (!Model2Util.isExtenderOf(getConfiguration().getType(), CREATION_SUPERCLASS)) {
			setMessage(ResourceHandler.strutsExceptionWizard_error_wrongType, ERROR);
			return;
		}
		String handlerName = handlerText.getText();
		// The handler is optional; an empty field skips all handler checks.
		if (handlerName.length() > 0) {
			if (getConfiguration().getHandler() == null) {
				IStatus status = JavaConventions.validateJavaTypeName(handlerName,
						StrutsProjectCoreUtil.getJavaVersion(project), StrutsProjectCoreUtil.getJavaVersion(project));
				if (status.getSeverity() == IStatus.ERROR) {
					setMessage(NLS.bind(ResourceHandler.strutsExceptionWizard_error_badHandler,
							status.getMessage()), ERROR);
					return;
				}
				setMessage(ResourceHandler.strutsExceptionWizard_error_awolHandler, ERROR);
				return;
			} else if (!Model2Util.isExtenderOf(getConfiguration().getHandler(),
					"org.apache.struts.action.ExceptionHandler")) { //$NON-NLS-1$
				setMessage(ResourceHandler.strutsExceptionWizard_error_wrongHandler, ERROR);
				return;
			} else if (handlerName.equals(extendsCombo.getText())) {
				setMessage (ResourceHandler.strutsExceptionWizard_error_wrongExtends, ERROR);
				return;
			}
		} 
		// Local context requires a non-empty action mapping name.
		if (!getConfiguration().isContextGlobal() && getConfiguration().getActionMapping().length() == 0) {
			setMessage(ResourceHandler.strutsExceptionWizard_error_noAction, ERROR);
			return;
		}		
		// The key is required only for projects that are not Struts 1.3.
		if (getConfiguration().getKey().length() == 0 && ! StrutsProjectCoreUtil.isStruts1_3(project)) {
			setMessage(ResourceHandler.strutsExceptionWizard_error_noKey, ERROR);
			return;			
		}
		// All checks passed: NONE clears the message and, through the setMessage override, marks
		// the page complete.
		setMessage(null, NONE);
	}
}
