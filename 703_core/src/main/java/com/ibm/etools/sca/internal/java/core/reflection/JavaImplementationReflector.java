/*
 * Reflects a public top-level JDT type into SCA terms: a list of service interface names plus maps
 * of references and properties keyed by name. reflect() clears earlier results, then finds
 * services from @Service, from @Remotable superinterfaces, or else the class itself. It then scans
 * fields, setter methods and, when some constructor takes parameters, the constructor parameter
 * annotations read from the compiled class file. Annotated members fill one pair of maps and
 * unannotated members fill another, and the getters return the unannotated pair only when both
 * annotated maps are empty. All results live in instance fields, so one instance handles one type
 * at a time.
 */
package com.ibm.etools.sca.internal.java.core.reflection;

import com.ibm.etools.sca.internal.java.core.reflection.ReflectJavaImplementationCommand.ReferenceOrProperty;
import com.ibm.etools.sca.internal.java.core.util.JavaUtil;
import com.ibm.etools.sca.internal.java.core.util.JavaUtil.ReflectionParam;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IAnnotation;
import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMemberValuePair;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.core.ToolFactory;
import org.eclipse.jdt.core.util.IAnnotationComponent;
import org.eclipse.jdt.core.util.IClassFileAttribute;
import org.eclipse.jdt.core.util.IClassFileReader;
import org.eclipse.jdt.core.util.IConstantPoolEntry;
import org.eclipse.jdt.core.util.IMethodInfo;
import org.eclipse.jdt.core.util.IParameterAnnotation;
import org.eclipse.jdt.core.util.IRuntimeVisibleParameterAnnotationsAttribute;

/**
 * Uses reflection to determine a Java implementation's service interfaces and
 * references and properties (mapped to methods).
 * */
public class JavaImplementationReflector {
  /**
   * Fully qualified SCA annotation names, compared with annotation names after they are resolved
   * against the implementation type.
   */
  private final static String REMOTABLE = "org.oasisopen.sca.annotation.Remotable"; //$NON-NLS-1$
  private final static String SERVICE = "org.oasisopen.sca.annotation.Service"; //$NON-NLS-1$
  private final static String REFERENCE = "org.oasisopen.sca.annotation.Reference"; //$NON-NLS-1$
  private final static String PROPERTY = "org.oasisopen.sca.annotation.Property"; //$NON-NLS-1$
  private final static String VALUE_ATTR = "value"; //$NON-NLS-1$
  private final static String INTERFACES_ATTR = "interfaces"; //$NON-NLS-1$
  private final static String NAME_ATTR = "name"; //$NON-NLS-1$
  private final static String REQUIRED_ATTR = "required"; //$NON-NLS-1$
  /**
   * Resolved fully qualified service names in discovery order; addService keeps out duplicates.
   */
  private List<String> services = new ArrayList<String>();
  /**
   * Setters declared by the service interfaces; shouldIgnore skips implementation setters similar
   * to these, so they are not treated as unannotated references or properties.
   */
  private List<IMethod> serviceSetterMethods = new ArrayList<IMethod>();
  /**
   * Set when the implementation class is itself a service; then every unannotated setter is
   * ignored and no more service setters are catalogued.
   */
  private boolean implIsService = false;
  /**
   * Keyed by the member or annotation name; a later entry with the same name replaces the earlier
   * one.
   */
  private Map<String, ReferenceOrProperty> references = new Hashtable<String, ReferenceOrProperty>();
  /**
   * Filled only while no annotated reference or property has been found; returned only if none is
   * found at all.
   */
  private Map<String, ReferenceOrProperty> unannotatedReferences = new Hashtable<String, ReferenceOrProperty>();
  private Map<String, ReferenceOrProperty> properties = new Hashtable<String, ReferenceOrProperty>();
  private Map<String, ReferenceOrProperty> unannotatedProperties = new Hashtable<String, ReferenceOrProperty>();

  /**
   * Set by reflect before any lookup, and used to find types and the compiled class output; init
   * does not reset it.
   */
  private IJavaProject project;

