/*
 * A multi-page Eclipse editor for a Struts configuration file, made of form pages that edit the
 * EMF model of the file plus a final XML source page on the same editor input. createPages opens a
 * writable artifact edit for the input file and builds an editing domain whose undo manager is the
 * DOM model's. It then adds the form pages, which ones depending on the Struts version, and the
 * source page; if the model cannot be loaded, the editor closes itself and reopens the file in the
 * plain structured text editor. Edit model events, document changes and part activation turn into
 * dirty-state notifications, page refreshes or closing. The nested ActionBarContributor registers
 * itself with the active editor so that property changes refresh its status line, and it installs
 * design-page edit actions that work on whichever Text widget last had focus, as tracked by a
 * display-wide focus filter.
 */
package com.ibm.etools.struts.strutsconfig.presentation;

import com.ibm.etools.emf.workbench.ui.listeners.IValidateEditListener;
import com.ibm.etools.emf.workbench.ui.listeners.ValidateEditListener;
import com.ibm.etools.emf.workbench.ui.presentation.MultipageContentOutline;
import com.ibm.etools.model2.base.util.JavaResourceFinder;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.management.ResourceChange;
import com.ibm.etools.references.management.TextRange;
import com.ibm.etools.struts.StrutsPlugin;
import com.ibm.etools.struts.core.util.StrutsProjectCoreUtil;
import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;
import com.ibm.etools.struts.emf.strutsconfig.Controller;
import com.ibm.etools.struts.emf.strutsconfig.DataSource;
import com.ibm.etools.struts.emf.strutsconfig.Exception0;
import com.ibm.etools.struts.emf.strutsconfig.FormBean;
import com.ibm.etools.struts.emf.strutsconfig.FormProperty;
import com.ibm.etools.struts.emf.strutsconfig.Forward;
import com.ibm.etools.struts.emf.strutsconfig.MessageResources;
import com.ibm.etools.struts.emf.strutsconfig.Plugin0;
import com.ibm.etools.struts.emf.strutsconfig.StrutsConfig;
import com.ibm.etools.struts.emf.strutsconfig.impl.StrutsConfigImpl;
import com.ibm.etools.struts.emf.strutsconfig.xml.StrutsConfigResourceImpl;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.strutsconfig.edit.provider.StrutsconfigItemProviderAdapterFactory;
import com.ibm.etools.struts.strutsconfig.presentation.pages.ActionMappingPage;
import com.ibm.etools.struts.strutsconfig.presentation.pages.ControllerPage;
import com.ibm.etools.struts.strutsconfig.presentation.pages.DataSourcePage;
import com.ibm.etools.struts.strutsconfig.presentation.pages.FormBean10Page;
import com.ibm.etools.struts.strutsconfig.presentation.pages.FormBean11Page;
import com.ibm.etools.struts.strutsconfig.presentation.pages.GlobalExceptionPage;
import com.ibm.etools.struts.strutsconfig.presentation.pages.GlobalForwardPage;
import com.ibm.etools.struts.strutsconfig.presentation.pages.IFormBeanPage;
import com.ibm.etools.struts.strutsconfig.presentation.pages.MessageResourcePage;
import com.ibm.etools.struts.strutsconfig.presentation.pages.PlugInPage;
import com.ibm.etools.struts.strutsconfig.presentation.sections.IconAdapterFactoryLabelProvider;
import com.ibm.etools.struts.util.StrutsArtifactEdit;
import com.ibm.etools.webedit.editor.internal.spellcheck.SpellCheckTarget;
import com.ibm.etools.webtools.flatui.FlatEditor;
import com.ibm.etools.webtools.flatui.FlatPage;
import com.ibm.etools.webtools.flatui.IFlatPage;

import java.util.Enumeration;
import java.util.EventObject;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.command.CommandStackListener;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.text.DocumentEvent;
import org.eclipse.jface.text.IDocumentListener;
import org.eclipse.jface.text.TextViewer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jst.j2ee.common.internal.provider.CommonItemProviderAdapterFactory;
import org.eclipse.jst.j2ee.internal.common.StructuredTextEditingDomain;
import org.eclipse.jst.j2ee.internal.web.providers.WebapplicationItemProviderAdapterFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IKeyBindingService;
import org.eclipse.ui.INestableKeyBindingService;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IPropertyListener;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.ide.IDEActionFactory;
import org.eclipse.ui.ide.IGotoMarker;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.part.ISetSelectionTarget;
import org.eclipse.ui.part.MultiPageEditorActionBarContributor;
import org.eclipse.ui.statushandlers.StatusManager;
import org.eclipse.ui.texteditor.ITextEditorActionConstants;
import org.eclipse.ui.texteditor.StatusLineContributionItem;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.PropertySheetPage;
import org.eclipse.wst.common.componentcore.internal.util.ComponentUtilities;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.internal.emf.resource.EMF2DOMAdapter;
import org.eclipse.wst.common.internal.emfworkbench.integration.EditModel;
import org.eclipse.wst.common.internal.emfworkbench.integration.EditModelEvent;
import org.eclipse.wst.common.internal.emfworkbench.integration.EditModelListener;
import org.eclipse.wst.common.internal.emfworkbench.validateedit.ResourceStateValidator;
import org.eclipse.wst.common.internal.emfworkbench.validateedit.ResourceStateValidatorImpl;
import org.eclipse.wst.sse.core.internal.undo.IStructuredTextUndoManager;
import org.eclipse.wst.sse.ui.StructuredTextEditor;
import org.eclipse.wst.sse.ui.internal.actions.ActionContributor;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Node;

