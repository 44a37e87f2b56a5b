/*
 * Publishes, replaces and removes entries in a hub catalog over HTTPS by sending hand-built Atom
 * entry documents to a /mashuphub/atom collection endpoint. Each operation first calls
 * webFormLogin on the shared connection handler and goes on only if that call answers with status
 * 200; otherwise it returns null. The handler also supplies the host, port, username and HTTP
 * client, so the session set up by that login is the one the following POST, PUT or DELETE runs
 * under. Entries are wrapped in an iwidget catalog element whose category term comes from the
 * collection name.
 */
package com.ibm.etools.lmc.server.deployment;

import java.io.UnsupportedEncodingException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.StringEntity;

public class V2HubDeployer extends AbstractHubOperations {


	public V2HubDeployer( IMCConnectionHandler handler ) {
		super( handler );
	}

	@Override
	public HttpResponse addEntry( String collection, String contentName, String encodedContent, String name, String description, String permission,
			String tags, String mimetype, String docURL, String categories ) {
		// A fresh form login runs on every call instead of relying on an earlier session; any
		// status other than 200 skips the request and the method returns null.
		HttpResponse loginResponse = handler.webFormLogin();
		if( loginResponse.getStatusLine().getStatusCode() == 200 ) {

			// Get term from collection
			String[] terms = collection.split("\\.");
	        // The term is the text after the last dot, e.g. collection "a.b.widgets" splits into
	        // [a, b, widgets] and gives "widgets"; a name with no dot is used whole, and a name
	        // made only of dots splits to an empty array, so this index throws.
	        String term = terms[terms.length - 1];

			StringEntity entity = null;
			HttpResponse response = null;

			String domain = handler.getHost() + ":" + handler.getPort();
			// Values are placed into the XML by plain string concatenation; the id urn:id:0 marks
			// a new entry, and encodedContent becomes the text of the archive element, with
			// mimetype and contentName as its attributes.
			String toPost = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
					"<entry xmlns=\"http://www.w3.org/2005/Atom\">" +
					"<id>urn:id:0</id>" +
					"<category term=\""+term+"\"></category>" + 
					"<content type=\"application/xml\">" +
					"<catalog:iwidget xmlns:catalog=\"http://www.ibm.com/xmlns/atom/opensearch/iwidget/1.0/\">" +
					"<catalog:version>1.0</catalog:version>" +
					"<catalog:name>"+name+"</catalog:name>" +
					"<catalog:author>"+handler.getUsername()+"</catalog:author>" +
					"<catalog:permission>"+permission+"</catalog:permission>" +
					"<catalog:description>"+description+"</catalog:description>" +
					"<catalog:tags>"+tags+"</catalog:tags>" +
					"<catalog:categories>" +categories+ "</catalog:categories>" +
					"<catalog:documentationURL>" +docURL+ "</catalog:documentationURL>" +
					"<catalog:archive mimetype= \""+mimetype+"\" filename= \""+contentName+"\">"+encodedContent+"" +
							"</catalog:archive>" +
					"</catalog:iwidget>" +
					"</content>" +
					"</entry>";

			try {
				entity = new StringEntity( toPost );
			} catch( UnsupportedEncodingException e ) {
				e.printStackTrace();
			}

			// New entries are POSTed to the collection URL itself; editEntry and deleteEntry add
			// an id parameter to address one existing entry.
			String catalogExt = "/mashuphub/atom?collection=" + collection;
			String collectionURL = "https://" + domain + catalogExt;
			HttpPost post = new HttpPost( collectionURL );
			post.setEntity( entity );
			try {
				// Any failure while executing is printed and leaves response null, so callers get
				// null both for a failed login and for a failed request.
				response = handler.getHttpClient().execute( post );
			} catch( Exception e ) {
				e.printStackTrace();
			}
			
			return response;
		}
		return null;	
	}
	
