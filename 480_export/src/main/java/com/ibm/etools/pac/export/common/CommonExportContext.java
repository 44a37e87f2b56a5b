/*
 * Holds the state shared by one export run: the connection copy, target project, location, owning
 * query, current library and the registry of entities already transformed.
 * CommonExportQuery.process builds one per run, fills its special-character table and updates the
 * library before each element is transformed. Its main logic maps entity codes through that table,
 * character by character, unless conversion was turned off at construction.
 */
package com.ibm.etools.pac.export.common;

import com.ibm.etools.pac.model.PACConnection;
import com.ibm.pdp.explorer.model.PTLocation;
import com.ibm.vap.metamodel.Library;

import org.eclipse.core.resources.IProject;

public class CommonExportContext {

	private TransformedEntities alreadTransformedEntitites;

	private IProject project;

	private boolean isDependentEntitiesExport;

	private PACConnection connection;

	private Library library;

	private PTLocation location;

	private CommonExportQuery query;

	/**
	 * Rows of two characters: index 0 is the character to find and index 1 its replacement; null
	 * means no mapping at all.
	 */
	private char[][] specialCharacters;

	/**
	 * When false, getCodeWithoutSpecialCharacters returns codes unchanged; the query passes false
	 * for exports that come from a PT edit.
	 */
	boolean specialCharacterConvertion = true;

	private boolean onlyFirstDespendent;

	public CommonExportContext(PACConnection connection,
			TransformedEntities alreadTransformedEntitites, IProject project,
			boolean isDependentEntitiesExport, PTLocation location,
			CommonExportQuery query, boolean specialCharacterConvertion) {
		this.location = location;
		this.connection = connection;
		this.alreadTransformedEntitites = alreadTransformedEntitites;
		this.project = project;
		this.isDependentEntitiesExport = isDependentEntitiesExport;
		this.query = query;
		this.specialCharacterConvertion = specialCharacterConvertion;
	}

	TransformedEntities getAlreadyTransformedEntities() {
		return alreadTransformedEntitites;
	}

	void setAlreadyTransformedEntitites(TransformedEntities alreadTransformedEntitites) {
		this.alreadTransformedEntitites = alreadTransformedEntitites;
	}

	boolean isDependentEntitiesExport() {
		return isDependentEntitiesExport;
	}

	boolean isOnlyFirstDependent() {
		return onlyFirstDespendent;
	}

	void setDependentEntitiesExport(boolean isDependentEntitiesExport) {
		this.isDependentEntitiesExport = isDependentEntitiesExport;
	}

	void setOnlyFirstDependent(boolean onlyFirstDespendent) {
		this.onlyFirstDespendent = onlyFirstDespendent;
	}

	IProject getProject() {
		return project;
	}

	String getProjectName() {
		return project.getName();
	}

	void setProject(IProject project) {
		this.project = project;
	}

	PACConnection getConnection() {
		return connection;
	}

	public CommonExportQuery getExportQuery() {
		return query;
	}


	Library getLibrary() {
		return library;
	}

	public PTLocation getLocation() {
		return location;
	}

	public void setLibrary(Library library) {
		this.library = library;
	}

	public void setSpecialCharacters(char[][] specialCharacters) {
		this.specialCharacters = specialCharacters;
	}

	/**
	 * Linear scan that returns the replacement from the first row whose first character equals c,
	 * or c itself when no row matches or no table is set; each row needs at least two entries.
	 */
	private char getSpecialCharacterReplacementFor(char c) {
		if (specialCharacters == null) {
			return c;
		}
		int n = specialCharacters.length;
		for (int i = 0; i < n; i++) {
			if (specialCharacters[i][0] == c) {
				return specialCharacters[i][1];
			}
		}
		return c;
	}

	/**
	 * Copies only once a character actually changes, so an unchanged code comes back as the same
	 * String instance. With the table {'-','_'}, "AB-C" keeps positions 0 and 1, at position 2 the
	 * buffer starts as "AB" plus '_', then 'C' is appended, giving "AB_C". A replacement is not
	 * mapped a second time.
	 */
	public String getCodeWithoutSpecialCharacters(String pCode) {
		if (!specialCharacterConvertion) {
			return pCode;
		}
		if (pCode == null) {
			return null;
		} else if (pCode.length() == 0) {
			return pCode;
		}
		int l = pCode.length();
		boolean different = false;
		StringBuilder buf = null;
		for (int i = 0; i < l; i++) {
			char c0 = pCode.charAt(i);
			char c1 = getSpecialCharacterReplacementFor(c0);
			if (different) {
				buf.append(c1);
			} else if (c0 != c1) {
				different = true;
				buf = new StringBuilder();
				if (i != 0) {
					buf.append(pCode.substring(0, i));
				}
				buf.append(c1);
			} else {
				// nothing to do, we haven't needed to create a 2nd string yet
			}
		}
		if (different) {
			return buf.toString(); 
		} else {
			return pCode;
		}
	}

	/**
	 * Returns true whatever setConvertAllSegments was given, since that setter stores nothing.
	 */
	public boolean isConvertAllSegments() {
		return true;
	}
	
	public void setConvertAllSegments(boolean convertAllSegments) {
	}

}
