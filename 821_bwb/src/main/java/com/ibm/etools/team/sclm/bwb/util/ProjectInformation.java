package com.ibm.etools.team.sclm.bwb.util;

import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.operations.PrjValuesOperation;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * This class holds the project information.
 */
public class ProjectInformation implements Serializable {

	public static final String copyright = "Licensed Materials - Property of Sample Vendor 5724-T07(C) Copyright Sample Vendor Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Corp."; //$NON-NLS-1$

    public static final String BREEZE = "BREEZE"; //$NON-NLS-1$

    // CONTAINS INFO ABOUT THE PROJECT DERIVED FROM PRJVALUES
    private String projectName;
    private String projectDefinition;
    private String hostVersion = ""; //$NON-NLS-1$
    private String[] devGroups;
    private String[] groups;
    private String[] groupLevels;
    private String[] languages;
    private String[] types;
    private int recordLength[];
    private String recordFormat[];
    private String[] nonTranLang;
    private String[] longLang;
    private String[] shortLang;
    private String asciiCodePage;
    private String ebcdicCodePage;
    private String buildApproverName;
    private String promoteApproverName;
    private boolean ccodeAlways;
    private boolean foregroundBuildEnabled;
    private boolean foregroundPromoteEnabled;
    private StringBuffer globalInformation;
    private boolean deploySecurity;
    private HashMap<String,String[]> authcodes;
    private Hashtable bidiInfo;
    private String bidiInfoStrings[];
    
    // PARENT AND CHILDREN
    private String parent = ""; //$NON-NLS-1$
	private Hashtable children = new Hashtable();
	
	private String projectLocation;
	
	private boolean needsRefresh = true;
	
	private boolean promoteOnlyFromArchdef;
	