	@Override
	public HttpResponse editEntry( String collection, String id, String contentName, String encodedContent, String name, String description, String permission,
			String tags, String mimetype, String docURL, String categories ) {
		HttpResponse loginResponse = handler.webFormLogin();
		if( loginResponse.getStatusLine().getStatusCode() == 200 ) {

			// Get term from collection
			String[] terms = collection.split("\\.");
	        String term = terms[terms.length - 1];

			StringEntity entity = null;
			HttpResponse response = null;

			String domain = handler.getHost() + ":" + handler.getPort();
			// Same document as addEntry except that the id element holds the caller's id instead
			// of 0, tying the replacement to an existing entry.
			String toPost = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
					"<entry xmlns=\"http://www.w3.org/2005/Atom\">" +
					"<id>urn:id:"+id+"</id>" +
					"<category term=\""+term+"\"></category>" + 
					"<content type=\"application/xml\">" +
					"<catalog:iwidget xmlns:catalog=\"http://www.ibm.com/xmlns/atom/opensearch/iwidget/1.0/\">" +
					"<catalog:version>1.0</catalog:version>" +
					"<catalog:name>"+name+"</catalog:name>" +
					"<catalog:author>"+handler.getUsername()+"</catalog:author>" +
					"<catalog:permission>"+permission+"</catalog:permission>" +
					"<catalog:description>"+description+"</catalog:description>" +
					"<catalog:tags>"+tags+"</catalog:tags>" +
					"<catalog:categories>" +categories+ "</catalog:categories>" +
					"<catalog:documentationURL>" +docURL+ "</catalog:documentationURL>" +
					"<catalog:archive mimetype= \""+mimetype+"\" filename= \""+contentName+"\">"+encodedContent+"" +
							"</catalog:archive>" +
					"</catalog:iwidget>" +
					"</content>" +
					"</entry>";

			try {
				entity = new StringEntity( toPost );
			} catch( UnsupportedEncodingException e ) {
				e.printStackTrace();
			}

			String elementURL = "https://" + domain + "/mashuphub/atom?collection=" + collection + "&id="+id;
			HttpPut put = new HttpPut( elementURL );
			put.setEntity( entity );
			try {
				response = handler.getHttpClient().execute( put );
			} catch( Exception e ) {
				e.printStackTrace();
			}
			
			// The request is aborted after execute has returned, which shuts down its connection;
			// callers can still read the returned status line, but should not count on reading its
			// body.
			put.abort();
			
			return response;
		}
		return null;	
	}

	@Override
	public HttpResponse deleteEntry( String collection, String id ) {
		HttpResponse loginResponse = handler.webFormLogin();
		if( loginResponse.getStatusLine().getStatusCode() == 200 ) {
			String domain = handler.getHost() + ":" + handler.getPort();
			HttpResponse response = null;

			// Delete sends no body, so no term or XML is built; the collection and id parameters
			// alone select the entry.
			String elementURL = "https://" + domain + "/mashuphub/atom?collection=" + collection + "&id="+id;
			HttpDelete delete = new HttpDelete( elementURL );
			try {
				response = handler.getHttpClient().execute( delete );
			} catch( Exception e ) {
				e.printStackTrace();
			}
			return response;
		}
		return null;	
	}

	@Override
	public HttpResponse addWidgetUrlToHub( String collection, String definitionURL, String name, String description, String permission, String tags,
			String docURL, String categories ) {
		HttpResponse loginResponse = handler.webFormLogin();
		if( loginResponse.getStatusLine().getStatusCode() == 200 ) {

			// Get term from collection
			String[] terms = collection.split("\\.");
	        String term = terms[terms.length - 1];

			StringEntity entity = null;
			HttpResponse response = null;

			String domain = handler.getHost() + ":" + handler.getPort();
			// Unlike addEntry, this registers a widget by its definitionURL instead of uploading
			// an archive, and it wraps the whole tags string in a single catalog:tag element.
			String toPost = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
					"<entry xmlns=\"http://www.w3.org/2005/Atom\">" +
					"<id>urn:id:0</id>" +
					"<category term=\""+term+"\"></category>" + 
					"<content type=\"application/xml\">" +
					"<catalog:iwidget xmlns:catalog=\"http://www.ibm.com/xmlns/atom/opensearch/iwidget/1.0/\">" +
					"<catalog:version>1.0</catalog:version>" +
					"<catalog:name>"+name+"</catalog:name>" +
					"<catalog:author>"+handler.getUsername()+"</catalog:author>" +
					"<catalog:permission>"+permission+"</catalog:permission>" +
					"<catalog:description>"+description+"</catalog:description>" +
					"<catalog:tags>" +
						"<catalog:tag>" +tags+ "</catalog:tag>" +
					"</catalog:tags>" +
					"<catalog:categories>" +categories+ "</catalog:categories>" +
					"<catalog:definitionURL>" +definitionURL+ "</catalog:definitionURL>" +
					"<catalog:documentationURL>" +docURL+ "</catalog:documentationURL>" +
					"</catalog:iwidget>" +
					"</content>" +
					"</entry>";

			try {
				entity = new StringEntity( toPost );
			} catch( UnsupportedEncodingException e ) {
				e.printStackTrace();
			}

			String catalogExt = "/mashuphub/atom?collection=" + collection;
			String collectionURL = "https://" + domain + catalogExt;
			HttpPost post = new HttpPost( collectionURL );
			post.setEntity( entity );
			try {
				response = handler.getHttpClient().execute( post );
			} catch( Exception e ) {
				e.printStackTrace();
			}
			
			return response;
		}
		return null;
	}
	
}
