package com.ibm.etools.rpe.dojo.internal.extension.actions;

import com.ibm.etools.rpe.dojo.RPEDojoPlugin;
import com.ibm.etools.rpe.dojo.internal.Logger;
import com.ibm.etools.rpe.dojo.internal.nls.Messages;
import com.ibm.etools.rpe.extension.InplaceTextEditDescriptor;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;
import com.ibm.etools.webtools.dojo.core.DojoAttributeUtils;
import com.ibm.etools.webtools.dojo.ui.pagedesigner.commands.InsertDojoWidgetCommand;
import com.ibm.etools.webtools.dojo.ui.palette.DojoCustomInsertCommandUtil;
import com.ibm.etools.webtools.model.WebModelCreationException;
import com.ibm.etools.webtools.model.util.ModelUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

/**
 * By default this action will add a new Dijit element after/before the currently selected Dijit widget.
 * Some Dijit widgets support a special insert operation.  When this action is run for such cases, it 
 * will call into the widget's specific insert code.   If the special command to insert an item
 * returns null, it will fallback to the default insert action of adding a new element.
 */
public class InsertItemAction extends Action {
	
	/** The node near where we want the new item to be inserted */
	private Node fNode;
	
	/** True for insert before, false for insert after */
	private boolean fIsBefore;
	
	/** Attributes that need to be set when inserting**/
	private List<DojoAttributeUtils.Attribute> fAttrs;

	/**
	 * isBefore fixes the label, the id and the insert position for the life of the action.
	 */
	public InsertItemAction(Node node, boolean isBefore) {
		fNode = node;
		fIsBefore = isBefore;
		fAttrs = new ArrayList<DojoAttributeUtils.Attribute>();
		
		String text = fIsBefore ? Messages.Insert_before : Messages.Insert_after;
		setText(text);
		setToolTipText(text);
		setId(fIsBefore ? "insert_item_before_action" : "insert_item_after_action");
	}
	
	/**
	 * The descriptor is not used.
	 */
	public InsertItemAction(Node node, boolean isBefore, InplaceTextEditDescriptor descriptor) {
	    // The descriptor argument is discarded.
	    this(node, isBefore);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.action.Action#run()
	 */
	public void run() {
		try {
			final String widgetName = DojoAttributeUtils.getDojoType(fNode);
			if (widgetName != null && fNode instanceof IDOMNode) {
				final IDOMModel model = ((IDOMNode) fNode).getModel();
				final IFile file = ModelUtil.getFileFor(model);
				final HTMLEditDomain domain = ModelUtil.getEditDomain(file);
				if (file != null && domain != null) {
					try {
						// The custom command is looked up on the calling thread, before the forked
						// runnable starts.
						final HTMLCommand customCommand = DojoCustomInsertCommandUtil.getDojoCustomInsertCommand(widgetName, domain);
						PlatformUI.getWorkbench().getProgressService().run(true, false, new IRunnableWithProgress() {
							public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
								// Check if there is a custom insert item command
								if (customCommand != null) {
									// setupRange must run before execute, so the custom command
									// can read the insert point from the selection mediator.
									customCommand.setCommandTarget(domain);
									setupRange(domain);
									customCommand.execute();
								}
								else { // else fall through to the default insertion behavior
									// Attributes added through setAttribute only apply on this
									// default path. The custom command never sees them, and they
									// must be added before run.
									InsertDojoWidgetCommand dojoCmd = new InsertDojoWidgetCommand(file.getProject(), widgetName, fNode, fIsBefore ? InsertDojoWidgetCommand.Position.BEFORE : InsertDojoWidgetCommand.Position.AFTER, monitor);
									for (DojoAttributeUtils.Attribute attr : fAttrs) {
									    dojoCmd.setAttribute(attr);
									}
									dojoCmd.setCommandTarget(domain);
									dojoCmd.execute();
								}
							}
						});
					}
					catch (InvocationTargetException e) {
						Logger.logError("Error while inserting Dojo Widget", e);
					}
					catch (InterruptedException e) {
						// cancelled
					}
				}
				else {
					Logger.logError("Could not get the IFile and/or HTMLEditDomain for the document this action is running on");
				}
			}
			else {
				// A node with no dojo type, or one that is not an IDOMNode, is logged and nothing
				// is inserted.
				Logger.logError("Could not find the widget name of the reference widget: " + fNode);
			}
		}
		catch (WebModelCreationException e) {
			// A failure to create the edit domain is logged and nothing is inserted.
			Logger.logError("Could not get HTMLEditDomain for the document this action is running on", e);
		}
	}

	/**
	 * Points the selection mediator at a collapsed DummyRange next to the
	 * reference node, so the custom insert command knows where to insert.
	 */
	private void setupRange(HTMLEditDomain domain) {
		HTMLSelectionMediator mediator = domain.getSelectionMediator();
		Range range = new DummyRange();
		
		// Assumes the reference node has a parent.
		Node container = fNode.getParentNode();
		Node tempNode = container.getFirstChild();
		int offset = 0;
		// Counts the siblings before fNode, text nodes included, so offset becomes fNode's child
		// index.
		while (tempNode != null && tempNode != fNode) {
			offset++;
			tempNode = tempNode.getNextSibling();
		}

		if (fIsBefore) {
			offset--;
		} else {
			offset++;
		}
		
		// Start and end share the same container and offset, so the range is collapsed.
		range.setStart(container, offset);
		range.setEnd(container, offset);
		mediator.setRange(range);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.action.Action#getImageDescriptor()
	 */
	public ImageDescriptor getImageDescriptor() {
		String path = fIsBefore ? "icons/etool16/insert_before.gif"
				: "icons/etool16/insert_after.gif";
		return RPEDojoPlugin.getImageDescriptor(path);
	}
	
	/**
	 * Convenience method for setting attributes that will be added on initialization
	 * 
	 * @param name
	 * @param value
	 */
	public void setAttribute(String name, String value) {
	    // Attributes accumulate in insertion order and are never cleared, so repeated runs reuse
	    // them.
	    fAttrs.add(new DojoAttributeUtils.Attribute(name, value));
	}
}
