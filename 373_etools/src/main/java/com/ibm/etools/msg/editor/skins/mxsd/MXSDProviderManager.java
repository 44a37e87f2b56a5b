package com.ibm.etools.msg.editor.skins.mxsd;

import com.ibm.etools.msg.editor.model.MXSDDomainModel;

import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xsd.XSDSchema;

/**
 * Holds one provider per editor concern, each initialized with the domain model before use; stored
 * as an EMF adapter on the root schema so one instance is shared per schema.
 */
public class MXSDProviderManager extends AdapterImpl {

    private IMXSDTextProvider fTextProvider;

    /**
     * Created with the model in the constructor and never replaced, unlike the other providers
     * which go through setters.
     */
    private MXSDTextProvider fTableTextProvider;

    private IMXSDImageProvider        fImageProvider;
    private IMXSDChildrenProvider     fChildrenProvider;
    private IMXSDAddCommandProvider   fAddCommandProvider;
    private IMXSDDeleteCommandProvider    fDeleteCommandProvider;
    private IMXSDPasteCommandProvider     fPasteCommandProvider;
    private IMXSDNameCommandProvider      fNameCommandProvider;
    private MXSDDomainModel           fDomainModel;
    private String                    fID;

    // Lazily resolved class object used as the adapter type key
    static Class managerClass;

    /**
     * fDomainModel must be assigned first, because every setter below passes it to the provider's
     * initialize().
     */
    public MXSDProviderManager(MXSDDomainModel aModel) {
        fDomainModel = aModel;
        fTableTextProvider = new MXSDTextProvider(aModel);
        setTextProvider            ( new MXSDTextProvider()  );
        setImageProvider           ( new MXSDImageProvider()    );
        setChildrenProvider        ( new MXSDChildrenProvider() );
        setAddCommandProvider      ( new MXSDAddCommandProvider() );
        setDeleteCommandProvider   ( new MXSDDeleteCommandProvider() );        
        setPasteCommandProvider    ( new MXSDPasteCommandProvider() );
        setNameCommandProvider     ( new MXSDNameCommandProvider() );
    }

    /**
     * Retrieves the {@link MXSDProviderManager} as an adapter on the given
     * model's root schema, creating and attaching one if none exists.
     * <p>
     * To install a different manager, call
     * {@link #setMXSDProviderManager(MXSDProviderManager)} with that instance.
     * </p>
     * 
     * @param model
     * @return The adapter attached to the root schema's eAdapters(); never
     *         <code>null</code>.
     */
    public static MXSDProviderManager getMXSDProviderManager(
            MXSDDomainModel model) {
        if (model != null) {
            // The registered adapter lookup matches by isAdapterForType, so any subclass instance
            // attached to the schema is also returned here.
            MXSDProviderManager manager = (MXSDProviderManager) EcoreUtil
                    .getRegisteredAdapter(model.getRootSchema(), 
                                          ( managerClass == null ?
                                            ( managerClass = classForName("com.ibm.etools.msg.editor.skins.mxsd.MXSDProviderManager") ) :
                                            managerClass ) );
            // First call for a schema attaches a new default manager; later calls return that same
            // instance.
            if (manager == null) {
                manager = new MXSDProviderManager(model);
                model.getRootSchema().eAdapters().add(manager);
            }
            return manager;
        }
        // A null model has no root schema to attach to, so it is rejected rather than returning
        // null.
        throw new IllegalArgumentException();
    }

    /**
     * Installs the given manager as an adapter on the root schema of its
     * domain model, replacing any existing one.
     * 
     * @param manager
     * @return The existing adapter that was attached to the current schema's
     *         eAdapters(); Can be <code>null</code>,
     */
    public static MXSDProviderManager setMXSDProviderManager(
            MXSDProviderManager manager) {
        if (manager != null) {
            XSDSchema schema = manager.getDomainModel().getRootSchema();
            // Looked up before adding so the new manager replaces the old one instead of sitting
            // beside it; the lookup would otherwise keep finding the earlier one.
            MXSDProviderManager existing = getRegisteredManager(schema);
            if (existing != null) {
                schema.eAdapters().remove(existing);
            }
            schema.eAdapters().add(manager);
            return existing;
        }
        throw new IllegalArgumentException();
    }

    /**
     * Matches when the key class is this class or any supertype, since isInstance is used rather
     * than equality.
     */
    public boolean isAdapterForType(Object aType) {
        return aType instanceof Class
                && ((Class) aType).isInstance(this);
    }
    
