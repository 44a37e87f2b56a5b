/*
 * Builds and keeps up to date the editable detail panel for one operation on the WSDL
 * create-operations page. createDetailsPane lays out an eight-column grid holding the name text,
 * the operation-type cell, the input, output and first fault message cells, and an add-fault
 * button. It wraps them in a WSDLGenOperation, records it in the page's maps and raises the panel
 * on the page's details stack. Each message cell is a StackLayout holder: a label is shown, and
 * clicking or focusing it raises a read-only combo whose choice CellListener copies back into the
 * label and the summary row. fHighlightedField is shared by all inner listeners of one pane so
 * that raising one field lowers the previous one. The header and fault icons add or remove rows
 * and then call resizeAndShowDetails, while OpTypeSelectionListener rebuilds the input, output and
 * fault rows when the type changes.
 */
package com.ibm.etools.msg.generator.wizards.pages.wsdl;

import com.ibm.etools.msg.generator.wizards.IMSGGenWizardsConstants;
import com.ibm.etools.msg.generator.wizards.MSGGenWizardsPlugin;
import com.ibm.etools.msg.generator.wizards.pages.wsdl.WSDLGenCreateOpsPage.BaseAddListener;
import com.ibm.etools.msg.generator.wizards.pages.wsdl.WSDLGenCreateOpsPage.FaultRow;
import com.ibm.etools.msg.generator.wizards.pages.wsdl.WSDLGenCreateOpsPage.HeaderFaultRow;
import com.ibm.etools.msg.generator.wizards.pages.wsdl.WSDLGenCreateOpsPage.HeaderRow;
import com.ibm.etools.msg.generator.wizards.pages.wsdl.WSDLGenCreateOpsPage.SummaryRow;
import com.ibm.etools.msg.generator.wizards.pages.wsdl.WSDLGenOperation.Header;
import com.ibm.etools.msg.generator.wizards.pages.wsdl.WSDLGenOperation.HeaderFault;
import com.ibm.etools.msg.generator.wizards.pages.wsdl.WSDLGenOperation.Role;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * This class is responsible for creating the details pane that allows the user to edit an operation.
 *
 */

public class CreateOpsDetailsPane implements IMSGGenWizardsConstants {

  /**
   * These images are loaded once, when the class initializes. addHeaderAction compares a header
   * pane's first image with INPUT_MSG_IMAGE and OUTPUT_MSG_IMAGE by equals, so these same
   * instances must be the ones passed to createDetailsLabel.
   */
  protected static final Image OP_IMAGE =  MSGGenWizardsPlugin.getPlugin().getImage("icons/full/ctool16/gen_createops_op.gif"); //$NON-NLS-1$
  protected static final Image INPUT_MSG_IMAGE = MSGGenWizardsPlugin.getPlugin().getImage("icons/full/ctool16/gen_createops_input.gif"); //$NON-NLS-1$
  protected static final Image OUTPUT_MSG_IMAGE = MSGGenWizardsPlugin.getPlugin().getImage("icons/full/ctool16/gen_createops_output.gif"); //$NON-NLS-1$
  protected static final Image FAULT_MSG_IMAGE = MSGGenWizardsPlugin.getPlugin().getImage("icons/full/ctool16/gen_createops_fault.gif"); //$NON-NLS-1$
  /**
   * ADD_DETAIL_IMAGE marks the clickable add icons, and DELETE_DETAIL_IMAGE marks the delete icon
   * on fault header panes.
   */
  protected static final Image ADD_DETAIL_IMAGE = MSGGenWizardsPlugin.getPlugin().getImage("icons/full/ctool16/gen_createops_add_header.gif"); //$NON-NLS-1$
  protected static final Image DELETE_DETAIL_IMAGE = MSGGenWizardsPlugin.getPlugin().getImage("icons/full/ctool16/gen_createops_delete_header.gif"); //$NON-NLS-1$
  /**
   * Only ComboKeyListener checks these codes; the other clickable labels go through
   * isActionableKeyEvent and the page's own key constants.
   */
  private static int ENTER_KEY_CODE = 0x0D;
  private static int NUMPAD_ENTER_KEY_CODE = 0x1000050;
  private WSDLGenCreateOpsPage fParentPage;
  /**
   * Holds the last control raised for editing in this pane, either a message combo or the name
   * text, and is null until one is used. CellListener and EditOpNameListener both read and replace
   * it, so that lowering or unhighlighting the previous field works across cells.
   */
  protected Control fHighlightedField = null;

  
  /**
   * Every builder and listener here uses the page's widget factory, message list, maps and
   * validation.
   */
  CreateOpsDetailsPane (WSDLGenCreateOpsPage parent) {
    fParentPage = parent;
  } 
  /*
   * This is the highest level method that actually creates the details pane. The actual creation of each
   * item is done in one of the other createXXX methods.
   */
  WSDLGenOperation createDetailsPane(Composite stack, SummaryRow row, String defaultMessage) {
    // This composite becomes one child of the page's details stack. It is found later through
    // fDetailsStackIndex and fStackToOpIndex.
    Composite details = fParentPage.getWidgetFactory().createComposite(stack, SWT.NONE);
    details.setBackground(details.getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND)); 
    GridLayout gridLayout = new GridLayout();
    // Each header pane spans 3 columns and each message cell spans 5, so one label and one cell
    // fill a line. The name line uses 3+3 columns, and the type line adds a label cut to 1 column
    // plus a 1-column cell, which gives 8.
    gridLayout.numColumns = 8;
    gridLayout.marginWidth = 0;
    gridLayout.marginHeight = 0;
    gridLayout.marginBottom = 8;
    gridLayout.horizontalSpacing = 0;
    gridLayout.verticalSpacing = 0;
    details.setLayout(gridLayout);
    details.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    // Operation name
    createDetailsLabel(details, NLS.bind(IMSGGenWizardsConstants._UI_WSDL_GEN_CREATEOPS_OPERATION_LABEL, null), OP_IMAGE, null);
    // This is a plain Text, not a combo, and it starts with the summary row's operation name.
    Text opNameCombo = new Text(details, SWT.BORDER);
    opNameCombo.setText(row.fOperation.getText());
    GridData gridData = new GridData(GridData.FILL_BOTH);
    gridData.horizontalSpan=3;
    opNameCombo.setLayoutData(gridData);
    // The listener tints the field while it is being edited, revalidates on each change and copies
    // the name to the summary label when focus leaves.
    EditOpNameListener editOpNameListener = new EditOpNameListener(row.fOperation);
    opNameCombo.addFocusListener(editOpNameListener);
    opNameCombo.addModifyListener(editOpNameListener);
    // Operation type
    Label opType = createDetailsLabel(details, NLS.bind(IMSGGenWizardsConstants._UI_WSDL_GEN_CREATEOPS_OP_TYPE_LABEL, null), null, null);
    ((GridData)opType.getParent().getLayoutData()).horizontalSpan=1;
    // Lays out the type label's pane again after its span was cut from 3 columns to 1.
    opType.getParent().layout();
    // Passing row.fOpType makes a type selection rewrite that summary label. The width hint on the
    // holder keeps this one-column cell narrow.
    Combo opTypeCombo = createComboLabel(details, fParentPage.getOperationTypes(), 1, row.fOpType, null);
    ((GridData)opTypeCombo.getParent().getLayoutData()).widthHint=60;
    

