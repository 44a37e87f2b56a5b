/*
 * Represents a portlet descriptor whose dialect is found lazily by sniffing the file.
 * getPortletType first tries a JSR168 check and then each registered model provider, caching the
 * type and the matching root translator in instance fields. getContents, getRootTranslator and
 * getPortletAppModel all go through that detection, so nothing is exposed until a type is
 * recognized. An unrecognized file gives an empty contents list, a null translator and a null
 * model. One PortletTypeChecker is shared by all instances, and doUnload clears the cached type
 * and translator so the next access detects again.
 */
package com.ibm.etools.portlet.model.internal;

import com.ibm.etools.portal.model.PortletAppModel;
import com.ibm.etools.portal.model.PortletAppResource;
import com.ibm.etools.portal.model.app10.checker.Standard10TypeChecker;
import com.ibm.etools.portal.model.app10.translators.PortletAppTranslator;
import com.ibm.etools.portlet.model.provider.PortletModelProvider;
import com.ibm.etools.portlet.model.provider.PortletModelRegistryReader;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jst.j2ee.common.internal.impl.XMLResourceImpl;
import org.eclipse.wst.common.internal.emf.resource.Renderer;
import org.eclipse.wst.common.internal.emf.resource.Translator;

/**
 * PortletAppResourceImpl
 */
public class PortletAppResourceImpl extends XMLResourceImpl implements PortletAppResource 
{
	/**
	 * Shared zero-capacity list that getContents returns while no portlet type is known, so
	 * callers see no root objects.
	 */
	private static final EList EMPTY_ELIST = new BasicEList(0);
	/**
	 * Created on the first detection and reused by every instance of this class.
	 */
	private static PortletTypeChecker checker;
	/**
	 * Null until detection succeeds; while it stays null, every getPortletType call runs the whole
	 * detection again, so a failed check is repeated on each access.
	 */
	private String portletType;
	/**
	 * Set together with portletType by whichever branch matched, either JSR168 or a provider.
	 */
	private Translator rootTranslator;
	
	
	public PortletAppResourceImpl(URI uri, Renderer aRenderer) 
	{
		super(uri, aRenderer);
	}

	public PortletAppResourceImpl(Renderer aRenderer) 
	{
		super(aRenderer);
	}

	/**
	 * The version setters ignore their argument; this class stores no version.
	 */
	public void setJ2EEVersionID(int version) {
	}

	public void setModuleVersionID(int id) {
	}

	public String getJ2EE_1_2_PublicID() {
		return null;
	}

	public String getJ2EE_1_2_SystemID() {
		return null;
	}

	public String getJ2EE_1_3_PublicID() {
		return null;
	}

	public String getJ2EE_1_3_SystemID() {
		return null;
	}

	/**
	 * Maps the module version to a J2EE level: 22 gives 12 and 23 gives 13, while 24 and any other
	 * value give 14, so a module version of 30 reports 14.
	 */
	public int getJ2EEVersionID() {
		int result = 0;
		switch(getModuleVersionID()) {
			case 22 :
				result = 12;
				break;
			case 23 :
				result = 13;
				break;
			case 24 :
				result = 14;
				break;	
			default :
				result = 14;
		}
		return result;
	}

	protected void syncVersionOfRootObject() {
	}

	public int getType() {
		return 4;
	}

	public String getDoctype() {
		return null;
	}

	public EList getContents() {
		// Runs detection first; while no type is recognized, the inherited contents are never
		// touched.
		return getPortletType() == null ? EMPTY_ELIST : super.getContents();
	}
	
	public Translator getRootTranslator() {
		// Called only for its side effect of filling rootTranslator; without it the field would
		// still be null on first use.
		getPortletType();
		return rootTranslator;
	}	
	
	public PortletAppModel getPortletAppModel() {
		// Casts the root object, so a recognized descriptor is expected to have a PortletAppModel
		// at its root.
		return getPortletType() == null ? null : (PortletAppModel)getRootObject();
	}
	

	/**
	 * Detects the portlet type of the resource, first as JSR168, then through
	 * the registered portlet model providers.
	 * 
	 * @return the portlet type, or null if no type was recognized
	 */
	public String getPortletType() {
		if (portletType == null) {
			if (checker == null)
				checker = new PortletTypeChecker();
			// The standard check passes no system id, which leaves the parser input without one.
			if (checker.isTarget(uri, new Standard10TypeChecker(), null)) {
				portletType = "JSR168";
				rootTranslator = PortletAppTranslator.INSTANCE;
			} else {
				PortletModelRegistryReader reader = PortletModelRegistryReader.getInstance();
				List providers = reader.getProviders();
				// Providers are tried in the order the registry reader returns them, and the first
				// match wins; the providers after it are not checked.
				for (Iterator i = providers.iterator(); i.hasNext();) {
					PortletModelProvider provider = (PortletModelProvider) i.next();
					if (checker.isTarget(uri, provider.getDefaultHandler(), provider.getSystemId())) {
						portletType = provider.getPortletType();
						rootTranslator = provider.getRootTranslator();
						break;
					}
				}
			}
		}
		return portletType;
	}
	
	protected void doUnload() {
		// Clearing the cache after the inherited unload makes a later reload detect the type
		// afresh.
		super.doUnload();
		portletType = null;
		rootTranslator = null;
	}

}
