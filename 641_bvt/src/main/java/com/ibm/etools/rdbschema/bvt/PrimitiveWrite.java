package com.ibm.etools.rdbschema.bvt;

import com.ibm.etools.rdbschema.FilterTarget;
import com.ibm.etools.rdbschema.JDBCDriver;
import com.ibm.etools.rdbschema.RDBPredefinedType;
import com.ibm.etools.rdbschema.RDBSchemaFactory;
import com.ibm.etools.rdbschema.RDBSchemaPackage;
import com.ibm.etools.rdbschema.SQLPrimitives;
import com.ibm.etools.rdbschema.SQLVendor;
import com.ibm.etools.rdbschema.SQLVendorType;
import com.ibm.etools.rdbschema.impl.RDBSchemaPackageImpl;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.Resource.Factory.Registry;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

// Builds SQL vendor definitions and writes their primitive type sets out as resource documents.
class PrimitiveWrite {
    /**
     * This is a relative path with a trailing separator, resolved against the working directory.
     * For a domain type named <root>, the documents become
     * plugins/com.ibm.etools.sqlmodel/runtime/vendors/<root>/<root>_Domain.xmi and
     * <root>_Primitives.xmi.
     */
    private String LOCATION = 
      new StringBuffer("plugins").
      append(File.separator).
      append("com.ibm.etools.sqlmodel").
      append(File.separator).
      append("runtime").
      append(File.separator).
      append("vendors").
      append(File.separator).toString();

    private String METADATA_SELECT_REQUIRES_COLUMNS = "METADATA_SELECT_REQUIRES_COLUMNS";
    private String METADATA_ALLOW_CAST = "METADATA_ALLOW_CAST";
    private String METADATA_ALLOW_QUOTED_DDL = "METADATA_ALLOW_QUOTED_DDL";
    private String METADATA_ALLOW_QUOTED_DML = "METADATA_ALLOW_QUOTED_DML";
    private String METADATA_FK_ONDELETE_OPTIONS = "METADATA_FK_ONDELETE_OPTIONS";
    private String METADATA_FK_ONUPDATE_OPTIONS = "METADATA_FK_ONUPDATE_OPTIONS";

    private SQLVendor sql92v;
    private SQLVendor sql99v;
    private SQLVendor db2eV8v;
    private SQLVendor db2ntV6v;
    private SQLVendor db2Famv;
    private SQLVendor db2ntV7v;
    private SQLVendor db2ntV72v;
    private SQLVendor db2ntV8v;
    private SQLVendor db2ntV82v;
    private SQLVendor db2cloudscapeV81v;
    private SQLVendor db2ExpV8v;
    private SQLVendor db2ExpV82v;
    private SQLVendor db2390v;
    private SQLVendor db2390v7v;
    private SQLVendor db2390v8v;
    private SQLVendor db2400v;
    private SQLVendor db2400v5v;
    private SQLVendor db2400v52v;
    private SQLVendor db2400v53v;
    private SQLVendor oraclev;
    private SQLVendor oracle9v;  
    private SQLVendor oracle10v;
    private SQLVendor informixV73v;
    private SQLVendor informix2000v;
    private SQLVendor informix93v;
    private SQLVendor sybasev;
    private SQLVendor sybasev12v;
    private SQLVendor sybasev125v;
    private SQLVendor mssqlserverV70v;
    private SQLVendor mssqlserver2000v;
    private SQLVendor mysqlv;
    private SQLVendor instantdbv;
    private SQLVendor cloudscape50v;
    private SQLVendor cloudscape51v;

    private SQLVendor informix94v;

    private RDBSchemaFactory factory = null;

