/*
 * Holds one DADX group's twelve settings as public strings and copies them between a
 * group.properties file and a DadxGroupElement of the admin model. readFromFile and
 * readFromElement fill the fields, and writeToFile and writeToElement copy them out, so values
 * travel from file to data to element or from element to data to file. The file keys differ from
 * the element property names (for example "dbURL" against "dburl"), and this class translates
 * between them. Fields start null, and isIdentical and writeToFile need every field non-null, so
 * setDefaults, a read or the copy constructor must run first.
 */
package com.ibm.etools.webservice.consumption.dadx.admin;

import com.ibm.etools.webservice.consumption.dadx.admin.model.DadxGroupElement;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import com.ibm.etools.webservice.command.StatusMonitor;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.consumption.plugin.Log;
import com.ibm.etools.webservice.context.TransientResourceContext;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Mutable holder for a DADX group's settings, mirroring the keys of group.properties. All values
 * are kept as strings.
 */
public class DadxGroupData {


	// keys for DADX group file
	private static final String contextfactory_ = "initialContextFactory";
	/**
	 * Properties keys are case-sensitive, so these spellings must match the file exactly; a key
	 * spelled differently counts as absent and the field keeps its default.
	 */
	private static final String datasource_ = "datasourceJNDI";
	private static final String dbdriver_ = "dbDriver";
	private static final String dburl_ = "dbURL";
	private static final String userid_ = "userID";
	private static final String password_ = "password";
	private static final String namespacetable_ = "namespaceTable";
	private static final String autoreload_ = "autoReload";
	private static final String reloadinterval_ = "reloadIntervalSeconds";
	private static final String groupNamespaceUri_ = "groupNamespaceUri";
	private static final String enableXmlClob_ = "enableXmlClob";
	private static final String useDocumentStyle_ = "useDocumentStyle";

	
	// fields for DADX group
	public String contextfactory;
	public String datasource;
	public String dbdriver;
	public String dburl;
	public String userid;
	public String password;
	public String namespacetable;
	public String autoreload;
	public String reloadinterval;
	public String groupNamespaceUri;
	public String enableXmlClob;
	public String useDocumentStyle;
	
	
	/**
	 * DadxGroupData constructor.
	 */
	public DadxGroupData() {
		super();
	}

	
	/**
	 * @param oldGroup
	 */
	public DadxGroupData(DadxGroupData oldGroup) {
		// Strings are immutable, so copying the references gives an independent copy: assigning a
		// field on either object later does not affect the other.
		this.contextfactory = oldGroup.contextfactory;
		this.datasource = oldGroup.datasource;
		this.dbdriver = oldGroup.dbdriver;
		this.dburl = oldGroup.dburl;
		this.userid = oldGroup.userid;
		this.password = oldGroup.password;
		this.namespacetable = oldGroup.namespacetable;
		this.autoreload = oldGroup.autoreload;
		this.reloadinterval = oldGroup.reloadinterval;
		this.groupNamespaceUri = oldGroup.groupNamespaceUri;
		this.enableXmlClob = oldGroup.enableXmlClob;
		this.useDocumentStyle = oldGroup.useDocumentStyle;
	}
	
	/**
	 * @param group
	 */
	public boolean isIdentical(DadxGroupData group) {
		// Compares all twelve fields with String.equals, in order, and stops at the first
		// difference. A null field on this object throws NullPointerException, while a null field
		// on the argument only compares unequal; a null argument also throws.
		if( this.contextfactory.equals(group.contextfactory) &&
			this.datasource.equals(group.datasource) &&
			this.dbdriver.equals(group.dbdriver) &&
			this.dburl.equals(group.dburl) &&
			this.userid.equals(group.userid) &&
			this.password.equals(group.password) &&
			this.namespacetable.equals(group.namespacetable) &&
			this.autoreload.equals(group.autoreload) && 
			this.reloadinterval.equals(group.reloadinterval) && 
			this.groupNamespaceUri.equals(group.groupNamespaceUri) && 
			this.enableXmlClob.equals(group.enableXmlClob) &&
			this.useDocumentStyle.equals(group.useDocumentStyle) )
			 { return true; }		
		return false;
	}
	/**
	 * @param groupProperties
	 */
	public void readFromFile(IFile groupProperties) {
		InputStream stream = null;
		Properties props = null;
		// Defaults are set before reading so that any key missing from the file falls back to them
		// through getString.
		setDefaults();
		try {
			stream = groupProperties.getContents(true);

			props = new Properties();
			// Example: a file holding only dbURL=jdbc:db2:SAMPLE sets dburl to that value, while
			// reloadinterval stays "5" and dbdriver keeps the DB2 driver default.
			props.load(stream);

		}
		catch (Exception exc) {
			// On any failure to open or parse the file, the fields are left at the defaults just
			// set, and the method returns without raising anything.
			Log.write(this, "readFromFile", 4, exc);
			return;
		}

		// Each field is passed as its own fallback, and it still holds the default from
		// setDefaults.
		contextfactory = this.getString(props, contextfactory, contextfactory_);
		datasource = this.getString(props, datasource, datasource_);
		dbdriver = this.getString(props, dbdriver, dbdriver_);
		dburl = this.getString(props, dburl, dburl_);
		userid = this.getString(props, userid, userid_);
		password = this.getString(props, password, password_);
		namespacetable = this.getString(props, namespacetable, namespacetable_);
		autoreload = this.getString(props, autoreload, autoreload_);
		reloadinterval = this.getString(props, reloadinterval, reloadinterval_);
		groupNamespaceUri = this.getString(props, groupNamespaceUri, groupNamespaceUri_);
		enableXmlClob = this.getString(props, enableXmlClob, enableXmlClob_);
		useDocumentStyle = this.getString(props, useDocumentStyle, useDocumentStyle_);
		
		// Logs only the namespace URI, not the credentials.
		Log.write(this, "readFromFile", 0, "Reading: groupnamespace=" + groupNamespaceUri);
		// The stream is closed only on the success path.
		try {
			stream.close();
		}
		catch (IOException exc) {
			Log.write(this, "readFromFile", 4, exc);
		}
	}

