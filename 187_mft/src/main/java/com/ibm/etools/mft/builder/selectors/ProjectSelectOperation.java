package com.ibm.etools.mft.builder.selectors;

import com.ibm.etools.mft.builder.engine.IColumn;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.ISelectOperation;

public class ProjectSelectOperation implements ISelectOperation {

	// This class and ProjectAndBuilderSelectOperation use the same 
	// logic that decides whether a document belongs to a project.
	// TODO Instead of doing String manipulation every time a row is compared, it would be 
	// better to add a String column extractProjectName(DocAbsURI)
	// to SourceFile table.
	private static final String _PLATFORM_RESOURCE = "platform:/resource/"; //$NON-NLS-1$
	private static final int _PLATFORM_RESOURCE_LENGTH = _PLATFORM_RESOURCE.length();

	private String projectName;
	private IColumn column = null;

	public ProjectSelectOperation(String pName ,IColumn c) {
		projectName = pName;
		column = c ;
	}
	
	@Override
	public boolean select(IRow row) {
		// With no column set, every row is selected, the reverse of
		// ProjectSelectFileTypeOperation.
		if (null != column) {
			String absUri = ( String)row.getColumnValue(column);
			
			if (!absUri.startsWith(_PLATFORM_RESOURCE))
				return false ;
			
			
			int projectNameLength = this.projectName.length() ;
			
			if(!absUri.regionMatches(_PLATFORM_RESOURCE_LENGTH,this.projectName,0, projectNameLength))
				return false ;
			
			// Requiring '/' after the name keeps "P" from matching project "PX", and the length
			// test keeps charAt in range.
			if(absUri.length() <= _PLATFORM_RESOURCE_LENGTH +projectNameLength
					|| absUri.charAt(_PLATFORM_RESOURCE_LENGTH +projectNameLength)!= '/')
				return false ;
		}
		return true ;
	}

	public String getProjectName() {
		return projectName ;
	}
	public void setProjectName(String name) {
		projectName = name ;
	}
	public IColumn getAbsUriColumn() {
		return column ;
	}
	public void setAbsUriColumn(IColumn col) {
		column = col ;
	}
}
