/*
 * Carries out CSS editing actions for an HTML-family document: adding linked or embedded style
 * sheets and @import rules, creating or editing style rules by selector, editing inline style
 * attributes, deleting, renaming and pasting rules, and setting class or id attributes on
 * elements. Most actions follow the same order: check the bound model, resolve a shell, check
 * editability and warn through MessageDialog, open a dialog or wizard, then wrap changes in
 * startEdit/endEdit on each owning model and announce them with notifyAdded, notifyModified or
 * notifyRemoved. The style container provider supplies the document's style sheets. The shared
 * HtmlEditUtil, rebound in setModel, creates and deletes HEAD, STYLE and LINK elements. Undo and
 * redo record the caret relative to a node, so the caret can be restored after offsets shift.
 */
package com.ibm.etools.webedit.css.actions;

import com.ibm.etools.contentmodel.CMElementDeclaration;
import com.ibm.etools.contentmodel.modelquery.ModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.utils.DocumentStyleHTML;
import com.ibm.etools.webedit.common.utils.StyleContainerProvider;
import com.ibm.etools.webedit.css.dialogs.CSSImportDialog;
import com.ibm.etools.webedit.css.dialogs.CSSNewFileImportWizard;
import com.ibm.etools.webedit.css.dialogs.CSSSelectorListDialog;
import com.ibm.etools.webedit.css.dialogs.EditStyleDialog;
import com.ibm.etools.webedit.css.dialogs.properties.SavePropertiesEvent;
import com.ibm.etools.webedit.css.dialogs.properties.SavePropertiesListener;
import com.ibm.etools.webedit.css.dialogs.properties.StylePropertiesDialog;
import com.ibm.etools.webedit.css.edit.dom.util.HtmlEditUtil;
import com.ibm.etools.webedit.css.edit.util.DocumentCssTraverser;
import com.ibm.etools.webedit.css.edit.util.ImportRuleOrLinkTagFinder;
import com.ibm.etools.webedit.css.edit.util.OneURLFixup;
import com.ibm.etools.webedit.css.edit.util.StyleRuleCollectorBySelector;
import com.ibm.etools.webedit.css.nls.ResourceHandler;
import com.ibm.etools.webedit.viewer.utils.ModelManagerUtil;
import com.ibm.sse.model.IStructuredModel;
import com.ibm.sse.model.IndexedRegion;
import com.ibm.sse.model.css.document.ICSSImportRule;
import com.ibm.sse.model.css.document.ICSSModel;
import com.ibm.sse.model.css.document.ICSSNode;
import com.ibm.sse.model.css.document.ICSSNodeList;
import com.ibm.sse.model.css.document.ICSSRuleContainer;
import com.ibm.sse.model.css.document.ICSSSelector;
import com.ibm.sse.model.css.document.ICSSStyleDeclItem;
import com.ibm.sse.model.css.document.ICSSStyleDeclaration;
import com.ibm.sse.model.css.document.ICSSStyleRule;
import com.ibm.sse.model.css.document.ICSSStyleSheet;
import com.ibm.sse.model.css.util.CSSPathService;
import com.ibm.sse.model.css.util.CSSSelectorListFactory;
import com.ibm.sse.model.css.util.CSSStyleDeclarationFactory;
import com.ibm.sse.model.css.util.declaration.CSSPropertyContext;
import com.ibm.sse.model.text.IStructuredDocument;
import com.ibm.sse.model.xml.document.XMLDocument;
import com.ibm.sse.model.xml.document.XMLElement;
import com.ibm.sse.model.xml.document.XMLModel;
import com.ibm.sse.model.xml.document.XMLNode;
import com.ibm.sse.model.xml.modelquery.ModelQueryUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.css.CSSRule;
import org.w3c.dom.css.CSSRuleList;
import org.w3c.dom.css.CSSStyleDeclaration;
import org.w3c.dom.css.ElementCSSInlineStyle;
import org.w3c.dom.stylesheets.LinkStyle;
import org.w3c.dom.stylesheets.StyleSheetList;

/**
 * Action manager bound to an XML/HTML model; a DOMException raised during an edit is passed to
 * restoreFrom with the model of the sheet being changed.
 */
public class CssHtmlActionManager extends CSSActionManager {
	/**
	 * Keys for localized strings; the two style-attribute keys below are built on SUBTITLE_BASE,
	 * giving "Selector.StyleAttribute" and "Selector.StyleAttributeFor".
	 */
	public static final String OP_SET_CLASS = "SetClass."; //$NON-NLS-1$
	public static final String OP_EDIT_STYLE = "EditStyle."; //$NON-NLS-1$
	public static final String SUBTITLE_BASE = "Selector."; //$NON-NLS-1$
	public static final String STYLEATTR = SUBTITLE_BASE + "StyleAttribute"; //$NON-NLS-1$
	public static final String STYLEATTR_FOR = SUBTITLE_BASE + "StyleAttributeFor"; //$NON-NLS-1$
	
	/**
	 * Shared helper that inserts and deletes HEAD, STYLE and LINK elements; setModel keeps its
	 * model in step with this manager, or sets null when the model is not an XMLModel.
	 */
	private HtmlEditUtil htmlUtil = new HtmlEditUtil();
	/**
	 * The node under the caret when undo was recorded, paired with the caret's offset from that
	 * node's start; getRecordingSelectionForRedo turns the pair back into an absolute offset and
	 * then clears both.
	 */
	private IndexedRegion selectionNode;
	private int selectionPos;
	/**
	 * Cached Class for CSSActionManager, filled by loadClass on first use and used as the adapter
	 * key when an opened editor is asked for its action manager.
	 */
	static Class cssActionManagerClass;
	
	/**
	 * The provider must be set before any action runs, because traverse, findStyleSheets and
	 * getBasePath all ask it for the document's style container.
	 */
	public CssHtmlActionManager(StyleContainerProvider provider) {
		super();
		setStyleContainerProvider(provider);
	}

	/**
	 * Edits a style string that is not attached to any element in the document and returns the
	 * edited text, null when the dialog ends without being done, or the input unchanged when no
	 * model is bound.
	 */
	public String actionAddFloatingStyleAttr(Shell shell, String style) {
		IStructuredModel model = getModel();
		if (model==null) return style;
		// The P element is only created, never inserted; because it has no Document ancestor,
		// handleAddStyleAttr(event, element) changes it without opening an edit on the model.
		Element dummy = ((Document)((XMLModel)model).getDocument()).createElement("P"); //$NON-NLS-1$
		if (style!=null && style.length()>0) {
			dummy.setAttribute("style", style); //$NON-NLS-1$
		}
		// DOM getAttribute yields the empty string when the dummy ends with no style attribute.
		return handleAddStyleAttr(shell, dummy, false, false)? dummy.getAttribute("style") : null; //$NON-NLS-1$
	}

	/**
	 * Asks for a style sheet URL and whether to link or embed it, checks that the chosen insertion
	 * is allowed, then passes the URL to handleAddImport. Returns true only when that hand-off
	 * happened; a cancelled dialog or a failed check gives false.
	 */
	public boolean actionAddImport(Shell shell) {
		boolean done = false;
		IStructuredModel model = getModel();
		
		if (model==null) return done;
		
		if (shell==null) {
			Display display = Display.getCurrent();	
			shell = display.getActiveShell();
		}
		// The dialog's link option is enabled only when the content model declares a STYLE
		// element.
		boolean enableLink = isTagAvailable(((XMLModel)model).getDocument(), "STYLE"); //$NON-NLS-1$
		CSSImportDialog importDlg = new CSSImportDialog(shell, enableLink);
		importDlg.setTitle(ResourceHandler.getString("CSSImportDialog.Title.Add")); //$NON-NLS-1$
		importDlg.setContainerFullPath(getBasePath());
		importDlg.setTypeLink(true);
		int returnCode = importDlg.open();
		if (returnCode==Dialog.OK) {
			if (getModel() instanceof XMLModel) {
				if (importDlg.fRetLink) {
					if (!canInsertLinkElement()) {
			        	// The fragment message is shown when the document refuses style sheet
			        	// editing; the read-only message is shown otherwise.
			        	MessageDialog.openWarning(shell, MSGDLG_TITLE, !acceptsStyleSheetEditing() ? WARNING_FRAGMENT : WARNING_READONLY);
						return done;
					}
				} else { 
					if (!canEditEmbeddedStyleSheet()) {
			        	MessageDialog.openWarning(shell, MSGDLG_TITLE, !acceptsStyleSheetEditing() ? WARNING_FRAGMENT : WARNING_READONLY);
						return done;
					}
				}
			}

			// Media is passed as null, so an embedded @import gets no media list.
			handleAddImport(importDlg.fRetURL, null, importDlg.fRetLink);
			done = true;
		}
		return done;
	}

