/*
 * Places or removes, at the front of a project's build spec, the builders that BuilderCache maps
 * to the project's natures. configureProject and deconfigureProject gather builder IDs over all
 * natures and write the description back only when the helper reports a change. configureBuilders
 * first strips any existing copies through deconfigureBuilders, then prepends every ID in order.
 */
package com.ibm.etools.mft.builder;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * This class is responsible to (de)configure project builders
 */
public class NatureConfiguration {
	
	public static void configureProject(IProject project) throws CoreException {
		IProjectDescription desc = project.getDescription();
		String[] natures = desc.getNatureIds();
		// LinkedHashSet keeps first-seen nature order and drops duplicates, so a builder shared by
		// two natures is added once.
		Set builders = new LinkedHashSet();
		for (int i = 0; i < natures.length; i++){
			String[] natureBuilders = BuilderCache.getInstance().getBuildersForNature(natures[i]);
			builders.addAll(Arrays.asList(natureBuilders));
		}
		if (configureBuilders(desc,(String[])builders.toArray(new String[builders.size()])))
			project.setDescription(desc,new NullProgressMonitor());
	}
	
	public static void deconfigureProject(IProject project) throws CoreException{
		IProjectDescription desc = project.getDescription();
		String[] natures = desc.getNatureIds();
		// Removal does not depend on order, so a plain HashSet is enough.
		Set builders = new HashSet();
		for (int i = 0; i < natures.length; i++){
			String[] natureBuilders = BuilderCache.getInstance().getBuildersForNature(natures[i]);
			builders.addAll(Arrays.asList(natureBuilders));
		}
		if (deconfigureBuilders(desc,(String[])builders.toArray(new String[builders.size()])))
			project.setDescription(desc,new NullProgressMonitor());
	}
	
	public static boolean configureBuilders(IProjectDescription desc, String[] builderIds) throws CoreException {
		if(builderIds.length == 0) return false;
		ICommand[] commands = desc.getBuildSpec();
		// Checks whether the IDs already appear in order, not necessarily adjacent; for example,
		// spec [A,X,B] with IDs [A,B] matches both and returns false unchanged.
		int numMatched = 0;
		for (int i = 0; i < commands.length; i++) {
			if (commands[i].getBuilderName().equals(builderIds[numMatched])){
				if (++numMatched >= builderIds.length) return false;
			}
		}
		// Otherwise earlier copies are removed so that prepending does not duplicate them.
		deconfigureBuilders(desc,builderIds);
		commands = desc.getBuildSpec();
		ICommand[] newCommands = new ICommand[builderIds.length + commands.length];
		for (int i = 0; i < builderIds.length; i++) {
			ICommand command = desc.newCommand();
			command.setBuilderName(builderIds[i]);
			newCommands[i] = command;
		}
		if (commands.length > 0) {
			// Existing commands follow the new ones, so the new builders run first.
			System.arraycopy(commands, 0, newCommands, builderIds.length, commands.length);
		}
		desc.setBuildSpec(newCommands);
		return true;
	}

	public static boolean deconfigureBuilders(IProjectDescription desc, String[] builderIds) throws CoreException {
		if(builderIds.length == 0) return false;
		ICommand[] commands = desc.getBuildSpec();
		int found = 0;
		for (int i = 0; i < commands.length; i++) {
			for (int j = 0; j < builderIds.length; j++){
				if (commands[i].getBuilderName().equals(builderIds[j])){
					found++;
					// A null marks a removal; break counts each command once, keeping found equal
					// to the number of nulled slots used to size newCommands.
					commands[i] = null;
					break;
				}
			}
		}
		if (found > 0) {
			ICommand[] newCommands = new ICommand[commands.length - found];
			int index = 0;
			for (int i = 0; i < commands.length; i++) {
				if (commands[i] != null) {
					newCommands[index++] = commands[i];
				}
			}
			desc.setBuildSpec(newCommands);
			return true;
		}
		return false;
	}
}