  /**
   * Resets all per-run results so that each reflect call starts empty.
   */
  private void init() {
    services.clear();
    serviceSetterMethods.clear();
    implIsService = false;
    references.clear();
    unannotatedReferences.clear();
    properties.clear();
    unannotatedProperties.clear();
  }

  /**
   * Resolves each annotation name in the context of type and returns the first annotation that
   * matches any of fullNames, or null. Names that cannot be resolved are skipped.
   */
  private IAnnotation getAnnotation(IAnnotation[] annotations, IType type,
      String... fullNames) throws JavaModelException {
    for (IAnnotation annotation : annotations) {
      String name = JavaUtil.resolveFullName(type, annotation.getElementName());
      if (name != null) {
        for (String fullName : fullNames) {
          if (name.equals(fullName)) {
            return annotation;
          }
        }
      }
    }
    return null;
  }

  /**
   * A setter returns void ("V"), is named "set" plus an uppercase letter, and takes exactly one
   * parameter: setFoo(String) passes, while setup(x) and set(x) fail. A model error also counts as
   * "not a setter".
   */
  private boolean isSetter(IMethod method) {
    String name = method.getElementName();
    try {
      if ("V".equals(method.getReturnType())
          && name.startsWith("set") && name.length() > 3 //$NON-NLS-1$ //$NON-NLS-2$
          && Character.isUpperCase(name.charAt(3))
          && method.getNumberOfParameters() == 1) {
        return true;
      }
      return false;
    } catch (JavaModelException e) {
      return false;
    }
  }

  /**
   * Add all non-Object public setter methods from the service to the running
   * list of service setter methods.
   * */
  private void catalogServiceSetterMethods(IType serviceType,
      IProgressMonitor monitor) throws JavaModelException {
    // The supertype hierarchy includes serviceType itself and all its superinterfaces. Object is
    // skipped so that its methods never count.
    ITypeHierarchy hierarchy = serviceType.newSupertypeHierarchy(monitor);
    for (IType type : hierarchy.getAllTypes()) {
      if (!"java.lang.Object".equals(type.getFullyQualifiedName())) { //$NON-NLS-1$
        for (IMethod method : type.getMethods()) {
          int flags = method.getFlags();
          if (!method.isConstructor() && Flags.isPublic(flags)
              && !Flags.isStatic(flags) && isSetter(method)) {
            serviceSetterMethods.add(method);
          }
        }
      }
    }
  }

  private void addService(IType type, Object element,
      boolean checkForRemotable, IProgressMonitor monitor)
      throws JavaModelException {
    if (element instanceof Object[]) {
      for (Object o : (Object[]) element) {
        addService(type, o, false, monitor);
      }
    } else if (element instanceof String) {
      addService(type, (String) element, false, monitor);
    }
  }

  /**
   * Add the named interface as a service, but only if it has not been seen
   * before.
   * */
  private void addService(IType type, String name,
      boolean checkForRemotable, IProgressMonitor monitor)
      throws JavaModelException {
    // The name may be simple or qualified; resolving it lets it be compared with the services
    // already stored.
    name = JavaUtil.resolveFullName(type, name);
    if (name == null || services.contains(name)) {
      return;
    }
    // Interfaces not found on the project's build path are dropped without any error.
    IType serviceType = project.findType(name);
    if (serviceType == null) {
      return;
    }

    // found the service interface
    if (checkForRemotable) {
      IAnnotation annotation = getAnnotation(serviceType.getAnnotations(),
          serviceType, REMOTABLE);
      if (annotation == null) {
        return;
      }
    }
    services.add(name);
    // Setters are catalogued only while the implementation itself is not a service, since
    // shouldIgnore then ignores every setter anyway.
    if (name.equals(type.getFullyQualifiedName())) {
      implIsService = true;
    } else if (!implIsService) {
      catalogServiceSetterMethods(serviceType, monitor);
    }
  }

