/*
 * Written for this build: the projects the create-BAR command imported into the workspace
 * (removed again when it closes the workspace).
 */
package com.ibm.etools.mft.bar.cmdline;

import java.util.HashSet;

class ImportedProjectSet extends HashSet {
}
