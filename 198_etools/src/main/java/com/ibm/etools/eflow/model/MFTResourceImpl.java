/*
 * Loads and saves eflow flow models as XMI, adding fixes for load failures, for old models and for
 * IDs. A successful parse is followed by migration: blocks in ".msgflow" resources are replaced
 * through FCBNodeMigrateContributor, connections are moved onto the replacement nodes, and
 * promoted-attribute descriptors get a missing editor or compiler copied from an overridden
 * attribute. Any load exception goes to handleLoadFailure, which logs unexpected kinds and builds
 * a placeholder package holding a proxy composite. Objects attached to the resource get
 * per-class-name IDs from namesToCounters. On unload, or on removal from its resource set, the
 * composite is taken out of FCMBlock's subclass list.
 */
package com.ibm.etools.eflow.model;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.Connection;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.FCMPromotedAttributeLink;
import com.ibm.etools.eflow.Node;
import com.ibm.etools.eflow.PropertyDescriptor;
import com.ibm.etools.fcb.plugin.FCBNodeMigrateContributor;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.gef.emf.utility.GIFFileGraphic;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.ESuperAdapter;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.PackageNotFoundException;
import org.eclipse.emf.ecore.xmi.XMLHelper;
import org.eclipse.emf.ecore.xmi.XMLLoad;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Specialized ResourceImpl for MOF-based eflow resources.
 */

public class MFTResourceImpl extends XMIResourceImpl {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Maps an EClass name to the next index assignID will try for that name; entries are only
	 * added or raised, never removed.
	 */
	protected Map namesToCounters = new HashMap();
	
	/**
	 * Returns the non-proxy overridden attributes of the promoted attribute
	 * links that override the given block.
	 */
	public static Vector getPromotedProperties(FCMBlock block){
		Vector promotedProps = new Vector();
		if(block == null){
			return promotedProps;
		}
		//collect the attributes promoted from this block
		Iterator links = block.getComposition().getComposite().getAttributeLinks().iterator();
		// The labelled loop moves on to the next link once the block is found, so one link adds at
		// most one attribute even if it lists the block more than once.
		links: while(links.hasNext()){
			FCMPromotedAttributeLink link = (FCMPromotedAttributeLink)links.next();
			Iterator nodes = link.getOverriddenNodes().iterator();
			while(nodes.hasNext()){
				Object node = nodes.next();
				if(node == block){
					EAttribute overriddenAtttribute = link.getOverriddenAttribute();
					// An unresolved proxy attribute is skipped, but the link still counts as
					// handled.
					if(overriddenAtttribute.eIsProxy()){
						continue links;
					}					
					promotedProps.add(overriddenAtttribute);
					continue links;
				}
			}			
		}		
		return promotedProps;
	}
	
	public MFTResourceImpl(URI uri) {
		super(uri);
		// Run from the constructor so every save from this resource writes UTF-8 with xmi:type,
		// unless the caller passes other options.
		initDefaultSaveOptions();
	}
/**
 * Sets the defaults for save options to be used when saving with this resource.
 */
protected Map initDefaultSaveOptions() {
	// The map from getDefaultSaveOptions is kept and filled in place, so the entries below become
	// the resource's defaults.
	defaultSaveOptions = getDefaultSaveOptions();
	
	defaultSaveOptions.put(XMLResource.OPTION_ENCODING, "UTF-8");  //$NON-NLS-1$
	defaultSaveOptions.put(org.eclipse.emf.ecore.xmi.XMIResource.OPTION_USE_XMI_TYPE, Boolean.TRUE);
	return defaultSaveOptions;
}
/**
 * Every Exception, runtime ones included, goes to handleLoadFailure and is not rethrown, so the
 * caller gets a resource holding placeholder contents rather than an error.
 */
public void load(Map options) throws IOException {
	try {
		super.load(options);
	} catch (Exception e) {
		handleLoadFailure(e);
	}
}

public void doLoad(InputStream inputStream, Map options)
	throws IOException {
	try {

		super.doLoad(inputStream, options);

		// Migration runs only after the parse succeeds; if it throws, the resource also falls back
		// to the proxy contents.
		migrate();
	} catch (Exception e) {
		handleLoadFailure(e);
	}
}

/**
 * Migrate old resources's model to the newer one. 
 */
private void migrate() {
		FCMComposite composite = MOF.getFCMComposite(this);
	
		Composition composition = composite.getComposition();
		// A composite without a composition is left unmigrated.
		if (composition != null) {
			migrateNodes( composition.getNodes(), composition.getConnections());
			migrateFlowAttributes(composite);
			migratePromotedAttributes(composite);
		}
    }

