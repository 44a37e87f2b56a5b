/*
 * Runs CSS editing actions on an HTML document model. Each public action checks that a model
 * exists and that the target nodes or embedded style sheet may be edited, opens a dialog to gather
 * a selector, URL or properties, and passes the result to a handle method. The handle methods wrap
 * each DOM change in startEdit/endEdit on every model it touches and report added, modified or
 * removed nodes through the notify calls; on a DOMException they call restoreFrom. Embedded sheets
 * are chosen by a backward search over the container's sheets that have no href, and STYLE or HEAD
 * elements are created when none fits. Selection offsets recorded for undo are stored relative to
 * a node so that redo can rebuild them.
 */
package com.ibm.etools.webedit.css.actions;

import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.DocumentStyleEdit;
import com.ibm.etools.webedit.common.utils.DocumentStyleHTML;
import com.ibm.etools.webedit.common.utils.StyleContainerProvider;
import com.ibm.etools.webedit.common.utils.StyleEditContainerProvider;
import com.ibm.etools.webedit.css.dialogs.CSSImportDialog;
import com.ibm.etools.webedit.css.dialogs.CSSNewFileImportWizard;
import com.ibm.etools.webedit.css.dialogs.CSSSelectorListDialog;
import com.ibm.etools.webedit.css.dialogs.EditClassStyleDialog;
import com.ibm.etools.webedit.css.dialogs.EditStyleDialog;
import com.ibm.etools.webedit.css.dialogs.NewClassStyleDialog;
import com.ibm.etools.webedit.css.dialogs.NewStyleDialog;
import com.ibm.etools.webedit.css.dialogs.properties.SavePropertiesEvent;
import com.ibm.etools.webedit.css.dialogs.properties.SavePropertiesListener;
import com.ibm.etools.webedit.css.dialogs.properties.StylePropertiesDialog;
import com.ibm.etools.webedit.css.edit.dom.util.HtmlEditUtil;
import com.ibm.etools.webedit.css.edit.util.DocumentCssTraverser;
import com.ibm.etools.webedit.css.edit.util.ImportRuleOrLinkTagFinder;
import com.ibm.etools.webedit.css.edit.util.OneURLFixup;
import com.ibm.etools.webedit.css.edit.util.StyleRuleCollectorBySelector;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSImportRule;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSModel;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSNode;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSNodeList;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSRuleContainer;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSSelector;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSSelectorList;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleDeclItem;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleDeclaration;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleRule;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleSheet;
import org.eclipse.wst.css.core.internal.util.CSSPathService;
import org.eclipse.wst.css.core.internal.util.CSSSelectorListFactory;
import org.eclipse.wst.css.core.internal.util.CSSStyleDeclarationFactory;
import org.eclipse.wst.css.core.internal.util.declaration.CSSPropertyContext;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.IndexedRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.xml.core.internal.contentmodel.CMDocument;
import org.eclipse.wst.xml.core.internal.contentmodel.CMElementDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.CMNamedNodeMap;
import org.eclipse.wst.xml.core.internal.contentmodel.modelquery.ModelQuery;
import org.eclipse.wst.xml.core.internal.modelquery.ModelQueryUtil;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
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
 * Extends CSSActionManager with HTML-specific handling: LINK elements, style attributes, class and
 * id attributes, and embedded STYLE sheets. All of these are resolved through the
 * StyleContainerProvider that each constructor sets.
 */
public class CssHtmlActionManagerBase extends CSSActionManager {

	public static final String OP_SET_CLASS = "SetClass_";//$NON-NLS-1$

	// selection recorded on undo, restored on redo
	private IndexedRegion selectionNode;
	/**
	 * Caret offset from selectionNode's start, or the raw caret offset when no node covered it.
	 * Written by getRecordingSelectionForUndo and consumed once by getRecordingSelectionForRedo.
	 */
	private int selectionPos;

	/**
	 * Calls the no-argument super constructor, so no editor part is associated with this manager;
	 * only the provider is stored.
	 */
	public CssHtmlActionManagerBase(StyleContainerProvider p) {
		super();
		setStyleContainerProvider(p);
	}

	/**
	 * The domain is handed to the superclass only when it is also an IEditorPart, otherwise null
	 * is passed. The provider comes from the domain, and stays null when the domain is null.
	 */
	public CssHtmlActionManagerBase(HTMLEditDomain p_editdomain) {
		super(p_editdomain instanceof IEditorPart ? (IEditorPart) p_editdomain : null);
		setStyleContainerProvider(p_editdomain != null ? p_editdomain.getStyleContainerProvider() : null);
	}

	/**
	 * Uses the same editor-part test as the single-domain constructor, but the explicit provider
	 * is used instead of the domain's own provider.
	 */
	public CssHtmlActionManagerBase(StyleContainerProvider p, HTMLEditDomain p_editdomain) {
		super(p_editdomain instanceof IEditorPart ? (IEditorPart) p_editdomain : null);
		setStyleContainerProvider(p);
	}

	/**
	 * Edits a style declaration that belongs to no document element. It returns the resulting
	 * style attribute text, returns the input unchanged when there is no model, and returns null
	 * when the dialog ends without being done.
	 */
	public String actionAddFloatingStyleAttr(Shell dlgBase, String initialDecl) {
		if (getModel() == null)
			return initialDecl;

		Document doc = ((IDOMModel) getModel()).getDocument();
		// The element is created but never inserted, so when the dialog adds a new declaration
		// handleAddStyleAttr(SavePropertiesEvent, Element) sees an orphan and writes the attribute
		// without startEdit/endEdit.
		Element ele = doc.createElement("P"); //$NON-NLS-1$
		// A null or empty initial declaration leaves the attribute unset, so the dialog starts
		// from no properties.
		if (initialDecl != null && initialDecl.length() > 0) {
			ele.setAttribute("style", initialDecl); //$NON-NLS-1$
		}
		// validTagName false gives the generic style-attribute subtitle rather than naming the
		// throwaway P tag, and canApply false hides Apply.
		boolean done = handleAddStyleAttr(dlgBase, ele, false, false);

		return (done)
			? ele.getAttribute("style") //$NON-NLS-1$
			: null;
	}

	public boolean actionAddImport(Shell dlgBase) {
		boolean done = false;
		if (getModel() == null)
			return done;

		if (dlgBase == null) {
			// Display.getCurrent() is null off the UI thread, so this fallback requires callers to
			// run on the UI thread.
			dlgBase = Display.getCurrent().getActiveShell();
		}

		// check whether the STYLE tag is available
		boolean styleTagAvaliable = isTagAvailable(((IDOMModel) getModel()).getDocument(), "STYLE"); //$NON-NLS-1$
		// The flag tells the dialog whether the document's content model declares STYLE; see
		// isTagAvailable.
		CSSImportDialog dlg = new CSSImportDialog(dlgBase, styleTagAvaliable);
		dlg.setTitle(ResourceHandler.CSSImportDialog_Title_Add);
		dlg.setContainerFullPath(getBasePath());
		// Link is preselected; fRetLink reports what the user finally chose.
		dlg.setTypeLink(true);

		if (dlg.open() == Window.OK) {
			if (getModel() instanceof IDOMModel) {
				// A LINK needs the outer model to accept a new element, while an @import goes into
				// an embedded sheet, so each choice checks its own permission.
				if (dlg.fRetLink) {
					if (!canInsertLinkElement()) {
						// The warning text tells a read-only document apart from a fragment whose
						// context rejects style sheet edits; acceptsStyleSheetEditing decides
						// which one is shown.
						MessageDialog.openWarning(dlgBase, MSGDLG_TITLE, acceptsStyleSheetEditing() ? WARNING_READONLY : WARNING_FRAGMENT);
						return done;
					}
				} else {
					if (!canEditEmbeddedStyleSheet()) {
						MessageDialog.openWarning(dlgBase, MSGDLG_TITLE, acceptsStyleSheetEditing() ? WARNING_READONLY : WARNING_FRAGMENT);
						return done;
					}
				}
			}
			// media is null, so the new import rule gets no media list.
			handleAddImport(dlg.fRetURL, null, dlg.fRetLink);
			done = true;
		}

		return done;
	}

	/**
	 * Follows the same flow as actionAddImport, but through a wizard that creates a new CSS file.
	 * The file's workspace path, its URL, the link choice and bOpenFile are passed to
	 * internalAddNewImport.
	 */
	public boolean actionAddNewImport(Shell dlgBase, boolean bOpenFile) {
		boolean done = false;
		if (getModel() == null)
			return done;

		if (dlgBase == null) {
			dlgBase = Display.getCurrent().getActiveShell();
		}

		// check whether the STYLE tag is available
		boolean styleTagAvaliable = isTagAvailable(((IDOMModel) getModel()).getDocument(), "STYLE"); //$NON-NLS-1$
		CSSNewFileImportWizard wizard = new CSSNewFileImportWizard();
		wizard.setEnableLink(styleTagAvaliable);
		wizard.setTypeLink(true);
		wizard.setContainerFullPath(getBasePath());
		WizardDialog dlg = new WizardDialog(dlgBase, wizard);

		if (dlg.open() == Window.OK) {
			if (getModel() instanceof IDOMModel) {
				if (wizard.fRetLink) {
					if (!canInsertLinkElement()) {
						MessageDialog.openWarning(dlgBase, MSGDLG_TITLE, acceptsStyleSheetEditing() ? WARNING_READONLY : WARNING_FRAGMENT);
						return done;
					}
				} else {
					if (!canEditEmbeddedStyleSheet()) {
						MessageDialog.openWarning(dlgBase, MSGDLG_TITLE, acceptsStyleSheetEditing() ? WARNING_READONLY : WARNING_FRAGMENT);
						return done;
					}
				}
			}
			// Permission failures above return false before internalAddNewImport is reached;
			// otherwise its result is returned.
			done = internalAddNewImport(dlgBase, wizard.getPathInWorkspace(), wizard.fRetURL, wizard.fRetLink, bOpenFile);
		}
		return done;
	}

