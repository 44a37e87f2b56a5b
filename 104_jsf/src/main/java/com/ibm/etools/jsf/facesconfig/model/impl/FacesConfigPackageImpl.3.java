package com.ibm.etools.jsf.facesconfig.model.impl;
import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Each EClass field stays null until createPackageContents has run; code that reads these fields
 * before then sees null rather than a classifier.
 */
public class FacesConfigPackageImpl extends EPackageImpl implements FacesConfigPackage {
	// EClass instances retained to allow for initialization
	private EClass actionListenerEClass = null;
	private EClass messageBundleEClass = null;
	private EClass navigationHandlerEClass = null;
	private EClass viewHandlerEClass = null;
	private EClass stateManagerEClass = null;
	private EClass propertyResolverEClass = null;
	private EClass variableResolverEClass = null;
	private EClass defaultLocaleEClass = null;
	private EClass supportedLocaleEClass = null;
	private EClass localeConfigEClass = null;
	private EClass applicationEClass = null;
	private EClass applicationFactoryEClass = null;
	private EClass descriptionEClass = null;
	private EClass displayNameEClass = null;
	private EClass iconEClass = null;
	private EClass attributeNameEClass = null;
	private EClass attributeExtensionEClass = null;
	private EClass attributeEClass = null;
	private EClass componentTypeEClass = null;
	private EClass componentClassEClass = null;
	private EClass propertyExtensionEClass = null;
	private EClass propertyEClass = null;
	private EClass componentExtensionEClass = null;
	private EClass componentEClass = null;
	private EClass converterEClass = null;
	private EClass facesContextFactoryEClass = null;
	private EClass lifecycleFactoryEClass = null;
	private EClass renderKitFactoryEClass = null;
	private EClass factoryEClass = null;
	private EClass mapEntryEClass = null;
	private EClass mapEntriesEClass = null;
	private EClass nullValueEClass = null;
	private EClass valueEClass = null;
	private EClass listEntriesEClass = null;
	private EClass managedPropertyEClass = null;
	private EClass managedBeanEClass = null;
	private EClass redirectEClass = null;
	private EClass navigationCaseEClass = null;
	private EClass navigationRuleEClass = null;
	private EClass referencedBeanEClass = null;
	private EClass supportedComponentTypeEClass = null;
	private EClass supportedComponentClassEClass = null;
	private EClass rendererExtensionEClass = null;
	private EClass rendererEClass = null;
	private EClass renderKitEClass = null;
	private EClass phaseListenerEClass = null;
	private EClass lifecycleEClass = null;
	private EClass validatorEClass = null;
	private EClass facesConfigEClass = null;
	// Flag denoting whether or not this package has been created
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		// createPackageContents runs at most once per instance; a second call returns here, so the
		// EClass fields and their features are never created twice and the package never holds
		// duplicate classifiers.
		if (isCreated) {
			return;
		}
		// The flag is set before any class is created, so a re-entrant call made while this method
		// is still running returns at once instead of building a second set. If a create call
		// throws partway through, the flag stays true and a later call will not finish the
		// package.
		isCreated = true;

		// Create classes and their features, by class id and feature id
		actionListenerEClass = createEClass(0);
		// EMF's createEAttribute and createEReference number features by their position in the
		// owning class's feature list. Within each class the ids therefore run from 0 with no
		// gaps, and attributes and references share one sequence.
		createEAttribute(actionListenerEClass, 0);
		createEAttribute(actionListenerEClass, 1);

		messageBundleEClass = createEClass(1);
		createEAttribute(messageBundleEClass, 0);
		createEAttribute(messageBundleEClass, 1);

		navigationHandlerEClass = createEClass(2);
		createEAttribute(navigationHandlerEClass, 0);
		createEAttribute(navigationHandlerEClass, 1);

		viewHandlerEClass = createEClass(3);
		createEAttribute(viewHandlerEClass, 0);
		createEAttribute(viewHandlerEClass, 1);

		stateManagerEClass = createEClass(4);
		createEAttribute(stateManagerEClass, 0);
		createEAttribute(stateManagerEClass, 1);

		propertyResolverEClass = createEClass(5);
		createEAttribute(propertyResolverEClass, 0);
		createEAttribute(propertyResolverEClass, 1);

