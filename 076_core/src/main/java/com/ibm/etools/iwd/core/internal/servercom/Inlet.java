package com.ibm.etools.iwd.core.internal.servercom;

import com.ibm.etools.iwd.core.internal.debug.CoreTracer;
import com.ibm.etools.iwd.core.internal.extensibility.IWDTypeRegistry;
import com.ibm.etools.iwd.core.internal.server.connection.IWDConnection;
import com.ibm.etools.iwd.core.internal.servercom.ServerComConstants.CONTENT_TYPE;
import com.ibm.etools.iwd.core.internal.servercom.ServerComConstants.HTTP_METHOD;
import com.ibm.etools.iwd.core.internal.servercom.exceptions.AccessForbiddenException;
import com.ibm.etools.iwd.core.internal.servercom.exceptions.ConflictException;
import com.ibm.etools.iwd.core.internal.servercom.exceptions.FailedConnectionAttemptException;
import com.ibm.etools.iwd.core.internal.servercom.exceptions.FailedToResolveIWDVersionStringException;
import com.ibm.etools.iwd.core.internal.servercom.exceptions.IWDException;
import com.ibm.etools.iwd.core.internal.servercom.exceptions.InvalidContentTypeException;
import com.ibm.etools.iwd.core.internal.servercom.exceptions.InvalidParameterException;
import com.ibm.etools.iwd.core.internal.servercom.exceptions.NotFoundException;
import com.ibm.etools.iwd.core.internal.servercom.exceptions.UnauthorizedException;
import com.ibm.etools.iwd.core.internal.servercom.exceptions.UnexpectedException;
import com.ibm.etools.iwd.core.internal.util.IWDCoreUtil;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import org.apache.http.HttpResponse;

/**
 * Inlet turns each appliance operation into a URI for the connection's version. It forces HTTPS
 * and routes every request through retry, which logs in when needed and repeats only on connection
 * failures. One instance owns one request object, and the retry limit is shared across all calls.
 */
public class Inlet{
	/*
	 * General ServerCom Inlet methods
	 */ 
	
	//	-------------------------------------------------------------
	//	Variables
	//	-------------------------------------------------------------
	
	//Object for making the actual REST POST, GET, PUT, DELETE, connection.
	private InletRESTRequests restInletRequest = new InletRESTRequests();
	//Number of times repeating an attempt to connect to the server
	private int retryLimit = 3;
	
	
	//	-------------------------------------------------------------
	//	REST Methods needed for:
	//	 *logging into the appliance
	//	 *routine "ping" requests to see if the appliance is still alive -> HEAD
	//	 *returning server variables -> GET
	//	-------------------------------------------------------------
	
	/**
	 * Logs onto the remote appliance with the connection's user name and password.
	 */
	private HTTPResponse login(IWDConnection conn) 
			throws KeyManagementException, NoSuchAlgorithmException, IOException, UnauthorizedException, AccessForbiddenException, 
					NotFoundException, ConflictException, InvalidParameterException, InvalidContentTypeException, UnexpectedException, FailedConnectionAttemptException, FailedToResolveIWDVersionStringException {
		// The user name and password are read from the connection each time login runs. A
		// credential change on the connection takes effect on the next login.
		URL url;
		HttpResponse response = null;
		HTTPResponse httpResponse = null;
		String[] parms = new String[2];
		
			parms[0] = conn.getUserName();
			parms[1] = conn.getPassword();
		
		// Get the login URI for the correct version of the IWD Appliance
		String loginURI = IWDTypeRegistry.getInstance().getInletProperties(conn.getVersion()).getLoginURI();
		url = getURL(conn, loginURI);
		response = restInletRequest.login(conn, url, parms[0], parms[1]);
		
		// A null response from the login request becomes status -1. This lets callers call
		// isGood() without a null check. An exception thrown by the request is passed on to the
		// caller unchanged.
		if(response != null){
			httpResponse = new HTTPResponse(response.getStatusLine().getStatusCode());
		} else{
			httpResponse = new HTTPResponse(-1);
		}
			
		return httpResponse;
	}
	
	/**
	 * Check to see if the remote appliance is alive. Returns the status code of the HEAD request
	 */
	public int checkAlive(IWDConnection conn, int timeout) 
			throws KeyManagementException, NoSuchAlgorithmException, MalformedURLException, IOException,
					UnauthorizedException, AccessForbiddenException, NotFoundException, ConflictException, InvalidParameterException, InvalidContentTypeException, UnexpectedException, FailedConnectionAttemptException, FailedToResolveIWDVersionStringException, IWDException {
		URL url;
		//Log in first if not already connected
		HTTPResponse loginResponse;
		// The explicit login here is followed by a second login check inside retry. If this login
		// is not good, retry attempts the login again before sending the HEAD request.
		if(!conn.isConnected()){
			loginResponse = this.login(conn);
			if(loginResponse.isGood())
				conn.setConnected(true);		
		}
		String checkAliveURI = IWDTypeRegistry.getInstance().getInletProperties(conn.getVersion()).getCheckAliveURI();
		url = getURL(conn, checkAliveURI);
		HTTPResponse checkAliveResponse = retry(conn, HTTP_METHOD.HEAD, url); 
		// Only exactly 200 marks the connection as connected. Other 2xx codes return normally but
		// leave the flag unchanged. A failed HEAD never clears the flag here.
		if(checkAliveResponse.getResponseCode() == 200){
			conn.setConnected(true);
		}
		// If the HEAD request matched no branch or came back null, this line throws
		// NullPointerException instead of returning a code.
		return checkAliveResponse.getResponseCode();		
	}

	
	/*
	 * SERVER INLET METHODS
	 */
	/**
	 * Get the appliance version and returns it from the server in an HTTPResponse Object
	 */
	public HTTPResponse getApplianceVersion(IWDConnection conn) 
			throws UnauthorizedException, InvalidParameterException, ConflictException, UnexpectedException, NotFoundException,
					InvalidContentTypeException, AccessForbiddenException, KeyManagementException, NoSuchAlgorithmException, IOException, FailedConnectionAttemptException, FailedToResolveIWDVersionStringException, IWDException {
		// Get the Get Appliance Version URI for the correct version of the IWD Appliance
		String applianceVersionURI = IWDTypeRegistry.getInstance().getInletProperties(conn.getVersion()).getApplianceVersionURI();
		return retry(conn, HTTP_METHOD.GET, getURL(conn, applianceVersionURI));
		
	}
	public HTTPResponse getEnvironmentProfiles(IWDConnection conn)
			throws UnauthorizedException, InvalidParameterException, ConflictException, UnexpectedException, NotFoundException,
			InvalidContentTypeException, AccessForbiddenException, KeyManagementException, NoSuchAlgorithmException, IOException, FailedConnectionAttemptException, FailedToResolveIWDVersionStringException, IWDException {
		// Get the Get Environment Profiles URI for the correct version of the IWD Appliance
		String envProAppsURI = IWDTypeRegistry.getInstance().getInletProperties(conn.getVersion()).getEnvironmentProfilesURI();
		return retry(conn, HTTP_METHOD.GET, getURL(conn, envProAppsURI));
	}
	
