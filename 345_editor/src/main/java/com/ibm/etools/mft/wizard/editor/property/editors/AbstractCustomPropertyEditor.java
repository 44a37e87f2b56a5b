/*
 * Base for custom property editors: stores two untyped configuration values and applies colour and
 * visibility to the root composite supplied by the subclass. Colours are pushed recursively
 * through every descendant control, while visibility is set on the root alone.
 */
package com.ibm.etools.mft.wizard.editor.property.editors;

import com.ibm.etools.mft.wizard.editor.model.ICustomPropertyEditor;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * 
 * Custom Property Editor that needs to be extended by customer to create a Custom property editor
 *
 */
public abstract class AbstractCustomPropertyEditor extends AbstractPropertyEditor implements 
		ICustomPropertyEditor {
	public static final String copyright = "Licensed Materials - Property of Acme (C) Copyright Acme Software 2013, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme.";

	private Object fConfigArguments;
	private Object fConfigSeparator;

	protected abstract Composite getRootComposite();
	
	public Object getConfigArguments() {
		return fConfigArguments;
	}

	public void setConfigArguments(Object configuration) {
		fConfigArguments = configuration;
	}

	public Object getConfigArgumentsSeparator() {
		return fConfigSeparator;
	}

	public void setConfigArgumentsSeparator(Object configuration) {
		fConfigSeparator = configuration;
	}
	
	/**
	 * Walks the widget tree depth-first and skips null or disposed controls. A disposed composite
	 * is not descended into, so its children keep their colours.
	 */
	private void recusivelySetColor(final Control control,final Color color,boolean background){
		if (control != null && control.isDisposed() == false){
			if (background){
				control.setBackground(color);
			}
			else {
				control.setForeground(color);
			}
			if (control instanceof Composite ){
				Control []childrenControls = ((Composite)control).getChildren();
				if (childrenControls !=null && childrenControls.length>0){
					for (int i=0;i<childrenControls.length;i++){
						recusivelySetColor(childrenControls[i],color,background);
					}
				}
			}
		}		
	}
	public void setForeground(final Color color){
		recusivelySetColor(getRootComposite(),color,false);
	}
	public void setBackground(final Color color){
		recusivelySetColor(getRootComposite(),color,true);
	}
	/**
	 * Only the root is changed; SWT hides child controls along with a hidden parent.
	 */
	public void setVisible(final boolean visible){
		Composite rootComposite = getRootComposite();
		if (rootComposite != null && rootComposite.isDisposed() == false){
			rootComposite.setVisible(visible);
		}
	}
	
	
	/**
	 * show and hide do nothing here; visibility changes go through setVisible.
	 */
	@Override
	public void show() {
	
	}

	@Override
	public void hide() {
		
	}
	
}
