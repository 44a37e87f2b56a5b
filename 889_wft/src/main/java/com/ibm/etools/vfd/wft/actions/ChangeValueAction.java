/*
 * Edits the value of a selected message node in place, inside a variables tree viewer.
 * selectionChanged records the chosen node and enables the action. run then lays a label such as
 * "name=" and a text field over the selected tree item. Enter or loss of focus sends the text to
 * saveChangesAndCleanup, which checks it with NodeUtils.verifyUpdateValue and beeps, leaving the
 * editor open, when the check fails. Otherwise it reports the change to FlowDirector for the
 * viewer's current stack frame, refreshes the viewer and disposes the editor. Escape closes the
 * editor without saving, and a non-null editorText marks an editor as open.
 */
package com.ibm.etools.vfd.wft.actions;

import com.ibm.etools.vfd.core.FlowInstance;
import com.ibm.etools.vfd.core.FlowStackFrame;
import com.ibm.etools.vfd.engine.FlowDirector;
import com.ibm.etools.vfd.mft.message.INode;
import com.ibm.etools.vfd.mft.message.NameValueNode;
import com.ibm.etools.vfd.mft.message.Node;
import com.ibm.etools.vfd.mft.message.NodeUtils;
import com.ibm.etools.vfd.mft.message.ValueNode;
import com.ibm.etools.vfd.plugin.VFDPlugin;
import com.ibm.etools.vfd.wft.IContextIDs;
import com.ibm.etools.vfd.wft.WFTPlugin;
import com.ibm.etools.vfd.wft.WFTPluginImages;

import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TreeEditor;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.actions.SelectionProviderAction;
import org.eclipse.ui.help.WorkbenchHelp;

public class ChangeValueAction extends SelectionProviderAction {
  public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

  protected Composite composite;

  protected Tree tree;

  protected Label editorLabel;

  protected Text editorText;

  protected TreeEditor treeEditor;

  protected TreeViewer viewer;

  /**
   * The node last taken by selectionChanged; run edits it and both listeners commit to it.
   */
  protected INode node;

  /**
   * Constructor for ChangeValueAction.
   * 
   * @param provider
   */
  public ChangeValueAction(ISelectionProvider provider) {
    super(provider, WFTPlugin.getDefault()
        .getDefaultResourceBundle().getString("ChangeVariableValueAction.&Change")); //$NON-NLS-1$

    setToolTipText(WFTPlugin.getDefault().getDefaultResourceBundle().getString(
        "ChangeVariableValueAction.Change.tooltip")); //$NON-NLS-1$
    setHoverImageDescriptor(WFTPluginImages
        .getImageDescriptor("IMG_LCL_CHANGE_VARIABLE_VALUE")); //$NON-NLS-1$
    setDisabledImageDescriptor(WFTPluginImages
        .getImageDescriptor("IMG_DLCL_CHANGE_VARIABLE_VALUE")); //$NON-NLS-1$
    setImageDescriptor(WFTPluginImages
        .getImageDescriptor("IMG_ELCL_CHANGE_VARIABLE_VALUE")); //$NON-NLS-1$

    WorkbenchHelp.setHelp(this,
        IContextIDs.CHANGE_VARIBALE_VALUE_ACTION);
    // The provider must be a TreeViewer, or this cast fails. One TreeEditor is made per action and
    // reused for every edit.
    viewer = (TreeViewer) provider;
    tree = ((TreeViewer) provider).getTree();
    treeEditor = new TreeEditor(tree);
  }

  /**
   * Tears down the open editor. editorText also serves as the flag that an editor is open, so a
   * call when none is open does nothing.
   */
  final void cleanup() {
    if (editorText != null) {
      editorText.dispose();
      editorText = null;
      treeEditor.setEditor(null, null);
      composite.setVisible(false);
    }
  }