  /**
   * Process the specified java class annotations.
   * */
  private void processType(IType type, IProgressMonitor monitor)
      throws JavaModelException {
    // The first "value" or "interfaces" member of @Service decides the services and returns at
    // once, skipping both the @Remotable scan and the fallback below.
    IAnnotation annotation = getAnnotation(type.getAnnotations(), type,
        SERVICE);
    if (annotation != null) {
      for (IMemberValuePair pair : annotation.getMemberValuePairs()) {
        String name = pair.getMemberName();
        if (VALUE_ATTR.equals(name)) {
          addService(type, pair.getValue(), false, monitor);
          return;
        } else if (INTERFACES_ATTR.equals(name)) {
          for (Object o : (Object[]) pair.getValue()) {
            addService(type, o, false, monitor);
          }
          return;
        }
      }
    }

    // no explicit service interface, search for @Remotable
    for (String name : type.getSuperInterfaceNames()) {
      addService(type, name, true, monitor);
    }

    // no service, assume that the implementation is the service
    if (services.isEmpty()) {
      services.add(type.getFullyQualifiedName());
      implIsService = true;
    }
  }

  /**
   * Determine the field/parameter type.
   * */
  private void determineType(ElementWrapper wrapper, IType type,
      String signature, IProgressMonitor monitor) throws JavaModelException {
    // JavaUtil fills in the resolved type name and whether it is a collection; callers treat a
    // null class as an unresolved type and drop the member.
    ReflectionParam param = new ReflectionParam();
    JavaUtil.determineType(param, type, signature, monitor);
    wrapper.getElement().setClazz(param.typeName);
    wrapper.getElement().setMany(param.isCollection);
  }

  private void processAnnotatedMember(IAnnotation annotation,
      ElementWrapper wrapper, IType type, IProgressMonitor monitor)
      throws JavaModelException {
    for (IMemberValuePair pair : annotation.getMemberValuePairs()) {
      String name = pair.getMemberName();
      if (NAME_ATTR.equals(name)) {
        wrapper.setName((String) pair.getValue());
      } else if (REQUIRED_ATTR.equals(name)) {
        wrapper.getElement().setRequired((Boolean) pair.getValue());
      }
    }
    determineType(wrapper, type, wrapper.getTypeSignature(), monitor);
    if (wrapper.getElement().getClazz() != null) {
      if (annotation.getElementName().endsWith("Reference")) { //$NON-NLS-1$
        references.put(wrapper.getName(), wrapper.getElement());
      } else {
        properties.put(wrapper.getName(), wrapper.getElement());
      }
    }
  }

