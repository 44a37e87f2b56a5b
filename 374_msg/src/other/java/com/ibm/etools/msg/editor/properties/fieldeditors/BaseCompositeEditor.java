/*
 * Base for field editors built from several controls inside one composite. It supplies a widget
 * factory, and it applies property changes on focus loss only once focus has left every control in
 * the composite.
 */
package com.ibm.etools.msg.editor.properties.fieldeditors;

import com.ibm.etools.msg.editor.ui.EditorWidgetFactory;
import com.ibm.etools.msg.utilities.WorkbenchUtil;

import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public abstract class BaseCompositeEditor extends BaseFieldEditor {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	protected Composite fComposite;
	protected EditorWidgetFactory fWidgetFactory;
	
	public BaseCompositeEditor(EditorWidgetFactory factory){
		fWidgetFactory = factory;
		if(fWidgetFactory == null){
			// With no factory given, one is made on the active workbench shell's display, so a
			// workbench window must be active.
			fWidgetFactory = new EditorWidgetFactory(WorkbenchUtil.getActiveWorkbenchShell().getDisplay());
		}
		if(fComposite != null && !fComposite.isDisposed()){
			fComposite.dispose();
		}
	}
	
	public Composite getComposite(){
		return fComposite;
	}
	
	public boolean childrenHasFocus(Composite widget){
		if(widget != null){
			Control[] children = widget.getChildren();
			for(int i =0;i< children.length;i++){
				Control control = children[i];
				if(control.isFocusControl()){
					return true;
				} else if(control instanceof Composite && childrenHasFocus((Composite)control)){
					return true;
				}
			}
		} else {
			return false;
		}
		return false;
	}
	
	/**
	 * Moving focus from one child to another in the same composite applies nothing; changes are
	 * applied only once no descendant, searched recursively by childrenHasFocus, holds focus.
	 */
	public void focusLost(FocusEvent e){
		Composite widget = getComposite();
		if(!childrenHasFocus(widget)){
			fireApplyPropertyChanges();
		}				
	}
}
