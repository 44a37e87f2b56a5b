/*
 * Converts the old subsystem XML, through SAX callbacks, into RSE DOM nodes under the connection
 * node given to the constructor. startElement picks a branch by the element's local name. A
 * subsystem element builds the SubSystem node and records its old factory id. Later
 * referencingObjectList elements add FilterPoolReference children to that node. Environment
 * variables, library lists and job attributes go into a PropertyDataStorage that the migrator
 * keeps across handlers. A subsystem element must come before its filter pool references, since
 * those read _subSystem and oldFactoryId.
 */
package com.ibm.etools.iseries.migration.handlers;

import com.ibm.etools.iseries.migration.IIBMiMigrationConstants;
import com.ibm.etools.systems.migration2.provider.IRSEWorkspaceMigrator;
import com.ibm.etools.systems.migration2.provider.handlers.SubSystemHandler;

import org.eclipse.rse.persistence.dom.RSEDOMNode;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This class handles the migration of IBM iSeries SubSystems
 */
public class IBMiSubSystemHandler extends SubSystemHandler implements IIBMiMigrationConstants
{
   public static String copyright = "© Copyright IBM Corp 2008.";
   
   private static final String FILTER_POOL_REFERENCE_DELIMITER = "___";
   /**
    * Factory id as written in the old file, before migrateFactoryId; filter pool lookups use it
    * rather than the migrated type.
    */
   private String oldFactoryId;
      
   /**
    * Constructor
    * 
    * @param connectorService
    * @param migrator
    */
   public IBMiSubSystemHandler(RSEDOMNode connectorService, IRSEWorkspaceMigrator migrator)
   {
      super(connectorService, migrator);
   }

   /* (non-Javadoc)
    * @see org.xml.sax.helpers.DefaultHandler#startElement(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes)
    */
   public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException 
   {
      if (localName.equals("remoteServerLauncher"))
      {
         String xsiType = attributes.getValue("xsi:type");
         // Only launchers whose xsi:type contains "ServerLauncher" are created; any other
         // remoteServerLauncher element is ignored.
         if (xsiType.contains("ServerLauncher"))
         {
            createServerLauncher(attributes);
         }
      }
      else if (localName.contains("SubSystem"))
      {
         // Set here and again inside createSubSystem when the attribute is non-null, so later
         // filter pool references see this subsystem's old id.
         oldFactoryId = attributes.getValue("factoryId");
         
         // Migrate data
         _subSystem = createSubSystem(attributes);
      }
      else if (localName.equals("filterPoolReferenceManager"))
      {
         // Nothing to migrate for this element
      }
      else if (localName.equals("referencingObjectList"))
      {
         String filterPoolReferenceName = attributes.getValue("referencedObjectName");
         
         // The reference name is "<profile>___<pool>"; the migrator
         // looks up the migrated filter pool name
         int pos = filterPoolReferenceName.indexOf(FILTER_POOL_REFERENCE_DELIMITER);
         // For example, "Team___Pool1" splits at index 4, giving profile "Team"; skipping the
         // three delimiter characters leaves pool base name "Pool1".
         String profileName = filterPoolReferenceName.substring(0, pos);
         pos += FILTER_POOL_REFERENCE_DELIMITER.length();
         String filterPoolBaseName = filterPoolReferenceName.substring(pos);
         // This is the subsystem node's type attribute, which is already migrated for old IBM i
         // factories, while the lookup below still needs the old id.
         String factoryId = _subSystem.getAttribute("type").getValue();
         String poolName = _migrator.retrieveMigratedFilterPoolName(oldFactoryId, filterPoolBaseName, profileName);
         String refName = profileName + FILTER_POOL_REFERENCE_DELIMITER + poolName;

         // The reference is named with the migrated pool name and has _subSystem as its parent, so
         // a subsystem element must already have been handled.
         RSEDOMNode filterPoolReference = new RSEDOMNode(_subSystem, "FilterPoolReference", refName);
         filterPoolReference.addAttribute("refID", factoryId);             
      }
      // Munging on environment variables and library lists
      else if (localName.equals("envVars"))
      {
          String varName = attributes.getValue("name");
          String varValue = attributes.getValue("value");
          // Each variable becomes one entry in the "EnvironmentVariables" set, so a repeated name
          // keeps only its last value.
          saveProperty("EnvironmentVariables", varName, varValue);
      }
      else if (localName.equals("initialLibraryList"))
      {
          String library = attributes.getValue("library");
          String position = attributes.getValue("position");
          // The library name is the key and its position string is the value, so the same library
          // listed twice keeps its last position.
          saveProperty("InitialLibraryList", library, position);
      }
   }
   
