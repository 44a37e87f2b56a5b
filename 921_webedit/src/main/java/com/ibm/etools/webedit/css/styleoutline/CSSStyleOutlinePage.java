/*
 * Shows a CSS editor's rules in a three-column table tree and routes rule operations, identified
 * by integer codes, to the editor's CSSActionManager. canDoOperation decides whether each code is
 * enabled and doOperation performs it; most rule codes act only while the rule viewer is the
 * current viewer. The StyleTargetAction objects cached in fActions target this page and are
 * refreshed by updateActions after each operation. Selection flows both ways: node selections from
 * an INodeSelectionMediator are mapped up to their enclosing rules and shown in the viewer, and
 * viewer selections pass through the nested SelectionProvider, which filters them to the current
 * model and updates the property sheet before notifying listeners. The underFiringSelection and
 * isFiringSelection flags keep these two directions from re-entering each other.
 */
package com.ibm.etools.webedit.css.styleoutline;

import com.ibm.etools.webedit.common.internal.selection.INodeSelectionMediator;
import com.ibm.etools.webedit.common.internal.selection.NodeSelectionChangedEvent;
import com.ibm.etools.webedit.css.actions.CSSActionManager;
import com.ibm.etools.webedit.css.actions.ICSSActionTarget;
import com.ibm.etools.webedit.css.actions.StyleTargetAction;
import com.ibm.etools.webedit.css.edit.CSSEditor;
import com.ibm.etools.webedit.css.edit.util.CSSTransfer;
import com.ibm.etools.webedit.css.nls.ResourceHandler;
import com.ibm.etools.webedit.css.styleoutline.control.CSSTableTree;
import com.ibm.etools.webedit.css.styleoutline.control.CSSTableTreeViewer;
import com.ibm.etools.webedit.internal.doublepaneeditor.DoublePaneEditorPart;
import com.ibm.etools.webedit.viewer.utils.ContentTypeCSSUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.ListenerList;
import org.eclipse.core.runtime.SafeRunner;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.text.AbstractHoverInformationControlManager;
import org.eclipse.jface.text.DefaultInformationControl;
import org.eclipse.jface.text.IInformationControl;
import org.eclipse.jface.text.IInformationControlCreator;
import org.eclipse.jface.util.SafeRunnable;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.IPostSelectionProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSourceListener;
import org.eclipse.swt.dnd.DropTargetListener;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.TextActionHandler;
import org.eclipse.ui.part.EditorPart;
import org.eclipse.ui.part.IPageSite;
import org.eclipse.ui.texteditor.AbstractTextEditor;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSModel;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSNode;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSNodeList;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleRule;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.IndexedRegion;
import org.w3c.dom.css.CSSRule;

public class CSSStyleOutlinePage extends AbstractStyleOutlinePage {

	/**
	 * Wraps a plain List as an ICSSNodeList so a set of selected style rules can be passed to the
	 * action manager's cut and copy calls. Elements are cast to ICSSNode when read, so the list
	 * must hold only nodes.
	 */
	class InternalNodeList implements ICSSNodeList {
		List collection;
		InternalNodeList(List col) {
			collection = col;
		}

		public int getLength() {
			return collection.size();
		}

		public ICSSNode item(int i) {
			// An index out of range, including a negative one, yields null instead of throwing;
			// with 3 items, item(3) and item(-1) both return null.
			if (i < 0 || getLength() <= i)
				return null;
			return (ICSSNode)collection.get(i);
		}

	}

	/**
	 * Supplies the CSSActionManager through its adapter. dispose sets it to null, and after that
	 * canDoOperation, doOperation and isCheckedOperation return at once.
	 */
	protected EditorPart fEditor;

	/**
	 * Set to true the first time nodeSelectionChanged finds the rule control with a positive size.
	 * Nothing here resets it, so every later selection change scrolls the selection into view.
	 */
	private boolean scrolling = false;
	
	/**
	 * Change this only through setNodeSelectionMediator, so that adding and removing listeners
	 * stay paired.
	 */
	protected INodeSelectionMediator selectionMediator;

	/**
	 * Created lazily by getSelectionProvider, so the viewer listener, the page site and the
	 * mediator all share one instance.
	 */
	private SelectionProvider selectionProvider;

	/* css hover */
	protected AbstractHoverInformationControlManager fRuleViewInformation;



	/**
	 * Constructor for CSSStyleOutlinePage
	 */
	public CSSStyleOutlinePage(CSSEditor editor) {
		super();
		fEditor = editor;
	}

	public CSSStyleOutlinePage(EditorPart editor) {
		super();
		fEditor = editor;
	}

