/*
 * Reports true when the project's component model holds a consuming reference whose handle names a
 * classpath container, for non-EAR projects only, or the classpath-dependencies marker. It reads
 * the model read-only, scans the references in order, returns on the first hit and always disposes
 * the model in the finally block.
 */
package com.ibm.etools.j2ee.migration.propertytester;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jst.j2ee.project.JavaEEProjectUtilities;
import org.eclipse.wst.common.componentcore.internal.DependencyType;
import org.eclipse.wst.common.componentcore.internal.ReferencedComponent;
import org.eclipse.wst.common.componentcore.internal.StructureEdit;
import org.eclipse.wst.common.componentcore.internal.WorkbenchComponent;

public class ConsumesComponentPropertyTester extends PropertyTester {

	public boolean test(Object receiver, String property, Object[] args, Object expectedValue) {
		if (receiver instanceof IProject){
			IProject proj = (IProject) receiver;
			StructureEdit core = null;
			try {
				core = StructureEdit.getStructureEditForRead(proj);
				if (null != core && null != core.getComponent()) {
					WorkbenchComponent wbcomponent = core.getComponent();
					if(wbcomponent!=null){
						@SuppressWarnings("unchecked")
						List<ReferencedComponent> referencedComponents = wbcomponent.getReferencedComponents();
						for (Iterator<ReferencedComponent> iter = referencedComponents.iterator(); iter.hasNext();) {
							ReferencedComponent referencedComponent = (ReferencedComponent) iter.next();
							// References of any other dependency type are skipped.
							if(null != referencedComponent && referencedComponent.getDependencyType().getValue() == DependencyType.CONSUMES){
								URI uri = referencedComponent.getHandle();
								// A handle with segments "classpath", "con", "X" has three
								// segments and passes the greater-than-two check; one with only
								// "classpath", "con" fails it.
								if(uri.segmentCount() > 2 && uri.segment(0).equals("classpath") && uri.segment(1).equals("con") && !JavaEEProjectUtilities.isEARProject(proj)){
									return true;
								}else if (uri.segmentCount() > 0 && uri.segment(0).equals("org.eclipse.jst.j2ee.componentcore.util.ClasspathDependencies")){
									return true;
								}
							}
						}
					}
				}
			} finally {
				// Disposal runs after an early return too.
				if(null != core){
					core.dispose();
				}
			}
		}
		return false;
	}

}
