package com.ibm.etools.iwd.core.internal.servercom;

import com.ibm.etools.iwd.core.Activator;
import com.ibm.etools.iwd.core.internal.debug.CoreTracer;
import com.ibm.etools.iwd.core.internal.extensibility.IWDTypeRegistry;
import com.ibm.etools.iwd.core.internal.json.IWDJSONModelHelper;
import com.ibm.etools.iwd.core.internal.json.JSONModelProperties;
import com.ibm.etools.iwd.core.internal.messages.Messages;
import com.ibm.etools.iwd.core.internal.security.IWDSecurityHelper;
import com.ibm.etools.iwd.core.internal.security.IWDX509TrustManager;
import com.ibm.etools.iwd.core.internal.server.connection.IWDConnection;
import com.ibm.etools.iwd.core.internal.servercom.exceptions.AccessForbiddenException;
import com.ibm.etools.iwd.core.internal.servercom.exceptions.ConflictException;
import com.ibm.etools.iwd.core.internal.servercom.exceptions.FailedConnectionAttemptException;
import com.ibm.etools.iwd.core.internal.servercom.exceptions.IWDException;
import com.ibm.etools.iwd.core.internal.servercom.exceptions.InvalidContentTypeException;
import com.ibm.etools.iwd.core.internal.servercom.exceptions.InvalidParameterException;
import com.ibm.etools.iwd.core.internal.servercom.exceptions.NotFoundException;
import com.ibm.etools.iwd.core.internal.servercom.exceptions.UnauthorizedException;
import com.ibm.etools.iwd.core.internal.servercom.exceptions.UnexpectedException;
import com.ibm.etools.performance.monitor.core.IDynamicPerformanceMonitor;
import com.ibm.etools.performance.monitor.core.PerformanceMonitorFactory;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.commons.codec.binary.Base64;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.osgi.util.NLS;

/**
 *
 * These functions provide the interface for HTTP(s) calls to the Connect server.
 *
 *
 */
class InletRESTRequests {
    // performance measurement hook
    private boolean measurePerformance_ = false;

    static TrustManager[] trustManager = new TrustManager[] { new IWDX509TrustManager() };

    /**
     * The login protocol. Sends a GET request with basic authentication and throws
     * FailedConnectionAttemptException if the license check, the connection or the authentication fails.
     */
    public HttpResponse login(IWDConnection connection, URL url, String username, String password)
            throws KeyManagementException, NoSuchAlgorithmException, ClientProtocolException, IOException, FailedConnectionAttemptException {
        String licenseError = IWDSecurityHelper.checkComponentLicense();
        if (licenseError != null) {
            FailedConnectionAttemptException exc = new FailedConnectionAttemptException(licenseError);
            exc.setKind(FailedConnectionAttemptException.LICENSE_FAILED);
            throw exc;
        }
        HttpResponse response = null;
        try {
            SSLContext sslcontext = IWDSecurityHelper.getSSLContext();
            sslcontext.init(null, trustManager, null);
            SSLSocketFactory sf = new SSLSocketFactory(sslcontext);
            sf.setHostnameVerifier(SSLSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER);

            HttpClient client = connection.getHttpClient();
            ClientConnectionManager ccm = client.getConnectionManager();
            SchemeRegistry sr = ccm.getSchemeRegistry();
            sr.register(new Scheme("https", 443 /* httpsPort */, sf));

            HttpGet get = new HttpGet(url.toString());

            StringBuffer login = new StringBuffer(username);
            login.append(":");
            login.append(password);
            String encodedLogin = new String(Base64.encodeBase64(login.toString().getBytes("UTF-8")));
            get.setHeader("Authorization", new StringBuffer("Basic ").append(encodedLogin).toString());

            // add the version header so the server knows what version API this client knows how to speak
            String version = getVersionForHeader(connection);
            if (version != null) {
                get.addHeader("X-IBM-Workload-Deployer-API-Version", version);
            }
            
            get.addHeader("Accept-Language", Activator.getDefault().getLocalePreference());

            if (connection.getHTTPCallTimeout() > 0) {
                Integer socketTimeout = connection.getHTTPCallTimeout() * 1000;
                get.getParams().setParameter("http.socket.timeout", socketTimeout);
            }
            
            response = client.execute(get);

            int responseCode = response.getStatusLine().getStatusCode();

            HttpEntity resp = response.getEntity();
            if (resp != null) {
                EntityUtils.consume(resp);
            }

            if (responseCode == 401) {
                throw new FailedConnectionAttemptException(NLS.bind(Messages.FAILED_WRONG_AUTH, username));
            }
        } catch (Exception e) {
            if (e instanceof FailedConnectionAttemptException) {
                throw (FailedConnectionAttemptException) e;
            }
            if (e instanceof SocketTimeoutException) {
                throw new FailedConnectionAttemptException(NLS.bind(Messages.FAILED_SOCKETTIMEOUT_EXCEPTION, connection.getHTTPCallTimeout()), e);
            }
            throw new FailedConnectionAttemptException(NLS.bind(Messages.FAILED_CONNECTION_EXCEPTION, url.getHost()), e);
        }
        
        return response;
    }

