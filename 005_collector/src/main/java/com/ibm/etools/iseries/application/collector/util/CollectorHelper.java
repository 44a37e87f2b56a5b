/*
 * Helper routines for collectors that build an application model: they add "invokes" relationships
 * between artifacts, format RSE location strings from a connection's profile and connection names,
 * return the iSeries connection held by a collector resource, and find main entry points in a
 * source container. The resolve methods take a bound procedure name and look for the callable
 * block it refers to. They search either source containers directly, or ILE programs and service
 * programs through their bound modules and exports back to the source container each module was
 * built from. Every match ends in createInvokesRelationShip with type and subtype "invokes". The
 * allowDuplicates flag is passed through unchanged, and it decides whether this class or the
 * factory adds the relationship.
 */
package com.ibm.etools.iseries.application.collector.util;

import com.ibm.etools.iseries.app.model.bin.ILEProgram;
import com.ibm.etools.iseries.app.model.bin.ServiceProgram;
import com.ibm.etools.iseries.app.model.src.CLMainEntryPoint;
import com.ibm.etools.iseries.app.model.src.COBOLMainEntryPoint;
import com.ibm.etools.iseries.app.model.src.RPGMainEntryPoint;
import com.ibm.etools.iseries.application.collector.resource.I5OSMemberResource;
import com.ibm.etools.iseries.application.collector.resource.IFSSourceFileResource;
import com.ibm.etools.iseries.application.collector.resource.ISeriesProjectMemberResource;
import com.ibm.etools.iseries.application.collector.resource.LPEXEditorResource;
import com.ibm.etools.iseries.application.collector.resource.LocalFileResource;
import com.ibm.etools.iseries.core.api.ISeriesConnection;
import com.ibm.etools.systems.app.model.ApplicationModel;
import com.ibm.etools.systems.app.model.Artifact;
import com.ibm.etools.systems.app.model.bin.BinaryCallableBlock;
import com.ibm.etools.systems.app.model.bin.BoundModule;
import com.ibm.etools.systems.app.model.bin.LibraryCallableExport;
import com.ibm.etools.systems.app.model.src.CallableBlock;
import com.ibm.etools.systems.app.model.src.CallableBlockWithSignature;
import com.ibm.etools.systems.app.model.src.InvokesRelationship;
import com.ibm.etools.systems.app.model.src.MainEntryPoint;
import com.ibm.etools.systems.app.model.src.SourceContainer;
import com.ibm.etools.systems.app.model.src.SrcFactory;
import com.ibm.etools.systems.application.collector.resource.CollectorResource;

import java.util.List;

/**
 *
 * iSeries Artifacts Collector. 
 * Helper methods for collectors.
 */
public class CollectorHelper 
{

    public static final String copyright = "© Copyright IBM Corporation 2003, 2006."; //$NON-NLS-1$
    
    /**
     * Create Invokes Relationship in AppModel. Warning: this method does not
     * ensure that the relationship created is unique.
     */
    public static void createInvokesRelationShip(SrcFactory mainModel, ApplicationModel appModel, Artifact source,
    		                                     Artifact target, int sourcePosition, String type, String subType) {
    	// Always passes true, so each call appends a new relationship even when an identical one
    	// is already in the model.
    	CollectorHelper.createInvokesRelationShip(mainModel, appModel, source, target, sourcePosition, type, subType, true);
    }
    
