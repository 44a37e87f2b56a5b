package com.ibm.etools.jsf.internal.databind;

import com.ibm.etools.jsf.internal.databind.templates.DataTemplate;
import com.ibm.etools.jsf.internal.databind.templates.TaglibDependencies;
import com.ibm.etools.jsf.library.internal.model.ChildTagsTemplateType;
import com.ibm.etools.jsf.library.internal.model.JsfIterativeTemplateType;
import com.ibm.etools.jsf.library.internal.model.JsfPropertyTemplateType;
import com.ibm.etools.jsf.library.internal.model.LibraryDefinitionType;
import com.ibm.etools.jsf.library.internal.model.RequiredLibType;
import com.ibm.etools.jsf.library.internal.model.RequiredLibsType;
import com.ibm.etools.jsf.library.internal.model.TagType;
import com.ibm.etools.webtools.library.core.model.IterativeTemplateType;
import com.ibm.etools.webtools.library.core.model.PropertyTemplateType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.emf.common.util.EList;

/**
 * Reads library template models into ids, names, patterns and taglib dependencies, and replaces
 * missing strings with "".
 */
public class LibraryBindingUtil {
    
    public static final String ID_SUFFIX_ITERATIVE = "_iterative";
    
    
    /**
     * Returns Id based on the provided PropertyTemplateType object
     * 
     * @param template
     */
    public static String getId(PropertyTemplateType template) {
        String id = template.getId();
        // An empty id is treated the same as a missing one and gives null.
        if(id!=null && !"".equals(id))
            return id;
        return null;
    }

    /**
     * Returns Name based on the provided PropertyTemplateType
     * 
     * @param template
     */
    public static String getName(PropertyTemplateType template) {
        String name = template.getName();
        if(name!=null)
            return name;
        return "";
    }

    /**
     * Returns DataType based on the provided PropertyTemplateType
     * 
     * @param template
     */
    public static String getDataType(PropertyTemplateType template) {
        String dataType = template.getDataType();
        if(dataType!=null)
            return dataType;
        return "";
    }

    /**
     * Returns Description based on the provided PropertyTemplateType
     * 
     * @param template
     */
    public static String getDescription(PropertyTemplateType template) {
        String desc = template.getDescription();
        if(desc!=null)
            return desc;
        return "";
    }

    /**
     * Returns Pattern based on the provided PropertyTemplateType
     * 
     * @param template
     */
    public static String getPattern(PropertyTemplateType template) {
        String pattern = template.getPattern();
        if(pattern!=null)
            return pattern;
        return "";
    }

    /**
     * Returns computed isInput property based on the provided PropertyTemplateType
	 * 
     * @param template
     */
    public static boolean getIsInput(PropertyTemplateType template) {
        // An input flag that was never set counts as false.
        if(template.isSetInput()){
            if(template.isInput())
                return true;
        }
        else{
            //just default to false for now. if we need to change the default, change here
        	return false;
        }
        return false;
    }

    /**
     * Returns computed isDefault property based on the provided PropertyTemplateType
	 * 
     * @param template
     */
    public static boolean getIsDefault(PropertyTemplateType template) {
    	
        // A default flag that was never set counts as false.
        if(template.isSetDefault()){
            if(template.isDefault())
                return true;
        }
        else{
           //just default to false for now. if we need to change the default, change here
        	return false;
        }
        return false;
    }
    
    /**
     * Returns computed isEnabled property based on the provided PropertyTemplateType
	 * 
     * @param template
     */
    public static boolean getIsEnabled(PropertyTemplateType template) {
    	
        // Templates count as enabled unless enabled is explicitly set to false.
        if(template.isSetEnabled()){
            if(!template.isEnabled())
                return false;
        }
        else{
           //just default to true for now. if we need to change the default, change here
        	return true;
        }
        return true;
    }

    /**
     * Returns map of required taglibs based on the provided PropertyTemplateType 
	 * 
     * @param template
     */
    public static TaglibDependencies getRequiredTaglibs(PropertyTemplateType template) {
        // Keyed by URI, so two libs with the same URI keep the last prefix.
        Map<String, String> usedTaglibMap = new HashMap<String, String>();
        
        // The cast needs the template to be a JsfPropertyTemplateType, or it throws
        // ClassCastException.
        RequiredLibsType libsType = ((JsfPropertyTemplateType)template).getRequiredLibs();
        if(libsType!=null){
            EList<RequiredLibType> libsList = libsType.getLib();
            if(libsList!=null && !libsList.isEmpty()){
                for(Iterator<RequiredLibType> i=libsList.iterator();i.hasNext();){
                    RequiredLibType lib = (RequiredLibType)i.next();
                    String prefix = lib.getPrefix();
                    String uri = lib.getUri();
                    usedTaglibMap.put(uri, prefix);
                }
            }
        }

        if(!usedTaglibMap.isEmpty())
        	return new TaglibDependencies(usedTaglibMap);
        
        // With no required libs an empty dependency is returned instead of null.
        return new TaglibDependencies("");
    }
    
    
    
    
    
