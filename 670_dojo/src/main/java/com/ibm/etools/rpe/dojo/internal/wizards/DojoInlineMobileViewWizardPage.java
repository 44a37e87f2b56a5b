/*
 * Collects the settings for a new Dojo mobile view: an id, a default-view flag, an insertion point
 * given as a target node plus a relation, and an optional list item that will link to the view.
 * The constructor snapshots the ids of existing views. createControl builds the widgets, then
 * initializeValues fills in a generated id and a computed default location, then addListeners
 * wires the buttons to two tree-selection dialogs. The wizard reads the results through the public
 * getters once the user finishes; getNextPage returns null, so no page follows this one.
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
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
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
 * 
 * This is the first page for the New Dojo Mobile View wizard
 *
 */
public class DojoInlineMobileViewWizardPage extends WizardPage {

	// Edit path identifiers
	
	private IEditorContext editorContext;
	
	/**
	 * Ids of existing View, ScrollableView and SwapView elements, gathered once in the
	 * constructor; validatePage checks typed ids against this list, so views added to the page
	 * later are not seen.
	 */
	List<String> mobileViewsIdsList;

	// Wizard page controls
	
	private Node listItemNode;

	private Text idTextControl;
	private Button generateIdButtonControl;
	
	private Text locationTextControl;
	private Button selectLocationButtonControl;
	private Button setAsDefaultButtonControl;
	
	private Text linkedFromTextControl;
	private ToolItem clearLinkedFromToolItem;
	private Button selectListItemButtonControl;

	// Relation indentification constants

	public static final int RELATION_FIRST_CHILD = 0;
	/**
	 * These values double as indices into the relation combo of
	 * LocationElementTreeSelectionDialog, whose items are listed in the same order, and
	 * refreshRelationText switches on them.
	 */
	public static final int RELATION_LAST_CHILD = 1;
	public static final int RELATION_PREVIOUS_SIBLING = 2;
	public static final int RELATION_NEXT_SIBLING = 3;

	
	/**
	 * Together with relation this is the insertion point exposed by targetNode() and
	 * getRelation(); it stays null, with relation 0, when the page model has no document element.
	 */
	private Node targetNode;
	private int relation;
	
	/**
	 * One label provider is shared by both selection dialogs and by the location and linked-from
	 * text fields, so nodes read the same everywhere.
	 */
	private ItemLabelProvider listItemLabelProvider;
	
	/**
	 * 
	 * Constructs a wizard page for adding a new Dojo Mobile View widget
	 * @param pageName
	 * @param editorContext
	 */
	protected DojoInlineMobileViewWizardPage(String pageName, IEditorContext editorContext) {
		super(pageName);
		// editorContext must be assigned first because getMobileViewsIdsList and the label
		// provider both read the page model through it.
		this.editorContext = editorContext;
		// Get a list of all the views' ids
		mobileViewsIdsList = getMobileViewsIdsList();
		// Build the label provider that is used to exhibit nodes'labels in the tree views and controls
		listItemLabelProvider = new ItemLabelProvider(editorContext);
	}

