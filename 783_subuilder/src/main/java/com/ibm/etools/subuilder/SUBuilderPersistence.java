/*
 * Writes a routine and the model objects it depends on (schema, database and both connection
 * objects) to EMF resources under the routine's project path, creating and saving resources
 * through SQLModelPlugin. save is the entry point: it saves the routine first and, only if that
 * succeeds, the connections, the schema and the database. The save methods log exceptions to the
 * plugin log and return false instead of throwing. addMemberTypeToExtent separately gathers a
 * member type and the types it depends on into a resource's content list.
 */
package com.ibm.etools.subuilder;

import org.eclipse.wst.common.internal.emfworkbench.WorkbenchResourceHelper;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBDistinctType;
import com.ibm.etools.rdbschema.RDBMemberType;
import com.ibm.etools.rdbschema.RDBPredefinedType;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rlogic.RLDBConnection;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.sqlmodel.SQLModelPlugin;
import com.ibm.etools.subuilder.util.SUBuilderUtilityImpl;

import java.io.File;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

public class SUBuilderPersistence {
 	/**
 	 * Caches the RDBTable class, loaded on the first call to addMemberTypeToExtent.
 	 */
 	static Class rdbTableClass;

/**
 * Beyond the null check on the routine, the routine's schema, database and RLDBConnection are
 * dereferenced unchecked, so each must be non-null.
 */
public void save(RLRoutine rlr) throws Exception {
		
		if (rlr == null)
			return;
					
		RDBSchema rs = rlr.getSchema();
		RDBDatabase aDB = rs.getDatabase(); 
		RLDBConnection  rlCon = aDB.getRlCon();
		RDBConnection  rdbCon = rlCon.getRDBConnection();
		
		String rootProjectPath = ((SUBuilderUtilityImpl) SUBuilderUtilityImpl.getInstance()).getRoutineProjectFullPath(rlr);

		// If schema doesn't have a resource set then its new.
		if (((EObject)rs).eResource() == null) {
			if (saveSchema(rs, rootProjectPath)) {
				saveDatabase(aDB, rootProjectPath);
			}
		}
	
	
		// If the routine cannot be saved, nothing else is written. The RDBConnection is skipped
		// when absent, while the RLDBConnection is always attempted.
		if (saveRoutine(rlr)) {
			// save connection
			if (rdbCon != null)
				saveRDBConnection(rdbCon,rootProjectPath );

			saveRLDBConnection(rlCon, rootProjectPath);

			// save schema
			saveSchema(rs, rootProjectPath);

			// save database
			saveDatabase(aDB, rootProjectPath);

		}

	}

	protected boolean saveRoutine(RLRoutine rlr) {
		String rootProjectPath = ((SUBuilderUtilityImpl) SUBuilderUtilityImpl.getInstance()).getRoutineProjectFullPath(rlr);
		return saveRoutine(rlr, rootProjectPath);
	}
	/**
	 * Save the current routine.
	 * 
	 * @param rlr a routine.
	 * @param rootProjectPath the root project path
	 */
	protected boolean saveRoutine(RLRoutine rlr, String rootProjectPath) {
		rlr.getDocFileName();
		Resource r= ((EObject)rlr).eResource();
		try {
			// A routine without a resource gets a new one under the project path plus a separator.
			// An existing resource is emptied and refilled through addRoutineToExtent, so stale
			// contents are not saved again.
			if (r == null) {
				r = SQLModelPlugin.getHelper().makeRoutineResource(rlr, rootProjectPath + File.separator, true);
			}
			else {
				EList rrcs = r.getContents();
				rrcs.clear();
				SQLModelPlugin.getHelper().addRoutineToExtent(rrcs, rlr);
			}

			
			if (r == null)
				return false;

			SQLModelPlugin.save(r);
		} catch (Exception e) {
			// Marking the resource modified keeps it flagged as unsaved after a failed write.
			if (r!= null)
			r.setModified(true);
			SUBuilderPlugin.getPlugin().writeLog(Status.ERROR, Status.OK, e.getMessage(), e);
			return false;
		}

		return true;
	}
	
