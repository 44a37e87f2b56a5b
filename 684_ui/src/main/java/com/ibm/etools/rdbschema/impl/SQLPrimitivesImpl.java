package com.ibm.etools.rdbschema.impl;

import java.util.Iterator;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

import com.ibm.etools.rdbschema.*;

/** The data type set of a vendor: its predefined types (contained) and the vendor (opposite of its data type set). */
public class SQLPrimitivesImpl extends RDBSchemaObjectImpl implements SQLPrimitives {
	public SQLPrimitivesImpl() {
		super(RDBSchemaPackage.eINSTANCE.getSQLPrimitives());
	}
	/** The name a vendor domain type is shown by: its literal. */
	public static String getRenderedDomainName(org.eclipse.emf.ecore.EEnumLiteral domain) {
		return domain.getLiteral();
	}
	public EList getTypes() { return list("types"); }
	public SQLVendor getDomain() { return (SQLVendor) get("domain"); }
	public EList findByTypeEnum(int jdbcType) {
		EList result = new BasicEList();
		for (Iterator i = getTypes().iterator(); i.hasNext();) {
			RDBMemberType t = (RDBMemberType) i.next();
			if (t.getJdbcEnumType() == jdbcType) result.add(t);
		}
		return result;
	}
}
