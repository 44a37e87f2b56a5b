/*
 * Pairs an IFile with an expanded flag that callers can set and read; the one-argument constructor
 * leaves the flag false, and containsFile compares the held file by equals.
 */
package com.ibm.etools.sfm.language.bidi.utils;

import org.eclipse.core.resources.IFile;

public class NeoViewBidiSelection{

	private IFile res;
	boolean expand;
  
	public NeoViewBidiSelection(IFile res){
		this.res=res;
	}
	public NeoViewBidiSelection(IFile res, boolean expand){
		this.res=res;
    this.expand=expand;
	}
  
	public IFile getFile(){
		return res;
	}
  public void setExpanded(boolean expand){
    this.expand=expand;
  }
  public boolean isExpanded(){
    return expand;
  }
  public boolean containsFile(IFile file){
    return res.equals(file);
  }
}
