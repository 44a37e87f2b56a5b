package com.ibm.etools.sqlj.editor;

import org.eclipse.core.filebuffers.IDocumentSetupParticipant;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IDocumentExtension3;
import org.eclipse.jface.text.IDocumentPartitioner;
import org.eclipse.jface.text.rules.DefaultPartitioner;
import org.eclipse.jface.text.rules.IPartitionTokenScanner;

/**
 * This class sets up the document participant used to determine the partition
 * types and scanners for SQLJDocuments.
 */
public class SQLJDocumentSetupParticipant implements IDocumentSetupParticipant {

	/**
	 * SQLJ partition scanner
	 */
	private IPartitionTokenScanner fPartitionScanner;
	
	/**
	 * Constructor
	 */
	public SQLJDocumentSetupParticipant() {
		super();
		// One scanner is shared by every partitioner that this participant creates.
		fPartitionScanner = new SQLJPartitionScanner();  
	}
	
	/* (non-Javadoc)
	 * @see IDocumentSetupParticipant#setup(org.eclipse.jface.text.IDocument)
	 */
	public void setup(IDocument document) {
		// The partitioner is installed under the Java partitioning name, so Java editor code that
		// looks up that partitioning gets the SQLJ partitions.
		setupSQLJDocumentPartitioner(document, "___java_partitioning");
	}
	
	/**
	 * Attaches a partitioner to the given document.
	 * 
	 * @param document the document
	 * @param partitioning the string partitioning
	 */
	public void setupSQLJDocumentPartitioner(IDocument document, String partitioning) {
		IDocumentPartitioner partitioner= createDocumentPartitioner();
		// Documents without the IDocumentExtension3 extension get the partitioner as their only
		// default partitioner.
		if (document instanceof IDocumentExtension3) {
			IDocumentExtension3 extension3= (IDocumentExtension3) document;
			extension3.setDocumentPartitioner(partitioning, partitioner);
		} else {
			document.setDocumentPartitioner(partitioner);
		}
		// The partitioner connects only after it is registered with the document.
		partitioner.connect(document);
	}
	
	/**
	 * Creates a partitioner for a SQLJ document.
	 * 
	 * @return the newly created document partitioner
	 */
	public IDocumentPartitioner createDocumentPartitioner() {
		// "__sqlj" is listed with the Java content types so SQLJ clauses get their own partition
		// type.
		return new DefaultPartitioner(
					getPartitionScanner(), 
					new String[] { "__sqlj", "__java_javadoc", "__java_multiline_comment", "__java_singleline_comment", "__java_string",  "__java_character" });
	}
	
	/**
	 * Returns the partition scanner instance.
	 */
	public IPartitionTokenScanner getPartitionScanner() {
		return fPartitionScanner;
	}

}
