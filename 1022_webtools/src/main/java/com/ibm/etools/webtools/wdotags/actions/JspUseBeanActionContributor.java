/*
 * Palette contributor that returns a new InsertJspUseBeanAction with an empty name for each
 * requested id; setEditor ignores the editor.
 */
package com.ibm.etools.webtools.wdotags.actions;

import com.ibm.etools.webedit.palette.ActionContributor;

import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IEditorPart;

public class JspUseBeanActionContributor implements ActionContributor {

	public IAction getAction(String id) {		
		return new InsertJspUseBeanAction(id,"",true); //$NON-NLS-1$  
	}

	public void setEditor(IEditorPart editorPart) {
	}

}
