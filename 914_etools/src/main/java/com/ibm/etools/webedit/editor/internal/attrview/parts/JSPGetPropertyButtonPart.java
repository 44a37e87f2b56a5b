/*
 * Lets the user pick a bean and one of its properties for a get-property tag, then writes both
 * choices back as attributes. browse seeds the dialog with the name and property the owning page
 * already holds. On OK it turns empty strings into null and sends both attribute changes through
 * the page as one command, so the two attributes change together.
 */
package com.ibm.etools.webedit.editor.internal.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.dialogs.insert.SelectBeanPropertyDialog;
import com.ibm.etools.webedit.editor.internal.attrview.NamedValue;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ChangeMultiAttributesCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pages.JSPGetPropertyPage;
import com.ibm.etools.webedit.utils.DocumentUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Composite;

/**
 * JSPGetPropertyButtonPart
 */
public class JSPGetPropertyButtonPart extends JSPPropertyButtonPart {

	
	/**
	 * JSPGetPropertyButtonPart constructor.
	 * @param dataComponent com.ibm.etools.attrview.sdk.AVData
	 * @param parent org.eclipse.swt.widgets.Composite
	 * @param tag java.lang.String
	 */
	public JSPGetPropertyButtonPart(AVData dataComponent, Composite parent, String tag) {
		super(dataComponent, parent, tag);
	}

	/**
	 * Browse for a bean property
	 */
	protected void browse() {

       	// Without a document utility the dialog cannot be built, so the browse quietly does
       	// nothing.
       	DocumentUtil docUtil = getDocumentUtil();			
		if (docUtil  == null) 			
			return;
		
		// The page casts below throw ClassCastException unless this part sits on a
		// JSPGetPropertyPage.
		SelectBeanPropertyDialog dialog = new SelectBeanPropertyDialog(getParent().getShell(), docUtil);

		// init name
		if (((JSPGetPropertyPage)getPage()).getNameValue() != null)
			dialog.setNameString(((JSPGetPropertyPage)getPage()).getNameValue());
		// init property		
		if (((JSPGetPropertyPage)getPage()).getPropertyValue() != null)
			dialog.setPropertyString(((JSPGetPropertyPage)getPage()).getPropertyValue());

		// Cancelling the dialog leaves the tag untouched.
		if (dialog.open() == Window.OK) {
			String name = dialog.getNameString();
			// An empty string becomes null, so the flag passed below is false for it; a blank name
			// gives NamedValue("name", null, false).
			if (name != null && name.length() < 1)
				name = null;
			String property = dialog.getPropertyString();
			if (property != null && property.length() < 1)
				property = null;
				
			// Both entries go in one list so a single command applies them together.
			List targets = new ArrayList();
			targets.add(new NamedValue("name", name, name != null)); //$NON-NLS-1$
			targets.add(new NamedValue("property", property, property != null)); //$NON-NLS-1$
			((HTMLPage)getPage()).launchCommand(new ChangeMultiAttributesCommand(
					getDataComponent(), ((HTMLPage)getPage()).getNodeListPicker(getDataComponent()), targets));		
		}		
	}
}
