package com.ibm.etools.mft.ibmnodes.editors.soap.jms;

import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.properties.ComplexPropertyEditor;
import com.ibm.etools.mft.flow.properties.IGetCompletionNotificationEditor;
import com.ibm.etools.mft.flow.wsdlUtilities.WSDLUtils;
import com.ibm.etools.mft.ibmnodes.editors.SOAPPortPropertyEditor;
import com.ibm.etools.mft.ibmnodes.util.SOAPNodeUtils;
import com.ibm.etools.msg.wsdl.helpers.SOAPJMSHelper;
import com.ibm.etools.msg.wsdl.helpers.UserContextParameter;

import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.wsdl.Port;

/**
 * Table of user context parameters, refilled from the selected SOAP over JMS port whenever the
 * port changes.
 */
public class UserContextParametersComplexPropertyEditor extends
        ComplexPropertyEditor implements IGetCompletionNotificationEditor {

    /**
     * Indicates if the property editor has initialized and we should be
     * processing notifications
     */
    protected boolean processNotifications = false;

    public void createControls(Composite parent) {
        super.createControls(parent);
    }

    /**
     * Notification that the creation and linking of all the property editors
     * has been completed.
     */
    public void notifyEditorsCreationComplete() {
        // Notifications sent while editors are still being linked are ignored until this runs.
        processNotifications = true;
    }

    /**
     * Notification telling the editors something has changed.
     * <p>
     * When the SOAP port changes, the table is refilled with the user context
     * parameters of the port.
     */
    public void notifyChanged(IPropertyEditor editor) {
        //If we are not ready to process notifications, bail...
        if (!processNotifications)
            return;

        if (editor instanceof SOAPPortPropertyEditor) {

            // Get the Port object from the property editor
            SOAPPortPropertyEditor soapPortPropertyEditor = (SOAPPortPropertyEditor) editor;
            if (soapPortPropertyEditor != null) {
            	// Taken before the port is checked, so a null port leaves the table as it is.
            	List currentRows = null;
            	currentRows = this.getViewModel().getRows();
                Port port = soapPortPropertyEditor.getPort();

                if (port != null) {

                    // If we have a SOAP over JMS Port
                    if (WSDLUtils.isPortLocationJMS(port)) {

                        //Record the port name on the node
                        SOAPNodeUtils.updatePortName(node, port);

                        // Clear all rows before populating
                        if (currentRows != null && currentRows.size() > 0)
                            this.setTableRows(Collections.EMPTY_LIST);

                        //Get the current SOAP over JMS filter fields
                        Hashtable filterFields = WSDLUtils
                                .getSOAPJMSFilterFieldsForNode(node, port);
                        
                        //Get the user context parameters from the SOAPJMSHelper
                        List userContextParametersList = SOAPJMSHelper
                                .getInstance().getUserContextParameters(port,
                                        filterFields);
                        
                        // A null or empty list leaves the table empty after the clear above.
                        if (userContextParametersList != null
                                && userContextParametersList.size() > 0) {
                            // Add all the entries to our UCT parameter table
                            for (Object _uctParam : userContextParametersList) {
                            	
                            	// Each entry is expected to be a UserContextParameter; any other
                            	// type fails the cast.
                            	UserContextParameter uctParam = (UserContextParameter) _uctParam;
                                                              
                                this.addTableRow (uctParam.getRowValuesForTable());
                            }

                        }
                    }
                    // Otherwise, clear the rows if the port name changed
                    else if (currentRows.size() > 0) {
                        // For a non-JMS port the rows are dropped only when the recorded port name
                        // changes.
                        if (SOAPNodeUtils.changePortName(node, port)) {
                            // Clear all rows
                            if (currentRows != null && currentRows.size() > 0)
                                this.setTableRows(Collections.EMPTY_LIST);
                        }
                        
                    }
                }
            }
        }
    }
    
    /**
     * Enabled only while the table exists, is not disposed and is enabled itself.
     */
    protected boolean isEnabled() {
    	if (table != null && !table.isDisposed() && table.isEnabled())
    		return true;
    	else
    		return false;
    }

}
