/*
 * Checks that the filter-string factory picks the filter class from the string's form and
 * keywords, and how each class splits its parts; then the generic-name rules of the abstract
 * filter class. Across these cases unquoted names come back uppercased, while quoted names keep
 * their case and their quotes.
 */
package com.ibm.etools.iseries.comm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.iseries.comm.filters.ISeriesAbstractFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesFieldFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesIFSFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesLibraryFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesMemberFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesObjectFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesSplfFilterString;

import org.junit.Test;

public class ISeriesFilterStringTest
{
	@Test
	public void filterStringsAreParsedByTheirKeywords()
	{
		// MBRTYPE makes a member filter; library, file and member come back uppercased, and the
		// type list is split at the blank.
		ISeriesMemberFilterString mbr = (ISeriesMemberFilterString) ISeriesAbstractFilterString
				.createFilterStringObject("mylib/qrpglesrc(pay*) MBRTYPE(RPGLE SQLRPGLE) OBJTYPE(*FILE)");
		assertEquals("MYLIB", mbr.getLibrary());
		assertEquals("QRPGLESRC", mbr.getFile());
		assertEquals("PAY*", mbr.getMember());
		assertArrayEquals(new String[] { "RPGLE", "SQLRPGLE" }, mbr.getMemberTypeArray());
		// Only the member part is generic here, and the filter is expected not to be
		// multi-generic.
		assertFalse(mbr.isMultiGeneric());

		ISeriesFieldFilterString fld = (ISeriesFieldFilterString) ISeriesAbstractFilterString
				.createFilterStringObject("MYLIB/CUST RCDNAME(*) FLDNAME(CU*)");
		// With RCDNAME and FLDNAME both generic, the field filter is expected to be multi-generic.
		assertTrue(fld.isMultiGeneric());
		assertEquals("CU*", fld.getField());

		ISeriesObjectFilterString obj = (ISeriesObjectFilterString) ISeriesAbstractFilterString
				.createFilterStringObject("Q*/\"Pay\" OBJTYPE(*PGM:RPGLE *SRVPGM)");
		// The quoted object name keeps its quotes and case; with the generic library Q* the filter
		// is multi-generic.
		assertEquals("\"Pay\"", obj.getObject());
		assertTrue(obj.isMultiGeneric());
		assertEquals(2, obj.getObjectTypeAttrList().getObjectTypeCount());
		// Two entries, *PGM:RPGLE and *SRVPGM, give a type count of 2 and no unique type.
		assertEquals(null, obj.getObjectTypeAttrList().getUniqueType());

		// A string that starts with "/" makes an IFS path filter.
		assertTrue(ISeriesAbstractFilterString.createFilterStringObject("/home/me/*.java") instanceof ISeriesIFSFilterString);
		// a quoted name holding "/" is a library, not a path
		assertTrue(ISeriesAbstractFilterString.createFilterStringObject("\"a/b\"") instanceof ISeriesLibraryFilterString);
		// a copy is made by parsing the string again
		assertEquals(obj.toString(), obj.clone().toString());
	}

	@Test
	public void spooledFileFilterKeepsQuotedValuesAndSplitsOutqAndJob()
	{
		// *SPOOL() makes a spooled-file filter.
		ISeriesSplfFilterString splf = (ISeriesSplfFilterString) ISeriesAbstractFilterString
				.createFilterStringObject("*SPOOL() USER(bob) FILE(\"qsysprt\") OUTQ(qgpl/prt01) JOB(build/bob/123456)");
		// USER and OUTQ are uppercased and the quoted FILE keeps its case, but JOB is split at its
		// slashes without uppercasing, so the job name stays "build".
		assertEquals("BOB", splf.getUser());
		assertEquals("\"qsysprt\"", splf.getFileName());
		assertEquals("QGPL", splf.getOutqLibrary());
		assertEquals("PRT01", splf.getOutqName());
		assertEquals("build", splf.getJobName());
		assertEquals("123456", splf.getJobNumber());
		// toString leaves out the *SPOOL() prefix and writes each keyword back in its parsed form,
		// lowercase job parts included.
		assertEquals("USER(BOB) FILE(\"qsysprt\") OUTQ(QGPL/PRT01) JOB(build/bob/123456)", splf.toString());
	}

	@Test
	public void genericNameRules()
	{
		// "A*B*" and "**all" pass the basic check, while "A**" and "*A*B*" fail it; the advanced
		// check accepts "*AB*".
		assertTrue(ISeriesAbstractFilterString.verifyGenericName("A*B*"));
		assertTrue(ISeriesAbstractFilterString.verifyGenericName("**all"));
		assertFalse(ISeriesAbstractFilterString.verifyGenericName("A**"));
		assertFalse(ISeriesAbstractFilterString.verifyGenericName("*A*B*"));
		assertTrue(ISeriesAbstractFilterString.verifyGenericNameAdvanced("*AB*"));
		// *curlib holds an asterisk yet is expected not to count as a generic library name.
		assertFalse(ISeriesAbstractFilterString.isGenericLibraryName("*curlib"));
		// The text holds three asterisks; the one inside the quotes is not counted, which gives 2.
		assertEquals(2, ISeriesAbstractFilterString.countHostOccurrencesOf("A*\"*\"B*", "*", 0));
	}

}
