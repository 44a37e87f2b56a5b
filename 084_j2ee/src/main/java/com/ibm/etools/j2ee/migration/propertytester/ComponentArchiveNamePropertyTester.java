/*
 * Reports true when the project's component model holds a reference with no archive name that
 * still matches a reference of the component built from the same project. It opens the model
 * read-only, walks its referenced components, returns at the first match and disposes the model in
 * the finally block; the property, arguments and expected value are not consulted.
 */
package com.ibm.etools.j2ee.migration.propertytester;

import com.ibm.etools.javaee.editor.listeners.ComponentUpdateUtil;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.internal.ReferencedComponent;
import org.eclipse.wst.common.componentcore.internal.StructureEdit;
import org.eclipse.wst.common.componentcore.internal.WorkbenchComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;

public class ComponentArchiveNamePropertyTester extends PropertyTester {

	public boolean test(Object receiver, String property, Object[] args, Object expectedValue) {
		if (receiver instanceof IProject){
			IProject proj = (IProject) receiver;
			StructureEdit core = null;
			try {
				IVirtualComponent earComp = null;
				// The read-only edit holds the model open until disposed, so it is kept outside
				// the try to be released later.
				core = StructureEdit.getStructureEditForRead(proj);
				earComp = ComponentCore.createComponent(proj);
				if (null != core && null != core.getComponent()) {
					WorkbenchComponent wbcomponent = core.getComponent();
					if(wbcomponent!=null){
						@SuppressWarnings("unchecked")
						List<ReferencedComponent> referencedComponents = wbcomponent.getReferencedComponents();
						for (Iterator<ReferencedComponent> iter = referencedComponents.iterator(); iter.hasNext();) {
							ReferencedComponent referencedComponent = (ReferencedComponent) iter.next();
							// Only a null archive name counts; a reference with any archive name
							// set, even an empty one, is skipped.
							if(null != referencedComponent && referencedComponent.getArchiveName() == null){
								// A null result means the reference has no counterpart in that
								// component, so the loop moves on to the next one.
								IVirtualReference virtualReference = ComponentUpdateUtil.getVirtualReferenceForComponent(referencedComponent, earComp);
								if(null != virtualReference){
									return true;
								}
							}
						}
					}
				}
			} finally {
				if(null != core){
					core.dispose();
				}
			}
		}
		// Reached for non-project receivers, a missing component, an empty reference list or no
		// match.
		return false;
	}

}
