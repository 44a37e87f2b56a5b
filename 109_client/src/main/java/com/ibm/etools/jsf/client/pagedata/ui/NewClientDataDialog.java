/*
 * Shows a dialog where the user picks one top-level page data node of a page document and enters
 * an id and a model name for it. createDialogArea lays out the widgets and fills a
 * single-selection tree from the document's page data model, storing each node on its tree item.
 * When OK is pressed, the selected node and both text values are copied into fields, and the
 * getters return them after the dialog has closed.
 */
package com.ibm.etools.jsf.client.pagedata.ui;

import com.ibm.etools.jsf.client.nls.ResourceHandler;
import com.ibm.etools.jsf.client.pagedata.action.dialog.AbstractODCPageDataDialog;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelUtil;
import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPageDataNode;
import com.ibm.etools.webtools.pagedataview.jspscripting.JSPScriptingPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;
import com.ibm.etools.webtools.pagedataview.wdo.WDOPageDataNode;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.help.WorkbenchHelp;

public class NewClientDataDialog extends AbstractODCPageDataDialog {

	private static final String TITLE_NEWCLIENTDATA = ResourceHandler.getString("_UI_ODC_TOOLS_NewClientDataDialog.Add_Client_Data_1"); //$NON-NLS-1$

	private static final String LABEL_ID = ResourceHandler.getString("_UI_ODC_TOOLS_NewClientDataDialog.&Id__2"); //$NON-NLS-1$

	private static final String LABEL_TREE = ResourceHandler.getString("_UI_ODC_TOOLS_NewClientDataDialog.&Server_Data_Model__3"); //$NON-NLS-1$
	private static final String LABEL_INSTRUCTION = ResourceHandler.getString("_UI_ODC_TOOLS_NEWCLIENTDATA_Select_existing_Page_Data_to_use_as_Client_Data_1"); //$NON-NLS-1$
	private static final String LABEL_MODELNAME = ResourceHandler.getString("_UI_ODC_TOOLS_NEWCLIENTDATA_&Model_Name__2"); //$NON-NLS-1$
	private IDOMDocument doc;
	private Tree modelTree;
	private Text idField, modelNameField;
	private IPageDataNode pdNode;
	/**
	 * id starts as the value given to the constructor and is replaced by the id field's text on
	 * OK; modelName stays null unless OK is pressed.
	 */
	private String id, modelName;

	public NewClientDataDialog(Shell parent, IDOMDocument document, String clientDataID) {
		super(parent, 2);
		doc = document;
		id = clientDataID;
	}
	
	protected void configureShell(Shell newShell) {
    	super.configureShell(newShell);
		newShell.setText(TITLE_NEWCLIENTDATA);
	}
	
	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);


		// Instructions
		Label messageLabel = new Label(area, SWT.NONE);
		messageLabel.setText(LABEL_INSTRUCTION);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		// Full-width rows span every base column. Each label and text pair below gives one column
		// to the label and numBaseCols - 1 to the field, so the pair fills exactly one row.
		gd.horizontalSpan = numBaseCols;
		messageLabel.setLayoutData(gd);
		
		// Separator
		Label separator = new Label(area, SWT.SEPARATOR|SWT.HORIZONTAL);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = numBaseCols;
		separator.setLayoutData(gd);

		// Model tree
		Label treeLabel = new Label(area, SWT.NONE);
		treeLabel.setText(LABEL_TREE);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = numBaseCols;
		treeLabel.setLayoutData(gd);
		
		int treeStyle = SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER;
		modelTree = new Tree(area, treeStyle);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = numBaseCols;
		gd.heightHint = 160;
		modelTree.setLayoutData(gd);

		// Id field
		Label idLabel = new Label(area, SWT.NONE);
		idLabel.setText(LABEL_ID);

		idField = new Text(area, SWT.BORDER);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = numBaseCols - 1;
		idField.setLayoutData(gd);
		// Pre-fills the caller's suggested id; a null id leaves the field empty.
		if (id != null) 
			idField.setText(id);
			
		// Model Name field
		Label modelNameLabel = new Label(area, SWT.NONE);
		modelNameLabel.setText(LABEL_MODELNAME);

		modelNameField = new Text(area, SWT.BORDER);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = numBaseCols - 1;
		modelNameField.setLayoutData(gd);

		// Runs only after modelTree has been created, because buildModelTree adds its items to
		// that tree.
		buildModelTree();

		WorkbenchHelp.setHelp(area, "com.ibm.etools.jsf.client.extended.odct0420"); //$NON-NLS-1$
		
		return area;
	}
	
	protected void okPressed() {
		// The tree is SWT.SINGLE, so at most one item can be selected; with none selected, pdNode
		// keeps its earlier value, which is null unless an earlier OK set it.
		TreeItem selection[] = modelTree.getSelection(); 
		if (selection.length == 1) {
			pdNode = (IPageDataNode) selection[0].getData();
		}
		// Widget values are copied here, before the superclass handler runs, so the getters still
		// have them once the dialog is closed.
		id = idField.getText();
		modelName = modelNameField.getText();
		
		super.okPressed();
	}
	
	private void buildModelTree() {
		// Build model tree
		if (doc == null)
			return;
		IPageDataModel pdm = PageDataModelUtil.getPageDataModel(doc);
		if (pdm == null)
			return;
		
		// Only the root's direct children are listed; nested nodes are never added.
		List l = pdm.getRoot().getChildren();
		if (l == null)
			return;
		for (int i=0; i<l.size(); i++) {
			IPageDataNode pdn = (IPageDataNode) l.get(i);
			IPageDataNodeUIAttribute uiAtt = (IPageDataNodeUIAttribute) pdn.getAdapter(IPageDataNodeUIAttribute.ADAPTER_KEY);
			
			// Keeps WDO nodes and JavaBean nodes, but not JavaBean nodes that are also JSP
			// scripting nodes; a node is also dropped when it has no UI attribute adapter or no
			// label, since both are needed to draw the item.
			if (!(pdn instanceof WDOPageDataNode || 
					(pdn instanceof JavaBeanPageDataNode && !(pdn instanceof JSPScriptingPageDataNode)))) {
				continue;
			} else if (uiAtt == null) continue;
			
			String label = uiAtt.getLabel(pdn);
			if (label == null)
				continue;

			TreeItem item = new TreeItem(modelTree, SWT.NONE);
			item.setImage(uiAtt.getIcon(pdn));
			item.setText(label);
			// The node is stored on the item so that okPressed can read it back from the
			// selection.
			item.setData(pdn);
		}		
	}


	public String getId() {
		return id;
	}

	public IPageDataNode getPdNode() {
		return pdNode;
	}
	
	public String getModelName() {
		return modelName;
	}
	
}
