package com.ibm.etools.portlet.eis.ui;

import com.ibm.etools.webtools.codebehind.pdm.data.nodes.WDOCBPageDataNode;
import com.ibm.etools.webtools.codebehind.pdm.ui.ExistingCBSDOConfigureDialog;

import org.eclipse.swt.widgets.Shell;

/**
 * Configure dialog for an existing EIS SDO node; strips the model prefix from
 * the selected path when OK is pressed.
 */

public class ExistingEISSDOConfigureDialog extends ExistingCBSDOConfigureDialog {
	public ExistingEISSDOConfigureDialog(String name,
			WDOCBPageDataNode nodeToConfigure, Shell parentShell) {
		super(name, nodeToConfigure, parentShell);
	}
	@Override
	protected void okPressed() {
		// Get rid of model prefix
		String path =getPath();
		int index = path.indexOf("/");
		// A slash at index 0 or no slash at all clears the path; "model/a/b" becomes "a/b",
		// keeping everything after the first slash only.
		if(index<=0){
			path = null;
		}else{
			path = path.substring(index+1);
		}
		setPath(path);
		
		super.okPressed();
	}

}
