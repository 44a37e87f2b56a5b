/*
 * Dialog that collects a name to position to and, except when the table view's type is 3 or 5, an
 * object type, then hands both to the ObjectTableView given as the dialog's input object when OK
 * is pressed. createInner reads the view type, builds the widgets and fills them from values set
 * beforehand through setPositionToName and setPositionToType. Modify listeners run
 * validateNameInput and validateTypeInput, which store the normalized text in the shared fields,
 * show any error and update OK through isPageComplete. processOK runs verify again before calling
 * setPositionTo, so validators and preset values must be set before the dialog opens.
 */
package com.ibm.etools.iseries.rse.ui.dialogs.tableview;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IBMiWidgetHelpers;
import com.ibm.etools.iseries.rse.ui.view.objtable.IObjectTableConstants;
import com.ibm.etools.iseries.rse.ui.view.objtable.ObjectTableView;
import com.ibm.etools.iseries.util.NlsUtil;

import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.dialogs.SystemPromptDialog;
import org.eclipse.rse.ui.messages.ISystemMessageLine;
import org.eclipse.rse.ui.validators.ISystemValidator;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Position To dialog
 * 
 *
 */
public class ObjTableViewPositionToDialog 
       extends SystemPromptDialog 
       implements IObjectTableConstants
{

	public static final String copyright = "(c) Copyright IBM Corporation 2002, 2003.";

	/**
	 * Only the Shell-and-boolean constructor sets this, so the title constructor always gets the
	 * combo form.
	 */
	private boolean useTextField;

	private Text              textName;
	private Combo             cbName;
	private Combo        cbType;
	private SystemMessage     errorMessage;
	private ISystemValidator  objNameValidator;
	private ISystemValidator  mbrNameValidator;
	private ISystemValidator  objTypeValidator;
	/**
	 * Seeded by the setters before open, then overwritten with the trimmed, normalized text by
	 * each validation pass.
	 */
	private String sPositionToName = "";
	private String sPositionToType = "";
	private int    iViewType; // see ObjectTableView
	private Shell shell;

  public ObjTableViewPositionToDialog(Shell parent, boolean bTextfield)
  {  
  	this(parent,IBMiUIResources.ACTION_NFS_POSITIONTO_TITLE);
  	useTextField = bTextfield;
  }
  public ObjTableViewPositionToDialog(Shell parent, String title)
  {  
    super(parent,title);
    // Blocking means open() returns only after the dialog closes, so the caller can read the
    // getters right away.
    setBlockOnOpen(true);
    shell=parent;
  }
  public void setObjNameValidator(ISystemValidator validator)
  {  
  	objNameValidator = validator;
  }
  public void setMbrNameValidator(ISystemValidator validator)
  {  
  	mbrNameValidator = validator;
  }
  public void setObjTypeValidator(ISystemValidator validator)
  {
  	objTypeValidator = validator;
  }
  protected ISystemMessageLine createMessageLine(Composite c)
  {
    return super.createMessageLine(c);
  }
  protected Control getInitialFocusControl()
  {
  	if (useTextField)
  	  return textName;
  	else 
      return cbName;           
  }

  protected Control createInner(Composite parent)
  {
      // inputObject must be an ObjectTableView or this cast throws.
      iViewType = ((ObjectTableView)inputObject).getViewType();
    
      int nbrColumns = 2;
      
	  Composite composite = SystemWidgetHelpers.createComposite(parent, nbrColumns);
	  
      if (useTextField)
      {
        SystemWidgetHelpers.createLabel(composite, IBMiUIResources.RESID_NFS_POSITIONTO_NAME_LABEL);
        textName = SystemWidgetHelpers.createTextField(composite, 
							null, IBMiUIResources.RESID_NFS_POSITIONTO_NAME_TOOLTIP);
        textName.setText(sPositionToName);
        // Both name widgets and the type combo limit entry to 10 characters.
        textName.setTextLimit(10);
        // workaround: select-all in constructor not working
        textName.clearSelection();
 	    textName.setSelection(new Point(1, 1));        
      }
      else
      {
 	    cbName = 
	  	  SystemWidgetHelpers.createLabeledCombo(composite, null, 
							 IBMiUIResources.RESID_NFS_POSITIONTO_NAME_LABEL, 
							 IBMiUIResources.RESID_NFS_POSITIONTO_NAME_TOOLTIP);
	 	  // The two special entries skip the name validators in validateNameInput and are only
	 	  // upper-cased.
	 	  cbName.setItems(new String[]{"*TOP", "*BOTTOM"});
	 	  cbName.setText(sPositionToName);
	 	  cbName.setTextLimit(10);  	  
      }
    
      // View types 3 and 5 get no type combo, so cbType stays null and OK depends on the name
      // alone.
      if (iViewType == 3 || iViewType == 5 )
      {
        if (!useTextField)
	  	  SystemWidgetHelpers.setHelp(shell,"com.ibm.etools.iseries.rse.ui.tblv0020");

        if (sPositionToName.equals(""))
  		  setPageComplete(false);
        else
 		  setPageComplete(true);
      }
      else
      {
		if (!useTextField)
 	      SystemWidgetHelpers.setHelp(shell,"com.ibm.etools.iseries.rse.ui.tblv0021");
	  	// For other view types OK is enabled when either the name or the type holds text.
	  	cbType = 
		  SystemWidgetHelpers.createLabeledCombo(composite, null, 
                     IBMiUIResources.RESID_NFS_POSITIONTO_TYPE_LABEL,
                     IBMiUIResources.RESID_NFS_POSITIONTO_TYPE_TOOLTIP);
		  cbType.setItems(IBMiWidgetHelpers.objTypesMinusAsterisk);
		  cbType.setText(sPositionToType);
		  cbType.setTextLimit(10);  
		
		  // disable ok button if nothing
		  if (sPositionToName.equals("") && sPositionToType.equals(""))
		    setPageComplete(false);
		  else
	          setPageComplete(true);
		
		  // Listeners are added after setText so that filling in the preset values does not start
		  // validation during construction.
		  cbType.addModifyListener( new ModifyListener()
            {
			  public void modifyText(ModifyEvent e)
		      {
                validateTypeInput();
              }
            }
		  );			 
		}
    if (useTextField)
      textName.addModifyListener( new ModifyListener()
	   {
		public void modifyText(ModifyEvent e)
	    {
           validateNameInput();
        }
       }
	  );
	else
      cbName.addModifyListener( new ModifyListener()
	  {
		public void modifyText(ModifyEvent e)
	    {
            validateNameInput();
        }
	  }
	 );
    
    return composite;
   }
  /**
   * Returns true to close the dialog; on false it stays open with the error shown by verify.
   */
  protected boolean processOK()
  {
    boolean closeDialog = verify();
    if (closeDialog)
    {
      ObjectTableView iseriesLibTableView = (ObjectTableView)inputObject;
      // validateNameInput leaves a lone double quote as it is and does not validate it; here it
      // becomes an empty name before reaching the view.
      if (sPositionToName.equals("\""))
        sPositionToName = "";
      iseriesLibTableView.setPositionTo(sPositionToName,sPositionToType);
    }
    return closeDialog;
    
  }
  
  /**
   * Checks the name first and checks the type only if the name passed and a type combo exists,
   * then moves focus to the widget in error.
   */
  public boolean verify()
  {
  	SystemMessage errMsg = null;
    Control controlInError = null;
    
 	clearErrorMessage();  // clear prior error message    

  	errMsg = validateNameInput();
  	if (errMsg != null)
  	  if (useTextField)
  	    controlInError = textName;
  	  else
  	    controlInError = cbName;

  	if ((errMsg == null) && (iViewType != 3) && (iViewType != 5) )
    {
      errMsg = validateTypeInput();
      if (errMsg!= null)
        controlInError = cbType;
    }

    if (errMsg != null)
      controlInError.setFocus();

    if (errMsg == null)
  	  return true; 


    return false;
  }
  /**
   * Trims the widget text into sPositionToName. For example, "abc is stored as "abc" with a
   * closing quote added and no upper-casing, and abc goes through NlsUtil.toUpperCase. *top is
   * upper-cased too but not validated.
   */
  protected SystemMessage validateNameInput()
  {
  	errorMessage = null;
	if (useTextField)
	  sPositionToName = textName.getText().trim();
	else
	  sPositionToName = cbName.getText().trim();
 	if ( !sPositionToName.equals("\"") && // mixed DBCS start
 	      !sPositionToName.equalsIgnoreCase("*TOP")  && 
 	       !sPositionToName.equalsIgnoreCase("*BOTTOM")  )
    {
  	  // handle mixed dbcs enclosing
      if (sPositionToName.startsWith("\""))
      {
        if (!sPositionToName.endsWith("\""))
          sPositionToName+="\"";
      } 
 	
      else	 // handle single byte upper casing
 	    sPositionToName = NlsUtil.toUpperCase(sPositionToName);

 	  // With no validator set, the name is accepted as entered.
 	  if (iViewType == 3 || iViewType == 5)
  	  {
  	    if (mbrNameValidator != null)
  	      errorMessage = mbrNameValidator.validate(sPositionToName);  	
  	  }
  	  else if (objNameValidator != null)
  	    errorMessage = objNameValidator.validate(sPositionToName);
  	}
 	else
 	  sPositionToName = NlsUtil.toUpperCase(sPositionToName);
  		  
  	// errorMessage is shared with validateTypeInput and isPageComplete, so the latest check of
  	// either field decides whether OK is enabled.
  	setErrorMessage(errorMessage);  
  	setPageComplete();

  	return errorMessage;
  	
  }
  /**
   * Call only when cbType exists. An empty type is accepted without the validator, and
   * upper-casing uses String.toUpperCase, not NlsUtil.
   */
  protected SystemMessage validateTypeInput()
  {
  	errorMessage = null; 
  	sPositionToType = cbType.getText().trim().toUpperCase();
  	if (!sPositionToType.equals("") && objTypeValidator != null)
  	  errorMessage = objTypeValidator.validate(sPositionToType);

  	setErrorMessage(errorMessage);  
  	setPageComplete();                     	

  	return errorMessage;  	

  } 
  /**
   * Reads the widgets, not the stored fields, and returns false while an error is pending. For
   * example, a blank name with type *PGM is complete outside view types 3 and 5.
   */
  public boolean isPageComplete()
  {
    String theNewPositionToName;
 	boolean pageComplete = false;	
   	
  	if (errorMessage == null)
  	{
  	  if (useTextField)
  	    theNewPositionToName = textName.getText().trim();
  	  else
    	theNewPositionToName = cbName.getText().trim();
 	  if (iViewType == 3 || iViewType == 5 )
    	pageComplete = theNewPositionToName.length()>0;
      else
      {
        String theNewPositionToType = cbType.getText().trim();
        pageComplete = (theNewPositionToName.length()>0 || theNewPositionToType.length()>0);   	    
      }
    }
    return pageComplete;
  }
  public void setPageComplete()
  {
  	setPageComplete(isPageComplete());
  }
  /**
   * Affects the widgets only if called before open, because createInner reads it then.
   */
  public void setPositionToName(String name)
  {
  	sPositionToName = name;
  }
  public void setPositionToType(String type)
  {
  	sPositionToType = type;
  }
  /**
   * After OK this holds the normalized name that was passed to setPositionTo.
   */
  public String getPositionToName()
  {
  	return sPositionToName;
  }
  public String getPositionToType()
  {
  	return sPositionToType;
  }

}
