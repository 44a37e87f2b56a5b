package com.ibm.etools.subuilder.dbserver;

import com.ibm.db.DatabaseConnection;
import com.ibm.db.SelectResult;
import com.ibm.db.StatementMetaData;
import com.ibm.db.StatementResult;
import com.ibm.db.uibeans.ProcedureCall;
import com.ibm.db.uibeans.Select;
import com.ibm.db2.tools.dev.dc.cm.model.ModelFactory;
import com.ibm.db2.tools.dev.dc.cm.model.ParameterUtil;
import com.ibm.db2.tools.dev.dc.cm.util.RunUtility;
import com.ibm.db2.tools.dev.dc.mri.MsgResources;
import com.ibm.db2.tools.dev.dc.svc.ServiceFactory;
import com.ibm.db2.tools.dev.dc.util.Utility;
import com.ibm.etools.rdb2xmi.ModelReader;
import com.ibm.etools.rdb2xmi.RDB2XMIException;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBMemberType;
import com.ibm.etools.rdbschema.RDBPredefinedType;
import com.ibm.etools.rlogic.RLDBConnection;
import com.ibm.etools.rlogic.RLParameter;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.rlogic.RLStoredProcedure;
import com.ibm.etools.rlogic.RLTable;
import com.ibm.etools.subuilder.SUBuilderConConnect;
import com.ibm.etools.subuilder.SUBuilderPersistence;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.util.SUBuilderUtilityImpl;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.AbstractEnumerator;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * This class will load the result set definition of a given stored procedure from the database.
 */
public class LoadSPResultSetMetaData {

	/**
	 * Contructor
	 */
	public LoadSPResultSetMetaData() {
	}
	
	
	/**
	 * This method will load result set definitions of the given stored procedure into the model.
	 * @param sp Stored procedure for which the result set needs to be loaded into the model.
	 */
	public int loadRSMetaData(RLStoredProcedure sp){
		RDBDatabase database = null;
		RLDBConnection rlCon = null;
		// Return codes: -4 for no procedure; -1 to -3 from existInServer; -5 if saving fails; -6
		// for any other failure; 0 on success.
		if (sp == null) return -4;
		int operationStatus = existInServer(sp);
		if (operationStatus != 0) return operationStatus;
	    
		database = ((RLRoutine)sp).getSchema().getDatabase();

		rlCon = database.getRlCon();
		SUBuilderUtilityImpl.setDCFolder(sp);
		
		try {
			if (rlCon != null) {
				//Get the connection
				java.sql.Connection c = new SUBuilderConConnect().connect(rlCon);
				c.setAutoCommit(false);
				DatabaseConnection dc = new DatabaseConnection(c);
				
				//Generate the SQL statement
				StatementMetaData metaData = new StatementMetaData();
				ProcedureCall call = new ProcedureCall();
				call.setDatabaseConnection(dc);
				call.setStatementMetaData(metaData);
				call.setFillResultCacheOnExecute(false);
				call.setReadOnly(true);
				// Only the metadata of each result set is read, so one row is enough and the cache
				// is not filled on execute.
				call.setMaximumRows(1);
				call.setPartialLOBOnly(false);
				
				EList paramList = ((RLRoutine)sp).getParms();
				// Builds one "?" marker per model parameter, so the marker count always equals the
				// number of parameters that setParms registers next.
				String sql = genCallDDL(((RLRoutine)sp).getSchema().getName(), Utility.toUpperCase(((RLRoutine)sp).getName()), paramList.size(), false);
				metaData.setSQL(sql);
				setParms(paramList, call);
				call.execute();
				
				//Clear SP resultset list.
				((List)sp.getResultSet()).clear();

				//Take the results.
				StatementResult result = null;
				result = call.getResult();
				SelectResult lastResult = null;
				ModelReader modelReader = null;
				// Walks every result set the call returns. The loop ends once getResult yields the
				// same object again after nextResult, which is taken to mean there is no further
				// result. A procedure with no result sets leaves the cleared list empty.
				while (result != lastResult){
					lastResult = (SelectResult)result;
					if (modelReader == null){
						modelReader = new ModelReader(database);
					}
					populateRSModel(result.getJDBCMetaData(), modelReader, sp);
					
					call.nextResult();
					result = call.getResult();
				}

				// The model is committed before it is saved; a save failure yields -5 but keeps
				// the commit.
				com.ibm.db2.tools.dev.dc.cm.model.ModelTracker.commitObject(sp);
				try{				
					new SUBuilderPersistence().save(sp);	  		
				}catch(Exception e){
		            operationStatus = -5;
					SUBuilderPlugin.getPlugin().writeLog(Status.ERROR, 0, e.getMessage(), e);
					MessageDialog.openError(new Shell(), MsgResources.get(132), e.getMessage());
				}
				
			}
		}catch(Exception e){
            operationStatus = -6;
			SUBuilderPlugin.getPlugin().writeLog(Status.ERROR, 0, e.getMessage(), e);
			MessageDialog.openError(new Shell(), MsgResources.get(132), e.getMessage());
		}
		return operationStatus;
	}
	
	
	/**
	 * Generates stored procedures DDL statement based on input parameters.
	 * @param schemaName Stored procedure schema name
	 * @param spName Stored procedure name
	 * @param nParms Number of parameters in the stored procedures
	 * @param isUDF If set to true DDl will have the escape sequence for UDF.
	 * @return DDL statement
	 */
	protected String genCallDDL(String schemaName,  String spName,int nParms,boolean isUDF) {
		StringBuffer sb = new StringBuffer();
		if (isUDF)
			sb.append("{?=");
		else
			sb.append("{");
		sb.append("CALL ")
			.append(schemaName)
			.append(".")
			.append(spName)
			.append("(");
		// The last marker has no trailing comma.
		for (int i=1; i<=nParms; i++) {
			if (i == nParms)
				sb.append("?");
			else
				sb.append("?,");
		}
		sb.append(")}");
		return sb.toString();
	}

