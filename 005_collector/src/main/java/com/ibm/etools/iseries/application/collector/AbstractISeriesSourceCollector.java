package com.ibm.etools.iseries.application.collector;

import com.ibm.etools.iseries.app.model.bin.BinFactory;
import com.ibm.etools.iseries.app.model.bin.ILEProgram;
import com.ibm.etools.iseries.app.model.bin.OPMProgram;
import com.ibm.etools.iseries.app.model.internal.ISeriesModelRuntimeProxy;
import com.ibm.etools.iseries.application.collector.resource.ISeriesConnectionProvider;
import com.ibm.etools.iseries.core.api.ISeriesConnection;
import com.ibm.etools.iseries.core.api.ISeriesObject;
import com.ibm.etools.systems.app.model.ApplicationModel;
import com.ibm.etools.systems.app.model.Artifact;
import com.ibm.etools.systems.app.model.bin.Executable;
import com.ibm.etools.systems.app.model.src.CallsRelationship;
import com.ibm.etools.systems.app.model.src.SrcFactory;
import com.ibm.etools.systems.application.collector.AbstractCollector;
import com.ibm.etools.systems.application.collector.resource.CollectorResource;
import com.ibm.etools.systems.core.messages.SystemMessageException;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for i5/OS source collectors: subclasses queue program calls while parsing, then
 * populateProgramCalls turns the queue into model relationships in one pass.
 */
public abstract class AbstractISeriesSourceCollector extends AbstractCollector {
	public static final String copyright = "\u00a9 Copyright Sample Vendor 2003, 2006.";

	/**
	 * Filled by addProgramCall and emptied at the end of populateProgramCalls, so entries from one
	 * pass never carry into the next.
	 */
	protected List<ProgramCallEntry> _programCalls = new ArrayList<ProgramCallEntry>();
	/**
	 * Stays null until a signon prompt is first suppressed; restoreSignonPrompts treats null as
	 * nothing to undo.
	 */
	protected List<ISeriesConnection> _connectionsWithDisabledPrompts;
	
	/**
	 * Creates the dependencies (CallsRelationship and placeholder OPMProgram) for entries in the program calls list.
	 * An OPM or ILE program already in the model with the same name and location is reused instead of
	 *   creating a new placeholder; one CallsRelationship is created for each entry.
	 * @param model the ApplicationModel we are processing
	 * @param factory a Factory to generate SourceModel objects
	 */
	protected void populateProgramCalls(ApplicationModel model, SrcFactory factory){
		// *** Get a list of existing programs in the model to prevent
		// *** duplicate creation.
		List artifacts = model.getArtifacts();

		// *** Loop through entries in the _programCalls structure ***
		for (int i=0; i<_programCalls.size(); i++){
			String name = _programCalls.get(i).getName();
			String location = _programCalls.get(i).getLocation();
			Executable calledProgram = null;
			// check to see if a placeholder program object was already created and resolve the program library from there
			for (int artifactsIdx = 0; calledProgram == null && artifactsIdx < artifacts.size(); artifactsIdx++){
				// The artifact list is read live, so a placeholder added for an earlier entry in
				// this pass is found and reused for later calls to the same program.
				Artifact artifact = (Artifact)artifacts.get(artifactsIdx);
				// Only interested in examining objects of type executable...
				// check if the program name and library are already in the model as an executable
				if ((artifact instanceof OPMProgram || artifact instanceof ILEProgram) && artifact.getLocation() != null && artifact.getName().equals(name) && 
					artifact.getLocation().equals(location)){
						// A null location never matches, even when the call's location is also
						// null, so such calls always get a new placeholder.
						calledProgram = (Executable)artifact;
					}
				}

			// lib/pgm has not previously been found - create a placeholder
			if (calledProgram == null){
				// *** no previous match - create a new entry...
				calledProgram = BinFactory.eINSTANCE.createOPMProgram();
				// A placeholder is marked external because it stands for a called program whose
				// object was not collected.
				calledProgram.setExternal(true);
				calledProgram.setName(name);
				calledProgram.setLocation(location);
				calledProgram.setType("*PGM");
				model.getArtifacts().add(calledProgram);
			}

			// *** Create a new SourceModel relationship and add it to the relationships list.
			CallsRelationship relationship = factory.createCallsRelationship();
			// Each queued entry yields exactly one relationship, even when several entries resolve
			// to the same target program.
			ProgramCallEntry pgmCall = _programCalls.get(i);
			relationship.setSource(pgmCall.getSource());	
			relationship.setSourcePosition(pgmCall.getLineno());
			relationship.setTarget(calledProgram);
			relationship.setType("pgmcall");
        	relationship.setQualifiedPath(pgmCall.isQualifiedPath());
			model.getRelationships().add(relationship);
		}
		// *** Cleanup.
		_programCalls.clear();
	}
	
