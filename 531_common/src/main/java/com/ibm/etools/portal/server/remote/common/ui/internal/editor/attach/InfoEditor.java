/*
 * Builds a form-based server editor page on top of the inherited info editor, with three
 * collapsible sections for basic, portlet and portal settings. init keeps the server working copy
 * from the editor input and runs initialize. createPartControl builds the scrolled form and lets
 * one protected method fill each section, and each method delegates its rows to inherited helpers.
 * It runs initialize again once every section's controls exist.
 */
package com.ibm.etools.portal.server.remote.common.ui.internal.editor.attach;

import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;

import java.beans.PropertyChangeListener;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.ui.editor.IServerEditorPartInput;

@SuppressWarnings("restriction")
public class InfoEditor extends com.ibm.etools.portal.server.tools.common.ui.wpsinfo.InfoEditor{
	/**
	 * Set only in init, from an IServerEditorPartInput, so it stays null for any other input type.
	 */
	protected IServerWorkingCopy origServer;
	protected PropertyChangeListener listener;

	public InfoEditor() {}
	
	/**
	 * Runs super.init first so the inherited state is set up, then reads the server and calls
	 * initialize only when the input is a server editor part input.
	 */
	public void init(IEditorSite site, IEditorInput input) {
		super.init(site, input);
		if(input instanceof IServerEditorPartInput){
			IServerEditorPartInput sepi = (IServerEditorPartInput)input;
			origServer = sepi.getServer();
			initialize();
		}
	}
	
	public void createPartControl(Composite parent) {
		// Reuses an inherited toolkit if one is already set; otherwise creates one bound to the
		// parent's display.
		if (formToolkit == null) {
			formToolkit = new FormToolkit(parent.getDisplay());
		}

		ScrolledForm form = formToolkit.createScrolledForm(parent);
		form.setText( WPSDebugPlugin.getResourceStr("L-WPSTitle") );

		// One column, so the sections stack vertically in creation order: basic, portlet, portal.
		form.getBody().setLayout(new GridLayout(1, false));


		Composite formComp = formToolkit.createComposite(form.getBody());
		GridLayout formLayout = new GridLayout(1, false);
		formLayout.marginHeight = 10;
		formLayout.marginWidth = 5;
		formComp.setLayout(formLayout);

		// create the basic settings section
		Section sectionBasic = formToolkit.createSection(formComp, Section.DESCRIPTION | Section.TITLE_BAR | Section.EXPANDED | Section.TWISTIE);
		// EXPANDED opens the section at first, and TWISTIE lets the user collapse it. The
		// section's content is the child composite handed to setClient below.
		sectionBasic.setText(Messages.InfoEditor_0);
		sectionBasic.setDescription(Messages.InfoEditor_1);
		sectionBasic.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Composite compBasic = formToolkit.createComposite(sectionBasic);
		createPartControlBasicSection(formToolkit, compBasic);
		compBasic.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));
		// Gives toolkit-style borders to the controls just added to this composite, so it must
		// come after the section filler.
		formToolkit.paintBordersFor(compBasic);
		sectionBasic.setClient(compBasic);

		// create the portlet settings section
		Section sectionPortlet = formToolkit.createSection(formComp, Section.DESCRIPTION | Section.TITLE_BAR | Section.EXPANDED | Section.TWISTIE);
		sectionPortlet.setText(Messages.InfoEditor_2);
		sectionPortlet.setDescription(Messages.InfoEditor_3);
		sectionPortlet.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Composite compPortlet = formToolkit.createComposite(sectionPortlet);
		createPartControlPortletSection(formToolkit, compPortlet);
		compPortlet.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));
		formToolkit.paintBordersFor(compPortlet);
		sectionPortlet.setClient(compPortlet);

		// create the portal settings section
		Section sectionPortal = formToolkit.createSection(formComp, Section.DESCRIPTION | Section.TITLE_BAR | Section.EXPANDED | Section.TWISTIE);
		sectionPortal.setText(Messages.InfoEditor_4);
		sectionPortal.setDescription(Messages.InfoEditor_5);
		sectionPortal.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Composite compPortal = formToolkit.createComposite(sectionPortal);
		createPartControlPortalSection(formToolkit, compPortal);
		compPortal.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));
		formToolkit.paintBordersFor(compPortal);
		sectionPortal.setClient(compPortal);
		
		
		// Runs after all three sections exist, and is also reached from init, so it may run twice
		// for one editor.
		initialize();
	}
	
	protected void createPartControlBasicSection(FormToolkit toolkit, Composite composite) {
				
	    // Two columns with 10 px side margins, 5 px top and bottom margins, 5 px between rows and
	    // 15 px between columns; rows appear in the order of the calls below.
	    GridLayout layout = new GridLayout();
	    layout.numColumns = 2;
	    layout.marginHeight = 5;
	    layout.marginWidth = 10;
	    layout.verticalSpacing = 5;
	    layout.horizontalSpacing = 15;
	    composite.setLayout(layout);
	    
		createPartControlPortal(toolkit, composite);
		
		createPartControlPortalPersonalizedHomePage(toolkit, composite);
		
		createPartControlAdmin(toolkit, composite);
		
		createPartControlDebugger(toolkit, composite);
		
		createPartControlUseAnonymousUserAccess(toolkit, composite);
		
		
	}

	
	/**
	 * Sets the same grid values as the basic section but builds its own layout object, so changing
	 * one section leaves the others as they are.
	 */
	protected void createPartControlPortletSection(FormToolkit toolkit, Composite composite) {
		
		GridLayout layout = new GridLayout();
	    layout.numColumns = 2;
	    layout.marginHeight = 5;
	    layout.marginWidth = 10;
	    layout.verticalSpacing = 5;
	    layout.horizontalSpacing = 15;
	    composite.setLayout(layout);
	    
	    createPartControlDeployPortlets(toolkit, composite);
	    createPartControlUseSeparatePage(toolkit, composite);
		
	
	}
	
	
	/**
	 * Holds two rows, portal deployment and install location, laid out with the same grid values
	 * as the other sections.
	 */
	protected void createPartControlPortalSection(FormToolkit toolkit, Composite composite) {
				
		GridLayout layout = new GridLayout();
	    layout.numColumns = 2;
	    layout.marginHeight = 5;
	    layout.marginWidth = 10;
	    layout.verticalSpacing = 5;
	    layout.horizontalSpacing = 15;
	    composite.setLayout(layout);
	    
	    
		createPartControlDeployPortals(toolkit, composite);
		createPartControlPortalInstallLocation(toolkit, composite);
		

		
	}
	

}