	public HTTPResponse listAllApplications(IWDConnection conn)
			throws UnauthorizedException, InvalidParameterException, ConflictException, UnexpectedException, NotFoundException,
			InvalidContentTypeException, AccessForbiddenException, KeyManagementException, NoSuchAlgorithmException, IOException, FailedConnectionAttemptException, FailedToResolveIWDVersionStringException, IWDException {
		// Get the List All Applications URI for the correct version of the IWD Appliance
		String listAllAppsURI = IWDTypeRegistry.getInstance().getInletProperties(conn.getVersion()).getListAllApplicationsURI();
		return retry(conn, HTTP_METHOD.GET, getURL(conn, listAllAppsURI));
	}
	
	/**
	 * 
	 * @param filterString Raw filter string. It is encoded with IWDCoreUtil.encodeToURIString()
	 * @return response to the filtered application list GET request
	 */
	public HTTPResponse listApplicationsByFilter(IWDConnection conn, String filterString)
			throws UnauthorizedException, InvalidParameterException, ConflictException, UnexpectedException, NotFoundException,
					InvalidContentTypeException, AccessForbiddenException, KeyManagementException, NoSuchAlgorithmException, IOException, FailedConnectionAttemptException, FailedToResolveIWDVersionStringException, IWDException{
		//Encode the filter for use in the URI
		filterString = IWDCoreUtil.encodeToURIString(filterString);
		// Get List Applications By Filter URI for the correct version of the IWD Appliance
		String listAllAppsFilteredURI = IWDTypeRegistry.getInstance().getInletProperties(conn.getVersion()).getListApplicationsByFilterURI(filterString);
		// The filter is encoded before it is placed in the URI. Raw reserved characters in it
		// would otherwise split the query.
		return retry(conn, HTTP_METHOD.GET, getURL(conn, listAllAppsFilteredURI));
		
	}

	/**
	 * Create the application discretely (not from a zip file)
	 * @param attrString String passed to the server with parameters needed to create the application
	 * @param contentType Content Type, either JSON or BINARY
	 * @param file_handle the given file handle of a zipped application to be sent to the remote host
	 * if one is not needed for this type of command, it here is null. 
	 */
	public HTTPResponse createApplicationWithAttributes(IWDConnection conn, String attrString, CONTENT_TYPE contentType, File file_handle ) 
			throws UnauthorizedException, InvalidParameterException, ConflictException, UnexpectedException, NotFoundException,
			InvalidContentTypeException, AccessForbiddenException, KeyManagementException, NoSuchAlgorithmException, IOException, FailedConnectionAttemptException, FailedToResolveIWDVersionStringException, IWDException {

		// Get Create URI for the correct Appliance Version		
		String createAppWithAttrURI = IWDTypeRegistry.getInstance().getInletProperties(conn.getVersion()).getCreateApplicationWithAttributesURI(attrString);
		// file_handle may be null. In that case the POST carries contentType and no body, which
		// matches none of the POST branches in retry and yields a null response.
		return retry(conn, HTTP_METHOD.POST, getURL(conn, createAppWithAttrURI), contentType, file_handle);
	}

	public HTTPResponse createApplicationFromExistingApplicationOrTemplate(IWDConnection conn, String appId, String attrString) 
			throws UnauthorizedException, InvalidParameterException, ConflictException, UnexpectedException, NotFoundException,
			InvalidContentTypeException, AccessForbiddenException, KeyManagementException, NoSuchAlgorithmException, IOException, FailedConnectionAttemptException, FailedToResolveIWDVersionStringException, IWDException{
		// appId and attrString are placed in the URI as given, with no encoding here.
		String createFromExistingAppTemplateURI = IWDTypeRegistry.getInstance().getInletProperties(conn.getVersion()).getCreateApplicationFromExistingApplicationOrTemplateURI(appId, attrString);
		return retry(conn, HTTP_METHOD.POST, getURL(conn, createFromExistingAppTemplateURI));		
	}
	
	/*
	 * Application Model Methods
	 */
	
	/**
	 * Gets the application model JSON file.
	 * 
	 * @precondition Assumes appId correlates to a valid Application in the dashboard.
	 * @param appId
	 */
	public HTTPResponse getApplicationAppModelJSONFile(IWDConnection conn,String appId) 
			throws UnauthorizedException, InvalidParameterException, ConflictException, UnexpectedException, NotFoundException,
			InvalidContentTypeException, AccessForbiddenException, KeyManagementException, NoSuchAlgorithmException, IOException, FailedConnectionAttemptException, FailedToResolveIWDVersionStringException, IWDException{
		// Get Application Model JSON File URI, file ID for the correct appliance version
		String appModelJSONFileURI = IWDTypeRegistry.getInstance().getInletProperties(conn.getVersion()).getApplicationAppModelJSONFileURI(appId);
		
		return retry(conn, HTTP_METHOD.GET, getURL(conn, appModelJSONFileURI));
	}
	