    // One array of the page's message names is shared by the input, output and first fault cells.
    String[] messages = (String[])fParentPage.getMessages().toArray(new String[fParentPage.getMessages().size()]);
    // Input message
    Label inputLabel = createDetailsLabel(details, NLS.bind(IMSGGenWizardsConstants._UI_WSDL_GEN_CREATEOPS_INPUT_LABEL, null), INPUT_MSG_IMAGE, ADD_DETAIL_IMAGE);
    inputLabel.setToolTipText(NLS.bind(IMSGGenWizardsConstants._UI_WSDL_GEN_CREATEOPS_ADD_HEADER_TOOLTIP, null));
    // The input and output cells receive the summary's fInput and fOutput labels, so choosing a
    // message updates the summary row.
    Combo inputMessageCombo = createComboLabel(details, messages, 5, row.fInput, defaultMessage);
    // Output message
    Label outputLabel = createDetailsLabel(details, NLS.bind(IMSGGenWizardsConstants._UI_WSDL_GEN_CREATEOPS_OUTPUT_LABEL, null), OUTPUT_MSG_IMAGE, ADD_DETAIL_IMAGE);
    outputLabel.setToolTipText(NLS.bind(IMSGGenWizardsConstants._UI_WSDL_GEN_CREATEOPS_ADD_HEADER_TOOLTIP, null));
    Combo outputMessageCombo = createComboLabel(details, messages, 5, row.fOutput, defaultMessage);