	/**
	 * Same checks as actionAddImport, but a wizard first creates a new CSS file. Its workspace
	 * path, URL and link choice go to internalAddNewImport together with showDialog, and that
	 * call's result is returned.
	 */
	public boolean actionAddNewImport(Shell shell, boolean showDialog) {
		boolean done = false;
		IStructuredModel model = getModel();
		
		if (model==null) return done;
		
		if (shell==null) {
			Display display = Display.getCurrent();	
			shell = display.getActiveShell();
		}
		boolean enableLink = isTagAvailable(((XMLModel)model).getDocument(), "STYLE"); //$NON-NLS-1$
		CSSNewFileImportWizard importWizard = new CSSNewFileImportWizard();
		importWizard.setEnableLink(enableLink);
		importWizard.setTypeLink(true);
		importWizard.setContainerFullPath(getBasePath());
		WizardDialog wizardDialog = new WizardDialog(shell, importWizard);
		if (wizardDialog.open()==Dialog.OK) {
			if (getModel() instanceof XMLModel) {
				if (importWizard.fRetLink) {
					if (!canInsertLinkElement()) {
			        	MessageDialog.openWarning(shell, MSGDLG_TITLE, !acceptsStyleSheetEditing() ? WARNING_FRAGMENT : WARNING_READONLY);
						return done;
					}
				} else { 
					if (!canEditEmbeddedStyleSheet()) {
			        	MessageDialog.openWarning(shell, MSGDLG_TITLE, !acceptsStyleSheetEditing() ? WARNING_FRAGMENT : WARNING_READONLY);
						return done;
					}
				}
			}

			return internalAddNewImport(shell, importWizard.getPathInWorkspace(), importWizard.fRetURL, importWizard.fRetLink, showDialog);
		}
		return done;
	}


	/**
	 * Edits the inline style of an element in the document; a read-only element (isDataEditable
	 * false) gets a warning and false. The true flag makes the dialog subtitle name the element's
	 * tag.
	 */
	public boolean actionAddStyleAttr(Shell shell, Element element, boolean applyAvailable) {
		IStructuredModel model = getModel();
		if (model==null) return false;
		else if (model instanceof XMLModel && !isDataEditable(element)) {
        	MessageDialog.openWarning(shell, MSGDLG_TITLE, WARNING_READONLY);
			return false;
		}
		return handleAddStyleAttr(shell, element, true, applyAvailable);
	}

	/**
	 * Public entry point with no Apply button and no follow-up action.
	 */
	public boolean actionAddStyleBySelector(Shell shell, ICSSSelector selector) {
		return actionAddStyleBySelector(shell, selector, false, null);
	}
	
	/**
	 * Runs a traverser over the document's style container, so a collector sees every style sheet
	 * the provider reports; used by the selector lookup and by importForeign.
	 */
	protected void traverse(DocumentCssTraverser traverser) {
		traverser.apply(getStyleContainerProvider().getStyleContainer((XMLModel)getModel()));
	}
	
	/**
	 * Opens the property dialog for a selector, either editing an existing rule or creating one.
	 * Matching rules are collected from every sheet, imported ones included. With no rule chosen,
	 * a new rule goes into this document, or, when the content model has no STYLE element, into
	 * the last style sheet opened in its own editor. initialAction runs at most once, inside the
	 * first save or in its own edit.
	 */
	private boolean actionAddStyleBySelector(Shell shell, ICSSSelector selector, boolean applyAvailable, Runnable initialAction) {
		boolean done = false;
		if (selector != null && getModel() != null) {
			if(getModel() instanceof XMLModel) {
				if (shell==null) {
					shell = Display.getCurrent().getActiveShell();
				}
			
				StyleRuleCollectorBySelector collector = new StyleRuleCollectorBySelector(selector);
				
				collector.setTraverseImported(true);
				traverse(collector);
				
				ArrayList rules = collector.getRules();
				ICSSStyleRule[] existingRules = new ICSSStyleRule[rules!=null? rules.size():0];
				if (rules!=null) existingRules = (ICSSStyleRule[])rules.toArray(existingRules);
				
				CSSActionManager targetActionManager = null;

				// look for a rule that is not defined in an external css; only such a rule is edited without asking
				int i;
				// Scans from the end; i stops at the last matching rule whose sheet is not
				// externalCSS, or reaches -1 when every match lies in an external file. Example:
				// matches from [external, embedded, external] stop at i=1, so autoEdit is true.
				for (i=existingRules.length-1; i>=0; i--) {
					if (existingRules[i].getOwnerDocument().getModel().getStyleSheetType()!="externalCSS" ) { //$NON-NLS-1$
						break;
					}
				}
				
				boolean autoEdit = i>=0;
				ICSSStyleRule styleRule = null;
				// Only a single match that lies outside external files is edited without asking. A
				// single external match, or several matches, go through the chooser dialog, and
				// cancelling it returns false.
				if (existingRules.length==0) {
					styleRule = null;
				} else if (existingRules.length==1 && autoEdit) {
					styleRule = existingRules[0];
				} else {
					CSSSelectorListDialog dlg = new CSSSelectorListDialog(shell, existingRules);
					dlg.setExistInDocument(autoEdit || !isTagAvailable(((XMLModel)getModel()).getDocument(), "STYLE")); //$NON-NLS-1$
					dlg.setSelectorName(selector.getString());
					int dlgReturn = dlg.open();
					if (dlgReturn==Dialog.OK) {
						styleRule = dlg.getSelectedStyleRule();
					} else {
						return done;
					}
				}
				// The chosen region is routed by actionEdit, which sends Node regions such as LINK
				// elements to the link editor.
				if (styleRule != null) {
					return actionEdit(shell, (IndexedRegion)styleRule, applyAvailable, initialAction);
				} else if (targetActionManager == null){
					targetActionManager = this;
					// Without a STYLE element the rule cannot be embedded, so the last sheet in
					// the container is opened in its own editor. That editor's CSSActionManager
					// adapter then becomes the target.
					if (!isTagAvailable(((XMLModel)getModel()).getDocument(), "STYLE")) { //$NON-NLS-1$
						ICSSStyleSheet sheet;
						StyleSheetList list= getStyleContainerProvider().getStyleContainer((XMLModel)getModel()).getStyleSheets();
						if (list!=null && list.getLength()>0) {

							sheet = (ICSSStyleSheet)list.item(list.getLength()-1);
							// A sheet from another project is first copied in by importForeign; a
							// refused or failed copy gives null, so no editor is opened.
							if (!isInSameProject(sheet)) {
								sheet = importForeign(shell, sheet);
							}
							IEditorPart editor = sheet!=null ? openSheet(sheet, true) : null;
							if (editor!=null) {
								targetActionManager = (CSSActionManager)editor.getAdapter(cssActionManagerClass==null ? (cssActionManagerClass = loadClass("com.ibm.etools.webedit.css.actions.CSSActionManager")):cssActionManagerClass); //$NON-NLS-1$
							}
						} else {
							targetActionManager = null;
						}
						// With no target manager, only the follow-up action is applied, inside its
						// own edit. The method returns true without opening the dialog, and
						// returns false only when startEdit refuses.
						if (targetActionManager==null) {
							if (initialAction!=null) {
								boolean started = false;	
								try {
									started = startEdit("AddStyleRule.description", getModel()); //$NON-NLS-1$
									if (!started) return done;
									initialAction.run();		
								} finally {
									if (started) endEdit(getModel());
								}
								return true;	
							}
							return true;
						}
					}
					IStructuredModel model = getModel();
					// The STYLE insertion check runs on this document's model, whichever manager
					// is the target.
					if (model instanceof XMLModel && !canEditEmbeddedStyleSheet()) {
			        	MessageDialog.openWarning(Display.getCurrent().getActiveShell(), MSGDLG_TITLE, !acceptsStyleSheetEditing() ? WARNING_FRAGMENT : WARNING_READONLY);
						return done;
					}
					
					final String focusedSelector = selector.getString();
					final CSSActionManager activeManager = targetActionManager;
					final CSSPropertyContext context = new CSSPropertyContext();
					
					StylePropertiesDialog styleDlg = new StylePropertiesDialog(shell, context, getBasePath());
					styleDlg.setApplyAvailable(applyAvailable);
					
					final Runnable r = initialAction;
					// The first save creates the rule and later saves (for example Apply, then OK)
					// edit the same rule's declaration, so one dialog session yields one rule.
					// initialAction is offered only to the first save, even if that save failed to
					// create the rule.
					styleDlg.addSaveListener(new SavePropertiesListener() {
						ICSSStyleRule cssStyle = null;
						boolean first = true;
						public void handleSave(SavePropertiesEvent event) {
							if (cssStyle==null) {
								cssStyle = activeManager.handleAddStyleRule(event, focusedSelector, first ? r : null);
							} else {
								activeManager.handleEditStyleDecl(event, cssStyle.getStyle(), first ? r : null);
							}
							first = false;
						}
					});
					styleDlg.setSubTitle(focusedSelector);
					styleDlg.open();
					done = styleDlg.isDone();
				}
			}	
		}
		return done;
	}

