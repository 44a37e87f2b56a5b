/*
 * Lets the user choose the type of an XSD element declaration from a read-only combo and turns
 * that choice into an undoable model command. createEditorControl must run first: it fills the
 * combo from the element's schema and selects the current type, and every other method
 * dereferences the combo it creates. Each combo value is one of three kinds: an XSDTypeDefinition,
 * a Command returned by a new-type dialog, or a String marker for the "new type" and "more types"
 * options. widgetSelected opens the matching dialog for a marker and swaps in the result. isValid
 * rejects markers, and getCommand maps the other two kinds to commands on the element.
 */
package com.ibm.etools.msg.editor.properties.fieldeditors;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.common.command.CompoundCommand;
import org.eclipse.emf.edit.command.SetCommand;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.actions.dialogs.TypeSelectionDialog;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.ui.EditorWidgetFactory;
import com.ibm.etools.msg.editor.util.LabelValuePair;
import com.ibm.etools.msg.editor.util.LabelValuePairHelper;
import com.ibm.etools.msg.editor.viewers.ElementComplexTypeSelectionDialog;
import com.ibm.etools.msg.editor.viewers.ElementSimpleTypeSelectionDialog;
import com.ibm.etools.msg.editor.viewers.ElementTypeSelectionDialog;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.validation.MSGReferenceChecker;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

import java.util.List;

import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.AbstractElementListSelectionDialog;
import org.eclipse.ui.dialogs.SelectionDialog;

public class ElementTypeSelectionFieldEditor extends BaseFieldEditor {

  public final static String copyright =
    "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 " //$NON-NLS-1$
      + "(c)Copyright Sample Vendor 2002, 2003 - " //$NON-NLS-1$
      + "All Rights Reserved. US Government Users Restricted " //$NON-NLS-1$
      + "Rights - Use,duplication or disclosure restricted by " //$NON-NLS-1$
      + "GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$
  // fields
  private XSDElementDeclaration fXSDElement;
  /**
   * Display name of the element's type when the controls were built; it is only assigned in
   * createEditorControl.
   */
  private String fTypeName;
  private DomainModel fDomainModel;
  private EditorWidgetFactory fWidgetFactory;

  /**
   * Holds a type definition, a creation Command or a String option marker per entry; isValid and
   * getCommand switch on which kind is selected.
   */
  protected EnumLabelValueFieldEditor fTypeCombo;
  private XSDTypeDefinition fSelectedType;

  //constructors

  public ElementTypeSelectionFieldEditor(EditorWidgetFactory widgetFactory, XSDElementDeclaration element, DomainModel domainModel) {
    // Only stores collaborators; no widgets exist until createEditorControl is called.
    fDomainModel = domainModel;
    fXSDElement = element;
    fWidgetFactory = widgetFactory;
  }

  /**
   * Create the controls for this editor part
   */
  public void createEditorControl(Composite parent) {
    fWidgetFactory.createLabel(parent, MSGEditorPlugin.getMSGString("Messages.Type.Label")); //$NON-NLS-1$

    //combo list of types, plus option of creating new type
    fTypeCombo = new EnumLabelValueFieldEditor(fWidgetFactory, parent);

    // The String-valued entries in this list are the option markers that widgetSelected compares
    // against and isValid rejects.
    List typeLabelValuPairs = LabelValuePairHelper.getTypesWithNewCreationTypesOption(((XSDConcreteComponent)fXSDElement).getSchema());

    fTypeCombo.populateCombo(typeLabelValuPairs);
    fTypeName = getTypeDisplayName(fXSDElement.getTypeDefinition());
    // If the current type is not listed, it is appended and selected, unless the reference checker
    // reports it stale. A stale type leaves the freshly populated combo with no selection, so
    // isValid reports an error until the user picks a type.
    if (!fTypeCombo.selectLabel(fTypeName) && !MSGReferenceChecker.isStale(fXSDElement.getTypeDefinition())) {
      fTypeCombo.addEntry(new LabelValuePair(fTypeName, fXSDElement.getTypeDefinition()));
      fTypeCombo.selectLabel(fTypeName);
    }

    // Registered on the combo widget itself, so widgetSelected receives user picks, including
    // picks of the option markers.
    fTypeCombo.getCombo().addSelectionListener(this);
  }

  /**
   * Returns the name shown in the combo for the given type
   */
  private String getTypeDisplayName(XSDTypeDefinition type) {
    // Built-in simple types are shown by their plain name
    if (XSDHelper.getSimpleTypeDefinitionHelper().isBuiltInSimpleType(type)) {
      // Any other type gets its label from the complex-type helper in the context of the element's
      // own schema, so labels match those produced for the combo list.
      return type.getName();
    }

    return XSDHelper.getComplexTypeDefinitionHelper().getTypeDisplayName(((XSDConcreteComponent)fXSDElement).getSchema(), type, true);
  }

  /**
   * Default selection (for example, pressing Enter) is deliberately ignored; only widgetSelected
   * reacts.
   */
  public void widgetDefaultSelected(SelectionEvent event) {

  }

  public String isValid() {
    // A null result means the selection is acceptable.
    String error = null;

    // Example: the user picks "new complex type" and cancels the dialog; the marker String stays
    // selected and this returns the invalid-selection message.
    if (!fTypeCombo.isSet() || fTypeCombo.getSelectedValue() instanceof String) {
      error = MSGEditorPlugin.getMSGString("Messages.Error.InvalidTypeSelection"); //$NON-NLS-1$
    }

    return error;
  }

