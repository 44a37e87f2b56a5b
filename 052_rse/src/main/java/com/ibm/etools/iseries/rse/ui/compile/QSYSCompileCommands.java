/*
 * Holds the default compile commands for a fixed list of source member types, built on the first
 * call to the static getter and reused afterwards. Each QSYSCompileCommand gets its support flags,
 * object kind, extra parameters and the source types it serves, and is then added to the shared
 * instance. Some types are served by several commands: SQLRPGLE by CRTSQLRPGI, CRTBNDRPG and
 * CRTRPGMOD, and PF by both CHGPF and CRTPF.
 */
package com.ibm.etools.iseries.rse.ui.compile;

import org.eclipse.rse.internal.useractions.ui.compile.SystemDefaultCompileCommands;

public class QSYSCompileCommands extends SystemDefaultCompileCommands {

	public static final String Copyright = "(C) Copyright Example Corp. 2002, 2003.  All Rights Reserved.";

	/**
	 * This field stays null until the getter first runs.
	 */
	private static QSYSCompileCommands ibmCompileCommands;

	public static final String TYPE_C = "C";
	public static final String TYPE_CBL = "CBL";
	public static final String TYPE_CBLLE = "CBLLE";
	public static final String TYPE_CICSC = "CICSC";
	public static final String TYPE_CICSCBL = "CICSCBL";
	public static final String TYPE_CICSCBLLE = "CICSCBLLE";
	public static final String TYPE_CICSSQLCBL = "CICSSQLCBL";
	public static final String TYPE_CL = "CL";
	public static final String TYPE_CLE = "CLE";
	public static final String TYPE_CLLE = "CLLE";
	public static final String TYPE_CLP = "CLP";
	public static final String TYPE_CMD = "CMD";
	public static final String TYPE_CPP = "CPP";
	public static final String TYPE_CPPLE = "CPPLE";
	public static final String TYPE_DSPF = "DSPF";
	public static final String TYPE_ICFF = "ICFF";
	public static final String TYPE_LF = "LF";
	public static final String TYPE_MENU = "MENU";
	public static final String TYPE_MNUDDS = "MNUDDS";
	public static final String TYPE_PF = "PF";
	public static final String TYPE_PNLGRP = "PNLGRP";
	public static final String TYPE_PRTF = "PRTF";
	public static final String TYPE_RPG = "RPG";
	public static final String TYPE_RPG38 = "RPG38";
	public static final String TYPE_RPGLE = "RPGLE";
	public static final String TYPE_RPT = "RPT";
	public static final String TYPE_SQLC = "SQLC";
	public static final String TYPE_SQLCBL = "SQLCBL";
	public static final String TYPE_SQLCBLLE = "SQLCBLLE";
	public static final String TYPE_SQLCPPLE = "SQLCPPLE";
	public static final String TYPE_SQLRPG = "SQLRPG";
	public static final String TYPE_SQLRPGLE = "SQLRPGLE";
	public static final String TYPE_BLANK = "*BLANK";
	
	/**
	 * Holds each of the 33 type constants once; *BLANK is the only one that no command below is
	 * given.
	 */
	public static final String[] ALL_IBM_MBR_TYPES = 
		{TYPE_C,TYPE_CBL,TYPE_CBLLE,TYPE_CICSC,TYPE_CICSCBL,TYPE_CICSCBLLE,TYPE_CICSSQLCBL,
		 TYPE_CL,TYPE_CLE,TYPE_CLLE,TYPE_CLP,TYPE_CMD,
		 TYPE_CPP,TYPE_CPPLE,
		 TYPE_DSPF,
		 TYPE_ICFF,		
		 TYPE_LF,
		 TYPE_MENU,TYPE_MNUDDS,TYPE_PF,TYPE_PNLGRP,TYPE_PRTF,
		 TYPE_RPG,TYPE_RPG38,TYPE_RPGLE, 
		 TYPE_RPT,
		 TYPE_SQLC,TYPE_SQLCBL,TYPE_SQLCBLLE,TYPE_SQLCPPLE,TYPE_SQLRPG,TYPE_SQLRPGLE,
		 TYPE_BLANK};
	
	public QSYSCompileCommands() {
		super();		
	}

	/**
	 * Returns the public array itself rather than a copy, so every caller sees any change made to
	 * it.
	 */
	public String[] getAllDefaultSuppliedSourceTypes() {
		return ALL_IBM_MBR_TYPES;
	}

