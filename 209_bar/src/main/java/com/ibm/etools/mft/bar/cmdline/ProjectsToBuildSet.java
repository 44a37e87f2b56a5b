/*
 * Written for this build: the projects the create-BAR command builds (as 213_bar's
 * ProjectsToAddSet, its earlier name).
 */
package com.ibm.etools.mft.bar.cmdline;

import java.util.HashSet;

class ProjectsToBuildSet extends HashSet {
}
