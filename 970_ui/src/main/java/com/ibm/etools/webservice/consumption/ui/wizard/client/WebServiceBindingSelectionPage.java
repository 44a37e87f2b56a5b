/*
 * A wizard page that lets the user pick one WSDL binding for client proxy generation and set its
 * project, source folder, proxy class name and the security, asynchronous and mapping options.
 * internalize reads the WebServiceElement model into a two-level tree: one grayed row per service
 * with the bindings as child rows, each holding a Binding record as its item data. UI events go
 * through handleEvent and edit the Binding whose data the lower widgets show. externalize copies
 * every record back to its BindingInfo and to the model. getValidMessage keeps the page in error
 * until exactly one binding is checked with a valid class name and project.
 */
package com.ibm.etools.webservice.consumption.ui.wizard.client;

import com.ibm.etools.j2ee.plugin.J2EEPlugin;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.consumption.beans.models.BindingInfo;
import com.ibm.etools.webservice.consumption.datamodel.common.WebServiceElement;
import com.ibm.etools.webservice.consumption.soap.ui.plugin.Log;
import com.ibm.etools.webservice.consumption.ui.plugin.WebServiceConsumptionUIPlugin;
import com.ibm.etools.webservice.consumption.ui.wizard.WebServiceSOAPPage;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;
import com.ibm.etools.webservice.consumption.ui.help.DialogPageContextComputer;
import com.ibm.etools.webservice.consumption.ui.help.WorkbenchHelp;

public class WebServiceBindingSelectionPage extends WebServiceSOAPPage implements Listener {
	/**
	 * Per-binding edit buffer stored as tree item data; edits stay here until externalize copies
	 * them into bindingInfo. bindingDescriptor is null when the registry has no descriptor for the
	 * binding's name.
	 */
	private final class Binding {
		public BindingInfo bindingInfo;
		public WebServiceBindingDescriptor bindingDescriptor;
		public boolean enabled;
		public String folderPath;
		public String className;
		public boolean useSecurity;
		public boolean asyncProxy;

		public Binding(BindingInfo bindingInfo, WebServiceBindingDescriptor bindingDescriptor, boolean enabled, String folderPath, String className, boolean useSecurity, boolean asyncProxy) {
			this.bindingInfo = bindingInfo;
			this.bindingDescriptor = bindingDescriptor;
			this.enabled = enabled;
			this.folderPath = folderPath;
			this.className = className;
			this.useSecurity = useSecurity;
			this.asyncProxy = asyncProxy;
		}
	}

	public static final String copyright =
		"(c) Copyright IBM Corporation 2000, 2002.";
	
	/**
	 * The INFOPOP constants are help context IDs; the "%" TOOLTIP and label keys are resolved
	 * through WebServiceSOAPPage.getMessage.
	 */
	private static final String INFOPOP_PWJB_PAGE = "com.ibm.etools.webservice.consumption.ui.PWJB0001";
	private static final String TOOLTIP_PWJB_PAGE = "%TOOLTIP_PWJB_PAGE";

	private Label bindingsLabel_;
	private Tree bindingsTree_;
	
	private static final String INFOPOP_PWJB_TREE_BINDINGS = "com.ibm.etools.webservice.consumption.ui.PWJB0002";
	private static final String TOOLTIP_PWJB_TREE_BINDINGS = "%TOOLTIP_PWJB_TREE_BINDINGS";
	
	private Composite bindingGroup_;
	private Composite classGroup_;
	
	private Label projectLabel_;
	private Combo projectCombo_;

	private static final String INFOPOP_PWJB_COMBO_PROJECT = "com.ibm.etools.webservice.consumption.ui.PWJB0006";
	private static final String TOOLTIP_PWJB_COMBO_PROJECT = "%TOOLTIP_PWJB_COMBO_PROJECT";

	private Label folderLabel_;
	private Text folderText_;
	
	private static final String INFOPOP_PWJB_TEXT_FOLDER = "com.ibm.etools.webservice.consumption.ui.PWJB0003";
	private static final String TOOLTIP_PWJB_TEXT_FOLDER = "%TOOLTIP_PWJB_TEXT_FOLDER";

	private Label classLabel_;
	private Text classText_;

	private static final String INFOPOP_PWJB_TEXT_CLASS = "com.ibm.etools.webservice.consumption.ui.PWJB0004";
	private static final String TOOLTIP_PWJB_TEXT_CLASS = "%TOOLTIP_PWJB_TEXT_CLASS";

