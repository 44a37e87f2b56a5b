/*
 * Edits a palette group's label: setSelection records the selected group, and text changes from
 * the name field set that group's label.
 */
package com.ibm.etools.mft.node.editor.palette;

import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.gef.emf.palette.GroupCmp;
import com.ibm.etools.gef.emf.utility.ConstantString;
import com.ibm.etools.mft.node.resource.PaletteModel;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * This class represents the details of a group to edit
 *
 */
public class GroupDetails extends DetailsComposite implements ModifyListener {

  private Text nameText;
  private GroupCmp group;
  
  public GroupDetails(Composite parent, PaletteModel model) {
    super(parent, model);
  }

  @Override
  protected void changed(ModifyEvent e) {    
    // Whitespace-only text clears the label to null, and any other text is stored untrimmed in a
    // new ConstantString from the MOF utility factory.
    if (e.getSource() == nameText) {
      if (nameText.getText().trim().length() == 0) {
        group.setGroupLabel(null);
      }
      else {
        ConstantString name = MOF.utilityFactory.createConstantString();
        name.setString(nameText.getText());
        group.setGroupLabel(name);
      }
    }
  }

  @Override
  protected void createControl(Composite parent) {
  }
  
  @Override
  protected void internalUpdate(Object newSelection) {
    // The selection must be a GroupCmp, since later edits apply to the object stored here.
    group = (GroupCmp)newSelection;
    group.getGroupLabel();
  }
}
