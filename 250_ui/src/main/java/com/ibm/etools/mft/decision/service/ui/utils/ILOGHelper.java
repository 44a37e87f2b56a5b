/*
 * Helps the decision service editors work with the rules SDK and the rules model. At construction
 * each instance fills a table that maps XML Schema built-in type names to rules object-model class
 * names. Each instance also keeps its own RuleLanguageService, ObjectModelBuilder and rule
 * project, while a static cache, shared by all instances, holds the locales the verbalizer
 * registry reports. The locale helpers turn the platform language string into the closest locale
 * in that cache, fall back to English, and parse such strings into Locale objects. Other methods
 * walk a DecisionService down to its rule sets, parameters and rules, match schema components by
 * name and namespace, and format timestamps and type names.
 */
package com.ibm.etools.mft.decision.service.ui.utils;

import com.ibm.etools.mft.decision.service.ui.DecisionServiceUI;
import com.ibm.etools.mft.uri.decision.service.protocol.DecisionServiceProtocol;
import com.ibm.etools.msg.dfdlmodel.utilities.xsdhelpers.MessageComponentInfo;
import com.ibm.icu.util.StringTokenizer;
import com.ibm.rules.sdk.builder.ObjectModelBuilder;
import com.ibm.rules.sdk.builder.RuleLanguageService;
import com.ibm.wmb.rulesmodel.DecisionService;
import com.ibm.wmb.rulesmodel.DecisionServiceKind;
import com.ibm.wmb.rulesmodel.Parameter;
import com.ibm.wmb.rulesmodel.ParameterKind;
import com.ibm.wmb.rulesmodel.Parameters;
import com.ibm.wmb.rulesmodel.Rule;
import com.ibm.wmb.rulesmodel.RuleSet;
import com.ibm.wmb.rulesmodel.RuleSets;
import com.ibm.wmb.rulesmodel.Rules;

import ilog.rules.vocabulary.verbalization.IlrVerbalizerRegistry;

import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Platform;
import org.eclipse.xsd.XSDNamedComponent;

/*
 * Class for methods related to Rules SDK 
 */
public class ILOGHelper 
{
	/**
	 * Public, static and not final, so this array is shared by every caller and the field itself
	 * can be reassigned.
	 */
	public static String[] EMPTY_STRING_ARRAY = new String[0];
	/**
	 * searchForParameterTypeInWorkspace and convert_QName_to_String use this value to treat an
	 * empty namespace the same as a missing one.
	 */
	public static String   EMPTY_STRING       = "";
	
	public static final String  VERSION_1_POINT_0             = "1.0";
	public static String        UNDETERMINED                  = "UNDETERMINED";
	
	/**
	 * Stays null until the first call to getSupportedLocales, which fills it. After that, all
	 * instances share the same array.
	 */
	private static Locale[] supportedLocales = null;
	
	//Project that the rules belong to
	private IProject ruleProject = null;
	
	/**
	 * Starts as a fresh service, and setRuleLanguageService can replace it. Nothing else in this
	 * class reads the field.
	 */
	RuleLanguageService ruleLanguageService = new RuleLanguageService();
	
	/**
	 * Returned by getObjectModelBuilder. getBOMClassName uses the builder passed in as its
	 * argument, not this field.
	 */
	ObjectModelBuilder omb = new ObjectModelBuilder();
	
	/**
	 * Keys are exact, case-sensitive XSD local type names without a namespace, and values are
	 * class names as strings. Hashtable rejects null keys, which is why the lookups below check
	 * for null first.
	 */
	Hashtable<String, String> xsdPrimitiveToBOMClassName = new Hashtable<String, String>();
	
	public ILOGHelper()
	{
		// The table must be filled before any lookup, so the constructor fills it. Without this
		// step every type would count as unsupported.
		fill_XSDSimpleTypeToBOMClass_HashTable();
	}
	
