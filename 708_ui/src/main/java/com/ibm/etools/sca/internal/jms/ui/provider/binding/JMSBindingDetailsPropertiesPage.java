package com.ibm.etools.sca.internal.jms.ui.provider.binding;

import com.ibm.etools.sca.Binding;
import com.ibm.etools.sca.OperationSelector;
import com.ibm.etools.sca.ScaPackage;
import com.ibm.etools.sca.binding.jmsBinding.JMSBinding;
import com.ibm.etools.sca.binding.jmsBinding.JMSBindingFactory;
import com.ibm.etools.sca.binding.jmsBinding.JMSBindingPackage;
import com.ibm.etools.sca.binding.jmsBinding.JMSOperationProperties;
import com.ibm.etools.sca.internal.composite.editor.custom.controls.ExtensibleComboControlWidget;
import com.ibm.etools.sca.internal.composite.editor.custom.controls.WireFormatExtensibleComboControlWidget;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.attributes.IAnyAttributeUIProvider;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.attributes.reader.SCAAnyAttributeUIExtensibilityElementFactoryRegistry;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.binding.base.controls.SCABindingDetailsPropertiesPage;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.IPropertiesSectionAreaExtender;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.base.controls.IPropertiesTitledSectionAreaExtender;
import com.ibm.etools.sca.internal.composite.editor.custom.util.ScaUtil;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;
import com.ibm.etools.sca.internal.jms.ui.Activator;
import com.ibm.etools.sca.internal.jms.ui.Trace;
import com.ibm.etools.sca.internal.ui.controls.common.emf.ButtonControlWidget;
import com.ibm.etools.sca.internal.ui.controls.common.emf.EMFContainerSection;
import com.ibm.etools.sca.internal.ui.controls.common.emf.EMFListSection;
import com.ibm.etools.sca.internal.ui.controls.common.emf.EMFSection;
import com.ibm.etools.sca.internal.ui.controls.common.emf.EMFSwitchSection;
import com.ibm.etools.sca.internal.ui.controls.common.emf.EnumControlWidget;
import com.ibm.etools.sca.internal.ui.controls.common.emf.IAbstractElementDefinition;
import com.ibm.etools.sca.internal.ui.controls.common.emf.IntegerRangeComboWidget;
import com.ibm.etools.sca.internal.ui.controls.common.emf.SectionFactory;
import com.ibm.etools.sca.internal.ui.controls.common.emf.StringComboControlWidget;
import com.ibm.etools.sca.internal.ui.controls.common.emf.TextControlWidget;
import com.ibm.etools.sca.internal.ui.controls.common.emf.data.DataObject;
import com.ibm.etools.sca.internal.ui.controls.common.emf.data.EMFAttributeDataObject;
import com.ibm.etools.sca.internal.ui.controls.common.emf.data.EMFCollectionContainer;
import com.ibm.etools.sca.internal.ui.controls.common.emf.data.EMFDefaultedDataObject;
import com.ibm.etools.sca.internal.ui.controls.common.emf.data.EMFReferenceContainer;
import com.ibm.etools.sca.internal.ui.utils.EventTimer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IDetailsPage;
import org.eclipse.ui.forms.IFormPart;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public class JMSBindingDetailsPropertiesPage extends
		SCABindingDetailsPropertiesPage {

	// Timer for grouping events together
	private EventTimer timer;

	private EMFSection mainSection;

	private EMFReferenceContainer rootContainer;

	private List<IPropertiesSectionAreaExtender> extenders = new ArrayList<IPropertiesSectionAreaExtender>();
	
	private boolean controlsCreated = false;
	private Composite parentComposite = null;
	private Binding selectedElement = null;
	
	private List<IAnyAttributeUIProvider> extensionProviders = null;

	public JMSBindingDetailsPropertiesPage() {
		super();
		// The timer is shared with every text, combo and wire format widget on this page to group
		// their change events.
		timer = EventTimer.acquireTimer();
		// used for custom-eSE binding extensibility
		getProviders();
	}

	public boolean setFormInput(Object input) {
		return super.setFormInput(input);
	}

	public void dispose() {
		// The timer taken in the constructor is returned here, so each page instance should be
		// disposed exactly once.
		EventTimer.releaseTimer();
		Iterator<IPropertiesSectionAreaExtender> it = extenders.iterator();
		while (it.hasNext()) {
			it.next().dispose(); // Dispose of all the extenders widgets
		}
	}
	
	public void selectionChanged(IFormPart part, ISelection selection) {
		// The selection is assumed to be structured and its first element to be a Binding. Any
		// other type throws ClassCastException.
		IStructuredSelection sel = (IStructuredSelection) selection;
		// An empty selection skips both the extender update and the first build, but it still goes
		// to the superclass.
		if (sel.size() > 0) {			
			this.selectedElement = (Binding) sel.getFirstElement();
			// Update the section extenders with the new input. The extenders is
			// responsible for detecting if any GUI controls in their section
			// have been disposed and then correctly restoring them. This check
			// must be performed before the input is used or the section
			// containing the controls for the extender is collapsed. This will
			// happen if the page is maximized.
			Iterator<IPropertiesSectionAreaExtender> it = extenders.iterator();
			while (it.hasNext()) {
				// The extenders get the new input before any controls are created, so the controls
				// built just below never see a stale binding.
				it.next().setInput(selectedElement);
			}
			// The controls are built on the first non-empty selection, not in doCreateContents.
			// They need parentComposite to have been saved already and the selected binding to
			// pass to the extended area. After the first build, later selections only feed the
			// extenders and the superclass.
			if(controlsCreated == false) {
				createNameAndIdentitySection(parentComposite);
				createPolicySetsAndIntentsSection(parentComposite);				
				createExtendedAreaControls(parentComposite, this.selectedElement);
				controlsCreated = true;				
			}
		}
		super.selectionChanged(part, selection);
	}	
	
	protected void doCreateContents(Composite parent) {
		// This method was intentionally left blank to facilitate creation
		// of contents later, after additional initialization is done.
		// The parent composite is saved so that it can be used later in
		// createNameAndIdentitySection().
		parentComposite = parent;
	}

	private void createExpandButton(EMFSection section) {
		Runnable actionOnSelect = new Runnable() {
			public void run() {
				mainSection.setSectionExpansion();
			}
		};
		section.addWidget(new ButtonControlWidget(
				BindingUIProviderMessages.JMSBindingDetailsPropertiesPage_58,
				actionOnSelect, 2));
	}

	protected org.eclipse.swt.widgets.Composite createNameAndIdentitySection(
			Composite parent) {

		TransactionalEditingDomain domain = ScaUtil.getResourceEditDomain();

		JMSBindingPackage jmsPackage = JMSBindingPackage.eINSTANCE;

		// The root container
		rootContainer = new EMFReferenceContainer(null, null, domain);

		ScaUtil.getResourceEditDomain();

		// Create the containers
		EMFReferenceContainer configDestinationContainer = new EMFReferenceContainer(
				rootContainer, jmsPackage.getJMSBinding_Destination(),
				domain);
		EMFReferenceContainer configConnectionContainer = new EMFReferenceContainer(
				rootContainer, jmsPackage
						.getJMSBinding_ConnectionFactory(),
				domain);
		EMFReferenceContainer configActivationContainer = new EMFReferenceContainer(
				rootContainer, jmsPackage
						.getJMSBinding_ActivationSpec(),
				domain);
		EMFReferenceContainer responseContainer = new EMFReferenceContainer(
				rootContainer,
				jmsPackage.getJMSBinding_Response(),
				domain);
		EMFReferenceContainer responseDestinationContainer = new EMFReferenceContainer(
				responseContainer, jmsPackage
						.getJMSResponse_Destination(),
				domain);
		EMFReferenceContainer responseConnectionContainer = new EMFReferenceContainer(
				responseContainer, jmsPackage
						.getJMSResponse_ConnectionFactory(),
				domain);

		// Create the top level parent composite for this section contents
		Composite client = super
				.createNameAndIdentitySection(
						parent,
						BindingUIProviderMessages.JMSBindingDetailsPropertiesPage_0);

		// Create the binding's sections
		mainSection = new EMFSection(toolkit);

		// Config Section
		EMFSection configSection = new EMFSection(toolkit);
		EMFSection configDestinationSection = new EMFSection(
				toolkit);
		EMFSection configConnectionSection = new EMFSection(
				toolkit);
		EMFSection configActivationSection = new EMFSection(
				toolkit);

		// Response Section
		EMFSection responseSection = new EMFSection(toolkit);
		EMFSection responseDestinationSection = new EMFSection(
				toolkit);
		EMFSection responseConnectionSection = new EMFSection(
				toolkit);

		// The property table on the destination section
		EMFSection destProp = createPropSection(configDestinationContainer,
				domain, jmsPackage.getJMSDestination_Property());
		// the property table on the response destination section
		EMFSection respDestProp = createPropSection(
				responseDestinationContainer, domain, jmsPackage
						.getJMSDestination_Property());
		// the property table on the connection section
		EMFSection connectionProp = createPropSection(configConnectionContainer,
				domain, jmsPackage
						.getJMSConnectionFactory_Property());
		// the property table on the response connection section
		EMFSection respConnProp = createPropSection(
				responseConnectionContainer,
				domain, jmsPackage
						.getJMSConnectionFactory_Property());
		// the property table on the activation spec section
		EMFSection activationProp = createPropSection(
				configActivationContainer, domain,
				jmsPackage.getJMSActivationSpec_Property());

		// Load the config section
		configSection
				.setSectionName(BindingUIProviderMessages.JMSBindingDetailsPropertiesPage_3);
		configSection.addSection(configDestinationSection);
		configSection.addSection(configConnectionSection);
		configSection.addSection(configActivationSection);

		// Load the response section
		responseSection
				.setSectionName(BindingUIProviderMessages.JMSBindingDetailsPropertiesPage_4);
		responseSection.addSection(responseDestinationSection);
		responseSection.addSection(responseConnectionSection);

		// Load the config destination
		configDestinationSection
				.setSectionName(BindingUIProviderMessages.JMSBindingDetailsPropertiesPage_5);
		addText(configDestinationContainer, configDestinationSection,
				BindingUIProviderMessages.JMSBindingDetailsPropertiesPage_59,
				jmsPackage.getJMSDestination_JndiName());
		addCombo(configDestinationContainer, configDestinationSection,
				BindingUIProviderMessages.JMSBindingDetailsPropertiesPage_7,
				jmsPackage.getDestinationType(), jmsPackage
						.getJMSDestination_DestinationType());
		configDestinationSection.addSection(destProp);

		// Load the config connection
		configConnectionSection
				.setSectionName(BindingUIProviderMessages.JMSBindingDetailsPropertiesPage_8);
		addText(configConnectionContainer, configConnectionSection,
				BindingUIProviderMessages.JMSBindingDetailsPropertiesPage_6,
				jmsPackage.getJMSConnectionFactory_JndiName());
		configConnectionSection.addSection(connectionProp);

		// Load the config activation spec
		configActivationSection
				.setSectionName(BindingUIProviderMessages.JMSBindingDetailsPropertiesPage_9);
		addText(configActivationContainer, configActivationSection,
				BindingUIProviderMessages.JMSBindingDetailsPropertiesPage_6,
				jmsPackage.getJMSActivationSpec_JndiName());
		configActivationSection.addSection(activationProp);

		// Load the response destination
		responseDestinationSection
				.setSectionName(BindingUIProviderMessages.JMSBindingDetailsPropertiesPage_5);
		addText(responseDestinationContainer, responseDestinationSection,
				BindingUIProviderMessages.JMSBindingDetailsPropertiesPage_6,
				jmsPackage.getJMSDestination_JndiName());
		addCombo(responseDestinationContainer, responseDestinationSection,
				BindingUIProviderMessages.JMSBindingDetailsPropertiesPage_7,
				jmsPackage.getDestinationType(), jmsPackage
						.getJMSDestination_DestinationType());
		responseDestinationSection.addSection(respDestProp);

		// Load the response connection
		responseConnectionSection
				.setSectionName(BindingUIProviderMessages.JMSBindingDetailsPropertiesPage_8);
		addText(responseConnectionContainer, responseConnectionSection,
				BindingUIProviderMessages.JMSBindingDetailsPropertiesPage_6,
				jmsPackage.getJMSConnectionFactory_JndiName());
		responseConnectionSection.addSection(respConnProp);

		// The "create" combos are added after the property tables, so in each section they come
		// after the table.
		addCreateCombo(configDestinationContainer, configDestinationSection,
				jmsPackage.getJMSDestination_Create());
		addCreateCombo(configConnectionContainer, configConnectionSection,
				jmsPackage.getJMSConnectionFactory_Create());
		addCreateCombo(configActivationContainer, configActivationSection,
				jmsPackage.getJMSActivationSpec_Create());
		addCreateCombo(responseDestinationContainer,
				responseDestinationSection, jmsPackage
						.getJMSDestination_Create());
		addCreateCombo(responseConnectionContainer, responseConnectionSection,
				jmsPackage.getJMSConnectionFactory_Create());

		// Main popup selector
		addText(rootContainer, mainSection,
				BindingUIProviderMessages.JMSBindingDetailsPropertiesPage_11,
				jmsPackage.getJMSBinding_CorrelationScheme());
		addText(rootContainer, mainSection,
				BindingUIProviderMessages.JMSBindingDetailsPropertiesPage_12,
				jmsPackage.getJMSBinding_InitialContextFactory());
		addText(rootContainer, mainSection,
				BindingUIProviderMessages.JMSBindingDetailsPropertiesPage_13,
				jmsPackage.getJMSBinding_JndiURL());

		// Add expand button
		createExpandButton(mainSection);

		// The wire format and operation selector sections are added to mainSection before the
		// config, response, headers and operation sections, and they appear in that order.
		addWireFormatSection(domain);
		
		addOperationSelectorSection(domain);

		// Now put all the sections together
		mainSection.addSection(configSection);
		mainSection.addSection(responseSection);
		mainSection.addSection(createHeadersSection(rootContainer, jmsPackage
				.getJMSBinding_Headers(), domain));
		mainSection.addSection(createOperationPropertiesSection(domain));

		// Controls are created only once every section and widget has been added, so everything
		// must be added before this call.
		mainSection.createControls(client);

		// add placeholder at bottom
		toolkit.createLabel(client, ""); //$NON-NLS-1$

		// The parent is returned, not the client composite built above.
		return parent;
	}

	private void addWireFormatSection(TransactionalEditingDomain domain) {
		ScaPackage scaPackage = ScaPackage.eINSTANCE;

		// Add section with custom wire format
		EMFReferenceContainer wfSelectionContainer = new EMFReferenceContainer(
				rootContainer, scaPackage.getBinding_WireFormat(), domain);

		// Add existing extensions to the list, if there are any
		List<IAbstractElementDefinition> allAbstractElementDefinitions = getWireFormatAbstractElementDefinitions();

		final EMFSwitchSection wireFormatSection = new EMFSwitchSection(toolkit);

		// Create the extensible combo control widget that will alter which
		// custom-UI section is visible based on the selection made in the
		// combobox
		final ExtensibleComboControlWidget wfSelectWidget = new WireFormatExtensibleComboControlWidget(
				wfSelectionContainer,
				BindingUIProviderMessages.JMSBindingDetailsPropertiesPage_34,
				allAbstractElementDefinitions, wireFormatSection, this, timer,
				toolkit);

		wfSelectWidget.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				int index = wfSelectWidget.getSelectionIndex();
				// A negative index means nothing is selected, and the switch section is left as it
				// is.
				if (index >= 0)
					wireFormatSection.setSection(wfSelectWidget
							.getSectionList()[index]);
			}
		});

		wireFormatSection.setSectionName(BindingUIProviderMessages.JMSBindingDetailsPropertiesPage_34);
		wireFormatSection.addWidget(wfSelectWidget);
		wireFormatSection.setColumns(3);
		mainSection.addSection(wireFormatSection);

	}

	private List<IAbstractElementDefinition> getWireFormatAbstractElementDefinitions() {
		// Add existing extensions to the list, if there are any
		List<IAbstractElementDefinition> allAbstractElementDefinitions = new ArrayList<IAbstractElementDefinition>();
		// Add null so that "" is an option in the combobox
		allAbstractElementDefinitions.add(null);

		allAbstractElementDefinitions
				.add(new WireFormatJMSDefaultDefinition());

		// The following will add wire format extensibility elements for any
		// custom provider that has any of its applicable project facets
		// currently added to this current project
		allAbstractElementDefinitions
				.addAll(getExtensionProvidersForReference(ScaPackage.eINSTANCE
						.getBinding_WireFormat()));

		return allAbstractElementDefinitions;
	}

	private void addOperationSelectorSection(TransactionalEditingDomain domain) {
		ScaPackage scaPackage = ScaPackage.eINSTANCE;

		// Add section with custom operation selector
		EMFReferenceContainer opSelectionContainer = new EMFReferenceContainer(
				rootContainer, scaPackage.getBinding_OperationSelector(),
				domain);

		// Add existing extensions to the list, if there are any
		List<IAbstractElementDefinition> allAbstractElementDefinitions = getOperationSelectorAbstractElementDefinitions();

		final EMFSwitchSection opSelectSection = new EMFSwitchSection(toolkit);

		// Create the extensible combo control widget that will alter which
		// custom-UI section is visible based on the selection made in the
		// combobox
		final ExtensibleComboControlWidget opSelectWidget = new OperationSelectorExtensibleComboControlWidget(
				opSelectionContainer,
				BindingUIProviderMessages.JMSBindingDetailsPropertiesPage_54,
				allAbstractElementDefinitions, opSelectSection,
				this);

		opSelectWidget.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				int index = opSelectWidget.getSelectionIndex();
				// The index is negative when nothing is selected, so the section is only switched
				// for a real choice.
				if (index >= 0)
					opSelectSection.setSection(opSelectWidget
							.getSectionList()[index]);
			}
		});

		opSelectSection.setSectionName(BindingUIProviderMessages.JMSBindingDetailsPropertiesPage_56);
		opSelectSection.addWidget(opSelectWidget);
		opSelectSection.setColumns(3);
		mainSection.addSection(opSelectSection);

	}

	private List<IAbstractElementDefinition> getOperationSelectorAbstractElementDefinitions() {
		// Add existing extensions to the list, if there are any
		List<IAbstractElementDefinition> allAbstractElementDefinitions = new ArrayList<IAbstractElementDefinition>();
		// Add null so that "" is an option in the combobox
		allAbstractElementDefinitions.add(null);

		allAbstractElementDefinitions
				.add(new OperationSelectorJMSDefaultDefinition());

		// The following will add operation selector extensibility elements for
		// any custom provider that has any of its applicable project facets
		// currently added to this current project
		allAbstractElementDefinitions
				.addAll(getExtensionProvidersForReference(ScaPackage.eINSTANCE
						.getBinding_OperationSelector()));

		return allAbstractElementDefinitions;
	}

	/**
	 * 
	 * @param eReference
	 *            - for which we want to find the extensibility elements for any
	 *            provider that can create them and that supports this reference
	 * @return List<IAbstractElementDefinition> - the list of IAbstractElementDefinitions
	 *         that can create the extensibility element for the supplied
	 *         reference.
	 */
	private List<IAbstractElementDefinition> getExtensionProvidersForReference(
			EReference eReference) {
		ArrayList<IAbstractElementDefinition> returnObj = new ArrayList<IAbstractElementDefinition>();

		// extensionProviders is never null here, because the constructor has already called
		// getProviders.
		for (IAnyAttributeUIProvider provider : extensionProviders)
			for (Iterator<IAbstractElementDefinition> iterator = provider.getAbstractElementDefinitions()
					.iterator(); iterator.hasNext();) {
				IAbstractElementDefinition def = iterator.next();
				// A definition is kept when the type it creates can be assigned to the reference's
				// type. For example, any subtype of the wire format type qualifies for the wire
				// format reference.
				if (eReference.getEReferenceType().isSuperTypeOf(
						def.getEReference().getEReferenceType()))
					returnObj.add(def);
			}

		return returnObj;
	}

	private void addCreateCombo(EMFReferenceContainer container,
			EMFSection section, EAttribute attr) {
		// The same strings serve as both labels and stored values, so the combo writes exactly
		// what it shows.
		String[] data = new String[] { "ifnotexist", "always", "never" };

		addStringCombo(container, section,
				BindingUIProviderMessages.JMSBindingDetailsPropertiesPage_47,
				attr, data, data, 1);
	}

	/**
	 * This method creates the headers section and all its contained widgets and
	 * containers
	 */
	private EMFSection createHeadersSection(EMFReferenceContainer container,
			EReference reference, TransactionalEditingDomain domain) {

		JMSBindingPackage jmsPackage = JMSBindingPackage.eINSTANCE;

		// the headers section
		EMFSection headersSection = new EMFSection(toolkit);
		// Container
		EMFReferenceContainer headerContainer = new EMFReferenceContainer(
				container, reference, domain);

		// Load the headers section
		headersSection
				.setSectionName(BindingUIProviderMessages.JMSBindingDetailsPropertiesPage_10);
		addText(headerContainer, headersSection,
				BindingUIProviderMessages.JMSBindingDetailsPropertiesPage_17,
				jmsPackage.getJMSHeaders_Type());
		addCombo(headerContainer, headersSection,
				BindingUIProviderMessages.JMSBindingDetailsPropertiesPage_23,
				jmsPackage.getDeliveryModeType(), jmsPackage
						.getJMSHeaders_DeliveryMode());
		addText(headerContainer,
				headersSection,
				BindingUIProviderMessages.JMSBindingDetailsPropertiesPage_24,
				jmsPackage.getJMSHeaders_TimeToLive());
		// The priority combo offers only values from 0 through 9.
		addIntegerCombo(headerContainer, headersSection,
				BindingUIProviderMessages.JMSBindingDetailsPropertiesPage_25,
				jmsPackage.getJMSHeaders_Priority(), 0, 9);

		return headersSection;
	}

	private EMFSection createOperationPropertiesSection(
			TransactionalEditingDomain domain) {
		// Create the operation properties
		EMFCollectionContainer opContainer = new EMFCollectionContainer(
				rootContainer, JMSBindingPackage.eINSTANCE
						.getJMSBinding_OperationProperties(),
				domain);

		return new EMFListSection(toolkit, getOperationPropertiesFactory(
				opContainer, domain), opContainer,
				BindingUIProviderMessages.JMSBindingDetailsPropertiesPage_26);
	}

	private SectionFactory getOperationPropertiesFactory(
			final EMFCollectionContainer collectionContainer,
			final TransactionalEditingDomain domain) {
		SectionFactory factory = new SectionFactory() {
			public EMFContainerSection create(EObject object) {
				JMSBindingPackage jmsPackage = JMSBindingPackage.eINSTANCE;

				EMFReferenceContainer opContainer = null;
				EMFContainerSection opSection = null;
				// A null object means a new, not yet created operation properties entry. It gets a
				// reference container and a fixed title. An existing entry reuses its container
				// from the collection and takes its name as the title.
				if (object == null) {
					opContainer = new EMFReferenceContainer(
							collectionContainer,
							jmsPackage
									.getJMSBinding_OperationProperties(),
							domain);
					opSection = new EMFContainerSection(toolkit, opContainer);
					opSection.setSectionName(BindingUIProviderMessages.JMSBindingDetailsPropertiesPage_27);
				} else {
					JMSOperationProperties operationProperty = (JMSOperationProperties) object;

					String sectionName = operationProperty.getName();
					opContainer = collectionContainer.findContainer(object);
					opSection = new EMFContainerSection(toolkit, opContainer);
					// A null name gives an empty title instead of null.
					opSection.setSectionName((sectionName == null)?"":operationProperty.getName());
				}

				EAttribute nameAttr = jmsPackage
						.getJMSOperationProperties_Name();
				// The FieldListener keeps the section title in step with the name field as it is
				// edited.
				addText(opContainer, opSection,
						BindingUIProviderMessages.JMSBindingDetailsPropertiesPage_20, nameAttr,
						new FieldListener(opSection), 1);

				addText(opContainer, opSection,
						BindingUIProviderMessages.JMSBindingDetailsPropertiesPage_28, jmsPackage
								.getJMSOperationProperties_SelectedOperation());

				// the headers section
				EMFSection headerSection = createHeadersSection(opContainer,
						jmsPackage
								.getJMSOperationProperties_Headers(),
						domain);

				opSection.addSection(headerSection);
				return opSection;
			}// end create
		};

		return factory;
	}

	/**
	 * Creates a Text box for the specified EMF attribute object and adds it to
	 * the supplied section
	 */
	private void addText(EMFReferenceContainer container, EMFSection section,
			String fieldName, EAttribute attr) {
		addText(container, section, fieldName, attr, null, 1);
	}

	/**
	 * Creates a Text box for the specified EMF attribute object and adds it to
	 * the supplied section
	 */
	private void addText(EMFReferenceContainer container, EMFSection section,
			String fieldName, EAttribute attr, FieldListener listener, int colspan) {
		EMFAttributeDataObject data = new EMFAttributeDataObject(container,
				attr);

		// if a listener was supplied then set it
		if (listener != null) {
			listener.setDataObject(data);
			data.addModifyListener(listener);
		}
		section.addWidget(new TextControlWidget(fieldName, data, timer, colspan));
	}

	/**
	 * Creates an Integer dropdown list for the specified EMF attribute object
	 * and adds it to the supplied section
	 */
	private void addIntegerCombo(EMFReferenceContainer container,
			EMFSection section, String fieldName, EAttribute attr,
			int lower, int upper) {
		EMFAttributeDataObject data = new EMFAttributeDataObject(container,
				attr);
		section.addWidget(new IntegerRangeComboWidget(fieldName, data, true,
				timer, lower, upper));
	}

	/**
	 * Creates a dropdown list for the specified EMF attribute object and adds
	 * it to the supplied section
	 */
	private void addCombo(EMFReferenceContainer container,
			EMFSection section, String fieldName, EEnum enumType,
			EAttribute attribute) {
		EMFAttributeDataObject data = new EMFAttributeDataObject(container,
				attribute);
		section.addWidget(new EnumControlWidget(fieldName, data, enumType,
				timer));
	}

	private void addStringCombo(EMFReferenceContainer container,
			EMFSection section, String fieldName, EAttribute attr,
			String[] items, String[] dataItems, int colspan) {
		// Now find the default item and pull it off with its data
		String defaultData = null;
		// A default applies only when the first data value is null; its label then becomes the
		// default shown. addCreateCombo passes non-null data, so its attributes use a plain data
		// object with no default.
		if (dataItems[0] == null)
			defaultData = items[0];
		Object dataObject = defaultData == null ? new EMFAttributeDataObject(
				container, attr) : new EMFDefaultedDataObject(container, attr,
				defaultData, false);
		StringComboControlWidget stringComboWidget = new StringComboControlWidget(
				fieldName, (DataObject) dataObject, items, dataItems, true, null);
		stringComboWidget.setColspan(colspan);
		section.addWidget(stringComboWidget);
	}

	/**
	 * Creates a property table that will contain a list of property names and
	 * values.
	 * 
	 * @param container
	 *            The container of the JMSDestination, JMSConnectionFactory or
	 *            JMSActivationSpec object
	 * @param domain
	 *            The editing domain
	 * @param propReference
	 *            The property reference inside that object to set the values to
	 * @return EMFSection The section containing this property table
	 */
	private EMFSection createPropSection(EMFReferenceContainer container,
			TransactionalEditingDomain domain, EReference propReference) {
		EMFSection propSection = new EMFSection(toolkit);

		EMFCollectionContainer propContainer = new EMFCollectionContainer(
				container, propReference,domain);

		// Create the table control widget
		JMSPropertyTableControlWidget tableWidget = new JMSPropertyTableControlWidget(
				propContainer);

		// set the section name
		propSection
				.setSectionName(BindingUIProviderMessages.JMSBindingDetailsPropertiesPage_2); 

		// add the widget
		propSection.addWidget(tableWidget);

		return propSection;
	}

	/**
	 * An observable/observer for the operationSection field.
	 */
	private class FieldListener implements ModifyListener {

		private EMFSection section;

		private DataObject data;

		public FieldListener(EMFSection section) {
			super();
			this.section = section;
		}

		public void setDataObject(DataObject data) {
			this.data = data;
		}

		/**
		 * On notification of a change to the field, the section title is
		 * updated to the new name.
		 */
		public void modifyText(ModifyEvent e) {
			Section formSection = section.getSection();
			String newName = data.getData();
			// A cleared name shows as an empty title.
			newName = (newName == null) ? "" : newName;
			formSection.setText(newName);
			section.setSectionName(newName);
			// The title can change width, so the section is laid out again after it is renamed.
			section.reflow();
		}
	}
	
	protected void createURIControls(Composite parent) {}
	
	public void refresh() {
		super.refresh();
		
		Iterator<IPropertiesSectionAreaExtender> it = extenders.iterator();
		while (it.hasNext()) {
			IPropertiesSectionAreaExtender extender = it.next();
			// Extenders are given the binding held by the superclass, which may differ from
			// selectedElement.
			extender.setInput(binding);
			extender.refresh();
		}
		
		// Passing true rebinds the whole container tree to the current binding before the controls
		// are filled. This relies on createNameAndIdentitySection having run; otherwise
		// rootContainer and mainSection are still null.
		rootContainer.setParentObject(binding, true);
		mainSection.populateControls();
	}	

	/**
	 *  This method creates all of the Controls that 
	 *  provided by the any registered custom extension(s)
	 *  promoted processed by the AnyAttributeUIExtensibilityRegistry.
	 * <p>
	 *  If multiple custom extensions are registered for binding, the 
	 *  extenders contributed controls will be added in a sequential fashion (
	 *  as they are encountered in the registry).
	 * <p>
	 *   
	 * @param parent The parent composite within where the controls will be created
	 * @param theObject The DOMElement that is the datasource for one of the section elements
	 */
	protected void createExtendedAreaControls(Composite parent, EObject theObject) {
		int style = (Section.TITLE_BAR 
				| Section.TWISTIE 
				| Section.EXPANDED);
		
		List<IAnyAttributeUIProvider> providers = getProviders();
		for (Iterator<IAnyAttributeUIProvider> iter = providers.iterator(); iter.hasNext();) {
			IAnyAttributeUIProvider provider = iter.next();
				
			// Each provider gets vertical spacing even if it contributes no controls.
			createVerticalWhitespace(parent);
				
			IPropertiesTitledSectionAreaExtender extender = provider.getContributedControls();
			if (extender != null) {
				createExtensionsSection(extender, parent, style);
			}
		}
	}

	/**
	 * Collects, once, the registered extension providers that apply to a JMS
	 * binding and to one of the current project's facets.
	 */
	private List<IAnyAttributeUIProvider> getProviders() {
		// The providers are computed once per page and cached. The constructor fills the cache, so
		// later calls from createExtendedAreaControls and getExtensionProvidersForReference reuse
		// that same list.
		if ( extensionProviders == null) {
			extensionProviders = new ArrayList<IAnyAttributeUIProvider>();
				
			List<String> projectFacets = new ArrayList<String>();
			
			// If the current resource, project or facets cannot be read, the exception is only
			// traced. projectFacets then stays empty and decides which providers match.
			try {
				IProject iProject = ScaUtil.getCurrentResource().getProject();
				IFacetedProject fproj = ProjectFacetsManager.create(iProject, true, null);
				Iterator it = fproj.getProjectFacets().iterator();		
				while (it.hasNext()) {
					IProjectFacetVersion fv = (IProjectFacetVersion) it.next();
					projectFacets.add(fv.getProjectFacet().getId());
				}
			} catch (Exception e) {
				if (Trace.DEBUG) {
					Activator.getTrace().trace(null, e.getMessage());
				}
			}

			SCAAnyAttributeUIExtensibilityElementFactoryRegistry registry = 
				AssemblyDiagramEditorPlugin.getInstance().getSCAAnyAttributeUIExtensibilityElementProviderRegistry();	
			List<IAnyAttributeUIProvider> anyAttributeUIProviderList = registry.getExtensibilityElementUIProviders();

			// using the projectFacets list to select a custom binding provider extension.
			for (Iterator<IAnyAttributeUIProvider> iter = anyAttributeUIProviderList.iterator(); iter.hasNext();) {
				IAnyAttributeUIProvider provider = iter.next();
				
				List<String> facets = registry.getApplicableProjectFacets(provider);
				
				// A new, unattached JMSBinding serves only as a probe for appliesTo. A provider is
				// kept only if one of its applicable facets is on the project and it accepts a JMS
				// binding.
				JMSBinding binding = JMSBindingFactory.eINSTANCE.createJMSBinding();
				if (ScaUtil.collectionContainsItem(facets, projectFacets) && provider.appliesTo(binding)) {
						extensionProviders.add(provider);
				}
			}
		}
		return extensionProviders;
	}

	private void createExtensionsSection(IPropertiesTitledSectionAreaExtender extender, Composite parent, int style) {
		Section section = toolkit.createSection(parent, style);
		section.setText(extender.getControlTitle());   			
			
		GridData gd = new GridData(GridData.FILL_BOTH);
		section.setLayoutData(gd);

		Composite client = toolkit.createComposite(section);
			
	    GridLayout glayout = new GridLayout();
	    client.setLayout(glayout);
			
		extender.createExtendedControls(toolkit, client);
		// Only extenders that have had their controls created are kept, so they can be refreshed,
		// given input and disposed later.
		extenders.add(extender);

		section.setClient(client);
		toolkit.paintBordersFor(client);
	}	  
	
	/**
	 * Custom extensible combo control widget.  This is being
	 * done in order to correctly handle the EMF model upodates that
	 * need to happen.
	 */
	private class OperationSelectorExtensibleComboControlWidget extends ExtensibleComboControlWidget {

		public OperationSelectorExtensibleComboControlWidget(
				EMFReferenceContainer container, String name,
				List<IAbstractElementDefinition> allAbstractElementDefinitions,
				EMFSwitchSection opSelectSection, IDetailsPage parentPage) {
			super(container, name, allAbstractElementDefinitions, opSelectSection,
					parentPage,JMSBindingDetailsPropertiesPage.this.timer, JMSBindingDetailsPropertiesPage.this.toolkit);
		}

		@Override
		public void updateModel(EMFSection section, int index){
			// The index is the combo selection index and lines up with the definition list passed
			// to the constructor, whose first entry is null.
			IAbstractElementDefinition def = (IAbstractElementDefinition) allAbstractElementDefinitions.get(index);
			if (def != null) {
				JMSBindingDetailsPropertiesPage.this.selectedElement.setOperationSelector((OperationSelector)def.createExtension());
			} else {
				JMSBindingDetailsPropertiesPage.this.selectedElement.setOperationSelector(null);  
			} 
		}// updateModel
	}}
