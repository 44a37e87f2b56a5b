/*
 * Edits the WebLogic enterprise-bean entries of an EJB descriptor inside a collapsible section.
 * createCollapsableClient builds a two-pane sash form: the inherited table viewer, and a detail
 * pane with the EJB name, JNDI name and local JNDI name. The root WeblogicEJBJar is read from the
 * edit model's resource at sectionUri and passed to setInput. When the resource's first extent
 * element is null, an empty jar is created and added without marking the resource modified.
 * Selecting one bean copies its name into the detail pane, and typing in either JNDI field flags
 * the resource as modified. reloadFromFile, getSampleMetadata and dispose each refresh the tracked
 * workspace file and remove the descriptor resource from the resource set.
 */
package com.ibm.etools.weblogic.ejb.editor;

import com.ibm.etools.common.ui.presentation.BackgroundColorSashForm;
import com.ibm.etools.common.ui.presentation.SectionEditableControlInitializer;
import com.ibm.etools.ejb.ui.presentation.IEJBConstants;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.resource.Resource;
import com.ibm.etools.j2ee.ui.AbstractJ2EEModelModifier;
import com.ibm.etools.j2ee.ui.J2EEModifierHelper;
import com.ibm.etools.j2ee.workbench.J2EEEditModel;
import com.ibm.etools.server.ui.editor.FormWidgetFactory;
import com.ibm.etools.weblogic.ejb.EjbPlugin;
import com.ibm.etools.weblogic.ejb.internal.Log;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicEJBJar;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicEnterpriseBean;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.WeblogicFactoryGen;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.WeblogicPackageGen;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.impl.WeblogicFactoryGenImpl;

import java.io.FileNotFoundException;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

public class WeblogicEnterpriseBeanSection extends CustomSectionEditableTable implements IEJBConstants {

    /**
     * Model feature holding the jar's list of enterprise beans; handleRemoveButtonSelected builds
     * its removal helpers against it.
     */
    private static final EStructuralFeature WL_ENTERPRISE_BEAN_SF = WeblogicFactoryGenImpl.getPackage()
            .getWeblogicEJBJar_WeblogicEnterpriseBean();

    private static final EStructuralFeature WL_JNDI_NAME_SF = WeblogicFactoryGenImpl.getPackage()
            .getWeblogicEnterpriseBean_JndiName();

    private static final EStructuralFeature WL_LOCAL_JNDI_NAME_SF = WeblogicFactoryGenImpl.getPackage()
            .getWeblogicEnterpriseBean_LocalJndiName();

    /**
     * Relative URI of the descriptor resource within the edit model. Every load, dirty-flag and
     * removal step in this class looks the resource up by this value, and the six-argument
     * constructor replaces it.
     */
    protected String sectionUri = ".wls61-weblogic-ejb-jar.xml";
    protected static final String EMPTY_TEXT = "";

    protected final int DEFAULT_TEXT_WIDTH = 100;

    protected final int descriptionWidgetHeight = 50;

    protected Label nameLabel;
    /**
     * Declared as a Label rather than a Text, so the EJB name is shown read-only; within this
     * class it is written only by populateEJBName.
     */
    protected Label nameText;
    protected Label jndiNameLabel;
    protected Text jndiNameText;
    protected Label localJndiNameLabel;
    protected Text localJndiNameText;
    /**
     * Root descriptor element assigned by setInputFromModel; the remove button builds its changes
     * against it, so it stays null until a model has been applied.
     */
    protected WeblogicEJBJar sampleMetadata;
    protected WeblogicPersistenceTypeSection persistenceTypeSection;

    /**
     * descriptor that developer is currently editing; used to refresh
     * upon exit of the editor
     */
    protected IFile thisDescriptor;

    public WeblogicEnterpriseBeanSection(Composite parent, int style, SectionEditableControlInitializer initializer) {
        super(parent, style, initializer);
    }

