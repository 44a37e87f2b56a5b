/*
 * Watches workbench part events for a single page editor, and when that editor is activated it
 * checks a Tiles page's content areas and either asks the user to configure them or activates a
 * content area. validateContentAreas merges the page's put areas with those of its Tiles
 * definition, then tests them against the get areas of the template page. On first activation it
 * also registers TilesEmbeddedDocumentSwitchPrompt, which turns switches into a Tiles get area
 * into content-area activation and asks before switching into a template document. The fields
 * focusContentArea, alreadyShown and info carry state between activations, and closing the editor
 * unregisters the listener.
 */
package com.ibm.etools.webpage.template.editor.internal.tiles;

import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.editor.internal.page.IEmbeddedDocumentSwitchPrompt;
import com.ibm.etools.webedit.editor.internal.page.IPageDesigner;
import com.ibm.etools.webedit.editor.internal.page.design.HTMLDesignPage;
import com.ibm.etools.webedit.editparts.DocumentEditPart;
import com.ibm.etools.webedit.editparts.ElementEditPart;
import com.ibm.etools.webedit.editparts.NodeEditPart;
import com.ibm.etools.webedit.editparts.PartAnalyzer;
import com.ibm.etools.webedit.editparts.SelectionHandler;
import com.ibm.etools.webedit.editparts.SelectionOwner;
import com.ibm.etools.webedit.editparts.ViewerUtil;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;
import com.ibm.etools.webpage.template.editor.ResourceHandler;
import com.ibm.etools.webpage.template.editor.internal.EditorStartupAdaptersFactory;
import com.ibm.etools.webpage.template.editor.internal.actions.TilesConfigureContentAreaAction;
import com.ibm.etools.webpage.template.javaee.tiles.IJavaEETilesConstants;
import com.ibm.etools.webpage.template.javaee.tiles.ITilesDefinitionUtil;
import com.ibm.etools.webpage.template.javaee.tiles.ITilesFacetUtil;
import com.ibm.etools.webpage.template.javaee.tiles.ITilesUtil;
import com.ibm.etools.webpage.template.javaee.tiles.TilesConstantsRegistry;
import com.ibm.etools.webpage.template.javaee.tiles.TilesDefinitionUtilRegistry;
import com.ibm.etools.webpage.template.javaee.tiles.TilesFacetUtilRegistry;
import com.ibm.etools.webpage.template.javaee.tiles.TilesUtilRegistry;
import com.ibm.etools.webpage.template.wizards.tiles.TilesEditTargetUtil;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.gef.EditPart;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.internal.ide.DialogUtil;
import org.eclipse.ui.internal.ide.IDEWorkbenchMessages;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.sse.ui.internal.IExtendedSimpleEditor;
import org.eclipse.wst.sse.ui.internal.provisional.extensions.ISourceEditingTextTools;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Part listener that validates the Tiles content areas and activates
 * the content area when the editor gets activated.
 */

public class TilesFocusInitializeAdapter implements IPartListener { 
	/**
	 * Set only when the edit domain is itself an editor part; every part event is compared against
	 * it by identity.
	 */
	private IEditorPart editor;
	/**
	 * Becomes true on the first activation, so the switch prompt is added once and the configure
	 * prompt is never offered again.
	 */
	private boolean alreadyShown;
	/**
	 * partActivated clears this on its first pass, so validation runs once per request;
	 * setFocusContentArea sets it again.
	 */
	private boolean focusContentArea = true; // Not opened before, always true.
	/**
	 * Result of the last content-area activation; while its shell is open and not disposed,
	 * partActivated returns early instead of validating again.
	 */
	private TilesSubModelListInformation info;
	private EditorStartupAdaptersFactory adapterFactory; 
	ITilesUtil tilesUtil = TilesUtilRegistry.getInstance().getIClass();
	
	/**
	 * Results of validateContentAreas: any value but VALID_AREAS leads to the configure prompt,
	 * and FILE_NOT_FOUND selects a different message.
	 */
	private static final int VALID_AREAS = 0;
	private static final int AREA_MISSING = 1;
	private static final int VALUE_MISSING = 2;
	private static final int FILE_NOT_FOUND = 3;
	
