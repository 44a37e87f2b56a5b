/*
 * Builds a DB2 SQL user-defined function model, saves it to its project and, when asked, deploys
 * it in the background. addSQLUDF fills the UDF's schema, return type, flags, IN parameters and
 * body in that order, then hands it to commit. commit swaps in a fresh schema object, saves the
 * UDF and, for built UDFs, calls doBuild. doBuild works out the current schema, sets up deploy
 * settings and starts a DeployThread on a copy of the UDF. getParameterSignature stands apart and
 * turns a UDF's parameter types into a comma-separated string. Every method is static and no state
 * is kept between calls.
 */
package com.ibm.etools.webservice.udf;

import com.ibm.datatools.common.util.SQLIdentifier;
import com.ibm.datatools.db2.routines.deploy.DeployStates;
import com.ibm.datatools.db2.routines.deploy.ui.wizard.DeployThread;
import com.ibm.datatools.db2.routines.deploy.workspace.DeployStatesWorkspace;
import com.ibm.datatools.project.dev.routines.util.RoutinePersistence;
import com.ibm.datatools.project.dev.util.ProjectHelper;
import com.ibm.datatools.routines.RoutinesPlugin;
import com.ibm.datatools.routines.core.model.ModelFactory;
import com.ibm.datatools.routines.core.model.ModelUtil;
import com.ibm.datatools.routines.core.model.ParameterType;
import com.ibm.datatools.routines.core.ui.parameter.RoutineParameter;
import com.ibm.datatools.routines.preferences.RoutinePreferences;
import com.ibm.db.models.db2.DB2Database;
import com.ibm.db.models.db2.DB2ExtendedOptions;
import com.ibm.db.models.db2.DB2ModelFactory;
import com.ibm.db.models.db2.DB2Schema;
import com.ibm.db.models.db2.DB2Source;
import com.ibm.db.models.db2.DB2UserDefinedFunction;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.wst.rdb.internal.core.connection.ConnectionInfo;
import org.eclipse.wst.rdb.internal.models.sql.datatypes.DataType;
import org.eclipse.wst.rdb.internal.models.sql.datatypes.PredefinedDataType;
import org.eclipse.wst.rdb.internal.models.sql.routines.DataAccess;
import org.eclipse.wst.rdb.internal.models.sql.routines.Parameter;
import org.eclipse.wst.rdb.internal.models.sql.routines.ParameterMode;
import org.eclipse.wst.rdb.internal.models.sql.routines.RoutineResultTable;
import org.eclipse.wst.rdb.internal.models.sql.routines.SQLRoutinesFactory;
import org.eclipse.wst.rdb.internal.models.sql.schema.Schema;

public class SubuilderNexus {
	/**
	 * Fills in the DB2 SQL UDF, saves it to its project and optionally deploys it
	 * @param udf				DB2UserDefinedFunction
	 * @param schema			Schema
	 * @param source			source
	 * @param comment			comment
	 * @param rtnObj			DataType or RoutineResultTable
	 * @param parameters		Vector
	 * @param deterministic		boolean
	 * @param externalAction    boolean
	 * @param calledNullInput   boolean
	 * @param isBuilt			boolean
	 * @param isDropExistingRequested boolean
	 * @return 0 on success, 4 if no return type is given
	 */
		public static int addSQLUDF(DB2UserDefinedFunction udf,  Schema schema, String source,
				String comment, Object rtnObj, Vector parameters,
				boolean deterministic, boolean externalAction, boolean calledNullInput,
				boolean isBuilt, boolean isDropExistingRequested) {
				// rc stays 0 unless rtnObj is null, in which case 4 is returned and the udf is
				// left untouched.
				int rc = 0;
				if (rtnObj == null) rc = 4;
				else {
					// The schemas are compared by identity, so the schema is only reassigned when
					// a different Schema object is passed.
					if (udf.getSchema() != schema) udf.setSchema(schema);

					// A result table makes a table function ("T") and a DataType makes a scalar
					// function ("S"); any other object sets neither, but the remaining steps still
					// run.
					if (rtnObj instanceof RoutineResultTable) {
						udf.setFunctionType("T");
						udf.setReturnTable((RoutineResultTable)rtnObj);
					} else if (rtnObj instanceof DataType){
						udf.setFunctionType("S");
						// An existing return parameter is reused, so a repeat call updates it
						// instead of building a second one.
						Parameter parm = udf.getReturnScaler();
						if (parm == null) parm = SQLRoutinesFactory.eINSTANCE.createParameter(); 
						parm.setDataType((DataType)rtnObj);
						parm.setMode(ParameterMode.OUT_LITERAL);
						parm.setLocator(false);
						udf.setReturnScaler(parm);
					}

					udf.setDeterministic(deterministic);
					udf.setExternalAction(externalAction);
					udf.setNullCall(calledNullInput);
					// SQL data access is always READS SQL DATA, whatever the other inputs are.
					udf.setSqlDataAccess(DataAccess.READS_SQL_DATA_LITERAL);

					// A null or empty comment leaves any existing description as it is.
					if(comment != null && comment.length() > 0) udf.setDescription(comment);

					ModelFactory mf = ModelFactory.getInstance();
	
					// Parameters are added before the source is created and committed, so the
					// saved model includes them.
					setParameters(parameters, mf, udf);

					DB2Source udfSource = mf.createSource(udf);
					udfSource.setBody(source);
					commit(udf, isBuilt, isDropExistingRequested);
				}
				return rc;
		}

