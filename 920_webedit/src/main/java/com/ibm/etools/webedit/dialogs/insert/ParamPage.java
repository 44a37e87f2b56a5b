/*
 * Wraps a ParamListEditor as a dialog page. The constructor stores which kind of element the
 * parameters belong to, and createControl maps that kind to an editor type, sets the editor's
 * localized labels and builds its area. getList simply forwards to the editor, so it works only
 * after createControl has created paramEditor.
 */
package com.ibm.etools.webedit.dialogs.insert;

import com.ibm.etools.webedit.editor.ResourceHandler;

import java.util.Iterator;

import org.eclipse.swt.widgets.Composite;

/*
 * @see WizardPage
 */

public class ParamPage extends InsertPage {
	
    static final String tabLabel = ResourceHandler.UI_INSDLG_ParamPage_Param_1; 
    
	private ParamListEditor paramEditor = null;
	
	static final int TYPE_DEFAULT = 0;
	static final int TYPE_APPLET = 1;
	static final int TYPE_OBJECT = 2;
	static final int TYPE_JSPFORWARD = 3;
	static final int TYPE_JSPPLUGIN = 4;
	/**
	 * Chosen at construction, read only when createControl picks the editor type; changing it
	 * later has no effect on an editor already built.
	 */
	int type = TYPE_DEFAULT;
		
	/**
	 * @param container
	 * @param type
	 */
	public ParamPage(InsertMultipageDialog container, int type) {
		super(container);
		this.type = type;
	}


	/**
	 * @see IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		initializeDialogUnits(parent);
		// editor type; unmatched page types fall back to 1
		int ptype = 1;
		// TYPE_OBJECT (2) gives ptype 2 and TYPE_JSPPLUGIN (4) gives 4. TYPE_DEFAULT (0) leaves
		// ptype at 1, so it behaves exactly like TYPE_APPLET.
		switch (type) {
		case TYPE_APPLET:
			ptype = 1;
			break;
		case TYPE_OBJECT:
			ptype = 2;
			break;
		case TYPE_JSPFORWARD:
			ptype = 3;
			break;
		case TYPE_JSPPLUGIN:
			ptype = 4;
			break;
		default:
			break;
		}
		paramEditor = new ParamListEditor(this, ptype);
		// All operation labels and the list title are set on the editor before createArea builds
		// its widgets.
		paramEditor.setOpEditName(ResourceHandler.UI_INSDLG_ParamPage_Edit__Name_1); 
		paramEditor.setOpEditValue(ResourceHandler.UI_INSDLG_ParamPage_Edit__Value_2); 
		paramEditor.setOpMoveUp(ResourceHandler.UI_INSDLG_ParamPage__Up_3); 
		paramEditor.setOpMoveDown(ResourceHandler.UI_INSDLG_ParamPage__Down_4); 
		paramEditor.setOpDelete(ResourceHandler.UI_INSDLG_ParamPage__Remove_5); 
		paramEditor.setOpNew(ResourceHandler.UI_INSDLG_ParamPage__Add_6); 
		paramEditor.setListTitle(ResourceHandler.UI_INSDLG_ParamPage__Parameters__7); 
		Composite composite = paramEditor.createArea(parent);	
		setControl(composite);
	}


	/**
	 * @see InsertPage#getList()
	 */
	public Iterator getList() {
		// paramEditor stays null until createControl runs, so calling this earlier throws a
		// NullPointerException.
		return paramEditor.getList();
	}

}
