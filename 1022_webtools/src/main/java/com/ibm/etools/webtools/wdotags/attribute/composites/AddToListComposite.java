/*
 * Attribute view for an add-to-list tag whose element carries dataList, dataObject, mediator and
 * commit attributes. createTabComposite lays out the text and browse rows, the mediator combo and
 * a commit combo offering empty, true and false, then wires the listeners. updateAttributeView
 * refreshes every widget from the element, and TextModifyListener writes edits back, adding commit
 * handling to what the base listener covers.
 */
package com.ibm.etools.webtools.wdotags.attribute.composites;

import com.ibm.etools.webtools.customtag.support.ui.DialogUtil;
import com.ibm.etools.webtools.customtag.support.ui.ObjectBrowseListener;
import com.ibm.etools.webtools.sdo.ui.nls.ResourceHandler;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Attr;

public class AddToListComposite extends AbstractDataTagsComposite
{	
	/**
	 * A single listener instance is reused for every widget so that removeListeners detaches
	 * exactly what addListeners attached.
	 */
	private TextModifyListener textModify ;
	CCombo commitCombo;
	Button commitButton;
	
	private class TextModifyListener extends DataModifyListener
	{
		/**
		 * The base handling runs first; commitCombo matches none of its branches, so only this
		 * code writes the commit attribute, and empty text removes it.
		 */
		public void modifyText(TypedEvent event)
		{
			super.modifyText(event);
			Object source = event.getSource() ;
			if(source == commitCombo){
				String setCommitMode =((CCombo) source).getText();
		        
				if (setCommitMode.equals("")) 
					setCommitMode = null;
		            
				setCommitAttribute(setCommitMode);
			}
		}
	}
	
	public AddToListComposite(Composite parent, int style) {
		super(parent, style);
	}

	public AddToListComposite(Composite parent, int style, boolean needTab) {
		super(parent, style,needTab);
	}

	public AddToListComposite(Composite parent, int style,
			boolean needTab, boolean needScrolling) {
		super(parent, style,needTab,needScrolling);
	}

	protected String[] getTabLabels() {
	    return new String[] {
	        ResourceHandler.getString("AddToListComposite.Add_To_List_1")
	    };	
	}
	
	protected String getDataObjectAttributeName() {
		return "dataObject";
	}
	
	protected String getDataListAttributeName() {
		return "dataList";
	}

	protected void createTabComposite(int index, int type, Composite composite) {
	    // Each row uses three columns: label, field and browse button. The mediator row has no
	    // button, so its combo spans two columns to fill the row (1 + 2 = 3).
	    composite = DialogUtil.createComposite(composite, 3);

	    createDataListTextComposite(composite);
	    createDataObjectTextComposite(composite);

	    //Mediator combo box
	    createMediatorComposite(composite);	    
		((GridData)fMediatorCombo.getLayoutData()).horizontalSpan = 2;
				
		//Commit combo box
	    DialogUtil.createLabel(composite, ResourceHandler.getString("AddToListComposite.Commit__6"));
	    commitCombo = DialogUtil.createCCombo(composite, SWT.NULL);
	    // The empty first item lets the user clear the commit attribute.
	    commitCombo.add("");
	    commitCombo.add("true");
	    commitCombo.add("false");
	    commitButton = DialogUtil.createPushButton(composite, "...");
	    commitButton.setText("...");
		
	    // Listeners are added only after all four widgets exist, because addListeners dereferences
	    // each of them.
	    addListeners();

		addButtonListeners();
	}
	
	protected void addButtonListeners() {
	    super.addButtonListeners();
	    // The commit browse button fills commitCombo; this needs commitButton, so it can run only
	    // after createTabComposite has built it.
	    commitButton.addListener(13, new ObjectBrowseListener(commitCombo));
	}
	
	void addListeners()
	{
		if(textModify == null)
			textModify = new TextModifyListener();

		dataListText.addFocusListener(textModify);
		dataObjectText.addFocusListener(textModify);
		fMediatorCombo.addFocusListener(textModify);
		commitCombo.addFocusListener(textModify);
		
		dataListText.addKeyListener(textModify);
		dataObjectText.addKeyListener(textModify);
		fMediatorCombo.addKeyListener(textModify);
		commitCombo.addKeyListener(textModify);
	}
	
	void removeListeners()
	{
		dataListText.removeFocusListener(textModify);
		dataObjectText.removeFocusListener(textModify);
		fMediatorCombo.removeFocusListener(textModify);
		commitCombo.removeFocusListener(textModify);
		
		dataListText.removeKeyListener(textModify);
		dataObjectText.removeKeyListener(textModify);
		fMediatorCombo.removeKeyListener(textModify);
		commitCombo.removeKeyListener(textModify);
	}
	
	public void updateAttributeView() 
	{
	    // Listeners are detached while the widgets are refilled from the element and attached
	    // again afterwards. Because addListeners runs again at the end, removing them first keeps
	    // each widget at a single registration. The widgets must already exist from
	    // createTabComposite.
	    if (fElement != null) {
	    	removeListeners();
	    	
	    	updateDataListAttribute();
	    	updateDataObjectAttribute();
	    	updateMediatorAttribute();
	    	
	    	Attr attr = fElement.getAttributeNode("commit") ;
	    	updateTextField(commitCombo, attr,"");
	    	addListeners();
	    }
	}
	
	 public void setCommitAttribute(String setCommitMode) {
		  if (fElement != null) {
			if (setCommitMode != null)
				fElement.setAttribute("commit", setCommitMode);
			else
				fElement.removeAttribute("commit");
		  }
	  }

}
