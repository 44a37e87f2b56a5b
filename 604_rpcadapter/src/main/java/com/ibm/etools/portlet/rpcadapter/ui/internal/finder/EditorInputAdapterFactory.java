/*
 * Adapts a finder WSInfo entry to an editor input on its project's RPC adapter configuration file,
 * so the entry can be opened in an editor. Any other element, or any other adapter type, yields
 * null.
 */
package com.ibm.etools.portlet.rpcadapter.ui.internal.finder;

import com.ibm.ccl.ws.finder.core.WSInfo;
import com.ibm.etools.webtools.rpcadapter.core.model.Service;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class EditorInputAdapterFactory implements IAdapterFactory {
	public Object getAdapter(Object element, Class adapterType) {
		if (element instanceof WSInfo) {
			WSInfo info = (WSInfo)element;			
			if (adapterType == IEditorInput.class) {				
				IVirtualComponent vc = ComponentCore.createComponent(info.getProject());
				// The path is resolved against the root folder of the project's virtual component,
				// so it follows the web content root rather than the project root.
				IFile serviceFile = (IFile)vc.getRootFolder().findMember("/WEB-INF/RpcAdapterConfig.xml").getUnderlyingResource(); //$NON-NLS-1$									
				return new FileEditorInput(serviceFile);				
			}
			
		}		
		return null;
	}

	public Class[] getAdapterList() {
		return new Class[] {Service.class, IEditorInput.class};
	}
}