    /**
     * Executes an HTTPS HEAD protocol.
     *
     * @param connection
     *            - the active connection
     * @param url
     *            - the URL
     */
    HTTPResponse head(IWDConnection connection, URL url) throws KeyManagementException, NoSuchAlgorithmException, IOException, UnauthorizedException,
            AccessForbiddenException, NotFoundException, ConflictException, InvalidParameterException, InvalidContentTypeException, UnexpectedException,
            FailedConnectionAttemptException, IWDException {
        return executeProtocol(connection, ServerComConstants.HTTP_METHOD.HEAD, url, null, null, null, null);
    }

    /**
     * Executes an HTTPS GET request.
     *
     * @param connection - the active connection
     * @param url - the URL
     * @return the response with the received content
     */
    HTTPResponse get(IWDConnection connection, URL url ) throws KeyManagementException, NoSuchAlgorithmException, IOException, UnauthorizedException,
            AccessForbiddenException, NotFoundException, ConflictException, InvalidParameterException, InvalidContentTypeException, UnexpectedException,
            FailedConnectionAttemptException, IWDException {
        return executeProtocol(connection, ServerComConstants.HTTP_METHOD.GET, url, null, null, null, null);
    }

    /**
     * Executes an HTTPS POST request with no associated content.
     *
     * @param connection - the active connection
     * @param url - the URL
     */
    HTTPResponse post(IWDConnection connection, URL url) throws KeyManagementException, NoSuchAlgorithmException, IOException, UnauthorizedException,
            AccessForbiddenException, NotFoundException, ConflictException, InvalidParameterException, InvalidContentTypeException, UnexpectedException,
            FailedConnectionAttemptException, IWDException {
        return executeProtocol(connection, ServerComConstants.HTTP_METHOD.POST, url, null, null, null, null);
    }

    /**
     * Executes an HTTPS POST request with the given string content, encoded as UTF-8.
     *
     * @param connection - the active connection
     * @param url - the URL file
     * @param content - the String to be posted
     */
    HTTPResponse post(IWDConnection connection, URL url, String content) throws KeyManagementException, NoSuchAlgorithmException, IOException,
            UnauthorizedException, AccessForbiddenException, NotFoundException, ConflictException, InvalidParameterException, InvalidContentTypeException,
            UnexpectedException, FailedConnectionAttemptException, IWDException {
        return executeProtocol(connection, ServerComConstants.HTTP_METHOD.POST, url, content, null, null, null);
    }

