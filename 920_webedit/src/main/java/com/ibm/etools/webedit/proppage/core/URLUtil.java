package com.ibm.etools.webedit.proppage.core;

import com.ibm.etools.webedit.utils.DocumentUtil;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.StringTokenizer;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;

/**
 * This holds a set of utilities for URL
 */
public class URLUtil {

	// well-known scheme
	private static final String SCHEME_FILE 	= "file";
	private static final String SCHEME_HTTP 	= "http";
	private static final String SCHEME_FTP 		= "ftp";
	private static final String SCHEME_MAILTO 	= "mailto";

	// other definition
	private static final String MAIL_SUBJECT 	= "Subject=";
	private static final String NETPATH = "//";


	/**
	 * These type codes are compared by value only and are not bit flags; getSchemeType returns one
	 * of them and getDefaultURL takes one.
	 */
	public static int	TYPE_FILE	= 0;
	public static int	TYPE_HTTP	= 1;
	public static int	TYPE_FTP	= 2;
	public static int	TYPE_MAILTO	= 3;
	public static int	TYPE_OTHERS	= 4;

	
	/**
	 * Decodes '&' with %26
	 */
	public static String decodeAmp(String scheme){
		StringBuffer buf = new StringBuffer();
		char[] cs = scheme.toCharArray();
		int pos=0;
		while (pos<cs.length){
			// Only the exact three-character sequence "%26" is turned back into '&'; other percent
			// escapes are kept as they are, so decodeAmp(encodeAmp(s)) gives back s.
			if (pos+2<cs.length && cs[pos]=='%' && cs[pos+1]=='2' &&  cs[pos+2]=='6'){
				buf.append("&");
				pos += 3;
			}
			else {
				buf.append(cs[pos]);
				pos ++;
			}
		}
		return buf.toString();
	}
	
	public static String encodeAmp(String scheme){
		StringBuffer buf = new StringBuffer();
		char[] cs = scheme.toCharArray();
		for (int i=0;i<cs.length;i++){
			if (cs[i]=='&')
				buf.append("%26");
			else 
				buf.append(cs[i]);
			
		}
		return buf.toString();
	}
	


	/**
	 * Extracts subject from given string
	 * @return the found subject. When subject is not found, returns null
	 */
	public static String extractSubject(DocumentUtil docUtil, String src) {
		String [] splits = splitHref(docUtil, src );
		String queries = splits[1];
		// A query string no longer than "Subject=" cannot hold a subject value, so it returns
		// early; an empty query string returns null here too.
		if( queries.length() <= MAIL_SUBJECT.length() ) {
			return null;
		}
		StringTokenizer tokenizer = new StringTokenizer(queries,"&");
		while( tokenizer.hasMoreTokens() ) {
			String query = tokenizer.nextToken();
			// Matching ignores case, so "subject=Hi" is also found; the returned value is
			// everything after the first 8 characters of the first matching token.
			if( query.toLowerCase(Locale.US).startsWith(MAIL_SUBJECT.toLowerCase(Locale.US)) ) {
				return query.substring( MAIL_SUBJECT.length(), query.length() );
			}
		}
		return null;
	}


	/**
	 * Gets the default URL for the specified type
	 * @return the URL default for the specified type
	 */
	public static String getDefaultURL(int type) {
		if(type == TYPE_FILE )
			return "";		
		else if(type == TYPE_HTTP )
			return SCHEME_HTTP+":"+NETPATH;		
		else if(type == TYPE_FTP )
			return SCHEME_FTP+":"+NETPATH;		
		else if(type == TYPE_MAILTO )
			return SCHEME_MAILTO+":";		
		else if(type == TYPE_OTHERS )
			return "";		
		else 
			return "";
	}


