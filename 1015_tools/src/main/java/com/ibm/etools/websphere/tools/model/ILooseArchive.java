package com.ibm.etools.websphere.tools.model;

import com.ibm.etools.server.core.model.IDeployable;

/**
 * A utility JAR project that an enterprise application or a web module uses as a loose archive
 * (not copied in, but mapped from the workspace).
 */
public interface ILooseArchive extends IDeployable {
}