	public RuleLanguageService getRuleLanguageService()
	{
		return ruleLanguageService;
	}
	//Populate xsdPrimitiveToBOMClassName with the XSD type to BOM class mapping
	private void fill_XSDSimpleTypeToBOMClass_HashTable()
	{
      //-------------------------------------------------
      //      XML Schema primitive type
      //      BOM class type that maps to
      //-------------------------------------------------
        xsdPrimitiveToBOMClassName.put("boolean",            "boolean");
        // Types with no fixed range, such as decimal and integer, map to the arbitrary-precision
        // Java classes, so no value is cut short.
        xsdPrimitiveToBOMClassName.put("decimal",            "java.math.BigDecimal");
        xsdPrimitiveToBOMClassName.put("double",             "double");
        xsdPrimitiveToBOMClassName.put("integer",            "java.math.BigInteger");
        xsdPrimitiveToBOMClassName.put("int",                "int");
        xsdPrimitiveToBOMClassName.put("ID",                 "java.lang.String");

      // additional type: built-in type derived by restriction
        xsdPrimitiveToBOMClassName.put("nonPositiveInteger", "java.math.BigInteger");
        xsdPrimitiveToBOMClassName.put("negativeInteger",    "java.math.BigInteger");
        xsdPrimitiveToBOMClassName.put("nonNegativeInteger", "java.math.BigInteger");
        xsdPrimitiveToBOMClassName.put("positiveInteger",    "java.math.BigInteger");
        xsdPrimitiveToBOMClassName.put("unsignedLong",       "java.math.BigInteger");
        // Each unsigned type maps to the next wider signed primitive so that its full range fits:
        // unsignedInt goes to long, unsignedShort to int and unsignedByte to short.
        xsdPrimitiveToBOMClassName.put("unsignedInt",        "long");
        xsdPrimitiveToBOMClassName.put("unsignedShort",      "int");
        xsdPrimitiveToBOMClassName.put("unsignedByte",       "short");
        xsdPrimitiveToBOMClassName.put("normalizedString",   "java.lang.String");
        xsdPrimitiveToBOMClassName.put("token",              "java.lang.String");
        xsdPrimitiveToBOMClassName.put("language",           "java.lang.String");
        xsdPrimitiveToBOMClassName.put("name",               "java.lang.String");

      // additional type: built-in list types
        xsdPrimitiveToBOMClassName.put("ENTITY",             "java.lang.String");
        // These whitespace-separated list types map to java.util.Vector instead of a single value
        // class.
        xsdPrimitiveToBOMClassName.put("IDREFS",             "java.util.Vector");
        xsdPrimitiveToBOMClassName.put("ENTITIES",           "java.util.Vector");

      // back to primitive datatype
        xsdPrimitiveToBOMClassName.put("float",              "float");
        // Duration and the date and time types map to the rules engine's own XML type classes, not
        // to java.util.Date.
        xsdPrimitiveToBOMClassName.put("duration",           "ilog.rules.xml.types.IlrDuration");
        xsdPrimitiveToBOMClassName.put("dateTime",           "ilog.rules.xml.types.IlrDateTime");
        xsdPrimitiveToBOMClassName.put("time",               "ilog.rules.xml.types.IlrTime");
        xsdPrimitiveToBOMClassName.put("gYearMonth",         "ilog.rules.xml.types.IlrGYearMonth");
        xsdPrimitiveToBOMClassName.put("gMonthDay",          "ilog.rules.xml.types.IlrGMonthDay");
        xsdPrimitiveToBOMClassName.put("gDay",               "ilog.rules.xml.types.IlrGDay");
        xsdPrimitiveToBOMClassName.put("gMonth",             "ilog.rules.xml.types.IlrGMonth");
        xsdPrimitiveToBOMClassName.put("date",               "ilog.rules.xml.types.IlrDate");
        xsdPrimitiveToBOMClassName.put("gYear",              "ilog.rules.xml.types.IlrGYear");

      // additional type: built-in list type 
        xsdPrimitiveToBOMClassName.put("NMTOKENS",           "java.util.Vector");
        xsdPrimitiveToBOMClassName.put("anyURI",             "java.lang.String");
        xsdPrimitiveToBOMClassName.put("QName",              "java.lang.String");
        xsdPrimitiveToBOMClassName.put("NOTATION",           "java.lang.String");
        // Both binary encodings map to the same byte array type, so the encoding is not kept in
        // the object model.
        xsdPrimitiveToBOMClassName.put("hexBinary",          "byte[]");
        xsdPrimitiveToBOMClassName.put("base64Binary",       "byte[]");

      // additional type: built-in type derived by restriction (cont'd)
        xsdPrimitiveToBOMClassName.put("IDREF",              "java.lang.String");
        xsdPrimitiveToBOMClassName.put("string",             "java.lang.String");
        xsdPrimitiveToBOMClassName.put("NCName",             "java.lang.String");
        xsdPrimitiveToBOMClassName.put("NMTOKEN",            "java.lang.String");
        xsdPrimitiveToBOMClassName.put("long",               "long");
        xsdPrimitiveToBOMClassName.put("short",              "short");
	}
	