    /**
     * Lets a caller point the section at a descriptor resource other than the default sectionUri.
     */
    public WeblogicEnterpriseBeanSection(Composite parent, int style, String title, String description,
            SectionEditableControlInitializer initializer, String sectionUri) {
        super(parent, style, title, description, initializer);
        this.sectionUri = sectionUri;
    }

    public WeblogicEnterpriseBeanSection(Composite parent, int style, String title, String description,
            SectionEditableControlInitializer initializer) {
        super(parent, style, title, description, initializer);

    }

    public WeblogicEnterpriseBeanSection(Composite parent, int style, String title, String description) {
        super(parent, style, title, description);
    }

    public void initializeSubSection() {

    }

    /**
     * With true, loads the root jar from sectionUri, creating an empty one if the first extent
     * element is null, and feeds it to the viewer. With false, shows the not-enabled message in
     * red, clears the resource's modified flag, deletes the resource from the edit model and
     * empties the viewer.
     */
    public void setNatureIsSet(boolean showContent) {
        if (showContent) {
            messageLabel.setText(EjbPlugin.getResource("%weblogicEJBEditorDescription"));
            messageLabel.setForeground(black);

            Resource resource = null;
            try {
                // Any failure here, including a missing edit model, is swallowed and leaves
                // resource null, which only produces the trace message below.
                resource = getEditModel().getResource(sectionUri);
            } catch (Exception e) {
            }

            if (resource != null) {
                WeblogicEJBJar wds = (WeblogicEJBJar) ((resource.getExtent())).get(0);
                if (wds == null) {
                    wds = ((WeblogicFactoryGen) WeblogicFactoryGenImpl.getActiveFactory()).createWeblogicEJBJar();
                    (resource.getExtent()).add(wds);
                    // The new empty jar is added in memory only; resetting the flag keeps this
                    // insertion from counting as a modification of the resource.
                    resource.setExtentModified(false);
                }
                setInput(wds);
            } else {
                Log.trace("can not find resource");
            }

        } else {
            messageLabel.setText(EjbPlugin.getResource("%projectNotEnabled"));
            messageLabel.setForeground(new Color(getDisplay(), 255, 0, 0));
            try {
                Resource resource = getEditModel().getResource(sectionUri);
                resource.setExtentModified(false);
                getEditModel().deleteResource(resource);
            } catch (Exception e) {
            }
            setInput(null);
        }

    }

    /**
     * Adds every helper that createRemoveModifierHelpers returns for sampleMetadata and the bean
     * feature to one modifier and runs them with a single execute call. The table is then
     * refreshed so it reflects the changed model.
     */
    protected void handleRemoveButtonSelected(SelectionEvent event) {
        AbstractJ2EEModelModifier modifier = createModelModifier();

        // Construct the list of helpers that encapsulate the change descriptions
        List helpers = createRemoveModifierHelpers(sampleMetadata, WL_ENTERPRISE_BEAN_SF);
        int helpersSize = helpers.size();

        Object wlBean = null;
        for (int i = 0; i < helpersSize; i++) {
            modifier.addHelper((J2EEModifierHelper) helpers.get(i));
        }

        modifier.execute();

        getTableViewer().refresh();

    }

    /**
     * Returns the viewer's selection as a list. Returns the shared immutable empty list when
     * nothing is selected or the selection is not a StructuredSelection, so callers must not add
     * to the result.
     */
    protected List getSelectedWLEBs() {
        ISelection selection = viewer.getSelection();
        StructuredSelection ss = null;
        if (selection instanceof StructuredSelection) {
            ss = (StructuredSelection) selection;
            if (!ss.isEmpty())
                return ss.toList();
        }
        return Collections.EMPTY_LIST;
    }

    public void handleDeleteKeyPressed() {

    }

    /**
     * Left empty; the viewer is built instead by createMyMainViewerComposite, which calls the
     * superclass version with the sash form as parent.
     */
    protected void createMainViewerComposite(Composite parent) {
        //leave blank for custom implementation
    }

    /**
     * Builds the sash form directly in the given parent and returns that same parent rather than a
     * new composite.
     */
    public Composite createCollapsableClient(Composite parent) {

        createSashForm(parent);

        return parent;

    }

