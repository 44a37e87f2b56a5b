package com.ibm.etools.references.web.javaee;

/** 
 * The following are link identifiers that are contributed or used by the JSR-45 link providers
 *
 *<ul> 
 *<li> TYPE_WEBXML_NODE
 *<li> TYPE_WST_JSP_CLASS_LINK
 *<li> TYPE_JDT_PUBLIC_METHOD 
 *<li> TYPE_JDT_TYPE
 *<li> TYPE_WEBXML_SERVLETLINK 
 *<li> TYPE_WEBXML_SERVLETMAPPINGLINK 
 *<li> TRIGGER_CLASSPATH
 *</ul> 
 *
**/
public class WebEEConstants {
    
    /**
     * Identifier <em>web.jst.webxml</em>
     * <p>  
     * <strong>application/<em>webxml</em>:-://rootelement=<em>servlets</em>&amp;smapping=<em>servletmapping</em></strong> 
     * </p>
     * Use this to find top level web.xml file in a project.  Use with analyze to find servlets and servletmappings.
     * Use with elementName parameter to find a specificly named servlet.
     * Use project parameter to limit scope to only 1 project when searching across many projects.
     * Reference providers will use this type and then perform the JSR-45 link search to find a servlet or servlet mapping
     */
    public static final String TYPE_WEBXML_NODE = "web.jst.webxml";
    
    /**
     * Identifier <em>javaee.javatype.nodeid</em>
     * <p>  
     * <strong>jdttype://<em>fully.qualified.type.name</em></strong> 
     * </p>
     * Use this to find java types, including annotation types (Java<sup>TM</sup> 5) 
     *  in an IDE-wide search.  
     */
    public static final String TYPE_JDT_TYPE = "javaee.javatype.nodeid";
    
    /**
     * Identifier <em>javaee.properties.nodeid</em>
     * <p>  
     * <strong>propertiesfile://<em>fully.qualified.file.name</em></strong> 
     * </p>
     * Use this to find properties files in an IDE-wide search.
     */
    public static final String TYPE_PROP_NODEID ="javaee.properties.nodeid";
    
    /**
     * Identifier <em>javaee.webxml.nodeid</em>
     * <p>  
     * <strong>http://java.sun.com/xml/<em>web.xml</em>:-//rootelement=<em>servlets</em></strong> 
     * </p>
     * Use this to find all servlets in a web project.  It uses the TYPE_WEBXML_NODE plus a rootelement
     * filter of 'servlets'.
     * Use this type if you only want the servlet nodes. If you want both the servlet and the servlet mappings
     * you should use TYPE_WEBXML_NODE instead. 
     * Use with elementName parameter to find a specificly named servlet.
     * You can use any of the following identifiers to find servlet klass elements contributed by WST:
     * <ul>
     * <li>	TYPE_WEBXML_NODE  
     * <li>	TYPE_WST_JSP_CLASS_LINK  
     * <li>	TYPE_WEBXML_SERVLETLINK
     * </ul> 
     * The following are wildcard identifiers:
     * <ul> 
     * <li>	javaee.*
     * <li>	*.nodeid
     * <li>      *
     * </ul> 
     */
    public static final String TYPE_WEBXML_FILELINK = "javaee.webxml.nodeid";

    /**
     * Identifier <em>javaee.webxml.servlet</em>
     * <p>  
     * <strong>&lt;web.xml stuff&gt;//servlet-class</strong> 
     * </p>
     * Use this to find the servlet and/or jsp class contributed into the model by WST.
     * You should share an actual servlet or jsp java element if the links have the 
     * same modelIdentifier (project and servletName). The difference is that this identifier uses
     * shares link, whereas other identifiers behave based on in-link)
     * Use with elementName parameter to find a specificly named servlet.
     * You can use any of the following identifiers to find servlet klass elements contributed by WST:
     * <ul>
     * <li>	TYPE_WEBXML_NODE  
     * <li>	TYPE_WEBXML_FILELINK 
     * <li>	TYPE_WST_JSP_CLASS_LINK  
     * </ul> 
    *
    * The following are wildcard identifiers:
    * <ul> 
    * <li>	javaee.*
    * <li>	*.nodeid
    * <li>	*
    * </ul> 

     */
    public static final String TYPE_WEBXML_SERVLETLINK = "javaee.webxml.servlet";
    