	/**
	 * Add a program call to the master list that will be used to generate CallRelationship objects in populateProgramCalls.
	 * @param pgmCall the program call to add
	 * @param allowDuplicates whether an entry equal to an existing one may be added
	 */
	protected void addProgramCall(ProgramCallEntry pgmCall, boolean allowDuplicates){
		// *** Check for already added program call (only if allowDuplicates is false)
		if (!allowDuplicates){
			// The duplicate check uses the entry's equals and is a linear scan, so adding n
			// entries costs O(n²) comparisons.
			for (int i=0; i<_programCalls.size(); i++){
				ProgramCallEntry existing = (ProgramCallEntry)_programCalls.get(i);
				if (existing.equals(pgmCall))
					return;
			}
		}
		
		// *** Add to the list.
		_programCalls.add(pgmCall);
	}
	
	/**
	 * getProgramCalls() returns the List of program calls so that subclasses may remap elements
	 */
	protected List<ProgramCallEntry> getProgramCalls() {
  	  // This is the live list, not a copy; changes made through it affect what
  	  // populateProgramCalls later processes.
  	  return _programCalls;
	}
	
	/**
	 * formatObjectName(String name) uppercases names that are longer than two characters and not quoted
	 */
	protected String formatObjectName(String name){
		if (name != null){
			// Names of one or two characters and names starting with a double quote keep their
			// case; for example "abc" becomes "ABC" but "\"abc\"" stays as is. A null name is
			// returned as null.
			if (name.length() > 2 && name.charAt(0) != '"'){
				name = name.toUpperCase();
			}
		}
		return name;
	}
	
	/**
	 * Sets the flag only once for each connection: if it is already suppressed, the connection is
	 * not added again, so restore handles it only once.
	 */
	protected void suppressFuturePrompts(ISeriesConnection connection, SystemMessageException e){
		// When an RSEG1058 error occurs, suppress future prompting for signon
		if (e.getSystemMessage() != null && e.getSystemMessage().getFullMessageID()
			.startsWith("RSEG1058") && ! connection.getISeriesSystem().isSuppressSignonPrompt()){
			connection.getISeriesSystem().setSuppressSignonPrompt(true);
			
			if (_connectionsWithDisabledPrompts == null){
				_connectionsWithDisabledPrompts = new ArrayList<ISeriesConnection>(1);
			}
			_connectionsWithDisabledPrompts.add(connection);
		}	
	}

	/**
	 * Intended to pair with suppressFuturePrompts. The list is not cleared, so a second call sets
	 * the same connections again.
	 */
	protected void restoreSignonPrompts(){
		// Restore the signon prompting so that a signon dialog pops up for connections that previously failed
		if (_connectionsWithDisabledPrompts == null){
			return;
		}

		for (int i=0; i<_connectionsWithDisabledPrompts.size(); i++){
			_connectionsWithDisabledPrompts.get(i).getISeriesSystem().
				setSuppressSignonPrompt(false);
		}
	}

	/**
	 * Returns the library where the object is found through *LIBL. When there is no connection, no
	 * object, or an error, it returns the literal "*LIBL" so callers always get a non-null
	 * qualifier.
	 */
	protected String resolveLibraryName(ISeriesConnection connection, String objectName, String objectType){
		if (connection == null){
			return "*LIBL";
		}
		try {
			ISeriesObject remoteObj = connection.getISeriesObject(null, "*LIBL", objectName, objectType);
			if (remoteObj == null){
				return "*LIBL";
			} else {
				return remoteObj.getLibrary();
			}
		} catch (SystemMessageException e){
			ISeriesModelRuntimeProxy.getInstance().logError("AbstractISeriesSourceCollector: Error resolving " + objectName + " "
				+ objectType + " in *LIBL", e);
			// A failed lookup may turn off signon prompts for this connection, so later lookups do
			// not prompt again in the same run.
			suppressFuturePrompts(connection, e);
			return "*LIBL";
		}		
	}
	
	/**
	 * Returns null for resources that cannot supply a connection; callers such as
	 * resolveLibraryName handle that null.
	 */
	protected ISeriesConnection getConnection(CollectorResource resource){
		if (resource instanceof ISeriesConnectionProvider) {
			return ((ISeriesConnectionProvider)resource).getISeriesConnection();
		} else {
			return null;
		}
	}
}
