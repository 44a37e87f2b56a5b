package com.ibm.etools.mft.bar.cmdline;

import java.util.HashSet;

/**
 * Set holding projects which are not in the user's workspace but must be
 * added before they can be opened.
 */
class ProjectsToAddSet extends HashSet {
}
