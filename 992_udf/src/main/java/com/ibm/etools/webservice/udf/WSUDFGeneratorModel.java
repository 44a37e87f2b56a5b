/*
 * Holds the state of a web service UDF generation flow: the target schema, project, connection,
 * WSDL definition, generator, and the available and selected functions. The connection info and
 * database definition are fetched lazily and cached; setSchema drops the cached definition when
 * the schema changes, and setAvailableFunctionsVector clears the selection. getDatabase prefers
 * the schema's database and otherwise asks the project, reconnecting once if needed. getStayInLoop
 * compares the number of selected functions with loopCount to decide whether a loop should
 * continue.
 */
package com.ibm.etools.webservice.udf;

import com.ibm.datatools.project.dev.util.ProjectHelper;
import com.ibm.datatools.routines.core.util.Utility;
import com.ibm.db.models.db2.DB2Schema;
import com.ibm.etools.webservice.udf.wsUDFGen.WebServiceUDFGenerator;

import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.rdb.internal.core.connection.ConnectionInfo;
import org.eclipse.wst.rdb.internal.core.definition.DatabaseDefinition;
import org.eclipse.wst.rdb.internal.models.sql.schema.Database;
import org.eclipse.wst.wsdl.Definition;

public class WSUDFGeneratorModel {
	/**
	 * While null, getDatabase looks the database up through the project instead.
	 */
	private DB2Schema schema = null;
	private boolean dropExisting = true;
	private boolean populateDatabase = true;
	/**
	 * Starts empty and is replaced by a new empty vector whenever a new available list is set.
	 */
	private Vector selectedFunctionsVector = new Vector();
	private Vector availableFunctionsVector;
	private WebServiceUDFGenerator udfGen;
	private int loopCount;
	private Definition wsdlDefinition;
	/**
	 * Cached by getDatabaseDefinition and cleared by setSchema.
	 */
	private DatabaseDefinition dbDef = null;
	private IProject myProject;
	private ConnectionInfo myConInfo;
	
	public WSUDFGeneratorModel() {}
	
	/**
	 * The method getDatabase.
	 * @return Database
	 */
	public Database getDatabase() {
		// Without a schema, a null database triggers one reconnect and lookup, but only when the
		// connection is not already connected; the result can still be null.
		Database db = null;
		if (schema == null) {
			db = ProjectHelper.getDatabase(myProject);
			// if database is null, reestablish the connection
			if (db == null) {
				if (!Utility.isInConnectedState(getConnectionInfo())) {
					Utility.reestablishConnection(myProject, false, true);
					db = ProjectHelper.getDatabase(myProject);
				}
			}
		} else {
			db = schema.getDatabase();
		}
		return db;
	}

	/**
	 * The method getDatabaseDefinition.
	 * @return DatabaseDefinition
	 */
	public DatabaseDefinition getDatabaseDefinition() {
		// The first call reads the definition from the connection info; later calls reuse it until
		// setSchema changes the schema.
		if (dbDef == null) { dbDef = getConnectionInfo().getDatabaseDefinition(); }
		return dbDef;
	}

	public DB2Schema getSchema() {
		return schema;
	}

	public void setSchema(DB2Schema schema) {
		// Identity comparison, so setting the same schema object keeps the cached definition.
		if (this.schema != schema) {
			this.schema = schema;
			dbDef = null; // reEstablish in get			
		}
	}

	public boolean isDropExisting() {
		return dropExisting;
	}

	public void setDropExisting(boolean dropExisting) {
		this.dropExisting = dropExisting;
	}

	public boolean isPopulateDatabase() {
		return populateDatabase;
	}

	public void setPopulateDatabase(boolean populateDatabase) {
		this.populateDatabase = populateDatabase;
	}
	/**
	 * The method getSelectedFunctionsVector.
	 * @return Vector
	 */
	public Vector getSelectedFunctionsVector() {
		return selectedFunctionsVector;
	}

	/**
	 * The method setSelectedFunctionsVector.
	 * @param selectedFunctionsVector
	 */
	public void setSelectedFunctionsVector(Vector selectedFunctionsVector) {
		this.selectedFunctionsVector = selectedFunctionsVector;
	}
	/**
	 * The method getUdfGen.
	 * @return WebServiceUDFGenerator
	 */
	public WebServiceUDFGenerator getUdfGen() {
		return udfGen;
	}

	/**
	 * The method setUdfGen.
	 * @param udfGen
	 */
	public void setUdfGen(WebServiceUDFGenerator udfGen) {
		this.udfGen = udfGen;
	}

	/**
	 * The method getShell.
	 * @return Shell
	 */
	public Shell getShell() {
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
	}

	/**
	 * The method getAvailableFunctionsVector.
	 * @return Vector
	 */
	public Vector getAvailableFunctionsVector() {
		return availableFunctionsVector;
	}

	/**
	 * The method setAvailableFunctionsVector.
	 * @param availableFunctionsVector
	 */
	public void setAvailableFunctionsVector(Vector availableFunctionsVector) {
		
		// need to zap selected functions when a new list comes along
		setSelectedFunctionsVector(new Vector());
		this.availableFunctionsVector = availableFunctionsVector;
	}
	/**
	 * The method getLoopCount.
	 * @return int
	 */
	public int getLoopCount() {
		return loopCount;
	}

	/**
	 * The method setLoopCount.
	 * @param loopCount
	 */
	public void setLoopCount(int loopCount) {
		this.loopCount = loopCount;
	}
	/**
	 * The method getStayInLoop.
	 * @return boolean
	 */
	public boolean getStayInLoop() {
		// Returns true while nothing is selected or while more functions are selected than
		// loopCount; for example, 3 selected with loopCount 2 gives true, and with loopCount 3
		// gives false.
		if (selectedFunctionsVector == null) { return true; }
		if (selectedFunctionsVector.size() == 0) {return true; }
		if (selectedFunctionsVector.size() > loopCount) { return true; }
		return false;
	}
	public Definition getWsdlDefinition() { return wsdlDefinition; }
	public void setWsdlDefinition(Definition wsdlDefinition) {
		this.wsdlDefinition = wsdlDefinition;
	}
	public IProject getProject() {
		return myProject;
	}
	public void setProject(IProject aProject) {
		myProject = aProject;
		// Connection info is filled only when it is still null, so a later project change or an
		// earlier setConnnectionInfo value keeps the existing connection info.
		if (myConInfo == null) { myConInfo = ProjectHelper.getConnectionInfo(aProject); }
	}
		
	public ConnectionInfo getConnectionInfo() {
		// Looked up from the project on first use if no value was set.
		if (myConInfo == null) {
			myConInfo = ProjectHelper.getConnectionInfo(myProject);
		}
		return myConInfo;
	}
	public void setConnnectionInfo(ConnectionInfo aConInfo) {
		myConInfo = aConInfo;
	}
}
