package com.ibm.etools.performance.optimize.ui.internal.widgets;

import com.ibm.etools.performance.optimize.ui.SuggestionSection;
import com.ibm.etools.performance.optimize.ui.internal.Activator;
import com.ibm.etools.performance.optimize.ui.internal.Trace;
import com.ibm.etools.performance.optimize.ui.internal.editor.pages.OptimizeResultsEditorPage;
import com.ibm.etools.performance.optimize.ui.internal.editor.providers.SuggestionsLabelProvider;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.forms.widgets.Section;

/**
 * This viewer provides support for {@link SuggestionSection}
 * suggestion sections.
 */
public class SectionViewer extends StructuredViewer 
{
	// The owning editor page
	//
	// Set in the constructor
	
	private final OptimizeResultsEditorPage editor;
	
	// Viewer specific composite that is used to create each section
	
	private final Composite viewerComposite;
	
	// Cached Sections
	
	private final Map<SuggestionSection, Boolean> cachedVisibleSections = new HashMap<SuggestionSection, Boolean>();
	
	// Constructor
	
	public SectionViewer
	(
		Composite parent,
		OptimizeResultsEditorPage resultEditor
	)
	{
		this.editor = resultEditor;
		this.viewerComposite = parent;
		
		hookControl(viewerComposite);
	}
	
	// Handle dispose
	
	@Override
	protected void handleDispose(DisposeEvent event)
	{
		super.handleDispose(event);
	}
	
	// Find items
	
	@Override
	protected Widget doFindInputItem(Object element) 
	{
		Section section = null;
		
		if (element instanceof SuggestionSection)
		{
			SuggestionSection resultSection = (SuggestionSection)element;
			section = resultSection.getUISection();
		}
		
		return (Widget)section;
	}

	@Override
	protected Widget doFindItem(Object element) 
	{
		Section section = null;
		
		if (element instanceof SuggestionSection)
		{
			section = ((SuggestionSection)element).getUISection();
		}
		
		return (Widget)section;
	}

	// Update is disabled, we handle this by force refreshes
	// on the individual sections
	
	@Override
	protected void doUpdateItem
	(
		Widget item, 
		Object element, 
		boolean fullMap
	)
	{
	}

	// Selection
	
	@Override
	protected List getSelectionFromWidget() 
	{
		// We do not support selection at this time 
		
		return Collections.emptyList();	// $codepro.audit.disable potentialClassCastException
	}
	
	@Override
	protected void setSelectionToWidget
	(
		List items, 
		boolean reveal
	)
	{
		// We do not support selection at this time 
	}	

	// Input
	
	@Override
	protected void inputChanged
	(
		Object input, 
		Object oldInput
	)
	{
		// Redraw is switched off so that the batch of section creations, disposals and the reflow
		// paint only once; the finally block keeps redraw from staying disabled if a refresh
		// throws.
		getControl().setRedraw(false);

		try
        {
            internalRefresh(getRoot());
        } 
		finally
        {
            getControl().setRedraw(true);
        }
	}
	
	// Refresh - hot path
	
	// Override the default simple implementation
	
	@Override
	protected void internalRefresh(Object element)
	{
		internalRefresh(element, true);
	}
	
	/**
	 * Optimized implementation of the standard model refresh. Does not
	 * require a brute force traversal of the entire tree.
	 * 
	 * @param element
	 * @param updateLabels
	 */
	protected void internalRefresh
	(
		final Object element,
		final boolean updateLabels
	)
	{
		if (Trace.OPTIMIZE_WORKSPACE_TRACE)
		{
			Activator.getTrace().traceEntry("/debug", element);
		}
		
		if ((element != null) && (getInput() != null))
		{
			boolean modifiedSectionUI = false;
			
			// Only a root refresh compares the model against the cache, so sections that have left
			// the model are disposed only on this path; refreshing a single element never removes
			// anything.
			if (element.equals(getRoot()))
			{
				if (Trace.OPTIMIZE_WORKSPACE_TRACE)
				{
					Activator.getTrace().trace("/debug", "Refreshing the root.");
				}
				
				Object[] visibleSections = getSortedChildren(element);
				
				// The model may have deleted entire sections. Remove them
				// from the UI
				
				modifiedSectionUI |= refreshCachedSections(visibleSections);
				
				// Refresh the sections. This may create new sections or update existing
				// sections
				
				for (Object resultSection : visibleSections)
				{
					// The flags are OR-ed so that one reflow covers every change found in this
					// pass, whether a removal or a creation.
					modifiedSectionUI |= refreshSection((SuggestionSection)resultSection, updateLabels);
				}
			}
			else
			{
				if (Trace.OPTIMIZE_WORKSPACE_TRACE)
				{
					Activator.getTrace().trace("/debug", "Refreshing a single element: " + element);
				}
				
				// This call is used to update labels for the currently changed tree model.
				
				modifiedSectionUI |= refreshSection((SuggestionSection)element, updateLabels);
			}
			
			if (modifiedSectionUI)
			{
				if (Trace.OPTIMIZE_WORKSPACE_TRACE)
				{
					Activator.getTrace().trace("/debug", "Begin reflowing the managed form");
				}
				
				// A reflow runs only when sections were created or disposed, since that changes
				// the layout; a plain refresh of existing sections skips it.
				editor.getManagedForm().reflow(true);
				
				if (Trace.OPTIMIZE_WORKSPACE_TRACE)
				{
					Activator.getTrace().trace("/debug", "Completed reflowing the managed form");
				}
				
			}
		}
		
		if (Trace.OPTIMIZE_WORKSPACE_TRACE)
		{
			Activator.getTrace().traceExit("/debug");
		}
	}
	
