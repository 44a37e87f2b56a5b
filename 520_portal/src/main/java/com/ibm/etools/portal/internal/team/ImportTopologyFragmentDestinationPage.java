/*
 * Wizard page where the user picks a destination portal project and one navigation node in its
 * topology to receive the imported fragment. The combo is bound to DESTINATION_PROJECT. On each
 * selection the page disposes the writable artifact edit previously stored under EDIT_MODEL, opens
 * a new one for the chosen project, and fills a checkbox tree with that topology, filtered to
 * navigation elements and navigation content. The check listener keeps at most one node checked
 * and mirrors it into SELECTED_DESTINATION_NODE. The composed adapter factory that builds the
 * tree's labels and content is also published under ADAPTER_FACTORY.
 */
package com.ibm.etools.portal.internal.team;

import com.ibm.etools.portal.internal.PortalAdapterFactoryContentProvider;
import com.ibm.etools.portal.internal.map.TopologyNodeMapper;
import com.ibm.etools.portal.internal.map.TopologyNodeMapperAdapterFactory;
import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.base.provider.BaseItemProviderAdapterFactory;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.NavigationContent;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.portal.internal.model.topology.provider.TopologyItemProviderAdapterFactory;
import com.ibm.etools.portal.internal.project.PortalArtifactEdit;
import com.ibm.etools.portal.ui.UiPlugin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.resource.ResourceItemProviderAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;

public class ImportTopologyFragmentDestinationPage extends DataModelWizardPage implements ICheckStateListener  {

    /**
     * Width hint shared by the project combo and the tree control.
     */
    private static final int SIZING_TEXT_FIELD_WIDTH = 305;

    protected IStructuredSelection selection;

    protected Combo destinationProjectCombo;

    protected CheckboxTreeViewer contentViewer;

    protected ComposedAdapterFactory adapterFactory;

    protected PortalAdapterFactoryContentProvider portalTreeContentProvider;
    
    /**
     * Handed to the TopologyNodeMapperAdapterFactory that becomes part of the composed adapter
     * factory.
     */
    private TopologyNodeMapper  topologyMapper = new TopologyNodeMapper();
    
    /**
     * Sets the page title, description, banner image and help id, and keeps the workbench
     * selection.
     */
    public ImportTopologyFragmentDestinationPage(IDataModel model, String pageName, IStructuredSelection newSelection ) {
        super(model, pageName);
        setTitle(Messages.getString("ImportTopologyFragmentDestinationPage.0")); //$NON-NLS-1$
        setDescription(Messages.getString("ImportTopologyFragmentDestinationPage.1")); //$NON-NLS-1$

        setImageDescriptor(UiPlugin.getDefault().getImageDescriptor("wizban/imp_tplgyfrg_wizban")); //$NON-NLS-1$
        setInfopopID("com.ibm.etools.portal.ui.teamImportFragment"); //$NON-NLS-1$
        this.selection  = newSelection;
    }

    /**
     * Leaves the selection null and sets no help id.
     */
    public ImportTopologyFragmentDestinationPage(IDataModel model, String pageName, String title, ImageDescriptor titleImage) {
        super(model, pageName, title, titleImage);

    }

    /**
     * The page reports errors only for these four properties; SELECTED_TOP_ELEMENT is not among
     * them.
     */
    protected String[] getValidationPropertyNames() {
        return new String[]{ImportTopologyFragmentDataModelProvider.SOURCE_PROJECT, ImportTopologyFragmentDataModelProvider.DESTINATION_PROJECT, ImportTopologyFragmentDataModelProvider.SELECTED_ELEMENTS, ImportTopologyFragmentDataModelProvider.SELECTED_DESTINATION_NODE};
    }

    /**
     * Order matters: createContentsTree creates adapterFactory, which initialize then needs for
     * the label provider.
     */
    protected Composite createTopLevelComposite(Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        composite.setLayout(layout);
        composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        createTargetProjectNameComposite(composite);

        createContentsTree(composite);

        initialize();

        setupInfopop(composite);

        return composite;
    }