	private String buildJobCard[] = { "", "", "", "" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	private String promoteJobCard[] = { "", "", "", "" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	private String deployJobCard[] = { "", "", "", "" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	
	private String realDSNPattern = "* @@FLMPRJ.@@FLMGRP.@@FLMTYP"; //$NON-NLS-1$
    
	private Hashtable<String, String[]> syslibCache = new Hashtable<String, String[]>();
	private Hashtable compileOptionsCache = new Hashtable(); 
    
    /**
     * Sole constructor
     * @param pvo         operation holding the contents of the prjValues dataset
     * @param location    location of the project
     */
    public ProjectInformation(PrjValuesOperation pvo, ISCLMLocation location) {
        projectName = pvo.getProjectName();
        projectDefinition = pvo.getProjectDefinition();
        this.projectLocation = location.toString();
        
        devGroups = pvo.getDevGroups();
        groups = pvo.getGroups();
        groupLevels = pvo.getGroupLevels();
        
        languages = pvo.getLangs();
        types = pvo.getTypes();
        // Sorting here happens before recordLength and recordFormat are filled below, so index i
        // of those arrays always matches types[i]; moving the sort after the loops would misalign
        // them.
        Arrays.sort(types); // We want the main dataset for the types to be in sorted order
        
        authcodes = pvo.getAuthcodes();
        
        bidiInfo = pvo.getBidiInfo();
        
        bidiInfoStrings = pvo.getBidiInfoStrings();
        
        buildJobCard = pvo.getBuildJobCard();
        promoteJobCard = pvo.getPromoteJobCard();
        deployJobCard = pvo.getDeployJobCard();
        hostVersion = pvo.getHostVersion();
        
        // recordLength and recordFormat are parallel to types and are looked up by a
        // case-insensitive name match; a type not in types gets -1 or "" from the getters.
        recordLength = new int[types.length];
        for(int i=0; i<types.length; i++) {
            recordLength[i] = pvo.getRecordLength( types[i]);
        }
        
        recordFormat = new String[types.length];
        for(int i=0; i<types.length; i++) {
            recordFormat[i] = pvo.getRecordFormat( types[i]);
        }
        
        nonTranLang = pvo.getTranLang();
        longLang    = pvo.getLongLang();
            
        asciiCodePage  = pvo.getAsciiCodePage();
        ebcdicCodePage = pvo.getEbcdicCodePage();
        
        buildApproverName   = pvo.getBuildApproverName();
        promoteApproverName = pvo.getPromoteApproverName();
        
        ccodeAlways               = pvo.ccodeAlways();
        foregroundBuildEnabled    = pvo.foregroundBuildEnabled();
        foregroundPromoteEnabled  = pvo.foregroundPromoteEnabled();        
	
        globalInformation = pvo.getGlobalInfo();
        
        deploySecurity = pvo.getDeploySecurity();
        
        promoteOnlyFromArchdef = pvo.getPromoteOnlyFromArchdef();
        
        shortLang              = pvo.getShortLang();
        realDSNPattern = pvo.getRealDSNPattern();
    }
    
    /**
     * @return String the project information
     * 
     * This method will build and return an output String for all the project information
     */
    @Override
    public String toString() {
	    
		StringBuffer info = new StringBuffer(100);
        info.append(NLS.getString("SCLM.ProjName")+": "+projectName+" "+NLS.getString("SCLM.ProjDef")+": "+projectDefinition+"\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ 
		info.append(NLS.getString("SCLM.Location")+": " + this.projectLocation+"\n");
        
		// write out the dev group names
		info.append(NLS.getString("ProjectInformation.DevGrp")+"\n"); //$NON-NLS-1$ //$NON-NLS-2$
		
		// SORT BEFORE DISPLAYING
		Arrays.sort(devGroups);
		
		for(int i=0; i<devGroups.length; i++) {
			info.append(devGroups[i]+"\n"); //$NON-NLS-1$
		}

		// write out the group information
		info.append(NLS.getString("ProjectInformation.Grp")+"\n"); //$NON-NLS-1$ //$NON-NLS-2$
		// groups and groupLevels are parallel arrays; groupLevels must be at least as long as
		// groups or this throws. Names are padded with spaces and cut to 8 characters, so longer
		// names are truncated in the display.
		for(int i=0; i<groups.length; i++) {
			info.append((groups[i]+"       ").substring(0,8)+" ("+groupLevels[i]+")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			// Additional information for the Migration View related to ACs
			String[] authcodeLevel = authcodes.get(groups[i]);
			if (authcodeLevel != null) {
			    info.append("   "+NLS.getString("ProjectInformation.ac")+" ");
			    for (int j=0; j<authcodeLevel.length; j++) {
			        info.append(authcodeLevel[j]+(j < authcodeLevel.length - 1 ? "," : ""));
			    }
			}					
			info.append("\n");
		}

		// write out laguage dataset information
		info.append(NLS.getString("ProjectInformation.Lang")+"\n"); //$NON-NLS-1$ //$NON-NLS-2$
		
		// SORT BEFORE DISPLAYING
		Arrays.sort(languages);
		
		for(int i=0; i<languages.length; i++) {
			info.append((languages[i]+"        ").substring(0,8)); //$NON-NLS-1$
            // SEE IF IT IS LONG NAME
            boolean inList = false;
            for(String lang: longLang ) {
                if(lang.equals( languages[i])) {
                    info.append("  "+NLS.getString("SCLM.LongName")); //$NON-NLS-1$
                     inList = true;
                     break;
                    }
	        }
			// SEE IF IT IS NON-TRAN
			 for(String lang: nonTranLang ) {
				if(lang.equals( languages[i])) {
				    // The comma only separates the two markers when a language is both long-name
				    // and non-translate.
				    if(inList) info.append( ","); //$NON-NLS-1$
					info.append("  "+NLS.getString("TreeProjectView.NonTransLang"));  //$NON-NLS-1$ //$NON-NLS-2$
					break;
		        }
			}
            info.append("\n"); //$NON-NLS-1$
		}

		// write out Type dataset information
		info.append(NLS.getString("ProjectInformation.Type")+"\n"); //$NON-NLS-1$ //$NON-NLS-2$
		
		// SORT BEFORE DISPLAYING
		Arrays.sort(types);
		
		for(int i=0; i<types.length; i++) {
		    String rf = SCLMTeamPlugin.isNonEmptyString( recordFormat[i]) ? ", "+recordFormat[i] : ""; //$NON-NLS-1$ //$NON-NLS-2$
			info.append((types[i]+"        ").substring(0,8)+" ("+recordLength[i]+rf+")\n");  //$NON-NLS-1$//$NON-NLS-2$
		}

		// CODE PAGE
		info.append(NLS.getString("ProjectInformation.AsciiCodePage")+"\n"); //$NON-NLS-1$ //$NON-NLS-2$
		info.append(asciiCodePage+"\n"); //$NON-NLS-1$
		info.append(NLS.getString("ProjectInformation.EbcdicCodePage")+"\n"); //$NON-NLS-1$ //$NON-NLS-2$
		info.append(ebcdicCodePage+"\n"); //$NON-NLS-1$

		// NON-TRAN LIST
		info.append(NLS.getString("ProjectInformation.TranLang")+"\n"); //$NON-NLS-1$ //$NON-NLS-2$
		// Sorting in place also reorders the arrays returned by getNonTransLang() and
		// getLongLang().
		Arrays.sort(nonTranLang);
		for(int i=0; i<nonTranLang.length; i++) {
		    info.append(nonTranLang[i]+"\n"); //$NON-NLS-1$
		}

		// LONGNAME LIST
		info.append(NLS.getString("ProjectInformation.LongLang")+"\n"); //$NON-NLS-1$ //$NON-NLS-2$
		Arrays.sort(longLang);
		for(int i=0; i<longLang.length; i++) {
		    info.append(longLang[i]+"\n"); //$NON-NLS-1$
		}
		
		// WRITE OUT APPROVER INFORMATION
		info.append(NLS.getString("ProjectInformation.BuildApproverName")+"\n"); //$NON-NLS-1$
		info.append(buildApproverName+"\n"); //$NON-NLS-1$
		info.append(NLS.getString("ProjectInformation.PromoteApproverName")+"\n"); //$NON-NLS-1$ //$NON-NLS-2$
		info.append(promoteApproverName+"\n"); //$NON-NLS-1$
		
		// WRITE OUT CCODEALWAYS
		info.append(NLS.getString("ProjectInformation.CCode")+"\n"); //$NON-NLS-1$ //$NON-NLS-2$
		info.append(ccodeAlways+"\n"); //$NON-NLS-1$
		
		// WRITE OUT FGBUILD INFO
		info.append(NLS.getString("ProjectInformation.fgBuild")+"\n"); //$NON-NLS-1$ //$NON-NLS-2$
		info.append(foregroundBuildEnabled+"\n"); //$NON-NLS-1$
		
		// WRITE OUT FGPROMOTE INFO
		info.append(NLS.getString("ProjectInformation.fgPromote")+"\n"); //$NON-NLS-1$ //$NON-NLS-2$
		info.append(foregroundPromoteEnabled+"\n"); //$NON-NLS-1$
		
		// WRITE OUT GLOBALINFO
		info.append(NLS.getString("ProjectInformation.GlobalInfo")+"\n"); //$NON-NLS-1$
		// Prints a single "NONE" only when every line of the globalization info is exactly "NONE";
		// any other line makes the full text print unchanged.
		boolean foundNone = true;
		String[] globalArray = globalInformation.toString().split("\\n"); //$NON-NLS-1$
		for(String line : globalArray) {
		    if(!line.equals( "NONE")) foundNone = false; //$NON-NLS-1$
		}
		info.append( foundNone ? "NONE\n" : globalInformation.toString()+"\n");  //$NON-NLS-1$ //$NON-NLS-2$
		
        // WRITE OUT BIDI INFORMATION if we have some from host
		if(SCLMTeamPlugin.getSCLMData().getBoolean( "sclm bidi enabled") && bidiInfoStrings!=null && bidiInfoStrings.length>0) { //$NON-NLS-1$
	        
			info.append(NLS.getString("ProjectInformation.BidiInfo")+"\n"); //$NON-NLS-1$
			
			for(int i=0; i<bidiInfoStrings.length; i++) {
		        
				info.append(bidiAttributesToString( bidiInfoStrings[i] )+"\n"); //$NON-NLS-1$
		    }
		}
		
		return info.toString();
    }
    
    /**
     * Turns one "name=flags" entry into readable attributes. The flags are a decimal integer
     * tested bit by bit: 2 gives Logical (else Visual), 4 gives RTL (else LTR), 8 symmetric swap,
     * 0x10 numeric swap, 0x40 markers. For example, "ARABIC=6" becomes "ARABIC TextType=Logical
     * TextOrient=RTL". An entry without "=" or with a non-numeric value throws.
     */
    private String bidiAttributesToString(String info) {

        StringBuffer result = new StringBuffer();
        
        StringTokenizer tz = new StringTokenizer( info, "=" ); //$NON-NLS-1$
        String line1 = tz.nextToken().trim();
        String line2 = tz.nextToken().trim();
        
        int flags = new Integer(line2).intValue();
        
        result.append(line1+" "+"TextType"+"="); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        
        if ((flags & 2) != 0) {
            result.append( "Logical");  //$NON-NLS-1$
        } else {
            result.append( "Visual");  //$NON-NLS-1$
        }
        
        result.append(" TextOrient="); //$NON-NLS-1$
        
        if ((flags & 4) != 0) {
            result.append( "RTL");  //$NON-NLS-1$
        } else {
            result.append( "LTR");  //$NON-NLS-1$
        }
        
        if ((flags & 8) != 0) {
            result.append( " SymetricSwap=On");  //$NON-NLS-1$
        } 
        
        if ((flags & 0x10) != 0) {
            result.append( " NumericSwap=On");  //$NON-NLS-1$
        } 
        
        if ((flags & 0x40) != 0) {
            result.append( " AllowsMarkers=On");  //$NON-NLS-1$
        } 
            
        return result.toString();
    }
    /**
     * @return String[] dev group dataset
     */
    public String[] getDevGroups() {
        return devGroups;
    }
    
    /**
     * @return String[] group dataset
     */
    public String[] getGroups() { 
        return groups;
    }

    /**
     * @return String[] array group level dataset
     */
    public String[] getGroupLevels() {
        return groupLevels;
    }
    
    /**
     * @param group group name
     * @return String group level
     */
    public String getGroupLevel(String group) {
        for(int i=0; i<groups.length; i++) {
            if(groups[i].equalsIgnoreCase( group)) return groupLevels[i];
        }
        return "-1"; //$NON-NLS-1$
    }
    /**
     * @return String[] language (source) dataset
     */
    public String[] getLanguages() {
        return languages;
    }
    
    /**
     * @return String project definition
     */
    public String getProjectDefinition() {
        return projectDefinition;
    }
    
    /**
     * @return String project name
     */
    public String getProjectName() {
        return projectName;
    }
    
    /**
     * @return String[] main dataset type
     */
    public String[] getTypes() { 
        return types;
    }
        
    public int getRecordLength(String type) {
        for(int i=0; i<types.length; i++) {
            if(types[i].equalsIgnoreCase( type)) return recordLength[i];
        }
        return -1;
    }
    
    /**
     * Updates every entry whose name matches case-insensitively; an unknown type changes nothing.
     */
    public void setRecordLength(String type, int lrecl) {
        for(int i=0; i<types.length; i++) {
            if(types[i].equalsIgnoreCase( type)) recordLength[i] = lrecl;
        }
    }
    
     /**
     * @return String[] list of non-translate languages
     */
    public String[] getNonTransLang() {
        return nonTranLang;
    }
    
    /**
     * @return String[] list of long name languages
     */
    public String[] getLongLang() {
        return longLang;
    }
    
    /**
     * @return String[] list of short name languages
     */
    public String[] getShortLang() {
        return shortLang;
    }
    
    /**
     * @return String ascii code page
     */
    public String getAsciiCodePage() {
        return asciiCodePage;
    }
    
    /**
     * @return String ebcdic code page
     */
    public String getEbcdicCodePage() {
        return ebcdicCodePage;
    }
    
    /**
     * @return String build approver list
     */
    public String getBuildApproverName() {
        return buildApproverName;
    }
    
    /**
     * @return String promote approver list
     */
    public String getPromoteApproverName() {
        return promoteApproverName;
    }
    
     /**
     * @return boolean default ccode always flag
     */
    public boolean ccodeAlways() {
        return ccodeAlways;
    }
    
    /**
     * @return boolean default foreground build flag
     */
    public boolean foregroundBuildEnabled() {
        return foregroundBuildEnabled;
    }
    
    /**
     * @return boolean default foreground promote flag
     */
    public boolean foregroundPromoteEnabled() {
        return foregroundPromoteEnabled;
    }
    
    /**
     * Null gives false. Otherwise the match ignores case, unlike the exact match used when
     * toString() marks long-name languages.
     */
    public boolean longNameLanguage( String lang) {
        if( lang==null) return false;
        
        for(int i=0; i<longLang.length; i++) {
            if(longLang[i].equalsIgnoreCase( lang)) return true;
        }
        return false;
    }
    
    public boolean nonTranslateLanguage( String lang) {
        if( lang==null) return false;
        
        for(int i=0; i<nonTranLang.length; i++) {
            if(nonTranLang[i].equalsIgnoreCase( lang)) return true;
        }
        return false;
    }

    /**
     * @return StringBuffer Globalization info
     */
    public StringBuffer getGlobalInformation() {
        return globalInformation;
    }

    /**
     * @return HashMap
     */
    public HashMap<String,String[]> getAuthcodes() {
        return authcodes;
    }
    
    /**
     * @return Hashtable
     */
    public Hashtable getChildren() {
        return children;
    }
    
    /**
     * @return String
     */
    public String getParent() {
        return this.parent;
    }
    
    /**
     * Returns the deploySecurity flag.
     * 
     * @return the deploySecurity flag
     */
    public boolean isDeploySecurity() {
        return deploySecurity;
    }
    
    /**
     * Returns the bidiInfo.
     * 
     * @return the bidiInfo
     */
    public Hashtable getBidiInfo() {
    	return bidiInfo;
    }
    
    /**
     * Returns the BidiInformation object for the passed language.
     * 
     * @param language is the name of the language to return BidiInformation for.
     * @return the BidiInformation object for the passed language
     */
    public BidiInformation getBidiInfoByLanguage(String language) {
    	return (BidiInformation)getBidiInfo().get(language);
    }
    
    /**
     * Returns the bidiInfoStrings.
     * @return bidiInfoStrings
     */
    public String[] getBidiInfoStrings() {
    	return bidiInfoStrings;
    }
    
    public boolean isNeedsRefresh() {
    	
    	return needsRefresh;
    }
    
    /**
     * 
     * Gets the default host attributes for the passed language. If language is
     * not found then returns the default attributes.
     * 
     * @param lang
     * @return attributes in int form
     */
    public int getDefaultHostBidiAttributes(String lang) {
    	
        int flags = 0;
        int defFlags = 0;
        boolean isFound = false;
        if( lang==null) return flags;
        
        for(int i=0; i<bidiInfoStrings.length; i++) {
        	
            StringTokenizer tz = new StringTokenizer( bidiInfoStrings[i], "=" ); //$NON-NLS-1$
            String line1 = tz.nextToken().trim();
            String line2 = tz.nextToken().trim();
            if(line1.equalsIgnoreCase( "DEFAULT")) { //$NON-NLS-1$
            	defFlags = new Integer(line2).intValue();
            } else if (line1.equalsIgnoreCase( lang)  && !isFound ) {
            	flags = new Integer(line2).intValue();
            	isFound = true;
            }
        }
        
        if (isFound){
        	return flags;
        } else {
        	return defFlags;
        }
    }
    
    public void setNeedsRefresh(boolean needsRefresh) {
    	this.needsRefresh = needsRefresh;
    }

	public void setRecordFormat(String type, String recfm) {
		 for(int i=0; i<types.length; i++) {
	            if(types[i].equalsIgnoreCase( type)) recordFormat[i] = recfm;
	        }
	}
	public String getRecordFormat(String type) {
		 for(int i=0; i<types.length; i++) {
	            if(types[i].equalsIgnoreCase( type)) return recordFormat[i];
	        }
		 return ""; //$NON-NLS-1$
	}

	public boolean isPromoteOnlyFromArchdef() {
		return promoteOnlyFromArchdef;
	}

	public String[] getBuildJobCard() {
		return buildJobCard;
	}

	public String[] getPromoteJobCard() {
		return promoteJobCard;
	}

	public String[] getDeployJobCard() {
		return deployJobCard;
	}

	public String getHostVersion() {
		return hostVersion;
	}

	/**
	 * Get pattern for real DSN, for example PRJ.GRP.TYP(IDC), PRJ.TYP(IDC), ...
	 * 
	 * @return pattern for real DSN
	 */
	public String getRealDSNPattern() {
		return realDSNPattern;
	}
	
	

    public void setRealDSNPattern(String realDSNPattern) {
        this.realDSNPattern = realDSNPattern;
    }

    public Hashtable getCompileOptionsCache() {
		return compileOptionsCache;
	}
	
	public void setCompileOptionsCache(Hashtable compileOptionsCache) {
		this.compileOptionsCache = compileOptionsCache;
	}

	public Hashtable<String, String[]> getSyslibCache() {
        return syslibCache;
    }

    public void setSyslibCache(Hashtable<String, String[]> syslibCache) {
        this.syslibCache = syslibCache;
    }

	public String getProjectLocation() {
		return projectLocation;
	}
	
}
