/*
 * Looks up, adds, deletes and retargets managed-bean and converter entries in a JSF project's
 * faces-config model through FacesConfigArtifactEdit, and does nothing for projects that
 * JsfProjectUtil does not report as JSF. The two create methods first scan every faces-config path
 * the project lists, read-only, and write only when no match turns up. Every write, and the name
 * lookup, goes to a single file: the one for sourceResource when it is given, or else
 * WEB-INF/faces-config.xml. Each method opens its own edit and disposes it in a finally block, so
 * no state is kept between calls and the calls may come in any order.
 */
package com.ibm.etools.webtools.codebehind.java;

import com.ibm.etools.jsf.facesconfig.scheme.FacesConfigSchemeUtil;
import com.ibm.etools.jsf.facesconfig.util.JSFFacesConfigUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.javamodel.model.JavaCodeUtil;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.change.ChangeDescription;
import org.eclipse.emf.ecore.change.util.ChangeRecorder;
import org.eclipse.jst.jsf.facesconfig.emf.ConverterClassType;
import org.eclipse.jst.jsf.facesconfig.emf.ConverterForClassType;
import org.eclipse.jst.jsf.facesconfig.emf.ConverterType;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigFactory;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigPackage;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigType;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedBeanClassType;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedBeanNameType;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedBeanScopeType;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedBeanType;
import org.eclipse.jst.jsf.facesconfig.util.FacesConfigArtifactEdit;

/**
 * Stateless holder of static helpers; each call opens, uses and releases its own faces-config
 * edits.
 */
public class FacesConfigUtil {

