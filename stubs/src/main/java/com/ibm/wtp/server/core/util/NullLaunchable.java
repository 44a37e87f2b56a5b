// Stand-in: for the maker's early server tooling (com.ibm.wtp.server.core.util, the forerunner of Web Tools' server tools), which no registry serves: a launchable with nothing to launch.
package com.ibm.wtp.server.core.util;

import com.ibm.wtp.server.core.model.ILaunchable;

public class NullLaunchable implements ILaunchable {
}
