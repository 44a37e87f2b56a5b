/*
 * Stores file-to-file links as rows of two string columns, an up URI and a down URI. The two add
 * methods take the same pair from either end and insert a row only when no row with that exact
 * pair exists, sharing one pair of where/value arrays for the lookup. Project cleanup deletes rows
 * through a select operation that matches a project by the path right after the resource protocol
 * prefix in either column.
 */
package com.ibm.etools.mft.builder.model;

import com.ibm.etools.mft.builder.engine.IColumn;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.ISchema;
import com.ibm.etools.mft.builder.engine.ISelectOperation;
import com.ibm.etools.mft.builder.engine.impl.BaseTable;
import com.ibm.etools.mft.builder.engine.impl.DefaultRow;
import com.ibm.etools.mft.builder.engine.impl.column.SingletonStringColumn;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;

import org.eclipse.core.resources.IProject;

public class DependencyTable extends BaseTable implements IDependencyGraphConstants {

    static public final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26"
            + " (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved."
            + " US Government Users Restricted Rights - Use,duplication or disclosure"
            + " restricted by GSA ADP Schedule Contract with Example Corp.";


    /**
     * Row filter for deleteRows: a row is chosen when either its down or its up URI lies inside
     * the named project.
     */
    public class DependencyProjectSelectOperation implements ISelectOperation {
        public DependencyProjectSelectOperation(String pName) {
            projectName = pName;
	        projectNameLength = projectName.length();
	    }

        public boolean select( IRow row ) {
        	String downAbsUri;
        	downAbsUri = (String)row.getColumnValue(DOWN_ABSOLUTE_URI_COLUMN);
        	// The name must follow a '/' at the end of the protocol prefix, and the length check
        	// before charAt keeps a URI that ends right after the name from throwing and from
        	// matching.
        	if (downAbsUri.startsWith("platform:/resource") 
        	        && downAbsUri.charAt(PlatformProtocol.PROTOCOL_RESOURCE_LENGTH)=='/'
        	        && downAbsUri.regionMatches(PlatformProtocol.PROTOCOL_RESOURCE_LENGTH+1, projectName, 0, projectNameLength)) {
        	        
              int downAbsUriLength = downAbsUri.length();
              int lastSlashOffset = PlatformProtocol.PROTOCOL_RESOURCE_LENGTH + projectNameLength +1;
              	// Requiring '/' after the name stops project P from matching a path under project
              	// P2.
              	if (downAbsUriLength > lastSlashOffset && (downAbsUri.charAt(lastSlashOffset)=='/')) {
                    return true;
                }
        	}
        	
        	// Reached only when the down URI did not match, so a row survives only if neither end
        	// is in the project.
        	String upAbsUri;
        	upAbsUri = (String)row.getColumnValue(UP_ABSOLUTE_URI_COLUMN);
        	if (upAbsUri.startsWith("platform:/resource") 
        	        && upAbsUri.charAt(PlatformProtocol.PROTOCOL_RESOURCE_LENGTH)=='/'
        	        && upAbsUri.regionMatches(PlatformProtocol.PROTOCOL_RESOURCE_LENGTH+1, projectName, 0, projectNameLength)) {
        	        
              int upAbsUriLength = upAbsUri.length();
              int lastSlashOffset = PlatformProtocol.PROTOCOL_RESOURCE_LENGTH + projectNameLength +1;
              	if (upAbsUriLength > lastSlashOffset && (upAbsUri.charAt(lastSlashOffset)=='/')) {
                    return true;
                }
        	}

        	return false;
        }
	    public String getProjectName() { return projectName; }
	    public void setProjectName( String name ) {
	        projectName = name;
	        // keep the cached length in step with the name used by select
	        projectNameLength = name != null ? name.length() : 0;
	    }

	    private String projectName;
	    private int projectNameLength;
	}

	public DependencyTable( ISchema schema ) {
	    super(schema, DEPENDENCY_TABLE_NAME);
	    DOWN_ABSOLUTE_URI_COLUMN = new SingletonStringColumn(this, DOWN_ABSOLUTE_URI_COLUMN_NAME, false);
	    UP_ABSOLUTE_URI_COLUMN = new SingletonStringColumn(this, UP_ABSOLUTE_URI_COLUMN_NAME, false);
	}
	
    public void clearProjectData( IProject project ) {
        deleteRows(new DependencyProjectSelectOperation(project.getName()));
    }

	
	/**
	 * Shared by both add methods: each call writes both slots before selectRows, as down URI then
	 * up URI.
	 */
	String where[] = { DOWN_ABSOLUTE_URI_COLUMN_NAME, UP_ABSOLUTE_URI_COLUMN_NAME };
	String value[] = new String[2];
	public void addDownDependency( String fileAbsUri, String downAbsUri ) {
	    value[0] = downAbsUri;
	    value[1] = fileAbsUri;
	    IRow[] matchingRows = selectRows(where, value);
	    if (matchingRows.length==0) {
	        IRow changedFile_downRow = new DefaultRow(this);
			changedFile_downRow.setColumnValue(UP_ABSOLUTE_URI_COLUMN, fileAbsUri);
			changedFile_downRow.setColumnValue(DOWN_ABSOLUTE_URI_COLUMN, downAbsUri);

			insert(changedFile_downRow);
		}
	}
	
	/**
	 * Stores the same orientation as addDownDependency with the roles swapped:
	 * addDownDependency(A, B) and addUpDependency(B, A) both describe the row up=A, down=B, so the
	 * second call finds it and inserts nothing.
	 */
	public void addUpDependency( String fileAbsUri, String upAbsUri ) {
	    value[0] = fileAbsUri;
	    value[1] = upAbsUri;
	    IRow[] matchingRows = selectRows(where, value);
	    if (matchingRows.length==0) {
	        IRow changedFile_upRow = new DefaultRow(this);
			changedFile_upRow.setColumnValue(UP_ABSOLUTE_URI_COLUMN, upAbsUri);
			changedFile_upRow.setColumnValue(DOWN_ABSOLUTE_URI_COLUMN, fileAbsUri);

			insert(changedFile_upRow);
		}
	}
	
    public final IColumn DOWN_ABSOLUTE_URI_COLUMN; 
    public final IColumn UP_ABSOLUTE_URI_COLUMN;
}
