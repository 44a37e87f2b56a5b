/*
 * Collects the settings for a new Dojo mobile view in the page open in the editor: its id, where
 * to insert it (a target node plus one of four relations), an optional list item that links to it,
 * a default-view flag and optional heading details. The constructor reads the existing mobile view
 * ids once. createControl then builds the widgets, fills them in initializeValues and only after
 * that attaches listeners. validatePage compares the typed id and back-button target with that
 * fixed id list. Callers read the result through the getters, and since getNextPage returns null,
 * this page is the wizard's last.
 */
package com.ibm.etools.rpe.dojo.internal.wizards;

import com.ibm.etools.rpe.IEditorContext;
import com.ibm.etools.rpe.dojo.RPEDojoPlugin;
import com.ibm.etools.rpe.dojo.internal.nls.Messages;
import com.ibm.etools.rpe.dojo.internal.util.DojoWidgetsUtil;
import com.ibm.etools.webtools.dojo.core.DojoAttributeUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Wizard page whose choices are read back through the public getters rather than applied to the
 * document here.
 */
public class InlineMobileWizardPage extends WizardPage {

	private IEditorContext editorContext;

	/**
	 * Ids of View, ScrollableView and SwapView elements with a non-empty id, gathered once in the
	 * constructor; it feeds the back-target combo and both checks in validatePage, and is not
	 * refreshed while the page is open.
	 */
	List<String> mobileViewsIdsList;
	
	/**
	 * List item chosen in the Linked From dialog; null when nothing has been chosen or after the
	 * clear tool item is pressed.
	 */
	private Node listItemNode;

	// controls
	private Button includeHeadingButtonControl;
	private Text headingTextControl;
	private Text backButtonLabelTextControl;
	private Combo backButtonTargetComboControl;
	private Text idTextControl;
	private Button generateIdButtonControl;
	private Text locationTextControl;
	private Button selectLocationButtonControl;
	private Button setAsDefaultButtonControl;
	private Text linkedFromTextControl;
	private ToolItem clearLinkedFromToolItem;
	private Button selectListItemButtonControl;
	private Group headingGroupControl;
		
	/**
	 * These values are also the item indexes of the relation combo in
	 * LocationElementTreeSelectionDialog, whose items are listed in the same order, so they must
	 * stay 0 to 3.
	 */
	public static final int RELATION_FIRST_CHILD = 0;
	public static final int RELATION_LAST_CHILD = 1;
	public static final int RELATION_PREVIOUS_SIBLING = 2;
	public static final int RELATION_NEXT_SIBLING = 3;
	/**
	 * Insertion point: the body element (or the root element) with RELATION_LAST_CHILD by default,
	 * replaced only when the location dialog returns a single element; it stays null if the
	 * document has no root element.
	 */
	private Node targetNode;
	private int relation;

	private ItemLabelProvider listItemLabelProvider;
	private Label backButtonLabel;
	private Label backButtonTargetLabel;
	private Label headingLabel;

	/**
	 * The page model must already be available here because getMobileViewsIdsList reads the
	 * document immediately.
	 */
	protected InlineMobileWizardPage(String pageName, IEditorContext editorContext) {
		super(pageName);
		this.editorContext = editorContext;
		mobileViewsIdsList = getMobileViewsIdsList();
		listItemLabelProvider = new ItemLabelProvider(editorContext);
	}

