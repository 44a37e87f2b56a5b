/*
 * Defines a color picker widget that an attribute page can create under a parent, observe through
 * SWT listeners, read and write as text, tag with widget data and link to a DOM node and a
 * PropertyValueListener.
 */
package com.ibm.etools.jsf.client.vct.attrview;

import com.ibm.etools.jsf.support.attrview.events.PropertyValueListener;

import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Node;

public interface ODCColorSelection {
	
	public void create(Composite parent, String title);

	public void addSelectionListener(SelectionListener listener);

	public void addKeyListener(KeyListener listener);
	
	public void addFocusListener(FocusListener listener);
	
	public String getText();
	
	/**
	 * In ODCColorSelectionPD this updates only the color part, and getText returns an empty string
	 * instead of null.
	 */
	public void setText(String color);

	public void setNode(Node node);
	
	public void setData(String key, Object obj);

	public void setData(Object obj);

	public Object getData(String key);
	    
	public Object getData();
	 
	public PropertyValueListener setValueListener(PropertyValueListener l);

}
