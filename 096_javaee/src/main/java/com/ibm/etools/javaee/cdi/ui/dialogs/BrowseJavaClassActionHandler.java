/*
 * Editor customization action for a class field that opens a class-only type selection dialog over
 * the editor's shell and returns whatever that dialog yields as the new field value, ignoring the
 * current value and the DOM nodes.
 */
package com.ibm.etools.javaee.cdi.ui.dialogs;

import com.ibm.etools.ejb.creation.wizard.PageHelper;
import com.ibm.xwt.dde.customization.IAdvancedCustomizationObject;

import org.eclipse.jdt.ui.IJavaElementSearchConstants;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class BrowseJavaClassActionHandler implements IAdvancedCustomizationObject
{
	public BrowseJavaClassActionHandler()
	{
	}

	@Override
	public String invoke(String value, Node itemNode, Element closestAncestor, IEditorPart editorPart)
	{
		return getClass(value, editorPart);
	}

	private String getClass(String value, IEditorPart editorPart)
	{
		// The dialog is parented to the shell of the editor that invoked the action.
		Shell sh = editorPart.getEditorSite().getShell();

		String className2 = PageHelper.selectTypes(sh, IJavaElementSearchConstants.CONSIDER_CLASSES, null, null);
		return className2;
	}
}