	/**
	 * Builds a four-column grid: each row fills its four cells, e.g. label, text spanning two
	 * cells and a button, or label, text, clear toolbar and button.
	 */
	public void createControl(Composite parent) {
		setTitle(Messages.DojoMobileView);
		setDescription(Messages.CreateANewDojoMobileView);

		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout(4, false);
		composite.setLayout(gridLayout);

		Label idLabel = new Label(composite, SWT.NONE);
		idLabel.setText(Messages.Id);
		idTextControl = new Text(composite, SWT.BORDER);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		idTextControl.setLayoutData(gridData);
		generateIdButtonControl = new Button(composite, SWT.PUSH);
		generateIdButtonControl.setText(Messages.GenerateId);

		Label location = new Label(composite, SWT.NONE);
		location.setText(Messages.Location);
		locationTextControl = new Text(composite, SWT.BORDER | SWT.READ_ONLY);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		locationTextControl.setLayoutData(gridData);
		selectLocationButtonControl = new Button(composite, SWT.NONE);
		selectLocationButtonControl.setText(Messages.Select);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		selectLocationButtonControl.setLayoutData(gridData);
				
		Label linkedFromLabel = new Label(composite, SWT.NONE);
		linkedFromLabel.setText(Messages.LinkedFrom);
		linkedFromTextControl = new Text(composite, SWT.BORDER | SWT.READ_ONLY);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		linkedFromTextControl.setLayoutData(gridData);
		ToolBar toolbar = new ToolBar(composite, SWT.FLAT);
		clearLinkedFromToolItem = new ToolItem(toolbar, SWT.NONE);
		clearLinkedFromToolItem.setImage(RPEDojoPlugin.getImageDescriptor("icons/etool16/clear.gif").createImage());
		clearLinkedFromToolItem.setDisabledImage(RPEDojoPlugin.getImageDescriptor("icons/dtool16/clear.gif").createImage());
		// Starts disabled because the linked-from text is empty; the modify listener added in
		// addListeners enables it once text appears.
		clearLinkedFromToolItem.setEnabled(false);	
		clearLinkedFromToolItem.setToolTipText(Messages.Clear);
		
		selectListItemButtonControl = new Button(composite, SWT.PUSH);
		selectListItemButtonControl.setText(Messages.LinkedFromSelect);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		selectListItemButtonControl.setLayoutData(gridData);

		setAsDefaultButtonControl = new Button(composite, SWT.CHECK);
		setAsDefaultButtonControl.setText(Messages.SetAsDefaultView);
		gridData = new GridData();
		gridData.horizontalSpan = 4;
		gridData.verticalIndent = 15;
		setAsDefaultButtonControl.setLayoutData(gridData);

		includeHeadingButtonControl = new Button(composite, SWT.CHECK);
		includeHeadingButtonControl.setText(Messages.IncludeHeading);
		gridData = new GridData();
		gridData.horizontalSpan = 4;
		gridData.verticalIndent = 5;
		includeHeadingButtonControl.setLayoutData(gridData);

		headingGroupControl = new Group(composite, SWT.NONE);
		headingGroupControl.setText(Messages.HeadingDetails);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 4;
		headingGroupControl.setLayoutData(gridData);
		headingGroupControl.setLayout(new GridLayout(2, false));
		// The heading group and every widget in it start disabled and are enabled together only by
		// the Include Heading checkbox listener.
		headingGroupControl.setEnabled(false);
		
		headingLabel = new Label(headingGroupControl, SWT.NONE);
		headingLabel.setText(Messages.Label);
		headingLabel.setEnabled(false);
		headingTextControl = new Text(headingGroupControl, SWT.BORDER);
		headingTextControl.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		headingTextControl.setEnabled(false);

		backButtonLabel = new Label(headingGroupControl, SWT.NONE);
		backButtonLabel.setText(Messages.BackButtonLabel);
		backButtonLabel.setEnabled(false);
		backButtonLabelTextControl = new Text(headingGroupControl, SWT.BORDER);
		backButtonLabelTextControl.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		backButtonLabelTextControl.setEnabled(false);

		backButtonTargetLabel = new Label(headingGroupControl, SWT.NONE);
		backButtonTargetLabel.setText(Messages.BackButtonTarget);
		backButtonTargetLabel.setEnabled(false);
		backButtonTargetComboControl = new Combo(headingGroupControl, SWT.NONE);
		backButtonTargetComboControl.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		backButtonTargetComboControl.setEnabled(false);

		// Values are set before listeners are attached, so filling the id text and selecting the
		// combo's first item fire no validation and no warning shows at start.
		initializeValues();
		addListeners();
		setControl(composite);
	}

