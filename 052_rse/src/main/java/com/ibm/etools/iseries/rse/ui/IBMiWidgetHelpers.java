package com.ibm.etools.iseries.rse.ui;

import com.ibm.etools.iseries.rse.ui.view.IBMiCommandsLogViewPart;

import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.widgets.SystemHistoryCombo;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;

/**
 * Convenience methods for creating widgets used in this family of plugins
 */
public class IBMiWidgetHelpers implements IIBMiHistoryKeys
{
	public static final String copyright = "(c) Copyright Sample Vendor 2002, 2003."; //$NON-NLS-1$

	/**
	 * Each array's first entry becomes the default wherever a combo calls select(0) on it.
	 */
	public static final String[] specialLibsNonGenericNonLibl =
	{
		"*CURLIB", //$NON-NLS-1$
	};
	public static final String[] specialLibsNonGeneric =
	{
		"*LIBL", //$NON-NLS-1$
		"*CURLIB", //$NON-NLS-1$
	};
	public static final String[] specialLibs =
	{
		"*LIBL", //$NON-NLS-1$
		"*USRLIBL", //$NON-NLS-1$
		"*CURLIB", //$NON-NLS-1$
		"*ALLUSR", //$NON-NLS-1$
		"*ALL" //$NON-NLS-1$	
	};
	public static final String[] specialObjs =
	{
		"*CURLIB/*", //$NON-NLS-1$
		"*CURLIB/* OBJTYPE(*FILE)", //$NON-NLS-1$
		"*CURLIB/* OBJTYPE(*FILE:PF-SRC)", //$NON-NLS-1$
		"*CURLIB/* OBJTYPE(*PGM)" //$NON-NLS-1$
	};
	public static final String[] specialFiles =
	{
		"*LIBL/* OBJTYPE(*FILE)", //$NON-NLS-1$
		"*LIBL/* OBJTYPE(*FILE:PF-SRC)", //$NON-NLS-1$
		"*LIBL/* OBJTYPE(*FILE:PF-DTA)", //$NON-NLS-1$
	};
	public static final String[] specialMbrs =
	{
		"*CURLIB/Q*SRC(*) MBRTYPE(*)", //$NON-NLS-1$
		"*CURLIB/Q*SRC(*) MBRTYPE(RPG*)", //$NON-NLS-1$
		"*CURLIB/Q*SRC(*) MBRTYPE(CBL*)", //$NON-NLS-1$
		"*CURLIB/Q*SRC(*) MBRTYPE(CL*)", //$NON-NLS-1$
		"*CURLIB/Q*SRC(*) MBRTYPE(DSPF PRTF PF LF)", //$NON-NLS-1$			
	};
	public static final String[] specialCmds =
	{
		"QSYS/ADD* OBJTYPE(*CMD)", //$NON-NLS-1$
		"QSYS/ALC* OBJTYPE(*CMD)", //$NON-NLS-1$
		"QSYS/APY* OBJTYPE(*CMD)", //$NON-NLS-1$
		"QSYS/CALL* OBJTYPE(*CMD)", //$NON-NLS-1$
		"QSYS/CFG* OBJTYPE(*CMD)", //$NON-NLS-1$
		"QSYS/CHG* OBJTYPE(*CMD)", //$NON-NLS-1$
		"QSYS/CPY* OBJTYPE(*CMD)", //$NON-NLS-1$
		"QSYS/CRT* OBJTYPE(*CMD)", //$NON-NLS-1$
		"QSYS/CVT* OBJTYPE(*CMD)", //$NON-NLS-1$		
		"QSYS/DLC* OBJTYPE(*CMD)", //$NON-NLS-1$
		"QSYS/DLT* OBJTYPE(*CMD)", //$NON-NLS-1$
		"QSYS/DSP* OBJTYPE(*CMD)", //$NON-NLS-1$
		"QSYS/GRT* OBJTYPE(*CMD)", //$NON-NLS-1$
		"QSYS/MOV* OBJTYPE(*CMD)", //$NON-NLS-1$
		"QSYS/OVR* OBJTYPE(*CMD)", //$NON-NLS-1$
		"QSYS/RLS* OBJTYPE(*CMD)", //$NON-NLS-1$
		"QSYS/RMV* OBJTYPE(*CMD)", //$NON-NLS-1$
		"QSYS/RNM* OBJTYPE(*CMD)", //$NON-NLS-1$
		"QSYS/RST* OBJTYPE(*CMD)", //$NON-NLS-1$
		"QSYS/RTV* OBJTYPE(*CMD)", //$NON-NLS-1$
		"QSYS/RUN* OBJTYPE(*CMD)", //$NON-NLS-1$
		"QSYS/SAV* OBJTYPE(*CMD)", //$NON-NLS-1$
		"QSYS/STR* OBJTYPE(*CMD)", //$NON-NLS-1$
		"QSYS/WRK* OBJTYPE(*CMD)", //$NON-NLS-1$
	};
	public static final String[] crtCmds =
	{
		"QSYS/CRT* OBJTYPE(*CMD)", //$NON-NLS-1$
	};
	
	
	public static final String[] mbrTypes =
	{
		"*BLANK", //$NON-NLS-1$
		"BND", //$NON-NLS-1$
		"C", //$NON-NLS-1$
		"CBL", //$NON-NLS-1$
		"CBLLE", //$NON-NLS-1$
		"CLD", //$NON-NLS-1$
		"CLE", //$NON-NLS-1$
		"CLLE", //$NON-NLS-1$
		"CLP", //$NON-NLS-1$
		"CMD", //$NON-NLS-1$
		"CPP", //$NON-NLS-1$
		"CPPLE", //$NON-NLS-1$
		"DFU", //$NON-NLS-1$
		"DSPF", //$NON-NLS-1$
		"ICFF", //$NON-NLS-1$
		"LF", //$NON-NLS-1$
		"MENU", //$NON-NLS-1$
		"MNU", //$NON-NLS-1$
		"MNUCMD", //$NON-NLS-1$
		"MNUDDS", //$NON-NLS-1$
		"PF", //$NON-NLS-1$
		"PNLGRP", //$NON-NLS-1$
		"PRTF", //$NON-NLS-1$
		"REXX", //$NON-NLS-1$
		"RPG", //$NON-NLS-1$
		"RPGLE", //$NON-NLS-1$
		"RPT", //$NON-NLS-1$
		"SQLC", //$NON-NLS-1$
		"SQLCBL", //$NON-NLS-1$
		"SQLCBLLE", //$NON-NLS-1$
		"SQLRPG", //$NON-NLS-1$
		"SQLRPGLE", //$NON-NLS-1$
		"TBL", //$NON-NLS-1$
		"TXT", //$NON-NLS-1$
		"UIM", //$NON-NLS-1$
	};
	/**
	 * Same entries as mbrTypes with "*" first, so select(0) picks the "*" entry. Keep both lists
	 * in step.
	 */
	public static final String[] mbrTypesPlusAsterisk =
	{
		"*", //$NON-NLS-1$
		"*BLANK", //$NON-NLS-1$
		"BND", //$NON-NLS-1$
		"C", //$NON-NLS-1$
		"CBL", //$NON-NLS-1$
		"CBLLE", //$NON-NLS-1$
		"CLD", //$NON-NLS-1$
		"CLE", //$NON-NLS-1$
		"CLLE", //$NON-NLS-1$
		"CLP", //$NON-NLS-1$
		"CMD", //$NON-NLS-1$
		"CPP", //$NON-NLS-1$
		"CPPLE", //$NON-NLS-1$
		"DFU", //$NON-NLS-1$
		"DSPF", //$NON-NLS-1$
		"ICFF", //$NON-NLS-1$
		"LF", //$NON-NLS-1$
		"MENU", //$NON-NLS-1$
		"MNU", //$NON-NLS-1$
		"MNUCMD", //$NON-NLS-1$
		"MNUDDS", //$NON-NLS-1$
		"PF", //$NON-NLS-1$
		"PNLGRP", //$NON-NLS-1$
		"PRTF", //$NON-NLS-1$
		"REXX", //$NON-NLS-1$
		"RPG", //$NON-NLS-1$
		"RPGLE", //$NON-NLS-1$
		"RPT", //$NON-NLS-1$
		"SQLC", //$NON-NLS-1$
		"SQLCBL", //$NON-NLS-1$
		"SQLCBLLE", //$NON-NLS-1$
		"SQLRPG", //$NON-NLS-1$
		"SQLRPGLE", //$NON-NLS-1$
		"TBL", //$NON-NLS-1$
		"TXT", //$NON-NLS-1$
		"UIM", //$NON-NLS-1$
	};	
	
