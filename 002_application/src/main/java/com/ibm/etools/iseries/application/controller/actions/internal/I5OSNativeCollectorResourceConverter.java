/*
 * Turns selected remote native objects into collector resources for the navigator.
 * buildCollectorResourceList walks the selection and sends each IQSYSResource to
 * handleDataElement, which dispatches by kind. Members are wrapped directly. Source files and
 * libraries are expanded through filter-string queries on the object subsystem, and their contents
 * are fed back through the same dispatch. Programs and service programs become binary resources.
 * The result list is passed down and filled in place. Duplicate names, missing members and
 * failures are recorded with addMessage rather than thrown, while cancellation is the only thing
 * that surfaces as InterruptedException.
 */
package com.ibm.etools.iseries.application.controller.actions.internal;

import com.ibm.etools.iseries.application.collector.resource.I5OSBinaryResource;
import com.ibm.etools.iseries.application.collector.resource.I5OSMemberResource;
import com.ibm.etools.iseries.application.visual.editor.ext.ISeriesNavMessages;
import com.ibm.etools.iseries.comm.filters.ISeriesMemberFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesObjectFilterString;
import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.resources.QSYSEditableRemoteSourceFileMember;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFile;
import com.ibm.etools.iseries.services.qsys.api.IQSYSLibrary;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.services.qsys.api.IQSYSProgram;
import com.ibm.etools.iseries.services.qsys.api.IQSYSResource;
import com.ibm.etools.iseries.services.qsys.api.IQSYSServiceProgram;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.objects.IRemoteObjectContextProvider;
import com.ibm.etools.systems.application.collector.resource.CollectorResource;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.internal.core.model.SystemRegistry;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.view.ISystemRemoteElementAdapter;
import org.eclipse.ui.progress.UIJob;

/**
 * Build Collector Resource from remote iseries objects.
 *
 */
public class I5OSNativeCollectorResourceConverter extends AbstractCollectorResourceConverter
{

	/**
	 * Each top-level selected object counts as one unit of work, even if it expands into many
	 * members. A failure on one object is logged and recorded, and the loop then continues with
	 * the next object.
	 */
	public List<CollectorResource> buildCollectorResourceList(IProgressMonitor monitor, IStructuredSelection selection) throws InterruptedException 
	{
		Iterator iterator = selection.iterator();
		List<CollectorResource> list = new ArrayList<CollectorResource>(selection.size());
		
		while (iterator.hasNext()) {
			
			if (monitor.isCanceled()) {
				throw new InterruptedException();
			}
			
			Object selObj = iterator.next();
			try {
				if (selObj instanceof IQSYSResource) {
					handleDataElement(monitor, list, (IQSYSResource)selObj);
					monitor.worked(1);
				} else {
					IBMiRSEPlugin.logError("I5OSNativeCollectorResourceConverter: selected object (" + selObj + //$NON-NLS-1$
								") is not a DataElement instance"); //$NON-NLS-1$
				}
			}
			catch (InterruptedException e) {
				// Cancellation is rethrown ahead of the generic catch, so it is never turned into
				// a message.
				throw e;
			} catch (Exception e) {
				IBMiRSEPlugin.logError("I5OSNativeCollectorResourceConverter.buildCollectorResourceList", e);	//$NON-NLS-1$
				addMessage(e);
			}
		}
		
		return list;
	}
	