	/**
	 * @param props
	 * @param defaultValue
	 * @param key
	 * @return The property with the key.  If no such property exists, then the default value is returned
	 */
	private String getString(Properties props, String defaultValue, String key) {
		// The default is used only when the key is absent; a line such as "userID=" yields an
		// empty string, not the default.
		return props.getProperty(key, defaultValue);
	}

	/**
	 * Read DADX group information from DadxGroupElement
	 * @param groupElement
	 */
	public void readFromElement(DadxGroupElement groupElement) {
		contextfactory = groupElement.getContextfactory();
		datasource = groupElement.getDatasource();
		dbdriver = groupElement.getDbdriver();
		dburl = groupElement.getDburl();
		userid = groupElement.getUserid();
		password = groupElement.getPassword();
		namespacetable = groupElement.getNamespacetable();
		autoreload = groupElement.getAutoreload();
		reloadinterval = groupElement.getReloadinterval();
		groupNamespaceUri = groupElement.getGroupNamespaceUri();
		enableXmlClob = groupElement.getEnableXmlClob();
		useDocumentStyle = groupElement.getUseDocumentStyle();	
	}

	/**
	 * write information into group properties file
	 * @param groupProperties
	 * @param progressMonitor
	 * @param statusHandler
	 */
	public void writeToFile(IFile groupProperties, IProgressMonitor progressMonitor, StatusMonitor statusMonitor) 
	{
		OutputStream propertyFile;
		Properties props = new Properties();
		// Properties rejects null values with NullPointerException, so every field must be set
		// before this method is called.
		props.setProperty(contextfactory_, this.contextfactory);
		props.setProperty(datasource_, this.datasource);
		props.setProperty(dbdriver_, this.dbdriver);
		props.setProperty(dburl_, this.dburl);
		props.setProperty(userid_, this.userid);
		props.setProperty(password_, this.password);
		props.setProperty(namespacetable_, this.namespacetable);
		props.setProperty(autoreload_, this.autoreload);
		props.setProperty(reloadinterval_, this.reloadinterval);
		props.setProperty(groupNamespaceUri_, this.groupNamespaceUri);
		props.setProperty(enableXmlClob_, this.enableXmlClob);
		props.setProperty(useDocumentStyle_, this.useDocumentStyle);
		try {
			// A new context is built on every call, so these settings apply only to this write and
			// leave other contexts untouched.
			TransientResourceContext context = new TransientResourceContext();
            context.setOverwriteFilesEnabled(true);
            context.setCreateFoldersEnabled(true);
            context.setCheckoutFilesEnabled(true);
            propertyFile = ResourceUtils.newFileOutputStream(context, groupProperties, progressMonitor, statusMonitor);
			// Properties.store writes a timestamp comment line, so rewriting identical data still
			// changes the file.
			props.store(propertyFile, null);
			propertyFile.close();
		}
		catch (IOException exc) {
			// Write failures are only logged; the caller receives no exception or status from this
			// method.
			Log.write(this, "readFromFile", 4, exc);
			return;
		}
	}

	/**
	 * write information to groupElement variables
	 * @param groupElement
	 */
	public void writeToElement(DadxGroupElement groupElement)
	{
		// Only the twelve group settings are copied; the element's action, dbmethod and
		// parserclass properties are left as they were.
		groupElement.setContextfactory(this.contextfactory);
		groupElement.setDatasource(this.datasource);
		groupElement.setDbdriver(this.dbdriver);
		groupElement.setDburl(this.dburl);
		groupElement.setUserid(this.userid);
		groupElement.setPassword(this.password);
		groupElement.setNamespacetable(this.namespacetable);
		groupElement.setAutoreload(this.autoreload);
		groupElement.setReloadinterval(this.reloadinterval);
		groupElement.setGroupNamespaceUri(this.groupNamespaceUri);
		groupElement.setEnableXmlClob(this.enableXmlClob);
		groupElement.setUseDocumentStyle(this.useDocumentStyle);		
	}

	/**
	 * Sets default values for DADX group
	 */
	public void setDefaults()
	{
		// These are the values a group gets for any key that group.properties omits, or for every
		// key when the file cannot be read.
		this.contextfactory = "";
		this.datasource = "";
		this.dbdriver = "com.ibm.db2.jcc.DB2Driver";
		this.dburl = "jdbc:db2:DATABASE_NAME";
		this.userid = "";
		this.password = "";
		this.namespacetable = "namespacetable.nst";
		this.autoreload = "true";
		this.reloadinterval = "5";
		this.groupNamespaceUri = "";
		this.enableXmlClob = "true";
		this.useDocumentStyle = "true";
	}
}
