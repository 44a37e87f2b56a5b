/*
 * Produces the entity-descriptor for one bean. It wraps a persistence element that declares the
 * CMP RDBMS persistence type and its use, and only for container-managed entities.
 */
package com.ibm.etools.weblogic.ejb.descriptor.wls61;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.weblogic.ejb.descriptor.WeblogicEntBeanElement;

import org.jdom.Element;

public class Weblogic61EntBeanElement extends WeblogicEntBeanElement {    


	public Weblogic61EntBeanElement(EnterpriseBean enterpriseBean, boolean isVersion1X) {
		super(enterpriseBean, isVersion1X);
	}

	protected Element createEntity() {
		// Add <entity-descriptor> element and <persistence> element
		Element entityDescriptor = new Element("entity-descriptor");
		Element persistence = createPersistenceElement();
		entityDescriptor.addContent(persistence);

		return entityDescriptor;
	}

	/**
	 * Any bean that is not a container-managed entity gets an empty persistence element. Otherwise
	 * persistence-type and persistence-use carry the same identifier and version, and only
	 * persistence-type names the storage file.
	 */
	private Element createPersistenceElement() {
		// <persistence> goes under <entity-descriptor>	
		Element persistence = new Element("persistence");
		
		//for session and bmp do nothing.
		if ( !(forBean.isContainerManagedEntity()) ) return persistence;

		// always CMP_RDBMS

		Element ptypeIdentifier = new Element("type-identifier");
		ptypeIdentifier.addContent("WebLogic_CMP_RDBMS");
		Element ptypeVersion = new Element("type-version");
		// The version follows isCmp1x: a 1.x CMP bean gets 5.1.0 and any other bean gets 6.0; the
		// persistence-use version below is chosen the same way and must stay in step.
		ptypeVersion.addContent( isCmp1x ? "5.1.0" : "6.0");
		Element ptypeStorage = new Element("type-storage");
		// Points at the CMP RDBMS descriptor inside the jar's META-INF directory.
		ptypeStorage.addContent("META-INF/weblogic-cmp-rdbms-jar.xml");
				
		Element persistenceType = new Element("persistence-type");
		persistenceType.addContent(ptypeIdentifier);
		persistenceType.addContent(ptypeVersion);
		persistenceType.addContent(ptypeStorage);


		Element usetypeIdentifier = new Element("type-identifier");
		usetypeIdentifier.addContent("WebLogic_CMP_RDBMS");
		Element usetypeVersion = new Element("type-version");
		usetypeVersion.addContent( isCmp1x ? "5.1.0" : "6.0");
		Element persistenceUse = new Element("persistence-use");
		persistenceUse.addContent(usetypeIdentifier);
		persistenceUse.addContent(usetypeVersion);

		//Add children to persistence element		
		persistence.addContent(persistenceType);
		persistence.addContent(persistenceUse);

		return persistence;
	}
}
