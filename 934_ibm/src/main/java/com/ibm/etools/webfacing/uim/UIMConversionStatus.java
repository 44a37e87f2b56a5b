/*
 * Records the outcome of converting one source member: the server, library, source file and member
 * that identify it, plus lists of external references and module info. Setters fill the
 * identifiers, the add methods append in call order, and the getters hand back the live Vectors,
 * so callers see later additions.
 */
package com.ibm.etools.webfacing.uim;

import java.util.Vector;

public class UIMConversionStatus
{
	public static final String Copyright = "(C) Copyright IBM Corp. 2000, 2002  All Rights Reserved.";


	private String serverName;
	private String libraryName;
	private String srcpfName;
	private String memberName;
	/**
	 * Both lists start empty rather than null and keep duplicates.
	 */
	private Vector vExternalRefs = new Vector();
	private Vector vModules = new Vector();


	public void setLibraryName(String libraryName)
	{
		this.libraryName = libraryName;
	}


	public void setSrcpfName(String srcpfName)
	{
		this.srcpfName = srcpfName;
	}


	public void setMemberName(String memberName)
	{
		this.memberName = memberName;
	}


	public void setServerName(String ServerName)
	{
		this.serverName = ServerName;
	}


	public String getServerName()
	{
		return serverName;
	}


	public String getLibraryName()
	{
		return libraryName;
	}


	public String getSrcpfName()
	{
		return srcpfName;
	}


	public String getMemberName()
	{
		return memberName;
	}


	public Vector getModules()
	{
		return vModules;
	}


	public Vector getExternals()
	{
		return vExternalRefs;
	}


	public void addExternalRef(String ext)
	{
		vExternalRefs.addElement(ext);
	}


	public void addModule(UIMModuleInfo info)
	{
		vModules.addElement(info);
	}

}
