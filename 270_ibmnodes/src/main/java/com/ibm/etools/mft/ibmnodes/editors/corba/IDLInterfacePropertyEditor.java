/*
 * A text-field property editor for an IDL interface name, which the user can type or pick through
 * a browse button. The button opens IDLInterfaceSelectionDialog listing the interfaces that have
 * at least one operation. The CORBAModelHelper comes from an IDLNamePropertyEditor passed to
 * notifyChanged. Once notifyEditorsCreationComplete has run, those notifications also reset the
 * value to the first interface in sorted order. Value changes and text edits notify observers with
 * "MODIFY_ARG", and isValid checks the name against the helper's interfaces and their operations.
 */
package com.ibm.etools.mft.ibmnodes.editors.corba;

import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.dnd.idl.StringComparator;
import com.ibm.etools.mft.flow.properties.IGetCompletionNotificationEditor;
import com.ibm.etools.mft.flow.properties.StringPropertyEditor;
import com.ibm.etools.mft.flow.xproperties.GroupedProperties;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;
import com.ibm.etools.msg.msgmodel.utilities.corba.helpers.CORBAModelHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * An editor for the IDL interface property.
 */
public class IDLInterfacePropertyEditor extends StringPropertyEditor
                                        implements GroupedProperties,
                                        		   SelectionListener,
                                        		   ModifyListener,
                                        		   IGetCompletionNotificationEditor {

	Button fBrowseButton=null;
	
  protected CORBAModelHelper corbaModelHelper = null;
  
  /**
   * Stays false until every editor is created, so notifications during setup only pick up the
   * helper and do not overwrite the value.
   */
  protected boolean processNotifications = false;
  
  /**
   * Every sort of interface names uses this comparator, so the test list, the dialog and the
   * default value share one order.
   */
  protected StringComparator sc = new StringComparator();


  public void notifyEditorsCreationComplete() {
  	processNotifications = true;
  }
  
  
  public void createControls(Composite _parent) {
  	
    label = new Label(_parent, SWT.NONE);
    label.setBackground(_parent.getBackground());
    
	  // Required properties get "*" appended to the label text.
	  if (required)
      label.setText(displayName+"*"); //$NON-NLS-1$
    else
      label.setText(displayName);

    int style = SWT.BORDER | SWT.SINGLE;
    if (readOnly) style |= SWT.READ_ONLY;

    // The inner two-column composite with zero margins places the text field and the browse button
    // side by side in one cell of the parent.
    Composite inComposite=new Composite(_parent, SWT.NONE);
    GridLayout gl=new GridLayout();
    gl.marginHeight=0;gl.marginWidth=0;
    gl.numColumns=2;
    inComposite.setLayout(gl);
    inComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    inComposite.setBackground(_parent.getBackground());
    
    text= new Text(inComposite, style);
    text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	  if (currentValue != null) text.setText(currentValue.toString());
    text.addModifyListener(this);

    // in-field help: shown when a help resource string exists for the property
    if(currentValue == null || defaultValue == null) {
      EAttribute eattribute = (EAttribute)getProperty();
      String msg = null;
      if(eattribute != null && eattribute.getEContainingClass() != null) {
        msg = "Property." + eattribute.getName() + ".inFieldHelp"; //$NON-NLS-1$ //$NON-NLS-2$
        String inFieldHelpText = getResourceString(msg);
        if ((inFieldHelpText != null) && (!inFieldHelpText.equals("")) && (!inFieldHelpText.equals(msg))) { //$NON-NLS-1$
          setInFieldHelpText(inFieldHelpText);  
          text.addFocusListener(this);		        
          // The help text is shown only when the field is blank or already holds the help text, so
          // a real value is never replaced.
          if((text.getText().trim().length()==0)||(text.getText().trim().equals(getInFieldHelpText())) || (text.getText().trim().startsWith(getInFieldHelpText())) || (text.getText().trim().endsWith(getInFieldHelpText()))){
            setFieldToInFieldHelpText();		
          }            
        }
      }
    }
    
    fBrowseButton=new Button(inComposite, SWT.PUSH | SWT.CENTER);
    fBrowseButton.setText(IBMNodesResources.Select_CORBA_IDL_Interface);
    fBrowseButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));
    fBrowseButton.addSelectionListener(this);
  }

  
  public String getInnerGroupHeader() {
    return IBMNodesResources.IDL_GROUP_HEADER;
  }
  
  
  public String getInnerGroupDescription() {
    return null;
  }
  
  
  public String getInnerGroupId() {
    return "IDL_GROUP_HEADER"; //$NON-NLS-1$
  }
  
  
  public CORBAModelHelper getData() {
    return corbaModelHelper;
  }
      

  public String [] test_getListOfPossibleInterfaces() {

    // Get the sorted names of the interfaces that have at least one operation.
  	String [] interfaceNames = new String [] {};
    // Without a helper the result is an empty array; the list is sorted only when it has more than
    // one entry.
    if ((corbaModelHelper != null) && (sc != null)){
	  	List interfaceList = corbaModelHelper.getAllInterfacesWhoHaveAtLeastOneOperation();
	  	if (interfaceList != null) {
	  	  if (interfaceList.size() > 1) {
	  	    Collections.sort(interfaceList, sc);
	  	  }
		  	interfaceNames = (String []) interfaceList.toArray(new String [] {});
	  	}
    }
  	
  	return interfaceNames;
  }


  /**
   * This method shows a dialog containing a list of interfaces that the user
   * can select.
   */
  protected void selectInterface() {
    List interfaceList = new ArrayList(); 
    if (corbaModelHelper != null) {
	    List possibleInterfaceList = corbaModelHelper.getAllInterfacesWhoHaveAtLeastOneOperation();
	    if (possibleInterfaceList != null) {
	    	interfaceList = possibleInterfaceList;
	    }
    }
    // With no helper, or a null list from it, the dialog opens with an empty array.
    if (interfaceList.size() > 1) {
      Collections.sort(interfaceList, sc);
    }
    IDLInterfaceSelectionDialog dlg = new IDLInterfaceSelectionDialog((String[]) interfaceList.toArray(new String [] {}));
    if (dlg.open() == Window.OK) {
      String newValue = dlg.getResult();
      // Cancel, or OK with no result, leaves the value unchanged.
      if (newValue != null) {
        changeValueTo(newValue); 
      }
    }
  }


  public final void widgetSelected(SelectionEvent event) {

    Object source = event.getSource();
    
    // Any Button source opens the dialog; the browse button is the only button this class
    // registers as a selection listener on.
    if (source instanceof Button) {
      selectInterface();
    } 
  }


  public void widgetDefaultSelected(SelectionEvent event) {
  }

  
  public void notifyChanged(IPropertyEditor _propertyEditor) {

    // The helper is refreshed on every name-editor notification, even before processNotifications
    // is set, so later validation uses the current model.
    if (_propertyEditor instanceof IDLNamePropertyEditor) {
      getHelperIfPossible((IDLNamePropertyEditor) _propertyEditor);
    }
    
    if (!processNotifications) return;
    
    if (_propertyEditor instanceof IDLNamePropertyEditor) {
      
      // Falls back to the property default when there is no helper or no interfaces; otherwise the
      // first entry after sorting with sc is used.
      String defaultValueString = (String) defaultValue; 
        
    	// Use the first interface in sorted order, if any
	    if (corbaModelHelper != null) {
		    List interfaceList = corbaModelHelper.getAllInterfacesWhoHaveAtLeastOneOperation();
		    if ((interfaceList != null) && (interfaceList.size() > 0)) {
  	  	    Collections.sort(interfaceList, sc);
		      defaultValueString = (String) interfaceList.get(0);
		    }
	    }
		  changeValueTo(defaultValueString);
    }  
  }

  
  private void getHelperIfPossible(IDLNamePropertyEditor idlNamePropertyEditor) {
	  
	  if ((idlNamePropertyEditor != null) && (idlNamePropertyEditor.isValid() == null)) {
	    corbaModelHelper = idlNamePropertyEditor.getData();
	  }	
	  else {
	    corbaModelHelper = idlNamePropertyEditor.getData();
	  }
  }
  
  
  /**
   * Sets the current value, clears the text when the value is null
   * and notifies the observers.
   */
  public void changeValueTo(Object value) {
    setCurrentValue(value);
    // A null value empties the field and shows the help text again when there is one; otherwise it
    // resets the text colour to the default.
    if (value == null && (text != null && !text.isDisposed())) {
      if (getInFieldHelpText() != null) {
        text.setText(""); //$NON-NLS-1$
        setFieldToInFieldHelpText();
      }
      else {
        text.setText(""); //$NON-NLS-1$
        text.setForeground(null);
      }
    }
    // Observers receive "MODIFY_ARG" on every call, even when the value is unchanged.
    this.setChanged();
    this.notifyObservers("MODIFY_ARG"); //$NON-NLS-1$
  }
  
  
  protected boolean interfaceIsValid() {
    
    boolean result = true;
    String interfaceName = (String)getValue();
    // Without a name or a helper the interface counts as valid; otherwise the name must appear in
    // the helper's non-empty list.
    if ((interfaceName != null) && (corbaModelHelper != null)) {
      List interfaceList = corbaModelHelper.getAllInterfacesWhoHaveAtLeastOneOperation();
      result = interfaceList != null 
                        && interfaceList.size() > 0
	  	                && interfaceList.contains(interfaceName);
    }
    return result;
  }
  
  
  protected boolean interfaceHasOperations() {
    
    boolean result = true;
    String interfaceName = (String)getValue();
    if ((interfaceName != null) && (corbaModelHelper != null)) {
      // Same permissive default as interfaceIsValid; otherwise the interface needs at least one
      // public operation.
      List operationList = corbaModelHelper.getAllPublicOperationsFromInterface(interfaceName);
      result = operationList != null && operationList.size() > 0;
    }
    
    return result;
  }
  
  
  public String isValid(){
    String msg = super.isValid();
    // A superclass message takes precedence, and the not-found check is reported before the
    // no-operations check.
    if (msg != null) return msg;
    
    if  (!interfaceIsValid()) {
      msg = (NLS.bind(IBMNodesResources.Invalid_CORBA_IDL_Interface, (String)getValue()));
    }
    else if (!interfaceHasOperations()) {
      msg = (NLS.bind(IBMNodesResources.Error_no_operations_for_IDL_interface, (String)getValue()));
    }
    return msg;
  }
   
  public void modifyText(ModifyEvent event) {
    // Edits made while showing or clearing the help text are ignored, so they are not reported as
    // user changes.
    if (getPerformingInFieldHelpTextWork()) return;
    this.setChanged();
    this.notifyObservers("MODIFY_ARG"); //$NON-NLS-1$
  }
  
  public Control getControlForPropertyLevelHelp() {
    return text;
  }
}
