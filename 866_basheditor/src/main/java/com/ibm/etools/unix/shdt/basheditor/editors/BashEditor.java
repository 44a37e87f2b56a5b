/*
 * Implements the shell-script text editor. It wires a Configuration, a BashDocumentProvider and a
 * BashSourceViewer around one shared ColourManager, and offers selection and line helpers that the
 * menu actions and key listener call. On input it works out the OS name and version for the file
 * through a chain of FileInfo classes loaded by reflection. parse lexes and parses the whole
 * document text, clearing old error markers before parsing and setting new ones afterwards. A
 * ContentOutline page is created only when first requested and is refreshed after save, revert and
 * input changes.
 */
package com.ibm.etools.unix.shdt.basheditor.editors;

import com.ibm.etools.unix.shdt.basheditor.editors.colours.ColourManager;
import com.ibm.etools.unix.shdt.basheditor.editors.outline.ContentOutline;
import com.ibm.etools.unix.shdt.defaultfileinformation.FileInfo;
import com.ibm.etools.unix.shdt.parser.BashDisplay;
import com.ibm.etools.unix.shdt.parser.BashLexer;
import com.ibm.etools.unix.shdt.parser.BashParser;
import com.ibm.etools.unix.shdt.parser.BashParserException;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.text.Region;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.text.source.IVerticalRuler;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.editors.text.TextEditor;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.texteditor.IDocumentProvider;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

/**
 * This is the actual editor.
 */
public class BashEditor extends TextEditor implements BashDisplay {

	/**
	 * Shared with the Configuration and the document provider so all highlighting uses the same
	 * colours; it is disposed in dispose.
	 */
	private ColourManager colorManager;

	/**
	 * Filled by doSetInput from the resolved FileInfo; they stay null for inputs that are not a
	 * FileEditorInput.
	 */
	private String _osName;
	private String _osVersion;

	/**
	 * Source viewer configuration; it also supplies the tab width and the source viewer whose
	 * document is used when setting markers.
	 */
	private Configuration _configuration;

	/**
	 * Buffer rebuilt by tabString on each call when tabs are converted to spaces.
	 */
	private char[] _tabSpaces;

	/**
	 * Last FileEditorInput set; parse reads its file, so a file input must have been set before
	 * parse is called.
	 */
	private FileEditorInput _fei;

	/**
	 * Constuctor
	 */
	public BashEditor() {
		super();
		// The colour manager is created first because the configuration and the document provider
		// both take it.
		colorManager = new ColourManager();
		_configuration = new Configuration(colorManager, this);
		setSourceViewerConfiguration(_configuration);
		setDocumentProvider(new BashDocumentProvider(colorManager));
		setRulerContextMenuId("#AbstractTextEditorContext");
	}
	/**
	 * Create our source viewer
	 */
	protected ISourceViewer createSourceViewer(
		Composite parent,
		IVerticalRuler ruler,
		int styles) {
		// The viewer installs the key listener that sends outdent characters, F3 and Ctrl+Alt+H to
		// this editor.
		ISourceViewer viewer =
			new BashSourceViewer(
				parent,
				ruler,
				getOverviewRuler(),
				isOverviewRulerVisible(),
				styles,
				this);

		// Called to create the decoration support for the viewer; the returned object is not kept
		// here.
		getSourceViewerDecorationSupport(viewer);

		return viewer;
	}

	/**
	 * Do clean-up ..
	 */
	public void dispose() {
		// Detaches the outline's input before the colours are released and the superclass disposes
		// the editor.
		if (shellOutline != null)
			updateOutline(null);
		// Colours are disposed here because this editor created the manager.
		colorManager.dispose();
		super.dispose();
	}

	/**
	 * @see org.eclipse.ui.ISaveablePart#doRevertToSaved()
	 */
	public void doRevertToSaved() {
		super.doRevertToSaved();
		// The outline is rebuilt because reverting changes the document text.
		if (shellOutline != null)
			shellOutline.update();
	}

	/**
	 * @see org.eclipse.ui.ISaveablePart#doSave(IProgressMonitor)
	 */
	public void doSave(IProgressMonitor progressMonitor) {
		super.doSave(progressMonitor);
		// Saving refreshes the outline so it matches the saved text.
		if (shellOutline != null)
			shellOutline.update();
	}
	/**
	 * @see org.eclipse.ui.ISaveablePart#doSaveAs()
	 */
	
