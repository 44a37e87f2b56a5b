package com.ibm.iwt.crawler.ftp;

import com.ibm.iwt.ftp.FTPResponse;

import java.io.IOException;
import java.net.URL;

/**
 * Decides where the FTP crawler downloads a file to: it fills in the response's final and temporary
 * destinations, or marks it aborted to skip the file.
 */
public interface FTPOutputStreamGenerator {

	/**
	 * @return whether the file at the URL is to be downloaded
	 */
	boolean getOutputStream(URL url, FTPResponse response) throws IOException;

	/**
	 * Drops the destinations of a download that is not kept.
	 */
	void cancelStream(FTPResponse response);
}
