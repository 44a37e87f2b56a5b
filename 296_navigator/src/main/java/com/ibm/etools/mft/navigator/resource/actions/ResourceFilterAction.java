/*
 * Opens a checklist of every known filter pattern, pre-checked from the tree viewer's current
 * ResourceFilter. On OK it replaces every ResourceFilter on the viewer with a new one built from
 * the checked patterns. The dialog's input is the ALL_FILTERS string array, unpacked by an inline
 * content provider. Its four buttons are relabelled from the navigator messages.
 */
package com.ibm.etools.mft.navigator.resource.actions;

import com.ibm.etools.mft.navigator.NavigatorMessages;
import com.ibm.etools.mft.navigator.NavigatorPlugin;
import com.ibm.etools.mft.navigator.resource.IFilterConstants;
import com.ibm.etools.mft.navigator.resource.ResourceFilter;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ListSelectionDialog;

/**
 * Resource set filters
 */

public class ResourceFilterAction extends Action implements IFilterConstants
{
  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  /**
   * Plugin instance fetched once when the class loads and used to look up the toolbar icons.
   */
  private static final NavigatorPlugin PLUGIN = NavigatorPlugin.getInstance();
  protected final static String PROPERTY_QUALIFIER = "ResourceFilterAction."; 

  private TreeViewer viewer;
  private Shell shell;

  /**
   * Constructor for ResourceFilterAction
   */
  public ResourceFilterAction(Shell shell, TreeViewer viewer) {
    super();
    this.viewer = viewer;
    this.shell = shell;
    setText(NavigatorMessages.getString(PROPERTY_QUALIFIER + "text"));
    setToolTipText(NavigatorMessages.getString(PROPERTY_QUALIFIER + "toolTip"));
    // Normal and hover states share one enabled-icon path. The disabled state uses the matching
    // icon from the disabled-icon folder.
    setImageDescriptor(PLUGIN.getImageDescriptor("full/elcl16/filter_ps.gif"));
    setHoverImageDescriptor(PLUGIN.getImageDescriptor("full/elcl16/filter_ps.gif"));
    setDisabledImageDescriptor(PLUGIN.getImageDescriptor("full/dlcl16/filter_ps.gif"));
    this.setEnabled(true);
  }

  public void run() 
  {
	IStructuredContentProvider contentProvider = new IStructuredContentProvider() {
	  public void dispose() {}
	  public Object[] getElements(Object element) {
		// The dialog input is expected to be a String array. A null input shows no rows instead of
		// failing.
		String[] result = (String[])element;
		if (result == null) {result = new String[0];};
		return result;
		}
	  public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {}
	};
	
    ListSelectionDialog dlg =
      new ListSelectionDialog(shell, ALL_FILTERS, contentProvider, new LabelProvider(), 
        		NavigatorMessages.getString(PROPERTY_QUALIFIER + "message")) 
			{
			  // The superclass call must come first so the OK and Cancel buttons exist before
			  // getOkButton and getCancelButton are relabelled.
			  protected void createButtonsForButtonBar(Composite parent) {
				super.createButtonsForButtonBar(parent);
				getOkButton().setText(
					NavigatorMessages.getString(MSG_FILTER_DLG_BUTTONS,"ok")); 
				getCancelButton().setText(
					NavigatorMessages.getString(MSG_FILTER_DLG_BUTTONS,"cancel"));
				getButton(IDialogConstants.SELECT_ALL_ID).setText(
					NavigatorMessages.getString(MSG_FILTER_DLG_BUTTONS,"select_all"));
				getButton(IDialogConstants.DESELECT_ALL_ID).setText(
					NavigatorMessages.getString(MSG_FILTER_DLG_BUTTONS,"deselect_all"));
			  }
			};
    dlg.setTitle(NavigatorMessages.getString(PROPERTY_QUALIFIER + "title"));
	// need to get existing ResourceFilter patterns
	ViewerFilter[] viewers = this.viewer.getFilters();
	for (int i=0; i<viewers.length; i++) {
	  ViewerFilter temp = viewers[i];
	  if (temp instanceof ResourceFilter) {
	  	ResourceFilter rf = (ResourceFilter)temp;
		dlg.setInitialSelections(rf.getPatterns());
		break;
	  }
	}

    dlg.open();
    // Cancelling or closing the dialog leaves the viewer's filters unchanged.
    if (dlg.getReturnCode() == Window.OK) {
	  Object[] results = dlg.getResult(); 
	  String[] patterns = new String[results.length];
	  // Checked results come from the ALL_FILTERS input, so each one is a String and the copy into
	  // the typed array succeeds. Unchecking everything gives an empty pattern array.
	  System.arraycopy(results,0,patterns,0,results.length);
	  ResourceFilter filter = new ResourceFilter(patterns, false);

	  // remove old filter first
	  for (int k=0; k<viewers.length; k++) {
		// Uses the filter array captured before the dialog opened. Every ResourceFilter present
		// then is removed, including any after the first, before the single new filter is added.
		if (viewers[k] instanceof ResourceFilter) {
		  this.viewer.removeFilter(viewers[k]);
		}
	  }
  
	  // add new filter to the viewer
	  this.viewer.addFilter(filter);
    }	
  }
}
