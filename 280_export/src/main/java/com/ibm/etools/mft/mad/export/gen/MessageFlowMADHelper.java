/*
 * Static helpers for exporting message flows into a monitoring model. They map a flow or its nodes
 * to event source types, names and CommonBaseEvent XPath filter values. They also turn the
 * application-data XPaths of a node's monitoring events into name/type pairs drawn from XSD. A
 * typical path: getFlow gives the composite, getMonitorEvtsTable gives its rows,
 * getApplicationData picks one row's data for a block, and getMADBOList resolves that data.
 * Resolution writes report entries through ReportUtils.getReport() and registers each XPath with
 * its XSD object in the shared GenerateSchemaForMADModel.eInstance.
 */
package com.ibm.etools.mft.mad.export.gen;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.mbmonitor.ApplicationData;
import com.ibm.etools.eflow.mbmonitor.MonitorEvent;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.mft.flow.monitoring.MonitorEventsTableRow;
import com.ibm.etools.mft.flow.monitoring.MonitoringEventsContentProvider;
import com.ibm.etools.mft.mad.export.Messages;
import com.ibm.etools.mft.mad.export.ReportUtils;
import com.ibm.etools.mft.mad.export.gen.schema.GenerateSchemaForMADModel;
import com.ibm.etools.mft.mad.export.gen.schema.XPathHelper;
import com.ibm.etools.mft.model.EFlowConstants;
import com.ibm.etools.mft.xpath.internal.util.MFTXPathHelper;
import com.ibm.wbimonitor.xml.mad.EventSource;
import com.ibm.wbimonitor.xml.mad.Scope;
import com.ibm.wbit.model.utils.xsd.XSDUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDConstants;

public class MessageFlowMADHelper {

	public static final String COPYRIGHT = 

    "\n\n" +
    
    "Licensed Materials - Property of Example Vendor\n" +
    "5724-I66\n" +
    "(C) Copyright Example Vendor Corporation 2009. All Rights Reserved.\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure\n" +
    "restricted by GSA ADP Schedule Contract with Example Vendor Corp.\n\n"
    .intern();
	
	/**
	 * Returns a one-element list holding the target when it is a whole flow composite, otherwise
	 * an empty list.
	 */
	public static List getTopComponents(EObject target){
		List listTopComponents = new Vector(1);
		if (target instanceof FCMComposite){
			listTopComponents.add(target);
		}
		
		return listTopComponents;
	}
	
	/**
	 * Classifies an event source: a flow composite gives "messageFlow". For a block, its EClass is
	 * cast to FCMComposite, and the nsURI of that composite's package is parsed as a path. A flow
	 * file extension gives "subflow", any other gives the flow name. Other objects give "type".
	 * The string parameter is not read.
	 */
	public static String getEventSourceType(String wrrongtext, EObject target){
		if (target instanceof FCMComposite){
			return "messageFlow";
		}
		if (target instanceof FCMBlock){
			FCMBlock block = (FCMBlock)target;
			FCMComposite composite = (FCMComposite)(block.eClass());
			String namestring = MOF.getFlowName(composite);
			EPackage epackage = composite.getEPackage();
			String nsurl = epackage.getNsURI();
			IPath nspath = new Path(nsurl);
			if (EFlowConstants.EFLOW_EXTENSION.equals(nspath.getFileExtension())){
				return "subflow";
			}
			
			
			return namestring;
		}
		return "type";
	}
    
    /**
     * Uses the composite's own name for a flow and the display name for a node; anything else
     * yields an empty string.
     */
    public static String getEventSourceName(EObject target){
        String name = "";
        if (target instanceof FCMComposite) {
            FCMComposite comp = (FCMComposite)target;
            name = comp.getName();
        }
        else if (target instanceof FCMNode) {
            name = MOF.getNodeDisplayName((FCMNode)target);
        }
        return name;
    }
    
