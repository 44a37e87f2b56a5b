/*
 * Builds the Java class, JSP, variable, resource-key, package and path names used when generating
 * Struts code from a RAD model, mostly by joining model element names and fixed suffixes after
 * GeneratorUtils clean-up. Names for views, interaction units, business logic units and exit
 * points come from three independent registries (Java, JSP, trigger). Each registry pairs a
 * case-insensitive table of taken names with a per-object cache. A lookup returns the object's
 * cached name if there is one. Otherwise it tries ever longer candidates prefixed with the names
 * of containing entities and registers the first free one. The registries live as long as the
 * instance and nothing here clears them, so call order decides which object gets the short name.
 */
package com.ibm.etools.rad.codegen.struts.services;

import com.ibm.etools.rad.codegen.struts.NTLTContext;
import com.ibm.etools.rad.codegen.struts.NTLTService;
import com.ibm.etools.rad.codegen.struts.NameService;
import com.ibm.etools.rad.common.model.util.ModelUtil;
import com.ibm.etools.rad.model.core.BusinessLogicUnit;
import com.ibm.etools.rad.model.core.CompoundVariable;
import com.ibm.etools.rad.model.core.DataSource;
import com.ibm.etools.rad.model.core.DataView;
import com.ibm.etools.rad.model.core.EntityType;
import com.ibm.etools.rad.model.core.ExitPoint;
import com.ibm.etools.rad.model.core.Field;
import com.ibm.etools.rad.model.core.FieldDisplay;
import com.ibm.etools.rad.model.core.FlowEntityType;
import com.ibm.etools.rad.model.core.FlowOccurrence;
import com.ibm.etools.rad.model.core.InteractionUnit;
import com.ibm.etools.rad.model.core.RADComponent;
import com.ibm.etools.rad.model.core.RADDisplay;
import com.ibm.etools.rad.model.core.RADSubMenu;
import com.ibm.etools.rad.model.core.RADView;
import com.ibm.etools.rad.model.core.gen.CaptionGen;
import com.ibm.etools.rad.model.core.gen.CaptionParameterGen;
import com.ibm.etools.rad.model.core.gen.RADDisplayGen;
import com.ibm.etools.rad.model.core.gen.RADEntityGen;
import com.ibm.etools.rad.model.core.gen.RADSubMenuGen;
import com.ibm.etools.rad.model.core.gen.ViewFieldGen;

import java.util.Hashtable;

import org.eclipse.core.resources.IResource;

public class NTLTNameService extends NTLTService implements NameService {

    /**
     * Taken Java name stems keyed by the upper-cased name, so names that differ only in case
     * collide; the value is the name as first registered.
     */
    private Hashtable allJavaNamesHash = new Hashtable();

    /**
     * Java name registered per model object; checked before any candidate is built, so repeated
     * calls for one object return one stable name.
     */
    private Hashtable javaObjectsAndNamesHash = new Hashtable();

    /**
     * JSP registry with the same scheme; it is separate from the Java one, so a view may hold the
     * same stem in both.
     */
    private Hashtable allJSPNamesHash = new Hashtable();
 
    private Hashtable jspObjectsAndNamesHash = new Hashtable();
    
    /**
     * Trigger-name registry for exit points, kept apart from the Java and JSP registries, so a
     * trigger may share text with a class name.
     */
    private Hashtable allTriggerNamesHash = new Hashtable();
    
    private Hashtable triggerObjectsAndNamesHash = new Hashtable();

