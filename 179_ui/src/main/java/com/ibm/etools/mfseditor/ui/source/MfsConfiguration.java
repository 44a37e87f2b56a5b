package com.ibm.etools.mfseditor.ui.source;

import com.ibm.etools.mfseditor.ui.editors.MfsUndoManager;
import com.ibm.etools.mfseditor.ui.preferences.MfsEditorPreferences;
import com.ibm.etools.mfseditor.ui.source.rules.MfsAttributeValueRule;
import com.ibm.etools.mfseditor.ui.source.rules.MfsAttributesRule;
import com.ibm.etools.mfseditor.ui.source.rules.MfsCommentRule;
import com.ibm.etools.mfseditor.ui.source.rules.MfsMacroRule;
import com.ibm.etools.mfseditor.ui.source.rules.MfsStringLiteralRule;
import com.ibm.etools.tui.ui.internal.TuiResourceManager;

import org.eclipse.jface.text.IUndoManager;
import org.eclipse.jface.text.TextAttribute;
import org.eclipse.jface.text.presentation.IPresentationReconciler;
import org.eclipse.jface.text.presentation.PresentationReconciler;
import org.eclipse.jface.text.reconciler.IReconciler;
import org.eclipse.jface.text.rules.DefaultDamagerRepairer;
import org.eclipse.jface.text.rules.IRule;
import org.eclipse.jface.text.rules.IToken;
import org.eclipse.jface.text.rules.IWhitespaceDetector;
import org.eclipse.jface.text.rules.RuleBasedScanner;
import org.eclipse.jface.text.rules.Token;
import org.eclipse.jface.text.rules.WhitespaceRule;
import org.eclipse.jface.text.source.IAnnotationHover;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.text.source.SourceViewerConfiguration;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;

/**
 * Configure MFS editor source viewer.
 * <P>
 * "this object does not need to be thread safe - it will only used by the
 * source view - the way that the work is syncronized suggests this.
 * 
 */
public class MfsConfiguration extends SourceViewerConfiguration {
    /**
     * This partition type is used for each mfs statement.
     */
    public final static String MFS_STATEMENT = "__mfs_statement"; //$NON-NLS-1$

    /**
     * This partition type is used for each mfs directive.
     */
    public final static String ANON_STATEMENT = "__dftl_partition_content_type"; //$NON-NLS-1$

    private MfsEditorPreferences preferences;
    private TuiResourceManager resourceManager;
    
    private MfsReconciler reconciler;
    
    private Color defaultColor;
    private Color commentColor;
    private Color macroColor;
    private Color attrColor;
    private Color stringColor;
    
    private boolean defaultIsBold;
    private boolean commentIsBold;
    private boolean macroIsBold;
    private boolean attrIsBold;
    private boolean stringIsBold;
        
    private RuleBasedScanner scanner;
    private RuleBasedScanner statementScanner;
    
    private MfsUndoManager undoManager;
    
    private IAnnotationHover annotationHover;

    /**
     * Colors and bold flags are read before any scanner is built, because the scanners take their
     * tokens from these fields.
     */
    public MfsConfiguration(MfsEditorPreferences prefs, MfsUndoManager undoMan) {
        super();
        preferences = prefs;
        resourceManager = TuiResourceManager.getInstance();
        
        initTokenColors();
        initTokenFontSytles();
        
        // May be null, in which case getUndoManager falls back to the default undo manager.
        undoManager = undoMan;
    }
   
    private void initTokenColors() {
        // Colors come from the shared resource manager, so this class does not create them and
        // does not dispose them.
        macroColor = resourceManager.getColor(preferences.getRGB("com.ibm.etools.mfseditor.ui.preferences.macroColor"));
        defaultColor = resourceManager.getColor(preferences.getRGB("com.ibm.etools.mfseditor.ui.preferences.defaultColor"));
        commentColor = resourceManager.getColor(preferences.getRGB("com.ibm.etools.mfseditor.ui.preferences.commentColor"));
        attrColor = resourceManager.getColor(preferences.getRGB("com.ibm.etools.mfseditor.ui.preferences.attrColor"));
        stringColor = resourceManager.getColor(preferences.getRGB("com.ibm.etools.mfseditor.ui.preferences.stringColor"));
    }
    

    private void initTokenFontSytles() {
        macroIsBold = preferences.getBoolean("com.ibm.etools.mfseditor.ui.preferences.macroColorBold");
        defaultIsBold = preferences.getBoolean("com.ibm.etools.mfseditor.ui.preferences.defaultColorBold");
        commentIsBold = preferences.getBoolean("com.ibm.etools.mfseditor.ui.preferences.commentColorBold");
        attrIsBold = preferences.getBoolean("com.ibm.etools.mfseditor.ui.preferences.attrColorBold");
        stringIsBold = preferences.getBoolean("com.ibm.etools.mfseditor.ui.preferences.stringColorBold");
    }
    