    // Upper-cases the first letter of the node name that follows a "transaction." prefix
    public static String convertEventSourceAddress(String oEA){
        // Returns the input unchanged unless a dot exists past index 0 and is not the last
        // character. Example: "F.transaction.start" has its last dot before "start", the prefix
        // "F.transaction." matches, so the result is "F.transaction.Start".
        String nEA = oEA;
        int nodenameindex = oEA.lastIndexOf(".");
        if (nodenameindex > 0 && (nodenameindex+1) <oEA.length()){
            String firstpart = oEA.substring(0,nodenameindex+1);
            if (firstpart.endsWith("transaction.")){
                char nodenameFirstLetter = oEA.charAt(nodenameindex+1);
                if (!Character.isUpperCase(nodenameFirstLetter)){
                    char newFirst = Character.toUpperCase(nodenameFirstLetter);
                    nEA = firstpart + newFirst + oEA.substring(nodenameindex+2);
                }
                
            }
        }
        return nEA;
        
    }
	
	/**
	 * Builds the event filter as a single row of {XPath into the event, expected value, scope
	 * name}, or a zero-row array when the target is neither a flow nor a node. A flow is matched
	 * on its dotted full name; a node is matched on its display name.
	 */
	public static String[][] computePathValues(EventSource eventsource, EObject target){
		String[][] paths = new String[0][0];
		if (target instanceof FCMComposite){
			paths = new String[1][3];
			paths[0][0] = "/cbe:CommonBaseEvent/wmb:event/wmb:eventPointData/wmb:messageFlowData/wmb:messageFlow/@wmb:name";
			FCMComposite flow = (FCMComposite)target;
			EPackage epackage = flow.getEPackage();
			// The package nsURI holds the flow's path, which getFullFlowName turns into a dotted
			// name.
			String fullname = getFullFlowName(epackage.getNsURI());
			paths[0][1] = fullname;
			paths[0][2] = Scope.SELF_AND_DESCENDANTS_LITERAL.getName();
		}
		else if (target instanceof FCMNode){
			paths = new String[1][3];
			paths[0][0] = "/cbe:CommonBaseEvent/wmb:event/wmb:eventPointData/wmb:messageFlowData/wmb:node/@wmb:nodeLabel";
			String nodeName = MessageFlowMADHelper.getDisplayName(eventsource, (FCMNode)target);
			paths[0][1] = nodeName;
			paths[0][2] = Scope.SELF_AND_DESCENDANTS_LITERAL.getName();
		}
		return paths;
	}
	
	/**
	 * Same rows as the two-argument overload, but a node is matched on the caller's alias instead
	 * of its display name; flows are handled identically.
	 */
	public static String[][] computePathValues(EventSource eventsource, EObject target, String nodeAlias){
		String[][] paths = new String[0][0];
		if (target instanceof FCMComposite){
			paths = new String[1][3];
			paths[0][0] = "/cbe:CommonBaseEvent/wmb:event/wmb:eventPointData/wmb:messageFlowData/wmb:messageFlow/@wmb:name";
			FCMComposite flow = (FCMComposite)target;
			EPackage epackage = flow.getEPackage();
			String fullname = getFullFlowName(epackage.getNsURI());
			paths[0][1] = fullname;
			paths[0][2] = Scope.SELF_AND_DESCENDANTS_LITERAL.getName();
		}
		else if (target instanceof FCMNode){
			paths = new String[1][3];
			paths[0][0] = "/cbe:CommonBaseEvent/wmb:event/wmb:eventPointData/wmb:messageFlowData/wmb:node/@wmb:nodeLabel";
			paths[0][1] = nodeAlias;
			paths[0][2] = Scope.SELF_AND_DESCENDANTS_LITERAL.getName();
		}
		return paths;
	}
	
	/**
	 * Flows use the translated string of the composite; nodes use the node display name; anything
	 * else yields an empty string. The event source argument is not read.
	 */
	public static String getDisplayName(EventSource eventsource, EObject target){
		if(target instanceof FCMComposite){
			return ((FCMComposite)target).getTranslation().getStringValue();
		}
		else if (target instanceof FCMNode){
			return MOF.getNodeDisplayName((FCMNode)target);
		}
		else {
			return "";
		}
	}
	