	public static final String[] objTypes =
	{
		"*", //$NON-NLS-1$
		"*BNDDIR", //$NON-NLS-1$
		"*CMD",  //$NON-NLS-1$
		"*DTAARA", //$NON-NLS-1$
		"*DTAQ", //$NON-NLS-1$
		"*EDTD", //$NON-NLS-1$
		"*FILE", //$NON-NLS-1$
		"*JOBD", //$NON-NLS-1$
		"*JOBQ", //$NON-NLS-1$
		"*MODULE", //$NON-NLS-1$
		"*MSGF", //$NON-NLS-1$	
		"*MSGQ", //$NON-NLS-1$
		"*OUTQ", //$NON-NLS-1$
		"*PGM", //$NON-NLS-1$
		"*PNLGRP", //$NON-NLS-1$
		"*PRDAVL", //$NON-NLS-1$
		"*PRDDFN", //$NON-NLS-1$
		"*PRDLOD", //$NON-NLS-1$
		"*SQLPKG", //$NON-NLS-1$
		"*SRVPGM", //$NON-NLS-1$
		"*TBL", //$NON-NLS-1$
		"*USRIDX", //$NON-NLS-1$
		"*USRPRF", //$NON-NLS-1$
		"*USRQ", //$NON-NLS-1$
		"*USRSPC", //$NON-NLS-1$
	};	
	