    protected void createTargetProjectNameComposite(Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout(2, false);
        composite.setLayout(layout);
        composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        composite.setFocus();

        Label projectLabel = new Label(composite, SWT.NONE);
        projectLabel.setText(Messages.getString("ImportTopologyFragmentDestinationPage.4")); //$NON-NLS-1$

        destinationProjectCombo = new Combo(composite, SWT.DROP_DOWN | SWT.BORDER);

        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.widthHint = SIZING_TEXT_FIELD_WIDTH;
        destinationProjectCombo.setLayoutData(gd);
        // Binds the combo to DESTINATION_PROJECT, whose items come from the provider's
        // compatible-destination descriptors; the label is passed as a control tied to the same
        // property.
        synchHelper.synchCombo(destinationProjectCombo, ImportTopologyFragmentDataModelProvider.DESTINATION_PROJECT, new Control[]{projectLabel});
        destinationProjectCombo.addSelectionListener(new SelectionListener() {
            public void widgetSelected(SelectionEvent e) {
                // Initialize the topology tree
                Object o = model.getProperty(ImportTopologyFragmentDataModelProvider.DESTINATION_PROJECT);
                // Work is skipped until a project is set and the tree exists.
                if (o instanceof IProject && contentViewer != null) {
                    // The previous writable edit is disposed before it is replaced, so the page
                    // holds at most one open edit at a time.
                    PortalArtifactEdit targetPAE = (PortalArtifactEdit)model.getProperty(ImportTopologyFragmentDataModelProvider.EDIT_MODEL);
                    if(targetPAE != null) {
                        targetPAE.dispose();
                    }
                    // Opened for write and stored in the model, so the next selection can find and
                    // dispose it.
                    targetPAE = PortalArtifactEdit.getPortalArtifactEditForWrite((IProject)o);
                    model.setProperty(ImportTopologyFragmentDataModelProvider.EDIT_MODEL, targetPAE);
                                   
                    IbmPortalTopology ibmPortalTopology = targetPAE.getIbmPortalTopology();
                    // only navigation elements and navigation content are shown as destinations
                    portalTreeContentProvider = new PortalAdapterFactoryContentProvider(adapterFactory, ibmPortalTopology) {
                        public Object[] getElements(Object object) {
                            Object[] retVal = super.getElements(object);
                            retVal = filterResults(retVal);
                            return retVal;
                        }

                        public Object[] getChildren(Object object) {
                            Object[] retVal = super.getChildren(object);
                            retVal = filterResults(retVal);
                            return retVal;
                        }

                        // Keeps only NavigationElement and NavigationContent entries, in order;
                        // for example [NavigationElement, other, NavigationContent] gives newCnt
                        // 2, which differs from 3, so a two-entry array is returned, while an
                        // empty or fully kept input is returned as is.
                        private Object[] filterResults(Object[] retVal) {
                            if (retVal.length > 0) {
                                Object[] newRetVal = new Object[retVal.length];
                                int cnt = 0;
                                int newCnt = 0;
                                for (cnt = 0; cnt < retVal.length; cnt++) {
                                    if (retVal[cnt] instanceof NavigationElement || retVal[cnt] instanceof NavigationContent) {
                                        newRetVal[newCnt] = retVal[cnt];
                                        newCnt++;
                                    }
                                }
                                // After the loop cnt equals the input length, so inequality means
                                // at least one entry was dropped.
                                if (newCnt != cnt) {
                                    retVal = new Object[newCnt];
                                    for (cnt = 0; cnt < newCnt; cnt++) {
                                        retVal[cnt] = newRetVal[cnt];
                                    }
                                    return retVal;
                                } else {
                                    return retVal;
                                }
                            } else {
                                return retVal;
                            }
                        }
                    };
                    // The provider is installed before setInput, so the new topology is read
                    // through the filtering provider.
                    contentViewer.setContentProvider(portalTreeContentProvider);
                    contentViewer.setInput(ibmPortalTopology);
                    
                    // When a top element is chosen and its container is a navigation element, the
                    // node with the same unique name in the destination topology is preselected.
                    Object selectedTopElement = model.getProperty(ImportTopologyFragmentDataModelProvider.SELECTED_TOP_ELEMENT);
                    if(selectedTopElement instanceof EObject) {
                        // get container
                        EObject parent = ((EObject)selectedTopElement).eContainer();
                        if(parent instanceof NavigationElement) {
                            // preselect the matching navigation element of the destination topology
                            NavigationElement ne = ModelUtil.getNavigationElement(ibmPortalTopology, ((NavigationElement)parent).getUniqueName()); 
                            if(ne != null) {
                                contentViewer.setChecked(ne, true);
                                contentViewer.reveal(ne);
                                // The model is set directly because setChecked called from code
                                // does not notify check-state listeners.
                                model.setProperty(ImportTopologyFragmentDataModelProvider.SELECTED_DESTINATION_NODE, ne);
                            }
                        }
                    }
                    // expansionTopology 
                    expansionTopology(ibmPortalTopology);
                }
            }

            public void widgetDefaultSelected(SelectionEvent e) {
            }
        });
    }
    