	/**
	 * Keeps only the FCMBlock members of the composite's node list, in list order; a non-composite
	 * input or a composition with no blocks gives an empty list.
	 */
	public static List<EObject> getMonitorableChildren(EObject eObject) {
		List monitorableChildren = new Vector(1);
		if (eObject instanceof FCMComposite) {
		    FCMComposite o = (FCMComposite)eObject;
		    Iterator iter = o.getComposition().getNodes().iterator();
		    while(iter.hasNext()) {
		        Object member = iter.next();
		        if (member instanceof FCMBlock){
		        	monitorableChildren.add((FCMBlock)member);
		        }
		    }
		}
		return monitorableChildren;
	}

    /**
     * Resolves each XPath application data entry of a block into rows for the business object
     * list. Entries that are not XPaths are skipped, and unacceptable XPaths are only reported. A
     * parent that is not a block gives a zero-row array.
     */
    public static Object[][] getMADBOList(EObject parent, List<ApplicationData> appdataList) {
		Object[][] ret = new Object[0][0];
		List boList = new Vector(1);
		if (parent instanceof FCMBlock) {
			FCMBlock fcmBlock = (FCMBlock)parent;
			Iterator<ApplicationData> iter = appdataList.iterator();
			while (iter.hasNext()) {
			    ApplicationData appData = iter.next();
			    if (appData.getIsXPath()) {
			        String xpathStr = appData.getDataLocation();
			        
			        if (isAcceptableXPath(xpathStr)) {
				        try {
							// One XPath can add up to two rows: first the SOAP or MIME root from
							// getMoreXSD when the feature resolved, then the feature's own
							// name/type pair. An unresolved feature falls back to a string-typed
							// pair.
							XPathHelper mftHelper = XPathHelper.getInstance_2();
							XSDFeature feature = mftHelper.getXSDFeature(xpathStr, fcmBlock);
							if (feature != null && isRetrieveMoreXSD(xpathStr)) {
								boList.add(getMoreXSD(xpathStr, fcmBlock));
							}
							if (feature instanceof EObject) {
				                Object[] nameType = getNameTypeForRegularType(xpathStr, (EObject)feature);
					            if (nameType.length>0) {
					            	boList.add(nameType);
					            }
							}
							else if (feature == null) {
								boList.add(getNameTypeForAnyType(xpathStr));
							}
				        }
						catch (Exception e)
						{
							e.printStackTrace();
						}
			        }
		            else {
		            	ReportUtils.getReport().addInfo(Messages.MAD_REPORT_GENERATE_NO_EVENT_PART_GENERATED, xpathStr);
		            }
			    }
			}
		}
		// Each row is replaced by the element taken from the list, so a row's length is that
		// element's length, not the 2 allocated here.
		ret = new Object[boList.size()][2];
		for (int i=0;i<boList.size();i++) {
		    ret[i] = (Object[])boList.get(i);
		}
		return ret;
    }
    
    /**
     * For an XPath under "$Root/SOAP/" or "$Root/MIME/", looks up the XSD feature of that root
     * segment rather than the full path. It returns a one-element array with the type chosen for
     * that root.
     */
    protected static Object[] getMoreXSD(String xpathStr, FCMBlock fcmBlock) {
		String xpathSOAPorMIME = xpathStr;
		if (xpathStr.startsWith("$Root/SOAP/")) {
			xpathSOAPorMIME = "$Root/SOAP";
		}
		else if (xpathStr.startsWith("$Root/MIME/")) {
			xpathSOAPorMIME = "$Root/MIME";
		}
		XSDFeature feature = null;
        try {
			XPathHelper mftHelper = XPathHelper.getInstance_2();
			feature = mftHelper.getXSDFeature(xpathSOAPorMIME, fcmBlock);
        }
		catch (Exception e)
		{
			e.printStackTrace();
		}
		Object[] nameType = new Object[1];
		nameType[0] = null;
		Object prop = null;
		XSDTypeDefinition typeDef = null;
		if (feature instanceof XSDElementDeclaration) {
			XSDElementDeclaration element = (XSDElementDeclaration)feature;
			prop = element;
			// An element with neither name nor type is treated as a reference, so the type is read
			// from the declaration it resolves to; the original feature is still kept as the
			// fallback.
			if (element.getName() == null &&
					element.getType() == null) {
				element = element.getResolvedElementDeclaration();
			}
			typeDef = element.getTypeDefinition();
		}
		else if (feature instanceof XSDAttributeDeclaration) {
			XSDAttributeDeclaration attribute = (XSDAttributeDeclaration)feature;
			prop = attribute;
			typeDef = attribute.getType();
		}
		// Chooses the type to return: no type gives the feature itself; an anonymous simple type
		// restricting a primitive gives its base type; other anonymous types give the feature; a
		// named type is returned as is.
		if (typeDef==null) {
        	nameType[0] = prop;
		}
		else {
			if (typeDef.getName() == null) {
				//anonymous type
				if (typeDef.getSimpleType() != null &&
						XSDUtils.isRestrictedPrimitiveType(typeDef)) {
					nameType[0] = typeDef.getBaseType();
				}
				else {
	        		nameType[0] = prop;
				}
			}
			else {
        		nameType[0] = typeDef;
			}
		}
		
        // Registers the original XPath, not the truncated root, against the root feature in the
        // shared schema generator.
        GenerateSchemaForMADModel.eInstance.storeXpathString(xpathStr, (EObject)feature);
		return nameType;
	}
    
