/*
 * Stand-in for the pattern capture model's SchemaType (com.ibm.patterns.capture, an EMF model no
 * registry serves). Built on the dynamic model of util.CaptureModel; only the members callers use.
 */
package com.ibm.patterns.capture;

import java.math.BigInteger;
import com.ibm.patterns.capture.util.CaptureObject;

public class SchemaType extends CaptureObject {

	public BigInteger getMaxOccurs() {
		return (BigInteger) get("maxOccurs");
	}

	public BigInteger getMinOccurs() {
		return (BigInteger) get("minOccurs");
	}

	public String getType() {
		return string("type");
	}
}
