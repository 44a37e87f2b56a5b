/*
 * Holds the text, image, children and add/delete/paste/name command providers used to present and
 * edit one MXSD domain model. It registers itself as an EMF adapter on the model's root schema, so
 * one manager can be found per schema. getMXSDProviderManager returns the registered manager, or
 * creates and attaches a default one. setMXSDProviderManager swaps in a different manager. Each
 * setter initializes a non-null provider with the domain model before storing it.
 */
package com.ibm.etools.msg.editor.skins.mxsd;

import com.ibm.etools.msg.editor.model.MXSDDomainModel;

import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xsd.XSDSchema;

public class MXSDProviderManager extends AdapterImpl {

	private MXSDDomainModel fDomainModel = null;

	private IMXSDTextProvider fTextProvider = null;
	/**
	 * Built with the domain model at construction and never replaced; the extension-driven
	 * overrides do not touch it.
	 */
	private MXSDTextProvider fTableTextProvider = null;
	private IMXSDImageProvider fImageProvider = null;
	private IMXSDChildrenProvider fChildrenProvider = null;
	private IMXSDAddCommandProvider fAddCommandProvider = null;
	private IMXSDDeleteCommandProvider fDeleteCommandProvider = null;
	private IMXSDPasteCommandProvider fPasteCommandProvider = null;
	private IMXSDNameCommandProvider fNameCommandProvider = null;
	private String fID = null;

	/**
	 * fDomainModel must be assigned before the setters run, because each setter passes it to the
	 * provider's initialize. Routing the defaults through the setters gives them the same
	 * initialization as contributed providers.
	 */
	public MXSDProviderManager(MXSDDomainModel domainModel) {
		fDomainModel = domainModel;
		fTableTextProvider = new MXSDTextProvider(domainModel);
		// Default Providers. They may be replaced using extension point.
		setTextProvider(new MXSDTextProvider());
		setImageProvider(new MXSDImageProvider());
		setChildrenProvider(new MXSDChildrenProvider());
		setAddCommandProvider(new MXSDAddCommandProvider());
		setDeleteCommandProvider(new MXSDDeleteCommandProvider());
		setPasteCommandProvider(new MXSDPasteCommandProvider());
		setNameCommandProvider(new MXSDNameCommandProvider());
	}

	public static MXSDProviderManager getMXSDProviderManager(MXSDDomainModel domainModel) {
		// Checked here because the root schema is read from the model below.
		if (domainModel == null) {
			throw new IllegalArgumentException();
		}
		// getRegisteredAdapter scans the root schema's adapters and returns the first one whose
		// isAdapterForType accepts MXSDProviderManager.class.
		MXSDProviderManager fProviderManager = (MXSDProviderManager) EcoreUtil.getRegisteredAdapter(domainModel.getRootSchema(), MXSDProviderManager.class);

		if (fProviderManager == null) {
			fProviderManager = new MXSDProviderManager(domainModel);
			// Attaching the new manager means later calls for the same schema return this same
			// instance instead of building another.
			domainModel.getRootSchema().eAdapters().add(fProviderManager);
		}
		return fProviderManager;
	}

	/**
	 * Allows to replace an existing MXSDProviderManager with the given one.
	 * 
	 * @param newProviderManager the manager to register on the root schema
	 * @return the previously registered manager, or null if there was none
	 */
	public static MXSDProviderManager setMXSDProviderManager(MXSDProviderManager newProviderManager) {
		if (newProviderManager == null) {
			throw new IllegalArgumentException();
		}
		// The manager is always registered on the root schema of its own domain model.
		XSDSchema rootSchema = newProviderManager.getDomainModel().getRootSchema();
		MXSDProviderManager realProviderManager = (MXSDProviderManager) EcoreUtil.getRegisteredAdapter(rootSchema, MXSDProviderManager.class);
		if (realProviderManager != null) {
			// Removing the old manager keeps only one attached. Otherwise lookups would keep
			// finding the earlier, first-registered one.
			rootSchema.eAdapters().remove(realProviderManager);
		}
		
		// If the new manager is the one already registered, it is removed and re-added, and that
		// same instance is returned.
		rootSchema.eAdapters().add(newProviderManager);
		return realProviderManager;
	}
	
