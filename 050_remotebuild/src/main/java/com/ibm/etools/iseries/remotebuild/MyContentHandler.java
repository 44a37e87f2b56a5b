package com.ibm.etools.iseries.remotebuild;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Creates the methods in order to parse the snapshot file for valid
 * tree data.  Each child in the document becomes a child of the
 * parent-node, with the root ending-up as {@link #root root}.<br>
 *
 * <h2>Example XML payload:</h2>
 * <pre>
 *	&lt;?xml version="1.0"?&gt;
 *	&lt;system name="SYSTEM"&gt;
 *		&lt;library name="LIBRARY"&gt;
 *			&lt;file name="FILE"&gt;
 *				&lt;member name="MEMBER"/&gt;
 *			&lt;/file&gt;
 *		&lt;/library&gt;
 *	&lt;/system&gt;
 * </pre>
 */
class MyContentHandler extends DefaultHandler
{
	// Just keep it real simple
	RBResource current;
	RBResource root;
	private final RBProject project;
	
	MyContentHandler(RBProject zeProject)
	{
		project = zeProject;
		current = null;
		root = null;
	}
	
	//=========================================================================
	// DefaultHandler-overridden methods:
	//=========================================================================
	
	/**
	 * <h2>localstamp</h2>
	 * <p>The number of milliseconds between the
	 *	epoch and the last time the resource was edited locally.</p>
	 *
	 * <h2>targetstamp</h2>
	 * <p>The number of milliseconds between the
	 *	epoch and the last time the resource was edited remotely.</p>
	 */
	public void startElement(String uri, String localName,
			String qName, Attributes attributes)
	{
		// First, construct the new item we're looking at
		// Second, make the default-handler's current-nodes point
		//   to this newly-built item
		//
		// EVERY item can have the following attributes:
		// name of the resource
		// localstamp
		// targetstamp
		
		RBResource lastParent = current;
		
		// The tag name decides the resource type; name and stamp attributes are read the same way
		// for every tag.
		int gender = RBResource.getGender(qName);
		String name = "unknown";
		// -1 marks a stamp absent from the file; a non-numeric value throws NumberFormatException
		// out of the parser.
		long localstamp = -1, targetstamp = -1;
		
		String buffer = attributes.getValue("name");
		if (buffer != null) name = buffer;
		buffer = attributes.getValue("localstamp");
		if (buffer != null) localstamp = Long.parseLong(buffer);
		buffer = attributes.getValue("targetstamp");
		if (buffer != null) targetstamp = Long.parseLong(buffer);
		
		current = RBResource.makeFrom(gender, name
			, localstamp, targetstamp);
		// The first element becomes the root; later elements attach under whichever element is
		// still open.
		if (lastParent == null)
			root = current;
		else
			lastParent.addChild(current);
	}
	
	/**
	 * Set our {@link #current current} parent to the prior parent in the
	 * chain.
	 */
	public void endElement(String uri, String localName, String qName)
	{
		// Relies on addChild having set the parent; closing the root leaves current null.
		current = current.getParent();
	}
	
	//=========================================================================
	// Accessor methods
	//=========================================================================	
	/**
	 * After a document is parsed, return the constructed tree.
	 */
	public RBResource getRoot() { return root; }
} // MyContentHandler