	public class TilesEmbeddedDocumentSwitchPrompt implements IEmbeddedDocumentSwitchPrompt {
		HTMLEditDomain domain;
		/**
		 * Must run before acceptDocumentSwitch, because every decision there reads the design part
		 * and dialog parent from this domain.
		 */
		public void initialize(HTMLEditDomain domain) {
			this.domain = domain;
		}
		
		/**
		 * Starts from the document edit part as the fallback owner, then asks the edit query for
		 * the body element and takes the first of its edit parts that is a SelectionOwner.
		 */
		protected SelectionHandler findSelectionHandler(EditPart to) {
	        DocumentEditPart docPart = PartAnalyzer.getDocumentEditPart(to);
			Object selO = docPart;
	        EditModelQuery query = EditQueryUtil.getEditQuery(docPart.getNode());
	        if (query != null) { /* get document */
	        	Node renderRoot = query.getBodyElement((Document) docPart.getNode(),false);
	        	if (renderRoot != null) {
				List parts = ViewerUtil.getEditPartsFor(to.getViewer(), renderRoot);
				for (Object part : parts) {
					if (part instanceof SelectionOwner) {
						selO = (SelectionOwner) part;
						break;
					}
				}
	        	}
	        } 
			return selO != null ? ((SelectionOwner) selO).getSelectionHandler() : null;
		}
		
		/**
		 * Returns false in only two cases: when the hint lies in a Tiles get area and content-area
		 * activation is scheduled instead, or when the user declines to switch into a template.
		 */
		public boolean acceptDocumentSwitch(EditPart from, EditPart to, int type, Object hint) {
			// Switches of type 8 are always accepted, as are any switches on pages whose Tiles
			// type is not the instance type.
			if (type == 8)
				return true;
			if (TilesFocusInitializeAdapter.this.tilesUtil.getTilesType(domain.getDesignPart().getActiveViewModel()) != TilesFocusInitializeAdapter.this.tilesUtil.TILES_TYPE_INSTANCE())
				return true;
			if (to == null || (type != 4 && type != 3)) {
				// Out of interest.
			} else if (hint == null || hint.equals(to) || (!(hint instanceof EditPart))) {
				// No hint or the hint is already a result.
			} else { // Hint is provided.
				boolean hitTile = false;
		
				// Get the hint to match the required document edit part.
				EditPart designElementForHtmlElement = (EditPart) hint;
				DocumentEditPart contextDocEditPart = PartAnalyzer.getDocumentEditPart(designElementForHtmlElement);
				DocumentEditPart rootDocEditPart = PartAnalyzer.getRootDocumentEditPart(contextDocEditPart);
				
				// The hint lies outside the document being left, so walk up the nested documents:
				// a document part's grandparent is the element hosting it, and the walk stops at
				// the first host that is a Tiles get node.
				if (!PartAnalyzer.isAncestor((EditPart) hint, from)) { // Outside the switching doc.
			        while (contextDocEditPart != null && contextDocEditPart != rootDocEditPart) {
			            EditPart parent = contextDocEditPart.getParent().getParent();
			            DocumentEditPart docPart = PartAnalyzer.getDocumentEditPart(parent);
			            if (!(parent instanceof ElementEditPart)) {
			            	contextDocEditPart = docPart;
			            	continue;
			            }
			            Element ele = ((ElementEditPart)parent).getElement();
			            if (TilesFocusInitializeAdapter.this.tilesUtil.getTilesNodeType(ele) != TilesFocusInitializeAdapter.this.tilesUtil.TILES_NODE_TYPE_GET()) {
			            	contextDocEditPart = docPart;
	            			continue;
	            		}
	            		
	            		hitTile = true;
	            		break;
	            	}
					// If the get area found is the document being left, or contains it, the switch
					// stays inside that area and is not redirected.
					if (contextDocEditPart.equals(from) || PartAnalyzer.isAncestor(contextDocEditPart,from)) {
						hitTile = false;
					}
				} else { // Inside the edit part.
					// The hint is inside the document being left, so it is redirected only when
					// its document is the root one.
					if (contextDocEditPart == rootDocEditPart) // Maybe the same switch doc.
						hitTile = true;
				}
					
				if (hitTile) {
					final DocumentEditPart initialSel = (DocumentEditPart) contextDocEditPart;
					// Activation is deferred with asyncExec so that it runs after this switch has
					// been refused.
					Display.getCurrent().asyncExec(
							new Runnable() {
								public void run() {
									TilesContentAreaActivator.activateContentArea(domain, initialSel);
								}
					});
	
					return false; // for activate content area
				}
			}
	
			// Any switch that was not redirected and leads into a Tiles template document must
			// first be confirmed by the user.
			if (to != null) {
				DocumentEditPart toPart = PartAnalyzer.getDocumentEditPart(to);
				String type1 = tilesUtil.getTilesType(((IDOMDocument) toPart.getNode()).getModel());
				if (TilesFocusInitializeAdapter.this.tilesUtil.TILES_TYPE_TEMPLATE().equals(type1)) {
					return confirmActivateTemplate(to);
				}
			}
			return true;
		}