    /**
     * Returns Id based on the provided IterativeTemplateType object and
     * context type (child iterative or wrapper rt specific)
     * 
     * @param template
     */
    public static String getId(IterativeTemplateType template, String contextType) {
        // Wrapper context uses the template id as it is; iterative context adds "_iterative", so
        // "grid" gives "grid_iterative". Any other context gives null.
        String id = null;
    	if("jsf_wrapper".equals(contextType))
    	{
    		id = template.getId();
    	}
        else if("jsf_iterative".equals(contextType))
        {
        	// A null template id still gives "null_iterative" here, because string concatenation
        	// does not fail on null.
        	id = template.getId() + ID_SUFFIX_ITERATIVE;
        }
        if (id != null && !"".equals(id))
			return id;			
        return null;
    }

    /**
     * Returns Name based on the provided IterativeTemplateType object
     * 
     * @param template
     */
    public static String getName(IterativeTemplateType template) {
        String name = template.getName();
        if(name!=null)
            return name;
        return "";
    }

    /**
     * Returns DataType based on the provided IterativeTemplateType
     * 
     * @param template
     */
    public static String getDataType(IterativeTemplateType template, String contextType) {
        String dataType = "";
        if("jsf_wrapper".equals(contextType))
        {
        	dataType = template.getDataType();
        }
        // iterative DataType is what the wrapper's ID is
        else if("jsf_iterative".equals(contextType))
        {
        	// The iterative template is bound to the wrapper's id, which links each iterative part
        	// to its wrapper.
        	dataType = getId(template, "jsf_wrapper");
        }
        if(dataType!=null)
            return dataType;
        return "";
    }

    /**
     * Returns Description based on the provided IterativeTemplateType object
     * 
     * @param template
     */
    public static String getDescription(IterativeTemplateType template) {
        String desc = template.getDescription();
        if(desc!=null)
            return desc;
        return "";
    }

    /**
     * Returns Pattern based on the provided IterativeTemplateType object
     * and context type (wrapper or child iterative)
     * 
     * @param template
     */
    public static String getPattern(IterativeTemplateType template, String contextType) {
    	// The pattern depends on the context: wrapper or iterative, and "" for any other context.
    	String pattern = "";
        if("jsf_wrapper".equals(contextType))
        {
        	pattern  = template.getWrapperPattern();
        }
        else if("jsf_iterative".equals(contextType))
        {
        	pattern  = template.getIterativePattern();
        }
        if(pattern!=null)
            return pattern;
        return "";
    }

    /**
     * Returns computed isInput property based on the provided IterativeTemplateType object
	 * 
     * @param template
     */
    public static boolean getIsInput(IterativeTemplateType template) {
        if(template.isSetInput()){
            if(template.isInput())
                return true;
        }
        else{
        	return false;
        }
        return false;
    }

    /**
     * Returns computed isDefault property based on the provided IterativeTemplateType object
	 * 
     * @param template
     */
    public static boolean getIsDefault(IterativeTemplateType template) {
    	
        if(template.isSetDefault()){
            if(template.isDefault())
                return true;
        }
        else{
        	return false;
        }
        return false;
    }
    
    /**
     * Returns computed isEnabled property based on the provided IterativeTemplateType object
	 * 
     * @param template
     */
    public static boolean getIsEnabled(IterativeTemplateType template) {
    	
        if(template.isSetEnabled()){
            if(!template.isEnabled())
                return false;
        }
        else{
           //just default to true for now. if we need to change the default, change here
        	return true;
        }
        return true;
    }

