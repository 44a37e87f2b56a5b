package com.ibm.etools.vfd.launching.sourcelookup;

import com.ibm.etools.vfd.model.IVFDStackFrame;
import com.ibm.etools.vfd.plugin.VFDPlugin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.debug.core.sourcelookup.AbstractSourceLookupDirector;
import org.eclipse.debug.core.sourcelookup.ISourceContainerType;
import org.eclipse.debug.core.sourcelookup.ISourceLookupParticipant;
import org.eclipse.debug.core.sourcelookup.containers.ArchiveSourceContainer;
import org.eclipse.debug.core.sourcelookup.containers.DirectorySourceContainer;
import org.eclipse.debug.core.sourcelookup.containers.ExternalArchiveSourceContainer;
import org.eclipse.debug.core.sourcelookup.containers.FolderSourceContainer;
import org.eclipse.debug.core.sourcelookup.containers.ProjectSourceContainer;
import org.eclipse.debug.core.sourcelookup.containers.WorkspaceSourceContainer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * The source container browser offers a subset of all source container
 * types. Some types are filtered out for both flow and Java debugging, and
 * further types are filtered out depending on whether a flow or a Java stack
 * frame is selected.
 */
public class VFDSourceLookupDirector extends AbstractSourceLookupDirector {

	/**
	 * The Java set is left empty, so a Java frame sees every type except the ones filtered for
	 * both.
	 */
	private static Set fFilteredTypesForJava = null;
	private static Set fFilteredTypesForFlowESQL = null;
	private static Set fFilteredTypesForBothFlowAndJava = new HashSet();
	
	static {

		// These are filtered out for both Java and the flow debugger
		fFilteredTypesForBothFlowAndJava.add(WorkspaceSourceContainer.TYPE_ID);
		// Given as a literal id, so no compile-time dependency on the class that defines it is
		// needed.
		fFilteredTypesForBothFlowAndJava.add("org.eclipse.debug.ui.containerType.workingSet");
		fFilteredTypesForBothFlowAndJava.add(ProjectSourceContainer.TYPE_ID);

		// Filtered out for Java 		
		fFilteredTypesForJava = new HashSet();
		
		// Filtered out for flow and ESQL
		fFilteredTypesForFlowESQL = new HashSet();
		fFilteredTypesForFlowESQL.add(ArchiveSourceContainer.TYPE_ID);
		fFilteredTypesForFlowESQL.add(DirectorySourceContainer.TYPE_ID);
		fFilteredTypesForFlowESQL.add(ExternalArchiveSourceContainer.TYPE_ID);
		fFilteredTypesForFlowESQL.add(FolderSourceContainer.TYPE_ID);
		// JDT container types are named by literal ids, so no compile-time dependency on JDT is
		// needed.
		fFilteredTypesForFlowESQL.add("org.eclipse.jdt.launching.sourceContainer.javaProject");
		fFilteredTypesForFlowESQL.add("org.eclipse.jdt.launching.sourceContainer.classpathContainer");
		fFilteredTypesForFlowESQL.add("org.eclipse.jdt.launching.sourceContainer.classpathVariable");
		fFilteredTypesForFlowESQL.add("org.eclipse.jdt.launching.sourceLookup.javaSourcePathComputer");
	}
	
	/**
	 * Constructor
	 */
	public VFDSourceLookupDirector() {
		super();
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.sourcelookup.AbstractSourceLookupDirector#initializeParticipants()
	 */
	public void initializeParticipants() {
		// One participant is requested per registered model; a delegate that returns null adds
		// none.
		List allLanguages = VFDPlugin.getDefault().getAllRegistredModelIdentifiers();
		List sourceParticipants = new ArrayList();
		for (int i = 0; i < allLanguages.size(); i++) {
			String modelID = (String)allLanguages.get(i);
			//add sourceLookupParticipant
			ISourceLookupParticipant sourceLookupParticipant = VFDPlugin.getDefault().getDebugHelperDelegateByModelID(modelID).createSourceLookupParticipant();
			if( sourceLookupParticipant != null )
				sourceParticipants.add(sourceLookupParticipant );
		}
		addParticipants((ISourceLookupParticipant[])sourceParticipants.toArray(new ISourceLookupParticipant[sourceParticipants.size()]));		
	}
	
	/**
	 * Filters out some source container types depending on what is being debugged -
	 * whether the selected stack frame is a flow frame or a Java frame.
	 */
	public boolean supportsSourceContainerType(ISourceContainerType type) {
		// The result depends on the current Debug view selection, so the offered types can change
		// from call to call.
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		ISelection currentSelection = window.getSelectionService().getSelection("org.eclipse.debug.ui.DebugView");
		// With no selection, only the shared filter applies.
		if( currentSelection == null ) {
			return (!fFilteredTypesForBothFlowAndJava.contains(type.getId()));
		}
		if( currentSelection instanceof StructuredSelection ) {
			Object currentJavaSelection = ((StructuredSelection)currentSelection).getFirstElement();
			if( currentJavaSelection == null )
				return (!fFilteredTypesForBothFlowAndJava.contains(type.getId()));
			// A flow stack frame also hides the archive, folder and Java types; any other frame
			// falls under the Java filter.
			if( currentJavaSelection instanceof IVFDStackFrame )
				return (!fFilteredTypesForFlowESQL.contains(type.getId()) && !fFilteredTypesForBothFlowAndJava.contains(type.getId()));
			else
				return (!fFilteredTypesForJava.contains(type.getId()) && !fFilteredTypesForBothFlowAndJava.contains(type.getId())); 
		}
		// A selection that is not structured applies no filtering at all.
		return true; 
	}
}
