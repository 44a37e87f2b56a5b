/*
 * Looks up one database field on a remote server from a slash-separated path of host, library,
 * file, record and field. It then keeps that field's type, size, usage and edit settings for later
 * reading. `getFieldData` must run first: it splits the path into the five string fields, finds
 * the matching configured connection by host name and lists fields through a filter built from the
 * parts. It copies the attributes of the entry whose internal name equals the field part. It also
 * has the attributes page convert the type and load validity keywords. The getters only return
 * what the last `getFieldData` call stored, or the defaults if it found nothing.
 */
package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.as400.access.AS400;
import com.ibm.etools.iseries.comm.ISeriesListFields;
import com.ibm.etools.iseries.comm.filters.ISeriesFieldFilterString;
import com.ibm.etools.iseries.comm.interfaces.ISeriesHostFieldBasic;
import com.ibm.etools.iseries.core.api.ISeriesConnection;
import com.ibm.etools.iseries.core.api.ISeriesFile;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pages.DataAttributesPage;

import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.swt.widgets.Shell;

/**
 * This class provides support for synchronizing Data Base Reference
 * (DBRef) values with the tag values. It parses a DBRef path of the
 * form host/library/file/record/field and retrieves the attributes
 * of that field from the server.
*/

public class DBRefSynchronize {
	final public static String Copyright =
		"(C) Copyright Example Vendor 2002, 2004  All Rights Reserved.";

	/**
	 * parentshell of the caller
	 */
	private Shell shell = null;
	
	/**
	 * The host name value's field
	 */
	private String hostName="";
	
	/**
	 * The library field value
	 */
	private String library="";
	
	/**
	 * The file name field value
	 */
	private String fileName="";
	
	/**
	 * The record name field value
	 */
	private String record="";

	/**
	 * The field 
	 */
	private String field="";

	/**
	 * Instance of DataAttributes Page
	 */
	private DataAttributesPage avPage;
	
	/**
	 * The data type of a variable. 
	 */
	private int	dataType = 0;

	/**
	 * The character data type value
	 */
	private char dtype = 'A';

	/**
	 * The length of a variable. 
	 */
	private int	length = 0;

	/**
	 * The decimal value. 
	 */
	private int	decimal = 0;

	/**
	 * The digits value. 
	 */	
	private int digits = 0;

	/**
	 * The usage value. 
	 */	
	private char usage = 'I';
	
	/**
	 * Whether the floating point is single precision or double precision
	 */
	private boolean isDoublePrecision = true;

	/**
	 * EditCode field values. 
	 */	
	private String	editcode  	= "";

	/**
	 * EditParm field values. 
	 */	
	private String	editparm	= "";

	/**
	 * EditWord field values. 
	 */	
   private String	editword  	= "";

	/**
	* DBRefSynchronize constructor
	* @param aShell The parentShell of the caller
	* @param avPage The instance of DataAttributesPage
	*/
	public DBRefSynchronize( Shell aShell, DataAttributesPage avPage) {
		// The shell is passed to the connection and file lookups and used as the parent of every
		// message shown by `getFieldData`.
		this.shell = aShell;
		this.avPage = avPage;
	}

	/**
	 * Compares host names without regard to case and takes the first configured connection that
	 * matches. It returns null when none matches.
	 */
	public com.ibm.as400.access.AS400 getServer(String as400system)
		throws Exception {
			ISeriesConnection []systems = null;
			AS400 as400Sys = null;

			systems = ISeriesConnection.getConnections();

			for(int i=0; i<systems.length; i++) {
				if(as400system.equalsIgnoreCase(systems[i].getHostName())) {
					as400Sys = systems[i].getAS400ToolboxObject(shell);
					break;
				}
			}

		return as400Sys;
	}	

	/**
	 * Same host matching as `getServer`, but returns the connection itself, which `getFieldData`
	 * needs to open the file.
	 */
	public ISeriesConnection getConnection(String as400system)
		throws Exception {
			ISeriesConnection []systems = null;
			ISeriesConnection as400Sys = null;

			systems = ISeriesConnection.getConnections();

			for(int i=0; i<systems.length; i++) {
				if(as400system.equalsIgnoreCase(systems[i].getHostName())) {
					as400Sys = systems[i];
					break;
				}
			}

		return as400Sys;
	}	
	
	/**
	 * Splits on '/' into host, library, file, record and field, in that order. For example,
	 * "H/L/F/R/X" gives host "H" and field "X". StringTokenizer drops empty tokens, so "H//F"
	 * yields only two parts.
	 */
	private void parseDBRefPath( String DBRefPath ) {

		String strPath[] = new String[5];
		StringTokenizer stPath = new StringTokenizer( DBRefPath );
		strPath[0] = stPath.nextToken("/");
		int i = 1;
		while( stPath.hasMoreTokens() ){
			strPath[i++] = stPath.nextToken("/");
		}

		this.hostName = strPath[0];
		this.library = strPath[1];
		this.fileName = strPath[2];
		this.record = strPath[3];
		this.field = strPath[4];
	}

