/*
 * Adds, replaces and deletes entries in a catalog collection on the server. Each operation logs in
 * through the parent class and returns null if the login does not yield status 200. Otherwise it
 * returns the server's response, or null if sending fails. Add and edit embed the zip file,
 * Base64-encoded by encodeBase64, inside an Atom entry whose text values pass through escapeXml.
 * Add posts that entry to the collection URL and edit puts it to the collection and id URL. Delete
 * sends a DELETE to the collection and id URL.
 */
package com.ibm.etools.lmc.server.mashuptools;

import java.io.File;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;

import org.apache.commons.codec.binary.Base64;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.StringEntity;

public class LMCCatalogOperations extends AbstractLMCOperations {
	public LMCCatalogOperations() {
		
	}
	
	public LMCCatalogOperations(String host, int port) {
		super(host, port);
	}
	
	public HttpResponse addEntry(String collection, File zipFile, String name, String description, 
			String permission, String tags, String mimetype, String docURL, String categories) {
		// Try to login
		HttpResponse response = webFormLogin();
		if(response.getStatusLine().getStatusCode()==200) {
			// The category term is the text after the last dot of the collection name, so
			// "widgets.lightweightWP" gives "lightweightWP"; a name without a dot is used whole.
			String[] terms = collection.split("\\.");
			String term = terms[terms.length-1]; 
			StringEntity entity = null;
			HttpResponse postResponse = null;
			
		    String encodedContent = encodeBase64(zipFile);
			String domain = host + ":" + port;
        	
			// Adding the char '<' to a String concatenates, so the document starts with the XML
			// declaration. A new entry is sent with the fixed id urn:id:0, and the author element
			// is the login username.
			String toPost = '<'+"?xml version=\"1.0\" encoding=\"UTF-8\"?><entry xmlns=\"http://www.w3.org/2005/Atom\">"+
			"<id>urn:id:0</id>"+
			"<category term=\""+escapeXml(term)+"\"></category>"+
			"<content type=\"application/xml\">"+		
			"<catalog:iwidget xmlns:catalog=\"http://www.ibm.com/xmlns/atom/opensearch/iwidget/1.0/\">"+	
			"<catalog:version>1.0</catalog:version>"+	
			"<catalog:name>"+escapeXml(name)+"</catalog:name>"+	
			"<catalog:author>"+escapeXml(username)+"</catalog:author>"+
			"<catalog:permission>"+escapeXml(permission)+"</catalog:permission>"+	
			"<catalog:description>"+escapeXml(description)+"</catalog:description>"+	
			"<catalog:tags>"+escapeXml(tags)+"</catalog:tags>"+	
			"<catalog:categories>"+escapeXml(categories)+"</catalog:categories>"+	
			"<catalog:documentationURL>"+escapeXml(docURL)+"</catalog:documentationURL>"+	
			"<catalog:archive mimetype= \""+escapeXml(mimetype)+"\" filename= \""+escapeXml(zipFile.getName())+"\">"+	
			encodedContent+	
			"</catalog:archive>"+	
			"</catalog:iwidget>"+	
			"</content>"+	
			"</entry>";
			// If the entity cannot be built it stays null, and the post below is sent with no
			// body.
			try {
				entity = new StringEntity(toPost);
		
			} catch (UnsupportedEncodingException e) {			
				e.printStackTrace();
			}
			// The collection name is appended to the query as given, without URL encoding.
			String catalogExt = "/mashuphub/atom?collection="+collection;
			String collectionURL = "https://" + domain + catalogExt; 
			HttpPost post = new HttpPost(collectionURL);	      
			post.setEntity(entity);
			try {
				postResponse = client.execute(post);
				
			} catch (Exception e) {				
				e.printStackTrace();
			}
			
			return postResponse;
		}
		else {
			return null;
		}
	}
	
