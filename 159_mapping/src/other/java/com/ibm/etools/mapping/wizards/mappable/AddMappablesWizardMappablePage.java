/*
 * Lets the user choose source and target mappables to add, and checks that choice against what the
 * map already holds. The constructor records whether any message source root and any target root
 * exist, and validateSelection combines these flags with the wizard's operation kind and map kind.
 * Tree selection listeners push each new selection and its projects into the wizard, which fires
 * event 5. A wizard listener passes map kind and operation kind changes back into the page's
 * handlers.
 */
package com.ibm.etools.mapping.wizards.mappable;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.msg.MsgSourceMapRoot;

import java.util.Iterator;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.widgets.Composite;

public class AddMappablesWizardMappablePage extends AbstractMappablesWizardPage
{
    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private boolean fMsgSourceExist;
    private boolean fTargetExist;    
    
    public AddMappablesWizardMappablePage(String name, EditDomain editDomain)
    {
        super(name);
        
        MapOperation op = editDomain.getMapOperation();
        
        // Scans every source root; a single MsgSourceMapRoot is enough to set the flag.
        for (Iterator roots = op.getSourceMapRoots().iterator(); roots.hasNext();)
        {
            Object item = roots.next();
            if (item instanceof MsgSourceMapRoot)
            {
                fMsgSourceExist = true;
            }
        }
        
        fTargetExist = (op.getTargetMapRoots().size() > 0) ? true : false;
    }
    
    public void createContent(Composite parent)
    {
    	super.createContent(parent);
    	    	
    	// The listeners are registered here rather than in the constructor because getWizard only
    	// returns the wizard once the page has been added to it.
    	AddMappablesWizard wizard = (AddMappablesWizard) getWizard();
    	addSourceViewerSelectionListener(new SourceChangeListener());
    	addTargetViewerSelectionListener(new TargetChangeListener());
            
        wizard.addMappableWizardListener(new WizardListener());
    }
    
    protected boolean validateSelection()
    {
        // With nothing chosen on either side, the selection is rejected.
        if (fSourceSelectedMsgMappables.size() == 0 
            && fSourceSelectedRdbMappables.size() == 0
            && fTargetSelectedMappables.size() == 0)
        {
            return false;
        }
        
        // operation kind values with a message target, then with an rdb target
        switch (((IMappableWizard) getWizard()).getOperationKind().getValue())
        {
            case 1 :
            case 4 :
            case 7 :
            case 9 :
                // In message-assembly mode the map may hold at most one message source: if one
                // already exists, any new one fails; if none exists, one pick passes and two fail.
                if (((IMappableWizard) getWizard()).getMapKind().isMapMessageAssembly())
                {
                    if (fMsgSourceExist && fSourceSelectedMsgMappables.size() > 0)
                    {
                        return false;
                    }
                    else if (!fMsgSourceExist && fSourceSelectedMsgMappables.size() > 1)
                    {
                        return false;
                    }
                }
                else
                {
                    // Otherwise the same one-only rule applies to targets; for example, no
                    // existing target and two selected targets return false.
                    if (fTargetExist && fTargetSelectedMappables.size() > 0) 
                    {
                        return false;
                    }
                    else if (!fTargetExist && fTargetSelectedMappables.size() > 1)
                    {
                        return false;
                    }
                }
                break;
            
            // These values limit only message sources in message-assembly mode, and targets are
            // not restricted.
            case 2 :
            case 5 :
                if (((IMappableWizard) getWizard()).getMapKind().isMapMessageAssembly())
                {
                    if (fMsgSourceExist && fSourceSelectedMsgMappables.size() > 0)
                    {
                        return false;
                    }
                    else if (!fMsgSourceExist && fSourceSelectedMsgMappables.size() > 1)
                    {
                        return false;
                    }
                }
                break;                
        }
        
        // Any other operation kind value, and any case that passed its checks, accepts the
        // selection.
        return true;
    }
    
    class WizardListener implements IMappableWizardListener
    {
        public void updatePageContent(MappableWizardEvent event)
        {
        	
            // 2: map kind changed, 3/4: operation kind or rdb operation kind changed
            switch (event.type)
            {
                case 2 :                	              
                    handleMapKindChange(event.wizardData.getMapKind());
                    break;
                    
                case 3 :
                case 4 :
                    handleOperationKindChange(event.wizardData.getOperationKind());
                    break;                    
            }
        }
    }
    
    class SourceChangeListener extends AbstractMappablesWizardPage.SourceTreeSelectionChangedListener
    {
        public void selectionChanged(SelectionChangedEvent event)
        {
            // Non-structured selections are ignored, and the wizard keeps its previous list.
            if (event.getSelection() instanceof IStructuredSelection)
            {
                ((AddMappablesWizard) getWizard()).setSelectedSourceMappables(
                    getSourceSelectedMappables(),
                    getSourceMappableProjects());
            }
        }
    }

    class TargetChangeListener extends AbstractMappablesWizardPage.TargetTreeSelectionChangedListener
    {
        public void selectionChanged(SelectionChangedEvent event)
        {
            if (event.getSelection() instanceof IStructuredSelection)
            {
                ((AddMappablesWizard) getWizard()).setSelectedTargetMappables(
                	fTargetSelectedMappables,
                    getTargetMappableProjects());
            }
        }
    }    
}
