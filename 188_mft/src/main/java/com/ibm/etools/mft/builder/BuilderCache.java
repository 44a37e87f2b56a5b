package com.ibm.etools.mft.builder;

import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.Platform;

/** 
 *   The BuilderCache class holds the builders registered for each project nature.
 */

public class BuilderCache {

   public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corporation" +
      " 2005, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by " + 
      "GSA ADP Schedule Contract with Example Vendor Corp.";
   
  /** 
   * The mappings from Nature IDs to the builder IDs.
   */
  private final Map<String, Set<String>> natureToBuilderMap = new HashMap<String, Set<String>>();
  
  private static final String[] EMPTY_BUILDERS = new String[0];

  /**
   * Lazy creation without synchronisation; concurrent first calls could create two instances.
   */
  private static BuilderCache instance = null;

  public static BuilderCache getInstance() {
    if (instance == null) {
      instance = new BuilderCache();
    }
    return instance;
  }
  
  private BuilderCache() {
  }
  
  /**
   * Returns the message flow builders, in order.
   * 
   * @return the builder IDs
   */
  private Set<String> getMessageFlowBuilders() {
    // A LinkedHashSet keeps insertion order, and that order is the order in which the builders
    // run.
    Set<String> builders = new LinkedHashSet<String>();
    builders.add("com.ibm.etools.mft.esql.lang.esqllangbuilder");
    builders.add("com.ibm.etools.mft.mapping.builder.mappingbuilder");
    builders.add("com.ibm.etools.mft.map.builder.mslmappingbuilder");
    builders.add("com.ibm.etools.mft.flow.msgflowxsltbuilder");
    builders.add("com.ibm.etools.mft.flow.msgflowbuilder");
    
    builders.add("com.ibm.etools.mft.decision.service.ui.decisionservicerulebuilder");
    
    builders.add("com.ibm.etools.mft.applib.flowprojectbuilder");
    
    builders.add("com.ibm.etools.mft.pattern.capture.PatternBuilder");
    
    return builders;
  }
  
  /**
   * This method is used to get the list of natures for which the order of the builders is predefined.
   */
  public List<String> getNaturesWithPredefinedBuilderOrder() {
    List<String> list = new ArrayList<String>();
    list.add("com.ibm.etools.mft.flow.messageflownature");
    list.add("com.ibm.etools.mft.node.messageNodeNature");
    list.add("com.ibm.datatools.core.ui.DatabaseDesignNature");
    list.add("com.ibm.etools.mft.patternauthoringnature");
    list.add("com.ibm.etools.mft.restapi.ui.Nature");
    list.add("com.ibm.etools.msgbroker.tooling.applicationNature");
    list.add("com.ibm.etools.msgbroker.tooling.libraryNature");
    list.add("com.ibm.etools.msgbroker.tooling.messageBrokerProjectNature");
    return list;
  }