	/**
	 * Same as objTypes without the leading "*". Keep both lists in step.
	 */
	public static final String[] objTypesMinusAsterisk =
	{
		"*BNDDIR", //$NON-NLS-1$
		"*CMD",  //$NON-NLS-1$
		"*DTAARA", //$NON-NLS-1$
		"*DTAQ", //$NON-NLS-1$
		"*EDTD", //$NON-NLS-1$
		"*FILE", //$NON-NLS-1$
		"*JOBD", //$NON-NLS-1$
		"*JOBQ", //$NON-NLS-1$
		"*MODULE", //$NON-NLS-1$
		"*MSGF", //$NON-NLS-1$	
		"*MSGQ", //$NON-NLS-1$
		"*OUTQ", //$NON-NLS-1$
		"*PGM", //$NON-NLS-1$
		"*PNLGRP", //$NON-NLS-1$
		"*PRDAVL", //$NON-NLS-1$
		"*PRDDFN", //$NON-NLS-1$
		"*PRDLOD", //$NON-NLS-1$
		"*SQLPKG", //$NON-NLS-1$
		"*SRVPGM", //$NON-NLS-1$
		"*TBL", //$NON-NLS-1$
		"*USRIDX", //$NON-NLS-1$
		"*USRPRF", //$NON-NLS-1$
		"*USRQ", //$NON-NLS-1$
		"*USRSPC", //$NON-NLS-1$
	};	
	
