package com.ibm.etools.mft.node.editor.palette;

import com.ibm.etools.mft.node.NodeToolingStrings;
import com.ibm.etools.mft.node.resource.PaletteModel;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

/**
 * A base class for composites that store details of categories, groups and nodes
 *
 */
public abstract class DetailsComposite implements ModifyListener {
  
  protected PaletteModel model;
  protected Group container;
  /**
   * Set while the controls are being filled from the model, so that listeners do not write those
   * same values back as user edits.
   */
  protected boolean isInternalUpdate = false;
  
  public DetailsComposite(Composite parent, PaletteModel model) {
    container = new Group(parent,SWT.NONE);
    this.model = model;
    container.setLayout(new GridLayout(2,false));
    container.setLayoutData(new GridData(GridData.FILL_BOTH));
    container.setText(NodeToolingStrings.details);
    // Subclasses build their controls here, before their own field initializers and constructor
    // bodies have run. Their fields are therefore still unset inside createControl.
    this.createControl(container);
  }

  /**
   * This method creates the actual controls to display on the details composite
   * @param parent The parent composite to place the controls in
   */
  protected abstract void createControl(Composite parent);
  
  
  /**
   * Returns the composite to place on the UI
   * @return The group containing the detail controls
   */
  public Group getContainer() {
    return container;
  }

  
  public void modifyText(ModifyEvent e) {
   // Text changes made programmatically in internalUpdate are not passed on to changed.
   if (isInternalUpdate) return;
   changed(e);
  }
  
  /**
   * Implementors of this class should override this method to update the selected object if text changes
   * @param e The text modify event
   */
  protected void changed(ModifyEvent e) {
    
  }
  
  /**
   * Sets the selection for the details composite
   * @param newSelection The current selected object
   */
  public void setSelection(Object newSelection) {
    // The finally block clears the flag even when internalUpdate throws; otherwise later user
    // edits would be ignored.
    try {
      isInternalUpdate = true;
      internalUpdate(newSelection);
    }
    finally {
      isInternalUpdate = false;
    }
      
  }
  
  /**
   * This method should implement the logic to update / set the properties of the UI based on a new selection 
   */
  protected abstract void internalUpdate(Object newSelection);
  
  
}
