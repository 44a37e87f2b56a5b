/*
 * Creates an SQL user-defined function in the routine model from the caller's settings, saves it,
 * and then removes an older function in the same schema with the same name and parameter types.
 * addSQLUDF gets a connection for the schema's database, then builds the UDF, its parameters and
 * its source through ModelFactory. It passes the UDF to commit, which saves it with
 * SUBuilderPersistence and registers it with ModelTracker. Only after that does it search the
 * schema with findExistingUDF. loadRSMetaData simply delegates to a new LoadSPResultSetMetaData.
 */
package com.ibm.etools.subuilder;

import com.ibm.db2.tools.dev.dc.cm.model.ModelFactory;
import com.ibm.db2.tools.dev.dc.cm.model.ModelTracker;
import com.ibm.db2.tools.dev.dc.cm.model.ModelUtil;
import com.ibm.db2.tools.dev.dc.cm.model.ParameterType;
import com.ibm.etools.rdbschema.RDBDocumentRoot;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rlogic.RLDBConnection;
import com.ibm.etools.rlogic.RLParameter;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.rlogic.RLSource;
import com.ibm.etools.rlogic.RLStoredProcedure;
import com.ibm.etools.rlogic.RLUDF;
import com.ibm.etools.subuilder.dbserver.LoadSPResultSetMetaData;
import com.ibm.etools.subuilder.util.SUBuilderUtilityImpl;
import com.ibm.etools.subuilder.view.RoutineParameter;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.runtime.Status;

public class SUBuilderAPI {
  /**
   * @param  procedure - the sp routine 
   * @return the return code of <code>LoadSPResultSetMetaData.loadRSMetaData</code>
   */
  public static int loadRSMetaData(RLStoredProcedure procedure) {
    LoadSPResultSetMetaData loadRS = new LoadSPResultSetMetaData();
    return loadRS.loadRSMetaData(procedure);
  }

  public static int addSQLUDF(String name, RDBSchema schema, String c_body, 
                              String comment, RDBTable funcTable, 
		                      Vector nParms, boolean deterministic, boolean externalAction, 
		                      boolean readsSql, boolean containsSql, boolean nullCall, boolean writeFile, String description){
      // Nothing reassigns rc, so the result is 0 whenever a connection exists and 8 otherwise;
      // failures while saving are only logged inside commit.
      int rc = 0;
      
      RLDBConnection con;
      con = SUBuilderUtilityImpl.getRLDBConnection(schema.getDatabase());
      // 8 signals that no connection is available
      if (con == null) return 8;
      
      ModelFactory modelFactory = ModelFactory.getInstance();
      RLUDF aUDF = modelFactory.createUDF(con, schema, "SQL", true);
      
      aUDF.setType("T"); /* Set UDF Type */
      aUDF.setName(name);  /* set UDF Name */
      
      // With writeFile set, both the DDL dirty flag and the document-root dirty flag are cleared
      // before the remaining attributes are applied.
      if (writeFile){
        aUDF.setDirtyDDL(false);
        ((RDBDocumentRoot)aUDF).setDirty(new Boolean(false));
      }
      aUDF.setRtnTable(funcTable);
      aUDF.setDeterministic(deterministic);
      aUDF.setExternalAction(externalAction);
      aUDF.setNullCall(nullCall);
      aUDF.setComment(description);
      // readsSql wins over containsSql; when neither is set, no SQL data access value is assigned.
      if (readsSql)
        aUDF.setSqlDataAccess("READS SQL DATA");
      else if (containsSql)
        aUDF.setSqlDataAccess("CONTAINS SQL");
      
      /* Add the parameters */
      if (nParms != null && nParms.isEmpty() == false){
        for(int n = 0; n < nParms.size(); n++){
          // Elements that fail the RLParameter test are skipped without notice; each accepted one
          // gives the new parameter its name, type attributes and comment.
          if (nParms.elementAt(n) instanceof RLParameter){
            RoutineParameter parm = (RoutineParameter)nParms.get(n);
            ParameterType pType = parm.getDatatype();
            RLParameter addedParm = modelFactory.createParameter(aUDF, pType);
            addedParm.setName(parm.getSqlName());
            SUBuilderUtilityImpl.setMemberTypeAttributes(addedParm.getType(), pType, parm);
            addedParm.setComment(parm.getComment());
          }
      }
    }
      
      RLSource udfSource = modelFactory.createSource(aUDF); 
      udfSource.setBody(c_body);
      udfSource.setPackageName("");
      
      SUBuilderUtilityImpl.setDCFolder(aUDF);    
    
      // Saving comes before the duplicate search, so the new UDF and its parameters are complete
      // when they are compared.
      commit(aUDF,writeFile);
      // remove an older UDF with the same signature
      RLUDF existingUDF = findExistingUDF(aUDF, schema);
      if (existingUDF != null)  ModelUtil.removeObject(existingUDF);   
      return rc;
  }

   
   /**
    * Walks the schema's routines and returns the first other UDF whose name matches under the
    * domain's identifier rules and whose parameters match by count and by type name, position by
    * position. For example, a new f(INTEGER, VARCHAR) and an old f(INTEGER, CHAR) both have 2
    * parameters; position 0 matches, position 1 differs, so the old one is kept. Returns null when
    * nothing matches.
    */
   private static RLUDF findExistingUDF(RLUDF udf, RDBSchema sch) {
     RLUDF theUDF = null;
     Iterator iterator = sch.getRoutines().iterator();           
  
     while (iterator.hasNext()) {
       RLRoutine rt = (RLRoutine)iterator.next();
        if (rt instanceof RLUDF){
          theUDF = (RLUDF)rt;
          boolean isSameUDF = true; 
          if (!(sch.getDomain().isEqualIdentifiers(theUDF.getName(),udf.getName()))) 
            isSameUDF=false;
          if (theUDF.getParms().size() != udf.getParms().size())
            isSameUDF=false;
          // The identity check excludes the newly added UDF itself when it is already in the
          // schema's routine list.
          if (isSameUDF && (udf != theUDF)) {
            // now check parm types
            int n = 0;       
            // n advances only on equal type names, so the loop ends at the first mismatch or after
            // the last parameter.
            while ((isSameUDF) && (n<udf.getParms().size())){
              String oldParmType = ((RLParameter)theUDF.getParms().get(n)).getType().getName();
              String newParmType = ((RLParameter)udf.getParms().get(n)).getType().getName();
              if (!(oldParmType.equals(newParmType))) isSameUDF=false;
              else n++;            
            }
            if (isSameUDF) return theUDF;
          } // if isSameUDF
        } // if UDF
      } // while routines
      return null;
  }
  
  /**
   * A save exception is logged and not rethrown, and the UDF is committed to ModelTracker whether
   * or not the save succeeded.
   */
  private static void commit(RLUDF aUDF, boolean writeFile){
     SUBuilderPersistence persistence = new SUBuilderPersistence();
     try{             
       persistence.save(aUDF);
       }catch (Exception e) { 
         SUBuilderPlugin.getPlugin().writeLog(Status.ERROR, Status.OK, e.getMessage(), e);         
       }
       ModelTracker.commitObject(aUDF);
  } 

}