	/**
	 * Editor-level checks come first: with no editor, no action manager, or a model rejected by
	 * isValidModel, every code is disabled, including codes that would otherwise go to the editor.
	 * Each rule code then needs the rule viewer to be current, plus its own selection checks.
	 * Codes not listed are delegated to the editor when it is an ICSSActionTarget, and are false
	 * otherwise.
	 */
	public boolean canDoOperation(int operation) {
		if (fEditor == null)
			return false;

		CSSActionManager mgr = getActionManager();
		if (mgr == null || !isValidModel(mgr.getModel()))
			return false;

		if (operation == 380) {
			// add style rule
			if (getRuleViewer() != getCurrentViewer())
				return false;
			
			return true;
			
		} else if (	operation == 383 ||
					operation == 382 ||
			operation == 381) {
			// copy, rename or edit rule
			Object obj = ((StructuredSelection)getRuleViewer().getSelection()).getFirstElement();
			// When the registry returns a check, its verdict on the first selected element decides
			// alone. The current-viewer and single-selection tests below are then skipped.
			IJSPInstanceCheck check = JSPCheckInstanceContributorRegistry.getInstance().loadVisualizerFactories();
			if (check != null) {
				return check.checkJSPCSS(obj);
			}
			else {
				// Without that check, these operations need exactly one selected item, because
				// doOperation acts only on getFirstElement.
				if (getRuleViewer() != getCurrentViewer() || ((StructuredSelection) getRuleViewer().getSelection()).size() != 1)
					return false;
				
				return true;
			}
		} else if (operation == 384) {
			// remove rule
			if (getRuleViewer() != getCurrentViewer() || getRuleViewer().getSelection().isEmpty())
				return false;
				
			// Every selected node must belong to the file shown. A node whose model is some other
			// style sheet disables removal.
			StructuredSelection selection = (StructuredSelection) getCurrentViewer().getSelection();
			Iterator itr  = selection.iterator();
			while(itr.hasNext()) {
				Object obj =  itr.next();
				if (obj instanceof ICSSNode) {
					if (isInCurrentFile((ICSSNode)obj) == false) {
						return false;
					}
				}	
				// If the registry returns a check, its answer for the element being visited is
				// returned immediately.
				IJSPInstanceCheck jspCheck =
					JSPCheckInstanceContributorRegistry.getInstance().loadVisualizerFactories();
				if(jspCheck != null) {
					return jspCheck.checkJSPCSS(obj);
				}
			}			
			return true;
		} else if (operation == 385) {
			// add link rule
			if (getRuleViewer() != getCurrentViewer())
				return false;
			
					
			return true;
				
		} else if (operation == 386) {
			// add new link rule
			if (getRuleViewer() != getCurrentViewer())
				return false;
			
					
			return true;
			
			
		} else if (operation == 400) {
			// cut
			if (getRuleViewer() != getCurrentViewer())
				return false;
			
					
			// Cut needs a non-empty selection in which every item is a style rule from the current
			// file. A selected rule of any other type disables it.
			StructuredSelection selection = (StructuredSelection)getRuleViewer().getSelection();
			if (selection.size() <= 0)
				return false;
			Iterator itr = selection.iterator();
			while(itr.hasNext()) {
				Object obj = itr.next();
				if(obj instanceof ICSSNode) {
					if(isInCurrentFile((ICSSNode) obj) == false) {
						return false;
					}
				}
				if (!(obj instanceof ICSSStyleRule)) {
					return false;
				}
			}
			
			return true;
			
					
		} else if (operation == 401) {
			// copy
			if (getRuleViewer() != getCurrentViewer())
				return false;
			
					
			// Unlike cut, copy does not check which file the rules come from. It only requires
			// every selected item to be a style rule.
			StructuredSelection selection = (StructuredSelection)getRuleViewer().getSelection();
			if (selection.size() <= 0)
				return false;
			Iterator itr = selection.iterator();
			while(itr.hasNext()) {
				Object obj = itr.next();
				if (!(obj instanceof ICSSStyleRule)) {
					return false;
				}
					
			}
			
			return true;
			
		} else if (operation == 402) {
			// paste
			if (getRuleViewer() != getCurrentViewer())
				return false;
			
					
			try {
				if (SWT.getPlatform().equals("gtk")) {
					// on GTK the clipboard contents are not checked
					return true;
				}
				// Outside GTK, paste is enabled only when the clipboard field lists the CSS
				// transfer format name among its available types. An SWTError from that query
				// disables paste.
				String formats [] = clipboard.getAvailableTypeNames();
				if(formats == null)
					return false;
				boolean avail = false;
				for(int i = 0; i < formats.length; i ++) {
					if(formats[i].equals("css-transfer-format")) {
						avail = true;
						break;
					}
				}
				if(!avail) return false;
			}
			catch (SWTError e) {
				return false;
			}
			
			return true;
			
		} else
			if (fEditor instanceof ICSSActionTarget)
				return ((ICSSActionTarget) fEditor).canDoOperation(operation);

		return false;
	}

	/**
	 * 
	 * @param common_text
	 *            java.lang.String
	 * @param operation
	 *            int
	 */
	public StyleTargetAction createAction(String common_text, int operation) {
		// The new action has this page as its target and listens to rule-viewer selection changes.
		// update() is called once, so the action has a correct initial state before any selection
		// change. Each call creates a fresh action and adds a new listener, which is why the
		// callers cache the results in fActions.
		ResourceBundle rb = ResourceHandler.getResourceBundle();
		StyleTargetAction action = new StyleTargetAction(rb, common_text,
				operation);
		action.setTarget(this);

		getRuleViewer().addSelectionChangedListener(action);

		// Initialize action with appropriate state.
		action.update();

		return action;
	}

	protected CSSRulesContentProvider createRuleViewContentProvider() {
		return new CSSRulesContentProvider();
	}

	protected CSSRulesLabelProvider createRulesLabelProvider() {
		return new CSSRulesLabelProvider();
	}

