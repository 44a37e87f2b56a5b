/*
 * Builds JSF tag metadata for a dynamic tag library. It reads the highest-version "JSF" library
 * definition registered under the provider's URI and turns each tag and its attributes into
 * metadata entities and traits. canTranslate stores the accepted provider in a field, and
 * translate does nothing unless that field is set, so canTranslate must accept a provider first.
 * translate creates one entity per tag and hands each attribute to a handler chosen by its type
 * string; most handlers parse the text between braces in that string. Each handler attaches traits
 * to a child entity named after the attribute, linking them into the model tree and registering
 * them with the merge assistant.
 */
package com.ibm.etools.jsf.library.internal.metadata;

import com.ibm.etools.jsf.library.internal.model.LibraryDefinitionType;
import com.ibm.etools.jsf.library.internal.model.TagType;
import com.ibm.etools.webtools.library.core.LibraryManager;
import com.ibm.etools.webtools.library.core.model.AbstractPaletteItemType;
import com.ibm.etools.webtools.library.core.model.AttributeDefinitionType;
import com.ibm.etools.webtools.library.core.model.AttributesType;
import com.ibm.etools.webtools.library.core.model.BaseLibraryType;

import java.util.StringTokenizer;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.xml.type.AnyType;
import org.eclipse.emf.ecore.xml.type.SimpleAnyType;
import org.eclipse.emf.ecore.xml.type.XMLTypeFactory;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;
import org.eclipse.jst.jsf.common.metadata.Entity;
import org.eclipse.jst.jsf.common.metadata.MetadataFactory;
import org.eclipse.jst.jsf.common.metadata.MetadataPackage;
import org.eclipse.jst.jsf.common.metadata.Model;
import org.eclipse.jst.jsf.common.metadata.Trait;
import org.eclipse.jst.jsf.common.metadata.internal.IMetaDataModelMergeAssistant;
import org.eclipse.jst.jsf.common.metadata.internal.IMetaDataSourceModelProvider;
import org.eclipse.jst.jsf.common.metadata.internal.IMetaDataTranslator;
import org.eclipse.jst.jsf.common.metadata.internal.MetaDataModel;
import org.eclipse.jst.jsf.common.metadata.traittypes.traittypes.ListOfValues;
import org.eclipse.jst.jsf.common.metadata.traittypes.traittypes.TraitTypesFactory;
import org.eclipse.jst.jsf.common.metadata.traittypes.traittypes.TraitTypesPackage;

/**
 * Instances keep state between calls: the provider accepted by canTranslate is the one translate
 * later rebuilds and fills.
 */
@SuppressWarnings("restriction")
public class DynamicMetaDataFilesTranslator implements IMetaDataTranslator {
	/**
	 * Set only by canTranslate and null until a DynamicMetaDataProvider is offered; a later
	 * rejected provider does not clear it.
	 */
	DynamicMetaDataProvider dynamicMetaDataProvider = null;
	
	public DynamicMetaDataFilesTranslator() {
	}
	
