package com.ibm.etools.iseries.rse.ui.view.datatable;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.QSYSObjectPathName;
import com.ibm.etools.iseries.comm.ISeriesListFields;
import com.ibm.etools.iseries.comm.ISeriesRetrieveDatabaseFileDescription;
import com.ibm.etools.iseries.comm.ISeriesRetrieveDatabaseMemberDescription;
import com.ibm.etools.iseries.comm.filters.ISeriesFieldFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesMemberFilterString;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostRecordFormatKeyInformation;
import com.ibm.etools.iseries.comm.interfaces.ISeriesHostFieldBasic;
import com.ibm.etools.iseries.comm.interfaces.ISeriesHostMemberDefinition;
import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.ResourceTypeUtil;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFile;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.services.qsys.api.IQSYSResource;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.objects.IRemoteObjectContextProvider;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSObjectSubSystem;

import java.util.List;

import org.eclipse.rse.services.clientserver.messages.SystemMessageException;

/**
 * Member Element facilitates management of commonly invoked operations against 
 * a file member. 
 * 
 */
public class MemberElement  {
	
	public static final String copyright = "© Copyright IBM Corporation 2006, 2008."; //$NON-NLS-1$
	
	/**
	 * Null only when the constructor got a null member; the connection getters then return null
	 * and getMemberNameFormatted returns an empty string.
	 */
	public IQSYSResource element;
	
	public String libraryName;
	public String fileName;
	public String memberName;
	public boolean hasVarlenGraphicKey;
	
	/**
	 * A null member is allowed: names become empty strings and element stays null.
	 */
	public MemberElement(IQSYSMember qmbr){
		this.element = qmbr;
		
		if (qmbr == null) {
			this.memberName = ""; //$NON-NLS-1$
			this.fileName = ""; //$NON-NLS-1$
			this.libraryName = ""; //$NON-NLS-1$
		}
		else {
			this.libraryName = qmbr.getLibrary();
			this.fileName = qmbr.getFile();
			this.memberName = qmbr.getName();
		}
	}
	
	
	/**
	 * Validate whether input resource can be resolved to a MemberElement
	 * 
	 * @param input the member or data file to resolve
	 * @return the resolved MemberElement, or null if the input cannot be resolved
	 */
	public static MemberElement resolveMemberElement(IQSYSResource input) {
		
		// no reference? return null
		if (input == null) {
			return null;
		}
		
		// resource is a member? return new MemberElement
		if (input instanceof IQSYSMember) {
			return new MemberElement((IQSYSMember)input);
		}
		
		// resource is a file? Resolve the member list and create new MemberElement
		if (ResourceTypeUtil.isDataFile(input)){
			    
		    IRemoteObjectContextProvider ocp = (IRemoteObjectContextProvider)input;
		    QSYSObjectSubSystem fileSubSystemImpl = ocp.getRemoteObjectContext().getObjectSubsystem();
				
		    try {
			    Object[] mbrs = null;
			    
				IQSYSFile qf = (IQSYSFile) input;
					
				// Only library and file are set, so the filter lists the members of that file.
				ISeriesMemberFilterString mfs = new ISeriesMemberFilterString();
				mfs.setLibrary(qf.getLibrary());
				mfs.setFile(qf.getName());
					
				mbrs = fileSubSystemImpl.resolveFilterString(mfs.toString(), null);
					
				if ((mbrs == null) || (mbrs.length <= 0)) {
					return null;
				}
				
				// Only the first member returned is used; any others are ignored.
				return new MemberElement((IQSYSMember)mbrs[0]);

		    }
		    catch (InterruptedException e) {
		    	return null;
		    }
		    catch (Exception e) {
		    	IBMiRSEPlugin.logError("ISseriesDataTableView: Resolve Member Element failed.", e); //$NON-NLS-1$
		    	return null;
		    }
			
		}
			
		// resource not a file or member
		return null;
	}
	
	
	/** 
	 * Return qualified path of member
	 * <br> eg. /QSYS.LIB/MYLIB.LIB/QRPGSRC.FILE/QRPGLESRC.MBR
	 */
	public String getQsysPath() {
		QSYSObjectPathName filePath = new QSYSObjectPathName(this.libraryName, this.fileName, this.memberName, "MBR"); //$NON-NLS-1$
		return filePath.getPath();
	}
	
	/**
	 * Return formatted member name
	 * <br> eg. MY ALIAS:MYLIB/PF-DATA(MYMBRNAME)
	 */
	public String getMemberNameFormatted() {
		if (this.element == null) {
			return ""; //$NON-NLS-1$
		}
		
		// Needs element to provide a remote object context; the connection alias is put before the
		// library/file(member) part.
		String sConn = ((IRemoteObjectContextProvider)this.element).getRemoteObjectContext().getObjectSubsystem().getHost().getAliasName();
		String sName = sConn + ":" + this.libraryName + "/" + this.fileName + "(" + this.memberName + ")"; //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$  //$NON-NLS-4$
	
		return sName;
	}
	