	/**
	 * Returns the scheme part with string format
	 * @return the scheme string. When there is no scheme, returns null.
	 */
	public static String getSchemeString(String src) {
		int type = getSchemeType(src);
		if (type == TYPE_FILE ) {
			// A file type is also reported for plain relative paths, so the scheme string is only
			// given when a ':' is actually present.
			return hasScheme(src)? SCHEME_FILE : null;
		} else if (type == TYPE_HTTP ) {
			return SCHEME_HTTP;
		} else if (type == TYPE_FTP ) {
			return SCHEME_FTP;
		} else if (type == TYPE_MAILTO ) {
			return SCHEME_MAILTO;
		} else if (type == TYPE_OTHERS ) { // others but has scheme
			if( src == null ) {
				return null;
			}
			// For an unknown scheme, everything before the first ':' is taken as the scheme, e.g.
			// "news:abc" gives "news".
			int schemeChar= src.indexOf(':');
			if (schemeChar!=-1) {
				return src.substring(0, schemeChar);
			}
		}
		return null;
	}


	/**
	 * Returns the URL scheme type
	 * @return the URL scheme type
     * - file type: paths without scheme such as ../../index.html, or file:...
     * - http type: http://...
     * - ftp type: ftp://...
     * - mailto type: mailto:...
     * - others: any other scheme
	 */
	public static int getSchemeType(String src) {
		try {
			URL url = new URL(src);
			String proto = url.getProtocol();
			// An empty protocol falls back to the same ':' test used when the URL cannot be
			// parsed.
			if(proto == null || proto.length() == 0 ){
				if (hasScheme(src))
					return TYPE_OTHERS;
				else
					return TYPE_FILE;
			} else if(proto.equals(SCHEME_FILE))
				return TYPE_FILE;
			else if(proto.equals(SCHEME_HTTP))
				return TYPE_HTTP;
			else if(proto.equals(SCHEME_FTP))
				return TYPE_FTP;
			else if(proto.equals(SCHEME_MAILTO))
				return TYPE_MAILTO;
			else
				return TYPE_OTHERS;
		} catch (MalformedURLException me) {
			// in the case of 
			//    1) URL such as "M:\xxx\yyy.jsp"
			if (hasScheme(src))
				return TYPE_OTHERS;
			else
				return TYPE_FILE;
		}

	}

	public static boolean hasScheme(String src) {
		return (src!=null && src.indexOf(':')!=-1);
	}

	/**
	 * Removes the fragment part from the src 
	 * @return the src which fragment is removed
	 */
	public static String removeFragment(String src) {
		String retValue = src;
		if( retValue != null ) {
			// remove fragment
			int index = retValue.indexOf('#');
			if (index!=-1) {
				retValue = retValue.substring(0,index);
			}
		}
		return retValue;
	}
	
	/**
	 * Removes the scheme part from the src
	 * @return the src which scheme is removed
	 */
	public static String removeScheme(String src) {
		int type = getSchemeType(src);
		String retValue = src;
		String schemeStr = getSchemeString(src);
		if (schemeStr != null) {
			retValue = retValue.substring(schemeStr.length()+1);
			if(type != TYPE_MAILTO)
				if (retValue.startsWith(NETPATH))
					retValue = retValue.substring(NETPATH.length());
		}
		return retValue;
	}

	/**
	 * Removes the Subject part from the src 
	 * @return the src which subject is removed 
	 */
	public static String removeSubject(DocumentUtil docUtil, String src ) {
		String[] splits = splitHref( docUtil, src );
		String base = splits[0];
		String queries = splits[1];
		String hash = splits[2];

		String retValue = base;
		
		if( queries.length() > 0 ) {
			StringTokenizer tokenizer = new StringTokenizer(queries,"&");
			int count = 0;
			while( tokenizer.hasMoreTokens() ) {
				String query = tokenizer.nextToken();
				if( !query.toLowerCase(Locale.US).startsWith(MAIL_SUBJECT.toLowerCase(Locale.US) )) {
					String tmpStr = null;
					// The first kept query is joined with '?' and the others with '&'; every
					// Subject= token is dropped, and empty tokens from "&&" are skipped by the
					// tokenizer.
					if( count == 0 ) {
						tmpStr = retValue + "?";
					} else {
						tmpStr = retValue + "&";
					}
					retValue = tmpStr + query;
					count++;
				}
			}
		}
		return retValue + hash;
	}