	public void doSaveAs() {
		super.doSaveAs();
		if (shellOutline != null)
			shellOutline.update();
	}

	/**
	 * Set the input and pick up the OS information of the file
	 */
	public void doSetInput(IEditorInput input) throws CoreException {
		// The superclass loads the document first, so the provider has already built the
		// partitioned document before the file information is read.
		super.doSetInput(input);
		if (input instanceof FileEditorInput) {
			_fei = (FileEditorInput) input;
			IFile file = _fei.getFile();
			// getFileInfo falls back to a plain FileInfo, so info is not null here.
			FileInfo info = getFileInfo(file);
			_osName = info.getOSName();
			_osVersion = info.getOSVersion();
			// Points an outline that already exists at the new input.
			updateOutline(input);
		}
	}

	/**
	 * @see org.eclipse.ui.texteditor.AbstractTextEditor#createActions()
	 */
	protected void createActions() {
		super.createActions();
	}

	/**
	 * Created on the first outline-page request in getAdapter and null until then, so each use
	 * checks for null.
	 */
	private ContentOutline shellOutline = null;

	/**
	 * A null input detaches the outline, as dispose does.
	 */
	private void updateOutline(IEditorInput input) {
		if(shellOutline != null)
			shellOutline.setInput(input);
	}

	/**
	 * Get content outline page ..
	 * @see org.eclipse.ui.editors.text.TextEditor#getAdapter(java.lang.Class)
	 */
	public Object getAdapter(Class required) {
		if (IContentOutlinePage.class.equals(required)) {
			// The outline is created once and reused; it gets the current input at once because
			// doSetInput may already have run.
			if(shellOutline == null) {
				shellOutline = new ContentOutline(this);
				updateOutline(getEditorInput());
			}
			return shellOutline;
		}
		return super.getAdapter(required);
	}

	protected void editorContextMenuAboutToShow(IMenuManager menu) {
		// New action objects, each bound to this editor, are created every time the menu is about
		// to show.
		IAction action = new CutAction(this);
		menu.add(action);
		action = new CopyAction(this);
		menu.add(action);
		action = new PasteAction(this);
		menu.add(action);
		action = new FindDeclarationAction(this);
		menu.add(action);
		action = new FormatAction(this);
		menu.add(action);
		action = new ManPageAction(this);
		menu.add(action);
	}

	/**
	 * Returns null when there is no editor site, no selection provider or the selection is not
	 * textual; callers treat null as no selection.
	 */
	ITextSelection currentSelection() {
		IEditorSite es = getEditorSite();
		if (es == null)
			return null;
		ISelectionProvider sp = es.getSelectionProvider();
		if (sp == null)
			return null;
		ISelection s = sp.getSelection();
		if (!(s instanceof ITextSelection))
			return null;
		ITextSelection ts = (ITextSelection) s;
		return ts;
	}

	/**
	 * Get the underlying IDocument
	 * @return null on failure
	 */
	public IDocument getDocument() {
		IDocument d = null;
		// Returns the document last created by the BashDocumentProvider; any other provider gives
		// null after an error is printed.
		IDocumentProvider idp = getDocumentProvider();
		if (idp instanceof BashDocumentProvider) {
			BashDocumentProvider bdp = (BashDocumentProvider) idp;
			d = bdp.getDocument();
		} else {
			System.err.println("Internal Error: Document Provider is not a BashDocumentProvider");
		}
		return d;
	}

	/**
	 * Get the IRegion of the current Selection
	 * @return null on failure
	 */
	public IRegion currentRegion() {
		ITextSelection cs = currentSelection();
		if (cs == null)
			return null;
		int offset = cs.getOffset();
		// Only the caret offset is kept, so the region has length zero even when text is selected.
		IRegion r = new Region(offset, 0);
		return r;
	}

