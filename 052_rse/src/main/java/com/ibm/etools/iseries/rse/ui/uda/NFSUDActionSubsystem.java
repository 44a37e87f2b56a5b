package com.ibm.etools.iseries.rse.ui.uda;

import com.ibm.etools.iseries.comm.ISeriesPDMPatternMatch;
import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.ResourceTypeUtil;
import com.ibm.etools.iseries.rse.ui.wizards.migration.uda.util.Action;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.services.qsys.api.IQSYSObject;
import com.ibm.etools.iseries.services.qsys.api.IQSYSResource;
import com.ibm.etools.iseries.subsystems.qsys.api.ISeriesMessage;
import com.ibm.etools.iseries.subsystems.qsys.commands.QSYSCommandLineParameterHandler;
import com.ibm.etools.iseries.subsystems.qsys.objects.IRemoteObjectContextProvider;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemProfile;
import org.eclipse.rse.core.model.SystemMessageObject;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.core.subsystems.ISubSystemConfiguration;
import org.eclipse.rse.internal.ui.view.SystemView;
import org.eclipse.rse.internal.useractions.ui.SystemCmdSubstVarList;
import org.eclipse.rse.internal.useractions.ui.uda.ISystemUDAEditPaneHoster;
import org.eclipse.rse.internal.useractions.ui.uda.ISystemUDTreeView;
import org.eclipse.rse.internal.useractions.ui.uda.SystemUDActionElement;
import org.eclipse.rse.internal.useractions.ui.uda.SystemUDActionManager;
import org.eclipse.rse.internal.useractions.ui.uda.SystemUDTypeEditPane;
import org.eclipse.rse.internal.useractions.ui.uda.SystemUDTypeElement;
import org.eclipse.rse.internal.useractions.ui.uda.SystemUDTypeManager;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCmdSubSystem;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;

public class NFSUDActionSubsystem extends QSYSUDActionSubsystem {
	
	public static final String copyright = "(c) Copyright Example Corp. 2002, 2008."; //$NON-NLS-1$

	private DateFormat dateFormatter;

	/**
	 * XMLized element descriptions
	 */	
	public static final String XE_DOMTYPE 		= "Type";

	/**
	 * Object Domain support is enabled in this subclass implementation
	 */	
	public static final String[] DOMAINS = 
		{
		"Object", 
		"Member"	
		};
	/**
	 * Indexed by domain ID, so the order must match DOMAIN_OBJECT and DOMAIN_MEMBER, as must the
	 * two arrays below and DOMAINS.
	 */
	private String[] DOMAIN_NAME_STRING = 
		{
		IBMiUIResources.RESID_UDA_DOMAIN_OBJECT,
		IBMiUIResources.RESID_UDA_DOMAIN_MEMBER
		};
	private String[] DOMAIN_NEWNAME_STRING = 
		{
		IBMiUIResources.RESID_UDA_DOMAIN_NEWOBJECT,
		IBMiUIResources.RESID_UDA_DOMAIN_NEWMEMBER
		};
	private String[] DOMAIN_NEWTYPENAME_STRING = 
		{
		IBMiUIResources.RESID_UDT_DOMAIN_NEWOBJECT,
		IBMiUIResources.RESID_UDT_DOMAIN_NEWMEMBER
		};
	/**
	 * These IDs double as indexes into the domain name arrays; getMaximumDomain returns the
	 * highest one.
	 */
	public static final int DOMAIN_OBJECT = 0;
	public static final int DOMAIN_MEMBER = 1;

	/**
	 * Default types of the object domain: type name and its "*TYPE:ATTRIBUTE" filters.
	 */
	public static final String[][] IBMTYPES_OBJ_V5 =
	{
		//	Type-Name	Property-Filters	
		{ "ALL",	"*"			},
		{ "CMD",	"*CMD:*"	},
		{ "FILE",	"*FILE:*"	},
		{ "FILE_DATA",	"*FILE:PF*-DTA *FILE:LF"	},
		{ "FILE_DSPF",	"*FILE:DSPF*"	},
		{ "FILE_MBRS",	"*FILE:PF*-SRC *FILE:PF*-DTA *FILE:LF"	},
		{ "FILE_PRTF",	"*FILE:PRTF*"	},
		{ "FILE_SRC",	"*FILE:PF*-SRC"	},
		{ "ILE", 	"*MODULE:* *PGM:* *SRVPGM:* *BNDDIR:*" },
		{ "LIB",	"*LIB:*"	},
		{ "MSGF",	"*MSGF:*"	},
		{ "MODULE",	"*MODULE:*"},
		{ "PGM",	"*PGM:*"},
		{ "PGM_ILE",	"*PGM:CBLLE *PGM:RPGLE *PGM:CLLE *PGM:CLE *PGM:CPP *PGM:CPPLE"	},
		{ "PGM_OPM",	"*PGM:CBL *PGM:RPG *PGM:CLP"	},
		{ "SAVEFILE",	"*FILE:SAVF"	}
	};
			