    /**
     * Identifier <em>javaee.webxml.smapping</em>
     * <p>  
     * <strong>&lt;web.xml stuff&gt;//servlet-mapping</strong> 
     * </p>
     * Use this to find the servlet and/or jsp class contributed into the model by WST.
     * You should share an actual servlet or jsp java element if the links have the 
     * same modelIdentifier (project and servletName). The difference is that this identifier uses
     * shares link, whereas other identifiers behave based on in-link).
     * treats the servlet class like a servlet.
     * Use with elementName parameter to find a specificly named servlet.
     * 
     * You can use any of the following identifiers to find servlet klass elements contributed by WST:
     * <ul>
     * <li>	TYPE_WEBXML_NODE  
     * <li>	TYPE_WEBXML_FILELINK 
     * <li>	TYPE_WST_JSP_CLASS_LINK
     * <li>	TYPE_WEBXML_SERVLETLINK
     * </ul> 
     * The following are wildcard identifiers:
     * <ul> 
     * <li>	javaee.*
     * <li>	*.nodeid
     * <li>	*
     * </ul> 

     */
    public static final String TYPE_WEBXML_SERVLETMAPPINGLINK = "javaee.webxml.smapping";
    
    /**
     * Identifier <em>javaee.webxml.initparam</em>
     * <p>  
     * <strong>&amp;initparamname=<em>paramname</em></strong> 
     * </p>
     * Use this to find init-params defined as a child element of a 
     * servlet element in the web.xml file.  Use with elementName 
     * parameter to find a specificly named init-param. 
     * The init-param elements will be returned only if the servlet defines
     * the init-param.
     */
    public static final String TYPE_WEBXML_INITPARAM = "javaee.webxml.initparam";
    
    /**
     * Identifier <em>javaee.jsp.taglibdirective</em>
     * <p>  
     * <strong>&lt;jsp stuff&gt;://taglib=<em>tagliburi</em></strong> 
     * </p>
     * Use this to find taglib directives defined in the JSPs of a project. 
     * Use with elementName parameter to find a specificly named uri.
     */
    public static final String TYPE_JSP_TAGLIBDIRECTIVE = "javaee.jsp.taglibdirective";
    
    /**
     * Identifier <em>javaee.javatype</em>
     * <p>  
     * <strong>&lt;<em>fully.qualified.class.name</em>&gt;</strong> 
     * </p>
     * Use this to find the servlet and/or jsp class element contributed into the model by WST.
     * The elementName search parameter or node handle must be a fully
     * qualified class name (<i>this is not the resource handle of the JSP
     * server java or java element</i>). Trying to share an actual servlet or
     * jsp java element may result in not handling all the links that
     * should share. Also, when searching on servlet and JSPs, it 
     * treats the servlet class like a servlet.
     * You can use any of the following identifiers to find servlet klass elements contributed by WST:
     * <ul>
     * <li>	TYPE_WEBXML_NODE  
     * <li>	TYPE_WEBXML_FILELINK 
     * <li>	TYPE_WEBXML_SERVLETLINK
     * <li>	TYPE_WEBXML_SERVLETMAPPINGLINK
     * </ul> 
     * 
     * <p> The following are wildcard identifiers:
     * <ul> 
     * <li>  javaee.*
     * <li>  *.nodeid
     * <li>  *
     * </ul> 

     */
    public static final String TYPE_WST_JSP_CLASS_LINK = "javaee.javatype";
    
