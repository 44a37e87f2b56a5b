/*
 * Builds faces-config EMF model objects for managed beans, CDI named beans, validators and
 * converters from the annotation data that the annotations repository has gathered for a project.
 * Each public getter first asks needToParseAnnotation; when it declines, the getter returns an
 * empty list. needToParseAnnotation requires a JSF facet of 2.0 or later or a web fragment, and a
 * faces-config that is not metadata-complete. On the UI thread it also requires that annotation
 * scanning has finished. If scanning is still running, a listener fires a faces-config change
 * event when it ends, so consumers can read again. Every element built here carries an extension
 * whose text is "annotated".
 */
package com.ibm.etools.jsf.facesconfig.internal.annotations;

import com.ibm.etools.annotations.core.data.AnnotatedClassInfo;
import com.ibm.etools.annotations.core.data.AnnotatedProjectInfo;
import com.ibm.etools.annotations.core.data.AnnotatedProjectInfosRepository;
import com.ibm.etools.annotations.core.data.AnnotationInfo;
import com.ibm.etools.annotations.core.internal.AnnotatedProjectInitializationJob;
import com.ibm.etools.annotations.core.properties.SingleValueArgumentProperty;
import com.ibm.etools.annotations.core.utils.AnnotationUtils;
import com.ibm.etools.jsf.facesconfig.util.FacesConfigChangeEvent;
import com.ibm.etools.jsf.facesconfig.util.FacesResourceChangeListener;
import com.ibm.etools.jsf.facesconfig.util.JSFFacesConfigUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.jdt.core.IAnnotation;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMemberValuePair;
import org.eclipse.jdt.core.IType;
import org.eclipse.jst.jsf.facesconfig.emf.ConverterClassType;
import org.eclipse.jst.jsf.facesconfig.emf.ConverterExtensionType;
import org.eclipse.jst.jsf.facesconfig.emf.ConverterForClassType;
import org.eclipse.jst.jsf.facesconfig.emf.ConverterIdType;
import org.eclipse.jst.jsf.facesconfig.emf.ConverterType;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigFactory;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedBeanClassType;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedBeanExtensionType;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedBeanNameType;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedBeanScopeType;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedBeanType;
import org.eclipse.jst.jsf.facesconfig.emf.ValidatorClassType;
import org.eclipse.jst.jsf.facesconfig.emf.ValidatorExtensionType;
import org.eclipse.jst.jsf.facesconfig.emf.ValidatorIdType;
import org.eclipse.jst.jsf.facesconfig.emf.ValidatorType;
import org.eclipse.jst.jsf.facesconfig.util.FacesConfigArtifactEdit;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * The model for @Named, @Model, @ManagedBean, @FacesValidator and @FacesConverter annotations.
 */
public class AnnotatedFacesConfigModel {

	/**
	 * Simple names of the JSF managed-bean scope annotations; each ends in "Scoped", the suffix
	 * the scope-name derivation strips.
	 */
	static String[] SCOPE_ANNOTATIONS = { "NoneScoped", "RequestScoped", "ViewScoped", "SessionScoped", "ApplicationScoped", "CustomScoped" };
	/**
	 * CDI scope annotation simple names, checked in this order by fillNamedBeans; the first one
	 * present on the type decides the scope, so order matters when a type carries more than one.
	 */
	static String[] JCDI_SCOPE_ANNOTATIONS = { "RequestScoped", "SessionScoped", "ApplicationScoped", "ConversationScoped", "NormalScoped" };
	