	/**
	 * Default types of the member domain: type name and its member type filters.
	 */
	public static final String[][] IBMTYPES_MBR_V5 =
	{
		//	Type-Name	Property-Filters	
		{ "ALL",		"*"						},
		{ "C",			"C CLE CICSC SQLC SQLCLE"	},
		{ "CBL",		"CBL* SQLCBL SQLCBLLE CICSSQLCBL" 	},
		{ "CL",			"CL CLP* CLLE CMD MNUCMD"			},
		{ "CPP",		"CPP CPPLE SQLCPPLE"	},
		{ "DDS",		"DSPF* PRTF* PF* LF* ICFF* MNUDDS"		},
		{ "DSPF",		"DSPF* MNUDDS"				},
		{ "MENU",		"MNUDDS MNUCMD CLP38 DSPF38 MNUF36"			},
		{ "PGM",		"RPG* RPT* CBL* C CLE CLP* CLLE CICS* SQL*"						},
		{ "PRTF",		"PRTF*"						},
	    { "RPG",        "RPG* RPT* SQLRPG SQLRPGLE" },
		{ "SRC",		"DSPF* PRTF* PF* LF* ICFF* RPG* RPT* VRPG CBL* C CLE CL CLP* CLLE CMD CPP CPPLE DDMF CICS* REXX MNU* SQL* PLI*"
		}
	};
	