    /**
     * Applies the same type selection as getMoreXSD directly to the given XSD object, with no
     * lookup. It always records the no-event-part report entry and stores the mapping.
     */
    protected static Object[] getNameTypeForXSDOnly(String xpath, EObject xsdModel) {
        Object[] nameType = new Object[1];
        Object prop = null;
        XSDTypeDefinition typeDef = null;
        if (xsdModel instanceof XSDElementDeclaration) {
            XSDElementDeclaration element = (XSDElementDeclaration)xsdModel;
            prop = element;
            if (element.getName() == null &&
                    element.getType() == null) {
                element = element.getResolvedElementDeclaration();
            }
            typeDef = element.getTypeDefinition();
        }
        else if (xsdModel instanceof XSDAttributeDeclaration) {
            XSDAttributeDeclaration attribute = (XSDAttributeDeclaration)xsdModel;
            prop = attribute;
            typeDef = attribute.getType();
        }
        if (typeDef==null) {
        	nameType[0] = prop;
        }
        else {
            if (typeDef.getName() == null) {
                // anonymous type
                if (typeDef.getSimpleType() != null &&
                        XSDUtils.isRestrictedPrimitiveType(typeDef)) {
                    nameType[0] = typeDef.getBaseType();
                }
                else {
                	nameType[0] = prop;
                }
            }
            else {
            	nameType[0] = typeDef;
            }
        }

        ReportUtils.getReport().addInfo(Messages.MAD_REPORT_GENERATE_NO_EVENT_PART_GENERATED, xpath);
        GenerateSchemaForMADModel.eInstance.storeXpathString(xpath, xsdModel);
        return nameType;
    }
    
