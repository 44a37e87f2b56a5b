/*
 * Expands named templates against a shared Properties map, writes each result to a file under the
 * directory held in MAT_PATH, and records the text in the hashtables of a CiaGeneratedFiles
 * object. Properties must be supplied through the constructor or loadBridgeProps, and
 * setGeneratedFiles must be called before create or generateJCL, because both methods use these
 * fields without null checks. create handles one member from one template. generateJCL walks a
 * component list, writes JCL per COBOL member, and accumulates RDO cards and parameter cards, then
 * writes one RDO job and, when required, a parameter file. Both methods write keys such as
 * MAT_MEMBER, MAT_UID and MAT_PARMCARDS into the shared map, and later expansions see those
 * values.
 */
package com.ibm.etools.sfm.cia.generator.sequenceflow;

import com.ibm.etools.sfm.runtime.cia.CiaCommonPlugin;
import com.ibm.etools.sfm.runtime.cia.CiaGeneratedFiles;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

public class Bridge {
	private static final String copyright =
		"Licensed Material - Property of IBM \n"
			+ "IBM MQSeries Integrator Agent for CICS TS Version 1.0 - 5655-F25 \n"
			+ "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	private Properties props = null;
	private CiaGeneratedFiles generatedFiles = null;

	private static final String PATH_SYMBOL = "MAT_PATH";
	private static final String MEMBER_SYMBOL = "MAT_MEMBER";
	private static final String PARMCARDS_SYMBOL = "MAT_PARMCARDS";
	private static final String JCL_FILEEXT = ".jcl";
	private static final String PARM_FILENAME = "PARMFIL";
	private static final String PARM_FILEPREFIX = "@";

	String traceMsg = "";
	String errorMsg = "";

	/**
	 * Constructor for Bridge
	 */
	public Bridge() {
		super();
	}

	/**
	 * Constructor for Bridge
	 */
	public Bridge(Properties props_in) {
		this.loadBridgeProps(props_in);
	}

	/**
	 * create
	 */
	public void create(
		String memberName,
		String templateName)
		throws Exception, IOException {

		//Input argument: The member name of the file to be created

		String fullpath = props.get(PATH_SYMBOL) + "\\" + memberName;
		String memberType = null;
		StringBuffer expandedFile;

		// Setup for member name token
		int posfile = memberName.indexOf(".");
		// MAT_MEMBER becomes the text before the first dot, e.g. "ABC.cbl" gives "ABC"; without a
		// dot, whatever MAT_MEMBER a previous call left stays in effect for this expansion.
		if (posfile != -1) {
			String shortMemberName = memberName.substring(0, posfile);
			props.put(MEMBER_SYMBOL, shortMemberName);
		}

		// Open the template

		Template template =
			new Template(
				CiaCommonPlugin.getTemplate(templateName).openStream());

		// Open the generation file
		GenerationFile gfile = new GenerationFile(fullpath);
		// The same expanded buffer is written to disk and stored in the generated-files table
		// below.
		expandedFile = template.expand(props);

		gfile.append(expandedFile);

		gfile.write();

		// Save file in the correct hashtable

		String filename = memberName;
		String extension = "";

		// The extension is the text after the last dot, so "A.B.cbl" gives "cbl"; a name without a
		// dot gets "" and is filed as a copy member.
		int lastDot = filename.lastIndexOf(".");
		if (lastDot > -1) {
			filename.substring(0, lastDot);
			extension = filename.substring(lastDot + 1);
		}

		// The match ignores case, so "ABC.CBL" counts as COBOL source; entries are keyed by the
		// full member name, and a repeated name replaces the earlier text.
		if (extension.equalsIgnoreCase("cbl")) {
			// Cobol Source files
			getGeneratedFiles().getCobolSourceFiles().put(
				memberName,
				expandedFile.toString());
		} else {
			// Copy Book files
			getGeneratedFiles().getCopyMemberFiles().put(
				memberName,
				expandedFile.toString());
		}

	}