	/**
	 * Sets the parameter definitions of the stored procedure into the procedure call.
	 * @param parms List of parameters defined for the stored procedures.
	 * @param call Procedure call that receives the parameters
	 * @throws Exception
	 */
	protected void setParms(EList parms, ProcedureCall call) throws Exception {
		for (Iterator i = parms.iterator(); i.hasNext();) {
			setParmIntoProcCall((RLParameter)i.next(), call);
		}
	}

	/**
	 * Adds a stored procedure parameter definition and its default value to the procedure call.
	 * @param p Stored procedure parameter to be set into the call
	 * @param call Procedure call that receives the parameter
	 * @throws Exception
	 */
	protected void setParmIntoProcCall(RLParameter p,
		ProcedureCall call) throws Exception {

		RDBMemberType t = p.getType();
		if (t == null) throw new Exception("Data type not set for the stored procedure parameter");
		String pName = p.getName();
		int mode = p.getMode();
		int dir = 0;
		// Parameter direction: 1 = in, 4 = out, 2 = in/out
		if (mode == 1) dir = 1;
		else if (mode == 4) dir = 4;
		else dir=2;
		int jdcType = 0;
		int sqlType;

		RDBMemberType sqltype = RunUtility.getMemberType(p);
		if (sqltype != null) {
			jdcType = sqltype.getJdbcEnumType();
			// CLOB and BLOB are registered with VARCHAR and BINARY as the SQL type, while the JDBC
			// type keeps the LOB kind.
			if(jdcType==java.sql.Types.CLOB) sqlType=java.sql.Types.VARCHAR;
			else if(jdcType==java.sql.Types.BLOB) sqlType=java.sql.Types.BINARY;
			else sqlType=jdcType;
			StatementMetaData metaData = ((Select)call).getStatementMetaData();
			metaData.addParameter(pName, sqlType, jdcType, dir);

			if(ParameterUtil.isLengthRequired(sqltype)) {
				metaData.setParameterLength(pName,Integer.parseInt(ParameterUtil.getLength(sqltype, true)));
			}
			if(ParameterUtil.isScaleRequired(sqltype)) {
				metaData.setParameterScale(pName,Integer.parseInt(ParameterUtil.getScale(sqltype)));
			}
			// Precision is stored through setParameterLength, so it overrides a length set just
			// above. Each of these Integer.parseInt calls throws if the model text is not numeric.
			if(ParameterUtil.isPrecisionRequired(sqltype)) {
				metaData.setParameterLength(pName,Integer.parseInt(ParameterUtil.getPrecision(sqltype)));
			}

			// Output-only parameters get no input value. All other parameters receive a
			// placeholder so the call can run.
			if (dir != 4) {
				String val = getDefaultValue(t);
				if (jdcType == java.sql.Types.BLOB)
					call.setParameter(pName, getByte(val));
				else
					call.setParameterFromString(pName, val);
			}
		}
	}
	/**
	 * Returns a placeholder value for the type id: "0.0" or "0" for the numeric ids, or the
	 * current date, time or timestamp. The date, time and timestamp values are produced only under
	 * the US default locale. Every other case returns "".
	 */
	private String getDefaultValue(RDBMemberType t) {
		String returnStr = "";

		if (t!=null && t instanceof RDBPredefinedType) {
			int fId = ((AbstractEnumerator) ((RDBPredefinedType) t).getTypeEnum()).getValue();
			switch (fId) {
				case 10:
				case 11:
				case 14:
				case 15:
				case 16:
					returnStr = "0.0";
					break;
				case 12:
				case 13:
					returnStr = "0";
					break;
				case 17:
					java.util.Date dt = new java.util.Date();
					SimpleDateFormat sdfdt = new SimpleDateFormat("yyyy-MM-dd");
					if (Locale.getDefault().equals(Locale.US)) returnStr = sdfdt.format(dt);
					break;
				case 18:
					java.util.Date dtt = new java.util.Date();
					SimpleDateFormat sdftt = new SimpleDateFormat("hh:mm:ss");
					if (Locale.getDefault().equals(Locale.US)) returnStr = sdftt.format(dtt);
					break;
				case 19:
					java.util.Date dtst = new java.util.Date();
					SimpleDateFormat sdfdtst = new SimpleDateFormat("yyyy-MM-dd-hh.mm.ss.SSSSSS");
					if (Locale.getDefault().equals(Locale.US)) returnStr = RunUtility.convertToJDBCFormat(sdfdtst.format(dtst));
					break;
				default:
					break;
			}
		}
		return returnStr;
	}
	/**
	 * Reads pairs of hex digits, so "0aff" gives {0x0a, (byte)0xff}. An odd length makes the last
	 * substring run past the end and throw; an empty string gives an empty array.
	 */
	private byte[] getByte(String s) {
		int len = s.length();
		byte[] data = new byte[len / 2];
		for (int i = 0; i < len; i += 2) {
			int kk=Integer.parseInt(s.substring(i, i+2), 16);
			data[i / 2] = (byte) kk;
		}
		return data;
	}
	

