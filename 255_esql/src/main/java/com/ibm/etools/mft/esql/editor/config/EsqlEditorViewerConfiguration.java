/*
 * Supplies a JFace source viewer with its ESQL helpers: annotation hovers, auto-indent, content
 * assist, formatting, syntax colouring, and indent and comment prefixes. Each getter builds new
 * helper objects when the viewer asks for them. The tools factory feeds the partition scanner and
 * token manager to the colouring reconciler. When an editor is given, it supplies the ruler for
 * the hover and the file for content assist. When no editor is given, content assist is off and
 * the hover gets no ruler.
 */
package com.ibm.etools.mft.esql.editor.config;

import com.ibm.etools.mft.esql.editor.EsqlEditor;
import com.ibm.etools.mft.esql.editor.EsqlEditorPlugin;
import com.ibm.etools.mft.esql.editor.EsqlEditorToolsFactory;
import com.ibm.etools.mft.esql.editor.contentassist.EsqlContentAssistProcessor;
import com.ibm.etools.mft.esql.editor.formatter.EsqlAutoIndentStrategy;
import com.ibm.etools.mft.esql.editor.formatter.EsqlFormattingStrategy;
import com.ibm.etools.mft.esql.editor.presentation.EsqlRuleBasedDamagerRepairer;
import com.ibm.etools.mft.esql.EsqlUtil;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.text.IAutoIndentStrategy;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.contentassist.ContentAssistant;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;
import org.eclipse.jface.text.contentassist.IContentAssistant;
import org.eclipse.jface.text.formatter.ContentFormatter;
import org.eclipse.jface.text.formatter.IContentFormatter;
import org.eclipse.jface.text.formatter.IFormattingStrategy;
import org.eclipse.jface.text.presentation.IPresentationReconciler;
import org.eclipse.jface.text.presentation.PresentationReconciler;
import org.eclipse.jface.text.source.CompositeRuler;
import org.eclipse.jface.text.source.IAnnotationHover;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.text.source.SourceViewerConfiguration;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * A factory for various viewer strategies.
 */
public class EsqlEditorViewerConfiguration extends SourceViewerConfiguration {

    public static final String copyright =
"Licensed Material - Property of Northwind Software 5724-E11, 5724-E26 (c)Copyright Northwind Software 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";
    
    /**
     * Preference to retrieve the tab width from.
     */
    public static final String PREFERENCE_TAB_WIDTH = "com.ibm.etools.mft.esql.editor.preference.tab.width"; //$NON-NLS-1$

    /**
     * Dereferenced without a null check in getPresentationReconciler, so it must be non-null
     * before the viewer asks for colouring.
     */
    private EsqlEditorToolsFactory fEditorFactory;
    
    /**
     * May be null when the one-argument constructor is used. When set, it is cast to EsqlEditor
     * for the hover, and its input is cast to IFileEditorInput for content assist.
     */
    private ITextEditor fTextEditor;
    
    /**
     * Constructor for EsqlEditorViewerConfiguration.
     * @param factory
     * @param editor
     */
    public EsqlEditorViewerConfiguration(EsqlEditorToolsFactory factory, ITextEditor editor) {
        super();
        fEditorFactory = factory;
        fTextEditor = editor;
    }
    
    /**
     * The editor-less variant leaves fTextEditor null. As a result getContentAssistant returns
     * null and the line hover is built without a ruler.
     */
    public EsqlEditorViewerConfiguration(EsqlEditorToolsFactory factory) {
        super();
        fEditorFactory = factory;
        fTextEditor = null;
    }

	/* (non-Javadoc)
	 * @see org.eclipse.jface.text.source.SourceViewerConfiguration#getAnnotationHover(org.eclipse.jface.text.source.ISourceViewer)
	 */
	@Override
	public IAnnotationHover getAnnotationHover(ISourceViewer sourceViewer) {
		if (fTextEditor != null) {
			// Throws ClassCastException if the supplied editor is not an EsqlEditor. The extension
			// hover is handed that editor's composite ruler.
			CompositeRuler ruler = (CompositeRuler) ((EsqlEditor) fTextEditor)
					.getCompositeRuler();
			return new EsqlAnnotationExtensionHover(ruler);
		} else {
			return new EsqlAnnotationHover(null);
		}
	}

    /* (non-Javadoc)
     * @see org.eclipse.jface.text.source.SourceViewerConfiguration#getOverviewRulerAnnotationHover(org.eclipse.jface.text.source.ISourceViewer)
     */
    public IAnnotationHover getOverviewRulerAnnotationHover(
        ISourceViewer sourceViewer) {
        // Ignores fTextEditor, so the overview ruler always gets a hover built with a null
        // argument.
        return new EsqlAnnotationHover(null);
    }

	public IAutoIndentStrategy getAutoIndentStrategy(ISourceViewer sourceViewer, String contentType) {
		// The same strategy class is returned for every content type, and it is not shared between
		// calls.
		return new EsqlAutoIndentStrategy();
	}
    
    /* (non-Javadoc)
     * @see org.eclipse.jface.text.source.SourceViewerConfiguration#getConfiguredContentTypes(org.eclipse.jface.text.source.ISourceViewer)
     */
    public String[] getConfiguredContentTypes(ISourceViewer sourceViewer) {
        // The content assist, formatter and reconciler loops below all iterate over this same
        // array.
        return IEsqlContentType.ESQL_CONTENT_TYPES;
    }