	/**
	 * Returns one ManagedBeanType per class carrying javax.faces.bean.ManagedBean. The name comes
	 * from the annotation's name attribute, or else from the class name with a lowercased first
	 * letter. The scope comes from the *Scoped annotation and defaults to "request".
	 */
	public static List getManagedBeans(IProject project) {
		
		// Declining here avoids reading annotation data that is not ready or not wanted; callers
		// get an empty, modifiable list.
		if (!needToParseAnnotation(project)) {
			return new ArrayList();
		}

		List managedBeans = new ArrayList();
		AnnotatedProjectInfo annotatedProjectInfo = AnnotatedProjectInfosRepository.getInstance().getAnnotatedProjectInfoForJSF(project,false,true);
		AnnotatedClassInfo[] annotatedClassInfos = annotatedProjectInfo.getAnnotatedClassInfos("javax.faces.bean.ManagedBean"); //$NON-NLS-1$
		for (AnnotatedClassInfo annotatedClassInfo : annotatedClassInfos) {
			String beanClassName =  annotatedClassInfo.getDisplayName();
			// Strips the first ".java" or ".class" and everything after it from the display name,
			// so "Cart.java" and "Cart.class" both become "Cart".
			if (beanClassName.indexOf(".java")!=-1) {
				beanClassName = beanClassName.substring(0, beanClassName.indexOf(".java"));
			} else if (beanClassName.indexOf(".class")!=-1) {
				beanClassName = beanClassName.substring(0, beanClassName.indexOf(".class"));
			}
			// Default bean name, e.g. "ShoppingCart" becomes "shoppingCart"; an explicit name
			// attribute found below replaces it.
			String beanName = beanClassName.substring(0, 1).toLowerCase()+beanClassName.substring(1, beanClassName.length());
			String beanScope = "request";
			IJavaElement javaElement = annotatedClassInfo.getJavaElement();
			IJavaElement parent = javaElement.getParent();
			// The parent element's name becomes the package prefix of the managed-bean-class text
			// built below.
			String packageName = parent.getElementName();
			
			// An exception anywhere in the annotation scan is caught with no action, and the bean
			// is still built with whatever name and scope were set before the failure.
			try {
			
			List<AnnotationInfo> objs = AnnotationUtils.getAnnotationInfosForJavaElementInfo(annotatedClassInfo, true);
			Iterator<AnnotationInfo> objIter = objs.iterator();
			boolean found = false;
			// Walks every annotation info of the class; both the ManagedBean branch and the Scoped
			// branch may update the values on the same pass.
			while (objIter.hasNext() && !found) {
				AnnotationInfo ai = objIter.next();
					// The name match ignores case; a null name value leaves the derived default in
					// place.
					if (ai.getAnnotationName().equalsIgnoreCase("ManagedBean")) {
						SingleValueArgumentProperty ap = (SingleValueArgumentProperty)ai.getAttribute("name");
						String tmpBeanName = (String) ap.getValue();
								if (tmpBeanName != null) {
									beanName = tmpBeanName;
								}
							} else if (ai.getAnnotationName().contains("Scoped")) {
								String scope = ai.getName();
								// Scope text is the lowercased part before "Scoped", e.g.
								// "SessionScoped" gives "session" and "ViewScoped" gives "view".
								beanScope= scope.substring(0, scope.indexOf("Scoped")).toLowerCase();
								// For CustomScoped, the placeholder "custom" is replaced by the
								// string form of the annotation's value member; with no value
								// member it stays "custom".
								if (scope.equals("CustomScoped")) {
									IAnnotation annotation = ai.getAnnotation();
									IMemberValuePair[] memberValuePairs = annotation.getMemberValuePairs();
									for (IMemberValuePair iMemberValuePair : memberValuePairs) {
										if (iMemberValuePair.getMemberName().equals("value")) { //$NON-NLS-1$
											beanScope = iMemberValuePair.getValue().toString();
											break;
										}
									}
								}

						}
					}
			} catch (Exception ex) {
			}
			
			ManagedBeanType mb = FacesConfigFactory.eINSTANCE.createManagedBeanType();
			ManagedBeanNameType mbName = FacesConfigFactory.eINSTANCE.createManagedBeanNameType();
			mbName.setTextContent(beanName);
			mb.setManagedBeanName(mbName);
			ManagedBeanClassType mbClass = FacesConfigFactory.eINSTANCE.createManagedBeanClassType();
			mbClass.setTextContent(packageName+"."+beanClassName);
			mb.setManagedBeanClass(mbClass);
			ManagedBeanScopeType mbScope = FacesConfigFactory.eINSTANCE.createManagedBeanScopeType();
			mbScope.setTextContent(beanScope);
			mb.setManagedBeanScope(mbScope);
			
			// add flag saying that this is from annotations
			ManagedBeanExtensionType managedBeanExtensionType = FacesConfigFactory.eINSTANCE.createManagedBeanExtensionType();
			// The "annotated" extension marks the bean as coming from source annotations rather
			// than from faces-config XML.
			managedBeanExtensionType.setTextContent("annotated");
			mb.getManagedBeanExtension().add(managedBeanExtensionType);
			
			managedBeans.add(mb);			
		}
		return managedBeans;
	}