	/**
	 * Adds another LINK whose URL starts as the given LINK element's href; the user may change it
	 * before insertion. styleNode must be an Element.
	 */
	public void actionCopyLinkElement(Shell shell, Node styleNode) {
		if (styleNode == null || getModel() == null) return;
		
		if (shell==null) {
			Display display = Display.getCurrent();	
			shell = display.getActiveShell();
		}
		if (getModel() instanceof XMLModel && !canInsertLinkElement() ) {
        	MessageDialog.openWarning(shell, MSGDLG_TITLE, !acceptsStyleSheetEditing() ? WARNING_FRAGMENT : WARNING_READONLY);
			return;
		}

		CSSImportDialog importDlg = new CSSImportDialog(shell, false);
		importDlg.setTitle(ResourceHandler.getString("CSSImportDialog.Title.Copy")); //$NON-NLS-1$
		importDlg.setTypeLink(true);
		importDlg.setContainerFullPath(getBasePath());
		importDlg.fRetURL = ((Element)styleNode).getAttribute("href"); //$NON-NLS-1$
		int returnCode = importDlg.open();
		if (returnCode==Dialog.OK) {
			handleAddImport(importDlg.fRetURL, null, true);
		}
	}

	/**
	 * Deletes the given CSS and HTML nodes and returns how many regions were reported removed. The
	 * iterator is copied so it can be walked three times: editability check, owner collection,
	 * deletion. Any read-only item cancels the whole delete with a warning and 0.
	 */
	public int actionDelete(Iterator iter) {
		int retdelCount = 0;
		if (!iter.hasNext()) return retdelCount;
		
		if (getModel() == null) return retdelCount;
		ArrayList list = new ArrayList();
		while (iter.hasNext()) list.add(iter.next());
		iter = list.iterator();
		IStructuredModel model = getModel();
		if (model instanceof XMLModel) {
			boolean editable = true;
			while (iter.hasNext()) {
				Object next = iter.next();
				if (next instanceof ICSSNode) {
					if (!canEdit((ICSSNode)next)) {
						editable = false;
						break;
					}
				} else if (next instanceof XMLNode){
					if (!isEditable((XMLNode)next)) {
						editable = false;
						break;
					}
				}
			}
			if (!editable) {
	        	MessageDialog.openWarning(Display.getCurrent().getActiveShell(), MSGDLG_TITLE, WARNING_READONLY);
				return retdelCount;
			}
			iter = list.iterator();
		}

		ArrayList owners = new ArrayList();
		ArrayList started = new ArrayList();
		while (iter.hasNext()) {
			Object next = iter.next();
			// Each item's owning model is found by its kind; duplicates are dropped so each model
			// is opened for editing once.
			IStructuredModel owner =  next instanceof ICSSNode ? CSSActionManager.getOwnerModelFor((ICSSNode)next) : getOwnerModelFor((Node)next);
			if (!owners.contains(owner)) owners.add(owner);
		}
		iter = list.iterator();

		ICSSNode cssNode = null;
		try {
			for (int i=0; i < owners.size(); i++) {
				// If any owner refuses startEdit the method returns 0, and the finally closes only
				// the edits already opened.
				if (!startEdit("RemoveRule.description", (IStructuredModel)owners.get(i))) return retdelCount; //$NON-NLS-1$
				started.add(owners.get(i));
			}
			ArrayList deletedNodes = new ArrayList();
			Vector sheets = new Vector();
			while (iter.hasNext()) {
				Object next = iter.next();
				if (next instanceof ICSSNode) {
					cssNode = (ICSSNode)next;
					// CSS nodes whose sheet is not owned by a node of this document (getOwnerNode
					// null) are skipped and not counted.
					if (getOwnerNode(cssNode) != null) {
						if (!sheets.contains(cssNode.getOwnerDocument().getModel())) {
							sheets.add(cssNode.getOwnerDocument().getModel());
						}
						internalDelete(cssNode);
						deletedNodes.add(cssNode);
					}
				} else if (next instanceof XMLNode){
					cssNode = null;
					internalDelete((XMLNode)next);
					deletedNodes.add(next);
				}
			}
			cssNode = null;
			// Each touched sheet is checked after deletion. A sheet left with no rules has its
			// owning node deleted and counted. A declaration left with no items loses its style
			// attribute, whether its owner is the element or the attribute node, and that removal
			// is not counted.
			for (Iterator it = sheets.iterator(); it.hasNext();) {
				ICSSModel nextModel = (ICSSModel)it.next();
				ICSSNode nextNode = nextModel.getDocument();
				if (nextNode.getNodeType()==7) { // style sheet
					if (((ICSSStyleSheet)nextModel.getDocument()).getCssRules().getLength()==0) {
						XMLNode ownerNode = getOwnerNode(nextModel.getDocument());
						htmlUtil.deleteNode(ownerNode);
						deletedNodes.add(ownerNode);
					}
				} else if (nextNode.getNodeType()==8) { // style declaration
					if (((ICSSStyleDeclaration)nextModel.getDocument()).getLength()==0) {
						Node declParent = getOwnerNode(nextModel.getDocument());
						if (declParent!=null && declParent.getNodeType()==Node.ELEMENT_NODE) {
							((Element)declParent).removeAttribute("style"); //$NON-NLS-1$
							continue;
						}
						if (declParent!=null && declParent.getNodeType()==Node.ATTRIBUTE_NODE) {
							((Attr)declParent).getOwnerElement().removeAttributeNode((Attr)declParent);
							continue;
						}
					}
				}
			}
			IndexedRegion[] removed = new IndexedRegion[deletedNodes.size()];
			deletedNodes.toArray(removed);
			
			// Listeners get one removal notice covering all deleted regions; the returned count is
			// that array's length.
			notifyRemoved(removed);
			retdelCount = deletedNodes.size();
			
		} catch (DOMException ex) {
			// Only the model of the CSS node being handled is restored; an error while deleting an
			// HTML node leaves cssNode null, so nothing is restored.
			if (cssNode!=null) restoreFrom(null, ex, cssNode.getOwnerDocument().getModel());
		} finally {
			for (int i=0; i<started.size(); i++) endEdit((IStructuredModel)started.get(i));
		}
		
		return retdelCount;
	}