    /**
	 * Creates the ConvertForClass in faces-config if no converter for the
	 * class exists yet.
	 * 
	 * @param project
	 * @param sourceResource
	 * @param newConverterForClass
	 * @param newConverterClass
	 * @return always null
	 */
	public static final String createConverterForClass(IProject project, IResource sourceResource,
			String newConverterForClass, String newConverterClass) 
	{
		String createdBean = null;
		// For a non-JSF project nothing is read or written, and the method returns null.
		if(JsfProjectUtil.isJsfProject(project)) {
			boolean found = false;
			// Every faces-config file of the project is searched, and the outer loop ends as soon
			// as one file holds a matching converter.
			String[] configFilePaths = JSFFacesConfigUtil.getFacesConfigPaths(project);	
			for(int i = 0; i < configFilePaths.length && !found; i++){
				FacesConfigArtifactEdit edit = null;
				try {
					// Read-only edit; the finally block disposes it even when reading the model
					// throws.
					edit = FacesConfigArtifactEdit.getFacesConfigArtifactEditForRead(project, configFilePaths[i]);
					if(edit != null) {
						FacesConfigType facesConfig  = edit.getFacesConfig();
						if(facesConfig != null) {
							EList list = facesConfig.getConverter();
							for(Iterator beanItr = list.iterator(); beanItr.hasNext() && !found;) {
								ConverterType converter = (ConverterType)beanItr.next();
								ConverterForClassType converterForClass = converter.getConverterForClass();
								// Converters with no for-class element or no text are skipped, and
								// the match is an exact string comparison with
								// newConverterForClass.
								if(converterForClass!=null&&converterForClass.getTextContent()!=null){
									if(converterForClass.getTextContent().equals(newConverterForClass)){
										found = true;
									}
								}
							}
						}
					}	
				} finally {
					if(edit != null)edit.dispose();
				}	
			}
			// A converter is written only when no config file already declares one for this class,
			// so repeated calls add no duplicates.
			if(!found){
				FacesConfigArtifactEdit edit = null;
				try {
					// The scan covers all config files, but the write goes to just one: the file
					// behind sourceResource, or the default path when sourceResource is null.
					if (sourceResource != null)
						edit = FacesConfigSchemeUtil.getFacesConfigArtifactEditPageCodeForWrite(sourceResource);
					else
						edit =FacesConfigArtifactEdit.getFacesConfigArtifactEditForWrite(project, "WEB-INF/faces-config.xml"); //$NON-NLS-1$
					FacesConfigType facesConfig = null;
					if(edit != null) {
						facesConfig  = edit.getFacesConfig();
						if(facesConfig != null) {
							FacesConfigPackage facesConfigPackage = FacesConfigPackage.eINSTANCE;
							FacesConfigFactory facesConfigFactory = facesConfigPackage.getFacesConfigFactory();
							// Builds a converter element carrying both its for-class and
							// converter-class children before it is attached to the root.
							ConverterType createConverterType = facesConfigFactory.createConverterType();
							ConverterForClassType converterForClass = facesConfigFactory.createConverterForClassType();
							converterForClass.setTextContent(newConverterForClass);
							createConverterType.setConverterForClass(converterForClass);
							ConverterClassType converterClass = facesConfigFactory.createConverterClassType();
							converterClass.setTextContent(newConverterClass);
							createConverterType.setConverterClass(converterClass);
							EList list = facesConfig.getConverter();
							list.add(createConverterType);
							// Persists the new entry; a missing edit or root skips this without
							// any error.
							edit.save(new NullProgressMonitor());
						}
					}	
				} finally {
					if(edit != null)edit.dispose();
				}
			}			
		}
		return createdBean;
	}
	  /**
     * Creates a managed bean of the given class name, unless one already
     * exists for the class.
     * 
     * @param project
     * @param fullyQualifiedTypeName
     * @return managedBeanName First managed bean name found or created
     * for class. If <code>create</code> is <code>false</code> the unique
     * name that would have been used is returned. May be null.
     */
    public static final String createManagedBean(IProject project, IResource sourceResource,
    		String managedBeanName, String fullyQualifiedTypeName, String scope, boolean create) {
        /*
         * Returns the managed bean name for the class. If a managed bean not
         * found, creates one.
         */
        String createdBean = null;
        // Holds the names of the beans seen during the scan, so that a newly created bean can be
        // given a name none of them uses.
        Set set = new HashSet();
        if(JsfProjectUtil.isJsfProject(project)) {
        	boolean found = false;
    		String[] configFilePaths = JSFFacesConfigUtil.getFacesConfigPaths(project);	
        	for(int i = 0; i < configFilePaths.length && !found; i++){
	        	FacesConfigArtifactEdit edit = null;
	        	try {
	        		edit = FacesConfigArtifactEdit.getFacesConfigArtifactEditForRead(project, configFilePaths[i]);
	        		if(edit != null) {
	        			FacesConfigType facesConfig  = edit.getFacesConfig();
	        			if(facesConfig != null) {
	        				EList list = facesConfig.getManagedBean();
	        				// Scanning stops at the first bean of the class, so later names are
	        				// not collected, but then no new name is needed.
	        				for(Iterator beanItr = list.iterator(); beanItr.hasNext() && !found;) {
	        					ManagedBeanType mBean = (ManagedBeanType)beanItr.next();
	        					if(mBean.getManagedBeanName() != null){
	        						set.add(mBean.getManagedBeanName().getTextContent());
	        					}
	        					// With a null type name nothing can match, so the method always
	        					// falls through to the create branch.
	        					if(fullyQualifiedTypeName != null) {
	        						ManagedBeanClassType mbeanClass = mBean.getManagedBeanClass();
	        						if(mbeanClass != null) {
	        							if( fullyQualifiedTypeName.equals(mBean.getManagedBeanClass().getTextContent())){
	        								found = true;
	        								// A matching bean that has no name element leaves the
	        								// result null even though found is true, and no new
	        								// bean is created.
	        								if(mBean.getManagedBeanName() != null)
	        									createdBean = mBean.getManagedBeanName().getTextContent();
	        							}
	        						}
	        					}
	        				}
	        			}
	        		}	
	        	} finally {
	        		if(edit != null)edit.dispose();
	        	}	
        	}
        	// Reached only when no file has a bean of this class; this branch picks the new name
        	// and may write it.
        	if(!found){
	    		FacesConfigArtifactEdit edit = null;
	        	try {
	        		if (sourceResource != null)
	        			edit = FacesConfigSchemeUtil.getFacesConfigArtifactEditPageCodeForWrite(sourceResource);
					else
	        			edit =FacesConfigArtifactEdit.getFacesConfigArtifactEditForWrite(project, "WEB-INF/faces-config.xml"); //$NON-NLS-1$
	        		FacesConfigType facesConfig = null;
	        		if(edit != null) {
	        			facesConfig  = edit.getFacesConfig();
		        		if(facesConfig != null) {
		        			EList list = facesConfig.getManagedBean();
		        			// The caller's proposed name is the first candidate, e.g. "pc_" plus
		        			// the file name when called from CreateManagedBeanEntryTask.
		        			createdBean = managedBeanName;
		        			boolean unique = false;
		        			// Keeps replacing the candidate with JavaCodeUtil.increment of itself
		        			// until it is absent from the set; e.g. if "pc_Home" is taken, the
		        			// incremented value is tested next, and so on.
		        			while(!unique) {
		        				if(set.contains(createdBean)){
		        					createdBean = JavaCodeUtil.increment(createdBean);
		        				} else {
		        					unique = true;
		        				}
		        			}
		        			// With create false only the unique name is computed and returned, and
		        			// the model is not changed or saved.
		        			if( create ){
		        				FacesConfigPackage facesConfigPackage = FacesConfigPackage.eINSTANCE;
		        				FacesConfigFactory facesConfigFactory = facesConfigPackage.getFacesConfigFactory();
		        				ManagedBeanType newMBean = facesConfigFactory.createManagedBeanType();
		        				ManagedBeanNameType managedBeanNameType = facesConfigFactory.createManagedBeanNameType();
		        				managedBeanNameType.setTextContent(createdBean);
		        				newMBean.setManagedBeanName(managedBeanNameType);
		        				// Scope and class children are added only when given, so a null
		        				// scope or type name yields a bean with just a name.
		        				if(scope != null) {
		        					ManagedBeanScopeType managedBeanScope = facesConfigFactory.createManagedBeanScopeType();
		        					managedBeanScope.setTextContent(scope);
		        					newMBean.setManagedBeanScope(managedBeanScope);
		        				}
		        				
		        				if(fullyQualifiedTypeName != null) {
		        					ManagedBeanClassType managedBeanClass = facesConfigFactory.createManagedBeanClassType();
		        					managedBeanClass.setTextContent(fullyQualifiedTypeName);
		        					newMBean.setManagedBeanClass(managedBeanClass);
		        				}
		        				// Appending to the root's managed-bean list attaches the bean; the
		        				// save then writes it to the selected file.
		        				list.add(newMBean);
		        				edit.save(new NullProgressMonitor());
		        			}
		        		}
	        		}	
	        	} finally {
	        		if(edit != null){
	        			edit.dispose();
	        		}
	        	}
        	}			
        }
        // Stays null when the project is not JSF, or when the write branch finds no edit or no
        // root.
        return createdBean;
    }



