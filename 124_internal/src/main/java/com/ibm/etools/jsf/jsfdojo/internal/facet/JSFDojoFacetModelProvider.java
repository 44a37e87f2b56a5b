/*
 * Supplies the data model behind the facet install page by inheriting the shared Dojo
 * project-setup model and adding one property that holds the path to a zip archive.
 * getDefaultProperty seeds the inherited setup keys so that a bundled Dojo 1.7 distribution is
 * copied into a "dojo" folder of the project with selective module install, and defers every other
 * key to the parent. Setting the zip property fires a change notification, and validate checks it:
 * the path must be non-empty, end in ".zip", exist on disk, and hold two distinct entries whose
 * names match the library names.
 */
package com.ibm.etools.jsf.jsfdojo.internal.facet;

import com.ibm.etools.jsf.jsfdojo.internal.JsfDojoConstants;
import com.ibm.etools.jsf.jsfdojo.internal.nls.Messages;
import com.ibm.etools.webtools.dojo.core.DojoElement;
import com.ibm.etools.webtools.dojo.core.DojoElementManager;
import com.ibm.etools.webtools.dojo.core.distributions.api.DojoDistribution;
import com.ibm.etools.webtools.dojo.core.distributions.api.DojoDistributionManager;
import com.ibm.etools.webtools.dojo.core.internal.projectsetup.model.ProjectSetupWizardModelProvider;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

/** 
 * This is the model provider for the JSF Dojo facet install page. 
 * 
 * We are reusing the ProjectSetupWizardModelProvider class so we can use the common
 * Dojo installation panel. However we define our own property: JSF_DOJO_ZIP_PROPERTY
 */
public class JSFDojoFacetModelProvider extends ProjectSetupWizardModelProvider {
	/**
	 * Facet id returned as the default for the facet-id key.
	 */
	private static final String DOJO_SERVER_FACES_FACET = "jsf.jsfdojo"; //$NON-NLS-1$
	private static final String DOJO_TYPE = "dojo"; //$NON-NLS-1$

