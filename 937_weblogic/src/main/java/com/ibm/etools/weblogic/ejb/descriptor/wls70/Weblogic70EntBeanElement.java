/*
 * Builds the WebLogic 7.0 entity-descriptor XML for one bean. Container-managed beans get a
 * persistence-use block that points at the CMP RDBMS descriptor; any other bean gets an empty
 * persistence element.
 */
package com.ibm.etools.weblogic.ejb.descriptor.wls70;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.weblogic.ejb.descriptor.WeblogicEntBeanElement;

import org.jdom.Element;

public class Weblogic70EntBeanElement extends WeblogicEntBeanElement {

public Weblogic70EntBeanElement(EnterpriseBean bean, boolean is1x) {
	super(bean, is1x);
}

protected Element createEntity() {
	// Children go in a fixed order: pool, entity-cache, persistence, entity-clustering.
	Element ejb = new Element("entity-descriptor"); //$NON-NLS-1$
	ejb.addContent(new Element("pool")); //$NON-NLS-1$
	ejb.addContent(new Element("entity-cache"));  //$NON-NLS-1$
	ejb.addContent(createPersistenceElement());
	ejb.addContent(new Element("entity-clustering")); //$NON-NLS-1$

	return ejb;
}

private Element createPersistenceElement() {
	Element persistence  = new Element("persistence"); //$NON-NLS-1$
	boolean isCMP = forBean.isContainerManagedEntity();
	// Beans that are not container-managed entities leave persistence empty.
	if(isCMP){
		Element persUse = new Element("persistence-use"); //$NON-NLS-1$

			Element typId = new Element("type-identifier"); //$NON-NLS-1$
			typId.addContent("WebLogic_CMP_RDBMS");		 //$NON-NLS-1$
			persUse.addContent(typId);

			Element typVersion = new Element("type-version"); //$NON-NLS-1$
			// isCmp1x is inherited; a 1.x CMP bean gets type version "5.1.0", and any other CMP
			// bean gets "6.0".
			typVersion.addContent(isCmp1x ? "5.1.0" : "6.0"); //$NON-NLS-1$ //$NON-NLS-2$
			persUse.addContent(typVersion);

			Element typStorage = new Element("type-storage"); //$NON-NLS-1$
			// Points at the CMP RDBMS descriptor file inside the jar.
			typStorage.addContent("META-INF/weblogic-cmp-rdbms-jar.xml"); //$NON-NLS-1$
			persUse.addContent(typStorage);
		persistence.addContent(persUse);
	}
	return persistence;
}
}
