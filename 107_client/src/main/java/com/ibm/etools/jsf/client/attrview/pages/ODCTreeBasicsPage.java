/*
 * Builds the Basics page for the tree component in three columns: id, binding and class; size,
 * flags and a quick-edit button; and a tree-table checkbox with a column pair. The checkbox adds
 * or removes a treeTable child of the tree element. updateData reloads treeNode from the selection
 * and ticks the checkbox when such a child exists, and updateControl enables the column pair only
 * when the box is ticked. fireBindToValueChange extends binding of "value": it either runs a
 * binding command for a resolved page data node or removes treeNodeAttr children.
 */
package com.ibm.etools.jsf.client.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.pairs.BindToPair;
import com.ibm.etools.jsf.attrview.pairs.ClassPair;
import com.ibm.etools.jsf.attrview.pairs.IdPair;
import com.ibm.etools.jsf.attrview.pairs.PixelPercentPair;
import com.ibm.etools.jsf.client.attrview.pairs.TreeTableColumnPair;
import com.ibm.etools.jsf.client.events.ODCEventUtil;
import com.ibm.etools.jsf.client.internal.nls.Messages;
import com.ibm.etools.jsf.client.internal.pagedata.ClientDataUtil;
import com.ibm.etools.jsf.client.vct.model.ODCTreeAdapter;
import com.ibm.etools.jsf.internal.vis.databind.BindingHelper;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.TrueFalsePair;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