	/**
	 * Returns true only for a non-null name that is an exact key in the table. For example,
	 * "string" gives true, while "String" and null give false.
	 */
	public boolean isSupported_XSD_Simple_Type(String XSDPrimitiveType)
	{
	   boolean supported = false;
	    
	   if(XSDPrimitiveType != null)
	   {
	       supported = xsdPrimitiveToBOMClassName.containsKey(XSDPrimitiveType);
	   }
	   
	   return supported;
	}
	
	   
    /**
     * Returns true only when the service and its kind are both non-null and the kind equals
     * ODM_RULE_APPLICATION_JAR. Every other case gives false.
     */
    public boolean is_ODM_RuleApplication_JAR_DecisionService(DecisionService ds)
    {
        boolean result = false;
        if(ds != null)
        {
         DecisionServiceKind kind = ds.getType();
         if(kind != null)
         {
           if(kind.equals(DecisionServiceKind.ODM_RULE_APPLICATION_JAR))
           {
              result = true; //It is a ruleApplication
           }
         }
        }
        
        return result;
    }
    
    /**
     * Reads the file's modification stamp as milliseconds since the epoch and formats it with
     * Date.toString in the default time zone. The file must not be null.
     */
    public static String getLastModifiedTimeStamp(IFile file)
    {
       String timeStamp = null;
         
       long ts_millisec = file.getModificationStamp();
       Date date = new Date(ts_millisec);
       timeStamp = date.toString();
       
       return timeStamp;
    }
    
    /**
     * Gives the current time in the same Date.toString format as getLastModifiedTimeStamp, so the
     * two strings can be shown side by side.
     */
    public static String getCurrentTimeDate()
    {
       String timeDate = null;
       Date date = new Date(); //Should get current date in system
       timeDate = date.toString();
       
       return timeDate;
    }
    
    public void setRuleLanguageService(RuleLanguageService rls)
    {
       ruleLanguageService = rls;
    }
    
    public ObjectModelBuilder getObjectModelBuilder()
    {
       return omb;
    }
    
    public String getBOMClassName_for_simple_XSD(QName param_type)
    {       
        String className = null;
        
        if(param_type != null)
        {
           try
           {
               String primitiveType = param_type.getLocalPart();

               if(primitiveType != null)
               {
                 if(xsdPrimitiveToBOMClassName.containsKey(primitiveType))
                 {
                   className = xsdPrimitiveToBOMClassName.get(primitiveType);
                 }
               }
           
           } catch(Exception e) {
           
               DecisionServiceUI.getLogger().log(Level.SEVERE, e.getLocalizedMessage(), e);
           }
        }
        
        return   className;
    }
    
    /**
     * Hands the type to the builder given as the argument, not to this instance's field. A null
     * type or an exception gives null, and any exception is logged at SEVERE.
     */
    public String getBOMClassName(QName xsdType, ObjectModelBuilder omb)
    {
       String className = null;
       
       if(xsdType != null)
       {
          try
          {
            className = omb.getParameterType(xsdType);
          } catch (Exception e) {
             DecisionServiceUI.getLogger().log(Level.SEVERE, e.getLocalizedMessage(), e);
           }
       }
       
       return className;
    }
    
