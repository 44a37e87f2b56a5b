package com.ibm.etools.team.sclm.bwb.util;

import com.ibm.etools.team.sclm.bwb.model.sclm.SclmLanguage;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.preferences.ExtensionPreferences;

import java.util.ArrayList;

import org.eclipse.core.resources.IFile;

/**
 * Finds SCLM files that are not where their member belongs in the project: the place is the
 * member's long name (with the project's source folder naming undone), plus the language's
 * extension for languages without long names.
 */
public class CheckFileLocation {

	private CheckFileLocation() {
	}

	/** The files (IFile) of the list that are not at their member's place. */
	public static ArrayList checkLocation(ArrayList files) {
		ArrayList<IFile> wrong = new ArrayList<IFile>();
		for (int i = 0; i < files.size(); i++) {
			IFile file = (IFile) files.get(i);
			String longName = PrptyMng.getPersistentProperty(file, PrptyMng.QlongName);
			if (longName.length() == 0) {
				continue;
			}
			String expected = ProjectStructure.getResourceNameWithoutModifiedSourceFolderName(longName);
			String language = PrptyMng.getPersistentProperty(file, PrptyMng.Qlanguage);
			SclmProject projInfo = SclmResourceManager.getProjectInformation(file);
			SclmLanguage lang = projInfo == null ? null : projInfo.getLanguageByName(language);
			if (lang == null || !lang.isLongnameLanguage()) {
				expected += ExtensionPreferences.getExtension(language);
			}
			if (!file.getProjectRelativePath().equals(file.getProject().getFile(expected).getProjectRelativePath())) {
				wrong.add(file);
			}
		}
		return wrong;
	}
}
