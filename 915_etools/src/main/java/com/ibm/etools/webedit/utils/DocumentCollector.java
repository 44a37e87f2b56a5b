package com.ibm.etools.webedit.utils;

/**
 * Collects names from a document (DocumentUtil.getDocumentCollector): the labels a link can point
 * to inside the page, and the form enctypes the page uses.
 */
public interface DocumentCollector {
	String[] collectLabels();

	String[] collectEnctypes();
}