    /**
     * update the color of the scanner rules and text editor
     * 
     * @param prefs
     *            MfsEditorPreferences with updated color
     */
    public void updateColors(MfsEditorPreferences prefs) {
        // Tokens hold the color at the time they were made, so both scanners get fresh rule sets
        // instead of being left with the old tokens.
        preferences = prefs;
        initTokenColors();
        initTokenFontSytles();
        
        // Calling the getters builds a scanner that does not exist yet; an existing one gets its
        // rules replaced.
        updateScannerRules(getBaseScanner(), getBaseRules());
        updateScannerRules(getStatementScanner(), getStatementRules());
    }
    
    private IWhitespaceDetector whitespaceDetector = new IWhitespaceDetector() { 
        public boolean isWhitespace(char c) {
            // Only space, tab, newline and carriage return count as whitespace in the base
            // partition.
            return c == ' ' || c == '\t' || c == '\n' || c == '\r';
        }
    };

    private IToken createToken(Color color, boolean bold) {
        return new Token(new TextAttribute(color, null, bold ? SWT.BOLD : SWT.NORMAL));
    }
    
    /*
     * @see SourceViewerConfiguration#getConfiguredContentTypes(ISourceViewer)
     */
    public String[] getConfiguredContentTypes(ISourceViewer sourceViewer) {
        // ANON_STATEMENT is listed twice; the result still names only two partition types,
        // matching the partitioner.
        return new String[] { ANON_STATEMENT, MFS_STATEMENT,
        		ANON_STATEMENT };
    }

    /**
     * Returns the scanner for the document's ANON_STATEMENT partition.
     * 
     * @return the scanner for document including the ANON_STATEMENT partition
     */
    private RuleBasedScanner getBaseScanner() {
        // Built once and reused so updateColors can change the rules of the same scanner the
        // damager/repairer holds.
        if (scanner == null) {
            scanner = new RuleBasedScanner();
            updateScannerRules(scanner, getBaseRules());
        }
        return scanner;
    }

    /**
     * Returns the scanner for the MFS_STATEMENT partition.
     * 
     * @return the scanner for the statement partition
     */
    private RuleBasedScanner getStatementScanner() {
        if (statementScanner == null) {
            statementScanner = new RuleBasedScanner();
            updateScannerRules(statementScanner, getStatementRules());
        }
        return statementScanner;
    }

    /**
     * Returns the rules for the file statement scanner containing all the rules for MfsStatementRule
     * 
     * @return all the rules containing in the MfsStatementRule
     */
    private IRule[] getStatementRules() {
        // The scanner tries rules in array order and the first match wins, so changing this order
        // can change which token text gets.
        IRule[] result = new IRule[5];
        result[0] = new MfsMacroRule(createToken(macroColor, macroIsBold));
        result[1] = new MfsAttributeValueRule(createToken(defaultColor, defaultIsBold));
        result[2] = new MfsAttributesRule(createToken(attrColor, attrIsBold));
        result[3] = new MfsStringLiteralRule(createToken(stringColor, stringIsBold));
        result[4] = new MfsCommentRule(createToken(commentColor, commentIsBold));
        return result;
    }


    /**
     * Returns the rules for the base scanner containing the whitespace rule
     * and the comment rule for the partition
     * 
     * @return all the rules containing in the AnonStatementRule
     */
    private IRule[] getBaseRules() {
        // Whitespace is matched first so it stays uncolored before the comment rule is tried.
        IRule[] result = new IRule[2];
        result[0] = new WhitespaceRule(whitespaceDetector);
        result[1] = new MfsCommentRule(createToken(commentColor, commentIsBold));
        return result;
    }

    /**
     * Updates the rules of the scanner to match the current specified color
     * order
     * 
     * @param scanner
     */
    private void updateScannerRules(RuleBasedScanner scanner, IRule[] rules) {
        scanner.setRules(rules);
        // Text matched by no rule is shown in the default color and style.
        scanner.setDefaultReturnToken(createToken(defaultColor, defaultIsBold));
    }


    /* (non-Javadoc) */
    public IPresentationReconciler getPresentationReconciler(ISourceViewer sourceViewer) {
    		PresentationReconciler rec = new PresentationReconciler();
        // Each partition type gets one object acting as both damager and repairer, built on its
        // own scanner.
        DefaultDamagerRepairer dr= new DefaultDamagerRepairer(getStatementScanner());
        
        rec.setDamager(dr, MFS_STATEMENT);
        rec.setRepairer(dr, MFS_STATEMENT);
        
        dr= new DefaultDamagerRepairer(getBaseScanner());
        rec.setDamager(dr, ANON_STATEMENT);
        rec.setRepairer(dr, ANON_STATEMENT);
        
        return rec;
    }

    public IReconciler getReconciler(ISourceViewer sourceViewer) {
        // Created once per configuration and bound to the first viewer passed in.
        if (reconciler == null) {
            reconciler = new MfsReconciler(sourceViewer);
        }
        return reconciler;
    }
    
    /* (non-Javadoc) */
    public IAnnotationHover getAnnotationHover(ISourceViewer sourceViewer) {
        if (annotationHover == null) {
            annotationHover = new MfsAnnotationHover();
        }
        return annotationHover;
    }
    
    /* (non-Javadoc) */
    public IUndoManager getUndoManager(ISourceViewer sourceViewer) {
        if (undoManager == null)
            return super.getUndoManager(sourceViewer);
        return undoManager;
    }
}
