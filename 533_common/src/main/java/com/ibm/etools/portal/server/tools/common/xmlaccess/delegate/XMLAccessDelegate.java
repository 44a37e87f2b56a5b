package com.ibm.etools.portal.server.tools.common.xmlaccess.delegate;

import com.ibm.etools.portal.server.tools.common.Logger;
import com.ibm.etools.portal.server.tools.common.xmlaccess.IXMLAccessRequest;
import com.ibm.icu.util.StringTokenizer;

import java.util.ArrayList;

/**
 * A bean class for the configuration of the delegate..
 */
public class XMLAccessDelegate implements Cloneable {


	protected boolean enabled;

	protected XMLAccessDelegateAttribute[] attributes;

	protected String id;
	protected String type;
	protected String[] serverTypeIds;
	protected int ordinal;
	protected String label;
	protected String delegateClass;
	protected boolean supportsLocal;
	protected boolean supportsRemote;
	protected boolean readOnly;
	protected String[] requires;
	
	protected boolean defaultLocal;
	protected boolean defaultRemote;
	protected boolean critical; 
	protected boolean page;

	static final String TYPE_PREPUBLISH = "prepublish"; //$NON-NLS-1$
	static final String TYPE_PUBLISH  = "publish"; //$NON-NLS-1$
	static final String TYPE_POSTPUBLISH = "postpublish"; //$NON-NLS-1$

	
	static final String PORTAL = "portal";  //$NON-NLS-1$
	static final String PORTLET = "portlet";  //$NON-NLS-1$
	static final String IWIDGET = "iwidget";  //$NON-NLS-1$
	static final String LOCAL = "local";  //$NON-NLS-1$
	static final String REMOTE = "remote";  //$NON-NLS-1$
    static final String PAGE = "page";  //$NON-NLS-1$

	/**
	 * @return  Returns the delegateClass.
	 */
	public String getDelegateClass() {
		return delegateClass;
	}
	/**
	 * @param delegateClass The delegateClass to set.
	 */
	public void setDelegateClass(String delegateClass) {
		this.delegateClass = delegateClass;
	}
	/**
	 * @return  Returns the id.
	 */
	public String getId() {
		return id;
	}
	/**
	 * @param id The id to set.
	 */
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * @return  Returns the label.
	 */
	public String getLabel() {
		return label;
	}
	/**
	 * @param label The label to set.
	 */
	public void setLabel(String label) {
		this.label = label;
	}
	/**
	 * @return  Returns the ordinal.
	 */
	public int getOrdinal() {
		return ordinal;
	}
	/**
	 * @param ordinal The ordinal to set.
	 */
	public void setOrdinal(int ordinal) {
		this.ordinal = ordinal;
	}
	