		void openFile(IFile file) {
			try {
				IDE.openEditor(TilesFocusInitializeAdapter.this.editor.getEditorSite().getPage(), file);
			} catch (PartInitException e) {
				DialogUtil.openError(TilesFocusInitializeAdapter.this.editor.getEditorSite().getShell(), IDEWorkbenchMessages.OpenSystemEditorAction_dialogTitle, e.getMessage(), e);
			}
		}
		/**
		 * The target is highlighted while the dialog is open and cleared afterwards. Choice 0 is
		 * OK: OK with inline accepts the switch, OK with foreign opens the template file in its
		 * own editor and refuses, and Cancel refuses.
		 */
		boolean confirmActivateTemplate(EditPart to) {
			SelectionHandler handler = findSelectionHandler(to);
			if (handler != null)
				handler.setSelection();
			String location = ModelManagerUtil.getBaseLocation(((IDOMNode)((NodeEditPart)to).getNode()).getModel());
			String message = NLS.bind(ResourceHandler._UI_TFIA_2,
							new Path(location).lastSegment().toString());        					
			TilesOpenTemplateDialog dlg = new TilesOpenTemplateDialog(domain.getDialogParent(), ResourceHandler._UI_TFIA_0, message);
			int choice = dlg.open();
			if (handler != null)
				handler.clearSelection();
			
			boolean allow = (choice == 0 && !dlg.isForeign()); // Default or Inline
			if (!allow && choice == 0) // Open the template in its own editor
				openFile(WebComponent.getFileForLocation(new Path(location)));
			return allow;
		}
	}