    // First fault
    Label faultLabel = createDetailsLabel(details, NLS.bind(IMSGGenWizardsConstants._UI_WSDL_GEN_CREATEOPS_FAULT_LABEL, null), FAULT_MSG_IMAGE, DELETE_DETAIL_IMAGE);
    faultLabel.setToolTipText(NLS.bind(IMSGGenWizardsConstants._UI_WSDL_GEN_CREATEOPS_DELETE_FAULT_TOOLTIP, null));
    Combo faultMessageCombo = createComboLabel(details, messages, 5, null, defaultMessage);
    // FaultRow pairs the fault's header pane with its cell holder; its fFault is filled in only
    // after the operation object exists below.
    FaultRow firstFault = fParentPage.new FaultRow(faultLabel.getParent(), faultMessageCombo.getParent());
    // Button to add new fault
    Composite addFaultComp = fParentPage.getWidgetFactory().createComposite(details);
    addFaultComp.setBackground(addFaultComp.getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND)); 
    GridData addFaultLabelData = new GridData(GridData.FILL_HORIZONTAL);
    addFaultLabelData.horizontalSpan=8;
    GridLayout addFaultLayout = new GridLayout();
    addFaultLayout.horizontalSpacing=0;
    addFaultLayout.marginHeight=3;
    addFaultLayout.marginWidth=0;
    addFaultLayout.verticalSpacing=0;
    addFaultComp.setLayout(addFaultLayout);
    addFaultComp.setLayoutData(addFaultLabelData);
    Label addFaultLabel = new Label(addFaultComp, SWT.NONE);
    addFaultLabel.setBackground(addFaultLabel.getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND)); 
    addFaultLabel.setImage(ADD_DETAIL_IMAGE);
    addFaultLabel.setCursor(fParentPage.HAND_CURSOR);
    addFaultLabel.setToolTipText(NLS.bind(IMSGGenWizardsConstants._UI_WSDL_GEN_CREATEOPS_ADD_FAULT_TOOLTIP, null));
    // Only the add icon inside this composite takes part in tab traversal.
    addFaultComp.setTabList(new Control[] {addFaultLabel});
    // Create the holder for all the elements of this operation
    WSDLGenOperation op = new WSDLGenOperation(details, row, opNameCombo, opTypeCombo, addFaultComp);
    op.setInput(inputLabel.getParent(), inputMessageCombo);
    op.setOutput(outputLabel.getParent(), outputMessageCombo);
    fParentPage.fStackToOpIndex.put(details, op);
    // createFault builds the fault's model for this combo and pane. addFault then records the row,
    // so FaultListener and later serialization can find it.
    firstFault.fFault = op.createFault(faultMessageCombo, faultLabel.getParent());
    op.addFault(firstFault);
    // The type combo gets two selection listeners, added in this order: the first rebuilds the
    // rows for the new type and the second recomputes page completeness.
    opTypeCombo.addSelectionListener(new OpTypeSelectionListener(op));
    opTypeCombo.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        fParentPage.setPageComplete(fParentPage.validatePage());
      }
    });
    // Input and output labels
    AddHeaderListener addInputHeaderListener = new AddHeaderListener(op);
    inputLabel.addMouseListener(addInputHeaderListener);
    inputLabel.addKeyListener(addInputHeaderListener);
    outputLabel.addMouseListener(addInputHeaderListener);
    outputLabel.addKeyListener(addInputHeaderListener);
    // First fault
    FaultListener deleteFaultListener = new FaultListener(op, firstFault);
    faultLabel.addMouseListener(deleteFaultListener);
    faultLabel.addKeyListener(deleteFaultListener);
    // Add fault label
    FaultListener addFaultListener = new FaultListener(op, null);
    addFaultLabel.addMouseListener(addFaultListener);
    addFaultLabel.addKeyListener(addFaultListener);
    // Focus changes on the add icon go to the page's shared label focus listener, like the icons
    // made by createDetailsLabel.
    addFaultLabel.addListener (SWT.FocusIn, fParentPage.getLabelFocusListener());
    addFaultLabel.addListener (SWT.FocusOut, fParentPage.getLabelFocusListener());

    // We're done.  Show the composite we just created and set the title bar.
    fParentPage.fDetailsStackIndex.put(row, details);
    fParentPage.fDetailsStack.topControl = details;
    // Set the focus on the operation name field
    opNameCombo.setFocus();
    // Select the whole name
    opNameCombo.setSelection(0, opNameCombo.getText().length());
    fParentPage.validateTitle(opNameCombo);
    // Now set the tab list
    details.setTabList(new Control[] {opNameCombo, opTypeCombo.getParent(), 
                                      inputLabel.getParent(), inputMessageCombo.getParent(), 
                                      outputLabel.getParent(), outputMessageCombo.getParent(),
                                      faultLabel.getParent(), faultMessageCombo.getParent(),
                                      addFaultComp});
    return op;
  }

  
  /*
   * Basic method that creates the labels for our fake combo boxes.  The user normally views a label; if they click
   * on it it changes to a combo. 
   */
  protected Combo createComboLabel(Composite parent, String [] items, int hSpan, Label summaryLabel, String defaultMessage) {
    // Builds one mock combo cell: a bordered holder whose StackLayout has a label as child 0 and a
    // read-only combo as child 1. Other code depends on that order, since getChildren()[0] is used
    // as the label. The combo is returned and its parent is the holder.
    Color bkgndColor = parent.getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND); 

    Composite compositeHolder = new Composite(parent, SWT.BORDER);
    compositeHolder.setBackground(bkgndColor);
    StackLayout stackLayout = new StackLayout();
    compositeHolder.setLayout(stackLayout);
    GridData compositeData = new GridData(GridData.FILL_HORIZONTAL);
    // hSpan is how many columns of the parent grid the cell takes: 5 for message cells and 1 for
    // the operation type.
    compositeData.horizontalSpan = hSpan;
    compositeHolder.setLayoutData(compositeData);
    
    Label comboLabelView = new Label(compositeHolder, 1);
    GridData comboLabelData = new GridData (GridData.FILL_VERTICAL | GridData.VERTICAL_ALIGN_CENTER);
    comboLabelData.verticalAlignment = SWT.FILL;
    comboLabelView.setLayoutData(comboLabelData);
    // The label shows defaultMessage when one is given, otherwise the first item, or an empty text
    // when there are no items. For example, items {A, B} with no default give "A".
    if (defaultMessage != null)
      comboLabelView.setText(defaultMessage);
    else
      comboLabelView.setText(items.length == 0 ? "" : items[0]); //$NON-NLS-1$
    comboLabelView.setBackground(bkgndColor);

    // This listener is responsible for changing the label to a combo when the user clicks on the label
    CellListener listener = new CellListener(summaryLabel);
    comboLabelView.addMouseListener(listener);
    comboLabelView.addFocusListener(listener);
    // This listener is responsible for making the combo disappear and showing the label again when the combo
    // loses focus or an item in the combo box is selected.
    Combo comboBox = new Combo(compositeHolder, SWT.BORDER | SWT.READ_ONLY | 1);
    comboBox.setBackground(fParentPage.COMBO_BACKGROUND_COLOR);
    comboBox.setItems(items);
    // The combo starts in step with the label: the default goes in through setText, otherwise
    // index 0 is selected.
    if (defaultMessage != null)
      comboBox.setText(defaultMessage);
    else
      comboBox.select(0);
    comboBox.addFocusListener(listener);
    comboBox.addSelectionListener(listener);
    // The label starts on top, and the combo is raised only when needed.
    stackLayout.topControl = comboLabelView;
    // Key listener for the Enter key.
    comboBox.addKeyListener(new ComboKeyListener(summaryLabel));
    // set the tab list for comboLabelView
    compositeHolder.setTabList(new Control[]{comboLabelView, comboBox});
    return comboBox;
  }
  
  /*
   * Creates the little labels that show up in the "header" part of the message selection combo boxes (the labels that
   * tell you what the message in the combo box means -- input, output & fault).  Handles both the create and delete
   * versions of these labels.
   */
  protected Label createDetailsLabel(Composite detailsPane, String label, Image image, Image deleteEditImage) {
    // Builds a bordered three-column header pane spanning three grid columns: an optional image,
    // grey text, and an optional action icon aligned to the right. It returns the icon when
    // deleteEditImage is given, otherwise the text label, and either way getParent() is the pane.
    // When image is non-null the pane's first child is that image, which addHeaderAction reads.
    List tabList = new ArrayList();
    Composite headerPane = fParentPage.getWidgetFactory().createComposite(detailsPane, SWT.BORDER | 1);
    GridLayout headerLayout = new GridLayout();
    headerLayout.numColumns = 3;
    headerLayout.horizontalSpacing=0;
    headerLayout.verticalSpacing=0;
    headerLayout.marginHeight=3;
    headerLayout.marginWidth=5;
    headerPane.setLayout(headerLayout);
    GridData headerPaneData = new GridData(GridData.FILL_HORIZONTAL | GridData.GRAB_VERTICAL);
    headerPaneData.widthHint=40;
    headerPaneData.horizontalSpan=3;
    headerPane.setLayoutData(headerPaneData);
    if (image != null) 
      (new Label(headerPane, 1)).setImage(image);
    Label headerLabel = new Label(headerPane, 1);
    headerLabel.setForeground(detailsPane.getDisplay().getSystemColor(SWT.COLOR_DARK_GRAY));
    headerLabel.setText(label);
    // The text is indented only when an image sits before it.
    if (image != null) {
      GridData headerLabelData = new GridData();
      headerLabelData.horizontalIndent= 5;
      headerLabel.setLayoutData(headerLabelData);
    }
    if (deleteEditImage != null) {
      Label delete = new Label(headerPane, 1);
      delete.setImage(deleteEditImage);
      GridData deleteData = new GridData(GridData.HORIZONTAL_ALIGN_END | GridData.VERTICAL_ALIGN_END);
      deleteData.horizontalIndent = 5;
      delete.setLayoutData(deleteData);
      delete.setCursor(fParentPage.HAND_CURSOR);
      // Only the action icon can take tab focus. Without an icon the tab list is empty and
      // traversal skips the pane.
      tabList.add(delete);
      headerPane.setTabList((Control[]) tabList.toArray(new Control[] {}));
      // Focus changes on the icon are routed to the page's shared label focus listener.
      delete.addListener (SWT.FocusIn, fParentPage.getLabelFocusListener());
      delete.addListener (SWT.FocusOut, fParentPage.getLabelFocusListener());
      return delete;
    }
    headerPane.setTabList((Control[]) tabList.toArray(new Control[] {}));
    return headerLabel;    
  }

  /*
   * Space, Enter and keypad Enter trigger the action of a clickable label.
   */
  private boolean isActionableKeyEvent(KeyEvent event) {
    // AddHeaderListener, DeleteHeaderListener, FaultListener and HeaderFaultListener use this
    // check. ComboKeyListener uses its own Enter constants and does not react to space.
    return event.keyCode == fParentPage.SPACE_KEYCODE || event.keyCode == fParentPage.NUMPAD_ENTER_KEYCODE
        || event.keyCode == fParentPage.ENTER_KEYCODE;
  }
  
  /*
   * This special class is to handle the "Enter" key event on a combo box, showing the label again.
   */
  protected class ComboKeyListener extends CellListener implements KeyListener {
    
    /**
     * The summary label is passed on, so Enter updates the summary row through the inherited
     * changeComboToLabel.
     */
    ComboKeyListener (Label label) {
      super (label);
    }

    public void keyPressed(KeyEvent event) {
      // If this is the enter key, make the combo go away
      if (event.keyCode == ENTER_KEY_CODE || event.keyCode == NUMPAD_ENTER_KEY_CODE) {
        // Passing true makes the summary row show the item now selected.
        changeComboToLabel((Combo) event.getSource(), true);  
      }
    }
    public void keyReleased(KeyEvent event){}
  }

  /*
   * This is the listener class that handles toggling between the combo and label in the combo "boxes", and
   * also updating the summary name with the name of the message that is selected.
   */
  protected class CellListener implements FocusListener, SelectionListener, MouseListener {
    /**
     * The summary row label that mirrors the chosen item. It is null for fault and header cells,
     * which have no summary entry.
     */
    Label fSummaryLabel;
    
    CellListener (Label summaryLabel) {
      fSummaryLabel = summaryLabel;
    } 

    /**
     * A label gains focus through tab traversal, and this raises its combo just as a click does.
     */
    public void focusGained(FocusEvent event) {
      if (event.getSource() instanceof Label) {      
        changeLabelToCombo((Label)event.getSource());
      }
    }

    /**
     * Lowering on focus loss keeps at most one open combo per cell visible.
     */
    public void focusLost(FocusEvent event) {
      if (event.getSource() instanceof Combo) {      
        changeComboToLabel((Combo)event.getSource(), true);
      }
    }
    public void widgetSelected(SelectionEvent event) {
      // When a user selects an item from the list, we need to change the label to display it, and for
      // the message combo boxes, we need to change the summary name.
      if (event.getSource() instanceof Combo) {
        changeComboToLabel((Combo)event.getSource(), true);
      }
    }

    /**
     * Finds the one label in the combo's holder and copies the selected item into it, and into the
     * summary when updateSummary is true. It then puts the label on top, lays out the holder and
     * revalidates. With no items the texts are left alone, but the label is still raised.
     */
    protected void changeComboToLabel(Combo combo, boolean updateSummary) {
      // Get the label
      Control[] comboSiblings =  combo.getParent().getChildren();
      for (int i=0; i<comboSiblings.length; i++) {
        if (!(comboSiblings[i] instanceof Label))
          continue;
          // Update the label
          if (combo.getItemCount() > 0 ) {
            ((Label)comboSiblings[i]).setText(combo.getItem(combo.getSelectionIndex()));
            // ...and the label text, if interested
            if (fSummaryLabel != null && updateSummary) {
              fSummaryLabel.setText(combo.getItem(combo.getSelectionIndex()));
              fSummaryLabel.getParent().layout();
            }
          }
        ((StackLayout)combo.getParent().getLayout()).topControl = comboSiblings[i];
        combo.getParent().layout();
        fParentPage.validatePage();
        break;
      }
    }
    
    /**
     * Raises the combo in the label's holder and gives it focus once a short timer has run.
     * Whatever field was raised before is then lowered or unhighlighted, and the new combo is
     * recorded in fHighlightedField.
     */
    protected void changeLabelToCombo(Label label) {
      Combo combo = null;
      // First, toggle the correct field
      Control[] siblings =  label.getParent().getChildren();
      for (int i=0; i<siblings.length; i++) {
        if (!(siblings[i] instanceof Combo))
          continue;
        combo = (Combo)siblings[i];
        ((StackLayout)label.getParent().getLayout()).topControl = siblings[i];
        // The page flag fCanHighlightLabel stays false from here until the timer callback sets it
        // back to true.
        fParentPage.fCanHighlightLabel = false;
        // Lays out without flushing cached sizes and without descending into children.
        label.getParent().layout(false, false);
        final Combo controlToFocus = combo;
        final CellListener thisObj = this;
        // Set the focus a little later, so that the combo just brought to the top is ready to take it.
        label.getDisplay().timerExec(50, new Runnable() {
          public void run() {
            controlToFocus.setFocus();
            thisObj.enableLabelHighlight();
          }
        });
        break;
      }
      // Remove the highlighting from the previously selected combo label cell.
      if (fHighlightedField != null && fHighlightedField instanceof Combo && !fHighlightedField.equals(combo)) {
        changeComboToLabel((Combo)fHighlightedField, false);
      }    
      else if (fHighlightedField != null && fHighlightedField instanceof Text && !fHighlightedField.isDisposed()) {
        fHighlightedField.setBackground(fHighlightedField.getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND));
      }
      // This becomes null if the holder had no combo.
      fHighlightedField = combo;
    }
    
    private void enableLabelHighlight() {
      fParentPage.fCanHighlightLabel = true;
    }
    
    /**
     * Mouse-down, not mouse-up, raises the combo.
     */
    public void mouseDown(MouseEvent event) {
      if (event.getSource() instanceof Label) {      
        changeLabelToCombo((Label)event.getSource());
      }
    }

    public void widgetDefaultSelected(SelectionEvent event) {
    }
    public void mouseDoubleClick(MouseEvent event) {
    }
    public void mouseUp(MouseEvent event) {
    }
  }  
  
  protected class AddHeaderListener extends BaseAddListener {
    /**
     * fParentPage.super() makes the page the enclosing instance of the inherited BaseAddListener,
     * and fOp is the field this class inherits from it.
     */
    public AddHeaderListener (WSDLGenOperation op) {
      CreateOpsDetailsPane.this.fParentPage.super();
      fOp = op;
    }
    
    public void keyPressed(KeyEvent event) {
      if (isActionableKeyEvent(event)) {
        addHeaderAction(event);
      }
    }

    public void mouseDown(MouseEvent event) {
      addHeaderAction(event);
    }
    
    private void addHeaderAction(TypedEvent event) {
      // The source icon's parent is the header pane from createDetailsLabel, and its first child
      // is the role image. A pane whose first child has no image ends the action.
      Image imageForLabel = ((Label)((Label)event.getSource()).getParent().getChildren()[0]).getImage();
      if (imageForLabel == null)
        return;
      // equals against the shared static images decides whether this is the input or the output
      // pane.
      if (imageForLabel.equals(INPUT_MSG_IMAGE)) {
        // For a one-way operation the header goes above the add fault button, otherwise above the output label.
        Control row = null;
        // row is the control the new header is inserted above. A one-way operation has no output
        // row, so the add-fault button is used instead.
        if (fOp.isOneWayOpType()) 
          row = fOp.getAddFaultBtn();
        else 
          row = fOp.getOutput().getLabel();
        // Input header
        addHeader(row, fOp.getInput()).setType(1);
      }
      else if (imageForLabel.equals(OUTPUT_MSG_IMAGE)) {
        // For a notification operation or one without faults the header goes above the add fault button,
        // otherwise above the first fault.
        Control row = null;
        // For example, a request-response operation with two faults puts a new output header above
        // the first fault's pane.
        if (fOp.isNotificationOpType() || fOp.getFaults().size() == 0)
          row = fOp.getAddFaultBtn();
        else 
          row = ((FaultRow)fOp.getFaults().get(0)).fLabel;
        // Output header
        addHeader(row, fOp.getOutput()).setType(2);
      }
      // The page resizes and shows the pane again so that the inserted rows become visible.
      fParentPage.resizeAndShowDetails(fOp.getMainComp());
    }
  }
  
  protected class DeleteHeaderListener implements MouseListener, KeyListener {
    /**
     * The operation whose input or output role loses the header.
     */
    private WSDLGenOperation fOp;
    public DeleteHeaderListener (WSDLGenOperation op) {
      super();
      fOp = op;
    }
    
    public void keyPressed(KeyEvent event) {
      if (isActionableKeyEvent(event)) {
        deleteHeaderAction(event);
      }
    }

    public void mouseDown(MouseEvent event) {
      deleteHeaderAction(event);
    }
    
    /**
     * The icon's parent pane is the key in the page's fHeadersDeleteIndex. Removing it there both
     * returns the HeaderRow and drops the entry, and the row's type 1 or 2 selects the role.
     */
    private void deleteHeaderAction(TypedEvent event) {
      Label headerDeleteLabel = ((Label)event.getSource());
      // Find out what row of the combo box table is associated with the X we pressed on
      HeaderRow row = (HeaderRow)fParentPage.fHeadersDeleteIndex.remove(headerDeleteLabel.getParent());
      Header header = null;
      switch (row.getType()) {
        case 1 : // input header
          header = fOp.getInput().removeHeader(row);
          break;
        case 2 : // output header
          header = fOp.getOutput().removeHeader(row);
          break;
        default :
          // No-op
      }
      // The header's fault widgets are disposed before the row itself.
      for (Iterator i = header.fFaults.iterator(); i.hasNext();)
        ((HeaderFault)i.next()).fFault.dispose();
      row.dispose();
      // The header is also removed through its fParentRole, after the role-specific removeHeader
      // above.
      header.fParentRole.removeHeader(row);
      fParentPage.resizeAndShowDetails(fOp.getMainComp());

    }
    public void mouseDoubleClick(MouseEvent event) {
    }
    public void mouseUp(MouseEvent event) {
    }
    public void keyReleased(KeyEvent event) {
    }
  }

  protected class FaultListener extends BaseAddListener {
    /**
     * null means this listener belongs to the add-fault icon. Otherwise it deletes the given row.
     */
    FaultRow fRow = null;
    
    FaultListener (WSDLGenOperation op, FaultRow row) {
      CreateOpsDetailsPane.this.fParentPage.super();
      fOp = op;
      fRow = row;
    }
    
    public void keyPressed(KeyEvent event) {
      if (isActionableKeyEvent(event)) {
        doAction();
      }
    }

    public void mouseDown(MouseEvent event) {
      doAction();
    }
    
    private void doAction() {
      if (fRow == null) {
        // Without a row this listener adds a new fault above the add fault button
        FaultRow row = addFault(fOp.getAddFaultBtn());
        fOp.addFault(row);
      }
      else {
        // The fault is removed from the operation by its pane before its widgets are disposed.
        fOp.removeFault(fRow.fLabel);
        fRow.dispose();
      }
      fParentPage.resizeAndShowDetails(fOp.getMainComp());
    }
  }

  protected class HeaderFaultListener extends BaseAddListener {
    /**
     * The header whose faults this listener edits. A null fRow adds a header fault; otherwise that
     * row is removed.
     */
    Header fHeader;
    HeaderFaultRow fRow = null;
    
    HeaderFaultListener (WSDLGenOperation op, HeaderFaultRow row, Header header) {
      CreateOpsDetailsPane.this.fParentPage.super();
      fOp = op;
      fRow = row;
      fHeader = header;
    }
    
    public void keyPressed(KeyEvent event) {
      if (isActionableKeyEvent(event)) {
        doAction();
      }
    }

    public void mouseDown(MouseEvent event) {
      doAction();
    }
    
    private void doAction() {
      if (fRow == null) {
        // Without a row this listener adds a new fault to the header
        addHeaderFault(fHeader);
      }
      else {
        // The fault leaves the header's model before its row widgets are disposed.
        fHeader.removeHeaderFault(fRow);
        fRow.dispose();
      }
      fParentPage.resizeAndShowDetails(fOp.getMainComp());
    }
  }
  
  
  private class EditOpNameListener implements FocusListener, ModifyListener {
    /**
     * The summary label gets the new name only on focus loss, not on every keystroke.
     */
    Label fOpName;

    EditOpNameListener (Label opName) {
      fOpName = opName;
    }
    public void focusGained(FocusEvent event) {
      Text nameText = (Text)event.getSource();
      // The field takes the combo background while it is being edited.
      nameText.setBackground(fParentPage.COMBO_BACKGROUND_COLOR);
      // Get rid of any highlighted combo boxes
      if (fHighlightedField != null && fHighlightedField instanceof Combo) {
        // A raised combo is lowered by putting the holder's child 0, its label, back on top.
        // Unlike changeComboToLabel, this does not copy the selection into the label.
        Composite stackLayout = ((Combo)fHighlightedField).getParent(); 
        ((StackLayout)stackLayout.getLayout()).topControl = stackLayout.getChildren()[0];
        stackLayout.layout();
      }
      fHighlightedField = nameText;
    }
    
    public void focusLost(FocusEvent event) {
      Text nameText = (Text)event.getSource();
      nameText.setBackground(nameText.getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND));
      // Until focus leaves, the summary row keeps showing the old name.
      fOpName.setText(nameText.getText());
      fParentPage.setPageComplete(fParentPage.validatePage());
   }
    
    public void modifyText(ModifyEvent e) {
      Text nameText = (Text)e.getSource();
      // Each change sets a fixed RGB background that marks the name as edited, until focusLost
      // restores the list background.
      nameText.setBackground(new Color (nameText.getDisplay(), 254, 240, 213));
      // Get rid of any highlighted combo boxes
      if (fHighlightedField != null && fHighlightedField instanceof Combo) {
        Composite stackLayout = ((Combo)fHighlightedField).getParent(); 
        ((StackLayout)stackLayout.getLayout()).topControl = stackLayout.getChildren()[0];
      }
      // Page completeness is checked again on every keystroke.
      fParentPage.setPageComplete(fParentPage.validatePage());
    }
    
  }
  
  /**
   * Extends AddHeaderListener to share fOp and the inherited builders addHeader, addFault and
   * addHeaderFault used below.
   */
  private class OpTypeSelectionListener extends AddHeaderListener implements SelectionListener {
    
    OpTypeSelectionListener (WSDLGenOperation op) {
      super(op);
    }

    /**
     * serialize runs first so that each role's selected message is in the model before widgets are
     * disposed and before fSelectedMessage is read below. A notification type keeps only a rebuilt
     * output row and a one-way type keeps only a rebuilt input row, and both hide the add-fault
     * button and clear the other summary text.
     */
    public void widgetSelected(SelectionEvent event) {
      fOp.getInput().serialize();
      fOp.getOutput().serialize();
      fOp.serializeFaults();
      fOp.getAddFaultBtn().setVisible(true);
      fOp.getSummaryRow().fInput.setText(fOp.getInput().fSelectedMessage);
      fOp.getSummaryRow().fOutput.setText(fOp.getOutput().fSelectedMessage);
      if (fOp.isOneWayOpType() || fOp.isNotificationOpType()) {
        if (fOp.isNotificationOpType()) {
          // The tab list is cut back to the name and type. addInput and addOutput then append
          // their new rows through getCurrentTabList.
          fOp.getMainComp().setTabList(new Control[] {fOp.getOpName(), fOp.getOpType().getParent()});
          // A new output row is appended at the end. deleteChildren then disposes everything after
          // the type row up to it, except the add-fault button, so the old input, output and
          // faults go.
          deleteChildren(addOutput());
          fOp.getAddFaultBtn().setVisible(false);
          fOp.getSummaryRow().fInput.setText("");
        }
        else if (fOp.isOneWayOpType()){
          fOp.getMainComp().setTabList(new Control[] {fOp.getOpName(), fOp.getOpType().getParent()});
          // Same as the notification case, but keeps a rebuilt input row instead.
          deleteChildren(addInput());
          fOp.getAddFaultBtn().setVisible(false);
          fOp.getSummaryRow().fOutput.setText("");
        }
      }
      else if (fOp.previouslyWasNotRequestOrSolicitReponse()){
        fOp.getMainComp().setTabList(new Control[] {fOp.getOpName(), fOp.getOpType().getParent()});
        Composite lastInputControl = addInput();
        addOutput();
        addFaults();
        deleteChildren(lastInputControl);
      }
      // Put the button back in its initial location
      Label dummyAddButton = new Label(fOp.getMainComp(), SWT.NONE);
      fOp.getAddFaultBtn().moveAbove(dummyAddButton);
      dummyAddButton.dispose();
      // The button goes back into the tab list only when visible, which is never for one-way or
      // notification types.
      if (fOp.getAddFaultBtn().isVisible()) {
        List widgets = fParentPage.getCurrentTabList(fOp.getMainComp());
        widgets.add(fOp.getAddFaultBtn());
        fOp.getMainComp().setTabList((Control[])widgets.toArray(new Control[0]));
      }
      fParentPage.resizeAndShowDetails(fOp.getMainComp());
      fOp.getMainComp().layout();

      
    }
    
    public void widgetDefaultSelected(SelectionEvent event) {
    }
    
    /**
     * Appends a new input pane and cell, tied to the summary's fInput, at the end of the main
     * composite and restores the previously selected message. It points the input role at the new
     * widgets and then rebuilds the role's headers below them. Returns the new header pane.
     */
    private Composite addInput() {
      Label inputLabel = createDetailsLabel(fOp.getMainComp(), NLS.bind(IMSGGenWizardsConstants._UI_WSDL_GEN_CREATEOPS_INPUT_LABEL, null), INPUT_MSG_IMAGE, ADD_DETAIL_IMAGE);
      inputLabel.setToolTipText(NLS.bind(IMSGGenWizardsConstants._UI_WSDL_GEN_CREATEOPS_ADD_HEADER_TOOLTIP, null));
      Combo inputMessageCombo = createComboLabel(fOp.getMainComp(), 
          (String[])fParentPage.getMessages().toArray(new String[fParentPage.getMessages().size()]), 5, getSummaryRow().fInput, null);
      inputLabel.addMouseListener(new AddHeaderListener(fOp));
      // Update with the current info
      inputMessageCombo.select(findMessageIndex(fOp.getInput().fSelectedMessage));
      ((Label)inputMessageCombo.getParent().getChildren()[0]).setText(inputMessageCombo.getText());
      fOp.getInput().fLabel = inputLabel.getParent();
      fOp.getInput().fMessage = inputMessageCombo;
      List widgets = fParentPage.getCurrentTabList(fOp.getMainComp());
      widgets.add(fOp.getInput().fLabel);
      widgets.add(fOp.getInput().fMessage.getParent());
      fOp.getMainComp().setTabList((Control[])widgets.toArray(new Control[0]));
      // replaceHeaders appends after the new row, so the headers appear below it.
      replaceHeaders(fOp.getInput());
      return inputLabel.getParent();
    }
    
    /**
     * Mirrors addInput for the output role, tied to the summary's fOutput.
     */
    private Composite addOutput() {
      Label outputLabel = createDetailsLabel(fOp.getMainComp(), NLS.bind(IMSGGenWizardsConstants._UI_WSDL_GEN_CREATEOPS_OUTPUT_LABEL, null), OUTPUT_MSG_IMAGE, ADD_DETAIL_IMAGE);
      outputLabel.setToolTipText(NLS.bind(IMSGGenWizardsConstants._UI_WSDL_GEN_CREATEOPS_ADD_HEADER_TOOLTIP, null));
      Combo outputMessageCombo = createComboLabel(fOp.getMainComp(), 
          (String[])fParentPage.getMessages().toArray(new String[fParentPage.getMessages().size()]), 5, getSummaryRow().fOutput, null);
      outputLabel.addMouseListener(new AddHeaderListener(fOp));
      // Update with the current info
      outputMessageCombo.select(findMessageIndex(outputMessageCombo == null ? null : fOp.getOutput().fSelectedMessage));
      ((Label)outputMessageCombo.getParent().getChildren()[0]).setText(outputMessageCombo.getText());
      fOp.getOutput().fLabel = outputLabel.getParent();
      fOp.getOutput().fMessage = outputMessageCombo;
      List widgets = fParentPage.getCurrentTabList(fOp.getMainComp());
      widgets.add(fOp.getOutput().fLabel);
      widgets.add(fOp.getOutput().fMessage.getParent());
      fOp.getMainComp().setTabList((Control[])widgets.toArray(new Control[0]));
      replaceHeaders(fOp.getOutput());
      return outputLabel.getParent();
    }
    
    
    /**
     * Rebuilds the role's headers as new widgets at the end of the composite. Old header widgets
     * are disposed first. For each old header a new HeaderRow is inserted above the dummy label,
     * and its message and header faults are restored. The old entry is then removed from the role.
     */
    private void replaceHeaders(Role role) {
      // This is a dummy control that is used to insert widgets above
      Label dummy = new Label(fOp.getMainComp(), SWT.NONE);
      // Copying into a separate list means the loop below does not walk the role's header list
      // while removeHeader changes it.
      List oldHeaders = new ArrayList();
      for (Iterator i = role.getHeaders().iterator(); i.hasNext();) {
        Header header = (Header)i.next();
        oldHeaders.add(header);
        header.fHeader.dispose();
      }
      for (Iterator i = oldHeaders.iterator(); i.hasNext();) {
        Header header = (Header)i.next();
        HeaderRow row = addHeader(dummy, role);
        row.getMsgCombo().select(findMessageIndex(header.fSelectedMessage));
        ((Label)row.fHeaderMsg.getChildren()[0]).setText(row.getMsgCombo().getText());
        for (Iterator fIt = header.getFaults().iterator(); fIt.hasNext();) {
          HeaderFault oldFault = (HeaderFault)fIt.next();
          // role.getHeader(row) finds the model header of the new row, so the recreated fault
          // attaches to it.
          HeaderFaultRow newFault = addHeaderFault(role.getHeader(row));
          newFault.getMsgCombo().select(findMessageIndex(oldFault.fSelectedMessage));
          ((Label)newFault.fMessage.getChildren()[0]).setText(newFault.getMsgCombo().getText());
          oldFault.fFault.dispose();
        }
        header.fParentRole.removeHeader(header.fHeader);
      }
      // The dummy is no longer needed once every row has been inserted above it.
      dummy.dispose();
      
    }
    
    /**
     * For each existing fault a new row is appended with addFault(null). The old fault model is
     * kept but pointed at the new pane and combo, and its message is restored. The old row is then
     * swapped for the new one in the operation. With faults F1 and F2, two new rows are appended
     * in that order. Returns null when there are no faults.
     */
    private Composite addFaults() {
      FaultRow row = null;
      for (Iterator i = fOp.getFaults().iterator(); i.hasNext();) {
        FaultRow oldRow = (FaultRow)i.next();
        row = addFault(null);
        Composite faultLabel = row.fFault.getLabel();
        Combo faultCombo = row.fFault.getMessage();
        // Reusing the old model keeps the fault's identity and selected message while its widgets
        // change.
        row.fFault = oldRow.fFault;
        row.fFault.fLabel = faultLabel;
        row.fFault.fMessage = faultCombo;
        row.getMsgCombo().select(findMessageIndex(oldRow.fFault.fSelectedMessage));
        ((Label)row.fMessage.getChildren()[0]).setText(row.getMsgCombo().getText());
        fOp.removeFault(oldRow.fLabel);
        fOp.addFault(row);
      }
      return row != null ? row.fLabel.getParent() : null;
    }

    
    /**
     * Reverse lookup over fDetailsStackIndex that compares each stored composite with this
     * operation's main composite. It is linear in the number of operations and returns null if
     * nothing matches.
     */
    private SummaryRow getSummaryRow() {
      for (Enumeration e = fParentPage.fDetailsStackIndex.keys(); e.hasMoreElements();) {
        SummaryRow row = (SummaryRow)e.nextElement();
        if (((Composite)fParentPage.fDetailsStackIndex.get(row)).equals(fOp.getMainComp()))
          return row;
      }
     return null;
    }
    
    /**
     * Gives the message's position in the page's list, or 0 when it is absent or null. With {A, B,
     * C}, "C" gives 2 and "Z" gives 0.
     */
    private int findMessageIndex(String message) {
      for (int i = 0; i < fParentPage.getMessages().size(); i++)
        if (((String)fParentPage.getMessages().get(i)).equals(message))
          return i;
      return 0;
    }
    
    // Disposes the children after the first four (name and type) up to the given control, keeping the add fault button
    private void deleteChildren(Control lastChild) {
      // Indices 0 to 3 are the name pane, name text, type pane and type cell, which
      // createDetailsPane makes first, so they are kept. For a notification, children [name pane,
      // name, type pane, type, in pane, in cell, out pane, out cell, fault pane, fault cell, add
      // button, new out pane, ...] lose indices 4 to 9, keep the add button and stop at the new
      // output pane.
      Control [] children = fOp.getMainComp().getChildren();
      for (int i = 4; i < children.length; i++) {
        if (children[i].equals(lastChild)) {
          break;
        }
        if (!children[i].equals(fOp.getAddFaultBtn()))
          children[i].dispose();
      }
    } 
  }

}
