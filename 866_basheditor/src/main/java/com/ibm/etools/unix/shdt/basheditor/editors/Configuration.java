/*
 * Configures the Bash source viewer by supplying the partition content types, syntax colouring,
 * formatting, content assist, hover and auto-indent objects the editor framework asks for. Each
 * partition type is coloured by its own lazily created scanner, which is wrapped in a
 * damager/repairer pair inside a freshly built presentation reconciler. A preference listener
 * registered in the constructor recolours the existing style ranges of one partition type when its
 * colour choice changes. That recolouring only reaches the widget once getAutoEditStrategies has
 * stored the viewer. Typed or pasted text goes through an auto-edit strategy that re-indents it
 * with BashTextFormatter before it reaches the document.
 */
package com.ibm.etools.unix.shdt.basheditor.editors;

import com.ibm.etools.unix.shdt.basheditor.Activator;
import com.ibm.etools.unix.shdt.basheditor.editors.colours.ColourManager;
import com.ibm.etools.unix.shdt.basheditor.editors.contentassist.CompletionProcessor;
import com.ibm.etools.unix.shdt.basheditor.editors.hoverhelp.BashHoverInformationControlCreator;
import com.ibm.etools.unix.shdt.basheditor.editors.hoverhelp.BashTextHover;
import com.ibm.etools.unix.shdt.basheditor.editors.partitioner.BashParserFormattingStrategy;
import com.ibm.etools.unix.shdt.basheditor.editors.partitioner.CMScanner;
import com.ibm.etools.unix.shdt.basheditor.editors.partitioner.DQScanner;
import com.ibm.etools.unix.shdt.basheditor.editors.partitioner.HDScanner;
import com.ibm.etools.unix.shdt.basheditor.editors.partitioner.IDScanner;
import com.ibm.etools.unix.shdt.basheditor.editors.partitioner.KWScanner;
import com.ibm.etools.unix.shdt.basheditor.editors.partitioner.NMScanner;
import com.ibm.etools.unix.shdt.basheditor.editors.partitioner.SQScanner;
import com.ibm.etools.unix.shdt.basheditor.editors.partitioner.UKScanner;
import com.ibm.etools.unix.shdt.basheditor.editors.partitioner.WSScanner;
import com.ibm.etools.unix.shdt.basheditor.preferences.BashEditorPreferences;
import com.ibm.etools.unix.shdt.parser.BashLexer;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.DocumentCommand;
import org.eclipse.jface.text.IAutoEditStrategy;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IInformationControlCreator;
import org.eclipse.jface.text.ITextDoubleClickStrategy;
import org.eclipse.jface.text.ITextHover;
import org.eclipse.jface.text.ITypedRegion;
import org.eclipse.jface.text.contentassist.ContentAssistant;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;
import org.eclipse.jface.text.contentassist.IContentAssistant;
import org.eclipse.jface.text.formatter.ContentFormatter;
import org.eclipse.jface.text.formatter.IContentFormatter;
import org.eclipse.jface.text.formatter.IFormattingStrategy;
import org.eclipse.jface.text.presentation.IPresentationReconciler;
import org.eclipse.jface.text.presentation.PresentationReconciler;
import org.eclipse.jface.text.rules.DefaultDamagerRepairer;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.text.source.SourceViewerConfiguration;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

public class Configuration extends SourceViewerConfiguration
{
	private DoubleClickStrategy doubleClickStrategy;
	private HDScanner hdScanner;
	private CMScanner cmScanner;
	private NMScanner numScanner;
	private KWScanner kwScanner;
	private IDScanner idScanner;
	private DQScanner stringScanner;
	private SQScanner stringLiteralScanner;
	private WSScanner wsScanner;
	private UKScanner ukScanner;
	private ColourManager colorManager;
	/**
	 * Built on the first getContentFormatter call and then reused for the life of this
	 * configuration.
	 */
	private ContentFormatter _formatter;
	private BashEditor editor;
	/**
	 * Stays null until the framework calls getAutoEditStrategies, and both setTextColour and
	 * getSourceViewer depend on it being set.
	 */
	private ISourceViewer _viewer;
	public ISourceViewer getSourceViewer() {return _viewer;}

