/*
 * Wire format subtype that adds no properties of its own.
 */
package com.ibm.etools.sca.webshpere.model.extensions;

import com.ibm.etools.sca.WireFormat;

public interface WireFormatJavaObjectType extends WireFormat {

}