	public void createControl(Composite parent) {

		// set page title + description
		setTitle(Messages.DojoMobileView);
		setDescription(Messages.CreateANewDojoMobileView);

		Composite composite = new Composite(parent, SWT.None);

		// Four columns: a label, a field spanning two columns, and a button; the linked-from row
		// instead uses a one-column text plus the clear toolbar to fill the same width.
		GridLayout layout = new GridLayout(4, false);
		composite.setLayout(layout);
		
		Label idLabel = new Label(composite, SWT.None);
		idLabel.setText(Messages.Id);        

		idTextControl = new Text(composite, SWT.BORDER);        
		GridData gdata1 = new GridData(GridData.FILL_HORIZONTAL);
		gdata1.horizontalSpan = 2;
		idTextControl.setLayoutData(gdata1);
		
		generateIdButtonControl = new Button(composite, SWT.PUSH);
		generateIdButtonControl.setText(Messages.GenerateId);
		
		setAsDefaultButtonControl = new Button(composite, SWT.CHECK);
		setAsDefaultButtonControl.setText(Messages.SetAsDefaultView);
		setAsDefaultButtonControl.setToolTipText(Messages.DojoInlineMobileViewWizardPage_make_default_description);
		
		gdata1 = new GridData();
		gdata1.horizontalSpan = 4;
		setAsDefaultButtonControl.setLayoutData(gdata1);

		Label horizontalRule1 = new Label(composite, SWT.HORIZONTAL|SWT.SEPARATOR);
		gdata1 = new GridData(GridData.FILL_HORIZONTAL);
		gdata1.horizontalSpan = 4;
		horizontalRule1.setLayoutData(gdata1);

		Label locationDescriptionLabel = new Label(composite, SWT.WRAP);
		locationDescriptionLabel.setText(Messages.DojoInlineMobileViewWizardPage_location_description);
		gdata1 = new GridData(GridData.FILL_HORIZONTAL);
		gdata1.horizontalSpan = 4;
		gdata1.verticalIndent = 10;
		locationDescriptionLabel.setLayoutData(gdata1);
		
		Label location = new Label(composite, SWT.None);
		location.setText(Messages.Location);        

		locationTextControl = new Text(composite, SWT.BORDER|SWT.READ_ONLY);        
		gdata1 = new GridData(GridData.FILL_HORIZONTAL);
		gdata1.horizontalSpan = 2;
		locationTextControl.setLayoutData(gdata1);
		
		selectLocationButtonControl = new Button(composite, SWT.NONE);
		selectLocationButtonControl.setText(Messages.Select);
		gdata1 = new GridData();
		gdata1.horizontalAlignment = SWT.FILL;
		selectLocationButtonControl.setLayoutData(gdata1);
		
		Label horizontalRule2 = new Label(composite, SWT.HORIZONTAL|SWT.SEPARATOR);
		gdata1 = new GridData(GridData.FILL_HORIZONTAL);
		gdata1.horizontalSpan = 4;
		horizontalRule2.setLayoutData(gdata1);

		Label linkedFromDescriptionLabel = new Label(composite, SWT.WRAP);
		linkedFromDescriptionLabel.setText(Messages.DojoInlineMobileViewWizardPage_linked_from_description);
		gdata1 = new GridData(GridData.FILL_HORIZONTAL);
		gdata1.horizontalSpan = 4;
		gdata1.verticalIndent = 10;
		linkedFromDescriptionLabel.setLayoutData(gdata1);
		
		Label linkedFromLabel = new Label(composite, SWT.None);
		linkedFromLabel.setText(Messages.LinkedFrom);        

		linkedFromTextControl = new Text(composite, SWT.BORDER|SWT.READ_ONLY);        
		gdata1 = new GridData(GridData.FILL_HORIZONTAL);
		// No span here, unlike the other fields, because the clear toolbar takes the third column
		// of this row.
		linkedFromTextControl.setLayoutData(gdata1);
		
		ToolBar toolbar = new ToolBar(composite, SWT.FLAT);
		clearLinkedFromToolItem = new ToolItem(toolbar, SWT.NONE);
		clearLinkedFromToolItem.setImage(RPEDojoPlugin.getImageDescriptor("icons/etool16/clear.gif").createImage()); //$NON-NLS-1$
		clearLinkedFromToolItem.setDisabledImage(RPEDojoPlugin.getImageDescriptor("icons/dtool16/clear.gif").createImage()); //$NON-NLS-1$
		// Starts disabled because the linked-from text starts empty; the modify listener on that
		// text enables it once a list item is chosen.
		clearLinkedFromToolItem.setEnabled(false);
		clearLinkedFromToolItem.setToolTipText(Messages.Clear);
		
		selectListItemButtonControl = new Button(composite, SWT.PUSH);
		selectListItemButtonControl.setText(Messages.LinkedFromSelect);
		gdata1 = new GridData();
		gdata1.horizontalAlignment = SWT.FILL;
		selectListItemButtonControl.setLayoutData(gdata1);
		
		// initializeValues must run after the controls exist and before addListeners, so the
		// initial setText on the id field does not trigger validatePage.
		initializeValues();
		addListeners();

		setControl(composite);
	}