	/**
	 * Adds or edits the inline style attribute of ele after checking that its data is editable.
	 * Here the dialog subtitle names the element's tag.
	 */
	public boolean actionAddStyleAttr(Shell dlgBase, Element ele, boolean canApply) {
		if (getModel() == null)
			return false;

		if (getModel() instanceof IDOMModel) {
			// isDataEditable treats any node that is not an IDOMNode as editable.
			if (!isDataEditable((Element) ele)) {
				MessageDialog.openWarning(dlgBase, MSGDLG_TITLE, WARNING_READONLY);
				return false;
			}
		}
		boolean done = handleAddStyleAttr(dlgBase, ele, true, canApply);
		return done;
	}

	/**
	 * Convenience overload with no action to run after the rule is added.
	 */
	public boolean actionAddStyleRule(Shell dlgBase, Node initialRefNode, final String selector, boolean canApply) {
		return actionAddStyleRule(dlgBase, initialRefNode, selector, canApply, null);
	}

	/**
	 * Adds a new style rule. With a null selector a NewStyleDialog chooses both the selector and
	 * the target: inline style becomes a style attribute on initialRefNode, an imported external
	 * sheet is handled by foreignActionAdd, and any other type falls through to the embedded sheet
	 * handled below.
	 */
	public boolean actionAddStyleRule(Shell dlgBase, Node initialRefNode, String selector, boolean canApply, Runnable initialAction) {
		if (getModel() == null)
			return false;

		if (dlgBase == null) {
			dlgBase = Display.getCurrent().getActiveShell();
		}

		if (getModel() instanceof IDOMModel) {
			if (!canEditEmbeddedStyleSheet()) {
				MessageDialog.openWarning(dlgBase, MSGDLG_TITLE, acceptsStyleSheetEditing() ? WARNING_READONLY : WARNING_FRAGMENT);
				return false;
			}
		}

		if (selector == null) {
			NewStyleDialog selDlg = showSetSelectorDialog(dlgBase, initialRefNode);
			if (selDlg == null)
				return false;

			// A dialog that returned OK but gave no selector is treated as a cancel.
			if ((selector = selDlg.getSelector()) == null) {
				return false; // force cancel
			}

			int sheetType = selDlg.getStyleSheetType();
			ICSSStyleSheet targetSheet = selDlg.getStyleSheet();
			Node refNode = initialRefNode;

			// The cast requires initialRefNode to be an Element whenever inline style is chosen.
			if (sheetType == 3) { // inline style
				return actionAddStyleAttr(dlgBase, (Element) refNode, true);
			} else if (sheetType == 2) { // imported external style sheet
				// No sheet chosen for the imported type means nothing is done and false is
				// returned.
				if (targetSheet == null)
					return false;
				return foreignActionAdd(dlgBase, targetSheet, selector, canApply, initialAction);
			}
		}

		// Copied into finals so the local listener class can capture them.
		final String focusedSelector = selector;
		final Runnable action = initialAction;

		CSSPropertyContext context = new CSSPropertyContext();
		StylePropertiesDialog dlg = new StylePropertiesDialog(dlgBase, context, getBasePath());
		dlg.setApplyAvailable(canApply);

		// Every save event calls handleAddStyleRule, which appends a fresh rule with
		// focusedSelector; this listener keeps no reference to rules added earlier.
		class StyleSavePropertiesListener implements SavePropertiesListener {
			public void handleSave(SavePropertiesEvent event) {
				handleAddStyleRule(event, focusedSelector, action);
			}
		};
		dlg.addSaveListener(new StyleSavePropertiesListener());

		dlg.setSubTitle(focusedSelector);
		dlg.open();

		// The result comes from the dialog's own done flag, not from a Window return code.
		boolean done = dlg.isDone();
		return done;
	}

	/**
	 * Creates a class-selector rule and, when canApply is set, applies the class to
	 * initialRefNodes. Returns the selector string on success, or null on cancel, read-only nodes
	 * or failure.
	 */
	public String actionAddClassDeclaration(Shell dlgBase, final Node[] initialRefNodes, String className, boolean canApply) {
		NewClassStyleDialog selDlg = new NewClassStyleDialog(dlgBase, className, getModel(), getStyleContainerProvider());
		// Selectors gathered by collectSelectorsToAvoid are handed to the dialog as ones to avoid.
		selDlg.setToAvoidSelectors(collectSelectorsToAvoid(null, false));
		int result = selDlg.open();
		if (result != Window.OK) {
			return null;
		}

		// The read-only check runs after the selector dialog; any read-only node among
		// initialRefNodes aborts with a warning and returns null.
		if (!isDataEditable(initialRefNodes)) {
			MessageDialog.openWarning(dlgBase, MSGDLG_TITLE, WARNING_READONLY);
			return null;
		}

		int sheetType = selDlg.getStyleSheetType();
		final String focusedSelector = selDlg.getSelector();
		ICSSStyleSheet targetSheet = selDlg.getStyleSheet();

		Shell foreignDlg = dlgBase;
		CSSPropertyContext context = new CSSPropertyContext();
		StylePropertiesDialog dlg = new StylePropertiesDialog(dlgBase, context, getBasePath());
		final Node[] focusedNodes = initialRefNodes;

		final String classSelector;
		// Strips one leading dot to get the class attribute value. For example ".note" becomes
		// "note", while "." alone, or "p.note" (which does not start with a dot), is used
		// unchanged.
		if (focusedSelector != null && focusedSelector.length() > 1 && focusedSelector.startsWith(".")) { //$NON-NLS-1$
			classSelector = focusedSelector.substring(1);
		} else {
			classSelector = focusedSelector;
		}

		final Runnable action;

		// With canApply the class is set on the nodes inside the edit of the first save; otherwise
		// only the rule is created.
		if (canApply) {
			action = new Runnable() {
				public void run() {
					actionSetClass(focusedNodes, classSelector);
				}
			};
		} else {
			action = null;
		}

		String newClassName = null;

		// An imported external sheet is edited through foreignActionAdd, and its result is
		// returned directly without opening the local properties dialog.
		if (sheetType == 2) { // imported external style sheet
			if (targetSheet != null && foreignActionAdd(foreignDlg, targetSheet, focusedSelector, canApply, action)) {
				newClassName = focusedSelector;
			}
			return newClassName;
		}

		// The first save creates the rule and later saves edit that same rule's declaration, so
		// Apply followed by OK does not append a second rule. The action is passed only on the
		// first save. If that first add returns null, a later save adds again, this time without
		// the action.
		class StyleSavePropertiesListener implements SavePropertiesListener {
			private ICSSStyleRule rule = null;
			private boolean atFirst = true;

			public void handleSave(SavePropertiesEvent event) {
				if (rule == null) {
					rule = handleAddStyleRule(event, focusedSelector, atFirst ? action : null);
				} else {
					handleEditStyleDecl(event, rule.getStyle(), atFirst ? action : null);
				}
				atFirst = false;
			}
		};
		StyleSavePropertiesListener listener = new StyleSavePropertiesListener();
		dlg.setApplyAvailable(canApply);
		dlg.addSaveListener(listener);
		dlg.setSubTitle(focusedSelector);
		dlg.open();
		// The full selector, leading dot included, is returned, not the stripped classSelector.
		if (dlg.isDone()) {
			newClassName = focusedSelector;
		}
		return newClassName;
	}

	/**
	 * Lets the user pick an existing class rule, then edits it with setting initialClassName on
	 * initialRefNodes as the apply action. Returns false without a DOM model, on cancel, or when a
	 * node is read-only.
	 */
	public boolean actionEditClassDeclaration(Shell dlgBase, final Node[] initialRefNodes, String initialClassName, boolean canApply) {
		if (!(getModel() instanceof IDOMModel))
			return false;

		boolean ret = false;
		EditClassStyleDialog dlg = new EditClassStyleDialog(dlgBase, initialClassName, (IDOMModel) getModel(), getStyleContainerProvider());
		int result = dlg.open();
		if (result == Window.OK) {

			// The editor that was active before editing is captured so it can be reactivated at
			// the end if editing left a different editor active.
			IWorkbenchWindow workbenchWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
			// A null window or page leads to a null editor, which skips the reactivation below.
			IWorkbenchPage workbenchPage = (workbenchWindow != null) ? workbenchWindow.getActivePage() : null;
			IEditorPart editor = (workbenchPage != null) ? workbenchPage.getActiveEditor() : null;

			if (!isDataEditable(initialRefNodes)) {
				MessageDialog.openWarning(dlgBase, MSGDLG_TITLE, WARNING_READONLY);
				return false;
			}

			final Node[] targetNodes = initialRefNodes;
			final String className = initialClassName;
			ICSSStyleRule rule = dlg.getStyleRule();
			// Only the rule's first selector is used. Because a non-null rule is passed, the
			// overload goes straight to actionEdit on that rule, and the selector only has to be
			// non-null.
			ICSSSelectorList selectors = rule.getSelectors();
			ret = actionAddStyleBySelector(dlgBase, selectors.getSelector(0), dlg.getStyleRule(), canApply, new Runnable() {
				public void run() {
					actionSetClass(targetNodes, className);
				}
			});

			if (editor != null && workbenchPage.getActiveEditor() != editor)
				workbenchPage.activate(editor);
		}
		return ret;
	}