    // This method currently supports: xpath terminate with XSD Element with complexType or Attribute or anonymous complexType under element
    // It returns name (String) and type (EObject).
    // Type can be any model classes. e.g. XSDComplexTypeDefinition, ...
    // It returns empty for a local element with an anonymous type.
    protected static Object[] getNameTypeForRegularType(String xpath, EObject xsdModel) {
        // Resolves an element or attribute to {name, type} and records a report line describing
        // how the type was chosen.
        EObject prop = null;
        String name = "";
        XSDTypeDefinition typeDef = null;
        EObject type = null;
        
        boolean isAnonymous = false;
        boolean isAnyType = false;
        boolean isLocalElement = false;
        
        if (xsdModel instanceof XSDElementDeclaration) {
            XSDElementDeclaration element = (XSDElementDeclaration)xsdModel;
            if (element.getName() == null &&
                    element.getType() == null) {
                // A referencing element is swapped for its resolved declaration, and xsdModel
                // follows it, so the stored mapping points to the referenced declaration.
                element = element.getResolvedElementDeclaration();
                xsdModel = element;
            }
            name = element.getName();
            typeDef = element.getTypeDefinition();
            prop = element;
            // For a complex type the element itself is returned as the type, so the later report
            // uses the element's namespace and name.
            if (typeDef.getComplexType()!=null) {
                // complexType
                // name to element and type to complex type
                type = prop;
            }
            else {
                 // not complexType: resolved to simpleType
                 type = typeDef;
                 // A built-in simple type from the XML Schema namespace replaces the element as
                 // the object stored for this XPath.
                 if ("http://www.w3.org/2001/XMLSchema".equals(typeDef.getTargetNamespace())) {
                     // is built-in simple type
                     xsdModel = typeDef;
                 }
                 
             }

        }
        else if (xsdModel instanceof XSDAttributeDeclaration) {
            XSDAttributeDeclaration attribute = (XSDAttributeDeclaration)xsdModel;
            prop = attribute;
            if (attribute.getName() != null) {
                name = attribute.getName();
            }
            typeDef = attribute.getType();
            
            type = typeDef;
        }
        if (typeDef==null) {
            type = prop;
        }
        else {
            if (typeDef.getName() == null) {
                // anonymous type
                if (typeDef.getSimpleType() != null &&
                        XSDUtils.isRestrictedPrimitiveType(typeDef)) {
                    // An anonymous restriction of a primitive is replaced by its base type, so the
                    // report shows the base type's namespace and name.
                    typeDef = (XSDTypeDefinition)typeDef.getBaseType();
                    type = typeDef;
                }
                else {
                    isAnonymous = true;
                    type = prop;
                    // An anonymous type on a feature that has no target namespace and does not sit
                    // directly under the schema marks a local element, which cannot be exported.
                    if (((XSDFeature)prop).getTargetNamespace()==null &&
                            !(((XSDFeature)prop).eContainer() instanceof XSDSchema)) {
                        isLocalElement = true;
                    }
                }
            }
            else if (XSDConstants.isAnyType(typeDef)) {
                isAnyType = true;
            }
        }

        // Local elements are reported and yield an empty array, which getMADBOList skips; nothing
        // is stored for them.
        if (isLocalElement) {
            ReportUtils.getReport().addInfo(
                    Messages.MAD_REPORT_GENERATE_NO_EVENT_PART_GENERATED_LOCALELEMENT,
                    xpath, 
                    "{" + ((XSDFeature)prop).getTargetNamespace() + "}" + ((XSDFeature)prop).getName());
            return new Object[0];
        }
        Object[] nameType = new Object[2];
        nameType[0] = name;
        nameType[1] = type;
        
        // The report line depends on how the type was chosen: a type definition, an anonymous
        // type, anyType, or the element itself each give a different message.
        if (type instanceof XSDTypeDefinition) {
            ReportUtils.getReport().addInfo(
                    Messages.MAD_REPORT_GENERATE_EVENT_PART_BO_NAME_TYPE, 
                    xpath, 
                    "{" + typeDef.getTargetNamespace() + "}" + typeDef.getName());
        }
        else if (type.equals(prop)) {
            if (isAnonymous) {
                ReportUtils.getReport().addInfo(
                        Messages.MAD_REPORT_GENERATE_EVENT_PART_BO_NAME_ANONYMOUS, 
                        xpath, 
                        "{" + ((XSDFeature)prop).getTargetNamespace() + "}" + ((XSDFeature)prop).getName());
            }
            else if (isAnyType) {
                ReportUtils.getReport().addInfo(
                        Messages.MAD_REPORT_GENERATE_EVENT_PART_BO_NAME_ANYTYPE, 
                        xpath, 
                        "{" + ((XSDFeature)prop).getTargetNamespace() + "}" + ((XSDFeature)prop).getName());
            }
            else {
                ReportUtils.getReport().addInfo(
                        Messages.MAD_REPORT_GENERATE_EVENT_PART_BO_NAME_TYPE, 
                        xpath, 
                        "{" + ((XSDFeature)prop).getTargetNamespace() + "}" + ((XSDFeature)prop).getName());
            }
        }
        else {
            // Reached when the chosen type is neither a type definition nor the feature, so the
            // report carries no namespace or name.
            ReportUtils.getReport().addInfo(
                    Messages.MAD_REPORT_GENERATE_EVENT_PART_BO_NAME_TYPE, 
                    xpath, 
                    "{null}null");
        }
        GenerateSchemaForMADModel.eInstance.storeXpathString(xpath, xsdModel);
        return nameType;
    }
	
