/*
 * Builds the attribute page for the SSI:CONFIG tag with two groups, all bound to either the
 * "timefmt" or "sizefmt" attribute. One group is a time-format check box above a preset date/time
 * choice and a free-text format; the other is a size-format check box above a size-format choice.
 * fireValueChange turns each edit into an attribute command and records the last formats in the
 * saved fields. When a check box is turned on, the recorded format is written back. updateControl
 * runs after the base refresh, disables sub-controls that do not apply, and re-records the current
 * formats.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVBooleanComponent;
import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVSelectComponent;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.pairs.CSStringPair;
import com.ibm.etools.webedit.common.attrview.pairs.CheckButtonPair;
import com.ibm.etools.webedit.editor.internal.attrview.NamedValue;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ChangeMultiAttributesCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.SSIDateAndTimeTypePair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.SSISizeFormatTypePair;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.util.List;
import java.util.Vector;

import org.eclipse.swt.widgets.Composite;

/**
 * Attribute view page for the SSI config tag.
 */
public class SSIConfigPage extends SSIPage {

	/**
	 * Separated container holding the three time-format pairs.
	 */
	private AVSeparatedContainer configContainer;

	/**
	 * All three pairs below edit the same "timefmt" attribute from different controls.
	 */
	private CheckButtonPair		 datetimePair;
	private SSIDateAndTimeTypePair	 dateFormatPair;
	private CSStringPair		 ssiFormatPair;

	private AVContainer sizeContainer;

	/**
	 * Both size pairs edit the same "sizefmt" attribute.
	 */
	private CheckButtonPair sizePair;
	private SSISizeFormatTypePair sizeFormatPair;

	// Last known formats, restored when the corresponding check box is turned on again
	private String savedTimefmt;
	private String savedSizefmt;

public SSIConfigPage() {
	super(ResourceHandler._UI_SSICON_0);/* @res */
}

/**
 * tagNames must be set before any pair is built, because each pair receives it.
 */
protected void create() {

	tagNames = new String[]{"SSI:CONFIG"}; //$NON-NLS-1$
  configContainer = new AVSeparatedContainer(this,getPageContainer(),null,true);

  Composite __CONF  = createComposite(configContainer.getContainer(),2,true);   
  datetimePair      = new CheckButtonPair(this,tagNames,"timefmt",__CONF,ResourceHandler._UI_SSICON_1);/* @res */

  Composite __CONF2 = createComposite(configContainer.getContainer(),2,true);   
  // The indented composites place the format controls visually under their check box.
  setHorizontalIndent(__CONF2);
  dateFormatPair    = new SSIDateAndTimeTypePair(this,tagNames,"timefmt",__CONF2,ResourceHandler._UI_SSICON_2);/* @res */
  ssiFormatPair     = new CSStringPair(this,tagNames,"timefmt",__CONF2,ResourceHandler._UI_SSICON_3);/* @res */


  sizeContainer  = new AVContainer(this,getPageContainer(),null);
  Composite __CONF3 = createComposite(sizeContainer.getContainer(),1);   
  sizePair          = new CheckButtonPair(this,tagNames,"sizefmt",__CONF3,ResourceHandler._UI_SSICON_4);/* @res */
  
  Composite __CONF4 = createComposite(sizeContainer.getContainer(),1);   
  setHorizontalIndent(__CONF4);
  sizeFormatPair    = new SSISizeFormatTypePair(this,tagNames,"sizefmt",__CONF4,null);

	addPairComponent(datetimePair);
	addPairComponent(dateFormatPair);
	addPairComponent(ssiFormatPair);
	addPairComponent(sizePair);
	addPairComponent(sizeFormatPair);
	
}

/**
 * Releases the base page first, then each container and pair, nulling every field. fireValueChange
 * or updateControl called afterwards would hit null fields.
 */
public void dispose() {
	super.dispose();
	
  dispose(configContainer); configContainer = null;

  dispose(datetimePair);	   datetimePair = null;
  dispose(dateFormatPair); dateFormatPair = null;
  dispose(ssiFormatPair);  ssiFormatPair = null;

  dispose(sizeContainer);  sizeContainer = null;
  dispose(sizePair);   sizePair = null;
  dispose(sizeFormatPair);   sizeFormatPair = null;
}

/**
 * Matches the incoming data by identity against each pair's data object. Data not owned by these
 * four pairs falls through to SSIPage.
 */
public void fireValueChange(AVData data){
  if( data==sizePair.getData() ){
    boolean on=((AVBooleanComponent)data).getBoolean();
    if(on){
      String value=savedSizefmt;
      // With no recorded size format, "abbrev" is written. So value is never null here, and the
      // third NamedValue argument is always true.
      if(value==null) value="abbrev";
	  List v=new Vector();
      v.add(new NamedValue("sizefmt",value,value!=null));
      launchCommand(new ChangeMultiAttributesCommand(data,getNodeListPicker(data),v));
    }else{
      launchCommand(new HTMLSimpleAttributeCommand(data,getNodeListPicker(data)));
    }
  }
  else if( data==datetimePair.getData() ){
    boolean on=((AVBooleanComponent)data).getBoolean();
    if(on){
      String value=savedTimefmt;
      // If no time format has been recorded yet, an empty string is written.
      if(value==null) value="";
	  List v=new Vector();
      v.add(new NamedValue("timefmt",value,value!=null));
      launchCommand(new ChangeMultiAttributesCommand(data,getNodeListPicker(data),v));
    }else{
      launchCommand(new HTMLSimpleAttributeCommand(data,getNodeListPicker(data)));
    }
  }
  else if( data==ssiFormatPair.getData()){
    // Recording the typed format lets a later re-check of datetimePair restore it.
    savedTimefmt=data.getValue();
    launchCommand(new HTMLSimpleAttributeCommand(data,getNodeListPicker(data)));
  }else if( data==sizeFormatPair.getData()){
    savedSizefmt=data.getValue();
    launchCommand(new HTMLSimpleAttributeCommand(data,getNodeListPicker(data)));
  }
  else{
    super.fireValueChange(data);
  }
}

/**
 * Only disables controls and never re-enables them, so it relies on the base refresh for the
 * enabled state.
 */
public void updateControl() {
  super.updateControl();

  if( datetimePair.getData().isValueSpecified() ){
    savedTimefmt=ssiFormatPair.getData().getValue();
    // A selection index of 0 leaves the free-text field alone. Any later index, for example 2,
    // disables ssiFormatPair so only the preset applies.
    int index=((AVSelectComponent)dateFormatPair.getData()).getSelectionIndex();
    if(index>0) ssiFormatPair.setEnabled(false);
  }else{
    // With no "timefmt" value, both format controls are greyed out under the unchecked box.
    ssiFormatPair.setEnabled(false);
    dateFormatPair.setEnabled(false);
  }
  if( sizePair.getData().isValueSpecified() ){
    savedSizefmt=sizePair.getData().getValue();
  }else{
   // With no "sizefmt" value, the size choice is disabled.
   sizeFormatPair.setEnabled(false);
  }
}
}