	/**
	 * Get Named CDI Managed Beans
	 * 
	 * @param project a project
	 * @return list of named CDI Managed Beans.
	 */
	public static List getNamedBeans(IProject project) {
		
		if (!needToParseAnnotation(project)) {
			return new ArrayList();
		}

		List namedBeans = new ArrayList();
		List modelBeans = new ArrayList();
		List totalBeans = new ArrayList();
		AnnotatedProjectInfo annotatedProjectInfo = AnnotatedProjectInfosRepository.getInstance().getAnnotatedProjectInfoForJSF(project,false,true);
		AnnotatedClassInfo[] annotatedClassInfos = annotatedProjectInfo.getAnnotatedClassInfos("javax.inject.Named"); //$NON-NLS-1$
		AnnotatedClassInfo[] annotatedClassInfosModel = annotatedProjectInfo.getAnnotatedClassInfos("javax.enterprise.inject.Model"); //$NON-NLS-1$
		// create named beans for @Model
		fillModelBeansList(modelBeans, annotatedClassInfosModel);
		
		// create named beans for @Named
		fillNamedBeans(namedBeans, annotatedClassInfos);
		
		// With no @Named beans the result is just the @Model beans, and the reverse case is
		// handled by the final else.
		if (namedBeans.isEmpty()) {
			totalBeans.addAll(modelBeans);
		} else if (!modelBeans.isEmpty()) {
			// @Model overrides @Named
			Iterator modelBeansIterator = modelBeans.iterator();
			while (modelBeansIterator.hasNext()) {
				ManagedBeanType beanModel = (ManagedBeanType) modelBeansIterator.next();
				String javaModelClass = beanModel.getManagedBeanClass().getTextContent();
				Iterator namedBeansIterator = namedBeans.iterator();
				while (namedBeansIterator.hasNext()) {
					ManagedBeanType beanNamed = (ManagedBeanType) namedBeansIterator.next();
					String javaNamedClass = beanNamed.getManagedBeanClass().getTextContent();
					// Class names are compared ignoring case. For example, if both lists hold
					// "com.x.Cart", the named entry is removed through the iterator, which avoids
					// a ConcurrentModificationException.
					if (javaModelClass.equalsIgnoreCase(javaNamedClass)) {
						namedBeansIterator.remove();
					}
				}
			}
			
			totalBeans.addAll(modelBeans);
			totalBeans.addAll(namedBeans);
		} else {
			totalBeans.addAll(namedBeans);
		}
		
		return totalBeans;
			
	}
	
	/**
	 * <p>Fill list of {@link ManagedBeanType} for class with @Named.
	 * @param namedBeans - list of named beans
	 * @param annotatedClassInfos - Array of Class with @Named 
	 */

