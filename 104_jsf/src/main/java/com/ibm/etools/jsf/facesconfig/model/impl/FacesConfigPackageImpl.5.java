package com.ibm.etools.jsf.facesconfig.model.impl;
import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class FacesConfigPackageImpl extends EPackageImpl implements FacesConfigPackage {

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


	/**
	 * Attaches the XSD2Ecore mapping annotations that tie each EClass and feature of this package
	 * to an XML element, an XML attribute or element content. Every EClass field and every feature
	 * getter used here must already be set up before this runs; an EClass field that is still null
	 * would put the annotation on a null element.
	 */
	protected void createXSD2EcoreAnnotations() {
			// All annotations share this one source key. XSD2Ecore mapping lookups go by this
			// exact string, so changing it detaches every annotation below.
			String source = "http:///org/eclipse/emf/mapping/xsd2ecore/XSD2Ecore"; //$NON-NLS-1$
			// The details array is read as alternating key/value pairs, so it must always have an
			// even length. A null targetNamespace marks the package schema as having no target
			// namespace.
			addAnnotation(this, source, new String[] {"representation", "schema", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			// An EClass annotated as "element" with a name is written and read as an XML element
			// of that name. Here, "action-listener" maps to actionListenerEClass.
			addAnnotation(
			  actionListenerEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "action-listener", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			// "simple-content" maps this feature to the text body of the enclosing element rather
			// than to a child element or attribute. Its details array has one key/value pair,
			// unlike the three pairs used for named elements and attributes.
			addAnnotation(
			  getActionListener_Value(), 
			  source, 
			  new String[] {"representation", "simple-content"}); //$NON-NLS-1$ //$NON-NLS-2$
			// The "id" attribute takes a null targetNamespace, so it is unqualified. Almost every
			// class below repeats this same id mapping, and each feature needs its own call.
			addAnnotation(
			  getActionListener_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  messageBundleEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "message-bundle", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getMessageBundle_Value(), 
			  source, 
			  new String[] {"representation", "simple-content"}); //$NON-NLS-1$ //$NON-NLS-2$
			addAnnotation(
			  getMessageBundle_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  navigationHandlerEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "navigation-handler", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getNavigationHandler_Value(), 
			  source, 
			  new String[] {"representation", "simple-content"}); //$NON-NLS-1$ //$NON-NLS-2$
			addAnnotation(
			  getNavigationHandler_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  viewHandlerEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "view-handler", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getViewHandler_Value(), 
			  source, 
			  new String[] {"representation", "simple-content"}); //$NON-NLS-1$ //$NON-NLS-2$
			addAnnotation(
			  getViewHandler_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  stateManagerEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "state-manager", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getStateManager_Value(), 
			  source, 
			  new String[] {"representation", "simple-content"}); //$NON-NLS-1$ //$NON-NLS-2$
			addAnnotation(
			  getStateManager_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  propertyResolverEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "property-resolver", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getPropertyResolver_Value(), 
			  source, 
			  new String[] {"representation", "simple-content"}); //$NON-NLS-1$ //$NON-NLS-2$
			addAnnotation(
			  getPropertyResolver_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  variableResolverEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "variable-resolver", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getVariableResolver_Value(), 
			  source, 
			  new String[] {"representation", "simple-content"}); //$NON-NLS-1$ //$NON-NLS-2$
			addAnnotation(
			  getVariableResolver_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  defaultLocaleEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "default-locale", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getDefaultLocale_Value(), 
			  source, 
			  new String[] {"representation", "simple-content"}); //$NON-NLS-1$ //$NON-NLS-2$
			addAnnotation(
			  getDefaultLocale_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  supportedLocaleEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "supported-locale", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getSupportedLocale_Value(), 
			  source, 
			  new String[] {"representation", "simple-content"}); //$NON-NLS-1$ //$NON-NLS-2$
			addAnnotation(
			  getSupportedLocale_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  localeConfigEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "locale-config", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			// Inside locale-config, a feature annotated as "element" names the child element that
			// fills it. That name must match the element name given to the feature's own class,
			// here "default-locale" at the defaultLocaleEClass annotation.
			addAnnotation(
			  getLocaleConfig_DefaultLocale(), 
			  source, 
			  new String[] {"representation", "element", "name", "default-locale", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getLocaleConfig_SupportedLocale(), 
			  source, 
			  new String[] {"representation", "element", "name", "supported-locale", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getLocaleConfig_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  applicationEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "application", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			// Each of these application children reuses the element name already given to its
			// class above. Renaming one side without the other makes the two names disagree.
			addAnnotation(
			  getApplication_ActionListener(), 
			  source, 
			  new String[] {"representation", "element", "name", "action-listener", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getApplication_MessageBundle(), 
			  source, 
			  new String[] {"representation", "element", "name", "message-bundle", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getApplication_NavigationHandler(), 
			  source, 
			  new String[] {"representation", "element", "name", "navigation-handler", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getApplication_ViewHandler(), 
			  source, 
			  new String[] {"representation", "element", "name", "view-handler", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getApplication_StateManager(), 
			  source, 
			  new String[] {"representation", "element", "name", "state-manager", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getApplication_PropertyResolver(), 
			  source, 
			  new String[] {"representation", "element", "name", "property-resolver", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getApplication_VariableResolver(), 
			  source, 
			  new String[] {"representation", "element", "name", "variable-resolver", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getApplication_LocaleConfig(), 
			  source, 
			  new String[] {"representation", "element", "name", "locale-config", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getApplication_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  applicationFactoryEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "application-factory", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getApplicationFactory_Value(), 
			  source, 
			  new String[] {"representation", "simple-content"}); //$NON-NLS-1$ //$NON-NLS-2$
			addAnnotation(
			  getApplicationFactory_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  descriptionEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "description", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getDescription_Value(), 
			  source, 
			  new String[] {"representation", "simple-content"}); //$NON-NLS-1$ //$NON-NLS-2$
			addAnnotation(
			  getDescription_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			// The lang attribute alone carries the XML namespace as its targetNamespace, so it
			// maps to the qualified xml:lang and not to an unqualified "lang". Display-name and
			// icon repeat this mapping.
			addAnnotation(
			  getDescription_Lang(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "lang", "targetNamespace", "http://www.w3.org/XML/1998/namespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  displayNameEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "display-name", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getDisplayName_Value(), 
			  source, 
			  new String[] {"representation", "simple-content"}); //$NON-NLS-1$ //$NON-NLS-2$
			addAnnotation(
			  getDisplayName_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getDisplayName_Lang(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "lang", "targetNamespace", "http://www.w3.org/XML/1998/namespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  iconEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "icon", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getIcon_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getIcon_Lang(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "lang", "targetNamespace", "http://www.w3.org/XML/1998/namespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			// Icon has no text content feature. Its large-icon and small-icon values are mapped as
			// attributes, not as child elements.
			addAnnotation(
			  getIcon_LargeIcon(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "large-icon", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getIcon_SmallIcon(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "small-icon", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  attributeNameEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "attribute-name", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getAttributeName_Value(), 
			  source, 
			  new String[] {"representation", "simple-content"}); //$NON-NLS-1$ //$NON-NLS-2$
			addAnnotation(
			  getAttributeName_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  attributeExtensionEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "attribute-extension", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			// "general-content" maps this feature to the element's whole content, not only its
			// text. The property, component and renderer extensions use the same representation.
			addAnnotation(
			  getAttributeExtension_Contents(), 
			  source, 
			  new String[] {"representation", "general-content"}); //$NON-NLS-1$ //$NON-NLS-2$
			addAnnotation(
			  getAttributeExtension_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  attributeEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "attribute", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getAttribute_Description(), 
			  source, 
			  new String[] {"representation", "element", "name", "description", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getAttribute_DisplayName(), 
			  source, 
			  new String[] {"representation", "element", "name", "display-name", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getAttribute_Icon(), 
			  source, 
			  new String[] {"representation", "element", "name", "icon", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getAttribute_AttributeName(), 
			  source, 
			  new String[] {"representation", "element", "name", "attribute-name", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getAttribute_AttributeExtension(), 
			  source, 
			  new String[] {"representation", "element", "name", "attribute-extension", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			// From here, class names, default values and similar fields of attribute are mapped as
			// XML attributes, while description, display-name, icon and the other nested types
			// above are mapped as elements.
			addAnnotation(
			  getAttribute_AttributeClass(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "attribute-class", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getAttribute_DefaultValue(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "default-value", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getAttribute_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getAttribute_SuggestedValue(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "suggested-value", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  componentTypeEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "component-type", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getComponentType_Value(), 
			  source, 
			  new String[] {"representation", "simple-content"}); //$NON-NLS-1$ //$NON-NLS-2$
			addAnnotation(
			  getComponentType_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  componentClassEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "component-class", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getComponentClass_Value(), 
			  source, 
			  new String[] {"representation", "simple-content"}); //$NON-NLS-1$ //$NON-NLS-2$
			addAnnotation(
			  getComponentClass_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  propertyExtensionEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "property-extension", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getPropertyExtension_Contents(), 
			  source, 
			  new String[] {"representation", "general-content"}); //$NON-NLS-1$ //$NON-NLS-2$
			addAnnotation(
			  getPropertyExtension_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  propertyEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "property", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getProperty_Description(), 
			  source, 
			  new String[] {"representation", "element", "name", "description", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getProperty_DisplayName(), 
			  source, 
			  new String[] {"representation", "element", "name", "display-name", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getProperty_Icon(), 
			  source, 
			  new String[] {"representation", "element", "name", "icon", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getProperty_PropertyExtension(), 
			  source, 
			  new String[] {"representation", "element", "name", "property-extension", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getProperty_DefaultValue(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "default-value", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getProperty_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getProperty_PropertyClass(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "property-class", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getProperty_PropertyName(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "property-name", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getProperty_SuggestedValue(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "suggested-value", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  componentExtensionEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "component-extension", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getComponentExtension_Contents(), 
			  source, 
			  new String[] {"representation", "general-content"}); //$NON-NLS-1$ //$NON-NLS-2$
			addAnnotation(
			  getComponentExtension_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  componentEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "component", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getComponent_Description(), 
			  source, 
			  new String[] {"representation", "element", "name", "description", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getComponent_DisplayName(), 
			  source, 
			  new String[] {"representation", "element", "name", "display-name", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getComponent_Icon(), 
			  source, 
			  new String[] {"representation", "element", "name", "icon", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getComponent_ComponentType(), 
			  source, 
			  new String[] {"representation", "element", "name", "component-type", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getComponent_ComponentClass(), 
			  source, 
			  new String[] {"representation", "element", "name", "component-class", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getComponent_Attribute(), 
			  source, 
			  new String[] {"representation", "element", "name", "attribute", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getComponent_Property(), 
			  source, 
			  new String[] {"representation", "element", "name", "property", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getComponent_ComponentExtension(), 
			  source, 
			  new String[] {"representation", "element", "name", "component-extension", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getComponent_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  converterEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "converter", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getConverter_Description(), 
			  source, 
			  new String[] {"representation", "element", "name", "description", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getConverter_DisplayName(), 
			  source, 
			  new String[] {"representation", "element", "name", "display-name", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getConverter_Icon(), 
			  source, 
			  new String[] {"representation", "element", "name", "icon", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getConverter_Attribute(), 
			  source, 
			  new String[] {"representation", "element", "name", "attribute", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getConverter_Property(), 
			  source, 
			  new String[] {"representation", "element", "name", "property", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getConverter_ConverterClass(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "converter-class", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getConverter_ConverterForClass(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "converter-for-class", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getConverter_ConverterId(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "converter-id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getConverter_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  facesContextFactoryEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "faces-context-factory", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getFacesContextFactory_Value(), 
			  source, 
			  new String[] {"representation", "simple-content"}); //$NON-NLS-1$ //$NON-NLS-2$
			addAnnotation(
			  getFacesContextFactory_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  lifecycleFactoryEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "lifecycle-factory", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getLifecycleFactory_Value(), 
			  source, 
			  new String[] {"representation", "simple-content"}); //$NON-NLS-1$ //$NON-NLS-2$
			addAnnotation(
			  getLifecycleFactory_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  renderKitFactoryEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "render-kit-factory", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getRenderKitFactory_Value(), 
			  source, 
			  new String[] {"representation", "simple-content"}); //$NON-NLS-1$ //$NON-NLS-2$
			addAnnotation(
			  getRenderKitFactory_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  factoryEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "factory", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getFactory_ApplicationFactory(), 
			  source, 
			  new String[] {"representation", "element", "name", "application-factory", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getFactory_FacesContextFactory(), 
			  source, 
			  new String[] {"representation", "element", "name", "faces-context-factory", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getFactory_LifecycleFactory(), 
			  source, 
			  new String[] {"representation", "element", "name", "lifecycle-factory", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getFactory_RenderKitFactory(), 
			  source, 
			  new String[] {"representation", "element", "name", "render-kit-factory", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getFactory_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  mapEntryEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "map-entry", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getMapEntry_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			// Map-entry key, null-value and value are all mapped as attributes of map-entry.
			// Null-value is separate from the nullValueEClass element used under list-entries.
			addAnnotation(
			  getMapEntry_Key(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "key", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getMapEntry_NullValue(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "null-value", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getMapEntry_Value(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "value", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  mapEntriesEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "map-entries", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getMapEntries_MapEntry(), 
			  source, 
			  new String[] {"representation", "element", "name", "map-entry", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getMapEntries_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getMapEntries_KeyClass(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "key-class", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getMapEntries_ValueClass(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "value-class", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  nullValueEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "null-value", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getNullValue_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  valueEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "value", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getValue_Value(), 
			  source, 
			  new String[] {"representation", "simple-content"}); //$NON-NLS-1$ //$NON-NLS-2$
			addAnnotation(
			  getValue_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  listEntriesEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "list-entries", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			// In list-entries, null-value and value are child elements, which differs from
			// map-entry where the same names are attributes.
			addAnnotation(
			  getListEntries_NullValue(), 
			  source, 
			  new String[] {"representation", "element", "name", "null-value", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getListEntries_Value(), 
			  source, 
			  new String[] {"representation", "element", "name", "value", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getListEntries_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getListEntries_ValueClass(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "value-class", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  managedPropertyEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "managed-property", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getManagedProperty_Description(), 
			  source, 
			  new String[] {"representation", "element", "name", "description", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getManagedProperty_DisplayName(), 
			  source, 
			  new String[] {"representation", "element", "name", "display-name", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getManagedProperty_Icon(), 
			  source, 
			  new String[] {"representation", "element", "name", "icon", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getManagedProperty_MapEntries(), 
			  source, 
			  new String[] {"representation", "element", "name", "map-entries", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getManagedProperty_ListEntries(), 
			  source, 
			  new String[] {"representation", "element", "name", "list-entries", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getManagedProperty_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getManagedProperty_NullValue(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "null-value", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getManagedProperty_PropertyClass(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "property-class", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getManagedProperty_PropertyName(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "property-name", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			// Managed-property value is mapped as an attribute, while list-entries and map-entries
			// under it are mapped as elements.
			addAnnotation(
			  getManagedProperty_Value(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "value", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  managedBeanEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "managed-bean", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getManagedBean_Description(), 
			  source, 
			  new String[] {"representation", "element", "name", "description", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getManagedBean_DisplayName(), 
			  source, 
			  new String[] {"representation", "element", "name", "display-name", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getManagedBean_Icon(), 
			  source, 
			  new String[] {"representation", "element", "name", "icon", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getManagedBean_ManagedProperty(), 
			  source, 
			  new String[] {"representation", "element", "name", "managed-property", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getManagedBean_MapEntries(), 
			  source, 
			  new String[] {"representation", "element", "name", "map-entries", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getManagedBean_ListEntries(), 
			  source, 
			  new String[] {"representation", "element", "name", "list-entries", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getManagedBean_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getManagedBean_ManagedBeanClass(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "managed-bean-class", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getManagedBean_ManagedBeanName(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "managed-bean-name", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getManagedBean_ManagedBeanScope(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "managed-bean-scope", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  redirectEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "redirect", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getRedirect_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  navigationCaseEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "navigation-case", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getNavigationCase_Description(), 
			  source, 
			  new String[] {"representation", "element", "name", "description", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getNavigationCase_DisplayName(), 
			  source, 
			  new String[] {"representation", "element", "name", "display-name", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getNavigationCase_Icon(), 
			  source, 
			  new String[] {"representation", "element", "name", "icon", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getNavigationCase_Redirect(), 
			  source, 
			  new String[] {"representation", "element", "name", "redirect", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getNavigationCase_FromAction(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "from-action", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getNavigationCase_FromOutcome(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "from-outcome", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getNavigationCase_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getNavigationCase_ToViewId(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "to-view-id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  navigationRuleEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "navigation-rule", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getNavigationRule_Description(), 
			  source, 
			  new String[] {"representation", "element", "name", "description", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getNavigationRule_DisplayName(), 
			  source, 
			  new String[] {"representation", "element", "name", "display-name", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getNavigationRule_Icon(), 
			  source, 
			  new String[] {"representation", "element", "name", "icon", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getNavigationRule_NavigationCase(), 
			  source, 
			  new String[] {"representation", "element", "name", "navigation-case", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getNavigationRule_FromViewId(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "from-view-id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getNavigationRule_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  referencedBeanEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "referenced-bean", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getReferencedBean_Description(), 
			  source, 
			  new String[] {"representation", "element", "name", "description", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getReferencedBean_DisplayName(), 
			  source, 
			  new String[] {"representation", "element", "name", "display-name", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getReferencedBean_Icon(), 
			  source, 
			  new String[] {"representation", "element", "name", "icon", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getReferencedBean_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getReferencedBean_ReferencedBeanClass(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "referenced-bean-class", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getReferencedBean_ReferencedBeanName(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "referenced-bean-name", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  supportedComponentTypeEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "supported-component-type", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getSupportedComponentType_ComponentType(), 
			  source, 
			  new String[] {"representation", "element", "name", "component-type", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getSupportedComponentType_AttributeName(), 
			  source, 
			  new String[] {"representation", "element", "name", "attribute-name", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getSupportedComponentType_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  supportedComponentClassEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "supported-component-class", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getSupportedComponentClass_ComponentClass(), 
			  source, 
			  new String[] {"representation", "element", "name", "component-class", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getSupportedComponentClass_AttributeName(), 
			  source, 
			  new String[] {"representation", "element", "name", "attribute-name", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getSupportedComponentClass_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  rendererExtensionEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "renderer-extension", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getRendererExtension_Contents(), 
			  source, 
			  new String[] {"representation", "general-content"}); //$NON-NLS-1$ //$NON-NLS-2$
			addAnnotation(
			  getRendererExtension_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  rendererEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "renderer", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getRenderer_Description(), 
			  source, 
			  new String[] {"representation", "element", "name", "description", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getRenderer_DisplayName(), 
			  source, 
			  new String[] {"representation", "element", "name", "display-name", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getRenderer_Icon(), 
			  source, 
			  new String[] {"representation", "element", "name", "icon", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getRenderer_Attribute(), 
			  source, 
			  new String[] {"representation", "element", "name", "attribute", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getRenderer_SupportedComponentType(), 
			  source, 
			  new String[] {"representation", "element", "name", "supported-component-type", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getRenderer_SupportedComponentClass(), 
			  source, 
			  new String[] {"representation", "element", "name", "supported-component-class", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getRenderer_RendererExtension(), 
			  source, 
			  new String[] {"representation", "element", "name", "renderer-extension", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getRenderer_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getRenderer_RendererClass(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "renderer-class", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getRenderer_RendererType(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "renderer-type", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  renderKitEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "render-kit", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getRenderKit_Description(), 
			  source, 
			  new String[] {"representation", "element", "name", "description", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getRenderKit_DisplayName(), 
			  source, 
			  new String[] {"representation", "element", "name", "display-name", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getRenderKit_Icon(), 
			  source, 
			  new String[] {"representation", "element", "name", "icon", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getRenderKit_Renderer(), 
			  source, 
			  new String[] {"representation", "element", "name", "renderer", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getRenderKit_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getRenderKit_RenderKitClass(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "render-kit-class", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getRenderKit_RenderKitId(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "render-kit-id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  phaseListenerEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "phase-listener", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getPhaseListener_Value(), 
			  source, 
			  new String[] {"representation", "simple-content"}); //$NON-NLS-1$ //$NON-NLS-2$
			addAnnotation(
			  getPhaseListener_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  lifecycleEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "lifecycle", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getLifecycle_PhaseListener(), 
			  source, 
			  new String[] {"representation", "element", "name", "phase-listener", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getLifecycle_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  validatorEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "validator", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getValidator_Description(), 
			  source, 
			  new String[] {"representation", "element", "name", "description", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getValidator_DisplayName(), 
			  source, 
			  new String[] {"representation", "element", "name", "display-name", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getValidator_Icon(), 
			  source, 
			  new String[] {"representation", "element", "name", "icon", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getValidator_Attribute(), 
			  source, 
			  new String[] {"representation", "element", "name", "attribute", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getValidator_Property(), 
			  source, 
			  new String[] {"representation", "element", "name", "property", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getValidator_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getValidator_ValidatorClass(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "validator-class", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getValidator_ValidatorId(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "validator-id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			// Faces-config is annotated like every other class and gets no special root marker
			// here. Its features below list the top-level child elements.
			addAnnotation(
			  facesConfigEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "faces-config", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getFacesConfig_Application(), 
			  source, 
			  new String[] {"representation", "element", "name", "application", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getFacesConfig_Factory(), 
			  source, 
			  new String[] {"representation", "element", "name", "factory", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getFacesConfig_Component(), 
			  source, 
			  new String[] {"representation", "element", "name", "component", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getFacesConfig_Converter(), 
			  source, 
			  new String[] {"representation", "element", "name", "converter", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getFacesConfig_ManagedBean(), 
			  source, 
			  new String[] {"representation", "element", "name", "managed-bean", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getFacesConfig_NavigationRule(), 
			  source, 
			  new String[] {"representation", "element", "name", "navigation-rule", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getFacesConfig_ReferencedBean(), 
			  source, 
			  new String[] {"representation", "element", "name", "referenced-bean", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getFacesConfig_RenderKit(), 
			  source, 
			  new String[] {"representation", "element", "name", "render-kit", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getFacesConfig_Lifecycle(), 
			  source, 
			  new String[] {"representation", "element", "name", "lifecycle", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getFacesConfig_Validator(), 
			  source, 
			  new String[] {"representation", "element", "name", "validator", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getFacesConfig_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			// xmlns is mapped as an ordinary unqualified attribute named "xmlns", with a null
			// targetNamespace like the id attributes.
			addAnnotation(
			  getFacesConfig_Xmlns(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "xmlns", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
	}

	/**
	 * Resolves a class by name through Class.forName. It converts the checked
	 * ClassNotFoundException into the unchecked NoClassDefFoundError, so callers need no try
	 * block. The message is kept, but the original exception is not attached as a cause.
	 */
	static Class class$(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

}
