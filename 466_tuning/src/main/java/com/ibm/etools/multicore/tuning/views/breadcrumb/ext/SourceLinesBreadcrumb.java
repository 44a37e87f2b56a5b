package com.ibm.etools.multicore.tuning.views.breadcrumb.ext;

import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.breadcrumb.BreadcrumbItemDropDown;
import com.ibm.etools.multicore.tuning.views.hierarchy.IProfileTreeNode;
import com.ibm.etools.multicore.tuning.views.hierarchy.ProfileHierarchyGroupNode;
import com.ibm.etools.multicore.tuning.views.hierarchy.ProfileHierarchyNode;
import com.ibm.etools.multicore.tuning.views.hotspots.view.BaseProcessHierarchyLabelProvider;
import com.ibm.etools.multicore.tuning.views.hotspots.view.DecoratingProfileNodeLabelProvider;
import com.ibm.etools.multicore.tuning.views.hotspots.view.ProcessHierarchyComparator;
import com.ibm.etools.multicore.tuning.views.hotspots.view.ProcessHierarchyContentProvider;
import com.ibm.etools.multicore.tuning.views.hotspots.view.ProcessHierarchyLabelProvider;
import com.ibm.etools.multicore.tuning.views.source.editor.IPerformanceEditorInput;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class SourceLinesBreadcrumb extends ProcessHierarchyBreadcrumb
{  
	/**
	 * The performance editor data for which this breadcrumb presents options for,
	 */
	private IPerformanceEditorInput editorInput = null;
	/**
	 * Filled lazily by isValidFilter; stays null until the first check, after which it holds at
	 * most the first node that passed.
	 */
	private List<ProfileHierarchyNode> validFilters = null;
	
	/**
	 * Custom implementation of SourceLinesBreadcrumbViewer
	 */
	private class SourceLinesBreadcrumbViewer extends MCTBreadcrumbViewer {
		public SourceLinesBreadcrumbViewer(final Composite parent, int style) {
			super(parent, style);
			this.setToolTipLabelProvider(new ProcessHierarchyTooltipProvider());
		};
		
		protected void configureDropDownViewer(TreeViewer treeViewer, Object result) {
			// Content and label providers for the drop down area, matching the main tree
			treeViewer.setContentProvider(new SourceLinesDropDownContentProvider());
			DecoratingProfileNodeLabelProvider labelProvider = new DecoratingProfileNodeLabelProvider(new SourceLinesDropDownLabelProvider());
			IPreferenceStore prefStore = Activator.getDefault().getPreferenceStore();
			// The stored tick display option is copied onto the drop-down labels, so ticks there
			// follow the same preference as the editor's vertical ruler.
			int ticksDisplayOption = prefStore.getInt("com.ibm.etools.multicore.tuning.views.source.preferences.showTicksVerticalRuler");
			labelProvider.setTicksDisplay(ticksDisplayOption);
			treeViewer.setLabelProvider(labelProvider);
			treeViewer.setComparator(new ProcessHierarchyComparator());
		};	
		
		
		protected BaseMCTBreadcrumbItem createNewItem(MCTBreadcrumbViewer viewer, Composite parent)
		{		
			return new SourceLinesBreadcrumbItem(viewer, parent);
		}
		
	}
	
	/**
	 * Custom implementation of BreadcrumbItem
	 * 
	 */
	private class SourceLinesBreadcrumbItem extends BaseMCTBreadcrumbItem {

		public SourceLinesBreadcrumbItem(MCTBreadcrumbViewer viewer, Composite parent){
			super(viewer, parent);
		}
		
		protected BreadcrumbItemDropDown createItemDropDown(Composite parent) {
			return new SourceLinesItemDropDown(this, parent);
		}
	}
	
	private class SourceLinesDropDownLabelProvider extends ProcessHierarchyLabelProvider
	{
		
	}
	
	/**
	 * Content provider for the source lines drop down
	 *
	 */
	private class SourceLinesDropDownContentProvider extends ProcessHierarchyContentProvider
	{
		@Override
		public Object[] getElements(Object inputElement)
		{
			// The super call is kept for its side effect: it sets up the predefined group that
			// getPredefinedGroup() reads next.
			super.getElements(inputElement);  // Want the pre-defined children to be set
			ProfileHierarchyGroupNode groupNode = getPredefinedGroup();
			if (groupNode != null)
			{
				// The drop down lists only the predefined group as its single root; with no group
				// it shows an empty list.
				return new Object[] {groupNode};
			}
			return new Object[0];
		};

		/**
		 * Drop down will not show children of the category group 
		 */
		@Override
		public Object[] getChildren(Object parentElement) {
			// Returning no children and false from hasChildren keeps the drop down one level deep.
			return new Object[0];
		};
		
		/**
		 * Drop down will not show children of the category group 
		 */
		@Override	
		public boolean hasChildren(Object element){
			return false;
		};
	}
	
	/**
	 * For an editor input, the breadcrumb input to use will be the parent of the function's category.
	 */
	public void setInput(Object input)
	{
		// The pinned item is cleared on every call, even when the input is of neither accepted
		// type and the viewer input is left unchanged.
		this.clearPinedItem();
		if (input instanceof IPerformanceEditorInput)
		{
			this.editorInput = (IPerformanceEditorInput) input;
			IProfileTreeNode node = editorInput.getFunctionScope();
			if (node instanceof ProfileHierarchyNode)
			{
				// The node specified is a leaf node.  Instead want to show the parent of this category
				ProfileHierarchyNode functionNode = (ProfileHierarchyNode) node;
				// A function node is swapped for the parent of its category node, so the
				// breadcrumb starts one level above the category; this assumes getCategoryNode()
				// is never null for such a node.
				IProfileTreeNode categoryNode = functionNode.getCategoryNode();
				node = categoryNode.getParent();
			}
			super.setInput(node);
		}
		else if (input instanceof IProfileTreeNode)
		{
			super.setInput(input);
		}
	};
	
	@Override
	protected MCTBreadcrumbViewer createViewer(Composite parent)
	{	
		SourceLinesBreadcrumbViewer viewer = new SourceLinesBreadcrumbViewer(parent,SWT.NONE);
	    // The parent is packed after the viewer is created so its size takes account of the new
	    // breadcrumb control.
	    parent.pack(true);
	    
		viewer.setLabelProvider(new BaseProcessHierarchyLabelProvider());
		viewer.setContentProvider(new SimpleHierarchyLevelContentProvider());
		
		// The viewer gets a link back to this breadcrumb after its providers are set.
		viewer.setBreadcrumb(this);
		
		return viewer;
	}
	
	/**
	 * Check to see if the node should be a valid filter for the source lines
	 * 
	 * @param node - The node to check
	 * @return boolean if the the node is valid
	 */
	public boolean isValidFilter(ProfileHierarchyNode node)
	{
		// Only the first call runs the ticks check and records a passing node; later calls just
		// test membership in that list, so a node first checked later is never accepted.
		// editorInput must be set through setInput before the first call.
		if (validFilters == null)
		{
			// Perform checks for valid drill downs match with what ticks data for this editor has
			validFilters = new ArrayList<ProfileHierarchyNode>();
			if (editorInput.getTicksData().isContained(node))
			{
				validFilters.add(node);
				return true;
			}
			return false;
		}
		return validFilters.contains(node);		
	}
}
