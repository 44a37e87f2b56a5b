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

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Lazily loaded singleton holding the predefined (purl) and user-defined (uurl) alias lists. Only
 * the uurl list is ever written back.
 */
public class WSCUMgr {
	
	protected class UrlAlias_vector extends Vector {
		private static final long serialVersionUID = 1L;
	}

	public class Param_vector extends Vector {
		private static final long serialVersionUID = 1L;
	}

	private class XMLDataParser {
		private Document scriptData = null;
		private XMLDataParser() {
			scriptData = null;
		}
		private Document getDocument() {
			return scriptData;
		}
		/**
		 * Falls back to the raw string when HpbUrl gives no file URL; a string that is not a URL
		 * makes new URL throw, and readxmlfile treats that as "no file".
		 */
		private void parse(String uri) throws SAXException, IOException {
			// convert the file path to a file URL if possible
			String _uri = HpbUrl.makeFileUrl(uri);
			if (_uri != null && _uri.length() > 0)
				uri = _uri;
			URL url = new URL(uri);
			String fileName = url.getFile();
			if (fileName == null) return;
			// The reader is never closed here.
			Reader inputReader = new FileReader(fileName);
			InputSource inputSource = new InputSource(inputReader);
			DocumentBuilder builder = getDocumentBuilder();
			scriptData = builder.parse(inputSource);// throw SAXException
		}
	}

	public class Param {
		private String	_name;			// parameter name
		private String	_value;			// parameter value
		private boolean	_dynamicname;	// is _name JSP dynamic data?
		private boolean	_dynamicvalue;	// is _value JSP dynamic data?
		private boolean _readonly;		// is read-only?
	
		private Param() {
			_dynamicname = false;
			_dynamicvalue = false;
			_readonly = false;
		}
	
		private Param( String name, String value, boolean dyn_name, boolean dyn_val, boolean rdonly ) {
			_name = name;
			_value = value;
			_dynamicname = dyn_name;
			_dynamicvalue = dyn_val;
			_readonly = rdonly;
		}
	
		boolean isDynamicName() { return _dynamicname; }
		boolean isDynamicValue() { return _dynamicvalue; }
		boolean isReadOnly() { return _readonly; }
		String getName() { return _name; }
		String getValue() { return _value; }
	
		void setDynamicName( boolean isDynamic ) { _dynamicname = isDynamic; }
		void setDynamicValue( boolean isDynamic ) { _dynamicvalue = isDynamic; }
		void setReadOnly( boolean readonly ) { _readonly = readonly; }
		void setName( String name ) { _name = name; }
		void setValue( String val ) { _value = val; }
	
		/**
		 * Compares strings by reference, so equal text in different String objects counts as
		 * unequal.
		 */
		boolean isEqual( Param X ) {
			return( _name == X._name && _value == X._value && _dynamicname == X._dynamicname && _dynamicvalue == X._dynamicvalue && _readonly == X._readonly );
		}
	}

	private class UrlAliasCore {
		private String alias;
		private String url;
	
		private UrlAliasCore( String alias, String url ) {
			this.alias = alias;
			this.url = url;
		}
	
		private String getalias() { return alias; }
		private String geturl() { return url; }
	}


	/**
	 * Copies made by clone share the same core and params with the listed entry, so changes to
	 * their params affect the stored list.
	 */
	protected class UrlAlias {
		// core member
		UrlAliasCore 				_alias;
		// parameters
		Param_vector	_params;

		private UrlAlias() {
			_params = null;
			_alias = null;
		}

		private UrlAlias( String alias, String url, Param_vector params ) {
			_params = params;
			_alias = new UrlAliasCore( alias, url );
		}
		private UrlAlias( String alias, String url ) {
			_params = null;
			_alias = new UrlAliasCore( alias, url );
		}
	
		String getaliasname() { return _alias.getalias(); }
		String geturlname() { return _alias.geturl(); }
		UrlAliasCore getaliascore() { return _alias; }
		Param_vector  getparams() { return _params; }
		