    /**
     * The viewer pane is created before the detail pane, so it is the first sash child. setWeights
     * must come after both, because SWT requires exactly one weight per child; 50/50 gives the two
     * panes equal shares.
     */
    protected void createSashForm(Composite parent) {

        BackgroundColorSashForm sf = new BackgroundColorSashForm(parent, SWT.NONE);
        GridLayout layout = (GridLayout) commonGridLayout();
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        layout.numColumns = 2;
        layout.makeColumnsEqualWidth = true;
        
        sf.setLayout(layout);

        GridData gd = new GridData(GridData.FILL_BOTH);
        sf.setLayoutData(gd);

        sf.setForeground(white);
        sf.setBackground(white);

        // Controls inside sash form
        createMyMainViewerComposite(sf);
        createDetailComposite(sf);
        sf.setWeights(new int[] { 50, 50 });
        // SASH_WIDTH is a public field on the sash form; setting it to 10 widens the divider
        // between the two panes.
        sf.SASH_WIDTH = 10;

    }

    protected Table createTable(Composite parent) {
        return getWf().createTable(parent, 2);
    }

    /**
     * Creates the inherited table viewer inside the sash form, then registers a listener so every
     * selection change is passed to populateEJBName.
     */
    protected void createMyMainViewerComposite(Composite sashForm) {
        super.createMainViewerComposite(sashForm);

        addTextAdapterAsViewerListener();

        addSelectionChangedListener(new ISelectionChangedListener() {
            public void selectionChanged(SelectionChangedEvent event) {
                populateEJBName(event.getSelection());

            }

        });
    }

    protected void addDeleteKeyLister() {

    }

    /**
     * Only a selection of exactly one WeblogicEnterpriseBean updates the detail pane; empty,
     * multiple or other-typed selections leave the previous name showing. The cast assumes the
     * viewer delivers an IStructuredSelection.
     */
    protected void populateEJBName(ISelection selection) {

        IStructuredSelection selections = (IStructuredSelection) selection;
        if (selections.size() == 1) {
            Object selected = selections.getFirstElement();
            if (selected instanceof WeblogicEnterpriseBean) {
                WeblogicEnterpriseBean model = (WeblogicEnterpriseBean) selected;

                // Requires a non-null bean name, since SWT labels reject null text.
                nameText.setText(model.getName());
                // Both controls start disabled in createControlsName and are enabled here, once a
                // bean has been shown.
                nameLabel.setEnabled(true);
                nameText.setEnabled(true);

            }

        }

    }

    /**
     * Builds the detail pane as a two-column grid with 4-pixel margins. Each create method adds
     * one caption and one value control, so every row pairs a label with its field: name, JNDI
     * name, local JNDI name. The widget factory then paints borders for the composite.
     */
    protected void createDetailComposite(Composite sashForm) {
        Composite composite = getWf().createComposite(sashForm);
        GridLayout layout = (GridLayout) commonGridLayout();
        layout.marginWidth = 4;
        layout.marginHeight = 4;
        layout.numColumns = 2;
        composite.setLayout(layout);

        GridData gd = new GridData(GridData.FILL_BOTH);
        composite.setLayoutData(gd);

        createControlsName(composite);
        createControlsJndiName(composite);
        createControlsLocalJndiName(composite);
        getWf().paintBordersFor(composite);
    }

    /**
     * Both controls start disabled until populateEJBName shows a bean, and the value starts as
     * empty text.
     */
    protected void createControlsName(Composite parent) {

        nameLabel = getWf().createLabel(parent, EjbPlugin.getResource("%ejbName"));

        GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        nameLabel.setLayoutData(gd);
        nameLabel.setEnabled(false);

        nameText = getWf().createLabel(parent, EMPTY_TEXT);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        nameText.setLayoutData(gd);
        nameText.setEnabled(false);

    }

