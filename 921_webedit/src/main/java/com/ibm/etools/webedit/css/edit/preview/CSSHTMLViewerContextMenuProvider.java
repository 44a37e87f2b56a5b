/*
 * Builds the right-click menu of the HTML preview viewer: a fixed Add Style Rule action, one Edit
 * Style Rule entry for each CSS rule collected for the focused element, two link actions, then an
 * Open With submenu for the sample file and frame navigation when the viewer shows frames. Fixed
 * actions are created once in the constructor and kept in actionMap by id, while rule entries are
 * rebuilt on every menu build. The focused element comes from the controller's focus manager, and
 * the CSS model comes from the active workbench editor through its CSSActionManager adapter.
 */
package com.ibm.etools.webedit.css.edit.preview;

import com.ibm.etools.webedit.css.actions.CSSActionManager;
import com.ibm.etools.webedit.css.edit.preview.actions.NavigateFrameAction;
import com.ibm.etools.webedit.css.edit.preview.actions.PreviewEditStyleAction;
import com.ibm.etools.webedit.css.edit.util.StyleRuleCollector;
import com.ibm.etools.webedit.css.nls.ResourceHandler;
import com.ibm.etools.webedit.editparts.ElementEditPart;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewer;
import com.ibm.etools.webedit.editparts.NodeEditPart;
import com.ibm.etools.webedit.viewer.HTMLViewer;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.OpenWithMenu;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSModel;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleRule;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Create ContextMenu for General HTMLViewer 
 */
public class CSSHTMLViewerContextMenuProvider extends ContextMenuProvider {
	/**
	 * May be null; the Open With, frame and focus lookups each check it and then add nothing.
	 */
	private CSSHTMLViewerController viewerController;

	/**
	 * Constructor
	 * @param viewer - The EditPartViewer
	 */
	public CSSHTMLViewerContextMenuProvider(EditPartViewer viewer, CSSHTMLViewerController cont) {
		super(viewer);
		this.viewerController = cont;
		createAction();
	}

	/**
	 * Filled once by createAction from the constructor with the five fixed actions.
	 */
	private Map actionMap;

	/**
	 * @see org.eclipse.gef.ContextMenuProvider#buildContextMenu(IMenuManager)
	 */
	public void buildContextMenu(IMenuManager menu) {
		// Style items come first, then a separator, then the Open With and frame items, each of
		// which may add nothing.
		addStyleMenuItems(menu);
		menu.add(new Separator());
		addOpenWithMenuItems(menu);
		addFrameMenuItems(menu);
	}

	private void addStyleMenuItems(IMenuManager menu) {
		menu.add(getAction("AddStyleRule_"));
		Element target = getFocusedNode();
		if (target != null) {
			List styleRules = getStyleRuleForElement(target);
			if (styleRules != null) {
				// counts rules per selector so that each action id is unique
				Map existNames = new HashMap();

				// The counter keeps action ids unique per selector: two rules with selector p get
				// EditRule_p1 and EditRule_p2, and a rule for h1 gets EditRule_h11.
				for (int i = 0; i < styleRules.size(); i++) {
					ICSSStyleRule rule = (ICSSStyleRule) styleRules.get(i);
					String selectorText = rule.getSelectorText();

					int val = 0;
					if (existNames.containsKey(selectorText))
						val = ((Integer) existNames.get(selectorText)).intValue();
					val++;
					existNames.put(selectorText, new Integer(val));

					String id = "EditRule_" + selectorText + val; //$NON-NLS-1$

					String addText = " [" + selectorText + "] "; //$NON-NLS-1$ //$NON-NLS-2$

					// Rules from a model other than the editing one get their file name in the
					// label, for example " [p] (site.css) ".
					if (isExternal(rule)) {
						String location = ModelManagerUtil.getBaseLocation(rule.getOwnerDocument().getModel());
						IPath path = new Path(location);
						String filename = path.lastSegment();
						if (filename != null) {
							addText += "(" + filename + ") "; //$NON-NLS-1$ //$NON-NLS-2$
						}
					}

					String menuText = ResourceHandler._UI__Edit_Style_Rule_1 + addText + "..."; //$NON-NLS-1$
					// A new action is made for each rule on each menu build, bound to this
					// provider, the focused element and that rule.
					PreviewEditStyleAction action = new PreviewEditStyleAction(id, menuText, "edit_style.gif"); //$NON-NLS-1$
					action.setProvider(this);
					action.setTargetElement(target);
					action.setTargetStyleRule(rule);
					action.setEnabled(true);
					menu.add(action);
				}
			}
		}

		menu.add(getAction("AddLinkRule_"));

		menu.add(getAction("AddNewLinkRule_"));
	}

	private void addOpenWithMenuItems(IMenuManager menu) {
		if (viewerController == null || viewerController.getPreviewPane() == null) {
			return;
		}
		// No Open With submenu when there is no sample file or it does not exist.
		IFile file = viewerController.getPreviewPane().getSampleHTMLIFile();
		if (file == null || !file.exists())
			return;

		IMenuManager openWithMenu = new MenuManager(ResourceHandler._UI_Open_Wit_h_2);
		// Assumes an active workbench window and page exist.
		openWithMenu.add(new OpenWithMenu(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(), file));
		menu.add(openWithMenu);
	}

