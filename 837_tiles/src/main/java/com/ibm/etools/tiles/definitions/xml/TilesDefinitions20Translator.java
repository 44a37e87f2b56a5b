/*
 * Builds the tree of translators that maps a Tiles 2.x tiles-definitions document onto the
 * TilesConfig20 model. The root holds definition elements, and each definition holds icons,
 * display name, description, put-attribute and put-list-attribute children plus its attribute
 * values. Put lists in turn hold add, item, bean and nested put lists. getInstance hands out one
 * instance held through a soft reference, and the children arrays are built on first request and
 * then reused. Entries marked DOM_ATTRIBUTE map XML attributes; the others map child elements.
 */
package com.ibm.etools.tiles.definitions.xml;

import com.ibm.etools.tiles.tiles20.definitions.model.TilesConfig20Package;

import java.lang.ref.SoftReference;

import org.eclipse.emf.ecore.EReference;
import org.eclipse.wst.common.internal.emf.resource.GenericTranslator;
import org.eclipse.wst.common.internal.emf.resource.RootTranslator;
import org.eclipse.wst.common.internal.emf.resource.Translator;

/**
 * Tiles translator
 */
public class TilesDefinitions20Translator extends RootTranslator implements ITiles20DefsEditModelConstants {

	// This is a singleton
	private static SoftReference REFERENCE;

	/**
	 * Returns the shared instance, creating it again if it has been collected.
	 */
	public static TilesDefinitions20Translator getInstance() {
		// A soft reference lets the collector reclaim the translator tree when memory runs low; a
		// cleared reference falls through, and a fresh instance is built and stored.
		if (REFERENCE != null) {
			TilesDefinitions20Translator result = (TilesDefinitions20Translator) REFERENCE.get();
			if (result != null)
				return result;
		}
		TilesDefinitions20Translator result = new TilesDefinitions20Translator();
		REFERENCE = new SoftReference(result);
		return result;
	}
 
    private static final TilesConfig20Package PKG = TilesConfig20Package.eINSTANCE;

    /**
     * Built on the first getChildren call and then kept for the lifetime of the instance.
     */
    private Translator[] children;
    /**
     * Shared by every put-list-attribute translator, top-level and nested, so they all use the
     * same five child translators.
     */
    private Translator[] putListChildren;
 

	private TilesDefinitions20Translator() {
		super(TILES_DEFINITIONS, PKG.getTilesDefinitionsType());
	}

	protected final Translator[] getChildren() {
		if (children == null) {
			children = new Translator[] { createDefinitionTranslator() };
		}
		return children;
	}   
	
	private Translator createDefinitionTranslator() {
		GenericTranslator dt = new GenericTranslator(
				DEFINITION,
				PKG.getTilesDefinitionsType_Definition()
			);
		// small-icon and large-icon are reached through the icon element by path, and both write
		// to the same Icon feature.
		Translator[] children = new Translator[] {
				new Translator(
					ICON + "/" + SMALL_ICON,
					PKG.getDefinitionType_Icon()
				),
				new Translator(
					ICON + "/" + LARGE_ICON,
					PKG.getDefinitionType_Icon()
				),
				new Translator(
					DISPLAY_NAME,
					PKG.getDefinitionType_DisplayName()
				),
				new Translator(
					DESCRIPTION,
					PKG.getDefinitionType_Description()
				),
				createPutTranslator(),
				createPutListTranslator(PKG.getDefinitionType_PutListAttribute()),
				
				// simple children attributes
				new Translator(
					PREPARER,
					PKG.getDefinitionType_Preparer(),
					Translator.DOM_ATTRIBUTE
				),
				new Translator(
					EXTENDS,
					PKG.getDefinitionType_Extends(),
					Translator.DOM_ATTRIBUTE
				),
				new Translator(
					NAME,
					PKG.getDefinitionType_Name(),
					Translator.DOM_ATTRIBUTE
				),
				new Translator(
					ROLE,
					PKG.getDefinitionType_Role(),
					Translator.DOM_ATTRIBUTE
				),
				new Translator(
					TEMPLATE,
					PKG.getDefinitionType_Template(),
					Translator.DOM_ATTRIBUTE
				)
		};

		dt.setChildren(children);
		return dt;		
	}
	
	/**
	 * put-attribute carries no child elements; name, type and value are all read from its
	 * attributes.
	 */
	private Translator createPutTranslator() {
		GenericTranslator pt = new GenericTranslator(
				PUTATTRIBUTE,
				PKG.getDefinitionType_PutAttribute()
		);
		
		Translator[] children = new Translator[] {
				// simple children attributes
				new Translator(
					NAME,
					PKG.getPutAttributeType_Name(),
					Translator.DOM_ATTRIBUTE
				),
				new Translator(
					TYPE,
					PKG.getPutAttributeType_Type(),
					Translator.DOM_ATTRIBUTE
				),
				new Translator(				
					VALUE,
					PKG.getPutAttributeType_Value(),
					Translator.DOM_ATTRIBUTE
				)
		};
		
		pt.setChildren(children);
		return pt;
	}	
	