    /**
     * Expands only the topology's top-level navigation elements; a null topology is ignored.
     */
    private void expansionTopology(IbmPortalTopology ibmPortalTopology) {
        if (ibmPortalTopology != null) {
            Iterator it = ibmPortalTopology.getNavigationElement().iterator();
            while (it.hasNext()) {
                contentViewer.setExpandedState(it.next(), true); 
            }
        }
    }
    

    protected void createContentsTree(Composite parent) {
        List factories = new ArrayList();
        factories.add(new ResourceItemProviderAdapterFactory());
        factories.add(new TopologyItemProviderAdapterFactory());
        factories.add(new BaseItemProviderAdapterFactory());
        factories.add(new TopologyNodeMapperAdapterFactory(topologyMapper));
        adapterFactory = new ComposedAdapterFactory(factories);
        // Published so other users of the model can reach the same adapter factory.
        model.setProperty(ImportTopologyFragmentDataModelProvider.ADAPTER_FACTORY, adapterFactory);
        // SWT.CHECK gives each node a checkbox; single-item selection is separate from the checked
        // state managed by checkStateChanged.
        contentViewer = new CheckboxTreeViewer(parent, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.CHECK);
        GridData gd = new GridData(GridData.FILL_BOTH);
        gd.widthHint = SIZING_TEXT_FIELD_WIDTH;
        contentViewer.getControl().setLayoutData(gd);
        contentViewer.addCheckStateListener(this);
    }


    protected void initialize() {
        // The label provider and the content provider share the same composed adapter factory.
        contentViewer.setLabelProvider(new AdapterFactoryLabelProvider(adapterFactory));
    }

    /**
     * Keeps one checked node at most: if A is checked and the user checks B, A is unchecked and
     * the model holds B; unchecking B sets the model to null. A checked event for the element
     * already stored also clears it to null.
     */
    public void checkStateChanged(CheckStateChangedEvent event) {
        Object element = event.getElement();
        Object selectedDestinationNode = model.getProperty(ImportTopologyFragmentDataModelProvider.SELECTED_DESTINATION_NODE);
        if(event.getChecked() && element != selectedDestinationNode) {
            if(selectedDestinationNode != null) {
                // Unchecking through code does not fire this listener again, so there is no
                // recursion.
                contentViewer.setChecked(selectedDestinationNode, false);
            }
            selectedDestinationNode = element;
        } else {
            selectedDestinationNode = null;
        }
        model.setProperty(ImportTopologyFragmentDataModelProvider.SELECTED_DESTINATION_NODE, selectedDestinationNode);
    }


    
}
