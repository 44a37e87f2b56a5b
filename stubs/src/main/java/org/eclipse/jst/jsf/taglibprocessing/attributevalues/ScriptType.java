/* Stand-in for the WTP JSF tools' taglib metadata framework (org.eclipse.jst.jsf, not served): called members only. */
package org.eclipse.jst.jsf.taglibprocessing.attributevalues;

import org.eclipse.jst.jsf.metadataprocessors.AbstractRootTypeDescriptor;

/** Attribute value runtime type ScriptType. */
public class ScriptType extends AbstractRootTypeDescriptor {
}
