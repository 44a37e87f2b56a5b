/*
 * Base for source collectors that queues the program calls found while parsing, then turns them
 * into call relationships in an application model. populateProgramCalls matches each queued call
 * to an OPM or ILE program artifact by name and location, and creates an external OPM program when
 * none matches. resolveLibraryName looks an object up through the library list over the resource's
 * connection and falls back to *LIBL on any failure. A sign-on failure can suppress further
 * prompts on that connection; restoreSignonPrompts re-enables every connection suppressed that
 * way.
 */
package com.ibm.etools.iseries.application.collector;

import com.ibm.etools.iseries.app.model.bin.BinFactory;
import com.ibm.etools.iseries.app.model.bin.ILEProgram;
import com.ibm.etools.iseries.app.model.bin.OPMProgram;
import com.ibm.etools.iseries.app.model.internal.ISeriesModelRuntimeProxy;
import com.ibm.etools.iseries.application.collector.resource.ISeriesConnectionProvider;
import com.ibm.etools.iseries.application.collector.util.IISeriesCollectorConstants;
import com.ibm.etools.iseries.services.qsys.api.IQSYSObject;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.util.NlsUtil;
import com.ibm.etools.systems.app.model.ApplicationModel;
import com.ibm.etools.systems.app.model.Artifact;
import com.ibm.etools.systems.app.model.bin.Executable;
import com.ibm.etools.systems.app.model.src.CallsRelationship;
import com.ibm.etools.systems.app.model.src.SrcFactory;
import com.ibm.etools.systems.application.collector.AbstractCollector;
import com.ibm.etools.systems.application.collector.resource.CollectorResource;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.rse.services.clientserver.messages.SystemMessageException;

public abstract class AbstractISeriesSourceCollector extends AbstractCollector {

	public static final String copyright = "© Copyright IBM Corporation 2003, 2008."; //$NON-NLS-1$
	
	/**
	 * Pending calls, filled by addProgramCall and emptied by populateProgramCalls; getProgramCalls
	 * hands out this same list rather than a copy.
	 */
	protected List<ProgramCallEntry> _programCalls = new ArrayList<ProgramCallEntry>();

	/*
	 * If we ever need to disable the sign on prompt and re-enable when done,
	 * we will add those connections to this List.
	 */
	protected List<IBMiConnection> _connectionsWithDisabledPrompts;
	/**
	 * Create program call relationships for the collected program calls
	 * 
	 * @param model
	 *            - the application model
	 * @param factory
	 *            - the factory to use
	 */
	protected void populateProgramCalls(ApplicationModel model, SrcFactory factory) {

		// Link each program call to a known program, or create an external one
		List artifacts = model.getArtifacts();
		for (int i = 0; i < _programCalls.size(); i++) {

			String name = _programCalls.get(i).getName();
			String location = _programCalls.get(i).getLocation();
			Executable calledProgram = null;

			// The search stops at the first match and compares only OPM or ILE programs with a
			// non-null location, using exact, case-sensitive equality on both name and location.
			for (int artifactsIdx = 0; calledProgram == null && artifactsIdx < artifacts.size(); artifactsIdx++) {
				 Artifact artifact = (Artifact)artifacts.get(artifactsIdx);
				 if ((artifact instanceof OPMProgram || artifact instanceof ILEProgram) &&
						 (artifact.getLocation()!=null)){
					 if (artifact.getName().equals(name)&&
							 (artifact.getLocation().equals(location)))
					 calledProgram = (Executable)artifact;
				 }

			}

			// With no match, the call target becomes a new external OPM program of type *PGM,
			// added to the model so the relationship has a target.
			if (calledProgram == null) {
				calledProgram = BinFactory.eINSTANCE.createOPMProgram();
				calledProgram.setExternal(true);
				calledProgram.setName(name);
				calledProgram.setLocation(location);
				calledProgram.setType("*PGM"); //$NON-NLS-1$
				model.getArtifacts().add(calledProgram);

			}

			CallsRelationship relationship = factory.createCallsRelationship();
			ProgramCallEntry pgmCall =_programCalls.get(i);
			relationship.setSource(pgmCall.getSource());
			relationship.setSourcePosition(pgmCall.getLineno());
			relationship.setTarget(calledProgram);
			relationship.setType("pgmcall"); //$NON-NLS-1$
			relationship.setQualifiedPath(pgmCall.isQualifiedPath());
			model.getRelationships().add(relationship);
		}

		// Clearing the queue means a second call with no new addProgramCall calls adds no
		// relationships.
		_programCalls.clear();
	}