    /**
     * Executes an HTTPS POST request with the given string content.
     *
     * @param connection - the active connection
     * @param url - the URL file
     * @param contentType - the type of content about to be posted
     * @param content - the content to be posted
     */
    HTTPResponse post(IWDConnection connection, URL url, ServerComConstants.CONTENT_TYPE contentType, String content) throws KeyManagementException,
            NoSuchAlgorithmException, IOException, UnauthorizedException, AccessForbiddenException, NotFoundException, ConflictException,
            InvalidParameterException, InvalidContentTypeException, UnexpectedException, FailedConnectionAttemptException, IWDException {
        return executeProtocol(connection, ServerComConstants.HTTP_METHOD.POST, url, content, contentType, null, null);
    }

    /**
     * Submits a POST request with a file as its content
     *
     * @param connection - the active connection
     * @param url - the URL
     * @param contentType - the type of the file
     * @param sendFile - the file submitted with the POST request
     */
    HTTPResponse post(IWDConnection connection, URL url, ServerComConstants.CONTENT_TYPE contentType, File sendFile) throws KeyManagementException,
            NoSuchAlgorithmException, IOException, UnauthorizedException, AccessForbiddenException, NotFoundException, ConflictException,
            InvalidParameterException, InvalidContentTypeException, UnexpectedException, FailedConnectionAttemptException, IWDException {
        return executeProtocol(connection, ServerComConstants.HTTP_METHOD.POST, url, null, contentType, sendFile, null);
    }

    /**
     * Executes an HTTPS GET request which returns the contents of the requested file.
     *
     * @param connection - the active connection
     * @param url - the URL file
     * @param downloadFile - the file to write the received content to
     */
    HTTPResponse get(IWDConnection connection, URL url, File downloadFile) throws KeyManagementException, NoSuchAlgorithmException, IOException,
            UnauthorizedException, AccessForbiddenException, NotFoundException, ConflictException, InvalidParameterException, InvalidContentTypeException,
            UnexpectedException, FailedConnectionAttemptException, IWDException {
        return executeProtocol(connection, ServerComConstants.HTTP_METHOD.GET, url, null, null, null, downloadFile);
    }