    /**
     * Create Invokes Relationship in AppModel. When duplicates are allowed the
     * relationship is always added; otherwise the factory decides.
     */
    public static void createInvokesRelationShip(SrcFactory mainModel, ApplicationModel appModel, Artifact source,
                                                 Artifact target, int sourcePosition, String type, String subType, boolean allowDuplicates) {
    	// With duplicates allowed, the relationship is built here and appended straight to the
    	// model's relationship list. Otherwise the factory's six-argument form creates it, so any
    	// uniqueness check belongs to the factory.
    	if (allowDuplicates) {
    		
          InvokesRelationship invokesRelationship = mainModel.createInvokesRelationship();
          invokesRelationship.setSource(source);
          invokesRelationship.setTarget(target);
          invokesRelationship.setSourcePosition(sourcePosition);
          invokesRelationship.setType(type);
          invokesRelationship.setSubtype(subType);
          // Without this add, the relationship would be built but would not be part of the model.
          appModel.getRelationships().add(invokesRelationship);
    	} else {
    		mainModel.createInvokesRelationship(appModel, source, target, sourcePosition, type, subType);
    	}
    }
    
    
    /**
     * Creates RSE Profile.ConnectionName:factoryId:remotePath style location
     * as a string using the various data values provided.
     */
    public static String getRSELocation(String profileName, String connectionName, String factoryId, String remotePath) {
      // Null parts come out as the text "null". Example: profile "P", connection "C", factory "F"
      // and path "R" give "P.C:F:R".
      return new StringBuilder(String.valueOf(profileName)).append(".").append(connectionName).append(":").append(factoryId).append(":").append(remotePath).toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

    /**
     * Creates a RSE Profile.ConnectionName:ibm.files400:(remotePath) location
     * from the remotePath specified.
     */  
    public static String getRSEObjectLocation(ISeriesConnection connection, String remotePath) {
      // The connection is dereferenced directly, so a null connection throws a
      // NullPointerException here, unlike getRSEBinaryLocation.
      return CollectorHelper.getRSELocation(connection.getProfileName(), connection.getConnectionName(), "ibm.files400", remotePath); //$NON-NLS-1$
    }

    /**
     * Creates a RSE Profile.ConnectionName:ibm.filesIFS:(remotePath) location
     * from the remotePath specified.
     */
    public static String getRSEIFSLocation(ISeriesConnection connection, String remotePath) {
      return CollectorHelper.getRSELocation(connection.getProfileName(), connection.getConnectionName(), "ibm.filesIFS", remotePath); //$NON-NLS-1$
    }

    /**
     * Creates a RSE Profile.ConnectionName/(Library) location.
     */
    public static String getRSEBinaryLocation(ISeriesConnection connection, String library) {
      StringBuffer buffer = new StringBuffer();
      // A null connection drops the profile prefix, so library "LIB" gives "/LIB"; with profile
      // "P" and connection "C" it gives "P.C/LIB". The separator before the library is '/', not
      // ':'.
      if (null != connection) {
        buffer.append(connection.getProfileName());
        buffer.append('.');
        buffer.append(connection.getConnectionName());
      }
      buffer.append('/');
      buffer.append(library);
      return buffer.toString();
    }  

    /**
     * Returns the iSeries connection of the given resource, or null if the
     * resource is not one of the known iSeries resource kinds.
     */
    public static ISeriesConnection getISeriesConnection(CollectorResource resource) {
      // Stays null when the resource matches none of the tested classes, and also when the
      // resource is null, since instanceof is false for null.
      ISeriesConnection connection = null;
      // Branches are tested in order and the first matching class supplies the connection.
      if (resource instanceof I5OSMemberResource) {
    	I5OSMemberResource member_resource = (I5OSMemberResource) resource;
        connection = member_resource.getISeriesConnection();
      }

      else if (resource instanceof IFSSourceFileResource) {
        IFSSourceFileResource local_resource = (IFSSourceFileResource) resource;
        connection = local_resource.getISeriesConnection();
      }

      else if (resource instanceof ISeriesProjectMemberResource) {
        ISeriesProjectMemberResource proj_resource = (ISeriesProjectMemberResource) resource;
        connection = proj_resource.getISeriesConnection();
      }
      
      else if (resource instanceof LocalFileResource) {
    	LocalFileResource local_resource = (LocalFileResource) resource;
        connection = local_resource.getISeriesConnection();
      }

      else if (resource instanceof IFSSourceFileResource) {
        IFSSourceFileResource ifs_resource = (IFSSourceFileResource) resource;
        connection = ifs_resource.getISeriesConnection();
      }

      else if (resource instanceof LPEXEditorResource) {
        LPEXEditorResource ifs_resource = (LPEXEditorResource) resource;
        connection = ifs_resource.getISeriesConnection();
      }
      
      return connection;
    }
    
  /**
   * Returns true as soon as one relationship is created, so at most one is added per call, and
   * false if nothing matched. The chain is: a bound module that holds a binary block with the
   * procedure name, then the SourceContainer artifact at that module's source location, then a
   * source block there with the same name. Failing that, the chain ends at the container's main
   * entry point when the container itself has the procedure name.
   */
  private static boolean searchInModules(final SrcFactory mainModel, ApplicationModel appModel, List boundModules, List artifacts, String boundProcedureName, final Artifact callableBlock, int sourcePosition ,boolean allowDuplicates) {
	  boolean possibleMatch;
      for (int x=0; x<boundModules.size(); x++)
      {
        BoundModule thisModule = (BoundModule) boundModules.get(x);
        
        // A binary callable block with the right name only points to the module;
        // the matching source callable block still has to be found in the
        // source container the module was built from.
        List thisModulesCallableBlock = thisModule.getCallableBlocks();
        for (int n=0; n<thisModulesCallableBlock.size(); n++)
        {
          BinaryCallableBlock thisBinaryCallableBlock = (BinaryCallableBlock) thisModulesCallableBlock.get(n);
          // Names are compared ignoring case here and at every later step of the chain.
          if (thisBinaryCallableBlock.getName().equalsIgnoreCase(boundProcedureName))
          {
            for (int o=0; o<artifacts.size(); o++) {
				if (artifacts.get(o) instanceof SourceContainer) {
            	String locationFormat = ((SourceContainer)artifacts.get(o)).getLocation();
			    // Links the module to its source container by comparing locations ignoring case.
			    // getSourceContainer() and its location must be non-null for each module that
			    // reaches this point.
			    if(locationFormat.equalsIgnoreCase(thisModule.getSourceContainer().getLocation()))
				{
					List callableBlocks = ((SourceContainer)artifacts.get(o)).getCallableblocks();
					for (int p=0; p<callableBlocks.size(); p++)
				    {
					    CallableBlock thisCallableBlock = (CallableBlock)callableBlocks.get(p);
					    // Blocks are checked in list order, so either a name match or a qualifying
					    // main entry point can win, whichever comes first. Example: for procedure
					    // "ORDERS" in container "ORDERS", the main entry point is linked even if
					    // it has another name.
					    if (thisCallableBlock.getName().equalsIgnoreCase(boundProcedureName))
					    {
					    	CollectorHelper.createInvokesRelationShip(mainModel,appModel, callableBlock, thisCallableBlock, sourcePosition, "invokes", "invokes" ,allowDuplicates); //$NON-NLS-1$ //$NON-NLS-2$
					    	return true;
					    } else if(thisCallableBlock instanceof MainEntryPoint){
					    	possibleMatch = ((SourceContainer)artifacts.get(o)).getName().equalsIgnoreCase(boundProcedureName);
					    	if(possibleMatch){
					    		CollectorHelper.createInvokesRelationShip(mainModel,appModel, callableBlock, thisCallableBlock,sourcePosition, "invokes", "invokes", allowDuplicates); //$NON-NLS-1$ //$NON-NLS-2$
					    		return true;
					    	}
					    }
					}
				  }
            	}
            }
          }
        }
      }
      return false;
  }
  
  /**
   * Works like searchInModules, but reaches the module through a service program export with the
   * procedure name. The chain runs export, its source module, the binary block, the source
   * container and then the source block or main entry point. It returns at the first relationship
   * created.
   */
  private static boolean searchInServicePrograms(final SrcFactory mainModel, ApplicationModel appModel, List srvPgms, List artifacts, String boundProcedureName, Artifact callableBlock,int sourcePosition, boolean allowDuplicates) {
	  for (int p=0; p<srvPgms.size(); p++)
      {
        ServiceProgram thisServiceProgram = (ServiceProgram) srvPgms.get(p); 
        List callableExports = thisServiceProgram.getCallableExports();
        for (int d=0; d<callableExports.size(); d++)
        {
          LibraryCallableExport thisLibraryExport = (LibraryCallableExport) callableExports.get(d);
          if (thisLibraryExport.getName().equalsIgnoreCase(boundProcedureName))
          {
            // Only the module the export came from is searched, not the service program's other
            // modules.
            BoundModule thisLibraryModule = thisLibraryExport.getSourceModule();

            List thisModulesCallableBlock = thisLibraryModule.getCallableBlocks();
            for (int n=0; n<thisModulesCallableBlock.size(); n++)
            {
              BinaryCallableBlock thisBinaryCallableBlock = (BinaryCallableBlock) thisModulesCallableBlock.get(n);
              if (thisBinaryCallableBlock.getName().equalsIgnoreCase(boundProcedureName))
              {
                for (int o=0; o<artifacts.size(); o++) {
				if (artifacts.get(o) instanceof SourceContainer) {
                	String locationFormat = ((SourceContainer)artifacts.get(o)).getLocation();
				    if(locationFormat.equalsIgnoreCase(thisLibraryModule.getSourceContainer().getLocation()))
					{
						List callableBlocks = ((SourceContainer)artifacts.get(o)).getCallableblocks();
						for (int e=0; e<callableBlocks.size(); e++)
						{
							CallableBlock thisCallableBlock = (CallableBlock)callableBlocks.get(e);
							if (thisCallableBlock.getName().equalsIgnoreCase(boundProcedureName))
							{
								CollectorHelper.createInvokesRelationShip(mainModel,appModel, callableBlock, thisCallableBlock, sourcePosition, "invokes", "invokes",allowDuplicates); //$NON-NLS-1$ //$NON-NLS-2$
								return true;
						    } else if(thisCallableBlock instanceof MainEntryPoint){
						    	if(((SourceContainer)artifacts.get(o)).getName().equalsIgnoreCase(boundProcedureName)){
						    		CollectorHelper.createInvokesRelationShip(mainModel,appModel, callableBlock, thisCallableBlock,sourcePosition, "invokes", "invokes", allowDuplicates); //$NON-NLS-1$ //$NON-NLS-2$
						    		return true;
						    	}
						    }
						}
					  }
                }
                }
              }
            }
          }
        }
      }
	 	return false;
  }
	

  /**
   * Passes allowDuplicates as true, so a match always appends a new relationship.
   */
  public static boolean resolveRelationshipInSourceContainers(final SrcFactory mainModel, ApplicationModel appModel, String boundCallableBlockName,Artifact invokingBlock,
		  													  int invokingElement, String srcContainerLocation) {
	  	return resolveRelationshipInSourceContainers(mainModel, appModel, boundCallableBlockName, invokingBlock, invokingElement, srcContainerLocation, true);
  }
  	
    /**
     * Scans the model's source containers in artifact order and links invokingBlock to the first
     * qualifying block. A block qualifies if it is an exported CallableBlockWithSignature with the
     * bound name, or a MainEntryPoint whose own name or container name equals the bound name, all
     * compared ignoring case. Returns whether a link was made.
     */
    public static boolean resolveRelationshipInSourceContainers(final SrcFactory mainModel, ApplicationModel appModel, String boundCallableBlockName,Artifact invokingBlock,
    		  													  int invokingElement, String srcContainerLocation, boolean allowDuplicates) {
    	boolean callResolved = false;

    	//check if the invoked callable block is in a source container 
    	List artifacts =  appModel.getArtifacts();
    	// The !callResolved test ends the outer loop once the inner break has fired, so at most
    	// one relationship is created.
    	for(int l=0; l<artifacts.size() && !callResolved;l++ ){
    	    Artifact thisArtifact = (Artifact)artifacts.get(l);
    	    if (thisArtifact instanceof SourceContainer){
    	    	List callableBlocks = ((SourceContainer)thisArtifact).getCallableblocks();
    	    	for (int p=0; p<callableBlocks.size(); p++)
    	        {
    	    	  CallableBlock thisCallableBlock = (CallableBlock)callableBlocks.get(p);
    	    	  if(thisCallableBlock instanceof CallableBlockWithSignature){
    	    	  	 // A signed block with the right name but not exported never matches.
    	    	  	 if( (((CallableBlockWithSignature)thisCallableBlock).isExported()) && thisCallableBlock.getName().equalsIgnoreCase(boundCallableBlockName)){
    	    	  		    callResolved = true;
    	    	  			CollectorHelper.createInvokesRelationShip(mainModel,appModel, invokingBlock, thisCallableBlock, invokingElement, "invokes", "invokes", allowDuplicates); //$NON-NLS-1$ //$NON-NLS-2$
    	    	  			break;
    	    	  	  }
    	    	  } else if(thisCallableBlock instanceof MainEntryPoint){
    	    		  // Example: container "PAYROLL" matches bound name "payroll" through its main
    	    		  // entry point, whatever that entry point is called.
    	    		  if((thisCallableBlock.getName().equalsIgnoreCase(boundCallableBlockName)) ||
    	    			  ((SourceContainer)thisArtifact).getName().equalsIgnoreCase(boundCallableBlockName)){
    	    			  callResolved = true;
    	    			  CollectorHelper.createInvokesRelationShip(mainModel,appModel, invokingBlock, thisCallableBlock, invokingElement, "invokes", "invokes",allowDuplicates); //$NON-NLS-1$ //$NON-NLS-2$
  	    			      break;
    	    		  }
    	    	  }
    	    	}
    	    }
    	}
    	return callResolved;
    }

    public static boolean resolveRelationshipInBinaryArtifacts(SrcFactory mainModel, ApplicationModel appModel, String boundCallableBlockName,Artifact invokingBlock,
			  													  int invokingElement, String srcContainerLocation) {
    	// Passes allowDuplicates as true.
    	return resolveRelationshipInBinaryArtifacts(mainModel,appModel,boundCallableBlockName,invokingBlock,invokingElement,srcContainerLocation,true);
    }
    
    /**
     * Walks the artifacts until the call is resolved. For an ILE program, the search starts only
     * when one of its modules' source container location equals srcContainerLocation, ignoring
     * case. It then searches all of that program's modules, and after them the program's bindings.
     * For a service program artifact, its modules are searched with no location check.
     */
    public static boolean resolveRelationshipInBinaryArtifacts(final SrcFactory mainModel, ApplicationModel appModel, String boundCallableBlockName,Artifact invokingBlock,
            												   int invokingElement, String srcContainerLocation,boolean allowDuplicates) {
		boolean callResolved = false;
		List artifacts =  appModel.getArtifacts();
		
		for(int l=0; l<artifacts.size() && !callResolved; l++){
		    Artifact thisArtifact = (Artifact)artifacts.get(l);
		    if (thisArtifact instanceof ILEProgram){

		      List boundModules = ((ILEProgram)thisArtifact).getModules();
		      
		      for (int m=0; m<boundModules .size() && !callResolved; m++)
		      {
		    	BoundModule thisModule = (BoundModule)boundModules.get(m);
		        SourceContainer thisSourceContainer = thisModule.getSourceContainer();
		        
		        // Each module's source container and its location must be non-null, or this
		        // comparison throws.
		        if(thisSourceContainer.getLocation().equalsIgnoreCase(srcContainerLocation)){

		   	       boundModules = ((ILEProgram)thisArtifact).getModules();
		            
			       // Passes the program's whole module list rather than only the matching module,
			       // so a procedure in any module of the same program can be found.
			       callResolved = searchInModules(mainModel, appModel, boundModules, artifacts, boundCallableBlockName, invokingBlock, invokingElement, allowDuplicates);
					
				   if(callResolved == false){
					   // If we are not able to find a match in the bound modules list,
					   // try the service programs bound to this program.
					   
					   List boundServicePrograms = ((ILEProgram)thisArtifact).getBindings();
				       // searchInServicePrograms casts each element of getBindings() to
				       // ServiceProgram, so that list must hold only service programs.
				       callResolved = searchInServicePrograms(mainModel,appModel,boundServicePrograms, artifacts, boundCallableBlockName, invokingBlock, invokingElement, allowDuplicates); 
							
				 
				  }
		        }
		      }
		    }else if((thisArtifact instanceof ServiceProgram)&& !callResolved){ 
	           List boundModules = ((ServiceProgram)thisArtifact).getModules();
	           callResolved = searchInModules(mainModel, appModel, boundModules, artifacts, boundCallableBlockName, invokingBlock, invokingElement, allowDuplicates);
		    
		    }
		}
		return callResolved;
    }
    
    /**
     * Checks only the first main entry point found, so it returns null when none exists or when
     * the first one is not an RPG entry point.
     */
    public static RPGMainEntryPoint findRPGMainEntryPoint(SourceContainer member){
    	MainEntryPoint mep = findMainEntryPoint(member);
    	RPGMainEntryPoint rmd = null;
    		if(mep != null)
    		  if(mep instanceof RPGMainEntryPoint) rmd = (RPGMainEntryPoint)mep;
    	return rmd;
    
    }
    
/**
 * Same as findRPGMainEntryPoint, but for a COBOL entry point.
 */
public static COBOLMainEntryPoint findCOBOLMainEntryPoint(SourceContainer member){
    	MainEntryPoint mep = findMainEntryPoint(member);
    	COBOLMainEntryPoint cmd = null;
    		if(mep != null)
    		  if(mep instanceof COBOLMainEntryPoint) cmd = (COBOLMainEntryPoint)mep;
    	return cmd;
    
    }

   /**
    * Same as findRPGMainEntryPoint, but for a CL entry point.
    */
   public static CLMainEntryPoint findCLMainEntryPoint(SourceContainer member){
    	MainEntryPoint mep = findMainEntryPoint(member);
    	CLMainEntryPoint cmd = null;
    		if(mep != null)
    		  if(mep instanceof CLMainEntryPoint) cmd = (CLMainEntryPoint)mep;
    	return cmd;
    
    }

   /**
    * Returns the first MainEntryPoint in the container's callable-block list, or null if there is
    * none. The member must be non-null.
    */
   public static MainEntryPoint findMainEntryPoint(SourceContainer member){
  	List blocks = member.getCallableblocks();
  		for(int i=0; i<blocks.size(); i++)
			if(blocks.get(i) instanceof MainEntryPoint) return (MainEntryPoint) blocks.get(i);
   return null;
  }
   

       
}
