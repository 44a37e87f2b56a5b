package com.ibm.iwt.crawler.ftp;

/**
 * A listener the FTP crawler's connections keep for the headers of the resources they fetch (FTP
 * gives no headers, so nothing is told to it).
 */
public interface FTPHeadersListener {
}
