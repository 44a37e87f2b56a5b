/*
 * Maps remote QSYS objects shown in the Remote System Explorer view to the UI adapter that renders
 * them. It tests the adaptable object against a fixed chain of interface checks and returns the
 * first match. One adapter instance per kind is created with the factory and reused, so all
 * objects of one kind share a single adapter. When an IPropertySource is requested, the chosen
 * adapter is first told which object it describes, because a shared adapter otherwise cannot know.
 * An object that matches no check yields null and a logged warning.
 */
package com.ibm.etools.iseries.rse.ui.view;

import com.ibm.etools.iseries.rse.internal.members.ui.SystemViewQSYSRemoteDataMemberAdapter;
import com.ibm.etools.iseries.rse.internal.members.ui.SystemViewQSYSRemoteSourceMemberAdapter;
import com.ibm.etools.iseries.rse.internal.objects.ui.ISeriesMessageAdapter;
import com.ibm.etools.iseries.rse.internal.objects.ui.SystemViewQSYSLibraryAdapter;
import com.ibm.etools.iseries.rse.internal.objects.ui.SystemViewQSYSRemoteCommandAdapter;
import com.ibm.etools.iseries.rse.internal.objects.ui.SystemViewQSYSRemoteDDMFileAdapter;
import com.ibm.etools.iseries.rse.internal.objects.ui.SystemViewQSYSRemoteDataFileAdapter;
import com.ibm.etools.iseries.rse.internal.objects.ui.SystemViewQSYSRemoteDisplayFileAdapter;
import com.ibm.etools.iseries.rse.internal.objects.ui.SystemViewQSYSRemoteLogicalFileAdapter;
import com.ibm.etools.iseries.rse.internal.objects.ui.SystemViewQSYSRemoteMessageFileAdapter;
import com.ibm.etools.iseries.rse.internal.objects.ui.SystemViewQSYSRemoteModuleAdapter;
import com.ibm.etools.iseries.rse.internal.objects.ui.SystemViewQSYSRemoteObjectAdapter;
import com.ibm.etools.iseries.rse.internal.objects.ui.SystemViewQSYSRemotePrinterFileAdapter;
import com.ibm.etools.iseries.rse.internal.objects.ui.SystemViewQSYSRemoteProgramAdapter;
import com.ibm.etools.iseries.rse.internal.objects.ui.SystemViewQSYSRemoteSaveFileAdapter;
import com.ibm.etools.iseries.rse.internal.objects.ui.SystemViewQSYSRemoteServiceProgramAdapter;
import com.ibm.etools.iseries.rse.internal.objects.ui.SystemViewQSYSRemoteSourceFileAdapter;
import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.services.qsys.api.IQSYSCommand;
import com.ibm.etools.iseries.services.qsys.api.IQSYSDDMFile;
import com.ibm.etools.iseries.services.qsys.api.IQSYSDataFile;
import com.ibm.etools.iseries.services.qsys.api.IQSYSDataMember;
import com.ibm.etools.iseries.services.qsys.api.IQSYSDisplayFile;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFileField;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFileRecordFormat;
import com.ibm.etools.iseries.services.qsys.api.IQSYSLibrary;
import com.ibm.etools.iseries.services.qsys.api.IQSYSLogicalFile;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMessageDescription;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMessageFile;
import com.ibm.etools.iseries.services.qsys.api.IQSYSModule;
import com.ibm.etools.iseries.services.qsys.api.IQSYSObject;
import com.ibm.etools.iseries.services.qsys.api.IQSYSPrinterFile;
import com.ibm.etools.iseries.services.qsys.api.IQSYSProcedure;
import com.ibm.etools.iseries.services.qsys.api.IQSYSProgram;
import com.ibm.etools.iseries.services.qsys.api.IQSYSSaveFile;
import com.ibm.etools.iseries.services.qsys.api.IQSYSServiceProgram;
import com.ibm.etools.iseries.services.qsys.api.IQSYSSourceFile;
import com.ibm.etools.iseries.services.qsys.api.IQSYSSourceMember;
import com.ibm.etools.iseries.subsystems.qsys.api.ISeriesMessage;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.rse.ui.view.ISystemViewElementAdapter;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * This implementation of an Adapter Factory segregates the UI of the QSYS Library system
 */

public class SystemViewQSYSAdapterFactory implements IAdapterFactory {

