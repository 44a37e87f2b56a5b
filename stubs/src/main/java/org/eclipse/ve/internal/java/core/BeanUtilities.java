// Stand-in: Visual Editor Java core (org.eclipse.ve.java.core, not served) BeanUtilities, makes bean instances and the commands that name and place them.
package org.eclipse.ve.internal.java.core;

import java.util.Map;

import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.gef.commands.Command;
import org.eclipse.jem.internal.beaninfo.core.Utilities;
import org.eclipse.jem.internal.instantiation.InstantiationFactory;
import org.eclipse.jem.internal.instantiation.JavaAllocation;
import org.eclipse.jem.internal.instantiation.base.IJavaInstance;
import org.eclipse.jem.java.JavaHelpers;
import org.eclipse.ve.internal.cdm.Diagram;
import org.eclipse.ve.internal.cde.core.EditDomain;
import org.eclipse.ve.internal.cde.core.VisualInfoPolicy;
import org.eclipse.ve.internal.cde.emf.ClassDescriptorDecoratorPolicy;

/** Bean instances of the edited model, and their names in the composition. */
public class BeanUtilities {

	/** The beans' names in their composition. */
	private static final Map NAMES = java.util.Collections.synchronizedMap(new java.util.WeakHashMap());

	/** Names the bean in its composition at once. */
	public static void setBeanName(IJavaInstance bean, String name) {
		NAMES.put(bean, name);
	}

	/** A new instance of the named type; with an init string, the instance is allocated from that Java source. */
	public static IJavaInstance createJavaObject(String qualifiedClassName, ResourceSet rset, String initString) {
		return createJavaObject(Utilities.getJavaType(qualifiedClassName, rset), rset, initString);
	}

	/** A new instance of the named type made by the allocation (none: the default constructor). */
	public static IJavaInstance createJavaObject(String qualifiedClassName, ResourceSet rset, JavaAllocation allocation) {
		return create(Utilities.getJavaType(qualifiedClassName, rset), allocation);
	}

	/** A new instance of the type; with an init string, the instance is allocated from that Java source. */
	public static IJavaInstance createJavaObject(JavaHelpers javaType, ResourceSet rset, String initString) {
		return create(javaType, initString == null ? null : InstantiationFactory.eINSTANCE.createInitStringAllocation(initString));
	}

	private static IJavaInstance create(JavaHelpers javaType, JavaAllocation allocation) {
		IJavaInstance instance = (IJavaInstance) javaType.getEPackage().getEFactoryInstance().create(javaType);
		if (allocation != null)
			instance.setAllocation(allocation);
		return instance;
	}

	/** A new java.lang.String instance holding the value (allocated from the quoted Java literal). */
	public static IJavaInstance createString(ResourceSet rset, String value) {
		StringBuffer literal = new StringBuffer("\""); //$NON-NLS-1$
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c == '"' || c == '\\')
				literal.append('\\');
			literal.append(c);
		}
		return createJavaObject("java.lang.String", rset, literal.append('"').toString()); //$NON-NLS-1$
	}

	/** The bean's name in the composition when set, else the text of its class's label provider. */
	public static String getLabel(IJavaInstance bean, EditDomain domain) {
		String name = (String) NAMES.get(bean);
		return name != null ? name : ClassDescriptorDecoratorPolicy.getPolicy(domain).getLabelProvider(bean.eClass()).getText(bean);
	}

	/** A command that names the bean in the composition; undo restores the earlier name. */
	public static Command getSetBeanNameCommand(final IJavaInstance bean, final String name, EditDomain domain) {
		final Map names = NAMES;
		return new Command() {
			private Object previous;

			public void execute() {
				previous = names.put(bean, name);
			}

			public void undo() {
				if (previous == null)
					names.remove(bean);
				else
					names.put(bean, previous);
			}
		};
	}

	/**
	 * A command that gives the bean no visual constraint on the main (first) diagram: hideFF says whether the
	 * bean is then left off the free form.
	 */
	public static Command getSetEmptyVisualContraintsCommand(IJavaInstance bean, boolean hideFF, EditDomain domain) {
		Diagram main = (Diagram) domain.getDiagramData().getDiagrams().get(0);
		return VisualInfoPolicy.applyVisualInfoSetting(bean, Boolean.valueOf(hideFF), domain, main);
	}

}
