/*
 * Raw HashSet subtype giving its own type to sets of existing workspace projects found closed.
 */
package com.ibm.etools.mft.bar.cmdline;

import java.util.HashSet;

class ClosedProjectsSet extends HashSet {

}
