package com.ibm.etools.mft.index.handlers;

import com.ibm.bpm.index.util.QName;
import com.ibm.etools.mft.index.MBIndexConstants;

import java.util.LinkedList;

/*
* <p>
* XSDSchemaBreadCrumb holds an ordered list of breadcrumbs that identify where in
* a schema a particular element is, so that the current position can be tracked
* while the schema is processed with SAX.
* </p>
* <p>
* A breadcrumb is added for each startElement event and removed for each endElement
* event. The current location (ie, last breadcrumb) is retrieved using
* getLastBreadCrumb() and is used to identify each type definition and element
* definition within the schema.
* </p>
*/

public class XSDSchemaBreadCrumb 
{
	/*
	* Small inner class to hold each breadcrumb entry
	*/
	public class XSDBreadCrumb
	{
		protected String fName = null;
		protected int fType;
		
		public XSDBreadCrumb(String name, int type)
		{
			fName = name;
			fType = type;
		}
		public XSDBreadCrumb(int type)
		{
			fType = type;
		}
	}
	
	/**
	 * One entry per currently open element, in document order; the first entry is the outermost
	 * element.
	 */
	protected LinkedList<XSDBreadCrumb> fCrumbs = new LinkedList<XSDBreadCrumb>();
	
	public XSDSchemaBreadCrumb()
	{
		super();
	}
	
	public void addBreadCrumb(String name, int type)
	{
		fCrumbs.add(new XSDBreadCrumb(name, type));
	}

	public void addBreadCrumb(int type)
	{
		fCrumbs.add(new XSDBreadCrumb(type));
	}

	/**
	 * Must be paired with each add; on an empty list this throws NoSuchElementException.
	 */
	public void eatLastBreadCrumb()
	{
		fCrumbs.removeLast();
	}
	
	/**
	 * Throws NoSuchElementException when no breadcrumb has been added.
	 */
	public XSDBreadCrumb getLastBreadCrumb()
	{
		return fCrumbs.getLast();
	}

	/*
	* Retrieve the last breadcrumb that has a name. This is the
	* current one if it is named, otherwise the nearest named
	* breadcrumb before it; null if none is named.
	*/
	public XSDBreadCrumb getLastBreadCrumbWithName()
	{
		// Also throws on an empty list, because the last entry is read before the scan.
		if (fCrumbs.getLast().fName == null)
		{
			XSDBreadCrumb rc = null;
			// walk the whole list, keeping the last named one
			for (XSDBreadCrumb crumb : fCrumbs)
			{
				if (crumb.fName != null)
					rc = crumb;
			}
			return rc;
			
		}
		else
			return fCrumbs.getLast();
	}
	

	public String getNamePath()
	{
		return getNamePath(null);
	}
	
	/*
	* return the name path of the named breadcrumbs in this object,
	* joined by slashes. This method can also be asked to stop
	* at a particular breadcrumb, in which case it ends after that
	* crumb, including it in the output.
	*/
	public String getNamePath(XSDBreadCrumb stopAt)
	{
		String rc = "";
		for (XSDBreadCrumb crumb : fCrumbs)
		{
			if (crumb.fName == null)
				continue;
				
			// The reference comparison with "" works only because rc starts as that same literal
			// and every concatenation produces a new string, so it is true only before the first
			// name is added.
			rc += (rc == "") ?
					// join with slash
					crumb.fName :
					"/" + crumb.fName;
			// stopAt is matched with equals, which is identity for this class, so it must be an
			// entry taken from this same list; an unnamed stopAt is skipped before this check and
			// never stops the walk.
			if (stopAt != null)
			{
				if (crumb.equals(stopAt))
					break;
			}
		}
		return rc;
	}

	/*
	* return the numeric path of the breadcrumbs in this object,
	* joined by slashes and indicating what element each was
	*/
	public String getStructuralPath()
	{
		// Unnamed crumbs are included here, so for types 1, 3 and 5 the result is "1/3/5".
		String rc = "";
		for (XSDBreadCrumb crumb : fCrumbs)
		{
			rc += (rc == "") ?
					// join with slash
					new Integer(crumb.fType).toString() :
					"/" + new Integer(crumb.fType).toString();
		}
		return rc;
	}

	/*
	* True when exactly one breadcrumb is present, i.e. the current
	* element is a top-level construct of the schema rather than
	* a member of a type.
	*/
	public boolean isRootGlobalConstruct()
	{
		// True only for exactly one breadcrumb; an empty list counts as not global.
		if (fCrumbs.size() == 1)
			return true;
		else
			return false;
	}
	
	
	/*
	 * Maps the type code of a breadcrumb to its index type;
	 * returns null for codes that have no index type
	 */
	public static QName getIndexTypeOfBreadCrumb(XSDBreadCrumb crumb)
	{
		QName qname = null;
		
		// Codes 1, 2, 10 and 11 all map to a type definition, and 5 and 6 both map to an
		// attribute; any other code gives null, so callers must allow for a crumb with no index
		// type.
		switch (crumb.fType)
		{
			case 1:
			case 2:
				qname = MBIndexConstants.INDEX_QNAME_XSD_TYPEDEF;
				break;
			case 3:
			case 4:
				qname = MBIndexConstants.INDEX_QNAME_XSD_ELEMENT;
				break;
			case 5:
				qname = MBIndexConstants.INDEX_QNAME_XSD_ATTRIBUTE;
				break;
			case 6:
				qname = MBIndexConstants.INDEX_QNAME_XSD_ATTRIBUTE;
				break;
			case 7:
				qname = MBIndexConstants.INDEX_QNAME_XSD_GROUP;
				break;
			case 8:
				qname = MBIndexConstants.INDEX_QNAME_XSD_GROUP;
				break;
			case 9:
				qname = MBIndexConstants.INDEX_QNAME_XSD_ATTRIBUTE_GROUP;
				break;
			case 10:
				qname = MBIndexConstants.INDEX_QNAME_XSD_TYPEDEF;
				break;
			case 11:
				qname = MBIndexConstants.INDEX_QNAME_XSD_TYPEDEF;
				break;
			default:
				break;
		}
		
		return qname;
	}
	
	/**
	 * Debug output only; it prints null when there are no crumbs.
	 */
	void printAllBreadCrumbs()
	{
		String str = null;
		for (XSDBreadCrumb crumb : fCrumbs)
		{
			String c = "";
			if (str != null)
				c += str + "/";
				if (crumb.fName != null)
				{
					c += crumb.fName;
				}
				c += "|" + getIndexTypeOfBreadCrumb(crumb) + "|";
				str = c;
		}
		System.out.println(str);
	}
}