  public void widgetSelected(SelectionEvent event) {
    // Events from any other source skip straight to fireApplyPropertyChanges.
    if (event.getSource() == fTypeCombo.getEditor()) {
      fTypeCombo.setModified(true);

      Object typeObject = fTypeCombo.getSelectedValue();
      if (LabelValuePairHelper._NEW_COMPLEX_TYPE_.equals(typeObject) || LabelValuePairHelper._NEW_SIMPLE_TYPE_.equals(typeObject)) {
        Command addTypeDefCommand = null;
        Object root = null;
        //Pop up the dialog for creating the new type.
        ElementTypeSelectionDialog newTypeDialog = null;

        if (((String)typeObject).equals(LabelValuePairHelper._NEW_COMPLEX_TYPE_)) {
          newTypeDialog = new ElementComplexTypeSelectionDialog(fXSDElement, fDomainModel);
        }
        else {
          newTypeDialog = new ElementSimpleTypeSelectionDialog(fXSDElement, fDomainModel);
        }

        newTypeDialog.create();

        int code = newTypeDialog.open();
        if (code == Window.OK) {
          // The entry's value is the creation command, not the type, so the new type only enters
          // the model when getCommand's result is executed.
          addTypeDefCommand = newTypeDialog.getCommand(); 
          XSDTypeDefinition xsdTypeDef = newTypeDialog.getSelectedType();
          String typeName = getTypeDisplayName(xsdTypeDef);
          fTypeCombo.addEntry(new LabelValuePair(typeName, addTypeDefCommand));
          // The entry was appended at the end; selectValue finds it by equals on the stored
          // command.
          fTypeCombo.selectValue(addTypeDefCommand);
        }
      }
      else if (LabelValuePairHelper._MORE_TYPES_.equals(typeObject)) { //Pop up the dialog for choosing from all types.
        // The message collection behind the element's schema supplies the candidate types for the
        // full-list dialog.
        MRMsgCollection mrMsgCollection = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(((XSDConcreteComponent)fXSDElement).getSchema()).getMRMsgCollection();
        Shell shell = WorkbenchUtil.getActiveWorkbenchShell();

        ProgressMonitorDialog progressDialog = new ProgressMonitorDialog(shell);
        SelectionDialog dialog = new TypeSelectionDialog(shell, progressDialog, mrMsgCollection, 3);
         
        ( (AbstractElementListSelectionDialog)dialog).setMatchEmptyString(true);
        
        
        
        
        
        int code = dialog.open();

        // Cancelling returns before fireApplyPropertyChanges, and the "more types" marker stays
        // selected, so isValid still fails. A cancelled new-type dialog, by contrast, falls
        // through and still fires.
        if (code != Window.OK) {
          return;
        }

        Object[] result = dialog.getResult();

        // Only a single chosen type is used; any other result leaves the selection unchanged,
        // although changes are still fired.
        if ((result != null) && (result.length == 1)) {
          XSDTypeDefinition xsdTypeDef = (XSDTypeDefinition)result[0];
          String typeName = getTypeDisplayName(xsdTypeDef);
          // Reuses an existing entry when the type is already listed, so repeated picks do not
          // duplicate labels.
          if (!fTypeCombo.selectValue(xsdTypeDef)) {
            fTypeCombo.addEntry(new LabelValuePair(typeName, xsdTypeDef));
            fTypeCombo.selectValue(xsdTypeDef);
          }
        }
      }
    }
    // Fires after every combo pick, including marker picks whose dialog was cancelled on the
    // new-type path.
    fireApplyPropertyChanges();
  }

  /** 
   * Get the command for change to the type 
   * 
   * @return Command Command for setting the type field of the element
   */
  public Command getCommand() {
    // With no selection or a marker selected, nothing is appended and an empty compound command is
    // returned.
    CompoundCommand command = new CompoundCommand();

    Object selectedValue = fTypeCombo.getSelectedValue();
    if (selectedValue instanceof Command) {
      // A new type was created; its command sets up the element's type
      command.append((Command)selectedValue);
    }
    else if (selectedValue instanceof XSDTypeDefinition) {
      XSDTypeDefinition type = (XSDTypeDefinition)selectedValue;
      // Anonymous types live in the element's anonymous-type feature. Both sets go into the same
      // compound command, so the named reference and the anonymous type change, and are undone,
      // together.
      if (XSDHelper.getComplexTypeDefinitionHelper().isAnonymousType(type)) {
        // Clear the named type reference and set the anonymous type
        command.append(
          SetCommand.create(
            fDomainModel.getEditingDomain(),
            fXSDElement,
            ((XSDConcreteComponent)fXSDElement).ePackageXSD().getXSDElementDeclaration_TypeDefinition(),
            null));
        command.append(
          SetCommand.create(
            fDomainModel.getEditingDomain(),
            fXSDElement,
            ((XSDConcreteComponent)fXSDElement).ePackageXSD().getXSDElementDeclaration_AnonymousTypeDefinition(),
            type));
      }
      else {
        // We are referencing a named type. 
        // If the element already has an anonymous type, it will be removed
        if (fXSDElement.getAnonymousTypeDefinition() != null) {
          command.append(
            SetCommand.create(
              fDomainModel.getEditingDomain(),
              fXSDElement,
              ((XSDConcreteComponent)fXSDElement).ePackageXSD().getXSDElementDeclaration_AnonymousTypeDefinition(),
              null));
        }
        command.append(
          SetCommand.create(
            fDomainModel.getEditingDomain(),
            fXSDElement,
            ((XSDConcreteComponent)fXSDElement).ePackageXSD().getXSDElementDeclaration_TypeDefinition(),
            type));
      }

    }
    return command;
  }
}