    /**
     * Deletes any managed bean of the given name or class name.
     * 
     * @param project
     * @param fullyQualifiedTypeName
     * @return the recorded description of the change, or null
     */
    public static final ChangeDescription deleteManagedBean(IProject project, IResource sourceResource,
    		String managedBeanName, String fullyQualifiedTypeName) {
        /*
         * Delete the Managed Beans of the class.
         */
        ChangeDescription cd = null;
        // Tracks whether anything matched, so that the file is saved only when it changed.
        boolean removed = false;
        if(JsfProjectUtil.isJsfProject(project)) {
        	FacesConfigArtifactEdit edit = null;
        	try {
        		// Unlike the create methods, deletion looks at only this one file and not at every
        		// listed config path.
        		if (sourceResource != null)
        			edit = FacesConfigSchemeUtil.getFacesConfigArtifactEditPageCodeForWrite(sourceResource);
				else
        			edit =FacesConfigArtifactEdit.getFacesConfigArtifactEditForWrite(project, "WEB-INF/faces-config.xml"); //$NON-NLS-1$
        		if(edit != null){
        			FacesConfigType facesConfig  = edit.getFacesConfig();
	        		if(facesConfig != null){
	        			/*
	        			 * Start the recorder.
	        			 */
	        			ChangeRecorder recorder = new ChangeRecorder(facesConfig);
	        			// Recording starts before any removal so that the returned
	        			// ChangeDescription covers each bean removed below.
	        			recorder.beginRecording(Collections.singleton(facesConfig));
	        			/*
	        			 * Iterate through the managed beans and remove any which match
	        			 * either the name or the class
	        			 */
	        			EList list = facesConfig.getManagedBean();
	        			// Removal goes through the iterator itself, which lets the scan continue
	        			// over the live EList while elements are deleted.
	        			for(Iterator beanItr = list.iterator(); beanItr.hasNext();) {
	        				ManagedBeanType mBean = (ManagedBeanType)beanItr.next();
	        				boolean remove = false;
	        				// A bean is removed when its name or its class matches; with both
	        				// arguments null nothing is removed.
	        				if(managedBeanName != null &&
	        						mBean.getManagedBeanName() != null){
	        					if(managedBeanName.equals(mBean.getManagedBeanName().getTextContent())) {
	        						remove = true;
	        					}
	        				}
	        				if(fullyQualifiedTypeName != null && 
	        						mBean.getManagedBeanClass() != null) {
	        					if(fullyQualifiedTypeName.equals(mBean.getManagedBeanClass().getTextContent()))
	        						remove = true;
	        				}
	        				if(remove ){
	        					 beanItr.remove();
	        					 removed = true;
	        				}
	        			}
	        			/*
	        			 * Return the description of the change
	        			 */ 
	        			cd = recorder.endRecording();
	        			// Saves only when at least one bean was removed.
	        			if (removed) edit.save(new NullProgressMonitor());
	        		}
        		}
        	} finally {
        		if(edit != null) {
        			edit.dispose();
        		}
        	}
        }    
        // Null means the project is not JSF, or the edit or its root could not be obtained.
        return cd;
    }

