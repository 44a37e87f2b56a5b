/*
 * Builds an unsplit form page holding two sections, one for the resource bundle and one for the
 * default namespace, both placed in the page's heading composite. createClient sets the page
 * layout flags before creating the sections. onDispose releases both sections, and removeListeners
 * reaches only the resource bundle section.
 */
package com.ibm.etools.portlet.appedit.presentation.pages;

import com.ibm.etools.emf.workbench.ui.custom.widgets.CommonPageForm;
import com.ibm.etools.emf.workbench.ui.custom.widgets.FormControlInitializer;
import com.ibm.etools.emf.workbench.ui.custom.widgets.PageControlInitializer;
import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionEditableControlInitializer;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.appedit.presentation.sections.DefaultNS_Section;
import com.ibm.etools.portlet.appedit.presentation.sections.ResourceBundle_Section;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

public class MiscellaneousPage extends CommonPageForm implements ListenerPage{

	private ResourceBundle_Section fRBSection;
	private DefaultNS_Section fNSSection;


	public MiscellaneousPage(Composite parent, int style, FormControlInitializer initializer){
		// Unlike FiltersPage, no title or description text is passed to the base form here.
		super(parent,style,initializer);
	}

	protected void createClient(Composite parent)
	{
		//page metrics
		PageControlInitializer pci = getPageControlInitializer();
		
		// Layout flags are set ahead of section creation. They are the opposite of the split and
		// inner-section values the page factory sets before constructing this page.
		pci.setShouldSplitPage(false);
		pci.setShouldCreateInnerSections(true);

		// Both sections share the heading composite, and the resource bundle section is created
		// first.
		createRBSection(getHeadingComposite());		
		createNSSection(getHeadingComposite());
		//setup help for PDDeditor.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent,"com.ibm.etools.portlet.portletappedit.miscellaneousPDDpage");		 //$NON-NLS-1$		
	}

	private void createRBSection(Composite parent)
	{
		//section metrics
		SectionEditableControlInitializer sci = getSectionEditableControlInitializer();
		sci.setButtonsOnRight(true);
		//titles become non-collapsable
		sci.setCollapsable(false);
		sci.setShouldCreateDefaultContentProvider(false);
		sci.setShouldCreateDefaultLabelProvider(false);
		fRBSection = new ResourceBundle_Section(parent, 0,
				PortletAppEditUI._UI_Miscellaneous_ResourceBundle_Title,PortletAppEditUI._UI_Miscellaneous_ResourceBundle_Description,sci);
	}

	private void createNSSection(Composite parent)
	{
		//section metrics
		SectionEditableControlInitializer sci = getSectionEditableControlInitializer();
		sci.setButtonsOnRight(true);
		//titles become non-collapsable
		sci.setCollapsable(false);
		sci.setShouldCreateDefaultContentProvider(false);
		sci.setShouldCreateDefaultLabelProvider(false);

		fNSSection = new DefaultNS_Section(parent, 0,
				PortletAppEditUI._UI_Miscellaneous_DefaultNS_Title,PortletAppEditUI._UI_Miscellaneous_DefaultNS_Description,sci);
	}


	protected void onDispose()
	{
		// Each section is disposed if it was created, then the base class cleans up.
		if (fRBSection != null)
		{
			fRBSection.dispose();
		}
		if (fNSSection != null)
		{
			fNSSection.dispose();
		}
		super.onDispose();
	}

	public void removeListeners()
	{
		// The namespace section is not asked to remove listeners; only the resource bundle section
		// is.
		if (fRBSection != null)
		{
			fRBSection.removeListeners();
		}
	}

}
