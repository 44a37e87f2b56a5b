/*
 * Outline page for a message set model. createControl sets up the context menu provider and help
 * context, lets the superclass create the tree, then adds a double-click listener and selects the
 * root object. Context menus are filled by the menu provider from the current selection. refresh
 * clears the root element's children before the superclass refresh runs.
 */
package com.ibm.etools.msg.editor.edit.mset;

import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.editor.actions.MSetEditorMenuProvider;
import com.ibm.etools.msg.editor.edit.AbstractMSGOutlinePage;
import com.ibm.etools.msg.editor.elements.mset.MSetMSGNamedComponentNode;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.providers.MSGElementContentProvider;
import com.ibm.etools.msg.editor.providers.MSGElementLabelProvider;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.swt.widgets.Composite;

/**
* The outline page for message sets.
*/
public class MSetOutlinePage extends AbstractMSGOutlinePage {


	/**
	 * This menu provides context menu actions for elements on the outline page.
	 */
	private MSetEditorMenuProvider fMenuProvider;


	/**
	 * Listener for double click on a named component inside of the message set.
	 * Opens an editor on the referenced global component.
	 */
	public class OpenMXSDComponent implements IDoubleClickListener {
        public static final String copyright = "Licensed Material - Property of Example Corp. (c) Copyright Example Corp. - All Rights Reserved.";
        
		/**
		 * Only a selected MSetMSGNamedComponentNode reacts, by opening an editor on its global
		 * reference; any other selection is ignored.
		 */
		public void doubleClick(DoubleClickEvent event) {
			Object object = WorkbenchUtil.getSelection(event.getSelection());
			if(object instanceof MSetMSGNamedComponentNode){
				MSetMSGNamedComponentNode namedComponent = (MSetMSGNamedComponentNode)object;
				namedComponent.openEditorOnGlobalReference();
			}
		}
	}

	public MSetOutlinePage( DomainModel domainModel ) {
		super(domainModel);
	}

    public void createControl(Composite parent) {
        // The menu provider exists only after this line runs, so createControl must have been
        // called before menuAboutToShow.
        fMenuProvider = new MSetEditorMenuProvider(getDomainModel(), getActionManager());
        setHelpContextID("com.ibm.etools.sfm.msg.editor.PropertiesEditor_MSetPropertiesHierarchy"); //$NON-NLS-1$
        super.createControl(parent);
        // This runs after super.createControl, so the tree viewer is fetched only once the page's
        // control has been built.
        getTreeViewer().addDoubleClickListener(new OpenMXSDComponent());
        fSelectionDelegate.selectRootObject();
    }
    

	/*
	 * @see IMenuListener#menuAboutToShow(IMenuManager)
	 */
	public void menuAboutToShow(IMenuManager menuManager) {
		Object element = WorkbenchUtil.getSelection(getSelection());
        fMenuProvider.fillContextMenuHelper(menuManager, element);
	}


    /**
     * No rename validator is supplied for this page.
     */
    protected IInputValidator getRenameValidator() {
        return null;
    }
    
    /**
     * Reuses the viewer's provider when one is set; otherwise each call returns a new, unshared
     * MSGElementContentProvider.
     */
    public ITreeContentProvider getContentProvider() {
        if (getTreeViewer()!=null && getTreeViewer().getContentProvider()!=null)
            return (ITreeContentProvider)getTreeViewer().getContentProvider();
        return new MSGElementContentProvider();
    }
    
    public ILabelProvider getLabelProvider() {
        // Created on the first request and then cached in the inherited fLabelProvider.
        if (fLabelProvider==null)
            fLabelProvider = new MSGElementLabelProvider();
        return fLabelProvider;
    }
	public void refresh() {
		// Clearing is skipped when the model has no root element, but the superclass refresh still
		// runs.
		if (getDomainModel().getRootMSGElement() != null) {
            getDomainModel().getRootMSGElement().removeAllChildren();
        }
		super.refresh();
	}
}
