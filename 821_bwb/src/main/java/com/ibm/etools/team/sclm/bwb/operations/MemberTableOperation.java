/*
 * Builds a table describing the selected project files without contacting the host. Each file's
 * language and type come from its persistent properties. Missing values are filled from the first
 * file-name pattern in the preferences that matches. Each row holds the name, language, type,
 * long-name flag, whether the file is included (no Team ignore hint), and its folder path. When
 * bidi is enabled, each row also holds the host and client bidi attributes, kept in arrays that
 * run parallel to the selection. Callers read the rows through getTableList after execute.
 */
package com.ibm.etools.team.sclm.bwb.operations;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.bidi.BidiAttributes;
import com.ibm.etools.team.sclm.bwb.bidi.BidiTools;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.preferences.PatternPreferences;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.Pattern;
import com.ibm.etools.team.sclm.bwb.util.PrptyMng;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.team.core.Team;

public class MemberTableOperation extends SCLMOperation {
	
	public static final String copyright =
		"Licensed Materials - Property of IBM " + //$NON-NLS-1$
		"5724-T07" + //$NON-NLS-1$
		"(C) Copyright IBM Corp. 2009 All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted " + //$NON-NLS-1$
		"by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	/**
	 * Columns 0 to 5 are always present, and columns 6 and 7 are present only when bidi is
	 * enabled.
	 */
	private ArrayList<ArrayList<String>> tableList;
	private PreferenceStore preferences;
	private List<IResource> fileSelection;
	private IProject project;
	// this will give you access to the language objects
	private SclmProject projectInformation;
	/**
	 * When bidi is enabled, both arrays are sized to the selection and indexed like it. Entries
	 * stay null for files with no language.
	 */
	private BidiAttributes[] clientAttributes = null;
	private BidiAttributes[] hostAttributes = null;
	
	public MemberTableOperation(List<IResource> fileSelection, IProject project) {			
		super(null, null);
		this.fileSelection = fileSelection;
		this.project = project;
		// The project information is fetched once, at construction. The long-name column depends
		// on it.
		this.projectInformation = SclmResourceManager.getProjectInformation(project);
	}
	
	public void execute(IProgressMonitor monitor) throws SCLMException, InterruptedException {
		
		// We do not require a server connection
		
		monitor.beginTask("", fileSelection.size()); //$NON-NLS-1$
		monitor.setTaskName(getName() + " " + NLS.getString("SCLM.InProgress")); //$NON-NLS-1$ //$NON-NLS-2$
		
		tableList = new ArrayList<ArrayList<String>>();
		preferences = SCLMTeamPlugin.getSCLMData();
		
		ArrayList patterns = getPatterns();
		if (SCLMTeamPlugin.getSCLMData().getBoolean("sclm bidi enabled")) { //$NON-NLS-1$
			int fileSelectionSize = fileSelection.size();
			clientAttributes = new BidiAttributes[fileSelectionSize];
			hostAttributes = new BidiAttributes[fileSelectionSize];
		}
		for (int i = 0; i < fileSelection.size(); i++) {
			IResource file = fileSelection.get(i);
			String language 
			       = PrptyMng.getPersistentProperty(file,PrptyMng.Qlanguage);
			String type  
			       = PrptyMng.getPersistentProperty(file,PrptyMng.Qtype);
			BidiTools.isSmartLogical(file);
			// The pattern fallback runs only when the language or the type is empty. Only the
			// empty values are filled. For a first matching pattern P, type comes from preference
			// key P + ".type". The break means later patterns are never consulted, even if one
			// value is still empty.
			if (language.length() <= 0 || type.length() <= 0) {
				for (int patternIndex = 0; patternIndex < patterns.size(); patternIndex++) {
					Pattern pattern
							  = (Pattern)(patterns.get(patternIndex));
					if (pattern.matches(file.getName())) {
						if (language.length() <= 0) {
							language 
							  = preferences.getString(pattern.toString() + ".lang"); //$NON-NLS-1$
						}
						if (type.length() <= 0) {
							type 
							   = preferences.getString(pattern.toString() + ".type"); //$NON-NLS-1$
						}
						break;
					}
				}
			}
				
				ArrayList<String> tableRow = new ArrayList<String>(); 
				// For a file at src/a/X.cbl, column 0 is "X.cbl" and column 5 is "src/a".
				tableRow.add(0, file.getProjectRelativePath().lastSegment().toString());
				tableRow.add(1, language);
				tableRow.add(2, type);
				// Column 3 is blank when no language is known. Otherwise it shows Yes or No,
				// depending on whether the language definition is a long-name language.
				if(language.length() == 0){
					tableRow.add(3, ""); //$NON-NLS-1$
				}
				else if(projectInformation.getLanguageByName(language).isLongnameLanguage()){
					tableRow.add(3, NLS.getString("SCLM.Yes")); //$NON-NLS-1$
				}
				else{
					tableRow.add(3, NLS.getString("SCLM.No")); //$NON-NLS-1$
				}
				// Column 4 is No for files that carry a Team ignore hint, and Yes otherwise.
				if (Team.isIgnoredHint(file)) {
					tableRow.add(4, NLS.getString("SCLM.No")); //$NON-NLS-1$
				}
				else {
					tableRow.add(4, NLS.getString("SCLM.Yes")); //$NON-NLS-1$
				}
				tableRow.add(5, file.getProjectRelativePath().removeLastSegments(1).toString());
				// Bidi attributes
				if (SCLMTeamPlugin.getSCLMData().getBoolean("sclm bidi enabled")) { //$NON-NLS-1$
					if (language.length() != 0) {
						// Host attributes come from the stored property. Client attributes come
						// from the stored local value, or else from the language's default. Marker
						// insertion is set to 1 for smart-logical files and 0 otherwise.
						hostAttributes[i] = new BidiAttributes( 
							   PrptyMng.getPersistentProperty(file,PrptyMng.QhostBidiAttributes));
						String attrs
						     = PrptyMng.getPersistentProperty(file, PrptyMng.QlocalBidiAttributes);
						if (attrs.length() != 0) {
							clientAttributes[i] = new BidiAttributes(attrs);
						}
						else {
							clientAttributes[i] = new BidiAttributes(SCLMTeamPlugin.getDefaultLocalBidiAttributes(language));
						}
						if (BidiTools.isSmartLogical(file)) {
							clientAttributes[i].setAllowBidiMarkersInsertion(1);
						} else {
							clientAttributes[i].setAllowBidiMarkersInsertion(0);
						}
						tableRow.add(6, hostAttributes[i].asString());
						tableRow.add(7, clientAttributes[i].asString());
					} else {
						// A file with no language gets blank bidi columns, so every row still has
						// the same number of columns.
						tableRow.add(6, ""); //$NON-NLS-1$
						tableRow.add(7, ""); //$NON-NLS-1$
					}
				}
				tableList.add(tableRow);
		
			monitor.worked(1);
		
		}
	}
	
	/**
	 * Replaces each pattern string in the list from PatternPreferences with a Pattern object,
	 * keeping its order, because execute tries the patterns in that order.
	 */
	private ArrayList getPatterns() {
		ArrayList patterns 
		        = PatternPreferences.getPatternList(preferences);
		
		for (int i = 0; i < patterns.size(); i++) {
			patterns.set(i, new Pattern((String)patterns.get(i)));
		}
		return patterns;
	}
	
	/**
	 * Returns null until execute has run.
	 */
	public ArrayList<ArrayList<String>> getTableList() {
		return tableList;
	}
	
	/**
	 * Has nothing to stop, because execute opens no server connection.
	 */
	public void cancel() {}
}