		UrlAlias clone( UrlAlias X ) {
			_alias = X._alias;
			_params = X._params;
			return this;
		}

		/**
		 * Returns false in every case, including for identical aliases.
		 */
		boolean isEqual( UrlAlias X ) {
			if( _alias != X._alias )
				return false;
			
			if( _params.size() != X._params.size() )
				return false;
		
			return false;
		}


	}

	private static WSCUMgr _cumgr = null;	
	private boolean _initialized = false;
	
	private UrlAlias_vector _purls = null;
	private boolean			_ispurlsmodified = false;

	private UrlAlias_vector _uurls = null;
	private boolean			_isuurlsmodified = false;


	private static final String XML_VERSION = "<?xml version=\"1.0\" ?>\r\n";

	private static final String UDU_TAG = "ibm-websphere-page-editor-user-defined-url-file";	// root tag name		
	private static final String UDU_VERSION = "version=\"1.0\"";	// version

	private static final String PDU_TAG = "ibm-websphere-page-editor-predefined-url-file";	// root tag name

	private static final String UD_RAW_URL = "url";			// url tag name
	private static final String UD_BEGIN_URL = "<" + UD_RAW_URL;	// url tag name begin
	private static final String UD_END_URL = "</" + UD_RAW_URL + ">";	// url end tag
	private static final String UD_RAW_PREFIX = "prefix";	// prefix attribute name
	private static final String UD_PREFIX = " " + UD_RAW_PREFIX + "=" + "\"";	// prefix attribute begin

	private static final String UD_RAW_NAME = "name";		// name attribute name
	private static final String UD_NAME = " " + UD_RAW_NAME + "=" + "\"";	// name attribute begin

	private static final String UD_RAW_PARAM = "param";		// param tag name
	private static final String UD_PARAM = "  <" + UD_RAW_PARAM;	// param tag name

	private static final String UD_RAW_VALUE = "value";		// value attribute name
	private static final String UD_VALUE = " " + UD_RAW_VALUE + "=" + "\"";	// value attribute begin

	private static final String UD_RAW_READONLY = "readonly";		// readonly attribute name
	private static final String UD_READONLY = " " + UD_RAW_READONLY;	// readonly attribute

	private static final String UD_ENDTOKEN = ">";	// start tag end
	private static final String UD_EMPTYENDTOKEN = " />";	// start tag end (EMPTY ELEMENT)
	private static final String UD_DQUOTE = "\"";	// attribute value end

	private static final String UDURLFILE = "/uurl.xml";	// user defined uname
	private static final String PDURLFILE = "/etc/purl.xml";	// predefines name
	
	private static final short PURL = 1;
	private static final short UURL = 2;

	private WSCUMgr() {
		_purls = new UrlAlias_vector();
		_uurls = new UrlAlias_vector();
	}


	//methods

	private boolean _addalias( UrlAlias target, UrlAlias_vector aliases ) {
		if( aliases == null || target == null )
			return false;

		int len = aliases.size();
		for( int i=0; i<len; i++ ) {
			UrlAlias alias = (UrlAlias)aliases.get(i);
			// check existance based on Address.
			if( alias.getaliascore() == target.getaliascore() ) {
				return false;
			}
		}
		aliases.add( target );
		return true;
	}

	/**
	 * Name match is case-sensitive here, while findbyaliasname ignores case. Only the first match
	 * is removed, and its former index is returned.
	 */
	private int _deletealias( String name, UrlAlias_vector aliases ) {
		if( name == null )
			return -1;

		int len = aliases.size();
		for( int i=0; i<len; i++ ) {
			UrlAlias alias = (UrlAlias)aliases.get(i);
			// check eqlity
			if(alias.getaliasname().equals(name)) {
				aliases.remove(i);
				return i;
			}
		}
		return -1;
	}

	private String _getaliasName( Node child ) {
		String str;
		if( child == null || child.getNodeType() != Node.ELEMENT_NODE )
			return null;
		
		
		if(((Element)child).hasAttribute(UD_RAW_NAME))
			str = ((Element)child).getAttribute(UD_RAW_NAME);
		else 
			return null;

		return str;
	}

