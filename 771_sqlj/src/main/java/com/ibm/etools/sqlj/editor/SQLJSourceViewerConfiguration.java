/*
 * Java viewer configuration with SQLJ additions. The presentation reconciler gets a
 * damager/repairer for SQLJ partitions driven by this configuration's SQLJScanner, which is the
 * scanner the editor recolors. The content formatter runs a SQLJ master strategy, then slave
 * strategies for SQLJ clauses and the three Java comment types.
 */
package com.ibm.etools.sqlj.editor;

import com.ibm.etools.sqlj.editor.format.SQLJClauseFormattingStrategy;
import com.ibm.etools.sqlj.editor.format.SQLJFormattingStrategy;
import com.ibm.etools.sqlj.editor.utils.SQLJColorProvider;

import org.eclipse.jdt.internal.ui.text.comment.CommentFormattingStrategy;
import org.eclipse.jdt.internal.ui.text.comment.DefaultTextMeasurement;
import org.eclipse.jdt.ui.text.IColorManager;
import org.eclipse.jdt.ui.text.JavaSourceViewerConfiguration;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.text.formatter.IContentFormatter;
import org.eclipse.jface.text.formatter.MultiPassContentFormatter;
import org.eclipse.jface.text.presentation.IPresentationReconciler;
import org.eclipse.jface.text.presentation.PresentationReconciler;
import org.eclipse.jface.text.rules.DefaultDamagerRepairer;
import org.eclipse.jface.text.rules.RuleBasedScanner;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.ui.texteditor.IDocumentProvider;
import org.eclipse.ui.texteditor.ITextEditor;

public class SQLJSourceViewerConfiguration extends JavaSourceViewerConfiguration {

	public static final String copyright = "(c) Copyright IBM Corporation 2003.";
	/**
	 * Each configuration owns its own scanner and color provider, so replacing the configuration
	 * also replaces the scanner.
	 */
	protected RuleBasedScanner fSQLJScanner = new SQLJScanner(new SQLJColorProvider());
	protected IDocumentProvider provider;

	public SQLJSourceViewerConfiguration(IColorManager colorManager, IPreferenceStore preferenceStore, ITextEditor editor, String partitioning) {
		super(colorManager, preferenceStore, editor, partitioning);
		provider = editor.getDocumentProvider();
	}
	
	protected RuleBasedScanner getSQLJScanner() { return fSQLJScanner;	}
	
	public IPresentationReconciler getPresentationReconciler(ISourceViewer fSourceViewer) {
		// The cast requires the inherited reconciler to be a PresentationReconciler; the Java
		// damagers and repairers it holds are kept.
		PresentationReconciler reconciler = (PresentationReconciler) super.getPresentationReconciler(fSourceViewer);
		

		// One DefaultDamagerRepairer serves as both damager and repairer, so damaged SQLJ regions
		// are rescanned with the same scanner.
		DefaultDamagerRepairer dr = new DefaultDamagerRepairer(getSQLJScanner());
		reconciler.setDamager(dr, SQLJPartitionScanner.SQLJ);
		reconciler.setRepairer(dr, SQLJPartitionScanner.SQLJ);
		
		return reconciler;
	}
	
	public IContentFormatter getContentFormatter(ISourceViewer viewer) {
		
		// Partitions of the default content type fall to the master strategy.
		MultiPassContentFormatter formatter=
			new MultiPassContentFormatter(getConfiguredDocumentPartitioning(viewer), "__dftl_partition_content_type");
		formatter.setMasterStrategy(new SQLJFormattingStrategy());

		// A single text measurement based on the viewer's text widget is shared by the clause and
		// comment strategies.
		DefaultTextMeasurement m1 = new DefaultTextMeasurement(viewer.getTextWidget());
		formatter.setSlaveStrategy(new SQLJClauseFormattingStrategy(m1), SQLJPartitionScanner.SQLJ);

		// format sequence 2: format comments
		formatter.setSlaveStrategy(new CommentFormattingStrategy(m1), "__java_javadoc");
		// Each comment content type gets its own CommentFormattingStrategy instance.
		formatter.setSlaveStrategy(new CommentFormattingStrategy(m1), "__java_singleline_comment");
		formatter.setSlaveStrategy(new CommentFormattingStrategy(m1), "__java_multiline_comment");
				
		return formatter;
	}

}