	/*****************************************************
	*	generateJCL 	
	*	
	*	Create JCL
	*
	*****************************************************/
	public void generateJCL(
		CobolFlowComponentList componentList,
		boolean genNavOnly,
		String genNavType,
		String parmFilename,
		String emptyString)
		throws Exception, IOException, InterruptedException {
		String methodName = "generateJCL(CobolFlowComponentList)";

		String g_fullpath = props.get(PATH_SYMBOL) + "\\";
		String lineSep = new String("\r\n");
		String parm_filename = "";

		// Builds the parameter member name as "@" plus at most seven characters, e.g. "PAYROLLX1"
		// gives "@PAYROLL"; a null or empty argument gives "@PARMFIL".
		if (parmFilename != null && !parmFilename.equals("")) {
			if (parmFilename.length() > 7)
				parm_filename =
					PARM_FILEPREFIX + parmFilename.substring(0, 7);
			else
				parm_filename = PARM_FILEPREFIX + parmFilename;
		} else
			parm_filename = PARM_FILEPREFIX + PARM_FILENAME;

		String JCLModel = "DFHMAXCJ";
		String PARMModel = "DFHMAXPU";

		// Upper-cases UID and account in the shared props so every later template sees them that
		// way; they are also copied into props2 for each member that gets JCL, and Properties
		// rejects null values there, so both keys must be present in that case.
		String uprUID = (String) props.get("MAT_UID");
		if (uprUID != null) {
			uprUID = uprUID.toUpperCase();
			props.put("MAT_UID", uprUID);
		}
		String uprACCOUNT = (String) props.get("MAT_ACCOUNT");
		if (uprACCOUNT != null) {
			uprACCOUNT = uprACCOUNT.toUpperCase();
			props.put("MAT_ACCOUNT", uprACCOUNT);
		}

		Hashtable jclFiles = getGeneratedFiles().getJclFiles();

		// One GenerationFile is reused for every member, which is why its contents are reset
		// before each member's JCL.
		GenerationFile gfile = new GenerationFile();
		StringBuffer expandedFile = new StringBuffer();

		String rdocards = "";
		// props2 is shared by all members, so MAT_RDOTRAN set for one member stays for later
		// members whose transaction ID is null.
		Properties props2 = new Properties();

		String parmcards = "";
		boolean genparms = false;

		int jx = 0;
		// Iterates over a shallow clone so removeAttr on componentList below can change the real
		// list without disturbing this enumeration.
		Vector components =
			(Vector) componentList.getComponentAttributes().clone();
		for (Enumeration e = components.elements();
			e.hasMoreElements();
			) {
			boolean removeComp = false;
			CobolFlowComponentAttribute nextAttribute =
				(CobolFlowComponentAttribute) e.nextElement();

			String tempFullname =
				nextAttribute.getAttributeFullfilename();
			// Keeps the part after the last platform separator; with no separator, lastIndexOf
			// gives -1 and the whole path is used.
			String filename =
				tempFullname.substring(
					tempFullname.lastIndexOf(
						System.getProperty("file.separator"))
						+ 1);
			// Components whose file name has no dot, or whose text after the first dot is not
			// "cbl" (e.g. "A.B.cbl" gives "B.cbl"), are skipped entirely, with no JCL and no
			// parameter cards.
			int posfile = filename.indexOf(".");
			if (posfile != -1) {

				String cbl_member = filename.substring(0, posfile);
				String cbl_ext = filename.substring(posfile + 1);

				if (cbl_ext.equalsIgnoreCase("cbl")) {

					// With genNavOnly, no JCL is written for a "NavigatorType" component when the
					// navigator type is "R", or for a type "R" component when it is "F" or "L"; a
					// third case marks the component for removal instead; all other components get
					// JCL.
					props.put("MAT_MEMBER", cbl_member);
					// disable creation of jcl for Cobol module calling Remote Object but are 
					// not navigators if this is an NVT job
					if ((genNavOnly)
						&& (nextAttribute
							.getAttributeLabel()
							.equals("NavigatorType"))
						&& (genNavType.equals("R"))) {
						// no JCL for this component
					} else if (
						(genNavOnly)
							&& ((genNavType.equals("F"))
								|| (genNavType.equals("L")))
							&& (nextAttribute.getAttributeType().equals("R"))) {
						// no JCL for this component
					} else if (
						(!genNavOnly)
							&& (genNavType.equals("R"))
							&& (nextAttribute.getAttributeLabel()
								== ("Navigator"))
							&& (nextAttribute.getAttributeType() != "R"))
						removeComp = true;
					else {

						gfile.setGenFileString(null); // reset the file contents before writing this member's JCL

						Template partTemp =
							new Template(
								CiaCommonPlugin.getTemplate(JCLModel).openStream());
						StringBuffer partBuf = partTemp.expand(props);
						// Each member's JCL goes to MAT_PATH plus the member name plus ".jcl",
						// e.g. "PROG1.jcl".
						gfile.appendUpper(partBuf);
						gfile.write(
							g_fullpath + cbl_member + JCL_FILEEXT);

						Template rdoDefTemplate =
							new Template(CiaCommonPlugin.getTemplate("DFHMAXRP").openStream());
						props2.put("MAT_UID", uprUID);
						props2.put("MAT_ACCOUNT", uprACCOUNT);
						props2.put("MAT_RDOPROG", cbl_member);
						props2.put("MAT_RDODESC", "");
						// The RDO group and list come from emptyString upper-cased, or default to
						// USRGROUP and USRLIST.
						if (emptyString != null && !emptyString.equals("")) {
							props2.put(
								"MAT_RDOGROUP",
								emptyString.toUpperCase());
							props2.put(
								"MAT_RDOLIST",
								emptyString.toUpperCase());
						} else {
							props2.put("MAT_RDOGROUP", "USRGROUP");
							props2.put("MAT_RDOLIST", "USRLIST");
						}
						// output user defined transId in rdo
						String rdoTransId =
							nextAttribute.getAttributeTransID();
						if (null != rdoTransId) {
							props2.put("MAT_RDOTRAN", rdoTransId);
						}
						// Each member adds its definition card and a tail card to rdocards, which
						// is later placed into a single job.
						StringBuffer rdoCardBuffer = rdoDefTemplate.expand(props2);
						rdocards += rdoCardBuffer;

						Template rdoTailTemplate =
							new Template(CiaCommonPlugin.getTemplate("DFHMAXRT").openStream());
						rdocards += rdoTailTemplate.expand(props2);
						jclFiles.put(
							cbl_member + JCL_FILEEXT,
							partBuf.toString());

					}

					// Parameter cards are built for every COBOL component, including those that
					// got no JCL; type F maps to 3 and L to 5, other types pass through
					// upper-cased, and genparms turns on as soon as one component has type R or
					// genNavOnly is set.
					String parmType = nextAttribute.getAttributeType().toUpperCase();
					if (parmType.equals("F")) parmType = "3";
					if (parmType.equals("L")) parmType = "5";					
					if (parmType.equals("R") || (genNavOnly))
						genparms = true;
					Vector vec_PARMS = nextAttribute.getAttributeParms();
					// Eight slots default to "" and are filled in order from the attribute's
					// parameter list.
					String[] parms = new String[] {"","","","","","","",""};
					int parmi=0;
					for (Enumeration e2 = vec_PARMS.elements(); e2.hasMoreElements();) {
						parms[parmi++] = (String) e2.nextElement();
					}
					
					// Create parm
					if (parmcards == "") {
						parmcards =
							parmcards.concat("TYPE=" + parmType);							
					} else {
						parmcards =
							parmcards.concat(
								lineSep + "TYPE=" + parmType);
					}

					parmcards =
						parmcards.concat(
							lineSep + "NAME=" + (nextAttribute.getAttributeValue()).toUpperCase());

					// PARM01 is always upper-cased; PARM02 and PARM03 keep their case for types 2
					// and 4 and are upper-cased otherwise.
					parmcards =
						parmcards.concat(
							lineSep + "PARM01=" + (parms[0]).toUpperCase());
					
					if (!(parmType.equals("2") || parmType.equals("4"))) {
						parmcards =
							parmcards.concat(lineSep + "PARM02=" + (parms[1]).toUpperCase());
						parmcards =
							parmcards.concat(lineSep + "PARM03=" + (parms[2]).toUpperCase());
					} else {
						parmcards =
							parmcards.concat(lineSep + "PARM02=" + parms[1]);
						parmcards =
							parmcards.concat(lineSep + "PARM03=" + parms[2]);
					}
					
					String parm04 = "";
					parm04 = parms[3];
					// PARM04 is always written unchanged for types 2 and R; for other types it
					// goes through the same null and empty test used for PARM05 to PARM08 and is
					// upper-cased.
					if (parmType.equals("2") || parmType.equals("R")) {
						parmcards =
							parmcards.concat(lineSep + "PARM04=" + parm04);
					} else {
						if (parm04 != null && parm04 != "")
							parmcards = parmcards.concat(lineSep + "PARM04=" + (parm04).toUpperCase());
					}
					
					String parm05 = parms[4];
					// Type R always writes PARM05 to PARM07, and type 5 also always writes PARM06;
					// otherwise those cards depend on the test.
					if (parmType.equals("R")) {
						parmcards = parmcards.concat(lineSep + "PARM05=" + (parm05).toUpperCase());
					} else {
						if (parm05 != null && parm05 != "")
							parmcards = parmcards.concat(lineSep + "PARM05=" + (parm05).toUpperCase());
					}

					String parm06 = parms[5];
					if (parmType.equals("R") || parmType.equals("5")) {
						parmcards = parmcards.concat(lineSep + "PARM06=" + (parm06).toUpperCase());
					} else {
						if (parm06 != null && parm06 != "")
							parmcards = parmcards.concat(lineSep + "PARM06=" + (parm06).toUpperCase());
					}
					
					String parm07 = parms[6];
					if (parmType.equals("R")) {
						parmcards = parmcards.concat(lineSep + "PARM07=" + (parm07).toUpperCase());
					} else {
						if (parm07 != null && parm07 != "")
							parmcards = parmcards.concat(lineSep + "PARM07=" + (parm07).toUpperCase());
					}

					String parm08 = "";
					parm08 = parms[7];
					if (parm08 != null && parm08 != "")
						parmcards = parmcards.concat(lineSep + "PARM08=" + (parm08).toUpperCase());
						
					// PARMXX closes each component's block of cards.
					parmcards =
						parmcards.concat(lineSep + "PARMXX");

					// MAT_MEMBER is cleared so neither the next component nor the RDO job
					// expansion sees this member's name.
					props.remove(MEMBER_SYMBOL);
					if (removeComp) { // drop this component from the list
						componentList.removeAttr(
							nextAttribute.getAttributeLabel(),
							nextAttribute.getAttributeValue());
					}
				}
			}
		}

		// The trailer is expanded with whatever props2 holds after the last member, or with an
		// empty props2 if no member got JCL.
		Template trailTemplate =
			new Template(CiaCommonPlugin.getTemplate("DFHMAXRG").openStream());
		rdocards += trailTemplate.expand(props2);
		props2.put("MAT_RDOCARDS", rdocards);
		// The job is written to RDOJOB.jcl under MAT_PATH and recorded under that name.
		String outputFile = new String("RDOJOB");
		if (jx > 0)
			outputFile += (jx);
		GenerationFile gfile7 =
			new GenerationFile(g_fullpath + outputFile + JCL_FILEEXT);
		Template rdoJobTemplate =
			new Template(CiaCommonPlugin.getTemplate("DFHMAXRD").openStream());
		expandedFile = rdoJobTemplate.expand(props2);
		gfile7.append(expandedFile);
		gfile7.write();
		jclFiles.put(outputFile + JCL_FILEEXT, expandedFile.toString());

		// The parameter file is written only when at least one card exists and genparms is set;
		// MAT_MEMBER and MAT_PARMCARDS are left in props afterwards.
		if (!parmcards.equals("") && genparms) {
			props.put("MAT_MEMBER", parm_filename);
			props.put("MAT_PARMCARDS", parmcards);
			GenerationFile pgfile =
				new GenerationFile(g_fullpath + parm_filename + JCL_FILEEXT);
			Template parmTemplate =
				new Template(CiaCommonPlugin.getTemplate(PARMModel).openStream());
			expandedFile = parmTemplate.expand(props);
			pgfile.append(expandedFile);
			pgfile.write();
			jclFiles.put(
				parm_filename + JCL_FILEEXT,
				expandedFile.toString());
		}

	}

	/**
	 * Stores the caller's reference, not a copy, so the changes these methods make to the map are
	 * visible to the caller.
	 */
	public void loadBridgeProps(Properties props_in) {
		props = props_in;
	}

	/**
	 * Returns the generatedFiles
	 * @return CiaGeneratedFiles
	 */
	public CiaGeneratedFiles getGeneratedFiles() {
		return generatedFiles;
	}

	/**
	 * Sets the generatedFiles
	 * @param generatedFiles The generatedFiles to set
	 */
	public void setGeneratedFiles(CiaGeneratedFiles generatedFiles) {
		this.generatedFiles = generatedFiles;
	}

}
