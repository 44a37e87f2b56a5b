package com.ibm.etools.jsf.facesconfig.model.impl;

import com.ibm.etools.jsf.facesconfig.model.FacesConfigFactory;
import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Typed view of the faces-config metamodel: each EClass field is held once and each feature
 * accessor reads from it by position, so the features of every class must keep the order those
 * positions assume.
 */
public class FacesConfigPackageImpl extends EPackageImpl implements
		FacesConfigPackage {

	/**
	 * Like every EClass field below, this stays null until the package contents are built, and any
	 * accessor that reads it before then fails with a NullPointerException.
	 */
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

	public EAttribute getConverter_ConverterClass() {
		// Attributes and references are counted separately, so index 0 here is the first
		// attribute, while getConverter_Description also uses index 0, but into the references
		// list.
		return (EAttribute) this.converterEClass.getEAttributes().get(0);
	}

	/**
	 * The position is fixed: inserting an attribute before this one in the converter class shifts
	 * the index and makes this accessor hand back the wrong feature without any error.
	 */
	public EAttribute getConverter_ConverterForClass() {
		return (EAttribute) this.converterEClass.getEAttributes().get(1);
	}

	public EAttribute getConverter_ConverterId() {
		return (EAttribute) this.converterEClass.getEAttributes().get(2);
	}

	public EAttribute getConverter_Id() {
		// Id comes last among the converter attributes, after ConverterClass, ConverterForClass
		// and ConverterId at indexes 0 to 2.
		return (EAttribute) this.converterEClass.getEAttributes().get(3);
	}

	public EReference getConverter_Description() {
		// Description, DisplayName and Icon sit at reference indexes 0 to 2 here and in
		// ManagedProperty, ManagedBean, NavigationCase, NavigationRule, ReferencedBean, Renderer,
		// RenderKit and Validator, so those classes have to keep that leading order.
		return (EReference) this.converterEClass.getEReferences().get(0);
	}

	public EReference getConverter_DisplayName() {
		return (EReference) this.converterEClass.getEReferences().get(1);
	}

	public EReference getConverter_Icon() {
		return (EReference) this.converterEClass.getEReferences().get(2);
	}

	public EReference getConverter_Attribute() {
		// Attribute and Property follow the three descriptive references at indexes 3 and 4, and
		// Validator uses the same layout.
		return (EReference) this.converterEClass.getEReferences().get(3);
	}

	public EReference getConverter_Property() {
		return (EReference) this.converterEClass.getEReferences().get(4);
	}

	public EClass getFacesContextFactory() {
		return this.facesContextFactoryEClass;
	}

	public EAttribute getFacesContextFactory_Value() {
		// The cast holds only while index 0 of this list is an attribute; if the list holds fewer
		// features than the index, get throws IndexOutOfBoundsException rather than returning
		// null.
		return (EAttribute) this.facesContextFactoryEClass.getEAttributes()
				.get(0);
	}

	/**
	 * The factory-style classes put Value first and Id second, the reverse of most classes here,
	 * where Id is index 0.
	 */
	public EAttribute getFacesContextFactory_Id() {
		return (EAttribute) this.facesContextFactoryEClass.getEAttributes()
				.get(1);
	}

	public EClass getLifecycleFactory() {
		return this.lifecycleFactoryEClass;
	}

	public EAttribute getLifecycleFactory_Value() {
		return (EAttribute) this.lifecycleFactoryEClass.getEAttributes()
				.get(0);
	}

	public EAttribute getLifecycleFactory_Id() {
		return (EAttribute) this.lifecycleFactoryEClass.getEAttributes().get(1);
	}

	public EClass getRenderKitFactory() {
		return this.renderKitFactoryEClass;
	}

	public EAttribute getRenderKitFactory_Value() {
		return (EAttribute) this.renderKitFactoryEClass.getEAttributes().get(0);
	}

	public EAttribute getRenderKitFactory_Id() {
		return (EAttribute) this.renderKitFactoryEClass.getEAttributes().get(1);
	}

	public EClass getFactory() {
		return this.factoryEClass;
	}

	public EAttribute getFactory_Id() {
		// Id is this class's only attribute; the four factory kinds are references at indexes 0 to
		// 3.
		return (EAttribute) this.factoryEClass.getEAttributes().get(0);
	}

	public EReference getFactory_ApplicationFactory() {
		return (EReference) this.factoryEClass.getEReferences().get(0);
	}

	public EReference getFactory_FacesContextFactory() {
		return (EReference) this.factoryEClass.getEReferences().get(1);
	}

	public EReference getFactory_LifecycleFactory() {
		return (EReference) this.factoryEClass.getEReferences().get(2);
	}

	public EReference getFactory_RenderKitFactory() {
		return (EReference) this.factoryEClass.getEReferences().get(3);
	}

	public EClass getMapEntry() {
		return this.mapEntryEClass;
	}

	public EAttribute getMapEntry_Id() {
		// MapEntry holds its null marker as an attribute at index 2, but ListEntries keeps
		// NullValue as a reference at index 0, so the two are not read the same way.
		return (EAttribute) this.mapEntryEClass.getEAttributes().get(0);
	}

	public EAttribute getMapEntry_Key() {
		return (EAttribute) this.mapEntryEClass.getEAttributes().get(1);
	}

	public EAttribute getMapEntry_NullValue() {
		// Read from the attributes list, unlike getListEntries_NullValue, which reads from the
		// references list.
		return (EAttribute) this.mapEntryEClass.getEAttributes().get(2);
	}

	public EAttribute getMapEntry_Value() {
		return (EAttribute) this.mapEntryEClass.getEAttributes().get(3);
	}

	public EClass getMapEntries() {
		return this.mapEntriesEClass;
	}

	public EAttribute getMapEntries_Id() {
		return (EAttribute) this.mapEntriesEClass.getEAttributes().get(0);
	}

	public EAttribute getMapEntries_KeyClass() {
		return (EAttribute) this.mapEntriesEClass.getEAttributes().get(1);
	}

	public EAttribute getMapEntries_ValueClass() {
		return (EAttribute) this.mapEntriesEClass.getEAttributes().get(2);
	}

	public EReference getMapEntries_MapEntry() {
		// The only reference of MapEntries, so it is index 0 even though MapEntries has three
		// attributes.
		return (EReference) this.mapEntriesEClass.getEReferences().get(0);
	}

	public EClass getNullValue() {
		return this.nullValueEClass;
	}

	public EAttribute getNullValue_Id() {
		return (EAttribute) this.nullValueEClass.getEAttributes().get(0);
	}

	public EClass getValue() {
		return this.valueEClass;
	}

	public EAttribute getValue_Value() {
		return (EAttribute) this.valueEClass.getEAttributes().get(0);
	}

	public EAttribute getValue_Id() {
		return (EAttribute) this.valueEClass.getEAttributes().get(1);
	}

	public EClass getListEntries() {
		return this.listEntriesEClass;
	}

	public EAttribute getListEntries_Id() {
		return (EAttribute) this.listEntriesEClass.getEAttributes().get(0);
	}

	public EAttribute getListEntries_ValueClass() {
		return (EAttribute) this.listEntriesEClass.getEAttributes().get(1);
	}

	public EReference getListEntries_NullValue() {
		// NullValue and Value are references here, at indexes 0 and 1, whereas MapEntry carries
		// them as attributes.
		return (EReference) this.listEntriesEClass.getEReferences().get(0);
	}

	public EReference getListEntries_Value() {
		return (EReference) this.listEntriesEClass.getEReferences().get(1);
	}

	public EClass getManagedProperty() {
		return this.managedPropertyEClass;
	}

	public EAttribute getManagedProperty_Id() {
		return (EAttribute) this.managedPropertyEClass.getEAttributes().get(0);
	}

	public EAttribute getManagedProperty_NullValue() {
		// NullValue and Value are attributes of ManagedProperty at indexes 1 and 4, while
		// MapEntries and ListEntries are its references at 3 and 4.
		return (EAttribute) this.managedPropertyEClass.getEAttributes().get(1);
	}

	public EAttribute getManagedProperty_PropertyClass() {
		return (EAttribute) this.managedPropertyEClass.getEAttributes().get(2);
	}

	public EAttribute getManagedProperty_PropertyName() {
		return (EAttribute) this.managedPropertyEClass.getEAttributes().get(3);
	}

	public EAttribute getManagedProperty_Value() {
		return (EAttribute) this.managedPropertyEClass.getEAttributes().get(4);
	}

	public EReference getManagedProperty_Description() {
		return (EReference) this.managedPropertyEClass.getEReferences().get(0);
	}

	public EReference getManagedProperty_DisplayName() {
		return (EReference) this.managedPropertyEClass.getEReferences().get(1);
	}

	public EReference getManagedProperty_Icon() {
		return (EReference) this.managedPropertyEClass.getEReferences().get(2);
	}

	public EReference getManagedProperty_MapEntries() {
		return (EReference) this.managedPropertyEClass.getEReferences().get(3);
	}

	public EReference getManagedProperty_ListEntries() {
		return (EReference) this.managedPropertyEClass.getEReferences().get(4);
	}

	public EClass getManagedBean() {
		return this.managedBeanEClass;
	}

	public EAttribute getManagedBean_Id() {
		return (EAttribute) this.managedBeanEClass.getEAttributes().get(0);
	}

	public EAttribute getManagedBean_ManagedBeanClass() {
		return (EAttribute) this.managedBeanEClass.getEAttributes().get(1);
	}

	public EAttribute getManagedBean_ManagedBeanName() {
		return (EAttribute) this.managedBeanEClass.getEAttributes().get(2);
	}

	public EAttribute getManagedBean_ManagedBeanScope() {
		return (EAttribute) this.managedBeanEClass.getEAttributes().get(3);
	}

	public EReference getManagedBean_Description() {
		return (EReference) this.managedBeanEClass.getEReferences().get(0);
	}

	public EReference getManagedBean_DisplayName() {
		return (EReference) this.managedBeanEClass.getEReferences().get(1);
	}

	public EReference getManagedBean_Icon() {
		return (EReference) this.managedBeanEClass.getEReferences().get(2);
	}

	public EReference getManagedBean_ManagedProperty() {
		// ManagedBean adds ManagedProperty before the map and list entries, so those two sit one
		// index later (4 and 5) than in ManagedProperty (3 and 4).
		return (EReference) this.managedBeanEClass.getEReferences().get(3);
	}

	public EReference getManagedBean_MapEntries() {
		return (EReference) this.managedBeanEClass.getEReferences().get(4);
	}

	public EReference getManagedBean_ListEntries() {
		return (EReference) this.managedBeanEClass.getEReferences().get(5);
	}

	public EClass getRedirect() {
		return this.redirectEClass;
	}

	public EAttribute getRedirect_Id() {
		return (EAttribute) this.redirectEClass.getEAttributes().get(0);
	}

	public EClass getNavigationCase() {
		return this.navigationCaseEClass;
	}

	public EAttribute getNavigationCase_FromAction() {
		// Id is at index 2 here, after FromAction and FromOutcome, instead of at index 0.
		return (EAttribute) this.navigationCaseEClass.getEAttributes().get(0);
	}

	public EAttribute getNavigationCase_FromOutcome() {
		return (EAttribute) this.navigationCaseEClass.getEAttributes().get(1);
	}

	public EAttribute getNavigationCase_Id() {
		return (EAttribute) this.navigationCaseEClass.getEAttributes().get(2);
	}

	public EAttribute getNavigationCase_ToViewId() {
		return (EAttribute) this.navigationCaseEClass.getEAttributes().get(3);
	}

	public EReference getNavigationCase_Description() {
		return (EReference) this.navigationCaseEClass.getEReferences().get(0);
	}

	public EReference getNavigationCase_DisplayName() {
		return (EReference) this.navigationCaseEClass.getEReferences().get(1);
	}

	public EReference getNavigationCase_Icon() {
		return (EReference) this.navigationCaseEClass.getEReferences().get(2);
	}

	public EReference getNavigationCase_Redirect() {
		// The only reference beyond the three descriptive ones, at index 3.
		return (EReference) this.navigationCaseEClass.getEReferences().get(3);
	}

	public EClass getNavigationRule() {
		return this.navigationRuleEClass;
	}

	public EAttribute getNavigationRule_FromViewId() {
		return (EAttribute) this.navigationRuleEClass.getEAttributes().get(0);
	}

	public EAttribute getNavigationRule_Id() {
		// Id follows FromViewId and takes index 1.
		return (EAttribute) this.navigationRuleEClass.getEAttributes().get(1);
	}

	public EReference getNavigationRule_Description() {
		return (EReference) this.navigationRuleEClass.getEReferences().get(0);
	}

	public EReference getNavigationRule_DisplayName() {
		return (EReference) this.navigationRuleEClass.getEReferences().get(1);
	}

	public EReference getNavigationRule_Icon() {
		return (EReference) this.navigationRuleEClass.getEReferences().get(2);
	}

	public EReference getNavigationRule_NavigationCase() {
		return (EReference) this.navigationRuleEClass.getEReferences().get(3);
	}

	public EClass getReferencedBean() {
		return this.referencedBeanEClass;
	}

	public EAttribute getReferencedBean_Id() {
		return (EAttribute) this.referencedBeanEClass.getEAttributes().get(0);
	}

	public EAttribute getReferencedBean_ReferencedBeanClass() {
		return (EAttribute) this.referencedBeanEClass.getEAttributes().get(1);
	}

	public EAttribute getReferencedBean_ReferencedBeanName() {
		return (EAttribute) this.referencedBeanEClass.getEAttributes().get(2);
	}

	public EReference getReferencedBean_Description() {
		return (EReference) this.referencedBeanEClass.getEReferences().get(0);
	}

	public EReference getReferencedBean_DisplayName() {
		return (EReference) this.referencedBeanEClass.getEReferences().get(1);
	}

	public EReference getReferencedBean_Icon() {
		return (EReference) this.referencedBeanEClass.getEReferences().get(2);
	}

	public EClass getSupportedComponentType() {
		return this.supportedComponentTypeEClass;
	}

	public EAttribute getSupportedComponentType_Id() {
		return (EAttribute) this.supportedComponentTypeEClass.getEAttributes()
				.get(0);
	}

	public EReference getSupportedComponentType_ComponentType() {
		// SupportedComponentType and SupportedComponentClass share one shape: Id is the single
		// attribute and the named feature and AttributeName are references 0 and 1.
		return (EReference) this.supportedComponentTypeEClass.getEReferences()
				.get(0);
	}

	public EReference getSupportedComponentType_AttributeName() {
		return (EReference) this.supportedComponentTypeEClass.getEReferences()
				.get(1);
	}

	public EClass getSupportedComponentClass() {
		return this.supportedComponentClassEClass;
	}

	public EAttribute getSupportedComponentClass_Id() {
		return (EAttribute) this.supportedComponentClassEClass.getEAttributes()
				.get(0);
	}

	public EReference getSupportedComponentClass_ComponentClass() {
		return (EReference) this.supportedComponentClassEClass.getEReferences()
				.get(0);
	}

	public EReference getSupportedComponentClass_AttributeName() {
		return (EReference) this.supportedComponentClassEClass.getEReferences()
				.get(1);
	}

	public EClass getRendererExtension() {
		return this.rendererExtensionEClass;
	}

	public EAttribute getRendererExtension_Id() {
		return (EAttribute) this.rendererExtensionEClass.getEAttributes()
				.get(0);
	}

	public EReference getRendererExtension_Contents() {
		return (EReference) this.rendererExtensionEClass.getEReferences()
				.get(0);
	}

	public EClass getRenderer() {
		return this.rendererEClass;
	}

	public EAttribute getRenderer_Id() {
		return (EAttribute) this.rendererEClass.getEAttributes().get(0);
	}

	public EAttribute getRenderer_RendererClass() {
		return (EAttribute) this.rendererEClass.getEAttributes().get(1);
	}

	public EAttribute getRenderer_RendererType() {
		return (EAttribute) this.rendererEClass.getEAttributes().get(2);
	}

	public EReference getRenderer_Description() {
		return (EReference) this.rendererEClass.getEReferences().get(0);
	}

	public EReference getRenderer_DisplayName() {
		return (EReference) this.rendererEClass.getEReferences().get(1);
	}

	public EReference getRenderer_Icon() {
		return (EReference) this.rendererEClass.getEReferences().get(2);
	}

	public EReference getRenderer_Attribute() {
		// Renderer has the longest reference list here, running from index 0 to 6, so adding a
		// reference ahead of RendererExtension moves the index that must change.
		return (EReference) this.rendererEClass.getEReferences().get(3);
	}

	public EReference getRenderer_SupportedComponentType() {
		return (EReference) this.rendererEClass.getEReferences().get(4);
	}

	public EReference getRenderer_SupportedComponentClass() {
		return (EReference) this.rendererEClass.getEReferences().get(5);
	}

	public EReference getRenderer_RendererExtension() {
		return (EReference) this.rendererEClass.getEReferences().get(6);
	}

	public EClass getRenderKit() {
		return this.renderKitEClass;
	}

	public EAttribute getRenderKit_Id() {
		return (EAttribute) this.renderKitEClass.getEAttributes().get(0);
	}

	public EAttribute getRenderKit_RenderKitClass() {
		return (EAttribute) this.renderKitEClass.getEAttributes().get(1);
	}

	public EAttribute getRenderKit_RenderKitId() {
		return (EAttribute) this.renderKitEClass.getEAttributes().get(2);
	}

	public EReference getRenderKit_Description() {
		return (EReference) this.renderKitEClass.getEReferences().get(0);
	}

	public EReference getRenderKit_DisplayName() {
		return (EReference) this.renderKitEClass.getEReferences().get(1);
	}

	public EReference getRenderKit_Icon() {
		return (EReference) this.renderKitEClass.getEReferences().get(2);
	}

	public EReference getRenderKit_Renderer() {
		return (EReference) this.renderKitEClass.getEReferences().get(3);
	}

	public EClass getPhaseListener() {
		return this.phaseListenerEClass;
	}

	public EAttribute getPhaseListener_Value() {
		// Same Value-then-Id order as the factory classes.
		return (EAttribute) this.phaseListenerEClass.getEAttributes().get(0);
	}

	public EAttribute getPhaseListener_Id() {
		return (EAttribute) this.phaseListenerEClass.getEAttributes().get(1);
	}

	public EClass getLifecycle() {
		return this.lifecycleEClass;
	}

	public EAttribute getLifecycle_Id() {
		return (EAttribute) this.lifecycleEClass.getEAttributes().get(0);
	}

	public EReference getLifecycle_PhaseListener() {
		return (EReference) this.lifecycleEClass.getEReferences().get(0);
	}

	public EClass getValidator() {
		return this.validatorEClass;
	}

	public EAttribute getValidator_Id() {
		return (EAttribute) this.validatorEClass.getEAttributes().get(0);
	}

	public EAttribute getValidator_ValidatorClass() {
		return (EAttribute) this.validatorEClass.getEAttributes().get(1);
	}

	public EAttribute getValidator_ValidatorId() {
		return (EAttribute) this.validatorEClass.getEAttributes().get(2);
	}

	public EReference getValidator_Description() {
		return (EReference) this.validatorEClass.getEReferences().get(0);
	}

	public EReference getValidator_DisplayName() {
		return (EReference) this.validatorEClass.getEReferences().get(1);
	}

	public EReference getValidator_Icon() {
		return (EReference) this.validatorEClass.getEReferences().get(2);
	}

	public EReference getValidator_Attribute() {
		return (EReference) this.validatorEClass.getEReferences().get(3);
	}

	public EReference getValidator_Property() {
		return (EReference) this.validatorEClass.getEReferences().get(4);
	}

	public EClass getFacesConfig() {
		return this.facesConfigEClass;
	}

	public EAttribute getFacesConfig_Id() {
		// Only Id and Xmlns are attributes; everything else under the root is a reference.
		return (EAttribute) this.facesConfigEClass.getEAttributes().get(0);
	}

	public EAttribute getFacesConfig_Xmlns() {
		return (EAttribute) this.facesConfigEClass.getEAttributes().get(1);
	}

	public EReference getFacesConfig_Application() {
		// Root references run from index 0 to 9 in this fixed order: Application, Factory,
		// Component, Converter, ManagedBean, NavigationRule, ReferencedBean, RenderKit, Lifecycle
		// and Validator.
		return (EReference) this.facesConfigEClass.getEReferences().get(0);
	}

	public EReference getFacesConfig_Factory() {
		return (EReference) this.facesConfigEClass.getEReferences().get(1);
	}

	public EReference getFacesConfig_Component() {
		return (EReference) this.facesConfigEClass.getEReferences().get(2);
	}

	public EReference getFacesConfig_Converter() {
		return (EReference) this.facesConfigEClass.getEReferences().get(3);
	}

	public EReference getFacesConfig_ManagedBean() {
		return (EReference) this.facesConfigEClass.getEReferences().get(4);
	}

	public EReference getFacesConfig_NavigationRule() {
		return (EReference) this.facesConfigEClass.getEReferences().get(5);
	}

	public EReference getFacesConfig_ReferencedBean() {
		return (EReference) this.facesConfigEClass.getEReferences().get(6);
	}

	public EReference getFacesConfig_RenderKit() {
		return (EReference) this.facesConfigEClass.getEReferences().get(7);
	}

	public EReference getFacesConfig_Lifecycle() {
		return (EReference) this.facesConfigEClass.getEReferences().get(8);
	}

	public EReference getFacesConfig_Validator() {
		return (EReference) this.facesConfigEClass.getEReferences().get(9);
	}

	public FacesConfigFactory getFacesConfigFactory() {
		// The cast holds only when the package's factory instance implements FacesConfigFactory;
		// any other factory object throws ClassCastException.
		return (FacesConfigFactory) getEFactoryInstance();
	}
}