  /** migrate the nodes
   * and take care of the mapping of the connections
   * @param nodes
 * @param connections
 */
 private void migrateNodes(EList nodes, EList connections){
 	// Replacements are gathered first and the list is changed only after the iteration ends,
 	// because changing an EList while its iterator is open makes the iterator fail.
 	Map oldToNewMap = new HashMap();
 			
	final Iterator nodeIterator = nodes.iterator() ;
	while (nodeIterator.hasNext()) {
		final FCMNode node = (FCMNode) nodeIterator.next() ;
		final FCMNode newNode = migrateNode(node);
		if( node != newNode) {
			oldToNewMap.put(node,newNode) ;
		}
	}
		
	final Iterator oldNodes = oldToNewMap.keySet().iterator() ;
	while( oldNodes.hasNext()){
		final FCMNode oldNode = (FCMNode) oldNodes.next() ;
		final int i = nodes.indexOf(oldNode) ;
		if( i >= nodes.size()) continue ;
		nodes.remove(i) ;
		// The replacement goes in at the old node's index, so order is kept: [A, B, C] with B
		// migrated to B' becomes [A, B', C].
		nodes.add(i, oldToNewMap.get(oldNode)) ;
	}   		
		
	// Runs after the list update so the connections are moved onto the nodes that are now in the
	// composition.
	migrateConnections(connections, oldToNewMap);
}

