/*
 * Copies the stored-procedure wizard's name and options pages into the inherited stored procedure
 * model, its source and its extended options. getUpdatedObject picks a branch by the "sLanguage"
 * detail and fills the name, language, access type, fencing, jar and package settings. For Java
 * and SQL on z/OS it then calls set390Options, which writes the 390-specific WLM, compile, bind,
 * link and run-time settings. isBuildUsing is read in both methods; it decides the package name
 * and which set of advanced-option keys feeds those settings.
 */
package com.ibm.etools.subuilder.view.sp;

import com.ibm.db2.tools.dev.dc.cm.model.ModelFactory;
import com.ibm.db2.tools.dev.dc.cm.view.sp.ISpCreateName;
import com.ibm.db2.tools.dev.dc.cm.view.sp.ISpCreateOption;
import com.ibm.db2.tools.dev.dc.cm.view.sp.ISpCreateWizard;
import com.ibm.db2.tools.dev.dc.cm.view.sp.SpCreateWizardAssist;
import com.ibm.db2.tools.dev.dc.mri.CMResources;
import com.ibm.db2.tools.dev.dc.svc.util.BuildUtilities;
import com.ibm.db2.tools.dev.dc.svc.util.DbUtil;
import com.ibm.db2.tools.dev.dc.util.Utility;
import com.ibm.etools.rdbschema.RDBDocumentRoot;
import com.ibm.etools.rlogic.RLExtOpt390;
import com.ibm.etools.rlogic.RLExtendedOptions;
import com.ibm.etools.rlogic.RLSource;
import com.ibm.etools.rlogic.RLStoredProcedure;

public class SpCreateWizardAssistSUBuilder extends SpCreateWizardAssist
{
	public SpCreateWizardAssistSUBuilder (RLStoredProcedure newSP, int routineType,
																  Object node)
	{
		super(newSP, routineType, node);
	}

	/**
	 * Keys for advanced options on the options page. The variants ending in U are read only for
	 * Java on z/OS version 8 or later when isBuildUsing is false; the others are read in every
	 * other case.
	 */
	final public static String ADVOPTS_WLMENVJ   = "ADVOPTS_WLMENVJ";   //$NON-NLS-1$
	final public static String ADVOPTS_WLMENVJU   = "ADVOPTS_WLMENVJU";   //$NON-NLS-1$
	final public static String ADVOPTS_COMPENVJ  = "ADVOPTS_COMPENVJ";   //$NON-NLS-1$
	final public static String ADVOPTS_COMPENVJU  = "ADVOPTS_COMPENVJU";   //$NON-NLS-1$
	final public static String ADVOPTS_BINDENVJ  = "ADVOPTS_BINDENVJ";   //$NON-NLS-1$
	final public static String ADVOPTS_BINDENVJU  = "ADVOPTS_BINDENVJU";   //$NON-NLS-1$
	final public static String ADVOPTS_DSNTJSPP = "ADVOPTS_DSNTJSPP"; //$NON-NLS-1$
	/**
	 * When this option is null on z/OS, a generated short name is used; on UNO no package name is
	 * set.
	 */
	final public static String ADVOPTS_ROOTPKG = "ADVOPTS_ROOTPKG";
	
    /**
     * Returns true only for Java on DB2 for z/OS at version 8 or later with the ADVOPTS_DSNTJSPP
     * option set; otherwise false.
     */
    public boolean isBuildUsing(){
    	boolean BuildUsing = false;
		if (isJava() && db2Version.isDB390()) {
			if (getDb2VersionN() >= 8) {
		   		// The option must hold a Boolean here, since it is cast and unboxed directly.
		   		BuildUsing = ((Boolean) ((ISpCreateOption) ((ISpCreateWizard) getFather()).getOptionsPage()).getAdvOption(ADVOPTS_DSNTJSPP)).booleanValue();
			}										
		}
		return BuildUsing;
    }    

