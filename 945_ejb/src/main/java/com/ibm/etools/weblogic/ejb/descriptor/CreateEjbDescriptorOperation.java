/*
 * Generates WebLogic-specific deployment descriptor content for a project's EJB jar. execute
 * obtains the jar through the project's EJB nature. Without a jar, it only adapts the raw EJB
 * resource, through an edit model held for read and then released. With a jar, it adds a jar
 * adapter and runs the 6.1, 7.0 or 8.1 creation path chosen by the runtime type id; each path
 * registers beans, JNDI names and relations. Static helpers pick the utility that writes table
 * names, column mappings and relationship-role values by WebLogic level and by the jar's version
 * id. setRoleValues and the mapping walk choose the level by comparing a nature id string.
 * forProject and withRuntime are fields inherited from CreateDescriptorOperation.
 */
package com.ibm.etools.weblogic.ejb.descriptor;

import com.ibm.etools.ejb.CMPAttribute;
import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EJBRelation;
import com.ibm.etools.ejb.EJBRelationshipRole;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.Relationships;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.ejb.impl.CMPAttributeImpl;
import com.ibm.etools.ejbrdbmapping.EjbRdbDocumentRoot;
import com.ibm.etools.ejbrdbmapping.RDBEjbFieldMapper;
import com.ibm.etools.ejbrdbmapping.RDBEjbMapper;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBReferenceByKey;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.sqlmodel.DataResourceImpl;
import com.ibm.etools.weblogic.common.descriptor.CreateDescriptorOperation;
import com.ibm.etools.weblogic.ejb.ejbjar.EJBResourceAdapter;
import com.ibm.etools.weblogic.ejb.ejbjar.WeblogicEjbAdapterFactory;
import com.ibm.etools.weblogic.ejb.internal.Log;
import com.ibm.etools.weblogic.ejb.rdbmapping.WeblogicEjbRdbMappingAdapterFactory;
import com.ibm.etools.weblogic.ejb.rdbmapping.WeblogicRDBSchemaAdapterFactory;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.util.Weblogic600EjbJarUtil;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.util.Weblogic700EjbJarUtil;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.util.Weblogic810EjbJarUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;

/**
 * Create the weblogic ejb descriptors for the project's ejb jar.
 */
public class CreateEjbDescriptorOperation extends CreateDescriptorOperation {

	/**
	 * Defaults to true, so descriptors are overwritten unless a caller passes false. It is
	 * assigned only in setShouldOverwriteExistingDescriptor.
	 */
	private boolean overwriteExisting = true;
	/**
	 * Requester key for the read edit model. getEJBEditModelForRead and releaseAccess must use the
	 * same key so that each access taken is released.
	 */
	private final static String EDIT_MODEL_REQUESTER_KEY = CreateEjbDescriptorOperation.class.getName();
/**
 * Main step of the operation. It reads the jar only when its XMI resource exists, then either
 * adapts the bare resource or adds the jar adapter and fills in descriptors for the targeted
 * runtime level.
 */
protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
	
	EJBNatureRuntime nature = EJBNatureRuntime.getRuntime(forProject);
	EJBJar ejb = null;

	// getEJBJar is only called when the XMI resource exists; otherwise ejb stays null and the
	// resource-only branch runs.
	if (nature.ejbXmiResourceExists()) {
		ejb = nature.getEJBJar();
	}
	if (ejb == null) {
		// no ejb jar is available, so only adapt the ejb resource
		addEJBResourceAdapter(forProject);
	} else {
		// The jar adapter is attached before any level-specific descriptor work, so it is present
		// even when the runtime id matches none of the three levels.
		WeblogicEjbAdapterFactory.addEJBJarAdapter(ejb);
		Log.trace("ejbjar adapter added");
		// Create the descriptors matching the targeted WebLogic runtime level.
		String id = withRuntime.getRuntimeType().getId();
		if ("com.ibm.etools.weblogic.server.runtime.81".equals(id)) {
			createDescriptors81(ejb);
		} else if ("com.ibm.etools.weblogic.server.runtime.70".equals(id)) {
			createDescriptors70(ejb);
		} else if ("com.ibm.etools.weblogic.server.runtime.61".equals(id)) {
			createDescriptors61(ejb);
		}
	}
}
/**
 * Method for WebLogic level 8.1.
 */
 public static void setRdbmsBeanTableName81(EJBJar ejbJar, ContainerManagedEntity cmpBean, String tableName) {
	// Version id 20 goes to the 8.1 RDBMS 2.0 persistence utility. Version id 11 goes to the 6.0
	// RDBMS 1.1 utility, which every level's 1.1 branch uses. Any other id only logs.
	if (ejbJar.getVersionID() == 20) {
	  com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.util.WeblogicRdbms20Persistence810Util.setRdbmsBeanTableName(ejbJar, cmpBean, tableName);
	}
	else if (ejbJar.getVersionID() == 11) {
	  com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.util.WeblogicRdbms11Persistence600Util.modifyRdbmsBeanTableName(ejbJar, cmpBean, tableName);
	}
	else
	  Log.minor("unknown cmp version");
 }
