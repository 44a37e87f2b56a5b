package com.ibm.etools.iseries.rse.ui;

import com.ibm.etools.iseries.services.qsys.api.IQSYSDataFile;
import com.ibm.etools.iseries.services.qsys.api.IQSYSDataMember;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFile;
import com.ibm.etools.iseries.services.qsys.api.IQSYSLibrary;
import com.ibm.etools.iseries.services.qsys.api.IQSYSLogicalFile;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMessageFile;
import com.ibm.etools.iseries.services.qsys.api.IQSYSObject;
import com.ibm.etools.iseries.services.qsys.api.IQSYSPhysicalFile;
import com.ibm.etools.iseries.services.qsys.api.IQSYSResource;
import com.ibm.etools.iseries.services.qsys.api.IQSYSSourceFile;
import com.ibm.etools.iseries.services.qsys.api.IQSYSSourceMember;
import com.ibm.etools.iseries.subsystems.qsys.objects.IRemoteObjectContextProvider;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSObjectSubSystem;

public class ResourceTypeUtil {

	public static String copyright = "\u00A9 Copyright IBM Corp 2008." ; //$NON-NLS-1$
	
	/**
	 * Returns true if the object is a library
	 * @param object
	 * @return true if the object is a library, false otherwise
	 */
	public static boolean isLibrary(Object object) {
		return object instanceof IQSYSLibrary;
	}

	/**
	 * Returns true if the object is a file
	 * @param object
	 * @return true if the object is a file, false otherwise
	 */
	public static boolean isFile(Object object) {
		return object instanceof IQSYSFile;
	}

	/**
	 * Returns true if the object is a message file
	 * @param object
	 * @return true if the object is a message file, false otherwise
	 */
	public static boolean isMessageFile(Object object) {
		return object instanceof IQSYSMessageFile;
	}

	/**
	 * Returns true if the object is an object
	 * @param object
	 * @return true if the object is an object, false otherwise
	 */
	public static boolean isObject(Object object) {
		return object instanceof IQSYSObject;
	}

	/**
	 * Returns true if the object is a member
	 * @param object
	 * @return true if the object is a member, false otherwise
	 */
	public static boolean isMember(Object object) {
		return object instanceof IQSYSMember;
	}

	/**
	 * Returns true if the object is a source file
	 *
	 * @param object
	 * @return true if the object is a source file, false otherwise
	 */
	public static boolean isSourceFile(Object object) {
		
		return object instanceof IQSYSSourceFile;
	}

	/**
	 * Returns true if the object is a data file
	 *
	 * @param object
	 * @return true if the object is a data file, false otherwise
	 */
	public static boolean isDataFile(Object object) {
		// A data file here is a physical data file, a logical file or a DDM file; any one of these
		// returns true.
		if (!(object instanceof IQSYSDataFile) && !(object instanceof IQSYSLogicalFile) && !(isDDMFile(object))) {
			return false;
		}
		return true;
	}

	/**
	 * True for any physical file, source or data, since those are the file kinds that hold
	 * members.
	 */
	public static boolean isMemberFile(Object object) {
		return object instanceof IQSYSPhysicalFile;
	}

	public static boolean isPFDataFile(Object object) {
		return object instanceof IQSYSDataFile;
	}

	public static boolean isLogicalFile(Object object) {
		return object instanceof IQSYSLogicalFile;
	}

	public static boolean isSrcMember(Object element) {
		return element instanceof IQSYSSourceMember;

	}

	public static boolean isDataMember(Object element) {
		return element instanceof IQSYSDataMember;

	}

	/**
	 * Decided by the resource subtype rather than an interface, so any QSYS resource with subtype
	 * DDMF counts.
	 */
	public static boolean isDDMFile(Object element) {
		boolean result = false;

		if (element instanceof IQSYSResource) {
			IQSYSResource obj = (IQSYSResource) element;
			// Constant first so a null subtype yields false instead of an exception.
			result = "DDMF".equals(obj.getSubType()); //$NON-NLS-1$
		}

		return result;
	}
	
	/**
	 * Convenience method to get the object context subsystem
	 * @param element
	 */
	public static QSYSObjectSubSystem getObjectSubSystem(Object element) {
		// Returns null for elements that do not carry a remote object context.
		if (element instanceof IRemoteObjectContextProvider){
			return ((IRemoteObjectContextProvider)element).getRemoteObjectContext().getObjectSubsystem();
		}
		return null;
	}

}
