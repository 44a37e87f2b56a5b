package com.ibm.etools.mft.admin.util;

import com.ibm.etools.mft.admin.ui.MBDATreeViewerPart;
import com.ibm.etools.mft.admin.ui.model.BAAbstractModel;
import com.ibm.etools.mft.admin.ui.model.BAElementsModel;
import com.ibm.etools.mft.admin.ui.model.Domain;
import com.ibm.etools.mft.admin.ui.model.ExecutionGroup;
import com.ibm.etools.mft.admin.ui.model.IMBDAElement;
import com.ibm.etools.mft.admin.ui.model.IMBDANavigObject;
import com.ibm.etools.mft.admin.ui.model.IMBDANavigObjectConstants;
import com.ibm.etools.mft.admin.ui.model.MBDAElement;
import com.ibm.etools.mft.admin.ui.provider.MBDADomainsNavigContentProvider;
import com.ibm.etools.mft.admin.ui.provider.NavigatorBasicLabelProvider;
import com.ibm.etools.mft.admin.wizards.IWizardsConstants;
import com.ibm.etools.mft.admin.workbenchpart.BABrokerTopologySelectionDialogFilter;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.Scrollable;

/**
 *  Specailized MBDA Selection Dialog. 
 *  This class is similar to others of the same generic type except
 *  that they differ in the input model and the types of allowed selection
 */


public class MBDAExecutionGroupSelectionDialog extends MBDASelectionDialog implements IWizardsConstants, IMBDANavigObjectConstants
{
	
	public final static String copyright =
		"Licensed Material - Property of Sample Software Co. 5724-E11, 5724-E26 " +
		"(c)Copyright Sample Software Co. 2002, 2003 - All Rights Reserved. US Government " +
		"Users Restricted Rights - Use,duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Sample Software Co.";

	/**
	 * Constructor
	 * @param part
	 * @param selectedObj
	 */
	public MBDAExecutionGroupSelectionDialog(MBDATreeViewerPart part, IMBDANavigObject selectedObj)
	{
		super(part, selectedObj);
		setMessage(IAdminUtilsConstants.MBDA_EXEC_GROUP_DIALOG_MESSAGE);		
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.admin.util.MBDASelectionDialog#buildResult()
	 */
	protected List buildResult()
	{
		List list = null;
		// Exactly one item must be selected, even though the tree allows several.
		if (getSelection() != null && getSelection().size() == 1)
		{
			list = new Vector(getSelection().size());			
			for (Iterator iterator = getSelection().iterator(); iterator.hasNext();)
			{
				IMBDANavigObject selectedExecGroup = (IMBDANavigObject) iterator.next();
				// only an unrestricted execution group (type 7) is a valid selection
				if (selectedExecGroup.getType() != 7)
				{
					// Any wrong-typed node discards the whole result, leaving OK without effect.
					list = null;
					break;
				}
				else if (((ExecutionGroup)selectedExecGroup).hasBeenRestrictedByConfigManager())
				{
					// An execution group restricted by the Configuration Manager cannot be
					// selected.
					list = null;
					break;					
				}
				list.add(selectedExecGroup);
			}
		}
		return list;
	}
		
	/**
	 * Returns the content provider for this viewer
	 * @return MBDADomainsNavigContentProvider with which to use for this viewer
	 */
	public IContentProvider getContentProvider()
	{
		return new MBDADomainsNavigContentProvider();

	}	
	/**
	 * Construct the object that will cause only BrokerTopologyObjects to be selectable from the tree.
	 */
	protected ViewerFilter getViewerFilter() 
	{
		return new BABrokerTopologySelectionDialogFilter();
	}
	/**
	 * creates the dialog area
	 * @see com.ibm.etools.mft.admin.util.MBDASelectionDialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createDialogArea(Composite parent)
	{
		Control dialogArea = super.createDialogArea(parent);
		
		//Expand all nodes of the tree
		((AbstractTreeViewer)getViewer()).expandAll();
		//adds a filter to the dialog which removes objects which do not meet the specified criteria
		((StructuredViewer)getViewer()).addFilter(getViewerFilter());
		return dialogArea;
	}
	
	protected int getTreeStyle()
	{
		return SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER;
	}

	/**
	 * Return the model that should be associated with the viewer
	 */
	protected BAAbstractModel getInput()
	{
		return BAElementsModel.getInstance();
	}

	/**
	 * Upon changing the selection, this method will determine whether a connection
	 * prompt should be presented to the user
	 * @see com.ibm.etools.mft.admin.util.MBDASelectionDialog#handleSelectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
	 */
	protected void handleSelectionChanged(SelectionChangedEvent event)
	{
		
		MBDAElement obj =
			MbdaModelUtil.getSelectedMBDAElement(
					(IStructuredSelection) event.getSelection());
		// type 2 is a domain
		if (obj != null && ((IMBDANavigObject)obj).getType() == 2)
		{
			Domain domain = ((IMBDAElement)obj).getDomain();
			if (!((MBDAElement)domain).isConnected())
			{
				// Only an unconnected domain asks the user to connect; the tree is refreshed only
				// if the user agrees.
				if (MbdaModelUtil.askToConnectDomainToCMP(getShell(), domain))
				{
					getViewer().refresh();
					
					//Expand the Configuration Manager and all of its children
					((AbstractTreeViewer)getViewer()).expandToLevel(obj, 3);
				}
			}
		}
		Scrollable tree = getViewer().getTree();
		ScrollBar vertBar = tree.getVerticalBar();
		ScrollBar horizBar = tree.getHorizontalBar();
		// Vertical bar visibility is captured before the expand so it can be put back afterwards.
		boolean isVertVisible = vertBar.isVisible();		
		//When a selection is made, expanding the topic will cause the horizontal scrollbar
		//to be readjusted which is not desired.  By storing information about the scrollbar,
		//we can reset its position and visible state
		MBDAElement selectedMBDAElement = MbdaModelUtil.getSelectedMBDAElement((IStructuredSelection) ((StructuredViewer)getViewer()).getSelection());
		if (selectedMBDAElement != null)
			((AbstractTreeViewer)getViewer()).expandToLevel(selectedMBDAElement, 2);
		
		if (vertBar != null)
			vertBar.setVisible(isVertVisible);
		if (horizBar != null)
			horizBar.setSelection(0);
			
		super.handleSelectionChanged(event);
	}

	/**
	 * Return the label provider for the viewer
	 */
	protected ILabelProvider getNavigatorLabelProvider()
	{
		return new NavigatorBasicLabelProvider();
	}
	
	/**
	 * When OK on this dialog is pressed, this method is called. Overriding
	 * will allow functionality other than that performed by the super class.
	 * If no result has been built from the selection, the dialog stays open.
	 */
	protected void okPressed()
	{
		// While the selection gives no valid result, OK does nothing and the dialog stays open.
		if (getResult() == null)
			return;
		super.okPressed();
	}


}
