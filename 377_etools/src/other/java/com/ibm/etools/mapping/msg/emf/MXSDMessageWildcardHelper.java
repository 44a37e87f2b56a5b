package com.ibm.etools.mapping.msg.emf;

import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.xsi.XSIModelPlugin;
import com.ibm.etools.mft.builder.xsi.model.XsdFeatureTable;
import com.ibm.etools.mft.builder.xsi.model.XsdTypeTable;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.search.MessagingSearchPath;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDAnnotation;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDWildcard;
import org.w3c.dom.Element;

/**
 * Add utility methods to update message wildcard. <br>
 */
public class MXSDMessageWildcardHelper  {
	/**
	 * ComIbmMessageWildcard as the source.
	 */
	private static final String MESSAGEWILDCARD_APPINFO_SOURCE="ComIbmMessageWildcard"; //$NON-NLS-1$

	private static MXSDMessageWildcardHelper instance = null;
	
	/**
	 * Private Constructor
	 */
	private MXSDMessageWildcardHelper() {
	    //Do Nothing
	}
	
	/**
	 * Returns Singleton.
	 * @return Returns the instance of MXSDMessageWildcardHelper
	 */
	public static MXSDMessageWildcardHelper  getInstance() {
		// Lazy creation is unsynchronized, so concurrent first calls may each build an instance;
		// the class holds no state, so any of them behaves the same.
		if (instance==null) {
			instance = new MXSDMessageWildcardHelper();
		}
		
		return instance;
	}
	
	/**
	 * check whether the wildcard is a messageWildcard.
	 * @param wildcard
	 * @return {@code true} if wildcard is a {@code MessageWildcard}, {@code false} otherwise
	 */
	public boolean isMessageWildcard(XSDWildcard wildcard) {
	    XSDAnnotation annotation = wildcard.getAnnotation();
	    if(annotation != null){
	    	// A wildcard counts as a message wildcard when its annotation has at least one appinfo
	    	// whose source is ComIbmMessageWildcard; the wildcard's own constraints are not
	    	// checked.
	    	EList contents = annotation.getApplicationInformation(MESSAGEWILDCARD_APPINFO_SOURCE);
	    	if(contents.size() > 0){
	    	    return true;
	    	}else{
	    	    return false;
	    	}
	    }
	    return false;
	}
	
	/**
	 * Returns a boolean value indicating if the model group contains <tt>Message Wildcard</tt>.
	 * 
	 * @param group
	 * @return {@code true} if {@code group} contains a XSDWildcard that also has a app info with source
	 * <tt>MESSAGEWILDCARD_APPINFO_SOURCE</tt>, false otherwise.
	 */
	public boolean containsMessageWildcard(XSDModelGroup group) {
		
		Iterator iter = group.getContents().iterator();
		while(iter.hasNext()) {
			Object obj = iter.next();
			if(obj instanceof XSDParticle) {
				XSDParticle particle = (XSDParticle)obj;
				XSDParticleContent content = particle.getContent();
				
				// Compared by exact EClass, so only plain XSDWildcard content matches; nested
				// model groups are not searched.
				if(content.eClass() == XSDPackage.eINSTANCE.getXSDWildcard()) {
					XSDWildcard wildcard = (XSDWildcard)content;
					if(isMessageWildcard(wildcard)) {
						return true;
					}
				}
			}
		}
		return false;
	}
	
	
	/**
	 * Append the wildcard definition in the model group definition.
	 * @param group the model group definition to which Message Wildcard is appended
	 */
	public void appendMessageWildcardForOpenContent(XSDModelGroup group) {
	    XSDFactory factory = XSDPackage.eINSTANCE.getXSDFactory();
//		Empty messageWildcard object.
		XSDWildcard newWildcard = factory.createXSDWildcard();
//		XSDParticle
		XSDParticle newParticle = factory.createXSDParticle();
		newParticle.setContent(newWildcard);
		// The particle is added to the group before the annotation is filled in, so the wildcard
		// is already in the group when its appinfo is created.
		group.getContents().add(newParticle);
		XSDAnnotation annotation = factory. createXSDAnnotation();
		newWildcard.setAnnotation(annotation);
		Element messageWildcardSrc = annotation.createApplicationInformation(MESSAGEWILDCARD_APPINFO_SOURCE);
		// Without appending the appinfo element to the annotation's DOM, isMessageWildcard would
		// not recognise the new wildcard.
		annotation.getElement().appendChild(messageWildcardSrc);
	}
	