	/**
	 * Examine the cached sections list and remove any that are no longer valid.
	 * 
	 * @param visibleSections
	 * @return true if the UI has been modified (a section has been removed).
	 */
	private final boolean refreshCachedSections
	(
		final Object[] visibleSections
	)
	{
		boolean deletedUI = false;
		
		final Iterator<SuggestionSection> sectionIterator = cachedVisibleSections.keySet().iterator();
		
		while (sectionIterator.hasNext())
		{
			final SuggestionSection origSection = sectionIterator.next();
			
			// Determine if the section is unchanged (still visible)
			
			boolean foundSection = false;
			
			for (Object visibleSection : visibleSections)
			{
				// Matching uses equals, as the HashMap cache does, so a model object that is equal
				// to a cached section keeps the existing UI instead of getting a new one.
				if (origSection.equals(visibleSection))
				{
					foundSection = true;
					break;
				}
			}
			
			if (!foundSection)
			{
				// The section is disposed before its entry is removed, so no cached key is left
				// pointing at a disposed UI.
				origSection.dispose();
				deletedUI = true;
				
				// Removal goes through the iterator because changing the key set directly while it
				// is being walked would throw ConcurrentModificationException.
				sectionIterator.remove();
			}
		}
		
		return deletedUI;
	}
	
	/**
	 * Refresh an individual section.
	 * 
	 * @param section
	 * @param updateLabels
	 * @return true if the section has changed and a managed form reflow is required.
	 */
	private final boolean refreshSection(final SuggestionSection section, final boolean updateLabels)
	{
		boolean createdUI = false;
		
		// Determine if the section has been cached
		
		final Boolean existingSection = cachedVisibleSections.get(section);
		
		// Only presence in the map matters; the stored value is always TRUE, so a null result
		// means this section has no UI yet.
		if (existingSection == null)
		{
			if (Trace.OPTIMIZE_WORKSPACE_TRACE)
			{
				Activator.getTrace().trace("/debug", "Creation the UI section for: " + section);
			}
			
			// Creating the section changes the form layout, which is why this branch reports true
			// and causes a reflow; the else branch refreshes in place and reports false.
			section.doCreateSection(viewerComposite, editor.getToolkit());
			
			// Add the section to the cached list
			
			cachedVisibleSections.put(section, Boolean.TRUE);
			
			createdUI = true;
		}
		else
		{
			if (Trace.OPTIMIZE_WORKSPACE_TRACE)
			{
				Activator.getTrace().trace("/debug", "Refreshing the section: " + section);
			}
			
			section.refresh(false);
		}
		
		// Labels are refreshed on both paths, so a newly created section gets its text and image
		// straight away.
		if (updateLabels)
		{
			updateLabels(section);
		}
		
		return createdUI;
	}
	
	/**
	 * Update the labels for a section
	 * 
	 * @param section
	 */
	private final void updateLabels(final SuggestionSection section)
	{
		// Update the labels to match the model
		
		final DecoratingLabelProvider decoratingLabelProvider = getLabelProvider();
		
		// With no label provider, or one that is not a DecoratingLabelProvider, labels are left as
		// they are.
		if (decoratingLabelProvider != null)
		{
			final String sectionText = decoratingLabelProvider.getText(section);
			final Image sectionImage = decoratingLabelProvider.getImage(section);
			
			// Now update the UI if necessary
			
			section.setLabel(sectionText);
			section.setImage(sectionImage);
			
			final ILabelProvider labelProvider = decoratingLabelProvider.getLabelProvider();
			
			// The image tooltip is set only when the inner provider is a SuggestionsLabelProvider;
			// for other providers the tooltip is left unchanged.
			if (labelProvider instanceof SuggestionsLabelProvider)
			{
				section.setImageTooltip(((SuggestionsLabelProvider)labelProvider).getImageTooltip(section));
			}
		}
	}

	// Reveals the section
	
	public void reveal(Object element) 
	{
		// Any element that is not a SuggestionSection is ignored.
		if (element instanceof SuggestionSection)
		{
			((SuggestionSection)element).getUISection().setFocus();
			((SuggestionSection)element).getUISection().setVisible(true);
		}
	}

	// Control
	
	public Control getControl()
	{
		return this.viewerComposite;	// $codepro.audit.disable nonFinalExplicitlyInitialized
	}
	
	// Expand / Collapse
	
	public final void collapseAll()
	{
		setExpandedState(false);
	}

	public final void expandAll()
	{
		setExpandedState(true);
	}
	
	private final void setExpandedState(boolean expanded)
	{
		// This walks the sorted model children and not the cache, so every child needs a created
		// UI section, otherwise getUISection may return no section.
		Object[] allResultSections = getSortedChildren(getRoot());
		
		for (Object resultSection : allResultSections)
		{
			final SuggestionSection section = (SuggestionSection)resultSection;
			
			section.getUISection().setExpanded(expanded);
		}
	}
	
	// Label provider
	
	@Override
	public DecoratingLabelProvider getLabelProvider()
	{
		// Any provider that is not a DecoratingLabelProvider is reported as null, which turns off
		// label updates in updateLabels.
		IBaseLabelProvider labelProvider = super.getLabelProvider();
		DecoratingLabelProvider result = null;
		
		if (labelProvider instanceof DecoratingLabelProvider)
		{
			result = (DecoratingLabelProvider)labelProvider;
		}
		
		return result;
	}
}