	/**
	 * Dynamic flags are always false for params read from file. A param with both name and value
	 * empty is dropped.
	 */
	private void _getparams( Node child, Param_vector params ) {
		if( params == null )
			return;

		if( child == null || child.getNodeType() != Node.ELEMENT_NODE )
			return;
			
		String pname; 	
		String	pvalue;	
		boolean dyn_name = false;
		boolean dyn_val = false;	
		boolean readonly = false;
		
		Element e = (Element)child;
		pname = e.getAttribute(UD_RAW_NAME);
		pvalue = e.getAttribute(UD_RAW_VALUE);

		// is Readonly
		Attr attr = e.getAttributeNode(UD_RAW_READONLY);
		if(attr != null)	readonly = true;

		if(pname.length() > 0 || pvalue.length() > 0)
			params.add(new Param(pname, pvalue, dyn_name, dyn_val, readonly));
		return;
	}


	private String _geturlName( Node child ) {
		String	str;
		if( child == null || child.getNodeType() != Node.ELEMENT_NODE )
			return null;
		
		
		if(((Element)child).hasAttribute(UD_RAW_PREFIX))
			str = ((Element)child).getAttribute(UD_RAW_PREFIX);
		else 
			return null;

		return str;
	}

	/**
	 * Keeps the entry's position by removing and re-inserting at the same index.
	 */
	private boolean _replacealias( String name, UrlAlias  target, UrlAlias_vector aliases ) {
		if( name == null )
			return false;

		int len = aliases.size();
		for( int i=0; i<len; i++ ) {
			UrlAlias alias = (UrlAlias)aliases.get(i);
			// check eqlity
			if(alias.getaliasname().equals(name)) {
				aliases.remove(i);
				aliases.add(i, target);
				return true;
			}
		}
		return false;
	}


	/**
	 * Add a user-defined URL
	 * @param	target			target user defined URL object
	 * @return	true if reaction succeeded
	 */
	public boolean adduurl(UrlAlias target) {

		if(_addalias(target, _uurls)) {
			_isuurlsmodified = true;
			return true;
		}
		return false;
	}


	/**
	 * Clear the user-defined URLs
	 */
	public void clearuurl() {

		if(_uurls != null)
			_uurls.clear();
	}


	/**
	 * Delete a user-defined URL
	 * @param	name			target user defined URL name
	 * @return	-1 if reaction failed
	 */
	public int deleteuurl(String name) {
		int ret = _deletealias(name, _uurls);
		if(ret >= 0) {
			_isuurlsmodified = true;
		}
		return ret;
	}


	/**
	 * Find user-defined URL
	 * @param	alias			target user defined URL
	 * @return	UrlAlias object if reaction succeeded
	 */
	protected UrlAlias findbyalias(UrlAlias alias, UrlAlias_vector aliases) {
		// An empty alias name falls back to matching the core by identity; a null name throws.
		String aliasname = alias.getaliasname();
		if(aliasname.length() == 0)
			return findbyaliascore(alias, aliases);
		else
			return findbyaliasname(aliasname, aliases);
	}

