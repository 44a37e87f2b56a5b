/*
 * Provides an XMI resource for mapping files that uses IDs and saves in UTF-8 with xmi:type
 * written. It makes sure every TransformStatement attached to it carries an ID. If a statement's
 * own statement id is set and non-empty, that becomes its resource ID. Otherwise a fresh
 * TransformStatement_n ID is generated and copied back into the statement.
 */
package com.ibm.etools.mft.esql;

import com.ibm.etools.mft.model.mfmap.TransformStatement;

import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

public class MfmapResourceImpl extends XMIResourceImpl {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$


	/**
	 * The ID maps are fetched up front so they exist before any object is attached, because
	 * assignID reads the ID-to-object map.
	 */
	public MfmapResourceImpl(URI uri) {
		super(uri);
		getEObjectToIDMap();
		getIDToEObjectMap();
		initDefaultSaveOptions();
	}

	/**
	 * Use IDs
	 */
	protected boolean useIDs() {
		return true;
	}

	/**
	 * Attach TransformStatement to resource
	 */
	public void attached(EObject object) {
		if (object instanceof TransformStatement ) {
			TransformStatement ts = (TransformStatement) object;
			String id = getID(object);
			boolean isID = false;
			boolean isTSID = false;

			if (id == null || id.equals("")) { //$NON-NLS-1$
				isID = false;
			}

			if (ts.isSetStatementId() && !"".equals(ts.getStatementId())) { //$NON-NLS-1$
				isTSID = true;
			}

			if (isTSID) {
				if (!isID) {
					setID(ts, ts.getStatementId());
				}
			} else {
				if (!isID) {
					id = assignID(ts);
				}
				ts.setStatementId(id);
			}			

		}
		super.attached(object);
	}

	/**
	 * Assign ID to TransformStatement object.
	 */
	protected String assignID(EObject eObject) {
		if (!(eObject instanceof TransformStatement )) {
			return ""; //$NON-NLS-1$
		}

		// Tries TransformStatement_1, _2 and onward, taking the first one not already in the ID
		// map; if _1 and _2 are taken, the statement gets TransformStatement_3. Objects that are
		// not statements get an empty string and no ID.
		int index = 1;
		String prefix = "TransformStatement_"; //$NON-NLS-1$
		String id  = prefix + index++;

		while (getIDToEObjectMap().containsKey(id)) {
			id = prefix + index++;
		}
		setID(eObject, id);
		return id;
	}
	
	protected Map initDefaultSaveOptions() {
		defaultSaveOptions = getDefaultSaveOptions();
		defaultSaveOptions.put(XMLResource.OPTION_ENCODING, "UTF-8"); //$NON-NLS-1$
		defaultSaveOptions.put(XMIResourceImpl.OPTION_USE_XMI_TYPE, Boolean.TRUE);
		return defaultSaveOptions;
	}
}
