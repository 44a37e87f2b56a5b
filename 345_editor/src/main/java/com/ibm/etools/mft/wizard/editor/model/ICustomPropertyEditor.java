/*
 * Extends the property editor contract with an Object-typed configuration argument and its
 * separator, foreground and background colours, and visibility control through setVisible, show
 * and hide.
 */
package com.ibm.etools.mft.wizard.editor.model;

import org.eclipse.swt.graphics.Color;

public interface ICustomPropertyEditor extends IPropertyEditor {
    
    static final String copyright =
        "Licensed Materials - Property of Sample Co (C) Copyright Sample Co 2013, 2015 " + 
        "All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure " + 
        "restricted by GSA ADP Schedule Contract with Sample Co."; //$NON-NLS-1$
        
	/**
	 * The arguments and the separator are typed only as Object, so this interface sets no rule on
	 * their form.
	 */
	public void setConfigArguments(Object o);
	public Object getConfigArguments();

	public void setForeground(Color color);
	public void setBackground(Color color);
	
	public Object getConfigArgumentsSeparator();
	public void setConfigArgumentsSeparator(Object currentSep);
	public void setVisible(boolean visible);
	public void show();
	public void hide();
	
}
