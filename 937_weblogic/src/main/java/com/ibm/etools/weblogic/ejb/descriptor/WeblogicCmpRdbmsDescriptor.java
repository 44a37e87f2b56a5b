/*
 * Keeps the CMP RDBMS persistence descriptor, held as a JDOM document, in step with the EJB model
 * by adding and removing bean entries, CMP field-to-column maps, relations and relationship roles.
 * Element wrappers come from the subclass's WeblogicRdbmsElementFactory and the DOCTYPE from
 * getDocType, so each subclass fixes one schema version. Entries are found through
 * WeblogicRdbmsHelper by matching child text on a two-step path from the root. Each method that
 * changes the tree calls makeDirty and then save, so every edit is written at once. Each add
 * method first removes any entry with the same name, so adding again replaces the old entry.
 */
package com.ibm.etools.weblogic.ejb.descriptor;

import com.ibm.etools.ejb.CMPAttribute;
import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EJBRelation;
import com.ibm.etools.ejb.EJBRelationshipRole;
import com.ibm.etools.ejb.ejbproject.AbstractEJBEditModel;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.weblogic.ejb.internal.Log;
import com.ibm.etools.weblogic.internal.descriptor.AbstractDescriptor;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.jdom.DocType;
import org.jdom.Document;
import org.jdom.Element;

