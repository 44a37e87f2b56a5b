/*
 * Loads MFS files into documents and gives each one a partitioner that splits the text into
 * statement and directive partitions, using the file's charset. setupDocument attaches the
 * partitioner built by createDocumentPartitioner. doResetDocument reloads the content from the
 * file and then rebuilds any editor model bound to the document, with model events suppressed
 * during the reload. isDeleted checks the file's real location on disk rather than only the
 * workspace state.
 */
package com.ibm.etools.mfseditor.ui.source;

import com.ibm.etools.mfseditor.ui.editors.model.MfsEditorModel;
import com.ibm.etools.mfseditor.ui.source.rules.MfsDirectiveRule;
import com.ibm.etools.mfseditor.ui.source.rules.MfsStatementRule;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IDocumentPartitioner;
import org.eclipse.jface.text.rules.FastPartitioner;
import org.eclipse.jface.text.rules.IPredicateRule;
import org.eclipse.jface.text.rules.IToken;
import org.eclipse.jface.text.rules.RuleBasedPartitionScanner;
import org.eclipse.jface.text.rules.Token;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.editors.text.FileDocumentProvider;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.texteditor.IDocumentProviderExtension;

/**
 * This must be implemented in order to reset the model when a document has been
 * replaced.
 */
public class MfsDocumentProvider extends FileDocumentProvider implements
        IDocumentProviderExtension {
    public MfsDocumentProvider() {
        super();
    }

    /*
     * @see AbstractDocumentProvider#createDocument(Object)
     */
    protected IDocument createDocument(Object element) throws CoreException {
        IDocument document = super.createDocument(element);
        return document;
    }
    
    /*
     * @see AbstractDocumentProvider#createEmptyDocument()
     */
    protected IDocument createEmptyDocument() {
    		return new MfsDocument();
    }

    /*
     * @see AbstractDocumentProvider#setupDocument(Object, IDocument)
     */
    protected void setupDocument(Object element, IDocument document) {
        if (document != null) {
            String encoding = null;
            try {
                // Any input that is not a FileEditorInput, or a failed charset lookup, leaves the
                // encoding null, and the partition rules receive that null.
                encoding = ((FileEditorInput) element).getFile().getCharset();
            } catch (Exception e) { // just let it be null
            }
            IDocumentPartitioner partitioner = createDocumentPartitioner(encoding);
            // Connecting first lets the partitioner scan the current content, so partitions exist
            // by the time the document exposes it.
            partitioner.connect(document);
            document.setDocumentPartitioner(partitioner);
        }
    }

    /*
     * @see AbstractDocumentProvider#doResetDocument(Object, IProgressMonitor)
     */
    protected void doResetDocument(Object element, IProgressMonitor monitor)
            throws CoreException {
        // The model is looked up from the current document before the reload; it is null when no
        // model is registered for it.
        MfsEditorModel model = MfsEditorModel.getModel(getDocument(element));
        
        if (model != null) {
            model.suppressEvents(true);
        }
        
        super.doResetDocument(element, monitor);
        
        if (model != null) {
            // The rebuild runs only after the superclass has replaced the content, so the model
            // reflects the reloaded text before events resume.
            model.rebuild();
            model.suppressEvents(false);
        }
    }

    /**
     * Creates the partitioner that splits the document into MFS statement and
     * directive partitions.
     * 
     * @return IDocumentPartitioner
     */
    public static IDocumentPartitioner createDocumentPartitioner(String encoding) {
    		IToken mfsStatement = new Token(MfsConfiguration.MFS_STATEMENT);
    		IToken mfsAnonStmt = new Token(MfsConfiguration.ANON_STATEMENT);

    		// At each position the statement rule is tried before the directive rule. Text that
    		// neither rule matches falls into the JFace default content type, which is the same
    		// string as ANON_STATEMENT, so it is handled like a directive.
    		IPredicateRule[] rules = new IPredicateRule[2];
    		rules[0] = new MfsStatementRule(mfsStatement, encoding);
    		rules[1] = new MfsDirectiveRule(mfsAnonStmt, encoding); 
    
        RuleBasedPartitionScanner sscan = new RuleBasedPartitionScanner();
        sscan.setPredicateRules(rules);

        return new FastPartitioner(sscan, new String[] {
        		MfsConfiguration.MFS_STATEMENT, MfsConfiguration.ANON_STATEMENT });
    }

    public boolean isDeleted(Object element) {
        if (element instanceof IFileEditorInput) {
            IFileEditorInput input = (IFileEditorInput) element;
            IFile file = input.getFile();
            IPath path = null;
            // A linked file, or a file under a linked folder, is judged by the workspace
            // resource's existence.
            if (file.isLinked(IResource.CHECK_ANCESTORS))
                return !file.exists();
            path = file.getLocation();
            // A file with no local file system location is reported as deleted.
            if (path == null)
                return true;
            return !(path.toFile().exists());
        }
        // Inputs that are not file inputs fall back to the superclass check.
        return super.isDeleted(element);
    }
}