 private void migrateConnections(EList connections, Map oldToNewMap){
 	// Nothing was replaced, so the connections already point at current nodes.
 	if( oldToNewMap == null || oldToNewMap.size() == 0) return ;
	
	final Iterator connectionIterator = connections.iterator() ;
	while (connectionIterator.hasNext()) {
		final Connection conn = (Connection) connectionIterator.next() ;
		// Source and target are checked on their own, so a connection between two migrated nodes
		// has both ends moved.
		if( oldToNewMap.containsKey(conn.getSourceNode())){
			conn.setSourceNode((Node)oldToNewMap.get(conn.getSourceNode())) ;					
		}
		if( oldToNewMap.containsKey(conn.getTargetNode())){
			conn.setTargetNode((Node)oldToNewMap.get(conn.getTargetNode())) ;					
		}
	}
}

private FCMNode migrateNode(FCMNode node){
	FCMNode newNode = node;
	// Only FCMBlock nodes whose resource URI ends in ".msgflow" are migrated; any other node comes
	// back as the same object, so migrateNodes finds no change for it.
	if( node instanceof FCMBlock && ((FCMBlock)node).eResource().getURI().toString().endsWith(".msgflow")){  //$NON-NLS-1$
		newNode = FCBNodeMigrateContributor.getInstance().migrate((FCMBlock)node) ;
	}
	return newNode;
}

private void migrateFlowAttributes(FCMComposite composite){
}

/**
 * Migrate the property descriptors of the promoted attributes.
 */
private void migratePromotedAttributes(FCMComposite composite){
	Iterator iter = composite.getAttributeLinks().iterator() ;
	while( iter.hasNext()){
		final FCMPromotedAttributeLink link = (FCMPromotedAttributeLink) iter.next() ;
		migratePromotedAttribute(composite, link);
	}
}

/**
 * Copy a missing property editor or compiler from the original overridden
 * attributes to the property descriptor of the promoted attribute.
 * @param composite
 * @param link
 */
private void migratePromotedAttribute(FCMComposite composite, FCMPromotedAttributeLink link){
	// 1. get the new promoted attribute.

	final EAttribute newAtt = link.getPromotedAttribute() ;
	
	if( newAtt == null) return ;
	
	// 2. get the property descriptor of this attribute.
	PropertyDescriptor pd = MOF.getPropertyDescriptor(newAtt) ;
	
	// Editor and compiler are read once before the loop, so every overridden attribute is tested
	// against the descriptor's starting values.
	String newEditor = pd.getPropertyEditor() ;
	String newCompiler = pd.getCompiler() ;
	
	// 3. get the original over-ridden attribute
	List lst = MOF.getOriginalOverriddenAttributes(newAtt) ;

	Iterator iter = lst.iterator() ;
	overridden_attributes: while( iter.hasNext()){
		final EAttribute oldAtt = (EAttribute) iter.next() ;
		// 4. get the property descriptor of the overridden attribute
		PropertyDescriptor oldPD = MOF.getPropertyDescriptor(oldAtt) ;
		if( oldPD != null && pd != null){
			boolean changed = false ;
			String oldEditor = oldPD.getPropertyEditor() ;
			if( newEditor == null && oldEditor != null){
				changed = true ;
				pd.setPropertyEditor(oldEditor) ;
			} 
			String oldCompiler = oldPD.getCompiler() ;
			if( newCompiler == null && oldCompiler != null){
				changed = true ;
				pd.setCompiler(oldCompiler) ;
			}
			// The loop stops at the first overridden attribute that supplied anything. For
			// example, if both values start null and the first attribute has only an editor, that
			// editor is copied, the compiler stays null, and no later attribute is checked.
			if( changed) break overridden_attributes ;
		}
	}
}
	private void handleLoadFailure(Exception e) {
		//Extract Wrapped exception if necessary.
		if (e instanceof Resource.IOWrappedException) {
			// Unwrapped first so the type checks below see the real cause.
			e = ((Resource.IOWrappedException)e).getWrappedException();
		}
		// A missing file, an unknown package or a parse error is not logged; the proxy is still
		// built.
		if (e instanceof FileNotFoundException
			|| e instanceof PackageNotFoundException
			|| e instanceof SAXParseException
			|| e instanceof SAXException) {
			//Expected loading problems are not logged
		} else {
			// Log details in error log file.		
			Object[] arguments = { e.getClass().getName()};
			Object[] inserts = { e.getClass().getName(), e.getMessage()};
			// Logs under message 800, with the exception class as the argument and the class plus
			// message as the inserts.
			UtilityPlugin.getInstance().logError(800, arguments, inserts, e);
		}

		// Load as proxy
		loadAsProxy();
	}

	private void loadAsProxy() {
		// Returns when MOF.getEPackage already finds a package in this resource, so a second
		// failure doesn't add a second package.
		if (MOF.getEPackage(this) != null) {
			// Don't rebuild if we're already loaded
			return;
		}

		EPackage ePackage = MOF.ecoreFactory.createEPackage();
		// The placeholder package takes the resource URI as its namespace URI, and its prefix
		// comes from that URI.
		ePackage.setNsPrefix(FCBUtils.getNamespaceName(uri.toString()));
		ePackage.setNsURI(uri.toString());
		getContents().add(ePackage);

		Composition composition = MOF.eflowFactory.createComposition();
		FCMComposite composite = MOF.eflowFactory.createFCMComposite();
		// The composite is made a subtype of FCMBlock and marked as a proxy, so it can stand in
		// for a block while having no content of its own.
		composite.getESuperTypes().add(MOF.eflowPackage.getFCMBlock());
		composite.setComposition(composition);
		composite.setProxy(true);
		ePackage.getEClassifiers().add(composite);

		composite.setPropertyOrganizer(MOF.eflowFactory.createPropertyOrganizer());
		// The whole URI without its extension is used: "a/b/Flow.msgflow" gives "a/b/Flow", so the
		// 16-pixel icon path ends in "obj16/a/b/Flow.gif".
		String modelName = uri.trimFileExtension().toString();
		GIFFileGraphic gf16 = MOF.utilityFactory.createGIFFileGraphic();
		gf16.setResourceName("platform:/plugin/com.ibm.etools.mft.api/icons/full/obj16/" + modelName + ".gif");   //$NON-NLS-1$   //$NON-NLS-2$
		composite.setColorGraphic16(gf16);
		GIFFileGraphic gf32 = MOF.utilityFactory.createGIFFileGraphic();
		gf32.setResourceName("platform:/plugin/com.ibm.etools.mft.api/icons/full/obj32/" + modelName + ".gif");   //$NON-NLS-1$   //$NON-NLS-2$
		composite.setColorGraphic32(gf32);
	}