	public static final String[] ALL_OBJTYPES =
	{
	  "*ALRTBL", //$NON-NLS-1$
	  "*AUTL", //$NON-NLS-1$
	  "*BNDDIR", //$NON-NLS-1$
	  "*CFGL", //$NON-NLS-1$
	  "*CHTFMT", //$NON-NLS-1$
	  "*CLD", //$NON-NLS-1$
	  "*CLS", //$NON-NLS-1$
	  "*CMD",  //$NON-NLS-1$
	  "*CNNL", //$NON-NLS-1$
	  "*COSD", //$NON-NLS-1$
	  "*CSI", //$NON-NLS-1$
	  "*CSPMAP", //$NON-NLS-1$	
	  "*CSPTBL", //$NON-NLS-1$
	  "*CTLD", //$NON-NLS-1$
	  "*CRG", //$NON-NLS-1$
	  "*CRQD", //$NON-NLS-1$
	  "*DEVD", //$NON-NLS-1$
	  "*DOC", //$NON-NLS-1$
	  "*DTAARA", //$NON-NLS-1$
	  "*DTAQ", //$NON-NLS-1$
	  "*EDTD", //$NON-NLS-1$
	  "*EXITRG", //$NON-NLS-1$
	  "*FCT", //$NON-NLS-1$
	  "*FILE", //$NON-NLS-1$
	  "*FLR", //$NON-NLS-1$
	  "*FNTTBL", //$NON-NLS-1$
	  "*FNTSRC", //$NON-NLS-1$
	  "*FORMDF", //$NON-NLS-1$
	  "*FTR", //$NON-NLS-1$
	  "*GSS", //$NON-NLS-1$
	  "*IMGCLG", //$NON-NLS-1$
	  "*IPXD", //$NON-NLS-1$
	  "*JOBD", //$NON-NLS-1$
	  "*JOBQ", //$NON-NLS-1$
	  "*JOBSCD", //$NON-NLS-1$
	  "*JRN", //$NON-NLS-1$
	  "*JRNRCV", //$NON-NLS-1$
	  "*LIB", //$NON-NLS-1$
	  "*LIND", //$NON-NLS-1$
	  "*LOCALE", //$NON-NLS-1$
	  "*MEDDFN", //$NON-NLS-1$
	  "*MENU", //$NON-NLS-1$
	  "*MODD", //$NON-NLS-1$
	  "*MODULE", //$NON-NLS-1$
	  "*MSGF", //$NON-NLS-1$	
	  "*MSGQ", //$NON-NLS-1$
	  "*MGTCOL", //$NON-NLS-1$
	  "*M36", //$NON-NLS-1$
	  "*M36CFG", //$NON-NLS-1$
	  "*NODL", //$NON-NLS-1$
	  "*NODGRP", //$NON-NLS-1$
	  "*NWID", //$NON-NLS-1$
	  "*NWSD", //$NON-NLS-1$
	  "*NTBD", //$NON-NLS-1$
	  "*OUTQ", //$NON-NLS-1$
	  "*OVL", //$NON-NLS-1$
	  "*PAGDFN", //$NON-NLS-1$
	  "*PAGSEG", //$NON-NLS-1$
	  "*PDG", //$NON-NLS-1$
	  "*PGM", //$NON-NLS-1$
	  "*PNLGRP", //$NON-NLS-1$
	  "*PRDDFN", //$NON-NLS-1$
	  "*PRDLOD", //$NON-NLS-1$
	  "*PSFCFG", //$NON-NLS-1$
	  "*QMFORM", //$NON-NLS-1$
	  "*QMQRY", //$NON-NLS-1$
	  "*QRYDFN", //$NON-NLS-1$
	  "*RCT", //$NON-NLS-1$
	  "*SBSD", //$NON-NLS-1$
	  "*SCHIDX", //$NON-NLS-1$
	  "*SPADCT", //$NON-NLS-1$
	  "*SQLPKG", //$NON-NLS-1$
	  "*SQLUDT", //$NON-NLS-1$
	  "*SRVPGM", //$NON-NLS-1$
	  "*SVRSTG", //$NON-NLS-1$
	  "*SSND", //$NON-NLS-1$
	  "*S36", //$NON-NLS-1$	
	  "*TBL", //$NON-NLS-1$
	  "*USRIDX", //$NON-NLS-1$
	  "*USRPRF", //$NON-NLS-1$
	  "*USRQ", //$NON-NLS-1$
	  "*USRSPC", //$NON-NLS-1$	
	  "*VLDL", //$NON-NLS-1$
	  "*WSCST" //$NON-NLS-1$
	};	
	
	/**
	 * The attributes a library can have (its type, CRTLIB TYPE(*PROD or *TEST)), with "*" for any:
	 * the defaults of the quick subset's library attribute field.
	 */
	public static final String[] libSubsetAttrs =
	{
		"*", //$NON-NLS-1$
		"PROD", //$NON-NLS-1$
		"TEST" //$NON-NLS-1$
	};

