package org.eclipse.jem.internal.beaninfo.adapters;

import java.beans.Introspector;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jem.internal.beaninfo.PropertyDecorator;
import org.eclipse.jem.internal.java.beaninfo.IIntrospectionAdapter;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jem.java.JavaRefFactory;

/**
 * Stand-in for JEM BeanInfo's (org.eclipse.jem.beaninfo, not served) BeaninfoNature: the per-project runtime
 * whose resource set answers java:/package#Type URIs with JEM JavaClass objects (JavaDataType for
 * primitives; "Type[]" fragments for arrays) named by their qualified names, and whose
 * introspection adapter answers a class's JavaBean properties (getX/isX and setX methods of the
 * type and its supertypes, read from the project's Java model) as features annotated with
 * PropertyDecorators. Only properties are introspected (no events, no BeanInfo classes).
 */
public class BeaninfoNature {
	private static final String ID = "org.eclipse.jem.beaninfo"; //$NON-NLS-1$
	private static final Map RUNTIMES = new WeakHashMap();

	private final IProject project;
	private ResourceSet resourceSet;

	private BeaninfoNature(IProject project) {
		this.project = project;
	}

	/** The runtime of a Java project; a project that is not an open Java project is refused. */
	public static BeaninfoNature getRuntime(IProject project) throws CoreException {
		if (project == null || !project.isAccessible() || !project.hasNature(JavaCore.NATURE_ID))
			throw new CoreException(new Status(IStatus.ERROR, ID, "Not an open Java project: " + project)); //$NON-NLS-1$
		synchronized (RUNTIMES) {
			BeaninfoNature nature = (BeaninfoNature) RUNTIMES.get(project);
			if (nature == null) {
				nature = new BeaninfoNature(project);
				RUNTIMES.put(project, nature);
			}
			return nature;
		}
	}

	public IProject getProject() {
		return project;
	}

	public synchronized ResourceSet getResourceSet() {
		if (resourceSet == null) {
			ResourceSetImpl rs = new ResourceSetImpl();
			// JEM's own JavaXMIFactory builds JavaPackage objects, which fail on the current EMF; the types
			// are created here without package objects.
			rs.getResourceFactoryRegistry().getProtocolToFactoryMap().put(JavaRefFactory.JAVA_PROTOCOL_URI_SCHEME, new Resource.Factory() {
				public Resource createResource(URI uri) {
					return new JavaTypesResource(uri);
				}
			});
			rs.getAdapterFactories().add(new IntrospectionAdapterFactory(JavaCore.create(project)));
			resourceSet = rs;
		}
		return resourceSet;
	}

	/** The types of one package (java:/package), created on first request. */
	private static class JavaTypesResource extends ResourceImpl {
		private static final String PRIMITIVES = " boolean byte char short int long float double void "; //$NON-NLS-1$
		private final Map types = new HashMap();

		JavaTypesResource(URI uri) {
			super(uri);
		}

		public void load(Map options) {
			isLoaded = true; // nothing to read: types are made on request
		}

		public synchronized EObject getEObject(String fragment) {
			EObject type = (EObject) types.get(fragment);
			if (type == null && fragment != null && fragment.length() > 0) {
				String pkg = getURI().segmentCount() == 0 ? "" : getURI().lastSegment(); //$NON-NLS-1$
				if (pkg.length() == 0 && PRIMITIVES.indexOf(' ' + fragment + ' ') >= 0) {
					org.eclipse.jem.java.JavaDataType dt = JavaRefFactory.eINSTANCE.createJavaDataType();
					dt.setName(fragment);
					type = dt;
				} else {
					JavaClass jc = JavaRefFactory.eINSTANCE.createJavaClass();
					jc.setName(pkg.length() == 0 ? fragment : pkg + '.' + fragment);
					type = jc;
				}
				getContents().add(type);
				types.put(fragment, type);
			}
			return type;
		}
	}

	private static class IntrospectionAdapterFactory extends AdapterFactoryImpl {
		private final IJavaProject javaProject;

		IntrospectionAdapterFactory(IJavaProject javaProject) {
			this.javaProject = javaProject;
		}

		public boolean isFactoryForType(Object type) {
			return type == IIntrospectionAdapter.ADAPTER_KEY;
		}

		protected Adapter createAdapter(Notifier target) {
			return target instanceof JavaClass ? new PropertyIntrospector(javaProject) : null;
		}
	}

	/** Reads the properties afresh from the Java model on each request, so edits are seen. */
	private static class PropertyIntrospector extends AdapterImpl implements IIntrospectionAdapter {
		private final IJavaProject javaProject;

		PropertyIntrospector(IJavaProject javaProject) {
			this.javaProject = javaProject;
		}

		public boolean isAdapterForType(Object type) {
			return type == IIntrospectionAdapter.ADAPTER_KEY;
		}

		public void introspectIfNecessary() {
		}