  /**
   * Adds a builder registered for a given nature.
   * 
   * @param natureId nature to which a builder is currently being added.
   * @param builderId the Id of the builder as registered in the plugin.xml for the currently registered builder.
   */
  public void addRegisteredBuilderId(String natureId, String builderId) {
    Set<String> builders = (Set<String>) natureToBuilderMap.get(natureId);

    boolean osgiServiceReleased = false;
    try{
      // The special builder sets below are used only when this bundle is present; otherwise every
      // nature goes through the generic branches.
      osgiServiceReleased = (Platform.getBundle(UtilityPlugin.IBM_NODES_PLUGIN_ID) != null);
    }
    catch(Exception e){
      // If we can't determine whether it's released or not, go ahead and assume it is.
      osgiServiceReleased = true;
    }    
    
    // The message flow set is fixed at first registration; the registered builderId is ignored for
    // this nature.
    if(osgiServiceReleased && natureId.equals("com.ibm.etools.mft.flow.messageflownature")){
      if(builders == null){
        Set<String> newBuilders = new LinkedHashSet<String>();
        newBuilders.addAll(getMessageFlowBuilders());
        natureToBuilderMap.put(natureId, newBuilders);
      }}
    
    
    //Adding Application builder and resource validator builder to Application and Library projects
    else if (osgiServiceReleased && ApplicationLibraryHelper.isLibraryOrApplicationNature(natureId)) {
      // add the application builder to the projects with the Application or Library nature
      if (builders == null) {
        builders = new LinkedHashSet<String>();
      }
      builders.add("com.ibm.etools.mft.applib.applibbuilder");
      builders.add("com.ibm.etools.mft.applib.applibresourcevalidator");
      builders.add(builderId);
      natureToBuilderMap.put(natureId, builders);
    }
    else if (osgiServiceReleased && natureId.equals("com.ibm.etools.mft.node.messageNodeNature")) {
      if (builders == null) {
        Set<String> newBuilders = new LinkedHashSet<String>();
        newBuilders.add("com.ibm.etools.mft.esql.lang.esqllangbuilder");
        newBuilders.add("com.ibm.etools.mft.mapping.builder.mappingbuilder");
        newBuilders.add("com.ibm.etools.mft.map.builder.mslmappingbuilder");
        newBuilders.add("com.ibm.etools.mft.node.msgnodebuilder");
        newBuilders.add("com.ibm.etools.mft.flow.msgflowxsltbuilder");
        newBuilders.add("com.ibm.etools.mft.flow.msgflowbuilder");
        natureToBuilderMap.put(natureId, newBuilders);
      }
    }
    else if (osgiServiceReleased && natureId.equals("com.ibm.datatools.core.ui.DatabaseDesignNature")) {    
      if (builders == null) {
        Set<String> newBuilders = new LinkedHashSet<String>();
        newBuilders.add("com.ibm.etools.mft.rdb.builder.dbmbuilder");
        natureToBuilderMap.put(natureId, newBuilders);
      }
    }
    else if (osgiServiceReleased && natureId.equals("com.ibm.etools.mft.patternauthoringnature")) {
      if (builders == null) {
          Set<String> newBuilders = new LinkedHashSet<String>();
          newBuilders.add("com.ibm.etools.mft.pattern.capture.PatternBuilder");          
          newBuilders.add(builderId);
          natureToBuilderMap.put(natureId, newBuilders); 
        }
    }
    else if (!WorkspaceHelper.isMessageBrokerProjectNature(natureId)) {
      // If we get here then the projects are not message broker projects...
      if (builders == null) {
        builders = new LinkedHashSet<String>();
        natureToBuilderMap.put(natureId, builders);
      }
      builders.add(builderId);
    }
    else if (osgiServiceReleased && natureId.equals("com.ibm.etools.mft.restapi.ui.Nature")) {
    	 if (builders == null) {
    		 Set<String> newBuilders = new LinkedHashSet<String>();
    		 newBuilders.add("com.ibm.etools.mft.restapi.ui.restApiBuilder");
    		 newBuilders.add(builderId);
    		 natureToBuilderMap.put(natureId, newBuilders); 
    	 }
      }
  // This check is separate from the chain above, so for a message broker project nature it
  // replaces any earlier set on every call and ignores builderId.
  if (osgiServiceReleased && WorkspaceHelper.isMessageBrokerProjectNature(natureId)) {
        Set<String> newBuilders = new LinkedHashSet<String>();
        newBuilders.add("com.ibm.etools.mft.applib.mbprojectbuilder");
        newBuilders.add("com.ibm.etools.msg.validation.dfdl.mlibdfdlbuilder");
        newBuilders.add("com.ibm.etools.mft.flow.adapters.adapterbuilder");
        newBuilders.add("com.ibm.etools.mft.flow.sca.scabuilder");
        newBuilders.add("com.ibm.etools.msg.validation.dfdl.mbprojectresourcesbuilder");
        newBuilders.addAll(getMessageFlowBuilders());
        
        // drop the flow project builder and the mapping builder from the message flow builders
        newBuilders.remove("com.ibm.etools.mft.applib.flowprojectbuilder");
        // Removing the entries keeps the relative order of the rest, so the remaining message flow
        // builders run in the same order after the project builders.
        newBuilders.remove("com.ibm.etools.mft.mapping.builder.mappingbuilder");

        // populate the message broker project builders
        newBuilders.add("com.ibm.etools.msg.validation.dfdl.dfdlqnamevalidator");
        newBuilders.add("com.ibm.etools.mft.bar.ext.barbuilder");
        
 // Added after the message flow builders.
        newBuilders.add("com.ibm.etools.mft.unittest.ui.TestCaseBuilder");
        natureToBuilderMap.put(natureId, newBuilders);
      }
  
  }

  /**
   * Returns the builders registered for a given nature. <code>natureId</code>.
   *  
   * @param natureId project nature from which the registered builders are retrieved.
   * @return the project's configured builders. If there are no configured builders, a zero-length array is returned.
   */
  public String[] getBuildersForNature(String natureId) {
    Set<String> builders = (Set<String>) natureToBuilderMap.get(natureId);
    if (builders == null) {
      return EMPTY_BUILDERS;
    }
    // A new array is returned on each call, so callers cannot change the cached set through it.
    return (String[]) builders.toArray(new String[builders.size()]);
  }
  
  /**
   * Returns the builders registered for a given nature, taking the other natures of the project into account.
   * No builders are returned for the Java nature if the project also has one of these natures:
   * com.ibm.wbit.project.wbisolutionnature
   * com.ibm.wbit.project.sharedartifactmodulenature
   * com.ibm.wbit.project.generalmodulenature
   * com.ibm.ws.rapiddeploy.core.WRDStagingNature
   * com.ibm.wbit.comptest.ct.core.ctprojectnature
   * com.ibm.etools.mft.jcn.jcnnature
   */
  public String[] getBuildersForNature(String pNatureId, String[] pNatureList) {    
    List<String> naturesList = Arrays.asList(pNatureList);
    Set<String> builders = null;

    if (pNatureId.equals("org.eclipse.jdt.core.javanature")) {
      // For the Java nature, builders are withheld when any of the listed natures is also on the
      // project; the comparison is exact string matching.
      if (!naturesList.contains("com.ibm.wbit.project.wbisolutionnature") &&
          !naturesList.contains("com.ibm.wbit.project.sharedartifactmodulenature") &&
          !naturesList.contains("com.ibm.wbit.project.generalmodulenature") &&
          !naturesList.contains("com.ibm.ws.rapiddeploy.core.WRDStagingNature") && 
          !naturesList.contains("com.ibm.wbit.comptest.ct.core.ctprojectnature") &&
          !naturesList.contains("com.ibm.etools.mft.jcn.jcnnature")) {
        builders = (Set<String>) natureToBuilderMap.get(pNatureId);
      }
    }
    else {
      // In most circumstances we pick straight up from the map
      builders = (Set<String>) natureToBuilderMap.get(pNatureId);
    }

    if (builders == null) {
      return EMPTY_BUILDERS;
    }
    return (String[]) builders.toArray(new String[builders.size()]);
  } 
  
}
