/*
 * Links selected source nodes to selected target nodes through the drag-and-drop delegate of one
 * anchor node. refreshEnablement and run apply the same rules: the focused viewer's usage has bit
 * 1 or 2 set, both selections are non-empty, and they are not both larger than one. The anchor is
 * the single target when one target is selected, otherwise the first source. Enablement asks the
 * anchor's canLinkOn about the other list, and run passes that list to performLinkOn.
 */
package com.ibm.etools.mapping.actions.map;

import com.ibm.etools.mapping.actions.AbstractSelectionAction;
import com.ibm.etools.mapping.editor.IMappingViewer;
import com.ibm.etools.mapping.editor.SelectionProviderMediator;
import com.ibm.etools.mapping.treenode.AbstractTreeNode;

import java.util.List;

/**
 * 
 * Links the selected source tree nodes with the selected target tree nodes.
 * One of the two selections must hold a single node.
 */
public class MapFromSourceAction extends AbstractSelectionAction {

    public static final String ACTION_ID = "com.ibm.etools.mft.mapping.mapFromSource";    //$NON-NLS-1$

    public MapFromSourceAction() {
        super();
        
        setEnabled(false);
        setText(bundle.getString("EditorAction.Map.Commands.MapFromSource.label")); //$NON-NLS-1$
        setId(ACTION_ID);
        setActionDefinitionId(getId());
    }

    public boolean onContextMenu(IMappingViewer viewer) {
        // Mask 3 accepts any viewer whose tree usage has bit 1 or bit 2 set.
        return (viewer.getTreeUsage() & 3)>0;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.mapping.actions.AbstractSelectionAction#refreshEnablement()
     */
    protected void refreshEnablement() {
        boolean enable = false;
        SelectionProviderMediator mediator = getSelectionProvider();

        if (mediator == null || (mediator.getViewerInFocusUsage() & 3)==0 )
            enable = false;
        else // in valid region
        {
            List sourceSelection = mediator.getSourceTreeSelection();
            List targetSelection = mediator.getTargetTreeSelection();
            if (sourceSelection.isEmpty() || targetSelection.isEmpty ())
                enable = false;
            else
            {
                // Three sources and one target make the target the anchor, tested with the three
                // sources. One source and three targets make the source the anchor. One and one
                // make the target the anchor.
                if ( sourceSelection.size() > 1 &&  targetSelection.size() > 1 )
                    enable = false;
                else if ( targetSelection.size() > 1)
                    enable = ((AbstractTreeNode)sourceSelection.get(0))
                        .getDNDDelegate()
                        .canLinkOn(targetSelection);
                else
                    enable = ((AbstractTreeNode)targetSelection.get(0))
                        .getDNDDelegate()
                        .canLinkOn(sourceSelection);
            }            
        }
        
        setEnabled(enable);
    }

    public void run() {

        SelectionProviderMediator mediator = getSelectionProvider();
        if (mediator != null)
        {
	        if((mediator.getViewerInFocusUsage()& 3)==0)
	            return; // not in valid focus
            List nodes = null;
            
            List sourceSelection = mediator.getSourceTreeSelection();
            List targetSelection = mediator.getTargetTreeSelection();
            
            if ( sourceSelection.isEmpty() || targetSelection.isEmpty() ||
            		(sourceSelection.size()>1 && targetSelection.size()>1))
                return;

            // a single target links the source nodes, otherwise the first source links the targets
            AbstractTreeNode node= targetSelection.size()==1
            	?(AbstractTreeNode)targetSelection.get(0)
            			:(AbstractTreeNode)sourceSelection.get(0);
            // The list opposite the anchor. When each side holds one node, the target anchors and
            // the single source is linked to it.
            nodes=targetSelection.size()==1?sourceSelection:targetSelection;
            node.getDNDDelegate().performLinkOn(nodes);
        }
    }
}
