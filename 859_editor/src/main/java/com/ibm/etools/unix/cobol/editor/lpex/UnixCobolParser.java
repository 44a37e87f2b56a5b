/*
 * Adapts the LPEX COBOL parser to the remote system text editor. It registers actions, popup
 * entries, key bindings and margin-line commands on the LPEX view, and it supplies the editor with
 * an outline page, hover, hyperlink detection, content assist and language help. initializeParser
 * builds the actions, commands and source viewer configuration. Later, getAdapter hands over the
 * editor, which shares the configuration's hover and starts a background job that detects the
 * source format. When that job finishes, done draws the right margin at the position the format
 * implies.
 */
package com.ibm.etools.unix.cobol.editor.lpex;

import com.ibm.etools.power.cobol.edit.outline.CobolContentOutlinePage;
import com.ibm.etools.systems.editor.ISystemTextEditorAdapterContributor;
import com.ibm.etools.systems.editor.ISystemTextEditorContextContributor;
import com.ibm.etools.systems.editor.ISystemTextEditorHelpContributor;
import com.ibm.etools.systems.editor.ISystemTextEditorSourceViewerConfigurationContributor;
import com.ibm.etools.systems.editor.ISystemTextEditorTextHover;
import com.ibm.etools.systems.editor.SystemEditorUtilities;
import com.ibm.etools.systems.editor.SystemTextEditor;
import com.ibm.etools.systems.editor.SystemTextEditorHelpHandler;
import com.ibm.etools.unix.cobol.editor.actions.OpenCopybookAction;
import com.ibm.etools.unix.cobol.editor.actions.RefreshCopybookAction;
import com.ibm.etools.unix.cobol.editor.common.FindMarginRJob;
import com.ibm.etools.unix.cobol.editor.common.MarginRStatus;
import com.ibm.etools.unix.cobol.editor.common.SourceFormat;
import com.ibm.etools.unix.cobol.editor.common.UnixCopybookProvider;
import com.ibm.etools.unix.cobol.projects.Activator;
import com.ibm.lpex.alef.LpexAbstractTextEditor;
import com.ibm.lpex.alef.LpexLanguageHelp;
import com.ibm.lpex.alef.LpexSourceViewer;
import com.ibm.lpex.alef.LpexSourceViewerConfiguration;
import com.ibm.lpex.alef.LpexTextEditor;
import com.ibm.lpex.alef.contentassist.ContentAssistant;
import com.ibm.lpex.alef.contentassist.IContentAssistant;
import com.ibm.lpex.cobol.CobolParser;
import com.ibm.lpex.core.LpexAction;
import com.ibm.lpex.core.LpexView;
import com.ibm.systemz.cobol.editor.lpex.Messages;
import com.ibm.systemz.cobol.editor.lpex.action.CobolLpexSearchOccurrences;
import com.ibm.systemz.cobol.editor.lpex.action.ExtractParagraphAction;
import com.ibm.systemz.cobol.editor.lpex.action.LpexActionWrapper;
import com.ibm.systemz.cobol.editor.lpex.action.OpenDeclarationAction;
import com.ibm.systemz.cobol.editor.lpex.action.OpenPerformHierarchyLpexAction;
import com.ibm.systemz.cobol.editor.lpex.action.OpenProgramControlFlowLpexAction;
import com.ibm.systemz.cobol.editor.lpex.action.RemoveNoiseAction;
import com.ibm.systemz.cobol.editor.lpex.action.RenameAction;
import com.ibm.systemz.cobol.editor.lpex.action.ShowProgramUnreachableCodeAction;
import com.ibm.systemz.cobol.editor.lpex.addon.actions.CobolLpexPopulateSQLOutlineView;
import com.ibm.systemz.cobol.editor.lpex.contentassist.CobolHybridCompletionProcessor;
import com.ibm.systemz.cobol.editor.lpex.contributors.CobolWordHyperlinkDetector;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.IJobChangeListener;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextHover;
import org.eclipse.jface.text.hyperlink.IHyperlinkDetector;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

/**
 * LPEX View to RSE Cobol Editor Parser adapter.
 */
