/*
 * Loads and saves a message collection as XMI, treating the first root as an MRMsgCollection.
 * Before a save in sparse mode, which is the default, doSave strips from the collection each
 * MRBase object that holds no data. shouldRemoveEObject judges that emptiness, with MSDFilter
 * naming the references to ignore, and any MRBase that a message uses as its definition is kept.
 * Loading first adds a catch-all adapter factory to the resource set when no schema location
 * resolver adapter is present, then defers to the XMI loader.
 */
package com.ibm.etools.msg.msgmodel.resource.msd;

import com.ibm.etools.msg.coremodel.MRBase;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.helpers.EMFUtilBase;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.util.XSDSchemaLocationResolver;

public class MSDResourceImpl extends XMIResourceImpl {

    public static final String copyright = "Licensed Material - Property of Acme "
        + "5724-E11, 5724-E26 "
        + "(c)Copyright Acme Ltd. " + "2002, 2006 - All Rights Reserved. "
        + "US Government Users Restricted Rights - Use,"
        + "duplication or disclosure restricted by GSA ADP Schedule "
        + "Contract with Acme Ltd.";

    final static MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(
        MSDResourceImpl.class, "WBIMessageModel");

    public MSDResourceImpl() {
        super();
        tc.entry("MSDResourceImpl");
        // Both constructors turn on modification tracking, so edits to the contents mark the
        // resource as modified.
        setTrackingModification(true);
        tc.exit("MSDResourceImpl");
    }

    public MSDResourceImpl(URI uri) {
        super(uri);
        tc.entry("MSDResourceImpl", new Object[] { uri });
        setTrackingModification(true);
        tc.exit("MSDResourceImpl");
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl#doLoad(java.io.InputStream,
     *      java.util.Map)
     */
    public void doLoad(InputStream inputStream, Map options) throws IOException {
        tc.entry("doLoad", new Object[] { inputStream, options });
        /*
         * When no schema location resolver adapter is on the resource set, register an
         * adapter factory whose adapters do no reference resolution.
         */
        EList adapters = getResourceSet().eAdapters();
        if (EcoreUtil.getAdapter(adapters, XSDSchemaLocationResolver.class) == null) {
            /*
             * only if the adapter isn't already there, add it
             */
            getResourceSet().getAdapterFactories().add(new AdapterFactoryImpl() {
                // Answering true for every type makes this factory a candidate for any adapter
                // request, and each adapter it makes ignores setTarget, so it never records the
                // notifier it is attached to.
                public boolean isFactoryForType(Object object) {
                    return true;
                }

                public Adapter adaptNew(Notifier target, Object type) {
                    return new AdapterImpl() {
                        public void setTarget(Notifier newTarget) {

                        }
                    };
                }
            });
        }
        try {
            super.doLoad(inputStream, options);
        } catch (IOException iOException) {
            tc.exit("doLoad", iOException);
            throw iOException;
        }
        tc.exit("doLoad");
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl#doSave(java.io.OutputStream,
     *      java.util.Map)
     */
    public void doSave(OutputStream outputStream, Map options) throws IOException {
        tc.entry("doSave", new Object[] { outputStream, options });
        MRMsgCollection msgCollection = getMRMsgCollection();
        // Stripping changes the in-memory collection itself, so the removed objects are also gone
        // from the model after the save; with sparse off, or with an empty resource, the contents
        // are saved unchanged.
        if (isSparse() && msgCollection != null) {
            removeMRBaseObjects(msgCollection);
        }
        super.doSave(outputStream, options);
        tc.exit("doSave");
    }

    private void removeMRBaseObjects(MRMsgCollection msgCollection) {
        tc.entry("removeMRBaseObjects", new Object[] { msgCollection });
        // Candidates are gathered first and removed in one removeAll after both loops, so the
        // mrObject list is not changed while it is being iterated.
        List removeList = new ArrayList();

        for (Iterator iter = msgCollection.getMrObject().iterator(); iter.hasNext();) {
            MRBase element = (MRBase) iter.next();
            if (shouldRemoveEObject(element)) {
                removeList.add(element);
            }
        }

        /*
         * We need to remove all the MRBase objects from the list that are referenced by a MRMessage
         */
        for (Iterator iter = msgCollection.getMRMessage().iterator(); iter.hasNext();) {
            MRMessage msg = (MRMessage) iter.next();
            // Each message's definition is taken off the candidate list, so it survives even when
            // it holds no data; removing an object that is not in the list does nothing.
            removeList.remove(msg.getMessageDefinition());
        }
        msgCollection.getMrObject().removeAll(removeList);
        tc.exit("removeMRBaseObjects");
    }

    private boolean shouldRemoveEObject(EObject eObject) {
        tc.entry("shouldRemoveEObject", new Object[] { eObject });
        // Only single-valued attributes count: any one that is set makes the object stay at once,
        // while many-valued attributes are ignored.
        for (Iterator iter = eObject.eClass().getEAllAttributes().iterator(); iter.hasNext();) {
            EAttribute eAtt = (EAttribute) iter.next();
            if (!eAtt.isMany()) {
                if (eObject.eIsSet(eAtt)) {
                    tc.exit("shouldRemoveEObject", new Boolean(false));
                    return false;
                }
            }
        }

        for (Iterator iter = eObject.eClass().getEAllReferences().iterator(); iter.hasNext();) {
            EReference eRef = (EReference) iter.next();
            // References named by MSDFilter are skipped, so an MRBase whose only value is its
            // schemaObject reference still counts as empty and the method returns true.
            if (!MSDFilter.getInstance().filterReference(eObject, eRef)) {
                if (eObject.eIsSet(eRef)) {
                    tc.exit("shouldRemoveEObject", new Boolean(false));
                    return false;
                }
            }
        }
        tc.exit("shouldRemoveEObject", new Boolean(true));
        return true;
    }

    public MRMsgCollection getMRMsgCollection() {
        tc.entry("getMRMsgCollection");
        // Only the first root is examined and it is cast directly, so a first root of another type
        // raises ClassCastException; an empty resource gives null.
        if (!getContents().isEmpty()) {
            MRMsgCollection mrCol = (MRMsgCollection) getContents().get(0);
            tc.exit("getMRMsgCollection", mrCol);
            return mrCol;
        }
        tc.exit("getMRMsgCollection");
        return null;
    }

    /**
     * Defaults to true, so saves strip empty MRBase objects unless setSparse(false) is called
     * before saving.
     */
    private boolean fIsSparse = true;

    public void setSparse(boolean sparse) {
        tc.entry("setSparse");
        fIsSparse = sparse;
        tc.exit("setSparse");
    }

    public boolean isSparse() {
        tc.entry("isSparse");
        tc.exit("isSparse", new Boolean(fIsSparse));
        return fIsSparse;
    }

    protected XSDFactory fXSDFactory = EMFUtilBase.getXSDFactory();

}