	    /**
		 * 	Adds the routine parameters in the vector to the UDF as IN parameters.
		 *
		 */	
		protected static void setParameters(Vector parameters, ModelFactory mf, DB2UserDefinedFunction udf) {
			// Null or empty input adds nothing; parameters the udf already has are not removed
			// here.
			if (parameters == null || parameters.isEmpty()) return;

			for (int i = 0; i < parameters.size(); i++) {
				// Elements that are not RoutineParameter are skipped; for example [A, "x", B] with
				// A and B as RoutineParameters gives two IN parameters, A then B.
				if (parameters.elementAt(i) instanceof RoutineParameter) {
	    			RoutineParameter rparm = (RoutineParameter)parameters.get(i);
					ParameterType    type = rparm.getDatatype();
					Parameter  rlParm = mf.createParameter(udf, type);
					rlParm.setName(rparm.getSqlName());
					rlParm.setMode(ParameterMode.IN_LITERAL);
					// A comment that is only whitespace, such as "  ", does not set a description.
					if (rparm.getComment() != null && rparm.getComment().trim().length() > 0)
					      rlParm.setDescription(rparm.getComment());
				}
			}
		}	    
	    /**
	     * Saves the UDF and, when built is true, marks its first extended options as built if a
	     * drop was requested and then starts deployment.
	     */
	    protected static void commit(DB2UserDefinedFunction udf, boolean built, boolean isDropExistingRequested) {
	        try {
	            // Only unbuilt UDFs get change state 2 before the save.
	            if (!built) udf.setChangeState(2);
	            // The schema swap happens before the save, so the saved UDF refers to the new
	            // schema object.
	            replaceWithUnencumberedSchema(udf);
	            // Any exception from the swap or the save is caught and ignored, so the build step
	            // below still runs when built is true.
	            RoutinePersistence.save(udf);
	        } catch (Exception e) {
	     	}
	        // mark the extended options as built when dropping the existing routine is requested
	        if (built) {
	        	// Only the first extended options entry is changed; a null or empty list is
	        	// skipped.
	        	if (isDropExistingRequested){
					List listEO = udf.getExtendedOptions();
					if(listEO!=null && listEO.size()>0){
						DB2ExtendedOptions eo = (DB2ExtendedOptions)listEO.get(0);
						eo.setBuilt(true);
					}
	        	}
		        doBuild(udf);
	        }
	    }
		    
	    /**
	     * Gives the UDF a new DB2Schema that carries only the old schema's name; a UDF with no
	     * schema is left as it is.
	     */
	    private static void replaceWithUnencumberedSchema(DB2UserDefinedFunction aUdf) {
	    	Schema s = aUdf.getSchema();
	        if (s != null) {
		        String schemaName = s.getName();
		        DB2Schema schema = DB2ModelFactory.eINSTANCE.createDB2Schema();
		        schema.setName(schemaName);
		        schema.getRoutines().remove(s);
		        aUdf.setSchema(schema);
	        }
		}

