/*
 * Provides an Eclipse text editor built on the LPEX editor that combines a per-file profile with
 * optional contributor interfaces the current LPEX parser may implement. The profile is loaded
 * lazily from the file's properties through the editor profile registry, or a default profile is
 * used. Saving, titles, context menus and debug actions are routed through it. Parser contributors
 * add menu and toolbar items, adapters, language help, source viewer configuration and debug-line
 * checks. Read-only and debug modes are mirrored into the LPEX view with "set readonly" commands.
 * Registered listeners are told whenever the editor's contents are replaced.
 */
package com.ibm.etools.systems.editor;

import com.ibm.etools.systems.core.SystemBasePlugin;
import com.ibm.etools.systems.core.SystemIFileProperties;
import com.ibm.etools.systems.core.resources.ISystemRemoteEditConstants;
import com.ibm.etools.systems.core.resources.ISystemTextEditor;
import com.ibm.lpex.alef.LpexLanguageHelp;
import com.ibm.lpex.alef.LpexSourceViewer;
import com.ibm.lpex.alef.LpexSourceViewerConfiguration;
import com.ibm.lpex.alef.LpexTextEditor;
import com.ibm.lpex.core.LpexCommonParser;
import com.ibm.lpex.core.LpexDocumentLocation;
import com.ibm.lpex.core.LpexParser;
import com.ibm.lpex.core.LpexView;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.PropertyResourceBundle;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.IDebugElement;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextHover;
import org.eclipse.jface.text.source.IAnnotationModel;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.text.source.IVerticalRuler;
import org.eclipse.jface.text.source.SourceViewerConfiguration;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.ide.IGotoMarker;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.texteditor.AbstractMarkerAnnotationModel;
import org.eclipse.ui.texteditor.IDocumentProvider;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.texteditor.MarkerRulerAction;
import org.eclipse.ui.texteditor.MarkerUtilities;

/**
 * A replacement editor for the standard TextEditor class that handles
 * read only and file encoding details correctly.
 */
