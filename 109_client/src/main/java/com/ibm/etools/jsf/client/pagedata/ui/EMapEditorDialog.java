/*
 * Lets the user edit how a server-side page data model is exposed to the client: which classes and
 * attributes are exported, which are primary, and which extra client attributes are computed from
 * expressions. The root page data node is walked into a checkbox tree. Every occurrence of the
 * same class type shares one ClassData in classDataMap, and every child shares one RefData, so an
 * edit made through one tree item shows under all of them. Field listeners write into the RefData
 * of curItem, which prepareControls sets. On OK the edits are validated, written through an
 * EMapWriter as class and feature maps, and the modelName attribute on the page's DOM element is
 * updated with an editor command; the Advanced tab instead opens the emap file, regenerates the
 * mediator, or removes it.
 */
package com.ibm.etools.jsf.client.pagedata.ui;

import com.ibm.etools.java.plugin.IJavaMOFNature;
import com.ibm.etools.jsf.client.ODCBFToolsPlugin;
import com.ibm.etools.jsf.client.nls.ResourceHandler;
import com.ibm.etools.jsf.client.pagedata.ODCBFPDUtil;
import com.ibm.etools.jsf.client.pagedata.ODCPDUtil;
import com.ibm.etools.jsf.client.pagedata.action.dialog.AbstractODCPageDataDialog;
import com.ibm.etools.jsf.client.pagedata.model.ODCClassPageDataNode;
import com.ibm.etools.jsf.client.pagedata.model.ODCModelPageDataNode;
import com.ibm.etools.jsf.client.pagedata.model.ODCPageDataNode;
import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.webedit.common.commands.AttributesCommand;
import com.ibm.etools.webedit.common.commands.RemoveNodeCommand;
import com.ibm.etools.webedit.common.commands.adapters.AttributeAdapter;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataNode;
import com.ibm.itp.wt.nature.IJ2EEWebNature;
import com.ibm.odcb.jrender.mediators.DynamicMediator;
import com.ibm.odcb.jrender.mediators.EMapWriter;
import com.ibm.sed.model.xml.XMLNode;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TreeEvent;
import org.eclipse.swt.events.TreeListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The Basic tab holds the tree and the per-item editing controls; the Advanced tab holds
 * whole-object actions that act on the project directly rather than waiting for OK.
 */
public class EMapEditorDialog extends AbstractODCPageDataDialog {
	/**
	 * Per-class state shared by every tree item that shows the same class type. refList holds one
	 * RefData per child and is built once, so the same RefData objects sit under each occurrence
	 * of the class; itemSet holds the tree items that show the class itself.
	 */
	private static class ClassData {
		public ODCClassPageDataNode pdNode;
		public List refList;

		public Set itemSet;

		public ClassData(ODCClassPageDataNode pdNode) {
			this.pdNode = pdNode;
			itemSet = new HashSet();
			List children = pdNode.getAllChildren();
			// A class with no children keeps refList null; buildModelTreeLoop checks for this
			// before adding child items.
			if ((children == null) || (children.size() == 0)) {
				refList = null;

			} else {
				refList = new ArrayList(children.size());
				for (int i = 0; i < children.size(); i++) {
					ODCPageDataNode pd = (ODCPageDataNode) children.get(i);
					RefData ref = new RefData(pd);
					refList.add(ref);
				}
			}
		}
	}

	/**
	 * Types offered in the type combo for client attributes only; element 0 is the type given to a
	 * newly added attribute.
	 */
	private static final String[] CLIENT_ATTR_TYPES = {
			"integer", "float", "boolean", "char", "string", "date" //$NON-NLS-6$ //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
	};

	private static final String TITLE_EMAP_EDITOR = ResourceHandler
			.getString("_UI_ODC_TOOLS_EMapEditorDialog.Visual_EMap_Editor_7"); //$NON-NLS-1$

	private static final String TITLE_ERR_DIALOG = ResourceHandler
			.getString("_UI_ODC_TOOLS_EMapEditorDialog.EMap_Generation_Error_14"); //$NON-NLS-1$

	private static final String LABEL_TAB_BASIC = ResourceHandler
			.getString("_UI_ODC_TOOLS_EMAPEDITOR_&Basic_1"); //$NON-NLS-1$

	private static final String LABEL_TAB_ADVANCE = ResourceHandler
			.getString("_UI_ODC_TOOLS_EMAPEDITOR_A&dvanced_2"); //$NON-NLS-1$

	private static final String LABEL_TREE = ResourceHandler
			.getString("_UI_ODC_TOOLS_EMapEditorDialog.Client_&Data_Model__8"); //$NON-NLS-1$

	private static final String LABEL_PRIMARY = ResourceHandler
			.getString("_UI_ODC_TOOLS_EMapEditorDialog.&Primary_9"); //$NON-NLS-1$

	private static final String LABEL_ADD = ResourceHandler
			.getString("_UI_ODC_TOOLS_EMapEditorDialog.&Add_client_attribute_10"); //$NON-NLS-1$

	private static final String LABEL_CLIENT_NAME = ResourceHandler
			.getString("_UI_ODC_TOOLS_EMapEditorDialog.&Name__11"); //$NON-NLS-1$

	private static final String LABEL_EXPRESSION = ResourceHandler
			.getString("_UI_ODC_TOOLS_EMapEditorDialog.&Expression__12"); //$NON-NLS-1$

	private static final String LABEL_CLASS_NAME = ResourceHandler
			.getString("_UI_ODC_TOOLS_EMapEditorDialog.&Type__13"); //$NON-NLS-1$

	private static final String LABEL_MODEL_NAME = ResourceHandler
			.getString("_UI_ODC_TOOLS_EMAPEDITOR_&Model_Name__3"); //$NON-NLS-1$

	private static final String LABEL_LOAD_EMAP = ResourceHandler
			.getString("_UI_ODC_TOOLS_EMAPEDITOR_&Load_EMap_source_4"); //$NON-NLS-1$