    /**
     * Returns map of required taglibs based on the provided IterativeTemplateType object
     *  
	 * 
     * @param template
     */
    public static TaglibDependencies getRequiredTaglibs(IterativeTemplateType template, String contextType) {
        Map<String, String> usedTaglibMap = new HashMap<String, String>();
        RequiredLibsType libsType = null;
        if("jsf_wrapper".equals(contextType))
        {
        	// Taglibs are read per context, so the wrapper and iterative parts can declare
        	// different libraries.
        	libsType = ((JsfIterativeTemplateType)template).getWrapperRequiredLibs();
        }
        else if("jsf_iterative".equals(contextType))
        {
        	libsType = ((JsfIterativeTemplateType)template).getIterativeRequiredLibs();
        }
        
        if(libsType!=null){
            EList<RequiredLibType> libsList = libsType.getLib();
            if(libsList!=null && !libsList.isEmpty()){
                for(Iterator<RequiredLibType> i=libsList.iterator();i.hasNext();){
                    RequiredLibType lib = (RequiredLibType)i.next();
                    String prefix = lib.getPrefix();
                    String uri = lib.getUri();
                    usedTaglibMap.put(uri, prefix);
                }
            }
        }
        if(!usedTaglibMap.isEmpty())
        	return new TaglibDependencies(usedTaglibMap);
        
        return new TaglibDependencies("");
    }
    
    
    /**
     * Returns a DataTemplate instance based on the given ChildTagsTemplateType
     *  
	 * 
     * @param template
     */
    public static DataTemplate createTemplateInstance(ChildTagsTemplateType template)
    {
    	// Templates without a name or pattern are skipped, and null is returned for them.
    	if(template.getName() == null || template.getPattern() == null)
    		return null;

        // Child tag templates are always made in iterative context, with an empty data type.
        DataTemplate newTemplate = new DataTemplate(getId(template), getName(template), getDataType(template), getDescription(template),
        		"jsf_iterative", getPattern(template), getRequiredTaglibs(template), true, true, true);
        return newTemplate;
    }
    
    
    
    /**
     * Returns Id based on the provided ChildTagsTemplateType object
     * 
     * @param template
     */
    public static String getId(ChildTagsTemplateType template) {
    	// For consistency with parent data template "ids", make it namespaceuri::tagName
        TagType tagType = (TagType)(template.eContainer());
        LibraryDefinitionType libType = (LibraryDefinitionType)tagType.eContainer().eContainer();
        return libType.getNamespaceUri() + "::" + tagType.getName();        
    }

    /**
     * Returns Name based on the provided ChildTagsTemplateType
     * 
     * @param template
     */
    public static String getName(ChildTagsTemplateType template) {
        String name = template.getName();
        if(name!=null)
            return name;
        return "";
    }

    /**
     * Returns DataType based on the provided ChildTagsTemplateType
     * 
     * @param template
     */
    private static String getDataType(ChildTagsTemplateType template) {
        String dataType = "";
        return dataType;
    }

    /**
     * Returns Description based on the provided ChildTagsTemplateType
     * 
     * @param template
     */
    public static String getDescription(ChildTagsTemplateType template) {
        String desc = template.getDescription();
        if(desc!=null)
            return desc;
        return "";
    }

    /**
     * Returns Pattern based on the provided ChildTagsTemplateType object
     * 
     * @param template
     */
    public static String getPattern(ChildTagsTemplateType template) {
    	
    	String pattern = "";
        pattern =  template.getPattern();

        if(pattern!=null)
            return pattern;
        return "";
    }


    /**
     * Returns map of required taglibs based on the provided ChildTagsTemplateType object
     *  
	 * 
     * @param template
     */
    public static TaglibDependencies getRequiredTaglibs(ChildTagsTemplateType template) {
        Map<String, String> usedTaglibMap = new HashMap<String, String>();
        RequiredLibsType libsType = null;

    	libsType = template.getRequiredLibs();        
        if(libsType!=null){
            EList<RequiredLibType> libsList = libsType.getLib();
            if(libsList!=null && !libsList.isEmpty()){
                for(Iterator<RequiredLibType> i=libsList.iterator();i.hasNext();){
                    RequiredLibType lib = (RequiredLibType)i.next();
                    String prefix = lib.getPrefix();
                    String uri = lib.getUri();
                    usedTaglibMap.put(uri, prefix);
                }
            }
        }
        if(!usedTaglibMap.isEmpty())
        	return new TaglibDependencies(usedTaglibMap);
        
        return new TaglibDependencies("");
    }

    
    
	public static String computeChildTemplateId(String namespaceUri, String tagName)
	{
		// returns namespaceuri::tag
		String id = namespaceUri + "::" + tagName;
            return id;
    }
	
}