    /*
     * Builds a single symbol table signature for the given rule sets.
     */
    public String generateSymbolTableSignature(List<RuleSet>ruleSetList)
    {
       // A new protocol object is created on each call, so this helper holds no signature state
       // between calls.
       return new DecisionServiceProtocol().generateSymbolTableSignature(ruleSetList);
    }
    
    
    
    public String generateSignatureForRuleSet(RuleSet ruleset)
    {
        return new DecisionServiceProtocol().generateSignatureForRuleSet(ruleset);
    }
    
    
    
    /**
     * Returns ODM Supported Locale in java.util.Locale form.
     * 
     * @return
     */
    public static Locale getSupportedLocaleForRulesSDK()
    {
    	// Takes the platform locale string, narrows it to a form the verbalizer supports, then
    	// parses it. Because the middle step always returns at least "en", the result is never
    	// null. For example, platform "fr_CA" with only "fr" supported gives Locale("fr").
    	return ILOGHelper.getLocale(ILOGHelper.get_Locale_That_ODM_Supports(getPlatformLocale()));
    }
    
    public static String get_en_locale()
    {
    	return Locale.ENGLISH.toString();
    }
    
    /**
     * Returns the locale of the operating system that the platform runs on in String form.
     * 
     * @return
     */
    public static String getPlatformLocale() 
    {
    	// The Eclipse platform's language setting. When it is absent, English is used, so callers
    	// always receive a non-null string.
    	String platformLocale = Platform.getNL();
    	
    	if (platformLocale == null) 
    	{
    		platformLocale = get_en_locale();
    	}
    	return platformLocale;
    }
    
    /**
     * Converts a String to Locale in java.util.Locale Form.
     * 
     * @param stringLocale
     * @return java.util.Locale
     */
    public static Locale getLocale(String stringLocale) 
    {
    	// Splits the string on "_" into language, country and variant, using one, two or three
    	// tokens. For example, "en_US" gives new Locale("en", "US"). Null or blank input returns
    	// null before any tokenizing.
    	Locale locale = null;
    	
    	if ((stringLocale == null) || (stringLocale.trim().isEmpty())) 
    	{
    		return locale;
    	}
        
        // Create a StringTokenizer to break down stringLocale
        StringTokenizer str_tokenizer = new StringTokenizer(stringLocale, "_");
        
        //Local Values for StringTokenizer 
        String lang = (String) null;
        String country = (String) null;
        String variant = (String) null;

        //Split the locale
        if (str_tokenizer.countTokens() == 1) 
        {
        	// countTokens counts the tokens not yet read, so each branch tests it before calling
        	// nextToken.
        	lang = str_tokenizer.nextToken();
        	
        	locale = new Locale(lang);
        } 
        else if(str_tokenizer.countTokens() == 2) 
        {
        	lang = str_tokenizer.nextToken();
        	country = str_tokenizer.nextToken();
        	
        	locale = new Locale(lang, country); 
        } 
        else if(str_tokenizer.countTokens() == 3) 
        {
        	lang = str_tokenizer.nextToken();
        	country = str_tokenizer.nextToken();
        	variant = str_tokenizer.nextToken();
        	
        	locale = new Locale(lang, country, variant); 
        }
        // Still null when there are four or more tokens, because no branch handles that case.
        return locale;
    }

    
    /**
     * Parses the parameter's stored locale string with getLocale. The result is null if the
     * parameter is null or its locale string is null or blank.
     */
    public Locale getParameterLocale(Parameter param)
    {
      Locale locale = null;
      
      if(param != null)
      {
        locale = getLocale(param.getLocale());
      }
        
      return locale;
    }
    
    
    /**
     * Searches the rule sets in list order and returns the first one whose name exactly equals
     * ruleSetName. Entries with a null name are skipped. A null ruleSetName, a missing container
     * or no match gives null.
     */
    public RuleSet getRuleSet(DecisionService ds, String ruleSetName)
    {
        RuleSet rset = null;
        
        if(ds != null)
        {
           RuleSets rsets = ds.getRuleSets();
           
           if(rsets != null)
           {
             List<RuleSet> ruleSetList = rsets.getRuleSet();
             
             if((ruleSetList != null) && (ruleSetList.size() > 0))
             {
                 RuleSet next = null;
               Iterator<RuleSet> iter = ruleSetList.iterator();
               
               while(iter.hasNext())
               {
                  next = iter.next();
                  
                  String ruleSetNameInDS = next.getName();
                  
                  if(ruleSetNameInDS != null)
                  {
                      
                    if(ruleSetName != null)
                    {
                      if(ruleSetNameInDS.equals(ruleSetName))
                      {
                        //We found it
                        rset = next;
                      
                        break;
                      }
                    }
                  }
               }//End of loop for retrieving ruleset with the given name
             }
           }
        }
        
        return rset;
    }
    
