/*
 * Adds an "others" page for the html:multibox tag with an access-key field and a tab-index number
 * field. Each field maps straight onto one tag attribute, and every edit becomes an attribute
 * command on the selected nodes.
 */
package com.ibm.etools.struts.jspeditor.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.attrview.pairs.AccessKeysPair;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberPair;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;

public class StrutsHTMLMultiboxOthersPage extends HTMLPage{
	protected static final String OTHERS = ResourceHandler.ui_proppage_core_tab_others;
	protected static final String ACCESSKEY = ResourceHandler.ui_proppage_others_access_key;
	protected static final String TABINDEX = ResourceHandler.ui_proppage_others_tab_display_order;
	
	private AccessKeysPair accessKeysPair;
	private NumberPair tabindexPair;
	
	public StrutsHTMLMultiboxOthersPage(){
		super(OTHERS);
	}
	protected void create(){
		String[] tagNames = new String[]{"html:multibox"};
		
		// Both pairs sit directly in the page container, with no separated group, and they are
		// bound to the accesskey and tabindex attributes.
		accessKeysPair = new AccessKeysPair(this, tagNames, "accesskey", getPageContainer(), ACCESSKEY);
		tabindexPair = new NumberPair(this, tagNames, "tabindex", getPageContainer(), TABINDEX);
		
		addPairComponent(accessKeysPair);
		addPairComponent(tabindexPair);
		
		// Gives both labels a common width so the two fields line up.
		alignWidth(new HTMLPair[]{accessKeysPair, tabindexPair});
	}
	
	public void dispose(){
		super.dispose();
		dispose(accessKeysPair);
		accessKeysPair = null;
		dispose(tabindexPair);
		tabindexPair = null;
	}
	
	/**
	 * The same attribute command serves both pairs, because each AVData carries its own attribute
	 * name and value.
	 */
	public void fireValueChange(AVData data){
		launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
	}

}