	private UrlAlias findbyaliascore(UrlAlias alias, UrlAlias_vector aliases) {

		int len = (aliases != null) ?  aliases.size():0;

		UrlAlias target = null;

		for(int i=0; i<len; i++) {
			UrlAlias candidate = (UrlAlias)aliases.get(i);
			if(candidate.getaliascore() == alias.getaliascore()) {
				target = candidate;
				break;
			}
		}

		if( target == null )
			return null;

		UrlAlias ret = new UrlAlias();
		ret.clone(target);
		return ret;
	}


	
	/**
	 * Find user-defined URL by Name
	 * @param	aliasname			target user defined URL name
	 * @return	UrlAlias object if reaction succeeded
	 */
	protected UrlAlias findbyaliasname(String aliasname, UrlAlias_vector aliases) {

		// Case-insensitive and first match wins, so "Home" and "home" clash. Returns a copy that
		// shares core and params; a null list throws.
		for( int i=0; i<aliases.size(); i++ ) {
			UrlAlias alias = (UrlAlias)aliases.get(i);
			if( alias.getaliasname().equalsIgnoreCase(aliasname) ) {
				UrlAlias ret = new UrlAlias();
				return ret.clone( alias );
			}
		}
		return null;
	}

	
	/**
	 * Find user-defined URL by URl
	 * @param	aliasurl			target user defined URL
	 * @return	UrlAlias object if reaction succeeded
	 */
	protected UrlAlias findbyaliasurl( String aliasurl, UrlAlias_vector aliases ) {

		for (int i=0; i<aliases.size(); i++) {
			UrlAlias alias = (UrlAlias)aliases.get(i);
			if (alias.geturlname().equalsIgnoreCase(aliasurl)) {
				UrlAlias ret = new UrlAlias();
				return ret.clone( alias );
			}
		}
		return null;
	}


	/**
	 *   get filenames including full path
	 */
	private String getfilename(short ft, boolean readonly) {
		// WSCUMgr access
		switch(ft) {
			case PURL:
			{
				String etc = DataFolder.getEtcFolder();
				return (etc + PDURLFILE);
			}
			case UURL:
				if(true) {
					String etc = DataFolder.getEtcFolder();
					String filename = etc + UDURLFILE;
					return filename;
				}
			default:
				break;
		}
		return null;
	}
		
	/**
	 * Return the shared instance
	 * @return	WSCUMgr
	 */
	public static WSCUMgr getInstance() {
		if( _cumgr == null ) {
			_cumgr = new WSCUMgr();
		}
		return _cumgr;
	}

	/**
	 * Create new UrlAlias object
	 * @param	alias			aliasname of new target
	 * @param	url				url of new target
	 * @return	UrlAlias
	 */
	public UrlAlias getNewAlias( String alias, String url ) {
		UrlAlias ala = new UrlAlias( alias, url );
		return ala;
	}

	/**
	 * Return the predefined URL aliases
	 * @return	UrlAlias_vector
	 */
	protected UrlAlias_vector getpurls() {
		Initialize(false);
		return _purls;
	}

	/**
	 * Return the root element of a URL file
	 * @param	domdoc			parsed document
	 * @return	root element, or null if none is found
	 */
	private Element getRootElement(Document domdoc) {
		Node child;
		Node domroot = (Node)domdoc;
		if(domroot == null) return null;
		for (child=domroot.getFirstChild(); child != null; child=child.getNextSibling()) {
				if (child.getNodeType() == Node.ELEMENT_NODE) {
					// check if there are neccessary elements.
					// also consider whether it is necessary
					// to check up the root tag name
					if(((Element)child).getTagName().equalsIgnoreCase(PDU_TAG) ||
						((Element)child).getTagName().equalsIgnoreCase(UDU_TAG)) {
						return (Element)child;
					}
					// other structure, unknown file. just ignore and return.
				}
		}
		return null;
	}

	
	/**
	 * Return the user defined URL aliases
	 * @return	UrlAlias_vector
	 */
	public	UrlAlias_vector getuurls() {
		Initialize(false);
		return _uurls;
	}

	
	/**
	 * Return the user defined URL aliases
	 * @param	reload		reload from the files?
	 * @return	UrlAlias_vector
	 */
	public	UrlAlias_vector getuurls(boolean reload) {
		Initialize(reload);
		return _uurls;
	}

	
	/**
	 * private
	 */
	private void Initialize(boolean enforce) {
	
		if(!enforce && _initialized == true) return;
		
		_initialized = true;
	
		// flush
		if( _purls != null && !_purls.isEmpty() )
			_purls.clear();
		if( _uurls != null && !_uurls.isEmpty() )
			_uurls.clear();
	
		// predifined URL alias
		_purls = readxmlfile(PURL);
		if (_purls == null) {
			_purls = new UrlAlias_vector();
		}
		_ispurlsmodified = false;
		// user defined URL alias
		_uurls = readxmlfile(UURL);
		if (_uurls == null) {
			_uurls = new UrlAlias_vector();
		}
		_isuurlsmodified = false;
		return;
	}


