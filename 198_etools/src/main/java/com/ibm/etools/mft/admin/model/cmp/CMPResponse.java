/*
 * Holds the outcome of one configuration-manager operation: the affected object, its completion
 * code, its log entries and a set of reference properties. The completion predicates compare the
 * code by identity with the CompletionCodeType constants. The operation-type and id getters read
 * keys from the reference properties, so those must be set before any of them is called.
 * CMPMessageReporter reads the entries back as LogEntryAdapter objects.
 */
package com.ibm.etools.mft.admin.model.cmp;

import com.ibm.broker.config.proxy.CompletionCodeType;
import com.ibm.broker.config.proxy.LogEntry;
import com.ibm.broker.config.proxy.OperationType;

import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

public class CMPResponse
{
	public static final String copyright = 
				"Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
	
	private AdministeredObjectAdapter affectedObject;
	private CompletionCodeType ccType;
	private List bipMessages;
	private Properties referenceProperties;
	
	/**
	 * aLogEntrys must be non-null and hold only LogEntry objects. Each entry is wrapped in a new
	 * LogEntryAdapter inside a fresh Vector, so later changes to the passed list do not reach this
	 * response.
	 */
	public CMPResponse(AdministeredObjectAdapter aAffectedObject, 
			CompletionCodeType aCCtype, 
			List aLogEntrys, 
			Properties aProps)
	{
		super();
		this.affectedObject = aAffectedObject;
		this.ccType = aCCtype;
		this.referenceProperties = aProps;
		this.bipMessages = new Vector(aLogEntrys.size());
		
		Iterator logIter = aLogEntrys.iterator();
		while (logIter.hasNext())
		{
			LogEntry entry = (LogEntry)logIter.next();
			bipMessages.add(new LogEntryAdapter(entry));
		}
	}

	public AdministeredObjectAdapter getAffectedObject()
	{
		return this.affectedObject;
	}

	public List getBipMessages()
	{
		return this.bipMessages;
	}

	public CompletionCodeType getCompletionCodeType()
	{
		return ccType;
	}

	public Properties getReferenceProperties()
	{
		return referenceProperties;
	}
	
	public void setAffectedObject(AdministeredObjectAdapter aAffectedObject)
	{
		this.affectedObject = aAffectedObject;
	}

	/**
	 * Stores the vector as given, without wrapping, so code that casts its elements to
	 * LogEntryAdapter needs them to be adapters already.
	 */
	public void setBipMessages(Vector aBipMessages)
	{
		this.bipMessages = aBipMessages;
	}
	
	public void setCompletionCodeType(CompletionCodeType aCompletionCodeType)
	{
			this.ccType = aCompletionCodeType;
	}
	
	public void setReferenceProperties(Properties aReferenceProperties)
	{
		this.referenceProperties = aReferenceProperties;
	}
		
	/**
	 * A null completion code makes all three predicates false.
	 */
	public boolean isSuccess()
	{
		if (CompletionCodeType.success == getCompletionCodeType())
			return true;
			
		return false;
	}

	public boolean isFailure()
	{
		if (CompletionCodeType.failure == getCompletionCodeType())
			return true;
			
		return false;
	}

	public boolean isUnknown()
	{
		if (CompletionCodeType.unknown == getCompletionCodeType())
			return true;
			
		return false;
	}
	/**
	 * The output starts with the simple class name, then lists each field in parentheses. A null
	 * field is printed as "is null", e.g. "(Affected Object: is null)".
	 */
	public String toString()
	{
		String fullClassName = getClass().getName();
		int lastDotPoint = fullClassName.lastIndexOf('.');
		StringBuffer buffer;
		buffer = new StringBuffer((lastDotPoint == -1) ? fullClassName : fullClassName.substring(lastDotPoint + 1));
			
		String strAffectedObject = (affectedObject == null) ? "is null" : affectedObject.toString();
		buffer.append(" (Affected Object: ").append(strAffectedObject).append(')');
			
		String strCCType = (ccType == null) ? "is null" : ccType.toString();
		buffer.append(" (Completion Code Type: ").append(strCCType).append(')');
		
		String strBIPMsg = (bipMessages == null) ? "is null" : bipMessages.toString();
		buffer.append(" (BIP Messages: ").append(strBIPMsg).append(')');
		
		String strReferenceProperties = (referenceProperties == null) ? "is null" : referenceProperties.toString();
		buffer.append(" (Reference Properties: ").append(strReferenceProperties).append(')');
			
		return buffer.toString();
	}
	
	/**
	 * Only two steps count: any non-success code against a success, and failure against unknown.
	 * Failure against unknown gives true, while unknown against failure and failure against
	 * failure give false. A null argument gives false, and a null own code counts as non-success.
	 */
	public boolean isStrictlyMoreSevereThan(CMPResponse otherResponse)
	{
		boolean createChanges = false;
		if(otherResponse == null)
			return createChanges;

		if	(otherResponse.isSuccess() && !this.isSuccess())
		{
			createChanges = true;
		}
		else if (otherResponse.isUnknown() && this.isFailure())
		{
			createChanges = true;
		}
			
		return createChanges;
	}

	/**
	 * Throws NullPointerException if reference properties were never set. An absent key gives
	 * null, which makes every isXxxType check false.
	 */
	private OperationType getOperationType()
	{
		String operation = 	getReferenceProperties().getProperty("commsmessage.operationtype");
		if (operation != null)
		{
			return OperationType.getOperationType(operation);
		}
		else
		{
			return null;
		}
	
	}
	
	public boolean isDeployType()
	{
		OperationType optType = getOperationType();
		if(optType != null && optType == OperationType.deploy)
			return true;
	
		return false;
	}

	public boolean isModifyType()
	{
		OperationType optType = getOperationType();
		if(optType != null && optType == OperationType.modify)
			return true;
	
		return false;
	}

	public boolean isDeleteType()
	{
		OperationType optType = getOperationType();
		if(optType != null && optType == OperationType.delete)
			return true;
	
		return false;
	}

	public boolean isCreateChildType()
	{
		OperationType optType = getOperationType();
		if(optType != null && optType == OperationType.createchild)
			return true;
	
		return false;
	}

	public boolean isDeleteChildType()
	{
		OperationType optType = getOperationType();
		if(optType != null && optType == OperationType.deletechild)
			return true;
	
		return false;
	}

	public boolean isRegisterType()
	{
		OperationType optType = getOperationType();
		if(optType != null && optType == OperationType.register)
			return true;
	
		return false;
	}

	public boolean isDeregisterType()
	{
		OperationType optType = getOperationType();
		if(optType != null && optType == OperationType.deregister)
			return true;
	
		return false;
	}

	public boolean isReregisterType()
	{
		OperationType optType = getOperationType();
		if(optType != null && optType == OperationType.reregister)
			return true;
	
		return false;
	}

	/**
	 * These four getters return null when their key is absent and, like getOperationType, need
	 * non-null reference properties.
	 */
	public String getChildType()
	{
		return getReferenceProperties().getProperty("child.type");	
	}

	public String getChildUUID()
	{
		return getReferenceProperties().getProperty("child.uuid");	
	}

	public String getConfigObjectType()
	{
		return getReferenceProperties().getProperty("commsmessage.configobjecttype");	
	}
	
	public String getUUID()
	{
		return getReferenceProperties().getProperty("uuid");	
	}	

}