	/**
	 * Picks the default id and location. For a page shaped like html > body > (div, script), the
	 * target becomes the first script with RELATION_PREVIOUS_SIBLING, so the view lands just
	 * before the scripts; a body with no script gives the body with RELATION_LAST_CHILD; no body
	 * gives the document element itself as last child.
	 */
	private void initializeValues() {
		
		// initialize the id
		idTextControl.setText(generateUniqueMobileViewId());

		// Initialize the target node.
		// If the model is a document fragment then it contains just the views.
		// If the model is a page then we look for the body tag fist.

		Node documentElement = editorContext.getPageModel().getDocument().getDocumentElement();
		// This local and the local relation below shadow the fields, which are only written once
		// the whole computation is done.
		Node targetNode;
		if (documentElement != null) {

			// Is a page or page fragment

			// By default, the target element is the body tag.
			// It its contents has at least one script then
			// it is the first script
			int relation = RELATION_LAST_CHILD;
			targetNode = (Element) documentElement;
			NodeList children = targetNode.getChildNodes();			
			for (int index=0; index<children.getLength(); index++) {
				Node node = children.item(index);
				String nodeName = node.getNodeName();
				// The body is matched case-insensitively, and only the first body element is
				// examined; the outer break stops the scan there.
				if (node.getNodeType() == Node.ELEMENT_NODE && nodeName != null && "body".equals(nodeName.toLowerCase())) { //$NON-NLS-1$
					targetNode = (Element) node;
					NodeList bodyChildren = targetNode.getChildNodes();
					for (int j=0; j<bodyChildren.getLength(); j++) {
						Node child = bodyChildren.item(j);
						String name = child.getNodeName();
						if (child.getNodeType() == Node.ELEMENT_NODE && name != null && "SCRIPT".equalsIgnoreCase(name)) { //$NON-NLS-1$
							targetNode = (Element) child;
							relation = RELATION_PREVIOUS_SIBLING;								
							break;
						}
					}
					break;
				}
			}
			// For page fragments the result is overridden by the widget common ancestor from
			// WizardUtils. If that ancestor equals the computed target, the loop runs to the end
			// without breaking, so the target becomes the last element sibling after it. The
			// relation computed above is kept in both branches.
			if (WizardUtils.isPageFragment(editorContext)) {
				Node commonAncestor = WizardUtils.getWidgetCommonAncestor(editorContext);
				if (commonAncestor == targetNode) {
					Node next = targetNode.getNextSibling();
					while (next != null) {
						if (next.getNodeType() == Node.ELEMENT_NODE) {
							targetNode = (Element) next;
						}
						next = next.getNextSibling();
					}
				} else {
					targetNode = commonAncestor;							
				}
			}
			
			// Set the current target node and compute the location text
			this.targetNode = targetNode;
			this.relation = relation;
			
			refreshRelationText();
			
		} else {

			// Is a document fragment (this might never happen)

			// Set the location text to "Document fragment" and disable the select button
			locationTextControl.setText(Messages.DocumentFragment);
			// In this branch the targetNode field stays null and refreshRelationText is never
			// called.
			selectLocationButtonControl.setEnabled(false);
		}

	}


