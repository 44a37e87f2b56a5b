package com.ibm.etools.jsf.support.dialogs;

import com.ibm.etools.jsf.support.attrview.parts.PartsUtil;

import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.w3c.dom.Node;

/**
 * Common code for JSF property pages
 */
public abstract class PropertyDialogPage extends DialogPage {
    /**
     * Owning dialog, fixed at construction; subclasses reach it through this field.
     */
    protected PropertyDialog dialog;
    /**
     * Never assigned here, so getRoot returns null until a subclass sets it while building its
     * controls.
     */
    protected Composite root;
   
    protected PropertyDialogPage(PropertyDialog dialog){
        this.dialog = dialog;
    }

    /**
     * Cell fills and grabs spare space in both directions, so the composite stretches with its
     * parent.
     */
    protected Composite createComposite(Composite parentComposite, int numColumns){
        GridLayout layout = new GridLayout();
        layout.numColumns = numColumns;
        GridData gridData = new GridData();
        gridData.grabExcessHorizontalSpace = true;
        gridData.grabExcessVerticalSpace = true;
        gridData.horizontalAlignment = GridData.FILL;
        gridData.verticalAlignment = GridData.FILL;
        return PartsUtil.createComposite(parentComposite, 0, layout, gridData);
    }

    /**
     * Unlike the two-argument form, the cell does not grab spare space, so the composite keeps its
     * preferred size inside the given alignment.
     */
    protected Composite createComposite(Composite parentComposite, int numColumns, int hAlign, int vAlign){
        GridLayout layout = new GridLayout();
        layout.numColumns = numColumns;
        GridData gridData = new GridData();
        gridData.horizontalAlignment = hAlign;
        gridData.verticalAlignment = vAlign;
        return PartsUtil.createComposite(parentComposite, 0, layout, gridData);
    }
        
    /**
     * Margins and spacing are in pixels and replace the GridLayout defaults.
     */
    protected Composite createComposite(Composite parentComposite, int numColumns, int hAlign, int vAlign, int marginWidth, int marginHeight, int hSpace, int vSpace){
        GridLayout layout = new GridLayout();
        layout.marginWidth = marginWidth;
        layout.marginHeight = marginHeight;
        layout.horizontalSpacing = hSpace;
        layout.verticalSpacing = vSpace;
        layout.numColumns = numColumns;
        GridData gridData = new GridData();
        gridData.horizontalAlignment = hAlign;
        gridData.verticalAlignment = vAlign;
        return PartsUtil.createComposite(parentComposite, 0, layout, gridData);
    }
        
    public Control getRoot(){
        return root;
    }

    /**
     * @return the name of the property tab
     */
    public abstract String getTabName();
    
  /**
   * Update the controls on the page to reflect the data passed to the page
   * Note: root control and model must be set before this call can be made
   */
 protected abstract void updateControls();
  /**
   * Update the model from the controls on the page
   * Note: root control and model must be set before this call can be made
   * @param node for the model
   */
  protected abstract void updateData(Node node);

  /**
   * Notification that the ok button has been pressed.
   * Update models with all user supplied data. 
   * @return true on success; false on failure
   */
  abstract boolean okPressed();
  

  /**
   * Tab has been selected
   * @return true if successful 
   */

  protected boolean pageSelected() {
	// Default lets the tab change go ahead; override to refuse it by returning false.
	return true;
  }

  /**
   * Tab has been deselected
   * @return true if successful 
   */
  protected boolean pageDeselected() {
	// Default lets the user leave this tab; override to refuse it by returning false.
	return true;
  }

}