	/*
	 * Download Application
	 */
	/**
	 * @param appId
	 */
	public HTTPResponse downloadApplicationZipFile(IWDConnection conn, String appId, File file_handle) 
			throws UnauthorizedException, InvalidParameterException, ConflictException, UnexpectedException, NotFoundException,
			InvalidContentTypeException, AccessForbiddenException, KeyManagementException, NoSuchAlgorithmException, IOException, FailedConnectionAttemptException, FailedToResolveIWDVersionStringException, IWDException{
		// Get Download Application Zip File URI for the correct version of the IWD Appliance
		String exportAppFileURI = IWDTypeRegistry.getInstance().getInletProperties(conn.getVersion()).getDownloadApplicationZipFileURI(appId);
		// Unlike downloadArtifactFile, this call does not pass file_handle on. The zip is
		// therefore returned in the response rather than written to the file.
		return retry(conn, HTTP_METHOD.GET, getURL(conn, exportAppFileURI));
	}
	
	/*
	 * Get Application Detailed Description 
	 * Parameters
	 * 		String appID : (string) Application ID
	 */
	public HTTPResponse getApplicationDetailedDescription(IWDConnection conn, String appId) 
			throws UnauthorizedException, InvalidParameterException, ConflictException, UnexpectedException, NotFoundException,
			InvalidContentTypeException, AccessForbiddenException, KeyManagementException, NoSuchAlgorithmException, IOException, FailedConnectionAttemptException, FailedToResolveIWDVersionStringException, IWDException{
				// Every public method looks up its URI template from the registry for the
				// connection's version. That lookup happens before any network call.
				String getAppDetailedDescriptionURI = IWDTypeRegistry.getInstance().getInletProperties(conn.getVersion()).getApplicationDetailedDescriptionURI(appId);
		return retry(conn, HTTP_METHOD.GET, getURL(conn, getAppDetailedDescriptionURI));
	}
	

	/*
	 * Update Application - with zip
	 */
	/**
	 * @param appId
	 * @param file_handle
	 */
	public HTTPResponse updateApplication(IWDConnection conn, String appId,CONTENT_TYPE c,File file_handle) 
			throws UnauthorizedException, InvalidParameterException, ConflictException, UnexpectedException, NotFoundException,
			InvalidContentTypeException, AccessForbiddenException, KeyManagementException, NoSuchAlgorithmException, IOException, FailedConnectionAttemptException, FailedToResolveIWDVersionStringException, IWDException{
		// Get Update Application URI for the correct version of the IWD Appliance
		String updateAppURI = IWDTypeRegistry.getInstance().getInletProperties(conn.getVersion()).getUpdateApplicationURI(appId);
		// The PUT takes the file branch when c is non-null, and the untyped file branch when c is
		// null.
		return retry(conn, HTTP_METHOD.PUT, getURL(conn, updateAppURI), c, file_handle);
	}
	
	/**
	 * Update Application - with JSON String
	 * @param jsonString
	 */
	public HTTPResponse updateApplication(IWDConnection conn, String appId,String jsonString) 
			throws UnauthorizedException, InvalidParameterException, ConflictException, UnexpectedException, NotFoundException,
			InvalidContentTypeException, AccessForbiddenException, KeyManagementException, NoSuchAlgorithmException, IOException, FailedConnectionAttemptException, FailedToResolveIWDVersionStringException, IWDException{
		// Get Update Application URI for the correct version of the IWD Appliance
		String updateAppURI = IWDTypeRegistry.getInstance().getInletProperties(conn.getVersion()).getUpdateApplicationURI(appId);
		// This string overload sends jsonString with content type JSON. A null jsonString matches
		// no PUT branch and returns null.
		return retry(conn, HTTP_METHOD.PUT, getURL(conn, updateAppURI), jsonString);
	}
	
	
	/*
	 * Delete Application
	 */
	/**
	 * @param applicationID
	 */
	public HTTPResponse deleteApplication(IWDConnection conn, String applicationID) 
			throws UnauthorizedException, InvalidParameterException, ConflictException, UnexpectedException, NotFoundException,
			InvalidContentTypeException, AccessForbiddenException, KeyManagementException, NoSuchAlgorithmException, IOException, FailedConnectionAttemptException, FailedToResolveIWDVersionStringException, IWDException{
		// Get Delete Application URI for the correct version of the IWD Appliance
		String deleteAppURI = IWDTypeRegistry.getInstance().getInletProperties(conn.getVersion()).getDeleteApplicationURI(applicationID);
		return retry(conn, HTTP_METHOD.DELETE, getURL(conn, deleteAppURI));
	}