	/**
	 * Any Node region goes to actionEditLinkElement, which returns false unless it is a LINK
	 * element. CSS nodes must pass canEdit before the base editor handles them.
	 */
	protected boolean actionEdit(Shell shell, IndexedRegion styleNode, boolean applyAvailable, Runnable initialAction) {
		if(styleNode instanceof Node)  return actionEditLinkElement(shell, (Node)styleNode);
		if (getModel() instanceof XMLModel && styleNode instanceof ICSSNode && !canEdit((ICSSNode)styleNode)) {
        	MessageDialog.openWarning(Display.getCurrent().getActiveShell(), MSGDLG_TITLE, WARNING_READONLY);
			return false;
		}	
		return super.actionEdit(shell, styleNode, applyAvailable, initialAction);
	}
	
	/**
	 * The tag name is compared ignoring case; the sheet behind the LINK is opened through
	 * internalEditForeign with the element's href as its URL.
	 */
	private boolean actionEditLinkElement(Shell shell, Node styleNode) {
		if (styleNode == null || styleNode.getNodeType()!=Node.ELEMENT_NODE || styleNode.getNodeName().compareToIgnoreCase("LINK")!=0) return false; //$NON-NLS-1$
		
		if (getModel() == null) return false;

		Element element = (Element) styleNode;
		ICSSStyleSheet model = (ICSSStyleSheet)((LinkStyle)styleNode).getSheet();
		String url = element.getAttribute("href"); //$NON-NLS-1$
		return internalEditForeign(shell, model, url);
	}


	/**
	 * Lets the user style the selected elements by tag name, class, id or inline style attribute;
	 * the dialog's apply type picks the path. When a style is edited together with a class or id,
	 * setting that attribute is passed as initialAction, so it happens in the edit of the first
	 * save.
	 */
	public void actionEditStyle(Shell shell, final Node[] styleNodes) {
		if (styleNodes==null || styleNodes.length <= 0 || getModel() == null || !(getModel() instanceof XMLModel)) return;

		if (shell==null) {
			Display display = Display.getCurrent();	
			shell = display.getActiveShell();
		}
		final EditStyleDialog dlg = new EditStyleDialog(shell, styleNodes, (XMLModel)getModel(), getStyleContainerProvider());
		int returnCode = dlg.open();
		if (returnCode==Dialog.OK) {
			IEditorPart part = null;
			IWorkbenchPage page = null;
			
			IWorkbenchWindow win = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
			if (null != win) { 
				page = win.getActivePage();
				if (null != page) { 
					// The editor that was active before the dialog is remembered and activated
					// again at the end, since opening an external sheet can switch editors.
					part = page.getActiveEditor(); 
				} 
			}
			
			switch (dlg.getStyleApplyType()) {
				case 0 : // tag name
					// The selector is built from the first node's name only; for example, a P
					// element gives the selector P.
					actionAddStyleBySelector(shell, CSSSelectorListFactory.getInstance().createSelectorList(styleNodes[0].getNodeName()).getSelector(0), true, null);
					break;
				case 1 : // class name
					if(!isDataEditable(styleNodes)) {
			        	MessageDialog.openWarning(shell, MSGDLG_TITLE, WARNING_READONLY);
						return;
					}
					String name = dlg.getName();
					if(dlg.isEditStyle()) {
						
						// Only the first whitespace-separated token becomes the edited selector,
						// while the full name is set as the class. Example: the name "note wide"
						// edits the rule .note but sets class="note wide".
						StringTokenizer token = new StringTokenizer(name);
						String newName = token.nextToken();
						
						actionAddStyleBySelector(shell, CSSSelectorListFactory.getInstance().createSelectorList("." + newName).getSelector(0), true, new Runnable() {public void run() {actionSetClass(styleNodes, dlg.getName());}});  //$NON-NLS-1$
					} else {
						actionSetClass(styleNodes, dlg.getName());
					}
					break;

				case 2 : // id
					if(!isDataEditable(styleNodes)) {
			        	MessageDialog.openWarning(shell, MSGDLG_TITLE, WARNING_READONLY);
						return;
					}
					String idName = dlg.getName();
					
					// The final copy is needed by the anonymous Runnable.
					final String idName_ = dlg.getName();
					if(dlg.isEditStyle()) {
						actionAddStyleBySelector(shell, CSSSelectorListFactory.getInstance().createSelectorList("#" + idName).getSelector(0), true, new Runnable() {public void run() {handleSetId(idName_, styleNodes);}});  //$NON-NLS-1$
					} else {
						handleSetId(idName_, styleNodes);
					}
					break;
																																	
				case 3 : // style attribute
					// Only the first node's inline style is edited.
					actionAddStyleAttr(shell, (Element)styleNodes[0], true);
					break;
			}
			// page is non-null whenever part is, because part was obtained from page.
			if(null!=part && page.getActiveEditor()!=part) {
				page.activate(part);
			}	
		}
	}

 	/**
 	 * Node regions are treated as LINK elements and renamed by changing their href; CSS nodes use
 	 * the base rename.
 	 */
 	public boolean actionRename(Shell shell, IndexedRegion styleNode) {
		if(styleNode instanceof Node)  return actionRenameLinkElement(shell, (Node)styleNode);
		return super.actionRename(shell, styleNode);
	}


	/**
	 * Lets the user edit a LINK's href in the import dialog (link mode, no link toggle) and writes
	 * the result back through handleRenameLinkElement; a read-only element gets a warning.
	 */
	private boolean actionRenameLinkElement(Shell shell, Node styleNode) {
		if (styleNode == null || styleNode.getNodeType()!=Node.ELEMENT_NODE || styleNode.getNodeName().compareToIgnoreCase("LINK")!=0) return false; //$NON-NLS-1$
		
		if (getModel() == null) return false;
		Element element = (Element)styleNode;
		boolean done = false;
		
		if (shell==null) {
			Display display = Display.getCurrent();	
			shell = display.getActiveShell();
		}
		if (getModel() instanceof XMLModel && !isDataEditable(styleNode) ) {
        	MessageDialog.openWarning(shell, MSGDLG_TITLE, WARNING_READONLY);
			return done;
		}
			
		CSSImportDialog importDlg = new CSSImportDialog(shell, false);
		importDlg.setTitle(ResourceHandler.getString("CSSImportDialog.Title.Rename")); //$NON-NLS-1$
		importDlg.setTypeLink(true);
		importDlg.setContainerFullPath(getBasePath());
		importDlg.fRetURL = element.getAttribute("href"); //$NON-NLS-1$
		int returnCode = importDlg.open();
		if (returnCode==Dialog.OK) {
			done = handleRenameLinkElement(importDlg.fRetURL, element);
		}
		return done;
	}


	/**
	 * Sets the class on every node, or removes it when className is null; returns false when there
	 * are no nodes or the model is not an XMLModel.
	 */
	public boolean actionSetClass(Node[] styleNodes, String className) {
		if (styleNodes==null || styleNodes.length <= 0 || getModel() == null || !(getModel() instanceof XMLModel)) return false;
		
		return handleSetClass(className, styleNodes);
	}


	/**
	 * Returns the embedded sheet that new rules go into, creating a STYLE element (and HEAD if
	 * needed) when none qualifies.
	 */
	public ICSSStyleSheet createStyleSheetForEdit() {
		if (getModel() == null) return null;

		return getStyleSheetToEdit();
	}

