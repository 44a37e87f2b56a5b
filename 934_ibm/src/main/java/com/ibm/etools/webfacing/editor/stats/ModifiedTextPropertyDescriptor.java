package com.ibm.etools.webfacing.editor.stats;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;

/**
 * This class is part of the ModifiedTextCellEditor workaround - Web Page column
 * of the stats edititor
 */
public class ModifiedTextPropertyDescriptor extends TextPropertyDescriptor{
	private static final String copyRight = "(C) Copyright Sample Company 1999-2003 all rights reserved"; //$NON-NLS-1$

/**
 * Creates the property descriptor.
 * @param id java.lang.String
 * @param displayName java.lang.String
 */
public ModifiedTextPropertyDescriptor(String id, String displayName) {
	super(id, displayName);
}
/** 
 * Overridden method to create the editor
 */
public CellEditor createPropertyEditor(Composite parent) 
{
    // Swaps in ModifiedTextCellEditor so traversal keys commit; the validator is copied only when
    // one was set.
    CellEditor editor = new ModifiedTextCellEditor(parent);
    if (getValidator() != null) 
    {
        editor.setValidator(getValidator());
    }
    return editor;
}
}