    protected static Object[] getNameTypeForAnyType(String xpathStr) {        
        Object[] nameType = new Object[2];
        nameType[0] = "";
        if (xpathStr!=null) {
            int slashindex = xpathStr.lastIndexOf("/");
            if (slashindex > -1 && slashindex<xpathStr.length()-1) {
                String tempStr = xpathStr.substring(slashindex+1);
                int sepindex = tempStr.indexOf(":");
                if (sepindex > -1) {
                    tempStr = tempStr.substring(sepindex+1);
                }
                sepindex = tempStr.indexOf("@");
                if (sepindex > -1) {
                    tempStr = tempStr.substring(sepindex+1);
                }                
                nameType[0] = tempStr;
            }
        }
        nameType[1] = "string"; // default to string type
        ReportUtils.getReport().addInfo(
                Messages.MAD_REPORT_GENERATE_EVENT_PART_BO_NOT_FOUND, 
                xpathStr, 
                "{http://www.w3.org/2001/XMLSchema}string");
        return nameType;
    }
	
	/**
	 * A null resource yields null without calling MOF.
	 */
	public static FCMComposite getFlow(Resource resource){
		if (resource == null){
			return null;
		}
		else {	
			return MOF.getFCMComposite(resource);			
		}
	}
	
	/**
	 * Creates a new content provider for every call, so each call builds the table again from the
	 * flow.
	 */
	public static List<MonitorEventsTableRow> getMonitorEvtsTable(FCMComposite flow){
		return (new MonitoringEventsContentProvider(flow)).getData();
	}
    
    /**
     * Reads the "monitorEvents" reference reflectively and returns the application data of the
     * first event whose eventSourceName equals the row's event source address. A missing feature,
     * a feature that is not a reference, or no match gives an empty list.
     */
    public static List<ApplicationData> getApplicationData(FCMBlock def, MonitorEventsTableRow row){
    	Vector monitorList = new Vector();

        EStructuralFeature monitorsFeature = MOF.getEStructuralFeature(def,
                "monitorEvents");
        if (monitorsFeature == null || !(monitorsFeature instanceof EReference))
            return monitorList;

        Iterator iterator = ((List) def.eGet((EReference) monitorsFeature)).iterator();
        String evtSrcName = null;
        while (iterator.hasNext()) {
            EObject currentEvent = (EObject) iterator.next();
            EStructuralFeature eventSourceNameFeature = currentEvent.eClass().getEStructuralFeature(
                    "eventSourceName");
            evtSrcName = (String) currentEvent.eGet(eventSourceNameFeature);

            if (evtSrcName != null && evtSrcName.equals(row.getEventSourceAddress())) {
                // found
                EStructuralFeature structuralFeature = currentEvent.eClass().getEStructuralFeature(
                        "eventXMLDoc");
                // A matching event without an eventXMLDoc feature is passed over and the search
                // goes on.
                if (structuralFeature != null) {
                    MonitorEvent monitorEvent = (MonitorEvent) currentEvent.eGet(structuralFeature);
                    return monitorEvent.getApplicationData();
                }
            }
        }
        
    	return monitorList;
    }
    
    public static boolean isAcceptableXPath(String xpathStr) {
        return MFTXPathHelper.isAcceptableXPath(xpathStr);
    }
    
    /**
     * The trailing slash is required, so "$Root/SOAP" alone returns false; only paths below the
     * SOAP or MIME root trigger the extra root lookup.
     */
    public static boolean isRetrieveMoreXSD(String xpathStr) {
    	if (xpathStr.startsWith("$Root/SOAP/") ||
    		xpathStr.startsWith("$Root/MIME/")) {
    		return true;
    	}
    	return false;
    }
    
    /**
     * Strips the flow file extension and turns slashes into dots, so "a/b/Flow." plus the
     * extension becomes "a.b.Flow". The length check leaves a URI that is nothing but the dotted
     * extension untouched.
     */
    protected static String getFullFlowName(String nsurl){
    	String fullname = nsurl;
    	if(nsurl.endsWith("."+EFlowConstants.EFLOW_EXTENSION) && nsurl.length() > (EFlowConstants.EFLOW_EXTENSION.length() + 1)){
    		fullname = nsurl.substring(0, (nsurl.length() - EFlowConstants.EFLOW_EXTENSION.length() - 1));
    	}
    	return fullname.replace("/", ".");
    }
}