    /**
     * Identifier <em>javaee.jdt.publicmethod</em>
     * <p>  
     * <strong>&lt;method return type, name and parameter information in stuff&gt;//parameterQuery=<em>jdtmethodhandle</em></strong> 
     * </p>
     * Use this to find java methods in an IDE-wide search.  Use any of the following
     * query parameters to limit your search.
     * Modifier parameters support wildcards.
     * If you specify modifier parameters you must also specify modifierSearch parameter.
     * <ul>
     * <li>elementName - will match the full signatures of a method
     * <li>methodName - will match methodNames
     * <li>parameterQuery - you must provide the <b>full</b> java signature for a method (i.e. <em>methodName(querystring)</em>)
     * <li> parameters.types - the java types of method parameters (exact match)
     * <li> parameters.fqcns - the fully qualified types of parameters 
     * <li> parameters.names - the name of parameters (supports wildcards)
     * <li> parameters.modifiers - modifiers of parameters
     * <li> methodReturnType - the return type of the method (supports wildcards)
     * <li> methodVisibility - public/private (exact match)
     * <li> modifier - abstract, final, native, etc
     * <li> anyAnnotation - annotation (class or object) on the method
     * <li> returnTypeAnnotation - annotation (class or object) on the return type
     * </ul>
     * 
     * </p>
     */
    public static final String TYPE_JDT_PUBLIC_METHOD = "javaee.jdt.publicmethod";
    
    
    /**
     * Parameter <em>javaee.param.servlettype</em>
     * <p>
     * Use this parameter on the search query to set the servlet type of the search. 
     * Possible values are PARAM_SERVLET_TYPE_VALUE_CLASS and PARAM_SERVLET_TYPE_VALUE_JSP.
     * @see #PARAM_SERVLET_TYPE_VALUE_CLASS
     * @see #PARAM_SERVLET_TYPE_VALUE_JSP
     * </p>
     */
    public static final String PARAM_SERVLET_TYPE = "javaee.param.servlettype";
    
    /**
     * Value <em>class</em>
     * <p>
     * Use this as a value in the search query by setting the servlet type in a search. 
     * This will only be used in conjuction with the TYPE_WEBXML_SERVLETLINK or 
     * TYPE_WEBXML_SERVLETMAPPINGLINK type and the parameter PARAM_SERVLET_TYPE.
     * @see #PARAM_SERVLET_TYPE
     * </p>
     */
    public static final String PARAM_SERVLET_TYPE_VALUE_CLASS = "class";
    
    /**
     * Value <em>jsp</em>
     * <p>
     * Use this as a value in the search query by setting the servlet type in a search. 
     * This will only be used in conjuction with the TYPE_WEBXML_SERVLETLINK or 
     * TYPE_WEBXML_SERVLETMAPPINGLINK type and the parameter PARAM_SERVLET_TYPE.
     * @see #PARAM_SERVLET_TYPE
     * </p>
     */
    public static final String PARAM_SERVLET_TYPE_VALUE_JSP = "jsp";

    /**
	 * PARAM_WEBXML_SERVLETNAME = "javaee.webxml.servlet.name.id"
	 * Acceptable parameter value: [servlet name].
	 * This parameter is not used any longer by the web.xml link providers but is being used by the
	 * Java search participant. So it will be kept for compatibility reason.
	 */
    public static final String PARAM_WEBXML_SERVLETNAME = "javaee.webxml.servlet.name.id";
    
    /** 
	 * PARAM_WEBXML_SERVLET_URL_PATTERN = "javaee.param.servleturlpattern.id"
	 * Acceptable parameter value: [javaee.resource.path.query].
	 * This parameter will filter the result list of a javaee.webxml.smapping search on the url patter. 
	 */
    public static final String PARAM_WEBXML_SERVLET_URL_PATTERN = "javaee.param.servleturlpattern.id";
    
    /**
	 * PARAM_PROJECT = "javaee.param.project.id"
	 * Acceptable parameter value: [project name].
	 * This parameter is used by the Java search participant and the Java.xsd link providers to restrict
	 * results to the specified project.
	 */
	public static final String PARAM_PROJECT = "javaee.param.project.id";
 
 	/**
 	 * PARAM_TAGLIB_URI = "javaee.param.tagliburi.id"
 	 * Acceptable parameter value: [tagliburi].
 	 * This parameter will filter the result of the javaee.jsp.taglibdirectvie search on the tagliburi.
 	 */
	public static final String PARAM_TAGLIB_URI = "javaee.param.tagliburi.id";
  
	/**
	 * PARAM_METHOD_HANDLE = "methodName.id"
	 * Acceptable parameter value: [method handle].
	 * This parameter is not used any longer by the web.xml link providers but is still used by some
	 * JSR45 link provider. So it will be kept for compatibility reason.
	 */
	public static final String PARAM_METHOD_HANDLE = "methodName.id";
	
	/** 
	 * PARAM_PROPERTY_HANDLE = "propertyName.id"
	 * Acceptable parameter value: resource handle :: property in that resource.
	 * This parameter will filter the result list of a javaee.jdt.propertyfile on the property in
	 * the properties resource.
	 */
	public static final String PARAM_PROPERTY_HANDLE = "propertyName.id";