	private void populateRSModel(ResultSetMetaData parms, ModelReader modelReader, RLStoredProcedure sp) throws SQLException, RDB2XMIException {
		
		ModelFactory mf = null;
		com.ibm.etools.rlogic.RLogicFactory  rf = null;
		com.ibm.etools.rdbschema.RDBSchemaFactory rdbSchemaFactory = null;
		RLTable rsTable = null;

		//Add result set to the stored procedure
	 	int nParms = parms.getColumnCount();
		// A table is added only for result sets that have columns. With zero columns, nothing is
		// added and the loop below does not run.
		if (nParms > 0) {
			if (mf == null) mf = ModelFactory.getInstance();
			rf = mf.getRlogicFactory();
			rdbSchemaFactory = mf.getRdbFactory();
			rsTable = rf.createRLTable();
			((List)sp.getResultSet()).add(rsTable);
		}

		for (int i = 1; i <= nParms; i++) {
		  	int prec = 0;
		  	int scal = 0;
		  	int t = parms.getColumnType(i);
			String retTypeName = parms.getColumnTypeName(i);
			// Only some data types carry length, precision and scale.
			switch (t) {
				case java.sql.Types.BIT:
				case java.sql.Types.CHAR:
				case java.sql.Types.CLOB:
				case java.sql.Types.BLOB:
				case java.sql.Types.VARCHAR:
				case java.sql.Types.FLOAT:
				case java.sql.Types.TIME:
				case java.sql.Types.TIMESTAMP:
				case java.sql.Types.BINARY:
				case java.sql.Types.VARBINARY:
				case java.sql.Types.LONGVARBINARY:
				case java.sql.Types.LONGVARCHAR:
					prec = parms.getPrecision(i);
					scal = 0;
					break;
				case java.sql.Types.DECIMAL:
				case java.sql.Types.NUMERIC:
					prec = parms.getPrecision(i);
					scal = parms.getScale(i); 
					break;
				default:
					prec = 0;
					scal = 0;
					break;
			}
			
			RDBMemberType colType = (RDBMemberType)modelReader.findPrimitiveType(t, adjust2FitPrimitiveDefinitions(sp, retTypeName));
			// The shared primitive type is copied before it is changed, so setting length,
			// precision and scale leaves the model reader's type intact.
			colType = (RDBMemberType)colType.getCopy();
			ParameterUtil.setLength(colType, String.valueOf(prec));
			ParameterUtil.setPrecision(colType, String.valueOf(prec));
			ParameterUtil.setScale(colType, String.valueOf(scal));
	
			if (rsTable != null) {
				RDBColumn rsCol = rdbSchemaFactory.createRDBColumn();
				rsCol.setType(colType);
				rsCol.setName(parms.getColumnName(i));
				rsCol.setAllowNull(parms.isNullable(i) != ResultSetMetaData.columnNoNulls);
				((List)rsTable.getColumn()).add(rsCol);				
			}
		}
	}
	/**
	 * Rewrites the server's type name to the spelling the primitive definitions use, but only when
	 * getOs returns 1 or 2. For example, "VARCHAR () FOR SBCS DATA" becomes "VARCHAR" by cutting
	 * one character before "()".
	 */
	private String adjust2FitPrimitiveDefinitions(RLStoredProcedure sp, String s) {
		if (s==null) return s;
		String retS = s;
		if (sp!=null) {
			RLDBConnection rlCon = SUBuilderUtilityImpl.getRLDBConnection(sp);
		  	int os = ((SUBuilderUtilityImpl)SUBuilderUtilityImpl.getInstance()).getOs(rlCon);
		  	if (os==1 || os==2) {
				if ("CHAR () FOR BIT DATA".equals(retS)) retS = "CHARACTER () FOR BIT DATA";		  		
		  		else if (retS.equals("VARCHAR FOR BIT DATA")) retS="VARCHAR () FOR BIT DATA";
		  		else if(retS.endsWith("() FOR SBCS DATA") || retS.endsWith("() FOR DBCS DATA"))
		  			retS=retS.substring(0,retS.lastIndexOf("()")-1);
		  		else if (retS.endsWith("FOR SBCS DATA") || retS.endsWith("FOR DBCS DATA"))
					retS = retS.substring(0, retS.lastIndexOf("FOR")-1);
		  		else if (os==1) {
					if ("LONG VARCHAR".equals(retS)) retS = "LONGVAR";
					if ("DOUBLE".equals(retS)) retS = "FLOAT";
		  		}
		  	}
		}
		return retS;
	}
	/**
	 * Checks if the given stored procedure exist in the server. This need to be done before
	 * loading the stored procedures from the server to the model. Returns 0 if it exists,
	 * -1 if it does not, -2 on a database error and -3 on any other error.
	 * @param storedProcedure RLStored procedure that need to be checked.
	 * @return Status
	 */
	public int existInServer(RLRoutine storedProcedure){
		int operationStatus = 0;
		try{
			// SQLException is caught first so that database errors give -2, distinct from the -3
			// used for any other exception.
			if (!ServiceFactory.createDatabaseService(storedProcedure).existingInServer(storedProcedure))
				operationStatus = -1;
		}catch(SQLException e1){
			operationStatus = -2;
		}catch(Exception e){
			operationStatus = -3;
		}		
		return operationStatus;
	}		
}