	/**
	 * Get the information of the line being selected
	 * @return
	 */
	public String currentLine() {
		ITextSelection cs = currentSelection();
		if (cs == null)
			return null;
		int currentOffset = cs.getOffset();
		try {
			// The line region excludes the line delimiter, so a caret in "echo hi\n" yields "echo
			// hi".
			IRegion current = getDocument().getLineInformationOfOffset(currentOffset);
			int startOffset= current.getOffset();
			int startLength = current.getLength();
			if (startOffset+startLength == currentOffset) {
				return getDocument().get(startOffset, startLength);
			} else {
				return getDocument().get(startOffset, startLength);
			}
		} catch (BadLocationException e) {
			// This should never occur
			System.err.println("Internal Error previousLine: offset and/or length of selected text can't be queried");
		}
		return null;
	}
	
	/**
	 * Returns the caret's zero-based column within its line, or -1 when there is no selection or
	 * the offset is invalid; a caret just after "if" at the start of a line gives 2.
	 */
	public int currentLineIndex() {
		ITextSelection cs = currentSelection();
		if (cs == null)
			return -1;
		int currentOffset = cs.getOffset();
		// Stays -1 if the line lookup fails.
		int lineIndex = -1;
		try {
			IRegion current = getDocument().getLineInformationOfOffset(currentOffset);
			int startOffset= current.getOffset();
			lineIndex = currentOffset-startOffset;
		} catch (BadLocationException e) {
			// This should never occur
			System.err.println("Internal Error previousLine: offset and/or length of selected text can't be queried");
		}
		return lineIndex;
	}
	
	/**
	 * Gives the offset of the first character on the line holding currentOffset, or -1 when the
	 * offset is invalid.
	 */
	private int startOffset(int currentOffset) {
		try {
			IRegion current = getDocument().getLineInformationOfOffset(currentOffset);
			return current.getOffset();
		} catch (BadLocationException e) {
			// This should never occur
			System.err.println("Internal Error previousLine: offset and/or length of selected text can't be queried");
		}
		return -1;
	}

	/**
	 * Get the previous line from the current selected line
	 * @return
	 */
	public String previousLine() {
		ITextSelection cs = currentSelection();
		if (cs == null)
			return null;
		int currentOffset = cs.getOffset();
		int currentStartOffset = startOffset(currentOffset);
		// A line that starts at offset 0 is the first line, so it has no previous line.
		if (currentStartOffset == 0)
			return null;
		try {
			// currentStartOffset-1 is the last character of the previous line's delimiter, so its
			// line information is the previous line; a line starting at 10 queries offset 9.
			IRegion previous = getDocument().getLineInformationOfOffset(currentStartOffset-1);
			int previousStartOffset = previous.getOffset();
			int previousStartLength = previous.getLength();
			return getDocument().get(previousStartOffset, previousStartLength);
		} catch (BadLocationException e) {
			// This should never occur
			System.err.println("Internal Error previousLine: offset and/or length of selected text can't be queried");
		}
		return null;
	}

	/**
	 * Get the next line from the current selected line
	 * @return
	 */
	String nextLine() {
		ITextSelection cs = currentSelection();
		if (cs == null)
			return null;

		// Adds the selection length to the start of the current line; a line start of 20 and a
		// selection length of 5 give 25.
		int currentEndOffset = startOffset(cs.getOffset())+cs.getLength();
		
		// Test if this is the end offset
		if (getDocument().getLength() == currentEndOffset+1)
			return null;

		try {
			// The line holding the offset one past the computed end is returned; an end of 25
			// reads the line holding offset 26.
			IRegion next = getDocument().getLineInformationOfOffset(currentEndOffset+1);
			int nextStartOffset = next.getOffset();
			int nextStartLength = next.getLength();
			return getDocument().get(nextStartOffset, nextStartLength);
		} catch (BadLocationException e) {
			// This should never occur
			System.err.println("Internal Error nextLine: offset and/or length of selected text can't be queried");
		}
		return null;
	}

	/**
	 * True only for a non-empty text selection of positive length.
	 */
	boolean activeSelection() {
		ITextSelection ts = currentSelection();
		if ((ts == null) || (ts.isEmpty()) || (ts.getLength() <= 0))
			return false;
		return true;
	}

	/**
	 * Captures the selected text before it is removed so the caller still has it afterwards.
	 */
	String deleteSelection() {
		ITextSelection cs = currentSelection();
		if (cs == null)
			return null;
		String text = cs.getText();
		deleteSelectedText(cs);
		return text;
	}
	