	/**
	 * Pre-fills the id with the first unused "viewN" and offers existing view ids as back targets,
	 * selecting the first of them. It also picks a default location: the last child of the body
	 * element.
	 */
	private void initializeValues() {
		idTextControl.setText(generateUniqueMobileViewId());
		headingTextControl.setText(Messages.Heading);
		if (mobileViewsIdsList.size() > 0) {
			backButtonTargetComboControl.setItems(mobileViewsIdsList.toArray(new String[mobileViewsIdsList.size()]));
			backButtonTargetComboControl.select(0);
		}
		// pre-select relative location wrt. document element
		Element element = editorContext.getPageModel().getDocument().getDocumentElement();
		if (element != null) {
			NodeList childNodes = element.getChildNodes();
			// Only direct children of the root element are searched, case-insensitively; e.g. for
			// <html><head/><BODY/></html> the BODY element is chosen, and with no body child the
			// root element itself stays the target.
			for (int i = 0; i < childNodes.getLength(); i++) {
				Node node = childNodes.item(i);
				String nodeName = node.getNodeName();
				if (node.getNodeType() == Node.ELEMENT_NODE && nodeName != null && "body".equals(nodeName.toLowerCase())) {
					element = (Element) node;
					break;
				}
			}
		
			targetNode = element;
			relation = RELATION_LAST_CHILD;
			refreshRelationText();
		} else {
			// Without a root element there is no node to insert relative to, so the location
			// cannot be chosen and targetNode remains null.
			locationTextControl.setText(Messages.DocumentFragment);
			selectLocationButtonControl.setEnabled(false);
		}
	}

