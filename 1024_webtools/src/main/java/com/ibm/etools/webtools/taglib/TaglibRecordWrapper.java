/*
 * Wraps a JSP tag library record and answers type-dependent questions about it, such as its URI,
 * default prefix, location and TLD content. It does this by switching on the record type and
 * casting to the matching record interface. A prefix set by the caller overrides the record's
 * short name. Two wrappers compare equal when their URI and prefix match, ignoring case.
 */
package com.ibm.etools.webtools.taglib;

import com.ibm.iwt.util.FileURL;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jst.jsp.core.taglib.IJarRecord;
import org.eclipse.jst.jsp.core.taglib.ITLDRecord;
import org.eclipse.jst.jsp.core.taglib.ITaglibRecord;
import org.eclipse.jst.jsp.core.taglib.IURLRecord;

public class TaglibRecordWrapper {

	/**
	 * The wrapped record; every method reads its type from here, so it must not be null.
	 */
	private ITaglibRecord taglib;

	/**
	 * Stays null until overrideDefaultPrefix receives a non-empty value.
	 */
	private String prefixOverride = null;

	public TaglibRecordWrapper(ITaglibRecord taglib) {
		this.taglib = taglib;
	}

	/**
	 * Both JAR and URL records count as packaged; TLD and tag directory records do not.
	 */
	public boolean isInJar() {
		int type = taglib.getRecordType();
		return (type == ITaglibRecord.JAR) ||
						(type == ITaglibRecord.URL );
	}

	public boolean isWebXMLEntry() {
		int type =taglib.getRecordType();
		return (type == ITaglibRecord.TLD);
	}
	
	/**
	 * Tag directory records, and any other type not listed, yield null unless an override has been
	 * set.
	 */
	public String getPrefix( ) {
		String retPrefix = null;
		if (null != prefixOverride) {
			retPrefix = prefixOverride;
		}else{
			int type = taglib.getRecordType();
			switch (type) {
				case ITaglibRecord.TLD:
					
					retPrefix =  ((ITLDRecord) taglib).getShortName();
					break;
				case ITaglibRecord.JAR:
					retPrefix =  ((IJarRecord) taglib).getShortName();
					break;
				case ITaglibRecord.URL:
					retPrefix =  ((IURLRecord) taglib).getShortName();
					break;
			}
		}
		return retPrefix;
	}
	
	/**
	 * Null or "" is ignored, so once an override is set this method cannot clear it.
	 */
	public void overrideDefaultPrefix(String newPrefix) {
		if((null != newPrefix && !newPrefix.equals(""))){
			prefixOverride = newPrefix;
		}
	}

	/**
	 * Record types not listed, such as tag directories, keep the "" default instead of returning
	 * null.
	 */
	public String getURI() {
		int type = taglib.getRecordType();
		String uri = ""; //$NON-NLS-1$
		switch (type) {
			case ITaglibRecord.TLD:
				ITLDRecord tldRecord = (ITLDRecord) taglib;
				uri = tldRecord.getURI();
				break;
			case ITaglibRecord.JAR:
				IJarRecord jarRecord = (IJarRecord) taglib;
				uri = jarRecord.getURI();
				break;
			case ITaglibRecord.URL:
				IURLRecord urlRecord = (IURLRecord) taglib;
				uri = urlRecord.getURI();
				break;
		}
		return uri;
	}

	
	/**
	 * For a URL record, the base location string is wrapped in a Path; other unlisted types give
	 * null.
	 */
	public IPath getLocation() {
		int type = taglib.getRecordType();
        IPath path = null;
		switch (type) {
			case ITaglibRecord.TLD:
			  path = ((ITLDRecord) taglib).getPath();
				break;
			case ITaglibRecord.JAR:
			  path = ((IJarRecord) taglib).getLocation();
				break;
			case ITaglibRecord.URL:
              path = new Path(((IURLRecord) taglib).getBaseLocation());
				break;
		}
		return path;
	}

	/**
	 * Only TLD and URL records produce a stream; JAR and tag directory records return null, and
	 * callers must allow for that. The caller owns the returned stream and must close it.
	 */
	public InputStream getTLDStream() throws IOException {
		InputStream tldStream = null;
		int type = taglib.getRecordType();
		URL url = null;
		switch (type) {
			case ITaglibRecord.TLD:
				// The TLD's file path is turned into a URL string by FileURL.getURL before it is
				// opened.
				url = new URL(FileURL.getURL(((ITLDRecord) taglib).getPath()));
				tldStream = url.openStream();
				break;
			case ITaglibRecord.URL:
				url = ((IURLRecord) taglib).getURL();
				tldStream = url.openStream();
				break;
		}
		return tldStream;
	}

	public boolean equals(Object obj) {
		if (obj instanceof TaglibRecordWrapper) {

			TaglibRecordWrapper that = (TaglibRecordWrapper) obj;

			// A URI differing only in case still matches; a null URI or prefix on this side makes
			// the wrappers unequal.
			boolean sameURI = getURI() != null && getURI().equalsIgnoreCase(that.getURI());
			boolean samePrefix = getPrefix() != null && getPrefix().equalsIgnoreCase(that.getPrefix());

			return sameURI && samePrefix;

		}
		// For any object that is not a wrapper, this falls back to identity equality.
		return super.equals(obj);
	}

	public boolean isURIFromTLD() {
		int type = taglib.getRecordType();
		// True for every type except tag directories.
		return type != ITaglibRecord.TAGDIR;
	}

	/**
	 * Builds one wrapper per record, in the same order; a null array throws NullPointerException
	 * when its length is read.
	 */
	public static TaglibRecordWrapper[] wrapper(ITaglibRecord[] taglibs) {
		TaglibRecordWrapper[] wrapperArray = new TaglibRecordWrapper[taglibs.length];
		for (int i = 0; i < taglibs.length; i++) {

			wrapperArray[i] = new TaglibRecordWrapper(taglibs[i]);

		}
		return wrapperArray;

	}
	public ITaglibRecord getTaglibRecord(){
		return taglib;
	}
}