	public Configuration(ColourManager colorManager, BashEditor editor)
	{
	    this.colorManager = colorManager;
	    this.editor = editor;
	    IPreferenceStore store =
		Activator.getDefault().getPreferenceStore();
	    // Each of the seven colour preference keys maps to exactly one partition type, and
	    // property names other than these are ignored, so the whitespace and default partitions
	    // are never recoloured here.
	    store.addPropertyChangeListener(
		new IPropertyChangeListener(){

		    public void
		    propertyChange(PropertyChangeEvent event){
			String choice = event.getProperty();
			if(choice.equals(
			    "choiceCommentColour")) //$NON-NLS-1$
			{
			    // The property name itself is passed on as the preference key whose RGB value
			    // setTextColour reads.
			    setTextColour(
				"__shell_cm", //$NON-NLS-1$
				choice);
			}
			else if(choice.equals(
				"choiceHereDocColour")) //$NON-NLS-1$
			{
			    setTextColour(
				"__shell_hd", //$NON-NLS-1$
				choice);
			}
			else if(choice.equals(
				"choiceKeywordColour")) //$NON-NLS-1$
			{
			    setTextColour(
				"__shell_kw", //$NON-NLS-1$
				choice);
			}
			else if(
			    choice.equals("choiceIdentifierColour")) //$NON-NLS-1$
			{
			    setTextColour(
				"__shell_id", //$NON-NLS-1$
				choice);
			}
			else if(choice.equals(
				"choiceLiteralColour")) //$NON-NLS-1$
			{
			    setTextColour(
				"__shell_lst", //$NON-NLS-1$
				choice);
			}
			else if(
			    choice.equals("choiceNumberColour")) //$NON-NLS-1$
			{
			    setTextColour(
				"__shell_nm", //$NON-NLS-1$
				choice);
			}
			else if(
			    choice.equals("choiceStringColour")) //$NON-NLS-1$
			{
			    setTextColour(
				"__shell_st", //$NON-NLS-1$
				choice);
			}

		    }
		});
	}

	@SuppressWarnings("boxing")
	private void
	setTextColour(
	    String partitionName,
	    String colourChoice)
	{
	    RGB colour =
		BashEditorPreferences.getColour(colourChoice);
	    // With no viewer yet, the new colour is read but no style range is touched.
	    if(_viewer != null)
	    {
		StyledText text = _viewer.getTextWidget();
		StyleRange[] ranges = text.getStyleRanges();
		// Each range is classified by the partition at its start offset, so a range that spans two
		// partitions takes the type of the first one.
		for(StyleRange s : ranges)
		{
		    int offset = s.start;
		    // An offset the document rejects leaves that range's colour unchanged and the loop
		    // moves on.
		    try
		    {
			ITypedRegion partition = _viewer.getDocument().getPartition(offset);
			String type = partition.getType();
			if(type.equals(partitionName))
			{
			    s.foreground = new Color(Display.getCurrent(), colour);
			}
		    }
		    catch (BadLocationException e)
		    {
		    }
		}
		// The modified array must be written back, because the objects returned by getStyleRanges
		// are copies and changing them alone does not repaint the widget.
		text.setStyleRanges(ranges);
	    }
	}

	public IContentFormatter
	getContentFormatter(ISourceViewer sourceViewer)
	{
	    // Built once, so later calls return the same formatter with the same strategy
	    // registrations.
	    if(_formatter == null)
	    {
		// One strategy instance is shared by the default type and eight shell partition types;
		// __shell_uk gets no strategy here.
		IFormattingStrategy defaultFormattingStrategy =
		    new BashParserFormattingStrategy();
		_formatter = new ContentFormatter();
		_formatter.setFormattingStrategy(defaultFormattingStrategy,
		    IDocument.DEFAULT_CONTENT_TYPE);
		_formatter.setFormattingStrategy(defaultFormattingStrategy,
		    "__shell_ws"); //$NON-NLS-1$
		_formatter.setFormattingStrategy(defaultFormattingStrategy,
		    "__shell_cm"); //$NON-NLS-1$
		_formatter.setFormattingStrategy(defaultFormattingStrategy,
		    "__shell_hd"); //$NON-NLS-1$
		_formatter.setFormattingStrategy(defaultFormattingStrategy,
		    "__shell_kw"); //$NON-NLS-1$
		_formatter.setFormattingStrategy(defaultFormattingStrategy,
		    "__shell_id"); //$NON-NLS-1$
		_formatter.setFormattingStrategy(defaultFormattingStrategy,
		    "__shell_lst"); //$NON-NLS-1$
		_formatter.setFormattingStrategy(defaultFormattingStrategy,
		    "__shell_nm"); //$NON-NLS-1$
		_formatter.setFormattingStrategy(defaultFormattingStrategy,
		    "__shell_st"); //$NON-NLS-1$
	    }
	    return _formatter;
	}

	@SuppressWarnings("boxing")
	public static final
	    String[] getShellConfiguredContentTypesIncludingDefault()
	{
	    // The default type is placed first, ahead of the shell types: the nine shell types become
	    // a ten-element array with IDocument.DEFAULT_CONTENT_TYPE at index 0 and the shell types
	    // at indices 1 to 9 in their original order.
	    String[] base = getShellConfiguredContentTypes();
	    String[] all = new String[base.length + 1];
	    all[0] = IDocument.DEFAULT_CONTENT_TYPE;
	    System.arraycopy(base, 0, all, 1, base.length);
	    return all;
	}