	private void addListeners() {
		idTextControl.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validatePage();
			}
		});
		generateIdButtonControl.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				idTextControl.setText(generateUniqueMobileViewId());
				validatePage();
			}
		});
		selectLocationButtonControl.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The dialog shows an element-only tree rooted at the document element and starts
				// its relation combo at the current relation.
				LocationElementTreeSelectionDialog elementTreeSelectionDialog = new LocationElementTreeSelectionDialog(getShell(), listItemLabelProvider, new ITreeContentProvider() {

					public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
					}

					public void dispose() {
					}

					// Counts only element children, so a node holding just text or comments shows
					// no expand arrow; this matches getChildren, which also drops non-element
					// nodes.
					public boolean hasChildren(Object element) {
						if (element instanceof Node) {
							// type checked
							Node node = (Node) element;
							NodeList childNodes = node.getChildNodes();
							for (int i = 0; i < childNodes.getLength(); i++) {
								Node currentNode = childNodes.item(i);
								if (currentNode.getNodeType() == Node.ELEMENT_NODE) {
									return true;
								}
							}
							return false;
						}
						return false;
					}

					public Object getParent(Object element) {
						if (element instanceof Node) {
							Node node = (Node) element;
							return node.getParentNode();
						}
						return null;
					}

					// Ignores its input, which is why a bare Object is passed to setInput below.
					public Object[] getElements(Object inputElement) {
						return new Object[] {
								editorContext.getPageModel().getDocument().getDocumentElement()
						};
					}

					public Object[] getChildren(Object parentElement) {
						if (parentElement instanceof Node) {
							List<Element> nodes = new ArrayList<Element>();
							Node node = (Node) parentElement;
							NodeList childNodes = node.getChildNodes();
							for (int i = 0; i < childNodes.getLength(); i++) {
								Node currentNode = childNodes.item(i);
								if (currentNode.getNodeType() == Node.ELEMENT_NODE) {
									nodes.add((Element) currentNode);
								}
							}
							return nodes.toArray();
						}
						return null;
					}
				}, relation);
				elementTreeSelectionDialog.setInput(new Object());
				elementTreeSelectionDialog.setTitle(Messages.LocationTitle);
				elementTreeSelectionDialog.setMessage(Messages.LocationDescription);
				elementTreeSelectionDialog.setInitialSelection(targetNode);
				// Cancel leaves targetNode and relation as they were; the relation chosen inside
				// the dialog is copied back only with an accepted element.
				if (elementTreeSelectionDialog.open() == Window.OK) {
					Object[] result = elementTreeSelectionDialog.getResult();
					// Unless exactly one Element comes back, both fields keep their previous
					// values, including any relation chosen inside the dialog.
					if (result != null && result.length == 1) {
						Object object = result[0];
						if (object instanceof Element) {
							targetNode = (Element) object;
							relation = elementTreeSelectionDialog.getRelation();
							refreshRelationText();
						}
					}
				}
			}
		});
		linkedFromTextControl.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				String text = linkedFromTextControl.getText();
				// Keeps the clear tool item enabled exactly while there is linked-from text to
				// clear.
				clearLinkedFromToolItem.setEnabled(text != null && text.length() > 0);
			}
		});
		clearLinkedFromToolItem.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Both the shown label and listItemNode are reset, so getReferencingListItem
				// returns null afterwards.
				linkedFromTextControl.setText(""); //$NON-NLS-1$
				listItemNode = null;
				validatePage();
			}
		});
		selectListItemButtonControl.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Builds a tree over the whole document, narrowed by ItemViewerFilter.
				ItemTreeContentProvider listItemTreeContentProvider = new ItemTreeContentProvider(editorContext.getPageModel().getDocument());
				ElementTreeSelectionDialog elementTreeSelectionDialog = new ElementTreeSelectionDialog(getShell(), listItemLabelProvider, listItemTreeContentProvider);
				elementTreeSelectionDialog.setInput(new Object());
				elementTreeSelectionDialog.setTitle(Messages.SelectItem);
				elementTreeSelectionDialog.setMessage(Messages.SelectItemDescription);
				elementTreeSelectionDialog.addFilter(new ItemViewerFilter(editorContext));
				elementTreeSelectionDialog.setValidator(new ISelectionStatusValidator() {

					// The OK button is allowed only for a single node whose Dojo widget is an
					// instance of dojox.mobile._ItemBase or dojox.mobile.AbstractItem. Anything
					// else, including an empty or multiple selection, yields an error status
					// carrying the must-be-item message.
					public IStatus validate(Object[] selection) {
						if (selection != null && selection.length == 1) {
							Object object = selection[0];
							if (object instanceof Node) {
								Node node = (Node) object;
								if (DojoWidgetsUtil.dojoWidgetIsInstanceOf(editorContext, node, "dojox.mobile._ItemBase") || 
									DojoWidgetsUtil.dojoWidgetIsInstanceOf(editorContext, node, "dojox.mobile.AbstractItem"))
									return new Status(IStatus.OK, "com.ibm.etools.rpe.dojo", ""); //$NON-NLS-1$
							}
						}
						return new Status(IStatus.ERROR, "com.ibm.etools.rpe.dojo", Messages.SelectedItemMustBeItem); //$NON-NLS-1$
					}
				});
				// Reopening the dialog reselects the previous choice. Otherwise the first ListItem
				// found by getSugestedListItem is highlighted, and if none exists there is no
				// initial selection.
				if (listItemNode != null) {
					elementTreeSelectionDialog.setInitialSelection(listItemNode);
				} else {
					Node sugestedListItem = getSugestedListItem();
					if (sugestedListItem != null) {
						elementTreeSelectionDialog.setInitialSelection(sugestedListItem);
					}
				}
				if (elementTreeSelectionDialog.open() == Window.OK) {
					Object[] result = elementTreeSelectionDialog.getResult();
					if (result != null && result.length == 1) {
						Object object = result[0];
						if (object instanceof Node) {
							Node node = (Node) object;
							listItemNode = node;
							// The label shown is the same text the dialog's label provider gave
							// the node.
							linkedFromTextControl.setText(listItemLabelProvider.getText(node));
						}
					}
				}
			}
		});

		includeHeadingButtonControl.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The checkbox enables or disables every heading widget together; the getters
				// still return the heading values when it is unchecked.
				boolean selection = includeHeadingButtonControl.getSelection();
				headingTextControl.setEnabled(selection);
				backButtonLabelTextControl.setEnabled(selection);
				backButtonTargetComboControl.setEnabled(selection);
				headingGroupControl.setEnabled(selection);
				headingLabel.setEnabled(selection);
				backButtonLabel.setEnabled(selection);
				backButtonTargetLabel.setEnabled(selection);
			}
		});
		// The combo was created without SWT.READ_ONLY, so typed text fires this listener and is
		// checked against the known view ids.
		backButtonTargetComboControl.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validatePage();
			}
		});
	}

	/**
	 * Shows the chosen location as the relation text combined with the target node's label through
	 * the Location_relation pattern. A relation outside the four constants leaves the relation
	 * argument null.
	 */
	private void refreshRelationText() {
		String relationString = null;
		switch (relation) {
		case RELATION_FIRST_CHILD:
			relationString = Messages.Relation_FirstChild;
			break;
		case RELATION_LAST_CHILD:
			relationString = Messages.Relation_LastChild;
			break;
		case RELATION_PREVIOUS_SIBLING:
			relationString = Messages.Relation_PreviousSibling;
			break;
		case RELATION_NEXT_SIBLING:
			relationString = Messages.Relation_NextSibling;
			break;
		}
		String message = MessageFormat.format(Messages.Location_relation, relationString, listItemLabelProvider.getText(targetNode));
		locationTextControl.setText(message);
	}

	/**
	 * Sets a warning message when the id duplicates an existing view id, or else when a non-empty
	 * back target names no known view. With ids view0 and home, "view0" gives the duplicate
	 * warning, while "view5" with target "main" gives the missing-target warning. Only one warning
	 * is shown, the id check winning. The page never calls setPageComplete, so these warnings do
	 * not block Finish.
	 */
	private void validatePage() {
		boolean errorFound = false;
		String id = idTextControl.getText();
		String backButtonTarget = backButtonTargetComboControl.getText();
		// An empty id produces no warning and falls through to the normal description.
		if (id != null && !"".equals(id) && mobileViewsIdsList.contains(id)) { //$NON-NLS-1$
			this.setMessage(Messages.DuplicateIdentifier, IMessageProvider.WARNING);
			errorFound = true;
		} else if (backButtonTarget != null && !"".equals(backButtonTarget) && !mobileViewsIdsList.contains(backButtonTarget)) { //$NON-NLS-1$
			this.setMessage(Messages.MissingTargetView, IMessageProvider.WARNING);
			errorFound = true;
		}
		if (!errorFound) {
			this.setMessage(Messages.CreateANewDojoMobileView);
		}
	}
	
	
	/**
	 * Returning null means no page follows, so this page ends the wizard.
	 */
	public IWizardPage getNextPage() {
		return null; //Always last page
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.wizard.WizardPage#setVisible(boolean)
	 */
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if( visible ) {
			// Focusing and selecting the whole id lets the user overwrite the generated id simply
			// by typing.
			idTextControl.setFocus();
			idTextControl.selectAll();
		}
	}
	
	/**
	 * Tries view0, view1 and so on until no node in the document has that value as its id
	 * attribute. With view0 and view1 present it returns view2. Any element counts, not just
	 * mobile views, and the loop always ends because the document holds finitely many ids.
	 */
	private String generateUniqueMobileViewId() {
		String viewId = null;
		String viewIdBase = "view"; //$NON-NLS-1$
		boolean isUnique = false;
		int counter = 0;
		IDOMDocument document = editorContext.getPageModel().getDocument();
		do {
			viewId = viewIdBase + counter++;
			// use id attribute
			isUnique = DojoAttributeUtils.findNodeWithNameValuePair(document, "id", viewId) == null; //$NON-NLS-1$
		} while (!isUnique);
		return viewId;
	}

	/**
	 * Walks every element in document order through getElementsByTagName("*"). It keeps those
	 * whose Dojo type, as returned by DojoAttributeUtils.getDojoType, exactly equals one of the
	 * three view class names, and skips a missing or empty id. The list can hold duplicates if the
	 * document repeats an id.
	 */
	private List<String> getMobileViewsIdsList() {
		List<String> mobileViewsList = new ArrayList<String>();
		IDOMModel model = editorContext.getPageModel();
		IDOMDocument document = model.getDocument();
		NodeList nodeList = document.getElementsByTagName("*"); //$NON-NLS-1$
		int i = 0;
		while (i < nodeList.getLength()) {
			Node node = nodeList.item(i++);
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				Element element = (Element) node;
				String dojoType = DojoAttributeUtils.getDojoType(element);
				if ("dojox.mobile.View".equals(dojoType) || //$NON-NLS-1$
						"dojox.mobile.ScrollableView".equals(dojoType) || //$NON-NLS-1$
						"dojox.mobile.SwapView".equals(dojoType)) { //$NON-NLS-1$
					String id = DojoAttributeUtils.getAttribute(element, "id"); //$NON-NLS-1$
					if (id != null && !"".equals(id)) { //$NON-NLS-1$
						mobileViewsList.add(id);
					}
				}
			}
		}
		return mobileViewsList;
	}

	/**
	 * Looks first for data-dojo-type="dojox.mobile.ListItem" and only if none is found for the
	 * dojoType attribute form. It returns null when there is no page model or no such node.
	 */
	private Node getSugestedListItem() {
		IDOMModel pageModel = editorContext.getPageModel();
		if (pageModel != null) {
			IDOMDocument document = pageModel.getDocument();
			Node node = DojoAttributeUtils.findNodeWithNameValuePair(document, "data-dojo-type", "dojox.mobile.ListItem");
			if (node != null) {
				return node;
			} else {
				return DojoAttributeUtils.findNodeWithNameValuePair(document, "dojoType", "dojox.mobile.ListItem");
			}
		}
		return null;
	}

	/**
	 * This getter and those below read the live widgets, so they must be called before the page's
	 * controls are disposed.
	 */
	public String getMobileViewId() {
		return idTextControl.getText();
	}

	public boolean isSetAsDefaultSelected() {
		return setAsDefaultButtonControl.getSelection();
	}

	public boolean isIncludeHeadingSelected() {
		return includeHeadingButtonControl.getSelection();
	}

	public String getHeadingLabel() {
		return headingTextControl.getText();
	}

	public String getHeadingBackButtonLabel() {
		return backButtonLabelTextControl.getText();
	}

	public String getHeadingBackButtonTarget() {
		return backButtonTargetComboControl.getText();
	}
	
	/**
	 * Null when no list item was chosen or the choice was cleared.
	 */
	public Node getReferencingListItem() {
		return listItemNode;
	}

	/**
	 * One of the four RELATION_ constants, to be applied relative to targetNode.
	 */
	public int getRelation() {
		return relation;
	}
	
	/**
	 * Null when the document had no root element; otherwise the body, the root element or the
	 * element picked in the location dialog.
	 */
	public Node targetNode() {
		return targetNode;
	}
	
	
	/**
	 * Element tree dialog with an extra relation row above the tree. It keeps its own copy of the
	 * relation, updated from the combo and read through getRelation after the dialog closes.
	 */
	class LocationElementTreeSelectionDialog extends ElementTreeSelectionDialog {
	
		private int relation;
		private Combo relationComboControl;
				
		public LocationElementTreeSelectionDialog(Shell parent, ILabelProvider labelProvider, ITreeContentProvider contentProvider, int relation) {
			super(parent, labelProvider, contentProvider);
			this.relation = relation;
		}
		
		@Override
		protected Control createDialogArea(Composite parent) {
			Composite composite = new Composite(parent, SWT.NONE);
			// Three columns hold the icon, the label and the relation combo on one row.
			composite.setLayout(new GridLayout(3, false));
			composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			
			GridData gridData = new GridData();
			gridData.verticalIndent = 6;
			gridData.horizontalIndent = 4;
			composite.setLayoutData(gridData);
			Label relationLabelIcon = new Label(composite, SWT.NONE);
			relationLabelIcon.setImage(RPEDojoPlugin.getImageDescriptor("icons/etool16/relation.gif").createImage());
			Label relationLabel = new Label(composite, SWT.NONE);
			relationLabel.setText("&Relation:");
			relationComboControl = new Combo(composite, SWT.READ_ONLY);
			relationComboControl.setItems(
				new String[] {
					Messages.Relation_FirstChild, Messages.Relation_LastChild, 
					Messages.Relation_PreviousSibling, Messages.Relation_NextSibling
				}
			);
			// Uses the relation value directly as the combo index, which works because the items
			// are listed in RELATION_ constant order.
			relationComboControl.select(relation);
			relationComboControl.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					// Stores the selection index, so the value copied back to the page is one of
					// the RELATION_ constants.
					LocationElementTreeSelectionDialog.this.relation = relationComboControl.getSelectionIndex();
				}
			});
	
			// The tree area is created after the relation row in the same parent, so it appears
			// beneath that row.
			return super.createDialogArea(parent);
		}
	
		/**
		 * Read by the page's location listener after open() returns OK, when the controls are
		 * already gone but this field remains.
		 */
		public int getRelation() {
			return relation;
		}
	}

}
