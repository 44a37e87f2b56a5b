package com.ibm.etools.iseries.webtools.javabean;

import com.ibm.etools.iseries.util.PluginUtil;
import com.ibm.etools.webtools.pagedataview.javabean.jbdata.IWTJBFormFieldData;
import com.ibm.etools.webtools.pagedataview.javabean.jbdata.WTJBFormFieldData;
import com.ibm.etools.webtools.wizards.regiondata.DataModelChangedEvent;
import com.ibm.etools.webtools.wizards.regiondata.IDataModelChangedListener;
import com.ibm.etools.webtools.wizards.regiondata.impl.WTRegionData;
import com.ibm.etools.webtools.wizards.util.FileSystemUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jem.java.JavaClass;

/**
 * This class holds the Data for the JavaBean region wizard pages.  It holds the model root data based on
 * a JavaClass representation of a Bean.
 * 
 */
public class WTJBRegionData
	extends WTRegionData
	implements IWTJBRegionData {

	/**
	 * The root node that represents this class.  Children include all the methods
	 * of the JavaBean.
	 */
	private IWTJBFormFieldData modelRoot;
	
	/**
	 * Blank Constructor for the IWTJBRegionData
	 */
	public WTJBRegionData() {
	}
	
	
	/**
	 * Initialize the model data object.  Must be called by subclasses before 
	 * trying to get the model root.
	 * @param javaClass JavaClass The Java part of this JavaBean.
	 */
	public void initializeModel(JavaClass javaClass) {
		// A null class leaves the previous model, root and prefix untouched.
		if(javaClass != null){
			// The cached root is cleared before the data model changes, so getModelRoot rebuilds
			// it from the new class.
			modelRoot = null;
			setDataModel(javaClass); 
			modelRoot = getModelRoot();
			/* Check prefix before user can see it.  
			 * If default prefix has an illegal character, user can still change it
			 * when the wizard starts
			 */
			// append an increasing index to the class name until the prefix is valid
			int index = 0;
			String prefix = javaClass.getName();
			// The class name is tried first, then the name with 0, 1, 2 and so on appended until
			// validation returns null: if "Customer" is rejected, "Customer0" is tried next.
			String reason = FileSystemUtil.validateFileNames(prefix, this); // Java Class's name as prefix;
			while (reason != null){
				prefix = javaClass.getName() + index++;
				reason = FileSystemUtil.validateFileNames(prefix, this); // get prefix with index
			}

			setPrefix(prefix);
			// Listeners are told only after the prefix is set, so they see the final prefix.
			updateModelFromMethodSelections();
		}
	}

	/**
	 * Override the getter method to return an IWTJBFormFieldData object based
	 * on the current JavaClass representing a JavaBean
	 * @return IWTJBFormFieldData the root node that has no data, but contains all the methods. 
	 */
	public IWTJBFormFieldData getModelRoot() {
		// The root is built once per class and cached. It stays null while no class is set.
		if(modelRoot == null){
			JavaClass model = getModelJavaClass();
			if(model != null){
				modelRoot = new WTJBFormFieldData(getModelJavaClass().getName(), getModelJavaClass());
				modelRoot.setIsRoot(true);
				modelRoot.setTypeSignature(getModelJavaClass().getQualifiedName());
			}
		}
		return modelRoot;
	}
	
	/**
	 * Return the value to indicate that we do want to add this region to the WEB.XML file
	 * @return boolean True if add to the web.xml
	 */
	public boolean isAddToWebXML(){
		return true;
	}

	
	/**
	 * Set the Destination Folder.  Set the destination this region will be placed into.
	 * We must find the java package fragment root (which is different
	 * from the actual runtime parent root of the packages).
	 * Then retrieve the packagefragment (which may or may not exist) 
	 * for the java package name provided in the settings for this wizard.
	 * 
	 * We must have the class that this region represents as well to get the correct package name.
	 * 
	 * @param destinationFolder
	 */
	public void setDestinationFolder(IContainer destinationFolder) {
		if(destinationFolder != null){
			wtDestinationFolder = destinationFolder;
			// The package fragment is looked up from getJavaPackageName, so the package name must
			// be set before this call to get the right fragment.
			IJavaProject jProject = JavaCore.create(destinationFolder.getProject());
			IContainer sourcefolder = PluginUtil.getJ2EEProjectSourceFolder(destinationFolder.getProject());
			if (sourcefolder != null){			
				wtPackageFragmentRoot = jProject.getPackageFragmentRoot(sourcefolder);
				setJavaPackageFragment(wtPackageFragmentRoot.getPackageFragment(getJavaPackageName()));
			}
			else {
				// Without a source folder, the destination is still stored but no package fragment
				// is kept.
				setJavaPackageFragment(null);
			}
		}
		else{
			setJavaPackageFragment(null);
			wtDestinationFolder = null;
		}
	}
	
	/**
	 * Set the model's root node.
	 * @param root IWTJBFormFieldData the root node that has no data, but contains all the methods. 
	 */
	public void setModelRoot(IWTJBFormFieldData root) {
		modelRoot = root;
	}

	/**
	 * Return the Java Class that represents the Model.
	 * @return org.eclipse.jem.java.JavaClass java class version of Model
	 */
	public JavaClass getModelJavaClass() {
		return (JavaClass)getDataModel();
	}

	/**
	 * Return the name of the java class that represents the model.
	 * @return java.lang.String if getDataModet exists else ""
	 */
	public String getModelJavaClassName() {
		// An empty string, not null, is returned when no class is set.
		String ret = (getModelJavaClass() == null) ? "" : getModelJavaClass().getQualifiedName(); //$NON-NLS-1$
		return ret;
	}




	
	
	/**
	 * Notify all data model change listeners that the model has been re-applied.
	 */
	public void updateModelFromMethodSelections() {
		// The same model is passed as both old and new value: the event marks a reapply, not a
		// replacement.
		DataModelChangedEvent change_event = new DataModelChangedEvent(this, getDataModel(), getDataModel());
		for (int i = 0; i < wtDataModelChangeListeners.size(); i++) {
			((IDataModelChangedListener) wtDataModelChangeListeners.get(i)).dataModelChanged(change_event);
		}
	}
	
	
	
}