	/*
	 * Get List of All Artifacts 
	 * Get the List of All Artifacts in Application. Parameters
	 * 		String appID : (string) Application ID
	 */
	public HTTPResponse getListOfAllArtifacts(IWDConnection conn, String appId) 
			throws UnauthorizedException, InvalidParameterException, ConflictException, UnexpectedException, NotFoundException,
			InvalidContentTypeException, AccessForbiddenException, KeyManagementException, NoSuchAlgorithmException, IOException, FailedConnectionAttemptException, FailedToResolveIWDVersionStringException, IWDException{
				// The list is fetched with a plain GET, so the result comes back in the response
				// body.
				String getListOfAllArtifactsURI = IWDTypeRegistry.getInstance().getInletProperties(conn.getVersion()).getListOfAllArtifactsURI(appId);
		return retry(conn, HTTP_METHOD.GET, getURL(conn, getListOfAllArtifactsURI));
	}
	
	
	/*
	 * Upload Artifact Files
	 * The artifact name in the URI is the name of the uploaded file.
	 */
	/**
	 * @param conn
	 * @param appId
	 * @param c
	 * @param file_path
	 */
	public HTTPResponse uploadArtifactFile(IWDConnection conn, String appId, CONTENT_TYPE c, File file_path ) 
			throws UnauthorizedException, InvalidParameterException, ConflictException, UnexpectedException, NotFoundException,
			InvalidContentTypeException, AccessForbiddenException, KeyManagementException, NoSuchAlgorithmException, IOException, FailedConnectionAttemptException, FailedToResolveIWDVersionStringException, IWDException{
				// The artifact name in the URI comes from the local file name as it is, without
				// the URI encoding used by the download, metadata and delete calls.
				String uploadArtifactFileURI = IWDTypeRegistry.getInstance().getInletProperties(conn.getVersion()).getUploadArtifactFileURI(appId,file_path.getName());
		return retry(conn, HTTP_METHOD.PUT, getURL(conn, uploadArtifactFileURI), c, file_path);
	}
	
	
	/*
	 * Download Artifact Files
	 */
	/**
	 * @param conn
	 * @param appId
	 * @param fileString
	 * @param file_path
	 */
	public HTTPResponse downloadArtifactFile(IWDConnection conn, String appId, String fileString, File file_path) 
			throws UnauthorizedException, InvalidParameterException, ConflictException, UnexpectedException, NotFoundException,
			InvalidContentTypeException, AccessForbiddenException, KeyManagementException, NoSuchAlgorithmException, IOException, FailedConnectionAttemptException, FailedToResolveIWDVersionStringException, IWDException{
		//Encode the artifact name for use in the URI
				fileString = IWDCoreUtil.encodeToURIString(fileString);
				String downloadArtifactFileURI = IWDTypeRegistry.getInstance().getInletProperties(conn.getVersion()).getDownloadArtifactFileURI(appId,fileString);
		// The three nulls select a GET with no body. The trailing file_path turns on download
		// mode, so the artifact is written to that file.
		return retry(conn, HTTP_METHOD.GET, getURL(conn, downloadArtifactFileURI), null, null, null, file_path);
	}

	
	/*
	 * Get Artifact Metadata
	 * Get the Metadata of a specific Artifact in the Application. Parameters
	 * 		String appID : (string) Application ID
	 * 		String artifactName : (string) the full name of the artifact
	 */
	public HTTPResponse getArtifactMetadata(IWDConnection conn, String appId, String artifactName) 
			throws UnauthorizedException, InvalidParameterException, ConflictException, UnexpectedException, NotFoundException,
			InvalidContentTypeException, AccessForbiddenException, KeyManagementException, NoSuchAlgorithmException, IOException, FailedConnectionAttemptException, FailedToResolveIWDVersionStringException, IWDException{
	//Encode the artifact name for use in the URI
		artifactName = IWDCoreUtil.encodeToURIString(artifactName);
		// The artifact name is encoded here, but appId is not.
		String getArtifactMetadataURI = IWDTypeRegistry.getInstance().getInletProperties(conn.getVersion()).getArtifactMetadataURI(appId, artifactName);
		return retry(conn, HTTP_METHOD.GET, getURL(conn, getArtifactMetadataURI));
	}
	
	
	/*
	 * Delete Artifact
	 */
	/**
	 * @param conn
	 * @param appId
	 * @param artifactName
	 */
	HTTPResponse deleteArtifact(IWDConnection conn, String appId, String artifactName) 
			throws UnauthorizedException, InvalidParameterException, ConflictException, UnexpectedException, NotFoundException,
			InvalidContentTypeException, AccessForbiddenException, KeyManagementException, NoSuchAlgorithmException, IOException, FailedConnectionAttemptException, FailedToResolveIWDVersionStringException, IWDException{
		//Encode the artifact name for use in the URI
		artifactName = IWDCoreUtil.encodeToURIString(artifactName);
		// Artifact names may contain path characters. Encoding them keeps each name in a single
		// URI segment.
		String deleteArtifactURI = IWDTypeRegistry.getInstance().getInletProperties(conn.getVersion()).getDeleteArtifactURI(appId,artifactName);
		
		return retry(conn, HTTP_METHOD.DELETE, getURL(conn, deleteArtifactURI));
	}
	
	
	
	
	//------------------------------------------
	// Deployment methods
	//------------------------------------------
	public HTTPResponse listAllDeployedApplications(IWDConnection conn) 
			throws UnauthorizedException, InvalidParameterException, ConflictException, UnexpectedException, NotFoundException,
			InvalidContentTypeException, AccessForbiddenException, KeyManagementException, NoSuchAlgorithmException, IOException, FailedConnectionAttemptException, FailedToResolveIWDVersionStringException, IWDException{
		// Get List All Deployed Applications URI for the correct version of the IWD Appliance
		String listAllDeployedAppsURI = IWDTypeRegistry.getInstance().getInletProperties(conn.getVersion()).getListAllDeployedApplicationsURI();
				// This is a plain GET with no parameters, so its URI depends only on the appliance
				// version.
				return retry(conn, HTTP_METHOD.GET, getURL(conn, listAllDeployedAppsURI));
	}

