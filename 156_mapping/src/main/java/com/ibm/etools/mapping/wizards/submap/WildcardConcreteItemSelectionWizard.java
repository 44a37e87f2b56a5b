package com.ibm.etools.mapping.wizards.submap;

import com.ibm.etools.mapping.plugin.MappingPlugin;

import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * This is the main wizard object, which contains a WildcardConcreteItemSelectionWizardPage for 
 * each work item (source & target) 
 */
public class WildcardConcreteItemSelectionWizard extends Wizard 
{
	private final ResourceBundle fBundle;
	
	// the source wildcards for the work units
	private final List sourceWildcards;
	
	// The target wildcard (if there is one)
	private final WildcardConcreteItem targetWildcard;
		
	/**
	 * This sets the inputs used by this wizard. 
	 * 
	 * @param sources - list of <WildcardConcreteItems> (source wildcards + mre paths)
	 * @param target - the target wildcard (can be null if this set up for source-side subtree map) 
	 */
	public WildcardConcreteItemSelectionWizard(List sources, WildcardConcreteItem target) 
	{
		// The items are kept, not copied, because the pages write the chosen project and handle
		// straight into them.
		sourceWildcards = sources;
		targetWildcard = target;
		MappingPlugin plugin = MappingPlugin.getInstance();
		fBundle = plugin.getResourceBundle();
		setWindowTitle(fBundle.getString("WildcardTypeSelectionWizard.title")); //$NON-NLS-1$
		setDefaultPageImageDescriptor(
				plugin.getImageDescriptor("wizban/newdatatransformmap_wiz.gif")); //$NON-NLS-1$
		setNeedsProgressMonitor(true);
	}
	
	/**
	 * @see org.eclipse.jface.wizard.Wizard#createPageControls(Composite)
	 */
	public void createPageControls(Composite pageContainer) {
		WorkbenchHelp.setHelp(pageContainer, "com.ibm.etools.mft.mapping.WildcardConcreteItemSelectionWizard");
		super.createPageControls(pageContainer);
	}

	/**
	 * Adds one wizard page per work item: the source wildcards first, then the target wildcard if there is one.
	 */
	public void addPages() 
	{
		// get count of source wildcards
		int pageCount = sourceWildcards.size();
		// next, check to see if target is present (sub-tree map)
		if(targetWildcard != null){
			// The total includes the target page so every page shows the same "n of total" count.
			pageCount++;
		}
		
		// Page numbers are 1-based: with two sources and a target, the pages read 1, 2 and 3 of 3.
		int pageNumber = 1;
		
		// now add the source pages
		for(Iterator iter = sourceWildcards.iterator(); iter.hasNext();){
			WildcardConcreteItem item = (WildcardConcreteItem)iter.next();
			addPage(new WildcardConcreteItemSelectionWizardPage("Wildcard Selection Page", //$NON-NLS-1$
				item, true, pageNumber++, pageCount));
		}
		
		// next, do the target wildcard page, if there is one
		if(targetWildcard != null){
			addPage(new WildcardConcreteItemSelectionWizardPage("Wildcard Selection Page", //$NON-NLS-1$
				targetWildcard, false, pageNumber++, pageCount));
		}
	}

	/**
	 * Finish is enabled only once every page is complete, so each item already has its handle and
	 * project set.
	 */
	public boolean performFinish() {
		//nothing to do, as the inputted objects are updated directly from the wizard pages.
		return true;
	}

}
