/*
 * Turns workspace files into document input beans by parsing each file with the shared DOM
 * resource parser. getDocumentInputBeans builds new template beans from a file list.
 * prepareDocumentInputBeans parses the files of existing beans and stores each result back in the
 * same bean. Both methods return a fresh list in input order, and parse handles a single file for
 * callers such as the WSDL bean.
 */
package com.ibm.etools.msg.reporting.infrastructure.document.input.provider;

import com.ibm.etools.msg.reporting.infrastructure.document.input.xml.parser.DomResourceParser;
import com.ibm.etools.msg.reporting.infrastructure.document.input.xml.parser.IResourceParser;

import org.eclipse.core.resources.IFile;
import org.w3c.dom.Document;

public class DocumentProvider implements IDocumentProvider {
	// Copyright
	final static String COPYRIGHT = "Example Vendor Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n © Copyright Example Vendor 2009, 2011."; //$NON-NLS-1$

	@Override
	public IDocumentInputBeanList getDocumentInputBeans(IFileList inFileList) {
		AllDocumentInputBeans allDocumentInputBeans = new AllDocumentInputBeans();
		int len = inFileList.getLength();
		for (int i = 0; i < len; i++) {
			IFile file = inFileList.item(i);
			// Null files are skipped, so the result can be shorter than the input and positions no
			// longer line up.
			if (file != null) {
				Document document = DomResourceParser.getInstance().parse(file);
				TemplateDocumentInputBean tdib = new TemplateDocumentInputBean();
				tdib.setDocument(document);
				tdib.setIFile(file);
				allDocumentInputBeans.addDocumentInputBean(tdib);
			}
		}
		return allDocumentInputBeans;
	}

	/**
	 * Beans are changed in place, so the returned list holds the same objects as the input list.
	 */
	public IDocumentInputBeanList prepareDocumentInputBeans(IDocumentInputBeanList idocumentinputbeanlist) {
		AllDocumentInputBeans alldocumentinputbeans = new AllDocumentInputBeans();
		int len = idocumentinputbeanlist.getLength();
		for (int i = 0; i < len; ++i) {
			DocumentInputBean documentinputbean = idocumentinputbeanlist.item(i);
			DocumentInputBean prepared = prepareBean(documentinputbean);
			alldocumentinputbeans.addDocumentInputBean(prepared);
		}
		return alldocumentinputbeans;
	}

	/**
	 * General Purpose Parse
	 * 
	 * @param ifile
	 *            File to be parsed
	 * @return Document resulting from parse
	 */
	public Document parse(IFile ifile) {
		IResourceParser parser = DomResourceParser.getInstance();
		if (ifile != null) {
			return parser.parse(ifile);
		}
		return null;
	}

	/**
	 * Parses the bean's file, if any, and stores the resulting document in the bean.
	 * 
	 * @param documentinputbean
	 * @return DocumentInputBean
	 */
	private DocumentInputBean prepareBean(DocumentInputBean documentinputbean) {
		IResourceParser parser = DomResourceParser.getInstance();
		IFile ifile = documentinputbean.getIFile();
		// A bean without a file keeps its current document and is still added to the result.
		if (ifile != null) {
			Document document = parser.parse(ifile);
			documentinputbean.setDocument(document);
		}
		return documentinputbean;
	}

}
