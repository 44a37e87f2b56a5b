/*
 * Maps the tiles-definitions XML tree to and from the TilesPackage model through a tree of WST
 * translators. It follows the same layout as the 2.1 translator but uses put, putList and add
 * elements and adds the controller, page and path definition attributes. getInstance keeps one
 * root translator behind a soft reference, and getChildren lazily adds the definition translator.
 * The putList child array is cached in a field and shared by nested put lists, which ends the
 * recursion.
 */
package com.ibm.etools.tiles.definitions.xml;

import com.ibm.etools.tiles.definitions.TilesPackage;

import java.lang.ref.SoftReference;

import org.eclipse.emf.ecore.EReference;
import org.eclipse.wst.common.internal.emf.resource.GenericTranslator;
import org.eclipse.wst.common.internal.emf.resource.RootTranslator;
import org.eclipse.wst.common.internal.emf.resource.Translator;

/**
 * This is what translates a TilesDefinition model object to an Tiles XML file, and vise
 * versa.
 * 
 */
public class TilesDefinitionsTranslator extends RootTranslator implements ITilesDefsEditModelConstants {
	/**
	 * Cleared by the garbage collector when memory runs low; getInstance then rebuilds the
	 * translator.
	 */
	private static SoftReference REFERENCE;
    /**
     * Reads the soft reference and returns its referent if it is still alive; otherwise it
     * constructs a new translator and stores a fresh reference to it.
     */
    public static TilesDefinitionsTranslator getInstance()
    {
        TilesDefinitionsTranslator ret = null;
        if (REFERENCE != null)
            ret = (TilesDefinitionsTranslator) REFERENCE.get();
        if (ret != null)
            return ret;

        ret = new TilesDefinitionsTranslator();
        REFERENCE = new SoftReference(ret);
        return ret;
    }
    
	private static final TilesPackage PKG = TilesPackage.eINSTANCE;
    private Translator children[];
    private Translator putListChildren[];
    /**
     * Only reachable through getInstance; binds the tiles-definitions root element to the
     * TilesDefinitions class.
     */
    private TilesDefinitionsTranslator() {
        super("tiles-definitions", PKG.getTilesDefinitions());
    }
   
    /**
     * Built once per instance on the first call; the definition translator is the single top-level
     * child.
     */
    protected final Translator[] getChildren() {
        if (children == null) {
            children = new Translator[]{createDefinitionTranslator()};
        }
        return children;
    }
    
    private Translator createDefinitionTranslator() {
    	GenericTranslator definition = new GenericTranslator("definition", PKG.getTilesDefinitions_Definitions());
    	// The icon entries use slash paths to reach small-icon and large-icon inside an icon
    	// element; every entry from controllerClass onward passes a style value of 1.
    	definition.setChildren(new Translator[]{
    			new Translator("icon/small-icon", PKG.getDefinition_SmallIcon()),
    			new Translator("icon/large-icon", PKG.getDefinition_LargeIcon()),    			
    			new Translator("display-name", PKG.getDefinition_DisplayName()),    			    		
    			new Translator("description", PKG.getDefinition_Description()),    			    		
    			createPutTranslator(),    	    	   
    	    	createPutListTranslator(PKG.getDefinition_PutLists()),    		
    			new Translator("controllerClass", PKG.getDefinition_ControllerClass(), 1),
            	new Translator("controllerUrl", PKG.getDefinition_ControllerClass(), 1),			            
            	new Translator("extends", PKG.getDefinition_Extends(), 1),
            	new Translator("name", PKG.getDefinition_Name(), 1),
            	new Translator("page", PKG.getDefinition_Page(), 1),
            	new Translator("path", PKG.getDefinition_Path(), 1),
            	new Translator("role", PKG.getDefinition_Role(), 1),
            	new Translator("template", PKG.getDefinition_Template(), 1)});
    	return definition;
    }
    