	/**
	 * Builds the multi-select, full-row table tree and wires its context menu, content and label
	 * providers, selection forwarding, double-click editing, drag and drop, keyboard shortcuts and
	 * the hover manager.
	 */
	protected StructuredViewer createRuleViewer(Composite parent) {
		
		CSSTableTree tableTree = new CSSTableTree (parent, SWT.MULTI | SWT.FULL_SELECTION);
        
        Table table = tableTree.getTable();
        table.setHeaderVisible (true);

        table.setLinesVisible (true);
                
        // create the columns
        String [] columnNames 
        	= new String [] {ResourceHandler.RuleViewer_Name, ResourceHandler.RuleViewer_Description, ResourceHandler.RuleViewer_Media};
        
        // Column widths are proportional to these weights. They sum to 100, so a 500-pixel table
        // gives columns of about 200, 250 and 50 pixels.
        int [] columnWeight 
        	= new int [] {40, 50, 10};
        
        
        TableLayout layout = new TableLayout ();
        int idx, size = columnNames.length;
        for (idx = 0; idx < size; ++ idx) {
            TableColumn  tableColumn = new TableColumn (table, SWT.NONE);
            tableColumn.setText (columnNames[idx]);
			ColumnLayoutData cLayout = new ColumnWeightData (columnWeight[idx], true); 
			layout.addColumnData(cLayout);
        }
        table.setLayout(layout);
		tableTree.setLayoutData(new GridData(GridData.FILL_BOTH));

		// setRemoveAllWhenShown empties the menu before each display, and internalMenuAboutToShow
		// refills it by matching this manager's "#RuleViewer" id.
		MenuManager mgr = new MenuManager("#RuleViewer", "#RuleViewer");
		mgr.setRemoveAllWhenShown(true);
		mgr.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager manager) {
				internalMenuAboutToShow(manager);
			}
		});
        Menu menu = mgr.createContextMenu(tableTree);
        tableTree.setMenu(menu);

		CSSTableTreeViewer viewer = new RulesViewer(tableTree);

		/* ContentProvider */
		viewer.setContentProvider(createRuleViewContentProvider());
		((CSSRulesContentProvider) viewer.getContentProvider())
				.setViewer(viewer);

		/* LabelProvider */
		viewer.setLabelProvider(createRulesLabelProvider());

		/* SelectionProvider */
		SelectionProvider sp = getSelectionProvider();
		// The viewer reports selections only to the provider's inner listener, which filters them
		// and re-fires them to the page's listeners. dispose removes this same listener object.
		viewer.addSelectionChangedListener(sp.getSelectionChangedListener());
		
		// Double-click calls doOperation without asking canDoOperation first. doOperation still
		// requires the rule viewer to be current and exactly one item to be selected.
		table.addMouseListener(new MouseAdapter() {
			public void mouseDoubleClick(MouseEvent e) {
				// edit Rule
				doOperation(381);
			}
		});
		


		/* DragSourceListener */
		Transfer[] types = new Transfer[] { CSSTransfer.getInstance() };
		// Drag and drop both accept only the CSS transfer type and allow copy or move.
		viewer.addDragSupport(DND.DROP_COPY | DND.DROP_MOVE, types,
				new RulesDragSourceListener(viewer));

		/* DropTargetListener */
		viewer.addDropSupport(DND.DROP_COPY | DND.DROP_MOVE, types,
				new RulesDropTargetListener(viewer));

		
		// Keys act only when no modifier is held (stateMask 0). Each key asks canDoOperation
		// before calling doOperation, so a disabled operation is ignored.
		table.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				// Delete removes the rule
				if(e.character == 127 && e.stateMask == 0) {
					if(canDoOperation(384))
						doOperation(384);
				}
				
				// Enter edits, F2 renames
				if(e.character == '\r' && e.stateMask == 0 ) {
					if(canDoOperation(381))
						doOperation(381);
				} else if(e.keyCode == SWT.F2 && e.stateMask == 0){
					if(canDoOperation(382))
						doOperation(382);
				}
			}
			
		});
		
		// The hover manager is kept in a field so that dispose can release it.
		fRuleViewInformation = installHoverInformation(table);
		
		return viewer;
		
		
	}

	protected DragSourceListener createRulesDragSourceListener(StructuredViewer viewer) {
		return new RulesDragSourceListener(viewer);
	}

	protected DropTargetListener createRulesDropTargetListener(StructuredViewer viewer) {
		return new RulesDropTargetListener(viewer);
	}

	protected StructuredViewer createStyleOfElementViewer(Composite parent) {

		return null;
	}

	/**
	 * Tears down in order: the site stops using the selection provider, the viewer listener is
	 * removed, the property sheet and hover are cleared, and the mediator is detached. fEditor is
	 * cleared before super.dispose, so operation calls that arrive later return early.
	 */
	public void dispose() {

		getSite().setSelectionProvider(null);

		if (getRuleViewer() != null) {
			getRuleViewer().removeSelectionChangedListener(getSelectionProvider().getSelectionChangedListener());
		}

		// Clear selection from PropertySheetPage,
		// or it was kept the selection that was already removed.
		if (getContainer().hasPropertySheetPage()) {
			getContainer().getPropertySheetPage().selectionChanged(null);
		}

		/* css hover clean up */

		if (fRuleViewInformation != null) {
			fRuleViewInformation.dispose();
			fRuleViewInformation = null;
		}

		// Detaching the mediator also removes this page and the mediator's selection listener from
		// it.
		setNodeSelectionMediator(null);

		fEditor = null;

		super.dispose();
	}

	/**
	 * When there is no action manager, the code goes to the editor if it is an ICSSActionTarget,
	 * and the method returns without updating actions. Otherwise each rule code acts only while
	 * the rule viewer is current.
	 */
	public void doOperation(int operation) {
		if (fEditor == null)
			return;
		CSSActionManager mgr = getActionManager();
		if (mgr == null) {
			if (fEditor instanceof ICSSActionTarget)
				((ICSSActionTarget) fEditor).doOperation(operation);
			return;
		}

		if (operation == 380) {
			// add style rule
			if (getRuleViewer() == getCurrentViewer())
				mgr.actionAddStyleRule(null, null);
			
		} else if (operation == 383) {
			// copy rule
			if (getRuleViewer() == getCurrentViewer()) {
				// The single-selection test is repeated here because doOperation is also reached
				// without canDoOperation, for example on double-click.
				StructuredSelection selection = (StructuredSelection) getRuleViewer()
						.getSelection();
				if (selection.size() == 1)
					mgr.actionCopyRule(null, (CSSRule) selection
							.getFirstElement());
			}
						
		} else if (operation == 382) {
			// rename rule
			if (getRuleViewer() == getCurrentViewer()) {
				StructuredSelection selection = (StructuredSelection) getRuleViewer()
						.getSelection();
				if (selection.size() == 1)
					mgr.actionRename(null, (IndexedRegion) selection
							.getFirstElement());
			}
		} else if (operation == 381) {
			// edit rule
			if (getRuleViewer() == getCurrentViewer()) {
				StructuredSelection selection = (StructuredSelection) getRuleViewer()
						.getSelection();
				if (selection.size() == 1)
					mgr.actionEdit(null, (IndexedRegion) selection.getFirstElement());
			}
		} else if (operation == 384) {
			// remove rule; multi supported
			if (getRuleViewer() == getCurrentViewer()) {
				StructuredSelection selection = (StructuredSelection) getRuleViewer()
						.getSelection();
					
				Iterator it = selection.iterator();
				
				// The whole selection iterator is passed on, so deletion covers every selected
				// item, not only style rules.
				mgr.actionDelete(it);
			}
		} else if (operation == 385) {
			// add link rule
			if (getRuleViewer() == getCurrentViewer())
				mgr.actionAddImport(null);
		} else if (operation == 386) {
			// add new link rule
			if (getRuleViewer() == getCurrentViewer())
				mgr.actionAddNewImport(null, true);
		} else if (operation == 400) {
			// cut
			if (getRuleViewer() == getCurrentViewer()) {
				// Non-style rules are dropped silently. If a style rule and an import are
				// selected, only the style rule is cut. Cut goes through the manager, while copy
				// below goes through its clipboard action manager.
				StructuredSelection selection = (StructuredSelection) getRuleViewer().getSelection();
				ArrayList rules = new ArrayList();
				// support only StyleRule
				Iterator itr = selection.iterator();
				while(itr.hasNext()) {
					Object obj = itr.next();
					if(obj instanceof ICSSStyleRule) {
						rules.add(obj);
					}
				}
				mgr.cut(getControl().getDisplay(), new InternalNodeList(rules));
			}
		} else if (operation == 401) {
			// copy
			if (getRuleViewer() == getCurrentViewer()) {
				StructuredSelection selection = (StructuredSelection) getRuleViewer().getSelection();
				ArrayList rules = new ArrayList();
				// support only StyleRule
				Iterator itr = selection.iterator();
				while(itr.hasNext()) {
					Object obj = itr.next();
					if(obj instanceof ICSSStyleRule) {
						rules.add(obj);
					}
				}
				mgr.getClipboardActionManager().copy(getControl().getDisplay(), new InternalNodeList(rules));
			}
		} else if (operation == 402) {
			// paste after the last selected node
			if (getRuleViewer() == getCurrentViewer()) {
				StructuredSelection selection = (StructuredSelection) getRuleViewer().getSelection();
				// Pasted rules go before the next sibling of the last selected node, which places
				// them after that node. With rules A, B, C and A and B selected, refNode is C.
				// With no selection, or when the last node has no next sibling, refNode is null.
				int num = selection != null ? selection.size() : 0;
				Object obj  = num > 0 ? selection.toArray()[num - 1] : null;
				ICSSNode refNode = null;
				if(obj instanceof ICSSNode) {
					refNode = ((ICSSNode)obj).getNextSibling();
				}
				mgr.paste(null, refNode);
			}
		}


		// All cached actions are refreshed because one operation can change whether others are
		// enabled. No operation code used here is -1, so no action is skipped.
		updateActions(-1);
	}

	/**
	 * Adds the cut/copy/paste group and then the rule group to the view menu. Each action is
	 * created once and cached in fActions under its key, so the menu, the toolbar and the global
	 * handlers share the same instances. A separator is added first only when the menu already has
	 * items.
	 */
	public void fillLocalMenu(IMenuManager manager) {

		StyleTargetAction action = null;
		if (!manager.isEmpty())
			manager.add(new Separator());


		// Edit actions.
		Object obj = fActions.get("RuleCut_");
		if (obj == null) {
			action = createAction("RuleCut_", 400);
			fActions.put("RuleCut_", action);
		} else
			action = (StyleTargetAction) obj;
		manager.add(action);

		obj = fActions.get("RuleCopy_");
		if (obj == null) {
			action = createAction("RuleCopy_", 401);
			fActions.put("RuleCopy_", action);
		} else
			action = (StyleTargetAction) obj;
		manager.add(action);

		obj = fActions.get("RulePaste_");
		if (obj == null) {
			action = createAction("RulePaste_", 402);
			fActions.put("RulePaste_", action);
		} else
			action = (StyleTargetAction) obj;
		manager.add(action);

		// Rule actions.
		manager.add(new Separator());
		obj = fActions.get("AddStyleRule_");
		if (obj == null) {
			action = createAction("AddStyleRule_", 380);
			fActions.put("AddStyleRule_", action);
		} else
			action = (StyleTargetAction) obj;
		manager.add(action);

		obj = fActions.get("EditRule_");
		if (obj == null) {
			action = createAction("EditRule_", 381);
			fActions.put("EditRule_", action);
		} else
			action = (StyleTargetAction) obj;
		manager.add(action);
		obj = fActions.get("RenameRule_");
		if (obj == null) {
			action = createAction("RenameRule_", 382);
			fActions.put("RenameRule_", action);
		} else
			action = (StyleTargetAction) obj;
		manager.add(action);
		obj = fActions.get("CopyRule_");
		if (obj == null) {
			action = createAction("CopyRule_", 383);
			fActions.put("CopyRule_", action);
		} else
			action = (StyleTargetAction) obj;
		manager.add(action);
		obj = fActions.get("RemoveRule_");
		if (obj == null) {
			action = createAction("RemoveRule_", 384);
			fActions.put("RemoveRule_", action);
		} else
			action = (StyleTargetAction) obj;
		manager.add(action);
		obj = fActions.get("AddLinkRule_");
		if (obj == null) {
			action = createAction("AddLinkRule_", 385);
			fActions.put("AddLinkRule_", action);
		} else
			action = (StyleTargetAction) obj;
		manager.add(action);
		obj = fActions.get("AddNewLinkRule_");
		if (obj == null) {
			action = createAction("AddNewLinkRule_", 386);
			fActions.put("AddNewLinkRule_",
					action);
		} else
			action = (StyleTargetAction) obj;
		manager.add(action);

	}

	/**
	 * Adds the add, edit, remove and link buttons, reusing cached actions. The drop-down menu
	 * creator is attached to the edit and add-link actions only when this method creates them. Its
	 * getMenu(Control) builds fresh, uncached actions each time, and getMenu(Menu) returns null.
	 */
	public void fillLocalToolBar(IToolBarManager toolBarManager) {
		StyleTargetAction action = null;
		if (!toolBarManager.isEmpty())
			toolBarManager.add(new Separator());
		
		Object obj = fActions.get("AddStyleRule_");
		if (obj == null) {
			action = createAction("AddStyleRule_", 380);
			fActions.put("AddStyleRule_", action);
		} else {
			action = (StyleTargetAction) obj;
		}
		toolBarManager.add(action);
		
		obj = fActions.get("EditRule_");
		if (obj == null) {
			action = createAction("EditRule_", 381);
			fActions.put("EditRule_", action);
			action.setMenuCreator(new IMenuCreator() {
				public void dispose() {
				}

				public Menu getMenu(Menu parent) {
					return null;
				}

				public Menu getMenu(Control parent) {
					MenuManager mgr = new MenuManager();
					mgr.add(createAction("EditRule_", 381));
					mgr.add(createAction("RenameRule_", 382));
					mgr.add(createAction("CopyRule_", 383));
					return mgr.createContextMenu(parent);
				}
			});
		} else {
			action = (StyleTargetAction) obj;
		}
		toolBarManager.add(action);

		
		
		obj = fActions.get("RemoveRule_");
		if (obj == null) {
			action = createAction("RemoveRule_", 384);
			fActions.put("RemoveRule_", action);
		} else {
			action = (StyleTargetAction) obj;
		}
		toolBarManager.add(action);

		obj = fActions.get("AddLinkRule_");
		if (obj == null) {
			action = createAction("AddLinkRule_", 385);
			fActions.put("AddLinkRule_", action);
			action.setMenuCreator(new IMenuCreator() {
				public void dispose() {
				}

				public Menu getMenu(Menu parent) {
					return null;
				}

				public Menu getMenu(Control parent) {
					MenuManager mgr = new MenuManager();
					mgr.add(createAction("AddLinkRule_", 385));
					mgr.add(createAction("AddNewLinkRule_", 386));
					return mgr.createContextMenu(parent);
				}
			});

		} else {
			action = (StyleTargetAction) obj;
		}
		toolBarManager.add(action);


		
	}

	/**
	 * Returns null when the page is disposed or the editor does not adapt to CSSActionManager;
	 * canDoOperation treats either case as disabled.
	 */
	protected CSSActionManager getActionManager() {
		if (fEditor == null)
			return null;
		return (CSSActionManager) fEditor.getAdapter(CSSActionManager.class);
	}



	/**
	 * @param manager
	 *            org.eclipse.jface.action.IMenuManager
	 */
	public void internalMenuAboutToShow(IMenuManager manager) {
		String id = manager.getId();
		if (id == "#RuleViewer") {
			StyleTargetAction action = null;
			Object obj = fActions.get("RuleCut_");
			if (obj == null) {
				action = createAction("RuleCut_", 400);
			} else
				action = (StyleTargetAction) obj;
			manager.add(action);

			obj = fActions.get("RuleCopy_");
			if (obj == null) {
				action = createAction("RuleCopy_", 401);
			} else
				action = (StyleTargetAction) obj;
			manager.add(action);

			obj = fActions.get("RulePaste_");
			if (obj == null) {
				action = createAction("RulePaste_", 402);
			} else
				action = (StyleTargetAction) obj;
			manager.add(action);

			manager.add(new Separator());

			/* Edit Rule */
			obj = fActions.get("EditRule_");
			if (obj == null) {
				action = createAction("EditRule_", 381);
			} else
				action = (StyleTargetAction) obj;
			manager.add(action);

			obj = fActions.get("RenameRule_");
			if (obj == null) {
				action = createAction("RenameRule_", 382);
			} else
				action = (StyleTargetAction) obj;
			manager.add(action);

			obj = fActions.get("RemoveRule_");
			if (obj == null) {
				action = createAction("RemoveRule_", 384);
			} else
				action = (StyleTargetAction) obj;
			manager.add(action);


			manager.add(new Separator());

			/* Add Rule */

			obj = fActions.get("AddStyleRule_");
			if (obj == null) {
				action = createAction("AddStyleRule_", 380);
			} else
				action = (StyleTargetAction) obj;
			manager.add(action);

			obj = fActions.get("AddLinkRule_");
			if (obj == null) {
				action = createAction("AddLinkRule_", 385);
			} else
				action = (StyleTargetAction) obj;
			manager.add(action);
			obj = fActions.get("AddNewLinkRule_");
			if (obj == null) {
				action = createAction("AddNewLinkRule_", 386);
			} else
				action = (StyleTargetAction) obj;
			manager.add(action);

		}
	}

	/**
	 * 
	 * @param control
	 */
	public AbstractHoverInformationControlManager installHoverInformation(
			Control control) {
		// Each hover uses a DefaultInformationControl in the parent shell it is given. install
		// binds the manager to the control, and the caller keeps the returned manager in order to
		// dispose it.
		AbstractHoverInformationControlManager manger = new StylesViewHoverManager(
				new IInformationControlCreator() {
					public IInformationControl createInformationControl(
							Shell parent) {
						return new DefaultInformationControl(parent);
					}
				});
		manger.install(control);

		return manger;
	}

	/**
	 * Remove is never a checked operation. Other codes go to the editor when it is an
	 * ICSSActionTarget, and are false otherwise.
	 */
	public boolean isCheckedOperation(int operation) {
		if (fEditor == null)
			return false;
		if (operation == 384)
			return false;

		if (fEditor instanceof ICSSActionTarget)
			return ((ICSSActionTarget) fEditor).isCheckedOperation(operation);

		return false;
	}

	/**
	 * Returns false when there is no current viewer, no input or no node. Nodes from embedded or
	 * inline style sheets always count as current. Any other node counts only when its model is
	 * the same object as the viewer's input.
	 */
	protected boolean isInCurrentFile(ICSSNode node) {
		if (null == getCurrentViewer())
			return false;
		Object input =  getCurrentViewer().getInput();
		if (null == input)
			return false;
		if (null == node)
			return false;
		ICSSModel model = node.getOwnerDocument().getModel();
		if (model.getStyleSheetType() == "embeddedCSS") {
			return true;
		}
		if (model.getStyleSheetType() == "inlineCSS") {
			return true;
		}
		if (model == input) {
			return true;
		}
		return false;
	}

	/**
	 * Only models that pass ContentTypeCSSUtil's extended CSS content-type check enable
	 * operations.
	 */
	protected boolean isValidModel(IStructuredModel model) {
		return ContentTypeCSSUtil.isContentTypeCSSExtend(model);
	}

	/**
	 * The container's default buttons go at the start of the menu but at the end of the toolbar.
	 * fillLocalMenu runs first, so the actions it caches are the ones fillLocalToolBar then
	 * reuses.
	 */
	public void makeContributions(IMenuManager menuManager,
			IToolBarManager toolBarManager, IStatusLineManager statusLineManager) {
		if (getContainer() != null) {
			getContainer().addDefaultButtons(menuManager);
		}
		fillLocalMenu(menuManager);
		fillLocalToolBar(toolBarManager);

		if (getContainer() != null) {
			getContainer().addDefaultButtons(toolBarManager);
		}
	}

	/**
	 * Mirrors an editor node selection in the rule viewer, but only while the rule viewer is
	 * current. Each selected CSS node is replaced by itself or its nearest ancestor that is a
	 * CSSRule, and nodes with no such ancestor are dropped; a declaration nested inside a style
	 * rule maps to that rule. The finally block resets underFiringSelection even after an early
	 * return.
	 */
	public void nodeSelectionChanged(NodeSelectionChangedEvent event) {
		if (this.underFiringSelection)
			return;
		
		try {

			ICSSNode cssNode = null;
			// forward to currentViewer.

			this.underFiringSelection = true;
			if (getCurrentViewer() == getRuleViewer()) {
				
				if (null == getRuleViewer() )return;

				Collection c = new ArrayList();
				if (event.getSelectedNodes() != null) {
					for(Iterator itr = event.getSelectedNodes().iterator(); itr.hasNext();) {
						Object obj = itr.next();
						if(obj instanceof ICSSNode) {
							cssNode = (ICSSNode)obj;
							// walk up to the enclosing rule
							while(cssNode != null) {
								if(cssNode instanceof CSSRule) {					
									break;
								}
								cssNode = (ICSSNode) cssNode.getParentNode();
							}
							if(cssNode != null) {
								c.add(cssNode);
							}
						}
					}
				}

				// The list may be empty, for example when nothing selected is a CSS node; the
				// viewer selection is then cleared.
				StructuredSelection selection = new StructuredSelection((List) c);
				
		        if (getRuleViewer().getControl() == null || getRuleViewer().getControl().isDisposed()) return;
				Viewer rules = (StructuredViewer)(getRuleViewer());
				// cssNode holds the rule found for the last CSS node in the event, or null if that
				// node had no enclosing rule.
				if ((rules != null) &&
					(rules instanceof RulesViewer)) {
					((RulesViewer)rules).associate(cssNode);
				}
				rules.setSelection(selection);
				
				// scroll only once the control has a size
				if (!scrolling) {
					// A control still sized 0 by 0, as it can be before layout, leaves scrolling
					// off for this call.
					Point point = rules.getControl().getSize();
					
					if (point != null && point.x > 0 && point.y > 0) {
						
						scrolling = true;
					}
				}

		        rules.getSelection();
	
		        if (scrolling) {
				CSSTableTree todel = (CSSTableTree)rules.getControl();

				todel.showSelection();
		        }
			}
		} finally {
			this.underFiringSelection = false;
		}

	}

	/**
	 * Sends the workbench copy, cut, paste and delete commands to the cached rule actions through
	 * a TextActionHandler; a key missing from fActions yields a null handler. For a
	 * DoublePaneEditorPart, getEditor(true) is checked after getEditor(false), so when both are
	 * text editors the one from getEditor(true) supplies undo and redo.
	 */
	protected void setGlobalActions(IActionBars actionBars) {

		if (fActions != null) {
			TextActionHandler handler = new TextActionHandler(actionBars);
			handler.setCopyAction((IAction) fActions
					.get("RuleCopy_"));
			handler
					.setCutAction((IAction) fActions.get("RuleCut_"));
			handler.setPasteAction((IAction) fActions
					.get("RulePaste_"));
			handler.setDeleteAction((IAction) fActions
					.get("RemoveRule_"));
		}
		// Undo/Redo is forwarded from the text editor
		if (this.fEditor != null && actionBars != null) {
			AbstractTextEditor editor = null;
			if (fEditor instanceof AbstractTextEditor) {
				editor = (AbstractTextEditor) fEditor;
			} else if (fEditor instanceof DoublePaneEditorPart) {
				IEditorPart ed = ((DoublePaneEditorPart) fEditor).getEditor(false);
				if (ed instanceof AbstractTextEditor) {
					editor = (AbstractTextEditor) ed;
				}
				ed = ((DoublePaneEditorPart) fEditor).getEditor(true);
				if (ed instanceof AbstractTextEditor) {
					editor = (AbstractTextEditor) ed;
				}
			}
			if (editor != null) {
				actionBars.setGlobalActionHandler(
						ActionFactory.UNDO.getId(),
						(IAction)editor.getAction (ActionFactory.UNDO.getId()));
				actionBars.setGlobalActionHandler(
						ActionFactory.REDO.getId(),
						(IAction)editor.getAction (ActionFactory.REDO.getId()));
			}
		}
	}

	/**
	 * Replays the mediator's current selection and caret as a node selection event. asyncExec runs
	 * it after the current UI event finishes. This must be called on the UI thread, because
	 * Display.getCurrent() returns null on other threads.
	 */
	protected void setInitialSelection() {
		if (selectionMediator != null) {
			// Apply the mediator's current selection asynchronously.
			Display.getCurrent().asyncExec(new Runnable() {
				public void run() {
					
					NodeSelectionChangedEvent event =
						new NodeSelectionChangedEvent(this, selectionMediator.getSelectedNodes(), selectionMediator.getCaretPosition());
						
					nodeSelectionChanged(event);
				}
			});
		}
	}

	/**
	 * Swaps mediators while keeping registrations paired. The old mediator loses this page as a
	 * node listener and, if it listens to selections, its place on the selection provider; the new
	 * one gains both. Passing null only detaches.
	 */
	public void setNodeSelectionMediator(INodeSelectionMediator mediator) {
		if (selectionMediator != null) {
			selectionMediator.removeNodeSelectionListener(this);
			if (selectionMediator instanceof ISelectionChangedListener)
				getSelectionProvider().removeSelectionChangedListener((ISelectionChangedListener) selectionMediator);
		}
		selectionMediator = mediator;
		if (selectionMediator != null) {
			selectionMediator.addNodeSelectionListener(this);
			if (selectionMediator instanceof ISelectionChangedListener)
				getSelectionProvider().addSelectionChangedListener((ISelectionChangedListener) selectionMediator);
		}
	}
	
	
	/**
	 * Calls update on each cached action whose command id differs from cmdIdToSkip. Every value in
	 * fActions is cast, so fActions must hold only StyleTargetAction instances.
	 */
	public void updateActions(int cmdIdToSkip) {
		Enumeration enm = fActions.elements();
		while (enm.hasMoreElements()) {
			StyleTargetAction action = (StyleTargetAction) enm.nextElement();

			if (action.getCmdID() != cmdIdToSkip) {
				action.update();
			}
		}
	}


	public void createControl(Composite parent) {
		super.createControl(parent);
		
		// The site receives the selection provider only after the superclass has built the
		// controls, so the provider's getSelection reaches an existing viewer.
		getSite().setSelectionProvider(getSelectionProvider());
	}
	/**
	 * Sits between the viewer and the workbench listeners. The inner listener objects re-fire
	 * viewer events to the normal or post listener list after filtering, and getSelection and
	 * setSelection act on whichever viewer is current.
	 */
	protected class SelectionProvider implements IPostSelectionProvider {
		private class PostSelectionChangedListener implements ISelectionChangedListener {
			public void selectionChanged(SelectionChangedEvent event) {
				if (isFiringSelection())
					return;
				fireSelectionChanged(event, postListeners);
			}
		}

		private class SelectionChangedListener implements ISelectionChangedListener {
			public void selectionChanged(SelectionChangedEvent event) {
				if (isFiringSelection())
					return;
				fireSelectionChanged(event, listeners);
			}
		}

		/**
		 * True only while fireSelectionChanged is notifying listeners. While it is set, both inner
		 * listeners and setSelection return early, so a listener's reaction cannot loop back.
		 */
		private boolean isFiringSelection = false;
		private ListenerList listeners = new ListenerList();
		private ListenerList postListeners = new ListenerList();
		private ISelectionChangedListener postSelectionChangedListener = new PostSelectionChangedListener();
		private ISelectionChangedListener selectionChangedListener = new SelectionChangedListener();

		private SelectionProvider() {
		}

		public void addPostSelectionChangedListener(ISelectionChangedListener listener) {
			postListeners.add(listener);
		}

		public void addSelectionChangedListener(ISelectionChangedListener listener) {
			listeners.add(listener);
		}

		/**
		 * A null or empty selection is never forwarded. For a structured selection, the property
		 * sheet first receives the single selected node (or a CaretRuleItem's rule), or null when
		 * several items are selected. Nodes are then kept only when the page input is an ICSSModel
		 * that owns them, while non-node items pass through. With two rules from the current sheet
		 * and one from another model, two are forwarded. If nothing remains, no listener is told.
		 */
		private void fireSelectionChanged(SelectionChangedEvent event, ListenerList listenerList) {
			final ISelection sel = event.getSelection();
			if ((sel == null) || (sel.isEmpty()))
				return;

			SelectionChangedEvent ev;

			if (sel instanceof IStructuredSelection) {
				if (getContainer().hasPropertySheetPage()) {
					// if selection has only one element, set it to
					// property sheet page
					if (((IStructuredSelection) sel).size() == 1) {
						Object obj = ((IStructuredSelection) sel).getFirstElement();
						getContainer().getPropertySheetPage().selectionChanged(
							(obj instanceof ICSSNode) ? (ICSSNode) obj : ((obj instanceof CaretRuleItem) ? ((CaretRuleItem) obj).rule : null));
					} else {
						getContainer().getPropertySheetPage().selectionChanged(null);
					}
				}
				Iterator e = ((IStructuredSelection) sel).iterator();
				Object obj;
				ArrayList vec = new ArrayList();
				while (e.hasNext()) {
					obj = e.next();
					if (obj instanceof ICSSNode) {
						// only nodes of the current model are forwarded
						if (getInput() instanceof ICSSModel) {
							if (((ICSSNode) obj).getOwnerDocument().getModel() == getInput()) {
								vec.add(obj);
							}
						}
					}
					else {
						vec.add(obj);
					}
				}
				vec = filterEvents(vec);
				if (vec.size() == 0)
					return;

				ev = new SelectionChangedEvent(event.getSelectionProvider(), new StructuredSelection(vec));
			} else {
				ev = event;
			}

			isFiringSelection = true;
			try {
				Object[] listeners = listenerList.getListeners();
				for (int i = 0; i < listeners.length; ++i) {
					final ISelectionChangedListener l = (ISelectionChangedListener) listeners[i];
					// Each listener runs under SafeRunner, so an exception in one is handled there
					// and the remaining listeners are still notified. The finally block clears the
					// flag even if the loop fails.
					SafeRunner.run(new SafeRunnable() {
						public void run() {
							l.selectionChanged(ev);
						}
					});
				}
			} finally {
				isFiringSelection = false;
			}
		}

		public ISelectionChangedListener getPostSelectionChangedListener() {
			return postSelectionChangedListener;
		}

		/**
		 * Reads whichever viewer is current, which is not necessarily the rule viewer.
		 */
		public ISelection getSelection() {
			return getCurrentViewer().getSelection();
		}

		public ISelectionChangedListener getSelectionChangedListener() {
			return selectionChangedListener;
		}

		public boolean isFiringSelection() {
			return isFiringSelection;
		}

		public void removePostSelectionChangedListener(ISelectionChangedListener listener) {
			postListeners.remove(listener);
		}

		public void removeSelectionChangedListener(ISelectionChangedListener listener) {
			listeners.remove(listener);
		}

		public void setSelection(ISelection selection) {
			if (isFiringSelection())
				return;

			getCurrentViewer().setSelection(selection);
		}
	}


	protected SelectionProvider getSelectionProvider() {
		if (selectionProvider == null) {
			selectionProvider = new SelectionProvider();
		}
		return selectionProvider;
	}
	
	public void init(IPageSite pageSite) {
		super.init(pageSite);
	}
	/**
	 * Lets subclasses prune the items to forward; returning an empty list suppresses the event.
	 * The default returns the list unchanged.
	 */
	protected ArrayList filterEvents(ArrayList vec) {
		return vec;
	}
	
}
