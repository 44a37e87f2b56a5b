/*
 * Runs and updates against a target set directly with setTarget instead of going through a
 * contributor; setTarget must be called before run. The action ID joins the prefix and command ID,
 * so prefix "Cut_" with command 400 gives "Cut_400".
 */
package com.ibm.etools.webedit.css.actions;

import java.util.ResourceBundle;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;

public class StyleTargetAction extends CSSEditorAction implements ISelectionChangedListener{
	protected ICSSActionTarget target = null;
	public StyleTargetAction(ResourceBundle bundle, String prefix, int cmdID) {
		super(bundle, prefix, cmdID);
		setId(prefix + Integer.toString(cmdID));
	}
	public void run(){
		target.doOperation(getCmdID());
	}
	public void selectionChanged(SelectionChangedEvent event) {
		update();
	}
	public void setTarget(ICSSActionTarget target){
		this.target = target;
	}
	public void update(){
		update(target);
	}
}
