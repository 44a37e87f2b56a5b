/*
 * Mutable record of one program call, holding the called name, its location, the source artifact
 * it came from, whether the path was qualified and the line number, all filled in through setters.
 */
package com.ibm.etools.iseries.application.collector;

import com.ibm.etools.systems.app.model.Artifact;

public class ProgramCallEntry 
{
	public static final String copyright = "\ufffd Copyright Example Corporation 2003, 2006."; //$NON-NLS-1$

	private String name;
	private String location;
	private Artifact source;
	private boolean qualifiedPath;
	private int lineno;
	
	public int getLineno() {
		return lineno;
	}
	public void setLineno(int pos) {
		this.lineno = pos;
	}
	
	public String getLocation() {
		return location;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public String getName() {
		return name;
	}
	public void setName(String program) {
		this.name = program;
	}
	public boolean isQualifiedPath() {
		return qualifiedPath;
	}
	public void setQualifiedPath(boolean qualifiedPath) {
		this.qualifiedPath = qualifiedPath;
	}
	
	public Artifact getSource() {
		return source;
	}
	
	public void setSource(Artifact source) {
		this.source = source;
	}
	
	/**
	 * Entries match when line number, name and location are equal and both refer to the very same
	 * source artifact object; the qualified-path flag is not compared, so entries differing only
	 * in it are equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof ProgramCallEntry) {
			if (lineno == ((ProgramCallEntry)obj).getLineno() &&
				source == ((ProgramCallEntry)obj).getSource() &&
				name.equals(((ProgramCallEntry)obj).getName()) &&
				location.equals(((ProgramCallEntry)obj).getLocation())) {
				return true;
			}
		}
		return false;
	}
	
}
