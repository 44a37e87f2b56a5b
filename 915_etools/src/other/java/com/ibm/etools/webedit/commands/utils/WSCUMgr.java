package com.ibm.etools.webedit.commands.utils;

import com.ibm.etools.webedit.editor.HpbUrl;
import com.ibm.etools.webtools.webedit.common.internal.utils.Logger;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.net.URL;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class WSCUMgr {
//	-----------------------------------------------------------------------------------------
//		class UrlAlias_vector extends Vector<UrlAlias>							// URL alias vector
//	-----------------------------------------------------------------------------------------	
	protected class UrlAlias_vector extends Vector<UrlAlias> {
		private static final long	serialVersionUID	= 1L;
	}

//	-----------------------------------------------------------------------------------------
//		class Param_vector extends Vector<Param>								// param vector
//	-----------------------------------------------------------------------------------------	
	public class Param_vector extends Vector<Param> {
		private static final long	serialVersionUID	= 1L;
	}

//	-----------------------------------------------------------------------------------------
//		class XMLDataParser														// XML file reader
//	-----------------------------------------------------------------------------------------
	private class XMLDataParser {
private Document scriptData = null;

private XMLDataParser(){
	scriptData = null;
}
private Document getDocument(){
	return scriptData;
}
private void parse(String uri) throws SAXException, IOException {
	String fileUri = HpbUrl.makeFileUrl(uri);
	if(fileUri != null && fileUri.length() > 0)
		uri = fileUri;
	URL url = new URL(uri);
	String fileName = url.getFile();
	// URL.getFile also keeps any query part and leaves percent escapes undecoded, so the reader
	// opens that text exactly as it stands.
	if(fileName == null)		return;
	Reader inputReader = new FileReader(fileName);
	InputSource inputSource = new InputSource(inputReader);
	// Returns null if parser configuration failed, and parse would then throw a
	// NullPointerException, which readxmlfile's catch turns into "no entries".
	DocumentBuilder builder = WSCUMgr.this.getDocumentBuilder();
	scriptData = builder.parse(inputSource);
}
	}

//	-----------------------------------------------------------------------------------------
//		class Param																// param class
//	-----------------------------------------------------------------------------------------
	public class Param {
private String _name;
private String _value;
private boolean _dynamicname;
private boolean _dynamicvalue;
private boolean _readonly;
			
private Param(){
	_dynamicname = false;
	_dynamicvalue = false;
	_readonly = false;
}
private Param(String name, String value, boolean dynname, boolean dynvalue, boolean readonly){
	_name  = name;
	_value = value;
	_dynamicname = dynname;
	_dynamicvalue = dynvalue;
	_readonly = readonly;
}
boolean isDynamicName(){
	return _dynamicname;
}
boolean isDynamicValue(){
	return _dynamicvalue;
}
boolean isReadOnly(){
	return _readonly;
}
String getName(){
	return _name;
}
String getValue(){
	return _value;
}
void setDynamicName(boolean dynamic){
	_dynamicname = dynamic;
}
void setDynamicValue(boolean dynamic){
	_dynamicvalue = dynamic;
}
void setReadOnly(boolean readonly){
	_readonly = readonly;
}
void setName(String name){
	_name = name;
}
void setValue(String value){
	_value = value;
}
boolean isEqual(Param X){
	// Name and value are compared with != on references, so equal text held in different String
	// objects counts as different.
	if(_name != X._name)				return false;
	if(_value!= X._value)				return false;
	if(_dynamicname != X._dynamicname)	return false;
	if(_dynamicvalue != X._dynamicvalue)return false;
	if(_readonly != X._readonly)		return false;
	return true;
}

	}	

//	-----------------------------------------------------------------------------------------
//		class UrlAlias															// alias member
//	-----------------------------------------------------------------------------------------		
	//
	// Core of UrlAlias
	//
	private class UrlAliasCore {
private String alias;
private String  url;
		
private UrlAliasCore(String alias, String url){
	this.alias = alias;
	this.url   = url;
}		
private String getalias(){
	return alias;
}
private String geturl() {
	return url;
}		
	}
	//
	// UrlAlias
	//
	protected class UrlAlias {

UrlAliasCore   _alias;		  //[ name, prefix ]
Param_vector   _params;		  //[ parameters ]


//=============================================================================================
//										Constructor
//=============================================================================================

private UrlAlias(){
	_params = null;
	_alias = null;
}
//
// Parameter
//
private UrlAlias(String alias, String url, Param_vector params){
	_params  = params;
	_alias   = new UrlAliasCore(alias, url);
}
//
// Without parameter
//
private UrlAlias(String alias, String url){
	_params = null;
	_alias   = new UrlAliasCore(alias, url);
}

//=============================================================================================
//										METHODS
//=============================================================================================
/**
 * Give the alias name
 * @return The alias name
 */
String getaliasname(){
	return _alias.getalias();
}

/**
 * Give the url name
 * @return the URL name
 */
String geturlname() {
	return _alias.geturl();
}
/**
 * Give the aliaa and URL names
 * @return UrlAliasCore which contains alias and url name
 */
UrlAliasCore getaliascore(){
	return _alias;
}

/**
 * Give the parameter vector
 * @return Parameters
 */
Param_vector getparams(){
	return _params;
}

/**
 * Create the URL alias identical to the given alias
 * @param x Alias to be copied
 * @return Copied alias
 */
UrlAlias clone(UrlAlias x){
	// Copies references only: the returned alias shares its core and parameter vector with the
	// source, so editing the parameters of a found alias changes the cached entry too.
	_alias  = x._alias;
	_params = x._params;
	return this;
}

/**
 * Is it the same alias
 * @param x Alias to be compared
 * @return true if it is
 */
boolean isEqual(UrlAlias x){
	// Aliases are compared by core object identity, not by name or prefix text, so two aliases
	// read from separate loads never match here.
	if(_alias!=x._alias)							return false;
	if(_params.size()!=x._params.size())			return false;

	
	// Every path through this method returns false, including when cores and parameter counts
	// agree.
	return false;
}

	}
	
//=============================================================================================
//									D A T A     M E M B E R
//=============================================================================================

//  STATIC MEMBER
private static WSCUMgr _cumgr = null;
//
private boolean			        _initialized=false;
//
//	Predeivined URL
//
private UrlAlias_vector         _purls=null;
private boolean                 _ispurlsmodified=false;
//
//	User Defined URL
//
private UrlAlias_vector         _uurls=null;
private boolean			    	_isuurlsmodified=false;

//	-----------------------------------------------------------------------------------------
//	XML Format
//	=Predifined URL file
//	<?xml version="1.0" ?>
//	<ibm-websphere-page-editor-predefined-url-file>
//	<url name="GetLocale" prefix="GetLocale.aspx">
//	<param name="Aaa" value="Bbb" />
//	<param readonly name="aaa" value="bbb" />
//	</url>
//	=User Defined URL file
//	<?xml version="1.0" ?>
//	<ibm-websphere-page-editor-user-defined-url-file version="1.0">
//	<url name="GetLocale" prefix="GetLocale.aspx">
//	<param name="Aaa" value="Bbb" />
//	<param name="aaa" value="bbb" />
//	</url>
//	-----------------------------------------------------------------------------------------


	private static final String XML_VERSION			    = "<?xml version=\"1.0\" ?>\r\n";			// [1]
	private static final String UDU_TAG		    		=	 "ibm-websphere-page-editor-user-defined-url-file";						// [2] XML Header
	private static final String UDU_VERSION = "version=\"1.0\"";

	private static final String PDU_TAG		    		=	 "ibm-websphere-page-editor-predefined-url-file";						// [2] XML Header

	private static final String UD_RAW_URL				= "url";
	private static final String UD_BEGIN_URL			=	 "<"+UD_RAW_URL;	// [3] Url Begin
	private static final String UD_END_URL				=	 "</"+UD_RAW_URL+">";// [4] Url End
	private static final String UD_RAW_PREFIX			=	 "prefix";
	private static final String UD_PREFIX				=	 " "+UD_RAW_PREFIX+"="+"\"";		// [5] Prefix Token
	private static final String UD_RAW_NAME				=	 "name";
	private static final String UD_NAME					=	 " "+UD_RAW_NAME+"="+"\"";		// [6] Name Token
	private static final String UD_RAW_PARAM			=	 "param";
	private static final String UD_PARAM				=	 "  <"+UD_RAW_PARAM;						// [7] Parameter
	private static final String UD_RAW_VALUE			=	 "value";
	private static final String UD_VALUE				=	 " "+UD_RAW_VALUE+"="+"\"";			// [8] Value
	private static final String UD_RAW_READONLY			=	 "readonly";
	private static final String UD_READONLY				=	 " "+UD_RAW_READONLY;					// [9] Read Only
	private static final String UD_ENDTOKEN				=	 ">";						// [10] End Token
	private static final String UD_EMPTYENDTOKEN		=	 " />";						// [11] Empty End Token
	private static final String UD_DQUOTE				=	 "\"";				// [12] Double Quote

	private static final String UDURLFILE				=	"/uurl.xml";
	private static final String PDURLFILE				=	"/etc/purl.xml";
	private static final short PURL = 1;
	private static final short UURL = 2;

//=============================================================================================
//										INIT METHODS
//============================================================================================= 
//
// Constructor
//  
private WSCUMgr() {
	_purls = new UrlAlias_vector();
	_uurls = new UrlAlias_vector();
}
//
//  Add an alias to the vector (Private Internal)
//
private boolean _addalias(UrlAlias target, UrlAlias_vector aliases){
	if(aliases==null || target==null)		return false;
	int len = aliases.size();
	for(int i=0;i<len;i++){
		UrlAlias alias = (UrlAlias)aliases.get(i);
		// The duplicate check compares core references, so a new alias with the same name as an
		// existing one is still added; only the same core object is rejected.
		if(alias.getaliascore()==target.getaliascore())return false;
	}
	aliases.add(target);
	return true;
}

//
//  Delete an alias from the vector (Private Internal)
//
private int _deletealias(String name, UrlAlias_vector aliases){
	if(name==null)			return -1;	
	//
	UrlAlias alias;
	int len = aliases.size();	
	for(int i=0;i<len;i++){
		alias = (UrlAlias)aliases.get(i);
		if(alias.getaliasname().equals(name) == true){
			aliases.remove(i);
			return i;
		}
	}
	return -1;	
}

//
//  Get Alias Name from the XML Structure (Private Internal)
//
private String _getaliasName(Node child){
	if(child==null || child.getNodeType()!=child.ELEMENT_NODE)
		return null;
	if(((Element)child).hasAttribute(UD_RAW_NAME) == true){
		return ((Element)child).getAttribute(UD_RAW_NAME);
	}
	return null;
}

//
//  Get Parameters from the XML Structure (Private Internal)
//
private void _getparams(Node child, Param_vector params){
	if(params==null)									return;
	if(child==null || child.getNodeType()!=child.ELEMENT_NODE)
												 		return;
	String pname,pvalue;
	Element e = (Element)child;
	pname  = e.getAttribute(UD_RAW_NAME);
	pvalue = e.getAttribute(UD_RAW_VALUE);
	//
	// Read only ?
	boolean readonly = false;
	// Read-only status depends only on whether the attribute exists, not on its value.
	if(e.getAttributeNode("readonly")!=null)
		readonly = true;
	// A param with both name and value empty is dropped; getAttribute returns an empty string for
	// a missing attribute, so the length checks cannot meet null.
	if(pname.length()>0 || pvalue.length() > 0){
		params.add(new Param(pname, pvalue, false, false, readonly));
	}
}
//
// get url name from the XML Structure 
//
private String _geturlName(Node child){
	if(child==null || child.getNodeType()!=child.ELEMENT_NODE)
		return null;
	if(((Element)child).hasAttribute(UD_RAW_PREFIX) == true){
		return ((Element)child).getAttribute(UD_RAW_PREFIX);
	}
	return null;
}
//
//  Replace an alias from the vector (Private Internal)
//
private boolean _replacealias(String name, UrlAlias target, UrlAlias_vector aliases){
	if(name==null)									return false;
	//
	UrlAlias alias;
	int len = aliases.size();	
	for(int i=0;i<len;i++){
		alias = (UrlAlias)aliases.get(i);
		if(alias.getaliasname().equals(name)==true){
			aliases.remove(i);
			// The replacement keeps the original position in the vector, so the order of written
			// entries is preserved.
			aliases.add(i, target);
			return true;
		}
	}
	return false;	
}
//=============================================================================================
//										P U B L I C
//=============================================================================================
/**
 * Add an alias to the vector
 * @param target Target alias
 * @return True if the alias is added
 */
public boolean adduurl(UrlAlias target){
	if(_addalias(target,_uurls)== true){
		_isuurlsmodified=true;
		return true;
	}
	else
		return false;
}

/**
 * Clear the User Defined URL
 */
public void clearuurl() {
	// Clearing does not set the modified flag, so a later savefiles will not write the emptied
	// list unless another change marks it.
	if(_uurls != null) _uurls.clear();
}
//
//  Delete an alias from the vector
//
public int deleteuurl(String name){
	int ret = _deletealias(name,_uurls);
	// The returned index is the removed entry's former position, or -1 when nothing matched or the
	// name was null.
	if(ret >= 0)_isuurlsmodified=true;
	return ret;
}
/**
 * Find for the URL alias
 * @param alias Alias to be found
 * @param aliases Set of alias where the library try to find
 * @return The found alias
 */
protected UrlAlias findbyalias(UrlAlias alias, UrlAlias_vector aliases){
	String aliasname = alias.getaliasname();
	// An empty alias name falls back to matching by core identity; a null name throws here because
	// length() is called without a check.
	if(aliasname.length() == 0)
		return findbyaliascore(alias, aliases);
	else
		return findbyaliasname(aliasname, aliases);
}

private UrlAlias findbyaliascore(UrlAlias alias, UrlAlias_vector aliases){
	int len = aliases!= null ? aliases.size() : 0;
	UrlAlias target = null;
	for(int i=0;i<len;i++){
		UrlAlias candidate = (UrlAlias)aliases.get(i);
		if(candidate.getaliascore()==alias.getaliascore()){
			target = candidate;
			break;
		}
	}
	if(target==null)		return null;
	//
	UrlAlias ret = new UrlAlias();
	// The caller receives a new UrlAlias wrapper, but it still shares the core and parameters of
	// the cached candidate.
	ret.clone(target);
	return ret;	
}

protected UrlAlias findbyaliasname(String aliasname, UrlAlias_vector aliases){
	for(int i=0;i<aliases.size();i++){
		UrlAlias alias = (UrlAlias)aliases.get(i);
		// Lookups by name and by prefix ignore case, while _deletealias and _replacealias match
		// names with case-sensitive equals, so "Foo" can be found yet not deleted as "foo".
		if(alias.getaliasname().equalsIgnoreCase(aliasname) == true){
			UrlAlias ret = new UrlAlias();
			return ret.clone(alias);
		}
	}
	return null;
}
protected UrlAlias findbyaliasurl(String aliasurl, UrlAlias_vector aliases){
	for(int i=0;i<aliases.size();i++){
		UrlAlias alias = (UrlAlias)aliases.get(i);
		if(alias.geturlname().equalsIgnoreCase(aliasurl) == true){
			UrlAlias ret = new UrlAlias();
			return ret.clone(alias);
		}
	}	
	return null;
}
//
//  File path of the predefined or user defined URL file
//
private String getfilename(short ft, boolean readonly){
	switch(ft){
	case PURL:
		{
			String etc = DataFolder.getEtcFolder();
			// The fixed path pieces repeat the PDURLFILE and UDURLFILE constants; keep both in
			// step when either changes.
			return etc + "/etc/purl.xml";
		}
	case UURL:
		{
			String etc = DataFolder.getEtcFolder();
			String filename = etc + "/uurl.xml";
			return filename;
		}
	default:
		return null;
	}
}

/**
 * Instantiate the singleton instance
 * @return The instance
 */
public static WSCUMgr getInstance(){
	// Lazy creation without synchronization; concurrent first calls could each build a separate
	// instance.
	if(_cumgr==null)
		_cumgr = new WSCUMgr();
	return _cumgr;
}

/**
 * Instantiate a new alias
 * @param alias Alias name to be instantiate
 * @param url URL name to be instantiate
 * @return Instantiated alias
 */
public UrlAlias getNewAlias(String alias, String url) {
	UrlAlias ala = new UrlAlias(alias,url);
	return ala;
}

/**
 * Give the Predefined URL
 * @return Predefined URL in the System
 */
protected UrlAlias_vector getpurls(){
	Initialize(false);
	return _purls;
}
private Element getRootElement(Document domdoc){
	Node domroot = (Node)domdoc;
	if(domroot==null)						return null;
	for(Node child=domroot.getFirstChild();child!=null;child = child.getNextSibling()){	
		if(child.getNodeType()!=child.ELEMENT_NODE)
			continue;
		Element e = (Element)child;
		// The root tag is accepted under either file tag and without regard to case, so either
		// file may hold the other's header.
		if(		e.getTagName().equalsIgnoreCase(WSCUMgr.PDU_TAG)==true ||
				e.getTagName().equalsIgnoreCase(WSCUMgr.UDU_TAG)==true )
			return e;
	}
	return null;
}

/**
 * Give the User Defined URL in the cache
 * @return The User Defined URL in the cache
 */
public UrlAlias_vector getuurls(){
	Initialize(false);
	return _uurls;
}

/**
 * Give he User Defined URL
 * @param reload Reload the URL from the files
 * @return The User Defined URL in the System
 */
public UrlAlias_vector getuurls(boolean reload){
	Initialize(reload);
	return _uurls;
}
//
//  Initialization
//
private void Initialize(boolean enforce){
	// Loading happens once unless enforce is true; a forced reload throws away unsaved in-memory
	// edits and clears both modified flags.
	if(enforce==false && _initialized == true )		return;
	//
	// Initialize Information
	//
	_initialized=true;
	// Cleared before being replaced by the freshly read vectors; a caller still holding the old
	// vector from getuurls sees it empty after a reload.
	if(_purls!=null&&!_purls.isEmpty())	_purls.clear();
	if(_uurls!=null&&!_uurls.isEmpty())	_uurls.clear();
	//
	// Predefined URL
	//
	_purls = readxmlfile(PURL);
	// A missing, unreadable or malformed file leaves an empty vector rather than null, so callers
	// of getpurls and getuurls never receive null.
	if(_purls==null)	_purls = new UrlAlias_vector();
	_ispurlsmodified = false;
	//
	// User Defined URL
	//
	_uurls = readxmlfile(UURL);
	if(_uurls==null)	_uurls = new UrlAlias_vector();
	_isuurlsmodified = false;
		
}

private boolean isTag(Node node, String tagName){
	if(	node == null || tagName == null )
		return false;
	if(node.getNodeType()!=node.ELEMENT_NODE ||
		node.getNodeName().equalsIgnoreCase(tagName)==false)
		return false;
	return true;
}

private UrlAlias_vector readxmlfile(short fileNum){
	String filename = getfilename(fileNum, true);
	if(filename==null || filename.length()==0)	return null;
	XMLDataParser parser = new XMLDataParser();
	try{
		parser.parse(filename);
	}catch(Exception e){
		return null;
	}
	Document domdoc = parser.getDocument();
	Element root = domdoc!=null ? getRootElement(domdoc) : null;
	if(root==null)			return null;
	UrlAlias_vector urls= new UrlAlias_vector();
	for(Node child=root.getFirstChild();child!=null;child=child.getNextSibling()){
		if(!isTag(child, UD_RAW_URL))
			continue;
		String aliasname, urlname;
		aliasname= _getaliasName(child);
		urlname= _geturlName(child);
		// A url element without a name attribute is skipped; one without a prefix is kept with a
		// null URL, which savexmlfile would later reject by calling length() on it.
		if(aliasname != null){
			Param_vector params = null;
			if(child.hasChildNodes())
			for(Node gchild = child.getFirstChild();gchild!=null;gchild=gchild.getNextSibling()){
				if(!isTag(gchild, UD_RAW_PARAM))
					continue;
				// The parameter vector is created only when at least one param child exists, so an
				// alias with no params carries null rather than an empty vector.
				if(params == null) params = new Param_vector();
				_getparams(gchild, params);
			}
			urls.add(new UrlAlias(aliasname, urlname,params));
		}
	}
	return urls;	
}
//
//  Replace an alias from the vector
//
public boolean replaceuurl(String name, UrlAlias target){
	boolean ret = _replacealias(name, target,_uurls);
	if(ret == true)
		_isuurlsmodified=true;
	return	ret;
}



/**
 * Write back the contents to the user defined URL files
 * @return false if save fails
 */
public boolean savefiles(){
	// Both saves run even if the first fails; the result is true only when both succeed.
	boolean ru = saveuurls();
	boolean rp = savepurls();
	if(ru && rp) return true;
	return false;
}
private boolean savepurls(){
	boolean r = true;
	if(_ispurlsmodified==true){
		r = savexmlfile(PURL, _purls);
		// The flag is cleared even when the write fails, so a failed save is not retried by a
		// later savefiles call.
		_ispurlsmodified=false;
	}
	return r;
}
private boolean saveuurls(){
	boolean r = true;
	if(_isuurlsmodified==true){
		r = savexmlfile(UURL, _uurls);
		// Cleared whatever the outcome; after a failed write the unsaved entries remain in memory
		// but are no longer marked modified.
		_isuurlsmodified=false;
	}
	return r;
}

//
//  Escape a text for use inside a double quoted XML attribute
//
private static String escapeAttr(String s){
	// Ampersand must be replaced first; doing it after the other replacements would turn "&lt;"
	// into "&amp;lt;". For example a"b<c becomes a&quot;b&lt;c.
	return s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
}

/**
 * Only the user-defined file is ever written; a PURL request reports success without touching
 * disk, so predefined URLs edited in memory are dropped on save while savefiles still returns
 * true.
 */
private boolean savexmlfile(short ft, UrlAlias_vector urls){
	if(ft==PURL)			return true;
	String filename = getfilename(UURL, false);
	String xmldata = new String();
	xmldata += XML_VERSION;
	xmldata += "<";
	xmldata += UDU_TAG;
	xmldata += " ";
	xmldata += UDU_VERSION;
	xmldata += ">";
	xmldata += "\r\n";

	int length = urls==null ? 0 : urls.size();
	for(int i=0;i<length;i++){
		UrlAlias alias = (UrlAlias)urls.get(i);
		String aliasname = alias.getaliasname();
		String urlname = alias.geturlname();
		xmldata += UD_BEGIN_URL;
		if(aliasname.length()>0){
			xmldata += UD_NAME;
			xmldata += escapeAttr(aliasname);
			xmldata += UD_DQUOTE;
		}
		if(urlname.length() > 0){
			xmldata += UD_PREFIX;
			xmldata += escapeAttr(urlname);
			xmldata += UD_DQUOTE;
		}				
		//
		Param_vector params = alias.getparams();
		// An alias with parameters is written as an open element with a closing tag; one without
		// is written as a self-closing element.
		if(params!=null && !params.isEmpty()){
			xmldata += UD_ENDTOKEN;
			xmldata += "\r\n";
			
			for(int j=0;j<params.size();j++){
				Param param = (Param)params.get(j);
				String pname    = param.getName();
				String pvalue   = param.getValue();
				boolean readonly= param.isReadOnly();
				xmldata += UD_PARAM;
				if(readonly)
					xmldata += UD_READONLY;
				xmldata += UD_NAME;
				// An empty name still writes name="", so the attribute is always present; on
				// reload such a param survives only if its value is non-empty.
				if(pname.length() > 0)
					xmldata += escapeAttr(pname);
				xmldata += UD_DQUOTE;
				
				xmldata += UD_VALUE;
				if(pvalue.length() > 0){
					xmldata += escapeAttr(pvalue);
				}
				xmldata += UD_DQUOTE;
				xmldata += UD_EMPTYENDTOKEN;
				xmldata += "\r\n";
			}
			xmldata += UD_END_URL;
			xmldata += "\r\n";
		}
		else {
			xmldata += UD_EMPTYENDTOKEN;
			xmldata += "\r\n";			
		}		
	}
	xmldata += "</";
	xmldata += UDU_TAG;
	xmldata += ">";
	xmldata += "\r\n";
	//
	File cfile = new File(filename);
	try{
		// writeBytes keeps only the low eight bits of each char, so any alias, prefix or parameter
		// text outside Latin-1 is written altered even though the header declares no encoding.
		DataOutputStream outStream = new DataOutputStream(new FileOutputStream(cfile));
		outStream.writeBytes(xmldata);
		outStream.close();
		return true;
	}catch(IOException e){
		return false;
	}
}
private DocumentBuilder getDocumentBuilder() {
	DocumentBuilder result = null;
	try {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// no external entities are resolved from the URL files
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setExpandEntityReferences(false);
		result = factory.newDocumentBuilder();			
	} catch (ParserConfigurationException e) {
		Logger.log(e);
	}
	return result;
}

}