   /**
    * Stores the property in one PropertyDataStorage shared through the migrator, creating it on
    * first use; if that key holds some other type, the property is dropped without notice.
    */
   protected void saveProperty(String propertySetName, String propertyName, String propertyValue)
   {
      // Check to see if there is an existing stash of property data
      // to which we should add the property
      Object dataStorage = _migrator.getMigrationData("IBMi.migrator.data.propertySet");
      
      if (dataStorage == null)
      {
         dataStorage = new PropertyDataStorage();
         _migrator.addMigrationData("IBMi.migrator.data.propertySet", dataStorage);
      }
      else if (!(dataStorage instanceof PropertyDataStorage))
      {
          return;          
      }
      
      ((PropertyDataStorage)dataStorage).addProperty(propertySetName, propertyName, propertyValue);
   }
   
   @Override
   protected RSEDOMNode createSubSystem(Attributes attributes)
   {	   
	  // get subsystem factory id
   	   String factoryId = attributes.getValue("factoryId");
       // A missing factoryId leaves the previous oldFactoryId in place.
       if (factoryId!= null) oldFactoryId = factoryId;
      // Factories that are not old IBM i ones go to the base handler; old ones are rebuilt by hand
      // below.
      if ( !IBMiMigrationUtil.isOldIBMiFactory(factoryId) )
      {
    	  return super.createSubSystem(attributes);
      }
      else
      {    	     	  
    	 factoryId = _migrator.migrateFactoryId(factoryId);
	     String name = attributes.getValue("name");       
	     RSEDOMNode subSystem = new RSEDOMNode(_node, "SubSystem", name);
	     // Any port value goes to the containing connection
	     String port = attributes.getValue("port");
	     // A port of "0" or no port is not copied, and a port already on the connection is kept,
	     // so the first nonzero port wins.
	     if ((port != null) && !port.equals("0"))
	     {
	     	if (_node.getAttribute("port") == null)
	     	{
	     		_node.addAttribute("port", port);
	     	}
	     }
	     subSystem.addAttribute("type", factoryId);
	     
	     String hidden = attributes.getValue("hidden");
	     // Subsystems without a hidden attribute are written as visible.
	     if (hidden == null) hidden = "false";
	     subSystem.addAttribute("hidden", hidden);
	     
	     // Munge the specific Job Attributes
	     String job_des = attributes.getValue("internalJobDescription");
	     if (job_des!=null)
	     {
	    	 // Each job attribute is saved only when present, under a new key name in the
	    	 // "ExecutionVariables" set.
	    	 saveProperty("ExecutionVariables", "job_description", job_des);
	     }
	     String run_in_batch = attributes.getValue("internalRunInBatch");
	     if (run_in_batch!=null)
	     {
	    	 saveProperty("ExecutionVariables", "run_in_batch", run_in_batch);
	     }
	     String compile_in_batch = attributes.getValue("internalCompileInBatch");
	     if (compile_in_batch!=null)
	     {
	    	 saveProperty("ExecutionVariables", "compile_in_batch", compile_in_batch);
	     }
	     String replace_obj = attributes.getValue("internalReplaceObject");
	     if (replace_obj!=null)
	     {
	    	 saveProperty("ExecutionVariables", "replace_object", replace_obj);
	     }
	     String sbm_job_params = attributes.getValue("internalSBMJOBParms");
	     if (sbm_job_params!=null)
	     {
	    	 saveProperty("ExecutionVariables", "sbm_job_parm",sbm_job_params);
	     }
	     String obj_lib = attributes.getValue("internalObjectLibrary");
	     if (obj_lib!=null)
	     {
	    	 saveProperty("ExecutionVariables", "object_library",obj_lib);
	     }
	     
	     // Munge initial command and current library
	     String init_cmd = attributes.getValue("initialCommand");
	     if (init_cmd!=null)
	     {
	    	 // The initial command and current library share the "InitialLibraryVars" set.
	    	 saveProperty("InitialLibraryVars", "InitialCommand",init_cmd);
	     }
	     
	     String cur_lib = attributes.getValue("curlib");
	     if (cur_lib!=null)
	     {
	    	 saveProperty("InitialLibraryVars", "CurrentLibrary",cur_lib);
	     }
	     
	     return subSystem;
      }
   }   
}