	public static final String[] objAttrs =
	{
		"*",	 //$NON-NLS-1$
		"*BLANK", //$NON-NLS-1$
		"*DATABASE (LF DDMF PF-DTA)", //$NON-NLS-1$
		"*SRC (PF-SRC PF38-SRC)", //$NON-NLS-1$
		"*DTA (PF-DTA)", //$NON-NLS-1$
		"C", //$NON-NLS-1$
		"CBL", //$NON-NLS-1$
		"CBLLE", //$NON-NLS-1$
		"CLE", //$NON-NLS-1$
		"CLLE", //$NON-NLS-1$
		"CLP", //$NON-NLS-1$
		"CMD", //$NON-NLS-1$
		"CPPLE", //$NON-NLS-1$
		"DDMF", //$NON-NLS-1$
		"DFU", //$NON-NLS-1$
		"DFUEXEC", //$NON-NLS-1$
		"DFUNOTEXC", //$NON-NLS-1$
		"DSPF", //$NON-NLS-1$
		"ICFF", //$NON-NLS-1$
		"LF", //$NON-NLS-1$
		"PF-DTA", //$NON-NLS-1$
		"PF-SRC", //$NON-NLS-1$
		"PRTF", //$NON-NLS-1$
		"RPG", //$NON-NLS-1$
		"RPGLE", //$NON-NLS-1$
		"RPT", //$NON-NLS-1$
		"SAVF", //$NON-NLS-1$
		"SQLC", //$NON-NLS-1$
		"SQLCBL", //$NON-NLS-1$
		"SCLCBLLE", //$NON-NLS-1$
		"SQLRPG", //$NON-NLS-1$
		"SQLRPGLE", //$NON-NLS-1$
		"TBL", //$NON-NLS-1$
	};
	
	public static final String[] OBJATTRS_FILE =
	{
	  "BSCF38",	//$NON-NLS-1$
	  "CMNF38",	//$NON-NLS-1$
	  "DDMF",	//$NON-NLS-1$
	  "DFU",	//$NON-NLS-1$
	  "DFUEXC",	//$NON-NLS-1$
	  "DFUNOTEXC",	//$NON-NLS-1$
	  "DKTF",	//$NON-NLS-1$
	  "DSPF",	//$NON-NLS-1$
	  "DSPF38",	//$NON-NLS-1$
	  "ICFF",	//$NON-NLS-1$
	  "LF",	//$NON-NLS-1$
	  "LF38",	//$NON-NLS-1$
	  "MXDF38",	//$NON-NLS-1$
	  "PF-DTA",	//$NON-NLS-1$
	  "PF38-DTA",	//$NON-NLS-1$
	  "PF-SRC",	//$NON-NLS-1$
	  "PF38-SRC",	//$NON-NLS-1$
	  "PRTF",	//$NON-NLS-1$
	  "PRTF38",	//$NON-NLS-1$
	  "SAVF",	//$NON-NLS-1$
	  "TAPF"	//$NON-NLS-1$
	};
	
	public static final String[] OBJATTRS_FNTSRC =
	{
	  "CDEFNT",	//$NON-NLS-1$
	  "CDEPAG",	//$NON-NLS-1$
	  "FNTCHRSET"	//$NON-NLS-1$
	};
	
	public static final String[] OBJATTRS_LIB =
	{
	  "PROD", //$NON-NLS-1$
	  "TEST"  //$NON-NLS-1$
	};
	
	public static final String[] OBJATTRS_MENU =
	{
	  "DSPF",	//$NON-NLS-1$
	  "PGM",	//$NON-NLS-1$
	  "UIM"		//$NON-NLS-1$
	};
	
	public static final String[] OBJATTRS_MODULE =
	{
	  "CBLLE",	//$NON-NLS-1$
	  "CLE",	//$NON-NLS-1$
	  "CLLE",	//$NON-NLS-1$
	  "CPPLE",	//$NON-NLS-1$
	  "RPGLE"	//$NON-NLS-1$
	};
	