	/**
	 * The listener is registered on the editor's page only when the domain is an editor part;
	 * otherwise editor stays null.
	 */
	public TilesFocusInitializeAdapter(HTMLEditDomain domain, EditorStartupAdaptersFactory factory) {
		if (domain instanceof IEditorPart) {
			editor = (IEditorPart) domain;
			((IEditorPart) editor).getEditorSite().getPage().addPartListener(this);
		}

		adapterFactory = factory;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.IPartListener#partActivated(org.eclipse.ui.IWorkbenchPart)
	 */
	public void partActivated(IWorkbenchPart part) {
		// The page reports events for all of its parts, so ignore every part except this editor.
		if (part != editor)
			return;

		final HTMLEditDomain domain = (HTMLEditDomain) editor.getAdapter(HTMLEditDomain.class);
		if (focusContentArea) {
			focusContentArea = false;
			// While an earlier activation's shell is still open, leave at once; this also skips
			// registering the switch prompt below.
			if (info != null && info.getShell() != null && !info.getShell().isDisposed())
				return;
			info = null;
			if (tilesUtil != null && tilesUtil.hasTilesTaglib(domain, domain.getModel())) {
				HTMLDesignPage designPage = (HTMLDesignPage) domain.getDesignPart();
				// Frame pages are not validated.
				if (designPage.isFrame())
					return;
				int validated = validateContentAreas(TilesEditTargetUtil.getTargetModel(domain));
				// The configure prompt is only offered before the first activation completes;
				// later invalid results just activate a content area.
				if (!alreadyShown && validated != VALID_AREAS) {
					// The dialog is opened asynchronously so that it appears after part activation
					// has finished.
					Display.getCurrent().asyncExec(
							new Runnable() {
								public void run() {
									prompotConfigureContentArea(domain, validated);
								}
					});
				} else {
					info = TilesContentAreaActivator.activateContentArea(domain, null);
				}
			}
		}
		if(!alreadyShown){ 
			alreadyShown = true;
			((IPageDesigner)domain).getDesignPage().addEmbeddedDocumentSwitchPrompt(new TilesEmbeddedDocumentSwitchPrompt());
		}
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.IPartListener#partBroughtToTop(org.eclipse.ui.IWorkbenchPart)
	 */
	public void partBroughtToTop(IWorkbenchPart part) {
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.IPartListener#partClosed(org.eclipse.ui.IWorkbenchPart)
	 */
	public void partClosed(IWorkbenchPart part) {
		// The adapter is removed from the factory only if the factory still maps the editor to
		// this instance, so a newer adapter for the same editor is kept.
		if (part.equals(editor)) {
			part.getSite().getPage().removePartListener(this);
			if(adapterFactory.getAdapter(editor,TilesFocusInitializeAdapter.class).equals(this))
				adapterFactory.removeAdapter(editor,TilesFocusInitializeAdapter.class);
			info = null;
		}
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.IPartListener#partDeactivated(org.eclipse.ui.IWorkbenchPart)
	 */
	public void partDeactivated(IWorkbenchPart part) {
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.IPartListener#partOpened(org.eclipse.ui.IWorkbenchPart)
	 */
	public void partOpened(IWorkbenchPart part) {
	}
	
	/**
	 * Page put areas take priority over the definition's, because only keys the page lacks are
	 * copied. For example, with template get areas {header, body}, a page putting header and a
	 * definition putting body, both areas are found, and their values are checked next.
	 */
	public int validateContentAreas(IDOMModel model) {
		IFile file = WebComponent.getFileForLocation(new Path(ModelManagerUtil.getBaseLocation(model)));
		IVirtualComponent component = WebComponent.getComponent(file);
		IPath path = tilesUtil.getTemplatePageValue(model) != null ? new Path(tilesUtil.getTemplatePageValue(model)) : null;
		String definition = tilesUtil.getTemplateDefinitionValue(model);
		Map putAreaMap = tilesUtil.collectPutAreaMapWithType(model, true);
		ITilesDefinitionUtil util = TilesDefinitionUtilRegistry.getInstance().getIClass();
		
			if (definition != null && definition.trim().length() > 0) {

				// The definition utility is initialised for this component and file, and it is
				// disposed in finally even if a lookup throws.
				util.initComponentTargetFile(component, file);
				try {

					// When a definition is named, the template path comes from the definition
					// rather than from the page's template value.
					path = util.lookupTemplateJspFor(definition);
					Map defMap = util.lookupPutAreaMapWithType(definition, true);
					Iterator it = defMap.keySet().iterator();
					Object key = null;
					while (it.hasNext())
					{
						key = it.next();
						if (putAreaMap.get(key)==null)
						{
							putAreaMap.put(key,defMap.get(key));
						}						
					}
				} finally {
					util.dispose();
				}
			}
		
		
		IFile templateFile = util.getWebFile(file, path);
		ModelManagerUtil mmu = new ModelManagerUtil(null,null);
		// The template model is opened for read and released in finally, so it must not be used
		// after this block.
		IDOMModel templateModel = (IDOMModel) mmu.getModelForRead(templateFile);
		String[] getAreas = null;
		List getAsStrings = null;
		if (templateModel != null) {
			try {
				getAreas = tilesUtil.collectGetAreaNames(templateModel);
				getAsStrings = Arrays.asList(tilesUtil.collectGetAreaNames(templateModel, false, false, true));
			} finally {
				templateModel.releaseFromRead();
			}
		}
		// With no template model, getAreas stays null, the loop is skipped and the areas count as
		// valid.
		for (int i = 0; getAreas != null && i < getAreas.length; i++) {
			// Each put value is an array holding the value at index 0 and its content type at
			// index 1.
			Object[] putValue = (Object[]) putAreaMap.get(getAreas[i]);
			IJavaEETilesConstants tilesConstants = TilesConstantsRegistry.getInstance().getIClass();
			if(putValue == null)
				return AREA_MISSING;
			// List, string and definition content types are not file references, so they skip the
			// value and file checks.
			if	(!tilesConstants.TILES_CONTENT_TYPE_LIST().equals(putValue[1]) && !tilesConstants.TILES_CONTENT_TYPE_VALUE_STRING().equals(putValue[1]) && !tilesConstants.TILES_CONTENT_TYPE_VALUE_DEFINITION().equals(putValue[1])) {
				if(putValue[0] == null)
					return VALUE_MISSING;
				// not in getAs.  
				if (getAsStrings == null || !getAsStrings.contains(getAreas[i])) {
					String value = putValue[0].toString();
					if(value.length()>0) {
						IFile contentAreaFile = util.getWebFile(file, new Path(value));
						if(contentAreaFile == null || !contentAreaFile.exists())
							return FILE_NOT_FOUND;
					}
				}
			}
		}
		return VALID_AREAS;
	}
	
	/**
	 * Returns the editor itself if it already implements the interface, else wraps its
	 * ISourceEditingTextTools adapter, else null.
	 */
	private IExtendedSimpleEditor computeExtendedEditor(IEditorPart editor) {
		IExtendedSimpleEditor editor2 = null;
		if (editor instanceof IExtendedSimpleEditor)
			editor2 = (IExtendedSimpleEditor) editor;
		if (editor != null && editor2 == null) {
			final ISourceEditingTextTools tools = (ISourceEditingTextTools) editor.getAdapter(ISourceEditingTextTools.class);
			if (tools != null) {
				editor2 = new IExtendedSimpleEditor() {
					public int getCaretPosition() {
						return tools.getCaretOffset();
					}
					public IDocument getDocument() {
						return tools.getDocument();
					}
					public IEditorPart getEditorPart() {
						return tools.getEditorPart();
					}
	
					public Point getSelectionRange() {
						ITextSelection sel = tools.getSelection();
						// The point holds start and end offsets, not offset and length: a
						// selection at 10 with length 5 gives (10, 15).
						return new Point(sel.getOffset(), sel.getOffset() + sel.getLength());
					}
				};
			}
		}
		return editor2;
	}
	
	/**
	 * The question is only shown when the project has the Tiles facet, so without the facet
	 * confirmed stays false; either way a content area is activated at the end.
	 */
	protected void prompotConfigureContentArea(HTMLEditDomain domain, int validated) {
		String msg = ResourceHandler._UI_TFIA_1;
		if(validated == FILE_NOT_FOUND)
			msg = ResourceHandler._UI_Tiles_Focus_Initialize_Adapter_0;
		
		IFile file = WebComponent.getFileForLocation(new Path(ModelManagerUtil.getBaseLocation(domain.getModel())));
		IVirtualComponent component = WebComponent.getComponent(file);
		ITilesFacetUtil facetUtil = TilesFacetUtilRegistry.getInstance().getIClass();
		boolean hasDynamicProject = false;
		if (facetUtil != null)
			hasDynamicProject = facetUtil.hasTilesFacet(component);
		boolean confirmed = false;
		if (hasDynamicProject) {
			confirmed = MessageDialog.openQuestion(domain.getDialogParent(), ResourceHandler._UI_TFIA_0, msg);
		}
	
		if(confirmed){ 
			TilesConfigureContentAreaAction action = new TilesConfigureContentAreaAction();
			action.setActiveExtendedEditor(computeExtendedEditor(editor));
			action.run();
		}

		info = TilesContentAreaActivator.activateContentArea(domain, null);
	}

	/**
	 * Arms a fresh validation and replays partActivated asynchronously with this editor as the
	 * activated part.
	 */
	public void setFocusContentArea() {
		focusContentArea = true;
		Display.getDefault().asyncExec(
				new Runnable() {
					public void run() {
						partActivated(editor);
					}
		});
	}
}
