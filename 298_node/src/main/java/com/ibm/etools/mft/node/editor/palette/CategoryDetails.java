package com.ibm.etools.mft.node.editor.palette;

import com.ibm.etools.mft.node.resource.PaletteModel;
import com.ibm.etools.mft.node.wizards.CategoryComposite;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;

/**
 * This class represents the details of a category to edit
 *
 */
public class CategoryDetails extends DetailsComposite {
  
  private CategoryComposite categorySettings;
  
  public CategoryDetails(Composite parent, PaletteModel model) {
    super(parent,model);    
  }

  
  private void updateModel() {
    model.setCategoryId(categorySettings.getCategoryId());
    model.setCategoryName(categorySettings.getCategoryName());
  }
 
  @Override
  protected void createControl(Composite container) {
    // Edits to the category are written straight to the model, except while setSelection is
    // filling the controls.
    categorySettings = new CategoryComposite(container) {

      @Override
      protected void changed() {
        // categorySettings is still null while the CategoryComposite constructor runs, so changes
        // made during construction are ignored.
        if (CategoryDetails.this.categorySettings != null && !isInternalUpdate) {
          updateModel();
        }
      }

      @Override
      public void widgetSelected(SelectionEvent e) {
        if (e.getSource() == this.selectExistingCategory || e.getSource() == this.typeNewCategory) {
          this.updateControls();
          
          // When the user switches to choosing an existing category and none is selected, the
          // first entry is selected so that the model never gets an empty id.
          if (this.existingCategories.isEnabled() && this.existingCategories.getText().length() == 0) {
            existingCategories.select (0);
          }
        }
        
        changed();
      }      
    };
    
    
  }

  @Override
  protected void internalUpdate(Object selection) {    
    // The selection is not used because the category details are based on the model and not the current
    // selection in the palette editor
    categorySettings.setCategoryId(model.getCategoryId());
  }
}
