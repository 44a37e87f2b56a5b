/*
 * Browse-button part that opens a bean property dialog and writes the chosen name and property
 * back as two attributes of the selected tag in one command. The dialog is seeded from this part's
 * current value, which the dialog parses into a name and a property. The get and set subclasses
 * replace browse and seed the dialog from their pages instead. createBrowseButton builds the
 * button from the shared widget factory inside the part's container.
 */
package com.ibm.etools.webedit.editor.internal.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.dialogs.insert.SelectBeanPropertyDialog;
import com.ibm.etools.webedit.editor.attrview.parts.FileBrowsePart;
import com.ibm.etools.webedit.editor.internal.attrview.NamedValue;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ChangeMultiAttributesCommand;
import com.ibm.etools.webedit.utils.DocumentUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * JSPPropertyButtonPart
 */
public class JSPPropertyButtonPart extends FileBrowsePart {

	
	/**
	 * JSPPropertyButtonPart constructor.
	 * @param dataComponent com.ibm.etools.attrview.sdk.AVData
	 * @param parent org.eclipse.swt.widgets.Composite
	 * @param tag java.lang.String
	 */
	public JSPPropertyButtonPart(AVData dataComponent, Composite parent, String tag) {
		super(dataComponent, parent, tag);
	}

	/**
	 * Browse for a bean property
	 */
	protected void browse() {

       	// With no document utility no dialog can be built, so the call returns.
       	DocumentUtil docUtil = getDocumentUtil();			
		if (docUtil  == null) 			
			return;
		
		// Setting the value before opening lets the dialog show the name and property parsed from
		// it.
		SelectBeanPropertyDialog dialog = new SelectBeanPropertyDialog(getParent().getShell(), docUtil);
		// init value so that string is parsed and property/name are ready
		if (getValue() != null)
			dialog.setValueString(getValue());

		// Cancel leaves the tag unchanged.
		if (dialog.open() == Window.OK) {
			String name = dialog.getNameString();
			// Empty strings become null before the attributes are built.
			if (name != null && name.length() < 1)
				name = null;
			String property = dialog.getPropertyString();
			if (property != null && property.length() < 1)
				property = null;
				
			List targets = new ArrayList();
			// The flag here is true even for a null value, while the get and set subclasses pass
			// value != null.
			targets.add(new NamedValue("name", name, true)); //$NON-NLS-1$
			targets.add(new NamedValue("property", property, true)); //$NON-NLS-1$
			((HTMLPage)getPage()).launchCommand(new ChangeMultiAttributesCommand(
					getDataComponent(), ((HTMLPage)getPage()).getNodeListPicker(getDataComponent()), targets));
		}		
	}
	
	/**
	 * Create the browse button
	 * @return org.eclipse.swt.widgets.Button
	 */
	protected Button createBrowseButton() {
		return WidgetUtil.createBrowseButton(getWidgetFactory(), getContainer());
	}
}
