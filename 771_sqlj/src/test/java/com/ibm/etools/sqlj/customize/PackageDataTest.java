package com.ibm.etools.sqlj.customize;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/**
 * A package of the customization is kept in the launch configuration as one '^'-separated string:
 * name, database, options, then each profile; it reads back to the same package.
 */
public class PackageDataTest {

	@Test
	public void theFlatFormReadsBackToTheSamePackage() {
		PackageData pkg = new PackageData();
		pkg.setPkgName("EMPPKG");
		pkg.setDatabase("SAMPLE");
		pkg.setOptions("-bindoptions QUALIFIER ADMIN");
		pkg.setProfiles(Arrays.asList(new String[] { "Emp_SJProfile0", "Emp_SJProfile1" }));
		String flat = pkg.getFlatPackageData();
		assertEquals("EMPPKG^SAMPLE^-bindoptions QUALIFIER ADMIN^Emp_SJProfile0^Emp_SJProfile1^", flat);

		PackageData back = new PackageData(flat);
		assertEquals("EMPPKG", back.getPkgName());
		assertEquals("SAMPLE", back.getDatabase());
		assertEquals("-bindoptions QUALIFIER ADMIN", back.getOptions());
		assertEquals("Emp_SJProfile0, Emp_SJProfile1", back.getProfileInString());
	}

	@Test
	public void aPackageWithoutProfilesOrOptionsReadsBackEmpty() {
		PackageData back = new PackageData("P^DB^^");
		assertEquals("", back.getOptions());
		assertEquals(0, back.getProfiles().size());
	}
}
