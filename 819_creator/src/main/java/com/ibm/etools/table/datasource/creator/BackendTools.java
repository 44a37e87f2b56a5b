package com.ibm.etools.table.datasource.creator;

import com.ibm.ejs.models.base.bindings.ejbbnd.EJBBindingsHelper;
import com.ibm.ejs.models.base.bindings.ejbbnd.EJBJarBinding;
import com.ibm.ejs.models.base.bindings.ejbbnd.EnterpriseBeanBinding;
import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.ejbrdbmapping.BackendManager;
import com.ibm.etools.emf.workbench.ReferencedResource;
import com.ibm.etools.j2ee.workbench.AbstractEditModel;
import com.ibm.etools.rdblib.RDBConnectionAPI;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIUtil;
import com.ibm.etools.server.core.ServerCore;
import com.ibm.etools.server.core.ServerUtil;
import com.ibm.etools.server.core.model.IDeployable;
import com.ibm.etools.server.core.model.IDeployableProject;
import com.ibm.etools.server.j2ee.IEJBModule;
import com.ibm.etools.server.j2ee.IEnterpriseApplication;
import com.ibm.etools.server.j2ee.IJ2EEModule;
import com.ibm.etools.server.ui.internal.wizardpage.SelectServerWizardPage;
import com.ibm.etools.table.datasource.creator.plugin.TableAndDatasourceCreatorPlugin;
import com.ibm.etools.websphere.tools.v5.ServerConfiguration;
import com.ibm.etools.websphere.tools.v5.UnitTestServer;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.AbstractEnumerator;
import org.eclipse.emf.ecore.resource.Resource;

public class BackendTools {

	// contains info about backends (e.g. databases and versions), connection factories (e.g. jndi names), and data sources

	// singleton instance of this class
	protected final static BackendTools singleton = new BackendTools();

