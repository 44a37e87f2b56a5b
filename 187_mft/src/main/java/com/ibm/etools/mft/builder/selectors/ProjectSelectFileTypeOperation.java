/*
 * Selects rows whose absolute URI lies inside one project, as "platform:/resource/<name>/...", and
 * ends in one of the given extensions, compared ignoring case. Plugin URIs are always rejected,
 * and with no URI column set, select returns false.
 */
package com.ibm.etools.mft.builder.selectors;

import com.ibm.etools.mft.builder.engine.IColumn;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.ISelectOperation;

public class ProjectSelectFileTypeOperation implements ISelectOperation {

	private String projectAbsUri ;
	private String[] fileExtensions ;
	private IColumn absUriColumn = null;
	
	public ProjectSelectFileTypeOperation(String pName ,IColumn c, String[] fExt) {
		// The stored prefix has no trailing slash; select checks the slash itself.
		projectAbsUri = new StringBuilder("platform:/resource/").append(pName).toString(); //$NON-NLS-1$ 
		fileExtensions = fExt ;
		absUriColumn = c ;
	}
	@Override
	public boolean select(IRow row) {
		  boolean retval = false ;
		  int l = 0 ;
		  if (null != absUriColumn) {	
			 String absUri = ( String)row.getColumnValue(absUriColumn);
			 if (absUri.startsWith("platform:/plugin")) {//$NON-NLS-1$ 
				 return false ;
			 }
			 // For project "P", "platform:/resource/P/x.esql" passes, but
			 // "platform:/resource/PQ/x" fails because the character after the prefix is 'Q', not
			 // '/'.
			 if ((absUri.startsWith(projectAbsUri)) &&
			   (absUri.length() > projectAbsUri.length()) &&
			   (absUri.charAt(projectAbsUri.length()) == '/') ) {
			    int ind = absUri.lastIndexOf('.');
			    if (ind != -1) {
			       // l is the length of the text after the last dot, so "b.esql" gives 4. Only
			       // extensions of exactly that length are compared.
			       l = absUri.length() - ind - 1;
			       for (int i = 0; i < fileExtensions.length; i++) {
				      if (l == fileExtensions[i].length()) {
				    	  if (absUri.regionMatches(true, ind + 1,
				            	                   fileExtensions[i], 0, l)) {
				    		  retval = true;
				    		  break ;
				    	  }
				      }
			       }
			    }
			 } 
		  }
		  return retval ;
	}
	public String getProjectName() {
		// Strips the prefix that the constructor and setProjectName add.
		return projectAbsUri.substring("platform:/resource/".length());//$NON-NLS-1$
	}
	public void setProjectName(String name) {
		projectAbsUri = new StringBuilder("platform:/resource/").append(name).toString(); //$NON-NLS-1$
	}
	public IColumn getAbsUriColumn() {
		return absUriColumn ;
	}
	public void setAbsUriColumn(IColumn column) {
		absUriColumn = column ;
	}
}