    /**
     * Builds a nested persistence-type section that spans both grid columns and shares this
     * section's editable initializer. The same resource string serves as its title and its
     * description.
     */
    protected void createPersistenceTypeSection(Composite sashForm) {
        persistenceTypeSection = new WeblogicPersistenceTypeSection(sashForm, SWT.NONE,
                EjbPlugin.getResource("%persistenceType"), EjbPlugin.getResource("%persistenceType"),
                getEditableInitializer());

        GridData gd = new GridData(GridData.FILL_BOTH);
        gd.horizontalSpan = 2;
        persistenceTypeSection.setLayoutData(gd);
    }

    /**
     * Builds a titled section composite with a two-column grid, plus an inner two-column detail
     * composite that is given no children.
     */
    protected void createPersistenceUseSection(Composite sashForm) {
        FormWidgetFactory wf = FormWidgetFactory.getInstance();
        Composite composite = wf.createSectionComposite(sashForm, EjbPlugin.getResource("%persistenceUse"),
                EjbPlugin.getResource("%persistenceUse"));
        GridData gd = new GridData(GridData.FILL_BOTH);
        gd.horizontalSpan = 2;
        GridLayout compLayout = (GridLayout) commonGridLayout();
        compLayout.marginWidth = 0;
        compLayout.marginHeight = 0;
        compLayout.numColumns = 2;
        compLayout.makeColumnsEqualWidth = false;
        composite.setLayout(compLayout);
        composite.setLayoutData(gd);

        Composite detailComp = wf.createComposite(composite);

        GridLayout layout = new GridLayout();
        layout.numColumns = 2;

        detailComp.setLayout(layout);
        detailComp.setLayoutData(new GridData(GridData.FILL_BOTH));

    }