	/**
	 * Public entry point. It first resolves which matching rule to use, possibly by asking the
	 * user, and then edits that rule or adds a new one, with no apply action.
	 */
	public boolean actionAddStyleBySelector(Shell dlgBase, ICSSSelector selector) {
		return actionAddStyleBySelector(dlgBase, selector, false, null);
	}

	/**
	 * The cast requires the current model to be an IDOMModel.
	 */
	protected void traverse(DocumentCssTraverser traverser) {
		traverser.apply(getStyleContainerProvider().getStyleContainer((IDOMModel) getModel()));
	}

	/**
	 * Edits rule when one is given; otherwise adds a new rule for selector. The new rule goes to
	 * this document's embedded sheet when the doctype declares STYLE. Otherwise it goes to the
	 * last sheet in the container, opened in its own editor (after importing it when it lies in
	 * another project) so that editor's manager does the add. When no manager is found, only
	 * initialAction runs.
	 */
	private boolean actionAddStyleBySelector(Shell dlgBase, ICSSSelector selector, ICSSStyleRule rule, boolean canApply, Runnable initialAction) {
		boolean done = false;
		if (selector == null || getModel() == null || !(getModel() instanceof IDOMModel))
			return done;

		if (dlgBase == null) {
			dlgBase = Display.getCurrent().getActiveShell();
		}

		if (rule != null) {
			// An existing rule is edited through the overridden actionEdit, which warns and
			// returns false when the rule's sheet cannot be edited.
			return actionEdit(dlgBase, (IndexedRegion) rule, canApply, initialAction);
		}

		// If there's no matching selector,
		// then the following manager is used for add action
		CSSActionManager activeMgr = this;

		// If there's no style element,
		// then the latest external style sheet is edited
		if (!isTagAvailable(((IDOMModel) getModel()).getDocument(), "STYLE")) { //$NON-NLS-1$
			// Without STYLE a new rule can only go into a linked sheet. With sheets [a.css,
			// b.css], the last one, b.css, is taken.
			StyleSheetList styleSheets = getStyleContainerProvider().getStyleContainer((IDOMModel) getModel()).getStyleSheets();
			if (styleSheets != null && styleSheets.getLength() > 0) {
				// found the latest sheet
				ICSSStyleSheet sheet = (ICSSStyleSheet) styleSheets.item(styleSheets.getLength() - 1);

				// A sheet outside this file's project is first copied in by importForeign, which
				// asks the user and returns null on refusal or failure.
				if (!isInSameProject(sheet)) {
					sheet = importForeign(dlgBase, sheet);
				}

				// A null sheet, or an editor that fails to open, leaves activeMgr as this manager,
				// so the add below runs against this document.
				IEditorPart foreign = (sheet != null) ? openSheet(sheet, true) : null;
				if (foreign != null) {
					// The adapter may be null, which leads to the action-only path below.
					activeMgr = (CSSActionManager) foreign.getAdapter(CSSActionManager.class);
				}
			} else {
				// There are no style sheets at all, so there is no place to add a rule.
				activeMgr = null;
			}

			// Without a target manager only the apply action runs, wrapped in its own edit. The
			// method returns true even when there is no action, and false only when startEdit
			// refuses.
			if (activeMgr == null) {
				if (initialAction != null) {
					boolean valid = false;
					try {
						valid = startEdit(ResourceHandler.AddStyleRule_description, getModel());
						if (!valid)
							return false;

						initialAction.run();
					} finally {
						if (valid)
							endEdit(getModel());
					}
					return true;
				} else
					return true;
			}
		}

		if (getModel() instanceof IDOMModel) {
			// This permission check runs on this document, whichever manager will perform the add.
			if (!canEditEmbeddedStyleSheet()) {
				MessageDialog.openWarning(Display.getCurrent().getActiveShell(), MSGDLG_TITLE, acceptsStyleSheetEditing() ? WARNING_READONLY : WARNING_FRAGMENT);
				return done;
			}
		}

		final String focusedSelector = selector.getString();
		// Final copy so the listener can call the chosen manager, which adds the rule in its own
		// model and sheet.
		final CSSActionManager activeManager = activeMgr;

		CSSPropertyContext context = new CSSPropertyContext();
		StylePropertiesDialog dlg = new StylePropertiesDialog(dlgBase, context, getBasePath());
		dlg.setApplyAvailable(canApply);

		// Uses the same first-add-then-edit pattern as actionAddClassDeclaration, delegated to
		// activeManager, with initialAction passed only on the first save.
		class StyleSavePropertiesListener implements SavePropertiesListener {
			private ICSSStyleRule rule = null;
			private boolean atFirst = true;

			public void handleSave(SavePropertiesEvent event) {
				if (rule == null) {
					rule = activeManager.handleAddStyleRule(event, focusedSelector, atFirst ? initialAction : null);
				} else {
					activeManager.handleEditStyleDecl(event, rule.getStyle(), atFirst ? initialAction : null);
				}
				atFirst = false;
			}
		};
		dlg.addSaveListener(new StyleSavePropertiesListener());

		dlg.setSubTitle(focusedSelector);
		dlg.open();

		done = dlg.isDone();

		return done;
	}

	/**
	 * Collects every rule whose selector matches, including rules in imported sheets, and decides
	 * which one to edit. No match means add; a single match outside an external sheet is edited
	 * directly; anything else goes through a list dialog. The chosen rule, or null for an add, is
	 * passed to the five-argument overload.
	 */
	private boolean actionAddStyleBySelector(Shell dlgBase, ICSSSelector selector, boolean canApply, Runnable initialAction) {
		boolean done = false;
		if (selector == null || getModel() == null || !(getModel() instanceof IDOMModel))
			return done;

		if (dlgBase == null) {
			dlgBase = Display.getCurrent().getActiveShell();
		}

		StyleRuleCollectorBySelector trav = new StyleRuleCollectorBySelector(selector);
		trav.setTraverseImported(true);
		traverse(trav);
		ArrayList rules = trav.getRules();

		ICSSStyleRule[] rulesToSelect = new ICSSStyleRule[(rules != null) ? rules.size() : 0];
		if (rules != null) {
			rules.toArray(rulesToSelect);
		}

		ICSSStyleRule rule = null;
		int i;
		// look for a rule that is not in an external style sheet
		for (i = rulesToSelect.length - 1; i >= 0; i--) {
			if (rulesToSelect[i].getOwnerDocument().getModel().getStyleSheetType() != "externalCSS") { //$NON-NLS-1$
				break;
			}
		}
		// Example: matches [external, embedded] stop at i = 1, so existInDocument is true; a
		// single external match leaves i = -1 and it is false.
		boolean existInDocument = i >= 0;

		if (rulesToSelect.length == 0) {
			rule = null;
		} else if (rulesToSelect.length == 1 && existInDocument) {
			rule = rulesToSelect[0]; // choose single element
		} else {
			CSSSelectorListDialog listDlg = new CSSSelectorListDialog(dlgBase, rulesToSelect);
			// The flag is also forced true when the doctype has no STYLE element.
			listDlg.setExistInDocument(existInDocument || !isTagAvailable(((IDOMModel) getModel()).getDocument(), "STYLE")); //$NON-NLS-1$
			listDlg.setSelectorName(selector.getString());
			// Cancelling the list returns false without adding anything.
			if (listDlg.open() != Window.OK)
				return done;
			// A null selection makes the next call add a new rule rather than edit one.
			rule = listDlg.getSelectedStyleRule();
		}

		return actionAddStyleBySelector(dlgBase, selector, rule, canApply, initialAction);
	}

	/**
	 * Adds a new LINK whose href starts as a copy of linkElement's href, so the user can change it
	 * in the dialog first. Requires permission to insert a link element into the outer model.
	 */
	public void actionCopyLinkElement(Shell dlgBase, Node linkElement) {
		if (linkElement == null || getModel() == null)
			return;

		if (dlgBase == null) {
			dlgBase = Display.getCurrent().getActiveShell();
		}

		if (getModel() instanceof IDOMModel) {
			if (!canInsertLinkElement()) {
				MessageDialog.openWarning(dlgBase, MSGDLG_TITLE, acceptsStyleSheetEditing() ? WARNING_READONLY : WARNING_FRAGMENT);
				return;
			}
		}

		// The dialog is told STYLE is unavailable, and handleAddImport below is called with isLink
		// true, whatever the dialog reports.
		CSSImportDialog dlg = new CSSImportDialog(dlgBase, false);
		dlg.setTitle(ResourceHandler.CSSImportDialog_Title_Copy);
		dlg.setTypeLink(true);
		dlg.setContainerFullPath(getBasePath());

		// Preset URL; the cast requires linkElement to be an Element.
		dlg.fRetURL = ((Element) linkElement).getAttribute("href"); //$NON-NLS-1$

		if (dlg.open() == Window.OK) {
			handleAddImport(dlg.fRetURL, null, true);
		}
	}