	/*
	 * Deploy Application
	 * 	Parameters
	 * 		String appID : (string) Application ID
	 */
	public HTTPResponse deployApplication(IWDConnection conn, String appID) 
			throws UnauthorizedException, InvalidParameterException, ConflictException, UnexpectedException, NotFoundException,
			InvalidContentTypeException, AccessForbiddenException, KeyManagementException, NoSuchAlgorithmException, IOException, FailedConnectionAttemptException, FailedToResolveIWDVersionStringException, IWDException{
				// The request body is built by hand as a JSON object. A length greater than 1
				// means something has already been written after "{", so a comma separator is
				// needed first. If no optional field applies, the body is sent as "{}".
				StringBuffer deployAttributesBuffer = new StringBuffer("{");
				String cloudGroupSpec = "";
				String environmentProfileSpec = "";
				String deployAppURI = IWDTypeRegistry.getInstance().getInletProperties(conn.getVersion()).getDeployApplicationURI(appID);

				//check the deploy target : "cloudGroup" or "environmentProfile"
				String deployTo = conn.getDeployTo();
				// Only the exact strings "cloudGroup" and "environmentProfile" are recognised. Any
				// other deploy target, including null, adds no placement fields. The IP version
				// field may still be added in that case.
				if("cloudGroup".equals(deployTo)){
					// Null and empty IDs are treated the same and leave the field out. This stops
					// the server from receiving an empty "cloud_group" value.
					if( conn.getCloudGroupID()!= null && !conn.getCloudGroupID().isEmpty() ){
						// This is the first possible field, so it needs no comma. The ID is
						// inserted without JSON escaping, so a quote inside it would change the
						// structure of the body.
						cloudGroupSpec = "\"cloud_group\": \"" + conn.getCloudGroupID() + "\"";
						deployAttributesBuffer.append(cloudGroupSpec);
					}
				}else if( "environmentProfile".equals(deployTo ) ){
					//Add environment_profile and cloud_group if they exist
					if( conn.getEnvironmentProfileID()!= null && !conn.getEnvironmentProfileID().isEmpty() ){
						environmentProfileSpec = "\"environment_profile\": \""+conn.getEnvironmentProfileID()+"\"";
						deployAttributesBuffer.append(environmentProfileSpec);
					}
					// In environment-profile mode, the constrained ID is sent under the
					// "cloud_group" key. This is the same key the cloudGroup mode uses. A comma is
					// added only if the profile field was written first.
					if( conn.getEnvironmentProfileConstrainedID()!= null && !conn.getEnvironmentProfileConstrainedID().isEmpty() ){
						if(deployAttributesBuffer.length() > 1) deployAttributesBuffer.append( ", ");
						cloudGroupSpec = "\"cloud_group\": \""+conn.getEnvironmentProfileConstrainedID()+"\"";
						deployAttributesBuffer.append(cloudGroupSpec);
					}
					// The IP group is only sent in environment-profile mode. It is ignored when
					// the target is "cloudGroup".
					String ipGroup = conn.getIpGroup();
					if( ipGroup != null && !ipGroup.isEmpty() ){
						if(deployAttributesBuffer.length() > 1) deployAttributesBuffer.append( ", ");
						deployAttributesBuffer.append( "\"ip_group\": \""+ipGroup+"\"");
					}
					
				}
				//Now check if the IPv4 or IPv6 flag was set (mutually exclusive)
				if(conn.isUsingIPv4()){
					if(deployAttributesBuffer.length() > 1) deployAttributesBuffer.append( ", ");
					deployAttributesBuffer.append( "\"ip_version\": \"IPv4\"");
				} else if(conn.isUsingIPv6()){
					if(deployAttributesBuffer.length() > 1) deployAttributesBuffer.append( ", ");
					deployAttributesBuffer.append( "\"ip_version\": \"IPv6\"");
				}
				// Example: profile "p1", constrained ID "c1" and IPv4 produce
				// {"environment_profile": "p1", "cloud_group": "c1", "ip_version": "IPv4"}.
				deployAttributesBuffer.append("}");
				// The built body goes through the string overload, which posts it with content
				// type JSON.
				return retry(conn, HTTP_METHOD.POST, getURL(conn, deployAppURI), deployAttributesBuffer.toString());
	}
	
	/**
	 * Gets the status of a deployed application instance.
	 * 
	 * @param deployment_id
	 */
	public HTTPResponse getApplicationInstanceStatus(IWDConnection conn, String deployment_id) 
			throws UnauthorizedException, InvalidParameterException, ConflictException, UnexpectedException, NotFoundException,
			InvalidContentTypeException, AccessForbiddenException, KeyManagementException, NoSuchAlgorithmException, IOException, FailedConnectionAttemptException, FailedToResolveIWDVersionStringException, IWDException{
				// Get Application Instance Status URI for the correct version of the IWD Appliance
				String deleteAppStatusURI = IWDTypeRegistry.getInstance().getInletProperties(conn.getVersion()).getApplicationInstanceStatusURI(deployment_id);
		return retry(conn, HTTP_METHOD.GET, getURL(conn, deleteAppStatusURI));
	}
	
	
	public HTTPResponse updateApplicationInstanceStatus(IWDConnection conn, String deployment_id, String updateApplicationStatusJSON) 
			throws UnauthorizedException, InvalidParameterException, ConflictException, UnexpectedException, NotFoundException,
			InvalidContentTypeException, AccessForbiddenException, KeyManagementException, NoSuchAlgorithmException, IOException, FailedConnectionAttemptException, FailedToResolveIWDVersionStringException, IWDException{
		// Get Update Application Instance Status URI for the correct version of the IWD Appliance
		String updateAppStatusURI = IWDTypeRegistry.getInstance().getInletProperties(conn.getVersion()).getUpdateApplicationInstanceStatusURI(deployment_id);
		// updateApplicationStatusJSON is posted as a JSON string body. A null value matches no PUT
		// branch and yields a null response.
		return retry(conn, HTTP_METHOD.PUT, getURL(conn, updateAppStatusURI), updateApplicationStatusJSON);
	}
	
	
	/*
	 * Upload Artifact File to Temporary Directory on Appliance
	 */
	/**
	 * @param conn
	 * @param deployment_id 
	 * @param updateFile
	 */
	public HTTPResponse uploadApplicationInstanceArtifactToTempDir(IWDConnection conn, String deployment_id, File updateFile) 
			throws UnauthorizedException, InvalidParameterException, ConflictException, UnexpectedException, NotFoundException,
			InvalidContentTypeException, AccessForbiddenException, KeyManagementException, NoSuchAlgorithmException, IOException, FailedConnectionAttemptException, FailedToResolveIWDVersionStringException, IWDException{
				// The upload is always sent as BINARY, whatever the file contains. The target name
				// comes from the local file name.
				String uploadAppInstanceArtifactURI = IWDTypeRegistry.getInstance().getInletProperties(conn.getVersion()).getUploadApplicationInstanceArtifactToTempDirURI(deployment_id,updateFile.getName());
		return retry(conn, HTTP_METHOD.PUT, getURL(conn, uploadAppInstanceArtifactURI), CONTENT_TYPE.BINARY, updateFile);
	}
	/*
	 * Submit Application Instance Updates from Temporary Directory on Appliance
	 */
	/**
	 * @param conn
	 * @param deployment_id
	 * @param configJSON
	 */
	public HTTPResponse submitApplicationInstanceUpdates(IWDConnection conn, String deployment_id, String configJSON) 
			throws UnauthorizedException, InvalidParameterException, ConflictException, UnexpectedException, NotFoundException,
			InvalidContentTypeException, AccessForbiddenException, KeyManagementException, NoSuchAlgorithmException, IOException, FailedConnectionAttemptException, FailedToResolveIWDVersionStringException, IWDException{
				String submitAppUpdateURI = IWDTypeRegistry.getInstance().getInletProperties(conn.getVersion()).getSubmitApplicationInstanceUpdatesURI(deployment_id);
		// configJSON goes through the JSON string overload of POST. If it is null, the request
		// carries a content type and no data, which matches no POST branch.
		return retry(conn, HTTP_METHOD.POST, getURL (conn, submitAppUpdateURI), configJSON);
	}
	
