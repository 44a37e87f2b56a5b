/*
 * Provides a collapsible form section with one check box that shows and edits the
 * anonymous-session flag on the root from getRoot(). refresh and notifyChanged reload the box from
 * the model and pass the root to adaptToExtObject. A click becomes a SetCommand run on the editing
 * domain's command stack.
 */
package com.ibm.etools.portlet.appedit.presentation.sections;

import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionEditableControlInitializer;
import com.ibm.etools.portal.model.app10.ext.JSRPortletExtPackage;
import com.ibm.etools.portal.model.app10.ext.PortletAppType;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.appedit.presentation.common.WP51ExtensionCommonSection;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class Ext_AnonymousSessionSection extends WP51ExtensionCommonSection{

	private Button fSessionButton;
public Ext_AnonymousSessionSection(Composite parent, int style,
		SectionEditableControlInitializer anInitializer) {
	super(parent, style, PortletAppEditUI._UI_EXTENSIONS_ANONYMOUS_SESSION, "",
			anInitializer);

}
/**
 * The box exists only after createCollapsableClient, so refresh does nothing before then or after
 * disposal.
 */
public void refresh() {
	if(fSessionButton != null && !fSessionButton.isDisposed())
		updateButton();	
	
}
private void updateButton(){
	
		PortletAppType app = getRoot();
		// With no root the box is shown unchecked and nothing is adapted.
		if(app == null){
			fSessionButton.setSelection(false);
			return;
		}
		boolean as = app.isAnonymousSession();
		fSessionButton.setSelection(as);
		adaptToExtObject(app);
 }

protected Composite createCollapsableClient(Composite parent) {
	Composite comp = getWf().createComposite(parent);
	GridLayout gl = new GridLayout();
	comp.setLayout(gl);
	GridData data = new GridData(GridData.FILL_BOTH);
	comp.setLayoutData(data);

    fSessionButton = getWf().createButton(comp, PortletAppEditUI._UI_Annonymous_session_label, SWT.CHECK);
	data = new GridData(GridData.FILL_HORIZONTAL);
	fSessionButton.setLayoutData(data);
	getWf().paintBordersFor(comp);
	// Routes clicks on the box to handleButtonSelected.
	addSelectionListener(fSessionButton);
	return comp;
}
protected void handleButtonSelected(SelectionEvent e){
	boolean handleWidget = (e.widget == fSessionButton );
	if(handleWidget){
		Command cmd = null;
		boolean selection = fSessionButton.getSelection();
		PortletAppType app = getRoot();
		if(app == null) return;
		boolean as = app.isAnonymousSession();
		// Returns without a command when the box already matches the model value.
		if(as == selection) return;
		// Checking stores true, while unchecking unsets the feature instead of storing false.
		cmd = selection ? //Enabled? Set true
			SetCommand.create(getEditingDomain(), app, JSRPortletExtPackage.eINSTANCE
			        .getPortletAppType_AnonymousSession(), Boolean.valueOf(selection))
			 //disabled -- unset value
		: SetCommand.create(getEditingDomain(), app, JSRPortletExtPackage.eINSTANCE
                .getPortletAppType_AnonymousSession(), SetCommand.UNSET_VALUE);							
		
			
	if(cmd != null){
		CompoundCommand compoundCmd = new CompoundCommand();
		// When the root has no version, a set to "1.0" is put ahead of the flag change in the same
		// compound command. The two changes are then executed and undone together.
		if(app.getVersion() ==null)
				compoundCmd.append(SetCommand.create(getEditingDomain(),app, 
				JSRPortletExtPackage.eINSTANCE.getPortletAppType_Version(), "1.0"));
		compoundCmd.append(cmd);
		getEditingDomain().getCommandStack().execute(compoundCmd);
		}
	}
}
public void notifyChanged(Notification notification) {
	refresh();
}
}