	public static QSYSCompileCommands getIBMCompileCommands()
	{
		// Because of the null check, the command list is built only once, and later calls return
		// the same populated instance.
		if (ibmCompileCommands == null)
		{
			ibmCompileCommands = new QSYSCompileCommands();
			QSYSCompileCommand cmd = null;


			cmd = new QSYSCompileCommand("CRTSQLCBL",true,true,false); // dbgview not supported
			cmd.setSourceTypes(new String[] {TYPE_CICSSQLCBL,TYPE_SQLCBL});
			ibmCompileCommands.addCommand(cmd);
			
			cmd = new QSYSCompileCommand("CRTSQLCBLI",true,true,true);
			cmd.setOBJ(true);
			cmd.setSourceTypes(new String[] {TYPE_SQLCBLLE});			
			ibmCompileCommands.addCommand(cmd);


			cmd = new QSYSCompileCommand("CRTSQLCI",true,true,true);
			cmd.setOBJ(true);			
			cmd.setSourceTypes(new String[] {TYPE_SQLC});
			ibmCompileCommands.addCommand(cmd);

			cmd = new QSYSCompileCommand("CRTSQLCPPI",true,true,true);
			cmd.setOBJ(true);			
			cmd.setSourceTypes(new String[] {TYPE_SQLCPPLE});
			ibmCompileCommands.addCommand(cmd);

			cmd = new QSYSCompileCommand("CRTSQLRPG",true,true,false);
			cmd.setSourceTypes(new String[] {TYPE_SQLRPG});
			ibmCompileCommands.addCommand(cmd);
			
			cmd = new QSYSCompileCommand("CRTSQLRPGI",true,true,true);
			cmd.setOBJ(true);			
			cmd.setSourceTypes(new String[] {TYPE_SQLRPGLE});
			ibmCompileCommands.addCommand(cmd);

			// Bound-program commands keep the PGM default, and since their names do not end in PGM
			// they get OPTION(*EVENTF).
			cmd = new QSYSCompileCommand("CRTBNDC",true,true,true);
		    cmd.setSourceTypes(new String[] {TYPE_C,TYPE_CLE,TYPE_CICSC,TYPE_SQLC});			
		    ibmCompileCommands.addCommand(cmd);
			

			cmd = new QSYSCompileCommand("CRTBNDCBL",true,true,true);
			cmd.setSourceTypes(new String[] {TYPE_CBLLE,TYPE_CICSCBLLE,TYPE_SQLCBLLE});			
			ibmCompileCommands.addCommand(cmd);


			cmd = new QSYSCompileCommand("CRTBNDCL",true,true,true);
			cmd.setSourceType(TYPE_CLLE);			
			ibmCompileCommands.addCommand(cmd);			

			cmd = new QSYSCompileCommand("CRTBNDCPP",true,true,true);
			cmd.setSourceTypes(new String[] {TYPE_CPP,TYPE_CPPLE,TYPE_SQLCPPLE});			
			ibmCompileCommands.addCommand(cmd);			

			cmd = new QSYSCompileCommand("CRTBNDRPG",true,true,true);
			cmd.setSourceTypes(new String[] {TYPE_RPGLE,TYPE_SQLRPGLE});			
			ibmCompileCommands.addCommand(cmd);			

			cmd = new QSYSCompileCommand("CRTCBLMOD",true,true,true);
			// setMODULE makes the generated object parameter MODULE(&O/&N) instead of PGM.
			cmd.setMODULE(true);
			cmd.setSourceTypes(new String[] {TYPE_CBLLE,TYPE_CICSCBLLE,TYPE_SQLCBLLE});			
			ibmCompileCommands.addCommand(cmd);			


			// The name ends in PGM, so the event-file value is '*SRCDBG *LSTDBG', and the default
			// form carries only its first token as OPTION(*SRCDBG).
			cmd = new QSYSCompileCommand("CRTCBLPGM",true,true,false);
			cmd.setSourceTypes(new String[] {TYPE_CBL,TYPE_CICSCBL,TYPE_CICSSQLCBL, TYPE_SQLCBL});			
			ibmCompileCommands.addCommand(cmd);			


			cmd = new QSYSCompileCommand("CRTCLMOD",true,true,true);
			cmd.setMODULE(true);
			cmd.setSourceType(TYPE_CLLE);			
			ibmCompileCommands.addCommand(cmd);			


			cmd = new QSYSCompileCommand("CRTCLPGM",true,true,false);
			cmd.setSourceTypes(new String[] {TYPE_CL,TYPE_CLP});			
			ibmCompileCommands.addCommand(cmd);			

			
			// The object flag is off, so the extra CMD and PGM values name the objects. With event
			// files off as well, the default form is 'CRTCMD SRCFILE(&L/&F) SRCMBR(&N) REPLACE(&R)
			// CMD(&O/&N) PGM(*LIBL/&N)'.
			cmd = new QSYSCompileCommand("CRTCMD",true,false,false);			
			cmd.setAdditionalParameters("CMD(&O/&N) PGM(*LIBL/&N)");
			cmd.setSupportsEventFile(false);
			cmd.setSourceType(TYPE_CMD);
			ibmCompileCommands.addCommand(cmd);			

			cmd = new QSYSCompileCommand("CRTCMOD",true,true,true);
			cmd.setMODULE(true);
			cmd.setSourceTypes(new String[] {TYPE_C,TYPE_CLE,TYPE_CICSC,TYPE_SQLC});
		    ibmCompileCommands.addCommand(cmd);			

			cmd = new QSYSCompileCommand("CRTCPPMOD",true,true,true);
			cmd.setMODULE(true);
			cmd.setSourceTypes(new String[] {TYPE_CPP,TYPE_CPPLE,TYPE_SQLCPPLE});
		    ibmCompileCommands.addCommand(cmd);			


		    cmd = new QSYSCompileCommand("CRTDSPF",true,false,false);
			// File commands name their object through FILE(&O/&N), which is left out when the user
			// already typed FILE(.
			cmd.setAdditionalParameters("FILE(&O/&N)"); // let's set it to the right object type
			cmd.setSourceTypes(new String[] {TYPE_DSPF,TYPE_MNUDDS});
			ibmCompileCommands.addCommand(cmd);			

			cmd = new QSYSCompileCommand("CRTICFF",true,false,false);
			cmd.setAdditionalParameters("FILE(&O/&N)"); // let's set it to the right object type
			// For this command, no OPTION value is generated, checked or inserted.
			cmd.setSupportsEventFile(false);
			cmd.setSourceType(TYPE_ICFF);
			ibmCompileCommands.addCommand(cmd);			

			cmd = new QSYSCompileCommand("CRTLF",true,false,false);
			cmd.setAdditionalParameters("FILE(&O/&N)"); // let's set it to the right object type
			// CRTLF, CHGPF and CRTPF get no REPLACE(&R); CHGPF and CRTPF both serve TYPE_PF.
			cmd.setSupportsReplace(false);
			cmd.setSourceType(TYPE_LF);
			ibmCompileCommands.addCommand(cmd);			

			cmd = new QSYSCompileCommand("CHGPF",true,false,false);
			cmd.setAdditionalParameters("FILE(&O/&N)"); // let's set it to the right object type
			cmd.setSupportsReplace(false);
			cmd.setSourceType(TYPE_PF);
			ibmCompileCommands.addCommand(cmd);			

			cmd = new QSYSCompileCommand("CRTMNU",true,false,false);
			// TYPE(*UIM) is appended only when the user's parameters do not already contain TYPE(.
			cmd.setAdditionalParameters("MENU(&O/&N) TYPE(*UIM)"); // let's set it to the right object type
			cmd.setSourceTypes(new String[] {TYPE_MENU});
			ibmCompileCommands.addCommand(cmd);			


			cmd = new QSYSCompileCommand("CRTPF",true,false,false);
			cmd.setAdditionalParameters("FILE(&O/&N)"); // let's set it to the right object type
			cmd.setSupportsReplace(false);
			cmd.setSourceType(TYPE_PF);
			ibmCompileCommands.addCommand(cmd);			

			cmd = new QSYSCompileCommand("CRTPNLGRP",true,false,false);
			cmd.setAdditionalParameters("PNLGRP(&O/&N)"); // let's set it to the right object type
			cmd.setSourceType(TYPE_PNLGRP);
			ibmCompileCommands.addCommand(cmd);			
			
			cmd = new QSYSCompileCommand("CRTPRTF",true,false,false);
			cmd.setAdditionalParameters("FILE(&O/&N)"); // let's set it to the right object type
			cmd.setSourceType(TYPE_PRTF);
			ibmCompileCommands.addCommand(cmd);			


			cmd = new QSYSCompileCommand("CRTRPGMOD",true,true,true);
			cmd.setMODULE(true);
			cmd.setSourceTypes(new String[] {TYPE_RPGLE,TYPE_SQLRPGLE});
			ibmCompileCommands.addCommand(cmd);			


			cmd = new QSYSCompileCommand("CRTRPGPGM",true,true,false); // dbgview not supported
			cmd.setSourceTypes(new String[] {TYPE_RPG,TYPE_RPG38,TYPE_SQLRPG});
			ibmCompileCommands.addCommand(cmd);			
			
			// The explicit CRTRPTPGM name test wins over the PGM-suffix rule, so the default form
			// has OPTION(*LSTDBG) and ends with OUTFILE(QGPL/&F) OUTMBR(&N).
			cmd = new QSYSCompileCommand("CRTRPTPGM",true,true,false); // dbgview not supported
			cmd.setAdditionalParameters("OUTFILE(QGPL/&F) OUTMBR(&N)");
			cmd.setSourceType(TYPE_RPT);
			ibmCompileCommands.addCommand(cmd);			

			
		}
		return ibmCompileCommands;
	}

}
