/*
 * Supplies the shared form set-up, widget factories, requires and policy set tables, and
 * extension-contributed areas for the SCA property sheet sections. A subclass's createControls
 * calls prepareControls first, since that creates the managed form and the toolkit all other
 * methods use, then createAddRemoveSections and createExtendedAreaControls. setInput later binds
 * the first selected object to both tables and to every extender collected while building; refresh
 * and dispose walk the same extender list. setInput therefore needs the controls built, or the
 * table fields are still null.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.sheet;

import com.ibm.etools.sca.internal.composite.editor.custom.actions.AddPolicySetAction;
import com.ibm.etools.sca.internal.composite.editor.custom.actions.AddRequiresAction;
import com.ibm.etools.sca.internal.composite.editor.custom.actions.RemovePolicySetAction;
import com.ibm.etools.sca.internal.composite.editor.custom.actions.RemoveRequiresAction;
import com.ibm.etools.sca.internal.composite.editor.custom.controls.AddRemoveTableControls;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.attributes.IAnyAttributeUIProvider;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.attributes.reader.SCAAnyAttributeUIExtensibilityElementFactoryRegistry;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.IPropertiesSectionAreaExtender;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.base.controls.IPropertiesTitledSectionAreaExtender;
import com.ibm.etools.sca.internal.composite.editor.custom.util.ScaUiUtil;
import com.ibm.etools.sca.internal.composite.editor.custom.util.ScaUtil;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.forms.ManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * Provides support for handling add/remove of Requires and Policy Sets, and for areas contributed by extensions
 *
 */
public abstract class SCACoreBasePropertySection extends SCANonAdvancedBasePropertySection {	
	
	/**
	 * Set only by prepareControls; every widget factory here and in the subclasses uses it, so
	 * none of them work before that call.
	 */
	protected FormToolkit toolkit;
	private AddRemoveTableControls psAddRemoveControls;
	private AddRemoveTableControls reqAddRemoveControls;  
	private ManagedForm form;
	
	/**
	 * Filled by createExtendedAreaControls with one entry per contributed area; setInput, refresh
	 * and dispose each iterate it.
	 */
	List<IPropertiesSectionAreaExtender>extenders = new ArrayList<IPropertiesSectionAreaExtender>();
	
	public SCACoreBasePropertySection() {
		super();
	}
	
	
	public void setInput(IWorkbenchPart part, ISelection selection) {
		super.setInput(part, selection);
				
		// Only the first selected object is used; a selection that is not an EObject leaves the
		// tables and extenders bound to their previous target.
		if (inputObjects.get(0) instanceof EObject ) {
			EObject theObject = (EObject) inputObjects.get(0);
			reqAddRemoveControls.setTarget(theObject);
			reqAddRemoveControls.setAddButtonAction(new AddRequiresAction(getPart(), theObject));
			reqAddRemoveControls.setRemoveButtonAction(new RemoveRequiresAction(getPart(), theObject));
			psAddRemoveControls.setTarget(theObject);
			psAddRemoveControls.setAddButtonAction(new AddPolicySetAction(getPart(), theObject));
			psAddRemoveControls.setRemoveButtonAction(new RemovePolicySetAction(getPart(), theObject));
			Iterator<IPropertiesSectionAreaExtender>it = extenders.iterator();
			while (it.hasNext()) {
				it.next().setInput(theObject);
			}
	 	}					 
	}
	
	public void dispose() {
		// The form is disposed first, then each table and each extender, before the superclass
		// dispose runs.
		if (form != null) {
			form.dispose();			
		}
		if (reqAddRemoveControls != null) {
			reqAddRemoveControls.dispose();			
		}
		if (psAddRemoveControls != null) {
			psAddRemoveControls.dispose();			
		}
		Iterator<IPropertiesSectionAreaExtender>it = extenders.iterator();
		while (it.hasNext()) {
			it.next().dispose();
		}
		super.dispose();
	}	
	
	protected Composite prepareControls(Composite parent) {
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		// Layout data is set on the parent itself, so it takes effect only when the parent's own
		// container uses a GridLayout.
		parent.setLayoutData(gd);
		
		form = new ManagedForm(parent);
		GridLayout layout = new GridLayout();
		Composite topComposite = form.getForm().getBody();
		topComposite.setLayout(layout);
		toolkit = form.getToolkit();
		return (topComposite);
	}
	