	/**
	 * Deletes an application deployment.
	 * 
	 * @param deployment_id
	 */
	public HTTPResponse deleteApplicationDeployment(IWDConnection conn, String deployment_id) 
			throws UnauthorizedException, InvalidParameterException, ConflictException, UnexpectedException, NotFoundException,
			InvalidContentTypeException, AccessForbiddenException, KeyManagementException, NoSuchAlgorithmException, IOException, FailedConnectionAttemptException, FailedToResolveIWDVersionStringException, IWDException{
		// Get Delete Application Deployment URI for the correct version of the IWD Appliance
		String deleteAppURI = IWDTypeRegistry.getInstance().getInletProperties(conn.getVersion()).getDeleteApplicationDeploymentURI(deployment_id);
		// The deletion is keyed by deployment ID, not application ID.
		return retry(conn, HTTP_METHOD.DELETE, getURL(conn, deleteAppURI));
	}
	
	/*
	 * VIRTUAL APPLICATION ROLES
	 */
	
	public HTTPResponse getVirtualApplicationRoles(IWDConnection conn, String deployment_id) 
			throws UnauthorizedException, InvalidParameterException, ConflictException, UnexpectedException, NotFoundException,
			InvalidContentTypeException, AccessForbiddenException, KeyManagementException, NoSuchAlgorithmException, IOException, FailedConnectionAttemptException, FailedToResolveIWDVersionStringException, IWDException{
		// Get Virtual Application Roles URI for the correct version of the IWD Appliance
		String virtualAppRolesURI = IWDTypeRegistry.getInstance().getInletProperties(conn.getVersion()).getVirtualApplicationRolesURI(deployment_id);
		return retry(conn, HTTP_METHOD.GET, getURL(conn, virtualAppRolesURI));
	}
	
	public HTTPResponse getVirtualApplicationRoleMetadata(IWDConnection conn, String deployment_id, String role_name) 
			throws UnauthorizedException, InvalidParameterException, ConflictException, UnexpectedException, NotFoundException,
			InvalidContentTypeException, AccessForbiddenException, KeyManagementException, NoSuchAlgorithmException, IOException, FailedConnectionAttemptException, FailedToResolveIWDVersionStringException, IWDException{
				// Get Virtual Application Role Metadata URI for the correct version of the IWD Appliance
				String virtualAppRoleMetadataURI = IWDTypeRegistry.getInstance().getInletProperties(conn.getVersion()).getVirtualApplicationRoleMetadataURI(deployment_id,role_name);
		return retry(conn, HTTP_METHOD.GET, getURL(conn, virtualAppRoleMetadataURI));
	}
	
	public HTTPResponse getOperationDetails(IWDConnection conn, String deployment_id, String operation_id) 
			throws UnauthorizedException, InvalidParameterException, ConflictException, UnexpectedException, NotFoundException,
			InvalidContentTypeException, AccessForbiddenException, KeyManagementException, NoSuchAlgorithmException, IOException, FailedConnectionAttemptException, FailedToResolveIWDVersionStringException, IWDException{
				// Get Operation Details URI for the correct version of the IWD Appliance
				String getOperationDetailsURI = IWDTypeRegistry.getInstance().getInletProperties(conn.getVersion()).getOperationDetailsURI(deployment_id,operation_id);
		return retry(conn, HTTP_METHOD.GET, getURL(conn, getOperationDetailsURI));
	}
	
	/*queryCloudGroups()
	 * Send a GET request for the cloud groups and return the HTTPResponse object.
	 */
	public HTTPResponse queryCloudGroups(IWDConnection conn) 
			throws KeyManagementException, NoSuchAlgorithmException, MalformedURLException,
				UnauthorizedException, InvalidParameterException, ConflictException, UnexpectedException, NotFoundException,
				InvalidContentTypeException, AccessForbiddenException, IOException, FailedConnectionAttemptException, FailedToResolveIWDVersionStringException, IWDException{
						// Get Query Cloud Groups URI for the correct version of the IWD Appliance
						String queryCloudGroupsURI = IWDTypeRegistry.getInstance().getInletProperties(conn.getVersion()).getQueryCloudGroupsURI();
				return retry(conn, HTTP_METHOD.GET, getURL(conn, queryCloudGroupsURI));
	}
	/*
	 * Private Helper Methods
	 */
	/**
	 * Helper method for converting a URI to a URL. Prepends the host name to the location string and returns a full HTTPS URL
	 * @param uri
	 * @throws MalformedURLException
	 */
	private URL getURL(IWDConnection conn, String uri) throws MalformedURLException{
		String urlName = conn.getHostname() + uri;
		//Check that it is sending over HTTPS
		if(urlName.startsWith("http://")){
			urlName = urlName.replace("http://", "https://");
		} else if(!urlName.startsWith("https://")){
			urlName = "https://" + urlName;
		}
		// A hostname and URI that still do not form a valid URL cause MalformedURLException. This
		// happens before any request or login is attempted.
		return new URL(urlName);
	}
	
	
	