  public void run() {
    if (node == null)
      return;
    final Shell shell = VFDPlugin.getDefault()
        .getActiveWorkbenchWindow().getShell();

    // An editor still open from an earlier run is committed first, through the same path as losing
    // focus.
    if (editorText != null) {
      saveChangesAndCleanup(node, shell);
    }
    composite = new Composite(tree, SWT.NULL);
    composite.setBackground(tree.getBackground());
    GridLayout grid = new GridLayout();
    grid.numColumns = 2;
    grid.marginHeight = 0;
    grid.marginWidth = 0;
    composite.setLayout(grid);

    editorLabel = new Label(composite, SWT.LEFT);
    GridData labelGrid = new GridData(GridData.FILL_VERTICAL);
    editorLabel.setLayoutData(labelGrid);

    editorText = new Text(composite, SWT.LEFT | SWT.BORDER | SWT.SINGLE);
    GridData textGrid = new GridData(GridData.FILL_BOTH);
    editorText.setLayoutData(textGrid);

    String tempString = NodeUtils.valueToString(node);

    // run assumes at least one tree item is selected; with an empty tree selection, ti[0] fails.
    TreeItem ti[] = tree.getSelection();

    treeEditor.horizontalAlignment = SWT.LEFT;
    treeEditor.grabHorizontal = true;
    treeEditor.setEditor(composite, ti[0]);

    String propertyString = ""; //$NON-NLS-1$
    if (node instanceof NameValueNode) {
      propertyString = ((NameValueNode) node).getNodeName();
    }
    else if (node instanceof ValueNode) {
      propertyString = ""; //$NON-NLS-1$
    }
    // The label reads, for example, "Count=" for a named node and just "=" for a bare value node.
    editorLabel.setText(propertyString
        + "=");//$NON-NLS-1$ 
    editorText.setText(tempString);
    editorText.selectAll();
    composite.layout(true);
    composite.setVisible(true);
    editorText.setFocus();

    // Enter commits through the same path as focus loss, while Escape drops the typed text by
    // calling cleanup alone.
    editorText.addKeyListener(new KeyAdapter() {
      public void keyReleased(KeyEvent event) {
        if (event.character == '\r') {
          saveChangesAndCleanup(node, shell);
        }
        if (event.character == SWT.ESC) {
          cleanup();
        }
      }
    });
    editorText.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent event) {
        saveChangesAndCleanup(node, shell);
      }
    });
  }

  protected void saveChangesAndCleanup(INode property, Shell shell) {
    String tempString = editorText.getText();
    if ((property instanceof NameValueNode)
        || (property instanceof ValueNode)) {
      // A rejected value beeps and returns with the editor still open, so the user can correct the
      // text.
      if (!NodeUtils.verifyUpdateValue(property, tempString)) {

        shell.getDisplay().beep();
        return;
      }
    }
    else {
      // Other node types skip the check. The editor is closed here, yet the change is still
      // reported below.
      viewer.refresh();
      cleanup();
    }
    // The viewer input must be a FlowStackFrame. Its flow instance goes to FlowDirector, together
    // with the frame's data object when there is exactly one, and null otherwise.
    FlowInstance fi = ((FlowStackFrame)viewer.getInput()).getParentFlowInstance();
    Object[] nodes = (((FlowStackFrame)viewer.getInput()).getData());
    Object singleNode = null;
    if (nodes.length == 1) singleNode = nodes[0];
    FlowDirector.getDefault().dataModified(fi, singleNode);
    viewer.refresh();
    cleanup();
  }

  public void selectionChanged(IStructuredSelection ss) {
    // An empty or multiple selection disables the action. A single name-value or value node
    // becomes the edit target and enables the action when its value is non-null.
    if (ss != null && !ss.isEmpty() && ss.size() == 1) {
      Object objNode = ss.toList().get(0);
      if (objNode instanceof NameValueNode) {
        node = (Node) objNode;
        if (((NameValueNode) objNode).getNodeValue() != null) {
          setEnabled(true);
        }
      }
      else if (objNode instanceof ValueNode) {
        node = (Node) objNode;
        if (((ValueNode) objNode).getNodeValue() != null) {
          setEnabled(true);
        }
      }
    }
    else
      setEnabled(false);
  }
}