    /**
     * The JNDI field starts disabled, and every text change marks the descriptor resource
     * modified. Without an edit model, getResource returns null, and the exception from calling it
     * is swallowed, leaving the flag unchanged.
     */
    protected void createControlsJndiName(Composite parent) {
        jndiNameLabel = getWf().createLabel(parent, EjbPlugin.getResource("%jndiName"));
        GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        jndiNameLabel.setLayoutData(gd);
        jndiNameLabel.setEnabled(false);

        jndiNameText = getWf().createText(parent, EMPTY_TEXT);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        jndiNameText.setLayoutData(gd);
        jndiNameText.setEnabled(false);
        jndiNameText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                try {
                    Resource resource = (Resource) getResource(getEditModel(), sectionUri);
                    resource.setExtentModified(true);
                } catch (Exception ee) {
                }
            }
        });

    }

    /**
     * Same layout and dirty-marking as the JNDI field, but here a null resource is checked before
     * it is flagged modified.
     */
    protected void createControlsLocalJndiName(Composite parent) {
        localJndiNameLabel = getWf().createLabel(parent, EjbPlugin.getResource("%localJndiName"));
        GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        localJndiNameLabel.setLayoutData(gd);
        localJndiNameLabel.setEnabled(false);

        localJndiNameText = getWf().createText(parent, EMPTY_TEXT);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        localJndiNameText.setLayoutData(gd);
        localJndiNameText.setEnabled(false);
        localJndiNameText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                try {

                    Resource resource = (Resource) getResource(getEditModel(), sectionUri);
                    if (resource != null) {
                        resource.setExtentModified(true);
                    }
                } catch (Exception ee) {
                }
            }
        });
    }

    /**
     * Stores the model first, so later getEditModel calls, including those in the modify
     * listeners, use it. The viewer then receives the loaded jar, or null when none could be
     * obtained.
     */
    protected void setInputFromModel(J2EEEditModel model) {
        setEditModel(model);
        sampleMetadata = getSampleMetadata(model);

        if (sampleMetadata != null)
            setInput(sampleMetadata);
        else
            setInput(null);
    }

    /**
     * Forces a re-read. It refreshes the tracked workspace file, calls access on the edit model
     * and removes the descriptor resource from the resource set. It then clears the viewer and
     * loads again through updateInput. Failures during removal are ignored, so the reload still
     * runs.
     */
    public void reloadFromFile() {
        refreshDescriptor();
        J2EEEditModel model = getEditModel();
        try {
            model.access();
            Resource resource = model.getResource(sectionUri);
            model.getResourceSet().remove(resource);
        } catch (Exception e) {
        }
        setInput(null);
        updateInput(model);
    }

    /**
     * Syncs the workspace's view of the tracked descriptor with the file system to full depth.
     * Nothing happens when no descriptor was set, and a CoreException is ignored.
     */
    private void refreshDescriptor() {
        if (thisDescriptor != null) {
            try {
                ((IResource) thisDescriptor).refreshLocal(IResource.DEPTH_INFINITE, null);
            } catch (CoreException cE) {
                // no big deal
            }
        }
    }

    public void updateInput(J2EEEditModel model) {
        setInputFromModel(model);
    }

    /**
     * Binds each JNDI text field to its bean feature through createFocusListenerModifier, passing
     * the matching label as the related control.
     */
    protected void setupTextListeners() {

        WeblogicPackageGen pkg = WeblogicFactoryGenImpl.getPackage();

        createFocusListenerModifier(jndiNameText, pkg.getWeblogicEnterpriseBean_JndiName(), true, new Control[] {
        jndiNameLabel});

        createFocusListenerModifier(localJndiNameText, pkg.getWeblogicEnterpriseBean_LocalJndiName(), true,
                new Control[] { localJndiNameLabel });
    }

    /**
     * Returns null instead of throwing when there is no edit model. Exceptions from the edit model
     * itself propagate, which lets getSampleMetadata react to a FileNotFoundException.
     */
    public Resource getResource(J2EEEditModel editModel, String uri) throws Exception {
        Resource resource = null;
        if (editModel != null)
            resource = editModel.getResource(uri);
        return resource;
    }

    /**
     * Refreshes the tracked file, removes any descriptor resource from the resource set and clears
     * the viewer before asking the model for the resource again. A FileNotFoundException switches
     * the section to the not-enabled state, and other errors are only traced; both return null. A
     * null first extent element is replaced by a new empty jar, added without marking the resource
     * modified.
     */
    public WeblogicEJBJar getSampleMetadata(J2EEEditModel model) {
        Resource resource = null;

        refreshDescriptor();
        try {
            model.access();
            Resource resc = model.getResource(sectionUri);
            model.getResourceSet().remove(resc);
        } catch (Exception ex1) {
        }
        setInput(null);

        WeblogicEJBJar sample = null;

        try {
            resource = getResource(model, sectionUri);
        } catch (FileNotFoundException e) {
            setNatureIsSet(false);
        } catch (Exception e) {
            Log.trace(EjbPlugin.getResource("%errorLoading") + e);
        }
        if (resource != null) {
            sample = (WeblogicEJBJar) resource.getExtent().get(0);
            if (sample == null) {
                sample = ((WeblogicFactoryGen) WeblogicFactoryGenImpl.getActiveFactory()).createWeblogicEJBJar();
                resource.getExtent().add(sample);
                resource.setExtentModified(false);
            }
        }

        return sample;
    }

    /**
     * Before the superclass tears down the widgets, refreshes the tracked file and removes the
     * descriptor resource from the edit model's resource set. Any Exception along the way is
     * ignored, so super.dispose is still reached.
     */
    public void dispose() {
        try {
            refreshDescriptor();
            // Section may not have been populated with the model yet
            if (getEditModel() != null) {
                getEditModel().access();
                Resource resource = getEditModel().getResource(sectionUri);
                if (resource != null) {
                    getEditModel().getResourceSet().remove(resource);
                }
                setInput(null);
            }
        } catch (Exception e) {
        }
        super.dispose();
    }

    /**
     * Records the workspace file that refreshDescriptor syncs; until it is set, every refresh is
     * skipped.
     */
    public void setDescriptor(IFile trackDescriptor) {
        this.thisDescriptor = trackDescriptor;
    }
}
