/*
 * Serves as the page factory for the portlet application editor. shouldCreatePage decides whether
 * a page ID applies to the application being edited. createPage maps each recognized ID to a
 * builder that sets flags on the passed-in PageControlInitializer and then constructs the page.
 * Six pages are filtered out when the application's portlet type is JSR168. Every builder except
 * the overview sets the same layout: split, not scrolling as a whole, no alert, a scrolling right
 * column and no inner sections. The overview is a split, scrolling home page whose right column
 * does not scroll.
 */
package com.ibm.etools.portlet.appedit.presentation.pages;

import com.ibm.etools.emf.workbench.ui.custom.widgets.ExtendedEditorPage;
import com.ibm.etools.emf.workbench.ui.custom.widgets.PageControlInitializer;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.wtp.editor.extensions.PageExtensionFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.common.componentcore.ArtifactEdit;

public class PortletApplicationEditorPageFactory extends PageExtensionFactory{

	/**
	 * Pages that only apply to JSR286 are not created for JSR168 portlet
	 * applications; every other page is created.
	 */
	@Override
	public boolean shouldCreatePage(ArtifactEdit artifactEdit, String pageID){
		// The cast to PortletArtifactEdit happens only for these six IDs, so artifactEdit must be
		// of that type whenever one of them is asked about. A type of exactly JSR168 returns
		// false. Any other type string, such as JSR286, falls through to true, as does any ID not
		// in this list.
		if ("com.ibm.etools.portlet.appedit.presentation.pages.EventDefinitionsPage".equals(pageID) //$NON-NLS-1$
				|| "com.ibm.etools.portlet.appedit.presentation.pages.PublicRenderParamsPage".equals(pageID) //$NON-NLS-1$
				|| "com.ibm.etools.portlet.appedit.presentation.pages.FiltersPage".equals(pageID) //$NON-NLS-1$
				|| "com.ibm.etools.portlet.appedit.presentation.pages.URLListenersPage".equals(pageID) //$NON-NLS-1$
				|| "com.ibm.etools.portlet.appedit.presentation.pages.ContainerRuntimePage".equals(pageID) //$NON-NLS-1$
				|| "com.ibm.etools.portlet.appedit.presentation.pages.MiscellaneousPage".equals(pageID)
		){ //$NON-NLS-1$
			// these are needed by JSR286 not JSR168
			if(((PortletArtifactEdit)artifactEdit).getPortletType().equals("JSR168")) //$NON-NLS-1$
				return false;
		}
		//else let add the page
		return true;
	}
	
	@Override
	public ExtendedEditorPage createPage(Composite parent,
			PageControlInitializer initializer, String pageID) {
		// IDs are compared by exact, case-sensitive equality with fully qualified page class
		// names; twelve are recognized.
		if ("com.ibm.etools.portlet.appedit.presentation.pages.OverviewPage".equals(pageID)) //$NON-NLS-1$
		{
			return createOverviewPage(parent,initializer); 
		} else if ("com.ibm.etools.portlet.appedit.presentation.pages.PortletsPage".equals(pageID)) //$NON-NLS-1$
		{
			return createPortletsPage(parent,initializer);
		} else if ("com.ibm.etools.portlet.appedit.presentation.pages.EventDefinitionsPage".equals(pageID)) //$NON-NLS-1$
		{
			return createEventDefinitionsPage(parent,initializer);
		} else if ("com.ibm.etools.portlet.appedit.presentation.pages.PublicRenderParamsPage".equals(pageID)) //$NON-NLS-1$
		{
			return createPublicRenderParamsPage(parent,initializer);
		} else if ("com.ibm.etools.portlet.appedit.presentation.pages.FiltersPage".equals(pageID)) //$NON-NLS-1$
		{
			return createFiltersPage(parent,initializer);
		} else if ("com.ibm.etools.portlet.appedit.presentation.pages.URLListenersPage".equals(pageID)) //$NON-NLS-1$
		{
			return createURLListenersPage(parent,initializer);
		} else if ("com.ibm.etools.portlet.appedit.presentation.pages.ContainerRuntimePage".equals(pageID)) //$NON-NLS-1$
		{
			// The container runtime ID is served by createRuntimePage, and the custom modes ID
			// below by createCustomPage.
			return createRuntimePage(parent,initializer);
		} else if ("com.ibm.etools.portlet.appedit.presentation.pages.MiscellaneousPage".equals(pageID)) //$NON-NLS-1$
		{
			return createMiscellaneousPage(parent,initializer);
		} else if ("com.ibm.etools.portlet.appedit.presentation.pages.SecurityPage".equals(pageID)) //$NON-NLS-1$
		{
			return createSecurityPage(parent,initializer);
		} else if ("com.ibm.etools.portlet.appedit.presentation.pages.CustomModesPage".equals(pageID)) //$NON-NLS-1$
		{
			return createCustomPage(parent,initializer);
		} else if ("com.ibm.etools.portlet.appedit.presentation.pages.WindowStatesPage".equals(pageID)) //$NON-NLS-1$
		{
			return createWindowStatesPage(parent,initializer);
		} else if ("com.ibm.etools.portlet.appedit.presentation.pages.UserAttributesPage".equals(pageID)) //$NON-NLS-1$
		{
			return createUserAttributesPage(parent,initializer);
		}
		//This "do nothing" is okay... means not claiming this one
		return  null;
	}

