/*
 * Collects namespace URIs with their preferred prefixes and writes them as a dictionary table: a
 * row count, a URI column, and one named property that holds the prefix of each row. report
 * registers the prefix pairs of the XML representation plus the XML Schema and schema-instance
 * namespaces. registerURI keeps two URI-sorted lists, one for file-level prefixes and one for URIs
 * found in model components, and records each other non-empty URI on the identification table.
 * complete merges them behind the namespace table of the RTD, and index then numbers the merged
 * entries by position. report must run before complete, since complete uses _format.
 */
package com.ibm.etools.msg.dictionary.xml;

import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.dictionary.DictionaryReport;
import com.ibm.etools.msg.dictionary.rtd.Namespace;
import com.ibm.etools.msg.dictionary.rtd.RTD;
import com.ibm.etools.msg.dictionary.util.Column;
import com.ibm.etools.msg.dictionary.util.NamedPropertyInstance;
import com.ibm.etools.msg.dictionary.util.NamedPropertyTable;
import com.ibm.etools.msg.dictionary.util.Table;
import com.ibm.etools.msg.dictionary.util.TableInstance;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.namespace.MRNamespaceHelper;
import com.ibm.etools.msg.msgmodel.utilities.namespace.NamespacePreferredPrefixPair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.xsd.XSDConcreteComponent;

public class XWFNamespace extends Table
{
    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * report always registers these two URIs, and registerURI never records a compatibility level
	 * for them.
	 */
	private static final String SCHEMA_NAMESPACE = "http://www.w3.org/2001/XMLSchema";
	private static final String SCHEMA_INSTANCE_NAMESPACE = "http://www.w3.org/2001/XMLSchema-instance";

    private XWF _xwf;
    private RTD _rtd;
    private String _format;
    /**
     * Merged output, filled only in complete: RTD entries first, then leftover prefix entries,
     * then model entries.
     */
    private List _entries = new ArrayList();
    /**
     * Kept sorted by URI through binary-search insertion in registerURI.
     */
    private List _msgModelEntries = new ArrayList();
    /**
     * Kept sorted by URI; complete removes the entries that match RTD URIs.
     */
    private List _preferredPrefixEntries = new ArrayList();

    //  main table
    static final int ROW_COUNT = 2000;
    static final String ROW_COUNT_T = "Row Count";

    //  named property <format> Namespace Name
    static final int NS_URI = 2601;
    static final String NS_URI_T = "Namespace URI";
    static final String PREFIX = "Preferred Prefix";