/**
 * Method for WebLogic level 7.0.
 */
 public static void setRdbmsBeanTableName70(EJBJar ejbJar, ContainerManagedEntity cmpBean, String tableName) {
	// Same dispatch as the 8.1 variant, except that version 20 uses the 7.0 RDBMS 2.0 utility.
	if (ejbJar.getVersionID() == 20) {
	  com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.util.WeblogicRdbms20Persistence700Util.setRdbmsBeanTableName(ejbJar, cmpBean, tableName);
	}
	else if (ejbJar.getVersionID() == 11) {
	  com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.util.WeblogicRdbms11Persistence600Util.modifyRdbmsBeanTableName(ejbJar, cmpBean, tableName);
	}
	else
	  Log.minor("unknown cmp version");
 }
/**
 * Method for WebLogic level 8.1.
 */
public static void setRdbmsRelationTableName81(EJBJar ejbJar, EJBRelation ejbRelation, String tableName) {
	// Relation table names are written only for version 20. Version 11 logs that it is unsupported
	// and leaves the descriptor unchanged.
	if (ejbJar.getVersionID() == 20) {
	  com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.util.WeblogicRdbms20Persistence810Util.modifyRdbmsRelationTableName(ejbJar, ejbRelation, tableName);
	}
	else if (ejbJar.getVersionID() == 11) {
	  Log.minor("unsupported cmp version");
	}
	else
	  Log.minor("unknown cmp version");
}
/**
 * Method for WebLogic level 7.0.
 */
public static void setRdbmsRelationTableName70(EJBJar ejbJar, EJBRelation ejbRelation, String tableName) {
	if (ejbJar.getVersionID() == 20) {
	  com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.util.WeblogicRdbms20Persistence700Util.modifyRdbmsRelationTableName(ejbJar, ejbRelation, tableName);
	}
	else if (ejbJar.getVersionID() == 11) {
	  Log.minor("unsupported cmp version");
	}
	else
	  Log.minor("unknown cmp version");
}
/**
 * Method for WebLogic level 8.1.
 */
 public static void setCmpFieldDbmsColumn81(EJBJar ejbJar, ContainerManagedEntity cmpBean, CMPAttribute cmpField, String tableName, String columnName) {

	// The version 11 utility takes no table name, so tableName is used only on the version 20
	// path.
	if (ejbJar.getVersionID() == 20) {
	  com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.util.WeblogicRdbms20Persistence810Util.modifyCmpFieldDbmsColumn(ejbJar, cmpBean, cmpField, tableName, columnName);
	}
	else if (ejbJar.getVersionID() == 11) {
	  com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.util.WeblogicRdbms11Persistence600Util.modifyCmpFieldDbmsColumn(ejbJar, cmpBean, cmpField, columnName);
	}
	else
	  Log.minor("unknown cmp version");
 }
/**
 * Method for WebLogic level 7.0.
 */
 public static void setCmpFieldDbmsColumn70(EJBJar ejbJar, ContainerManagedEntity cmpBean, CMPAttribute cmpField, String tableName, String columnName) {

	if (ejbJar.getVersionID() == 20) {
	  com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.util.WeblogicRdbms20Persistence700Util.modifyCmpFieldDbmsColumn(ejbJar, cmpBean, cmpField, tableName, columnName);
	}
	else if (ejbJar.getVersionID() == 11) {
	  com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.util.WeblogicRdbms11Persistence600Util.modifyCmpFieldDbmsColumn(ejbJar, cmpBean, cmpField, columnName);
	}
	else
	  Log.minor("unknown cmp version");
 }
