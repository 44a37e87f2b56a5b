/*
 * Builds a resource tree from SAX element events. Each start tag makes a resource from its tag
 * name and its name and stamp attributes, then hangs it under the resource still open. Each end
 * tag steps back up a level. The first element becomes the root returned by getRoot.
 */
package com.ibm.etools.iseries.remotebuild;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX Parser handler invoked when parsing a serialized snapshot.
 **/
class MyContentHandler extends DefaultHandler
{
	private final RBProject project;
	RBResource current;  // The current resource
	RBResource root;

	MyContentHandler(RBProject project)
	{
		this.project = project;
		current = null;
		root = null;
	}

	public void startElement(String namespaceURI, String localName, String rawName, Attributes atts)
	{
		RBResource parent = current;
		int gender = RBResource.getGender(rawName);
		String name = "unknown";
		// An absent stamp attribute stays -1, and a non-numeric one makes Long.parseLong throw
		// NumberFormatException out of the parse.
		long localStamp = -1;
		long targetStamp = -1;
		
		String nameString = atts.getValue("name");
		if (nameString != null)
		{
			name = nameString;
		}
		String localStampString = atts.getValue("localstamp");
		if (localStampString != null)
		{
			localStamp = Long.parseLong(localStampString);
		}
		String targetStampString = atts.getValue("targetstamp");
		if (targetStampString != null)
		{
			targetStamp = Long.parseLong(targetStampString);
		}
		current = RBResource.makeFrom(gender, name, localStamp, targetStamp);
		if (parent == null)
		{
			root = current;
		}
		else
		{
			parent.addChild(current);
		}
	}

	/**
	 * Receive notification of the end of an element.
	 **/
	public void endElement(String namespaceURI, String localName, String rawName)
	{
		// Stepping back with getParent makes a following start tag attach under the enclosing
		// resource, not under the one just closed.
		current = current.getParent();
	}

	public RBResource getRoot()
	{
		return root;
	}
}