		variableResolverEClass = createEClass(6);
		createEAttribute(variableResolverEClass, 0);
		createEAttribute(variableResolverEClass, 1);

		defaultLocaleEClass = createEClass(7);
		createEAttribute(defaultLocaleEClass, 0);
		createEAttribute(defaultLocaleEClass, 1);

		supportedLocaleEClass = createEClass(8);
		createEAttribute(supportedLocaleEClass, 0);
		createEAttribute(supportedLocaleEClass, 1);

		localeConfigEClass = createEClass(9);
		createEAttribute(localeConfigEClass, 0);
		// In this class, feature 0 is an attribute and features 1 and 2 are references. A
		// reference takes the next free id after the attributes, not an id of its own starting
		// again at 0.
		createEReference(localeConfigEClass, 1);
		createEReference(localeConfigEClass, 2);

		// Application has one attribute at id 0 and eight references at ids 1 to 8, so the class
		// holds nine features in all.
		applicationEClass = createEClass(10);
		createEAttribute(applicationEClass, 0);
		createEReference(applicationEClass, 1);
		createEReference(applicationEClass, 2);
		createEReference(applicationEClass, 3);
		createEReference(applicationEClass, 4);
		createEReference(applicationEClass, 5);
		createEReference(applicationEClass, 6);
		createEReference(applicationEClass, 7);
		createEReference(applicationEClass, 8);

		applicationFactoryEClass = createEClass(11);
		createEAttribute(applicationFactoryEClass, 0);
		createEAttribute(applicationFactoryEClass, 1);

		descriptionEClass = createEClass(12);
		createEAttribute(descriptionEClass, 0);
		createEAttribute(descriptionEClass, 1);
		createEAttribute(descriptionEClass, 2);

		displayNameEClass = createEClass(13);
		createEAttribute(displayNameEClass, 0);
		createEAttribute(displayNameEClass, 1);
		createEAttribute(displayNameEClass, 2);

		iconEClass = createEClass(14);
		createEAttribute(iconEClass, 0);
		createEAttribute(iconEClass, 1);
		createEAttribute(iconEClass, 2);
		createEAttribute(iconEClass, 3);

		attributeNameEClass = createEClass(15);
		createEAttribute(attributeNameEClass, 0);
		createEAttribute(attributeNameEClass, 1);

		attributeExtensionEClass = createEClass(16);
		createEAttribute(attributeExtensionEClass, 0);
		createEReference(attributeExtensionEClass, 1);

		attributeEClass = createEClass(17);
		createEAttribute(attributeEClass, 0);
		createEAttribute(attributeEClass, 1);
		createEAttribute(attributeEClass, 2);
		createEAttribute(attributeEClass, 3);
		// Attribute has four attributes at ids 0 to 3 and five references at ids 4 to 8. Adding an
		// attribute means moving every reference id up by one.
		createEReference(attributeEClass, 4);
		createEReference(attributeEClass, 5);
		createEReference(attributeEClass, 6);
		createEReference(attributeEClass, 7);
		createEReference(attributeEClass, 8);

		componentTypeEClass = createEClass(18);
		createEAttribute(componentTypeEClass, 0);
		createEAttribute(componentTypeEClass, 1);

		componentClassEClass = createEClass(19);
		createEAttribute(componentClassEClass, 0);
		createEAttribute(componentClassEClass, 1);

		propertyExtensionEClass = createEClass(20);
		createEAttribute(propertyExtensionEClass, 0);
		createEReference(propertyExtensionEClass, 1);

		propertyEClass = createEClass(21);
		createEAttribute(propertyEClass, 0);
		createEAttribute(propertyEClass, 1);
		createEAttribute(propertyEClass, 2);
		createEAttribute(propertyEClass, 3);
		createEAttribute(propertyEClass, 4);
		// Property follows the same split as Attribute, except that it has five attributes at ids
		// 0 to 4, so its references start at id 5.
		createEReference(propertyEClass, 5);
		createEReference(propertyEClass, 6);
		createEReference(propertyEClass, 7);
		createEReference(propertyEClass, 8);