	/**
	 * With allowDuplicates false, an entry that ProgramCallEntry.equals finds already queued is
	 * dropped; the check scans the whole queue each time.
	 */
	protected void addProgramCall(ProgramCallEntry pgmCall, boolean allowDuplicates) {
		if (!allowDuplicates) {
			for (int i = 0; i < _programCalls.size(); i++) {
				ProgramCallEntry existing = _programCalls.get(i);
				if (existing.equals(pgmCall)) {
					return;
				}
			}
		}
		_programCalls.add(pgmCall);
	}

	protected List<ProgramCallEntry> getProgramCalls() {
		return _programCalls;
	}

	protected String formatObjectName(String name)
	{
			name = NlsUtil.toUpperCase(name);
		return name;
	}
	/**
	 * Acts only when the exception carries a system message whose full ID starts with that prefix
	 * and prompts are not already suppressed. A connection that was already suppressed is never
	 * recorded, so restoreSignonPrompts leaves it alone.
	 */
	protected void suppressFuturePrompts(IBMiConnection connection, SystemMessageException e)
	{
		// disable further signon prompts for this connection
		if ((e.getSystemMessage()!=null)&&
			    e.getSystemMessage().getFullMessageID().startsWith("RSEG1058")&&  //$NON-NLS-1$
			    !connection.getConnectorService().isSuppressed())
		{						 	
			connection.getConnectorService().setSuppressed(true);
			if (_connectionsWithDisabledPrompts==null) _connectionsWithDisabledPrompts = new ArrayList(1);
			_connectionsWithDisabledPrompts.add(connection);
		}		
	}
	protected void restoreSignonPrompts()
	{		
		// The list is not cleared, so calling this again re-enables the same connections again.
		if (_connectionsWithDisabledPrompts==null) return;
		for (int i=0; i<_connectionsWithDisabledPrompts.size(); i++)		
			_connectionsWithDisabledPrompts.get(i).getConnectorService().setSuppressed(false);			
	}
	/* Common code needed by COBOL, RPG, and CL collectors:
	 * Resolve the library of an object through the library list,
	 * falling back to *LIBL when it cannot be resolved.
	 */
	protected String resolveLibraryName(IBMiConnection connection, String objectName, String objectType)
	{
		// Every path that can't name a library returns *LIBL rather than null: a null connection,
		// an object that isn't found, or either exception.
		if (connection==null) return IISeriesCollectorConstants.LIBRARY_LIST;
		try
		{
			IQSYSObject remoteObj = connection.getObject(IISeriesCollectorConstants.LIBRARY_LIST, objectName, objectType, null);
			if (remoteObj==null) return IISeriesCollectorConstants.LIBRARY_LIST;
			return remoteObj.getLibrary();
		}
		catch (SystemMessageException e)
		{
			ISeriesModelRuntimeProxy.getInstance().logError("AbstractISeriesSourceCollector: Error resolving "+objectName+" "+objectType+" in *LIBL", e);
			// Only a SystemMessageException can suppress prompts; an interrupt is just logged.
			suppressFuturePrompts(connection,e);
			return IISeriesCollectorConstants.LIBRARY_LIST; 
		} catch (InterruptedException e) {
			ISeriesModelRuntimeProxy.getInstance().logError("AbstractISeriesSourceCollector: Error resolving "+objectName+" "+objectType+" in *LIBL", e);
			return IISeriesCollectorConstants.LIBRARY_LIST; 
		}
	} 
	/**
	 * The connection of the resource, or null if it does not provide one.
	 */
	protected IBMiConnection getConnection(CollectorResource resource)
	{
		// Resources that don't implement ISeriesConnectionProvider give null, which
		// resolveLibraryName turns into *LIBL.
		if (resource instanceof ISeriesConnectionProvider)
			return((ISeriesConnectionProvider)resource).getISeriesConnection();
		return null;
	}
}