	public IContentAssistant getContentAssistant(ISourceViewer sourceViewer) {
		// Without an editor there is no file to pass to the processor, so the viewer gets no
		// content assistant.
		if (getEditor() == null) return null;
		ContentAssistant assistant= new ContentAssistant();
		// Assumes the editor's input is file-based, and throws ClassCastException otherwise.
		IFile file = ((IFileEditorInput)getEditor().getEditorInput()).getFile();
		IContentAssistProcessor processor = new EsqlContentAssistProcessor(file);
		String[] types = IEsqlContentType.ESQL_CONTENT_TYPES;
		for (int i = 0; i < types.length; i++) {
			assistant.setContentAssistProcessor(processor, types[i]);
		}
		// Also registering the default type makes assist available in text outside any ESQL
		// partition.
		assistant.setContentAssistProcessor(processor, IDocument.DEFAULT_CONTENT_TYPE);
		assistant.enableAutoActivation(true);
		// Auto-activated proposals appear 500 milliseconds after a trigger character.
		assistant.setAutoActivationDelay(500);
		assistant.setProposalPopupOrientation(IContentAssistant.PROPOSAL_OVERLAY);
		assistant.setContextInformationPopupOrientation(IContentAssistant.CONTEXT_INFO_ABOVE);
		return assistant;
	}
    
    /* (non-Javadoc)
     * @see org.eclipse.jface.text.source.SourceViewerConfiguration#getContentFormatter(org.eclipse.jface.text.source.ISourceViewer)
     */
    public IContentFormatter getContentFormatter(ISourceViewer viewer) {
		final ContentFormatter formatter = new ContentFormatter();
		final IFormattingStrategy formattingStrategy = new EsqlFormattingStrategy(viewer);
		// With partition awareness on, a partition uses a strategy only if its type was registered
		// in the loop below.
		formatter.enablePartitionAwareFormatting(true);
		String[] types = IEsqlContentType.ESQL_CONTENT_TYPES;
		for (int i = 0; i < types.length; i++) {
			formatter.setFormattingStrategy(formattingStrategy, types[i]);
		}
		return formatter;
    }

    
    /* (non-Javadoc)
     * @see org.eclipse.jface.text.source.SourceViewerConfiguration#getPresentationReconciler(org.eclipse.jface.text.source.ISourceViewer)
     */
    public IPresentationReconciler getPresentationReconciler(
        ISourceViewer sourceViewer) {
        PresentationReconciler reconciler = new PresentationReconciler();
        
        // A single damager-repairer instance serves every highlighted content type.
        EsqlRuleBasedDamagerRepairer dr = new EsqlRuleBasedDamagerRepairer(
            fEditorFactory.getPartitionScanner(),
            fEditorFactory.getEditorTokenManager());
        
		String[] contentTypes = IEsqlContentType.ESQL_CONTENT_TYPES; 
		for (int i=0; i<contentTypes.length; i++) {
		    // Don't highlight the default content type
			if (!IDocument.DEFAULT_CONTENT_TYPE.equals(contentTypes[i])) {
			    reconciler.setDamager(dr, contentTypes[i]);
			    reconciler.setRepairer(dr, contentTypes[i]);
			}
		}
        return reconciler;
    }

	/*
	 * @see SourceViewerConfiguration#getIndentPrefixes(ISourceViewer, String)
	 */
	public String[] getIndentPrefixes(ISourceViewer sourceViewer, String contentType) {

		Vector prefixes = new Vector();
		// Example with a width of 4: the loop yields "\t", " \t", "  \t", "   \t" and "    ". The
		// empty string is then appended after them.
		int tabWidth = EsqlEditorPlugin.getInstance().getPreferenceStore().getInt(PREFERENCE_TAB_WIDTH);
		
		// construct the prefixes as combinations of tabs and spaces for a given tab width
		for (int i= 0; i <= tabWidth; i++) {
			StringBuffer prefix= new StringBuffer();
			for (int j= 0; j < i; j++)
				prefix.append(' ');
			// The last pass, where i equals the width, yields a full width of spaces with no tab.
			// A width of 0 therefore yields only "", which duplicates the entry added after the
			// loop.
			if (i != tabWidth)
				prefix.append('\t');
			prefixes.add(prefix.toString());
		}
		
		// Appending the empty prefix lets lines with no leading whitespace match too.
		prefixes.add(""); //$NON-NLS-1$
		return (String[]) prefixes.toArray(new String[prefixes.size()]);
	}

	/*
	 * @see SourceViewerConfiguration#getDefaultPrefixes(ISourceViewer, String)
	 */
	public String[] getDefaultPrefixes(ISourceViewer sourceViewer, String contentType) {
		// "--" is the ESQL line-comment marker that the viewer's prefix operations add and remove.
		return new String[] { "--", EsqlUtil.EMPTY_STRING }; //$NON-NLS-1$
	}

	/**
	 * Returns null when the instance was built without an editor. Content assist goes through this
	 * accessor rather than reading the field.
	 */
	protected ITextEditor getEditor() {
		return fTextEditor;
	}
}