	public static void fillNamedBeans(List namedBeans,
			AnnotatedClassInfo[] annotatedClassInfos) {
		// Appends one bean per @Named class to the caller's list. The name is the annotation's
		// value or else the lowercased-first-letter class name, and the scope is the first CDI
		// scope found or else "dependent".
		for (AnnotatedClassInfo annotatedClassInfo : annotatedClassInfos) {
			String beanClassName =  annotatedClassInfo.getDisplayName();
			if (beanClassName.indexOf(".java")!=-1) {
				beanClassName = beanClassName.substring(0, beanClassName.indexOf(".java"));
			} else if (beanClassName.indexOf(".class")!=-1) {
				beanClassName = beanClassName.substring(0, beanClassName.indexOf(".class"));
			}
			String beanName = beanClassName.substring(0, 1).toLowerCase()+beanClassName.substring(1, beanClassName.length());
			// "dependent" stays the scope when none of the listed CDI scope annotations is found
			// on the type.
			String beanScope = "dependent";
			IJavaElement javaElement = annotatedClassInfo.getJavaElement();
			IJavaElement parent = javaElement.getParent();
			String packageName = parent.getElementName();
			
			try {
				IJavaElement javaElementForThisClass = annotatedClassInfo.getJavaElementForThisClass();
				ICompilationUnit cu = (ICompilationUnit) javaElementForThisClass;
				// Classes without an existing compilation unit are skipped entirely, so no bean is
				// added for them.
				if (cu==null || !cu.exists()) {
					continue;
				}
				// Only the first top-level type of the compilation unit is inspected for
				// annotations.
				IType type = cu.getTypes()[0];
				IAnnotation annotation = type.getAnnotation("Named");
				IMemberValuePair[] memberValuePairs = annotation.getMemberValuePairs();
				for (IMemberValuePair iMemberValuePair : memberValuePairs) {
					if (iMemberValuePair.getMemberName().equals("value")) { //$NON-NLS-1$
						// An explicit @Named("value") overrides the derived name, taking the
						// string form of the value.
						beanName = iMemberValuePair.getValue().toString();
						break;
					}
				}
				for (String scope : JCDI_SCOPE_ANNOTATIONS) {
					IAnnotation scopeAnnotation = type.getAnnotation(scope);
					IAnnotation[] annotations = type.getAnnotations();
					// getAnnotation returns a handle even for an absent annotation, so exists()
					// and the match against the type's real annotation list confirm that it is
					// declared.
					if (scopeAnnotation.exists()) {
						boolean found = false;
						for (IAnnotation anAnnotation : annotations) {
							if (anAnnotation.equals(scopeAnnotation)) {
								found = true;
								break;
							}
						}
						if (found) {
							// E.g. "ConversationScoped" gives "conversation"; the break keeps the
							// first match in array order.
							beanScope = scope.substring(0, scope.indexOf("Scoped")).toLowerCase();
							break;
						}
					}
				}
			} catch (Exception ex) {
			}
			
			ManagedBeanType mb = FacesConfigFactory.eINSTANCE.createManagedBeanType();
			ManagedBeanNameType mbName = FacesConfigFactory.eINSTANCE.createManagedBeanNameType();
			mbName.setTextContent(beanName);
			mb.setManagedBeanName(mbName);
			ManagedBeanClassType mbClass = FacesConfigFactory.eINSTANCE.createManagedBeanClassType();
			mbClass.setTextContent(packageName+"."+beanClassName);
			mb.setManagedBeanClass(mbClass);
			ManagedBeanScopeType mbScope = FacesConfigFactory.eINSTANCE.createManagedBeanScopeType();
			mbScope.setTextContent(beanScope);
			mb.setManagedBeanScope(mbScope);
			
			// add flag saying that this is from annotations
			ManagedBeanExtensionType managedBeanExtensionType = FacesConfigFactory.eINSTANCE.createManagedBeanExtensionType();
			managedBeanExtensionType.setTextContent("annotated");
			mb.getManagedBeanExtension().add(managedBeanExtensionType);
			
			namedBeans.add(mb);			
		}
	}
	