 /**
  * Pulls all wizard input into newSP, newSPSrc and the first extended options object, then marks
  * the model dirty. The language branches are tried in order Java, SQL, C; if none matches, the
  * language is left as an empty string.
  */
 protected void getUpdatedObject() {
		ModelFactory mf = ModelFactory.getInstance();
		// Reuses the first existing source object, or creates one through the model factory when
		// the procedure has none.
		if (newSP.getSource().isEmpty())
			newSPSrc = mf.createSource(newSP);
		else
			newSPSrc = (RLSource) newSP.getSource().iterator().next();

		// Expects at least one extended options entry; an empty set would make next() throw
		// NoSuchElementException.
		RLExtendedOptions opt = (RLExtendedOptions) newSP.getExtOptions().iterator().next();
		// Keeps only identifier part 1 of the name typed on the name page; the jar ID below uses
		// part 0 as schema and part 1 as name.
		String SpName = Utility
				.getIdentifierPart(((ISpCreateName) ((ISpCreateWizard) getFather()).getNamePage()).getName(), 1);
		newSP.setName(SpName);

		String className = Utility.sqlToJava(newSP.getName(), true);
		String methodName = Utility.sqlToJava(newSP.getName(), false);

		String language = "";

		if (getDetail("sLanguage", "Java").equals("Java")) { //$NON-NLS-1$

			// Java on DB2 for z/OS version 6 is recorded as COMPJAVA instead of Java.
			if(is390() && db2VersionN == 6)
				language = "COMPJAVA"; //$NON-NLS-1$
			else
				language = "Java"; //$NON-NLS-1$
			
			// Static SQL gives access type 1 and an SQLJ source; otherwise access type is 0.
			if(((ISpCreateOption) ((ISpCreateWizard) getFather()).getOptionsPage()).isStatic()){
				accessType = 1;
				newSPSrc.setSQLJ(true);

                // On z/OS version 8 or later without build-using, the package name comes from
                // ADVOPTS_ROOTPKG or a generated short name. On UNO version 8 or later, it is set
                // only when ADVOPTS_ROOTPKG is present. Otherwise a generated name is always
                // written into the precompile options.
                if(is390() && (getDb2VersionN() >= 8) && !isBuildUsing()){
                	if((String) ((ISpCreateOption) ((ISpCreateWizard) getFather()).getOptionsPage()).getAdvOption(ADVOPTS_ROOTPKG) != null)
                		newSPSrc.setDb2PackageName((String) ((ISpCreateOption) ((ISpCreateWizard) getFather()).getOptionsPage()).getAdvOption(ADVOPTS_ROOTPKG));
                    else
                    	newSPSrc.setDb2PackageName(DbUtil.getNewShortName());
                } else if(isUNO() && (getDb2VersionN() >= 8)){
                	if((String) ((ISpCreateOption) ((ISpCreateWizard) getFather()).getOptionsPage()).getAdvOption(ADVOPTS_ROOTPKG) != null){
                	   String pkgName = (String)((ISpCreateOption) ((ISpCreateWizard) getFather()).getOptionsPage()).getAdvOption(ADVOPTS_ROOTPKG);
                	   // With a root package MYPKG, this gives "PACKAGE USING MYPKG", and the
                	   // package name is then read back out of that string.
                	   String compileOpt = "PACKAGE USING " + pkgName;                    	   
                	   opt.setPreCompileOpts(compileOpt);
                       newSPSrc.setDb2PackageName(BuildUtilities.extractDb2PackageName(compileOpt));                    	   
                	}                		
                } else {
            	   String compileOpt = "PACKAGE USING " + DbUtil.getNewShortName(); //$NON-NLS-1$
                   // On z/OS, set390Options later overwrites these precompile options with the
                   // advanced-option value.
                   opt.setPreCompileOpts(compileOpt);
                   if(isUNO())
                     newSPSrc.setDb2PackageName(BuildUtilities.extractDb2PackageName(compileOpt));
                }
		    }else {
			   accessType = 0;
		    }
			
			newSP.setParmStyle("JAVA"); //$NON-NLS-1$
			newSP.setFenced("FENCED"); //$NON-NLS-1$
			newSPSrc.setPackageName(((ISpCreateOption) ((ISpCreateWizard) getFather()).getOptionsPage()).getPackage());
			String jSchema = Utility.getIdentifierPart(((ISpCreateOption) ((ISpCreateWizard) getFather()).getOptionsPage()).getJarID(), 0);
			String jName = Utility.getIdentifierPart(((ISpCreateOption) ((ISpCreateWizard) getFather()).getOptionsPage()).getJarID(), 1);
			// A quoted jar name keeps its case.
			if(jName.indexOf("\"") < 0) // the name is not delimited.
			    jName = Utility.toUpperCase(jName); // convert name to uppercase.
			newSP.setJarSchema(jSchema);
			newSP.setJarName(jName);
			newSP.setSpecificName(((ISpCreateOption) ((ISpCreateWizard) getFather()).getOptionsPage()).getSpecific());
			// Runs before setRoutineType below, so a routine type changed inside set390Options
			// reaches the model.
			if (is390()) {
				set390Options(opt);
			}

		} else if (getDetail("sLanguage", "SQL").equals("SQL")) { //$NON-NLS-1$
			language = "SQL"; //$NON-NLS-1$
			newSP.setParmStyle(null);
			// SQL procedures are NOT FENCED from version 8 on and FENCED below it; their access
			// type is 3.
			if (db2Version.isAtLeast(8)) {
				newSP.setFenced("NOT FENCED"); //$NON-NLS-1$
			} else {
				newSP.setFenced("FENCED"); //$NON-NLS-1$
			}
			newSP.setSpecificName(((ISpCreateOption) ((ISpCreateWizard) getFather()).getOptionsPage()).getSpecific());
			accessType = 3;
			if(is390())
				set390Options(opt);
		} else if (getDetail("sLanguage", "C").equals("C")) { //$NON-NLS-1$
			// The C branch sets only the language; access type, fencing and 390 options are left
			// as they were.
			language = "C"; //$NON-NLS-1$
		}

		newSP.setLanguage(language);
		newSP.setClassName(className);
		newSP.setMethodName(methodName);
		// resultSet() of 1 or 0 is stored directly; any other value stores the statement count, so
		// a value of 2 with three statements in sqlStmts gives 3.
		if (resultSet() == 1){
			newSP.setResultSets(1);
		} else if (resultSet() == 0){
			newSP.setResultSets(0);
		} else {
			newSP.setResultSets(sqlStmts.size());
		}
		newSP.setFederated(false);
		newSP.setRoutineType(routineType);
		// Flags both the DDL and the document root as dirty.
		newSP.setDirtyDDL(true);
		((RDBDocumentRoot) newSP).setDirty(new Boolean(true));

		opt.setForDebug(((ISpCreateOption) ((ISpCreateWizard) getFather()).getOptionsPage()).isBuildForDebug()); 
		opt.setClasspathCompileJars("");
	}
 
