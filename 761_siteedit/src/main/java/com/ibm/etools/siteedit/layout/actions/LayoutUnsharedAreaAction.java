/*
 * Runs a LayoutChangeToSharedCommand on the current layout node. Its enabled state is the inverse
 * of the shared-area action's: on for an existing node that FileUtil.isShared rejects, off for a
 * shared node or none. run() fetches the node again, wraps it in the command and executes that
 * directly, with no GEF command stack involved.
 */
package com.ibm.etools.siteedit.layout.actions;

import org.eclipse.gef.commands.Command;
import com.ibm.etools.siteedit.layout.commands.LayoutChangeToSharedCommand;
import com.ibm.etools.siteedit.layout.editor.FileUtil;
import com.ibm.etools.webedit.common.actions.UpdateAction;
import com.ibm.etools.webedit.util.ImageDescriptorUtil;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.w3c.dom.Node;

public class LayoutUnsharedAreaAction extends Action implements UpdateAction {

	protected LayoutUnsharedAreaAction() {
		super();
	}

	protected LayoutUnsharedAreaAction(String text) {
		super(text);
	}

	protected LayoutUnsharedAreaAction(String text, ImageDescriptor image) {
		super(text, image);
	}

	/**
	 * Falls back to defaultToolTip when toolTip is null or empty, e.g. a null toolTip shows
	 * defaultToolTip. A non-null smallImageName supplies the normal, hover and disabled icons.
	 */
	public LayoutUnsharedAreaAction(String id, String name, String defaultToolTip, String toolTip, String smallImageName) {
		super(name);
		setId(id);
		setText(name);		
		setToolTipText((toolTip==null||toolTip.length()==0)? defaultToolTip : toolTip);

		// Set icon
		if (smallImageName != null) {
			setImageDescriptor(ImageDescriptorUtil.createFullETool16ImageDescriptor(smallImageName));
			setHoverImageDescriptor(ImageDescriptorUtil.createFullCTool16ImageDescriptor(smallImageName));
			setDisabledImageDescriptor(ImageDescriptorUtil.createFullDTool16ImageDescriptor(smallImageName));
		}

	}
	
	/**
	 * Builds a fresh command around the node present at call time, or returns null when no layout
	 * node is available.
	 */
	private Command getCommand() {
		Node layoutNode = FileUtil.getLayoutNode();
		if (layoutNode == null) return null;
		return new LayoutChangeToSharedCommand(layoutNode);
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.webedit.core.actions.UpdateAction#update()
	 */
	public void update() {
		// Inverted check: a shared node disables the action, an unshared node enables it, and no
		// node disables it.
		Node node = FileUtil.getLayoutNode();
		if (node != null) {
			if (FileUtil.isShared(node)) {
				setEnabled(false);
			} else {
				setEnabled(true);
			}
		} else {
			setEnabled(false);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.action.IAction#run()
	 */
	public void run() {
		// Relies on update() enabling the action only while a layout node exists, so a command is
		// expected here.
		Command command = getCommand();
		command.execute();
	}

}