    /**
     * Is there a managed bean for the given class?
     * 
     * @param project
     * @param fullyQualifiedName
     * @return true if a managed bean with a name exists for the class
     */
    public final static boolean isManagedBeanClass(IProject project, IResource sourceResource, String fullyQualifiedName) {
        // A matching bean whose name element is missing also gives null here, so it counts as no
        // managed bean.
        if (managedBeanNameForClass(project,sourceResource, fullyQualifiedName) != null) {
            return true;
        }
        return false;
    }
    @Deprecated
    public final static boolean isManagedBeanClass(IProject project, String fullyQualifiedName) {
    	// Passing null selects the default WEB-INF/faces-config.xml file.
    	return isManagedBeanClass(project, null, fullyQualifiedName);
    }
    /**
     * Returns the FIRST managed bean for the given class. Useful only to test
     * for existence of mBean.
     * 
     * @param project
     * @param fullyQualifiedClass
     * @return the managed bean name, or null
     */
    public final static String managedBeanNameForClass(IProject project, IResource sourceResource, String fullyQualifiedClass) {
        String beanName = null;
        if(JsfProjectUtil.isJsfProject(project)) {
        	FacesConfigArtifactEdit edit = null;
        	try {
        		if (sourceResource != null)
        			edit = FacesConfigSchemeUtil.getFacesConfigArtifactEditPageCodeForRead(sourceResource);
				else
        			edit =FacesConfigArtifactEdit.getFacesConfigArtifactEditForRead(project, "WEB-INF/faces-config.xml"); //$NON-NLS-1$
        		if(edit != null) {
        			FacesConfigType facesConfig  = edit.getFacesConfig();
	        		if(facesConfig != null) {
			            EList managedBeans = facesConfig.getManagedBean();
			            // Beans are checked in list order, and the first one of the class wins.
			            for (int i = 0; i < managedBeans.size(); i++) {
			                ManagedBeanType mb = (ManagedBeanType) managedBeans.get(i);
			                String mbClass = (mb.getManagedBeanClass()!=null?mb.getManagedBeanClass().getTextContent():null);
			                // fullyQualifiedClass must be non-null because equals is called on it;
			                // beans without a class element give null and never match.
			                if (fullyQualifiedClass.equals(mbClass)) {
			                	// A matched bean without a name element returns null, just as if
			                	// no bean matched.
			                	beanName = (mb.getManagedBeanName()!=null?mb.getManagedBeanName().getTextContent():null);
			                    break;
			                }
			            }
	        		}
        		}
        	} finally {
        		if(edit != null) edit.dispose();
        	}
        }
        
        return beanName;
    }
    @Deprecated
    public final static String managedBeanNameForClass(IProject project, String fullyQualifiedClass) {
    	// Passing null as sourceResource makes the lookup use the default file.
    	return managedBeanNameForClass( project, null, fullyQualifiedClass);
    }


    
    public final static boolean renameManagedBeanClass(IProject project, IResource sourceResource, String oldFullyQualifiedTypeName,
            String newFullyQualifiedTypeName) {
        /*
         * rename the Managed Beans of the class.
         */
        boolean renamed = false;
        // Non-JSF projects return false without touching any file.
        if(JsfProjectUtil.isJsfProject(project)) {
        	FacesConfigArtifactEdit edit = null;
        	try {
        		if (sourceResource != null)
        			edit = FacesConfigSchemeUtil.getFacesConfigArtifactEditPageCodeForWrite(sourceResource);
				else
        			edit =FacesConfigArtifactEdit.getFacesConfigArtifactEditForWrite(project, "WEB-INF/faces-config.xml"); //$NON-NLS-1$
	    		if(edit != null) {
	    			FacesConfigType facesConfig  = edit.getFacesConfig();
	        		if(facesConfig != null) {
	        			EList list = facesConfig.getManagedBean();
	        			// Every bean whose class equals the old name is updated, not only the
	        			// first; oldFullyQualifiedTypeName must be non-null.
	        			for(Iterator beanItr = list.iterator(); beanItr.hasNext();){
	        				ManagedBeanType mBean = (ManagedBeanType)beanItr.next();
	        				ManagedBeanClassType mbeanClass = mBean.getManagedBeanClass();
	        				if(mbeanClass!=null && oldFullyQualifiedTypeName.equals(mbeanClass.getTextContent())) {
	        					FacesConfigPackage facesConfigPackage = FacesConfigPackage.eINSTANCE;
	        					FacesConfigFactory facesConfigFactory = facesConfigPackage.getFacesConfigFactory();
	        					// A new class element replaces the old one rather than having its
	        					// text edited in place.
	        					ManagedBeanClassType managedBeanClass = facesConfigFactory.createManagedBeanClassType();
	        					managedBeanClass.setTextContent(newFullyQualifiedTypeName);
	        					mBean.setManagedBeanClass(managedBeanClass);
	        					renamed = true;
	        				}
	        			}
	        			// Saved only when at least one bean was retargeted, so an unchanged file
	        			// is not rewritten.
	        			if( renamed) edit.save(new NullProgressMonitor());
	        		}
	    		}
        	} finally {
        		if(edit != null) edit.dispose();
        	}
        }
        // True only when some bean's class was replaced in the selected file.
        return renamed;
    }

}