	        /**
	         * @return  A string representing the parameter signature of this DB2 UDF object
	         */
	        protected static String getParameterSignature(DB2UserDefinedFunction aUdf) {
	                // A null udf returns an empty string.
	                StringBuffer sb = new StringBuffer();
	                if (aUdf != null) {
	                        List parms = aUdf.getParameters();
	                        for (int i = 0; i < parms.size(); i++) {
	                                Parameter rlParm = (Parameter) parms.get(i);
	                                DataType dt = rlParm.getDataType();
	                                if (dt != null) {
	                                        // The separator goes only before the second and later
	                                        // appended types, so for parameters typed X, untyped,
	                                        // Y the result is "X, Y" with no stray comma.
	                                        if (sb.length() > 0) sb.append(", ");
	                                        if (dt instanceof PredefinedDataType)  sb.append(((PredefinedDataType) dt).getLabel());
	                                        else  sb.append(dt.getName());
	                                }
	                        }
	                }
	                return sb.toString();
	        }
		/**
		 * Deploys a copy of the UDF to the project's database in a background thread.
		 */
		private static void doBuild(DB2UserDefinedFunction aUDF) {
			// build deployState
			IProject proj = ProjectHelper.getProject(aUDF);
			ConnectionInfo conInfo = ProjectHelper.getConnectionInfo(proj);
			
			// The UDF must have a schema here. The current schema is taken from the UDF's schema
			// name, then the project's current schema, then the connection's user name converted
			// as an auth ID.
			String currentSchema = aUDF.getSchema().getName();
	        if (currentSchema == null || currentSchema.length() == 0) {
	        	currentSchema = ProjectHelper.getCurrentSchema(proj);
	            if (currentSchema == null || currentSchema.length() == 0) 
	            	currentSchema = SQLIdentifier.convertAuthID(conInfo.getUserName(), conInfo);
	        }
	        // The deploy settings always build and always do a full deploy. The JDK location and
	        // the keep-files-on-failure option come from routine preferences, and the target is
	        // the connection's shared database.
	        DeployStates deployStates = new DeployStatesWorkspace(false);
	        deployStates.setWorkingDir(RoutinesPlugin.getWorkingDir());
	        deployStates.setAlwaysBuild(true);
	        deployStates.setFullDeploy(true);
	        deployStates.setDuplicateHandlingCode(22);													
	        deployStates.setJdkLocation(RoutinePreferences.getPreferenceStore().getString("BUILD_GEN_JAVA_HOME"));
	        deployStates.setTargetDatabase((DB2Database)conInfo.getSharedDatabase());
	        deployStates.setCurrentSchema(currentSchema);
	        deployStates.setKeepFilesAfterBuildFailure(RoutinePreferences.getPreferenceStore().getBoolean("PROCESS_KEEP_FILES_AFTER_BUILD_FAILURE"));
			ArrayList deployCopiedFunctions = new ArrayList();
			ArrayList originalImplicitFunctions = new ArrayList();
			ArrayList originalExplicitFunctions = new ArrayList();
			// For an implicit schema, a copy is given a schema named by the current schema in
			// catalog format, and the original is listed as implicit.
			if(aUDF.isImplicitSchema()){
				DB2UserDefinedFunction copiedFunction = (DB2UserDefinedFunction) EcoreUtil.copy(aUDF);
				DB2Schema newSchema = DB2ModelFactory.eINSTANCE.createDB2Schema();											
				newSchema.setName(SQLIdentifier.toCatalogFormat(currentSchema,conInfo));//implicit: use the current schema
				copiedFunction.setSchema(newSchema);
				deployCopiedFunctions.add(copiedFunction);
				originalImplicitFunctions.add(aUDF);
			} else {
				// For an explicit schema, the copy keeps the original schema name, and the
				// original is listed as explicit.
				DB2UserDefinedFunction copiedFunction = ModelUtil.getCopy(aUDF);
				originalExplicitFunctions.add(aUDF);
				DB2Schema newSchema = DB2ModelFactory.eINSTANCE.createDB2Schema();											
				newSchema.setName(aUDF.getSchema().getName());		//explicit
				copiedFunction.setSchema(newSchema);
				deployCopiedFunctions.add(copiedFunction);
			}
			DeployThread deployThread = null; 
			// Each of the three lists holds exactly one function, so one UDF is deployed per call.
			deployThread = new DeployThread(deployStates, 
													deployCopiedFunctions, 
													originalImplicitFunctions, 
													originalExplicitFunctions,
													proj.getName(),
													true,
													true,
													true
													);
			// The thread is started and not joined, so addSQLUDF returns before the deployment
			// finishes.
			deployThread.start();

   
		}
}
