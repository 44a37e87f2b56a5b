/*
 * Builds a form page with a single anonymous session section in the right column, which is first
 * set to fill the available width. onDispose disposes that section before the base page cleans up.
 */
package com.ibm.etools.portlet.appedit.presentation.pages;

import com.ibm.etools.emf.workbench.ui.custom.widgets.CommonPageForm;
import com.ibm.etools.emf.workbench.ui.custom.widgets.FormControlInitializer;
import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionEditableControlInitializer;
import com.ibm.etools.portlet.appedit.presentation.sections.Ext_AnonymousSessionSection;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

public class PortletWPExtensionPage extends CommonPageForm{
	private Ext_AnonymousSessionSection fAnonymouseSessionSection;

	public PortletWPExtensionPage(Composite parent, int style,
			FormControlInitializer initializer) {
		super(parent, style, initializer);
	}

	@Override
	protected void createClient(Composite parent) {
		
		// Stretches the right column horizontally so that the section created in it on the next
		// line spans the width.
		getRightColumnComposite().setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		createAnonymousSessionSection(getRightColumnComposite());		
		//setup help for PDDeditor.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent,"com.ibm.etools.portlet.portletappedit.portletxml7010");		 //$NON-NLS-1$				
	}
	
	
	private void createAnonymousSessionSection(Composite parent)
	{
		//section metrics
		SectionEditableControlInitializer sci = getSectionEditableControlInitializer();
		sci.setButtonsOnRight(true);
		//titles become non-collapsable
		sci.setCollapsable(false);
		sci.setShouldCreateDefaultContentProvider(false);
		sci.setShouldCreateDefaultLabelProvider(false);
		// Unlike the sections on the other pages, this constructor takes no title or description
		// strings.
		fAnonymouseSessionSection = new Ext_AnonymousSessionSection(parent, 0,sci);
	}
	

	/* (non-Javadoc)
	 * @see com.ibm.etools.emf.workbench.ui.custom.widgets.CommonPageForm#onDispose()
	 */
	@Override
	protected void onDispose() {
		// The null check covers disposal before createClient has created the section.
		if (fAnonymouseSessionSection != null)
		{
			fAnonymouseSessionSection.dispose();
		}
		super.onDispose();
	}


}
