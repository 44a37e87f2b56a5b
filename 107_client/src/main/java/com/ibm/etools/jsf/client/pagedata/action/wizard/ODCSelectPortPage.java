/*
 * Shows the services, ports and operations of a WSDL definition as a tree and lets the user pick
 * one operation and enter a web service alias. The page counts as complete only when the alias is
 * non-empty and the single selected tree item carries an operation. Edits to the alias and changes
 * to the tree selection both rerun canFlipToNextPage, which sets the error message and, on
 * success, passes the alias to the wizard's factory. fillTree needs the tree that createControl
 * builds, so createControl must run first. onClickNext gives the tree to the following bind page,
 * which builds the operation nodes from it.
 */
package com.ibm.etools.jsf.client.pagedata.action.wizard;

import com.ibm.etools.jsf.client.nls.ResourceHandler;
import com.ibm.etools.jsf.client.pagedata.ODCPDErrHandler;
import com.ibm.etools.jsf.client.vct.attrview.ODCAttrPage;
import org.eclipse.core.runtime.Assert;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.wsdl.Binding;
import javax.wsdl.BindingOperation;
import javax.wsdl.Definition;
import javax.wsdl.Operation;
import javax.wsdl.Port;
import javax.wsdl.PortType;
import javax.wsdl.Service;
import javax.xml.namespace.QName;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

class ODCSelectPortPage extends ODCWSDLWizardPageBase {

    private static final String TITLE_SELECT_PORT = ResourceHandler.getString("_UI_ODC_TOOLS_ODCSelectPortPage_Select_One_Operation_1"); //$NON-NLS-1$
    private static final String DESCRIPTION_SELECT_PORT = ResourceHandler.getString("_UI_ODC_TOOLS_ODCSelectPortPage_Import_selected_operations._2"); //$NON-NLS-1$
    private static final String LABEL_PORT_TREE = ResourceHandler.getString("_UI_ODC_TOOLS_ODCSelectPortPage_Ports(&P)__3"); //$NON-NLS-1$
    private static final String LABEL_WS_ID = ResourceHandler.getString("_UI_ODC_TOOLS_ODCSelectPortPage_WebService_Alias(&W)__4"); //$NON-NLS-1$

    private static final String ERR_TITLE_IMPORT_WSDL = ResourceHandler.getString("_UI_ODC_TOOLS_ODCSelectPortPage_Import_WSDL_Error_5"); //$NON-NLS-1$

    /**
     * Number of grid columns; the label and the tree span all of them so each gets its own row.
     */
    private int numBaseCols = 3;
    private Tree portTree;
    private Text wsAliasText;

    public ODCSelectPortPage(String pageName) {
        super(pageName);
        setTitle(TITLE_SELECT_PORT);
    }

