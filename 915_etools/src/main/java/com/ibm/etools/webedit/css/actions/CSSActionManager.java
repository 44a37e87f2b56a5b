/*
 * Runs the CSS editing commands of an editor (adding imports and style rules, copying, editing,
 * renaming, deleting, cutting and pasting) against one structured model held by this manager.
 * Public action methods check that a model is set, fall back to the active shell, and show a
 * dialog. On confirmation they hand off to handle methods that bracket each DOM change with
 * startEdit and endEdit, so the change becomes one undo recording. They then report the touched
 * nodes to registered selection adapters, and call restoreFrom on a DOMException. Nodes whose
 * owner model differs from this one are routed to the CSSActionManager of the editor that opens
 * their sheet; a sheet from another project is imported first. setModel must be called before the
 * actions do anything, and the caret from the selection mediator supplies the undo and redo
 * offsets.
 */
package com.ibm.etools.webedit.css.actions;

import com.ibm.etools.webedit.common.internal.editdomain.IStructuredModelStateValidator;
import com.ibm.etools.webedit.common.internal.selection.INodeSelectionMediator;
import com.ibm.etools.webedit.common.utils.DefaultStyleContainerProviderImpl;
import com.ibm.etools.webedit.common.utils.StyleContainerProvider;
import com.ibm.etools.webedit.common.utils.ValidateEditUtil;
import com.ibm.etools.webedit.css.dialogs.CSSImportDialog;
import com.ibm.etools.webedit.css.dialogs.CSSNewFileImportWizard;
import com.ibm.etools.webedit.css.dialogs.NewStyleDialog;
import com.ibm.etools.webedit.css.dialogs.properties.SavePropertiesEvent;
import com.ibm.etools.webedit.css.dialogs.properties.SavePropertiesListener;
import com.ibm.etools.webedit.css.dialogs.properties.StylePropertiesDialog;
import com.ibm.etools.webedit.css.edit.util.CssHtmlSelectorsCollector;
import com.ibm.etools.webedit.css.edit.util.DocumentCssTraverser;
import com.ibm.etools.webedit.css.edit.util.ImportRuleFinder;
import com.ibm.etools.webedit.css.edit.util.OneURLFixup;
import com.ibm.etools.webedit.css.internal.jspcss.IJSPCSSPropertyContext;
import com.ibm.etools.webedit.css.internal.jspcss.JSPCSSPropertyContext;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webedit.viewer.utils.ContentTypeCSSUtil;
import com.ibm.etools.webtools.webedit.common.WebToolsWebEditCommonPlugin;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.ISetSelectionTarget;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSDocument;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSImportRule;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSModel;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSNode;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSNodeList;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSRuleContainer;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleDeclItem;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleDeclaration;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleRule;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleSheet;
import org.eclipse.wst.css.core.internal.util.CSSLinkConverter;
import org.eclipse.wst.css.core.internal.util.CSSPathService;
import org.eclipse.wst.css.core.internal.util.declaration.CSSPropertyContext;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.IndexedRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.util.URIResolver;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.DOMException;
import org.w3c.dom.Node;
import org.w3c.dom.css.CSSRule;
import org.w3c.dom.css.CSSRuleList;
import org.w3c.dom.css.CSSStyleDeclaration;
import org.w3c.dom.css.CSSValue;

/**
 * The protected hooks further down (canEdit, canEditEmbeddedStyleSheet, acceptsStyleSheetEditing,
 * getOwnerForStyleSheetTarget, traverse) hold this class's default behaviour and can be overridden
 * to restrict or redirect editing.
 */
public class CSSActionManager implements ICSSActionConstants {
	/**
	 * Used for adapter lookups (multi-pane opening, reference search) and, when it implements
	 * IStructuredModelStateValidator, for edit validation; it stays null after the no-argument
	 * constructor, and openSheet checks for that case.
	 */
	IEditorPart editor;
	/**
	 * Written only by setModel, which stores null for a model failing isValidModel, so a null here
	 * means no usable model and most actions return early.
	 */
	private IStructuredModel model;
	/**
	 * Supplies the caret offset recorded with undo and redo; while it is null the offset 0 is
	 * recorded.
	 */
	private INodeSelectionMediator vsm;
	/**
	 * Created lazily by getClipboardActionManager; setModel forces its creation so it always sees
	 * the same model as this manager.
	 */
	private CSSClipboardActionManager clipboardActionManager;
	/**
	 * Stays null until the first adapter is added; the notify methods treat null as having no
	 * listeners.
	 */
	private ArrayList selectionAdapters;
	/**
	 * Filled with a default implementation on first use unless setStyleContainerProvider supplied
	 * one earlier.
	 */
	private StyleContainerProvider provider;
	
	/**
	 * Warning texts for a blocked embedded stylesheet edit: WARNING_FRAGMENT is chosen when
	 * acceptsStyleSheetEditing is false, WARNING_READONLY otherwise.
	 */
	protected static final String MSGDLG_TITLE = ResourceHandler._UI_Action_Failed_1;
	protected static final String WARNING_READONLY = ResourceHandler._UI_Cannot_edit_selection__The_selection_is_read_only__2;
	protected static final String WARNING_FRAGMENT = ResourceHandler._UI_This_page_is_treated_as_fragment_so_you_cannot_edit_stylesheets__1;
	
	/**
	 * Leaves editor null, so opening sheets falls back to the standard IDE editor and no
	 * editor-specific validation is used.
	 */
	@Deprecated
	public CSSActionManager() {
		super();
	}

	/**
	 * The model is not set here; setModel must follow before any action can run.
	 */
	public CSSActionManager(IEditorPart editor) {
		super();
		this.editor = editor;
	}
	/**
	 * 外部CSSのimportルールを追加する。
	 * @param dlgBase ダイアログの基準外部
	 * @return boolean 成功した場合はtrueを返す。
	 * 失敗またはキャンセルした場合はfalseを返す。
	 */
	public boolean actionAddImport(Shell dlgBase) {
		boolean done = false;
		if (getModel() == null)
			return done;
		// Display.getCurrent is only non-null on the UI thread, so calls without a shell must come
		// from that thread.
		if(dlgBase == null)
			dlgBase = Display.getCurrent().getActiveShell();

		CSSImportDialog dlg = new CSSImportDialog(dlgBase, false);
		dlg.setTitle(ResourceHandler.CSSImportDialog_Title_Add);
		dlg.setContainerFullPath(getBasePath());
		
		dlg.setDocumentLocation(new Path(ModelManagerUtil.getBaseLocation(getModel())));
		
		// The result of handleAddImport is not checked, so true only means the dialog was
		// confirmed.
		if (dlg.open() == Window.OK) {
			handleAddImport(dlg.fRetURL, null, dlg.fRetLink);
			done = true;
		}
		return done;
	}
	/**
	 * 外部スタイルシート・ファイルを作成して、そのimportルールを追加する。
	 * @param dlgBase ダイアログの基準外部
	 * @param bOpenFile true=作成したファイルをエディターで開く、false=しない。
	 * @return boolean 成功した場合はtrueを返す。
	 * 失敗またはキャンセルした場合はfalseを返す。
	 */
	public boolean actionAddNewImport(Shell dlgBase, boolean bOpenFile) {
		boolean done = false;
		if (getModel() == null)
			return done;
		if(dlgBase == null)
			dlgBase = Display.getCurrent().getActiveShell();

		CSSNewFileImportWizard wizard = new CSSNewFileImportWizard();
		// The new-file wizard is restricted to a plain import, and its container starts at the
		// folder path of the current document.
		wizard.setEnableLink(false);
		wizard.setContainerFullPath(getBasePath());
		WizardDialog dlg = new WizardDialog(dlgBase, wizard);
		if (dlg.open() == Window.OK) {
			// On OK the wizard's workspace path, URL and link flag are passed on so the empty file
			// is created before the import rule refers to it.
			return internalAddNewImport(dlgBase, wizard.getPathInWorkspace(), wizard.fRetURL, wizard.fRetLink, bOpenFile);
		}
		return done;
	}

