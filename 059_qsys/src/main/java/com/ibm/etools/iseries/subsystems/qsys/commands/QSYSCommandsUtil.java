/*
 * Builds IBM i CL command strings for rename, delete, copy, change, save, restore and merge
 * actions on QSYS libraries, objects, members and save files. Each static method checks the
 * runtime type of the element it is given with instanceof or a cast, then joins its library, name,
 * file or type into the command text. Most results begin with "? ", which asks for the command to
 * be prompted before it runs. Nothing is shared between calls except the two placeholder constants
 * that getDeleteCommand substitutes, and several methods return null when the element type is not
 * handled.
 */
package com.ibm.etools.iseries.subsystems.qsys.commands;

import com.ibm.etools.iseries.services.qsys.api.IQSYSDataFile;
import com.ibm.etools.iseries.services.qsys.api.IQSYSLibrary;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.services.qsys.api.IQSYSObject;
import com.ibm.etools.iseries.services.qsys.api.IQSYSResource;
import com.ibm.etools.iseries.services.qsys.api.IQSYSSaveFile;
import com.ibm.etools.iseries.services.qsys.api.IQSYSSourceFile;
import com.ibm.etools.iseries.services.qsys.api.IQSYSSourceMember;
import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;
import com.ibm.etools.iseries.subsystems.qsys.prompter.IQSYSPrompter;
import com.ibm.etools.iseries.subsystems.qsys.prompter.IQSYSPrompterFactory;
import com.ibm.etools.iseries.subsystems.qsys.prompter.PrompterManager;

import org.eclipse.rse.services.clientserver.messages.SystemMessageException;

