/*
 * Siebel page of the EIS connection-selection wizard: it gives the base page its size, tree label
 * provider, discovery agent and dialog settings, and adds an icon legend below the tree. When a
 * region already exists, selectExistingTargetObject finds the tree node whose business object and
 * business component names match the mediator metadata. It selects that node and remembers it in
 * existingTargetComponent. isExistingTargetObject then compares later selections against that
 * remembered node. For a business object item it dereferences the field, so
 * selectExistingTargetObject must have succeeded first.
 */
package com.ibm.etools.portlet.eis.siebel.wizard;

import com.ibm.etools.portlet.eis.codebehind.model.NamingConventionForEntities;
import com.ibm.etools.portlet.eis.siebel.SiebelPlugin;
import com.ibm.etools.portlet.eis.siebel.nls.UIResourceHandler;
import com.ibm.etools.portlet.eis.wizard.EISConnectionSelectionPage;
import com.ibm.etools.portlet.eis.wizard.discovery.DiscoveryObject;
import com.ibm.etools.portlet.eis.wizard.discovery.IEISDiscoveryAgent;
import com.ibm.etools.portlet.eis.wizard.model.RegionDataContrib;
import com.ibm.etools.webtools.pagedataview.ui.internal.SingleObjectStructuredSelection;
import com.ibm.wps.wpai.mediator.siebel.SiebelMediatorMetaData;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.PlatformUI;

public class ConnectionSelectionPage extends EISConnectionSelectionPage {

    /**
     * Assigned only when selectExistingTargetObject matches both tree levels; until then it stays
     * null.
     */
    private DiscoveryObject existingTargetComponent = null;

    public ConnectionSelectionPage(String pageName) {
        super(pageName);
    }

    public ConnectionSelectionPage(String pageName, String title, ImageDescriptor titleImage) {
        super(pageName, title, titleImage);
    }

    protected Point getPageDimension() {
        return new Point(500, 500);
    }

    /**
     * The legend spans three columns of the parent grid, and its own five columns fit the legend
     * label plus an icon and text pair for the business object and the business component on one
     * row.
     */
    protected void createAreaBelowTree(Composite parent) {
        // build the user assist area
        Composite legendArea = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns = 5;
        legendArea.setLayout(layout);

        GridData gData = new GridData();
        gData.horizontalSpan = 3;
        legendArea.setLayoutData(gData);

        Label legendLabel = new Label(legendArea, SWT.NONE);
        legendLabel.setText(UIResourceHandler.ConnectionSelectionPage_UI_legend);

        Label busObjIcon = new Label(legendArea, SWT.NONE);
        busObjIcon.setImage(SiebelPlugin.getDefault().getImage("obj16/sblbizobj_obj"));
        Label busObjText = new Label(legendArea, SWT.NONE);
        busObjText.setText(UIResourceHandler.ConnectionSelectionPage_UI_object);

        Label busCompIcon = new Label(legendArea, SWT.NONE);
        busCompIcon.setImage(SiebelPlugin.getDefault().getImage("obj16/sblbizcomp_obj"));
        Label busCompText = new Label(legendArea, SWT.NONE);
        busCompText.setText(UIResourceHandler.ConnectionSelectionPage_UI_component);
    }

    protected ILabelProvider getTreeLabelProvider() {
        return new SiebelTreeLabelProvider();
    }

    protected IDialogSettings getPluginSpecificDialogSettings() {
        IDialogSettings settings = SiebelPlugin.getDefault().getDialogSettings();
        return settings;
    }

    /**
     * Returns a new agent on every call.
     */
    protected IEISDiscoveryAgent getEISDiscoveryAgent() {
        return new SiebelEISDiscoveryAgent();
    }

    /**
     * Attempts to pre-select the existing component.
     */
    protected boolean selectExistingTargetObject(TreeViewer tree) {
        TreeItem[] elements = tree.getTree().getItems();
        TreeItem bo = null;
        TreeItem bc = null;
        RegionDataContrib rcontrib = (RegionDataContrib) getRegionData().getCurrentCodeGenModel().getRegion_data_contrib();
        SiebelMediatorMetaData metadata = (SiebelMediatorMetaData) rcontrib.getMediatorMetaData();

        // First, find the business object node.
        if (elements != null && elements.length > 0) {
            for (int i = 0; i < elements.length; i++) {
                if ((((DiscoveryObject) elements[i].getData()).getName()).equals(metadata.getBusinessObjectName())) {
                    bo = elements[i];
                    break;
                }
            }
            if (bo != null) {
                // Expands the node one level so that the viewer creates its child items before
                // bo.getItems() reads them.
                tree.expandToLevel(bo.getData(), 1);
                // now match the business component node
                TreeItem[] children = bo.getItems();
                if (children != null && children.length > 0) {
                    for (int i = 0; i < children.length; i++) {
                        if (((DiscoveryObject) children[i].getData()).getName().equals(metadata.getBusinessComponentMetaData().getName())) {
                            bc = children[i];
                            break;
                        }
                    }
                    if (bc != null) {
                        // The selection wraps the DiscoveryObject held as item data, not the
                        // TreeItem itself.
                        tree.setSelection(new SingleObjectStructuredSelection(bc.getData()));
                        existingTargetComponent = (DiscoveryObject) bc.getData();
                        return true;
                    } else return false;
                } else return false;
            } else return false;
        }
        return false;
    }

    /**
     * @param item the discovery object associated with the selection
     * @return whether the selection is valid
     */
    protected boolean isExistingTargetObject(DiscoveryObject item) {
        boolean isTarget = true;
        if (item.getType().equals("busObj")) {
            if (!existingTargetComponent.getParent().getName().equals(item.getName())) {
                setErrorMessage(UIResourceHandler.ConnectionSelectionPage_UI_E_wrongBusinessObject);
                isTarget = false;
            } else setErrorMessage(null);
        } else if (item.getType().equals("discovery.object")) {
            if (existingTargetComponent != item) {
                setErrorMessage(UIResourceHandler.ConnectionSelectionPage_UI_E_wrongBusinessComponent);
                isTarget = false;
            } else setErrorMessage(null);
        }
        return isTarget;
    }

    public void createControl(Composite parent) {
        super.createControl(parent);
        // Attaches the page's context-help ID to its top-level control.
        PlatformUI.getWorkbench().getHelpSystem().setHelp(getControl(), "com.ibm.etools.portlet.eis.siebel.siebelSetConnections");
    }

    protected String getMediatorGetterName(String sdoDataFieldName) {
        // Derives the getter name from the SDO data field name through the shared entity naming
        // convention.
        return (new NamingConventionForEntities(sdoDataFieldName)).mediatorGetterName();
    }
}
