package com.ibm.etools.multicore.tuning.views.breadcrumb.ext;

import com.ibm.etools.multicore.tuning.views.source.editor.PerformanceEditor;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.WorkbenchPart;

/**
 * Custom implementation of BreadcrumbItemDropDown for the breadcrumb of a
 * PerformanceEditor.
 */
public class SourceLinesItemDropDown extends MCTBreadcrumbItemDropDown
{	
	/**
	 * Custom implementation of TreeViewer used for the drop down tree.
	 *
	 */
	protected class SourceLinesDropDownTreeViewer extends TreeViewer
	{
		/**
		 * Constructor for this tree viewer, it is constructed by the parent
		 * in createDropDownViewer() function
		 * 
		 * @param parent
		 */
		public SourceLinesDropDownTreeViewer(Composite parent) {
			// SWT.VIRTUAL makes the tree create items only when they are shown, and SWT.MULTI
			// allows more than one row to be selected.
			super(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.VIRTUAL);
		}
	}
	
	/**
	 * Construct the drop down to be shown inside the breadcrumb tree
	 * for the specific breadcrumb item specified.
	 * <p>
	 * The drop down must have been constructed for a PerformanceEditor extension
	 * 
	 * @param parent - Parent BaseMCTBreadcrumbItem 
	 * @param container - Parent Composite
	 */
	public SourceLinesItemDropDown(BaseMCTBreadcrumbItem parent, Composite container){
		super(parent, container);
	}
	
	@Override
	protected TreeViewer createDropDownViewer(Composite parentComposite, int style)
	{
		// Check to see that the breadcrumb viewer we are attached to can support this class
		WorkbenchPart breadcrumbParent = this.getBreadcrumbParent();
		// The drop down is only built inside a PerformanceEditor; in any other part, or with no
		// parent part, this returns null.
		if (breadcrumbParent != null && breadcrumbParent instanceof PerformanceEditor)
		{
			SourceLinesDropDownTreeViewer treeViewer = new SourceLinesDropDownTreeViewer(parentComposite);
			return treeViewer;
		}
		
		return null;
	}	
}