    public IMXSDTextProvider getTextProvider() {
        return fTextProvider;
    }

    /**
     * A null provider is stored without initialization, leaving this concern unset.
     */
    public void setTextProvider(IMXSDTextProvider theProvider) {
        if (theProvider != null) {
            theProvider.initialize(fDomainModel);
        }
        fTextProvider = theProvider;
    }
    
    public MXSDTextProvider getTableTextProvider() {
        return fTableTextProvider;
    }

    /**
     * @return the imageProvider
     */
    public IMXSDImageProvider getImageProvider() {
        return fImageProvider;
    }

    /**
     * @param imageProvider
     *            the imageProvider to set
     */
    public void setImageProvider(IMXSDImageProvider imageProvider) {
        if (imageProvider != null) {
            imageProvider.initialize(fDomainModel);
        }
        fImageProvider = imageProvider;
    }

    /**
     * @return the childrenProvider
     */
    public IMXSDChildrenProvider getChildrenProvider() {
        return fChildrenProvider;
    }

    /**
     * @param childrenProvider
     *            the childrenProvider to set
     */
    public void setChildrenProvider(IMXSDChildrenProvider childrenProvider) {
        // References are always excluded here, including for providers supplied through
        // extensions.
        if (childrenProvider != null) {
            childrenProvider.initialize(fDomainModel);
            childrenProvider.setIncludeReferences(false);
        }
        fChildrenProvider = childrenProvider;
    }
    
    /**
     * @return the addCommandProvider
     */
    public IMXSDAddCommandProvider getAddCommandProvider() {
        return fAddCommandProvider;
    }

    public void setAddCommandProvider( IMXSDAddCommandProvider addCommandProvider ) {
        if ( addCommandProvider != null ) {
        	addCommandProvider.initialize( fDomainModel );
        }
        fAddCommandProvider = addCommandProvider;
    }


    /**
     * @return the deleteCommandProvider
     */
     public IMXSDDeleteCommandProvider getDeleteCommandProvider() {
        return fDeleteCommandProvider;
    }

    public void setDeleteCommandProvider( IMXSDDeleteCommandProvider deleteCommandProvider ) {
        if ( deleteCommandProvider != null ) {
        	deleteCommandProvider.initialize( fDomainModel );
        }
        fDeleteCommandProvider = deleteCommandProvider;
    }

    /**
     * @return the pasteCommandProvider
     */
    public IMXSDPasteCommandProvider getPasteCommandProvider() {
        return fPasteCommandProvider;
    }

    public void setPasteCommandProvider( IMXSDPasteCommandProvider pasteCommandProvider ) {
        if ( pasteCommandProvider != null ) {
        	pasteCommandProvider.initialize( fDomainModel );
        }
        fPasteCommandProvider = pasteCommandProvider;
    }

    /**
     * @return the domainModel
     */
    public MXSDDomainModel getDomainModel() {
        return fDomainModel;
    }
    
    /**
	 * @return the fID
	 */
	public String getID() {
		return fID;
	}

	/**
	 * @param fid The fID to set.
	 */
	public void setID(String fid) {
		fID = fid;
	}

    /**
     * @return the nameProvider
     */
    public IMXSDNameCommandProvider getNameCommandProvider() {
        return fNameCommandProvider;
    }

    /**
     * @param nameProvider the nameProvider to set
     */
    public void setNameCommandProvider(IMXSDNameCommandProvider nameProvider) {
        if ( nameProvider != null ) {
        	nameProvider.initialize( fDomainModel );
        }
        fNameCommandProvider = nameProvider;
    }

    /**
     * A missing class is rethrown as an Error, so callers see it unchecked.
     */
    static Class classForName(String className) {
        try {
            return Class.forName( className ); // ibm-suppress : This is a false positive on the use of the Class.forName() method.
        } 
        catch (ClassNotFoundException exc) {
            throw new NoClassDefFoundError(exc.getMessage());
        }
    }
    
    private static MXSDProviderManager getRegisteredManager(XSDSchema schema) {
        // Caches the class in managerClass on first use; the check and assignment are not
        // synchronized, but any thread resolves the same class.
        return (MXSDProviderManager) EcoreUtil.getRegisteredAdapter(schema, 
                                            ( managerClass == null ? 
                                              ( managerClass = classForName("com.ibm.etools.msg.editor.skins.mxsd.MXSDProviderManager") ):
                                              managerClass ));
    }

}
