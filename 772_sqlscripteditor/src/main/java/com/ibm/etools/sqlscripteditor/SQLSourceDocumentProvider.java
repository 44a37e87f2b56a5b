/*
 * Document provider for SQL script files that attaches a rule-based SQL partitioner to every
 * document it creates. All provider instances share one lazily built partition scanner, while each
 * document gets its own partitioner over the fixed list of content types. It also remembers the
 * last file-backed document, which the no-argument getDocument returns.
 */
package com.ibm.etools.sqlscripteditor;

import com.ibm.etools.sqlsource.gui.utils.SQLPartitionScanner;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IDocumentPartitioner;
import org.eclipse.jface.text.rules.RuleBasedPartitioner;
import org.eclipse.ui.editors.text.FileDocumentProvider;

public class SQLSourceDocumentProvider extends FileDocumentProvider {

	public static final String copyright =
        "(c) Copyright Example Vendor 2002."; //$NON-NLS-1$
    
    /**
     * Static, so one scanner serves every provider instance and every partitioner.
     */
    private static  SQLPartitionScanner fPartitionScanner = null;
	private IDocument fDocument = null;
	/**
	 * The twenty content types the partitioner can report, passed to every RuleBasedPartitioner
	 * created here.
	 */
	private static final String[] TYPES= new String[] {
		"__sql_comment__", //$NON-NLS-1$
		"__sql__select__statement__", //$NON-NLS-1$
		"__sql__insert__statement__", //$NON-NLS-1$
		"__sql__update__statement__", //$NON-NLS-1$
		"__sql__delete__statement__", //$NON-NLS-1$
		"__sql__create__statement__", //$NON-NLS-1$
		"__sql__drop__statement__", //$NON-NLS-1$
		"__sql__alter__statement__", //$NON-NLS-1$
		"__sql__grant__statement__", //$NON-NLS-1$
		"__sql__revoke__statement__", //$NON-NLS-1$
		"__sql__commit__statement__", //$NON-NLS-1$
		"__sql__rollback__statement__", //$NON-NLS-1$
		"__sql__set__statement__", //$NON-NLS-1$
		"__sql__connect__statement__", //$NON-NLS-1$
		"__sql__disconnect__statement__", //$NON-NLS-1$
		"__sql__comment__statement__", //$NON-NLS-1$
		"__sql__terminate__statement__", //$NON-NLS-1$
        "__sql__catalog__statement__", //$NON-NLS-1$
		"__sql__uncatalog__statement__", //$NON-NLS-1$
		"__sql__unknownsql__statement__" //$NON-NLS-1$
    };
	
	protected IDocument createDocument(Object element) throws CoreException {
		IDocument d = null;
		// A String element becomes a plain in-memory document and is not stored in fDocument.
		if (element instanceof String) {
			d = new Document((String) element);
		} else {
			d = super.createDocument(element);
			// only file-backed documents are remembered
			fDocument = d;
		}
		if (d != null) {
			// The partitioner is connected before it is set, so the text is already partitioned
			// when the document starts using it.
			IDocumentPartitioner partitioner = createSQLPartitioner();
			partitioner.connect(d);
			d.setDocumentPartitioner(partitioner);
		}
		return d;
	}

	protected RuleBasedPartitioner createSQLPartitioner() {
		return new RuleBasedPartitioner(getPartitionScanner(), TYPES );
	}
	/**
	 * Returns the partition scanner for SQL partitioning.
	 *
	 * @return the singleton SQL partition scanner
	 */
	 protected SQLPartitionScanner getPartitionScanner() {
		if (fPartitionScanner == null)
			fPartitionScanner= new SQLPartitionScanner();
			return fPartitionScanner;
	}

	/**
	 * Returns null until a file-backed document has been created.
	 */
	public IDocument getDocument(){
		return fDocument;
	}
}