	private void deleteSelectedText(ITextSelection cs) {
		// Passing null makes replaceTextAtCurrentPosition delete the current selection.
		replaceTextAtCurrentPosition(null);
	}
	
	/**
	 * Replaces the first index characters of the caret's line, counted from the line start.
	 */
	void deleteCurrentLineUpTo(int index) {
		IDocument d = getDocument();
		ITextSelection s = currentSelection();
		try {
			d.replace(startOffset(s.getOffset()), index, null);
		} catch (BadLocationException e) {
			System.err.println("Internal Error deleteCurrentLineUpTo: offset and/or length of selected text can't be queried");
		}
	}

	void deleteCurrentLineAfter(int index) {
		IDocument d = getDocument();
		ITextSelection s = currentSelection();
		try {
			// The range starts index characters into the caret's line and its length is the
			// selection length minus index.
			d.replace(startOffset(s.getOffset())+index, s.getLength()-index, null);
		} catch (BadLocationException e) {
			System.err.println("Internal Error deleteCurrentLineAfter: offset and/or length of selected text can't be queried");
		}
	}

	void replaceTextAtCurrentPosition(String text) {
		try {
			IDocument d = getDocument();
			// Non-null text goes through BashTextFormatter, which formats it and updates the
			// editor itself; null text takes the other branch and replaces the selected range with
			// nothing.
			if (text != null) {
				BashTextFormatter formatter = new BashTextFormatter(this, text);
				text = formatter.format();
				formatter.updateEditor(this);
			} else {
				ITextSelection s = currentSelection();
				d.replace(s.getOffset(), s.getLength(), text);
			}
		} catch (BadLocationException e) {
			System.err.println("Internal Error: offset and/or length of selected text can't be replaced");
		}
	}

	/**
	 * Returns the selected text without changing the document, or null when there is no text
	 * selection.
	 */
	String copySelection() {
		ITextSelection cs = currentSelection();
		if (cs == null)
			return null;
		String text = cs.getText();
		return text;
	}

	/**
	 * Tries RSEProjectInfo, then RSEFileInfo, then the plain FileInfo. A reflective class is used
	 * only if it loads, has a public IFile constructor and reports isResolved. Loading by name
	 * lets the editor run when those classes are absent. A ClassNotFoundException is ignored
	 * silently, while other reflection failures are printed, and either way the next step is
	 * tried.
	 */
	private FileInfo getFileInfo(final IFile file) {
		FileInfo pi = null;

		// Try the extension first namely RSEProjectInfo
		try {

			@SuppressWarnings(value={"unchecked"})
			Class<? extends FileInfo> rseInfo = (Class<? extends FileInfo>) Class.forName("com.ibm.etools.unix.shdt.rseprojectinformation.RSEProjectInfo");
			
			Class[] parms = { 
					IFile.class					 
				};
			Constructor<? extends FileInfo> constructor = rseInfo.getConstructor(parms);
			pi = constructor.newInstance(file);
			// An unresolved result is dropped so the next source is tried.
			if (!pi.isResolved())
				pi = null;
		} catch (ClassNotFoundException e) {
		} catch (IllegalAccessException e) {
			System.err.println("Internal Error: access exception loading RSEProjectInfo");
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			System.err.println("Internal Error: no such method exception loading RSEProjectInfo");
			e.printStackTrace();
		} catch (SecurityException e) {
			System.err.println("Internal Error: security exception loading RSEProjectInfo");
			e.printStackTrace();
		} catch (InstantiationException e) {
			System.err.println("Internal Error: instantiation exception loading RSEProjectInfo");
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			System.err.println("Internal Error: illegal argument exception loading RSEProjectInfo");
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			System.err.println("Internal Error: invocation exception loading RSEProjectInfo");
			e.printStackTrace();
		}

		// Failing the extension, try RSEFileInfo

		if (pi == null) {
			try {
				@SuppressWarnings(value={"unchecked"})
				Class<? extends FileInfo> rseInfo = (Class<? extends FileInfo>) Class.forName("com.ibm.etools.unix.shdt.rsefileinformation.RSEFileInfo");

				Class[] parms = { 
						IFile.class					 
					};
				Constructor<? extends FileInfo> constructor = rseInfo.getConstructor(parms);
				pi = constructor.newInstance(file);
				if (!pi.isResolved())
					pi = null;
			} catch (ClassNotFoundException e) {
			} catch (IllegalAccessException e) {
				System.err.println("Internal Error: access exception loading RSEFileInfo");
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				System.err.println("Internal Error: no such method exception loading RSEFilenfo");
				e.printStackTrace();
			} catch (SecurityException e) {
				System.err.println("Internal Error: security exception loading RSEFileInfo");
				e.printStackTrace();
			} catch (InstantiationException e) {
				System.err.println("Internal Error: instantiation exception loading RSEFileInfo");
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				System.err.println("Internal Error: illegal argument exception loading RSEFileInfo");
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				System.err.println("Internal Error: invocation exception loading RSEFileInfo");
				e.printStackTrace();
			}
		}
		
		// Finally fall back to the default
		if (pi == null) {
			// The default fallback means this method never returns null.
			pi = new FileInfo(file);
		}

		return pi;
	}