	/**
	 * <p>Fill list of {@link ManagedBeanType} for class with @Model.
	 * @param modelBeans - list of model beans
	 * @param annotatedClassInfosModel - Array of Class with @Model 
	 */
	public static void fillModelBeansList(List modelBeans, AnnotatedClassInfo[] annotatedClassInfosModel) {
		for (AnnotatedClassInfo annotatedClassInfo : annotatedClassInfosModel) {
			String beanClassName =  annotatedClassInfo.getDisplayName();
			if (beanClassName.indexOf(".java")!=-1) {
				beanClassName = beanClassName.substring(0, beanClassName.indexOf(".java"));
			} else if (beanClassName.indexOf(".class")!=-1) {
				beanClassName = beanClassName.substring(0, beanClassName.indexOf(".class"));
			}
			String beanName = beanClassName.substring(0, 1).toLowerCase()+beanClassName.substring(1, beanClassName.length());
			String beanScope = "request";
			IJavaElement javaElement = annotatedClassInfo.getJavaElement();
			IJavaElement parent = javaElement.getParent();
			String packageName = parent.getElementName();
			
			ManagedBeanType mb = FacesConfigFactory.eINSTANCE.createManagedBeanType();
			ManagedBeanNameType mbName = FacesConfigFactory.eINSTANCE.createManagedBeanNameType();
			mbName.setTextContent(beanName);
			mb.setManagedBeanName(mbName);
			ManagedBeanClassType mbClass = FacesConfigFactory.eINSTANCE.createManagedBeanClassType();
			mbClass.setTextContent(packageName+"."+beanClassName);
			mb.setManagedBeanClass(mbClass);
			ManagedBeanScopeType mbScope = FacesConfigFactory.eINSTANCE.createManagedBeanScopeType();
			mbScope.setTextContent(beanScope);
			mb.setManagedBeanScope(mbScope);
			
			// add flag saying that this is from annotations
			ManagedBeanExtensionType managedBeanExtensionType = FacesConfigFactory.eINSTANCE.createManagedBeanExtensionType();
			managedBeanExtensionType.setTextContent("annotated");
			mb.getManagedBeanExtension().add(managedBeanExtensionType);
			
			modelBeans.add(mb);
		}
	}

	public static List getValidators(IProject project) {
		return getValidators(project, false);
	}

	/**
	 * Only the validators whose isDefault member parses to true.
	 */
	public static List getDefaultValidators(IProject project) {
	  return getValidators(project, true);
	}

	private static List getValidators(IProject project, boolean bOnlyDefault) {
		
		if (!needToParseAnnotation(project)) {
			return new ArrayList();
		}

		List validators = new ArrayList();
		AnnotatedProjectInfo annotatedProjectInfo = AnnotatedProjectInfosRepository.getInstance().getAnnotatedProjectInfoForJSF(project,false,true);
		AnnotatedClassInfo[] annotatedClassInfos = annotatedProjectInfo.getAnnotatedClassInfos("javax.faces.validator.FacesValidator"); //$NON-NLS-1$
		for (AnnotatedClassInfo annotatedClassInfo : annotatedClassInfos) {
			String validatorId = null;
			String validatorClass = null;
			boolean isDefault = false;
			
			try {
				IJavaElement javaElementForThisClass = annotatedClassInfo.getJavaElementForThisClass();
				ICompilationUnit cu = (ICompilationUnit) javaElementForThisClass;
				// A class without an existing compilation unit is skipped before any filtering.
				if (cu==null || !cu.exists()) {
					continue;
				}
				IType type = cu.getTypes()[0];
				validatorClass = type.getFullyQualifiedName();
				IAnnotation annotation = type.getAnnotation("FacesValidator");
				IMemberValuePair[] memberValuePairs = annotation.getMemberValuePairs();
				for (IMemberValuePair iMemberValuePair : memberValuePairs) {
					if (iMemberValuePair.getMemberName().equals("value")) { //$NON-NLS-1$
						validatorId = iMemberValuePair.getValue().toString();
					}
					if (iMemberValuePair.getMemberName().equals("isDefault")) { //$NON-NLS-1$
						// Boolean.parseBoolean yields true only for text equal to "true" ignoring
						// case; any other text, or an absent member, leaves isDefault false.
						isDefault = Boolean.parseBoolean(iMemberValuePair.getValue().toString());
					}
				}
			} catch (Exception ex) {
			}
			// When only defaults are wanted, entries not marked default are dropped, including any
			// whose scan threw before isDefault was read.
			if (bOnlyDefault && !isDefault)
			  continue;

			// A validator without an id gets no entry, even if its class name was resolved.
			if (validatorId != null) {
				ValidatorType validator = FacesConfigFactory.eINSTANCE.createValidatorType();
				ValidatorIdType validatorIdType = FacesConfigFactory.eINSTANCE.createValidatorIdType();
				validatorIdType.setTextContent(validatorId);
				validator.setValidatorId(validatorIdType);
				ValidatorClassType validatorClassType = FacesConfigFactory.eINSTANCE.createValidatorClassType();
				validatorClassType.setTextContent(validatorClass);
				validator.setValidatorClass(validatorClassType);
				
				// add flag saying that this is from annotations
				ValidatorExtensionType validatorExtensionType = FacesConfigFactory.eINSTANCE.createValidatorExtensionType();
				validatorExtensionType.setTextContent("annotated");
				validator.getValidatorExtension().add(validatorExtensionType);
				
				validators.add(validator);
			}
		}
		return validators;
	}