@SuppressWarnings("deprecation")
public class UnixCobolParser extends CobolParser implements ISystemTextEditorAdapterContributor,
															 ISystemTextEditorContextContributor,
															 ISystemTextEditorSourceViewerConfigurationContributor,
															 ISystemTextEditorHelpContributor,
															 IJobChangeListener
															 {
	// menu source popup manager
	protected IMenuManager			_menuSource = null;
	/**
	 * The copybook actions are created together on the first popup contribution. The edit action's
	 * id also marks whether the popup already holds the contributed items.
	 */
	protected OpenCopybookAction	_actionOpenCopybookEdit = null;
	protected OpenCopybookAction	_actionOpenCopybookBrowse = null;
	protected RefreshCopybookAction	_refreshCopybooksAction = null;
	protected SystemTextEditorHelpHandler _helpHandler = null;

	/**
	 * Created in initializeParser. setEditor and getSourceViewerConfiguration both rely on it
	 * being non-null.
	 */
	protected UnixCobolSourceViewerConfiguration _configuration = null;

	// Editor and its outline page
	private SystemTextEditor		_editor;
	/**
	 * Created lazily by getAdapter on the first outline-page request and reused afterwards.
	 * refreshOutline and finishedSaving update it only once it exists.
	 */
	private CobolContentOutlinePage _page;
	
	/**
	 * Set as soon as the margin job is scheduled, not when it completes. This way the job runs at
	 * most once per parser even if setEditor is called again.
	 */
	private boolean _sourceWidthResolved = false;

	protected class UnixCobolSourceViewerConfiguration
		extends LpexSourceViewerConfiguration
	{
		/**
		 * One hover per configuration, returned for every content type. The editor handed to it in
		 * setEditor therefore reaches every hover request.
		 */
		UnixCobolTextHover hover = null;
		
		public UnixCobolSourceViewerConfiguration()
		{
			hover = new UnixCobolTextHover();
		}
		
		@Override
		public IHyperlinkDetector[] getHyperlinkDetectors(ISourceViewer sourceViewer) {
			return new IHyperlinkDetector[] {
				new CobolWordHyperlinkDetector()
			};
		}
		
		@Override
		public ITextHover getTextHover(ISourceViewer sourceViewer,
				String contentType) {
			return hover;
		}

		/**
		 * Builds a fresh assistant and processor on every call. The editor is attached only when
		 * the viewer is an LpexSourceViewer whose editor is an LpexTextEditor; otherwise init runs
		 * with no editor set. The processor is registered for the "COBOL" content type only.
		 */
		public IContentAssistant getLpexContentAssistant(ISourceViewer sourceViewer)
	    {
		    ContentAssistant assistant = new ContentAssistant();
			CobolHybridCompletionProcessor completionProcessor = new UnixCobolHybridCompletionProcessor();
	        if (sourceViewer instanceof LpexSourceViewer) {
	            LpexAbstractTextEditor textEditor = ((LpexSourceViewer) sourceViewer).getTextEditor();
	            if (textEditor instanceof LpexTextEditor) {
	                completionProcessor.setEditor((LpexTextEditor) textEditor);
	            }
	        }
			completionProcessor.init();
			assistant.setContentAssistProcessor(completionProcessor, "COBOL");
			return assistant;
	    }
	}
		
	public UnixCobolParser(LpexView lpexView)
	{
		super(lpexView);
	}

	/**
	 * Records the editor on every call. It then returns the shared outline page when
	 * IContentOutlinePage is requested; every other adapter class gets null.
	 */
	public Object getAdapter(LpexTextEditor editor, Class classRequired)
	{
		setEditor(editor);
		if (classRequired.equals(IContentOutlinePage.class))
        {
  			if (_page == null) 
              this._page = new CobolContentOutlinePage(editor, lpexView());
  			return this._page;
        }
		return null;
	}

	/**
	 * Ignores editors that are not a SystemTextEditor. Otherwise it starts source-format detection
	 * and gives the editor to the shared hover. The hover is fetched with a null viewer, which
	 * works because getTextHover ignores its arguments.
	 */
	private void setEditor(LpexTextEditor editor) 
	{
		if (!(editor instanceof SystemTextEditor))
			return;
		this._editor = (SystemTextEditor)editor;
		checkForExtendedFormat();
		ISystemTextEditorTextHover hover = null;
		hover = (ISystemTextEditorTextHover)_configuration.getTextHover(null, IDocument.DEFAULT_CONTENT_TYPE);
		hover.setEditor(editor);
	}
	
	/**
	 * Actions and commands are registered on the LPEX view after the base parser is initialised.
	 * The configuration is created last, and setEditor later depends on it.
	 */
	protected void initializeParser()
	{
		super.initializeParser();
		// define editor action	
		defineActions();
		defineCommands();		
		initSourceViewerConfig();
	}

	private void checkForExtendedFormat() {
		if(!_sourceWidthResolved) {
			// Runs FindMarginRJob against the editor's file with this parser as listener, so done
			// receives its result.
			FindMarginRJob job = new FindMarginRJob(this._editor.getIFile());
			job.addJobChangeListener(this);
			job.schedule();
			_sourceWidthResolved = true;
		}
	}
	
	
	/**
	 * Registers the area A and area B margin commands, then turns each on or off from its own
	 * preference. The commands must be defined before doCommand can invoke them by name.
	 */
	private void defineCommands() {
		AreaAMarginLineCommand areaAMarginCmd = new AreaAMarginLineCommand();
		this.view.defineCommand("areaAMargin",areaAMarginCmd);		    //$NON-NLS-1$
		AreaBMarginLineCommand areaBMarginCmd = new AreaBMarginLineCommand();
		this.view.defineCommand("areaBMargin",areaBMarginCmd);		    //$NON-NLS-1$
		
		IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		
		if (store.getBoolean("com.ibm.etools.unix.cobol.projects.displayLeftMarginAreaA")) { //$NON-NLS-1$
			this.view.doCommand("areaAMargin on");							//$NON-NLS-1$
		} else {
			this.view.doCommand("areaAMargin off");							//$NON-NLS-1$
		}
		
		if (store.getBoolean("com.ibm.etools.unix.cobol.projects.displayLeftMarginAreaB")) { //$NON-NLS-1$
			this.view.doCommand("areaBMargin on");							//$NON-NLS-1$
		} else {
			this.view.doCommand("areaBMargin off");							//$NON-NLS-1$
		}
	}
	
	private void defineActions()
	{
		// Refreshes the outline page only if one has been created.
		view.defineAction("refreshOutline", new LpexAction() {
	        public void doAction(LpexView v)
	        {
	        	if (_page != null)
	        		_page.update();
	        }
	 
	        public boolean available(LpexView v) 
	        {
	      	  	// Offered only when the view is not read-only and the current element is non-zero.
	      	  	return !v.queryOn("readonly") && v.currentElement() != 0; 
	        }
	    });
	    
	    // Only bind the hot key when no other action is assigned to it
	    if (!this.view.keyAssigned("c-s-f5.t")) 
	    	  this.view.doCommand("set keyAction.c-s-f5.t refreshOutline"); 				  		 
		
		view.defineAction("CobolOpenPerformHierarchy", new OpenPerformHierarchyLpexAction());
		view.defineAction("CobolOpenDecl", new OpenDeclarationAction());
		view.defineAction("CobolSearchOccurrences", new CobolLpexSearchOccurrences());
		
		// Starts from the view's current popup definition so its existing entries are kept, then
		// appends three entries, each a quoted label followed by an action name. Example: a
		// current popup P yields set popup P "label" CobolOpenDecl "label"
		// CobolOpenPerformHierarchy "label" CobolSearchOccurrences.
		String popups = view.query("current.popup"); 
		StringBuilder bld = new StringBuilder();
		bld.append("set popup ");
		bld.append(popups);
		bld.append(" \"");
		bld.append(Messages.Preload_OPEN_DECL);
		bld.append("\" CobolOpenDecl ");
		bld.append("\"");
		bld.append(Messages.Preload_OPEN_PERFORM_HIERARCHY);
		bld.append("\" CobolOpenPerformHierarchy ");
		bld.append(" \"");
		bld.append(Messages.Preload_SEARCH_OCCURRENCES);
		bld.append("\" CobolSearchOccurrences  ");		
		view.doCommand(bld.toString());		
		// F3 is bound to Open Declaration only when no other action already uses it.
		if (!this.view.keyAssigned("f3")) view.doCommand("set keyAction.f3 CobolOpenDecl");     
		
	
		
	}
	
	private void initSourceViewerConfig()
	{
		_configuration = new UnixCobolSourceViewerConfiguration();
	}
	
	
	/**
	 * SQL tokens get both the preprocessor and SQL classes by OR-ing the two class bits. The CICS
	 * lexer below does the same with the CICS bit.
	 */
	public com.ibm.lpex.sql.SqlLexer getSqlLexer(com.ibm.lpex.core.LpexCharStream charStream)
 	{
		return new com.ibm.lpex.sql.SqlLexer(
			charStream,
			"COBOL",
			new com.ibm.lpex.sql.SqlLexerStyles("cehrnlfb$"), //$NON-NLS-1$
			new com.ibm.lpex.sql.SqlLexerClasses(this.view,_classPreprocessor|_classSql,_classForwardLink,_classBackwardLink,_classComment,_classError,(long)0));
	}	
	
	public com.ibm.lpex.cics.CicsLexer getCicsLexer(com.ibm.lpex.core.LpexCharStream charStream)
 	{
		return new com.ibm.lpex.cics.CicsLexer(
			charStream,
			"COBOL",
			new com.ibm.lpex.cics.CicsLexerStyles("cehnlfb$"), //$NON-NLS-1$
			new com.ibm.lpex.cics.CicsLexerClasses(this.view,_classPreprocessor|_classCics,_classForwardLink,_classBackwardLink,_classComment,_classError,(long)0));
	}	
	
	/**
	 * Builds the source popup each time the menu is contributed. Every insertAfter places its item
	 * directly after the popup.sourceMenu anchor, so the last insert appears first. The final
	 * order is refactor menu, analysis menu, SQL outline (when available), then open copybook
	 * edit, open copybook browse and refresh copybooks.
	 */
	public void contributeToPopupMenu(ITextEditor editor, IMenuManager  menuManager)
	{
		if (_actionOpenCopybookEdit == null) {
			createActions(editor); //will only set if the editor is a SystemTextEditor
		}	
		// Actions already contributed
		if (menuManager.find(_actionOpenCopybookEdit.getId()) != null)
			return;
		menuManager.insertAfter("popup.sourceMenu", _refreshCopybooksAction); //$NON-NLS-1$		
		menuManager.insertAfter("popup.sourceMenu", _actionOpenCopybookBrowse); //$NON-NLS-1$
		menuManager.insertAfter("popup.sourceMenu", _actionOpenCopybookEdit); //$NON-NLS-1$			
		
		if (editor instanceof LpexTextEditor) { 
			LpexView view = ((LpexTextEditor) editor).getActiveLpexView(); 
			// The copy statement is parsed from the text of the current line. When parsing yields
			// null, all three copybook actions receive empty member and library names.
			String strText = view.query("text"); 			
			
			String memberName = ""; //$NON-NLS-1$
			String libraryName = ""; //$NON-NLS-1$
			String[] parsedCopy = UnixCopybookProvider.parseCopyMemberAndLibs(strText);
			if (parsedCopy != null) {
				memberName = parsedCopy[0];
				libraryName = parsedCopy[1];
			}
			_actionOpenCopybookEdit.setCopyStatementInfo(memberName, libraryName);
			_actionOpenCopybookBrowse.setCopyStatementInfo(memberName, libraryName);
			_refreshCopybooksAction.setCopyStatementInfo(memberName, libraryName);
			
			CobolLpexPopulateSQLOutlineView refreshSQLOutline = new CobolLpexPopulateSQLOutlineView();
			IAction refreshSqlOutlineAction = refreshSQLOutline.getWrapper(_editor, Messages.Preload_SQL_EXTRACT);
			// The SQL outline entry is added only when its action reports itself available for
			// this view.
			if ( refreshSQLOutline.isAvailable(view)) { 
				menuManager.insertAfter("popup.sourceMenu", refreshSqlOutlineAction); //$NON-NLS-1$
			}
			
			//Program menu
			IMenuManager analysisMenu = new MenuManager(Messages.Preload_PROGRAM_ANALYSIS,
					"popupMenu.analysis"); //$NON-NLS-1$
			LpexActionWrapper action = new LpexActionWrapper((LpexTextEditor)editor, 
					new OpenProgramControlFlowLpexAction(), 
					Messages.Preload_OPEN_PROGRAM_CONTROL_FLOW);
			// Each wrapper is updated before it is added, so its enabled state reflects the editor
			// at the moment the menu is built.
			action.update();
			analysisMenu.add(action);
			
			action = new LpexActionWrapper((LpexTextEditor)editor, 
					new ShowProgramUnreachableCodeAction(), 
					Messages.Preload_SHOW_UNREACHABLE_CODE);
			action.update();
			analysisMenu.add(action);

			menuManager.insertAfter("popup.sourceMenu", analysisMenu); //$NON-NLS-1$

			//Refactor menu
			IMenuManager refactorMenu = new MenuManager(Messages.Preload_REFACTOR,
					"popupMenu.refactor"); //$NON-NLS-1$
			action = new LpexActionWrapper((LpexTextEditor)editor, 
					new RenameAction(), 
					Messages.Preload_RENAME);
			action.update();
			refactorMenu.add(action);
			action = new LpexActionWrapper((LpexTextEditor)editor, 
					new ExtractParagraphAction(), 
					Messages.Preload_EXTRACT_PARAGRAPH);
			action.update();
			refactorMenu.add(action);
			action = new LpexActionWrapper((LpexTextEditor)editor, 
					new RemoveNoiseAction(), 
					Messages.Preload_REMOVE_NOISE);
			action.update();
			refactorMenu.add(action);
			menuManager.insertAfter("popup.sourceMenu", refactorMenu); //$NON-NLS-1$
			
			// The Open With submenu needs the editor's workspace file, so it is omitted when there
			// is none. It goes into the save group, not after the source menu anchor.
			if (_editor.getIFile() != null) {
				MenuManager openWithSubMenu = new MenuManager(com.ibm.etools.unix.cobol.editor.Messages.UnixCobolParser_openWith);
				openWithSubMenu.add(new LpexCustomOpenWithMenu(_editor.getEditorSite().getPage(), _editor.getIFile(), this._editor));
				menuManager.appendToGroup("group.save", openWithSubMenu); //$NON-NLS-1$
			}
		}
	}		
	
    public void contributeToMenu(ITextEditor editor, IMenuManager menuManager)
    {
		// Removes the source menu from the editor's menu bar when one is present.
		IMenuManager mSource = SystemEditorUtilities.getSourceMenu(menuManager);
    	if (mSource != null) menuManager.remove(mSource);
    		    			
    }
    
    /**
     * No toolbar items are contributed, and none of the cleanup callbacks below undo anything.
     */
    public void contributeToToolBar(ITextEditor editor, IToolBarManager toolbarManager)
    {
    }
	 
	
    public void cleanupToolBar(ITextEditor editor, IToolBarManager toolbarManager)
    {
    }

    public void cleanupMenu(ITextEditor editor, IMenuManager menuManager)
    {
    	
    }
    public void cleanupPopupMenu(ITextEditor editor, IMenuManager menuManager) 
    {
    }

    
	
	/**
	 * Create local copies of actions
	 */		
	protected void createActions(ITextEditor editor)
	{
		// Leaves all three actions null for other editor types. The edit and browse fields hold
		// the same action class, created with the arguments 1 and 2 respectively.
		if (!(editor instanceof SystemTextEditor)) return;
		_actionOpenCopybookEdit = new OpenCopybookAction((SystemTextEditor)editor, 1);
		_actionOpenCopybookBrowse = new OpenCopybookAction((SystemTextEditor)editor, 2);
		_refreshCopybooksAction = new RefreshCopybookAction((SystemTextEditor)editor);
	}	
	
	
	/**
	 * @see com.ibm.etools.systems.editor.contributors.ISystemTextEditorContextContributor#finishedSaving(org.eclipse.ui.texteditor.ITextEditor)
	 */
	public void finishedSaving(ITextEditor editor) 
	{
    	// Refreshes the outline after a save so it matches the saved source.
    	if (_page != null) _page.update();
	}

	/**
	 * @see com.ibm.etools.systems.editor.contributors.ISystemTextEditorContextContributor#saving(org.eclipse.ui.texteditor.ITextEditor)
	 */
	public void saving(ITextEditor editor) 
	{
		
	}
	
	/**
     * Return the source viewer configuration for the LPEX editor.
     */
    public LpexSourceViewerConfiguration getSourceViewerConfiguration()
    {
        return _configuration;
    }
	
	/**
     * Return the LPEX language help object.
     */
    public LpexLanguageHelp getLpexLanguageHelpHandler()
    {
    	// Created on first request and reused afterwards; this parser is passed as the final
    	// argument.
    	if (_helpHandler == null)
    	{
    		_helpHandler = new SystemTextEditorHelpHandler("com.ibm.etools.unix.cobol.lang.doc","cobol.token.langref.map.properties", //$NON-NLS-1$ //$NON-NLS-2$
    							"com.ibm.etools.unix.cobol.lang.doc",  //$NON-NLS-1$
    							"com.ibm.etools.unix.cobol.lang.doc","cobol.token.langref.map.properties", //$NON-NLS-1$ //$NON-NLS-2$
    							"com.ibm.etools.unix.cobol.lang.doc",this); //$NON-NLS-1$
    	}
        return _helpHandler;
    }
    
    /**
     * Override for forcing uppercase
     */
    public String getLshToken()
    {
    	// Uppercases the base class's token; for example, move becomes MOVE.
    	return super.getLshToken().toUpperCase();
    }
	
	/**
	 * Called from done when the format job finishes. An UNKNOWN format falls back to the
	 * extend-format preference: true gives EXTEND, false gives COMPAT. COMPAT sets the
	 * right-margin position to 73, while EXTEND sets 253 and then reparses the whole document. The
	 * margin line is then shown or hidden from its own preference.
	 */
	private void drawRightMargin(SourceFormat format) {
		AreaRMarginLineCommand areaRMarginCmd = new AreaRMarginLineCommand();
		// The command must be defined here, before the doCommand calls below invoke it by name.
		this.view.defineCommand("areaRMargin", areaRMarginCmd);		    //$NON-NLS-1$

		IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		
		if (format == SourceFormat.UNKNOWN) {
			if (store.getBoolean("com.ibm.etools.unix.cobol.projects.sourceFormatExtend")) { //$NON-NLS-1$
				format = SourceFormat.EXTEND;
			} else {
				format = SourceFormat.COMPAT;
			}
		}
		
		switch(format) {
		case COMPAT:
			this.view.doCommand("set userParameter.document.areaRMarginPosition 73");	//$NON-NLS-1$			
			break;
		case EXTEND:
			this.view.doCommand("set userParameter.document.areaRMarginPosition 253");	//$NON-NLS-1$
			this.view.doCommand("parse all"); //$NON-NLS-1$			
			break;
		default:
			break;
		}
		
		if (store.getBoolean("com.ibm.etools.unix.cobol.projects.displayRightMarginAreaB")) { //$NON-NLS-1$
			this.view.doCommand("areaRMargin on");	//$NON-NLS-1$		
		} else {
			this.view.doCommand("areaRMargin off");	//$NON-NLS-1$		
		}
	}
	
	/**
	 * The other job-change callbacks need no action; only done is used.
	 */
	public void aboutToRun(IJobChangeEvent event) {}

	public void awake(IJobChangeEvent event) {}

	/**
	 * Only a MarginRStatus result carries a source format. Any other result leaves the right
	 * margin undrawn.
	 */
	public void done(IJobChangeEvent event) {
		IStatus status = event.getResult();
		if (status instanceof MarginRStatus) {
			drawRightMargin(((MarginRStatus)status).getSourceFormat());
		}
	}

	public void running(IJobChangeEvent event) {}

	public void scheduled(IJobChangeEvent event) {}

	public void sleeping(IJobChangeEvent event) {}

}
