/*
 * Builds the attribute-view page for the extended inputRowSelect tag, laid out in three columns:
 * id, bind-to, style and class on the left; selected and unselected image sources plus a
 * selected-row class in the middle; two "Add" buttons on the right. updateData records the
 * selected row-select node and its enclosing dataTable ancestor. The button handler later uses
 * both nodes to add a footer panel to that table and then reselect the row-select node. Every
 * edited value is sent to launchCommand under the tag name. dispose releases each pair before the
 * base page is disposed.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.BindToPair;
import com.ibm.etools.jsf.attrview.pairs.ClassPair;
import com.ibm.etools.jsf.attrview.pairs.FileBrowseImportPair;
import com.ibm.etools.jsf.attrview.pairs.IdPair;
import com.ibm.etools.jsf.attrview.pairs.StylePair;
import com.ibm.etools.jsf.extended.ResourceHandler;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.w3c.dom.Node;

/**
 * 
 * class RowSelectPage: RowSelect Page
 *  
 */
public class RowSelectPage extends JsfPage
{

  /*-- member data --*/

  Composite container = null;

  private IdPair idPair = null;

  private BindToPair bindToPair = null;

  private ClassPair classPair = null;

  private StylePair stylePair = null;

  private FileBrowseImportPair selectedImagePair = null;

  private FileBrowseImportPair unselectedImagePair = null;

  private ClassPair selectedClassPair = null;

  private Button addToolbarButton;

  private Button addComboButton;

  private Node dataTableNode;

  private Node rowSelectNode;

  /**
   * Constructor for RowSelectPage.
   */
  public RowSelectPage()
  {
    // The base gets an empty name, so tagName is set right after. It must be set before create
    // runs, because every pair is built with new String[]{tagName}.
    super("");
    tagName = new StringBuffer().append(EXTENDED_PREFIX).append("inputRowSelect").toString();
  }

  protected void create()
  {
    // The three area composites below are created in this order, which places them left, middle
    // and right in the three-column container.
    container = createPageContainer(3, true);
    Composite left = createAreaComposite(container, 7);
    Composite middle = createAreaComposite(container, 7);
    Composite right = createAreaComposite(container, 7);

    createLeftColumn(left);
    createMidColumn(middle);
    createRightColumn(right);
  }