	/**
	 * Fills the z/OS options for Java and SQL procedures. The cast below requires opt to be an
	 * RLExtOpt390.
	 */
	private void set390Options(RLExtendedOptions opt) {
		ISpCreateOption pg = ((ISpCreateOption) ((ISpCreateWizard) getFather()).getOptionsPage());
		opt.setPreCompileOpts((String) ((ISpCreateOption) ((ISpCreateWizard) getFather()).getOptionsPage()).getAdvOption(CMResources.getString(498)));
		RLExtOpt390 opt390 = (RLExtOpt390) opt;
		String collid = ((ISpCreateOption) ((ISpCreateWizard) getFather()).getOptionsPage()).getCollid();
		// A NULLID collection is stored as empty, but the bind options below re-read getCollid()
		// without this mapping.
		if (collid.equals("NULLID")) { //$NON-NLS-1$
			collid = ""; //$NON-NLS-1$
		}
		opt390.setColid(collid);

		// Splits a schema.name value; a missing schema becomes an empty string, while the name is
		// stored as returned.
		String buildSchemaAndName = (String) ((ISpCreateOption) ((ISpCreateWizard) getFather()).getOptionsPage()).getAdvOption(CMResources.getString(487));
		String buildSchema = Utility.getIdentifierPart(buildSchemaAndName, 0);
		String buildName = Utility.getIdentifierPart(buildSchemaAndName, 1);
		if (buildSchema == null) {
			buildSchema = ""; //$NON-NLS-1$
		}
		opt390.setBuildSchema(buildSchema);
		opt390.setBuildName(buildName);
		// Only Java on z/OS version 8 or later without build-using reads the U keys and sets
		// routineType to 9. The other three branches do the same work with the plain keys.
		if (isJava() && (db2Version.isDB390())) {
			if (getDb2VersionN() >= 8) {	
				if (!isBuildUsing()) {   					
					opt390.setWlm((String) ((ISpCreateOption) ((ISpCreateWizard) getFather()).getOptionsPage()).getAdvOption(ADVOPTS_WLMENVJU));
				    // Compile options join the environment option and a second option with one
				    // space, so "A" and "B" give "A B".
				    String compOpts = (((String) ((ISpCreateOption) ((ISpCreateWizard) getFather()).getOptionsPage()).getAdvOption(ADVOPTS_COMPENVJU))  + " " +
									   (String) ((ISpCreateOption) ((ISpCreateWizard) getFather()).getOptionsPage()).getAdvOption(CMResources.getString(494))); //$NON-NLS-1$
				    ((RLExtendedOptions)opt390).setCompileOpts(compOpts);
					// Bind options take the form "PACKAGE(" + collection + ") " + bind option; for
					// example, COLL1 and "X" give "PACKAGE(COLL1) X".
					opt390.setBindOpts("PACKAGE(" + ((ISpCreateOption) ((ISpCreateWizard) getFather()).getOptionsPage()).getCollid() + ") "+ (String) ((ISpCreateOption) ((ISpCreateWizard) getFather()).getOptionsPage()).getAdvOption(ADVOPTS_BINDENVJU));
			        routineType = 9;
				 }else{
					opt390.setWlm((String) ((ISpCreateOption) ((ISpCreateWizard) getFather()).getOptionsPage()).getAdvOption(ADVOPTS_WLMENVJ));
					String compOpts = (((String) ((ISpCreateOption) ((ISpCreateWizard) getFather()).getOptionsPage()).getAdvOption(ADVOPTS_COMPENVJ)) + " " +
				  	   				   (String) ((ISpCreateOption) ((ISpCreateWizard) getFather()).getOptionsPage()).getAdvOption(CMResources.getString(494))); //$NON-NLS-1$
					((RLExtendedOptions)opt390).setCompileOpts(compOpts);
					opt390.setBindOpts("PACKAGE(" + ((ISpCreateOption) ((ISpCreateWizard) getFather()).getOptionsPage()).getCollid() + ") "+ (String) ((ISpCreateOption) ((ISpCreateWizard) getFather()).getOptionsPage()).getAdvOption(ADVOPTS_BINDENVJ));
				}
		    }else{
			  opt390.setWlm((String) ((ISpCreateOption) ((ISpCreateWizard) getFather()).getOptionsPage()).getAdvOption(ADVOPTS_WLMENVJ));
			  String compOpts = (((String) ((ISpCreateOption) ((ISpCreateWizard) getFather()).getOptionsPage()).getAdvOption(ADVOPTS_COMPENVJ)) + " " +
			  	   				 (String) ((ISpCreateOption) ((ISpCreateWizard) getFather()).getOptionsPage()).getAdvOption(CMResources.getString(494))); //$NON-NLS-1$
              ((RLExtendedOptions)opt390).setCompileOpts(compOpts);
			  opt390.setBindOpts("PACKAGE(" + ((ISpCreateOption) ((ISpCreateWizard) getFather()).getOptionsPage()).getCollid() + ") "+ (String) ((ISpCreateOption) ((ISpCreateWizard) getFather()).getOptionsPage()).getAdvOption(ADVOPTS_BINDENVJ));
		    }

		} else {
			opt390.setWlm((String) ((ISpCreateOption) ((ISpCreateWizard) getFather()).getOptionsPage()).getAdvOption(ADVOPTS_WLMENVJ));
			String compOpts = (((String) ((ISpCreateOption) ((ISpCreateWizard) getFather()).getOptionsPage()).getAdvOption(ADVOPTS_COMPENVJ)) + " " +
							    (String) ((ISpCreateOption) ((ISpCreateWizard) getFather()).getOptionsPage()).getAdvOption(CMResources.getString(494))); //$NON-NLS-1$
		    ((RLExtendedOptions)opt390).setCompileOpts(compOpts);
			opt390.setBindOpts("PACKAGE(" + ((ISpCreateOption) ((ISpCreateWizard) getFather()).getOptionsPage()).getCollid() + ") "+ (String) ((ISpCreateOption) ((ISpCreateWizard) getFather()).getOptionsPage()).getAdvOption(ADVOPTS_BINDENVJ));
		}
		// The stay-resident option must be a Boolean and the external-security option an Integer.
		opt390.setStayResident(((Boolean) ((ISpCreateOption) ((ISpCreateWizard) getFather()).getOptionsPage()).getAdvOption(CMResources.getString(490))).booleanValue());
		opt390.setExternalSecurity(((Integer) ((ISpCreateOption) ((ISpCreateWizard) getFather()).getOptionsPage()).getAdvOption(CMResources.getString(489))));
		// Run-time options are two advanced options joined by a single space.
		opt390.setRunTimeOpts((String) ((ISpCreateOption) ((ISpCreateWizard) getFather()).getOptionsPage()).getAdvOption(CMResources.getString(501)) + " " +  //$NON-NLS-1$
							  (String) ((ISpCreateOption) ((ISpCreateWizard) getFather()).getOptionsPage()).getAdvOption(CMResources.getString(500)));

		opt390.setPrelinkOpts((String) ((ISpCreateOption) ((ISpCreateWizard) getFather()).getOptionsPage()).getAdvOption(CMResources.getString(492)));
		((RLExtendedOptions)opt390).setLinkOpts((String) ((ISpCreateOption) ((ISpCreateWizard) getFather()).getOptionsPage()).getAdvOption(CMResources.getString(491)));
		
		// The build owner is recorded only for SQL procedures.
		if (getDetail("sLanguage", "SQL").equals("SQL")) { //$NON-NLS-1$
			opt390.setBuildOwner((String) ((ISpCreateOption) ((ISpCreateWizard) getFather()).getOptionsPage()).getAdvOption(CMResources.getString(544)));
		}
		
		// Verbose is copied from the "bVerbose" detail only for Java at version 7 or later; that
		// detail must be a Boolean.
		if (isJava() && (getDb2VersionN() >= 7)) {
			opt390.setVerbose(((Boolean) getDetail("bVerbose")).booleanValue());  //$NON-NLS-1$
		}
	}


}
