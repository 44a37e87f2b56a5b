/*
 * Collects document input beans in the order they are added and exposes them through the length
 * and index interface that DocumentProvider returns.
 */
package com.ibm.etools.msg.reporting.infrastructure.document.input.provider;

import java.util.ArrayList;

public class AllDocumentInputBeans implements IDocumentInputBeanList {
	// Copyright
	final static String COPYRIGHT = "Example Vendor Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n © Copyright Example Vendor 2009, 2011."; //$NON-NLS-1$

	/**
	 * Starts with zero capacity and grows on the first add; null and duplicate beans are kept as
	 * given.
	 */
	private ArrayList<DocumentInputBean> arrayList = new ArrayList<DocumentInputBean>(0);

	public void addDocumentInputBean(DocumentInputBean documentInputBean) {
		arrayList.add(documentInputBean);
	}

	@Override
	public int getLength() {
		return arrayList.size();
	}

	@Override
	public DocumentInputBean item(int index) {
		// An index outside 0 to getLength()-1 throws IndexOutOfBoundsException.
		return arrayList.get(index);
	}

}