	/**
	 * スタイル・ルールを追加する。ダイアログでセレクタを取得する。
	 * @param dlgBase ダイアログの基準外部
	 * @param initialRefNode ダイアログのデフォルト選択セレクタを返す参照ノード
	 * @return boolean 成功した場合はtrueを返す。
	 * 失敗またはキャンセルした場合はfalseを返す。
	 */
	public boolean actionAddStyleRule(Shell dlgBase, Node initialRefNode) {
		// A null selector makes the three-argument form ask for one in a selector dialog.
		return actionAddStyleRule(dlgBase, initialRefNode, null, false, null);
	}
	/**
	 * スタイル・ルールを追加する。
	 * @param dlgBase ダイアログの基準外部
	 * @param initialRefNode ダイアログのデフォルト選択セレクタを返す参照ノード
	 * @param selector セレクタテキスト
	 * @return boolean 成功した場合はtrueを返す。
	 * 失敗またはキャンセルした場合はfalseを返す。
	 */
	public boolean actionAddStyleRule(Shell dlgBase, Node initialRefNode, String selector) {
		// The given selector skips the selector dialog and goes straight to the properties dialog.
		return actionAddStyleRule(dlgBase, initialRefNode, selector, false, null);
	}
	/**
	 * スタイル・ルールを追加する。パラメータcanApplyがtrueの場合は、スタイル編集ダイアログで適用ボタンが使用できる。
	 * @param dlgBase ダイアログの基準外部
	 * @param initialRefNode ダイアログのデフォルト選択セレクタを返す参照ノード
	 * @param selector セレクタテキスト
	 * @param canApply Apply想定かどうか
	 * @param initialAction 開始処理
	 * @return boolean 成功した場合はtrueを返す。
	 * 失敗またはキャンセルした場合はfalseを返す。
	 */
	public boolean actionAddStyleRule(Shell dlgBase, Node initialRefNode, String selector, boolean canApply, final Runnable initialAction) {
		if (getModel() == null)
			return false;
		if(dlgBase == null)
			dlgBase = Display.getCurrent().getActiveShell();

		// The embedded-sheet check applies only to DOM models (pages with embedded styles); with
		// the default hooks returning true, the warning never shows unless a subclass overrides
		// them.
		if (getModel() instanceof IDOMModel && !canEditEmbeddedStyleSheet()) {
			MessageDialog.openWarning(dlgBase, MSGDLG_TITLE,
					!acceptsStyleSheetEditing() ? WARNING_FRAGMENT : WARNING_READONLY);
			return false;
		}

		NewStyleDialog dlg;
		// Cancelling the selector dialog or leaving it without a selector ends the action with
		// false before any model change.
		if (selector == null) {
			dlg = showSetSelectorDialog(dlgBase, initialRefNode);
			if (dlg == null)
				return false;
			selector = dlg.getSelector();
			if (selector == null)
				return false;
		} else
			dlg = null;
		// Final copies are needed because the anonymous save listeners below capture them.
		final String focusedSelector = selector;
		final Runnable action = initialAction;
		// An empty property context is used because the rule does not exist yet; its properties
		// are applied when the rule is created on save.
		CSSPropertyContext context = new CSSPropertyContext();
		StylePropertiesDialog sdlg = new StylePropertiesDialog(dlgBase, context, getBasePath());
		sdlg.setApplyAvailable(canApply);
		// With Apply enabled the dialog can save several times, so the listener keeps the rule
		// created on the first save and later saves edit that rule's declaration instead of
		// appending duplicates. For example, Apply creates ".x" and runs initialAction, and a
		// later OK only edits ".x". If the first add is cancelled, rule stays null and the next
		// save tries to add again, without initialAction.
		if (canApply) {
			sdlg.addSaveListener(new SavePropertiesListener() {
				ICSSStyleRule rule = null;
				boolean atFirst = true;
				public void handleSave(SavePropertiesEvent e) {
					if (rule == null)
						rule = handleAddStyleRule(e, focusedSelector, (atFirst ? action : null));
					else
						handleEditStyleDecl(e, rule.getStyle(), (atFirst ? action : null));
					atFirst = false;
				}
			});
		} else {
			// Without Apply, each save adds a fresh rule and passes the initial action every time.
			sdlg.addSaveListener(new SavePropertiesListener() {
				public void handleSave(SavePropertiesEvent e) {
					handleAddStyleRule(e, focusedSelector, action);
				}
			});
		}
		sdlg.setSubTitle(focusedSelector);
		sdlg.open();
		// The return value reflects the dialog's own completion state, not whether a rule was
		// actually appended.
		return sdlg.isDone();
	}
	/**
	 * スタイル・シートの編集可能かどうかを返す。
	 * @return boolean ライティング可能な場合はtrueを返す。
	 * 書き込みができない場合はfalseを返す。
	 */
	protected boolean canEditEmbeddedStyleSheet() { 
		// Always allows editing in this class; the warnings in the add and copy actions only
		// appear in a subclass that overrides this to return false.
		return true;
	}

	/**
	 * Per-node variant consulted only by actionRename, which always answers a refusal with the
	 * read-only warning.
	 */
	protected boolean canEditEmbeddedStyleSheet(ICSSNode node) {
		return true;
	}
	/**
	 * ノードの編集可能かどうかを返す。
	 * @param node CSSルール、セレクタ、その他of CSS内のノード
	 * @return boolean ライティング可能な場合はtrueを返す。
	 */
	protected boolean canEdit(ICSSNode node) {
		// Checked by cut for every node in the list; a single refusal cancels the whole cut.
		return true;
	}
	/**
	 * スタイルシート編集をサポートしているかどうかを返す。
	 * @returnスタイルシート編集をサポートしているかどうか。
	 */
	protected boolean acceptsStyleSheetEditing() {
		// Only selects which warning text is shown when embedded editing is refused.
		return true;
	}

	/**
	 * inport_ruleをコピーする。
	 * @param dlgBase ダイアログの基準外部
	 * @param rule コピーするstylesheet_rule
	 * @return boolean 成功した場合はtrueを返す。
	 * 失敗またはキャンセルした場合はfalseを返す。
	 */
	private boolean actionCopyImportRule(Shell dlgBase, ICSSImportRule rule) {
		boolean done = false;
		if (rule == null)
			return done;
		if(dlgBase == null)
			dlgBase = Display.getCurrent().getActiveShell();
		// The copy is blocked before the dialog opens, in the same way as adding a rule.
		if (getModel() instanceof IDOMModel && !canEditEmbeddedStyleSheet()) {
			MessageDialog.openWarning(dlgBase, MSGDLG_TITLE, 
				!acceptsStyleSheetEditing() ? WARNING_FRAGMENT : WARNING_READONLY);
			return done;
		}
		CSSImportDialog dlg = new CSSImportDialog(dlgBase, false);
		dlg.setTitle(ResourceHandler.CSSImportDialog_Title_Copy);
		dlg.setTypeLink(false);
		dlg.setContainerFullPath(getBasePath());
		// Pre-fills the dialog with the existing href so the user starts from the rule being
		// copied.
		dlg.fRetURL = rule.getHref();
		// The document location is passed only for models of a CSS-based content type.
		if (ContentTypeCSSUtil.isContentTypeCSSExtend(getModel())) {
			dlg.setDocumentLocation(new Path(ModelManagerUtil.getBaseLocation(getModel())));
		}
		if (dlg.open() == Window.OK) {
			// The copy keeps the original rule's media text and is inserted as a plain import
			// among the other imports.
			handleAddImport(dlg.fRetURL, rule.getMedia().getMediaText(), false);
			done = true;
		}
		return done;
	}
	/**
	 * CSSルールをコピーする。
	 * @param dlgBase ダイアログの基準外部
	 * @param rule コピーするstylesheet_rule
	 * @return boolean 成功した場合はtrueを返す。
	 * 失敗またはキャンセルした場合はfalseを返す。
	 */
	public boolean actionCopyRule(Shell dlgBase, CSSRule rule) {
		boolean done = false;
		if (rule == null || getModel() == null)
			return done;
		// Dispatch by DOM rule type: imports and style rules get a dialog, charset rules yield
		// false, and any other type (such as media, page or font-face rules) is duplicated by
		// handleCopyMiscRule without a dialog.
		if (rule.getType() == CSSRule.IMPORT_RULE)
			done = actionCopyImportRule(dlgBase, (ICSSImportRule) rule);
		else if (rule.getType() == CSSRule.STYLE_RULE)
			done = actionCopyStyleRule(dlgBase, (ICSSStyleRule) rule);
		else if (rule.getType() == CSSRule.CHARSET_RULE)
			return done; // charset rules are not copied
		else
			done = handleCopyMiscRule(rule);
		return done;
	}
	/**
	 * スタイルをコピーする。
	 * @param dlgBase ダイアログの基準外部
	 * @param rule コピーするstyle_rule
	 * @return boolean 成功した場合はtrueを返す。
	 * 失敗またはキャンセルした場合はfalseを返す。
	 */
	private boolean actionCopyStyleRule(Shell dlgBase, ICSSStyleRule rule) {
		boolean done = false;
		if (rule == null)
			return done;

		if(dlgBase == null)
			dlgBase = Display.getCurrent().getActiveShell();
		if (getModel() instanceof IDOMModel && !canEditEmbeddedStyleSheet()) {
			MessageDialog.openWarning(dlgBase, MSGDLG_TITLE, 
				!acceptsStyleSheetEditing() ? WARNING_FRAGMENT : WARNING_READONLY);
			return done;
		}
		final int style = 24;
		NewStyleDialog dlg = new NewStyleDialog(dlgBase, getModel(), getStyleContainerProvider(), style);
		dlg.setDialogTitle(ResourceHandler.SelectorDialog_Title_Copy);
		dlg.setDefaultSelectorFromRule(rule);
		// A null rule means no existing rule is singled out, so every selector already in the
		// model is handed to the dialog.
		dlg.setToAvoidSelectors(collectSelectorsToAvoid(null));
		if (dlg.open() == Window.OK) {
			// The result of handleCopyStyleRule is not checked, so true means only that the dialog
			// was confirmed.
			handleCopyStyleRule(rule, dlg.getSelector());
			done = true;
		}
		return done;
	}
	/**
	 * スタイル・ルールをモデルから削除する。
	 * @param all IndexedRegionsのイテレータ
	 * @return int 削除されたスタイル・ルールの合計
	 */
	public int actionDelete(Iterator all) {
		int numRemoved = 0;
		if (getModel() == null)
			return numRemoved;
		
		ICSSNode focusedNode = null;	
		boolean valid = false;
		try {
			// A single recording wraps all deletions, so one undo restores every node removed
			// here.
			valid = startEdit(ResourceHandler.RemoveRule_description, getModel());
			if (!valid)
				return numRemoved;
			ArrayList removed = new ArrayList();
			Object obj;
			while (all.hasNext()) {
				obj = all.next();
				// Items that are not CSS nodes and nodes from another model are skipped silently,
				// so the returned count covers only local nodes that were actually removed.
				if (obj instanceof ICSSNode) {
					ICSSNode node = (ICSSNode) obj;
					// Remembers the node being processed so that a DOMException can find the model
					// to refresh; it is cleared once the loop finishes.
					focusedNode = node;
					if (!isForeign(node)) {
						internalDelete(node);
						removed.add(node);
					}
				}
			}
			focusedNode = null;
			IndexedRegion[] nodes = new IndexedRegion[removed.size()];
			removed.toArray(nodes);
			// All removed nodes are reported to the adapters in one call after the loop.
			notifyRemoved(nodes);
			numRemoved = removed.size();
		} catch (DOMException eDom) {
			// On an exception, numRemoved stays 0 and no removal is reported, even for nodes
			// removed before the failure.
			if (focusedNode != null)
				restoreFrom(null, eDom, focusedNode.getOwnerDocument().getModel());
		} finally {
			// endEdit runs only when startEdit succeeded, so the recording is always closed
			// exactly once.
			if (valid)
				endEdit(getModel());
		}
		return numRemoved;
	}

