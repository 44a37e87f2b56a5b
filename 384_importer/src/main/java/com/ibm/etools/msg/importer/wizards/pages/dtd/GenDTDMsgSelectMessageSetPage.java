/*
 * Supplies the message-set selection page of the DTD import wizard by passing the page id,
 * workbench selection and shared DTDImportOptions straight to the generic base page, adding no
 * behaviour of its own.
 */
package com.ibm.etools.msg.importer.wizards.pages.dtd;

import com.ibm.etools.msg.importer.wizards.GenMsgBaseSelectMessageSetPage;

import org.eclipse.jface.viewers.IStructuredSelection;

public class GenDTDMsgSelectMessageSetPage extends GenMsgBaseSelectMessageSetPage {

    public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; 

    /**
     * Constructs a <code> GenDTDMsgSelectMessageSetPage </code>.
     */
    public GenDTDMsgSelectMessageSetPage(String pageId, IStructuredSelection selection, DTDImportOptions buffer) {
        super(pageId, selection, buffer);
    }

}