	/**
	 * Returns AS/400 system connection for file commands.
	 * @return AS/400 system connection
	 * @throws SystemMessageException
	 */
	public AS400 getAs400() throws SystemMessageException {
		if (this.element == null) {
			return null;
		}
		IBMiConnection connection = IBMiConnection.getConnection(((IRemoteObjectContextProvider)this.element).getRemoteObjectContext().getObjectSubsystem().getHost());
		AS400 as400 = connection.getAS400ToolboxObject(false);
		return as400;
	}
	
	/**
	 * Returns connection object.
	 * @return AS/400 system connection
	 * @throws SystemMessageException
	 */
	public IBMiConnection getConnection() throws SystemMessageException {
		if (this.element == null) {
			return null;
		}
		IBMiConnection connection = IBMiConnection.getConnection(((IRemoteObjectContextProvider)this.element).getRemoteObjectContext().getObjectSubsystem().getHost());
		return connection;
	}
	

	/**
	 * Reads the member description on each call; failures are logged with the formatted member
	 * name and the same exception is rethrown.
	 */
	public int getRecordCount() throws Exception {
		try {
			// get an instance of the appropriate API
			ISeriesRetrieveDatabaseMemberDescription apiCall = new ISeriesRetrieveDatabaseMemberDescription(getAs400());
			final ISeriesHostMemberDefinition memberDefn = apiCall.retrieveMemberDefinition(libraryName, fileName, memberName);
			return memberDefn.getNumberOfRecords();
		}
		
		catch (Exception e) {
			IBMiRSEPlugin.logError("ISseriesDataTableView: Error getting record count for file " + getMemberNameFormatted(), e); //$NON-NLS-1$
			throw e;
		}
	}
	
	
	/**
	 * Same retrieval as getRecordCount, but returns the whole member definition; failures are
	 * logged and rethrown.
	 */
	public ISeriesHostMemberDefinition getMemberSpecs() throws Exception {
		try {
			// get an instance of the appropriate API
			ISeriesRetrieveDatabaseMemberDescription apiCall = new ISeriesRetrieveDatabaseMemberDescription(getAs400());
			final ISeriesHostMemberDefinition memberDefn = apiCall.retrieveMemberDefinition(libraryName, fileName, memberName);
			return memberDefn;
		}
		
		catch (Exception e) {
			IBMiRSEPlugin.logError("ISseriesDataTableView: Error getting description for "  + getMemberNameFormatted(), e); //$NON-NLS-1$
			throw e;
		}
	}
	
	/**
	 * Fields come from the first record format of the file, not the member. The object type is
	 * read from the parent of element. Failures are logged and give null rather than an exception.
	 */
	public List queryFieldList() {
		// Get field list for member
		try {
			List results = null;
		    ISeriesListFields listFields = new ISeriesListFields(getAs400());
	        ISeriesFieldFilterString filter = new ISeriesFieldFilterString();
	        filter.setLibrary(this.libraryName);
	        filter.setFile(this.fileName);
	        filter.setObjectType(element.getParent().getType());
	        filter.setRecord("*FIRST"); //$NON-NLS-1$
	        results = listFields.getFieldList(filter);
	        
	        if (results == null) {
	        	return(null);
	        }

	        return results;
		}
	        
	    catch (Exception e) {
	        // Error getting field info for file {0}
	        IBMiRSEPlugin.logError("ISseriesDataTableView: Error getting field info for file " + getMemberNameFormatted(), e); //$NON-NLS-1$
	        return null;
	    }
	}
	
	
	/**
	 * A null list, or i at or past its size, is logged and raised as a plain Exception. Items must
	 * be ISeriesHostFieldBasic or the cast fails.
	 */
	public ISeriesHostFieldBasic getMatchingFieldFromList(List list, int i, String name) throws Exception {
		if (list == null || i >= list.size()) {
			IBMiRSEPlugin.logError("ISseriesDataTableView: Unable to match fields in file description."); //$NON-NLS-1$
			throw new Exception();
		}
		ISeriesHostFieldBasic item = (ISeriesHostFieldBasic) list.get(i);
		return item;
	}
	
	/**
	 * Key information is per file, not per member; any failure is logged and gives null.
	 */
	public IISeriesHostRecordFormatKeyInformation[] queryKeyFieldList() {
		// Get key field list for member 
		try {
			IISeriesHostRecordFormatKeyInformation[] recFmts = null;
			ISeriesRetrieveDatabaseFileDescription listKeys = new ISeriesRetrieveDatabaseFileDescription(getAs400());
	        
	        recFmts = listKeys.retrieveKeyInformation(this.libraryName, this.fileName);
	        
	        if (recFmts == null) {
	        	return null;
	        }
	        
	        return recFmts;
		}
	        
	    catch (Exception e) {
	        // Error getting key field info for file {0}
	        IBMiRSEPlugin.logError("ISseriesDataTableView: Error getting key field info for file " + getMemberNameFormatted(), e); //$NON-NLS-1$
	        return null;
	    }
	}
		
}