	/**
	 * Append the wildcard definition in the model group definition.
	 * 
	 * @param mset
	 * @param file
	 * @param group
	 */
	public void appendMessageWildcardForOpenDefinedContent(String mset,
			IFile file, XSDModelGroup group) {

		XSDFactory factory = XSDPackage.eINSTANCE.getXSDFactory();


		// Empty messageWildcard object.
		XSDWildcard newWildcard = factory.createXSDWildcard();

		// construct the namespace constraint

		ISearchPath searchPath = new MessagingSearchPath();
		searchPath.setContextResource(file);

		List namespaces = getNamespaceNames(mset,searchPath);
		
		// The constraint is a newline-separated list starting with ##local; for example,
		// namespaces "a" and "b" give "##local\na\nb".
		StringBuffer sbuf = new StringBuffer("##local"); //$NON-NLS-1$
		Iterator namespaceIter = namespaces.iterator();
		while (namespaceIter.hasNext() ) {
			sbuf.append("\n"); //$NON-NLS-1$
			sbuf.append((String) namespaceIter.next());
		}
		newWildcard.setStringLexicalNamespaceConstraint(sbuf.toString());


		// XSDParticle
		XSDParticle newParticle = factory.createXSDParticle();
		newParticle.setContent(newWildcard);
		group.getContents().add(newParticle);
		XSDAnnotation annotation = factory. createXSDAnnotation();
		newWildcard.setAnnotation(annotation);
		Element messageWildcardSrc = annotation
				.createApplicationInformation(MESSAGEWILDCARD_APPINFO_SOURCE);
		annotation.getElement().appendChild(messageWildcardSrc);
	}

	/**
	 * 
	 * @param mset
	 * @param searchPath
	 * @return String list of "namespace"
	 */
	private List getNamespaceNames(String mset,ISearchPath searchPath) {
		String[] keySet=new String[]{"XsiTables.MessageSetNameColumn"};
		Object[] values=new Object[]{mset};
		
		XsdTypeTable typeTable = XSIModelPlugin.getDefault().getMSetCacheSchema().getMxsdTypeTable();
		
		IRow[] rows;
		// A null search path queries the whole cache table; otherwise rows are restricted to what
		// the path can see from the context file.
		if (searchPath != null) {
            rows=typeTable.selectRowsWithSearchPath(keySet, values,searchPath);
		} else {
            rows=typeTable.selectRows(keySet, values);
		}

		XsdFeatureTable featureTable = XSIModelPlugin.getDefault().getMSetCacheSchema().getMxsdFeatureTable();
		// This first selection is always replaced by one of the two branches below.
		IRow[] rows2= featureTable.selectRows(keySet, values);
		if (searchPath != null) {
            rows2=featureTable.selectRowsWithSearchPath(keySet, values,searchPath);
		} else {
            rows2=featureTable.selectRows(keySet, values);
		}

		
	    // A Set removes namespaces that occur in both the type and feature tables, so each appears
	    // once in the constraint.
	    Set namespaces = new HashSet();

	    for(int n = 0; n < rows.length; ++n){
	        namespaces.add(rows[n].getColumnValue(typeTable.TYPE_NAMESPACE_COLUMN).toString());
	    }

	    for(int n = 0; n < rows2.length; ++n){
	        namespaces.add(rows2[n].getColumnValue(featureTable.FEATURE_NAMESPACE_COLUMN).toString());
	    }

	    List sortedNamespaces = new ArrayList(namespaces.size());
	    sortedNamespaces.addAll(namespaces);
	    // Sorting keeps the generated constraint string in a stable order regardless of hash
	    // order.
	    Collections.sort(sortedNamespaces);
		return sortedNamespaces;
	}
	
	
}