	private Button secureCheckbox_;
	
	private static final String INFOPOP_PWJB_CHECKBOX_SECURE_SERVICE = 
		"com.ibm.etools.webservice.consumption.ui.PWJB0008";
	private static final String TOOLTIP_PWJB_CHECKBOX_SECURE_SERVICE = 
		"%TOOLTIP_PWJB_CHECKBOX_SECURE_SERVICE";

	private Button asyncProxyCheckbox_;
	
	private static final String INFOPOP_PWJB_CHECKBOX_ASYNC_PROXY = 
		"com.ibm.etools.webservice.consumption.ui.PWJB0007";
	private static final String TOOLTIP_PWJB_CHECKBOX_ASYNC_PROXY = 
		"%TOOLTIP_PWJB_CHECKBOX_ASYNC_PROXY";

	private Button mappingsCheckbox_;

	private static final String INFOPOP_PWJB_CHECKBOX_MAPPINGS = 
		"com.ibm.etools.webservice.consumption.ui.PWJB0005";
	private static final String TOOLTIP_PWJB_CHECKBOX_MAPPINGS = 
		"%TOOLTIP_PWJB_CHECKBOX_MAPPINGS";

	private Button genProxyCheckbox_;

	private static final String INFOPOP_PWJB_CHECKBOX_GENPROXY = 
		"com.ibm.etools.webservice.consumption.ui.PWJB0009";
	private static final String TOOLTIP_PWJB_CHECKBOX_GENPROXY = 
		"%TOOLTIP_PWJB_CHECKBOX_GENPROXY";

	/**
	 * Resolved from the combo text by processProjectComboSelection, so it can name a project that
	 * does not exist yet; null when the combo is empty.
	 */
	private IProject project_;
	/**
	 * The binding whose values the project, folder, class and checkbox widgets show and edit;
	 * handleBindingsTreeEvent sets it to the first checked binding, or null when none is checked.
	 */
	private Binding selectedBinding_;
	private IWizardPage mappingsPage_;
	private Hashtable bindingPages_;
	
	/**
	 * Maps a service local name, or "" for bindings without one, to its top-level tree item;
	 * rebuilt on each internalize.
	 */
	private Hashtable serviceTreeItems_;

	/**
	 * The one binding item allowed to stay checked; checking another item unchecks this one, so
	 * the checkboxes act like radio buttons.
	 */
	private TreeItem currentlyCheckedItem_;

	/**
	 * Source folder name from the J2EE preferences, appended to the project path when the chosen
	 * project does not exist yet.
	 */
	private String javaSourceName = J2EEPlugin.getDefault().getPreferenceJavaSourceName();

