/*
 * Edits a BidiAttributes model through four combos (text type, orientation, numeric swapping,
 * symmetric swapping) and up to two optional checkboxes. Each combo stores, under each item's
 * index as a string, the enum value that item maps to. getBidiAttributes reads those back into a
 * fresh object, commit copies that onto the model, and updateWidgets selects items from the model.
 * setEnabled decides which controls are usable from the char-type flag, the checkbox states and,
 * for the two swapping combos, the Arabic flag plus a visual right-to-left choice.
 */
package com.ibm.etools.wdz.uml.transform.ui.pages.zapgdata;

import com.ibm.etools.wdz.uml.transform.ui.pages.ModelComposite;
import com.ibm.etools.wdz.uml.transform.ui.util.WidgetUtil;
import com.ibm.etools.wdz.uml.transform.ui.util.ZapgMessages;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.BidiAttributes;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.BidiNumSwapping;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.BidiSymSwapping;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.BidiTextOrientation;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.BidiTextType;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.ModelFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class BidiAttributeComposite
	extends ModelComposite
	implements SelectionListener {

  /**
   * Defaults to true; when false, the two swapping combos stay disabled whatever else is chosen.
   */
  private boolean isArabic = true;
  private boolean enableInheritChoice = true ;
  /**
   * Both checkbox flags are assigned after super(...) returns, so createContents cannot see them;
   * the checkboxes are built later in addCheckboxes.
   */
  private boolean showEnableBidiChoice = false;

  // Control Fields
  
  private Label   textTypeLabel;
  private Combo  textTypeCombo;
  private Label   textOrientationLabel;
  private Combo  textOrientationCombo;
  private Label  numSwappingLabel;
  private Combo  numSwappingCombo;
  private Label   symSwappingLabel;
  private Combo  symSwappingCombo;
  private Button enableConverstionButton ;
  private Button inheritAttrsButton ;

  /**
   * Has no initializer, so it is false until the constructor sets it.
   */
  private boolean isCharType ;

  public BidiAttributeComposite(Composite parent, FormToolkit factory, int style, 
                                 boolean isEnableInheritChoice, boolean isShowEnabledBidiChoice) {
    super(parent, factory, style);
    // These assignments must come before addCheckboxes, which decides from them whether each
    // checkbox exists.
    enableInheritChoice = isEnableInheritChoice ;
	showEnableBidiChoice = isShowEnabledBidiChoice ;
 	// Set before addCheckboxes because its call to updateEnabledState reads this flag; left false,
 	// every combo would start disabled.
 	isCharType = true ;
  	addCheckboxes(factory) ;

  }
  private void addCheckboxes(FormToolkit factory) {
     GridData gd = null;
  	// Created only when requested; every later use checks the button for null.
  	if(showEnableBidiChoice) {
	    enableConverstionButton = factory.createButton(this, ZapgMessages.EnableBidiConversion, SWT.CHECK|SWT.FLAT);
	    gd = new GridData();
	    // Spans both grid columns so the checkbox sits on its own row below the label and combo
	    // pairs.
	    gd.horizontalSpan = 2;
	    enableConverstionButton.setLayoutData(gd);
	    enableConverstionButton.addSelectionListener(this);
    }
  	if (enableInheritChoice) {
	    inheritAttrsButton = factory.createButton(this, ZapgMessages.Inherit, SWT.CHECK|SWT.FLAT);
	    gd = new GridData();
	    gd.horizontalSpan = 2;
	    inheritAttrsButton.setLayoutData(gd);
	    inheritAttrsButton.addSelectionListener(this);
   }
  	factory.paintBordersFor(this); 	
   	// Runs after the buttons exist so the first enablement pass takes their states into account.
   	updateEnabledState() ;

  }


  protected void createContents(FormToolkit factory)
  {
    GridLayout gl = new GridLayout();
    // Two columns give each row a label followed by its combo.
    gl.numColumns = 2;
    gl.makeColumnsEqualWidth = false;
    setLayout(gl);

    // Text Type
    textTypeLabel =
      factory.createLabel(this, ZapgMessages.TextType);
    textTypeCombo =
      WidgetUtil.createFlatCombo(this, factory);
    textTypeCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    for (int i = 0; i < WidgetUtil.textTypes.length; i++)
    {
      textTypeCombo.add(WidgetUtil.textTypes[i].displayText);
      // The data key is the item index as text, and the value is that item's enum value; for
      // example, item 0 is stored under key "0". getBidiAttributes and isVisualRTL read the same
      // keys.
      textTypeCombo.setData(new Integer(i).toString(), new Integer(WidgetUtil.textTypes[i].enumValue));
    }
    textTypeCombo.addSelectionListener(this);

    // Text Orientation
    textOrientationLabel =
      factory.createLabel(this, ZapgMessages.TextOrientation);
    textOrientationCombo =
      WidgetUtil.createFlatCombo(this, factory);
    textOrientationCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    for (int i = 0; i < WidgetUtil.textOrientations.length; i++)
    {
      textOrientationCombo.add(WidgetUtil.textOrientations[i].displayText);
      textOrientationCombo.setData(new Integer(i).toString(), new Integer(WidgetUtil.textOrientations[i].enumValue));
    }
    textOrientationCombo.addSelectionListener(this);

    // Num Swapping
    numSwappingLabel =
      factory.createLabel(this, ZapgMessages.NumSwapping);
    numSwappingCombo =
      WidgetUtil.createFlatCombo(this, factory);
    numSwappingCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    for (int i = 0; i < WidgetUtil.numSwappingTypes.length; i++)
    {
      numSwappingCombo.add(WidgetUtil.numSwappingTypes[i].displayText);
      numSwappingCombo.setData(new Integer(i).toString(), new Integer(WidgetUtil.numSwappingTypes[i].enumValue));
    }
    numSwappingCombo.addSelectionListener(this);

    // Sym Swapping
    symSwappingLabel =
      factory.createLabel(this, ZapgMessages.SymSwapping);
    symSwappingCombo =
      WidgetUtil.createFlatCombo(this, factory);
    symSwappingCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    for (int i = 0; i < WidgetUtil.symSwappingTypes.length; i++)
    {
      symSwappingCombo.add(WidgetUtil.symSwappingTypes[i].displayText);
      symSwappingCombo.setData(new Integer(i).toString(), new Integer(WidgetUtil.symSwappingTypes[i].enumValue));
    }
    symSwappingCombo.addSelectionListener(this);
  }

  protected Object createModelInstance() {
    return ModelFactory.eINSTANCE.createBidiAttributes();
  }

  protected void updateWidgets()
  {
    BidiAttributes attrs = (BidiAttributes)getModel();
    if (attrs == null)
    	return;

    // Text Type
    BidiTextType textType = attrs.getTextType();
    // select treats the enum value as the item index, so this relies on the WidgetUtil tables
    // listing items in enum-value order.
    textTypeCombo.select(textType.getValue());

    // Text Orientation
    BidiTextOrientation textOrientation = attrs.getTextOrientation();
    textOrientationCombo.select(textOrientation.getValue());

    // Num Swapping
    BidiNumSwapping numSwapping = attrs.getNumSwapping();
    numSwappingCombo.select(numSwapping.getValue());

    // Sym Swapping
    BidiSymSwapping symSwapping = attrs.getSymSwapping();
    symSwappingCombo.select(symSwapping.getValue());

    // Enable Conversions
    if (enableConverstionButton != null) {
        enableConverstionButton.setSelection(attrs.isEnableConversions());
    }

    // Inherit Attributes
    
    if (inheritAttrsButton != null) {
        inheritAttrsButton.setSelection(attrs.isInheritAttributes());
    }
    // Checkbox states may have changed, so enablement is worked out again.
    updateEnabledState() ;
}

  /**
   * Selects the same items as updateWidgets(), but each combo stays enabled only if it already was
   * and the code page allows bidi; the inherit box is enabled from the code page alone.
   */
  protected void updateWidgets(BidiAttributes attrs, boolean enableBasedOnCodePage)
  {
    if (attrs == null)
    	return;

    boolean flag ;

    // Text Type

    flag = textTypeCombo.getEnabled() && enableBasedOnCodePage ;
    BidiTextType textType = attrs.getTextType();
    textTypeCombo.select(textType.getValue());
    textTypeCombo.setEnabled(flag);
    
    // Text Orientation
    flag = textOrientationCombo.getEnabled() && enableBasedOnCodePage ;
    BidiTextOrientation textOrientation = attrs.getTextOrientation();
    textOrientationCombo.select(textOrientation.getValue());
    textOrientationCombo.setEnabled(flag);
    
    // Num Swapping
    flag = numSwappingCombo.getEnabled() && enableBasedOnCodePage ;
    BidiNumSwapping numSwapping = attrs.getNumSwapping();
    numSwappingCombo.select(numSwapping.getValue());
    numSwappingCombo.setEnabled(flag);

    // Sym Swapping

    flag = symSwappingCombo.getEnabled() && enableBasedOnCodePage ;
    BidiSymSwapping symSwapping = attrs.getSymSwapping();
    symSwappingCombo.select(symSwapping.getValue());
    symSwappingCombo.setEnabled(flag);
    
    // Enable Conversions

    if (enableConverstionButton != null) {
        enableConverstionButton.setSelection(attrs.isEnableConversions());
    }
    // Inherit Attributes
    
    if (inheritAttrsButton != null) {
        inheritAttrsButton.setSelection(attrs.isInheritAttributes());
        inheritAttrsButton.setEnabled(enableBasedOnCodePage);       
    }
    // Recomputes every label and combo through setEnabled. The code-page result reaches that
    // computation only through the inherit checkbox's enabled state set above.
    updateEnabledState() ;
	
  }

  protected Object commit()
  {
    // Widget values are read into a temporary object and then copied field by field, so the
    // existing model instance is updated rather than replaced.
    BidiAttributes attrs = getBidiAttributes();

    // Text Type
	((BidiAttributes)getModel()).setTextType(attrs.getTextType());

    // Text Orientation
	((BidiAttributes)getModel()).setTextOrientation(attrs.getTextOrientation());          

	// Num Swapping
 	((BidiAttributes)getModel()).setNumSwapping(attrs.getNumSwapping());          

	// Sym Swapping
	((BidiAttributes)getModel()).setSymSwapping(attrs.getSymSwapping());          

	// Enable Conversions
		((BidiAttributes)getModel()).setEnableConversions(attrs.isEnableConversions());          

	// Inherit Attributes
		((BidiAttributes)getModel()).setInheritAttributes(attrs.isInheritAttributes());          		

    // Returns the same, possibly just created, model instance that setModel or getModel supplied.
    return getModel();
  }



  public BidiAttributes getBidiAttributes() {
    // A fresh object, so any field whose combo has no mapped selection keeps the factory default.
    BidiAttributes attrs = ModelFactory.eINSTANCE.createBidiAttributes();
    int index;
    Integer data;
    
    // Text Type
    index = textTypeCombo.getSelectionIndex();
    data = (Integer)textTypeCombo.getData(new Integer(index).toString());
    if (data != null) 
    {
	    attrs.setTextType(BidiTextType.get(data));          
    }

    // Text Orientation
    index = textOrientationCombo.getSelectionIndex();
    data = (Integer)textOrientationCombo.getData(new Integer(index).toString());
    if (data != null) {
    	attrs.setTextOrientation(BidiTextOrientation.get(data));          
    }

    // Num Swapping
    index = numSwappingCombo.getSelectionIndex();
    data = (Integer)numSwappingCombo.getData(new Integer(index).toString());
    if (data != null) {
	    BidiNumSwapping swap = BidiNumSwapping.get(data);
    	attrs.setNumSwapping(swap);          
    }

    // Sym Swapping
    index = symSwappingCombo.getSelectionIndex();
    data = (Integer)symSwappingCombo.getData(new Integer(index).toString());
    if (data != null) {
	    BidiSymSwapping sw = 	BidiSymSwapping.get(data);
    	attrs.setSymSwapping(sw);          
    }
    
    // Enable Conversions

    if ( enableConverstionButton != null ) {
        attrs.setEnableConversions(enableConverstionButton.getSelection());
        
    }
    
    // Inherit
    if ( inheritAttrsButton != null ) {
    	attrs.setInheritAttributes(inheritAttrsButton.getSelection());
    }

    return attrs;
  }

  public void updateEnabledState() {
  	try {
  		// setEnabled(true) recomputes all states; any Throwable is printed and not rethrown.
  		setEnabled(true);
  	} catch ( Throwable t ) {
  		t.printStackTrace();
  	}
  }
  // Listener for the combos and check boxes
  public void widgetDefaultSelected(SelectionEvent e) {
	  // no default
  }
  
  public void widgetSelected(SelectionEvent e) {
	  // Every combo or checkbox change is forwarded as an SWT.Modify notification to this
	  // composite's listeners.
	  modelChanged();
  }
  
public boolean isArabic() {
	return isArabic;
}

public void setIsArabic(boolean isArabic) {
	this.isArabic = isArabic;
	// Re-applies enablement because the swapping combos depend on this flag.
	updateEnabledState() ;
}

public void setVisible(boolean val) {
	super.setVisible(val);
	
}

public void setEnabled(boolean flag) {
	// Overrides Composite.setEnabled without calling super, so only the child controls change. For
	// example, char type on, conversion box checked, and inherit box enabled and unchecked give
	// true.
	boolean oFlag = isCharType && flag ;
	
	// See if the conversion button is checked
	if ( enableConverstionButton != null ) {
		oFlag = oFlag && enableConverstionButton.getSelection() ;
	}
	// See if the Inherit Check box is checked

	if ( inheritAttrsButton != null ) {
		// A checked inherit box, or one that is disabled, turns off all four combos and their
		// labels.
		oFlag = oFlag && inheritAttrsButton.getEnabled() && !inheritAttrsButton.getSelection() ;
	}
	
	textTypeLabel.setEnabled(oFlag) ;
    textTypeCombo.setEnabled(oFlag) ;
    textOrientationLabel.setEnabled(oFlag) ;
    textOrientationCombo.setEnabled(oFlag) ;
    // The swapping controls also need Arabic, a visual text type and a right-to-left orientation
    // all at once.
    numSwappingLabel.setEnabled(oFlag && isArabic() && isVisualRTL()) ;
    numSwappingCombo.setEnabled(oFlag && isArabic() && isVisualRTL()) ;
    symSwappingLabel.setEnabled(oFlag && isArabic() && isVisualRTL()) ;
    symSwappingCombo.setEnabled(oFlag && isArabic() && isVisualRTL()) ;
 
}


private boolean isVisualRTL() {
	
	// A combo with no selection, or whose data is missing, leaves its flag false, so the result is
	// false.
	boolean flagVisual = false ;
	boolean flagRTL = false ;
	
    int index ;
    Integer val ;
    
    index = textTypeCombo.getSelectionIndex();
    val = (Integer)textTypeCombo.getData(new Integer(index).toString());
    if ( val != null ) {
    	if (BidiTextType.get(val) == BidiTextType.VISUAL_LITERAL ) {
    		flagVisual = true ;
    	}
    }
    index = textOrientationCombo.getSelectionIndex();
    val = (Integer)textOrientationCombo.getData(new Integer(index).toString());
    if ( val != null ) {
    	if (BidiTextOrientation.get(val) == BidiTextOrientation.RTL_LITERAL ) {
    		flagRTL = true ;
    	}
    }
    if (flagVisual && flagRTL) {
    	return true ;
    }
	return false ;
}

public void setCharType(boolean flag) {
	// Does not re-apply enablement; the new value takes effect on the next setEnabled or
	// updateEnabledState call.
	isCharType = flag ;
}

public boolean isChatType() {
	return isCharType ;
}

}