	/**
	 * Returns true only for a DynamicMetaDataProvider, which it also stores for translate; any
	 * other provider returns false and leaves the stored one unchanged.
	 */
	public boolean canTranslate(IMetaDataSourceModelProvider modelProvider) {
		if (modelProvider instanceof DynamicMetaDataProvider) {
			dynamicMetaDataProvider = (DynamicMetaDataProvider)modelProvider;
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Fills the provider's source model with one "tag" entity per TagType palette item of the
	 * library's first library element, each with child attribute entities. Returns without changes
	 * when no provider was accepted or no library definition matches the URI.
	 */
	public void translate(IMetaDataModelMergeAssistant assistant) {
		if (dynamicMetaDataProvider == null) {
			return;
		}
		// The rebuild happens before the source model is fetched further down, so the new entities
		// are attached to the rebuilt model.
		dynamicMetaDataProvider.recreateSourceModel();
		MetaDataModel mm = assistant.getMergedModel();
		// The merged model gets the provider's source model as its root only when it has none yet;
		// an existing root is kept.
		if (mm.getRoot() == null) {
			mm.setRoot(assistant.getSourceModelProvider().getSourceModel());
		}		
		
		// The lookup uses the provider's URI and the fixed kind "JSF", and takes only the highest
		// version registered.
		final LibraryDefinitionType lib = (LibraryDefinitionType)LibraryManager.getInstance().getHighestVersionLibraryDefinitionModel(dynamicMetaDataProvider.getUri(), "JSF");
		if (lib == null) {
			return;
		}	
		// Only the first entry of the definition's library list is read; any further entries are
		// ignored.
		BaseLibraryType tagLibrary = (BaseLibraryType)lib.getLibrary().get(0);	
		if (tagLibrary == null)
			return;
		// Tag entities are added to this model's children, and the merge assistant is also told
		// about each entity and trait separately.
		Model model = (Model)dynamicMetaDataProvider.getSourceModel();
		MetadataPackage metadataPackage = MetadataPackage.eINSTANCE;
		MetadataFactory metadataFactory = metadataPackage.getMetadataFactory();
		XMLTypePackage xmlTypePackage = XMLTypePackage.eINSTANCE;
		XMLTypeFactory xmlTypeFactory = xmlTypePackage.getXMLTypeFactory();
		
		Entity entity;
		// Palette items that are not TagType are skipped.
		EList<AbstractPaletteItemType> items = tagLibrary.getPaletteItem();
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i) instanceof TagType) {
				TagType tag =  (TagType)items.get(i);				
				String tagName = tag.getName();
				entity = metadataFactory.createEntity();
				// The tag name becomes the entity id and "tag" its type; the attribute entities
				// made below become children of this entity.
				entity.setId(tagName);
				entity.setType("tag");
				entity.eContainer();
				model.getChildEntities().add(entity);
				assistant.addEntity(entity);
				AttributesType tagAttributes = tag.getAttributes();				
				if (tagAttributes != null) {
					// Attributes whose type is null are skipped, so no child entity exists for
					// them.
					EList attributes = tagAttributes.getAttribute();
					for (int j = 0; j < attributes.size(); j++) {
						AttributeDefinitionType attribute = (AttributeDefinitionType)attributes.get(j);
						String runtimeType = attribute.getType();
						if (runtimeType != null) {
							// Prefix tests run first, so types that carry a brace payload, such as
							// "enum{...}" or "var{type=...}", reach a handler that parses it.
							// "converter_id" and "validator_id" must match exactly. A type that
							// matches none of these falls through to the plain-name table below.
							if (runtimeType.startsWith("enum"))
								translateEnum(assistant, attribute, entity);
							else if (runtimeType.startsWith("string_list"))
								translateStringList(assistant, attribute, entity);							
							else if (runtimeType.startsWith("var"))
								translateVar(assistant, attribute, entity);
							else if (runtimeType.startsWith("action"))
								translateAction(assistant, attribute, entity);
							else if (runtimeType.startsWith("method_binding"))
								translateJavaEvent(assistant, attribute, entity);
							else if (runtimeType.equals("converter_id"))
								translateConverter(assistant, attribute, entity);
							else if (runtimeType.equals("validator_id"))
								translateValidator(assistant, attribute, entity);
							else {
								Entity entity2;
								Trait trait;
								AnyType anyType;
								FeatureMap featureMap;
								String sType = null;
								// Maps each known plain type name to the class name stored in the
								// runtime-type trait. For example, "accesskey" shares StringType
								// with "string", and "css_size" maps to a class outside the jsf
								// core attributevalues package. Any other name is stored
								// unchanged, so "my.pkg.CustomType" becomes its own runtime type.
								if (runtimeType.equals("boolean"))
									sType = "org.eclipse.jst.jsf.core.attributevalues.BooleanType";
								else if (runtimeType.equals("script"))
									sType = "org.eclipse.jst.jsf.core.attributevalues.ScriptType";
								else if (runtimeType.equals("accesskey"))
									sType = "org.eclipse.jst.jsf.core.attributevalues.StringType";
								else if (runtimeType.equals("char"))
									sType = "org.eclipse.jst.jsf.core.attributevalues.CharacterType";
								else if (runtimeType.equals("color"))
									sType = "org.eclipse.jst.jsf.core.attributevalues.ColorType";
								else if (runtimeType.equals("component_binding"))
									sType = "org.eclipse.jst.jsf.core.attributevalues.ComponentBindingType";
								else if (runtimeType.equals("component_id"))
									sType = "org.eclipse.jst.jsf.core.attributevalues.ComponentIDType";
								else if (runtimeType.equals("content"))
									sType = "org.eclipse.jst.jsf.core.attributevalues.ContentType";
								else if (runtimeType.equals("css_size"))
									sType = "com.ibm.etools.jsf.validation.attributevalues.CSSSizeType";
								else if (runtimeType.equals("currency"))
									sType = "org.eclipse.jst.jsf.core.attributevalues.CurrencyCodeType";
								else if (runtimeType.equals("date_time"))
									sType = "org.eclipse.jst.jsf.core.attributevalues.DateTimePatternType";
								else if (runtimeType.equals("double"))
									sType = "org.eclipse.jst.jsf.core.attributevalues.DoubleType";
								else if (runtimeType.equals("integer"))
									sType = "org.eclipse.jst.jsf.core.attributevalues.IntegerType";
								else if (runtimeType.equals("java_class"))
									sType = "org.eclipse.jst.jsf.core.attributevalues.JavaClassType";
								else if (runtimeType.equals("language"))
									sType = "org.eclipse.jst.jsf.core.attributevalues.LanguageCodeType";
								else if (runtimeType.equals("length"))
									sType = "org.eclipse.jst.jsf.core.attributevalues.LengthType";
								else if (runtimeType.equals("link"))
									sType = "org.eclipse.jst.jsf.core.attributevalues.LinkType";
								else if (runtimeType.equals("locale"))
									sType = "org.eclipse.jst.jsf.core.attributevalues.LocaleType";
								else if (runtimeType.equals("long"))
									sType = "org.eclipse.jst.jsf.core.attributevalues.LongType";
								else if (runtimeType.equals("method_binding"))
									sType = "org.eclipse.jst.jsf.core.attributevalues.MethodBindingType";
								else if (runtimeType.equals("number"))
									sType = "org.eclipse.jst.jsf.core.attributevalues.NumberPatternType";
								else if (runtimeType.equals("relative_path"))
									sType = "org.eclipse.jst.jsf.core.attributevalues.RelativePathType";
								else if (runtimeType.equals("resource_bundle"))
									sType = "org.eclipse.jst.jsf.core.attributevalues.ResourceBundleType";
								else if (runtimeType.equals("css_class"))
									sType = "org.eclipse.jst.jsf.core.attributevalues.CSSClassType";
								else if (runtimeType.equals("css_style"))
									sType = "org.eclipse.jst.jsf.core.attributevalues.CSSStyleType";
								else if (runtimeType.equals("string"))
									sType = "org.eclipse.jst.jsf.core.attributevalues.StringType";
								else if (runtimeType.equals("timezone"))
									sType = "org.eclipse.jst.jsf.core.attributevalues.TimeZoneType";
								else if (runtimeType.equals("uri"))
									sType = "org.eclipse.jst.jsf.core.attributevalues.URIType";
								else if (runtimeType.equals("value_binding"))
									sType = "org.eclipse.jst.jsf.core.attributevalues.ValueBindingType";
								else if (runtimeType.equals("value"))
									sType = "org.eclipse.jst.jsf.core.attributevalues.ValueType";
								else if (runtimeType.equals("web_path"))
									sType = "org.eclipse.jst.jsf.core.attributevalues.WebPathType";
								else
									sType = runtimeType;
								
								if (sType != null) {
									// The attribute entity is created under the tag entity with a
									// single "attribute-value-runtime-type" trait carrying sType.
									// This is the same shape the handlers below produce.
									entity2 = metadataFactory.createEntity();
									entity2.setId(attribute.getName());
									entity.getChildEntities().add(entity2);
									assistant.addEntity(entity2);						
									trait = metadataFactory.createTrait();
									trait.setId("attribute-value-runtime-type");
									entity2.getTraits().add(trait);
									anyType = xmlTypeFactory.createAnyType();
									featureMap = anyType.getMixed();
									// The class name is stored as the text content of the
									// AnyType's mixed feature map, not as a typed value.
									featureMap.add(XMLTypePackage.Literals.XML_TYPE_DOCUMENT_ROOT__TEXT, sType);
									trait.setValue(anyType);
									assistant.addTrait(entity2, trait);
								
								}
							}
						}
						
					}						
				}
			}
		}
	}
	
	/**
	 * Handles "enum{...}" types. The attribute gets a StringType runtime type plus a
	 * "valid-values" list built from the comma-separated items between the first '{' and the last
	 * '}'.
	 */
	private void translateEnum(IMetaDataModelMergeAssistant assistant, AttributeDefinitionType attribute, final Entity entity) {
		final MetadataFactory metadataFactory = MetadataPackage.eINSTANCE.getMetadataFactory();
		final TraitTypesFactory traitTypesFactory = TraitTypesPackage.eINSTANCE.getTraitTypesFactory();
		final XMLTypeFactory xmlTypeFactory = XMLTypePackage.eINSTANCE.getXMLTypeFactory();
		Entity entity2;
		Trait trait;
		AnyType anyType;
		SimpleAnyType simpleAnyType;
		FeatureMap featureMap;
		ListOfValues listOfValues;
		String runtimeType = attribute.getType();
		int index1 = runtimeType.indexOf('{');
		int index2 =  runtimeType.lastIndexOf('}');
		// Without both braces the method returns before creating the entity, so the attribute gets
		// no metadata at all.
		if (index1 == -1 || index2 == -1)
			return;
		entity2 = metadataFactory.createEntity();
		entity2.setId(attribute.getName());
		entity.getChildEntities().add(entity2);
		assistant.addEntity(entity2);						
		trait = metadataFactory.createTrait();
		trait.setId("attribute-value-runtime-type");
		entity2.getTraits().add(trait);
		anyType = xmlTypeFactory.createAnyType();
		featureMap = anyType.getMixed();
		featureMap.add(XMLTypePackage.Literals.XML_TYPE_DOCUMENT_ROOT__TEXT, "org.eclipse.jst.jsf.core.attributevalues.StringType");
		trait.setValue(anyType);
		assistant.addTrait(entity2, trait);
		trait = metadataFactory.createTrait();
		trait.setId("valid-values");
		entity2.getTraits().add(trait);
		listOfValues = traitTypesFactory.createListOfValues();
		trait.setValue(listOfValues);
		// Example: "enum{Yes:true, No:false}" gives the payload "Yes:true, No:false", which splits
		// into "Yes:true" and "No:false" and stores "true" and "false". Adjacent commas produce no
		// empty token, because StringTokenizer skips them.
		String substr = runtimeType.substring(index1+1, index2);
		StringTokenizer st = new StringTokenizer(substr, ",");
		while (st.hasMoreTokens()) {
			String token = st.nextToken().trim();
			// keep only the part after a "label:" prefix
			if (token.indexOf(':') != -1) {
				// Only the text after the first ':' is kept, so "a:b:c" stores "b:c".
				token = token.substring(token.indexOf(':')+1);
			}
			simpleAnyType = xmlTypeFactory.createSimpleAnyType();
			featureMap = simpleAnyType.getMixed();
			featureMap.add(XMLTypePackage.Literals.XML_TYPE_DOCUMENT_ROOT__TEXT, token);
			listOfValues.getEntries().add(simpleAnyType);
		}
		// The valid-values trait is registered with the assistant only after all its entries are
		// added.
		assistant.addTrait(entity2, trait);
		
	}
	
	/**
	 * These instance fields are used by translateStringList, which, unlike the other handlers,
	 * declares no local metadata factory.
	 */
	MetadataPackage metadataPackage = MetadataPackage.eINSTANCE;
	MetadataFactory metadataFactory = metadataPackage.getMetadataFactory();
	/**
	 * Handles "string_list{sep;v1 sep v2 ...}" types. Example: "string_list{,;a, b ,c}" gives
	 * separator ",", the trimmed values "a", "b" and "c", and a "list-separator" trait holding
	 * ",". The runtime type is StringListType. Returns before creating anything when a brace or
	 * the ';' is missing.
	 */
	private void translateStringList(IMetaDataModelMergeAssistant assistant, AttributeDefinitionType attribute, final Entity entity) {
		final TraitTypesFactory traitTypesFactory = TraitTypesPackage.eINSTANCE.getTraitTypesFactory();
		final XMLTypeFactory xmlTypeFactory = XMLTypePackage.eINSTANCE.getXMLTypeFactory();
		Entity entity2;
		Trait trait;
		AnyType anyType;
		FeatureMap featureMap;
		ListOfValues listOfValues;
		String runtimeType = attribute.getType();
		int index1 = runtimeType.indexOf('{');
		int index2 =  runtimeType.lastIndexOf('}');
		if (index1 == -1 || index2 == -1) {
			return;
		}
		String substr = runtimeType.substring(index1+1, index2);
		// the text before the first ';' is the list separator
		int index = substr.indexOf(";");
		if (index == -1) {
			return;
		}
		// The separator is not trimmed, so "{, ;a, b}" makes ", " the separator.
		String separator = substr.substring(0, index);
		entity2 = metadataFactory.createEntity();
		entity2.setId(attribute.getName());
		entity.getChildEntities().add(entity2);
		assistant.addEntity(entity2);						
		trait = metadataFactory.createTrait();
		trait.setId("attribute-value-runtime-type");
		entity2.getTraits().add(trait);
		anyType = xmlTypeFactory.createAnyType();
		featureMap = anyType.getMixed();
		featureMap.add(XMLTypePackage.Literals.XML_TYPE_DOCUMENT_ROOT__TEXT, "com.ibm.etools.jsf.validation.attributevalues.StringListType");
		trait.setValue(anyType);
		assistant.addTrait(entity2, trait);
		trait = metadataFactory.createTrait();
		trait.setId("valid-values");
		entity2.getTraits().add(trait);
		listOfValues = traitTypesFactory.createListOfValues();
		trait.setValue(listOfValues);
		SimpleAnyType simpleAnyType;
		// The values start after the first ';'; any later ';' characters are part of the values.
		substr = substr.substring(index+1);
		index = substr.indexOf(separator);
		// Each pass stores the text before the next separator and cuts past it. Text after the
		// last separator is stored after the loop, so a payload with no separator gives one value,
		// and "a,b," gives "a", "b" and a final empty value.
		while (index != -1) {
			String attrValue = substr.substring(0, index);
			simpleAnyType = xmlTypeFactory.createSimpleAnyType();
			featureMap = simpleAnyType.getMixed();
			featureMap.add(XMLTypePackage.Literals.XML_TYPE_DOCUMENT_ROOT__TEXT, attrValue.trim());
			listOfValues.getEntries().add(simpleAnyType);	
			substr = substr.substring(index + separator.length());
			index = substr.indexOf(separator);
		}
		simpleAnyType = xmlTypeFactory.createSimpleAnyType();
		featureMap = simpleAnyType.getMixed();
		featureMap.add(XMLTypePackage.Literals.XML_TYPE_DOCUMENT_ROOT__TEXT, substr.trim());
		listOfValues.getEntries().add(simpleAnyType);	 	
		// Traits are registered in the order runtime type, valid values, list separator.
		assistant.addTrait(entity2, trait);
		trait = metadataFactory.createTrait();
		trait.setId("list-separator");
		entity2.getTraits().add(trait);
		anyType = xmlTypeFactory.createAnyType();
		featureMap = anyType.getMixed();
		featureMap.add(XMLTypePackage.Literals.XML_TYPE_DOCUMENT_ROOT__TEXT, separator);
		trait.setValue(anyType);
		assistant.addTrait(entity2, trait);
	}

	/**
	 * Handles "var" types. The attribute is marked as contributing a request-scoped value binding
	 * made by the static Java type symbol factory. An optional brace payload then adds either a
	 * static type or an "optional-value-binding-valueexpr-attr" trait.
	 */
	private void translateVar(IMetaDataModelMergeAssistant assistant, AttributeDefinitionType attribute, Entity entity) {
		final MetadataFactory metadataFactory = MetadataPackage.eINSTANCE.getMetadataFactory();
		final XMLTypeFactory xmlTypeFactory = XMLTypePackage.eINSTANCE.getXMLTypeFactory();
		Entity entity2;
		Trait trait;
		AnyType anyType;
		FeatureMap featureMap;
		String runtimeType = attribute.getType();
		entity2 = metadataFactory.createEntity();
		entity2.setId(attribute.getName());
		entity.getChildEntities().add(entity2);
		assistant.addEntity(entity2);						
		trait = metadataFactory.createTrait();
		trait.setId("contributes-value-binding");
		entity2.getTraits().add(trait);
		anyType = xmlTypeFactory.createAnyType();
		featureMap = anyType.getMixed();
		featureMap.add(XMLTypePackage.Literals.XML_TYPE_DOCUMENT_ROOT__TEXT, "true");
		trait.setValue(anyType);
		assistant.addTrait(entity2, trait);
				
		trait = metadataFactory.createTrait();
		trait.setId("value-binding-scope");
		entity2.getTraits().add(trait);
		anyType = xmlTypeFactory.createAnyType();
		featureMap = anyType.getMixed();
		featureMap.add(XMLTypePackage.Literals.XML_TYPE_DOCUMENT_ROOT__TEXT, "request");
		trait.setValue(anyType);
		assistant.addTrait(entity2, trait);
		
		trait = metadataFactory.createTrait();
		trait.setId("value-binding-symbol-factory");
		entity2.getTraits().add(trait);
		anyType = xmlTypeFactory.createAnyType();
		featureMap = anyType.getMixed();
		featureMap.add(XMLTypePackage.Literals.XML_TYPE_DOCUMENT_ROOT__TEXT, "org.eclipse.jst.jsf.core.staticJavaTypeSymbol");
		trait.setValue(anyType);
		assistant.addTrait(entity2, trait);
		
		// Unlike most handlers, a missing brace payload does not drop the attribute; the three
		// traits above are already added.
		int index1 = runtimeType.indexOf('{');
		int index2 = runtimeType.lastIndexOf('}');
		if (index1 != -1 && index2 != -1) {
			String substr = runtimeType.substring(index1+1, index2);
			int index = substr.indexOf("type=");
			if (index != -1) {
				// Everything after "type=" up to the last '}' is taken, and any text before
				// "type=" is ignored. For example, "var{type=java.util.List}" is stored as
				// "Ljava.util.List;", in JVM signature form.
				String type = substr.substring(index+5);
				trait = metadataFactory.createTrait();
				trait.setId("optional-value-binding-static-type");
				entity2.getTraits().add(trait);
				anyType = xmlTypeFactory.createAnyType();
				featureMap = anyType.getMixed();
				featureMap.add(XMLTypePackage.Literals.XML_TYPE_DOCUMENT_ROOT__TEXT, "L" + type + ";");
				trait.setValue(anyType);
				assistant.addTrait(entity2, trait);
			} else {
				index = substr.indexOf("attr=");
				String attr ;
				if (index != -1) {
					 // As with "type=", the rest of the payload after "attr=" is taken whole, so
					 // "var{attr=items}" gives "items". A payload naming neither key falls back to
					 // "value".
					 attr = substr.substring(index+5);
				} else {
					attr ="value";
				}
				trait = metadataFactory.createTrait();
				trait.setId("optional-value-binding-valueexpr-attr");
				entity2.getTraits().add(trait);
				anyType = xmlTypeFactory.createAnyType();
				featureMap = anyType.getMixed();
				featureMap.add(XMLTypePackage.Literals.XML_TYPE_DOCUMENT_ROOT__TEXT, attr);
				trait.setValue(anyType);
				assistant.addTrait(entity2, trait);					
			}
		} else {
			// With no braces the value-expression attribute defaults to "value", the same as a
			// braced payload that names neither key.
			trait = metadataFactory.createTrait();
			trait.setId("optional-value-binding-valueexpr-attr");
			entity2.getTraits().add(trait);
			anyType = xmlTypeFactory.createAnyType();
			featureMap = anyType.getMixed();
			featureMap.add(XMLTypePackage.Literals.XML_TYPE_DOCUMENT_ROOT__TEXT, "value");
			trait.setValue(anyType);
			assistant.addTrait(entity2, trait);				
		}
	}
	
	/**
	 * Handles "action" types with two fixed traits: an ActionType runtime type and a
	 * "runtime-return-type" of java.lang.String. Any payload in the type string is ignored.
	 */
	private void translateAction(IMetaDataModelMergeAssistant assistant, AttributeDefinitionType attribute, Entity entity) {
		final MetadataFactory metadataFactory = MetadataPackage.eINSTANCE.getMetadataFactory();
		final XMLTypeFactory xmlTypeFactory = XMLTypePackage.eINSTANCE.getXMLTypeFactory();
		Entity entity2;
		Trait trait;
		AnyType anyType;
		FeatureMap featureMap;
		entity2 = metadataFactory.createEntity();
		entity2.setId(attribute.getName());
		entity.getChildEntities().add(entity2);
		assistant.addEntity(entity2);						
		trait = metadataFactory.createTrait();
		trait.setId("attribute-value-runtime-type");
		entity2.getTraits().add(trait);
		anyType = xmlTypeFactory.createAnyType();
		featureMap = anyType.getMixed();
		featureMap.add(XMLTypePackage.Literals.XML_TYPE_DOCUMENT_ROOT__TEXT, "org.eclipse.jst.jsf.core.attributevalues.ActionType");
		trait.setValue(anyType);
		assistant.addTrait(entity2, trait);
		trait = metadataFactory.createTrait();
		trait.setId("runtime-return-type");
		entity2.getTraits().add(trait);
		anyType = xmlTypeFactory.createAnyType();
		featureMap = anyType.getMixed();
		featureMap.add(XMLTypePackage.Literals.XML_TYPE_DOCUMENT_ROOT__TEXT, "java.lang.String");
		trait.setValue(anyType);
		assistant.addTrait(entity2, trait);
	}
	
	/**
	 * Handles "method_binding" types. A MethodBindingType runtime-type trait is added in every
	 * case. With a brace payload, it also adds the return type, the parameter types and the whole
	 * payload as "additional-information"; without braces only the runtime-type trait exists.
	 */
	private void translateJavaEvent(IMetaDataModelMergeAssistant assistant, AttributeDefinitionType attribute, Entity entity) {
		final MetadataFactory metadataFactory = MetadataPackage.eINSTANCE.getMetadataFactory();
		final TraitTypesFactory traitTypesFactory = TraitTypesPackage.eINSTANCE.getTraitTypesFactory();
		final XMLTypeFactory xmlTypeFactory = XMLTypePackage.eINSTANCE.getXMLTypeFactory();
		Entity entity2;
		Trait trait;
		AnyType anyType;
		FeatureMap featureMap;
		String type = attribute.getType();
		entity2 = metadataFactory.createEntity();
		entity2.setId(attribute.getName());
		entity.getChildEntities().add(entity2);
		assistant.addEntity(entity2);						
		trait = metadataFactory.createTrait();
		trait.setId("attribute-value-runtime-type");
		entity2.getTraits().add(trait);
		anyType = xmlTypeFactory.createAnyType();
		featureMap = anyType.getMixed();
		featureMap.add(XMLTypePackage.Literals.XML_TYPE_DOCUMENT_ROOT__TEXT, "org.eclipse.jst.jsf.core.attributevalues.MethodBindingType");
		trait.setValue(anyType);
		assistant.addTrait(entity2, trait);		
		int index1 = type.indexOf('{');
		int index2 = type.lastIndexOf('}');
		if (index1 == -1 || index2 == -1)
			return;
		String substr = type.substring(index1+1, index2);
		// The whole payload is saved before substr is cut down, and it is stored even when no ';'
		// is found.
		String additionalInfo = substr;
		// ';'-separated fields: return type first, parameter types in the fourth field
		int index = substr.indexOf(';');
		// Without any ';' neither a return-type nor a parameter-types trait is added.
		if (index != -1) {
			String returnType = substr.substring(0, index);
			substr = substr.substring(index+1);
			trait = metadataFactory.createTrait();
			trait.setId("runtime-return-type");
			entity2.getTraits().add(trait);
			anyType = xmlTypeFactory.createAnyType();
			featureMap = anyType.getMixed();
			// An empty first field, as in "{;A;B;P;X}", stores "void" as the return type.
			if (returnType == null || returnType.equals(""))
				featureMap.add(XMLTypePackage.Literals.XML_TYPE_DOCUMENT_ROOT__TEXT, "void");
			else
				featureMap.add(XMLTypePackage.Literals.XML_TYPE_DOCUMENT_ROOT__TEXT, returnType);
			trait.setValue(anyType);
			assistant.addTrait(entity2, trait);	
			
			// Each step drops one more field; the fourth field ends up in substr0 and is used only
			// when another ';' follows it. For example, "R;A;B;P1,P2;X" gives return type "R" and
			// parameter field "P1,P2". With "R;A;B;P1,P2" the last ';' is missing, so no parameter
			// trait is added.
			String substr0;
			index = substr.indexOf(';');
			if (index != -1) {
				substr0 = substr.substring(0, index);
				substr = substr.substring(index+1);				
				index = substr.indexOf(';');
				if (index != -1) {
					substr0 = substr.substring(0, index);
					substr = substr.substring(index+1);	
					index = substr.indexOf(';');
					if (index != -1) {
						substr0 = substr.substring(0, index);
						substr = substr.substring(index+1);
						StringTokenizer typesSt = new StringTokenizer(substr0, ",");
						// An empty fourth field, or one holding only commas, has no tokens and
						// adds no parameter-types trait.
						if (typesSt.countTokens() > 0) {
							trait = metadataFactory.createTrait();
							trait.setId("runtime-param-types");
							entity2.getTraits().add(trait);
							// Several comma-separated types become a list of values, while a
							// single type is stored as plain AnyType text. For example, "P1, P2"
							// gives the entries "P1" and "P2", and "P1" gives the text "P1".
							if (typesSt.countTokens() != 1) {
								ListOfValues listOfValues = traitTypesFactory.createListOfValues();
								trait.setValue(listOfValues);
								SimpleAnyType simpleAnyType;
								while (typesSt.hasMoreTokens()) {
									String typeToken = typesSt.nextToken().trim();
									simpleAnyType = xmlTypeFactory.createSimpleAnyType();
									featureMap = simpleAnyType.getMixed();
									featureMap.add(XMLTypePackage.Literals.XML_TYPE_DOCUMENT_ROOT__TEXT, typeToken);
									listOfValues.getEntries().add(simpleAnyType);
								}
							} else {
								anyType = xmlTypeFactory.createAnyType();
								featureMap = anyType.getMixed();
								featureMap.add(XMLTypePackage.Literals.XML_TYPE_DOCUMENT_ROOT__TEXT, typesSt.nextToken().trim());
								trait.setValue(anyType);
								assistant.addTrait(entity2, trait);	
							}	
						}
					}
				}
			}			
		}
		// Added for every braced payload, holding the full text between the first '{' and the last
		// '}', such as "R;A;B;P1,P2;X".
		trait = metadataFactory.createTrait();
		trait.setId("additional-information");
		entity2.getTraits().add(trait);
		anyType = xmlTypeFactory.createAnyType();
		featureMap = anyType.getMixed();
		featureMap.add(XMLTypePackage.Literals.XML_TYPE_DOCUMENT_ROOT__TEXT, additionalInfo);
		trait.setValue(anyType);
		assistant.addTrait(entity2, trait);	
	}
	/**
	 * Handles the exact type "converter_id" with two fixed traits: a FacesConfigConverterIDType
	 * runtime type and a "config-type" naming javax.faces.convert.Converter.
	 */
	private void translateConverter(IMetaDataModelMergeAssistant assistant, AttributeDefinitionType attribute, Entity entity) {
		final MetadataFactory metadataFactory = MetadataPackage.eINSTANCE.getMetadataFactory();
		final XMLTypeFactory xmlTypeFactory = XMLTypePackage.eINSTANCE.getXMLTypeFactory();
		Entity entity2;
		Trait trait;
		AnyType anyType;
		FeatureMap featureMap;
		entity2 = metadataFactory.createEntity();
		entity2.setId(attribute.getName());
		entity.getChildEntities().add(entity2);
		assistant.addEntity(entity2);						
		trait = metadataFactory.createTrait();
		trait.setId("attribute-value-runtime-type");
		entity2.getTraits().add(trait);
		anyType = xmlTypeFactory.createAnyType();
		featureMap = anyType.getMixed();
		featureMap.add(XMLTypePackage.Literals.XML_TYPE_DOCUMENT_ROOT__TEXT, "org.eclipse.jst.jsf.core.attributevalues.FacesConfigConverterIDType");
		trait.setValue(anyType);
		assistant.addTrait(entity2, trait);
		trait = metadataFactory.createTrait();
		trait.setId("config-type");
		entity2.getTraits().add(trait);
		anyType = xmlTypeFactory.createAnyType();
		featureMap = anyType.getMixed();
		featureMap.add(XMLTypePackage.Literals.XML_TYPE_DOCUMENT_ROOT__TEXT, "javax.faces.convert.Converter");
		trait.setValue(anyType);
		assistant.addTrait(entity2, trait);
	}
	/**
	 * Same shape as the converter handler, but uses FacesConfigValidatorIDType and
	 * javax.faces.validator.Validator as the config type.
	 */
	private void translateValidator(IMetaDataModelMergeAssistant assistant, AttributeDefinitionType attribute, Entity entity) {
		final MetadataFactory metadataFactory = MetadataPackage.eINSTANCE.getMetadataFactory();
		final XMLTypeFactory xmlTypeFactory = XMLTypePackage.eINSTANCE.getXMLTypeFactory();
		Entity entity2;
		Trait trait;
		AnyType anyType;
		FeatureMap featureMap;
		entity2 = metadataFactory.createEntity();
		entity2.setId(attribute.getName());
		entity.getChildEntities().add(entity2);
		assistant.addEntity(entity2);						
		trait = metadataFactory.createTrait();
		trait.setId("attribute-value-runtime-type");
		entity2.getTraits().add(trait);
		anyType = xmlTypeFactory.createAnyType();
		featureMap = anyType.getMixed();
		featureMap.add(XMLTypePackage.Literals.XML_TYPE_DOCUMENT_ROOT__TEXT, "org.eclipse.jst.jsf.core.attributevalues.FacesConfigValidatorIDType");
		trait.setValue(anyType);
		assistant.addTrait(entity2, trait);
		trait = metadataFactory.createTrait();
		trait.setId("config-type");
		entity2.getTraits().add(trait);
		anyType = xmlTypeFactory.createAnyType();
		featureMap = anyType.getMixed();
		featureMap.add(XMLTypePackage.Literals.XML_TYPE_DOCUMENT_ROOT__TEXT, "javax.faces.validator.Validator");
		trait.setValue(anyType);
		assistant.addTrait(entity2, trait);		
	}
}