/**
 * Method for WebLogic level 8.1.
 */
 public static void setRelationshipRoleValues81(EJBJar ejbJar, EJBRelationshipRole ejbRelationshipRole, RDBReferenceByKey rdbReferenceByKey) {
	// Role values come from the foreign-key reference and are written only for version 20 jars.
	// Version 11 just logs.
	if (ejbJar.getVersionID() == 20) {
	  com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.util.WeblogicRdbms20Persistence810Util.initializeRdbmsRelationshipRole(ejbJar, ejbRelationshipRole, rdbReferenceByKey);
	}
	else if (ejbJar.getVersionID() == 11) {
	  Log.minor("unsupported cmp version");
	}
	else
	  Log.minor("unknown cmp version");
 }
/**
 * Method for WebLogic level 7.0.
 */
 public static void setRelationshipRoleValues70(EJBJar ejbJar, EJBRelationshipRole ejbRelationshipRole, RDBReferenceByKey rdbReferenceByKey) {
	// Same as the 8.1 variant, but version 20 goes to the 7.0 RDBMS 2.0 utility.
	if (ejbJar.getVersionID() == 20) {
	  com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.util.WeblogicRdbms20Persistence700Util.initializeRdbmsRelationshipRole(ejbJar, ejbRelationshipRole, rdbReferenceByKey);
	}
	else if (ejbJar.getVersionID() == 11) {
	  Log.minor("unsupported cmp version");
	}
	else
	  Log.minor("unknown cmp version");
 }
 /**
  * Method for WebLogic level 6.1.
  */
  public static void setRdbmsBeanTableName61(EJBJar ejbJar, ContainerManagedEntity cmpBean, String tableName) {
	 // At level 6.1, version 20 uses the 6.0 RDBMS 2.0 utility and version 11 uses the shared 6.0
	 // RDBMS 1.1 utility.
	 if (ejbJar.getVersionID() == 20) {
	   com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.util.WeblogicRdbms20Persistence600Util.modifyRdbmsBeanTableName(ejbJar, cmpBean, tableName);
	 }
	 else if (ejbJar.getVersionID() == 11) {
	   com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.util.WeblogicRdbms11Persistence600Util.modifyRdbmsBeanTableName(ejbJar, cmpBean, tableName);
	 }
	 else
	   Log.minor("unknown cmp version");
  }
/**
 * Method for WebLogic level 6.1.
 */
public static void setRdbmsRelationTableName61(EJBJar ejbJar, EJBRelation ejbRelation, String tableName) {
	// Only version 20 relations get a table name at this level; version 11 only logs.
	if (ejbJar.getVersionID() == 20) {
	  com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.util.WeblogicRdbms20Persistence600Util.modifyRdbmsRelationTableName(ejbJar, ejbRelation, tableName);
	}
	else if (ejbJar.getVersionID() == 11) {
	  Log.minor("unsupported cmp version");
	}
	else
	  Log.minor("unknown cmp version");
}
/**
 * Method for WebLogic level 6.1.
 */
 public static void setCmpFieldDbmsColumn61(EJBJar ejbJar, ContainerManagedEntity cmpBean, CMPAttribute cmpField, String columnName) {

	// Unlike the 8.1 and 7.0 variants, this signature has no table name, so both version paths
	// receive only the column name.
	if (ejbJar.getVersionID() == 20) {
	  com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.util.WeblogicRdbms20Persistence600Util.modifyCmpFieldDbmsColumn(ejbJar, cmpBean, cmpField, columnName);
	}
	else if (ejbJar.getVersionID() == 11) {
	  com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.util.WeblogicRdbms11Persistence600Util.modifyCmpFieldDbmsColumn(ejbJar, cmpBean, cmpField, columnName);
	}
	else
	  Log.minor("unknown cmp version");
 }
