/*
 * Adds an "others" page for the html:password tag with an access-key field and a tab-index number
 * field. Each field is bound straight to one tag attribute, and every edit becomes an attribute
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

public class StrutsHTMLPasswordOthersPage extends HTMLPage{
	protected static final String OTHERS = ResourceHandler.ui_proppage_core_tab_others;
	protected static final String ACCESSKEY = ResourceHandler.ui_proppage_others_access_key;
	protected static final String TABINDEX = ResourceHandler.ui_proppage_others_tab_display_order;
	
	private AccessKeysPair accessKeysPair;
	private NumberPair tabindexPair;

	public StrutsHTMLPasswordOthersPage(){
		super(OTHERS);
	}
	protected void create(){
		String[] tagNames = new String[]{"html:password"};
		// Both pairs are placed directly in the page container and bound to the accesskey and
		// tabindex attributes.
		accessKeysPair = new AccessKeysPair(this, tagNames, "accesskey", getPageContainer(), ACCESSKEY);
		tabindexPair = new NumberPair(this, tagNames, "tabindex", getPageContainer(), TABINDEX);
		
		addPairComponent(accessKeysPair);
		addPairComponent(tabindexPair);
		
		// Gives both labels one width so the two fields line up.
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
	 * One command type serves both fields, because the AVData names the attribute and carries its
	 * new value.
	 */
	public void fireValueChange(AVData data){
		launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
	}

}