	/**
	 * Save the specified schema.
	 * 
	 * @param rs an RDBSchema. 
	 * return true for save and return false for no save
	 */
	public boolean saveSchema(RDBSchema rs, RLRoutine rr) {
		String rootProjectPath = ((SUBuilderUtilityImpl) SUBuilderUtilityImpl.getInstance()).getRoutineProjectFullPath(rr);
		return saveSchema(rs, rootProjectPath);
	}

	/**
	 * Save the specified schema.
	 * 
	 * @param rs an RDBSchema.
	 * @param rootProjectPath the root project path.
	 * return false for no save and return true for save
	 */
	public boolean saveSchema(RDBSchema rs, String rootProjectPath){
		// Saves only a resource the schema already has; it never creates one, and returns false
		// when there is none.
		Resource r = ((EObject)rs).eResource();
		try {
			if (r != null) {
				SQLModelPlugin.save(r);
			}else return false;
		} catch (Exception e) {
			SUBuilderPlugin.getPlugin().writeLog(Status.ERROR, Status.OK, e.getMessage(), e);
			if (r!= null)
			   r.setModified(true);
			return false;
		}
		return true;
	}
	
	// save the rlDBConnection
	protected boolean saveRLDBConnection(RLDBConnection rlCon, RLRoutine rlr) {
		String rootProjectPath = ((SUBuilderUtilityImpl) SUBuilderUtilityImpl.getInstance()).getRoutineProjectFullPath(rlr);
		return saveRLDBConnection(rlCon, rootProjectPath);
	}
	/**
	 * Save the specified RLDBConnection.
	 * 
	 * @param rlCon
	 * @param rootProjectPath the root project path.
	 */
	public boolean saveRLDBConnection(RLDBConnection rlCon, String rootProjectPath){
		if (rlCon == null)
			return false;
			
		Resource r = ((EObject)rlCon).eResource();
		
		try {
			// A connection without a resource gets one created under the project path before
			// saving.
			if (r == null) {
				r = SQLModelPlugin.getHelper().makeRLConResource(rlCon,rootProjectPath + File.separator, true);
			}  
			SQLModelPlugin.save(r);
		} catch (Exception e) {
			SUBuilderPlugin.getPlugin().writeLog(Status.ERROR, Status.OK, e.getMessage(), e);
			return false;
		} 
		return true;
	}

	protected boolean saveRDBConnection(RDBConnection rdbCon, RLRoutine rlr) {
		String rootProjectPath = ((SUBuilderUtilityImpl) SUBuilderUtilityImpl.getInstance()).getRoutineProjectFullPath(rlr);
		return saveRDBConnection(rdbCon, rootProjectPath);
	}
	/**
	 * Save the specified RDBConnection.
	 * 
	 * @param rdbCon
	 * @param rootProjectPath the root project path
	 */
	public boolean saveRDBConnection(RDBConnection rdbCon, String rootProjectPath){
		if (rdbCon == null)
			return false;
			
		Resource r = ((EObject)rdbCon).eResource();
		
		try {
			if (r == null) {
				r = SQLModelPlugin.getHelper().makeConnectionResource(rdbCon,rootProjectPath, true);
			}
			SQLModelPlugin.save(r);
		} catch (Exception e) {
			SUBuilderPlugin.getPlugin().writeLog(Status.ERROR, Status.OK, e.getMessage(), e);
			return false;
		}
		
		return true;
	}

