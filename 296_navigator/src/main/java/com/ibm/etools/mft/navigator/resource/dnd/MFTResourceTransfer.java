/*
 * Carries drag-and-drop selections as bytes under a format registered once per class load.
 * javaToNative takes an Object[]. It keeps instances whose class is exactly FlowNamespace or
 * MessageNamespace, adapts everything else to IResource, and writes an int count followed by one
 * record per object. Each record is an int type code and one UTF string. nativeToJava reads the
 * records back through readObject, which rebuilds workspace handles, FlowNamespace or ESQLModule
 * objects. It returns an IResource[] when every record is a resource and a plain Object[]
 * otherwise.
 */
package com.ibm.etools.mft.navigator.resource.dnd;

import com.ibm.etools.mft.navigator.resource.element.ESQLFile;
import com.ibm.etools.mft.navigator.resource.element.ESQLModule;
import com.ibm.etools.mft.navigator.resource.element.FlowNamespace;
import com.ibm.etools.mft.navigator.resource.factory.ResourceFlowFactory;
import com.ibm.etools.mft.navigator.utils.NavigatorUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.dnd.ByteArrayTransfer;
import org.eclipse.swt.dnd.TransferData;

/**
 * Transfers resources, flow namespaces and ESQL modules between widgets
 * participating in a drag and drop operation.
 */
public class MFTResourceTransfer extends ByteArrayTransfer {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";    
	
	/**
	 * The unique instance of this class.
	 */
	private static final MFTResourceTransfer instance = new MFTResourceTransfer();

    /**
     * Record type codes for non-resource objects. They sit in the same int slot as
     * IResource.getType() values, so they must stay distinct from those constants for readObject's
     * switch.
     */
    private static final int FLOW_NAMESPACE = 0x10;
	
    private static final int FLOW_ESQL_MODULE = 0x40;
    
	/**
	 * Separates the fields packed into one UTF string. readObject splits on it, so a field
	 * containing this character would be split at the wrong place.
	 */
	private static final String OBJECT_TOKEN = "*"; //$NON-NLS-1$

	/**
	 * The current time makes the name, and therefore the registered id, differ from one class load
	 * to the next. Data offered under a name from another load does not match this format.
	 */
	private static final String TYPE_NAME = "mftresource-transfer-format:" //$NON-NLS-1$ 
			+ System.currentTimeMillis();
	
	private static final int TYPEID = registerType(TYPE_NAME);

	private IWorkspace workspace;

	/*
	 * Private constructor.
	 */
    private MFTResourceTransfer() {
		// The workspace is captured once; readObject uses its root to create file, folder and
		// project handles.
		workspace = ResourcesPlugin.getWorkspace();
	}

	/*
	 * Returns the singleton instance.
	 */
	public static MFTResourceTransfer getInstance() {
        return instance;
	}
	/**
	 * The <code>MFTResourceTransfer</code> implementation of this
	 * <code>Transfer</code> method. Return the registered type ids
	 * @see Transfer#getTypeIds	 
	 */
	protected int[] getTypeIds() {
		return new int[] {TYPEID};
	}
	/*
	 * @see Transfer#getTypeNames
	 */
	protected String[] getTypeNames() {
		return new String[] {TYPE_NAME};
	}

    protected void javaToNative(Object object, TransferData transferData) {
		// Any input other than an Object[] writes nothing.
		if ( !(object instanceof Object []) )
			return;
		Object []  resources = (Object[])object;
		// test type of resources 
		Object[] objToWrite = new Object[resources.length];
		for (int i = 0; i < objToWrite.length; i++) {
			
			// An exact class comparison, so subclasses of FlowNamespace or MessageNamespace are
			// not kept here and go through adaptation instead.
			if (resources[i].getClass().equals(flowNamespaceClass != null ? flowNamespaceClass
					: (flowNamespaceClass = classForName("com.ibm.etools.mft.navigator.resource.element.FlowNamespace")))) {
					objToWrite[i] = resources[i];
			
			} else if (resources[i].getClass().equals(
					messageNamespaceClass != null ? messageNamespaceClass
							: (messageNamespaceClass = classForName("com.ibm.etools.mft.navigator.resource.element.MessageNamespace")))) {
					objToWrite[i] = resources[i];
			} else {
				// If any single element fails to adapt to an IResource, the method returns and
				// nothing at all is written for the drag.
				objToWrite[i] = NavigatorUtils.getAdaptedResource(resources[i]);
				if (! (objToWrite[i] instanceof IResource)) {
					return;
				}
			}			
		}
		int count = objToWrite.length;
		try {
			// write data to a byte array and then ask super to convert to pMedium
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			DataOutputStream dataOut = new DataOutputStream(out);			
			// write the number of resources
			dataOut.writeInt(count);
			for (int i = 0; i < objToWrite.length; i++) {
				writeObject(dataOut, objToWrite[i]);
			}
			dataOut.close();
			out.close();			
			byte[] buffer = out.toByteArray();
			// The superclass wraps the byte array into the platform transfer data.
			super.javaToNative(buffer, transferData);	
		} 	catch (IOException e) {
		}
    }
    