	/**
	 * Package-private and also used by the filter converter subclass. An object matching none of
	 * the five kinds is ignored without a message.
	 */
	void handleDataElement(
			IProgressMonitor monitor, List<CollectorResource> list, IQSYSResource selObj) 
	throws InvocationTargetException, InterruptedException, SystemMessageException 
	{
		// wrapSourceMember returns null for any member it rejects, so only non-null results are
		// added.
		if (selObj instanceof IQSYSMember) {
			CollectorResource resource = wrapSourceMember(monitor, selObj);
			if (resource!=null) {
				list.add(resource);
			}
		}
		else if (selObj instanceof IQSYSFile) {
			IQSYSFile file = (IQSYSFile)selObj;
			monitor.subTask(file.getAbsoluteName());
			addSourceFile(monitor, list, file);				
		}
		else if (selObj instanceof IQSYSLibrary) {
			IQSYSLibrary library = (IQSYSLibrary)selObj;
			monitor.subTask(library.getAbsoluteName());
			addLibrary(monitor, list, library);
		}
		else if (selObj instanceof IQSYSProgram) {
			IQSYSProgram pgm = (IQSYSProgram)selObj;
			String fullname = pgm.getAbsoluteName();
			// The absolute name is the duplicate key. A second program with the same name is not
			// added but reported as informational message INAVL1003.
			if (!isDuplicate(fullname))
			{
				monitor.subTask(fullname);
				// The connection comes from the host of the program's object subsystem. The binary
				// resource is keyed by library, name and object type *PGM.
				IBMiConnection conn = IBMiConnection.getConnection(((IRemoteObjectContextProvider)pgm)
						.getRemoteObjectContext().getObjectSubsystem().getHost());
				list.add(new I5OSBinaryResource(conn, pgm.getLibrary(), pgm.getName(), "*PGM")); //$NON-NLS-1$
			}
			else
			{
				String msgText = NLS.bind(ISeriesNavMessages.MULTIPLE_OBJECTS, fullname);
				String msgDetails = NLS.bind(ISeriesNavMessages.MULTIPLE_OBJECTS_DETAILS, fullname);
				SystemMessage msg = new SimpleSystemMessage("com.ibm.etools.iseries.application.visual.editor.ext.", //$NON-NLS-1$
						"INAVL1003",  //$NON-NLS-1$
						IStatus.INFO,
						msgText, msgDetails); 
				addMessage(msg);
			}
		}
		else if (selObj instanceof IQSYSServiceProgram) {
			IQSYSServiceProgram srvpgm = (IQSYSServiceProgram)selObj;
			String fullname = srvpgm.getAbsoluteName();
			// Same duplicate handling as programs, with object type *SRVPGM for the resource.
			if (!isDuplicate(fullname))
			{
				monitor.subTask(fullname);
				IBMiConnection conn = IBMiConnection.getConnection(((IRemoteObjectContextProvider)srvpgm)
						.getRemoteObjectContext().getObjectSubsystem().getHost());
				list.add(new I5OSBinaryResource(conn, srvpgm.getLibrary(), srvpgm.getName(), "*SRVPGM")); //$NON-NLS-1$
			}
			else
			{
				String msgText = NLS.bind(ISeriesNavMessages.MULTIPLE_OBJECTS, fullname);
				String msgDetails = NLS.bind(ISeriesNavMessages.MULTIPLE_OBJECTS_DETAILS, fullname);
				SystemMessage msg = new SimpleSystemMessage("com.ibm.etools.iseries.application.visual.editor.ext.", //$NON-NLS-1$
						"INAVL1003",  //$NON-NLS-1$
						IStatus.INFO,
						msgText, msgDetails); 
				addMessage(msg);
			}
		}
	}
	
	/**
	 * Lists a source file's members by building a member filter for its library and file and
	 * resolving it on the object subsystem. Each result is wrapped exactly like a directly
	 * selected member.
	 */
	private void addSourceFile(
		IProgressMonitor monitor, List<CollectorResource> list, IQSYSFile file) 
	throws InvocationTargetException, InterruptedException, SystemMessageException 
	{
		ISeriesMemberFilterString filter = new ISeriesMemberFilterString();
		
		filter.setLibrary(file.getLibrary());
		filter.setFile(file.getName());
		
		Object[] members = ((IRemoteObjectContextProvider)file).getRemoteObjectContext()
			.getObjectSubsystem().internalResolveFilterString(filter.toString(), monitor);
		
		// A null result adds nothing, and an empty array simply skips the loop.
		if (members == null) {
			return;
		}
		
		for (int i = 0; i < members.length; i++) {
			
			if (monitor.isCanceled()) {
				throw new InterruptedException();
			}
			
			CollectorResource resource = wrapSourceMember(monitor, members[i]);
			if (resource!=null) {
				list.add(resource);
			}
		}
	}
	
