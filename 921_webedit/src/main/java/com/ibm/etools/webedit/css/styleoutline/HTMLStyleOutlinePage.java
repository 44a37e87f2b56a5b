/*
 * Adds an HTML-specific "style of element" tree beside the inherited rule viewer. Its content
 * provider listens to the editor's node selection mediator. canDoOperation decides, from the
 * current viewer, its selection and the document's content model (STYLE, LINK or a style
 * attribute), whether a numbered operation is enabled. doOperation maps the selection to source
 * regions and calls the CssHtmlActionManager. Unhandled cases are delegated to an editor that
 * implements ICSSActionTarget. The page last shown is stored in the plugin preference store and
 * restored by setInitialSelection.
 */
package com.ibm.etools.webedit.css.styleoutline;

import com.ibm.etools.webedit.common.internal.selection.INodeSelectionMediator;
import com.ibm.etools.webedit.common.internal.selection.NodeSelectionChangedEvent;
import com.ibm.etools.webedit.common.utils.DefaultStyleContainerProviderImpl;
import com.ibm.etools.webedit.core.WebEditCorePlugin;
import com.ibm.etools.webedit.css.actions.CssHtmlActionManager;
import com.ibm.etools.webedit.css.actions.ICSSActionTarget;
import com.ibm.etools.webedit.css.actions.StyleTargetAction;
import com.ibm.etools.webedit.editparts.style.LinkStyleStore;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.text.AbstractHoverInformationControlManager;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.part.EditorPart;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSNode;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleRule;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.IndexedRegion;
import org.eclipse.wst.xml.core.internal.contentmodel.CMAttributeDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.CMDocument;
import org.eclipse.wst.xml.core.internal.contentmodel.CMElementDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.CMNamedNodeMap;
import org.eclipse.wst.xml.core.internal.contentmodel.modelquery.ModelQuery;
import org.eclipse.wst.xml.core.internal.modelquery.ModelQueryUtil;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.css.CSSRule;

public class HTMLStyleOutlinePage extends CSSStyleOutlinePage {
	/**
	 * Preference key: show writes 0 for the rule viewer and 1 for the style-of-element viewer, and
	 * setInitialSelection treats any nonzero value as the style-of-element viewer.
	 */
	final static String LAST_ACTIVE_PAGE = "StylesViewLastActivePage";
	
	/**
	 * Created in createStyleOfElementViewer and registered as a node selection listener; dispose
	 * unregisters it and sets it to null.
	 */
	protected CSSCaretRuleContentProvider caretProvider;
	/**
	 * Filled lazily by getNodeSelectionMediator; a null adapter result is not cached, so the
	 * lookup repeats until the editor returns one.
	 */
	protected INodeSelectionMediator cachedVSM;
	/**
	 * Hover manager installed on the style-of-element tree and disposed in dispose.
	 */
	protected AbstractHoverInformationControlManager fCaretViewInformation;	
	
	public HTMLStyleOutlinePage(EditorPart editor) {
		super(editor);
	}
	