	/**
	 * Collects, in container order, the style sheets whose href is null, so the sheets embedded in
	 * the page and not linked. Returns null rather than an empty array when there are none or the
	 * model is not an XMLModel.
	 */
	protected ICSSStyleSheet[] findStyleSheets() {
		ICSSStyleSheet[] internalStyles = null;
		if (getModel() instanceof XMLModel) {
			DocumentStyleHTML styleContainer = getStyleContainerProvider().getStyleContainer((XMLModel)getModel());
			StyleSheetList styleSheets = styleContainer.getStyleSheets();
			ArrayList internals = new ArrayList();
			for(int i=0; i<styleSheets.getLength(); i++) {
				if (styleSheets.item(i)!=null && styleSheets.item(i).getHref()==null) {
					internals.add(styleSheets.item(i));
				}
			}
			if (internals.size()>0) {
				internalStyles = new ICSSStyleSheet[internals.size()];
				internals.toArray(internalStyles);
			}
		}
		return internalStyles;
	}


	/**
	 * Resolves the location that relative style sheet URLs are based on. With a style container,
	 * its base location is mapped to a workspace file path when one exists, and is otherwise kept
	 * as an absolute path. Without a container, the first BASE element with an href is resolved
	 * through the model's URI resolver. A href the resolver cannot map gives null, while no usable
	 * BASE href falls back to the base class.
	 */
	public IPath getBasePath() {
		if (getModel() == null) return null;
		
		IPath result = null;
		DocumentStyleHTML styleContainer = getStyleContainerProvider().getStyleContainer((XMLModel)getModel());
		if (styleContainer!=null) {
			result = styleContainer.getStyleBaseLocation();
			IFile file = CSSPathService.location2File(result.toString());
			if (file!=null)
				result = file.getFullPath().makeAbsolute();
			else
				result = result.makeAbsolute();
			return result;
		}
		NodeList list = null;
		String bref = null;
		Element element = null;
		list = ((Document)((XMLModel)getModel()).getDocument()).getElementsByTagName("BASE"); //$NON-NLS-1$
		if (list!=null && list.getLength()>0) {
			for(int i=0; i<list.getLength(); i++) {
				element = (Element)list.item(i);
				if (element!=null && element.getAttributeNode("href")!=null) { //$NON-NLS-1$
					bref = element.getAttribute("href"); //$NON-NLS-1$
					break;
				}
			}
		}
		if (bref != null && bref.length() > 0) {
			String path = getModel().getResolver().getLocationByURI(bref, true);
			if (path!=null && path.length()>0) {
				result = new Path(path).makeAbsolute();
			}
		} else {
			result = super.getBasePath();
		}
		return result;
	}


	/**
	 * Returns the DOM node owning a CSS node's sheet only when that node belongs to this manager's
	 * model; a sheet without an owner, or one owned in another document, gives null.
	 */
	protected XMLNode getOwnerNode(ICSSNode node) {
		if (node==null) return null;
		
		Node owner = node.getOwnerDocument().getModel().getOwnerDOMNode();
		
		if (owner!=null && getModel() == ((XMLDocument)owner.getOwnerDocument()).getModel()) {
			return (XMLNode)owner;
		}
		return null;
	}

	/**
	 * Besides the base selection, records the node at the caret and the caret's distance from that
	 * node's start. Example: caret at 120 inside a node starting at 100 stores 20; if the node
	 * later starts at 130, redo puts the caret at 150.
	 */
	protected int[] getRecordingSelectionForUndo() {
		int[] selection = super.getRecordingSelectionForUndo();
		selectionNode = getModel().getIndexedRegion(selection[0]);
		selectionPos = selectionNode!=null ? selection[0] - selectionNode.getStartOffset() : selection[0];
		return selection;
	}

	/**
	 * Each recorded pair is used once; clearing it makes a later redo with no matching undo fall
	 * back to the base selection.
	 */
	protected int[] getRecordingSelectionForRedo() {
		int[] selection = null;
		if (selectionNode!=null) {
			selection = new int[]{selectionNode.getStartOffset()+selectionPos, 0};
		} else {
			selection = super.getRecordingSelectionForRedo();
		}
		selectionNode = null;
		selectionPos = 0;
		return selection;
	}


	/**
	 * An embedded sheet is editable only if its owning node lies in this document and accepts
	 * child edits.
	 */
	protected boolean canEditEmbeddedStyleSheet(ICSSNode cssNode) {
		XMLNode ownerNode = getOwnerNode(cssNode);
		if (ownerNode==null) return false;
		return ownerNode.isChildEditable();
	}

	/**
	 * Asks the shared helper whether a STYLE element can be inserted into the bound document.
	 */
	protected boolean canEditEmbeddedStyleSheet() {
		return htmlUtil.canInsertStyleElement();
	}
	
	/**
	 * XMLNode insert check
	 */
	protected boolean isEditable(Node node) {
		// A node with no parent, or with a parent that is not an XMLNode, counts as insertable.
		if (node!=null) {
			Node parent = node.getParentNode();
			if (parent instanceof XMLNode) {
				return ((XMLNode)parent).isChildEditable();
			}
		}
		return true;
	}
	
	/**
	 * XMLNode data change check
	 */
	protected boolean isDataEditable(Node node) {
		// Nodes that are not XMLNodes, null included, count as editable.
		if (node instanceof XMLNode) {
			return ((XMLNode)node).isDataEditable();
		}
		return true;
	}

