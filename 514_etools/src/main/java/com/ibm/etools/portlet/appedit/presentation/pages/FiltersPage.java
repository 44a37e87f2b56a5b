/*
 * Builds the form page that edits portlet filters as a master/detail layout. A filter list in the
 * left column drives four right-column sections: details, lifecycle, init parameters and portlets.
 * createClient creates the list first, because each right-column section is handed it through its
 * initializer. It then registers each right-column section as a selection listener on the list.
 * Selections from outside are screened by canSelect and routed by setSelection, while refresh and
 * onDispose visit each section that exists and skip any still null.
 */
package com.ibm.etools.portlet.appedit.presentation.pages;

import com.ibm.etools.emf.workbench.ui.custom.widgets.CommonPageForm;
import com.ibm.etools.emf.workbench.ui.custom.widgets.FormControlInitializer;
import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionEditableControlInitializer;
import com.ibm.etools.portal.model.app20.DescriptionType;
import com.ibm.etools.portal.model.app20.FilterType;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.appedit.presentation.sections.Filters_DetailsSection;
import com.ibm.etools.portlet.appedit.presentation.sections.Filters_InitParamsSection;
import com.ibm.etools.portlet.appedit.presentation.sections.Filters_LifecycleSection;
import com.ibm.etools.portlet.appedit.presentation.sections.Filters_PortletsSection;
import com.ibm.etools.portlet.appedit.presentation.sections.Filters_Section;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

public class FiltersPage extends CommonPageForm implements ListenerPage {

	/**
	 * Master list of filters; the other four sections are given it as their main section and
	 * listen to its selection.
	 */
	private Filters_Section fMainSection;
	private Filters_DetailsSection fDetailsSection;
	private Filters_LifecycleSection fLifecycleSection;
	private Filters_InitParamsSection fInitParamsSection;
	private Filters_PortletsSection fPortletsSection;

	/**
	 * Passes the localized filters label and an empty string to the base form.
	 */
	public FiltersPage(Composite parent, int style, FormControlInitializer initializer){
		super(parent,style, PortletAppEditUI._UI_Filters,"",initializer); //$NON-NLS-1$

	}

	protected void createClient(Composite parent)
	{
		// The main section must be built first, since each later create method stores fMainSection
		// in its initializer; built afterwards, they would receive null.
		createMainSection(leftColumnComposite);
		createDetailSection(rightColumnComposite);
		createLifecycleSection(rightColumnComposite);
		createInitParamsSection(rightColumnComposite);
		createPortletsSection(rightColumnComposite);

		//set main section
		setMainSection(fMainSection);

		//wire main section to others
		fMainSection.addSelectionChangedListener(fDetailsSection);
		fMainSection.addSelectionChangedListener(fLifecycleSection);
		fMainSection.addSelectionChangedListener(fInitParamsSection);
		fMainSection.addSelectionChangedListener(fPortletsSection);		

		//setup help for PDDeditor.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent,"com.ibm.etools.portlet.portletappedit.filtersPDDpage");		 //$NON-NLS-1$
	}


	/**
	 * The list has a separator and cannot be collapsed. It relies on Filters_Section for its
	 * content and label providers instead of the default ones.
	 */
	protected void createMainSection(Composite parent)
	{
		SectionEditableControlInitializer initializer = getSectionEditableControlInitializer();
		initializer.setHasSeparator(true);
		initializer.setCollapsable(false);
		initializer.setShouldCreateDefaultContentProvider(false);
		initializer.setShouldCreateDefaultLabelProvider(false);
		fMainSection = new Filters_Section(parent, 0,
				PortletAppEditUI._UI_Filters, 
				PortletAppEditUI._UI_Description_for_Filters_in_Filters,initializer);
	}

	protected void createDetailSection(Composite parent)
	{
		SectionEditableControlInitializer initializer = getSectionEditableControlInitializer();
		initializer.setShouldCreateDefaultContentProvider(false);
		initializer.setShouldCreateDefaultLabelProvider(false);
		initializer.setHasSeparator(true);
		// fMainSection is already set at this point, so the details section is handed the list it
		// depends on.
		initializer.setMainSection(fMainSection);
		fDetailsSection = new Filters_DetailsSection(parent, 0,				
				PortletAppEditUI._UI_Details,
				PortletAppEditUI._UI_Description_for_Details_in_Filters,initializer);
	}


	protected void createLifecycleSection(Composite parent)
	{
		SectionEditableControlInitializer initializer = getSectionEditableControlInitializer();
		initializer.setShouldCreateDefaultContentProvider(false);
		initializer.setShouldCreateDefaultLabelProvider(false);
		initializer.setHasSeparator(true);
		initializer.setMainSection(fMainSection);

		fLifecycleSection = new Filters_LifecycleSection(parent, 0,
				PortletAppEditUI._UI_Filters_Lifecycle_Section_Title,
				PortletAppEditUI._UI_Description_for_Lifecycle_in_Filters,initializer);
	}