	private void addListeners() {
		idTextControl.addModifyListener(new ModifyListener() {
			/**
			 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
			 */
			public void modifyText(ModifyEvent ev) {
				validatePage();
			}
		});
		generateIdButtonControl.addSelectionListener(
				new SelectionAdapter() {
					/**
					 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(SelectionEvent)
					 */
					public void widgetSelected(SelectionEvent ev) {
						// setText itself fires the id field's modify listener, which validates as
						// well.
						idTextControl.setText(generateUniqueMobileViewId());
						validatePage();				
					}
		});
		selectLocationButtonControl.addSelectionListener(new SelectionAdapter() {

			/**
			 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
			 */
			public void widgetSelected(SelectionEvent ev) {

				// The content provider than supplies the content for the dialog
				ITreeContentProvider targetVewTreeContentProvider = new ITreeContentProvider() {

					public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
						// Empty implementation
					}

					public void dispose() {
						// Empty implementation
					}

					public boolean hasChildren(Object element) {
						if (element instanceof Node) {
							Node node = (Node) element;
							NodeList children = node.getChildNodes();
							for (int index = 0; index < children.getLength(); index++) {
								Node child = children.item(index);
								if (child.getNodeType() == Element.ELEMENT_NODE) {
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

					public Object[] getElements(Object inputElement) {
						// The input object is ignored; the root always comes from the current page
						// model.
						return new Object[] { (Element) editorContext.getPageModel().getDocument().getDocumentElement() };
					}					

					public Object[] getChildren(Object parentElement) {
						if (parentElement instanceof Node) {
							List<Element> nodes = new ArrayList<Element>();
							Node node = (Node) parentElement;
							NodeList children = node.getChildNodes();
							for (int index = 0; index < children.getLength(); index++) {
								Node child = children.item(index);
								if (child.getNodeType() == Element.ELEMENT_NODE) {
									nodes.add((Element) child);
								}
							}
							return nodes.toArray();
						}
						return null;
					}
				};

				// The dialog receives a copy of the current relation. On OK, both targetNode and
				// relation are replaced together and only if exactly one Element was chosen, so
				// cancelling leaves the previous location intact.
				LocationElementTreeSelectionDialog elementTreeSelectionDialog = 
					new LocationElementTreeSelectionDialog(getShell(), listItemLabelProvider, 
							targetVewTreeContentProvider, relation);
				elementTreeSelectionDialog.setInput(new Object());
				elementTreeSelectionDialog.setTitle(Messages.LocationTitle);
				elementTreeSelectionDialog.setMessage(Messages.LocationDescription);
				// Refers to the page's targetNode field, so reopening the dialog highlights the
				// current target.
				elementTreeSelectionDialog.setInitialSelection(targetNode);
				if (elementTreeSelectionDialog.open() == Dialog.OK) {
					Object[] result = elementTreeSelectionDialog.getResult();
					if (result != null && result.length == 1) {
						Object choice = result[0];
						if (choice instanceof Element) {
							targetNode = (Element) choice;
							relation = elementTreeSelectionDialog.getRelation();
							refreshRelationText();
						}
					}
				}
			}

		});
		linkedFromTextControl.addModifyListener(new ModifyListener() {
			
			public void modifyText(ModifyEvent ev) {
				String text = linkedFromTextControl.getText();
				// Keeps the clear item enabled exactly when there is linked-from text to clear.
				clearLinkedFromToolItem.setEnabled(text != null && text.length() > 0);
			}
		});
		clearLinkedFromToolItem.addSelectionListener(new SelectionAdapter() {
			
			public void widgetSelected(SelectionEvent ev) {
				linkedFromTextControl.setText(""); //$NON-NLS-1$
				// Dropping the node means getReferencingListItem reports no linking item after a
				// clear.
				listItemNode = null;
				validatePage();
			}
		});
		selectListItemButtonControl.addSelectionListener(new SelectionAdapter() {

			/**
			 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
			 */
			public void widgetSelected(SelectionEvent ev) {

				ITreeContentProvider listItemTreeContentProvider = new ItemTreeContentProvider(
						editorContext.getPageModel().getDocument());
				ElementTreeSelectionDialog elementTreeSelectionDialog = new ElementTreeSelectionDialog(
						getShell(), listItemLabelProvider, listItemTreeContentProvider);
				elementTreeSelectionDialog.setInput(new Object());
				elementTreeSelectionDialog.setTitle(Messages.SelectItem);
				elementTreeSelectionDialog.setMessage(Messages.SelectItemDescription);
				elementTreeSelectionDialog.addFilter(new ItemViewerFilter(editorContext));
				// The validator accepts only a single node that is an instance of
				// dojox.mobile._ItemBase or dojox.mobile.AbstractItem; any other selection returns
				// an ERROR status, which keeps the dialog's OK button disabled.
				elementTreeSelectionDialog.setValidator(new ISelectionStatusValidator() {
					/*
					 * (non-Javadoc)
					 * 
					 * @see org.eclipse.ui.dialogs.ISelectionStatusValidator#validate(java.lang.Object[])
					 */
					public IStatus validate(Object[] selection) {
						if (selection != null && selection.length == 1) {
							Object choice = selection[0];
							if (choice instanceof Node) {
								Node element = (Node) choice;
								if (DojoWidgetsUtil.dojoWidgetIsInstanceOf(editorContext, element,
										"dojox.mobile._ItemBase") //$NON-NLS-1$
										|| DojoWidgetsUtil.dojoWidgetIsInstanceOf(editorContext, element,
												"dojox.mobile.AbstractItem")) { //$NON-NLS-1$
									return new Status(IStatus.OK, "com.ibm.etools.rpe.dojo", ""); //$NON-NLS-1$ //$NON-NLS-2$
								}
							}
						}
						return new Status(IStatus.ERROR, "com.ibm.etools.rpe.dojo", Messages.SelectedItemMustBeItem); //$NON-NLS-1$
					}
				});
				// Preselects the item chosen earlier, otherwise the first ListItem found by
				// getSugestedListItem, otherwise nothing.
				if (listItemNode != null) {
					elementTreeSelectionDialog.setInitialSelection(listItemNode);
				} else {
					Node sugestedListItem = getSugestedListItem();
					if (sugestedListItem != null) {
						elementTreeSelectionDialog.setInitialSelection(sugestedListItem);
					}
				}
				if (elementTreeSelectionDialog.open() == Dialog.OK) {
					Object[] result = elementTreeSelectionDialog.getResult();
					if (result != null && result.length == 1) {
						Object choice = result[0];
						if (choice instanceof Node) {
							Node node = (Node) choice;
							listItemNode = node;
							// Refresh the text control
							linkedFromTextControl.setText(listItemLabelProvider.getText(node));
						}
					}
				}
			}

		});
		

	}


	/**
	 * Refresh the relation label to display the relation text.
	 */
	private void refreshRelationText() {
		String relationString = null;
		// A relation outside 0 to 3 leaves relationString null. For example, relation 2 with a
		// script target passes Relation_PreviousSibling and the script's label as the two
		// arguments to Messages.Location_relation.
		switch(relation) {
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
	 * Only a duplicate id is checked, and it produces a WARNING message without calling
	 * setPageComplete, so Finish is not blocked. An empty id passes silently. The match is exact
	 * and case-sensitive, so typing "view0" when a view has id view0 warns, but "View0" does not.
	 */
	private void validatePage() {
		boolean errorFound = false;
		
		// Now validate the id
		String id = idTextControl.getText();
		if (id != null && !"".equals(id) && mobileViewsIdsList.contains(id)) { //$NON-NLS-1$
			setMessage(Messages.DuplicateIdentifier, WARNING);
			errorFound = true;
		}
		
		if (!errorFound) {
			setMessage(Messages.CreateANewDojoMobileView);
		}
		
	}	


	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.WizardPage#getNextPage()
	 */
	public IWizardPage getNextPage() {
		// Returning null means no page follows this one in the wizard.
		return null;
	}
	
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.IDialogPage#setVisible(boolean)
	 */
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible) {
			// Focusing and selecting the generated id lets the user type a replacement directly.
			idTextControl.setFocus();
			idTextControl.selectAll();
		}
	}

	
	/**
	 * Tries view0, view1, view2 and so on until no node in the document has that id. With view0
	 * and view1 present, it returns view2. Unlike mobileViewsIdsList, any element's id blocks a
	 * candidate, not only view ids.
	 */
	private String generateUniqueMobileViewId() {
		String viewId = null;
		String viewIdBase = "view";//$NON-NLS-1$
		boolean isUnique = false;
		int counter = 0;		
		IDOMDocument document = editorContext.getPageModel().getDocument();
		do {
			viewId = viewIdBase + (counter ++);
			isUnique = DojoAttributeUtils.findNodeWithNameValuePair(document, "id", viewId) == null; //$NON-NLS-1$
		} while (!isUnique);		
		return viewId;
	}	

	/**
	 * 
	 * Returns the list of mobile views of the page.
	 * 
	 * @return
	 */
	private List<String> getMobileViewsIdsList() {
		List<String> mobileViewsList = new ArrayList<String>();
		IDOMModel model = editorContext.getPageModel();
		IDOMDocument document = model.getDocument();
		NodeList nodeList = document.getElementsByTagName("*"); //$NON-NLS-1$
		// The index is advanced inside the body; getElementsByTagName("*") yields only elements,
		// so the node-type check never skips here.
		for (int i = 0; i < nodeList.getLength();) {
			Node node = nodeList.item(i++);
			if (node.getNodeType() != Node.ELEMENT_NODE) {
				continue;
			}
			Element element = (Element) node;
			String dojoType = DojoAttributeUtils.getDojoType(element);
			if ("dojox.mobile.View".equals(dojoType) //$NON-NLS-1$
					|| "dojox.mobile.ScrollableView".equals(dojoType) //$NON-NLS-1$
					|| "dojox.mobile.SwapView".equals(dojoType)) { //$NON-NLS-1$
				String id = DojoAttributeUtils.getAttribute(element, "id"); //$NON-NLS-1$
				// Null or empty ids are skipped; duplicates are kept, which is harmless for the
				// contains check in validatePage.
				if (id != null && !"".equals(id)) { //$NON-NLS-1$
					mobileViewsList.add(id);
				}
			}
		}
		return mobileViewsList;
	}
	
	/**
	 * 
	 * Tries to find an html node that can be referenced from the new mobile view.
	 * Looks for a dojox.mobile.ListItem declared with data-dojo-type, then with dojoType.
	 * If none are found, returns null;
	 * 
	 * @return
	 */
	private Node getSugestedListItem() {
		IDOMModel pageModel = editorContext.getPageModel();
		// Returns null when there is no page model. The data-dojo-type form is searched before the
		// dojoType form.
		if(pageModel != null){
			IDOMDocument document = pageModel.getDocument();
			Node node = DojoAttributeUtils.findNodeWithNameValuePair(document, 
					"data-dojo-type", "dojox.mobile.ListItem"); //$NON-NLS-1$ //$NON-NLS-2$
			if (node != null) {
				return node;
			} else {
				return DojoAttributeUtils.findNodeWithNameValuePair(document, 
						"dojoType", "dojox.mobile.ListItem"); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		return null;
	}	
	
	/**
	 * 
	 * Returns the mobile view id that the user chose.
	 * @see #generateUniqueMobileViewId()
	 * @return the id of the new mobile view
	 */
	public String getMobileViewId() {
		// Returns the raw text, which may be empty or a duplicate, since validation only warns.
		return idTextControl.getText();
	}
	
	/**
	 * 
	 * Returns true if the user requested the new mobile view to be set as default otherwise returns
	 * false.
	 * @return
	 */
	public boolean isSetAsDefaultSelected() {
		return setAsDefaultButtonControl.getSelection();
	}
	
	public Node getReferencingListItem() {
		// Null when no item was chosen or the choice was cleared.
		return listItemNode;
	}
	
	public int getRelation() {
		return relation;
	}
	
	public Node targetNode() {
		// Null when the page model had no document element.
		return targetNode;
	}
	
	/**
	 * Adds a row with an icon, a label and a read-only relation combo above the standard tree of
	 * ElementTreeSelectionDialog. The chosen relation is tracked in its own field and read back by
	 * the page after OK.
	 */
	class LocationElementTreeSelectionDialog extends ElementTreeSelectionDialog {

		private int relation;
		private Combo relationComboControl;		
		
		public LocationElementTreeSelectionDialog(Shell parent, ILabelProvider labelProvider, ITreeContentProvider contentProvider, int relation) {
			super(parent, labelProvider, contentProvider);
			this.relation = relation;
		}
		
		/**
		 * @see org.eclipse.ui.dialogs.SelectionDialog#createDialogArea(Composite)
		 */
		protected Control createDialogArea(Composite parent) {
			// This composite is created on parent before super.createDialogArea runs, which is why
			// the relation row appears above the tree.
			Composite composite = new Composite(parent, SWT.None);
			composite.setLayout(new GridLayout(3, false));
			composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			GridData gd = new GridData(); 
			gd.verticalIndent = 6;
			gd.horizontalIndent = 4;
			composite.setLayoutData(gd);
			
			Label relationLabelIcon = new Label(composite, SWT.None);
			Image image = RPEDojoPlugin.getImageDescriptor("icons/etool16/relation.gif").createImage(); //$NON-NLS-1$
			relationLabelIcon.setImage(image);
			Label relationLabel = new Label(composite, SWT.None);
			// The ampersand marks R as the mnemonic for the combo that follows.
			relationLabel.setText("&Relation:");
			relationComboControl = new Combo(composite, SWT.READ_ONLY);
			relationComboControl.setItems(new String[] {Messages.Relation_FirstChild, Messages.Relation_LastChild, Messages.Relation_PreviousSibling, Messages.Relation_NextSibling});
			// Selecting by the relation value works only because the items above are ordered to
			// match RELATION_FIRST_CHILD through RELATION_NEXT_SIBLING.
			relationComboControl.select(relation);
			relationComboControl.addModifyListener(new ModifyListener() {
				
				/* (non-Javadoc)
				 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
				 */
				public void modifyText(ModifyEvent e) {
					// Copies the combo index into the dialog's relation on each change, so
					// getRelation reflects the last choice after the dialog closes.
					relation = relationComboControl.getSelectionIndex();
				}
			});
			
			return super.createDialogArea(parent);
		}
		
		public int getRelation() {
			return relation;
		}

	}

	
}
