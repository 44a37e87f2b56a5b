/*
 * Gathers diagnosis statistics for one project. setProject must be called before execute, which
 * builds a StatInfo, a RuntimeInfo and a DSPFInfo from that project and keeps them for the three
 * getters; until execute has run, the getters return null.
 */
package com.ibm.etools.webfacing.editor.stats.model;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

/**
 * Diagnosis Statistics Collector
 */
public class StatCollector {
	
	private static final String copyRight = new String("(C) Copyright IBM Corporation 1999-2003 all rights reserved");
	
	private IProject project;
	
	private IFile statFile;
	private StatInfo statInfo;
	private RuntimeInfo runtimeInfo;
	private DSPFInfo  dspfInfo;
	
	public void execute(){
		statInfo = new StatInfo(project);
		runtimeInfo = new RuntimeInfo(project);
		// Built after StatInfo because DSPFInfo takes the project definition that StatInfo loaded,
		// and that definition can be null.
		dspfInfo = new DSPFInfo(project, statInfo.getProjectDefinition());
	}
	
	public DSPFInfo getDSPFInfo(){
		return dspfInfo;
	}
	
	public RuntimeInfo getRuntimeInfo(){
		return runtimeInfo;
	}
	
	public StatInfo getStatInfo(){
		return statInfo;
	}
	
	public void setFile(IFile file){
		this.statFile = file;
	}
	
	public void setProject(IProject obj) {
		this.project = obj;	
	}
	
	
	
}
