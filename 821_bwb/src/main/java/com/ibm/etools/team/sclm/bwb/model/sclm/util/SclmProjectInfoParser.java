/*
 * Fills an SclmProject from a ProjectInformation. It copies the project-wide settings, builds
 * groups, types and languages from the name lists, appends the build and promote job cards, and
 * adds four fixed map languages. It returns what SclmResourceManager.update gives for the project,
 * and callers should use that returned object.
 */
package com.ibm.etools.team.sclm.bwb.model.sclm.util;

import com.ibm.etools.team.sclm.bwb.model.sclm.SclmFactory;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmGroup;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmLanguage;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmType;
import com.ibm.etools.team.sclm.bwb.util.ProjectInformation;

import java.util.Arrays;
import java.util.HashMap;

public final class SclmProjectInfoParser {
	
	public static SclmProject copyProjectInformation(ProjectInformation info, SclmProject project) {
		project.setAsciiCodePage(info.getAsciiCodePage());
		project.setAlternate(info.getProjectDefinition());
		project.setChangeCodeRequired(info.ccodeAlways());
		project.setDeploymentSecurityEnabled(info.isDeploySecurity());
		project.setPromoteOnlyFromArchdef(info.isPromoteOnlyFromArchdef());
		project.setEbcdicCodePage(info.getEbcdicCodePage());
		project.setForegroundBuildEnabled(info.foregroundBuildEnabled());			
		project.setForegroundPromoteEnabled(info.foregroundPromoteEnabled());		
		project.setHostVersion(info.getHostVersion());
		project.setName(info.getProjectName());
		project.setRealDSNPattern(info.getRealDSNPattern());
		project.setGlobalInformation(info.getGlobalInformation().toString());
		project.setPromoteApproverName(info.getPromoteApproverName());
		project.setBuildApproverName(info.getBuildApproverName());
		
		//authorization codes per group:
		HashMap<String, String[]> authCodes = info.getAuthcodes();
						
		//add groups:
		for (String s : info.getGroups()) {
			SclmGroup group = SclmFactory.eINSTANCE.createSclmGroup();
			group.setName(s);
			// The level is parsed from text, so a non-numeric level throws NumberFormatException
			// and stops the copy partway. Level 999 marks a development group.
			Integer level = Integer.parseInt(info.getGroupLevel(s));
			group.setLevel(level);
			group.setDevelopmentGroup(level.intValue() == 999);
			// A group with no entry in the authorization-code map, or an empty array, gets no
			// codes.
			String[] acs = authCodes.get(s);
			if(acs != null && acs.length >0) {
				for(String ac: acs) {
					group.getAuthorizationCodes().add(ac);
				}
			}
			group = project.addGroup(group);
		}
						
		//add types:
		for (String s : info.getTypes()) {
			SclmType type = SclmFactory.eINSTANCE.createSclmType();
			type.setName(s);
			type.setRecordFormat(info.getRecordFormat(s));
			type.setRecordLength(info.getRecordLength(s));
			type = project.addType(type);
		}
						
		//add languages
		//the language lists are sorted for the binary searches below
		String[] longLangs = info.getLongLang();
		String[] noTransLangs = info.getNonTransLang();
		Arrays.sort(longLangs);
		Arrays.sort(noTransLangs);
		
		for (String s : info.getLanguages()) {
			SclmLanguage language = SclmFactory.eINSTANCE.createSclmLanguage(); 
			language.setName(s);
			language.setBidiInformation(info.getBidiInfoByLanguage(s));
			language.setLongnameLanguage(Arrays.binarySearch(longLangs, s) >= 0);
			language.setStoredAsBinary(Arrays.binarySearch(noTransLangs, s) >= 0);
			project.addLanguage(language);
		}
		
						
		//copy job cards:
		for (String s : info.getBuildJobCard()) {
			project.getBuildJobCards().add(s);
		}
		for (String s : info.getPromoteJobCard()) {
			project.getPromoteJobCards().add(s);
		}
						
		//add special languages:
		SclmLanguage ccMap = SclmFactory.eINSTANCE.createSclmLanguage();
		// The four map languages are added straight to the language list rather than through
		// addLanguage, and they get no bidi information or long-name flag.
		ccMap.setName("CCMAP");
		ccMap.setStoredAsBinary(false);
		project.getLanguages().add(ccMap);

		SclmLanguage hlMap = SclmFactory.eINSTANCE.createSclmLanguage();
		hlMap.setName("HLMAP");
		hlMap.setStoredAsBinary(false);
		project.getLanguages().add(hlMap);

		SclmLanguage lecMap = SclmFactory.eINSTANCE.createSclmLanguage();
		lecMap.setName("LECMAP");
		lecMap.setStoredAsBinary(false);
		project.getLanguages().add(lecMap);

		SclmLanguage glMap = SclmFactory.eINSTANCE.createSclmLanguage();
		glMap.setName("GLMAP");
		glMap.setStoredAsBinary(false);
		project.getLanguages().add(glMap);
		
		// The result of SclmResourceManager.update is what this method returns, which need not be
		// the project object that was passed in.
		return SclmResourceManager.update(project);
	}
}