	private void addFrameMenuItems(IMenuManager menu) {
		if (viewerController == null || viewerController.getPreviewPane() == null) {
			return;
		}
		HTMLViewer viewer = viewerController.getPreviewPane().getViewer();
		// Previous and Next Frame appear only when the preview shows frames.
		if (viewer == null || !viewer.isFrame()) {
			return;
		}
		
		menu.add(new Separator());
		menu.add(getAction("PreviousFrame"));
		menu.add(getAction("NextFrame"));
	}

	public Element getFocusedNode() {
		if (viewerController == null) {
			return null;
		}
		CSSHTMLViewerFocusManager focusManager = viewerController.getViewerFocusManager();
		if (focusManager == null) {
			return null;
		}
		// The focus handler is looked up for this provider's own viewer.
		FocusFrameHandler handler = focusManager.getFocusFrameHandler(getViewer());
		if (handler == null) {
			return null;
		}
		EditPart part = handler.getFocusedPart();
		if (part == null)
			return null;

		// Assumes the focused part is a NodeEditPart; any other part type would throw
		// ClassCastException.
		Node node = ((NodeEditPart) part).getNode();
		if (node == null)
			return null;

		//Text node
		if (node.getNodeType() == Node.TEXT_NODE) {
			node = node.getParentNode();
		}
		if (node.getNodeType() != Node.ELEMENT_NODE) {
			return null;
		}

		return (Element) node;
	}

	/**
	 * Get StyleRuleList for target
	 * @param target Element target
	 * @return List list of styleRules
	 */
	public List getStyleRuleForElement(Element target) {
		if (target == null) {
			return null;
		}

		ICSSModel model = getModel();
		if (model == null) {
			return null;
		}

		// Assumes the viewer is an HTMLGraphicalViewer and the target's active part is an
		// ElementEditPart.
		ElementEditPart ep = (ElementEditPart) ((HTMLGraphicalViewer) getViewer()).getActiveEditPartFor(target);

		StyleRuleCollector collector = new StyleRuleCollector(ep, null);
		collector.apply(model);
		List rules = collector.getStyleRules();
		return rules;
	}

	public CSSActionManager getCSSActionManager() {
		try {
			// Catching NullPointerException turns a missing window, page or editor anywhere in
			// this chain into a null result.
			IEditorPart editor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
			return (CSSActionManager) editor.getAdapter(CSSActionManager.class);
		} catch (NullPointerException ex) {
			return null;
		}
	}

	public ICSSModel getModel() {
		CSSActionManager cssActionmgr = getCSSActionManager();
		if (cssActionmgr == null)
			return null;

		// The instanceof test is also false for a null model, so that case returns null.
		if (!(cssActionmgr.getModel() instanceof ICSSModel))
			return null;

		return (ICSSModel) cssActionmgr.getModel();

	}

	/**
	 * Check whether the rule is external (not in editingmodel).
	 * @param rule ICSSStyleRule rule
	 * @return boolean true is external false is else.
	 */
	public boolean isExternal(ICSSStyleRule rule) {
		// This compares references: a rule is local only if its owner model is the same instance,
		// so when getModel returns null every rule counts as external.
		if (rule.getOwnerDocument().getModel() != getModel()) {
			return true;
		}
		return false;
	}

	/** Create Action and store map **/
	private void createAction() {
		// The capacity of 5 matches the five fixed actions stored below.
		actionMap = new HashMap(5);

		IAction action = new NavigateFrameAction("PreviousFrame", ResourceHandler._UI__Previous_Frame_1, false); //$NON-NLS-1$
		actionMap.put("PreviousFrame", action); //$NON-NLS-1$

		action = new NavigateFrameAction("NextFrame", ResourceHandler._UI_Ne_xt_Frame_2, true); //$NON-NLS-1$
		actionMap.put("NextFrame", action); //$NON-NLS-1$

		action = new PreviewEditStyleAction("AddStyleRule_", ResourceHandler._UI__Add_Style_Rule____3, "add_style.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		((PreviewEditStyleAction) action).setProvider(this);
		action.setEnabled(true);
		actionMap.put("AddStyleRule_", action); //$NON-NLS-1$

		action = new PreviewEditStyleAction("AddLinkRule_", ResourceHandler._UI__Link_to_Style_Sheet____4, "add_link_style.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		((PreviewEditStyleAction) action).setProvider(this);
		action.setEnabled(true);
		actionMap.put("AddLinkRule_", action); //$NON-NLS-1$

		action = new PreviewEditStyleAction("AddNewLinkRule_", ResourceHandler._UI_Link_to__New_Style_Sheet____5, "add_new_link_style.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		((PreviewEditStyleAction) action).setProvider(this);
		action.setEnabled(true);
		actionMap.put("AddNewLinkRule_", action); //$NON-NLS-1$
	}

	/**
	 * Get IAction from Map
	 */
	private IAction getAction(String key) {
		// Returns null for keys not stored by createAction.
		return (IAction) actionMap.get(key);
	}

}
