package com.ibm.etools.webedit.common.utils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.w3c.dom.Node;

/**
 * A registry used to store knowledge of mapped custom tags.
 * These are custom tags that can be configured to behave as if they were of
 * a certain standard tag type.
 * 
 */
public class MappedCustomTagsRegistry
{
	/**
	 * Together with EXTENSION_POINT_ID, this names the extension point read once in the
	 * constructor.
	 */
	protected static final String PLUGIN_ID = "com.ibm.etools.webedit.common"; //$NON-NLS-1$
	protected static final String EXTENSION_POINT_ID = "mappedCustomTags"; //$NON-NLS-1$
	protected static final String MAPPED_CUSTOM_TAG_NAME = "mappedTag"; //$NON-NLS-1$
	protected static final String ATTR_CUSTOM_TAG_NAME   = "name"; //$NON-NLS-1$
	protected static final String ATTR_CUSTOM_TAG_URI    = "uri"; //$NON-NLS-1$
	protected static final String ATTR_CUSTOM_TAG_ALIAS_OF = "aliasOf"; //$NON-NLS-1$	

	/**
	 * Filled only in the constructor. Extensions added later are not seen by the existing
	 * instance.
	 */
	private Set<MappedCustomTag>       hashSet = null;

	/*
	 * Class lifecycle methods: the following methods manage the
	 * singleton MappedCustomTagsRegistry instance.
	 */
	private static MappedCustomTagsRegistry registry;

	/**
	 * Create a MappedCustomTagsRegistry instance, the first time called.
	 * On subsequent calls, just return the existing instance.
	 * 
	 * @return a MappedCustomTagsRegistry for managing the MappedCustomTagsRegistry
	 * 
	 */
	public static MappedCustomTagsRegistry getInstance() {
		// The instance is created lazily on first use, and the registry is read at that moment.
		if (registry == null) {
			registry = new MappedCustomTagsRegistry();
		}
		return registry;
	}

	/**
	 * Instantiates a new MappedCustomTagsRegistry. Private constructor, to enforce singleton behavior.
	 */
	private MappedCustomTagsRegistry() {
		super();
		hashSet=new HashSet<>();
		readRegistry(hashSet);
	}
	
	/**
	 * Reads the Custom tag>> Alias Of mappings. May be zero elements (if no extension is installed). Clients can define extension instances for this point.
	 * 
	 * @param customTagElement -
	 *            a configuration element containing data on the mapped tag
	 * @return Set - the set of MappedCustomTag, each of which represents an entry in the Mapped Custom Tags Registry. Guaranteed to not be null, though may be empty.
	 */
	private Set<MappedCustomTag> readElement(IConfigurationElement customTagElement) {
		Set<MappedCustomTag>	tagSet = new HashSet<>();
		// Only "mappedTag" elements with a name attribute are read. URI and 'Alias Of' define the custom tag that will be mapped to the standard tag type specified by the 'Alias Of' attribute.
		if (customTagElement.getName().equals(MAPPED_CUSTOM_TAG_NAME) && customTagElement.getAttribute(ATTR_CUSTOM_TAG_NAME)!=null) {
			MappedCustomTag mappedTag = new MappedCustomTag(customTagElement.getAttribute(ATTR_CUSTOM_TAG_NAME), customTagElement.getAttribute(ATTR_CUSTOM_TAG_URI), customTagElement.getAttribute(ATTR_CUSTOM_TAG_ALIAS_OF));
			tagSet.add(mappedTag);
		}
		// Else the element is skipped and the returned set is empty.
		return tagSet;
	}

	/**
	 * Reads from the "Mapped Custom Tags" registry.
	 * 
	 * @param hashSet
	 *            The set to store the mapped custom tags in. This parameter is never null. All callers of this method must pass non null parameter to it.
	 */
	private void readRegistry(Set<MappedCustomTag> hashSet) {
		IExtensionRegistry extRegistry = Platform.getExtensionRegistry();
		IExtensionPoint extensionPoint = extRegistry.getExtensionPoint(PLUGIN_ID, EXTENSION_POINT_ID);
		if (extensionPoint != null) {
			// Every extension contributes its elements. A plug-in with no extension leaves the set
			// empty.
			IConfigurationElement elements[] = extensionPoint.getConfigurationElements();
			for (int i = 0; i < elements.length; i++) {
				// Because MappedCustomTag defines equals and hashCode, entries with the same name
				// and URI collapse into one set member.
				Set<MappedCustomTag> stuffToAdd = readElement(elements[i]);
				hashSet.addAll(stuffToAdd);
			}
		}
	}
	
  /**
   * Does a node represent a custom tag which maps to the HEAD standard tag type?
   * @param node The node to check the name of
   * @return boolean <code>true</code> if node maps to the HEAD standard tag type.
   */
  public static boolean isMappedToHEAD(Node node) {
    return isMappedTo(node, "HEAD"); //$NON-NLS-1$
  }
  
	/**
	 * Does a node represent a custom tag which maps to the HTML standard tag type?
	 * @param node The node to check the name of
	 * @return boolean <code>true</code> if node maps to the HTML standard tag type.
	 */
   public static boolean isMappedToHTML(Node node) {
     return isMappedTo(node, "HTML"); //$NON-NLS-1$
   }
   
  /**
	 * Does a node represent a custom tag which maps to the BODY standard tag type?
	 * @param node The node to check the name of
	 * @return boolean <code>true</code> if node maps to the BODY standard tag type.
	 */
   public static boolean isMappedToBODY(Node node) {
     return isMappedTo(node, "BODY"); //$NON-NLS-1$
   }
   