		public boolean isStale() {
			return false;
		}

		public EList getEStructuralFeatures() {
			return introspect(false);
		}

		public EList getAllProperties() {
			return introspect(true);
		}

		public EList getEOperations() {
			return ECollections.EMPTY_ELIST;
		}

		public BasicEList getEAllOperations() {
			return new BasicEList();
		}

		public EList getEvents() {
			return ECollections.EMPTY_ELIST;
		}

		public EList getAllEvents() {
			return ECollections.EMPTY_ELIST;
		}

		private EList introspect(boolean inherited) {
			EList result = new BasicEList();
			JavaClass jc = (JavaClass) getTarget();
			try {
				IType type = jc == null ? null : javaProject.findType(jc.getQualifiedNameForReflection().replace('$', '.'));
				if (type == null)
					return result;
				Map accessors = new LinkedHashMap(); // property name -> {read, write, type name}
				collect(type, accessors);
				if (inherited) {
					IType[] supers = type.newSupertypeHierarchy(null).getAllSupertypes(type);
					for (int i = 0; i < supers.length; i++)
						collect(supers[i], accessors);
				}
				ResourceSet rs = jc.eResource() == null ? null : jc.eResource().getResourceSet();
				for (Iterator it = accessors.entrySet().iterator(); it.hasNext();) {
					Map.Entry e = (Map.Entry) it.next();
					String[] a = (String[]) e.getValue();
					EClassifier propType = rs == null || a[2] == null ? null : (EClassifier) rs.getEObject(typeURI(a[2]), true);
					EReference feature = EcoreFactory.eINSTANCE.createEReference();
					feature.setName((String) e.getKey());
					feature.setEType(propType);
					feature.getEAnnotations().add(new PropertyDecorator((String) e.getKey(), propType, a[0], a[1]));
					result.add(feature);
				}
			} catch (JavaModelException e) {
				// a type the Java model cannot read has no properties
			}
			return result;
		}

		/** Adds the public instance accessors declared in the type; accessors already found (a subtype's) win. */
		private static void collect(IType type, Map accessors) throws JavaModelException {
			IMethod[] methods = type.getMethods();
			for (int i = 0; i < methods.length; i++) {
				IMethod m = methods[i];
				int flags = m.getFlags();
				if (m.isConstructor() || Flags.isStatic(flags) || !(Flags.isPublic(flags) || type.isInterface()))
					continue;
				String name = m.getElementName();
				String ret = m.getReturnType();
				int params = m.getNumberOfParameters();
				int kind; // 0 read, 1 write
				String prop;
				String typeSig;
				if (params == 0 && name.startsWith("get") && name.length() > 3 && !Signature.SIG_VOID.equals(ret)) { //$NON-NLS-1$
					kind = 0; prop = name.substring(3); typeSig = ret;
				} else if (params == 0 && name.startsWith("is") && name.length() > 2 && Signature.SIG_BOOLEAN.equals(ret)) { //$NON-NLS-1$
					kind = 0; prop = name.substring(2); typeSig = ret;
				} else if (params == 1 && name.startsWith("set") && name.length() > 3 && Signature.SIG_VOID.equals(ret)) { //$NON-NLS-1$
					kind = 1; prop = name.substring(3); typeSig = m.getParameterTypes()[0];
				} else
					continue;
				prop = Introspector.decapitalize(prop);
				String[] a = (String[]) accessors.get(prop);
				if (a == null) {
					a = new String[3];
					a[2] = resolve(type, typeSig);
					accessors.put(prop, a);
				}
				if (a[kind] == null)
					a[kind] = name;
			}
		}

		/** java:/package#Type of a qualified name ("p.Outer$Inner[]" gives java:/p#Outer$Inner[]). */
		private static URI typeURI(String name) {
			int bracket = name.indexOf('[');
			int dot = name.lastIndexOf('.', bracket < 0 ? name.length() : bracket);
			return URI.createURI("java:/" + (dot < 0 ? "" : name.substring(0, dot)) + '#' + name.substring(dot + 1)); //$NON-NLS-1$
		}

		/** The qualified name of a type signature as seen from the declaring type ("[]" kept for arrays). */
		private static String resolve(IType declaring, String sig) throws JavaModelException {
			String erased = Signature.getTypeErasure(sig);
			int dims = Signature.getArrayCount(erased);
			String element = Signature.getElementType(erased);
			String name = Signature.toString(element);
			if (element.charAt(0) == Signature.C_UNRESOLVED) {
				String[][] resolved = declaring.resolveType(name);
				if (resolved == null || resolved.length == 0)
					return null;
				String simple = resolved[0][1].replace('.', '$'); // member types: Outer$Inner
				name = resolved[0][0].length() == 0 ? simple : resolved[0][0] + '.' + simple;
			}
			for (int i = 0; i < dims; i++)
				name += "[]"; //$NON-NLS-1$
			return name;
		}
	}
}
