/*
 * Maps the Tiles 2.1 tiles-definitions XML tree to and from the TilesConfig21Package model by
 * building a tree of WST translators. getInstance hands out one shared root translator kept behind
 * a soft reference. getChildren lazily builds the definition translator. Each factory method
 * creates a GenericTranslator for one element and attaches child translators for its nested
 * elements and attributes. The put-list-attribute translator is recursive: its child array is
 * cached in a field and reused for nested put lists.
 */
package com.ibm.etools.tiles.definitions.xml;

import com.ibm.etools.tiles.tiles21.definitions.model.TilesConfig21Package;

import java.lang.ref.SoftReference;

import org.eclipse.emf.ecore.EReference;
import org.eclipse.wst.common.internal.emf.resource.GenericTranslator;
import org.eclipse.wst.common.internal.emf.resource.RootTranslator;
import org.eclipse.wst.common.internal.emf.resource.Translator;

/**
 * This is what translates a TilesDefinition model object to an Tiles 2.1 XML file, and vise
 * versa.
 * 
 */
public class TilesDefinitions21Translator extends RootTranslator implements ITiles20DefsEditModelConstants {
	/**
	 * Soft cache of the root translator; the garbage collector may clear it when memory runs low,
	 * after which getInstance builds a fresh translator.
	 */
	private static SoftReference REFERENCE;

	/**
	 * Returns the cached translator if the soft reference still holds one, otherwise creates a new
	 * one and replaces the reference, so callers may get different instances over the life of the
	 * program.
	 */
	public static TilesDefinitions21Translator getInstance() {
		TilesDefinitions21Translator translator = null;
		if (REFERENCE != null) {
			translator = (TilesDefinitions21Translator) REFERENCE.get();
		}
		if (translator != null) {
			return translator;
		}

		translator = new TilesDefinitions21Translator();
		REFERENCE = new SoftReference(translator);
		return translator;
	}

	private static final TilesConfig21Package PKG = TilesConfig21Package.eINSTANCE;
	private Translator children[];
	private Translator putListChildren[];

	/**
	 * Private so instances come only from getInstance; binds the tiles-definitions root element to
	 * the TilesDefinitionsType class.
	 */
	private TilesDefinitions21Translator() {
		super("tiles-definitions", PKG.getTilesDefinitionsType());
	}

	/**
	 * Built on the first call and reused afterwards; the only top-level child is the definition
	 * element translator.
	 */
	protected final Translator[] getChildren() {
		if (children == null) {
			children = new Translator[]{createDefinitionTranslator()};
		}

		return children;
	}

	private Translator createDefinitionTranslator() {
		GenericTranslator definition = new GenericTranslator("definition", PKG.getTilesDefinitionsType_Definition());
		// The slash paths reach small-icon and large-icon nested inside an icon element; the last
		// five entries, from preparer onward, pass an extra style value of 1 to the Translator
		// constructor, unlike the child elements above them.
		definition.setChildren(new Translator[]{
			new Translator("icon/small-icon", PKG.getSmallIconType()),
			new Translator("icon/large-icon", PKG.getLargeIconType()),			
			new Translator("display-name", PKG.getDefinitionType_DisplayName()),			
			new Translator("description", PKG.getDefinitionType_Description()),			
			createPutTranslator(),
			createPutListTranslator(PKG.getDefinitionType_PutListAttribute()),
			new Translator("preparer", PKG.getDefinitionType_Preparer(), 1),
			new Translator("extends", PKG.getDefinitionType_Extends(), 1),
			new Translator("name", PKG.getDefinitionType_Name(), 1),
			new Translator("role", PKG.getDefinitionType_Role(), 1),
			new Translator("template", PKG.getDefinitionType_Template(), 1)});
		return definition;
	}

	private Translator createPutTranslator() {
		GenericTranslator put = new GenericTranslator("put-attribute", PKG.getPutAttributeType());
		put.setChildren(new Translator[]{new Translator("name", PKG.getPutAttributeType_Name(), 1),
			new Translator("type", PKG.getPutAttributeType_Type(), 1),
			new Translator("value", PKG.getPutAttributeType_Value(), 1)});
		return put;
	}

	/**
	 * position is the containment reference the list is stored under: the definition's
	 * PutListAttribute when called from createDefinitionTranslator, or AddListAttribute for a list
	 * nested inside another list.
	 */
	private Translator createPutListTranslator(EReference position) {
		GenericTranslator putList = new GenericTranslator("put-list-attribute", position, PKG.getPutListAttributeType());
		putList.setChildren(getPutListChildren());
		return putList;
	}

	/**
	 * The array is stored in the field before its entries are filled, so when index 3 calls
	 * createPutListTranslator, which calls back into this method, the field is already non-null
	 * and the same array is returned instead of recursing without end.
	 */
	private Translator[] getPutListChildren() {
		if (putListChildren == null) {
			putListChildren = new Translator[5];
			putListChildren[0] = createAddTranslator();
			putListChildren[1] = createItemTranslator();
			putListChildren[2] = createBeanTranslator();
			putListChildren[3] = createPutListTranslator(PKG.getPutListAttributeType_AddListAttribute());
			putListChildren[4] = new Translator("name", PKG.getPutListAttributeType_Name(), 1);			
		}
		return putListChildren;
	}

	private Translator createAddTranslator() {
		GenericTranslator add = new GenericTranslator("addAttribute", 
		PKG.getPutListAttributeType_AddAttribute(),
		PKG.getAddAttributeType());
		add.setChildren(new Translator[] {new Translator("type", PKG.getAddAttributeType_Type(), 1),
			new Translator("value", PKG.getAddAttributeType_Value(), 1)});
		return add;
	}

	private Translator createItemTranslator() {
		GenericTranslator item = new GenericTranslator("item", 
		PKG.getPutListAttributeType_Item(),
		PKG.getItemType());
		item.setChildren(new Translator[]{new Translator("classtype", PKG.getItemType_Classtype(), 1),
			new Translator("icon", PKG.getItemType_Icon(), 1),
			new Translator("link", PKG.getItemType_Link(), 1),
			new Translator("tooltip", PKG.getItemType_Tooltip(), 1),
			new Translator("value", PKG.getItemType_Value(), 1)});
		return item;
	}

	private Translator createBeanTranslator() {
		GenericTranslator bean = new GenericTranslator("bean", 
		PKG.getPutListAttributeType_Bean(),
		PKG.getBeanType());
		bean.setChildren(new Translator[]{createSetPropertyTranslator(),
			new Translator("classtype", PKG.getItemType_Classtype(), 1)});
		return bean;
	}

	private Translator createSetPropertyTranslator() {
		// Unlike the other element translators, this one takes a style value of 10 in place of a
		// target class; its property and value children use style 1.
		GenericTranslator setProperty = new GenericTranslator("set-property", PKG.getBeanType_SetProperty(), 10);
		setProperty.setChildren(new Translator[]{new Translator("property", PKG.getSetPropertyType_Property(), 1),
			new Translator("value", PKG.getSetPropertyType_Value(), 1)});
		return setProperty;
	}
}
