package com.ibm.etools.sca.internal.composite.ui.provider.binding;

import com.ibm.etools.sca.Binding;
import com.ibm.etools.sca.ScaPackage;
import com.ibm.etools.sca.WireFormat;
import com.ibm.etools.sca.binding.scaBinding.SCABinding;
import com.ibm.etools.sca.binding.scaBinding.ScaBindingFactory;
import com.ibm.etools.sca.internal.composite.editor.custom.controls.ElementComboControlWidget;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.attributes.IAnyAttributeUIProvider;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.attributes.reader.SCAAnyAttributeUIExtensibilityElementFactoryRegistry;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.binding.base.controls.SCABindingDetailsPropertiesPage;
import com.ibm.etools.sca.internal.composite.editor.custom.util.ScaUtil;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;
import com.ibm.etools.sca.internal.core.Activator;
import com.ibm.etools.sca.internal.core.Trace;
import com.ibm.etools.sca.internal.ui.controls.common.emf.EMFSection;
import com.ibm.etools.sca.internal.ui.controls.common.emf.IAbstractElementDefinition;
import com.ibm.etools.sca.internal.ui.controls.common.emf.data.EMFReferenceContainer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IFormPart;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * The property page for SCA binding details.
 * 
 */
public class SCASCABindingDetailsPropertiesPage extends
    SCABindingDetailsPropertiesPage {

  private EMFSection mainSection;

  private EMFReferenceContainer container;

  private List<IAnyAttributeUIProvider> extensionProviders = null;

  private boolean controlsCreated = false;

  private Binding selectedElement;
  
  private Composite parentComposite;
  
  /**
   * Default constuctor
   */
  public SCASCABindingDetailsPropertiesPage() {
    super();
    // Fills the provider cache up front so addWireFormat can read extensionProviders directly,
    // since getExtensionProvidersForReference does not load it and would fail on null.
    getProviders();
  }

	@Override
	public void selectionChanged(IFormPart part, ISelection selection) {	
    // Controls are built lazily on the first non-empty selection, because addWireFormat and
    // refresh both need selectedElement. An empty selection leaves the page without controls and
    // still passes to the superclass.
    if (!controlsCreated) {
      // Create the controls after the first element has been
      // selected (so we don't have to create all controls up front)
      IStructuredSelection sel = (IStructuredSelection) selection;
      if (sel.size() > 0) {
        // The first element is taken to be a Binding; any other type throws ClassCastException
        // here.
        selectedElement = (Binding) sel.getFirstElement();
        // Calls the superclass version directly, since this class's override only stores the
        // parent.
        super.doCreateContents(parentComposite);
        controlsCreated = true;
      }
    }
		super.selectionChanged(part, selection);
	}
 
  @Override
  protected void doCreateContents(Composite parent) {
    // Only remembers the parent; the real controls are created in selectionChanged once there is a
    // selected binding.
    parentComposite = parent;
  }

  /**
   * Creates the controls for the Name and Identity section
   */
  protected Composite createNameAndIdentitySection(Composite parent, String sectionTitle) {

    Composite client = super.createNameAndIdentitySection(parent, sectionTitle);

    // Perform SCA binding-specific controls creation
    container = new EMFReferenceContainer(null, null, ScaUtil.getResourceEditDomain());
    mainSection = new EMFSection(toolkit);
    
    addWireFormat();
    
    // Create controls based on the widgets added above
    mainSection.createControls(client);
 
    return client;
  }

  public void dispose() {
    // nothing for now
  }

  @Override
  public void refresh() {
    super.refresh();
    // Points the container at the current binding before populating, so the widgets show that
    // binding's values.
    container.setParentObject(selectedElement, true);
    mainSection.populateControls();
  }

  /**
   * Adds the wire format combo box (populated dynamically with extension providers)
   */
  private void addWireFormat() {
    List<IAbstractElementDefinition> allAbstractElementDefinitions = new ArrayList<IAbstractElementDefinition>();
    // Slot 0 is null so the combo offers a "no wire format" choice; updateModel clears the wire
    // format when it is picked.
    allAbstractElementDefinitions.add(null);
    // Only definitions whose reference type is a subtype of the wire format reference are offered,
    // so the cast in updateModel holds.
    allAbstractElementDefinitions.addAll(getExtensionProvidersForReference(ScaPackage.eINSTANCE.getBinding_WireFormat()));
    ElementComboControlWidget wfSelectWidget = new ElementComboControlWidget(BindingUIProviderMessages.SCABindingDetailsPropertiesPage_4,
        container, allAbstractElementDefinitions, this) {
      @Override
      public void updateModel(EMFSection section, int index) {
        // The combo index matches the definition list directly, with 0 being the null entry.
        IAbstractElementDefinition def = (IAbstractElementDefinition) this.allAbstractElementDefinitions.get(index);
        if (def != null) {
          // Each selection creates a new extension object rather than reusing one.
          selectedElement.setWireFormat((WireFormat)def.createExtension());
        } else {
          selectedElement.setWireFormat(null);
        }
      }
    };    
    mainSection.addWidget(wfSelectWidget);
  }
  
  /**
   * Returns a list of IAnyAttributeUIProvider's for any@ elements that are
   * applicable to SCABinding objects and to the facets of the current project.
   *
   * This value is only calculated once, afterwards it is cached.
   */
  private List<IAnyAttributeUIProvider> getProviders() {
    // If we haven't already done it, fetch the providers
    if (extensionProviders == null) {
      // Set before the facet lookup, so a failure still leaves a non-null, possibly empty, list
      // that is cached and never rebuilt.
      extensionProviders = new ArrayList<IAnyAttributeUIProvider>();
      
      // Populate the project facets
      List<String> projectFacets = new ArrayList<String>();
      // Any failure in resolving the project or its facets is swallowed and traced only in debug
      // mode, leaving projectFacets empty.
      try {
        IProject iProject = ScaUtil.getCurrentResource().getProject();
        IFacetedProject facetedProject = ProjectFacetsManager.create(iProject, true, null);
        Iterator<?> facetsIt = facetedProject.getProjectFacets().iterator();
        while (facetsIt.hasNext()) {
          IProjectFacetVersion facetVersion = (IProjectFacetVersion)facetsIt.next();
          projectFacets.add(facetVersion.getProjectFacet().getId());
        }
      } catch (Exception e) {
        if (Trace.DEBUG) {
          Activator.getTrace().trace(null, e.getMessage(), e);
        }
      }
      
      // Populate the registry, and check each AnyAttributeUIProvider
      // to see if it is applicable for SCA bindings
      SCAAnyAttributeUIExtensibilityElementFactoryRegistry registry = 
        AssemblyDiagramEditorPlugin.getInstance().getSCAAnyAttributeUIExtensibilityElementProviderRegistry();
      List<IAnyAttributeUIProvider> anyAttributeUIProviderList = registry.getExtensibilityElementUIProviders();
      Iterator<IAnyAttributeUIProvider> it = anyAttributeUIProviderList.iterator();
      while (it.hasNext()) {
        IAnyAttributeUIProvider provider = it.next();
        List<String> facets = registry.getApplicableProjectFacets(provider);
        // A fresh throwaway binding is used only to test appliesTo and is never added to a model.
        SCABinding binding = ScaBindingFactory.eINSTANCE.createSCABinding();
        // If the project supports this provider...
        if (ScaUtil.collectionContainsItem(facets, projectFacets)) {
          // ...now check if it applies to SCA bindings
          if (provider.appliesTo(binding)) {
            // This any@ element type is supported, so add it
            // to the list of providers we'll display
            extensionProviders.add(provider);
          }
        }
      }      
    }
    return extensionProviders;
  }
  
  /**
   * Returns a List of AbstractElementDefinitions of the extension providers
   * whose type fits the passed-in reference.
   * 
   * @param eReference - EReference to get the AbstractElementDefinitions for
   * @return List of matching AbstractElementDefinitions
   */
  private List<IAbstractElementDefinition> getExtensionProvidersForReference(EReference eReference) {
    ArrayList<IAbstractElementDefinition> returnObj = new ArrayList<IAbstractElementDefinition>();
    // Reads the cache as it stands; the constructor must have filled it first.
    Iterator<?> it = extensionProviders.iterator();
    while (it.hasNext()) {
      IAnyAttributeUIProvider provider = (IAnyAttributeUIProvider) it.next();
      Iterator<?> it2 = provider.getAbstractElementDefinitions().iterator();
      while (it2.hasNext()) {
        IAbstractElementDefinition def = (IAbstractElementDefinition) it2.next();
        if (eReference.getEReferenceType().isSuperTypeOf(
            def.getEReference().getEReferenceType())) {
          returnObj.add(def);
        }
      }
    }
    return returnObj;
  }
  
}