	public static final String[] OBJATTRS_PGM =
	{
	  "ASM38",	//$NON-NLS-1$
	  "BAS",	//$NON-NLS-1$
	  "BAS38",	//$NON-NLS-1$
	  "CBL",	//$NON-NLS-1$
	  "CBLLE",	//$NON-NLS-1$
	  "CBL36",	//$NON-NLS-1$
	  "CBL38",	//$NON-NLS-1$
	  "CLE",	//$NON-NLS-1$
	  "CLLE",	//$NON-NLS-1$
	  "CLP",	//$NON-NLS-1$
	  "CLP38",	//$NON-NLS-1$
	  "CPPLE",	//$NON-NLS-1$
	  "CSP",	//$NON-NLS-1$
	  "DFU",	//$NON-NLS-1$
	  "DFUEXC",	//$NON-NLS-1$
	  "DFUNOTEXC",	//$NON-NLS-1$
	  "FTN",	//$NON-NLS-1$
	  "PAS",	//$NON-NLS-1$
	  "PAS38",	//$NON-NLS-1$
	  "PLI",	//$NON-NLS-1$
	  "PLI38",	//$NON-NLS-1$
	  "RMC",	//$NON-NLS-1$
	  "RPG",	//$NON-NLS-1$
	  "RPGLE",	//$NON-NLS-1$
	  "RPG36",	//$NON-NLS-1$
	  "RPG38"	//$NON-NLS-1$
	};
	
	public static final String[] OBJATTRS_SRVPGM =
	{
	  "*BLANK",	//$NON-NLS-1$
	  "CBLLE",	//$NON-NLS-1$
	  "CLE",	//$NON-NLS-1$
	  "CLLE",	//$NON-NLS-1$
	  "CPPLE",	//$NON-NLS-1$
	  "RPGLE"	//$NON-NLS-1$
	};
	
	/**
	 * Order matters: it is index-matched with KNOWN_OBJATTRS_BYTYPE.
	 */
	public static final String[] KNOWN_OBJATTRS_TYPES =
	{
	  "*FILE",	//$NON-NLS-1$
	  "*FNTSRC",	//$NON-NLS-1$
	  "*LIB",	//$NON-NLS-1$
	  "*MENU",	//$NON-NLS-1$
	  "*MODULE",	//$NON-NLS-1$
	  "*PGM",	//$NON-NLS-1$
	  "*SRVPGM"	//$NON-NLS-1$
	};
	
	
	/**
	 * Parallel to KNOWN_OBJATTRS_TYPES: row i holds the attributes for type i, so both arrays must
	 * keep the same length and order. For example, "*PGM" at index 5 maps to OBJATTRS_PGM at index
	 * 5.
	 */
	public static final String[][] KNOWN_OBJATTRS_BYTYPE =
	{
	  OBJATTRS_FILE,
	  OBJATTRS_FNTSRC,
	  OBJATTRS_LIB,
	  OBJATTRS_MENU,
	  OBJATTRS_MODULE,
	  OBJATTRS_PGM,
	  OBJATTRS_SRVPGM
	};
		