	/**
	 * With a parser, it walks the parser's tree to clear the markers that tree knows of, then
	 * deletes all error markers on the file. A null parser does nothing.
	 */
	public void clearMarkers(BashParser sp, IFile file) {
		if (sp != null) {
			TreeWalkerClearMarkers tw = new TreeWalkerClearMarkers(sp);
			tw.walk();
			tw.clear();
			ErrorMarker.deleteAll(file);

		}
	}

	/**
	 * Walks the parse tree and attaches markers to the file, passing the document of the
	 * configuration's source viewer.
	 */
	public void setMarkers(BashParser sp, IFile file) {
		TreeWalkerSetMarkers tw = new TreeWalkerSetMarkers(sp);
		//
		// Set markers in the text
		//
		tw.walk();
		tw.set(file, _configuration.getSourceViewer().getDocument());
	}

	/**
	 * Get the source viewer
	 * @return
	 */
	public ISourceViewer sourceViewer() {
		return getSourceViewer();
	}

	/**
	 * OS Name accessor
	 */
	public String getOSName() {
		return _osName;
	}

	/**
	 * OS Version accessor
	 */
	public String getOSVersion() {
		return _osVersion;
	}

	/**
	 * Returns tabSize() spaces when tab-to-space conversion is on, so a width of 4 gives four
	 * spaces; otherwise it returns a single tab character.
	 */
	public String tabString() {
		if (isTabsToSpacesConversionEnabled()) {
			_tabSpaces = new char[tabSize()];
			Arrays.fill(_tabSpaces, ' ');
			return new String(_tabSpaces);
		}
		char tab[] = {'\t'};
		return new String(tab);
	}

	public int tabSize() {
		// The width comes from the configuration for the current source viewer.
		return _configuration.getTabWidth(_configuration.getSourceViewer());
	}

	/**
	 * Position the cursor to the line with the given ID
	 * @param currentIdentifier
	 */
	public void positionOnID(String currentIdentifier) {
		// Does nothing until the outline page has been created.
		if (shellOutline != null)
			shellOutline.positionOnID(currentIdentifier);
	}

	/**
	 * Parse the current document
	 * @return
	 */
	public BashParser parse() {
		// Order matters: the whole text is tokenized, markers are cleared, then the tree is parsed
		// and compressed, and new markers are set only after a successful parse. On a
		// BashParserException null is returned and the cleared markers stay cleared.
		long start = System.currentTimeMillis();
		String fullText = getDocument().get();
		
		// Needs a FileEditorInput to have been set by doSetInput.
		IFile file = _fei.getFile();
		//
		// lex
		//
		BashLexer lexer = new BashLexer(fullText, this);
		// The lexer is tokenized before it is handed to the parser.
		lexer.tokenize();
		//
		// parse
		//
		BashParser parser = new BashParser(lexer);

		clearMarkers(parser, file);
		
		try {
			parser.parse();
			parser.compress();
		} catch (BashParserException e) {
			return null;
		}

		setMarkers(parser, file);

		long stop = System.currentTimeMillis();
		start = stop - start;

		return parser;
	}

}