	/**
	 * Execute the HTTP request without content and return the HTTPResponse 
	 */
	private HTTPResponse retry(IWDConnection conn, HTTP_METHOD m, URL u) 
			throws UnauthorizedException, InvalidParameterException, ConflictException, UnexpectedException, NotFoundException,
			InvalidContentTypeException, AccessForbiddenException, KeyManagementException, NoSuchAlgorithmException, IOException, FailedConnectionAttemptException, FailedToResolveIWDVersionStringException, IWDException{
		// This overload is for requests with no body and no download target. All four optional
		// arguments are null, so GET returns the body and POST takes the empty-request branch.
		return retry(conn, m, u, null, null, null, null);
	}
	/**
	 * Method to retry connections n number of times, as defined by retryLimit
	 * @param conn
	 * @param m
	 * @param u
	 * @param sndData
	 */
	private HTTPResponse retry(IWDConnection conn, HTTP_METHOD m, URL u, String sndData) 
			throws UnauthorizedException, InvalidParameterException, ConflictException, UnexpectedException, NotFoundException,
			InvalidContentTypeException, AccessForbiddenException, KeyManagementException, NoSuchAlgorithmException, IOException, FailedConnectionAttemptException, FailedToResolveIWDVersionStringException, IWDException{
		//Use the overloaded function with JSON string content
		return retry(conn, m, u, sndData, CONTENT_TYPE.JSON, null, null);
	}
	
	/**
	 * Method to retry connections n number of times, as defined by retryLimit
	 * @param conn
	 * @param m
	 * @param u
	 * @param c
	 * @param sendFileHandle
	 */
	private HTTPResponse retry(IWDConnection conn, HTTP_METHOD m, URL u, CONTENT_TYPE c, File sendFileHandle) 
			throws UnauthorizedException, InvalidParameterException, ConflictException, UnexpectedException, NotFoundException,
			InvalidContentTypeException, AccessForbiddenException, KeyManagementException, NoSuchAlgorithmException, IOException, FailedConnectionAttemptException, FailedToResolveIWDVersionStringException, IWDException {
		// This overload is for file uploads. The content type may be null for PUT, which then uses
		// the untyped file upload. For POST, a null content type with a file matches no branch.
		return retry(conn, m, u, null, c, sendFileHandle, null);
	}

	/**
	 * Method executes the request for the given HTTP method, retrying on failed connection attempts.
	 * @param conn
	 * @param method
	 * @param url
	 * @param sndData
	 * @param contentType
	 * @param sendFileHandle
	 * @param receiveFileHandle
	 */
	private HTTPResponse retry(IWDConnection conn, HTTP_METHOD method, URL url, String sndData, CONTENT_TYPE contentType, File sendFileHandle, File receiveFileHandle ) 
	throws UnauthorizedException, InvalidParameterException, ConflictException, UnexpectedException, NotFoundException,
	InvalidContentTypeException, AccessForbiddenException, KeyManagementException, NoSuchAlgorithmException, IOException, FailedConnectionAttemptException, FailedToResolveIWDVersionStringException, IWDException {
		HTTPResponse hResponse = null;
		int retryCount = 0; 
		// Every request goes through this loop. The loop runs at most retryLimit times, which is 3
		// by default. Only a FailedConnectionAttemptException causes another pass. Any other
		// exception, including the HTTP status exceptions such as UnauthorizedException or
		// NotFoundException, leaves the method at once without a retry.
		while(retryCount < retryLimit){ 
			try{
				//Before issuing the request, ensure that the appliance is logged in.
				HTTPResponse loginResponse;
				// The login check runs on every pass, not once before the loop. If a pass fails
				// with a connection error before the login succeeds, the next pass tries to log in
				// again. If the login returns a response that is not good, the connection stays
				// marked as not connected. The request is still sent anyway, and the server's
				// reply to it is what the caller sees.
				if(!conn.isConnected()){
					loginResponse = this.login(conn);
					if(loginResponse.isGood())
						conn.setConnected(true);		
				}
				// The dispatch picks a request shape from the combination of null and non-null
				// arguments, not from a separate mode flag. Any combination that matches no branch
				// leaves hResponse null. That null is then returned as if the call had succeeded,
				// and it is only traced when error tracing is on.
				if(HTTP_METHOD.HEAD.equals(method)){
					hResponse = restInletRequest.head(conn, url);
				}else if(HTTP_METHOD.GET.equals(method)){
					//When receiving specified localFile, its automatically binary
					if(receiveFileHandle == null){
						hResponse = restInletRequest.get(conn, url); //JSON
					}else {
						if(sndData == null){
							hResponse = restInletRequest.get(conn, url, receiveFileHandle);//BINARY 
						}else if( CoreTracer.getDefault().ErrorTracingEnabled ){
							CoreTracer.getDefault().traceMethod(
									4,getClass().getName(), "retry()",
									"Unexpected block reached.");
						}
					} 
				}else if(HTTP_METHOD.POST.equals(method)){
					// A POST with no type, no file and no data sends an empty request.
					// createApplicationFromExistingApplicationOrTemplate relies on this branch,
					// because it puts everything the server needs into the URI.
					if(contentType == null && sendFileHandle == null && sndData==null){
						hResponse = restInletRequest.post(conn, url);
					}else if(contentType != null && sndData != null && sendFileHandle == null){
						hResponse = restInletRequest.post(conn, url, contentType, sndData);
					}else if(contentType != null && sendFileHandle != null){
						hResponse = restInletRequest.post(conn, url, contentType, sendFileHandle);
					} else if( CoreTracer.getDefault().ErrorTracingEnabled ){
						CoreTracer.getDefault().traceMethod(
								4,getClass().getName(), "retry()",
								"Unexpected block reached.");
					}
				}else if(HTTP_METHOD.PUT.equals(method)){
					// A PUT with both a content type and a file sends the file with that type. A
					// PUT with a file but no type uses the request's own default. A PUT with a
					// string body needs a content type to reach the string branch, although that
					// type is not passed on.
					if(contentType != null && sendFileHandle != null){
						hResponse = restInletRequest.put(conn, url, contentType, sendFileHandle);
					}else if(contentType == null && sendFileHandle != null){
						hResponse = restInletRequest.put(conn, url, sendFileHandle);
					}else if(sndData != null && contentType != null && sendFileHandle == null){
						hResponse = restInletRequest.put(conn,url,sndData);
					} else if( CoreTracer.getDefault().ErrorTracingEnabled ){
						CoreTracer.getDefault().traceMethod(
								4,getClass().getName(), "retry()",
								"Unexpected block reached.");
					}
				}else if(HTTP_METHOD.DELETE.equals(method)){
					// DELETE never sends a body. Any data or file arguments are ignored.
					hResponse = restInletRequest.delete(conn,url); 
					
				} else {
					if( CoreTracer.getDefault().ErrorTracingEnabled ){
						CoreTracer.getDefault().traceMethod(
								4,getClass().getName(), "retry()",
								"Unexpected block reached.");
					}
				}
				
				//We made a successful connection so.. return
				return hResponse;
				
			}catch(FailedConnectionAttemptException e){
				//If we hit our retry limit then throw the exception, and don't try again
				if(retryCount == retryLimit-1){
					if (CoreTracer.getDefault().ErrorTracingEnabled) {
						CoreTracer.getDefault().traceMessage(
								4,
								"Failed to connect after " + retryLimit
										+ " attempts.", e);
					} 
					throw e;
				}
			}
			
			retryCount++;
		}
		// This line is reached only if retryLimit is zero or less, because every pass either
		// returns or throws on its last try. In that case no request is sent and the result is
		// null.
		return hResponse;
	}
	
