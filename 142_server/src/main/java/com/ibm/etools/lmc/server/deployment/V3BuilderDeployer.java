/*
 * Uploads a deployment to a builder service as a multipart form POST, logging in through the
 * shared connection handler first when it reports no session. The URL, Accept-Language value and
 * form parts come from inherited methods, and the method returns whichever response it obtained
 * last.
 */
package com.ibm.etools.lmc.server.deployment;

import java.nio.charset.Charset;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;

public class V3BuilderDeployer extends AbstractBuilderOperations {

	protected V3HubDeployer hubDeployer;

	public V3BuilderDeployer( IMCConnectionHandler handler, V3HubDeployer hubDeployer ) {
		super( handler );
		this.hubDeployer = hubDeployer;
	}

	@Override
	public HttpResponse deployToBuilder( String mode ) {
		HttpResponse response = null;
		if( !handler.isLoggedIn() ) {
			response = handler.webFormLogin();
		}
		// A null response here means the handler was already logged in, so the upload goes ahead
		// without the first login.
		if( response == null || response.getStatusLine().getStatusCode() == 200 ) {
			try {
				String deployServiceUrl = getDeployServiceUrl();
				String acceptLanguage = getAcceptLanguage();
				HttpPost post = new HttpPost( deployServiceUrl );
				post.setHeader( "Accept-Language", acceptLanguage );
				// The header repeats the boundary passed to the entity below, so the declared
				// boundary matches the one written into the body.
				post.setHeader( "Content-Type", "multipart/form-data;boundary=" + MultipartWriter.boundaryString );
				MultipartEntity entity = new MultipartEntity( HttpMultipartMode.BROWSER_COMPATIBLE, MultipartWriter.boundaryString, Charset.defaultCharset() );
				post.setEntity( entity );
				// A second login runs every time, even right after the first; if it fails, the
				// method returns that login response instead of an upload result.
				response = handler.webFormLogin();
				if( response.getStatusLine().getStatusCode() == 200 ) {
					fillMultipartEntity( entity, mode );
					response = handler.getHttpClient().execute( post );
				}
			} catch( Exception e ) {
				e.printStackTrace();
			}
		}
		
		return response;
	}
}