	protected XMLLoad createXMLLoad() {

		return new MFTXMILoad(createXMLHelper());
	}

	protected XMLHelper createXMLHelper() {
		return new MFTXMIHelper(this);
	}

	/**
	 * Turns on the resource ID map that getID, setID and assignID read and write.
	 */
	protected boolean useIDs() {
		return true;
	}

	public void attached(EObject obj) {
		// A composite with a null or empty name is given the name "FCMComposite_1".
		if (obj.eClass() == MOF.eflowPackage.getFCMComposite()) {
			if (((EClass) obj).getName() == null || ((EClass) obj).getName().equals("")) { //$NON-NLS-1$
				((EClass) obj).setName("FCMComposite_1"); //$NON-NLS-1$
			}
		} else if (obj.eClass() == MOF.eflowPackage.getFCMConnection() || obj.eClass().getEAllSuperTypes().contains(MOF.eflowPackage.getFCMBlock())) {
			if (getID(obj) == null) {
				assignID(obj);
			}
		}
		super.attached(obj);
	}

	protected String assignID(EObject obj) {
		// Example: for "FCMConnection" with no counter, "FCMConnection_1" is tried; if that is
		// taken, "_2" is used and the counter is set to 3.
		String name = obj.eClass().getName();
		Integer count = (Integer) namesToCounters.get(name);
		int i = (count == null) ? 1 : count.intValue();
		String prefix = new StringBuffer(String.valueOf(name)).append("_").toString(); //$NON-NLS-1$
		String id = prefix + i;
		// Checks the resource's ID map, so an ID read from the file is never given again.
		while (getIDToEObjectMap().containsKey(id)) {
			id = prefix + (++i);
		}
		namesToCounters.put(name, new Integer(i + 1));
		setID(obj, id);
		return id;
	}

	/**
	 * Holds the ESuperAdapter class object once it has been looked up by name, so the lookup
	 * happens only once.
	 */
	static Class eSuperAdapterClass;

	public NotificationChain basicSetResourceSet(ResourceSet resourceSet, NotificationChain notifications) {
		// Only when the resource leaves its set while loaded; the composite is detached before the
		// superclass clears the set.
		if (resourceSet == null && isLoaded()) {
			FCMComposite composite = MOF.getFCMComposite(this);
			detachFromSuperType(composite);
		}
		return super.basicSetResourceSet(resourceSet, notifications);
	}

	protected void doUnload() {
		// Fetched before the unload because unloading clears the contents the lookup reads.
		FCMComposite composite = MOF.getFCMComposite(this);
		super.doUnload();
		detachFromSuperType(composite);
	}

	/**
	 * Takes the composite out of the subclass list kept by FCMBlock's ESuperAdapter, so FCMBlock
	 * no longer lists a composite whose resource is gone.
	 */
	private void detachFromSuperType(FCMComposite composite) {
		if (composite != null) {
			EClass eClass = MOF.eflowPackage.getFCMBlock();
			Class _class = eSuperAdapterClass;
			if (_class == null) {
				try {
					_class = Class.forName("org.eclipse.emf.ecore.impl.ESuperAdapter"); //$NON-NLS-1$
				} catch (ClassNotFoundException ex) {
					// A missing class is raised as an Error, not as a checked exception.
					throw new NoClassDefFoundError(ex.getMessage());
				}
				eSuperAdapterClass = _class;
			}
			ESuperAdapter eSuperAdapter = (ESuperAdapter) EcoreUtil.getExistingAdapter(eClass, _class);
			List subclasses = eSuperAdapter.getSubclasses();
			subclasses.remove(composite);
		}
	}
}
