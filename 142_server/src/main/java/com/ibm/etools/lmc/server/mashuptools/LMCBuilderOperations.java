/*
 * Deploys a widget package to the server and reads its list of catalog categories, building on the
 * login in the parent class. Each deploy method logs in, records which action it wants, and then
 * calls request. request logs in once more, fills a multipart body through MultipartWriter and
 * posts it to the deploy service URL. The widget entry, category and Accept-Language value must be
 * set before a deploy, because the multipart writers read them back through this object's getters.
 */
package com.ibm.etools.lmc.server.mashuptools;

import com.ibm.etools.lmc.server.core.utils.XMLFileTraverser;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.w3c.dom.Element;

public class LMCBuilderOperations extends AbstractLMCOperations {
	public static String DEPLOY_SERVICE_URL = "deploy_service_url"; //$NON-NLS-1$
	private String category;
	private String deployServiceUrl;
	private String authType;
	private IWidgetPackageEntry iwidget;
	private String acceptLanguage;
	private String actionType;
	
	public LMCBuilderOperations(String host, int port) {
		super(host, port);
		
		String domain = host + ":" + port;
		// Only this constructor sets the deploy URL; with the no-argument constructor it stays
		// null until setDeployServiceUrl is called.
		setDeployServiceUrl("https://" + domain + "/mum/mycontenthandler?uri=deploy:widget");
	}
	
	public LMCBuilderOperations() {
		
	}
	
	public HttpResponse replacePackageAndAddToPalette() {
		// Try to login
		HttpResponse response = webFormLogin();
		// A failed login response is returned to the caller unchanged, so its status line tells
		// which step failed.
		if(response.getStatusLine().getStatusCode()==200) {
			// Set before request so that fillMultipartEntity also adds the forceDeploy part.
			actionType = "replace_add";
			response = request();
		}
		return response;
	}
	
	public HttpResponse deployPackageAndAddToPalette() {
		// Try to login
		HttpResponse response = webFormLogin();
		if(response.getStatusLine().getStatusCode()==200) {
			actionType = "deploy_add";
			response = request();
		}
		return response;
	}
	
	public ArrayList<String> getAvailableCategories() {
		ArrayList<String> availableCategories = new ArrayList<String>();
		// Try to login
		HttpResponse response = webFormLogin();
		if(response.getStatusLine().getStatusCode()==200) {
				String domain = host + ":" + port;
				String categoryURL = "https://" + domain + "/mum/mycontenthandler?uri=catalog:collection";
				HttpGet get = new HttpGet(categoryURL);
				try {
					response = client.execute(get);
					XMLFileTraverser feed = new XMLFileTraverser(response.getEntity().getContent());
					Element elements[] = feed.getElementsByTagName("atom:id");
					for(Element e: elements) {
						Element parent = (Element) e.getParentNode();
						// Only ids whose parent element is atom:entry are collected; ids under any
						// other element are skipped.
						if(parent.getTagName().equals("atom:entry")) {
							// Keeps the third colon-separated part of the id text, so "a:b:c" adds
							// "c". An id with fewer than three parts throws, and the catch below
							// then ends the loop, so only the categories gathered so far are
							// returned.
							String toAdd = e.getTextContent().trim().split(":")[2];
							availableCategories.add(toAdd);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} 
		return availableCategories;
	}
	
	private HttpResponse request() {
		HttpResponse httpresponse = null;
		try {		
			String deployServiceUrl = getDeployServiceUrl();
			String acceptLanguage = getAcceptLanguage();
			
			HttpPost post = new HttpPost(deployServiceUrl);
			post.setHeader("Accept-Language", acceptLanguage);
			
			// The header names the same boundary that the entity below is built with; the two must
			// match for the server to split the parts.
			post.setHeader("Content-Type", "multipart/form-data;boundary=" + MultipartWriter.boundaryString);
			
			MultipartEntity entity = 
					new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE, MultipartWriter.boundaryString, Charset.defaultCharset());
			
			post.setEntity(entity);
			// Parts are added only after this second login succeeds; otherwise its non-200
			// response is returned and nothing is posted. If anything throws, the method returns
			// whatever was last assigned to httpresponse, which is null if nothing was.
			httpresponse = webFormLogin();
			if (httpresponse.getStatusLine().getStatusCode()==200) {
				fillMultipartEntity(entity);
				httpresponse = client.execute(post);				
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return httpresponse;
	}
	
	public void setIwidget(IWidgetPackageEntry iwidget) {
		this.iwidget = iwidget;
	}

	public IWidgetPackageEntry getIwidget() {
		return iwidget;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getCategory() {
		return category;
	}

	public String getAuthType() {
		return authType;
	}
	
	public void setDeployServiceUrl(String deployServiceUrl) {
		this.deployServiceUrl = deployServiceUrl;
	}

	public String getDeployServiceUrl() {
		return deployServiceUrl;
	}

	public void setAcceptLanguage(String acceptLanguage) {
		this.acceptLanguage = acceptLanguage;
	}

	public String getAcceptLanguage() {
		return acceptLanguage;
	}
	
	private void fillMultipartEntity(MultipartEntity entity) throws IOException {
		// The replace action differs from the deploy action only by the forceDeploy part; any
		// other actionType leaves the entity with no parts.
		if ("replace_add".equals(actionType)) {
			MultipartWriter.writeCategory(entity, this);
			MultipartWriter.writeForceDeploy(entity, this);
			MultipartWriter.writeComponentType(entity, this);
			MultipartWriter.writeFile(entity, this);
		} else if ("deploy_add".equals(actionType)) {
			MultipartWriter.writeCategory(entity, this);
			MultipartWriter.writeComponentType(entity, this);
			MultipartWriter.writeFile(entity, this);
			
		}		
	}
}
