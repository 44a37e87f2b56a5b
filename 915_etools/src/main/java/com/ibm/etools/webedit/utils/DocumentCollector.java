package com.ibm.etools.webedit.utils;

/**
 * Collects names from a document (DocumentUtil.getDocumentCollector): the labels a link can point
 * to inside the page.
 */
public interface DocumentCollector {
	String[] collectLabels();
}