	private static final String LABEL_LOAD_EMAP_DSC = ResourceHandler
			.getString("_UI_ODC_TOOLS_EMAPEDITOR_Opens_the_Faces_Client_data_resource_file_in_the_editor._Use_caution_when_manually_editing_this_file._5"); //$NON-NLS-1$

	private static final String LABEL_REGEN_ALL = ResourceHandler
			.getString("_UI_ODC_TOOLS_EMAPEDITOR_&Regenerate_from_server_side_data_6"); //$NON-NLS-1$

	private static final String LABEL_REGEN_ALL_DSC = ResourceHandler
			.getString("_UI_ODC_TOOLS_EMAPEDITOR_Refreshes_the_Faces_Client_data_if_you_have_made_changes_to_the_corresponding_server-data_objects_or_have_edited_manually_the_configuration_file._7"); //$NON-NLS-1$

	private static final String LABEL_REMOVE_ALL = ResourceHandler
			.getString("_UI_ODC_TOOLS_EMAPEDITOR_R&emove_from_project_8"); //$NON-NLS-1$

	private static final String LABEL_REMOVE_ALL_DSC = ResourceHandler
			.getString("_UI_ODC_TOOLS_EMAPEDITOR_Removes_completely_this_client-data_object_from_the_entire_project._9"); //$NON-NLS-1$

	private static final String REMOVE_CMD_NAME = ResourceHandler
			.getString("_UI_ODC_TOOLS_EMAPEDITOR_Remove_client_data._10"); //$NON-NLS-1$

	private static final String UPDATE_CMD_NAME = ResourceHandler
			.getString("_UI_ODC_TOOLS_EMAPEDITOR_Update_client_data._11"); //$NON-NLS-1$

	private static final String TITLE_REGEN = ResourceHandler
			.getString("_UI_ODC_TOOLS_EMAPEDITOR_Regenerate_Client_Data_12"); //$NON-NLS-1$

	private static final String MESSAGE_REGEN = ResourceHandler
			.getString("_UI_ODC_TOOLS_EMAPEDITOR_This_will_refresh_this_client-side_object_in_your_project._It_will_affect_all_the_page_using_the_same_client-side_object._13"); //$NON-NLS-1$

	private static final String TITLE_REMOVE_ALL = ResourceHandler
			.getString("_UI_ODC_TOOLS_EMAPEDITOR_Remove_Client_Data_14"); //$NON-NLS-1$

	private static final String MESSAGE_REMOVE_ALL = ResourceHandler
			.getString("_UI_ODC_TOOLS_EMAPEDITOR_This_will_completely_remove_this_client-side_object_from_your_project._If_you_have_another_page_using_the_same_client-side_object,_it_will_no_longer_function._15"); //$NON-NLS-1$

	private TabFolder tabFolder;

	private Tree modelTree;

	private Button primaryButton;

	private Button addButton;

	private Label nameLabel;

	private Text nameField;

	private Label expressionLabel;

	private Text expressionField;

	private Label classLabel;

	private Combo typeCombo;

	private Text modelNameField;

	private ODCModelPageDataNode rootPDNode;

	/**
	 * The tree item whose RefData the lower controls show and edit; set only by prepareControls
	 * and read by the widget listeners.
	 */
	TreeItem curItem;

	/**
	 * Maps a class type string (getType) to its ClassData; recreated by every call to
	 * initializeFields.
	 */
	private Map classDataMap;

	/**
	 * Editable copy of one node's settings; edits stay here until okPressed writes them out.
	 * itemSet lists each tree item that shows this RefData, since one class can appear under
	 * several parents.
	 */
	private static class RefData {
		public ODCPageDataNode pdNode;

		public boolean isExported = true;

		public boolean isPrimary = false;

		public String name;

		public String type;

		public String expression;

		// 3 marks a client attribute
		public int nodeType = 3;

		public List itemSet;

		/**
		 * Used for new client attributes, which have no backing page data node; nodeType keeps its
		 * default of 3 and isExported its default of true.
		 */
		public RefData(String name, String type, String expression) {
			pdNode = null;
			this.name = name;
			this.type = type;
			this.expression = expression;
			itemSet = new ArrayList();
		}

		/**
		 * Copies the node's current settings, so the dialog edits the copy and the node stays
		 * unchanged until the EMap is rewritten.
		 */
		public RefData(ODCPageDataNode pdNode) {
			this.pdNode = pdNode;
			isExported = pdNode.isExported();
			isPrimary = pdNode.isPrimary();
			expression = pdNode.getExpression();
			name = pdNode.getLogicalName();
			type = pdNode.getType();
			nodeType = pdNode.getDataType();
			itemSet = new ArrayList();
		}
	}

	/**
	 * The resize flag must be added before the shell is created, which is why it is set here in
	 * the constructor.
	 */
	EMapEditorDialog(Shell shell, ODCModelPageDataNode rootPDNode) {
		super(shell, 1);

		setShellStyle(getShellStyle() | SWT.RESIZE);

		this.rootPDNode = rootPDNode;
	}

