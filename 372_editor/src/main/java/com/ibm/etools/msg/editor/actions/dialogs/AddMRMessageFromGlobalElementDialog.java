/*
 * Lets the user pick one global element declaration from a message collection's schema, from which
 * a message is then made. The constructor gathers the elements that messages in the collection
 * already use. createMainContents fills a combo with the global elements that LabelValuePairHelper
 * returns for the schema, removes those already used, and selects the first entry. okPressed
 * records the chosen declaration, which callers read with getSelectedElement.
 */
package com.ibm.etools.msg.editor.actions.dialogs;

import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.util.LabelValuePairHelper;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * This class returns <CODE>XSDElementDeclaration</CODE> object selected
 * by the user
 */
public class AddMRMessageFromGlobalElementDialog extends BaseAddDialog
{	
	static final public String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor"; //$NON-NLS-1$
	
	protected DomainModel fDomainModel;
	
	/**
	 * Null until OK is pressed with a value selected; it stays null after cancel.
	 */
	protected XSDElementDeclaration fSelectedElement;	
	
	protected EnumLabelValueFieldEditor fGElementComboBox;
	
	/**
	 * Cached; it is loaded from the schema only while empty.
	 */
	protected List fUDGlobalElementsList = new ArrayList();
	
	/**
	 * Elements already used by messages of the collection; these are filtered out of the combo.
	 */
	protected List fMessageGElements = new ArrayList();
	
	private MRMsgCollection fMRMsgCollection;

	protected String GROUP_BOX_LABEL =
		MSGEditorPlugin.getMSGString("Messages.AddMsgFromGElement.Label"); //$NON-NLS-1$
	
	public AddMRMessageFromGlobalElementDialog(Shell parent, DomainModel domainModel, MRMsgCollection msgCollection)
	{
		super(parent,
			MSGEditorPlugin.getMSGString("Messages.AddMsgFromGElement.Title"), //$NON-NLS-1$
			MSGEditorPlugin.getMSGString("Messages.AddMsgFromGElement.Desc")); //$NON-NLS-1$
		
		fDomainModel = domainModel;
		fMRMsgCollection = msgCollection;
		// Read once at construction, so the filter reflects the collection as it was when the
		// dialog was made.
		fMessageGElements = MRMessageHelper.getInstance().getAllMessageGlobalElements(fMRMsgCollection);
		
	}

	protected void createMainContents(Composite parent) 
	{
		Group group =  getWidgetFactory().createGroupFillBoth(parent, GROUP_BOX_LABEL, 1);
		
		fGElementComboBox = new EnumLabelValueFieldEditor(getWidgetFactory(), group);		
		
		populateUserDefinedGlobalElements();
		
		// Preselecting the first entry lets OK work without a user choice; with an empty combo
		// nothing is selected and validatePage reports an error.
		if(fGElementComboBox.size() > 0)
			fGElementComboBox.selectIndex(0);

	}
	
	/**
	 * Returns a helpcontext id.
	 */
	protected String getHelpContextID() {
		return "com.ibm.etools.sfm.msg.editor.AddMRMessageFromGlobalElementDialog"; //$NON-NLS-1$
	}
	
	protected void okPressed()
	{
		// get the selected value
		Object obj = fGElementComboBox.getSelectedValue();
				
		// The combo values are the declarations loaded from the schema, which is why the value can
		// be cast directly.
		if(obj != null)	
			fSelectedElement = (XSDElementDeclaration)obj;

		super.okPressed();
	}
	
	public XSDElementDeclaration getSelectedElement(){
		return fSelectedElement;
	}
		
	public void populateUserDefinedGlobalElements()
	{
		// If the schema has no matching elements the list stays empty and is reloaded on each
		// call.
		if(fUDGlobalElementsList.isEmpty()) 
			fUDGlobalElementsList = LabelValuePairHelper.getGlobalElementsWithComplexTypes(fMRMsgCollection.getXSDSchema());
		
		fGElementComboBox.populateCombo(fUDGlobalElementsList);
		// Filtering runs after populating so elements of existing messages are removed from the
		// entries just added.
		fGElementComboBox.filterValues(fMessageGElements);
	}
	
	protected String validatePage()
	{
		String errorMessage = null;

		// A negative index means no entry is selected; a non-null message is then returned, while
		// a selection gives null.
		if(fGElementComboBox.getSelectionIndex() < 0 )
		{			
			errorMessage = ""; //$NON-NLS-1$
		}
					
		return errorMessage;
	}
	
}