/**
 * Method for WebLogic level 6.1.
 */
 public static void setRelationshipRoleValues61(EJBJar ejbJar, EJBRelationshipRole ejbRelationshipRole, RDBReferenceByKey rdbReferenceByKey) {
	// Role initialization at level 6.1, limited to version 20 jars.
	if (ejbJar.getVersionID() == 20) {
	  com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.util.WeblogicRdbms20Persistence600Util.initializeRdbmsRelationshipRole(ejbJar, ejbRelationshipRole, rdbReferenceByKey);
	}
	else if (ejbJar.getVersionID() == 11) {
	  Log.minor("unsupported cmp version");
	}
	else
	  Log.minor("unknown cmp version");
 }
 
 /**
  * Writes descriptor values for one relationship role, choosing the level from natureID.
  * Many-to-many example: when both the role and its opposite are many-valued, every reference of
  * the opposite role is applied to this role, and the relation table name is taken from the table
  * that contains rdbReferenceByKey. Otherwise, only a forward role gets values, from
  * rdbReferenceByKey alone. A natureID matching none of the three ids writes nothing, but the
  * synchronization at the end still runs.
  */
 public static void setRoleValues(EJBJar ejbJar, java.util.Collection inputCollection, EJBRelationshipRole ejbRole, RDBReferenceByKey rdbReferenceByKey, String natureID) {
 	boolean isMany2ManyDefined = (ejbRole.isMany() && ejbRole.getOpposite().isMany());
 
	// Values are written only when the role's source bean is in inputCollection; in the mapping
	// walk, that is the input list of the enclosing bean mapper.
	if (inputCollection.contains(ejbRole.getSourceEntity())) {
		if (isMany2ManyDefined) {
			// The references are taken from the opposite role, not from ejbRole. Each one is
			// passed to the level's role setter for ejbRole.
			java.util.Collection references = com.ibm.etools.weblogic.ejb.rdbmapping.EjbRdbDocumentUtil.getReferences(ejbRole.getOpposite());
			java.util.Iterator refs = references.iterator();
			while (refs.hasNext()) {
				RDBReferenceByKey rbk = (RDBReferenceByKey)refs.next();
				if (natureID.equals("com.ibm.etools.weblogic.ejb.WeblogicEJBNature81")) {
					CreateEjbDescriptorOperation.setRelationshipRoleValues81(ejbJar, ejbRole, rbk); 
				}
				if (natureID.equals("com.ibm.etools.weblogic.ejb.WeblogicEJBNature70")) {
					CreateEjbDescriptorOperation.setRelationshipRoleValues70(ejbJar, ejbRole, rbk); 
				}
				if (natureID.equals("com.ibm.etools.weblogic.ejb.WeblogicEJBNature61")) {
					CreateEjbDescriptorOperation.setRelationshipRoleValues61(ejbJar, ejbRole, rbk); 
				}
			}
			// The join table is the container of the passed reference, not of the references
			// iterated above. It receives a document-root adapter before its name is used.
			RDBTable joinTable = (RDBTable) rdbReferenceByKey.eContainer();
			WeblogicRDBSchemaAdapterFactory.addRdbTableDocumentRootAdapter(joinTable);
			if (natureID.equals("com.ibm.etools.weblogic.ejb.WeblogicEJBNature81")) {
				CreateEjbDescriptorOperation.setRdbmsRelationTableName81(ejbJar,	ejbRole.getRelationship(), joinTable.getName());
			}
			if (natureID.equals("com.ibm.etools.weblogic.ejb.WeblogicEJBNature70")) {
				CreateEjbDescriptorOperation.setRdbmsRelationTableName70(ejbJar,	ejbRole.getRelationship(), joinTable.getName());
			}
			if (natureID.equals("com.ibm.etools.weblogic.ejb.WeblogicEJBNature61")) {
				CreateEjbDescriptorOperation.setRdbmsRelationTableName61(ejbJar,	ejbRole.getRelationship(), joinTable.getName());
			}
			// Adapts the join table's resource. The cast requires that resource to be a
			// DataResourceImpl.
			com.ibm.etools.weblogic.ejb.rdbmapping.DataResourceAdapter.adaptToDataResource(((DataResourceImpl)joinTable.eResource()));
		}
		else if (ejbRole.isForward()) {
			if (natureID.equals("com.ibm.etools.weblogic.ejb.WeblogicEJBNature81")) {
				CreateEjbDescriptorOperation.setRelationshipRoleValues81(ejbJar, ejbRole, rdbReferenceByKey); 
			}
			if (natureID.equals("com.ibm.etools.weblogic.ejb.WeblogicEJBNature70")) {
				CreateEjbDescriptorOperation.setRelationshipRoleValues70(ejbJar, ejbRole, rdbReferenceByKey); 
			}
			if (natureID.equals("com.ibm.etools.weblogic.ejb.WeblogicEJBNature61")) {
				CreateEjbDescriptorOperation.setRelationshipRoleValues61(ejbJar, ejbRole, rdbReferenceByKey); 
			}
		}
	}	
	
	// Runs for every role, including those skipped above, so the primary-key and foreign-key table
	// values are synchronized in each case.
	com.ibm.etools.weblogic.ejb.rdbmapping.RdbColumnAdapter.synchronizeCMP20RolePrimaryKeyTableValues(ejbJar, ejbRole);
	com.ibm.etools.weblogic.ejb.rdbmapping.RdbColumnAdapter.synchronizeCMP20RoleForeignKeyTableValues(ejbJar, ejbRole);
 }

 
