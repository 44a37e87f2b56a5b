/*
 * Modal dialog that shows the configuration model as a tree of cells, their nodes and those nodes'
 * servers, and reports the chosen scope. While the tree is built, the model's default cell, node
 * and server are preselected. widgetSelected then records cell, node and server for whichever item
 * the user picks, filling lower levels from the first children. The rename button opens
 * RenameDialog, which writes the typed name straight into modifiedServerName. When that name
 * differs from oldServerName, the selected item is relabelled and a SetWasConfigServerNameCommand
 * goes through the editor's command manager. The caller checks wasCancelled after open and then
 * reads getCell, getNode and getServer.
 */
package com.ibm.etools.portal.server.tools.v51.internal.editor;

import com.ibm.etools.portal.server.tools.v51.internal.command.SetWasConfigServerNameCommand;
import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.etools.websphere.tools.v51.internal.wasconfig.WASConfigurationModel;
import com.ibm.ws.ast.st.ui.internal.WebSpherePluginGraphicResources;

import java.util.Iterator;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;
import org.eclipse.wst.server.ui.internal.editor.ServerResourceCommandManager;

public class ScopeDialog extends Dialog implements SelectionListener {

	/**
	 * Small name-entry dialog; besides keeping its own name, every non-empty edit also sets the
	 * enclosing dialog's modifiedServerName, which is what the rename handler actually reads.
	 */
	class RenameDialog extends Dialog {
		String name;

		RenameDialog(Shell curShell, String curName) {
			super(curShell);
			this.name = curName;
		}

		/**
		 * Configure the shell.
		 * 
		 * @param curShell
		 *            org.eclipse.swt.widgets.Shell
		 */
		protected void configureShell(Shell curShell) {
			super.configureShell(curShell);
			curShell.setText(WebSpherePluginV51.getResourceStr("L-RenameLevel"));
		}

		/**
		 * Create a composite that represents the top level
		 * 
		 * @param parent
		 *            Composite
		 */
		protected Control createDialogArea(Composite parent) {
			// create a composite with standard margins and spacing

			Composite renameComposite = new Composite(parent, SWT.NONE);
			GridLayout layout = new GridLayout();
			layout.numColumns = 2;
			layout.marginHeight = 20;
			layout.marginWidth = 10;
			layout.verticalSpacing = 5;
			layout.horizontalSpacing = 5;
			renameComposite.setLayout(layout);
			GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL| 
            GridData.VERTICAL_ALIGN_FILL);
			renameComposite.setLayoutData(data);

			IWorkbenchHelpSystem whs = PlatformUI.getWorkbench()
					.getHelpSystem();
			whs.setHelp(renameComposite, "com.ibm.etools.websphere.tools.v51.cerd0000");
			
			Label enterNameLabel = new Label(renameComposite, SWT.NONE);
			enterNameLabel.setText(WebSpherePluginV51.getResourceStr("L-EnterNewLevelName"));
			
			Text nameText = new Text(renameComposite, SWT.SINGLE | SWT.BORDER);
			data = new GridData(GridData.GRAB_HORIZONTAL| 
            GridData.HORIZONTAL_ALIGN_FILL);
			data.widthHint = 150;
			nameText.setLayoutData(data);
			if (name != null)
				nameText.setText(name);

