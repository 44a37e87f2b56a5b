package com.ibm.etools.mdl.egl.codegen;

import com.ibm.etools.mdl.egl.codegen.base.NameService;

/**
 * Name service of the EGL generators: the model-to-name transformations of NameService as used
 * for EGL parts.
 */
public interface EGLNameService extends NameService {
}