	/**
	 * Accepts any Class this object is an instance of. For example, MXSDProviderManager.class or
	 * AdapterImpl.class return true, while String.class or a non-Class key returns false.
	 */
	public boolean isAdapterForType(Object type) {
		if (type instanceof Class) {
			Class cls = (Class) type;
			if (cls.isInstance(this)) {
				return true;
			}
		}
		return false;
	}

	public IMXSDTextProvider getTextProvider() {
		return fTextProvider;
	}

	/**
	 * A null provider is stored without initialization, leaving this manager with no text
	 * provider.
	 */
	public void setTextProvider(IMXSDTextProvider textProvider) {
		if (textProvider != null) {
			textProvider.initialize(fDomainModel);
		}
		fTextProvider = textProvider;
	}

	/**
	 * Text provider used by the table.
	 * 
	 * @return the default Table Text Provider.
	 */
	public MXSDTextProvider getTableTextProvider() {
		return fTableTextProvider;
	}

	public IMXSDImageProvider getImageProvider() {
		return fImageProvider;
	}

	public void setImageProvider(IMXSDImageProvider imageProvider) {
		if (imageProvider != null) {
			imageProvider.initialize(fDomainModel);
		}
		fImageProvider = imageProvider;
	}

	public IMXSDChildrenProvider getChildrenProvider() {
		return fChildrenProvider;
	}

	public void setChildrenProvider(IMXSDChildrenProvider childrenProvider) {
		if (childrenProvider != null) {
			childrenProvider.initialize(fDomainModel);
			// Every children provider is switched to exclude references, including those
			// contributed through the extension point.
			childrenProvider.setIncludeReferences(false);
		}
		fChildrenProvider = childrenProvider;
	}

	public IMXSDAddCommandProvider getAddCommandProvider() {
		return fAddCommandProvider;
	}

	public void setAddCommandProvider(IMXSDAddCommandProvider addCommandProvider) {
		if (addCommandProvider != null) {
			addCommandProvider.initialize(fDomainModel);
		}
		fAddCommandProvider = addCommandProvider;
	}

	public IMXSDDeleteCommandProvider getDeleteCommandProvider() {
		return fDeleteCommandProvider;
	}

	public void setDeleteCommandProvider(IMXSDDeleteCommandProvider deleteCommandProvider) {
		if (deleteCommandProvider != null) {
			deleteCommandProvider.initialize(fDomainModel);
		}
		fDeleteCommandProvider = deleteCommandProvider;
	}

	public IMXSDPasteCommandProvider getPasteCommandProvider() {
		return fPasteCommandProvider;
	}

	public void setPasteCommandProvider(IMXSDPasteCommandProvider pasteCommandProvider) {
		if (pasteCommandProvider != null) {
			pasteCommandProvider.initialize(fDomainModel);
		}
		fPasteCommandProvider = pasteCommandProvider;
	}

	public MXSDDomainModel getDomainModel() {
		return fDomainModel;
	}

	public String getID() {
		return fID;
	}

	/**
	 * Managers created by getMXSDProviderManager keep a null ID; the extensions helper sets it
	 * from the element's "id" attribute.
	 */
	public void setID(String id) {
		fID = id;
	}

	public IMXSDNameCommandProvider getNameCommandProvider() {
		return fNameCommandProvider;
	}

	/**
	 * Like the other setters, this initializes a non-null provider before storing it.
	 */
	public void setNameCommandProvider(IMXSDNameCommandProvider pasteCommandProvider) {
		if (pasteCommandProvider != null) {
			pasteCommandProvider.initialize(fDomainModel);
		}
		fNameCommandProvider = pasteCommandProvider;
	}
}