	protected void createInitParamsSection(Composite parent)
	{
		SectionEditableControlInitializer initializer = getSectionEditableControlInitializer();
		// Unlike the details and lifecycle sections, this one does not switch off the default
		// label provider, and it adds an edit button among its right-hand buttons.
		initializer.setButtonsOnRight(true);
		initializer.setShouldCreateDefaultContentProvider(false);
		initializer.setHasEditButton(true);
		initializer.setHasSeparator(true);

		initializer.setMainSection(fMainSection);
		fInitParamsSection = new Filters_InitParamsSection(parent,0,				
				PortletAppEditUI._UI_Filters_InitParams_Section_Title,
				PortletAppEditUI._UI_Description_for_InitParams_in_Filters,initializer);
	}

	protected void createPortletsSection(Composite parent)
	{
		SectionEditableControlInitializer initializer = getSectionEditableControlInitializer();
		// Buttons sit on the right but no edit button is shown, and the default label provider is
		// not switched off here.
		initializer.setShouldCreateDefaultContentProvider(false);
		initializer.setHasEditButton(false);
		initializer.setHasSeparator(true);
		initializer.setButtonsOnRight(true);
		initializer.setHasEditButton(false);
		initializer.setMainSection(fMainSection);
		fPortletsSection = new Filters_PortletsSection(parent,0,				
				PortletAppEditUI._UI_Filters_Portlets_Section_Title,
				PortletAppEditUI._UI_Description_for_Portlets_in_Filters,initializer);
	}

	/**
	 * Returns true if the first selected element is a filter or lies
	 * within one.
	 */  		
	public boolean canSelect(IStructuredSelection selection)
	{
		// Walks up the EMF containment chain from the first element, so objects nested inside a
		// filter also qualify. For example, a description whose container is a FilterType returns
		// true on the second step. An empty selection gives a null first element, and a
		// non-EObject fails the first test; both give false. Reaching the root, whose container is
		// null, without meeting a filter also gives false.
		Object obj = selection.getFirstElement();
		if (obj instanceof EObject)
		{
			while (obj != null)
			{
				if (obj instanceof FilterType)
				{
					return true;
				} else
				{
					obj = ((EObject)obj).eContainer();
				}
			}
			return false;
		}
		return false;
	}

	public void refresh(){
		// Each section that exists reloads its input from the model before redrawing; the null
		// checks let refresh run before createClient has built the sections.
		if (fMainSection != null)
		{
			fMainSection.setInputFromModel();
			fMainSection.refresh();
		}
		if (fLifecycleSection != null)
		{
			fLifecycleSection.setInputFromModel();
			fLifecycleSection.refresh();
		}
		if (fInitParamsSection != null)
		{
			fInitParamsSection.setInputFromModel();
			fInitParamsSection.refresh();
		}
		if (fDetailsSection != null)
		{
			fDetailsSection.setInputFromModel();
			fDetailsSection.refresh();
		}
		if (fPortletsSection != null)
		{
			fPortletsSection.setInputFromModel();
			fPortletsSection.refresh();
		}

	}
	
			public void onDispose()
			{

				// Null checks cover a page disposed before its sections were created.
				if (fMainSection != null)
				{
					fMainSection.dispose();
				}

				if (fDetailsSection != null)
				{
					fDetailsSection.dispose();
				}

				if (fLifecycleSection != null)
				{
					fLifecycleSection.dispose();
				}

				if (fInitParamsSection != null)
				{
					fInitParamsSection.dispose();
				}
		
				if (fPortletsSection != null)
				{
					fPortletsSection.dispose();
				}

				// The base class is called last, after each section it holds has been disposed.
				super.onDispose();
			}

	public void setSelection(ISelection selection, boolean fireChanges)
	{
		// Null or empty selections are ignored, as is any first element that is neither a filter
		// nor a description.
		if (selection != null && !selection.isEmpty())
		{
			Object obj = ((IStructuredSelection)selection).getFirstElement();	
			// A filter selection goes only to the list; the right-column sections are not called
			// directly on this path.
			if (obj instanceof FilterType)
			{
				if (fMainSection != null)
				{
					fMainSection.setSelection(selection);
				}

			}
			//Note, selection may have actually been targeted at a section and is plucked up by the page
			else if (obj instanceof DescriptionType )
			{
				// Note: try to set the selection one level higher
				EObject portlet = ((DescriptionType)obj).eContainer();
				// The list gets the description's container so that the owning element is selected
				// there. The original description selection is forwarded unchanged to each
				// right-column section.
				fMainSection.setSelection(new StructuredSelection(portlet));
				fDetailsSection.setSelection(selection);
				fLifecycleSection.setSelection(selection);
				fInitParamsSection.setSelection(selection);
				fPortletsSection.setSelection(selection);

			}

		}
	}


	public void removeListeners()
	{
		// Only the details and lifecycle sections are asked to remove their listeners.
		if (fDetailsSection != null)
		{
			fDetailsSection.removeListeners();
		}

		if (fLifecycleSection != null)
		{
			fLifecycleSection.removeListeners();
		}

	}

}
