/*
 * Modal dialog for entering a category name and description, prefilled from an optional category.
 * createContents builds an error row and two text fields. The name field's Modify listener runs
 * the optional validator, which disables OK and shows the message with an error icon while the
 * name is rejected. okPressed copies both fields into strings before the dialog closes.
 * getCategoryName and getCategoryDescription therefore return values only after OK, and null after
 * Cancel.
 */
package com.ibm.etools.rad.templates.library.ui;

import com.ibm.etools.rad.templates.library.Category;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class CategoryDataDialog extends Dialog implements Listener
{
  /**
   * Labels are looked up once at class load through TLResourceHandler, which returns the key
   * itself when a lookup fails.
   */
  private static final String ADD_CATEGORY = TLResourceHandler.getString("ADD_CATEGORY"); //$NON-NLS-1$
  private static final String ADD_CATEGORY_UNDER = TLResourceHandler.getString("ADD_CATEGORY_UNDER"); //$NON-NLS-1$
  private static final String CATEGORY_NAME = TLResourceHandler.getString("CATEGORY_NAME_"); //$NON-NLS-1$
  private static final String CATEGORY_DESCRIPTION = TLResourceHandler.getString("CATEGORY_DESCRIPTION"); //$NON-NLS-1$
  private static final String ADD_TOP_LEVEL_CATEGORY = TLResourceHandler.getString("ADD_TOP_LEVEL_CATEGORY"); //$NON-NLS-1$
  private static final String SHOULD_CHOOSE_TEMPLATE_INFO_TEXT = TLResourceHandler.getString("SHOULD_CHOOSE_TEMPLATE_INFO_TEXT"); //$NON-NLS-1$
  private static final String CATEGORY_PROPERTIES = TLResourceHandler.getString("CATEGORY_PROPERTIES"); //$NON-NLS-1$

  private Text      _categoryNameText;
  private Text      _categoryDescriptionText;
  private Label     _errorLabelText;  
  private String    _categoryName;
  private String    _categoryDescription;
  private Category  _category;
  /**
   * Optional: when null, no name check runs and OK is never disabled.
   */
  private IInputValidator _validator;
  private Label _errorLabelImage;
  /**
   * Constructor for CategoryDataDialog
   * @param shell Shell
   * @param category Category whose values are shown, may be null
   * @param validator IInputValidator for the category name, may be null
   */
  public CategoryDataDialog(Shell shell, Category category, IInputValidator validator)
  {
    super(shell);
    _category = category;
    _validator = validator;
  }

  protected Control createContents(Composite parent)
  {
  	// The error row's icon stays hidden until a validation message appears; the text label
  	// stretches across the second column.
  	Composite errorComposite = new Composite(parent, SWT.NONE);
  	errorComposite.setLayout(new GridLayout(2, false));
  	errorComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
  	_errorLabelImage = new Label(errorComposite, SWT.NONE);
  	_errorLabelImage.setImage(JFaceResources.getImageRegistry().get("dialog_message_error_image")); //$NON-NLS-1$
  	_errorLabelImage.setVisible(false);
  	_errorLabelText = new Label(errorComposite, SWT.NONE);
  	_errorLabelText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
  	
  	Composite inputComposite = new Composite(parent, SWT.NONE);
  	inputComposite.setLayout(new GridLayout(2, false));
  	inputComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
  	  	
    Label categoryNameLabel = new Label(inputComposite, SWT.NONE);
    categoryNameLabel.setText(CATEGORY_NAME);  
    _categoryNameText = new Text(inputComposite, SWT.SINGLE | SWT.BORDER);
    _categoryNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    _categoryNameText.addListener(SWT.Modify, this);

    Label categoryDescriptionLabel = new Label(inputComposite, SWT.NONE);
    categoryDescriptionLabel.setText(CATEGORY_DESCRIPTION);
    categoryDescriptionLabel.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
    
    _categoryDescriptionText = new Text(inputComposite, SWT.MULTI | SWT.BORDER | SWT.WRAP);
    GridData descriptionGridData = new GridData(GridData.FILL_BOTH);
    // Size hints give the multi-line, wrapping description field a default area of 300 by 80
    // pixels.
    descriptionGridData.widthHint = 300;
    descriptionGridData.heightHint = 80;
    _categoryDescriptionText.setLayoutData(descriptionGridData);

    getShell().setText(CATEGORY_PROPERTIES);
    // Setting the name here fires a Modify event before the buttons exist, so handleEvent skips
    // its enable/disable update during prefill.
    if (_category != null)
    {
      _categoryNameText.setText(_category.getName());
      _categoryDescriptionText.setText(_category.getDescription());
    }
    
    // super.createContents adds the standard dialog area and the OK/Cancel button bar after the
    // custom rows.
    return super.createContents(parent);
      
  }
  protected void okPressed()
  {
    // The text must be read before super.okPressed closes the dialog, because the Text widgets are
    // disposed with the shell afterwards.
    _categoryDescription = _categoryDescriptionText.getText();
    _categoryName = _categoryNameText.getText();  
    super.okPressed();
  }
    /**
   * @return String
   */
  public String getCategoryDescription() {
    return _categoryDescription;
  }

  /**
   * @return String
   */
  public String getCategoryName() {
    return _categoryName;
  }

  /**
   * @see org.eclipse.swt.widgets.Listener#handleEvent(Event)
   */
  public void handleEvent(Event e) {
    if (_validator != null){
    	String newName = _categoryNameText.getText();
    	String message  = _validator.isValid(newName);
    	// The OK button is null while createContents is still running, so the check avoids a null
    	// dereference during prefill.
    	if (getButton(Window.OK) != null){
    		// A non-null message means the name is rejected. For example, if isValid returns a
    		// message for the typed text, OK is disabled and the message and icon are shown; a
    		// null result re-enables OK and clears both.
    		if (message != null){
    			getButton(Window.OK).setEnabled(false);
    			_errorLabelText.setText(message);
    			_errorLabelImage.setVisible(true);
    		} else {
    			getButton(Window.OK).setEnabled(true);
    			_errorLabelText.setText(""); //$NON-NLS-1$
    			_errorLabelImage.setVisible(false);
    		}
    	}
    }
  }
}
