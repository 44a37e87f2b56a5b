package com.ibm.etools.pd.utils.resources;

import com.ibm.etools.perftrace.util.BaseScanner;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.hyades.models.cbe.CBECommonBaseEvent;
import org.eclipse.hyades.models.cbe.CBEComponentIdentification;
import org.eclipse.hyades.models.cbe.CBEContextDataElement;
import org.eclipse.hyades.models.cbe.CBEDefaultElement;
import org.eclipse.hyades.models.cbe.CBEDefaultEvent;
import org.eclipse.hyades.models.cbe.CBEExtendedDataElement;
import org.eclipse.hyades.models.cbe.CBEFactory;
import org.eclipse.hyades.models.cbe.CBEMsgDataElement;
import org.eclipse.hyades.models.hierarchy.HierarchyFactory;
import org.eclipse.hyades.models.hierarchy.TRCAgent;
import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.hyades.models.hierarchy.TRCConfiguration;
import org.eclipse.hyades.models.hierarchy.TRCEnvironmentVariable;
import org.eclipse.hyades.models.hierarchy.TRCExecParameter;
import org.eclipse.hyades.models.hierarchy.TRCFilter;
import org.eclipse.hyades.models.hierarchy.TRCMonitor;
import org.eclipse.hyades.models.hierarchy.TRCNode;
import org.eclipse.hyades.models.hierarchy.TRCOption;
import org.eclipse.hyades.models.hierarchy.TRCProcessProxy;
import org.eclipse.hyades.models.internal.sdb.SDBDirective;
import org.eclipse.hyades.models.internal.sdb.SDBFactory;
import org.eclipse.hyades.models.internal.sdb.SDBMatchPattern;
import org.eclipse.hyades.models.internal.sdb.SDBRuntime;
import org.eclipse.hyades.models.internal.sdb.SDBSolution;
import org.eclipse.hyades.models.internal.sdb.SDBSymptom;
import org.eclipse.hyades.models.trace.TRCArrayClass;
import org.eclipse.hyades.models.trace.TRCClass;
import org.eclipse.hyades.models.trace.TRCObject;
import org.eclipse.hyades.models.trace.TRCProcess;
import org.eclipse.hyades.models.trace.TraceFactory;

/**
 * Builds model objects while a document is scanned. Each create...NestedObj method is called with
 * the current parent object and handles one child element. The inherited elementNumber selects the
 * child. On return, newObject holds the object that later content should go into, and newType
 * holds its type code.
 */
public class HyadesScanner extends BaseScanner {

 /**
  * Creates the CBE objects. It must be set before any cbe_ method runs, or the first nested
  * element throws a NullPointerException.
  */
 protected CBEFactory factory1;
 
