/*
 * Reloads database objects from their live catalog: the refresh override walks the given array and
 * refreshes each element that is an ICatalogObject.
 */
package com.ibm.etools.mft.rdb.wizards.rdbimport;

import com.ibm.datatools.internal.core.util.DatabaseREProvider;

import org.eclipse.datatools.connectivity.sqm.core.rte.ICatalogObject;
import org.eclipse.emf.ecore.EObject;

public class DatabaseReverseEngineeringProvider extends DatabaseREProvider {

	public DatabaseReverseEngineeringProvider() {
		super();
	}

	/* (non-Javadoc)
	 * @see com.ibm.datatools.internal.core.util.DatabaseREProvider#refresh(org.eclipse.emf.ecore.EObject[])
	 */
	protected void refresh(EObject[] eObjects) {
		// Any Throwable from a refresh ends the whole loop silently, so the objects after the
		// failing one are not refreshed.
		try {
			EObject eObject;
			for(int i=0;i<eObjects.length; i++){
				eObject = eObjects[i];
				// Other EObjects are skipped.
				if(eObject instanceof ICatalogObject)
					((ICatalogObject) eObject).refresh();
			}
		} catch(Throwable t){
			// do nothing if the refresh does not work
		}

	}

}
