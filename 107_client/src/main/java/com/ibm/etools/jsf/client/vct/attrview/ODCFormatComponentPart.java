/*
 * Shows a combo of converter names with a configure button that edits the converter attached to a
 * control. browse() finds the converter whose display name matches the combo value. For a known
 * converter that has attributes, it opens a configuration dialog. On OK it replaces the model's
 * first number, date-time or mask converter child with a new one built from the dialog's non-empty
 * attribute values, then writes the model back to the document. A part marked as an unknown
 * converter opens the custom-converter dialog instead. setModel must be called first, or confirmed
 * dialogs change nothing.
 */
package com.ibm.etools.jsf.client.vct.attrview;

import com.ibm.etools.jsf.ResourceHandler;
import com.ibm.etools.jsf.client.vct.model.ODCControl;
import com.ibm.etools.jsf.client.vct.model.ODCDateTimeConverter;
import com.ibm.etools.jsf.client.vct.model.ODCJSFConverter;
import com.ibm.etools.jsf.client.vct.model.ODCMaskConverter;
import com.ibm.etools.jsf.client.vct.model.ODCNumberConverter;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.support.JsfConverter;
import com.ibm.etools.jsf.support.attrview.parts.PartsUtil;
import com.ibm.etools.jsf.support.dialogs.AddCustomConverterDlg;
import com.ibm.etools.jsf.support.dialogs.ConfigureConverterDialog;
import com.ibm.etools.jsf.util.AttributeValue;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;

