/*
 * Builds screen-reader names for rows of the JSF debug view's tree. getName maps the SWT child ID
 * back to a TreeItem and reads the TreeObject stored as its data. It then joins the object's name
 * with localized words for a NEW or CHANGED state and, for components, the invalid and
 * not-rendered flags. The view is kept so each call can reach its viewer's tree.
 */
package com.ibm.etools.jsf.debug.internal.views.tree;

import com.ibm.etools.jsf.debug.internal.nls.Messages;
import com.ibm.etools.jsf.debug.internal.views.JSFDebugView;

import org.eclipse.swt.accessibility.ACC;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.TreeItem;

public class TreeAccessibleListener extends AccessibleAdapter {
	
	public final static String SPACE = " "; //$NON-NLS-1$
	
	JSFDebugView view;
	public TreeAccessibleListener ( JSFDebugView view ) {
		super();
		this.view = view;
	}
	
	/**
	 * @see org.eclipse.swt.accessibility.AccessibleListener#getName(AccessibleEvent)
	 */
	public void getName(AccessibleEvent e) {
		// CHILDID_SELF asks about the tree control itself, not a row, so the event is left
		// unchanged.
		if (e.childID == ACC.CHILDID_SELF)
			return;
		
		// Get the display
		Display display = Display.getCurrent();		
		
		// findWidget resolves the child ID against the tree's handle on the current display.
		TreeItem item = (TreeItem)display.findWidget( this.view.getViewer().getTree().handle, e.childID );
		
		if ( item == null )
			return;
		
		TreeObject treeObject = (TreeObject) item.getData();
		if ( treeObject == null )
			return;
		
		// Prep the accessible string...
		StringBuilder accText = new StringBuilder();
		accText.append( treeObject.getName() );
		
		if ( treeObject.getState() == TreeObject.TreeObjectState.NEW ) {
			accText.append( SPACE ).append( Messages.TreeAccessibleListener_0 );		
		} else if ( treeObject.getState() == TreeObject.TreeObjectState.CHANGED ) {
			accText.append( SPACE ).append( Messages.TreeAccessibleListener_1 );
		}
		
		// We might want to tell the world if we're invalid...
		if ( treeObject instanceof ComponentTreeObject ) {
			ComponentTreeObject componentTreeObject = (ComponentTreeObject)treeObject; 
			if ( componentTreeObject.isInvalid() ) {
				accText.append( SPACE ).append( Messages.TreeAccessibleListener_2 );
			}
			if ( componentTreeObject.isNotRendered() ) {
				accText.append( SPACE ).append( Messages.TreeAccessibleListener_3 );
			}
		}
		
		// For example, a changed component that is both invalid and not rendered gives its name,
		// then the changed, invalid and not-rendered texts, joined by single spaces.
		e.result = accText.toString();
	}
	
}