public class SystemTextEditor
       extends LpexTextEditor
       implements IGotoMarker, ISystemRemoteEditConstants, ISelectionListener, ISystemTextEditor
{	
	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

    /**
     * Filled in by loadProfile, which the save, title, context-menu and view-initialization paths
     * call while it is null. The debug helpers below never load it, so they do nothing until one
     * of those paths has run.
     */
    protected ISystemTextEditorProfile _profile = null;
	/**
	 * Created on the first switchMenuBarContext whose parser is not a context contributor, then
	 * reused on later switches.
	 */
	protected ISystemTextEditorContextContributor _defaultTextEditorContextContributor = null;
    protected IMenuManager _menuManager = null;
    protected IToolBarManager _toolBarManager = null;
    /**
     * The parser seen at the last switchToolBarContext, so cleanupToolBar can still reach its
     * contributor when the view's current parser is null.
     */
    protected LpexParser _toolbarParser = null;
    /**
     * The parser seen at the last switchMenuBarContext, used by cleanupMenuBar when the view's
     * current parser is null.
     */
    protected LpexParser _menubarParser = null;
    protected UTF8FileDocumentProvider _documentProvider = null;
    protected LpexSourceViewer _viewer = null;
    protected boolean _bDebugMode = false;
    /**
     * Set by initializeLpexView. setReadOnly and setDebugMode send commands only through this
     * field, and the cleanup methods fall back on it when getLpexView returns null.
     */
    protected LpexView _lpexView = null;
    /**
     * isEditable reports the inverse of this flag, and setReadOnly keeps the LPEX "readonly"
     * setting in step with it.
     */
    protected boolean _bReadOnly = false;
    protected ISystemTextEditorAdapterContributor _languageAdapterFactory;
    /**
     * Shared bundle passed to every SystemTextEditorAction. It is read from an empty stream, and
     * the field stays null if that read throws.
     */
    protected static PropertyResourceBundle _bundleDummy;
    static 
    {
    	_bundleDummy = null;
    	try
    	{
    		_bundleDummy =  new PropertyResourceBundle(new ByteArrayInputStream(new byte[0]));
    	}
    	catch(IOException xIO)
    	{}
    }
    
    /**
     * Handles ruler double-clicks, being registered under "RulerDoubleClick" in createActions.
     * When the clicked line is debuggable or already has a breakpoint marker, it runs the
     * profile's breakpoint ruler action and moves the cursor to that line.
     */
    protected static class SystemTextEditorAction
    	extends MarkerRulerAction
    {

    	private final SystemTextEditor editor;
        /**
         * Create new action
         * 
         * @param textEditor for which to create the breakpoint ruler action
         * @param ruler the vertical ruler
         */
        public SystemTextEditorAction(SystemTextEditor editor, ITextEditor textEditor,
            IVerticalRuler ruler)
        {
            super(SystemTextEditor._bundleDummy, "", textEditor, ruler, "markertype", false);
            this.editor = editor;
            _ruler = null;
            _ruler = ruler;
        }

        /**
         * Kept so addMarker can read which ruler line was last clicked.
         */
        protected IVerticalRuler _ruler;
        
        /*
         *  (non-Javadoc)
         * @see org.eclipse.ui.texteditor.MarkerRulerAction#addMarker()
         */
        protected void addMarker()
        {
            // Ruler lines are 0-based, and a negative value means no mouse activity was recorded,
            // so nothing happens.
            int iLine = _ruler.getLineOfLastMouseButtonActivity();

            if (iLine < 0)
            {
                return;
            }

            LpexView view = editor.getLpexView();

            if (view == null)
            {
                return;
            }

            boolean bHasBreakpoint = false;
            IEditorInput input = editor.getEditorInput();
            if (input instanceof FileEditorInput)
            {
            	IFile file = ((FileEditorInput) input).getFile();
            	List markers = getBreakpointMarkersFromResource(file, iLine+1);
            	if(markers != null && markers.size() > 0)
            		bHasBreakpoint = true;
            }
            int line = -1;
            // A line that already holds a breakpoint marker qualifies even when the parser reports
            // it as not debuggable.
            if (editor.isLineDebuggable(iLine+1) || bHasBreakpoint == true)
            {
                line = iLine;
            }

            if (line >= 0)
            {
            	// Requires a loaded profile, because getBreakpointRulerAction returns null without
            	// one.
            	editor.getBreakpointRulerAction().run();
                // Converts back to the 1-based element, puts the cursor in column 1 and repaints
                // with screenShow.
                view.jump(
                    view.elementOfLine(line+1),
                    1);
                view.doDefaultCommand("screenShow");
            }
        }

        /**
         * @see org.eclipse.jface.action.IAction#run()
         */
        public void run()
        {
            addMarker();
        }
    };
	
    /**
     * Installs the UTF-8 document provider before any input is set, so every document this editor
     * opens comes through it.
     */
    public SystemTextEditor()
    {
        super();
        _documentProvider = new UTF8FileDocumentProvider(this, true);
        setDocumentProvider(_documentProvider);
    }
    
    /**
     * Lets the parser that contributed to the menu bar clean up the menu. If the view's parser is
     * null, the parser remembered by switchMenuBarContext is used instead. Nothing happens before
     * a menu manager has been supplied.
     */
    public void cleanupMenuBar()
    {
    	LpexView v = getLpexView();
    	if(v == null)
    		v = _lpexView;
        if (v != null && _menuManager != null)
        {
            LpexParser parser = v.parser();
            if (parser == null)
                parser = _menubarParser;
            if (parser instanceof ISystemTextEditorContextContributor && _menuManager != null)
            {
                ISystemTextEditorContextContributor cx = (ISystemTextEditorContextContributor) parser;
                cx.cleanupMenu(this, _menuManager);
            }
        }
    }

    /**
     * The toolbar counterpart of cleanupMenuBar. It also forces the manager to update so removed
     * items disappear at once.
     */
    public void cleanupToolBar()
    {
    	LpexView v = getLpexView();
    	if(v == null)
    		v = _lpexView;
        if (v != null && _toolBarManager != null)
        {
            LpexParser parser = v.parser();
            if (parser == null)
                parser = _toolbarParser;
            if (parser instanceof ISystemTextEditorContextContributor && _toolBarManager != null)
            {
                ISystemTextEditorContextContributor cx = (ISystemTextEditorContextContributor) parser;
                cx.cleanupToolBar(this, _toolBarManager);
                _toolBarManager.update(true);
            }
        }
    }

    /**
     * The debug actions come from the profile and are skipped if no profile is loaded yet. The
     * ruler double-click action replaces whatever the superclass registered under that id.
     */
    protected void createActions()
    {
        super.createActions();

        createDebugRulerActions();
        createDebugMenuActions();

        setAction("RulerDoubleClick", new SystemTextEditorAction(this, this,
            getVerticalRuler()));
    }

    /*
     * Keeps the created viewer as an LpexSourceViewer.
     */
    protected ISourceViewer createSourceViewer(Composite parent,
            IVerticalRuler ruler, int styles)
    {
    	// The cast requires the superclass to create an LpexSourceViewer. _viewer is later used by
    	// registerSourceViewerConfiguration, switchMenuBarContext and updateProfile.
    	_viewer = (LpexSourceViewer)super.createSourceViewer(parent, ruler, styles);
    	return _viewer;
    }
    /**
     * Override doSave to allow custom processing of save prior and
     * after saving of editor buffer
     */
    public void doSave(IProgressMonitor progressMonitor)
    {
        //Retrieve profile
        if (_profile == null)
            loadProfile();

		//Indicate to language parser that save is about to proceed
		LpexView v = getLpexView();
        // The parser is captured once so the same contributor gets both the saving and
        // finishedSaving calls around the buffer save. The order is parser, then profile, then the
        // superclass save, then parser again.
        LpexParser parser = v.parser();
        if (parser instanceof ISystemTextEditorContextContributor)
        {
        	ISystemTextEditorContextContributor cx = (ISystemTextEditorContextContributor) parser;
        	cx.saving(this);
        }

		//Indicate to profile that save is about to proceed
        if (_profile != null)
            _profile.doSave(this, progressMonitor);

        //Save editor buffer
        super.doSave(progressMonitor);

		//Indicate to language parser that save done
        if (parser instanceof ISystemTextEditorContextContributor)
        {
        	ISystemTextEditorContextContributor cx = (ISystemTextEditorContextContributor) parser;
        	cx.finishedSaving(this);
        }
    }

    /**
     * After the input changes, the part name takes the profile-aware title. The annotation model's
     * markers are then re-read for the new input, and the cast requires the provider's model to be
     * marker-based.
     */
    protected void doSetInput(IEditorInput input) throws CoreException
    {
        super.doSetInput(input);
        String title = getTitle();
        if (title != null)
        {
        	this.setPartName(title);
        }
        // Reset the markers of the annotation model for the new input
        IAnnotationModel model = (getDocumentProvider()).getAnnotationModel(
                getEditorInput());
        ((AbstractMarkerAnnotationModel) model).resetMarkers();
    }

    /**
     * Items are added in order: superclass, then profile, then parser contributor, then the
     * profile's debug actions. The debug actions are enabled only when the parser reports the
     * cursor's current element as debuggable.
     */
    protected void editorContextMenuAboutToShow(IMenuManager menu)
    {
        super.editorContextMenuAboutToShow(menu);

        //Retrieve profile
        if (_profile == null)
            loadProfile();

        //Allow profile to add additional menu options
        if (_profile != null)
            _profile.editorContextMenuAboutToShow(this, menu);

        LpexParser parser = getLpexView().parser();
        if (parser instanceof ISystemTextEditorContextContributor)
        {
            ISystemTextEditorContextContributor cx = (ISystemTextEditorContextContributor) parser;
            cx.contributeToPopupMenu(this, menu);
        }

        //Add debug menu actions
        if (isLineDebuggable(getLpexView().currentElement()))
        {
            addDebugEditorMenuActions(menu, true, getLpexView().currentElement());
        }
        else
        {
            addDebugEditorMenuActions(menu, false, getLpexView().currentElement());
        }
    }

    /**
     * Return an Object of a particular type associated with this editor
     * 
     * @param adapter Class of object required
     */
    public Object getAdapter(Class adapter)
    {
        // Before the LPEX view exists this returns null without consulting the superclass.
        LpexView v = getLpexView();
        if (v == null)
            return null;

        // Try LPEX extension first
        LpexParser parser = v.parser();
        // Lookup order: parser contributor, then the language adapter factory, then the
        // superclass. The first non-null answer wins.
        if (parser instanceof ISystemTextEditorAdapterContributor)
        {
            ISystemTextEditorAdapterContributor cx = (ISystemTextEditorAdapterContributor) parser;
            Object adapterObj = cx.getAdapter(this, adapter);
            if (adapterObj != null)
                return adapterObj;
        }
        
        if(_languageAdapterFactory != null)
        {
            Object adapterObj = _languageAdapterFactory.getAdapter(this, adapter);
            if (adapterObj != null)
                return adapterObj;        	
        }

        // Otherwise try TextEditor
        return super.getAdapter(adapter);
    }
    
    /**
     * Return language specific adapter factory
     */
    public ISystemTextEditorAdapterContributor getLanguageAdapterFactory()
    {
    	return _languageAdapterFactory;
    }

    /**
     * Set language specific adapter factory
     */
    public void setLanguageAdapterFactory(ISystemTextEditorAdapterContributor languageAdapterFactory)
    {
    	_languageAdapterFactory = languageAdapterFactory;
    }
    
	/**
	 * Extract the current contents of the editor.
	 */
    public String getContent()
	{
		// Returns the provider's document text for the current input, not the LPEX view's own
		// text.
		IDocument doc = getDocumentProvider().getDocument(getEditorInput());
		return doc.get();
	}
    
	/**
	 * Get editor profile if one has been set
	 */
    public ISystemTextEditorProfile getEditorProfile()
    {
        return _profile;
    }

    /**
     * Return currently active debug target
     */
    public static IDebugTarget getCurrentDebugTarget()
    {
        try
        {
            IStructuredSelection selection =
                (IStructuredSelection) SystemBasePlugin.getActiveWorkbenchWindow()
                .getSelectionService().getSelection("org.eclipse.debug.ui.DebugView");
            Object obj = selection.getFirstElement();
            if (obj instanceof ILaunch)
            {
                ILaunch launch = (ILaunch) obj;
                obj = launch.getDebugTarget();
            }
            if (!(obj instanceof IDebugElement))
                return null;

            IDebugTarget debugTarget = ((IDebugElement) obj).getDebugTarget();
            if (isTargetDebuggable(debugTarget))
            {
                return debugTarget;
            }
            return null;
        }
        catch (NullPointerException e)
        {
            return null;
        }
    }

    /**
     * Allows every LPEX command to be performed
     */
    protected boolean performLpexCommand(LpexView view)
    {
        return true;
    }

    protected boolean availableOpenNewView(LpexView view)
    {
        // When the view's "splitWindow" setting is off, opening a new view is never offered,
        // whatever the superclass would decide.
        if (!view.queryOn("splitWindow"))
            return false;
        return super.availableOpenNewView(view);
    }

    public boolean isEditable()
    {
        return !_bReadOnly;
    }

    /**
     * Without a loaded profile the editor counts as not local, so isRemote returns true.
     */
    public boolean isLocal()
    {
    	if (_profile == null)
    	{
    		return false;
    	}
        return _profile.isLocal();
    }

    public boolean isRemote()
    {
        return !isLocal();
    }

    public IMenuManager getMenuManager()
    {
        return _menuManager;
    }

    /**
     * Return the current language being edited.
     * <p>
     * If editor does not contain one of the supported languages then
     * the value null is returned
     */
    public String getLanguage()
    {
        // Requires an LPEX view. A null return means the parser does not implement
        // ISystemTextEditorParser.
        LpexParser parser = getLpexView().parser();
        if (parser instanceof ISystemTextEditorParser)
        {
            ISystemTextEditorParser langParser = (ISystemTextEditorParser) parser;
            return langParser.getLanguage();
        }
        return null;
    }

    /**
     * Get editor title
     */
    public String getTitle()
    {
        //Retrieve profile
        if (_profile == null)
            loadProfile();

        // A non-null title from the profile wins. Otherwise the superclass title is used.
        String title = null;
        if (_profile != null)
            title = _profile.getTitle(this);
        if (title != null)
            return title;

        return super.getTitle();
    }

    public IToolBarManager getToolBarManager()
    {
        return _toolBarManager;
    }

    /**
     * Position the viewport at the specified line and emphasize it
     */
    public void gotoLine(int iLine)
    {
        LpexView view = getLpexView();
        if(view != null)
        {
            // Finds the line and emphasizes it, puts the cursor in column 1, widens the emphasis
            // to 100 characters, then scrolls so the line is centered.
            view.doCommand("locate emphasis line " + iLine);
            view.doCommand("set position 1");
            view.doCommand("set emphasisLength 100");
            view.triggerAction(view.actionId("scrollCenter"));
        }
    }

    /**
     * Set keyboard focus to the specified line and highlight it
     */
    public void gotoLine(int line, boolean color)
    {
    	// Uses the rgb string below as the default highlight for the color form.
    	gotoLine(line, color, "0 255 255");
    }
    
    /**
     * Set keyboard focus to the specified line and highlight it
     */
    public void gotoLine(int line, boolean color, String rgb)
    {
    	LpexView view = getLpexView();
        int element;
        if (color)
        {
            // An element of 0 or less means the line was not found, so nothing is marked or moved.
            element = view.elementOfLine(line);
            if (element <= 0)
                return;
            // Places the PDTDebugPosn mark on the element, gives style x the given rgb and turns
            // the mark's highlight on. clearCurrentExecutionPointHighlighting later turns this
            // highlight off.
            view.doDefaultCommand(
                new LpexDocumentLocation(element, 1),
                "set mark.PDTDebugPosn element");
            view.doDefaultCommand("set styleAttributes.x -1 -1 -1 " + rgb);
            view.doDefaultCommand("set markStyle.PDTDebugPosn x");
            view.doDefaultCommand("set markHighlight.PDTDebugPosn on");
            view.doCommand("screenShow");
        }

        // The cursor jump happens whether or not color was requested.
        element = view.elementOfLine(line);
        if (element <= 0)
            return;
        view.jump(new LpexDocumentLocation(element, 1));
        view.doCommand("screenShow");
    }
    
    /**
     * Sets the selection.
     */
    public void selectText(int start, int end)
    {
    	LpexView view = getLpexView();
    	// Requires start > 0 and end > start. For example, start 5 and end 12 sets display
    	// position 5 with an emphasis length of 7.
    	if(view != null && start > 0 && end > start)
    	{
    		view.doCommand("set displayPosition " + start);
    		view.doCommand("set emphasisLength " + (end-start));
    		view.doDefaultCommand("screenShow");
    	}
    }

    public void initializeLpexView(LpexView view)
    {
        // Stored before loadProfile runs, because loadProfile may call setReadOnly, which only
        // reaches the view through this field.
        _lpexView = view;
        view.doCommand("set updateProfile.strictExtension off");
      
        // Retrieve profile
        if (_profile == null)
            loadProfile();

        // Allow profile to configure options
        if (_profile != null)
            _profile.initializeLpexView(this, view);
    }

    /**
     * Element numbers are 1-based. A debug contributor is asked first, then an LpexCommonParser.
     * Without a view, or with any other parser, the answer is false.
     */
    protected boolean isLineDebuggable(int element) 
    {
        LpexView view = getLpexView();
        if (view == null)
            return false;
        LpexParser parser = view.parser();
        
        if (parser instanceof ISystemTextEditorDebugContributor) 
        {
            ISystemTextEditorDebugContributor dcx = (ISystemTextEditorDebugContributor) parser;
            return dcx.isLineDebuggable(element);
        }
        else if (parser instanceof LpexCommonParser) 
        {
            LpexCommonParser lcp = (LpexCommonParser) parser;
            return lcp.isDebuggable(element);
        }
        else
            return false;
    }
    
    /**
     * Load Profile to use for editor
     */
    public void loadProfile()
    {
        // Only file inputs get a registry profile. A file without a profile type uses the id
        // "default", and any exception leaves _profile unset.
        SystemTextEditorProfileRegistry reg = SystemEditorPlugin.getDefault().getEditorProfileRegistry();
        if (reg != null)
        {
            IEditorInput input = getEditorInput();
            // This returns before the fallback below, so a non-file input leaves _profile null and
            // the next caller tries again.
            if (!(input instanceof IFileEditorInput))
                return;

            IFile file = ((IFileEditorInput) input).getFile();
            if (file != null)
            {
                SystemIFileProperties props = new SystemIFileProperties(file);
                try
                {
                    String profileId = props.getEditorProfileType();
                    if (profileId == null)
                    {
                        profileId = "default";
                    }
                    _profile = reg.getProfile(profileId);
                }
                catch (Exception e)
                {
                }
                // The file's read-only property can only switch read-only on here, never off.
                boolean bReadOnly  = props.getReadOnly();
                if(bReadOnly)
                {
                    setReadOnly(true);
                }
            }
        }

        if (_profile == null)
        {
            _profile = new SystemTextEditorProfileDefault();
        }
    }

	/**
	 * Parse current editor buffer
	 */
    public void parse()
    {        
        LpexView view = getLpexView();
        if (view != null)
        {
            // Re-parses the whole buffer, then repaints so the new parse styles show.
            view.doDefaultCommand("parse");        
            view.doDefaultCommand("screenShow");
        }
    }
    
	/**
	 * Delegates to the single-argument form, which saves against the current input resource.
	 */
	public void performSaveAs(IProgressMonitor progressMonitor, String fileName) 
	{
        this.performSaveAs(progressMonitor);
	}
	
	public void performSaveAs(IProgressMonitor progressMonitor, IFile file) 
	{
	    // The profile may veto the save-as by returning false. In that case only the title is
	    // refreshed.
	    boolean bOK = true;
	    if (_profile == null)
		    loadProfile();
	    if (_profile != null)
	    	bOK = _profile.performSaveAs(this, progressMonitor);
	    if(bOK)
	    {
		    super.performSaveAs(progressMonitor, file);
	    }
	    else
	    	updateTitle();
	}
	/**
	 * Called when internal editor title required to be update
	 */
	public void updateTitle()
	{
		setPartName(getTitle());
	}
	public void performSaveAs(IProgressMonitor progressMonitor) 
	{
		// The cast requires the input resource to be an IFile.
		IFile file = (IFile)getInputResource(); 
		performSaveAs(progressMonitor, file);
	}
    /**
     * Uses the configuration the parser supplies, if any. The viewer is reconfigured only if it
     * was already created; otherwise the configuration just waits for viewer creation.
     */
    protected void registerSourceViewerConfiguration(LpexView view) 
    {
        LpexParser parser = view.parser();
        if(parser instanceof ISystemTextEditorSourceViewerConfigurationContributor) 
        {
            ISystemTextEditorSourceViewerConfigurationContributor svc =
                (ISystemTextEditorSourceViewerConfigurationContributor) parser;
            LpexSourceViewerConfiguration lpexSVC = svc.getSourceViewerConfiguration();
            if(lpexSVC != null) 
            {
                setSourceViewerConfiguration(lpexSVC);
                if (_viewer != null)
                {
                	_viewer.configure(lpexSVC);
                }
            }
        }
    }

    protected void rulerContextMenuAboutToShow(IMenuManager menu)
    {
        super.rulerContextMenuAboutToShow(menu);

        // The ruler line is 0-based and is shifted to the 1-based element for the debuggability
        // check and the profile's ruler actions.
        int lineNumber = getVerticalRuler().getLineOfLastMouseButtonActivity();
        if (lineNumber < 0)
        {
            return;
        }

        if (isLineDebuggable(lineNumber + 1))
        {
            addDebugEditorRulerActions(menu, true, lineNumber+1);
        }
        else
        {
            addDebugEditorRulerActions(menu, false, lineNumber+1);
        }
    }  
    
    /**
     * Replace contents of editor with specified content
     * @param text
     */
	public void setContent(String text) 
	{
		// Replaces the whole provider document, so the change is a normal, unsaved edit of the
		// input.
		IDocument doc = getDocumentProvider().getDocument(getEditorInput());
	    doc.set(text);	
	}
	/**
	 * Indicate whether to use normal edit mode or debug mode
	 */
	public void setDebugMode(boolean debugMode)
	{
		// Entering debug mode makes the editor read-only, and leaving it turns read-only off even
		// if the file property had set it. The parser is told only once the LPEX view has been
		// initialized.
		_bDebugMode = debugMode;
		setReadOnly(_bDebugMode);
		if(_lpexView != null)
		{
            LpexParser parser = _lpexView.parser();
            if (parser instanceof ISystemTextEditorDebugContributor)
            {
                ISystemTextEditorDebugContributor dcx = (ISystemTextEditorDebugContributor) parser;
                dcx.setDebugMode(_bDebugMode);
            }
		}
	}

	public void setReadOnly(boolean flag)
	{
		// Before initializeLpexView has run, only the flag is recorded.
		_bReadOnly = flag;
		if(_lpexView != null)
		  _lpexView.doCommand("set readonly " + (_bReadOnly ? "on" : "off"));
	}
	/**
	 * Switch the menu bar context
	 * @param manager to use for contributing remote systems 
	 * menu items
	 */
	public void switchMenuBarContext(IMenuManager manager) 
	{
        _menuManager = manager;
        LpexView v = getLpexView();
        if (v != null)
        {
            LpexParser parser = v.parser();
            // Remembered so cleanupMenuBar can use it if the view's parser later becomes null.
            _menubarParser = parser;
            if (parser instanceof ISystemTextEditorContextContributor)
            {
            	if(_menuManager != null)
            	{
            		ISystemTextEditorContextContributor cx = (ISystemTextEditorContextContributor) parser;
            		cx.contributeToMenu(this, _menuManager);
            	}
            }
            else
            {
            	// Parsers without their own contributor get the shared default contributor
            	// instead.
            	if(_defaultTextEditorContextContributor == null)
            	{
            		_defaultTextEditorContextContributor = new SystemTextEditorDefaultContextContributor();
            	}
            	if(_menuManager != null)
            	{
            		_defaultTextEditorContextContributor.contributeToMenu(this, _menuManager);
            	}
            }
            if (null != _viewer.getLpexWindow()) 
            {
                SourceViewerConfiguration svc = getSourceViewerConfiguration();
                if (null != svc) 
                {
                    // After the menu switch, the viewer's hover for the default partition content
                    // type is refreshed from the current source viewer configuration, provided the
                    // LPEX window exists.
                    ITextHover hover = svc.getTextHover(_viewer, "__dftl_partition_content_type");
                    if (null != hover) {
                        _viewer.setTextHover(hover, "__dftl_partition_content_type");
                    }
                }
            }            
        }
	}

	public void switchToolBarContext(IToolBarManager manager) 
	{
        _toolBarManager = manager;
        LpexView v = getLpexView();
        if (v != null)
        {
            LpexParser parser = v.parser();
            // Remembered for cleanupToolBar. Parsers without a context contributor add nothing to
            // the toolbar.
            _toolbarParser = parser;
            if (parser instanceof ISystemTextEditorContextContributor)
            {
            	ISystemTextEditorContextContributor cx = (ISystemTextEditorContextContributor) parser;
                if (_toolBarManager != null)
                    cx.contributeToToolBar(this, _toolBarManager);
            }
        }
	}
    public void updateProfile(LpexView view)
    {
        // Runs after the superclass has applied the LPEX profile. Then the editor profile is
        // updated, the parser's source viewer configuration is registered and language help is
        // chosen.
        super.updateProfile(view);

        // Retrieve profile
        if (_profile == null)
            loadProfile();

        // Allow profile to configure options
        if (_profile != null)
            _profile.updateProfile(this);

        LpexParser parser = getLpexView().parser();
        registerSourceViewerConfiguration(_viewer.getLpexView());

        // The contributor's help handler is preferred. If it returns null, the parser itself is
        // used when it implements LpexLanguageHelp.
        if(parser instanceof ISystemTextEditorHelpContributor)
        {
        	ISystemTextEditorHelpContributor helpContributor = (ISystemTextEditorHelpContributor)parser;
        	LpexLanguageHelp languageHelp = helpContributor.getLpexLanguageHelpHandler(); 
        	if(languageHelp != null)
        	{
                setLanguageHelp(languageHelp);     		
        	}
        	else
        	{
        		if (parser instanceof LpexLanguageHelp)
        		{
        			languageHelp  = (LpexLanguageHelp)parser;
                    setLanguageHelp(languageHelp);
        		}
        	}
        }

        // Reset the markers of the annotation model
        IAnnotationModel model = (getDocumentProvider()).getAnnotationModel(
                getEditorInput());
        ((AbstractMarkerAnnotationModel) model).resetMarkers();
        
    }
	/**
	 * Resets the markers when the workbench selection changes.
	 */
	public void selectionChanged(IWorkbenchPart part, ISelection selection) 
	{
			// Every workbench selection change, whatever the part, asks the profile to reset
			// markers.
			resetMarkers();
	}
	
    /**
     * This method and the debug helpers below delegate to the profile and do nothing, or return
     * null, while no profile is loaded.
     */
    protected void resetMarkers()
    {
        if (_profile != null)
        {
            _profile.resetMarkers(this);
        }
    }

    protected IAction getBreakpointRulerAction()
    {
        if (_profile != null)
        {
            return _profile.getBreakpointRulerAction(this);
        }
        return null;
    }

    protected void createDebugRulerActions()
    {
        if (_profile != null)
        {
            _profile.createDebugRulerActions(this, getVerticalRuler());
        }
    }
    
    protected void createDebugMenuActions()
    {
        if (_profile != null)
        {
            _profile.createDebugMenuActions(this);
        }
    }
    
    protected void addDebugEditorMenuActions(IMenuManager menu, boolean enabled, int lineNumber)
    {
        if (_profile != null)
        {
            _profile.addDebugEditorMenuActions(menu, enabled, lineNumber);
        }
    }

    protected void addDebugEditorRulerActions(IMenuManager menu, boolean enabled, int lineNumber)
    {
        if (_profile != null)
        {
            _profile.addDebugEditorRulerActions(menu, enabled, lineNumber);
        }
    }
   
    /**
     * Only terminated targets are rejected.
     */
    static protected boolean isTargetDebuggable(IDebugTarget target)
    {
        if (target.isTerminated())
            return false;
        return true;
    }

    public boolean isDirty()
    {
        // A dirty flag stored in the file's properties marks the editor dirty even when the buffer
        // itself is unchanged.
        IResource resource = getInputResource();
        if (resource != null)
        {
            if (resource instanceof IFile)
            {
                IFile file = (IFile) resource;
                SystemIFileProperties props = new SystemIFileProperties(file);
                boolean dirty = props.getDirty();
                if (dirty) 
                    return true;
            }
        }
        return super.isDirty();
    }

    public void updateDirtyIndicator()
    {
        // syncExec runs the dirty-property event on the UI thread and blocks the caller until it
        // has fired.
        Display.getDefault().syncExec(new Runnable(){
            public void run()
            {
                firePropertyChange(PROP_DIRTY);
            }
        });
    }
    
    /**
     * Re-parses the view, copies its text into the provider document, clears LPEX's change history
     * with "undo resetChanges", and repaints.
     */
    public void refresh()
    {
        IDocumentProvider provider = getDocumentProvider();
        
    	LpexView view = getLpexView();
    	view.doCommand("parse");
        IDocument doc = provider.getDocument(getEditorInput());
        doc.set(view.text());
        view.doCommand("undo resetChanges");
        view.doCommand("screenShow");
    }
    
    /**
     * Looks only at the resource itself (DEPTH_ZERO), including breakpoint marker subtypes. It
     * keeps the markers that the breakpoint manager maps to a breakpoint and whose 1-based line
     * equals line.
     */
    public static List getBreakpointMarkersFromResource(IResource resource, int line)
    {
        List markers = new ArrayList();

        if (resource != null && resource.exists())
        {
            try
            {
                IMarker[] m = resource.findMarkers(IBreakpoint.BREAKPOINT_MARKER, true,
                    IResource.DEPTH_ZERO);
                if (m != null)
                {
                    IMarker marker = null;
                    for (int index = 0; index < m.length; index++)
                    {
                        if (m[index] != null)
                        {
                            marker = m[index];
                            IBreakpoint bp = DebugPlugin.getDefault().getBreakpointManager().getBreakpoint(marker);
                            if(bp != null)
                            {
                                int bpLine = MarkerUtilities.getLineNumber(marker);
                                if(bpLine == line)
                                   markers.add(m[index]);
                            }
                        }
                    }
                }
            }
            catch (CoreException e)
            {
            }
        }
        return markers;
    }
	/**
	 * Switches off the PDTDebugPosn highlight set by the color form of gotoLine. An SWTException
	 * from the view is ignored.
	 */
	public void clearCurrentExecutionPointHighlighting() 
	{
    	LpexView view = getLpexView();
    	if(view != null)
    	{
    		try
            {
    		    view.doDefaultCommand("set markHighlight.PDTDebugPosn off");
                view.doCommand("screenShow");
    		}
            catch(SWTException xt)
            {
            }
    	}
	}
	
	public void addEditorContentsReplacedListener(ISystemTextEditorContentsReplacedListener listener)
	{
		// The same listener can be added more than once and is then notified once per
		// registration.
		_editorContentReplacedListeners.add(listener);
	}

    public void removeEditorContentsReplacedListener(ISystemTextEditorContentsReplacedListener listener)
    {
  	    _editorContentReplacedListeners.remove(listener);
    }
    Vector _editorContentReplacedListeners = new Vector();
    
    /**
     * Listeners are called in registration order on the calling thread.
     */
    private void notifyEditorContentsReplaced()
    {
    	Iterator iter = _editorContentReplacedListeners.iterator();
    	while(iter.hasNext())
    	{
    		ISystemTextEditorContentsReplacedListener aListener = (ISystemTextEditorContentsReplacedListener)iter.next();
    		aListener.editorContentsReplaced(this);
    	}
    }
    /**
     * Both ways the contents can be replaced, setting the widget's contents and replacing the
     * element's content, notify listeners after the superclass has finished.
     */
    protected void widgetContentsSet(LpexView view)
    {
    	super.widgetContentsSet(view);
    	notifyEditorContentsReplaced();
    } 
    protected void handleElementContentReplaced()
    {
        super.handleElementContentReplaced();
        notifyEditorContentsReplaced();
    }
}
