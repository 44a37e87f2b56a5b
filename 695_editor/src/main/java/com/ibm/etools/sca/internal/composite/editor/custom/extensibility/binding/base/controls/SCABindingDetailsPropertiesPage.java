/*
 * Shows one SCA binding in a form details page: name and URI text fields, tables for its intents
 * and policy sets, and sections added by extension providers that match the project's facets.
 * selectionChanged takes the first selected element as the binding, points the table actions and
 * every extender at it, then calls refresh to refill the fields. A delayed key-up/focus-out
 * listener turns text edits into EditBindingNameAction or EditBindingUriAction, and only runs them
 * when the text differs from the model. The status line warns when the name matches another named
 * binding of the same parent service or reference, and parentBindingsList caches those sibling
 * names between checks.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.extensibility.binding.base.controls;

import com.ibm.etools.sca.Binding;
import com.ibm.etools.sca.Reference;
import com.ibm.etools.sca.Service;
import com.ibm.etools.sca.internal.composite.editor.custom.actions.AddPolicySetAction;
import com.ibm.etools.sca.internal.composite.editor.custom.actions.AddRequiresAction;
import com.ibm.etools.sca.internal.composite.editor.custom.actions.EditBindingNameAction;
import com.ibm.etools.sca.internal.composite.editor.custom.actions.EditBindingUriAction;
import com.ibm.etools.sca.internal.composite.editor.custom.actions.RemovePolicySetAction;
import com.ibm.etools.sca.internal.composite.editor.custom.actions.RemoveRequiresAction;
import com.ibm.etools.sca.internal.composite.editor.custom.controls.AddRemoveTableControls;
import com.ibm.etools.sca.internal.composite.editor.custom.controls.PolicySetContentProvider;
import com.ibm.etools.sca.internal.composite.editor.custom.controls.QNameLabelProvider;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.attributes.IAnyAttributeUIProvider;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.attributes.reader.SCAAnyAttributeUIExtensibilityElementFactoryRegistry;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.IPropertiesSectionAreaExtender;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.base.controls.IPropertiesTitledSectionAreaExtender;
import com.ibm.etools.sca.internal.composite.editor.custom.part.Trace;
import com.ibm.etools.sca.internal.composite.editor.custom.providers.RequiresContentProvider;
import com.ibm.etools.sca.internal.composite.editor.custom.ui.DelayedTextModifyListener;
import com.ibm.etools.sca.internal.composite.editor.custom.util.ScaUtil;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;
import com.ibm.etools.sca.internal.ui.controls.common.intents.IntentQNameLabelProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.forms.IFormPart;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public class SCABindingDetailsPropertiesPage extends SCABaseDetailsPropertiesPage {
	

	/**
	 * The binding currently being edited, set by selectionChanged and read by refresh, the table
	 * actions and the edit listener.
	 */
	protected Binding binding;

	private Text nameText;
	private Text uriText;
	
	
	private AddRemoveTableControls psAddRemoveControls;
	private AddRemoveTableControls reqAddRemoveControls;
	
	/**
	 * One listener instance is shared by both text fields, so it can be removed and added again by
	 * identity in refresh.
	 */
	private DetailsCustomListener customListener = new DetailsCustomListener();
	
	/**
	 * Every extender created by createExtendedAreaControls is kept here, so that selectionChanged,
	 * refresh and dispose reach each contributed section.
	 */
	List<IPropertiesSectionAreaExtender> extenders = new ArrayList<IPropertiesSectionAreaExtender>();
	
	/**
	 * Names of the other named bindings under the same parent. fullStatusLineUpdate rebuilds it
	 * and dispose clears it to null, which sends the next quick check back to a full rebuild.
	 */
	private List<String> parentBindingsList;

	
	
	
	@Override
	protected void doCreateContents(Composite parent) {
		
		// First create the name & identity controls
		createNameAndIdentitySection(parent);
		
		createVerticalWhitespace(parent);
		
		// Now Policy Sets and Intents
		createPolicySetsAndIntentsSection(parent);
	
		
	}
	
	protected Composite createNameAndIdentitySection(Composite parent, String sectionTitle) {
		Composite client = createNewSection(parent,sectionTitle,SECTION_STYLE,2);
		
		
		toolkit.createLabel(client,BindingControlMessages.SCABindingDetailsPropertiesPage_1); 
		nameText = toolkit.createText(client, "", SWT.SINGLE); //$NON-NLS-1$
		GridData gd = new GridData(GridData.FILL_HORIZONTAL
				| GridData.VERTICAL_ALIGN_BEGINNING);
		// A small width hint keeps a long value from widening the layout, while FILL_HORIZONTAL
		// still stretches the field to the column.
		gd.widthHint = 10;
		nameText.setLayoutData(gd);
		
		createURIControls(client);
		
		// Lastly, register the listeners to the text controls
		applyListeners(nameText);
		applyListeners(uriText);
		
		return  client;
	}
	
	protected Composite createNameAndIdentitySection(Composite parent) {
		return createNameAndIdentitySection(parent, BindingControlMessages.SCABindingDetailsPropertiesPage_0);
	}
	
	/**
	 * Adds the URI label and field to a two-column client. Subclasses can override it, and refresh
	 * and the edit listener allow uriText to be null.
	 */
	protected void createURIControls(Composite parent) {
		toolkit.createLabel(parent, BindingControlMessages.SCABindingDetailsPropertiesPage_3); 

		uriText = toolkit.createText(parent, "", SWT.SINGLE); //$NON-NLS-1$
		GridData gd = new GridData(GridData.FILL_HORIZONTAL
				| GridData.VERTICAL_ALIGN_BEGINNING);
		gd.widthHint = 10;
		uriText.setLayoutData(gd);
		
	}
	
	/**
	 * The intents table is created before the policy sets table, so it appears first in the
	 * section. Both tables are given their actions only later, in setTableControlsActions, once a
	 * binding is selected.
	 */
	protected Composite createPolicySetsAndIntentsSection(Composite parent) {
		
		
		Composite psRequiresComp = createNewSection(parent,BindingControlMessages.SCABindingDetailsPropertiesPage_5, SECTION_STYLE,2);
		
		
		reqAddRemoveControls = new AddRemoveTableControls(toolkit,psRequiresComp,BindingControlMessages.SCABindingDetailsPropertiesPage_8); 
		reqAddRemoveControls.setContentProvider(new RequiresContentProvider());
		reqAddRemoveControls.setLabelProvider(new IntentQNameLabelProvider());
		
		
		
		psAddRemoveControls = new AddRemoveTableControls(toolkit,psRequiresComp,BindingControlMessages.SCABindingDetailsPropertiesPage_7);
		psAddRemoveControls.setContentProvider(new PolicySetContentProvider());
		psAddRemoveControls.setLabelProvider(new QNameLabelProvider());
		
		
		return psRequiresComp;
		
	}
	
	/**
	 * Gathers the facet ids of the project that holds the current resource, then asks each
	 * registered any-attribute provider whether it applies. A provider gets a section only when
	 * ScaUtil.collectionContainsItem accepts its facets against the project's facets and it also
	 * appliesTo the object.
	 */
	protected void createExtendedAreaControls(Composite parent, EObject theObject) {
		
		  Section section;
		  
		  int style = ExpandableComposite.TITLE_BAR
		  | ExpandableComposite.TWISTIE |
		  ExpandableComposite.EXPANDED;
		  
		 // Collect the ids of the facets installed on the current project
		  List<String> projectFacets = new ArrayList<String>();
		  // If the project or its facets cannot be read, the error is only traced in debug mode
		  // and projectFacets stays at whatever was gathered, possibly empty.
		  try {
		   IProject iProject = ScaUtil.getCurrentResource().getProject();
		   IFacetedProject facetedProject = ProjectFacetsManager.create(iProject, true, null);
		   Iterator<IProjectFacetVersion> facetsIt = facetedProject.getProjectFacets().iterator();
		   while (facetsIt.hasNext()) {
		    IProjectFacetVersion facetVersion = (IProjectFacetVersion) facetsIt.next();
		    projectFacets.add(facetVersion.getProjectFacet().getId());
		   }
		  } catch (Exception e) {
		   if (Trace.DEBUG) {
		    AssemblyDiagramEditorPlugin.getTrace().trace(null, e.getMessage(), e);  
		   }
		  }

		  // Add a section for each contributed provider that applies to the project and the object
		  
		  SCAAnyAttributeUIExtensibilityElementFactoryRegistry registry = AssemblyDiagramEditorPlugin.getInstance().getSCAAnyAttributeUIExtensibilityElementProviderRegistry();
		  Iterator<IAnyAttributeUIProvider> it = registry.getExtensibilityElementUIProviders().iterator();
		  while(it.hasNext()) {
		   IAnyAttributeUIProvider provider = it.next();
		   List<String> facets = registry.getApplicableProjectFacets(provider);
		   if ( ScaUtil.collectionContainsItem(facets,projectFacets) ) {
		    if (provider.appliesTo(theObject)) {
		     this.createVerticalWhitespace(parent);
		     
		     // Each applicable provider gets its own titled section, expanded at first with a
		     // twistie. The extender fills the section's client and is then recorded so it later
		     // receives input, refresh and dispose calls.
		     IPropertiesTitledSectionAreaExtender extender = provider.getContributedControls();
		     
		     section = toolkit
		     .createSection(parent, style);
		     section.setText(extender.getControlTitle());
		     GridData gd = new GridData(GridData.FILL_BOTH);
		     
		     section.setLayoutData(gd);
		     
		     Composite client = toolkit.createComposite(section);
		     GridLayout glayout = new GridLayout();
		     
		     client.setLayout(glayout);
		     extender.createExtendedControls(toolkit,client);
		     extenders.add(extender);
		     section.setClient(client);
		     toolkit.paintBordersFor(client);
		    }
		   }
		  }
		     
	}
	
	@Override
	public void dispose() {
		if(psAddRemoveControls != null){
			psAddRemoveControls.dispose();
		}
		if(reqAddRemoveControls != null){
			reqAddRemoveControls.dispose();
		}
		Iterator<IPropertiesSectionAreaExtender> it = extenders.iterator();
		while(it.hasNext()){
			it.next().dispose();
		}
		// Clearing the cache makes a later quickStatusLineUpdate fall back to a full rebuild.
		parentBindingsList = null;
	}
	
	
	/**
	 * Fills the fields from the binding, with an empty string when the model value is null. It
	 * then retargets the tables, recomputes the duplicate-name status and refreshes the extenders.
	 */
	public void refresh() {
		
		// applyListeners runs both at creation and after each refresh. Removing first keeps each
		// control from piling up another registration of the same listener every time.
		removeListeners(nameText);
		removeListeners(uriText);
		if(nameText!=null) {
			nameText.setText(""); //$NON-NLS-1$
			String name = binding.getName();
			if( name != null ) {
				nameText.setText(name);
			}
		}
		if(uriText!=null) {
			uriText.setText(""); //$NON-NLS-1$
			if(binding.getURI()!=null) {
				uriText.setText(binding.getURI());
			}
		}
		
		
		refreshTableControls();
		
		fullStatusLineUpdate();
		
		Iterator<IPropertiesSectionAreaExtender> it = extenders.iterator();
		while(it.hasNext()){
			
			it.next().refresh();
		}
		
		applyListeners(nameText);
		applyListeners(uriText);
		
	}
	
	protected void refreshTableControls() {		
		psAddRemoveControls.setTarget(binding);
		reqAddRemoveControls.setTarget(binding);
	}
	
	
	
	/**
	 * The selection is cast to IStructuredSelection and its first element to Binding, so the
	 * master part must supply binding elements.
	 */
	public void selectionChanged(IFormPart part, ISelection selection) {
		IStructuredSelection sel = (IStructuredSelection) selection;
		
		if (sel.size()>0) {
			binding = (Binding)sel.getFirstElement();
			// New action objects are built for each selection because every action is tied to the
			// binding it was created with.
			setTableControlsActions();
		} else {
			binding = null;
		}

		Iterator<IPropertiesSectionAreaExtender> it = extenders.iterator();
		while(it.hasNext()){
			((IPropertiesSectionAreaExtender)it.next()).setInput(binding);
		}

		refresh();
	}
	
	
	protected void setTableControlsActions() {
		psAddRemoveControls.setAddButtonAction(new AddPolicySetAction(getWorkbenchPart(),(Binding)binding));
		psAddRemoveControls.setRemoveButtonAction(new RemovePolicySetAction(getWorkbenchPart(),(Binding)binding));
		
		reqAddRemoveControls.setAddButtonAction(new AddRequiresAction(getWorkbenchPart(),(Binding)binding));
		reqAddRemoveControls.setRemoveButtonAction(new RemoveRequiresAction(getWorkbenchPart(),(Binding)binding));
		
	}
	
	
	protected IWorkbenchPart getWorkbenchPart() {
		return ScaUtil.getActiveEditor();
	}
	
	
	
	private void applyListeners(Control control) {
		if (control!=null) {
			control.addListener(SWT.KeyUp, customListener);
			control.addListener(SWT.FocusOut, customListener);
		}
	}
	
	private void removeListeners(Control control) {
		if (control!=null) {
			control.removeListener(SWT.KeyUp, customListener);
			control.removeListener(SWT.FocusOut, customListener);
		}
	}
	
	
	
	private class DetailsCustomListener extends DelayedTextModifyListener {

		@Override
		protected void executeHandleEvent(Event event) {
		
			// A null model name counts as "", so an empty field over an unnamed binding does not
			// trigger a rename.
			if (event.widget == nameText && !nameText.isDisposed()) {
				
				String newValue = nameText.getText();
				
				String originalValue =""; //$NON-NLS-1$
			
				if (binding.getName()!=null) {
					originalValue = binding.getName();
				}
				if (!newValue.equals(originalValue)) {
					EditBindingNameAction action = new EditBindingNameAction(getWorkbenchPart(),binding,newValue);
					action.run();
				}
			}  
			if (uriText!= null && event.widget == uriText && !uriText.isDisposed()) {
				String newValue = uriText.getText();
				if (!newValue.equals(binding.getURI())) {
					EditBindingUriAction action = new EditBindingUriAction(getWorkbenchPart(),binding,newValue);
					action.run();
				}
			}
		}  

		@Override
		protected void executeHandleKeyUpEvent(Event event) {
			// Only name keystrokes trigger the quick duplicate check. The URI field has no status
			// check.
			if ( (event.widget == nameText) && !nameText.isDisposed() ) {
				SCABindingDetailsPropertiesPage.this.quickStatusLineUpdate();
			} 
		}
		
	}
	
	/*
	 *  This is called on the name modification event.
	 */
	protected void quickStatusLineUpdate() {
		// Example: with cached siblings ["a","b"], typing "b" shows the duplicate message and
		// typing "c" clears it. The sibling list is rebuilt only when nothing is cached.
		String name = nameText.getText();		
		
		if ( parentBindingsList == null ) {
			this.fullStatusLineUpdate();
		} else {
			this.updateStatusLineForName(parentBindingsList, name);
		}
	}
	
	
	/*
	 * This is called on selecting new element in diagram.
	 * 
	 */
	protected void fullStatusLineUpdate() {
		// Collects the names of the parent's other bindings. The current binding is skipped by
		// equals, and unnamed bindings are left out. If the parent is neither a Service nor a
		// Reference, the list stays empty and the message is cleared.
		String name = nameText.getText();		
		
		parentBindingsList = new ArrayList<String>();
		List<Binding> bindings = new ArrayList<Binding>();
		
		if (parentObject instanceof Service) {
			bindings = ((Service)parentObject).getBindings();
		} else if (parentObject instanceof Reference) {
			bindings = ((Reference)parentObject).getBindings();
		}
		
		Iterator<Binding> it = bindings.iterator();
		while(it.hasNext()) {
			Binding b = (Binding)it.next();
			if (!b.equals(binding) && b.getName()!=null) {
				parentBindingsList.add(b.getName());
			}
			
		}	
		
		this.updateStatusLineForName(parentBindingsList, name);
	}
	
	private void updateStatusLineForName(List<String> existingList,  String name ) {
		if (existingList.contains(name)) {
			// A null message clears the status line in the else branch, so a warning lasts only
			// while the name still collides.
			setStatusLineMessasge(BindingControlMessages.bind(BindingControlMessages.SCABindingDetailsPropertiesPage_11,name));
		} else {
			setStatusLineMessasge(null);
		}
	}
	
	public Binding getSelection() {
		return binding;
	}
	
	
}