	/*
	 * Plugin methods
	 */
	public HTTPResponse listAllPatternTypes(IWDConnection conn) 
			throws UnauthorizedException, InvalidParameterException, ConflictException, UnexpectedException, NotFoundException,
			InvalidContentTypeException, AccessForbiddenException, KeyManagementException, NoSuchAlgorithmException, IOException, FailedConnectionAttemptException, FailedToResolveIWDVersionStringException, IWDException{
		// Get List All Pattern Types URI for the correct version of the IWD Appliance
		String listAllPatternTypesURI = IWDTypeRegistry.getInstance().getInletProperties(conn.getVersion()).getListAllPatternTypes();
				return retry(conn, HTTP_METHOD.GET, getURL(conn, listAllPatternTypesURI));
	}
	
	/**
	 * Lists the plugins of a pattern type.
	 * 		String patternURN: The type of pattern
	 * 		String patternVersionURN: The version of the pattern
	 */
	public HTTPResponse listAllPatternTypePlugins(IWDConnection conn, String patternURN, String patternVersionURN) 
			throws UnauthorizedException, InvalidParameterException, ConflictException, UnexpectedException, NotFoundException,
			InvalidContentTypeException, AccessForbiddenException, KeyManagementException, NoSuchAlgorithmException, IOException, FailedConnectionAttemptException, FailedToResolveIWDVersionStringException, IWDException{
		// Get Pattern Type Plugins URI for the correct version of the IWD Appliance
		String listPatternTypePluginsURI = IWDTypeRegistry.getInstance().getInletProperties(conn.getVersion()).getPatternTypePlugins(patternURN, patternVersionURN);
				return retry(conn, HTTP_METHOD.GET, getURL(conn, listPatternTypePluginsURI));
	}
	
	public HTTPResponse getPluginMetadata(IWDConnection conn, String pluginURN, String pluginVersionURN) 
			throws UnauthorizedException, InvalidParameterException, ConflictException, UnexpectedException, NotFoundException,
			InvalidContentTypeException, AccessForbiddenException, KeyManagementException, NoSuchAlgorithmException, IOException, FailedConnectionAttemptException, FailedToResolveIWDVersionStringException, IWDException{
				// Get Plugin Metadata URI for the correct version of the IWD Appliance
				String getPlugMetadataURI = IWDTypeRegistry.getInstance().getInletProperties(conn.getVersion()).getPluginMetadata(pluginURN,pluginVersionURN);
						return retry(conn, HTTP_METHOD.GET, getURL(conn, getPlugMetadataURI));
	}
	
	public HTTPResponse getPluginInformation(IWDConnection conn, String pluginURN, String pluginVersionURN) 
			throws UnauthorizedException, InvalidParameterException, ConflictException, UnexpectedException, NotFoundException,
			InvalidContentTypeException, AccessForbiddenException, KeyManagementException, NoSuchAlgorithmException, IOException, FailedConnectionAttemptException, FailedToResolveIWDVersionStringException, IWDException{
										
				// Get Plugin Information URI for the correct version of the IWD Appliance
				String getPluginInfoURI = IWDTypeRegistry.getInstance().getInletProperties(conn.getVersion()).getPluginInformation(pluginURN,pluginVersionURN);
						return retry(conn, HTTP_METHOD.GET, getURL(conn, getPluginInfoURI));
	}
	
	/**
	 * This passes the flag straight to the request object, so timing is measured for every later
	 * call made through this Inlet.
	 */
	public void measurePerformance(boolean b){
		restInletRequest.measurePerformance(b);
	}
}