  /**
   * Do not process if the implementation is itself the service or if the
   * method is an override of a service setter method.
   * */
  private boolean shouldIgnore(MethodWrapper methodWrapper) {
    // The implementation being a service suppresses all unannotated setters, not just the
    // overriding ones.
    if (implIsService) {
      return true;
    }
    IMethod method = methodWrapper.getMethod();
    for (IMethod serviceSetterMethod : serviceSetterMethods) {
      // isSimilar matches on method name and on parameter types compared by simple name, so an
      // implementation's override of a service setter is caught.
      if (method.isSimilar(serviceSetterMethod)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Determine the field/parameter type for the specified unannotated element
   * and return the resolved JDT type, if any.
   * */
  private IType determineIType(ElementWrapper wrapper, IType type, String signature, IProgressMonitor monitor)
      throws JavaModelException {
    // Same as determineType, but also returns the JDT type when JavaUtil can resolve one, so the
    // caller can check it for @Remotable.
    ReflectionParam param = new ReflectionParam();
    IType jdtType = JavaUtil.determineIType(param, type, signature, monitor);
    wrapper.getElement().setClazz(param.typeName);
    wrapper.getElement().setMany(param.isCollection);
    return jdtType;
  }

  /**
   * The field/parameter is treated as a reference if it is an interface with
   * an @Remotable annotation, otherwise as a property.
   * */
  private void processUnannotatedMember(ElementWrapper wrapper,
      IType type, IProgressMonitor monitor)
      throws JavaModelException {
    // Unannotated fields are never ignored here; only setters are checked against the service
    // setters.
    if (wrapper instanceof MethodWrapper &&
        shouldIgnore((MethodWrapper)wrapper)) {
      return;
    }
    IType jdtType = determineIType(wrapper, type, wrapper.getTypeSignature(), monitor);
    // With no JDT type, a known property type such as a simple value class becomes a property
    // right away; any other name is looked up in the project, and the member is dropped if the
    // lookup fails.
    if (jdtType == null) {
      String clazz = wrapper.getElement().getClazz();
      if (clazz == null) {
        return;
      }
      if (JavaUtil.isKnownPropertyType(clazz)) {
        unannotatedProperties.put(wrapper.getName(), wrapper.getElement());
        return;
      } else {
        jdtType = project.findType(clazz);
        if (jdtType == null) {
          return;
        }
      }
    }
    // Classes, and interfaces without @Remotable, become properties; only @Remotable interfaces
    // become references.
    if (!jdtType.isInterface() ||
        getAnnotation(jdtType.getAnnotations(), jdtType, REMOTABLE) == null) {
      unannotatedProperties.put(wrapper.getName(), wrapper.getElement());
    } else {
      unannotatedReferences.put(wrapper.getName(), wrapper.getElement());
    }
   }

  private void processMember(int flags, IAnnotation[] annotations,
      ElementWrapper wrapper, IType type, IProgressMonitor monitor)
      throws JavaModelException {
    // Only public or protected members that are neither abstract nor static can be injected.
    if (!(Flags.isPublic(flags) || Flags.isProtected(flags)) ||
        Flags.isAbstract(flags) || Flags.isStatic(flags)) {
      return;
    }
    IAnnotation annotation = getAnnotation(annotations, type, REFERENCE,
        PROPERTY);
    if (annotation != null) {
      processAnnotatedMember(annotation, wrapper, type, monitor);
    } else if (references.isEmpty() && properties.isEmpty()) {
      processUnannotatedMember(wrapper, type, monitor);
    }
  }

  private IClassFileReader getClassFileReader(IType type,
      IProgressMonitor monitor) throws JavaModelException {
    // Binary types use their own class file. Source types are read from the project's compiled
    // output: for output "/proj/bin" and type a.b.C the path becomes "bin/a/b/C.class" inside the
    // project, so the source must already be built.
    IClassFile classFile = null;
    if (type.isBinary()) {
      classFile = type.getClassFile();
    } else {
      IPath path = project.getOutputLocation().removeFirstSegments(1);
      path = path.append(type.getFullyQualifiedName().replace('.',
          '/')
          + ".class");
      IFile file = project.getProject().getFile(path);
      classFile = JavaCore.createClassFileFrom(file);
    }
    if (classFile != null) {
      return ToolFactory.createDefaultClassFileReader(classFile,
          IClassFileReader.METHOD_INFOS);
    }
    return null;
  }

  /**
   * Return the runtime visible parameter annotations, or an empty array if
   * there are none.
   * */
  private IParameterAnnotation[] getParameters(IMethodInfo info) {
    // Only the first runtime-visible parameter annotations attribute is used.
    for (IClassFileAttribute attribute : info.getAttributes()) {
      if (attribute instanceof IRuntimeVisibleParameterAnnotationsAttribute) {
        return ((IRuntimeVisibleParameterAnnotationsAttribute)attribute).getParameterAnnotations();
      }
    }
    return new IParameterAnnotation[0];
  }

  /**
   * Return field values for the name and required attributes.
   * */
  private ElementWrapper inspectAttributes(
      org.eclipse.jdt.core.util.IAnnotation annotation) {
    // The parameter type comes from the constructor descriptor, so this wrapper needs no signature
    // of its own and returns null.
    ElementWrapper wrapper = new ElementWrapper() {
      @Override
      public String getTypeSignature() throws JavaModelException {
        return null;
      }
    };
    for (IAnnotationComponent attribute : annotation.getComponents()) {
      String attributeName = new String(attribute.getComponentName());
      if (NAME_ATTR.equals(attributeName)) {
        // Names are read from UTF-8 constant pool entries; the boolean required is stored as an
        // int constant, where 1 means true.
        IConstantPoolEntry value = attribute.getComponentValue().getConstantValue();
        wrapper.setName(new String(value.getUtf8Value()));
      } else if (REQUIRED_ATTR.equals(attributeName)) {
        IConstantPoolEntry value = attribute.getComponentValue().getConstantValue();
        wrapper.getElement().setRequired(value.getIntegerValue() == 1);
      }
    }
    return wrapper;
  }

  /**
   * Iterate through the class constructors to find references and properties.
   * */
  private void processConstructors(IType type, IProgressMonitor monitor)
      throws JavaModelException {
    IClassFileReader reader = getClassFileReader(type, monitor);
    if (reader == null) {
      return;
    }
    // Class file method infos are read because constructor parameter annotations are taken from
    // the compiled class file.
    for (IMethodInfo method : reader.getMethodInfos()) {
      if (method.isConstructor()) {
        // Descriptor parameter types line up by position with the parameter annotation entries
        // counted by idx.
        char[][] parameterTypes = Signature.getParameterTypes(method.getDescriptor());
        if (parameterTypes.length == 0) {
          continue;
        }
        int idx = 0;
        for (IParameterAnnotation parameter : getParameters(method)) {
          for (org.eclipse.jdt.core.util.IAnnotation annotation : parameter.getAnnotations()) {
            // The annotation type name is in class file descriptor form; Signature.toString and
            // the slash replacement turn it into a dotted name for comparison.
            String name = Signature.toString(new String(annotation.getTypeName())).replace('/', '.');
            boolean isReference = REFERENCE.equals(name);
            if (isReference || PROPERTY.equals(name)) {
              ElementWrapper wrapper = inspectAttributes(annotation);
              // Parameters without a non-blank name attribute are skipped, because the class file
              // supplies no other name for them.
              if (wrapper.getName() != null && wrapper.getName().trim().length() > 0) {
                determineType(wrapper, type, new String(parameterTypes[idx]), monitor);
                if (wrapper.getElement().getClazz() != null) {
                  if (isReference) {
                    references.put(wrapper.getName(), wrapper.getElement());
                  } else {
                    properties.put(wrapper.getName(), wrapper.getElement());
                  }
                }
              }
              // Only the first SCA annotation on each parameter is used; idx still advances once
              // per parameter.
              break;
            }
          }
          idx++;
        }
      }
    }
  }

  /**
   * Non-public and member types return with the cleared, empty results, and project is left as it
   * was.
   */
  public void reflect(IType type, IProgressMonitor monitor)
      throws JavaModelException {
    init();
    if (!Flags.isPublic(type.getFlags()) ||
        type.isMember()) {
      return;
    }
    project = type.getJavaProject();
    processType(type, monitor);

    // iterate through fields
    for (IField field : type.getFields()) {
      processMember(field.getFlags(), field.getAnnotations(),
          new FieldWrapper(field), type, monitor);
    }

    // iterate through methods
    boolean hasNonDefaultConstructor = false;
    // Constructors are not passed to processMember; only whether any of them takes parameters
    // matters, which decides whether the class file is read.
    for (IMethod method : type.getMethods()) {
      if (method.isConstructor()) {
        hasNonDefaultConstructor |= method.getNumberOfParameters() > 0;
      } else if (isSetter(method)) {
        processMember(method.getFlags(), method.getAnnotations(),
            new MethodWrapper(method), type, monitor);
      }
    }

    // iterate through the constructors to find injection points
    if (hasNonDefaultConstructor) {
      processConstructors(type, monitor);
    }
  }

  /**
   * Returns the live list, which the next reflect call clears.
   */
  public List<String> getServices() {
    return services;
  }

  /**
   * Falls back to the unannotated map only when no annotated reference or property was found;
   * otherwise the annotated maps are returned.
   */
  public Map<String, ReferenceOrProperty> getReferences() {
    return useUnannotated() ? unannotatedReferences : references;
  }

  public Map<String, ReferenceOrProperty> getProperties() {
    return useUnannotated() ? unannotatedProperties : properties;
  }

  private boolean useUnannotated() {
    if (references.isEmpty() && properties.isEmpty()) {
      return true;
    }
    return false;
  }
}