    public PrimitiveWrite() {
      
        // init() must run before the factory is taken, since the factory creates every vendor and
        // type below.
        RDBSchemaPackage rdbpackage = RDBSchemaPackageImpl.init();
        factory = rdbpackage.getRDBSchemaFactory();   
        
        // Create SQLVendors
        this.sql92v = factory.createSQLVendor();
        this.sql99v = factory.createSQLVendor();
        this.db2eV8v = factory.createSQLVendor();
        this.db2ntV6v = factory.createSQLVendor();
        this.db2ntV7v = factory.createSQLVendor();
        this.db2Famv = factory.createSQLVendor();
        this.db2ntV72v = factory.createSQLVendor();
        this.db2ntV8v = factory.createSQLVendor();
        this.db2ntV82v = factory.createSQLVendor();
        this.db2cloudscapeV81v = factory.createSQLVendor();
        this.db2ExpV8v = factory.createSQLVendor();
        this.db2ExpV82v = factory.createSQLVendor();
        this.db2390v = factory.createSQLVendor();
        this.db2390v7v = factory.createSQLVendor();
        this.db2390v8v = factory.createSQLVendor();
        this.db2400v = factory.createSQLVendor();
        this.db2400v5v = factory.createSQLVendor();
        this.db2400v52v = factory.createSQLVendor();
        this.db2400v53v = factory.createSQLVendor();
        this.oraclev = factory.createSQLVendor();
        this.oracle9v = factory.createSQLVendor();
        this.oracle10v = factory.createSQLVendor();
        this.informixV73v = factory.createSQLVendor();
        this.informix2000v = factory.createSQLVendor();
        this.informix93v = factory.createSQLVendor();
        this.informix94v = factory.createSQLVendor();
        this.sybasev = factory.createSQLVendor();
        this.sybasev12v = factory.createSQLVendor();
        this.sybasev125v = factory.createSQLVendor();
        this.mssqlserverV70v = factory.createSQLVendor();
        this.mssqlserver2000v = factory.createSQLVendor();
        this.mysqlv = factory.createSQLVendor();
        this.instantdbv = factory.createSQLVendor();
        this.cloudscape50v = factory.createSQLVendor();
        this.cloudscape51v = factory.createSQLVendor();
    }
    
    // --------------------
    // Local methods
    // --------------------

    
    private void addLocal(String idSuffix, SQLPrimitives p, RDBPredefinedType type) {
      // Local type
      XMLResource p_res = (XMLResource) p.eResource();
      // The ID is the eClass name plus the suffix; for example, an eClass named "SQLNumeric" with
      // "_2" gives "SQLNumeric_2". Suffixes repeat across type kinds, so each suffix may be used
      // only once per eClass, or two types would share an ID in one document. The primitives must
      // already be in a resource.
      p_res.setID(type, new StringBuffer(String.valueOf(type.eClass().getName())).append(idSuffix).toString());
      p.getTypes().add(type);
    }
    
    // --------------------
    // Utility methods
    // --------------------


    // Utility method to perform a copy of a type and add it to the domain corresponding
    // to the specified primitives. This maintains idrefs between resources.
    private void addRef(SQLPrimitives p, RDBPredefinedType type) {
      // Reference to type in other domain
      XMLResource p_res = (XMLResource) p.eResource();
      XMLResource t_res = (XMLResource) type.getContainer().eResource();
   
      RDBPredefinedType ownedType = (RDBPredefinedType)type.getCopy();
      // The copy is re-tagged with the domain of the receiving primitives set, not the domain it
      // came from.
      ownedType.setDomainType(SQLVendorType.get(p.getDomain()));
      // The copy takes the ID the type has in its own document, so the same ID appears in both
      // documents. The type's container must already be in a resource where that ID is set.
      p_res.setID(ownedType, t_res.getID(type));
      p.getTypes().add(ownedType);
    }