	/**
	 * XMLNode data change check for Array of Node
	 */
	protected boolean isDataEditable(Node[] nodes) {
		// False at the first read-only node; an empty array gives true, and the array itself must
		// not be null.
		for (int i=0; i<nodes.length; i++) {
			if (!isDataEditable(nodes[i])) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Embedded sheets need an editable owner node. Inline declarations are read-only only when
	 * their owner node in this document refuses data edits. Any other sheet type, and null, count
	 * as editable.
	 */
	protected boolean canEdit(ICSSNode node) {
		boolean editable = true;
		if (node!=null) {
			ICSSModel sheetModel = node.getOwnerDocument().getModel();
			String type = sheetModel.getStyleSheetType();

			if (type=="embeddedCSS") { //$NON-NLS-1$
				editable = canEditEmbeddedStyleSheet(node);
			} else if (type=="inlineCSS") { //$NON-NLS-1$
				XMLNode ownerNode = getOwnerNode(node);
				if (ownerNode!=null && !isDataEditable(ownerNode)) 
					editable = false;
			}
		}
		return editable;
	}

	protected boolean canInsertLinkElement() {
		HtmlEditUtil util = new HtmlEditUtil();
		util.setModel((XMLModel)getModel());
		return util.canInsertLinkElement();
	}

	/**
	 * Style sheets may be edited in a complete document, in a fragment whose editing context is
	 * the head, or in a fragment the query accepts as complete; with no edit query the answer is
	 * true. Callers use false to show the fragment warning instead of the read-only one.
	 */
	protected boolean acceptsStyleSheetEditing() {
		XMLDocument doc = (XMLDocument)((XMLModel)getModel()).getDocument();
		EditModelQuery query = EditQueryUtil.getEditQuery(doc);
		if (query!=null) {
			return !query.isFragment(doc) || "editingContextHead".equals(query.getFragmentContext(doc)) || query.acceptEditingAsComplete(); //$NON-NLS-1$
		}
		return true;
	}

	/**
	 * Picks the model on which an edit adding to the embedded sheet must start, using the same
	 * choice as getStyleSheetToEdit. The last embedded sheet whose owner accepts child edits and
	 * is not inside a comment tag wins; otherwise the last editable one inside a comment tag is
	 * used. With none, the document's own model is returned.
	 */
	protected IStructuredModel getOwnerForStyleSheetTarget() {
		ICSSStyleSheet result = null;
		ICSSStyleSheet[] internalStyles = findStyleSheets();
		
		if (internalStyles!=null) {
			for(int i=internalStyles.length -1; i>=0; i--) {
				XMLNode ownerNode = (XMLNode)internalStyles[i].getOwnerNode();
				if (ownerNode.isChildEditable()) {
					Node parent = ownerNode.getParentNode();
					if (parent instanceof XMLElement && ((XMLElement)parent).isCommentTag()) {
						if (result==null)result = internalStyles[i];
						continue;
					}
					result = internalStyles[i];
					break;
				}
			}
		}	
		return result!=null ? CSSActionManager.getOwnerModelFor(result) : getModel();
	}


	/**
	 * Example of the choice: sheets [A, B inside a comment tag], both owners editable, yield A.
	 * When none qualifies, a STYLE element is created; if that returns null, a HEAD element is
	 * created and the STYLE insert is tried once more, and the result may still be null.
	 */
	protected ICSSStyleSheet getStyleSheetToEdit() {
		ICSSStyleSheet result = null;
		ICSSStyleSheet[] internalStyles = findStyleSheets();
		
		if (internalStyles!=null) {
			for(int i=internalStyles.length -1; i>=0; i--) {
				XMLNode ownerNode = (XMLNode)internalStyles[i].getOwnerNode();
				if (ownerNode.isChildEditable()) {
					Node parent = ownerNode.getParentNode();
					if (parent instanceof XMLElement && ((XMLElement)parent).isCommentTag()) {
						if (result==null)result = internalStyles[i];
						continue;
					}
					result = internalStyles[i];
					break;
				}
			}
		}	
		if (result==null) {
			result = htmlUtil.createStyleElement();
		}
		if (result==null) {
			htmlUtil.createHeadElement();
			result = htmlUtil.createStyleElement();
		}

		return result;
	}

	protected ICSSStyleSheet importForeign(Shell shell, ICSSStyleSheet foreignModelOrStyleSheet) {
		ICSSStyleSheet targetStyleSheet = null;
		ImportRuleOrLinkTagFinder importRuleFinder = new ImportRuleOrLinkTagFinder(foreignModelOrStyleSheet);
		traverse(importRuleFinder);
		if(importRuleFinder.getRule()!=null) {
			targetStyleSheet = (ICSSStyleSheet)importRuleFinder.getRule().getOwnerDocument();
		}
		if(targetStyleSheet!=null && !isInSameProject(targetStyleSheet)) {
			ImportRuleOrLinkTagFinder rootFinder = new ImportRuleOrLinkTagFinder(targetStyleSheet);
			traverse(rootFinder);
			// When the parent is referenced by LINK tags rather than an @import, the first tag's
			// href is shown.
			String hrefString = rootFinder.getRule()!=null ? rootFinder.getRule().getHref() : ((Element)rootFinder.getNodes().item(0)).getAttribute("href"); //$NON-NLS-1$
			MessageDialog.openError(shell, ResourceHandler.getString("ActionError.FileOpenFailure"), ResourceHandler.getString("ActionError.NeedImportParent", new Object[] {hrefString})); //$NON-NLS-1$ //$NON-NLS-2$
			// cannot open
			return null;
		}
		
		String hrefString = importRuleFinder.getRule()!=null ? importRuleFinder.getRule().getHref() : ((Element)importRuleFinder.getNodes().item(0)).getAttribute("href"); //$NON-NLS-1$
		if (!MessageDialog.openQuestion(shell, ResourceHandler.getString("ActionError.FileOpenFailure"), ResourceHandler.getString("ActionMessage.AskImport", new Object[] {hrefString}))) { //$NON-NLS-1$ //$NON-NLS-2$
			// cannot open
			return null;
		}
	
		CSSActionManager targetActionManager = this;
		// When the @import lies in an external sheet, that sheet's editor is opened and its
		// manager supplies the base path; otherwise this document's base path is used.
		if (targetStyleSheet!=null && targetStyleSheet.getModel().getStyleSheetType()=="externalCSS" ) { //$NON-NLS-1$
			IEditorPart editor = openSheet(targetStyleSheet, true);
			if (editor==null) {
				return null;
			}
			targetActionManager = (CSSActionManager)editor.getAdapter(cssActionManagerClass==null ? (cssActionManagerClass = loadClass("com.ibm.etools.webedit.css.actions.CSSActionManager")) : cssActionManagerClass); //$NON-NLS-1$
		}
		ICSSImportRule importRule = importRuleFinder.getRule();
		
		OneURLFixup fix = new OneURLFixup();
		fix.setDoCopy(true);
		fix.setDoFixup(true);
		String[] urls = new String[1];
		urls[0] = importRule!=null ? importRule.getHref() : ((Element)importRuleFinder.getNodes().item(0)).getAttribute("href"); //$NON-NLS-1$
		
		// A null base path, or a false result from performLinkFixup, ends the import with null;
		// the href written below is whatever urls[0] holds after that call.
		if (targetActionManager.getBasePath() == null || !fix.performLinkFixup(urls, targetActionManager.getBasePath(), shell)) return null;
		
		// With LINK references, every matching tag gets the new href and the sheet of the first
		// tag is returned; with an @import, its href is replaced and its sheet is returned.
		if (importRule==null) {
			NodeList linkTags = importRuleFinder.getNodes();
			for(int i=0; i<linkTags.getLength(); i++) {
				((Element)linkTags.item(i)).setAttribute("href", urls[0]); //$NON-NLS-1$
			}
			return (ICSSStyleSheet)((LinkStyle)linkTags.item(0)).getSheet();

		} else {
			importRule.setHref(urls[0]);
			return (ICSSStyleSheet)importRule.getStyleSheet();
		}
	}


	/**
	 * Edits an element's inline style: an existing declaration goes straight to
	 * actionEditStyleDecl. Otherwise a blank property dialog opens. Its first save creates the
	 * style attribute; later saves apply only the modified properties to the declaration, inside
	 * an edit on that declaration's owner model. focusedForElement selects the subtitle that names
	 * the tag.
	 */
	protected boolean handleAddStyleAttr(Shell shell, Element focusedElement, boolean focusedForElement, boolean applyAvailable) {
		boolean done = false;
		if (focusedElement == null || getModel() == null) return done;
			
		CSSStyleDeclaration declaration = ((ElementCSSInlineStyle)focusedElement).getStyle();
		if (declaration != null) {
			return actionEditStyleDecl(shell, (ICSSStyleDeclaration)declaration, applyAvailable, null);
		}
		
		if (shell==null) {
			Display display = Display.getCurrent();	
			shell = display.getActiveShell();
		}
		
		final CSSPropertyContext context = new CSSPropertyContext();
		// Final copy needed by the listener.
		final Element FocusedElement=focusedElement;
		final StylePropertiesDialog dlg = new StylePropertiesDialog(shell, context, getBasePath());
		dlg.setApplyAvailable(applyAvailable);
		dlg.addSaveListener(new SavePropertiesListener() {
			public void handleSave(SavePropertiesEvent event) {
				// Read again on every save, since the first save is what creates the declaration.
				CSSStyleDeclaration decls = ((ElementCSSInlineStyle)FocusedElement).getStyle();
				if (decls==null) {
					handleAddStyleAttr(event, FocusedElement);
					return;
				}
				
				boolean started = false;	
				try {
					started = startEdit("EditRule.description", CSSActionManager.getOwnerModelFor((ICSSNode)decls)); //$NON-NLS-1$
					if (!started) return;
					event.properties.applyModified((ICSSStyleDeclaration)decls);
				} catch (DOMException ex) {
					restoreFrom(dlg.getShell(), ex, ((ICSSStyleDeclaration)decls).getOwnerDocument().getModel());
				} finally {
					if (started) endEdit(CSSActionManager.getOwnerModelFor((ICSSNode)decls));
				}
			}
		});	
		if (focusedForElement) {
			dlg.setSubTitle(ResourceHandler.getString(STYLEATTR_FOR, new Object[]{focusedElement.getTagName()}));
		} else {
			dlg.setSubTitle(ResourceHandler.getString(STYLEATTR));
		}
		dlg.open();
		done = dlg.isDone();
		return done;
	}





	/**
	 * If not linked, embed 
	 */
	public boolean handleAddImport(String linkURL, String media, boolean linked) {
		// With a LINK, the element goes into this document, and HEAD is created once if the first
		// insert returns null. Otherwise an @import goes into the sheet from getStyleSheetToEdit,
		// before the first rule that is not @charset, so a leading @charset stays first. Example:
		// rules [@charset, p{}] put the @import between them; with no such rule insertBefore stays
		// null.
		boolean finished = true;

		IStructuredModel model = null;
		try {
			// The edit starts on the model the change lands in: this document for LINK, the
			// embedded sheet's owner for @import. Setting model to null when startEdit fails keeps
			// the finally from ending an edit that never began.
			model = linked ? getModel() : getOwnerForStyleSheetTarget();
			if (!startEdit("AddLinkRule.description", model)) { //$NON-NLS-1$
				model = null;	
				return false;
			}
			if (linked) {
				Node newElement = htmlUtil.createLinkElement(linkURL);
				if (newElement==null) {
					htmlUtil.createHeadElement();
					newElement = htmlUtil.createLinkElement(linkURL);
				}
				notifyAdded(new IndexedRegion[]{(IndexedRegion)newElement});
			} else {
				ICSSStyleSheet cssStyleSheet = getStyleSheetToEdit();
				if (cssStyleSheet==null) return finished;
				ICSSImportRule importRule = cssStyleSheet.createCSSImportRule();
				importRule.setHref(linkURL);
				if (media!=null && media.length()>0) {
					importRule.getMedia().setMediaText(media);
				}
				CSSRuleList ruleList = cssStyleSheet.getCssRules();
				CSSRule insertBefore = null;
				for(int i=0; i< ruleList.getLength(); i++) {
					if (ruleList.item(i).getType() != CSSRule.CHARSET_RULE) {
						insertBefore = ruleList.item(i);
						break;
					}
				}
				cssStyleSheet.insertRuleBefore(importRule, insertBefore);
				notifyAdded(new IndexedRegion[]{(IndexedRegion)importRule});
			}
		} catch (DOMException ex) {
			// An embedded @import error restores the embedded sheet's model and returns false; for
			// LINK the exception is rethrown to the caller.
			if (!linked)
				restoreFrom(null, ex, getStyleSheetToEdit().getModel());
			else throw ex;
			return false;
		} finally {
			if (null != model) endEdit(model);
		}
		return finished;
	}
	
	/**
	 * The node must be an XMLNode; null gives null.
	 */
	protected static IStructuredModel getOwnerModelFor(Node node) {
		if (node==null) return null;
		return ((XMLNode)node).getModel();
	}


	/**
	 * Writes all dialog properties as a new style attribute. The parent walk decides whether the
	 * element is attached to a document; a detached element, like the temporary P from
	 * actionAddFloatingStyleAttr, is changed without startEdit/endEdit. Returns false only for a
	 * null element or when startEdit refuses.
	 */
	protected boolean handleAddStyleAttr(SavePropertiesEvent event, Element element) {	
		if (element==null) return false;
		boolean orphaned = true;
		Node parent = element;
		while (parent!=null) {
			if (parent.getNodeType()==Node.DOCUMENT_NODE) {
				orphaned = false;
				break;
			}
			parent = parent.getParentNode();
		}
		boolean done = false;	
		try {
			if (!orphaned) {
				done = startEdit("AddStyleRule.description", getOwnerModelFor(element)); //$NON-NLS-1$
				if (!done) return done;
			}
			// The declaration is built on its own and serialized with getCssText, so the element
			// receives plain attribute text.
			ICSSStyleDeclaration styleDecl = CSSStyleDeclarationFactory.getInstance().createStyleDeclaration();
			event.properties.applyFull(styleDecl);
			element.setAttribute("style", styleDecl.getCssText()); //$NON-NLS-1$
			notifyModified((IndexedRegion)element);
		} finally {
			if (!orphaned && done) endEdit(getOwnerModelFor(element));
		}
		return true;
	}


	/**
	 * Creates a rule for selectorText holding every dialog property and appends it at the end of
	 * the embedded sheet. Returns the rule, or null when the edit cannot start, no sheet exists or
	 * a DOM error occurs. nextAction runs after the append and before listeners are notified,
	 * within the same startEdit/endEdit pair.
	 */
	protected ICSSStyleRule handleAddStyleRule(SavePropertiesEvent event, String selectorText, Runnable nextAction) {
		ICSSStyleRule newStyleRule = null;	

		IStructuredModel model = null;
		try {
			model = getOwnerForStyleSheetTarget();
			if (!startEdit("AddStyleRule.description", model)) { //$NON-NLS-1$
				model = null;
				return newStyleRule;
			}
			ICSSStyleSheet cssStyleSheet = getStyleSheetToEdit();
			if (cssStyleSheet==null) return newStyleRule;
			newStyleRule = cssStyleSheet.createCSSStyleRule();
			event.properties.applyFull((ICSSStyleDeclaration)newStyleRule.getStyle());
			newStyleRule.setSelectorText(selectorText);
			cssStyleSheet.appendRule(newStyleRule);

			if (nextAction!=null) nextAction.run();
			
			notifyAdded(new IndexedRegion[]{(IndexedRegion)newStyleRule});
		} catch (DOMException ex) {
			newStyleRule = null;
			restoreFrom(null, ex, getStyleSheetToEdit().getModel());
			return newStyleRule;
		} finally {
			if (null != model) endEdit(model);
		}
		return newStyleRule;
	}


	/**
	 * dst - cssStyleSheet
	 */
	protected boolean handleCopyMiscRule(CSSRule importRule) {
		// Copies a rule into the embedded sheet. A rule already in that sheet is deep-cloned,
		// appended as a node and announced. A rule from another sheet is appended as text at the
		// end of the sheet's structured document, without an added notice. Returns false when the
		// edit cannot start, no sheet exists or a DOM error occurs.
		boolean finished = true;

		IStructuredModel model = null;
		ICSSStyleSheet dstStyleSheet = null;
		try {
			model = getOwnerForStyleSheetTarget();
			if (!startEdit("CopyRule.description", model)) { //$NON-NLS-1$
				model = null;
				return false;
			}
			dstStyleSheet = getStyleSheetToEdit();
			if (dstStyleSheet==null) return false;
			ICSSNode importRuleNode = (ICSSNode)importRule;
			if (importRuleNode.getOwnerDocument()==dstStyleSheet) {
				// insert new node
				ICSSNode newRule = importRuleNode.cloneNode(true);
				
				dstStyleSheet.appendRule((CSSRule)newRule);
				notifyAdded(new IndexedRegion[]{(IndexedRegion)newRule});
			} else {
				String text = importRule.getCssText();
				IStructuredDocument doc = dstStyleSheet.getModel().getStructuredDocument();
				// replaceText at offset getLength with length 0 only appends; this manager is
				// passed as the requester.
				doc.replaceText(this, doc.getLength(), 0, text);
			}
		} catch (DOMException ex) {
			restoreFrom(null, ex, dstStyleSheet.getModel());
			return false;
		} finally {
			if (null != model) endEdit(model);
		}
		return finished;
	}


	/**
	 * An inline declaration (node type 8 with no parent) has every item removed. The owner
	 * element's style attribute is removed only when the text left is empty or whitespace; any
	 * other leftover text keeps the attribute. Other nodes use the base deletion.
	 */
	protected void internalDelete(ICSSNode target) {	
		// a style declaration without parent is an inline style attribute
		if (target.getNodeType()==8 && target.getParentNode()==null) {
			ICSSStyleDeclaration styleDecl = (ICSSStyleDeclaration)target;
			ICSSNodeList children = styleDecl.getChildNodes();
			// Removing from the end keeps the remaining indices valid while the list shrinks.
			for(int i=children.getLength()-1; i>=0; i-- ) styleDecl.removeDeclItemNode((ICSSStyleDeclItem)children.item(i));
			String cssText = styleDecl.getCssText();
			char[] chars = cssText!=null ? cssText.toCharArray() : new char[0];
			for(int i=0; i<chars.length; i++ ) {
				if (!Character.isWhitespace(chars[i])) return;
			}
			ICSSModel cssModel = target.getOwnerDocument().getModel();
			// The owner DOM node is cast to Element here, so for an inline declaration it must be
			// the element carrying the style attribute.
			if (cssModel!=null) {
				((Element)cssModel.getOwnerDOMNode()).removeAttribute("style"); //$NON-NLS-1$
			}
		} else {
			super.internalDelete(target);
		}
	}

	/**
	 * HTML nodes are removed through the shared helper bound to this model.
	 */
	protected void internalDelete(XMLNode target) {
		htmlUtil.deleteNode(target);
	}

	/**
	 * Writes the new href in one edit on the element's model and reports the element modified;
	 * returns false only when startEdit refuses.
	 */
	protected boolean handleRenameLinkElement(String url, Element element) {
		boolean done = false;	
		try {
			done = startEdit("RenameRule.description", getOwnerModelFor(element)); //$NON-NLS-1$
			if (!done) return done;
			element.setAttribute("href", url); //$NON-NLS-1$
			notifyModified((IndexedRegion)element);
		} finally {
			if (done) endEdit(getOwnerModelFor(element));
		}
		return true;
	}

	/**
	 * Opens one edit per distinct owner model, sets the class on every node (null removes it),
	 * then sends a single modified notice for the last node only. If any owner refuses startEdit,
	 * no node is changed, edits already opened are closed, and false is returned. Every node must
	 * be an Element.
	 */
	protected boolean handleSetClass(String cssClass, Node[] styleNodes) {
		if (styleNodes==null || styleNodes.length<=0) return false;
		
		ArrayList owners = new ArrayList();
		ArrayList started = new ArrayList();

		for (int i=0; i<styleNodes.length; i++) {
			IStructuredModel owner =  getOwnerModelFor(styleNodes[i]);
			if (!owners.contains(owner)) owners.add(owner);
		}

		try {
			for (int i=0; i < owners.size(); i++) {
				if (!startEdit("SetClass.description", (IStructuredModel)owners.get(i))) return false; //$NON-NLS-1$
				started.add(owners.get(i));
			}
			
			for (int i=0; i<styleNodes.length; i++) {
				if (cssClass!=null) {
					((Element)styleNodes[i]).setAttribute("class", cssClass); //$NON-NLS-1$
				} else {
					((Element)styleNodes[i]).removeAttribute("class"); //$NON-NLS-1$
				}
			}
			notifyModified((IndexedRegion)styleNodes[styleNodes.length-1]);
			
		} finally {
			for (int i=0; i<started.size(); i++) endEdit((IStructuredModel)started.get(i));
		}
		return true;
	}

	/**
	 * Same flow as handleSetClass for the id attribute, with edits started under a null
	 * description; each node receives the same id value.
	 */
	protected boolean handleSetId(String id, Node[] styleNodes) {
		if (styleNodes==null || styleNodes.length<=0) return false;
		
		ArrayList owners = new ArrayList();
		ArrayList started = new ArrayList();

		for (int i=0; i<styleNodes.length; i++) {
			IStructuredModel owner =  getOwnerModelFor(styleNodes[i]);
			if (!owners.contains(owner)) owners.add(owner);
		}

		try {
			for (int i=0; i < owners.size(); i++) {
				if (!startEdit(null, (IStructuredModel)owners.get(i))) return false;
				started.add(owners.get(i));
			}
			
			for (int i=0; i<styleNodes.length; i++) {
				if (id!=null) {
					((Element)styleNodes[i]).setAttribute("id", id); //$NON-NLS-1$
				} else {
					((Element)styleNodes[i]).removeAttribute("id"); //$NON-NLS-1$
				}
			}
			notifyModified((IndexedRegion)styleNodes[styleNodes.length-1]);
			
		} finally {
			for (int i=0; i<started.size(); i++) endEdit((IStructuredModel)started.get(i));
		}
		return true;
	}

	/**
	 * A CSS node is foreign when its sheet has no owner DOM node or the owner is in another
	 * document. An HTML node is foreign when it belongs to another document, and any other region
	 * counts as foreign.
	 */
	protected boolean isForeign(IndexedRegion region) {
		if (region instanceof ICSSNode) {
			Node owner = ((ICSSNode)region).getOwnerDocument().getModel().getOwnerDOMNode();
			return owner==null || owner.getOwnerDocument()!=((XMLModel)getModel()).getDocument();
		} else if (region instanceof XMLNode) {
			return ((XMLModel)getModel()).getDocument()!=((XMLNode)region).getOwnerDocument();
		} 
		return true;

	}
	
	/**
	 * Asks the document's content model whether it declares an element with the given name; no
	 * model query gives false. Callers pass STYLE to decide whether rules can be embedded.
	 */
	private static boolean isTagAvailable(Document doc, String name) {
		ModelQuery mq = ModelQueryUtil.getModelQuery(doc);
		if (mq != null) {
			CMElementDeclaration elementDec = (CMElementDeclaration)mq.getCorrespondingCMDocument(doc).getElements().getNamedItem(name);
			if (elementDec != null) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Pastes clipboard CSS into the parent of targetNode when it is a rule, else into the sheet
	 * from getStyleSheetToEdit. The STYLE insertion check applies when there is no rule target or
	 * the target's sheet is owned in this document; pasting beside a rule whose sheet has no owner
	 * here skips it. All pasted nodes are announced as added.
	 */
	public void paste(Shell shell, ICSSNode targetNode) {
		if (getModel() == null) return;
		
		if (shell==null) {
			Display display = Display.getCurrent();	
			shell = display.getActiveShell();
		}
		ICSSRuleContainer rootNode = null;
		if (targetNode != null && targetNode instanceof CSSRule) {
			rootNode = (ICSSRuleContainer)targetNode.getParentNode();

		}
		if (getModel() instanceof XMLModel && (rootNode == null || getOwnerNode(targetNode) != null) && !canEditEmbeddedStyleSheet()) {
        	MessageDialog.openWarning(Display.getCurrent().getActiveShell(), MSGDLG_TITLE, !acceptsStyleSheetEditing() ? WARNING_FRAGMENT : WARNING_READONLY);
			return;
		}
		IStructuredModel model = null;
		try {
			model = getOwnerForStyleSheetTarget();
			if (!startEdit("RulePaste.description", model)) { //$NON-NLS-1$
				model = null;	
				return;
			}
			if (rootNode==null) {
				rootNode = getStyleSheetToEdit();
			}
			
			CSSClipboardActionManager clibManager = getClipboardActionManager();
			ICSSNode[] result = clibManager.paste(shell, rootNode, targetNode);
			IndexedRegion[] regions = new IndexedRegion[result.length];
			System.arraycopy(result, 0, regions, 0, result.length);
			notifyAdded(regions);
		} catch(DOMException ex) {
			// On a DOM error the model of the sheet receiving the paste is restored.
			restoreFrom(shell, ex, ((ICSSNode)rootNode).getOwnerDocument().getModel());
		} finally {
			if (null != model) endEdit(model);
		}
	}

	/**
	 * Only HTML-family models are accepted by this manager.
	 */
	protected boolean isValidModel(IStructuredModel model) {
		return ModelManagerUtil.isHTMLFamily(model);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.css.actions.CSSActionManager#setModel(com.ibm.sse.model.IStructuredModel)
	 */
	public void setModel(IStructuredModel model) {
		// The helper follows the bound model so insertions go into the current document; a model
		// that is not an XMLModel clears it.
		super.setModel(model);
		htmlUtil.setModel(model instanceof XMLModel ? (XMLModel)model : null);
	}

	/**
	 * The clipboard manager is given this document's base path through the override rather than
	 * working out its own.
	 */
	protected CSSClipboardActionManager createClipboardActionManager() {
		return new CSSClipboardActionManager(getStyleContainerProvider()) {
			public IPath getBasePath() {
				return CssHtmlActionManager.this.getBasePath();
			}
		};
	}

	/**
	 * Resolves a class with Class.forName; a ClassNotFoundException becomes a NoClassDefFoundError
	 * carrying the same message, so callers need not handle a checked exception.
	 */
	static Class loadClass(String className) {
		Class result;
		
		try {
			result = Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
		return result;
	}
}