	/**
	 * Check the tag name of a node
	 * @param	node			target node
	 * @param	tagName			tag name
	 * @return	true if the node has tag as "tagName".
	 */
	private boolean isTag(Node node, String tagName) {
		if(node != null && tagName != null) {
			return ((node.getNodeType() == Node.ELEMENT_NODE) && (node.getNodeName().equalsIgnoreCase(tagName)));
		}
		return false;
	}


	/**
	 * Read a URL file
	 * @param	ft			file type refer to PURL, UURL
	 * @return	the vector containing the UrlAlias object 
	 */
	private	UrlAlias_vector readxmlfile(short ft) {
		Document domdoc;
	
		String aliasname;
		String urlname;
		Param_vector params;
	
		String filename = getfilename(ft, true);
		if( filename == null || filename.length() == 0 ) { // has no name, just return
			return null;
		}

		XMLDataParser parser = new XMLDataParser();
		try {
			parser.parse(filename);
		} catch (Exception e) {
			return null; 
		}
		domdoc = parser.getDocument();

		// Accepts either root tag, in any case, for either file kind.
		Element root = domdoc != null ? getRootElement(domdoc) : null;
		if (root == null) {
			return null;
		}
		UrlAlias_vector urls = new UrlAlias_vector();
		for(Node child = root.getFirstChild(); child != null; child = child.getNextSibling()) {
				if(isTag(child, UD_RAW_URL)) {
					aliasname = _getaliasName(child);
					urlname = _geturlName(child);
					// A url element without a name attribute is skipped; a missing prefix keeps a
					// null url, which makes savexmlfile throw on length().
					if(aliasname != null) { // necessary params
						params = null;
						// check parameters
						if(child.hasChildNodes()) {
							for (Node gchild=child.getFirstChild(); gchild != null; gchild = gchild.getNextSibling()) {
								if(isTag(gchild, UD_RAW_PARAM)) {
									if(params == null) { 
										params = new Param_vector();
									}
									_getparams(gchild, params);
								}
							}
						}
						urls.add(new UrlAlias(aliasname, urlname, params));
					}
				}
			}
		return urls;
	}


	/**
	 * Replace existing user defined URL
	 * @param	name			old user defined URL name
	 * @param	target			user defined URL object
	 * @return	true if reaction succeeded
	 */	
	public boolean replaceuurl(String name, UrlAlias target) {
		boolean ret = _replacealias(name, target, _uurls);
		if(ret)    {
			_isuurlsmodified = true;
		}
		return ret;
	}
	
	
	/**
	 * Save urls modified
	 * @return	true if reaction succeeded
	 */
	public boolean savefiles() {
		boolean ru = saveuurls();
		boolean rp = savepurls();
		return (ru && rp);
	}

	
	/**
	 * Save predefined URL
	 * @return	true if reaction succeeded
	 */
	private boolean savepurls() {
		boolean r = true;
		if( _ispurlsmodified ) {
			r = savexmlfile( PURL, _purls );
			// The flag is cleared even after a failed write, so a retry will not save again.
			_ispurlsmodified = false;
		}
		return r;
	}

	/**
	 * Save user defined URL
	 * @return	true if reaction succeeded
	 */
	private boolean saveuurls() {
		boolean r = true;
		if( _isuurlsmodified ) {
			r = savexmlfile( UURL, _uurls );
			_isuurlsmodified = false;
		}
		return r;
	}