	public static String copyright = "© Copyright IBM Corp 2008.";

	/**
	 * Created eagerly and kept for the factory's lifetime. Each adapter serves every object of its
	 * kind, so per-object state such as the property source input is overwritten on each lookup
	 * rather than held per element.
	 */
	private SystemViewQSYSLibraryAdapter libraryAdapter = new SystemViewQSYSLibraryAdapter();
	private ISeriesMessageAdapter iseriesMessageAdapter = new ISeriesMessageAdapter();
	private SystemViewQSYSRemoteSourceFileAdapter remoteSourceAdapter = new SystemViewQSYSRemoteSourceFileAdapter();
	private SystemViewQSYSRemoteDataFileAdapter remoteDataFileAdapter = new SystemViewQSYSRemoteDataFileAdapter();
	private SystemViewQSYSRemoteDisplayFileAdapter remoteDisplayFileAdapter = new SystemViewQSYSRemoteDisplayFileAdapter();
	private SystemViewQSYSRemoteLogicalFileAdapter remoteLogicalFileAdapter = new SystemViewQSYSRemoteLogicalFileAdapter();
	private SystemViewQSYSRemoteDDMFileAdapter remoteDDMFileAdapter = new SystemViewQSYSRemoteDDMFileAdapter();
	private SystemViewQSYSRemoteSaveFileAdapter remoteSaveFileAdapter = new SystemViewQSYSRemoteSaveFileAdapter();
	private SystemViewQSYSRemoteMessageFileAdapter remoteMessageFileAdapter = new SystemViewQSYSRemoteMessageFileAdapter();
	private SystemViewQSYSRemoteProgramAdapter remoteProgramAdapter = new SystemViewQSYSRemoteProgramAdapter();
	private SystemViewQSYSRemoteServiceProgramAdapter remoteServiceProgramAdapter = new SystemViewQSYSRemoteServiceProgramAdapter();
	private SystemViewQSYSRemoteCommandAdapter remoteCommandAdapter = new SystemViewQSYSRemoteCommandAdapter();
	private SystemViewQSYSRemoteObjectAdapter remoteObjectAdapter = new SystemViewQSYSRemoteObjectAdapter();
	private SystemViewQSYSRemoteModuleAdapter remoteModuleAdapter = new SystemViewQSYSRemoteModuleAdapter();
	private SystemViewQSYSRemoteSourceMemberAdapter remoteSourceMemberAdapter = new SystemViewQSYSRemoteSourceMemberAdapter();
	private SystemViewQSYSRemoteDataMemberAdapter remoteDataMemberAdapter = new SystemViewQSYSRemoteDataMemberAdapter();
	private SystemViewRecordAdapter recordAdapter = new SystemViewRecordAdapter();
	private SystemViewFieldAdapter fieldAdapter = new SystemViewFieldAdapter();
	private SystemViewQSYSMessageDescriptionAdapter msgDescAdapter = new SystemViewQSYSMessageDescriptionAdapter();
	private SystemViewQSYSRemotePrinterFileAdapter remotePrinterFileAdapter = new SystemViewQSYSRemotePrinterFileAdapter();
	private SystemViewQSYSProcedureAdapter procedureAdapter = new SystemViewQSYSProcedureAdapter();

	/**
	 * @see org.eclipse.core.runtime.IAdapterFactory#getAdapter(java.lang.Object,
	 *      java.lang.Class)
	 */
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		// Stays null when no branch below matches, which triggers the warning and the null return
		// further down.
		Object adapter = null;