	/**
	 * PARAM_TYPE_HANDLE = "typeName.id"
	 * Acceptable parameter value: the fully qualified type name of the type you are interested in.
	 * This parameter will filter the result list of a javaee.javatype search on the class.
	 */
	public static final String PARAM_TYPE_HANDLE = "typeName.id";
	
	/**
	 * PARAM_PROPERTIES = "propertiesFile.id"
	 * Acceptable parameter value: [fully qualified class name]
	 * This parameter is used to restrict result list on the class when searching for javaee.propertiesfile.
	 */
	public static final String PARAM_PROPERTIES = "propertiesFile.id";	
    
    /**
	 * PARAM_HANDLE = "javaee.handle"
	 * Acceptable parameter value: [resource handle]. 
	 * This parameter is not used by any of the web.xml link providers but is still used by other
	 * JSR45 link provider. So it will be kept for compatibility reason.
     * This parameter is used to restrict results based on resource handle of a linked search type.
     */
	public static final String PARAM_HANDLE = "javaee.handle";
	
    /**
     * Reference type <em>javaee.javatype.nodeid</em>
     * <p>  
     * <strong>jdttype://<em>fully.qualified.type.name</em></strong> 
     * </p>
     * Use this reftype, with TYPE_WEBXML_FILELINK, TYPE_WEBXML_NODE identifiers 
     * filtered by servlet-class when using findReferencedElements, to find 
     * java types for servlets.
    */

    public static final String REFTYPE_JDTTYPE = "javaee.javatype.nodeid";
    
      /**
     * Reference type <em>javaee.webxml.servlet.name.reference</em>
     *
     * Use this reftype, when calling findReferencedElements, to get the 
     * servlet for a servlet mapping 
     * Note: this is currently restricted to search from programatically added 
     * web.xml servlet-mapping elements.
    */
    public static final String REFTYPE_SERVLETNAME = "javaee.webxml.servlet.name.reference";
     
    /**
     * Reference type used by a servlet mappping to link to servlets of TYPE_WEBXML_SERVLETLINK or TYPE_WEBXML_SERVLETMAPPINGLINK
     *
     */
    public static final String REFTYPE_SERVLETMAPPING_REF = "javaee.servletmapping.ref";
    
    /**
     * Reference type <em>javaee.taglibdirective.reference</em>
     * <p>  
     * <strong>tagliburi://<em>taglib.uri</em></strong> 
     * </p>
     * Use this reftype with JSPs to find taglibs
    */
    public static final String REFTYPE_TAGLIBDIRECTIVE_REF = "javaee.taglibdirective.reference";
    
      /**
     * Reference type <em>javaee.javatype.nodeid</em>
     * <p>  
     * <strong>jdttype://<em>fully.qualified.type.name</em></strong> 
     * </p>
     * Use this reftype, with TYPE_WEBXML_FILELINK, TYPE_WEBXML_NODE identifiers 
     * filtered by servlet-class when using findReferencedElements, to find 
     * java types for servlets. Same value as REFTYPE_JDTTYPE.
     */
    public static final String REFTYPE_JDT = "javaee.javatype.nodeid";
     /**
     * Reference type <em>javaee.servletmapping.ref</em>
     *
     * Use this reftype, when calling findReferencedElements, to get the 
     * servlet for a servlet mapping. Same value as REFTYPE_SERVLETMAPPING_REF.
     */
    public static final String REFTYPE_SERVLETMAPPING = "javaee.servletmapping.ref";
           
    /**
     * Reference type <em>javaee.propertiesresource</em>
     *
     * Use this reftype, when calling findReferencedElements, to get a the 
     * java types for property resource
     */
    public static final String REFERENCE_PROPERTIES = "javaee.propertiesresource";
    
	/**
	 * Reference type <em>jdt.reference</em>
	 * <p>  
	 * <strong>Will accept any java element node id</strong> 
	 * </p>
	 */
	public static final String REFERENCE_JDT = "jdt.reference";
  
    /** Trigger Action for a change in the classpath
     *
     *
     */
    public static final String TRIGGER_CLASSPATH = "javaee.trigger.ClasspathChanges";
}
