/*
 * Supplies the rows of the certificate table: given a container as viewer input, it returns the
 * container's certificate items as an array, one item per row.
 */
package com.ibm.etools.rdz.client.certificates.dialogs;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class ClientCertificatesContentProvider implements IStructuredContentProvider{

	public ClientCertificatesContentProvider() {
		super();
	}


	@Override
	public Object[] getElements(Object inputElement) {
		
		Object[] cciListObject = null;
		
		// Any other input, including null, skips this branch and returns null rather than an empty
		// array.
		if (inputElement instanceof ClientCertificatesContainer) {
			
			ClientCertificatesContainer clientCertificateContainer = (ClientCertificatesContainer)inputElement;
			List<ClientCertificateItem> cciList = clientCertificateContainer.getCertificateItemsList();
			
			// A missing list is treated as empty, so the viewer gets a zero-length array instead
			// of null.
			if(cciList == null) {
				cciList = new ArrayList<ClientCertificateItem>();
			}
			cciListObject = cciList.toArray(new ClientCertificateItem[cciList.size()]);
		}
		return cciListObject;
	}

	/**
	 * No resources are held, so there is nothing to release.
	 */
	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

}
