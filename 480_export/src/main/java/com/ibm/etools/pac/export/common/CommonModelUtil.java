/*
 * Reads and writes the library name held in the PacNamespace attached to model entities. Data
 * elements, units and aggregates keep it on their matching Pac extension, while structured
 * language entities and reports hold it directly; both methods test these kinds in the same order.
 * setNamespace also records the target library as generation parameter and creates the namespace
 * when missing. saveResource writes an entity to a location, printing IO failures instead of
 * throwing them.
 */
package com.ibm.etools.pac.export.common;

import com.ibm.pdp.mdl.kernel.DataAggregate;
import com.ibm.pdp.mdl.kernel.DataElement;
import com.ibm.pdp.mdl.kernel.DataUnit;
import com.ibm.pdp.mdl.kernel.RadicalEntity;
import com.ibm.pdp.mdl.pacbase.PacDataAggregate;
import com.ibm.pdp.mdl.pacbase.PacDataElement;
import com.ibm.pdp.mdl.pacbase.PacDataUnit;
import com.ibm.pdp.mdl.pacbase.PacLibrary;
import com.ibm.pdp.mdl.pacbase.PacNamespace;
import com.ibm.pdp.mdl.pacbase.PacReport;
import com.ibm.pdp.mdl.pacbase.PacStructuredLanguageEntity;
import com.ibm.pdp.mdl.pacbase.PacbaseFactory;

import java.io.IOException;

import org.eclipse.emf.common.util.EList;

public class CommonModelUtil {

	/**
	 * Returns the library name from the first matching extension whose namespace is set; an
	 * extension with a null namespace is passed over and the scan continues. Null comes back for
	 * other entity kinds, for an empty extension list, or when every namespace is null.
	 */
	public static String getNamespace(RadicalEntity radicalEntity) {
		if (radicalEntity instanceof DataElement) {
			EList<?> extensions = ((DataElement) radicalEntity).getExtensions();
			for (int i = 0; i < extensions.size(); i++) {
				Object object = extensions.get(i);
				if (object instanceof PacDataElement) {
					PacNamespace namespace = ((PacDataElement) object).getNamespace();
					if (namespace != null) {
						return namespace.getLibraryName();
					}
				}
			}
		}
		if (radicalEntity instanceof DataUnit) {
			EList<?> extensions = ((DataUnit) radicalEntity).getExtensions();
			for (int i = 0; i < extensions.size(); i++) {
				Object object = extensions.get(i);
				if (object instanceof PacDataUnit) {
					PacNamespace namespace = ((PacDataUnit) object).getNamespace();
					if (namespace != null) {
						return namespace.getLibraryName();
					}
				}
			}
		}
		if (radicalEntity instanceof DataAggregate) {
			EList<?> extensions = ((DataAggregate) radicalEntity).getExtensions();
			for (int i = 0; i < extensions.size(); i++) {
				Object object = extensions.get(i);
				if (object instanceof PacDataAggregate) {
					PacNamespace namespace = ((PacDataAggregate) object).getNamespace();
					if (namespace != null) {
						return namespace.getLibraryName();
					}
				}
			}
		}
		if (radicalEntity instanceof PacStructuredLanguageEntity) {
			PacStructuredLanguageEntity sle = (PacStructuredLanguageEntity) radicalEntity;
			PacNamespace namespace = sle.getNamespace();
			if (namespace != null) {
				return namespace.getLibraryName();
			}
		}
		if (radicalEntity instanceof PacReport) {
			PacReport sle = (PacReport) radicalEntity;
			PacNamespace namespace = sle.getNamespace();
			if (namespace != null) {
				return namespace.getLibraryName();
			}
		}

		return null;
	}

	/**
	 * For extension-based kinds, only the first extension of the matching Pac type is updated
	 * before returning. The generation parameter is set even when the library is null, a missing
	 * namespace is created, and the library name is written only for a non-null library, so null
	 * leaves an existing name untouched.
	 */
	public static void setNamespace(RadicalEntity radicalEntity, PacLibrary targetLibrary) {
		if (radicalEntity instanceof DataElement) {
			EList<?> extensions = ((DataElement) radicalEntity).getExtensions();
			for (int i = 0; i < extensions.size(); i++) {
				Object object = extensions.get(i);
				if (object instanceof PacDataElement) {
					PacDataElement de = (PacDataElement) object;
					de.setGenerationParameter(targetLibrary);
					PacNamespace namespace = de.getNamespace();
					if (namespace == null) {
						namespace = PacbaseFactory.eINSTANCE.createPacNamespace();
						((PacDataElement) object).setNamespace(namespace);
					}
					if (targetLibrary != null) {
						namespace.setLibraryName(targetLibrary.getName());
					}
					return;
				}
			}
		}
		if (radicalEntity instanceof DataUnit) {
			EList<?> extensions = ((DataUnit) radicalEntity).getExtensions();
			for (int i = 0; i < extensions.size(); i++) {
				Object object = extensions.get(i);
				if (object instanceof PacDataUnit) {
					PacDataUnit du = (PacDataUnit) object;
					du.setGenerationParameter(targetLibrary);
					PacNamespace namespace = du.getNamespace();
					if (namespace == null) {
						namespace = PacbaseFactory.eINSTANCE.createPacNamespace();
						((PacDataUnit) object).setNamespace(namespace);
					}
					if (targetLibrary != null) {
						namespace.setLibraryName(targetLibrary.getName());
					}
					return;
				}
			}
		}
		if (radicalEntity instanceof DataAggregate) {
			EList<?> extensions = ((DataAggregate) radicalEntity).getExtensions();
			for (int i = 0; i < extensions.size(); i++) {
				Object object = extensions.get(i);
				if (object instanceof PacDataAggregate) {
					PacDataAggregate da = (PacDataAggregate) object;
					da.setGenerationParameter(targetLibrary);
					PacNamespace namespace = da.getNamespace();
					if (namespace == null) {
						namespace = PacbaseFactory.eINSTANCE.createPacNamespace();
						((PacDataAggregate) object).setNamespace(namespace);
					}
					if (targetLibrary != null) {
						namespace.setLibraryName(targetLibrary.getName());
					}
					return;
				}
			}
		}
		// Here the entity itself holds the namespace and generation parameter, so no extension
		// scan is needed.
		if (radicalEntity instanceof PacStructuredLanguageEntity) {
			PacStructuredLanguageEntity sle = (PacStructuredLanguageEntity) radicalEntity;
			sle.setGenerationParameter(targetLibrary);
			if (sle.getNamespace() == null) {
				sle.setNamespace(PacbaseFactory.eINSTANCE.createPacNamespace());
			}
			if (targetLibrary != null) {
				sle.getNamespace().setLibraryName(targetLibrary.getName());
			}
		}
		if (radicalEntity instanceof PacReport) {
			PacReport sle = (PacReport) radicalEntity;
			sle.setGenerationParameter(targetLibrary);
			if (sle.getNamespace() == null) {
				sle.setNamespace(PacbaseFactory.eINSTANCE.createPacNamespace());
			}
			if (targetLibrary != null) {
				sle.getNamespace().setLibraryName(targetLibrary.getName());
			}
		}
	}

	/**
	 * Delegates to RadicalEntity.save; an IOException is printed to standard output and not
	 * rethrown.
	 */
	public static void saveResource(RadicalEntity radicalEntity, String saveLocation) {
		try {
			radicalEntity.save(saveLocation);
		} catch (IOException ioException) {
			System.out.println("IOException: " + ioException.getMessage());
		}
	}

}
