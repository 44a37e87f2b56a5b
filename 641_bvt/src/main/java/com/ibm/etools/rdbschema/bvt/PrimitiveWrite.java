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
import com.ibm.etools.rdbschema.DB2AS400CharacterLargeObject;
import com.ibm.etools.rdbschema.DB2AS400CharacterSetOptions;
import com.ibm.etools.rdbschema.DB2AS400CharacterStringType;
import com.ibm.etools.rdbschema.DB2OS390CharacterLargeObject;
import com.ibm.etools.rdbschema.DB2OS390CharacterSetOptions;
import com.ibm.etools.rdbschema.DB2OS390CharacterStringType;
import com.ibm.etools.rdbschema.DataLinkControlOption;
import com.ibm.etools.rdbschema.Filter;
import com.ibm.etools.rdbschema.FilterElement;
import com.ibm.etools.rdbschema.FilterOperator;
import com.ibm.etools.rdbschema.FilterType;
import com.ibm.etools.rdbschema.InformixCharacterVaryingStringType;
import com.ibm.etools.rdbschema.InformixNationalCharacterVaryingStringType;
import com.ibm.etools.rdbschema.InformixSerialExactNumeric;
import com.ibm.etools.rdbschema.InstantDBCurrency;
import com.ibm.etools.rdbschema.InstantDBDate;
import com.ibm.etools.rdbschema.MySQLApproximateNumeric;
import com.ibm.etools.rdbschema.MySQLExactNumeric;
import com.ibm.etools.rdbschema.MySQLFloat;
import com.ibm.etools.rdbschema.MySQLNumeric;
import com.ibm.etools.rdbschema.MySQLTimestamp;
import com.ibm.etools.rdbschema.OracleCharacterStringType;
import com.ibm.etools.rdbschema.OracleTimestamp;
import com.ibm.etools.rdbschema.RDBFloat;
import com.ibm.etools.rdbschema.RDBNameValuePair;
import com.ibm.etools.rdbschema.SQLApproximateNumeric;
import com.ibm.etools.rdbschema.SQLArray;
import com.ibm.etools.rdbschema.SQLBinaryLargeObject;
import com.ibm.etools.rdbschema.SQLBitString;
import com.ibm.etools.rdbschema.SQLBoolean;
import com.ibm.etools.rdbschema.SQLCharacterLargeObject;
import com.ibm.etools.rdbschema.SQLCharacterStringType;
import com.ibm.etools.rdbschema.SQLCollectionType;
import com.ibm.etools.rdbschema.SQLDatalink;
import com.ibm.etools.rdbschema.SQLDate;
import com.ibm.etools.rdbschema.SQLDefinedType;
import com.ibm.etools.rdbschema.SQLExactNumeric;
import com.ibm.etools.rdbschema.SQLFloat;
import com.ibm.etools.rdbschema.SQLInterval;
import com.ibm.etools.rdbschema.SQLIntervalQualifier;
import com.ibm.etools.rdbschema.SQLNationalCharacterLargeObject;
import com.ibm.etools.rdbschema.SQLNationalCharacterStringType;
import com.ibm.etools.rdbschema.SQLNumeric;
import com.ibm.etools.rdbschema.SQLTime;
import com.ibm.etools.rdbschema.SQLTimestamp;
import com.ibm.etools.rdbschema.VendorFilterType;
import java.sql.Types;
import java.util.Iterator;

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

	/**
	 * Builds the SQL99 vendor by adding its own large-object and boolean types to references to
	 * the SQL92 types. The SQL92 data type set must already be built and placed in an XMLResource
	 * before this runs.
	 */
	private void generateSQL99PrimitiveDoc()
	{
		// The same domain value goes to the vendor and to every local primitive below, so the two
		// must change together.
		int dom = 1;
		SQLPrimitives sql99 = factory.createSQLPrimitives();

		sql99v.setDomainType(SQLVendorType.get(dom));
		sql99v.setAllowSchemas(true);
		sql99v.setAllowViews(true);
		sql99v.setDataTypeSet(sql99);
		sql99v.setDefaultSchema("NULLID");
		sql99v.setDelimitingChar("\"");
		sql99v.setDbNameLength(128);
		sql99v.setSchNameLength(128);
		sql99v.setTblNameLength(128);
		sql99v.setColNameLength(128);
		sql99v.setViewNameLength(128);
		sql99v.setIdxNameLength(128);
		sql99v.setPkNameLength(128);
		sql99v.setFkNameLength(128);
		sql99v.setChkNameLength(128);

		// A metadata entry is a name/value pair, and a name may repeat. Each foreign-key option
		// below is its own pair under the same name, giving a list of allowed values. Duplicate
		// names here are intended.
		EList md = sql99v.getMetaData();
		md.add(createNameValuePair(METADATA_SELECT_REQUIRES_COLUMNS, "FALSE"));
		md.add(createNameValuePair(METADATA_ALLOW_CAST, "FALSE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DDL, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DML, "TRUE"));

		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "NO ACTION"));
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "CASCADE"));
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "RESTRICT"));
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "SET DEFAULT"));
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "SET NULL"));

		md.add(createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS, "NO ACTION"));
		md.add(createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS, "CASCADE"));
		md.add(createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS, "RESTRICT"));
		md.add(createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS, "SET DEFAULT"));
		md.add(createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS, "SET NULL"));

		createResources(sql99v);

		JDBCDriver other = createJDBCDriver("_1", null, "Other SQL Driver", null, null, sql99v, "JDBCReader"); //$NON-NLS-1$ //$NON-NLS-2$
		other.setHostSubnameTemplate("{1}:"); //$NON-NLS-1$
		other.setPortSubnameTemplate("{2}:"); //$NON-NLS-1$
		other.setDbSubnameTemplate("{3}"); //$NON-NLS-1$

		// Only the view filter type is registered for this vendor.
		EList ftset = sql99v.getFilterTypeSet();
		addVendorFilterType(factory, ftset, FilterTarget.VIEW_LITERAL);
		

		try
		{
			// The two entries differ only in name, so "BINARY LARGE OBJECT" and "BLOB" are two
			// spellings of the same type.
			addLocal("_1", sql99, createSQLBinaryLargeObject("BINARY LARGE OBJECT", "1", "K", 9, 2004, "BINARY LARGE OBJECT", "BINARY LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.sql99.LargeObjectTextFormatter", true, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
			addLocal("_2", sql99, createSQLBinaryLargeObject("BLOB", "1", "K", 9, 2004, "BINARY LARGE OBJECT", "BINARY LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.sql99.LargeObjectTextFormatter", true, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
			
			// Add the other primitives from SQL92
			XMLResource sql92prim_res = (XMLResource) sql92v.getDataTypeSet().eResource();

			EList types = sql92v.getDataTypeSet().getTypes();
			Iterator i = types.iterator();
			while (i.hasNext())
			{
				RDBPredefinedType t = (RDBPredefinedType) i.next();
				// getID returns null for an object without an XMI ID, and the call on that null is
				// then caught below and ends the process. This check skips a single SQL92 type by
				// its ID.
				if (sql92prim_res.getID(t).equalsIgnoreCase("SQLExactNumeric_5"))
				{
					// We create a boolean in sql99
				}
				else
					addRef(sql99, t);
			}

			// Three spellings of the same character large object type, with otherwise identical
			// arguments.
			addLocal("_1", sql99, createSQLCharacterLargeObject("CHARACTER LARGE OBJECT", "800", "1", "K", 2, 2005, "CHARACTER LARGE OBJECT", "CHARACTER LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.sql99.LargeObjectTextFormatter", true, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addLocal("_2", sql99, createSQLCharacterLargeObject("CLOB", "800", "1", "K", 2, 2005, "CHARACTER LARGE OBJECT", "CHARACTER LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.sql99.LargeObjectTextFormatter", true, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addLocal("_3", sql99, createSQLCharacterLargeObject("CHAR LARGE OBJECT", "800", "1", "K", 2, 2005, "CHARACTER LARGE OBJECT", "CHARACTER LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.sql99.LargeObjectTextFormatter", true, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

			addLocal("_1", sql99, createSQLNationalCharacterLargeObject("NATIONAL CHARACTER LARGE OBJECT", "1", "K", 5, 2005, "NATIONAL CHARACTER LARGE OBJECT", "NATIONAL CHARACTER LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.sql99.LargeObjectTextFormatter", true, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
			addLocal("_2", sql99, createSQLNationalCharacterLargeObject("NCLOB", "1", "K", 5, 2005, "NATIONAL CHARACTER LARGE OBJECT", "NATIONAL CHARACTER LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.sql99.LargeObjectTextFormatter", true, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
			addLocal("_3", sql99, createSQLNationalCharacterLargeObject("NCHAR LARGE OBJECT", "1", "K", 5, 2005, "NATIONAL CHARACTER LARGE OBJECT", "NATIONAL CHARACTER LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.sql99.LargeObjectTextFormatter", true, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$

			// This BOOLEAN replaces the SQL92 type that the loop above skips.
			addLocal("_1", sql99, createSQLBoolean("BOOLEAN", 6, -7, "BOOLEAN", "BOOLEAN", false, dom, "com.ibm.etools.rdbschemagen.formatter.sql99.SimpleTextFormatter", true, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

			// Saving is the last step in the try block, so a failure while adding any primitive
			// leaves nothing written.
			save(sql99v);
			return;
		}

		catch (Exception e)
		{
			// Any failure ends the whole process with status 1. The other vendors are not
			// generated after it.
			System.err.println("<BR>Caught exception while adding a primitive: " + e + "<BR>");
			System.exit(1);
		}

	}

	/**
	 * Builds the DB2 Everyplace vendor entirely from local types. It references no other vendor,
	 * so it does not depend on the order in which the vendors are generated.
	 */
	private void generateDB2EV81PrimitiveDoc()
	{
		int dom = 24; // DB2Everyplace 8.1
		SQLPrimitives db2eV8 = factory.createSQLPrimitives();

		db2eV8v.setDomainType(SQLVendorType.get(dom));
		// Schemas and views are turned off. The zero name lengths for schema, view and constraint
		// names below go with these settings.
		db2eV8v.setAllowSchemas(false);
		db2eV8v.setAllowViews(false);
		db2eV8v.setDataTypeSet(db2eV8);
		db2eV8v.setDelimitingChar("\"");
		db2eV8v.setDbNameLength(8);
		db2eV8v.setSchNameLength(0);
		db2eV8v.setTblNameLength(18);
		db2eV8v.setColNameLength(18);
		db2eV8v.setViewNameLength(0);
		db2eV8v.setIdxNameLength(18);
		db2eV8v.setPkNameLength(0);
		db2eV8v.setFkNameLength(0);
		db2eV8v.setChkNameLength(0);
		// Key and check lengths are set only for this vendor. The SQL99 vendor leaves them at
		// whatever default the model has.
		db2eV8v.setPkLength(1024);
		db2eV8v.setFkLength(1024);
		db2eV8v.setChkLength(1024);

		// No foreign-key option lists are written for this vendor, unlike SQL99.
		EList md = db2eV8v.getMetaData();
		md.add(createNameValuePair(METADATA_SELECT_REQUIRES_COLUMNS, "FALSE"));
		md.add(createNameValuePair(METADATA_ALLOW_CAST, "FALSE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DDL, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DML, "TRUE"));

		createResources(db2eV8v);

		// The generic driver uses the same host, port and database templates as the SQL99 generic
		// driver.
		JDBCDriver other = createJDBCDriver("_1", null, "Other DB2Everyplace Driver", null, null, db2eV8v, "DB2eReader"); //$NON-NLS-1$ //$NON-NLS-2$
		other.setHostSubnameTemplate("{1}:"); //$NON-NLS-1$
		other.setPortSubnameTemplate("{2}:"); //$NON-NLS-1$
		other.setDbSubnameTemplate("{3}"); //$NON-NLS-1$

		// This is the only driver that has a driver class, a subprotocol and the local flag.
		JDBCDriver db2exp = createJDBCDriver("_2", new String [] { "DB2 Everyplace" }, "DB2 Everyplace JDBC Driver", "db2e", "com.ibm.db2e.jdbc.DB2eDriver", db2eV8v, "DB2eReader"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		db2exp.setIsLocal(true);
		db2exp.setSubprotocolTemplate("{0}:{4}{5}"); //$NON-NLS-1$

		EList ftset = db2eV8v.getFilterTypeSet();
		addVendorFilterType(factory, ftset, FilterTarget.VIEW_LITERAL);

		try
		{
			// The four BLOB entries differ only in one numeric argument. The same name is
			// registered several times so that each of those values maps to BLOB. The same applies
			// to VARCHAR, INTEGER and SMALLINT below.
			addLocal("_1", db2eV8, createSQLBinaryLargeObject("BLOB", "1", "K", 9, 2004, "BLOB", "BINARY LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2everyplace.CharacterTextFormatter", false, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
			addLocal("_2", db2eV8, createSQLBinaryLargeObject("BLOB", "1", "K", 9, -2, "BLOB", "BINARY LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2everyplace.CharacterTextFormatter", false, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
			addLocal("_3", db2eV8, createSQLBinaryLargeObject("BLOB", "1", "K", 9, -3, "BLOB", "BINARY LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2everyplace.CharacterTextFormatter", false, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
			addLocal("_4", db2eV8, createSQLBinaryLargeObject("BLOB", "1", "K", 9, -4, "BLOB", "BINARY LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2everyplace.CharacterTextFormatter", false, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$

			// IDs restart at "_1" for each kind of type. A new entry of a kind takes that kind's
			// next unused suffix, not the next line's.
			addLocal("_1", db2eV8, createSQLCharacterStringType("CHARACTER", "800", "32", 0, 1, "CHARACTER", "CHARACTER", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2everyplace.CharacterTextFormatter", true, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
			addLocal("_2", db2eV8, createSQLCharacterStringType("CHAR", "800", "32", 0, 1, "CHARACTER", "CHARACTER", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2everyplace.CharacterTextFormatter", true, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
			addLocal("_3", db2eV8, createSQLCharacterStringType("VARCHAR", "800", "32", 1, 12, "VARCHAR", "CHARACTER VARYING", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2everyplace.CharacterTextFormatter", true, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
			addLocal("_4", db2eV8, createSQLCharacterStringType("VARCHAR", "800", "32", 1, -1, "VARCHAR", "CHARACTER VARYING", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2everyplace.CharacterTextFormatter", true, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
			addLocal("_5", db2eV8, createSQLCharacterStringType("VARCHAR", "800", "32", 1, 2005, "VARCHAR", "CHARACTER VARYING", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2everyplace.CharacterTextFormatter", true, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$

			addLocal("_1", db2eV8, createSQLNumeric("DECIMAL", "5", "0", 11, 3, "DECIMAL", "DECIMAL", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2everyplace.NumericTextFormatter", true, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$

			addLocal("_1", db2eV8, createSQLExactNumeric("INTEGER", 12, 4, "INTEGER", "INTEGER", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2everyplace.SimpleTextFormatter", true, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			addLocal("_2", db2eV8, createSQLExactNumeric("INT", 12, 4, "INTEGER", "INTEGER", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2everyplace.SimpleTextFormatter", true, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			addLocal("_3", db2eV8, createSQLExactNumeric("SMALLINT", 13, 5, "SMALLINT", "SMALLINT", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2everyplace.SimpleTextFormatter", true, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

			// This is a second DECIMAL entry under ID "_2", placed after the first run of exact
			// numerics. Its ID must not clash with the DECIMAL entry "_1" above.
			addLocal("_2", db2eV8, createSQLNumeric("DECIMAL", "5", "0", 11, 2, "DECIMAL", "DECIMAL", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2everyplace.NumericTextFormatter", true, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$

			addLocal("_4", db2eV8, createSQLExactNumeric("INTEGER", 12, -5, "INTEGER", "INTEGER", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2everyplace.SimpleTextFormatter", true, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			addLocal("_5", db2eV8, createSQLExactNumeric("SMALLINT", 13, -6, "SMALLINT", "SMALLINT", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2everyplace.SimpleTextFormatter", true, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			addLocal("_6", db2eV8, createSQLExactNumeric("SMALLINT", 13, -7, "SMALLINT", "SMALLINT", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2everyplace.SimpleTextFormatter", true, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

			addLocal("_7", db2eV8, createSQLExactNumeric("INTEGER", 12, 7, "INTEGER", "INTEGER", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2everyplace.SimpleTextFormatter", true, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			addLocal("_8", db2eV8, createSQLExactNumeric("INTEGER", 12, 6, "INTEGER", "INTEGER", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2everyplace.SimpleTextFormatter", true, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			addLocal("_9", db2eV8, createSQLExactNumeric("INTEGER", 12, 8, "INTEGER", "INTEGER", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2everyplace.SimpleTextFormatter", true, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

			addLocal("_1", db2eV8, createSQLDate("DATE", 17, 91, "DATE", "DATE", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2everyplace.SimpleTextFormatter", true, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

			addLocal("_1", db2eV8, createSQLTime("TIME", "2", false, 18, 92, "TIME", "TIME", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2everyplace.SimpleTextFormatter", true, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

			addLocal("_1", db2eV8, createSQLTimestamp("TIMESTAMP", "2", false, 19, 93, "TIMESTAMP", "TIMESTAMP", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2everyplace.SimpleTextFormatter", true, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

			save(db2eV8v);
		}

		catch (Exception e)
		{
			System.err.println("<BR>Caught exception while adding a primitive: " + e + "<BR>");
			System.exit(1);
		}

	}

	/**
	 * Builds the DB2 (NT) vendor definition: its name limits, metadata, JDBC drivers, system
	 * filter and data types. It then saves the vendor. Both factory and db2ntV6v must be set
	 * before this runs, or it fails with a NullPointerException at the first factory or vendor
	 * call.
	 */
	private void generateDB2NTV6PrimitiveDoc(){

		// One domain value is passed both to the vendor type and to every data type created below,
		// so they all carry the same domain. Changing it here changes all of them together.
		int dom = 2;
		SQLPrimitives db2ntV6 = factory.createSQLPrimitives();
	
		db2ntV6v.setDomainType(SQLVendorType.get(dom));
		db2ntV6v.setAllowSchemas(true);
		db2ntV6v.setAllowViews(true);
		// The primitives object is attached before any types are added. The addLocal calls below
		// fill this same object, so the vendor ends up holding them.
		db2ntV6v.setDataTypeSet(db2ntV6);

		db2ntV6v.setDefaultSchema("NULLID");
		db2ntV6v.setDelimitingChar("\"");
		db2ntV6v.setDbNameLength(8);
		db2ntV6v.setSchNameLength(8);
		db2ntV6v.setTblNameLength(128);
		db2ntV6v.setColNameLength(30);
		db2ntV6v.setViewNameLength(128);
		db2ntV6v.setIdxNameLength(18);
		db2ntV6v.setPkNameLength(18);
		db2ntV6v.setFkNameLength(18);
		db2ntV6v.setChkNameLength(18);
		db2ntV6v.setPkLength(1024);
		db2ntV6v.setFkLength(1024); 
		db2ntV6v.setChkLength(65535);
		db2ntV6v.setUniLength(1024); 
			
		EList md = db2ntV6v.getMetaData();

		md.add(createNameValuePair(METADATA_SELECT_REQUIRES_COLUMNS, "FALSE"));
		md.add(createNameValuePair(METADATA_ALLOW_CAST, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DDL, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DML, "TRUE"));
		// The same key is added once per permitted option, so the list deliberately holds
		// duplicate keys. ON DELETE allows four options here, while ON UPDATE allows only two.
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "NO ACTION"));
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "CASCADE"));
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "RESTRICT"));
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "SET NULL"));
		md.add(createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS, "NO ACTION"));
		md.add(createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS, "RESTRICT"));
		
		createResources(db2ntV6v);
		
		// This generic driver has no product names and no class name, and it sets no subprotocol
		// template. Only its host, port and database templates are filled in.
		JDBCDriver other = createJDBCDriver("_1", null, "Other DB2 Driver", null, null, db2ntV6v, "JDBCReader");
		other.setHostSubnameTemplate("{1}:");
		other.setPortSubnameTemplate("{2}:");
		other.setDbSubnameTemplate("{3}");

		String[] db2ProductNames = {"DB2/NT", "DB2/LINUX", "DB2/6000", "DB2/HPUX", "DB2/SUN", "DB2/LINUX390" };
		
		JDBCDriver db2app = createJDBCDriver(
			"_2",
			db2ProductNames,
			"IBM DB2 APP DRIVER",
			"db2",
			"COM.ibm.db2.jdbc.app.DB2Driver",
			db2ntV6v,
			"DB2UDBReader");
		db2app.setIsLocal(true);
		// In the templates, {0} is the subprotocol, {1} the host, {2} the port and {3} the
		// database. This local driver uses only {0} and {3}, so "db2" and SAMPLE give
		// "db2:SAMPLE".
		db2app.setSubprotocolTemplate("{0}:");
		db2app.setDbSubnameTemplate("{3}");

		JDBCDriver db2net = createJDBCDriver(
			"_3",
			db2ProductNames,
			"IBM DB2 NET DRIVER",
			"db2",
			"COM.ibm.db2.jdbc.net.DB2Driver",
			db2ntV6v,
			"DB2UDBReader");
		db2net.setIsLocal(false);
		db2net.setDefaultPortNumber("6789");
		db2net.setSubprotocolTemplate("{0}:");
		db2net.setHostSubnameTemplate("//{1}");
		db2net.setPortSubnameTemplate(":{2}");
		db2net.setDbSubnameTemplate("/{3}");

		JDBCDriver merant = createJDBCDriver(
			"_4",
			db2ProductNames,
			"DataDirect SequeLink 5.1 DRIVER",
			"sequelink",
			"com.merant.sequelink.jdbc.SequeLinkDriver",
			db2ntV6v,
			"DB2UDBReader");
		merant.setIsLocal(false);
		merant.setDefaultPortNumber("19996");
		merant.setSubprotocolTemplate("{0}:");
		merant.setHostSubnameTemplate("//{1}");
		merant.setPortSubnameTemplate(":{2}");
		merant.setDbSubnameTemplate(";databaseName={3}");

		JDBCDriver ddtek = createJDBCDriver(
			"_5",
			db2ProductNames,
			"DataDirect SequeLink 5.3 DRIVER",
			"sequelink",
			"com.ddtek.jdbc.sequelink.SequeLinkDriver",
			db2ntV6v,
			"DB2UDBReader");
		ddtek.setIsLocal(false);
		ddtek.setDefaultPortNumber("19996");
		ddtek.setSubprotocolTemplate("{0}:");
		ddtek.setHostSubnameTemplate("//{1}");
		ddtek.setPortSubnameTemplate(":{2}");
		ddtek.setDbSubnameTemplate(";databaseName={3}");

		// setup filter for sys objects and types.
		Filter filter = factory.createFilter();
		// The filter is attached to the vendor before its element is added, so the vendor sees the
		// element. "%" is the SQL LIKE wildcard, so the element covers names starting with SYS.
		db2ntV6v.setSystemFilter(filter);
		addFilterElement(filter, "SYS%", 1, 1);

		EList ftset = db2ntV6v.getFilterTypeSet(); 
		// Only these four object kinds get a vendor filter type.
		addVendorFilterType(factory, ftset, FilterTarget.STORED_PROCEDURE_LITERAL);
		addVendorFilterType(factory, ftset, FilterTarget.USER_DEFINED_FUNCTION_LITERAL);
		addVendorFilterType(factory, ftset, FilterTarget.VIEW_LITERAL);
		addVendorFilterType(factory, ftset, FilterTarget.ALIAS_LITERAL);

		//The following are data types for DB2 (NT)

		try{
			// The ids restart at "_1" for each kind of type, so an id is repeated across the
			// create methods. Aliases such as CHAR and CHARACTER reuse the same rendered name and
			// formatter.
			addLocal("_1", db2ntV6, createSQLBinaryLargeObject("BLOB", "1", "K", 9, 2004, "BLOB", "BINARY LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.LargeObjectTextFormatter", false, true));           
			addLocal("_3", db2ntV6, createSQLBinaryLargeObject("CHARACTER", "1", null, 9, -2, "CHARACTER () FOR BIT DATA", "BINARY LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.BinaryTextFormatter", true, true));           
			addLocal("_4", db2ntV6, createSQLBinaryLargeObject("CHAR", "1", null, 9, -2, "CHARACTER () FOR BIT DATA", "BINARY LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.BinaryTextFormatter", true, true));           
			addLocal("_5", db2ntV6, createSQLBinaryLargeObject("VARCHAR", "1", null, 9, -3, "VARCHAR () FOR BIT DATA", "BINARY LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.BinaryTextFormatter", true, true));           
			addLocal("_6", db2ntV6, createSQLBinaryLargeObject("CHARACTER VARYING", "1", null, 9, -3, "VARCHAR () FOR BIT DATA", "BINARY LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.BinaryTextFormatter", true, true));           
			addLocal("_7", db2ntV6, createSQLBinaryLargeObject("CHAR VARYING", "1", null, 9, -3, "VARCHAR () FOR BIT DATA", "BINARY LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.BinaryTextFormatter", true, true));           
			addLocal("_8", db2ntV6, createSQLBinaryLargeObject("LONG VARCHAR", "0", null, 9, -4, "LONG VARCHAR FOR BIT DATA", "BINARY LARGE OBJECT", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.BinaryTextFormatter", true, true));           
			addLocal("_1", db2ntV6, createSQLCharacterStringType("CHARACTER", "800", "32", 0, 1, "CHARACTER", "CHARACTER", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.CharacterTextFormatter", true, true));           
			addLocal("_2", db2ntV6, createSQLCharacterStringType("CHAR", "800", "32", 0, 1, "CHARACTER", "CHARACTER", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.CharacterTextFormatter", true, true));           
			addLocal("_3", db2ntV6, createSQLCharacterStringType("VARCHAR", "800", "32", 1, 12, "VARCHAR", "CHARACTER VARYING", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.CharacterTextFormatter", true, true)); 
			addLocal("_4", db2ntV6, createSQLCharacterStringType("CHARACTER VARYING", "800", "32", 1, 12, "VARCHAR", "CHARACTER VARYING", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.CharacterTextFormatter", true, true));           
			addLocal("_5", db2ntV6, createSQLCharacterStringType("CHAR VARYING", "800", "32", 1, 12, "VARCHAR", "CHARACTER VARYING", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.CharacterTextFormatter", true, true)); 
			addLocal("_1", db2ntV6, createSQLCharacterLargeObject("CLOB","800","1", "K",2, 2005, "CLOB", "CHARACTER LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.LargeObjectTextFormatter", false, true));           
			addLocal("_3", db2ntV6, createSQLCharacterLargeObject("LONG VARCHAR","800",null, null, 2, -1,"LONG VARCHAR" ,"CHARACTER LARGE OBJECT", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.SimpleTextFormatter", true, true));           
			addLocal("_1", db2ntV6, createSQLNationalCharacterStringType("GRAPHIC", "32", 3, 1, "GRAPHIC", "NATIONAL CHARACTER", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.CharacterTextFormatter", true, true));           
			addLocal("_2", db2ntV6, createSQLNationalCharacterStringType("VARGRAPHIC", "32", 4, 12, "VARGRAPHIC", "NATIONAL CHARACTER VARYING", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.CharacterTextFormatter", true, true));            
			addLocal("_1", db2ntV6, createSQLNationalCharacterLargeObject("DBCLOB","1", "K",5, 2005, "DBCLOB", "NATIONAL CHARACTER LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.LargeObjectTextFormatter", false, true));           
			addLocal("_3", db2ntV6, createSQLNationalCharacterLargeObject("LONG VARGRAPHIC",null,null, 5, -1,"LONG VARGRAPHIC" , "NATIONAL CHARACTER LARGE OBJECT", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.SimpleTextFormatter", true, true));           
			addLocal("_1", db2ntV6, createSQLNumeric("NUMERIC", "5", "0", 10, 2, "DECIMAL", "NUMERIC", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.NumericTextFormatter", true, true));  
			addLocal("_2", db2ntV6, createSQLNumeric("NUM", "5", "0", 10, 2, "DECIMAL", "NUMERIC", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.NumericTextFormatter", true, true));  
			addLocal("_3", db2ntV6, createSQLNumeric("DECIMAL", "5", "0", 11, 3, "DECIMAL", "DECIMAL", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.NumericTextFormatter", true, true));  
			addLocal("_4", db2ntV6, createSQLNumeric("DEC", "5", "0", 11, 3, "DECIMAL", "DECIMAL", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.NumericTextFormatter", true, true));  
			addLocal("_1", db2ntV6, createSQLExactNumeric("INTEGER",12, 4, "INTEGER", "INTEGER", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.SimpleTextFormatter", true, true));           
			addLocal("_2", db2ntV6, createSQLExactNumeric("INT",12, 4, "INTEGER", "INTEGER", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.SimpleTextFormatter", true, true));           
			addLocal("_3", db2ntV6, createSQLExactNumeric("BIGINT", 12, -5, "BIGINT", "INTEGER", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.SimpleTextFormatter", true, true));           
			// SMALLINT is registered three times. The entries differ only in the fifth argument,
			// so a single name stands for several entries.
			addLocal("_4", db2ntV6, createSQLExactNumeric("SMALLINT", 13, 5, "SMALLINT", "SMALLINT", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.SimpleTextFormatter", true, true));           
			addLocal("_5", db2ntV6, createSQLExactNumeric("SMALLINT", 13, -6, "SMALLINT", "SMALLINT", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.SimpleTextFormatter", true, true));           
			addLocal("_6", db2ntV6, createSQLExactNumeric("SMALLINT", 13, -7, "SMALLINT", "SMALLINT", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.SimpleTextFormatter", true, true));           
			addLocal("_1", db2ntV6, createSQLApproximateNumeric("REAL",15, 7,"REAL" , "REAL", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.SimpleTextFormatter", true, true));           
			addLocal("_2", db2ntV6, createSQLApproximateNumeric("DOUBLE",16, 8, "DOUBLE", "DOUBLE PRECISION", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.SimpleTextFormatter", true, true));            
			addLocal("_3", db2ntV6, createSQLApproximateNumeric("DOUBLE PRECISION", 16, 8, "DOUBLE", "DOUBLE PRECISION", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.SimpleTextFormatter", true, true));            
			addLocal("_1", db2ntV6, createSQLFloat("FLOAT",null,14, 6,"DOUBLE",  "FLOAT", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.FloatTextFormatter", true, true));           
			addLocal("_1", db2ntV6, createSQLDate("DATE",17, 91, "DATE", "DATE", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.SimpleTextFormatter", true, true));           
			addLocal("_1", db2ntV6, createSQLTime("TIME", "2",false, 18, 92, "TIME", "TIME", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.SimpleTextFormatter", true, true)); 
			addLocal("_1", db2ntV6, createSQLTimestamp("TIMESTAMP", "2", false, 19, 93, "TIMESTAMP", "TIMESTAMP", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.SimpleTextFormatter", true, true));
			addLocal("_1", db2ntV6, createSQLDatalink("DATALINK", "200", 1, 23, 70, "DATALINK", "DATALINK", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.DataLinkTextFormatter", false, true));  

			// The vendor is saved only after every type has been added without an exception.
			save(db2ntV6v);
		}
		catch(Exception e){
			// Any failure while adding a type or saving prints the message between "<BR>" markers
			// to standard error. It then ends the whole JVM with status 1, so the caller never
			// regains control and nothing is saved.
			System.err.println("<BR>Caught exception while adding a primitive: "+e+"<BR>");
			System.exit(1);
		}
	}

    private void generateDB2NTV7PrimitiveDoc() {

        int dom = 3;

        SQLPrimitives db2ntV7 = factory.createSQLPrimitives();


        // Picks the vendor type by its integer value. This value and the vendor being filled are
        // the only differences from the V7.2 method.
        db2ntV7v.setDomainType(SQLVendorType.get(dom));

        db2ntV7v.setAllowSchemas(true);
        db2ntV7v.setAllowViews(true);
        // The empty primitives set is attached now and filled by the addRef loop below. Both steps
        // act on the same object, so this order works.
        db2ntV7v.setDataTypeSet(db2ntV7);
        db2ntV7v.setDefaultSchema("NULLID");
        db2ntV7v.setDelimitingChar("\"");

        db2ntV7v.setDbNameLength(8);
        db2ntV7v.setSchNameLength(30);
        db2ntV7v.setTblNameLength(128);
        db2ntV7v.setColNameLength(30);
        db2ntV7v.setViewNameLength(128);
        db2ntV7v.setIdxNameLength(18);
        db2ntV7v.setPkNameLength(18);
        db2ntV7v.setFkNameLength(18);
        db2ntV7v.setChkNameLength(18);

        db2ntV7v.setPkLength(1024);
        db2ntV7v.setFkLength(1024);
        db2ntV7v.setChkLength(65535);
        db2ntV7v.setUniLength(1024);


        EList md = db2ntV7v.getMetaData();
        md.add(createNameValuePair(METADATA_SELECT_REQUIRES_COLUMNS, "FALSE"));
        md.add(createNameValuePair(METADATA_ALLOW_CAST, "TRUE"));
        md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DDL, "TRUE"));
        md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DML, "TRUE"));
        md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "NO ACTION"));
        // Each allowed option is its own name/value pair under the same name, so the list holds
        // several entries per key. ON UPDATE gets only NO ACTION and RESTRICT.
        md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "CASCADE"));
        md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "RESTRICT"));
        md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "SET NULL"));
        md.add(createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS, "NO ACTION"));
        md.add(createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS, "RESTRICT"));

	createResources(db2ntV7v);

        // This fallback driver has no product names, subprotocol or driver class. Its host
        // template ends in a colon, unlike the other drivers.
        JDBCDriver other = createJDBCDriver("_1", null, "Other DB2 Driver", null, null, db2ntV7v, "JDBCReader");
        other.setHostSubnameTemplate("{1}:");
        other.setPortSubnameTemplate("{2}:");
        other.setDbSubnameTemplate("{3}");

        String[] db2ProductNames = {"DB2/NT", "DB2/LINUX", "DB2/6000", "DB2/HPUX", "DB2/SUN", "DB2/LINUX390"};

        JDBCDriver db2app = createJDBCDriver("_2", db2ProductNames, "IBM DB2 APP DRIVER", "db2",
                "COM.ibm.db2.jdbc.app.DB2Driver", db2ntV7v, "DB2UDBReader");
        // A local driver sets only the database template, with no host or port.
        db2app.setIsLocal(true);
        db2app.setSubprotocolTemplate("{0}:");
        db2app.setDbSubnameTemplate("{3}");

        JDBCDriver db2net = createJDBCDriver("_3", db2ProductNames, "IBM DB2 NET DRIVER", "db2",
                "COM.ibm.db2.jdbc.net.DB2Driver", db2ntV7v, "DB2UDBReader");
        db2net.setIsLocal(false);
        db2net.setDefaultPortNumber("6789");
        db2net.setSubprotocolTemplate("{0}:");
        db2net.setHostSubnameTemplate("//{1}");
        db2net.setPortSubnameTemplate(":{2}");
        db2net.setDbSubnameTemplate("/{3}");

        JDBCDriver merant = createJDBCDriver("_4", db2ProductNames, "DataDirect SequeLink 5.1 DRIVER", "sequelink",
                "com.merant.sequelink.jdbc.SequeLinkDriver", db2ntV7v, "DB2UDBReader");
        merant.setIsLocal(false);
        merant.setDefaultPortNumber("19996");
        merant.setSubprotocolTemplate("{0}:");
        merant.setHostSubnameTemplate("//{1}");
        merant.setPortSubnameTemplate(":{2}");
        merant.setDbSubnameTemplate(";databaseName={3}");

        JDBCDriver ddtek = createJDBCDriver("_5", db2ProductNames, "DataDirect SequeLink 5.3 DRIVER", "sequelink",
                "com.ddtek.jdbc.sequelink.SequeLinkDriver", db2ntV7v, "DB2UDBReader");
        ddtek.setIsLocal(false);
        ddtek.setDefaultPortNumber("19996");
        ddtek.setSubprotocolTemplate("{0}:");
        ddtek.setHostSubnameTemplate("//{1}");
        ddtek.setPortSubnameTemplate(":{2}");
        ddtek.setDbSubnameTemplate(";databaseName={3}");

        JDBCDriver db2Type4 = createJDBCDriver("_6", db2ProductNames, "IBM DB2 UNIVERSAL DRIVER", "db2",
                "com.ibm.db2.jcc.DB2Driver", db2ntV7v, "DB2UDBReader");
        db2Type4.setIsLocal(false);
        db2Type4.setDefaultPortNumber("50000");
        db2Type4.setSubprotocolTemplate("{0}:");
        db2Type4.setHostSubnameTemplate("//{1}");
        db2Type4.setPortSubnameTemplate(":{2}");
        db2Type4.setDbSubnameTemplate(";databaseName={3}");

	Filter filter = factory.createFilter();
        db2ntV7v.setSystemFilter(filter);
        // The % is the SQL LIKE wildcard, so this system filter matches names that begin with SYS.
        addFilterElement(filter, "SYS%", 1, 1);

	EList ftset = db2ntV7v.getFilterTypeSet();
	addVendorFilterType(factory, ftset, FilterTarget.STORED_PROCEDURE_LITERAL);
	addVendorFilterType(factory, ftset, FilterTarget.USER_DEFINED_FUNCTION_LITERAL);
	addVendorFilterType(factory, ftset, FilterTarget.VIEW_LITERAL);
	addVendorFilterType(factory, ftset, FilterTarget.ALIAS_LITERAL);

                // Only the type copy and the save are inside the try. Failures in the setup above
                // propagate to the caller instead.
                Iterator i;

                try {
                     // The type list is taken from the V6 vendor, so the V6 document must already
                     // be generated before this runs.
                     EList types = db2ntV6v.getDataTypeSet().getTypes();

                        for (i = types.iterator(); i.hasNext();) {
                             RDBPredefinedType type = (RDBPredefinedType) i.next();
                             // Each V6 type goes to addRef for the V7 set rather than being
                             // created again here.
                             addRef(db2ntV7,type);
                    }

                    save(db2ntV7v);
                } catch (Exception e) {
                       // Any failure prints the exception between <BR> markers and ends the JVM
                       // with status 1. The save and any later generation are then skipped.
                       System.err.println("<BR>Caught exception while adding a primitive: " + e+"<BR>");
                       System.exit(1);
                }
    }

    private void generateDB2NTV72PrimitiveDoc() {

        int dom = 17;

        SQLPrimitives db2ntV72 = factory.createSQLPrimitives();


        // Selects a different vendor type value than the V7 method. The name limits, metadata,
        // drivers and filters below match the V7 method line for line, so a change to one is not
        // applied to the other.
        db2ntV72v.setDomainType(SQLVendorType.get(dom));

        db2ntV72v.setAllowSchemas(true);
        db2ntV72v.setAllowViews(true);
        db2ntV72v.setDataTypeSet(db2ntV72);
        db2ntV72v.setDefaultSchema("NULLID");
        db2ntV72v.setDelimitingChar("\"");

        db2ntV72v.setDbNameLength(8);
        db2ntV72v.setSchNameLength(30);
        db2ntV72v.setTblNameLength(128);
        db2ntV72v.setColNameLength(30);
        db2ntV72v.setViewNameLength(128);
        db2ntV72v.setIdxNameLength(18);
        db2ntV72v.setPkNameLength(18);
        db2ntV72v.setFkNameLength(18);
        db2ntV72v.setChkNameLength(18);

        db2ntV72v.setPkLength(1024);
        db2ntV72v.setFkLength(1024);
        db2ntV72v.setChkLength(65535);
        db2ntV72v.setUniLength(1024);


        EList md = db2ntV72v.getMetaData();
        md.add(createNameValuePair(METADATA_SELECT_REQUIRES_COLUMNS, "FALSE"));
        md.add(createNameValuePair(METADATA_ALLOW_CAST, "TRUE"));
        md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DDL, "TRUE"));
        md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DML, "TRUE"));
        md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "NO ACTION"));
        md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "CASCADE"));
        md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "RESTRICT"));
        md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "SET NULL"));
        md.add(createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS, "NO ACTION"));
        md.add(createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS, "RESTRICT"));

	createResources(db2ntV72v);

        JDBCDriver other = createJDBCDriver("_1", null, "Other DB2 Driver", null, null, db2ntV72v, "JDBCReader");
        other.setHostSubnameTemplate("{1}:");
        other.setPortSubnameTemplate("{2}:");
        other.setDbSubnameTemplate("{3}");

        String[] db2ProductNames = {"DB2/NT", "DB2/LINUX", "DB2/6000", "DB2/HPUX", "DB2/SUN", "DB2/LINUX390"};

        JDBCDriver db2app = createJDBCDriver("_2", db2ProductNames, "IBM DB2 APP DRIVER", "db2",
                "COM.ibm.db2.jdbc.app.DB2Driver", db2ntV72v, "DB2UDBReader");
        db2app.setIsLocal(true);
        db2app.setSubprotocolTemplate("{0}:");
        db2app.setDbSubnameTemplate("{3}");

        JDBCDriver db2net = createJDBCDriver("_3", db2ProductNames, "IBM DB2 NET DRIVER", "db2",
                "COM.ibm.db2.jdbc.net.DB2Driver", db2ntV72v, "DB2UDBReader");
        db2net.setIsLocal(false);
        db2net.setDefaultPortNumber("6789");
        db2net.setSubprotocolTemplate("{0}:");
        db2net.setHostSubnameTemplate("//{1}");
        db2net.setPortSubnameTemplate(":{2}");
        db2net.setDbSubnameTemplate("/{3}");

        JDBCDriver merant = createJDBCDriver("_4", db2ProductNames, "DataDirect SequeLink 5.1 DRIVER", "sequelink",
                "com.merant.sequelink.jdbc.SequeLinkDriver", db2ntV72v, "DB2UDBReader");
        merant.setIsLocal(false);
        merant.setDefaultPortNumber("19996");
        merant.setSubprotocolTemplate("{0}:");
        merant.setHostSubnameTemplate("//{1}");
        merant.setPortSubnameTemplate(":{2}");
        merant.setDbSubnameTemplate(";databaseName={3}");

        JDBCDriver ddtek = createJDBCDriver("_5", db2ProductNames, "DataDirect SequeLink 5.3 DRIVER", "sequelink",
                "com.ddtek.jdbc.sequelink.SequeLinkDriver", db2ntV72v, "DB2UDBReader");
        ddtek.setIsLocal(false);
        ddtek.setDefaultPortNumber("19996");
        ddtek.setSubprotocolTemplate("{0}:");
        ddtek.setHostSubnameTemplate("//{1}");
        ddtek.setPortSubnameTemplate(":{2}");
        ddtek.setDbSubnameTemplate(";databaseName={3}");

        JDBCDriver db2Type4 = createJDBCDriver("_6", db2ProductNames, "IBM DB2 UNIVERSAL DRIVER", "db2",
                "com.ibm.db2.jcc.DB2Driver", db2ntV72v, "DB2UDBReader");
        db2Type4.setIsLocal(false);
        db2Type4.setDefaultPortNumber("50000");
        db2Type4.setSubprotocolTemplate("{0}:");
        db2Type4.setHostSubnameTemplate("//{1}");
        db2Type4.setPortSubnameTemplate(":{2}");
        db2Type4.setDbSubnameTemplate(";databaseName={3}");

	Filter filter = factory.createFilter();
        db2ntV72v.setSystemFilter(filter);
        addFilterElement(filter, "SYS%", 1, 1);

	EList ftset = db2ntV72v.getFilterTypeSet();
	addVendorFilterType(factory, ftset, FilterTarget.STORED_PROCEDURE_LITERAL);
	addVendorFilterType(factory, ftset, FilterTarget.USER_DEFINED_FUNCTION_LITERAL);
	addVendorFilterType(factory, ftset, FilterTarget.VIEW_LITERAL);
	addVendorFilterType(factory, ftset, FilterTarget.ALIAS_LITERAL);

                Iterator i;

                try {
                     // The types come from the V7 vendor's set, and only
                     // generateDB2NTV7PrimitiveDoc sets that here. That method must run first.
                     EList types = db2ntV7v.getDataTypeSet().getTypes();

                        for (i = types.iterator(); i.hasNext();) {
                             RDBPredefinedType type = (RDBPredefinedType) i.next();
                             // Adds each V7 type to the V7.2 set through addRef.
                             addRef(db2ntV72,type);
                    }

                    save(db2ntV72v);
                } catch (Exception e) {
                       // On any failure, prints the exception and exits with status 1, the same as
                       // the V7 method.
                       System.err.println("<BR>Caught exception while adding a primitive: " + e+"<BR>");
                       System.exit(1);
                }
    }

	/**
	 * Writes the DB2 NT V8 Primitive Type Set
	 */
	private void generateDB2NTV8PrimitiveDoc() {
		// SQL Primitives
		SQLPrimitives db2ntV8;

		// The same domain value is given to the vendor and to each LOB type added below, so the
		// local types match the vendor's domain.
		int dom = 23;

		db2ntV8 = factory.createSQLPrimitives();

		db2ntV8v.setDomainType(SQLVendorType.get(dom));
		db2ntV8v.setAllowSchemas(true);
		db2ntV8v.setAllowViews(true);
		// The new set is attached to the vendor before createResources runs and before any types
		// are added.
		db2ntV8v.setDataTypeSet(db2ntV8);

		db2ntV8v.setDefaultSchema("NULLID");
		db2ntV8v.setDelimitingChar("\"");
		db2ntV8v.setDbNameLength(8);
		db2ntV8v.setSchNameLength(30);
		db2ntV8v.setTblNameLength(128);
		db2ntV8v.setColNameLength(30);
		db2ntV8v.setViewNameLength(128);
		db2ntV8v.setIdxNameLength(18);
		db2ntV8v.setPkNameLength(18);
		db2ntV8v.setFkNameLength(18);
		db2ntV8v.setChkNameLength(18);
		db2ntV8v.setPkLength(1024);
		db2ntV8v.setFkLength(1024);
		db2ntV8v.setChkLength(65535);
		db2ntV8v.setUniLength(1024);

		EList md = db2ntV8v.getMetaData();
		md.add(createNameValuePair(METADATA_SELECT_REQUIRES_COLUMNS, "FALSE"));
		md.add(createNameValuePair(METADATA_ALLOW_CAST, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DDL, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DML, "TRUE"));
		// Each allowed foreign key action is its own pair under the same name. Repeated names are
		// intended, and the EList keeps them in this order.
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "NO ACTION"));
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "CASCADE"));
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "RESTRICT"));
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "SET NULL"));
		md.add(createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS, "NO ACTION"));
		md.add(createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS, "RESTRICT"));

		createResources(db2ntV8v);

		// Define the JDBC driver instances
		JDBCDriver other =
			createJDBCDriver(
				"_1",
				null,
				"Other DB2 Driver",
				null,
				null,
				db2ntV8v,
				"JDBCReader");

		// Placeholders: {0} subprotocol, {1} host, {2} port, {3} database. This driver has no
		// product names, prefix or class, so only these three templates are set.
		other.setHostSubnameTemplate("{1}:");
		other.setPortSubnameTemplate("{2}:");
		other.setDbSubnameTemplate("{3}");

		String[] db2ProductNames =
			new String[] {
				"DB2/NT",
				"DB2/LINUX",
				"DB2/6000",
				"DB2/HPUX",
				"DB2/SUN",
				"DB2/LINUX390" };


		JDBCDriver db2u =
			createJDBCDriver(
				"_6",
				db2ProductNames,
				"IBM DB2 UNIVERSAL DRIVER",
				"db2",
				"com.ibm.db2.jcc.DB2Driver",
				db2ntV8v,
				"DB2UDBReader");

		db2u.setIsLocal(false);
		db2u.setDefaultPortNumber("50000");

		db2u.setSubprotocolTemplate("{0}:");
		db2u.setHostSubnameTemplate("//{1}");
		db2u.setPortSubnameTemplate(":{2}");
		db2u.setDbSubnameTemplate("/{3}");


		JDBCDriver db2app =
			createJDBCDriver(
				"_2",
				db2ProductNames,
				"IBM DB2 APP DRIVER",
				"db2",
				"COM.ibm.db2.jdbc.app.DB2Driver",
				db2ntV8v,
				"DB2UDBReader");

		// The app driver is local, so it sets no host or port template and no default port. It
		// gives db2:SAMPLE.
		db2app.setIsLocal(true);
		db2app.setSubprotocolTemplate("{0}:");
		db2app.setDbSubnameTemplate("{3}");

		JDBCDriver db2net =
			createJDBCDriver(
				"_3",
				db2ProductNames,
				"IBM DB2 NET DRIVER",
				"db2",
				"COM.ibm.db2.jdbc.net.DB2Driver",
				db2ntV8v,
				"DB2UDBReader");

		db2net.setIsLocal(false);
		db2net.setDefaultPortNumber("50000");

		db2net.setSubprotocolTemplate("{0}:");
		db2net.setHostSubnameTemplate("//{1}");
		db2net.setPortSubnameTemplate(":{2}");
		db2net.setDbSubnameTemplate("/{3}");


		JDBCDriver merant =
			createJDBCDriver(
				"_4",
				db2ProductNames,
				"DataDirect SequeLink 5.1 DRIVER",
				"sequelink",
				"com.merant.sequelink.jdbc.SequeLinkDriver",
				db2ntV8v,
				"DB2UDBReader");

		merant.setIsLocal(false);
		merant.setDefaultPortNumber("19996");

		merant.setSubprotocolTemplate("{0}:");
		merant.setHostSubnameTemplate("//{1}");
		merant.setPortSubnameTemplate(":{2}");
		// SequeLink passes the database as a property, for example //h:19996;databaseName=SAMPLE.
		merant.setDbSubnameTemplate(";databaseName={3}");


		JDBCDriver ddtek =
			createJDBCDriver(
				"_5",
				db2ProductNames,
				"DataDirect SequeLink 5.3 DRIVER",
				"sequelink",
				"com.ddtek.jdbc.sequelink.SequeLinkDriver",
				db2ntV8v,
				"DB2UDBReader");

		ddtek.setIsLocal(false);
		ddtek.setDefaultPortNumber("19996");

		ddtek.setSubprotocolTemplate("{0}:");
		ddtek.setHostSubnameTemplate("//{1}");
		ddtek.setPortSubnameTemplate(":{2}");
		ddtek.setDbSubnameTemplate(";databaseName={3}");

		Filter filter = factory.createFilter();
		db2ntV8v.setSystemFilter(filter);
		// SYS% is a LIKE pattern that matches every name starting with SYS.
		addFilterElement(filter, "SYS%", 1, 1);

		EList ftset = db2ntV8v.getFilterTypeSet();
		addVendorFilterType(
			factory,
			ftset,
			FilterTarget.STORED_PROCEDURE_LITERAL);
		addVendorFilterType(
			factory,
			ftset,
			FilterTarget.USER_DEFINED_FUNCTION_LITERAL);
		addVendorFilterType(factory, ftset, FilterTarget.VIEW_LITERAL);
		addVendorFilterType(factory, ftset, FilterTarget.ALIAS_LITERAL);

		try {
			XMLResource db2ntV72prim_res;
			XMLResource db2ntV8prim_res;
			db2ntV72prim_res =
				(XMLResource) db2ntV72v
					.getDataTypeSet()
					.eResource();
			// The cast and the getID/setID calls below need both type sets to sit in an
			// XMLResource by now. If eResource() is null, the loop throws and the catch exits.
			db2ntV8prim_res =
				(XMLResource) db2ntV8v
					.getDataTypeSet()
					.eResource();

			// Carry all the primitives declared for V7.2 over to V8
			EList types = db2ntV72v.getDataTypeSet().getTypes();
			Iterator i = types.iterator();
			while (i.hasNext()) {

				RDBPredefinedType t = (RDBPredefinedType) i.next();

				// CHAR and CHAR FOR BIT DATA types are copied and renamed; all others are referenced
				if (db2ntV72prim_res.getID(t).equalsIgnoreCase("SQLCharacterStringType_1") || 
				    db2ntV72prim_res.getID(t).equalsIgnoreCase("SQLCharacterStringType_2"))
				{
					// The new name and domain are set on the object returned by getCopy, not on t,
					// and only that object goes into the V8 set.
					SQLCharacterStringType SQLChar = (SQLCharacterStringType) t.getCopy();
					SQLChar.setName("CHAR");
					SQLChar.setDomainType(db2ntV8v.getDomainType());
					db2ntV8.getTypes().add(SQLChar);
					// The new V8 entry takes the same ID as its V7.2 source, so both documents use
					// the same ID for it. Both SQLCharacterStringType_1 and _2 end up named CHAR.
					db2ntV8prim_res.setID(SQLChar, db2ntV72prim_res.getID(t));
				}
				else if (db2ntV72prim_res.getID(t).equalsIgnoreCase("SQLBinaryLargeObject_3") || 
				    db2ntV72prim_res.getID(t).equalsIgnoreCase("SQLBinaryLargeObject_4"))
				{
					SQLBinaryLargeObject SQLBlob = (SQLBinaryLargeObject) t.getCopy();
					// Both SQLBinaryLargeObject_3 and _4 are renamed to the same display name.
					// Their IDs stay distinct.
					SQLBlob.setName("CHAR () FOR BIT DATA");
					SQLBlob.setDomainType(db2ntV8v.getDomainType());
					db2ntV8.getTypes().add(SQLBlob);
					db2ntV8prim_res.setID(SQLBlob, db2ntV72prim_res.getID(t));
				}
				else
					addRef(db2ntV8, t);	
			}

			addLocal(
				"_9",
				db2ntV8,
				createSQLBinaryLargeObject(
					"BINARY LARGE OBJECT",
					"1",
					"K",
					9,
					2004,
					"BLOB",
					"BINARY LARGE OBJECT",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2nt.LargeObjectTextFormatter",
					false,
					true));

			addLocal(
				"_4",
				db2ntV8,
				createSQLCharacterLargeObject(
					"CHARACTER LARGE OBJECT",
            		"800",
					"1",
					"K",
					2,
					2005,
					"CLOB",
					"CHARACTER LARGE OBJECT",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2nt.LargeObjectTextFormatter",
					false,
					true));

			// This CLOB entry differs from the one above only in its first name, so both names map
			// to CLOB.
			addLocal(
				"_5",
				db2ntV8,
				createSQLCharacterLargeObject(
					"CHAR LARGE OBJECT",
					"800",
					"1",
					"K",
					2,
					2005,
					"CLOB",
					"CHARACTER LARGE OBJECT",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2nt.LargeObjectTextFormatter",
					false,
					true));

			// save runs last in the try. If any step above throws, nothing is saved for this
			// vendor.
			save(db2ntV8v);

		} catch (Exception e) {
			// Any exception in this block ends the JVM with status 1 and does not return to the
			// caller.
			System.err.println(
				"<BR>Caught exception while adding a primitive: "
					+ e
					+ "<BR>");
			System.exit(1);
		}


	}

	/**
	 * Writes the DB2 NT V82 Primitive Type Set
	 */
	private void generateDB2NTV82PrimitiveDoc() {
		// SQL Primitives
		SQLPrimitives db2ntV82;

		// Apart from this domain value and the vendor and set it fills, this method matches
		// generateDB2NTV8PrimitiveDoc. Any change must be made in both methods.
		int dom = 30;

		db2ntV82 = factory.createSQLPrimitives();

		db2ntV82v.setDomainType(SQLVendorType.get(dom));
		db2ntV82v.setAllowSchemas(true);
		db2ntV82v.setAllowViews(true);
		db2ntV82v.setDataTypeSet(db2ntV82);

		db2ntV82v.setDefaultSchema("NULLID");
		db2ntV82v.setDelimitingChar("\"");
		db2ntV82v.setDbNameLength(8);
		db2ntV82v.setSchNameLength(30);
		db2ntV82v.setTblNameLength(128);
		db2ntV82v.setColNameLength(30);
		db2ntV82v.setViewNameLength(128);
		db2ntV82v.setIdxNameLength(18);
		db2ntV82v.setPkNameLength(18);
		db2ntV82v.setFkNameLength(18);
		db2ntV82v.setChkNameLength(18);
		db2ntV82v.setPkLength(1024);
		db2ntV82v.setFkLength(1024);
		db2ntV82v.setChkLength(65535);
		db2ntV82v.setUniLength(1024);

		EList md = db2ntV82v.getMetaData();
		md.add(createNameValuePair(METADATA_SELECT_REQUIRES_COLUMNS, "FALSE"));
		md.add(createNameValuePair(METADATA_ALLOW_CAST, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DDL, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DML, "TRUE"));
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "NO ACTION"));
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "CASCADE"));
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "RESTRICT"));
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "SET NULL"));
		md.add(createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS, "NO ACTION"));
		md.add(createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS, "RESTRICT"));

		createResources(db2ntV82v);

		// Define the JDBC driver instances
		JDBCDriver other =
			createJDBCDriver(
				"_1",
				null,
				"Other DB2 Driver",
				null,
				null,
				db2ntV82v,
				"JDBCReader");

		other.setHostSubnameTemplate("{1}:");
		other.setPortSubnameTemplate("{2}:");
		other.setDbSubnameTemplate("{3}");

		String[] db2ProductNames =
			new String[] {
				"DB2/NT",
				"DB2/LINUX",
				"DB2/6000",
				"DB2/HPUX",
				"DB2/SUN",
				"DB2/LINUX390" };


		JDBCDriver db2u =
			createJDBCDriver(
				"_6",
				db2ProductNames,
				"IBM DB2 UNIVERSAL DRIVER",
				"db2",
				"com.ibm.db2.jcc.DB2Driver",
				db2ntV82v,
				"DB2UDBReader");

		db2u.setIsLocal(false);
		db2u.setDefaultPortNumber("50000");

		db2u.setSubprotocolTemplate("{0}:");
		db2u.setHostSubnameTemplate("//{1}");
		db2u.setPortSubnameTemplate(":{2}");
		db2u.setDbSubnameTemplate("/{3}");


		JDBCDriver db2app =
			createJDBCDriver(
				"_2",
				db2ProductNames,
				"IBM DB2 APP DRIVER",
				"db2",
				"COM.ibm.db2.jdbc.app.DB2Driver",
				db2ntV82v,
				"DB2UDBReader");

		db2app.setIsLocal(true);
		db2app.setSubprotocolTemplate("{0}:");
		db2app.setDbSubnameTemplate("{3}");

		JDBCDriver db2net =
			createJDBCDriver(
				"_3",
				db2ProductNames,
				"IBM DB2 NET DRIVER",
				"db2",
				"COM.ibm.db2.jdbc.net.DB2Driver",
				db2ntV82v,
				"DB2UDBReader");

		db2net.setIsLocal(false);
		db2net.setDefaultPortNumber("50000");

		db2net.setSubprotocolTemplate("{0}:");
		db2net.setHostSubnameTemplate("//{1}");
		db2net.setPortSubnameTemplate(":{2}");
		db2net.setDbSubnameTemplate("/{3}");


		JDBCDriver merant =
			createJDBCDriver(
				"_4",
				db2ProductNames,
				"DataDirect SequeLink 5.1 DRIVER",
				"sequelink",
				"com.merant.sequelink.jdbc.SequeLinkDriver",
				db2ntV82v,
				"DB2UDBReader");

		merant.setIsLocal(false);
		merant.setDefaultPortNumber("19996");

		merant.setSubprotocolTemplate("{0}:");
		merant.setHostSubnameTemplate("//{1}");
		merant.setPortSubnameTemplate(":{2}");
		merant.setDbSubnameTemplate(";databaseName={3}");


		JDBCDriver ddtek =
			createJDBCDriver(
				"_5",
				db2ProductNames,
				"DataDirect SequeLink 5.3 DRIVER",
				"sequelink",
				"com.ddtek.jdbc.sequelink.SequeLinkDriver",
				db2ntV82v,
				"DB2UDBReader");

		ddtek.setIsLocal(false);
		ddtek.setDefaultPortNumber("19996");

		ddtek.setSubprotocolTemplate("{0}:");
		ddtek.setHostSubnameTemplate("//{1}");
		ddtek.setPortSubnameTemplate(":{2}");
		ddtek.setDbSubnameTemplate(";databaseName={3}");

		Filter filter = factory.createFilter();
		db2ntV82v.setSystemFilter(filter);
		addFilterElement(filter, "SYS%", 1, 1);

		EList ftset = db2ntV82v.getFilterTypeSet();
		addVendorFilterType(
			factory,
			ftset,
			FilterTarget.STORED_PROCEDURE_LITERAL);
		addVendorFilterType(
			factory,
			ftset,
			FilterTarget.USER_DEFINED_FUNCTION_LITERAL);
		addVendorFilterType(factory, ftset, FilterTarget.VIEW_LITERAL);
		addVendorFilterType(factory, ftset, FilterTarget.ALIAS_LITERAL);

		try {
			XMLResource db2ntV72prim_res;
			XMLResource db2ntV82prim_res;
			db2ntV72prim_res =
				(XMLResource) db2ntV72v
					.getDataTypeSet()
					.eResource();
			db2ntV82prim_res =
				(XMLResource) db2ntV82v
					.getDataTypeSet()
					.eResource();

			// Carry all the primitives declared for V7.2 over to V8.2
			EList types = db2ntV72v.getDataTypeSet().getTypes();
			Iterator i = types.iterator();
			while (i.hasNext()) {

				RDBPredefinedType t = (RDBPredefinedType) i.next();

				// CHAR and CHAR FOR BIT DATA types are copied and renamed; all others are referenced
				if (db2ntV72prim_res.getID(t).equalsIgnoreCase("SQLCharacterStringType_1") || 
				    db2ntV72prim_res.getID(t).equalsIgnoreCase("SQLCharacterStringType_2"))
				{
					SQLCharacterStringType SQLChar = (SQLCharacterStringType) t.getCopy();
					SQLChar.setName("CHAR");
					SQLChar.setDomainType(db2ntV82v.getDomainType());
					db2ntV82.getTypes().add(SQLChar);
					// The V8.2 entry keeps its V7.2 ID, as it does in the V8 document.
					db2ntV82prim_res.setID(SQLChar, db2ntV72prim_res.getID(t));
				}

				else if (db2ntV72prim_res.getID(t).equalsIgnoreCase("SQLBinaryLargeObject_3") || 
				    db2ntV72prim_res.getID(t).equalsIgnoreCase("SQLBinaryLargeObject_4"))
				{
					SQLBinaryLargeObject SQLBlob = (SQLBinaryLargeObject) t.getCopy();
					SQLBlob.setName("CHAR () FOR BIT DATA");
					SQLBlob.setDomainType(db2ntV82v.getDomainType());
					db2ntV82.getTypes().add(SQLBlob);
					db2ntV82prim_res.setID(SQLBlob, db2ntV72prim_res.getID(t));
				}
				else	
				addRef(db2ntV82, t);
			}

			addLocal(
				"_9",
				db2ntV82,
				createSQLBinaryLargeObject(
					"BINARY LARGE OBJECT",
					"1",
					"K",
					9,
					2004,
					"BLOB",
					"BINARY LARGE OBJECT",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2nt.LargeObjectTextFormatter",
					false,
					true));

			addLocal(
				"_4",
				db2ntV82,
				createSQLCharacterLargeObject(
					"CHARACTER LARGE OBJECT",
           			"800",
					"1",
					"K",
					2,
					2005,
					"CLOB",
					"CHARACTER LARGE OBJECT",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2nt.LargeObjectTextFormatter",
					false,
					true));

			addLocal(
				"_5",
				db2ntV82,
				createSQLCharacterLargeObject(
					"CHAR LARGE OBJECT",
					"800",
					"1",
					"K",
					2,
					2005,
					"CLOB",
					"CHARACTER LARGE OBJECT",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2nt.LargeObjectTextFormatter",
					false,
					true));
			

			// Saved last so a failure above leaves no partial V8.2 set written.
			save(db2ntV82v);

		} catch (Exception e) {
			System.err.println(
				"<BR>Caught exception while adding a primitive: "
					+ e
					+ "<BR>");
			System.exit(1);
		}

	}

  /**
   * Builds the Derby vendor document. It copies two character and two binary types from the
   * db2ntV72 set under new names, references the rest, and adds three large object types of its
   * own.
   */
  private void generateDB2CloudscapeV82PrimitiveDoc() {

    // The same value goes to SQLVendorType.get and to the three large object types built at the
    // end, so they all share one domain.
    int dom = 32; 
    SQLPrimitives db2cloudscapeV81 = factory.createSQLPrimitives();
    // The vendor's domain type is set first because the copied types below read it back through
    // getDomainType().
    db2cloudscapeV81v.setDomainType(SQLVendorType.get(dom));

    db2cloudscapeV81v.setAllowSchemas(true);
    db2cloudscapeV81v.setAllowViews(true);
    db2cloudscapeV81v.setDataTypeSet(db2cloudscapeV81);
    db2cloudscapeV81v.setDefaultSchema("NULLID");
    db2cloudscapeV81v.setDelimitingChar("\"");
    // The same name and key limits are set for all three vendors in this class.
    db2cloudscapeV81v.setDbNameLength(8);
    db2cloudscapeV81v.setSchNameLength(30);
    db2cloudscapeV81v.setTblNameLength(128); 
    db2cloudscapeV81v.setColNameLength(30); 
    db2cloudscapeV81v.setViewNameLength(128); 
    db2cloudscapeV81v.setIdxNameLength(18);
    db2cloudscapeV81v.setPkNameLength(18);
    db2cloudscapeV81v.setFkNameLength(18);    
    db2cloudscapeV81v.setChkNameLength(18);
    db2cloudscapeV81v.setPkLength(1024);
    db2cloudscapeV81v.setFkLength(1024);
    db2cloudscapeV81v.setChkLength(65535);
    db2cloudscapeV81v.setUniLength(1024);

    // getMetaData returns the vendor's own list, so these adds change the vendor directly.
    EList md = db2cloudscapeV81v.getMetaData();
    md.add(createNameValuePair(METADATA_SELECT_REQUIRES_COLUMNS, "FALSE"));
    md.add(createNameValuePair(METADATA_ALLOW_CAST, "TRUE"));
    md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DDL, "TRUE"));
    md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DML, "TRUE"));
	// The same key is added once for each allowed option. The metadata list therefore holds
	// several pairs under one name, in this order.
	md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "NO ACTION"));
	md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "CASCADE"));
	md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "RESTRICT"));
	md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "SET NULL"));
	md.add(createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS, "NO ACTION"));
	md.add(createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS, "RESTRICT"));
    createResources(db2cloudscapeV81v);

	// JDBCDriver(s)
	JDBCDriver other = createJDBCDriver(
				"_1"
				, null
				, "Other Driver"
				, null
				, null
				, db2cloudscapeV81v
				, "JDBCReader");
	other.setHostSubnameTemplate("{1}:");
	other.setPortSubnameTemplate("{2}:");
	other.setDbSubnameTemplate("{3}");

	// A single product name, shared by the Derby embedded driver and the universal driver below.
	String[] db2ProductNames = new String[1];
	db2ProductNames[0] = "Apache Derby";
	JDBCDriver db2cloudscape = createJDBCDriver(
				"_2"
				, db2ProductNames
				, "Derby Embedded JDBC Driver"
				, "derby"
				, "org.apache.derby.jdbc.EmbeddedDriver"
				, db2cloudscapeV81v
				, "CloudscapeReader");
	db2cloudscape.setIsLocal(true);
	db2cloudscape.setSubprotocolTemplate("{0}:{4}");

	JDBCDriver db2u = createJDBCDriver(
		"_3"
		, db2ProductNames
		, "IBM DB2 UNIVERSAL DRIVER"
		, "db2"
		, "com.ibm.db2.jcc.DB2Driver"
		, db2cloudscapeV81v
		, "CloudscapeReader");

	db2u.setIsLocal(false);
	db2u.setDefaultPortNumber("1527");
	// This template has no {0} placeholder, so the "db2" subprotocol passed above does not appear
	// in it.
	db2u.setSubprotocolTemplate("derby:net:");
	db2u.setHostSubnameTemplate("//{1}");
	db2u.setPortSubnameTemplate(":{2}");
	db2u.setDbSubnameTemplate("/{3}");

    Filter filter = factory.createFilter();
    db2cloudscapeV81v.setSystemFilter(filter);
    // SYS% is a LIKE pattern that matches names starting with SYS.
    addFilterElement(filter, "SYS%", 1, 1);

	EList ftset =   db2cloudscapeV81v.getFilterTypeSet();
	addVendorFilterType(factory, ftset, FilterTarget.STORED_PROCEDURE_LITERAL);
	addVendorFilterType(factory, ftset, FilterTarget.VIEW_LITERAL);

    try {
      // Both data type sets must already be in an XMLResource. If one is not, eResource() returns
      // null and the getID and setID calls below fail. createResources is called above, before
      // this block reads eResource().
      org.eclipse.emf.ecore.xmi.XMLResource db2ntV72prim_res = (org.eclipse.emf.ecore.xmi.XMLResource)db2ntV72v.getDataTypeSet().eResource();
      org.eclipse.emf.ecore.xmi.XMLResource db2cloudscapeV81prim_res = (org.eclipse.emf.ecore.xmi.XMLResource) db2cloudscapeV81v.getDataTypeSet().eResource();

      EList types = db2ntV72v.getDataTypeSet().getTypes();
      Iterator i = types.iterator();
      while (i.hasNext()) {
        RDBPredefinedType t = (RDBPredefinedType) i.next();

        // equalsIgnoreCase is called on getID(t), so every type in the db2ntV72 set needs an XMI
        // ID in its resource. A type without one throws, and the catch below ends the run. IDs
        // match without regard to case.
        if(db2ntV72prim_res.getID(t).equalsIgnoreCase("SQLCharacterStringType_1") || 
         db2ntV72prim_res.getID(t).equalsIgnoreCase("SQLCharacterStringType_2"))
        {
          // The cast expects the types with these two IDs to be SQLCharacterStringType. Any other
          // kind throws ClassCastException and ends the run.
          SQLCharacterStringType SQLChar = (SQLCharacterStringType)t.getCopy();
          SQLChar.setName("CHAR");
          SQLChar.setDomainType(db2cloudscapeV81v.getDomainType());
          db2cloudscapeV81.getTypes().add(SQLChar);
          // The copy gets the same ID that its source type has in the db2ntV72 document, so both
          // documents use one ID for the matching type.
          db2cloudscapeV81prim_res.setID(SQLChar,db2ntV72prim_res.getID(t));
        }
        else if(db2ntV72prim_res.getID(t).equalsIgnoreCase("SQLBinaryLargeObject_3") ||
                db2ntV72prim_res.getID(t).equalsIgnoreCase("SQLBinaryLargeObject_4"))
        {
          // In the same way, these two IDs must name SQLBinaryLargeObject types.
          SQLBinaryLargeObject SQLBlob = (SQLBinaryLargeObject)t.getCopy();
          SQLBlob.setName("CHAR () FOR BIT DATA");
          SQLBlob.setDomainType(db2cloudscapeV81v.getDomainType());
          db2cloudscapeV81.getTypes().add(SQLBlob);
          db2cloudscapeV81prim_res.setID(SQLBlob,db2ntV72prim_res.getID(t));
        }
        else
          addRef(db2cloudscapeV81, t);
      }
      addLocal( "_9", db2cloudscapeV81, createSQLBinaryLargeObject(
                        "BINARY LARGE OBJECT", "1", "K", 9, 2004, "BLOB"
                        , "BINARY LARGE OBJECT", true, dom
                        , "com.ibm.etools.rdbschemagen.formatter.db2nt.LargeObjectTextFormatter", false, true));
      // This entry and the next differ only in their first name, and both map to CLOB.
      addLocal( "_4", db2cloudscapeV81, createSQLCharacterLargeObject(
                        "CHARACTER LARGE OBJECT", "800", "1", "K", 2, 2005, "CLOB"
                        , "CHARACTER LARGE OBJECT", true, dom
                        , "com.ibm.etools.rdbschemagen.formatter.db2nt.LargeObjectTextFormatter", false, true));
      addLocal( "_5", db2cloudscapeV81, createSQLCharacterLargeObject(
                        "CHAR LARGE OBJECT" , "800", "1", "K", 2, 2005, "CLOB"
                        , "CHARACTER LARGE OBJECT", true, dom
                        , "com.ibm.etools.rdbschemagen.formatter.db2nt.LargeObjectTextFormatter", false, true));

      // Saving comes last, so an exception earlier in this block exits before save is reached.
      save(db2cloudscapeV81v);
    }
    catch(Exception e) {
      System.err.println("<BR>Caught exception while adding a primitive: "+e+"<BR>");
      System.exit(1);
    }
  }

  
  /**
   * Builds the DB2 Express document from the db2ntV8 types. The method below is the same apart
   * from its domain value and vendor field.
   */
  private void generateDB2ExpressV8PrimitiveDoc() {

    int dom = 26;
    SQLPrimitives db2ExpV8 = factory.createSQLPrimitives();
    db2ExpV8v.setDomainType(SQLVendorType.get(dom));

    db2ExpV8v.setAllowSchemas(true);
    db2ExpV8v.setAllowViews(true);
    db2ExpV8v.setDataTypeSet(db2ExpV8);
    db2ExpV8v.setDefaultSchema("NULLID");
    db2ExpV8v.setDelimitingChar("\"");
    db2ExpV8v.setDbNameLength(8);
    db2ExpV8v.setSchNameLength(30);
    db2ExpV8v.setTblNameLength(128); 
    db2ExpV8v.setColNameLength(30); 
    db2ExpV8v.setViewNameLength(128); 
    db2ExpV8v.setIdxNameLength(18);
    db2ExpV8v.setPkNameLength(18);
    db2ExpV8v.setFkNameLength(18);    
    db2ExpV8v.setChkNameLength(18);
    db2ExpV8v.setPkLength(1024);
    db2ExpV8v.setFkLength(1024);
    db2ExpV8v.setChkLength(65535);
    db2ExpV8v.setUniLength(1024);

    EList md = db2ExpV8v.getMetaData();
    md.add(createNameValuePair(METADATA_SELECT_REQUIRES_COLUMNS, "FALSE"));
    md.add(createNameValuePair(METADATA_ALLOW_CAST, "TRUE"));
    md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DDL, "TRUE"));
    md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DML, "TRUE"));
	md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "NO ACTION"));
	md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "CASCADE"));
	md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "RESTRICT"));
	md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "SET NULL"));
	md.add(createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS, "NO ACTION"));
	md.add(createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS, "RESTRICT"));

    createResources(db2ExpV8v);

	// JDBCDriver(s)
	JDBCDriver other = createJDBCDriver(
				"_1"
				, null
				, "Other DB2 Driver"
				, null
				, null
				, db2ExpV8v
				, "JDBCReader");

	other.setHostSubnameTemplate("{1}:");
	other.setPortSubnameTemplate("{2}:");
	other.setDbSubnameTemplate("{3}");

	// All three DB2 drivers share this array. Its length must equal the number of filled slots,
	// because an unset slot stays null.
	String[] db2ProductNames = new String[6];
	db2ProductNames[0] = "DB2/NT";
	db2ProductNames[1] = "DB2/LINUX";
	db2ProductNames[2] = "DB2/6000";
	db2ProductNames[3] = "DB2/HPUX";
	db2ProductNames[4] = "DB2/SUN";
	db2ProductNames[5] = "DB2/LINUX390";
	JDBCDriver db2app = createJDBCDriver(
				"_2"
				, db2ProductNames
				, "IBM DB2 APP DRIVER"
				, "db2"
				, "COM.ibm.db2.jdbc.app.DB2Driver"
				, db2ExpV8v
				, "DB2UDBReader");
	db2app.setIsLocal(true);
	db2app.setSubprotocolTemplate("{0}:");
	db2app.setDbSubnameTemplate("{3}");

	JDBCDriver db2net = createJDBCDriver(
				"_3"
				, db2ProductNames
				, "IBM DB2 NET DRIVER"
				, "db2"
				, "COM.ibm.db2.jdbc.net.DB2Driver"
				, db2ExpV8v
				, "DB2UDBReader");
	db2net.setIsLocal(false);
	// Port numbers are stored as strings.
	db2net.setDefaultPortNumber("6789");
	db2net.setSubprotocolTemplate("{0}:");
	db2net.setHostSubnameTemplate("//{1}");
	db2net.setPortSubnameTemplate(":{2}");
	db2net.setDbSubnameTemplate("/{3}");

	JDBCDriver db2u = createJDBCDriver(
			"_6"
			, db2ProductNames
			, "IBM DB2 UNIVERSAL DRIVER"
			, "db2"
			, "com.ibm.db2.jcc.DB2Driver"
			, db2ExpV8v
			, "DB2UDBReader");
	db2u.setIsLocal(false);
	db2u.setDefaultPortNumber("50000");
	db2u.setSubprotocolTemplate("{0}:");
	db2u.setHostSubnameTemplate("//{1}");
	db2u.setPortSubnameTemplate(":{2}");
	db2u.setDbSubnameTemplate("/{3}");

    Filter filter = factory.createFilter();
    db2ExpV8v.setSystemFilter(filter);
    addFilterElement(filter, "SYS%", 1, 1);

	EList ftset =   db2ExpV8v.getFilterTypeSet();
	addVendorFilterType(factory, ftset, FilterTarget.STORED_PROCEDURE_LITERAL);
	addVendorFilterType(factory, ftset, FilterTarget.USER_DEFINED_FUNCTION_LITERAL);
	addVendorFilterType(factory, ftset, FilterTarget.VIEW_LITERAL);

    try {
      // db2ntV8v must already hold a data type set in a resource. These vendors take their types
      // from it rather than from the db2ntV72 set.
      org.eclipse.emf.ecore.xmi.XMLResource db2ntV8prim_res = (org.eclipse.emf.ecore.xmi.XMLResource) db2ntV8v.getDataTypeSet().eResource();
      org.eclipse.emf.ecore.xmi.XMLResource db2ntV72prim_res = (org.eclipse.emf.ecore.xmi.XMLResource) db2ntV72v.getDataTypeSet().eResource();

      EList types = db2ntV8v.getDataTypeSet().getTypes();
      Iterator i = types.iterator();
      while (i.hasNext()) {
        RDBPredefinedType t = (RDBPredefinedType) i.next();
        // Every type of the db2ntV8 set goes through addRef. None is copied or renamed here,
        // unlike the Derby method.
        addRef(db2ExpV8, t);
      }

      save(db2ExpV8v);
    }
    catch(Exception e) {
      System.err.println("<BR>Caught exception while adding a primitive: "+e+"<BR>");
      System.exit(1);
    }
  }


  private void generateDB2ExpressV82PrimitiveDoc() {

    int dom = 34;
    SQLPrimitives db2ExpV82 = factory.createSQLPrimitives();
    db2ExpV82v.setDomainType(SQLVendorType.get(dom));

    db2ExpV82v.setAllowSchemas(true);
    db2ExpV82v.setAllowViews(true);
    db2ExpV82v.setDataTypeSet(db2ExpV82);
    db2ExpV82v.setDefaultSchema("NULLID");
    db2ExpV82v.setDelimitingChar("\"");
    db2ExpV82v.setDbNameLength(8);
    db2ExpV82v.setSchNameLength(30);
    db2ExpV82v.setTblNameLength(128); 
    db2ExpV82v.setColNameLength(30); 
    db2ExpV82v.setViewNameLength(128); 
    db2ExpV82v.setIdxNameLength(18);
    db2ExpV82v.setPkNameLength(18);
    db2ExpV82v.setFkNameLength(18);    
    db2ExpV82v.setChkNameLength(18);
    db2ExpV82v.setPkLength(1024);
    db2ExpV82v.setFkLength(1024);
    db2ExpV82v.setChkLength(65535);
    db2ExpV82v.setUniLength(1024);

    EList md = db2ExpV82v.getMetaData();
    md.add(createNameValuePair(METADATA_SELECT_REQUIRES_COLUMNS, "FALSE"));
    md.add(createNameValuePair(METADATA_ALLOW_CAST, "TRUE"));
    md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DDL, "TRUE"));
    md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DML, "TRUE"));
	md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "NO ACTION"));
	md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "CASCADE"));
	md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "RESTRICT"));
	md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "SET NULL"));
	md.add(createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS, "NO ACTION"));
	md.add(createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS, "RESTRICT"));

    createResources(db2ExpV82v);

	// JDBCDriver(s)
	JDBCDriver other = createJDBCDriver(
				"_1"
				, null
				, "Other DB2 Driver"
				, null
				, null
				, db2ExpV82v
				, "JDBCReader");
	other.setHostSubnameTemplate("{1}:");
	other.setPortSubnameTemplate("{2}:");
	other.setDbSubnameTemplate("{3}");

	String[] db2ProductNames = new String[6];
	db2ProductNames[0] = "DB2/NT";
	db2ProductNames[1] = "DB2/LINUX";
	db2ProductNames[2] = "DB2/6000";
	db2ProductNames[3] = "DB2/HPUX";
	db2ProductNames[4] = "DB2/SUN";
	db2ProductNames[5] = "DB2/LINUX390";
	JDBCDriver db2app = createJDBCDriver(
				"_2"
				, db2ProductNames
				, "IBM DB2 APP DRIVER"
				, "db2"
				, "COM.ibm.db2.jdbc.app.DB2Driver"
				, db2ExpV82v
				, "DB2UDBReader");
	db2app.setIsLocal(true);
	db2app.setSubprotocolTemplate("{0}:");
	db2app.setDbSubnameTemplate("{3}");

	JDBCDriver db2net = createJDBCDriver(
				"_3"
				, db2ProductNames
				, "IBM DB2 NET DRIVER"
				, "db2"
				, "COM.ibm.db2.jdbc.net.DB2Driver"
				, db2ExpV82v
				, "DB2UDBReader");
	db2net.setIsLocal(false);
	db2net.setDefaultPortNumber("6789");
	db2net.setSubprotocolTemplate("{0}:");
	db2net.setHostSubnameTemplate("//{1}");
	db2net.setPortSubnameTemplate(":{2}");
	db2net.setDbSubnameTemplate("/{3}");

	JDBCDriver db2u = createJDBCDriver(
			"_6"
			, db2ProductNames
			, "IBM DB2 UNIVERSAL DRIVER"
			, "db2"
			, "com.ibm.db2.jcc.DB2Driver"
			, db2ExpV82v
			, "DB2UDBReader");
	db2u.setIsLocal(false);
	db2u.setDefaultPortNumber("50000");
	db2u.setSubprotocolTemplate("{0}:");
	db2u.setHostSubnameTemplate("//{1}");
	db2u.setPortSubnameTemplate(":{2}");
	db2u.setDbSubnameTemplate("/{3}");

    Filter filter = factory.createFilter();
    db2ExpV82v.setSystemFilter(filter);
    addFilterElement(filter, "SYS%", 1, 1);

	EList ftset =   db2ExpV82v.getFilterTypeSet();
	addVendorFilterType(factory, ftset, FilterTarget.STORED_PROCEDURE_LITERAL);
	addVendorFilterType(factory, ftset, FilterTarget.USER_DEFINED_FUNCTION_LITERAL);
	addVendorFilterType(factory, ftset, FilterTarget.VIEW_LITERAL);

    try {
      org.eclipse.emf.ecore.xmi.XMLResource db2ntV8prim_res = (org.eclipse.emf.ecore.xmi.XMLResource) db2ntV8v.getDataTypeSet().eResource();
      org.eclipse.emf.ecore.xmi.XMLResource db2ntV72prim_res = (org.eclipse.emf.ecore.xmi.XMLResource) db2ntV72v.getDataTypeSet().eResource();

      EList types = db2ntV8v.getDataTypeSet().getTypes();
      Iterator i = types.iterator();
      while (i.hasNext()) {
        RDBPredefinedType t = (RDBPredefinedType) i.next();
        addRef(db2ExpV82, t);
      }

      save(db2ExpV82v);
    }
    catch(Exception e) {
      System.err.println("<BR>Caught exception while adding a primitive: "+e+"<BR>");
      System.exit(1);
    }
  }

	/**
	 * Sets up the family vendor, fills it with references to the DB2 V6 types minus five excluded
	 * names, and saves it.
	 */
	private void generateDB2FamilyPrimitiveDoc() {
		int dom = 22;
		SQLPrimitives db2Fam = factory.createSQLPrimitives();
		db2Famv.setDomainType(SQLVendorType.get(dom));
		db2Famv.setAllowSchemas(true);
		db2Famv.setAllowViews(true);
		db2Famv.setDataTypeSet(db2Fam);

		db2Famv.setDefaultSchema("NULLID");
		db2Famv.setDelimitingChar("\"");

		db2Famv.setDbNameLength(8);
		db2Famv.setSchNameLength(30);
		db2Famv.setTblNameLength(128);
		db2Famv.setColNameLength(30);
		db2Famv.setViewNameLength(128);
		db2Famv.setIdxNameLength(18);
		db2Famv.setPkNameLength(18);
		db2Famv.setFkNameLength(18);
		db2Famv.setChkNameLength(18);

		db2Famv.setPkLength(1024);
		db2Famv.setFkLength(1024);
		db2Famv.setChkLength(65535);
		db2Famv.setUniLength(1024);

		EList md = db2Famv.getMetaData();
		md.add(
			createNameValuePair(
				METADATA_SELECT_REQUIRES_COLUMNS,
				"FALSE"));
		md.add(createNameValuePair(METADATA_ALLOW_CAST, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DDL, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DML, "TRUE"));
		// The on-delete key is added once for each allowed option. The list therefore holds four
		// entries under the same name, in this order.
		md.add(
			createNameValuePair(
				METADATA_FK_ONDELETE_OPTIONS,
				"NO ACTION"));
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "CASCADE"));
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "RESTRICT"));
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "SET NULL"));

		createResources(db2Famv);

		JDBCDriver other =
			createJDBCDriver(
				"_1",
				null,
				"Other DB2 Driver",
				null,
				null,
				db2Famv,
				"JDBCReader");
		// Laid end to end, these templates read "{1}:{2}:{3}". No subprotocol template is set for
		// this driver.
		other.setHostSubnameTemplate("{1}:");
		other.setPortSubnameTemplate("{2}:");
		other.setDbSubnameTemplate("{3}");

		Filter filter = factory.createFilter();
		db2Famv.setSystemFilter(filter);
		addFilterElement(filter, "SYS%", 1, 1);

		EList ftset = db2Famv.getFilterTypeSet();
		addVendorFilterType(factory, ftset, FilterTarget.VIEW_LITERAL);
		addVendorFilterType(factory, ftset, FilterTarget.STORED_PROCEDURE_LITERAL);
		addVendorFilterType(
			factory,
			ftset,
			FilterTarget.USER_DEFINED_FUNCTION_LITERAL);

		// Any exception from here on, including one from save, prints a single line wrapped in
		// <BR> markers and ends the whole JVM with status 1, so nothing after this method runs.
		// Failures before the try, such as a null factory or vendor, are not caught here and reach
		// the caller instead.
		try {
			// Reuse the DB2 V6 types, except those the DB2 family does not share
			EList types = db2ntV6v.getDataTypeSet().getTypes();
			for (Iterator i = types.iterator(); i.hasNext();) {
				RDBPredefinedType t = (RDBPredefinedType) i.next();
				// Types are excluded by exact, case-sensitive rendered string. Any other spelling
				// is still reused.
				if (t.getRenderedString().equals("BIGINT"))
					continue;
				if (t.getRenderedString().equals("NUM"))
					continue;
				if (t.getRenderedString().equals("LONG VARCHAR"))
					continue;
				if (t.getRenderedString().equals("LONG VARGRAPHIC"))
					continue;
				if (t.getRenderedString().equals("DATALINK"))
					continue;
				addRef(db2Fam, t);
			}

			save(db2Famv);
		} catch (Exception e) {
			System.err.println("<BR>Caught exception while adding a primitive: " + e + "<BR>");
			System.exit(1);
		}
	}

	/**
	 * Sets up the OS/390 vendor with four drivers and its own locally created type set, then saves
	 * it.
	 */
	private void generateDB2OS390PrimitiveDoc() {
		// dom is passed both to the vendor's domain type and to every type created below. Change
		// it only here, or the vendor and its types will carry different domains.
		int dom = 4;

		SQLPrimitives db2390 = factory.createSQLPrimitives();
		db2390v.setDomainType(SQLVendorType.get(dom));
		db2390v.setAllowSchemas(true);
		db2390v.setAllowViews(true);
		// The type set is attached while still empty and is filled by the addLocal calls below.
		// save runs last, after every type has been added.
		db2390v.setDataTypeSet(db2390);

		db2390v.setDefaultSchema("NULLID");

		db2390v.setDelimitingChar("\"");

		// OS/390 name lengths are shorter than the family's. Schema is 8, table, column and view
		// are 18, and primary and foreign key names are 8, against 30, 128, 30, 128 and 18.
		db2390v.setDbNameLength(8);
		db2390v.setSchNameLength(8);
		db2390v.setTblNameLength(18);
		db2390v.setColNameLength(18);
		db2390v.setViewNameLength(18);
		db2390v.setIdxNameLength(18);
		db2390v.setPkNameLength(8);
		db2390v.setFkNameLength(8);
		db2390v.setChkNameLength(18);

		// Key and unique lengths here are 255 and check length is 3800, against 1024 and 65535 for
		// the family.
		db2390v.setPkLength(255);
		db2390v.setFkLength(255);
		db2390v.setChkLength(3800);
		db2390v.setUniLength(255);

		// Unlike the family vendor, OS/390 sets SELECT_REQUIRES_COLUMNS to TRUE and
		// ALLOW_QUOTED_DML to FALSE.
		EList md = db2390v.getMetaData();
		md.add(
			createNameValuePair(
				METADATA_SELECT_REQUIRES_COLUMNS,
				"TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_CAST, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DDL, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DML, "FALSE"));
		md.add(
			createNameValuePair(
				METADATA_FK_ONDELETE_OPTIONS,
				"NO ACTION"));
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "CASCADE"));
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "RESTRICT"));
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "SET NULL"));

		createResources(db2390v);

		JDBCDriver other =
			createJDBCDriver(
				"_1",
				null,
				"Other DB2/390 Driver",
				null,
				null,
				db2390v,
				"JDBCReader");
		other.setHostSubnameTemplate("{1}:");
		other.setPortSubnameTemplate("{2}:");
		other.setDbSubnameTemplate("{3}");

		JDBCDriver db2u =
			createJDBCDriver(
				"_4",
				new String[] { "DB2", },
				"IBM DB2 UNIVERSAL DRIVER",
				"db2",
				"com.ibm.db2.jcc.DB2Driver",
				db2390v,
				"DB2OS390Reader");
		db2u.setIsLocal(false);
		db2u.setDefaultPortNumber("446");
		// The universal and net drivers use the same URL shape: "{0}:" + "//{1}" + ":{2}" + "/{3}"
		// reads "{0}://{1}:{2}/{3}". Apart from id, name and class, they differ only in default
		// port, 446 here and 6789 below.
		db2u.setSubprotocolTemplate("{0}:");
		db2u.setHostSubnameTemplate("//{1}");
		db2u.setPortSubnameTemplate(":{2}");
		db2u.setDbSubnameTemplate("/{3}");

		JDBCDriver db2app =
			createJDBCDriver(
				"_2",
				new String[] { "DB2", },
				"IBM DB2 APP DRIVER",
				"db2",
				"COM.ibm.db2.jdbc.app.DB2Driver",
				db2390v,
				"DB2OS390Reader");
		// This is the only local driver. It gets no host or port template and no default port.
		db2app.setIsLocal(true);
		db2app.setSubprotocolTemplate("{0}:");
		db2app.setDbSubnameTemplate("{3}");

		JDBCDriver db2net =
			createJDBCDriver(
				"_3",
				new String[] { "DB2", },
				"IBM DB2 NET DRIVER",
				"db2",
				"COM.ibm.db2.jdbc.net.DB2Driver",
				db2390v,
				"DB2OS390Reader");
		db2net.setIsLocal(false);
		db2net.setDefaultPortNumber("6789");
		db2net.setSubprotocolTemplate("{0}:");
		db2net.setHostSubnameTemplate("//{1}");
		db2net.setPortSubnameTemplate(":{2}");
		db2net.setDbSubnameTemplate("/{3}");

		Filter filter = factory.createFilter();
		db2390v.setSystemFilter(filter);
		// "%" is the SQL LIKE wildcard, so this matches names beginning with SYSIBM. That prefix
		// is narrower than the family's SYS%.
		addFilterElement(filter, "SYSIBM%", 1, 1);

		EList ftset = db2390v.getFilterTypeSet();
		addVendorFilterType(
			factory,
			ftset,
			FilterTarget.STORED_PROCEDURE_LITERAL);
		addVendorFilterType(
			factory,
			ftset,
			FilterTarget.USER_DEFINED_FUNCTION_LITERAL);
		addVendorFilterType(factory, ftset, FilterTarget.VIEW_LITERAL);
		// ALIAS is a filter target only for this vendor, not for the family.
		addVendorFilterType(factory, ftset, FilterTarget.ALIAS_LITERAL);

		// Any failure in these type creators or in save ends the process with status 1, as in the
		// family method. The vendor settings made above are then never saved.
		try {
			// Synonyms such as BLOB and BINARY LARGE OBJECT, or CHAR and CHARACTER, are separate
			// entries that share one rendered form. Editing a rendered form means editing every
			// synonym's copy.
			addLocal(
				"_1",
				db2390,
				createSQLBinaryLargeObject(
					"BLOB",
					"1",
					"K",
					9,
					2004,
					"BLOB",
					"BINARY LARGE OBJECT",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.LargeObjectTextFormatter",
					false,
					true));
			addLocal(
				"_2",
				db2390,
				createSQLBinaryLargeObject(
					"BINARY LARGE OBJECT",
					"1",
					"K",
					9,
					2004,
					"BLOB",
					"BINARY LARGE OBJECT",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.LargeObjectTextFormatter",
					false,
					true));
			addLocal(
				"_3",
				db2390,
				createSQLBinaryLargeObject(
					"CHAR",
					"1",
					null,
					9,
					-2,
					"CHARACTER () FOR BIT DATA",
					"BINARY LARGE OBJECT",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.BinaryTextFormatter",
					true,
					true));
			addLocal(
				"_4",
				db2390,
				createSQLBinaryLargeObject(
					"VARCHAR",
					"1",
					null,
					9,
					-3,
					"VARCHAR () FOR BIT DATA",
					"BINARY LARGE OBJECT",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.BinaryTextFormatter",
					true,
					true));
			addLocal(
				"_5",
				db2390,
				createSQLBinaryLargeObject(
					"LONG VARCHAR",
					"1",
					null,
					9,
					-4,
					"LONG VARCHAR FOR BIT DATA",
					"BINARY LARGE OBJECT",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.BinaryTextFormatter",
					true,
					true));
			addLocal(
				"_6",
				db2390,
				createSQLBinaryLargeObject(
					"CHARACTER",
					"1",
					null,
					9,
					-2,
					"CHARACTER () FOR BIT DATA",
					"BINARY LARGE OBJECT",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.BinaryTextFormatter",
					true,
					true));
			addLocal(
				"_7",
				db2390,
				createSQLBinaryLargeObject(
					"CHARACTER VARYING",
					"1",
					null,
					9,
					-3,
					"VARCHAR () FOR BIT DATA",
					"BINARY LARGE OBJECT",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.BinaryTextFormatter",
					true,
					true));
			addLocal(
				"_8",
				db2390,
				createSQLBinaryLargeObject(
					"CHAR VARYING",
					"1",
					null,
					9,
					-3,
					"VARCHAR () FOR BIT DATA",
					"BINARY LARGE OBJECT",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.BinaryTextFormatter",
					true,
					true));

			// Ids restart at "_1" for each kind of type, so the same id appears in several groups.
			// An id is distinct only within the group of calls to one creator.
			addLocal(
				"_1",
				db2390,
				createSQLCharacterStringType(
					"CHAR",
					"800",
					"32",
					0,
					1,
					"CHAR",
					"CHARACTER",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.CharacterTextFormatter",
					true,
					true));
			addLocal(
				"_2",
				db2390,
				createSQLCharacterStringType(
					"VARCHAR",
					"800",
					"32",
					1,
					12,
					"VARCHAR",
					"CHARACTER VARYING",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.CharacterTextFormatter",
					true,
					true));
			addLocal(
				"_4",
				db2390,
				createSQLCharacterStringType(
					"CHARACTER",
					"800",
					"32",
					0,
					1,
					"CHAR",
					"CHARACTER",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.CharacterTextFormatter",
					true,
					true));
			addLocal(
				"_5",
				db2390,
				createSQLCharacterStringType(
					"CHARACTER VARYING",
					"800",
					"32",
					1,
					12,
					"VARCHAR",
					"CHARACTER VARYING",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.CharacterTextFormatter",
					true,
					true));
			addLocal(
				"_6",
				db2390,
				createSQLCharacterStringType(
					"CHAR VARYING",
					"800",
					"32",
					1,
					12,
					"VARCHAR",
					"CHARACTER VARYING",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.CharacterTextFormatter",
					true,
					true));

			addLocal(
				"_1",
				db2390,
				createSQLCharacterLargeObject(
					"CLOB",
					"800",
					"1",
					"K",
					2,
					2005,
					"CLOB",
					"CHARACTER LARGE OBJECT",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.LargeObjectTextFormatter",
					false,
					true));
			addLocal(
				"_2",
				db2390,
				createSQLCharacterLargeObject(
					"CHARACTER LARGE OBJECT",
					"800",
					"1",
					"K",
					2,
					2005,
					"CLOB",
					"CHARACTER LARGE OBJECT",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.LargeObjectTextFormatter",
					false,
					true));
			addLocal(
				"_3",
				db2390,
				createSQLCharacterLargeObject(
					"CHAR LARGE OBJECT",
					"800",
					"1",
					"K",
					2,
					2005,
					"CLOB",
					"CHARACTER LARGE OBJECT",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.LargeObjectTextFormatter",
					false,
					true));
			// Unlike the other character large objects, this entry has no size or unit, a false
			// flag and the simple formatter. LONG VARGRAPHIC below follows the same pattern.
			addLocal(
				"_4",
				db2390,
				createSQLCharacterLargeObject(
					"LONG VARCHAR",
					"800",
					null,
					null,
					2,
					-1,
					"LONGVAR",
					"CHARACTER LARGE OBJECT",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.SimpleTextFormatter",
					true,
					true));

			addLocal(
				"_1",
				db2390,
				createSQLNationalCharacterStringType(
					"GRAPHIC",
					"32",
					3,
					1,
					"GRAPHIC",
					"NATIONAL CHARACTER",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.CharacterTextFormatter",
					true,
					true));
			addLocal(
				"_2",
				db2390,
				createSQLNationalCharacterStringType(
					"VARGRAPHIC",
					"32",
					4,
					12,
					"VARG",
					"NATIONAL CHARACTER VARYING",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.CharacterTextFormatter",
					true,
					true));

			addLocal(
				"_1",
				db2390,
				createSQLNationalCharacterLargeObject(
					"DBCLOB",
					"1",
					"K",
					5,
					2005,
					"DBCLOB",
					"NATIONAL CHARACTER LARGE OBJECT",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.LargeObjectTextFormatter",
					false,
					true));
			addLocal(
				"_2",
				db2390,
				createSQLNationalCharacterLargeObject(
					"LONG VARGRAPHIC",
					null,
					null,
					5,
					-1,
					"LONGVARG",
					"NATIONAL CHARACTER LARGE OBJECT",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.SimpleTextFormatter",
					true,
					true));

			addLocal(
				"_1",
				db2390,
				createSQLNumeric(
					"DECIMAL",
					"5",
					"0",
					11,
					3,
					"DECIMAL",
					"DECIMAL",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.NumericTextFormatter",
					true,
					true));
			addLocal(
				"_2",
				db2390,
				createSQLNumeric(
					"NUMERIC",
					"5",
					"0",
					10,
					2,
					"DECIMAL",
					"NUMERIC",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.NumericTextFormatter",
					true,
					true));
			// This second DECIMAL entry shares its rendered name with "_1". It differs in
			// precision 19, its second code and the false flag.
			addLocal(
				"_3",
				db2390,
				createSQLNumeric(
					"DECIMAL",
					"19",
					"0",
					11,
					-5,
					"DECIMAL",
					"DECIMAL",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.NumericTextFormatter",
					true,
					true));
			addLocal(
				"_4",
				db2390,
				createSQLNumeric(
					"DEC",
					"5",
					"0",
					11,
					3,
					"DECIMAL",
					"DECIMAL",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.NumericTextFormatter",
					true,
					true));

			addLocal(
				"_1",
				db2390,
				createSQLExactNumeric(
					"INTEGER",
					12,
					4,
					"INTEGER",
					"INTEGER",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.SimpleTextFormatter",
					true,
					true));
			addLocal(
				"_2",
				db2390,
				createSQLExactNumeric(
					"SMALLINT",
					13,
					5,
					"SMALLINT",
					"SMALLINT",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.SimpleTextFormatter",
					true,
					true));
			// The three SMALLINT entries differ only in their second code, and all render as
			// SMALLINT.
			addLocal(
				"_3",
				db2390,
				createSQLExactNumeric(
					"SMALLINT",
					13,
					-6,
					"SMALLINT",
					"SMALLINT",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.SimpleTextFormatter",
					true,
					true));
			addLocal(
				"_4",
				db2390,
				createSQLExactNumeric(
					"SMALLINT",
					13,
					-7,
					"SMALLINT",
					"SMALLINT",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.SimpleTextFormatter",
					true,
					true));
			addLocal(
				"_5",
				db2390,
				createSQLExactNumeric(
					"INT",
					12,
					4,
					"INTEGER",
					"INTEGER",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.SimpleTextFormatter",
					true,
					true));

			addLocal(
				"_1",
				db2390,
				createSQLApproximateNumeric(
					"REAL",
					15,
					7,
					"FLOAT",
					"REAL",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.SimpleTextFormatter",
					true,
					true));
			addLocal(
				"_2",
				db2390,
				createSQLApproximateNumeric(
					"DOUBLE",
					16,
					8,
					"FLOAT",
					"DOUBLE PRECISION",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.SimpleTextFormatter",
					true,
					true));
			addLocal(
				"_4",
				db2390,
				createSQLApproximateNumeric(
					"DOUBLE PRECISION",
					16,
					8,
					"FLOAT",
					"DOUBLE PRECISION",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.SimpleTextFormatter",
					true,
					true));

			addLocal(
				"_1",
				db2390,
				createSQLFloat(
					"FLOAT",
					null,
					14,
					6,
					"FLOAT",
					"FLOAT",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.FloatTextFormatter",
					true,
					true));

			addLocal(
				"_1",
				db2390,
				createSQLDate(
					"DATE",
					17,
					91,
					"DATE",
					"DATE",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.SimpleTextFormatter",
					true,
					true));

			addLocal(
				"_1",
				db2390,
				createSQLTime(
					"TIME",
					"2",
					false,
					18,
					92,
					"TIME",
					"TIME",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.SimpleTextFormatter",
					true,
					true));

			addLocal(
				"_1",
				db2390,
				createSQLTimestamp(
					"TIMESTAMP",
					"2",
					false,
					19,
					93,
					"TIMESTAMP",
					"TIMESTAMP",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.SimpleTextFormatter",
					true,
					true));

			addLocal(
				"_1",
				db2390,
				createSQLBitString(
					"ROWID",
					"320",
					7,
					-2,
					"ROWID",
					"ROWID",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.SimpleTextFormatter",
					true,
					true));

			save(db2390v);

		} catch (Exception e) {
			System.err.println("<BR>Caught exception while adding a primitive: " + e + "<BR>");
			System.exit(1);
		}
	}
  /**
   * Fills db2390v7v with naming limits, metadata, drivers, a system filter and a copy of the base
   * types, then saves it. factory starts as null and must be set before this runs. A null factory
   * fails on the first call, outside the try.
   */
  private void generateDB2OS390V7PrimitiveDoc() {
    // SQLVendorType code for DB2 for OS/390 V7
    int dom = 15;
    SQLPrimitives db2390v7;
      db2390v7 = factory.createSQLPrimitives();
      this.db2390v7v.setDomainType(SQLVendorType.get(dom));
      this.db2390v7v.setAllowSchemas(true);
      this.db2390v7v.setAllowViews(true);
      this.db2390v7v.setDataTypeSet(db2390v7);
      this.db2390v7v.setDefaultSchema("NULLID");
      this.db2390v7v.setDelimitingChar("\"");
      this.db2390v7v.setDbNameLength(8);
      this.db2390v7v.setSchNameLength(8);
      this.db2390v7v.setTblNameLength(18);
      this.db2390v7v.setColNameLength(18);
      this.db2390v7v.setViewNameLength(18);
      this.db2390v7v.setIdxNameLength(18);
      this.db2390v7v.setPkNameLength(8);
      this.db2390v7v.setFkNameLength(8);
      this.db2390v7v.setChkNameLength(18);
      this.db2390v7v.setPkLength(255);
      this.db2390v7v.setFkLength(255);
      this.db2390v7v.setChkLength(3800);
      this.db2390v7v.setUniLength(255);
 
      EList md = db2390v7v.getMetaData();
      md.add(createNameValuePair(METADATA_SELECT_REQUIRES_COLUMNS, "TRUE"));
      md.add(createNameValuePair(METADATA_ALLOW_CAST, "TRUE"));
      md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DDL, "TRUE"));
      md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DML, "FALSE"));
      md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "NO ACTION"));
      // The same key is added once for each allowed ON DELETE option. The list therefore holds
      // four pairs under one name, in this order.
      md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "CASCADE"));
      md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "RESTRICT"));
      md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "SET NULL"));

      createResources(this.db2390v7v);

      // Each placeholder index matches its part: {0} is the subprotocol, {1} the host, {2} the
      // port and {3} the database. This driver has no subprotocol template, and its separators
      // follow each value instead of preceding it as in the DB2 drivers.
      JDBCDriver other = createJDBCDriver("_1", null, "Other DB2/390 Driver", null, null,
          this.db2390v7v, "JDBCReader");
      other.setHostSubnameTemplate("{1}:");
      other.setPortSubnameTemplate("{2}:");
      other.setDbSubnameTemplate("{3}");

      JDBCDriver db2u = createJDBCDriver("_4", new String[] { "DB2" },
          "IBM DB2 UNIVERSAL DRIVER", "db2", "com.ibm.db2.jcc.DB2Driver", this.db2390v7v,
          "DB2OS390Reader");
      db2u.setIsLocal(false);
      db2u.setDefaultPortNumber("446");
      db2u.setSubprotocolTemplate("{0}:");
      db2u.setHostSubnameTemplate("//{1}");
      db2u.setPortSubnameTemplate(":{2}");
      db2u.setDbSubnameTemplate("/{3}");

      JDBCDriver db2app = createJDBCDriver("_2", new String[] { "DB2" },
          "IBM DB2 APP DRIVER", "db2", "COM.ibm.db2.jdbc.app.DB2Driver", this.db2390v7v,
          "DB2OS390Reader");
      // This is the local driver, so it gets only subprotocol and database templates and no
      // default port.
      db2app.setIsLocal(true);
      db2app.setSubprotocolTemplate("{0}:");
      db2app.setDbSubnameTemplate("{3}");

      JDBCDriver db2net = createJDBCDriver("_3", new String[] { "DB2" },
          "IBM DB2 NET DRIVER", "db2", "COM.ibm.db2.jdbc.net.DB2Driver", this.db2390v7v,
          "DB2OS390Reader");
      db2net.setIsLocal(false);
      db2net.setDefaultPortNumber("6789");        
      db2net.setSubprotocolTemplate("{0}:");
      db2net.setHostSubnameTemplate("//{1}");
      db2net.setPortSubnameTemplate(":{2}");
      db2net.setDbSubnameTemplate("/{3}");          

      Filter filter = factory.createFilter();
      this.db2390v7v.setSystemFilter(filter);
      // hide the SYSIBM system objects (target and predicate given as codes)
      addFilterElement(filter, "SYSIBM%", 1, 1);

      EList ftset = this.db2390v7v.getFilterTypeSet();
      addVendorFilterType(factory, ftset, FilterTarget.STORED_PROCEDURE_LITERAL);
      addVendorFilterType(factory, ftset, FilterTarget.USER_DEFINED_FUNCTION_LITERAL);
      addVendorFilterType(factory, ftset, FilterTarget.VIEW_LITERAL);
      addVendorFilterType(factory, ftset, FilterTarget.ALIAS_LITERAL);

      try {
        EList types = this.db2390v.getDataTypeSet().getTypes();
        RDBPredefinedType current = null;
        // Copies every type of the base vendor db2390v into this set, so the new vendor defines no
        // types of its own. db2390v must already have a filled data type set. A null set, or an
        // element that is not an RDBPredefinedType, throws inside the try.
        for (Iterator i = types.iterator(); i.hasNext();) {
          current = (RDBPredefinedType) i.next();
          addRef(db2390v7, current);
        }
        save(this.db2390v7v);
      } catch (Exception e) {
        System.err.println(
            "<BR>Caught exception while adding a primitive: " + e + "<BR>");
        System.exit(1);
      }
  }

  /**
   * Same steps as the V7 method. Only the domain code and the vendor and primitives it fills
   * differ.
   */
  private void generateDB2OS390V8PrimitiveDoc() {
    // SQLVendorType code for DB2 for OS/390 V8
    int dom = 31;
    SQLPrimitives db2390v8;
    db2390v8 = factory.createSQLPrimitives();
    this.db2390v8v.setDomainType(SQLVendorType.get(dom));
    this.db2390v8v.setAllowSchemas(true);
    this.db2390v8v.setAllowViews(true);
    this.db2390v8v.setDataTypeSet(db2390v8);
    this.db2390v8v.setDefaultSchema("NULLID");
    this.db2390v8v.setDelimitingChar("\"");
    this.db2390v8v.setDbNameLength(8);
    this.db2390v8v.setSchNameLength(8);
    this.db2390v8v.setTblNameLength(18);
    this.db2390v8v.setColNameLength(18);
    this.db2390v8v.setViewNameLength(18);
    this.db2390v8v.setIdxNameLength(18);
    this.db2390v8v.setPkNameLength(8);
    this.db2390v8v.setFkNameLength(8);
    this.db2390v8v.setChkNameLength(18);
    this.db2390v8v.setPkLength(255);
    this.db2390v8v.setFkLength(255);
    this.db2390v8v.setChkLength(3800);
    this.db2390v8v.setUniLength(255);

    EList md = db2390v8v.getMetaData();
    md.add(createNameValuePair(METADATA_SELECT_REQUIRES_COLUMNS, "TRUE"));
    md.add(createNameValuePair(METADATA_ALLOW_CAST, "TRUE"));
    md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DDL, "TRUE"));
    md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DML, "FALSE"));
    md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "NO ACTION"));
    md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "CASCADE"));
    md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "RESTRICT"));
    md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "SET NULL"));

    createResources(this.db2390v8v);

    JDBCDriver other = createJDBCDriver("_1", null, "Other DB2/390 Driver", null,
        null, this.db2390v8v, "JDBCReader");
    other.setHostSubnameTemplate("{1}:");
    other.setPortSubnameTemplate("{2}:");
    other.setDbSubnameTemplate("{3}");

    JDBCDriver db2u = createJDBCDriver("_4", new String[] { "DB2" },
        "IBM DB2 UNIVERSAL DRIVER", "db2", "com.ibm.db2.jcc.DB2Driver", this.db2390v8v,
        "DB2OS390Reader");
    db2u.setIsLocal(false);
    db2u.setDefaultPortNumber("446");
    db2u.setSubprotocolTemplate("{0}:");
    db2u.setHostSubnameTemplate("//{1}");
    db2u.setPortSubnameTemplate(":{2}");
    db2u.setDbSubnameTemplate("/{3}");

    JDBCDriver db2app = createJDBCDriver("_2", new String[] { "DB2" },
        "IBM DB2 APP DRIVER", "db2", "COM.ibm.db2.jdbc.app.DB2Driver", this.db2390v8v,
        "DB2OS390Reader");
    db2app.setIsLocal(true);
    db2app.setSubprotocolTemplate("{0}:");
    db2app.setDbSubnameTemplate("{3}");

    JDBCDriver db2net = createJDBCDriver("_3", new String[] { "DB2" },
        "IBM DB2 NET DRIVER", "db2", "COM.ibm.db2.jdbc.net.DB2Driver", this.db2390v8v,
        "DB2OS390Reader");
    db2net.setIsLocal(false);
    db2net.setDefaultPortNumber("6789");        
    db2net.setSubprotocolTemplate("{0}:");
    db2net.setHostSubnameTemplate("//{1}");
    db2net.setPortSubnameTemplate(":{2}");
    db2net.setDbSubnameTemplate("/{3}");          

    Filter filter = factory.createFilter();
    this.db2390v8v.setSystemFilter(filter);
    // hide the SYSIBM system objects (target and predicate given as codes)
    addFilterElement(filter, "SYSIBM%", 1, 1);

    EList ftset = this.db2390v8v.getFilterTypeSet();
    addVendorFilterType(factory, ftset, FilterTarget.STORED_PROCEDURE_LITERAL);
    addVendorFilterType(factory, ftset, FilterTarget.USER_DEFINED_FUNCTION_LITERAL);
    addVendorFilterType(factory, ftset, FilterTarget.VIEW_LITERAL);
    addVendorFilterType(factory, ftset, FilterTarget.ALIAS_LITERAL);

    try {
      EList types = this.db2390v.getDataTypeSet().getTypes();
      RDBPredefinedType current = null;
      for (Iterator i = types.iterator(); i.hasNext();) {
        current = (RDBPredefinedType) i.next();
        addRef(db2390v8, current);
      }
      save(this.db2390v8v);
    } catch (Exception e) {
      System.err.println(
          "<BR>Caught exception while adding a primitive: " + e + "<BR>");
      System.exit(1);
    }
  }

  private void generateDB2AS400PrimitiveDoc() {
    // The same value goes to SQLVendorType.get and to every type created below, so the vendor and
    // its types share one domain.
    int dom=5;

    SQLPrimitives db2400 = factory.createSQLPrimitives();

    db2400v.setDomainType(SQLVendorType.get(dom));
    db2400v.setAllowSchemas(true);
    db2400v.setAllowViews(true);
    db2400v.setDataTypeSet(db2400);
    db2400v.setDefaultSchema("NULLID"); //$NON-NLS-1$
    // The double quote delimits identifiers, which fits the METADATA_ALLOW_QUOTED_DDL and _DML
    // values of TRUE below.
    db2400v.setDelimitingChar("\""); //$NON-NLS-1$
    db2400v.setDbNameLength(128);
    db2400v.setSchNameLength(128);
    db2400v.setTblNameLength(128);
    // Column names are capped at 30, while every other object name allows 128.
    db2400v.setColNameLength(30);
    db2400v.setViewNameLength(128);
    db2400v.setIdxNameLength(128);
    db2400v.setPkNameLength(128);
    db2400v.setFkNameLength(128);
    db2400v.setChkNameLength(128);
    db2400v.setPkLength(2000);
    db2400v.setFkLength(2000);
    db2400v.setChkLength(2000);
    db2400v.setUniLength(2000);
    
    // Metadata is a list of name/value pairs, not a map. A key may therefore appear several times,
    // once per allowed value. Five ON DELETE options are listed but only RESTRICT for ON UPDATE.
    EList md = db2400v.getMetaData();
    md.add(createNameValuePair(METADATA_SELECT_REQUIRES_COLUMNS,"FALSE"));//$NON-NLS-1$
    md.add(createNameValuePair(METADATA_ALLOW_CAST,"TRUE"));//$NON-NLS-1$
    md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DDL,"TRUE"));//$NON-NLS-1$
    md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DML,"TRUE"));//$NON-NLS-1$
    md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS,"NO ACTION"));//$NON-NLS-1$
    md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS,"CASCADE"));//$NON-NLS-1$
    md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS,"RESTRICT"));//$NON-NLS-1$
    md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS,"SET DEFAULT"));//$NON-NLS-1$
    md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS,"SET NULL"));//$NON-NLS-1$
    md.add(createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS,"RESTRICT"));//$NON-NLS-1$
    
    createResources(db2400v);
    
    // This driver has no product list, URL prefix or driver class, only host, port and database
    // templates. {1}, {2} and {3} are the placeholders filled for those parts.
    JDBCDriver other = createJDBCDriver("_1", 
                                        null, 
                                        "Other DB2/400 Driver",
                                        null,
                                        null,
                                        db2400v, 
                                        "JDBCReader");//$NON-NLS-1$
    other.setHostSubnameTemplate("{1}:");
    other.setPortSubnameTemplate("{2}:");
    other.setDbSubnameTemplate("{3}");

    // The ids "_1" and "_2" only need to differ between the two drivers of this vendor. The V5
    // vendor uses the same ids for its own drivers.
    JDBCDriver db2net = createJDBCDriver("_2",
                                         new String[]{"DB2 UDB for AS/400"}, //$NON-NLS-1$
                                         "AS/400 Toolbox for Java JDBC Driver",//$NON-NLS-1$
                                         "as400",//$NON-NLS-1$
                                         "com.ibm.as400.access.AS400JDBCDriver", //$NON-NLS-1$
                                         db2400v, 
                                         "DB2AS400Reader");//$NON-NLS-1$
    db2net.setIsLocal(false);
    db2net.setSubprotocolTemplate("{0}:");
    db2net.setHostSubnameTemplate("//{1}");
    // The port and database templates are empty, so only the subprotocol and host parts of this
    // driver carry placeholders.
    db2net.setPortSubnameTemplate("");
    db2net.setDbSubnameTemplate("");
    
    // Patterns use % as a trailing wildcard. SYS% passes 0 where the others pass 1, and only the $
    // and # patterns pass the extra true flag.
    Filter filter = factory.createFilter();
    db2400v.setSystemFilter(filter);
    addFilterElement(filter,"QSYS%",1,1);
    addFilterElement(filter,"$%",1,1,true);
    addFilterElement(filter,"#%",1,1,true); 
    addFilterElement(filter,"SYS%",0,1); 
    
    // Filtering applies to these four object kinds for this vendor.
    EList ftset = db2400v.getFilterTypeSet();
    addVendorFilterType(factory, ftset, FilterTarget.STORED_PROCEDURE_LITERAL);
    addVendorFilterType(factory, ftset, FilterTarget.USER_DEFINED_FUNCTION_LITERAL);
    addVendorFilterType(factory, ftset, FilterTarget.VIEW_LITERAL);
    addVendorFilterType(factory, ftset, FilterTarget.ALIAS_LITERAL);

    // save is the last step inside the try. If adding any type fails, the process exits before
    // save is reached, so a half-built type set is never written.
    try {
      // Ids restart at "_1" for each type family, so an id is unique only within its family.
      addLocal
        ("_1",db2400,                                                                                                                          //$NON-NLS-1$
        createSQLBinaryLargeObject("BLOB","1", "K", 9, 2004,"BLOB", "BINARY LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.LargeObjectTextFormatter", false, true)); //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$ 
      addLocal
        ("_2",db2400,                                                                                                                          //$NON-NLS-1$
        createSQLBinaryLargeObject("BINARY LARGE OBJECT",     "1", "K", 9, 2004,"BLOB", "BINARY LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.LargeObjectTextFormatter", false, true));//$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$ //$NON-NLS-3$
      // CHARACTER, VARCHAR and their spellings are also registered in the binary family with FOR
      // BIT DATA renderings. The same names appear again in the character family below.
      addLocal
        ("_3",db2400,//$NON-NLS-1$
        createSQLBinaryLargeObject("CHARACTER", "1", null, 9, -2,"CHAR () FOR BIT DATA", "BINARY LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.BinaryTextFormatter", true, true)); //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-5$ //$NON-NLS-4$
      addLocal
        ("_4",db2400,//$NON-NLS-1$
        createSQLBinaryLargeObject("VARCHAR", "1", null, 9, -3,"VARCHAR () FOR BIT DATA", "BINARY LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.BinaryTextFormatter", true, true)); //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-5$ //$NON-NLS-4$
      // LONG VARCHAR is registered twice, here as binary and again as a character large object.
      addLocal
        ("_5",db2400,//$NON-NLS-1$
        createSQLBinaryLargeObject("LONG VARCHAR","1", null, 9, -4,"VARCHAR", "BINARY LARGE OBJECT", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.BinaryTextFormatter", true, true)); //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-5$ //$NON-NLS-4$

      addLocal
        ("_6",db2400,//$NON-NLS-1$
        createSQLBinaryLargeObject("CHAR", "1", null, 9, -2,"CHAR () FOR BIT DATA", "BINARY LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.BinaryTextFormatter", true, true)); //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-5$ //$NON-NLS-4$
      addLocal
        ("_7",db2400,//$NON-NLS-1$
        createSQLBinaryLargeObject("CHARACTER VARYING", "1", null, 9, -3,"VARCHAR () FOR BIT DATA", "BINARY LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.BinaryTextFormatter", true, true)); //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-5$ //$NON-NLS-4$
      addLocal
        ("_8",db2400,//$NON-NLS-1$
        createSQLBinaryLargeObject("CHAR VARYING", "1", null, 9, -3,"VARCHAR () FOR BIT DATA", "BINARY LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.BinaryTextFormatter", true, true)); //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-5$ //$NON-NLS-4$

      addLocal
        ("_1",db2400,//$NON-NLS-1$
        createSQLCharacterStringType("CHARACTER", "800", "32", 0, 1,"CHAR",      "CHARACTER", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.CharacterTextFormatter", true, true)); //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$ //$NON-NLS-5$
      addLocal
        ("_2",db2400,//$NON-NLS-1$
        createSQLCharacterStringType("CHAR", "800", "32", 0, 1,"CHAR",      "CHARACTER", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.CharacterTextFormatter", true, true)); //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$ //$NON-NLS-5$
      addLocal
        ("_3",db2400,//$NON-NLS-1$
        createSQLCharacterStringType("VARCHAR",     "800", "32", 1, 12,"VARCHAR",      "CHARACTER VARYING", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.CharacterTextFormatter", true, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-5$
      addLocal
        ("_4",db2400,//$NON-NLS-1$
        createSQLCharacterStringType("CHARACTER VARYING",     "800", "32", 1, 12,"VARCHAR",      "CHARACTER VARYING", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.CharacterTextFormatter", true, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-5$
      addLocal
        ("_5",db2400,//$NON-NLS-1$
        createSQLCharacterStringType("CHAR VARYING",     "800", "32", 1, 12,"VARCHAR",      "CHARACTER VARYING", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.CharacterTextFormatter", true, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-5$
        
      addLocal
        ("_1",db2400,//$NON-NLS-1$
        createSQLCharacterLargeObject("CLOB",     "800", "1", "K", 2, 2005,"CLOB",      "CHARACTER LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.LargeObjectTextFormatter", false, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-5$
      addLocal
        ("_2",db2400,//$NON-NLS-1$
        createSQLCharacterLargeObject("CHAR LARGE OBJECT",     "800", "1", "K", 2, 2005,"CLOB",      "CHARACTER LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.LargeObjectTextFormatter", false, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-5$
      addLocal
        ("_3",db2400,//$NON-NLS-1$
        createSQLCharacterLargeObject("CHARACTER LARGE OBJECT",     "800", "1", "K", 2, 2005,"CLOB",      "CHARACTER LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.LargeObjectTextFormatter", false, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-5$
      // Unlike the other CLOB spellings, this entry passes null for the length and unit and false
      // where they pass true. It is one of the entries the V5 vendor drops.
      addLocal
        ("_4",db2400,//$NON-NLS-1$
        createSQLCharacterLargeObject("LONG VARCHAR",     "800", null, null, 2, -1,"CLOB",      "CHARACTER LARGE OBJECT", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.LargeObjectTextFormatter", true, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-5$

      addLocal
        ("_1",db2400,//$NON-NLS-1$
        createSQLNationalCharacterStringType("GRAPHIC",        "32", 3, 1, "GRAPHIC", "NATIONAL CHARACTER", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.CharacterTextFormatter", true, true)); //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-5$
      addLocal
        ("_2",db2400,//$NON-NLS-1$
        createSQLNationalCharacterStringType("GRAPHIC VARYING",        "32", 4, 12, "VARG", "NATIONAL CHARACTER VARYING", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.CharacterTextFormatter", true, true)); //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-5$
      addLocal
        ("_3",db2400,//$NON-NLS-1$
        createSQLNationalCharacterStringType("VARGRAPHIC",        "32", 4, 12, "VARG", "NATIONAL CHARACTER VARYING", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.CharacterTextFormatter", true, true)); //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-5$

      addLocal
        ("_1",db2400,//$NON-NLS-1$
        createSQLNationalCharacterLargeObject("DBCLOB",        "1", "K", 5, 2005, "DBCLOB","NATIONAL CHARACTER LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.LargeObjectTextFormatter", false, true)); //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-6$
      // Unlike DBCLOB, this entry passes null for length and unit and uses SimpleTextFormatter. It
      // is the other entry the V5 vendor drops.
      addLocal
        ("_2",db2400,//$NON-NLS-1$
        createSQLNationalCharacterLargeObject("LONG VARGRAPHIC",        null, null, 5, -1, "DBCLOB","NATIONAL CHARACTER LARGE OBJECT", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.SimpleTextFormatter", true, true)); //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-6$
        
      addLocal
        ("_1",db2400,//$NON-NLS-1$
        createSQLNumeric("DECIMAL","5", "0", 11,3,"DECIMAL",     "DECIMAL", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.NumericTextFormatter", true, true)); //$NON-NLS-6$ //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-7$
      addLocal
        ("_2",db2400,//$NON-NLS-1$
        createSQLNumeric("NUMERIC","5", "0", 10,2,"NUMERIC",     "NUMERIC", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.NumericTextFormatter", true, true)); //$NON-NLS-6$ //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-7$
      // The numeric ids are _1, _2 and _4. DEC is a second spelling of DECIMAL with the same
      // arguments.
      addLocal
        ("_4",db2400,//$NON-NLS-1$
        createSQLNumeric("DEC","5", "0", 11,3,"DECIMAL",     "DECIMAL", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.NumericTextFormatter", true, true)); //$NON-NLS-6$ //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-7$

      addLocal
        ("_1",db2400,//$NON-NLS-1$
        createSQLExactNumeric("INTEGER", 12, 4,"INTEGER",     "INTEGER", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.SimpleTextFormatter", true, true)); //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-6$
      addLocal
        ("_2",db2400,//$NON-NLS-1$
        createSQLExactNumeric("SMALLINT", 13, 5,"SMALLINT",     "SMALLINT", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.SimpleTextFormatter", true, true)); //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-6$
      addLocal
        ("_6",db2400,//$NON-NLS-1$
        createSQLExactNumeric("BIGINT", 12, -5,"BIGINT",     "INTEGER", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.SimpleTextFormatter", true, true)); //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-6$
      // SMALLINT is registered three times in this family, with ids _2, _3 and _4 and a different
      // numeric code each time. The set therefore holds duplicate names.
      addLocal
        ("_3",db2400,//$NON-NLS-1$
        createSQLExactNumeric("SMALLINT", 13, -6,"SMALLINT",     "SMALLINT", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.SimpleTextFormatter", true, true)); //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-6$
      addLocal
        ("_4",db2400,//$NON-NLS-1$
        createSQLExactNumeric("SMALLINT", 13, -7,"SMALLINT",     "SMALLINT", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.SimpleTextFormatter", true, true)); //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-6$
      addLocal
        ("_5",db2400,//$NON-NLS-1$
        createSQLExactNumeric("INT", 12, 4,"INTEGER",     "INTEGER", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.SimpleTextFormatter", true, true)); //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-6$


      addLocal
        ("_1",db2400,//$NON-NLS-1$
        createSQLApproximateNumeric("REAL", 15, 7,"REAL",     "REAL", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.SimpleTextFormatter", true, true)); //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-6$
      addLocal
        ("_2",db2400,//$NON-NLS-1$
        createSQLApproximateNumeric("DOUBLE PRECISION", 16, 8,"FLOAT",     "DOUBLE PRECISION", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.SimpleTextFormatter", true, true)); //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-6$
      // DOUBLE and DOUBLE PRECISION are registered with identical arguments apart from the name
      // and id.
      addLocal
        ("_4",db2400,//$NON-NLS-1$
        createSQLApproximateNumeric("DOUBLE", 16, 8,"FLOAT",     "DOUBLE PRECISION", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.SimpleTextFormatter", true, true)); //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-6$

      addLocal
        ("_1",db2400,//$NON-NLS-1$
        createSQLFloat("FLOAT",        null, 14, 6,"FLOAT",     "FLOAT", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.FloatTextFormatter", true, true)); //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-6$
       
      addLocal
        ("_1",db2400,//$NON-NLS-1$
        createSQLDate("DATE", 17, 91,"DATE",     "DATE", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.SimpleTextFormatter", true, true)); //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-6$
      addLocal
        ("_1",db2400,//$NON-NLS-1$
        createSQLTime("TIME", "2", false, 18, 92,"TIME",     "TIME", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.SimpleTextFormatter", true, true)); //$NON-NLS-6$ //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-7$                                     
      addLocal
        ("_1",db2400,//$NON-NLS-1$
        createSQLTimestamp("TIMESTAMP", "2", false, 19, 93,"TIMESTAMP",     "TIMESTAMP", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.SimpleTextFormatter", true, true)); //$NON-NLS-6$ //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-7$                                     

      addLocal
        ("_1",db2400,//$NON-NLS-1$
        createSQLDatalink("DATALINK", "200", 1 , 23, 70,"DATALINK",     "DATALINK", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.DataLinkTextFormatter", false, true)); //$NON-NLS-6$ //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-7$                                     
        
      save(db2400v);
    }
    catch (Exception e) {
      // System.exit(1) ends the JVM, so the caller never regains control and later generate calls
      // do not run.
      System.err.println("<BR>Caught exception while adding a primitive: "+e+"<BR>");//$NON-NLS-2$//$NON-NLS-1$
      System.exit(1);
    }
  }
  
  /**
   * Same vendor settings, metadata, drivers and filters as DB2/400, except the domain value and
   * schema name length. Its type set holds references to the DB2/400 types rather than copies.
   */
  private void generateDB2AS400V5PrimitiveDoc() {
    // This is a different domain value from the DB2/400 vendor. The reused types still carry the
    // domain they were created with.
    int dom=16;

    // This is a fresh SQLPrimitives, not the DB2/400 one. Dropping LONG types from it leaves the
    // DB2/400 set unchanged.
    SQLPrimitives db2400v5 = factory.createSQLPrimitives();

    db2400v5v.setDomainType(SQLVendorType.get(dom));
    db2400v5v.setAllowSchemas(true);
    db2400v5v.setAllowViews(true);
    db2400v5v.setDataTypeSet(db2400v5);
    db2400v5v.setDefaultSchema("NULLID"); //$NON-NLS-1$
    db2400v5v.setDelimitingChar("\""); //$NON-NLS-1$
    db2400v5v.setDbNameLength(128);
    // This is the only naming limit that differs from the DB2/400 vendor, which allows 128 for
    // schema names. Everything else here matches it.
    db2400v5v.setSchNameLength(10);
    db2400v5v.setTblNameLength(128);
    db2400v5v.setColNameLength(30);
    db2400v5v.setViewNameLength(128);
    db2400v5v.setIdxNameLength(128);
    db2400v5v.setPkNameLength(128);
    db2400v5v.setFkNameLength(128);
    db2400v5v.setChkNameLength(128);
    db2400v5v.setPkLength(2000);
    db2400v5v.setFkLength(2000);
    db2400v5v.setChkLength(2000);
    db2400v5v.setUniLength(2000);
    
    EList md = db2400v5v.getMetaData();
    md.add(createNameValuePair(METADATA_SELECT_REQUIRES_COLUMNS,"FALSE"));//$NON-NLS-1$
    md.add(createNameValuePair(METADATA_ALLOW_CAST,"TRUE"));//$NON-NLS-1$
    md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DDL,"TRUE"));//$NON-NLS-1$
    md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DML,"TRUE"));//$NON-NLS-1$
    md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS,"NO ACTION"));//$NON-NLS-1$
    md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS,"CASCADE"));//$NON-NLS-1$
    md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS,"RESTRICT"));//$NON-NLS-1$
    md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS,"SET DEFAULT"));//$NON-NLS-1$
    md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS,"SET NULL"));//$NON-NLS-1$
    md.add(createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS,"RESTRICT"));//$NON-NLS-1$
    
    createResources(db2400v5v);
    
    JDBCDriver other = createJDBCDriver("_1", 
                                        null, 
                                        "Other DB2/400 Driver",
                                        null,
                                        null,
                                        db2400v5v, 
                                        "JDBCReader");//$NON-NLS-1$
    other.setHostSubnameTemplate("{1}:");
    other.setPortSubnameTemplate("{2}:");
    other.setDbSubnameTemplate("{3}");

    JDBCDriver db2net = createJDBCDriver("_2",
                                         new String[]{"DB2 UDB for AS/400"}, //$NON-NLS-1$
                                         "AS/400 Toolbox for Java JDBC Driver",//$NON-NLS-1$
                                         "as400",//$NON-NLS-1$
                                         "com.ibm.as400.access.AS400JDBCDriver", //$NON-NLS-1$
                                         db2400v5v, 
                                         "DB2AS400Reader");//$NON-NLS-1$
    db2net.setIsLocal(false);
    db2net.setSubprotocolTemplate("{0}:");
    db2net.setHostSubnameTemplate("//{1}");
    db2net.setPortSubnameTemplate("");
    db2net.setDbSubnameTemplate("");
    
    Filter filter = factory.createFilter();
    db2400v5v.setSystemFilter(filter);
    addFilterElement(filter,"QSYS%",1,1);
    addFilterElement(filter,"$%",1,1,true);
    addFilterElement(filter,"#%",1,1,true); 
    addFilterElement(filter,"SYS%",0,1); 
    
    EList ftset = db2400v5v.getFilterTypeSet();
    addVendorFilterType(factory, ftset, FilterTarget.STORED_PROCEDURE_LITERAL);
    addVendorFilterType(factory, ftset, FilterTarget.USER_DEFINED_FUNCTION_LITERAL);
    addVendorFilterType(factory, ftset, FilterTarget.VIEW_LITERAL);
    addVendorFilterType(factory, ftset, FilterTarget.ALIAS_LITERAL);

    try {
      // Reuse the DB2/400 types, except the LONG variants
      EList types = db2400v.getDataTypeSet().getTypes();
      Iterator i = types.iterator();
      while (i.hasNext()) {
        RDBPredefinedType original = (RDBPredefinedType)i.next();
        // The skip compares rendered strings ignoring case, not ids. Every entry whose rendered
        // string matches is dropped, whichever type family it came from. A null rendered string
        // throws NullPointerException here, which the catch below turns into an exit.
        if (original.getRenderedString().equalsIgnoreCase("LONG VARCHAR") ||
            original.getRenderedString().equalsIgnoreCase("LONG VARGRAPHIC")) {
          continue;
        }
        // addRef adds the existing DB2/400 type objects to the V5 set rather than creating new
        // ones. Changing one of them in the DB2/400 set therefore changes both vendors.
        addRef(db2400v5, original);     
      }
      
      save(db2400v5v);
    }
    catch (Exception e) {
      System.err.println("<BR>Caught exception while adding a primitive: "+e+"<BR>");//$NON-NLS-2$//$NON-NLS-1$
      System.exit(1);
    }
  }
	/**
	 * The V5.3 method repeats this one step for step, differing only in the domain value and the
	 * objects it fills. A change to one usually belongs in both.
	 */
	private  void generateDB2AS400V52PrimitiveDoc() {
		// Passed to SQLVendorType.get to choose this vendor's domain type. V5.3 uses 29.
		int dom = 28;
		// create DB2 for AS/400 V5.2 primitives document
		SQLPrimitives db2400v52 = factory.createSQLPrimitives();
		// set vendor domain type
		db2400v52v.setDomainType( SQLVendorType.get(dom) );
		// set root database booleans
		db2400v52v.setAllowSchemas(true);
		db2400v52v.setAllowViews(true);
		// add DB2 for AS/400 V5.2 primitives to V5.2 database vendor
		db2400v52v.setDataTypeSet(db2400v52);
		// set default schema, delimiting string, name lengths
		db2400v52v.setDefaultSchema("NULLID");
		db2400v52v.setDelimitingChar("\"");
		db2400v52v.setDbNameLength(128);
		db2400v52v.setSchNameLength(10);
		db2400v52v.setTblNameLength(128);
		db2400v52v.setColNameLength(30);
		db2400v52v.setViewNameLength(128);
		db2400v52v.setIdxNameLength(128);
		db2400v52v.setPkNameLength(128);
		db2400v52v.setFkNameLength(128);
		db2400v52v.setChkNameLength(128);
		db2400v52v.setPkLength(2000);
		db2400v52v.setFkLength(2000);
		db2400v52v.setChkLength(2000);
		db2400v52v.setUniLength(2000);
		// add metadata name/value pairs
		EList md = db2400v52v.getMetaData();	
		// Metadata is a list of pairs, not a map. A key may repeat, so each allowed ON DELETE
		// action gets its own pair. ON UPDATE lists only RESTRICT.
		md.add( createNameValuePair(METADATA_SELECT_REQUIRES_COLUMNS, "FALSE"));
		md.add( createNameValuePair(METADATA_ALLOW_CAST, "TRUE"));
		md.add( createNameValuePair(METADATA_ALLOW_QUOTED_DDL, "TRUE"));
		md.add( createNameValuePair(METADATA_ALLOW_QUOTED_DML, "TRUE"));
		md.add( createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "NO ACTION"));
		md.add( createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "CASCADE"));
		md.add( createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "RESTRICT"));
		md.add( createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "SET DEFAULT"));
		md.add( createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "SET NULL"));
		md.add( createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS, "RESTRICT"));
		// create database resources for database vendor
		createResources(db2400v52v);
		// add JDBC drivers to SQL vendor
		JDBCDriver other =	createJDBCDriver("_1", null,
						   "Other DB2/400 Driver", null, null, 
							db2400v52v, "JDBCReader");
		// Every piece except the database one ends in a colon. Joined in order, the pieces read
		// "{1}:{2}:{3}".
		other.setHostSubnameTemplate("{1}:");
		other.setPortSubnameTemplate("{2}:");
		other.setDbSubnameTemplate("{3}");

		// create and add AS/400 Toolbox driver to database vendor
		JDBCDriver db2net =	createJDBCDriver("_2", new String[]{"DB2 UDB for AS/400"}, 
							"AS/400 Toolbox for Java JDBC Driver", 
							"as400", 
							"com.ibm.as400.access.AS400JDBCDriver", 
							db2400v52v, "DB2AS400Reader");
		// update driver for Network driver
		db2net.setIsLocal(false);
		db2net.setSubprotocolTemplate("{0}:");
		db2net.setHostSubnameTemplate("//{1}");        
		db2net.setPortSubnameTemplate("");        
		db2net.setDbSubnameTemplate("");        
		// create and set system filter on database vendor
		Filter filter = factory.createFilter();
		db2400v52v.setSystemFilter(filter);
		// Patterns use the SQL LIKE wildcard %. SYS% differs from QSYS% in its third argument (0
		// rather than 1).
		addFilterElement(filter, "QSYS%", 1, 1);
		// The $% and #% entries use the overload that takes an extra true flag.
		addFilterElement(filter, "$%", 1, 1, true);
		addFilterElement(filter, "#%", 1, 1, true);
		addFilterElement(filter, "SYS%", 0, 1);
			
		// add V5.2 filter types
		EList ftset =  db2400v52v.getFilterTypeSet();
		addVendorFilterType( factory, ftset, FilterTarget.STORED_PROCEDURE_LITERAL );
		addVendorFilterType( factory, ftset, FilterTarget.USER_DEFINED_FUNCTION_LITERAL );
		addVendorFilterType( factory, ftset, FilterTarget.VIEW_LITERAL );
		addVendorFilterType( factory, ftset, FilterTarget.ALIAS_LITERAL );
		// add refs to the base DB2/400 data types, except LONG VARCHAR and LONG VARGRAPHIC
		try {
			// Types come from the base DB2/400 vendor, so its data type set must be built first.
			// If it is null, the NullPointerException lands in the catch below.
			EList types = db2400v.getDataTypeSet().getTypes();
			Iterator i = types.iterator();
			while (i.hasNext()) {
				RDBPredefinedType original = (RDBPredefinedType) i.next();
				// Matching ignores case. A type with a null rendered string throws here and also
				// ends the run.
				if (!(original.getRenderedString().equalsIgnoreCase("LONG VARCHAR") || 
				     (original.getRenderedString().equalsIgnoreCase("LONG VARGRAPHIC")))) {
					addRef(db2400v52, original);
				}				
			} 
			// save vendor
			save(db2400v52v);
		} catch ( Exception e ) {
			// Any failure exits the JVM with status 1 before save is reached, so this vendor is
			// never written. The <BR> tags are part of the message text.
			System.err.println("<BR>Caught exception while adding a primitive: " + e + "<BR>");
			System.exit(1);
		}
	}
	private  void generateDB2AS400V53PrimitiveDoc() {
		// Passed to SQLVendorType.get to choose this vendor's domain type. V5.2 uses 28.
		int dom = 29;
		// create DB2 for AS/400 V5.3 primitives document
		SQLPrimitives db2400v53 = factory.createSQLPrimitives();
		// set vendor domain type
		db2400v53v.setDomainType( SQLVendorType.get(dom) );
		// set root database booleans
		db2400v53v.setAllowSchemas(true);
		db2400v53v.setAllowViews(true);
		// add DB2 for AS/400 V5.3 primitives to V5.3 database vendor
		db2400v53v.setDataTypeSet(db2400v53);
		// set default schema, delimiting string, name lengths
		db2400v53v.setDefaultSchema("NULLID");
		db2400v53v.setDelimitingChar("\"");
		db2400v53v.setDbNameLength(128);
		db2400v53v.setSchNameLength(10);
		db2400v53v.setTblNameLength(128);
		db2400v53v.setColNameLength(30);
		db2400v53v.setViewNameLength(128);
		db2400v53v.setIdxNameLength(128);
		db2400v53v.setPkNameLength(128);
		db2400v53v.setFkNameLength(128);
		db2400v53v.setChkNameLength(128);
		db2400v53v.setPkLength(2000);
		db2400v53v.setFkLength(2000);
		db2400v53v.setChkLength(2000);
		db2400v53v.setUniLength(2000);
		
		// Add metadata
		EList md = db2400v53v.getMetaData();
		md.add( createNameValuePair(METADATA_SELECT_REQUIRES_COLUMNS, "FALSE"));
		md.add( createNameValuePair(METADATA_ALLOW_CAST, "TRUE"));  
		md.add( createNameValuePair(METADATA_ALLOW_QUOTED_DDL, "TRUE"));
		md.add( createNameValuePair(METADATA_ALLOW_QUOTED_DML, "TRUE"));
		md.add( createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "NO ACTION"));
		md.add( createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "CASCADE"));
		md.add( createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "RESTRICT"));
		md.add( createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "SET DEFAULT"));
		md.add( createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "SET NULL"));
		md.add( createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS, "RESTRICT"));
		
		// create database resources for database vendor
		createResources(db2400v53v);
		// add JDBC drivers to SQL vendor
		JDBCDriver other =	createJDBCDriver("_1", null,
						   "Other DB2/400 Driver", null, null, 
							db2400v53v, "JDBCReader");
		other.setHostSubnameTemplate("{1}:");
		other.setPortSubnameTemplate("{2}:");
		other.setDbSubnameTemplate("{3}");				
		// create and add AS/400 Toolbox driver to database vendor
		JDBCDriver db2net =	createJDBCDriver("_2", new String[]{"DB2 UDB for AS/400"}, 
							"AS/400 Toolbox for Java JDBC Driver", 
							"as400", 
							"com.ibm.as400.access.AS400JDBCDriver", 
							db2400v53v, "DB2AS400Reader");
		// update driver for Network driver
		db2net.setIsLocal(false);
		db2net.setSubprotocolTemplate("{0}:");
		db2net.setHostSubnameTemplate("//{1}");        
		db2net.setPortSubnameTemplate("");        
		db2net.setDbSubnameTemplate("");        

		// create and set system filter on database vendor
		Filter filter = factory.createFilter();
		db2400v53v.setSystemFilter(filter);
		
		
		addFilterElement(filter, "QSYS%", 1, 1);
		addFilterElement(filter, "$%", 1, 1, true);
		addFilterElement(filter, "#%", 1, 1, true);
		addFilterElement(filter, "SYS%", 0, 1);
			
		// add V5.3 filter types
		EList ftset =  db2400v53v.getFilterTypeSet();
		addVendorFilterType( factory, ftset, FilterTarget.STORED_PROCEDURE_LITERAL );
		addVendorFilterType( factory, ftset, FilterTarget.USER_DEFINED_FUNCTION_LITERAL );
		addVendorFilterType( factory, ftset, FilterTarget.VIEW_LITERAL );
		addVendorFilterType( factory, ftset, FilterTarget.ALIAS_LITERAL );
		// add refs to the base DB2/400 data types, except LONG VARCHAR and LONG VARGRAPHIC
		try {
			EList types = db2400v.getDataTypeSet().getTypes();
			Iterator i = types.iterator();
			while (i.hasNext()) {
				RDBPredefinedType original = (RDBPredefinedType) i.next();
				if (!(original.getRenderedString().equalsIgnoreCase("LONG VARCHAR") || 
				     (original.getRenderedString().equalsIgnoreCase("LONG VARGRAPHIC")))) {
					addRef(db2400v53, original);
				}				
			} 
			// save vendor
			save(db2400v53v);
		} catch ( Exception e ) {
			System.err.println("<BR>Caught exception while adding a primitive: " + e + "<BR>");
			System.exit(1);
		}
	}

	/**
	* This produces the primary Oracle vendor model.
	*/
	private void generateORACLEPrimitiveDoc() {
		// The following is for Oracle 8
		
		SQLPrimitives oracle;
		// The same dom value goes to the vendor and to every type below, so they all share one
		// domain type; the Oracle 9 method uses its own value.
		int dom = 6;
		
		oracle = factory.createSQLPrimitives();
		oraclev.setDomainType(SQLVendorType.get(dom));
		oraclev.setAllowSchemas(true);
		oraclev.setAllowViews(true);
		oraclev.setDataTypeSet(oracle);
		oraclev.setDefaultSchema("NULLID");
		oraclev.setDelimitingChar("\"");
		oraclev.setDbNameLength(8);
		oraclev.setSchNameLength(30);
		oraclev.setTblNameLength(30);
		oraclev.setColNameLength(30);
		oraclev.setViewNameLength(30);
		oraclev.setIdxNameLength(30);
		oraclev.setPkNameLength(30);
		oraclev.setFkNameLength(30);
		oraclev.setChkNameLength(30);
		oraclev.setPkLength(3800);
		oraclev.setFkLength(3800);
		oraclev.setChkLength(65535);
		oraclev.setUniLength(3800);
		// The metadata list belongs to the vendor, so each add changes the vendor directly.
		EList md = oraclev.getMetaData();
		md.add(createNameValuePair(METADATA_SELECT_REQUIRES_COLUMNS, "FALSE"));
		md.add(createNameValuePair(METADATA_ALLOW_CAST, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DDL, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DML, "TRUE"));
		// The same key is added twice, once for each allowed ON DELETE option, so the metadata
		// list holds repeated names.
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS,
			"CASCADE"));
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS,
			"SET NULL"));

		createResources(oraclev);

		JDBCDriver other = createJDBCDriver("_1", null,
				"Other Oracle Driver", null, null, oraclev,
				"JDBCReader");
		// This driver has no class name or subprotocol; the host and port templates end in ":" so
		// the parts join as host:port:database.
		other.setHostSubnameTemplate("{1}:");
		other.setPortSubnameTemplate("{2}:");
		other.setDbSubnameTemplate("{3}");

		JDBCDriver oraclenet2 = createJDBCDriver("_2",
				new String[] { "Oracle" }, "Oracle THIN JDBC DRIVER", "oracle",
				"oracle.jdbc.driver.OracleDriver", oraclev, "OracleReader");
		oraclenet2.setIsLocal(false); //supports network access
		oraclenet2.setDefaultPortNumber("1521");
		// If the templates are joined in order with {0} as oracle, host h, port 1521 and database
		// ORCL, they give oracle:thin:@h:1521:ORCL.
		oraclenet2.setSubprotocolTemplate("{0}:thin:");
		oraclenet2.setHostSubnameTemplate("@{1}");
		oraclenet2.setPortSubnameTemplate(":{2}");
		oraclenet2.setDbSubnameTemplate(":{3}");

		JDBCDriver oraclenet = createJDBCDriver("_3",
				new String[] { "Oracle" }, "DataDirect SequeLink 5.1 DRIVER", "sequelink",
				"com.merant.sequelink.jdbc.SequeLinkDriver", oraclev,
				"OracleReader");
		oraclenet.setIsLocal(false); //supports network access
		oraclenet.setDefaultPortNumber("19996");
		oraclenet.setSubprotocolTemplate("{0}:");
		oraclenet.setHostSubnameTemplate("//{1}");
		oraclenet.setPortSubnameTemplate(":{2}");
		oraclenet.setDbSubnameTemplate(";databaseName={3}");

		// This entry matches the SequeLink 5.1 entry in port and templates and differs only in
		// driver class name and description.
		JDBCDriver ddtek = createJDBCDriver("_4",
				new String[] { "Oracle" }, "DataDirect SequeLink 5.3 DRIVER", "sequelink",
				"com.ddtek.jdbc.sequelink.SequeLinkDriver", oraclev,
				"OracleReader");
		ddtek.setIsLocal(false); //supports network access
		ddtek.setDefaultPortNumber("19996");
		ddtek.setSubprotocolTemplate("{0}:");
		ddtek.setHostSubnameTemplate("//{1}");
		ddtek.setPortSubnameTemplate(":{2}");
		ddtek.setDbSubnameTemplate(";databaseName={3}");

		// adding initial Oracle filter
		Filter filter = factory.createFilter();
		oraclev.setSystemFilter(filter);
		// "SYS%" uses the SQL LIKE wildcard, so it matches names that begin with SYS.
		addFilterElement(filter, "SYS%", 1, 1);
		EList ftset = oraclev.getFilterTypeSet();
		addVendorFilterType(factory, ftset, FilterTarget.STORED_PROCEDURE_LITERAL);
		addVendorFilterType(factory, ftset, FilterTarget.USER_DEFINED_FUNCTION_LITERAL);
		addVendorFilterType(factory, ftset, FilterTarget.VIEW_LITERAL);
		addVendorFilterType(factory, ftset, FilterTarget.MATERIALIZED_QUERY_TABLE_LITERAL);
		
		try {
// Oracle 8.0 Large Objects
				addLocal("_1", oracle, createSQLBinaryLargeObject("BLOB",		// resource string for logon
								"4",			 
								"G",
								9, 
								2004,
								"BLOB",													 // product name
								"BINARY LARGE OBJECT",									// sql type
								false,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.SimpleTextFormatter",
							true,
							true));
			
			// This RAW entry and the "_2" RAW entry below differ only in their suffix and the
			// fifth argument, -3 against -2.
			addLocal("_3", oracle, createSQLBinaryLargeObject("RAW",				// resource string for logon
							"1",
					null,
					9,
					-3,
					"RAW",												// product name
					"BINARY LARGE OBJECT",								// sql type
					true,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.BinaryTextFormatter",
						true,
						true));
						
		    addLocal("_2", oracle, createSQLBinaryLargeObject("RAW",				// resource string for logon
							"1",			
					null,
					9,
					-2,
						"RAW",												// product name
					"BINARY LARGE OBJECT",								// sql type
					true,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.BinaryTextFormatter",
						true,							
						true));

			// The size is a string because 2147483648 is 2^31, one more than Integer.MAX_VALUE, so
			// it would not fit in an int.
			addLocal("_4", oracle, createSQLBinaryLargeObject("LONG RAW",		// resource string for logon
							"2147483648",			 
					null,
					9,
					-4,
					"LONG RAW",												// product name
					"BINARY LARGE OBJECT",									// sql type
					false,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.SimpleTextFormatter",
						false,
						true));
		

// Suffixes restart for each creator: BLOB, BFILE, CHAR, CLOB, NCHAR and NCLOB all use "_1".
addLocal("_1", oracle, createSQLDatalink("BFILE",
								"200",
								0,
								23,
								70,
								"BFILE",
	  								"DATALINK",
								false,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.SimpleTextFormatter",
								true,
								true));

// Oracle 8.0 String Types

			addLocal("_1", oracle, createSQLCharacterStringType("CHAR",		// resource string for logon
						"800",		
						"1",
						0,
						1,
						"CHAR",													// product name
						"CHARACTER",											// sql type
						true,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.CharacterTextFormatter",
						true,
						true));

			addLocal("_2", oracle,createSQLCharacterStringType("VARCHAR2",			// resource string for logon
					"800",
					"1",				
					1,	
					12,
				"VARCHAR2",												// product name
					"CHARACTER VARYING",									// sql type
					true,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.CharacterTextFormatter",
						true,				
						true));

			addLocal("_3", oracle, createSQLCharacterStringType("CHARACTER",		// resource string for logon
					"800",
					"1",
					0,
					1,
					"CHAR",													// product name
					"CHARACTER",											// sql type
					true,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.CharacterTextFormatter",
						true,
						true));

			addLocal("_4", oracle, createSQLCharacterStringType("CHARACTER VARYING",
					"800",	 			
					"1",
					1,
					12,
					"VARCHAR2",										// product name
					"CHARACTER VARYING",									// sql type
					true,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.CharacterTextFormatter",
						true,
						true));

			addLocal("_5", oracle, createSQLCharacterStringType("CHAR VARYING",			// resource string for logon
					"800",	
					"1",
					1,
					12,
					"VARCHAR2",										// product name
					"CHARACTER VARYING",											// sql type
					true,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.CharacterTextFormatter",
						true,
						true));

			addLocal("_6", oracle, createSQLCharacterStringType("VARCHAR",				// resource string for logon
					"800",
					"1",
					1,
					12,
					"VARCHAR2",										// product name
					"CHARACTER VARYING",							// sql type
					true,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.CharacterTextFormatter",
						true,
						true));

			addLocal("_1", oracle, createSQLCharacterLargeObject("CLOB",			// resource string for logon
					"800",
					"4",
					"G",
					2,
					2005,
					"CLOB",											// product name
					"CHARACTER LARGE OBJECT",									// sql type
					false,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.SimpleTextFormatter",
						true,
						true));

			addLocal("_2", oracle, createSQLCharacterLargeObject("LONG",							// resource string for logon
					"800",
					"2",
					"G",
					2,
					-1,
					"LONG",											  // product name
					"CHARACTER LARGE OBJECT",									  // sql type
					false,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.SimpleTextFormatter",
							false,
						true));

			// This matches the LONG entry above except the second to last flag, which is true here
			// and false there.
			addLocal("_3", oracle, createSQLCharacterLargeObject("LONG VARCHAR",				// resource string for logon
					"800",
					"2",
					"G",
					2,
					-1,
					"LONG",									// product name
					"CHARACTER LARGE OBJECT",									// sql type
					false,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.SimpleTextFormatter",
						true,
						true));


			// Oracle 8.0 National Character Types

			addLocal("_1", oracle, createSQLNationalCharacterStringType("NCHAR",		// resource string for logon
					"1",
					3,
					1,
					"NCHAR",												// product name
					"NATIONAL CHARACTER",									// sql type
					true,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.CharacterTextFormatter",
						true,
						true));

			addLocal("_2", oracle, createSQLNationalCharacterStringType("NVARCHAR2",		// resource string for logon
					"1",
					4,
					12,
					"NVARCHAR2",															// product name
					"NATIONAL CHARACTER VARYING",																	// sql type
					true,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.CharacterTextFormatter",
						true,
						true));

			addLocal("_3", oracle, createSQLNationalCharacterStringType("NATIONAL CHARACTER",		// resource string for logon
					"1",
					3,
					1,
					"NCHAR",															// product name
					"NATIONAL CHARACTER",															// sql type
					true,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.CharacterTextFormatter",
						true,
						true));

			addLocal("_4", oracle, createSQLNationalCharacterStringType("NATIONAL CHAR",
					"1",
					3,
					1,
					"NCHAR",															// product name
					"NATIONAL CHARACTER",															// sql type
					true,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.CharacterTextFormatter",
						true,
						true));

			addLocal("_5", oracle, createSQLNationalCharacterStringType("NATIONAL CHARACTER VARYING",
					"1",
					4,
					12,
					"NVARCHAR2",															
					"NATIONAL CHARACTER VARYING",						
					true,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.CharacterTextFormatter",
						true,
						true));

			addLocal("_6", oracle, createSQLNationalCharacterStringType("NATIONAL CHAR VARYING",
					"1",
					4,
					12,
					"NVARCHAR2",															// product name																			
					"NATIONAL CHARACTER VARYING",					// sql type									
					true,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.CharacterTextFormatter",
							true,
						true));

			addLocal("_7", oracle, createSQLNationalCharacterStringType("NCHAR VARYING",
					"1",
					4,
					12,
					"NVARCHAR2",															// product name																			
					"NATIONAL CHARACTER VARYING",										// sql type									
					true,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.CharacterTextFormatter",
						true,
						true));

			addLocal("_1", oracle, createSQLNationalCharacterLargeObject("NCLOB",				// resource string for logon
					"4",
					"G",
					5,
					2005,
					"NCLOB",
					"NATIONAL CHARACTER LARGE OBJECT",					
					false,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.SimpleTextFormatter",
						true,
						true));

						addLocal("_6", oracle, createSQLNumeric("NUMBER",								// resource string for logon	
									"5",
									"0",
									11,
									3,
									"NUMBER",									// product name
									"DECIMAL",										// sql data type
									true,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.NumericTextFormatter",
									true,
									true));											

						addLocal("_1", oracle, createSQLNumeric("DECIMAL",								// resource string for logon	
									"5",
									"0",
									11,
									3,
									"NUMBER",									// product name
									"DECIMAL",										// sql data type
									true,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.NumericTextFormatter",
									true,
									true));											
			
						addLocal("_2", oracle, createSQLNumeric("NUMERIC",								// resource string for logon	
							  "5",
							  "0",
							   10,
							  2,
						   "NUMBER",									// product name
							   "NUMERIC",									// sql data type
							  true,
							  dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.NumericTextFormatter",
								true,
								true));

							// This entry and _4 and _5 share the fourth argument 11 and differ in
							// precision ("38", "3", "1") and the fifth argument; unlike _6 they
							// pass false in the eighth position.
							addLocal("_3", oracle, createSQLNumeric("NUMBER",								// resource string for logon	
						"38",
						"0",
						11,
						-5,
						"NUMBER",								// product name
						"DECIMAL",										// sql data type
						false,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.NumericTextFormatter",
								true,
								true));											

							addLocal("_4", oracle, createSQLNumeric("NUMBER",								// resource string for logon	
						"3",
						"0",
						11,
						-6,
						"NUMBER",							  // product name
						"DECIMAL",										// sql data type
						false,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.NumericTextFormatter",
								true,
								true));

				addLocal("_5", oracle, createSQLNumeric("NUMBER",								// resource string for logon	
						"1",
						"0",
						11,
						-7,
						"NUMBER",							  // product name
						"DECIMAL",										// sql data type
						false,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.NumericTextFormatter",
								true,
								true));

						addLocal("_7", oracle, createSQLNumeric("DEC",									// resource string for logon	
													"5",
													"0",
													11,
													3,
													"NUMBER",									// product name
													"DECIMAL",										// sql data type
													true,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.NumericTextFormatter",
													true,
												true));												

						addLocal("_1", oracle, createSQLExactNumeric("INTEGER",
								12,
								4,
								"NUMBER",
								"INTEGER",	
								false,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.SimpleTextFormatter",		
								true,
								true));

						addLocal("_2", oracle, createSQLExactNumeric("SMALLINT",
								13,
								5,
								"NUMBER",
								"SMALLINT",	
								false,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.SimpleTextFormatter",		
								true,
								true));									

						addLocal("_6", oracle, createSQLExactNumeric("INT",
								12,
								4,
								"NUMBER",
								"INTEGER",
								false,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.SimpleTextFormatter",		
								true,
								true));

			// Oracle 8.0 Approximate Numeric Types
						addLocal("_2", oracle, createSQLApproximateNumeric("NUMBER",
								16,
								8,
								"NUMBER",
								"DOUBLE PRECISION",	
								false,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.SimpleTextFormatter",		
								true,
								true));

						addLocal("_1", oracle, createSQLApproximateNumeric("REAL",
								15,
								7,
								"NUMBER",
								"REAL",	
								false,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.SimpleTextFormatter",		
								true,
								true));			

				addLocal("_4", oracle, createSQLApproximateNumeric("DOUBLE PRECISION",				// resource string for logon
									16,
									8,
									"NUMBER",													// product name
									"DOUBLE PRECISION",			 								// sql type
							  		false,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.SimpleTextFormatter",
									true,
									true));	

						addLocal("_1", oracle, createSQLFloat("FLOAT",											// resource string for logon
						"126",
						14,
						6,
						"NUMBER",												// product name
						"FLOAT",											  // sql data type
						true,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.NumericTextFormatter",
						true,
						true));																

						// The three DATE entries differ only in their suffix and the fifth
						// argument: 93, 91 and 92.
						addLocal("_3", oracle, createSQLTimestamp("DATE",					// resource string for logon
				"0",false,
				19,
				93,
				"DATE",														// product name
				"TIMESTAMP",												// sql type
				false,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.SimpleTextFormatter",
				true,
					  true));		

						addLocal("_1", oracle, createSQLTimestamp("DATE",					// resource string for logon
						"0",false,
						19,
						91,
						"DATE",														// product name
						"TIMESTAMP",												// sql type
						false,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.SimpleTextFormatter",
						true,
						true));

						addLocal("_2", oracle, createSQLTimestamp("DATE",					// resource string for logon
							"0",false,
							19,
							92,
							"DATE",														// product name
							"TIMESTAMP",												// sql type
							false,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.SimpleTextFormatter",
							true,
							true));		
							
			// Saving is the last step in the try, so a failure in any earlier add exits before
			// anything for this vendor is saved.
			save(oraclev);

		} catch (Exception e) {

		// Any exception ends the whole JVM with status 1; no exception reaches the caller. The
		// <BR> tags go into the plain error text as they stand.
		System.err.println("<BR>Caught exception while adding a primitive: "
			+ e + "<BR>");
		System.exit(1);
		  }
		return;
	}
	
	/**
	* This produces the Oracle 9 vendor model.
	*/
	private void generateORACLE9PrimitiveDoc() {
		int dom = 19;

		SQLPrimitives oracle9;

		oracle9 = factory.createSQLPrimitives();
		oracle9v.setDomainType(SQLVendorType.get(dom));
		oracle9v.setAllowSchemas(true);
		oracle9v.setAllowViews(true);
		oracle9v.setDataTypeSet(oracle9);
		oracle9v.setDefaultSchema("NULLID");
		oracle9v.setDelimitingChar("\"");
		// These limits repeat the Oracle 8 values. Each method sets them separately, so a change
		// to one does not reach the other.
		oracle9v.setDbNameLength(8);
		oracle9v.setSchNameLength(30);
		oracle9v.setTblNameLength(30);
		oracle9v.setColNameLength(30);
		oracle9v.setViewNameLength(30);
		oracle9v.setIdxNameLength(30);
		oracle9v.setPkNameLength(30);
		oracle9v.setFkNameLength(30);
		oracle9v.setChkNameLength(30);
		oracle9v.setPkLength(3800);
		oracle9v.setFkLength(3800);
		oracle9v.setChkLength(65535);
		oracle9v.setUniLength(3800);
	
		EList md = oracle9v.getMetaData();
		md.add(createNameValuePair(METADATA_SELECT_REQUIRES_COLUMNS, "FALSE"));
		md.add(createNameValuePair(METADATA_ALLOW_CAST, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DDL, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DML, "TRUE"));
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "CASCADE"));
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "SET NULL"));
	
		createResources(oracle9v);

		JDBCDriver other = createJDBCDriver("_1", null,
				"Other Oracle Driver", null, null, oracle9v,
				"JDBCReader");
		other.setHostSubnameTemplate("{1}:");
		other.setPortSubnameTemplate("{2}:");
		other.setDbSubnameTemplate("{3}");
	
		// Oracle 9 registers only the generic and the thin driver, and names the class
		// oracle.jdbc.OracleDriver rather than oracle.jdbc.driver.OracleDriver.
		JDBCDriver oraclenet2 = createJDBCDriver("_2",
				new String[] { "Oracle" }, "Oracle JDBC DRIVER", "oracle",
				"oracle.jdbc.OracleDriver", oracle9v, "OracleReader");
		oraclenet2.setIsLocal(false); // supports network access
		oraclenet2.setDefaultPortNumber("1521");
		oraclenet2.setSubprotocolTemplate("{0}:thin:");
		oraclenet2.setHostSubnameTemplate("@{1}");
		oraclenet2.setPortSubnameTemplate(":{2}");
		oraclenet2.setDbSubnameTemplate(":{3}");
	
		// adding initial Oracle 9 filter
		Filter filter = factory.createFilter();
		oracle9v.setSystemFilter(filter);
		addFilterElement(filter, "SYS%", 1, 1);
		EList ftset = oracle9v.getFilterTypeSet();
		addVendorFilterType(factory, ftset, FilterTarget.STORED_PROCEDURE_LITERAL);
		addVendorFilterType(factory, ftset, FilterTarget.USER_DEFINED_FUNCTION_LITERAL);
		addVendorFilterType(factory, ftset, FilterTarget.VIEW_LITERAL);
		// ALIAS is a filter target only for Oracle 9; the other four match the Oracle 8 list.
		addVendorFilterType(factory, ftset, FilterTarget.ALIAS_LITERAL);
		addVendorFilterType(factory, ftset, FilterTarget.MATERIALIZED_QUERY_TABLE_LITERAL);
	
		try {
	
		// This reads the Oracle 8 model, so generateORACLEPrimitiveDoc must have run first and
		// filled oraclev. If either data type set is not held by a resource, eResource() returns
		// null and the first getID or setID call throws, which ends the run in the catch below.
		XMLResource oracle8prim_res = (XMLResource)oraclev.getDataTypeSet().eResource();
		XMLResource oracle9prim_res = (XMLResource)oracle9v.getDataTypeSet().eResource();
	
		// Oracle 9 reuses the Oracle 8 types, except CHAR and VARCHAR2 which get Oracle-specific copies
		EList types = oraclev.getDataTypeSet().getTypes();
		// The loop adds to the Oracle 9 type list, never to the Oracle 8 list it walks, so the
		// iterator is not disturbed.
		Iterator i = types.iterator();
		while (i.hasNext()) {
			RDBPredefinedType t = (RDBPredefinedType) i.next();
			// Only the two Oracle 8 types whose resource IDs match these strings, compared without
			// case, get an Oracle-specific copy; every other type goes through addRef. Every
			// Oracle 8 type must carry an ID here, since a null ID throws on equalsIgnoreCase.
			if (oracle8prim_res.getID(t).equalsIgnoreCase("SQLCharacterStringType_1") || oracle8prim_res.getID(t).equalsIgnoreCase("SQLCharacterStringType_2")) {
				OracleCharacterStringType SQLChar = factory.createOracleCharacterStringType();
				// The cast assumes any type with a matching ID is a SQLCharacterStringType. Only
				// attributes that are set on the original are copied, so unset ones stay unset on
				// the copy.
				if (((SQLCharacterStringType)t).hasCharacterSet())
					SQLChar.setCharacterSet(((SQLCharacterStringType)t).getCharacterSet());
				if (((SQLCharacterStringType)t).hasLength())
					SQLChar.setLength(((SQLCharacterStringType)t).getLength());
				// The copy takes the Oracle 9 domain type, not the one of the Oracle 8 type it
				// came from.
				SQLChar.setDomainType(oracle9v.getDomainType());			
				oracle9.getTypes().add(SQLChar); 
				// The copy keeps its Oracle 8 ID inside the Oracle 9 resource, and
				// setOriginatingType links it back to its source.
				oracle9prim_res.setID(SQLChar,oracle8prim_res.getID(t));
				SQLChar.setOriginatingType(t);
			} else
				addRef(oracle9, t);
		}
	// TIMESTAMP
			addLocal("_4", oracle9, createSQLTimestamp("TIMESTAMP",	// resource string for logon
					"6",false,
					19,
					93,
					"TIMESTAMP",														// product name
					"TIMESTAMP",
					true,
							dom,
							"com.ibm.etools.rdbschemagen.formatter.oracle.TimeTextFormatter",
					true,
					true));
	
				
	// INTERVAL
			addLocal("_1", oracle9, createSQLInterval("INTERVAL",	// resource string for logon
					2,
					"2",
					null,
					20,
					1111,
					"INTERVAL",													// product name
					"INTERVAL",		
					true,							
					dom,
					"com.ibm.etools.rdbschemagen.formatter.oracle.IntervalTextFormatter",
					true,
					true));
			// Saving is the last step in the try, so a failure in the copy loop or in either add
			// exits before the Oracle 9 model is saved.
			save(oracle9v);
	
		} catch (Exception e) {
	
		System.err.println("<BR>Caught exception while adding a primitive: "
			+ e + "<BR>");
		System.exit(1);
		}
		return;
	}	
	
	
		// Generate ORACLE 10 primitive doc
	private void generateORACLE10PrimitiveDoc() {
		// The same domain value goes to the vendor and to every local type below, so the two uses
		// must stay equal.
		int dom = 33;
		SQLPrimitives oracle10 = factory.createSQLPrimitives();		
		oracle10v.setDomainType(SQLVendorType.get(dom));
		oracle10v.setAllowSchemas(true);
		oracle10v.setAllowViews(true);
		oracle10v.setDataTypeSet(oracle10);
		oracle10v.setDefaultSchema("NULLID");

		oracle10v.setDelimitingChar("\"");
		oracle10v.setDbNameLength(8);
		oracle10v.setSchNameLength(30);
		oracle10v.setTblNameLength(30);
		oracle10v.setColNameLength(30);
		oracle10v.setViewNameLength(30);
		oracle10v.setIdxNameLength(30);
		oracle10v.setPkNameLength(30);
		oracle10v.setFkNameLength(30);
		oracle10v.setChkNameLength(30);
		oracle10v.setPkLength(3800);
		oracle10v.setFkLength(3800);
		oracle10v.setChkLength(65535);
		oracle10v.setUniLength(3800);
				
		EList md = oracle10v.getMetaData();
		md.add(createNameValuePair(METADATA_SELECT_REQUIRES_COLUMNS, "FALSE"));
		md.add(createNameValuePair(METADATA_ALLOW_CAST, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DDL, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DML, "TRUE"));	
		// Each allowed on-delete option is its own pair under the same name, so this list holds
		// the name twice: CASCADE and SET NULL.
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "CASCADE"));
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "SET NULL"));
		

		// The type loop reads the data type set's resource and casts it, so this call stays ahead
		// of it and after setDataTypeSet.
		createResources(oracle10v);

// JDBC Drivers
		JDBCDriver other = createJDBCDriver("_1",null, "Other Oracle Driver", null, null, oracle10v, "JDBCReader");
		// This driver has no subprotocol name, so only host, port and database are filled in, for
		// example h:p:d.
		other.setHostSubnameTemplate("{1}:");
		other.setPortSubnameTemplate("{2}:");
		other.setDbSubnameTemplate("{3}");

		// The URL pieces join in subprotocol, host, port, database order. With host h and database
		// d this gives oracle:thin:@h:1521:d.
		JDBCDriver oraclenet = createJDBCDriver("_2", new String[] {"Oracle"},"Oracle JDBC DRIVER", "oracle","oracle.jdbc.OracleDriver", oracle10v,"OracleReader" );
		oraclenet.setIsLocal(false);
		oraclenet.setDefaultPortNumber("1521");
		oraclenet.setSubprotocolTemplate("{0}:thin:");
		oraclenet.setHostSubnameTemplate("@{1}");
		oraclenet.setPortSubnameTemplate(":{2}");
		oraclenet.setDbSubnameTemplate(":{3}");
		
// Begin Filters
		Filter filter = factory.createFilter();
	    oracle10v.setSystemFilter(filter);
	    // The system filter takes a LIKE-style pattern here, while Informix uses a plain name.
	    addFilterElement(filter, "SYS%", 1, 1);
	    
	    EList ftset = oracle10v.getFilterTypeSet();
		addVendorFilterType(factory, ftset, FilterTarget.STORED_PROCEDURE_LITERAL);
		addVendorFilterType(factory, ftset, FilterTarget.USER_DEFINED_FUNCTION_LITERAL);
		addVendorFilterType(factory, ftset, FilterTarget.VIEW_LITERAL);
		addVendorFilterType(factory, ftset, FilterTarget.ALIAS_LITERAL);
		addVendorFilterType(factory, ftset, FilterTarget.MATERIALIZED_QUERY_TABLE_LITERAL);

		/* Now add the data types. */
		try {
			/* Add simple types.  */
			XMLResource oracle8prim_res = (XMLResource)oraclev.getDataTypeSet().eResource();	// Input type
			XMLResource oracle10prim_res = (XMLResource)oracle10v.getDataTypeSet().eResource();	// Output type
			
			EList types = oraclev.getDataTypeSet().getTypes();
			for (Iterator i = types.iterator(); i.hasNext(); ) {
				RDBPredefinedType t = (RDBPredefinedType) i.next();
				// getID returns the XMI ID the input resource gave this type. A type without an ID
				// makes equalsIgnoreCase throw NullPointerException, which the catch below turns
				// into exit(1).
				if (oracle8prim_res.getID(t).equalsIgnoreCase("SQLCharacterStringType_1")){
					// Only the two input character string types with these IDs are rebuilt as
					// OracleCharacterStringType. Character set and length are copied only when the
					// input has them set, so unset attributes keep the new object's defaults.
					OracleCharacterStringType SQLChar = factory.createOracleCharacterStringType();
					if (((SQLCharacterStringType) t).hasCharacterSet()) {
						SQLChar.setCharacterSet(((SQLCharacterStringType) t).getCharacterSet());
					}
					if (((SQLCharacterStringType) t).hasLength()) {
						SQLChar.setLength(((SQLCharacterStringType) t).getLength());
					}
					SQLChar.setDomainType(oracle10v.getDomainType());

					oracle10.getTypes().add(SQLChar);
	    	 		// The copy keeps the input type's ID in the output resource, and
	    	 		// setOriginatingType links it back to the type it came from.
	    	 		oracle10prim_res.setID(SQLChar, oracle8prim_res.getID(t));
	    			SQLChar.setOriginatingType(t);
				} else if (oracle8prim_res.getID(t).equalsIgnoreCase("SQLCharacterStringType_2")){
					OracleCharacterStringType SQLChar = factory.createOracleCharacterStringType();
					if (((SQLCharacterStringType) t).hasCharacterSet()) {
						SQLChar.setCharacterSet(((SQLCharacterStringType) t).getCharacterSet());
					}
					if (((SQLCharacterStringType) t).hasLength()) {
						SQLChar.setLength(((SQLCharacterStringType) t).getLength());
					}
					SQLChar.setDomainType(oracle10v.getDomainType());

					oracle10.getTypes().add(SQLChar);
	    	 		oracle10prim_res.setID(SQLChar, oracle8prim_res.getID(t));
	    			SQLChar.setOriginatingType(t);
				}else					
	    		addRef(oracle10, t);		// Add a reference to the input type
			}
			addLocal("_4", oracle10, createSQLTimestamp ("TIMESTAMP",					"6", false,	19,	93,		"TIMESTAMP",		"TIMESTAMP",						true,	dom,	"com.ibm.etools.rdbschemagen.formatter.oracle.TimeTextFormatter", true, true));
			addLocal("_1", oracle10, createSQLInterval ("INTERVAL",						2,	"2",	null,	20,	1111,	"INTERVAL",			"INTERVAL",							true,	dom,	"com.ibm.etools.rdbschemagen.formatter.oracle.IntervalTextFormatter", true, true));

			// Saving is the last step of the try, so a failure anywhere before it writes nothing
			// for this vendor.
			save(oracle10v);
		} catch (Exception e) {
             // exit(1) ends the whole program on the first failure, so any vendor not yet
             // generated is skipped too.
             System.err.println("<BR>Caught exception while adding a primitive: " + e + "<BR>");
	         System.exit(1);
		}
	}
	/**
	 * Informix V7.3 has no input vendor to copy from, so every type is built locally.
	 */
	private void generateINFORMIXV73PrimitiveDoc() {
		int dom = 13;
		SQLPrimitives informixV73 = factory.createSQLPrimitives();
		
		informixV73v.setDomainType(SQLVendorType.get(dom));
		informixV73v.setAllowSchemas(true);
		informixV73v.setAllowViews(true);
		informixV73v.setDataTypeSet(informixV73);
		informixV73v.setDefaultSchema("NULLID");

		informixV73v.setDelimitingChar("\"");
		informixV73v.setDbNameLength(18);
		informixV73v.setSchNameLength(18);
		informixV73v.setTblNameLength(18);
		informixV73v.setColNameLength(18);
		informixV73v.setViewNameLength(18);
		informixV73v.setIdxNameLength(18);
		informixV73v.setPkNameLength(18);
		informixV73v.setFkNameLength(18);
		informixV73v.setChkNameLength(18);
		informixV73v.setPkLength(255);
		informixV73v.setFkLength(255);
		informixV73v.setChkLength(64);
		informixV73v.setUniLength(255);
			
		EList md = informixV73v.getMetaData();
		md.add(createNameValuePair(METADATA_SELECT_REQUIRES_COLUMNS, "FALSE"));
		md.add(createNameValuePair(METADATA_ALLOW_CAST, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DDL, "TRUE"));
		// Informix differs from Oracle 10 here. Quoted DML is not allowed and only CASCADE is
		// offered on delete.
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DML, "FALSE"));	
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "CASCADE"));	


		createResources(informixV73v);
// JDBC Drivers
		JDBCDriver other = createJDBCDriver("_1",null, "Other Informix Driver", null, null, informixV73v, "JDBCReader");
		other.setHostSubnameTemplate("{1}:");
		other.setPortSubnameTemplate("{2}:");
		other.setDbSubnameTemplate("{3}");
		
		JDBCDriver ifxnet = createJDBCDriver("_2", new String[] {"INFORMIX-OnLine"},"INFORMIX JDBC NET DRIVER", "informix-sqli","com.informix.jdbc.IfxDriver", informixV73v,"InformixReader" );
		ifxnet.setIsLocal(false);
		ifxnet.setDefaultPortNumber("1526");
		ifxnet.setSubprotocolTemplate("{0}://");
		ifxnet.setHostSubnameTemplate("{1}");
		ifxnet.setPortSubnameTemplate(":{2}");
		ifxnet.setDbSubnameTemplate("/{3}:INFORMIXSERVER={4};");

		JDBCDriver merant = createJDBCDriver("_3", new String[] {"Informix"},"DataDirect SequeLink 5.1 DRIVER", "sequelink","com.merant.sequelink.jdbc.SequeLinkDriver", informixV73v,"InformixReader" );
		merant.setIsLocal(false);
		merant.setDefaultPortNumber("19996");
		merant.setSubprotocolTemplate("{0}:");
		merant.setHostSubnameTemplate("//{1}");
		merant.setPortSubnameTemplate(":{2}");
		merant.setDbSubnameTemplate(";databaseName={3}");

		JDBCDriver ddtek = createJDBCDriver("_4", new String[] {"Informix"},"DataDirect SequeLink 5.3 DRIVER", "sequelink","com.ddtek.jdbc.sequelink.SequeLinkDriver", informixV73v,"InformixReader" );
		ddtek.setIsLocal(false);
		ddtek.setDefaultPortNumber("19996");
		ddtek.setSubprotocolTemplate("{0}:");
		ddtek.setHostSubnameTemplate("//{1}");
		ddtek.setPortSubnameTemplate(":{2}");
		ddtek.setDbSubnameTemplate(";databaseName={3}");


// Begin Filters
		Filter filter = factory.createFilter();
	    informixV73v.setSystemFilter(filter);
	    addFilterElement(filter, "INFORMIX", 1, 1);

	    // Informix offers three filter targets, where Oracle 10 also offers alias and materialized
	    // query table.
	    EList ftset = informixV73v.getFilterTypeSet();
		addVendorFilterType(factory, ftset, FilterTarget.STORED_PROCEDURE_LITERAL);
		addVendorFilterType(factory, ftset, FilterTarget.USER_DEFINED_FUNCTION_LITERAL);
		addVendorFilterType(factory, ftset, FilterTarget.VIEW_LITERAL);

		/* Now add the data types. */
		try {
			// Suffixes are unique only among types made by the same create method, so "_2" appears
			// again below for other kinds. The four BYTE entries differ only in the sixth
			// argument.
			addLocal("_2", informixV73, createSQLBinaryLargeObject ("BYTE", "2", "G",	9,	2004,	"BYTE",	"BINARY LARGE OBJECT",	false, dom,	"com.ibm.etools.rdbschemagen.formatter.informix.SimpleLargeObjectTextFormatter", false, true));
			addLocal("_3", informixV73, createSQLBinaryLargeObject ("BYTE", "2", "G",	9,	-2,		"BYTE",	"BINARY LARGE OBJECT",	false, dom,	"com.ibm.etools.rdbschemagen.formatter.informix.SimpleLargeObjectTextFormatter", false, true));
			addLocal("_4", informixV73, createSQLBinaryLargeObject ("BYTE", "2", "G",	9,	-3,		"BYTE",	"BINARY LARGE OBJECT",	false, dom,	"com.ibm.etools.rdbschemagen.formatter.informix.SimpleLargeObjectTextFormatter", false, true));
			addLocal("_5", informixV73, createSQLBinaryLargeObject ("BYTE", "2", "G",	9,	-4,		"BYTE",	"BINARY LARGE OBJECT",	false, dom,	"com.ibm.etools.rdbschemagen.formatter.informix.SimpleLargeObjectTextFormatter", false, true));
			// The first argument is the name as written in DDL, and the later names are how it is
			// rendered. CHARACTER and VARCHAR below are aliases of CHAR and CHARACTER VARYING.
			addLocal("_1", informixV73, createSQLCharacterStringType ("CHAR",					"800", "1",	0,	1,		"CHAR",					"CHARACTER",					true, dom,	"com.ibm.etools.rdbschemagen.formatter.informix.CharacterTextFormatter", true, true));
			addLocal("_2", informixV73, createSQLCharacterStringType ("CHARACTER VARYING",		"800", "1",	1,	12,		"CHARACTER VARYING",	"CHARACTER VARYING",	true, dom,	"com.ibm.etools.rdbschemagen.formatter.informix.CharacterVaryingTextFormatter", true, true));
			addLocal("_3", informixV73, createSQLCharacterStringType ("VARCHAR",				"800", "1",	1,	12,		"VARCHAR",				"CHARACTER VARYING",	true, dom,	"com.ibm.etools.rdbschemagen.formatter.informix.CharacterVaryingTextFormatter", true, true));
			addLocal("_4", informixV73, createSQLCharacterStringType ("CHARACTER",				"800", "1",	0,	1,		"CHAR",					"CHARACTER",					true, dom,	"com.ibm.etools.rdbschemagen.formatter.informix.CharacterTextFormatter", true, true));
			// The two TEXT entries differ only in one code, like the BYTE entries above.
			addLocal("_2", informixV73, createSQLCharacterLargeObject("TEXT",			  	 	"800", "2",	"G",	2,	-1,		"TEXT",					"CHARACTER LARGE OBJECT",false, dom,	"com.ibm.etools.rdbschemagen.formatter.informix.SimpleLargeObjectTextFormatter", false, true));
			addLocal("_3", informixV73, createSQLCharacterLargeObject("TEXT",			  	 	"800", "2","G", 2,	2005,	"TEXT",					"CHARACTER LARGE OBJECT",false, dom,	"com.ibm.etools.rdbschemagen.formatter.informix.SimpleLargeObjectTextFormatter", false, true));

			addLocal("_1", informixV73, createSQLNationalCharacterStringType ("NCHAR",										  "1", 3, 1,	"NCHAR",				"NATIONAL CHARACTER",			true, dom,	"com.ibm.etools.rdbschemagen.formatter.informix.CharacterTextFormatter", true, true));
			addLocal("_2", informixV73, createSQLNationalCharacterStringType ("NVARCHAR",									 "1", 4, 12,"NVARCHAR",				"NATIONAL CHARACTER VARYING",	true, dom,	"com.ibm.etools.rdbschemagen.formatter.informix.CharacterVaryingTextFormatter", true, true));

			addLocal("_1", informixV73, createSQLNumeric("DECIMAL",	 "5", "0", 11, 3,"DECIMAL",						"DECIMAL",	true, dom,	"com.ibm.etools.rdbschemagen.formatter.informix.NumericTextFormatter", true, true));
			addLocal("_2", informixV73, createSQLNumeric("NUMERIC",  "5", "0", 10, 2,"DECIMAL",						"NUMERIC",	true, dom,	"com.ibm.etools.rdbschemagen.formatter.informix.NumericTextFormatter", true, true));
			addLocal("_3", informixV73, createSQLNumeric("MONEY",    "16", "2", 11, 3,"MONEY",						"DECIMAL",	true, dom,	"com.ibm.etools.rdbschemagen.formatter.informix.NumericTextFormatter", true, true));
			addLocal("_4", informixV73, createSQLNumeric("DEC",    		"5", "0", 11, 3,"DECIMAL",						"DECIMAL",	true, dom,	"com.ibm.etools.rdbschemagen.formatter.informix.NumericTextFormatter", true, true));

			addLocal("_1", informixV73, createSQLExactNumeric("INTEGER",							12,	4,	"INTEGER",			"INTEGER",false, dom,	"com.ibm.etools.rdbschemagen.formatter.informix.SimpleTextFormatter", true, true));
			// INTEGER appears twice and SMALLINT three times. Only the code changes, so each code
			// resolves to the same type.
			addLocal("_7", informixV73, createSQLExactNumeric("INTEGER",							12,	-5,	"INTEGER",			"INTEGER",false, dom,	"com.ibm.etools.rdbschemagen.formatter.informix.SimpleTextFormatter", true, true));

			addLocal("_3", informixV73, createSQLExactNumeric("SMALLINT", 							13,	5,	"SMALLINT",			"SMALLINT",false, dom,	"com.ibm.etools.rdbschemagen.formatter.informix.SimpleTextFormatter", true, true));
			addLocal("_4", informixV73, createSQLExactNumeric("SMALLINT", 							13,	-6,	"SMALLINT",			"SMALLINT",false, dom,	"com.ibm.etools.rdbschemagen.formatter.informix.SimpleTextFormatter", true, true));
			addLocal("_6", informixV73, createSQLExactNumeric("SMALLINT", 							13,	-7,	"SMALLINT",			"SMALLINT",false, dom,	"com.ibm.etools.rdbschemagen.formatter.informix.SimpleTextFormatter", true, true));

			addLocal("_5", informixV73, createSQLExactNumeric("INT",								12,	4,	"INTEGER",			"INTEGER",false, dom,	"com.ibm.etools.rdbschemagen.formatter.informix.SimpleTextFormatter", true, true)); 

			addLocal("_1", informixV73, createSerialExactNumeric("SERIAL",							12,	4,	"SERIAL",				"INTEGER",	true, dom,	"com.ibm.etools.rdbschemagen.formatter.informix.SerialTextFormatter", true, true));

			// This DECIMAL is a float type with precision 16, kept apart from the numeric DECIMAL
			// above by its create method.
			addLocal("_1", informixV73, createSQLFloat("DECIMAL",							 "16", 14,	6,"DECIMAL",				"FLOAT",	true, dom,	"com.ibm.etools.rdbschemagen.formatter.informix.FloatTextFormatter", true, true));
			addLocal("_2", informixV73, createSQLFloat("DEC",							 "16", 14,	6, "DECIMAL",				"FLOAT",	true, dom,	"com.ibm.etools.rdbschemagen.formatter.informix.FloatTextFormatter", true, true));
			addLocal("_1", informixV73, createSQLApproximateNumeric("SMALLFLOAT",					15,	7,	"SMALLFLOAT",			"REAL",false, dom,	"com.ibm.etools.rdbschemagen.formatter.informix.SimpleTextFormatter", true, true));
			addLocal("_2", informixV73, createSQLApproximateNumeric("FLOAT",						16,	8,	"FLOAT",					"DOUBLE PRECISION",false, dom,	"com.ibm.etools.rdbschemagen.formatter.informix.SimpleTextFormatter", true, true));
			addLocal("_4", informixV73, createSQLApproximateNumeric("DOUBLE PRECISION",				16,	8,	"FLOAT",					"DOUBLE PRECISION",false, dom,	"com.ibm.etools.rdbschemagen.formatter.informix.SimpleTextFormatter", true, true));
			addLocal("_5", informixV73, createSQLApproximateNumeric("REAL",							15,	7,	"SMALLFLOAT",			"REAL",false, dom,	"com.ibm.etools.rdbschemagen.formatter.informix.SimpleTextFormatter", true, true));

			addLocal("_1", informixV73, createSQLDate ("DATE",				17,	91,	"DATE",						"DATE", false, dom,	"com.ibm.etools.rdbschemagen.formatter.informix.SimpleTextFormatter", true , true));
			addLocal("_1", informixV73, createSQLInterval ("INTERVAL",					2,	"4",					null,	20,	1111,	"INTERVAL",			"INTERVAL",						true, dom,	"com.ibm.etools.rdbschemagen.formatter.informix.IntervalTextFormatter", true, true));
			// DATETIME is built as an interval type. The two entries differ in the second and
			// sixth arguments.
			addLocal("_2", informixV73, createSQLInterval ("DATETIME",					22,		null,					"3",	20,	93,		"DATETIME",			"INTERVAL",						true, dom,	"com.ibm.etools.rdbschemagen.formatter.informix.DateTimeTextFormatter", true, true));
			addLocal("_3", informixV73, createSQLInterval ("DATETIME",					15,		null,					"3",	20,	92,		"DATETIME",			"INTERVAL",						true, dom,	"com.ibm.etools.rdbschemagen.formatter.informix.DateTimeTextFormatter", true, true));

			save(informixV73v);
		} catch (Exception e) {
             System.err.println("<BR>Caught exception while adding a primitive: " + e + "<BR>");
	         System.exit(1);
		}
 
	}
    /**
     * Fills the 2000 vendor with its limits, drivers and filters, references most 7.3 types, and
     * adds its own types.
     */
    private void generateINFORMIXPrimitiveDoc() {
        // The same code goes both to SQLVendorType.get and to every local type, so the vendor and
        // its own types share one domain.
        int dom = 7;
        SQLPrimitives informix2000 = factory.createSQLPrimitives();
        informix2000v.setDomainType(SQLVendorType.get(dom));
        informix2000v.setAllowSchemas(true);
        informix2000v.setAllowViews(true);
        informix2000v.setDataTypeSet(informix2000);
        informix2000v.setDefaultSchema("NULLID");
        informix2000v.setDelimitingChar("\"");
        informix2000v.setDbNameLength(128);
        informix2000v.setSchNameLength(128);
        informix2000v.setTblNameLength(128);
        informix2000v.setColNameLength(128);
        informix2000v.setViewNameLength(128);
        informix2000v.setIdxNameLength(128);
        informix2000v.setPkNameLength(128);
        informix2000v.setFkNameLength(128);
        informix2000v.setChkNameLength(128);       
        informix2000v.setPkLength(390);
        informix2000v.setFkLength(390);
        // The check constraint length is 64 here but 32 for 9.3 and 9.4. The other limits are the
        // same across all three.
        informix2000v.setChkLength(64);
        informix2000v.setUniLength(390);
        // Metadata values are stored as the strings "TRUE", "FALSE" or "CASCADE", not as booleans.
        EList md = informix2000v.getMetaData();
        md.add(createNameValuePair(METADATA_SELECT_REQUIRES_COLUMNS, "FALSE"));
        md.add(createNameValuePair(METADATA_ALLOW_CAST, "TRUE"));
        md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DDL, "TRUE"));
        md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DML, "FALSE"));
        md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "CASCADE"));
        createResources(informix2000v);
        // drivers
        JDBCDriver other = createJDBCDriver("_1", null, "Other Informix Driver", null, null, informix2000v, "JDBCReader");
        other.setHostSubnameTemplate("{1}:");
        other.setPortSubnameTemplate("{2}:");
        other.setDbSubnameTemplate("{3}");
        JDBCDriver  ifxnet = createJDBCDriver("_2", new String[] {"Informix Dynamic Server"}, "INFORMIX JDBC NET DRIVER", "informix-sqli", "com.informix.jdbc.IfxDriver",  informix2000v, "InformixReader");
        ifxnet.setIsLocal(false);
        ifxnet.setDefaultPortNumber("1526");
        ifxnet.setSubprotocolTemplate("{0}://");
        ifxnet.setHostSubnameTemplate("{1}");
        ifxnet.setPortSubnameTemplate(":{2}");
        // With database d and server s this gives "/d:INFORMIXSERVER=s;". The {4} slot is needed
        // only by this driver.
        ifxnet.setDbSubnameTemplate("/{3}:INFORMIXSERVER={4};");
        JDBCDriver merant = createJDBCDriver("_3", new String[] {"Informix"}, "DataDirect SequeLink 5.1 DRIVER", "sequelink", "com.merant.sequelink.jdbc.SequeLinkDriver",  informix2000v, "InformixReader");
        merant.setIsLocal(false);
        merant.setDefaultPortNumber("19996");
        merant.setSubprotocolTemplate("{0}:");
        merant.setHostSubnameTemplate("//{1}");
        merant.setPortSubnameTemplate(":{2}");
        merant.setDbSubnameTemplate(";databaseName={3}");
        JDBCDriver ddtek  = createJDBCDriver("_4", new String[] {"Informix"}, "DataDirect SequeLink 5.3 DRIVER", "sequelink", "com.ddtek.jdbc.sequelink.SequeLinkDriver",  informix2000v, "InformixReader");
        ddtek.setIsLocal(false);
        ddtek.setDefaultPortNumber("19996");
        ddtek.setSubprotocolTemplate("{0}:");
        ddtek.setHostSubnameTemplate("//{1}");
        ddtek.setPortSubnameTemplate(":{2}");
        ddtek.setDbSubnameTemplate(";databaseName={3}");
        
        Filter filter = factory.createFilter();
        // Each vendor gets its own Filter object with one "INFORMIX" element. The three vendors
        // share no filter instance.
        informix2000v.setSystemFilter(filter);
        addFilterElement(filter, "INFORMIX", 1, 1);
        EList ftset = informix2000v.getFilterTypeSet();
        addVendorFilterType(factory, ftset, FilterTarget.STORED_PROCEDURE_LITERAL);
        addVendorFilterType(factory, ftset, FilterTarget.USER_DEFINED_FUNCTION_LITERAL);
        addVendorFilterType(factory, ftset, FilterTarget.VIEW_LITERAL);

        try {
                // The BLOB, CLOB, LVARCHAR and BOOLEAN types are local to 2000. Types keep
                // insertion order, so the saved list has these first, then the 7.3 references,
                // then INT8 and SERIAL8.
                addLocal("_1", informix2000, createSQLBinaryLargeObject("BLOB", "2000", "G", 9, Types.BLOB, "BLOB", "BINARY LARGE OBJECT", false, dom, "com.ibm.etools.rdbschemagen.formatter.informix.SimpleTextFormatter", false, true));
                addLocal("_1", informix2000, createSQLCharacterLargeObject("CLOB", "800", "2000", "G", 2, Types.CLOB, "CLOB", "CHARACTER LARGE OBJECT", false, dom, "com.ibm.etools.rdbschemagen.formatter.informix.SimpleTextFormatter", false, true));
                addLocal("_3", informix2000, createSQLCharacterLargeObject("LVARCHAR", "800", "2", "K", 2, -1, "LVARCHAR", "CHARACTER LARGE OBJECT", false, dom, "com.ibm.etools.rdbschemagen.formatter.informix.SimpleTextFormatter", true, true));
                addLocal("_1", informix2000, createSQLBoolean("BOOLEAN", 6, Types.BIT, "BOOLEAN", "BOOLEAN", false, dom, "com.ibm.etools.rdbschemagen.formatter.informix.SimpleTextFormatter", true, true));
                // reference the 7.3 types, except the three listed below
                XMLResource informix73prim_res = (XMLResource)informixV73v.getDataTypeSet().eResource();
                EList types = informixV73v.getDataTypeSet().getTypes();
                Iterator i = types.iterator();
                while(i.hasNext()) {
                        RDBPredefinedType t = (RDBPredefinedType) i.next();
                        // Any other 7.3 type is referenced rather than copied, so the 2000
                        // document depends on the 7.3 document being saved with the same IDs.
                        if(!informix73prim_res.getID(t).equalsIgnoreCase("SQLExactNumeric_6")
                        && !informix73prim_res.getID(t).equalsIgnoreCase("SQLExactNumeric_7") 
                        && !informix73prim_res.getID(t).equalsIgnoreCase("InformixSimpleCharacterLargeObject_3")) {
                                addRef(informix2000, t);
                        }
                }
                addLocal("_2",  informix2000, createSQLExactNumeric("INT8", 12, Types.BIGINT, "INT8", "INTEGER", false, dom, "com.ibm.etools.rdbschemagen.formatter.informix.SimpleTextFormatter", true, true));
                // SERIAL8 differs from INT8 in the true flag and its SerialTextFormatter. Both map
                // to Types.BIGINT.
                addLocal("_2",  informix2000, createSerialExactNumeric("SERIAL8", 12, Types.BIGINT, "SERIAL8", "INTEGER", true, dom, "com.ibm.etools.rdbschemagen.formatter.informix.SerialTextFormatter", true, true));
                save(informix2000v);
        } catch (Exception e) {
                // Any failure while adding types or saving aborts the whole process with status 1,
                // so later vendor documents are never written.
                System.err.println("<BR>Caught exception while adding a primitive: " + e + "<BR>");
                System.exit(1);
        }
    }
    /**
     * Sets up 9.3 like 2000, except for the check length and the Informix driver port. It adds no
     * types of its own and references every 2000 entry.
     */
    private void generateINFORMIX93PrimitiveDoc() {
        int dom = 21;
        SQLPrimitives informix93 = factory.createSQLPrimitives();
        informix93v.setDomainType(SQLVendorType.get(dom));
        informix93v.setAllowSchemas(true);
        informix93v.setAllowViews(true);
        informix93v.setDataTypeSet(informix93);
        informix93v.setDefaultSchema("NULLID");
        informix93v.setDelimitingChar("\"");
        informix93v.setDbNameLength(128);
        informix93v.setSchNameLength(128);
        informix93v.setTblNameLength(128);
        informix93v.setColNameLength(128);
        informix93v.setViewNameLength(128);
        informix93v.setIdxNameLength(128);
        informix93v.setPkNameLength(128);
        informix93v.setFkNameLength(128);
        informix93v.setChkNameLength(128);       
        informix93v.setPkLength(390);
        informix93v.setFkLength(390);
        informix93v.setChkLength(32);
        informix93v.setUniLength(390);
        EList md = informix93v.getMetaData();
        md.add(createNameValuePair(METADATA_SELECT_REQUIRES_COLUMNS, "FALSE"));
        md.add(createNameValuePair(METADATA_ALLOW_CAST, "TRUE"));
        md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DDL, "TRUE"));
        md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DML, "FALSE"));
        md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "CASCADE"));
        
        createResources(informix93v);
        // drivers
        JDBCDriver other = createJDBCDriver("_1", null, "Other Informix Driver", null, null, informix93v, "JDBCReader");
        other.setHostSubnameTemplate("{1}:");
        other.setPortSubnameTemplate("{2}:");
        other.setDbSubnameTemplate("{3}");
        JDBCDriver  ifxnet = createJDBCDriver("_2", new String[] {"Informix Dynamic Server"}, "INFORMIX JDBC NET DRIVER", "informix-sqli", "com.informix.jdbc.IfxDriver",  informix93v, "InformixReader");
        ifxnet.setIsLocal(false);
        ifxnet.setDefaultPortNumber("1025");
        ifxnet.setSubprotocolTemplate("{0}://");
        ifxnet.setHostSubnameTemplate("{1}");
        ifxnet.setPortSubnameTemplate(":{2}");
        ifxnet.setDbSubnameTemplate("/{3}:INFORMIXSERVER={4};");
        JDBCDriver merant = createJDBCDriver("_3", new String[] {"Informix"}, "DataDirect SequeLink 5.1 DRIVER", "sequelink", "com.merant.sequelink.jdbc.SequeLinkDriver",  informix93v, "InformixReader");
        merant.setIsLocal(false);
        merant.setDefaultPortNumber("19996");
        merant.setSubprotocolTemplate("{0}:");
        merant.setHostSubnameTemplate("//{1}");
        merant.setPortSubnameTemplate(":{2}");
        merant.setDbSubnameTemplate(";databaseName={3}");
        JDBCDriver ddtek  = createJDBCDriver("_4", new String[] {"Informix"}, "DataDirect SequeLink 5.3 DRIVER", "sequelink", "com.ddtek.jdbc.sequelink.SequeLinkDriver",  informix93v, "InformixReader");
        ddtek.setIsLocal(false);
        ddtek.setDefaultPortNumber("19996");
        ddtek.setSubprotocolTemplate("{0}:");
        ddtek.setHostSubnameTemplate("//{1}");
        ddtek.setPortSubnameTemplate(":{2}");
        ddtek.setDbSubnameTemplate(";databaseName={3}");
        
        Filter filter = factory.createFilter();
        informix93v.setSystemFilter(filter);
        addFilterElement(filter, "INFORMIX", 1, 1);
        EList ftset = informix93v.getFilterTypeSet();
        addVendorFilterType(factory, ftset, FilterTarget.STORED_PROCEDURE_LITERAL);
        addVendorFilterType(factory, ftset, FilterTarget.USER_DEFINED_FUNCTION_LITERAL);
        addVendorFilterType(factory, ftset, FilterTarget.VIEW_LITERAL);

        try {
                // This reads whatever the 2000 set holds, both its local types and its references
                // to 7.3 types. generateINFORMIXPrimitiveDoc must therefore run first, or 9.3 gets
                // an empty or partial type set.
                EList types = informix2000v.getDataTypeSet().getTypes();
                Iterator i = types.iterator();
                while(i.hasNext()) {
                        RDBPredefinedType t = (RDBPredefinedType) i.next();
                        addRef(informix93, t);
                }
                save(informix93v);
        } catch (Exception e) {
                System.err.println("<BR>Caught exception while adding a primitive: " + e + "<BR>");
                System.exit(1);
        }
    }
    /**
     * Sets up 9.4 like 9.3 without the SequeLink 5.1 driver. It references all 9.3 types except
     * one, which it replaces with a changed copy.
     */
    private void generateINFORMIX94PrimitiveDoc() {
        int dom = 27;
        SQLPrimitives informix94 = factory.createSQLPrimitives();
        informix94v.setDomainType(SQLVendorType.get(dom));
        informix94v.setAllowSchemas(true);
        informix94v.setAllowViews(true);
        informix94v.setDataTypeSet(informix94);
        informix94v.setDefaultSchema("NULLID");
        informix94v.setDelimitingChar("\"");
        informix94v.setDbNameLength(128);
        informix94v.setSchNameLength(128);
        informix94v.setTblNameLength(128);
        informix94v.setColNameLength(128);
        informix94v.setViewNameLength(128);
        informix94v.setIdxNameLength(128);
        informix94v.setPkNameLength(128);
        informix94v.setFkNameLength(128);
        informix94v.setChkNameLength(128);       
        informix94v.setPkLength(390);
        informix94v.setFkLength(390);
        informix94v.setChkLength(32);
        informix94v.setUniLength(390);
        EList md = informix94v.getMetaData();
        md.add(createNameValuePair(METADATA_SELECT_REQUIRES_COLUMNS, "FALSE"));
        md.add(createNameValuePair(METADATA_ALLOW_CAST, "TRUE"));
        md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DDL, "TRUE"));
        md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DML, "FALSE"));
        md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "CASCADE"));
        createResources(informix94v);
        // drivers
        JDBCDriver other = createJDBCDriver("_1", null, "Other Informix Driver", null, null, informix94v, "JDBCReader");
        other.setHostSubnameTemplate("{1}:");
        other.setPortSubnameTemplate("{2}:");
        other.setDbSubnameTemplate("{3}");
        JDBCDriver  ifxnet = createJDBCDriver("_2", new String[] {"Informix Dynamic Server"}, "INFORMIX JDBC NET DRIVER", "informix-sqli", "com.informix.jdbc.IfxDriver",  informix94v, "InformixReader");
        ifxnet.setIsLocal(false);
        ifxnet.setDefaultPortNumber("1025");
        ifxnet.setSubprotocolTemplate("{0}://");
        ifxnet.setHostSubnameTemplate("{1}");
        ifxnet.setPortSubnameTemplate(":{2}");
        ifxnet.setDbSubnameTemplate("/{3}:INFORMIXSERVER={4};");
        // There is no "_3" driver here. The SequeLink 5.3 driver keeps "_4", so it has the same ID
        // as in the 2000 and 9.3 documents.
        JDBCDriver ddtek  = createJDBCDriver("_4", new String[] {"Informix"}, "DataDirect SequeLink 5.3 DRIVER", "sequelink", "com.ddtek.jdbc.sequelink.SequeLinkDriver",  informix94v, "InformixReader");
        ddtek.setIsLocal(false);
        ddtek.setDefaultPortNumber("19996");
        ddtek.setSubprotocolTemplate("{0}:");
        ddtek.setHostSubnameTemplate("//{1}");
        ddtek.setPortSubnameTemplate(":{2}");
        ddtek.setDbSubnameTemplate(";databaseName={3}");
        
        Filter filter = factory.createFilter();
        informix94v.setSystemFilter(filter);
        addFilterElement(filter, "INFORMIX", 1, 1);
        EList ftset = informix94v.getFilterTypeSet();
        addVendorFilterType(factory, ftset, FilterTarget.STORED_PROCEDURE_LITERAL);
        addVendorFilterType(factory, ftset, FilterTarget.USER_DEFINED_FUNCTION_LITERAL);
        addVendorFilterType(factory, ftset, FilterTarget.VIEW_LITERAL);

        try {
                // eResource() is null until the set is attached to a resource, so both casts rely
                // on createResources having run for 9.3 and 9.4. Otherwise getID and setID fail
                // with an exception, and the catch below ends the run.
                XMLResource informix93prim_res = (XMLResource)informix93v.getDataTypeSet().eResource();
                XMLResource informix94prim_res = (XMLResource)informix94v.getDataTypeSet().eResource();
                EList types = informix93v.getDataTypeSet().getTypes();
                Iterator i = types.iterator();
                while(i.hasNext()) {
                        RDBPredefinedType t = (RDBPredefinedType) i.next();
                        // this type gets its own modified copy, keeping the 9.3 ID
                        if(informix93prim_res.getID(t).equalsIgnoreCase("SQLCharacterLargeObject_3")) {
                                // The copy's length 2048 with an empty multiplier overrides the
                                // size taken from 9.3. It also gets its own formatter and is
                                // marked as requiring a unique instance.
                                RDBPredefinedType newtype = (RDBPredefinedType)t.getCopy();
                                ((SQLCharacterLargeObject)newtype).setLength("2048");
                                ((SQLCharacterLargeObject)newtype).setMultiplier("");
                                newtype.setFormatterClassName("com.ibm.etools.rdbschemagen.formatter.informix.CharacterTextFormatter");
                                newtype.setRequiredUniqueInstance(true);
                                // The copy would otherwise still carry the 9.3 domain, since it is
                                // copied from a 9.3 type.
                                newtype.setDomainType(informix94v.getDomainType());
                                informix94prim_res.setID(newtype, informix93prim_res.getID(t));
                                informix94.getTypes().add(newtype);
                        } else {
                                // Every other 9.3 entry is only referenced, so the 9.4 document
                                // depends on the 9.3, 2000 and 7.3 documents.
                                addRef(informix94, t);
                        }
                }
                save(informix94v);
        } catch (Exception e) {
                System.err.println("<BR>Caught exception while adding a primitive: " + e + "<BR>");
                System.exit(1);
        }
    }

	private void generateSYBASE11PrimitiveDoc() {


		int dom = 8; // Sybase 11 domain, SQLVendorType.get(n)

		// create the primitives
		SQLPrimitives sybase = factory.createSQLPrimitives();

		// dom is also passed to every type created below, so the vendor and its types share one
		// domain.
		sybasev.setDomainType(SQLVendorType.get(dom));

		sybasev.setAllowSchemas(true);
		sybasev.setAllowViews(true);
		sybasev.setDataTypeSet(sybase);
		sybasev.setDefaultSchema("NULLID");
		sybasev.setDelimitingChar("\"");
		sybasev.setDbNameLength(28);
		sybasev.setSchNameLength(28);
		sybasev.setTblNameLength(28);
		sybasev.setColNameLength(28);
		sybasev.setViewNameLength(28);
		sybasev.setIdxNameLength(28);
		sybasev.setPkNameLength(28);
		sybasev.setFkNameLength(28);
		sybasev.setChkNameLength(30);
		sybasev.setPkLength(600);
		sybasev.setFkLength(600);
		sybasev.setChkLength(600);
		sybasev.setUniLength(600);
		
		// Each metadata entry is a name/value pair with the string value "TRUE", keyed by the
		// names held in the fields above.
		EList md = sybasev.getMetaData();
		md.add(createNameValuePair(METADATA_SELECT_REQUIRES_COLUMNS, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_CAST, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DDL, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DML, "TRUE"));
		
		createResources(sybasev);

		// Create Driver
		JDBCDriver other = createJDBCDriver("_1", null, "Other Sybase Driver", null, null, sybasev, "JDBCReader");
		// With host h, port 5000 and database d, these templates give "h:5000:d".
		other.setHostSubnameTemplate("{1}:");
		other.setPortSubnameTemplate("{2}:");
		other.setDbSubnameTemplate("{3}");

		JDBCDriver sybnet = createJDBCDriver("_2", new String[] { "Sybase SQL Server", "Adaptive Server Enterprise" }, "jConnect 5.x JDBC DRIVER", "sybase", "com.sybase.jdbc2.jdbc.SybDriver", sybasev, "SybaseReader");
		sybnet.setIsLocal(false);
		// When the templates are filled and joined in order, {0}=sybase, host h, port 5000 and
		// database d give "sybase:Tds:h:5000/d".
		sybnet.setSubprotocolTemplate("{0}:Tds:");
		sybnet.setHostSubnameTemplate("{1}");
		sybnet.setPortSubnameTemplate(":{2}");
		sybnet.setDbSubnameTemplate("/{3}");

		// System Filter
		Filter filter = factory.createFilter();
		sybasev.setSystemFilter(filter);
		addFilterElement(filter, "dbo", 1, 1);

		// System Object Filter type set
		EList ftset = sybasev.getFilterTypeSet();
		addVendorFilterType(factory, ftset, FilterTarget.VIEW_LITERAL);
		addVendorFilterType(factory, ftset, FilterTarget.STORED_PROCEDURE_LITERAL);

		try {

			//image
			addLocal("_1", sybase,
				createSQLBinaryLargeObject(
					"IMAGE",
					"2",
					"G",
					9,
					2004,
					"IMAGE",
					"BINARY LARGE OBJECT",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.SimpleTextFormatter",
					false,
					true));

			addLocal("_2", sybase,
				createSQLBinaryLargeObject(
					"IMAGE",
					"2",
					"G",
					9,
					-4,
					"IMAGE",
					"BINARY LARGE OBJECT",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.SimpleTextFormatter",
					false,
					true));
			// BINARY and VARBINARY use the binary formatter and a default size of "1", where IMAGE
			// uses the simple formatter with "2" and "G".
			addLocal("_3", sybase,
				createSQLBinaryLargeObject(
					"BINARY",
					"1",
					null,
					9,
					-2,
					"BINARY",
					"BINARY LARGE OBJECT",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.BinaryTextFormatter",
					true,
					true));

			addLocal("_4", sybase,
				createSQLBinaryLargeObject(
					"VARBINARY",
					"1",
					null,
					9,
					-3,
					"VARBINARY",
					"BINARY LARGE OBJECT",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.BinaryTextFormatter",
					true,
					true));

			//char
			addLocal("_1", sybase,
				createSQLCharacterStringType(
					"CHAR",
					"800",
					"1",
					0,
					1,
					"CHAR",
					"CHARACTER",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.CharacterTextFormatter",
					true,
					true));

			addLocal("_2", sybase,
				createSQLCharacterStringType(
					"VARCHAR",
					"800",
					"1",
					1,
					12,
					"VARCHAR",
					"CHARACTER VARYING",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.CharacterTextFormatter",
					true,
					true));

			// Synonyms such as CHARACTER and CHAR VARYING keep their own spelling in the first
			// argument but carry CHAR or VARCHAR as the rendered name, so they all come out the
			// same way.
			addLocal("_3", sybase,
				createSQLCharacterStringType(
					"CHARACTER",
					"800",
					"1",
					0,
					1,
					"CHAR",
					"CHARACTER",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.CharacterTextFormatter",
					true,
					true));

			addLocal("_4", sybase,
				createSQLCharacterStringType(
					"CHARACTER VARYING",
					"800",
					"1",
					1,
					12,
					"VARCHAR",
					"CHARACTER VARYING",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.CharacterTextFormatter",
					true,
					true));
			addLocal("_5", sybase,
				createSQLCharacterStringType(
					"CHAR VARYING",
					"800",
					"1",
					1,
					12,
					"VARCHAR",
					"CHARACTER VARYING",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.CharacterTextFormatter",
					true,
					true));
			//char large
			//text
			//2005
			addLocal("_1", sybase,
				createSQLCharacterLargeObject(
					"TEXT",
					"800",
					"2",
					"G",
					2,
					2005,
					"TEXT",
					"CHARACTER LARGE OBJECT",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.SimpleTextFormatter",
					false,
					true));

			//-1

			addLocal("_2", sybase,
				createSQLCharacterLargeObject(
					"TEXT",
					"800",
					"2",
					"G",
					2,
					-1,
					"TEXT",
					"CHARACTER LARGE OBJECT",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.SimpleTextFormatter",
					false,
					true));

			//national char
			//NCHAR(1)
			addLocal("_1", sybase,
				createSQLNationalCharacterStringType(
					"NCHAR",
					"1",
					3,
					1,
					"NCHARACTER",
					"NATIONAL CHARACTER",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.CharacterTextFormatter",
					true,
					true));

			//NVARCHAR(1)
			addLocal("_2", sybase,
				createSQLNationalCharacterStringType(
					"NVARCHAR",
					"1",
					4,
					12,
					"NVARCHAR",
					"NATIONAL CHARACTER VARYING",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.CharacterTextFormatter",
					true,
					true));

			addLocal("_3", sybase,
				createSQLNationalCharacterStringType(
					"NATIONAL CHARACTER",
					"1",
					3,
					1,
					"NCHARACTER",
					"NATIONAL CHARACTER",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.CharacterTextFormatter",
					true,
					true));

			addLocal("_4", sybase,
				createSQLNationalCharacterStringType(
					"NCHAR VARYING",
					"1",
					4,
					12,
					"NVARCHAR",
					"NATIONAL CHARACTER VARYING",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.CharacterTextFormatter",
					true,
					true));

			addLocal("_5", sybase,
				createSQLNationalCharacterStringType(
					"NATIONAL CHARACTER VARYING",
					"1",
					4,
					12,
					"NVARCHAR",
					"NATIONAL CHARACTER VARYING",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.CharacterTextFormatter",
					true,
					true));

			addLocal("_6", sybase,
				createSQLNationalCharacterStringType(
					"NATIONAL CHAR VARYING",
					"1",
					4,
					12,
					"NVARCHAR",
					"NATIONAL CHARACTER VARYING",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.CharacterTextFormatter",
					true,
					true));

			addLocal("_7", sybase,
				createSQLNationalCharacterStringType(
					"NATIONAL CHAR",
					"1",
					3,
					1,
					"NCHARACTER",
					"NATIONAL CHARACTER",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.CharacterTextFormatter",
					true,
					true));

			//decimal
			//numeric(5,0)
			addLocal("_1", sybase,
				createSQLNumeric(
					"NUMERIC",
					"5",
					"0",
					10,
					2,
					"NUMERIC",
					"NUMERIC",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.NumericTextFormatter",
					true,
					true));

			//numeric(19,0)
			addLocal("_2", sybase,
				createSQLNumeric(
					"NUMERIC",
					"19",
					"0",
					10,
					-5,
					"NUMERIC",
					"NUMERIC",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.NumericTextFormatter",
					true,
					true));

			addLocal("_3", sybase,
				createSQLNumeric(
					"DECIMAL",
					"5",
					"0",
					11,
					3,
					"DECIMAL",
					"DECIMAL",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.NumericTextFormatter",
					true,
					true));

			// MONEY has a length of 19
			addLocal("_4", sybase,
					createSQLNumeric(
					"MONEY",
					"19",
					"4",
					11,
					3,
					"MONEY",
					"DECIMAL",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.SimpleTextFormatter",
					true,
					true));

			// SMALLMONEY has a size of 10
			addLocal("_5", sybase,
				createSQLNumeric(
					"SMALLMONEY",
					"10",
					"4",
					11,
					3,
					"SMALLMONEY",
					"DECIMAL",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.SimpleTextFormatter",
					true,
					true));
			addLocal("_6", sybase,
				createSQLNumeric(
					"DEC",
					"5",
					"0",
					11,
					3,
					"DECIMAL",
					"DECIMAL",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.NumericTextFormatter",
					true,
					true));

			//INTEGER types
			//INT
			addLocal("_1", sybase,
				createSQLExactNumeric(
					"INT",
					12,
					4,
					"INT",
					"INTEGER",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.SimpleTextFormatter",
					true,
					true));

			//SMALLINT
			addLocal("_2", sybase,
				createSQLExactNumeric(
					"SMALLINT",
					13,
					5,
					"SMALLINT",
					"SMALLINT",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.SimpleTextFormatter",
					true,
					true));

			//TINYINT
			addLocal("_3", sybase,
				createSQLExactNumeric(
					"TINYINT",
					13,
					-6,
					"TINYINT",
					"SMALLINT",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.SimpleTextFormatter",
					true,
					true));

			//INTEGER
			addLocal("_4", sybase,
				createSQLExactNumeric(
					"INTEGER",
					12,
					4,
					"INT",
					"INTEGER",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.SimpleTextFormatter",
					true,
					true));


			//Float
			addLocal("_1", sybase,
				createSQLFloat(
					"FLOAT",
					null,
					14,
					6,
					"FLOAT",
					"FLOAT",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.FloatTextFormatter",
					true,
					true));

			//REAL
			addLocal("_1", sybase,
				createSQLApproximateNumeric(
					"REAL",
					15,
					7,
					"REAL",
					"REAL",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.SimpleTextFormatter",
					true,
					true));

			//DOUBLE PRECISION
			addLocal("_2", sybase,
				createSQLApproximateNumeric(
					"DOUBLE PRECISION",
					16,
					8,
					"DOUBLE PRECISION",
					"DOUBLE PRECISION",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.SimpleTextFormatter",
					true,
					true));

			//Boolean
			addLocal("_1", sybase,
				createSQLBoolean(
					"BIT",
					6,
					-7,
					"BIT",
					"BOOLEAN",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.SimpleTextFormatter",
					false,
					true));

			//TIMESTAMP
			addLocal("_1", sybase,
				createSQLTimestamp(
					"DATETIME",
					"3",
          false,
					19,
					93,
					"DATETIME",
					"TIMESTAMP",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.SimpleTextFormatter",
					true,
					true));

			addLocal("_2", sybase,
				createSQLTimestamp(
					"SMALLDATETIME",
					"3",
          false,
					19,
					93,
					"SMALLDATETIME",
					"TIMESTAMP",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.SimpleTextFormatter",
					true,
					true));


			// DATETIME is registered again with codes 91 (DATE) and 92 (TIME), with no precision,
			// so date-only and time-only columns also map to DATETIME.
			addLocal("_3", sybase,
				createSQLTimestamp(
					"DATETIME",
					null,
          false,
					19,
					91,
					"DATETIME",
					"TIMESTAMP",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.SimpleTextFormatter",
					true,
					true));

			addLocal("_4", sybase,
				createSQLTimestamp(
					"DATETIME",
					null,
          false,
					19,
					92,
					"DATETIME",
					"TIMESTAMP",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.SimpleTextFormatter",
					true,
					true));

			// Saving is the last step in the try, so any failure while adding a type ends the
			// process with nothing written for this vendor. Driver, filter and metadata setup
			// happen outside the try, so an exception there is not caught here.
			save(sybasev);

		} catch (Exception e) {
			System.err.println("<BR>Caught exception while adding a primitive: " + e + "<BR>");
			System.exit(1);

		}
		return;
	}

	private void generateSYBASE12PrimitiveDoc() {


		int dom = 9; // Sybase 12 domain, SQLVendorType.get(n)

		// create the primitives
		SQLPrimitives sybasev12 = factory.createSQLPrimitives();

		// Mirrors the Sybase 11 setup, except that the check constraint name length is 28 here
		// instead of 30.
		sybasev12v.setDomainType(SQLVendorType.get(dom));

		sybasev12v.setAllowSchemas(true);
		sybasev12v.setAllowViews(true);
		sybasev12v.setDataTypeSet(sybasev12);
		sybasev12v.setDefaultSchema("NULLID");
		sybasev12v.setDelimitingChar("\"");
		sybasev12v.setDbNameLength(28);
		sybasev12v.setSchNameLength(28);
		sybasev12v.setTblNameLength(28);
		sybasev12v.setColNameLength(28);
		sybasev12v.setViewNameLength(28);
		sybasev12v.setIdxNameLength(28);
		sybasev12v.setPkNameLength(28);
		sybasev12v.setFkNameLength(28);
		sybasev12v.setChkNameLength(28);
		sybasev12v.setPkLength(600);
		sybasev12v.setFkLength(600);
		sybasev12v.setChkLength(600);
		sybasev12v.setUniLength(600);

		EList md = sybasev12v.getMetaData();
		md.add(createNameValuePair(METADATA_SELECT_REQUIRES_COLUMNS, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_CAST, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DDL, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DML, "TRUE"));

		createResources(sybasev12v);

		// Create Driver
		JDBCDriver other = createJDBCDriver("_1", null, "Other Sybase Driver", null, null, sybasev12v, "JDBCReader");
		other.setHostSubnameTemplate("{1}:");
		other.setPortSubnameTemplate("{2}:");
		other.setDbSubnameTemplate("{3}");

		JDBCDriver sybnet = createJDBCDriver("_2", new String[] { "Sybase SQL Server", "Adaptive Server Enterprise" }, "jConnect 5.x JDBC DRIVER", "sybase", "com.sybase.jdbc2.jdbc.SybDriver", sybasev12v, "SybaseReader");
		sybnet.setIsLocal(false);
		sybnet.setSubprotocolTemplate("{0}:Tds:");
		sybnet.setHostSubnameTemplate("{1}");
		sybnet.setPortSubnameTemplate(":{2}");
		sybnet.setDbSubnameTemplate("/{3}");


		// System Filter
		Filter filter = factory.createFilter();
		sybasev12v.setSystemFilter(filter);
		addFilterElement(filter, "dbo", 1, 1);

		// System Object Filter type set
		EList ftset = sybasev12v.getFilterTypeSet();
		addVendorFilterType(factory, ftset, FilterTarget.VIEW_LITERAL);
		addVendorFilterType(factory, ftset, FilterTarget.STORED_PROCEDURE_LITERAL);

		// Reads the data type set that generateSYBASE11PrimitiveDoc attached to sybasev, so that
		// method must run first. If it has not, the lookup fails inside this try, and the whole
		// run exits before the Sybase 12 document is saved.
		try {
			// reference the Sybase 11 types
			EList types = sybasev.getDataTypeSet().getTypes();
			Iterator i = types.iterator();

			while (i.hasNext()) {
				// Each element is cast to RDBPredefinedType. A list entry of any other class
				// throws ClassCastException, which the catch turns into exit(1).
				addRef(sybasev12, (RDBPredefinedType) i.next());
			}

			save(sybasev12v);

		} catch (Exception e) {
			System.err.println("<BR>Caught exception while adding a primitive: " + e + "<BR>");
			System.exit(1);
		}
		return;
	}

	private void generateSYBASE125PrimitiveDoc() {


		int dom = 20; // Sybase 12.5 domain, SQLVendorType.get(n)

		// create the primitives
		SQLPrimitives sybasev125 = factory.createSQLPrimitives();

		// Setup is the same as for Sybase 12, except for the driver product list.
		sybasev125v.setDomainType(SQLVendorType.get(dom));

		sybasev125v.setAllowSchemas(true);
		sybasev125v.setAllowViews(true);
		sybasev125v.setDataTypeSet(sybasev125);
		sybasev125v.setDefaultSchema("NULLID");
		sybasev125v.setDelimitingChar("\"");
		sybasev125v.setDbNameLength(28);
		sybasev125v.setSchNameLength(28);
		sybasev125v.setTblNameLength(28);
		sybasev125v.setColNameLength(28);
		sybasev125v.setViewNameLength(28);
		sybasev125v.setIdxNameLength(28);
		sybasev125v.setPkNameLength(28);
		sybasev125v.setFkNameLength(28);
		sybasev125v.setChkNameLength(28);
		sybasev125v.setPkLength(600);
		sybasev125v.setFkLength(600);
		sybasev125v.setChkLength(600);
		sybasev125v.setUniLength(600);

		EList md = sybasev125v.getMetaData();
		md.add(createNameValuePair(METADATA_SELECT_REQUIRES_COLUMNS, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_CAST, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DDL, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DML, "TRUE"));

		createResources(sybasev125v);

		// Create Driver
		JDBCDriver other = createJDBCDriver("_1", null, "Other Sybase Driver", null, null, sybasev125v, "JDBCReader");
		other.setHostSubnameTemplate("{1}:");
		other.setPortSubnameTemplate("{2}:");
		other.setDbSubnameTemplate("{3}");

		// Unlike the Sybase 11 and 12 drivers, only "Adaptive Server Enterprise" is listed here.
		JDBCDriver sybnet = createJDBCDriver("_2", new String[] { "Adaptive Server Enterprise" }, "jConnect 5.x JDBC DRIVER", "sybase", "com.sybase.jdbc2.jdbc.SybDriver", sybasev125v, "SybaseReader");
		sybnet.setIsLocal(false);
		sybnet.setSubprotocolTemplate("{0}:Tds:");
		sybnet.setHostSubnameTemplate("{1}");
		sybnet.setPortSubnameTemplate(":{2}");
		sybnet.setDbSubnameTemplate("/{3}");


		// System Filter
		Filter filter = factory.createFilter();
		sybasev125v.setSystemFilter(filter);
		addFilterElement(filter, "dbo", 1, 1);

		// System Object Filter type set
		EList ftset = sybasev125v.getFilterTypeSet();
		addVendorFilterType(factory, ftset, FilterTarget.VIEW_LITERAL);
		addVendorFilterType(factory, ftset, FilterTarget.STORED_PROCEDURE_LITERAL);

		// Depends on generateSYBASE12PrimitiveDoc having run, because the Sybase 12 data type set
		// is read here. The 12.5 set therefore starts with every type the 12 set holds, and the
		// Unicode types below are added on top.
		try {
			// reference the Sybase 12 types
			EList types = sybasev12v.getDataTypeSet().getTypes();
			Iterator i = types.iterator();

			while (i.hasNext()) {
				addRef(sybasev125, (RDBPredefinedType) i.next());
			}


			//UNICHAR

			addLocal("_6", sybasev125,
				createSQLCharacterStringType(
					"UNICHAR",
					"800",
					"1",
					0,
					1,
					"UNICHAR",
					"CHARACTER",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.CharacterTextFormatter",
					true,
					true));

			addLocal("_7", sybasev125,
				createSQLCharacterStringType(
					"UNICODE CHARACTER",
					"800",
					"1",
					0,
					1,
					"UNICHAR",
					"CHARACTER",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.CharacterTextFormatter",
					true,
					true));

			addLocal("_8", sybasev125,
				createSQLCharacterStringType(
					"UNIVARCHAR",
					"800",
					"1",
					1,
					12,
					"UNIVARCHAR",
					"CHARACTER VARYING",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.CharacterTextFormatter",
					true,
					true));

			addLocal("_9", sybasev125,
				createSQLCharacterStringType(
					"UNICODE CHARACTER VARYING",
					"800",
					"1",
					1,
					12,
					"UNIVARCHAR",
					"CHARACTER VARYING",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.CharacterTextFormatter",
					true,
					true));

			addLocal("_10", sybasev125,
				createSQLCharacterStringType(
					"UNICODE CHAR VARYING",
					"800",
					"1",
					1,
					12,
					"UNIVARCHAR",
					"CHARACTER VARYING",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.CharacterTextFormatter",
					true,
					true));


			save(sybasev125v);

		} catch (Exception e) {
			System.err.println("<BR>Caught exception while adding a primitive: " + e + "<BR>");
			System.exit(1);
		}
		return;
	}

	/**
	 * Fills in the vendor object for this dialect: name limits, metadata flags, JDBC drivers,
	 * filters and the full set of type mappings, then saves it. Both factory and mssqlserverV70v
	 * are dereferenced without checks, so they must be set before this runs.
	 */
	private void generateMSSQLSERVERV7PrimitiveDoc() {
		int dom = 14;

		// This empty primitives set is attached to the vendor at once. Every addLocal call below
		// fills this same object, so the set that gets saved is the one attached here.
		SQLPrimitives mssqlserverV70 = factory.createSQLPrimitives();
		mssqlserverV70v.setDomainType(SQLVendorType.get(dom));
		mssqlserverV70v.setAllowSchemas(true);
		mssqlserverV70v.setAllowViews(true);
		mssqlserverV70v.setDataTypeSet(mssqlserverV70);

		mssqlserverV70v.setDefaultSchema("NULLID");
		mssqlserverV70v.setDelimitingChar("\"");

		// The database name limit differs from the 128 used for every other identifier.
		mssqlserverV70v.setDbNameLength(123);
		mssqlserverV70v.setSchNameLength(128);
		mssqlserverV70v.setTblNameLength(128);
		mssqlserverV70v.setColNameLength(128);
		mssqlserverV70v.setViewNameLength(128);
		mssqlserverV70v.setIdxNameLength(128);
		mssqlserverV70v.setPkNameLength(128);
		mssqlserverV70v.setFkNameLength(128);
		mssqlserverV70v.setChkNameLength(128);
		// Key and unique lengths are 900, while the check length is 8000.
		mssqlserverV70v.setPkLength(900);
		mssqlserverV70v.setFkLength(900);
		mssqlserverV70v.setChkLength(8000);
		mssqlserverV70v.setUniLength(900);

		// Each flag is stored as a name/value pair whose value is the string "TRUE".
		EList md = mssqlserverV70v.getMetaData();
		md.add(createNameValuePair(METADATA_SELECT_REQUIRES_COLUMNS, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_CAST, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DDL, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DML, "TRUE"));

		createResources(mssqlserverV70v);

		// The generic driver sets only the host, port and database templates, with no subprotocol
		// or class name. The two named drivers below set all four templates, each with its own
		// separators around placeholders {1}, {2} and {3}.
		JDBCDriver other =
			createJDBCDriver("_1", null, "Other SQL Server Driver", null, null,
				mssqlserverV70v, "JDBCReader");
		other.setHostSubnameTemplate("{1}:");
		other.setPortSubnameTemplate("{2}:");
		other.setDbSubnameTemplate("{3}");

		JDBCDriver sqlserver =
			createJDBCDriver("_2", new String[] { "Microsoft SQL Server" }, "WebSphere Connect JDBC DRIVER", "ibm:sqlserver",
				"com.ibm.websphere.jdbc.sqlserver.SQLServerDriver", mssqlserverV70v, "MSSQLServerReader");
		sqlserver.setIsLocal(false);
		sqlserver.setDefaultPortNumber("1433");
		sqlserver.setSubprotocolTemplate("{0}:");
		sqlserver.setHostSubnameTemplate("//{1}");
		sqlserver.setPortSubnameTemplate(":{2}");
		sqlserver.setDbSubnameTemplate(";SelectMethod=cursor;DatabaseName={3}");

		JDBCDriver ddtek =
			createJDBCDriver("_3", new String[] { "Microsoft SQL Server" }, "DataDirect SequeLink 5.3 DRIVER", "sequelink",
				"com.ddtek.jdbc.sequelink.SequeLinkDriver", mssqlserverV70v, "MSSQLServerReader");
		ddtek.setIsLocal(false);
		ddtek.setDefaultPortNumber("19996");
		ddtek.setSubprotocolTemplate("{0}:");
		ddtek.setHostSubnameTemplate("//{1}");
		ddtek.setPortSubnameTemplate(":{2}");
		ddtek.setDbSubnameTemplate(";databaseName={3}");

		Filter filter = factory.createFilter();
		mssqlserverV70v.setSystemFilter(filter);
		// The system filter has a single element, for "dbo".
		addFilterElement(filter, "dbo", 1, 1);

		EList ftset = mssqlserverV70v.getFilterTypeSet();
		addVendorFilterType(factory, ftset, FilterTarget.VIEW_LITERAL);
		addVendorFilterType(factory, ftset, FilterTarget.STORED_PROCEDURE_LITERAL);

		// These are fully qualified class names held as plain strings. Renaming or moving a
		// formatter class means editing these values by hand.
		String TEXTFORMAT_TEXT = "com.ibm.etools.rdbschemagen.formatter.mssqlserver.SimpleTextFormatter";
		String TEXTFORMAT_CHAR = "com.ibm.etools.rdbschemagen.formatter.mssqlserver.CharacterTextFormatter";
		String TEXTFORMAT_BINARY = "com.ibm.etools.rdbschemagen.formatter.mssqlserver.BinaryTextFormatter";
		String TEXTFORMAT_NUMBER = "com.ibm.etools.rdbschemagen.formatter.mssqlserver.NumericTextFormatter";
		String TEXTFORMAT_FLOAT = "com.ibm.etools.rdbschemagen.formatter.mssqlserver.FloatTextFormatter";

		// Registration is all-or-nothing. Any exception from an addLocal call skips save and ends
		// the process with status 1, so nothing is saved for a half-built type set.
		try {
			// Binary String Types
			addLocal(
				"_1",
				mssqlserverV70,
				createSQLBinaryLargeObject("IMAGE", "2", "G", 9, Types.BLOB, "IMAGE", "BINARY LARGE OBJECT", false, dom, TEXTFORMAT_TEXT, false, true));
			// IMAGE is registered a second time under a different JDBC type code. Removing either
			// entry drops the mapping for that code only.
			addLocal(
				"_2",
				mssqlserverV70,
				createSQLBinaryLargeObject("IMAGE", "2", "G", 9, Types.LONGVARBINARY, "IMAGE", "BINARY LARGE OBJECT", false, dom, TEXTFORMAT_TEXT, false, true));
			// The ids "_1", "_2" and so on restart in each type group. They repeat across groups,
			// so they are not unique in the set as a whole.
			addLocal(
				"_4",
				mssqlserverV70,
				createSQLBinaryLargeObject("BINARY", "1", null, 9, Types.BINARY, "BINARY", "BINARY LARGE OBJECT", true, dom, TEXTFORMAT_BINARY, true, true));
			addLocal(
				"_5",
				mssqlserverV70,
				createSQLBinaryLargeObject("VARBINARY", "1", null, 9, Types.VARBINARY, "VARBINARY", "BINARY LARGE OBJECT", true, dom, TEXTFORMAT_BINARY, true, true));
			addLocal(
				"_3",
				mssqlserverV70,
				createSQLBinaryLargeObject("BINARY VARYING", "1", null, 9, Types.VARBINARY, "VARBINARY", "BINARY LARGE OBJECT", true, dom, TEXTFORMAT_BINARY, true, true));

			// CHAR String Types	
			addLocal(
				"_1",
				mssqlserverV70,
				createSQLCharacterStringType("CHAR", "800", "1", 0, Types.CHAR, "CHAR", "CHARACTER", true, dom, TEXTFORMAT_CHAR, true, true));
			addLocal(
				"_2",
				mssqlserverV70,
				createSQLCharacterStringType("VARCHAR", "800", "1", 1, Types.VARCHAR, "VARCHAR", "CHARACTER VARYING", true, dom, TEXTFORMAT_CHAR, true, true));
			addLocal(
				"_3",
				mssqlserverV70,
				createSQLCharacterStringType("CHARACTER", "800", "1", 0, Types.CHAR, "CHAR", "CHARACTER", true, dom, TEXTFORMAT_CHAR, true, true));
			addLocal(
				"_4",
				mssqlserverV70,
				createSQLCharacterStringType("CHARACTER VARYING", "800", "1", 1, Types.VARCHAR, "VARCHAR", "CHARACTER VARYING", true, dom, TEXTFORMAT_CHAR, true, true));
			addLocal(
				"_5",
				mssqlserverV70,
				createSQLCharacterStringType("CHAR VARYING", "800", "1", 1, Types.VARCHAR, "VARCHAR", "CHARACTER VARYING", true, dom, TEXTFORMAT_CHAR, true, true));
			addLocal(
				"_6",
				mssqlserverV70,
				createSQLCharacterStringType("UNIQUEIDENTIFIER", "800", "36", 0, Types.CHAR, "UNIQUEIDENTIFIER", "CHARACTER", false, dom, TEXTFORMAT_TEXT, true, true));

			addLocal(
				"_1",
				mssqlserverV70,
				createSQLCharacterLargeObject("TEXT", "800", "1", "G", 2, Types.CLOB, "TEXT", "CHARACTER LARGE OBJECT", false, dom, TEXTFORMAT_TEXT, false, true));
			addLocal(
				"_2",
				mssqlserverV70,
				createSQLCharacterLargeObject("TEXT", "800", "1", "G", 2, Types.LONGVARCHAR, "TEXT", "CHARACTER LARGE OBJECT", false, dom, TEXTFORMAT_TEXT, false, true));

			// NCHAR String Types
			addLocal(
				"_1",
				mssqlserverV70,
				createSQLNationalCharacterStringType("NCHAR", "1", 3, Types.CHAR, "NCHAR", "NATIONAL CHARACTER", true, dom, TEXTFORMAT_CHAR, true, true));
			addLocal(
				"_2",
				mssqlserverV70,
				createSQLNationalCharacterStringType("NVARCHAR", "1", 4, Types.VARCHAR, "NVARCHAR", "NATIONAL CHARACTER VARYING", true, dom, TEXTFORMAT_CHAR, true, true));
			addLocal(
				"_3",
				mssqlserverV70,
				createSQLNationalCharacterStringType("NATIONAL CHARACTER", "1", 3, Types.CHAR, "NCHAR", "NATIONAL CHARACTER", true, dom, TEXTFORMAT_CHAR, true, true));
			addLocal(
				"_4",
				mssqlserverV70,
				createSQLNationalCharacterStringType("NATIONAL CHAR", "1", 3, Types.CHAR, "NCHAR", "NATIONAL CHARACTER", true, dom, TEXTFORMAT_CHAR, true, true));
			addLocal(
				"_5",
				mssqlserverV70,
				createSQLNationalCharacterStringType("NATIONAL CHARACTER VARYING", "1", 4, Types.VARCHAR, "NVARCHAR", "NATIONAL CHARACTER VARYING", true, dom, TEXTFORMAT_CHAR, true, true));
			addLocal(
				"_6",
				mssqlserverV70,
				createSQLNationalCharacterStringType("NATIONAL CHAR VARYING", "1", 4, Types.VARCHAR, "NVARCHAR", "NATIONAL CHARACTER VARYING", true, dom, TEXTFORMAT_CHAR, true, true));

			addLocal(
				"_1",
				mssqlserverV70,
				createSQLNationalCharacterLargeObject("NTEXT", "1", "G", 5, Types.CLOB, "NTEXT", "NATIONAL CHARACTER LARGE OBJECT", false, dom, TEXTFORMAT_TEXT, false, true));
			addLocal(
				"_2",
				mssqlserverV70,
				createSQLNationalCharacterLargeObject("NATIONAL TEXT", "1", "G", 5, Types.CLOB, "NTEXT", "NATIONAL CHARACTER LARGE OBJECT", false, dom, TEXTFORMAT_TEXT, false, true));

			// Numeric mapping
			addLocal(
				"_1",
				mssqlserverV70,
				createSQLNumeric("NUMERIC", "38", "0", 10, Types.NUMERIC, "NUMERIC", "NUMERIC", true, dom, TEXTFORMAT_NUMBER, true, true));
			addLocal(
				"_2",
				mssqlserverV70,
				createSQLNumeric("DECIMAL", "38", "0", 11, Types.DECIMAL, "DECIMAL", "DECIMAL", true, dom, TEXTFORMAT_NUMBER, true, true));

			addLocal(
				"_3",
				mssqlserverV70,
				createSQLNumeric("MONEY", "16", "4", 11, Types.DECIMAL, "MONEY", "DECIMAL", false, dom, TEXTFORMAT_TEXT, true, true));
			addLocal(
				"_4",
				mssqlserverV70,
				createSQLNumeric("SMALLMONEY", "8", "4", 11, Types.DECIMAL, "SMALLMONEY", "DECIMAL", false, dom, TEXTFORMAT_TEXT, true, true));

			addLocal(
				"_5",
				mssqlserverV70,
				createSQLNumeric("DEC", "38", "0", 11, Types.DECIMAL, "DECIMAL", "DECIMAL", true, dom, TEXTFORMAT_NUMBER, true, true));

			// Exact Numeric Types
			addLocal(
				"_2",
				mssqlserverV70,
				createSQLExactNumeric("INT", 12, Types.INTEGER, "INT", "INTEGER", false, dom, TEXTFORMAT_TEXT, true, true));
			addLocal(
				"_6",
				mssqlserverV70,
				createSQLExactNumeric("INT", 12, Types.BIGINT, "INT", "INTEGER", false, dom, TEXTFORMAT_TEXT, true, true));
			addLocal(
				"_3",
				mssqlserverV70,
				createSQLExactNumeric("SMALLINT", 13, Types.SMALLINT, "SMALLINT", "SMALLINT", false, dom, TEXTFORMAT_TEXT, true, true));
			addLocal(
				"_4",
				mssqlserverV70,
				createSQLExactNumeric("TINYINT", 13, Types.TINYINT, "TINYINT", "SMALLINT", false, dom, TEXTFORMAT_TEXT, true, true));
			addLocal(
				"_5",
				mssqlserverV70,
				createSQLExactNumeric("INTEGER", 12, Types.INTEGER, "INT", "INTEGER", false, dom, TEXTFORMAT_TEXT, true, true));

			// Approximate Numeric Types
			addLocal(
				"_1",
				mssqlserverV70,
				createSQLApproximateNumeric("REAL", 15, Types.REAL, "REAL", "REAL", false, dom, TEXTFORMAT_TEXT, true, true));
			addLocal(
				"_2",
				mssqlserverV70,
				createSQLApproximateNumeric("DOUBLE PRECISION", 16, Types.DOUBLE, "FLOAT", "DOUBLE PRECISION", false, dom, TEXTFORMAT_TEXT, true, true));

			// FLOAT type
			addLocal(
				"_1",
				mssqlserverV70,
				createSQLFloat("FLOAT", null, 14, Types.FLOAT, "FLOAT", "FLOAT", true, dom, TEXTFORMAT_FLOAT, true, true));

			// BOOLEAN type
			addLocal(
				"_1",
				mssqlserverV70,
				createSQLBoolean("BIT", 6, Types.BIT, "BIT", "BOOLEAN", false, dom, TEXTFORMAT_TEXT, false, true));

			// TIMESTAMP type 
			String format = "3";
			// This one format value is shared by all four timestamp entries. Changing it changes
			// DATETIME and SMALLDATETIME together.
			addLocal(
				"_1",
				mssqlserverV70,
				createSQLTimestamp("DATETIME", format, false, 19, Types.TIMESTAMP, "DATETIME", "TIMESTAMP", false, dom, TEXTFORMAT_TEXT, true, true));
			addLocal(
				"_2",
				mssqlserverV70,
				createSQLTimestamp("SMALLDATETIME", format, false, 19, Types.TIMESTAMP, "SMALLDATETIME", "TIMESTAMP", false, dom, TEXTFORMAT_TEXT, true, true));

			// DATETIME is also registered for Types.DATE and Types.TIME, under ids "_3" and "_4".
			addLocal(
				"_3",
				mssqlserverV70,
				createSQLTimestamp("DATETIME", format, false, 19, Types.DATE, "DATETIME", "TIMESTAMP", false, dom, TEXTFORMAT_TEXT, true, true));
			addLocal(
				"_4",
				mssqlserverV70,
				createSQLTimestamp("DATETIME", format, false, 19, Types.TIME, "DATETIME", "TIMESTAMP", false, dom, TEXTFORMAT_TEXT, true, true));

			save(mssqlserverV70v);

		}
		catch (Exception e) {
			// The message is wrapped in "<BR>" markers and sent to standard error.
			System
				.err
				.println("<BR>Caught exception while adding a primitive: "
					+ e + "<BR>");
			System.exit(1);
		}
	}

	/**
	 * Builds the SQL Server 2000 vendor. Its types are the V70 types minus one, plus a local
	 * BIGINT.
	 */
	private void generateMSSQLSERVERPrimitiveDoc() {
		int dom = 10;

		SQLPrimitives mssqlserver2000 = factory.createSQLPrimitives();
		// The same domain value is passed to every type created below and must stay in step with
		// this.
		mssqlserver2000v.setDomainType(SQLVendorType.get(dom));
		mssqlserver2000v.setAllowSchemas(true);
		mssqlserver2000v.setAllowViews(true);
		mssqlserver2000v.setDataTypeSet(mssqlserver2000);
		mssqlserver2000v.setDefaultSchema("NULLID");

		mssqlserver2000v.setDelimitingChar("\"");

		mssqlserver2000v.setDbNameLength(123);
		mssqlserver2000v.setSchNameLength(128);
		mssqlserver2000v.setTblNameLength(128);
		mssqlserver2000v.setColNameLength(128);
		mssqlserver2000v.setViewNameLength(128);
		mssqlserver2000v.setIdxNameLength(128);
		mssqlserver2000v.setPkNameLength(128);
		mssqlserver2000v.setFkNameLength(128);
		mssqlserver2000v.setChkNameLength(128);
		mssqlserver2000v.setPkLength(900);
		mssqlserver2000v.setFkLength(900);
		mssqlserver2000v.setChkLength(900);
		mssqlserver2000v.setUniLength(8000);

		// Items added to this list become the vendor's metadata.
		EList md = mssqlserver2000v.getMetaData();

		md.add(createNameValuePair(METADATA_SELECT_REQUIRES_COLUMNS, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_CAST, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DDL, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DML, "TRUE"));
		// The same key may appear several times. Each entry adds one allowed option, in the order
		// given.
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "NO ACTION"));
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "CASCADE"));
		md.add(createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS, "NO ACTION"));
		md.add(createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS, "CASCADE"));

		createResources(mssqlserver2000v);
		{
			// Generic driver with no subprotocol or class name. It only has the host, port and
			// database templates.
			JDBCDriver other = createJDBCDriver("_1", null, "Other SQL Server Driver", null, null, mssqlserver2000v, "JDBCReader");
			other.setHostSubnameTemplate("{1}:");
			other.setPortSubnameTemplate("{2}:");
			other.setDbSubnameTemplate("{3}");
		}
		{
			// Templates use {0} subprotocol, {1} host, {2} port and {3} database. For host h and
			// database d, the parts are "datadirect:sqlserver:", "//h", ":1433" and
			// ";SelectMethod=cursor;DatabaseName=d".
			JDBCDriver sqlserver = createJDBCDriver("_2", new String[]{"Microsoft SQL Server"}, "DataDirect Connect JDBC DRIVER",
				"datadirect:sqlserver", "com.ddtek.jdbc.sqlserver.SQLServerDriver", mssqlserver2000v, "MSSQLServerReader");
			sqlserver.setIsLocal(false);
			sqlserver.setDefaultPortNumber("1433");
			sqlserver.setSubprotocolTemplate("{0}:");
			sqlserver.setHostSubnameTemplate("//{1}");
			sqlserver.setPortSubnameTemplate(":{2}");
			sqlserver.setDbSubnameTemplate(";SelectMethod=cursor;DatabaseName={3}");
		}
		{
			JDBCDriver wssqlserver = createJDBCDriver("_3", new String[]{"Microsoft SQL Server"}, "WebSphere Connect JDBC DRIVER",
				"ibm:sqlserver", "com.ibm.websphere.jdbc.sqlserver.SQLServerDriver", mssqlserver2000v, "MSSQLServerReader");
			wssqlserver.setIsLocal(false);
			wssqlserver.setDefaultPortNumber("1433");
			wssqlserver.setSubprotocolTemplate("{0}:");
			wssqlserver.setHostSubnameTemplate("//{1}");
			wssqlserver.setPortSubnameTemplate(":{2}");
			wssqlserver.setDbSubnameTemplate(";SelectMethod=cursor;DatabaseName={3}");
		}
		{
			// Same layout as the drivers above, but with its own default port and a lower-case
			// "databaseName" key.
			JDBCDriver ddtek = createJDBCDriver("_4", new String[]{"Microsoft SQL Server"}, "DataDirect SequeLink 5.3 DRIVER",
				"sequelink", "com.ddtek.jdbc.sequelink.SequeLinkDriver", mssqlserver2000v, "MSSQLServerReader");
			ddtek.setIsLocal(false);
			ddtek.setDefaultPortNumber("19996");
			ddtek.setSubprotocolTemplate("{0}:");
			ddtek.setHostSubnameTemplate("//{1}");
			ddtek.setPortSubnameTemplate(":{2}");
			ddtek.setDbSubnameTemplate(";databaseName={3}");
		}

		Filter filter = factory.createFilter();
		mssqlserver2000v.setSystemFilter(filter);
		// The system filter is set on the vendor first, and this element is then added to that
		// same object.
		addFilterElement(filter, "dbo", 1, 1);
		EList ftset = mssqlserver2000v.getFilterTypeSet();
		// Each call adds one vendor filter type to the live filter type set.
		addVendorFilterType(factory, ftset, FilterTarget.VIEW_LITERAL);
		addVendorFilterType(factory, ftset, FilterTarget.STORED_PROCEDURE_LITERAL);

		/***** New predefined types should be added in this section *****/

		try {

			// Get ref types that are in V70
			XMLResource mssqlserverV70prim_res = (XMLResource) mssqlserverV70v.getDataTypeSet().eResource();
			// Every type here must have an ID in the V70 resource. A type without one makes the ID
			// comparison throw, which ends the process in the catch below.
			EList types = mssqlserverV70v.getDataTypeSet().getTypes();
			Iterator i = types.iterator();
			while (i.hasNext()) {
				RDBPredefinedType t = (RDBPredefinedType) i.next();
				// Do not add SQLExactNumeric_6 to mssqlserver 2000

				if (!mssqlserverV70prim_res.getID(t).equalsIgnoreCase("SQLExactNumeric_6")) {
					addRef(mssqlserver2000, t);
				}

			}

			// BIGINT is added after the references and is the only type defined locally for 2000.
			addLocal("_1", mssqlserver2000, createSQLExactNumeric("BIGINT", 12, -5, "BIGINT", "INTEGER", false, dom,
				"com.ibm.etools.rdbschemagen.formatter.mssqlserver.SimpleTextFormatter", true, true));
			// Saving runs only after every type is added. Any exception above skips the save and
			// ends the process with status 1, so no half-built document is written.
			save(mssqlserver2000v);

		} catch (Exception e) {
			System.err.println("<BR>Caught exception while adding a primitive: " + e + "<BR>");
			System.exit(1);
		}
	}


	/**
	 * Builds the MySQL vendor. All of its types are defined locally, with none taken from another
	 * vendor.
	 */
	private void generateMYSQLPrimitiveDoc() {
		int dom = 11;

		SQLPrimitives mysql = factory.createSQLPrimitives();
		mysqlv.setDomainType(SQLVendorType.get(dom));
		// Schemas are turned off, which matches the zero schema name length below.
		mysqlv.setAllowSchemas(false);
		mysqlv.setAllowViews(false);
		mysqlv.setDataTypeSet(mysql);

		mysqlv.setDelimitingChar("\"");

		mysqlv.setDbNameLength(64);
		mysqlv.setSchNameLength(0);
		mysqlv.setTblNameLength(64);
		mysqlv.setColNameLength(64);
		mysqlv.setViewNameLength(64);
		mysqlv.setIdxNameLength(64);
		mysqlv.setPkNameLength(64);
		mysqlv.setFkNameLength(64);
		mysqlv.setChkNameLength(64);

		EList md = mysqlv.getMetaData();

		md.add(createNameValuePair(METADATA_SELECT_REQUIRES_COLUMNS, "FALSE"));
		md.add(createNameValuePair(METADATA_ALLOW_CAST, "FALSE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DDL, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DML, "TRUE"));
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "NO ACTION"));
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "CASCADE"));
		// MySQL lists five options for each of ON DELETE and ON UPDATE. SQL Server lists two.
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "RESTRICT"));
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "SET DEFAULT"));
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "SET NULL"));
		md.add(createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS, "NO ACTION"));
		md.add(createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS, "CASCADE"));
		md.add(createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS, "RESTRICT"));
		md.add(createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS, "SET DEFAULT"));
		md.add(createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS, "SET NULL"));

		createResources(mysqlv);

		{
			JDBCDriver other = createJDBCDriver("_1", null, "Other MySQL Driver", null, null, mysqlv, "JDBCReader");
			other.setHostSubnameTemplate("{1}:");
			other.setPortSubnameTemplate("{2}:");
			other.setDbSubnameTemplate("{3}");
		}

		{
			// Local driver with no host, port or default port. Its database template is fixed to
			// localhost, so only {3} is filled.
			JDBCDriver mysqlapp = createJDBCDriver("_2", new String[]{"MySQL"}, "MM.MySQL JDBC APP DRIVER",
				"mysql", "org.gjt.mm.mysql.Driver", mysqlv, "MySQLReader");
			mysqlapp.setIsLocal(true);
			mysqlapp.setSubprotocolTemplate("{0}://");
			mysqlapp.setDbSubnameTemplate("localhost/{3}");
		}
		{
			JDBCDriver mysqlnet = createJDBCDriver("_3", new String[]{"MySQL"}, "MM.MySQL JDBC NET DRIVER",
				"mysql", "org.gjt.mm.mysql.Driver", mysqlv, "MySQLReader");
			mysqlnet.setIsLocal(false);
			mysqlnet.setDefaultPortNumber("3306");
			mysqlnet.setSubprotocolTemplate("{0}://");
			mysqlnet.setHostSubnameTemplate("{1}");
			mysqlnet.setPortSubnameTemplate(":{2}");
			mysqlnet.setDbSubnameTemplate("/{3}");
		}

		// MySQL gets only the view filter type, and no system filter is set.
		EList ftset = mysqlv.getFilterTypeSet();
		addVendorFilterType(factory, ftset, FilterTarget.VIEW_LITERAL);

		/***** New predefined types should be added in this section *****/

		try {
			// Sizes are a number with an optional unit letter, where null means no unit. Here "4"
			// with "G" and "16" with "M" give the larger sizes, while BLOB and TINYBLOB have plain
			// byte counts.
			addLocal("_1", mysql, createSQLBinaryLargeObject("LONGBLOB", "4", "G", 9, -4, "LONGBLOB", "BINARY LARGE OBJECT", false,
				dom, "com.ibm.etools.rdbschemagen.formatter.mysql.SimpleTextFormatter", true, true));
			addLocal("_2", mysql, createSQLBinaryLargeObject("MEDIUMBLOB", "16", "M", 9, -3, "MEDIUMBLOB", "BINARY LARGE OBJECT", false,
				dom, "com.ibm.etools.rdbschemagen.formatter.mysql.SimpleTextFormatter", true, true));
			addLocal("_3", mysql, createSQLBinaryLargeObject("BLOB", "65535", null, 9, 2004, "BLOB", "BINARY LARGE OBJECT", false,
				dom, "com.ibm.etools.rdbschemagen.formatter.mysql.SimpleTextFormatter", true, true));
			addLocal("_4", mysql, createSQLBinaryLargeObject("TINYBLOB", "255", null, 9, -2, "TINYBLOB", "BINARY LARGE OBJECT", false,
				dom, "com.ibm.etools.rdbschemagen.formatter.mysql.SimpleTextFormatter", true, true));
			addLocal("_5", mysql, createSQLBinaryLargeObject("CHAR", "255", null, 9, -2, "TINYBLOB", "BINARY LARGE OBJECT", true,
				dom, "com.ibm.etools.rdbschemagen.formatter.mysql.BinaryTextFormatter", true, true));
			addLocal("_6", mysql, createSQLBinaryLargeObject("NATIONAL CHAR", "255", null, 9, -2, "TINYBLOB", "BINARY LARGE OBJECT", true,
				dom, "com.ibm.etools.rdbschemagen.formatter.mysql.BinaryTextFormatter", true, true));
			addLocal("_7", mysql, createSQLBinaryLargeObject("VARCHAR", "255", null, 9, -2, "TINYBLOB", "BINARY LARGE OBJECT", true,
				dom, "com.ibm.etools.rdbschemagen.formatter.mysql.BinaryTextFormatter", true, true));
			addLocal("_8", mysql, createSQLBinaryLargeObject("NATIONAL VARCHAR", "255", null, 9, -2, "TINYBLOB", "BINARY LARGE OBJECT", true,
				dom, "com.ibm.etools.rdbschemagen.formatter.mysql.BinaryTextFormatter", true, true));
			// Local IDs start again at "_1" for each type family, so the same ID string appears in
			// several families.
			addLocal("_1", mysql, createSQLCharacterStringType("CHAR", "800", "32", 0, 1, "CHAR", "CHARACTER", true, dom,
				"com.ibm.etools.rdbschemagen.formatter.mysql.CharacterTextFormatter", true, true));
			addLocal("_2", mysql, createSQLCharacterStringType("VARCHAR", "800", "32", 1, 12, "VARCHAR", "CHARACTER VARYING", true, dom,
				"com.ibm.etools.rdbschemagen.formatter.mysql.CharacterTextFormatter", true, true));
			addLocal("_1", mysql, createSQLCharacterLargeObject("TINYTEXT", "800", "255", null, 2, 12, "TINYTEXT", "CHARACTER LARGE OBJECT",
				false, dom, "com.ibm.etools.rdbschemagen.formatter.mysql.SimpleTextFormatter", true, true));
			addLocal("_2", mysql, createSQLCharacterLargeObject("TEXT", "800", "65535", null, 2, -1, "TEXT", "CHARACTER LARGE OBJECT",
				false, dom, "com.ibm.etools.rdbschemagen.formatter.mysql.SimpleTextFormatter", true, true));
			addLocal("_3", mysql, createSQLCharacterLargeObject("MEDIUMTEXT", "800", "16", "M", 2, -1, "MEDIUMTEXT", "CHARACTER LARGE OBJECT",
				false, dom, "com.ibm.etools.rdbschemagen.formatter.mysql.SimpleTextFormatter", true, true));
			addLocal("_4", mysql, createSQLCharacterLargeObject("LONGTEXT", "800", "4", "G", 2, 2005, "LONGTEXT", "CHARACTER LARGE OBJECT",
				false, dom, "com.ibm.etools.rdbschemagen.formatter.mysql.SimpleTextFormatter", true, true));
			addLocal("_1", mysql, createSQLNationalCharacterStringType("NATIONAL CHAR", "32", 3, 1, "CHAR", "NATIONAL CHARACTER", true, dom,
				"com.ibm.etools.rdbschemagen.formatter.mysql.CharacterTextFormatter", true, true));
			addLocal("_2", mysql, createSQLNationalCharacterStringType("NATIONAL VARCHAR", "32", 4, 12, "VARCHAR", "NATIONAL CHARACTER VARYING",
				true, dom, "com.ibm.etools.rdbschemagen.formatter.mysql.CharacterTextFormatter", true, true));
			addLocal("_1", mysql, createSQLNumeric("DECIMAL", "5", "0", 11, 3, "DECIMAL", "DECIMAL", true, dom,
				"com.ibm.etools.rdbschemagen.formatter.mysql.NumericTextFormatter", true, true));
			addLocal("_2", mysql, createSQLNumeric("NUMERIC", "5", "0", 10, 2, "DECIMAL", "NUMERIC", true, dom,
				"com.ibm.etools.rdbschemagen.formatter.mysql.NumericTextFormatter", true, true));
			addLocal("_1", mysql, createSQLExactNumeric("INT", 12, 4, "INT", "INTEGER", true, dom,
				"com.ibm.etools.rdbschemagen.formatter.mysql.ExactNumericTextFormatter", true,true));
			addLocal("_2", mysql, createSQLExactNumeric("BIGINT", 12, -5, "BIGINT", "INTEGER", true, dom,
				"com.ibm.etools.rdbschemagen.formatter.mysql.ExactNumericTextFormatter", true,true));
			addLocal("_3", mysql, createSQLExactNumeric("MEDIUMINT", 13, 5, "MEDIUMINT", "SMALLINT", true, dom,
				"com.ibm.etools.rdbschemagen.formatter.mysql.ExactNumericTextFormatter", true,true));
			addLocal("_4", mysql, createSQLExactNumeric("SMALLINT", 13, 5, "SMALLINT", "SMALLINT", true, dom,
				"com.ibm.etools.rdbschemagen.formatter.mysql.ExactNumericTextFormatter", true,true));
			addLocal("_5", mysql, createSQLExactNumeric("TINYINT", 13, -6, "TINYINT", "SMALLINT", true, dom,
				"com.ibm.etools.rdbschemagen.formatter.mysql.ExactNumericTextFormatter", true,true));
			addLocal("_6", mysql, createSQLExactNumeric("INTEGER", 12, 4, "INT", "INTEGER", true, dom,
				"com.ibm.etools.rdbschemagen.formatter.mysql.ExactNumericTextFormatter", true,true));
			addLocal("_7", mysql, createSQLExactNumeric("TINYINT", 13, -7, "TINYINT", "SMALLINT", false, dom,
				"com.ibm.etools.rdbschemagen.formatter.mysql.ExactNumericTextFormatter", true,true));
			addLocal("_1", mysql, createSQLFloat("FLOAT", "53", 14, 6, "FLOAT", "FLOAT", true, dom,
				"com.ibm.etools.rdbschemagen.formatter.mysql.FloatTextFormatter", true, true));
			addLocal("_1", mysql, createSQLApproximateNumeric("DOUBLE", 16, 8, "DOUBLE", "DOUBLE PRECISION", true, dom,
				"com.ibm.etools.rdbschemagen.formatter.mysql.ApproximateNumericTextFormatter", true, true));
			addLocal("_2", mysql, createSQLApproximateNumeric("DOUBLE PRECISION", 16, 8, "DOUBLE", "DOUBLE PRECISION", true, dom,
				"com.ibm.etools.rdbschemagen.formatter.mysql.ApproximateNumericTextFormatter", true, true));
			addLocal("_3", mysql, createSQLApproximateNumeric("REAL", 16, 8, "DOUBLE", "DOUBLE PRECISION", true, dom,
				"com.ibm.etools.rdbschemagen.formatter.mysql.ApproximateNumericTextFormatter", true, true));
			addLocal("_4", mysql, createSQLApproximateNumeric("FLOAT", 15, 7, "FLOAT", "REAL", true, dom,
				"com.ibm.etools.rdbschemagen.formatter.mysql.ApproximateNumericTextFormatter", true, true));
			addLocal("_1", mysql, createSQLDate("DATE", 17, 91, "DATE", "DATE", false, dom,
				"com.ibm.etools.rdbschemagen.formatter.mysql.SimpleTextFormatter", true, true));
			addLocal("_1", mysql, createSQLTime("TIME", "0", false, 18, 92, "TIME", "TIME", false, dom,
				"com.ibm.etools.rdbschemagen.formatter.mysql.SimpleTextFormatter", true, true));
			addLocal("_1", mysql, createSQLTimestamp("TIMESTAMP", "0", false, 19, 93, "TIMESTAMP", "TIMESTAMP", true, dom,
				"com.ibm.etools.rdbschemagen.formatter.mysql.TimestampTextFormatter", true, true));
			addLocal("_2", mysql, createSQLTimestamp("DATETIME", "0", false, 19, 93, "DATETIME", "TIMESTAMP", false, dom,
				"com.ibm.etools.rdbschemagen.formatter.mysql.SimpleTextFormatter", true, true));
			addLocal("_1", mysql, createSQLInterval("YEAR", 0, "4", "0", 20, 1111, "YEAR", "INTERVAL", true, dom,
				"com.ibm.etools.rdbschemagen.formatter.mysql.IntervalTextFormatter", true, true));

			// Saving runs only after every MySQL type is added. Any exception skips it and ends
			// the process with status 1.
			save(mysqlv);

		} catch (Exception e) {
			System.err.println("<BR>Caught exception while adding a primitive: " + e + "<BR>");
			System.exit(1);
		}
	}

	/**
	 * Fills the InstantDB vendor in place and then saves it. factory and instantdbv must already
	 * be assigned before this runs, because the field initializer leaves factory null.
	 */
	private void generateInstantDBPrimitiveDoc() {
		// The same dom value sets the vendor's domain type and is passed to every primitive below,
		// so changing it in one place means changing it for all of them.
		int dom = 12;
		SQLPrimitives instantdb = factory.createSQLPrimitives();
		instantdbv.setDomainType(SQLVendorType.get(dom));
		instantdbv.setAllowSchemas(false);
		instantdbv.setAllowViews(false);
		instantdbv.setDataTypeSet(instantdb);
		// The double quote becomes the identifier delimiter, which matches the quoted DDL and DML
		// metadata set to TRUE below.
		instantdbv.setDelimitingChar("\"");
		instantdbv.setDbNameLength(128);
		instantdbv.setSchNameLength(128);
		instantdbv.setTblNameLength(128);
		instantdbv.setColNameLength(128);
		instantdbv.setViewNameLength(128);
		instantdbv.setIdxNameLength(128);
		instantdbv.setPkNameLength(128);
		instantdbv.setFkNameLength(128);
		instantdbv.setChkNameLength(128);
		
		EList md = instantdbv.getMetaData();
		md.add(createNameValuePair(METADATA_SELECT_REQUIRES_COLUMNS, "FALSE"));
		md.add(createNameValuePair(METADATA_ALLOW_CAST, "FALSE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DDL, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DML, "TRUE"));
		// The same name is added once for each allowed option, so the list holds five ON DELETE
		// pairs and five ON UPDATE pairs in this order, not a single value per name.
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "NO ACTION"));
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "CASCADE"));
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "RESTRICT"));
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "SET DEFAULT"));
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "SET NULL"));
		md.add(createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS, "NO ACTION"));
		md.add(createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS, "CASCADE"));
		md.add(createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS, "RESTRICT"));
		md.add(createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS, "SET DEFAULT"));
		md.add(createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS, "SET NULL"));

		createResources(instantdbv);
		// This is a generic driver with no product names, subprotocol or driver class. Connections
		// are described only by the host, port and database placeholder templates set below.
		JDBCDriver other = createJDBCDriver("_1", null, "Other InstantDB Driver", null, null, instantdbv, "JDBCReader");
		other.setHostSubnameTemplate("{1}:");
		other.setPortSubnameTemplate("{2}:");
		other.setDbSubnameTemplate("{3}");

		// This is the InstantDB driver itself. It is flagged local and uses its own subprotocol
		// template instead of the host and port templates.
		JDBCDriver idbapp = createJDBCDriver("_2", new String[]{ "InstantDB" } , "InstantDB JDBC Driver", "idb", "jdbc.idbDriver", instantdbv, "InstantDBReader");
		idbapp.setIsLocal(true);
		idbapp.setSubprotocolTemplate("{0}:{4}");

		EList ftset = instantdbv.getFilterTypeSet();
		addVendorFilterType(factory, ftset, FilterTarget.VIEW_LITERAL);
		
		// Any exception from an addLocal call or from save ends the JVM with status 1. Because
		// save is the last step, a failed add means nothing is saved.
		try {
			// The raw JDBC codes are java.sql.Types values: -2 is BINARY, -3 is VARBINARY, -4 is
			// LONGVARBINARY and 2004 is BLOB. OLE shares -2 with the BINARY entry.
			addLocal("_1", instantdb, createSQLBinaryLargeObject("BINARY", null, null, 9, -2, "BINARY", "BINARY LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.instantdb.CharacterTextFormatter", true, true));
			addLocal("_2", instantdb, createSQLBinaryLargeObject("VARBINARY", null, null, 9, -3, "BINARY", "BINARY LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.instantdb.CharacterTextFormatter", true, true));
			addLocal("_3", instantdb, createSQLBinaryLargeObject("LONGVARBINARY", null, null, 9, -4, "BINARY", "BINARY LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.instantdb.CharacterTextFormatter", true, true));
			addLocal("_4", instantdb, createSQLBinaryLargeObject("OLE", null, null, 9, -2, "BINARY", "BINARY LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.instantdb.CharacterTextFormatter", true, true));
			addLocal("_7", instantdb, createSQLBinaryLargeObject("IMAGE", null, null, 9, 2004, "BINARY", "BINARY LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.instantdb.CharacterTextFormatter", true, true));

			// Suffixes restart for each kind of primitive and are unique only within a kind. The
			// binary entries jump from "_4" to "_7".
			addLocal("_1", instantdb, createSQLCharacterStringType("CHAR", "800", "32", 0, Types.VARCHAR, "CHAR", "CHARACTER", true, dom, "com.ibm.etools.rdbschemagen.formatter.instantdb.CharacterTextFormatter", true, true));
			addLocal("_2", instantdb, createSQLCharacterStringType("VARCHAR", "800", "32", 1, Types.VARCHAR, "CHAR", "CHARACTER VARYING", true, dom, "com.ibm.etools.rdbschemagen.formatter.instantdb.CharacterTextFormatter", true, true));
			addLocal("_3", instantdb, createSQLCharacterStringType("VARCHAR2", "800", "32", 1, Types.VARCHAR, "CHAR", "CHARACTER VARYING", true, dom, "com.ibm.etools.rdbschemagen.formatter.instantdb.CharacterTextFormatter", true, true));
			addLocal("_4", instantdb, createSQLCharacterStringType("SMALLCHAR", "800", "1", 0, Types.CHAR, "SMALLCHAR", "CHARACTER", true, dom, "com.ibm.etools.rdbschemagen.formatter.instantdb.CharacterTextFormatter", true, true));
			// -1 is Types.LONGVARCHAR and 2005 is Types.CLOB.
			addLocal("_1", instantdb, createSQLCharacterLargeObject("LONGCHAR", "800", null, null, 2, -1, "BINARY", "CHARACTER LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.instantdb.CharacterTextFormatter", true, true));
			addLocal("_2", instantdb, createSQLCharacterLargeObject("TEXT", "800", null, null, 2, 2005, "BINARY", "CHARACTER LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.instantdb.CharacterTextFormatter", true, true));
			// 3 is Types.DECIMAL and 2 is Types.NUMERIC. CURRENCY below differs by passing "2"
			// instead of "0" as s, and by using the simple formatter.
			addLocal("_1", instantdb, createSQLNumeric("DECIMAL", "5", "0", 11, 3, "DECIMAL", "DECIMAL", true, dom, "com.ibm.etools.rdbschemagen.formatter.instantdb.NumericTextFormatter", true, true));
			addLocal("_2", instantdb, createSQLNumeric("NUMERIC", "5", "0", 10, 2, "DECIMAL", "NUMERIC", true, dom, "com.ibm.etools.rdbschemagen.formatter.instantdb.NumericTextFormatter", true, true));
			addLocal("_3", instantdb, createSQLNumeric("CURRENCY", "5", "2", 11, Types.DECIMAL, "CURRENCY", "DECIMAL", true, dom, "com.ibm.etools.rdbschemagen.formatter.instantdb.SimpleTextFormatter", true, true));
			// Exact and approximate numerics pass false for ui, while all other kinds here pass
			// true.
			addLocal("_1", instantdb, createSQLExactNumeric("INT", 12, Types.INTEGER, "INT", "INTEGER", false, dom, "com.ibm.etools.rdbschemagen.formatter.instantdb.SimpleTextFormatter", true, true));
			addLocal("_2", instantdb, createSQLExactNumeric("INTEGER", 12, Types.INTEGER, "INT", "INTEGER", false, dom, "com.ibm.etools.rdbschemagen.formatter.instantdb.SimpleTextFormatter", true, true));
			addLocal("_3", instantdb, createSQLExactNumeric("SHORT", 12, Types.INTEGER, "INT", "INTEGER", false, dom, "com.ibm.etools.rdbschemagen.formatter.instantdb.SimpleTextFormatter", true, true));
			addLocal("_4", instantdb, createSQLExactNumeric("SMALLINT", 13, Types.SMALLINT, "INT", "SMALLINT", false, dom, "com.ibm.etools.rdbschemagen.formatter.instantdb.SimpleTextFormatter", true, true));
			// -5 is Types.BIGINT, yet the SQL name stays INTEGER.
			addLocal("_5", instantdb, createSQLExactNumeric("LONG", 12, -5, "LONG", "INTEGER", false, dom, "com.ibm.etools.rdbschemagen.formatter.instantdb.SimpleTextFormatter", true, true));
			addLocal("_6", instantdb, createSQLExactNumeric("BYTE", 13, Types.TINYINT, "BYTE", "SMALLINT", false, dom, "com.ibm.etools.rdbschemagen.formatter.instantdb.SimpleTextFormatter", true, true));
			addLocal("_7", instantdb, createSQLExactNumeric("TINYINT", 13, Types.TINYINT, "BYTE", "SMALLINT", false, dom, "com.ibm.etools.rdbschemagen.formatter.instantdb.SimpleTextFormatter", true, true));
			// BIT and BOOLEAN both map to Types.BIT.
			addLocal("_8", instantdb, createSQLExactNumeric("BIT", 13, Types.BIT, "BYTE", "SMALLINT", false, dom, "com.ibm.etools.rdbschemagen.formatter.instantdb.SimpleTextFormatter", true, true));
			addLocal("_9", instantdb, createSQLExactNumeric("BOOLEAN", 13, Types.BIT, "BYTE", "SMALLINT", false, dom, "com.ibm.etools.rdbschemagen.formatter.instantdb.SimpleTextFormatter", true, true));
			addLocal("_1", instantdb, createSQLApproximateNumeric("DOUBLE", 16, Types.DOUBLE, "DOUBLE", "DOUBLE PRECISION", false, dom, "com.ibm.etools.rdbschemagen.formatter.instantdb.SimpleTextFormatter", true, true));
			// FLOAT is registered twice, and only the JDBC type (REAL here, FLOAT in the next
			// entry) tells the two entries apart.
			addLocal("_2", instantdb, createSQLApproximateNumeric("FLOAT", 15, Types.REAL, "FLOAT", "REAL", false, dom, "com.ibm.etools.rdbschemagen.formatter.instantdb.SimpleTextFormatter", true, true));
			addLocal("_3", instantdb, createSQLApproximateNumeric("FLOAT", 15, Types.FLOAT, "FLOAT", "REAL", false, dom, "com.ibm.etools.rdbschemagen.formatter.instantdb.SimpleTextFormatter", true, true));
			// 91 is Types.DATE, 93 is Types.TIMESTAMP and 92 is Types.TIME. All four entries share
			// "DATE" as ns and as the SQL name.
			addLocal("_1", instantdb, createSQLDate("DATE", 17, 91, "DATE", "DATE", true, dom, "com.ibm.etools.rdbschemagen.formatter.instantdb.DateTextFormatter", true, true));
			addLocal("_2", instantdb, createSQLDate("DATETIME", 17, 93, "DATE", "DATE", true, dom, "com.ibm.etools.rdbschemagen.formatter.instantdb.DateTextFormatter", true, true));
			addLocal("_3", instantdb, createSQLDate("TIME", 17, 92, "DATE", "DATE", true, dom, "com.ibm.etools.rdbschemagen.formatter.instantdb.DateTextFormatter", true, true));
			addLocal("_4", instantdb, createSQLDate("TIMESTAMP", 17, Types.TIMESTAMP, "DATE", "DATE", true, dom, "com.ibm.etools.rdbschemagen.formatter.instantdb.DateTextFormatter", true, true));

			save(instantdbv);
		} catch (Exception e) {
			System.err.println("<BR>Caught exception while adding a primitive: " + e + "<BR>");
			System.exit(1);
		}
	}

	private void generateCloudscape50PrimitiveDoc() {
		// The same dom value tags both the vendor and every type created below, so the two stay
		// consistent only if both use it.
		final int dom = 18;	
		SQLPrimitives cloudscape = factory.createSQLPrimitives();
		cloudscape50v.setDomainType(SQLVendorType.get(dom));
		cloudscape50v.setAllowSchemas(true);
		cloudscape50v.setAllowViews(true);
		// The type set is attached before any type is added, and types are later added to this
		// same object. They therefore end up in the vendor's set without a separate step.
		cloudscape50v.setDataTypeSet(cloudscape);

		// setup defaults
		cloudscape50v.setDefaultSchema("APP");
		cloudscape50v.setDelimitingChar("\"");
		// Every object name length for this vendor is limited to 128.
		cloudscape50v.setDbNameLength(128);
		cloudscape50v.setSchNameLength(128);
		cloudscape50v.setTblNameLength(128);
		cloudscape50v.setColNameLength(128);
		cloudscape50v.setViewNameLength(128);
		cloudscape50v.setIdxNameLength(128);
		cloudscape50v.setPkNameLength(128);
		cloudscape50v.setFkNameLength(128);
		cloudscape50v.setChkNameLength(128);	
				
		// setup metadata
		EList md = cloudscape50v.getMetaData();
		md.add(createNameValuePair(
			METADATA_SELECT_REQUIRES_COLUMNS, "FALSE"));
		md.add(createNameValuePair(
			METADATA_ALLOW_CAST, "FALSE"));
		md.add(createNameValuePair(
			METADATA_ALLOW_QUOTED_DDL, "TRUE"));
		md.add(createNameValuePair(
			METADATA_ALLOW_QUOTED_DML, "TRUE"));
		
		// make sure the vendor is held by its resource
		createResources(cloudscape50v);
		
		// JDBC drivers(s)
		JDBCDriver other = createJDBCDriver(
			"_1", null, "Other Cloudscape Driver",  null, null, cloudscape50v,
			"CloudscapeReader");
		other.setHostSubnameTemplate("{1}:");
		other.setPortSubnameTemplate("{2}:");
		other.setDbSubnameTemplate("{3}");			
		JDBCDriver cscapeapp = createJDBCDriver(
			"_2", new String[] { "DBMS:db2j" }, "Cloudscape Embedded JDBC Driver", "db2j",
			"com.ibm.db2j.jdbc.DB2jDriver", cloudscape50v,
			"CloudscapeReader");
		cscapeapp.setIsLocal(true);
		cscapeapp.setSubprotocolTemplate("{0}:{4}");

		// system filter
		Filter filter = factory.createFilter();
		cloudscape50v.setSystemFilter(filter);
		addFilterElement(filter, "SYS", 1, 1);

		// supported filter types
		EList ftset = cloudscape50v.getFilterTypeSet();	
		addVendorFilterType(
			factory, ftset, FilterTarget.VIEW_LITERAL);

		// If any single addLocal throws, control jumps past save, so the 5.0 document is never
		// written and the process exits with status 1. Setup failures above this try are not
		// caught here.
		try {
	/// LOB
			addLocal("_1", cloudscape,	
				createSQLBinaryLargeObject("LONG VARBINARY", null, null, 
					9, -4, "LONG VARBINARY", "BINARY LARGE OBJECT", 
					false, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.SimpleTextFormatter", true, true)); 	
			addLocal("_2", cloudscape,	
				createSQLBinaryLargeObject("LONG BIT VARYING", null, null, 
					9, -4, "LONG VARBINARY", "BINARY LARGE OBJECT", 
					false, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.SimpleTextFormatter", true, true)); 	
			addLocal("_3", cloudscape,	
				createSQLBinaryLargeObject("LONG BINARY", null, null, 
					9, -4, "LONG VARBINARY", "BINARY LARGE OBJECT", 
					false, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.SimpleTextFormatter", true, true)); 
			// LONG VARBINARY is registered a second time, differing from the "_1" entry only in
			// its jdbc value (2004 instead of -4). Rendered strings are not unique in this type
			// set.
			addLocal("_4", cloudscape,	
				createSQLBinaryLargeObject("LONG VARBINARY", null, null, 
					9, 2004, "LONG VARBINARY", "BINARY LARGE OBJECT", 
					false, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.SimpleTextFormatter", true, true));

	/// BIT
			addLocal("_1", cloudscape, 
				createSQLBitString("BIT", "1", 
					7, -2, "BIT", "BIT", 
					true, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.CharacterTextFormatter", true, true));
			addLocal("_2", cloudscape, 
				createSQLBitString("BIT VARYING", "1", 
					8, -2, "BIT VARYING", "BIT VARYING", 
					true, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.CharacterTextFormatter", true, true));
			// BIT VARYING appears twice, once with jdbc value -2 and once with -3.
			addLocal("_3", cloudscape, 
				createSQLBitString("BIT VARYING", "1", 
					8, -3, "BIT VARYING", "BIT VARYING", 
					true, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.CharacterTextFormatter", true, true));

	/// CHAR
			addLocal("_1", cloudscape, 
				createSQLCharacterStringType("CHAR", "800", "1", 0, 1, "CHAR", 
					"CHARACTER", 
					true, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.CharacterTextFormatter", true, true));
			addLocal("_2", cloudscape, 
				createSQLCharacterStringType("CHARACTER", "800", "1", 0, 1, "CHAR", 
					"CHARACTER", 
					true, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.CharacterTextFormatter", true, true));		
			addLocal("_3", cloudscape, 
				createSQLCharacterStringType("VARCHAR", "800", "1", 1, 12, "VARCHAR", 
					"CHARACTER VARYING", 
					true, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.CharacterTextFormatter", true, true));
			addLocal("_4", cloudscape, 
				createSQLCharacterStringType("CHAR VARYING", "800", "1", 1, 12, "VARCHAR", 
					"CHARACTER VARYING", 
					true, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.CharacterTextFormatter", true, true));
			addLocal("_5", cloudscape, 
				createSQLCharacterStringType("CHARACTER VARYING", "800", "1", 1, 12, "VARCHAR", 
					"CHARACTER VARYING", 
					true, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.CharacterTextFormatter", true, true));

	/// NATIONAL
			addLocal("_1", cloudscape, 
				createSQLNationalCharacterStringType("NCHAR", 
					"1", 3, 1, "NCHAR", 
					"NATIONAL CHARACTER", 
					true, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.CharacterTextFormatter", true, true));
			addLocal("_2", cloudscape, 
				createSQLNationalCharacterStringType("NATIONAL CHAR", 
					"1", 3, 1, "NCHAR", 
					"NATIONAL CHARACTER", 
					true, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.CharacterTextFormatter", true, true));
			addLocal("_3", cloudscape, 
				createSQLNationalCharacterStringType("NATIONAL CHARACTER", 
					"1", 3, 1, "NCHAR", 
					"NATIONAL CHARACTER", 
					true, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.CharacterTextFormatter", true, true));		
			addLocal("_4", cloudscape, 
				createSQLNationalCharacterStringType("NVARCHAR", 
					"1", 4, 12, "VARCHAR", 
					"NATIONAL CHARACTER VARYING", 
					true, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.CharacterTextFormatter", true, true));
			addLocal("_5", cloudscape, 
				createSQLNationalCharacterStringType("NCHAR VARYING", 
					"1", 4, 12, "VARCHAR", 
					"NATIONAL CHARACTER VARYING", 
					true, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.CharacterTextFormatter", true, true));
			addLocal("_6", cloudscape, 
				createSQLNationalCharacterStringType("NATIONAL CHAR VARYING", 
					"1", 4, 12, "VARCHAR", 
					"NATIONAL CHARACTER VARYING", 
					true, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.CharacterTextFormatter", true, true));
			addLocal("_7", cloudscape, 
				createSQLNationalCharacterStringType("NATIONAL CHARACTER VARYING", 
					"1", 4, 12, "VARCHAR", 
					"NATIONAL CHARACTER VARYING", 
					true, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.CharacterTextFormatter", true, true));

	/// CHAR LOB
			addLocal("_1", cloudscape, 
				createSQLCharacterLargeObject("LONG VARCHAR", "800", null, null, 2, -1, "LONG VARCHAR", "CHARACTER LARGE OBJECT", 
					false, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.SimpleTextFormatter", true, true));
			// LONG VARCHAR appears twice, once with jdbc value -1 and once with 2005.
			addLocal("_2", cloudscape, 
				createSQLCharacterLargeObject("LONG VARCHAR", "800", null, null, 2, 2005, "LONG VARCHAR", "CHARACTER LARGE OBJECT", 
					false, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.SimpleTextFormatter", true, true));
		
	/// NATIONAL LOB
			addLocal("_1", cloudscape, 
				createSQLNationalCharacterLargeObject("LONG NVARCHAR", null, null, 5, -1, "LONG NVARCHAR", "NATIONAL CHARACTER LARGE OBJECT", 
					false, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.SimpleTextFormatter", true, true));

	/// NUMERIC type
			addLocal("_1", cloudscape, 
				createSQLNumeric("DECIMAL", "18", "0", 11, 3, "DECIMAL", "DECIMAL", 
					true, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.NumericTextFormatter", true, true));
			addLocal("_2", cloudscape, 
				createSQLNumeric("DEC", "18", "0", 11, 3, "DECIMAL", "DECIMAL", 
					true, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.NumericTextFormatter", true, true));
			addLocal("_3", cloudscape, 
				createSQLNumeric("NUMERIC", "18", "0", 10, 2, "NUMERIC", "NUMERIC", 
					true, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.NumericTextFormatter", true, true));

	/// EXACT numeric type
			addLocal("_1", cloudscape, 
				createSQLExactNumeric("INTEGER", 
					12, 4, "INTEGER", "INTEGER", 
					false, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.SimpleTextFormatter", true, true));
			addLocal("_2", cloudscape, 
				createSQLExactNumeric("INT", 
					12, 4, "INTEGER", "INTEGER", 
					false, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.SimpleTextFormatter", true, true));
			addLocal("_3", cloudscape, 
				createSQLExactNumeric("BIGINT", 
					12, -5, "BIGINT", "INTEGER", 
					false, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.SimpleTextFormatter", true, true));
			addLocal("_4", cloudscape,
				createSQLExactNumeric("SMALLINT", 
					13, 5, "SMALLINT", "SMALLINT", 
					false, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.SimpleTextFormatter", true, true));
			addLocal("_5", cloudscape,
				createSQLExactNumeric("TINYINT", 
					13, -6, "TINYINT", "TINYINT", 
					false, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.SimpleTextFormatter", true, true));

	/// Approximate numeric type
			addLocal("_1", cloudscape, 
				createSQLApproximateNumeric("DOUBLE PRECISION", 
					16, 8, "DOUBLE PRECISION", "DOUBLE PRECISION", 		
					false, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.SimpleTextFormatter", true, true));
			addLocal("_2", cloudscape, 
				createSQLApproximateNumeric("REAL", 
					15, 7, "REAL", "REAL", 
					false, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.SimpleTextFormatter", true, true));

	/// FLOAT type
			addLocal("_1", cloudscape, 
				createSQLFloat("FLOAT", null, 
					14, 6, "DOUBLE", "FLOAT", 
					true, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.NumericTextFormatter", true, true));

	/// BOOLEAN type
			addLocal("_1", cloudscape, 
				createSQLBoolean("BOOLEAN", 
					6, -7, "BOOLEAN", "BOOLEAN", 
					false, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.SimpleTextFormatter", true, true));

	/// DATE type
			addLocal("_1", cloudscape, 
				createSQLDate("DATE", 
					17, 91, "DATE", "DATE", 
					false, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.SimpleTextFormatter", true, true));

	/// TIME types
			addLocal("_2", cloudscape, 
				createSQLTime("TIME", "6", false,  
					18, 92, "TIME", "TIME", 
					false, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.SimpleTextFormatter", true, true));
			addLocal("_3", cloudscape, 
				createSQLTimestamp("TIMESTAMP", "9", false,
					19, 93, "TIMESTAMP", "TIMESTAMP", 
					false, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.SimpleTextFormatter", true, true));

			// Saving happens only after every type has been added, so a partial type list is never
			// written.
			save(cloudscape50v);		
		} catch (Exception aE) {
			System.err.println("<BR>Caught exception while adding a primitive: " + aE + "<BR>");
			System.exit(1);
		}			
	}

	private void generateCloudscape51PrimitiveDoc() {
		// The vendor is tagged 25, but the types it references were created by the 5.0 method with
		// 18.
		final int dom = 25;
		// types are taken over from the 5.0 primitive list
		SQLPrimitives cloudscape = 
			factory.createSQLPrimitives();
		cloudscape51v.setDomainType(
			SQLVendorType.get(dom));
		cloudscape51v.setAllowSchemas(true);
		cloudscape51v.setAllowViews(true);
		cloudscape51v.setDataTypeSet(cloudscape);

		// setup defaults
		cloudscape51v.setDefaultSchema("APP");
		cloudscape51v.setDelimitingChar("\"");
		cloudscape51v.setDbNameLength(128);
		cloudscape51v.setSchNameLength(128);
		cloudscape51v.setTblNameLength(128);
		cloudscape51v.setColNameLength(128);
		cloudscape51v.setViewNameLength(128);
		cloudscape51v.setIdxNameLength(128);
		cloudscape51v.setPkNameLength(128);
		cloudscape51v.setFkNameLength(128);
		cloudscape51v.setChkNameLength(128);	
				
		// setup metadata
		EList md = cloudscape51v.getMetaData();
		md.add(createNameValuePair(
			METADATA_SELECT_REQUIRES_COLUMNS, "FALSE"));
		md.add(createNameValuePair(
			METADATA_ALLOW_CAST, "FALSE"));
		md.add(createNameValuePair(
			METADATA_ALLOW_QUOTED_DDL, "TRUE"));
		md.add(createNameValuePair(
			METADATA_ALLOW_QUOTED_DML, "TRUE"));
		// Metadata is a list of pairs, and a repeated name lists one allowed value per pair. This
		// gives four ON DELETE options and two ON UPDATE options. The 5.0 vendor adds none of
		// these.
		md.add(createNameValuePair(
			METADATA_FK_ONDELETE_OPTIONS, "NO ACTION"));
		md.add(createNameValuePair(
			METADATA_FK_ONDELETE_OPTIONS, "CASCADE"));
		md.add(createNameValuePair(
			METADATA_FK_ONDELETE_OPTIONS, "RESTRICT"));
		md.add(createNameValuePair(
			METADATA_FK_ONDELETE_OPTIONS, "SET NULL"));
		md.add(createNameValuePair(
			METADATA_FK_ONUPDATE_OPTIONS, "NO ACTION"));
		md.add(createNameValuePair(
			METADATA_FK_ONUPDATE_OPTIONS, "RESTRICT"));
		
		// make sure the vendor is held by its resource
		createResources(cloudscape51v);
		
		// JDBC drivers(s)
		JDBCDriver other = createJDBCDriver(
			"_1", null, "Other Cloudscape Driver",  null, null, cloudscape51v,
			"CloudscapeReader");
		other.setHostSubnameTemplate("{1}:");
		other.setPortSubnameTemplate("{2}:");
		other.setDbSubnameTemplate("{3}");			
		JDBCDriver cscapeapp = createJDBCDriver(
			"_2", new String[] { "DBMS:db2j", "IBM Cloudscape" }, "Cloudscape Embedded JDBC Driver", "db2j",
			"com.ibm.db2j.jdbc.DB2jDriver", cloudscape51v,
			"CloudscapeReader");
		cscapeapp.setIsLocal(true);
		cscapeapp.setSubprotocolTemplate("{0}:{4}");

		// system filter
		Filter filter = factory.createFilter();
		cloudscape51v.setSystemFilter(filter);
		addFilterElement(filter, "SYS", 1, 1);

		// supported filter types
		EList ftset = cloudscape51v.getFilterTypeSet();	
		addVendorFilterType(
			factory, ftset, FilterTarget.VIEW_LITERAL);

		// Only the type references and the save are guarded. Any exception here prints one line
		// wrapped in <BR> markers and ends the process with status 1, so nothing is saved.
		try {
			// reference all types of the 5.0 vendor
			EList types = 
				cloudscape50v.getDataTypeSet().getTypes();
			Iterator i = types.iterator();
			while(i.hasNext()) {
				// This loop reads the 5.0 vendor's type set, so generateCloudscape50PrimitiveDoc
				// must have run first. Every element must be an RDBPredefinedType, or the cast
				// throws and the catch below exits. The referenced types keep the dom value 18
				// they were created with, not this method's 25.
				addRef(cloudscape, (RDBPredefinedType) i.next());
			}
			save(cloudscape51v);	
		} catch (Exception aE) {
			System.err.println("<BR>Caught exception while adding a primitive: " + aE + "<BR>");
			System.exit(1);
		}			
	}
	
	/**
	 * This is the same as the four-argument form, but it also sets the element's operator: AND
	 * when andop is true, OR otherwise.
	 */
	private void addFilterElement(Filter filter, String text,
		int target, int predicate, boolean andop) {
		// This must run first: the element whose operator is set below is the one this call has
		// just appended at the end of the list.
		addFilterElement(filter, text, target, predicate);	
		EList fes = filter.getFilterElement();
		// The list holds at least the element just added, so size() - 1 is never negative.
		FilterElement fe = (FilterElement) 
			fes.get(fes.size() - 1);	
		fe.setOperator(andop ? 
			FilterOperator.AND_LITERAL 
			:
			FilterOperator.OR_LITERAL);		
	}
	
	private void addFilterElement(Filter filter, String text,
		int target, int predicate) {
		FilterElement fe = factory.createFilterElement();
		fe.setTarget(
			FilterTarget.get(target));
		fe.setText(text);
		fe.setPredicate(
			FilterType.get(predicate));
		fe.setEnabled(true);
		EList fes = filter.getFilterElement();
		fes.add(fe);
	}
	
	/**
	 * Each call appends one VendorFilterType. Both vendors here declare only the VIEW target.
	 */
	private void addVendorFilterType(RDBSchemaFactory factory, EList ftset,
		FilterTarget literal) {
		VendorFilterType vft = factory.createVendorFilterType();
		vft.setType(literal);
		ftset.add(vft);	
	}
	
	private RDBNameValuePair createNameValuePair(
		String name, String value) {
		RDBNameValuePair nvp = 
			factory.createRDBNameValuePair();
		nvp.setName(name);
		nvp.setValue(value);
		return nvp;
	}	
	
	private JDBCDriver createJDBCDriver (
		String id, String[] productName, String name, String subprotocol, 
		String driverClassName, SQLVendor vendor, String readerClassName) {
		JDBCDriver jdbc = 
			factory.createJDBCDriver();
		// The vendor must already sit in an XMLResource: a null eResource() fails with a
		// NullPointerException at setID, and any other resource type fails the cast. Both generate
		// methods therefore call createResources before creating their drivers.
		XMLResource v_res =
			(XMLResource) vendor.eResource();
		// The ID is the EClass name followed by id, so "_1" and "_2" give the two drivers of one
		// vendor distinct IDs within its resource.
		v_res.setID(jdbc,
			jdbc.eClass().getName() + id);
		if(productName != null) {
			EList md = jdbc.getMetaData();
			RDBNameValuePair nvp;
			// One METADATA_PRODUCT_NAME pair is added per entry. The 5.1 embedded driver passes
			// two names and gets two pairs; a null array adds none.
			for(int i = 0; i < productName.length; i++) {
				nvp = createNameValuePair(
					"METADATA_PRODUCT_NAME", productName[i]);
				md.add(nvp);
			}
		}
		// Passing null for subprotocol or driverClassName leaves those fields unset, as for the
		// "Other Cloudscape Driver".
		if(subprotocol != null) {
			jdbc.setSubprotocol(subprotocol);
		}
		if(driverClassName != null) {
			jdbc.setDriverClassName(
				driverClassName);
		}
		jdbc.setName(name);
		jdbc.setProtocol("jdbc");
		jdbc.setVendor(vendor);
		// Callers pass only the simple class name; the package prefix is added here.
		jdbc.setReaderClassName(
			"com.ibm.etools.rdb2xmi." + readerClassName);
		return jdbc;
	}		

	/**
	 * Each argument goes to one setter in order. rs is the rendered string, ns the name and sql
	 * the external name, while te and dom are resolved through SQLDefinedType.get and
	 * SQLVendorType.get. For the BOOLEAN entry, all three strings are "BOOLEAN".
	 */
	private SQLBoolean createSQLBoolean(String rs, int te, int jdbc,
		String ns, String sql, boolean ui, int dom, String fmtr, boolean keyable, boolean whereable) {
		SQLBoolean SQLBool = factory.createSQLBoolean();
		SQLBool.setRenderedString(rs);
		SQLBool.setTypeEnum(SQLDefinedType.get(te));
		SQLBool.setJdbcEnumType(jdbc);
		SQLBool.setName(ns);
		SQLBool.setExternalName(sql);
		SQLBool.setRequiredUniqueInstance(ui);
		SQLBool.setDomainType(SQLVendorType.get(dom));
		SQLBool.setFormatterClassName(fmtr);
		SQLBool.setKeyable(keyable);	
		SQLBool.setWhereable(whereable);	
		return SQLBool;
	}

	/**
	 * Builds a character string type. Vendor-specific defaults are applied in the switch first,
	 * and then the attributes shared by all variants.
	 */
	private SQLCharacterStringType createSQLCharacterStringType(
		String rs,
		String cs,
		String len,
		int te,
		int jdbc,
		String ns,
		String sql,
		boolean ui,
		int dom,
		String fmtr,
		boolean keyable,
		boolean whereable) {

		SQLCharacterStringType SQLChar = null;

		// The domain code alone picks the concrete class. Every branch, including default, assigns
		// SQLChar, because the common setters below dereference it without a check.
		switch (dom) {

			case 4 :
				SQLChar = factory.createDB2OS390CharacterStringType();
				((DB2OS390CharacterStringType) SQLChar).setCharacterSetByteSize(
					DB2OS390CharacterSetOptions.UNDEFINED_LITERAL);
				break;

			case 5 :
				SQLChar = factory.createDB2AS400CharacterStringType();
				((DB2AS400CharacterStringType) SQLChar).setCharacterSetByteSize(
					DB2AS400CharacterSetOptions.UNDEFINED_LITERAL);
				break;

			case 7 : // Fall-through
			case 13 : // Fall-through
			case 21 : // Fall-through
			case 27 :
				// Within this domain group, only type enum 1 gets the varying-length variant. Any
				// other value falls back to the generic character type, even for these domains.
				if (te == 1)
					SQLChar = factory.createInformixCharacterVaryingStringType();
				else
					SQLChar = factory.createSQLCharacterStringType();

				// This test is true exactly when the te == 1 branch ran. The minimum space of "0"
				// is therefore set only on the varying variant and never on the generic fallback.
				if (SQLChar instanceof InformixCharacterVaryingStringType) {
					((InformixCharacterVaryingStringType) SQLChar).setMinSpace("0");
				}
				break;

			default :
				SQLChar = factory.createSQLCharacterStringType();
				break;
		}

		SQLChar.setRenderedString(rs);
		// Character set, length and multiplier are optional. A null leaves the object's own value
		// unchanged, while the remaining attributes are set even when null.
		if (cs != null) {
			SQLChar.setCharacterSet(cs);
		}
		if (len != null) {
			SQLChar.setLength(len);
		}
		// The type enum and the domain both go through an enum lookup by int. te and dom must be
		// codes those enumerations define.
		SQLChar.setTypeEnum(SQLDefinedType.get(te));
		SQLChar.setJdbcEnumType(jdbc);
		SQLChar.setName(ns);
		SQLChar.setExternalName(sql);
		SQLChar.setRequiredUniqueInstance(ui);
		SQLChar.setDomainType(SQLVendorType.get(dom));
		SQLChar.setFormatterClassName(fmtr);
		SQLChar.setKeyable(keyable);
		SQLChar.setWhereable(whereable);
		return SQLChar;
	}

	/**
	 * Builds a character large object. The Informix-group domains choose their variant by the
	 * rendered name rather than by type enum.
	 */
	private SQLCharacterLargeObject createSQLCharacterLargeObject(
		String rs,
		String cs,
		String len,
		String m,
		int te,
		int jdbc,
		String ns,
		String sql,
		boolean ui,
		int dom,
		String fmtr,
		boolean keyable,
		boolean whereable) {

		SQLCharacterLargeObject SQLLOB = null;

		switch (dom) {

			case 4 :
				SQLLOB = factory.createDB2OS390CharacterLargeObject();
				((DB2OS390CharacterLargeObject) SQLLOB).setCharacterSetByteSize(
					DB2OS390CharacterSetOptions.UNDEFINED_LITERAL);
				break;

			case 5 :
				SQLLOB = factory.createDB2AS400CharacterLargeObject();
				((DB2AS400CharacterLargeObject) SQLLOB).setCharacterSetByteSize(
					DB2AS400CharacterSetOptions.UNDEFINED_LITERAL);
				break;

			case 7 : // Fall-through
			case 13 : // Fall-through
			case 21 : // Fall-through
			case 27 :
				// The rendered string must be non-null for these domains, since it is dereferenced
				// here. The match on "TEXT" ignores case, so "text" also yields the simple large
				// object.
				if (rs.equalsIgnoreCase("TEXT"))
					SQLLOB = factory.createInformixSimpleCharacterLargeObject();
				else
					SQLLOB = factory.createSQLCharacterLargeObject();
				break;

			default :
				SQLLOB = factory.createSQLCharacterLargeObject();
				break;
		}

		SQLLOB.setRenderedString(rs);
		if (cs != null) {
			SQLLOB.setCharacterSet(cs);
		}
		if (len != null) {
			SQLLOB.setLength(len);
		}
		if (m != null) {
			SQLLOB.setMultiplier(m);
		}
		SQLLOB.setTypeEnum(SQLDefinedType.get(te));
		SQLLOB.setJdbcEnumType(jdbc);
		SQLLOB.setName(ns);
		SQLLOB.setExternalName(sql);
		SQLLOB.setRequiredUniqueInstance(ui);
		SQLLOB.setDomainType(SQLVendorType.get(dom));
		SQLLOB.setFormatterClassName(fmtr);
		SQLLOB.setKeyable(keyable);
		SQLLOB.setWhereable(whereable);
		return SQLLOB;
	}

	private SQLNationalCharacterStringType createSQLNationalCharacterStringType(
		String rs,
		String len,
		int te,
		int jdbc,
		String ns,
		String sql,
		boolean ui,
		int dom,
		String fmtr,
		boolean keyable,
		boolean whereable) {

		SQLNationalCharacterStringType SQLChar = null;

		switch (dom) {

			// Domain 15 shares this branch with 4, and 16 below shares with 5. The plain character
			// builders give 15 and 16 only the generic default.
			case 4 : // Fall-through
			case 15 :
				SQLChar = factory.createDB2OS390NationalCharacterStringType();
				break;

			case 5 : // Fall-through
			case 16 :
				SQLChar = factory.createDB2AS400NationalCharacterStringType();
				break;

			case 7 : // Fall-through
			case 13 : // Fall-through
			case 21 : // Fall-through
			case 27 :
				// National strings use type enum 4 to choose the varying variant, not the 1 used
				// for plain character strings. The two tests are separate and must not be merged.
				if (te == 4)
					SQLChar = factory.createInformixNationalCharacterVaryingStringType();
				else
					SQLChar = factory.createSQLNationalCharacterStringType();

				if (SQLChar instanceof InformixNationalCharacterVaryingStringType) {
					((InformixNationalCharacterVaryingStringType) SQLChar).setMinSpace("0");
				}
				break;

			default :
				SQLChar = factory.createSQLNationalCharacterStringType();
				break;
		}

		SQLChar.setRenderedString(rs);
		if (len != null) {
			SQLChar.setLength(len);
		}
		SQLChar.setTypeEnum(SQLDefinedType.get(te));
		SQLChar.setJdbcEnumType(jdbc);
		SQLChar.setName(ns);
		SQLChar.setExternalName(sql);
		SQLChar.setRequiredUniqueInstance(ui);
		SQLChar.setDomainType(SQLVendorType.get(dom));
		SQLChar.setFormatterClassName(fmtr);
		SQLChar.setKeyable(keyable);
		SQLChar.setWhereable(whereable);
		return SQLChar;
	}

	/**
	 * National large objects have no Informix-specific variant. Those domains get the generic
	 * object through default.
	 */
	private SQLNationalCharacterLargeObject createSQLNationalCharacterLargeObject(
		String rs,
		String len,
		String m,
		int te,
		int jdbc,
		String ns,
		String sql,
		boolean ui,
		int dom,
		String fmtr,
		boolean keyable,
		boolean whereable) {

		SQLNationalCharacterLargeObject SQLLOB = null;

		switch (dom) {

			case 4 : // Fall-through
			case 15 :
				SQLLOB = factory.createDB2OS390NationalCharacterLargeObject();
				break;

			case 5 : // Fall-through
			case 16 :
				SQLLOB = factory.createDB2AS400NationalCharacterLargeObject();
				break;

			default :
				SQLLOB = factory.createSQLNationalCharacterLargeObject();
				break;
		}

		SQLLOB.setRenderedString(rs);
		if (len != null) {
			SQLLOB.setLength(len);
		}
		if (m != null) {
			SQLLOB.setMultiplier(m);
		}
		SQLLOB.setTypeEnum(SQLDefinedType.get(te));
		SQLLOB.setJdbcEnumType(jdbc);
		SQLLOB.setName(ns);
		SQLLOB.setExternalName(sql);
		SQLLOB.setRequiredUniqueInstance(ui);
		SQLLOB.setDomainType(SQLVendorType.get(dom));
		SQLLOB.setFormatterClassName(fmtr);
		SQLLOB.setKeyable(keyable);
		SQLLOB.setWhereable(whereable);
		return SQLLOB;
	}

	private SQLBinaryLargeObject createSQLBinaryLargeObject(
		String rs,
		String len,
		String m,
		int te,
		int jdbc,
		String ns,
		String sql,
		boolean ui,
		int dom,
		String fmtr,
		boolean keyable,
		boolean whereable) {

		SQLBinaryLargeObject SQLBlob = null;

		switch (dom) {

			case 7 : // Fall-through
			case 13 : // Fall-through
			case 21 : // Fall-through
			case 27 :
				// As with "TEXT" above, rs must be non-null for these domains, and "BYTE" matches
				// in any case. Every other domain gets the generic large object without touching
				// rs.
				if(rs.equalsIgnoreCase("BYTE"))
					SQLBlob = factory.createInformixSimpleLargeObject();
				else
					SQLBlob = factory.createSQLBinaryLargeObject();
				break;

			default :
				SQLBlob = factory.createSQLBinaryLargeObject();
				break;
		}

		SQLBlob.setRenderedString(rs);
		if (len != null) {
			SQLBlob.setLength(len);
		}
		if (m != null) {
			SQLBlob.setMultiplier(m);
		}
		SQLBlob.setTypeEnum(SQLDefinedType.get(te));
		SQLBlob.setJdbcEnumType(jdbc);
		SQLBlob.setName(ns);
		SQLBlob.setExternalName(sql);
		SQLBlob.setRequiredUniqueInstance(ui);
		SQLBlob.setDomainType(SQLVendorType.get(dom));
		SQLBlob.setFormatterClassName(fmtr);
		SQLBlob.setKeyable(keyable);
		SQLBlob.setWhereable(whereable);
		return SQLBlob;
	}

	private SQLBitString createSQLBitString(
		String rs,
		String len,
		int te,
		int jdbc,
		String ns,
		String sql,
		boolean ui,
		int dom,
		String fmtr,
		boolean keyable,
		boolean whereable) {

		SQLBitString SQLBit = factory.createSQLBitString();

		switch (dom) {
			case 4 :
			case 15 :
				// For domains 4 and 15 the result is the factory's row ID object, stored as an
				// SQLBitString. All common attributes below are then applied to that row ID.
				SQLBit = factory.createRDBRowID();
				break;
			default :
				SQLBit = factory.createSQLBitString();
				break;
		}

		SQLBit.setRenderedString(rs);
		if (len != null) {
			SQLBit.setLength(len);
		}
		SQLBit.setTypeEnum(SQLDefinedType.get(te));
		SQLBit.setJdbcEnumType(jdbc);
		SQLBit.setName(ns);
		SQLBit.setExternalName(sql);
		SQLBit.setRequiredUniqueInstance(ui);
		SQLBit.setDomainType(SQLVendorType.get(dom));
		SQLBit.setFormatterClassName(fmtr);
		SQLBit.setKeyable(keyable);
		SQLBit.setWhereable(whereable);
		return SQLBit;
	}

	private SQLCollectionType createSQLCollectionType(
		String rs,
		String ctr,
		int te,
		int jdbc,
		String ns,
		String sql,
		boolean ui,
		int dom,
		String fmtr,
		boolean keyable,
		boolean whereable) {

		// Collections have no vendor variant. dom is only recorded as the domain type and never
		// selects a class.
		SQLCollectionType SQLCol = factory.createSQLCollectionType();
		SQLCol.setRenderedString(rs);
		if (ctr != null) {
			SQLCol.setConstructor(ctr);
		}
		SQLCol.setTypeEnum(SQLDefinedType.get(te));
		SQLCol.setJdbcEnumType(jdbc);
		SQLCol.setName(ns);
		SQLCol.setExternalName(sql);
		SQLCol.setRequiredUniqueInstance(ui);
		SQLCol.setDomainType(SQLVendorType.get(dom));
		SQLCol.setFormatterClassName(fmtr);
		SQLCol.setKeyable(keyable);
		SQLCol.setWhereable(whereable);
		return SQLCol;
	}

	private SQLArray createSQLArray(
		String rs,
		String ctr,
		String card,
		int te,
		int jdbc,
		String ns,
		String sql,
		boolean ui,
		int dom,
		String fmtr,
		boolean keyable,
		boolean whereable) {

		// Arrays are likewise always the generic class. A null maximum cardinality leaves it
		// unset.
		SQLArray SQLAry = factory.createSQLArray();
		SQLAry.setRenderedString(rs);
		if (ctr != null) {
			SQLAry.setConstructor(ctr);
		}
		if (card != null) {
			SQLAry.setMaxCardinality(card);
		}
		SQLAry.setTypeEnum(SQLDefinedType.get(te));
		SQLAry.setJdbcEnumType(jdbc);
		SQLAry.setName(ns);
		SQLAry.setExternalName(sql);
		SQLAry.setRequiredUniqueInstance(ui);
		SQLAry.setDomainType(SQLVendorType.get(dom));
		SQLAry.setFormatterClassName(fmtr);
		SQLAry.setKeyable(keyable);
		SQLAry.setWhereable(whereable);
		return SQLAry;
	}

	private SQLExactNumeric createSQLExactNumeric(
		String rs,
		int te,
		int jdbc,
		String ns,
		String sql,
		boolean ui,
		int dom,
		String fmtr,
		boolean keyable,
		boolean whereable) {

		SQLExactNumeric SQLNnum = null;

		switch (dom) {
			case 11 :
				MySQLExactNumeric mysqlEN = factory.createMySQLExactNumeric();
				// These vendor defaults are set before the common attributes. None of the later
				// setters touch length, unsigned or zerofill, so the values survive.
				mysqlEN.setLength("255");
				mysqlEN.setUnsigned(false);
				mysqlEN.setZerofill(false);
				SQLNnum = mysqlEN;
				break;
			default :
				SQLNnum = factory.createSQLExactNumeric();
				break;
		}

		SQLNnum.setRenderedString(rs);
		SQLNnum.setTypeEnum(SQLDefinedType.get(te));
		SQLNnum.setJdbcEnumType(jdbc);
		SQLNnum.setName(ns);
		SQLNnum.setExternalName(sql);
		SQLNnum.setRequiredUniqueInstance(ui);
		SQLNnum.setDomainType(SQLVendorType.get(dom));
		SQLNnum.setFormatterClassName(fmtr);
		SQLNnum.setKeyable(keyable);
		SQLNnum.setWhereable(whereable);
		return SQLNnum;
	}

	private SQLExactNumeric createSerialExactNumeric(
		String rs,
		int te,
		int jdbc,
		String ns,
		String sql,
		boolean ui,
		int dom,
		String fmtr,
		boolean keyable,
		boolean whereable) {

		InformixSerialExactNumeric en = factory.createInformixSerialExactNumeric();
		en.setRenderedString(rs);
		// The start is always "0" and dom never changes the class. Every call returns the serial
		// variant whatever domain is passed.
		en.setStart("0");
		en.setTypeEnum(SQLDefinedType.get(te));
		en.setJdbcEnumType(jdbc);
		en.setName(ns);
		en.setExternalName(sql);
		en.setRequiredUniqueInstance(ui);
		en.setDomainType(SQLVendorType.get(dom));
		en.setFormatterClassName(fmtr);
		en.setKeyable(keyable);
		en.setWhereable(whereable);
		return en;
	}

	private SQLNumeric createSQLNumeric(
		String rs,
		String p,
		String s,
		int et,
		int jdbc,
		String ns,
		String sql,
		boolean ui,
		int dom,
		String fmtr,
		boolean keyable,
		boolean whereable) {

		SQLNumeric SQLNum = null;

		switch (dom) {
			case 11 :
				MySQLNumeric mysqlEN = factory.createMySQLNumeric();
				// As with the exact numeric, the fixed length and zerofill stay in place because
				// the common setters below do not overwrite them.
				mysqlEN.setLength("254");
				mysqlEN.setZerofill(false);
				SQLNum = mysqlEN;
				break;
			case 12 :
				// Only a rendered string equal to "CURRENCY" in any case gets the currency variant
				// with symbol "$". Both inner branches break, so neither falls into default.
				if (rs.equalsIgnoreCase("CURRENCY")) {
					InstantDBCurrency currency = factory.createInstantDBCurrency();
					currency.setSymbol("$");
					SQLNum = currency;
					break;
				} else {
					SQLNum = factory.createSQLNumeric();
					break;
				}
			default :
				SQLNum = factory.createSQLNumeric();
				break;
		}

		SQLNum.setRenderedString(rs);
		// Precision and scale follow the same rule, so passing null for either keeps whatever the
		// chosen variant already holds.
		if (p != null) {
			SQLNum.setPrecision(p);
		}
		if (s != null) {
			SQLNum.setScale(s);
		}
		SQLNum.setTypeEnum(SQLDefinedType.get(et));
		SQLNum.setJdbcEnumType(jdbc);
		SQLNum.setName(ns);
		SQLNum.setExternalName(sql);
		SQLNum.setRequiredUniqueInstance(ui);
		SQLNum.setDomainType(SQLVendorType.get(dom));
		SQLNum.setFormatterClassName(fmtr);
		SQLNum.setKeyable(keyable);
		SQLNum.setWhereable(whereable);
		return SQLNum;
	}

	/**
	 * Only domain 11 gets vendor defaults: length, zero decimals and no zerofill. All other
	 * domains get the generic approximate numeric.
	 */
	private SQLApproximateNumeric createSQLApproximateNumeric(
		String rs,
		int et,
		int jdbc,
		String ns,
		String sql,
		boolean ui,
		int dom,
		String fmtr,
		boolean keyable,
		boolean whereable) {

		SQLApproximateNumeric SQLNum = null;

		switch (dom) {
			case 11 :
				MySQLApproximateNumeric mysqlAN = factory.createMySQLApproximateNumeric();
				mysqlAN.setLength("255");
				mysqlAN.setDecimals("0");
				mysqlAN.setZerofill(false);
				SQLNum = mysqlAN;
				break;
			default :
				SQLNum = factory.createSQLApproximateNumeric();
				break;
		}

		SQLNum.setRenderedString(rs);
		SQLNum.setTypeEnum(SQLDefinedType.get(et));
		SQLNum.setJdbcEnumType(jdbc);
		SQLNum.setName(ns);
		SQLNum.setExternalName(sql);
		SQLNum.setRequiredUniqueInstance(ui);
		SQLNum.setDomainType(SQLVendorType.get(dom));
		SQLNum.setFormatterClassName(fmtr);
		SQLNum.setKeyable(keyable);
		SQLNum.setWhereable(whereable);
		return SQLNum;
	}

	/**
	 * Returns a float type whose concrete class and precision settings depend on domainType, then
	 * sets the attributes common to all primitive types. Domain types not listed in the switch get
	 * a plain SQLFloat with none of the vendor precision settings.
	 */
	private SQLFloat createSQLFloat(String renderedString, String precision, int typeEnum, int jdbcEnumType, String name, String externalName, boolean requiredUniqueInstance, int domainType, String formatterClassName, boolean keyable, boolean whereable) {
		SQLFloat retValue;

		// domainType holds the integer value of an SQLVendorType
		switch (domainType) {

			case 10 : 
			case 14 : 
				RDBFloat cloudscape82float = factory.createRDBFloat();

				cloudscape82float.setDefaultPrecision("53");
				cloudscape82float.setMaximumPrecision("53");
				cloudscape82float.setCutoffPrecision("25");
				cloudscape82float.setSinglePrecisionType("REAL");
				cloudscape82float.setDoublePrecisionType("FLOAT");
				retValue = cloudscape82float;
				break;

			case 2 : 
			case 3 : 
			case 17 : 
			case 23 : 
			case 26 : 
				RDBFloat db2NT8float = factory.createRDBFloat();

				db2NT8float.setDefaultPrecision("53");
				db2NT8float.setMaximumPrecision("53");
				db2NT8float.setCutoffPrecision("25");
				db2NT8float.setSinglePrecisionType("REAL");
				db2NT8float.setDoublePrecisionType("DOUBLE");
				retValue = db2NT8float;
				break;

			case 4 : 
				RDBFloat db2os390float = factory.createRDBFloat();

				db2os390float.setDefaultPrecision("53");
				db2os390float.setMaximumPrecision("53");
				db2os390float.setCutoffPrecision("22");
				db2os390float.setSinglePrecisionType("REAL");
				db2os390float.setDoublePrecisionType("DOUBLE");
				retValue = db2os390float;
				break;

			case 5 : 
				RDBFloat db2as400V5float = factory.createRDBFloat();

				db2as400V5float.setDefaultPrecision("53");
				db2as400V5float.setMaximumPrecision("53");
				db2as400V5float.setCutoffPrecision("25");
				db2as400V5float.setSinglePrecisionType("REAL");
				db2as400V5float.setDoublePrecisionType("FLOAT");
				retValue = db2as400V5float;
				break;

			case 6 : 
			case 19 : 
				// This branch sets no cutoff precision, and both single and double precision
				// render as NUMBER.
				RDBFloat oraclefloat = factory.createRDBFloat();

				oraclefloat.setDefaultPrecision("126");
				oraclefloat.setMaximumPrecision("126");
				oraclefloat.setSinglePrecisionType("NUMBER");
				oraclefloat.setDoublePrecisionType("NUMBER");
				retValue = oraclefloat;
				break;

			case 8 : 
			case 9 : 
			case 20 : 
				// This branch sets no maximum precision, unlike the other RDBFloat branches.
				RDBFloat instantDBfloat = factory.createRDBFloat();

				instantDBfloat.setDefaultPrecision("16");
				instantDBfloat.setCutoffPrecision("16");
				instantDBfloat.setSinglePrecisionType("REAL");
				instantDBfloat.setDoublePrecisionType("DOUBLE PRECISION");
				retValue = instantDBfloat;
				break;

			case 11 : 
				// The only branch that builds a MySQLFloat, which also carries a zerofill flag,
				// set to false here.
				MySQLFloat mysqlFloat = factory.createMySQLFloat();

				mysqlFloat.setZerofill(false);
				mysqlFloat.setDefaultPrecision("53");
				mysqlFloat.setMaximumPrecision("53");
				mysqlFloat.setCutoffPrecision("25");
				mysqlFloat.setSinglePrecisionType("FLOAT");
				mysqlFloat.setDoublePrecisionType("DOUBLE");
				retValue = mysqlFloat;
				break;

			case 18 : 
				RDBFloat sybase11float = factory.createRDBFloat();

				sybase11float.setDefaultPrecision("53");
				sybase11float.setMaximumPrecision("53");
				sybase11float.setCutoffPrecision("24");
				sybase11float.setSinglePrecisionType("REAL");
				sybase11float.setDoublePrecisionType("DOUBLE PRECISION");
				retValue = sybase11float;
				break;

			default : 
				retValue = factory.createSQLFloat();
				break;
		}

		// The common attributes are set only after the switch, so each vendor branch only has to
		// supply its own defaults.
		retValue.setRenderedString(renderedString);
		// A null precision leaves the precision attribute as the factory created it; the default
		// and maximum precision set above are separate properties.
		if (precision != null) {
				retValue.setPrecision(precision);
		}
		retValue.setTypeEnum(SQLDefinedType.get(typeEnum));
		retValue.setJdbcEnumType(jdbcEnumType);
		retValue.setName(name);
		retValue.setExternalName(externalName);
		retValue.setRequiredUniqueInstance(requiredUniqueInstance);
		retValue.setDomainType(SQLVendorType.get(domainType));
		retValue.setFormatterClassName(formatterClassName);
		retValue.setKeyable(keyable);
		retValue.setWhereable(whereable);

		return retValue;
	}
	
	/**
	 * Only domain type 12 gets the InstantDB date subtype with its fixed yyyy-mm-dd format; every
	 * other domain type gets a plain SQLDate.
	 */
	private SQLDate createSQLDate(String renderedString, int typeEnum, int jdbcEnumType, String name, String externalName, boolean requiredUniqueInstance, int domainType, String formatterClassName, boolean keyable, boolean whereable) {
		SQLDate retValue;
		
		switch (domainType) {

			case 12 : 
				InstantDBDate instantDBdate = factory.createInstantDBDate();

				instantDBdate.setFormat("yyyy-mm-dd");
				retValue = instantDBdate;
				break;

			default : 
				retValue = factory.createSQLDate();
				break;
		}
		
		retValue.setRenderedString(renderedString);
		retValue.setTypeEnum(SQLDefinedType.get(typeEnum));
		retValue.setJdbcEnumType(jdbcEnumType);
		retValue.setName(name);
		retValue.setExternalName(externalName);
		retValue.setRequiredUniqueInstance(requiredUniqueInstance);
		retValue.setDomainType(SQLVendorType.get(domainType));
		retValue.setFormatterClassName(formatterClassName);
		retValue.setKeyable(keyable);
		retValue.setWhereable(whereable);
	
		return retValue;
	}

	/**
	 * Unlike the other create methods, this one has no vendor switch and always builds a plain
	 * SQLTime.
	 */
	private SQLTime createSQLTime(String renderedString, String precision, boolean timezone, int typeEnum, int jdbcEnumType, String name, String externalName, boolean requiredUniqueInstance, int domainType, String formatterClassName, boolean keyable, boolean whereable) {
		SQLTime retValue = factory.createSQLTime();

		retValue.setRenderedString(renderedString);
		if (precision != null) {
				retValue.setPrecision(precision);
		}
		retValue.setTimezone(timezone);
		retValue.setTypeEnum(SQLDefinedType.get(typeEnum));
		retValue.setJdbcEnumType(jdbcEnumType);
		retValue.setName(name);
		retValue.setExternalName(externalName);
		retValue.setRequiredUniqueInstance(requiredUniqueInstance);
		retValue.setDomainType(SQLVendorType.get(domainType));
		retValue.setFormatterClassName(formatterClassName);
		retValue.setKeyable(keyable);
		retValue.setWhereable(whereable);
	
		return retValue;
	}

	/**
	 * Domain type 19 always gets the Oracle subtype with its local time zone flag off, whatever
	 * the rendered string.
	 */
	private SQLTimestamp createSQLTimestamp(String renderedString, String precision, boolean timezone, int typeEnum, int jdbcEnumType, String name, String externalName, boolean requiredUniqueInstance, int domainType, String formatterClassName, boolean keyable, boolean whereable) {

		SQLTimestamp retValue;

		switch (domainType) {
			case 11 : 
				// For domain type 11 only a rendered string equal to TIMESTAMP, in any letter
				// case, gets the MySQL subtype with length 14; other rendered strings there get
				// the plain timestamp. renderedString must not be null for this domain type, or
				// equalsIgnoreCase throws a NullPointerException.
				if (renderedString.equalsIgnoreCase("TIMESTAMP")) {
					MySQLTimestamp mysqlTimestamp = factory.createMySQLTimestamp();
					mysqlTimestamp.setLength("14");
					retValue = mysqlTimestamp;

				} else {
					retValue = factory.createSQLTimestamp();
				}
				break;

			case 19 : 

				OracleTimestamp oracleTimestamp = factory.createOracleTimestamp();

				oracleTimestamp.setLocalTimezone(false);
				retValue = oracleTimestamp;
				break;

			default: 
				retValue = factory.createSQLTimestamp();
				break;
		}

		retValue.setRenderedString(renderedString);
		if (precision != null) {
				retValue.setPrecision(precision);
		}
		retValue.setTimezone(timezone);
		retValue.setTypeEnum(SQLDefinedType.get(typeEnum));
		retValue.setJdbcEnumType(jdbcEnumType);
		retValue.setName(name);
		retValue.setExternalName(externalName);
		retValue.setRequiredUniqueInstance(requiredUniqueInstance);
		retValue.setDomainType(SQLVendorType.get(domainType));
		retValue.setFormatterClassName(formatterClassName);
		retValue.setKeyable(keyable);
		retValue.setWhereable(whereable);

		return retValue;
	}

	/**
	 * The qualifier is always set, while a null leading or fractional seconds precision leaves
	 * that attribute unset.
	 */
	private SQLInterval createSQLInterval(String renderedString, int qualifier, String leadingPrecision, String fractionalSecondsPrecision, int typeEnum, int jdbcEnumType, String name, String externalName, boolean requiredUniqueInstance, int domainType, String formatterClassName, boolean keyable, boolean whereable) {

		SQLInterval retValue;

		switch (domainType) {
			case 7 : 
			case 13 : 
			case 21 : 
			case 27 : 
				// For these four domain types a rendered string equal to DATETIME, in any letter
				// case, selects the date-time interval subtype and every other string selects the
				// plain interval subtype. renderedString must not be null here, or
				// equalsIgnoreCase throws a NullPointerException.
				if (renderedString.equalsIgnoreCase("DATETIME")) {
					retValue = factory.createInformixDateTimeInterval();
				} else {
					retValue = factory.createInformixInterval();
				}
				break;

			default: 
				retValue = factory.createSQLInterval();
				break;
		}

		retValue.setRenderedString(renderedString);
		retValue.setQualifier(SQLIntervalQualifier.get(qualifier));

		if (leadingPrecision != null) {
			retValue.setLeadingPrecision(leadingPrecision);
		}

		if (fractionalSecondsPrecision != null) {
			retValue.setFractionalSecondsPrecision(fractionalSecondsPrecision);
		}

		retValue.setTypeEnum(SQLDefinedType.get(typeEnum));
		retValue.setJdbcEnumType(jdbcEnumType);
		retValue.setName(name);
		retValue.setExternalName(externalName);
		retValue.setRequiredUniqueInstance(requiredUniqueInstance);
		retValue.setDomainType(SQLVendorType.get(domainType));
		retValue.setFormatterClassName(formatterClassName);
		retValue.setKeyable(keyable);
		retValue.setWhereable(whereable);

		return retValue;
	}

	/**
	 * Only domain type 5 gets the AS/400 datalink subtype; every other domain type gets a plain
	 * SQLDatalink.
	 */
	private SQLDatalink createSQLDatalink(String renderedString, String length, int datalinkControl, int typeEnum, int jdbcEnumType, String name, String externalName, boolean requiredUniqueInstance, int domainType, String formatterClassName, boolean keyable, boolean whereable) {

		SQLDatalink retValue;

		switch (domainType) {
			case 5 : 
				retValue = factory.createDB2AS400Datalink();
				break;

			default: 
				retValue = factory.createSQLDatalink();
				break;
		}
		
		// The datalink control option is always set, but a null length leaves the length attribute
		// unset.
		retValue.setDatalinkControl(DataLinkControlOption.get(datalinkControl));
		if (length != null) {
			retValue.setLength(length);
		}		
		
		retValue.setRenderedString(renderedString);
		retValue.setTypeEnum(SQLDefinedType.get(typeEnum));
		retValue.setJdbcEnumType(jdbcEnumType);
		retValue.setName(name);
		retValue.setExternalName(externalName);
		retValue.setRequiredUniqueInstance(requiredUniqueInstance);
		retValue.setDomainType(SQLVendorType.get(domainType));
		retValue.setFormatterClassName(formatterClassName);
		retValue.setKeyable(keyable);
		retValue.setWhereable(whereable);

		return retValue;
	}
		
	/**
	 * Writes every vendor document in a fixed order on one instance. Each label is printed without
	 * a line break and is completed with OK only after its generator returns. If a generator
	 * throws, its line stays unfinished, later documents are not written, and the success banner
	 * never appears.
	 */
	public static void emit() {

		// The output is HTML markup, so line breaks come from the BR tags as well as println.
		System.out.println("<BR><BR><BR><B> >>>>> Test #1: Writing vendor domain documents. <<<<< </B><BR>");

		PrimitiveWrite pWriter = new PrimitiveWrite();

		System.out.print("       >> Writing SQL92 ...");
		pWriter.generateSQL92PrimitiveDoc();
		System.out.println(" OK.<BR>");

		System.out.print("       >> Writing SQL99 ...");
		pWriter.generateSQL99PrimitiveDoc();
		System.out.println(" OK.<BR>");

		System.out.print("       >> Writing DB2NTV6 ...");
		pWriter.generateDB2NTV6PrimitiveDoc();
		System.out.println(" OK.<BR>");

		System.out.print("       >> Writing DB2NTV7 ...");
		pWriter.generateDB2NTV7PrimitiveDoc();
		System.out.println(" OK.<BR>");

		System.out.print("       >> Writing DB2NTV72 ...");
		pWriter.generateDB2NTV72PrimitiveDoc();
		System.out.println(" OK.<BR>");

		System.out.print("       >> Writing DB2NTV8 ...");
		pWriter.generateDB2NTV8PrimitiveDoc();
		System.out.println(" OK.<BR>");

		System.out.print("       >> Writing DB2NTV82 ...");
		pWriter.generateDB2NTV82PrimitiveDoc();
		System.out.println(" OK.<BR>");

		System.out.print("       >> Writing Derby ...");
		pWriter.generateDB2CloudscapeV82PrimitiveDoc();
		System.out.println(" OK.<BR>");

		System.out.print("       >> Writing DB2ExpressV8 ...");
		pWriter.generateDB2ExpressV8PrimitiveDoc();
		System.out.println(" OK.<BR>");

		System.out.print("       >> Writing DB2ExpressV82 ...");
		pWriter.generateDB2ExpressV82PrimitiveDoc();
		System.out.println(" OK.<BR>");

		System.out.print("       >> Writing DB2Everyplace ...");
		pWriter.generateDB2EV81PrimitiveDoc();
		System.out.println(" OK.<BR>");

		System.out.print("       >> Writing DB2Family ...");
		pWriter.generateDB2FamilyPrimitiveDoc();
		System.out.println(" OK.<BR>");

		System.out.print("       >> Writing DB2OS390 ...");
		pWriter.generateDB2OS390PrimitiveDoc();
		System.out.println(" OK.<BR>");

		System.out.print("       >> Writing DB2OS390V7 ...");
		pWriter.generateDB2OS390V7PrimitiveDoc();
		System.out.println(" OK.<BR>");

		System.out.print("       >> Writing DB2OS390V8 ...");
		pWriter.generateDB2OS390V8PrimitiveDoc();
		System.out.println(" OK.<BR>");

		System.out.print("       >> Writing DB2AS400 ...");
		pWriter.generateDB2AS400PrimitiveDoc();
		System.out.println(" OK.<BR>");

		System.out.print("       >> Writing DB2AS400V5 ...");
		pWriter.generateDB2AS400V5PrimitiveDoc();
		System.out.println(" OK.<BR>");

		System.out.print("       >> Writing DB2AS400V52 ...");
		pWriter.generateDB2AS400V52PrimitiveDoc();
		System.out.println(" OK.<BR>");

		System.out.print("       >> Writing DB2AS400V53 ...");
		pWriter.generateDB2AS400V53PrimitiveDoc();
		System.out.println(" OK.<BR>");

		System.out.print("       >> Writing Oracle8i ...");
		pWriter.generateORACLEPrimitiveDoc();
		System.out.println(" OK.<BR>");

		System.out.print("       >> Writing Oracle9i ...");
		pWriter.generateORACLE9PrimitiveDoc();
		System.out.println(" OK.<BR>");

		System.out.print("       >> Writing Oracle10g ...");
		pWriter.generateORACLE10PrimitiveDoc();
		System.out.println(" OK.<BR>");

		System.out.print("       >> Writing Informix V7.3...");
		pWriter.generateINFORMIXV73PrimitiveDoc();
		System.out.println(" OK.<BR>");

		System.out.print("       >> Writing Informix V9.21...");
		pWriter.generateINFORMIXPrimitiveDoc();
		System.out.println(" OK.<BR>");

		System.out.print("       >> Writing Informix V9.3...");
		pWriter.generateINFORMIX93PrimitiveDoc();
		System.out.println(" OK.<BR>");

		System.out.print("       >> Writing Informix V9.4...");
		pWriter.generateINFORMIX94PrimitiveDoc();
		System.out.println(" OK.<BR>");

		System.out.print("       >> Writing Sybase V11.9.2 ...");
		pWriter.generateSYBASE11PrimitiveDoc();
		System.out.println(" OK.<BR>");

		System.out.print("       >> Writing Sybase V12.0...");
		pWriter.generateSYBASE12PrimitiveDoc();
		System.out.println(" OK.<BR>");

		System.out.print("       >> Writing Sybase V12.5...");
		pWriter.generateSYBASE125PrimitiveDoc();
		System.out.println(" OK.<BR>");

		System.out.print("       >> Writing MS SQLServer V7...");
		pWriter.generateMSSQLSERVERV7PrimitiveDoc();
		System.out.println(" OK.<BR>");

		System.out.print("       >> Writing MS SQLServer 2000...");
		pWriter.generateMSSQLSERVERPrimitiveDoc();
		System.out.println(" OK.<BR>");

		System.out.print("       >> Writing MySQL ...");
		pWriter.generateMYSQLPrimitiveDoc();
		System.out.println(" OK.<BR>");

		System.out.print("       >> Writing InstantDB ...");
		pWriter.generateInstantDBPrimitiveDoc();
		System.out.println(" OK.<BR>");

		System.out.print("       >> Writing Cloudscape V5.0 ...");
		pWriter.generateCloudscape50PrimitiveDoc();
		System.out.println(" OK.<BR>");

		System.out.print("       >> Writing Cloudscape V5.1 ...");
		pWriter.generateCloudscape51PrimitiveDoc();
		System.out.println(" OK.<BR>");

		System.out.println("<BR><BR><B> >>>>> Test #1 Successfull. <<<<< </B><BR>");
	}}