	public boolean actionEdit(Shell dlgBase, IndexedRegion node) {
		// The public form always offers the Apply button and runs no initial action.
		return actionEdit(dlgBase, node, true, null);
	}
	/**
	 * スタイル・ルールを編集する。パラメータcanApplyがtrueの場合は、スタイル編集ダイアログで適用ボタンが使用できる。
	 * @param dlgBase ダイアログの基準外部
	 * @param node 
	 * @param canApply Apply想定かどうか
	 * @return boolean 成功した場合はtrueを返す。
	 * 失敗またはキャンセルした場合はfalseを返す。
	 */
	protected boolean actionEdit(Shell dlgBase, IndexedRegion node, boolean canApply, final Runnable initialAction) {
		boolean done = false;
		if (node == null || getModel() == null)
			return done;
		
		// The node is cast to ICSSNode before any type test, so callers must pass CSS nodes; nodes
		// of another model are edited through that model's own editor.
		if (isForeign((ICSSNode) node))
			return foreignActionEdit(dlgBase, node, canApply, initialAction);

		if (node instanceof ICSSImportRule)
			done = actionEditImportRule(dlgBase, (ICSSImportRule) node);
		else if (node instanceof ICSSStyleRule)
			done = actionEditStyleRule(dlgBase, (ICSSStyleRule) node, canApply, initialAction);
		else if (node instanceof ICSSStyleDeclaration)
			done = actionEditStyleDecl(dlgBase, (ICSSStyleDeclaration) node, canApply, initialAction);
		else if (node instanceof ICSSStyleDeclItem)
			done = actionEditStyleDeclItem(dlgBase, (ICSSStyleDeclItem) node, canApply, initialAction);
		else if (node instanceof CSSValue) {
			ICSSNode cn;
			for (cn = (ICSSNode) node; cn != null; cn = cn.getParentNode()) {
				if (cn instanceof ICSSStyleDeclItem)
					return actionEditStyleDeclItem(dlgBase, ((ICSSStyleDeclItem) cn), canApply, initialAction);
			}
		}
		return done;
	}
	/**
	 * import_rule型のスタイル・ルールを編集する。
	 * @param dlgBase ダイアログの基準外部
	 * @param rule import_rule型のスタイル・ルール
	 * @return boolean 成功した場合はtrueを返す。
	 * 失敗またはキャンセルした場合はfalseを返す。
	 */
	private boolean actionEditImportRule(Shell dlgBase, ICSSImportRule rule) {
		if (rule == null || getModel() == null)
			return false;
			
		// An import rule is not edited in a dialog: its imported sheet is opened in an editor
		// instead. A sheet that cannot be resolved makes internalEditForeign warn with the href.
		return internalEditForeign(dlgBase, (ICSSStyleSheet) rule.getStyleSheet(), rule.getHref());
	}
	/**
	 * style_decl型のルールを編集する。パラメータcanApplyがtrueの場合は、スタイル編集ダイアログで適用ボタンが使用できる。
	 * @param dlgBase ダイアログの基準外部
	 * @param decl style_decl型のルール
	 * @param canApply Apply想定かどうか
	 * @return boolean 成功した場合はtrueを返す。
	 * 失敗またはキャンセルした場合はfalseを返す。
	 */
	protected boolean actionEditStyleDecl(Shell dlgBase, ICSSStyleDeclaration decl, boolean canApply, final Runnable initialAction) {
		boolean done = false;
		if (decl == null || getModel() == null)
			return done;

		if(dlgBase == null)
			dlgBase = Display.getCurrent().getActiveShell();
		
		// The context type depends on the extension of the current document (see
		// createCSSPropertyContext).
		CSSPropertyContext context = createCSSPropertyContext(decl);
		StylePropertiesDialog dlg = new StylePropertiesDialog(dlgBase, context, getBasePath());
		// This matters when the method is called directly, because actionEdit already hands nodes
		// of another model to their own editor.
		if (isForeign(decl))
			dlg.setReadOnly(true);
		dlg.setApplyAvailable(canApply);
		// atFirst makes initialAction run only on the first save, so Apply followed by OK runs it
		// once.
		dlg.addSaveListener(new SavePropertiesListener() {
			boolean atFirst = true;
			public void handleSave(SavePropertiesEvent e) {
				handleEditStyleDecl(e, decl, (atFirst ? initialAction : null));
				atFirst = false;
			}
		});
		// A declaration that is not document-level is assumed to sit directly under a style rule,
		// whose selectors become the subtitle.
		if(!decl.isDocument()) {
			dlg.setSubTitle(((ICSSStyleRule) decl.getParentNode()).getSelectors().toString());
		}

		dlg.open();
		return dlg.isDone();
	}
	/**
	 * style_decl_item型のルールを編集する。パラメータcanApplyがtrueの場合は、スタイル編集ダイアログで適用ボタンが使用できる。
	 * @param dlgBase ダイアログの基準外部
	 * @param item style_decl_item型のルール
	 * @param canApply Apply想定かどうか
	 * @return boolean 成功した場合はtrueを返す。
	 * 失敗またはキャンセルした場合はfalseを返す。
	 */
	private boolean actionEditStyleDeclItem(Shell dlgBase, ICSSStyleDeclItem item, boolean canApply, final Runnable initialAction) {
		boolean done = false;
		if (item == null || getModel() == null)
			return done;
		// Only items whose parent has node type 8 go on; that parent is then used as the
		// declaration being edited.
		if (item.getParentNode() == null || item.getParentNode().getNodeType() != 8)
			return done;

		final ICSSStyleDeclaration decl = (ICSSStyleDeclaration) item.getParentNode();
		if(dlgBase == null)
			dlgBase = Display.getCurrent().getActiveShell();
		
		CSSPropertyContext context = createCSSPropertyContext(decl);
		// A subtitle is shown only for a declaration that is not document-level and whose parent
		// has node type 1, since that parent is then cast to a style rule.
		boolean bNeedSelector = !decl.isDocument() && decl.getParentNode().getNodeType() == 1;
		StylePropertiesDialog dlg = new StylePropertiesDialog(dlgBase, context, getBasePath());
		dlg.setApplyAvailable(canApply);

		if (isForeign(item))
			dlg.setReadOnly(true);
		// JSP contexts resolve the property name from the item itself, while the plain context
		// uses the item's own property name; the dialog opens focused on that property.
		String propName = (context instanceof IJSPCSSPropertyContext)
			? ((IJSPCSSPropertyContext)context).resolvePropertyName(item) : item.getPropertyName();
		dlg.setPropertyToFocus(propName);
		dlg.addSaveListener(new SavePropertiesListener() {
			boolean atFirst = true;
			public void handleSave(SavePropertiesEvent e) {
				handleEditStyleDecl(e, decl, (atFirst ? initialAction : null));
				atFirst = false;
			}
		});
		if(bNeedSelector) {
			dlg.setSubTitle(((ICSSStyleRule) decl.getParentNode()).getSelectors().toString());
		}

		dlg.open();
		done = dlg.isDone();
		return done;
	}
	/**
	 * style_rule型のルールを編集する。
	 * @param dlgBase ダイアログの基準外部
	 * @param rule style_rule型のルール
	 * @param canApply Apply想定かどうか
	 * @return boolean 成功した場合はtrueを返す。
	 * 失敗またはキャンセルした場合はfalseを返す。
	 */
	private boolean actionEditStyleRule(Shell dlgBase, ICSSStyleRule rule, boolean canApply, final Runnable initialAction) {
		boolean done = false;
		if (rule == null || getModel() == null)
			return done;

		if(dlgBase == null)
			dlgBase = Display.getCurrent().getActiveShell();
		
		// The rule's declaration feeds the dialog, and every save writes back into that same
		// declaration.
		CSSPropertyContext context = createCSSPropertyContext((ICSSStyleDeclaration) rule.getStyle());
		StylePropertiesDialog dlg = new StylePropertiesDialog(dlgBase, context, getBasePath());
		dlg.setApplyAvailable(canApply);
		if (isForeign(rule))
			dlg.setReadOnly(true);
		dlg.addSaveListener(new SavePropertiesListener() {
			boolean atFirst = true;
			public void handleSave(SavePropertiesEvent e) {
				handleEditStyleDecl(e, rule.getStyle(), (atFirst ? initialAction : null));
				atFirst = false;
			}
		});
		dlg.setSubTitle(rule.getSelectors().toString());

		dlg.open();
		return dlg.isDone();
	}