	public WebServiceBindingSelectionPage() {
		super("WebServiceBindingSelectionPage", WebServiceSOAPPage.getMessage("%PAGE_TITLE_WS_BINDING_SELECTION"), WebServiceSOAPPage.getMessage("%PAGE_DESC_WS_BINDING_SELECTION"));
	}

	
	/**
	 * Builds the widgets top to bottom: the proxy generation checkbox, the bindings tree, a
	 * two-column label/field grid for project, folder and class, then the option checkboxes. The
	 * tree, combo, class text and the three option checkboxes all report to handleEvent.
	 */
	public void addControls(Composite parent) {
		parent.setToolTipText(WebServiceSOAPPage.getMessage(TOOLTIP_PWJB_PAGE));
		
		WorkbenchHelp.setHelp(parent, new DialogPageContextComputer(this, INFOPOP_PWJB_PAGE));

		genProxyCheckbox_ = new Button(parent, SWT.CHECK);
		genProxyCheckbox_.setText(WebServiceSOAPPage.getMessage("%CHECKBOX_SHOW_GENPROXY"));
		// Enablement must be applied before the refresh, so refreshBindingGroupFromSelection sees
		// the new checkbox state when it enables or disables the fields.
		genProxyCheckbox_.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				handleGenProxySelection();
				refreshBindingGroupFromSelection();
				WebServiceBindingSelectionPage.super.validatePageToStatus();
			}
		});

		genProxyCheckbox_.setToolTipText(WebServiceSOAPPage.getMessage(TOOLTIP_PWJB_CHECKBOX_GENPROXY));
		WorkbenchHelp.setHelp(genProxyCheckbox_, new DialogPageContextComputer(this, INFOPOP_PWJB_CHECKBOX_GENPROXY));


		Group groupBindings = new Group(parent, SWT.NONE);
		groupBindings.setLayout(new GridLayout());		
		groupBindings.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));		
		groupBindings.setText(WebServiceSOAPPage.getMessage("%LABEL_BINDINGS"));

		// Bindings Tree 
		bindingsTree_ = new Tree(groupBindings, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.CHECK);
		GridData td = new GridData(GridData.FILL_BOTH);
		td.grabExcessVerticalSpace = true;
		td.grabExcessHorizontalSpace = true;
		td.heightHint = 80;
		bindingsTree_.setLayoutData(td);
		bindingsTree_.addListener(SWT.Selection, this);
		bindingsTree_.setToolTipText(WebServiceSOAPPage.getMessage(TOOLTIP_PWJB_TREE_BINDINGS));
		WorkbenchHelp.setHelp(bindingsTree_, new DialogPageContextComputer(this, INFOPOP_PWJB_TREE_BINDINGS));

		// Class Group - Project, Folder and Class fields 
		classGroup_ = new Composite(parent, SWT.NONE);
		GridLayout classLayout = new GridLayout();
		classLayout.numColumns = 2;
		classLayout.marginHeight = 0;
		classLayout.marginWidth = 0;
		classGroup_.setLayout(classLayout);		
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		classGroup_.setLayoutData(gd);		

		// Project Label
		projectLabel_ = new Label(classGroup_, SWT.WRAP);
		projectLabel_.setText(WebServiceSOAPPage.getMessage("%LABEL_PROJECT_NAME"));
		projectLabel_.setToolTipText(WebServiceSOAPPage.getMessage(TOOLTIP_PWJB_COMBO_PROJECT));

		// Project Combo
		projectCombo_ = new Combo(classGroup_, SWT.DROP_DOWN | SWT.BORDER);
		td = new GridData(GridData.FILL_HORIZONTAL);
		td.widthHint = 256;
		projectCombo_.setLayoutData(td);		
		projectCombo_.addListener(SWT.Modify, this);
		projectCombo_.setToolTipText(WebServiceSOAPPage.getMessage(TOOLTIP_PWJB_COMBO_PROJECT));
		WorkbenchHelp.setHelp(projectCombo_, new DialogPageContextComputer(this, INFOPOP_PWJB_COMBO_PROJECT));

		// Folder Label
		folderLabel_ = new Label(classGroup_, SWT.WRAP);
		folderLabel_.setText(WebServiceSOAPPage.getMessage("%LABEL_FOLDER_NAME"));
		folderLabel_.setToolTipText(WebServiceSOAPPage.getMessage(TOOLTIP_PWJB_TEXT_FOLDER));

		// Folder	Text
		folderText_ = new Text(classGroup_, SWT.SINGLE | SWT.BORDER | SWT.READ_ONLY);
		td = new GridData(GridData.FILL_HORIZONTAL);
		td.widthHint = 256;
		folderText_.setLayoutData(td);		
		folderText_.setToolTipText(WebServiceSOAPPage.getMessage(TOOLTIP_PWJB_TEXT_FOLDER));
		WorkbenchHelp.setHelp(folderText_, new DialogPageContextComputer(this, INFOPOP_PWJB_TEXT_FOLDER));
		
		// Class Label
		classLabel_ = new Label(classGroup_, SWT.WRAP);
		classLabel_.setText(WebServiceSOAPPage.getMessage("%LABEL_CLASS_NAME"));
		classLabel_.setToolTipText(WebServiceSOAPPage.getMessage(TOOLTIP_PWJB_TEXT_CLASS));

		// Class Text
		classText_ = new Text(classGroup_, SWT.SINGLE | SWT.BORDER);
		td = new GridData(GridData.FILL_HORIZONTAL);
		td.widthHint = 256;
		classText_.setLayoutData(td);		
		classText_.addListener(SWT.Modify, this);
		classText_.setToolTipText(WebServiceSOAPPage.getMessage(TOOLTIP_PWJB_TEXT_CLASS));
		WorkbenchHelp.setHelp(classText_, new DialogPageContextComputer(this, INFOPOP_PWJB_TEXT_CLASS));

		// Binding Group - Security, Asynchronous Proxy and Show Mapping Checkboxes
		bindingGroup_ = new Composite(parent, SWT.NONE);
		GridLayout bindingLayout = new GridLayout();
		bindingGroup_.setLayout(bindingLayout);		
		gd = new GridData(GridData.FILL_HORIZONTAL);
		bindingGroup_.setLayoutData(gd);		

		secureCheckbox_ = new Button(bindingGroup_, SWT.CHECK);
		secureCheckbox_.setText(WebServiceSOAPPage.getMessage("%BUTTON_USE_SECURITY"));
		secureCheckbox_.addListener(SWT.Selection, this);
		secureCheckbox_.setToolTipText(WebServiceSOAPPage.getMessage(TOOLTIP_PWJB_CHECKBOX_SECURE_SERVICE));
		WorkbenchHelp.setHelp(secureCheckbox_, new DialogPageContextComputer(this, INFOPOP_PWJB_CHECKBOX_SECURE_SERVICE));

		asyncProxyCheckbox_ = new Button(bindingGroup_, SWT.CHECK);
		asyncProxyCheckbox_.setText(WebServiceSOAPPage.getMessage("%BUTTON_ASYNC_PROXY"));
		asyncProxyCheckbox_.addListener(SWT.Selection, this);
		asyncProxyCheckbox_.setToolTipText(WebServiceSOAPPage.getMessage(TOOLTIP_PWJB_CHECKBOX_ASYNC_PROXY));
		WorkbenchHelp.setHelp(asyncProxyCheckbox_, new DialogPageContextComputer(this, INFOPOP_PWJB_CHECKBOX_ASYNC_PROXY));

		mappingsCheckbox_ = new Button(bindingGroup_, SWT.CHECK);
		mappingsCheckbox_.setText(WebServiceSOAPPage.getMessage("%CHECKBOX_SHOW_MAPPINGS"));
		mappingsCheckbox_.addListener(SWT.Selection, this);
		mappingsCheckbox_.setToolTipText(WebServiceSOAPPage.getMessage(TOOLTIP_PWJB_CHECKBOX_MAPPINGS));
		WorkbenchHelp.setHelp(mappingsCheckbox_, new DialogPageContextComputer(this, INFOPOP_PWJB_CHECKBOX_MAPPINGS));
	}

	/**
	 * Loads the model into the page. The steps run in this order: build the tree, choose the
	 * initial binding, rebuild the project combo, then apply proxy generation enablement.
	 * refreshProjectCombo also recomputes the chosen binding's folder path and fills the lower
	 * widgets.
	 */
	public void internalize() {
		Log.write(this, "internalize", 0, "");
		WebServiceBindingRegistry registry = WebServiceBindingRegistry.getInstance();
		// The return value is ignored; the call is made so the lookups by ID below find loaded
		// descriptors.
		registry.getWebServiceBindingDescriptors(); // Ensure that descriptors are loaded
		WebServiceElement ws = WebServiceElement.getWebServiceElement(getModel());

		genProxyCheckbox_.setSelection(ws.isProxyCodegenEnabled());
		project_ = ws.getProxyProject();
		mappingsCheckbox_.setSelection(ws.isShowMapping());
		
		bindingsTree_.removeAll();
		currentlyCheckedItem_ = null;
		serviceTreeItems_ = new Hashtable();

		for (Enumeration e = ws.getBindings(); e.hasMoreElements();) {
			BindingInfo info = (BindingInfo) e.nextElement();

			WebServiceBindingDescriptor desc = registry.getWebServiceBindingDescriptorByID(info.getName());
			
			boolean codegen = info.codeGenEnabled();
			String folder = info.getProxyFolderPathName();
			String className = info.getProxyPackageAndClassName();
			// useSecurity starts true only when the model is secured and the binding's descriptor
			// has ID "soap"; asyncProxy copies the model flag into every binding.
			Binding binding = new Binding(info, desc, codegen, folder, className, ws.isWebServiceSecured() && desc != null && desc.getID().equals("soap"), ws.isProxyAsynchronous());

			TreeItem serviceItem = getServiceTreeItem(info);
			TreeItem item = new TreeItem(serviceItem, SWT.NONE);
			item.setData(binding);

			String portName = info.getPortName();
			String bindingName = info.getBindingNameLocalPart();
			String serviceName = info.getName();
			// The port is shown only when its name is non-blank; otherwise the label has just the
			// service and binding names.
			if (portName != null && portName.trim().length() > 0) {
				item.setText(WebServiceSOAPPage.getMessage("%ITEM_WSDL_PORT_AND_BINDING", new Object[] {serviceName, bindingName, portName}));
			} else {
				item.setText(WebServiceSOAPPage.getMessage("%ITEM_WSDL_BINDING", new Object[] {serviceName, bindingName}));
			}
			// A binding with no registered descriptor starts grayed and unchecked whatever its
			// codegen flag; otherwise the check mark shows info.codeGenEnabled().
			if (desc != null) {
				item.setChecked(binding.enabled);
				item.setGrayed(false);
			} else {
				item.setChecked(false);
				item.setGrayed(true);
			}
		}
		TreeItem[] items = bindingsTree_.getItems();
		boolean selectionSet = false;
		// The labeled break leaves both loops at the first checked binding in tree order, which
		// becomes the selected and expanded item and selectedBinding_.
		searchLoop: for (int index = 0; index < items.length; index++) {
			TreeItem[] bindingItems = items[index].getItems();
			if (bindingItems.length > 0) {
				for (int bindingIndex = 0; bindingIndex < bindingItems.length; bindingIndex++) {
					TreeItem treeItem = bindingItems[bindingIndex];
					if (treeItem.getChecked()) {
						bindingsTree_.setSelection(new TreeItem[] {bindingItems[bindingIndex]});
						currentlyCheckedItem_ = bindingItems[bindingIndex];
						selectedBinding_ = (Binding)treeItem.getData();						
						items[index].setExpanded(true);
						selectionSet = true;
						break searchLoop;
					}
				}
			}
		}
		
		// With nothing checked, the first binding of the first service that has any is highlighted
		// and its service expanded. It is not checked, and selectedBinding_ is not assigned here.
		if (!selectionSet) {
			for (int index = 0; index < items.length; index++) {
				TreeItem[] bindingItems = items[index].getItems();
				if (bindingItems.length > 0) {
					bindingsTree_.setSelection(new TreeItem[] {bindingItems[0]});
					currentlyCheckedItem_ = bindingItems[0];
					items[index].setExpanded(true);
					break;
				}
			}			
		}

		refreshProjectCombo();
		handleGenProxySelection();
		bindingsTree_.setFocus();
	}
	
	/**
	 * With proxy generation off, the tree, options and mappings checkbox are disabled. The
	 * mappings checkbox is also cleared, so externalize then writes showMapping as false.
	 */
	final void handleGenProxySelection() {
		boolean selected = genProxyCheckbox_.getSelection();
		bindingGroup_.setEnabled(selected);
		bindingsTree_.setEnabled(selected);
		mappingsCheckbox_.setEnabled(selected);
		if (!selected) {
			mappingsCheckbox_.setSelection(false);
		}
	}
	
	/**
	 * Creates the top-level row for a service the first time it is needed and reuses it
	 * afterwards. For example, two bindings of service "Stock" share one row. A null service name
	 * becomes "", so all portless bindings share the "unused by ports" row. Service rows carry no
	 * data and stay grayed and unchecked.
	 */
	private TreeItem getServiceTreeItem(BindingInfo info) {
		String serviceName = info.getServiceNameLocalPart();
		if (serviceName == null) {
			serviceName = "";
		}
		TreeItem serviceItem = (TreeItem)serviceTreeItems_.get(serviceName);
		if (serviceItem == null) {
			serviceItem = new TreeItem(bindingsTree_, SWT.NONE);
			if (serviceName.length() > 0) {			
				serviceItem.setText(WebServiceSOAPPage.getMessage("%ITEM_WSDL_SERVICE", new Object[] {serviceName}));
			} else {
				serviceItem.setText(WebServiceSOAPPage.getMessage("%ITEM_WSDL_BINDINGS_UNUSED_BY_PORTS"));
			}
			serviceItem.setChecked(false);
			serviceItem.setGrayed(true);
			serviceTreeItems_.put(serviceName, serviceItem);
		}
		return serviceItem;
	}

	/**
	 * Writes the page back into the model. Folder and class are copied for every binding, but
	 * codegen is set only where the binding is enabled and proxy generation is on.
	 */
	public void externalize() {
		Log.write(this, "externalize", 0, "");
		WebServiceElement ws = WebServiceElement.getWebServiceElement(getModel());
		ws.setProxyCodegenEnabled(genProxyCheckbox_.getSelection());
		ws.setShowMapping(mappingsCheckbox_.getSelection());
		ws.setProxyProject(project_);

		// getAllItems also returns service rows, whose null data is skipped below.
		TreeItem[] items = getAllItems(bindingsTree_);
		for (int i = 0; i < items.length; i++) {
			Binding binding = (Binding)items[i].getData();
			if (binding != null) {
				binding.bindingInfo.setProxyCodegen(binding.enabled && genProxyCheckbox_.getSelection());
				binding.bindingInfo.setProxyFolderPathName(binding.folderPath);
				binding.bindingInfo.setProxyPackageAndClassName(binding.className);

				// Security and async flags are model-wide, so each enabled binding overwrites
				// them; with several enabled, the last one in tree order decides.
				if (binding.enabled) {
					ws.setWebServiceSecured(binding.useSecurity);
					ws.setAsynchronousProxy(binding.asyncProxy);
				}
			}
		}
	}

	/**
	 * Rebuilds the combo from the workspace's web projects while keeping the current text, or
	 * project_'s name if the text is empty. If there is exactly one web project and the model has
	 * no service project, that project is selected regardless. Otherwise a listed name is
	 * reselected. A name that is not listed is appended and selected: "NewWeb" against ["A","B"]
	 * gives ["A","B","NewWeb"] with "NewWeb" selected.
	 */
	private void refreshProjectCombo() {
		WebServiceElement ws = WebServiceElement.getWebServiceElement(getModel());
		String projectName = projectCombo_.getText();
		if (projectName.length() == 0 && project_ != null) {
			projectName = project_.getName();
		}
		projectCombo_.removeAll();
		IProject[] projects = ResourceUtils.getWorkspaceRoot().getProjects();
		if (projects != null) {
			for (int i = 0; i < projects.length; i++) {
				if (ResourceUtils.isWebProject(projects[i])) {
					projectCombo_.add(projects[i].getName());
				}
			}
		}
		int projectIndex = projectCombo_.indexOf(projectName);
		if (projectCombo_.getItemCount() > 0) {
			if (projectCombo_.getItemCount() == 1 && ws.getServiceProject() == null) {
				projectCombo_.select(0);
			} else if (projectIndex >= 0) {
				projectCombo_.select(projectIndex);
			} else if (projectName.length() == 0) {
				projectCombo_.setText("");
			} else {
				projectCombo_.add(projectName);
				projectCombo_.select(projectCombo_.indexOf(projectName));
			}
		} 
		processProjectComboSelection();
	}

	/**
	 * Sets project_ from the combo text and derives the selected binding's folder. An existing
	 * project gives its Java source location. A typed name gives an absolute path, e.g. "NewWeb"
	 * with source name "JavaSource" gives "/NewWeb/JavaSource". Empty text gives "". Because the
	 * tree handler calls this too, switching bindings gives the newly selected binding the combo's
	 * project folder.
	 */
	private void processProjectComboSelection() {
		String comboName = projectCombo_.getText();
		project_ = comboName.length() == 0 ? null : ResourceUtils.getWorkspaceRoot().getProject(comboName);

		if (selectedBinding_ != null) {
			if (project_ != null && project_.exists()) {
				selectedBinding_.folderPath = ResourceUtils.getJavaSourceLocation(project_).toString();
			} else if (comboName != null && comboName.length() != 0) {
				selectedBinding_.folderPath = new Path(comboName).makeAbsolute().append(javaSourceName).toString();
			} else {
				selectedBinding_.folderPath = "";
			}

			folderText_.setText(selectedBinding_.folderPath);
		}
		refreshBindingGroupFromSelection();
	}

	/**
	 * Dispatches on the source widget, then always revalidates, so every edit updates the page
	 * status.
	 */
	public void handleEvent(Event event) {
		if (bindingsTree_ == event.widget) {
			handleBindingsTreeEvent(event.item);
		} else if (projectCombo_ == event.widget) {
			processProjectComboSelection();
		} else if (classText_ == event.widget) {
			handleClassTextEvent();
		} else if (mappingsCheckbox_ == event.widget) {
			handleMappingsCheckboxEvent();			
		} else if (secureCheckbox_ == event.widget) {
			handleSecureCheckboxEvent();
		} else if (asyncProxyCheckbox_ == event.widget) {
			handleAsyncProxyCheckboxEvent();
		}
		
		validatePageToStatus();
	}
	
	/**
	 * Keeps at most one binding checked. A service row is unchecked at once. Checking a binding
	 * unchecks the previous one. Unchecking the current one leaves none checked.
	 */
	private void handleBindingsTreeEvent(Widget widget) {
		if (widget != null && widget instanceof TreeItem) {
			TreeItem item = (TreeItem)widget;
			if (item.getData() == null) {
				item.setChecked(false);
			} else if (item.getChecked()) {
				if (currentlyCheckedItem_ != null && !currentlyCheckedItem_.equals(item)) {
					currentlyCheckedItem_.setChecked(false);
				}
				currentlyCheckedItem_ = item;
			} else if (currentlyCheckedItem_ != null && currentlyCheckedItem_.equals(item) ){
				currentlyCheckedItem_ = null;
			}
		}
		
		// Now, make sure the binding selected has the "enabled" state
		// that matches what's visually checked.
		TreeItem[] items = getAllItems(bindingsTree_);
		for (int i = 0; i < items.length; i++) {
			Binding binding = (Binding)items[i].getData();
			if (binding != null) {
				binding.enabled = items[i].getChecked();
			} else {
				items[i].setChecked(false);
			}
		}
		
		// find the selected (i.e. checked) binding for the 
		// rest UI elements show its data.
		selectedBinding_ = null;
		// Clicking an unchecked row only highlights it; this loop moves the highlight back to the
		// checked binding. With none checked, selectedBinding_ stays null and the lower fields get
		// disabled.
		for (int i = 0; i < items.length; i++) {
			if (items[i].getChecked()) {
				selectedBinding_ = (Binding)items[i].getData();
				bindingsTree_.setSelection(new TreeItem[] {items[i]});
				break;
			}
		}
		
		processProjectComboSelection();								
	}

	/**
	 * Enables and fills the lower widgets from selectedBinding_. Security is enabled only for a
	 * "soap" binding. With no binding or proxy generation off, the fields are disabled but keep
	 * their last values.
	 */
	final void refreshBindingGroupFromSelection() {
		bindingsTree_.getSelection();
		if (selectedBinding_ != null && genProxyCheckbox_.getSelection()) {
			projectCombo_.setEnabled(selectedBinding_.enabled);
			classText_.setEnabled(selectedBinding_.enabled);
			mappingsCheckbox_.setEnabled(selectedBinding_.enabled);
			secureCheckbox_.setEnabled(selectedBinding_.enabled && selectedBinding_.bindingDescriptor.getID().equals("soap"));
			asyncProxyCheckbox_.setEnabled(selectedBinding_.enabled);

			folderText_.setText(selectedBinding_.folderPath);
			// setText fires Modify, which routes through handleEvent and handleClassTextEvent and
			// writes the same value back into the binding.
			classText_.setText(selectedBinding_.className);
			secureCheckbox_.setSelection(selectedBinding_.useSecurity);
			asyncProxyCheckbox_.setSelection(selectedBinding_.asyncProxy);
		} else {
			projectCombo_.setEnabled(false);
			classText_.setEnabled(false);
			secureCheckbox_.setEnabled(false);
			asyncProxyCheckbox_.setEnabled(false);
		}
	}

	/**
	 * Each keystroke updates the selected binding's class name, which getValidMessage then checks.
	 */
	private void handleClassTextEvent() {
		if (selectedBinding_ != null) {
			selectedBinding_.className = classText_.getText();
		}
	}
	
	private void handleMappingsCheckboxEvent() {
	}

	/**
	 * Options are stored per binding, so switching bindings shows each one's own state through
	 * refreshBindingGroupFromSelection.
	 */
	private void handleSecureCheckboxEvent() {
		if (selectedBinding_ != null) {
			selectedBinding_.useSecurity = secureCheckbox_.getSelection();
		}
	}

	private void handleAsyncProxyCheckboxEvent() {
		if (selectedBinding_ != null) {
			selectedBinding_.asyncProxy = asyncProxyCheckbox_.getSelection();
		}		
	}

	/**
	 * Returns null when the page is valid and a message otherwise. "" means invalid with no text
	 * to show, used when no binding is checked. With proxy generation off, everything passes.
	 * Checks run in order: tree empty, each enabled binding's class name, count of enabled
	 * bindings, project missing, project not web, project name syntax.
	 */
	private String getValidMessage() {
		if (!genProxyCheckbox_.getSelection()) {
			return null;
		}
		
		if (bindingsTree_.getItemCount() == 0) {
			return WebServiceSOAPPage.getMessage("%PAGE_MSG_NO_BINDINGS_AVAILABLE");
		}

		int selectedCount = 0;
		TreeItem[] items = getAllItems(bindingsTree_);
		for (int i = 0; i < items.length; i++) {
			Binding binding = (Binding)items[i].getData();
			if (binding != null && binding.enabled) {
				selectedCount++;
				// Validate the fully qualified name.
				IStatus status = JavaConventions.validateJavaTypeName(binding.className);
				if (status.matches(IStatus.ERROR)) {
					return WebServiceSOAPPage.getMessage("%PAGE_MSG_INVALID_PROXY_CLASS_NAME", new Object[] {status.getMessage(), binding.bindingDescriptor.getName()});
				}
			}
		}
		if (selectedCount > 1) {
			return WebServiceSOAPPage.getMessage("%PAGE_MSG_TOO_MANY_BINDINGS_SELECTED");
		} else if (selectedCount == 0) {
			return "";
		}

		if (project_ == null) {
			return WebServiceSOAPPage.getMessage("%PAGE_MSG_PROJECT_NOT_SPECIFIED");
		}

		// A project that does not exist yet skips the web-project check and goes on to name
		// validation only.
		if (project_.exists()) {
			if (!ResourceUtils.isWebProject(project_)) {
				return WebServiceConsumptionUIPlugin.getMessage("%PAGE_MSG_PROJECT_IS_NOT_WEB");
			}
		}

		// Validate the project name.
		IStatus status = ResourceUtils.validateName(projectCombo_.getText(), IResource.PROJECT);
		if (status.getSeverity() != IStatus.OK) {
			return status.getMessage();
		}
		
		return null;
	}

	/**
	 * Any non-null message, including "", becomes an ERROR status; null means the page is valid.
	 */
	protected IStatus getPageStatus() {
		String msg = getValidMessage();		
		if (msg != null) {
			return new Status(IStatus.ERROR, "com.ibm.etools.webservice.consumption.soap.ui", 0, msg, null);
		}
		return null;
	}
	
	/**
	 * Counts Binding records marked enabled rather than check marks; returns 0 before addControls
	 * has built the tree.
	 */
	public int numberOfCheckedBindings() {
		int selectedCount = 0;
		if (bindingsTree_ != null) {
			TreeItem[] items = getAllItems(bindingsTree_);
			for (int i = 0; i < items.length; i++) {
				Binding binding = (Binding)items[i].getData();
				if (binding != null && binding.enabled) {
					selectedCount++;
				}
			}
		}
		return selectedCount;
	}

	/**
	 * Returns the descriptors of enabled bindings that have one, in tree order. The show-mapping
	 * test reads the model flag, not the checkbox, so it reflects the last externalize.
	 */
	public WebServiceBindingDescriptor[] getBindingDescriptorsToShow() {
		LinkedList l = new LinkedList();
		WebServiceElement ws = WebServiceElement.getWebServiceElement(getModel());		
		if (bindingsTree_ != null) {
			TreeItem[] items = getAllItems(bindingsTree_);
			for (int i = 0; i < items.length; i++) {
				Binding binding = (Binding)items[i].getData();
				if (binding != null && binding.enabled && ws.isShowMapping() && binding.bindingDescriptor != null) {
					l.add(binding.bindingDescriptor);
				}
			}
		}
		WebServiceBindingDescriptor[] bindings = new WebServiceBindingDescriptor[l.size()];
		int i = 0;
		for (Iterator it = l.iterator(); it.hasNext();) {
			bindings[i++] = (WebServiceBindingDescriptor)it.next();
		}
		return bindings;
	}
	
	/**
	 * Flattens the tree depth-first with each parent before its children. For example, service S
	 * with bindings b1 and b2 gives [S, b1, b2].
	 */
	private TreeItem[] getAllItems(Tree tree) {
		LinkedList<TreeItem> all = new LinkedList<TreeItem>();
		appendItems(tree.getItems(), all);
		return all.toArray(new TreeItem[all.size()]);
	}

	private void appendItems(TreeItem[] items, List<TreeItem> all) {
		for (int i = 0; i < items.length; i++) {
			all.add(items[i]);
			appendItems(items[i].getItems(), all);
		}
	}
}
