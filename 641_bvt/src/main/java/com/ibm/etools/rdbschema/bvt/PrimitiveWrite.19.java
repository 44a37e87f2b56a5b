package com.ibm.etools.rdbschema.bvt;

import com.ibm.etools.rdbschema.DB2AS400CharacterLargeObject;
import com.ibm.etools.rdbschema.DB2AS400CharacterSetOptions;
import com.ibm.etools.rdbschema.DB2AS400CharacterStringType;
import com.ibm.etools.rdbschema.DB2OS390CharacterLargeObject;
import com.ibm.etools.rdbschema.DB2OS390CharacterSetOptions;
import com.ibm.etools.rdbschema.DB2OS390CharacterStringType;
import com.ibm.etools.rdbschema.InformixCharacterVaryingStringType;
import com.ibm.etools.rdbschema.InformixNationalCharacterVaryingStringType;
import com.ibm.etools.rdbschema.InformixSerialExactNumeric;
import com.ibm.etools.rdbschema.InstantDBCurrency;
import com.ibm.etools.rdbschema.MySQLApproximateNumeric;
import com.ibm.etools.rdbschema.MySQLExactNumeric;
import com.ibm.etools.rdbschema.MySQLNumeric;
import com.ibm.etools.rdbschema.RDBSchemaFactory;
import com.ibm.etools.rdbschema.SQLApproximateNumeric;
import com.ibm.etools.rdbschema.SQLArray;
import com.ibm.etools.rdbschema.SQLBinaryLargeObject;
import com.ibm.etools.rdbschema.SQLBitString;
import com.ibm.etools.rdbschema.SQLCharacterLargeObject;
import com.ibm.etools.rdbschema.SQLCharacterStringType;
import com.ibm.etools.rdbschema.SQLCollectionType;
import com.ibm.etools.rdbschema.SQLDefinedType;
import com.ibm.etools.rdbschema.SQLExactNumeric;
import com.ibm.etools.rdbschema.SQLNationalCharacterLargeObject;
import com.ibm.etools.rdbschema.SQLNationalCharacterStringType;
import com.ibm.etools.rdbschema.SQLNumeric;
import com.ibm.etools.rdbschema.SQLVendorType;

// Helpers that build SQL primitive type objects (character, national character,
// binary, bit, collection, array and numeric types) from their rendered form and
// attributes, choosing the concrete vendor variant by domain type.
class PrimitiveWrite {

	/**
	 * Every builder calls this factory, so it must refer to a factory before any create method
	 * runs.
	 */
	private RDBSchemaFactory factory = null;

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
}
