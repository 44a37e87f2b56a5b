/*
 * Reuses the SBMDBPage1 page as the first page of SBRBDialog, adding only its own title,
 * description and help context.
 */
package com.ibm.etools.websphere.ems.wizards;

import com.ibm.etools.websphere.ems.CmmPlugin;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;
import com.ibm.etools.websphere.ems.util.WorkbenchHelp;

public class SBRBPage0 extends SBMDBPage1 {
	private final static String copyright = "(c) Copyright Example Vendor 2002.";
	
public SBRBPage0(IWorkbench w, IStructuredSelection s) {
	super(w, s);
	setTitle(CmmPlugin.getString("sb_rb_page0_title"));
	setDescription(CmmPlugin.getString("sb_rb_page0_description"));
}
public void createControl(Composite parent) {
	super.createControl(parent);	
    // The help context is attached after super.createControl, since getControl returns the control
    // only once it has been created.
    WorkbenchHelp.setHelp(getControl(), "com.ibm.etools.websphere.ems.csrs0000"); 
}

}