	public static List getConverters(IProject project) {
		
		if (!needToParseAnnotation(project)) {
			return new ArrayList();
		}
		
		List converters = new ArrayList();
		AnnotatedProjectInfo annotatedProjectInfo = AnnotatedProjectInfosRepository.getInstance().getAnnotatedProjectInfoForJSF(project,false,true);
		AnnotatedClassInfo[] annotatedClassInfos = annotatedProjectInfo.getAnnotatedClassInfos("javax.faces.convert.FacesConverter"); //$NON-NLS-1$
		for (AnnotatedClassInfo annotatedClassInfo : annotatedClassInfos) {
			String converterId = null;
			String converterForClass = null;
			String converterClass = null;
			
			try {
				IJavaElement javaElementForThisClass = annotatedClassInfo.getJavaElementForThisClass();
				ICompilationUnit cu = (ICompilationUnit) javaElementForThisClass;
				if (cu==null || !cu.exists()) {
					continue;
				}
				IType type = cu.getTypes()[0];
				converterClass = type.getFullyQualifiedName();
				IAnnotation annotation = type.getAnnotation("FacesConverter");
				IMemberValuePair[] memberValuePairs = annotation.getMemberValuePairs();
				for (IMemberValuePair iMemberValuePair : memberValuePairs) {
					if (iMemberValuePair.getMemberName().equals("value")) { //$NON-NLS-1$
						converterId = iMemberValuePair.getValue().toString();
					} else if (iMemberValuePair.getMemberName().equals("forClass")) { //$NON-NLS-1$
						converterForClass = iMemberValuePair.getValue().toString();
					}
				}
			} catch (Exception ex) {
			}

			ConverterType converter = FacesConfigFactory.eINSTANCE.createConverterType();
			// Id and for-class are exclusive here: a non-empty id wins, and any forClass value is
			// then ignored.
			if (converterId == null || converterId.equals("") ) {
				if (converterForClass == null || converterForClass.equals("")) { //$NON-NLS-1$
					// With neither id nor forClass, the converter is registered for
					// java.lang.Object.
					converterForClass = "java.lang.Object"; //$NON-NLS-1$
				}

				ConverterForClassType converterForClassType = FacesConfigFactory.eINSTANCE.createConverterForClassType();
				converterForClassType.setTextContent(converterForClass);
				converter.setConverterForClass(converterForClassType);

			} else {
				ConverterIdType converterIdType = FacesConfigFactory.eINSTANCE.createConverterIdType();
				converterIdType.setTextContent(converterId);
				converter.setConverterId(converterIdType);
			}
			ConverterClassType converterClassType = FacesConfigFactory.eINSTANCE.createConverterClassType();
			converterClassType.setTextContent(converterClass);
			converter.setConverterClass(converterClassType);
			
			// add flag saying that this is from annotations
			ConverterExtensionType converterExtensionType = FacesConfigFactory.eINSTANCE.createConverterExtensionType();
			converterExtensionType.setTextContent("annotated");
			converter.getConverterExtension().add(converterExtensionType);

			converters.add(converter);
		}
		return converters;
	}
	