    public void createControl(Composite parent) {
        Composite composite = createComposite(parent, numBaseCols);

        Label label = new Label(composite, SWT.NONE);
        label.setText(LABEL_PORT_TREE);
        GridData data = new GridData();
        data.horizontalSpan = numBaseCols;
        label.setLayoutData(data);

        portTree = createPortTree(composite);
        data = new GridData(GridData.FILL_BOTH);
        data.horizontalSpan = numBaseCols;
        portTree.setLayoutData(data);

        wsAliasText = ODCAttrPage.createTextField(composite, LABEL_WS_ID);
        wsAliasText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent event) {
                setPageComplete(canFlipToNextPage());
            }
        });
        // Nothing is selected yet, so the page starts incomplete and shows the missing-port
        // message.
        setErrorMessage(ERRMSG_NO_PORT);
        setPageComplete(false);
    }

    /**
     * Runs its checks in order (alias first, then selection), so only the first problem found is
     * shown. It also has side effects: on success it stores the alias in the wizard's factory and
     * swaps the error for the page description.
     */
    public boolean canFlipToNextPage() {
        String ws_id = wsAliasText.getText();
        if (ws_id == null || ws_id.equals("")) {   //$NON-NLS-1$
            setErrorMessage(ERRMSG_NO_WSID);
            return false;
        }

        TreeItem[] items = portTree.getSelection();
        // The tree is single-select, so zero selected items is the usual way to fail here.
        if (items.length != 1) {
            setErrorMessage(ERRMSG_NO_PORT);
            return false;
        }

        // Only the operation leaves that enumOperation builds have data, so selecting a service or
        // port node fails this check.
        if (((TreeItem) items[0]).getData() != null) {
            ODCImportWSDLWizard wiz = (ODCImportWSDLWizard) getWizard();
            wiz.getFactory().setWsAlias(ws_id);
            setErrorMessage(null);
            setDescription(DESCRIPTION_SELECT_PORT);
            return true;
        }
        setErrorMessage(ERRMSG_NO_PORT);
        return false;
    }

    private Tree createPortTree(Composite composite) {
        Tree portTree = new Tree(composite, SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
        portTree.addSelectionListener(new SelectionListener() {
            public void widgetSelected(SelectionEvent e) {
                selectionChanged(e);
            }

            public void widgetDefaultSelected(SelectionEvent e) {
                selectionChanged(e);
            }
        });
        return portTree;
    }

    public void fillTree(Definition def) {
        // Clears the old items so that loading another definition does not pile entries onto the
        // previous ones.
        portTree.removeAll();

        Set set = def.getServices().keySet();
        for (Iterator iter = set.iterator(); iter.hasNext();) {
            QName qe = (QName) iter.next();
            Service service = ODCWSDLUtils.getReferService(def, qe);
            TreeItem ti = new TreeItem(portTree, SWT.NONE);
            // A service with local part "Quote" and namespace "urn:q" is labelled "Quote[urn:q]".
            ti.setText(qe.getLocalPart() + "[" + qe.getNamespaceURI() + "]");  //$NON-NLS-2$//$NON-NLS-1$
            this.enumPort(def, service, ti);
        }
        return;
    }

    private void enumPort(Definition def, Service service, TreeItem parent) {
        Set set = service.getPorts().keySet();
        for (Iterator iter = set.iterator(); iter.hasNext();) {
            String port = (String) iter.next();
            Port p = service.getPort(port);
            TreeItem item = new TreeItem(parent, SWT.NONE);
            item.setText(p.getName());
            this.enumOperation(def, p, item);
        }
        // Expands each service node so its ports are visible without a click.
        parent.setExpanded(true);
        return;
    }

    private void enumOperation(Definition def, Port port, TreeItem parent) {
        Binding binding = ODCWSDLUtils.getReferBinding(def, port);

        List list = binding.getBindingOperations();
        for (Iterator iter = list.iterator(); iter.hasNext();) {
            BindingOperation bop = (BindingOperation) iter.next();
            TreeItem item = new TreeItem(parent, SWT.NONE);
            item.setText(bop.getName());
            PortType portType = ODCWSDLUtils.getReferPortType(def, binding);
            // The operation is looked up by name with null input and output names. A null result
            // leaves the item without data, so canFlipToNextPage then rejects it.
            Operation op = portType.getOperation(bop.getName(), null, null);
            item.setData(op);
        }
        parent.setExpanded(true);
        return;
    }

    public void selectionChanged(SelectionEvent e) {

        // Acts only on events from the port tree; events from other sources leave the page state
        // unchanged.
        if (e.getSource().equals(portTree)) {
            this.setPageComplete(canFlipToNextPage());
        }
    }

    protected boolean onClickNext() {
        IWizardPage iwp = getNextPage();
        // Throws if the next page is not an ODCBindtoWSDLPage, since the cast below depends on it.
        Assert.isLegal(iwp instanceof ODCBindtoWSDLPage);
        ODCBindtoWSDLPage page = (ODCBindtoWSDLPage) iwp;
        boolean toComplete = page.createOperationNodes(portTree);
        // If the next page cannot build nodes from the selection, the error dialog is shown and
        // returning false keeps the wizard on this page.
        if (!toComplete) {
            ODCPDErrHandler.showError(getShell(), ERR_TITLE_IMPORT_WSDL, 2, null);
            return false;
        }
        return true;
    }
}