	private static final String[] UNSUPPORTED_CPO_OBJ_VARIABLES = { "&PZ", "&U", "&V", "&LD", "&CF", "&W", "&Z" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
	/**
	 * Same array object as the object list, so both domains reject the same variables.
	 */
	private static final String[] UNSUPPORTED_CPO_MBR_VARIABLES = UNSUPPORTED_CPO_OBJ_VARIABLES;

	/**
	 * Constructor when used in viewing actions by type.
	 */
	public NFSUDActionSubsystem() {
		super();
	}

	/**
	 * Constructor when used in modifying actions by domain in the subsystem pane.
	 */
	public NFSUDActionSubsystem(ISubSystem subsystem, ISubSystemConfiguration ssc, ISystemProfile profile)	
	{
		super();
		setSubsystem(subsystem);
		setSubSystemFactory(ssc);
		// init udat object used later
		getUDTypeManager().setCurrentProfile(profile);
		// Loads the profile's type document now, after the profile is set, so later type lookups
		// find it.
		getUDTypeManager().getDocument(profile);
		// END init udat object
	}
	
	
	/**
	 * Return the edit pane to use instead of the standard type edit pane.
	 */
	public SystemUDTypeEditPane getCustomUDTypeEditPane(ISystemUDAEditPaneHoster parent, ISystemUDTreeView tree) {
		return new NFSUDTypesEditPane(this, parent, tree);
	}
	
	public SystemCmdSubstVarList getActionSubstVarList(int actionDomainType) {
		// Any domain other than object or member gets no variable list.
		if(actionDomainType == DOMAIN_OBJECT)
			return NFSUDSubstListObject.getSingleton();
		else if(actionDomainType == DOMAIN_MEMBER)
			return NFSUDSubstListMember.getSingleton();
		return null;
	}

	protected boolean doActionsMigration(ISystemProfile currProfile, String releaseLessThanCurrent) {
		return false;
	}

	
	protected boolean doTypesMigration(ISystemProfile profile, String releaseOfProfile) {

		boolean doneSome = false;
		// Migration runs only for profiles saved at release "4.0"; any other release leaves
		// everything unchanged and returns false.
		if (releaseOfProfile.equals("4.0")) //$NON-NLS-1$ // these migrations are only done when the profile is of this older release
		{
			SystemUDTypeManager typeMgr = (SystemUDTypeManager)getUDTypeManager();
			// first do the migration of all default object domain types
			for (int idx=0; idx<IBMTYPES_OBJ_V5.length; idx++)
			{
			   // Only types already in the profile under a default name are marked IBM-owned;
			   // missing ones are not added.
			   SystemUDTypeElement ibmType = (SystemUDTypeElement)typeMgr.findByName(profile, IBMTYPES_OBJ_V5[idx][0], DOMAIN_OBJECT);
			   if (ibmType != null)
			   {
			   	  doneSome = true;
			   	  ibmType.setIBM(true);
			   	  ibmType.setUserChanged(false);
			   	  // reset the filter strings of these default types
			   	  if (ibmType.getName().equals("FILE_MBRS"))
			   	   	ibmType.setTypes("*FILE:PF*-SRC *FILE:PF*-DTA *FILE:LF"); //$NON-NLS-1$
			      else if (ibmType.getName().equals("CMD"))
			      	ibmType.setTypes("*CMD:*"); //$NON-NLS-1$
			      else if (ibmType.getName().equals("FILE"))
			      	ibmType.setTypes("*FILE:*"); //$NON-NLS-1$
			      else if (ibmType.getName().equals("ILE"))
			      	ibmType.setTypes("*MODULE:* *PGM:* *SRVPGM:* *BNDDIR:*"); //$NON-NLS-1$
			   	  else if (ibmType.getName().equals("LIB"))
			   	   	ibmType.setTypes("*LIB:*"); //$NON-NLS-1$
			   	  else if (ibmType.getName().equals("MSGF"))
			   	   	ibmType.setTypes("*MSGF:*"); //$NON-NLS-1$
			   	  else if (ibmType.getName().equals("MODULE"))
			   	   	ibmType.setTypes("*MODULE:*"); //$NON-NLS-1$
			   	  else if (ibmType.getName().equals("PGM"))
			   	   	ibmType.setTypes("*PGM:*"); //$NON-NLS-1$
			      
			   }
			}
			// now the same for default member domain types
			for (int idx=0; idx<IBMTYPES_MBR_V5.length; idx++)
			{
			   // Member types are only re-flagged; their filter strings are kept as saved.
			   SystemUDTypeElement ibmType = (SystemUDTypeElement)typeMgr.findByName(profile, IBMTYPES_MBR_V5[idx][0], DOMAIN_MEMBER);
			   if (ibmType != null)
			   {
			   	  doneSome = true;
			   	  ibmType.setIBM(true);
			   	  ibmType.setUserChanged(false);
			   }
			}
			// for all object domain types replace "::" by ":"
			SystemUDTypeElement[] allObjTypes = (SystemUDTypeElement[])typeMgr.getTypes(null, DOMAIN_OBJECT);
			int idx = 0;
			while (idx<allObjTypes.length)
			{
				String typeString = allObjTypes[idx].getTypes();
				int dblColonIdx = typeString.indexOf("::"); //$NON-NLS-1$
				boolean changed = dblColonIdx != -1;
				while (dblColonIdx != -1)
				{
					// Drops one colon per pass until none is doubled, e.g. "*PGM:::RPG" becomes
					// "*PGM::RPG" and then "*PGM:RPG".
					typeString = typeString.substring(0,dblColonIdx) + typeString.substring(dblColonIdx+1);
					dblColonIdx = typeString.indexOf("::"); //$NON-NLS-1$ 
				}
				// Only rewritten strings are stored, so doneSome reports real changes.
				if (changed)
				{
					doneSome = true;
					allObjTypes[idx].setTypes(typeString);
				}
				idx++;
			}
		}
		return doneSome;
	}	
	
	public boolean supportsTypes() {	
		return true;
	}		
	
	public boolean supportsDomains() {	
		return true;
	}		
	
	public SystemUDTypeElement[] primeDefaultTypes(SystemUDTypeManager typeMgr) 
	{
		SystemUDTypeElement ft;
		Vector v = new Vector();
		for (int i=0; i<IBMTYPES_OBJ_V5.length; i++)
		{
			// addType may return null; such a type is skipped and left out of the returned array.
			ft = typeMgr.addType(DOMAIN_OBJECT,IBMTYPES_OBJ_V5[i][0]);
			if (ft != null)
			{
		     	v.addElement(ft);
		     	// Filters are set after the element is added, from column 1 of the same table row.
		     	ft.setTypes(IBMTYPES_OBJ_V5[i][1]);
			}
		}
		for (int i=0; i<IBMTYPES_MBR_V5.length; i++)
		{
			ft = typeMgr.addType(DOMAIN_MEMBER,IBMTYPES_MBR_V5[i][0]);
			if (ft != null)
			{
		     	v.addElement(ft);
		     	ft.setTypes(IBMTYPES_MBR_V5[i][1]);
			}
		}
		// contract vector to array
		SystemUDTypeElement[] typesArray = new SystemUDTypeElement[v.size()];
		for (int idx=0; idx<typesArray.length; idx++)
	      typesArray[idx] = (SystemUDTypeElement)v.elementAt(idx);
	    return typesArray;		
	}
	
	public SystemUDActionElement[] primeDefaultActions(SystemUDActionManager actionMgr, ISystemProfile currentProfile)	
	{
		return null;
	}

	public boolean restoreDefaultAction(SystemUDActionElement action, int domain, String actionName)
	{
		return false;
	}

	
	public boolean restoreDefaultType(SystemUDTypeElement type, int domain, String typeName)
	{
		String[][] typesArray;
		boolean    ok = false;
		// Any domain other than member falls back to the object table.
		typesArray = IBMTYPES_OBJ_V5;
		if (domain == DOMAIN_MEMBER)
		   typesArray = IBMTYPES_MBR_V5;
		// is this a known type filter?
		int match = -1;
		// Loop stops at the first name match; matching is case-sensitive.
		for (int idx=0; (match==-1) && (idx<typesArray.length); idx++)
		{
			if (typeName.equals(typesArray[idx][0]))
			  match = idx;
		}		
		
				
		if (match!=-1) // types the user made up have no default
		{
		  // Both name and filters are reset from the table row.
		  type.setName(typesArray[match][0]);
	      type.setTypes(typesArray[match][1]);
	      ok = true;
		}

		return ok;		
	} 

	/**
	 * Override to convert subsitution variable into user selected value.
	 */
	public String internalGetSubstitutionValue(SystemUDActionElement currentAction, String subvar, Object subvarDE) {
				
		// The selected element must be an IQSYSResource, or the cast throws.
		IQSYSResource subvarobj = (IQSYSResource)subvarDE;
		
		if(subvar.equals("&A"))  	// Attribute
			return subvarobj.getSubType();	
		
		else if(subvar.equals("&D")) {							// Modification date
			Date dateModified = null;
			// Members and objects expose the modification date through different interfaces, so
			// the cast depends on this test.
			if(ResourceTypeUtil.isMember(subvarobj)) {
				IQSYSMember iseriesMember = (IQSYSMember)subvarobj;
				dateModified = iseriesMember.getDateModified();
			} else {
				IQSYSObject iseriesObject = (IQSYSObject)subvarobj;
				dateModified = iseriesObject.getDateModified();
			}
			return getModifiedDateStr(dateModified);
		}
		
		else if (subvar.equals("&F")) {   // File Name (if member)
			  if (subvarobj instanceof IQSYSMember) {
				  return ((IQSYSMember)subvarobj).getFile();
			  }
			  else { // object or list of objects
				  return null; 
			  }
		}		

		else if (subvar.equals("&L"))	// Library Name
			return subvarobj.getLibrary();

		else if(subvar.equals("&S")) 
		{										// Object Type (without leading "*")
			String type = subvarobj.getType();
			// Strips one leading "*", e.g. "*PGM" gives "PGM"; a value without it is returned as
			// is, and null falls through to the final null.
			if ((type != null) && (type.length() > 0) && (type.charAt(0) == '*')) {
				return type.substring(1);
			}
			else if (type != null)
			   return type;		
		}
		
		else if(subvar.equals("&T"))						// Object Type
			return subvarobj.getType();		
		
		else if (subvar.equals("&X"))	// Description
			return "'" + subvarobj.getDescription() + "'";
			
		return null;
	}
	
	private String getModifiedDateStr(Date date) {

		// The formatter is built once and cached; SimpleDateFormat is not thread-safe, so this
		// instance must not be shared across threads.
		if(dateFormatter == null) {
			// Pattern uses 12-hour "hh" with no AM/PM marker, e.g. "2008.03.05 02:15:00 EST" for
			// both morning and afternoon.
			dateFormatter = new SimpleDateFormat("yyyy.MM.dd hh:mm:ss z"); //$NON-NLS-1$
		}
		String dateStr = dateFormatter.format(date).toString();
		return dateStr;
	}
	
	protected int getDomainFromSelection(IStructuredSelection selection)
	{
		// An empty selection gives -1; otherwise only the first element decides the domain.
		int domain = -1;
	    Iterator elements = selection.iterator();
	    if (elements.hasNext())
	    {
	    	if(ResourceTypeUtil.isMember(elements.next()))
	    		domain = DOMAIN_MEMBER;
	    	else
	    		domain = DOMAIN_OBJECT;
	    }
	    return domain;	
	}

	protected boolean isMatch(Object actionType, Object selectedObject, int domainType)
	{
		IQSYSResource element = (IQSYSResource)selectedObject;
		String objType = element.getType();
		if (objType==null)
		   return false;
		if (domainType==DOMAIN_OBJECT)
	    {
		   // Object type filters have the form "TYPE:ATTR"; ":ATTR" means any type and a bare
		   // "TYPE" means any attribute.
		   String actionTypeAttr = (String)actionType;
		   String aType = "*", aAttr = "*"; //$NON-NLS-1$,$NON-NLS-2$
		   int idx = actionTypeAttr.indexOf(':');
		   if (idx==0)
		     aAttr = actionTypeAttr.substring(1);
		   else if (idx > 0)
		   {
		     // For "*FILE:PF*" the type is "*FILE" and the attribute is "PF*"; the type is
		     // compared to the object's type including its '*'.
		     aType = actionTypeAttr.substring(0,idx);
		     aAttr = actionTypeAttr.substring(idx+1);
		   }
		   else
		     aType = actionTypeAttr;
		   if (!aType.equals("*")) //$NON-NLS-1$
		   {
		      if (!aType.equalsIgnoreCase(objType))
		        return false;
		   }
		   // the type part matched. Now try the attribute.
		   if (aAttr.equals("*")) //$NON-NLS-1$
		     return true; // if want all attributes, life is easy!
		   // do attribute matching now
		   String objAttr = element.getSubType();
		   if (objAttr==null)
		     return false;
		   // Without a wildcard a plain case-insensitive compare is enough.
		   if (aAttr.indexOf("*") == -1) //$NON-NLS-1$
		   	 return aAttr.equalsIgnoreCase(objAttr); // cleaner than pattern matching support
		   // else service supports specifying pdmtype=DSPF*. 
		   ISeriesPDMPatternMatch attrMatcher = new ISeriesPDMPatternMatch(aAttr, true);
		   return attrMatcher.matches(objAttr);
	    }
		else if (domainType==DOMAIN_MEMBER)
		{
		   // Member filters are compared against the member's type, not its attribute.
		   String actionMbrType = (String)actionType;
		   if (actionMbrType.equals("*")) //$NON-NLS-1$
		     return true; // if want all attributes, life is easy!
		   if (actionMbrType.indexOf("*") == -1) //$NON-NLS-1$
		   	 return actionMbrType.equalsIgnoreCase(objType); // cleaner than pattern matching support
		   // else service supports specifying pdmtype=DSPF*. 
		   ISeriesPDMPatternMatch typeMatcher = new ISeriesPDMPatternMatch(actionMbrType, true);
		   return typeMatcher.matches(objType);
	    }
		// Domains other than object and member match everything.
		return true;
	} 
	
	
	/**
	 * Check if any of the given unsupported variables exist in the given action for the given domain
	 *
	 * @return true if any of the given unsupported variables exist in the given action for the given domain
	 */
	public boolean hasUnsupportedSubstitutionVars(Object action, int domain)
	{
		// The action must be an Action with an ACTION_CMD entry; a missing command would fail at
		// indexOf.
		String cmd = ((Action)action).get("ACTION_CMD"); //$NON-NLS-1$
		if (domain == DOMAIN_OBJECT)
		{
			for (int i=0; i<UNSUPPORTED_CPO_OBJ_VARIABLES.length; i++)
				if (cmd.indexOf(UNSUPPORTED_CPO_OBJ_VARIABLES[i]) >= 0) return true;
			return false;
		}
		else if (domain == DOMAIN_MEMBER)
		{
			for (int i=0; i<UNSUPPORTED_CPO_MBR_VARIABLES.length; i++)
				if (cmd.indexOf(UNSUPPORTED_CPO_OBJ_VARIABLES[i]) >= 0) return true;
			return false;		
		}
		else
			return false;			
	}	
	
	/**
	 * Return maximum domain ID.
	 */
	public int getMaximumDomain()
	{
		return DOMAIN_MEMBER;
	}
	
	/**
	 * Return names for action domains
	 */
	public String[] getDomainNames()
	{	
		return DOMAINS;
	}
	
	/**
	 * Return translated names for action domains.
	 */
	public String[] getXlatedDomainNames()
	{
		return DOMAIN_NAME_STRING;
	}
	/**
	 * Return translated names for action new names.
	 */
	public String[] getXlatedDomainNewNames()
	{
		return DOMAIN_NEWNAME_STRING;
	}
	/**
	 * Return translated names for action domain types new names.
	 */
	public String[] getXlatedDomainNewTypeNames()
	{
		return DOMAIN_NEWTYPENAME_STRING;
	}
	/**
	 * Override of parent
	 */
	public Image getDomainImage(int domain)
	{
		if (domain == DOMAIN_OBJECT)
		   return IBMiRSEPlugin.getDefault().getImage(IIBMiConstants.ICON_NFS_OBJ_TYPE_ISERIESOBJ_ID);
		else if (domain == DOMAIN_MEMBER)
		   return IBMiRSEPlugin.getDefault().getImage(IIBMiConstants.ICON_NFS_MBR_TYPE_SRC_ID);
		else
		   return null;
	}
	
	/**
	 * Override of parent
	 */
	public Image getDomainNewImage(int domain)
	{
		if (domain == DOMAIN_OBJECT)
		   return IBMiRSEPlugin.getDefault().getImage(IIBMiConstants.ICON_ACTION_NEWOBJ_WIZ_ID);
		else if (domain == DOMAIN_MEMBER)
		   return IBMiRSEPlugin.getDefault().getImage(IIBMiConstants.ICON_ACTION_NEWMBR_WIZ_ID);
		else
		   return null;
	}
	
	
    /**
     * This is to override the run command to add command line parameter processing.  
     * Things are reversed.  Normally, command is issued first and we process the message
     * to see what's next.  In this case, command cannot be issued until the parameter values
     * are provided, so it's a good chance to show the GUI at this time.
     */
    protected boolean runCommand(final Shell shell, final SystemUDActionElement action, String cmdString, final IRemoteCmdSubSystem cmdSubSystem, final Object context, final Viewer viewer) {
    	
    	boolean usedAdditionalParam = false;
    	
		// Parameter prompting is skipped when running from SystemView, so only other viewers get
		// it.
		if ((!(viewer instanceof SystemView)) &&  QSYSCommandLineParameterHandler.isRequiredToProcessParameters()) {
			cmdString = QSYSCommandLineParameterHandler.processParameters(cmdString);
			usedAdditionalParam = true;
	    }
		boolean result = super.runCommand(shell, action, cmdString, cmdSubSystem, context, viewer);
		
		// msgs holds the results of the command just run by the superclass.
		if (usedAdditionalParam && (msgs != null) && (msgs.length > 0)) {
			
			Object firstMsg = msgs[0];
			if (firstMsg instanceof ISeriesMessage) {
				ISeriesMessage lastHostMessage = (ISeriesMessage)firstMsg;
				int cmdReturnCode = lastHostMessage.getMessageSeverityInt();			
				// Saved parameters are cleared only after a zero-severity host message, so they
				// are kept for retry after an error.
				if (cmdReturnCode == 0) {
					QSYSCommandLineParameterHandler.clearParameterUsed();				
				}
		    }
			else if (firstMsg instanceof SystemMessageObject) {
				// A generic message object also clears the saved parameters.
				QSYSCommandLineParameterHandler.clearParameterUsed();
			}
		}
		return result;
    }
    
    protected void processingSelection(boolean processingSelection) {
    	QSYSCommandLineParameterHandler.setProcessingMultiSelection(processingSelection);
    }

    public String getOSType() {
    	return "IBMi-QSYS"; //$NON-NLS-1$
    }

    public IHost getHost(Object element) {
	    // The element must implement IRemoteObjectContextProvider, or the cast throws.
	    IRemoteObjectContextProvider objectContextProvider = (IRemoteObjectContextProvider)element;				
		return objectContextProvider.getRemoteObjectContext().getObjectSubsystem().getHost();
	}

}
