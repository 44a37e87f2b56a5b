/*
 * Abstract base for pages shown inside an InsertMultipageDialog. It publishes the DialogPage
 * dialog-unit conversions through IPartContainer and gives subclasses the owning dialog's
 * DocumentUtil. refresh does nothing by default.
 */
package com.ibm.etools.webedit.dialogs.insert;

import com.ibm.etools.webedit.utils.DocumentUtil;

import org.eclipse.jface.dialogs.DialogPage;

abstract class InsertPage extends DialogPage implements IInsertPage, IPartContainer {
	/**
	 * docUtil() dereferences this field, so a container must be set through the constructor or
	 * setContainer first.
	 */
	private InsertMultipageDialog container = null;

	/**
	 * Constructor for InsertPage.
	 */
	public InsertPage(InsertMultipageDialog container) {
		super();
        this.container = container;
	}

    /**
     * @see com.ibm.etools.webedit.dialogs.insert.IPartContainer#horizontalDLUsToPixels(int)
     */
    public int horizontalDLUsToPixels(int dlus) {
        // Public wrappers around the protected DialogPage conversions, so that parts can size
        // themselves against this page.
        return convertHorizontalDLUsToPixels(dlus);
    }

    /**
     * Set the container.
     * 
     * @param container The container to set
     */
    public void setContainer(InsertMultipageDialog container) {
        this.container = container;
    }

    /**
     * @see com.ibm.etools.webedit.dialogs.insert.IPartContainer#verticalDLUsToPixels(int)
     */
    public int verticalDLUsToPixels(int dlus) {
        return convertVerticalDLUsToPixels(dlus);
    }

    protected DocumentUtil docUtil() {
        return container.getDocumentUtil();
    }

    /**
     * @see com.ibm.etools.webedit.dialogs.insert.IInsertPage#refresh()
     */
    public void refresh() {
    }

}
