/*
 * Records dependencies for a table file. The table's schema is resolved from its own file, and
 * when both the schema name and the table name are known, composed names for the table and for
 * each of its columns are marked as changed and as required. The schema's composed name is
 * required as well. If the schema reference, its file or either name is missing, both sets are
 * left untouched.
 */
package com.ibm.etools.mft.esql.builder;

import com.ibm.etools.mft.builder.emf.BuilderResourceSet;
import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBSchemaPackage;
import com.ibm.etools.rdbschema.RDBTable;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * A validator for the RDB Table file format
 */

public class RDBTableValidator extends RDBBaseValidator
{
  public static final String copyright =
    "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,"+
    "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

  /**
   * Constructor for RDBTableValidator.
   */
  public RDBTableValidator()
  {
  }

  /** 
   * @see com.ibm.etools.mft.esql.builder.RDBBaseValidator#rdbFileChanged(BuilderResourceSet, Resource, Set, Set)
   */
  protected void rdbFileChanged(BuilderResourceSet builderResourceSet, Resource resource, Set changeSet, Set requiredSet) throws Exception
  {
  	// Only the first table object in the resource is used; a resource without one adds nothing.
  	RDBAbstractTable table = (RDBTable)EcoreUtil.getObjectByType(resource.getContents(), RDBSchemaPackage.eINSTANCE.getRDBTable());
  
  	if (table != null)
  	{
      RDBSchema sch = table.getSchema();
      Object resolvedSch = null;

      if (sch != null)
      {
        // Reading the schema from its own file in the table's folder supplies the schema name used
        // below.
        resolvedSch = loadReferencedObject(builderResourceSet, resource.getURI(), sch);
      }
        
      if (resolvedSch != null)
      {
        String schName = ((RDBSchema)resolvedSch).getName();
        String tabName = table.getName();
      
  	    if (schName != null)
	    {  
          if (tabName != null)
          {
            // Collects the table name and one name per column; the HashSet keeps duplicates once,
            // so two columns with the same name give a single entry.
            Set ftSet = new HashSet();
    	    String ft = new ProtocolComposer().getRDBTable(schName, tabName);
            ftSet.add(ft);
		  
            Iterator iter = ((List) table.getColumns()).iterator();
		  
            while (iter.hasNext())
            {
		      String colName = ((RDBColumn)iter.next()).getName();
		    
		      ft = new ProtocolComposer().getRDBColumn(schName, tabName, colName);
		      ftSet.add(ft);
  	        }
        
            // table change invalidates all its columns
            changeSet.addAll(ftSet);
        
  	        // The schema name goes only into requiredSet, so a table change does not mark the
  	        // schema as changed.
  	        String fname = new ProtocolComposer().getRDBSchema(schName);
  		    requiredSet.add(fname);
              
            // The table and column names are also required, so this file both supplies and depends
            // on them.
            requiredSet.addAll(ftSet);
	      }
        }
  	  }
  	}
  }
}
