/*
 * Implements both message-listener callbacks as empty methods, so a listener can override only the
 * one it needs, as the wizard pages do for error changes.
 */
package com.ibm.etools.wdz.devtools.dataset.presentation;

public class DatasetApplicationMessageAdapter implements IDatasetApplicationMessageListener {

    /* (non-Javadoc)
     * @see com.ibm.etools.wdz.devtools.dataset.presentation.IDatasetApplicationMessageListener#errorMessageChanged()
     */
    @Override
    public void errorMessageChanged() {
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.wdz.devtools.dataset.presentation.IDatasetApplicationMessageListener#infoMessageChanged()
     */
    @Override
    public void infoMessageChanged() {
    }

}