	protected Composite createAddRemoveSections(Composite parent) {
	
		Composite addRemoveComp = toolkit.createComposite(parent);

		GridLayout gl = new GridLayout();
		// Four columns with no horizontal margin; the span of 2 lets this block cover both columns
		// of the label-and-field grid the subclasses build.
		gl.numColumns = 4;
		gl.marginWidth = 0;
		addRemoveComp.setLayout(gl);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL);
		gd.horizontalSpan = 2;
		addRemoveComp.setLayoutData(gd);
				

		// create the Requires section
		reqAddRemoveControls = ScaUiUtil.createRequiresSection(toolkit, addRemoveComp);
		
		// create the Policy Set section
		psAddRemoveControls = ScaUiUtil.createPolicySetSection(toolkit, addRemoveComp);
		return(addRemoveComp);		

			
	}
	
	
	protected Text createTextField(Composite composite) {
		// Starts with empty text, fills the row width and aligns to the top of its cell, matching
		// the combo made by createCCombo.
		Text text = toolkit.createText(composite, "");	
		GridData gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
		text.setLayoutData(gd);
		return text;
	}
	
	protected Text createTextField(Composite composite, int style) {
		Text text = toolkit.createText(composite, "", style);	
		GridData gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
		text.setLayoutData(gd);

		return text;
	}
	
	protected CCombo createCCombo(Composite composite) {
		CCombo combo = ScaUiUtil.createCCombo (toolkit, composite, SWT.FLAT);
		// Read-only, so users can only pick from the items the caller adds.
		combo.setEditable(false);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
		gd.horizontalSpan = 1;
		combo.setLayoutData(gd);

		return combo;
	}

	
	/*
	 * Create and initialize the areas contributed by extensions
	 */
	protected void createExtendedAreaControls(Composite parent) {
		// Each contributed section has a title bar and a twistie and starts expanded.
		int style = Section.TITLE_BAR | Section.TWISTIE | Section.EXPANDED;
		// Provider checks use the object from the current source view, not inputObjects, which
		// setInput supplies only later.
		EObject eObject = ScaUtil.getSCAEMFObject(ScaUtil.getSourceView());
		// Build a list of facets that are used for this project
		List<String>projectFacets = new ArrayList<String>();
		try {	
			// Any failure here is swallowed and leaves projectFacets holding whatever ids were
			// added before it, possibly none, so providers are then matched against that partial
			// list.
			IProject iProject = ScaUtil.getCurrentResource().getProject();
			IFacetedProject facetedProject = ProjectFacetsManager.create (iProject, true, null);
			Iterator<IProjectFacetVersion>facetsIt = facetedProject.getProjectFacets().iterator();
			while (facetsIt.hasNext()) {
				IProjectFacetVersion facetVersion = facetsIt.next();
				projectFacets.add(facetVersion.getProjectFacet().getId());				
			}	
		} catch (Exception e) {
			// Couldn't get the list of facets for the project
		}


		SCAAnyAttributeUIExtensibilityElementFactoryRegistry registry = AssemblyDiagramEditorPlugin.getInstance().getSCAAnyAttributeUIExtensibilityElementProviderRegistry();
		Iterator<IAnyAttributeUIProvider>it = registry.getExtensibilityElementUIProviders().iterator();
		while (it.hasNext()) {
			IAnyAttributeUIProvider provider = it.next();
			
		  // if the set of project facets for this provider and the project facets for project this is are 
		  // not disjoint and the provider applies then create the extension area for the provider
			List<String>facets = registry.getApplicableProjectFacets(provider);
			// An area is built only when ScaUtil.collectionContainsItem matches the provider's
			// facets against the project's and the provider also accepts the source-view object;
			// failing either test skips the provider.
			if (ScaUtil.collectionContainsItem(facets, projectFacets) && provider.appliesTo(eObject) ) {
				IPropertiesTitledSectionAreaExtender extender = provider.getContributedControls();
				Section section = toolkit.createSection(parent, style);
				section.setText(extender.getControlTitle());
				GridData gd = new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL);
				section.setLayoutData(gd);
				
				Composite client = toolkit.createComposite(section);
				GridLayout glayout = new GridLayout();
				client.setLayout(glayout);
				
				// The extender fills the client before it is registered, so every entry in
				// extenders already has its controls when setInput or refresh reaches it.
				extender.createExtendedControls(toolkit, client);
				extenders.add(extender);
				section.setClient(client);
				toolkit.paintBordersFor(client);
			}
			
		}
	
	}
	
	public void refresh() {

		// Only the contributed areas are refreshed here; subclasses update their own fields and
		// call this to keep those areas current.
		Iterator<IPropertiesSectionAreaExtender>it = extenders.iterator();
		while (it.hasNext()) {
			IPropertiesSectionAreaExtender extender = it.next();
			extender.refresh();
		}

	}
	

}
