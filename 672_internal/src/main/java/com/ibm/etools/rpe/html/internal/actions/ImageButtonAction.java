/*
 * Collects name, src and alt from an image button dialog and builds an input element of type image
 * from them. It returns null unless the dialog ends with OK.
 */
package com.ibm.etools.rpe.html.internal.actions;

import com.ibm.etools.rpe.actions.PaletteDOMAction;
import com.ibm.etools.rpe.html.internal.actions.dialog.InsertImageButtonDialog;

import org.eclipse.jface.window.Window;

public class ImageButtonAction extends PaletteDOMAction {

	protected String getNodeSource() {
		String imageButton =null ;
		InsertImageButtonDialog dlg = new InsertImageButtonDialog (getShell(), getModel(), getProject());
		if (dlg.open() == Window.OK) {
			String name =  dlg.getAttribute("name"); //$NON-NLS-1$
			String src = dlg.getAttribute("src"); //$NON-NLS-1$
			String alt =  dlg.getAttribute("alt"); //$NON-NLS-1$
			
			imageButton = "<input type=\"image\""; //$NON-NLS-1$
			// Each attribute is written only if it is non-null and non-empty. For example, an
			// empty name, src a.png and an empty alt give <input type="image"
			// src="a.png"></input>.
			if (name != null && name.length()>0) {
				imageButton += " name=\"" + name + "\""; //$NON-NLS-1$ //$NON-NLS-2$
			}
			if (src != null && src.length()>0) {
				imageButton += " src=\"" + src + "\""; //$NON-NLS-1$ //$NON-NLS-2$
			}
			if (alt != null && alt.length()>0) {
				imageButton += " alt=\"" + alt + "\""; //$NON-NLS-1$ //$NON-NLS-2$
			}
			// The closing part is always appended, so the tag stays well formed even when all
			// three attributes are skipped.
			imageButton += "></input>"; //$NON-NLS-1$

		}
		return imageButton;
	}
}