	/* (non-Javadoc)
	 * @see org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider#getPropertyNames()
	 */
	@Override
	public Set getPropertyNames() {
		// Extends the inherited property set so the model recognizes the zip path property as one
		// of its own.
		Set<String> ret = super.getPropertyNames();
		ret.add(JsfDojoConstants.JSF_DOJO_ZIP_PROPERTY);
		return ret;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider#getDefaultProperty(java.lang.String)
	 */
	@Override
	public Object getDefaultProperty(String propertyName) {
		// Keys are matched as literal strings, and any key not listed here falls through to the
		// parent's default at the end.
		if (propertyName.equals("IFacetDataModelProperties.FACET_ID")) { //$NON-NLS-1$
			// The default facet id is jsf.jsfdojo
			return DOJO_SERVER_FACES_FACET;
		} else if (propertyName.equals("ProjectSetupProperties.provided.dojos")) { //$NON-NLS-1$
			// The default provided dojo is 1.7
			DojoDistribution dojoDistribution = DojoDistributionManager.getBestMatchDojoDistribution(
					"1.7", DOJO_TYPE); //$NON-NLS-1$
			// The distribution is looked up by version and type each time this default is
			// requested.
			return dojoDistribution;
		} else if (propertyName.equals("ProjectSetupProperties.deploy.as.part.of.this.project")) { //$NON-NLS-1$
			// Default to using local dojo
			return true;
		} else if (propertyName.equals("ProjectSetupProperties.copy.to.project")) { //$NON-NLS-1$
			// Default to true so that the dojo tooling will copy the dojo contents into the project
			return true;
		} else if (propertyName.equals("ProjectSetupProperties.copy.provided.dojo")){ //$NON-NLS-1$
			// Default to using packaged copy of dojo
			return true;
		} else if (propertyName.equals("ProjectSetupProperties.dojo.target.folder")) { //$NON-NLS-1$
			
			// Default is context root/dojo/ directory
			return "dojo";
		} else if (propertyName.equals("ProjectSetupProperties.is.provided.metadata")) { //$NON-NLS-1$
			return true;
		} else if (propertyName.equals("ProjectSetupProperties.is.on.disk.metadata")) { //$NON-NLS-1$
			return false;
		} else if (propertyName.equals("ProjectSetupProperties.dojo.selective.installation")) { //$NON-NLS-1$
			// The default is to use selective install
			return true;
		} else if (propertyName.equals("ProjectSetupProperties.dojo.modules.installed")) { //$NON-NLS-1$
			// The default module selection is derived from the Dojo root element available to this
			// model, mapped to its included elements.
			DojoElement root = DojoElementManager
					.getAvailableDojoRootElement(model);
			return DojoElementManager.mapIncludedElements(root);
		} else {		
			return super.getDefaultProperty(propertyName);
		}
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider#propertySet(java.lang.String, java.lang.Object)
	 */
	@Override
	public boolean propertySet(String propertyName, Object propertyValue) {
		if (propertyName.equals(JsfDojoConstants.JSF_DOJO_ZIP_PROPERTY)) {
			// Only the zip path gets this extra change notification; every property, including
			// this one, is then handed to the parent.
			model.notifyPropertyChange(JsfDojoConstants.JSF_DOJO_ZIP_PROPERTY, 3);
		}
		return super.propertySet(propertyName, propertyValue);
	}
	
	
	/* (non-Javadoc)
	 * @see org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider#validate(java.lang.String)
	 */
	@Override
	public IStatus validate(String name) {
		if (name.equals(JsfDojoConstants.JSF_DOJO_ZIP_PROPERTY)) {
			// Validation reads the currently stored string, so it checks whatever value was last
			// set on the model.
			String zipname = model.getStringProperty(JsfDojoConstants.JSF_DOJO_ZIP_PROPERTY);
			return isDojoServerFacesZip(zipname);
		} else {
			return super.validate(name);
		}
	}
	
	private IStatus isDojoServerFacesZip(String zipName) {
		
		// Checks run in the order empty, missing, malformed, so only the first failure is
		// reported; for example, an empty path yields the empty-path message without touching the
		// disk.
		if (zipName.length() == 0) {
			return new Status(IStatus.ERROR, "com.ibm.jsf.etools.jsfdojo",
					Messages.JSFDojoFacetWizardPage_12);
		} else if (zipName.length() != 0 && !doesZipFileExist(zipName)) {
			return new Status(IStatus.ERROR, "com.ibm.jsf.etools.jsfdojo",
					Messages.JSFDojoFacetWizardPage_10);
		} else if (doesZipFileExist(zipName) && !isValidZip(zipName)) {
			return new Status(IStatus.ERROR, "com.ibm.jsf.etools.jsfdojo",
					Messages.JSFDojoFacetWizardPage_11);
		}
		return Status.OK_STATUS;
	}
	
	private boolean doesZipFileExist(String zipName) {
		
		if (zipName !=null && zipName.length() != 0) {
			// The suffix test is case-sensitive, so a file named "lib.ZIP" counts as not existing
			// even if it is present, and it fails with the missing-file message.
			if (zipName.endsWith(".zip")) {
				File file = new File(zipName);
				return file.exists();
			}
			return false;
		}
		return false;
	}

	private boolean isValidZip(String zipName) {
		boolean valid = false;
		IPath zipLocation = new Path(zipName);
		ZipFile zipFile = null;
		Set<String> jars = new HashSet<String>();
		try {
			zipFile = new ZipFile(zipLocation.toFile());

			// The loop stops early once two distinct matching entry names have been collected.
			for (Enumeration entries = zipFile.entries(); entries
					.hasMoreElements() && jars.size()!=2;) {
				ZipEntry entry = (ZipEntry) entries.nextElement();
				String entryName = entry.getName();
				// An entry matches if its name contains the standard components library name with
				// any ending, or if it contains the core library name and ends in ".jar".
				if((entryName.contains(JsfDojoConstants.JSF_DOJO_STANDARD_COMPONENTS_LIBRARY_NAME))||
						(entryName.contains(JsfDojoConstants.JSF_DOJO_CORE_LIBRARY_NAME)&&(entryName.endsWith(".jar")))){
					jars.add(entryName);
				}
			}	
			zipFile.close();
		} catch (IOException e) {
			// A read failure is only printed, and the names collected so far still decide the
			// result.
			e.printStackTrace();
		}
		// Validity means exactly two distinct matching names: one core jar plus one components jar
		// gives a size of 2 and passes, while a zip holding only the core jar gives a size of 1
		// and fails.
		if(jars.size()==2){
			valid = true;
		}
		return valid;	
	}
}