	/**
	 * This and the getters below return the shared static arrays, not copies. A caller that writes
	 * into one changes it for every combo and list built from it.
	 */
	public static String[] getSpecialLibraryFilterStrings()
	{
		return specialLibs;
	}
	public static String[] getSpecialObjectFilterStrings()
	{
		return specialObjs;
	}
	public static String[] getSpecialFileFilterStrings()
	{
		return specialFiles;
	}
	public static String[] getSpecialMemberFilterStrings()
	{
		return specialMbrs;
	}
	public static String[] getSpecialCommandFilterStrings()
	{
		return specialCmds;
	}
	public static String[] getCrtCommandFilterStrings()
	{
		return crtCmds;
	}		
	/**
	 * Every entry of specialLibs fits the 10-character limit. The first entry, "*LIBL", is
	 * preselected.
	 */
	public static Combo createLibraryCombo(Composite parent, Listener listener)
	{
		Combo combo = SystemWidgetHelpers.createCombo(parent, listener);
		combo.setTextLimit(10);
		combo.setItems(specialLibs);
		combo.select(0);
		return combo;
	}
	/**
	 * allowGeneric picks a separate history key, so generic and non-generic entries are remembered
	 * apart.
	 */
	public static SystemHistoryCombo createLibraryHistoryCombo(Composite parent, SelectionListener listener, boolean allowGeneric)
	{
		SystemHistoryCombo combo = SystemWidgetHelpers.createHistoryCombo(parent, listener, allowGeneric ? "com.ibm.etools.iseries.rse.ui.generic.lib" : "com.ibm.etools.iseries.rse.ui.lib", false, null); //$NON-NLS-1$ //$NON-NLS-2$
		combo.setTextLimit(10);
		combo.setDefaultHistory(specialLibs);
		combo.select(0);
		// Selecting the first item leaves its text highlighted. Clearing the selection stops the
		// first keystroke from replacing it.
		combo.clearTextSelection();
		return combo;
	}	
	/**
	 * The only preset item is "*", and it is selected.
	 */
	public static Combo createObjCombo(Composite parent, Listener listener)
	{
		Combo combo = SystemWidgetHelpers.createCombo(parent, listener);
		combo.setTextLimit(10);    
		
		
			combo.add("*"); //$NON-NLS-1$
			combo.select(0);
		
		
		return combo;
	}
	public static SystemHistoryCombo createObjectHistoryCombo(Composite parent, SelectionListener listener, boolean allowGeneric)
	{
		SystemHistoryCombo combo = SystemWidgetHelpers.createHistoryCombo(parent, listener, allowGeneric ? "com.ibm.etools.iseries.rse.ui.generic.obj" : "com.ibm.etools.iseries.rse.ui.obj", false, null); //$NON-NLS-1$ //$NON-NLS-2$
		combo.setTextLimit(10);
		combo.setDefaultHistory(specialLibs);
		combo.select(0);
		combo.clearTextSelection();
		return combo;
	}		
	public static Combo createObjTypeCombo(Composite parent, Listener listener)
	{
		Combo combo = SystemWidgetHelpers.createCombo(parent, listener);
		combo.setTextLimit(10);
		combo.setItems(objTypes);
		combo.select(0);
		return combo;
	}
	/**
	 * Uses the full ALL_OBJTYPES list rather than the shorter objTypes used by the combo.
	 */
	public static List createObjTypeList(Composite parent, Listener listener, String label, int columnSpan)
	{
		List list = SystemWidgetHelpers.createListBox(parent, label, listener, false, columnSpan);
		list.setItems(ALL_OBJTYPES);
		return list;
	}		
	/**
	 * The longer group entries in objAttrs exceed 10 characters. They can be picked from the list,
	 * but typing is capped at 10.
	 */
	public static Combo createObjAttrCombo(Composite parent, Listener listener)
	{
		Combo combo = SystemWidgetHelpers.createCombo(parent, listener);
		combo.setTextLimit(10);
		combo.setItems(objAttrs);
		combo.select(0);
		return combo;
	}	
	public static List createObjAttrList(Composite parent, Listener listener, String label, int columnSpan)
	{
		List list = SystemWidgetHelpers.createListBox(parent, label, listener, false, columnSpan);
		list.setItems(objAttrs);
		return list;
	}
	