	/**
	 * Deletes the given CSS nodes and DOM nodes and returns how many were reported removed,
	 * including owner nodes deleted because their embedded sheet became empty. Nothing is deleted
	 * if any item is read-only or if any owning model refuses startEdit.
	 */
	public int actionDelete(java.util.Iterator it) {

		int numRemoved = 0;

		if (!it.hasNext())
			return numRemoved;
		if (getModel() == null)
			return numRemoved;

		// The iterator is drained into a list because the items are walked three times: permission
		// check, model collection and deletion.
		List removes = new ArrayList();
		while (it.hasNext()) {
			removes.add(it.next());
		}

		if (getModel() instanceof IDOMModel) {
			boolean canDelete = true;
			it = removes.iterator();
			while (it.hasNext()) {
				Object obj = it.next();
				if (obj instanceof ICSSNode) {
					// One read-only item cancels the whole deletion before any change is made.
					if (!canEdit((ICSSNode) obj)) {
						canDelete = false;
						break;
					}
				} else if (obj instanceof IDOMNode) {
					if (!isEditable((IDOMNode) obj)) {
						canDelete = false;
						break;
					}
				}
			}

			if (!canDelete) {
				MessageDialog.openWarning(Display.getCurrent().getActiveShell(), MSGDLG_TITLE, WARNING_READONLY);
				return numRemoved;
			}
		}

		it = removes.iterator();

		List modelsToBeEdited = new ArrayList();
		List validatedModels = new ArrayList();
		while (it.hasNext()) {
			Object obj = it.next();

			// Anything that is not an ICSSNode is treated as a DOM Node. Each distinct owning
			// model is listed once, so startEdit and endEdit pair up per model.
			IStructuredModel model = (obj instanceof ICSSNode) ? getOwnerModelFor((ICSSNode) obj) : getOwnerModelFor((Node) obj);
			if (!modelsToBeEdited.contains(model)) {
				modelsToBeEdited.add(model);
			}
		}

		it = removes.iterator();

		HtmlEditUtil util = new HtmlEditUtil();
		ICSSNode focusedNode = null;

		try {
			boolean valid = false;
			// If one model refuses, the method returns 0, and the finally block ends only the
			// models that were already started.
			for (int j = 0; j < modelsToBeEdited.size(); j++) {
				valid = startEdit(ResourceHandler.RemoveRule_description, (IStructuredModel) modelsToBeEdited.get(j));
				if (!valid) { // immediately break
					return numRemoved;
				}
				validatedModels.add(modelsToBeEdited.get(j));
			}

			// actual delete
			ArrayList removed = new ArrayList();

			Vector cssModels = new Vector();
			Object obj;
			while (it.hasNext()) {
				obj = it.next();
				// check usability to the corresponding document
				if (obj instanceof ICSSNode) {
					ICSSNode node = (ICSSNode) obj;
					// focusedNode tracks the CSS node being deleted so that a DOMException can be
					// restored in its model; deleting a DOM node clears it.
					focusedNode = node;

					// CSS nodes whose model has no owner DOM node are skipped and not counted.
					if (getOwnerNode(node) != null) {
						// Each CSS model is recorded once for the emptiness pass below.
						if (!cssModels.contains(node.getOwnerDocument().getModel())) {
							cssModels.add(node.getOwnerDocument().getModel());
						}
						internalDelete(node);
						removed.add(node);
					}
				} else if (obj instanceof IDOMNode) {
					focusedNode = null;

					internalDelete((IDOMNode) obj);
					removed.add(obj);
				}
			}
			// Cleared so that a DOMException in the cleanup pass skips restoreFrom.
			focusedNode = null;

			// then delete RuleContainer Nodes if necessary
			Iterator itModel = cssModels.iterator();
			while (itModel.hasNext()) {
				ICSSModel model = (ICSSModel) itModel.next();
				// An embedded sheet left with zero rules has its owning DOM node deleted as well,
				// through that node's own model, and that node is counted as removed.
				if (model.getDocument().getNodeType() == 7) { // style sheet
					ICSSStyleSheet sheet = (ICSSStyleSheet) model.getDocument();
					CSSRuleList rules = sheet.getCssRules();
					if (rules.getLength() == 0) {
						Node htmlNode = getOwnerNode(model.getDocument());

						util.setModel((IDOMModel) getOwnerModelFor((Node) htmlNode));
						util.deleteNode(htmlNode);
						removed.add(htmlNode);
					}
				} else if (model.getDocument().getNodeType() == 8) { // style declaration
					// An empty declaration drops the style attribute from its owner, whether the
					// owner is reported as the element or as the attribute node; this removal is
					// not counted.
					if (((ICSSStyleDeclaration) model.getDocument()).getLength() == 0) {
						Node htmlNode = getOwnerNode(model.getDocument());
						if (htmlNode != null && htmlNode.getNodeType() == Node.ELEMENT_NODE) {
							((Element) htmlNode).removeAttribute("style"); //$NON-NLS-1$
						} else if (htmlNode != null && htmlNode.getNodeType() == Node.ATTRIBUTE_NODE) {
							Attr attr = (Attr) htmlNode;
							attr.getOwnerElement().removeAttributeNode(attr);
						}
					}
				}
			}

			IndexedRegion[] nodes = new IndexedRegion[removed.size()];
			removed.toArray(nodes);
			// Listeners receive all removed nodes at once, in deletion order.
			notifyRemoved(nodes);

			numRemoved = removed.size();
		} catch (DOMException eDom) {
			// Only a failure while deleting a CSS node is restored, and the count stays 0 because
			// it is assigned only after success.
			if (focusedNode != null)
				restoreFrom(null, eDom, focusedNode.getOwnerDocument().getModel());
		} finally {
			// Every model that passed startEdit is ended, even after an exception or an early
			// return.
			for (int l = 0; l < validatedModels.size(); l++) {
				endEdit((IStructuredModel) validatedModels.get(l));
			}
		}
		return numRemoved;
	}

	/**
	 * DOM nodes are treated as link elements and sent to actionEditLinkElement. CSS nodes are
	 * checked for editability when the model is a DOM model and are then handed to the superclass.
	 */
	protected boolean actionEdit(Shell dlgBase, IndexedRegion node, boolean canApply, Runnable initialAction) {
		if (node instanceof Node) {
			return actionEditLinkElement(dlgBase, (Node) node);
		}
		if (getModel() instanceof IDOMModel) {
			if (node instanceof ICSSNode) {
				if (!canEdit((ICSSNode) node)) {
					MessageDialog.openWarning(Display.getCurrent().getActiveShell(), MSGDLG_TITLE, WARNING_READONLY);
					return false;
				}
			}
		}
		return super.actionEdit(dlgBase, node, canApply, initialAction);
	}

	/**
	 * Only an element named LINK, compared case-insensitively, is accepted; any other node returns
	 * false.
	 */
	private boolean actionEditLinkElement(Shell dlgBase, Node node) {
		boolean done = false;
		if (node == null || node.getNodeType() != Node.ELEMENT_NODE || node.getNodeName().compareToIgnoreCase("LINK") != 0) //$NON-NLS-1$
			return done;
		if (getModel() == null)
			return done;

		// The casts require the element to implement LinkStyle with an ICSSStyleSheet. The sheet
		// and its href are passed to the inherited internalEditForeign.
		done = internalEditForeign(dlgBase, (ICSSStyleSheet) ((LinkStyle) node).getSheet(), ((Element) node).getAttribute("href")); //$NON-NLS-1$
		return done;
	}

	/**
	 * Overload with no preselected selector.
	 */
	public void actionEditStyle(Shell dlgBase, Node[] nodes) {
		actionEditStyle(dlgBase, nodes, null);
	}

	/**
	 * Lets EditStyleDialog decide how to style nodes and dispatches on its apply type. Types 0 and
	 * 1 work through the rule's first selector (type 1 with the dialog's apply setting), type 2
	 * through an id selector built from the dialog's name, and type 3 through nodes[0]'s inline
	 * style.
	 */
	public void actionEditStyle(Shell dlgBase, Node[] nodes, ICSSSelector selector) {
		if (nodes == null || nodes.length <= 0 || getModel() == null || !(getModel() instanceof IDOMModel))
			return;

		if (dlgBase == null) {
			dlgBase = Display.getCurrent().getActiveShell();
		}

		EditStyleDialog dlg = new EditStyleDialog(dlgBase, nodes, (IDOMModel) getModel(), getStyleContainerProvider());
		int result = dlg.open();
		if (result == Window.OK) {

			IWorkbenchWindow workbenchWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
			IWorkbenchPage workbenchPage = (workbenchWindow != null) ? workbenchWindow.getActivePage() : null;
			IEditorPart editor = (workbenchPage != null) ? workbenchPage.getActiveEditor() : null;

			ICSSStyleRule rule = dlg.getStyleRule();
			ICSSSelectorList selectors = null;
			CSSSelectorListFactory factory = null;

			switch (dlg.getStyleApplyType()) {
			case 0 :
				selectors = rule.getSelectors();
				// The rule from the dialog is passed, so an existing rule is edited with apply
				// enabled.
				actionAddStyleBySelector(dlgBase, selectors.getSelector(0), rule, true, null);
				break;
			case 1 :
				selectors = rule.getSelectors();
				actionAddStyleBySelector(dlgBase, selectors.getSelector(0), rule, dlg.canApply(), null);
				break;
			case 2 : // id selector
				factory = CSSSelectorListFactory.getInstance();
				// For the name "header" the selector list is "#header"; the dialog's rule decides
				// whether an existing rule is edited or a new one is added.
				selectors = factory.createSelectorList("#" + dlg.getName()); //$NON-NLS-1$
				actionAddStyleBySelector(dlgBase, selectors.getSelector(0), rule, true, null);
				break;
			case 3 : // inline style
				// The cast requires the first node to be an Element; only that node receives the
				// inline style.
				actionAddStyleAttr(dlgBase, (Element) nodes[0], true);
				break;
			}

			// Reactivates the editor that was active before, if editing switched to another one.
			if (editor != null && workbenchPage.getActiveEditor() != editor)
				workbenchPage.activate(editor);
		}
	}