	/**
	 * CSSプロパティのコンテキストを作成する。
	 * JSPファイルの場合はJSPCSSPropertyContext、それ以外はCSSPropertyContextを返す。
	 * @param decl ターゲットのスタイル・ルール
	 * @return CSSPropertyContext
	 */
	private CSSPropertyContext createCSSPropertyContext(ICSSStyleDeclaration decl) {
		// The extension is compared case-insensitively: "page.JSP" or "part.jspf" get the JSP
		// context, "site.css" the plain one, and a path with no extension (null) also gets the
		// plain one.
		String ext = getBasePath().getFileExtension();
		if (!"jspf".equalsIgnoreCase(ext) && !"jsp".equalsIgnoreCase(ext))
			return new CSSPropertyContext(decl);
		return new JSPCSSPropertyContext(decl);
		
	}
	/**
	 * 単一のルールの名前（セレクタ）を変更する。
	 * @param dlgBase dialog base
	 * @param node IndexedRegion
	 * @return boolean 成功した場合はtrueを返す。
	 * 失敗またはキャンセルした場合はfalseを返す。
	 */
	public boolean actionRename(Shell dlgBase, IndexedRegion node) {
		boolean done = false;
		if (node == null || getModel() == null)
			return done;

		if (isForeign((ICSSNode) node))
			return foreignActionRename(dlgBase, node);

		// Unlike adding and copying, renaming asks the node-specific hook and always shows the
		// read-only warning when it refuses.
		if ((getModel() instanceof IDOMModel) && (node instanceof ICSSNode) && !canEditEmbeddedStyleSheet((ICSSNode)node)) {
			MessageDialog.openWarning(dlgBase, MSGDLG_TITLE, WARNING_READONLY);
			return done;
		}
		if (node instanceof ICSSImportRule)
			done = actionRenameImportRule(dlgBase, (ICSSImportRule) node);
		else if (node instanceof ICSSStyleRule)
			done = actionRenameStyleRule(dlgBase, (ICSSStyleRule) node);
		else if (node instanceof ICSSStyleDeclaration)
			done = actionRenameStyleRule(dlgBase, (ICSSStyleRule) ((ICSSStyleDeclaration) node).getParentNode());
		else if (node instanceof ICSSStyleDeclItem)
			if (((ICSSStyleDeclItem) node).getParentNode() == ((ICSSStyleDeclItem) node).getOwnerDocument()) // only at document
				{ /* do nothing */
				}
			else
				done = actionRenameStyleRule(dlgBase, (ICSSStyleRule) ((ICSSStyleDeclItem) node).getParentNode().getParentNode());
		return done;
	}
	/**
	 * ダイアログで新しいパスを取得してimport_ruleの名前（パス）を変更する。
	 * @param dlgBase ダイアログの基準外部
	 * @param rule
	 * @return boolean 成功した場合はtrueを返す。
	 * 失敗またはキャンセルした場合はfalseを返す。
	 */
	private boolean actionRenameImportRule(Shell dlgBase, ICSSImportRule rule) {
		boolean done = false;
		if (rule == null || getModel() == null)
			return done;

		if(dlgBase == null)
			dlgBase = Display.getCurrent().getActiveShell();
		
		CSSImportDialog dlg = new CSSImportDialog(dlgBase, false);
		dlg.setTitle(ResourceHandler.CSSImportDialog_Title_Rename);
		dlg.setTypeLink(false);
		dlg.setContainerFullPath(getBasePath());
		if (ContentTypeCSSUtil.isContentTypeCSSExtend(getModel()))
			dlg.setDocumentLocation(new Path(ModelManagerUtil.getBaseLocation(getModel())));
		// The current href pre-fills the dialog, and on OK the returned URL replaces it through
		// handleRenameImport.
		dlg.fRetURL= rule.getHref();
		if (dlg.open() == Window.OK)
			done = handleRenameImport(dlg.fRetURL, rule);
		return done;
	}
	/**
	 * ダイアログで新しいセレクタを取得してimport_ruleの名前を変更する。
	 * @param dlgBase ダイアログの基準外部
	 * @param rule style_rule
	 * @return boolean 成功した場合はtrueを返す。
	 * 失敗またはキャンセルした場合はfalseを返す。
	 */
	private boolean actionRenameStyleRule(Shell dlgBase, ICSSStyleRule rule) {
		boolean done = false;
		if (rule == null || getModel() == null)
			return done;

		if(dlgBase == null)
			dlgBase = Display.getCurrent().getActiveShell();
		
		final int style = 24;
		NewStyleDialog selDlg = new NewStyleDialog(dlgBase, getModel(), getStyleContainerProvider(), style);
		selDlg.setDialogTitle(ResourceHandler.SelectorDialog_Title_Rename);
		selDlg.setDefaultSelectorFromRule(rule);
		// Passing the rule being renamed lets the collector treat that rule specially while
		// gathering the selectors already in use.
		selDlg.setToAvoidSelectors(collectSelectorsToAvoid(rule));
		if (selDlg.open() == Window.OK)
			done = handleRenameStyle(selDlg.getSelector(), rule);
		return done;
	}
	
	/**
	 * The list is created on demand, and an adapter already present (by equals) is not added
	 * twice.
	 */
	public void addSelectionAdapter(SelectionAfterActionAdapter adapter) {
		if (selectionAdapters == null)
			selectionAdapters = new ArrayList(1);
		if (!selectionAdapters.contains(adapter))
			selectionAdapters.add(adapter);
	}
	
	protected List collectSelectorsToAvoid(ICSSStyleRule rule) {
		// Rules in imported sheets are not scanned by default.
		return collectSelectorsToAvoid(rule, false);
	}

	/**
	 * 現在のセレクタリストを集める。
	 * @param rule
	 * @return List
	 */
	protected List collectSelectorsToAvoid(ICSSStyleRule rule, boolean traverseImported) {
		// The collector is given the rule before the traversal so it is known while the model's
		// rules are walked; the selectors it gathered are returned.
		CssHtmlSelectorsCollector trav = new CssHtmlSelectorsCollector(traverseImported);
		if (rule != null)
			trav.addSelectorToAvoid(rule);
		traverse(trav);
		return trav.getSelectors();
	}
	
	protected void traverse(DocumentCssTraverser traverser) {
		// Requires the current model to be an ICSSModel; subclasses can override this to walk a
		// different structure.
		traverser.apply((ICSSModel) getModel());
	}

	/**
	 * CSS要素を含むドキュメントを返すプロバイダを入手する。
	 * @return StyleContainerProvider
	 */
	public StyleContainerProvider getStyleContainerProvider() {
		// A clipboard manager created before a later setStyleContainerProvider call keeps the
		// provider it was built with.
		if (provider == null)
			provider = new DefaultStyleContainerProviderImpl();
		return provider;
	}
	
	/**
	 * CSS要素を含むドキュメントを返すプロバイダを設定する。
	 * @param newProvider StyleContainerProvider
	 */
	public void setStyleContainerProvider(StyleContainerProvider newProvider) {
		provider = newProvider;
	}
	
	/**
	 * 選択したスタイルのstyle_ruleを切り取る。
	 * @param display
	 * @param list 切り取るstyle_ruleのリスト
	 */
	public void cut(Display display, ICSSNodeList list) {
		// Anything other than a list of style rules is ignored.
		if (!getClipboardActionManager().isStyleRuleList(list, false))
			return;

		// For DOM models every node must pass canEdit; a single refusal aborts the cut before
		// anything is copied.
		if((getModel() instanceof IDOMModel)) {
			boolean canDelete = true;
			for(int i=0; i<list.getLength(); ++i) {
				if(!canEdit(list.item(i))) {
					canDelete = false;
					break;
				}
			}
			if(!canDelete) {
				MessageDialog.openWarning(Display.getCurrent().getActiveShell(), MSGDLG_TITLE, WARNING_READONLY);
				return;
			}
		}

		// The rules go to the clipboard first and are deleted afterwards, so a failed deletion
		// still leaves them on the clipboard.
		getClipboardActionManager().copy(display, list);
			
		// now: delete content
		
		List modelsToBeEdited = new ArrayList();
		List validatedModels = new ArrayList();
		// Rules may belong to different sheets, so each distinct owner model is collected and gets
		// its own recording.
		for (int i = 0; i < list.getLength(); i++) {
			ICSSNode node = list.item(i);
			IStructuredModel model = getOwnerModelFor(node);
			if (!modelsToBeEdited.contains(model))
				modelsToBeEdited.add(model);
		}
		
		ICSSStyleRule rule = null;
		boolean valid = false;
		try {
			// A failed startEdit returns at once; the finally block still closes the recordings of
			// the models already validated.
			for (int i = 0; i < modelsToBeEdited.size(); i++) {
				valid = startEdit(ResourceHandler.RuleCut_description, (IStructuredModel) modelsToBeEdited.get(i));
				if (!valid)
					return;
				else
					validatedModels.add(modelsToBeEdited.get(i));
			}
			// Each item is removed from its parent container; unlike actionDelete, no removal is
			// reported to selection adapters.
			for (int i = 0; i < list.getLength(); i++) {
				rule = (ICSSStyleRule) list.item(i);
				ICSSRuleContainer parent = (ICSSRuleContainer) rule.getParentNode();
				parent.removeRule(rule);
			}
	
		} catch (DOMException e) {
			// Only the model of the rule being removed when the exception occurred is refreshed.
			if (rule != null)
				restoreFrom(display.getActiveShell(), e, rule.getOwnerDocument().getModel());
		} finally {
			for (int i = 0; i < validatedModels.size(); i++) {
				endEdit((IStructuredModel) validatedModels.get(i));
			}
		}
	}
	/**
	 * 外部スタイルシートにスタイル・ルールを追加する。パラメータcanApplyがtrueの場合は、スタイル編集ダイアログで適用ボタンが使用できる。
	 * @param targetSheet 
	 * @param selector 
	 * @param canApply Apply想定かどうか
	 * @return boolean 成功した場合はtrueを返す。
	 * 失敗またはキャンセルした場合はfalseを返す。
	 */
	protected boolean foreignActionAdd(Shell dlgBase, ICSSStyleSheet targetSheet, String selector, boolean canApply, final Runnable initialAction) {
		ICSSStyleSheet sheet = targetSheet;
		// A sheet outside the current project must first be copied into it; declining or failing
		// cancels the add.
		if (!isInSameProject(sheet)) {
			sheet = importForeign(dlgBase, sheet);
			if (sheet == null)
				return false;
		}
		IEditorPart foreign = openSheet(sheet, true);
		if (foreign == null)
			return false;

		// The foreign editor's own manager is preferred; otherwise a temporary manager bound to
		// the sheet's model performs the add.
		CSSActionManager foreignAM = (CSSActionManager) foreign.getAdapter(CSSActionManager.class);
		if (foreignAM == null) {
			foreignAM = new CSSActionManager(foreign);
			foreignAM.setModel(sheet.getModel());
		}
		// True is returned once the add dialog has been launched, whatever its outcome; a null
		// selector returns false.
		if (selector != null) {
			foreignAM.actionAddStyleRule(dlgBase, null, selector, canApply, initialAction);
			return true;
		} else
			return false;
	}
	/**
	 * 外部ルールを編集する。パラメータcanApplyがtrueの場合は、スタイル編集ダイアログで適用ボタンが使用できる。
	 * @param dlgBase ダイアログの基準外部
	 * @param node 
	 * @param canApply Apply想定かどうか
	 * @return boolean 成功した場合はtrueを返す。
	 * 失敗またはキャンセルした場合はfalseを返す。
	 */
	private boolean foreignActionEdit(Shell dlgBase, IndexedRegion node, boolean canApply, final Runnable initialAction) {
		if (!(node instanceof ICSSNode))
			return false;
		// Only nodes owned by a document of node type 7 are handled, and that document is then
		// treated as the stylesheet.
		if (((ICSSNode) node).getOwnerDocument().getNodeType() != 7)
			return false;
		ICSSStyleSheet sheet = (ICSSStyleSheet) ((ICSSNode) node).getOwnerDocument();
		if (!isInSameProject(sheet)) {
			sheet = importForeign(dlgBase, sheet);
			if (sheet == null)
				return false;
			// After an import the node is mapped by position to its counterpart in the imported
			// copy; a missing counterpart cancels the edit.
			node = (IndexedRegion) getCorrespondenceIn((ICSSNode) node, sheet);
			if (node == null)
				return false;
		}
		// The foreign editor is opened but the original editor is made active again, and the edit
		// is handed to the foreign editor's manager; without one the result is false.
		IEditorPart foreign = openSheet(sheet, true);
		if (foreign == null)
			return false;
		
		CSSActionManager foreignAM = (CSSActionManager) foreign.getAdapter(CSSActionManager.class);
		if (foreignAM != null)
			return foreignAM.actionEdit(dlgBase, node, canApply, initialAction);
		return false;
	}
	/**
	 * 単一ルールの名前（セレクタ）を変更する。
	 * @param dlgBase ダイアログの基準外部
	 * @param node 
	 * @return boolean 成功した場合はtrueを返す。
	 * 失敗またはキャンセルした場合はfalseを返す。
	 */
	private boolean foreignActionRename(Shell dlgBase, IndexedRegion node) {
		if (!(node instanceof ICSSNode))
			return false;
		if (((ICSSNode) node).getOwnerDocument().getNodeType() != 7)
			return false;
		ICSSStyleSheet sheet = (ICSSStyleSheet) ((ICSSNode) node).getOwnerDocument();
		if (!isInSameProject(sheet)) {
			sheet = importForeign(dlgBase, sheet);
			if (sheet == null)
				return false;
			node = (IndexedRegion) getCorrespondenceIn((ICSSNode) node, sheet);
			if (node == null)
				return false;
		}
		// Unlike editing, renaming leaves the foreign editor active after opening it.
		IEditorPart foreign = openSheet(sheet, false);
		if (foreign == null)
			return false;

		CSSActionManager foreignAM = (CSSActionManager) foreign.getAdapter(CSSActionManager.class);
		if (foreignAM != null)
			return foreignAM.actionRename(dlgBase, node);
		return false;
	}