public class StrutsconfigEditor extends FlatEditor implements IEditingDomainProvider, EditModelListener, IMenuListener,
		ISelectionProvider, ISetSelectionTarget, IDocumentListener {
	/**
	 * Contributor that follows one active editor at a time. It listens to that editor's command
	 * stack so the design undo and redo actions stay current. It also adds itself to the editor's
	 * contributor list, so the editor's firePropertyChange and setFocus can call refresh on it.
	 */
	public static class ActionBarContributor extends MultiPageEditorActionBarContributor implements CommandStackListener,
			IMenuListener {

		/**
		 * The editor last passed to setActiveEditor; activate and deactivate attach and detach the
		 * command stack listener on its editing domain, so it changes only inside setActiveEditor,
		 * between deactivate and activate.
		 */
		protected IEditorPart fActiveEditor;

		protected StrutsconfigEditorDesignPageRedoAction fDesignRedoAction;

		protected StrutsconfigEditorDesignPageUndoAction fDesignUndoAction;

		/**
		 * When true, refresh and setActivePage put fReadOnlyMessage on the status line and the
		 * ElementState item shows the read-only text instead of the writable one.
		 */
		private boolean fReadOnly = false;

		private String fReadOnlyMessage = ""; //$NON-NLS-1$

		/**
		 * Source-editor action contributor; it is initialised with the same action bars, receives
		 * every page passed to setActivePage, and is the only thing disposed in dispose.
		 */
		protected ActionContributor fStmpeabc = null;

		protected IToolBarManager fToolBarManager;

		/**
		 * The nested contributor is created here rather than in init because both init and dispose
		 * call it unconditionally.
		 */
		public ActionBarContributor() {
			super();
			fStmpeabc = new ActionContributor();
		}

		/**
		 * Activates the action bar contributor by hooking the undo and redo
		 * actions up to the active editor's command stack and then updating the
		 * undo and redo actions.
		 */
		public void activate() {
			// The editing domain is null until the editor's createPages has run
			// initializeEditingDomain, so the listener is only added when the editor provides a
			// domain and it already exists.
			if (fActiveEditor instanceof IEditingDomainProvider) {
				EditingDomain domain = ((IEditingDomainProvider) fActiveEditor).getEditingDomain();
				if (domain != null) {
					domain.getCommandStack().addCommandStackListener(this);
				}
			}

			// Both actions are created in init, so activate relies on init having run before
			// setActiveEditor passes a non-null part.
			fDesignUndoAction.setActiveWorkbenchPart(fActiveEditor);
			fDesignRedoAction.setActiveWorkbenchPart(fActiveEditor);
		}

		/**
		 * Called after every execute, undo or redo on the listened command stack; it only forwards
		 * to update so both design actions can re-evaluate themselves.
		 */
		public void commandStackChanged(EventObject event) {
			update();
		}

		public void contributeToMenu(IMenuManager menuManager) {
			super.contributeToMenu(menuManager);
		}

		/**
		 * Expecting subclasses to override
		 */
		public void contributeToStatusLine(IStatusLineManager statusLineManager) {
			super.contributeToStatusLine(statusLineManager);
		}

		/**
		 * Remembers the tool bar manager.
		 * 
		 * @see org.eclipse.ui.part.EditorActionBarContributor#contributeToToolBar(org.eclipse.jface.action.IToolBarManager)
		 */
		public void contributeToToolBar(IToolBarManager toolBarManager) {
			// The manager is only stored; nothing is added to the tool bar.
			fToolBarManager = toolBarManager;
		}

		/**
		 * Deactivates the action bar contributor by disconnecting the undo and
		 * redo actions from the active editor's command stack.
		 */
		public void deactivate() {
			// Mirrors activate on the same editor, so events from an editor that is no longer
			// active stop reaching this contributor.
			if (fActiveEditor instanceof IEditingDomainProvider) {
				EditingDomain domain = ((IEditingDomainProvider) fActiveEditor).getEditingDomain();
				if (domain != null) {
					domain.getCommandStack().removeCommandStackListener(this);
				}
			}

			// Clearing the part leaves the design undo and redo actions bound to no workbench part
			// until the next activate.
			fDesignUndoAction.setActiveWorkbenchPart(null);
			fDesignRedoAction.setActiveWorkbenchPart(null);
		}

		/**
		 * @see org.eclipse.ui.IActionBarContributor#dispose()
		 */
		public void dispose() {
			// The command stack listener is not removed here; it goes away through
			// setActiveEditor(null), which the editor's dispose calls for every registered
			// contributor.
			fStmpeabc.dispose();
		}

		/**
		 * Creates the design page undo and redo actions and registers them as
		 * global action handlers.
		 */
		public void init(IActionBars actionBars) {
			// The same undo and redo instances are registered again by setDesignPageActions each
			// time a form page becomes active.
			super.init(actionBars);
			fDesignUndoAction = new StrutsconfigEditorDesignPageUndoAction();
			actionBars.setGlobalActionHandler(ActionFactory.UNDO.getId(), fDesignUndoAction);
			fDesignRedoAction = new StrutsconfigEditorDesignPageRedoAction();
			actionBars.setGlobalActionHandler(ActionFactory.REDO.getId(), fDesignRedoAction);

			// The nested contributor is initialised after the design actions, on the same action
			// bars.
			fStmpeabc.init(actionBars);
		}

		/**
		 * Adds the undo and redo actions to the menu.
		 */
		public void menuAboutToShow(IMenuManager menuManager) {
			// The editor's context menu removes all items whenever it is shown and then calls the
			// editor's menuAboutToShow, which forwards here, so these two items are re-added on
			// every opening.
			menuManager.add(new ActionContributionItem(fDesignUndoAction));
			menuManager.add(new ActionContributionItem(fDesignRedoAction));
		}

		/**
		 * Refreshes the status line items to show the current state of the
		 * selected page
		 */
		public void refresh() {
			// Shows the read-only message when needed, rewrites the ElementState item's text, and
			// schedules a forced status line update.
			final IStatusLineManager manager = getActionBars().getStatusLineManager();
			IContributionItem[] contributionItems = manager.getItems();
			if (fReadOnly) {
				manager.setMessage(fReadOnlyMessage);
			}

			for (int i = 0; i < contributionItems.length; i++) {
				StatusLineContributionItem slci = null;
				if (contributionItems[i] instanceof StatusLineContributionItem) {
					slci = (StatusLineContributionItem) contributionItems[i];
					// Only the status item whose id is ElementState is rewritten; items with a
					// null id or another id keep their text.
					if (slci.getId() != null && slci.getId().equals("ElementState")) { //$NON-NLS-1$
						if (fReadOnly) {
							slci.setText(ResourceHandler.Read_Only);
						} else {
							slci.setText(ResourceHandler.Writable);
						}
					}
				}
			}

			// The forced update runs on the UI thread after the current event; if the status line
			// was disposed in between, the SWTException is swallowed.
			Display.getDefault().asyncExec(new Runnable() {

				public void run() {
					try {
						manager.update(true);
					} catch (SWTException e) {
						// the widget has been disposed
					}
				}
			});

		}

		/**
		 * Empties the Edit and Navigate menus of the given bars; a missing menu is skipped and
		 * null bars do nothing.
		 */
		protected void removeAllContributionItems(IActionBars actionBars) {
			if (actionBars != null) {
				IMenuManager editMenu = actionBars.getMenuManager().findMenuUsingPath(
					ITextEditorActionConstants.M_EDIT);
				if (editMenu != null) {
					editMenu.removeAll();
				}

				editMenu = actionBars.getMenuManager().findMenuUsingPath(ITextEditorActionConstants.M_NAVIGATE);
				if (editMenu != null) {
					editMenu.removeAll();
				}
			}
		}

		/**
		 * Sets the active editor for the contributor to use. Remove the action
		 * bar contributor from the old editor and add it to the new editor.
		 * 
		 * 
		 * @param part
		 *            the new active part
		 */
		public void setActiveEditor(IEditorPart part) {
			// Only a StrutsconfigEditor is bound to the undo and redo actions so their run can
			// refresh its current page; any other part unbinds them. The null checks cover calls
			// made before init has created the actions.
			if (part instanceof StrutsconfigEditor) {
				if (fDesignUndoAction != null) {
					fDesignUndoAction.setEditor((StrutsconfigEditor) part);
				}
				if (fDesignRedoAction != null) {
					fDesignRedoAction.setEditor((StrutsconfigEditor) part);
				}
			} else {
				if (fDesignUndoAction != null) {
					fDesignUndoAction.setEditor(null);
				}
				if (fDesignRedoAction != null) {
					fDesignRedoAction.setEditor(null);
				}
			}
			// Passing the already active part skips this block, so the same contributor is not
			// added twice to an editor's list through this path.
			if (part != fActiveEditor) {

				// The old editor is detached first: its command stack loses this listener and its
				// contributor list loses this contributor, so its later property changes no longer
				// refresh this status line.
				if (fActiveEditor != null) {
					deactivate();
					if (fActiveEditor instanceof StrutsconfigEditor) {
						((StrutsconfigEditor) fActiveEditor).removeActionBarContributor(this);
					}
				}

				fActiveEditor = part;

				if (fActiveEditor != null) {
					activate();
					if (fActiveEditor instanceof StrutsconfigEditor) {
						((StrutsconfigEditor) fActiveEditor).addActionBarContributor(this);
					}
				}
			}
			// The superclass is told last, after the listener and list registration have moved to
			// the new part.
			super.setActiveEditor(part);
		}

		/**
		 * Sets the active page and installs the design or source page actions
		 * accordingly.
		 * 
		 * @param activeEditor
		 *            the active editor part
		 */
		public void setActivePage(IEditorPart activeEditor) {
			// Every page, form or source, is forwarded to the nested contributor before this
			// contributor chooses its own actions.
			fStmpeabc.setActiveEditor(activeEditor);

			IStatusLineManager manager = getActionBars().getStatusLineManager();
			IContributionItem[] contributionItems = manager.getItems();

			// All status items are made visible again before the page-specific handling below.
			for (int i = 0; i < contributionItems.length; i++) {
				contributionItems[i].setVisible(true); // the status bar is
				// visible by default
			}

			// Form pages are not editor parts, so the editor's getEditor reports the multi-page
			// editor itself for them; this branch therefore covers form pages and null, and only
			// the embedded source editor takes the else branch, where setSourcePageActions adds
			// nothing.
			if (activeEditor == null || activeEditor instanceof StrutsconfigEditor) {
				setDesignPageActions(activeEditor);
				refresh(); // refresh after calling setDesignPageActions
			} else {
				setSourcePageActions(activeEditor);
				if (fReadOnly) {
					manager.setMessage(fReadOnlyMessage);
				}
			}
		}

		/**
		 * Empties the Edit menu, then installs handlers that act on the last focused Text widget
		 * of the form pages, the design undo and redo, no handler for Find and Bookmark, and the
		 * source editor's print action for Print.
		 */
		protected void setDesignPageActions(IEditorPart editor) {
			IActionBars actionBars = getActionBars();
			if (actionBars != null) {
				IMenuManager editMenu = actionBars.getMenuManager().findMenuUsingPath("edit"); //$NON-NLS-1$
				editMenu.removeAll();
				// Undo and redo are updated before they are registered so they reflect the current
				// command stack when the bars are refreshed.
				update(); // updates the undo and redo
				actionBars
					.setGlobalActionHandler(ActionFactory.DELETE.getId(), new DeleteActionHandler(
						(StrutsconfigEditor) editor));
				actionBars.setGlobalActionHandler(ActionFactory.UNDO.getId(), fDesignUndoAction);
				actionBars.setGlobalActionHandler(ActionFactory.REDO.getId(), fDesignRedoAction);
				actionBars
					.setGlobalActionHandler(ActionFactory.CUT.getId(), new CutActionHandler((StrutsconfigEditor) editor));
				actionBars.setGlobalActionHandler(ActionFactory.COPY.getId(), new CopyActionHandler(
					(StrutsconfigEditor) editor));
				actionBars.setGlobalActionHandler(ActionFactory.PASTE.getId(), new PasteActionHandler(
					(StrutsconfigEditor) editor));
				actionBars.setGlobalActionHandler(ActionFactory.SELECT_ALL.getId(),
					new SelectAllActionHandler((StrutsconfigEditor) editor));
				// A global action with a null handler is disabled by the workbench, so Find and
				// Bookmark are unavailable while a form page is active.
				actionBars.setGlobalActionHandler(ActionFactory.FIND.getId(), null);
				actionBars.setGlobalActionHandler(IDEActionFactory.BOOKMARK.getId(), null);

				// Print reuses the source editor's own print action even on form pages; with no
				// editor or no source page, Print gets no handler.
				StructuredTextEditor sourceEditor = editor == null ? null : ((StrutsconfigEditor) editor)
					.getSourceEditor();
				IAction printAction = sourceEditor == null ? null : sourceEditor
					.getAction(ITextEditorActionConstants.PRINT);
				actionBars.setGlobalActionHandler(ActionFactory.PRINT.getId(), printAction);
				// updateActionBars makes the handlers set above take effect in the menus and key
				// bindings.
				actionBars.updateActionBars();
			}
		}

		protected void setSourcePageActions(IEditorPart editor) {

		}

		/**
		 * Updates the undo and redo actions.
		 */
		public void update() {
			// The null checks let commandStackChanged and setDesignPageActions run safely even
			// before init has created the actions.
			if (fDesignUndoAction != null) {
				fDesignUndoAction.update();
			}
			if (fDesignRedoAction != null) {
				fDesignRedoAction.update();
			}
		}
	}

	/**
	 * Part listener added in init and removed in dispose; it reacts only to events for this
	 * editor.
	 */
	public class FileSynchronizer implements IPartListener {
		/**
		 * Set once the deleted-file dialog has been shown, so further activations before the
		 * asynchronous close takes effect do not show it again.
		 */
		boolean closing = false;

		public void partActivated(IWorkbenchPart part) {
			if (part == StrutsconfigEditor.this) {
				// Inputs that do not adapt to IFile give null here and are treated as still
				// existing.
				IEditorInput editin = getEditorInput();
				IFile file = (IFile) editin.getAdapter(IFile.class);
				if (!closing && file != null && !file.exists()) {
					closing = true;
					MessageDialog dialog = new MessageDialog(getSite().getShell(),
						ResourceHandler.Close_editor, null,
						ResourceHandler.File_has_been_deleted_from_the_file_system, 2,
						new String[]{ResourceHandler.Close_editor}, 0);
					dialog.open();

					// The stamp is reset before closing; closeEditor passes save=false, so pending
					// changes to a deleted file are discarded.
					resetSynchronizationStamp();
					closeEditor();
				} else {
					// When the file still exists, activation just gives focus to the sections of
					// the current page.
					setSectionFocus();
				}
			}
		}

		public void partBroughtToTop(IWorkbenchPart part) {
			// Key/value tables are refreshed on every page that was created; pages skipped for
			// this Struts version are null and are passed over.
			if (part == StrutsconfigEditor.this) {
				// refresh the key/value sections of the pages
				refreshKeyValueSections();
			}

		}

		public void partClosed(IWorkbenchPart part) {
			//nothing
		}

		public void partDeactivated(IWorkbenchPart part) {
			//nothing
		}

		public void partOpened(IWorkbenchPart part) {
			//nothing
		}
	}

	/**
	 * The IGotoMarker implementation
	 */
	private class LocalGotoMarkerAdapter implements IGotoMarker {

		/**
		 * Delegates to the outer gotoMarker, so getAdapter can hand out one fixed IGotoMarker
		 * object for the editor's whole life.
		 */
		public void gotoMarker(IMarker marker) {
			StrutsconfigEditor.this.gotoMarker(marker);
		}
	}

	/**
	 * Source editor action ids that setFocus registers with the source editor's key binding
	 * service while the source page is active and unregisters while a form page is active, so
	 * their key bindings do not act on form pages.
	 */
	private static final String[] fToggleActions = new String[]{"ContentAssistProposals", //$NON-NLS-1$
			ITextEditorActionConstants.CUT, ITextEditorActionConstants.PASTE, ITextEditorActionConstants.COPY,
			"org.eclipse.ui.edit.text.select.lineEnd", //$NON-NLS-1$
			"org.eclipse.ui.edit.text.select.lineStart", //$NON-NLS-1$
			"org.eclipse.ui.edit.text.goto.lineEnd", //$NON-NLS-1$
			"org.eclipse.ui.edit.text.goto.lineStart"};//$NON-NLS-1$

	public static final int HBAR_INCREMENT = 10;

	public static final int HPAGE_INCREMENT = 40;

	public static final int SASH_WIDTH = 7;

	public static final int VBAR_INCREMENT = 10;

	public static final int VPAGE_INCREMENT = 40;

	/**
	 * Walks every descendant of root in tree order, root itself excluded, and returns the first
	 * whose DOM element spans exactly the link's context location; null when none matches. For
	 * example, an element from offset 120 to 180 gives offset 120 and length 60 and matches a link
	 * whose context location has offset 120 and length 60.
	 */
	public static EObject getCorrespondingEObject(EObject root, ILink link) {

		for (TreeIterator<EObject> itr = root.eAllContents(); itr.hasNext();) {
			EObject object = (EObject) itr.next();

			// compare the location values with EMF2DOM adapters
			Adapter adapter = EcoreUtil.getExistingAdapter(object, EMF2DOMAdapter.ADAPTER_CLASS);
			// Objects without an EMF2DOM adapter, or whose node is not a DOM element, have no text
			// range and are skipped.
			if (adapter instanceof EMF2DOMAdapter) {
				Node n = ((EMF2DOMAdapter) adapter).getNode();
				if (n instanceof IDOMElement) {
					IDOMElement domElement = (IDOMElement) n;
					int contextStartOffset = domElement.getStartOffset();
					int contextLength = domElement.getEndOffset() - contextStartOffset;
					// Only the offset and length of this range are compared with the link's
					// context location.
					TextRange elementRange = new TextRange(contextStartOffset, contextLength, 0);

					if (elementRange.getLength() == link.getContextLocation().getLength()
							&& elementRange.getOffset() == link.getContextLocation().getOffset()) {

						return object;
					}
				}
			}
		}

		return null;
	}

	/**
	 * Contributors currently bound to this editor; add and remove are synchronized.
	 * firePropertyChange and setFocus refresh each one, and dispose iterates over a clone because
	 * unbinding a contributor removes it from this Vector.
	 */
	protected Vector fActionBarContributors = null;

	private ActionMappingPage fActionMappingPage = null;

	private AdapterFactory fAdapterFactory = null;

	protected CommonItemProviderAdapterFactory fCommonItemAdapterFactory = null;

	private IVirtualComponent fComponent = null;

	protected ComposedAdapterFactory fComposedAdapterFactory = null;

	protected AdapterFactoryContentProvider fContentOutlineAdapterFactoryContentProvider = null;

	protected MultipageContentOutline fContentOutlinePage = null;

	private ControllerPage fControllerPage;

	/**
	 * Index of the page last switched to, 0 at first; pageChange and selectReveal update it, and
	 * it decides which page gets section focus, which page undo and redo refresh, and which
	 * outline page is shown first.
	 */
	private int fCurrentPage = 0;

	/**
	 * Shared data object built once by initData and handed to every page; editModelInvalidated
	 * updates it in place so the pages keep the same reference.
	 */
	StrutsconfigEditorData fData = null;

	private DataSourcePage fDataSourcePage = null;

	protected StrutsconfigContentOutlinePage fDesignContentOutliner = null;

	/**
	 * Built on the artifact edit's command stack; createPages and update replace its undo manager
	 * with the DOM model's, so design-page undo goes through that manager.
	 */
	protected StructuredTextEditingDomain fEditingDomain = null;

	protected ISelection fEditorSelection;

	protected IPartListener fFileSyncListener;

	/**
	 * Holds a FormBean11Page or a FormBean10Page depending on the Struts version; getFormBeanPage
	 * exposes it as IFormBeanPage.
	 */
	private FlatPage fFormBeanPage = null;

	private GlobalExceptionPage fGlobalExceptionPage = null;

	private GlobalForwardPage fGlobalForwardPage = null;

	private IGotoMarker fGotoMarkerAdapter = new LocalGotoMarkerAdapter();

	/**
	 * While true, getAdapter answers for outline, property sheet, spell check and superclass
	 * adapters; once dispose clears it, only IGotoMarker is still returned.
	 */
	private boolean fIsValid = true;

	protected IconAdapterFactoryLabelProvider fLabelProvider = null;

	private MessageResourcePage fMessageResourcePage;

	private PlugInPage fPluginPage;

	protected PropertySheetPage fPropertySheetPage = null;

	/**
	 * Re-entrancy guard set while one selection is being pushed between the pages, the outline and
	 * the site selection provider, so the selection events this causes do not start another round.
	 */
	private boolean fSelectionOccurring = false;

	/**
	 * The site selection provider installed in init; every ISelectionProvider method of this
	 * editor delegates to it, so none of them may be called before init.
	 */
	protected ISelectionProvider fSelectionProvider = null;

	protected IContentOutlinePage fSourceContentOutliner = null;

	/**
	 * The embedded source editor; it stays null until createPages adds it, and isDirty, pageChange
	 * and getPropertySheetPage treat null as the editor not being fully built.
	 */
	protected StructuredTextEditor fSourcePage = null;
	
	protected TextViewer fSourceTextViewer = null;

	/**
	 * Writable artifact edit for the input file, owning the DOM model, command stack and
	 * StrutsConfig root; null when the file could not be opened for write and after dispose. The
	 * editor is registered as its listener.
	 */
	protected StrutsArtifactEdit fStrutsArtifactEdit;

	/**
	 * Project of the file behind the StrutsConfig resource, set in initData; the version checks in
	 * createPages and updateViewers read it.
	 */
	protected IProject fStrutsProject;

	/**
	 * Display-wide FocusIn filter added in init and removed in dispose.
	 */
	private Listener fTextFocusListener;

	protected AdapterImpl fUpdateViewersAdapter = null;

	protected WebapplicationItemProviderAdapterFactory fWebappItemAdapterFactory = null;

	public StrutsconfigEditor() {
		super();
		fActionBarContributors = new Vector();
	}

	/**
	 * Each page is null-checked because the set of pages depends on the Struts version and
	 * createPages may not have built any.
	 */
	protected void refreshKeyValueSections() {
		if (getActionMappingPage() != null) {
			getActionMappingPage().refreshKeyValueTable();
		}
		if (getControllerPage() != null) {
			getControllerPage().refreshKeyValueTable();
		}
		if (getDataSourcePage() != null) {
			getDataSourcePage().refreshKeyValueTable();
		}
		if (getFormBeanPage() != null) {
			getFormBeanPage().refreshKeyValueTable();
		}
		if (getGlobalExceptionPage() != null) {
			getGlobalExceptionPage().refreshKeyValueTable();
		}
		if (getGlobalForwardPage() != null) {
			getGlobalForwardPage().refreshKeyValueTable();
		}
		if (getMessageResourcePage() != null) {
			getMessageResourcePage().refreshKeyValueTable();
		}
		if (getPluginPage() != null) {
			getPluginPage().refreshKeyValueTable();
		}
	}

	/**
	 * Built from the artifact edit's resource state input provider and handed to the pages through
	 * fData; rebuilt in editModelInvalidated because it is tied to the artifact edit it was made
	 * from.
	 */
	private ResourceStateValidator resourceStateValidator;

	private IValidateEditListener validateEditListener;

	/**
	 * Called by ActionBarContributor.setActiveEditor when this editor becomes its active editor.
	 */
	public synchronized void addActionBarContributor(ActionBarContributor abc) {
		fActionBarContributors.add(abc);
	}

	/**
	 * Adds a property listener
	 * 
	 * @param l
	 *            org.eclipse.ui.IPropertyListener
	 * 
	 */
	public void addPropertyListener(IPropertyListener l) {
		super.addPropertyListener(l);
	}

	// ISelectionProvider methods, delegated to the site's selection provider
	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		// Forwards to the site selection provider set up in init.
		fSelectionProvider.addSelectionChangedListener(listener);
	}

	protected void closeEditor() {
		// Closing is posted to the UI thread, so it happens after the current call returns and can
		// be requested from listeners or while createPages is still running; save=false discards
		// unsaved changes.
		Display.getDefault().asyncExec(new Runnable() {

			public void run() {
				getEditorSite().getPage().closeEditor(StrutsconfigEditor.this, false);
			}
		});
	}

	/**
	 * Each create method builds its page on the shared data, creates its control in the container,
	 * links it back to this editor and adds it; the order of the addPage calls in createPages is
	 * the tab order.
	 */
	private void createActionMappingPage(IStrutsconfigEditorData data) {
		fActionMappingPage = new ActionMappingPage(data);
		fActionMappingPage.createControl(getContainer());
		fActionMappingPage.setEditor(this);
		addPage(fActionMappingPage);
	}


	/**
	 * Creates the multi-page content outline holding the design and source
	 * outline pages.
	 */
	protected MultipageContentOutline createContentOutliner() {
		// Both the design and the source outline pages are added; the design one is shown when
		// fCurrentPage is inside the created pages, the source one otherwise.
		MultipageContentOutline contentOutline = new MultipageContentOutline();
		contentOutline.addOutlinePage(getDesignContentOutliner());
		contentOutline.addOutlinePage(getSourceContentOutliner());
		// the pages may not have been created yet
		if (fPages != null && fCurrentPage < fPages.size()) {
			contentOutline.showOutlinePage(getDesignContentOutliner());
		} else {
			contentOutline.showOutlinePage(getSourceContentOutliner());
		}
		return contentOutline;
	}

	/**
	 * Returns the context menu to be used in the StrutsconfigEditor.
	 * 
	 */
	protected MenuManager createContextMenu() {
		// removeAllWhenShown empties the menu before each showing, after which this editor's
		// menuAboutToShow fills it through the site's action bar contributor.
		MenuManager contextMenu = new MenuManager("#PopUp"); //$NON-NLS-1$
		contextMenu.add(new Separator("additions")); //$NON-NLS-1$
		contextMenu.setRemoveAllWhenShown(true);
		contextMenu.addMenuListener(this);

		return contextMenu;
	}

	protected MenuManager createContextMenuFor(StructuredViewer viewer) {
		return null;
	}

	private void createControllerPage(IStrutsconfigEditorData data) {
		fControllerPage = new ControllerPage(data);
		fControllerPage.createControl(getContainer());
		fControllerPage.setEditor(this);
		addPage(fControllerPage);
	}

	private void createDataSourcePage(IStrutsconfigEditorData data) {
		fDataSourcePage = new DataSourcePage(data);
		fDataSourcePage.createControl(getContainer());
		fDataSourcePage.setEditor(this);
		addPage(fDataSourcePage);
	}


	/**
	 * Uses the content provider, label provider and editing domain as they are at creation time,
	 * so the first call to getDesignContentOutliner has to come after initializeEditingDomain and
	 * initializeProviders.
	 */
	public StrutsconfigContentOutlinePage createDesignContentOutliner() {
		StrutsconfigContentOutlinePage contentOutliner = new StrutsconfigContentOutlinePage(
			fContentOutlineAdapterFactoryContentProvider, fLabelProvider, fEditingDomain, getSite());
		contentOutliner.setMenuManger(createContextMenu());
		// Outline selections go to handleContentOutlineSelection, which acts only while the
		// outline control has focus.
		contentOutliner.addSelectionChangedListener(new ISelectionChangedListener() {

			public void selectionChanged(SelectionChangedEvent event) {
				handleContentOutlineSelection(event.getSelection());
			}
		});

		return contentOutliner;
	}

	private void createFormBeanPage(IStrutsconfigEditorData data) {
		// The form bean page class follows the version flag in fData, so initData must have run;
		// setEditor needs a cast because the field is typed as FlatPage.
		if (fData.isStruts1_1OrHigher()) {
			fFormBeanPage = new FormBean11Page(data);
			fFormBeanPage.createControl(getContainer());
			((FormBean11Page) fFormBeanPage).setEditor(this);
		} else {
			fFormBeanPage = new FormBean10Page(data);
			fFormBeanPage.createControl(getContainer());
			((FormBean10Page) fFormBeanPage).setEditor(this);
		}
		addPage(fFormBeanPage);
	}

	private void createGlobalExceptionPage(IStrutsconfigEditorData data) {
		fGlobalExceptionPage = new GlobalExceptionPage(data);
		fGlobalExceptionPage.createControl(getContainer());
		fGlobalExceptionPage.setEditor(this);
		addPage(fGlobalExceptionPage);
	}

	private void createGlobalForwardPage(IStrutsconfigEditorData data) {
		fGlobalForwardPage = new GlobalForwardPage(data);
		fGlobalForwardPage.createControl(getContainer());
		fGlobalForwardPage.setEditor(this);
		addPage(fGlobalForwardPage);
	}

	private void createMessageResourcePage(IStrutsconfigEditorData data) {
		fMessageResourcePage = new MessageResourcePage(data);
		fMessageResourcePage.createControl(getContainer());
		fMessageResourcePage.setEditor(this);
		addPage(fMessageResourcePage);
	}

	/**
	 * Create the individual pages. (This must follow the order that they are
	 * displayed
	 * 
	 */
	protected void createPages() {
		// Order matters: the edit model gives the artifact edit and hooks the document listener,
		// the editing domain and providers need its command stack and component, the widget
		// factory must exist before initData copies it, and pages are built only when both the DOM
		// model and the StrutsConfig root are available.
		final IFile inputFile = ((IFileEditorInput) getEditorInput()).getFile();
		initializeEditModel();

		IDOMModel xmlModel = null;

		if (fStrutsArtifactEdit != null) {

			initializeEditingDomain();
			initializeProviders();

			initializeWidgetFactory();

			xmlModel = getIDOMModel();

			if (xmlModel != null && getStrutsConfig() != null) {
				initData();

				// Tab order is action mappings, global forwards, form beans, data sources, then
				// for 1.1 or higher exceptions, controller, message resources and plug-ins, with
				// the source page always last, which gotoMarker relies on.
				createActionMappingPage(fData);
				createGlobalForwardPage(fData);
				createFormBeanPage(fData);
				// For Struts 1.3 no data source page is created and fDataSourcePage stays null;
				// updateViewers only touches it for 1.1 or 1.2.
				if (!StrutsProjectCoreUtil.isStruts1_3(fStrutsProject)) {
					createDataSourcePage(fData);
				}
				if (fData.isStruts1_1OrHigher()) {
					createGlobalExceptionPage(fData);
					createControllerPage(fData);
					createMessageResourcePage(fData);
					createPluginPage(fData);

				}

				createSourcePage(xmlModel);

				// From here on the editing domain uses the DOM model's undo manager instead of its
				// own.
				IStructuredTextUndoManager undoManager = xmlModel.getUndoManager();
				fEditingDomain.setUndoManager(undoManager);

				// setActivePage ignores indexes at or beyond the page count, so on first open
				// fCurrentPage 0 shows the action mapping page.
				if (fPages.size() >= fCurrentPage) {
					setActivePage(fCurrentPage);
				}

				setSectionFocus();

				getDesignContentOutliner().setInput(getStrutsConfig());
			}
		}
		// When the artifact edit, DOM model or StrutsConfig root is missing, the editor closes
		// itself, shows an error and opens the same file in the structured text editor; this is
		// posted asynchronously because the part is still being created.
		if (fStrutsArtifactEdit == null || xmlModel == null || getStrutsConfig() == null) {
			// close this editor and reopen the file in the plain source editor
			Display.getDefault().asyncExec(new Runnable() {

				public void run() {
					closeEditor();
					MessageDialog.openError(null, ResourceHandler.Editor_Redirection_UI_, ResourceHandler.Invalid_Config_File);
					IWorkbenchPage page = null;
					try {
						page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
						page.openEditor(new FileEditorInput(inputFile), "org.eclipse.wst.sse.ui.internal.StructuredTextEditor"); //$NON-NLS-1$
					} catch (Exception e) {
						if (page != null) {
							MessageDialog.openError(page.getWorkbenchWindow().getShell(), ResourceHandler.Problems_Opening_Editor_UI_, e.getMessage());
						}
					}
				}
			});
		}
	}

	private void createPluginPage(IStrutsconfigEditorData data) {
		fPluginPage = new PlugInPage(data);
		fPluginPage.createControl(getContainer());
		fPluginPage.setEditor(this);
		addPage(fPluginPage);
	}

	/**
	 * The source editor is added with this editor's own input and labelled with the page index
	 * that addPage returns; a PartInitException is logged and shown to the user.
	 */
	private void createSourcePage(IDOMModel xmlModel) {
		try {
			fSourcePage = new StructuredTextEditor();
			fSourcePage.setEditorPart(this);
			int tIndex = addPage(fSourcePage, getEditorInput());
			setPageText(tIndex, ResourceHandler.Source_UI_);
			fSourcePage.setInput(getEditorInput());
		} catch (PartInitException e) {
			StatusManager.getManager().handle(e.getStatus(), StatusManager.LOG | StatusManager.SHOW);
		}
	}

	/**
	 * Order: super, remove the focus filter, detach the document listener while the DOM model is
	 * still reachable, release the artifact edit, unbind every contributor, remove the part
	 * listener.
	 */
	public void dispose() {
		super.dispose();

		if (fTextFocusListener != null) {
			getSite().getWorkbenchWindow().getShell().getDisplay().removeFilter(SWT.FocusIn, fTextFocusListener);
		}

		if (fIsValid && fSourcePage != null) {
			fIsValid = false;
		}

		// getIDOMModel gives null when the artifact edit is gone or refuses the model, in which
		// case there is no listener to remove.
		IDOMModel model = getIDOMModel();
		if (model != null) {
			model.getStructuredDocument().removeDocumentListener(this);
		}

		if (fStrutsArtifactEdit != null) {
			/*
			 * Note that the check here for dirty is necessary to avoid a
			 * situation that would mark things "change" when they should
			 * otherwise be treated as "save", i.e., the case where changes are
			 * made but change analysis has yet to be run. In this case,
			 * requests may then be sent that would inappropriately remove
			 * markers, etc.
			 */
			boolean requiresProjNavRefresh = isDirty();
			// Dirtiness and the file are read before the artifact edit is released, because
			// isDirty returns false once fStrutsArtifactEdit is null; only a dirty close asks the
			// reference manager for a new change analysis of the file.
			IFile configFile = fStrutsArtifactEdit.getFile();

			fStrutsArtifactEdit.removeListener(this);
			fStrutsArtifactEdit.dispose();
			fStrutsArtifactEdit = null;
			if (requiresProjNavRefresh) {
				ReferenceManager.getReferenceManager().requestChangeAnalysis(
					new ResourceChange(configFile, 4), null);
			}

			configFile = null;
		}

		if (fIsValid && fSourcePage != null) {
			fContentOutlineAdapterFactoryContentProvider.inputChanged(null, null, null);
			fComposedAdapterFactory.dispose();
			fIsValid = false;
		}

		// A clone is walked because setActiveEditor(null) calls removeActionBarContributor, which
		// changes fActionBarContributors during iteration.
		if (fActionBarContributors.size() > 0) {
			Vector v = (Vector) fActionBarContributors.clone();

			Enumeration e = v.elements();
			Object o = null;
			ActionBarContributor abc = null;
			while (e.hasMoreElements()) {
				o = e.nextElement();
				if (o instanceof ActionBarContributor) {
					abc = (ActionBarContributor) o;
					abc.setActiveEditor(null);
				}
			}
		}
		// The listener is null only if init did not get far enough to create it.
		if(fFileSyncListener != null)
			getSite().getPage().removePartListener(fFileSyncListener);
	}

	/**
	 * @see org.eclipse.jface.text.IDocumentListener#documentAboutToBeChanged(org.eclipse.jface.text.DocumentEvent)
	 */
	public void documentAboutToBeChanged(DocumentEvent event) {
		// nothing
	}

	/**
	 * @see org.eclipse.jface.text.IDocumentListener#documentChanged(org.eclipse.jface.text.DocumentEvent)
	 */
	public void documentChanged(DocumentEvent event) {
		// Every change to the DOM model's document fires PROP_DIRTY, which through the override
		// below also refreshes the contributors' status lines.
		firePropertyChange(IEditorPart.PROP_DIRTY);
	}

	/**
	 * Saves the contents of this editor.
	 * 
	 * @see org.eclipse.ui.IWorkbenchPart#doSave(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void doSave(IProgressMonitor monitor) {
		// Saves through the artifact edit, clears the DOM model's dirty flag, then fires
		// PROP_DIRTY so the workbench reads isDirty again.
		fStrutsArtifactEdit.save(monitor);
		fStrutsArtifactEdit.getIDOMModel().setDirtyState(false);
		firePropertyChange(IEditorPart.PROP_DIRTY);
	}

	/**
	 * @see org.eclipse.ui.IWorkbenchPart#doSaveAs()
	 * 
	 * Do nothing; Save As is not supported.
	 */
	public void doSaveAs() {
	}

	/**
	 * Event codes are handled by number: 1 resets the synchronization stamp, 3 and 7 refresh only
	 * when a Struts config resource changed, 4 refreshes every page and the current page's
	 * sections, 5 closes the editor, and any other code fires PROP_DIRTY through
	 * syncFirePropertyChange.
	 */
	public void editModelChanged(EditModelEvent anEvent) {
		int eventCode = anEvent.getEventCode();
		switch (eventCode) {
			case 1:
				resetSynchronizationStamp();
				break;
			case 3:
			case 7:
				if (isInterestedInResources(anEvent)) {
					if (shouldCloseEditor(anEvent)) {
						closeEditor();
						return;
					}
					// The refresh is posted to the UI thread because this listener may be called
					// from another thread, as syncFirePropertyChange allows for.
					Display.getDefault().asyncExec(new Runnable() {

						public void run() {
							update();
							firePropertyChange(IEditorPart.PROP_DIRTY);
						}
					});
				}
				break;
			case 4:
				Display.getDefault().asyncExec(new Runnable() {

					public void run() {
						updateViewers();
						updateViewer(getCurrentPage());
					}
				});
				break;
			case 5:
				closeEditor();
				break;
			default:
				syncFirePropertyChange(IEditorPart.PROP_DIRTY);
				break;
		}
	}

	/**
	 * Recreates the edit model after the current one has been invalidated.
	 * 
	 * @param editModel - The invalidated editModel
	 */
	public void editModelInvalidated(EditModel editModel) {
		// Replaces the artifact edit: dispose the old one, open a new one with fresh listeners,
		// build a new editing domain on its command stack, then point the source page and the
		// outline at the new input.
		fStrutsArtifactEdit.dispose();
		fStrutsArtifactEdit = null;
		initializeEditModel();
		initializeEditingDomain();
		fSourcePage.setInput(getEditorInput());
		getDesignContentOutliner().setInput(getStrutsConfig());

		// The shared fData is updated in place so every page sees the new domain, artifact edit
		// and component without being rebuilt.
		fData.setEditingDomain(fEditingDomain);
		fData.setStrutsArtifactEdit(fStrutsArtifactEdit);
		fData.setComponent(getComponent());

		// The validator is rebuilt because the old one was made from the disposed artifact edit's
		// state provider.
		resourceStateValidator = new ResourceStateValidatorImpl(fStrutsArtifactEdit.getResourceStateInputProvider());
		validateEditListener = new ValidateEditListener(this, resourceStateValidator);
		fData.setEditValidator(validateEditListener);		
	}

	/**
	 * Fires a property change and refreshes the registered action bar
	 * contributors.
	 */
	protected void firePropertyChange(int action) {
		// After the workbench is notified, each bound contributor refreshes its status line; the
		// list is walked directly, not copied.
		super.firePropertyChange(action);

		Iterator iterator = fActionBarContributors.iterator();
		while (iterator.hasNext()) {
			ActionBarContributor abc = (ActionBarContributor) iterator.next();
			abc.refresh();
		}

	}

	public ActionMappingPage getActionMappingPage() {
		return fActionMappingPage;
	}

	/**
	 * Get the editor adapter
	 * 
	 * @see org.eclipse.core.runtime.IAdaptable
	 */
	public Object getAdapter(Class key) {
		// IGotoMarker is answered even after dispose. Otherwise every key gives null once fIsValid
		// is false, and spell checking is offered only while the source page is the active editor.
		Object retVal = null;
		if (IGotoMarker.class.equals(key)) {
			return fGotoMarkerAdapter;
		}
		if (fIsValid) {
			if (key.equals(IContentOutlinePage.class)) {
				retVal = getContentOutlinePage();
			} else if (key.equals(IPropertySheetPage.class)) {
				retVal = getPropertySheetPage();
			} else if (SpellCheckTarget.class.equals(key)) {
				if (getActiveEditor() instanceof StructuredTextEditor) {
					retVal = fSourcePage.getAdapter(key);
				}
			} else {
				
				retVal = super.getAdapter(key);
			}
		}
		return retVal;
	}

	/**
	 * Looked up from the input file on first use and cached.
	 */
	protected IVirtualComponent getComponent() {
		if (fComponent == null)
			fComponent = ComponentUtilities.findComponent(((IFileEditorInput) getEditorInput()).getFile());

		return fComponent;
	}

	/**
	 * Creates the contentOutlinePage if it does not already exist
	 */
	public MultipageContentOutline getContentOutlinePage() {
		if (fContentOutlinePage == null)
			fContentOutlinePage = createContentOutliner();

		return fContentOutlinePage;
	}

	/**
	 * @return Returns the controllerPage.
	 */
	public ControllerPage getControllerPage() {
		return fControllerPage;
	}
	
	

	/**
	 * Last Text widget that received focus anywhere on the display, set only by TextFocusListener;
	 * it stays set after that widget loses focus, and the cut, copy, paste, delete and select-all
	 * handlers act on it.
	 */
	private Widget currentFocusedTextWidget;

	public Widget getCurrentFocusedTextWidget() {
		return currentFocusedTextWidget;
	}


	protected int getCurrentPage() {
		return fCurrentPage;
	}

	/**
	 * @return Returns the dataSourcePage.
	 */
	public DataSourcePage getDataSourcePage() {
		return fDataSourcePage;
	}

	/**
	 * Return the Design ContentOutliner page
	 * 
	 */
	protected StrutsconfigContentOutlinePage getDesignContentOutliner() {
		if (fDesignContentOutliner == null) {
			fDesignContentOutliner = createDesignContentOutliner();
		}
		return fDesignContentOutliner;
	}

	public EditingDomain getEditingDomain() {
		return fEditingDomain;
	}

	/**
	 * Returns the editor for the given page index, or this editor for pages
	 * that are not editor parts.
	 * 
	 * @see org.eclipse.ui.part.MultiPageEditorPart
	 */
	protected IEditorPart getEditor(int pageIndex) {
		// Form pages are not editor parts, so the superclass gives null for them; returning this
		// lets pageChange and the contributor tell form pages (this) from the source page.
		IEditorPart editor = super.getEditor(pageIndex);
		if (editor == null) {
			editor = this;
		}
		return editor;
	}

	public IFormBeanPage getFormBeanPage() {
		return (IFormBeanPage) fFormBeanPage;
	}


	/**
	 * @return Returns the globalExceptionPage.
	 */
	public GlobalExceptionPage getGlobalExceptionPage() {
		return fGlobalExceptionPage;
	}

	/**
	 * @return Returns the globalForwardPage.
	 */
	public GlobalForwardPage getGlobalForwardPage() {
		return fGlobalForwardPage;
	}

	/**
	 * Returns the DOM model of the artifact edit, or null if it is not
	 * available.
	 */
	protected IDOMModel getIDOMModel() {
		// Returns null both when there is no artifact edit and when it throws
		// IllegalStateException.
		IDOMModel retVal = null;
		if (fStrutsArtifactEdit != null) {
		/*
		 * NOTE: fStrutsArtifactEdit.getIDOMModel can throw ISE
		 */
			try {
				retVal = (IDOMModel) fStrutsArtifactEdit.getIDOMModel();
			} catch (IllegalStateException e) {
			}
		}
		return retVal;
	}

	public MessageResourcePage getMessageResourcePage() {
		return fMessageResourcePage;
	}

	public PlugInPage getPluginPage() {
		return fPluginPage;
	}

	/**
	 * Returns the property sheet page for this StrutsconfigEditor.
	 * 
	 */
	protected PropertySheetPage getPropertySheetPage() {
		// A page is fetched from the source editor when none is cached or its control is missing
		// or disposed; before the source page exists the cached value, possibly null, is returned.
		if (fPropertySheetPage == null || fPropertySheetPage.getControl() == null
				|| fPropertySheetPage.getControl().isDisposed()) {
			if (fSourcePage != null) {
				fPropertySheetPage = (PropertySheetPage) getSourceEditor().getAdapter(IPropertySheetPage.class);
			}
		}

		return fPropertySheetPage;
	}

	/**
	 * @see org.eclipse.jface.viewers.ISelectionProvider#getSelection()
	 */
	public ISelection getSelection() {
		return fSelectionProvider.getSelection();
	}

	/**
	 * Returns the outline page of the source page, if available.
	 */
	protected IContentOutlinePage getSourceContentOutliner() {
		// Cached after the first successful lookup; null while there is no source page.
		if (fSourceContentOutliner == null && fSourcePage != null) {
			Object page = fSourcePage.getAdapter(IContentOutlinePage.class);
			if (page != null && page instanceof IContentOutlinePage)
				fSourceContentOutliner = (IContentOutlinePage) page;
		}
		return fSourceContentOutliner;
	}

	protected StructuredTextEditor getSourceEditor() {
		return fSourcePage;
	}

	protected IFile getSourcePageFile() {
		return null;
	}

	public StrutsConfig getStrutsConfig() {
		StrutsConfig retVal = null;
		if (fStrutsArtifactEdit != null) {
			retVal = fStrutsArtifactEdit.getStrutsConfig();
		}
		return retVal;
	}

	public String getTitle() {
		return super.getTitle();
	}

	/**
	 * Only existing text or problem markers are handled: the last page, which is the source page,
	 * is activated unless already visible, and the source editor's own IGotoMarker moves to the
	 * marker. A CoreException from the marker queries is logged.
	 */
	public void gotoMarker(IMarker marker) {
		try {
			if (marker.exists()
					&& (marker.isSubtypeOf(IMarker.TEXT) || marker.isSubtypeOf(IMarker.PROBLEM))) {
				if (!isSourcePageVisible()) {
					setActivePage(getPageCount() - 1);
				}
				IGotoMarker gotomarker = (IGotoMarker) fSourcePage.getAdapter(IGotoMarker.class);
				if (gotomarker != null) {
					gotomarker.gotoMarker(marker);
				}
			}
		} catch (CoreException ce) {
			StrutsPlugin.getLogger().log(ce);
		}
	}

	// Reveals the outline selection in the pages when the outline has focus
	public void handleContentOutlineSelection(ISelection selection) {
		// Acting only when the outline has focus keeps the outline selection that the pages push
		// through fData's listener from being revealed back into the pages.
		if (getDesignContentOutliner().getControl().isFocusControl()) {
			selectReveal(selection);
		}
	}

	/**
	 * The focus filter watches the whole display, not only this editor, so
	 * currentFocusedTextWidget can come from any window of the display.
	 */
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		super.init(site, input);
		fTextFocusListener = new TextFocusListener();
		site.getWorkbenchWindow().getShell().getDisplay().addFilter(SWT.FocusIn, fTextFocusListener);
		// The custom selection provider is installed before it is read back, so fSelectionProvider
		// is the one this editor delegates to.
		site.setSelectionProvider(new StrutsconfigEditorSelectionProvider(this));
		fSelectionProvider = site.getSelectionProvider();
		fFileSyncListener = new FileSynchronizer();
		getSite().getPage().addPartListener(fFileSyncListener);

		setPartName(ResourceHandler.Editor_Title);
	}

	/**
	 * Create the Struts Data object
	 * 
	 * @return the new editor data
	 */
	private StrutsconfigEditorData initData() {
		// keeps the outline and the editor selection in sync with the pages
		ISelectionChangedListener scl = new ISelectionChangedListener() {

			// A selection made on a page is mirrored to the outline and to the site, with the
			// guard preventing the events this raises from repeating the round.
			public void selectionChanged(SelectionChangedEvent event) {
				ISelection selection = event.getSelection();
				if (!fSelectionOccurring) {
					fSelectionOccurring = true;
					getDesignContentOutliner().setSelection(selection);
					setSelection(selection);
					fSelectionOccurring = false;
				}
			}
		};
		// Fills the shared data object; it needs fWf from initializeWidgetFactory and
		// fEditingDomain, so it runs after both in createPages.
		fData = new StrutsconfigEditorData();
		fData.setSelectionChangedListener(scl);
		fData.setWidgetFactory(fWf);
		fData.setEditingDomain(fEditingDomain);
		fData.setStrutsArtifactEdit(fStrutsArtifactEdit);
		fData.setComponent(getComponent());
		resourceStateValidator = new ResourceStateValidatorImpl(fStrutsArtifactEdit.getResourceStateInputProvider());
		validateEditListener = new ValidateEditListener(this, resourceStateValidator);
		fData.setEditValidator(validateEditListener);
		fData.setJavaResourceFinder(new JavaResourceFinder(((IFileEditorInput) getEditorInput()).getFile().getFullPath()));
		// The version flag is true when getStrutsVersion returns 1 or more for the component's
		// project.
		fData.setIsStruts1_1OrHigher(StrutsProjectCoreUtil.getStrutsVersion(getComponent().getProject()) >= 1);
		fData.setEditor(this);
		// The project comes from the workspace file of the StrutsConfig resource, not from the
		// editor input.
		fStrutsProject = WorkspaceSynchronizer.getFile(fData.getStrutsArtifactEdit().getStrutsConfig().eResource()).getProject();
		return fData;
	}

	protected void initializeEditingDomain() {
		// One adapter factory serves the editing domain here and the content and label providers
		// built in initializeProviders.
		fAdapterFactory = new StrutsconfigItemProviderAdapterFactory();
		fEditingDomain = new StructuredTextEditingDomain(fAdapterFactory, fStrutsArtifactEdit.getCommandStack());

	}

	private void initializeEditModel() {
		IFile file = ((IFileEditorInput) getEditorInput()).getFile();
		// A null result leaves nothing registered, and createPages then takes its fallback path;
		// otherwise the editor listens both to edit model events and to document changes.
		fStrutsArtifactEdit = StrutsArtifactEdit.getStrutsArtifactEditForWrite(file);
		if (fStrutsArtifactEdit != null) {
			fStrutsArtifactEdit.addListener(this);
			fStrutsArtifactEdit.getIDOMModel().getStructuredDocument().addDocumentListener(this);
		}
	}

	protected void initializeProviders() {
		fContentOutlineAdapterFactoryContentProvider = new AdapterFactoryContentProvider(fAdapterFactory);
		fLabelProvider = new IconAdapterFactoryLabelProvider(fAdapterFactory);
		// The label provider gets the component's root folder so it can resolve resources relative
		// to it.
		fLabelProvider.setContainer(getComponent().getRootFolder().getUnderlyingFolder());
	}

	/**
	 * Reports clean until the source page exists, even if the artifact edit is dirty.
	 */
	public boolean isDirty() {
		boolean retVal = false;
		if (fStrutsArtifactEdit != null && fSourcePage != null)
			retVal = fStrutsArtifactEdit.isDirty();
		return retVal;
	}

	/**
	 * True when any changed resource is a StrutsConfigImpl or StrutsConfigResourceImpl; an empty
	 * list gives false.
	 */
	private boolean isInterestedInResources(EditModelEvent anEvent) {
		List list = anEvent.getChangedResources();
		if (list.isEmpty()) {
			return false;
		}
		for (int i = 0; i < list.size(); i++) {
			Resource res = (Resource) list.get(i);
			if (res instanceof StrutsConfigImpl || res instanceof StrutsConfigResourceImpl) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Return whether saveAs is allowed
	 * 
	 * @see org.eclipse.ui.IEditorPart
	 */
	public boolean isSaveAsAllowed() {
		return false;
	}


	/**
	 * Unlike isDirty, this does not wait for the source page; only a missing artifact edit gives
	 * false.
	 */
	public boolean isSaveNeeded() {
		boolean retVal = false;
		if (fStrutsArtifactEdit == null)
			retVal = false;
		else
			retVal = fStrutsArtifactEdit.isDirty();
		return retVal;
	}

	/**
	 * Is the source page active
	 */
	public boolean isSourcePageVisible() {
		boolean retVal = false;
		if (getActiveEditor() == fSourcePage)
			retVal = true;
		return retVal;
	}

	/**
	 * Forwards to the site's action bar contributor, which must implement IMenuListener as
	 * ActionBarContributor does.
	 */
	public void menuAboutToShow(IMenuManager menuManager) {
		((IMenuListener) ((IEditorSite) getSite()).getActionBarContributor()).menuAboutToShow(menuManager);
	}

	/**
	 * Page switches are ignored until the source page exists, so the outline is never switched
	 * before both of its pages can be built.
	 */
	protected void pageChange(int newPageIndex) {
		if (fSourcePage != null) {
			// Deactivate the previously active page
			super.pageChange(newPageIndex);
			// Activate the newly activated page
			IEditorPart editor = getEditor(newPageIndex);
			if (editor == this) {
				getContentOutlinePage().showOutlinePage(getDesignContentOutliner());
			} else {
				getContentOutlinePage().showOutlinePage(getSourceContentOutliner());
			}
			if (editor != null) {
				fCurrentPage = newPageIndex;
			}
		}
	}

	public synchronized void removeActionBarContributor(ActionBarContributor abc) {
		fActionBarContributors.remove(abc);
	}

	public void removeSelectionChangedListener(ISelectionChangedListener listener) {
		fSelectionProvider.removeSelectionChangedListener(listener);
	}

	/**
	 * Sets the synchronization stamp on the backing source resource for this
	 * editor to the current time stamp.
	 */
	protected void resetSynchronizationStamp() {
		// getSourcePageFile returns null in this class, so the stamp is reset only where a
		// subclass supplies the file.
		IFile file = getSourcePageFile();
		if (file != null) {
			if (getSourceEditor() != null) {
				getSourceEditor().getModel().resetSynchronizationStamp(file);
			}
		}
	}

	/**
	 * Makes the links in the given location visible in this view's widgets.
	 * 
	 */
	public void selectReveal(ILink link) {
		selectReveal(new StructuredSelection(link));
	}

	// Shows the page holding the selected element and selects it there
	public void selectReveal(ISelection selection) {

		// Only a non-empty structured selection whose first element is an ILink is handled, and
		// only when no other selection is in progress. The link is mapped to its model object, the
		// page showing that type is activated and selects it, and the site selection is set. The
		// root object and unmatched links are ignored, and every early exit clears the guard.
		if (!selection.isEmpty() && selection instanceof IStructuredSelection && !fSelectionOccurring) {

			fSelectionOccurring = true;

			IFlatPage fp = null;

			Object obj = ((StructuredSelection) selection).getFirstElement();
			if (!(obj instanceof ILink)) {
				fSelectionOccurring = false;
				return;
			}

			ILink link = (ILink) obj;

			EObject eObj = getCorrespondingEObject(getStrutsConfig(), link);

			if (eObj instanceof StrutsConfigImpl) {
				fSelectionOccurring = false;
				return;
			}

			if (eObj == null) {
				fSelectionOccurring = false;
				return;
			}

			IStructuredSelection strSel = new StructuredSelection(eObj);

			try {
				// Forwards and exceptions nested in an action mapping go to the action mapping
				// page; top-level ones go to the global forward or global exception page.
				if (eObj instanceof FormBean || eObj instanceof FormProperty) {
					fp = fFormBeanPage;
				} else if (eObj instanceof DataSource) {
					fp = fDataSourcePage;
				} else if (eObj instanceof ActionMapping) {
					fp = fActionMappingPage;
				} else if (eObj instanceof Forward) {
					if (eObj.eContainer() instanceof ActionMapping) {
						fp = fActionMappingPage;
					} else {
						fp = fGlobalForwardPage;
					}
				} else if (eObj instanceof Exception0) {
					if (eObj.eContainer() instanceof ActionMapping) {
						fp = fActionMappingPage;
					} else {
						fp = fGlobalExceptionPage;
					}
				} else if (eObj instanceof Controller) {
					fp = fControllerPage;
				} else if (eObj instanceof MessageResources) {
					fp = fMessageResourcePage;
				} else if (eObj instanceof Plugin0) {
					fp = fPluginPage;
				}
				// fp stays null for types not listed and for pages not created for this Struts
				// version; then no page changes and only the site selection is set.
				if (fp != null) {
					setActivePage(fp.getPageIndex());
					fCurrentPage = fp.getPageIndex();
					fp.setOutlineSelection(strSel);
				}
			} catch (Exception e) {
				StrutsPlugin.getLogger().log(e);
			} finally {
				// The guard is cleared even if a page throws, so later selections are not blocked;
				// the site selection is set after that.
				fSelectionOccurring = false;
			}
			setSelection(strSel);

		}
	}

	/**
	 * Make the given page visible.
	 * 
	 * @param pageIndex
	 *            the index of the page
	 */
	public void setActivePage(int pageIndex) {
		// Indexes at or beyond the page count are ignored; with 9 pages, index 9 does nothing.
		if (getPageCount() > 0 && pageIndex < getPageCount()) {
			super.setActivePage(pageIndex);
		}
	}

	/**
	 * Set the Focus.
	 * 
	 */
	public void setFocus() {
		// register the source editor's key bindings while the source page is
		// active and unregister them while a design page is active
		Iterator iterator = fActionBarContributors.iterator();
		// Every bound contributor refreshes its status line before focus moves.
		while (iterator.hasNext()) {
			ActionBarContributor abc = (ActionBarContributor) iterator.next();
			abc.refresh();
		}

		// Key bindings are toggled through the source editor's nested key binding service, which
		// requires the source page to exist whenever a nested service is present.
		IKeyBindingService service = getSite().getKeyBindingService();
		INestableKeyBindingService nestableService = null;

		if (service instanceof INestableKeyBindingService) {
			nestableService = (INestableKeyBindingService) service;
		}
		// getActiveEditor is this for form pages, so any other value means the source page is
		// active.
		if (getActiveEditor() != this) {
			// SourcePage
			if (nestableService != null) {
				StructuredTextEditor sourceEditor = getSourceEditor();
				IKeyBindingService editorService = nestableService.getKeyBindingService(sourceEditor.getSite());
				for (String actionID : fToggleActions) {
					// actions are unregistered when DesignPage gets the focus
					editorService.registerAction(sourceEditor.getAction(actionID));
				}
			}
			// Only the source page passes focus to the superclass; form page focus is given by
			// setSectionFocus on activation.
			super.setFocus();
		} else {
			// DesignPage
			if (nestableService != null) {
				StructuredTextEditor sourceEditor = getSourceEditor();
				IKeyBindingService editorService = nestableService.getKeyBindingService(sourceEditor.getSite());
				for (String actionID : fToggleActions) {
					editorService.unregisterAction(sourceEditor.getAction(actionID));
				}
			}
		}
	}

	// Gives the focus to the sections of the current page

	private void setSectionFocus() {
		// Does nothing when fPages is null or has no entry at fCurrentPage.
		if (fPages != null && fPages.size() > fCurrentPage)
			((IFlatPage) fPages.get(fCurrentPage)).setSectionFocus();
	}

	/**
	 * @see org.eclipse.jface.viewers.ISelectionProvider#setSelection(org.eclipse.jface.viewers.ISelection)
	 */
	public void setSelection(ISelection selection) {
		fSelectionProvider.setSelection(selection);
	}

	private boolean shouldCloseEditor(EditModelEvent anEvent) {
		return false;
	}

	/**
	 * Fires a property change on the UI thread.
	 */
	private void syncFirePropertyChange(final int anInt) {
		// Fires directly when already on the container's display thread, otherwise posts the call
		// to that display.
		Display d = getContainer().getDisplay();
		if (d != Display.getCurrent())
			d.asyncExec(new Runnable() {
				public void run() {
					firePropertyChange(anInt);
				}
			});
		else
			firePropertyChange(anInt);

	}

	/**
	 * Re-sets the source input, refreshes every page and the current page's sections, and points
	 * the editing domain at the DOM model's current undo manager; any exception is logged so one
	 * failed refresh does not break event handling.
	 */
	private void update() {
		try {
			fSourcePage.setInput(getEditorInput());
			updateViewers();
			updateViewer(getCurrentPage());

			IDOMModel xmlModel = getIDOMModel();
			IStructuredTextUndoManager undoManager = xmlModel.getUndoManager();
			fEditingDomain.setUndoManager(undoManager);
		} catch (Exception e) {
			StrutsPlugin.getLogger().log("update failed", e);
		}

	}

	/**
	 * Update the viewer for the passed viewerIndex
	 * 
	 * @param pageIndex
	 */
	private void updateViewer(int pageIndex) {
		// Only a page that is a FlatPage is refreshed; other indexes or missing pages do nothing.
		if (fPages != null && fPages.size() > pageIndex && fPages.get(pageIndex) instanceof FlatPage) {
			FlatPage page = (FlatPage) fPages.get(pageIndex);
			page.refreshSections();
		}
	}

	/**
	 * Refreshes the edit model of all pages and the outline input.
	 */
	private void updateViewers() {
		// Pushes the shared data to every page; the data source page is only refreshed for Struts
		// 1.1 and 1.2, matching when createPages may have built it.
		fActionMappingPage.refreshEditModel(fData);
		if (StrutsProjectCoreUtil.isStruts1_1(fStrutsProject) || StrutsProjectCoreUtil.isStruts1_2(fStrutsProject)) {
			fDataSourcePage.refreshEditModel(fData);
		}
		if (fFormBeanPage instanceof FormBean11Page) {
			((FormBean11Page) fFormBeanPage).refreshEditModel(fData);
		} else {
			((FormBean10Page) fFormBeanPage).refreshEditModel(fData);
		}
		fGlobalExceptionPage.refreshEditModel(fData);
		fGlobalForwardPage.refreshEditModel(fData);
		fControllerPage.refreshEditModel(fData);
		fMessageResourcePage.refreshEditModel(fData);
		fPluginPage.refreshEditModel(fData);
		getDesignContentOutliner().setInput(getStrutsConfig());
	}

	/**
	 * Copies from the last focused Text widget; does nothing when that widget is not a Text.
	 */
	private static class CopyActionHandler extends Action {
		private final StrutsconfigEditor editor;

		protected CopyActionHandler(StrutsconfigEditor editor) {
			this.editor = editor;
			setId("SCFECopyActionHandler"); //$NON-NLS-1$
			setEnabled(true);
		}

		public void runWithEvent(Event event) {
			if (editor.getCurrentFocusedTextWidget() instanceof Text) {
				((Text) editor.getCurrentFocusedTextWidget()).copy();
			}
		}
	}

	private static class CutActionHandler extends Action {
		private final StrutsconfigEditor editor;

		protected CutActionHandler(StrutsconfigEditor editor) {
			this.editor = editor;
			setId("SCFECutActionHandler"); //$NON-NLS-1$
			setEnabled(true);
		}

		public void runWithEvent(Event event) {
			if (editor.getCurrentFocusedTextWidget() instanceof Text) {
				((Text) editor.getCurrentFocusedTextWidget()).cut();
			}
		}
	}

	/**
	 * With a selection, deletes it by inserting an empty string; otherwise deletes the character
	 * after the caret. For "abc" with the caret at 1, the range 1 to 2 is selected and replaced,
	 * leaving "ac"; with the caret at the end nothing happens.
	 */
	private static class DeleteActionHandler extends Action {
		private final StrutsconfigEditor editor;

		protected DeleteActionHandler(StrutsconfigEditor editor) {
			this.editor = editor;
			setId("SCFEDeleteActionHandler"); //$NON-NLS-1$
			setEnabled(true);
		}

		public void runWithEvent(Event event) {
			if (editor.getCurrentFocusedTextWidget() instanceof Text) {
				Text text = ((Text) editor.getCurrentFocusedTextWidget());
				if (text.getSelectionCount() > 0) {
					text.insert("");//$NON-NLS-1$
				} else {
					int pos = text.getCaretPosition();
					if (pos < text.getCharCount()) {
						text.setSelection(pos, pos + 1);
						text.insert(""); //$NON-NLS-1$
					}
				}
			}
		}
	}

	/**
	 * After redo, the editor's current page sections are refreshed so its forms show the restored
	 * model; the editor is set by the contributor and is null while a non-Struts editor is active.
	 */
	public static class StrutsconfigEditorDesignPageRedoAction extends DesignPageRedoAction {

		private StrutsconfigEditor fEditor = null;

		/**
		 * Run the action and refresh the current page.
		 */
		public void run() {
			super.run();
			if (fEditor != null) {
				fEditor.updateViewer(fEditor.getCurrentPage());
			}
		}

		public void setEditor(StrutsconfigEditor editor) {
			this.fEditor = editor;
		}

	}

	/**
	 * After undo, the editor's current page sections are refreshed; as with redo, nothing is
	 * refreshed while no editor is bound.
	 */
	public static class StrutsconfigEditorDesignPageUndoAction extends DesignPageUndoAction {

		private StrutsconfigEditor fEditor = null;

		/**
		 * Run the action and refresh the current page.
		 */
		public void run() {
			super.run();
			if (fEditor != null) {
				fEditor.updateViewer(fEditor.getCurrentPage());
			}
		}

		public void setEditor(StrutsconfigEditor editor) {
			this.fEditor = editor;
		}
	}

	/**
	 * Pastes into the last focused Text widget; does nothing when that widget is not a Text.
	 */
	private static class PasteActionHandler extends Action {
		private final StrutsconfigEditor editor;

		protected PasteActionHandler(StrutsconfigEditor editor) {
			this.editor = editor;
			setId("SCFEPasteActionHandler"); //$NON-NLS-1$
			setEnabled(true);
		}

		public void runWithEvent(Event event) {
			if (editor.getCurrentFocusedTextWidget() instanceof Text) {
				((Text) editor.getCurrentFocusedTextWidget()).paste();
			}
		}
	}

	/**
	 * Selects all text in the last focused Text widget; does nothing when that widget is not a
	 * Text.
	 */
	private static class SelectAllActionHandler extends Action {
		private final StrutsconfigEditor editor;

		protected SelectAllActionHandler(StrutsconfigEditor editor) {
			this.editor = editor;
			setId("SCFESelectAllActionHandler"); //$NON-NLS-1$
			setEnabled(true);
		}

		public void runWithEvent(Event event) {
			if (editor.getCurrentFocusedTextWidget() instanceof Text) {
				((Text) editor.getCurrentFocusedTextWidget()).selectAll();
			}
		}
	}

	/**
	 * A focus listener that remembers the last focused Text widget and
	 * enables or disables the global edit actions accordingly.
	 * 
	 */
	private final class TextFocusListener implements Listener {

		/**
		 * Remembers the newly focused Text widget, then enables or disables the five edit handlers
		 * of the active editor's action bars; since the remembered widget is never cleared, they
		 * stay enabled once any Text has had focus.
		 */
		public void handleEvent(Event event) {
			if (event.widget instanceof Text && !event.widget.isDisposed()) {
				currentFocusedTextWidget = event.widget;
			}
			IEditorPart part = getActiveEditor();
			if(part != null){
				// A missing site or missing action bars stops the handler without changing any
				// action.
				if (currentFocusedTextWidget != null) {
					IEditorSite site = part.getEditorSite();
					if (site == null)
						return;
					IActionBars actionBars = site.getActionBars();
					if (actionBars == null)
						return;
					IAction action = actionBars.getGlobalActionHandler(ActionFactory.DELETE.getId());
					action.setEnabled(true);
					action = actionBars.getGlobalActionHandler(ActionFactory.CUT.getId());
					action.setEnabled(true);
					action = actionBars.getGlobalActionHandler(ActionFactory.COPY.getId());
					action.setEnabled(true);
					action = actionBars.getGlobalActionHandler(ActionFactory.PASTE.getId());
					action.setEnabled(true);
					action = actionBars.getGlobalActionHandler(ActionFactory.SELECT_ALL.getId());
					action.setEnabled(true);

				} else {
					IEditorSite site = part.getEditorSite();
					if (site == null)
						return;
					IActionBars actionBars = site.getActionBars();
					if (actionBars == null)
						return;
					IAction action = actionBars.getGlobalActionHandler(ActionFactory.DELETE.getId());
					action.setEnabled(false);
					action = actionBars.getGlobalActionHandler(ActionFactory.CUT.getId());
					action.setEnabled(false);
					action = actionBars.getGlobalActionHandler(ActionFactory.COPY.getId());
					action.setEnabled(false);
					action = actionBars.getGlobalActionHandler(ActionFactory.PASTE.getId());
					action.setEnabled(false);
					action = actionBars.getGlobalActionHandler(ActionFactory.SELECT_ALL.getId());
					action.setEnabled(false);
				}
			}
		}
	}

}
