/*
 * Edits the c:when and c:otherwise children of the current element. A table viewer lists those
 * children in document order. The buttons run DOM commands: add a when, add an otherwise after the
 * last child, or remove the selected row. Each command is followed by a viewer refresh, a new
 * selection where one applies, and a button update. Selecting a when row loads it into the nested
 * WhenAttributesComposite, and edits made there re-render that row's label. The handlers use the
 * viewer, buttons and nested composite, so createTabComposite must have run before any of them is
 * called.
 */
package com.ibm.etools.webtools.customtag.jstl.attribute.composites;

import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;
import com.ibm.etools.webedit.common.commands.RemoveNodeCommand;
import com.ibm.etools.webtools.customtag.jstl.common.JSTLUtil;
import com.ibm.etools.webtools.customtag.jstl.nls.ResourceHandler;
import com.ibm.etools.webtools.customtag.support.commands.AppendAsChildCommand;
import com.ibm.etools.webtools.customtag.support.commands.AppendAsSiblingCommand;
import com.ibm.etools.webtools.customtag.support.common.CustomTagSupportPlugin;
import com.ibm.etools.webtools.codebehind.internal.ui.SingleObjectStructuredSelection;
import com.ibm.etools.webtools.customtag.support.ui.DialogUtil;
import com.ibm.etools.webtools.customtag.support.ui.SingleTableColumnMaximizer;
import com.ibm.etools.webtools.customtag.support.ui.WTAttributesComposite;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TableColumn;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ChooseAttributesComposite extends WTAttributesComposite {

	/*
	 * Selection Listener.
	 * 
	 * Handles the condition viewer, the buttons and modifications of the when view.
	 */

	private class ChooseTagSelectionListener implements ISelectionChangedListener, SelectionListener, ModifyListener {

		/**
		 * fType holds one of these codes; widgetSelected branches on it to pick the handler for
		 * the button this listener instance was registered on.
		 */
		public static final int ADD_WHEN_BUTTON = 0;
		public static final int ADD_OTHERWISE_BUTTON = 1;
		public static final int REMOVE_BUTTON = 2;
		public static final int USE_VALUE_BUTTON = 3;

		public static final int UP_BUTTON = 4;
		public static final int DOWN_BUTTON = 5;
		public static final int CONDITION_VIEWER = 6;

		private int fType;
		private ChooseAttributesComposite fAttributesComposite;

		public ChooseTagSelectionListener(ChooseAttributesComposite attributesComposite, int type) {
			fAttributesComposite = attributesComposite;
			fType = type;
		}

		/**
		 * Empty selections are ignored, so clearing the table selection leaves the buttons and
		 * when editor as they were.
		 */
		public void selectionChanged(SelectionChangedEvent e) {
			if (!e.getSelection().isEmpty()) {
				fAttributesComposite.handleSelectionChanged();
			}
		}

		public void widgetDefaultSelected(SelectionEvent e) {
			widgetSelected(e);
		}

		/**
		 * Only Button sources are dispatched; an instance built with CONDITION_VIEWER falls
		 * through to the default case.
		 */
		public void widgetSelected(SelectionEvent event) {
			if (event.widget instanceof Button) {
				switch (fType) {
					case ADD_WHEN_BUTTON :
						fAttributesComposite.handleAddConditionPressed();
						break;
					case ADD_OTHERWISE_BUTTON:
						fAttributesComposite.handleAddOtherwisePressed();
						break;
					case REMOVE_BUTTON :
						fAttributesComposite.handleRemoveConditionPressed();
						break;
					case UP_BUTTON :
						fAttributesComposite.handleUpConditionPressed();
						break;
					case DOWN_BUTTON :
						fAttributesComposite.handleDownConditionPressed();
						break;
					default :
						break;
				}
			}
		}

		/**
		 * Every text change in the when editor refreshes the selected row's label so it shows the
		 * current test value.
		 */
		public void modifyText(ModifyEvent e) {
			fAttributesComposite.updateConditionListTable();		
		}

	}

	/**
	 * @param parent
	 * @param style
	 * @param setData
	 */
	public ChooseAttributesComposite(Composite parent, int style, boolean setData) {
		super(parent, style, setData);
	}

	/**
	 * @param parent
	 * @param style
	 */
	public ChooseAttributesComposite(Composite parent, int style) {
		super(parent, style);
	}

	private Button wtAddConditionButton;
	private Button wtAddOtherwiseButton;
	private Button wtRemoveConditionButton;
	private TableViewer wtConditionsViewer;
	private IStructuredContentProvider wtConditionsContentProvider;
	private ILabelProvider wtConditionsLabelProvider;

	protected WhenAttributesComposite wtWhenAttributesComposite;

	public void handleAddConditionPressed() {
		if (fElement != null) {
			Element otherwiseNode = null;
			// If fElement has no children, first and the last child are both null and the loop
			// body never runs, so the when is appended as a child.
			Node first = fElement.getFirstChild();
			
//			Search backwards for an existing otherwise; the first child is not checked.
			for (Node node = fElement.getLastChild(); node != first;
			                                node = node.getPreviousSibling()){
				if(node.getNodeType()==Node.ELEMENT_NODE){
					Element element = (Element)node;
					if(element.getTagName().equals("c:otherwise")){ //$NON-NLS-1$
						otherwiseNode = element;
						break;
					}
				}
			}
			
			// When an otherwise exists, the new when is placed relative to it by a sibling
			// command; otherwise it is appended as the element's last child.
			if(otherwiseNode != null){
				CustomTagFactory factory = JSTLUtil.getJSTLTagFactory("jstl.when"); //$NON-NLS-1$
				AppendAsSiblingCommand command = new AppendAsSiblingCommand(factory, otherwiseNode, false);
				command.execute();
			}
			else{
				CustomTagFactory factory = JSTLUtil.getJSTLTagFactory("jstl.when"); //$NON-NLS-1$
				AppendAsChildCommand command = new AppendAsChildCommand(factory, fElement);
				command.execute();
			}
			//Now we need to keep track of it and select the when that was last added.
			Element whenElement = null;
			// first is read again because the command has changed the child list.
			first = fElement.getFirstChild();
			
//			Go through the loop again to find the when
			for (Node node = fElement.getLastChild(); node != first;
			                                node = node.getPreviousSibling()){
				if(node.getNodeType()==Node.ELEMENT_NODE){
					Element element = (Element)node;
					if(element.getTagName().equals("c:when")){ //$NON-NLS-1$
						whenElement = element;
						break;
					}
				}
			}
						
			//refresh viewer and make the newly added when selected.
			wtConditionsViewer.refresh(false);
			// JFace setSelection notifies selection listeners, so handleSelectionChanged also runs
			// and loads the chosen when into the editor.
			wtConditionsViewer.setSelection(new SingleObjectStructuredSelection(whenElement));
			
			// Called explicitly so the Remove and Add Otherwise states match the new child list.
			updateButtons();
		}
	}
	public void handleAddOtherwisePressed(){
		Node element = fElement;
		if(element!=null){
			Node lastChild = element.getLastChild();
			CustomTagFactory factory = new CustomTagFactory("c:otherwise"); //$NON-NLS-1$
			// The new otherwise is placed against the last child, which may be a text node rather
			// than a condition. This method does not check for an existing otherwise;
			// updateButtons disables the button when one is listed.
			AppendAsSiblingCommand command = new AppendAsSiblingCommand(factory, lastChild, true);
			command.execute();
			//We need to keep track of what was added.
			Element otherwiseElement = null;
			Node first = element.getFirstChild();
			
//			Go through the loop to find the otherwise
			for (Node node = element.getLastChild(); node != first;
			                                node = node.getPreviousSibling()){
				if(node.getNodeType()==Node.ELEMENT_NODE){
					Element candidate = (Element)node;
					if(candidate.getTagName().equals("c:otherwise")){ //$NON-NLS-1$
						otherwiseElement = candidate;
						break;
					}
				}
			}
			//Lets refresh the viewer and make the newly added otherwise selected.
			wtConditionsViewer.refresh(false);
			wtConditionsViewer.setSelection(new SingleObjectStructuredSelection(otherwiseElement));
			
			updateButtons();			
		}
	}

	public void handleRemoveConditionPressed() {
		if (fElement != null) {
			// The first selected row is the node removed; with nothing selected, getFirstElement
			// is null and nothing happens.
			Element nodeToRemove = (Element) ((StructuredSelection) wtConditionsViewer.getSelection()).getFirstElement();
			if (nodeToRemove != null) {

				RemoveNodeCommand command = new RemoveNodeCommand("", nodeToRemove); //$NON-NLS-1$
				command.execute();
				wtConditionsViewer.refresh(false);
				updateButtons();
			}
		}
	}

	public void handleUpConditionPressed() {
	}

	public void handleDownConditionPressed() {
	}

	/**
	 * Only the Condition property of the selected row is updated. isLabelProperty always returns
	 * true, so the row's text is recomputed through getConditionText.
	 */
	public void updateConditionListTable() {
		wtConditionsViewer.update(((StructuredSelection) wtConditionsViewer.getSelection()).getFirstElement(), new String[] {"Condition"}); //$NON-NLS-1$
	}

	/**
	 * Buttons are updated first, then the when editor is enabled or disabled for the newly
	 * selected node.
	 */
	public void handleSelectionChanged() {
		updateButtons();

		updateWhenView((Node) ((StructuredSelection) wtConditionsViewer.getSelection()).getFirstElement());
	}

	/**
	 * The when editor sits below the condition list and spans both of its columns. Its modify
	 * events go to a CONDITION_VIEWER listener, which routes them to updateConditionListTable.
	 */
	protected void createTabComposite(int index, int style, Composite parent) {
		Composite composite = parent;

		// List of conditions for choose tag
		createConditionListComposite(composite);


		// WhenAttributeListComposite
		wtWhenAttributesComposite = new WhenAttributesComposite(composite, style, false);
		GridData wtWhenAttributesCompositeGridData = new GridData(GridData.FILL_BOTH);
		wtWhenAttributesCompositeGridData.horizontalSpan = 2;
		wtWhenAttributesComposite.setLayoutData(wtWhenAttributesCompositeGridData);
		ChooseTagSelectionListener selectionListener = new ChooseTagSelectionListener(this, ChooseTagSelectionListener.CONDITION_VIEWER);

		wtWhenAttributesComposite.addModifyListener(selectionListener);

	}

	/**
	 * Builds a label spanning two columns, then a two-column composite with the table in the left
	 * column and a one-column stack of push buttons in the right column.
	 */
	protected void createConditionListComposite(Composite parent) {
		// Table of when/otherwise conditions
		DialogUtil.createLabel(parent, ResourceHandler.getString("Choose.When/Otherwise_2"), 2); //$NON-NLS-1$

		Composite composite = DialogUtil.createComposite(parent, 2);
		((GridLayout) composite.getLayout()).marginWidth = 0;

		wtConditionsViewer = new TableViewer(composite, SWT.FULL_SELECTION | SWT.BORDER);
		wtConditionsViewer.setContentProvider(getConditionsContentProvider());
		wtConditionsViewer.setLabelProvider(getConditionsLabelProvider());
		// Condition Column
		TableColumn col0 = new TableColumn(wtConditionsViewer.getTable(), SWT.BORDER);
		col0.setResizable(true);

		// The property name Condition must match the one passed to update in
		// updateConditionListTable.
		wtConditionsViewer.setColumnProperties(new String[] { "Condition" }); //$NON-NLS-1$

		GridData gridData = new GridData(GridData.FILL_BOTH);
		wtConditionsViewer.getTable().setLayoutData(gridData);

		new SingleTableColumnMaximizer(wtConditionsViewer.getTable());

		// List of action buttons
		composite = DialogUtil.createComposite(composite, 1);
		((GridData) composite.getLayoutData()).grabExcessHorizontalSpace = false;

		((GridLayout) composite.getLayout()).marginWidth = 0;

		wtAddConditionButton = DialogUtil.createPushButton(composite, ResourceHandler.getString("Choose.Add_When_3"), 1, true); //$NON-NLS-1$
		wtAddOtherwiseButton = DialogUtil.createPushButton(composite, ResourceHandler.getString("Choose.Add_Other_4"), 1, true); //$NON-NLS-1$
		wtRemoveConditionButton = DialogUtil.createPushButton(composite, ResourceHandler.getString("Choose.Remove_5"), 1, true); //$NON-NLS-1$

		// One listener serves viewer selection; each button gets its own listener tagged with its
		// code.
		ChooseTagSelectionListener selectionListener = new ChooseTagSelectionListener(this, ChooseTagSelectionListener.CONDITION_VIEWER);
		wtConditionsViewer.addSelectionChangedListener(selectionListener);
		wtAddConditionButton.addSelectionListener(new ChooseTagSelectionListener(this, ChooseTagSelectionListener.ADD_WHEN_BUTTON));
		wtAddOtherwiseButton.addSelectionListener(new ChooseTagSelectionListener(this, ChooseTagSelectionListener.ADD_OTHERWISE_BUTTON));
		wtRemoveConditionButton.addSelectionListener(new ChooseTagSelectionListener(this, ChooseTagSelectionListener.REMOVE_BUTTON));
	}

	/**
	 * Created lazily and cached, so later calls return the same provider. Input that is not a Node
	 * yields an empty array and an empty table.
	 */
	protected IStructuredContentProvider getConditionsContentProvider() {
		if (wtConditionsContentProvider == null) {
			wtConditionsContentProvider = new IStructuredContentProvider() {
				public Object[] getElements(Object input) {
					Object[] ret = new Object[0];
					if (input instanceof Node) {
						return getConditionNodes((Node) input);
					}
					return ret;
				}
				public void dispose() {
				}
				public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
				}
			};
		}
		return wtConditionsContentProvider;
	}

	/**
	 * Only direct children are scanned, in document order; text and comment nodes are skipped. Tag
	 * names are compared literally, including the c: prefix. For example, children [text, c:when,
	 * text, c:otherwise] give [c:when, c:otherwise].
	 */
	protected Object[] getConditionNodes(Node node) {
		NodeList nodeList = node.getChildNodes();
		List retArray = new ArrayList();

		for (int i = 0; i < nodeList.getLength(); i++) {
			Node child = nodeList.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				Element element = (Element) child;
				if (element.getTagName() != null && (element.getTagName().equals("c:when") || element.getTagName().equals("c:otherwise")) ) { //$NON-NLS-1$ //$NON-NLS-2$
					retArray.add(element);
				}
			}
		}

		return (Node[]) retArray.toArray(new Node[retArray.size()]);
	}

	protected ILabelProvider getConditionsLabelProvider() {
		if (wtConditionsLabelProvider == null) {

			wtConditionsLabelProvider = new ILabelProvider() {
				public Image getImage(Object element) {
					if (element instanceof Node) {
						Element tempElement = (Element) element;
						// The icon is chosen by tag name; any other tag gets no image.
						if (tempElement.getTagName().equals("c:when")) //$NON-NLS-1$
							return CustomTagSupportPlugin.getDefault().getImage("when_pal"); //$NON-NLS-1$
						else if(tempElement.getTagName().equals("c:otherwise")) //$NON-NLS-1$
							return CustomTagSupportPlugin.getDefault().getImage("otherwise_pal"); //$NON-NLS-1$
					}
					return null;
				}

				public String getText(Object element) {
					if (element instanceof Node) {
						return getConditionText((Node) element);
					}
					return null;
				}

				public void addListener(ILabelProviderListener listener) {
				}
				public void dispose() {
				}
				public boolean isLabelProperty(Object element, String property) {
					// Returning true means any property update makes the viewer recompute the
					// row's label.
					return true;
				}
				public void removeListener(ILabelProviderListener listener) {
				}
			};
		}
		return wtConditionsLabelProvider;
	}
	/**
	 * For a c:when with test="${x > 0}", the result is the localized when prefix followed by ${x >
	 * 0}. A when without test yields only the prefix, and a non-element node yields an empty
	 * string.
	 */
	protected String getConditionText(Node node) {
		StringBuffer sbuff = new StringBuffer(""); //$NON-NLS-1$
		if (node.getNodeType() == Node.ELEMENT_NODE) {
			Element element = (Element) node;

			if (element.getTagName().equals("c:when")) { //$NON-NLS-1$
				sbuff.append(ResourceHandler.getString("Choose.When___6")); //$NON-NLS-1$
				Attr attr = element.getAttributeNode("test"); //$NON-NLS-1$
				if (attr != null)
					sbuff.append(attr.getValue());
			}
			else if(element.getTagName().equals("c:otherwise")){ //$NON-NLS-1$
				sbuff.append(ResourceHandler.getString("Choose.Otherwise___7")); //$NON-NLS-1$
			}
		}
		return sbuff.toString();
	}
	public String getTabItemText() {
		return ResourceHandler.getString("Choose.Choose_8"); //$NON-NLS-1$
	}

	public String[] getTabLabels() {
		return new String[]{getTabItemText()};
	}

	public void updateAttributeView() {
		if (fElement != null) {
			// Input is reset only when the element changes; otherwise a plain refresh keeps the
			// current selection.
			if (wtConditionsViewer.getInput() != fElement)
				wtConditionsViewer.setInput(fElement);
			wtConditionsViewer.refresh(false);
		
			if (wtConditionsViewer.getSelection() == null || wtConditionsViewer.getSelection().isEmpty()) {
				if (wtConditionsViewer.getTable().getItemCount() > 0) {
					// Table.select does not fire selection events, so updateWhenView is called
					// directly for the first row. If that row is an otherwise, the editor is
					// disabled.
					wtConditionsViewer.getTable().select(0);
					updateWhenView((Node) wtConditionsViewer.getElementAt(0));
				}
				else
					updateWhenView(null);
			}
			else {
				updateWhenView((Node) ((StructuredSelection) wtConditionsViewer.getSelection()).getFirstElement());
			}
			updateButtons();
		}
	}

	protected void updateWhenView(Node node) {
		// A null node or a non-when element disables the editor without clearing it, so the
		// previously loaded when stays visible but cannot be edited.
		if (node != null && ((Element) node).getTagName().equals("c:when")) { //$NON-NLS-1$
			wtWhenAttributesComposite.setEnabled(true);
			wtWhenAttributesComposite.setElement((Element) node);
			wtWhenAttributesComposite.updateAttributeView();

		}
		else {
			wtWhenAttributesComposite.setEnabled(false);
		}
	}

	/**
	 * A single pass over the rows records the index of the selected row and the first otherwise
	 * found. For example, with rows [when, when, otherwise] and the second when selected, index
	 * becomes 1 and otherwiseElement is set, so Remove is enabled and Add Otherwise is disabled.
	 * The Add When button's state is never changed here.
	 */
	protected void updateButtons() {

		Element selectedCondition = (Element) ((StructuredSelection) wtConditionsViewer.getSelection()).getFirstElement();
		Element otherwiseElement = null;
		int index = -1;
		int c = wtConditionsViewer.getTable().getItemCount();
		for (int i = 0; i < c; i++) {
			if (index == -1 && selectedCondition == wtConditionsViewer.getElementAt(i))
				index = i;
			if(otherwiseElement==null){
				Element element = (Element) wtConditionsViewer.getElementAt(i);
				if(element.getTagName().equals("c:otherwise")){
					otherwiseElement = element;
				}
			}
			
		}

		if (index != -1) {
			wtRemoveConditionButton.setEnabled(true);
		}
		else {
			wtRemoveConditionButton.setEnabled(false);
		}
		// Only one otherwise is allowed
		if (otherwiseElement != null) {
			wtAddOtherwiseButton.setEnabled(false);
		}
		else {
			wtAddOtherwiseButton.setEnabled(true);
		}

	}

}
