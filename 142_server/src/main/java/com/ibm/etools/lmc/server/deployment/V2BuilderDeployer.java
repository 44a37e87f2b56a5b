/*
 * Deploys a widget to the builder by logging in and posting a multipart form to the deploy service
 * URL that the base constructor set.
 */
package com.ibm.etools.lmc.server.deployment;

import java.nio.charset.Charset;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;

public class V2BuilderDeployer extends AbstractBuilderOperations
{
	public V2BuilderDeployer(IMCConnectionHandler handler) {
		super(handler);
	}

	/**
	 * Logs in twice, once up front and again right before filling and sending the form. It returns
	 * the failing login response when either login is not 200, and the post response otherwise. If
	 * an exception occurs, it returns whichever response was last held.
	 */
	public HttpResponse deployToBuilder(String operation) 
	{
		HttpResponse response = handler.webFormLogin();
		if(response.getStatusLine().getStatusCode() == 200)
		{
			try
			{ 
				String deployServiceUrl = getDeployServiceUrl();
				String acceptLanguage = getAcceptLanguage();
				HttpPost postReq = new HttpPost(deployServiceUrl);
				postReq.setHeader("Accept-Language", acceptLanguage);
				// The header uses the same boundary string as the entity, so the server splits the
				// parts where the body actually puts them.
				postReq.setHeader("Content-Type","multipart/form-data;boundary=" + MultipartWriter.boundaryString);	
				MultipartEntity mpEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE,MultipartWriter.boundaryString, Charset.defaultCharset());
				postReq.setEntity(mpEntity);
				// need to login before the file is sent
				response = handler.webFormLogin();
				if(response.getStatusLine().getStatusCode() == 200)
				{
					fillMultipartEntity(mpEntity, operation);
					response = handler.getHttpClient().execute(postReq);
				}
				return response;
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		return response;
	}

	
}
