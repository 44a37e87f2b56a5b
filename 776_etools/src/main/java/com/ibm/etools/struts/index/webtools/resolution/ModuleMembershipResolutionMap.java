/*
 * Resolution map subclass with no members of its own, filled per module by
 * ModuleRelativeLinkResolver.
 */
package com.ibm.etools.struts.index.webtools.resolution;

import com.ibm.etools.links.resolution.base.AbstractResolutionMap;

public class ModuleMembershipResolutionMap extends AbstractResolutionMap {

}