    /**
     * Returns the list held by the service's RuleSets container, or null when the service or the
     * container is missing.
     */
    public List<RuleSet> getRuleSets(DecisionService ds)
    {
        List<RuleSet> ruleSets = null;
        
        if(ds != null)
        {
           RuleSets rsets = ds.getRuleSets();
           
           if(rsets != null)
           {
               ruleSets = rsets.getRuleSet();
           }
        }
        
        return ruleSets;
    }
    
    /**
     * Returns the entry at position 0, or null when the service, the container or the list is
     * missing or empty.
     */
    public RuleSet getFirstRuleSet(DecisionService ds)
    {
        RuleSet rset = null;
        
        if(ds != null)
        {
           RuleSets rsets = ds.getRuleSets();
           
           if(rsets != null)
           {
               List<RuleSet> ruleSetList = rsets.getRuleSet();
               
               if(ruleSetList != null)
               {
                 if(ruleSetList.size() > 0)
                 {
                   //Return first entry
                   rset = ruleSetList.get(0);
                 }
               }
           }
        }
        
        return rset;
    }
    
    
    
    /**
     * Asks the default verbalizer registry once and caches the result in the static field. Later
     * calls return that same array without asking the registry again.
     */
    public static Locale[] getSupportedLocales()
    {
      if(ILOGHelper.supportedLocales == null)
      {
        IlrVerbalizerRegistry registry = IlrVerbalizerRegistry.getDefault();
        ILOGHelper.supportedLocales = registry.getLocales();
      }
       
      return ILOGHelper.supportedLocales;
    }
    
       
    /**
    *      Returns a locale that ODM supports.
    *      The given locale is used if ODM supports it; otherwise its last
    *      token is removed repeatedly until a supported locale is found.
    *      If none is found, English is used.
    *      Locales always specified as follows [LANG]_[COUNTRY]_[VARIANT]   
    *      'es' = Spanish, 'en' = 'English', 'fr' = 'French' and so on...  
    * @return
    */
    public static String get_Locale_That_ODM_Supports(String jre_locale)
    {
      // Tries the whole string first, then removes the last "_" token again and again, and finally
      // falls back to English. For example, "de_CH_x" tries "de_CH_x", then "de_CH", then "de",
      // and gives "en" if none of these is supported. A null input also gives "en".
      String locale_that_odm_supports = null;
      boolean found_it = false;
      
      if(jre_locale != null)
      {       
       Locale [] supported = getSupportedLocales();
       
       //Compare passed in jre_locale to ODM supported locales
       //If found, return it. If not found, weaken and try again
       //If all fails, use English
       for(int i=0; i<supported.length; i++)
       {
           // Compares against Locale.toString forms, which are case-sensitive, so "EN_us" does not
           // match "en_US".
           if(supported[i].toString().equals(jre_locale))
           {
             found_it = true;
             locale_that_odm_supports = supported[i].toString();
             break;
           }
       }       
       
       if(! found_it)
       {
           int pos = -1; 
           
           String base = jre_locale;
           
           //Try weakened variation 1
           int lower_till = base.lastIndexOf("_"); //Suppose country/state, remove
           
           // The loop ends once a match is found or once no "_" is left, so a one-token string is
           // checked only by the exact-match loop above.
           while((lower_till != -1) && (! found_it))
           {
             base = base.substring(0, lower_till); //Remove the last token
                      
             //Compare along all supported
             for(int i=0; i<supported.length; i++)
             {
               if(supported[i].toString().equals(base))
               {
                 found_it = true;
                 locale_that_odm_supports = supported[i].toString();          
                 break;
               }
             }
             
             if(! found_it)
             {
                // Finds the next "_" in the already-shortened string so the next pass removes one
                // more token.
                lower_till = base.lastIndexOf("_");;
             }
           }
       }  
      }
       
      // Reached with found_it still false when the input was null or when no shortened form
      // matched.
      if(! found_it)
      {
          //English is definitely supported!
          locale_that_odm_supports = ILOGHelper.get_en_locale();
      }
      
      return locale_that_odm_supports;
    }  
    