	private void addLibrary(
		IProgressMonitor monitor, List<CollectorResource> list, IQSYSLibrary library) 
	throws InvocationTargetException, InterruptedException, SystemMessageException 
	{
		// Queries the library for source physical files, programs and service programs, and sends
		// each result back through handleDataElement, so files expand into their members in turn.
		// For example, a library holding one source file with three members plus one program can
		// yield four resources.
		ISeriesObjectFilterString filter = new ISeriesObjectFilterString();
		
		filter.setLibrary(library.getName());
		filter.setObjectTypes(new String[] { "*FILE:PF-SRC*", "*PGM", "*SRVPGM"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		
		Object[] objects = ((IRemoteObjectContextProvider)library).getRemoteObjectContext()
				.getObjectSubsystem().internalResolveFilterString(filter.toString(), monitor);
		
		if (objects == null) {
			return;
		}
		
		for (int i = 0; i < objects.length; i++) {
			
			if (monitor.isCanceled()) {
				throw new InterruptedException();
			}
			
			// Results that are not IQSYSResource instances are skipped.
			if (objects[i] instanceof IQSYSResource) {
				handleDataElement(monitor, list, (IQSYSResource)objects[i]);
			}
		}
	}
	
	/*
	 * Wraps a remote source member in a collector resource, or returns null if it
	 * cannot be used (wrong type, duplicate, missing or failed).
	 */
	private CollectorResource wrapSourceMember(IProgressMonitor monitor, Object member) throws InterruptedException
	{
		// The member must be IAdaptable. The adapter supplies its remote type, absolute name and
		// editable form.
		ISystemRemoteElementAdapter adapter =
			(ISystemRemoteElementAdapter)((IAdaptable)member).getAdapter(ISystemRemoteElementAdapter.class);
		if (adapter!=null)
		{
			// Members whose remote type the helper rejects are dropped silently, before the
			// duplicate check, so they never produce a message.
			if (!BuildNavigatorActionHelper.isTypeValidForNavigator(adapter.getRemoteType(member))) {
				return null;
			}
			
			Object editable = adapter.getEditableRemoteObject(member);
			String fullname = adapter.getAbsoluteName(member);
			// A repeated absolute name is reported as informational message INAVL1002 instead of
			// being wrapped a second time.
			if (!isDuplicate(fullname))
			{
				monitor.subTask(fullname);						
				if ((editable != null) && (editable instanceof QSYSEditableRemoteSourceFileMember))
				{
					try {
						IQSYSMember memberWrapper = ((QSYSEditableRemoteSourceFileMember)editable).getMember();
						if(memberWrapper!=null) {
							String name = memberWrapper.getName();
							String file = memberWrapper.getFile();
							// A member that no longer exists is reported as error EVFF5000 and is
							// not wrapped. The deletion event is scheduled as a UIJob so that it
							// fires on the UI thread.
							if(!memberWrapper.exists()) {
								String msgText = NLS.bind(IBMiUIResources.MSG_MEMBER_NOT_FOUND, name, file);
								String msgDetails = IBMiUIResources.MSG_MEMBER_NOT_FOUND_DETAILS;
								SystemMessage msg = new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", //$NON-NLS-1$
										"EVFF5000", IStatus.ERROR, msgText, msgDetails); //$NON-NLS-1$
								addMessage(msg);
								
								//notify project explorer that this needs to be deleted.
								new UIJob("") { //$NON-NLS-1$
									public IStatus runInUIThread(IProgressMonitor monitor) {

										// event type 2: remote resource deleted
										SystemRegistry.getInstance().fireRemoteResourceChangeEvent(2,
												member, null, ((IRemoteObjectContextProvider)member).getRemoteObjectContext().getObjectSubsystem(), null, null);
										return Status.OK_STATUS;
									}
								}.schedule();
								return null;
								
							}
						}
						
						//just check to see if there's an open editor for this member
						checkForDirtyEditors(((QSYSEditableRemoteSourceFileMember)editable).getLocalResource());
						
						// The editor check runs before wrapping, so getDirtyEditors can later
						// report an open editor with unsaved changes for this member.
						I5OSMemberResource mbrResource = new I5OSMemberResource((QSYSEditableRemoteSourceFileMember)editable);
						return mbrResource;
					}
					catch (SystemMessageException e) {
						// A message ID starting with EVFC1124 is treated as cancellation and
						// aborts the whole build. Any other system message is recorded, and null
						// is returned.
						if (e.getSystemMessage().getFullMessageID().startsWith("EVFC1124")) { //$NON-NLS-1$
							throw new InterruptedException();
						}
						
						addMessage(e.getSystemMessage());
					}
					catch (InterruptedException e) {
						throw e;
					} catch (Exception e) {
						addMessage(e);
					}
					
				}				
				else {
					// Editable forms that are not source file members are only logged, not
					// reported to the user.
					IBMiRSEPlugin.logError("BuildNavigatorFromRemoteAction: editable object null "); //$NON-NLS-1$
				}
			}
			else
			{
				String msgText = NLS.bind(ISeriesNavMessages.MULTIPLE_MEMBERS, fullname);
				String msgDetails = NLS.bind(ISeriesNavMessages.MULTIPLE_MEMBERS_DETAILS, fullname);
				SystemMessage msg = new SimpleSystemMessage("com.ibm.etools.iseries.application.visual.editor.ext.", //$NON-NLS-1$
						"INAVL1002",  //$NON-NLS-1$
						IStatus.INFO,
						msgText, msgDetails); 
				addMessage(msg);
			}
		}
		else {
			IBMiRSEPlugin.logError("BuildNavigatorFromRemoteAction: adapter is null "); //$NON-NLS-1$
		}
		
		// Reached for every rejected, duplicate, missing or failed member.
		return null;
	}
	

	public static final String copyright =
		"© Copyright IBM Corporation 2006, 2008."; //$NON-NLS-1$
}