	public HttpResponse editEntry(String collection, String id, File zipFile, String name, 
			String description, String permission, String tags, String mimetype, String docURL, String categories){
		// Try to login
		HttpResponse response = webFormLogin();
		if(response.getStatusLine().getStatusCode()==200) {
			String[] terms = collection.split("\\.");
			String term = terms[terms.length-1]; 
			StringEntity entity = null;
			HttpResponse putResponse = null;
			
		    String encodedContent = encodeBase64(zipFile);
			String domain = host + ":" + port;
        	
			// Same document as in addEntry, except that the id element carries the caller's id,
			// escaped.
			String toPost = '<'+"?xml version=\"1.0\" encoding=\"UTF-8\"?><entry xmlns=\"http://www.w3.org/2005/Atom\">"+
			"<id>urn:id:"+escapeXml(id)+"</id>"+
			"<category term=\""+escapeXml(term)+"\"></category>"+
			"<content type=\"application/xml\">"+		
			"<catalog:iwidget xmlns:catalog=\"http://www.ibm.com/xmlns/atom/opensearch/iwidget/1.0/\">"+	
			"<catalog:version>1.0</catalog:version>"+	
			"<catalog:name>"+escapeXml(name)+"</catalog:name>"+	
			"<catalog:author>"+escapeXml(username)+"</catalog:author>"+
			"<catalog:permission>"+escapeXml(permission)+"</catalog:permission>"+	
			"<catalog:description>"+escapeXml(description)+"</catalog:description>"+
			"<catalog:tags>"+escapeXml(tags)+"</catalog:tags>"+	
			"<catalog:categories>"+escapeXml(categories)+"</catalog:categories>"+	
			"<catalog:documentationURL>"+escapeXml(docURL)+"</catalog:documentationURL>"+	
			"<catalog:archive mimetype= \""+escapeXml(mimetype)+"\" filename= \""+escapeXml(zipFile.getName())+"\">"+	
			encodedContent+	
			"</catalog:archive>"+	
			"</catalog:iwidget>"+	
			"</content>"+	
			"</entry>";
			try {
				entity = new StringEntity(toPost);
		
			} catch (UnsupportedEncodingException e) {			
				e.printStackTrace();
			}
			
			// The id goes into the URL unescaped, while inside the document above it is
			// XML-escaped.
			String elementURL = "https://" + domain + "/mashuphub/atom?collection="+collection+"&id="+id;
			HttpPut put = new HttpPut(elementURL);	      
			put.setEntity(entity);
			
			try {
				putResponse = client.execute(put);
				
			} catch (Exception e) {				
				e.printStackTrace();
			}
			// Aborting after execute releases the connection this exchange held, so the shared
			// client can send again.
			put.abort();
			return putResponse;
		} 
		else {
			return null;
		}
	}
	
	public HttpResponse deleteEntry(String collection, String id) {
		// Try to login
		HttpResponse response = webFormLogin();
		if(response.getStatusLine().getStatusCode()==200) {
			String domain = host + ":" + port;
			HttpResponse deleteResponse = null;
			
			// Same address form as editEntry; no body is sent.
			String elementURL = "https://" + domain + "/mashuphub/atom?collection="+collection+"&id="+id;
			HttpDelete delete = new HttpDelete(elementURL);	      
			
			try {
				deleteResponse = client.execute(delete);
				
			} catch (Exception e) {				
				e.printStackTrace();
			}
			return deleteResponse;
		}
 	else {
 		return null;
 	}
	}
	
	/**
	 * Encodes a file as a string using Base64 encoding.
	 * 
	 * @param file - The file to encode
	 * @return - The encoded file as a String
	 */
	public String encodeBase64(File file) {
		// The buffer is sized from the file length cast to int and filled by a single read call.
		// If reading fails, the stack trace is printed and the buffer is encoded as it stands.
		byte[] fileBytes = new byte[(int)file.length()];
		try(FileInputStream fstream = new FileInputStream(file)){
			fstream.read(fileBytes);
		}catch(Exception e){
			e.printStackTrace();
		}

		// Base64 output is pure ASCII, so any ASCII-compatible default charset turns it into a
		// String unchanged.
		String encoded = new String(Base64.encodeBase64(fileBytes));
		return encoded;
	}
	
	/**
	 * Escapes XML special characters so a value can be placed in element text or attributes.
	 * A null value is written as "null".
	 */
	private static String escapeXml(String value) {
		String text = String.valueOf(value);
		// The ampersand is replaced first so that the entities added by the later replacements are
		// not escaped again; for example, a & b < c becomes a &amp; b &lt; c.
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