  protected void createLeftColumn(Composite leftComposite)
  {
    idPair = new IdPair(this, new String[]{tagName}, leftComposite);
    bindToPair = new BindToPair(this, new String[]{tagName}, leftComposite);
    WidgetUtil.createSeparator(getWidgetFactory(), leftComposite);
    Composite buttonArea = createAreaComposite(leftComposite, 2, 7, false);
    String label = ResourceHandler.getString("RowSelectPage.Style_4"); //$NON-NLS-1$
    JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), buttonArea, label);
    stylePair = new StylePair(this, new String[]{tagName}, buttonArea);
    // Dummy label needed for page layout
    new Label(buttonArea, SWT.NONE);
    classPair = new ClassPair(this, new String[]{tagName}, buttonArea);
    // The pairs are registered with the page and then have their containers reset, since they were
    // built inside nested composites rather than directly in the column.
    addPairComponent(idPair);
    addPairComponent(bindToPair);
    addPairComponent(classPair);
    addPairComponent(stylePair);
    resetPairContainer(idPair, 1, 3);
    resetPairContainer(bindToPair, 0, 0);
    resetPairContainer(stylePair, 0, 0);
    resetPairContainer(classPair, 0, 0);
    // Widths are equalized in two groups, id with bind-to and class with style, so that each
    // group's fields line up.
    alignWidth(new HTMLPair[]
    { idPair, bindToPair });
    alignWidth(new HTMLPair[]
    { classPair, stylePair });

  }

  protected void createMidColumn(Composite midComposite)
  {
    WidgetUtil.createCLabel(getWidgetFactory(), midComposite, ResourceHandler
      .getString("RowSelectPage.IconDisplayed_1")); //$NON-NLS-1$
    // The two image pairs edit the "srcSelected" and "srcUnselected" attributes of the same tag.
    selectedImagePair = new FileBrowseImportPair(this, new String[]{tagName}, midComposite,
      ResourceHandler.getString("RowSelectPage.SelectedImage_2"), //$NON-NLS-1$
      "srcSelected", //$NON-NLS-1$
      2);
    unselectedImagePair = new FileBrowseImportPair(this, new String[]{tagName}, midComposite,
      ResourceHandler.getString("RowSelectPage.UnselectedImage_3"), //$NON-NLS-1$
      "srcUnselected", //$NON-NLS-1$
      2);
    WidgetUtil.createSeparator(getWidgetFactory(), midComposite);

    WidgetUtil.createCLabel(getWidgetFactory(), midComposite, ResourceHandler
      .getString("RowSelectPage.SelectRowStyle_5")); //$NON-NLS-1$
    // Unlike classPair, this pair edits the "columnClasses" attribute, under its own label.
    selectedClassPair = new ClassPair(this, new String[]{tagName}, "columnClasses", //$NON-NLS-1$
      midComposite, ResourceHandler.getString("RowSelectPage.Classes_1")); //$NON-NLS-1$

    addPairComponent(selectedImagePair);
    addPairComponent(unselectedImagePair);
    addPairComponent(selectedClassPair);
    resetPairContainer(selectedImagePair, 0, 0);
    resetPairContainer(unselectedImagePair, 0, 0);
    resetPairContainer(selectedClassPair, 0, 0);
    // The three middle-column labels are indented by 6 so they sit under the section headings
    // created above them.
    setHorizontalIndent(new Control[]
    { selectedImagePair.getLabel(), unselectedImagePair.getLabel(),
        selectedClassPair.getLabel() }, 6);

    alignWidth(new HTMLPair[]
    { selectedImagePair, unselectedImagePair });
  }

  protected void createRightColumn(Composite rightComposite)
  {
    Composite buttonArea = createAreaComposite(rightComposite, 2, 7, 5, false);
    Label supportLabel = WidgetUtil.createLabel(getWidgetFactory(), buttonArea,
          ResourceHandler.getString("RowSelectPage.Support")); //$NON-NLS-1$

    // Any GridData the factory already attached is reused; a new one is created only if none
    // exists. Spanning 2 puts the support label on its own row of the two-column area, so each
    // later row holds one button and its label.
    GridData data = (GridData)supportLabel.getLayoutData();
    if (data == null) data = new GridData();
    data.horizontalSpan = 2;
    supportLabel.setLayoutData(data);

    String label = ResourceHandler.getString("RowSelectPage.Add"); //$NON-NLS-1$
    addToolbarButton = JsfWidgetUtil.createButton(getWidgetFactory(),
      buttonArea, label, SWT.FLAT, null);
    data = (GridData)addToolbarButton.getLayoutData();
    if (data == null)
      data = new GridData();
    // A 17-pixel height hint with top alignment and no vertical grab keeps each flat button at a
    // fixed small height beside its label.
    data.heightHint = 17;
    data.verticalAlignment = SWT.BEGINNING;
    data.grabExcessVerticalSpace = false;
    addToolbarButton.setLayoutData(data);
    WidgetUtil.createLabel(getWidgetFactory(), buttonArea, ResourceHandler
      .getString("RowSelectPage.Toolbar")); //$NON-NLS-1$
    label = ResourceHandler.getString("RowSelectPage.Add"); //$NON-NLS-1$
    addComboButton = JsfWidgetUtil.createButton(getWidgetFactory(),
      buttonArea, label, SWT.FLAT, null);
    data = (GridData)addComboButton.getLayoutData();
    if (data == null)
      data = new GridData();
    data.heightHint = 17;
    data.verticalAlignment = SWT.BEGINNING;
    data.grabExcessVerticalSpace = false;
    addComboButton.setLayoutData(data);
    WidgetUtil.createLabel(getWidgetFactory(), buttonArea, ResourceHandler
      .getString("RowSelectPage.Combo")); //$NON-NLS-1$
    // One listener serves both buttons; handleAddSelectionButton tells them apart by comparing the
    // event widget with each field.
    SelectionAdapter listener = new SelectionAdapter()
    {
      public void widgetSelected(SelectionEvent e)
      {
        handleAddSelectionButton(e);
      }
    };
    
    addToolbarButton.addSelectionListener(listener);
    addComboButton.addSelectionListener(listener);

    setHorizontalIndent(new Control[]
    { addToolbarButton, addComboButton }, 6);
  }

  final void handleAddSelectionButton(SelectionEvent se)
  {
    Button button = (Button)se.widget;

    // The toolbar button adds an "outputSelecticons" panel and the combo button an
    // "outputSelectmenu" panel. Both go to the "footer" of dataTableNode, passing the button's
    // text. If updateData found no dataTable ancestor, dataTableNode is null and is passed on as
    // is.
    if (button == addToolbarButton)
    {
      DataTablePage.addBorderPanel(dataTableNode, "outputSelecticons", "footer", //$NON-NLS-1$ //$NON-NLS-2$
        button.getText());
    }
    else if (button == addComboButton)
    {
      DataTablePage.addBorderPanel(dataTableNode, "outputSelectmenu", "footer", //$NON-NLS-1$ //$NON-NLS-2$
        button.getText());
    }
    // After the panel is added, selection is set back to the row-select node stored by updateData.
    JsfCommandUtil.setSelectedNode(rowSelectNode);
  }

  public void updateData(AVEditorContextProvider pageData)
  {
    // The base update runs first so that getSelectedNode reflects the new editor context.
    super.updateData(pageData);

    rowSelectNode = getSelectedNode();
    // With no selection, the method returns early and bindToPair's target and dataTableNode keep
    // their values from the previous update.
    if ( rowSelectNode== null) {
      return;
    }
    bindToPair.setTargetNode(rowSelectNode);
    // The nearest ancestor named "dataTable" is looked up, with "view" given as the second name
    // list; the handler uses this node as the target for new footer panels.
    dataTableNode = FindNodeUtil.findAncestor(rowSelectNode, new String[]
    { "dataTable" }, //$NON-NLS-1$
      new String[]
      { "view" }); //$NON-NLS-1$
  }

  public void fireValueChange(AVData data)
  {
    // Each value change from any pair becomes a command for this page's tag, whichever attribute
    // the pair edits.
    launchCommand(tagName, data);
  }

  public void dispose()
  {
    // Each pair is disposed and its field cleared before super.dispose; the buttons and the two
    // node fields are left as they are.
    dispose(idPair);
    idPair = null;
    dispose(bindToPair);
    bindToPair = null;
    dispose(classPair);
    classPair = null;
    dispose(stylePair);
    stylePair = null;
    dispose(selectedImagePair);
    selectedImagePair = null;
    dispose(unselectedImagePair);
    unselectedImagePair = null;
    dispose(selectedClassPair);
    selectedClassPair = null;

    super.dispose();
  }
}
