/*
 * Edits an html:option tag: its body text is edited through a TextPair labelled Name, and its
 * value attribute through a StringPair. fireValueChange sends text edits to a text-node command
 * and any other edit to an attribute command, so the type of the incoming data decides what is
 * written.
 */
package com.ibm.etools.struts.jspeditor.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.webedit.common.attrview.data.TextData;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.common.attrview.pairs.TextPair;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ChangeTextNodeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;

import org.eclipse.swt.widgets.Composite;

public class StrutsHTMLOptionPage extends HTMLPage {
	private static final String OPTION = ResourceHandler.ui_proppage_core_tab_option;
	private static final String NAME = ResourceHandler.ui_proppage_core_name;
	private static final String VALUE = ResourceHandler.ui_proppage_core_value;
	
	private TextPair namePair;
	private StringPair valuePair;
	private AVSeparatedContainer nameContainer;
	
	public StrutsHTMLOptionPage() {
		super(OPTION);
	}
	protected void create(){
		String[] tagNames = new String[]{"html:option"};
		
		nameContainer = new AVSeparatedContainer(this, getPageContainer(), OPTION, true);
		Composite nameComposite = createComposite(nameContainer.getContainer(), 2, true);
		// No attribute name is given to this pair, unlike the StringPair below; its edits arrive
		// as TextData and are handled by the text-node command.
		namePair = new TextPair(this, tagNames, nameComposite, NAME);
		
		// A second two-column composite inside the same titled container keeps the value field on
		// its own row under the name field.
		Composite valComposite = createComposite(nameContainer.getContainer(), 2, true);
		valuePair = new StringPair(this, tagNames, "value", valComposite, VALUE);
		addPairComponent(namePair);
		addPairComponent(valuePair);
		alignWidth(new HTMLPair[] {namePair, valuePair});
	}
	
	public void dispose(){
		super.dispose();
		dispose(nameContainer);
		nameContainer = null;
		dispose(namePair);
		namePair = null;
		dispose(valuePair);
		valuePair = null;
	}
	
	public void fireValueChange(AVData data){
		// A TextData from namePair changes the tag's text node, and everything else, here only
		// valuePair, updates an attribute.
		if (data instanceof TextData) {
			launchCommand(new ChangeTextNodeCommand(data, getNodeListPicker(data)));
		} else {
			launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
		}
	}
}
