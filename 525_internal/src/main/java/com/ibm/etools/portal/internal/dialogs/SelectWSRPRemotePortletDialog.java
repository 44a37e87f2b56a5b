/*
 * Connects to a WSRP producer described by an application element before the dialog opens, then
 * lists its remote portlets in a checkable table. The constructor runs init under the workbench
 * progress service. init builds a ProducerImpl from the endpoint URLs stored on the element and
 * attaches a descriptor that supplies the registration handle and properties from the model. It
 * then asks for the service description; when none arrives, the user may enter new endpoints,
 * which are written back through an editing-domain command before the connection is retried. The
 * service description feeds the selection table, and OK returns the checked table elements.
 */
package com.ibm.etools.portal.internal.dialogs;

import com.ibm.etools.portal.editor.PortalEditorPlugin;
import com.ibm.etools.portal.internal.actions.ActionUtil;
import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.base.Parameter;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.wsrp.Producer;
import com.ibm.etools.portal.internal.wsrp.ProducerImpl;
import com.ibm.etools.portal.internal.wsrp.WSRPProducerDescriptor;
import com.ibm.etools.portal.internal.wsrp.WSRPUtil;
import com.ibm.etools.portal.internal.wsrp.types.ModelDescription;
import com.ibm.etools.portal.internal.wsrp.types.Property;
import com.ibm.etools.portal.internal.wsrp.types.PropertyDescription;
import com.ibm.etools.portal.internal.wsrp.types.ServiceDescription;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.SelectionDialog;

/**
 * The Select Remote Portlets Dialog for adding WSRP Remote Portlets
 * 
 * 
 */
public class SelectWSRPRemotePortletDialog extends SelectionDialog {
    /**
     * Producer element that endpoint URLs and registration parameters are read from; the endpoint
     * dialog also writes new URLs to it.
     */
    private ApplicationElement fProducer;

    /**
     * Set by init; stays null if the user cancels, or declines to enter endpoints after a failed
     * fetch, and is still passed to the selection table.
     */
    private ServiceDescription fServiceDescription;

    /**
     * Taken from the producer's registration context after the connection loop; stays null when
     * that context is null.
     */
    private String fRegHandler;

    private RemotePortletSelectionTable fRPSelectionTable;

    private Property[] fRegProperties;

    /**
     * Constructor
     * 
     * @param parentShell
     * @param producer
     */
    public SelectWSRPRemotePortletDialog(Shell parentShell, EObject producer) {
        // init runs inside the constructor, so connecting and any prompts happen before open() is
        // ever called.
        super(parentShell);
        fProducer = (ApplicationElement) producer;
        init();
    }