	public IPath getBasePath() {
		// Requires a model, because the static form reads its resolver.
		return getBasePath(getModel());
	}
	/**
	 * @return IPath
	 */
	public static IPath getBasePath(IStructuredModel model) {
		// Tries, in order, the resolver's file base location, the model's base location, and a
		// workspace lookup by file-system location. A workspace file yields its workspace-relative
		// full path made absolute, e.g. "/Proj/css/a.css"; otherwise the raw base location is made
		// absolute.
		URIResolver resolver = model.getResolver();
		IFile file = null; 
		if(resolver != null) {	
			file = CSSPathService.location2File(resolver.getFileBaseLocation());
		} else {
			String resId = ModelManagerUtil.getBaseLocation(model);
			file = CSSPathService.location2File(resId);
		}
		if(file == null) {
			IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
			file = workspaceRoot.getFileForLocation(new Path(ModelManagerUtil.getBaseLocation(model)));
		}
		if (file != null)
			return file.getFullPath().makeAbsolute();
		return new Path(ModelManagerUtil.getBaseLocation(model)).makeAbsolute();
	}
	
	public CSSClipboardActionManager getClipboardActionManager() {
		// Created on first use through the overridable factory below.
		if (clipboardActionManager == null) {
			clipboardActionManager = createClipboardActionManager();
		}
		return clipboardActionManager;
	}

	protected CSSClipboardActionManager createClipboardActionManager() {
		// The provider is read once here, at creation.
		return new CSSClipboardActionManager(getStyleContainerProvider());
	}

