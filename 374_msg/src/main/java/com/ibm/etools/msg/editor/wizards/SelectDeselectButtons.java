/*
 * Composite holding a select-all and a deselect-all button for a checkbox tree. When built with a
 * viewer, one shared listener tells the two buttons apart by the event's widget, sets the checked
 * state of the tree's top-level items, and asks the optional wizard page to re-validate. Without a
 * viewer, init only creates the buttons, and callers attach behaviour through the add methods. The
 * fields must be set before init runs, because init reads fViewer to decide whether to wire the
 * listener.
 */
package com.ibm.etools.msg.editor.wizards;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.ui.WidgetFactory;

import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TreeItem;

public class SelectDeselectButtons extends Composite
{
    public final static String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
    
	Button fSelectAllButton;
	private Button fDeselectAllButton;
	CheckboxTreeViewer fViewer;
	/**
	 * Page to re-validate after a bulk check change; may be null, in which case no revalidation
	 * happens.
	 */
	BaseWizardPage fPage;


/**
 * Constructor for SelectDeselectButtons.
 * @param parent
 * @param style
 */
public SelectDeselectButtons(Composite parent, int style, CheckboxTreeViewer viewer, BaseWizardPage page) 
{
	super(parent, style);
	
	fViewer = viewer;
	fPage = page;

	// Runs after the fields are assigned so init can see the viewer and page.
	init();
}

public SelectDeselectButtons(Composite parent, int style) 
{
	super(parent, style);
	
	// fViewer stays null here, so init creates the buttons without any listener.
	init();
}

private void init()
{
	fSelectAllButton = WidgetFactory.createButton(this, MSGEditorPlugin.getMSGString("Messages.SelectAll.Label"));
	fDeselectAllButton = WidgetFactory.createButton(this, MSGEditorPlugin.getMSGString("Messages.DeselectAll.Label"));

    if (fViewer != null)
    {
	    // Checks or unchecks all top-level tree items, then re-validates the page
	    SelectionListener listener = new SelectionAdapter()
	    {
	        public void widgetSelected(SelectionEvent e)
	        {
	            // A click on select-all yields true and one on deselect-all yields false, so a
	            // single listener serves both buttons.
	            boolean state = (e.widget == fSelectAllButton);
	            CheckboxTreeViewer viewer = fViewer;
	            // getItems returns only the top-level items, so items nested below them are not
	            // changed by this loop.
	            TreeItem[] items = ((TreeViewer) viewer).getTree().getItems();
	            for (int i = 0; i < items.length; i++) 
	            {
	                items[i].setChecked(state);
	            }
	            if (fPage != null)
	            {
	                fPage.setPageComplete(fPage.validatePage());
	            }
	        }
	    };
	    
	    fSelectAllButton.addSelectionListener(listener);
	    fDeselectAllButton.addSelectionListener(listener);
	    
	    TreeItem[] treeItems = ((TreeViewer) fViewer).getTree().getItems();
	    // The initial enabled state is true only when the tree has no top-level items at this
	    // point.
	    setButtonsEnabled(treeItems == null || treeItems.length == 0);
    }
}


/**
 * Sets state of Select/Deselect all buttons based on boolean
 */
public void setButtonsEnabled (boolean state)
{
    // Both buttons always share one enabled state.
    fSelectAllButton.setEnabled(state);
    fDeselectAllButton.setEnabled(state);
}

public final Button getSelectAll() { return fSelectAllButton; }
public final Button getDeselectAll() { return fDeselectAllButton; }

/**
 * Listeners added here run alongside the built-in one when a viewer was given, and are the only
 * behaviour when none was.
 */
public void addListenerToSelectAllButton(SelectionListener listener)
{
	fSelectAllButton.addSelectionListener(listener);
}

public void addListenerToDeselectAllButton(SelectionListener listener)
{
	fDeselectAllButton.addSelectionListener(listener);
}

}
