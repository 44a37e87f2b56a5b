/*
 * Builds a property page that shows and edits a domain's connection settings (queue manager, host,
 * port, SVRCONN channel, security exit) and a check box for connecting to the configuration
 * manager. Every text field's modify listener calls inputIsValid, which checks queue manager,
 * host, port and security exit in that order, stops at the first failure, shows its message and
 * marks the page invalid. On OK or Apply, performOk validates again, copies the field text into
 * the domain's connection parameters when it differs from the stored values or the domain is not
 * connected, and, if the box is checked, reconnects through the domain model. The stored values
 * come from the page element, which getDomain casts to Domain, giving null when it is some other
 * type.
 */
package com.ibm.etools.mft.admin.property;

import com.ibm.etools.mft.admin.IAdminConsoleConstants;
import com.ibm.etools.mft.admin.model.BAElementsModel;
import com.ibm.etools.mft.admin.model.DomainModel;
import com.ibm.etools.mft.admin.model.artifacts.Domain;
import com.ibm.etools.mft.admin.model.cmp.CMPConnectionParameters;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;
import com.ibm.etools.mft.admin.util.MbdaModelUtil;
import com.ibm.etools.mft.admin.util.Trace;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPropertyPage;

public class DomainPropertyPage extends AbstractAdminPropertyPage implements
        IWorkbenchPropertyPage, IAdminConsoleConstants {

    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Selectors for validateInput's switch. The values only have to be distinct; each maps to one
     * parameter check and one error message.
     */
    private final static int INPUT_HOST = 0;

    private final static int INPUT_PORT = 1;

    private final static int INPUT_QUEUE_MGR = 2;
    
    private final static int INPUT_SECURITY_EXIT = 3;

    /**
     * The text fields are created in createContents and stay null until then, so validateInput,
     * connectionParamChanged and updateConnectionParameters may only run after the page contents
     * exist.
     */
    private Text connParamHostText;

    private Text connParamPortText;

    private Text connParamQueueMgrText;

    private Text connParamSVRCONNText;

    private Text securityExitText;

    /**
     * Forced on and disabled when the domain is already connected, so a connected domain is
     * reconnected whenever its parameters are changed.
     */
    private Button connectionToConfigManager;

    /**
     * Null when the page element is not a Domain, because getDomain returns null in that case.
     */
    protected String getUuid() {
        Domain domain = this.getDomain();

        return domain != null ? domain.getUuid() : null;
    }

    protected Control createContents(Composite parent) {
        Composite gridComposite;
        GridData gridData;
        GridData gridData2;

        /**
         * 5 controls (Queue manager, Host, Port, SVRCONN, Security Exits), arranged as five labels and five text fields
         */
        this.setParentComposite(parent);

        // Initial field values are read once from the stored parameters. Each one is null when the
        // element is not a Domain or the domain has no parameters.
        String hostText = getHost();
        String portText = getPort();
        String queueManagerText = getQueueName();
        String SVRCONNChannelNameText = getSVRCONNChannelName();
        String securityExitTextString = getSecuExit();
        

        /**
         * Create a gridLayout composite within parent. To arrange all the labels and text in this composite, need to set
         * only one column
         */
        gridComposite = this.getNewGridLayoutComposite(parent, 1);

        
        /**
         * Create the connection category label
         */
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        this.addLabelToComposite(CONNECTION_CATEGORY_LABEL, gridComposite, gridData, true);

        /**
         * Add composite with grid layout having 2 columns for label and text.
         */
        Composite gridComposite2 = this.getNewGridLayoutComposite(gridComposite, 2);

        /**
         * Add queue manager label
         */
        gridData = new GridData(GridData.VERTICAL_ALIGN_CENTER | GridData.FILL_HORIZONTAL | GridData.GRAB_VERTICAL);
        // Labels and fields alternate in the two-column composite, so each label sits to the left
        // of its own field.
        this.addLabelToComposite(QUEUE_MGR_PROPERTY_LABEL, gridComposite2, gridData, false);
        /**
         * Create Text -- "QueueMgr"
         */
        gridData2 = new GridData(GridData.FILL_HORIZONTAL);
        gridData2.widthHint = 200;
        this.connParamQueueMgrText = this.addTextToComposite(queueManagerText, gridComposite2, gridData2, false);
        // The listener revalidates the whole page, not just this field, so an error in an earlier
        // field can still hide this one's message.
        this.connParamQueueMgrText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent arg0)
            {
                inputIsValid();
            }
        });

        /**
         * Add host label
         */
        gridData = new GridData(GridData.VERTICAL_ALIGN_CENTER | GridData.FILL_HORIZONTAL | GridData.GRAB_VERTICAL);
        this.addLabelToComposite(HOST_PROPERTY_LABEL, gridComposite2, gridData, false);
        /**
         * Create Text -- "connParamHostText"
         */
        gridData2 = new GridData(GridData.FILL_HORIZONTAL);
        gridData2.widthHint = 250;
        this.connParamHostText = this.addTextToComposite(hostText, gridComposite2, gridData2, true);
        this.connParamHostText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent arg0)
            {
                inputIsValid();
            }
        });

        /**
         * Add listener port label
         */
        gridData = new GridData(GridData.VERTICAL_ALIGN_CENTER | GridData.FILL_HORIZONTAL | GridData.GRAB_VERTICAL);
        this.addLabelToComposite(PORT_PROPERTY_LABEL, gridComposite2, gridData, false);
        /**
         * Create Text -- "connParamPortText"
         */
        gridData2 = new GridData(GridData.GRAB_HORIZONTAL);
        // GRAB_HORIZONTAL without FILL keeps the port field near its 70-pixel hint instead of
        // stretching it across the column like the other fields.
        gridData2.widthHint = 70;
        this.connParamPortText = this.addTextToComposite(portText, gridComposite2, gridData2, false);
        this.connParamPortText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent arg0)
            {
                inputIsValid();
            }
        });

        // Add SVRCONN channel label
        gridData = new GridData(GridData.VERTICAL_ALIGN_CENTER | GridData.FILL_HORIZONTAL | GridData.GRAB_VERTICAL);
        this.addLabelToComposite(SVRCONN_PROPERTY_LABEL, gridComposite2, gridData, false);
        // Create Text Svrconn
        gridData2 = new GridData(GridData.FILL_HORIZONTAL);
        gridData2.widthHint = 200;
        this.connParamSVRCONNText = this.addTextToComposite(SVRCONNChannelNameText, gridComposite2, gridData2, false);
        // Editing this field also triggers full validation, although validateInput builds its
        // parameters only from host, port, queue manager and security exit.
        this.connParamSVRCONNText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent arg0)
            {
                inputIsValid();
            }
        });
        
       	
        // Add security exit label
        gridData = new GridData(GridData.VERTICAL_ALIGN_CENTER | GridData.FILL_HORIZONTAL | GridData.GRAB_VERTICAL);
        this.addLabelToComposite(SECURITY_EXIT_PROPERTY_LABEL, gridComposite2, gridData, false);
        // Create Text Security Exits
        gridData2 = new GridData(GridData.FILL_HORIZONTAL);
        gridData2.widthHint = 200;
        this.securityExitText = this.addTextToComposite(securityExitTextString, gridComposite2, gridData2, false);
        this.securityExitText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent arg0)
            {
                inputIsValid();
            }
        });

        // Add check box for connecting to the configuration manager
        gridData = new GridData(GridData.VERTICAL_ALIGN_CENTER | GridData.FILL_HORIZONTAL | GridData.GRAB_VERTICAL);
        
        this.connectionToConfigManager = this.addCheckButtonToComposite(gridComposite2, CONFIG_MANAGER_CONNECTION_CB_LABEL,
                3);
        
        // Example: an already connected domain shows the box checked and greyed out. A
        // disconnected domain, or a null one, leaves the box clear for the user to choose.
        Domain domain = getDomain();
        
        if (domain != null && domain.isConnected())
        {
            this.connectionToConfigManager.setSelection(true);
            this.connectionToConfigManager.setEnabled(false);
        }
        else
        {
            this.connectionToConfigManager.setSelection(false);
        }

        super.createContents(parent);

        return gridComposite;
    }


    /**
     * Method to validate the connection host name parameter. If valid, returns true; otherwise returns false and sets
     * the error message in the dialogue box.
     *
     * @return boolean
     */
    private boolean isHostValid() {
        return this.validateInput(INPUT_HOST);
    }

    /**
     * Method to validate the connection port parameter. If valid, returns true; otherwise returns false and sets the
     * error message in the dialogue box.
     *
     * @return boolean
     */
    private boolean isPortValid() {
        return this.validateInput(INPUT_PORT);
    }

    /**
     * Method to validate the connection queue manager name parameter. If valid, returns true; otherwise returns false
     * and sets the error message in the dialogue box.
     *
     * @return boolean
     */
    private boolean isQmgrValid() {
        return this.validateInput(INPUT_QUEUE_MGR);
    }
    
    private boolean isSecurityExitValid() {
        return this.validateInput(INPUT_SECURITY_EXIT);
    }

    /**
     * Method to validate input parameter. If valid, returns true; otherwise returns false and sets the error message in
     * the dialogue box.
     *
     * @return boolean
     */
    private boolean validateInput(int inputType) {
        // A fresh parameters object is built from the current field text on every call. Host and
        // queue manager are trimmed, while port and security exit are passed exactly as typed.
        CMPConnectionParameters cmpParams = new CMPConnectionParameters(this.connParamHostText.getText().trim(),
                this.connParamPortText.getText(), this.connParamQueueMgrText.getText().trim(), securityExitText
                        .getText());

        switch (inputType) {
        case INPUT_HOST: {
            // Each xInError call returns -1 when the value is acceptable. Any other value selects
            // this check's error message and fails it.
            int validParam = cmpParams.hostInError();
            if (validParam != -1) {
                this.setErrorMessage(HOST_NAME_MANDATORY_ERROR);
                return false;
            }
            break;
        }
        case INPUT_PORT: {
            int validParam = cmpParams.portInError();
            if (validParam != -1) {

                this.setErrorMessage(PORT_NOT_VALID_NUMBER_ERROR);
                return false;
            }
            break;
        }
        case INPUT_QUEUE_MGR: {
            int validParam = cmpParams.queueNameInError();
            if (validParam != -1) {
                this.setErrorMessage(QUEUE_MANAGER_MANDATORY_ERROR);
                return false;
            }
            break;
        }
        case INPUT_SECURITY_EXIT: {
            int validParam = cmpParams.securityExitInError();
            if (validParam != -1) {
                this.setErrorMessage(SECURITY_EXIT_NOT_VALID_ERROR);
                return false;
            }
            break;
        }
        }

        // Reached when the selected check passes, or when inputType matches no case, which counts
        // as valid. Clearing here means only the latest check's outcome is shown.
        this.setErrorMessage(null);
        return true;
    }

    public boolean performOk() {
        /**
         * Called when user clicks the Apply or OK button.
         */

        if (!this.inputIsValid()) {
            // Returning false keeps the dialog open with the validation message already set by
            // inputIsValid.
            return false;
        }

        // Example: a connected domain whose port changes from 1414 to 1415 is updated and then
        // reconnected, because its check box is forced on. A disconnected domain gets its values
        // written back even when nothing changed.
        if (this.connectionParamChanged() || (this.getDomain() != null && !this.getDomain().isConnected())) {
            /**
             * If connection parameters are changed, update the connection parameters and if user asks, try to connect
             * to config manager
             */
            this.updateConnectionParameters();

            if (this.connectionToConfigManager.getSelection()) {

                try {
                    try {
                        Domain domain = this.getDomain();

                        // The model is looked up from the shared singleton for this domain.
                        // Success is judged by the model's connection state after the reconnect
                        // call, not by that call's return.
                        DomainModel model = BAElementsModel.getInstance().getDomainModelWith(domain);
                        MbdaModelUtil.reconnectDomainToCMP(this.getShell(), model);

                        if (!model.isConnected()) {

                            this.setErrorMessage(CONFIG_MANAGER_UNREACHABLE_ERROR);

                            // Keeps the dialog open with the unreachable message. The parameters
                            // were already written by updateConnectionParameters above.
                            return false;
                        }
                    } finally {
                        // Runs on normal return, on the failure return and on any exception, so
                        // the cursor is always restored after the reconnect attempt.
                        AdminConsolePluginUtil.setCursorToDefault(this.getShell());
                    }
                } catch (NumberFormatException ex) {
                    AdminConsolePluginUtil.setCursorToDefault(this.getShell()); 

                    // A NumberFormatException from the lookup or reconnect fails the page without
                    // setting an error message.
                    return false;
                }
            }

        }

        // Reached when the input is valid and one of three cases holds: nothing needed saving, the
        // box is clear, or the reconnect left the model connected.
        return true;
    }

    /**
     * Verify if the host name, port, queue manager name and security exit in the text fields are different from the
     * existing configuration. If so, return true; otherwise, return false.
     *
     * @return boolean
     */
    public boolean connectionParamChanged() {
        // Compares the raw field text, untrimmed, with the stored values, so surrounding spaces or
        // a stored null count as a change. The SVRCONN field is not part of this comparison.
        return !this.connParamHostText.getText().equals(this.getHost())
                || !this.connParamPortText.getText().equals(this.getPort())
                || !this.connParamQueueMgrText.getText().equals(this.getQueueName())
                || !this.securityExitText.getText().equals(this.getSecuExit());
    }
    
   

    public boolean inputIsValid() {
        // The && order both sets precedence and short-circuits. Example: with an empty queue
        // manager, isQmgrValid sets its message and returns false, so the host, port and exit
        // checks never run and cannot overwrite that message.
        boolean valid = this.isQmgrValid() && this.isHostValid() && this.isPortValid() && this.isSecurityExitValid();

        // setValid feeds the page's valid state, which the preference dialog uses to enable or
        // disable OK and Apply.
        this.setValid(valid);
        return valid;
    }

    /**
     * Null when the element is not a Domain or the domain has no parameters. The getters below
     * pass that null on as their own result.
     */
    private CMPConnectionParameters getConnParams() {
        Domain domain = this.getDomain();
        return domain != null ? domain.getConnectionParameters() : null;
    }

    private String getHost() {
        CMPConnectionParameters params = this.getConnParams();
        return params != null ? params.getHost() : null;
    }

    private String getPort() {
        CMPConnectionParameters params = this.getConnParams();
        return params != null ? params.getPort() : null;
    }

    private String getQueueName() {
        CMPConnectionParameters params = this.getConnParams();
        return params != null ? params.getQueueName() : null;
    }

    private String getSVRCONNChannelName() {
        CMPConnectionParameters params = this.getConnParams();
        return params != null ? params.getSVRCONNChannelName() : null;
    }

    private String getSecuExit() {
        CMPConnectionParameters params = this.getConnParams();
        return params != null ? params.getSecurityExit() : null;
    }

    private Domain getDomain() {
        try {
            // A null element casts without error and yields null. An element of another type is
            // traced and also yields null.
            return (Domain) this.getMBDAElement();
        } catch (ClassCastException ex) {
            Trace.traceMethodError("DomainPropertyPage.getDomain()",
                    "Expected Domain class for property page element " + this.getMBDAElement());
            return null;
        }
    }

    private void updateConnectionParameters() {
        CMPConnectionParameters params = this.getConnParams();
        // All five fields, SVRCONN included, are written untrimmed into the parameters object that
        // the domain returned.
        if (params != null) {
            params.setHost(this.connParamHostText.getText());
            params.setPort(this.connParamPortText.getText());
            params.setQueueName(this.connParamQueueMgrText.getText());
            params.setSecurityExit(this.securityExitText.getText());
            params.setSVRCONNChannelName(this.connParamSVRCONNText.getText());
        } else {
            // Nothing is saved in this case, and performOk still goes on to the reconnect step.
            Trace.traceMethodInfo("DomainPropertyPage.updateConnectionParameters()",
                    "Connection parameters should not be null for domain " + this.getDomain());
        }
    }

}
