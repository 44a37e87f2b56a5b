/*
 * Shows a dialog listing model objects in a table, one row each, with the object's label, icon and
 * a localized kind name, under a heading read from the message bundle. createDialogArea builds the
 * heading and a two-column table, then fills rows from the collection given to the constructor. It
 * uses a label provider built over the domain model and root schema. getTagNodeName maps each
 * object to its kind, looking through particles to their content and telling references, local and
 * global declarations apart. The dialog only displays the list; its rows are read-only.
 */
package com.ibm.etools.msg.editor.actions.dialogs;

import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.ui.WidgetFactory;
import com.ibm.etools.msg.editor.viewers.elements.MSGLabelProvider;
import com.ibm.etools.msg.editor.viewers.elements.MXSDElementFactory;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.ui.help.WorkbenchHelp;

public class DeleteDependencyListDialog extends SelectionDialog {

  public static final String copyright =
          "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " //$NON-NLS-1$
                  + "(c)Copyright Examplesoft Inc. 2002, 2003 - All Rights Reserved." //$NON-NLS-1$
                  + " US Government Users Restricted Rights - Use," //$NON-NLS-1$
                  + "duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc."; //$NON-NLS-1$

  private Composite mainControls;
  protected DomainModel fDomainModel;
  protected XSDSchema fRootSchema;
  /**
   * Objects to list, shown in iteration order; each must be a RefObject that the label provider
   * can describe.
   */
  protected Collection fElementList;

  public DeleteDependencyListDialog(
          Shell shell,
          String title,
          DomainModel domainModel,
          XSDSchema rootSchema,
          Collection list) {

    super(shell);
    setTitle(title);
    fDomainModel = domainModel;
    fRootSchema = rootSchema;
    fElementList = list;
    setMessage(""); //$NON-NLS-1$
  }

  protected Control createDialogArea(Composite parent) {

    Composite c = (Composite) super.createDialogArea(parent);

    mainControls = WidgetFactory.createComposite(c, 1);
    String labelStr = MSGEditorPlugin.getMSGString("Messages.Error.DeleteDepends");
    WidgetFactory.createLabel(mainControls, labelStr);
    Table table = new Table(c, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | SWT.READ_ONLY);
    // The table fills the dialog area both ways and asks for about 500 by 200 pixels as its
    // preferred size.
    GridData data = new GridData(GridData.FILL_BOTH);
    data.widthHint = 500;
    data.heightHint = 200;
    table.setLayoutData(data);
    table.setHeaderVisible(true);

    // Add the column headings
    TableColumn column;
    column = new TableColumn(table, SWT.NONE, 0);

    column.setText(MSGEditorPlugin.getMSGString("Messages.Dialog.Delete.TableName")); //$NON-NLS-1$
    column.setAlignment(SWT.LEFT);

    column = new TableColumn(table, SWT.NONE, 1);
    column.setText(MSGEditorPlugin.getMSGString("Messages.Dialog.Delete.TableValue")); //$NON-NLS-1$
    column.setAlignment(SWT.LEFT);

    // Equal weights of 40 give each column half the table width, and true lets the user resize
    // them.
    TableLayout tableLayout = new TableLayout();
    tableLayout.addColumnData(new ColumnWeightData(40, true));
    tableLayout.addColumnData(new ColumnWeightData(40, true));
    table.setLayout(tableLayout);

    // Populate the table
    Object element;
    Iterator iter = fElementList.iterator();
    String text;
    Image image;
    // The factory and label provider are built once for the whole loop, from the same domain model
    // and root schema the dialog was given.
    MXSDElementFactory factory = new MXSDElementFactory(fDomainModel, fRootSchema);
    ILabelProvider labelProvider = new MSGLabelProvider(fDomainModel, factory);
    TableItem item;

    // Column 0 gets the provider's text and icon, and column 1 gets the kind from getTagNodeName,
    // which needs every element to be a RefObject or the cast throws ClassCastException.
    while (iter.hasNext()) {
      element = iter.next();
      text = labelProvider.getText(element);
      image = labelProvider.getImage(element);

      item = new TableItem(table, 0);
      item.setText(0, text);
      item.setImage(0, image);
      text = getTagNodeName((RefObject) element);
      item.setText(1, text);
    }
    // Registers the help context on the parent composite so context help opens this dialog's
    // topic.
    org.eclipse.ui.PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.msg.editor.DeleteDependencyListDialog");

    return mainControls;
  }