	/**
	 * Requires an editor and an HTML-family model. When 380, 381 or 384 find neither viewer
	 * current, or the code is not listed, the editor decides if it is an ICSSActionTarget; the
	 * other listed codes return false themselves.
	 */
	public boolean canDoOperation(int operation) {
		if (fEditor == null) return false;
		if (!isValidModel(getActionManager().getModel())) return false;

		Document domDoc = ((IDOMModel)getActionManager().getModel()).getDocument();
		if (operation == 380) { // add style rule
			if (getStyleOfElementViewer() == getCurrentViewer()) {
				StructuredSelection selection = (StructuredSelection)getStyleOfElementViewer().getSelection();
				// In the element viewer only a single Element whose content-model declaration
				// lists a "style" attribute qualifies; a selected rule item or CSS node does not.
				if (selection.size() != 1 || !(selection.getFirstElement() instanceof Element) || !isAttributeAvailable((Element)selection.getFirstElement(), "style")) return false;
				return true;
			}
			else if (getRuleViewer() == getCurrentViewer()) {
				// In the rule viewer a new rule needs a STYLE element declared in the document's
				// content model.
				return isTagAvailable(domDoc, "STYLE");
			}
		}
		else if (operation == 383 || operation == 382) { // copy rule, rename
			if (getRuleViewer() == getCurrentViewer()) {
				StructuredSelection selection = (StructuredSelection)getRuleViewer().getSelection();
				if (selection.size() != 1) return false;
				return true;
			}
			return false;
		}
		else if (operation == 381) { // edit
			if (getCurrentViewer() == getRuleViewer()) {
				StructuredSelection selection = (StructuredSelection)getCurrentViewer().getSelection();
				if (selection.size() == 1) {
					return true;
				}
				return false;
			}
			else if (getCurrentViewer() == getStyleOfElementViewer()) {
				StructuredSelection selection = (StructuredSelection)getCurrentViewer().getSelection();
				// Only a single non-Element item, such as a rule item or a CSS node, enables edit
				// from the element viewer.
				if (selection.size() == 1 && !(selection.getFirstElement() instanceof Element)) {
					return true;
				}
				return false;
			}
		}
		else if (operation == 384) { // delete
			if (getCurrentViewer() == getRuleViewer()) {
				StructuredSelection selection = (StructuredSelection)getCurrentViewer().getSelection();
				// Every selected CSS node must belong to the current file; other selected items
				// are not checked here.
				if (selection.isEmpty()) return false;
				Object element;
				for (Iterator i = selection.iterator(); i.hasNext(); ) {
					element = i.next();
					if (element instanceof ICSSNode) {
						if (!isInCurrentFile((ICSSNode)element)) return false;
					}
				}
				return true;
			}
			else if (getCurrentViewer() == getStyleOfElementViewer()) {
				StructuredSelection selection = (StructuredSelection)getCurrentViewer().getSelection();
				Object element;
				for (Iterator i = selection.iterator(); i.hasNext(); ) {
					element = i.next();
					// Each item must be a rule item or a CSS node from the current file, and an
					// empty selection fails at the size check below.
					if (!(element instanceof CaretRuleItem || element instanceof ICSSNode)) {
						return false;
					}
					if ((element instanceof CaretRuleItem) && !isInCurrentFile(((CaretRuleItem)element).rule)) {
						return false;
					}
					if ((element instanceof ICSSNode) && !isInCurrentFile((ICSSNode)element)) {
						return false;
					}
				}
				if (selection.size()>0) {
					return true;
				}
				else {
					return false;
				}
			}
		}
		else if (operation == 385) { // add import at beginning
			if (getRuleViewer() == getCurrentViewer()) {
				// Imports are added through LINK, so both import operations need LINK declared in
				// the content model.
				return isTagAvailable(domDoc, "LINK");
			}
			return false;
		}
		else if (operation == 386) { // add import at end
			if (getRuleViewer() == getCurrentViewer()) {
				return isTagAvailable(domDoc, "LINK");
			}
			return false;
		}
		else if (operation == 400) { // cut
			if (getRuleViewer() == getCurrentViewer()) {
				StructuredSelection selection = (StructuredSelection)getRuleViewer().getSelection();
				// Cut changes the source, so every item must be a style rule from the current
				// file; copy below only requires style rules.
				if (selection.size() <= 0) return false;
				Object element;
				for (Iterator i = selection.iterator(); i.hasNext(); ) {
					element = i.next();
					if (element instanceof ICSSNode) {
						if (!isInCurrentFile((ICSSNode)element)) return false;
					}
					if (!(element instanceof ICSSStyleRule)) {
						return false;
					}
				}
				return true;
				
			}
			return false;
		}
		else if (operation == 401) { // copy
			if (getRuleViewer() == getCurrentViewer()) {
				StructuredSelection selection = (StructuredSelection)getRuleViewer().getSelection();
				if (selection.size() <= 0) return false;
				Object element;
				for (Iterator i = selection.iterator(); i.hasNext(); ) {
					element = i.next();
					if (!(element instanceof ICSSStyleRule)) {
						return false;
					}
				}
				return true;
				
			}
			return false;
		}
		else if (operation == 402) { // paste
			if (getRuleViewer() == getCurrentViewer()) {
				try {
					// On GTK the clipboard is not probed and paste from the rule viewer is always
					// enabled.
					if(SWT.getPlatform().equals("gtk")) return true;
					
					// Reading the clipboard can throw SWTError, which is caught below and treated
					// as disabled.
					String[] types = clipboard.getAvailableTypeNames();
					if (types == null) {
						return false;
					}
					for (int i=0; i<types.length; i++) {
						// Paste needs clipboard content in "css-transfer-format" and a document
						// that may contain STYLE.
						if (types[i].equals("css-transfer-format")) {
							return isTagAvailable(domDoc, "STYLE");
						}
					}
				} catch (SWTError e) {
					return false;
				}
				return false;
			}
			return false;
		}
		
		if (fEditor instanceof ICSSActionTarget) {
			return ((ICSSActionTarget)fEditor).canDoOperation(operation);
		}
		return false;
	}

