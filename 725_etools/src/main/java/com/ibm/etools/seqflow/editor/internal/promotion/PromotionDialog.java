package com.ibm.etools.seqflow.editor.internal.promotion;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMPromotedAttributeLink;
import com.ibm.etools.eflow.model.InnerFlowUtils;
import com.ibm.etools.eflow.model.MOF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * The sequence flow editor's promote property dialog: it lists the nodes of a flow with the
 * properties of each that are not promoted yet (the given node's entry is shown open and
 * selected); the properties checked are promoted to the flow when OK is pressed, as one command
 * on the editor's command stack, so the promotion can be undone.
 */
public class PromotionDialog extends Dialog {

	private FCMComposite flow;
	private FCMBlock selection;
	private CommandStack commandStack;
	private Tree tree;

	public PromotionDialog(Shell parentShell) {
		super(parentShell);
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}

	/** The flow whose nodes' properties are offered. */
	public void setFlow(FCMComposite flow) {
		this.flow = flow;
	}

	/** The node shown open and selected; null for none. */
	public void setSelection(FCMBlock node) {
		this.selection = node;
	}

	/** The stack the promotion command runs on. */
	public void setCommandStack(CommandStack commandStack) {
		this.commandStack = commandStack;
	}

	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		tree = new Tree(area, SWT.CHECK | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.widthHint = convertWidthInCharsToPixels(60);
		data.heightHint = convertHeightInCharsToPixels(20);
		tree.setLayoutData(data);
		if (flow != null && flow.getComposition() != null) {
			for (Iterator nodes = flow.getComposition().getNodes().iterator(); nodes.hasNext();) {
				Object next = nodes.next();
				if (next instanceof FCMBlock && !MOF.isProxyNode((FCMBlock) next))
					addNode((FCMBlock) next);
			}
		}
		// Checking a node item checks or clears all its properties.
		tree.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				if (event.detail == SWT.CHECK && event.item instanceof TreeItem) {
					TreeItem item = (TreeItem) event.item;
					TreeItem[] children = item.getItems();
					for (int i = 0; i < children.length; i++)
						children[i].setChecked(item.getChecked());
				}
			}
		});
		return area;
	}

	private void addNode(FCMBlock node) {
		FCMComposite type = (FCMComposite) node.eClass();
		List attributes = new ArrayList();
		for (Iterator features = type.getEStructuralFeatures().iterator(); features.hasNext();) {
			Object feature = features.next();
			if (feature instanceof EAttribute && !MOF.isNodeAttributePromoted(node, (EAttribute) feature))
				attributes.add(feature);
		}
		if (attributes.isEmpty())
			return;
		TreeItem nodeItem = new TreeItem(tree, SWT.NONE);
		nodeItem.setText(MOF.getNodeDisplayName(node));
		nodeItem.setData(node);
		for (Iterator it = attributes.iterator(); it.hasNext();) {
			EAttribute attribute = (EAttribute) it.next();
			TreeItem item = new TreeItem(nodeItem, SWT.NONE);
			item.setText(MOF.getAttributeDisplayName(attribute, MOF.getPropertyDescriptor(attribute)));
			item.setData(attribute);
		}
		if (node == selection) {
			nodeItem.setExpanded(true);
			tree.setSelection(nodeItem);
		}
	}

	protected void okPressed() {
		// The node and attribute of each checked property item, in the order of the items.
		List checked = new ArrayList();
		TreeItem[] nodeItems = tree.getItems();
		for (int i = 0; i < nodeItems.length; i++) {
			TreeItem[] items = nodeItems[i].getItems();
			for (int j = 0; j < items.length; j++) {
				if (items[j].getChecked())
					checked.add(new Object[] { nodeItems[i].getData(), items[j].getData() });
			}
		}
		if (!checked.isEmpty()) {
			Command command = new PromoteCommand(flow, checked);
			if (commandStack != null)
				commandStack.execute(command);
			else
				command.execute();
		}
		super.okPressed();
	}

	/** Promotes the given node properties to the flow; undo takes the promotions back. */
	private static class PromoteCommand extends Command {
		private final FCMComposite flow;
		private final List properties;
		private final List links = new ArrayList();

		PromoteCommand(FCMComposite flow, List properties) {
			this.flow = flow;
			this.properties = properties;
		}

		public void execute() {
			links.clear();
			for (Iterator it = properties.iterator(); it.hasNext();) {
				Object[] property = (Object[]) it.next();
				links.add(InnerFlowUtils.promoteProperty(flow, (FCMBlock) property[0], (EAttribute) property[1]));
			}
		}

		public void undo() {
			for (int i = links.size() - 1; i >= 0; i--)
				InnerFlowUtils.unpromoteProperty(flow, (FCMPromotedAttributeLink) links.get(i));
			links.clear();
		}
	}
}
