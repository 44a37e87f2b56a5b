/*
 * Source lookup director for remote Java debugging. It uses the standard Java participant to map
 * stack frames to source, and it rejects the project, workspace and working-set container types,
 * so those cannot be added to its source path.
 */
package com.ibm.etools.systems.launch.remoteJava.sourceLookup;

import com.ibm.etools.systems.launch.remoteJava.IUniversalJavaLaunchConstants;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.debug.core.sourcelookup.AbstractSourceLookupDirector;
import org.eclipse.debug.core.sourcelookup.ISourceContainerType;
import org.eclipse.debug.core.sourcelookup.ISourceLookupParticipant;
import org.eclipse.debug.core.sourcelookup.containers.ProjectSourceContainer;
import org.eclipse.debug.core.sourcelookup.containers.WorkspaceSourceContainer;
import org.eclipse.jdt.launching.sourcelookup.containers.JavaSourceLookupParticipant;

public class RemoteJavaSourceLookupDirector extends AbstractSourceLookupDirector implements IUniversalJavaLaunchConstants {
	
	/**
	 * Type ids checked by supportsSourceContainerType; every other container type is accepted.
	 */
	private static Set typesNotSupported = new HashSet();
	static {
		typesNotSupported.add(ProjectSourceContainer.TYPE_ID);
		typesNotSupported.add(WorkspaceSourceContainer.TYPE_ID);
		typesNotSupported.add("org.eclipse.debug.ui.containerType.workingSet"); //$NON-NLS-1$
	}	
	
	public RemoteJavaSourceLookupDirector() {
		super();
	}
	
	/**
	 * Called by the base class to register the participants that resolve source elements.
	 */
	public void initializeParticipants() {
		addParticipants(new ISourceLookupParticipant[] {
					new JavaSourceLookupParticipant()
		});
	}
		
	public boolean supportsSourceContainerType(ISourceContainerType type) {
		return !typesNotSupported.contains(type.getId());
	}

}