    // Creates resources for the given domain
    private void createResources(SQLVendor domain) {      
      // The domain type must already be set, because its name picks both the folder and the file
      // names.
      String root = domain.getDomainType().getName();
      String domainDoc = new StringBuffer(String.valueOf(LOCATION)).append(root).
                                                 append(File.separator).
                                                 append(root).
                                                 append("_Domain.xmi").
                                                 toString();
      String primDoc = new StringBuffer(String.valueOf(LOCATION)).append(root).
                                                 append(File.separator).
                                                 append(root).
                                                 append("_Primitives.xmi").
                                                 toString(); 
      // Register the XMI resource factory for every extension
      Registry reg = Registry.INSTANCE;
      Map m = reg.getExtensionToFactoryMap();
      // The registry is global, so this replaces the default factory for every resource set in the
      // process, and it is redone on each call.
      m.put("*", new XMIResourceFactoryImpl()); 
      
      ResourceSet rs = new ResourceSetImpl();
      Resource domainRes = rs.createResource(URI.createURI(domainDoc));
      Resource primRes = rs.createResource(URI.createURI(primDoc));
      domainRes.getContents().add(domain); 
      primRes.getContents().add(domain.getDataTypeSet()); 
    }

    /**
     * This writes both documents of a vendor already placed by createResources and throws on any
     * save failure.
     */
    private void save(SQLVendor domain) throws Exception {
      // Set IDs explicitly on domain / primitive container objects
      XMLResource v_res  = (XMLResource) domain.eResource();
      // Fixed IDs are enough because the vendor and its primitives each live in their own
      // resource, and XMI IDs need to be unique only within one resource. The values stay the same
      // on every run.
      v_res.setID(domain, "SQLVendor_1");
      XMLResource p_res = (XMLResource) domain.getDataTypeSet().eResource();
      p_res.setID(domain.getDataTypeSet(), "SQLPrimitives_1");

      String root = domain.getDomainType().getName();
      String domainDoc = new StringBuffer(String.valueOf(LOCATION)).append(root).
                                           append(File.separator).
                                           append(root).
                                           append("_Domain.xmi").
                                           toString();
      String primDoc = new StringBuffer(String.valueOf(LOCATION)).append(root).
                                           append(File.separator).
                                           append(root).
                                           append("_Primitives.xmi").
                                           toString();
                                           
      Resource domainRes = domain.eResource();
      Resource primRes = domain.getDataTypeSet().eResource();
      
      // Each resource is saved while the other one carries a plain file-name URI
      primRes.setURI(URI.createURI(new StringBuffer(String.valueOf(root)).append("_Primitives.xmi").toString()));
      domainRes.save(new HashMap());      
      // The primitives resource gets its full path back for its own save. The domain resource
      // takes the bare name, so references from the primitives back to the vendor are written the
      // same way.
      primRes.setURI(URI.createURI(primDoc));
      domainRes.setURI(URI.createURI(new StringBuffer(String.valueOf(root)).append("_Domain.xmi").toString()));
      primRes.save(new HashMap());     
      // After this line both resources keep bare file-name URIs, so a second save of the same
      // vendor would resolve against the working directory rather than LOCATION.
      primRes.setURI(URI.createURI(new StringBuffer(String.valueOf(root)).append("_Primitives.xmi").toString()));
      
      // Set read-only attributes on saved model
      File domainFile = new File(domainDoc);
      File primFile = new File(primDoc);
      
      // A file that does not exist at the computed path is skipped without notice.
      if (domainFile.isFile()) {  
        // A later run cannot overwrite these files until the read-only flag is cleared.
        domainFile.setReadOnly();
      }
      
      if (primFile.isFile()) {
        primFile.setReadOnly();
      }
    }

    // --------------------
    // SQL-92 Domain type
    // --------------------

