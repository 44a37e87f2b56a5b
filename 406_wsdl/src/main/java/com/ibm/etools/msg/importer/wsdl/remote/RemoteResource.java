package com.ibm.etools.msg.importer.wsdl.remote;

import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.ICoreModelUtilitiesNLConstants;
import com.ibm.etools.msg.coremodel.utilities.resource.CoreModelResourceHelper;
import com.ibm.etools.msg.importer.wsdl.WsdlPluginMessages;
import com.ibm.xwt.wsdl.validation.wsdl.ResourceSetFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.wsdl.util.WSDLResourceImpl;
import org.eclipse.xsd.util.XSDResourceImpl;

/**
 * Represents a remote resource. This class stores an arbitrary
 * resource at a remote location (typically a URL). http: and https:
 * connections are set up explicitly; other protocols use the default
 * connection of the URL.
 */

public class RemoteResource {

	public static final String XSD_EXTENSION = ".xsd"; //$NON-NLS-1$
	public static final String WSDL_EXTENSION = ".wsdl"; //$NON-NLS-1$

	protected URL fURL;

	protected String fUrlString;

	protected IPath fPath;

	protected Resource fResource;

	protected byte[] fResourceContent;

	protected String fErrorMessage;

	protected ResourceType fTypeHint;

	protected ResourceSet fResourceSet;

	/**
	 * Enumeration of the different known remote resource types. Acceptable values are
	 * XSD, WSDL and UNKNOWN
	 */
	public static enum ResourceType {
		/**
		 * The remote resource type is xsd
		 */
		XSD,
		/**
		 * The remote resource type is wsdl
		 */
		WSDL,
		/**
		 * The remote resource type is unknown
		 */
		UNKNOWN
	}

	/**
	 * The context is built per instance in the constructor; a null value here makes every https
	 * download fail, with the reason left in fErrorMessage.
	 */
	private SSLContext SSL_CONTEXT = null;

	public RemoteResource(String path, ResourceType type) {
		// An empty or null path is rejected at once; a malformed but non-empty string is only
		// noticed later in getURL.
		if ((path == null) || (path.length() < 1)) {
			throw new IllegalArgumentException("Must supply a valid URL"); //$NON-NLS-1$
		}

		fUrlString = path;
		fTypeHint = type;
		// createSSLContext may set fErrorMessage, so an instance can hold an error before any
		// download is tried.
		SSL_CONTEXT = createSSLContext();

	}