    /**
     * Writes the content of the response entity to the downloadFile
     *
     * @param httpEntity - the response entity
     * @param downloadFile - the file to write to
     */
    private void getFile(HttpEntity httpEntity, File downloadFile) throws IOException {
    	if (httpEntity != null && downloadFile != null) {
            InputStream ins = null;
            DataOutputStream dataOutputStream = null;
            try {
            	ins = httpEntity.getContent();
                if (CoreTracer.getDefault().ServerTracingEnabled) {
                    CoreTracer.getDefault().traceMessage(8, "Content Type: " + httpEntity.getContentType().getValue());
                }
                dataOutputStream = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(downloadFile)));
                httpEntity.writeTo(dataOutputStream);
            } finally {
                if (ins != null) {
                    ins.close();
                }
                if (dataOutputStream != null) {
                    dataOutputStream.close();
                }
            }
        } else {
            if (CoreTracer.getDefault().ServerTracingEnabled) {
                CoreTracer.getDefault().traceMethod(8, this.getClass().getName(), "getFile()",
                        "httpsConnection and/or downloadFile were NULL");
            }
        }
    }

    /**
     * Executes an HTTPS PUT request without a content type
     *
     * @param connection - the active connection
     * @param url - the URL file
     * @param sendFile - the file to be sent to server
     */
    HTTPResponse put(IWDConnection connection, URL url, File sendFile) throws KeyManagementException, NoSuchAlgorithmException, IOException,
            UnauthorizedException, AccessForbiddenException, NotFoundException, ConflictException, InvalidParameterException, InvalidContentTypeException,
            UnexpectedException, FailedConnectionAttemptException, IWDException {
        return executeProtocol(connection, ServerComConstants.HTTP_METHOD.PUT, url, null, null, sendFile, null);
    }

    /**
     * Executes an HTTPS PUT request sends a single file
     *
     * @param connection - the active connection
     * @param url - the URL file
     * @param contentType - the type of the file (ex.'application/json'). This must match what is
     *            expected by server.
     * @param sendFile - the file to be sent to server
     */
    HTTPResponse put(IWDConnection connection, URL url, ServerComConstants.CONTENT_TYPE contentType, File sendFile) throws KeyManagementException,
            NoSuchAlgorithmException, IOException, UnauthorizedException, AccessForbiddenException, NotFoundException, ConflictException,
            InvalidParameterException, InvalidContentTypeException, UnexpectedException, FailedConnectionAttemptException, IWDException {
        return executeProtocol(connection, ServerComConstants.HTTP_METHOD.PUT, url, null, contentType, sendFile, null);
    }

    /**
     * Executes an HTTPS PUT request with the given string content, encoded as UTF-8.
     *
     * @param connection - the active connection
     * @param url - the URL file
     * @param content - the String to be sent
     */
    HTTPResponse put(IWDConnection connection, URL url, String content) throws KeyManagementException, NoSuchAlgorithmException, IOException,
            UnauthorizedException, AccessForbiddenException, NotFoundException, ConflictException, InvalidParameterException, InvalidContentTypeException,
            UnexpectedException, FailedConnectionAttemptException, IWDException {
        return executeProtocol(connection, ServerComConstants.HTTP_METHOD.PUT, url, content, null, null, null);
    }

    /**
     * Executes an HTTPS DELETE request.
     *
     * @param connection - the active connection
     * @param url - the URL file
     */
    HTTPResponse delete(IWDConnection connection, URL url) throws KeyManagementException, NoSuchAlgorithmException, IOException, UnauthorizedException,
            AccessForbiddenException, NotFoundException, ConflictException, InvalidParameterException, InvalidContentTypeException, UnexpectedException,
            FailedConnectionAttemptException, IWDException {
        return executeProtocol(connection, ServerComConstants.HTTP_METHOD.DELETE, url, null, null, null, null);
    }

    int head(IWDConnection connection, URL url, int timeout) throws IOException, KeyManagementException, NoSuchAlgorithmException {
		HttpHead headReq = new HttpHead(url.toString());
		HttpClient client = connection.getHttpClient();
        HttpResponse response = client.execute(headReq);
        HttpEntity resp = response.getEntity();
        EntityUtils.consume(resp);
        int statusCode = response.getStatusLine().getStatusCode();

        return statusCode;
    }

    private HTTPResponse executeProtocol(IWDConnection connection, ServerComConstants.HTTP_METHOD httpMethod, URL url, String sendContent,
            ServerComConstants.CONTENT_TYPE contentType, File sendFile, File receiveFile) throws KeyManagementException, NoSuchAlgorithmException,
            UnauthorizedException, AccessForbiddenException, NotFoundException, ConflictException, InvalidParameterException, InvalidContentTypeException,
            UnexpectedException, FailedConnectionAttemptException, IWDException {
        String licenseError = IWDSecurityHelper.checkComponentLicense();
        if (licenseError != null) {
            FailedConnectionAttemptException exc = new FailedConnectionAttemptException(licenseError);
            exc.setKind(FailedConnectionAttemptException.LICENSE_FAILED);
            throw exc;
        }
        String urlString = url.toString();
        if (CoreTracer.getDefault().ServerTracingEnabled) {
            CoreTracer.getDefault().traceMessage(8, httpMethod.name() + " " + urlString);
        }
        String receivedContent = null;
        String contentTypeString = null;
        int responseCode = -1;
        Exception exception = null;

        if (contentType != null) {
            contentTypeString = contentType.asString();
            if (CoreTracer.getDefault().ServerTracingEnabled) {
                CoreTracer.getDefault().traceMessage(8, "Content-Type: " + contentType.asString());
            }
        }

        HttpEntity resp = null;
        HttpUriRequest request = null;
        try {
			if( httpMethod.name().equals(ServerComConstants.HTTP_METHOD.GET.name())) {
				request = new HttpGet(urlString);
			} else if( httpMethod.name().equals(ServerComConstants.HTTP_METHOD.POST.name())) {
				request = new HttpPost(urlString);
			} else if( httpMethod.name().equals(ServerComConstants.HTTP_METHOD.PUT.name())) {
				request = new HttpPut(urlString);
			} else if( httpMethod.name().equals(ServerComConstants.HTTP_METHOD.DELETE.name())) {
				request = new HttpDelete(urlString);
			} else if( httpMethod.name().equals(ServerComConstants.HTTP_METHOD.HEAD.name())) {
				request = new HttpHead(urlString);
												
				Integer socketTimeout;
				if( connection.getPingTimeout() > 0 && connection.getPingTimeout() < 60 ) {
					socketTimeout = connection.getPingTimeout() * 1000;
				} else {
					// default is 20 seconds
					socketTimeout = 20000;
				}
				
				request.getParams().setParameter("http.socket.timeout", socketTimeout);
			}
				
			if( request == null )
				return new HTTPResponse(responseCode);

        	if( ! httpMethod.name().equals(ServerComConstants.HTTP_METHOD.HEAD.name())) {
	            if (connection.getHTTPCallTimeout() > 0) {
	                Integer socketTimeout = connection.getHTTPCallTimeout() * 1000;
	                request.getParams().setParameter("http.socket.timeout", socketTimeout);
	            }
        	}

            // add the version header so the server knows what version API this client knows how to speak
            String version = getVersionForHeader(connection);
            if (version != null) {
                request.addHeader("X-IBM-Workload-Deployer-API-Version", version);
            }

			if (sendContent != null && request instanceof HttpEntityEnclosingRequestBase) {
				if (CoreTracer.getDefault().ServerTracingEnabled) {
					CoreTracer.getDefault().traceMessage(8,
							"Writing content to HTTP out stream...");
				}
				
				StringEntity reqEntity = new StringEntity(sendContent, "UTF-8");
				((HttpEntityEnclosingRequestBase) request).setEntity(reqEntity);
			}

			// send the file as a chunked entity of the given content type
			if (sendFile != null && contentType != null && request instanceof HttpEntityEnclosingRequestBase) {
				if (CoreTracer.getDefault().ServerTracingEnabled) {
					CoreTracer.getDefault().traceMessage(8,
							"Writing file to HTTP out stream...");
				}
				
				InputStreamEntity reqEntity = new InputStreamEntity(new FileInputStream(sendFile), -1);
				reqEntity.setContentType(contentTypeString);
				reqEntity.setChunked(true);
				((HttpEntityEnclosingRequestBase) request).setEntity(reqEntity);
			}

			HttpClient client = connection.getHttpClient();

			IDynamicPerformanceMonitor pm = null;
			if(measurePerformance_)
			{
				pm = PerformanceMonitorFactory.getDefault().getDynamicPerformanceMonitor("com.ibm.etools.iwd.core/perf/cputest", this);
				pm.startRun(urlString);
			}
			
            HttpResponse response = client.execute(request);

			if(measurePerformance_ && pm != null)
			{
				pm.endRun();
			}
			
            if (CoreTracer.getDefault().ServerTracingEnabled) {
                CoreTracer.getDefault().traceMessage(8, "Getting response code...");
            }
            responseCode = response.getStatusLine().getStatusCode();
            resp = response.getEntity();

            if (resp != null) {
                contentTypeString = resp.getContentType().getValue();
                if (CoreTracer.getDefault().ServerTracingEnabled) {
                    CoreTracer.getDefault().traceMessage(8, "Getting response content...");
                }
                if (receiveFile != null) {
                    if (CoreTracer.getDefault().ServerTracingEnabled) {
                        CoreTracer.getDefault().traceMessage(8, "Downloading file...");
                    }
                    getFile(resp, receiveFile);
                } else {
                    if (CoreTracer.getDefault().ServerTracingEnabled) {
                        CoreTracer.getDefault().traceMessage(8, "Retrieving content string...");
                    }

					receivedContent = EntityUtils.toString(resp, "UTF-8");
                }
            }
            

        } catch (Exception e) {
        	// make sure we free up the connection
        	if(request != null)
        		((HttpRequestBase)request).abort();
        	
        	if( e instanceof HttpHostConnectException) {
        		throw new FailedConnectionAttemptException(NLS.bind(Messages.FAILED_CONNECTION_EXCEPTION, url.getHost()), e);
        	} else if (e instanceof SocketTimeoutException) {
                throw new FailedConnectionAttemptException(NLS.bind(Messages.FAILED_SOCKETTIMEOUT_EXCEPTION, connection.getHTTPCallTimeout()), e);
            }
            exception = e;
        } finally {
			if (resp != null) {
				try {
					EntityUtils.consume(resp);
				} catch (IOException e) {
					if (CoreTracer.getDefault().ServerTracingEnabled) {
						CoreTracer.getDefault().traceMessage(8,
								"Failed to consume entity in finally block of executeProtocol()", e);
					}
				}
			}
        }

        IPath msgPath = null;
        JSONModelProperties jProperties = IWDTypeRegistry.getInstance().getJSONProperties(connection.getVersion());
        if (jProperties != null) {
            msgPath = new Path(jProperties.getProperty("paths/message")); //$NON-NLS-1$
        } else {
            msgPath = new Path("message"); //$NON-NLS-1$
        }

        if (receivedContent != null && ((responseCode / 100 == 4) || (responseCode / 100 == 5))) {
            if (new IWDJSONModelHelper(receivedContent).getStringValue(msgPath) != null) {
                throw new IWDException(new IWDJSONModelHelper(receivedContent).getStringValue(msgPath), exception, responseCode);
            }
        }

        // process the return code from the command
        if (responseCode == 401) {
            throw new UnauthorizedException(Messages.UNAUTHORIZED_EXCEPTION, exception, responseCode);
        } else if (responseCode == 403) {
            throw new AccessForbiddenException(Messages.ACCESS_FORBIDDEN_EXCEPTION, exception, responseCode);
        } else if (responseCode == 404) {
            throw new NotFoundException(Messages.NOT_FOUND_EXCEPTION, exception, responseCode);
        } else if (responseCode == 409) {
            throw new ConflictException(Messages.CONFLICT_EXCEPTION, exception, responseCode);
        } else if (responseCode == 412) {
            throw new InvalidParameterException(Messages.INVALID_PARAMATER_EXCEPTION, exception, responseCode);
        } else if (responseCode == 415) {
            throw new InvalidContentTypeException(Messages.INVALID_CONTENT_TYPE_EXCEPTION, exception, responseCode);
        } else if (responseCode == 500) {
            throw new UnexpectedException(Messages.UNEXPECTED_EXCEPTION, exception, responseCode);
        }
        // -1 means no response code was received
        else if (responseCode == -1) {
            throw new UnexpectedException(Messages.UNEXPECTED_EXCEPTION, exception, responseCode);
        }

        return new HTTPResponse(responseCode, receivedContent, contentTypeString, null);
    }

    /**
     * Return the API version supplied from the server side as a format suitable to use for the version
     * http header. This is just the major/minor digest of the version (e.g. "1.5" not "1.5.5917849").
     *
     * @param connection
     * @return a version to use for the header
     */
    private String getVersionForHeader(IWDConnection connection) {
        String version = connection.getVersion();
        if (version != null && version.length() > 0 && version.matches("((\\d)*\\.){2}.*")) { //$NON-NLS-1$
            String[] versionParts = version.split("\\."); //$NON-NLS-1$
            version = versionParts[0] + "." + versionParts[1]; //$NON-NLS-1$
        } else {
            // default version in case one was not supplied
            version = "3.0"; //$NON-NLS-1$
        }

        return version;
    }

	protected void measurePerformance(boolean measure) {
		measurePerformance_ = measure;
	}

}
