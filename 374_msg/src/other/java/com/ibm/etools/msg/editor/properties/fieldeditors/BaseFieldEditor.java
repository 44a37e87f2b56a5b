/*
 * Common base for the property field editors. It acts as focus, selection and modify listener for
 * its controls and forwards changes to one IFieldEditorModifyListener. Text modifications and
 * selections only mark the editor modified and notify the listener, while fireApplyPropertyChanges
 * also asks the listener to apply changes. Both paths do nothing while the listener is building
 * its controls, and both skip notifying or applying while it is validating the page. Subclasses
 * get the XSD and message model packages and factories from MSGUtilitiesPlugin.
 */
package com.ibm.etools.msg.editor.properties.fieldeditors;

import com.ibm.etools.msg.msgmodel.MSGModelFactory;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDPackage;

import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class BaseFieldEditor implements FocusListener, SelectionListener,ModifyListener {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * Only one listener is held; a later setFieldEditorModifyListener call replaces it, and with
	 * none set, no change is recorded or reported.
	 */
	private IFieldEditorModifyListener fFieldEditorModifyListener;
	protected boolean fIsModified;
	protected XSDPackage fXSDPackage = MSGUtilitiesPlugin.getPlugin().getXSDPackage();
	protected XSDFactory fXSDFactory = MSGUtilitiesPlugin.getPlugin().getXSDFactory();
	protected MSGModelPackage fMSGModelPackage = MSGUtilitiesPlugin.getPlugin().getMSGModelPackage();
	protected MSGModelFactory fMSGModelFactory = MSGUtilitiesPlugin.getPlugin().getMSGModelFactory();
	
	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.FocusListener#focusGained(org.eclipse.swt.events.FocusEvent)
	 */
	public void focusGained(FocusEvent e) {
		}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.FocusListener#focusLost(org.eclipse.swt.events.FocusEvent)
	 */
	public void focusLost(FocusEvent e) {
		}
	
	/**
	 * The modified flag is set only when a listener exists and is not building controls, so
	 * changes made during control construction do not count as edits. During page validation the
	 * flag is still set, but the listener is not told.
	 */
	public void fireFieldEditorModifyListener()
	{
		if ((fFieldEditorModifyListener != null) && !fFieldEditorModifyListener.isBuildingControl())
		{
			setModified(true);
			if (!fFieldEditorModifyListener.isValidatingPage())
			{
				fFieldEditorModifyListener.modifyFieldEditor(this);
			}
		}		
		
	}
	public void fireApplyPropertyChanges()
	{	
		fireFieldEditorModifyListener();
		
		// Applying repeats the same checks, so with no listener, or while building or validating,
		// neither notification nor applying takes place.
		if ((fFieldEditorModifyListener != null) 
		      && !fFieldEditorModifyListener.isBuildingControl()
		      && !fFieldEditorModifyListener.isValidatingPage())
		{	
			fFieldEditorModifyListener.applyPropertyChanges();		
		}
	}
	
	public synchronized boolean isModified() {
		return fIsModified;
	}
	public void setFieldEditorModifyListener(IFieldEditorModifyListener anFieldEditorModifyListener)
	{
		fFieldEditorModifyListener = anFieldEditorModifyListener;
	}

	public synchronized void setModified(boolean isModified) {
		fIsModified = isModified;
	}
	public void dispose(){
		
	}
	
	public void modifyText(ModifyEvent e)
	{
		fireFieldEditorModifyListener();
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		fireFieldEditorModifyListener();
	}
	/**
	 * Recursive method adds a focus listener to all controls embedded in an instance of
	 * a composite.
	 * @param widget
	 */
	public void addFocusListenerToChildren(Composite widget){
		if(widget != null){
			Control[] children = widget.getChildren();
			for(int i =0;i< children.length;i++){
				Control control = children[i];
				if(control instanceof Composite){
					control.addFocusListener(this);
					addFocusListenerToChildren((Composite)control);
				} else {
					control.addFocusListener(this);
				}
			}
		} 
	}
}
