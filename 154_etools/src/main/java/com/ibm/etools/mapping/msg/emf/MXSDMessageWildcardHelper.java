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
 * This class offers the operation for creating and enquiring about wildcard
 * constraint, used for open message content model.  These wildcards are 
 * an addition to the mxsd schema specific to handling messages.
 */
public class MXSDMessageWildcardHelper {
	/**
	 * Appinfo source that marks a wildcard as a message wildcard.
	 */
	private static final String MESSAGEWILDCARD_APPINFO_SOURCE = "ComIbmMessageWildcard";
	private static MXSDMessageWildcardHelper instance = null;
	
	private MXSDMessageWildcardHelper() {
		
	}
	
	/**
	 * Lazily created singleton; creation is not synchronized.
	 */
	public static MXSDMessageWildcardHelper getInstance() {
		if (instance == null) {
			instance = new MXSDMessageWildcardHelper();
		}
		return instance;
	}

	/**
	 * This method reports whether the specified XSDWildcard is a Message
	 * Wildcard.
	 */
	public boolean isMessageWildcard(XSDWildcard wildcard) {
		if (wildcard != null) {
			XSDAnnotation annotation = wildcard.getAnnotation();
			if (annotation != null) {
				EList list = annotation.getApplicationInformation(MESSAGEWILDCARD_APPINFO_SOURCE);
				// Any appinfo entry with this source marks the wildcard, whatever its content.
				if (list.size() > 0) return true;
			}
		}
		
		return false;
	}

	/**
	 * This method reports whether the specified XSDModelGroup contains a particle
	 * whose content is a XSDWildcard which is marked with application information 
	 * as a Message Wildcard.
	 */
	public boolean containsMessageWildcard(XSDModelGroup group) {
		Iterator iterator = group.getContents().iterator();
		while (iterator.hasNext()) {
			Object child = iterator.next();
			if (child instanceof XSDParticle) {
				XSDParticleContent content = ((XSDParticle)child).getContent();
				// Assumes every particle has content; a particle without content would raise a
				// NullPointerException.
				if (content.eClass() == XSDPackage.eINSTANCE.getXSDWildcard()) {
					if (isMessageWildcard((XSDWildcard)content)) {
						return true;
					}
				}
			}
		}
		
		return false;
	}
	
	/**
	 * This method append an XSDWildcard which is annotated as a Message Wildcard
	 * to the specified XSDModelGroup.
	 */
	public void appendMessageWildcardForOpenContent(XSDModelGroup group) {
		XSDFactory factory = XSDPackage.eINSTANCE.getXSDFactory();
		XSDWildcard wildcard = factory.createXSDWildcard();

		XSDParticle particle = factory.createXSDParticle();
		particle.setContent(wildcard);
		
		// Appended on every call with no check, so repeated calls on the same group add further
		// wildcards.
		group.getContents().add(particle);
		
		XSDAnnotation annotation = factory.createXSDAnnotation();
		wildcard.setAnnotation(annotation);
		
		Element appInfo = annotation.createApplicationInformation(MESSAGEWILDCARD_APPINFO_SOURCE);
		// The appinfo element is created by the annotation but must be appended to its DOM element
		// explicitly to take effect.
		annotation.getElement().appendChild(appInfo);
	}
	
	/**
	 * This method append an XSDWildcard which is annotated as a Message Wildcard
	 * to the specified XSDModelGroup.
	 */
	public void appendMessageWildcardForOpenDefinedContent(String messageSetName, IFile file, XSDModelGroup group) {
		XSDFactory factory = XSDPackage.eINSTANCE.getXSDFactory();
		XSDWildcard wildcard = factory.createXSDWildcard();

		ISearchPath path = new MessagingSearchPath();
		path.setContextResource(file);
		
		List namespaceNames = getNamespaceNames(messageSetName, path);
		// Space-free namespace list separated by newlines, e.g. "##local\nurn:a\nurn:b" for two
		// namespaces.
		StringBuffer buffer = new StringBuffer("##local");
		Iterator nsIter = namespaceNames.iterator();
		while (nsIter.hasNext()) {
			buffer.append("\n").append((String)nsIter.next());
		}
		wildcard.setStringLexicalNamespaceConstraint(buffer.toString());
		
		
		XSDParticle particle = factory.createXSDParticle();
		particle.setContent(wildcard);
		
		group.getContents().add(particle);
		
		XSDAnnotation annotation = factory.createXSDAnnotation();
		wildcard.setAnnotation(annotation);
		
		Element appInfo = annotation.createApplicationInformation(MESSAGEWILDCARD_APPINFO_SOURCE);
		annotation.getElement().appendChild(appInfo);
	}
	
	/**
	 * Collects the distinct type and feature namespaces recorded for the message set, sorted; a
	 * null path queries without search path.
	 */
	private List getNamespaceNames(String messageSetName, ISearchPath path) 
	{

		String[] names = new String[] { "XsiTables.MessageSetNameColumn" };
		Object[] values = new Object[] { messageSetName };
		
		XsdTypeTable mxsdTypeTable = XSIModelPlugin.getDefault().getMSetCacheSchema().getMxsdTypeTable();
		IRow[] typeRows = null;
		
		if (path != null) {
			typeRows = mxsdTypeTable.selectRowsWithSearchPath(names, values, path);
		} else {
			typeRows = mxsdTypeTable.selectRows(names, values);
		}
		
		
		XsdFeatureTable mxsdFeatureTable = XSIModelPlugin.getDefault().getMSetCacheSchema().getMxsdFeatureTable();
		mxsdFeatureTable.selectRows(names, values);
		IRow[] featureRows = null;
		if (path != null) {
			featureRows = mxsdFeatureTable.selectRowsWithSearchPath(names, values, path);
		} else {
			featureRows = mxsdFeatureTable.selectRows(names, values);
		}
		
		// A set removes namespaces shared between types and features before sorting for a stable
		// order.
		Set ns = new HashSet();
		for (int i=0; i< typeRows.length; i++) 
		{
			ns.add(typeRows[i].getColumnValue(mxsdTypeTable.TYPE_NAMESPACE_COLUMN).toString());
		}
		
		for (int i = 0; i < featureRows.length; i++) {
			ns.add(featureRows[i].getColumnValue(mxsdFeatureTable.FEATURE_NAMESPACE_COLUMN).toString());
		}
		
		List nameList = new ArrayList(ns.size());
		// Possible performance consideration here since we are mapping a set to a list.
		nameList.addAll(ns);
		Collections.sort(nameList);
		return nameList;
	}	
}
