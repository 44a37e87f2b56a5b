/*
 * Records dependencies for a schema file. The schema's composed name goes into the change set.
 * Each table the schema lists is resolved through its own file, and that table's composed name
 * goes into the required set.
 */
package com.ibm.etools.mft.esql.builder;

import com.ibm.etools.mft.builder.emf.BuilderResourceSet;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBSchemaPackage;
import com.ibm.etools.rdbschema.RDBTable;

import java.util.Iterator;
import java.util.Set;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * A validator for the RDB Schema file format
 */

public class RDBSchemaValidator extends RDBBaseValidator
{
  public static final String copyright =
    "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,"+
    "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

  /**
   * Constructor for RDBSchemaValidator.
   */
  public RDBSchemaValidator()
  {
  }

  protected void rdbFileChanged(BuilderResourceSet builderResourceSet, Resource resource, Set changeSet, Set requiredSet) throws Exception
  {
    // Only the first schema object in the resource is used; a resource without one adds nothing to
    // either set.
    RDBSchema schema = (RDBSchema) EcoreUtil.getObjectByType(resource.getContents(), RDBSchemaPackage.eINSTANCE.getRDBSchema());
    
    if (schema != null)
    {
      String schName = schema.getName();
      String fname = new ProtocolComposer().getRDBSchema(schName);
      changeSet.add(fname);
      
      for (Iterator it = schema.getTables().iterator(); it.hasNext();)
      {
        RDBTable table = (RDBTable)it.next();
        // The table is reread from its file in the schema's folder, so its name comes from that
        // file; tables whose file is missing resolve to null and are skipped, as are tables
        // without a name.
        Object referencedTable = loadReferencedObject(builderResourceSet, resource.getURI(), table);
        
        if (referencedTable != null)
        {
          String tabName = ((RDBTable)referencedTable).getName();
        
          if (tabName != null)
          {
  		  	String tabFname = new ProtocolComposer().getRDBTable(schName, tabName);
  		  	requiredSet.add(tabFname);
          }
        }
      }
      // The schema name is also added as required, after the table loop, so it ends up in both
      // sets.
      requiredSet.add(fname);
    }
  }
}