	/**
	 * Suffixes appended by the action, JavaBean and sub-JSP name builders; being public and
	 * non-final, changing them alters every name built afterwards.
	 */
	public static String VIEW_NAME = "View";
	public static String ACTION_NAME = "Action";
	public static String JAVA_BEAN_NAME = "JavaBean";
 
/**
 * Blanks are removed before validVariable is applied, whereas getJSPName passes the name to
 * validVariable unchanged.
 */
public String getClassName(String name) {
    return GeneratorUtils.validVariable(GeneratorUtils.removeBlanks(name));
}

public String getJSPName(String name) {
    return GeneratorUtils.validVariable(name);
}
		
/**
 * Joins the names of the display's containers with dots, each through getClassName, then applies
 * validProperty. Inside a DataView the key has four parts, otherwise three; e.g. component Shop,
 * unit Order, view Entry and display Qty give Shop.Order.Entry.Qty before validProperty.
 * Containers that are not of the cast types raise ClassCastException.
 */
public String getResourceKey(RADDisplay display) {
	String resourceKey = null;
	InteractionUnit iu;
	DataView view;
	RADComponent parent;
	
	FlowOccurrence composite = (FlowOccurrence)ModelUtil.getContainingEntity(display);
	if (composite instanceof DataView) {
		view = (DataView)composite;
		iu = (InteractionUnit)ModelUtil.getContainingEntity(view); 
		parent = (RADComponent)ModelUtil.getContainingEntity(iu);
		resourceKey = 
			new String(
				getClassName(parent.getName()) + "." +
				getClassName(iu.getName()) + "." +
				getClassName(view.getName()) + "." +
				getClassName(((RADEntityGen)display).getName()));
	}
	else {
		// Here the display's direct container is the entity inside the interaction unit, so the
		// key has no view segment.
		iu = (InteractionUnit)ModelUtil.getContainingEntity(composite); 
		parent = (RADComponent)ModelUtil.getContainingEntity(iu);
		resourceKey = 
			new String(
				getClassName(parent.getName()) + "." +
				getClassName(iu.getName()) + "." +
				getClassName(((RADEntityGen)display).getName()));
	}
		
	return GeneratorUtils.validProperty(resourceKey);
}

/**
 * A constant caption is returned as stored; otherwise the value of the caption parameter is used.
 * The caption object is dereferenced without a null check, so the display must have one.
 */
public String getCaption(RADDisplay node) {
	String caption = null;
	CaptionGen captionGen = null;
	
	captionGen = ((RADDisplayGen)node).getCaption();
	
	if (captionGen.isConstant()) {
		caption = captionGen.getCaption();
	}
	else {
		caption = ((CaptionParameterGen)captionGen.getCaptionParameter()).getValue();
	}
	
	return caption;
	
}

/**
 * Same rule as the RADDisplay overload, reading the caption through RADSubMenuGen.
 */
public String getCaption(RADSubMenu node) {
	String caption = null;
	CaptionGen captionGen = null;
	
	captionGen = ((RADSubMenuGen)node).getCaption();
	
	if (captionGen.isConstant()) {
		caption = captionGen.getCaption();
	}
	else {
		caption = ((CaptionParameterGen)captionGen.getCaptionParameter()).getValue();
	}
	
	return caption;
	
}

/**
 * For a FieldDisplay the name comes from the model field behind its view field, otherwise from the
 * display itself. The validated name must be non-empty, since its first character is read.
 */
public String getFieldNameForJSP(RADDisplay display) {
       String entityName = null;
	if (display instanceof FieldDisplay) { 
		entityName = ((RADEntityGen)((ViewFieldGen)((FieldDisplay)display).getViewField()).getField()).getName();
	}
	else {
		entityName = ((RADEntityGen)display).getName();
	}
	
	entityName = GeneratorUtils.validVariable(entityName);
	char initialCh = entityName.charAt(0);	
	char modInitialCh;
	String result;
	
	// A one-letter name is simply lower-cased.
	if (entityName.length() == 1) {
		modInitialCh = Character.toLowerCase(initialCh);
		result = modInitialCh + entityName.substring(1);
		return result;
	}
	else {
		// keep the initial upper case when the second character is upper case
		char secondCh = entityName.charAt(1);
		if (Character.isUpperCase(secondCh)) {
			modInitialCh = Character.toUpperCase(initialCh);
		}
		else {
			modInitialCh = Character.toLowerCase(initialCh);
		}
		// The second character is put back unchanged, so only the first character is ever altered:
		// a validated URLText keeps U because R is upper case, while FirstName becomes firstName.
		result = secondCh + entityName.substring(2);
		return modInitialCh + result;
	}
}

/**
 * Unlike the JSP variant, this always lower-cases the first character, so URLText becomes uRLText.
 * It reads the field name through Field, and the name must be non-empty.
 */
public String getFieldNameForJava(RADDisplay display) { 
       String entityName = null;
	if (display instanceof FieldDisplay) { 
		entityName = ((Field)((ViewFieldGen)((FieldDisplay)display).getViewField()).getField()).getName();
	}
	else {
		entityName = ((RADEntityGen)display).getName();
	}
	entityName = GeneratorUtils.validVariable(entityName);
	char initialCh = Character.toLowerCase(entityName.charAt(0));
	String result =	entityName.substring(1);
	return initialCh + result;
}

/**
 * Plain concatenation without registration, so a validated name orders gives ordersList.
 */
public String getCollectionName(CompoundVariable arrayVar) { 
	String collectionName = ((RADEntityGen)arrayVar).getName();
	collectionName = GeneratorUtils.validVariable(collectionName);
	return collectionName + "List";
}

/**
 * Data-source names only get fixed suffixes after validVariable and are never registered, so two
 * data sources with the same name get the same class name.
 */
public String getDataAccessBeanClassName(DataSource dataSource) {
	String classBeanName =
		GeneratorUtils.validVariable(((RADEntityGen)dataSource).getName());

	return classBeanName + "DataAccessBean";
}

/**
 * The first letter is not lowered; the suffix dab is appended to the validated name as it stands.
 */
public String getDataAccessBeanVarName(DataSource dataSource) {
	String classBeanName =
		GeneratorUtils.validVariable(((RADEntityGen)dataSource).getName());

	return classBeanName + "dab";

}

/**
 * Uses the registered business-logic stem, which the Action class name also uses, so both classes
 * share one stem.
 */
public String getJavaBeanClassName(BusinessLogicUnit blu) {
	return getBussinesLogicName(blu) + JAVA_BEAN_NAME;
}

public String getDataObjectClassName(DataSource dataSource) {
	String classBeanName =
		GeneratorUtils.validVariable(((RADEntityGen)dataSource).getName());

	return classBeanName + "Object";
}

/**
 * Shares the view stem with getFormClassName, so a view stem Entry gives EntryAction and
 * EntryForm.
 */
public String getActionClassName(InteractionUnit interactionUnit, RADView view) {
	return getJavaViewName(interactionUnit, view) + ACTION_NAME;
}

public String getActionClassName(InteractionUnit interactionUnit) {
	return getJavaIUName(interactionUnit) + ACTION_NAME;
}

/**
 * Returns the same registered JSP stem as getJSPName(InteractionUnit).
 */
public String getEmbeddingJSPName(InteractionUnit iu) {
	return getJSPIUName(iu);
}

public String getActionClassName(BusinessLogicUnit businessLogicUnit) {
	return getBussinesLogicName(businessLogicUnit) + ACTION_NAME;
}
 
/**
 * Dispatches on the owner's runtime type; any other owner type yields null.
 */
public String getTriggerName(EntityType eType, ExitPoint ep) {
	if (eType instanceof BusinessLogicUnit) {
		return getTriggerName((BusinessLogicUnit)eType, ep); 
	}
	else if (eType instanceof InteractionUnit) {
		return getTriggerName((InteractionUnit)eType, ep); 
	}
	else if (eType instanceof RADView) {
		return getTriggerName((RADView)eType, ep); 
	}
	else {
		return null;
	}
}

/**
 * Trigger names are cached by exit point alone, so once any owner has named an exit point, that
 * saved name is returned whatever owner is passed. Candidates grow from the bare exit point name
 * to owner-qualified forms, and the first free one is registered. If every candidate is taken, the
 * last one built is returned without being registered.
 */
public String getTriggerName(BusinessLogicUnit businessLogicUnit, ExitPoint ep) {
	FlowEntityType parentFET = null;
	String name = null;
	String savedName = null;
	
	savedName = (String)triggerObjectsAndNamesHash.get(ep);
	if (savedName != null) {
		return savedName;
	}
	
	// check with exit point only (ep)
	name = getClassName(((RADEntityGen)ep).getName());
	if (checkAndCreateTriggerName(name, ep) != null) {
		return name;
	}
	
	// check with business logic unit (blu) and exit point (ep)
	name = getClassName(((RADEntityGen)businessLogicUnit).getName()+((RADEntityGen)ep).getName());
	if (checkAndCreateTriggerName(name, ep) != null) {
		return name;
	}

	// The unit's container picks the chain. Directly in a component, only component+unit+exit
	// point is tried. Otherwise the container is cast to InteractionUnit and tried first alone,
	// then with its component. E.g. exit point Done of unit Save in interaction unit Order of
	// component Shop tries Done, SaveDone, OrderSaveDone and ShopOrderSaveDone.
	parentFET = (FlowEntityType)ModelUtil.getContainingEntity(businessLogicUnit);
	// check with component, blu, and exit point
	// check with interaction unit, blu, and exit point
	if (parentFET instanceof RADComponent) {
		name = getClassName(((RADComponent)parentFET).getName()+((RADEntityGen)businessLogicUnit).getName()+((RADEntityGen)ep).getName());
		if (checkAndCreateTriggerName(name, ep) != null) {
			return name;
		}
	}
	else {
		name = getClassName(((InteractionUnit)parentFET).getName()+((RADEntityGen)businessLogicUnit).getName()+((RADEntityGen)ep).getName());
		if (checkAndCreateTriggerName(name, ep) != null) {
			return name;
		}
		RADComponent comp = (RADComponent)ModelUtil.getContainingEntity(parentFET);
		name = getClassName(comp.getName()+((InteractionUnit)parentFET).getName()+((RADEntityGen)businessLogicUnit).getName()+((RADEntityGen)ep).getName());
		if (checkAndCreateTriggerName(name, ep) != null) {
			return name;
		}
	}
		
	return name;
}

/**
 * Climbs one containment level per step: exit point, view, interaction unit, then component, with
 * raw names joined before getClassName.
 */
public String getTriggerName(RADView view, ExitPoint ep) {
	InteractionUnit iu = null;
	String name = null;
	String savedName = null;
	
	savedName = (String)triggerObjectsAndNamesHash.get(ep);
	if (savedName != null) {
		return savedName;
	}
	
	// check with exit point only (ep)
	name = getClassName(((RADEntityGen)ep).getName());
	if (checkAndCreateTriggerName(name, ep) != null) {
		return name;
	}
	
	// check with view and exit point (ep)
	name = getClassName(((RADEntityGen)view).getName()+((RADEntityGen)ep).getName());
	if (checkAndCreateTriggerName(name, ep) != null) {
		return name;
	}
	
	// check with interaction unit, view, and exit point
	iu = (InteractionUnit)ModelUtil.getContainingEntity(view);
	name = getClassName(((RADEntityGen)iu).getName()+((RADEntityGen)view).getName()+((RADEntityGen)ep).getName());
	if (checkAndCreateTriggerName(name, ep) != null) {
		return name;
	}

	// check with component, interaction unit, view, and exit point
	RADComponent comp = (RADComponent)ModelUtil.getContainingEntity(iu);
	name = getClassName(comp.getName()+((RADEntityGen)iu).getName()+((RADEntityGen)view).getName()+((RADEntityGen)ep).getName());
	if (checkAndCreateTriggerName(name, ep) != null) {
		return name;
	}
	return name;
}

/**
 * Same scheme with two levels above the exit point: the interaction unit, then its component.
 */
public String getTriggerName(InteractionUnit iu, ExitPoint ep) {
	String name = null;
	String savedName = null;
	RADComponent comp = null;
	
	savedName = (String)triggerObjectsAndNamesHash.get(ep);
	if (savedName != null) {
		return savedName;
	}
	
	// check with exit point only (ep)
	name = getClassName(((RADEntityGen)ep).getName());
	if (checkAndCreateTriggerName(name, ep) != null) {
		return name;
	}
	
	// check with interaction unit and exit point
	name = getClassName(((RADEntityGen)iu).getName()+((RADEntityGen)ep).getName());
	if (checkAndCreateTriggerName(name, ep) != null) {
		return name;
	}
	// check with component, interaction unit, and exit point
	comp = (RADComponent)ModelUtil.getContainingEntity(iu);
	name = getClassName(comp.getName()+((RADEntityGen)iu).getName()+((RADEntityGen)ep).getName());
	if (checkAndCreateTriggerName(name, ep) != null) {
		return name;
	}
	return name;
}

/**
 * Same registered view stem as getActionClassName(iu, view), with the Form suffix.
 */
public String getFormClassName(InteractionUnit interactionUnit, RADView view) {
	return getJavaViewName(interactionUnit, view) + "Form";
}

public String getJSPName(InteractionUnit iu) {
	return getJSPIUName(iu);
}

/**
 * Both sub-JSP overloads read and write the same JSP cache entry for the view, so whichever runs
 * first for a view fixes its stem.
 */
public String getSubJSPName(InteractionUnit iu, RADView view) { 
	return getJSPViewName(iu, view) + VIEW_NAME;
}

public String getSubJSPName(RADView view) { 
	return getJSPViewName(view) + VIEW_NAME;
}

public String getProjectName(NTLTContext context) {
	// The project object is cast to IResource to read its workspace name.
	return ((IResource)context.getProject()).getName();
}

public String getFolderName(NTLTContext context) {
		
	 return "";
    }
    
/**
 * Puts the project name, made a valid package segment, after the context's package name. The dot
 * is added only when that package name is non-null and non-empty; e.g. package app.web and a
 * project segment shop give app.web.shop.
 */
public String getPackageName(NTLTContext context) { 
	String maincomponent = GeneratorUtils.validPackageName(context.getProjectName());
	String packageName = "";
	if (context.getPackageName() != null && !context.getPackageName().equals("")) {
		packageName = context.getPackageName() + ".";
	}
	return packageName + maincomponent;
}

/**
 * The result begins with two slashes followed by the project resource name; the public path
 * methods append a slash and a folder relative to the context.
 */
private String getProjectPath(NTLTContext context) {
	String result = new StringBuffer("/").
		append("/").
		append(((IResource)context.getProject()).getName()).toString();
	return result;
}

public String getJSPPath(NTLTContext context) {
	return getProjectPath(context) + "/" + context.getRelativeWebContextFolder();
  }
  
public String getJavaPath(NTLTContext context) {
	return getProjectPath(context) + "/" + context.getRelativeJavaFolder();
}

public String getConfigPath(NTLTContext context) {
	return getProjectPath(context) + "/" + context.getRelativeWebInfFolder();
}

/**
 * Upper-cases only the first character; an empty name throws StringIndexOutOfBoundsException from
 * substring(0,1).
 */
public String getUpperName(String name) {
	String result = new StringBuffer(name.substring(0,1).toUpperCase()).
		append(name.substring(1)).
		toString();

	return result;
}

/**
 * Mirror of getUpperName for lower case, with the same non-empty requirement.
 */
public String getLowerName(String name) {
	String result = new StringBuffer(name.substring(0,1).toLowerCase()).
		append(name.substring(1)).
		toString();

	return result;
}

// Registers name for obj and returns it, or returns null if it collides (case-insensitively) with a known name.
private String checkAndCreateJavaName(String name, Object obj) {

	String key = name.toUpperCase();
	String newName = null;
	String savedName = null;

	// A hit leaves both tables untouched and returns null, which sends the caller on to its next,
	// longer candidate.
	savedName = (String)allJavaNamesHash.get(key);
		
	if (savedName == null) {
		// Both tables are written together, so a registered object always has its name in the
		// taken-name table too.
		javaObjectsAndNamesHash.put(obj, name);
		allJavaNamesHash.put(key, name);
		newName = name;
	}

	return newName;
}

/**
 * Same check-and-register logic as checkAndCreateJavaName, against the JSP tables.
 */
private String checkAndCreateJSPName(String name, Object obj) {

	String key = name.toUpperCase();
	String newName = null;
	String savedName = null;

	savedName = (String)allJSPNamesHash.get(key);
		
	if (savedName == null) {
		jspObjectsAndNamesHash.put(obj, name);
		allJSPNamesHash.put(key, name);
		newName = name;
	}

	return newName;
}

/**
 * Same logic for triggers; obj is the exit point, which becomes the cache key read by
 * getTriggerName.
 */
private String checkAndCreateTriggerName(String name, Object obj) {

	String key = name.toUpperCase();
	String newName = null;
	String savedName = null;

	savedName = (String)allTriggerNamesHash.get(key);
		
	if (savedName == null) {
		triggerObjectsAndNamesHash.put(obj, name);
		allTriggerNamesHash.put(key, name);
		newName = name;
	}

	return newName;
}

/**
 * Tries the cached name, then the view name, then component+view, treating the view's container as
 * a component. The first candidate goes through getJSPName and the second through getClassName.
 * The cache entry is shared with the two-argument overload.
 */
private String getJavaViewName(RADView rView) { 

	RADComponent component = null;
	String composedName = null;
	String newName = null;

	newName = (String)javaObjectsAndNamesHash.get(rView);
	if (newName != null) {
		composedName = newName;
		return composedName;
	}

	// check with view only
	composedName = getJSPName(((RADEntityGen)rView).getName());
	if (checkAndCreateJavaName(composedName, rView) != null) {
		return composedName;
	} 

	// check with component and view
	component = (RADComponent)ModelUtil.getContainingEntity(rView);
	composedName = getClassName(component.getName()+((RADEntityGen)rView).getName());
	if (checkAndCreateJavaName(composedName, rView) != null) {
		return composedName;
	} 

	return composedName;
}

/**
 * JSP stem for a view whose container is cast to a component; both candidates go through
 * getJSPName, and a collision on both returns the last one unregistered.
 */
private String getJSPViewName(RADView rView) { 

	RADComponent component = null;
	String composedName = null;
	String newName = null;

	newName = (String)jspObjectsAndNamesHash.get(rView);
	if (newName != null) {
		composedName = newName;
		return composedName;
	}

	// check with view only
	composedName = getJSPName(((RADEntityGen)rView).getName());
	if (checkAndCreateJSPName(composedName, rView) != null) {
		return composedName;
	} 

	// check with component and view
	component = (RADComponent)ModelUtil.getContainingEntity(rView);
	composedName = getJSPName(component.getName()+((RADEntityGen)rView).getName());
	if (checkAndCreateJSPName(composedName, rView) != null) {
		return composedName;
	} 

	return composedName;
}

/**
 * Java stem for a view inside an interaction unit. It tries view, unit+view and
 * component+unit+view, and caches the result under the view in the same table as the one-argument
 * overload.
 */
private String getJavaViewName(InteractionUnit iu, RADView rView) { 
	
	RADComponent component = null;
	String composedName = null;
	String newName = null;

	newName = (String)javaObjectsAndNamesHash.get(rView);
	if (newName != null) {
		composedName = newName;
		return composedName;
	}

	// check with view only
	composedName = getClassName(((RADEntityGen)rView).getName());
	if (checkAndCreateJavaName(composedName, rView) != null) {
		return composedName;
	} 

	// check with interaction unit and view
	composedName = getClassName(((RADEntityGen)iu).getName()+((RADEntityGen)rView).getName());
	if (checkAndCreateJavaName(composedName, rView) != null) {
		return composedName;
	} 

	// check with component, interaction unit, and view
	component = (RADComponent)ModelUtil.getContainingEntity(iu);
	composedName = getClassName(component.getName()+((RADEntityGen)iu).getName()+((RADEntityGen)rView).getName());
	if (checkAndCreateJavaName(composedName, rView) != null) {
		return composedName;
	} 

	return composedName;
}

/**
 * JSP counterpart of the Java view stem, using getJSPName for each candidate, so blanks are not
 * removed by this method.
 */
private String getJSPViewName(InteractionUnit iu, RADView rView) { 
	
	RADComponent component = null;
	String composedName = null;
	String newName = null;

	newName = (String)jspObjectsAndNamesHash.get(rView);
	if (newName != null) {
		composedName = newName;
		return composedName;
	}

	// check with view only
	composedName = getJSPName(((RADEntityGen)rView).getName());
	if (checkAndCreateJSPName(composedName, rView) != null) {
		return composedName;
	} 

	// check with interaction unit and view
	composedName = getJSPName(((RADEntityGen)iu).getName()+((RADEntityGen)rView).getName());
	if (checkAndCreateJSPName(composedName, rView) != null) {
		return composedName;
	} 

	// check with component, interaction unit, and view
	component = (RADComponent)ModelUtil.getContainingEntity(iu);
	composedName = getJSPName(component.getName()+((RADEntityGen)iu).getName()+((RADEntityGen)rView).getName());
	if (checkAndCreateJSPName(composedName, rView) != null) {
		return composedName;
	} 

	return composedName;
}

/**
 * Java stem for an interaction unit: the cached name, the unit name, then component+unit. Action
 * class names built from it depend on this registration.
 */
private String getJavaIUName(InteractionUnit iu) { 
	
	RADComponent component = null;
	String composedName = null;
	String newName = null;

	newName = (String)javaObjectsAndNamesHash.get(iu);
	if (newName != null) {
		composedName = newName;
		return composedName;
	}

	// check with interaction unit only
	composedName = getClassName(((RADEntityGen)iu).getName());
	if (checkAndCreateJavaName(composedName, iu) != null) {
		return composedName;
	} 

	// check with component and interaction unit
	component = (RADComponent)ModelUtil.getContainingEntity(iu);
	composedName = getClassName(component.getName()+((RADEntityGen)iu).getName());
	if (checkAndCreateJavaName(composedName, iu) != null) {
		return composedName;
	} 

	return composedName;
}

/**
 * JSP stem for an interaction unit, shared by getJSPName(InteractionUnit) and getEmbeddingJSPName
 * through the same cache entry.
 */
private String getJSPIUName(InteractionUnit iu) { 
	
	RADComponent component = null;
	String composedName = null;
	String newName = null;

	newName = (String)jspObjectsAndNamesHash.get(iu);
	if (newName != null) {
		composedName = newName;
		return composedName;
	}

	// check with interaction unit only 
	composedName = getJSPName(((RADEntityGen)iu).getName());
	if (checkAndCreateJSPName(composedName, iu) != null) {
		return composedName;
	} 

	// check with component and interaction unit 
	component = (RADComponent)ModelUtil.getContainingEntity(iu);
	composedName = getJSPName(component.getName()+((RADEntityGen)iu).getName());
	if (checkAndCreateJSPName(composedName, iu) != null) {
		return composedName;
	} 

	return composedName;
}

/**
 * Follows the same container chain as the business-logic trigger names, but without the exit point
 * and in the Java registry. The bare unit name comes first, then a component-direct or
 * unit-then-component qualified form; if all collide, the last candidate is returned unregistered.
 */
private String getBussinesLogicName(BusinessLogicUnit businessLogicUnit) { 
	FlowEntityType parentFET = null;
	String name = null;
	String savedName = null;
	
	savedName = (String)javaObjectsAndNamesHash.get(businessLogicUnit);
	if (savedName != null) {
		return savedName;
	}
	
	// check with business logic unit (blu) only
	name = getClassName(((RADEntityGen)businessLogicUnit).getName());
	if (checkAndCreateJavaName(name, businessLogicUnit) != null) {
		return name;
	}
	
	parentFET = (FlowEntityType)ModelUtil.getContainingEntity(businessLogicUnit);
	// check with component and blu
	// check with interaction unit and blu, then with component, interaction unit, and blu
	if (parentFET instanceof RADComponent) {
		name = getClassName(((RADComponent)parentFET).getName()+((RADEntityGen)businessLogicUnit).getName());
		if (checkAndCreateJavaName(name, businessLogicUnit) != null) {
			return name;
		}
	}
	else {
		name = getClassName(((InteractionUnit)parentFET).getName()+((RADEntityGen)businessLogicUnit).getName());
		if (checkAndCreateJavaName(name, businessLogicUnit) != null) {
			return name;
		}
		RADComponent comp = (RADComponent)ModelUtil.getContainingEntity(parentFET);
		name = getClassName(comp.getName()+((InteractionUnit)parentFET).getName()+((RADEntityGen)businessLogicUnit).getName());
		if (checkAndCreateJavaName(name, businessLogicUnit) != null) {
			return name;
		}
	}
		
	return name;
}		
   
}