	/**
	 * One element name serves two features: DefinitionType_PutListAttribute for a list directly
	 * under a definition, and PutListAttributeType_AddListAttribute for a list inside another
	 * list. The element type is given explicitly as PutListAttributeType.
	 */
	private Translator createPutListTranslator(EReference feature) {	
		GenericTranslator plt = new GenericTranslator(
				PUTLISTATTRIBUTE,
				feature,
				PKG.getPutListAttributeType()
		);
		plt.setChildren(getPutListChildren());

		return plt;
	}
	
	private Translator[] getPutListChildren() {
		if (putListChildren == null) {
			// The array is stored before it is filled because filling it recurses. Slot 3 calls
			// createPutListTranslator, which calls back here, finds the field already set and gets
			// this same array. The nested list translator therefore shares these children, and
			// construction ends instead of looping forever.
			putListChildren = new Translator[5];
			putListChildren[0] = createAddTranslator();
			putListChildren[1] = createItemTranslator();
			putListChildren[2] = createBeanTranslator();
			// sub-list that makes this recursive
			putListChildren[3] = createPutListTranslator(PKG.getPutListAttributeType_AddListAttribute());
			// name is a simple child attribute
			putListChildren[4] = new Translator(
					NAME,
					PKG.getPutListAttributeType_Name(),
					Translator.DOM_ATTRIBUTE
			);			
		} 
		return putListChildren;
	}
	
	/**
	 * addAttribute has type and value but no name, unlike put-attribute.
	 */
	private Translator createAddTranslator() {
		GenericTranslator at = new GenericTranslator(
				ADDATTRIBUTE,
				PKG.getPutListAttributeType_AddAttribute(),
				PKG.getAddAttributeType()
		);	
		Translator[] children = new Translator[] {
				// simple children attributes
				new Translator(
					TYPE,
					PKG.getAddAttributeType_Type(),
					Translator.DOM_ATTRIBUTE
				),				
				new Translator(			
					VALUE,
					PKG.getAddAttributeType_Value(),
					Translator.DOM_ATTRIBUTE
				)
		};
		
		at.setChildren(children);
		return at;	
	}	
	
	private Translator createItemTranslator() {
		GenericTranslator it = new GenericTranslator(
				ITEM,
				PKG.getPutListAttributeType_Item(),
				PKG.getItemType()
		);
		Translator[] children = new Translator[] {
				// simple children
				new Translator(
					CLASSTYPE,
					PKG.getItemType_Classtype(),
					Translator.DOM_ATTRIBUTE
				),				
				new Translator(
					ICON,
					PKG.getItemType_Icon(),
					Translator.DOM_ATTRIBUTE
				),
				new Translator(
					LINK,
					PKG.getItemType_Link(),
					Translator.DOM_ATTRIBUTE
				),
				new Translator(
					TOOLTIP,
					PKG.getItemType_Tooltip(),
					Translator.DOM_ATTRIBUTE
				),
				new Translator(	
					VALUE,
					PKG.getItemType_Value(),
					Translator.DOM_ATTRIBUTE
				)
		};
		
		it.setChildren(children);
		return it;
	}		

	private Translator createBeanTranslator() {
		GenericTranslator bt = new GenericTranslator(
				BEAN,
				PKG.getPutListAttributeType_Bean(),
				PKG.getBeanType()
		);
		// set-property elements are the bean's only element children; classtype is read as an
		// attribute.
		Translator[] children = new Translator[] {
				createSetPropertyTranslator(),
				// simple children
				new Translator(
					CLASSTYPE,
					PKG.getItemType_Classtype(),
					Translator.DOM_ATTRIBUTE
				)
		};
		
		bt.setChildren(children);
		return bt;
	}	

	private Translator createSetPropertyTranslator() {
		GenericTranslator spt = new GenericTranslator(
				SET_PROPERTY,				
				PKG.getBeanType_SetProperty(),
				10
		);
		Translator[] children = new Translator[] {
				// only simple children
				new Translator(
						PROPERTY,
						PKG.getSetPropertyType_Property(),
						Translator.DOM_ATTRIBUTE
				),
				new Translator(
						VALUE,
						PKG.getSetPropertyType_Value(),
						Translator.DOM_ATTRIBUTE
				)
		};
		
		spt.setChildren(children);
		return spt;
	}	
}
