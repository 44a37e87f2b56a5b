/*
 * Supplies editor documents loaded by the platform's file document provider and attaches a
 * FastPartitioner to each one. The partitioner is driven by a PartitionScanner sharing the
 * editor's colour manager and splits the text into the content types declared by Configuration.
 * The last document created is kept so the editor can reach it through getDocument.
 */
package com.ibm.etools.unix.shdt.basheditor.editors;

import com.ibm.etools.unix.shdt.basheditor.editors.colours.ColourManager;
import com.ibm.etools.unix.shdt.basheditor.editors.partitioner.PartitionScanner;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IDocumentPartitioner;
import org.eclipse.jface.text.rules.FastPartitioner;
import org.eclipse.ui.editors.text.FileDocumentProvider;

/**
 * This class is the document provider of the current editor
 * 
 *
 */
public class BashDocumentProvider extends FileDocumentProvider {
	/**
	 * Holds the most recently created document; it stays null until createDocument succeeds and is
	 * replaced on each later call.
	 */
	private IDocument _document;
	private ColourManager _colorManager;

	/**
	 * Constructor
	 * @param cm
	 */
	public BashDocumentProvider(ColourManager cm) {
		super();
		_colorManager = cm;
		_document = null;
	}

	/**
	 * Create document with BashPartition
	 */
	protected IDocument createDocument(Object element) throws CoreException {
		_document = super.createDocument(element);
		if (_document != null) {
			IDocumentPartitioner partitioner =
				new FastPartitioner(
					new PartitionScanner(_colorManager),
					Configuration.getShellConfiguredContentTypes());
			// connect binds the partitioner to this document before the document is told to use
			// it.
			partitioner.connect(_document);
			_document.setDocumentPartitioner(partitioner);
		}
		return _document;
	}

	/**
	 * document accessor
	 * @return
	 */
	public IDocument getDocument() {
		return _document;
	}
}
