/*
 * Builds a two-column panel of check boxes that edit the use-defaults and input-node flags of one
 * node spec. The constructor lays out the widgets at once, using the spec's current values. Each
 * box's listener writes its new state straight back into the spec and then calls the owning
 * editor's change method, which sets the editor's dirty flag. The spec object is the caller's own,
 * so a toggle here changes it for every other holder of that spec.
 */
package com.ibm.etools.mft.node.editor;

import com.ibm.etools.mft.node.NodeToolingPlugin;
import com.ibm.etools.mft.widgets.EditorWidgetFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * Properties composite object used by PluginNodeEditorPageTwo.
 * Callbacks:
 * - widgetSelected() to react to "inputNode"
 *   or "useDefaults" check box selections. Sets field
 *   in fNode and sets dirty flag on editor
 */
public class NodePropertiesComposite extends Composite {
  /* =============================================================
   * Constant section
   * =============================================================
   */
  public static final String      copyright      = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

  /**
   * Prefix added to each label key before the localized string lookup.
   */
  private static final String     PROPERTY_QUALIFIER    = "PluginNodeEditor."; //$NON-NLS-1$

  /* =============================================================
   * Member section
   * =============================================================
   */
  private EditorWidgetFactory     fFactory;

  /**
   * Editor told after every check-box change, so a pending save is signalled.
   */
  PluginNodeEditor                fEditor;

  /**
   * Spec read for the initial check-box states and written on each toggle.
   */
  EditorNodeSpec                  fNode;

  Button                          fDefaultButton, fInputNodeButton;

  /**
   * The fields must be assigned before createLayout runs, because it reads both the spec and the
   * factory.
   */
  public NodePropertiesComposite(PluginNodeEditor plugEditor, Composite parent, int style, EditorNodeSpec node, EditorWidgetFactory factory) {
    super(parent, style);
    fEditor = plugEditor;
    fNode = node;
    fFactory = factory;
    createLayout();
  }

  private void createLayout() {
    GridLayout gridLayout = new GridLayout();
    // Two columns put each check box in the first column and its label in the second, so widgets
    // must be created in box-then-label order.
    gridLayout.numColumns = 2;
    gridLayout.verticalSpacing = 7;
    this.setLayout(gridLayout);

    GridData gridData1 = new GridData(GridData.FILL_BOTH);
    this.setLayoutData(gridData1);

    // The box is given no text (null); the label created next beside it supplies the visible text.
    fDefaultButton = fFactory.createButton(this, null, SWT.CHECK);
    fDefaultButton.setSelection(fNode.isUseDefaults());

    fFactory.createLabel(this, NodeToolingPlugin.getString(PROPERTY_QUALIFIER + "pageTwo.propertiesGroup.useDefaults")); //$NON-NLS-1$

    fInputNodeButton = fFactory.createButton(this, null, SWT.CHECK);
    fInputNodeButton.setSelection(fNode.isInputNode());

    fFactory.createLabel(this, NodeToolingPlugin.getString(PROPERTY_QUALIFIER + "pageTwo.propertiesGroup.inputNode")); //$NON-NLS-1$

    fDefaultButton.addSelectionListener(new SelectionListener() {
      public void widgetDefaultSelected(SelectionEvent e) {
      }
      // Reads the checked state from the event's widget, stores it in the spec, then marks the
      // editor dirty. Toggling twice leaves the spec as it was but the editor still dirty.
      public void widgetSelected(SelectionEvent e) {
        fNode.setUseDefaults(((Button) e.widget).getSelection());
        fEditor.editorContentsChanged();
      }
    });
    fInputNodeButton.addSelectionListener(new SelectionListener() {
      public void widgetDefaultSelected(SelectionEvent e) {
      }
      // Same pattern for the input-node flag: store the new checked state first, then notify the
      // editor.
      public void widgetSelected(SelectionEvent e) {
        fNode.setInputNode(((Button) e.widget).getSelection());
        fEditor.editorContentsChanged();
      }
    });
    fFactory.paintBordersFor(this);
  }
}