	/**
	 * Decides whether annotation data should be read now. It returns false for projects below JSF
	 * 2.0 that are not web fragments, for a metadata-complete WEB-INF/faces-config.xml, and on the
	 * UI thread while the project's initialization job is still pending.
	 */
	private static boolean needToParseAnnotation(IProject project) {

		// Non-strict check: any installed jst.jsf facet version at or above 2.0 passes.
		if (!hasJsfFacet(project, "2.0", false) &&
			!JSFFacesConfigUtil.isWebFragment(project) ) { //$NON-NLS-1$
			return false;
		}
		
		// if metadata complete, then you don't need to parse annotations
		FacesConfigArtifactEdit edit = null;
		try {
			edit = FacesConfigArtifactEdit
					.getFacesConfigArtifactEditForRead(
							project, "WEB-INF/faces-config.xml"); //$NON-NLS-1$
			// A metadata-complete faces-config tells the runtime to ignore annotations, so the
			// model does the same.
			if ( (edit.getFacesConfig()!=null) &&
				 ( edit.getFacesConfig().isMetadataComplete()) ) 
				return false;
			
		} finally {
			// The read-only artifact edit is disposed on every path, including the early return
			// above.
			if (edit!=null) {
				edit.dispose();
			}
		}
		
		// Display.getCurrent() is non-null only on an SWT UI thread; other threads skip the
		// initialization check and proceed at once.
		boolean bRunningInUIThread = Display.getCurrent()!=null;
		AnnotatedProjectInfo annotatedProjectInfo = null;
		
		if (bRunningInUIThread) {
			// On the UI thread the repository is asked with different flags than the getters use;
			// the returned info exposes any initialization job still running.
			annotatedProjectInfo = AnnotatedProjectInfosRepository.getInstance().getAnnotatedProjectInfoForJSF(project,true,false);
			AnnotatedProjectInitializationJob initJob = annotatedProjectInfo.getInitializationJob();
					
			if (initJob!=null) {
				// still initializing: notify listeners when done so the annotations get re-read
				initJob.addJobChangeListener(new JobChangeAdapter() {
					@Override
					public void done(IJobChangeEvent event) {
						fireFacesConfigChangeEvent();
					}
				});
				return false;
			}
		}
		
		return true;

	}
	
	/**
	 * Broadcasts through the shared FacesResourceChangeListener an event that marks managed beans
	 * as changed and navigation rules as unchanged.
	 */
	protected static void fireFacesConfigChangeEvent() {
		FacesConfigChangeEvent facesConfigChangeEvent = new FacesConfigChangeEvent();
		facesConfigChangeEvent.setManagedBeanChanged(true);
		facesConfigChangeEvent.setNavigationRuleChanged(false);
		FacesResourceChangeListener facesResourceChangeListener = FacesResourceChangeListener.getFacesResourceChangeListener();
		facesResourceChangeListener.fireFacesConfigChangeEvent(facesConfigChangeEvent);
	}


	/**
	 * Is the JSF Facet applied to the project?
	 * 
	 * @param project
	 * @param version
	 * @param strict
	 * @return true if it applies
	 */
	@SuppressWarnings({ "unchecked" })
	private static boolean hasJsfFacet(IProject project, String version,
			boolean strict) {
		// Compares the installed jst.jsf facet version with the given one: equality when strict,
		// at-or-above otherwise. For example, installed 2.1 against "2.0" non-strict gives a
		// positive compareTo result and returns true.
		try {
			if (project == null)
				return false;
			// A project that cannot be treated as faceted, or that has no jst.jsf facet installed,
			// yields false.
			IFacetedProject facetedProject = ProjectFacetsManager.create(project);
			if (facetedProject == null)
				return false;

			if (ProjectFacetsManager.isProjectFacetDefined("jst.jsf")) { //$NON-NLS-1$
				
				@SuppressWarnings("rawtypes")
				IProjectFacet jsfFacet = ProjectFacetsManager.getProjectFacet("jst.jsf"); //$NON-NLS-1$
				IProjectFacetVersion jsfFacetVersion = facetedProject
						.getInstalledVersion(jsfFacet);
				if (jsfFacetVersion == null)
					return false;
				IProjectFacetVersion compareToVersion = null;
				try {
					// An unknown version string makes getVersion throw, which is reported as false
					// rather than propagated.
					compareToVersion = jsfFacet.getVersion(version);
				} catch (Exception ex) {
					return false;
				}
				@SuppressWarnings("rawtypes")
				int compareResult = jsfFacetVersion.compareTo(compareToVersion);
				if (!strict) {
					if (compareResult >= 0)
						return true;
				} else {
					if (strict && compareResult == 0)
						return true;
				}
			}
			return false;
		} catch (CoreException ce) {
			// A CoreException from facet lookup is treated as the facet being absent.
			return false;
		}
	}

}
