/*
 * Builds a tree with two checkbox roots: a page root standing for Top itself, with no child items,
 * and a level root. It then calls createGroupTree with the component and treeEvent. createTarget
 * yields "home" when the page root is checked and an empty string otherwise.
 */
package com.ibm.etools.siteedit.extensions.wizards.parts.linkdestutils;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Topグループとレベルグループを設定したツリー
 *
 */
public abstract class TopGroupLevelLinkTree extends AbstractLinkDestinationTree {

    public TopGroupLevelLinkTree(IVirtualComponent component, Composite composite) {
        super(composite);
        // Unlike LinkDestinationTree, the page root carries the TOP id and the Top icon and gets
        // no relation items beneath it.
        page = new CheckedTreeRoot(tree, TOP,
	    						"Page", //$NON-NLS-1$
	    						TITLE_TOP,
	    						DEFINITION_STARTTOP,
	    						"Top.gif"); //$NON-NLS-1$
	    
	    level = new CheckedTreeRoot(tree, LEVEL,
	    						"Level", //$NON-NLS-1$
	    						TITLE_LEVEL,
	    						DEFINITION_STARTLEVEL,
	    						null);
	    			
	    createGroupTree(component);
		
        // ツリーの選択状態を監視
        treeEvent();
    }

    /**
     * デフォルトはlevel
     */
    public void setDefaultCheck(){
	    // Only the level root is checked, which leaves the page root unchecked so createTarget
	    // returns "".
	    level.setChecked(true);
    }
    
    /**
     * selectedTargetの選択を返す。
     */
    protected String createTarget() {
        // 選択されたpageのTypeをとりだす
        if(page.isChecked()){
            // The level root's state is ignored here; only the page root decides between "home"
            // and "".
            return "home"; //$NON-NLS-1$
        }else{
            return ""; //$NON-NLS-1$
        }
    }
}
