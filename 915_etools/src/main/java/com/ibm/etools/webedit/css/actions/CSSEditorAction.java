/*
 * Defines an Eclipse action bound to an integer command ID. It forwards running, enablement and
 * checked state to the ICSSActionTarget that its contributor supplies. The constructor adds images
 * read from the resource bundle when the bundle gave none. setContributor must be called before
 * run or update, since both dereference the contributor.
 */
package com.ibm.etools.webedit.css.actions;

import com.ibm.etools.webedit.common.internal.selection.INodeSelectionListener;
import com.ibm.etools.webedit.common.internal.selection.NodeSelectionChangedEvent;
import com.ibm.etools.webtools.webedit.common.internal.utils.ImageDescriptorUtil;

import java.util.ResourceBundle;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.texteditor.IUpdate;
import org.eclipse.ui.texteditor.ResourceAction;

public class CSSEditorAction extends ResourceAction implements ICSSAction, INodeSelectionListener, IUpdate{

    private int cmdID;

	protected ICSSContributor contributor = null;


    public CSSEditorAction(ResourceBundle bundle, String prefix, int cmdID){
        super(bundle, prefix);
        this.cmdID = cmdID;
		// When the bundle gave no image, an extImage key yields three descriptors for the enabled,
		// hover and disabled states, with prefixes full/e, full/c and full/d. Otherwise a
		// fullImage key is used unchanged for the enabled image only.
		if (getImageDescriptor() == null) {
			String img = getString(bundle, prefix + "extImage", null);
			if (img != null && img.length() > 0) {
				ImageDescriptor des = ImageDescriptorUtil.createImageDescriptor("full/e" + img);
				setImageDescriptor(des);
				des = ImageDescriptorUtil.createImageDescriptor("full/c" + img);
				setHoverImageDescriptor(des);
				des = ImageDescriptorUtil.createImageDescriptor("full/d" + img);
				setDisabledImageDescriptor(des);
			} else {
				img = getString(bundle, prefix + "fullImage", null);
				if (img != null && img.length() > 0) {
					ImageDescriptor des = ImageDescriptorUtil.createImageDescriptor(img);
					setImageDescriptor(des);
				}
			}
		}
    }
    
    public int getCmdID(){
        return cmdID;
    }
    
    public void nodeSelectionChanged(NodeSelectionChangedEvent event){
    	update();
    }
    
    public void run(){
		// A null target makes run do nothing.
		ICSSActionTarget target = contributor.getActionTarget();
		if (target == null) return;
		target.doOperation(cmdID);
    }
    
	public void setContributor(ICSSContributor contributor) {
		this.contributor = contributor;
    }
    
    public void update() {
		ICSSActionTarget target = contributor.getActionTarget();
		update(target);
    }
    
	protected void update(ICSSActionTarget target) {
		// A null target leaves the current enabled and checked state as it is.
		if (target == null) return;
		boolean can = isEnabled();
		// The setters are called only when the target's answer differs from the current state.
		boolean b  = target.canDoOperation(cmdID);
		if (can != b)
			this.setEnabled(b);

		can = isChecked();
		b = target.isCheckedOperation(cmdID);
		if (can != b)
			this.setChecked(b);
	}
}
