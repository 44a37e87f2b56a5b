/*
 * Browse part for a class attribute that opens a class-selection dialog over the active HTML
 * editor's document. The dialog starts from the current text, using an empty string when there is
 * none. On OK it stores the chosen class name and moves focus to the browse button and then to the
 * text field. The browse button is created in this part's root.
 */
package com.ibm.etools.jsf.support.attrview.parts;

import com.ibm.etools.webedit.editor.internal.attrview.SelectClassDialogBase;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class ClassPart extends BindBrowsePart {

  public ClassPart(Composite parent, String label) {
    super(parent, label);
  }

  protected void browse(TypedEvent e) {
      // The document comes from the active HTML edit domain, not from this part's own state.
      IDOMDocument doc = ((HTMLCommandTarget)ActionUtil.getActiveHTMLEditDomain()).getActiveModel().getDocument();
      SelectClassDialogBase dialog = new SelectClassDialogBase(((Control)getParent()).getShell(), 
      						(getString()==null)?"":getString(), 
							true, doc);
      
	  // Cancelling the dialog leaves the text and focus unchanged.
	  if (dialog.open() ==	Window.OK) {
		setString(dialog.getClassName());
		if (text != null) {
		  if (button != null) {
			button.setFocus();
		  }
		  text.setFocus();
		}
	  }	  	  
  }
  
  /**
   * The button is placed in the root whatever parent is passed in.
   */
  protected Button createBrowseButton(Composite parent) {
	return PartsUtil.createBrowseButton(
	  getRoot(),
	  "class"
	);
  }
}
