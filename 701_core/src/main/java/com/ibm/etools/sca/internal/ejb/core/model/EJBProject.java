/*
 * Collects the enterprise beans of one EJB project, sorted by kind, from whichever model the
 * project's model provider returns. The constructor does all the work: a Java EE EJBJar fills the
 * three Java EE lists, a j2ee EJBJar fills the three J2EE lists, and any other model leaves every
 * list empty. hasBeans and getBeanList then read these six lists, and getBeanList wraps each
 * non-empty one in a BeanList tagged with its kind.
 */
package com.ibm.etools.sca.internal.ejb.core.model;

import com.ibm.etools.sca.internal.ejb.core.util.EJBUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jst.j2ee.ejb.EnterpriseBean;
import org.eclipse.jst.j2ee.model.ModelProviderManager;
import org.eclipse.jst.javaee.ejb.EJBJar;
import org.eclipse.jst.javaee.ejb.EnterpriseBeans;
import org.eclipse.jst.javaee.ejb.EntityBean;
import org.eclipse.jst.javaee.ejb.MessageDrivenBean;
import org.eclipse.jst.javaee.ejb.SessionBean;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class EJBProject {

	private List<SessionBean> sessionBeans = new ArrayList<SessionBean>();
	private List<EntityBean> entityBeans = new ArrayList<EntityBean>();
	private List<MessageDrivenBean> messageBeans = new ArrayList<MessageDrivenBean>();
	
	private List<org.eclipse.jst.j2ee.ejb.Session> sessionJ2EEBeans = new ArrayList<org.eclipse.jst.j2ee.ejb.Session>();
	private List<org.eclipse.jst.j2ee.ejb.Entity> entityJ2EEBeans = new ArrayList<org.eclipse.jst.j2ee.ejb.Entity>();
	private List<org.eclipse.jst.j2ee.ejb.MessageDriven> messageJ2EEBeans = new ArrayList<org.eclipse.jst.j2ee.ejb.MessageDriven>();
	
	private String name;
	private IProject ejbProject = null;
	private String ejbProjectVersion;
	private static final String JAR_EXTENSION = ".jar"; //$NON-NLS-1$

	/**
	 * 
	 * @param proj
	 * @param rootProject
	 */
	public EJBProject(IProject proj, IProject rootProject) {
		EnterpriseBeans enterprisebeans = null;
		List<EnterpriseBean> enterpriseJ2EEBeans = null;
		ejbProject = proj;
		// The component is looked up by module name, e.g. Foo.jar for project Foo, relative to
		// rootProject.
		IVirtualComponent ejbComp = EJBUtil.getEJBComponent(proj.getName() + JAR_EXTENSION, rootProject);
		if (ModelProviderManager.getModelProvider(ejbComp.getProject()).getModelObject() instanceof EJBJar) {
			enterprisebeans = EJBUtil.getBeans(proj);
		} else if (ModelProviderManager.getModelProvider(ejbComp.getProject()).getModelObject() instanceof org.eclipse.jst.j2ee.ejb.EJBJar) {
			enterpriseJ2EEBeans = EJBUtil.get21Beans(proj);
			if (enterpriseJ2EEBeans != null) {
				// Beans that are neither session, entity nor message-driven are left out of every
				// list.
				for (EnterpriseBean eb : enterpriseJ2EEBeans) {
					if (eb.isSession()) {
						sessionJ2EEBeans.add((org.eclipse.jst.j2ee.ejb.Session) eb);
					} else if (eb.isEntity()) {
						entityJ2EEBeans.add((org.eclipse.jst.j2ee.ejb.Entity) eb);
					} else if (eb.isMessageDriven()) {
						messageJ2EEBeans.add((org.eclipse.jst.j2ee.ejb.MessageDriven) eb);
					}
				}
			}
		}
		name = proj.getName();
		// The version is read whichever model branch ran.
		ejbProjectVersion = EJBUtil.getEJBProjectVersion(proj, ejbComp);

		// Only the Java EE branch sets enterprisebeans, so this block is skipped for a J2EE model.
		if (enterprisebeans != null) {
			List<SessionBean> sessionBeans = enterprisebeans.getSessionBeans();
			List<EntityBean> entityBeans = enterprisebeans.getEntityBeans();
			List<MessageDrivenBean> messageBeans = enterprisebeans.getMessageDrivenBeans();

			// Null or empty source lists are skipped, so the fields remain empty lists and are
			// never null.
			if (sessionBeans != null && sessionBeans.size() > 0) {
				this.sessionBeans.addAll(sessionBeans);
			}
			if (entityBeans != null && entityBeans.size() > 0) {
				this.entityBeans.addAll(entityBeans);
			}

			if (messageBeans != null && messageBeans.size() > 0) {
				this.messageBeans.addAll(messageBeans);
			}
		}
	}

	public String getName() {
		return name;
	}

	public boolean hasBeans() {
		// True as soon as any one of the six lists holds a bean.
		if (sessionBeans.size() + entityBeans.size() + messageBeans.size() > 0 || sessionJ2EEBeans.size() + entityJ2EEBeans.size() + messageJ2EEBeans.size() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * The getters hand out the internal lists, so a caller's changes alter this object.
	 */
	public List<SessionBean> getSessionBeans() {
		return sessionBeans;
	}

	public List<EntityBean> getEntityBeans() {
		return entityBeans;
	}

	public List<MessageDrivenBean> getMessageBeans() {
		return messageBeans;
	}
	
	/**
	 * Kinds come out in a fixed order: session, J2EE session, entity, J2EE entity, message, J2EE
	 * message, with empty lists omitted; e.g. two session beans and one J2EE entity give an array
	 * of length 2, SESSION then J2EEENTITY. Each BeanList holds the field's list itself, not a
	 * copy.
	 */
	public BeanList[] getBeanList() {
		List<BeanList> result = new ArrayList<BeanList>();

		if (sessionBeans.size() > 0) {
			result.add(new BeanList(BeanList.SESSION, sessionBeans));
		}
		if (sessionJ2EEBeans.size() > 0) {
			result.add(new BeanList(BeanList.J2EESESSION, sessionJ2EEBeans));
		}

		if (entityBeans.size() > 0) {
			result.add(new BeanList(BeanList.ENTITY, entityBeans));
		}
		if (entityJ2EEBeans.size() > 0) {
			result.add(new BeanList(BeanList.J2EEENTITY, entityJ2EEBeans));
		}
		if (messageBeans.size() > 0) {
			result.add(new BeanList(BeanList.MESSAGE, messageBeans));
		}
		if (messageJ2EEBeans.size() > 0) {
			result.add(new BeanList(BeanList.J2EEMESSAGE, messageJ2EEBeans));
		}
		
		return result.toArray(new BeanList[0]);
	}

	public String getEJBProjectVersion() {
		return ejbProjectVersion;
	}

	public IProject getEJBProject() {
		return ejbProject;
	}
}