    //Utility method for returning list of parameters in the given RuleSet
    public List<Parameter> getParameters(RuleSet ruleset)
    {
        // Returns null when the rule set, its Parameters container or that container's list is
        // missing.
        List<Parameter> parameterList = null;
        Parameters parameters = null;
        
        if(ruleset != null)
        {
            parameters = ruleset.getParameters();
            
            if(parameters != null)
            {
                 List<Parameter> paramList = parameters.getParameter();
                 
                 if(paramList != null)
                 {
                     parameterList = paramList;
                 }
            }
        }
        
        return parameterList;
    }
    
  //Utility method for returning list of rules in the given RuleSet
    public List<Rule> getRules(RuleSet ruleset)
    {
        // Changes the rule set: if it has no Rules container yet, an empty one is attached to it.
        // The result is null only when the rule set itself is null.
        List<Rule> rlist = null;
       
        if(ruleset != null)
        {
            Rules rules = ruleset.getRules();
            
            if(rules != null)
            {
              rlist = rules.getRule();
            } else {
                //If Rules did not exist, create it -- before we return it
                rules = new Rules();
                ruleset.setRules(rules);
                rlist = rules.getRule();
            }
        }
        
        return rlist;
    }
    
  //Utility method for computing highest sequence number
    public int getHighestRuleSequenceNumber(List<Rule> ruleList)
    {
        // Starts at -1, so a null or empty list gives -1. A list whose sequence numbers are all
        // below -1 also gives -1. The list must not contain null elements.
        int highest = -1;
        
        if((ruleList != null) && (ruleList.size() > 0))
        {
          Rule rule = null;
          
          Iterator<Rule> iter = ruleList.iterator();
          
          while(iter.hasNext())
          {
             rule = iter.next();
             
             if(rule.getSequenceNumber() > highest)
             {
                 highest = rule.getSequenceNumber();
             }
          }
        }
        
        return highest;
    }
    
    //Utility method for computing the index in list
    public int getIndexInList(List<Rule> ruleList, Rule rule)
    {
       // Finds a rule by hashCode, not by equals or identity, and returns the position of the
       // first element whose hash matches. For example, if the match is the third element, the
       // result is 2. A null or empty list, a null rule or no match gives -1.
       int index = -1;
       
       if((ruleList != null) && (ruleList.size() > 0))
       {
          if(rule != null)
          {
             Rule next = null;
           
             int startIndex = 0;
             
             Iterator<Rule> iter = ruleList.iterator();
             
             while(iter.hasNext())
             {
                 next = iter.next();
                 
                 if(next.hashCode() == rule.hashCode())
                 {
                     index = startIndex;
                     
                     break;
                 }
                 
                 startIndex++;
             }
          }
       }
        
       return index;
    }
    
    
    