	/**
	 * initializeFields runs after both pages exist because it fills modelTree and calls
	 * prepareControls, which touches every control on the Basic page.
	 */
	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);

		int style = SWT.NONE;
		tabFolder = new TabFolder(area, style);
		GridData data = new GridData(GridData.FILL_BOTH);
		tabFolder.setLayoutData(data);

		createBasicPage(tabFolder);
		createAdvancedPage(tabFolder);

		initializeFields();

		WorkbenchHelp.setHelp(area, "com.ibm.etools.jsf.client.extended.odct0430");

		return area;
	}

	private void createBasicPage(TabFolder tabFolder) {
		int numColumns = 3;
		int style = SWT.NONE;

		TabItem basicTabItem = new TabItem(tabFolder, style);
		Composite basicTab = new Composite(tabFolder, SWT.NONE);
		GridLayout basicLayout = new GridLayout();
		basicLayout.numColumns = numColumns;
		basicTab.setLayout(basicLayout);
		basicTabItem.setControl(basicTab);
		basicTabItem.setText(LABEL_TAB_BASIC);

		Label treeLabel = new Label(basicTab, SWT.NONE);
		treeLabel.setText(LABEL_TREE);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = numColumns;
		treeLabel.setLayoutData(data);
		// SWT.CHECK gives each item a checkbox, which stands for whether the node is exported.
		modelTree = new Tree(basicTab, SWT.CHECK | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		// Both plain selection and checkbox toggles arrive here; selectionChanged tells them apart
		// through e.detail.
		modelTree.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				if (e.item instanceof TreeItem) {
					selectionChanged(e, (TreeItem) e.item);
				}
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		// Expansion lets itemExpanded replace a placeholder child with the real subtree.
		modelTree.addTreeListener(new TreeListener() {

			public void treeCollapsed(TreeEvent e) {
			}

			public void treeExpanded(TreeEvent e) {
				if (e.item instanceof TreeItem) {
					itemExpanded((TreeItem) e.item);
				}
			}
		});
		data = new GridData(GridData.FILL_BOTH);
		data.horizontalSpan = numColumns;
		data.heightHint = 160;
		data.widthHint = 384;
		modelTree.setLayoutData(data);

		primaryButton = new Button(basicTab, SWT.CHECK);
		primaryButton.setText(LABEL_PRIMARY);
		primaryButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				// Guarded because curItem stays null when the tree has no items.
				if (curItem != null) {
					updatePrimary(((Button) e.widget).getSelection());
				}
			}
		});
		addButton = new Button(basicTab, SWT.NONE);
		addButton.setText(LABEL_ADD);
		data = new GridData(GridData.HORIZONTAL_ALIGN_END);
		data.horizontalSpan = numColumns - 1;
		addButton.setLayoutData(data);
		addButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				if (curItem != null) {
					addClientAttribute(curItem);
				}
			}
		});

		classLabel = new Label(basicTab, SWT.NONE);
		classLabel.setText(LABEL_CLASS_NAME);
		typeCombo = new Combo(basicTab, SWT.DROP_DOWN | SWT.READ_ONLY);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = numColumns - 1;
		typeCombo.setLayoutData(data);
		typeCombo.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				if (curItem != null) {
					String selectedValue = ((Combo) e.widget).getText();
					updateType(selectedValue);
				}
			}
		});

		nameLabel = new Label(basicTab, SWT.NONE);
		nameLabel.setText(LABEL_CLIENT_NAME);
		nameField = new Text(basicTab, SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = numColumns - 1;
		nameField.setLayoutData(data);
		// The name is stored when focus leaves the field, not on each keystroke.
		nameField.addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
			}

			public void focusLost(FocusEvent e) {
				String value = ((Text) e.widget).getText();
				updateName(value);
			}
		});

		expressionLabel = new Label(basicTab, SWT.NONE);
		expressionLabel.setText(LABEL_EXPRESSION);
		data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		expressionLabel.setLayoutData(data);

		expressionField = new Text(basicTab, SWT.MULTI | SWT.WRAP | SWT.BORDER | SWT.V_SCROLL);
		data = new GridData(GridData.FILL_BOTH);
		data.horizontalSpan = numColumns - 1;
		data.heightHint = convertHeightInCharsToPixels(3);
		expressionField.setLayoutData(data);
		expressionField.addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
			}

			public void focusLost(FocusEvent e) {
				String value = ((Text) e.widget).getText();
				updateExpression(value);
			}
		});

		Label label = new Label(basicTab, SWT.NONE);
		label.setText(LABEL_MODEL_NAME);
		modelNameField = new Text(basicTab, SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = numColumns - 1;
		modelNameField.setLayoutData(data);

		// The attribute's starting value is shown here; updateClientDataTag compares the field
		// against the attribute again on OK to decide whether to change it.
		Element modelNode = (Element) ((PageDataNode) rootPDNode).getDOMNode();
		String modelName = modelNode.getAttribute("modelName"); //$NON-NLS-1$
		if (modelName != null) {
			modelNameField.setText(modelName);
		}
	}

	private void createAdvancedPage(TabFolder tabFolder) {
		int style = SWT.NONE;
		TabItem item = new TabItem(tabFolder, style);
		Composite advancedTab = new Composite(tabFolder, SWT.NONE);
		advancedTab.setLayout(new GridLayout());
		item.setControl(advancedTab);
		item.setText(LABEL_TAB_ADVANCE);

		Button button = new Button(advancedTab, SWT.NONE);
		button.setText(LABEL_LOAD_EMAP);
		button.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				loadEMapSource();
			}
		});
		Label label = new Label(advancedTab, SWT.WRAP);
		label.setText(LABEL_LOAD_EMAP_DSC);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.grabExcessHorizontalSpace = false;
		data.widthHint = 384;
		label.setLayoutData(data);

		label = new Label(advancedTab, SWT.SEPARATOR | SWT.HORIZONTAL);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		label.setLayoutData(data);

		button = new Button(advancedTab, SWT.NONE);
		button.setText(LABEL_REGEN_ALL);
		button.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				// Shows a busy cursor while the regeneration runs on the UI thread.
				BusyIndicator.showWhile(null, new Runnable() {
					public void run() {
						reExportData();
					}
				});
			}
		});
		label = new Label(advancedTab, SWT.WRAP);
		label.setText(LABEL_REGEN_ALL_DSC);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.grabExcessHorizontalSpace = false;
		data.widthHint = 384;
		label.setLayoutData(data);

		label = new Label(advancedTab, SWT.SEPARATOR | SWT.HORIZONTAL);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		label.setLayoutData(data);

		button = new Button(advancedTab, SWT.NONE);
		button.setText(LABEL_REMOVE_ALL);
		button.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				BusyIndicator.showWhile(null, new Runnable() {
					public void run() {
						removeMediator();
					}
				});
			}
		});
		label = new Label(advancedTab, SWT.WRAP);
		label.setText(LABEL_REMOVE_ALL_DSC);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.grabExcessHorizontalSpace = false;
		data.widthHint = 384;
		label.setLayoutData(data);
	}

	/**
	 * Replacing classDataMap and rebuilding the tree drops all unsaved edits, which lets
	 * reExportData call this again after regenerating. The root item is then selected and loaded
	 * into the controls.
	 */
	private void initializeFields() {
		classDataMap = new HashMap();
		buildModelTree();

		TreeItem[] children = modelTree.getItems();
		if ((children != null) && (children.length > 0)) {
			modelTree.setSelection(new TreeItem[] {
				children[0]
			});
			prepareControls(children[0]);
		}
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);

		shell.setText(TITLE_EMAP_EDITOR);
	}

	/**
	 * If validation fails the dialog stays open with the offending item selected. The EMap is
	 * written before the tag is updated, and super.okPressed closes the dialog.
	 */
	protected void okPressed() {

		if (!validateEMap()) {
			return;
		}

		BusyIndicator.showWhile(null, new Runnable() {
			public void run() {
				updateEMap();
				updateClientDataTag();
			}
		});
		super.okPressed();
	}

	/**
	 * Checks only classes that have at least one checked tree item. Each such class must have at
	 * least one exported child, and each exported client attribute must have a non-empty
	 * expression after normalizing. Stops at the first problem, selects that item and returns
	 * false.
	 */
	private boolean validateEMap() {
		Collection refDataColl = classDataMap.values();

		for (Iterator classItr = refDataColl.iterator(); classItr.hasNext();) {
			ClassData classData = (ClassData) classItr.next();

			TreeItem checkedItem = null;
			for (Iterator itemItr = classData.itemSet.iterator(); itemItr.hasNext();) {
				TreeItem item = (TreeItem) itemItr.next();
				if (item.getChecked()) {
					checkedItem = item;
					break;
				}
			}

			if (checkedItem == null) {
				continue;
			}

			boolean hasExportAttr = false;
			for (int i = 0; i < classData.refList.size(); i++) {
				RefData refData = (RefData) classData.refList.get(i);
				if (refData.isExported) {
					hasExportAttr = true;
				} else {
					continue;
				}

				// only client attributes carry an expression
				if (refData.nodeType != 3) {
					continue;
				}

				// The normalized expression is stored back, so updateEMap writes the collapsed
				// form; for example an expression of only spaces becomes "" and fails the check
				// below.
				refData.expression = normalizeExpr(refData.expression);
				if ((refData.expression == null) || (refData.expression.length() <= 0)) {
					// Selects the first tree item that shows the attribute, even when the class
					// appears in several places.
					TreeItem item = (TreeItem) refData.itemSet.get(0);
					showError(ResourceHandler
							.getString("_UI_ODC_TOOLS_EMapEditorDialog.Client_attribute_must_have_expression._15")); //$NON-NLS-1$
					modelTree.setSelection(new TreeItem[] {
						item
					});
					modelTree.showSelection();
					prepareControls(item);
					return false;
				}

			}

			if (!hasExportAttr) {
				Object[] messageArgs = {
					checkedItem.getText()
				};
				showError(MessageFormat.format(
						ResourceHandler.getString("_UI_ODC_TOOLS_EMapEditorDialog.No_exported_attribute_in_the_class___{0}__._16"), messageArgs)); //$NON-NLS-1$
				modelTree.setSelection(new TreeItem[] {
					checkedItem
				});
				modelTree.showSelection();
				prepareControls(checkedItem);
				return false;
			}
		}
		return true;
	}

	/**
	 * Collapses each run of spaces, CR and LF into one space and drops them at both ends; for
	 * example " a \r\n  b " becomes "a b". Tabs are not delimiters and are kept; null stays null
	 * and an all-whitespace string gives "".
	 */
	private String normalizeExpr(String expr) {

		if (expr == null) {
			return null;
		}

		StringTokenizer st = new StringTokenizer(expr, " \r\n"); //$NON-NLS-1$
		StringBuffer sb = new StringBuffer();
		if (st.hasMoreTokens()) {
			while (true) {

				sb.append(st.nextToken());

				if (!st.hasMoreTokens()) {
					break;
				}
				sb.append(' ');
			}
		}

		return sb.toString();
	}

	/**
	 * Gets a writer for the root EClass's package using the project's source and output folders,
	 * and returns without writing when there is no web nature or the class loader cannot be set
	 * up. It then makes three passes: add class maps for newly checked classes, add or remove
	 * feature maps for the children of every checked class, and remove class maps for classes no
	 * longer checked.
	 */
	void updateEMap() {
		EMapWriter writer = null;

		ODCClassPageDataNode classNode = (ODCClassPageDataNode) rootPDNode;
		EClass eclass = (EClass) classNode.getEObject();
		String packageName = eclass.getEPackage().getName();
		IJ2EEWebNature j2eeNature = ODCPDUtil.getJ2EEWebNature(((PageDataNode) rootPDNode).getDOMNode());
		if ((j2eeNature != null) && ODCBFPDUtil.configODCClassLoader(j2eeNature)) {
			String sourceRoot = ((IJavaMOFNature) j2eeNature).getSourceFolder().getLocation().toOSString();
			String classRoot = ((IJavaMOFNature) j2eeNature).getJavaOutputFolder().getLocation().toOSString();
			writer = DynamicMediator.getEMapWriter(packageName, sourceRoot, classRoot);
		}
		if (writer == null) {
			return;
		}

		IProgressMonitor monitor = new NullProgressMonitor();

		int serverType = rootPDNode.getServerDataType();

		Set uncheckedSet = new HashSet();
		for (Iterator classItr = classDataMap.values().iterator(); classItr.hasNext();) {

			ClassData classData = (ClassData) classItr.next();

			RefData refData = null;

			boolean selected = false;

			TreeItem ti = null;
			// Stops at the first checked item, leaving refData on that item's data; if none is
			// checked the values are unused because the class is skipped below.
			for (Iterator itemItr = classData.itemSet.iterator(); itemItr.hasNext();) {
				ti = (TreeItem) itemItr.next();
				refData = (RefData) ti.getData();

				if (ti.getChecked()) {
					selected = true;
					break;
				}
			}

			// Already exported classes keep their class map. A class with no checked item is
			// collected so the next pass skips it and the last pass can remove its map.
			if ((classData.pdNode.isExported()) || (selected == false)) {

				if (selected == false) {
					uncheckedSet.add(classData);
				}

				continue;
			}

			// The class map is keyed by the checked item's type and named with the node's export
			// name.
			String classID = refData.type;
			String exportName = ((ODCClassPageDataNode) refData.pdNode).getExportName();
			ODCClassPageDataNode rootNode = (ODCClassPageDataNode) refData.pdNode;

			classNode = rootNode;
			EClass eclazz = (EClass) classNode.getEClass();
			String className = eclazz.getName();

			String err = writer.addClassMap(classID, className, exportName);
			if (err != null) {
				showError(err);
			}

			// When the root's server data type is 2, the class is also listed as a feature in the
			// root data object's class map.
			if (2 == serverType) {
				addWDORootDataMap(writer, classData);
			}
		}

		for (Iterator classItr = classDataMap.values().iterator(); classItr.hasNext();) {

			ClassData classData = (ClassData) classItr.next();

			if (uncheckedSet.contains(classData)) {
				continue;
			}

			ODCClassPageDataNode classPDN = (ODCClassPageDataNode) classData.pdNode;

			String ownerClassID = ((ODCClassPageDataNode) classPDN).getExportName();

			for (int i = 0; i < classData.refList.size(); i++) {

				String err = null;

				RefData refData = (RefData) classData.refList.get(i);

				// True only when the backing node was exported before editing; new client
				// attributes have no node, so unexporting one writes nothing.
				boolean oldData = (refData.pdNode == null) ? false : refData.pdNode.isExported();
				String fieldName = refData.name;

				// Exported non-client child gives a feature map without expression; exported
				// client attribute gives a client feature map with its expression and type; an
				// unexported child that was exported before is removed; an unexported child never
				// exported is left alone.
				if ((refData.nodeType != 3) && refData.isExported) {
					err = writer.addFeatureMap(ownerClassID, fieldName, null, refData.isPrimary);
				} else if (refData.isExported) {
					err = writer.addClientFeatureMap(ownerClassID, fieldName, refData.expression, refData.type, refData.isPrimary);
				} else if (!refData.isExported && oldData) {
					err = writer.removeFeatureMap(ownerClassID, fieldName);
				}

				if (err != null) {
					showError(err);
				}

			}
		}

		// Only classes that were exported have a class map to remove.
		for (Iterator classItr = uncheckedSet.iterator(); classItr.hasNext();) {
			ClassData classData = (ClassData) classItr.next();
			ODCClassPageDataNode classPDN = (ODCClassPageDataNode) classData.pdNode;
			String exportName = classPDN.getExportName();

			if (((ODCPageDataNode) classPDN).isExported()) {
				if (2 == serverType) {
					cleanWDORootDataMap(writer, classData);
				}

				String err = writer.removeClassMap(exportName);
				if (err != null) {
					showError(err);
				}
			}
		}

		writer.write(true);

		// The writer was given file-system paths, so both folders are refreshed to make the
		// workspace see the written files.
		try {
			((IJavaMOFNature) j2eeNature).getJavaOutputFolder().refreshLocal(IResource.DEPTH_INFINITE, monitor);
			((IJavaMOFNature) j2eeNature).getSourceFolder().refreshLocal(IResource.DEPTH_INFINITE, monitor);
		} catch (CoreException e) {
			((AbstractMessageLogger) ODCBFToolsPlugin.getDefault().getMsgLogger()).write(5, e);
		}

		rootPDNode.updateModel();
	}

	/**
	 * Adds a non-primary feature, named after the class's EClass, to the class map of the root
	 * data object.
	 */
	private void addWDORootDataMap(EMapWriter writer, ClassData classData) {

		ODCClassPageDataNode classNode = rootPDNode.getWdoRootDataObject();
		EClass classEClass = (EClass) classData.pdNode.getEClass();
		String fieldName = classEClass.getName();

		writer.addFeatureMap(classNode.getExportName(), fieldName, null, false);
	}

	/**
	 * Walks the EFeatureMap elements of the root data object's class map to find the entries that
	 * refer to this class.
	 */
	private void cleanWDORootDataMap(EMapWriter writer, ClassData classData) {

		ODCClassPageDataNode classPD = (ODCClassPageDataNode) classData.pdNode;
		EClass classEClass = classPD.getEClass();
		String classID = classEClass.getName();

		ODCClassPageDataNode wdoRootDataPD = rootPDNode.getWdoRootDataObject();
		Node rootNode = wdoRootDataPD.getClassMap();
		Node fieldMapNode = rootNode.getFirstChild();
		while (fieldMapNode != null) {
			if ("EFeatureMap".equals(fieldMapNode.getNodeName()) && (fieldMapNode.getNodeType() == Node.ELEMENT_NODE)) { //$NON-NLS-1$
				String fieldMapName = ((Element) fieldMapNode).getAttribute("efeature_name"); //$NON-NLS-1$
				// Matches a feature named exactly after the class, or one whose name is the class
				// name followed by '('; each match asks the writer to remove the feature named
				// classID from the root data object's map.
				if (classID.equals(fieldMapName) || fieldMapName.startsWith(classID) && (fieldMapName.charAt(classID.length()) == '(')) {
					writer.removeFeatureMap(wdoRootDataPD.getExportName(), classID);
				}

			}
			fieldMapNode = fieldMapNode.getNextSibling();
		}

	}

	/**
	 * Compares the model name field with the modelName attribute and builds an attribute adapter
	 * that removes or sets it. Each branch prepares its own adapter, and when both conditions hold
	 * the second replaces the first. The change goes through an AttributesCommand on the active
	 * HTML edit domain; nothing runs when nothing changed or no domain is active.
	 */
	void updateClientDataTag() {
		final Element modelNode = (Element) ((PageDataNode) rootPDNode).getDOMNode();
		String oldModelName = modelNode.getAttribute("modelName"); //$NON-NLS-1$
		final String curModelName = modelNameField.getText();

		AttributeAdapter adapter = null;

		if ((oldModelName != null) && ((curModelName == null) || (curModelName.length() == 0))) {
			adapter = new AttributeAdapter() {
				public boolean canUpdateAttribute(Element elem) {
					if (elem != null) {
						return true;
					}
					return false;
				}

				public void updateAttribute(Element elem) {
					elem.removeAttribute("modelName"); //$NON-NLS-1$
				}
			};
		}

		if ((curModelName != null) && !curModelName.equals(oldModelName)) {
			adapter = new AttributeAdapter() {
				public boolean canUpdateAttribute(Element elem) {
					if (elem != null) {
						return true;
					}
					return false;
				}

				public void updateAttribute(Element elem) {
					elem.setAttribute("modelName", curModelName); //$NON-NLS-1$
				}
			};
		}

		if (adapter != null) {
			AttributesCommand cmd = new AttributesCommand(UPDATE_CMD_NAME);
			cmd.setTargetElement(modelNode);
			cmd.addAttributeChangeAdapter(adapter);
			HTMLEditDomain editDomain = ActionUtil.getActiveHTMLEditDomain();
			if (editDomain != null) {
				editDomain.execCommand(cmd);
			}
		}

	}

	/**
	 * Wraps the message in an ERROR status for this plug-in and shows it in an error dialog over
	 * this dialog's shell.
	 */
	private void showError(String message) {
		IStatus status = new Status(IStatus.ERROR, ODCBFToolsPlugin.getPluginID(), 0, message, null);

		ErrorDialog.openError(getShell(), TITLE_ERR_DIALOG, null, status);
	}

	/**
	 * Disposes any existing items, then creates the root item with its own RefData and recurses
	 * from it. The root's RefData is not part of any ClassData.refList.
	 */
	private void buildModelTree() {

		if (rootPDNode == null) {
			return;
		}

		TreeItem[] children = modelTree.getItems();
		if ((children != null) && (children.length > 0)) {
			for (int i = 0; i < children.length; i++) {
				children[i].dispose();
			}
		}

		TreeItem rootItem = new TreeItem(modelTree, SWT.NONE);
		RefData data = new RefData(rootPDNode);
		initTreeItem(rootItem, data);
		buildModelTreeLoop(rootItem);
	}

	/**
	 * Only class nodes get children. The item is registered in its ClassData, and each child gets
	 * a tree item sharing the RefData from refList. Class children with all children known
	 * recurse, unless the same EObject already appears among the ancestors; then a data-less
	 * placeholder child is added so the item can be expanded later.
	 */
	private void buildModelTreeLoop(TreeItem curItem) {

		RefData curData = (RefData) curItem.getData();
		ODCPageDataNode pd = curData.pdNode;

		if (!(pd instanceof ODCClassPageDataNode)) {
			return;
		}

		ClassData classData = getClassData((ODCClassPageDataNode) pd);
		classData.itemSet.add(curItem);

		if ((classData.refList == null) || (classData.refList.size() == 0)) {
			return;
		}

		for (int i = 0; i < classData.refList.size(); i++) {
			RefData nextData = (RefData) classData.refList.get(i);
			TreeItem nextItem = new TreeItem(curItem, SWT.NONE);
			initTreeItem(nextItem, nextData);

			if (!(nextData.pdNode instanceof ODCClassPageDataNode)) {
				continue;
			}

			// A class child whose children are not all known gets an item but no subtree.
			if (!((ODCClassPageDataNode) nextData.pdNode).hasAllChildren()) {
				continue;
			}

			if (detectLoop(nextItem)) {
				// placeholder child without data; expanded lazily in itemExpanded
				new TreeItem(nextItem, SWT.NONE);
				ClassData dummyData = getClassData((ODCClassPageDataNode) nextData.pdNode);
				// The looping item is registered now so addClientAttribute and validation reach it
				// before expansion; the later buildModelTreeLoop call adds it again, which the
				// HashSet ignores.
				dummyData.itemSet.add(nextItem);
			} else {
				buildModelTreeLoop(nextItem);
			}
		}
	}

	/**
	 * Records the item in the RefData and attaches the data. The checkbox is set only when the
	 * node is exported and the parent item is checked, and a root counts as having a checked
	 * parent. Items without a node are client attributes and get the "name (type)" label.
	 */
	private void initTreeItem(TreeItem curItem, RefData curData) {

		curData.itemSet.add(curItem);
		curItem.setData(curData);

		TreeItem parent = curItem.getParentItem();
		boolean checked = (parent == null) || parent.getChecked();
		curItem.setChecked(checked && curData.isExported);

		if (curData.pdNode != null) {
			curItem.setImage(curData.pdNode.getIcon());
			curItem.setText(curData.pdNode.getUIName());
		} else {
			updateClientAttrLabel(curItem);
		}
	}

	/**
	 * Walks up the parent items comparing EObjects with equals; for example Order, Customer, Order
	 * reports a loop at the second Order. A node without an EObject never counts as a loop.
	 */
	private boolean detectLoop(TreeItem curItem) {

		RefData rd = (RefData) curItem.getData();
		ODCPageDataNode pd = rd.pdNode;
		EObject eo = pd.getEObject();
		if (eo == null) {
			return false;
		}

		TreeItem parent = curItem.getParentItem();
		while (parent != null) {
			rd = (RefData) parent.getData();
			pd = rd.pdNode;
			if (eo.equals(pd.getEObject())) {
				return true;
			}
			parent = parent.getParentItem();
		}

		return false;
	}

	/**
	 * One ClassData per type string, created on first use, so every occurrence of a class shares
	 * refList and itemSet.
	 */
	private ClassData getClassData(ODCClassPageDataNode pdNode) {
		String key = pdNode.getType();

		ClassData data = (ClassData) classDataMap.get(key);
		if (data == null) {
			data = new ClassData(pdNode);
			classDataMap.put(key, data);
		}

		return data;
	}

	/**
	 * Stored on the shared RefData, so the flag holds for every item that shows it.
	 */
	void updatePrimary(boolean selection) {
		RefData data = (RefData) curItem.getData();
		data.isPrimary = selection;
	}

	void updateExpression(String value) {
		RefData data = (RefData) curItem.getData();
		String curValue = data.expression;
		if (curValue.equals(value)) {
			return;
		}

		// A null value is stored as an empty string.
		if (value != null) {
			data.expression = value;
		} else {
			data.expression = "";
		}
	}

	/**
	 * focusLost fires for every item, so the early return keeps non-client labels as they are when
	 * the read-only name is unchanged. A real change relabels every item that shows this RefData.
	 */
	void updateName(String value) {
		RefData data = (RefData) curItem.getData();
		String curValue = data.name;
		if (curValue.equals(value)) {
			return;
		}

		data.name = value;
		List list = data.itemSet;
		for (int i = 0; i < list.size(); i++) {
			TreeItem item = (TreeItem) list.get(i);
			updateClientAttrLabel(item);
		}
	}

	/**
	 * For non-client items the combo holds only the current type, so the early return is taken;
	 * client attributes relabel each of their items.
	 */
	void updateType(String value) {
		RefData data = (RefData) curItem.getData();
		String curValue = data.type;
		if (curValue.equals(value)) {
			return;
		}
		data.type = value;
		List list = data.itemSet;
		for (int i = 0; i < list.size(); i++) {
			TreeItem item = (TreeItem) list.get(i);
			updateClientAttrLabel(item);
		}
	}

	/**
	 * Label format is the name followed by the type in parentheses, for example "client_attribute1
	 * (integer)".
	 */
	private void updateClientAttrLabel(TreeItem item) {
		RefData data = (RefData) item.getData();
		StringBuffer newLabel = new StringBuffer();
		newLabel.append(data.name).append(" (").append(data.type).append(')'); //$NON-NLS-1$
		item.setText(newLabel.toString());
	}

	/**
	 * Picks the first name client_attributeN not used by the parent's children. On a match, i is
	 * reset to -1 so the scan restarts with the next index; with client_attribute1 and
	 * client_attribute2 present the result is client_attribute3. The new attribute gets type
	 * integer and expression "0", joins the class's refList, and gets an item under every item
	 * that shows the class.
	 */
	void addClientAttribute(TreeItem parent) {
		String newName = "client_attribute1"; //$NON-NLS-1$
		int newNameIndex = 1;
		TreeItem[] items = parent.getItems();
		for (int i = 0; i < items.length; i++) {
			RefData checkData = (RefData) items[i].getData();
			if (checkData.name.equals(newName)) {
				i = -1;
				newNameIndex = newNameIndex + 1;
				newName = new StringBuffer("client_attribute").append(newNameIndex).toString(); //$NON-NLS-1$
			}
		}

		RefData parentData = (RefData) parent.getData();
		ODCClassPageDataNode parentPD = (ODCClassPageDataNode) parentData.pdNode;
		ClassData classData = getClassData(parentPD);

		String newType = CLIENT_ATTR_TYPES[0];
		String newExp = "0"; //$NON-NLS-1$
		RefData newData = new RefData(newName, newType, newExp);
		classData.refList.add(newData);
		Set itemSet = classData.itemSet;

		for (Iterator itr = itemSet.iterator(); itr.hasNext();) {
			parent = (TreeItem) itr.next();

			TreeItem item = new TreeItem(parent, SWT.NONE);
			initTreeItem(item, newData);
		}

	}

	/**
	 * A checkbox toggle sets SWT.CHECK in e.detail. Checking marks the item and each unchecked
	 * ancestor as exported, then re-syncs all checkboxes from the roots. Unchecking marks the
	 * RefData unexported and unchecks every item that shows it, with their checked descendants.
	 * Controls are refreshed after a toggle only when it hit curItem, and always after a plain
	 * selection.
	 */
	void selectionChanged(SelectionEvent e, TreeItem item) {

		if (((e.detail & SWT.CHECK) != 0)) {

			if (item.getChecked()) {
				TreeItem i = item;
				do {
					RefData data = (RefData) i.getData();
					data.isExported = true;
					i = i.getParentItem();
				} while ((i != null) && (i.getChecked() == false));
				updateChecked(null);
			} else {
				RefData curData = (RefData) item.getData();
				curData.isExported = false;

				List list = curData.itemSet;
				for (int i = 0; i < list.size(); i++) {
					TreeItem cur = (TreeItem) list.get(i);
					cur.setChecked(false);
					updateChecked(cur);
				}
			}

			if (item != curItem) {
				return;
			}
		}

		prepareControls(item);

	}

	/**
	 * For a checked item, checks each child whose RefData is exported and recurses; placeholder
	 * children have no data and are skipped. For an unchecked item, unchecks checked children
	 * recursively without changing their RefData, so checking the parent again restores them. A
	 * null item applies this to each top-level item.
	 */
	private void updateChecked(TreeItem curItem) {
		if (curItem != null) {
			boolean state = curItem.getChecked();
			TreeItem[] items = curItem.getItems();
			for (int i = 0; i < items.length; i++) {
				if (state) {
					RefData data = (RefData) items[i].getData();
					if ((data == null) || !data.isExported) {
						continue;
					}
					items[i].setChecked(true);
					updateChecked(items[i]);
				} else {
					if (!items[i].getChecked()) {
						continue;
					}
					items[i].setChecked(false);
					updateChecked(items[i]);
				}

			}

		} else {
			TreeItem[] items = modelTree.getItems();
			if (items != null) {
				for (int i = 0; i < items.length; i++) {
					if (items[i] != null) {
						updateChecked(items[i]);
					}
				}

			}
		}
	}

	/**
	 * Acts only when the first child is a data-less placeholder; it is disposed and the real
	 * subtree built. The new subtree may hold placeholders of its own, so a looping model opens
	 * one level per expansion.
	 */
	void itemExpanded(TreeItem item) {
		TreeItem[] children = item.getItems();

		if ((children.length < 1) || (children[0].getData() != null)) {
			return;
		}

		children[0].dispose();
		buildModelTreeLoop(item);
	}

	/**
	 * curItem is set first so the listeners route later edits to this item. The combo lists all
	 * client types for client attributes and only the fixed type otherwise. Editing controls are
	 * enabled only for checked items; name and expression are editable only for client attributes.
	 */
	private void prepareControls(TreeItem curItem) {
		this.curItem = curItem;

		boolean enabled = curItem.getChecked();

		RefData data = (RefData) curItem.getData();
		boolean clientAttr = (data.nodeType == 3);
		boolean container = (data.nodeType == 1);
		boolean root = (curItem.getParentItem() == null);
		// Nodes with a non-zero collection type cannot be marked primary; client attributes have
		// no node and count as not a collection.
		boolean arryList = (data.pdNode == null) ? false : (data.pdNode.getCollectionType() != 0);

		typeCombo.removeAll();

		if (clientAttr) {
			for (int i = 0; i < CLIENT_ATTR_TYPES.length; i++) {
				typeCombo.add(CLIENT_ATTR_TYPES[i]);
				if (CLIENT_ATTR_TYPES[i].equals(data.type)) {
					typeCombo.select(i);
				}
			}
		} else {
			typeCombo.add(data.type);
			typeCombo.select(0);
		}

		nameField.setText(data.name);
		primaryButton.setSelection(data.isPrimary);
		expressionField.setText(data.expression);

		nameLabel.setEnabled(enabled);
		nameField.setEnabled(enabled);
		classLabel.setEnabled(enabled);
		typeCombo.setEnabled(enabled);

		primaryButton.setEnabled(!root && !clientAttr && enabled && !arryList);
		// Adding client attributes is allowed only on checked items whose node type is 1.
		addButton.setEnabled(container && enabled);

		nameField.setEditable(clientAttr);
		expressionLabel.setEnabled(clientAttr && enabled);
		expressionField.setEnabled(clientAttr && enabled);

	}

	/**
	 * Finds the mediator class for the server data's class and opens "<name>.emap" from the source
	 * folder in an editor. On success the dialog closes without okPressed, so edits not yet
	 * applied are dropped; on failure the error is logged and the dialog stays open.
	 */
	void loadEMapSource() {

		XMLNode pageModelNode = ((PageDataNode) rootPDNode).getDOMNode();
		IWorkbenchWindow hWin = ((AbstractUIPlugin) ODCBFToolsPlugin.getDefault()).getWorkbench().getActiveWorkbenchWindow();
		IWorkbenchPage page = hWin.getActivePage();
		IFolder sourceFolder = ((IJavaMOFNature) ODCPDUtil.getJ2EEWebNature(pageModelNode)).getSourceFolder();
		ODCPageDataNode wdoNode = rootPDNode.getServerData();
		String wdoClassName = ODCPDUtil.getNodeClassName(wdoNode);
		String wdo4jsClassName = ODCPDUtil.findWDO4JSMediator(wdoClassName, pageModelNode, true);
		IFile emapFile = sourceFolder.getFile(wdo4jsClassName + ".emap");

		try {
			page.openEditor(emapFile);
			close();

		} catch (PartInitException e) {
			((AbstractMessageLogger) ODCBFToolsPlugin.getDefault().getMsgLogger()).write(5, e);
		}
	}

	/**
	 * After confirmation, regenerates the mediator from the server data. On success the model is
	 * updated and the tree rebuilt, which drops edits not yet applied; on failure an error is
	 * shown and the tree is kept.
	 */
	void reExportData() {
		MessageBox messageBox = new MessageBox(getShell(), SWT.ICON_QUESTION | SWT.OK | SWT.CANCEL);
		messageBox.setText(TITLE_REGEN);
		messageBox.setMessage(MESSAGE_REGEN);
		int returnCode = messageBox.open();

		if (returnCode != SWT.OK) {
			return;
		}

		boolean res = ODCBFPDUtil.generateDynamicMediator(rootPDNode.getServerData(), true);
		if (!res) {
			showError(ResourceHandler.getString("_UI_ODC_TOOLS_EMAPEDITOR_Failed_to_regenerate_WDO4JS_Mediator._16")); //$NON-NLS-1$
		} else {
			rootPDNode.updateModel();
			initializeFields();
		}
	}

	/**
	 * After confirmation, removes the mediator from the project. On success the page model node is
	 * deleted from the document through a RemoveNodeCommand and the dialog closes; on error the
	 * message is shown and the dialog stays open.
	 */
	void removeMediator() {
		MessageBox messageBox = new MessageBox(getShell(), SWT.ICON_QUESTION | SWT.OK | SWT.CANCEL);
		messageBox.setText(TITLE_REMOVE_ALL);
		messageBox.setMessage(MESSAGE_REMOVE_ALL);
		int returnCode = messageBox.open();

		if (returnCode != SWT.OK) {
			return;
		}

		String errMsg = ODCBFPDUtil.removeMediator(rootPDNode);
		XMLNode pageModelNode = ((PageDataNode) rootPDNode).getDOMNode();

		if (errMsg != null) {
			showError(errMsg);
		} else if (pageModelNode != null) {
			RemoveNodeCommand cmd = new RemoveNodeCommand(REMOVE_CMD_NAME, pageModelNode);
			HTMLEditDomain editDomain = ActionUtil.getActiveHTMLEditDomain();
			editDomain.execCommand(cmd);
			close();
		}
	}

}