		componentExtensionEClass = createEClass(22);
		createEAttribute(componentExtensionEClass, 0);
		createEReference(componentExtensionEClass, 1);

		componentEClass = createEClass(23);
		createEAttribute(componentEClass, 0);
		createEReference(componentEClass, 1);
		createEReference(componentEClass, 2);
		createEReference(componentEClass, 3);
		createEReference(componentEClass, 4);
		createEReference(componentEClass, 5);
		createEReference(componentEClass, 6);
		createEReference(componentEClass, 7);
		createEReference(componentEClass, 8);

		converterEClass = createEClass(24);
		createEAttribute(converterEClass, 0);
		createEAttribute(converterEClass, 1);
		createEAttribute(converterEClass, 2);
		createEAttribute(converterEClass, 3);
		createEReference(converterEClass, 4);
		createEReference(converterEClass, 5);
		createEReference(converterEClass, 6);
		createEReference(converterEClass, 7);
		createEReference(converterEClass, 8);

		facesContextFactoryEClass = createEClass(25);
		createEAttribute(facesContextFactoryEClass, 0);
		createEAttribute(facesContextFactoryEClass, 1);

		lifecycleFactoryEClass = createEClass(26);
		createEAttribute(lifecycleFactoryEClass, 0);
		createEAttribute(lifecycleFactoryEClass, 1);

		renderKitFactoryEClass = createEClass(27);
		createEAttribute(renderKitFactoryEClass, 0);
		createEAttribute(renderKitFactoryEClass, 1);

		factoryEClass = createEClass(28);
		createEAttribute(factoryEClass, 0);
		createEReference(factoryEClass, 1);
		createEReference(factoryEClass, 2);
		createEReference(factoryEClass, 3);
		createEReference(factoryEClass, 4);

		mapEntryEClass = createEClass(29);
		createEAttribute(mapEntryEClass, 0);
		createEAttribute(mapEntryEClass, 1);
		createEAttribute(mapEntryEClass, 2);
		createEAttribute(mapEntryEClass, 3);

		mapEntriesEClass = createEClass(30);
		createEAttribute(mapEntriesEClass, 0);
		createEAttribute(mapEntriesEClass, 1);
		createEAttribute(mapEntriesEClass, 2);
		createEReference(mapEntriesEClass, 3);

		// NullValue and Redirect are the only classes here with a single feature, an attribute at
		// id 0.
		nullValueEClass = createEClass(31);
		createEAttribute(nullValueEClass, 0);

		valueEClass = createEClass(32);
		createEAttribute(valueEClass, 0);
		createEAttribute(valueEClass, 1);

		listEntriesEClass = createEClass(33);
		createEAttribute(listEntriesEClass, 0);
		createEAttribute(listEntriesEClass, 1);
		createEReference(listEntriesEClass, 2);
		createEReference(listEntriesEClass, 3);

		// ManagedProperty and ManagedBean have the most feature ids below FacesConfig, ten each,
		// at ids 0 to 9.
		managedPropertyEClass = createEClass(34);
		createEAttribute(managedPropertyEClass, 0);
		createEAttribute(managedPropertyEClass, 1);
		createEAttribute(managedPropertyEClass, 2);
		createEAttribute(managedPropertyEClass, 3);
		createEAttribute(managedPropertyEClass, 4);
		createEReference(managedPropertyEClass, 5);
		createEReference(managedPropertyEClass, 6);
		createEReference(managedPropertyEClass, 7);
		createEReference(managedPropertyEClass, 8);
		createEReference(managedPropertyEClass, 9);

		managedBeanEClass = createEClass(35);
		createEAttribute(managedBeanEClass, 0);
		createEAttribute(managedBeanEClass, 1);
		createEAttribute(managedBeanEClass, 2);
		createEAttribute(managedBeanEClass, 3);
		createEReference(managedBeanEClass, 4);
		createEReference(managedBeanEClass, 5);
		createEReference(managedBeanEClass, 6);
		createEReference(managedBeanEClass, 7);
		createEReference(managedBeanEClass, 8);
		createEReference(managedBeanEClass, 9);

		redirectEClass = createEClass(36);
		createEAttribute(redirectEClass, 0);

