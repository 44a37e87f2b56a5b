/*
 * Builds the jsp:setProperty page: "name" and "property" pairs, then a selector that chooses
 * between a literal "value" and a request "param", with a pair for each below it. fireValueChange
 * keeps savedValue and savedParam as the last text seen for each mode. When the selector flips,
 * the current text is saved and the attribute is replaced with the other mode's saved text.
 * updateControl disables the pair the current mode does not use. getNameValue and getPropertyValue
 * read the current name and property data.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.pairs.CSStringPair;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ReplaceAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.BeanPropertyPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.JSPSetPropertyButtonPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.JSPSetPropertyPair;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.swt.widgets.Composite;

/**
 * jsp:setProperty用のページ
 *
 *
 */
public class JSPSetPropertyPage extends JSPPage {

	private CSStringPair namePair; // 名前
	private JSPSetPropertyPair paramTypePair; //パラメータか値か
	private JSPSetPropertyButtonPair propertyPair; // プロパティ
	private AVContainer paramContainer;
	private AVSeparatedContainer propertyContainer;
	private BeanPropertyPair valuePair; // 値
	private CSStringPair paramNamePair; // 名前
	/**
	 * Both start as null, are refreshed on every edit or mode switch, and are cleared in dispose.
	 */
	private String savedValue;
	private String savedParam;

	public JSPSetPropertyPage() {
		super(ResourceHandler._UI_JSPSPP_0);
	}

	protected void create() {
		tagNames = new String[] { "jsp:setProperty" };

		// プロパティ
		propertyContainer = new AVSeparatedContainer(this, getPageContainer(),null, true);
		Composite propertyComposite = createComposite(propertyContainer.getContainer(), 2, true);
		namePair = new CSStringPair(this, tagNames, "name", propertyComposite, ResourceHandler._UI_JSPSPP_1); //名前
		propertyPair = new JSPSetPropertyButtonPair(this, tagNames, "property", propertyComposite, ResourceHandler._UI_JSPSPP_2); //プロパティ
		 
		// パラメータ
		paramContainer = new AVContainer(this, getPageContainer(),null,true);
		Composite typeComposite = createComposite(paramContainer.getContainer(), 1, true);
		// The mode selector is bound to "value", the same attribute name as valuePair. Its data
		// value is "value" for a literal value, and anything else counts as param mode.
		paramTypePair = new JSPSetPropertyPair(this,tagNames, "value", typeComposite,null);
		
		Composite paramComposite = createComposite(paramContainer.getContainer(), 2, true);
		// The value and param pairs get their own indented composite below the one-column selector
		// composite.
		setHorizontalIndent(paramComposite);		
		valuePair = new BeanPropertyPair(this, tagNames, "value", paramComposite, ResourceHandler._UI_JSPSPP_3); // 値
		paramNamePair = new CSStringPair(this, tagNames, "param", paramComposite, ResourceHandler._UI_JSPSPP_4); //名前
		

		addPairComponent(namePair);
		addPairComponent(propertyPair);
		addPairComponent(paramTypePair);
		addPairComponent(valuePair);
		addPairComponent(paramNamePair);
		

		alignWidth( new HTMLPair[] { namePair, paramTypePair });
	}

	public void dispose() {
		super.dispose();

		dispose(paramContainer);
		paramContainer = null;		
		dispose(propertyContainer);
		propertyContainer = null;
		dispose(namePair);
		namePair = null;
		dispose(propertyPair);
		propertyPair = null;
		dispose(paramTypePair);
		paramTypePair = null;
		dispose(valuePair);
		valuePair = null;
		dispose(paramNamePair);
		paramNamePair = null;
		
		
		savedValue = null;
		savedParam = null;
	}
	
	public void fireValueChange(AVData data) {
		// Example: with value text "x" and savedParam null, switching away from "value" stores "x"
		// in savedValue and replaces the attribute with "". Switching back stores the current
		// param text and restores "x".
		if (data == paramTypePair.getData()) {
			if(data.getValue().equals("value")){//$NON-NLS-1$
				savedParam = paramNamePair.getData().getValue();
				launchCommand(new ReplaceAttributeCommand(data, getNodeListPicker(data),savedValue!= null ? savedValue : ""));//$NON-NLS-1$
			}else{
				savedValue = valuePair.getData().getValue();
				launchCommand(new ReplaceAttributeCommand(data, getNodeListPicker(data),savedParam!= null ? savedParam : ""));//$NON-NLS-1$
			}
		} else if(data == valuePair.getData()){
			launchCommand(new HTMLSimpleAttributeCommand(data,getNodeListPicker(data)));
			// The command is launched first, then the new text is recorded so a later mode switch
			// can restore it.
			savedValue = data.getValue();
		} else if(data == paramNamePair.getData()){
			launchCommand(new HTMLSimpleAttributeCommand(data,getNodeListPicker(data)));
			// Same order as for valuePair, keeping savedParam equal to the last param text
			// entered.
			savedParam = data.getValue();
		}else {
			// The name, property and any other pairs go through the default attribute handling.
			super.fireValueChange(data);
		}
	}
	
	
	public String getNameValue(){
		return namePair.getData().getValue();
	}
	
	
	public String getPropertyValue(){
		return propertyPair.getData().getValue();
	}
	
	
	/**
	 * Runs after the superclass refresh.
	 */
	public void updateControl() {
		super.updateControl();
		
		// A null mode, or any mode other than "param", disables paramNamePair. Only "param"
		// disables valuePair. This method itself enables neither pair.
		if(paramTypePair.getData().getValue() != null && paramTypePair.getData().getValue().equals("param")){//$NON-NLS-1$
			valuePair.setEnabled(false);
		}else{
			paramNamePair.setEnabled(false);
		}
		
	}
	

}
