/*
 * A dialog for picking one global element with a complex type from a message collection's schema,
 * to build a message from. The constructor gathers the global elements already used by the
 * collection's messages. createMainContents fills a combo from the schema, applies filterValues
 * with those elements, and preselects the first entry. okPressed copies the choice into
 * fSelectedElement, which callers read through getSelectedElement afterwards.
 */
package com.ibm.etools.msg.editor.actions.dialogs;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.properties.fieldeditors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.ui.EditorWidgetFactory;
import com.ibm.etools.msg.editor.ui.WidgetFactory;
import com.ibm.etools.msg.editor.util.LabelValuePairHelper;
import com.ibm.etools.msg.msgmodel.MRMsgCollection;
import com.ibm.etools.msg.utilities.WorkbenchUtil;
import com.ibm.etools.msg.utilities.msgmodel.MRMessageHelper;
import com.ibm.etools.xsd.XSDElementDeclaration;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;

public class AddMRMessageFromGlobalElementDialog extends BaseAddDialog {

  public static final String copyright =
          "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " //$NON-NLS-1$
                  + "(c)Copyright Examplesoft Inc. 2002, 2003 - All Rights Reserved." //$NON-NLS-1$
                  + " US Government Users Restricted Rights - Use," //$NON-NLS-1$
                  + "duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc."; //$NON-NLS-1$

  protected DomainModel fDomainModel;
  protected XSDElementDeclaration fSelectedElement;

  protected EnumLabelValueFieldEditor fGElementComboBox;

  /**
   * Cache of combo entries, filled from the schema on the first population.
   */
  protected List fUDGlobalElementsList = new ArrayList();
  protected List fMessageGElements = new ArrayList();
  private MRMsgCollection fMRMsgCollection;

  protected String GROUP_BOX_LABEL =
          MSGEditorPlugin.getMSGString("Messages.AddMsgFromGElement.Label");

  public AddMRMessageFromGlobalElementDialog(
          Shell shell,
          DomainModel domainModel,
          MRMsgCollection msgCollection) {

    super(
            shell,
            MSGEditorPlugin.getMSGString("Messages.AddMsgFromGElement.Title"),
            MSGEditorPlugin.getMSGString("Messages.AddMsgFromGElement.Desc")
    );

    fDomainModel = domainModel;
    fMRMsgCollection = msgCollection;
    // Computed in the constructor so the list exists before createMainContents populates the
    // combo.
    fMessageGElements = MRMessageHelper.getInstance().getAllMessageGlobalElements(
            fMRMsgCollection
    );
  }

  protected void createMainContents(Composite pa) {

    Group mainComposite = WidgetFactory.createGroup(pa, GROUP_BOX_LABEL, 1);

    EditorWidgetFactory factory = new EditorWidgetFactory(
            WorkbenchUtil.getActiveWorkbenchShell().getDisplay()
    );
    fGElementComboBox = new EnumLabelValueFieldEditor(factory, mainComposite);

    populateUserDefinedGlobalElements();

    // Preselects the first entry only when there is one, leaving an empty combo with no selection.
    if (fGElementComboBox.size() > 0) {
      fGElementComboBox.selectIndex(0);
    }
  }

  protected String getHelpContextID() {
    return "com.ibm.etools.msg.editor.AddMRMessageFromGlobalElementDialog";
  }

  /**
   * The selection is read before the superclass handles OK; with no value selected,
   * fSelectedElement keeps its prior value, which is null unless set earlier.
   */
  protected void okPressed() {

    Object obj = fGElementComboBox.getSelectedValue();
    if (obj != null) {
      fSelectedElement = (XSDElementDeclaration) obj;
    }
    super.okPressed();
  }

  public XSDElementDeclaration getSelectedElement() {
    return fSelectedElement;
  }

  public void populateUserDefinedGlobalElements() {

    // The schema is queried only while the cache is empty, so a schema with no matching elements
    // is queried again on each call.
    if (fUDGlobalElementsList.isEmpty()) {
      fUDGlobalElementsList = LabelValuePairHelper.getGlobalElementsWithComplexTypes(
              fMRMsgCollection.getXSDSchema()
      );
    }
    fGElementComboBox.populateCombo(fUDGlobalElementsList);
    fGElementComboBox.filterValues(fMessageGElements);
  }

  /**
   * Returns a non-null message only when nothing is selected (index below zero), and null
   * otherwise.
   */
  protected String validatePage() {

    String message = null;
    int index = fGElementComboBox.getSelectionIndex();

    if (index < 0) {
      message = ""; //$NON-NLS-1$
    }

    return message;
  }
}
