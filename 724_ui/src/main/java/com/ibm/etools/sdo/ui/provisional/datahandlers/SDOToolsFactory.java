package com.ibm.etools.sdo.ui.provisional.datahandlers;

import com.ibm.etools.sdo.ui.internal.SDOUiPlugin;
import com.ibm.websphere.sdo.datahandlers.SDOCommonFactory;

import java.io.IOException;

import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * This is the tools specific interface for the SDO data handler factory.
 */
public interface SDOToolsFactory extends SDOCommonFactory {
    /**
     * Factory id, built from the plugin id.
     */
    public final static String ID = SDOUiPlugin.getPluginID() + ".SDOFactory"; //$NON-NLS-1$
    /**
     * Values for getAction and setAction; the interface sets no default and does not check other
     * strings.
     */
    public final static String ACTION_FILL = "FILL"; //$NON-NLS-1$
    public final static String ACTION_CREATE = "CREATE"; //$NON-NLS-1$
    public final static String ACTION_NONE = "NONE"; //$NON-NLS-1$
    
	public String getAction();
	public void setAction(String action);
	
    public void clearModel();
    public Object createDefaultDataListMetaDataModel();
    public Object createDefaultDataObjectMetaDataModel();
    public void saveMetaData( Object model, org.eclipse.emf.common.util.URI uri ) throws IOException;
    /**
     * The helper supplies the model-specific save work and holds the wizard model it saves.
     */
    public IRunnableWithProgress getSaveOperation( final SaveHelper helper );
    public void setProject( org.eclipse.core.resources.IProject project );

    /**
     * Failures surface as MediatorException, which may wrap the underlying exception.
     */
    public org.eclipse.emf.ecore.EClass createModel()
        throws com.ibm.etools.sdo.ui.provisional.datahandlers.MediatorException;

    /**
     * returns the appropriate data object model (DataObject or ListDataObject)
     */
    public org.eclipse.emf.ecore.EClass getModel()
        throws com.ibm.etools.sdo.ui.provisional.datahandlers.MediatorException;

    /**
     * returns the root data object model (DataObject)
     */
    public org.eclipse.emf.ecore.EClass getRootModel()
        throws com.ibm.etools.sdo.ui.provisional.datahandlers.MediatorException;
    
    public String getAdapterID();
}
