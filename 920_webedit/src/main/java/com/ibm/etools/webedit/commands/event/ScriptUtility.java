/*
 * Reads script library and script object definitions from XML data files in the plugin's script
 * folder, and wraps their elements in small accessor classes. A single ScriptUtility from
 * getInstance hands out one loader per data file. Each loader extends XMLDataLoaderImpl, naming
 * its file in getDataFile and its root element in getDocumentElementName. ScriptSLD turns library
 * elements into SLDlibrary objects, whose parameter values can be substituted into the event
 * function text. ScriptSOD turns object elements into SODObject objects with property, method and
 * event lists. Each list is built on first request and then cached.
 */
package com.ibm.etools.webedit.commands.event;

import com.ibm.etools.webedit.commands.utils.XMLDataLoaderImpl;

import java.util.Vector;

import org.w3c.dom.Element;

/**
 * Holds the inner loader classes and caches one instance each of ScriptSLD, ScriptJSPSLD and
 * ScriptSOD. The loaders are inner, not static, classes, so each one needs an enclosing
 * ScriptUtility to be created.
 */
public class ScriptUtility{							   
	/**
	 * Only names its data file. It returns null as the root element name, while ScriptSLD and
	 * ScriptSOD return theirs.
	 */
	public class ScriptSVD extends XMLDataLoaderImpl{
		public String getDataFile(){
			return EventUtility.getInstance().getPluginFile().getFileUnderScriptFolder(SVD);
		}
		public String getDocumentElementName(){
			return null;
		}
	}
	/**
	 * Reuses all of ScriptSLD's library and parameter parsing and only points it at a separate
	 * data file.
	 */
	public class ScriptJSPSLD extends ScriptSLD{
		public String getDataFile(){
			return EventUtility.getInstance().getPluginFile().getFileUnderScriptFolder(HPBJSP_SLD);
		}
	}
	/**
	 * Loader for a script library document. Library elements are read under the root element, and
	 * each one becomes an SLDlibrary. The indented constants follow the element nesting they are
	 * looked up in.
	 */
	public class ScriptSLD extends XMLDataLoaderImpl{
		// doc elements
		private final static String DOCTYPE_ELEMENT = "scrlib";
			// library
			private final static String SLX_ELEM_LIBRARY 	= "library";
				// description
				private final static String SLX_ELEM_DESCRIPTION = "description";
				// category
				private final static String SLX_ELEM_CATEGORY = "category";
				// parameter
				private final static String SLX_ELEM_PARAMETER = "parameter";
					private final static String SLX_PATTR_TYPE = "type";
   						private final static String SLX_PATTR_MAXLENGTH = "maxlength";
   						private final static String SLX_PATTR_MINVALUE = "minvalue";
   						private final static String SLX_PATTR_DEFVALUE = "defvalue";
   						private final static String SLX_PATTR_TARGET = "target";
					// unit
					private final static String SLX_ELEM_UNIT = "unit";
					// default
					private final static String SLX_ELEM_DEFAULT = "default";
					// text
					private final static String SLX_ELEM_TEXT = "text";
				private final static String SLX_ELEM_SCRIPTDATA = "scriptdata";
				// library attributes
				private final static String SLX_LATTR_LANGUAGE = "language";
				private final static String SLX_LATTR_TYPE = "type";
				private final static String SLX_LATTR_VERSION = "version";
				private final static String SLX_LATTR_SYNTAX = "syntax";
		   		private final static String SLX_LATTR_ATTR_NAME = "attributeName";
		/**
		 * Wraps one parameter element. The value field is not read from the XML. A caller sets it,
		 * and SLDlibrary.getEventFunction reads it when filling placeholders.
		 */
		public class SLDparameter{
			private Element element = null;
			private String value = null;
			public SLDparameter(Element ele){element = ele;}
			public void setValue(String value){this.value = value;}
			public String getValue(){return value;}
			/**
			 * Maps the parameter's type attribute, ignoring case, to a code: string 1, file 2,
			 * name 3, id 4, number 5, color 6. A missing element or any other text gives 0. For
			 * example, type="Color" gives 6.
			 */
			public short getType(){
				String type = getParamType();
				if(type == null)return 0;
				if(type.equalsIgnoreCase("string"))return 1;
				if(type.equalsIgnoreCase("file"))return 2;
				if(type.equalsIgnoreCase("name"))return 3;
				if(type.equalsIgnoreCase("id"))return 4;
				if(type.equalsIgnoreCase("number"))return 5;
				if(type.equalsIgnoreCase("color"))return 6;
				return 0;
			}
			public String getParamType(){
				return (element==null)?null:element.getAttribute(SLX_PATTR_TYPE);
			}
			public String getParamMaxLength(){
				return (element==null)?null:element.getAttribute(SLX_PATTR_MAXLENGTH);
			}
			public String getParamMaxValue(){
				return (element==null)?null:element.getAttribute(SLX_PATTR_MINVALUE);
			}
			public String getParamMinValue(){
				return (element==null)?null:element.getAttribute(SLX_PATTR_MAXLENGTH);
			}
			public String getParamDefValue(){
				return (element==null)?null:element.getAttribute(SLX_PATTR_DEFVALUE);
			}
			public String getParamTarget(){
				return (element==null)?null:element.getAttribute(SLX_PATTR_TARGET);
			}
			/**
			 * This and the next two getters return the text of only the first child element with
			 * the given name. They return null when the wrapped element is null or when there is
			 * no such child.
			 */
			public String getParamText(){
				if(element == null)return null;
				Vector edv = getChildElements(element,SLX_ELEM_TEXT);
				if(edv == null || edv.size() == 0)return null;
				return getTextData((Element)edv.get(0));
			}
			public String getParamDefault(){
				if(element == null)return null;
				Vector edv = getChildElements(element,SLX_ELEM_DEFAULT);
				if(edv == null || edv.size() == 0)return null;
				return getTextData((Element)edv.get(0));
			}
			public String getParamUnit(){
				if(element == null)return null;
				Vector edv = getChildElements(element,SLX_ELEM_UNIT);
				if(edv == null || edv.size() == 0)return null;
				return getTextData((Element)edv.get(0));
			}
		}
		/**
		 * Ordered list of one library's parameters, plus the library description passed in by
		 * SLDlibrary.getParameters. The list is filled once, in the constructor.
		 */
		public class SLDparameters{
			private String desc = null;
			private Vector paramVector = null;
			public SLDparameters(Element ele, String desc){
				this.desc = desc;
				getParameters(ele);
			}
			public String getDescription(){return desc;}
			/**
			 * When no parameter list could be built, paramVector stays null. In that case the
			 * length is 0 and item returns null, so callers see an empty list.
			 */
			public int getLength(){
				if(paramVector == null)return 0;
				return paramVector.size();
			}
			/**
			 * An index outside 0 to length-1 returns null instead of throwing.
			 */
			public SLDparameter item(int index){
				if(paramVector == null)return null;
				if(index < 0 || index >= paramVector.size())return null;
				return (SLDparameter)paramVector.get(index);
			}
			/**
			 * Creates one SLDparameter per parameter child, in document order. Their values start
			 * as null until set.
			 */
			private void getParameters(Element element){
				if(element == null)return;
				if(paramVector == null){
					Vector edv = getChildElements(element,SLX_ELEM_PARAMETER);
					if(edv == null)return;
					paramVector = new Vector(edv.size());
					for(int i=0;i<edv.size();i++){
						paramVector.add(new SLDparameter((Element)edv.get(i)));		
					}
				}
			}		
		}
		/**
		 * Wraps one library element. The parameter list is created on first call to getParameters
		 * and reused afterwards, so values set on those parameters survive until the event
		 * function is formatted.
		 */
		public class SLDlibrary{
			private Element element = null;
			private SLDparameters params = null;
			public SLDlibrary(Element ele){
				element = ele;
			}
			// implementations
			public short getLanguage(){
				// A missing or empty language attribute counts as JavaScript (1). JSP Declaration,
				// Scriptlet and Expression are tested before plain "JSP", but all comparisons are
				// exact and ignore case, so their order does not change the result. Unknown text
				// gives 0.
				String syntax = getLibLanguage();
				if(syntax == null || syntax.length() == 0)return 1;
				if(syntax.equalsIgnoreCase("JavaScript"))return 1;
				if(syntax.equalsIgnoreCase("VBScript"))return 2;
				if(syntax.equalsIgnoreCase("JSP Declaration"))return 3;
				if(syntax.equalsIgnoreCase("JSP Scriptlet"))return 4;
				if(syntax.equalsIgnoreCase("JSP Expression"))return 5;
				if(syntax.equalsIgnoreCase("JSP"))return 6;
				return 0;
			}
			// getters
			public String getLibLanguage(){return (element==null)?null:element.getAttribute(SLX_LATTR_LANGUAGE);}
			public String getLibType(){return (element==null)?null:element.getAttribute(SLX_LATTR_TYPE);}
			public String getLibVersion(){return (element==null)?null:element.getAttribute(SLX_LATTR_VERSION);}
			public String getLibSyntax(){return (element==null)?null:element.getAttribute(SLX_LATTR_SYNTAX);}
			public String getLibAttrName(){return (element==null)?null:element.getAttribute(SLX_LATTR_ATTR_NAME);}
			public String getLibDescription(){
				if(element == null)return null;
				Vector edv = getChildElements(element,SLX_ELEM_DESCRIPTION);
				if(edv == null || edv.size() == 0)return null;
				return getTextData((Element)edv.get(0));
			}
			public String getLibScriptData(){
				if(element == null)return null;
				Vector edv = getChildElements(element,SLX_ELEM_SCRIPTDATA);
				if(edv == null || edv.size() == 0)return null;
				return getTextData((Element)edv.get(0));
			}
			public String getLibCategory(){
				if(element == null)return null;
				Vector edv = getChildElements(element,SLX_ELEM_CATEGORY);
				if(edv == null || edv.size() == 0)return null;
				return getTextData((Element)edv.get(0));
			}
			/**
			 * Replaces each "%s" in eventFunc, from left to right, with the value of the parameter
			 * at the same position. Extra placeholders and null values become empty strings. The
			 * loop ends when indexOf returns -1, which is below lastIndex. Example: "go(%s,%s)"
			 * with values "a" and null gives "go(a,)". Text after the last placeholder is appended
			 * afterwards.
			 */
			private String getEventFunction(String eventFunc){
				// if eventFunc is null
				if(eventFunc == null)return null;
				// no parameters to fill in
				SLDparameters params = getParameters();
				if(params == null)return eventFunc;
				// replace each %s with the next parameter value
				String formatted = "";
				int paramIndex = 0, lastIndex = 0, curIndex = 0;
				while((curIndex = eventFunc.indexOf("%s",lastIndex)) >= lastIndex){
					// string : lastIndex -> curIndex
					formatted = formatted + eventFunc.substring(lastIndex,curIndex);
					// parameter : curIndex -> curIndex + 2;
					String value = null;
					if(paramIndex < params.getLength()){
						SLDparameter param = params.item(paramIndex);
						value = param.getValue();
					}
					if(value == null)value = "";
					formatted = formatted + value;
					paramIndex++;
					lastIndex = curIndex + "%s".length();
				}
				formatted = formatted + eventFunc.substring(lastIndex);		
				return formatted;
			}
			/**
			 * Selects the raw text by library type. Statement (1) uses the scriptdata text.
			 * Procedure (2) uses it only when full is true, and otherwise gives null. Function (3)
			 * uses the syntax attribute. Other types give null. When formatted is true, parameter
			 * values are substituted into that text, and a null text stays null.
			 */
			public String getEventFunction(boolean formatted, boolean full){
				short lib_type = getLibraryType();
				String eventFunc = null;
				switch(lib_type){
				case 1:
					eventFunc = getLibScriptData();
					break;
				case 2:
					if(full)eventFunc = getLibScriptData();
					break;
				case 3:
					eventFunc = getLibSyntax();
					break;
				default:
					break;
				}
				if(formatted)eventFunc = getEventFunction(eventFunc);
				return eventFunc;
			}
			/**
			 * The scriptdata text is returned as head script only for procedure and function
			 * libraries. Statements and unknown types give null, because a statement's scriptdata
			 * is the event function itself in getEventFunction.
			 */
			public String getHeadScript(){
				String headScript = null;
				short lib_type = getLibraryType();
				switch(lib_type){
				case 2:
				case 3:
					headScript = getLibScriptData();
					break;
				case 1:
				default:
					break;
				}
				return headScript;	
			}
			/**
			 * Maps the type attribute, ignoring case: statement 1, procedure 2, function 3. A
			 * missing, empty or unknown type gives 0, which makes both getEventFunction and
			 * getHeadScript return null.
			 */
			public short getLibraryType(){
				String type = getLibType();
				if(type == null || type.length() == 0)return 0;
				if(type.equalsIgnoreCase("statement"))return 1;
				if(type.equalsIgnoreCase("procedure"))return 2;
				if(type.equalsIgnoreCase("function"))return 3;
				return 0;
			}
			/**
			 * Builds the parameter list once from this library's element and description, then
			 * returns that same object on later calls.
			 */
			public SLDparameters getParameters(){
				if(params != null)return params;
				String desc = getLibDescription();
				params = new SLDparameters(element,desc);
				return params;
			}			
		}
		/**
		 * Cache of SLDlibrary wrappers, created on the first getLibraryElements call.
		 */
		private Vector libVector  = null;
		/**
		 * When the underlying lookup returns null, nothing is cached and null is returned, so the
		 * next call tries again. Otherwise the same Vector is returned every time.
		 */
		public Vector getLibraryElements(){
			if(libVector == null){
				Vector edv = getElementsUnderDocumentElement(SLX_ELEM_LIBRARY);
				if(edv == null)return null;
				libVector = new Vector(edv.size());
				for(int i=0;i<edv.size();i++){
					libVector.add(new SLDlibrary((Element)edv.get(i)));
				}
			}
			return libVector;
		}
		public String getDataFile(){
			return EventUtility.getInstance().getPluginFile().getFileUnderScriptFolder(HPB_SLD);
		}
		public String getDocumentElementName(){
			return DOCTYPE_ELEMENT;
		}
	}
	/**
	 * Loader for the registry override file. Like ScriptSVD, it only names its file and returns no
	 * root element name.
	 */
	public class ScriptSROVR extends XMLDataLoaderImpl{
		public String getDataFile(){
			return EventUtility.getInstance().getPluginFile().getFileUnderScriptFolder(SROVR);
		}
		public String getDocumentElementName(){
			return null;
		}
	}
	/**
	 * Loader for the library display style file, configured the same way as ScriptSROVR.
	 */
	public class ScriptSSLDS extends XMLDataLoaderImpl{
		public String getDataFile(){
			return EventUtility.getInstance().getPluginFile().getFileUnderScriptFolder(SSLDS);
		}
		public String getDocumentElementName(){
			return null;
		}
	}				  
	/**
	 * Loader for a script object document. Each object element under the root becomes an
	 * SODObject, which in turn wraps its property, method and event children.
	 */
	public class ScriptSOD extends XMLDataLoaderImpl{		
		// doc elements
		private final static String DOCTYPE_ELEMENT = "scrobj";
			// object
			private final static String SOX_ELEM_OBJECT = "object";
				private final static String SOX_ELEM_CONSTRUCTOR = "constructor";
				private final static String SOX_ELEM_DESCRIPTION = "description";
				private final static String SOX_ELEM_PROPERTY = "property";
					private final static String SOX_ELEM_USAGE = "usage";
				private final static String SOX_ELEM_METHOD = "method";
					private final static String SOX_ELEM_SYNTAX = "syntax";
				private final static String SOX_ELEM_EVENT = "event";
				private final static String SOX_ATTR_NAME = "name";
				private final static String SOX_ATTR_BASE = "base";
				private final static String SOX_ATTR_LEVEL = "level";
		/**
		 * Common base for objects, properties, methods and events. Subclasses supply the name,
		 * level, description and display string, and the level helpers here are built on those.
		 */
		public abstract class SODItem{
			public static final double VERSION_UNKNOWN = 0;
			public static final double VERSION_1_1	   = 1.1;
			public static final double VERSION_1_2	   = 1.2;
			/**
			 * Parses the level attribute as a number, so "1.2" gives 1.2. A missing or empty level
			 * gives VERSION_UNKNOWN. Text that does not parse as a number also ends as
			 * VERSION_UNKNOWN, because the string comparisons that follow only match numeric text.
			 */
			public double getScriptLevel(){
				String level = getLevel();
				if(level == null || level.length() == 0)return VERSION_UNKNOWN;
				try{
					Double versionObj = Double.valueOf(level);
					return versionObj.doubleValue();
				}catch(Exception e){
				}
				if(level.equalsIgnoreCase("1.1"))return VERSION_1_1;
				else if(level.equalsIgnoreCase("1.2"))return VERSION_1_2;
				else return VERSION_UNKNOWN;
			}
			/**
			 * Appends the level in parentheses when there is one. For example, name "open" with
			 * level "1.2" gives "open (1.2)". A null name becomes "", so the result is never null.
			 */
			public String getNameWithLevel(){
				String nameString = getName();
				String levelString = getLevel();
				if(nameString == null)nameString = "";
				if(levelString!=null && levelString.length()!=0){
					nameString = nameString + " ("+levelString+")";
				}
				return nameString;
			}
			public abstract String getName();
			public abstract String getDescription();
			public abstract String getString();
			public abstract String getLevel();
		}
		/**
		 * Each of the three member lists is built on first request and cached. A null lookup
		 * result is not cached, so that list is retried on the next call.
		 */
		public class SODObject extends SODItem{
			// an object has a constructor, properties, methods and events
			private Element element = null;
			private Vector propVector = null;
			private Vector methodVector = null;
			private Vector eventVector = null;
			public SODObject(Element ele){element = ele;}
			public String getName(){
				return (element==null)?null:element.getAttribute(SOX_ATTR_NAME);
			}
			public String getLevel(){
				return (element==null)?null:element.getAttribute(SOX_ATTR_LEVEL);
			}
			public String getDescription(){
				if(element == null)return null;
				Vector edv = getChildElements(element,SOX_ELEM_DESCRIPTION);
				if(edv == null || edv.size() == 0)return null;
				return getTextData((Element)edv.get(0));
			}
			private String getObjectConstructor(){
				if(element == null)return null;
				Vector edv = getChildElements(element,SOX_ELEM_CONSTRUCTOR);
				if(edv == null || edv.size() == 0)return null;
				return getTextData((Element)edv.get(0));
			}
			public String getObjectBase(){
				return (element==null)?null:element.getAttribute(SOX_ATTR_BASE);
			}
			public Vector getEventElements(){
				if(eventVector == null){
					Vector edv = getChildElements(element,SOX_ELEM_EVENT);
					if(edv == null)return null;
					eventVector = new Vector(edv.size());
					for(int i=0;i<edv.size();i++){
						eventVector.add(new SODEvent((Element)edv.get(i)));		
					}
				}
				return eventVector;
			}
			public Vector getPropertyElements(){
				if(propVector == null){
					Vector edv = getChildElements(element,SOX_ELEM_PROPERTY);
					if(edv == null)return null;
					propVector = new Vector(edv.size());
					for(int i=0;i<edv.size();i++){
						propVector.add(new SODProperty((Element)edv.get(i)));		
					}
				}
				return propVector;
			}
			public Vector getMethodElements(){
				if(methodVector == null){
					Vector edv = getChildElements(element,SOX_ELEM_METHOD);
					if(edv == null)return null;
					methodVector = new Vector(edv.size());
					for(int i=0;i<edv.size();i++){
						methodVector.add(new SODMethod((Element)edv.get(i)));		
					}
				}
				return methodVector;
			}
			/**
			 * The display string for an object is the text of its first constructor child, or null
			 * when it has none.
			 */
			public String getString(){
				return getObjectConstructor();
			}
		}
		public class SODProperty extends SODItem{
			private Element element = null;
			public SODProperty(Element ele){element = ele;}
			public String getName(){
				return (element==null)?null:element.getAttribute(SOX_ATTR_NAME);
			}
			public String getDescription(){
				if(element == null)return null;
				Vector edv = getChildElements(element,SOX_ELEM_DESCRIPTION);
				if(edv == null || edv.size() == 0)return null;
				return getTextData((Element)edv.get(0));
			}
			private String getPropertyUsage(){
				if(element == null)return null;
				Vector edv = getChildElements(element,SOX_ELEM_USAGE);
				if(edv == null || edv.size() == 0)return null;
				return getTextData((Element)edv.get(0));
			}
			public String getLevel(){
				return (element==null)?null:element.getAttribute(SOX_ATTR_LEVEL);
			}
			/**
			 * Uses the usage text when present and non-empty, and otherwise falls back to the name
			 * attribute.
			 */
			public String getString(){
				String string = getPropertyUsage();
				if(string != null && string.length() > 0)return string;
				return getName();
			}
		}
		public class SODMethod extends SODItem{
			private Element element = null;
			public SODMethod(Element ele){element = ele;}
			public String getName(){
				return (element==null)?null:element.getAttribute(SOX_ATTR_NAME);
			}
			public String getDescription(){
				if(element == null)return null;
				Vector edv = getChildElements(element,SOX_ELEM_DESCRIPTION);
				if(edv == null || edv.size() == 0)return null;
				return getTextData((Element)edv.get(0));
			}
			private String getMethodSyntax(){
				if(element == null)return null;
				Vector edv = getChildElements(element,SOX_ELEM_SYNTAX);
				if(edv == null || edv.size() == 0)return null;
				return getTextData((Element)edv.get(0));
			}
			public String getLevel(){
				return (element==null)?null:element.getAttribute(SOX_ATTR_LEVEL);
			}
			/**
			 * Uses the first syntax child's text when present and non-empty, and otherwise uses
			 * the method's name.
			 */
			public String getString(){
				String string = getMethodSyntax();
				if(string != null && string.length() > 0)return string;
				return getName();
			}
		}
		public class SODEvent extends SODItem{
			private Element element = null;
			public SODEvent(Element ele){element = ele;}
			public String getName(){
				return (element==null)?null:element.getAttribute(SOX_ATTR_NAME);
			}
			public String getDescription(){
				if(element == null)return null;
				Vector edv = getChildElements(element,SOX_ELEM_DESCRIPTION);
				if(edv == null || edv.size() == 0)return null;
				return getTextData((Element)edv.get(0));
			}
			private String getEventSyntax(){
				if(element == null)return null;
				Vector edv = getChildElements(element,SOX_ELEM_SYNTAX);
				if(edv == null || edv.size() == 0)return null;
				return getTextData((Element)edv.get(0));
			}
			public String getLevel(){
				return (element==null)?null:element.getAttribute(SOX_ATTR_LEVEL);
			}
			/**
			 * Same fallback as SODMethod: the event's syntax text first, then its name.
			 */
			public String getString(){
				String string = getEventSyntax();
				if(string != null && string.length() > 0)return string;
				return getName();
			}
		}
		/**
		 * Cache of SODObject wrappers, filled by getObjectElements.
		 */
		private Vector objVector = null;
		public String getDataFile(){
			return EventUtility.getInstance().getPluginFile().getFileUnderScriptFolder(HPB_SOD);
		}
		/**
		 * Wraps each object element found under the root, in document order. A null lookup returns
		 * null without caching, so later calls retry.
		 */
		public Vector getObjectElements(){
			if(objVector == null){
				Vector edv = getElementsUnderDocumentElement(SOX_ELEM_OBJECT);
				if(edv == null)return null;
				objVector = new Vector(edv.size());
				for(int i=0;i<edv.size();i++){
					objVector.add(new SODObject((Element)edv.get(i)));
				}
			}
			return objVector;
		}
		public String getDocumentElementName(){
			return DOCTYPE_ELEMENT;
		}
	}				  
	//*****************************************************************************
	//  Fields
	//*****************************************************************************
	private ScriptSLD 	 sld = null;
	/**
	 * Each loader field stays null until its getter succeeds in loading a document.
	 */
	private ScriptJSPSLD jspsld = null;
	private ScriptSOD 	 sod = null;
	/**
	 * Shared instance created by getInstance on first use.
	 */
	private static ScriptUtility sutil = null;
	//*****************************************************************************
	//  Constructor
	//*****************************************************************************
	private ScriptUtility(){}	
	//*****************************************************************************
	//  Factory
	//*****************************************************************************
	public static ScriptUtility getInstance(){
		// The instance is created lazily on the first call and then returned on every later call.
		if(sutil==null){
			sutil = new ScriptUtility();
		}
		return sutil;
	}
	//*****************************************************************************
	//  Getters
	//*****************************************************************************
	public ScriptJSPSLD getJSPSLD(){
		// A loader whose document is null is dropped instead of cached. This getter then returns
		// null, and the next call creates a new loader and tries to load again.
		if(jspsld != null)return jspsld;	
		jspsld = new ScriptJSPSLD();
		if(jspsld.getDocument()==null){
			jspsld = null;
		}
		return jspsld;
	}	
	/**
	 * Same caching rule as getJSPSLD: the loader is kept only after getDocument returns a
	 * document, and null is returned otherwise.
	 */
	public ScriptSLD getSLD(){
		if(sld != null)return sld;	
		sld = new ScriptSLD();
		if(sld.getDocument()==null){
			sld = null;
		}
		return sld;
	}
	/**
	 * Same caching rule as the library getters: only a loader with a loaded document is kept.
	 */
	public ScriptSOD getSOD(){
		if(sod != null)return sod;
		sod = new ScriptSOD();
		if(sod.getDocument()==null){
			sod = null;
		}
		return sod;
	}
	//*****************************************************************************
	//  Constants
	//*****************************************************************************
	private static final String HPB_SLD = "hpb.sld";	// sld		 - Script Library Document
	/**
	 * File names below are resolved through getFileUnderScriptFolder by each loader's getDataFile.
	 */
	private static final String HPBJSP_SLD = "hpbjsp.sld";	// sld		 - Script Library Document
	private static final String HPB_SOD = "hpb.sod";	// sod		 - Script Object Document
	private static final String SSLDS = "hpbsslds.xml";	// Script Library Display Style Document
	private static final String SROVR = "hpbsrovr.xml";// Script Registry Override
	private static final String SVD = "hpb.svd";		// Script Version Document
}