    private Translator createPutTranslator() {
    	// Created without a target class, unlike add, item and bean, so the put element is bound
    	// through the Definition Puts reference alone.
    	GenericTranslator put = new GenericTranslator("put", PKG.getDefinition_Puts());
    	// direct uses style 17 rather than 1, and the last entry binds the Body feature through
    	// the special $TEXT_ATTRIBUTE_VALUE path instead of a named element or attribute.
    	put.setChildren(new Translator[]{
    			new Translator("content", PKG.getPut_Content(), 1),
    			new Translator("direct", PKG.getPut_Direct(), 17),
				new Translator("name", PKG.getPut_Name(), 1),
		    	new Translator("type", PKG.getPut_Type(), 1),
				new Translator("value", PKG.getPut_Value(), 1),
				new Translator("$TEXT_ATTRIBUTE_VALUE", PKG.getPut_Body())});      	
    	return put;
    }
    
    /**
     * position selects where the list is contained: Definition PutLists at the top level, or
     * PutList PutLists for a list nested inside another list.
     */
    private Translator createPutListTranslator(EReference position) {
    	GenericTranslator putList = new GenericTranslator("putList", 
    			position, 
    			PKG.getPutList());
    	putList.setChildren(getPutListChildren());    	
    	return putList;
    }
    
    /**
     * The field is assigned before it is filled: index 3 calls createPutListTranslator, which
     * calls back here, finds the field non-null and gets this same array back, so the outer and
     * nested putList translators receive one shared array.
     */
    private Translator[] getPutListChildren() {
    	if (putListChildren == null) {
			putListChildren = new Translator[5];
	    	putListChildren[0] = createAddTranslator();    	    	
	    	putListChildren[1] = createItemTranslator();
	    	putListChildren[2] = createBeanTranslator();
	    	putListChildren[3] = createPutListTranslator(PKG.getPutList_PutLists());
	    	putListChildren[4] = new Translator("name", PKG.getPutList_Name(), 1);			
    	}
    	return putListChildren;
    }
    
    private Translator createAddTranslator() {
    	GenericTranslator add = new GenericTranslator("add", 
    			PKG.getPutList_Adds(),
    			PKG.getAdd());
    	// Same layout as put minus name: direct uses style 17, and the Body feature is bound
    	// through $TEXT_ATTRIBUTE_VALUE.
    	add.setChildren(new Translator[] {
    			new Translator("content", PKG.getAdd_Content(), 1),
    			new Translator("direct", PKG.getAdd_Direct(), 17),
    			new Translator("type", PKG.getAdd_Type(), 1),
				new Translator("value", PKG.getAdd_Value(), 1),
				new Translator("$TEXT_ATTRIBUTE_VALUE", PKG.getAdd_Body())});
    	return add;
    }

    private Translator createItemTranslator() {
		GenericTranslator item = new GenericTranslator("item",   		    			
		   		PKG.getPutList_Items(),
		   			PKG.getItem());
		// Item carries five attributes at style 1 plus its Body feature through the
		// $TEXT_ATTRIBUTE_VALUE path, matching add and put.
		item.setChildren(new Translator[]{
		   		new Translator("classtype", PKG.getItem_ClassType(), 1),
				new Translator("icon", PKG.getItem_Icon(), 1),
				new Translator("link", PKG.getItem_Link(), 1),
				new Translator("tooltip", PKG.getItem_Tooltip(), 1),
				new Translator("value", PKG.getItem_Value(), 1),				
				new Translator("$TEXT_ATTRIBUTE_VALUE", PKG.getItem_Body())});
		return item;
	}

	private Translator createBeanTranslator() {
		GenericTranslator bean = new GenericTranslator("bean", 
				PKG.getPutList_Beans(),
				PKG.getBean());
		bean.setChildren(new Translator[]{
				createSetPropertyTranslator(),
		   		new Translator("classtype", PKG.getItem_ClassType(), 1)});
		return bean;
	}

	/**
	 * Takes the style value 10 in place of a target class; its property and value children use
	 * style 1.
	 */
	private Translator createSetPropertyTranslator() {
		GenericTranslator setProperty = new GenericTranslator("set-property",   		    			
   		   		PKG.getBean_SetProperties(), 10);
		setProperty.setChildren(new Translator[]{
   		   		new Translator("property", PKG.getSetProperty_Property(), 1),
   				new Translator("value", PKG.getSetProperty_Value(), 1)});
		return setProperty;
	}
}
