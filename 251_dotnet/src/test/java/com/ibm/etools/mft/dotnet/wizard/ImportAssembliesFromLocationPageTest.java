package com.ibm.etools.mft.dotnet.wizard;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.mft.navigator.resource.element.lib.VirtualFolderDotNET;

import java.io.File;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.jface.viewers.StructuredSelection;
import org.junit.Test;

/**
 * The .NET import-from-location page offers the location import only when the selected .NET folder
 * names an assembly that exists at an absolute path.
 */
public class ImportAssembliesFromLocationPageTest {

	@Test
	public void locationImportNeedsAnExistingAssembly() throws Exception {
		File assembly = File.createTempFile("Orders", ".dll");
		assembly.deleteOnExit();
		Set<String> assemblies = new LinkedHashSet<String>();
		assemblies.add(new File(assembly.getParentFile(), "Missing.dll").getAbsolutePath());
		assemblies.add("Relative.dll");

		VirtualFolderDotNET folder = new VirtualFolderDotNET(null, "Orders_DotNET", assemblies);
		assertFalse(new ImportAssembliesFromLocationPage("p", new StructuredSelection(folder)).canImportFromLocation());

		assemblies.add(assembly.getAbsolutePath());
		assertTrue(new ImportAssembliesFromLocationPage("p", new StructuredSelection(folder)).canImportFromLocation());

		assertFalse(new ImportAssembliesFromLocationPage("p", new StructuredSelection("Orders")).canImportFromLocation());
		VirtualFolderDotNET empty = new VirtualFolderDotNET(null, "Orders_DotNET", Collections.<String>emptySet());
		assertFalse(new ImportAssembliesFromLocationPage("p", new StructuredSelection(empty)).canImportFromLocation());
	}
}