    /**
     * Constructor
     *
     * @param xwf
     */
    public XWFNamespace(XWF xwf, RTD rtd)
    {
        super(true);
        _xwf = xwf;
        _rtd = rtd;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.msg.dictionary.util.Table#tag()
     */
    public int tag()
    {
        return 26;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.msg.dictionary.util.Table#textTag()
     */
    public String textTag()
    {
        return "Namespace";
    }

    public void report(MRXMLMessageSetRep rep, MRMessageSet msgSet, MSGMessageSetHelper helper)
    {
        // Built from the message set and asked for the prefix pairs of this representation.
        MRNamespaceHelper nsHelper = new MRNamespaceHelper(msgSet);

		_format = rep.getName();
        
		/* Add the preferred prefixes in the Message Model, registering
		 * each namespace URI and setting its prefix.
		 */
		List prefixList = nsHelper.getPreferredPrefixPairs(rep);
        for (Iterator i = prefixList.iterator(); i.hasNext();){
                 	NamespacePreferredPrefixPair nsppp = (NamespacePreferredPrefixPair)i.next();
                 	// registerURI returns the existing entry for a repeated URI, so a later pair
                 	// with the same URI overwrites the earlier prefix.
                 	registerURI(nsppp.getNamespaceURI(), helper.getMessageSetFile()).setprefix(nsppp.getNamespacePrefix());
        }
        
		/* Make sure that the XML Schema and XML Schema-instance namespace
		 * prefixes represent the default prefixes.
		 */
		Entry e = registerURI(SCHEMA_INSTANCE_NAMESPACE,helper.getMessageSetFile());
		// The default prefix applies only when no pair set one; if a pair mapped this URI to "x",
		// it stays "x".
		if (e.getPrefix() == null)
			e.setprefix("xsi");

		e = registerURI(SCHEMA_NAMESPACE,helper.getMessageSetFile());
		if (e.getPrefix() == null)
			e.setprefix("xsd");
    }//report

    /**
     * 
     * @param uri
     * @param objectPath
     * @param entryList
     * @return
     */
    private Entry registerURI(
        String uri,
        String objectPath,
        List entryList)
    {
        // A null URI is stored as the empty string and never records a compatibility level.
        if (uri == null)
             uri = "";
        Entry e = new Entry(uri);
        // The entry serves as its own comparator; a miss returns -(insertion point)-1, so for list
        // ["a","c"] and "b" the result -2 inserts at 1 and the list stays sorted.
        int index = Collections.binarySearch(entryList, e, e);
        if (index >= 0)
        {
            e = (Entry)  entryList.get(index);
        }
        else
        {
            entryList.add((index + 1) * -1, e);
        }
        // Recorded on every call for a qualifying URI, even when the entry already existed.
        if (uri.length() > 0 && ! (uri.equals(SCHEMA_NAMESPACE) || uri.equals(SCHEMA_INSTANCE_NAMESPACE)))
		{
			String[] replacements = { _format, uri, objectPath };
			_xwf.getIdentificationTable().setCompatibilityLevel(4, 181, replacements);
		}
        return e;
    }//registerURI
    
    public Entry registerURI(String uri, XSDConcreteComponent xc)
    {
    	// Model-component URIs go to their own list, with the component path as the object path.
    	return registerURI(uri,DictionaryReport.getPath(xc), _msgModelEntries);
    }

    public Entry registerURI(String uri, IFile instance)
    {
    	// Prefix registrations go to their own list, with the full path of the file as the object
    	// path.
    	return registerURI(uri, instance.getFullPath().toString(),_preferredPrefixEntries);
    }

    /**
     * Index
     */
    public void index()
    {
        // Position in the merged list becomes each entry's table index.
        int i = 0;
        for (Iterator j = _entries.iterator(); j.hasNext();)
        {
            Entry e = (Entry) j.next();
            e.setIndex(i++);
        }
    }//index

    /* (non-Javadoc)
     * @see com.ibm.etools.msg.dictionary.util.Table#complete()
     */
    public void complete()
    {
        // Merge the entries from the RTD namespace table
        for (Iterator i = _rtd.getNamespaceTable().getEntries().iterator(); i.hasNext();)
        {
            Namespace.Entry oa = (Namespace.Entry) i.next();
            Entry e = new Entry(oa.getURI());
            // The prefix list is still sorted here, so a binary search finds a matching URI; its
            // entry moves over with its prefix, otherwise a new entry with a null prefix is used.
            int index = Collections.binarySearch(_preferredPrefixEntries, e, e);
            if (index >= 0)
            {
                _entries.add(_preferredPrefixEntries.remove(index));
            }
            else
            {
                _entries.add(e);
            }
        }

        // Add any remaining URIs from the preferred prefix entries
        _entries.addAll(_preferredPrefixEntries);

		// Add the model-based entries not found yet
		for (Iterator j = _msgModelEntries.iterator(); j.hasNext();)
		{
			Entry e = (Entry) j.next();
			// A model entry is appended only when the search reports no match, using the same URI
			// comparator.
			if (Collections.binarySearch(_entries,e,e)<0)
				_entries.add(e);
		}

        //  main instance
        TableInstance instance = new TableInstance();
        addInstance(instance);
        //  main row count
        Column column = new Column(ROW_COUNT, ROW_COUNT_T, false);
        // The row count is written even when it is zero; with no entries, no URI column or
        // property table is added.
        column.addRow(_entries.size());
        instance.addContent(column);
        //  URI
        if (_entries.size() > 0)
        {
            column = new Column(NS_URI, NS_URI_T, false);
            instance.addContent(column);

            //  named property table
            NamedPropertyTable npt = new NamedPropertyTable();
            instance.addContent(npt);

            //  format
            NamedPropertyInstance npi = new NamedPropertyInstance(_format, PREFIX);
            npt.addInstance(npi);

            //  now populate the table
            for (Iterator i = _entries.iterator(); i.hasNext();)
            {
                Entry e = (Entry) i.next();
                column.addRow(e.getURI());
                npi.add(e.getPrefix());
            }
            npi.build();
        }
    }//complete

    /**
     * Entry
     *
     * This is an inner class that contains information for each item in the table
     *
     */
    public class Entry implements Comparator
    {
        public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

        /**
         * Set by index from the entry's position in the merged list.
         */
        private int _tableIndex;
        private String _uri;
        private String _prefix;

        Entry(String uri)
        {
            _uri = uri;
        }

        public String getURI()
        {
            return _uri;
        }

        public String getPrefix()
        {
            return _prefix;
        }

        /**
         * @param prefix
         */
        public void setprefix(String prefix)
        {
            _prefix = prefix;
        }

        public int getIndex()
        {
            return _tableIndex;
        }

        /**
         * @param index
         */
        void setIndex(int index)
        {
            _tableIndex = index;
        }

        public int compare(Object o1, Object o2)
        {
            Entry e1 = (Entry) o1;
            Entry e2 = (Entry) o2;
            return e1.getURI().compareTo(e2.getURI());
        }
    } // Entry

} // XWFNamespace