    private void generateSQL92PrimitiveDoc() {

      // Domain type
      int dom = 0; 
 
      SQLPrimitives sql92 = factory.createSQLPrimitives(); 

      // SQL-92 vendor
      this.sql92v.setDomainType(SQLVendorType.get(dom));
      this.sql92v.setAllowSchemas(true);
      this.sql92v.setAllowViews(true);
      // This must be set before createResources, which puts this set into the primitives resource.
      this.sql92v.setDataTypeSet(sql92);
      this.sql92v.setDefaultSchema("NULLID");
      this.sql92v.setDelimitingChar("\"");
      this.sql92v.setDbNameLength(128);
      this.sql92v.setSchNameLength(128);
      this.sql92v.setTblNameLength(128);
      this.sql92v.setColNameLength(128);
      this.sql92v.setViewNameLength(128);
      this.sql92v.setIdxNameLength(128);
      this.sql92v.setPkNameLength(128);
      this.sql92v.setFkNameLength(128);
      this.sql92v.setChkNameLength(128);
      
      
      // SQL-92 vendor metadata
      EList md = this.sql92v.getMetaData();
      md.add(createNameValuePair(METADATA_SELECT_REQUIRES_COLUMNS, "FALSE"));
      md.add(createNameValuePair(METADATA_ALLOW_CAST, "FALSE"));
      md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DDL, "TRUE"));
      md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DML, "TRUE"));
      // The metadata is a list, so each allowed foreign key action is its own entry under the same
      // name, in this order.
      md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "NO ACTION"));
      md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "CASCADE"));
      md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "SET DEFAULT"));
      md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "SET NULL"));
      md.add(createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS, "NO ACTION"));
      md.add(createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS, "CASCADE"));
      md.add(createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS, "SET DEFAULT"));
      md.add(createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS, "SET NULL"));
      
      // XMI resources
      createResources(this.sql92v);
        
      // JDBC driver for SQL-92        
      JDBCDriver other = createJDBCDriver("_1", null, "Other SQL Driver", null,
                                          null, this.sql92v, "JDBCReader");

      // Add subname templates for this driver
      other.setHostSubnameTemplate("{1}:");
      other.setPortSubnameTemplate("{2}:");
      other.setDbSubnameTemplate("{3}");

      EList ftset = this.sql92v.getFilterTypeSet();
      addVendorFilterType(factory, ftset, FilterTarget.VIEW_LITERAL);
        
      try {
      // JDBC types     
      
      // BIT    
      addLocal("_1", sql92, createSQLBitString("BIT VARYING", "1", 8, -3, "BIT VARYING", "BIT VARYING",
                            true, dom, "com.ibm.etools.rdbschemagen.formatter.sql92.BitTextFormatter", true, true));
      addLocal("_2", sql92, createSQLBitString("BIT", "1", 7, -2, "BIT", "BIT",
                            true, dom, "com.ibm.etools.rdbschemagen.formatter.sql92.BitTextFormatter", true, true));
      // This shares its type name with the "_1" entry and differs in an integer argument; only the
      // suffix keeps the two IDs apart.
      addLocal("_3", sql92, createSQLBitString("BIT VARYING", "1", 8, -4, "BIT VARYING", "BIT VARYING", 
                            true, dom, "com.ibm.etools.rdbschemagen.formatter.sql92.BitTextFormatter", true, true));

      // CHARACTER    
      addLocal("_1", sql92, createSQLCharacterStringType("CHARACTER", "800", "32", 0, 1, 
		            "CHARACTER", "CHARACTER", true, dom, 
			        "com.ibm.etools.rdbschemagen.formatter.sql92.CharacterTextFormatter", true, true));
      addLocal("_2", sql92, createSQLCharacterStringType("CHARACTER VARYING", "800", "32", 1, 12, 
			        "CHARACTER VARYING", "CHARACTER VARYING", true, dom, 
			        "com.ibm.etools.rdbschemagen.formatter.sql92.CharacterTextFormatter", true, true));
      addLocal("_3", sql92, createSQLCharacterStringType("CHAR", "800", "32", 0, 1, 
			        "CHARACTER", "CHARACTER", true, dom, 
			        "com.ibm.etools.rdbschemagen.formatter.sql92.CharacterTextFormatter", true, true));
      addLocal("_4", sql92, createSQLCharacterStringType("CHAR VARYING", "800", "32", 1, 12, 
			        "CHARACTER VARYING", "CHARACTER VARYING", true, dom, 
			        "com.ibm.etools.rdbschemagen.formatter.sql92.CharacterTextFormatter", true, true));
      addLocal("_5", sql92, createSQLCharacterStringType("VARCHAR", "800", "32", 1, 12, 
			        "CHARACTER VARYING", "CHARACTER VARYING", true, dom, 
			        "com.ibm.etools.rdbschemagen.formatter.sql92.CharacterTextFormatter", true, true));

      // proprietary type, added for the generator
      addLocal("_6", sql92, createSQLCharacterStringType("CHARACTER VARYING", "800", "32", 1, -1, 
			        "CHARACTER VARYING", "CHARACTER VARYING", true, dom, 
			        "com.ibm.etools.rdbschemagen.formatter.sql92.CharacterTextFormatter", true, true));

      // NATIONAL CHARACTER
      addLocal("_1", sql92, createSQLNationalCharacterStringType("NATIONAL CHARACTER", "32", 3, 1, 
			        "NATIONAL CHARACTER", "NATIONAL CHARACTER", true, dom, 
			        "com.ibm.etools.rdbschemagen.formatter.sql92.CharacterTextFormatter", true, true));
      addLocal("_2", sql92, createSQLNationalCharacterStringType("NATIONAL CHARACTER VARYING", "32", 4, 12, 
			        "NATIONAL CHARACTER VARYING", "NATIONAL CHARACTER VARYING", true, dom, 
			        "com.ibm.etools.rdbschemagen.formatter.sql92.CharacterTextFormatter", true, true));
      addLocal("_3", sql92, createSQLNationalCharacterStringType("NATIONAL CHAR", "32", 3, 1, 
			        "NATIONAL CHARACTER", "NATIONAL CHARACTER", true, dom, 
			        "com.ibm.etools.rdbschemagen.formatter.sql92.CharacterTextFormatter", true, true));
      addLocal("_4", sql92, createSQLNationalCharacterStringType("NCHAR", "32", 3, 1, 
			        "NATIONAL CHARACTER", "NATIONAL CHARACTER", true, dom, 
			        "com.ibm.etools.rdbschemagen.formatter.sql92.CharacterTextFormatter", true, true));
      // "_5" is not used here; suffixes need not be contiguous, only unique per eClass.
      addLocal("_6", sql92, createSQLNationalCharacterStringType("NATIONAL CHAR VARYING", "32", 4, 12, 
			        "NATIONAL CHARACTER VARYING", "NATIONAL CHARACTER VARYING", true, dom, 
			        "com.ibm.etools.rdbschemagen.formatter.sql92.CharacterTextFormatter", true, true));
      addLocal("_7", sql92, createSQLNationalCharacterStringType("NCHAR VARYING", "32", 4, 12, 
			        "NATIONAL CHARACTER VARYING", "NATIONAL CHARACTER VARYING", true, dom, 
			        "com.ibm.etools.rdbschemagen.formatter.sql92.CharacterTextFormatter", true, true));
      
      // NUMERIC
      addLocal("_1", sql92, createSQLNumeric("NUMERIC", "5", "0", 10, 2, 
			        "NUMERIC", "NUMERIC", true, dom, 
			        "com.ibm.etools.rdbschemagen.formatter.sql92.NumericTextFormatter", true, true));
      addLocal("_2", sql92, createSQLNumeric("DECIMAL", "5", "0", 11, 3, 
			        "DECIMAL", "DECIMAL", true, dom, 
			        "com.ibm.etools.rdbschemagen.formatter.sql92.NumericTextFormatter", true, true));
      addLocal("_3", sql92, createSQLNumeric("DEC", "5", "0", 11, 3, 
			        "DECIMAL", "DECIMAL", true, dom, 
			        "com.ibm.etools.rdbschemagen.formatter.sql92.NumericTextFormatter", true, true));
      // This is the same type name as "_1" with different precision, integer argument and flag; it
      // needs its own suffix.
      addLocal("_4", sql92, createSQLNumeric("NUMERIC", "38", "0", 10, -5, 
			        "NUMERIC", "NUMERIC", false, dom, 
			        "com.ibm.etools.rdbschemagen.formatter.sql92.NumericTextFormatter", true, true));

      // INTEGER
      addLocal("_1", sql92, createSQLExactNumeric("INTEGER", 12, 4, 
			        "INTEGER", "INTEGER", false, dom, 
			        "com.ibm.etools.rdbschemagen.formatter.sql92.SimpleTextFormatter", true, true));
      addLocal("_2", sql92, createSQLExactNumeric("SMALLINT", 13, 5, 
			        "SMALLINT", "SMALLINT", false, dom, 
			        "com.ibm.etools.rdbschemagen.formatter.sql92.SimpleTextFormatter", true, true));
      addLocal("_3", sql92, createSQLExactNumeric("INT", 12, 4, 
			        "INTEGER", "INTEGER", false, dom, 
			        "com.ibm.etools.rdbschemagen.formatter.sql92.SimpleTextFormatter", true, true));
      // "_4" and "_5" repeat SMALLINT with different integer arguments; each gets its own suffix.
      addLocal("_4", sql92, createSQLExactNumeric("SMALLINT", 13, -6, 
			        "SMALLINT", "SMALLINT", false, dom, 
			        "com.ibm.etools.rdbschemagen.formatter.sql92.SimpleTextFormatter", true, true));
      addLocal("_5", sql92, createSQLExactNumeric("SMALLINT", 13, -7, 
			        "SMALLINT", "SMALLINT", false, dom, 
			        "com.ibm.etools.rdbschemagen.formatter.sql92.SimpleTextFormatter", true, true));
      
      // FLOAT
      addLocal("_1", sql92, createSQLFloat("FLOAT", "5", 14, 6, 
			        "FLOAT", "FLOAT", true, dom, 
			        "com.ibm.etools.rdbschemagen.formatter.sql92.FloatTextFormatter", true, true));
      
      // REAL
      addLocal("_1", sql92, createSQLApproximateNumeric("REAL", 15, 7, 
			        "REAL", "REAL", false, dom, 
			        "com.ibm.etools.rdbschemagen.formatter.sql92.SimpleTextFormatter", true, true));
    
      // DOUBLE PRECISION
      addLocal("_2", sql92, createSQLApproximateNumeric("DOUBLE PRECISION", 16, 8, 
				        "DOUBLE PRECISION", "DOUBLE PRECISION", false, dom, 
				        "com.ibm.etools.rdbschemagen.formatter.sql92.SimpleTextFormatter", true, true));

      // DATE
      addLocal("_1", sql92, createSQLDate("DATE", 17, 91, 
				        "DATE", "DATE", false, dom, 
				        "com.ibm.etools.rdbschemagen.formatter.sql92.SimpleTextFormatter", true, true));

      // TIME
      addLocal("_1", sql92, createSQLTime("TIME", "2", false, 18, 92, 
			        "TIME", "TIME", true, dom, 
			        "com.ibm.etools.rdbschemagen.formatter.sql92.TimeTextFormatter", true, true));
    
      // TIMESTAMP
      addLocal("_1", sql92, createSQLTimestamp("TIMESTAMP", "2", false, 19, 93, 
			        "TIMESTAMP", "TIMESTAMP", true, dom, 
			        "com.ibm.etools.rdbschemagen.formatter.sql92.TimeTextFormatter", true, true));
    
      // INTERVAL
      addLocal("_1", sql92, createSQLInterval("INTERVAL", 9, "2", "4", 20, 1111, 
			        "INTERVAL", "INTERVAL", false, dom, 
			        "com.ibm.etools.rdbschemagen.formatter.sql92.IntervalTextFormatter", true, true));
      
       
      // Saving comes last, so if any type fails to be built, no file is written for this vendor.
      save( this.sql92v );
      
      }
      catch (Exception e) {
        System.err.println(new StringBuffer("<BR>Caught exception while adding a primitive: ").append(e).append("<BR>").toString());
        // Any exception ends the whole process with status 1, including one from save. If the
        // domain document was saved before the primitives save failed, only that one file exists.
        System.exit(1);
      }
    }

}