			// Any change to an empty text disables OK, so name and modifiedServerName only ever
			// take non-empty values and keep the last non-empty one.
			nameText.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					String curName = nameText.getText();
					if (curName != null && curName.length() > 0) {
						name = nameText.getText();
						modifiedServerName = name;
						getButton(IDialogConstants.OK_ID).setEnabled(true);
					} else {
						getButton(IDialogConstants.OK_ID).setEnabled(false);
					}
				}
			});
			
			return renameComposite;
		}

		/**
		 * Returns the name.
		 * 
		 * @return String
		 */
		public String getName() {
			return name;
		}

		/**
		 * Return true if the dialog was cancelled.
		 * 
		 * @return boolean
		 */
		public boolean wasCancelled() {
			return getReturnCode() == CANCEL;
		}
		
	}

	/**
	 * Stored as each tree item's data so widgetSelected can tell which level was clicked.
	 */
	private final int CELL = 1;
	private final int NODE = 2;
	private final int SERVER = 3;

	WASServerConfiguration config;
	private String cell;
	private String node;
	String server;
	private int type;

	/**
	 * Set only in cancelPressed, so it reflects the Cancel button rather than the dialog's return
	 * code.
	 */
	boolean cancelled = false;
	/**
	 * Current model name of the server to rename; used as the old name in the rename command and
	 * set both by preselection and by each server selection.
	 */
	String oldServerName = null;
	String modifiedServerName = null;
	Tree tree;
	private Button renameButton;

	private ServerResourceCommandManager commandManager;

	protected ScopeDialog(Shell parentShell, WASServerConfiguration config,
			ServerResourceCommandManager cmdManager) {
		super(parentShell);
		this.config = config;
		commandManager = cmdManager;
	}

	protected Control createDialogArea(Composite parent) {
		// create a composite with standard margins and spacing

		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginHeight = 20;
		layout.marginWidth = 10;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 5;
		composite.setLayout(layout);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL| 
        GridData.VERTICAL_ALIGN_FILL);
		composite.setLayoutData(data);

		IWorkbenchHelpSystem whs = PlatformUI.getWorkbench().getHelpSystem();
		whs.setHelp(composite, "com.ibm.etools.websphere.tools.v51.cesd0000");

		tree = new Tree(composite, SWT.SINGLE | SWT.BORDER);
		tree.addSelectionListener(this);
		data = new GridData();
		data.heightHint = 150;
		data.widthHint  = 200;
		tree.setLayoutData(data);
		whs.setHelp(tree, "com.ibm.etools.websphere.tools.v51.cesd0000");

		// Populate the tree with items for each level.
		TreeItem newCellTreeItem;
		TreeItem newNodeTreeItem;
		TreeItem newServerTreeItem;
		WASConfigurationModel configModel = config.getConfigModel();
		String defaultServerName = null;
		String defaultNodeName = null;
		String defaultCellName = null;

		// An empty default name is treated like null, so it preselects nothing at its level.
		if (configModel.getDefaultServerName() != null
				&& configModel.getDefaultServerName().length() > 0)
			defaultServerName = configModel.getDefaultServerName();
		if (configModel.getDefaultNodeName() != null
				&& configModel.getDefaultNodeName().length() > 0)
			defaultNodeName = configModel.getDefaultNodeName();
		if (configModel.getDefaultCellName() != null
				&& configModel.getDefaultCellName().length() > 0)
			defaultCellName = configModel.getDefaultCellName();

		// Nodes are looked up by cell name and servers by node name alone, each nested under the
		// item just created.
		Iterator iter = configModel.getCellNames().iterator();
		while (iter.hasNext()) {
			newCellTreeItem = new TreeItem(tree, SWT.NONE);
			newCellTreeItem.setText((String) iter.next());
			newCellTreeItem.setImage(WebSpherePluginGraphicResources.getImage("configCell"));
			newCellTreeItem.setData(new Integer(CELL));

			// Matching items are selected in turn and the last match wins; for example, with
			// defaults c1, n1 and s1, the cell c1 is selected first, then node n1, leaving server
			// s1 selected.
			if (defaultCellName != null
					&& defaultCellName.equals(newCellTreeItem.getText())) {
				TreeItem selection[] = new TreeItem[1];
				selection[0] = newCellTreeItem;
				// SWT's setSelection does not send selection events, so cell, node and server stay
				// null until the user clicks an item.
				tree.setSelection(selection);
			}

			Iterator nodeIter = configModel.getNodeNames(
					newCellTreeItem.getText()).iterator();
			while (nodeIter.hasNext()) {
				newNodeTreeItem = new TreeItem(newCellTreeItem, SWT.NONE);

				newNodeTreeItem.setText((String) nodeIter.next());
				newNodeTreeItem.setImage(WebSpherePluginGraphicResources.getImage("configNode"));
				newNodeTreeItem.setData(new Integer(NODE));

				if (defaultNodeName != null
						&& defaultCellName.equals(newCellTreeItem.getText())
						&& defaultNodeName.equals(newNodeTreeItem.getText())) {
					TreeItem selection[] = new TreeItem[1];
					selection[0] = newNodeTreeItem;
					tree.setSelection(selection);
				}

				Iterator serverIter = configModel.getServerNames(
						newNodeTreeItem.getText()).iterator();
				while (serverIter.hasNext()) {
					newServerTreeItem = new TreeItem(newNodeTreeItem, SWT.NONE);

					newServerTreeItem.setText((String) serverIter.next());
					newServerTreeItem.setImage(WebSpherePluginGraphicResources.getImage("configServer"));
					newServerTreeItem.setData(new Integer(SERVER));

					if (defaultServerName != null
							&& defaultCellName.equals(newCellTreeItem
									.getText())
							&& defaultNodeName.equals(newNodeTreeItem
									.getText())
							&& defaultServerName.equals(newServerTreeItem
									.getText())) {
						TreeItem selection[] = new TreeItem[1];
						selection[0] = newServerTreeItem;
						tree.setSelection(selection);
						oldServerName = defaultServerName;
					}
				}
			}
		}
		
		// Set up rename button
		renameButton = new Button(composite, SWT.NONE);
		data = new GridData(GridData.HORIZONTAL_ALIGN_END);
		renameButton.setLayoutData(data);
		renameButton.setText(WebSpherePluginV51.getResourceStr("L-Rename"));
		renameButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// The rename dialog starts from the model's default server name, not from the
				// selected item's text.
				String curServerName = config.getConfigModel()
				.getDefaultServerName();

				RenameDialog renDlg = new RenameDialog(getShell(),
				curServerName);
				renDlg.open();
				
				if (!renDlg.wasCancelled()) {
					// A name equal to oldServerName counts as no change and clears
					// modifiedServerName, so a later rename starts fresh.
					if (modifiedServerName != null && !modifiedServerName.equals(oldServerName)) {
	
						if (tree.getSelectionCount() > 0) {
							// widgetSelected enables the rename button only while a server item is
							// selected, and this first selected item is the one relabelled.
							TreeItem curSelectedServer = tree.getSelection()[0];
							
							curSelectedServer.setText(modifiedServerName);
							// The command carries both the old and new names and runs through the
							// editor's command manager, so the model change is handled there.
							commandManager
									.execute(new SetWasConfigServerNameCommand(config,
											oldServerName,
											modifiedServerName));
							// Updated so that getServer reports the new name after the rename.
							server = modifiedServerName;
						}
					} else {
						// no change
						modifiedServerName = null;
					} 
				}
			}
		});
		
		applyDialogFont(composite);
		return composite;
	}

	/**
	 * Cancel was pressed.
	 */
	protected void cancelPressed() {
		// super closes the dialog with CANCEL before the flag is set; the flag is only read after
		// open returns.
		super.cancelPressed();
		cancelled = true;
	}

	/**
	 * Okay was pressed.
	 */
	protected void okPressed() {
		super.okPressed();
	}

	public boolean wasCancelled() {
		return cancelled;
	}

	public String getCell() {
		return cell;
	}

	public String getNode() {
		return node;
	}

	public String getServer() {
		return server;
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}

	/**
	 * The three fields are cleared first so that values from an earlier selection do not carry
	 * over to a higher level.
	 */
	public void widgetSelected(SelectionEvent e) {
		server = null;
		node = null;
		cell = null;
		if (tree.getSelectionCount() > 0) {
			getButton(IDialogConstants.OK_ID).setEnabled(true);
			type = ((Integer) tree.getSelection()[0].getData()).intValue();
			TreeItem selection = tree.getSelection()[0];
			switch (type) {
			// A cell fills node and server from its first children; for example, cell c1 with node
			// n1 holding s1 and s2 gives c1, n1 and s1.
			case CELL:
				cell = selection.getText();
				
				if (selection.getItemCount() > 0)
					node = selection.getItems()[0].getText();
				
				if (node != null
						&& selection.getItems()[0].getItemCount() > 0)
					server = selection.getItems()[0].getItems()[0].getText();
				// Rename is disabled at cell and node level because the command only renames
				// servers.
				renameButton.setEnabled(false);
				break;
			case NODE:
				node = selection.getText();
				// A node's parent item is always its cell, because of how the tree was built.
				cell = selection.getParentItem().getText();
				if (selection.getItemCount() > 0)
					server = selection.getItems()[0].getText();
				renameButton.setEnabled(false);
				break;
			case SERVER:
				server = selection.getText();
				node = selection.getParentItem().getText();
				cell = selection.getParentItem().getParentItem().getText();
				renameButton.setEnabled(true);
				// Recorded so that a following rename passes this server's current name to the
				// command.
				oldServerName = server;
				break;
			}
		} else
			getButton(IDialogConstants.OK_ID).setEnabled(false);
	}
	
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(WebSpherePluginV51.getResourceStr("L-ChangeScope"));
	}
}