	/**
	 * This will download the remote content specified by the URL.
	 * 
	 * 'http' and 'https' connections are set up explicitly, other protocols
	 * use the default connection of the URL.
	 * 
	 * @param monitor
	 *            progress monitor to monitor and cancel the download.
	 * @return The status of the download.
	 * @throws InterruptedException
	 */
	public boolean download(IProgressMonitor monitor)
			throws InterruptedException {

		try {
			URL url = getURL();
			// getURL returns null only after a MalformedURLException, whose text is already in
			// fErrorMessage.
			if (url == null) {
				return false;
			}

			// create the URLconnection
			URLConnection urlConn = null;

			if (url.getProtocol().equals("http")) { //$NON-NLS-1$
				urlConn = (HttpURLConnection) url.openConnection();
			} else if (url.getProtocol().equals("https")) { //$NON-NLS-1$
				urlConn = (HttpsURLConnection) url.openConnection();
				// The connection is opened before this check, but nothing is read from it when the
				// SSL context is missing.
				if (SSL_CONTEXT == null) {
					return false;
				}
				((HttpsURLConnection) urlConn).setSSLSocketFactory(SSL_CONTEXT
						.getSocketFactory());
			} else {
				urlConn = url.openConnection();
			}

			// check for cancel
			if (monitor.isCanceled()) {
				fErrorMessage = WsdlPluginMessages.WSDL_IMPORT_ERROR_MSG_USER_CANCELED;
				return false;
			}

			// allow user interaction such as authentication prompts
			urlConn.setAllowUserInteraction(true);

			monitor.subTask(NLS.bind(
					WsdlPluginMessages.REMOTE_RESOURCE_DOWNLOADING, url));

			byte[] content = null;
			// Content that is not an InputStream leaves content null, which is then reported as an
			// empty download.
			Object obj = urlConn.getContent();
			if (obj instanceof InputStream) {
				// create buffers to hold the content
				ByteArrayOutputStream contentBuffer = new ByteArrayOutputStream();
				byte[] chunk = new byte[4096];
				int size = 0;
				// A read of 0 bytes also ends the loop, not just end of stream (-1).
				while ((size = ((InputStream) obj).read(chunk)) > 0) {
					// buffer the chunk retreived
					contentBuffer.write(chunk, 0, size);

					// check for cancel
					if (monitor.isCanceled()) {
						// Returning here leaves the input stream open and fResourceContent
						// unchanged from any earlier download.
						fErrorMessage = WsdlPluginMessages.WSDL_IMPORT_ERROR_MSG_USER_CANCELED;
						return false;
					}
				}
				// convert buffer to byte array
				content = contentBuffer.toByteArray();

				// close input stream
				((InputStream) obj).close();

				// close output stream
				contentBuffer.close();
			}

			// if content was retrieved store it for later
			//
			fResourceContent = content;

			// check downloaded content
			if ((fResourceContent == null) || (fResourceContent.length < 1)) {
				// content was not retreived, set an error message for the
				// user
				fErrorMessage = WsdlPluginMessages.DOWNLOADED_RESOURCE_EMPTY;
			} else {
				// content was retrieved, clear any pre-existing error message
				fErrorMessage = null;
			}

		} catch (IOException ex) {
			// An IO failure returns before fResourceContent is assigned, so content from an
			// earlier successful download is kept.
			fErrorMessage = ex.toString();

			return false;
		}

		// all is ok
		//
		fResource = getResourceFromContent(monitor);

		// True is returned even when the content was empty; callers must check isDownloaded or the
		// error message to tell the difference.
		return true;
	}

	private SSLContext createSSLContext() {
		try {
			// Null key and trust managers make init use the installed default providers.
			SSLContext context = SSLContext.getInstance("SSL"); //$NON-NLS-1$
			// use the default key and trust managers
			context.init(null, null, new SecureRandom());
			return context;
		} catch (NoSuchAlgorithmException e) {
			fErrorMessage = NLS.bind(WsdlPluginMessages.WSDL_IMPORT_UNABLE_TO_CREATE_SSL_CONTEXT, e.toString());
			return null;
		} catch (KeyManagementException e) {
			fErrorMessage = NLS.bind(WsdlPluginMessages.WSDL_IMPORT_UNABLE_TO_INIT_SSL_CONTEXT,e.toString());
			return null;
		}
	}

