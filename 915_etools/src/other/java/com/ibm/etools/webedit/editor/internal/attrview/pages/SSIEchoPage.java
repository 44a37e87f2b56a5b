/*
 * Builds the attribute page for the SSI:ECHO tag with a choice pair and a free-text pair, both
 * bound to the "var" attribute. The two labels are given equal width. After each refresh, the text
 * field is disabled whenever the choice pair has a selection index above 0.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVSelectComponent;
import com.ibm.etools.webedit.common.attrview.pairs.CSStringPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.SSIEchoPair;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Attribute view page for the SSI echo tag.
 */
public class SSIEchoPage extends SSIPage {
	private SSIEchoPair echoPair;
	private CSStringPair namePair;

	private AVContainer echoContainer;

public SSIEchoPage() {
	super(ResourceHandler._UI_SSIECH_0);/* @res */
}

protected void create() {
	tagNames = new String[]{"SSI:ECHO"}; //$NON-NLS-1$
    echoContainer = new AVContainer(this,getPageContainer(),null,true);
    Composite __CMP  = createComposite(echoContainer.getContainer(),1,true);
    echoPair         = new SSIEchoPair(this,tagNames,"var",__CMP,ResourceHandler._UI_SSIECH_1);/* @res */
    Composite __CMP2 = createCompositeLong(echoContainer.getContainer(),1,true);
    namePair         = new CSStringPair(this,tagNames,"var",__CMP2,ResourceHandler._UI_SSIECH_2);/* @res */
  	addPairComponent(echoPair);
	addPairComponent(namePair);
	
	// Giving both labels the same width lines up the choice row and the text row.
	alignWidth(new Control[]{echoPair.getLabel(),namePair.getLabel()});
	
}

/**
 * Calls the base dispose first, then releases the container and both pairs and nulls their fields.
 */
public void dispose() {
	super.dispose();
	
  dispose(echoContainer); echoContainer = null;
  dispose(echoPair);   echoPair = null;
  dispose(namePair);   namePair = null;
}

/**
 * Index 0 leaves namePair as the base refresh set it. An index of 1 or more disables it.
 */
public void updateControl() {
  super.updateControl();

  // A predefined variable is selected, so the free-form name is not used
  if( ((AVSelectComponent)echoPair.getData()).getSelectionIndex()>0 ){
    namePair.setEnabled(false);
  }
}
}
