/*
 * Supplies a JFace tree with a Hashtable of bundles, each mapped to a list of PrecannedSchema,
 * whose leaves are schema versions. The table is the root; a bundle is shown only if at least one
 * of its versions passes the filters. Filters include the message-set flag, an optional schema id
 * and version name from setFilter, and, in repair mode, an XSD-exists check against the project.
 * The table is cached on the first getChildren call, and later bundle and parent lookups read that
 * cached table.
 */
package com.ibm.etools.msg.importer.precannedXsd.pages;

import com.ibm.etools.msg.importer.precannedXsd.PrecannedSchema;
import com.ibm.etools.msg.importer.precannedXsd.PrecannedSchemaVersion;
import com.ibm.etools.msg.importer.precannedXsd.helpers.PrecannedSchemaHelper;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.osgi.framework.Bundle;

public class PrecannedXSDContentProvider implements ITreeContentProvider {
	
	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft."; //$NON-NLS-1$

	/**
	 * Set from the last Hashtable passed to getChildren. Bundle lookups in getChildren and
	 * getParent read it, so a bundle can be expanded only after the table itself has been asked
	 * for its children.
	 */
	private Hashtable preCanned = null;
	/**
	 * Only versions whose isMessageSet flag equals this value are listed; it is fixed at
	 * construction.
	 */
	private boolean isMessageSet = false;
	/**
	 * When true, a version is listed only if PrecannedSchemaHelper reports that its XSD exists in
	 * project.
	 */
	private boolean isRepaire;
	private IProject project;
	/**
	 * Optional filter set by setFilter; null means no filtering on that field.
	 */
	private String schemaId;
	private String version;
	
	public PrecannedXSDContentProvider(boolean isMessageSet) {
		this.isMessageSet = isMessageSet;
	}

	/**
	 * @see ITreeContentProvider#getChildren(Object)
	 */
	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof Hashtable){
			ArrayList children = new ArrayList();
			// Stored before the loop because hasChildren(element) calls back into getChildren with
			// the bundle, and that call reads this field.
			preCanned =(Hashtable)parentElement;
			Iterator iter = preCanned.keySet().iterator();
			while (iter.hasNext()) {
				Object element = iter.next();
				if (hasChildren(element))
					children.add(element);
			}
			return children.toArray();
		}
		else if (parentElement instanceof Bundle){
			List children = new ArrayList();
			Object schemasObject = preCanned.get(parentElement);
			if (schemasObject instanceof List){
				List schemas = (List)schemasObject;
				// An empty list lets every schema id through. A null schemaId leaves it empty,
				// while either the delimited or fixed-length id yields both ids.
				List<String> schemaIds =  new ArrayList<String>();
				if ( null != schemaId){
					// the delimited and fixed-length formats are offered together
					if ( schemaId.equals(PRECANNED_SCHEMA_ID_DELIMITED) || schemaId.equals(PRECANNED_SCHEMA_ID_FIXEDLENGTH)){
						schemaIds.add(PRECANNED_SCHEMA_ID_FIXEDLENGTH);
						schemaIds.add(PRECANNED_SCHEMA_ID_DELIMITED);
					}
					else{
						schemaIds.add(schemaId);
					}
				}
				
				for (int i=0;i<schemas.size();i++){
					PrecannedSchema schema = (PrecannedSchema)schemas.get(i);
					if (schemaIds.isEmpty() || schemaIds.contains(schema.getId())){
						Iterator iter = schema.getVersions().iterator();
						while (iter.hasNext()) {
							PrecannedSchemaVersion version = (PrecannedSchemaVersion) iter.next();
							if (version.isMessageSet() == this.isMessageSet){
								
								if (isRepaire){
									if (null != schemaId){
										// In repair mode the version name is checked only when a
										// single id is selected. With the paired
										// delimited/fixed-length ids, every version whose XSD
										// exists is kept regardless of this.version.
										if (schemaIds.size() == 1 && null != this.version){
											if (version.getName().equals(this.version) && PrecannedSchemaHelper.getInstance().isXsdExists(version, project)){
												children.add(version);
											}
										}
										else {
											if (PrecannedSchemaHelper.getInstance().isXsdExists(version, project)){
												children.add(version);
											}
										}
									}
									else{
										if (PrecannedSchemaHelper.getInstance().isXsdExists(version, project)){
											children.add(version);
										}
									}
								}
								else{
									// Outside repair mode the name filter applies whenever both
									// schemaId and version are set, with no XSD existence check.
									if (null != schemaId){
										if (null != this.version){
											if (version.getName().equals(this.version)){
												children.add(version);
											}
										}
										else{
											children.add(version);
										}
										
									}
									else{
										children.add(version);
									}
								}
							}
						}	
					}
				}
				
			}
			
			return children.toArray();
		}		
		// Versions and any other element have no children here.
		return null;
	}
	/**
	 * @see ITreeContentProvider#getParent(Object)
	 */
	public Object getParent(Object element) {

		// Versions are located by scanning each bundle's schema list for one whose versions
		// contain the element; the first matching bundle is returned.
		if (element instanceof Bundle) 
			return preCanned;
		else if (element instanceof PrecannedSchemaVersion){
			Iterator iterBundles = preCanned.keySet().iterator();
			while (iterBundles.hasNext()) {
				Object bundle = iterBundles.next();
				List schemas = (List) preCanned.get(bundle);
				for (int i=0;i<schemas.size();i++){
					if (((PrecannedSchema)schemas.get(i)).getVersions().contains(element))
						return bundle;
				}
			}
		}
		else return null;
		
		return null;
	}

	/**
	 * @see ITreeContentProvider#hasChildren(Object)
	 */
	public boolean hasChildren(Object element) {		
		// Both container kinds answer by building the full filtered child list, so this costs as
		// much as a getChildren call.
		if (element instanceof Hashtable){
			if (getChildren(element).length>0)
				return true;
			else return false;
		}
		else if (element instanceof Bundle){
			if (getChildren(element).length>0)
				return true;
			else return false;
		}
		else
		return false;
	}

	/**
	 * @see IStructuredContentProvider#getElements(Object)
	 */
	public Object[] getElements(Object inputElement) {
		// The root input is treated as the table, so the top level lists only bundles with at
		// least one matching version.
		return getChildren(inputElement);
	}

	/**
	 * Disposes any resources
	 */
	public void dispose() {
		// Do nothing
	}

	/**
	 * @see IContentProvider#inputChanged(Viewer, Object, Object)
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
	public void setIsRepair(boolean isRepaire){
		this.isRepaire =  isRepaire;
	}
	public void setProject(IProject project){
		this.project = project;
	}
	private static final String PRECANNED_SCHEMA_ID_DELIMITED = "recordSeparatedFieldsFormat"; //$NON-NLS-1$
	private static final String PRECANNED_SCHEMA_ID_FIXEDLENGTH = "recordFixedLengthFieldsFormat"; //$NON-NLS-1$
	
	/**
	 * Takes effect on the next getChildren call; nothing here refreshes a viewer.
	 */
	public void setFilter(String schemaId, String version){
		this.schemaId = schemaId;
		this.version = version;
	}
}