	/**
	 * Checks to see if the content has been downloaded.
	 * 
	 * @return True if the content exists
	 */
	public boolean isDownloaded() {
		if (fResourceContent != null && fResourceContent.length > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Returns an error message if one was encountered. This function may return
	 * null in which case no error has occured or the operation to query this completed
	 * sucessfully.
	 */
	public String getErrorMessage() {
		return fErrorMessage;
	}

	/**
	 * Returns the URL for this resource.
	 * 
	 * @return URL representing the remote resource
	 */
	public URL getURL() {
		try {
			if (fURL == null) {
				fURL = new URL(fUrlString);
			}
		} catch (MalformedURLException e) {
			// fURL stays null after a malformed string, so each call retries the parse and
			// overwrites the error message.
			fErrorMessage = e.toString();
		}
		return fURL;
	}

	/**
	 * Hash is based on the raw URL string, while equals is not overridden here, so equal strings
	 * do not make equal objects.
	 */
	public int hashCode() {
		return fUrlString.hashCode();
	}

	protected byte[] getRemoteContent(IProgressMonitor monitor)
			throws InterruptedException {
		if (!isDownloaded()) {
			// download the data
			this.download(monitor);
		}
		// The result may still be null or empty if the download failed.
		return fResourceContent;
	}

	/**
	 * Returns a string representation of this object (it uses the URL string
	 * representation).
	 */
	public String toString() {
		URL url = getURL();
		if (url != null) {
			return url.toString();
		}
		return fUrlString;
	}

	public Resource getResource(IProgressMonitor monitor)
			throws InterruptedException {
		if (fResource == null) {
			// download the data
			if (!isDownloaded()) {
				this.download(monitor);
			}

			// This runs even when the download failed and then returns null, so fResource stays
			// null and the next call tries again.
			this.fResource = getResourceFromContent(monitor);
		}
		return fResource;
	}

	protected Resource getResourceFromContent(IProgressMonitor monitor)
			throws InterruptedException {

		Resource resource = null;

		// load the resource if the downloaded contect exists
		if (isDownloaded()) {
			// check for cancel
			if (monitor.isCanceled()) {
				throw new InterruptedException();
			}

			// create a platform uri from the url
			URI uri = URI.createPlatformResourceURI(fURL.getFile(), false);

			fPath = new Path(uri.toString());

			ResourceSet resourceSet = getResourceSet();

			// try and fetch the resource from the set
			resource = resourceSet.getResource(uri, false);

			// if no resource was found, create one
			if (resource == null) {
				// Reusing an existing resource for the same URI avoids a second copy when several
				// resources share one resource set.
				resource = resourceSet.createResource(uri);
			}

			HashMap options = new HashMap();

			if (monitor != null) {
				if (resource instanceof XSDResourceImpl) {
					options.put("XSD_PROGRESS_MONITOR", monitor); //$NON-NLS-1$
				} else if (resource instanceof WSDLResourceImpl) {
					options.put("WSDL_PROGRESS_MONITOR", monitor); //$NON-NLS-1$
				}
			}

			try {
				resource.load(new ByteArrayInputStream(fResourceContent),
						options);
			} catch (IOException e) {
				// A load failure still returns the partly loaded resource; only the error message
				// records the failure.
				fErrorMessage = e.getMessage();
			}
		}

		return resource;
	}

	protected ResourceSet getResourceSet() {
		if (fResourceSet == null) {
			fResourceSet = ResourceSetFactory.INSTANCE.createResourceSet();
		}
		return fResourceSet;
	}
	
	protected void setRemoteContent(RemoteResource remote, IProgressMonitor monitor) {
		if (remote.isDownloaded()) {
			try {
				// Any interruption is swallowed; the content is already downloaded, so
				// getRemoteContent does not download again here.
				fResourceContent = remote.getRemoteContent(monitor);
				// Sharing the cached resource's set means both objects resolve the same URI to the
				// same loaded Resource.
				fResourceSet = remote.getResourceSet();
			}
			catch (InterruptedException ex) {
			}
		}
	}

	public IPath getPath() {
		return fPath;
	}

	/**
	 * Saves the downloaded content to a file in the workspace
	 * 
	 * @param path
	 * @return Whether or not the save could be performed
	 */
	public boolean saveTo(String path) {
		boolean result = false;
		Path filePath = new Path(path);
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(filePath);
		// fResourceContent must not be null; saveTo is only meaningful after a successful
		// download.
		InputStream iStream = new ByteArrayInputStream(this.fResourceContent);
		try {
			CoreModelResourceHelper.generateContainer(file.getFullPath()
					.removeLastSegments(1), new NullProgressMonitor());
			if (file != null) {
				// An existing read-only file is left unchanged, yet the save still reports
				// success.
				if (file.exists() && !file.isReadOnly()) {
					file.setContents(iStream, true, true, null);
				} else if (!file.exists()) {
					file.create(iStream, false, null);
				}

			}
			// Reached after container creation even when no write was done.
			result = true;
		} catch (CoreException ex) {
			String title = ICoreModelUtilitiesNLConstants._CREATE_NEW_MSG_DEF_ERROR_TITLE;
			String msg = file.getFullPath().toOSString();
			CoreModelUtilitiesPlugin
					.getPlugin().postError(
							116,
							NLS.bind(title, null), null, new Object[] { msg },
							ex);
		} finally {
			try {
				iStream.close();
			} catch (IOException ioEx) {
				String title = ICoreModelUtilitiesNLConstants._CREATE_NEW_MSG_DEF_ERROR_TITLE;
				String msg = file.getFullPath().toOSString();
				CoreModelUtilitiesPlugin
						.getPlugin()
						.postError(
								116,
								NLS.bind(title, null), null,
								new Object[] { msg }, ioEx);
				// a failed close always reports the save as failed
				return false;
			}
		}
		return result;
	}
}