	/**
	 * Does a node represent a custom tag which maps to a particular standard tag type? ex: "HTML"
	 * @param node The node to check the name of
	 * @param tagLocalName - The local name ("non-namespace prefixed sense") of the standard tag type ex: "HTML"
	 * @return boolean <code>true</code> if node maps to that standard tag type
	 */
  public static boolean isMappedTo(Node node, String tagLocalName) {
    MappedCustomTag mct = MappedCustomTagsRegistry.getInstance().getMappedCustomTag(node);
    // The alias is compared case-insensitively, so "head" matches "HEAD".
    if (mct != null && mct.getAliasOf().equalsIgnoreCase(tagLocalName)) { 
      return true;
    }
    return false;
  }
  
  /**
   * If a custom tag node is in the registry, return the string name of the tag that it is mapped to.
   * 
   * @param node The node whose mapped tag type is wanted.
   * @return String. The name of the tag this node is mapped to. Will be null if not mapped or tag is not in the registry.
   */
  public static String getMappedElementName(Node node) {
    MappedCustomTag mct = MappedCustomTagsRegistry.getInstance().getMappedCustomTag(node);
    if (mct != null) {
      return mct.getAliasOf();
    }
    return null;
  }
  
  /**
   * Return the MappedCustomTag object for the node if one exists.
   * @param node
   * @return returns null if not mapped
   */
  private MappedCustomTag getMappedCustomTag(Node node) {
  	// The lookup key derives its name and URI from the node lazily, the first time equals or
  	// hashCode asks for them.
  	MappedCustomTag nodeToMCT = new MappedCustomTag(node);
    // A linear scan using equals. The first registered entry that matches is returned.
    for (Iterator<MappedCustomTag> iter = hashSet.iterator(); iter.hasNext();) {
  		MappedCustomTag mct = iter.next();
  		// The stored entry is returned, not the key, because only the stored entry carries
  		// aliasOf.
  		if (mct.equals(nodeToMCT)) {
  			// return found item
  			return mct;
  		}
    }
  	return null;
  }
    
	/**
	 * Keep track of the name, URI, and aliasOf for each Mapped Custom Tag
	 */
	public class MappedCustomTag {
		
		// Custom tag name. ex: “mySchedule:schedule”
		String name = null;
		
		// URI that defines this instance of the custom tag.
		String uri = null;
		
		// Normalized name of the tag this is mapped to. ex: “HTML” or “HEAD”
		String aliasOf = null;
    
    /**
     * Set only on lookup keys. Entries read from the extension point have a null node.
     */
    Node node = null;
		
		public String getAliasOf () {
			return aliasOf;
		}
		
		// Constructor for contents from the extension point
		MappedCustomTag(String name, String uri, String aliasOf) {
			super();
			this.name    = name;
			this.uri     = uri;
			this.aliasOf = aliasOf;
		}
    
    // Constructor based on a node
    MappedCustomTag(Node node) 
    {
      super();
      this.node = node;
      this.name = null;
      this.uri = null;
    }
    
    // Externally call this to get the name of this custom tag. Work it out if necessary
    // if name is null and node is set then must work it out
    String getName()
    {
      if (this.name != null) return this.name;
      if (this.node != null)
      {
        // The local name has no namespace prefix. A registered name must therefore be the
        // unprefixed form to match a node.
        this.name = node.getLocalName();
      }
      return this.name;
    }
    
    // Externally call this to get the uri if this custom tag. Work it out if necessary
    String getURI()
    {
      if (this.uri != null) return this.uri;
      if (this.node != null)
      {
        // The namespace URI comes first. The taglib lookup is only a fallback when the node has
        // none. The result is cached.
        this.uri = node.getNamespaceURI();
        if (this.uri == null)
        {
          // No namespace, lets look for taglib directives
          this.uri = TaglibDirectiveUtil.getTaglibURI(this.node);
        }
      } 
      return this.uri;
    }
    
    /**
     * Two mapped custom tags are equal if their names are equal and their URIs are
     * equal (or both null). Otherwise the default object comparison is used.
     */
    @Override
    public boolean equals(Object o) {
      // take shortcuts
      if (o instanceof MappedCustomTag) {
        MappedCustomTag obj = (MappedCustomTag)o;
        if (obj == this)
          return true;
        // A key with no name never matches by value, and the comparison falls back to identity.
        if (obj.getName() == null)
          return false; // We are trying to compare null's
        // EQUALS ON NAME
        if (obj.getName().equals(MappedCustomTag.this.getName())) {
          // EQUALS ON URI
          if (obj.getURI() == null && MappedCustomTag.this.getURI() == null) {
              // Equal names and both URIs null also count as a match.
              return true; // NULL EQUALS NULL IF NAME EQUALS
          }
          if (obj.getURI() != null && obj.getURI().equals(MappedCustomTag.this.getURI())) {
              return true;
          }
        }
      }
      // Default method of comparing objects.
      return super.equals(o); 
    }

    /**
     * Override hashCode for object
     */
    @Override
    public int hashCode() {
      // This is the sum of the name and URI hashes, so objects that are equal by value hash alike.
      int code = 0;
      // fetch the node name
      if (this.getName() != null) code += this.getName().hashCode();
      if (this.getURI() != null) code += this.getURI().hashCode();
      // When neither part is available, identity hashing is used, consistent with the identity
      // fallback in equals.
      if (code == 0) return super.hashCode();
      return code;
    }

    
    @Override
    public String toString() {
      return "{Name : " + this.getName() + 
                  " :: URI : " + this.getURI() + 
                  " :: Alias Of : " + this.aliasOf + "}";
    }
	}
}