	protected ICSSNode getCorrespondenceIn(ICSSNode oldNode, ICSSStyleSheet newSheet) {
		if (oldNode == null || newSheet == null)
			return null;

		// Lists the ancestors of oldNode from its root down, e.g. [oldSheet, rule, decl].
		ArrayList hierarchy = new ArrayList();
		ICSSNode current, old, child;
		int pos;
		for (current = oldNode; current != null; current = current.getParentNode())
			hierarchy.add(0, current);

		// Descends newSheet by child index: if rule is the third child of oldSheet and decl the
		// first child of rule, the walk picks child 2 of newSheet and then its child 0. A null at
		// any level returns null, so the trees must match structurally.
		for (current = newSheet; hierarchy.size() > 1;) {
			if (current == null)
				return null;
			old = (ICSSNode) hierarchy.get(0);
			child = (ICSSNode) hierarchy.get(1);
			// 親ノード内での子ノードの位置を数える
			for (pos = 0, old = old.getFirstChild(); old != child && old != null; old = old.getNextSibling(), ++pos);
			current = (ICSSNode) current.getChildNodes().item(pos);
			hierarchy.remove(0);
		}
		return current;
	}
	/**
	 * @return IStructuredModel
	 */
	public IStructuredModel getModel() {
		return model;
	}
	/**
	 * CSSStyleSheetの参照を返す。
	 * @return CSSStyleSheet
	 */
	protected ICSSStyleSheet getStyleSheetToEdit() {
		// Non-CSS models yield null; handleCopyStyleRule uses the result as the sheet it appends
		// to.
		if (getModel() instanceof ICSSModel && ((ICSSModel) getModel()).getStyleSheetType() != "inlineCSS")
			return (ICSSStyleSheet) ((ICSSModel) getModel()).getDocument();
		return null;
	}
	protected INodeSelectionMediator getNodeSelectionMediator() {
		return vsm;
	}
	/**
	 * この外部ファイルのimportルールがプロジェクト・リソースであることを調べ、その後、プロジェクトへこのファイルをインポートする。
	 * @param sheet
	 */
	protected ICSSStyleSheet importForeign(Shell dlgBase, ICSSStyleSheet sheet) {
		// Finds the import rule that references the sheet within the current model's import tree;
		// the sheet that owns that rule is its parent.
		ImportRuleFinder trav = new ImportRuleFinder(sheet);
		trav.apply((ICSSModel) getModel());
		ICSSStyleSheet parentSheet = (ICSSStyleSheet) trav.getRule().getOwnerDocument();
		// When the parent is also outside the project, the user is told to import the parent first
		// (named by its own import href) and nothing is copied.
		if (!isInSameProject(parentSheet)) {
			ImportRuleFinder trav2 = new ImportRuleFinder(parentSheet);
			trav2.apply((ICSSModel) getModel());
			Object[] args = new Object[1];
			args[0] = trav2.getRule().getHref();
			MessageDialog.openWarning(dlgBase, ResourceHandler.ActionError_FileOpenFailure, 
				MessageFormat.format(ResourceHandler.ActionError_NeedImportParent, args));
			return null;
		}
		Object[] args = new Object[1];
		args[0] = trav.getRule().getHref();
		boolean b = MessageDialog.openQuestion(dlgBase, ResourceHandler.ActionError_FileOpenFailure, MessageFormat.format(ResourceHandler.ActionMessage_AskImport, args));
		if (!b)
			return null;

		CSSActionManager parentActionManager = this;
		// If the parent is not the current document, its editor is opened and its manager supplies
		// the base path, since the href is relative to the parent.
		if (parentSheet != ((ICSSModel) getModel()).getDocument()) {
			IEditorPart parentEditorPart = openSheet(parentSheet, true);
			if (parentEditorPart == null)
				return null;
			parentActionManager = (CSSActionManager) parentEditorPart.getAdapter(CSSActionManager.class);
		}
		ICSSImportRule importRule = trav.getRule();
		OneURLFixup linkfixup = new OneURLFixup();
		linkfixup.setDoCopy(true);
		linkfixup.setDoFixup(true);

		// The single-element array carries the href into the fixup and receives the rewritten URL,
		// which after a successful copy replaces the rule's href and yields the newly resolved
		// sheet.
		String url[] = new String[1];
		url[0] = importRule.getHref();
		if (!linkfixup.performLinkFixup(url, parentActionManager.getBasePath(), dlgBase)) {
			return null;
			
		} else {
			importRule.setHref(url[0]);
			sheet = (ICSSStyleSheet) importRule.getStyleSheet();
		}
		return sheet;
	}
	/**
	 * 新しい外部ルールの参照を挿入する。
	 * @param href
	 * @param media
	 * @param isLink
	 * @return boolean 成功した場合はtrueを返す。
	 * 失敗またはキャンセルした場合はfalseを返す。
	 */
	public boolean handleAddImport(String href, String media, boolean isLink) {
		boolean done = true;
		boolean valid = false;
		try {
			valid = startEdit(ResourceHandler.AddLinkRule_description, getModel());
			if (!valid)
				return false;
			ICSSDocument doc = ((ICSSModel) getModel()).getDocument();
			ICSSImportRule rule = doc.createCSSImportRule();
			rule.setHref(href);
			// An empty or null media string leaves the media list untouched.
			if (media != null && media.length() > 0)
				rule.getMedia().setMediaText(media);
			ICSSStyleSheet sheet = (ICSSStyleSheet) doc;
			CSSRuleList list = (CSSRuleList) sheet.getCssRules();
			CSSRule refRule = null;
			int i;
			// The rule is inserted before the first rule that is neither an import nor a charset
			// rule, keeping imports grouped after @charset. For [@charset, @import a, .x{}] it
			// lands before .x; when only imports and charset exist, refRule stays null.
			for (i = 0; i < list.getLength(); ++i) {
				if (list.item(i).getType() != CSSRule.IMPORT_RULE && list.item(i).getType() != CSSRule.CHARSET_RULE) {
					refRule = list.item(i);
					break;
				}
			}
			sheet.insertRuleBefore(rule, refRule);
			IndexedRegion[] nodes = { (IndexedRegion) rule };
			notifyAdded(nodes);
		} catch (DOMException e) {
			// A null model makes restoreFrom refresh the current model.
			restoreFrom(null, e, null);
			done = false;
		} finally {
			if (valid)
				endEdit(getModel());
		}
		return done;
	}
	/**
	 * スタイル・ルールを追加する。
	 * @param event
	 * @param focusedSelector セレクタテキスト
	 * @param initialAction 開始処理
	 * @return ICSSStyleRule セレクタを含むスタイル・ルール
	 */
	protected ICSSStyleRule handleAddStyleRule(SavePropertiesEvent event, String focusedSelector, final Runnable initialAction) {
		ICSSStyleRule rule = null;
		boolean valid = false;
		try {
			String location = ModelManagerUtil.getBaseLocation(getModel());
			IPath fullIPath = new Path(location);
			// A document outside the workspace (no IFile) is never treated as read-only here.
			IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(fullIPath);
			boolean isReadOnly = file != null && file.isReadOnly();
			
			valid = startEdit(ResourceHandler.AddStyleRule_description, getModel());
			// Canceling the event tells the dialog the save did not happen; a read-only file
			// cancels even after a successful startEdit, and the finally block still closes that
			// recording.
			if (!valid || isReadOnly) {
				event.setCanceled(true);
				return rule;
			}
			ICSSDocument doc = ((ICSSModel) getModel()).getDocument();
			rule = (ICSSStyleRule) doc.createCSSStyleRule();
			// Properties and selector are set before the rule is appended, so it enters the sheet
			// complete.
			event.properties.applyFull((ICSSStyleDeclaration) rule.getStyle());
			rule.setSelectorText(focusedSelector);
			ICSSStyleSheet sheet = (ICSSStyleSheet) doc;
			sheet.appendRule(rule);
			// The initial action runs inside the same recording, so one undo also reverts its
			// effect.
			if (initialAction != null)
				initialAction.run();
			IndexedRegion[] nodes = { (IndexedRegion) rule };
			notifyAdded(nodes);
		} catch (DOMException e) {
			// Returning null lets the Apply listener try to add the rule again on the next save.
			rule = null;
			restoreFrom(null, e, null);
		} finally {
			if (valid)
				endEdit(getModel());
		}
		return rule;
	}
	protected NewStyleDialog showSetSelectorDialog(Shell dlgBase, Node initialRefNode) {
		final int style = 24;
		NewStyleDialog selDlg = new NewStyleDialog(dlgBase, getModel(), getStyleContainerProvider(), style);
		selDlg.setDialogTitle(ResourceHandler.SelectorDialog_Title_New);
		selDlg.setDefaultSelectorFromRefNode(initialRefNode);
		selDlg.setToAvoidSelectors(collectSelectorsToAvoid(null, false));
		// A null result tells actionAddStyleRule that the user cancelled.
		if (selDlg.open() != Window.OK)
			return null;
		return selDlg;
	}
	/**
	 * 外部ルールをコピーする。
	 * @param rule コピーするstyleheet_rule
	 * @return boolean 成功した場合はtrueを返す。
	 * 失敗またはキャンセルした場合はfalseを返す。
	 */
	protected boolean handleCopyMiscRule(CSSRule rule) {
		boolean done = true;
		boolean valid = false;
		try {
			valid = startEdit(ResourceHandler.CopyRule_description, getModel());
			if (!valid)
				return valid;
			ICSSNode node = (ICSSNode) rule;
			// A local rule is deep-cloned and appended as a node; a rule from another model is
			// appended as raw CSS text at the end of the current document, which reports no node
			// to the adapters.
			if (!isForeign(node)) {
				ICSSDocument doc = ((ICSSModel) getModel()).getDocument();
				ICSSNode newRule = (ICSSNode) node.cloneNode(true);
				((ICSSStyleSheet) doc).appendRule((CSSRule) newRule);
				IndexedRegion[] nodes = { (IndexedRegion) newRule };
				notifyAdded(nodes);				
			} else {
				String ruleText = rule.getCssText();
				IStructuredDocument flatModel = (IStructuredDocument)getModel().getStructuredDocument();
				flatModel.replaceText(this, flatModel.getLength(), 0, ruleText);
			}
		} catch (DOMException e) {
			restoreFrom(null, e, null);
			done = false;
		} finally {
			if (valid)
				endEdit(getModel());
		}
		return done;
	}
	/**
	 * スタイルシートの編集対象となるモデルを返す。
	 */
	protected IStructuredModel getOwnerForStyleSheetTarget() {
		// Both startEdit and endEdit in handleCopyStyleRule use this, so an override changes which
		// model records the copy.
		return getModel();
	}
	/**
	 * スタイル・ルールをコピーする。
	 * @param rule コピーするstyle_rule
	 * @param selector セレクタテキスト
	 * @return boolean 成功した場合はtrueを返す。
	 * 失敗またはキャンセルした場合はfalseを返す。
	 */
	protected boolean handleCopyStyleRule(final ICSSStyleRule rule, String selector) {
		boolean done = true;
		boolean valid = false;
		try {
			valid = startEdit(ResourceHandler.CopyRule_description, getOwnerForStyleSheetTarget());
			if (!valid)
				return valid;
			ICSSDocument doc = rule.getOwnerDocument();
			ICSSStyleSheet sheet = getStyleSheetToEdit();
			ICSSStyleRule newRule;
			// A rule already in the target sheet is simply cloned; otherwise it is serialized as
			// clipboard text, its URLs are fixed up relative to this document, and it is parsed
			// back into a new rule.
			if (doc == sheet) {
				newRule = (ICSSStyleRule) rule.cloneNode(true);
				newRule.setSelectorText(selector);
				sheet.appendRule(newRule);
				IndexedRegion[] nodes = { (IndexedRegion) newRule };
				notifyAdded(nodes);				
			} else {
				String data[] = CSSClipboardActionManager.generateClipboardStrings(getBasePath(), new ICSSNodeList() {
					public int getLength() {
						return 1;
					}
					public ICSSNode item(int i) {
						return (i == 0) ? (ICSSNode) rule : null;
					}
				});
				data = CSSClipboardActionManager.performFixupOnClipboardStrings(getBasePath(), data);
				newRule = (ICSSStyleRule) ((ICSSDocument) sheet).createCSSRule(data[0]);
				// When the text does not parse into a rule nothing is appended, yet the method
				// still returns true.
				if (newRule != null) {
					newRule.setSelectorText(selector);
					sheet.appendRule(newRule);
					IndexedRegion[] nodes = { (IndexedRegion) newRule };
					notifyAdded(nodes);		
				}
			}
		} catch (DOMException eDom) {
			// The failure is reported against the sheet being edited, not the sheet the rule came
			// from.
			restoreFrom(null, eDom, getStyleSheetToEdit().getModel());
			done = false;
		} finally {
			if (valid)
				endEdit(getOwnerForStyleSheetTarget());
		}

		return done;
	}
	/**
	 * 空のファイルを作成して、importルールを挿入する
	 * @param newFilePath 新規ファイル・パス
	 * @param newLinkURI リンクへのURI
	 * @param isLink true=リンク、false=入力
	 * @return boolean 成功した場合はtrueを返す。
	 * 失敗またはキャンセルした場合はfalseを返す。
	 */
	protected boolean internalAddNewImport(Shell dlgBase, final IPath newFilePath, String newLinkURI, boolean isLink, boolean openFile) {
		boolean done = false;
		// Creates the new stylesheet as an empty file; a cancel raises OperationCanceledException,
		// which the progress dialog reports as an InterruptedException.
		WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
			protected void execute(IProgressMonitor monitor) throws CoreException {
				try {
					// create resource
					IFile fileHandle = ResourcesPlugin.getWorkspace().getRoot().getFile(newFilePath);
		
					monitor.subTask(ResourceHandler.Creating_UI_);
					InputStream in = new ByteArrayInputStream(new byte[0]);
					fileHandle.create(in, false, monitor);
					if (monitor.isCanceled())
						throw new OperationCanceledException();
				} finally {
					monitor.done();
				}
			}
		};
		try {
			ProgressMonitorDialog dlgProg = new ProgressMonitorDialog(dlgBase);
			// Runs on the UI thread (no fork) with cancel enabled; a cancel returns false before
			// any import is added.
			dlgProg.run(false, true, op);

		} catch (InterruptedException e1) {
			return done;
		} catch (InvocationTargetException e1) {
			// A CoreException shows its own status; any other failure is logged and its message is
			// shown in an error dialog.
			if(e1.getTargetException() instanceof CoreException)
				ErrorDialog.openError(dlgBase, ResourceHandler.Creation_Problems_UI_, null, ((CoreException) e1.getTargetException()).getStatus());
			else {
				WebToolsWebEditCommonPlugin.getDefault().getLog().log(
					new Status(IStatus.OK, WebToolsWebEditCommonPlugin.getDefault().getBundle().getSymbolicName(), IStatus.ERROR,
						"Exception in " + getClass().getName() + ".actionAddNewImport(): " + e1.getTargetException(), null)); //$NON-NLS-1$ //$NON-NLS-2$
				MessageDialog.openError(dlgBase, ResourceHandler.Creation_problems_UI_,
					MessageFormat.format(ResourceHandler._27concat,
					new Object[] { e1.getTargetException().getMessage()}));
			}
			return done;
		}
		// The import is added only after the file exists; its result is not checked.
		handleAddImport(newLinkURI, null, isLink);
		done = true;

