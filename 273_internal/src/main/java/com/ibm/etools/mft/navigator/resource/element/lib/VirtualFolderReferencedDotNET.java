package com.ibm.etools.mft.navigator.resource.element.lib;

import java.util.Set;

import org.eclipse.core.resources.IProject;

/**
 * .NET folder of a .NET project that the root project references rather than owns: the projects
 * that reference it share it, so the new .NET project wizards add the reference to the project
 * they create from each of them as well as from the root project.
 */
public class VirtualFolderReferencedDotNET extends VirtualFolderDotNET {

	public VirtualFolderReferencedDotNET(IProject rootProject, String dotNETProjectName, Set<String> assemblies) {
		super(rootProject, dotNETProjectName, assemblies);
	}
}
