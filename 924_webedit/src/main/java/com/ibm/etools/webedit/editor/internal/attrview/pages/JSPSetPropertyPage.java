/*
 * Builds the page for a jsp:setProperty element, editing name and property plus either a value or
 * a param. A selector pair bound to the value attribute chooses which of the two is in use, and
 * updateControl enables only the matching editor. fireValueChange remembers the entry being
 * switched away from in savedValue or savedParam, so it can be written back when the user switches
 * again. getNameValue and getPropertyValue return the current name and property text.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ReplaceAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.BeanPropertyPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.JSPSetPropertyButtonPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.JSPSetPropertyPair;

import org.eclipse.swt.widgets.Composite;

public class JSPSetPropertyPage extends HTMLPage {
	private StringPair namePair;
	private JSPSetPropertyPair paramTypePair;
	private JSPSetPropertyButtonPair propertyPair;
	
	private AVContainer paramContainer;
	private AVContainer propertyContainer;
	private BeanPropertyPair valuePair;
	private StringPair paramNamePair;

	/**
	 * Last known value and param text; null until the user edits or switches, and cleared again by
	 * dispose().
	 */
	private String savedValue;
	private String savedParam;

	public JSPSetPropertyPage() {
		super(ResourceHandler.getString("_UI_JSPSPP_0"));
	}
	protected void create() {
		String[] names = new String[]{"jsp:setProperty"};
		
		propertyContainer = new AVContainer(this, getPageContainer(), null, true);
		Composite container = createComposite(propertyContainer.getContainer(), 2, true);
		namePair = new StringPair(this, names, "name", container, ResourceHandler.getString("_UI_JSPSPP_1"));
		container = createComposite(propertyContainer.getContainer(), 2, true);
		propertyPair = new JSPSetPropertyButtonPair(this, names, "property", container, ResourceHandler.getString("_UI_JSPSPP_2"));
		
		paramContainer = new AVContainer(this, getPageContainer(), null, true);
		container = createComposite(paramContainer.getContainer(), 2, true);
		// This selector uses the same value attribute name as valuePair below and has an empty
		// label, so fireValueChange tells them apart by comparing AVData identity.
		paramTypePair = new JSPSetPropertyPair(this, names, "value", container, "");
		container = createComposite(paramContainer.getContainer(), 2, true);
		valuePair = new BeanPropertyPair(this, names, "value", container, ResourceHandler.getString("_UI_JSPSPP_3"));
		container = createComposite(paramContainer.getContainer(), 2, true);
		paramNamePair = new StringPair(this, names, "param", container, ResourceHandler.getString("_UI_JSPSPP_4"));

		addPairComponent(namePair);
		addPairComponent(propertyPair);
		addPairComponent(paramTypePair);
		addPairComponent(valuePair);
		addPairComponent(paramNamePair);
		// One width group covers all five pairs, because each pair sits in its own composite
		// instead of side by side.
		alignWidth(new HTMLPair[]{namePair, propertyPair, paramTypePair, valuePair, paramNamePair});
	}
	public void dispose() {
		super.dispose();

		AVPage.dispose(paramContainer);
		paramContainer = null;
		AVPage.dispose(propertyContainer);
		propertyContainer = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(namePair);
		namePair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(propertyPair);
		propertyPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(paramTypePair);
		paramTypePair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(valuePair);
		valuePair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(paramNamePair);
		paramNamePair = null;

		// Clears the remembered entries as well, so nothing carries over once the pairs are gone.
		savedValue = null;
		savedParam = null;
	}
	public void fireValueChange(AVData data) {
		// switching between value and param keeps the other entry so it can be restored later
		if(data == paramTypePair.getData()) {
			// Any choice other than "value", including "param", takes the else branch. Example:
			// the user types x as the value, so savedValue is x; choosing param re-reads x from
			// valuePair and writes savedParam or an empty string; choosing value again saves the
			// param text and writes x back.
			if(data.getValue().equals("value"))
			{
				savedParam = paramNamePair.getData().getValue();
				// ReplaceAttributeCommand gets the remembered value text, or an empty string when
				// none was ever recorded.
				launchCommand(new ReplaceAttributeCommand(data, getNodeListPicker(data), (savedValue != null) ? savedValue : ""));
			}
			else
			{
				savedValue = valuePair.getData().getValue();
				launchCommand(new ReplaceAttributeCommand(data, getNodeListPicker(data), (savedParam != null) ? savedParam : ""));
			}
		} else if (data == valuePair.getData()) {
			launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
			// Recorded after the command is launched, so a later switch to param and back restores
			// this text.
			savedValue = data.getValue();
		} else if (data == paramNamePair.getData()) {
			launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
			savedParam = data.getValue();
		} else {
			launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
		}
	}
	public String getNameValue() {
		return namePair.getData().getValue();
	}
	public String getPropertyValue() {
		return propertyPair.getData().getValue();
	}
	public void updateControl() {
		super.updateControl();
		
		// A null selector value counts as not param, so the value editor is the enabled one by
		// default.
		boolean flg = (paramTypePair.getData().getValue() != null && paramTypePair.getData().getValue().equals("param"));
		if(flg) {
			valuePair.getPart().setEnabled(false);
			paramNamePair.getPart().setEnabled(true);
		} else {
			valuePair.getPart().setEnabled(true);
			paramNamePair.getPart().setEnabled(false);
		}
	}
}