	/**
	 * Escape the characters that are not allowed inside a double-quoted XML attribute value
	 */
	private static String escapeAttribute(String value) {
		StringBuffer buf = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
				case '&': buf.append("&amp;"); break;
				case '<': buf.append("&lt;"); break;
				case '>': buf.append("&gt;"); break;
				case '"': buf.append("&quot;"); break;
				default: buf.append(c);
			}
		}
		return buf.toString();
	}

	/**
	 * Save user defined URL to XML file
	 * @return	true if reaction succeeded
	 */
	private boolean savexmlfile(short ft, UrlAlias_vector urls) {
	
		// Predefined files are never written; this counts as success.
		if( ft == PURL )
			return true;
	
		String filename = getfilename(UURL, false);
	
		String xmldata = new String();

		xmldata += XML_VERSION;						// XML version
		xmldata += "<";								// start root tag
		xmldata += UDU_TAG;
		xmldata += " ";
		xmldata += UDU_VERSION;						// version info
		xmldata += UD_ENDTOKEN;						// end root tag
		xmldata += "\r\n";

		int length = urls == null ? 0 : urls.size();
		for (int i=0; i<length; i++) {
			UrlAlias alias = (UrlAlias)urls.get(i);
	
			String aliasname = alias.getaliasname();
			String urlname = alias.geturlname();
		
			xmldata += UD_BEGIN_URL;	// url tag name begin

			if(aliasname.length() > 0) {		// name attribute
				xmldata += UD_NAME;
				xmldata += escapeAttribute(aliasname);
				xmldata += "\"";
			}

			if(urlname.length() > 0) {		// url name attribute
				xmldata += UD_PREFIX;
				xmldata += escapeAttribute(urlname);
				xmldata += "\"";
			}

			// parameter check
			Param_vector params = alias.getparams();
			if( params != null && !params.isEmpty() ) {	// exist parameter
				xmldata += UD_ENDTOKEN;		// start tag end
				xmldata += "\r\n";
				// there are parameters
				for(int j=0; j<params.size(); j++) {
					Param param = (Param) params.get(j);
					String pname = param.getName();
					String pvalue = param.getValue();
						
					boolean readonly = param.isReadOnly();

					xmldata += UD_PARAM;				// param tag name
					if(readonly)		xmldata += UD_READONLY;				// readonly attribute
					
					// The name and value attributes are always written, even when empty, so the
					// param round-trips through _getparams only if one is non-empty.
					xmldata += UD_NAME;					// name attribute
					if(pname.length() > 0) {
						xmldata += escapeAttribute(pname);
					}
					xmldata += UD_DQUOTE;				// name attribute end

					xmldata += UD_VALUE;				// value attribute
					if(pvalue.length() > 0) {
						xmldata += escapeAttribute(pvalue);
					}
					xmldata += UD_DQUOTE;				// value attribute end
					xmldata += UD_EMPTYENDTOKEN;		// start tag end			
					xmldata += "\r\n";
				}	// end of loop (param)
				xmldata += UD_END_URL;					// paramter existing end tag
				xmldata += "\r\n";
			} else {		// no parameters
				xmldata += UD_EMPTYENDTOKEN;			// url empty end tag
				xmldata += "\r\n";
			}
		}
		xmldata += "</";							// end root tag
		xmldata += UDU_TAG;
		xmldata += UD_ENDTOKEN;
		xmldata += "\r\n";
		// save file
		File cfile = new File(filename);
		DataOutputStream out_stream;
		try {
			out_stream = new DataOutputStream(new FileOutputStream(cfile));
			// writeBytes drops the high byte of each char, so non-Latin-1 text is corrupted on
			// disk. The stream is not closed if the write throws.
			out_stream.writeBytes(xmldata);
			out_stream.close();
		} catch (java.io.IOException io_err) {
			return false;
		}

		return true;
	}

	/**
	 * Returns null if the factory cannot build a parser; parse then fails with a
	 * NullPointerException, which readxmlfile catches as "no file". A feature the parser rejects
	 * is logged and skipped, and the builder is still created.
	 */
	private DocumentBuilder getDocumentBuilder() {
		DocumentBuilder result = null;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// do not resolve external entities or DTDs
			try {
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			} catch (ParserConfigurationException e) {
				Logger.log(e);
			}
			result = factory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			Logger.log(e);
		}
		return result;
	}

}