public abstract class WeblogicCmpRdbmsDescriptor
	extends AbstractDescriptor
	implements IWeblogicCmpRdbmsConstants {
	/**
	 * Filled on first use by getEjbJar; this class does not clear it afterwards.
	 */
	protected EJBJar ejbJar;//cache

	public WeblogicCmpRdbmsDescriptor(IProject project, String key) {
		super(project, key, FILE_NAME);
	}
	
	public WeblogicCmpRdbmsDescriptor(IProject project, String key, String fileName) {
		super(project, key, fileName);
	}
	
	public EJBJar getEjbJar() {
		if (ejbJar == null){
			// The jar comes from the project's edit model opened for read, which is cast to
			// AbstractEJBEditModel to reach it.
			ejbJar = ((AbstractEJBEditModel)EJBNatureRuntime.getRuntime(getProject()).getEJBEditModelForRead()).getEJBJar();
		} 
		return ejbJar;
	}
	public abstract DocType getDocType();
	
	/**
	 * Builds the root from the whole jar, so the new document already holds entries for the
	 * model's contents, and adds the subclass's DOCTYPE.
	 */
	public Document createDefaultDocument() {
		WeblogicRdbmsAbstractElement root =
			getElementFactory().createRdbmsJarElement(this, getEjbJar());
		return new Document(root.getXmlElement(), getDocType());
	}
	/**
	 * For example, ejbName "Account" finds the weblogic-rdbms-bean whose ejb-name text is Account.
	 * Returns null when no entry matches.
	 */
	public WeblogicRdbmsBeanElement getBeanElement(String ejbName) {
		// find the element bean with the given ejb named.
		IPath path = (new Path(RDBMS_BEAN)).append(EJB_NAME);
		Element containedElement =
			WeblogicRdbmsHelper.safeGetChildWithChildText(
				getDocument().getRootElement(),
				path,
				ejbName,
				false);
		if (containedElement != null)
			return getElementFactory().createRdbmsBeanElement(
				this,
				containedElement);
		return null;
	}
	public WeblogicRdbmsRelationElement getRelationElement(String name) {
		// find the relation element with the given relation name.
		IPath path = (new Path(WEBLOGIC_RDBMS_RELATION)).append(RELATION_NAME);
		Element containedElement =
			WeblogicRdbmsHelper.safeGetChildWithChildText(
				getDocument().getRootElement(),
				path,
				name,
				false);
		if (containedElement != null)
			return getElementFactory().createRdbmsRelationElement(
				this,
				containedElement);
		return null;
	}
	protected abstract WeblogicRdbmsElementFactory getElementFactory();

	/**
	 * Removing first means a bean already present is replaced and not duplicated. The new entry
	 * goes at the end of the root, and the removal may already have saved once.
	 */
	public void addWeblogicRdbmsBean(ContainerManagedEntity cmp) {
		removeWeblogicRdbmsBean(cmp.getName());
		WeblogicRdbmsAbstractElement bean =
			getElementFactory().createRdbmsBeanElement(this, cmp);
		getDocument().getRootElement().addContent(bean.getXmlElement());
		makeDirty();
		save();
	}
	public void removeWeblogicRdbmsBean(String ejbName) {
		IPath path = (new Path(RDBMS_BEAN)).append(EJB_NAME);
		Element root = getDocument().getRootElement();
		Element containedElement =
			WeblogicRdbmsHelper.safeGetChildWithChildText(
				root,
				path,
				ejbName,
				false);
		if (containedElement != null) {
			root.removeContent(containedElement);
			makeDirty();
			save();
		}

	}
	/**
	 * The result comes only from WeblogicRdbmsHelper.isMappedCmpAttribute; the trace lines only
	 * log it along with the attribute's CMR and derived flags.
	 */
	public boolean shouldAddFieldMap(ContainerManagedEntity cmp, CMPAttribute newAttribute) {
		boolean isMappedCmpField = WeblogicRdbmsHelper.isMappedCmpAttribute(cmp, newAttribute);
		if (com.ibm.etools.weblogic.ejb.internal.Log.isLoggable(1)) {
			com.ibm.etools.weblogic.ejb.internal.Log.trace("attribute name: "  + newAttribute);
			com.ibm.etools.weblogic.ejb.internal.Log.trace("shouldaddieldmap: " + isMappedCmpField);
			com.ibm.etools.weblogic.ejb.internal.Log.trace("is new attribute cmr field: " + newAttribute.isCMRField());
			com.ibm.etools.weblogic.ejb.internal.Log.trace("is new attribute derived: " + newAttribute.isDerived());
		}
		return isMappedCmpField;
	}
	
	
	public void addFieldMap(
		ContainerManagedEntity cmp,
		CMPAttribute newAttribute) {
			Log.trace("X0X0X0 - TRY TO ADD FIELD MAP");
		// Needs the bean's entry to exist already, for example from addWeblogicRdbmsBean, because
		// getBeanElement returns null when it is missing. The column name comes from the bean
		// element's default for the attribute.
		if (shouldAddFieldMap(cmp, newAttribute)) {
			
			WeblogicRdbmsBeanElement bean =
				getBeanElement(cmp.getName());
			Log.trace("add field map: setting mapped column name");
			bean.setMappedColumnName(
				newAttribute.getName(),
				bean.getDefaultMappedColumnName(newAttribute));
			makeDirty();
			save();
		}
		Log.trace("XOXOXO - FINISH ADDING FIELDM MAP");
	}
	/**
	 * Needs the bean's entry to exist; the document is saved after the column mapping is removed.
	 */
	public void removeFieldMap(String beanName, String attributeName) {
		WeblogicRdbmsBeanElement bean = getBeanElement(beanName);
		bean.removeMappedColumnName(attributeName);
		makeDirty();
		save();
	}
	/**
	 * Same replace-then-append pattern as addWeblogicRdbmsBean, keyed by relation name.
	 */
	public void addWeblogicRdbmsRelation(EJBRelation relation) {
		removeWeblogicRdbmsRelation(relation.getName());
		WeblogicRdbmsAbstractElement r =
			getElementFactory().createRdbmsRelationElement(this, relation);
		getDocument().getRootElement().addContent(r.getXmlElement());
		makeDirty();
		save();

	}
	public void removeWeblogicRdbmsRelation(String relationName) {
		IPath path = (new Path(WEBLOGIC_RDBMS_RELATION)).append(RELATION_NAME);
		Element root = getDocument().getRootElement();
		Element containedElement =
			WeblogicRdbmsHelper.safeGetChildWithChildText(
				root,
				path,
				relationName,
				false);
		if (containedElement != null) {
			root.removeContent(containedElement);
			makeDirty();
			save();
		}
	}
	/**
	 * Roles are added only when both roles exist and both have names.
	 */
	public boolean shouldAddRelationshipRoles(EJBRelation relation) {
		EJBRelationshipRole r1 = relation.getFirstRole();
		EJBRelationshipRole r2 = relation.getSecondRole();
		return (
			r1 != null
				&& r2 != null
				&& r1.getName() != null
				&& r2.getName() != null);
	}
	/**
	 * Does nothing unless the relation entry is already present. When the relation has an
	 * association table, its default table name is set before the roles are added, first role then
	 * second.
	 */
	public void addWeblogicRelationshipRoles(EJBRelation relation) {
		if (shouldAddRelationshipRoles(relation)) {
			WeblogicRdbmsRelationElement r =
				getRelationElement(relation.getName());
			if (r != null) {
				if (r.hasAssociationTable(relation))
					r.setAssociationTableName(
						r.getDefaultAssociationTableName(relation));
				r.addRole(relation.getFirstRole());
				r.addRole(relation.getSecondRole());
				makeDirty();
				save();
			}
		}
	}
	/**
	 * Does nothing when the relation entry is absent; otherwise it removes the role named by
	 * siderole and saves.
	 */
	public void removeWeblogicRelationshipRole(
		String relationName,
		String siderole) {
		WeblogicRdbmsRelationElement r = getRelationElement(relationName);
		if (r != null) {
			r.removeRole(siderole);
			makeDirty();
			save();
		}
	}

}
