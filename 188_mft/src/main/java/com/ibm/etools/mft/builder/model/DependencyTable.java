package com.ibm.etools.mft.builder.model;

import com.ibm.etools.mft.builder.engine.IColumn;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.ISchema;
import com.ibm.etools.mft.builder.engine.ISelectOperation;
import com.ibm.etools.mft.builder.engine.impl.BaseTable;
import com.ibm.etools.mft.builder.engine.impl.DefaultRow;
import com.ibm.etools.mft.builder.engine.impl.column.SingletonStringColumn;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;

/**
 * A table that records dependencies between resources as pairs of
 * up and down absolute URIs.
 */
public class DependencyTable extends BaseTable implements IDependencyGraphConstants
{
	
	public final static String copyright =
		 "Licensed Material - Property of Exemplar 5724-E11, 5724-E26 (c)Copyright Exemplar Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Exemplar Corp."; //$NON-NLS-1$

	
    /**
     * The columns holding the absolute URIs of the down and up ends of a dependency.
     */
    public final IColumn DOWN_ABSOLUTE_URI_COLUMN = new SingletonStringColumn(this, DOWN_ABSOLUTE_URI_COLUMN_NAME, false);
    public final IColumn UP_ABSOLUTE_URI_COLUMN = new SingletonStringColumn(this, UP_ABSOLUTE_URI_COLUMN_NAME, false);

    /**
     * Deletes all rows whose up or down URI lies in the given project.
     * 
     * @param proj the project whose data is cleared
     */
    public void clearProjectData(final IProject proj)
    {
    	deleteRows(new DependencyProjectSelectOperation(proj.getName()));
    }
    

        
    /**
     * @param s a <code>Schema</code> that this <code>Table</code>
     * will be contained in.
     */
    public DependencyTable(ISchema s)
    {
        super(s, DEPENDENCY_TABLE_NAME);
    }

    /**
     * This is the array of column names from which Select operations
     * can be made.
     */
    String where[] = {DOWN_ABSOLUTE_URI_COLUMN_NAME, UP_ABSOLUTE_URI_COLUMN_NAME};
    
    /**
     * This is the array of column values in which Select operations
     * can be made.
     */
    String value[] = new String[2];
    
    /**
     * Inject appropriate data into this table based on a pair of URIs,
     * where 1 is an immediate group downdependency of another.
     * 
     * @param up
     * @param down
     */
    public void addDownDependency(String up, String down){

    	// Order matches where[]: index 0 is the down URI, index 1 the up URI.
    	value[0] = down;
    	value[1] = up;
    	// Only inserts when no row already has this exact down and up pair, so repeated calls
    	// leave a single row.
    	IRow[] rows = selectRows(where, value);
    	if (rows.length == 0) {
 
        	IRow row = new DefaultRow(this);
        	row.setColumnValue(UP_ABSOLUTE_URI_COLUMN, up);
        	row.setColumnValue(DOWN_ABSOLUTE_URI_COLUMN, down);
        	insert(row);
    	}


    }
    
    /**
     * Inject appropriate data into this table based on a pair of URIs,
     * where 1 is an immediate group downdependency of another.
     * 
     * @param down
     * @param up
     */
    public void addUpDependency(String down, String up){
    	
    	// Same check and insert as addDownDependency, with the arguments in the other order.
    	value[0] = down;
    	value[1] = up;
    	IRow[] rows = selectRows(where, value);
    	if (rows.length == 0) {
 
        	IRow row = new DefaultRow(this);
        	row.setColumnValue(UP_ABSOLUTE_URI_COLUMN, up);
        	row.setColumnValue(DOWN_ABSOLUTE_URI_COLUMN, down);
        	insert(row);
    	}
    }
    

	/**
	 * Delete broken resource references
	 */
	public void updateTable(){

		// Only rows whose up URI is a workspace resource URI are checked; other schemes are left
		// untouched.
		IRow[] brokenWorkspaceRows = this.selectRows(
				new ISelectOperation(){
					public boolean select(IRow row){
						Object val = row.getColumnValue(UP_ABSOLUTE_URI_COLUMN);
						if((val instanceof String) && ((String)val).startsWith("platform:/resource")) //$NON-NLS-1$
							return true;
						else
							return false;
					}
				}
		);

		for(int i=0; i<brokenWorkspaceRows.length; i++){
			Object val = brokenWorkspaceRows[i].getColumnValue(UP_ABSOLUTE_URI_COLUMN);
			if(val instanceof String){
				try {  
		            URI uri = URI.createURI((String)val);
		            if (uri != null) {  
		                IFile file = PlatformProtocol.getWorkspaceFile(uri);  
		                // A row is deleted when its up file is missing or not accessible; rows
		                // whose URI cannot be parsed are kept.
		                if ( file == null || !file.isAccessible()) {
		        			this.deleteRow(brokenWorkspaceRows[i]);
		                }
		            }
		        } catch (IllegalArgumentException e) {
		            // do nothing if there is an error in URI creation
		        }
			}
		}

	}
    
    
    
    
    
    
    /** 
	 * <code>ISelectOperation</code> for selecting rows by the
	 * project of the resource at the up or down end of a dependency link.
     */
    public class DependencyProjectSelectOperation implements ISelectOperation {

		private String projectName;
		private int projectNameLength;
		
		/**
		 * Constructor for ISelectOperation to select rows with
		 * a project of the resource at the up or down end of a dependency link.
		 * @param projectName the name of a project.
		 */
		public DependencyProjectSelectOperation(String projectName) {
			this.projectName = projectName;
			// The length is fixed here; setProjectName does not update it, so changing the name
			// later makes matching use the old length.
			this.projectNameLength = this.projectName.length();
		}
		
		/**
		 * Called by table methods for selecting/deleting
		 */
		public boolean select(IRow row) {
			// Both URI columns must hold non null Strings, or this throws.
			String uri = (String)row.getColumnValue(DOWN_ABSOLUTE_URI_COLUMN);
			
			// Does down URI start with "platform:/resource/" and match this project?
			if ( uri.startsWith("platform:/resource") && //$NON-NLS-1$
				 uri.charAt(PlatformProtocol.PROTOCOL_RESOURCE_LENGTH) == '/' &&
				 uri.regionMatches(PlatformProtocol.PROTOCOL_RESOURCE_LENGTH + 1, projectName, 0, projectNameLength) &&
				 uri.length() > PlatformProtocol.PROTOCOL_RESOURCE_LENGTH + 1 + projectNameLength &&
				 uri.charAt(PlatformProtocol.PROTOCOL_RESOURCE_LENGTH + 1 + projectNameLength) == '/' ) {
				return true;
			}

			uri = (String)row.getColumnValue(UP_ABSOLUTE_URI_COLUMN);
			
			// Does up URI start with "platform:/resource/" and match this project?
			if (
			      uri.startsWith("platform:/resource") && //$NON-NLS-1$
				  uri.charAt(PlatformProtocol.PROTOCOL_RESOURCE_LENGTH) == '/' &&
				  uri.regionMatches(PlatformProtocol.PROTOCOL_RESOURCE_LENGTH + 1, projectName, 0, projectNameLength) &&
				  uri.length() > (PlatformProtocol.PROTOCOL_RESOURCE_LENGTH + 1 + projectNameLength) &&
				  uri.charAt(PlatformProtocol.PROTOCOL_RESOURCE_LENGTH + 1 + projectNameLength) == '/' ) {
				return true;
			}
			return false;
		}

		public String getProjectName() {
			return this.projectName;
		}
		
		public void setProjectName(String projectName) {
			this.projectName = projectName;
		}
    }	
}
