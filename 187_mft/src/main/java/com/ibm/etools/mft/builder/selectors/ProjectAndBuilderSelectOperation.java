package com.ibm.etools.mft.builder.selectors;

import com.ibm.etools.mft.builder.engine.IColumn;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.ISelectOperation;

public class ProjectAndBuilderSelectOperation implements ISelectOperation {

	// This class and ProjectSelectOperation use the same 
	// logic that decides whether a document belongs to a project.
	// TODO Instead of doing String manipulation every time a row is compared, it would be 
	// better to add a String column extractProjectName(DocAbsURI)
	// to SourceFile table.
	private static final String _PLATFORM_RESOURCE = "platform:/resource/"; //$NON-NLS-1$
	private static final int _PLATFORM_RESOURCE_LENGTH = _PLATFORM_RESOURCE.length();

	private final IColumn builderIdCol;
	private final String builderId;
	private final String projectName;
	private final IColumn docAbsUriCol;
	
	
	public ProjectAndBuilderSelectOperation(IColumn builderIdCol, String builderId, String projName, IColumn docAbsUriCol) {
		if (builderIdCol == null)
			throw new NullPointerException("builderIdCol"); //$NON-NLS-1$
		if (builderId == null)
			throw new NullPointerException("builderId"); //$NON-NLS-1$
		if (projName == null)
			throw new NullPointerException("projName"); //$NON-NLS-1$
		if (docAbsUriCol == null)
			throw new NullPointerException("docAbsUriCol"); //$NON-NLS-1$
			
		this.builderIdCol = builderIdCol;
		this.builderId = builderId;
		this.projectName = projName;
		this.docAbsUriCol = docAbsUriCol;
	}
	
	@Override
	public boolean select(IRow row) {
		
		String bid = (String) row.getColumnValue(this.builderIdCol);
		
		// builderId is never null, so a null column value does not throw
		if(!this.builderId.equals(bid))
			return false ;
		
		
		// A null document URI here throws, unlike the builder id check.
		String absUri = (String) row.getColumnValue(this.docAbsUriCol);
		
		if (!absUri.startsWith(_PLATFORM_RESOURCE))
			return false ;
		
		
		int projectNameLength = this.projectName.length() ;
		
		// The project name must follow the prefix exactly and then be followed by '/', so project
		// "P" does not match "platform:/resource/PX/a".
		if(!absUri.regionMatches(_PLATFORM_RESOURCE_LENGTH,this.projectName,0, projectNameLength))
			return false ;
		
		// The length test guards charAt against a URI that ends right after the project name, e.g.
		// "platform:/resource/P".
		if(absUri.length() <= _PLATFORM_RESOURCE_LENGTH +projectNameLength
				|| absUri.charAt(_PLATFORM_RESOURCE_LENGTH +projectNameLength)!= '/')
			return false ;
		
		return true ;
	}
}
