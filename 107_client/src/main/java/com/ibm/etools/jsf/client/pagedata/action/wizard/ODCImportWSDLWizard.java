/*
 * Runs a three-page wizard that picks a WSDL source, then one operation of one port, then a
 * binding page. It holds the parsed Definition and the tag factory that the pages fill in through
 * getWizard(). ODCImportWSDLWizardDialog registers itself here in its constructor. Until that
 * happens, getCurrentPage and canFinish have no dialog to ask. canFinish lets a page of the shared
 * base class decide, and falls back to a last-page check for any other page.
 */
package com.ibm.etools.jsf.client.pagedata.action.wizard;

import com.ibm.etools.jsf.client.nls.ResourceHandler;
import com.ibm.etools.jsf.client.pagedata.action.command.ODCWebServiceTagFactory;

import javax.wsdl.Definition;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.w3c.dom.Document;

/**
 * Manager of Web Service Data Object Wizards
 */
public class ODCImportWSDLWizard extends Wizard {

    /**
     * Names of WSDL elements and attributes as plain strings; the NON-NLS markers keep them out of
     * translation.
     */
    static public final String WSDL_TARGETNS_ATTR = "targetNamespace"; //$NON-NLS-1$

    static public final String WSDL_SERVICE_TAG = "service";  //$NON-NLS-1$
    static public final String WSDL_MESSAGE_TAG = "message"; //$NON-NLS-1$
    static public final String WSDL_PART_TAG = "part"; //$NON-NLS-1$
    static public final String WSDL_PORT_TAG = "port"; //$NON-NLS-1$
    static public final String WSDL_BINDING_TAG = "binding"; //$NON-NLS-1$
    static public final String WSDL_PORTTYPE_TAG = "portType"; //$NON-NLS-1$
    static public final String WSDL_OPERATION_TAG = "operation"; //$NON-NLS-1$
    static public final String WSDL_INPUT_TAG = "input"; //$NON-NLS-1$
    static public final String WSDL_OUTPUT_TAG = "output"; //$NON-NLS-1$
    static public final String WSDL_IMPORT_TAG = "import"; //$NON-NLS-1$ 

    static public final String WSDL_NAME_ATTR = "name"; //$NON-NLS-1$
    static public final String WSDL_BINDING_ATTR = "binding"; //$NON-NLS-1$
    static public final String WSDL_TYPE_ATTR = "type"; //$NON-NLS-1$
    static public final String WSDL_LOCATION_ATTR = "location"; //$NON-NLS-1$

    /**
     * Window title and page names are read once from the resource bundle when the class loads, so
     * the page names are localized labels.
     */
    private static final String TITLE_IMPORT_WS = ResourceHandler.getString("_UI_ODC_TOOLS_ODCImportWSDLWizard_Import_WebService_1"); //$NON-NLS-1$
    private static final String PAGE_NAME_SELECT_WSDL = ResourceHandler.getString("_UI_ODC_TOOLS_ODCImportWSDLWizard_Select_WSDL_Page_2"); //$NON-NLS-1$
    private static final String PAGE_NAME_SELECT_PORT = ResourceHandler.getString("_UI_ODC_TOOLS_ODCImportWSDLWizard_Select_Port_Page_3"); //$NON-NLS-1$
    private static final String PAGE_NAME_BIND_WSDL = ResourceHandler.getString("_UI_ODC_TOOLS_ODCImportWSDLWizard_Bind_to_WSDL_Page_4"); //$NON-NLS-1$

    /**
     * Set by the WSDL selection page after a successful parse, and null until then.
     */
    private Definition definition;
    private ODCWebServiceTagFactory factory;
    /**
     * Null until ODCImportWSDLWizardDialog calls setWizardDialog; getCurrentPage and canFinish
     * dereference it.
     */
    private WizardDialog wizardDialog;

    /**
     * Pages are added in the order select WSDL, select port, bind, and getNextPage follows that
     * order. The casts in both pages' onClickNext depend on it. The uri becomes the initial local
     * file name, and a null uri starts the first page in download mode.
     */
    public ODCImportWSDLWizard(Document document, ODCWebServiceTagFactory aFactory, String uri) {
        super();
        factory = aFactory;

        Wizard wizard = this;
        wizard.addPage(new ODCSelectWSDLPage(PAGE_NAME_SELECT_WSDL, uri));
        wizard.addPage(new ODCSelectPortPage(PAGE_NAME_SELECT_PORT));
        wizard.addPage(new ODCBindtoWSDLPage(PAGE_NAME_BIND_WSDL));

        wizard.setWindowTitle(TITLE_IMPORT_WS);
    }

    protected void setWizardDialog(WizardDialog wd) {
        wizardDialog = wd;
    }

    /**
     * Asks the registered dialog rather than the container; a NullPointerException results if no
     * dialog was registered.
     */
    protected IWizardPage getCurrentPage() {
        return wizardDialog.getCurrentPage();
    }

    /**
     * No work is done at finish here; returning true lets the dialog close.
     */
    public boolean performFinish() {
        return true;
    }

    public Definition getDefinition() {
        return this.definition;
    }

    public void setDefinition(Definition wsdlDefinition) {
        this.definition = wsdlDefinition;
    }

    /**
     * Pages of ODCWSDLWizardPageBase decide for themselves. For other pages, finishing is allowed
     * only when the current page is the same object as the last added page, getPages()[2] with
     * three pages.
     */
    public boolean canFinish() {
        IWizardPage wp = this.getCurrentPage();
        if (wp instanceof ODCWSDLWizardPageBase)
            return ((ODCWSDLWizardPageBase) wp).canFinish();
        return getPages()[getPageCount() - 1] == getCurrentPage();
    }

    public ODCWebServiceTagFactory getFactory() {
        return factory;
    }

}