	/**
	 * @return  Returns the readOnly.
	 */
	public boolean isReadOnly() {
		return readOnly;
	}
	/**
	 * @param readOnly The readOnly to set.
	 */
	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}
	/**
	 * @return  Returns the requires.
	 */
	public String[] getRequires() {
		return requires;
	}
	/**
	 * @param requires The requires to set.
	 */
	public void setRequires( String requires ) {
		// A null value is treated as empty, which gives an empty array.
		if(requires == null) requires = "";  //$NON-NLS-1$
		String idSuffix = "";  //$NON-NLS-1$
		// Every required id gets this delegate's kind as a suffix, so the id must be set first.
		// For example, "a, b" on a portal delegate becomes a.portal and b.portal. If the delegate
		// is neither portal nor portlet, the ids end with a bare ".".
		if(isPortalDelegate()){
			idSuffix=PORTAL;
		}else if(isPortletDelegate()){
			idSuffix=PORTLET;
		}
		ArrayList list = new ArrayList();
        StringTokenizer strTok = new StringTokenizer(requires, " ,"); //$NON-NLS-1$
        while( strTok.hasMoreTokens() ){
        	list.add(strTok.nextToken()+"."+idSuffix);  //$NON-NLS-1$
        }
		setRequires((String[])list.toArray(new String[list.size()]));
	}
	/**
	 * @param requires The requires to set.
	 */
	public void setRequires( String[] requires ) {
		this.requires = requires;
	}
	
	/**
	 * @return  Returns the supportsLocal.
	 */
	public boolean isSupportsLocal() {
		return supportsLocal;
	}
	/**
	 * @param supportsLocal The supportsLocal to set.
	 */
	public void setSupportsLocal(boolean supportsLocal) {
		this.supportsLocal = supportsLocal;
	}
	/**
	 * @return  Returns the supportsRemote.
	 */
	public boolean isSupportsRemote() {
		return supportsRemote;
	}
	/**
	 * @param supportsRemote The supportsRemote to set.
	 */
	public void setSupportsRemote(boolean supportsRemote) {
		this.supportsRemote = supportsRemote;
	}
	
	/**
	 * @return  Returns the type.
	 */
	public String getType() {
		return type;
	}
	/**
	 * @return true if this is a prepublish delegate
	 */
	public boolean isPrePublishType(){
		// These type checks throw if type was never set.
		return type.equals(TYPE_PREPUBLISH);
	}
	/**
	 * @return true if this is a publish delegate
	 */
	public boolean isPublishType(){
		return type.equals(TYPE_PUBLISH);
	}
	/**
	 * @return true if this is a postpublish delegate
	 */
	public boolean isPostPublishType(){
		return type.equals(TYPE_POSTPUBLISH);
	}
	/**
	 * @param type The type to set.
	 */
	public void setType(String type) {
		this.type = type;
	}
	/**
	 * @return  Returns the server type ids.
	 */
	public String[] getServerTypeIds() {
		return serverTypeIds;
	}
	/**
	 * Return a comma seperated string of the server type ids.
	 * @return
	 */
	public String getServerTypeIdString(){
		String s = ""; //$NON-NLS-1$
		// Throws if the server type ids were never set.
		for(int i=0; i<serverTypeIds.length; i++){
			if(i>0) s+=",";  //$NON-NLS-1$
			s+=serverTypeIds[i];
		}
		return s;
	}
	/**
	 * @return  Returns the defaultLocal.
	 */
	public boolean isDefaultLocal() {
		return defaultLocal;
	}
	/**
	 * @param defaultLocal The defaultLocal to set.
	 */
	public void setDefaultLocal(boolean defaultLocal) {
		this.defaultLocal = defaultLocal;
	}
	/**
	 * @return  Returns the defaultRemote.
	 */
	public boolean isDefaultRemote() {
		return defaultRemote;
	}
	/**
	 * @param defaultRemote The defaultRemote to set.
	 */
	public void setDefaultRemote(boolean defaultRemote) {
		this.defaultRemote = defaultRemote;
	}
	
	/**
	 * @return  Returns the enabled.
	 */
	public boolean isEnabled() {
		return enabled;
	}
	/**
	 * @param enabled The enabled to set.
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	/**
	 * @param serverTypeIds The server type ids to set.
	 */
	public void setServerTypeIds(String[] serverTypeIds) {
		this.serverTypeIds = serverTypeIds;
	}
	
	/**
	 * @param serverTypeIds Comma or space separated server type ids to set.
	 */
	public void setServerTypeIds(String serverTypeIds ) {
		if(serverTypeIds == null ) serverTypeIds = "";  //$NON-NLS-1$
		ArrayList list = new ArrayList();
        StringTokenizer strTok = new StringTokenizer(serverTypeIds, " ,"); //$NON-NLS-1$
        while( strTok.hasMoreTokens() ){
        	list.add(strTok.nextToken());
        }
        setServerTypeIds((String[])list.toArray(new String[list.size()]));
	}
	
	/**
	 * @return  Returns the attributes.
	 */
	public XMLAccessDelegateAttribute[] getAttributes() {
		return attributes;
	}
	
	
	/**
	 * @param attributes The attributes to set.
	 */
	public void setAttributes(XMLAccessDelegateAttribute[] attributes) {
		this.attributes = attributes;
	}
	
	/**
	 * @param support The support attribute. 
	 */
	public void setSupport(String support){
		// The flags are only ever turned on here, never cleared. Unknown tokens are ignored.
		if(support == null ) support = "";  //$NON-NLS-1$
		StringTokenizer strTok = new StringTokenizer(support, " ,"); //$NON-NLS-1$
		while(strTok.hasMoreTokens()){
			String val = strTok.nextToken();
			if( val.equals(LOCAL)){
				supportsLocal = true;
			}else if( val.equals(REMOTE)){
				supportsRemote = true;
			}else if( val.equals(PAGE)){
				page = true;
			}
		}
	}
	
	/**
	 * @see java.lang.Object#clone()
	 */
	public Object clone(){
		try{
			// This is a shallow copy, so the arrays are shared with the clone.
			return super.clone();
		}catch(CloneNotSupportedException e){
			//SHOULD NEVER HAPPEN
		}
		return null;
	}
	
	/**
	 * Perform validation 
	 * 
	 * @return
	 */
	public boolean validate(){
		
		return true;
	}
	
	
	/**
	 * Instantiates the configured delegate class as an XML access request.
	 */
	public IXMLAccessRequest createXMLAccessRequest() {	
	
		try{
			// The class has to be visible to this class's loader and have a public no-argument
			// constructor. A class of the wrong type, or any failure, gives null along with a log
			// entry.
			Class c = Class.forName(delegateClass);
			Object obj = c.newInstance();
			if(obj instanceof IXMLAccessRequest){
				return (IXMLAccessRequest)obj;
			}
		}catch(Exception e){
			if(Logger.isLog()) Logger.print(4, e.toString());
		}
		if(Logger.isLog()) Logger.print(4, Messages.XMLAccessDelegate_1+getId());
		return null;
	}
	
	/**
	 * @param id
	 * @return
	 */
	public boolean hasAttribute( String id ){
		if( getAttribute(id) != null ){
			return true;
		}
		return false;
	}
	
	/**
	 * @param id
	 * @return
	 */
	public XMLAccessDelegateAttribute getAttribute( String id ){
		XMLAccessDelegateAttribute[] attribs = getAttributes();
		// Throws if the attributes were never set. Ids are matched by equals, so a null id never
		// matches.
		for(int i=0; i<attribs.length; i++){
			if(attribs[i].getId().equals(id)){
				return attribs[i];
			}
		}
		return null;
	}
	
	/**
	 * @return true if the id marks a portal delegate
	 */
	public boolean isPortalDelegate(){
		// This is a suffix match on the id, and the id must not be null.
		return id.endsWith(PORTAL);
	}
	
	/**
	 * @return true if the id marks an iwidget delegate
	 */
	public boolean isIwidgetDelegate(){
		return id.endsWith(IWIDGET);
	}
	
	/**
	 * @return true if the id marks a portlet delegate
	 */
	public boolean isPortletDelegate(){
		return id.endsWith(PORTLET);
	}
	
	/**
	 * @param defaultString
	 */
	public void setDefaults( String defaultString ){
		if( defaultString == null ){
			setDefaultLocal(false);
			setDefaultRemote(false);
			return;
		}
		if(isPortalDelegate()){
			// A portal or portlet delegate gets no defaults unless the string names its kind.
			if(defaultString.indexOf(PORTAL)==-1){
				setDefaultLocal(false);
				setDefaultRemote(false);
				return;
			}
		}else if(isPortletDelegate()){
			if(defaultString.indexOf(PORTLET)==-1){
				setDefaultLocal(false);
				setDefaultRemote(false);
				return;
			}
		}
		// These are substring checks: a default only applies when the delegate also supports that
		// mode.
		setDefaultLocal(isSupportsLocal() && (defaultString.indexOf(LOCAL)!=-1));
		setDefaultRemote(isSupportsRemote() && (defaultString.indexOf(REMOTE)!=-1));
	}
	/**
	 * @return Returns the critical.
	 */
	public boolean isCritical() {
		return critical;
	}
	/**
	 * @param critical The critical to set.
	 */
	public void setCritical(boolean critical) {
		this.critical = critical;
	}
	/**
	 * @return Returns the page.
	 */
	public boolean isPage() {
		return page;
	}
	/**
	 * @param page The page to set.
	 */
	public void setPage(boolean page) {
		this.page = page;
	}
}
