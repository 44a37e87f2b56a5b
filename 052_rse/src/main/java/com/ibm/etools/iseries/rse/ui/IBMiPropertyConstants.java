package com.ibm.etools.iseries.rse.ui;

import org.eclipse.jface.viewers.IBasicPropertyConstants;

/**
 * <p>Property names used for IBM i remote objects.</p>
 */
public interface IBMiPropertyConstants extends IBasicPropertyConstants
{
	/**
	 * Property keys all share P_PREFIX so they cannot clash with the basic JFace property names
	 * inherited here.
	 */
	public static final String copyright = "\u00a9 Copyright IBM Corp 2008."; //$NON-NLS-1$
	
	/** The prefix for all our properties. */
	static final String P_PREFIX = "com.ibm.etools.iseries.rse.ui."; //$NON-NLS-1$
	// --------------------------------------------------------
	// Section: General
	static final String P_SUBTYPE = P_PREFIX+"subtype"; //$NON-NLS-1$
	/** Filter string that was used to create this filter. */
	static final String P_FILTERSTRING	= P_PREFIX+"filterString"; //$NON-NLS-1$
	/**
	 * Date, size and status keys are general object properties and are not specific to members or
	 * jobs.
	 */
	static final String P_CREATIONDATE	= P_PREFIX+"createDate"; //$NON-NLS-1$
	static final String P_MODIFIEDDATE	= P_PREFIX+"modifiedDate"; //$NON-NLS-1$
	static final String P_SIZE			= P_PREFIX+"size"; //$NON-NLS-1$
	static final String P_STATUS		= P_PREFIX+"status"; //$NON-NLS-1$
	static final String P_ATTRIBUTE		= P_PREFIX+"attribute"; //$NON-NLS-1$
	static final String P_SOURCE		= P_PREFIX+"source"; //$NON-NLS-1$
	static final String P_DESCRIPTION	= P_PREFIX+"description"; //$NON-NLS-1$
	
	// --------------------------------------------------------
	// Section: Message
	static final String P_MSGTEXT		= P_PREFIX+"msgtext"; //$NON-NLS-1$
	/**
	 * Message keys describe message descriptions; the keys are short forms such as "msgsev", which
	 * must stay unchanged as they form the property identifiers.
	 */
	static final String P_MSGSEVERITY	= P_PREFIX+"msgsev"; //$NON-NLS-1$
	static final String P_MSGID			= P_PREFIX+"msgid"; //$NON-NLS-1$
	static final String P_MSGDATE		= P_PREFIX+"msgdate"; //$NON-NLS-1$
	static final String P_MSGTYPE		= P_PREFIX+"msgtype"; //$NON-NLS-1$
	static final String P_MSGHELP		= P_PREFIX+"msghelp"; //$NON-NLS-1$
	
	// --------------------------------------------------------
	// Section: Field
	static final String P_FIELD_FIELDTYPE= P_PREFIX+"fld.type"; //$NON-NLS-1$
	/**
	 * Field key names use the "fld." group so they stay apart from record keys under "rcd.".
	 */
	static final String P_FIELD_RECORD= P_PREFIX+"fld.record"; //$NON-NLS-1$
	static final String P_FIELD_ALIAS= P_PREFIX+"fld.alias"; //$NON-NLS-1$
	static final String P_FIELD_LENGTH= P_PREFIX+"fld.length"; //$NON-NLS-1$
	static final String P_FIELD_VARLEN= P_PREFIX+"fld.varlen"; //$NON-NLS-1$
	static final String P_FIELD_DECIMALS= P_PREFIX+"fld.decimals"; //$NON-NLS-1$
	static final String P_FIELD_USAGE= P_PREFIX+"fld.usage"; //$NON-NLS-1$
	static final String P_FIELD_TEXT= P_PREFIX+"fld.text"; //$NON-NLS-1$
	static final String P_FIELD_COLHDG1= P_PREFIX+"fld.colhdg1"; //$NON-NLS-1$
	static final String P_FIELD_COLHDG2= P_PREFIX+"fld.colhdg2"; //$NON-NLS-1$
	static final String P_FIELD_COLHDG3= P_PREFIX+"fld.colhdg3"; //$NON-NLS-1$
	static final String P_FIELD_ALWNULL= P_PREFIX+"fld.alwnull"; //$NON-NLS-1$
	static final String P_FIELD_DEFAULT= P_PREFIX+"fld.default"; //$NON-NLS-1$
	static final String P_FIELD_EDITING= P_PREFIX+"fld.editing"; //$NON-NLS-1$
	static final String P_FIELD_DATTIMFMT= P_PREFIX+"fld.dattimfmt"; //$NON-NLS-1$
	
	// --------------------------------------------------------
	// Section: Record
	static final String P_RECORD_ID		= P_PREFIX+"rcd.id"; //$NON-NLS-1$
	/**
	 * Record keys use the "rcd." group.
	 */
	static final String P_RECORD_LENGTH	= P_PREFIX+"rcd.length"; //$NON-NLS-1$
	static final String P_RECORD_NBRFLDS	= P_PREFIX+"rcd.nbrflds"; //$NON-NLS-1$
	static final String P_RECORD_TEXT		= P_PREFIX+"rcd.text"; //$NON-NLS-1$
	// --------------------------------------------------------
	// Section: Job
	static final String P_JOBNAME			= P_PREFIX+"jobname"; //$NON-NLS-1$
	/**
	 * Job keys are flat under the prefix, without a group segment.
	 */
	static final String P_JOBUSER			= P_PREFIX+"jobuser"; //$NON-NLS-1$
	static final String P_JOBNUMBER			= P_PREFIX+"jobnumber"; //$NON-NLS-1$
	static final String P_JOBSTATUS			= P_PREFIX+"jobstatus"; //$NON-NLS-1$
	static final String P_JOBCURRUSER		= P_PREFIX+"jobcurruser"; //$NON-NLS-1$
	static final String P_JOBSUBSYSTEM		= P_PREFIX+"jobsubsystem"; //$NON-NLS-1$
	static final String P_JOBTYPE			= P_PREFIX+"jobtype"; //$NON-NLS-1$
	static final String P_JOBDATEENTER	= P_PREFIX+"jobdateenter"; //$NON-NLS-1$
	/**
	 * Library key also sits flat under the prefix.
	 */
	static final String P_LIBRARY = P_PREFIX+"library"; //$NON-NLS-1$
}