    /**
     * to init producer using given application element
     */
    private void init() {
        try {
            // fork=false runs the work in the UI thread, so init(monitor) can open dialogs
            // directly; cancelable=true lets the user stop it.
            PlatformUI.getWorkbench().getProgressService().run(false, true /* cancelable */, new IRunnableWithProgress() {
                public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
                    init(monitor);
                }
            });
        } catch (InvocationTargetException e) {
            // Failures are only logged; construction continues with whatever state init reached.
            PortalEditorPlugin.getDefault().log(e);
        } catch (InterruptedException e) {
            PortalEditorPlugin.getDefault().log(e);
        }
    }

    protected void init(IProgressMonitor monitor) {
        Producer p = null;
        boolean reconnect = false;
        // One pass per connection attempt; the loop repeats only after the user has confirmed new
        // endpoint URLs.
        do {            
            int totalWork = 10;
            monitor.beginTask(Messages._UI_SelectWSRPRemotePortletDialog_6, totalWork);
            monitor.subTask(Messages._UI_SelectWSRPRemotePortletDialog_7);
            reconnect = false;
            // Re-read on every pass, so URLs saved by the endpoint command on the previous pass
            // are used for the retry.
            String[] urls = WSRPUtil.getWSRPServiceEndPointURL(fProducer);
            monitor.worked(1);
            monitor.subTask(Messages._UI_SelectWSRPRemotePortletDialog_8);
            p = new ProducerImpl(null, urls[0], urls[1], urls[2], urls[3]); // urls[0] - WSDL URL
            p.setWSRPProducerDescriptor(new WSRPProducerDescriptor() {

                // Maps each model registration parameter to its first value only; a repeated name
                // keeps the last one seen. Returns null, not an empty map, when the model has
                // none.
                public Map getRegistrationProperties() {
                    List props = ModelUtil.getRegistrationProperties(fProducer);
                    if (!props.isEmpty()) {
                        Map result = new HashMap();
                        Iterator ite = props.iterator();
                        while (ite.hasNext()) {
                            Parameter param = (Parameter) ite.next();
                            result.put(param.getName(), param.getValue().get(0));
                        }
                        return result;
                    }
                    return null;
                }

                public String getRegistrationHandle() {
                    return ModelUtil.getParameter(fProducer, "handle"); //$NON-NLS-1$
                }

                // Returns null when the service description has no registration property
                // descriptions. Otherwise every declared name is added to the model values, e.g.
                // model {a=1} with descriptions a and b gives {a=1, b=""}; the map is shown with
                // the handle read-only and read back from the parameter object afterwards for
                // conversion.
                public Property[] getRegistrationProperties(ServiceDescription serviceDesc) {
                    ModelDescription md = serviceDesc.getRegistrationPropertyDescription();
                    if (md == null) {
                        return null;
                    }

                    PropertyDescription[] pd = md.getPropertyDescriptions();
                    if (pd == null) {
                        return null;
                    }

                    Map map = getRegistrationProperties();
                    if (map == null) {
                        map = new HashMap();
                    }

                    for (int i = 0; i < pd.length; i++) {
                        String name = pd[i].getName();
                        if (!map.containsKey(name)) {
                            map.put(name, "");//$NON-NLS-1$
                        }
                    }
                    ProducerParameter parameter = new ProducerParameter();
                    parameter.setParameter("regProperties", map); //$NON-NLS-1$
                    WSRPRegistrationDialog dialog = new WSRPRegistrationDialog(getShell(), parameter);
                    dialog.setHandleEditable(false);
                    dialog.open();

                    return WSRPUtil.convertRegistraitonPropertiesToTypeArray((Map) parameter.getParameter("regProperties")); //$NON-NLS-1$
                }
            });
            monitor.subTask(Messages._UI_SelectWSRPRemotePortletDialog_9 + p.getServiceDescriptionInterfaceEndpoint());
            fServiceDescription = p.getServiceDescription();
            // A cancel ends the loop here, skipping the endpoint prompt and leaving the last
            // fetched description.
            if (monitor.isCanceled())
                break;
            // No description came back, so the user is asked for the endpoint URLs.
            if (fServiceDescription == null) {
                WSRPServiceEndPointDialog inputEndPointsDialog = new WSRPServiceEndPointDialog(getShell(), fProducer);
                if (inputEndPointsDialog.open() == Window.OK) {
                    // The new URLs go through the active editing domain's command stack rather
                    // than being set on the element directly.
                    Command c = WSRPUtil.createSetWSRPServiceEndPointURLsCommand(inputEndPointsDialog.getWSDLLocationURL(),
                            inputEndPointsDialog.getServiceDescriptionServiceURL(), inputEndPointsDialog
                                    .getRegistrationServiceURL(), inputEndPointsDialog.getMarkupServiceURL(), inputEndPointsDialog
                                    .getPortletManagementServiceURL(), ActionUtil.getActiveEditingDomain(), fProducer);
                    (ActionUtil.getActiveEditingDomain()).getCommandStack().execute(c);
                    reconnect = true;
                }
            } else {
                // Marks the whole task done once a description has been obtained.
                monitor.worked(totalWork);
            }
        } while (reconnect);

        // Keep the registration handle and properties of the producer.
        if (p.getRegistrationContext() != null)
            fRegHandler = p.getRegistrationContext().getRegistrationHandle();
        // Read after the loop from the last producer built, which is the one that answered or was
        // cancelled.
        fRegProperties = p.getRegistrationProperties();
        // Added here so the resize style is in place when the shell is created later by open().
        setShellStyle(getShellStyle() | SWT.RESIZE);
    }

    /**
     * Creates a table composite in to the specified parent.
     * 
     * @param parent
     *            The composite inside which the components will be displayed.
     * @return The completed dialog area composite
     */
    protected Control createDialogArea(Composite parent) {
        Control c = super.createDialogArea(parent);
        // The table must exist before createButtonBar runs, since that reads its item count; JFace
        // builds the dialog area before the button bar.
        fRPSelectionTable = new RemotePortletSelectionTable((Composite) c, fProducer, fServiceDescription);
        return c;
    }

    protected Control createButtonBar(Composite parent) {
        Control c = super.createButtonBar(parent);
        // OK starts enabled only when the producer offered at least one remote portlet.
        getButton(IDialogConstants.OK_ID).setEnabled(fRPSelectionTable.getTableViewer().getTable().getItemCount() > 0);
        return c;
    }

    /**
     * @see org.eclipse.jface.window.Window#configureShell(Shell)
     */
    protected void configureShell(Shell newShell) {
        super.configureShell(newShell);
        newShell.setText(Messages._UI_SelectWSRPRemotePortletDialog_5);
        // Fixed initial size in pixels; the RESIZE style added in init lets the user change it.
        newShell.setSize(500, 300);
    }

    /**
     * @see org.eclipse.ui.dialogs.SelectionDialog#okPressed()
     */
    protected void okPressed() {
        // The result is the checked rows, not the highlighted selection.
        setResult(Arrays.asList(fRPSelectionTable.getTableViewer().getCheckedElements()));
        super.okPressed();
    }

    /**
     * @return Returns the fRegHandler.
     */
    public String getRegistrationHandle() {
        return fRegHandler;
    }

    /**
     * @return Returns the fRegProperties.
     */
    public Property[] getRegistrationProperties() {
        return fRegProperties;
    }
}
