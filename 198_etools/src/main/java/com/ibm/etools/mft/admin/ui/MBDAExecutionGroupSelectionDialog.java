/*
 * A tree selection dialog through which the user picks exactly one execution group. It shows the
 * BAElementsModel through a domains content provider, a topology filter and a basic label
 * provider, with the tree fully expanded. Selecting a disconnected domain offers to connect it and
 * then expands it. buildResult turns the viewer selection into a one-element list or null, and
 * okPressed ignores the press while getResult() is null.
 */
package com.ibm.etools.mft.admin.ui;

import com.ibm.etools.mft.admin.model.BAAbstractModel;
import com.ibm.etools.mft.admin.model.BAElementsModel;
import com.ibm.etools.mft.admin.model.IMBDANavigObjectConstants;
import com.ibm.etools.mft.admin.model.artifacts.Domain;
import com.ibm.etools.mft.admin.model.artifacts.ExecutionGroup;
import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.artifacts.IMBDANavigObject;
import com.ibm.etools.mft.admin.model.artifacts.MBDAElement;
import com.ibm.etools.mft.admin.navigators.ui.MBDADomainsNavigContentProvider;
import com.ibm.etools.mft.admin.navigators.ui.NavigatorBasicLabelProvider;
import com.ibm.etools.mft.admin.ui.workbenchpart.MBDATreeViewerPart;
import com.ibm.etools.mft.admin.util.MbdaModelUtil;
import com.ibm.etools.mft.admin.wizards.IWizardsConstants;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.Tree;

public class MBDAExecutionGroupSelectionDialog extends MBDASelectionDialog implements IWizardsConstants, IMBDANavigObjectConstants {

	public static final String copyright =     "Licensed Material - Property of Example Corp " +  //$NON-NLS-1$
		"5724-E11, 5724-E26 " +  //$NON-NLS-1$
		"(c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users " +  //$NON-NLS-1$
		"Restricted Rights - Use,duplication or disclosure restricted by GSA ADP " +  //$NON-NLS-1$
		"Schedule Contract with Example Corp.";  //$NON-NLS-1$
	

	public MBDAExecutionGroupSelectionDialog(MBDATreeViewerPart viewerPart, IMBDANavigObject elemInTransit) {
		super(viewerPart, elemInTransit);
		setMessage(MBDA_EXEC_GROUP_DIALOG_MESSAGE);
	}

	/**
	 * A list comes back only when exactly one element is selected, has type 7 and is not
	 * restricted by the configuration manager. Any other case yields null, including an empty
	 * selection, so null rather than an empty list signals an invalid choice.
	 */
	protected List buildResult() {
		List resultList = null;
		
		if (getSelection() != null && getSelection().size() == 1) {
			// The capacity is the selection size, which the check above fixes at 1.
			resultList = new Vector(getSelection().size());	
			Iterator it = getSelection().iterator();
			while (it.hasNext()) {
				IMBDANavigObject nextNavigObj = (IMBDANavigObject) it.next();
				// We do not want to process MBDANavig's other than Execution Groups (type 7)
				if ( nextNavigObj.getType() != 7 ){
					return null;
				}
				// Check if the selected element has been restricted by the CMP
				if (((ExecutionGroup)nextNavigObj).hasBeenRestrictedByConfigManager()){
					return null;
				}
				resultList.add(nextNavigObj);
			}
		}
		
		return resultList;
	}
	
	public IContentProvider getContentProvider() {
		return new MBDADomainsNavigContentProvider();
	}

	protected ViewerFilter getViewerFilter() {
		return new BABrokerTopologySelectionDialogFilter();
	}
	
	protected Control createDialogArea(Composite parent) {
		Control composite = super.createDialogArea(parent);
		// By default, expand all elements
		getViewer().expandAll();
		getViewer().addFilter(getViewerFilter());
		return composite;
	}

	/**
	 * SWT.MULTI lets the tree hold several selected items, but buildResult rejects any selection
	 * whose size is not 1.
	 */
	protected int getTreeStyle() {
		return SWT.MULTI | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL;
	}

	protected BAAbstractModel getInput() {
		return BAElementsModel.getInstance();
	}
	
    // Offers to connect a selected disconnected domain and keeps the tree
    // expanded around the current selection.
    protected void handleSelectionChanged(SelectionChangedEvent event) {
    	
    	// In order to get the EG dialog to connect and expand a domain
    	// if any EG's are contained there, we do this bit of code (type 2 is a domain)
    	IMBDAElement element = MbdaModelUtil.getSelectedMBDAElement((IStructuredSelection)event.getSelection());
    	// Only a type 2 element whose domain is not connected triggers the connect prompt.
    	if( element != null) {
    		if (element.getType() == 2) {
    			Domain dom = element.getDomain();
    			if ( !dom.isConnected()) {
    				// The viewer is refreshed and expanded only when askToConnectDomainToCMP
    				// returns true. The refresh reloads the tree, and then three levels under the
    				// domain are expanded.
    				if (MbdaModelUtil.askToConnectDomainToCMP(this.getShell(), dom)) {
    					getViewer().refresh();
    					getViewer().expandToLevel(element, 3);
    				}
    			}

    		}
    	}
    	
		// Whether the vertical scrollbar was visible is recorded before the expansion below and
		// restored afterwards. The horizontal bar is reset to position 0, so expanding the
		// selection leaves the view scrolled fully left.
		Tree tree = getViewer().getTree();
		ScrollBar vertical = tree.getVerticalBar();
		ScrollBar horizontal = tree.getHorizontalBar();
		boolean vertWasVisible = vertical.isVisible();
    	MBDAElement selected = MbdaModelUtil.getSelectedMBDAElement((IStructuredSelection)getViewer().getSelection());
    	if ( selected != null ){
    		// Expands two levels below the element currently selected in the viewer, which may be
    		// a different element from the one read from the event above.
    		getViewer().expandToLevel(selected, 2);
    	}
    	if (vertical != null){
    		vertical.setVisible(vertWasVisible);
    	}
    	if (horizontal != null){
    		horizontal.setSelection(0);
    	}
    	// The base handler runs last, after the tree has been expanded and the scrollbars
    	// restored.
    	super.handleSelectionChanged(event);
    }
    protected ILabelProvider getNavigatorLabelProvider() {
    	return new NavigatorBasicLabelProvider();
    }
 
	
	/**
	 * This keeps the dialog open while buildResult gives null, for example when a domain rather
	 * than an execution group is selected.
	 */
	protected void okPressed() {
		// The user should not be able to OK without a valid result
		if (getResult() == null) {
			return;
		}
		super.okPressed();
	}

}