		if (openFile) {
			IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(newFilePath);
			final IWorkbenchWindow workbenchWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
			final IWorkbenchPart focusPart = workbenchWindow.getActivePage().getActivePart();
			// When the active part can reveal resources, the new file is selected there
			// asynchronously, after the current event finishes.
			if (focusPart instanceof ISetSelectionTarget) {
				final ISelection selection = new StructuredSelection(file);
				Display d = Display.getCurrent();
				d.asyncExec(new Runnable() {
					public void run() {
						((ISetSelectionTarget) focusPart).selectReveal(selection);
					}
				});
			}
			// ICSSMultiPaneEditorOpenAdapterがある場合のみ、それでファイルを開く。
			try {
				// The file is opened only through the multi-pane adapter; without one it is
				// created and imported but not opened.
				ICSSMultiPaneEditorOpenAdapter adapter = (ICSSMultiPaneEditorOpenAdapter) editor.getAdapter(ICSSMultiPaneEditorOpenAdapter.class);
				if (adapter != null)
					adapter.openEditor(workbenchWindow, file);
			} catch (PartInitException exc) {
				exc.printStackTrace();
			}
		}
		return true;
	}
	/**
	 * スタイル・ルールを切り抜く。
	 * @param node デリートされるノード
	 */
	protected void internalDelete(ICSSNode node) {
		ICSSNode parent;
		// Climbs from the node until an ancestor is a rule container or a type-8 declaration and
		// removes the child directly below it, which may be an ancestor of the argument. With
		// neither ancestor present, nothing is removed.
		for (parent = node.getParentNode(); parent != null; node = parent, parent = node.getParentNode()) {
			if (parent instanceof ICSSRuleContainer) {
				((ICSSRuleContainer) parent).removeRule((CSSRule) node);
				break;
			}
			if (parent.getNodeType() == 8) {
				((ICSSStyleDeclaration) parent).removeDeclItemNode((ICSSStyleDeclItem) node);
				break;
			}
		}
	}
	/**
	 * Internal Edit
	 * @param sheet 
	 * @param url 
	 * @return boolean 成功した場合はtrueを返す。
	 * 失敗またはキャンセルした場合はfalseを返す。
	 */
	protected boolean internalEditForeign(Shell dlgBase, ICSSStyleSheet sheet, String url) {
		if (sheet == null) {
			// A null sheet means the import could not be resolved, so the href is shown in the
			// warning instead.
			MessageDialog.openWarning(dlgBase, ResourceHandler.ActionError_FileOpenFailure, ResourceHandler.ActionMessage_FileOpenFailure + "\n\t" + url); //$NON-NLS-1$
			return false;
		}
		if (!isInSameProject(sheet)) {
			sheet = importForeign(dlgBase, sheet);
			if (sheet == null)
				return false;
		}
		// The sheet's editor stays active after opening, so the user lands in it.
		if (openSheet(sheet, false) != null)
			return true;
		return false;
	}
	/**
	 * Internal edit
	 * @param e
	 * @param decl
	 */
	protected void internalEditStyleDecl(SavePropertiesEvent e, final ICSSStyleDeclaration decl) {
		// Unlike a new rule, which gets every property through applyFull, this writes back only
		// the properties changed in the dialog.
		e.properties.applyModified(decl);
	}
	protected static IStructuredModel getOwnerModelFor(ICSSNode cssNode) {
		if (cssNode == null) {
			return null;
		}
		ICSSModel cssModel = (ICSSModel) cssNode.getOwnerDocument().getModel();
		// An external sheet records its edits on its own model; an embedded or inline sheet
		// records on the model of the DOM node that owns it, such as the page, and yields null
		// when there is no owner node.
		if(cssModel.getStyleSheetType().equals("externalCSS")) {
			return cssModel;
		}
		Node node = cssModel.getOwnerDOMNode();
		return (node != null) ? ((IDOMNode) node).getModel() : null;
	}
	/**
	 * 編集されたスタイルをモデルに適用する。
	 * @param e
	 * @param decl
	 */
	protected boolean handleEditStyleDecl(SavePropertiesEvent e, final CSSStyleDeclaration decl, final Runnable initialAction) {
		boolean done = true;
		boolean valid = false;
		try {
			// Recording goes to the owner model, so for an embedded sheet the page model gets the
			// undo entry.
			valid = startEdit(ResourceHandler.EditRule_description, getOwnerModelFor((ICSSNode)decl));
			if (!valid) {
				e.setCanceled(true);
				return valid;
			}
			// The initial action runs before the properties are applied, inside the same
			// recording.
			if (initialAction != null)
				initialAction.run();
			internalEditStyleDecl(e, (ICSSStyleDeclaration)decl);
			notifyModified((IndexedRegion) decl);
		} catch (DOMException eDom) {
			restoreFrom(null, eDom, ((ICSSNode)decl).getOwnerDocument().getModel());
			done = false;
		} finally {
			if (valid)
				endEdit(getOwnerModelFor((ICSSNode)decl));
		}
		return done;
	}
	/**
	 * 外部ルールの名前を変更する。
	 * @param newURI 
	 * @param rule 
	 * @return boolean 成功した場合はtrueを返す。
	 * 失敗またはキャンセルした場合はfalseを返す。
	 */
	protected boolean handleRenameImport(String newURI, ICSSImportRule rule) {
		boolean done = true;
		boolean valid = false;
		try {
			valid = startEdit(ResourceHandler.RenameRule_description, getOwnerModelFor(rule));
			if (!valid)
				return valid;
			// Only the href changes; the target is not checked or resolved here.
			rule.setHref(newURI);
			notifyModified((IndexedRegion) rule);
		} catch (DOMException e) {
			restoreFrom(null, e, rule.getOwnerDocument().getModel());
			done = false;
		} finally {
			if (valid)
				endEdit(getOwnerModelFor(rule));
		}
		return done;
	}
	/**
	 * スタイル・ルールの名前を変更する。
	 * @param newSelector 
	 * @param rule 
	 * @return boolean 成功した場合はtrueを返す。
	 * 失敗またはキャンセルした場合はfalseを返す。
	 */
	protected boolean handleRenameStyle(String newSelector, ICSSStyleRule rule) {
		boolean done = true;
		boolean valid = false;
		try {
			valid = startEdit(ResourceHandler.RenameRule_description, getOwnerModelFor(rule));
			if (!valid)
				return valid;
			// The selector text is replaced as entered, and only the rule is reported as modified.
			rule.setSelectorText(newSelector);
			notifyModified((IndexedRegion) rule);
		} catch (DOMException e) {
			restoreFrom(null, e, rule.getOwnerDocument().getModel());
			done = false;
		} finally {
			if (valid)
				endEdit(getOwnerModelFor(rule));
		}
		return done;
	}
	/**
	 * スタイルへ新しい背景イメージを設定する。
	 * @param decl
	 * @param href
	 */
	public boolean handleSetBGImage(final ICSSStyleDeclaration decl, String href) {
		boolean done = true;
		boolean valid = false;
		try {
			valid = startEdit(ResourceHandler.SetBackgroundImage_description, getOwnerModelFor(decl));
			if (!valid)
				return valid;
			// A fresh context read from the declaration is changed only in background-image and
			// written back through applyModified.
			CSSPropertyContext context = new CSSPropertyContext(decl);
			context.setBackgroundImage(CSSLinkConverter.addFunc(href));
			context.applyModified(decl);
			notifyModified((IndexedRegion) decl);
		} catch (DOMException e) {
			restoreFrom(null, e, decl.getOwnerDocument().getModel());
			done = false;
		} finally {
			if (valid)
				endEdit(getOwnerModelFor(decl));
		}
		return done;
	}
	/**
	 * スタイルへ新しい箇条書きイメージを設定する。
	 * @param decl
	 * @param href
	 */
	public boolean handleSetBulletImage(final ICSSStyleDeclaration decl, String href) {
		boolean done = true;
		boolean valid = false;		
		try {
			valid = startEdit(ResourceHandler.SetBulletImage_description, getOwnerModelFor(decl));
			if (!valid)
				return valid;
			// Same pattern as the background image, applied to list-style-image.
			CSSPropertyContext context = new CSSPropertyContext(decl);
			context.setListStyleImage(CSSLinkConverter.addFunc(href));
			context.applyModified(decl);
			notifyModified((IndexedRegion) decl);
		} catch (DOMException e) {
			restoreFrom(null, e, decl.getOwnerDocument().getModel());
			done = false;
		} finally {
			if (valid)
				endEdit(getOwnerModelFor(decl));
		}
		return done;
	}
	
	protected boolean isForeign(ICSSNode node) {
		// Compares owner models by identity, so with no model set any node whose owner has a model
		// counts as foreign.
		if (node.getOwnerDocument().getModel() != getModel())
			return true;
		return false;
	}
	/**
	 * シートが現在のモデルと同じプロジェクトにあるかどうかを返す。
	 * @param sheet
	 */
	protected boolean isInSameProject(ICSSStyleSheet sheet) {
		if (getModel() == null || sheet == null)
			return false;
		IFile file = CSSPathService.location2File(ModelManagerUtil.getBaseLocation(getModel()));
		IFile foreignFile = CSSPathService.location2File(ModelManagerUtil.getBaseLocation(sheet.getModel()));
		// Both documents must resolve to workspace files in the same project; a sheet outside the
		// workspace counts as another project and leads to an import.
		if (file != null && foreignFile != null && file.getProject().equals(foreignFile.getProject()))
			return true;
		return false;
	}

	protected boolean isValidModel(IStructuredModel newModel) {
		// Gatekeeper for setModel: only models of a CSS-based content type are accepted.
		return ContentTypeCSSUtil.isContentTypeCSSExtend(newModel);
	}

	protected void notifyAdded(IndexedRegion[] nodes) {
		if(selectionAdapters != null) {
			// Adapters are notified in the order they were registered.
			Iterator it = selectionAdapters.iterator();
			while(it.hasNext()) {
				((SelectionAfterActionAdapter) it.next()).added(nodes);
			}
		}
	}

	protected void notifyModified(IndexedRegion node) {
		if(selectionAdapters != null) {
			Iterator it = selectionAdapters.iterator();
			while(it.hasNext()) {
				((SelectionAfterActionAdapter) it.next()).modified(node);
			}
		}
	}

	protected void notifyRemoved(IndexedRegion[] nodes) {
		if(selectionAdapters != null) {
			Iterator it = selectionAdapters.iterator();
			while(it.hasNext()) {
				((SelectionAfterActionAdapter) it.next()).removed(nodes);
			}
		}
	}
	/**
	 * スタイルシートをエディターで開く。
	 * 開けなかった場合は MessageDialog で警告を表示する。
	 * @param sheet ターゲットのstylesheet
	 * @param restoreActiveEditor 開いた後に元のアクティブ・エディターを再びアクティブにするフラグ
	 * @return IEditorPart 開いたエディター
	 */
	protected IEditorPart openSheet(ICSSStyleSheet sheet, boolean restoreActiveEditor) {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		IEditorPart ret = null;
		try {
			// Only sheets backed by a workspace file can be opened; otherwise ret stays null and
			// the warning below appears.
			IFile file = CSSPathService.location2File(ModelManagerUtil.getBaseLocation(sheet.getModel()));
			if (file != null) {
				// The active editor is remembered before opening so it can be reactivated
				// afterwards.
				IEditorPart oldEditor = window.getActivePage().getActiveEditor();
				// ICSSMultiPaneEditorOpenAdapterがあればそれで開き、なければ標準のエディターで開く。
				ICSSMultiPaneEditorOpenAdapter adapter = (editor != null) ?
					(ICSSMultiPaneEditorOpenAdapter) editor.getAdapter(ICSSMultiPaneEditorOpenAdapter.class) : null;
				if(adapter != null) {
					ret = adapter.openEditor(window, file);
				} else {
					ret = IDE.openEditor(window.getActivePage(), file);
				}
				if (ret != null && restoreActiveEditor)
					window.getActivePage().activate(oldEditor);
			}
		} catch (PartInitException e) {
			// warning is shown below
		} finally {
			// The warning covers every failure: no workspace file, a PartInitException, or an
			// opener that returned null.
			if (ret == null)
				MessageDialog.openWarning(window.getShell(), ResourceHandler.ActionError_FileOpenFailure, ResourceHandler.ActionMessage_FileOpenFailure + "\n\t" + sheet.getHref()); //$NON-NLS-1$
		}
		return ret;
	}
	/**
	 * ノードを提供する参照ノードとして貼り付ける。 
	 * @param dlgBase 
	 * @param refNode 
	 */
	public void paste(Shell dlgBase, ICSSNode refNode) {
		if(getModel() == null) {
			return;
		}

		if(dlgBase == null)
			dlgBase = Display.getCurrent().getActiveShell();

		ICSSRuleContainer parent = null;
		// Pasting next to a rule targets that rule's container; otherwise the document of the
		// current CSS model is used.
		if (refNode != null && refNode instanceof CSSRule)
			parent = (ICSSRuleContainer) refNode.getParentNode();
		if (parent == null && (getModel() instanceof ICSSModel))
			parent = (ICSSRuleContainer) ((ICSSModel) getModel()).getDocument();

		boolean valid = false;
		try {
			// If no container was found, getOwnerModelFor returns null, validation fails, and the
			// paste ends without any change.
			valid = startEdit(ResourceHandler.RulePaste_description, getOwnerModelFor((ICSSNode)parent));
			if (!valid)
				return;
			ICSSNode[] cssNodes = getClipboardActionManager().paste(dlgBase, parent, refNode);

			// Every node returned by the clipboard manager is reported as added in one call.
			IndexedRegion[] nodes = new IndexedRegion[cssNodes.length];
			System.arraycopy(cssNodes, 0, nodes, 0, cssNodes.length);
			notifyAdded(nodes);
		} catch (DOMException e) {
			restoreFrom(dlgBase, e, null);
		} finally {
			if (valid)
				endEdit(getOwnerModelFor((ICSSNode)parent));
		}
	}
	public void removeSelectionAdapter(SelectionAfterActionAdapter adapter) {
		if(selectionAdapters != null && selectionAdapters.contains(adapter))
			selectionAdapters.remove(adapter);
	}
	
	protected void restoreFrom(Shell dlgBase, DOMException e, ICSSModel model) {
		// With no model given and no current CSS model, the error is ignored without a warning.
		if (model == null && !(getModel() instanceof ICSSModel))
			return;

		if(dlgBase == null)
			dlgBase = Display.getCurrent().getActiveShell();

		MessageDialog.openWarning(dlgBase, ResourceHandler.ActionError_InvalidSource, ResourceHandler.ActionMessage_InvalidSource);
		if (model == null)
			model = (ICSSModel) getModel();
		// The model falls back to the current one before its nodes are refreshed.
		model.refreshNodes();
	}
	/**
	 * modelをセットする。
	 * @param newModel
	 */
	public void setModel(IStructuredModel newModel) {
		if (!isValidModel(newModel))
			newModel = null;

		model = newModel;
		// The clipboard manager always receives the same model as this manager, null included.
		getClipboardActionManager().setModel(newModel);
	}
	public void setNodeSelectionMediator(INodeSelectionMediator vsmgr) {
		if (vsm == vsmgr)
			return;
		vsm = vsmgr;
	}
	/**
	 * ユーザー・ルーチンの処置を開始する。
	 * @param commandName コマンド名
	 */
	protected boolean startEdit(String commandName, IStructuredModel editModel) {
		// A null range makes the recording use the caret from the selection mediator.
		return startEdit(commandName, null, editModel);
	}
	/**
	 * ユーザー・ルーチンの処置を開始し、選択された範囲を返す。
	 * @param commandName コマンド名
	 * @param selectedRange Point.xを選択の始まりのオフセット、Point.yを長さとして渡す。
	 */
	protected boolean startEdit(String commandName, Point selectedRange, IStructuredModel editModel) {
		// Validation comes first, and the recording starts only if it passes; each true result
		// must be matched by endEdit, which the callers ensure with their valid flag and finally
		// blocks.
		boolean valid = validateState(editModel);
		if (!valid)
			return false;

		// The selection is {offset, length}; for example a caret at 120 gives {120, 0}.
		int[] selection = (selectedRange == null) ?
			getRecordingSelectionForUndo() : new int[] {selectedRange.x, selectedRange.y};

		if (commandName != null)
			editModel.beginRecording(this, commandName, commandName,
				selection[0], selection[1]);
		else
			editModel.beginRecording(this, selection[0], selection[1]);
		editModel.aboutToChangeModel();
		return true;
	}
	/**
	 * ユーザー・ルーチンの処置を終了する。
	 */
	protected void endEdit(IStructuredModel editModel) {
		endEdit(null, editModel);
	}
	/**
	 * ユーザー・ルーチンの処置を終了し、選択された範囲を渡す。
	 * @param selectedRange Point.xを選択の始まりのオフセット、Point.yを長さとして渡す。
	 */
	protected void endEdit(Point selectedRange, IStructuredModel editModel) {
		// Mirrors startEdit in reverse order: changedModel closes aboutToChangeModel before the
		// recording ends.
		editModel.changedModel();
		int[] selection = (selectedRange == null) ?
			getRecordingSelectionForRedo() : new int[] {selectedRange.x, selectedRange.y};
		editModel.endRecording(this, selection[0], selection[1]);
	}
	
	protected int[] getRecordingSelectionForUndo() {
		return getRecordingSelection();
	}

	protected int[] getRecordingSelectionForRedo() {
		return getRecordingSelection();
	}
	private int[] getRecordingSelection() {
		// The length stays 0, so undo and redo only restore a caret position.
		int[] selection = new int[2];
		selection[0] = (vsm != null) ? vsm.getCaretPosition() : 0;
		return selection;
	}
	/**
	 * editor独自の状態をチェックして、モデルを編集できるかどうかを判断する。
	 */
	public boolean validateState(IStructuredModel model) {
		if(model == null)
			return false;
		
		// An editor-supplied validator takes over completely, so no file check follows.
		if(editor instanceof IStructuredModelStateValidator)
			return ((IStructuredModelStateValidator)editor).validateModelState(model);

		String location = ModelManagerUtil.getBaseLocation(model);
		if (location == null || location.length() == 0)
			return false;
		IPath fullIPath = new Path(location);
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(fullIPath);
		// A location outside the workspace has no file to check and is treated as editable.
		if (file == null)
			return true;
		// Uses the active shell of the current display, so this must run on the UI thread.
		IStatus status = ValidateEditUtil.validateEdit(file, Display.getCurrent().getActiveShell(), true);
		return status.isOK();
	}
	
	public void searchRefrences(ICSSNode currentNode) {
		// Only the editor's search adapter performs the search; without one the call does nothing.
		ICSSActionManagerSearchReferencesAdapter adapter = (ICSSActionManagerSearchReferencesAdapter) editor.getAdapter(ICSSActionManagerSearchReferencesAdapter.class);
		if (adapter != null)
			adapter.searchReferences(currentNode);
	}	
}