	protected boolean saveDatabase(RDBDatabase adb, RLRoutine rR) {
		String rootProjectPath = ((SUBuilderUtilityImpl) SUBuilderUtilityImpl.getInstance()).getRoutineProjectFullPath(rR);
		return saveDatabase(adb, rootProjectPath);
	}
	/**
	 * Save the specified RDBDatabase.  Then refresh the file resource.
	 * 
	 * @param adb the database.
	 */
	public boolean saveDatabase(RDBDatabase adb, String rootProjectPath){
	
		Resource r = ((EObject)adb).eResource();
		// Without an existing resource there is nothing to save, and the method returns false.
		if (r == null)
			return false;
		
		try {
			if (r != null) {
				SQLModelPlugin.save(r);
			} 
			IResource file = (IResource) WorkbenchResourceHelper.getFile(r);
			// Depth 2 is IResource.DEPTH_INFINITE, so the workspace re-reads the saved file and
			// everything below it from disk.
			file.refreshLocal(2, new NullProgressMonitor());
		} catch (Exception e) {
			SUBuilderPlugin.getPlugin().writeLog(Status.ERROR, Status.OK, e.getMessage(), e);
			return false;
		}
		
		return true;
	}
	
	/* Adds the member type and the types it depends on to the extent. */
	public void addMemberTypeToExtent(EList rrcs, RDBMemberType rdbMemberType, Class projectorClass) {
	
		if (rdbMemberType == null)
			return;
		
		Class rdbTableType;
		rdbTableType = rdbTableClass == null ? 
		rdbTableClass = classForName("com.ibm.etools.rdbschema.RDBTable"): rdbTableClass;
		// Table projections take the else branch; any other projector class adds the type itself,
		// skipping it when it is already in the list.
		if (projectorClass != rdbTableType) {
		
			if (!(rrcs.contains(rdbMemberType)))
				rrcs.add(rdbMemberType);
	
			if (rdbMemberType instanceof RDBDistinctType) {
				RDBDistinctType adt = (RDBDistinctType) rdbMemberType;
				RDBMemberType originatingType = adt.getSourceType();
				if (originatingType != null) {
					if (!(rrcs.contains(originatingType)))
						rrcs.add(originatingType);
					// The source type of a distinct type is cast to RDBPredefinedType, so it must
					// be predefined; its originating type is then replaced by its originating
					// primitive type.
					RDBMemberType opt = ((RDBPredefinedType) originatingType).getOriginatingPrimitiveType();
					originatingType.setOriginatingType(opt);
				}
			} else if (rdbMemberType instanceof RDBPredefinedType) {
				RDBMemberType odt = rdbMemberType.getOriginatingType();
				if (odt != null) {
					RDBMemberType opt = ((RDBPredefinedType) rdbMemberType).getOriginatingPrimitiveType();
					rdbMemberType.setOriginatingType(opt);
				}
			}
	
		}else/*projectorClass == rdbTableType*/ {
			
			// For tables the distinct type itself is not added. Its originating type and source
			// type are followed recursively instead. For example, a distinct type with source
			// DECIMAL adds DECIMAL once, and the recursive call resets DECIMAL's originating type
			// to its primitive. The contains checks keep entries unique.
			if (rdbMemberType instanceof RDBDistinctType) {
				RDBDistinctType adt = (RDBDistinctType) rdbMemberType;
				RDBMemberType originatingType = adt.getOriginatingType();
				if (originatingType != null && !(rrcs.contains(originatingType)))
					 addMemberTypeToExtent(rrcs, originatingType, projectorClass);
				RDBMemberType sourceType = adt.getSourceType();
				if (sourceType != null && !(rrcs.contains(sourceType))){
					rrcs.add(sourceType);
	                addMemberTypeToExtent(rrcs, sourceType, projectorClass);
				}
					
			} else if (rdbMemberType instanceof RDBPredefinedType) {
				RDBMemberType odt = rdbMemberType.getOriginatingType();
				if (odt != null) {
					RDBMemberType opt = ((RDBPredefinedType) rdbMemberType).getOriginatingPrimitiveType();
					rdbMemberType.setOriginatingType(opt);
				}
			}
			
		}
	}
	/**
	 * Turns ClassNotFoundException into NoClassDefFoundError, an Error, so callers need no
	 * checked-exception handling.
	 */
	static Class classForName(String ex) {
		try {
			return Class.forName(ex);
		} catch (ClassNotFoundException cnfe) {
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}



}