	/**
	 * Each builder changes the initializer it receives and then hands it to the page constructor,
	 * so the flags must be set before the new call.
	 */
	private ExtendedEditorPage createOverviewPage(Composite parent,PageControlInitializer initializer)
	{
		initializer.setShouldSplitPage(true);
		initializer.setShowAlert(false);
		initializer.setIsScrollPage(true);
		// Only the overview is marked as home, scrolls as a whole and keeps its right column
		// fixed. It leaves the inner-sections flag untouched, so the initializer keeps whatever
		// value it already holds.
		initializer.setIsHome(true);
		initializer.setIsScrollRight(false);
		return new OverviewPage(parent,SWT.NULL,initializer);
	}

	private ExtendedEditorPage createPortletsPage(Composite parent,PageControlInitializer initializer)
	{
		// Standard layout for the remaining pages: two columns, no alert, the page itself does not
		// scroll but its right column does, and no inner sections.
		initializer.setShouldSplitPage(true);
		initializer.setShowAlert(false);
		initializer.setIsScrollPage(false);
		initializer.setIsScrollRight(true);
		initializer.setShouldCreateInnerSections(false);
		return new PortletsPage(parent,SWT.NULL,initializer);
	}

	private ExtendedEditorPage createEventDefinitionsPage(Composite parent,PageControlInitializer initializer)
	{
		initializer.setShouldSplitPage(true);
		initializer.setShowAlert(false);
		initializer.setIsScrollPage(false);
		initializer.setIsScrollRight(true);
		initializer.setShouldCreateInnerSections(false);
		return new EventDefinitionsPage(parent,SWT.NULL,initializer);
	}
	private ExtendedEditorPage createPublicRenderParamsPage(Composite parent,PageControlInitializer initializer)
	{
		initializer.setShouldSplitPage(true);
		initializer.setShowAlert(false);
		initializer.setIsScrollPage(false);
		initializer.setIsScrollRight(true);
		initializer.setShouldCreateInnerSections(false);
		return new PublicRenderParamsPage(parent,SWT.NULL,initializer);
	}
	private ExtendedEditorPage createFiltersPage(Composite parent,PageControlInitializer initializer)
	{
		initializer.setShouldSplitPage(true);
		initializer.setShowAlert(false);
		initializer.setIsScrollPage(false);
		initializer.setIsScrollRight(true);
		initializer.setShouldCreateInnerSections(false);
		// SWT.NULL is zero, so the page is built with no style bits.
		return new FiltersPage(parent,SWT.NULL,initializer);
	}
	private ExtendedEditorPage createURLListenersPage(Composite parent,PageControlInitializer initializer)
	{
		initializer.setShouldSplitPage(true);
		initializer.setShowAlert(false);
		initializer.setIsScrollPage(false);
		initializer.setIsScrollRight(true);
		initializer.setShouldCreateInnerSections(false);
		return new URLListenersPage(parent,SWT.NULL,initializer);
	}
	
	private ExtendedEditorPage createRuntimePage(Composite parent,PageControlInitializer initializer)
	{
		initializer.setShouldSplitPage(true);
		initializer.setShowAlert(false);
		initializer.setIsScrollPage(false);
		initializer.setIsScrollRight(true);
		initializer.setShouldCreateInnerSections(false);
		return new ContainerRuntimePage(parent,SWT.NULL,initializer);
	}
	private ExtendedEditorPage createMiscellaneousPage(Composite parent,PageControlInitializer initializer)
	{
		// MiscellaneousPage's createClient later turns the split off and inner sections on through
		// its own page initializer.
		initializer.setShouldSplitPage(true);
		initializer.setShowAlert(false);
		initializer.setIsScrollPage(false);
		initializer.setIsScrollRight(true);
		initializer.setShouldCreateInnerSections(false);
		return new MiscellaneousPage(parent,SWT.NULL,initializer);
	}
	private ExtendedEditorPage createSecurityPage(Composite parent,PageControlInitializer initializer)
	{
		initializer.setShouldSplitPage(true);
		initializer.setShowAlert(false);
		initializer.setIsScrollPage(false);
		initializer.setIsScrollRight(true);
		initializer.setShouldCreateInnerSections(false);
		return new SecurityPage(parent,SWT.NULL,initializer);
	}
	private ExtendedEditorPage createCustomPage(Composite parent,PageControlInitializer initializer)
	{
		initializer.setShouldSplitPage(true);
		initializer.setShowAlert(false);
		initializer.setIsScrollPage(false);
		initializer.setIsScrollRight(true);
		initializer.setShouldCreateInnerSections(false);
		return new CustomModesPage(parent,SWT.NULL,initializer);
	}
	private ExtendedEditorPage createWindowStatesPage(Composite parent,PageControlInitializer initializer)
	{
		initializer.setShouldSplitPage(true);
		initializer.setShowAlert(false);
		initializer.setIsScrollPage(false);
		initializer.setIsScrollRight(true);
		initializer.setShouldCreateInnerSections(false);
		return new WindowStatesPage(parent,SWT.NULL,initializer);
	}
	private ExtendedEditorPage createUserAttributesPage(Composite parent,PageControlInitializer initializer)
	{
		initializer.setShouldSplitPage(true);
		initializer.setShowAlert(false);
		initializer.setIsScrollPage(false);
		initializer.setIsScrollRight(true);
		initializer.setShouldCreateInnerSections(false);
		return new UserAttributesPage(parent,SWT.NULL,initializer);
	}
}