    /**
     * Parses the rule's stored locale string with getLocale. The result is null if the rule is
     * null or its locale string is null or blank.
     */
    public Locale getRuleLocale(Rule rule)
    {      
      Locale ruleLocale =  null; 
      
      if(rule != null)
      {
         ruleLocale = getLocale(rule.getLocale());
      }
         
      return ruleLocale;
    }
    
    
    public MessageComponentInfo searchForParameterTypeInWorkspace(IProject project, QName xsdType, List<MessageComponentInfo> messageElementsList)
    {
        MessageComponentInfo componentInfo = null;
       
        // Both xsdType and messageElementsList must be non-null, because both are used here
        // without a null check.
        String namespace_param = xsdType.getNamespaceURI();
        String xsdTypeName     = xsdType.getLocalPart();
        
        Object entity = null;
        
        Iterator<MessageComponentInfo> iter = messageElementsList.iterator();       
        MessageComponentInfo next;
        
        while(iter.hasNext())
        {
            next = iter.next();
            
            entity = next.getComponent(); //Has to be XSD named component
        
        // Components that are not named schema components cannot carry a name or namespace, so
        // they are skipped.
        if(!(entity instanceof XSDNamedComponent))
        {
            continue;
        }
        
        String namespace_entity = ((XSDNamedComponent)entity).getTargetNamespace();
       
        String xsd_name_entity = ((XSDNamedComponent)entity).getName();
         
        if(xsd_name_entity != null)
        {
          if(xsd_name_entity.equals(xsdTypeName)) //Good sign!
          {
             // Converts empty namespaces to null on both sides, so an empty namespace and a
             // missing one count as the same. For example, QName("", "Order") matches a component
             // named Order whose target namespace is null or "".
             if(ILOGHelper.EMPTY_STRING.equals(namespace_entity))
             {
               namespace_entity = null;
             }
             
             if(ILOGHelper.EMPTY_STRING.equals(namespace_param))
             {
                 namespace_param = null;
             }
             
             // A match needs both namespaces to be null, or both to be non-null and equal. The
             // first component that matches ends the search.
             if(((namespace_entity == null) && (namespace_param == null)) ||
                 ((namespace_entity != null) && (namespace_param != null) && (namespace_entity.equals(namespace_param))))
             {
                //Got it!
                 componentInfo = next;
                 
                 break; //Bail from loop
             }
          }
        }
     }
        
        return componentInfo;
    }
    
    public IProject getRuleProject()
    {
        return ruleProject;
    }
    
    public void setRuleProject(IProject rulesProject)
    {
        ruleProject = rulesProject;
    }
    
    
    /**
     * Unique preference name for storing preference for expanded/collapsed state of sections of
     * decision table editors.
     *  
     * @param decisionServiceFile The decision service file to which the section belongs.
     * @param sectionId A unique section id. e.g: "symbolTableSection"
     * @return The preference name. e.g: "/myProject/myDS.rulesdef/symbolTableSection"
     */
    public static String getSectionExpandedStatePreferenceName(IFile decisionServiceFile, String sectionId)
    {
        String preferenceName = null;
        
        if (decisionServiceFile != null && sectionId != null)
        {
            // The portable form uses "/" separators, so the result is the file's full workspace
            // path followed by "/" and the section id.
            String portableString = decisionServiceFile.getFullPath().toPortableString();
            preferenceName = new StringBuilder(portableString).append('/').append(sectionId).toString();
        }
        
        return preferenceName;
    }
    
    /**
     * Returns null both for a null value and for a value that fromValue rejects by throwing, so
     * callers cannot tell these two cases apart.
     */
    public static ParameterKind getParameterKind(String value)
    {
        ParameterKind parameterKind = null;
        
        if (value != null)
        {
            try
            {
                parameterKind = ParameterKind.fromValue(value);
            }
            catch(Exception e)
            {
                parameterKind = null;
            }
        }
        return parameterKind;
    }
    
    /**
     * Puts the local part first and the namespace in braces after it, which is the reverse of
     * QName.toString. For example, QName("urn:a", "Order") gives "Order{urn:a}", and a missing
     * namespace gives "Order{}".
     */
    public static String convert_QName_to_String(QName xsdType)
    {
      String xsdTypeName = null;
      
      if(xsdType != null)
      {
        String neckName = xsdType.getLocalPart();
        String namespace = xsdType.getNamespaceURI();
        
        if(namespace == null)
        {
          namespace = ILOGHelper.EMPTY_STRING;
        }
        
        xsdTypeName = neckName + "{" + namespace + "}";
      }
      
      return xsdTypeName;
    }
}