  /**
   * Returns a localized kind label, or an empty string when the object matches no branch, for
   * example null, or a particle holding a wildcard or a plain model group rather than a group
   * definition.
   */
  public String getTagNodeName(RefObject object) {

    String result = "";

    // A particle has no kind of its own, so the call recurses into its content; a particle
    // wrapping an element reference yields the ElementRef label.
    if (object instanceof XSDParticle) {
      result = getTagNodeName(((XSDParticle) object).getContent());
    }
    else if (object instanceof XSDElementDeclaration) {
      XSDElementDeclaration element = (XSDElementDeclaration) object;

      // Order matters: the reference test runs before the locality test, so a reference is
      // labelled as a reference wherever it sits, and only a declaration that is neither counts as
      // global.
      if (XSDHelper.getElementDeclarationHelper().isElementRef(element)) {
        result = MSGEditorPlugin.getMSGString("Messages.Prop.Node.ElementRef");
      }
      else if (XSDHelper.getElementDeclarationHelper().isLocalElement(element)) {
        result = MSGEditorPlugin.getMSGString("Messages.Prop.Node.LocalElement");
      }
      else {
        result = MSGEditorPlugin.getMSGString("Messages.Prop.Node.GlobalElement");
      }
    }
    else if (object instanceof XSDAttributeDeclaration) {
      XSDAttributeDeclaration attr = (XSDAttributeDeclaration) object;

      // Same three-way order as for elements: reference first, then local, otherwise global.
      if (XSDHelper.getAttributeDeclarationHelper().isAttributeRef(attr) == true) {
        result = MSGEditorPlugin.getMSGString("Messages.Prop.Node.AttributeRef");
      }
      else if (XSDHelper.getAttributeDeclarationHelper().isLocalAttribute(attr) == true) {
        result = MSGEditorPlugin.getMSGString("Messages.Prop.Node.LocalAttribute");
      }
      else {
        result = MSGEditorPlugin.getMSGString("Messages.Prop.Node.GlobalAttribute");
      }
    }
    else if (object instanceof XSDAttributeGroupDefinition) {
      XSDAttributeGroupDefinition attributeGroup = (XSDAttributeGroupDefinition) object;

      // Attribute groups and model groups have only two cases here, reference or global
      // definition, with no local form.
      if (XSDHelper.getAttributeGroupDefinitionHelper().isAttributeGroupRef(attributeGroup) == true) {
        result = MSGEditorPlugin.getMSGString("Messages.Prop.Node.AttributeGroupRef");
      }
      else {
        result = MSGEditorPlugin.getMSGString("Messages.Prop.Node.GlobalAttributeGroup");
      }
    }
    else if (object instanceof XSDModelGroupDefinition) {
      XSDModelGroupDefinition groupDefinition = (XSDModelGroupDefinition) object;

      if (XSDHelper.getModelGroupDefinitionHelper().isGroupRef(groupDefinition) == true) {
        result = MSGEditorPlugin.getMSGString("Messages.Prop.Node.GroupRef");
      }
      else {
        result = MSGEditorPlugin.getMSGString("Messages.Prop.Node.GlobalGroup");
      }
    }
    else if (object instanceof XSDComplexTypeDefinition) {
      // Type definitions and messages map straight to one label each, with no further tests.
      result = MSGEditorPlugin.getMSGString("Messages.Prop.Node.ComplexType");
    }
    else if (object instanceof XSDSimpleTypeDefinition) {
      result = MSGEditorPlugin.getMSGString("Messages.Prop.Node.SimpleType");
    }
    else if (object instanceof MRMessage) {
      result = MSGEditorPlugin.getMSGString("Messages.Prop.Node.Message");
    }

    return result;
  }
}