/**
 * Set the flag for overwriting an existing descriptor.
 *
 * @param overwriteExisting true by default
 */
public void setShouldOverwriteExistingDescriptor(boolean overwriteExisting) {
	this.overwriteExisting = overwriteExisting;
}
/**
 * Method for WebLogic level 8.1.
 */
public void createDescriptors81(EJBJar ejb) {
	// Each bean is added to the 8.1 descriptor and then has its JNDI name initialized before any
	// relation is processed.
	EList beans = ejb.getEnterpriseBeans();
	for (Iterator i = beans.iterator(); i.hasNext();) {
		EnterpriseBean bean = (EnterpriseBean) i.next();
		Weblogic810EjbJarUtil.addEnterpriseBean(bean, forProject);
		Weblogic810EjbJarUtil.initializeJndiName(bean, forProject);
	}
	Relationships relationships = ejb.getRelationshipList();
	// A jar without a relationship list gets bean entries only.
	if (relationships != null) {
		WeblogicEjbAdapterFactory.addRelationshipsAdapter(relationships);
		EList rels = relationships.getEjbRelations();
		for (Iterator i = rels.iterator(); i.hasNext();) {
			EJBRelation rel = (EJBRelation) i.next();
			WeblogicEjbAdapterFactory.addEJBRelationAdapter(rel);
			// For each relation, the relation adapter is added first, then its RDBMS relation
			// entry, then adapters for each of its roles.
			com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.util.WeblogicRdbms20Persistence810Util.addRdbmsRelation(rel, forProject);
			for (Iterator j = rel.getRelationshipRoles().iterator(); j.hasNext();)
				WeblogicEjbAdapterFactory.addEJBRelationshipRoleAdapter((EJBRelationshipRole) j.next());
		}
	}
}
/**
 * Method for WebLogic level 7.0.
 */
public void createDescriptors70(EJBJar ejb) {
	EList beans = ejb.getEnterpriseBeans();
	for (Iterator i = beans.iterator(); i.hasNext();) {
		EnterpriseBean bean = (EnterpriseBean) i.next();
		Weblogic700EjbJarUtil.addEnterpriseBean(bean, forProject);
		Weblogic700EjbJarUtil.initializeJndiName(bean, forProject);
	}
	Relationships relationships = ejb.getRelationshipList();
	if (relationships != null) {
		WeblogicEjbAdapterFactory.addRelationshipsAdapter(relationships);
		EList rels = relationships.getEjbRelations();
		for (Iterator i = rels.iterator(); i.hasNext();) {
			EJBRelation rel = (EJBRelation) i.next();
			WeblogicEjbAdapterFactory.addEJBRelationAdapter(rel);
			// Same sequence as the 8.1 path, using the 7.0 persistence utility.
			com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.util.WeblogicRdbms20Persistence700Util.addRdbmsRelation(rel, forProject);
			for (Iterator j = rel.getRelationshipRoles().iterator(); j.hasNext();)
				WeblogicEjbAdapterFactory.addEJBRelationshipRoleAdapter((EJBRelationshipRole) j.next());
		}
	}
}
/**
 * Method for WebLogic level 6.1.
 */
public void createDescriptors61(EJBJar ejb)
{
	EList beans = ejb.getEnterpriseBeans();
	for (Iterator i = beans.iterator(); i.hasNext();)
	{
		EnterpriseBean bean = (EnterpriseBean) i.next();
		Weblogic600EjbJarUtil.addEnterpriseBean(bean, forProject);
		Weblogic600EjbJarUtil.initializeJndiName(bean, forProject);
	}
	Relationships relationships = ejb.getRelationshipList();
	if (relationships != null)
	{
		WeblogicEjbAdapterFactory.addRelationshipsAdapter(relationships);
		EList rels = relationships.getEjbRelations();
		for (Iterator i = rels.iterator(); i.hasNext();)
		{
			EJBRelation rel = (EJBRelation) i.next();
			WeblogicEjbAdapterFactory.addEJBRelationAdapter(rel);
			// Unlike the 8.1 and 7.0 paths, no relationship-role adapters are added here.
			com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.util.WeblogicRdbms20Persistence600Util.addRdbmsRelation(rel, forProject);
		}
	}
}