	@SuppressWarnings("boxing")
	public static final String[]  getShellConfiguredContentTypes()
	{
	    // A new array is built on each call, so a caller may change its copy without affecting
	    // others; the order here is the order reported after the default type.
	    return new String[]
	    {
		"__shell_hd", //$NON-NLS-1$
		"__shell_cm", //$NON-NLS-1$
		"__shell_nm", //$NON-NLS-1$
		"__shell_st", //$NON-NLS-1$
		"__shell_lst", //$NON-NLS-1$
		"__shell_kw", //$NON-NLS-1$
		"__shell_id", //$NON-NLS-1$
		"__shell_ws", //$NON-NLS-1$
		"__shell_uk" //$NON-NLS-1$
	    };
	}

	public String[] getConfiguredContentTypes(ISourceViewer sourceViewer)
	{
	    return getShellConfiguredContentTypesIncludingDefault();
	}

	public ITextDoubleClickStrategy
	    getDoubleClickStrategy(ISourceViewer sourceViewer,
				String contentType)
	{
		// A single lazily created strategy serves every content type.
		if (doubleClickStrategy == null)
			doubleClickStrategy = new DoubleClickStrategy();
		return doubleClickStrategy;
	}

	/**
	 * Scanners are created on first use with the shared colour manager and then cached, so every
	 * reconciler built by getPresentationReconciler reuses the same scanner instances.
	 */
	protected UKScanner getShellUKScanner()
	{
		if (ukScanner == null) {
			ukScanner =
				new UKScanner(colorManager);
		}
		return ukScanner;
	}

	protected WSScanner getShellWSScanner()
	{
		if (wsScanner == null) {
			wsScanner =
				new WSScanner(colorManager);
		}
		return wsScanner;
	}

	protected DQScanner getShellStringScanner()
	{
		if (stringScanner == null) {
			stringScanner =
				new DQScanner(colorManager);
		}
		return stringScanner;
	}

	protected HDScanner getShellHDScanner()
	{
		if (hdScanner == null) {
			hdScanner =
				new HDScanner(colorManager);
		}
		return hdScanner;
	}

	protected CMScanner getShellCMScanner()
	{
		if (cmScanner == null) {
			cmScanner =
				new CMScanner(colorManager);
		}
		return cmScanner;
	}

	protected SQScanner getShellLiteralStringScanner()
	{
	    if(stringLiteralScanner == null)
	    {
		stringLiteralScanner =
		    new SQScanner(colorManager);
	    }
	    return stringLiteralScanner;
	}

	protected IDScanner getShellIDScanner()
	{
	    if (idScanner == null) {
		idScanner =
		    new IDScanner(colorManager);
	    }
	    return idScanner;
	}

	protected KWScanner getShellKWScanner()
	{
	    if (kwScanner == null) {
		kwScanner =
		    new KWScanner(colorManager);
	    }
	    return kwScanner;
	}

	protected NMScanner getShellNumScanner()
	{
		if (numScanner == null) {
			numScanner =
				new NMScanner(colorManager);
		}
		return numScanner;
	}