	/**
	 * DOM nodes are link elements and are renamed by changing their href; CSS nodes use the
	 * superclass rename.
	 */
	public boolean actionRename(Shell dlgBase, IndexedRegion node) {
		if (node instanceof Node) {
			return actionRenameLinkElement(dlgBase, (Node) node);
		}
		return super.actionRename(dlgBase, node);
	}

	/**
	 * Only a LINK element with editable data qualifies. The dialog starts with its current href,
	 * and a confirmed URL is written back by handleRenameLinkElement.
	 */
	private boolean actionRenameLinkElement(Shell dlgBase, Node node) {
		boolean done = false;
		if (node == null || node.getNodeType() != Node.ELEMENT_NODE || node.getNodeName().compareToIgnoreCase("LINK") != 0) //$NON-NLS-1$
			return done;
		if (getModel() == null)
			return done;

		Element ele = (Element) node;
		if (dlgBase == null) {
			dlgBase = Display.getCurrent().getActiveShell();
		}

		if (getModel() instanceof IDOMModel) {
			if (!isDataEditable(node)) {
				MessageDialog.openWarning(dlgBase, MSGDLG_TITLE, WARNING_READONLY);
				return done;
			}
		}

		CSSImportDialog dlg = new CSSImportDialog(dlgBase, false);
		dlg.setTitle(ResourceHandler.CSSImportDialog_Title_Rename);
		dlg.setTypeLink(true);
		dlg.setContainerFullPath(getBasePath());

		dlg.fRetURL = ele.getAttribute("href"); //$NON-NLS-1$

		if (dlg.open() == Window.OK) {
			done = handleRenameLinkElement(dlg.fRetURL, ele);
		}

		return done;
	}

	/**
	 * Sets the class attribute on all nodes, or removes it when className is null, with one edit
	 * per owning model. Requires a non-empty array and a DOM model.
	 */
	public boolean actionSetClass(Node[] nodes, String className) {
		boolean done = false;
		if (nodes == null || nodes.length <= 0 || getModel() == null || !(getModel() instanceof IDOMModel))
			return done;

		done = handleSetClass(className, nodes);
		return done;
	}

	/**
	 * Returns the embedded sheet to edit, creating STYLE and HEAD elements when needed, or null
	 * when there is no model.
	 */
	public ICSSStyleSheet createStyleSheetForEdit() {
		if (getModel() == null)
			return null;

		return getStyleSheetToEdit();
	}

	/**
	 * Returns the container's sheets whose href is null, in container order. Per DOM Level 2 Style
	 * Sheets that marks inline sheets such as those of STYLE elements. Returns null when no sheet
	 * qualifies or the model is not a DOM model.
	 */
	protected ICSSStyleSheet[] findStyleSheets() {
		ICSSStyleSheet[] sheets = null;
		if (!(getModel() instanceof IDOMModel))
			return sheets;

		StyleSheetList list = getStyleContainerProvider().getStyleContainer((IDOMModel) getModel()).getStyleSheets();

		List tempList = new ArrayList();
		for (int i = 0; i < list.getLength(); i++) {
			if (list.item(i) != null && list.item(i).getHref() == null) {
				tempList.add(list.item(i));
			}
		}

		// An empty result is returned as null rather than as an empty array, so callers test for
		// null.
		if (tempList.size() > 0) {
			sheets = new ICSSStyleSheet[tempList.size()];
			tempList.toArray(sheets);
		}
		return sheets;
	}

	/**
	 * Finds the base folder for resolving style sheet URLs. With a style container, its base
	 * location is used, mapped to a workspace path when it matches a workspace file. Otherwise the
	 * href of the first BASE element that has one is resolved through the model's resolver. An
	 * unresolved href gives null, and having no BASE href falls back to the superclass.
	 */
	public IPath getBasePath() {
		if (getModel() == null)
			return null;

		DocumentStyleHTML docStyle = getStyleContainerProvider().getStyleContainer((IDOMModel) getModel());
		if (docStyle != null) {
			IPath location = docStyle.getStyleBaseLocation();
			// Requires getStyleBaseLocation to be non-null whenever a container exists.
			IFile file = CSSPathService.location2File(location.toString());
			if (file != null) {
				// A workspace file gives its full workspace path; any other location is returned
				// as given, made absolute.
				return file.getFullPath().makeAbsolute();
			}
			return location.makeAbsolute();
		} else {
			String baseHref = null;
			Document doc = ((IDOMModel) getModel()).getDocument();
			NodeList nl = doc.getElementsByTagName("BASE"); //$NON-NLS-1$
			if (nl != null && nl.getLength() > 0) {
				for (int j = 0; j < nl.getLength(); j++) {
					Element baseEle = (Element) nl.item(j);

					//select base tag
					if (baseEle != null && baseEle.getAttributeNode("href") != null) { //$NON-NLS-1$
						baseHref = baseEle.getAttribute("href"); //$NON-NLS-1$
						break;
					}
				}
			}

			// resolve the href of the base element
			if (baseHref != null && baseHref.length() > 0) {
				// A null or empty resolved location returns null directly, without trying the
				// superclass.
				String location = getModel().getResolver().getLocationByURI(baseHref, true);
				if (location != null && location.length() > 0) {
					return new Path(location).makeAbsolute();
				} else {
					return null;
				}
			}
		}
		// could not find base folder
		return super.getBasePath();
	}

	/**
	 * Returns the owner DOM node of the CSS model holding cssNode, or null for a null node.
	 */
	protected IDOMNode getOwnerNode(ICSSNode cssNode) {
		if (cssNode == null)
			return null;

		// NOTE: here could be null in normal case even if the model exists
		return (IDOMNode) cssNode.getOwnerDocument().getModel().getOwnerDOMNode();
	}

	/**
	 * Records the caret as an offset within the indexed region that covers it, so redo can rebuild
	 * the caret after text before that region has moved. Example: a caret at 120 inside a region
	 * starting at 100 stores that region and 20.
	 */
	protected int[] getRecordingSelectionForUndo() {
		int[] sel = super.getRecordingSelectionForUndo();
		selectionNode = getModel().getIndexedRegion(sel[0]);
		// With no covering region, the absolute offset is kept.
		selectionPos = (selectionNode != null) ? sel[0] - selectionNode.getStartOffset() : sel[0];

		return sel;
	}

	/**
	 * Rebuilds the start offset from the recorded region's current start. Example: a region now
	 * starting at 130 with 20 stored gives 150. Only sel[0] is set, so sel[1] is 0. The recorded
	 * state is then cleared, so it is used at most once.
	 */
	protected int[] getRecordingSelectionForRedo() {
		int[] sel = null;
		if (selectionNode != null) {
			sel = new int[2];
			sel[0] = selectionNode.getStartOffset() + selectionPos;
		} else {
			sel = super.getRecordingSelectionForRedo();
		}
		selectionNode = null;
		selectionPos = 0;

		return sel;
	}

	/**
	 * An embedded sheet node counts as editable when its owner DOM node accepts child edits; with
	 * no owner it does not.
	 */
	protected boolean canEditEmbeddedStyleSheet(ICSSNode node) {
		IDOMNode ownerNode = getOwnerNode(node);
		if (ownerNode == null)
			return false;

		return ownerNode.isChildEditable();
	}

	/**
	 * Returns null when the provider does not support style editing.
	 */
	protected StyleEditContainerProvider getStyleEditContainerProvider() {
		StyleContainerProvider provider = getStyleContainerProvider();
		return (provider instanceof StyleEditContainerProvider) ? (StyleEditContainerProvider) provider : null;
	}

	/**
	 * True when an embedded sheet can take new rules: some sheet without an href has an owner that
	 * accepts child edits. Failing that, the result is whether a STYLE element could be inserted
	 * into the style-edit model, or into the document model when there is none.
	 */
	protected boolean canEditEmbeddedStyleSheet() {
		ICSSStyleSheet sheet = null;

		ICSSStyleSheet[] sheets = findStyleSheets();
		if (sheets != null) {
			// Searching backwards picks the last editable sheet that is not inside a comment tag.
			// A commented one is kept only as a fallback, the first one met from the end. Example:
			// for [A, B in a comment, C read-only], C is skipped, B is kept, then A is picked.
			for (int i = sheets.length - 1; i >= 0; --i) {
				IDOMNode ownerNode = (IDOMNode) sheets[i].getOwnerNode();
				if (ownerNode != null && ownerNode.isChildEditable()) {
					Node parentNode = ownerNode.getParentNode();

					// should avoid commented STYLE tag
					if (parentNode instanceof IDOMElement && ((IDOMElement) parentNode).isCommentTag()) {
						if (sheet == null) { // save the first avaliable comment-tag
							sheet = sheets[i];
						}
					} else {
						sheet = sheets[i];
						break;
					}
				}
			}
		}
		if (sheet != null)
			return true;

		HtmlEditUtil util = new HtmlEditUtil();

		// select an appropriate working model for editing
		DocumentStyleEdit docStyleEdit = getStyleEditContainerProvider().getStyleEditContainer((IDOMModel) getModel());
		if (docStyleEdit != null) {
			util.setModel(docStyleEdit.getModelForStyleEdit());
		} else {
			util.setModel((IDOMModel) getModel());
		}

		// No existing sheet qualified, so the answer is whether a STYLE element can be created.
		return util.canInsertStyleElement();
	}

	/**
	 * A node is editable when its parent accepts child edits. Null nodes, and nodes whose parent
	 * is not an IDOMNode, count as editable.
	 */
	protected boolean isEditable(Node node) {
		if (node != null) {
			Node parent = node.getParentNode();
			if (parent instanceof IDOMNode) {
				return ((IDOMNode) parent).isChildEditable();
			}
		}
		return true;
	}

	protected boolean isDataEditable(Node node) {
		return (node instanceof IDOMNode) ? ((IDOMNode) node).isDataEditable() : true;
	}