	/**
	 * Fills the list with the attributes of objType when it is one of KNOWN_OBJATTRS_TYPES, and
	 * with objAttrs otherwise. A null objType throws a NullPointerException.
	 */
	public static List createObjAttrList(Composite parent, Listener listener, String label, int columnSpan, String objType)
	{
	  List list = SystemWidgetHelpers.createListBox(parent, label, listener, false, columnSpan);
	  
	 int matchingIdx = -1; 
	 // The match ignores case, so "*pgm" finds "*PGM". The loop stops at the first hit.
	 for (int idx = 0; (matchingIdx == -1) && (idx < KNOWN_OBJATTRS_TYPES.length); idx++)
	 {
	   if (objType.equalsIgnoreCase(KNOWN_OBJATTRS_TYPES[idx]))
	     matchingIdx = idx;
	 }
	 
	 if (matchingIdx != -1)
	   list.setItems(KNOWN_OBJATTRS_BYTYPE[matchingIdx]);
	 else
	   list.setItems(objAttrs);
	  
	  return list;
	}			
	/**
	 * Uses the same lookup as createObjAttrList, so true means that list shows a type-specific
	 * set. Change both together. A null objType throws.
	 */
	public static boolean AttrsKnownForThisType(String objType)
	{
	  int matchingIdx = -1; 
	  
	   for (int idx = 0; (matchingIdx == -1) && (idx < KNOWN_OBJATTRS_TYPES.length); idx++)
	    {
	      if (objType.equalsIgnoreCase(KNOWN_OBJATTRS_TYPES[idx]))
	        matchingIdx = idx;
	    }
	   
	   if (matchingIdx != -1)
	     return true;
	       
	   return false;
	}
	public static Combo createMbrCombo(Composite parent, Listener listener)
	{
		Combo combo = SystemWidgetHelpers.createCombo(parent, listener);
		combo.setTextLimit(10);    	
			combo.add("*"); //$NON-NLS-1$
			combo.select(0);
		return combo;
	}
	public static String[] getMbrTypes()
	{
		return mbrTypes;
	}
	public static Combo createMbrTypeCombo(Composite parent, Listener listener)
	{
		Combo combo = SystemWidgetHelpers.createCombo(parent, listener);
		combo.setTextLimit(10);
		combo.setItems(mbrTypes);
		combo.select(0);
		return combo;
	}
	public static List createMbrTypeList(Composite parent, Listener listener, String label, int columnSpan)
	{
		List list = SystemWidgetHelpers.createListBox(parent, label, listener, false, columnSpan);
		list.setItems(mbrTypes);
		return list;
	}		
	/**
	 * "*" is the default. "*FIRST" is offered as the second choice.
	 */
	public static Combo createRecordCombo(Composite parent, Listener listener)
	{
		Combo combo = SystemWidgetHelpers.createCombo(parent, listener);
		combo.setTextLimit(10);    
		combo.add("*"); //$NON-NLS-1$
		combo.add("*FIRST"); //$NON-NLS-1$
		combo.select(0);
		return combo;
	}
	public static Combo createFieldCombo(Composite parent, Listener listener)
	{
		Combo combo = SystemWidgetHelpers.createCombo(parent, listener);
		combo.setTextLimit(10);    
		combo.add("*"); //$NON-NLS-1$
		combo.select(0);
		return combo;
	}	
	/**
	 * Paths allow up to 255 characters, unlike the 10-character name fields. The default is the
	 * root "/".
	 */
	public static Combo createIFSPathCombo(Composite parent, Listener listener)
	{
		Combo combo = SystemWidgetHelpers.createCombo(parent, listener);
		combo.setTextLimit(255);    
		combo.add("/"); //$NON-NLS-1$
		combo.add("/home"); //$NON-NLS-1$	
		combo.select(0);
		return combo;
	}		
	
    public static IBMiCommandsLogViewPart showIBMiCommandsLogView()
    {
    	// Brings the view to the top and shows no particular subsystem.
    	return showIBMiCommandsLogView(true, null);
    }
    
    /**
     * Returns the commands log view, or null if it could not be opened. Callers that pass a
     * subsystem get it shown in the view.
     */
    public static IBMiCommandsLogViewPart showIBMiCommandsLogView(boolean toTop, ISubSystem subsystem)
    {
        IBMiCommandsLogViewPart viewPart = null;
    	try
    	{
            IWorkbenchPage page = RSEUIPlugin.getActiveWorkbenchWindow().getActivePage();
            // When the caller does not want focus moved, an open instance is reused rather than
            // shown again.
            if (!toTop) // if not asked to switch to it then find out if already shown
            {
                IViewReference[] viewRefs =page.getViewReferences();
                boolean viewShowing = false;               
                if (viewRefs != null)
                {
                    for (int idx = 0; !viewShowing && idx < viewRefs.length; idx++)
                    {
                        // This id must match the one passed to showView below.
                        if (viewRefs[idx].getId().equals("com.ibm.etools.iseries.rse.ui.view.cmdlog"))//$NON-NLS-1$
                        {
                    	   viewShowing = true;
                    	   // getView(false) does not restore the part, so it can return null for a
                    	   // view that was never opened. The check below then opens it.
                    	   viewPart = (IBMiCommandsLogViewPart)viewRefs[idx].getView(false);
                        }
                    }
                }
            }
            
            if (viewPart == null) // not found, so must not be showing
                viewPart = (IBMiCommandsLogViewPart)page.showView("com.ibm.etools.iseries.rse.ui.view.cmdlog");//$NON-NLS-1$
            // showView already opens the part. This call also raises it when it was found among
            // the existing references.
            if (toTop) // bring to top if asked to
            	page.bringToTop(viewPart);
            	
            if (subsystem != null)
            {
        	    viewPart.showSubSystem(subsystem);
            }
    	}    	            	
		catch (PartInitException e)
		{
	 		IBMiRSEPlugin.logError("Can not open commands log view", e); //$NON-NLS-1$
		}   
		return viewPart;
    }    
	
	    
}