 /**
  * Creates the hierarchy objects. createhierarchy_TRCAgentNestedObj also uses factory4, so a
  * hierarchy document with a process under an agent needs both.
  */
 protected HierarchyFactory factory2;

/**
 * Creates the SDB objects.
 */
protected SDBFactory factory3;

/**
 * Creates the trace objects, including the process held by a hierarchy agent.
 */
protected TraceFactory factory4;


// Each create...NestedObj method builds the child named by elementNumber,
// sets its attributes and attaches it to the given parent.
protected void createcbe_CBECommonBaseEventNestedObj(CBECommonBaseEvent obj)
{
   switch (elementNumber)
   {

      case 281520561: // ecore_ref_MsgDataElement
         CBEMsgDataElement tempcbe_MsgDataElement = factory1.createCBEMsgDataElement();
         newObject = tempcbe_MsgDataElement;
         newType = 1291681891;
         setcbe_CBEMsgDataElementAttribs(tempcbe_MsgDataElement);
         // A single-valued reference. A second MsgDataElement under the same event replaces the
         // first one rather than adding to it.
         obj.setMsgDataElement(tempcbe_MsgDataElement);
         break;

      case 520129501: // ecore_ref_SourceComponentId
         CBEComponentIdentification tempcbe_SourceComponentId = factory1.createCBEComponentIdentification();
         newObject = tempcbe_SourceComponentId;
         // The type code belongs to the class, not the reference, so SourceComponentId and
         // ReporterComponentId both set -1617576359.
         newType = -1617576359;
         setcbe_CBEComponentIdentificationAttribs(tempcbe_SourceComponentId);
         obj.setSourceComponentId(tempcbe_SourceComponentId);
         break;

      case 1202026327: // ecore_ref_ReporterComponentId
         CBEComponentIdentification tempcbe_ReporterComponentId = factory1.createCBEComponentIdentification();
         newObject = tempcbe_ReporterComponentId;
         newType = -1617576359;
         setcbe_CBEComponentIdentificationAttribs(tempcbe_ReporterComponentId);
         obj.setReporterComponentId(tempcbe_ReporterComponentId);
         break;

	  case -1319214260: // ecore_ref_ExtendedProperties
         // A reference of this kind can hold more than one element class. The type attribute picks
         // the class: -404608633 gives an extended data element and 0 gives a default element. For
         // any other value neither case runs, and this method does not set newObject.
         switch	(getTypeAttributeInt())
         {
               case -404608633: {
                 CBEExtendedDataElement tempcbe_ExtendedDataElement = factory1.createCBEExtendedDataElement();
                 newObject = tempcbe_ExtendedDataElement;
                 newType = -404608633;
                 setcbe_CBEExtendedDataElementAttribs(tempcbe_ExtendedDataElement);
                 // ecore.ref
                 InternalEList val_ExtendedProperties = (InternalEList)
                 obj.getExtendedProperties(); 
                 // addUnique skips the duplicate check that add would make. The element was just
                 // created, so it cannot already be in the list. Each nested element of this name
                 // appends one more entry, in document order.
                 val_ExtendedProperties.addUnique(tempcbe_ExtendedDataElement);
                 break;
               }
	
              // For an extended element, newType repeats the type attribute value. For the default
              // element it is set to 1351441453, not to 0, because the code identifies the created
              // class.
              case 0: {
                 CBEDefaultElement tempcbe_DefaultElement = factory1.createCBEDefaultElement();
                 newObject = tempcbe_DefaultElement;
                 newType = 1351441453;
                 setcbe_CBEDefaultElementAttribs(tempcbe_DefaultElement);
                 // ecore.ref
                 InternalEList val_ExtendedProperties = (InternalEList)
                 obj.getExtendedProperties(); 
                 val_ExtendedProperties.addUnique(tempcbe_DefaultElement);
                 break;
              }
           } break;

      case 1653163536: // ecore_ref_ContextDataElements
         CBEContextDataElement tempcbe_ContextDataElements = factory1.createCBEContextDataElement();
         newObject = tempcbe_ContextDataElements;
         newType = -1681899403;
         setcbe_CBEContextDataElementAttribs(tempcbe_ContextDataElements);
         // ecore.ref
         InternalEList val_ContextDataElements = (InternalEList)
         obj.getContextDataElements(); 
         val_ContextDataElements.addUnique(tempcbe_ContextDataElements);
         break;

      // An element name not listed for this parent is reported as NOT_AN_OBJECT, and nothing is
      // created or attached.
      default: 
         newObject = NOT_AN_OBJECT;
         break;
   }
}

protected void createcbe_CBEExtendedDataElementNestedObj(CBEExtendedDataElement obj)
{
   switch (elementNumber)
   {

      case 1659526655: // ecore_ref_Children
         switch	(getTypeAttributeInt())
         {
               case -404608633: {
                 CBEExtendedDataElement tempcbe_Children = factory1.createCBEExtendedDataElement();
                 newObject = tempcbe_Children;
                 newType = -404608633;
                 setcbe_CBEExtendedDataElementAttribs(tempcbe_Children);
                 // ecore.ref
                 InternalEList val_Children = (InternalEList)
                 obj.getChildren(); 
                 val_Children.addUnique(tempcbe_Children);
                 break;
               }
	
              case 0: {
                 CBEDefaultElement tempcbe_Children = factory1.createCBEDefaultElement();
                 newObject = tempcbe_Children;
                 newType = 1351441453;
                 setcbe_CBEDefaultElementAttribs(tempcbe_Children);
                 // ecore.ref
                 InternalEList val_Children = (InternalEList)
                 obj.getChildren(); 
                 val_Children.addUnique(tempcbe_Children);
                 break;
              }
           } break;

      // Values is an attribute list written as child elements. The parent stays the current object
      // and its value list is pushed onto lists, so that the element's content can be added to it.
      // attributeAsElement counts how many such elements are open.
      case -823812830: // ecore_attref_Values
         newObject = obj;
         // The list pushed here is the live list returned by getValues(), so anything appended to
         // it lands in obj.
         lists.add(obj.getValues());
         newType = -823812830;
		 attributeAsElement++;
         break;

      default: 
         newObject = NOT_AN_OBJECT;
         break;
   }
}

protected void createcbe_CBEMsgDataElementNestedObj(CBEMsgDataElement obj)
{
   switch (elementNumber)
   {

      // Same attribute-as-element handling as Values. Catalog tokens are collected into the
      // message element's own list, and obj remains the current object.
      case 482352402: // ecore_attref_MsgCatalogTokens
         newObject = obj;
         lists.add(obj.getMsgCatalogTokens());
         newType = 482352402;
		 attributeAsElement++;
         break;

      default: 
         newObject = NOT_AN_OBJECT;
         break;
   }
}

protected void createcbe_CBEDefaultEventNestedObj(CBEDefaultEvent obj)
{
   switch (elementNumber)
   {

	  // Same handling as ExtendedProperties on a common base event. The same element number and
	  // type codes apply because the feature has the same name.
	  case -1319214260: // ecore_ref_ExtendedProperties
         switch	(getTypeAttributeInt())
         {
               case -404608633: {
                 CBEExtendedDataElement tempcbe_ExtendedDataElement = factory1.createCBEExtendedDataElement();
                 newObject = tempcbe_ExtendedDataElement;
                 newType = -404608633;
                 setcbe_CBEExtendedDataElementAttribs(tempcbe_ExtendedDataElement);
                 // ecore.ref
                 InternalEList val_ExtendedProperties = (InternalEList)
                 obj.getExtendedProperties(); 
                 val_ExtendedProperties.addUnique(tempcbe_ExtendedDataElement);
                 break;
               }
	
              case 0: {
                 CBEDefaultElement tempcbe_DefaultElement = factory1.createCBEDefaultElement();
                 newObject = tempcbe_DefaultElement;
                 newType = 1351441453;
                 setcbe_CBEDefaultElementAttribs(tempcbe_DefaultElement);
                 // ecore.ref
                 InternalEList val_ExtendedProperties = (InternalEList)
                 obj.getExtendedProperties(); 
                 val_ExtendedProperties.addUnique(tempcbe_DefaultElement);
                 break;
              }
           } break;

      default: 
         newObject = NOT_AN_OBJECT;
         break;
   }
}

protected void createcbe_CBEDefaultElementNestedObj(CBEDefaultElement obj)
{
   switch (elementNumber)
   {

      // The children of a default element follow the same two-way type choice as the children of
      // an extended element, so the tree can nest any mix of the two.
      case 1659526655: // ecore_ref_Children
         switch	(getTypeAttributeInt())
         {
               case -404608633: {
                 CBEExtendedDataElement tempcbe_Children = factory1.createCBEExtendedDataElement();
                 newObject = tempcbe_Children;
                 newType = -404608633;
                 setcbe_CBEExtendedDataElementAttribs(tempcbe_Children);
                 // ecore.ref
                 InternalEList val_Children = (InternalEList)
                 obj.getChildren(); 
                 val_Children.addUnique(tempcbe_Children);
                 break;
               }
	
              case 0: {
                 CBEDefaultElement tempcbe_Children = factory1.createCBEDefaultElement();
                 newObject = tempcbe_Children;
                 newType = 1351441453;
                 setcbe_CBEDefaultElementAttribs(tempcbe_Children);
                 // ecore.ref
                 InternalEList val_Children = (InternalEList)
                 obj.getChildren(); 
                 val_Children.addUnique(tempcbe_Children);
                 break;
              }
           } break;

      case -823812830: // ecore_attref_Values
         newObject = obj;
         lists.add(obj.getValues());
         newType = -823812830;
		 attributeAsElement++;
         break;

      default: 
         newObject = NOT_AN_OBJECT;
         break;
   }
}


protected void createhierarchy_TRCProcessProxyNestedObj(TRCProcessProxy obj)
{
   switch (elementNumber)
   {

      // The process proxy's node is single-valued. ExecParameters, agentProxies and
      // environmentVariables are lists that gain one entry per element.
      case 3386882: // ecore_ref_node
         TRCNode temphierarchy_node = factory2.createTRCNode();
         newObject = temphierarchy_node;
         newType = 1688343746;
         sethierarchy_TRCNodeAttribs(temphierarchy_node);
         obj.setNode(temphierarchy_node);
         break;

      case 429692251: // ecore_ref_ExecParameters
         TRCExecParameter temphierarchy_ExecParameters = factory2.createTRCExecParameter();
         newObject = temphierarchy_ExecParameters;
         newType = 151150424;
         sethierarchy_TRCExecParameterAttribs(temphierarchy_ExecParameters);
         // ecore.ref
         InternalEList val_ExecParameters = (InternalEList)
         obj.getExecParameters(); 
         val_ExecParameters.addUnique(temphierarchy_ExecParameters);
         break;

      case 1267502279: // ecore_ref_agentProxies
         TRCAgentProxy temphierarchy_agentProxies = factory2.createTRCAgentProxy();
         newObject = temphierarchy_agentProxies;
         // The same code as the agentProxy case in createhierarchy_TRCAgentNestedObj, because both
         // create TRCAgentProxy.
         newType = -85587671;
         sethierarchy_TRCAgentProxyAttribs(temphierarchy_agentProxies);
         // ecore.ref
         InternalEList val_agentProxies = (InternalEList)
         obj.getAgentProxies(); 
         val_agentProxies.addUnique(temphierarchy_agentProxies);
         break;

      case -1638788956: // ecore_ref_environmentVariables
         TRCEnvironmentVariable temphierarchy_environmentVariables = factory2.createTRCEnvironmentVariable();
         newObject = temphierarchy_environmentVariables;
         newType = 1604445935;
         sethierarchy_TRCEnvironmentVariableAttribs(temphierarchy_environmentVariables);
         // ecore.ref
         InternalEList val_environmentVariables = (InternalEList)
         obj.getEnvironmentVariables(); 
         val_environmentVariables.addUnique(temphierarchy_environmentVariables);
         break;

      default: 
         newObject = NOT_AN_OBJECT;
         break;
   }
}

protected void createhierarchy_TRCAgentNestedObj(TRCAgent obj)
{
   switch (elementNumber)
   {

      case -1196445079: // ecore_ref_agentProxy
         TRCAgentProxy temphierarchy_agentProxy = factory2.createTRCAgentProxy();
         newObject = temphierarchy_agentProxy;
         newType = -85587671;
         sethierarchy_TRCAgentProxyAttribs(temphierarchy_agentProxy);
         obj.setAgentProxy(temphierarchy_agentProxy);
         break;

	  case -309518737: // ecore_ref_process
         // Only type -991500641 is listed here, so only a TRCProcess can be read as an agent's
         // process. Any other type attribute value creates nothing.
         switch	(getTypeAttributeInt())
         {
               case -991500641:
                 TRCProcess temptrace_process = factory4.createTRCProcess();
                 newObject = temptrace_process;
                 newType = -991500641;
                 settrace_TRCProcessAttribs(temptrace_process);
                 obj.setProcess(temptrace_process);
                 break;
	
           } break;

      default: 
         newObject = NOT_AN_OBJECT;
         break;
   }
}

protected void createhierarchy_TRCAgentProxyNestedObj(TRCAgentProxy obj)
{
   switch (elementNumber)
   {

      case -214226371: // ecore_ref_configurations
         TRCConfiguration temphierarchy_configurations = factory2.createTRCConfiguration();
         newObject = temphierarchy_configurations;
         newType = -1532189130;
         sethierarchy_TRCConfigurationAttribs(temphierarchy_configurations);
         // ecore.ref
         InternalEList val_configurations = (InternalEList)
         obj.getConfigurations(); 
         val_configurations.addUnique(temphierarchy_configurations);
         break;

      case 92750597: // ecore_ref_agent
         // A nested agent element always creates a new TRCAgent. An agent proxy read this way
         // never points to an agent created elsewhere in the document.
         TRCAgent temphierarchy_agent = factory2.createTRCAgent();
         newObject = temphierarchy_agent;
         newType = 786805829;
         sethierarchy_TRCAgentAttribs(temphierarchy_agent);
         obj.setAgent(temphierarchy_agent);
         break;

      default: 
         newObject = NOT_AN_OBJECT;
         break;
   }
}

protected void createhierarchy_TRCConfigurationNestedObj(TRCConfiguration obj)
{
   switch (elementNumber)
   {

      case -1249474914: // ecore_ref_options
         TRCOption temphierarchy_options = factory2.createTRCOption();
         newObject = temphierarchy_options;
         newType = -969261259;
         sethierarchy_TRCOptionAttribs(temphierarchy_options);
         // ecore.ref
         InternalEList val_options = (InternalEList)
         obj.getOptions(); 
         val_options.addUnique(temphierarchy_options);
         break;

      case -854547461: // ecore_ref_filters
         TRCFilter temphierarchy_filters = factory2.createTRCFilter();
         newObject = temphierarchy_filters;
         newType = -1233616328;
         sethierarchy_TRCFilterAttribs(temphierarchy_filters);
         // ecore.ref
         InternalEList val_filters = (InternalEList)
         obj.getFilters(); 
         val_filters.addUnique(temphierarchy_filters);
         break;

      default: 
         newObject = NOT_AN_OBJECT;
         break;
   }
}

protected void createhierarchy_TRCNodeNestedObj(TRCNode obj)
{
   switch (elementNumber)
   {

      // The node gets a newly created monitor here. A monitor's nodes, in
      // createhierarchy_TRCMonitorNestedObj, are also newly created, so nesting in each direction
      // builds separate objects.
      case 1236319578: // ecore_ref_monitor
         TRCMonitor temphierarchy_monitor = factory2.createTRCMonitor();
         newObject = temphierarchy_monitor;
         newType = -1791500646;
         sethierarchy_TRCMonitorAttribs(temphierarchy_monitor);
         obj.setMonitor(temphierarchy_monitor);
         break;

      case -393812451: // ecore_ref_processProxies
         TRCProcessProxy temphierarchy_processProxies = factory2.createTRCProcessProxy();
         newObject = temphierarchy_processProxies;
         newType = 66588671;
         sethierarchy_TRCProcessProxyAttribs(temphierarchy_processProxies);
         // ecore.ref
         InternalEList val_processProxies = (InternalEList)
         obj.getProcessProxies(); 
         val_processProxies.addUnique(temphierarchy_processProxies);
         break;

      default: 
         newObject = NOT_AN_OBJECT;
         break;
   }
}

protected void createhierarchy_TRCMonitorNestedObj(TRCMonitor obj)
{
   switch (elementNumber)
   {

      case 104993457: // ecore_ref_nodes
         TRCNode temphierarchy_nodes = factory2.createTRCNode();
         newObject = temphierarchy_nodes;
         newType = 1688343746;
         sethierarchy_TRCNodeAttribs(temphierarchy_nodes);
         // ecore.ref
         InternalEList val_nodes = (InternalEList)
         obj.getNodes(); 
         val_nodes.addUnique(temphierarchy_nodes);
         break;

      default: 
         newObject = NOT_AN_OBJECT;
         break;
   }
}

protected void createsdb_SDBRuntimeNestedObj(SDBRuntime obj)
{
   switch (elementNumber)
   {

      // Symptoms, solutions and directives can nest inside one another. Each nested element
      // creates a new object, so a chain such as symptom, solution, symptom produces three
      // objects, not a link back to the first.
      case 224461316: // ecore_ref_directives
         SDBDirective tempsdb_directives = factory3.createSDBDirective();
         newObject = tempsdb_directives;
         newType = -1983248377;
         setsdb_SDBDirectiveAttribs(tempsdb_directives);
         // ecore.ref
         InternalEList val_directives = (InternalEList)
         obj.getDirectives(); 
         val_directives.addUnique(tempsdb_directives);
         break;

      case 1801066346: // ecore_ref_symptoms
         SDBSymptom tempsdb_symptoms = factory3.createSDBSymptom();
         newObject = tempsdb_symptoms;
         newType = -1498268703;
         setsdb_SDBSymptomAttribs(tempsdb_symptoms);
         // ecore.ref
         InternalEList val_symptoms = (InternalEList)
         obj.getSymptoms(); 
         val_symptoms.addUnique(tempsdb_symptoms);
         break;

      // The element number -994287078 means solutions for every SDB parent that accepts it, and it
      // always sets type code 489191105.
      case -994287078: // ecore_ref_solutions
         SDBSolution tempsdb_solutions = factory3.createSDBSolution();
         newObject = tempsdb_solutions;
         newType = 489191105;
         setsdb_SDBSolutionAttribs(tempsdb_solutions);
         // ecore.ref
         InternalEList val_solutions = (InternalEList)
         obj.getSolutions(); 
         val_solutions.addUnique(tempsdb_solutions);
         break;

      default: 
         newObject = NOT_AN_OBJECT;
         break;
   }
}

protected void createsdb_SDBSymptomNestedObj(SDBSymptom obj)
{
   switch (elementNumber)
   {

      case 1246004963: // ecore_ref_patterns
         SDBMatchPattern tempsdb_patterns = factory3.createSDBMatchPattern();
         newObject = tempsdb_patterns;
         newType = -1794484397;
         setsdb_SDBMatchPatternAttribs(tempsdb_patterns);
         // ecore.ref
         InternalEList val_patterns = (InternalEList)
         obj.getPatterns(); 
         val_patterns.addUnique(tempsdb_patterns);
         break;

      case -994287078: // ecore_ref_solutions
         SDBSolution tempsdb_solutions = factory3.createSDBSolution();
         newObject = tempsdb_solutions;
         newType = 489191105;
         setsdb_SDBSolutionAttribs(tempsdb_solutions);
         // ecore.ref
         InternalEList val_solutions = (InternalEList)
         obj.getSolutions(); 
         val_solutions.addUnique(tempsdb_solutions);
         break;

      default: 
         newObject = NOT_AN_OBJECT;
         break;
   }
}

protected void createsdb_SDBSolutionNestedObj(SDBSolution obj)
{
   switch (elementNumber)
   {

      case 1801066346: // ecore_ref_symptoms
         SDBSymptom tempsdb_symptoms = factory3.createSDBSymptom();
         newObject = tempsdb_symptoms;
         newType = -1498268703;
         setsdb_SDBSymptomAttribs(tempsdb_symptoms);
         // ecore.ref
         InternalEList val_symptoms = (InternalEList)
         obj.getSymptoms(); 
         val_symptoms.addUnique(tempsdb_symptoms);
         break;

      case 224461316: // ecore_ref_directives
         SDBDirective tempsdb_directives = factory3.createSDBDirective();
         newObject = tempsdb_directives;
         newType = -1983248377;
         setsdb_SDBDirectiveAttribs(tempsdb_directives);
         // ecore.ref
         InternalEList val_directives = (InternalEList)
         obj.getDirectives(); 
         val_directives.addUnique(tempsdb_directives);
         break;

      default: 
         newObject = NOT_AN_OBJECT;
         break;
   }
}

protected void createsdb_SDBDirectiveNestedObj(SDBDirective obj)
{
   switch (elementNumber)
   {

      case -994287078: // ecore_ref_solutions
         SDBSolution tempsdb_solutions = factory3.createSDBSolution();
         newObject = tempsdb_solutions;
         newType = 489191105;
         setsdb_SDBSolutionAttribs(tempsdb_solutions);
         // ecore.ref
         InternalEList val_solutions = (InternalEList)
         obj.getSolutions(); 
         val_solutions.addUnique(tempsdb_solutions);
         break;

      default: 
         newObject = NOT_AN_OBJECT;
         break;
   }
}

protected void createtrace_TRCObjectNestedObj(TRCObject obj)
{
   switch (elementNumber)
   {

      // The class of the is_a reference depends on the type attribute: 1328799855 gives a
      // TRCArrayClass and 0 gives a plain TRCClass with code 1211350440. is_a is single-valued, so
      // a later is_a element replaces the earlier one.
      case 104535: // ecore_ref_is_a
         switch	(getTypeAttributeInt())
         {
               case 1328799855: {
                 TRCArrayClass temptrace_is_a = factory4.createTRCArrayClass();
                 newObject = temptrace_is_a;
                 newType = 1328799855;
                 settrace_TRCArrayClassAttribs(temptrace_is_a);
                 obj.setIsA(temptrace_is_a);
                 break;
               }
	
              // The plain-class case sets newType to 1211350440, not 0, so code that reads newType
              // sees the class that was created.
              case 0: {
                 TRCClass temptrace_is_a = factory4.createTRCClass();
                 newObject = temptrace_is_a;
                 newType = 1211350440;
                 settrace_TRCClassAttribs(temptrace_is_a);
                 obj.setIsA(temptrace_is_a);
                 break;
              }
           } break;

      default: 
         newObject = NOT_AN_OBJECT;
         break;
   }
}

}