	public IPresentationReconciler
	    getPresentationReconciler(ISourceViewer sourceViewer)
	{
		// A new reconciler is built on each call, but the scanners behind it are the cached ones.
		PresentationReconciler reconciler =
			new PresentationReconciler();
		DefaultDamagerRepairer damagerRepairer = null;

		// Each partition type gets one DefaultDamagerRepairer acting as both damager and repairer
		// for that type, and the variable is reassigned for the next type.
		damagerRepairer =
			new DefaultDamagerRepairer(getShellCMScanner());
		reconciler.setDamager(
		    damagerRepairer,
		    "__shell_cm"); //$NON-NLS-1$
		reconciler.setRepairer(
		    damagerRepairer,
		    "__shell_cm"); //$NON-NLS-1$

		damagerRepairer =
			new DefaultDamagerRepairer(getShellHDScanner());
		reconciler.setDamager(
		    damagerRepairer,
		    "__shell_hd"); //$NON-NLS-1$
		reconciler.setRepairer(
		    damagerRepairer,
		    "__shell_hd"); //$NON-NLS-1$

		damagerRepairer =
			new DefaultDamagerRepairer(getShellNumScanner());
		reconciler.setDamager(
		    damagerRepairer,
		    "__shell_nm"); //$NON-NLS-1$
		reconciler.setRepairer(
		    damagerRepairer,
		    "__shell_nm"); //$NON-NLS-1$

		damagerRepairer =
			new DefaultDamagerRepairer(getShellStringScanner());
		reconciler.setDamager(
		    damagerRepairer,
		    "__shell_st"); //$NON-NLS-1$
		reconciler.setRepairer(
		    damagerRepairer,
		    "__shell_st"); //$NON-NLS-1$

		damagerRepairer =
			new DefaultDamagerRepairer(getShellLiteralStringScanner());
		
		reconciler.setDamager(
		    damagerRepairer,
		    "__shell_lst"); //$NON-NLS-1$
		reconciler.setRepairer(
		    damagerRepairer,
		    "__shell_lst"); //$NON-NLS-1$

		damagerRepairer =
			new DefaultDamagerRepairer(getShellKWScanner());
		reconciler.setDamager(
		    damagerRepairer,
		    "__shell_kw"); //$NON-NLS-1$
		reconciler.setRepairer(
		    damagerRepairer,
		    "__shell_kw"); //$NON-NLS-1$

		damagerRepairer =
		    new DefaultDamagerRepairer(getShellIDScanner());
		reconciler.setDamager(
		    damagerRepairer,
		    "__shell_id"); //$NON-NLS-1$
		reconciler.setRepairer(
		    damagerRepairer,
		    "__shell_id"); //$NON-NLS-1$

		damagerRepairer =
		    new DefaultDamagerRepairer(getShellWSScanner());
		reconciler.setDamager(
		    damagerRepairer,
		    "__shell_ws"); //$NON-NLS-1$
		reconciler.setRepairer(
		    damagerRepairer,
		    "__shell_ws"); //$NON-NLS-1$

		// The UK scanner colours the default content type, while the __shell_uk type listed in
		// getShellConfiguredContentTypes has no damager or repairer registered here.
		damagerRepairer =
		    new DefaultDamagerRepairer(getShellUKScanner());
		reconciler.setDamager(
		    damagerRepairer,
		    IDocument.DEFAULT_CONTENT_TYPE);
		reconciler.setRepairer(
		    damagerRepairer,
		    IDocument.DEFAULT_CONTENT_TYPE);

		return reconciler;
	}

	public IContentAssistant getContentAssistant(ISourceViewer sv)
	{
	    ContentAssistant assistant = new ContentAssistant();
	    // Completion is registered only for the default content type, so an offset inside a shell
	    // partition gets no proposals from this processor.
	    IContentAssistProcessor processor = new CompletionProcessor(editor);
	    assistant.setContentAssistProcessor(processor,
		IDocument.DEFAULT_CONTENT_TYPE);
	    // Proposal details use the same kind of information control as hover help, built by a new
	    // creator on each call.
	    assistant.setInformationControlCreator(
		    getInformationControlCreator(sv));
	    return assistant;
	}

	public ITextHover getTextHover(ISourceViewer sourceViewer, String contentType) {
	    // A new hover is returned for each content type the framework asks about, and every hover
	    // is bound to the same editor.
	    return new BashTextHover(editor);
	}

	public IInformationControlCreator getInformationControlCreator(ISourceViewer sv) {
	    return new BashHoverInformationControlCreator(false);
	}

	/**
	 * Rewrites typed or pasted text before it enters the document, so its indentation follows the
	 * surrounding lines.
	 */
	private class BashEditorIndentStrategy implements IAutoEditStrategy
	{
	    private BashEditor _editor;
	    public BashEditorIndentStrategy(BashEditor editor)
	    { _editor = editor; }
	    public void customizeDocumentCommand(
		IDocument document,
		DocumentCommand command)
	    {
		String text = command.text;
		// Only text that starts with an outdentable symbol, starts with a newline, or is longer
		// than one character is reformatted. For example, typing a single ordinary letter passes
		// through unchanged, while pressing Enter sends "\n", which is re-indented from the
		// previous line.
		if( BashLexer.startsWithOutdentableSymbol(text) ||
		    text.startsWith("\n") || //$NON-NLS-1$
		    text.length() > 1)
		{
		    // This constructor reads the previous line, the current line and the cursor column
		    // from the editor; when the cursor sits at the end of the current line, that line
		    // becomes the one the indent is taken from.
		    BashTextFormatter formatter =
			new BashTextFormatter(_editor,
				text);
		    // format computes the indent from the previous line, strips the inserted block's own
		    // leading indent, re-indents its lines, and outdents once more if the result starts
		    // with an outdentable symbol.
		    command.text = formatter.format();
		}
		return;
	    }
	}

	public IAutoEditStrategy[]
	    getAutoEditStrategies(ISourceViewer sourceViewer,
		String ct)
	{
	    // Storing the viewer here is what later lets setTextColour and getSourceViewer work, and
	    // before the framework calls this method both see null.
	    _viewer = sourceViewer;
	    // One indent strategy is returned for every content type, newly created on each call.
	    IAutoEditStrategy[] strategies =
	    {
		new BashEditorIndentStrategy(editor)
	    };
	    return strategies;
	}
}
