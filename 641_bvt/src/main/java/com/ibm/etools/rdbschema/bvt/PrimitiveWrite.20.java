package com.ibm.etools.rdbschema.bvt;
import com.ibm.etools.rdbschema.DataLinkControlOption;
import com.ibm.etools.rdbschema.InstantDBDate;
import com.ibm.etools.rdbschema.MySQLFloat;
import com.ibm.etools.rdbschema.MySQLTimestamp;
import com.ibm.etools.rdbschema.OracleTimestamp;
import com.ibm.etools.rdbschema.RDBFloat;
import com.ibm.etools.rdbschema.RDBSchemaFactory;
import com.ibm.etools.rdbschema.SQLDatalink;
import com.ibm.etools.rdbschema.SQLDate;
import com.ibm.etools.rdbschema.SQLDefinedType;
import com.ibm.etools.rdbschema.SQLFloat;
import com.ibm.etools.rdbschema.SQLInterval;
import com.ibm.etools.rdbschema.SQLIntervalQualifier;
import com.ibm.etools.rdbschema.SQLTime;
import com.ibm.etools.rdbschema.SQLTimestamp;
import com.ibm.etools.rdbschema.SQLVendorType;

/**
 * Builds vendor-specific primitive type objects and writes one domain document per vendor,
 * printing progress as HTML fragments.
 */
class PrimitiveWrite {

	/**
	 * Every create method takes its new instance from this factory before filling in the shared
	 * attributes.
	 */
	private RDBSchemaFactory factory = null;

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
	}
	
}