import java.util.HashMap;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ODCTreeBasicsPage extends ODCPage {

	/**
	 * A static array that the constructor fills with the tree tag name, so every pair of every
	 * instance shares this one slot.
	 */
	public static final String[] target_tag_names = new String[1];
	/**
	 * Set by updateData; handleTreeTableButton uses it to add or remove the treeTable child, so
	 * updateData must have run first.
	 */
	private Node treeNode = null;

	private Composite container;
	private IdPair idPair;
	private BindToPair bindToPair;
	private ClassPair classPair;
	private PixelPercentPair widthPair;
	private PixelPercentPair heightPair;
	private TrueFalsePair showRootPair;
	private TrueFalsePair enableSelectPair;
	private Button treeTableButton;
	private TreeTableColumnPair tablePair = null;
	
	public ODCTreeBasicsPage() {
		super(""); //$NON-NLS-1$
		tagName = ODC_PREFIX + "tree"; //$NON-NLS-1$
		target_tag_names[0] = tagName;
	}

	protected void create() {
		// Create outer container
		container = createPageContainer(3);

		createLeftColumn(createAreaComposite(container, 7));
		createMiddleColumn(createAreaComposite(container, 7));
		createRightColumn(createAreaComposite(container, 7));

		// Lines up the label widths within each group of pairs.
		alignWidth(new HTMLPair[] { idPair, bindToPair });
		alignWidth(new HTMLPair[] { widthPair, heightPair });
	}

	private void createLeftColumn(Composite parent) {
		idPair = new IdPair(this, target_tag_names, parent);
		bindToPair = createBindToPair(target_tag_names, null, parent, null, new String[] {"Server Side", "Scripting"});
		WidgetUtil.createSeparator(getWidgetFactory(), parent);
		Composite twoCols = createAreaComposite(parent, 2, 7, false);
		WidgetUtil.createCLabel(getWidgetFactory(), twoCols, Messages._UI_ODC_TOOLS_ODCTreeBasicsPage_1); //$NON-NLS-1$
		classPair = new ClassPair(this, target_tag_names, twoCols);
		addPairComponent(idPair);
		addPairComponent(bindToPair);
		addPairComponent(classPair);
		resetPairContainer(idPair, 1, 3);
		resetPairContainer(bindToPair, 0, 1);
	}

	private void createMiddleColumn(Composite parent) {
		Composite twoCols = createAreaComposite(parent, 2, 7, false);
		WidgetUtil.createCLabel(getWidgetFactory(), twoCols, Messages._UI_ODC_TOOLS_ATTRVIEW_Size_4);
		widthPair = new PixelPercentPair(this, target_tag_names, "width", twoCols, Messages._UI_ODC_TOOLS_ATTRVIEW_5); //$NON-NLS-1$
		new Label(twoCols, SWT.NULL);
		heightPair = new PixelPercentPair(this, target_tag_names, "height", twoCols, Messages._UI_ODC_TOOLS_ATTRVIEW_6); //$NON-NLS-1$

		WidgetUtil.createSeparator(getWidgetFactory(), parent);

		showRootPair = new TrueFalsePair(this, target_tag_names, "rootVisibleFlag", parent, Messages._UI_ODC_TOOLS_ODCTreeBasicsPage_3); //$NON-NLS-1$
		enableSelectPair = new TrueFalsePair(this, target_tag_names, "enableSelect", parent, Messages._UI_ODC_TOOLS_ODCTreeBasicsPage_4); //$NON-NLS-1$

		// The listener is attached only to the first Button child of the quick-edit composite; the
		// loop breaks after it.
		Composite qevButton = JsfWidgetUtil.createQEVButton(getWidgetFactory(), parent, Messages._UI_ODC_TOOLS_ODCTreeBasicsPage_5); //$NON-NLS-1$
		Control[] children = qevButton.getChildren();
		for (int idx = 0; idx < children.length; idx++) {
			if (children[idx] instanceof Button) {
				SelectionAdapter buttonHandler = new SelectionAdapter() {
					public void widgetSelected(SelectionEvent e) {
						Node treeNode = getTargetNode(target_tag_names);
						ODCTreeAdapter treeAdapter = ODCTreeAdapter.getAdapterFor(treeNode);
						if (treeAdapter != null) {
							// Clears the tree adapter's selection and then moves quick-edit focus
							// to the tree element; nothing happens when the node has no adapter.
							treeAdapter.setSelection(null);
							ODCEventUtil.setQEVFocus((Element) treeNode);
						}
					}
				};
				((Button) children[idx]).addSelectionListener(buttonHandler);
				break;
			}
		}

		addPairComponent(widthPair);
		addPairComponent(heightPair);
		addPairComponent(showRootPair);
		addPairComponent(enableSelectPair);
		resetPairContainer(showRootPair, 0, 0);
		resetPairContainer(enableSelectPair, 0, 0);
	}

	private void createRightColumn(Composite parent)
	{
		treeTableButton = JsfWidgetUtil.createButton(getWidgetFactory(), parent, Messages.TreeBasicsPage_TreeTable, 
									                     SWT.CHECK, null);
		SelectionAdapter selectionAdapter = new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				handleTreeTableButton(e);
			}
		};		
		treeTableButton.addSelectionListener(selectionAdapter);

		// Tag names handed to the column pair, covering the tree, its treeTable and its columns.
		String [] tagNames= new String[] {ODC_PREFIX + "tree", ODC_PREFIX + "treeTable", ODC_PREFIX + "treeColumn" };
		
		tablePair = new TreeTableColumnPair(this, parent, null, tagNames );
		tablePair.setName("TreeTable Column");

		addPairComponent(tablePair);
	}
	public void handleTreeTableButton(SelectionEvent e)
	{
		Button btn = (Button) e.widget;
		if(btn == treeTableButton)
		{
			// The checkbox's new state decides the action: ticked adds a treeTable, unticked asks
			// before removing it.
			if(btn.getSelection())
			{
				// add treeTable
				HTMLEditDomain actionTarget = ActionUtil.getActiveHTMLEditDomain();
				if(actionTarget != null)
				{
					Document page = actionTarget.getActiveModel().getDocument();
					HashMap<String,String> attrs= new HashMap<String, String>();
					// The new treeTable gets an id that is unique in the active document, built
					// from "treeTable".
					attrs.put("id", JsfComponentUtil.generateUniqueId(page, "treeTable")); //$NON-NLS-1$ //$NON-NLS-2$
					addSubTag(ODC_PREFIX + "treeTable", attrs, treeNode); //$NON-NLS-1$
				}
			}
			else
			{
				// If the user answers No, nothing is removed, and the updateData call below ticks
				// the box again because the child is still there.
				MessageBox mb = new MessageBox(getPageContainer().getShell(), SWT.ICON_QUESTION|SWT.YES|SWT.NO);
				mb.setMessage(Messages.TreeBasicsPage_RemoveTreeTable);
				if(mb.open() == SWT.YES)
				{
					Node treeTableNode = null;
					// Scans every child and keeps the last treeTable match; a child's prefix plus
					// ":" is compared with ODC_PREFIX.
					for(Node n = treeNode.getFirstChild(); n != null;)
					{
						Node next = n.getNextSibling();
						if(ODC_PREFIX.equals(n.getPrefix() + ":") && "treeTable".equalsIgnoreCase(n.getLocalName())) //$NON-NLS-1$ //$NON-NLS-2$
						{
							treeTableNode = n;
						}
						n = next;
					}
					removeSubTag(treeTableNode);
				}
			}
		}
		// Reloads treeNode and sets the checkbox from the document, so it shows what was actually
		// added or removed.
		updateData(getEditorContext());		
		
	}
	public void updateData(AVEditorContextProvider editorContext)
	{
		super.updateData(editorContext);
		treeNode = getSelectedNode();
		if(treeNode == null) return;
		boolean bSelected = false;
			// Matches children whose prefix equals the tree's own prefix; a null prefix is turned
			// into "" before the compare.
			String odcPrefix = treeNode.getPrefix();
			if(odcPrefix == null) odcPrefix = ""; //$NON-NLS-1$
			for(Node n = treeNode.getFirstChild(); n != null;)
			{
				Node next = n.getNextSibling();
				if(odcPrefix.equals(n.getPrefix()) && "treeTable".equalsIgnoreCase(n.getLocalName())) //$NON-NLS-1$
				{
					bSelected = true;
					// One treeTable child is enough to tick the box.
					break;
				}
				n = next;
			}
		treeTableButton.setSelection(bSelected);	
	}
	/**
	 * Disposes each pair and clears its field before the base page is disposed.
	 */
	public void dispose() {
		dispose(idPair); idPair = null;
		dispose(bindToPair); bindToPair = null;
		dispose(classPair); classPair = null;
		dispose(widthPair); widthPair = null;
		dispose(heightPair); heightPair = null;
		dispose(showRootPair); showRootPair = null;
		dispose(enableSelectPair); enableSelectPair = null;
		dispose(tablePair); tablePair = null;
		super.dispose();
	}
	public String getHelpId() {
		return "tree"; //$NON-NLS-1$
	}
	
	public void updateControl() {
		super.updateControl();

		// Relies on the checkbox state that updateData last set from the document.
		boolean bTreeTable = treeTableButton.getSelection();
		tablePair.setEnabled(bTreeTable);
	}
	
	protected void fireBindToValueChange(Node parent, String target, String value)
	{
		super.fireBindToValueChange(parent, target, value);
		// Only the "value" target gets the extra tree handling after the base behavior.
		if(target != null && target.equals("value"))
		{
			HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
			if(parent == null && domain != null)
			{
				// Without a parent, falls back to the end container of the editor's current
				// selection range.
				parent = domain.getSelectionMediator().getRange().getEndContainer();
			}
			if(parent == null) return;
			
			HTMLCommand cmd = null;
			IPageDataNode pnode = null;
			// Only values starting with "#" are resolved to a page data node; any other value
			// leaves pnode null.
			if(value != null && value.startsWith("#")) pnode = ClientDataUtil.resolveServerValue(value, parent, false);
			if(pnode == null)
			{
				// The next sibling is read before removeChild, so the walk goes on after a node is
				// removed.
				for(Node n = parent.getFirstChild(); n != null;)
				{
					Node next = n.getNextSibling();
					String childName = n.getLocalName();
					if("treeNodeAttr".equals(childName)) //$NON-NLS-1$
					{
						parent.removeChild(n);
					}
					n = next;
				}				
			}
			else
			{
				// The binding command runs only when an edit domain is available to execute it.
				cmd = BindingHelper.generateBindingCommand(parent, target, pnode, true);
				if (cmd != null && domain != null) domain.execCommand(cmd);
			}
		}
	}

}