	/**
	 * Replaces the scheme with new scheme type
	 * @return the src which scheme is replaced
	 */
	public static String replaceScheme(String src, int newType) {
		int type = getSchemeType(src);
		String retValue = src;
		// If the type does not change, src is returned untouched, so a file path never gains or
		// loses anything.
		if(newType !=type ) { 
			retValue = getDefaultURL(newType) + removeScheme(src);
		}
		return retValue;	
	}


	/**
	 * Replaces the subject with new subject
	 * @return the src which subject is replaced
	 */
	public static String replaceSubject(DocumentUtil docUtil, String src, String newSubject) {

		if( newSubject == null ) {
			return removeSubject(docUtil, src);
		}

		String[] splits = splitHref( docUtil, src );
		String base = splits[0];
		String queries = splits[1];
		String hash = splits[2];
		String retValue = base;
		if( queries.length() > 0 ) {
			StringTokenizer tokenizer = new StringTokenizer(queries,"&");
			int count = 0;
			boolean subjectFound = false;
			while( tokenizer.hasMoreTokens() ) {
				String query = tokenizer.nextToken();
				String tmpStr = null;
				if( count == 0 ) {
					tmpStr = retValue + "?";
				} else {
					tmpStr = retValue + "&";
				}
				if( query.toLowerCase(Locale.US).startsWith(MAIL_SUBJECT.toLowerCase(Locale.US) )) {
					// The original case of the "Subject=" key is kept and only its value is
					// replaced; every matching token is rewritten.
					retValue = tmpStr + query.substring(0, MAIL_SUBJECT.length() ) + newSubject;
					subjectFound = true;
				} else {
					retValue = tmpStr + query;
				}
				count++;
			}
			// When no subject token was found, one is added at the end of the existing queries.
			if( !subjectFound ) {
				String tmpStr = null;
				if( count == 0 ) {
					tmpStr = retValue + "?";
				} else {
					tmpStr = retValue + "&";
				}
				retValue = tmpStr + MAIL_SUBJECT + newSubject;
			}
		} else {
			retValue = retValue + "?" + MAIL_SUBJECT + newSubject;
		}

		return retValue + hash;
	}


	//---- from here is private

	/* 
	 * Splits an href value into base, queries (without '?') and hash (with '#').
	 */
	 private static String[] splitHref( DocumentUtil docUtil, String href ) {
		String retvalue = null;
		String base = null;
		String queries = null;
		String hash = null;

		// The href is passed through a DOM attribute of the document model so that getValue
		// returns its decoded value before splitting; setValueSource needs the model's IDOMAttr
		// type.
		Document document = (Document)docUtil.getModel().getDocument(); 
		Attr attr = document.createAttribute("href");
		((IDOMAttr)attr).setValueSource(href);

		retvalue = attr.getValue();
		// split hashmark '#' string from href attribute value
		for( int i = 0;  i < retvalue.length(); i++ ) {
			if( retvalue.charAt(i) == '#' ) {
				hash = retvalue.substring(i);
				retvalue = retvalue.substring(0,i);
				break;
			}
		}
		if( hash==null ) {
			hash = "";
		}

		base = retvalue;
		// split question mark '?' string from href attribute value
		queries = "";
		// The '?' is looked for only after the hash is removed, so a '?' inside the fragment never
		// starts the queries; queries never contain the '?'.
		for( int i = 0;  i < retvalue.length(); i++ ) {
			if( retvalue.charAt(i) == '?' ) {
				base = retvalue.substring(0,i);
				queries = retvalue.substring(i+1,retvalue.length());
				break;
			}
		}
		return new String[] { base, queries, hash } ;
	
	}
}
