/*
 * Enum editor that shows each choice as a radio button, stacked vertically under its own label.
 * createControls builds a composite spanning two columns that holds the label and a column of
 * buttons. Each button carries its raw choice string and reports selections to this editor. The
 * current value is an Integer index shared by userChoices and radioButtons; widgetSelected keeps
 * it in step, and getSelectedRadioButton reads it back.
 */
package com.ibm.etools.mft.ibmnodes.editors.tcpip;

import com.ibm.etools.mft.flow.properties.EnumPropertyEditor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Creates an enumeration property editor that is represented by multiple radio buttons in the parent composite. 
 * The label horizontally spans 2 columns, and the radio buttons are placed directly below it.
 */
public class AbstractTCPIPRadioButtonsPropertyEditor extends EnumPropertyEditor{
  public static final String copyright =
    "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use," 
    + "duplication or disclosure restricted by GSA ADP Schedule Contract with Acme.";
  /**
   * Buttons are stored in userChoices order, so a list position equals the choice index.
   */
  protected List radioButtons = null;
  protected Label localLabel;
  
	public AbstractTCPIPRadioButtonsPropertyEditor(){
		super();
		// The list exists from construction, so setEnabled called before createControls just loops
		// over an empty list.
		radioButtons = new ArrayList();
	}

  /**
   * @see IPropertyEditor#createControls(Composite)
   */
  public void createControls(Composite parent) {
		
  	Composite group = new Composite(parent, SWT.NONE);
		group.setBackground(parent.getBackground());
		GridLayout layout = new GridLayout();
		layout.verticalSpacing = 2; 
		layout.marginTop = 0;
		layout.marginHeight = 0;
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		// The group spans two grid columns of the parent, so the label and buttons take a whole
		// row.
		gd.horizontalSpan = 2;
		group.setLayout(layout);
		group.setLayoutData(gd);

    localLabel = new Label(group, SWT.NONE);
    localLabel.setText(displayName);
    localLabel.setBackground(group.getBackground());

    Composite radioComp = new Composite(group, SWT.NONE);
    radioComp.setBackground(group.getBackground());
    RowLayout rl = new RowLayout();
    rl.type = SWT.VERTICAL;
    // Buttons are indented 20 pixels and stacked with 2 pixels between them.
    rl.marginLeft = 20;
    rl.spacing = 2;
    radioComp.setLayout(rl);
    
    
    // One radio button per user choice
    for (int i = 0; i < userChoices.length; i++){
      Button button = new Button(radioComp, SWT.RADIO);
      button.setBackground(radioComp.getBackground());
      // The raw choice string is stored as widget data, while the visible text may be the
      // translated one.
      button.setData(userChoices[i]);
      button.addSelectionListener(this);
      // just display the userChoices strings if translatable values don't exist or if they don't match the userChocies length
      if (null == tlUserChoices || tlUserChoices.length != userChoices.length){
        button.setText(userChoices[i]);
      } else {
        button.setText(tlUserChoices[i]);
      }
      radioButtons.add(button);
    }
		

    // This restores the stored index; for example, a value of 1 selects the second button.
    if (getValue() != null) {
      int i = ((Integer) getValue()).intValue();
      Button b = (Button) radioButtons.get(i);
      if (null != b)
        b.setSelection(true);
    }
  }
  
  public Button getSelectedRadioButton(){
    Button found = null;
    
    // The result is null when there is no value or the index is past the last button; for example,
    // index 3 with three buttons gives null.
    if (getValue() != null && null != radioButtons) {
      int i = ((Integer) getValue()).intValue();
      if (radioButtons.size() >= 0 && i <= (radioButtons.size() - 1))
        found = (Button) radioButtons.get(i);
    }
    return found;
  }
  
  /**
   * @see IPropertyEditor#getValue()
   */
   public Object getValue() {
    return currentValue;
  
  }

  public void setCurrentValue(Object value) {
    // A null value becomes index 0, so the first choice is the fallback. Any non-Integer value
    // fails the cast.
    if (value == null)
      currentValue = new Integer(0);
    else
      currentValue = (Integer)value;

  }

  public void setEnabled(boolean newControlEnabled) {
  
    for (int i = 0; i < radioButtons.size(); i++){
      ((Button)radioButtons.get(i)).setEnabled(newControlEnabled);
    }
    if(localLabel != null)
    	localLabel.setEnabled(newControlEnabled);
  }
  
  /**
   * @see org.eclipse.swt.events.SelectionListener#widgetSelected(SelectionEvent)  
   */
  public void widgetSelected(SelectionEvent e) {
    if (null  != e && e.widget instanceof Button){
      // indexOf maps the clicked button back to its choice index. A result of -1 means the widget
      // is not one of this editor's buttons, and the value is left unchanged.
      int index = radioButtons.indexOf(e.widget);
      if (index > -1)
        setCurrentValue(new Integer(index));
    }
    // super runs after the new index is stored, so the inherited handling sees the updated value.
    super.widgetSelected(e);
  }

}