import java.util.Vector;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class ODCFormatComponentPart
	extends com.ibm.etools.jsf.support.attrview.parts.ComboButtonPart
{
	/**
	 * browse() indexes into this array by the matched display name, and setConverterArray can
	 * replace it.
	 */
	JsfConverter converterArray[] = null;
	private Button partButton;
	private boolean showButton = false;
	/**
	 * Set from outside, and it routes browse() to the custom-converter dialog instead of the
	 * configuration dialog.
	 */
	private boolean unknownConverter = false;
	
	private String targetNodeName;
	private ODCControl model;
	
	public ODCFormatComponentPart(
		Composite parent,
		String label,
		String[] items,
		JsfConverter converterArray[]) {

		super(parent, label, items, true);
		this.converterArray = converterArray;
	}
	
	public ODCFormatComponentPart(
		Composite parent,
		String label,
		String[] items,
		JsfConverter converterArray[],
		boolean bool) {

		super(parent, label, items, true);
		this.converterArray = converterArray;
		showButton = bool;
		// Hides the button when showButton is false, but only if the superclass has already
		// created one.
		if (!showButton && button != null)
			button.setVisible(false);
	}
	
	public ODCFormatComponentPart(
			Composite parent,
			String label,
			String[] items,
			JsfConverter converterArray[],
			String targetNodeName) {

			super(parent, label, items, true);
			this.converterArray = converterArray;
			this.targetNodeName = targetNodeName;
	}
		
	public ODCFormatComponentPart(
				Composite parent,
				String label,
				String[] items,
				JsfConverter converterArray[],
				boolean bool,
				String targetNodeName) {

			super(parent, label, items, true);
			this.converterArray = converterArray;
			showButton = bool;
			if (!showButton && button != null)
				button.setVisible(false);
			this.targetNodeName = targetNodeName;
	}
	
	public void setTargetNodeName(String targetNodeName) {
        this.targetNodeName = targetNodeName;
    }

	public void setModel(ODCControl model) {
        this.model = model;
    }

    protected void browse(TypedEvent event) {
		String val = getValue();
		// A null or empty combo value does nothing.
		if(val != null && val.length() > 0)
		{
			
			HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();

			// Last converter whose display name matches, or the first one if none does.
			int i = 0;
			// Example: with display names Number, DateTime, Number and the value "number", the
			// loop ends with i = 2.
			for(int k = 0; k < converterArray.length; k++){
				if(val.equalsIgnoreCase(converterArray[k].getDisplayName()))
					i = k;
			}
		
			String converterName = null;
			// Needs the part not marked unknown and a converter with attributes. Otherwise control
			// falls through to the unknown check below.
			if(!unknownConverter && converterArray[i].getConverterAttributes() != null){				
				ConfigureConverterDialog dlg = new ConfigureConverterDialog(getParent().getShell());
				dlg.setTitleText(val);
				converterName = converterArray[i].getConverterName();
				dlg.setConverter(converterArray[i]);
				// With no model set, the dialog still opens, but its result is discarded.
				if(dlg.open() == Window.OK && model != null){
				        // Only the first matching converter child is removed. The break matters
				        // because removeChild shifts the indices of the later children.
				        for(int j = 0; j < model.getNumberOfChildren(); j++){
				            if(model.getChild(j) instanceof ODCNumberConverter
				                    || model.getChild(j) instanceof ODCDateTimeConverter
				                    || model.getChild(j) instanceof ODCMaskConverter){
				                model.removeChild(j);
				                break;
				            }
				        }
					    // Names are compared ignoring case. A name outside these three leaves the
					    // model with the old converter removed and no replacement added.
					    if(converterName.equalsIgnoreCase("convertNumber")){
					     ODCJSFConverter ncconverter = new ODCNumberConverter();
					     Vector attributes = converterArray[i].getAttributes();
					     for(int j = 0; j < attributes.size(); j++){
					       if(attributes.get(j) != null){
					           AttributeValue attributeValue = (AttributeValue)attributes.get(j);
					           // Null or empty values are skipped, so cleared fields leave no
					           // attribute on the new converter.
					           if(attributeValue.getValue() != null && attributeValue.getValue().length() > 0)				    		   
					        	   ncconverter.setConverterAttribute(attributeValue.getAttribute(), attributeValue.getValue());
					       }
					     }					    
					     model.addChild(ncconverter);
					}else if(converterName.equalsIgnoreCase("convertDateTime")){
					    ODCJSFConverter converter = new ODCDateTimeConverter();
					    Vector attributes = converterArray[i].getAttributes();
					    for(int j = 0; j < attributes.size(); j++){
					        if(attributes.get(j) != null){
					            AttributeValue attributeValue = (AttributeValue)attributes.get(j);
					            if(attributeValue.getValue() != null && attributeValue.getValue().length() > 0)				    		   
						        	converter.setConverterAttribute(attributeValue.getAttribute(), attributeValue.getValue());				    						  
					        }
					    }
					    model.addChild(converter);
					}else if(converterName.equalsIgnoreCase("convertMask")){
					    ODCJSFConverter converter = new ODCMaskConverter();
					    Vector attributes = converterArray[i].getAttributes();
					    for(int j = 0; j < attributes.size(); j++){
					        if(attributes.get(j) != null){
					            AttributeValue attributeValue = (AttributeValue)attributes.get(j);
					            if(attributeValue.getValue() != null && attributeValue.getValue().length() > 0)				    		   
						        	converter.setConverterAttribute(attributeValue.getAttribute(), attributeValue.getValue());				    						  
					        }
					    }
					    model.addChild(converter);
					}
					// Pushes the changed converter children of the model back into the page.
					model.updateDocument();
				}
				return;
				
			}
			// The dialog's result is ignored, since both outcomes return.
			if(unknownConverter){
				AddCustomConverterDlg customDlg = new AddCustomConverterDlg(getParent().getShell());
				customDlg.setDomain(domain);
				
				if(customDlg.open() == Window.OK){
					return;
				}
			}
			return;
		}
	}
	
	/**
	 * browse() never reads its event, so a throwaway source object is enough.
	 */
	public void doBrowse() {
		Object myObj = new Object();
		TypedEvent event = new TypedEvent(myObj);
		browse(event);
	}
	
	/**
	 * Returns the tag prefix for a taglib URI in the active document, with a trailing colon. If
	 * the URI has no prefix yet, it runs the taglib insert command with attrPrefix and records the
	 * mapping, so later calls reuse it. Example: unmapped URI with "hx" inserts the taglib and
	 * returns "hx:".
	 */
	protected String addUriIfNecessary(String uri, String attrPrefix) {
		HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
		TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(
			((HTMLCommandTarget) domain).getActiveModel().getDocument());
		String j = mapper.getPrefixForUri(uri);
		if (j == null) {
			j = attrPrefix;
			domain.execCommand(JsfCommandUtil.getTaglibInsertCommand(uri, attrPrefix));
			mapper.addMapping(attrPrefix, uri);
		}
		if (j.indexOf(":") == -1) {
			j += ":";
		}
		return j;
	}
	
	protected Button createBrowseButton(Composite parent) {
		// The configure button is created only when showButton is false. Otherwise null is
		// returned and no button exists.
		if(!showButton){
			partButton = PartsUtil.createBrowseButton(getRoot(), "configure");
			partButton.setToolTipText(ResourceHandler.getString("FormatComponentPart.Configure..._3"));
			return partButton;
		}
		return null;	
		
	}
	
	public void enableButton(boolean enabled){
		// Does nothing when no button was created.
		if(partButton != null){
			partButton.setEnabled(enabled);
		}
		
	}
	
	public void setConverterArray(JsfConverter[] converterArray) {
		this.converterArray = converterArray;
	}

	public boolean isUnknownConverter() {
		return unknownConverter;
	}

	public void setUnknownConverter(boolean unknownConverter) {
		this.unknownConverter = unknownConverter;
	}
}