		navigationCaseEClass = createEClass(37);
		createEAttribute(navigationCaseEClass, 0);
		createEAttribute(navigationCaseEClass, 1);
		createEAttribute(navigationCaseEClass, 2);
		createEAttribute(navigationCaseEClass, 3);
		createEReference(navigationCaseEClass, 4);
		createEReference(navigationCaseEClass, 5);
		createEReference(navigationCaseEClass, 6);
		createEReference(navigationCaseEClass, 7);

		navigationRuleEClass = createEClass(38);
		createEAttribute(navigationRuleEClass, 0);
		createEAttribute(navigationRuleEClass, 1);
		createEReference(navigationRuleEClass, 2);
		createEReference(navigationRuleEClass, 3);
		createEReference(navigationRuleEClass, 4);
		createEReference(navigationRuleEClass, 5);

		referencedBeanEClass = createEClass(39);
		createEAttribute(referencedBeanEClass, 0);
		createEAttribute(referencedBeanEClass, 1);
		createEAttribute(referencedBeanEClass, 2);
		createEReference(referencedBeanEClass, 3);
		createEReference(referencedBeanEClass, 4);
		createEReference(referencedBeanEClass, 5);

		supportedComponentTypeEClass = createEClass(40);
		createEAttribute(supportedComponentTypeEClass, 0);
		createEReference(supportedComponentTypeEClass, 1);
		createEReference(supportedComponentTypeEClass, 2);

		supportedComponentClassEClass = createEClass(41);
		createEAttribute(supportedComponentClassEClass, 0);
		createEReference(supportedComponentClassEClass, 1);
		createEReference(supportedComponentClassEClass, 2);

		rendererExtensionEClass = createEClass(42);
		createEAttribute(rendererExtensionEClass, 0);
		createEReference(rendererExtensionEClass, 1);

		rendererEClass = createEClass(43);
		createEAttribute(rendererEClass, 0);
		createEAttribute(rendererEClass, 1);
		createEAttribute(rendererEClass, 2);
		createEReference(rendererEClass, 3);
		createEReference(rendererEClass, 4);
		createEReference(rendererEClass, 5);
		createEReference(rendererEClass, 6);
		createEReference(rendererEClass, 7);
		createEReference(rendererEClass, 8);
		createEReference(rendererEClass, 9);

		renderKitEClass = createEClass(44);
		createEAttribute(renderKitEClass, 0);
		createEAttribute(renderKitEClass, 1);
		createEAttribute(renderKitEClass, 2);
		createEReference(renderKitEClass, 3);
		createEReference(renderKitEClass, 4);
		createEReference(renderKitEClass, 5);
		createEReference(renderKitEClass, 6);

		phaseListenerEClass = createEClass(45);
		createEAttribute(phaseListenerEClass, 0);
		createEAttribute(phaseListenerEClass, 1);

		lifecycleEClass = createEClass(46);
		createEAttribute(lifecycleEClass, 0);
		createEReference(lifecycleEClass, 1);

		validatorEClass = createEClass(47);
		createEAttribute(validatorEClass, 0);
		createEAttribute(validatorEClass, 1);
		createEAttribute(validatorEClass, 2);
		createEReference(validatorEClass, 3);
		createEReference(validatorEClass, 4);
		createEReference(validatorEClass, 5);
		createEReference(validatorEClass, 6);
		createEReference(validatorEClass, 7);

		// FacesConfig is the last class, at id 48, and has the widest feature range: two
		// attributes at ids 0 and 1 and ten references at ids 2 to 11. A new classifier added
		// after it would take id 49.
		facesConfigEClass = createEClass(48);
		createEAttribute(facesConfigEClass, 0);
		createEAttribute(facesConfigEClass, 1);
		createEReference(facesConfigEClass, 2);
		createEReference(facesConfigEClass, 3);
		createEReference(facesConfigEClass, 4);
		createEReference(facesConfigEClass, 5);
		createEReference(facesConfigEClass, 6);
		createEReference(facesConfigEClass, 7);
		createEReference(facesConfigEClass, 8);
		createEReference(facesConfigEClass, 9);
		createEReference(facesConfigEClass, 10);
		createEReference(facesConfigEClass, 11);
	}

}