/**
 * Walks the EJB-to-RDB mapping document. For each bean mapper, every output table becomes the
 * table name of each CMP bean among its inputs. Within each bean mapper, nested field mappers
 * write either CMP field columns or relationship-role values. Adapters are attached to each
 * mapper, table, column and reference visited.
 */
private void updateWeblogicCmpRdbmsJarMappings(EJBJar ejbJar, EjbRdbDocumentRoot ejbRdbDocumentRoot, String natureID)
{

	// Nested entries that are not RDBEjbMapper instances are skipped.
	for(Iterator ejbRdbMapperIter=ejbRdbDocumentRoot.getNested().iterator();ejbRdbMapperIter.hasNext();)
	{
		Object rdbEjbMapperObject = ejbRdbMapperIter.next();
		if(rdbEjbMapperObject instanceof RDBEjbMapper)
		{
			RDBEjbMapper rdbEjbMapper = (RDBEjbMapper)rdbEjbMapperObject;
			WeblogicEjbRdbMappingAdapterFactory.addRdbEjbMapperAdapter(rdbEjbMapper);
			for(Iterator outputs=rdbEjbMapper.getOutputs().iterator();outputs.hasNext();)
			{
				Object output = outputs.next();
				if(output instanceof  RDBTable)
				{
					RDBTable outputRdbTable = (RDBTable) output;
					WeblogicRDBSchemaAdapterFactory.addRdbTableDocumentRootAdapter(outputRdbTable);
					// The output table's resource must be a DataResourceImpl for this cast.
					com.ibm.etools.weblogic.ejb.rdbmapping.DataResourceAdapter.adaptToDataResource(((DataResourceImpl)outputRdbTable.eResource()));
					for(Iterator inputs=rdbEjbMapper.getInputs().iterator();inputs.hasNext();)
					{
						Object input = inputs.next();
						if(input instanceof ContainerManagedEntity)
						{
							if (natureID.equals("com.ibm.etools.weblogic.ejb.WeblogicEJBNature81")) {
								// Example: a mapper with inputs [BeanA] and outputs [TABLE_A] sets
								// BeanA's table name to TABLE_A for the matching level. Non-CMP
								// inputs are ignored.
								CreateEjbDescriptorOperation.setRdbmsBeanTableName81(ejbJar, (ContainerManagedEntity)input, outputRdbTable.getName());
							}
							if (natureID.equals("com.ibm.etools.weblogic.ejb.WeblogicEJBNature70")) {
								CreateEjbDescriptorOperation.setRdbmsBeanTableName70(ejbJar, (ContainerManagedEntity)input, outputRdbTable.getName());
							}
							if (natureID.equals("com.ibm.etools.weblogic.ejb.WeblogicEJBNature61")) {
								CreateEjbDescriptorOperation.setRdbmsBeanTableName61(ejbJar, (ContainerManagedEntity)input, outputRdbTable.getName());
							}
						}
					}
				}
			}

			for(Iterator ejbRdbFieldMapperIter=rdbEjbMapper.getNested().iterator();ejbRdbFieldMapperIter.hasNext();)
			{
				Object rdbEjbFieldMapperObject = ejbRdbFieldMapperIter.next();
				if(rdbEjbFieldMapperObject instanceof RDBEjbFieldMapper)
				{
					RDBEjbFieldMapper rdbEjbFieldMapper = (RDBEjbFieldMapper)rdbEjbFieldMapperObject;
					WeblogicEjbRdbMappingAdapterFactory.addRdbEjbFieldMapperAdapter(rdbEjbFieldMapper);
					for(Iterator fieldMapperOutputs=rdbEjbFieldMapper.getOutputs().iterator();fieldMapperOutputs.hasNext();)
					{
						Object fmOutput = fieldMapperOutputs.next();
						if(fmOutput instanceof RDBColumn)
						{
							RDBColumn outputRdbColumn = (RDBColumn)fmOutput;
							WeblogicRDBSchemaAdapterFactory.addRdbColumnAdapter(outputRdbColumn);
							// The column's table is its container. The 8.1 and 7.0 setters receive
							// that table's name, while the 6.1 setter takes only the column name.
							RDBTable rdbTable = (RDBTable) outputRdbColumn.eContainer();
							for(Iterator inputs=rdbEjbFieldMapper.getInputs().iterator();inputs.hasNext();)
							{
								Object input = inputs.next();
								// Inputs are matched on the CMPAttributeImpl class, and the owning
								// bean is taken from the attribute itself.
								if(input instanceof CMPAttributeImpl)
								{
									CMPAttributeImpl cmpAttributeImpl = (CMPAttributeImpl)input;
									if (natureID.equals("com.ibm.etools.weblogic.ejb.WeblogicEJBNature81")) {
										CreateEjbDescriptorOperation.setCmpFieldDbmsColumn81(ejbJar, cmpAttributeImpl.getCMPEntity(), cmpAttributeImpl, rdbTable.getName(), outputRdbColumn.getName());
									}
									if (natureID.equals("com.ibm.etools.weblogic.ejb.WeblogicEJBNature70")) {
										CreateEjbDescriptorOperation.setCmpFieldDbmsColumn70(ejbJar, cmpAttributeImpl.getCMPEntity(), cmpAttributeImpl, rdbTable.getName(), outputRdbColumn.getName());
									}
									if (natureID.equals("com.ibm.etools.weblogic.ejb.WeblogicEJBNature61")) {
										CreateEjbDescriptorOperation.setCmpFieldDbmsColumn61(ejbJar, cmpAttributeImpl.getCMPEntity(), cmpAttributeImpl, outputRdbColumn.getName());
									}	
								}
							}
						}
						else if(fmOutput instanceof RDBReferenceByKey)
						{
							RDBReferenceByKey outputRdbReferenceByKey = (RDBReferenceByKey)fmOutput;
							WeblogicRDBSchemaAdapterFactory.addRdbReferenceByKeyAdapter(outputRdbReferenceByKey);
							for (Iterator referenceByKeyMembers = outputRdbReferenceByKey.getMembers().iterator(); referenceByKeyMembers.hasNext();)
							{
								Object refByKeyMember = referenceByKeyMembers.next();
								if (refByKeyMember instanceof RDBColumn)
								{
									RDBColumn rdbColumnMember = (RDBColumn)refByKeyMember;
									WeblogicRDBSchemaAdapterFactory.addRdbColumnAdapter(rdbColumnMember);
								}
							}
							
							//get role from input, then pass the role and the reference to setRoleValues
							for(Iterator inputs=rdbEjbFieldMapper.getInputs().iterator();inputs.hasNext();)
							{
								Object input = inputs.next();
								if(input instanceof EJBRelationshipRole)
								{
									EJBRelationshipRole ejbRole = (EJBRelationshipRole) input;
									// The bean mapper's full input list is passed, so
									// setRoleValues writes values only for roles whose source bean
									// this mapper maps.
									setRoleValues(ejbJar, rdbEjbMapper.getInputs(), ejbRole, outputRdbReferenceByKey, natureID);
								}
							}

						}
					}
				}
			}
		}
	}
}

/**
 * Adapts the EJB XMI resource when no jar model is available. The finally block releases the read
 * access even if adaptation throws; when no model was obtained, there is nothing to release.
 */
public static void addEJBResourceAdapter(IProject forProject) {
	EJBEditModel model = getEJBEditModelForRead(forProject);	
	try {
		EJBResourceAdapter.adaptToEjbResource(model.getEjbXmiResource());
		Log.trace("ejbjar adapter added");
	}
	finally {
		if (model != null)
			model.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
	}
}

/**
 * Returns null when the project has no EJB nature runtime or no read edit model. A model that is
 * returned must later be released with EDIT_MODEL_REQUESTER_KEY.
 */
private static EJBEditModel getEJBEditModelForRead(IProject project) {
	EJBEditModel model = null;
	EJBNatureRuntime runtime = EJBNatureRuntime.getRuntime(project);
	if (runtime != null) {
		model = runtime.getEJBEditModelForRead(EDIT_MODEL_REQUESTER_KEY);
		if (model != null) {
			// access the ejb resource so that it is loaded
			model.getEjbXmiResource();
		}
	}
	return model;
}
}
