/*
 * Lists the model objects passed in as a collection in a read-only two-column table, under a label
 * taken from the plugin's message strings. createDialogArea builds each row: the first column
 * holds the MXSDLabelProvider text and icon, and the second holds the kind string that
 * getTagNodeName picks by testing the object's XSD or message class. The domain model supplies the
 * widget factory and is given to the label provider. The collection is stored at construction and
 * read only when the dialog area is built.
 */
package com.ibm.etools.msg.editor.actions.dialogs;

import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.model.MXSDDomainModel;
import com.ibm.etools.msg.editor.providers.MXSDLabelProvider;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

public class MXSDDeleteDependencyListDialog extends SelectionDialog
{

  private Composite mainControls;

  protected MXSDDomainModel fDomainModel;

  /**
   * Read once, in createDialogArea. Every entry is cast to EObject there, so a non-EObject entry
   * throws ClassCastException.
   */
  protected Collection fElementList;
  
public MXSDDeleteDependencyListDialog(String title, MXSDDomainModel domainModel, Collection list)
  {
    super(WorkbenchUtil.getActiveWorkbenchShell());
    setTitle(title);
    fDomainModel = domainModel;
    fElementList = list;
    setMessage(""); //$NON-NLS-1$
  }

  @Override
protected Control createDialogArea(Composite container)
  {
    Composite composite = (Composite) super.createDialogArea(container);
    mainControls = fDomainModel.getDialogWidgetFactory().createComposite(composite, SWT.NONE, 1);
    String msg = MSGEditorPlugin.getMSGString("Messages.Error.DeleteDepends");
    fDomainModel.getDialogWidgetFactory().createLabel(mainControls, msg);
  	
    
    // The table is added to the outer composite after mainControls, so it sits below the label.
    Table resourceListTable = new Table(composite,SWT.H_SCROLL|SWT.V_SCROLL|SWT.BORDER|SWT.READ_ONLY);
  

    GridData gd = new GridData(GridData.FILL_BOTH);
    gd.widthHint = 500;
    gd.heightHint = 200;
    resourceListTable.setLayoutData(gd);
    resourceListTable.setHeaderVisible(true);
    TableColumn column = new TableColumn(resourceListTable,SWT.NONE,0);
    column.setText(MSGEditorPlugin.getMSGString("Messages.Dialog.Delete.TableName"));//$NON-NLS-1$
    column.setAlignment(SWT.LEFT);
    column = new TableColumn(resourceListTable,SWT.NONE,1);
    column.setText(MSGEditorPlugin.getMSGString("Messages.Dialog.Delete.TableValue"));//$NON-NLS-1$
    column.setAlignment(SWT.LEFT);
    
    TableLayout tableLayout = new TableLayout();
    // Equal weights of 40 give each column half of the table's width; true lets the user resize
    // the column.
    ColumnWeightData cdata = new ColumnWeightData(40,true);
    tableLayout.addColumnData(cdata);
    ColumnWeightData cdata2 = new ColumnWeightData(40,true);
    tableLayout.addColumnData(cdata2);
    resourceListTable.setLayout(tableLayout);
    
    
	// The label provider is built from the domain model and supplies both the name text and the
	// icon for column 0.
	ILabelProvider labelProvider = new MXSDLabelProvider(fDomainModel);
	  Iterator iterator = this.fElementList.iterator();
	  while(iterator.hasNext())    
	  {
	    Object obj = iterator.next();
	    String name = labelProvider.getText(obj);
	    Image image = labelProvider.getImage(obj);
	    TableItem tableItem = new TableItem(resourceListTable,SWT.NONE);
	    tableItem.setText(0,name);
	    tableItem.setImage(0,image);
	    // The cast requires an EObject. getTagNodeName returns an empty string for kinds it does
	    // not recognise, which leaves column 1 blank for that row.
	    String typeName = getTagNodeName((EObject)obj);
        tableItem.setText(1,typeName);
	  }
	  
	 
	// The help context is attached to the container passed in, while the method returns
	// mainControls.
	org.eclipse.ui.PlatformUI.getWorkbench().getHelpSystem().setHelp(container, "com.ibm.etools.sfm.msg.editor.DeleteDependencyListDialog");
    return mainControls;
  }
  
/**
 * Maps an object to a localized kind label by checking classes in a fixed order. Element,
 * attribute, attribute group and model group definitions are split further into reference, local
 * or global forms through XSDHelper, and anything unmatched gives an empty string.
 */
public String getTagNodeName(EObject object)
  {
    if(object instanceof XSDParticle)
    {
      // A particle is unwrapped and its content goes through the same checks; for example, a
      // particle holding a local element yields the LocalElement string.
      return getTagNodeName(((XSDParticle) object).getContent());
    }
    else
    if (object instanceof XSDElementDeclaration)
    {
      XSDElementDeclaration element = (XSDElementDeclaration) object;
      // The reference test comes before the local test, so an element that passes both reads as a
      // reference.
      if (XSDHelper.getElementDeclarationHelper().isElementRef(element))
        return MSGEditorPlugin.getMSGString("Messages.Prop.Node.ElementRef");
      else if (XSDHelper.getElementDeclarationHelper().isLocalElement(element))
        return MSGEditorPlugin.getMSGString("Messages.Prop.Node.LocalElement");
      else
        return MSGEditorPlugin.getMSGString("Messages.Prop.Node.GlobalElement");
    }
    else if (object instanceof XSDAttributeDeclaration) {
      XSDAttributeDeclaration attribute = (XSDAttributeDeclaration) object;
      if (XSDHelper.getAttributeDeclarationHelper().isAttributeRef(attribute))
        return MSGEditorPlugin.getMSGString("Messages.Prop.Node.AttributeRef");
      else if (XSDHelper.getAttributeDeclarationHelper().isLocalAttribute(attribute))
        return MSGEditorPlugin.getMSGString("Messages.Prop.Node.LocalAttribute");
      else
        return MSGEditorPlugin.getMSGString("Messages.Prop.Node.GlobalAttribute");
    }
    else if (object instanceof XSDAttributeGroupDefinition)
      {
      XSDAttributeGroupDefinition attributeGroup = (XSDAttributeGroupDefinition) object;
      if (XSDHelper.getAttributeGroupDefinitionHelper().isAttributeGroupRef(attributeGroup))
        return MSGEditorPlugin.getMSGString("Messages.Prop.Node.AttributeGroupRef");
      else
        return MSGEditorPlugin.getMSGString("Messages.Prop.Node.GlobalAttributeGroup");
      }
    else if (object instanceof XSDModelGroupDefinition)
      {
      XSDModelGroupDefinition group = (XSDModelGroupDefinition) object;
      if (XSDHelper.getModelGroupDefinitionHelper().isGroupRef(group))
        return MSGEditorPlugin.getMSGString("Messages.Prop.Node.GroupRef");
      else
        return MSGEditorPlugin.getMSGString("Messages.Prop.Node.GlobalGroup");
      }
    else if (object instanceof XSDComplexTypeDefinition)
      return MSGEditorPlugin.getMSGString("Messages.Prop.Node.ComplexType");
    else if (object instanceof XSDSimpleTypeDefinition)
      return MSGEditorPlugin.getMSGString("Messages.Prop.Node.SimpleType");
    else if (object instanceof MRMessage)
    {
      return MSGEditorPlugin.getMSGString("Messages.Prop.Node.Message");
    }
    return "";
  }
}