	public Object nativeToJava(TransferData transferData) {
		// The superclass returns null when no data in this format is available.
		byte[] buffer = (byte[])super.nativeToJava(transferData);
		if (buffer == null) {
			return null;
		}
		DataInputStream dataIn = new DataInputStream(new ByteArrayInputStream(buffer));
		try {
			int count = dataIn.readInt();
			Object[] toRead = new Object[count];
			// Starts true and is ANDed for each element. For example, [file, folder] gives an
			// IResource[], while [file, FlowNamespace] gives the plain Object[].
			boolean readIResources = true;
			for (int i = 0; i < toRead.length; i++) {
				toRead[i] = readObject(dataIn);
				readIResources = readIResources && (toRead[i] instanceof IResource);
			}
			if (readIResources) {
				IResource[] resources = new IResource[toRead.length];
				for (int i = 0; i < toRead.length; i++) {
					resources[i] = (IResource)toRead[i];
				}
				return resources;
			}
			return toRead;
		} catch (IOException io) {
			return null;
		}
	}
	
	private Object readObject(DataInputStream dataIn) throws IOException {
		int type = dataIn.readInt();
		// The path string is read for every record before the type is dispatched, matching
		// writeObject's order.
		String path = dataIn.readUTF();
		switch (type) {
			case IResource.FILE :
				return workspace.getRoot().getFile(new Path(path));
				
			case IResource.FOLDER :
				return workspace.getRoot().getFolder(new Path(path));

			case IResource.PROJECT :
				return workspace.getRoot().getProject(path);			
				
            case FLOW_NAMESPACE :
            {
				// The string has the form resource path*namespace text. For example, /P*a.b yields
				// project P and namespace a.b; only the first path segment is used.
				StringTokenizer tok = new StringTokenizer(path, OBJECT_TOKEN);
				String fileName = tok.nextToken();
				IPath filePath = new Path(fileName);
            	String namespace = tok.nextToken();
				IResource resource = workspace.getRoot().getProject(filePath.segment(0));
				return new FlowNamespace((IProject)resource, namespace);
            }
				
            // The string has the form file path*module name*module type. A type field that is not
            // numeric falls back to 0.
            case FLOW_ESQL_MODULE :
            {
                StringTokenizer tok = new StringTokenizer(path, OBJECT_TOKEN);
                String fileName = tok.nextToken();
                IPath filePath = new Path(fileName);
                String esqlModuleName = tok.nextToken();
                int esqlModuleType;
                try {
                    esqlModuleType = Integer.valueOf(tok.nextToken()).intValue();
                } catch (NumberFormatException e) {
                    esqlModuleType = 0;
                }
                
                IFile file = workspace.getRoot().getFile(filePath);
                // Get the flow namespace parent
				ResourceFlowFactory flowFactory = new ResourceFlowFactory();
				// The ESQL module is rebuilt only under a FlowNamespace parent. Otherwise the
				// IOException reaches nativeToJava, which returns null for the whole transfer.
				Object parent = flowFactory.getResourceParent(file);
				if (parent instanceof FlowNamespace) {
					ESQLFile esqlFile = new ESQLFile(file, (FlowNamespace)parent);
					return new ESQLModule(esqlModuleName, esqlFile, esqlModuleType);
				}
				throw new IOException();
            }
				
			default :
				// Assert.isTrue(false) throws, so an unknown type code fails the read instead of
				// reaching the return.
				Assert.isTrue(false, "Unknown resource type in ResourceTransfer.readResource"); //$NON-NLS-1$
				return null;
		}
	}
	
	private void writeObject(DataOutputStream dataOut, Object object)
		throws IOException {
		if (object instanceof IResource) {
			// A workspace resource is written as its type constant and its full path, which
			// readObject turns back into a handle on the workspace root.
			dataOut.writeInt(((IResource) object).getType());
			dataOut.writeUTF(((IResource) object).getFullPath().toString());
		} else if (object instanceof FlowNamespace) {
		    dataOut.writeInt(FLOW_NAMESPACE);
            FlowNamespace flowNs = (FlowNamespace) object;
			// The namespace is written as the full path of its adapted resource plus the separator
			// and its text. A missing resource throws IOException, which javaToNative catches, so
			// no data is written.
			IResource resource = getAdaptedResource(flowNs);
			if (resource == null) {
				throw new IOException();
		
			} 
			String path = resource.getFullPath().toString();
			path += OBJECT_TOKEN + flowNs.getText();
			dataOut.writeUTF(path);
        } else if (object instanceof ESQLModule) {
            dataOut.writeInt(FLOW_ESQL_MODULE);
            ESQLModule esql = (ESQLModule) object;
            // The module is located through its parent's resource path, followed by the module
            // text and its type number.
            IResource resource = getAdaptedResource(esql.getParent());
			if (resource == null) {
				throw new IOException();
		
			} 
			String path = resource.getFullPath().toString();
			path += OBJECT_TOKEN + esql.getText();
            path += OBJECT_TOKEN + esql.getType();
			dataOut.writeUTF(path);
        }
	}
	
	/**
	 * Returns null for objects that are not adaptable or that have no IResource adapter.
	 */
	private static IResource getAdaptedResource(Object object) {
		if (! (object instanceof IAdaptable)) {
			return null;
		}
		IAdaptable adaptable = (IAdaptable) object;
		Object adapter =
			adaptable.getAdapter(
					iResourceClass != null
					? iResourceClass
					: (iResourceClass = classForName("org.eclipse.core.resources.IResource")));

		return (IResource) adapter;		
	}
	/**
	 * Loads the named class, failing with a NoClassDefFoundError if it is missing.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

    /**
     * Class objects are looked up by name on first use and then cached, so each name is resolved
     * only once while its field stays set.
     */
    static Class flowNamespaceClass;
    static Class messageNamespaceClass;
	static Class iResourceClass;
}