public class QSYSCommandsUtil 
{
   public static String copyright = "© Copyright IBM Corp 2008.";


/**
 * Returns RNMOBJ for any IQSYSObject and RNMM for a member, or null for anything else; newName is
 * inserted as given, with no quoting. For example, a *PGM PROG1 in MYLIB renamed to PROG2 gives
 * "RNMOBJ OBJ(MYLIB/PROG1) OBJTYPE(*PGM) NEWOBJ(PROG2)".
 */
public static String getRenameCommand(Object element, String newName) 
{
  String rnmCmd = null;

  if (element instanceof IQSYSObject) 
  {
    IQSYSObject object = (IQSYSObject) element;
    
    // A library is named as QSYS/<name> with OBJTYPE(*LIB) written literally, so neither
    // getLibrary() nor getType() is used for it.
    if (object instanceof IQSYSLibrary)  rnmCmd = "RNMOBJ OBJ(QSYS/" + object.getName() + ") OBJTYPE(*LIB" + ") NEWOBJ(" + newName + ")";
    else                                 rnmCmd = "RNMOBJ OBJ(" + object.getLibrary() + "/" + object.getName() + ") OBJTYPE(" + object.getType() + ") NEWOBJ(" + newName + ")";
  }
  else if (element instanceof IQSYSMember) 
  {
    IQSYSMember member = (IQSYSMember) element;

    // Example: member SRC1 of MYLIB/QRPGSRC renamed to SRC2 gives "RNMM FILE(MYLIB/QRPGSRC)
    // MBR(SRC1) NEWMBR(SRC2)".
    rnmCmd = "RNMM FILE(" + member.getLibrary() + "/" + member.getFile() + ") MBR(" + member.getName() + ") NEWMBR(" + newName + ")";
  }
  return rnmCmd;
} 
  

/**
 * Placeholders in getDeleteCommand templates, replaced with the object's library and name once a
 * template has been chosen.
 */
private static final String LIB_SUB = "&L";
private static final String OBJ_SUB = "&O";
/**
 * Picks a delete template from the object's type string and then fills in the placeholders, or
 * builds RMVM for a member. An unlisted object type is logged and the method returns null, as it
 * does for any element that is neither an object nor a member.
 */
public static String getDeleteCommand(Object element) 
{
  String dltCmd = null;
  
  if (element instanceof IQSYSObject) 
  {
    IQSYSObject object = (IQSYSObject) element;

    // The type is compared with equals, so it must not be null or the lookup throws
    // NullPointerException.
    String objType = object.getType(); 
    String libName = object.getLibrary();
    String objName = object.getName();

    // Library-scoped types use "&L/&O"; *LIB and the types from *AUTL onward use only "&O", so the
    // library name is dropped; "DLTCSPMAP" has no placeholder at all and passes through
    // substitution unchanged.
    if (objType.equals("*FILE"))          dltCmd = "DLTF FILE(&L/&O)";
    else if (objType.equals("*LIB"))      dltCmd = "DLTLIB LIB(&O)";
    else if (objType.equals("*DTAARA"))   dltCmd = "DLTDTAARA DTAARA(&L/&O)";
    else if (objType.equals("*USRQ"))     dltCmd = "DLTUSRQ USRQ(&L/&O)";
    else if (objType.equals("*USRSPC"))   dltCmd = "DLTUSRSPC USRSPC(&L/&O)";
    else if (objType.equals("*OUTQ"))     dltCmd = "DLTOUTQ OUTQ(&L/&O)"; 
    else if (objType.equals("*PGM"))      dltCmd = "DLTPGM PGM(&L/&O)"; 
    else if (objType.equals("*CMD"))      dltCmd = "DLTCMD CMD(&L/&O)";   
    else if (objType.equals("*DTAQ"))     dltCmd = "DLTDTAQ DTAQ(&L/&O)"; 
    else if (objType.equals("*JOBD"))     dltCmd = "DLTJOBD JOBD(&L/&O)"; 
    else if (objType.equals("*JOBQ"))     dltCmd = "DLTJOBQ JOBQ(&L/&O)"; 
    else if (objType.equals("*SRVPGM"))   dltCmd = "DLTSRVPGM SRVPGM(&L/&O)"; 
    else if (objType.equals("*MENU"))     dltCmd = "DLTMNU MENU(&L/&O)"; 
    else if (objType.equals("*MODULE"))   dltCmd = "DLTMOD MODULE(&L/&O)"; 
    else if (objType.equals("*PNLGRP"))   dltCmd = "DLTPNLGRP PNLGRP(&L/&O)"; 
    else if (objType.equals("*MSGF"))     dltCmd = "DLTMSGF MSGF(&L/&O)"; 
    else if (objType.equals("*MSGQ"))     dltCmd = "DLTMSGQ MSGQ(&L/&O)"; 
    else if (objType.equals("*SBSD"))     dltCmd = "DLTSBSD SBSD(&L/&O)"; 
    else if (objType.equals("*QRYDFN"))   dltCmd = "DLTQRY QRY(&L/&O)";
    else if (objType.equals("*QMFORM"))   dltCmd = "DLTQMFORM QMFORM(&L/&O)";
    else if (objType.equals("*QMQRY"))    dltCmd = "DLTQMQRY QMQRY(&L/&O)";
    else if (objType.equals("*ALRTBL"))   dltCmd = "DLTALRTBL ALRTBL(&L/&O)";  
    else if (objType.equals("*BNDDIR"))   dltCmd = "DLTBNDDIR BNDDIR(&L/&O)";  
    
    else if (objType.equals("*CLS"))      dltCmd = "DLTCLS CLS(&L/&O)";  
    else if (objType.equals("*CRQD"))     dltCmd = "DLTCRQD CRQD(&L/&O)";  
    else if (objType.equals("*CSI"))      dltCmd = "DLTCSI CSI(&L/&O)";  
    else if (objType.equals("*EDTD"))     dltCmd = "DLTEDTD EDTD(&L/&O)";  
    else if (objType.equals("*FCT"))      dltCmd = "DLTFCT FCT(&L/&O)";  
    else if (objType.equals("*FNTRSC"))   dltCmd = "DLTFNTRSC FNTRSC(&L/&O)";  
    else if (objType.equals("*FNTTBL"))   dltCmd = "DLTFNTTBL FNTTBL(&L/&O)";
    else if (objType.equals("*FORMDF"))   dltCmd = "DLTFORMDF FORMDF(&L/&O)";
    else if (objType.equals("*FTR"))      dltCmd = "DLTFTR FILTER(&L/&O)";
    else if (objType.equals("*GSS"))      dltCmd = "DLTGSS GSS(&L/&O)";
    else if (objType.equals("*JRN"))      dltCmd = "DLTJRN JRN(&L/&O)";
    else if (objType.equals("*JRNRCV"))   dltCmd = "DLTJRNRCV JRNRCV(&L/&O)";
    else if (objType.equals("*OVL"))      dltCmd = "DLTOVL OVL(&L/&O)";
    else if (objType.equals("*PAGDFN"))   dltCmd = "DLTPAGDFN PAGDFN(&L/&O)";
    else if (objType.equals("*PAGSEG"))   dltCmd = "DLTPAGSEG PAGSEG(&L/&O)";
    else if (objType.equals("*PDG"))      dltCmd = "DLTPDG PDG(&L/&O)";
    else if (objType.equals("*PSFCFG"))   dltCmd = "DLTPSFCFG PSFCFG(&L/&O)";
    else if (objType.equals("*SCHIDX"))   dltCmd = "DLTSCHIDX SCHIDX(&L/&O)";
    else if (objType.equals("*SPADCT"))   dltCmd = "DLTSPADCT SPADCT(&L/&O)";
    else if (objType.equals("*SQLPKG"))   dltCmd = "DLTSQLPKG SQLPKG(&L/&O)";
    else if (objType.equals("*SSND"))     dltCmd = "DLTSSND SSND(&L/&O)";
    else if (objType.equals("*TBL"))      dltCmd = "DLTTBL TBL(&L/&O)";
    else if (objType.equals("*USRIDX"))   dltCmd = "DLTUSRIDX USRIDX(&L/&O)";
    else if (objType.equals("*WSCST"))    dltCmd = "DLTWSCST WSCST(&L/&O)";
    
    else if (objType.equals("*AUTL"))     dltCmd = "DLTAUTL AUTL(&O)";
    else if (objType.equals("*CFGL"))     dltCmd = "DLTCFGL CFGL(&O)";
    else if (objType.equals("*CNNL"))     dltCmd = "DLTCNNL CNNL(&O)";
    else if (objType.equals("*COSD"))     dltCmd = "DLTCOSD COSD(&O)";
    else if (objType.equals("*CSPMAP"))   dltCmd = "DLTCSPMAP";
    else if (objType.equals("*CTLD"))     dltCmd = "DLTCTLD CTLD(&O)";
    else if (objType.equals("*DEVD"))     dltCmd = "DLTDEVD DEVD(&O)";
    else if (objType.equals("*DTADCT"))   dltCmd = "DLTDTADCT DTADCT(&O)";
    else if (objType.equals("*IPXD"))     dltCmd = "DLTIPXD IPXD(&O)";
    else if (objType.equals("*LIND"))     dltCmd = "DLTLIND LIND(&O)";
    else if (objType.equals("*LOCAL"))    dltCmd = "DLTLOCALE LOCALE(&O)";
    else if (objType.equals("*MODD"))     dltCmd = "DLTMODD MODD(&O)";
    else if (objType.equals("*NTBD"))     dltCmd = "DLTNTBD NTBD(&O)";
    else if (objType.equals("*NWID"))     dltCmd = "DLTNWID NWID(&O)";
    else if (objType.equals("*NWSD"))     dltCmd = "DLTNWSD NWSD(&O)";
    else if (objType.equals("*USRPRF"))   dltCmd = "DLTUSRPRF USRPRF(&O)";
    
    else                                  QSYSSubSystemPlugin.logError("Delete command for object type " + objType + " not defined", null); 

    // Replace the library and object placeholders with the actual names
    if (dltCmd != null)
    {
      // indexOf finds only the first match, which is enough because each template holds at most
      // one "&L" and at most one "&O".
      int idx = dltCmd.indexOf(LIB_SUB);
      // Example: "DLTPGM PGM(&L/&O)" with library MYLIB becomes "DLTPGM PGM(MYLIB/&O)", and the
      // next two lines then turn it into "DLTPGM PGM(MYLIB/PROG1)" for object PROG1.
      if (idx != -1) dltCmd = dltCmd.substring(0, idx) + libName + dltCmd.substring(idx+LIB_SUB.length(), dltCmd.length());
      // The object search runs on the string after the library has been substituted.
      idx = dltCmd.indexOf(OBJ_SUB);
      if (idx != -1) dltCmd = dltCmd.substring(0, idx) + objName + dltCmd.substring(idx+OBJ_SUB.length(), dltCmd.length());
    }
  }  
  else if (element instanceof IQSYSMember) 
  {
    IQSYSMember member = (IQSYSMember) element;

    // Example: member SRC1 in MYLIB/QRPGSRC gives "RMVM FILE(MYLIB/QRPGSRC) MBR(SRC1)".
    dltCmd = "RMVM FILE(" + member.getLibrary() + "/" + member.getFile() + ") MBR(" + member.getName() + ")";
  }
  return dltCmd;
}



/**
 * Returns a prompted CPYF for a data file or CPYSRCF for a source file, filling in only FROMFILE
 * so the prompt collects the target; any other element gives null. The data-file check runs first.
 */
public static String getCopyCommand(Object element){
	
	if (element instanceof IQSYSDataFile)
	{
		IQSYSDataFile file = (IQSYSDataFile) element;
	
		return "? CPYF FROMFILE(" + file.getLibrary() + "/" + file.getName() + ")";
		
	}
	else if (element instanceof IQSYSSourceFile)
	{
		IQSYSSourceFile file = (IQSYSSourceFile) element;
		
		return "? CPYSRCF FROMFILE(" + file.getLibrary() + "/" + file.getName() + ")";
	}
	return null;
}


/**
 * The element is cast without a check, so anything that is not an IQSYSObject throws
 * ClassCastException. Specific CHG commands are chosen by type, and for *FILE by subtype; every
 * other case falls through to CHGOBJD.
 */
public static String getChangeCommand(Object element) 
{
  IQSYSObject object = (IQSYSObject) element;

  String sType = object.getType(); 
  String sLib  = object.getLibrary();
  String sName = object.getName();
  
  String sCmdString = null;
  // *LIB and the description types *MODD, *COSD, *USRPRF, *NTBD, *NWSD, *IPXD and *IMGCLG pass
  // only the name, while the other branches qualify it with the library.
  if      (sType.equals("*LIB"))     sCmdString = "? CHGLIB LIB(" + sName + ")";
  else if (sType.equals("*FILE"))    
  {
    // Only *FILE reads the subtype, which must not be null. A subtype outside the listed ones,
    // such as plain "PF", leaves the command null so the fallback below applies.
    String sAttrib = object.getSubType();
    if      (sAttrib.equals("DSPF"))  sCmdString = "? CHGDSPF FILE(" + sLib + "/" + sName + ")";
    else if (sAttrib.equals("LF"))    sCmdString = "? CHGLF FILE(" + sLib + "/" + sName + ")";
    else if (sAttrib.equals("ICFF"))  sCmdString = "? CHGICFF FILE(" + sLib + "/" + sName + ")";
    else if (sAttrib.equals("PRTF"))  sCmdString = "? CHGPRTF FILE(" + sLib + "/" + sName + ")";
    else if (sAttrib.equals("DKTF"))  sCmdString = "? CHGDKTF FILE(" + sLib + "/" + sName + ")";
    else if (sAttrib.equals("TAPF"))  sCmdString = "? CHGTAPF FILE(" + sLib + "/" + sName + ")";
    else if (sAttrib.equals("SAVF"))  sCmdString = "? CHGSAVF FILE(" + sLib + "/" + sName + ")";
    else if (sAttrib.equals("DDMF"))  sCmdString = "? CHGDDMF FILE(" + sLib + "/" + sName + ")";
    else if (sAttrib.equals("PF-SRC"))sCmdString = "? CHGSRCPF FILE(" + sLib + "/" + sName + ")";
    else if (sAttrib.equals("PF-DTA"))sCmdString = "? CHGPF FILE(" + sLib + "/" + sName + ")";
  }
  else if (sType.equals("*MODULE"))  sCmdString = "? CHGMOD MODULE(" + sLib + "/" + sName + ")";
  else if (sType.equals("*MSGF"))    sCmdString = "? CHGMSGF MSGF(" + sLib + "/" + sName + ")";
  else if (sType.equals("*PGM"))     sCmdString = "? CHGPGM PGM(" + sLib + "/" + sName + ")";
  else if (sType.equals("*SRVPGM"))  sCmdString = "? CHGSRVPGM SRVPGM(" + sLib + "/" + sName + ")";
  else if (sType.equals("*JOBD"))    sCmdString = "? CHGJOBD JOBD(" + sLib + "/" + sName + ")";
  else if (sType.equals("*DTAARA"))  sCmdString = "? CHGDTAARA DTAARA(" + sLib + "/" + sName + ")";
  else if (sType.equals("*OUTQ"))    sCmdString = "? CHGOUTQ OUTQ(" + sLib + "/" + sName + ")";
  else if (sType.equals("*MSGQ"))    sCmdString = "? CHGMSGQ MSGQ(" + sLib + "/" + sName + ")";
  else if (sType.equals("*CMD"))     sCmdString = "? CHGCMD CMD(" + sLib + "/" + sName + ")";
  else if (sType.equals("*CLS"))     sCmdString = "? CHGCLS CLS(" + sLib + "/" + sName + ")";
  else if (sType.equals("*FCT"))     sCmdString = "? CHGFCT FCT(" + sLib + "/" + sName + ")";
  else if (sType.equals("*JRN"))     sCmdString = "? CHGJRN JRN(" + sLib + "/" + sName + ")";
  else if (sType.equals("*SBSD"))    sCmdString = "? CHGSBSD SBSD(" + sLib + "/" + sName + ")";
  else if (sType.equals("*SSND"))    sCmdString = "? CHGSSND SSND(" + sLib + "/" + sName + ")";
  else if (sType.equals("*MENU"))    sCmdString = "? CHGMNU MENU(" + sLib + "/" + sName + ")";
  else if (sType.equals("*MODD"))    sCmdString = "? CHGMODD MODD(" + sName + ")";
  else if (sType.equals("*COSD"))    sCmdString = "? CHGCOSD COSD(" + sName + ")";
  else if (sType.equals("*USRPRF"))  sCmdString = "? CHGUSRPRF USRPRF(" + sName + ")";
  else if (sType.equals("*CSI"))     sCmdString = "? CHGCSI CSI(" + sLib + "/" + sName + ")";
  else if (sType.equals("*FTR"))     sCmdString = "? CHGFTR FILTER(" + sLib + "/" + sName + ")";
  else if (sType.equals("*CRQD"))    sCmdString = "? CHGCRQD CRQD(" + sLib + "/" + sName + ")";

  else if (sType.equals("*NTBD"))    sCmdString = "? CHGNTBD NTBD(" + sName + ")";
  else if (sType.equals("*NWSD"))    sCmdString = "? CHGNWSD NWSD(" + sName + ")";
  else if (sType.equals("*IPXD"))    sCmdString = "? CHGIPXD IPXD(" + sName + ")";
  else if (sType.equals("*PSFCFG"))  sCmdString = "? CHGPSFCFG PSFCFG(" + sLib + "/" + sName + ")";
  else if (sType.equals("*IMGCLG"))  sCmdString = "? CHGIMGCLG IMGCLG(" + sName + ")";
  // Fallback for unmatched types and subtypes. Example: a *DTAQ Q1 in MYLIB gives "? CHGOBJD
  // OBJ(MYLIB/Q1) OBJTYPE(*DTAQ)".
  if (sCmdString == null)
	sCmdString = "? CHGOBJD OBJ(" + sLib + "/" + sName + ") OBJTYPE(" + sType + ")";
  return sCmdString;
}


/**
 * Returns CHGOBJD TEXT for an object or CHGPFM TEXT for a member. Any element that is not an
 * IQSYSObject is cast to IQSYSMember, so other types throw ClassCastException.
 */
public static String getChangeTextCommand(Object element, String newText) 
{
  try
  {
    // The text is passed through the prompter's quote method before it is inserted. If a
    // SystemMessageException is thrown while getting the prompter or quoting, it is swallowed and
    // the text is used unchanged.
    IQSYSPrompterFactory qsysPrompterFactory = PrompterManager.getInstance().getPrompterFactory();
    IQSYSPrompter prompter = qsysPrompterFactory.createPrompter();
    newText = prompter.quote(25, newText);
  }
  catch (SystemMessageException e) {}
  
  if (element instanceof IQSYSObject) 
  {
    IQSYSResource object = (IQSYSResource) element;

    return "CHGOBJD OBJ(" + object.getLibrary() + "/" + object.getName() + ") OBJTYPE(" + object.getType() +
           ") TEXT(" + newText + ")";
  }
  else 
  {
    IQSYSMember member = (IQSYSMember) element;

    return "CHGPFM FILE(" + member.getLibrary() + "/" + member.getFile() + ") MBR(" + member.getName() + ") TEXT(" + newText + ")";
  }
}


/**
 * Returns CHGLIB TYPE for a library or CHGPFM SRCTYPE for a member, and null for anything else.
 * newType is inserted as given apart from the *BLANK mapping below.
 */
public static String getChangeTypeCommand(Object element, String newType)
{
  if (element instanceof IQSYSLibrary)
  {
    IQSYSLibrary lib = (IQSYSLibrary) element;
    
    return "CHGLIB LIB(" + lib.getName() + ") TYPE(" + newType + ")";
  }
  else if (element instanceof IQSYSMember) 
  {
    IQSYSMember member = (IQSYSMember) element;
    
    // Example: newType "*BLANK" for member SRC1 in MYLIB/QRPGSRC gives "CHGPFM FILE(MYLIB/QRPGSRC)
    // MBR(SRC1) SRCTYPE(*NONE)".
    if (newType.equals("*BLANK"))
      newType = "*NONE";

    return "CHGPFM FILE(" + member.getLibrary() + "/" + member.getFile() + ") MBR(" + member.getName() + ") SRCTYPE(" + newType + ")";
  }
  
  return null;
}


/**
 * A library gives a prompted RSTLIB naming only the library. Any other element is cast to
 * IQSYSObject for RSTOBJ with its name and library, so elements that are not objects throw
 * ClassCastException.
 */
public static String getRestoreCommand(Object element) 
{
  if (element instanceof IQSYSLibrary)  return "? RSTLIB SAVLIB(" + ((IQSYSObject) element).getName() + ")";
  else                                  return "? RSTOBJ OBJ(" + ((IQSYSObject) element).getName() + ") SAVLIB(" + ((IQSYSObject) element).getLibrary() + ")";
}

/**
 * Mirrors getRestoreCommand: SAVLIB for a library, otherwise SAVOBJ with the object's name and
 * library, with the same cast requirement.
 */
public static String getSaveCommand(Object element) 
{
  if (element instanceof IQSYSLibrary)  return "? SAVLIB LIB(" + ((IQSYSObject) element).getName() + ")";
  else                                  return "? SAVOBJ OBJ(" + ((IQSYSObject) element).getName() + ") LIB(" + ((IQSYSObject) element).getLibrary() + ")";
}


/**
 * Prompts MRGSRC with only the target file and member filled in.
 */
public static String getMergeCommand(IQSYSSourceMember member) 
{
  return "? MRGSRC TGTFILE(" + member.getLibrary() + "/" + member.getFile() + ") TGTMBR(" + member.getName() + ")";
}


/**
 * The save file's own name is used as SAVLIB. Example: save file MYLIB/BACKUP gives "? RSTLIB
 * SAVLIB(BACKUP) DEV(*SAVF) SAVF(MYLIB/BACKUP)".
 */
public static String getRestoreLibCommand(IQSYSSaveFile savf)
{
  return "? RSTLIB SAVLIB(" + savf.getName() + ") DEV(*SAVF) SAVF(" + savf.getLibrary() + "/" + savf.getName() + ")";
}


/**
 * OBJ takes the save file's name and SAVLIB takes its library. Example: MYLIB/BACKUP gives "?
 * RSTOBJ OBJ(BACKUP) SAVLIB(MYLIB) DEV(*SAVF) SAVF(MYLIB/BACKUP)".
 */
public static String getRestoreObjCommand(IQSYSSaveFile savf)
{
  return "? RSTOBJ OBJ(" + savf.getName() + ") SAVLIB(" + savf.getLibrary() + ") DEV(*SAVF) SAVF(" + savf.getLibrary() + "/" + savf.getName() + ")";
}
}