	/**
	 * False if any node's data is not editable; an empty array gives true. nodes must be non-null.
	 */
	protected boolean isDataEditable(Node[] nodes) {
		for (int i = 0; i < nodes.length; i++) {
			if (!isDataEditable((Node) nodes[i])) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Embedded sheets need an editable owner, and inline declarations need an owner element with
	 * editable data. Other sheet types, and a null node, count as editable.
	 */
	protected boolean canEdit(ICSSNode node) {
		boolean canEdit = true;
		if (node != null) {
			ICSSModel cssModel = node.getOwnerDocument().getModel();
			if (cssModel.getStyleSheetType() == "embeddedCSS") { //$NON-NLS-1$
				if (!canEditEmbeddedStyleSheet(node)) {
					canEdit = false;
				}
			} else if (cssModel.getStyleSheetType() == "inlineCSS") { //$NON-NLS-1$
				IDOMNode xmlNode = getOwnerNode(node);
				if (xmlNode != null) {
					if (!isDataEditable(xmlNode)) {
						canEdit = false;
					}
				}
			}
		}
		return canEdit;
	}

	/**
	 * Unlike the STYLE checks, the style-edit container is not consulted here.
	 */
	protected boolean canInsertLinkElement() {
		HtmlEditUtil util = new HtmlEditUtil();

		// always the outer working model
		util.setModel((IDOMModel) getModel());
		return util.canInsertLinkElement();
	}

	/**
	 * False only for a fragment whose context is not the head and whose query does not accept
	 * editing it as a complete document. Without an edit query, editing is always accepted.
	 * Callers use this only to pick the warning text.
	 */
	protected boolean acceptsStyleSheetEditing() {
		Document doc = ((IDOMModel) getModel()).getDocument();
		EditModelQuery query = EditQueryUtil.getEditQuery(doc);
		if (query != null) {
			if (query.isFragment(doc)) {
				if (!"editingContextHead".equals(query.getFragmentContext(doc)) && !query.acceptEditingAsComplete()) { //$NON-NLS-1$
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Returns the model that will receive a new rule: the model owning the sheet that the backward
	 * search picks, or else this document's model, where a STYLE element will be created. Callers
	 * pass it to startEdit before calling getStyleSheetToEdit.
	 */
	protected IStructuredModel getOwnerForStyleSheetTarget() {
		ICSSStyleSheet sheet = null;

		ICSSStyleSheet[] sheets = findStyleSheets();
		if (sheets != null) {
			for (int i = sheets.length - 1; i >= 0; --i) {
				IDOMNode ownerNode = (IDOMNode) sheets[i].getOwnerNode();
				if (ownerNode.isChildEditable()) {
					Node parentNode = ownerNode.getParentNode();

					if (parentNode instanceof IDOMElement && ((IDOMElement) parentNode).isCommentTag()) {
						if (sheet == null) {
							sheet = sheets[i];
						}
					} else {
						sheet = sheets[i];
						break;
					}
				}
			}
		}

		if (sheet != null)
			return getOwnerModelFor(sheet);

		return getModel();
	}

	/**
	 * Picks the sheet by the same backward search. If none is found, it creates a STYLE element in
	 * the style-edit or document model. If that also returns null, it creates a HEAD element and
	 * tries once more, and the result may still be null. Because it can insert elements, callers
	 * call it between startEdit and endEdit.
	 */
	protected ICSSStyleSheet getStyleSheetToEdit() {
		ICSSStyleSheet sheet = null;

		ICSSStyleSheet[] sheets = findStyleSheets();
		if (sheets != null) {
			for (int i = sheets.length - 1; i >= 0; --i) {
				IDOMNode ownerNode = (IDOMNode) sheets[i].getOwnerNode();

				if (ownerNode.isChildEditable()) {
					Node parentNode = ownerNode.getParentNode();

					if (parentNode instanceof IDOMElement && ((IDOMElement) parentNode).isCommentTag()) {
						if (sheet == null) {
							sheet = sheets[i];
						}
					} else {
						sheet = sheets[i];
						break;
					}
				}
			}
		}

		HtmlEditUtil util = new HtmlEditUtil();

		// select an appropriate working model for editing
		DocumentStyleEdit docStyleEdit = getStyleEditContainerProvider().getStyleEditContainer((IDOMModel) getModel());
		if (docStyleEdit != null) {
			util.setModel(docStyleEdit.getModelForStyleEdit());
		} else {
			util.setModel((IDOMModel) getModel());
		}
		if (sheet == null) {
			sheet = util.createStyleElement();
		}

		// When creation returned null, a HEAD element is created and STYLE creation is tried once
		// more.
		if (sheet == null) {
			util.createHeadElement();
			sheet = util.createStyleElement();
		}

		return sheet;
	}

	protected ICSSStyleSheet importForeign(Shell dlgBase, ICSSStyleSheet sheet) {
		ImportRuleOrLinkTagFinder trav = new ImportRuleOrLinkTagFinder(sheet);
		traverse(trav);

		ICSSStyleSheet parentSheet = null;
		if (trav.getRule() != null) {
			// A LINK reference has no rule, so parentSheet stays null and the HTML document itself
			// is the referrer.
			parentSheet = (ICSSStyleSheet) trav.getRule().getOwnerDocument();
		}

		if (parentSheet != null && !isInSameProject(parentSheet)) {
			// let the dialog know the location of the foreign stylesheet
			ImportRuleOrLinkTagFinder trav2 = new ImportRuleOrLinkTagFinder(parentSheet);
			traverse(trav2);
			// The message names the parent's own reference: its @import href, or the href of the
			// first LINK that references it.
			String href = (trav2.getRule() != null) ? trav2.getRule().getHref() : ((Element) trav2.getNodes().item(0)).getAttribute("href"); //$NON-NLS-1$

			Object[] args = new Object[]{href};
			MessageDialog.openError(dlgBase, ResourceHandler.ActionError_FileOpenFailure, MessageFormat.format(ResourceHandler.ActionError_NeedImportParent, args));

			return null;
		}

		// ask before importing the foreign style sheet
		String href = (trav.getRule() != null) ? trav.getRule().getHref() : ((Element) trav.getNodes().item(0)).getAttribute("href"); //$NON-NLS-1$
		Object[] askArgs = new Object[]{href};
		boolean confirmed = MessageDialog.openQuestion(dlgBase, ResourceHandler.ActionError_FileOpenFailure, MessageFormat.format(ResourceHandler.ActionMessage_AskImport, askArgs));
		if (!confirmed)
			return null;

		ICSSImportRule importRule;
		CSSActionManager parentActionManager = this;
		// Only an external-file parent has its editor opened, so that the URL is fixed against
		// that file's base path.
		if (parentSheet != null && parentSheet.getModel().getStyleSheetType() == "externalCSS") { //$NON-NLS-1$
			IEditorPart parentEditorPart = openSheet(parentSheet, true);
			if (parentEditorPart == null)
				return null;

			parentActionManager = (CSSActionManager) parentEditorPart.getAdapter(CSSActionManager.class);
		}
		importRule = trav.getRule();

		OneURLFixup linkfixup = new OneURLFixup();
		// url[0] is read back after performLinkFixup, so the one-element array carries the fixed
		// URL out.
		linkfixup.setDoCopy(true);
		linkfixup.setDoFixup(true);
		String[] url = new String[1];
		url[0] = (importRule != null) ? importRule.getHref() : ((Element) trav.getNodes().item(0)).getAttribute("href"); //$NON-NLS-1$

		// A missing base path, or a fixup that returns false, makes the method return null.
		if (parentActionManager.getBasePath() != null && linkfixup.performLinkFixup(url, parentActionManager.getBasePath(), dlgBase)) {
			if (importRule == null) {
				NodeList list = trav.getNodes();
				// Every LINK that references the sheet gets the new href; the sheet is then taken
				// from the first one.
				for (int i = 0; i < list.getLength(); i++) {
					((Element) list.item(i)).setAttribute("href", url[0]); //$NON-NLS-1$
				}
				sheet = (ICSSStyleSheet) ((LinkStyle) list.item(0)).getSheet();
			} else {
				importRule.setHref(url[0]);
				sheet = (ICSSStyleSheet) importRule.getStyleSheet();
			}
		} else {
			sheet = null;
		}

		return sheet;
	}

	/**
	 * Opens the properties dialog for ele's inline style. An existing declaration is sent to
	 * actionEditStyleDecl. Otherwise the first save creates the style attribute, and later saves
	 * modify the declaration it produced.
	 */
	protected boolean handleAddStyleAttr(Shell dlgBase, Element ele, boolean validTagName, boolean canApply) {
		boolean done = false;
		if (ele == null || getModel() == null)
			return done;

		CSSStyleDeclaration decl = ((ElementCSSInlineStyle) ele).getStyle();
		if (decl != null) {
			return actionEditStyleDecl(dlgBase, (ICSSStyleDeclaration) decl, canApply, null);
		}

		if (dlgBase == null) {
			dlgBase = Display.getCurrent().getActiveShell();
		}

		final Element focusedElement = ele;
		CSSPropertyContext context = new CSSPropertyContext();
		final StylePropertiesDialog dlg = new StylePropertiesDialog(dlgBase, context, getBasePath());
		dlg.setApplyAvailable(canApply);

		class StyleSavePropertiesListener implements SavePropertiesListener {
			public void handleSave(SavePropertiesEvent event) {
				// The declaration is read again on each save because the first save creates it;
				// later saves then take the edit branch.
				CSSStyleDeclaration decl = ((ElementCSSInlineStyle) focusedElement).getStyle();
				if (decl == null) {
					handleAddStyleAttr(event, focusedElement);
				} else {
					boolean valid = false;
					try {
						// The edit is opened on the model that owns the declaration, which is the
						// same model ended in finally.
						valid = startEdit(ResourceHandler.EditRule_description, getOwnerModelFor((ICSSNode) decl));
						if (!valid)
							return;

						event.properties.applyModified((ICSSStyleDeclaration) decl);
					} catch (DOMException eDom) {
						// Restore problems are reported against the dialog's shell.
						restoreFrom(dlg.getShell(), eDom, ((ICSSStyleDeclaration) decl).getOwnerDocument().getModel());
					} finally {
						if (valid)
							endEdit(getOwnerModelFor((ICSSNode) decl));
					}
				}
			}
		}
		dlg.addSaveListener(new StyleSavePropertiesListener());

		// validTagName decides whether the subtitle formats the element's tag name into the
		// message.
		if (validTagName) {
			Object[] args = new Object[]{ele.getTagName()};
			dlg.setSubTitle(MessageFormat.format(ResourceHandler.Selector_StyleAttributeFor, args));
		} else {
			dlg.setSubTitle(ResourceHandler.Selector_StyleAttribute);
		}

		dlg.open();
		done = dlg.isDone();

		return done;
	}

	public boolean handleAddImport(String href, String media, boolean isLink) {
		IStructuredModel styleTarget = null;
		boolean done = true;
		try {
			// The edit is opened on the document model for a LINK and on the target sheet's owner
			// model for an @import.
			styleTarget = (isLink) ? getModel() : getOwnerForStyleSheetTarget();
			if (!startEdit(ResourceHandler.AddLinkRule_description, styleTarget)) {
				styleTarget = null;
				return false;
			}

			if (isLink) {
				HtmlEditUtil util = new HtmlEditUtil();

				// select an appropriate working model for editing
				DocumentStyleEdit docStyleEdit = getStyleEditContainerProvider().getStyleEditContainer((IDOMModel) getModel());
				if (docStyleEdit != null) {
					util.setModel(docStyleEdit.getModelForStyleEdit());
				} else {
					util.setModel((IDOMModel) getModel());
				}

				Node link = util.createLinkElement(href);
				if (link == null) {
					util.createHeadElement();
					link = util.createLinkElement(href);
				}
				IndexedRegion[] nodes = new IndexedRegion[]{(IndexedRegion) link};
				notifyAdded(nodes);
			} else {
				ICSSStyleSheet sheet = getStyleSheetToEdit();
				if (sheet == null)
					return done; // done
				ICSSImportRule rule = sheet.createCSSImportRule();
				rule.setHref(href);
				if (media != null && media.length() > 0) {
					rule.getMedia().setMediaText(media);
				}

				// insert before the first rule that is not a charset rule
				CSSRuleList list = sheet.getCssRules();
				CSSRule refRule = null;
				// CSS requires @charset first and @import before other rules. Example: for
				// [@charset, @import a, p{}], refRule is @import a, so the new import lands right
				// after the charset. A sheet holding only charset rules, or no rules, leaves
				// refRule null.
				for (int i = 0; i < list.getLength(); i++) {
					if (list.item(i).getType() != CSSRule.CHARSET_RULE) {
						refRule = list.item(i);
						break;
					}
				}
				sheet.insertRuleBefore(rule, refRule);
				IndexedRegion[] nodes = new IndexedRegion[]{(IndexedRegion) rule};
				notifyAdded(nodes);
			}
		} catch (DOMException eDom) {
			if (!isLink) {
				restoreFrom(null, eDom, getStyleSheetToEdit().getModel());
				done = false;
			} else {
				throw eDom; // rethrow
			}
		} finally {
			// endEdit is skipped when startEdit refused, because styleTarget was reset to null.
			if (styleTarget != null)
				endEdit(styleTarget);
		}
		return done;
	}

	/**
	 * The cast requires an IDOMNode; a null node gives null.
	 */
	protected static IStructuredModel getOwnerModelFor(Node node) {
		return (node != null) ? ((IDOMNode) node).getModel() : null;
	}

	/**
	 * Builds a declaration from the dialog properties and writes it as the element's style
	 * attribute. An element not attached to a document, as in actionAddFloatingStyleAttr, is
	 * changed without startEdit/endEdit. Returns true unless the element is null or startEdit
	 * refuses, in which case the event is canceled.
	 */
	protected boolean handleAddStyleAttr(SavePropertiesEvent event, Element focusedElement) {
		if (focusedElement == null)
			return false;

		boolean valid = false;
		boolean isOrphan = true;
		// Walks up the parent chain; reaching a Document node means the element belongs to a
		// document.
		for (Node node = focusedElement; node != null; node = node.getParentNode()) {
			if (node.getNodeType() == Node.DOCUMENT_NODE) {
				isOrphan = false;
				break;
			}
		}

		try {
			if (!isOrphan) {
				valid = startEdit(ResourceHandler.AddStyleRule_description, getOwnerModelFor(focusedElement));
				if (!valid) {
					event.setCanceled(true);
					return valid;
				}
			}

			ICSSStyleDeclaration decl = CSSStyleDeclarationFactory.getInstance().createStyleDeclaration();
			// The new, empty declaration is filled from the dialog and then serialized into the
			// attribute by internalAddStyleAttr.
			event.properties.applyFull(decl);
			internalAddStyleAttr(focusedElement, decl);
			notifyModified((IndexedRegion) focusedElement);
		} finally {
			if (!isOrphan && valid) {
				endEdit(getOwnerModelFor(focusedElement));
			}
		}

		return true;
	}

	/**
	 * Appends a rule with focusedSelector and the dialog's properties to the end of the embedded
	 * sheet, creating the sheet if needed, and runs initialAction in the same edit. Returns the
	 * new rule, or null when startEdit refused (the event is then canceled), no sheet exists, or a
	 * DOMException occurred.
	 */
	protected ICSSStyleRule handleAddStyleRule(SavePropertiesEvent event, final String focusedSelector, Runnable initialAction) {
		ICSSStyleRule rule = null;

		IStructuredModel styleTarget = null;
		try {
			styleTarget = getOwnerForStyleSheetTarget();
			if (!startEdit(ResourceHandler.AddStyleRule_description, styleTarget)) {
				event.setCanceled(true);
				styleTarget = null;
				return rule;
			}

			ICSSStyleSheet sheet = getStyleSheetToEdit();
			if (sheet == null)
				return rule; // done

			rule = sheet.createCSSStyleRule();
			// Properties are applied first, then the selector is set, and the rule is appended
			// last.
			event.properties.applyFull((ICSSStyleDeclaration) rule.getStyle());

			rule.setSelectorText(focusedSelector);
			sheet.appendRule(rule);

			if (initialAction != null)
				initialAction.run(); // runs within the same edit as the new rule
			IndexedRegion[] nodes = new IndexedRegion[]{(IndexedRegion) rule};
			notifyAdded(nodes);
		} catch (DOMException eDom) {
			rule = null;
			restoreFrom(null, eDom, getStyleSheetToEdit().getModel());
		} finally {
			if (styleTarget != null)
				endEdit(styleTarget);
		}
		return rule;
	}

	/**
	 * Returns the opened selector dialog, with its default selector taken from initialRefNode, or
	 * null on cancel.
	 */
	protected NewStyleDialog showSetSelectorDialog(Shell dlgBase, Node initialRefNode) {
		NewStyleDialog selDlg = new NewStyleDialog(dlgBase, getModel(), getStyleContainerProvider());
		selDlg.setToAvoidSelectors(collectSelectorsToAvoid(null));
		selDlg.setDefaultSelectorFromRefNode(initialRefNode);
		int result = selDlg.open();

		if (result != Window.OK) {
			return null;
		}
		return selDlg;
	}

	/**
	 * Copies rule into the embedded sheet. A rule already in that sheet is cloned, appended as a
	 * node and reported as added. A rule from elsewhere is appended as text to the sheet's
	 * structured document, with no added notification. Returns false on refusal, when there is no
	 * sheet, or on a DOMException.
	 */
	protected boolean handleCopyMiscRule(CSSRule rule) {
		IStructuredModel styleTarget = null;

		boolean done = true;
		ICSSStyleSheet sheet = null;
		try {
			styleTarget = getOwnerForStyleSheetTarget();
			if (!startEdit(ResourceHandler.CopyRule_description, styleTarget)) {
				styleTarget = null;
				return false;
			}

			sheet = getStyleSheetToEdit();
			if (sheet == null)
				return false;

			if (((ICSSNode) rule).getOwnerDocument() == sheet) {
				// because it is our stylesheet we can clone and add
				// the cloned copy directly without using text.
				ICSSNode newRule = ((ICSSNode) rule).cloneNode(true);
				sheet.appendRule((CSSRule) newRule);
				IndexedRegion[] nodes = new IndexedRegion[]{(IndexedRegion) newRule};
				notifyAdded(nodes);
			} else {
				// if it is not in the same stylesheet we add its text to this one
				String ruleText = rule.getCssText();
				// add to bottom
				IStructuredDocument flatModel = sheet.getModel().getStructuredDocument();
				// Inserting zero-length text at the document's length appends the rule's text
				// after all existing content.
				flatModel.replaceText(this, flatModel.getLength(), 0, ruleText);
			}
		} catch (DOMException eDom) {
			restoreFrom(null, eDom, sheet.getModel());

			done = false;
		} finally {
			if (styleTarget != null)
				endEdit(styleTarget);
		}

		return done;
	}

	/**
	 * Replaces any existing style attribute with the declaration's full CSS text.
	 */
	protected void internalAddStyleAttr(Element focusedElement, ICSSStyleDeclaration decl) {
		focusedElement.setAttribute("style", decl.getCssText()); //$NON-NLS-1$
	}

	/**
	 * A declaration with no parent is the body of a style attribute. Its items are removed one by
	 * one, and the attribute itself is removed once only whitespace is left. All other nodes go to
	 * the superclass.
	 */
	protected void internalDelete(ICSSNode node) {
		if (node.getNodeType() == 8 && node.getParentNode() == null) {
			// style declaration of a style attribute
			ICSSStyleDeclaration decl = (ICSSStyleDeclaration) node;

			ICSSNodeList list = decl.getChildNodes();
			// Items are removed from the last index down, so indexes not yet visited stay valid
			// while the list shrinks.
			for (int i = list.getLength() - 1; i >= 0; i--) {
				decl.removeDeclItemNode((ICSSStyleDeclItem) list.item(i));
			}

			// A null text counts as empty. Any non-whitespace character left, for example in " x
			// ", keeps the attribute.
			char[] cssChars = (decl.getCssText() != null) ? decl.getCssText().toCharArray() : new char[0];
			for (int i = 0; i < cssChars.length; i++) {
				if (!Character.isWhitespace(cssChars[i])) { // other case
					return;
				}
			}
			ICSSModel model = node.getOwnerDocument().getModel();
			// Requires the model's owner DOM node to be the element that carries the style
			// attribute.
			if (model != null) {
				((Element) model.getOwnerDOMNode()).removeAttribute("style"); //$NON-NLS-1$
			}
			return;
		}

		super.internalDelete(node);
	}

	/**
	 * Deletes a DOM node through an HtmlEditUtil bound to that node's own model.
	 */
	protected void internalDelete(IDOMNode node) {
		HtmlEditUtil util = new HtmlEditUtil();

		util.setModel((IDOMModel) getOwnerModelFor(node));

		util.deleteNode((Node) node);
	}

	/**
	 * A null className removes the class attribute instead of setting it.
	 */
	protected void internalSetClass(Element element, String className) {
		if (className != null) {
			element.setAttribute("class", className); //$NON-NLS-1$
		} else {
			element.removeAttribute("class"); //$NON-NLS-1$
		}
	}

	/**
	 * A null idName removes the id attribute instead of setting it.
	 */
	protected void internalSetId(Element element, String idName) {
		if (idName != null) {
			element.setAttribute("id", idName); //$NON-NLS-1$
		} else {
			element.removeAttribute("id"); //$NON-NLS-1$
		}
	}

	/**
	 * Writes the new href inside an edit on the link's own model; returns false only when
	 * startEdit refuses.
	 */
	protected boolean handleRenameLinkElement(String newURI, Element ele) {
		boolean valid = false;
		try {
			valid = startEdit(ResourceHandler.RenameRule_description, getOwnerModelFor(ele));
			if (!valid)
				return valid;

			ele.setAttribute("href", newURI); //$NON-NLS-1$
			notifyModified((IndexedRegion) ele);
		} finally {
			if (valid)
				endEdit(getOwnerModelFor(ele));
		}
		return true;
	}

	/**
	 * Starts one edit per distinct model that owns the nodes, sets the class on every node, and
	 * notifies only the last node as modified. If any model refuses startEdit, nothing is changed,
	 * false is returned, and the models already started are ended.
	 */
	protected boolean handleSetClass(String className, Node[] nodes) {
		if (nodes == null || nodes.length <= 0)
			return false;

		List modelsToBeEdited = new ArrayList();
		List validatedModels = new ArrayList();
		// Example: three nodes in one document give a single model and one startEdit.
		for (int j = 0; j < nodes.length; j++) {
			IStructuredModel model = getOwnerModelFor(nodes[j]);
			if (!modelsToBeEdited.contains(model)) {
				modelsToBeEdited.add(model);
			}
		}

		try {
			boolean valid = false;
			for (int j = 0; j < modelsToBeEdited.size(); j++) {
				valid = startEdit(ResourceHandler.SetClass_description, (IStructuredModel) modelsToBeEdited.get(j));
				if (!valid) { // immediately break
					return false;
				}
				validatedModels.add(modelsToBeEdited.get(j));
			}

			for (int j = 0; j < nodes.length; j++) {
				// Each node is cast to Element.
				internalSetClass((Element) nodes[j], className);
			}
			notifyModified((IndexedRegion) nodes[nodes.length - 1]);
		} finally {
			for (int l = 0; l < validatedModels.size(); l++) {
				endEdit((IStructuredModel) validatedModels.get(l));
			}
		}

		return true;
	}

	/**
	 * Same pattern as handleSetClass but for the id attribute, with a null edit description.
	 */
	protected boolean handleSetId(String idName, Node[] nodes) {
		if (nodes == null || nodes.length <= 0)
			return false;

		List modelsToBeEdited = new ArrayList();
		List validatedModels = new ArrayList();
		for (int j = 0; j < nodes.length; j++) {
			IStructuredModel model = getOwnerModelFor(nodes[j]);
			if (!modelsToBeEdited.contains(model)) {
				modelsToBeEdited.add(model);
			}
		}

		try {
			boolean valid = false;
			for (int j = 0; j < modelsToBeEdited.size(); j++) {
				valid = startEdit(null, (IStructuredModel) modelsToBeEdited.get(j));
				if (!valid) { // immediately break
					return false;
				}
				validatedModels.add(modelsToBeEdited.get(j));
			}

			for (int j = 0; j < nodes.length; j++) {
				internalSetId((Element) nodes[j], idName);
			}
			notifyModified((IndexedRegion) nodes[nodes.length - 1]);
		} finally {
			for (int l = 0; l < validatedModels.size(); l++) {
				endEdit((IStructuredModel) validatedModels.get(l));
			}
		}

		return true;
	}

	// for detecting the sheet type
	protected boolean isForeign(ICSSNode node) {
		// Only the owner DOM node decides; any model without one counts as foreign.
		Node xmlNode = node.getOwnerDocument().getModel().getOwnerDOMNode();
		if (xmlNode == null) { // may be LINKed external file
			return true;
		}

		return false;
	}

	/**
	 * Asks the content model matched to the document whether it declares elementName. With no
	 * model query the answer is false.
	 */
	private static boolean isTagAvailable(Document document, String elementName) {
		ModelQuery modelQuery = ModelQueryUtil.getModelQuery(document);
		if (modelQuery != null) {
			CMDocument cmdoc = modelQuery.getCorrespondingCMDocument(document);
			CMNamedNodeMap map = cmdoc.getElements();

			CMElementDeclaration item = (CMElementDeclaration) map.getNamedItem(elementName);
			return (item != null);
		}

		return false;
	}

	/**
	 * Pastes clipboard CSS into the rule container that holds refNode when refNode is a rule,
	 * otherwise into the embedded sheet to edit, and reports the pasted nodes as added.
	 */
	public void paste(Shell dlgBase, ICSSNode refNode) {
		if (getModel() == null)
			return;

		if (dlgBase == null) {
			dlgBase = Display.getCurrent().getActiveShell();
		}

		Object o = null;
		if (refNode != null) {
			if (refNode instanceof CSSRule) {
				o = (ICSSRuleContainer) refNode.getParentNode();
			}
		}

		if (getModel() instanceof IDOMModel) {
			// The embedded-sheet permission applies when pasting into the embedded sheet or when
			// refNode's sheet has an owner DOM node; a rule in a sheet without an owner skips the
			// check.
			if (o == null || getOwnerNode(refNode) != null) {
				if (!canEditEmbeddedStyleSheet()) {
					MessageDialog.openWarning(Display.getCurrent().getActiveShell(), MSGDLG_TITLE, acceptsStyleSheetEditing() ? WARNING_READONLY : WARNING_FRAGMENT);
					return;
				}
			}
		}

		IStructuredModel target = null;

		try {
			target = getOwnerForStyleSheetTarget();

			// The edit is opened on the style-sheet target model, wherever o lives.
			if (!startEdit(ResourceHandler.RulePaste_description, target)) {
				target = null;
				return;
			}

			// The target sheet is fetched only inside the edit, because getStyleSheetToEdit may
			// insert STYLE or HEAD elements.
			if (o == null)
				o = getStyleSheetToEdit();

			ICSSNode[] cssNodes = getClipboardActionManager().paste(dlgBase, (ICSSRuleContainer) o, refNode);
			IndexedRegion[] nodes = new IndexedRegion[cssNodes.length];
			// The ICSSNode results are copied into an IndexedRegion array; System.arraycopy checks
			// each element's type at run time.
			System.arraycopy(cssNodes, 0, nodes, 0, cssNodes.length);
			notifyAdded(nodes);
		} catch (DOMException eDom) {
			restoreFrom(dlgBase, eDom, ((ICSSNode) o).getOwnerDocument().getModel());
		} finally {
			if (target != null)
				endEdit(target);
		}
	}

	/**
	 * Only models of the HTML family are accepted by this manager.
	 */
	protected boolean isValidModel(IStructuredModel newModel) {
		return ModelManagerUtil.isHTMLFamily(newModel);
	}

	public void setModel(IStructuredModel newModel) {
		super.setModel(newModel);
	}

	/**
	 * The clipboard manager shares this manager's style container provider and takes its base path
	 * from this manager.
	 */
	protected CSSClipboardActionManager createClipboardActionManager() {
		return new CSSClipboardActionManager(getStyleContainerProvider()) {
			public IPath getBasePath() {
				return CssHtmlActionManagerBase.this.getBasePath();
			}
		};
	}
}
