package com.ibm.etools.msg.reporting.infrastructure.document.input.provider;

/**
 * Implementations receive files in order and may produce fewer beans than files.
 */
public interface IDocumentProvider {
    // Copyright
    final static String COPYRIGHT = "Example Vendor Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n © Copyright Example Vendor 2009, 2011."; //$NON-NLS-1$

    /**
     * Answer a list document input beans for the list of provided files.
     * <p>
     * The beans are returned in the files order.
     * <p>
     * This method does not validate input.
     */
    public IDocumentInputBeanList getDocumentInputBeans(IFileList inFileList);

}
