package com.ibm.etools.model2.base.util;

/**
 * Public access to the package prefix helpers of {@link Util} (global and per-project package prefix).
 */
public class Model2ProjectPropertyUtils extends Util {
}
