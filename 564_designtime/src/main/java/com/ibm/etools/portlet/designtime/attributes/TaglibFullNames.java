package com.ibm.etools.portlet.designtime.attributes;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Caches the prefixed forms of localNames for one taglib and rebuilds them when the mapper or its
 * change count differs.
 */
public class TaglibFullNames {
	
	private TaglibMapper fMapper;
	/**
	 * Starts at -1 so the first mapper always triggers a rebuild.
	 */
	private int fSnapCount = -1;
	private String fTaglibURI;
	private String[] fLocalNames;
	private String[] fFullNames;
	
	public TaglibFullNames(String taglibURI, String[] localNames) {
		fTaglibURI = taglibURI;
		fLocalNames = localNames;
		// Until a mapper is seen, the full names are the local names themselves, sharing the same
		// array.
		fFullNames = localNames;
	}
	
	public String getTaglibURI() {
		return fTaglibURI;
	}
	
	public String[] getLocalNames() {
		return fLocalNames;
	}
	
	public String[] getFullNamesAsIs() {
		return fFullNames;
	}
	
	public String[] getFullNames() {
		return getFullNames((TaglibMapper)null);
	}
	
	public String[] getFullNames(Node node) {
		/*
		* If the node is null, return the already obtained
		* full names.
		*/
		if (node == null) {
			return fFullNames;
		}
		Document document = null;
		if (node.getNodeType() != Node.DOCUMENT_NODE) {
			document = node.getOwnerDocument();
		}
		else {
			document = (Document)node;
		}
		return getFullNames(document);
	}
	
	public String[] getFullNames(Document document) {
		if (document instanceof IDOMDocument) {
			IDOMDocument xmlDocument = (IDOMDocument)document;
			return getFullNames(xmlDocument);
		}
		return fFullNames;
	}
	
	public String[] getFullNames(IDOMDocument document) {
		/*
		* If the document is null, return the already
		* obtained full names.
		*/
		if (document == null) {
			return fFullNames;
		}
		TaglibMapper mapper = TaglibMapper.getTaglibMapper(document);
		return getFullNames(mapper);
	}
	
	public String[] getFullNames(TaglibMapper mapper) {
		/*
		* if the mapper is null, use previous mapper if
		* exists.
		*/
		if (mapper == null) {
			mapper = fMapper;
			/*
			* if previous mapper doesn't exist, return the
			* already obtained full names.
			*/
			if (mapper == null) {
				return fFullNames;
			}
		}
		// fSnapCount is never updated here, so the names are rebuilt each time a mapper is passed,
		// even when its count is unchanged.
		if ((mapper != fMapper) || (fSnapCount != mapper.getChangeCount())) {
			fMapper = mapper;
			fFullNames = getFullNames(mapper, getTaglibURI(), getLocalNames());
		}
		return fFullNames;
	}
	
	public static String[] getFullNames(Document document, String taglibURI, String[] localNames) {
		/*
		* If the document is null, return the given
		* local names.
		*/
		if (document == null) {
			return localNames;
		}
		TaglibMapper mapper = TaglibMapper.getTaglibMapper(document);
		return getFullNames(mapper, taglibURI, localNames);
	}
	
	/**
	 * Produces every prefix and local name pair, ordered by local name first; for example local
	 * [a,b] and prefixes [p,q] give [p:a, q:a, p:b, q:b].
	 */
	public static String[] getFullNames(TaglibMapper mapper, String taglibURI, String[] localNames) {
		/*
		* If the mapper is null, return the given local
		* names.
		*/
		if (mapper == null) {
			return localNames;
		}
		String[] prefixes = mapper.getPrefixes(taglibURI);
		/*
		* if they are not defined, fullname==local
		*/
		if ((prefixes == null) || (prefixes.length == 0)) {
			// When the taglib has no prefix in the document, the unchanged localNames array is
			// returned.
			return localNames;
		}
		String[] fullNames = new String[localNames.length * prefixes.length];
		int index = 0;
		for (int i = 0; i < localNames.length; ++i) {
			String localName = localNames[i];
			for (int j = 0; j < prefixes.length; ++j) {
				String prefix = prefixes[j] + ":";
				fullNames[index++] = prefix + localName;
			}
		}
		return fullNames;
	}
}