	// boolean to test if debug messages are enabled or not
	private final boolean isTrace = TableAndDatasourceCreatorPlugin.getDebugFlag();

/**
 * Creates a new BackendTools singleton.
 * This is a singleton service/utility class.
 */
private BackendTools() {
	super();
}
/**
 * Return a single instance of this class.
 * @return BackendTools
 */
public static BackendTools getInstance() {
	return singleton;
}
/**
 * Returns a list of EJB module projects found in the given enterprise applications.
 * @return java.util.List
 * @param servers the deployables, each an enterprise application
 */
public List getEJBProjectsList(IDeployable[] servers) {
	// A null array gives an empty list, never null.
	List ejbModules = new ArrayList();

	if (servers != null) {
		for (int p = 0; p < servers.length; ++p) {
			// Every deployable must be an enterprise application, otherwise this cast throws a
			// ClassCastException.
			IEnterpriseApplication eapp = (IEnterpriseApplication) servers[p];

			// Get the modules of the enterprise application
			IJ2EEModule[] modules = eapp.getModules();
			if (modules != null) {
				int mlength = modules.length;
				for (int m = 0; m < mlength; m++) {
					// If the module is an EJB Module, then add its project to the list
					if (modules[m] instanceof IEJBModule) {
						// A module is added only when it is both an EJB module and backed by a
						// workspace project.
						if (modules[m] instanceof IDeployableProject) {
							IDeployableProject module = (IDeployableProject) modules[m];
							IResource resource = module.getProject();
							// The same project can be added more than once if several applications
							// contain it.
							ejbModules.add(resource);
							if (isTrace)
							System.out.println("Adding this EJB project to list of EJB modules to process: " + resource.getName());
						}
					}
				}
			}
		}
	}
	if (isTrace) System.out.println("getAllEJBModules() is returning an EJB project list size of: " + ejbModules.size());

	return ejbModules;
}
/**
 * Determines whether an EJB project contains any CMPs.
 * @return boolean
 * @param project org.eclipse.core.resources.IProject
 */
public boolean isEJBProjectContainsAnyCMPs(IProject project) {
	// Get read model for the EJB project, then extract the EJBJar xmi resource
	EJBNatureRuntime nature = EJBNatureRuntime.getRuntime(project);
	// Every edit model obtained for read is released in finally, including on the early returns
	// inside the try.
	EJBEditModel editModel = nature.getEJBEditModelForRead();
	try {
		EJBJar jar = editModel.getEJBJar();
		if (jar == null) {
			if (isTrace)
				System.out.println("EJBJar is null!");
			return false;
		}  
		// Get the enterprise beans from the EJBJar
		List enterpriseBeans = jar.getEnterpriseBeans();
		if (enterpriseBeans == null || enterpriseBeans.size() == 0) {
			if (isTrace)
				System.out.println("No EJBs found!");
			return false;
		}
		// Check each enterprise bean to see whether it is an instance of CMP
		for (int y = 0; y < enterpriseBeans.size(); ++y) {
			EnterpriseBean bean = (EnterpriseBean) enterpriseBeans.get(y);
			// Only container-managed entities count. Session beans and bean-managed entities are
			// ignored.
			if (bean instanceof ContainerManagedEntity) {
				// This EJB project contains at least one CMP
				return true;
			}
		}
	} finally {
		editModel.releaseAccess();
	}

	return false;
}
/**
 * Determines whether the EJB projects in the EJB project list contain any CMPs.
 * Returns false as soon as a project has no EJBJar or no enterprise beans.
 * @return boolean
 * @param ejbProjects java.util.List
 */
public boolean isEJBProjectsListContainsAnyCMPs(List ejbProjects) {
	// Any project with no jar or no beans ends the whole scan with false, even if a later project
	// has CMPs.
	for (int i = 0; i < ejbProjects.size(); ++i) {
		IProject project = (IProject) ejbProjects.get(i);
		// Get read model for the EJB project, then extract the EJBJar xmi resource
		EJBNatureRuntime nature = EJBNatureRuntime.getRuntime(project);
		EJBEditModel editModel = nature.getEJBEditModelForRead();
		try {
			EJBJar jar = editModel.getEJBJar();
			if (jar == null) {
				if (isTrace)
					System.out.println("EJBJar is null!");
				// This returns from the whole method, not just from this project. The finally
				// block still releases the edit model.
				return false;
			}
			// Get the enterprise beans from the EJBJar
			List enterpriseBeans = jar.getEnterpriseBeans();
			if (enterpriseBeans == null || enterpriseBeans.size() == 0) {
				if (isTrace)
					System.out.println("No EJBs found!");
				return false;
			}
			// Check each enterprise bean to see whether it is an instance of CMP
			for (int y = 0; y < enterpriseBeans.size(); ++y) {
				EnterpriseBean bean = (EnterpriseBean) enterpriseBeans.get(y);
				if (bean instanceof ContainerManagedEntity) {
					// Found at least one CMP
					return true;
				}
			}
		} finally {
			editModel.releaseAccess();
		}
	}

	return false;
}
/**
 * method: isAnySQLVendorTypeCurrentBackend
 * @param List ejbProjectList
 * @param int schemaVendorOfInterest
 * @return boolean (if any sql vendor type(s) associated with the list of project(s) match that sql vendor type of interest)
 *
 * This method will return true if the current backend of any of the EJB projects uses the schema vendor type of interest.
 * It returns false as soon as a project has no EJBJar or no enterprise beans.
 */
protected boolean isAnySQLVendorTypeCurrentBackend(List ejbProjectList, int schemaVendorOfInterest) {
	boolean sqlVendorTypeRepresentedByCurrentBackend = false;

	for (int p=0; p<ejbProjectList.size(); ++p) {
		// Get the project
		IProject project = (IProject) ejbProjectList.get(p);

		// Get read model for the EJB project, then extract the EJBJar xmi resource
		EJBNatureRuntime nature = EJBNatureRuntime.getRuntime(project);
		EJBEditModel editModel = nature.getEJBEditModelForRead();
		try {
			EJBJar jar = editModel.getEJBJar();
			if (jar == null) {
				// Returning here stops the whole loop, so later projects in the list are not
				// checked.
				return false;
			} 
			// Get the enterprise beans from the EJBJar
			List enterpriseBeans = jar.getEnterpriseBeans();
			if (enterpriseBeans == null || enterpriseBeans.size() == 0) {
				return false;
			}
			// Find out if the backend id of the application is the sql vendor type we're looking for
	
			EJBJarBinding binding = EJBBindingsHelper.getEJBJarBinding((EJBJar) jar);
			String currentBackendID = binding.getCurrentBackendId();
			// This compares the current backend only, not all of the project's backends. A null or
			// empty backend ID yields -1 and never matches a real vendor code.
			if ((getSQLVendorType(nature, currentBackendID)) == schemaVendorOfInterest) {
				return true;
			}
			if (isTrace) System.out.println("Found that SQLVendor type(" + getSQLVendorName(schemaVendorOfInterest) + ") in some of the current backend IDs: " + sqlVendorTypeRepresentedByCurrentBackend);
		} finally {
			editModel.releaseAccess();
		}	
	} // end "for" loop over the list of projects

	// This value is never set to true, so reaching this line always returns false. A match returns
	// early at the check above.
	return sqlVendorTypeRepresentedByCurrentBackend;
}
/**
 * Returns the database name for a backend ID of an EJB project.
 * @return java.lang.String
 * @param runtime EJBNatureRuntime
 * @param backendID java.lang.String
 */
protected String getRDBDatabaseNameFromBackendID(EJBNatureRuntime runtime, String backendID) {
	String dbName = null;

	Resource aSchemaXmiRes = null;
	try {
		aSchemaXmiRes = runtime.getSchemaXmiResource(backendID);
		((ReferencedResource)aSchemaXmiRes).accessForRead();
		RDBDatabase database = RSCCoreUIUtil.getDatabaseEObject(aSchemaXmiRes);
		// database is dereferenced here before the null check below. A null database therefore
		// ends in the catch and returns the null name.
		boolean schemaExist = !((List) database.getSchemata()).isEmpty();
		if (schemaExist) {
			if (database != null) {
				dbName = database.getName();
			}
		}
	} catch (Exception e) {
		// Return whatever name was found so far
	} finally {
		// Every accessForRead pairs with a releaseFromRead, but only when the resource was
		// obtained. The null check covers a failing getSchemaXmiResource.
		if (aSchemaXmiRes != null) ((ReferencedResource) aSchemaXmiRes).releaseFromRead();
	}
	return dbName;
}
/**
 * Determines whether an EJB project contains a schema for any of its backends.
 * @return boolean
 * @param anEJBProject org.eclipse.core.resources.IProject
 */
public boolean isEJBProjectContainsAnySupporedSchemata(IProject anEJBProject) {
	Resource aSchemaXmiRes = null;
	EJBNatureRuntime runtime = EJBNatureRuntime.getRuntime(anEJBProject);
	try {
		List backendList = null;
		BackendManager backendManager = BackendManager.singleton(runtime);
		backendList = backendManager.getAllBackendIDs();
		Iterator iterator = backendList.iterator();
		// The iterator and the index run in step, so next() is called exactly size() times.
		for (int i=0; i<backendList.size(); ++i) {
			String backendID = iterator.next().toString();
			aSchemaXmiRes = runtime.getSchemaXmiResource(backendID);
			((ReferencedResource)aSchemaXmiRes).accessForRead();
			RDBDatabase database = RSCCoreUIUtil.getDatabaseEObject(aSchemaXmiRes);
			if (database != null) {
				boolean schemaExist = !((List) database.getSchemata()).isEmpty();
				if (schemaExist) {
					// Trace whether the schema's SQL vendor type is one of the project's backends
					int schemaVendorType = ((AbstractEnumerator) database.getDomain().getDomainType()).getValue();
					isSQLVendorTypeFound(anEJBProject, schemaVendorType);
					if (isTrace) System.out.println("Found at least one supported vendor schema for a CMP EJB. Returning TRUE.");
					return true;
				}
			}
		}
	} catch (Exception e) {
		// Any failure while loading or reading a schema resource makes the whole check report
		// false.
		return false;
	} finally {
		if (aSchemaXmiRes != null) ((ReferencedResource) aSchemaXmiRes).releaseFromRead();
	}

	return false;
}
/**
 * Determines whether any EJB project in the EJB project list already contains a database schema
 * for one of its backends. A project whose schemata cannot be read is skipped.
 * @return boolean
 * @param ejbProjectList java.util.List
 */
public boolean isEJBProjectsListContainsAnySchemata(List ejbProjectList) {
	Resource aSchemaXmiRes = null;
	boolean schemaExist = false;
	for (int p=0; p<ejbProjectList.size(); ++p) {
		IProject eachProject = (IProject) ejbProjectList.get(p);
		EJBNatureRuntime runtime = EJBNatureRuntime.getRuntime(eachProject);
		try {
			List backendList = null;
			BackendManager backendManager = BackendManager.singleton(runtime);
			backendList = backendManager.getAllBackendIDs();
			Iterator iterator = backendList.iterator();
			for (int i=0; i<backendList.size(); ++i) {
				String backendID = iterator.next().toString();
				aSchemaXmiRes = runtime.getSchemaXmiResource(backendID);
				((ReferencedResource)aSchemaXmiRes).accessForRead();
				RDBDatabase database = RSCCoreUIUtil.getDatabaseEObject(aSchemaXmiRes);
				// A null database throws, and the catch below treats that project as having no
				// schema and moves on to the next project.
				schemaExist = !((List) database.getSchemata()).isEmpty();
				if (schemaExist) {
					if (isTrace)
						System.out.println("Found at least one schema for a CMP EJB. Check for existing schema is returning TRUE.");
					return true;
				}
			}
		} catch (Exception e) {
			// This resets the result, so a failing project does not leave an earlier value behind.
			schemaExist = false;
		} finally {
			if (aSchemaXmiRes != null) ((ReferencedResource) aSchemaXmiRes).releaseFromRead();
		}
	}

	// Only reached when no project returned true, so this is always false.
	return schemaExist;
}
/**
 * method: getRDBDatabaseNameFromBackendId
 * @param IProject aProject
 * @param String currentBackendID
 * @return String database name from the current backend ID
 */
protected String getRDBDatabaseNameFromBackendId(IProject aProject, String currentBackendID) {
	// Make sure application's backend ID is not empty
	if (currentBackendID == null || currentBackendID.equals("")) {
		return null;
	}

	Resource aSchemaXmiRes = null;
	String dbName = null;
	boolean schemaExist;
	EJBNatureRuntime runtime = EJBNatureRuntime.getRuntime(aProject);
	try {
		aSchemaXmiRes = runtime.getSchemaXmiResource(currentBackendID);
		((ReferencedResource)aSchemaXmiRes).accessForRead();
		RDBDatabase database = RSCCoreUIUtil.getDatabaseEObject(aSchemaXmiRes);
		schemaExist = !((List) database.getSchemata()).isEmpty();
		if (schemaExist) {
			if (database != null) {
				dbName = database.getName();
			}
			if (isTrace)
				System.out.println("Found schema for backendID: " + currentBackendID + ". Database Name: " + dbName);
		}
	} catch (Exception e) {
		// Return whatever name was found so far
	} finally {
		if (aSchemaXmiRes != null) ((ReferencedResource) aSchemaXmiRes).releaseFromRead();
	}
	return dbName;
}
/**
 * method: isSchemaForSQLVendorType
 * @param EJBNatureRuntime runtime
 * @param int schemaVendorOfInterest
 * @return boolean (true if the vendor of a backend matches the vendor of interest, else false)
 * 
 * This method will return a boolean (true) if the SQL vendor type (the SQL vendor of interest) receieved
 * is the same as the vendor associated with a list of backends for that EJB module.
 *
 * This method will return a boolean (false) if the SQL vendor type (the SQL vendor of interest) receieved
 * is NOT the same as the vendor associated with a list of backends for that EJB module.
 */
protected boolean isSchemaForSQLVendorType(EJBNatureRuntime runtime, int schemaVendorOfInterest) {
	Resource aSchemaXmiRes = null;
	boolean schemaExist = false;
	try {
		List backendList = null;
		BackendManager backendManager = BackendManager.singleton(runtime);
		String eachBackendID = null;
		backendList = backendManager.getAllBackendIDs();
		if (isTrace)
			System.out.println("Backend IDs found: " + backendList);
		Iterator iterator = backendList.iterator();
		for (int i=0; i<backendList.size(); ++i) {
			eachBackendID = iterator.next().toString();
			// The first backend whose vendor matches wins, and the loop stops.
			if (getSQLVendorType(runtime, eachBackendID) == (schemaVendorOfInterest)) {
				// Have found the application's backend ID of interest, 
				// therefore find schemas for that SQL vendor type only
				aSchemaXmiRes = runtime.getSchemaXmiResource(eachBackendID);
				if (isTrace)
					System.out.println("Found the expected backend sql vendor type: " + schemaVendorOfInterest);
				break;
			} 
		}
		// If the backend list is empty then use the runtime's default schema resource
		if (eachBackendID == null)
			aSchemaXmiRes = runtime.getSchemaXmiResource();
		((ReferencedResource)aSchemaXmiRes).accessForRead();
		RDBDatabase database = RSCCoreUIUtil.getDatabaseEObject(aSchemaXmiRes);
		schemaExist = !((List) database.getSchemata()).isEmpty();
		if (schemaExist) {
			if (isTrace && database != null)
				System.out.println("Found a database schema for database " + database.getName());		
			// We now, for each schema, need to make sure that the vendor type is the vendor of interest
			if (backendList.isEmpty()) {
				// In this case it means that there is no backend id, so look for the schema on the default database
				if (isTrace) System.out.println("List of backend IDs is empty. Did not find any backend ids!");
				// getSQLVendorType(RDBDatabase) returns 0 for a null database, and 0 is none of
				// the four supported codes.
				int schemaDefaultVendorType = getSQLVendorType(database);
				if (schemaDefaultVendorType != (schemaVendorOfInterest))
					schemaExist = false;
			}
		}
	} catch (Exception e) {
		// Any failure to load or read the schema counts as "no schema for this vendor".
		return false;
	} finally {
		if (aSchemaXmiRes != null) ((ReferencedResource) aSchemaXmiRes).releaseFromRead();
	}
	return schemaExist;
}
/**
 * Method: isEJBProjectsListContainsAnySupportedBackends
 *
 * This method will return true if any of the supported backends are associated with
 * at least one of the EJB projects.
 */
protected boolean isEJBProjectsListContainsAnySupportedBackends(List ejbProjects) {
	boolean hasAtLeastOneSupportedBackend = false;

	IProject project = null;
	EJBNatureRuntime runtime = null;
	
	for (int p=0; p<ejbProjects.size(); ++p) {
		project = (IProject) ejbProjects.get(p);
		runtime = EJBNatureRuntime.getRuntime(project);
		List backendList = null;

		// BackendManager.singleton is called with each project's runtime, so each project's own
		// backend IDs are listed.
		BackendManager backendManager = BackendManager.singleton(runtime);

		backendList = backendManager.getAllBackendIDs();
		Iterator iterator = backendList.iterator();
		
		for (int i=0; i<backendList.size(); ++i) {
			String eachBackendID = iterator.next().toString();
			int schemaVendorType = getSQLVendorType(runtime, eachBackendID);
			// The flag is overwritten for each backend, and the first supported one returns at
			// once.
			hasAtLeastOneSupportedBackend = isSQLVendorTypeASupportedBackend(schemaVendorType);
			if (hasAtLeastOneSupportedBackend) {
				if (isTrace)
					System.out.println("Projects contain some supported backends, not necessarily the ones you want though.");
				return hasAtLeastOneSupportedBackend;
			}
		}
	}
	return hasAtLeastOneSupportedBackend;
}
/**
 * method: isAllCurrentBackendsCloudscape
 * @param List ejbProjects
 * @return boolean (true if all backends are cloudscape)
 *
 * This method will check the current backend of each EJB project in the EJB projects list to
 * see if it is set to either Cloudscape 5.0 or 5.1.  Projects without a current backend ID are skipped.
 * False is returned as soon as a project has no EJBJar, no enterprise beans, or a backend that is not Cloudscape.
 */
public boolean isAllCurrentBackendsCloudscape(List ejbProjects) {
	boolean allCurrentBackendsCloudscape = false;

	for (int p=0; p<ejbProjects.size(); ++p) {
		IProject project = (IProject) ejbProjects.get(p);
		EJBNatureRuntime runtime = EJBNatureRuntime.getRuntime(project);
		EJBEditModel editModel = runtime.getEJBEditModelForRead();
		try {
			EJBJar jar = editModel.getEJBJar();
			if (jar == null) {
				return false;
			} 
			// Get the enterprise beans from the EJBJar
			List enterpriseBeans = jar.getEnterpriseBeans();
			if (enterpriseBeans == null || enterpriseBeans.size() == 0) {
				return false;
			}
			// Get the backend id from the application
			EJBJarBinding binding = null;
			BackendManager backendManager = null;
			String currentBackendID = null;
			binding = EJBBindingsHelper.getEJBJarBinding((EJBJar) jar);
			currentBackendID = binding.getCurrentBackendId();
			// A project without a backend ID is skipped
			if (currentBackendID != null) {
				// Each project with a backend overwrites the flag, and any non-Cloudscape backend
				// returns at once. With an empty list, or only projects without a backend, the
				// result stays false, not vacuously true.
				allCurrentBackendsCloudscape = (isSQLVendorType(25, (getSQLVendorType(runtime, currentBackendID)))) || (isSQLVendorType(18, (getSQLVendorType(runtime, currentBackendID))));
				if (!allCurrentBackendsCloudscape) {
					// Found a backend that is not Cloudscape, so return false
					return false;
				}
			}
		} finally {
			editModel.releaseAccess();
		}
	}

	// True only when at least one project had a current backend and every such backend was code 25
	// or 18.
	return allCurrentBackendsCloudscape;
}
/**
 * method: isAnyCurrentBackendsDB2
 * @param List ejbProjects
 * @return boolean (true if the backend for at least one EJB module is DB2)
 *
 * This method will check the current backend of each EJB project in the EJB projects list to
 * see if any one of them is set to DB2 UDB v8.  False is returned as soon as a project has no
 * EJBJar or no enterprise beans.
 */
public boolean isAnyCurrentBackendsDB2(List ejbProjects) {
	boolean anyCurrentBackendsDB2 = false;

	for (int p=0; p<ejbProjects.size(); ++p) {
		IProject project = (IProject) ejbProjects.get(p);
		EJBNatureRuntime runtime = EJBNatureRuntime.getRuntime(project);
		EJBEditModel editModel = runtime.getEJBEditModelForRead();
		try {
			EJBJar jar = editModel.getEJBJar();
			if (jar == null) {
				return false;
			} 
			// Get the enterprise beans from the EJBJar
			List enterpriseBeans = jar.getEnterpriseBeans();
			if (enterpriseBeans == null || enterpriseBeans.size() == 0) {
				return false;
			}
			// Get the backend id from the application
			EJBJarBinding binding = null;
			BackendManager backendManager = null;
			String currentBackendID = null;
			binding = EJBBindingsHelper.getEJBJarBinding((EJBJar) jar);
			currentBackendID = binding.getCurrentBackendId();
			// A project without a backend ID is skipped
			if (currentBackendID != null) {
				// Each project overwrites the flag, but a true value returns at once, so only a
				// false value ever reaches the next project.
				anyCurrentBackendsDB2 = isSQLVendorType(23, (getSQLVendorType(runtime, currentBackendID)));
				if (anyCurrentBackendsDB2) {
					return anyCurrentBackendsDB2;
				}
			}
		} finally {
			editModel.releaseAccess();
		}
	}

	return anyCurrentBackendsDB2;
}
/**
 * method: isAnyCurrentBackendsOracle
 * @param List ejbProjects
 * @return boolean (true if the backend for at least one EJB module is Oracle)
 *
 * This method will check the current backend of each EJB project in the EJB projects list to
 * see if any one of them is set to Oracle v9i.  False is returned as soon as a project has no
 * EJBJar or no enterprise beans.
 */
public boolean isAnyCurrentBackendsOracle(List ejbProjects) {
	boolean anyCurrentBackendsOracle = false;

	for (int p=0; p<ejbProjects.size(); ++p) {
		IProject project = (IProject) ejbProjects.get(p);
		EJBNatureRuntime runtime = EJBNatureRuntime.getRuntime(project);
		EJBEditModel editModel = runtime.getEJBEditModelForRead();
		try {
			EJBJar jar = editModel.getEJBJar();
			if (jar == null) {
				return false;
			} 
			// Get the enterprise beans from the EJBJar
			List enterpriseBeans = jar.getEnterpriseBeans();
			if (enterpriseBeans == null || enterpriseBeans.size() == 0) {
				return false;
			}
			// Get the backend id from the application
			EJBJarBinding binding = null;
			BackendManager backendManager = null;
			String currentBackendID = null;
			binding = EJBBindingsHelper.getEJBJarBinding((EJBJar) jar);
			currentBackendID = binding.getCurrentBackendId();
			// A project without a backend ID is skipped
			if (currentBackendID != null) {
				anyCurrentBackendsOracle = isSQLVendorType(19, (getSQLVendorType(runtime, currentBackendID)));
				if (anyCurrentBackendsOracle) {
					return anyCurrentBackendsOracle;
				}
			}
		} finally {
			editModel.releaseAccess();
		}
	}

	return anyCurrentBackendsOracle;
}
/**
 * method: isAnyCurrentBackendIDsSupported
 * @param List ejbProjects
 * @return boolean (true if the backend for at least one EJB module is supported)
 *
 * This method will check the current backend of each EJB project in the EJB projects list to
 * see if any one of them is supported (DB2, Oracle, or Cloudscape 5.1/5.0).
 *
 * This method returns true if any one of the backends is supported.
 * 
 * This method returns false if none of the backends is supported, or as soon as a project has
 * no EJBJar or no enterprise beans.
 */
public boolean isAnyCurrentBackendIDsSupported(List ejbProjects) {
	boolean anyCurrentBackendIDsSupported = false;

	for (int p=0; p<ejbProjects.size(); ++p) {
		IProject project = (IProject) ejbProjects.get(p);
		EJBNatureRuntime runtime = EJBNatureRuntime.getRuntime(project);
		EJBEditModel editModel = runtime.getEJBEditModelForRead();
		try {
			EJBJar jar = editModel.getEJBJar();
			if (jar == null) {
				return false;
			} 
			// Get the enterprise beans from the EJBJar
			List enterpriseBeans = jar.getEnterpriseBeans();
			if (enterpriseBeans == null || enterpriseBeans.size() == 0) {
				return false;
			}
			// Get the backend id from the application
			EJBJarBinding binding = null;
			BackendManager backendManager = null;
			String currentBackendID = null;
			binding = EJBBindingsHelper.getEJBJarBinding((EJBJar) jar);
			currentBackendID = binding.getCurrentBackendId();
			if (currentBackendID != null) {
				// The first supported backend returns at once. Later projects can only overwrite a
				// false value.
				anyCurrentBackendIDsSupported = isSQLVendorTypeASupportedBackend(getSQLVendorType(runtime, currentBackendID));
				if (anyCurrentBackendIDsSupported) { 
					return anyCurrentBackendIDsSupported; 
				}
			} else {
				// There is no backend ID set, which does not count as supported
				anyCurrentBackendIDsSupported = false;
			}
		} finally {
			editModel.releaseAccess();
		}
	}

	return anyCurrentBackendIDsSupported;
}
/**
 * method: isCurrentBackendIDSupportedVendor
 * @param IProject ejbProject
 * @return boolean (true if the backend for the EJB project is supported)
 *
 * This method will check the current backend of one EJB project to see if it
 * is supported (DB2, Oracle, or Cloudscape 5.1/5.0).
 */
public boolean isCurrentBackendIDSupportedVendor(IProject ejbProject) {
	// Stays false when there is no current backend ID, because the vendor is never looked up then.
	boolean project = false;
	int schemaVendorType = 0;

	EJBNatureRuntime runtime = EJBNatureRuntime.getRuntime(ejbProject);
	EJBEditModel editModel = runtime.getEJBEditModelForRead();
	try {
		EJBJar jar = editModel.getEJBJar();
		if (jar == null) {
			return false;
		} 
		// Get the enterprise beans from the EJBJar
		List enterpriseBeans = jar.getEnterpriseBeans();
		if (enterpriseBeans == null || enterpriseBeans.size() == 0) {
			return false;
		}
		// Get the backend id from the application
		EJBJarBinding binding = null;
		BackendManager backendManager = null;
		String currentBackendID = null;
		binding = EJBBindingsHelper.getEJBJarBinding((EJBJar) jar);
		currentBackendID = binding.getCurrentBackendId();
		// No need to do the rest if the backend id is null, because a null backend id does not
		// pertain to a backend vendor type
		if (currentBackendID != null) {
			schemaVendorType = getSQLVendorType(runtime, currentBackendID);
			project = isSQLVendorTypeASupportedBackend(schemaVendorType);
		}
	} finally {
		editModel.releaseAccess();
	}

	return project;
}
/**
 * method: isEJBProjectsListContainsSQLVendorType
 * @param List ejbProjects
 * @param int sqlVendorType of interest
 *
 * Determines whether or not a list of projects are using a particular SQL vendor type that is specified by the method params.
 * If one project in the list has a vendor type of interest, then return true, else return false.
 * (returns true if any project in the list has the sql vendor type of interest)
 */
protected boolean isEJBProjectsListContainsSQLVendorType(List ejbProjects, int sqlVendorTypeOfInterest) {
	IProject project = null;

	boolean sqlVendorTypeRepresentedByCurrentBackend = false;

	EJBNatureRuntime runtime = null;
	
	for (int p=0; p<ejbProjects.size(); ++p) {
		project = (IProject) ejbProjects.get(p);
		runtime = EJBNatureRuntime.getRuntime(project);
		List backendList = null;

		BackendManager backendManager = BackendManager.singleton(runtime);
		backendList = backendManager.getAllBackendIDs();
		Iterator iterator = backendList.iterator();
		
		for (int i=0; i<backendList.size(); ++i) {
			String eachBackendID = iterator.next().toString();
			// are we running on the sql vendor type of interest?
			if (sqlVendorTypeOfInterest == (getSQLVendorType(runtime, eachBackendID))) {
				sqlVendorTypeRepresentedByCurrentBackend = true;
				if (isTrace)
					System.out.println("Found SQL Vendor type " + getSQLVendorName(sqlVendorTypeOfInterest));
				break;
			}
		}
	}
	if (sqlVendorTypeRepresentedByCurrentBackend == false && isTrace)
		System.out.println("SQL Vendor type " + getSQLVendorName(sqlVendorTypeOfInterest) + " was not found.");

	return sqlVendorTypeRepresentedByCurrentBackend;
}
/**
 * method: isSQLVendorTypeFound
 * @param IProject eachProject
 * @param int vendorTypeOfInterest
 *
 * Returns true if vendor type of interest is found, else it returns false.
 */
protected boolean isSQLVendorTypeFound(IProject eachProject, int vendorTypeOfInterest) {
	boolean sqlVendorTypeRepresentedByCurrentBackend = false;

	EJBNatureRuntime runtime = EJBNatureRuntime.getRuntime(eachProject);
	List backendList = null;
	BackendManager backendManager = BackendManager.singleton(runtime);

	backendList = backendManager.getAllBackendIDs();
	Iterator iterator = backendList.iterator();
	
	for (int i=0; i<backendList.size(); ++i) {
		String eachBackendID = iterator.next().toString();
		// Every backend of the project is checked, not only the current one.
		int sqlVendorType = getSQLVendorType(runtime, eachBackendID); 
		// are we running on the sql vendor type of interest?
		if (vendorTypeOfInterest == sqlVendorType) {
			sqlVendorTypeRepresentedByCurrentBackend = true;
			if (isTrace)
				System.out.println("Found SQL Vendor type " + getSQLVendorName(vendorTypeOfInterest));
			break;
		}
	}
	if (sqlVendorTypeRepresentedByCurrentBackend == false && isTrace)
		System.out.println("SQL Vendor type " + getSQLVendorName(vendorTypeOfInterest) + " was not found.");

	return sqlVendorTypeRepresentedByCurrentBackend;
}
/**
 * method: isSQLVendorType
 * @param schemaVendorType 1 : int
 * @param schemaVendorType 2 : int
 *
 * Compares two sql vendor types and returns true if the two vendor types are the same.
 * If they are not the same, then return false.
 */
protected boolean isSQLVendorType(int schemaVendorType1, int schemaVendorType2) {
	if (schemaVendorType1 == schemaVendorType2) {
		return true;
	} else {
		return false;
	}
}
/**
 * method: isSQLVendorTypeASupportedBackend
 * @param schemaVendorType :int
 *
 * This method will return true if the passed in SQL vendor type is either DB2 UDB v8, 
 * Cloudscape v5.0, Cloudscape v5.1, or Oracle v9i.  If the SQL vendor type
 * is not one of the four above vendor types, then this method will return false.
 */
protected boolean isSQLVendorTypeASupportedBackend(int schemaVendorType) {
	boolean selectedBackendIsCloudscape = false;
	boolean selectedBackendIsDB2UDB = false;
	boolean selectedBackendIsOracle = false;

	switch (schemaVendorType) {
		// The cases match the codes that getSQLVendorName names as DB2 v8 (23), Oracle v9i (19)
		// and Cloudscape v5.1 (25) and v5.0 (18). Any other value, including -1 and 0, falls
		// through unsupported.
		case 23:
			selectedBackendIsDB2UDB = true;
			if (isTrace)
				System.out.println("DB2 UDB v8 backend is supported.");
			break;
		case 19:
			selectedBackendIsOracle = true;
			if (isTrace)
				System.out.println("Oracle v9i backend is supported.");
			break;
		case 25:
			selectedBackendIsCloudscape = true;
			if (isTrace)
				System.out.println("Cloudscape v5.1 backend is supported.");
			break;
		// As the last case, this needs no break.
		case 18:
			selectedBackendIsCloudscape = true;
			if (isTrace)
				System.out.println("Cloudscape v5.0 backend is supported.");
	}
	
	// The non-short-circuit OR is harmless here, since the operands are plain booleans.
	return (selectedBackendIsDB2UDB | selectedBackendIsOracle | selectedBackendIsCloudscape);
}

/*
 * Returns true if the server configuration is open in an editor without unsaved changes.
 */
protected boolean isServerEditorOpen(ServerConfiguration serverConfig) {
	boolean isBeingEdited = false;
		
	// being edited, but not dirty
	if ((ServerCore.getEditManager().isBeingEditted(serverConfig)) && !(ServerCore.getEditManager().isDirty(serverConfig))) {
		isBeingEdited = true;
	}
	return isBeingEdited;
}
/*
 * Returns true if the server configuration is open in an editor with unsaved changes.
 */
protected boolean isServerEditorDirty(ServerConfiguration serverConfig) {
	boolean isDirty = false;
		
	// being edited and dirty
	if ((ServerCore.getEditManager().isBeingEditted(serverConfig)) && (ServerCore.getEditManager().isDirty(serverConfig))) {
		isDirty = true;
	}
	return isDirty;
}
/**
 * method: getSQLVendorType
 * @param database :RDBDatabase
 *
 * This method will return an int representating the sql vendor type.  Zero is returned
 * if the database that is passed is null.
 */
protected int getSQLVendorType(RDBDatabase database) {
	int schemaVendorType = 0;
	
	if (database != null) {
		// The vendor code comes from the integer value of the database's domain-type enumerator.
		schemaVendorType = ((AbstractEnumerator) database.getDomain().getDomainType()).getValue();
	}
	
	return schemaVendorType;
}
/**
 * method: getSQLVendorName
 * @param schemaVendorType :int
 *
 * This method will return a String representating the SQL vendor name for the vendor type int.
 * For a vendor type that is not supported, the "UnsupportedVendor" resource string is returned.
 */
public String getSQLVendorName(int schemaVendorType) {
	String vendor = null;
	
	switch (schemaVendorType) {
		case 18:
			vendor = "Cloudscape v5.0";
			break;
		case 25:
			vendor = "Cloudscape v5.1";
			break;
		case 19:
			vendor = "Oracle v9i";
			break;
		case 23:
			vendor = "DB2 Universal Database v8";
			break;
		default:
			// Every code other than the four listed, including -1 for a missing backend, maps to
			// the localized "UnsupportedVendor" text.
			vendor = TableAndDatasourceCreatorPlugin.getResourceString("UnsupportedVendor");
	}
	return vendor;
}	
/**
 * method: getSQLVendorType
 * @param runtime :EJBNatureRuntime
 * @param currentBackendID :String
 *
 * This method will return an int representating the SQL vendor type of a backend ID.
 * -1 is returned if the backend ID is null or empty.
 */
private int getSQLVendorType(EJBNatureRuntime runtime, String currentBackendID) {
	// Make sure application's backend ID is not empty (if null then return -1)
	if (currentBackendID == null || currentBackendID.equals("")) {
		return -1;
	}
	BackendManager backendManager = BackendManager.singleton(runtime);
	// The vendor code is the integer value of the backend's domain-type enumerator. That value is
	// what every comparison in this class checks against 23, 19, 25 and 18.
	return ((AbstractEnumerator) backendManager.getVendor(currentBackendID).getDomainType()).getValue();
}	
/**
 * Return an integer representing the SQL vendor type of a backend ID in an EJB project.
 * @return int
 * @param ejbProject IProject
 * @param backendID String
 */
public int getSQLVendorType(IProject ejbProject, String backendID) {
	// Return that we could not find the vendor, because the backend id was null
	// A null backend id does not pertain to a vendor type, there is no database
	if (backendID == null || backendID.equals("")) {
		return -1;
	}
	EJBNatureRuntime runtime = EJBNatureRuntime.getRuntime(ejbProject);
	return getSQLVendorType(runtime, backendID);
}
/**
 * method: getAllSupportedBackendIDs
 * @param List ejbProjects
 * @return List (of backend IDs for backend types that are supported)
 *
 * This method will check the backends of all the EJB projects in the EJB projects list
 * and collect the backend ID of each supported backend type (DB2, Oracle, or Cloudscape 5.1/5.0).
 */
protected List getAllSupportedBackendIDs(List ejbProjects) {
	ArrayList ejbProjectBackendIDs = new ArrayList();

	int vendorType = 0;
	String eachBackendID = null;
	
	for (int p=0; p<ejbProjects.size(); ++p) {
		IProject project = (IProject) ejbProjects.get(p);
		EJBNatureRuntime runtime = EJBNatureRuntime.getRuntime(project);
		List allBackendIDs = null;
		BackendManager backendManager = BackendManager.singleton(runtime);
		allBackendIDs = backendManager.getAllBackendIDs();
		Iterator iterator = allBackendIDs.iterator();
		for (int i=0; i < allBackendIDs.size(); ++i) {
			// Backend IDs from different projects are appended without removing duplicates, so one
			// ID can appear once per project that has it.
			eachBackendID = (String) iterator.next().toString(); 
			vendorType = getSQLVendorType(runtime, eachBackendID);
			// Build the list of backend IDs whose vendor type is supported
			if (isSQLVendorType(vendorType, 23) |
			    isSQLVendorType(vendorType, 19) |
			    isSQLVendorType(vendorType, 25) |
			    isSQLVendorType(vendorType, 18)) {
			    	ejbProjectBackendIDs.add(eachBackendID);
			}
			// Every backend is traced, supported or not. Unsupported codes print the
			// "UnsupportedVendor" resource text.
			if (isTrace) System.out.println("Found an sql vendor type " + getSQLVendorName(vendorType) + ". Backend ID: " + eachBackendID);
		}
	}
	return ejbProjectBackendIDs;
}
/**
 * method: getAllSupportedBackendIDs
 * @param IProject anEJB20Project
 * @return List (of backend IDs for backend types that are supported)
 *
 * This method will check the backends of the EJB project and collect the backend ID
 * of each supported backend type (DB2, Oracle, or Cloudscape 5.1/5.0).
 */
protected List getAllSupportedBackendIDs(IProject anEJB20Project) {
	ArrayList ejbProjectBackendIDs = new ArrayList();

	int vendorType = 0;
	String eachBackendID = null;
	
	EJBNatureRuntime runtime = EJBNatureRuntime.getRuntime(anEJB20Project);
	List allBackendIDs = null;
	BackendManager backendManager = BackendManager.singleton(runtime);
	allBackendIDs = backendManager.getAllBackendIDs();
	Iterator iterator = allBackendIDs.iterator();
	for (int i=0; i < allBackendIDs.size(); ++i) {
		eachBackendID = (String) iterator.next().toString(); 
		vendorType = getSQLVendorType(runtime, eachBackendID);
		// Build the list of backend IDs whose vendor type is supported
		if (isSQLVendorType(vendorType, 23) |
		    isSQLVendorType(vendorType, 19) |
		    isSQLVendorType(vendorType, 25) |
		    isSQLVendorType(vendorType, 18)) {
		    	ejbProjectBackendIDs.add(eachBackendID);
		}
		if (isTrace) System.out.println("Found supported SQL Vendor type " + getSQLVendorName(vendorType) + ". Backend ID: " + eachBackendID);
	}
	return ejbProjectBackendIDs;
}
/**
 * method: getCurrentSupportedBackendID
 * @param :IProject ejbProject
 * @return The current backend id for an ejb project, if its vendor is supported.
 *
 * This method will return the current backend ID value from the binding of the EJB project,
 * or null if the project has no EJBJar, no enterprise beans, or an unsupported backend.
 */
public String getCurrentSupportedBackendID(IProject ejbProject) {
	String backendID = null;

	EJBJar ejbJarFromDD = null;
	EJBNatureRuntime runtime = EJBNatureRuntime.getRuntime(ejbProject);
	EJBEditModel editModel = runtime.getEJBEditModelForRead();
	try {
		ejbJarFromDD = editModel.getEJBJar();
		if (ejbJarFromDD == null) {
			return null;
		}  
		// Get the enterprise beans from the EJBJar
		List enterpriseBeans = ejbJarFromDD.getEnterpriseBeans();
		if (enterpriseBeans == null || enterpriseBeans.size() == 0) {
			return null;
		}
		// Get the backend ID from the application and test to see if it is supported, then return it
		EJBJarBinding binding = null;
		BackendManager backendManager = null;
		// A supported vendor is required as well as a non-empty ID, so an unsupported current
		// backend yields null, the same as a missing one.
		boolean supportedBackend = false;
		binding = EJBBindingsHelper.getEJBJarBinding((EJBJar) ejbJarFromDD);
		String currentBackendID = binding.getCurrentBackendId();
		// No null check is needed here. A null current backend ID maps to -1, which is
		// unsupported, so the method returns null.
		supportedBackend = isSQLVendorTypeASupportedBackend(getSQLVendorType(runtime, currentBackendID));
		if (supportedBackend) { 
			backendID = currentBackendID;
		}			
	} finally {
		editModel.releaseAccess();
	}

	return backendID;
}
/**
 * Returns the server's temporary directory path.
 * @return IPath
 * @param uts UnitTestServer
 */
protected IPath getTempDirectory(UnitTestServer uts) {
	  // the server may not have a temp directory yet, so fall back to the selected server path
	  
	  IPath serverTempDir = uts.getTempDirectory();
	  // The server may not report a temp directory, so the path of the server chosen in the wizard
	  // page is used to look one up.
	  if (serverTempDir == null) { 
		  String serverID = SelectServerWizardPage.getServerPath().toString();  
		  serverTempDir = ServerUtil.getTempDirectory(serverID);
	  }
	    
	  return serverTempDir;
}
/**
 * method: getCloudscapeSystemHomeDirectory
 * Defaults cloudscape database server system home directory to 'TEMPDIR/databases'
 * @return java.lang.String
 * @param uts UnitTestServer
 */
protected String getCloudscapeSystemHomeDirectory(UnitTestServer uts) {
	IPath tempDir = getTempDirectory(uts); 
	StringBuffer dbHome = new StringBuffer();
	// For example, a temp directory of /tmp/srv gives /tmp/srv/databases on a system whose
	// separator is '/'.
	dbHome.append(tempDir.toOSString());
	dbHome.append(File.separatorChar);
	dbHome.append("databases");
	
	if (isTrace) System.out.println("Cloudscape System Home:\n" + dbHome.toString());
	return dbHome.toString();
}
/**
 * Defaults cloudscape activity log file to TEMPDIR/dblogs/dbactivity.log, creating the log directory
 * if needed, or to the Cloudscape system home directory if the log directory cannot be created.
 * @return String
 * @param uts UnitTestServer
 */
protected String getCloudscapeActivityLogFile(UnitTestServer uts) {
	// create the activity log file path
	IPath tempDir = getTempDirectory(uts);
	// The log directory sits under the server temp directory, for example
	// <temp>/dblogs/dbactivity.log.
	File logDir = new File(tempDir.toOSString() + File.separatorChar + "dblogs");    
	String logFileName = "";
	// mkdir creates only the last path element and reports failure through the exists() check that
	// follows, not through an exception.
	if (!logDir.exists()) { 
		logDir.mkdir();
		if (isTrace) System.out.println("Log directory does not yet exist for this server, creating one.");
	}
	if (logDir.exists()) {
		if (isTrace) System.out.println("Log directory already exists for this server, not creating one.");
		logFileName = logDir.getAbsolutePath() + File.separatorChar + "dbactivity.log";
	} else {
		logFileName = getCloudscapeSystemHomeDirectory(uts) + File.separatorChar + "dbactivity.log";
	}
	if (isTrace) System.out.println("Cloudscape activity log file:\n" + logFileName);
	return logFileName;
}
/**
 * method: getEjbJarJndiNames
 * @param IProject anEJBProject
 * @return List (of the distinct datasource JNDI names used by the CMPs of the project)
 *
 * This method will return null if the project has no EJBJar or no enterprise beans.
 */
protected List getEjbJarJndiNames(IProject anEJBProject) {
	ArrayList dataSourceJNDINames = new ArrayList();
	EJBJar aDDEJBJar = null;
	
	// Read the data off the deployment descriptor file
	EJBNatureRuntime runtime = EJBNatureRuntime.getRuntime(anEJBProject);
	EJBEditModel editModel = runtime.getEJBEditModelForRead();
	try {
		aDDEJBJar = editModel.getEJBJar();
		if (aDDEJBJar == null) {
			// Null means there is no deployment descriptor or no beans, while an empty list means
			// there are beans but no JNDI names were found.
			return null;
		}  
		// Get the enterprise beans from the EJBJar
		List allEJBs = aDDEJBJar.getEnterpriseBeans();
		if (allEJBs == null || allEJBs.size() == 0) {
			return null;
		}
		// Enumerate each CMP and get the JNDI name from the DD
		for (int y=0; y<allEJBs.size(); ++y) {
			EnterpriseBean enterpriseBean = (EnterpriseBean) allEJBs.get(y);
			if (enterpriseBean instanceof ContainerManagedEntity) {
				// Working with a CMP, so continue the search for its database properties
				EJBJarBinding ejbJarBinding = EJBBindingsHelper.getEJBJarBinding((EJBJar) aDDEJBJar);
				// Both the jar default and the bean's own factory are collected, so a project can
				// contribute several distinct JNDI names.
				EnterpriseBeanBinding enterpriseBeanBinding = ejbJarBinding.getEJBBinding(enterpriseBean);
				if (ejbJarBinding != null) {
					if (ejbJarBinding.getDefaultCMPConnectionFactory() != null) {
						if (isTrace) System.out.println("A default CMP connection factory JNDI name has been set.");
						String datasourceJNDIName = ejbJarBinding.getDefaultCMPConnectionFactory().getJndiName();
						if (datasourceJNDIName != null && !datasourceJNDIName.equals("")) {
							if (isTrace) System.out.println("The default CMP connection factory JNDI name has been set and will be used for the EJB: [" + ejbJarBinding.getEjbJar().getDisplayName() + "]");
							if (isTrace) System.out.println("Datasource JNDI name found is: [" + datasourceJNDIName + "]");
							// The jar-level default factory is checked once per CMP, so without
							// this contains check its JNDI name would be added once for every
							// bean.
							if (!(dataSourceJNDINames.contains(datasourceJNDIName))) {
								// put this jndi name in the array list (no doubles allowed)	
								dataSourceJNDINames.add(datasourceJNDIName);
							}					
						}
					}
					if (enterpriseBeanBinding.getCmpConnectionFactory() != null) {
						// get the connection factory jndi name from the ejb binding
						String dataSourceJNDIName = enterpriseBeanBinding.getCmpConnectionFactory().getJndiName();
						if (dataSourceJNDIName != null && !(dataSourceJNDIName.equals(""))) {
							if (!dataSourceJNDIName.equals("")) {
								// the array list allows duplicate items, so check whether the jndi name is already there
								if (!(dataSourceJNDINames.contains(dataSourceJNDIName))) {
									// dataSourceJNDINames is an array list of jndi names for all the different datasources that are used
									// for the CMPs in the project
									dataSourceJNDINames.add(dataSourceJNDIName);
								}
							}
						}
					}
				}
			}
		}
		if (isTrace)
			System.out.println("JNDI names found list for this EJB project: " + dataSourceJNDINames);
	} finally {
		editModel.releaseAccess();
	}

	return dataSourceJNDINames;
}
/**
 * Get the current backend ID from the ejb-jar binding.
 * @return java.lang.String
 * @param ejbProject IProject
 */
protected String getCurrentBackendID(IProject ejbProject) { 
	String backendId = null;
	
	EJBNatureRuntime nature = EJBNatureRuntime.getRuntime(ejbProject);
	EJBEditModel ejbEditModel = nature.getEJBEditModelForRead();
	try {
		EJBJar ejbJar = ejbEditModel.getEJBJar();
		if (ejbJar == null) {
			// Returning inside try still runs releaseAccess in the finally block.
			return null;
		}
		EJBJarBinding ejbJarBinding = EJBBindingsHelper.getEJBJarBinding((EJBJar) ejbJar);
		if (isTrace) System.out.println("Getting the current backend ID for: " + ejbJar.getDisplayName());
		backendId = ejbJarBinding.getCurrentBackendId();
		if (isTrace) System.out.println("Got a current backend ID: " + backendId);
	} finally {
		ejbEditModel.releaseAccess();
	}
	
	return backendId;
}
/**
 * Sets the current backend ID in the ejb-jar binding of the EJB project and saves the edit model.
 * Nothing is done if the backend ID is null or empty.
 */
public void setCurrentBackendID(IProject ejbProject, String selectedSQLVendorBackendID) {
	// Make sure application's backend ID is not empty
	if (selectedSQLVendorBackendID == null || selectedSQLVendorBackendID.equals("")) { 
		return;
	}

	EJBNatureRuntime nature = (EJBNatureRuntime) EJBNatureRuntime.getRuntime(ejbProject);
	// A write model is required because the binding is changed and saved. The finally block
	// releases it even when the jar is missing.
	EJBEditModel ejbEditModel = nature.getEJBEditModelForWrite();
	try {
		EJBJar ejbJar = ejbEditModel.getEJBJar();
		if (ejbJar == null) {
			return;
		}
		// Set the current backend ID in the binding
		EJBJarBinding ejbJarBinding = EJBBindingsHelper.getEJBJarBinding((EJBJar) ejbJar);
		if (isTrace) System.out.println("Setting the current backend ID to: " + selectedSQLVendorBackendID);
		if (ejbJarBinding != null) {
			// The edit model is saved even when the binding is null and nothing was changed.
			ejbJarBinding.setCurrentBackendId(selectedSQLVendorBackendID);
		}
		if (isTrace) System.out.println("Saving the eib edit model, if necessary");
		((AbstractEditModel) ejbEditModel).save();
	} finally {
		ejbEditModel.releaseAccess();
	}
}
/**
 * Gets the database names for all the CMPs in the specified ejb project
 * and returns them in a hashtable with the datasource JNDI name being the hash key.
 * Returns null if the project has no EJBJar or no enterprise beans.
 * @return java.util.Hashtable
 * @param eachProject org.eclipse.core.resources.IProject
 */
protected Hashtable getDatabasesHashtable(IProject eachProject) {

	Hashtable publishDatabasesHashtable = new Hashtable();

	ArrayList dataSourceJNDINames = new ArrayList();
	EJBJar aDDEJBJar = null;
	
	// Read the data off the deployment descriptor file for an EJB proj id (database name) and vendor type (sql vendor type)
	EJBNatureRuntime runtime = EJBNatureRuntime.getRuntime(eachProject);
	EJBEditModel ejbEditModel = runtime.getEJBEditModelForRead();
	try {
		aDDEJBJar = ejbEditModel.getEJBJar();
		if (aDDEJBJar == null) {
			return null;
		}  
		// Get the enterprise beans from the EJBJar
		List allEJBs = aDDEJBJar.getEnterpriseBeans();
		if (allEJBs == null || allEJBs.size() == 0) {
			return null;
		}
		// Enumerate each CMP and get the JNDI name from the DD
		for (int y=0; y<allEJBs.size(); ++y) {
			EnterpriseBean enterpriseBean = (EnterpriseBean) allEJBs.get(y);
			if (enterpriseBean instanceof ContainerManagedEntity) {
				// Working with a CMP, so continue the search for its database properties
				EJBJarBinding ejbJarBinding = EJBBindingsHelper.getEJBJarBinding((EJBJar) aDDEJBJar);
				EnterpriseBeanBinding enterpriseBeanBinding = ejbJarBinding.getEJBBinding(enterpriseBean);
				if (ejbJarBinding != null) {
					if (ejbJarBinding.getDefaultCMPConnectionFactory() != null) {
						if (isTrace) System.out.println("A default CMP connection factory JNDI name has been set.");
						String datasourceJNDIName = ejbJarBinding.getDefaultCMPConnectionFactory().getJndiName();
						if (datasourceJNDIName != null && !datasourceJNDIName.equals("")) {
							if (isTrace) System.out.println("The default CMP connection factory JNDI name has been set and will be used for the EJB: [" + ejbJarBinding.getEjbJar().getDisplayName() + "]");
							if (isTrace) System.out.println("Datasource JNDI name found is: [" + datasourceJNDIName + "]");
							// The list and the table always grow together, so a JNDI name shared
							// by several CMPs is looked up once and keeps the database name from
							// its first sighting.
							if (dataSourceJNDINames.contains(datasourceJNDIName)) {
								// We have already stored the datasource jndi name, so don't continue search for its db props and vendor
							} else {
								// put this jndi name in the array list (no doubles allowed)	
								dataSourceJNDINames.add(datasourceJNDIName);
								// Now get the database name from the current backend ID
								BackendManager backendManager = BackendManager.singleton(runtime);
								String currentBackendID = ejbJarBinding.getCurrentBackendId();
								if (isTrace) System.out.println("Current backend ID: " + currentBackendID);
								// The name is null when the backend has no schemata or the schema
								// resource could not be read, so the put below needs a non-null
								// name.
								String databaseName = getRDBDatabaseNameFromBackendID(runtime, currentBackendID);
								publishDatabasesHashtable.put(datasourceJNDIName, databaseName);
								if (isTrace) System.out.println("Got the database name: " + databaseName);
							}
						}
					}
					if ((enterpriseBeanBinding.getCmpConnectionFactory() != null)) {
						// get the connection factory jndi name from the ejb binding
						String dataSourceJNDIName = enterpriseBeanBinding.getCmpConnectionFactory().getJndiName();
						if (dataSourceJNDIName != null && !(dataSourceJNDIName.equals(""))) {
							if (dataSourceJNDIName.equals("")) {
								// Already excluded by the check above
							} else {
								if (dataSourceJNDINames.contains(dataSourceJNDIName)) {
									// We have already stored the datasource jndi name, so don't continue search for its db props and vendor
								} else {
									// If DS JNDI name isn't found yet put the name in the array list of data source jndi names
									// for all the different datasources that are used for the CMPs in the project (no doubles allowed)			
									dataSourceJNDINames.add(dataSourceJNDIName);
									// Now get the database name and vendor from the current backend ID
									BackendManager backendManager = BackendManager.singleton(runtime);
									String currentBackendID = ejbJarBinding.getCurrentBackendId();
									String databaseName = getRDBDatabaseNameFromBackendID(runtime, currentBackendID);
									publishDatabasesHashtable.put(dataSourceJNDIName, databaseName);
									if (isTrace) System.out.println("Got the database name: " + databaseName);
									// The vendor is looked up only for tracing and is not stored
									// in the table.
									int sqlVendorType = getSQLVendorType(runtime, currentBackendID);
									if (isTrace) System.out.println("Got the database vendor: " + getSQLVendorName(sqlVendorType));
								}
							}
						}
					}
				}
			}
		}
	} finally {
		ejbEditModel.releaseAccess();
	}

	return publishDatabasesHashtable;
}
/**
 * method: getSQLVendorsHashtable
 *
 * Gets the database vendor types for all the CMPs in the specified ejb project
 * and return in hashtable with database name being the hash key.
 * Returns null if the project has no EJBJar or no enterprise beans.
 */
protected Hashtable getSQLVendorsHashtable(IProject eachProject) {
	Hashtable publishDatabaseVendorsHashtable = new Hashtable();

	ArrayList dataSourceJNDINames = new ArrayList();
	EJBJar aDDEJBJar = null;
	
	// Read the data off the deployment descriptor file for an EJB proj id (database name) and vendor type (sql vendor type)
	EJBNatureRuntime runtime = EJBNatureRuntime.getRuntime(eachProject);
	EJBEditModel ejbEditModel = runtime.getEJBEditModelForRead();
	try {
		aDDEJBJar = ejbEditModel.getEJBJar();
		if (aDDEJBJar == null) {
			return null;
		}  
		// Get the enterprise beans from the EJBJar
		List allEJBs = aDDEJBJar.getEnterpriseBeans();
		if (allEJBs == null || allEJBs.size() == 0) {
			return null;
		}
		// Enumerate each CMP and get the JNDI name from the DD
		for (int y=0; y<allEJBs.size(); ++y) {
			EnterpriseBean enterpriseBean = (EnterpriseBean) allEJBs.get(y);
			if (enterpriseBean instanceof ContainerManagedEntity) {
				// Working with a CMP, so continue the search for its database properties
				EJBJarBinding ejbJarBinding = EJBBindingsHelper.getEJBJarBinding((EJBJar) aDDEJBJar);
				EnterpriseBeanBinding enterpriseBeanBinding = ejbJarBinding.getEJBBinding(enterpriseBean);
				if (ejbJarBinding != null) {
					if (ejbJarBinding.getDefaultCMPConnectionFactory() != null) {
						if (isTrace) System.out.println("A default CMP connection factory JNDI name has been set.");
						String datasourceJNDIName = ejbJarBinding.getDefaultCMPConnectionFactory().getJndiName();
						if (datasourceJNDIName != null && !datasourceJNDIName.equals("")) {
							if (isTrace) System.out.println("The default CMP connection factory JNDI name has been set and will be used for the EJB: [" + ejbJarBinding.getEjbJar().getDisplayName() + "]");
							if (isTrace) System.out.println("Datasource JNDI name found is: [" + datasourceJNDIName + "]");
							// Duplicates are tracked by JNDI name, not by database name, so two
							// JNDI names that resolve to the same database both reach the put, and
							// the later one replaces the earlier value.
							if (dataSourceJNDINames.contains(datasourceJNDIName)) {
								// We have already stored the datasource jndi name, so don't continue search for its db props and vendor
							} else {
								// put this jndi name in the array list (no doubles allowed)	
								dataSourceJNDINames.add(datasourceJNDIName);
								// Now get the database name and vendor from the current backend ID
								BackendManager backendManager = BackendManager.singleton(runtime);
								String currentBackendID = ejbJarBinding.getCurrentBackendId();
								if (isTrace) System.out.println("Current backend ID: " + currentBackendID);
								String databaseName = getRDBDatabaseNameFromBackendID(runtime, currentBackendID);
								// The name and the vendor both come from the jar's current backend
								// ID, not from the bean, so every CMP in the project reports the
								// same pair.
								int sqlVendorType = getSQLVendorType(runtime, currentBackendID);
								// The key is the database name, so one entry per database
								// survives. The vendor is boxed because the table holds objects,
								// and -1 is stored when the current backend ID is null or empty.
								publishDatabaseVendorsHashtable.put(databaseName, new Integer(sqlVendorType));
								if (isTrace) System.out.println("Got the database vendor: " + getSQLVendorName(sqlVendorType));
							}
						}
					}
					// Unlike getDatabasesHashtable, this guards against a bean that has no binding
					// of its own.
					if ((enterpriseBeanBinding != null) && (enterpriseBeanBinding.getCmpConnectionFactory() != null)) {
						// get the connection factory jndi name from the ejb binding
						String dataSourceJNDIName = enterpriseBeanBinding.getCmpConnectionFactory().getJndiName();
						if (dataSourceJNDIName != null && !(dataSourceJNDIName.equals(""))) {
							if (dataSourceJNDIName.equals("")) {
								// Already excluded by the check above
							} else {
								if (dataSourceJNDINames.contains(dataSourceJNDIName)) {
									// We have already stored the datasource jndi name, so don't continue search for its db props and vendor
								} else {
									// If DS JNDI name isn't found yet put the name in the array list of data source jndi names
									// for all the different datasources that are used for the CMPs in the project (no doubles allowed)			
									dataSourceJNDINames.add(dataSourceJNDIName);
									// Now get the database name and vendor from the current backend ID
									BackendManager backendManager = BackendManager.singleton(runtime);
									String currentBackendID = ejbJarBinding.getCurrentBackendId();
									if (isTrace) System.out.println("Current backend ID: " + currentBackendID);
									String databaseName = getRDBDatabaseNameFromBackendID(runtime, currentBackendID);
									int sqlVendorType = getSQLVendorType(runtime, currentBackendID);
									publishDatabaseVendorsHashtable.put(databaseName, new Integer(sqlVendorType));
									if (isTrace) System.out.println("Got the database vendor: " + getSQLVendorName(sqlVendorType));
								}
							}
						}
					}
				}
			}
		}
	} finally {
		ejbEditModel.releaseAccess();
	}

	return publishDatabaseVendorsHashtable;
}
public boolean isJDBCDriverLocallyAvailable(String driverClassName) {
	// This asks the connection API whether the driver class is registered.
	boolean isAvailable = RDBConnectionAPI.getInstance().isRegisteredDriver(driverClassName);
	return isAvailable;
}
public String getJDBCDriverClassLocation(String driverClassName) {
	// This reports where the connection API finds the driver class.
	String drvClassLocation =  RDBConnectionAPI.getInstance().getClassLocation(driverClassName);
	return drvClassLocation;
}
}