	/**
	 * Also registers the action with the style-of-element viewer, so its enablement follows that
	 * viewer's selection too; the viewer must already exist.
	 */
	public StyleTargetAction createAction(String id, int operationCode) {
		StyleTargetAction action = super.createAction(id, operationCode);		
		getStyleOfElementViewer().addSelectionChangedListener(action);
		return action;
	}
	
	protected CSSCaretRuleContentProvider createCaretRuleContentProvider() {
		return new CSSCaretRuleContentProvider(new DefaultStyleContainerProviderImpl());
	}
	
	/**
	 * Builds the multi-select tree with its context menu, caret rule content provider, label
	 * provider, selection forwarding, double-click and key handling, and hover information.
	 */
	protected StructuredViewer createStyleOfElementViewer(Composite parent) {
		
		final Tree tree = new Tree(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
		
		GridData data = new GridData(GridData.FILL_BOTH);
		tree.setLayoutData(data);
		
		MenuManager menuManager = new MenuManager("#StyleOfEle", "#StyleOfEle");
		// The menu is emptied before each showing, so internalMenuAboutToShow rebuilds it for the
		// "#StyleOfEle" id every time.
		menuManager.setRemoveAllWhenShown(true);
		menuManager.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager mgr) {
				internalMenuAboutToShow(mgr);
			}
		});
		Menu menu = menuManager.createContextMenu(tree);
		tree.setMenu(menu);
		
		final TreeViewer viewer = new TreeViewer(tree);
		viewer.setAutoExpandLevel(1);
		
		caretProvider = createCaretRuleContentProvider();
		viewer.setContentProvider(caretProvider);
		caretProvider.setViewer(viewer);
		
		INodeSelectionMediator vsm = getNodeSelectionMediator();
		// Without a mediator this viewer gets no node selection updates; setInitialSelection can
		// still feed it one event.
		if (vsm != null) {
			vsm.addNodeSelectionListener(caretProvider);
		}
		
		viewer.setLabelProvider(createRulesLabelProvider());

		CSSStyleOutlinePage.SelectionProvider sp = getSelectionProvider();
		// Forwards this viewer's selection to the page's shared selection provider; dispose
		// removes the listener again.
		viewer.addSelectionChangedListener(sp.getSelectionChangedListener());
		
		tree.addMouseListener(new MouseListener() {
			public void mouseDown(MouseEvent e) {
			}
			public void mouseUp(MouseEvent e) {
			}
			public void mouseDoubleClick(MouseEvent e) {
				// Runs edit without consulting canDoOperation, so double-clicking an Element
				// reaches the style attribute action in doOperation.
				doOperation(381);
			}
		});
		viewer.getControl().addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent event) {
				// "delete"
				if (event.character == SWT.DEL && event.stateMask == 0) {
					if (canDoOperation(384)) {
						doOperation(384);
					}
				}
				// "return"
				else if (event.character == SWT.CR && event.stateMask == 0) {
					// run edit action (if possible)
					if (canDoOperation(381)) {
						doOperation(381);
					}
				}
				else if (event.keyCode == SWT.F5 && event.stateMask == 0) {
					// F5 refreshes only while the viewer's control exists and is not disposed.
					if (getStyleOfElementViewer() != null && getStyleOfElementViewer().getControl() != null && !getStyleOfElementViewer().getControl().isDisposed()) {
						getStyleOfElementViewer().refresh();
					}
				}
			}
		});
		fCaretViewInformation= installHoverInformation(viewer.getControl());
		return viewer;
	}
	
	/**
	 * Detaches the caret provider from the mediator, disposes the hover manager and removes the
	 * selection forwarding before delegating to super.dispose.
	 */
	public void dispose() {
		if (caretProvider != null) {
			if (getNodeSelectionMediator() != null) {
				getNodeSelectionMediator().removeNodeSelectionListener(caretProvider);
			}
			caretProvider = null;
		}		
		
		if (fCaretViewInformation != null) {
			fCaretViewInformation.dispose();
			fCaretViewInformation= null;
		}
		
		CSSStyleOutlinePage.SelectionProvider sp = getSelectionProvider();
		if (getStyleOfElementViewer() != null) {
			getStyleOfElementViewer().removeSelectionChangedListener(sp.getSelectionChangedListener());
		}
		
		super.dispose();
	}
	
	/**
	 * Maps a selected item to its source region: regions as they are, link stores to their
	 * element, rule items to their rule, anything else to null.
	 */
	private static IndexedRegion getNodeFromSelElement(Object ele) {
		if (ele instanceof IndexedRegion) {
			return (IndexedRegion)ele;
		}
		else if (ele instanceof LinkStyleStore) {
			return (IndexedRegion)((LinkStyleStore)ele).getElement();
		}
		else if (ele instanceof CaretRuleItem) {
			return (IndexedRegion)((CaretRuleItem)ele).rule;
		}
		return null;
	}
	
	/**
	 * Only a single selected item yields a region; an empty or multiple selection gives null,
	 * which makes edit, rename and copy rule do nothing.
	 */
	private static IndexedRegion getNodeFromSelection(ISelection selection) {
		if (selection instanceof StructuredSelection) {
			StructuredSelection sel = (StructuredSelection)selection;
			if (sel.size() != 1) return null;
			Object ele = sel.getFirstElement();
			return getNodeFromSelElement(ele);
		}
		return null;
	}

	/**
	 * Without an action manager the editor handles the code when it is an ICSSActionTarget.
	 * Otherwise each branch acts only in its own viewer, and unknown codes just reach
	 * updateActions.
	 */
	public void doOperation(int operation) {
		if (fEditor == null) return;
		CssHtmlActionManager mgr = (CssHtmlActionManager)getActionManager();
		if (mgr == null) {
			if (fEditor instanceof ICSSActionTarget) {
				((ICSSActionTarget)fEditor).doOperation(operation);
			}
			return;
		}

		if (operation == 380) { // add style rule
			if (getRuleViewer() == getCurrentViewer()) {
				// Climbs each selected node to its nearest element and takes the first element
				// whose content model allows "style" as the reference for the new rule. Example: a
				// text node inside a p whose declaration lists style gives that p; with no match
				// the reference stays null.
				List selection = getNodeSelectionMediator() != null ? getNodeSelectionMediator().getSelectedNodes() : null;
				
				IDOMNode domNode;

				Node node;
				Node initialRefNode = null;
				if (selection != null) {
					for (Iterator it = selection.iterator(); it.hasNext(); ) {
						domNode = (IDOMNode)it.next();
						// find the first element node
						node = domNode;
						while (node != null && node.getNodeType() != Node.ELEMENT_NODE) {
							node = node.getParentNode();
						}
						if (node != null && node.getNodeType() == Node.ELEMENT_NODE) {
							if (isAttributeAvailable((Element)node, "style")) {
								initialRefNode = node;
								break;
							}
						}
					}
				}
				mgr.actionAddStyleRule(null, initialRefNode);
			}
			// can be added for the stylesheet in the selected element(style attribute)
			else if (getStyleOfElementViewer() == getCurrentViewer()) {
				StructuredSelection selection = (StructuredSelection)getStyleOfElementViewer().getSelection();
				if (selection.size() == 1) {
					Element ele = null;
					Object sel = selection.getFirstElement();
					// A rule item contributes its parent element, and a selected Element is used
					// directly; any other item adds nothing.
					if (sel instanceof CaretRuleItem) ele = (Element)((CaretRuleItem)sel).parent;
					else if (sel instanceof Element) ele = (Element)sel;
					if (ele != null) mgr.actionAddStyleAttr(null, ele, true);
				}
			}
		}
		else if (operation == 383) { // copy rule
			if (getRuleViewer() == getCurrentViewer()) {
				IndexedRegion region = getNodeFromSelection(getRuleViewer().getSelection());
				// A CSS rule is copied as a rule; any other DOM node region, such as a link
				// element, goes to the link copy action.
				if (region instanceof CSSRule) {
					mgr.actionCopyRule(null, (CSSRule)region);
				}
				else if (region instanceof Node) {
					mgr.actionCopyLinkElement(null, (Node)region);
				}
			}
		}
		else if (operation == 382) { // rename
			if (getRuleViewer() == getCurrentViewer()) {
				IndexedRegion region = getNodeFromSelection(getRuleViewer().getSelection());
				if (region != null) {
					mgr.actionRename(null, region);
				}
			}
		}
		else if (operation == 381) { // edit
			if (getRuleViewer() == getCurrentViewer()) {
				IndexedRegion region = getNodeFromSelection(getRuleViewer().getSelection());
				if (region != null) {
					mgr.actionEdit(null, region);
				}
			}
			else if (getStyleOfElementViewer() == getCurrentViewer()) {
				IndexedRegion region = getNodeFromSelection(getStyleOfElementViewer().getSelection());
				if (region != null) {
					// Editing a selected Element opens the style attribute action; any other
					// region opens the generic edit action.
					if (region instanceof Element) mgr.actionAddStyleAttr(null, (Element)region, true);
					else mgr.actionEdit(null, region);
				}
			}
		}
		else if (operation == 384) { // delete
			if (getCurrentViewer() != null) {
				StructuredSelection selection = (StructuredSelection)getCurrentViewer().getSelection();
				// Each selected item is mapped to its region; in the rule viewer this list goes to
				// actionDelete unchanged.
				List removal = new ArrayList();
				for (Iterator i = selection.iterator(); i.hasNext(); ) {
					removal.add(getNodeFromSelElement(i.next()));
				}
				// modify for caret viewer
				Iterator it = removal.iterator();
				// In the element viewer only CSS nodes from the mapped list are kept, so element
				// regions and null entries are dropped before deletion.
				if (getCurrentViewer() == getStyleOfElementViewer()) {
					Collection array = new ArrayList();
					Object sel;
					while (it.hasNext()) {
						sel = it.next();
						if (sel instanceof CaretRuleItem) {
							array.add(((CaretRuleItem)sel).rule);
						}
						else if (sel instanceof ICSSNode) {
							array.add(sel);
						}
					}
					it = array.iterator();
				}
				if (it != null) {
					mgr.actionDelete(it);
				}
			}
		}
		else if (operation == 385) { // add import at beginning
			if (getRuleViewer() == getCurrentViewer()) {
				mgr.actionAddImport(null);
			}
		}
		else if (operation == 386) { // add import at end
			if (getRuleViewer() == getCurrentViewer()) {
				mgr.actionAddNewImport(null, true);
			}
		}
		else if (operation == 400) { // cut
			if (getRuleViewer() == getCurrentViewer()) {
				StructuredSelection selection = (StructuredSelection)getRuleViewer().getSelection();
				// Only style rules are gathered; they are wrapped in an InternalNodeList and cut
				// using the control's display.
				ArrayList rules = new ArrayList();
				Object obj;
				for (Iterator i = selection.iterator(); i.hasNext(); ) {
					obj = i.next();
					if (obj instanceof ICSSStyleRule) {
						rules.add(obj);
					}
				}
				mgr.cut(getControl().getDisplay(), new CSSStyleOutlinePage.InternalNodeList(rules));
			}
		}
		else if (operation == 401) { // copy
			if (getRuleViewer() == getCurrentViewer()) {
				StructuredSelection selection = (StructuredSelection)getRuleViewer().getSelection();
				ArrayList rules = new ArrayList();
				Object obj;
				for (Iterator i = selection.iterator(); i.hasNext(); ) {
					obj = i.next();
					if (obj instanceof ICSSStyleRule) {
						rules.add(obj);
					}
				}
				// Copy goes through the clipboard action manager, while cut goes through the
				// action manager itself.
				mgr.getClipboardActionManager().copy(getControl().getDisplay(), new CSSStyleOutlinePage.InternalNodeList(rules));
			}
		}
		else if (operation == 402) { // paste
			if (getRuleViewer() == getCurrentViewer()) {
				StructuredSelection selection = (StructuredSelection)getRuleViewer().getSelection();
				int size = (selection != null) ? selection.size() : 0;
				// Pasted rules are placed before the next sibling of the last selected item.
				// Example: with ruleA and ruleB selected, refNode is ruleB's next sibling; it
				// stays null when nothing is selected or the last item is not a CSS node.
				Object obj = (size > 0) ? selection.toArray()[size - 1] : null;
				ICSSNode refNode = null;
				if (obj instanceof ICSSNode) {
					refNode = ((ICSSNode)obj).getNextSibling();
				}
				mgr.paste(null, refNode);
			}
		}

		// Runs after every code once a manager exists, so action enablement reflects the changed
		// model and selection.
		updateActions(-1);
	}
	
	/**
	 * Looks the mediator up as an adapter of the editor and keeps it once one is returned.
	 */
	protected INodeSelectionMediator getNodeSelectionMediator() {
		if (cachedVSM == null) {
			cachedVSM = (INodeSelectionMediator)fEditor.getAdapter(INodeSelectionMediator.class);
		}
		return cachedVSM;
	}
	
	/**
	 * Starts with the container's default buttons and adds a separator if anything was added. The
	 * rule viewer menu is built by super; the element menu adds Edit, Remove, a separator and Add
	 * style rule. Each action is reused from fActions under its fixed key or made by createAction
	 * when absent.
	 */
	public void internalMenuAboutToShow(IMenuManager mgr) {
		Object keypath;
		Object action;
		String id = mgr.getId();
		
		if (getContainer() != null) getContainer().addDefaultButtons(mgr);
		
		if (!mgr.isEmpty()) mgr.add(new Separator());
		
		if (id == "#RuleViewer") {
			super.internalMenuAboutToShow(mgr);
		}
		else if (id == "#StyleOfEle") { // popup new menu
			StyleTargetAction item = null;
			
			keypath = "EditRule_";
			if ((action = fActions.get(keypath)) == null) {
				item = createAction((String)keypath, 381);
			}
			else {
				item = (StyleTargetAction)action;
			}
			mgr.add(item);
			
			keypath = "RemoveRule_";
			if ((action = fActions.get(keypath)) == null) {
				item = createAction((String)keypath, 384);
			}
			else {
				item = (StyleTargetAction)action;
			}
			mgr.add(item);
			
			mgr.add(new Separator());
			
			keypath = "AddStyleRule_";
			if ((action = fActions.get(keypath)) == null) {
				item = createAction((String)keypath, 380);
			}
			else {
				item = (StyleTargetAction)action;
			}
			mgr.add(item);
		}
	}
		
	/**
	 * Asks the owner document's model query for the element's declaration and checks whether its
	 * attribute map names attrName; a missing model query or declaration gives false.
	 */
	protected boolean isAttributeAvailable(Element element, String attrName) {
		ModelQuery modelQuery = ModelQueryUtil.getModelQuery(element.getOwnerDocument());
		if (modelQuery != null) {
			CMElementDeclaration decl = modelQuery.getCMElementDeclaration(element);
			if (decl != null) {
				CMNamedNodeMap map = decl.getAttributes();
				if ((CMAttributeDeclaration)map.getNamedItem(attrName) != null) return true;
			}
		}
		return false;
	}

	/**
	 * Checks whether the content model of the document declares an element named elementName;
	 * without a model query the answer is false.
	 */
	private static boolean isTagAvailable(Document document, String elementName) {
		// check the element
		ModelQuery modelQuery = ModelQueryUtil.getModelQuery(document);
		if (modelQuery != null) {
			CMDocument cmdoc = modelQuery.getCorrespondingCMDocument(document);
			CMNamedNodeMap map = cmdoc.getElements();
			if ((CMElementDeclaration)map.getNamedItem(elementName) != null)
				return true;
			else
				return false;
		}
		return false;
	}
	
	/**
	 * Only HTML-family models enable operations; canDoOperation checks this first.
	 */
	protected boolean isValidModel(IStructuredModel model) {
		return ModelManagerUtil.isHTMLFamily(model);
	}
	
	/**
	 * On first use, with no current viewer, the saved preference chooses the page: nonzero shows
	 * the element viewer, and 0 leaves the default. Otherwise the other viewer is shown first and
	 * then the current one again. Finally a node selection event built from the mediator's current
	 * nodes and caret is passed to the element viewer's provider, so it lists rules at once.
	 */
	protected void setInitialSelection() {
		// Set the page to the last "used" page
		if (getCurrentViewer() == null) {
			IPreferenceStore preferenceStore = WebEditCorePlugin.getDefault().getPreferenceStore();
			// A missing preference store is treated as 0, the rule viewer.
			int page = (preferenceStore != null) ? preferenceStore.getInt(LAST_ACTIVE_PAGE) : 0;
			if (page != 0) {
				show(getStyleOfElementViewer());
			}
		}
		else {
			StructuredViewer viewer = getCurrentViewer();
			StructuredViewer backViewer = (viewer == getStyleOfElementViewer()) ? getRuleViewer() : getStyleOfElementViewer();
			show(backViewer);
			show(viewer);
		}
		
		// Update the style-of-element viewer with the current node selection
		if (getNodeSelectionMediator() != null && getStyleOfElementViewer() != null && getStyleOfElementViewer().getContentProvider() != null) {
			NodeSelectionChangedEvent event = new NodeSelectionChangedEvent(this, getNodeSelectionMediator().getSelectedNodes(), getNodeSelectionMediator().getCaretPosition());
			((CSSCaretRuleContentProvider)getStyleOfElementViewer().getContentProvider()).nodeSelectionChanged(event);
		}
	}
	
	/**
	 * The choice is saved only once a viewer is current, so the first show from
	 * setInitialSelection does not write the preference.
	 */
	public void show(StructuredViewer viewer) {
		if (getCurrentViewer() != null && viewer != null) {
			IPreferenceStore preferenceStore = WebEditCorePlugin.getDefault().getPreferenceStore();
			if (viewer == getRuleViewer()) {
				if (preferenceStore != null) preferenceStore.setValue(LAST_ACTIVE_PAGE, 0);
			}
			else if (viewer == getStyleOfElementViewer()) {
				if (preferenceStore != null) preferenceStore.setValue(LAST_ACTIVE_PAGE, 1);
			}
		}		
		super.show(viewer);
	}
	
	/**
	 * Rule viewer contents come from an HTML-specific provider built on the default style
	 * container provider.
	 */
	protected CSSRulesContentProvider createRuleViewContentProvider() {
		return new CSSRulesContentProviderForHtml(new DefaultStyleContainerProviderImpl());
	}
	protected CSSRulesLabelProvider createRulesLabelProvider() {
		return new CSSRulesLabelProviderForHtml(new DefaultStyleContainerProviderImpl());
	}
}
