/*
 * Adds, replaces and deletes hub catalog entries over HTTPS by building Atom entry documents and
 * sending them to the /mashuphub/atom endpoint with the handler's HTTP client. Each method starts
 * with webFormLogin on the shared handler and returns null when that login does not answer 200,
 * and also returns null when the request itself throws. Entries use a catalog:widget element in a
 * widget namespace, and each entry-building method wraps the tags string in one catalog:tag
 * element. The category term is the final dot-separated segment of the collection name.
 */
package com.ibm.etools.lmc.server.deployment;

import java.io.UnsupportedEncodingException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.StringEntity;

public class V3HubDeployer extends AbstractHubOperations {

	public V3HubDeployer( IMCConnectionHandler handler ) {
		super( handler );
	}

	@Override
	public HttpResponse addWidgetUrlToHub( String collection, String definitionURL, String name, String description, String permission, String tags,
			String docURL, String categories ) {
		HttpResponse loginResponse = handler.webFormLogin();
		// Login is repeated on every call; a non-200 status skips the request entirely.
		if( loginResponse.getStatusLine().getStatusCode() == 200 ) {

			// Get term from collection
			String[] terms = collection.split("\\.");
	        // For example, collection "x.y.apps" yields the term "apps"; without a dot, the whole
	        // collection name becomes the term.
	        String term = terms[terms.length - 1];

			StringEntity entity = null;
			HttpResponse response = null;

			String domain = handler.getHost() + ":" + handler.getPort();
			// The id urn:id:0 marks a new entry; the widget is referenced by definitionURL, and no
			// archive element is sent.
			String toPost = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
					"<entry xmlns=\"http://www.w3.org/2005/Atom\">" +
					"<id>urn:id:0</id>" +
					"<category term=\""+term+"\"></category>" + 
					"<content type=\"application/xml\">" +
					"<catalog:widget xmlns:catalog=\"http://www.ibm.com/xmlns/atom/opensearch/widget/1.0/\">" +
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
					"</catalog:widget>" +
					"</content>" +
					"</entry>";

			try {
				entity = new StringEntity( toPost );
			} catch( UnsupportedEncodingException e ) {
				e.printStackTrace();
			}

			String catalogExt = "/mashuphub/atom?collection=" + collection;
			String collectionURL = "https://" + domain + catalogExt;
			// Posting to the collection URL with no id parameter is what makes this a create
			// rather than an update.
			HttpPost post = new HttpPost( collectionURL );
			post.setEntity( entity );
			try {
				// Exceptions are printed and swallowed, so a failed send reaches the caller as a
				// null response.
				response = handler.getHttpClient().execute( post );
			} catch( Exception e ) {
				e.printStackTrace();
			}
			
			return response;
		}
		return null;
	}

	@Override
	public HttpResponse addEntry( String collection, String contentName, String encodedContent, String name, String description, String permission,
			String tags, String mimetype, String docURL, String categories ) {
		HttpResponse loginResponse = handler.webFormLogin();
		if( loginResponse.getStatusLine().getStatusCode() == 200 ) {

			// Get term from collection
			String[] terms = collection.split("\\.");
	        String term = terms[terms.length - 1];

			StringEntity entity = null;
			HttpResponse response = null;

			String domain = handler.getHost() + ":" + handler.getPort();
			// Carries the uploaded content inline: encodedContent is the archive element's text,
			// with mimetype and contentName as its attributes.
			String toPost = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
					"<entry xmlns=\"http://www.w3.org/2005/Atom\">" +
					"<id>urn:id:0</id>" +
					"<category term=\""+term+"\"></category>" + 
					"<content type=\"application/xml\">" +
					"<catalog:widget xmlns:catalog=\"http://www.ibm.com/xmlns/atom/opensearch/widget/1.0/\">" +
					"<catalog:version>1.0</catalog:version>" +
					"<catalog:name>"+name+"</catalog:name>" +
					"<catalog:author>"+handler.getUsername()+"</catalog:author>" +
					"<catalog:permission>"+permission+"</catalog:permission>" +
					"<catalog:description>"+description+"</catalog:description>" +
					"<catalog:tags>" +
						"<catalog:tag>" +tags+ "</catalog:tag>" +
					"</catalog:tags>" +
					"<catalog:categories>" +categories+ "</catalog:categories>" +
					"<catalog:documentationURL>" +docURL+ "</catalog:documentationURL>" +
					"<catalog:archive mimetype= \""+mimetype+"\" filename= \""+contentName+"\">"+encodedContent+"" +
							"</catalog:archive>" +
					"</catalog:widget>" +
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
			// Matches addEntry's document except that the id element holds the caller's id, so the
			// PUT targets that existing entry.
			String toPost = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
					"<entry xmlns=\"http://www.w3.org/2005/Atom\">" +
					"<id>urn:id:"+id+"</id>" +
					"<category term=\""+term+"\"></category>" + 
					"<content type=\"application/xml\">" +
					"<catalog:widget xmlns:catalog=\"http://www.ibm.com/xmlns/atom/opensearch/widget/1.0/\">" +
					"<catalog:version>1.0</catalog:version>" +
					"<catalog:name>"+name+"</catalog:name>" +
					"<catalog:author>"+handler.getUsername()+"</catalog:author>" +
					"<catalog:permission>"+permission+"</catalog:permission>" +
					"<catalog:description>"+description+"</catalog:description>" +
					"<catalog:tags>" +
						"<catalog:tag>" +tags+ "</catalog:tag>" +
					"</catalog:tags>" +
					"<catalog:categories>" +categories+ "</catalog:categories>" +
					"<catalog:documentationURL>" +docURL+ "</catalog:documentationURL>" +
					"<catalog:archive mimetype= \""+mimetype+"\" filename= \""+contentName+"\">"+encodedContent+"" +
							"</catalog:archive>" +
					"</catalog:widget>" +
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
			
			// Aborting once execute has returned shuts down the request's connection, so only the
			// response's status and headers can be relied on afterwards.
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

			// No body is needed; the collection and id parameters alone pick the entry to remove.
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
}
