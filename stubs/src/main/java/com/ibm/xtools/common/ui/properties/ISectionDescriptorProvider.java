// Stand-in: Rational XTools' tabbed properties section descriptor provider (com.ibm.xtools.common.ui.properties.ISectionDescriptorProvider), the member its implementors define.
package com.ibm.xtools.common.ui.properties;

/** Supplies section descriptors in code instead of in the plug-in manifest. */
public interface ISectionDescriptorProvider {
	ISectionDescriptor[] getSectionDescriptors();
}