		// for UI elements handled by the host subsystem
		if (adaptableObject instanceof IQSYSLibrary) {
			// The chain stops at the first test that matches, so for an object implementing
			// several of these interfaces the order decides the result. Specific kinds are tested
			// before the general IQSYSObject branch.
			adapter = libraryAdapter;
		} else if (adaptableObject instanceof IQSYSSourceMember) {
			adapter = remoteSourceMemberAdapter;
		} else if (adaptableObject instanceof IQSYSDataMember) {
			adapter = remoteDataMemberAdapter;
		} else if (adaptableObject instanceof IQSYSSourceFile) {
			adapter = remoteSourceAdapter;
		} else if (adaptableObject instanceof IQSYSDataFile) {
			adapter = remoteDataFileAdapter;
		} else if (adaptableObject instanceof IQSYSDisplayFile) {
			adapter = remoteDisplayFileAdapter;
		} else if (adaptableObject instanceof IQSYSLogicalFile) {
			adapter = remoteLogicalFileAdapter;
		} else if (adaptableObject instanceof IQSYSDDMFile) {
			adapter = remoteDDMFileAdapter;
		} else if (adaptableObject instanceof IQSYSSaveFile) {
			adapter = remoteSaveFileAdapter;
		} else if (adaptableObject instanceof IQSYSMessageFile) {
			adapter = remoteMessageFileAdapter;
		} else if (adaptableObject instanceof IQSYSProgram) {
			adapter = remoteProgramAdapter;
		} else if (adaptableObject instanceof IQSYSServiceProgram) {
			adapter = remoteServiceProgramAdapter;
		} else if (adaptableObject instanceof IQSYSCommand) {
			adapter = remoteCommandAdapter;
		} else if (adaptableObject instanceof IQSYSModule) {
			adapter = remoteModuleAdapter;
		} else if (adaptableObject instanceof IQSYSPrinterFile) {
			adapter = remotePrinterFileAdapter;
		} else if (adaptableObject instanceof IQSYSObject) {
			// Catch-all for remote objects that no earlier, more specific test matched. If this
			// branch moved higher, any object implementing both IQSYSObject and a later-tested
			// interface would get this generic adapter instead.
			adapter = remoteObjectAdapter;
		} else if (adaptableObject instanceof IQSYSFileRecordFormat) {
			// Record formats, fields, message descriptions, host messages and procedures are
			// tested only after IQSYSObject. An object that also implements IQSYSObject would be
			// caught by the generic branch above before reaching these.
			adapter = recordAdapter;
		} else if (adaptableObject instanceof IQSYSFileField) {
			adapter = fieldAdapter;
		} else if (adaptableObject instanceof IQSYSMessageDescription) {
			adapter = msgDescAdapter;
		} else if (adaptableObject instanceof ISeriesMessage) {
			adapter = iseriesMessageAdapter;
		} else if (adaptableObject instanceof IQSYSProcedure) {
			adapter = procedureAdapter;
		}

		// if an adapter was found and it is of type IPropertySource
		// then set the object that the adapter's property info is required for
		if (adapter != null && adapterType == IPropertySource.class) {
			((ISystemViewElementAdapter) adapter).setPropertySourceInput(adaptableObject);
		}

		// For an IPropertySource request with a match, the shared adapter has just been handed
		// adaptableObject as its property input. This must happen before the return so that
		// property values read afterwards come from this object and not from the one adapted
		// before it.
		if (adapter == null) {
			IBMiRSEPlugin.logWarning("No adapter found for object of type: "
					+ adaptableObject.getClass().getName());
		}

		// The same adapter instance is returned whatever adapterType was asked for; the type only
		// decides whether the property input is set. A null result means no adapter applies.
		return adapter;
	}

	/**
	 * @see org.eclipse.core.runtime.IAdapterFactory#getAdapterList()
	 */
	public Class[] getAdapterList() {
		// Builds a new array on each call, listing the adapter classes this factory declares. The
		// order here has no effect on lookup, which is decided only by the instanceof chain in
		// getAdapter.
		return new Class[] { SystemViewQSYSLibraryAdapter.class,
				SystemViewQSYSRemoteSourceFileAdapter.class,
				SystemViewQSYSRemoteDataFileAdapter.class,
				SystemViewQSYSRemoteDisplayFileAdapter.class,
				SystemViewQSYSRemoteLogicalFileAdapter.class,
				SystemViewQSYSRemoteSaveFileAdapter.class,
				SystemViewQSYSRemoteMessageFileAdapter.class,
				SystemViewQSYSRemoteProgramAdapter.class,
				SystemViewQSYSRemoteServiceProgramAdapter.class,
				SystemViewQSYSRemoteCommandAdapter.class,
				SystemViewQSYSRemoteObjectAdapter.class,
				SystemViewRecordAdapter.class, SystemViewFieldAdapter.class,
				SystemViewQSYSRemoteModuleAdapter.class,
				SystemViewQSYSMessageDescriptionAdapter.class,
				SystemViewQSYSRemotePrinterFileAdapter.class,
				ISeriesMessageAdapter.class, SystemViewQSYSProcedureAdapter.class,
				SystemViewQSYSRemoteDDMFileAdapter.class };
	}
}