	/**
	 * Returns true without contacting the server if any of the five parts is empty. It also
	 * returns true after a lookup that finds no field, and false only when an exception is caught.
	 */
	public boolean getFieldData( String DBRefPath ) {
		this.parseDBRefPath( DBRefPath );

		if ( hostName.length() == 0 ||
			 library.length() == 0 ||
			 fileName.length() == 0 ||		
			 record.length() == 0 || 
			 field.length() == 0) return true;
	
		try {				
			ISeriesListFields as400ListFlds = new ISeriesListFields(this.getServer(hostName));
			as400ListFlds.setListType(1); 	
			ISeriesFieldFilterString filterStr = new ISeriesFieldFilterString();
			filterStr.setLibrary(library);
			filterStr.setFile(this.fileName);
			filterStr.setRecord(this.record);
			filterStr.setField(this.field);
			List fldVector = as400ListFlds.getList(filterStr);
			
			ISeriesHostFieldBasic fldBasic = null;
			int i = 0;
			boolean found = false;
			// Stops at the first entry whose internal name exactly equals the field part; later
			// entries are not read.
			while(i < fldVector.size()) {
				fldBasic = (ISeriesHostFieldBasic)fldVector.get(i);
				if (fldBasic.getInternalName().equals(field)) {
					found = true;

					this.dtype = fldBasic.getDataType();
					this.length = fldBasic.getLength();
					// For type 'F' the stored length is the server length plus 7. For example, a
					// length of 8 becomes 15.
					if( this.dtype == 'F' ) 
						this.length = fldBasic.getLength() + 7;
					this.decimal = fldBasic.getDecimalPosition();
					this.usage = fldBasic.getUse();
					this.digits = fldBasic.getDigits();
					this.editcode = fldBasic.getEditCode();
					this.editword = fldBasic.getEditWord();
					isDoublePrecision = fldBasic.isDoublePrecision();
					
					String editing = fldBasic.getEditCode();
					this.editword = fldBasic.getEditWord();

					// A non-empty edit code is split: its first character becomes `editcode` and
					// the rest becomes `editparm`. For example, "AB" gives "A" and "B". With a
					// one-character code, `editparm` keeps its earlier value.
					if (editing != null && !"".equals(editing)) {  
						this.editcode = new StringBuffer().append(editing.charAt(0)).toString();
						if (editing.length() > 1 ) {
							this.editparm = editing.substring( 1 );
						}
					}

					// Changes state on the attributes page as well as here: the page converts the
					// one-letter type into `dataType` and receives the validity keywords for this
					// record and field.
					ISeriesFile iSeriesFile = this.getConnection( hostName ).getISeriesFile( shell,this.library,this.fileName );
					this.dataType = this.avPage.convertAS400FieldDataType( this.dtype );
					this.avPage.getValidityKeywords( iSeriesFile, record, field, this.dataType, decimal );
					break;
				}
				else {
					i++;
				}
			}
			// A missing field is reported with message IWCL0007, but the method still returns true
			// and the attribute fields keep their earlier values.
			if (!found) {
				IWCLPlugin.displayMessage(
					shell,
					"IWCL0007",
					new java.lang.Object[] { DBRefPath },
					true);
			}
		} catch(Exception e ) {

			// Any failure in the lookup is logged and shown with the path and the exception text.
			// Attributes copied before the failure stay set.
			IWCLPlugin.logExceptionError("IWCL0002", e);
			IWCLPlugin.displayMessage(
				shell,
				"IWCL0002",
				new java.lang.Object[] { DBRefPath, e.toString() },
				true);
			return false;
		}
		
		return true;		
	}

	public String getLibrary() {
		return this.library;	
	}

	public String getFileName() {
		return this.fileName;	
	}

	public String getRecord() {
		return this.record;	
	}

	public String getField() {
		return this.field;	
	}

	public int getDataType() {
		return this.dataType;
	}

	public char getUsage() {
		return this.usage;
	}

	public int getLength() {
		return this.length;
	}
	
	public int getDecimal() {
		return this.decimal;
	}
	
	public int getDigits() {
		return this.digits;
	}
	
	public boolean getIsDoublePrecision(){
		return this.isDoublePrecision; 
	}
	
	public String getEditCode() {
		return this.editcode;
	}
	
	public String getEditParm() {
		return this.editparm;
	}
	
	public String getEditWord() {
		return this.editword;
	}

}
